/*
 * Exposes the calendar record classes as values and provides a getter and setter for an event's
 * optionals. The optionals are an association list of (key . value) pairs, searched by identity.
 */
package solretro.calendar;

import solretro.*;

public class types extends procedure
{
	public static Object calevent = calevent.class, calrecurrence = calrecurrence.class, calendar = calendar.class, caltodo = caltodo.class;

	public Object funcall2( Object e, Object key )
	{
		switch ( super.index )
		{
		case 0 : { pair p = assq( key, ((calevent)e).optionals );
		return p == null ? bbool.faux : p.cdr; }
		default: return super.funcall2( e, key );
		}
	}
	public Object funcall3( Object e, Object key, Object v )
	{
		switch ( super.index )
		{
		// An existing key's value is replaced in place, so setting one key twice leaves a single
		// entry; a new key is prepended.
		case 1 : { calevent ev = (calevent)e;
		pair p = assq( key, ev.optionals );
		if( p != null )
			p.cdr = v;
		else
			ev.optionals = new pair( new pair( key, v ), ev.optionals );
		return unspecified.unspecified; }
		default: return super.funcall3( e, key, v );
		}
	}

	public static Object BgL_modulezd2initializa7ationz75 (int checksum, byte[] from)
	{
		return unspecified.unspecified;
	}

	/**
	 * Keys match with ==, so a key must be the very object stored, as interned symbols are; every
	 * element must be a pair or the cast fails.
	 */
	private static pair assq (Object key, Object l)
	{
		for( ; l instanceof pair ; l = ((pair)l).cdr )
			if( ((pair)((pair)l).car).car == key )
				return (pair)((pair)l).car;
		return null;
	}

	private types (int index, int arity)
	{
		super.index = index;
		super.arity = arity;
	}
	public static procedure BgL_caleventzd2optionalzd2getterzd2envzd2 = new types( 0, 2 );
	public static procedure BgL_caleventzd2optionalzd2setterzd2envzd2 = new types( 1, 3 );
}
