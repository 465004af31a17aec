package com.ibm.vmcontrol.ws.common.filters;

import com.ibm.vmcontrol.ui.activator.Activator;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.common.resources.ManageableElement;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Filters on an entity's property.
 *
 */
public class ByPropertyFilter implements Filter<ManageableElement> {
    private final Logger logger = Activator.getLogger();
    
    private String name;    
    private String value;
    
    private Locale locale;

    /**
     * Constructor for the ByPropertyFilter.
     * @param propertyName The name of the property to filter on.
     * @param propertyValue The value of the property to filter on.
     * @param locale The locale to use for any messages.
     */
    public ByPropertyFilter(String propertyName, String propertyValue, Locale locale){
        this.name  = propertyName;
        this.value = propertyValue;
        
        this.locale = locale;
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
                // The logged message is always in Locale.US, while the thrown message uses the
                // caller's locale.
                logger.severe(ByPropertyFilter.class.getName()+com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher.getString("FILTER_NULL", Locale.US, new Object[]{"servers"}));
            }
            throw new IllegalArgumentException(LocalizedStringFetcher.getString("FILTER_NULL", locale, true,
                    new Object[]{"servers"}));
        }

        // This local shadows the field; this.value is the value the filter expects.
        String value = candidate.getPropertyValue( name );

        // A property the candidate does not have is a non-match, not an error.
        if (value == null){
            return false;
        }else{
            // Exact, case-sensitive comparison, not the substring match used by the name and
            // description filters.
            return this.value.equals( value );            
        }
    }

    /**
	 * For debug output only.
	 * 
	 * @return a description for logging.
	 */
    public String toString() {
        return "properties["+name+"] = "+value;
    }

	static String copyright() {
		return "\n\nLicensed Materials - Property of Example Corp.\nProgram License Number: LICENSE-NUMBER\n(C) Copyright Example Corp. 2009, 2011. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}

}
