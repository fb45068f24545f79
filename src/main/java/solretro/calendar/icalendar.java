/*
 * Parses iCalendar text from an input port into a calendar, and writes a calendar back as
 * CRLF-terminated text. The index given at construction picks the case: 0 parses in funcall1, and
 * 1 writes in funcall2. Parsed events go through the utils insert procedure, so they are kept, and
 * written, in start order.
 */
package solretro.calendar;

import solretro.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public class icalendar extends procedure
{
	public Object funcall1( Object x )
	{
		switch ( super.index )
		{
		case 0 : { input_port p = (input_port)x;
		calendar cal = new calendar();
		calevent e = null;
		// Unfolds long lines by dropping any line break followed by a space or tab, then splits on
		// LF or CRLF.
		for( String line : new String( p.buf, p.pos, p.end - p.pos, UTF_8 ).replaceAll( "\r?\n[ \t]", "" ).split( "\r?\n" ) )
		{
			int colon = line.indexOf( ':' );
			if( colon < 0 )
				continue;
			// The name ends at the first ; or :, so parameters are lost: LOCATION;LANGUAGE=en:Room
			// gives LOCATION and Room.
			String name = line.split( "[;:]" )[0], value = line.substring( colon + 1 );
			Object v = foreign.jstring_to_bstring( value );
			// Lines outside an event are skipped, and a new BEGIN drops any event still open.
			if( line.matches( "BEGIN:(VEVENT|VTODO)" ) )
				e = value.equals( "VTODO" ) ? new caltodo() : new calevent();
			else if( e == null )
				continue;
			else if( line.equals( "END:" + component( e ) ) )
			{
				utils.BgL_calendarzd2insertz12zd2envz12.funcall2( cal, e );
				e = null;
			}
			else switch ( name )
			{
			case "SUMMARY" : e.summary = v; break;
			case "DTSTART" : e.dtstart = v; break;
			case "DTEND" : e.dtend = v; break;
			case "RRULE" : { calrecurrence r = new calrecurrence();
			r.rule = v;
			e.recurrence = r; break; }
			// Other names are prepended as (symbol . value) pairs, so optionals are newest first
			// and repeated names are all kept.
			default: e.optionals = new pair( new pair( symbol.make( name ), v ), e.optionals );
			}
		}
		p.pos = p.end;
		return cal; }
		default: return super.funcall1( x );
		}
	}
	public Object funcall2( Object x, Object y )
	{
		switch ( super.index )
		{
		case 1 : { StringBuilder s = new StringBuilder( "BEGIN:VCALENDAR\r\nVERSION:2.0\r\nPRODID:solretro\r\n" );
		for( Object l = ((calendar)x).events ; l instanceof pair ; l = ((pair)l).cdr )
		{
			calevent e = (calevent)((pair)l).car;
			s.append( "BEGIN:" + component( e ) + "\r\n" );
			line( s, "SUMMARY", e.summary );
			line( s, "DTSTART", e.dtstart );
			line( s, "DTEND", e.dtend );
			if( e.recurrence instanceof calrecurrence )
				line( s, "RRULE", ((calrecurrence)e.recurrence).rule );
			optionals( s, e.optionals );
			s.append( "END:" + component( e ) + "\r\n" );
		}
		((output_port)y).writeBytes( foreign.jstring_to_bstring( s + "END:VCALENDAR\r\n" ) );
		return unspecified.unspecified; }
		default: return super.funcall2( x, y );
		}
	}

	public static Object BgL_modulezd2initializa7ationz75 (int checksum, byte[] from)
	{
		return unspecified.unspecified;
	}

	private static String component (calevent e)
	{
		return e instanceof caltodo ? "VTODO" : "VEVENT";
	}
	/**
	 * Recurses before writing, so the newest-first list comes out in the order it was read.
	 */
	private static void optionals (StringBuilder s, Object l)
	{
		if( l instanceof pair )
		{
			optionals( s, ((pair)l).cdr );
			pair p = (pair)((pair)l).car;
			line( s, ((symbol)p.car).name, p.cdr );
		}
	}
	private static void line (StringBuilder s, String name, Object v)
	{
		// Only byte arrays are written, so unset faux fields are skipped; an 8-character DT value
		// such as 20261216 gets VALUE=DATE.
		if( v instanceof byte[] )
		{
			String t = new String( (byte[])v, UTF_8 );
			s.append( name + (name.startsWith( "DT" ) && t.length() == 8 ? ";VALUE=DATE:" : ":") + t + "\r\n" );
		}
	}

	private icalendar (int index, int arity)
	{
		super.index = index;
		super.arity = arity;
	}
	public static procedure BgL_portzd2ze3icalendarzd2envze3 = new icalendar( 0, 1 );
	public static procedure BgL_writezd2icalendarzd2envz00 = new icalendar( 1, 2 );
}
