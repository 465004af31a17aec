package com.ibm.vmcontrol.rf.zmgr.utils;

import com.ibm.sysmgmt.utils.Copyright;

/**
 * Provides a place to centralize utility methods for zMgr.<br>
 * 
 */
@Copyright(
    "\n\n"
  + "Licensed Materials - Property of IBM\n\n"
  + "(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n"
  + "US Government Users Restricted Rights - Use, duplication or\n"
  + "disclosure restricted by GSA ADP Schedule Contract with\n"
  + "IBM Corp.\n\n\n")
  public class BaseUtils {
  /**
   * 
   * Obtains the stack trace. Determines the stack trace by reading the exception stack trace. Parses
   * that data then re-formats the content prior to returning. This helps keep the stack trace shorter
   * than what the main exception provides.
   * 
   * @param e
   * @param skipStart
   *          number of entries to skipped from the beginning
   * @return tracedback
   * 
   */
	public static String getStackTrace(Exception e, int skipStart) {		
		// A null exception gives null, not a blank string.
		if (e==null) {
			return null;
		}
		StackTraceElement[] ste = e.getStackTrace();
		String stackTrace = BaseConstants.BASE_BLANK;
		try {
			int x = 0;
			for (StackTraceElement element : ste) {
				x++;
				// x counts frames from 1, so frames skipStart+1 through 19 are kept. With
				// skipStart 2 that is 17 frames; with zero or negative, 19.
				if (x > skipStart && x < 20) {
					stackTrace = (stackTrace + BaseConstants.BASE_NEXT_LINE + element.toString());
				}
			}			
		} catch (Exception x) {
			// On failure the partial trace is kept and the exception text is added after the "
			// exception:" label.
			stackTrace = (stackTrace + BaseConstants.BASE_NEXT_LINE + BaseConstants.BASE_EXCEPTION + e);
			return stackTrace;
		}
		return stackTrace;		
	}	

  /**
   * 
   * get desired string leftJustified
   * 
   * @param value
   * @param width
   * @return value
   * 
   */
	public static String padRight(String value, int width)
	{
		if (value == null) {
			return padRight(BaseConstants.BASE_NULL_LC, width);
		}else {
			// Left-justifies and pads with blanks to width, e.g. ("ab", 4) gives "ab  "; longer
			// values are not cut.
			return String.format("%1$-" + width + "s", value);
		}
	}

}
