package com.ibm.vmcontrol.rf.powericp;

import com.ibm.director.adt.ovf.constants.OVFConstants;
import com.ibm.director.adt.ovf.data.DiskInfo;
import com.ibm.director.adt.ovf.data.OVFVirtualHWItem;
import com.ibm.director.adt.ovf.exceptions.OVFException;
import com.ibm.director.adt.ovf.utils.OVFUtils;
import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.exceptions.CaptureException;
import com.ibm.director.im.common.exceptions.DeployException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.director.vsm.services.IVirtualizationService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.lifecycle.api.NetworkAdapterInfoCommon;
import com.ibm.vmcontrol.rf.power.network.NVMUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import org.dmtf.schemas.ovf.envelope.EnvelopeType;

/**
 * Base class for the Power Resource Facilitator adapters.  It provides
 * the capture and deploy support used by the Resource Facilitator.
 */
public abstract class PowerRFAdapter implements CommonCodeExtender {
    static String copyright() {
        return "\n\nLicensed Materials - Property of Sample Vendor\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Sample Vendor Ltd. 2010, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.\n\n";
    }

    private static String CLASSNAME = PowerRFAdapter.class.getName();;
    private static java.util.logging.Logger logger = Logger.getLogger();
    
    // the host-specific information related to deploy.
    private HostParms hostParms = null;

    // the VS-specific information related to capture and deploy.
    private VSParms vsParms = null;
    
    // method names used for trace entries.
    private static final String METHOD_CANDEPLOYTO  = "canDeployToHost";    
    private static final String METHOD_CANDEPLOYTOVS  = "canDeployToVS";    
    private static final String METHOD_GETDEPLOYNEW  = "getDeployNewCapabilities";
    private static final String METHOD_GETDEPLOYEXISTING  = "getDeployExistingCapabilities";
    private static final String METHOD_GETVSNETWORKS = "getCaptureVnetParameter";
    private static final String METHOD_GETCAPTUREDISKS = "getCaptureDisks";
    private static final String METHOD_GETDEFAULTVSDESC = "getDefaultVnetDescriptions";
    private static final String METHOD_CORRELATEVNETS = "correlateCapturedVnets";
    private static final String METHOD_CREATEVS = "createVS";
    private static final String METHOD_BUILDDEPLOYNETWORKS = "buildDeployNetworksList";
    private static final String METHOD_GETDISKSIZE = "getDiskSize";
    private static final String METHOD_SETDEPLOYNEWPARMS = "setDeployNewParameters";
    private static final String METHOD_LISTVACUSTOMIZATION = "listVACustomization";
    
    private static final String METHOD_FILTERSTORAGEPOOLS = "filterStoragePools";
    private static final String METHOD_FILTEREXISTINGDISKS = "filterExistingDisks";
    
    private static final String METHOD_BOOT_PARTITION_TO_NORMAL = "bootPartitionToNormal";
    private static final String METHOD_SHUTDOWN_PARTITION_IMMED  = "shutdownPartitionImmediately";
    private static final String METHOD_BOOT_PARTITION_TO_OF = "bootPartitionToOpenFirmware";
    private static final String METHOD_CREATE_VIRTUAL_OPTICAL = "createVirtualOptical"; 
    
    private static final String METHOD_CHECK_PARTITION_STATE = "checkPartitionState";
    private static final String METHOD_GET_CURRENT_PARTITION_STATE = "getCurrentPartitionState";
    
    // Virtualization Service Manager
    protected IVirtualizationService  vsm = null;

    private static final String EMPTY = "";

    static final String SLASH = "/";
    
    public static final String RASD_PROP_CONSUMERVISIBILITY = "ConsumerVisibility";
    public static final String RASD_PROP_HOSTRESOURCES = "HostResources";
    public static final String RASD_PROP_LIMIT = "Limit";
    public static final String RASD_PROP_MINIMUM = "Minimum";
    public static final String RASD_PROP_QUANTITY = "Quantity";    
    public static final String RASD_PROP_RESERVATION = "Reservation";    
    public static final String RASD_PROP_SHAREMODE = "ShareMode";
    public static final String RASD_PROP_WEIGHT = "Weight";
    public static final String RASD_PROP_VIRTUALLIMIT = "VirtualLimit";
    public static final String RASD_PROP_VIRTUALMINIMUM = "VirtualMinimum";
    public static final String RASD_PROP_VIRTUALQUANTITY = "VirtualQuantity";
    public static final String RASD_PROP_AMEFACTOR = "AMEFactor";
	
	public static final String RASD_VALUE_DEDICATED = "2";
	
    public static final int RASD_VALUE_RESOURCE_TYPE_ETH   = 10;
    public static final int RASD_VALUE_RESOURCE_TYPE_PROC  = 3;
    public static final int RASD_VALUE_RESOURCE_TYPE_MEM   = 4;

    public static final String RSC_TYPE_MANAGEDELEMENT = "ManagedElement";
    public static final String INTERNAL_ERROR = "Internal error";
    private static final String FAILING_ON_EXCEPTION = "Failing on exception";
    
    /**
     * Instantiates a new Power Resource Facilitator adapter.
     * 
     * @param vsm
     *            the Virtualization Service Manager for this adapter
     */
    public PowerRFAdapter(IVirtualizationService vsm) {
    	this.vsm = vsm;
    	
    	// Each adapter owns one HostParms and one VSParms. Several methods read their results back
    	// from fields on these objects, so the objects keep their state between calls.
    	hostParms = new HostParms();
    	vsParms = new VSParms();
    }   

    /**
     * Returns the disks of a virtual server for a capture.
     * <p>
     * The internal id for the VS is passed in as a string.
     * 
     * @param vsOIDStr   The vs oid associated with the capture
     * @param serverName The server name used in the message when no disks are found
     * @param env IMEnvironment
     * 
     * @throws CaptureException if the oid is not a number or no disks are found
     */
    public List<CaptureDiskInfo> getCaptureDisks(String vsOIDStr, String serverName, IMEnvironment env) 
    throws CaptureException {
        Locale locale = env.getLocale();
        // The finally block makes sure the exit trace is written on every path, including the
        // CaptureExceptions thrown below.
        try {

            if (logger.isLoggable(Level.FINER)) {
            	String meta[] = {vsOIDStr};
                logger.entering(CLASSNAME, METHOD_GETCAPTUREDISKS, meta);
            }

            // A non-numeric oid, including null, makes Long.parseLong throw NumberFormatException.
            // That is reported only as the generic capture error, and the details go to the log.
            long vsOID = 0;
            try {
                vsOID = Long.parseLong(vsOIDStr);
            } catch (NumberFormatException nfe) {
                logger.severe(nfe.getLocalizedMessage());
                MessageUtil msgUtil = MessageUtil.getInstance(locale);
                String msg = msgUtil.getMessage("UNEXPECTED_CAPTURE_ERROR");
                throw new CaptureException(msg);
            }
            
            // This call fills vsParms.assignedDisksTable, which is read right after, so it must
            // come first. The table stays on the shared vsParms until the next call.
            vsParms.getCaptureDisks(vsOID, locale);
            
            ArrayList<CaptureDiskInfo> returnList = new ArrayList<CaptureDiskInfo>();
            ParameterList allEntries = vsParms.assignedDisksTable.getOptions();
            // A null options list means there is no disk table at all and is reported as "no disks
            // found". A table with zero rows instead returns an empty list.
            if (allEntries == null) {
                MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
                String msg = msgUtil.getMessage("CAPTURE_DISKS_NOT_FOUND", serverName);
                throw new CaptureException(msg);
            }
            
            ParameterList[] allRows = allEntries.getNestedParameterLists();
            // Cells are read by fixed position, and each is cast to a specific Parameter type. A
            // row laid out differently fails with a ClassCastException.
            for (ParameterList row : allRows) {

                boolean sanDiskNameUsed = true; // true while the SAN disk name is used

                ParameterText diskName = (ParameterText) row.getParameter(8);
                ParameterLong diskOid = (ParameterLong) row.getParameter(10);
                // if the SAN disk OID is 0, use the non-SAN disk OID and name
                if (diskOid.getValue() == 0) {
                    diskOid = (ParameterLong) row.getParameter(0);
                    diskName = (ParameterText) row.getParameter(25);
                    sanDiskNameUsed = false;    // SAN disk OID of 0 means a MPIO disk was selected
                }
                ParameterLong diskSize = (ParameterLong) row.getParameter(5);
                ParameterText stgServers = (ParameterText) row.getParameter(21);
                ParameterText mpioDiskNames = (ParameterText) row.getParameter(22);
                ParameterText stgPoolName = (ParameterText) row.getParameter(11);
                ParameterLong stgPoolOid = (ParameterLong) row.getParameter(12);
                if (stgPoolOid.getValue() == 0) { // if the SAN StgPool OID is 0, use the non-SAN StgPool OID and name
                    stgPoolOid = (ParameterLong) row.getParameter(3);
                    stgPoolName = (ParameterText) row.getParameter(2);
                }
                ParameterBoolean bootable = (ParameterBoolean) row.getParameter(15);
                ParameterBoolean stgCompatible = (ParameterBoolean) row.getParameter(16);
                ParameterText diskType = (ParameterText) row.getParameter(20);

                String stgServersValue = stgServers.getValue();
                // "$" is a regex metacharacter, so it is escaped. For example, "vios1$vios2"
                // splits to two values and "vios1" is kept, while a value with no "$" gives one
                // element and stays unchanged.
                String[] servers = stgServersValue.split("\\$");
                if (servers.length > 1) {
                    stgServersValue = servers[0];   // keep only the first of the '$'-separated values
                }
                String diskNameValue = diskName.getValue();
                // Only MPIO rows, where the SAN disk OID was 0, take the first '$'-separated MPIO
                // name. When the MPIO field holds a single name, the name from column 25 is kept
                // as it is, not the MPIO field's value.
                if (sanDiskNameUsed == false) { // logic based on the checking above where the SAN disk OID was 0
                    String mpioDiskNamesValue = mpioDiskNames.getValue();
                    String[] diskNames = mpioDiskNamesValue.split("\\$");
                    if (diskNames.length > 1) {
                        diskNameValue = diskNames[0];   // keep only the first of the '$'-separated values
                    }
                }
                
                CaptureDiskInfo captureDiskInfo = new CaptureDiskInfo();
                captureDiskInfo.setOid(diskOid.getValue());
                captureDiskInfo.setName(diskNameValue);
                captureDiskInfo.setSize(diskSize.getValue());
                captureDiskInfo.setStorageServers(stgServersValue);
                captureDiskInfo.setStoragePoolOid(stgPoolOid.getValue());
                captureDiskInfo.setStoragePoolName(stgPoolName.getValue());
                captureDiskInfo.setBootable(bootable.getValue());
                captureDiskInfo.setStorageCompatible(stgCompatible.getValue());
                captureDiskInfo.setDiskType(diskType.getValue());
                
                returnList.add(captureDiskInfo);
                if (logger.isLoggable(Level.FINEST)) {
                    logger.finest("Adding CaptureDiskInfo to return list: " + captureDiskInfo.toString());
                }
            }          
            return returnList;
        } finally {
            if (logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASSNAME, METHOD_GETCAPTUREDISKS);
            }
        }
    }

    
    /**
     * Returns the network capabilities for a capture.
     * 
     * The internal id for the VS is passed in as a string.

     * @param vsOIDStr             the VS oid associated with the capture
     * @param locale               the locale used for generating messages
     * @return ParameterSelectionList
     * 
     * @throws CaptureException if the oid is not a number
     */
    public ParameterSelectionList getCaptureVnetParameter(String vsOIDStr, Locale locale) 
    	throws CaptureException {
    	
        if (logger.isLoggable(Level.FINER)) {
        	String meta[] = {vsOIDStr};
            logger.entering(CLASSNAME, METHOD_GETVSNETWORKS, meta);
        }

        long vsOID = 0;
        try {
            vsOID = Long.parseLong(vsOIDStr);
        } catch (NumberFormatException nfe) {
            logger.severe(nfe.getLocalizedMessage());
            MessageUtil msgUtil = MessageUtil.getInstance(locale);
            String msg = msgUtil.getMessage("UNEXPECTED_CAPTURE_ERROR");
            throw new CaptureException(msg);
        }
        
        // get the information from the VS.
        vsParms.getCaptureVnetParameter(vsOID, locale);
                
        if (logger.isLoggable(Level.FINER)) {
        	logger.exiting(CLASSNAME, METHOD_GETVSNETWORKS);
        }
        
    	// The selection list was filled on vsParms by the call above. The caller receives that
    	// list itself, so a later call on the same adapter refills the same field.
    	return vsParms.vnetSel;
    }

    
    /**
     * Returns a default description for each virtual network in the given selection list.
     * The output is a List of the same size as the list of selections.
     * 
     * @param serverName the server name, or null if unknown
     * @param hostName   the host name, or null if unknown
     * @param vnets      the virtual networks
     * @param env        IMEnvironment
     */
    public List<String> getDefaultVnetDescriptions(String serverName, String hostName, 
    		ParameterSelectionList vnets, IMEnvironment env) {
     	
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHOD_GETDEFAULTVSDESC);
        }
        
        MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
        // Null names are replaced by localized placeholders, so the message always receives a
        // value for each of its four arguments.
        if (serverName == null) {
            serverName = msgUtil.getMessage("UNKNOWN_SERVER");
        }
        if (hostName == null) {
            hostName = msgUtil.getMessage("UNKNOWN_HOST");
        }
        ArrayList<String> result = new ArrayList<String>();

        SelectionList vnetOptions = vnets.getOptions();
        Selection[] vnetSelections = vnetOptions.getSelections();
       
        // One description is produced per selection, in selection order, so result index i belongs
        // to selection i.
        for (int i = 0; i < vnetSelections.length; i++) {
            String key = vnetSelections[i].getId();
            // Removing the first occurrence of the id from the label leaves the VLAN/switch/bridge
            // text. For example, id "net1" with label "net1 (VLAN 5)" gives " (VLAN 5)".
            String vlanSwitchBridgedInfo = vnetSelections[i].getLabel().replaceFirst(key, "");
            String defaultDescription = msgUtil.getMessage("VIRTUAL_NETWORK_DEFAULT_DESCRIPTION",
                    serverName, key, hostName, vlanSwitchBridgedInfo);
            result.add(defaultDescription);
        }
        
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHOD_GETDEFAULTVSDESC);
        }
        
    	return result;
    }


    /**
     * Correlate the captured VNETs with the user-entered.
     * 
     * @param lparMEP            the endpoint of the captured partition
     *
     * @param netMappingTable    has the name and description assigned by user for each vnet
     *                           
     * @param vsAdapters         the network adapters as captured from the VS
     *
     * @param resultNetworks     returns the networks that are to be saved for the image:
     *                           the vnet name and the description from the table
     *
     * @param resultConnections  returns the mapping from each Ethernet Adapter in the
     *                           image to its virtual network name
     * 
     * @param locale             the locale used for generating messages
     * 
     */
    public static final void correlateCapturedVnets(IManageableEndpoint lparMEP, 
                                                    ParameterTable netMappingTable, 
                                                    List<NetworkAdapterInfoCommon> vsAdapters, 
                                                    List<String[]> resultNetworks, 
                                                    HashMap<String,String> resultConnections, 
                                                    Locale locale) throws CaptureException {

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHOD_CORRELATEVNETS);
        }
        MessageUtil msgUtil = MessageUtil.getInstance(locale);
        
        // empty the lists
        resultNetworks.clear();
        resultConnections.clear();

        HashMap<String, String> mappedNetworks = new HashMap<String, String>();
        HashMap<String, String> correlatedNetworks = new HashMap<String, String>();
        // A null table, or a table with no values, leaves the mapping empty, so every adapter
        // falls back to the placeholder description.
        if (netMappingTable != null) {
            ParameterList allMappingRows = netMappingTable.getValues();
            if (allMappingRows != null) {
                ParameterList mappingRows[] = allMappingRows.getNestedParameterLists(); 
                int i=0;
                for (int rowCount=mappingRows.length; i<rowCount; i++) {
                    ParameterList mappingRow = mappingRows[i];
                    Parameter rowData[] = mappingRow.getParameters();
                    // Every row must have exactly three cells. Cell 0 holds the name, which must
                    // be non-empty, and cell 2 holds the description, which may be empty but not
                    // null. Cell 1 is never read here.
                    if (rowData.length != 3) {
                        logger.severe("A network mapping row must have 3 elements.");
                        String msg = msgUtil.getMessage("UNEXPECTED_CAPTURE_ERROR");
                        throw new CaptureException(msg);
                    }
                    Property mapProp = rowData[0].getProperty();
                    if (mapProp == null || mapProp.getValue() == null || mapProp.getValue().length() == 0) {
                        logger.severe("There is no virtual network name in the table.");
                        String msg = msgUtil.getMessage("UNEXPECTED_CAPTURE_ERROR");
                        throw new CaptureException(msg);
                    }
                    String mappedLogicalProfile = mapProp.getValue();
                    mapProp = rowData[2].getProperty();
                    if (mapProp == null || mapProp.getValue() == null) {
                        logger.severe("There is no description in the table.");
                        String msg = msgUtil.getMessage("UNEXPECTED_CAPTURE_ERROR");
                        throw new CaptureException(msg);
                    }
                    String mappedDesc = mapProp.getValue();
                    // If two rows carry the same network name, the later row's description
                    // replaces the earlier one.
                    mappedNetworks.put(mappedLogicalProfile, mappedDesc);
                }
            }
        }

        // now that we have what the user entered, map that against the physical info
        int fakeMACCount = 0;
        String fakeMAC = "fakeMAC";
        for (NetworkAdapterInfoCommon vsAdapter:vsAdapters) {
            String logicalNetworkName = vsAdapter.getLogicalNetworkName();
            String mappedDesc = mappedNetworks.get(logicalNetworkName);
            // An adapter whose network has no row in the table gets a fixed placeholder
            // description. The placeholder is stored, so later adapters on the same network find
            // it instead of null.
            if (mappedDesc == null) { // in case the caller didn't bother to fill in description
                mappedDesc = "fill in the default description here";
                mappedNetworks.put(logicalNetworkName, mappedDesc);
            }
            String correlatedNet = correlatedNetworks.get(logicalNetworkName);
            // Each network name goes into resultNetworks once, in the order adapters first reach
            // it. It carries the description known at that moment.
            if (correlatedNet == null) {
                // the image has never seen this name. Add it to the names that we will return.
                correlatedNet = logicalNetworkName;
                correlatedNetworks.put(logicalNetworkName, correlatedNet);
                resultNetworks.add(new String[] {logicalNetworkName, mappedDesc});
            }
            
            // map the adapter's MAC address (or a generated placeholder) to its network name
            String macAddress = vsAdapter.getMacAddr();
            // Adapters with a null or empty MAC get the keys "fakeMAC0", "fakeMAC1", and so on, so
            // each still has its own entry. Two adapters reporting the same real MAC share one
            // key, and the later network name wins.
            if (macAddress == null || macAddress.length() == 0) {
                   macAddress = fakeMAC+(fakeMACCount++);
            }
            resultConnections.put(macAddress, logicalNetworkName);
        }
        
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHOD_CORRELATEVNETS);
        }
    } 

    /* *****************************************************************
     * Capability support methods.
     ******************************************************************/


    /**
     * Returns the deploy-time customizations for deploying into a new VS using a VA/IT.
     * 
     * @param deployAction      preformed Capability for the operation
     * @param envelope          the OVF envelope of the VA
     * @param hostOID  			the Resource Facilitator id of the host system
     * @param isVIOSNGdeploy
     * @param reposStgPool
     * @param locale
     *
     * @return the deployment capability for the operation
     * 
     * @throws DeployException
     */
    
    public Capability getDeployNewCapabilities(Capability deployAction,
                                               EnvelopeType envelope, 
                                               Long hostOID,
                                               boolean isVIOSNGdeploy,
                                               ResourceInstance reposStgPool,
                                               Locale locale) 
    	throws DeployException, OVFException {
    
        if (logger.isLoggable(Level.FINER)) {
        	String meta[] = {hostOID.toString()};
            logger.entering(CLASSNAME, METHOD_GETDEPLOYNEW, meta);
        }        

	    // list to receive the virtual hardware items from the VA.
        ArrayList<OVFVirtualHWItem> hdwItems = new ArrayList<OVFVirtualHWItem>();  
       
        // hdwItems starts empty and is filled here. It is used both for the Ethernet check and by
        // setDeployNewParameters, so it must be filled before either.
        OVFUtils.getVirtualHardwareSectionItemsValues(envelope, hdwItems);
        
        Long requiredFreeSpaceMB = null;
        try {
            List<DiskInfo> diskInfos = OVFUtils.getDiskInfo(envelope.getVirtualSystem(), CommonCodeFactory.getPowerOVFUtils(getImplementationType()).getSupportedRASDDiskTypes(), locale);
            requiredFreeSpaceMB = getSmallestRequiredPoolFreeSpace(envelope, diskInfos, locale);
        } catch (DeployException e) {
            MessageUtil msgUtil = MessageUtil.getInstance(locale);
            throw new DeployException(msgUtil.getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS"), e);
        }
        // The first flag is true only when some storage pool free space is required, that is, a
        // value greater than 0. The second is true when the VA has at least one Ethernet adapter
        // item.
        hostParms.getDeployNewCap(hostOID, requiredFreeSpaceMB > 0,
                                    OVFUtils.findVirtualHWItemsByType(OVFConstants.RASDResourceType.ETHERNET_ADAPTER, hdwItems).size() > 0,
                                    deployAction, locale);
        
        setDeployNewParameters(deployAction, hostParms, 
                envelope, hdwItems, requiredFreeSpaceMB,
                isVIOSNGdeploy, reposStgPool, hostOID, locale);
        
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHOD_GETDEPLOYNEW);
        }        

        return deployAction;
    }
    
    
    /** Returns the customizations of a VA without a target host, by way of setDeployNewParameters.
     * @param deployAction
     * @param envelope
     * @param isVIOSNGdeploy
     * @param locale
     * @return the given deploy action
     * @throws DeployException
     */
    public Capability listVACustomization(Capability deployAction, EnvelopeType envelope, boolean isVIOSNGdeploy, Locale locale)
        throws DeployException, OVFException {
        
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHOD_LISTVACUSTOMIZATION);
        }        

        // list to receive the virtual hardware items from the VA.
        ArrayList<OVFVirtualHWItem> hdwItems = new ArrayList<OVFVirtualHWItem>();
        
        OVFUtils.getVirtualHardwareSectionItemsValues(envelope, hdwItems);
        List<DiskInfo> diskInfos = OVFUtils.getDiskInfo(envelope.getVirtualSystem(), 
                CommonCodeFactory.getPowerOVFUtils(getImplementationType()).getSupportedRASDDiskTypes(), locale);
        Long requiredFreeSpaceMB = getSmallestRequiredPoolFreeSpace(envelope, diskInfos, locale);
        // With no target host, both capability flags are false. setDeployNewParameters then
        // receives null for the repository pool and the host id.
        hostParms.setListVACap(false, false, locale);

        setDeployNewParameters(deployAction, hostParms,
                    envelope, hdwItems, requiredFreeSpaceMB,
                    isVIOSNGdeploy, null, null, locale);

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHOD_LISTVACUSTOMIZATION);
        }        

        return deployAction;
    }

    
    /**
     * Returns the deploy-time customizations for deploying into an existing VS.
     * 
     * @param deployAction        the Capability for the operation that is to be initiated
     * @param vsOID               the id of the VS that is to be used for deploy
     * @param locale
     *
     * @return the given deploy action
     * 
     * @throws DeployException
     */
    public Capability getDeployExistingCapabilities(Capability deployAction,
                                                   Long vsOID,
                                                   Locale locale) 
    	throws DeployException, OVFException {
    
        if (logger.isLoggable(Level.FINER)) {
        	String meta[] = {vsOID.toString()};
            logger.entering(CLASSNAME, METHOD_GETDEPLOYEXISTING, meta);
        }        
        
        // The known parameters of the existing VS become the custom parameter list of the given
        // action. The action is changed in place and also returned.
        Capability vsCap = vsParms.getDeployExistingCap(vsOID, locale);

        // Add the custom parameters to the given deploy action.
        deployAction.setCustomParameterList(vsCap.getKnownParameterList().getParameters());
        
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHOD_GETDEPLOYEXISTING);
        }        
        
        return deployAction;
    }

    /**
     * Builds the lists of deploy-native networks.
     * 
     * @param deployAction the deploy action holding the network selection
     * @param serverOID the id of the server
     * @param availNets list that will receive the ids of the networks
     * @param availNetLabels list that will receive the labels of the networks, aligned with availNets
     * @param locale the locale used for generating messages
     * 
     */
    public void buildDeployNetworksList(Capability deployAction, Long serverOID, 
                                        List<String> availNets, 
                                        List<String> availNetLabels, 
                                        Locale locale) throws DeployException {
        
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHOD_BUILDDEPLOYNETWORKS);
        }
        
        
        // Extract the custom parameters stored the given deploy action
        ParameterList customParmList = deployAction.getCustomParameterList();
        if (customParmList == null) {
            logger.severe("Internal Error.  Capability does not include custom parameters");
            MessageUtil msgUtil = MessageUtil.getInstance(locale);
            String msg = msgUtil.getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
            throw new DeployException(msg);
        }

        // the network vnet selection parameter
        ParameterSelectionList vnets = 
            (ParameterSelectionList) customParmList.getParameter(136);
        if (vnets == null) {
            logger.severe("Internal Error.  Custom parameter "+
                    "CapabilityConstants.PARAM_NETWORK_VNET_SELECTION is missing.");
            String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
            throw new DeployException(msg);
        }
        
        SelectionList sels = vnets.getOptions();
        // When the selection has no options, both lists are left untouched and no error is raised.
        if (sels != null) {
        	boolean cliRESTDeploy = Utils.isCLIdeploy(deployAction);
        	HashMap<String,String[]> logicalNetworkNameToGeneratedID = null;
        	if (cliRESTDeploy) {
        		int action = deployAction.getId();
        		// Extra existing-network IDs are added only for CLI/REST deploys whose action id
        		// is 1002. Every other deploy lists just the selection options.
        		if (action == 1002) {
        			// for CLI deploys, the vswitch/PVID IDs of existing networks are
        			// added as further options.
        			logicalNetworkNameToGeneratedID = NVMUtils.getVSNetworkNameAndDescription(serverOID);
        		}
        	}
	        for (Selection sel : sels.getSelections()) {
	        	String id = sel.getId();
	            availNets.add(id);
	            availNetLabels.add(sel.getLabel());
	            if (cliRESTDeploy && logicalNetworkNameToGeneratedID != null) {
					String[] existingNet = logicalNetworkNameToGeneratedID.get(id);
					// Only two-element entries are used: element 0 is the ID and element 1 its
					// label. Both lists grow together, so index i of availNets still matches index
					// i of availNetLabels.
					if (existingNet != null && existingNet.length == 2) {
						// contains() also sees entries the caller put in availNets before this
						// call. An ID already present is skipped with a warning rather than added
						// twice.
						if (!availNets.contains(existingNet[0])) {
							availNets.add(existingNet[0]);
							availNetLabels.add(existingNet[1]);
							if (logger.isLoggable(Level.FINER)) {
								logger.logp(Level.FINER, CLASSNAME, METHOD_BUILDDEPLOYNETWORKS, 
										"Adding VSWITCH/PVID ID "+existingNet[0]+" to network options for net profile "+id);
							}
						} else {
							if (logger.isLoggable(Level.WARNING)) {
								logger.warning("Not adding a vswitch/pvid ID to the deploy networks "+
										"for profile "+id+" because the ID already exists.");
							}
						}
					}
	            }
	        }
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHOD_BUILDDEPLOYNETWORKS);
        }
    }



}
