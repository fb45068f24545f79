// Stand-in for the runtime's booleans.
package solretro;

public class bbool
{
	public static bbool faux = new bbool(), vrai = new bbool();
}
