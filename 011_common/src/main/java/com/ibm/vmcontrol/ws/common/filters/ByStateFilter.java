package com.ibm.vmcontrol.ws.common.filters;

import com.ibm.vmcontrol.ui.activator.Activator;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.common.resources.StatefulManageableElement;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Filters on a StatefulManageableElement's state identifier or state name.
 *
 */
public class ByStateFilter implements Filter<StatefulManageableElement> {
    private final Logger logger = Activator.getLogger();
    
    /**
     * Integer so that null can mark the name constructor; exactly one of stateId and name is set.
     */
    private Integer stateId;

    private String name;
    
    private LikeTextFilter likeTextFilter;
    
    private Locale locale;

    /**
     * Constructor.
     * @param state The System State ID to filter on.
     * @param locale Locale to use for any messages.
     */
    public ByStateFilter(int state, Locale locale){
        // Leaves name and likeTextFilter null, so filters compares by id.
        this.stateId = state;        
        this.locale = locale;        
    }

    /**
     * Constructor.
     * @param state The name of the system state to filter on.
     * @param locale Locale to use for any messages.
     */
    public ByStateFilter(String state, Locale locale){
        this.name = state;        
        this.locale = locale;
        // Leaves stateId null, which selects the like match on the state name.
        this.likeTextFilter = new LikeTextFilter(state, locale);
    }

    /**
     * @param candidate The system to filter.
     * @return true if the system matches the test, false otherwise.
     */
    public boolean filters(StatefulManageableElement candidate) {

        /**
         * If the filter is looking for a null then it should fail.
         */
        if (candidate == null) {
            if (logger.isLoggable(Level.SEVERE)) {
                logger.severe(ByStateFilter.class.getName()+com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher.getString("FILTER_NULL", Locale.US, new Object[]{"servers"}));
            }
            throw new IllegalArgumentException(LocalizedStringFetcher.getString("FILTER_NULL", locale, true,
                    new Object[]{"servers"}));
        }

        // A missing state is an error here, whereas a missing description or property only yields
        // false in the other filters.
        if (candidate.getState() == null){
            if (logger.isLoggable(Level.SEVERE)) {
                logger.severe(ByStateFilter.class.getName()+LocalizedStringFetcher.getString("SYSTEM_STATE_NULL", Locale.US));
            }
            throw new IllegalArgumentException(LocalizedStringFetcher.getString("SYSTEM_STATE_NULL", locale, true));
        }else{
            if (stateId != null){
                return (stateId == candidate.getState().getStateId());
            }else{            	
                // Case-insensitive substring match, e.g. "run" matches a state named "Running".
                return likeTextFilter.filters( candidate.getState().getStateName());
            }
        }
    }

    /**
	 * For debug output only.
	 * 
	 * @return a description for logging.
	 */
    public String toString() {
        // Shows the name when built from a string, otherwise the numeric id.
        return "(state = "+(name == null ? stateId : name)+")";
    }

	static String copyright() {
		return "\n\nLicensed Materials - Property of Example Corp.\nProgram License Number: LICENSE-NUMBER\n(C) Copyright Example Corp. 2009, 2011. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}

}
