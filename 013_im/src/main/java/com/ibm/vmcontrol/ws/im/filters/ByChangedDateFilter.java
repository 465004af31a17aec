package com.ibm.vmcontrol.ws.im.filters;

import com.ibm.vmcontrol.ws.common.filters.ByDateFilter;
import com.ibm.vmcontrol.ws.common.filters.Filter;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.resources.Updateable;

import java.util.Locale;

/**
 * A filter to filter updatables based on their last change date criteria. This
 * is accomplished by using the date filter on the lastChange date of the given
 * updateable.
 */
public class ByChangedDateFilter implements Filter<Updateable> {
	
	/**
	 * Built once in the constructor and reused for every updateable checked.
	 */
	private ByDateFilter filter;
	/**
	 * Kept only for toString().
	 */
	private String dateString;
	private Locale locale;
	
	/**
	 * Constructs a new changed date filter.
	 * @param date a string indicating the requested changed date of the filtered
	 *					updatable. Note that the format of the string must match the
	 *					format specified by {@link ByDateFilter}.
	 * @param locale locale to use to translate response messages
	 */
	public ByChangedDateFilter(String date, Locale locale) {
		this.dateString = date;
		this.locale = locale;
		this.filter = new ByDateFilter(date, locale);
	}
	

	/**
	 * A method indicating whether the given updateable is filtered or not.
	 * @param u The updateable to be filtered.
	 * @return True if the updateable is excluded from the filtered set. False
	 *			if the updatable is allowed in the filtered set.
	 * @throws IllegalArgumentException if the updateable is null or if it has
	 *				no lastChange date.
	 */
	@Override
	public boolean filters(Updateable u) {
		// Both null cases throw IllegalArgumentException with a localized message instead of a
		// NullPointerException from the call below.
		if (u == null) {
			throw new IllegalArgumentException(LocalizedStringFetcher.getString("NULL_UPDATE_OBJECT", locale));
		}
		if (u.getLastUpdated() == null) {
			throw new IllegalArgumentException(LocalizedStringFetcher.getString("NULL_LAST_CHANGE", locale));
		}
		// Passes getLastUpdated().getTime() to ByDateFilter, so the true/false result means
		// whatever ByDateFilter returns.
		return this.filter.filters(u.getLastUpdated().getTime());
	}

	/**
	 * Returns a string representation for this filter based on the string 
	 * of the date this filter filters by.
	 * @return an identifying string.
	 */
	public String toString() {
		// For a date string X this yields "(changedDate is X)".
		return "(changedDate is " + this.dateString + ")";
	}
	

	static String copyright() {
        return "\n\nLicensed Materials - Property of IBM\n"
        +
        "Program License Number: L-LHIH-7RRKU8\n"
        +
        "(C) Copyright IBM Corp. 2010. All Rights Reserved.\n"
        +
        "US Government Users Restricted Rights - Use, duplication or\n"
        +
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
}
}
