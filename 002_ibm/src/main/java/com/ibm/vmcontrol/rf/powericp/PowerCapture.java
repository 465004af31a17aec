package com.ibm.vmcontrol.rf.powericp;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.dcm.ServerResource;
import com.ibm.director.im.common.exceptions.CaptureException;
import com.ibm.director.im.common.exceptions.CaptureWarningException;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.exceptions.IllegalParameter;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.management.relation.RelationNotFoundException;

/**
 * Base class for capture customization. Subclasses can override isCaptureDiskTableSupported,
 * additionalCaptureCustomizationValidation and getAdditionalCaptureValidateWarningMessages.
 */
public abstract class PowerCapture implements CommonCodeExtender
{
	
	static String copyright() {
		 return ("\n\nLicensed Materials - Property of Acme Systems\n"
				+"Program License Number: L-LHIH-7RRKU8\n"
			    +"(C) Copyright Acme Systems 2010, 2012. All Rights Reserved.\n"
			    +"US Government Users Restricted Rights - Use, duplication or\n"
			    +"disclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n");
		 }
	
    /**
     * Steps in order: resolve the server, validate it, get vnet parameters, find the host, list
     * disks, run extra validation, then build the capability. Only cust's capabilities are read,
     * and a new collection is returned.
     */
    protected CustomizationCollection getCustomization(Long serverOID, Long repositoryOID,
                                                       CustomizationCollection cust, IMEnvironment env)
	    throws IllegalParameter, CaptureException,IMException
	{
		ResourceInstance server = null;
		String serverName = null;
		try
		{
			// A missing server surfaces as a CaptureException naming the OID, before any
			// validation runs.
			server = ServerResource.getServerSpecial( serverOID );
			serverName = ResourceManager.getProperty( server, "DisplayName" );
		}
		catch (ResourceNotFoundException e1)
		{
			MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
			String msg = msgUtil.getMessage("ERROR_NO_SERVER_FOR_OS",String.valueOf(serverOID));
			throw new CaptureException( msg);
		}
		// Check that server is not a platform manager
		Utils.validatePlatformManager(serverOID, env);
	
		// Check that server is not an All Resources set
		Utils.validateServerIsNotAllResources( server, env.getLocale(), Utils.ActionType.CAPTURE_SYSTEM);
	
		// The OID is read back from the resolved resource, not taken from the serverOID argument.
		String serverOIDString = String.valueOf(ServerResource.getOid(server));
		PowerRFAdapter adapter = CommonCodeFactory.getPowerRFAdapter(getImplementationType());
		ParameterSelectionList vnetParams = adapter.getCaptureVnetParameter(serverOIDString, env.getLocale());
	
		if(Logger.isDebugLoggable())
		{
			Logger.debug("CaptureImageToolImpl.getCustomization: vnetParams = " + vnetParams.toString());
		}
		IManageableEndpoint hostMEP = null;
		List<String> vnetDescriptions = null;
	
		try
		{
			// Lookup failures here are logged only when debug logging is on. The hostMEP null
			// check below then reports them.
			IManageableEndpoint serverMEP = ResourceManager.getManageableEndpoint(server);
			hostMEP = LPARUtils.getHostMEP(serverMEP);
			String hostName = hostMEP.getProperty("DisplayName", env.getLocale()).getDisplayValue();
			// If this call throws after hostMEP is set, capture continues with vnetDescriptions
			// null.
			vnetDescriptions = adapter.getDefaultVnetDescriptions(serverName, hostName, vnetParams, env);
		}
		catch (ResourceNotFoundException e)
		{
			if(Logger.isDebugLoggable())
			{
				Logger.severe("CaptureImageToolImpl.getCustomization: caught ResourceNotFoundException: " + e.getMessage());
			}
		}
		catch (RelationNotFoundException e)
		{
			if(Logger.isDebugLoggable())
			{
				Logger.severe("CaptureImageToolImpl.getCustomization: caught RelationNotFoundException: " + e.getMessage());
			}
		}
	
		// Covers both caught exceptions and getHostMEP returning null.
		if (hostMEP==null)
		{
			MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
			String msg = msgUtil.getMessage("ERROR_NO_HOST", serverName);
			throw new CaptureException(msg);
		}
	
		List<CaptureDiskInfo> diskList = null;
		// When the table is not supported, diskList stays null, and both the validation hook and
		// the builder receive null.
		if ( isCaptureDiskTableSupported() ) {
			if ( Logger.isDebugLoggable() ) {
				Logger.debug("------ This RF "+getImplementationType().toString()
						+" is supporting capture disk table so get list of VS disks.");
			}
			diskList = adapter.getCaptureDisks(serverOIDString, serverName, env);
		} else {
			if ( Logger.isDebugLoggable() ) {
				Logger.debug("------ This RF "+getImplementationType().toString()
						+" does not support capture disk table. Don't get list of VS disks.");
			}			
		}
		
		// Runs before any capability is built, so an exception here stops the customization with
		// nothing returned.
		additionalCaptureCustomizationValidation(server,repositoryOID,diskList,env);
	
		CustomizationCollection coll = new CustomizationCollection();
	
		CapabilitiesBuilder capabilitiesBuilder = CommonCodeFactory.getCapabilitiesBuilder(getImplementationType());
		Capability capability = capabilitiesBuilder.getCapabilitiesForCapture(cust.getCapabilities(),
				server,
				vnetParams, vnetDescriptions, diskList, env);
		coll.setCapabilities(capability);
		
	    Logger.exiting();
	    return coll;
	}
    
    /**
     * Return true to have the RF's getCustomization(...) populate the
     * Capture disk table Capability.  If not supported, then don't populate the
     * table.  Defaults to true.
     * @return boolean
     */
    protected boolean isCaptureDiskTableSupported() {
    	return true;
    }
    
    /**
     * Give a chance to do additional validation during
     * customization template capability builder phase.
     * Throwing an exception cancels this customization.
     * </br></br>
     * Default does nothing.  Override if more RF specific validation
     * is needed.
     * 
     * @param server
     * @param repositoryOID
     * @param diskList
     * @param env
     * @throws CaptureException
     * @throws IllegalParameter
     */
    protected void additionalCaptureCustomizationValidation(ResourceInstance server, Long repositoryOID, List<CaptureDiskInfo> diskList,
    		IMEnvironment env)
    throws CaptureException, IllegalParameter {
    	// default does nothing
    }
    
    /**
	 * Throws the CaptureWarningExceptions, if any.
	 * The method gets a list of warning messages and adds a CaptureWarningException
	 * for each message.  Once the exception chain is built it is then thrown.
	 * @param applianceName
	 * @param applianceDescription
	 * @param serverOID
	 * @param repositoryOID
	 * @param cust
	 * @param env
	 * @throws CaptureException
	 * @throws CaptureWarningException
	 */
	protected void throwCaptureValidateWarningExceptions(String applianceName, String applianceDescription, Long serverOID,
			Long repositoryOID, CustomizationCollection cust, IMEnvironment env) throws CaptureException, CaptureWarningException {

		if ( Logger.isEnterExitLoggable() )
			Logger.entering(new Object[] {applianceName,applianceDescription,serverOID,repositoryOID});

		List<String> messages = getAdditionalCaptureValidateWarningMessages(applianceName, applianceDescription, serverOID,
				repositoryOID, cust, env);
		// A null result means there were no messages, and the method returns normally.
		CaptureWarningException warning = buildCaptureWarningExceptionChain(messages);
		if ( warning != null ) {
			throw warning;
		}
	}
	
	/**
	 * Gets the capture validate warning messages.
	 * Default returns an empty list.<br/><br/>
	 * Override if necessary.
	 * @param applianceName
	 * @param applianceDescription
	 * @param serverOID
	 * @param repositoryOID
	 * @param cust
	 * @param env
	 * @return
	 * @throws CaptureException
	 */
	protected List<String> getAdditionalCaptureValidateWarningMessages(String applianceName, String applianceDescription, Long serverOID,
			Long repositoryOID, CustomizationCollection cust, IMEnvironment env)
	throws CaptureException {
		// A new list each call, so overrides may add to it.
		return new ArrayList<String>();
	}
	
	/**
	 * Each exception is constructed with the previous one as second argument, so the last message
	 * is outermost. For ["a","b","c"], "c" is built with "b", which is built with "a". A null or
	 * empty list returns null.
	 */
	private CaptureWarningException buildCaptureWarningExceptionChain(List<String> messages) {
		CaptureWarningException warning = null;

		if ( (messages == null) || (messages.size() == 0) )
			return warning;
		
		CaptureWarningException outerWarning = null;
		Iterator<String> iter = messages.iterator();
		while ( iter.hasNext() ) {
			String msg = iter.next();
			if ( outerWarning == null )
				outerWarning = new CaptureWarningException(msg);
			else
				outerWarning = new CaptureWarningException(msg, outerWarning);
		}

		return outerWarning;
	}

}
