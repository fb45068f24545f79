// Stand-in for the runtime's reader of symbols.
package solretro.runtime.Read;

import solretro.input_port;
import solretro.symbol;

/**
 * Reads any whitespace-delimited token as a symbol.
 */
public class reader
{
	public static void BgL_modulezd2initializa7ationz75( int i, byte[] from )
	{
	}
	public static symbol read( input_port p, Object location )
	{
		while( p.pos < p.end && p.buf[p.pos] <= ' ' )
			p.pos++;
		int start = p.pos;
		while( p.pos < p.end && p.buf[p.pos] > ' ' )
			p.pos++;
		return symbol.make( new String( p.buf, start, p.pos - start ) );
	}
}
