// Stand-in for the interpreter's global environment.
package solretro.runtime.Eval;

import java.util.HashMap;
import solretro.procedure;
import solretro.symbol;

/**
 * Registers primops and refs in maps; initialization is empty.
 */
public class evenv
{
	public static HashMap<symbol, procedure> primops = new HashMap<>(), refs = new HashMap<>();
	public static void BgL_modulezd2initializa7ationz75( int i, byte[] from )
	{
	}
	public static void BgL_definezd2primopz12zc0( symbol name, procedure p )
	{
		primops.put( name, p );
	}
	public static void BgL_definezd2primopzd2refz12z12( symbol name, procedure p )
	{
		refs.put( name, p );
	}
}
