/*
 * A plain record for one event: every field starts as faux, except optionals, which starts as nil.
 */
package solretro.calendar;

import solretro.bbool;
import solretro.nil;

public class calevent
{
	public Object summary = bbool.faux, dtstart = bbool.faux, dtend = bbool.faux, recurrence = bbool.faux, optionals = nil.nil;
}
