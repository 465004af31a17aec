package com.ibm.vmcontrol.ws.common.filters;

import com.ibm.vmcontrol.ui.activator.Activator;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Filters on a time value. Specifying a time will match values which fall
 * on the same day of the same year. Specifying a time prefixed with < or > will match
 * values before or after that time respectively.
 *
 */
public class ByDateFilter implements Filter<Long> {

    private final Logger logger = Activator.getLogger();

    private Locale locale;

    /**
     * Milliseconds as decimal text, optionally prefixed with '<' or '>'. It must be non-empty,
     * since charAt(0) below throws StringIndexOutOfBoundsException, which the catch does not
     * handle.
     */
    private String dateString;
    
    /**
     * Constructor.
     * @param dateString The time in milliseconds to filter on, optionally prefixed with < or >.
     * @param locale The locale to use for any messages.
     */
    public ByDateFilter(String dateString, Locale locale){
        this.dateString = dateString;
        
        this.locale = locale;
    }

    /**
     * @param time The time value to filter.
     * @return true if the value matches the test, false otherwise.
     */
    public boolean filters(Long time) {

    	// A null time is rejected with an exception rather than treated as a non-match.
    	if(time == null) {
            if (logger.isLoggable(Level.WARNING)) {
                logger.warning(ByDateFilter.class.getName()+"String to compare against "+dateString+" was null.");
            }
            throw new IllegalArgumentException(LocalizedStringFetcher.getString("ERR_NULL_DATE_FILTER", locale, true,
                new Object[]{dateString}));
    	}    	
    	
    	Date date = new Date(time);

    	Date dateStringInput = null;
       
		try {

			// Both bounds are strict: "<1000" matches up to 999 and ">1000" from 1001, so a time
			// equal to the bound matches neither.
			if (dateString.charAt(0) == '<') {
				dateStringInput = new Date();

				dateStringInput.setTime((Long.valueOf(dateString.substring(1))));
				return date.before(dateStringInput);
			} else if (dateString.charAt(0) == '>') {
				dateStringInput = new Date();

				dateStringInput.setTime((Long.valueOf(dateString.substring(1))));
				return date.after(dateStringInput);
			} else {
				dateStringInput = new Date();

				dateStringInput.setTime(Long.valueOf(dateString));
				// Day matching uses the JVM's default time zone, so two instants can fall on the
				// same day in one zone and on different days in another.
				Calendar calendarInput = Calendar.getInstance();
				calendarInput.setTime(dateStringInput);
				Calendar calendarDate = Calendar.getInstance();
				calendarDate.setTime(date);
				return (calendarInput.get(Calendar.DAY_OF_YEAR) == calendarDate.get(Calendar.DAY_OF_YEAR))
						&& (calendarInput.get(Calendar.YEAR) == calendarDate.get(Calendar.YEAR));
			}

		} catch (NumberFormatException e) {
			// A non-numeric date string makes the filter reject every candidate instead of
			// throwing.
			if (logger.isLoggable(Level.WARNING)) {
				logger.log(Level.WARNING, ByDateFilter.class.getName(), e);
			}
			return false;
		}
    }

    /**
	 * For debug output only.
	 * 
	 * @return a description for logging.
	 */
    public String toString() {
        return "(date is" + dateString + ")";
    }

	static String copyright() {
		return "\n\nLicensed Materials - Property of Example Corp.\nProgram License Number: LICENSE-NUMBER\n(C) Copyright Example Corp. 2009, 2011. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}

}
