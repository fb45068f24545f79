// Stand-in for the runtime's output ports.
package solretro;

import java.io.OutputStream;
import java.io.PrintStream;

public class output_port extends PrintStream
{
	public output_port( OutputStream out )
	{
		super( out, true );
	}
}
