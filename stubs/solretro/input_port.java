// Stand-in for the runtime's input ports.
package solretro;

public class input_port
{
	public byte[] buf;
	public int pos, end;
	public input_port( byte[] buf, int pos, int end )
	{
		this.buf = buf;
		this.pos = pos;
		this.end = end;
	}
}
