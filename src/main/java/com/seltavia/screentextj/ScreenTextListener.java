package com.seltavia.screentextj;

/**
 * The monitor forwards text only after its delay throttle passes, and it ignores the value this
 * returns.
 */
public interface ScreenTextListener
{
	/**
	 * Called by the monitor when a provider reports text.
	 * @param text -- the reported text
	 * @param providerID -- indicate which provider call this function, already defined in ScreenTextMonitor
	 * @param nXStart -- mouse x position
	 * @param nYStart -- mouse y position
	 * @param BeginPos -- mouse status
	 */
	boolean OnText(String text, int providerID,
			int nXStart, int nYStart, int BeginPos);
}
