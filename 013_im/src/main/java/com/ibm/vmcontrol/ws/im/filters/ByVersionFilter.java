package com.ibm.vmcontrol.ws.im.filters;

import com.ibm.vmcontrol.ws.common.filters.Filter;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.resources.Versionable;

import java.util.Locale;

/**
 * A filter to filter versionables based on their specification version. This
 * filter is case-insensitive.
 */
public class ByVersionFilter implements Filter<Versionable> {

	/**
	 * Must be non-null because filters() calls equalsIgnoreCase on it.
	 */
	private String specificationVersion;
	private Locale locale;

	/**
	 * Constructs a new specification version filter.
	 * @param specificationVersion the required specification version of the filtered
	 *					versionable.
	 * @param locale locale to use to translate response messages
	 */
	public ByVersionFilter(String specificationVersion, Locale locale) {
		this.specificationVersion = specificationVersion;
		this.locale = locale;
	}

	/**
	 * A method indicating whether the given versionable's specification is 
	 * filtered or not.
	 * @param v The versionable to be filtered.
	 * @return True if the versionable's version equals this filter's version,
	 *			ignoring case, and false otherwise.
	 * @throws IllegalArgumentException if the given versionable is null
	 */
	@Override
	public boolean filters(Versionable v) {
		// A null versionable throws IllegalArgumentException with a localized message.
		if (v == null)
			throw new IllegalArgumentException(LocalizedStringFetcher.getString("NULL_SERVER_FILTER", locale));

		// A null getVersion() gives false. Case is ignored, so "A1" matches "a1".
		return this.specificationVersion.equalsIgnoreCase(v.getVersion());
	}

	/**
	 * Returns a string representation for this filter based on the
	 * specification version this filter filters by.
	 * @return an identifying string.
	 */
	public String toString() {
		return "specificationVersion = '"+this.specificationVersion+"'";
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
