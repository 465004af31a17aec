/*
 * Adapts the shared import and customization framework to ZMgr virtual appliances.
 * canListVACustomization decides whether an appliance belongs to this resource feature by checking
 * its OVF. getCustomization looks up the appliance, then builds ZMgr deploy attributes for each
 * customization collection from that collection's capability. Every checked failure is turned into
 * a ListCustomizationException. getCustomization stores the caller's locale in ZMgrUtils before
 * any capability is handled, because getOVF reads the locale back from there.
 */
package com.ibm.vmcontrol.rf.zmgr.im;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.im.common.exceptions.DeployException;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.exceptions.IllegalParameter;
import com.ibm.director.im.common.exceptions.ListCustomizationException;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.im.common.interfaces.rf.ListVirtualApplianceCustomizationTool;
import com.ibm.director.im.cr.Utils;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrCapabilityUtils;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrExceptionUtils;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrRCSUtils;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrUtils;

import java.util.List;
import java.util.logging.Level;

import org.dmtf.schemas.ovf.envelope.EnvelopeType;

public class ZMgrListVirtualApplianceCustomizationTool implements
															ListVirtualApplianceCustomizationTool {

	private static final String CLASSNAME = ZMgrListVirtualApplianceCustomizationTool.class.getName();
	
	/**
	 * Returns ZMgrOVF.isZMgr() for the OVF loaded by OID, using the caller's locale. Any
	 * IMException is wrapped, so callers only have to handle ListCustomizationException.
	 */
	public boolean canListVACustomization(Long oid, IMEnvironment env)
			throws IllegalParameter, ListCustomizationException {
				
		final String methodName = "canListVACustomization"; //$NON-NLS-1$
		if (Log.logger.isLoggable(Level.FINER)) Log.logger.entering(CLASSNAME, methodName);		
		
		boolean valid = false;
		
		try {
			ZMgrOVF ovf = new ZMgrOVF(oid, env.getLocale());
			valid = ovf.isZMgr();
			
		} catch (IMException e) {
			throw ZMgrExceptionUtils.convertToListCustomizationException(e);
		}	
		
		if (Log.logger.isLoggable(Level.FINER)) Log.logger.exiting(CLASSNAME, methodName, valid);		
		return valid;
	}

	public List<CustomizationCollection> getCustomization(
			Long virtualApplianceOID, List<CustomizationCollection> custList,
			IMEnvironment env) throws IllegalParameter,
			ListCustomizationException {
		
		final String methodName = "getCustomization"; //$NON-NLS-1$
		if (Log.logger.isLoggable(Level.FINER)) Log.logger.entering(CLASSNAME, methodName);		
		
		// This must come before the loop, because getOVF reads this locale back through
		// ZMgrUtils.getLocale().
		ZMgrUtils.setLocale(env.getLocale());
		
		// get the ResourceInstance associated with the vaOID.	
		ResourceInstance virtualAppliance = null;
		
		try {
			
			// If the appliance is missing, the method fails here, before any collection is
			// touched.
			virtualAppliance = ZMgrRCSUtils.getVirtualAppliance(virtualApplianceOID);
			
		} catch (ResourceNotFoundException rnfe) {
			
			throw ZMgrExceptionUtils.convertToListCustomizationException(rnfe);
		}
		
		Capability capability;
				
		// An empty list is returned unchanged. A VSMException from any entry stops the loop, so
		// earlier entries have already been handled and later ones never are.
		for (CustomizationCollection cust : custList) {
			
			capability = cust.getCapabilities();
			
			try {		
				
				// get the OVF information
				ZMgrOVF ovf = getOVF(capability);				
				
				// create our specific attributes to hold this information.
				ZMgrDeployNewVSAttrs attrs = new ZMgrDeployNewVSAttrs(ovf);		
				
				// set our specific attributes according to this import capability.
				ZMgrCapabilityUtils.initProcessorParms(capability, attrs);
				ZMgrCapabilityUtils.initMemoryParms(capability, attrs);
				ZMgrCapabilityUtils.initMiscParmsForDeployNew(capability, attrs);
				// Disk setup is the only step that needs the appliance looked up above as well as
				// the environment.
				ZMgrCapabilityUtils.initDiskParmsForDeployNew(capability, attrs, virtualAppliance, env);
				ZMgrCapabilityUtils.initNetworkParmsForDeployNew(capability, attrs, env);
				ZMgrCapabilityUtils.initMiscParms(capability, attrs);
				
			} catch (VSMException vsme) {
				
				throw ZMgrExceptionUtils.convertToListCustomizationException(vsme);
			}				
		}
					
		if (Log.logger.isLoggable(Level.FINER)) Log.logger.exiting(CLASSNAME, methodName);		
		// Returns the same list object that was passed in, not a new list.
		return custList;
	}
	
	/**
	 * Pulls the OVF envelope out of the capability and wraps it in a ZMgrOVF. A DeployException
	 * from extraction becomes a ListCustomizationException.
	 */
	private ZMgrOVF getOVF(Capability capability) throws ListCustomizationException {
				
		ZMgrOVF ovf = null;
		
		try {
			
			EnvelopeType envelope = Utils.getEnvelopeFromCapability(capability, ZMgrUtils.getLocale());
			ovf = new ZMgrOVF(envelope, ZMgrUtils.getLocale());
		
		} catch(DeployException de) {
		
			throw ZMgrExceptionUtils.convertToListCustomizationException(de);
		}
		
		return ovf;
	}
}
