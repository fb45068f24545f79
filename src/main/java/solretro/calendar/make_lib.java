/*
 * Registers the calendar library with the interpreter: module initialization reads thirteen names
 * as symbols and binds each in the evaluation environment, either to procedures from utils,
 * icalendar and types or to make_lib instances. A make_lib instance dispatches on its index. Index
 * 0 is a two-argument list append. Indexes 1 to 4 read (funcall0) or assign (funcall1) the
 * calevent, calrecurrence, calendar and caltodo values held in types. Initialization runs its
 * phases in a fixed order, and only the first call does the work.
 */
package solretro.calendar;

import solretro.bbool;
import solretro.foreign;
import solretro.input_port;
import solretro.nil;
import solretro.pair;
import solretro.procedure;
import solretro.runtime.Eval.evenv;
import solretro.runtime.Eval.evobject;
import solretro.runtime.Ieee.pairlist;
import solretro.runtime.Ieee.port;
import solretro.runtime.Ieee.string;
import solretro.runtime.Llib.error;
import solretro.runtime.Read.reader;
import solretro.symbol;
import solretro.unspecified;

import java.io.Serializable;

public class make_lib extends procedure implements Serializable
{
	  public Object apply( Object x )
	    {
	      switch ( super.index )
		{
		// Through apply, case 0 receives its arguments as a list; only the first two elements are
		// used, passed as x and y to append21009.
		case 0 : { pair llst = (pair)x;
		return append21009(this,llst.car,((pair)llst.cdr).car); }
		default: return super.apply( x );
		}
	    }
	  public Object funcall0()
    {
      switch ( super.index )
	{
	// Indexes 1 to 4 come from newAccessor; a call with no argument reads the matching types
	// variable.
	case 1 : return types.calevent;
	case 2 : return types.calrecurrence;
	case 3 : return types.calendar;
	case 4 : return types.caltodo;
	default: return super.funcall0();
	}
    }
  public Object funcall1( Object v )
    {
      switch ( super.index )
	{
	// With one argument the same index assigns the variable and returns the accessor itself rather
	// than the stored value.
	case 1 : types.calevent = v; return this;
	case 2 : types.calrecurrence = v; return this;
	case 3 : types.calendar = v; return this;
	case 4 : types.caltodo = v; return this;
	default: return super.funcall1( v );
	}
    }
  public Object funcall2( Object x, Object y )
  {
    switch ( super.index )
	{
	  case 0 : return append21009(this,x,y);
	  default: return super.funcall2( x, y );
	}
  }
    public static void solretro_dlopen_init()
      {
	// Entry point for dynamic loading; it passes import level 0 and no requesting module name.
	BgL_modulezd2initializa7ationz75(0,null);
      }

    public static String __the_module_name__ = "__calendar_makelib";
    
   
	public static Object BgL_modulezd2initializa7ationz75 (int import_level, byte[] name)
	{
	  // The first call sets the flag to faux, so any later call returns unspecified without
	  // repeating the phases.
	  if( requireInitialization == bbool.faux )
	    {
	      return unspecified.unspecified; 
	    }
	  else
	    requireInitialization = bbool.faux;
	  // initLibraryModules must come before initConstants, which needs the port and reader modules
	  // to parse the names. initEval follows initImportedModules, so the types, utils and
	  // icalendar values it binds are registered only after those modules are initialized.
	  initLibraryModules ();
	  initConstants ();
	  initImportedModules ();
	  initObjects ();
	  initGenerics ();
	  initMethods ();
	  initEval ();
	  return initToplevel ();
	}      
	    
	private static Object initLibraryModules ()
	{
	  error.BgL_modulezd2initializa7ationz75(0, moduleName);
	  evobject.BgL_modulezd2initializa7ationz75(0, moduleName);
	  reader.BgL_modulezd2initializa7ationz75(0, moduleName);
	  port.BgL_modulezd2initializa7ationz75(0, moduleName);
	  evenv.BgL_modulezd2initializa7ationz75(0, moduleName);
	  string.BgL_modulezd2initializa7ationz75(0, moduleName);
	  pairlist.BgL_modulezd2initializa7ationz75(0, moduleName);
	  return unspecified.unspecified;
	}  
	    
	private static Object initConstants ()
	{
	  {
	    // the symbols are read back to front, so constants[0] is the last name in the string
	    input_port p = port.BgL_openzd2inputzd2stringz12z12(calendarNames,foreign.BINT(0),foreign.BINT(calendarNames.length));
	    // The thirteen names fill constants[12] down to constants[0]. For example, the first read
	    // yields calendar-insert!, stored at 12, which is the symbol initEval binds to
	    // calendar-insert! from utils.
	    int index = 12;
	    for( ; index != -1 ; index--)
	      constants[index] = reader.read(p,bbool.faux );
	  }
	  return unspecified.unspecified;
	}
	    
	private static Object initToplevel ()
	{
          return unspecified.unspecified;
	}

	private static Object initObjects ()
	{
          return unspecified.unspecified;
	}
	    
	private static Object initGenerics ()
	{
          return unspecified.unspecified;
	}
	private static Object initMethods ()
	{
          return unspecified.unspecified;
	}
	private static Object initEval()
	{
	  // Registers instantiate, duplicate and with-access expanders for each of the four types
	  // classes.
	  evobject.BgL_evalzd2expandzd2instantiatez00(types.calrecurrence);
	  evobject.BgL_evalzd2expandzd2duplicatez00(types.calrecurrence);
	  evobject.BgL_evalzd2expandzd2withzd2accesszd2(types.calrecurrence);
	  evobject.BgL_evalzd2expandzd2instantiatez00(types.caltodo);
	  evobject.BgL_evalzd2expandzd2duplicatez00(types.caltodo);
	  evobject.BgL_evalzd2expandzd2withzd2accesszd2(types.caltodo);
	  evobject.BgL_evalzd2expandzd2instantiatez00(types.calevent);
	  evobject.BgL_evalzd2expandzd2duplicatez00(types.calevent);
	  evobject.BgL_evalzd2expandzd2withzd2accesszd2(types.calevent);
	  evobject.BgL_evalzd2expandzd2instantiatez00(types.calendar);
	  evobject.BgL_evalzd2expandzd2duplicatez00(types.calendar);
	  evobject.BgL_evalzd2expandzd2withzd2accesszd2(types.calendar);
	  
	  evenv.BgL_definezd2primopz12zc0((symbol)constants[0],utils.BgL_caleventzd2duringzd2dayzf3zd2envz21);
	  evenv.BgL_definezd2primopz12zc0((symbol)constants[1],utils.BgL_calendarzd2ze3listzd2envze3);
	  // Class values are bound through primop-ref to an accessor whose index matches
	  // funcall0/funcall1: 1 is calevent, 2 is calrecurrence, 3 is calendar and 4 is caltodo.
	  evenv.BgL_definezd2primopzd2refz12z12((symbol)constants[2],newAccessor(1) );
	  evenv.BgL_definezd2primopz12zc0((symbol)constants[3], icalendar.BgL_portzd2ze3icalendarzd2envze3);
	  evenv.BgL_definezd2primopz12zc0((symbol)constants[4],append21009Env);
	  evenv.BgL_definezd2primopzd2refz12z12((symbol)constants[5],newAccessor(2));
	  evenv.BgL_definezd2primopz12zc0((symbol)constants[6], types.BgL_caleventzd2optionalzd2getterzd2envzd2);
	  evenv.BgL_definezd2primopzd2refz12z12((symbol)constants[7],newAccessor(3) );
	  evenv.BgL_definezd2primopzd2refz12z12((symbol)constants[8],newAccessor(4) );
	  evenv.BgL_definezd2primopz12zc0((symbol)constants[9], utils.BgL_calendarzd2sortz12zd2envz12);
	  evenv.BgL_definezd2primopz12zc0((symbol)constants[10], types.BgL_caleventzd2optionalzd2setterzd2envzd2);
	  evenv.BgL_definezd2primopz12zc0((symbol)constants[11], icalendar.BgL_writezd2icalendarzd2envz00);
	  evenv.BgL_definezd2primopz12zc0((symbol)constants[12], utils.BgL_calendarzd2insertz12zd2envz12);
	  return unspecified.unspecified;
	}

	// getter/setter procedure for one of the class variables in types (see funcall0/funcall1)
	private static procedure newAccessor (int index)
	{
	  procedure p = new make_lib();
	  p.index = index;
	  return p;
	}
    
	private static Object initImportedModules ()
	{
	  types.BgL_modulezd2initializa7ationz75(75372732,moduleName);
	  icalendar.BgL_modulezd2initializa7ationz75(526702637, moduleName);
	  return utils.BgL_modulezd2initializa7ationz75(10433775, moduleName);
	}
	private static Object requireInitialization;
	/**
	 * Holds the thirteen symbols read from calendarNames, in the index order that initEval relies
	 * on.
	 */
	private static Object[] constants = new Object[13];
	private static byte[] calendarNames;
    
	private static byte[] moduleName;
	private static byte[] pairNilName;
	private static byte[] appendName;

	// copies the list x and shares y as its tail
	private static Object append21009 (procedure self, Object x, Object y)
	{
	  // Anything other than a pair or the empty list raises a type error naming &append-21009 and
	  // the expected pair-nil type.
	  if( x instanceof pair || x == nil.nil )
	    if( x == nil.nil )
	      return y;
	    else
	      {
		// oldcons is a dummy head whose cdr collects the copy. Each new cell starts with y as its
		// cdr, so the last copied cell already ends in y. For x = (1 2) and y = (3), the cells (1
		// . y) and then (2 . y) are chained, giving (1 2 3) with y shared rather than copied.
		pair oldcons = foreign.MAKE_PAIR(nil.nil,y);
		pair newcons = oldcons;
		for(Object rest= x; rest instanceof pair ; rest = ((pair)rest).cdr)
		  {
		    pair curcons = foreign.MAKE_PAIR(((pair)rest).car,y);
		    newcons.cdr = curcons;
		    newcons = curcons;
		  }
		return oldcons.cdr;
	      }
	  else
	    throw foreign.fail(error.BgL_typezd2errorzd2(foreign.BFALSE,foreign.BFALSE,appendName,pairNilName,x),foreign.BFALSE,foreign.BFALSE);
	}
	private static procedure append21009Env;
	static {
		// This instance is the environment binding for append-21009: index 0 selects append21009,
		// and arity 2 declares two arguments.
		procedure p = new make_lib();
		p.index = 0;
		p.arity = 2;
		append21009Env = p;
		// The names are separated by spaces, and initConstants reads them as symbols in reverse
		// order.
		calendarNames = foreign.jstring_to_bstring("calendar-insert! write-icalendar calevent-optional-setter calendar-sort! caltodo calendar calevent-optional-getter calrecurrence append-21009 port->icalendar calevent calendar->list calevent-during-day? ");
		moduleName = foreign.jstring_to_bstring("__calendar_makelib");
		pairNilName = foreign.jstring_to_bstring("pair-nil");
		appendName = foreign.jstring_to_bstring("&append-21009");
	}
}
