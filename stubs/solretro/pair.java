// Stand-in for the runtime's pairs.
package solretro;

public class pair
{
	public Object car, cdr;
	public pair( Object car, Object cdr )
	{
		this.car = car;
		this.cdr = cdr;
	}
}
