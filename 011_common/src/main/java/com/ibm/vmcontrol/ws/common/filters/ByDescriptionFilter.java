package com.ibm.vmcontrol.ws.common.filters;

import com.ibm.vmcontrol.ui.activator.Activator;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.common.resources.ManageableElement;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Filters on a ManageableElement's description with a like pattern.
 *
 */
public class ByDescriptionFilter implements Filter<ManageableElement> {
    private final Logger logger = Activator.getLogger();
    
    private String description;
    
    private LikeTextFilter likeTextFilter;    
    
    private Locale locale;

    /**
     * Constructor for the ByDescriptionFilter.
     */
    public ByDescriptionFilter(String description, Locale locale){
        this.description = description;        
        this.locale = locale;        
        // The pattern is compiled once here and reused for every candidate.
        this.likeTextFilter = new LikeTextFilter(description, locale);
    }

    /**
     * @param candidate The system to filter.
     * @return true if the system matches the test, false otherwise.
     */
    public boolean filters(ManageableElement candidate) {

        /**
         * If the filter is looking for a null then it should fail.
         */
        if (candidate == null) {
            if (logger.isLoggable(Level.SEVERE)) {
                // The logged message is always built in Locale.US; only the thrown message uses
                // the caller's locale.
                logger.severe(ByDescriptionFilter.class.getName()+com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher.getString("FILTER_NULL", Locale.US, new Object[]{"manageable element"}));
            }
            throw new IllegalArgumentException(LocalizedStringFetcher.getString("FILTER_NULL", locale, true,
                    new Object[]{"manageable element"}));
        }

        String description = candidate.getDescription();

        // Checked here because LikeTextFilter throws on a null string; a missing description is a
        // non-match, not an error.
        if (description != null) {
            return likeTextFilter.filters(candidate.getDescription());
        } else {
            // If description is null, the server can never match the filter.
        	return false;
        }


    }

    /**
	 * For debug output only.
	 * 
	 * @return a description for logging.
	 */
    public String toString() {
        return "description like '"+description+"'";
    }

	static String copyright() {
		return "\n\nLicensed Materials - Property of Example Corp.\nProgram License Number: LICENSE-NUMBER\n(C) Copyright Example Corp. 2009, 2011. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}

}
