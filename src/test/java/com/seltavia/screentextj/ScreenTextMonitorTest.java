package com.seltavia.screentextj;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ScreenTextMonitorTest
{
	List<String> log = new ArrayList<String>();

	ScreenTextListener listener(String name)
	{
		return (text, providerID, nXStart, nYStart, BeginPos) -> log.add(name + ":" + text + providerID + nXStart + nYStart + BeginPos);
	}

	@Test
	public void getInstanceIsSharedAndDropsTextWithinItsDefaultDelay()
	{
		ScreenTextMonitor monitor = ScreenTextMonitor.getInstance();
		assertSame(monitor, ScreenTextMonitor.getInstance());
		monitor.RegisterListener(listener("a"));
		assertTrue(monitor.OnText("one", 0, 0, 0, 0));
		assertFalse(monitor.OnText("two", 0, 0, 0, 0));
		assertEquals(Arrays.asList("a:one0000"), log);
	}

	@Test
	public void setOptionsWithAListenerTakesTheNewDelay()
	{
		ScreenTextMonitor monitor = new ScreenTextMonitor(1, 500);
		monitor.RegisterListener(listener("a"));
		monitor.setOptions(2, 0);
		assertTrue(monitor.OnText("one", 0, 0, 0, 0));
		assertTrue(monitor.OnText("two", 0, 0, 0, 0));
	}

	@Test
	public void RegisterListenerStoresAListenerOnce()
	{
		assertTrue(ScreenTextMonitor.inited);
		ScreenTextMonitor monitor = new ScreenTextMonitor(1, 0);
		ScreenTextListener a = listener("a");
		monitor.RegisterListener(a);
		monitor.RegisterListener(a);
		monitor.RegisterListener(null);
		monitor.OnText("one", 0, 0, 0, 0);
		assertEquals(Arrays.asList("a:one0000"), log);
	}

	@Test
	public void UnRegisterListenerStopsOnlyThatListener()
	{
		ScreenTextMonitor monitor = new ScreenTextMonitor(1, 0);
		ScreenTextListener a = listener("a");
		monitor.RegisterListener(a);
		monitor.RegisterListener(listener("b"));
		monitor.UnRegisterListener(a);
		monitor.UnRegisterListener(listener("c"));
		monitor.UnRegisterListener(null);
		monitor.OnText("one", 0, 0, 0, 0);
		assertEquals(Arrays.asList("b:one0000"), log);
	}

	@Test
	public void OnTextForwardsAllValuesToEveryListenerOutsideTheDelay() throws InterruptedException
	{
		ScreenTextMonitor monitor = new ScreenTextMonitor(1, 500);
		monitor.RegisterListener(listener("a"));
		monitor.RegisterListener(listener("b"));
		assertTrue(monitor.OnText("one", 2, 3, 4, 5));
		assertFalse(monitor.OnText("two", 0, 0, 0, 0));
		assertEquals(Arrays.asList("a:one2345", "b:one2345"), log);
		Thread.sleep(700);
		assertTrue(monitor.OnText("three", 0, 0, 0, 0));
		assertEquals(4, log.size());
	}
}
