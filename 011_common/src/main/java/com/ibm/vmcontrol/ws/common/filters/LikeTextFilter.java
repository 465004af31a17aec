package com.ibm.vmcontrol.ws.common.filters;

import com.ibm.vmcontrol.ui.activator.Activator;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Filters on a String with a like pattern.
 *
 */
public class LikeTextFilter implements Filter<String> {
    private final Logger logger = Activator.getLogger();
    
    protected Pattern criteriaPattern;
    
    private String textCriteria;
    
    private Locale locale;

    /**
     * Constructor.
     * @param textCriteria A string to match against with a like behaviour.
     * @param locale The locale to use for any messages.
     */
    public LikeTextFilter(String textCriteria, Locale locale){
        this.textCriteria = textCriteria;        
        this.locale = locale;
    
        // Pattern.quote makes the criteria literal, so "a.b" matches only a real dot. The
        // surrounding ".*" turns matches() into a contains test, and DOTALL lets it span line
        // breaks. An empty criteria matches any non-null string, while a null criteria fails in
        // Pattern.quote.
        this.criteriaPattern = Pattern.compile(".*"+Pattern.quote(textCriteria)+".*", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    }

    /**
     * @param value The string to filter.
     * @return true if the string matches the test, false otherwise.
     */
    public boolean filters(String value) {

        // Null values throw rather than return false, so callers that allow missing text must
        // check first.
        if (value == null) {
            if (logger.isLoggable(Level.SEVERE)) {
                logger.severe(LikeTextFilter.class.getName()+com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher.getString("COMPARE_STRING_NULL", Locale.US, new Object[]{textCriteria}));
            }
            throw new IllegalArgumentException(LocalizedStringFetcher.getString("COMPARE_STRING_NULL", locale, true, 
                    new Object[]{textCriteria}));
        }
        
        Matcher matcher = criteriaPattern.matcher(value);

        // matches() must cover the whole string, which the ".*" on both ends provides.
        return matcher.matches();
    }

	static String copyright() {
		return "\n\nLicensed Materials - Property of Example Corp.\nProgram License Number: LICENSE-NUMBER\n(C) Copyright Example Corp. 2009, 2011. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}

}
