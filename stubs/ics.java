// Stand-in for the host: writes back the calendar of the .ics file args[0].
import solretro.*;
import solretro.calendar.make_lib;
import solretro.runtime.Eval.evenv;

public class ics
{
	public static void main( String[] args ) throws Exception
	{
		make_lib.solretro_dlopen_init();
		byte[] s = java.nio.file.Files.readAllBytes( java.nio.file.Path.of( args[0] ) );
		Object cal = evenv.primops.get( symbol.make( "port->icalendar" ) ).funcall1( new input_port( s, 0, s.length ) );
		evenv.primops.get( symbol.make( "write-icalendar" ) ).funcall2( cal, new output_port( System.out ) );
	}
}
