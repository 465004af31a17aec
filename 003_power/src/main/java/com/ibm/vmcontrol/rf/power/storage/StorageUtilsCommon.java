package com.ibm.vmcontrol.rf.power.storage;

import com.ibm.director.services.storage.virtualization.SVSException;
import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;
import com.ibm.director.services.storage.virtualization.parameter.SVSVirtualAdapterSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSVolumeDescriptor;
import com.ibm.director.services.storage.virtualization.parameter.SVSVolumeFilter;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.VSMProperty;
import com.ibm.vmcontrol.rf.power.endpoint.data.EndpointDataUtils;
import com.ibm.vmcontrol.rf.power.lifecycle.capabilities.CapabilityUtils;
import com.ibm.vmcontrol.rf.power.resources.NGResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.NPIVStorageResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.PhysicalVolume;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.StorageResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("")
public class StorageUtilsCommon
{
    private static String CLASSNAME = StorageUtilsCommon.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
    public static final String TIME_DELTA_LOGGER = CLASSNAME;
  
    public static final String RCS_NOT_AVIL = "Internal error.  ResourceCachingService not available";

    public static final String LOOKUP_MAX_VOLUMES_EXCEEDED = "The operation to search for the newly configured physical volume failed on VIOS {0}. The number of physical volumes ({1}) exceeds the maximum allowed to search ({2}).";

    private static final String DRC_PARSE_ERROR = "Internal error.  Unable to parse drcName: ";

    protected static ArrayList<String> uniqueIDModels = null; 
    	
    // storage models known by this class
    static 
    {
    	// Always true here, since the field starts null. The list is protected and not final, so
    	// code in the package or in subclasses can add to it or replace it.
    	if(uniqueIDModels == null)
    	{
    		uniqueIDModels = new ArrayList<String>();
    	}
    	
        uniqueIDModels.add("IBM.2105"); 
        uniqueIDModels.add("IBM.1750");
        uniqueIDModels.add("IBM.2107");
        
        uniqueIDModels.add("IBM.2421");
        uniqueIDModels.add("IBM.2422");
        uniqueIDModels.add("IBM.2423");
        uniqueIDModels.add("IBM.2424");
        uniqueIDModels.add("IBM.2396");
        uniqueIDModels.add("IBM.2397");
        uniqueIDModels.add("IBM.2398");
        uniqueIDModels.add("IBM.2399");
        
        uniqueIDModels.add("IBM.2145");
        
        uniqueIDModels.add("IBM.2810");
        
        uniqueIDModels.add("IBM.2076");
    }
    
    public static final String NORESERVE_ATTR_VALUE = "reserve_policy=no_reserve";
    
    public static final String PRSHARED_ATTR_VALUE = "reserve_policy=PR_shared";
    
    public static final String ATTR_SIZE_IN_MB = "size_in_mb";

    public static String LUNID = "LUN_ID";
    public static String SCSIID = "SCSIID";
    public static String UNIQUEID = "UniqueID";
    public static final String PROP_NAME_LUNIDS = "Lunids";

    protected static final int definedHdiskThreshold = 2;
    
    /**
     * Evaluates to 5 (2 * 2 + 1).
     */
    protected static final int hdiskMissingPathThreshold = definedHdiskThreshold * 2 + 1;
    
    /**
     * Loads the VSM properties once.
     * 
     * Properties (default):
     *  VIOSHdiskDefinedStateCleanup:   true  ; enables HDisk defined state clean up
     *  VIOSHdiskBadPathCleanup:        true  ; enables HDisk bad path clean up
     *  VIOSHdiskOutOfSyncCleanup:      true  ; enables HDisk out of sync clean up
     *  VIOSPathITLMatchCleanup:        true  ; enables path clean up with matching ITL
     *  VIOSForceSlowVolumeLookup:      false ; forces the slow volume lookup
     *  VIOSSlowVolumeLookupMaxVolumes: 300   ; maximum physical volumes for slow lookup to attempt
     *  VIOSAllowLUARecovery:           true
     *  VIOSAllowLUARecoveryV2:         true
     *  VIOSSetAttachedPVNoReserve:     true
     *  VIOSSetDeployedPVNoReserve:     true
     */
    public static void loadVSMProperties()
    {
        final String METHODNAME = "loadVSMProperties";     
        if(logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME);
        } 
        // The flag is set before parsing, so a failed load is not retried. Settings read before
        // the failure keep their parsed values and the rest keep their field defaults. For
        // example, a non-numeric VIOSSlowVolumeLookupMaxVolumes leaves the four flags read after
        // it at true.
        if (!vsmPropsLoaded) {
        	vsmPropsLoaded = true;
        	
            try {
                viosHdiskDefinedStateCleanUp = Boolean.parseBoolean(VSMProperty.getVSMProperty("VIOSHdiskDefinedStateCleanup", "true"));
                viosHdiskBadPathCleanUp = Boolean.parseBoolean(VSMProperty.getVSMProperty("VIOSHdiskBadPathCleanup", "true"));
                viosHdiskOutofSyncCleanUp = Boolean.parseBoolean(VSMProperty.getVSMProperty("VIOSHdiskOutOfSyncCleanup", "true"));
                viosPathITLMatchCleanup = Boolean.parseBoolean(VSMProperty.getVSMProperty("VIOSPathITLMatchCleanup", "true"));
                viosForceSlowVolumeLookup = Boolean.parseBoolean(VSMProperty.getVSMProperty("VIOSForceSlowVolumeLookup", "false"));
                viosSlowVolumeLookupMaxVolumes = Integer.parseInt(VSMProperty.getVSMProperty("VIOSSlowVolumeLookupMaxVolumes", "300"));
                viosAllowLUARecovery = Boolean.parseBoolean(VSMProperty.getVSMProperty("VIOSAllowLUARecovery", "true"));
                viosAllowLUARecoveryV2 = Boolean.parseBoolean(VSMProperty.getVSMProperty("VIOSAllowLUARecoveryV2", "true"));
                viosSetAttachedPVNoReserve = Boolean.parseBoolean(VSMProperty.getVSMProperty("VIOSSetAttachedPVNoReserve", "true"));
                viosSetDeployedPVNoReserve = Boolean.parseBoolean(VSMProperty.getVSMProperty("VIOSSetDeployedPVNoReserve", "true"));
            } catch (Exception e) {
                if(logger.isLoggable(Level.FINER))
                {
                    logger.logp(Level.FINER, CLASSNAME, METHODNAME, "Unable to load vsm properties.  Error: "+e.getLocalizedMessage());
                }
            }
            
            if(logger.isLoggable(Level.FINER))
            {
                // Only seven values are logged; the ITL match flag and both LUA recovery flags are
                // left out.
                logger.logp(Level.FINER, CLASSNAME, METHODNAME, "vsm properties are {0} {1} {2} {3} {4} {5} {6}", new Object[] 
                        {viosHdiskDefinedStateCleanUp,
                         viosHdiskBadPathCleanUp,
                         viosHdiskOutofSyncCleanUp,
                         viosSetAttachedPVNoReserve,
                         viosSetDeployedPVNoReserve,
                         viosForceSlowVolumeLookup,
                         viosSlowVolumeLookupMaxVolumes});
            }        	
        	
        }
        if(logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, METHODNAME);
        } 
    }

    /**
     * These defaults match the ones passed to getVSMProperty, so values read before
     * loadVSMProperties runs equal those of an unconfigured system.
     */
    protected static boolean vsmPropsLoaded = false;    
    
    protected static boolean viosHdiskDefinedStateCleanUp = true;
        
    protected static boolean viosHdiskBadPathCleanUp = true;
    
    protected static boolean viosHdiskOutofSyncCleanUp = true;
    
    protected static boolean viosPathITLMatchCleanup = true;
    
    protected static boolean viosForceSlowVolumeLookup = false;
    
    protected static int viosSlowVolumeLookupMaxVolumes = 300;

    protected static boolean viosAllowLUARecovery = true;
    
    protected static boolean viosAllowLUARecoveryV2 = true;

    protected static boolean viosSetAttachedPVNoReserve = true;

    protected static boolean viosSetDeployedPVNoReserve = true;
    
    public static boolean isViosPathITLMatchCleanUp() 
    {
        return viosPathITLMatchCleanup;
    }

    public static boolean isViosHdiskDefinedStateCleanUp() 
    {
        return viosHdiskDefinedStateCleanUp;
    }

    public static boolean isViosHdiskBadPathCleanUp() 
    {
        return viosHdiskBadPathCleanUp;
    }

    public static void setVIOSHdiskBadPathClean(boolean cleanup)
    {
        viosHdiskBadPathCleanUp = cleanup;
    }

    public static void setVIOSHdiskOutOfSyncClean(boolean cleanup)
    {
        viosHdiskOutofSyncCleanUp = cleanup;
    }

    public static boolean isViosHdiskOutofSyncCleanUp() 
    {
        return viosHdiskOutofSyncCleanUp;
    }

    public static boolean isViosSetAttachedPVNoReserve() 
    {
        return viosSetAttachedPVNoReserve;
    }

    public static boolean isViosSetDeployedPVNoReserve() 
    {
        return viosSetDeployedPVNoReserve;
    }

    public static boolean isViosForceSlowVolumeLookup() 
    {
        return viosForceSlowVolumeLookup;
    }
    
    public static int getViosSlowVolumeLookupMaxVolumes()
    {
    	return viosSlowVolumeLookupMaxVolumes;
    }   

    public static boolean isViosAllowLUARecovery()
    {
    	return viosAllowLUARecovery;
    }
    
    public static boolean isViosAllowLUARecoveryV2()
    {
    	return viosAllowLUARecoveryV2;
    }
    /**
	 * Adds the physical volume to DCM.
	 * 
	 * @param viosMEP
	 *            the vios mep
	 * @param volDesc
	 *            Volume descriptor
	 * @param locale
	 *            the locale
	 * 
	 * @return the resource instance
	 * 
	 * @throws VSMException
	 *             the vSM exception
	 */
    public static ResourceInstance addPhysicalVolumeToDCM(IManageableEndpoint viosMEP, VolumeDescriptor volDesc, Locale locale) throws VSMException
    {
        final String METHODNAME = "addPhysicalVolumeToDCM";
        if(logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, "addPhysicalVolumeToDCM", new Object[]{MEUtils.getMEName(viosMEP), volDesc.pvname});
        }  
        
        // Set before any message below is built.
        LogUtils.setLocale(locale);
        
        ResourceCachingService rcs = Services.getRCS();
        if(rcs == null)
        {
            throw new VSMException(LogUtils.pMsgE("016", null, RCS_NOT_AVIL, CLASSNAME, "addPhysicalVolumeToDCM"));
        }
        
        // The new volume is read back by name below rather than taken from this call.
        StorageResourceUtils.makeVIOSPhysicalVolume(rcs, viosMEP, volDesc.pvname, volDesc.ploc, volDesc.sizeMB, volDesc.unique_id, volDesc.scsi_id, volDesc.lun_id,  volDesc.ww_name, volDesc.parent, volDesc.ieee_volname, volDesc.reserve_policy);
        
        ResourceInstance newPhysVol = null;
        
        // Matches the name case-insensitively. volDesc.pvname must be non-null, or toLowerCase
        // throws.
        String queryString = new String("Lower(Name) = '" + volDesc.pvname.toLowerCase() + "'");
        
        List<ResourceReference> physvols = ResourceUtils.getPhysicalVolumeRefsForVIOSwithQuery(rcs, viosMEP, queryString);
        
        // Zero matches and duplicate matches are both failures and fall through to the exception
        // below.
        if(physvols!=null && physvols.size() == 1)
        {
           try 
           {
               newPhysVol = rcs.getResource(physvols.get(0));
           } 
           catch (ResourceCachingException rce) 
           {
               throw new VSMException(LogUtils.pMsgE("016", null, rce.getLocalizedMessage(), CLASSNAME, "addPhysicalVolumeToDCM"));
           }
           
           if(logger.isLoggable(Level.FINER))
           {
               logger.exiting(CLASSNAME, "addPhysicalVolumeToDCM");
           }
           return newPhysVol;
        }
        throw new VSMException(LogUtils.pMsgE("016", null, "Internal error.  A single physical volume not found with name=" + volDesc.pvname, CLASSNAME, "addPhysicalVolumeToDCM"));
    }

	/**
	 * Removes the physical volume from dcm.
	 * 
	 * @param viosMEP
	 *            the vios mep
	 * @param volume
	 *            the volume
	 * @param locale
	 *            the locale
	 * 
	 * @throws VSMException
	 *             the vSM exception
	 */
	public static void removePhysicalVolumeFromDCM(IManageableEndpoint viosMEP, ResourceInstance volume, Locale locale) throws VSMException {
		final String METHODNAME = "removePhysicalVolumeFromDCM";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, new Object[] { MEUtils.getMEName(viosMEP) });
		}

		LogUtils.setLocale(locale);

		ResourceCachingService rcs = Services.getRCS();
		if (rcs == null) {
			throw new VSMException(LogUtils.pMsgE("016", null, RCS_NOT_AVIL, CLASSNAME, METHODNAME));
		}

		String volName = volume.getResourceName();
		// Removal is by name, so a volume without one fails here with message 008 instead.
		if (volName == null || volName.length() == 0) {
			String[] subs = new String[] { LogUtils.getProductName(true), volume.getResourceId() };
			String dft = "Could not find the Name property on " + subs[1] + ".";
			throw new VSMException(LogUtils.pMsgE("008", subs, dft, CLASSNAME, METHODNAME));
		}

		ResourceUtils.removeVIOSPhysicalVolume(rcs, viosMEP, volName);

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}    
  
    public static String getSubsystemWWNsFromDatabase(ResourceInstance sv) throws VSMException
    {
        final String METHODNAME = "getSubsystemWWNsFromDatabase";
        if(logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME, sv);
        }                          
   
        String result = null;
        
        StringBuffer buf = new StringBuffer();
        
        if(sv != null)
        {
            List<ResourceReference> fcPortRefs = StorageResourceUtils.getStorageSubsystemFCPortsForSANVolume(sv.getResourceReference());
            
            for(ResourceReference fcPortRef : fcPortRefs)
            {
                // Every name is followed by a comma, so ports "p1" and "p2" give "p1,p2,". A null
                // sv or no ports yields null, not "".
                buf.append(fcPortRef.getResourceName()).append(",");
            }
        }
        
        if(buf.length()>0)
		{
        	result = buf.toString();
        }
        
        if(logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, METHODNAME, result);
        }   
        
        return result;
    }  
    
    /**
     * Use the port groups listed in <code>portGroups</code> to obtain the VIOSs
     * that have these ports.
     * 
     * @param portGroups Port groups used to create the quantity of virtual ports the user selected
     * 
     * @return List of VIOS OIDs that contain the ports of the port groups.
     * 
     * @throws VSMException If unable to provide any VIOSs to handle the <code>portGroups</code>.
     */
    public static List<Long> getVIOSOidsFromPortGroups(List<List<ResourceInstance>> portGroups) throws VSMException
    {
        final String METHODNAME = "getVIOSOidsFromPortGroups";
        if(logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME);
        }
        
        List<Long> result = new ArrayList<Long>();
        
        if(portGroups != null)
        {
            for(List<ResourceInstance> portGroup : portGroups)
            {
                for(ResourceInstance fcPort : portGroup)
                {
                	if(logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, fcPort.getResourceReference().toString());
                	
                    // Get the oid of the VIOS that the port is on
                    ResourceInstance viosRI = StorageResourceUtils.getVIOSForFCPort(fcPort);                   
                    Long viosOID = (Long)RscUtils.getPropertyObject(viosRI.getResourceName(), viosRI, "OID");
                    // A VIOS with several ports is listed once, in order of first appearance.
                    if(!result.contains(viosOID))
                    {
                        result.add(viosOID);
                    }                   
                }
            }
        }
        
        // Null input, empty groups and groups without ports all end here as an exception, never as
        // an empty list.
        if(result.isEmpty())
        {
            String msg = "Invalid port groups from SVS: " + portGroups;
            
            VSMException e = new VSMException(LogUtils.pMsgE("016", null, msg, CLASSNAME, METHODNAME));
            
            logger.log(e, StorageResourceUtils.class, 387, new Object[]{msg});
            
            throw e;
        }
        
        if(logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, METHODNAME, result);
        }
        
        return result;
    } 
    
    /**
     * Sort Connected FC Ports by the VIOS.
     * 
     * @return connected FC ports keyed by the OID of their VIOS
     * @throws VSMException
     */
    public static Map<Long, List<ResourceInstance>> sortConnectedFCPortsByVIOS(SVSVirtualAdapterSemanticsObject semObj) throws VSMException
    {
        final String METHODNAME = "sortConnectedFCPortsByVIOS";
        if(logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME, semObj.toString());
        }     
        
        Map<Long, List<ResourceInstance>> connectedFCPortsMap = new HashMap<Long, List<ResourceInstance>>();
        
        List<ResourceInstance> connectedFCPorts = semObj.getRecommendedPorts();
        
        // A null port list is only logged. The method still returns an empty map, so the failure
        // surfaces later as "No connected FCPorts" in getConnectedNPIVEnabledFCPorts.
        if (connectedFCPorts == null)
        {
            VSMException e = new VSMException("Recommended FCPorts is null");
            Object[] parms = new Object[]{semObj};
            logger.log(e, StorageUtilsCommon.class, 378, parms);
        }
        else 
        {
        	if(logger.isLoggable(Level.FINEST))
        	{
        		 logger.logp(Level.FINEST, CLASSNAME, METHODNAME, connectedFCPorts.toString());
        	}
        	
            for (ResourceInstance connectedFCPort : connectedFCPorts)
            {
                // Get the oid of the VIOS that the port is on
                ResourceInstance viosRI = StorageResourceUtils.getVIOSForFCPort(connectedFCPort);  
                Long oid  = (Long)RscUtils.getPropertyObject(viosRI.getResourceName(), viosRI, "OID");
                
                List<ResourceInstance> fcPortsForVIOS = connectedFCPortsMap.get(oid);
                if(fcPortsForVIOS == null)
                {
                    fcPortsForVIOS = new ArrayList<ResourceInstance>();
                }
                fcPortsForVIOS.add(connectedFCPort);
                // The put is only needed for a newly created list; for an existing one it stores
                // the same reference again.
                connectedFCPortsMap.put(oid, fcPortsForVIOS);
            }    
        }
         
        if(logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, METHODNAME, connectedFCPortsMap);
        }
        
        return connectedFCPortsMap;
    }     
    
    /**
     * Provides all FCPorts on the requested VIOS that have NPIV enabled on them and
     * are also listed as connected ports for that VIOS.
     * 
     * @param viosMEP 
     * @param connectedFCPortsByVIOS  Connected FC Ports by the VIOS oid that they are on.
     * 
     * @return Array of ResourcesInstances for each FCPort that's connected to the storage
     *         system and is NPIV enabled.
     * 
     * @throws VSMException If no connected FCPorts on the VIOS have NPIV enabled
     */
    public static ResourceInstance[] getConnectedNPIVEnabledFCPorts(IManageableEndpoint viosMEP, Map<Long, List<ResourceInstance>> connectedFCPortsByVIOS) throws VSMException
    {
        final String METHODNAME = "getConnectedNPIVEnabledFCPorts";
        if(logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME, viosMEP);
        }
        
        // Get all NPIV enabled FC ports (they might not be connected)
        ResourceInstance[] npivEnabledFcPorts = NPIVStorageResourceUtils.getNPIVEnabledPorts(viosMEP.getObjectID());
        logger.finer("FCPorts found " + npivEnabledFcPorts.length);
        // Checked before the connected ports, so a VIOS with no NPIV ports reports this error even
        // if it also has none connected.
        if (npivEnabledFcPorts.length == 0)
        {
            String errorStr = "No NPIV capable FCPorts with available ports on " + viosMEP.getProperty("DisplayName", Locale.ENGLISH);
            logger.severe(errorStr);
            VSMException e = new VSMException(LogUtils.pMsg("NO_ENABLED_FC_PORTS", new String[]{MEUtils.getMEName(viosMEP)}, errorStr));
            logger.log(e, StorageUtilsCommon.class, 114, new Object[]{errorStr, viosMEP});
            throw e;
        }
        
        // The lookup only hits when the VIOS object ID equals the OID key built by
        // sortConnectedFCPortsByVIOS.
        List<ResourceInstance> connectedFCPorts = connectedFCPortsByVIOS.get(viosMEP.getObjectID());
        
 		if(connectedFCPorts == null || connectedFCPorts.isEmpty())
 		{
            String errorStr = "No connected FCPorts on " + viosMEP.getProperty("DisplayName", Locale.ENGLISH);
 	        logger.severe(errorStr);
 	        VSMException e = new VSMException(LogUtils.pMsgE("016", null, errorStr, CLASSNAME, METHODNAME));
 	        logger.log(e, StorageUtilsCommon.class, 128, new Object[]{connectedFCPorts, errorStr, viosMEP});
 	        throw e;
 		}
 		else
 		{
 		    if(logger.isLogging(Level.FINEST))
 	        {
 	            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, npivEnabledFcPorts + Constants.NEWLINE + connectedFCPorts);
 	        }
  	        
 	        List<ResourceInstance> filteredFCPorts = new ArrayList<ResourceInstance>();

            // Filter out unavailable ports
 	        for (ResourceInstance npivEnabledFcPort : npivEnabledFcPorts)
 	        {
                // Keeps the connected instance for each ID that is also in the NPIV list, in NPIV
                // list order. A port listed twice in connectedFCPorts is returned twice.
                for (ResourceInstance connectedFCPort : connectedFCPorts)
                {
                    if (connectedFCPort.getResourceId().equals(npivEnabledFcPort.getResourceId()))
                    {
                        filteredFCPorts.add(connectedFCPort);
                    }
                }
 	        }

            // Did we find any connected and NPIV enabled FCPorts?
            if (filteredFCPorts.isEmpty())
            {
                String errorStr = "No connected and NPIV enabled FCPorts on " + viosMEP.getProperty("DisplayName", Locale.ENGLISH);
                logger.severe(errorStr);
                VSMException e = new VSMException(LogUtils.pMsg("NO_CONNECTED_ENABLED_FC_PORTS", new String[]{MEUtils.getMEName(viosMEP)}, errorStr));
                logger.log(e, StorageUtilsCommon.class, 427, new Object[]{errorStr, viosMEP});
                throw e;
            }

 	        
            if(logger.isLoggable(Level.FINER))
            {
                logger.exiting(CLASSNAME, METHODNAME, filteredFCPorts);
            }
            
 	        return filteredFCPorts.toArray(new ResourceInstance[0]);
 		}        
    } 
    

    
    public static Hashtable<String, Hashtable<String, String>> setPVAttrHash(Hashtable<String, Hashtable<String, String>> attrHash, Hashtable<String, String> attrRecord, String pvName, String pvUniqueID, String pvIEEEVolName, String pvSubsystemWWN, String pvLUNId)
    {
    	final String METHODNAME="setPVAttrHash";
    	
        if(logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, "setPVAttrHash");
        }
        
        // Both tables passed in are cleared. After the call attrHash holds only pvName's record,
        // and that record is the attrRecord object itself, so later changes to attrRecord show
        // through attrHash.
        attrHash.clear();
        
        attrRecord.clear();
        
        // Hashtable rejects null keys and values, hence each put is guarded. pvName must be
        // non-null for the final put.
        if (pvUniqueID != null) {
        	attrRecord.put("unique_id", pvUniqueID);
        }
        if (pvIEEEVolName != null) {
        	attrRecord.put("ieee_volname", pvIEEEVolName);
        }
        // ww_name and lun_id are only recorded as a pair; if either is missing, neither is set.
        if (pvSubsystemWWN != null && pvLUNId != null) {
        	attrRecord.put("ww_name", pvSubsystemWWN);
        	attrRecord.put("lun_id", pvLUNId);
        }
        // Same key as ATTR_SIZE_IN_MB. The value is always "1", whatever the volume.
        attrRecord.put("size_in_mb", "1");
        
        attrHash.put(pvName, attrRecord);
        
        if(logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, "setPVAttrHash");
        }
        
        return attrHash;
    }
    
    /**
     * Check to see if the given pvname (hdiskX) matches the volume filter
     * using the attributes in the attr hash.
     * @param pvName the name of the pv to look for
     * @param svsVolFilter volume filter used to search for pvName
     * @param attrHash hashtable used for volume lookup
     * @return boolean indicate whether the pvName matches the filter
     * @throws VSMException 
     */
    public static boolean volumeMatch(String pvName, SVSVolumeFilter svsVolFilter, Hashtable<String, Hashtable<String, String>> attrHash) throws VSMException
    {
        final String METHODNAME = "volumeMatch";
        
        if(logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME);
        }
        
        boolean match = false; 
        
        StorageVirtualizerServices svs = Services.getStgVirtualizerService();

        try
        {
        	// make sure we have a lun_id in filter and specified in attrHash
        	if ( !attrHash.containsKey(pvName) ||
        		  attrHash.get(pvName).containsKey("lun_id") == false ||
        		  svsVolFilter.lun_id == null )
        	{
        		// Taken when pvName has no record in attrHash, its record has no lun_id, or the
        		// filter has no lun_id. The filter is then passed unchanged.
        		SVSVolumeDescriptor svsVolFound = svs.lookUpVolume(attrHash, svsVolFilter,  pvName);
        		
        		// A descriptor whose pvname is null means no volume matched.
        		match = (svsVolFound.pvname != null);
            }
            else
        	{
        		// replace lun_id filter/search criteria with s/c list in volFilter
				String savedLUNIdsFilter = svsVolFilter.lun_id;
				// The filter object is changed in place for the lookup below. Its lun_id is put
				// back to the full list afterwards.
				List<String[]> savedSearchCrits = svsVolFilter.searchCrits;
				
				String[] lunIDFilterArray = svsVolFilter.lun_id.split(",");
				int indexLUNIDSearchCrit = -1;
				
				for (int i=0; i < svsVolFilter.searchCrits.size(); i++)
				{
					String[] searchCrit = (String[]) svsVolFilter.searchCrits.get(i);
					
					// search array should always be: [0] - key
					// 								  [1] - value
					if (searchCrit[0].equalsIgnoreCase("lun_id"))
					{
						indexLUNIDSearchCrit = i;
						break;
					}
				}

				// Without a "lun_id" entry in searchCrits no lookup is made at all, so the result
				// is false even if the pv would match on the other criteria.
				if (indexLUNIDSearchCrit != -1)
				{
					// we have a search criteria for lun-id: each value
					// of the list is looked up until one matches
					for (int j = 0; j < lunIDFilterArray.length && !match; j++)
					{
						String lunIDFilter = lunIDFilterArray[j];
						// Each ID of the comma list is tried in turn. For a filter lun_id of
						// "5,7" the lookup runs with "5" and, if that does not match, with "7".
						svsVolFilter.lun_id = lunIDFilter;
						((String[]) svsVolFilter.searchCrits.get(indexLUNIDSearchCrit))[1] = lunIDFilter;
						
	            		SVSVolumeDescriptor svsVolFound = svs.lookUpVolume(attrHash, svsVolFilter,  pvName);
	            		
	            		match = (svsVolFound.pvname != null);
                	}
				}
				
				// restore the lun_id lookup filter and searchCrits again...
            	svsVolFilter.lun_id = savedLUNIdsFilter;
            	svsVolFilter.searchCrits = savedSearchCrits;
        	}
        }   
        catch(SVSException e)
        {
            if(logger.isLoggable(Level.WARNING))
            {
                logger.logp(Level.WARNING, CLASSNAME, METHODNAME, e.getLocalizedMessage(), e);
            }
            throw new VSMException(LogUtils.pMsgE("016", null, "Internal error: "+e.getLocalizedMessage(), CLASSNAME, METHODNAME));
        }           
        if(logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, METHODNAME, match);
        }       
       
        return match;
    }   
    
    /**
     * Records pvName in the volume descriptor if no volume was matched before.
     * If one was matched already, the pvname of the descriptor is cleared.
     * @param volDesc the volume descriptor holding the matched pv
     * @param pvName the name of the matched pv
     * @return true if a volume had already been matched
     */
    public static boolean isVolumeAlreadyMatched(VolumeDescriptor volDesc, String pvName)
    {
        final String METHODNAME = "isVolumeAlreadyMatched";
        
        if(logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME, pvName);
        }  

        boolean alreadyMatched = false;
        
        // The descriptor's pvname is the match state. The first match stores the name and returns
        // false, and a second match clears it and returns true. A third call would store a name
        // again, so callers must stop at the first true result. Example: starting from null,
        // "hdisk3" is stored; then "hdisk4" clears it to null and returns true.
        if (volDesc.pvname != null)
        {
        	alreadyMatched = true;
            if(logger.isLoggable(Level.WARNING))
            {
                logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "VIOS volume Lookup: More than one volume matches " + pvName);
            }
            volDesc.pvname = null;
        }
        else
        {
        	volDesc.pvname = pvName;
        }
        
        if(logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, METHODNAME, alreadyMatched);
        }  
        return alreadyMatched;
    }

    /**
     * Sort ordering for the storage volumes of a virtual server.
     * 
     * @param lparMEP
     * @param stgVolsToSort
     * @return the sorted volumes
     * @throws VSMException 
     */
    public static ResourceInstance[] sortVirtualServerVolumes(IManageableEndpoint lparMEP, ResourceInstance[] stgVolsToSort) throws VSMException
    {
        final String METHODNAME = "sortVirtualServerVolumes";
        if( logger.isLoggable(Level.FINER) )
        {
            logger.entering(CLASSNAME, METHODNAME, lparMEP);
        }

        ResourceInstance[] result = CapabilityUtils.sortStorageVolumes(lparMEP, stgVolsToSort, Services.getRCS());
        
        return result;
    }    
    
    /**
     * Converts a decimal LUN to hex, left padded with zeros to at least 4 digits
     * and right padded with zeros to at least 16 digits.
     * 
     * @param sanLun LUN in decimal
     * 
     * @return LUN suitable for use with VIOS
     * 
     * @throws VSMException
     */
    public static String convertSANLunToVIOSLUN(String sanLun) throws VSMException
    {
        final String METHODNAME = "convertSANLunToVIOSLUN";
        if(logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME, sanLun);
        }
        
        String result = null;
        
        try
        {
            // A null, empty or non-decimal string throws NumberFormatException here, which is
            // logged and wrapped in a VSMException.
            long sanLunLong = Long.valueOf(sanLun).longValue();

            StringBuffer buf = new StringBuffer(Long.toHexString(sanLunLong));
            
            // Example: "300" is hex "12c", padded left to "012c" and then right to
            // "012c000000000000". "1" gives "0001000000000000".
            int cnt = 4 - buf.length();
            
            for(int i = 0;i < cnt;i++)
            {
                buf.insert(0,"0");
            }
            
            // toHexString of a long never exceeds 16 digits, so this step only pads. A negative
            // input such as "-1" already gives "ffffffffffffffff" and is left as is.
            cnt = 16 - buf.length();
            
            for(int i = 0;i < cnt;i++)
            {
                buf.append("0");
            }
            
            result = buf.toString();
        }
        catch(Exception e)
        {
            if(logger.isLoggable(Level.SEVERE))
            {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Error parsing: "+sanLun, e);
            }
            throw new VSMException(e);
        }
        
        if(logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, METHODNAME, result);
        }
        
        return result;
    }
    
    /**
     * Returns the slot number that follows the last "-C" of the drcName,
     * e.g. "6" for a drcName ending in "-C6".
     *
     * @param drcName String format to be parsed
     * @return the slot number, or null if the drcName has no such part
     */
    public static String getSlotNumFromDrcName(String drcName) throws VSMException
    {
        final String METHODNAME = "getSlotNumFromDrcName";
        if(logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME, drcName);
        }
        String result = null;
        
        if(drcName == null)
        {
            if(logger.isLoggable(Level.FINER))
            {
                logger.exiting(CLASSNAME, METHODNAME, result);
            }
            return result;
        }
        
        int last = drcName.length()-1;        
        int i = last;

        // Scans back to the last '-', so only the final segment counts: "A-V1-C12" gives "12".
        while(i >= 0 && drcName.charAt(i) != '-')
        {
            i--;
        }
        // A name with no '-' returns null rather than throwing.
        if(i < 0)
        {
            if(logger.isLoggable(Level.FINER))
            {
                logger.exiting(CLASSNAME, METHODNAME, result);
            }
            return result;
        }
        // expect "C" followed by at least one character after the last '-'
        if(i + 2 <= last)
        {
            // A final segment that does not start with an upper-case 'C' returns null; a
            // lower-case "c" is not accepted.
            if(drcName.charAt(i + 1) != 'C')
            {
                if(logger.isLoggable(Level.FINER))
                {
                    logger.exiting(CLASSNAME, METHODNAME, result);
                }
                return result;
            }
            result = drcName.substring(i+2);
        }

        // Result is still null only when the name ends in "-" or "-C". Unlike the cases above,
        // this throws instead of returning null.
        if(result == null)
        {
            throw new VSMException(LogUtils.pMsgE("016", null, DRC_PARSE_ERROR+drcName, CLASSNAME, METHODNAME));
        }
        
        // validate result is numeric
        for(i = 0;i < result.length();i++)
        {
            // Character.isDigit also accepts non-ASCII digits. Any other character throws, as in
            // "A-C1b".
            if(!Character.isDigit(result.charAt(i)))
            {
                throw new VSMException(LogUtils.pMsgE("016", null, DRC_PARSE_ERROR+drcName, CLASSNAME, METHODNAME));
            }
        }
        
        if(logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, METHODNAME, result);
        }
        return result;
    }
    
    public static boolean areAllLUs(ResourceInstance[] volumes) throws VSMException {
        // Null or empty input gives false, not the vacuous true.
        if (null == volumes || volumes.length == 0)
            return false;

        for (ResourceInstance volume : volumes) {
            if (!NGResourceUtils.isVolumeAnLU(volume.getResourceReference())) {
                return false;
            }
        }
        
        return true;
    }

    /**
     * pvname also serves as the match slot for isVolumeAlreadyMatched, where null means nothing is
     * matched yet. sizeMB defaults to 0.
     */
    public static class VolumeDescriptor {
        public String pvname = null;
        public long sizeMB = 0;
        public String ploc = null;
        public String unique_id = null;
        public String scsi_id = null;
        public String ww_name = null;
        public String lun_id = null;
        public String ieee_volname = null;
        public String reserve_policy = null;
        public EndpointDataUtils.LuaRecovery luaRecoveryErrorResult = null;
        public boolean vendorPathDeviceConfigured = false;
        public boolean isEMC = false;
        public String vol_name = null;
        public String sanLUNIds = null;
        public String sanWWPNs = null;
        public String parent = null;
        
        public String toString() {
        	return "VolumeDescriptor [pvname="+ pvname
        			+ ", sizeMB=" + sizeMB
        			+ ", ploc=" + ploc
        			+ ", unique_id=" + unique_id
        			+ ", scsi_id=" + scsi_id
        			+ ", ww_name=" + ww_name
        			+ ", lun_id=" + lun_id
        			+ ", ieee_volname=" + ieee_volname
        			+ ", reserve_policy=" + reserve_policy
        			+ ", luaRecoveryErrorResult=" + luaRecoveryErrorResult
        			+ ", vendorPathDeviceConfigured=" + vendorPathDeviceConfigured
        			+ ", isEMC=" + isEMC        			
        			+ ", vol_name=" + vol_name
        			+ ", sanLUNIds=" + sanLUNIds
        			+ ", sanWWPNs=" + sanWWPNs
        			+ ", parent=" + parent + "]";
        }
    }

    public static class VolumeFilter {
        public List<String[]> searchCrits = null;
        public String unique_id = null;
        public String scsi_id = null;
        public String ww_name = null;
        public String lun_ids = null;
        public String ieee_volname = null;
        public String vol_name = null;
        public ResourceInstance volRI = null;
        
        public String toString() {
        	return "VolumeFilter [searchCrits="+ searchCrits
        			+ ", unique_id=" + unique_id
        			+ ", scsi_id=" + scsi_id
        			+ ", ww_name=" + ww_name
        			+ ", lun_ids=" + lun_ids
        			+ ", ieee_volname=" + ieee_volname
        			+ ", vol_name=" + vol_name
        			+ ", volRI=" + volRI + "]";
        }
    }
    
    /**
     * Given a list of PhysicalVolumes, answer back:
     *   volumes that are PowerPath volumes and are connected to an EMC subsystem
     *   the list passed in is updated to remove these matches
     *  
     * @param volumes The list of volumes to sort. 
     * @param viosMEP The VIOS ManageableEndpoint
     * 
     * @return List<ResourceInstance> representing the EMC PowerPath volumes.
     */
    public static List<ResourceInstance> sortEMCPowerPathVolumes(List<ResourceInstance> volumes, IManageableEndpoint viosMEP, EMCPowerPathCommandCaller emcCmd) throws VSMException
    {
        final String METHODNAME = "sortEMCPowerPathVolumes";
        if(logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME, volumes.toString());
        }
        
        List<ResourceInstance> emcPowerPathVols = new ArrayList<ResourceInstance>();
        
        for(ResourceInstance volume : volumes)
        {
        	ResourceReference sanVolRef = StorageResourceUtils.getSANVolumeForPhysicalVolume(Services.getRCS(), volume.getResourceReference());
        	
        	if(sanVolRef == null)
        	{
        	    // Thrown before any removal, so on this failure the caller's list is unchanged.
        	    throw new VSMException(LogUtils.pMsgE("016", null, "No StorageVolume for PhysicalVolume: " + volume.toString(), CLASSNAME, METHODNAME));
        	}
        	
        	// Both must hold: the backing storage volume is EMC and the physical volume name is a
        	// PowerPath name.
        	if(StorageResourceUtils.isVolumeEMC(ResourceUtils.getResource(Services.getRCS(), sanVolRef)) && PhysicalVolume.isPowerPath(volume.getResourceName()))
        	{
        		// It is a PowerPath volume on an EMC storage subsystem
        		emcPowerPathVols.add(volume);
        	}
        }
        
        // Removal runs after the scan because removing from volumes inside the for-each would
        // throw ConcurrentModificationException. The caller's list must therefore be modifiable,
        // and each remove drops the first equal element.
        for (ResourceInstance emcPowerPathVol : emcPowerPathVols)
        {
        	// remove the matching emcpower volume from the passed in volume list
            volumes.remove(emcPowerPathVol);
        }
        
        if(logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, METHODNAME, emcPowerPathVols.toString());
        }
        
        return emcPowerPathVols;
    }
}
