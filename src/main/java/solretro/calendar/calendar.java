/*
 * A plain record whose single field, events, starts as the empty list nil.
 */
package solretro.calendar;

import solretro.nil;

public class calendar
{
	public Object events = nil.nil;
}
