// Stand-in for the runtime's foreign helpers.
package solretro;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Maps runtime helpers onto plain Java values and exceptions.
 */
public class foreign
{
	public static bbool BFALSE = bbool.faux;
	public static byte[] jstring_to_bstring( String s )
	{
		return s.getBytes( UTF_8 );
	}
	public static Integer BINT( int n )
	{
		return n;
	}
	public static pair MAKE_PAIR( Object car, Object cdr )
	{
		return new pair( car, cdr );
	}
	public static RuntimeException fail( Object error, Object b, Object c )
	{
		return new RuntimeException( String.valueOf( error ) );
	}
}
