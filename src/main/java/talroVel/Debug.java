/*
 * Writes debug text to standard error, one line per call.
 */
package talroVel;

public class Debug
{
	public static void print(String string)
	{
		System.err.println(string);
	}
}
