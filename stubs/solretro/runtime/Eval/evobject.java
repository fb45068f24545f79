// Stand-in for the interpreter's class forms.
package solretro.runtime.Eval;

import java.util.HashSet;

/**
 * Only records each expanded class form in a set.
 */
public class evobject
{
	public static HashSet<Object> instantiate = new HashSet<>(), duplicate = new HashSet<>(), withAccess = new HashSet<>();
	public static void BgL_modulezd2initializa7ationz75( int i, byte[] from )
	{
	}
	public static void BgL_evalzd2expandzd2instantiatez00( Object c )
	{
		instantiate.add( c );
	}
	public static void BgL_evalzd2expandzd2duplicatez00( Object c )
	{
		duplicate.add( c );
	}
	public static void BgL_evalzd2expandzd2withzd2accesszd2( Object c )
	{
		withAccess.add( c );
	}
}
