// Stand-in for the runtime's procedures.
package solretro;

/**
 * Every call form throws unless a subclass overrides it.
 */
public abstract class procedure
{
	public int index, arity;
	public Object funcall0()
	{
		throw wrongArity();
	}
	public Object funcall1( Object a )
	{
		throw wrongArity();
	}
	public Object funcall2( Object a, Object b )
	{
		throw wrongArity();
	}
	public Object funcall3( Object a, Object b, Object c )
	{
		throw wrongArity();
	}
	public Object apply( Object args )
	{
		throw wrongArity();
	}
	RuntimeException wrongArity()
	{
		return new RuntimeException( "wrong number of arguments" );
	}
}
