package com.ibm.vmcontrol.ws.common.filters;

import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.common.resources.ManageableElement;

import java.util.Locale;

/**
 * Filters on a ManageableElement's name with a like pattern.
 *
 */
public class ByNameFilter implements Filter<ManageableElement> {
    
    private String name;
    
    private LikeTextFilter likeTextFilter;    
    
    private Locale locale;

    /**
     * Constructor.
     */
    public ByNameFilter(String name, Locale locale){
        this.name = name;        
        this.locale = locale;        
        this.likeTextFilter = new LikeTextFilter(name, locale);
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
            // Unlike the other element filters, this one throws without logging first.
            throw new IllegalArgumentException(LocalizedStringFetcher.getString("FILTER_NULL", locale, true,
                    new Object[]{"servers"}));
        }

        // A null name is not screened here, so LikeTextFilter rejects it with
        // IllegalArgumentException rather than returning false.
        return likeTextFilter.filters(candidate.getName());

    }

    /**
	 * For debug output only.
	 * 
	 * @return a description for logging.
	 */
    public String toString() {
        return "name like '"+name+"'";
    }

	static String copyright() {
		return "\n\nLicensed Materials - Property of Example Corp.\nProgram License Number: LICENSE-NUMBER\n(C) Copyright Example Corp. 2009, 2011. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}

}
