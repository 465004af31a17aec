package com.ibm.vmcontrol.rf.power.utilities;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

/*
 * Loads messages from the Power MRI resource bundle and logs the
 * messages that can't be found.
 */
@Copyright(
        value = "\n\nLicensed Materials - Property of IBM\n\n" +
        "(C) Copyright IBM Corp. 2011, 2013 All Rights Reserved.\n\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\n" +
        "IBM Corp.\n\n\n"
)

public class MessageUtils
{
    // the class name
    static String CLASSNAME = MessageUtils.class.getName();
    
    private static final CommonLogger logger = new CommonLogger( Logger.getLogger(CLASSNAME), "Power" );

    // file scoped global variables
    private final static String VMC_POWER_MRI_CLASS_NAME = "com.ibm.vmcontrol.rf.power.PowerMRI";
    private final static String VMC_POWER_MSG_PREFIX = "DNZVMP";   //Power message prefix
    
    /**
     * Gets the message for the msgID param in the current thread locale
     * from the PowerMRI resource bundle, or dftMsg if it can't be loaded.
     * 
     * @param msgID
     * @param subs
     * @param dftMsg
     * @return
     */
    public static String loadMessage(String msgID, Object[] subs, String dftMsg)
    {    
        // Unlike LogUtils.loadMessage, the fallback here is dftMsg alone, without the id, and subs
        // are never applied to it.
        String rtnString = dftMsg;
        java.util.Locale locale = LogUtils.getLocale();

        if( locale == null ) 
        {
            logger.warning("thread locale is null, using server default locale");
            locale = Locale.getDefault();
        } 

        if (null == locale)
        {
            logger.warning("Unable to load message, locale is STILL null: " + msgID);
            return rtnString;
        }
        
        try
        {
            ResourceBundle bnd = ResourceBundle.getBundle(VMC_POWER_MRI_CLASS_NAME, locale);
            
            if (bnd != null)
            {
                // A missing key throws, and the catch then returns dftMsg. If formatting throws,
                // the raw bundle text already stored here is returned instead.
                rtnString = bnd.getString(msgID);
                if (subs != null && subs.length != 0)
                {
                    rtnString = MessageFormat.format(rtnString, subs);
                }
            }
            else 
            {
                logger.warning("ResourceBundle is null.  Unable to load message in locale " + locale.toString() + " for msg: " + msgID);
            }
            
        } 
        catch (Exception mre)
        {
            // Both the exception and a one-line warning are logged, so one failure gives two
            // entries.
            logger.throwing(CLASSNAME, "loadMessage", mre);
            logger.logp(Level.WARNING, CLASSNAME, "loadMessage", "Unable to load message in locale " + locale.toString() + " for msg " + msgID + ".  Error is: " + mre.getLocalizedMessage());
        } 
        
        return rtnString;
    }
    
    /**
     * Only the prefix is added, so msgID must already carry the severity letter. For example,
     * "016E" becomes "DNZVMP016E".
     */
    public static String loadMessageByNum(String msgID, Object[] subs, String dftMsg)
    {
        String completeMsgID = VMC_POWER_MSG_PREFIX + msgID;
        return loadMessage(completeMsgID, subs, dftMsg);
    }
    
}// end class
