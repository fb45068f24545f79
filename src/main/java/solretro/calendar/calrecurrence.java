/*
 * Wraps a recurrence rule value, which stays faux until one is set.
 */
package solretro.calendar;

import solretro.bbool;

public class calrecurrence
{
	public Object rule = bbool.faux;
}
