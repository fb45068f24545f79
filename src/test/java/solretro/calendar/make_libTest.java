/*
 * Checks the calendar procedures through the names they are registered under in evenv after
 * make_lib.solretro_dlopen_init, along with the class refs it binds. The tests cover parsing and
 * writing iCalendar text, getting and setting optionals, start ordering under insert and sort, and
 * which days an event covers. Events are built directly with byte array starts and ends.
 */
package solretro.calendar;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.util.*;
import org.junit.Test;
import solretro.*;
import solretro.runtime.Eval.*;

public class make_libTest
{
	/**
	 * Runs the initialisation before every lookup, so any test can call this first.
	 */
	static procedure op( String name )
	{
		make_lib.solretro_dlopen_init();
		return evenv.primops.get( symbol.make( name ) );
	}
	/**
	 * Copies a runtime list into a Java list for assertEquals.
	 */
	static List<Object> list( Object l )
	{
		List<Object> r = new ArrayList<>();
		for( ; l instanceof pair ; l = ((pair)l).cdr )
			r.add( ((pair)l).car );
		return r;
	}
	static calevent event( String... d )
	{
		calevent e = new calevent();
		if( d.length > 0 )
			e.dtstart = d[0].getBytes();
		if( d.length > 1 )
			e.dtend = d[1].getBytes();
		return e;
	}

	@Test
	public void loadBindsNamesAndClasses()
	{
		make_lib.solretro_dlopen_init();
		assertEquals( 9, evenv.primops.size() );
		for( Class<?> c : List.of( calevent.class, calrecurrence.class, calendar.class, caltodo.class ) )
		{
			procedure ref = evenv.refs.get( symbol.make( c.getSimpleName() ) );
			assertEquals( c, ref.funcall0() );
			// Each ref can be set and read back; putting the class back afterwards leaves the
			// binding as it was for later tests.
			ref.funcall1( 1 );
			assertEquals( 1, ref.funcall0() );
			ref.funcall1( c );
			assertTrue( evobject.instantiate.contains( c ) && evobject.duplicate.contains( c ) && evobject.withAccess.contains( c ) );
		}
	}
	@Test
	public void appendCopiesFirstListOntoSecond()
	{
		procedure append = op( "append-21009" );
		// apply takes all its arguments as one list, here the lists (1 2) and (3).
		pair y = new pair( 3, nil.nil ), r = (pair)append.apply( new pair( new pair( 1, new pair( 2, nil.nil ) ), new pair( y, nil.nil ) ) );
		assertEquals( List.of( 1, 2, 3 ), list( r ) );
		// Appending to nil returns the second list itself.
		assertSame( y, append.funcall2( nil.nil, y ) );
		assertTrue( assertThrows( RuntimeException.class, () -> append.funcall2( 5, y ) ).getMessage().contains( "pair-nil expected" ) );
	}
	@Test
	public void readsSetsOptionalsAndWritesBack()
	{
		// X:out lies outside any event and "no colon" has no colon, so both are skipped; SUMMARY
		// is folded over two lines and must unfold to Write.
		byte[] s = "X:out\nBEGIN:VEVENT\nDTSTART:20261218T09\nLOCATION;LANGUAGE=en:Room\nno colon\nEND:VEVENT\nBEGIN:VTODO\nSUMMARY:Wr\n ite\nDTSTART:20261216\nRRULE:FREQ=DAILY\nEND:VTODO\n".getBytes();
		calendar c = (calendar)op( "port->icalendar" ).funcall1( new input_port( s, 0, s.length ) );
		// Index 1 is the VEVENT, because the VTODO starts 20261216, before 20261218T09, and so
		// sorts first.
		Object e = list( c.events ).get( 1 ), k = symbol.make( "ROOM" );
		procedure get = op( "calevent-optional-getter" ), set = op( "calevent-optional-setter" );
		assertEquals( "Room", new String( (byte[])get.funcall2( e, symbol.make( "LOCATION" ) ) ) );
		assertSame( bbool.faux, get.funcall2( e, k ) );
		// The second set replaces this value, so ROOM is written once, with 2.
		set.funcall3( e, k, s );
		set.funcall3( e, k, "2".getBytes() );
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		op( "write-icalendar" ).funcall2( c, new output_port( out ) );
		// The LANGUAGE parameter is dropped, the 8-character DTSTART gets VALUE=DATE, and
		// optionals come out in read order with ROOM last.
		assertEquals( ("BEGIN:VCALENDAR\nVERSION:2.0\nPRODID:solretro\nBEGIN:VTODO\nSUMMARY:Write\nDTSTART;VALUE=DATE:20261216\nRRULE:FREQ=DAILY\nEND:VTODO\n"
			+ "BEGIN:VEVENT\nDTSTART:20261218T09\nLOCATION:Room\nROOM:2\nEND:VEVENT\nEND:VCALENDAR\n").replace( "\n", "\r\n" ), out.toString() );
	}
	@Test
	public void insertAndSortKeepStartOrder()
	{
		calendar c = new calendar();
		calevent a = event( "1" ), b = event( "3" ), m = event( "2T" ), n = event(), a2 = event( "1" );
		for( calevent e : new calevent[] { b, a, m, n, a2 } )
			op( "calendar-insert!" ).funcall2( c, e );
		// n has no start, so it comes first; a stays ahead of a2, which has the same start; 2T
		// sorts between 1 and 3.
		assertEquals( List.of( n, a, a2, m, b ), list( op( "calendar->list" ).funcall1( c ) ) );
		// Changing a start does not move the event until sort runs.
		m.dtstart = "4".getBytes();
		assertSame( c, op( "calendar-sort!" ).funcall1( c ) );
		assertEquals( List.of( n, a, a2, b, m ), list( c.events ) );
	}
	static boolean during( calevent e, String day )
	{
		return op( "calevent-during-day?" ).funcall2( e, day.getBytes() ) == bbool.vrai;
	}
	@Test
	public void duringDayRunsFromStartToEndDay()
	{
		calevent allDay = event( "20261216", "20261218" ), timed = event( "20261216T09" );
		// allDay covers 16 and 17 but not its end day 18; timed, having no end, covers only its
		// start day.
		assertTrue( during( allDay, "20261216" ) && during( allDay, "20261217" ) && during( timed, "20261216" ) );
		// An event running past midnight also covers its end day, since the day is a prefix of the
		// end.
		assertTrue( during( event( "20261216T22", "20261217T01" ), "20261217" ) );
		assertFalse( during( allDay, "20261215" ) || during( allDay, "20261218" ) || during( timed, "20261217" ) || during( event(), "20261216" ) );
	}
}
