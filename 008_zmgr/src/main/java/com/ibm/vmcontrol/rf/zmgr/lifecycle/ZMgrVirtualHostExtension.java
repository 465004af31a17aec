package com.ibm.vmcontrol.rf.zmgr.lifecycle;

import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_VirtualServer;
import com.ibm.director.systemz.zmgr.zmodel.zMgrCollection;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.services.extensions.IVirtualHost;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrCapabilityUtils;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrExceptionUtils;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrNetworkAttributes;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrRCSUtils;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrServices;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrStorageAttributes;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrStringFetcher;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrURMWorkloadBean;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrUtils;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrZModelUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;

/**
 * Implementation of the IVirtualHost interface to create a z/VM virtual server
 * on the parent server platform.
 */

@Copyright("\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class ZMgrVirtualHostExtension implements IVirtualHost {

	// Name of this class for logging purposes
	static private final String CLASSNAME = ZMgrVirtualHostExtension.class.getName();

	/**
	 * Returns a unique identifier for this extension (not localized).
	 */
	public String getId() {
		String methodName = "getId";
		if(Log.logger.isLoggable(Level.FINER)) 
			Log.logger.entering(CLASSNAME,methodName);

		// The fully qualified class name is the id, so moving or renaming the class changes it.
		return CLASSNAME;

	}

	/**
	 * Create a new virtual server on the specified IManageableElement.
	 *
	 * @param hostOID oid of host IManageableElement where the virtual server is to be created on.
	 * @param systemSettings the system settings of the virtual server.
	 * @param resourceAllocations the resources to allocate to the virtual server.
	 * @param context contains information about the task.
	 * @param locale the locale to use when reporting messages.
	 * @return OID of the newly created virtual server
	 * @throws VSMException if unable to create the virtual server.
	 */
	public long createVS(long hostOID, 
			ResourceInstance systemSettings, 
			ResourceList resourceAllocations, 
			IActivationContext context, 
			Locale locale) 
	throws VSMException {

		String methodName = "createVS";
		if(Log.logger.isLoggable(Level.FINER)) 
			Log.logger.entering(CLASSNAME,methodName);

		IManageableElement hostME = ZMgrServices.getMEService().getByID(hostOID);

		ibmz_VirtualServer vs = (ibmz_VirtualServer) ibmz_VirtualServer.GetNewForCreateOrUpdate(ibmz_VirtualServer.class);
		List<ZMgrNetworkAttributes> networks = new ArrayList<ZMgrNetworkAttributes>();
		// TreeMap keeps disks in ascending key order, so keys 2, 0, 1 are passed on as 0, 1, 2.
		Map<Long, ZMgrStorageAttributes> disks = new TreeMap<Long, ZMgrStorageAttributes>();
		
		// Collects the workload settings specified by the user when the virtual server is created
		ZMgrURMWorkloadBean urmWorkloadBean = new ZMgrURMWorkloadBean(null);

		// Set the VSType property in the VS object..
		try {
			// Any failure in this lookup, whatever its cause, is reported to the caller as
			// server-not-found.
			ResourceInstance hostRI = ZMgrServices.getRCS().getResource(new ResourceReference(null, hostME.getGUID(), hostME.getResourceType()));
			vs.setVSType(ZMgrRCSUtils.getZModelVSType(hostRI));
		} catch (Exception e) {
			Log.logger.logp(Level.WARNING, CLASSNAME, methodName, "Host resource not found, oid = " + hostME.getObjectID(), e);
			ZMgrUtils.ffdcLog(e, ZMgrZModelUtils.class.getClass(), CLASSNAME, methodName, 85, 1, hostME.getObjectID());
			throw new VSMCapabilityException(ZMgrStringFetcher.getString("ZMGR_SERVER_NOT_FOUND_ERR_MSG", ZMgrUtils.getLocale(), hostME.getObjectID()));
		}

		// Get the user specified options via the ZMgr capabilities and resource allocations.
		try {
			// Fills vs, networks, disks and urmWorkloadBean from the allocations. A VSMException
			// passes through unchanged; anything else is wrapped.
			ZMgrLifecycleUtils.processVSResources(hostME, resourceAllocations, vs, false, networks, disks, urmWorkloadBean, null);
		} catch (VSMException e) {
			ZMgrUtils.ffdcLog(e, ZMgrZModelUtils.class.getClass(), CLASSNAME, methodName, 95, 1);
			throw e;
		} catch (Exception e) {
			ZMgrUtils.ffdcLog(e, ZMgrZModelUtils.class.getClass(), CLASSNAME, methodName, 100, 1);
			throw new VSMException(e);
		}

		// Add the VS to the list of VirtualServers associated to this Server..
		long vsOID = ZMgrZModelUtils.createVS(hostME, vs, disks, networks, urmWorkloadBean.getUrmWorkload(), null, context, locale);

		if(Log.logger.isLoggable(Level.FINER)) 
			Log.logger.exiting(CLASSNAME, methodName);

		return vsOID;

	}

	/**
	 * Obtain the capabilities to create a new virtual server or add or edit an entry in the resource table parameters on the specified IManageableElement.
	 * 
	 * @param oid oid of host endpoint to obtain the capability information.
	 * @param capability the capability for the parameters.
	 * @param locale the locale to use when reporting messages.
	 * @return complete Capability object that describes all parameters for the capability ID.
	 * @throws VSMCapabilityException if the host is not found, the capability ID is unknown or the capabilities cannot be obtained.
	 */
	public Capability getCapabilities(long oid, Capability capability, Locale locale) 
	throws VSMCapabilityException {

		String methodName = "getCapabilities";
		if(Log.logger.isLoggable(Level.FINER)) 
			Log.logger.entering(CLASSNAME,methodName);

		// Stored so helpers that read ZMgrUtils.getLocale(), such as the name description and the
		// collection lookup, use the caller's locale.
		ZMgrUtils.setLocale(locale);
		IManageableEndpoint hostMEP = null;

		try {
            hostMEP = ZMgrUtils.getTargetMEP(oid);
        } catch (Exception e){
            Log.logger.logp(Level.WARNING, CLASSNAME, methodName, "Target MEP not found, oid= " + oid);
            ZMgrUtils.ffdcLog(e, ZMgrZModelUtils.class.getClass(), CLASSNAME, methodName, 120, 1, oid);
            throw new VSMCapabilityException(ZMgrStringFetcher.getString("ZMGR_SERVER_NOT_FOUND_ERR_MSG", locale, oid));
        }

        // Every id not listed below falls to the default branch and fails. Each listed id returns
        // the same capability object, changed in place.
        switch(capability.getId()) {
        case 3:
			// Source parameters for creating a virtual server
			try {
				getCreateVSCapabilitiesSource(hostMEP, capability);
			} catch (Exception e) {
				ZMgrUtils.ffdcLog(e, this, this.getClass().getName(), methodName, 130, 1, oid, capability, locale);
				throw new VSMCapabilityException(ZMgrStringFetcher.getString("ZMGR_GET_CAPABILITIES_UNEXPECTED_ERR_MSG", locale, ZMgrUtils.getDisplayName(hostMEP)));
			}
			break;
		case 4:
			// All parameters for creating a virtual server
			try {
				getCreateVSCapabilitiesAll(hostMEP, capability);
			} catch (VSMCapabilityException vse) {
				Log.logger.logp(Level.WARNING, CLASSNAME, methodName, "Failed to get all capabilities", vse);
				ZMgrUtils.ffdcLog(vse, this, this.getClass().getName(), methodName, 145, 1, oid, capability, locale);
				// Propagate the VSMCapabilityException
				throw vse;
			} catch (Exception e) {
				ZMgrUtils.ffdcLog(e, this, this.getClass().getName(), methodName, 150, 1, oid, capability, locale);
				throw new VSMCapabilityException(ZMgrStringFetcher.getString("ZMGR_GET_CAPABILITIES_UNEXPECTED_ERR_MSG", locale, ZMgrUtils.getDisplayName(hostMEP)));
			}
			break;
		// Accepted but left untouched; the capability is returned as received.
		case 6:
			break;
		case 10:
			// Add a table row
        	try {
				// A network row takes precedence: when parameter 30 is present, the disk checks
				// are never reached. A disk row needs parameter 272 together with either 243 or
				// 27. If none match, no row is added and no error is raised.
				if (capability.getKnownParameter(30) != null) {
					ZMgrCapabilityUtils.addNetworkRow(capability);
				} else if (capability.getKnownParameter(243) != null && capability.getKnownParameter(272) != null ||
						   capability.getKnownParameter(27) != null && capability.getKnownParameter(272) != null) {
					ZMgrCapabilityUtils.addVirtualDiskRow(capability);
				}
					
			} catch (VSMCapabilityException vse) {
				Log.logger.logp(Level.WARNING, CLASSNAME, methodName, "Failed to get add table row capabilities", vse);
				ZMgrUtils.ffdcLog(vse, this, this.getClass().getName(), methodName, 170, 1);
				throw vse;
			} catch (Exception e) {
				ZMgrUtils.ffdcLog(e, this, this.getClass().getName(), methodName, 175, 1, oid, capability, locale);
				throw new VSMCapabilityException(ZMgrStringFetcher.getString("ZMGR_GET_CAPABILITIES_UNEXPECTED_ERR_MSG", locale, ZMgrUtils.getDisplayName(hostMEP)));
			}
			break;
		case 11:
			// Edit a table row
			if (capability.getKnownParameter(272) != null) {
				ZMgrCapabilityUtils.editVirtualDiskRow(capability);
			} else if (capability.getKnownParameter(30) != null) {
				ZMgrCapabilityUtils.editVirtualNetworkRow(capability);
			}
			break;
		case 12:
			// Dependent data
			try {
				// Only the first matching parameter is handled, in the order 248, 272, 38.
				if (capability.getKnownParameter(248) != null) {
					ZMgrCapabilityUtils.addDependentStoragePoolData(capability);
				} else if (capability.getKnownParameter(272) != null) {
					ZMgrCapabilityUtils.addDependentEditDiskData(capability);
				} else if (capability.getKnownParameter(38) != null) {
					ZMgrCapabilityUtils.addDependentEditNetworkData(capability);
				}
			} catch (VSMCapabilityException vse) {
				// Rethrown without an FFDC record, unlike the other cases.
				Log.logger.logp(Level.WARNING, CLASSNAME, methodName, "Failed to get dependent data", vse);
				throw vse;
			} catch (Exception e) {
				ZMgrUtils.ffdcLog(e, this, this.getClass().getName(), methodName, 200, 1, oid, capability, locale);
				throw new VSMCapabilityException(ZMgrStringFetcher.getString("ZMGR_GET_CAPABILITIES_UNEXPECTED_ERR_MSG", locale, ZMgrUtils.getDisplayName(hostMEP)));
			}
			break;
		case 20:
			// Remove a table row
			try {
				// Only disk rows are removed; any other row request returns the capability
				// unchanged.
				if (capability.getKnownParameter(272) != null) {
					ZMgrCapabilityUtils.removeVirtualDiskRow(capability);
				}
			} catch (Exception e) {
				ZMgrUtils.ffdcLog(e, this, this.getClass().getName(), methodName, 185, 1, oid, capability, locale);
				throw new VSMCapabilityException(ZMgrStringFetcher.getString("ZMGR_GET_CAPABILITIES_UNEXPECTED_ERR_MSG", locale, ZMgrUtils.getDisplayName(hostMEP)));
			}
			break;
		default:
			VSMCapabilityException vce = new VSMCapabilityException(ZMgrStringFetcher.getString("ZMGR_GET_CAPABILITIES_UNEXPECTED_ERR_MSG", locale, ZMgrUtils.getDisplayName(hostMEP)));
			ZMgrUtils.ffdcLog(vce, this, this.getClass().getName(), methodName, 210, 1, oid, capability, locale);
			throw vce;
		}

		if(Log.logger.isLoggable(Level.FINER)) 
			Log.logger.exiting(CLASSNAME, methodName);

		return capability;
	}

	/**
	 * Check whether this extension supports creating a virtual server at the specified parent IManageableElement.
	 * 
	 * @param hostOID host machine identifier
	 * @return <code>true</code> if child VS is supported, <code>false</code> otherwise.
	 */
	public boolean isCompatibleTarget(long hostOID) {
		String methodName = "isCompatibleTarget()";

		try {
			// Only a missing resource maps to false; any other exception propagates to the caller.
			ResourceInstance server = ZMgrRCSUtils.getServer(hostOID);
			return ZMgrRCSUtils.isZMgrHostPlatform(server);
		} catch (ResourceNotFoundException rnfe) {
			Log.logger.logp(Level.WARNING, CLASSNAME, methodName, "Host OID not found in RCS: " + hostOID, rnfe);
			return false;
		}
	}

	/**
	 * Returns without error, so the caller sees success although the host is not changed.
	 */
	public void modifyHost(long hostOID, 
			ResourceInstance systemSettings, 
			ResourceList resourceAllocations, 
			IActivationContext context, 
			Locale locale) 
	throws VSMException
	{
		// Not implemented

		return;
	}

	/**
	 * Like the other bulk power operations below, this returns without error and changes no
	 * virtual server.
	 */
	public void powerOffAllVS(long hostOID, 
			IActivationContext context, 
			Locale locale) 
	throws VSMException
	{
		// No operation
		return;
	}

	public void powerOnAllVS(long hostOID, 
			IActivationContext context, 
			Locale locale) 
	throws VSMException
	{
		// No operation
		return;
	}

	public void resumeAllVS(long hostOID, 
			IActivationContext context, 
			Locale locale) 
	throws VSMException
	{
		// No operation
		return;
	}

	public void suspendAllVS(long hostOID, 
			IActivationContext context, 
			Locale locale) 
	throws VSMException
	{
		// No operation
		return;
	}

	private void getCreateVSCapabilitiesSource(IManageableEndpoint hostMEP, Capability capability) {
		String methodName = "getCreateVSCapabilitiesSource";
		if(Log.logger.isLoggable(Level.FINER)) 
			Log.logger.entering(CLASSNAME,methodName);

		String hostName = ZMgrUtils.getDisplayName(hostMEP);
		String hostID = hostMEP.getGUID();
		
		// Get the virtual server name parameter
		ParameterText vsName = (ParameterText)capability.getKnownParameter(15);
		// If the name parameter is absent, the capability is left unchanged. When present, the
		// name must be 1 to 64 characters and is tied to the host as its resource.
		if (vsName != null) {
			vsName.setValidationRequired(true);
			vsName.setMax(64L);
			vsName.setMin(1L);
			vsName.setPropertyName("Name");
			vsName.setPropertyType(1);
			vsName.setResourceId(hostID);
			vsName.setResourceInstanceName(hostName);
			vsName.setResourceInstanceType("Server");
			vsName.setVisibility(Parameter.Visible.ACTIVE);
			vsName.setDescription(ZMgrStringFetcher.getString("ZMGR_VIRTUAL_SERVER_NAME_DESC_LABEL", ZMgrUtils.getLocale()));
		}

		if(Log.logger.isLoggable(Level.FINER)) 
			Log.logger.exiting(CLASSNAME, methodName);
	}

	private void getCreateVSCapabilitiesAll(IManageableEndpoint hostMEP, Capability capability) 
	throws VSMCapabilityException 
	{
		String methodName = "getCreateVSCapabilitiesAll";
		if(Log.logger.isLoggable(Level.FINER)) 
			Log.logger.entering(CLASSNAME,methodName);

		zMgrCollection zMgrC = null;
		Object lock = null;

		try 
		{
			// Checked before the collection is locked, so that a failure here leaves nothing to
			// release in the finally block.
			boolean restOrCLI = ZMgrUtils.isCLIorREST(capability);

			zMgrC = ZMgrZModelUtils.getZMgrCollection(hostMEP, ZMgrUtils.getLocale());
			// The lock is held while the attributes are read and all parameter groups are filled
			// in. The finally block releases it on every exit once the collection has been
			// obtained.
			lock = zMgrC.lockCollection();
			
			// Set all the parameter data
			ZMgrVSAttrsForCreate attrs = new ZMgrVSAttrsForCreate(zMgrC,hostMEP);

			// Set major servers resource properties
			ZMgrCapabilityUtils.initProcessorParms(capability,attrs);
			ZMgrCapabilityUtils.initMemoryParms(capability,attrs);
			ZMgrCapabilityUtils.initDiskParms(capability, attrs);
			ZMgrCapabilityUtils.initNetworkParms(capability, attrs, null);

			if (restOrCLI) {
				// Miscellaneous parameters only for CLI or REST requests
				ZMgrCapabilityUtils.initMiscParms(capability,attrs);
			}
		} 
		catch (VSMException e)
		{
			// If anything happens, convert it to a VSMCapabilityException
			Log.logger.logp(Level.WARNING, CLASSNAME, methodName, "Failed to get all capabilities with error: " + e.getLocalizedMessage(), e);

			// VSMException is caught ahead of Exception so it is converted via the utility and
			// keeps its details, rather than being reduced to its localized message. No FFDC
			// record is written on this path.
			throw ZMgrExceptionUtils.convertToVSMCapabilityException(e);
		}
		catch (Exception e)
		{
			// If anything happens, convert it to a VSMCapabilityException
			Log.logger.logp(Level.WARNING, CLASSNAME, methodName, "Failed to get all capabilities with error: " + e.getLocalizedMessage(), e);
			ZMgrUtils.ffdcLog(e, this, this.getClass().getName(), methodName, 365, 1, hostMEP, capability, ZMgrUtils.getLocale());

			throw new VSMCapabilityException(e.getLocalizedMessage());
		}
		finally
		{
			// A null collection means getZMgrCollection failed before any lock was taken, so there
			// is nothing to unlock.
			if (zMgrC != null) {
				zMgrC.unlockCollection(lock);
			}
		}

		if(Log.logger.isLoggable(Level.FINER)) 
			Log.logger.exiting(CLASSNAME, methodName);
	}
}
