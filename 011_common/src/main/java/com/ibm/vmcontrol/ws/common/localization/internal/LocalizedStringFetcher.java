package com.ibm.vmcontrol.ws.common.localization.internal;

import com.ibm.vmcontrol.ws.common.core.RequestVersion;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class returns localized strings for REST messages
 * using the message resource bundle.
 */
public class LocalizedStringFetcher 
{    
    /* The message resource bundle to use */
    private static final String RESOURCE_BUNDLE = "com.ibm.vmcontrol.ws.common.localization.internal.Messages"; //$NON-NLS-1$

    /**
     * This function returns the bundle used by
     * LocalizedStringFetcher.
     * 
     * @return the resource bundle as a String.
     */
    public static String getBundle(){
    	return RESOURCE_BUNDLE;
    }

    /**
     * This function returns a localized string
     * from the message resource bundle using the default
     * locale.
     *
     * @param key the key to the message string
     * @return the message
     */
    public static String getString(String key) 
    {
        // This resolves to the (String, Locale) overload, not the varargs ones, so no
        // MessageFormat pass is made.
        return getString(key,Locale.getDefault());
    }

    /**
     * This function returns a localized string
     * from the message resource bundle using the default
     * locale
     *
     * @param key the key to the message string.  The
     *        String may contain arguments  
     * @param params the list of arguments in the given
     *        string
     * @return the message
     */
    public static String getString(String key, Object... params) 
    {
        return getString(key,Locale.getDefault(),params);
    }

    /**
     * This function returns a localized string
     * from the message resource bundle using the
     * given locale
     *
     * @param key the key to the message string
     * @param loc the locale to use
     * @return the message
     */
    public static String getString(String key, Locale loc) 
    {
       return getString(key, loc, false);
    }

    /**
     * This function returns a localized string
     * from the message resource bundle using the
     * given locale
     *
     * @param key the key to the message string
     * @param loc the locale to use
     * @param jsonFormat whether to wrap the message in a JSON error object
     * @return the message
     */
    public static String getString(String key, Locale loc, boolean jsonFormat) 
    {
        try
        {
            // A missing bundle or key gives null rather than an exception, so callers may receive
            // null.
            String localizedString = ResourceBundle.getBundle(RESOURCE_BUNDLE,loc).getString(key);
            // The JSON form is used only when the caller asks for it and the request version is at
            // least 6.3.0.0. Otherwise the plain text is returned.
            if (jsonFormat && RequestVersion.isGreaterOrEqual("6.3.0.0")) //$NON-NLS-1$
            {
                return getJsonErrorMessage(localizedString);
            }
            else
            {
                return localizedString;
            }
        }
        catch(MissingResourceException e)
        {
            return null;
        }
    }

    /**
     * This function returns a localized string
     * from the message resource bundle using the
     * given locale
     *
     * @param key the key to the message string.  The
     *        String may contain arguments  
     * @param loc the locale to use
     * @param params the list of arguments in the given
     *        string
     * @return the message
     */
    public static String getString(
            String key, Locale loc, Object... params) 
   {
       return getString(key, loc, false, params);
   }
    
    /**
     * The pattern is formatted with MessageFormat; for example, "Found {0} items" with params {5}
     * gives "Found 5 items". A malformed pattern or argument makes MessageFormat throw
     * IllegalArgumentException, and this method then returns null.
     */
    public static String getString(
            String key, Locale loc, boolean jsonFormat, Object... params) {
        
        String message;
        ResourceBundle bundle;
        try {       
            bundle = ResourceBundle.getBundle(RESOURCE_BUNDLE,loc);
            message = bundle.getString(key);
            MessageFormat form = new MessageFormat(message);
            if (jsonFormat && RequestVersion.isGreaterOrEqual("6.3.0.0")) //$NON-NLS-1$
            {
                return getJsonErrorMessage(form.format(params));
            }
            else
            {
                return form.format(params);
            }
        }
        catch(MissingResourceException e) {
            return null;
        }
        catch (IllegalArgumentException e)
        {
            // message could be badly formatted. Ignore it. 
            return null;
        }
    }
    
    private static String getJsonErrorMessage(String localizedMessage)
    {
        // MessageID stays empty unless the text starts with "DNZEMW". In that case the ID is the
        // text up to the first space, so "DNZEMW1E Bad value" gives "DNZEMW1E".
        String messageID = "";
        if (localizedMessage.startsWith("DNZEMW"))
        {
            messageID = localizedMessage.substring(0, localizedMessage.indexOf(" "));
        }
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("MessageID", messageID);
            jsonObject.put("MessageText", localizedMessage);
        }
        catch (JSONException e)
        {
            // If building the JSON fails, the plain localized text is returned instead.
            return localizedMessage;
        }
        return jsonObject.toString();
    }

    static String copyright()
    {
        return "\n\nLicensed Materials - Property of Example Corp\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Corp. 2009, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$
    }
    
}
