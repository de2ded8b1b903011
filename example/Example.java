import com.seltavia.screentextj.ScreenTextListener;
import com.seltavia.screentextj.ScreenTextMonitor;

/**
 * Prints the text that the screen reports, for the number of seconds in its first argument.
 */
public class Example
{
	public static void main(String[] args) throws InterruptedException
	{
		ScreenTextMonitor monitor = ScreenTextMonitor.getInstance();
		ScreenTextListener listener = (text, providerID, nXStart, nYStart, BeginPos) ->
		{
			System.out.println(text + " (provider " + providerID + " at " + nXStart + "," + nYStart + ")");
			return true;
		};
		monitor.RegisterListener(listener);
		Thread.sleep(Integer.parseInt(args[0]) * 1000L);
		monitor.UnRegisterListener(listener);
	}
}
