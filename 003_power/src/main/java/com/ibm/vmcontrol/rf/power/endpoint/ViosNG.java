package com.ibm.vmcontrol.rf.power.endpoint;

import com.ibm.director.hw.power.vioscluster.common.exception.ViosNgServiceException;
import com.ibm.director.hw.power.vioscluster.services.ILogicalUnitService;
import com.ibm.director.hw.power.vioscluster.services.entities.Mapping;
import com.ibm.director.hw.power.vioscluster.services.entities.Partition;
import com.ibm.director.hw.power.vioscluster.services.entities.VSCSIAdapter;
import com.ibm.director.hw.power.vioscluster.services.entities.ViosPartition;
import com.ibm.director.hw.power.vioscluster.services.result.MappingResult;
import com.ibm.director.hw.power.vioscluster.services.result.ViosNgResult;
import com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.kernel.utils.perf.TimeDeltaLogger;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.ActivationContextDecorator;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand;
import com.ibm.vmcontrol.rf.power.resources.NGResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Class implementation of the Actions on the Vios when using the next gen Vios interfaces.
 * 
 */
@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n" +
"(C) Copyright Example Vendor 2011, 2013 All Rights Reserved.\n\n" +
"US Government Users Restricted Rights - Use, duplication or\n" +
"disclosure restricted by GSA ADP Schedule Contract with\n" +
"Example Vendor.\n\n\n")
public class ViosNG extends Vios {

	// Logging fields
    private static String CLASSNAME = ViosNG.class.getName();
    private static final CommonLogger logger = new CommonLogger(
			Logger.getLogger(CLASSNAME), "Power");

    // Delta time logging fields
    public static final String TIME_DELTA_LOGGER = CLASSNAME;
	
    // Error and Info messages
	public static final String VIOSNG_SVC_ERROR = "Received error from the VIOSNG service: ";

	public static final String ERROR_631 = "631";
	public static final String ERROR_632 = "632";
	/**
	 * {0} is the cluster display name and {1} the error text. For cluster "clusterA" and error
	 * "busy", the first line reads "The operation prompted an error from the VIOS Cluster
	 * clusterA." MessageFormat treats single quotes as quoting, so any apostrophe added to this
	 * text must be doubled.
	 */
	private static final String GENERAL_DEFAULT_ERROR_MESSAGE =
			"The operation prompted an error from the VIOS Cluster {0}." + Constants.NEWLINE +
			"The error \"{1}\" was received.";

    private IManageableEndpoint viosMEP = null;

    private ILogicalUnitService luSvc;
       
	public ViosNG(IManageableEndpoint viosMEP) {
		this.viosMEP = viosMEP;
		// The logical unit service is looked up once, here, and reused for every call on this
		// instance.
		this.luSvc = Services.getLogicalUnitService();
	}
	
	/**
	 * Invokes the map API in VIOS CLuster to map an LU
	 * @param volume Volume to MAP
	 * @param drcName DRC name for the VSCSI adapter created on the Client LPAR
	 * @param lparId  Client LPAR ID
	 * @param lparMEP Client LPAR Managed End point
	 * @param svsContext execution context
	 * @return the mapping created by the VIOS Cluster
	 * @throws {@link VSMException}
	 */
	public Mapping mapLU(ResourceInstance volume, String drcName, long lparId,
			IManageableEndpoint lparMEP, SVSExecutionContext svsContext)
			throws VSMException {
		final String METHODNAME = "mapLU";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "mapLU");
        }
        Mapping mapping = null;
		try {
			if( logger.isLoggable( Level.FINEST )) {
				logger.finest("Calling ILogicalUnitService.map() volumeName=" + 
					volume.getResourceReference() + " drcName=" + drcName);
			}
			
			// Get the delta time for debug logging.
			if( TimeDeltaLogger.isEnabled( TIME_DELTA_LOGGER )) 
				TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
			
			// Build the client Partition instance from the client LPAR managed endpoint
			Partition clientPartition = new Partition();
			// The client partition ID is the decimal form of lparId; for example, 12 becomes "12".
			clientPartition.setId(String.valueOf(lparId));
			clientPartition.setName(MEUtils.getMEName(lparMEP));
	
			
			MappingResult mapResult = luSvc.map(NGResourceUtils.getClusterIDForLU(volume.getResourceReference()),
					NGResourceUtils.getLUIdentifier(volume), 
					drcName,
					null,
					null,
					clientPartition, 
					MEUtils.getOSForServer(viosMEP),
					ActivationContextDecorator.getInstance(
							svsContext.getActivationContext()));
	
			// Get the delta time for debug logging.
			if( TimeDeltaLogger.isEnabled( TIME_DELTA_LOGGER )) {
				TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
				TimeDeltaLogger.clean(TIME_DELTA_LOGGER); 
			}
			
			if (mapResult.getStatusCode() != 0) {
				logger.logp(Level.SEVERE,
						CLASSNAME,
						"mapLU",
						"MappingResult=" + mapResult.toString());
				// Throws, so the mapping below is read only when the status code is 0.
				throwNGMapUnMapException(mapResult, null, volume, true, drcName, viosMEP, svsContext.getActivationContext());
			}
			mapping = mapResult.getMapping();
		} catch (ViosNgServiceException nge) {
			//Unexpected exception
			logger.logp(Level.SEVERE,
							CLASSNAME,
							"mapLU",
							VIOSNG_SVC_ERROR
									+ nge.getMessage(), nge);
			// Reached only when the service throws. There is no result object here, so the
			// exception text becomes the error shown in the default message.
			throwNGMapUnMapException(null, nge.getLocalizedMessage(), volume, true, drcName, viosMEP, svsContext.getActivationContext());
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "mapLU", mapping);
		}
		return mapping;
	}

	/**
	 * Invokes the unmap method in the Vios Cluster to unmap an LU
	 * @param volumeMapped Volume to remove
	 * @param vtd VTD assigned to the mapped LU
	 * @param drcName DRC name for the VSCSI adapter created on the Client LPAR
	 * @param svsContext execution context
	 * @throws VSMException
	 */
	public void unmapLU(ResourceInstance volumeMapped, String vtd, String drcName,
			SVSExecutionContext svsContext) throws VSMException {

		final String METHODNAME = "unmapLU";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "unmapLU");
        }
    	
		try {

			// Resource Reference of the mapped volume can be used to get clusterID. 
			String clusterID = NGResourceUtils.getClusterIDForLU(volumeMapped.getResourceReference());
			if( logger.isLoggable( Level.FINEST )) {
				logger.finest("ClusterID: " + clusterID);
			}
			// Get the delta time for debug logging.
			if( TimeDeltaLogger.isEnabled( TIME_DELTA_LOGGER )) 
				TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
			
			ViosNgResult ngResult = luSvc.unmap(clusterID,
					vtd,
					drcName,
					MEUtils.getOSForServer(viosMEP),
					ActivationContextDecorator.getInstance(
							svsContext.getActivationContext()));

			// Get the delta time for debug logging.
			if( TimeDeltaLogger.isEnabled( TIME_DELTA_LOGGER )) {
				TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME );
				TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
			}
			// Any nonzero status is turned into a VSMException carrying unmap message 632.
			if (ngResult.getStatusCode() != 0) {
				logger.logp(Level.SEVERE,
						CLASSNAME,
						"unmapLU",
						"ViosNgResult=" + ngResult.toString());
				throwNGMapUnMapException(ngResult, null, volumeMapped, false, drcName, viosMEP, svsContext.getActivationContext());
			}
		} catch (ViosNgServiceException nge) {
			//Unexpected exception
			logger.logp(Level.SEVERE,
							CLASSNAME,
							"unmapLU",
							VIOSNG_SVC_ERROR
									+ nge.getMessage(), nge);
			throwNGMapUnMapException(null, nge.getLocalizedMessage(), volumeMapped, false, drcName, viosMEP, svsContext.getActivationContext());
		}
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "unmapLU");
		}		
	}
	
	/**
	 * Invokes the Vios Cluster remove LU method to remove 
	 * the LU from storage and the VIOS Server.
	 * @param luId LU UDID
	 * @throws VSMException
	 */
	public void removeLU(String luId) throws VSMException {
		final String METHODNAME = "removeLU";
		if(logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, luId);
		}
		// Look up the LU for the identifier
		ResourceReference lu = NGResourceUtils.getLUforLUIdentifier(luId, viosMEP);
		
		// LU found, remove it
		if((lu != null)) {
			if( logger.isLoggable( Level.FINEST )) 
				logger.finest("LU found=" + lu);
			
			try {
				// The cluster is taken from the LU's own reference, unlike removeLUFromVIOS, which
				// takes it from the VIOS server. No activation context is passed.
				ViosNgResult result = luSvc.removeLU(NGResourceUtils.getClusterIDForLU(lu), luId, MEUtils.getOSForServer(viosMEP), null);
				if (result.getStatusCode() != 0) {
					// Only the first reported error becomes the exception message.
					throw new VSMException(result.getErrors()[0].getMessage());
				} else {
					if(logger.isLoggable(Level.FINEST)) {
						logger.finest("removeLU() luId=" + luId + " was successful");
					}
				}
			} catch (ViosNgServiceException e) {
				logger.logp(Level.WARNING,
						CLASSNAME,
						METHODNAME,"Received error from the VIOSNG service for remove LU: " + e.getMessage(), e);
				throw new VSMException(e.getLocalizedMessage());
			}
		} else {
			if( logger.isLoggable( Level.FINEST ))
				logger.finest("LU not found, removeLU() could not be run.");
		}
		if(logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, luId);
		}
	}

	/**
	 * Invokes the Vios Cluster remove LU method to remove
	 * the LU from VIOS.
	 * @param luId LU UDID
	 * @throws VSMException
	 */
	public void removeLUFromVIOS(String luId) throws VSMException {
		final String METHODNAME = "removeLUFromVIOS";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, luId);
		}

		// No existence lookup is done here, so an unknown luId reaches the service and fails
		// through its status code or an exception.
		String clusterId = NGResourceUtils.getClusterIDForVIOSServer(viosMEP);

		if (logger.isLoggable(Level.FINEST)) {
			logger.finest("clusterId = " + clusterId);
		}

		try {
			ViosNgResult result = luSvc.removeLU(clusterId, luId, MEUtils.getOSForServer(viosMEP), null);
			if (result.getStatusCode() != 0) {
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Received error from the VIOSNG service for remove LU: " + result.getErrors()[0].getMessage());
				VSMException ve = new VSMException(result.getErrors()[0].getMessage());
				// Both failure paths log the same substitutions (LU, cluster, VIOS name). Index 1
				// marks a failed status and index 2 a service exception.
				logger.log(ve, this, 1, new Object[] {luId, clusterId, MEUtils.getMEName(viosMEP)});
				throw ve;
			} else {
				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("removeLU() luId=" + luId + " was successful");
				}
			}
		} catch (ViosNgServiceException e) {
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Received error from the VIOSNG service for remove LU: " + e.getMessage(), e);
			logger.log(e, this, 2, new Object[] {luId, clusterId, MEUtils.getMEName(viosMEP)});
			throw new VSMException(e.getLocalizedMessage());
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, luId);
		}
	}


	/**
	 * Gets a HashMap that maps the DRC name to a VTD
	 * for the mappings of the given volume.
	 * @param volume Volume just mapped
	 * @param svsContext execution context
	 * @throws VSMException
	 * @return A HashMap of String DRC names as keys and String VTDs as values
	 */
	public HashMap<String, String> getLUVTDsByDRCName(
			ResourceInstance volume,
			SVSExecutionContext svsContext) 
					throws VSMException {
		
		final String METHODNAME = "getLUVTDsByDRCName";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "getLUVTDsByDRCName");
        }
			
        Property devicePropertyOnVolume = volume.getProperty("DeviceID");
		// A missing, null-valued or empty DeviceID is an error, because the UDID match below would
		// have nothing to compare against.
		if (devicePropertyOnVolume == null || 
				devicePropertyOnVolume.getValue() == null || 
				devicePropertyOnVolume.getValue().length() == 0) {
			String[] subs = {LogUtils.getProductName(true), volume.getResourceId()};
			String dft = "Could not find DeviceID property on " + subs[1] + ".";
	        throw new VSMException(LogUtils.pMsgE("008", subs, dft, CLASSNAME, "getLUVTDsByDRCName")); 
		}
		String deviceID = devicePropertyOnVolume.getValue(); 
		if( logger.isLoggable( Level.FINEST )) {
			logger.finest("DeviceID: " + deviceID);
		}

		HashMap<String, String> luVtdsByDrcName = new HashMap<String, String>();
		
		try {
			
			// Get the delta time for debug logging.
			if( TimeDeltaLogger.isEnabled( TIME_DELTA_LOGGER )) 
				TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
					
			List<ViosPartition> viosList = luSvc.listMappings(
					NGResourceUtils.getClusterIDForLU(volume.getResourceReference()), 
					null, 
					MEUtils.getOSForServer(viosMEP));
			// Get the delta time for debug logging.
			if( TimeDeltaLogger.isEnabled( TIME_DELTA_LOGGER )) {
				TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
				TimeDeltaLogger.clean(TIME_DELTA_LOGGER); 
			}
			for (ViosPartition vios : viosList) {
				if(logger.isLoggable(Level.FINEST)) {
					logger.finest("Nextgen ViosPartition: " + vios.toString());
				}
				for (VSCSIAdapter vscsiAdap : vios.getVSCSIAdapters()) {
					if(logger.isLoggable(Level.FINEST)) {
						logger.finest("Nextgen VSCSIAdapter: " + vscsiAdap.toString());
					}
					String vscsiDrcName = vscsiAdap.getDrcName();
					for (Mapping mapping : vscsiAdap.getMappings()) {
						if(logger.isLoggable(Level.FINEST)) {
							logger.finest("Nextgen Mapping: " + mapping.toString());
						}
						// UDIDs are compared case-insensitively against the volume's DeviceID. The
						// key is the adapter's DRC name, so a second matching mapping on the same
						// DRC name replaces the first. If nothing matches, the map is empty, not
						// null.
						if(mapping.getUdid().equalsIgnoreCase(deviceID)) {
							luVtdsByDrcName.put(vscsiDrcName, mapping.getVtd());
						}
					}	
				}
			}
		} catch (ViosNgServiceException nge) {
			//Unexpected exception
			logger.logp(Level.SEVERE,
					            CLASSNAME,
					            METHODNAME,
					            "Received error from the VIOSNG service for listMappings: "
					            + nge.getMessage(), nge);
			// A listing failure is reported with the unmap message ID 632 (isMap is false) and an
			// empty DRC name.
			throwNGMapUnMapException(null, nge.getLocalizedMessage(), volume, false, "", viosMEP, svsContext.getActivationContext());
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
		return luVtdsByDrcName;
	}

	@Override
	public IViosCommand getViosCommandImplementation() {
		return null;
	}

	/**
	 * Throw a map or unmap exception.
	 * @param result result from map/unmap
	 * @param errorMessage error message used when no result is available
	 * @param volume The volume that the error is related
	 * @param isMap true if mapping
	 * @param drcName drc name 
	 * @param viosMEP vios MEP
	 * @param context context related to the caller (can be null)
	 * @throws VSMException
	 */
	protected static void throwNGMapUnMapException(ViosNgResult result, String errorMessage,
			ResourceInstance volume, boolean isMap, String drcName, IManageableEndpoint viosMEP,
			IActivationContext context) throws VSMException {
		final String METHODNAME = "throwNGMapUnMapException";
		if( logger.isLoggable( Level.FINER )) {
			logger.entering(CLASSNAME,"throwNGMapUnMapException" );
		}
		ResourceInstance cluster = 
				NGResourceUtils.getStorageSubsystemForLU(volume.getResourceReference());
		
		// Display names default to "" when the property is absent, so the message still formats.
		String clusterName = "";
		String volDisplayName = "";
		
		Property prop = cluster.getProperty("DisplayName");
		if ( prop != null ) {
			clusterName = prop.getValue();
		}

		prop = volume.getProperty("DisplayName");
		if ( prop != null ) {
			volDisplayName = prop.getValue();
		}
		
		// 631 is used for map failures and 632 for unmap and listing failures.
		String msgID = isMap ? ERROR_631 : ERROR_632;
		String[] subs = null;
		String defaultMessage = null;
		
		// Both branches use the same substitutions. Only the error text in the default message
		// differs: the service's first error when a result exists, otherwise errorMessage.
		if (result == null) {
			defaultMessage = MessageFormat.format(GENERAL_DEFAULT_ERROR_MESSAGE, 
					clusterName, errorMessage);
			subs = new String[]{clusterName, volDisplayName, MEUtils.getMEName(viosMEP)};
		} else {
			defaultMessage = MessageFormat.format(GENERAL_DEFAULT_ERROR_MESSAGE, 
					clusterName, result.getErrors()[0].toString());
			subs = new String[]{clusterName, volDisplayName, MEUtils.getMEName(viosMEP)};
		}
		String nlsMessage = LogUtils.pMsgE(msgID, subs, defaultMessage, CLASSNAME, 
				"throwNGMapUnMapException");
		
		// Always throws, so callers never continue past this call. Both failure paths in mapLU,
		// unmapLU and getLUVTDsByDRCName rely on that to skip the code that follows.
		throw new VSMException(nlsMessage);
    }
	
}
