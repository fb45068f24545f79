// Stand-in for the runtime's error module.
package solretro.runtime.Llib;

/**
 * Type errors become a message string.
 */
public class error
{
	public static void BgL_modulezd2initializa7ationz75( int i, byte[] from )
	{
	}
	public static String BgL_typezd2errorzd2( Object fname, Object loc, byte[] proc, byte[] type, Object obj )
	{
		return new String( proc ) + ": " + new String( type ) + " expected, provided " + obj;
	}
}
