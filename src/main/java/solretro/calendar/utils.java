/*
 * Keeps a calendar's events in a list ordered by their start bytes, and tells whether an event
 * falls on a given day. Index 1 inserts one event, index 2 rebuilds the order after starts change,
 * and index 0 returns the list itself.
 */
package solretro.calendar;

import solretro.*;

import java.util.Arrays;

public class utils extends procedure
{
	public Object funcall1( Object c )
	{
		switch ( super.index )
		{
		case 0 : return ((calendar)c).events;
		case 2 : { calendar cal = (calendar)c;
		Object l = cal.events;
		// Empties the list and reinserts each event in the old order, so events with equal starts
		// keep their relative order.
		for( cal.events = nil.nil ; l instanceof pair ; l = ((pair)l).cdr )
			insert( cal, ((pair)l).car );
		return cal; }
		default: return super.funcall1( c );
		}
	}
	public Object funcall2( Object x, Object y )
	{
		switch ( super.index )
		{
		case 1 : return insert( (calendar)x, y );
		case 3 : { calevent e = (calevent)x;
		if( !(e.dtstart instanceof byte[]) )
			return bbool.faux;
		// An event without a byte array end is treated as ending at its start; end == start below
		// is true only in that case.
		byte[] start = (byte[])e.dtstart, end = e.dtend instanceof byte[] ? (byte[])e.dtend : start, day = (byte[])y;
		// a DTEND of a date alone is the day after an all-day event
		int past = Arrays.compare( day, end );
		// The start's date must not be after day, and day must sort before end, or equal it only
		// when there is no end. Day 20261217 is a prefix of 20261217T01, so it counts. start and
		// day need 8 bytes, or Arrays.compare throws.
		return Arrays.compare( start, 0, 8, day, 0, 8 ) <= 0 && (past < 0 || past == 0 && end == start) ? bbool.vrai : bbool.faux; }
		default: return super.funcall2( x, y );
		}
	}

	public static Object BgL_modulezd2initializa7ationz75 (int checksum, byte[] from)
	{
		return unspecified.unspecified;
	}

	private static Object insert (calendar cal, Object e)
	{
		// A sentinel head lets the event go first without a special case; the walk passes every
		// equal start, so insertion order is kept.
		pair head = new pair( nil.nil, cal.events ), p = head;
		byte[] key = start( e );
		while( p.cdr instanceof pair && Arrays.compare( start( ((pair)p.cdr).car ), key ) <= 0 )
			p = (pair)p.cdr;
		p.cdr = new pair( e, p.cdr );
		cal.events = head.cdr;
		return cal;
	}
	private static byte[] start (Object e)
	{
		Object s = ((calevent)e).dtstart;
		// A missing start sorts as an empty array, which comes before any other start.
		return s instanceof byte[] ? (byte[])s : new byte[0];
	}

	private utils (int index, int arity)
	{
		super.index = index;
		super.arity = arity;
	}
	public static procedure BgL_calendarzd2ze3listzd2envze3 = new utils( 0, 1 );
	public static procedure BgL_calendarzd2insertz12zd2envz12 = new utils( 1, 2 );
	public static procedure BgL_calendarzd2sortz12zd2envz12 = new utils( 2, 1 );
	public static procedure BgL_caleventzd2duringzd2dayzf3zd2envz21 = new utils( 3, 2 );
}
