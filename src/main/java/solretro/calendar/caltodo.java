/*
 * Adds nothing to calevent; its type alone makes the writer emit VTODO instead of VEVENT.
 */
package solretro.calendar;

public class caltodo extends calevent
{
}
