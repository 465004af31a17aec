/*
 * Two static helpers for the power layer. One reads an endpoint's name property and turns every
 * missing piece into a VSMException. The other looks up a localized message in the VMCPowerMRI
 * bundle and falls back to a caller-supplied default text. Both take their locale from
 * Utils.getLocale, so their results depend on what that call returns for the current context.
 */
package com.ibm.vmcontrol.rf.power.common;

import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

public class VMCUtils 
{

public static final String COPYRIGHT = 
    "Licensed Materials - Property of Acme Systems, " +
    "(C) COPYRIGHT 2010 All Rights Reserved. " +
    "US Government Users restricted Rights - Use, Duplication or Disclosure " +
    "restricted by GSA ADP Schedule Contract with Acme Systems.";    
    
    private static String CLASSNAME =  
    	Utils.class.getName();
        
    private static Logger logger = 
        Logger.getLogger(CLASSNAME);
    


	private static final String VMC_POWER_MRI_CLASS_NAME = 
		"com.ibm.vmcontrol.rf.power.VMCPowerMRI";
    
	
	private static final String VMC_POWER_MSG_PREFIX = "DNZVMP";

    /**
     * Returns the endpoint's name property value, read in the locale from Utils.getLocale. It
     * never returns null: a null endpoint, a missing property and a null value each throw a
     * VSMException built from message 016, each with its own default text.
     */
    public static final String getProgrammaticMEPName(IManageableEndpoint mep) 
	    throws VSMException
	{		            
		String rtn = null;
		if (mep != null) 
		{
			Property nameProp = mep.getProperty(Constants.PROP_NAME_NAME, 
					Utils.getLocale());
			if (nameProp != null) 
			{
				String name = nameProp.getValue();
				if (name != null) 
				{
					rtn = name;
				}
				else
				{
					throw new VSMException(LogUtils.pMsgE("016", null, 
							"Name value is null for:"+mep.toString(), 
							CLASSNAME, "getProgrammaticMEPName"));	
				}
			}
			else
			{
				throw new VSMException(LogUtils.pMsgE("016", null, 
						"Name prop is null for:"+mep.toString(), 
						CLASSNAME, "getProgrammaticMEPName"));	
			}
		}
		else
		{
			throw new VSMException(LogUtils.pMsgE("016", null, 
					"MEP is null", 
					CLASSNAME, "getProgrammaticMEPName"));
				
		}   
		return rtn;
	}
	
	
    /**
     * Returns dftMsg unless the bundle lookup succeeds, so callers always get some text; any
     * exception in the lookup is logged at WARNING and swallowed.
     */
    public static String loadMessage(String msgID,
    		Object [] subs,
    		String dftMsg)
    {
        String rtnString = dftMsg;
        Locale locale = Utils.getLocale();
        if (locale == null) 
        {
        	logger.warning("thread locale is null, using server default locale");
        	locale = Locale.getDefault();
        }
        
        if (locale != null) 
        {
            try 
            {
                ResourceBundle bnd = 
                    ResourceBundle.getBundle(VMC_POWER_MRI_CLASS_NAME,
                    		locale);
                if (bnd != null) 
                {
                    // Keys carry the fixed prefix, so msgID 016 is looked up as DNZVMP016; a
                    // missing key throws and leaves dftMsg in place.
                    rtnString = bnd.getString(VMC_POWER_MSG_PREFIX+msgID);
                    if (subs != null && subs.length != 0) 
                    {
                        // Formatting runs only when there are substitutions, so a message with no
                        // subs is returned as stored; if format throws, the unformatted bundle
                        // text already assigned is what gets returned.
                        rtnString = MessageFormat.format(rtnString, subs);
                    }
                }
                else
                {
                    logger.warning(
                        "ResourceBundle is null.  Unable to load message " +
                    	"in locale " + locale.toString() +
                    	" for msg: " + msgID);
                }
            } 
            catch (Exception mre) 
            {
            	logger.throwing(CLASSNAME, "loadMessage", mre);
                logger.logp(Level.WARNING, 
                		CLASSNAME, "loadMessage",
                		"Unable to load message in locale " + 
                			locale.toString() +
                			" for msg " + msgID + 
                			".  Error is: " + mre.getLocalizedMessage());
            }
        }
        else
        {
            logger.warning("Unable to load message, locale is STILL null: " + msgID);
        }
        return rtnString;        
    }    

}
