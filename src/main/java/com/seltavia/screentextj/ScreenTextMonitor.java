package com.seltavia.screentextj;

import java.util.Date;
import java.util.Vector;

/**
 * Connects the native screentext library to Java listeners. The native monitor is registered only
 * while at least one listener is registered.
 */
public class ScreenTextMonitor
{
	//key value definition
	public static final int keyShift = 1;
	public static final int keyCtrl = 2;
	public static final int keyAlt = 4;
	//provider definition
	public static final int prvPrimarySelect = 0;
	public static final int prvClipboardMonitor = 1;
	public static final int prvMousePickup = 2;
	public static final int prvDummy = 100;

	/**
	 * False when the native library fails to load. Native calls are then skipped, but listeners
	 * are still stored.
	 */
	static boolean inited;
	int key;
	int delay;
	private long lastTime = 0;
	private static ScreenTextMonitor instance;
	
	static {
		try {
			System.loadLibrary("screentext");
			inited = true;
		}
		catch(Throwable ex) {
			ex.printStackTrace( );
			inited = false;
		}
		instance = null;
	}
	
	public ScreenTextMonitor(int key, int delay)
	{
		this.key = key;
		this.delay = delay;
	}
	
	public static ScreenTextMonitor getInstance()
	{
		if(instance == null)
		{
			// Defaults to keyShift and a 500 ms delay.
			instance = new ScreenTextMonitor(keyShift, 500);
		}
		return instance;
	}

	public boolean setOptions(int key, int delay)
	{
		this.key = key;
		this.delay = delay;
		// Re-register the native monitor so it picks up the new options
		if(listeners != null && listeners.size() > 0 && inited == true)
		{
			UnRegisterMonitor();
			RegisterMonitor(key, delay);
		}
		return true;
	}
	native private boolean RegisterMonitor(int key, int delay);
	native private boolean UnRegisterMonitor();
	
	Vector listeners = new Vector();
	public boolean RegisterListener(ScreenTextListener listener)
	{
		if (listener != null)
		{
			int index = listeners.indexOf(listener);
			if(index == -1)
			{
				listeners.addElement(listener);
				// Register text monitor only when the first listener is registered
				if (listeners.size() == 1 && inited == true)
				{
					RegisterMonitor(key, delay);
				}
			}
		}
		return true;
	}
	
	public boolean UnRegisterListener(ScreenTextListener listener)
	{
		if (listener != null)
		{
			int index = listeners.indexOf(listener);
			if (index >= 0)
			{
				listeners.removeElementAt(index);
			}
			if (listeners.size() == 0 && inited == true)
			{
				UnRegisterMonitor();
			}
		}
		return true;
	}
	
	public boolean OnText(String text, int providerID,
			int nXStart, int nYStart, int BeginPos)
	{
		long nowTime = new Date().getTime();
		long span = nowTime - lastTime;
		// Drops text that arrives within delay ms of the last delivery. With delay 500 and the
		// last delivery at 1000, a call at 1300 is dropped and one at 1600 is delivered.
		if(span < delay)
		{
			return false;
		}
		lastTime = new Date().getTime();
		for (int i = 0; i < listeners.size(); i++)
		{
			ScreenTextListener listener = (ScreenTextListener) listeners.elementAt(i);
			listener.OnText(text, providerID, nXStart, nYStart, BeginPos);
		}
		return true;
	}
}
