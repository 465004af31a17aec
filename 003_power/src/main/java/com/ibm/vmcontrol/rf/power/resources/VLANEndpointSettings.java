/*
 * Holds the VLAN settings of one endpoint, including default, access and trunked VLANs, the
 * switch, allowed MAC addresses, QoS priority and VSI identifiers. It turns them into a
 * VLANEndpointSettings resource instance and sorts a new instance against an existing one. The
 * SettingID property is the identity here, not Name: compare calls matches on SettingID first and
 * checks the rest only when the IDs are equal.
 */
package com.ibm.vmcontrol.rf.power.resources;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright(
        "\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011, 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class VLANEndpointSettings extends Resource {
    private static final String CLASSNAME = VLANEndpointSettings.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    public String name = null;
    public String[] sourceTokens = null;
    public String displayname = null;
    public String settingid = null;
    public String defaultvlan = null;
    /**
     * This is the only numeric array field; every other value is a string except the token array.
     */
    public Integer[] trunkedvlanlist = null;
    public String accessvlan = null;
    public String switchid = null;
    public String allowedOSMACAddrList = null;
    public String qosPriority = null;
    
    public String vsiManagerID = null;
    public String vsiTypeID = null;
    public String vsiTypeVersion = null;

    
    /**
     * Reads the fields at call time and passes the name field as the instance name. Required
     * entries go through setRequiredProperty and the optional allowed-MAC, QoS and VSI entries
     * through setProperty.
     */
    public ResourceInstance createVLANEndpointSettings() throws ResourceCollectionException {

    	final String METHODNAME = "createVLANEndpointSettings";

    	if (logger.isLoggable(Level.FINER))
    	{
    		logger.entering(CLASSNAME, METHODNAME);
    	}

    	ArrayList<Property> props = new ArrayList<Property>();



    	props.add(setRequiredProperty("Name", name, null, 1));
    	props.add(setRequiredProperty("DisplayName", displayname, null, 1));
    	props.add(setRequiredProperty("SettingID", settingid, null, 1));
    	props.add(setRequiredProperty("DefaultVLAN", defaultvlan, null, 1));
    	// TrunkedVLANList is added only when the array is non-null and has at least one element. A
    	// null or empty array therefore produces no property at all, rather than an empty one.
    	// When present, it is passed with 21 as the last argument.
    	if (trunkedvlanlist != null && trunkedvlanlist.length > 0) {
    		props.add(setRequiredProperty("TrunkedVLANList", trunkedvlanlist, null, 21));
    	}
    	props.add(setRequiredProperty("AccessVLAN", accessvlan, null, 1));
    	props.add(setRequiredProperty("SwitchIdentifier", switchid, null, 1));	
    	props.add(setProperty("SourceTokens", sourceTokens, null, 20));

    	props.add(setProperty("AllowedOSMACAddrList", allowedOSMACAddrList, null, 1));
    	props.add(setProperty("QoSPriority", qosPriority, null, 1));
    	
    	// The three VSI values are optional and independent: each is passed on its own whether or
    	// not the others are set.
    	props.add(setProperty("VSIManagerID", vsiManagerID, null, 1));
    	props.add(setProperty("VSITypeID", vsiTypeID, null, 1));
    	props.add(setProperty("VSITypeVersion", vsiTypeVersion, null, 1));
    	

    	if (logger.isLoggable(Level.FINER))
    	{
    		logger.exiting(CLASSNAME, METHODNAME, props);
    	}

    	return createInstance(name, "VLANEndpointSettings", props);

    }

	/**
	 * Returns NOMATCH when the SettingID properties differ. Otherwise it tests thirteen properties
	 * in order, SettingID again among them, and stops at the first one compareProperty reports as
	 * different, giving CHANGED. TrunkedVLANList is compared even though
	 * createVLANEndpointSettings may omit it, so the result for that entry depends on how
	 * compareProperty treats a property missing from one or both sides.
	 */
	public static com.ibm.vmcontrol.rf.power.resources.Resource.Compare compare(ResourceInstance newRI, ResourceInstance existingRI)
    throws VSMException {

         final String METHODNAME = "compare";

         if (logger.isLoggable(Level.FINER))
         {
          logger.entering(CLASSNAME, METHODNAME);
         }

    	Compare result = null;

    	if (matches(newRI,existingRI)) {

        	if (compareProperty("Name", newRI, existingRI) &&
                    compareProperty("DisplayName", newRI, existingRI) &&
                    compareProperty("SourceTokens", newRI, existingRI) &&
                    compareProperty("SettingID", newRI, existingRI) &&
        	        compareProperty("DefaultVLAN", newRI, existingRI) &&
                    compareProperty("TrunkedVLANList", newRI, existingRI) &&
                    compareProperty("AccessVLAN", newRI, existingRI) &&
                    compareProperty("SwitchIdentifier", newRI, existingRI) &&
                    compareProperty("AllowedOSMACAddrList", newRI, existingRI) &&
                    compareProperty("QoSPriority", newRI, existingRI) &&
                    compareProperty("VSIManagerID", newRI, existingRI) &&
                    compareProperty("VSITypeID", newRI, existingRI) &&
                    compareProperty("VSITypeVersion", newRI, existingRI)) {
        			result = Compare.UNCHANGED;

        	}
        	else {
        		result = Compare.CHANGED;
        	}
        }
        else {
            result = Compare.NOMATCH;
        }
     	 if (logger.isLoggable(Level.FINER))
         {
          logger.exiting(CLASSNAME, METHODNAME,result);
         }
        return result;

	}

    /**
     * Compares only the SettingID properties with equals, so two instances with different names
     * but the same SettingID count as the same settings.
     */
    static public boolean matches(ResourceInstance newRI, ResourceInstance existingRI) throws VSMException {
    	boolean matches = false;

    	if (newRI.getProperty("SettingID").equals(existingRI.getProperty("SettingID"))) {
    		matches = true;
    	}
        return matches;
    }

}
