// Stand-in for the runtime's pair and list module.
package solretro.runtime.Ieee;

public class pairlist
{
	public static void BgL_modulezd2initializa7ationz75( int i, byte[] from )
	{
	}
}
