package com.ibm.vmcontrol.rf.powericp;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Hands out one cached instance per locale, each holding that locale's bundle.
 */
public class MessageUtil {
	
	static String copyright() {
		 return ("\n\nLicensed Materials - Property of Acme Systems\n"
				+"Program License Number: L-LHIH-7RRKU8\n"
			    +"(C) Copyright Acme Systems 2010, 2012. All Rights Reserved.\n"
			    +"US Government Users Restricted Rights - Use, duplication or\n"
			    +"disclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n");
		 }

	private static final String MY_BUNDLE_NAME = "com.ibm.director.im.rf.phyp.nl1.PhypBundleMRI";

    private ResourceBundle bundle = null;
    /**
     * Entries are never removed, so each distinct locale keeps its instance for the life of the
     * class.
     */
    private static HashMap<Locale, MessageUtil> localeToUtil =
    	new HashMap<Locale, MessageUtil>();
    private Locale locale = null;
    
    /**
     * Gets the MessageUtil object for the given <i>locale</i>.
     * @param locale
     * @return
     */
    public static synchronized MessageUtil getInstance(Locale locale) {
    	// A null locale is replaced by the JVM default, so it shares the cache entry of that
    	// locale.
    	if ( locale == null )
    		locale = Locale.getDefault();
    	MessageUtil util = localeToUtil.get(locale);
    	if ( util == null ) {
    		util = new MessageUtil(locale);
    		localeToUtil.put(locale, util);
    	}
    	return util;
    }
    
    private MessageUtil(Locale locale) {
    	// getBundle throws MissingResourceException if no bundle is found, in which case nothing
    	// is cached.
    	bundle = ResourceBundle.getBundle(MY_BUNDLE_NAME, locale);
    	this.locale = locale;
    }
    
    public Locale getLocale() {
    	return locale;
    }
    
    /**
     * Gets the translated message for the message key
     * and optionally substitutes it with the <i>vars</i> values.
     * @param msgKey
     * @param vars
     * @return
     */
    public String getMessage(String msgKey, String... vars) {
    	String msg = "";
    	if ( (msgKey != null) && (msgKey.length() != 0) ) {
    		// An unknown key makes getString throw MissingResourceException. A null or empty key
    		// yields "".
    		msg = bundle.getString(msgKey);
    	}
    	if ( (vars != null) && (vars.length > 0) ) {
    		// Runs only when vars are given. MessageFormat then treats single quotes in the text
    		// as quoting, so translated text must double them.
    		msg = MessageFormat.format(msg,(Object[])vars);
    	}
    	return msg;
    }
    
    /**
     * Get the translated message for this message key
     * @param msgKey
     * @return the message
     */
    public String getMessage(String msgKey) {
    	// A call with a key alone resolves to this overload, so {0}-style placeholders and quotes
    	// are returned literally.
    	String msg = "";
    	if ( (msgKey != null) && (msgKey.length() != 0) ) {
    		msg = bundle.getString(msgKey);
    	}
    	return msg;
    }

}
