// Stand-in for the runtime's port module.
package solretro.runtime.Ieee;

import solretro.input_port;

/**
 * String ports just wrap the array.
 */
public class port
{
	public static void BgL_modulezd2initializa7ationz75( int i, byte[] from )
	{
	}
	public static input_port BgL_openzd2inputzd2stringz12z12( byte[] s, int start, int end )
	{
		return new input_port( s, start, end );
	}
}
