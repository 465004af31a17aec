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
import com.ibm.director.im.common.dcm.ResCachingWrapper;
import com.ibm.director.im.common.exceptions.PropertyNotFoundException;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.im.common.nls.CommonMRI;
import com.ibm.director.vsm.common.capabilities.ParameterFloat;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import java.text.NumberFormat;
import org.dmtf.schemas.ovf.envelope.RASDType;
import org.dmtf.schemas.ovf.envelope.VirtualSystemType;
import org.dmtf.schemas.wscim.cim.common.CimString;
import org.dmtf.schemas.wscim.cim.common.CimUnsignedLong;
import org.dmtf.schemas.wscim.rasd.ConsumerVisibilityType;
import org.eclipse.emf.common.util.EList;
import com.ibm.director.vsm.common.VSMActivationContext;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.dpsm.remoterestart.utilities.RemoteRestartDPSMCommonUtilities;
import com.ibm.vmcontrol.rf.power.hmcivm.remoterestart.utilities.RemoteRestartHMCCommonUtilities;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartCommonUtils;
import com.ibm.vmcontrol.rf.power.remoterestart.gui.RSDDeviceTable;
import com.ibm.vmcontrol.rf.power.remoterestart.gui.RSDDeviceTableRow;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.ExistingDisksTable;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.PoolStoragesTable;
import com.ibm.vmcontrol.rf.power.utilities.StorageMappingTable;
import com.ibm.vmcontrol.rf.power.utilities.StorageMappingTableRow;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.utilities.ExistingDisksTableRow;
import com.ibm.vmcontrol.rf.power.utilities.PoolStoragesTableRow;
import com.ibm.vmcontrol.rf.power.suspendresume.SuspendResumeCommonUtils;
import org.dmtf.schemas.wscim.cim.common.CimUnsignedInt;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;
import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartMap;
import java.util.Vector;
import javax.management.relation.RelationNotFoundException;
import com.ibm.director.im.common.dcm.ServerResource;

/**
 * Base class for the Power Resource Facilitator adapters.  It provides
 * the capture and deploy support used by the Resource Facilitator.
 */
public abstract class PowerRFAdapter implements CommonCodeExtender {
    static String copyright() {
        return "\n\nLicensed Materials - Property of Sample Vendor\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Sample Vendor Ltd. 2010, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.\n\n";
    }

    /**
     * Passed as the source class to every entering, exiting and logp trace call in this class, so
     * trace records from all the methods below group under one name.
     */
    private static String CLASSNAME = PowerRFAdapter.class.getName();
    /**
     * Shared logger from the common Logger helper. Almost every trace below is wrapped in an
     * isLoggable check, so the concatenated strings and object arrays are built only when that
     * level is actually enabled.
     */
    private static java.util.logging.Logger logger = Logger.getLogger();
    
    // the host-specific information related to deploy.
    private HostParms hostParms = null;

    // the VS-specific information related to capture and deploy.
    private VSParms vsParms = null;
    
    // method names used for trace entries.
    private static final String METHOD_CANDEPLOYTO  = "canDeployToHost";    
    /**
     * Method names used as the method argument of entering and exiting trace records, so the trace
     * shows the public method name that was running.
     */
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
    /**
     * Every capability query and command in this class goes through this service. The holder
     * queries check it for null and fail with a localized message, while the command methods call
     * it directly.
     */
    protected IVirtualizationService vsm = null;

    private static final String EMPTY = "";

    static final String SLASH = "/";
    
    /**
     * RASD property names. createVS writes the same names as string literals when it fills the
     * processor and memory instances, so a rename here has to be repeated there by hand.
     */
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

    /**
     * The same type name createVS passes as a literal when it creates the ResourceList for the
     * create call.
     */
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
    	// The service is stored before the holders are built because both inner holders read it
    	// through the enclosing instance when they run their queries.
    	this.vsm = vsm;
    	
    	// Both holders start out empty and stay that way until a query fills them. Methods that
    	// only read holder fields, such as canDeployToVS after its own query, depend on that query
    	// having run on this same instance first.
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
        // A single locale is used for every message raised while reading the disks, including the
        // message when the oid text cannot be parsed.
        Locale locale = env.getLocale();
        try {

            if (logger.isLoggable(Level.FINER)) {
            	String meta[] = {vsOIDStr};
                logger.entering(CLASSNAME, METHOD_GETCAPTUREDISKS, meta);
            }

            // The server id arrives as text. A value that is not a number is logged at SEVERE and
            // reported as a generic capture error, so 0 never reaches the service query below.
            long vsOID = 0;
            try {
                vsOID = Long.parseLong(vsOIDStr);
            } catch (NumberFormatException nfe) {
                logger.severe(nfe.getLocalizedMessage());
                MessageUtil msgUtil = MessageUtil.getInstance(locale);
                String msg = msgUtil.getMessage("UNEXPECTED_CAPTURE_ERROR");
                throw new CaptureException(msg);
            }
            
            // Resets vsParms and fills assignedDisksTable from the service. The returned
            // capability is ignored because the rows are read from the holder field on the next
            // lines.
            vsParms.getCaptureDisks(vsOID, locale);
            
            ArrayList<CaptureDiskInfo> returnList = new ArrayList<CaptureDiskInfo>();
            // The table's options hold one nested list per disk. Options that are null mean the
            // server reported no disks, and capture fails with a message that names the server.
            // Options that exist but contain no rows give back an empty list instead.
            ParameterList allEntries = vsParms.assignedDisksTable.getOptions();
            if (allEntries == null) {
                MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
                String msg = msgUtil.getMessage("CAPTURE_DISKS_NOT_FOUND", serverName);
                throw new CaptureException(msg);
            }
            
            // Each row is read by fixed column positions set by the service's table layout. A
            // column moved in that layout has to be moved here as well, or the casts below throw
            // ClassCastException and the whole capture call fails.
            ParameterList[] allRows = allEntries.getNestedParameterLists();
            for (ParameterList row : allRows) {

                // Records which name column was picked for this row, so the MPIO name splitting
                // further down only runs when the row fell back to the non-SAN disk.
                boolean sanDiskNameUsed = true; // true while the SAN disk name is used

                // Columns 8 and 10 are the SAN disk name and oid. These two locals are replaced
                // together, so the name and oid used for a disk always come from the same pair of
                // columns.
                ParameterText diskName = (ParameterText) row.getParameter(8);
                ParameterLong diskOid = (ParameterLong) row.getParameter(10);
                // if the SAN disk OID is 0, use the non-SAN disk OID and name
                if (diskOid.getValue() == 0) {
                    diskOid = (ParameterLong) row.getParameter(0);
                    diskName = (ParameterText) row.getParameter(25);
                    sanDiskNameUsed = false;    // SAN disk OID of 0 means a MPIO disk was selected
                }
                // Size, storage servers, MPIO disk names and the SAN pool name and oid. The pool
                // falls back to columns 3 and 2 in the same way the disk falls back.
                ParameterLong diskSize = (ParameterLong) row.getParameter(5);
                ParameterText stgServers = (ParameterText) row.getParameter(21);
                ParameterText mpioDiskNames = (ParameterText) row.getParameter(22);
                ParameterText stgPoolName = (ParameterText) row.getParameter(11);
                ParameterLong stgPoolOid = (ParameterLong) row.getParameter(12);
                if (stgPoolOid.getValue() == 0) { // if the SAN StgPool OID is 0, use the non-SAN StgPool OID and name
                    stgPoolOid = (ParameterLong) row.getParameter(3);
                    stgPoolName = (ParameterText) row.getParameter(2);
                }
                // Bootable flag, storage compatibility flag and disk type are copied across
                // unchanged.
                ParameterBoolean bootable = (ParameterBoolean) row.getParameter(15);
                ParameterBoolean stgCompatible = (ParameterBoolean) row.getParameter(16);
                ParameterText diskType = (ParameterText) row.getParameter(20);

                // The storage servers cell can hold several names joined by '$'. For example
                // 'vios1$vios2' splits into two parts and only 'vios1' is kept. A value with no
                // '$' gives one part and is kept whole.
                String stgServersValue = stgServers.getValue();
                String[] servers = stgServersValue.split("\\$");
                if (servers.length > 1) {
                    stgServersValue = servers[0];   // keep only the first of the '$'-separated values
                }
                String diskNameValue = diskName.getValue();
                // The MPIO names cell takes over only for the fallback disk. For example
                // 'hdisk3$hdisk7' gives 'hdisk3'. A single MPIO name with no '$' leaves the column
                // 25 name in place, not the column 22 value.
                if (sanDiskNameUsed == false) { // logic based on the checking above where the SAN disk OID was 0
                    String mpioDiskNamesValue = mpioDiskNames.getValue();
                    String[] diskNames = mpioDiskNamesValue.split("\\$");
                    if (diskNames.length > 1) {
                        diskNameValue = diskNames[0];   // keep only the first of the '$'-separated values
                    }
                }
                
                // One CaptureDiskInfo is built per row and added in table order, so the list
                // follows the order the service returned the disks in.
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
            // The exit trace sits in finally so it is written whether the method returns normally
            // or throws CaptureException.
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

        // The same parsing rule as getCaptureDisks: a non-numeric id becomes a generic capture
        // error and no query is sent.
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
                
        // There is no finally block here, so the exit trace is written only when the query
        // succeeds.
        if (logger.isLoggable(Level.FINER)) {
        	logger.exiting(CLASSNAME, METHOD_GETVSNETWORKS);
        }
        
    	// Returns the holder's own field. A later VSParms query resets that field to a new object,
    	// so the list returned here keeps its contents but is no longer the one the holder points
    	// to.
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
        
        // A missing server or host name is replaced by a localized placeholder, so every
        // description has all four message arguments filled.
        MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
        if (serverName == null) {
            serverName = msgUtil.getMessage("UNKNOWN_SERVER");
        }
        if (hostName == null) {
            hostName = msgUtil.getMessage("UNKNOWN_HOST");
        }
        ArrayList<String> result = new ArrayList<String>();

        // Reads the options, not the selected values, so one description is produced for every
        // network offered, in option order, and the result lines up index for index with those
        // options.
        SelectionList vnetOptions = vnets.getOptions();
        Selection[] vnetSelections = vnetOptions.getSelections();
       
        for (int i = 0; i < vnetSelections.length; i++) {
            String key = vnetSelections[i].getId();
            // The label is expected to start with the id. replaceFirst removes the first match,
            // for example id 'VLAN1' and label 'VLAN1 (ETH0)' leave ' (ETH0)'. replaceFirst treats
            // the id as a regular expression pattern.
            String vlanSwitchBridgedInfo = vnetSelections[i].getLabel().replaceFirst(key, "");
            // The message arguments are, in order, the server name, the network id, the host name
            // and the rest of the label.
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
        // Every error in this method uses the same generic capture message, while the log line
        // records which check failed.
        MessageUtil msgUtil = MessageUtil.getInstance(locale);
        
        // empty the lists
        resultNetworks.clear();
        // Both output collections are cleared first, so a caller can reuse them and they hold only
        // this call's results.
        resultConnections.clear();

        // mappedNetworks maps a network name to the description the user entered.
        // correlatedNetworks records names already added to resultNetworks, so each network is
        // reported only once no matter how many adapters use it.
        HashMap<String, String> mappedNetworks = new HashMap<String, String>();
        HashMap<String, String> correlatedNetworks = new HashMap<String, String>();
        // A null table or null values mean nothing was entered. Every adapter then falls through
        // to the fixed placeholder description further down.
        if (netMappingTable != null) {
            ParameterList allMappingRows = netMappingTable.getValues();
            if (allMappingRows != null) {
                ParameterList mappingRows[] = allMappingRows.getNestedParameterLists(); 
                int i=0;
                // Each mapping row must have exactly three cells. Column 0 holds the network name,
                // column 2 the description, and column 1 is not read here.
                for (int rowCount=mappingRows.length; i<rowCount; i++) {
                    ParameterList mappingRow = mappingRows[i];
                    Parameter rowData[] = mappingRow.getParameters();
                    if (rowData.length != 3) {
                        logger.severe("A network mapping row must have 3 elements.");
                        String msg = msgUtil.getMessage("UNEXPECTED_CAPTURE_ERROR");
                        throw new CaptureException(msg);
                    }
                    Property mapProp = rowData[0].getProperty();
                    // An empty or missing name is rejected, while a description only has to be
                    // non-null, so an empty description is accepted.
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
                    // When two rows share a network name, the later row's description overwrites
                    // the earlier one.
                    mappedNetworks.put(mappedLogicalProfile, mappedDesc);
                }
            }
        }

        // now that we have what the user entered, map that against the physical info
        int fakeMACCount = 0;
        String fakeMAC = "fakeMAC";
        // Adapters are handled in list order, which decides the order of resultNetworks. For
        // example adapters on A, B, A give the networks [A, B] and three connections.
        for (NetworkAdapterInfoCommon vsAdapter:vsAdapters) {
            String logicalNetworkName = vsAdapter.getLogicalNetworkName();
            String mappedDesc = mappedNetworks.get(logicalNetworkName);
            if (mappedDesc == null) { // in case the caller didn't bother to fill in description
                // The placeholder is stored in the map, so later adapters on the same network
                // reuse it instead of adding it again.
                mappedDesc = "fill in the default description here";
                mappedNetworks.put(logicalNetworkName, mappedDesc);
            }
            String correlatedNet = correlatedNetworks.get(logicalNetworkName);
            // A name that is not yet in correlatedNetworks is added to the output along with its
            // description. Later adapters on the same name only add a connection.
            if (correlatedNet == null) {
                // the image has never seen this name. Add it to the names that we will return.
                correlatedNet = logicalNetworkName;
                correlatedNetworks.put(logicalNetworkName, correlatedNet);
                resultNetworks.add(new String[] {logicalNetworkName, mappedDesc});
            }
            
            // map the adapter's MAC address (or a generated placeholder) to its network name
            String macAddress = vsAdapter.getMacAddr();
            if (macAddress == null || macAddress.length() == 0) {
                   macAddress = fakeMAC+(fakeMACCount++);
            }
            // Two adapters that report the same MAC address end up as one entry, and the later
            // adapter's network wins.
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
    
        // hostOID must not be null. It is printed here when tracing is on and unboxed for the host
        // query either way.
        if (logger.isLoggable(Level.FINER)) {
        	String meta[] = {hostOID.toString()};
            logger.entering(CLASSNAME, METHOD_GETDEPLOYNEW, meta);
        }        

	    // list to receive the virtual hardware items from the VA.
        ArrayList<OVFVirtualHWItem> hdwItems = new ArrayList<OVFVirtualHWItem>();  
       
        // Fills hdwItems with the virtual hardware items from the envelope. setDeployNewParameters
        // later reads the processor and memory items from this same list.
        OVFUtils.getVirtualHardwareSectionItemsValues(envelope, hdwItems);
        
        Long requiredFreeSpaceMB = null;
        try {
            // Only disks whose RASD type is supported by this adapter's implementation type are
            // counted. An OVFException from reading them is passed on unchanged.
            List<DiskInfo> diskInfos = OVFUtils.getDiskInfo(envelope.getVirtualSystem(), CommonCodeFactory.getPowerOVFUtils(getImplementationType()).getSupportedRASDDiskTypes(), locale);
            requiredFreeSpaceMB = getSmallestRequiredPoolFreeSpace(envelope, diskInfos, locale);
        } catch (DeployException e) {
            MessageUtil msgUtil = MessageUtil.getInstance(locale);
            throw new DeployException(msgUtil.getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS"), e);
        }
        // Storage tables are requested only when some disk needs space, and network parameters
        // only when the OVF has an Ethernet item. For example an OVF with two disks and no
        // adapters asks for pools but not vnets.
        hostParms.getDeployNewCap(hostOID, requiredFreeSpaceMB > 0,
                                    OVFUtils.findVirtualHWItemsByType(OVFConstants.RASDResourceType.ETHERNET_ADAPTER, hdwItems).size() > 0,
                                    deployAction, locale);
        
        // Must come after the host query because it reads hostParms. It merges the OVF values into
        // the action's known and custom parameters, which is what createVS reads later.
        setDeployNewParameters(deployAction, hostParms, 
                envelope, hdwItems, requiredFreeSpaceMB,
                isVIOSNGdeploy, reposStgPool, hostOID, locale);
        
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHOD_GETDEPLOYNEW);
        }        

        // Returns the same action object that was passed in, now changed in place.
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
        // Unlike getDeployNewCapabilities, a DeployException from the size check is passed on here
        // without being rewrapped.
        List<DiskInfo> diskInfos = OVFUtils.getDiskInfo(envelope.getVirtualSystem(), 
                CommonCodeFactory.getPowerOVFUtils(getImplementationType()).getSupportedRASDDiskTypes(), locale);
        Long requiredFreeSpaceMB = getSmallestRequiredPoolFreeSpace(envelope, diskInfos, locale);
        // No host is queried. setListVACap resets the holder and fills it with zero values, fixed
        // labels and default choices, and setDeployNewParameters then copies those placeholders
        // into the action.
        hostParms.setListVACap(false, false, locale);

        // A null repository pool and a null host OID make setDeployNewParameters skip every
        // host-dependent step: the DPSM, remote restart and suspend/resume checks.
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
        
        // Resets vsParms and fills it with the existing server's processor, memory, storage and
        // network parameters. A missing parameter stops the call inside checkNullDeploy.
        Capability vsCap = vsParms.getDeployExistingCap(vsOID, locale);

        // Add the custom parameters to the given deploy action.
        deployAction.setCustomParameterList(vsCap.getKnownParameterList().getParameters());
        
        // The action now carries the server's known parameters as its custom list. This includes
        // whatever vnet selection the service returned, which buildDeployNetworksList reads later.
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
        // The custom list is set by getDeployExistingCapabilities or setDeployNewParameters. An
        // action that went through neither of them fails here.
        if (customParmList == null) {
            logger.severe("Internal Error.  Capability does not include custom parameters");
            MessageUtil msgUtil = MessageUtil.getInstance(locale);
            String msg = msgUtil.getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
            throw new DeployException(msg);
        }

        // the network vnet selection parameter
        ParameterSelectionList vnets = 
            (ParameterSelectionList) customParmList.getParameter(136);
        // Parameter id 136 is the vnet selection that both holders request. Without it the deploy
        // cannot list any networks.
        if (vnets == null) {
            logger.severe("Internal Error.  Custom parameter "+
                    "CapabilityConstants.PARAM_NETWORK_VNET_SELECTION is missing.");
            String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
            throw new DeployException(msg);
        }
        
        // Uses the options, not the chosen values, so every network the host offers is listed. A
        // null option list leaves both output lists as they were.
        SelectionList sels = vnets.getOptions();
        if (sels != null) {
        	boolean cliRESTDeploy = Utils.isCLIdeploy(deployAction);
        	HashMap<String,String[]> logicalNetworkNameToGeneratedID = null;
        	if (cliRESTDeploy) {
        		int action = deployAction.getId();
        		// Only this action id, and only for CLI or REST deploys, loads the extra id map.
        		// In every other case the map stays null and only the selection ids are listed.
        		if (action == 1002) {
        			// for CLI deploys, the vswitch/PVID IDs of existing networks are
        			// added as further options.
        			logicalNetworkNameToGeneratedID = NVMUtils.getVSNetworkNameAndDescription(serverOID);
        		}
        	}
	        // Appends to the caller's lists without clearing them and keeps them in step, so the
	        // label at position i belongs to the id at position i.
	        for (Selection sel : sels.getSelections()) {
	        	String id = sel.getId();
	            availNets.add(id);
	            availNetLabels.add(sel.getLabel());
	            if (cliRESTDeploy && logicalNetworkNameToGeneratedID != null) {
					// A map entry counts only when it is a two-element array of id and label. For
					// example profile 'prod' mapped to {'gen1', 'label1'} puts 'gen1' right after
					// 'prod'. An id already in the list is skipped with a warning.
					String[] existingNet = logicalNetworkNameToGeneratedID.get(id);
					if (existingNet != null && existingNet.length == 2) {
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

    //----------------------------------------------------//
    //             Java Host Context Methods              //
    //----------------------------------------------------//
    public void canDeployToHost(EnvelopeType envelope, Long hostOID, Capability action,
            IMEnvironment env) throws DeployException, OVFException
    {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "canDeployToHost", new String[] { hostOID.toString() });
        }

        // One locale is used for the message lookups and for the number formatting in the error
        // messages.
        Locale locale = env.getLocale();

        // These parameter ids match the holder fields HostParms resets to the same ids: 75
        // processor modes, 57 shared processors, 128 shared units, 58 dedicated processors, 3
        // assigned memory.
        final ParameterSelectionList parmProcModesSL = (ParameterSelectionList) action
                .getKnownParameter(75);
        final ParameterLong parmProcShared = (ParameterLong) action
                .getKnownParameter(57);
        final ParameterFloat parmProcSharedUnits = (ParameterFloat) (Object) action
                .getKnownParameter(128);
        final ParameterLong parmProcDed = (ParameterLong) action
                .getKnownParameter(58);
        final ParameterLong parmMemAssigned = (ParameterLong) action
                .getKnownParameter(3);

        // Make sure we have the required parameters
        if (parmProcModesSL == null) {
            logger.severe("Missing processor mode selection parameter");
            String msg = com.ibm.vmcontrol.rf.powericp.MessageUtil.getInstance(locale).getMessage(
                    "UNEXPECTED_DEPLOY_ERROR");
            throw new DeployException(msg);
        }
        if (parmProcShared == null) {
            logger.severe("Missing processor shared parameter");
            String msg = com.ibm.vmcontrol.rf.powericp.MessageUtil.getInstance(locale).getMessage(
                    "UNEXPECTED_DEPLOY_ERROR");
            throw new DeployException(msg);
        }
        if (parmProcDed == null) {
            logger.severe("Missing processor dedicated parameter");
            String msg = com.ibm.vmcontrol.rf.powericp.MessageUtil.getInstance(locale).getMessage(
                    "UNEXPECTED_DEPLOY_ERROR");
            throw new DeployException(msg);
        }
        if (parmMemAssigned == null) {
            logger.severe("Missing memory assigned parameter");
            String msg = com.ibm.vmcontrol.rf.powericp.MessageUtil.getInstance(locale).getMessage(
                    "UNEXPECTED_DEPLOY_ERROR");
            throw new DeployException(msg);
        }

        // Retrieve the parameters specific to the Host
        hostParms.getDeployNewCap(hostOID, true, true, action, locale);

        // Determine the processor mode to be used
        final String procMode = parmProcModesSL.getValues().getSelections()[0].getId();
        // Only the first chosen mode counts, and the comparison ignores case, so 'shared' also
        // picks the shared checks. Any other id is checked as dedicated.
        final boolean isSharedProcMode = procMode.equalsIgnoreCase("SHARED");

        if (isSharedProcMode) {

            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, "canDeployToHost", "Comparing shared assigned procs: {0} {1}",
                        new Object[] { parmProcShared.getValue(), hostParms.sharedProcAssigned.getMax() });
            }

            // Compares against the host parameter's maximum. For example asking for 8 virtual
            // processors when the host max is 6 fails, and the message shows both numbers with the
            // max formatted for the locale.
            if (parmProcShared.getValue() > hostParms.sharedProcAssigned.getMax()) {

                final String msg = CommonMRI.getString(
                        "ERROR_CAN_DEPLOY_NEW_VIRT_PROC", env.getLocale(), new String[] {
                                Long.toString(parmProcShared.getValue()),
                                NumberFormat.getInstance(locale).format(hostParms.sharedProcAssigned.getMax()) });

                if (logger.isLoggable(Level.FINER)) {
                    logger.exiting(CLASSNAME, "canDeployToHost",
                            "VirtualQuantity(" + parmProcShared.getValue() + ") > " + "shared host max("
                                    + hostParms.sharedProcAssigned.getMax() + ")");
                }
                throw new DeployException(msg);
            }

            // Shared processing units are compared as floats against the host's units maximum. The
            // trace multiplies by 100 only in the logged text, not in the comparison.
            if (parmProcSharedUnits != null) {

                if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.FINEST, CLASSNAME, "canDeployToHost",
                            "Comparing shared assigned procs units: {0} {1}", new Object[] {
                                    parmProcSharedUnits.getValue(), hostParms.sharedProcUnitsAssigned.getMax() });
                }

                if (parmProcSharedUnits.getValue() > hostParms.sharedProcUnitsAssigned.getMax()) {

                    final String msg = CommonMRI.getString(
                            "ERROR_CAN_DEPLOY_NEW_PROCUNITS", env.getLocale(), new String[] {
                                    Float.toString(parmProcSharedUnits.getValue()),
                                    NumberFormat.getInstance(locale).format(hostParms.sharedProcUnitsAssigned.getMax()) });

                    if (logger.isLoggable(Level.FINEST)) {
                        logger.exiting(
                                CLASSNAME,
                                "canDeployToHost",
                                "Quantity(" + parmProcSharedUnits.getValue() + ") > " + " shared host max("
                                        + hostParms.sharedProcUnitsAssigned.getMax() * 100.0f + ")");
                    }
                    throw new DeployException(msg);
                }
            }

        }
        else {

            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, "canDeployToHost",
                        "Comparing dedicated assigned procs: {0} {1}",
                        new Object[] { parmProcDed.getValue(), hostParms.dedProcAssigned.getMax() });
            }

            // In dedicated mode only the dedicated processor count is checked. The shared
            // parameters are ignored even when they are set.
            if (parmProcDed.getValue() > hostParms.dedProcAssigned.getMax()) {

                final String msg = CommonMRI.getString(
                        "ERROR_CAN_DEPLOY_NEW_DED_PROC", env.getLocale(), new String[] {
                                Long.toString(parmProcDed.getValue()),
                                NumberFormat.getInstance(locale).format(hostParms.dedProcAssigned.getMax()) });

                if (logger.isLoggable(Level.FINER)) {
                    logger.exiting(CLASSNAME, "canDeployToHost",
                            "VirtualQuantity(" + parmProcDed.getValue() + ") > " + " dedicated host max("
                                    + hostParms.dedProcAssigned.getMax() * 100L + ")");
                }
                throw new DeployException(msg);
            }
        }

        if (logger.isLoggable(Level.FINEST)) {
            logger.logp(Level.FINEST, CLASSNAME, "canDeployToHost", "Comparing assigned mem: {0} {1}", new Object[] {
                    parmMemAssigned.getValue(), hostParms.memAssigned.getMax() });
        }

        // Memory is checked in both modes, in the same units the host reports for its memory
        // maximum.
        if (parmMemAssigned.getValue() > hostParms.memAssigned.getMax()) {

            final String msg = CommonMRI.getString("ERROR_CAN_DEPLOY_NEW_MEM",
                    env.getLocale(), new String[] { Long.toString(parmMemAssigned.getValue()),
                            NumberFormat.getInstance(locale).format(hostParms.memAssigned.getMax()) });

            if (logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASSNAME, "canDeployToHost",
                        "VirtualQuantity(" + parmMemAssigned.getValue() + ") > " + " memory max("
                                + hostParms.memAssigned.getMax() + ")");
            }
            throw new DeployException(msg);
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "canDeployToHost", "SUCCESS");
        }

    }

    //----------------------------------------------------//
    //             Java VS Context Methods                //
    //----------------------------------------------------//

    public void canDeployToVS(EnvelopeType envelope, Long vsOID, Capability action, IMEnvironment env)
            throws DeployException, OVFException
    {

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "canDeployToVS", new String[] { vsOID.toString() });
        }

        Locale locale = env.getLocale();
        MessageUtil msgUtil = MessageUtil.getInstance(locale);

        try {
            // The caching service and the server endpoint are reused later for the disk sizes and
            // the adapter counts.
            final ResourceCachingService rcs = ResCachingWrapper.getResCachingService();
            final IManageableEndpoint lparMEP = LPARUtils.getTargetMEP(vsOID.longValue());
            // The network mapping table is optional. The adapter checks at the end run only when
            // it is present.
            final ParameterTable parmNetworkMappingTable = (ParameterTable) action
                    .getKnownParameter(161);
            // Refreshes vsParms with the server's current configuration. The returned capability
            // is not kept because the checks below read the holder fields.
            vsParms.getDeployExistingCap(vsOID, locale);

            // Make sure the disks and processor/memory are in a format we can handle
            OVFUtils.validateProcessorMemoryAndDisk(envelope, env.getLocale());

            final ArrayList<OVFVirtualHWItem> hdwItems = new ArrayList<OVFVirtualHWItem>();
            OVFUtils.getVirtualHardwareSectionItemsValues(envelope, hdwItems);

            // Since this envelope contains a proc and memory, we know that there should be only
            // be a single value in the returned lists.
            final List<OVFVirtualHWItem> procItems = OVFUtils.findVirtualHWItemsByType(
                    OVFConstants.RASDResourceType.PROCESSOR, hdwItems);
            final List<OVFVirtualHWItem> memItems = OVFUtils.findVirtualHWItemsByType(
                    OVFConstants.RASDResourceType.MEMORY, hdwItems);
            final List<OVFVirtualHWItem> ethItems = OVFUtils.findVirtualHWItemsByType(
                    OVFConstants.RASDResourceType.ETHERNET_ADAPTER, hdwItems);

            // Taking the first item assumes the validation above left exactly one processor and
            // one memory item.
            final RASDType ovfProcRASD = procItems.get(0).getItem();
            final RASDType ovfMemRASD = memItems.get(0).getItem();

            final ConsumerVisibilityType consVis = ovfProcRASD.getConsumerVisibility();
            // A missing consumer visibility means shared. Otherwise only value 3 means shared, the
            // same rule setDeployNewParameters uses, so for example 2 means dedicated.
            boolean ovfSharedMode = true;

            if (consVis != null && consVis.getValue() != null) {
                ovfSharedMode = ((Integer) consVis.getValue()).intValue() == 3;
            }

            // The server counts as dedicated only when its processor mode is constant and
            // processing units are not supported. Any other combination is treated as shared.
            final boolean lparDedMode = vsParms.processorMode.getVisibility() == Parameter.Visible.CONSTANT
                    && vsParms.processingUnitsAssigned.getVisibility() == Parameter.Visible.NOT_SUPPORTED;

            // A mismatch in either direction is rejected with the same localized message. Only the
            // trace text says which side needed which mode.
            if (ovfSharedMode && lparDedMode) {

                final String msg = CommonMRI
                        .getString("ERROR_CANNOT_DEPLOY_VS_PROCMODE", env.getLocale());

                if (logger.isLoggable(Level.FINEST)) {
                    logger.exiting(CLASSNAME, "canDeployToVS",
                            "OVF requires shared proc mode, but LPAR is in dedicated proc mode");
                }
                throw new DeployException(msg);
            }

            if (!ovfSharedMode && !lparDedMode) {

                final String msg = CommonMRI
                        .getString("ERROR_CANNOT_DEPLOY_VS_PROCMODE", env.getLocale());

                if (logger.isLoggable(Level.FINEST)) {
                    logger.exiting(CLASSNAME, "canDeployToVS",
                            "OVF requires dedicated proc mode, but LPAR is in shared proc mode");
                }
                throw new DeployException(msg);
            }

            CimUnsignedLong virtQuanAttr = ovfProcRASD.getVirtualQuantity();
            long ovfVirtQuan = virtQuanAttr.getValue().longValue();

            // The OVF's virtual processor count may not be more than the processors currently
            // assigned to the server.
            if (ovfVirtQuan > vsParms.processorAssigned.getValue()) {

                final String msg = CommonMRI.getString(
                        "ERROR_CANNOT_DEPLOY_VS_PROC", locale, new String[] { Long.toString(ovfVirtQuan),
                                NumberFormat.getInstance(locale).format(vsParms.processorAssigned.getValue()) });

                if (logger.isLoggable(Level.FINEST)) {
                    logger.exiting(CLASSNAME, "canDeployToVS", "VirtualQuantity(" + ovfVirtQuan + ") > "
                            + "assigned processors (" + vsParms.processorAssigned.getValue() + ")");
                }
                throw new DeployException(msg);
            }

            // Check processing units if OVF requires shared proc mode
            if (ovfSharedMode) {
                // The default in hundredths is virtual processors × units per processor × 100,
                // rounded. For example 2 × 0.1 × 100 = 20, checked against assigned units × 100,
                // so 0.5 becomes 50 and the check passes.
                final float procUnitsPerProc = vsParms.processingUnitsPerProc.getValue();
                long ovfQuan = Math.round(ovfVirtQuan * procUnitsPerProc * 100.0f);
                final String prop = OVFUtils.getPhypRasdQuantity(ovfProcRASD);
                if (null != prop) {
                    // A quantity given in the RASD takes precedence over the computed one
                    ovfQuan = Long.parseLong(prop);
                }

                // A Quantity given in the RASD is already in hundredths and takes the place of the
                // computed value before this comparison.
                if (ovfQuan > vsParms.processingUnitsAssigned.getValue() * 100.0f) {

                    final String msg = CommonMRI.getString(
                            "ERROR_CANNOT_DEPLOY_VS_PROCUNITS", locale,
                            new String[] { Float.toString(ovfQuan / 100.0f),
                                    NumberFormat.getInstance(locale).format(vsParms.processingUnitsAssigned.getValue()) });

                    if (logger.isLoggable(Level.FINEST)) {
                        logger.exiting(
                                CLASSNAME,
                                "canDeployToVS",
                                "Quantity(" + ovfQuan + ") > " + " assigned processing units ("
                                        + vsParms.processingUnitsAssigned.getValue() * 100.0f + ")");
                    }
                    throw new DeployException(msg);
                }
            }

            virtQuanAttr = ovfMemRASD.getVirtualQuantity();
            ovfVirtQuan = virtQuanAttr.getValue().longValue();

            // The OVF memory is divided by 1024 before it is compared with the server's assigned
            // memory, and integer division truncates. For example 4,194,303 becomes 4095, not
            // 4096.
            if (ovfVirtQuan / 1024 > vsParms.memoryAssigned.getValue()) {

                final String msg = CommonMRI.getString("ERROR_CANNOT_DEPLOY_VS_MEM",
                        locale, new String[] { Long.toString(ovfVirtQuan / 1024),
                                NumberFormat.getInstance(locale).format(vsParms.memoryAssigned.getValue()) });

                if (logger.isLoggable(Level.FINEST)) {
                    logger.exiting(CLASSNAME, "canDeployToVS", "VirtualQuantity(" + ovfVirtQuan + ") > "
                            + "assigned memory (" + vsParms.memoryAssigned.getValue() + ")");
                }
                throw new DeployException(msg);
            }

            List<DiskInfo> diskInfos = new ArrayList<DiskInfo>();

            try {
                VirtualSystemType virtualSystem = envelope.getVirtualSystem();
                PowerOVFUtils powerUtils = CommonCodeFactory.getPowerOVFUtils(getImplementationType());
                // An OVFException from reading the disks is logged at SEVERE and then thrown again
                // unchanged.
                diskInfos = OVFUtils.getDiskInfo(virtualSystem, powerUtils.getSupportedRASDDiskTypes(), locale);
            }
            catch (OVFException e) {
                logger.logp(Level.SEVERE, CLASSNAME, "canDeployToVS", "Failing on exception", e);
                throw e;
            }

            long requiredMB = 0;
            long largestDisk = 0;
            // The storage sizes from getLparStorageSizes are in bytes. Dividing by 1,048,576 turns
            // them into MB so they can be compared with the OVF's required MB.
            final long oneMeg = 1024 * 1024;

            boolean foundDisk = false;

            // With exactly one OVF disk, the server's existing disks are checked here. Zero disks
            // or several disks go to the subclass check validateExistingServerStorageSizes.
            if (diskInfos.size() == 1) {

                final long[] diskSizes = LPARUtils.getLparStorageSizes(rcs, lparMEP);
                requiredMB = PowerOVFUtils.getDiskInfoSizeInMB(diskInfos.get(0));

                // A required size of zero skips the disk size check
                if (requiredMB > 0) {
                    foundDisk = false;

                    // The first disk that is big enough ends the scan. largestDisk, used only in
                    // the error message, covers just the disks seen so far. For example a 10240 MB
                    // requirement with disks of 5120 and 20480 MB passes on the second disk.
                    for (long diskSize : diskSizes) {

                        if (logger.isLoggable(Level.FINEST)) {
                            logger.logp(Level.FINEST, CLASSNAME, "canDeployToVS", "LPAR disk size: " + diskSize);
                        }

                        // Integer division truncates, so a disk of 1.5 MB counts as 1 MB.
                        final long diskSizeInMB = diskSize / oneMeg;

                        if (diskSizeInMB > largestDisk) {
                            largestDisk = diskSizeInMB;
                        }

                        if (diskSizeInMB >= requiredMB) {
                            foundDisk = true;
                            break;
                        }
                    }
                    if (!foundDisk) {

                        final String msg = msgUtil.getMessage("ERROR_CAN_DEPLOY_VS_DISK",
                                NumberFormat.getInstance(locale).format(requiredMB), NumberFormat.getInstance(locale)
                                        .format(largestDisk));

                        if (logger.isLoggable(Level.FINEST)) {
                            logger.exiting(CLASSNAME, "canDeployToVS", "The LPAR does not have a disk of size "
                                    + requiredMB + "MB.  The LPAR's largest disk is " + largestDisk + "MB.");
                        }
                        throw new DeployException(msg);
                    }
                }
            }
            else {
                validateExistingServerStorageSizes(vsOID, diskInfos, env);
            }

            // Validate that we have enough adapters on each logical network
            if (parmNetworkMappingTable != null) {
                // Maps each OVF network id to the logical network the user chose, read from the
                // action's mapping.
                final HashMap<String, String> mappedOVFNets = Utils.getOVFNetworkToLogicalNetworkMapping(action,
                        vsOID, locale);

                HashMap<String, Integer> networkToAdapterCount = new HashMap<String, Integer>();

                try {
                    // Counts the server's virtual Ethernet adapters for each logical network
                    // profile. A service failure becomes a DeployException with the cause kept.
                    networkToAdapterCount = NVMUtils.getLogicalNetworkProfileToAdapterCounts(lparMEP, rcs);
                }
                catch (VSMException e) {
                    logger.logp(Level.SEVERE, CLASSNAME, "createVS", "Failing on exception", e);
                    throw new DeployException(e.getMessage(), e);
                }

                // Count all the adapters on the LPAR
                int lparAdapterCount = 0;
                // The total across all profiles is compared with the OVF adapter count, so an OVF
                // with more adapters than the server has fails no matter how they map.
                for (Integer count : networkToAdapterCount.values()) {
                    lparAdapterCount += count.intValue();
                }

                // Make sure the LPAR has at least enough adapters for the OVF
                if (ethItems.size() > lparAdapterCount) {

                    final String msg = CommonMRI.getString(
                            "ERROR_CANNOT_DEPLOY_VS_NET_COUNT", locale);

                    if (logger.isLoggable(Level.FINEST)) {
                        logger.exiting(CLASSNAME, "canDeployToVS", "More adapters in OVF than veth adapters on LPAR");
                    }

                    throw new DeployException(msg);
                }

                String mappedVnet = null;
                Integer count = null;

                // Each connected OVF adapter uses up one server adapter on its mapped network. For
                // example counts {A:2, B:1} allow OVF adapters A, A, B, but a third A fails once A
                // reaches 0.
                for (OVFVirtualHWItem ethItem : ethItems) {
                    // determine if this adapter is mapped to a logical network
                    EList<CimString> connections = ethItem.getItem().getConnection();
                    // Adapters with no Connection are skipped here, though they still counted
                    // toward the total above. Only the first connection of each adapter is read.
                    if (connections.size() > 0) {

                        // grab the logical network ID attached to the OVF network ID via mapping
                        mappedVnet = mappedOVFNets.get(connections.get(0).getValue());
                        // An OVF network id with no mapping is only logged as a warning and uses
                        // up no server adapter.
                        if (mappedVnet == null) {
                            logger.warning("Connection property for a OVF network adapter does not contain a valid OVF network ID");
                            continue;
                        }

                        count = networkToAdapterCount.get(mappedVnet);

                        if (count.intValue() == 0) {
                            final String msg = CommonMRI.getString(
                                    "ERROR_CANNOT_DEPLOY_VS_NET", locale, new String[] {
                                            connections.get(0).getValue(), mappedVnet });
                            if (logger.isLoggable(Level.FINEST)) {
                                logger.exiting(CLASSNAME, "canDeployToVS",
                                        "The LPAR does not have enough adapters on network: " + mappedVnet);
                            }
                            throw new DeployException(msg);
                        }

                        // Decrement the count and put it back in the HashMap
                        count = count - 1;
                        // The lowered count is written back, so later adapters on the same network
                        // see what is left.
                        networkToAdapterCount.put(mappedVnet, count);
                    }
                }
            }

        } catch (ResourceNotFoundException e) {
            final String msg = msgUtil.getMessage("UNEXPECTED_DEPLOY_ERROR");
            throw new DeployException(msg, e);
        } catch (PropertyNotFoundException e) {
            final String msg = msgUtil.getMessage("UNEXPECTED_DEPLOY_ERROR");
            throw new DeployException(msg, e);
        } catch (ResourceCachingException e) {
            final String msg = msgUtil.getMessage("UNEXPECTED_DEPLOY_ERROR");
            throw new DeployException(msg, e);
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "canDeployToVS");
        }
    }

    /**
     * Subclass hook that canDeployToVS calls when the OVF has anything other than exactly one
     * disk. It must throw DeployException when the server's storage cannot hold the given disks.
     */
    protected abstract void validateExistingServerStorageSizes(Long targetEndpointOID, List<DiskInfo> diskInfos,
            IMEnvironment env) throws DeployException;

    /**
     * Handle the create virtual server action
     */
    public long createVS(EnvelopeType envelope, Capability parameters, Long hostOID, 
                         List<ResourceInstance> linkedCloneVolumeList,
                         ResourceInstance linkedClonePool,
                         IActivationContext actContext, IMEnvironment env) throws DeployException, OVFException
    {
        // get locale
        Locale locale    = env.getLocale();

        // createVS assumes the action went through setDeployNewParameters and that the user's
        // choices were written into the same parameter objects.
        if ( logger.isLoggable(Level.FINER) )
        {
            logger.entering(CLASSNAME, "createVS");
        }

        /**
         * Extract parameters
         */
        ParameterList   customParms     = parameters.getCustomParameterList();
        // The custom list supplies the processor mode (id 6) and the Ethernet template (id 30)
        // that setDeployNewParameters placed there, so the method cannot go on without it.
        if ( customParms == null )
        {
            logger.severe("Internal error: custom parameters is null");
            throw new DeployException(MessageUtil.getInstance(locale).getMessage("VIRTUAL_SERVER_CREATION_ERROR"));
        }
        // The known parameters are read by the same ids the host holder uses. For example 57 and
        // 58 are the shared and dedicated processor counts and 3 is assigned memory.
        ParameterText    parmLparName    = (ParameterText)parameters.getKnownParameter(15);
        ParameterText    parmProcMode    = (ParameterText)customParms.getParameter(6);
        ParameterTable   parmNetworkMappingTable = (ParameterTable)parameters.getKnownParameter(161);
        ParameterTable   parmVirtualEthTemplate = (ParameterTable)customParms.getParameter(30);

        // Tables tracking storage pools, existing disks and the disk mapping
        ParameterTable   parmStoragePoolsTable = (ParameterTable)parameters.getKnownParameter(135);
        ParameterTable   parmExistingDisksTable = (ParameterTable)parameters.getKnownParameter(243);
        ParameterTable   mappingTable = (ParameterTable)parameters.getKnownParameter(250);
         
                                                           
        ParameterSelectionList parmProcModesSL = (ParameterSelectionList)parameters.getKnownParameter(75);
        ParameterLong    parmProcSharedMin = (ParameterLong)parameters.getKnownParameter(126);
        ParameterLong    parmProcShared = (ParameterLong)parameters.getKnownParameter(57);
        ParameterLong    parmProcSharedMax = (ParameterLong)parameters.getKnownParameter(129);
        ParameterFloat    parmProcSharedMinUnits = (ParameterFloat)(Object)parameters.getKnownParameter(127);
        ParameterFloat    parmProcSharedUnits = (ParameterFloat)(Object)parameters.getKnownParameter(128);
        ParameterFloat    parmProcSharedMaxUnits = (ParameterFloat)(Object)parameters.getKnownParameter(130);
        ParameterSelectionList parmProcSharingMode = (ParameterSelectionList)parameters.getKnownParameter(131);
        ParameterLong    parmProcSharePriority = (ParameterLong)parameters.getKnownParameter(132);
        ParameterLong    parmProcDedMin = (ParameterLong)parameters.getKnownParameter(133);
        ParameterLong    parmProcDed = (ParameterLong)parameters.getKnownParameter(58);
        ParameterLong    parmProcDedMax = (ParameterLong)parameters.getKnownParameter(134);
        ParameterLong    parmMemMin = (ParameterLong)parameters.getKnownParameter(1);
        ParameterLong    parmMemAssigned = (ParameterLong)parameters.getKnownParameter(3);
        ParameterLong    parmMemMax = (ParameterLong)parameters.getKnownParameter(2);
        // AME factor, the remote restart device table and the suspend/resume flag are optional and
        // each is used only when present.
        ParameterLong  ameFactor = (ParameterLong)parameters.getKnownParameter(353); 
        ParameterTable remoteRestartDeviceTable = (ParameterTable)parameters.getKnownParameter(336);
        ParameterBoolean suspendResume = (ParameterBoolean)parameters.getKnownParameter(302);
        
        // Required parameters are checked one by one. Each failure logs which one was missing and
        // raises the same generic deploy error. Minimums, maximums, units, sharing settings and
        // the other optional values may be null.
        if ( parmLparName == null )
        {
            logger.severe("Missing LPAR name");
            throw new DeployException(MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR"));
        }
        if ( parmProcMode == null )
        {
            logger.severe("Missing processor mode parameter");
            throw new DeployException(MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR"));
        }
        if ( parmProcModesSL == null )
        {
            logger.severe("Missing processor mode selection parameter");
            throw new DeployException(MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR"));
        }
        if ( parmProcShared == null )
        {
            logger.severe("Missing processor shared parameter");
            throw new DeployException(MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR"));
        }
        if ( parmProcDed == null )
        {
            logger.severe("Missing processor dedicated parameter");
            throw new DeployException(MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR"));
        }
        if ( parmMemAssigned == null )
        {
            logger.severe("Missing memory assigned parameter");
            throw new DeployException(MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR"));
        }
        if ( parmNetworkMappingTable == null )
        {
            logger.severe("Missing network mapping table");
            throw new DeployException(MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR"));
        }
        if ( parmVirtualEthTemplate == null )
        {
            logger.severe("Missing ethernet network table");
            throw new DeployException(MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR"));
        }

        if ( parmStoragePoolsTable == null )
        {
            logger.severe("Missing storage pools table");
            throw new DeployException(MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR"));
        }
        
        if ( parmExistingDisksTable == null )
        {
            logger.severe("Missing existing disks table");
            throw new DeployException(MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR"));
        }
        
        if ( mappingTable == null )
        {
            logger.severe("Missing storage mapping table");
            throw new DeployException(MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR"));
        }

        /**
         * Check the virtual server type
         */
        String ovfVirtualSystemType = OVFUtils.getVirtualHardwareSectionVirtualSystemType(envelope, "IBM:POWER:AIXLINUX");
        // The OVF system type, which defaults to the string passed above when it is missing, must
        // belong to one of the two supported families. It is then replaced by a fixed type string
        // for that family, which goes into the pool instance.
        if(!OVFConstants.isIBMiSystemType(ovfVirtualSystemType) && !OVFConstants.isAIXLinuxSystemType(ovfVirtualSystemType))
        {
            logger.severe("Invalid, unsupported virtual system type: " + ovfVirtualSystemType);
            throw new DeployException(MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR"));
        }
        else if (OVFConstants.isAIXLinuxSystemType(ovfVirtualSystemType))
        {
            ovfVirtualSystemType = "IBM Power - AIXLINUX";
        }
        else
        {
            ovfVirtualSystemType = "IBM:POWER:i5/OS";
        }
       
        /**
         * Get virtual hardware (hdw) items
         */
        ArrayList<OVFVirtualHWItem> hdwItems = new ArrayList<OVFVirtualHWItem>();
        // Only the Ethernet items of the hardware section are used further on. Processor and
        // memory values come from the action, not from the OVF.
        OVFUtils.getVirtualHardwareSectionItemsValues(envelope, hdwItems);
        
        /**
         * Get ethernet network items (VirtualSystem Properties)
         */
        List<OVFVirtualHWItem> ethItems = 
            OVFUtils.findVirtualHWItemsByType(OVFConstants.RASDResourceType.ETHERNET_ADAPTER, hdwItems);

        /**
         * Disk items will not be specified here
         */

        /**
         * Now create the createVS ResourceList
         */
        ResourceList vsmRscList = new ResourceList("ManagedElement");
        // Only the first chosen mode counts, and the comparison ignores case. It decides which
        // processor parameter becomes the processor RASD instance.
        String procMode = parmProcModesSL.getValues().getSelections()[0].getId();
        boolean isSharedProcMode = procMode.equalsIgnoreCase("SHARED");

        // "Generic" resource pool instance describing the virtual server
        String hostname = parmProcMode.getResourceInstanceName();
        String hostGUID = parmProcMode.getResourceId();
        // The pool instance reuses the processor-mode parameter's resource name and id. It carries
        // the mode as consumer visibility, the Seed flag, the system type and the partition name,
        // and goes first in the list.
        ResourceInstance generic = new ResourceInstance (hostname, hostGUID, "ResourcePool");
        try
        {
        	// A failure while setting any of the four properties is reported as a creation error
        	// without a cause.
        	generic.setProperty(new Property("ConsumerVisibility", procMode, 1));
        	generic.setProperty(new Property("Seed", true, 15));
        	generic.setProperty(new Property("VirtualSystemType", new String[] { ovfVirtualSystemType }, 20));
        	generic.setProperty(new Property("Name", parmLparName.getValue(), 1));
        } catch (ResourceCollectionException rce) {
        	logger.severe("Internal error" + rce.getLocalizedMessage());
        	String msg = MessageUtil.getInstance(locale).getMessage("VIRTUAL_SERVER_CREATION_ERROR");
        	throw new DeployException(msg);        	
        }
        // Instances are added in a fixed order: pool, remote restart device, suspend/resume,
        // processor, memory, volumes, then virtual Ethernet adapters.
        vsmRscList.addResourceInstance(generic);
        if (logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASSNAME, "createVS", "Generic resource \n{0}", generic);
        
        // Create a "seed" resource instance for remote restart
        
        if(remoteRestartDeviceTable != null)
        {
            // Only the selected rows of the device table count. More than one is rejected, and
            // none leaves out the remote restart instance.
            RSDDeviceTable rsdTable = new RSDDeviceTable(remoteRestartDeviceTable);
            List<RSDDeviceTableRow> deviceRows = rsdTable.getRSDDeviceTableSelectedRows();
            if (deviceRows.size() > 1)
            {
                String msg = "More than one device was selected. A maximum of one device can be used for remote restart.";
                logger.severe("Internal error" + msg);
                throw new DeployException(msg);
            }
            
            else if (deviceRows.size() == 1)
            {
                //Moving the device to the create VM target here
                RSDDeviceTableRow row = deviceRows.get(0);
                // Stays empty unless the device is moved from another host. When it is empty, the
                // candidate takes its name and VIOS ids from the selected row.
                List<Property> newViosInformation = new ArrayList<Property>();
                String sourceHost = row.getHostName();
                String targetHost = "";
                
                try
                {
                    // The target host name comes from hostOID. If it cannot be resolved the deploy
                    // stops, because the move decision depends on comparing the two names.
                    targetHost = MEUtils.getMEName(MEUtils.getTargetMEP(hostOID));
                } catch (VSMException e2)
                {
                    String msg = "Unable to resolve target host name. (OID:"+hostOID+").";
                    logger.severe("Internal error" + msg);
                    throw new DeployException(msg);
                }

                // The names are compared ignoring case. The device is moved only when it belongs
                // to a different host than the deploy target.
                if(!sourceHost.equalsIgnoreCase(targetHost))
                {
                    List<Property> moveList = new ArrayList<Property>();
                    try
                    {
                        // The move request is the device UUID plus the target host OID sent as
                        // text.
                        moveList.add(new Property("RSD_DEVICE_UUID", row.getUuid(), 1));
                        moveList.add(new Property("TARGET_HOST", String.valueOf(hostOID), 1));
                        IManageableEndpoint sourceHostMep = RemoteRestartCommonUtils.getHostMepByName(sourceHost);
                        // The mover is chosen by how the source host is managed. A host that
                        // matches neither check moves nothing, and newViosInformation stays empty.
                        if (MEUtils.isDPSMManaged(sourceHostMep))
                        {
                            IManageableEndpoint sourceViosMEP = 
                                    RemoteRestartCommonUtils.getMEPByDisplayName(sourceHostMep, row.getPrimaryViosName());
                            // The VIOS endpoint is looked up only to confirm it exists. The move
                            // itself gets the source host id and the request properties.
                            if(sourceViosMEP == null) 
                            {
                                throw new VSMException("Unable to determine VIOS MEP with name: " + row.getPrimaryViosName() + ", Source Host OID is: " + sourceHostMep.getObjectID());
                            }
                            // The returned list is read by position below: [0] device name, [1]
                            // primary VIOS id, and [2] secondary VIOS id when there are three
                            // entries.
                            newViosInformation = RemoteRestartDPSMCommonUtilities.moveReservedStorageDevice(sourceHostMep.getObjectID(),
                                                                       moveList, null, null);
                        }
                        else if (MEUtils.isHMCManaged(sourceHostMep))
                        {
                            IManageableEndpoint sourceViosMEP = 
                                    RemoteRestartCommonUtils.getMEPByDisplayName(sourceHostMep, row.getPrimaryViosName());
                            if(sourceViosMEP == null) 
                            {
                                throw new VSMException("Unable to determine VIOS MEP with name: " + row.getPrimaryViosName() + ", Source Host OID is: " + sourceHostMep.getObjectID());
                            }
                            newViosInformation = RemoteRestartHMCCommonUtilities.moveReservedStorageDevice(sourceHostMep.getObjectID(),
                                                                moveList, null, null);
                        }
                    } catch (VSMException e1)
                    {
                        if ( logger.isLoggable(Level.SEVERE) )
                        {
                            logger.severe("*** RR *** Unable to move reserved storage device from source host "+sourceHost+", to target "+targetHost+". Reason:"+ e1);
                        }  
                        String msg = MessageUtil.getInstance(Locale.getDefault()).getMessage("UNABLE_TO_MOVE_RS_DEVICE", sourceHost, targetHost);
                        throw new DeployException(msg, e1);
                    } catch (ResourceCollectionException e)
                    {
                        if ( logger.isLoggable(Level.SEVERE) )
                        {
                            logger.severe("*** RR *** Unable to move reserved storage device from source host "+sourceHost+", to target "+targetHost+". Reason:"+ e);
                        }  
                        String msg = MessageUtil.getInstance(Locale.getDefault()).getMessage("UNABLE_TO_MOVE_RS_DEVICE", sourceHost, targetHost);
                        throw new DeployException(msg, e);
                    }
                }
                
                // Create a "seed" resource instance for remote restart
                String tableName = remoteRestartDeviceTable.getResourceInstanceName();
                String tableGUID = remoteRestartDeviceTable.getResourceId();
                // The candidate instance reuses the device table parameter's resource name and id.
                ResourceInstance rrDevice = new ResourceInstance (tableName, tableGUID, "RemoteRestartCandidate");

                try
                {
                    // With no move result, the row's values are used, and a secondary id of -1
                    // means there is none, so the property is left out. After a move, the ids are
                    // parsed from text to Integer, and a two-entry list leaves out the secondary.
                    if (newViosInformation.isEmpty())
                    {
                       rrDevice.setProperty(new Property("rrCandidateName", row.getRsdName(), 
                                1));
                       rrDevice.setProperty(new Property("rrCandidatePriVios", row.getPrimaryViosID(), 
                                7));
                       if(row.getSecondaryViosID() != -1)
                       {
                           rrDevice.setProperty(new Property("rrCandidateSecVios", row.getSecondaryViosID(),
                                   7));
                       } 
                    }
                    else
                    {
                        rrDevice.setProperty(new Property("rrCandidateName", newViosInformation.get(0).getValue(), 
                                 1)); 
                        rrDevice.setProperty(new Property("rrCandidatePriVios", Integer.valueOf(newViosInformation.get(1).getValue()), 
                                 7));
                        if(newViosInformation.size() == 3)
                        {
                            rrDevice.setProperty(new Property("rrCandidateSecVios", Integer.valueOf(newViosInformation.get(2).getValue()), 
                                    7));
                        }
                    }
                } catch (ResourceCollectionException rce)
                {
                    String msg = MessageUtil.getInstance(locale).getMessage("VIRTUAL_SERVER_CREATION_ERROR");
                    logger.severe("Internal error" + msg + rce);
                    throw new DeployException(msg, rce);
                }
                
                if (logger.isLoggable(Level.FINEST))
                    logger.finest("** RR ** Adding resource instance with table name: " + rrDevice.getResourceName() +
                            ", ID:" + rrDevice.getResourceId());

                // Added once per deploy. The list holds at most one device because of the size
                // check above.
                vsmRscList.addResourceInstance(rrDevice);
            }
            else
            {
                if (logger.isLoggable(Level.FINEST))
                    logger.finest("** RR ** No devices in remote restart device table.");
            }
        }
        
        //Create a seed resource instance for suspend/resume
        if (null != suspendResume && Utils.isSuspendResumeDeploy(parameters)) {
            
            // A fixed-name candidate with no properties is added only when the flag exists and the
            // action is marked as a suspend/resume deploy.
            ResourceInstance suspendResumeRI = new ResourceInstance ("SuspendResume", "SuspendResume", "SuspendResumeCandidate");
            vsmRscList.addResourceInstance(suspendResumeRI);
            
        	if (logger.isLoggable(Level.FINEST))
        		logger.finest("** SR ** Adding resource instance ");
        }
        else
        {
            if (logger.isLoggable(Level.FINEST))
                logger.finest("** SR ** Not adding resource instance ");
        }
		
       
        // The names and ids of both processor parameters are read, but only the set for the chosen
        // mode becomes the processor RASD instance.
        String sharedProcName = parmProcShared.getResourceInstanceName();
        String sharedProcGUID = parmProcShared.getResourceId();
        String dedProcName = parmProcDed.getResourceInstanceName();
        String dedProcGUID = parmProcDed.getResourceId();
        ResourceInstance vsmProcRASD = null;
        if (isSharedProcMode)
        	vsmProcRASD = new ResourceInstance(sharedProcName, sharedProcGUID, "ResourceAllocationSettings");
        else
        	vsmProcRASD = new ResourceInstance(dedProcName, dedProcGUID, "ResourceAllocationSettings");
        
        // Set the proc RASD. Optional values are only set when their
        // parameter is present.
        
        try
        {
        	// Shared mode writes virtual processor counts as Long, processing units as Float, the
        	// first chosen sharing mode id and the priority cast to int. Each optional value is
        	// written only when its parameter exists.
        	if (isSharedProcMode)
        	{
        		if (parmProcSharedMin != null)
        		{
        			vsmProcRASD.setProperty(new Property("VirtualMinimum", new Long(parmProcSharedMin.getValue()), 8));
        		}
        		vsmProcRASD.setProperty(new Property("VirtualQuantity", new Long(parmProcShared.getValue()), 8));
        		if (parmProcSharedMax != null)
        		{
        			vsmProcRASD.setProperty(new Property("VirtualLimit", new Long(parmProcSharedMax.getValue()), 8));
        		}
        		
        		if (parmProcSharedMinUnits != null)
        		{
        			vsmProcRASD.setProperty(new Property("Minimum", new Float (parmProcSharedMinUnits.getValue()), 13));
        		}
        		
        		if (parmProcSharedUnits != null)
        		{
        			vsmProcRASD.setProperty(new Property("Reservation", new Float (parmProcSharedUnits.getValue()), 13));
        		}
       		
        		if (parmProcSharedMaxUnits != null)
        		{
        			vsmProcRASD.setProperty(new Property("Limit", new Float (parmProcSharedMaxUnits.getValue()), 13));
        		}
        		
        		if (parmProcSharingMode != null)
        		{
        			// Only the first chosen sharing mode is sent.
        			String sharingMode = parmProcSharingMode.getValues().getSelections()[0].getId();
        			vsmProcRASD.setProperty(new Property("ShareMode", sharingMode, 1));
        		}
        		
        		if (parmProcSharePriority != null)
        		{
        			vsmProcRASD.setProperty(new Property ("Weight", new Integer ((int)parmProcSharePriority.getValue()), 7));
        		}
        	}
        	else
        	{
        		// Dedicated mode writes only the virtual processor counts. Units and sharing
        		// settings are ignored even when they are present.
        		if (parmProcDedMin != null)
        		{
        			vsmProcRASD.setProperty(new Property("VirtualMinimum", new Long(parmProcDedMin.getValue()), 8));
        		}
        		vsmProcRASD.setProperty(new Property("VirtualQuantity",new Long(parmProcDed.getValue()), 8));
        		if (parmProcDedMax != null)
        		{
        			vsmProcRASD.setProperty(new Property("VirtualLimit", new Long(parmProcDedMax.getValue()), 8));
        		}
        	}
        } catch (ResourceCollectionException rce) {
        	logger.severe("Internal error" + rce.getLocalizedMessage());
        	String msg = MessageUtil.getInstance(locale).getMessage("VIRTUAL_SERVER_CREATION_ERROR");
        	throw new DeployException(msg, rce);
        }
        vsmRscList.addResourceInstance(vsmProcRASD);
        if (logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASSNAME, "createVS", "Proc RASD resource \n{0}", vsmProcRASD);
        
        // Get Mem parameters
        String memName = parmMemAssigned.getResourceInstanceName();
        String memGUID = parmMemAssigned.getResourceId();
        // The assigned-memory parameter's increment is the host block size. Minimum, assigned and
        // maximum are all rounded up to a multiple of it.
        long hostBlockSize = parmMemAssigned.getIncrement(); 

        ResourceInstance vsmMemRASD = new ResourceInstance(memName, memGUID, "ResourceAllocationSettings");
        try
        {
            if (parmMemMin != null)
            {
                long memMin = parmMemMin.getValue();
                // Rounds up to the next block. For example block 256 and minimum 1000 give a
                // remainder of 232, so 1000 + 24 = 1024. A value that is already a multiple stays
                // as it is.
                long rem = memMin % hostBlockSize;
                if ( rem != 0)
                {
                    memMin += (hostBlockSize - rem);
                }
                vsmMemRASD.setProperty(new Property("VirtualMinimum", new Long(memMin), 8));
            }

            // Pad the memory value if necessary
            long memAssigned = parmMemAssigned.getValue();
            // The same rounding applies to the assigned memory, which is always written, unlike
            // the optional minimum and maximum.
            long rem = memAssigned % hostBlockSize;
            if ( rem != 0)
            {
                memAssigned += (hostBlockSize - rem);
            }
            vsmMemRASD.setProperty(new Property("VirtualQuantity", new Long(memAssigned), 8));

            if (parmMemMax != null)
            {
                long memMax = parmMemMax.getValue();
                // The optional maximum is rounded the same way before it is written.
                rem = memMax % hostBlockSize;
                if ( rem != 0)
                {
                    memMax += (hostBlockSize - rem);
                }
                vsmMemRASD.setProperty(new Property("VirtualLimit", new Long(memMax), 8));
            }
            
            // AME is written only when the parameter exists and is not NOT_SUPPORTED. It is copied
            // without rounding.
            if ((ameFactor != null) && 
                    (ameFactor.getVisibility() != Parameter.Visible.NOT_SUPPORTED))
            {
                long ame = ameFactor.getValue();
                vsmMemRASD.setProperty(new Property("AMEFactor", new Long(ame), 8));
            }
            
        } catch (ResourceCollectionException rce) {
            logger.severe("Internal error" + rce.getLocalizedMessage());
            String msg = MessageUtil.getInstance(locale).getMessage("VIRTUAL_SERVER_CREATION_ERROR");
            throw new DeployException(msg, rce);        	
        }
        vsmRscList.addResourceInstance(vsmMemRASD);
        if (logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASSNAME, "createVS", "Mem RASD resource \n{0}", vsmMemRASD);
        
        // Create instances for the deployed disks
        try
        {                  
            // Track the disk index
            int diskIndex = 0;

            
            //Mapping table
            StorageMappingTable mapTable = new StorageMappingTable(mappingTable);
            //pool storage table/existing disk table
            PoolStoragesTable poolTable = new PoolStoragesTable(parmStoragePoolsTable);
            // These wrappers let the mapping rows be checked against the pool and existing-disk
            // tables by OID.
            ExistingDisksTable disksTable = new ExistingDisksTable(parmExistingDisksTable); 
            // Loop state that is overwritten on each mapping row. It is read only for the trace
            // messages and the volume index.
            String diskName = "";
            String rowIndex = "";
            String dgIndex = null;

            Long oid = null;
            //Index of the VA image in the linked clone volume list
            int dgVAIndex = 0;
            // Carries over between rows. Non-image rows reset it only when a clone list exists,
            // and without a list it stays null for every row.
            ResourceInstance linkedCloneVolume = null;
            
            // Each mapping row becomes one volume instance, in row order. The row's 1-based index,
            // minus one, becomes the volume's index in the disk group.
            List<StorageMappingTableRow> mapRows = mapTable.getStorageMappingTableRows();
            
            for (StorageMappingTableRow row : mapRows)
            {
                diskName = row.getDiskName();
                oid = row.getAssignedOID();
                rowIndex = row.getRowIndex();
                //row index is 1 based
                diskIndex = (Integer.parseInt(rowIndex)) - 1;
                //Check to see if the attached should be NPIV or VSCSI
                boolean useNPIV = row.getIsNPIV(); 
                
                if ( logger.isLoggable(Level.FINEST) )
                {
                    logger.logp(Level.FINEST, CLASSNAME, "createVS", "Processing mapping table row for disk " + diskName + " disk index " + diskIndex + " OID " + oid + " volume mapping " + row.isVolumeMapping() + "\n{0}");
                }                    
                
                //Make sure that the OID is in the pool storages or existing disks table
                if (!poolTable.isPoolStoragesTableMapByOid(oid) &&
                    !disksTable.isExistingDisksTableMapOid(oid))
                {
                    
                    // Reached when the row's OID is in neither the pool table nor the
                    // existing-disk table. At FINEST both tables are dumped so the OID can be
                    // traced before the generic failure.
                    if ( logger.isLoggable(Level.FINEST) )
                    {
                        logger.finest("Did not find mapped to OID " + oid + " for disk " + diskName + " in either poolstorages or existing disks table ");
                        poolTable.dumpTableRows();
                        disksTable.dumpTableRows();
                    }
                
                    logger.severe("Internal error");
                    String msg = MessageUtil.getInstance(locale).getMessage("VIRTUAL_SERVER_CREATION_ERROR");
                    throw new DeployException(msg);
                }
 
                if ( logger.isLoggable(Level.FINEST) )
                {
                    logger.logp(Level.FINEST, CLASSNAME, "createVS", "Create volume instance for " + diskIndex  + " resource for disk " + diskName + " OID " + oid + " volume mapping " + row.isVolumeMapping() + "\n{0}");
                }
                
                //For VA disks lookup the linked clone VA adapter resource that has the linked clone image
                if (linkedCloneVolumeList != null && linkedCloneVolumeList.size() >0)
                {
                  // Image rows take the clone volume at the row's disk-group image index, so for
                  // example '1' picks the second entry. Non-image rows clear it, so a volume is
                  // created or mapped instead.
                  if (row.isImage())
                  {
                      dgIndex = row.getDiskgroupVAImageIndex();
                      dgVAIndex = Integer.parseInt(dgIndex); 
                      linkedCloneVolume = linkedCloneVolumeList.get(dgVAIndex);
                  }
                  else
                  {
                      linkedCloneVolume = null;
                  }
                }
                                
                // Get the volume recipe for this disk.  
                ResourceInstance volume = getCreateVSStorageResourceRow(row, poolTable, disksTable, linkedCloneVolume, linkedClonePool, envelope, diskIndex, locale); 
 
                // The first disk of an IBM i virtual server is its load source
                if(OVFConstants.isIBMiSystemType(ovfVirtualSystemType) && (diskIndex == 0))
                {
                    // Only the first disk, row index 1, is marked as the load source, and only for
                    // the system type this check accepts.
                    volume.setProperty(new Property("IBMILoadSource", Boolean.TRUE, 15));
                }
                
                // The attachment type is chosen per row. After the property is set, the resource
                // id is rewritten by the helper for that attachment, so the id carries the choice
                // as well.
                if (useNPIV)
                {
                    if ( logger.isLoggable(Level.FINEST) )
                    {
                        logger.logp(Level.FINEST, CLASSNAME, "createVS", "Processing creating volume that has NPIV attached storage preference. \n{0}");
                    }
                    
                    volume.setProperty(new Property("NPIVCapable", Boolean.TRUE, 15));
                    //Adjust the resource id for the NPIV attachment
                    String newID = ResourceUtils.checkNpivVolumeResourceID(volume.getResourceId());
                    
                    //Reset the resourceID
                    volume.setResourceId(newID);

                }
                else
                {
                    if ( logger.isLoggable(Level.FINEST) )
                    {
                        logger.logp(Level.FINEST, CLASSNAME, "createVS", "Processing creating volume that has vscsi attached storage preference. \n{0}");
                    }

                    volume.setProperty(new Property("NPIVCapable", Boolean.FALSE, 15));
                    //Adjust the resource id for the vscsi attachment
                    String newID = ResourceUtils.checkVscsiVolumeResourceID(volume.getResourceId());
                    
                    //Reset the resourceID
                    volume.setResourceId(newID);
                }
                
                // Add the volume resource to the ResourceList
                vsmRscList.addResourceInstance(volume);
                
                // Each volume is added after its attachment property and id are final.
                if (logger.isLoggable(Level.FINEST))
                {
                    logger.logp(Level.FINEST, CLASSNAME, "createVS", "Created volume instance " + diskIndex  + " resource for disk " + diskName + " from mapping table row\n{0}", volume);
                }
            }
            //finish looping through rows
        } catch (ResourceCollectionException rce) {
            logger.severe("Internal error" + rce.getLocalizedMessage());
            String msg = MessageUtil.getInstance(locale).getMessage("VIRTUAL_SERVER_CREATION_ERROR");
            throw new DeployException(msg, rce);
        } catch (Exception rse) {
            //Any other failure while building the storage resources
            logger.severe("Internal error" + rse.getLocalizedMessage());
            String msg = MessageUtil.getInstance(locale).getMessage("VIRTUAL_SERVER_CREATION_ERROR");
            throw new DeployException(msg, rse);
        }

        // Create instances for the Virtual Ethernet Adapters being created.
        if ( parmNetworkMappingTable != null )
        {
            // Map OVF to logical network.
            HashMap<String,String> mappedOVFNets = 
                Utils.getOVFNetworkToLogicalNetworkMapping(parameters, hostOID, locale);

            // The first cell of the first row of the Ethernet template gives the resource id
            // prefix and the instance type that every adapter instance shares.
            ParameterText parmVirtualNetworks = (ParameterText)parmVirtualEthTemplate.getOptions().getNestedParameterLists()[0].getParameters()[0];
            // The counter is appended to the template id. For example prefix 'veth' gives 'veth0',
            // then 'veth1'. Adapters with no Connection get no instance and use no number.
            int count = 0;
            for (OVFVirtualHWItem ethItem : ethItems)
            {
                // Get the logical network name mapped to this eth interface
                EList<CimString> connections = ethItem.getItem().getConnection();
                if ( connections.size() > 0 )
                {
                    // Only the first connection is used.
                    String mappedLogicalNetworkName = mappedOVFNets.get(connections.get(0).getValue());
                    // The instance is named after the logical network mapped to the adapter's
                    // first connection.
                    ResourceInstance veth = new ResourceInstance(mappedLogicalNetworkName, parmVirtualNetworks.getResourceId() + count++, parmVirtualNetworks.getResourceInstanceType());
                    vsmRscList.addResourceInstance(veth);
                    if (logger.isLoggable(Level.FINEST))
                        logger.logp(Level.FINEST, CLASSNAME, "createVS", "Veth resource \n{0}", veth);
                }
            }
        }
            
        /**
        * Call the VSM "create virtual server" API
        */
        long vsOID=0;
        // A JVM system property set to true stops the deploy before the create call runs.
        // Boolean.getBoolean reads System properties, not environment variables.
        boolean stop = Boolean.getBoolean("com.ibm.vmcontrol.rf.powericp.stopDeploy");
        if ( stop )
        {
            throw new DeployException("Stopped deploy.");
        }
        else
        {
            try
            {
                // Wraps the caller's activation context with status processing and the progress
                // indicator turned off and log writing turned on.
                VSMActivationContext vsmContext = new VSMActivationContext(actContext);
                vsmContext.setProcessStatus(false);
                vsmContext.setProgressIndicator(false);
                vsmContext.setWriteLogs(true);
                // hostOID is unboxed here. A returned OID of 0 is treated as a failed create and
                // turned into a creation error.
                vsOID = vsm.createVS(hostOID, -1L, null, vsmRscList, vsmContext, locale, -1);		
                if (vsOID ==0)
                {
                    logger.severe("createVS returned invalid OID 0");                    
                    throw new DeployException(MessageUtil.getInstance(locale).getMessage("VIRTUAL_SERVER_CREATION_ERROR"));
                }
            } catch (VSMException e)
            {
                // The service's message is kept and the VSMException becomes the cause.
                logger.severe("Exception :"+e);
                DeployException depExc = new DeployException(e.getMessage(), e);
                throw depExc;
            }
        }

        if ( logger.isLoggable(Level.FINER) )
            logger.exiting(CLASSNAME, "createVS");
        return vsOID;
    }
   
    /**
     * Determines the smallest required capacity to be used later for pool
     * filtering.
     * 
     * @param diskInfos
     *            - Table containing disk information
     * @param locale
     *            - Session locale.
     * @return Smallest capacity required for any disk
     * @throws DeployException
     */
    private static Long
            getSmallestRequiredPoolFreeSpace(final EnvelopeType envelope,
                                             final List<DiskInfo> diskInfos,
                                             final Locale locale)
                    throws DeployException {
        // Zero means no disk has been seen yet, and it is also the result for an empty disk list.
        // Callers read a positive value as the OVF having disks.
        long smallestCapMegs = 0;

        for (DiskInfo diskInfo : diskInfos) {
            // A disk with no capacity set fails the whole calculation with the validation message.
            String msg = OVFUtils.validateDiskCapacityIsSet(diskInfo, locale);
            if (msg != null) {
                throw new DeployException(msg);
            }

            // If this is an empty disk then we won't have a href to it. Still
            // it must take up at least 1 meg of space to create it in a pool.
            long capMegs = 1;
            // Disks that have a file reference use their size rounded up to the next MB. Disks
            // without one count as 1 MB, since a pool still has to make room for them.
            if (diskInfo.getFileHref() != null) {
                capMegs = diskInfo.getSizeToNextMBBoundary();
            } else {
                // From here on this is for logging only.
                if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(
                            Level.FINEST,
                            CLASSNAME,
                            "getSmallestRequiredPoolFreeSpace",
                            "OVF disk " + diskInfo.getOvfDiskID() + " does "
                                    + "not have an image so its required "
                                    + "space is 1MB.");
                }
            }

            // Keeps the smallest value. For example disks of 2048 MB and 500 MB give 500, and
            // adding an empty disk brings the result down to 1.
            if (smallestCapMegs == 0 || capMegs < smallestCapMegs) {
                smallestCapMegs = capMegs;
            }
        }
        return smallestCapMegs;
    }

    /**
     * Method that filters out storage pools that do not have free space
     * greater than the capacity required for deploying this OVF.
     * 
     * @param storagePoolTable
     *            - Input table for storage pools.
     * @param requiredCapacityMB
     *            - The capacity required by this OVF.
     * @param repositoryPoolOID
     *            - oid of the repository pool
     * @return The filtered storagePoolTable as a "flat" table.
     */
    private ParameterTable filterStoragePools(
            final ParameterTable storagePoolTable,
            final Long requiredCapacityMB,
            final Long repositoryPoolOID,
            boolean isVIOSNGdeploy) {
        if (logger.isLoggable(Level.FINEST)) {
            logger.logp(
                    Level.FINEST,
                    CLASSNAME,
                    "filterStoragePools",
                    "------- Print pools table BEFORE filtering \n{0}");
            Utils.printParameterTable(storagePoolTable);
        }

        // Wraps the input table so its rows can be read by pool name, OID and free space.
        PoolStoragesTable poolTable = new PoolStoragesTable(storagePoolTable);
        List<PoolStoragesTableRow> poolRows = poolTable
                .getPoolStoragesTableRows();

        // Create a clone of the input table without any options
        ParameterTable result = new ParameterTable(storagePoolTable.getId(),
                                                   storagePoolTable.getLabel(),
                                                   storagePoolTable
                                                           .getDescription(),
                                                   0L, 0L);
        // Rows that pass are collected here and become the options of a new table with the same
        // id, label and description as the input.
        ArrayList<ParameterList> filteredRows = new ArrayList<ParameterList>();
        for (PoolStoragesTableRow poolRow : poolRows) {
            // A row must first pass the subclass test and then have strictly more free space than
            // required. For example a 500 MB requirement keeps a pool with 501 MB and drops one
            // with exactly 500.
            if (includeStoragePoolTableRow(poolRow, repositoryPoolOID)) {
                Long freeSpaceMB = poolRow.getFreeSpaceMB();
                if (freeSpaceMB > requiredCapacityMB) {
                    filteredRows.add(poolRow.getPoolStoragesTableRow());
                } else {
                   
                    // if it is SSp NG VA deploy and the pool is the same as the
                    // VA pool don't
                    // do this operation.
                   
                    if (isVIOSNGdeploy) {
                           
                        // For VIOS NG deploys a pool that is too small is kept anyway when its OID
                        // equals the repository pool's OID. Any other pool is filtered as usual.
                        Long rowOID = poolRow.getPoolOID();
                        if (rowOID.compareTo(repositoryPoolOID) == 0) {
                            if (logger.isLoggable(Level.FINEST)) {
                                logger.logp(
                                            Level.FINEST,
                                            CLASSNAME,
                                            "filterStoragePools",
                                            "## SSP VIOS NG type of deploy and same pool as repos so NOT going to filter storage pool by size of smallest disk required. \n{0}");
                            }
                            filteredRows.add(poolRow.getPoolStoragesTableRow());
                            continue;
                        } else {
                            if (logger.isLoggable(Level.FINEST)) {
                                logger.logp(
                                            Level.FINEST,
                                            CLASSNAME,
                                            "filterStoragePools",
                                            "## SSP VIOS NG VA deploy this is not VA pool so do normal filtering. \n{0}");
                            }
                        }
                    } else {
                        if (logger.isLoggable(Level.FINEST)) {
                            logger.logp(
                                        Level.FINEST,
                                        CLASSNAME,
                                        "filterStoragePools",
                                        "## Not SSP VIOS NG VA deploy so do normal filtering. \n{0}");
                        }
                    }
                   
                    // Dropped pools are logged at FINEST only, so the reason for a missing pool
                    // shows up only in the trace.
                    if (logger.isLoggable(Level.FINEST)) {
                        logger.logp(Level.FINEST, CLASSNAME,
                                    "filterStoragePools",
                                        new StringBuilder()
                                                .append("Omitting pool ")
                                                .append(poolRow.getpoolNameForGUI())
                                                .append(" because it doesn't have enough free space.")
                                                .append(" Required space=")
                                                .append(requiredCapacityMB)
                                                .append(" Free Space=")
                                                .append(freeSpaceMB).toString());
                    }
                }
            }
        }
        // Add the options that we found to the newly created table if any.
        if (!filteredRows.isEmpty()) {
            // With nothing passing, the result has no options, and the caller copies those null
            // options onto the host table.
            result.setOptions(new ParameterList(
                    filteredRows.toArray(new ParameterList[filteredRows.size()])));
        }

        if (logger.isLoggable(Level.FINEST)) {
            logger.logp(
                    Level.FINEST,
                    CLASSNAME,
                    "filterStoragePools",
                    "------- Print pools table after filtering \n{0}");
            Utils.printParameterTable(result);
        }
        return result;
    }

    /**
     * Abstract method that is implemented differently for the various EPs.
     * Decides whether a storage pool row is included.
     * 
     * @param poolRow
*            - Pool Storage row to check.
     * @param repositoryPoolOID
     *            - OID of the repository pool.
     * @return A true if the row should be included in the GUI, false else.
     */
    protected abstract boolean
            includeStoragePoolTableRow(PoolStoragesTableRow poolRow,
                                       Long repositoryPoolOID);

    /**
     * Returns whether cloning to pools of type SSP storage is supported by the
     * EP.
     * 
     * @return True if SSP pool clones is supported by the EP, false else.
     */
    protected abstract boolean rfSupportsSSPPoolCopys();

    /**
     * Sets the default selection of the storage pool table rows.
     * 
     * @param poolTable
     *            - Input table for storage pools.
     * @param selectByDefault
     *            - Flag that indicates that we need to pre-select the rows.
     */
    protected abstract void
            setDefaultStoragePoolTableRowSelection(ParameterTable poolTable,
                                                   boolean selectByDefault);

    /**
     * Method that filters out existing disks that do not have capacity that can
     * accommodate the capacity required for deploying this OVF.
     * 
     * @param existingDisksTable
     *            - Input table for existing disks.
     * @param requiredCapacityMB
     *            - The capacity required by this OVF.
     * @return The filtered existingDisksTable as a "flat" table.
     */
    private ParameterTable
            filterExistingDisks(final ParameterTable existingDisksTable,
                                final Long requiredCapacityMB) {
        ArrayList<ParameterList> filteredRows = new ArrayList<ParameterList>();
        // Wraps the input table so its rows can be read by size and volume name.
        ExistingDisksTable disksTable = new ExistingDisksTable(
                existingDisksTable);
        List<ExistingDisksTableRow> diskRows = disksTable
                .getExistingDisksTableRows();
        if (logger.isLoggable(Level.FINEST))
            disksTable.dumpTableRows();
        // Converts bytes to MB. Sizes are divided before the comparison, so any part of an MB is
        // dropped.
        long oneMeg = 1024 * 1024;
        // Create a clone of the input table without any options
        ParameterTable result = new ParameterTable(
                existingDisksTable.getId(),
                existingDisksTable.getLabel(),
                existingDisksTable.getDescription(),
                0L,
                0L);
        for (ExistingDisksTableRow row : diskRows) {
            if (includeExistingDisksPoolTableRow(row)) {
                // A disk is kept when its size is at least the required MB, unlike pools, which
                // need strictly more. For example 524,288,000 bytes is 500 MB and passes a 500 MB
                // requirement.
                long capacityMB = row.getVolumeSizeInBytesHidden() / oneMeg;
                if (capacityMB >= requiredCapacityMB) {
                    filteredRows.add(row.getExistingDiskTableRow());
                } else {
                    if (logger.isLoggable(Level.FINEST)) {
                        logger.logp(Level.FINEST, CLASSNAME,
                                "filterExistingDisks",
                                new StringBuilder()
                                        .append("Omitting existing disk ")
                                        .append(row.getVolumeName())
                                        .append(" because it doesn't have enough capacity.")
                                        .append(" Required space=")
                                        .append(requiredCapacityMB)
                                        .append(" Capacity=")
                                        .append(capacityMB).toString());
                    }
                }
            }
        }
        // Add the options that we found to the newly created table if any.
        if (!filteredRows.isEmpty()) {
            // A table with no passing disk ends up with no options.
            result.setOptions(new ParameterList(filteredRows
                    .toArray(new ParameterList[filteredRows.size()])));
        }
        return result;
    }

    /**
     * Abstract method that is implemented differently for the various EPs.
     * Decides whether an existing disk row is included.
     * 
     * @param disksRow
*            - Existing disk row to check.
     * @return A true if the row should be included in the GUI, false else.
     */
    protected abstract boolean
            includeExistingDisksPoolTableRow(ExistingDisksTableRow disksRow);

    /**
     * Returns the largest of the server's disk sizes in bytes, not MB, or 0 when the server has no
     * disks. Each lookup failure is logged at FINEST and reported as a generic deploy error with
     * the cause kept.
     */
    public static final long getDiskSize(Long vsOID, Locale locale)
            throws DeployException {
        long largestDiskSize = 0;
        MessageUtil msgUtil = MessageUtil.getInstance(locale);
        ResourceCachingService rcs = ResCachingWrapper.getResCachingService();
        try {
            IManageableEndpoint lparMEP = LPARUtils.getTargetMEP(vsOID.longValue());
            long[] diskSizes = LPARUtils.getLparStorageSizes(rcs, lparMEP);

            for (long testDiskSize : diskSizes) {
                if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.FINEST, CLASSNAME, "getDiskSize",
                            "LPAR disk size: " + testDiskSize);
                }
                // A plain running maximum over every disk with no early exit, unlike the capacity
                // scan in canDeployToVS.
                if (testDiskSize > largestDiskSize) {
                    largestDiskSize = testDiskSize;
                }
            }
            if (logger.isLoggable(Level.FINEST)) {
                logger.exiting(CLASSNAME, "getDiskSize", "Largest disk size = "
                        + largestDiskSize);
            }
            return largestDiskSize;
        } catch (ResourceNotFoundException e) {
            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(
                        Level.FINEST,
                        CLASSNAME,
                        "getDiskSize",
                        "Could not find MEP for OID "
                                + vsOID);
            }
            String msg = msgUtil.getMessage("UNEXPECTED_DEPLOY_ERROR");
            throw new DeployException(msg, e);
        } catch (PropertyNotFoundException e) {
            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(
                        Level.FINEST,
                        CLASSNAME,
                        "getDiskSize",
                        "Cannot retreive disk size information for LPAR with OID "
                                + vsOID);
            }
            String msg = msgUtil.getMessage("UNEXPECTED_DEPLOY_ERROR");
            throw new DeployException(msg, e);
        } catch (ResourceCachingException e) {
            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(
                        Level.FINEST,
                        CLASSNAME,
                        "getDiskSize",
                        "Cannot retreive disk size information for LPAR with OID "
                                + vsOID);
            }
            String msg = msgUtil.getMessage("UNEXPECTED_DEPLOY_ERROR");
            throw new DeployException(msg, e);
        }
    }

    /**
     * Creates the storage resource row which can be used by the deployment
     * service. There are 3 modes of operation:
     * <UL>
     * <LI>Use the hidden clone volume.</li>
     * <LI>Reuse the selected existing volume.</li>
     * <li>Create a new volume in the selected pool.</li>
     * </UL>
     * 
     * @param mapRow
     *            - A hybrid map row containing information where to create the
     *            disk. Note, this class does not extend ParameterListSurrogate.
     * @param poolTable
     *            - Information about the pools selected by the user
     * @param disksTable
     *            - Information about the existing disks
     * @param cloneHiddenVolume
     *            - Pre-defined clone volume, or null
     * @param clonePool
     * @param envelope
     * @param volumeIndex
     *            - Index of this volume in the disk group.
     * @param locale
     *            - Session locale.
     * @return The resource row which should be used by the deployment.
     * @throws DeployException
     * @throws ResourceCollectionException
     */
    private ResourceInstance getCreateVSStorageResourceRow(
            final StorageMappingTableRow mapRow,
            final PoolStoragesTable poolTable,
            final ExistingDisksTable disksTable,
            final ResourceInstance cloneHiddenVolume,
            final ResourceInstance clonePool,
            final EnvelopeType envelope,
            final int volumeIndex,
            final Locale locale) throws DeployException,
            ResourceCollectionException {
        // The trace calls below use this local name.
        final String METHODNAME = "getCreateVSStorageResourceRow";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);

        ResourceInstance volume = null;
        // The assigned OID points into the pool table for clone and new volumes, and into the
        // existing-disk table for mapped volumes.
        Long oid = mapRow.getAssignedOID();
        // Clone case: the row is not a volume mapping and a clone volume exists. The same instance
        // is changed and returned, so the properties the caller sets afterwards land on that
        // instance.
        if (!mapRow.isVolumeMapping() && cloneHiddenVolume != null) {
            if (logger.isLoggable(Level.FINEST))
                logger.logp(
                        Level.FINEST,
                        CLASSNAME,
                        METHODNAME,
                        "####>>>> (Multi) CLONE LU for this disk <<<< \n");
            // Update the storage server name.
            PoolStoragesTableRow poolRow = poolTable
                    .getPoolStoragesTableRowByOid(oid);
            String storageServers = poolRow.getStorageServers();
            // An empty storage server cell stops the deploy, because the clone volume would have
            // no server to go to.
            if (storageServers.length() == 0) {
                logger.severe("StorageServer is empty: " + storageServers);
                String msg = MessageUtil.getInstance(locale).getMessage(
                        "OVF_VALIDATION_ERROR");
                throw new DeployException(msg);
            }
            if (logger.isLoggable(Level.FINEST))
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                        "storageServers cell for pools is ", storageServers);
            // Set the storage server and the volume type on the pre-defined
            // clone volume.
            ParameterText parmStorageServer = poolRow.getStorageServersParm();
            cloneHiddenVolume.setProperty(
                    new Property(
                            parmStorageServer.getPropertyName(),
                            parmStorageServer.getValue(),
                            parmStorageServer.getPropertyType()));
            // Marks the volume as an existing cloned LU, so the service copies it instead of
            // creating an empty disk.
            cloneHiddenVolume.setProperty(new Property("VolumeType",
                                                    Constants.VOLUME_TYPE_LU_EXISTING_CLONED,
                                                    1));
            // Clone the disk from the selected disk.
            volume = cloneHiddenVolume;
        } else {// No clone volume: create a new volume or map an existing one.
            if (!mapRow.isVolumeMapping()) {
                if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                            "####>>>> Create new volume for this disk <<<< \n");
                }
                // Create a new disk
                PoolStoragesTableRow poolRow = poolTable
                        .getPoolStoragesTableRowByOid(oid);
                // The required size comes from the mapping row, not the pool row, and must be
                // positive. For example 0 or -1 is rejected as an OVF validation error.
                Long diskSizeMB = mapRow.getDisksRequiredSize();
                if (diskSizeMB <= 0) {
                    logger.severe("Invalid disk size of " + diskSizeMB
                            + "Mb was specified");
                    String msg = MessageUtil.getInstance(locale).getMessage(
                            "OVF_VALIDATION_ERROR");
                    throw new DeployException(msg);
                }

                String storageServers = poolRow.getStorageServers();
                String diskPool = poolRow.getDiskPool();

                // Both the pool's storage server and its disk pool name have to be present before
                // a new volume can be described.
                if (storageServers.isEmpty() || diskPool.isEmpty()) {
                    logger.severe("Storage pool row has null element");
                    String msg = MessageUtil.getInstance(locale).getMessage(
                            "OVF_VALIDATION_ERROR");
                    throw new DeployException(msg);
                }

                ParameterLong parmDiskSizeMB = poolRow.getDiskSizeParm();
                if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                            "diskSizeMB for volume is \n{0}", diskSizeMB);
                }
                // Use the ResourceId from the pool parameter.
                volume = new ResourceInstance(
                        parmDiskSizeMB.getResourceInstanceName(),
                        parmDiskSizeMB.getResourceId() + volumeIndex,
                        parmDiskSizeMB.getResourceInstanceType());
                // The volume takes the pool's disk-size parameter name, type and resource name,
                // with the volume index appended to its id. For example id 'disk' and index 2 give
                // 'disk2', so each disk gets its own id.
                volume.setProperty(new Property(
                        parmDiskSizeMB.getPropertyName(),
                        diskSizeMB,
                        parmDiskSizeMB.getPropertyType()));
                // Disk units, storage server and disk pool are copied from the pool row using each
                // parameter's own property name and type.
                ParameterText parmDiskUnits = poolRow.getDiskUnitsParm();
                if (logger.isLoggable(Level.FINEST))
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                            "parmDiskUnits cell for pools is \n{0}",
                            parmDiskUnits.getValue());
                volume.setProperty(new Property(
                        parmDiskUnits.getPropertyName(),
                        parmDiskUnits.getValue(),
                        parmDiskUnits.getPropertyType()));
                ParameterText parmStorageServer = poolRow
                        .getStorageServersParm();
                // The storage server is checked again here, on its parameter value rather than the
                // row string, before it is copied.
                if (parmStorageServer.getValue() == null
                        || parmStorageServer.getValue().length() == 0) {
                    logger.severe("StorageServer is null or empty: "
                            + parmStorageServer.getValue());
                    String msg = MessageUtil.getInstance(locale).getMessage(
                            "OVF_VALIDATION_ERROR");
                    throw new DeployException(msg);
                }
                if (logger.isLoggable(Level.FINEST))
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                            "storageServers cell for pools is \n{0}",
                            parmStorageServer.getValue());
                volume.setProperty(new Property(
                                                parmStorageServer
                                                        .getPropertyName(),
                                                parmStorageServer.getValue(),
                                                parmStorageServer
                                                        .getPropertyType()));
                ParameterText parmDiskPool = poolRow.getDiskPoolParm();
                if (logger.isLoggable(Level.FINEST))
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                            "parmdiskpool for pools is \n{0}",
                            parmDiskPool.getValue());
                volume.setProperty(new Property(
                                                parmDiskPool.getPropertyName(),
                                                parmDiskPool.getValue(),
                                                parmDiskPool.getPropertyType()));
            } else {
                //
                // Reuse existing disk.
                //
                if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(
                            Level.FINEST,
                            CLASSNAME,
                            METHODNAME,
                            "####>>>> Mapped to existing volume for this disk volume <<<< \n");
                }
                // Mapping case: the existing disk's storage server parameter names the instance,
                // and its volume OID and internal type tell the service which existing disk to
                // attach.
                ExistingDisksTableRow diskRow = disksTable
                        .getExistingDisksTableRowByOid(oid);
                ParameterText parmStorageServer = diskRow
                        .getStorageServerParm();
                ParameterLong parmVolumeOID = diskRow.getVolumeOIDParm();
                ParameterText parmVolumeType = diskRow.getVolumeTypeInternalParm();
                // An existing disk with no storage server stops the deploy before any instance is
                // built.
                if (parmStorageServer.getValue() == null
                        || parmStorageServer.getValue().length() == 0) {
                    logger.severe("StorageServer is null or empty: "
                            + parmStorageServer.getValue());
                    String msg = MessageUtil.getInstance(locale).getMessage(
                            "OVF_VALIDATION_ERROR");
                    throw new DeployException(msg);
                }
                if (logger.isLoggable(Level.FINEST))
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                            "storageServers cell for existing disk is \n{0}",
                            parmStorageServer.getValue());
                volume = new ResourceInstance(
                        parmStorageServer.getResourceInstanceName(),
                        parmStorageServer.getResourceId(),
                        parmStorageServer.getResourceInstanceType());
                volume.setProperty(new Property(
                                                parmStorageServer
                                                        .getPropertyName(),
                                                parmStorageServer.getValue(),
                                                parmStorageServer
                                                        .getPropertyType()));
                volume.setProperty(new Property(
                        parmVolumeOID.getPropertyName(),
                        parmVolumeOID.getValue(),
                        parmVolumeOID.getPropertyType()));
                volume.setProperty(new Property(
                        parmVolumeType.getPropertyName(),
                        parmVolumeType.getValue(),
                        parmVolumeType.getPropertyType()));
            }
        }
        // Add a field with the index of this volume in the disk group.
        if (volume != null) {
            // Every returned volume records its index in the disk group as an int property.
            volume.setProperty(new Property("IndexInDiskGroup",
                                            volumeIndex,
                                            7));

        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, volume);
        }
        return volume;
    }
	////////////////////////////////////////////////////////////////////////
	//
	//  Utility methods used to set deploy parameter values
	//
	/////////////////////////////////////////////////////////////////////////
	/**
	 * Sets the deploy parameters from the OVF and the target host
	 * 
	 * @param deployAction - deploy capability
	 * @param hostParms - Derived from the target host
	 * @param envelope - OVF file from the repository
	 * @param hdwItems  - hardware sections from OVF file
	 * @param requiredFreeSpaceMB - free space a storage pool or disk must have
	 * @param isVIOSNGdeploy - true for a VIOS NG deploy
	 * @param reposStgPool - repository storage pool, may be null
	 * @param hostOID - OID of the target host, may be null
	 * @param locale - locale for messages
	 * @throws DeployException - if a check of the target host fails
	 * @throws OVFException - from the OVF validation
	 */
	private void setDeployNewParameters(Capability deployAction, HostParms hostParms, EnvelopeType envelope,
			                            ArrayList<OVFVirtualHWItem> hdwItems, Long requiredFreeSpaceMB, boolean isVIOSNGdeploy, 
			                            ResourceInstance reposStgPool, Long hostOID, Locale locale)
			                            throws DeployException, OVFException
	{
		// Reads hostParms as filled by getCap or setListVACap, then replaces the action's known
		// and custom parameters with the holder's objects carrying values taken from the OVF.
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "setDeployNewParameters");
		
		// A system-pool deploy keeps all host pools unfiltered at id 135, and its remote restart
		// handling differs further down.
		boolean isSystemPoolDeploy = CapabilitiesBuilder.isDeployToSystemPool(deployAction);
		// Throws OVFException if the processor, memory or disks are not acceptable. After that,
		// exactly one processor and one memory item are assumed.
		OVFUtils.validateProcessorMemoryAndDisk(envelope, locale);

		// OVF Values
		List<OVFVirtualHWItem> procItems =
				OVFUtils.findVirtualHWItemsByType(OVFConstants.RASDResourceType.PROCESSOR, hdwItems);
		List<OVFVirtualHWItem> memItems =
				OVFUtils.findVirtualHWItemsByType(OVFConstants.RASDResourceType.MEMORY, hdwItems);

		RASDType ovfProcRASD = procItems.get(0).getItem();
		RASDType ovfMemRASD = memItems.get(0).getItem();
		
		// Host processing units per proc, in hundredths
		long procUnitsPerProc = Math.round(hostParms.processingUnitsPerProc.getValue() * 100f);
		// procUnitsPerProc is in hundredths, so for example a host value of 0.1 becomes 10. It is
		// 0 when the host reports none, and the virtual limit step below handles that case.
		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
					"Proc Units Per Proc {0}", procUnitsPerProc);

		// get the shared/dedicated
		ConsumerVisibilityType ovfProcConsVisAttr = ovfProcRASD.getConsumerVisibility();

		// Consumer visibility 3 means shared processors, any other value dedicated
		int ovfProcConsumerVisibility = 3;
		// The mode defaults to shared when the visibility is missing. Only value 3 stays shared,
		// so for example 2 becomes DEDICATED.
		String ovfProcMode = "SHARED";
		if (ovfProcConsVisAttr != null && ovfProcConsVisAttr.getValue() != null)
			ovfProcConsumerVisibility = (Integer) ovfProcConsVisAttr.getValue();
		
		if (ovfProcConsumerVisibility != 3)
			ovfProcMode = "DEDICATED";
				
		// QUANTITY
		CimUnsignedLong ovfVirtualQuantityAttr = ovfProcRASD.getVirtualQuantity();
		// The OVF virtual processor count becomes the assigned virtual processors in both modes.
		long ovfProcVirtualQuantity = ovfVirtualQuantityAttr.getValue().longValue();

		// QUOTA - not required - override with min (absolute units)
		long ovfProcVirtualReservation = 0l;
		// The virtual reservation is the OVF value when given, otherwise the host minimum for the
		// matching mode.
		String ovfProcVirtualReservationAttr = OVFUtils
				.getPhypRasdVirtualReservation(ovfProcRASD);
		if (ovfProcVirtualReservationAttr == null)
		{
			// Not present in OVF -- choose default value.
			ovfProcVirtualReservation =
					(ovfProcConsumerVisibility == 3) ? hostParms.sharedProcMin.getMin() : hostParms.dedProcMin.getMin();
		} else
		{
			ovfProcVirtualReservation = Long.parseLong(ovfProcVirtualReservationAttr);
		}

		// LIMIT - not required - override with max (absolute units)
		String ovfProcVirtualLimitAttr = OVFUtils.getPhypRasdVirtualLimit(ovfProcRASD);
		short ovfProcLimit = 0;
		// The limit in hundredths comes from the OVF Limit, raised to at least one processor's
		// units. Without it, it comes from VirtualLimit × 100, and without both from the host's
		// max shared units × 100. For example VirtualLimit '4' gives 400. The short type bounds it
		// at 32767.
		CimUnsignedLong ovfProcLimitAttr = ovfProcRASD.getLimit();
		if (ovfProcLimitAttr == null)
		{
			if (ovfProcVirtualLimitAttr != null)
			{
				// Processor units
				ovfProcLimit = (short) (Short.parseShort(ovfProcVirtualLimitAttr) * 100);
			} else
			{
				ovfProcLimit = (short) (hostParms.sharedProcUnitsMax.getMax() * 100f);
			}
		} else
		{
			// Processor units (1/100ths)
			ovfProcLimit = ovfProcLimitAttr.getValue().shortValue();
			if (ovfProcLimit < procUnitsPerProc)
				ovfProcLimit = (short) procUnitsPerProc;
		}
		
		long ovfProcVirtualLimit = 0l;
		// Without an OVF VirtualLimit, shared mode takes the host max capped by limit ÷ units per
		// processor, using integer division, so for example 400 ÷ 10 = 40. Dedicated mode takes
		// the host's dedicated max. A units value of 0 falls back to the host max.
		if (ovfProcVirtualLimitAttr == null)
		{
			// Convert limit (1/100ths processing units) to absolute system proc units.
			// With no processing units per proc, the host's shared maximum is used as is.
			long temp = (procUnitsPerProc == 0) ? hostParms.sharedProcMax.getMax()
					: Math.min(hostParms.sharedProcMax.getMax(), (ovfProcLimit / procUnitsPerProc));
			ovfProcVirtualLimit = (ovfProcConsumerVisibility == 3) ? temp : hostParms.dedProcMax.getMax();
		} else
		{
			ovfProcVirtualLimit = Long.parseLong(ovfProcVirtualLimitAttr);
		}

		// RESERVATION - if not available, default to quota * unitsPerProc
		short ovfProcReservation = 0;
		CimUnsignedLong ovfProcReservationAttr = ovfProcRASD.getReservation();
		// The default reservation is the virtual reservation × units per processor, so for example
		// 1 × 10 gives 10 hundredths, which is 0.1 units. An OVF value is raised to at least one
		// processor's units.
		if (ovfProcReservationAttr == null)
		{
			ovfProcReservation = (short) (ovfProcVirtualReservation * procUnitsPerProc);
		} else
		{	
			// Processor units (1/100ths)
			ovfProcReservation = ovfProcReservationAttr.getValue().shortValue();
			// Ensure reservation is at least the units of one proc.
			if(ovfProcReservation < procUnitsPerProc)
				ovfProcReservation = (short) procUnitsPerProc;
		}

		// ALLOCATION - if not available, default to quantity * unitsPerProc
		short ovfProcQuantity = 0;
		// The default quantity is the virtual processor count × units per processor, so for
		// example 2 × 10 = 20, which is 0.2 units. An OVF Quantity is already in hundredths and is
		// raised to at least one processor's units.
		String ovfProcQuantityAttr = OVFUtils.getPhypRasdQuantity(ovfProcRASD);
		if (ovfProcQuantityAttr == null)
			ovfProcQuantity = (short) (ovfProcVirtualQuantity * procUnitsPerProc);
		else {
			ovfProcQuantity = Short.parseShort(ovfProcQuantityAttr);
			// Ensure that quantity is at least the units of one proc.
			if(ovfProcQuantity < procUnitsPerProc)
				ovfProcQuantity = (short) procUnitsPerProc;
		}
		
		// SHARING MODE
		String ovfProcShareMode = OVFUtils.getPhypRasdShareMode(ovfProcRASD);
		if (ovfProcShareMode == null)
		{
			// A missing sharing mode defaults to uncapped. The value is matched later against the
			// host's offered modes, ignoring case.
			ovfProcShareMode = "UNCAP";
		}

		// WEIGHT	
		long ovfProcWeight = 0l;
		CimUnsignedInt ovfProcWeightAttr = ovfProcRASD.getWeight();
		// A missing weight takes the host's current sharing priority value.
		if (ovfProcWeightAttr == null)
		{
			ovfProcWeight = hostParms.sharedSharingPriority.getValue();
		} else
		{
			ovfProcWeight = ovfProcWeightAttr.getValue();
		}

		if (logger.isLoggable(Level.FINEST))
		{
			Object[] logValues = { ovfProcConsVisAttr, ovfVirtualQuantityAttr,
					ovfProcVirtualReservationAttr, ovfProcVirtualLimitAttr,
					ovfProcReservationAttr, ovfProcQuantityAttr,
					ovfProcLimitAttr, ovfProcShareMode, ovfProcWeightAttr };
			logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
					"OVF Proc Values \n{0}\n{1}\n{2}\n{3}\n{4}\n{5}\n{6}\n{7}\n{8}",
					logValues);
		}

		// MEMORY
		// block size for correcting min/max
		long hostBlockSize = hostParms.memAssigned.getIncrement();
		// Memory values are divided by 1024, rounded up to the host block, and raised to the
		// host's minimum assigned memory. For example 2,097,152 becomes 2048. With a block of 256
		// it stays 2048, and with a host minimum of 4096 it becomes 4096.
		long hostMinMem = hostParms.memAssigned.getMin();
		// Stays 0 when the block size is 0, so no rounding happens and there is no division by
		// zero.
		long rem = 0;

		// QUANTITY
		ovfVirtualQuantityAttr = ovfMemRASD.getVirtualQuantity();
		long ovfMemVirtualQuantity = ovfVirtualQuantityAttr.getValue().longValue();

		// scale down by 1024 to the host memory units
		ovfMemVirtualQuantity /= 1024l;

		if (hostBlockSize != 0l)
			rem = ovfMemVirtualQuantity % hostBlockSize;
		if (rem != 0l)
			ovfMemVirtualQuantity = ovfMemVirtualQuantity + (hostBlockSize - rem);
		if (ovfMemVirtualQuantity < hostMinMem)
			ovfMemVirtualQuantity = hostMinMem;

		// QUOTA
		long ovfMemVirtualReservation = 0l;
		String ovfMemVirtualReservationAttr = OVFUtils
				.getPhypRasdVirtualReservation(ovfMemRASD);
		if (ovfMemVirtualReservationAttr == null)
		{
			// The host minimum is multiplied by 1024 so the division by 1024 below gives back the
			// host value.
			ovfMemVirtualReservation = hostParms.memMin.getMin() * 1024l;
		} else
		{
			ovfMemVirtualReservation = Long.parseLong(ovfMemVirtualReservationAttr);
		}

		// scale down by 1024 to the host memory units
		ovfMemVirtualReservation /= 1024l;

		if (hostBlockSize != 0l)
			rem = ovfMemVirtualReservation % hostBlockSize;
		if (rem != 0)
			ovfMemVirtualReservation = ovfMemVirtualReservation + (hostBlockSize - rem);
		if (ovfMemVirtualReservation < hostMinMem)
			ovfMemVirtualReservation = hostMinMem;

		// LIMIT
		long ovfMemVirtualLimit = 0l;
		String ovfMemVirtualLimitAttr = OVFUtils.getPhypRasdVirtualLimit(ovfMemRASD);
		if (ovfMemVirtualLimitAttr == null)
		{
			// The host maximum is multiplied by 1024 for the same reason before the shared
			// division and rounding.
			ovfMemVirtualLimit = hostParms.memMax.getMax() * 1024l;
		} else
		{
			ovfMemVirtualLimit = Long.parseLong(ovfMemVirtualLimitAttr);
		}

		// scale down by 1024 to the host memory units
		ovfMemVirtualLimit /= 1024l;

		if (hostBlockSize != 0l)
			rem = ovfMemVirtualLimit % hostBlockSize;
		if (rem != 0)
			ovfMemVirtualLimit = ovfMemVirtualLimit + (hostBlockSize - rem);
		if (ovfMemVirtualLimit < hostMinMem)
			ovfMemVirtualLimit = hostMinMem;

		if (logger.isLoggable(Level.FINEST))
		{
			Object[] logValues = { ovfVirtualQuantityAttr, ovfMemVirtualReservationAttr,
					ovfMemVirtualLimitAttr };
			logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
					"OVF Mem Values \n{0}\n{1}\n{2}", logValues);
		}
		// The known parameters are replaced in this array and written back to the action at the
		// end, so any id not handled below keeps the action's own object.
		ParameterList deployParmList = deployAction.getKnownParameterList();
		Parameter[] deployParms = null;
		if (deployParmList != null)
			deployParms = deployParmList.getParameters();

		if (deployParms != null)
		{
			// For each handled id the holder's object takes the place of the action's, keeps the
			// action's label and gets its value from the OVF.
			for (int i = 0; i < deployParms.length; i++)
			{
				String label = deployParms[i].getLabel();

				switch (deployParms[i].getId())
				{
					case 1:
						hostParms.memMin.setLabel(label);
						deployParms[i] = hostParms.memMin;
						((ParameterLong) deployParms[i])
								.setValue(ovfMemVirtualReservation);
						break;
	
					case 2:
						hostParms.memMax.setLabel(label);
						deployParms[i] = hostParms.memMax;
						((ParameterLong) deployParms[i]).setValue(ovfMemVirtualLimit);
						break;
	
					case 3:
						hostParms.memAssigned.setLabel(label);
						deployParms[i] = hostParms.memAssigned;
						((ParameterLong) deployParms[i]).setValue(ovfMemVirtualQuantity);
						break;
	
					case 126:
						hostParms.sharedProcMin.setLabel(label);
						deployParms[i] = hostParms.sharedProcMin;
						((ParameterLong) deployParms[i])
								.setValue(ovfProcVirtualReservation);
						break;
	
					case 129:
						hostParms.sharedProcMax.setLabel(label);
						deployParms[i] = hostParms.sharedProcMax;
						((ParameterLong) deployParms[i]).setValue(ovfProcVirtualLimit);
						break;
	
					case 57:
						hostParms.sharedProcAssigned.setLabel(label);
						deployParms[i] = hostParms.sharedProcAssigned;
						((ParameterLong) deployParms[i])
								.setValue(ovfProcVirtualQuantity);
						break;
	
					// The units parameters take hundredths divided by 100. For example 20 becomes
					// 0.2 for the minimum, limit and assigned units.
					case 127:
						hostParms.sharedProcUnitsMin.setLabel(label);
						deployParms[i] = hostParms.sharedProcUnitsMin;
						((ParameterFloat) deployParms[i]).setValue((float) ovfProcReservation / 100f);
						break;
	
					case 130:
						hostParms.sharedProcUnitsMax.setLabel(label);
						deployParms[i] = hostParms.sharedProcUnitsMax;
						((ParameterFloat) deployParms[i]).setValue((float) ovfProcLimit / 100f);
						break;
	
					case 128:
						hostParms.sharedProcUnitsAssigned.setLabel(label);
						deployParms[i] = hostParms.sharedProcUnitsAssigned;
						((ParameterFloat) deployParms[i]).setValue((float) ovfProcQuantity / 100f);
						break;
	
					case 133:
						hostParms.dedProcMin.setLabel(label);
						deployParms[i] = hostParms.dedProcMin;
						((ParameterLong) deployParms[i])
								.setValue(ovfProcVirtualReservation);
						break;
	
					case 134:
						hostParms.dedProcMax.setLabel(label);
						deployParms[i] = hostParms.dedProcMax;
						((ParameterLong) deployParms[i]).setValue(ovfProcVirtualLimit);
						break;

					case 58:
						hostParms.dedProcAssigned.setLabel(label);
						deployParms[i] = hostParms.dedProcAssigned;
						((ParameterLong) deployParms[i])
								.setValue(ovfProcVirtualQuantity);
						break;
	                
					// The mode value is set only when the host offers a matching option, ignoring
					// case. Otherwise the holder's current value stays.
					case 75:
						hostParms.processorModesSL.setLabel(label);
						deployParms[i] = hostParms.processorModesSL;
						
						// if mode sel not in available selections, skip setting value
						Selection[] parmModeSelectList = hostParms.processorModesSL.getOptions().getSelections();
						for (Selection sel : parmModeSelectList) {
							if (sel.getId().equalsIgnoreCase(ovfProcMode)) {
								((ParameterSelectionList) deployParms[i]).setValues(new Selection[] { sel });
								break;
							}
						}
						break; 
	
					// The sharing mode follows the same rule: a mode the host does not offer
					// leaves the holder's current value in place.
					case 131:
						hostParms.sharedSharingMode.setLabel(label);
						deployParms[i] = hostParms.sharedSharingMode;
						// if mode sel not in available selections, skip
						// setting value
						Selection[] selectList = hostParms.sharedSharingMode.getOptions().getSelections();
						for (Selection sel : selectList)
						{
							if (sel.getId().equalsIgnoreCase(ovfProcShareMode))
							{
								((ParameterSelectionList) deployParms[i])
										.setValues(new Selection[] { sel });
								break;
							}
						}
						break;
	
					case 132:
						hostParms.sharedSharingPriority.setLabel(label);
						deployParms[i] = hostParms.sharedSharingPriority;
						((ParameterLong) deployParms[i]).setValue(ovfProcWeight);
						break;
	
					// The pool table goes into the action only when a disk needs space. The
					// repository pool's OID, when given, lets filterStoragePools keep that pool
					// for VIOS NG deploys.
					case 135:
						Long ngReposPoolOID = null;
						if(reposStgPool != null)
							ngReposPoolOID = (Long) reposStgPool.getProperty("OID").getValueObject(); 
						
						if (requiredFreeSpaceMB > 0l)
						{
							if (!isSystemPoolDeploy){
								ParameterTable filteredPoolTable = filterStoragePools(hostParms.storagePoolTable,
										requiredFreeSpaceMB,
										ngReposPoolOID,
										isVIOSNGdeploy); 
								
								// The host table's options become the filtered rows, or null when
								// no pool passes.
								hostParms.storagePoolTable.setOptions(filteredPoolTable.getOptions());
							}
								
							hostParms.storagePoolTable.setLabel(deployParms[i].getLabel());
							// A minimum of 1 means at least one pool has to be chosen.
							hostParms.storagePoolTable.setMin(1l);
							deployParms[i] = hostParms.storagePoolTable;
							if (logger.isLoggable(Level.FINEST)){
						      Utils.printParameterTable( hostParms.storagePoolTable );
							}
							
						}
						break;	
					// Existing disks are filtered whenever a disk needs space, system-pool deploy
					// or not, and the table is made ACTIVE.
					case 243:
						if (requiredFreeSpaceMB > 0l)
						{
							// Remove disks that don't meet requirements						
							ParameterTable filteredDisksTable = filterExistingDisks(
									hostParms.existingDisksTable,
									requiredFreeSpaceMB);
							hostParms.existingDisksTable.setOptions(filteredDisksTable.getOptions());	
							
							hostParms.existingDisksTable.setLabel(deployParms[i].getLabel());
							hostParms.existingDisksTable.setMin(1l);
							deployParms[i] = hostParms.existingDisksTable;
							deployParms[i].setVisibility( Parameter.Visible.ACTIVE);
							if (logger.isLoggable(Level.FINEST))
							{
								Utils.printParameterTable( hostParms.existingDisksTable); 
							}
						}
						break;
					case 353:
						// AME is replaced only when the host returned it. Its value is not changed
						// from the OVF.
						if (hostParms.ameFactor != null)
						{
							hostParms.ameFactor.setLabel(label);
							deployParms[i] = hostParms.ameFactor;
						}
						break;
					default:
						break;
				}
	
				if (logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
							"{0} ", deployParms[i].getId());
			}
			// Written back even when no id matched, so the action holds this array object from
			// here on.
			deployAction.setKnownParameterList(deployParms);
		}
		
		// The custom list becomes exactly these three holder parameters. createVS reads ids 6 and
		// 30 from it and buildDeployNetworksList reads id 136.
		Parameter[] customParms = new Parameter[] { hostParms.processorMode, hostParms.ethNets, hostParms.vnetSels };
		
		deployAction.setCustomParameterList(customParms );
		
		
		// The storage connection choice (id 282) may be missing from the action. In that case no
		// NPIV or VSCSI choice is offered.
		ParameterSelectionList storageConnectionParm = 
			(ParameterSelectionList) deployAction.getKnownParameterList().getParameter(282);
		
		boolean isDPSMManaged = false;
		
		// Checked only when there is a host. Any failure stops the call with a generic deploy
		// error.
		if(hostOID != null){
			if (logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
					" -- DPSM -- Check if host is DSPM/FSM \n{0}");
			try {
				 isDPSMManaged = MEUtils.isDPSMManaged(hostOID.longValue());
				 if (logger.isLoggable(Level.FINEST))
						logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
							" -- DPSM -- Check if host is DSPM/FSM" + isDPSMManaged + " \n}");
			} catch (VSMException e) {
				if (logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
						" -- DPSM -- Failed trying to check if host is DSPM/FSM with exception: " + e.getMessage() + "\n{0}");
	
				String msg = MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR");
				logger.severe(msg);
				throw new DeployException(msg);
			}
		}
		
		boolean isCLIRest = Utils.isCLIdeploy(deployAction);
		// NPIV and VSCSI are offered only when the pool and disk tables now in the action allow
		// NPIV. CLI and REST deploys default to VSCSI and GUI deploys to NPIV.
		if (storageConnectionParm != null &&
			Utils.isStorageNPIVAttachable((ParameterTable)deployAction.getKnownParameter(135), 
			                          (ParameterTable)deployAction.getKnownParameter(243)))
		{
				storageConnectionParm.setVisibility(Parameter.Visible.CONSTANT);
				
				Selection NPIVItem = new Selection("NPIV", "NPIV");
				Selection VSCSIItem = new Selection("VSCSI", "VSCSI");
				
				// options
				Selection[] options = new Selection[2];
				options[0] = NPIVItem;
				options[1] = VSCSIItem;
				
				// value to set 
				Selection [] values = new Selection[1];
				if (isCLIRest)
				{
					if (logger.isLoggable(Level.FINEST))
						logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
							" -- NPIV -- CLI/REST deploy so default VSCSI.\n{0}");

					values[0] = VSCSIItem;
				} else {
					if (logger.isLoggable(Level.FINEST))
						logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
							" -- NPIV -- GUI deploy so default NPIV.\n{0}");

					values[0] = NPIVItem;
				}
				storageConnectionParm.setOptions(new SelectionList(options));
				storageConnectionParm.setValues(new SelectionList(values));
		}
		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
					"*** RR **** Check if deploy target supports remote restart.\n");
		/*
		 * Update the remote restart params with text and values according to
		 * whether the target host supports remote restart
		 */

		// Get the remote restart parameters
		ParameterBoolean remoteRestartAutoParm = 
			(ParameterBoolean) deployAction
				.getKnownParameter(338);
		// The remote restart parameters (ids 338, 283, 336, 335, 382) are each read separately and
		// any of them may be absent.
		ParameterBoolean remoteRestartParm = 
				(ParameterBoolean) deployAction
				.getKnownParameter(283);
		

		ParameterTable remoteRestartDeviceTable = 
			(ParameterTable) deployAction
					.getKnownParameter(336);
		ParameterText remoteRestartDeviceSize = 
			(ParameterText) deployAction
					.getKnownParameter(335);
				ParameterBoolean remoteRestartSupported = 
						(ParameterBoolean) deployAction
						.getKnownParameter(382);
	
		// Find out if the target host is IVM managed; IVM hosts skip the
		// remote restart and suspend resume checks.
		boolean isIVMManaged = false;
		
		// Checked only when there is a host. Failing to tell whether the host is IVM managed stops
		// the deploy with a remote restart compatibility message.
		if(null != hostOID)			
		{			
			try
			{
				isIVMManaged = MEUtils.isIVMManaged(hostOID);
			}
			catch(VSMException e)
			{
				if (logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
						"*** RR **** Unable to determine if host with OID " + hostOID.toString()
						+ " is IVM Managed in check for supporting remote restart.\n");
				
				String msg = MessageUtil.getInstance(locale).getMessage("UNABLE_TO_DETERMINE_RR_COMPATIBILITY", hostOID.toString());
				
				throw new DeployException(msg);
			}
		}				
		
		// Do not do the remote restart checks for a VIOS NG deploy, the remote restart
		// attribute values are not modified then.
		if(hostOID != null && !isIVMManaged && !isVIOSNGdeploy)
		{
			if (logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
						"*** RR **** This is deploy to host OID " + hostOID.toString() + " and isSystemPoolDeploy is "
						+ isSystemPoolDeploy + ". Check if it supports remote restart \n");
			// Stays false unless the host check answers true. A service error while checking stops
			// the deploy instead of leaving it false.
			boolean hostSupportsRemoteRestart = false;
			 try 
			 {
				 if(RemoteRestartCommonUtils.doesTargetSupportRemoteRestart(MEUtils.getTargetMEP(hostOID)))
				 	hostSupportsRemoteRestart = true;
			 }
			 catch (VSMException ex){
				if (logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
						"*** RR **** Unable to determine if host with OID " + hostOID.toString()
						+ " supports remote restart.\n");
				
				String msg = MessageUtil.getInstance(locale).getMessage("UNABLE_TO_DETERMINE_RR_COMPATIBILITY", hostOID.toString());
				throw new DeployException(msg);
			 }
			MessageUtil msgUtil = MessageUtil.getInstance(locale);
			// Three cases: the host supports remote restart and it is enabled; it supports it but
			// it is turned off; or the host does not support it.
			if (hostSupportsRemoteRestart && RemoteRestartCommonUtils.isRemoteRestartEnabled())
			{
				if(remoteRestartParm != null)
				{
					// The remote restart flag becomes editable and starts from what the action
					// asked for.
					remoteRestartParm.setVisibility(Parameter.Visible.ACTIVE);
					remoteRestartParm.setValue(Utils.isRRDeploy(deployAction));
					remoteRestartParm.setDescription(msgUtil.getMessage("REMOTE_RESTART_CAPABLE_DESCRIPTION"));	
				}
				else
				{
					if(logger.isLoggable(Level.FINEST))
						logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
							"*** RR **** Target Supports Remote Restart, but RemoteRestartParm is null!");
				}
					
				if (null != remoteRestartSupported)
				{
					remoteRestartSupported.setVisibility(Parameter.Visible.CONSTANT);
					
					remoteRestartSupported.setDescription(msgUtil.getMessage("REMOTE_RESTART_SUPPORTED_DESCRIPTION"));
					remoteRestartSupported.setValue(hostSupportsRemoteRestart);
				}
				
				// Auto-select, the device table and the device size start hidden. The CLI path
				// below can show them again.
				if(remoteRestartAutoParm != null)
				{
					remoteRestartAutoParm.setVisibility(Parameter.Visible.NOT_SUPPORTED);
					remoteRestartAutoParm.setDescription(msgUtil.getMessage("REMOTE_RESTART_AUTO_SELECT_DESCRIPTION"));
				}
							
				if(remoteRestartDeviceTable != null)
					remoteRestartDeviceTable.setVisibility(Parameter.Visible.NOT_SUPPORTED);
						
				if(remoteRestartDeviceSize != null)
				{
					remoteRestartDeviceSize.setVisibility(Parameter.Visible.NOT_SUPPORTED);
					remoteRestartDeviceSize
							.setDescription(msgUtil
									.getMessage("REMOTE_RESTART_RESERVED_STORAGE_SIZE_DESCRIPTION"));
				}
								
									
					
				if(logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
						"*** RR **** Target Supports Remote Restart\n");
				
				// A CLI deploy that asks for remote restart copies the flag and auto-select from
				// the action, sizes the device from the memory maximum, fills the candidate table,
				// and shows it only when it has rows.
				if(Utils.isCLIdeploy(deployAction) && Utils.isRRDeploy(deployAction))
				{
					if(logger.isLoggable(Level.FINEST))
						logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
							"*** RR **** Running Host Deploy on CLI\n");
						
					if(remoteRestartParm != null)
					{
						remoteRestartParm.setValue(Utils.isRRDeploy(deployAction));
						remoteRestartParm.setVisibility(Parameter.Visible.ACTIVE);
						remoteRestartParm.setDescription(msgUtil.getMessage("REMOTE_RESTART_CAPABLE_DESCRIPTION"));	
					}
							
							
					// Set the remote restart auto select parm value. If autoRR=true, this is an auto deploy.
					if(remoteRestartAutoParm != null)
					{
						remoteRestartAutoParm.setValue(Utils.isAutoRRDeploy(deployAction));
						// Also set the visibility of this parameter
						remoteRestartAutoParm.setVisibility(Parameter.Visible.ACTIVE);
					}
					
					// Set the recovery device size for CLI deploy
					ParameterLong maxMem = (ParameterLong) deployAction.getKnownParameter(2);
					// The recovery device size comes from id 2, which by this point is the
					// holder's memory maximum set from the OVF above.
					long recoverySize = RemoteRestartHMCCommonUtilities.getReservedStorageDeviceSize(maxMem.getValue());
					if(logger.isLoggable(Level.FINEST))
						logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
							"*** RR **** Host with OID " + hostOID.toString()
							+ " setting the recovery device size to " + Long.toString(recoverySize) + ".\n");
								     
					remoteRestartDeviceSize.setValue(Long.toString(recoverySize));
								     
					// We need to set the devices table with candidates, but set the visibility 
					// according to whether any are returned (if none, do not show)
					IMEnvironment env = new IMEnvironment(locale, null);
					CapabilitiesBuilder.populateDeviceCandidateTable(deployAction, hostOID, env, MessageUtil.getInstance(locale), remoteRestartDeviceSize, remoteRestartDeviceTable);
								     
					// If we have device candidates, show the table. If no device candidates, do not show table.
					if(remoteRestartDeviceTable != null)
					{
						RSDDeviceTable table = new RSDDeviceTable(remoteRestartDeviceTable);
						if(!table.isEmpty())
						{
							remoteRestartDeviceSize.setVisibility(Parameter.Visible.CONSTANT);
							remoteRestartParm.setVisibility(Parameter.Visible.CONSTANT);
							remoteRestartDeviceTable.setVisibility(Parameter.Visible.ACTIVE);
						}
					}
				}
				else if(Utils.isCLIdeploy(deployAction) && !Utils.isRRDeploy(deployAction))
				{
					// A CLI deploy that does not ask for remote restart sets the flag to false and
					// keeps it editable.
					if(logger.isLoggable(Level.FINEST))
						logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
							"*** RR **** Running CLI deploy with 'remoterestartcapable'=false \n");
							
					remoteRestartParm.setValue(false);
					remoteRestartParm.setVisibility(Parameter.Visible.ACTIVE);
					remoteRestartParm.setDescription(msgUtil.getMessage("REMOTE_RESTART_CAPABLE_DESCRIPTION"));	
				}
				else if(!Utils.isCLIdeploy(deployAction))
				{
					// A GUI deploy exposes remote restart only for system-pool deploys. The
					// parameter's property name and resource type are changed so that it is sent
					// as a candidate property.
					if(isSystemPoolDeploy)
					{
						if(logger.isLoggable(Level.FINEST))
							logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
								"*** RR **** Running System Pool Deploy on GUI\n");
	
						// This is a system pool deploy
						remoteRestartAutoParm.setVisibility(Parameter.Visible.ACTIVE);
						remoteRestartParm.setVisibility(Parameter.Visible.ACTIVE);
						remoteRestartParm.setPropertyName("RemoteRestartCandidate");
						remoteRestartParm.setResourceInstanceType("remoteRestart");
					}
					else
						if(logger.isLoggable(Level.FINEST))
							logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
								"*** RR **** Running Host Deploy on GUI. This is not supported.\n");
				}
				else
					if(logger.isLoggable(Level.FINEST))
						logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
							"*** RR **** Host OID not set OR some unknown error case occurred.\n");
	
					
			}
			else if(hostSupportsRemoteRestart && !RemoteRestartCommonUtils.isRemoteRestartEnabled())
			{
				// Supported but turned off: the supported flag and the remote restart flag are
				// forced to false and made constant. The later paths mirror the enabled branch but
				// use CONSTANT.
				remoteRestartSupported.setVisibility(Parameter.Visible.CONSTANT);
				
				remoteRestartSupported.setDescription(msgUtil.getMessage("REMOTE_RESTART_SUPPORTED_DESCRIPTION"));
				remoteRestartSupported.setValue(false);                                       
				
				if (remoteRestartParm != null) {
					remoteRestartParm.setVisibility(Parameter.Visible.CONSTANT);
					remoteRestartParm.setValue(false);
					remoteRestartParm.setDescription(msgUtil
							.getMessage("REMOTE_RESTART_CAPABLE_DESCRIPTION"));
				} else {
					if (logger.isLoggable(Level.FINEST))
						logger.logp(Level.FINEST, CLASSNAME,
								"setDeployNewParameters",
								"*** RR **** Target Supports Remote Restart, but RemoteRestartParm is null!");
				}

				if(remoteRestartAutoParm != null)
				{
					remoteRestartAutoParm.setVisibility(Parameter.Visible.NOT_SUPPORTED);
					remoteRestartAutoParm.setDescription(msgUtil.getMessage("REMOTE_RESTART_AUTO_SELECT_DESCRIPTION"));
				}
							
				if(remoteRestartDeviceTable != null)
					remoteRestartDeviceTable.setVisibility(Parameter.Visible.NOT_SUPPORTED);
						
				if(remoteRestartDeviceSize != null)
				{
					remoteRestartDeviceSize.setVisibility(Parameter.Visible.NOT_SUPPORTED);
					remoteRestartDeviceSize
							.setDescription(msgUtil
									.getMessage("REMOTE_RESTART_RESERVED_STORAGE_SIZE_DESCRIPTION"));
				}
								
									
					
				if(logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
						"*** RR **** Target Supports Remote Restart\n");
				
				if(Utils.isCLIdeploy(deployAction) && Utils.isRRDeploy(deployAction))
				{
					if(logger.isLoggable(Level.FINEST))
						logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
							"*** RR **** Running Host Deploy on CLI\n");
						
					if(remoteRestartParm != null)
					{
						// Even a CLI request for remote restart is answered with false here, and
						// the flag cannot be changed.
						remoteRestartParm.setValue(false);
						remoteRestartParm.setVisibility(Parameter.Visible.CONSTANT);
						remoteRestartParm.setDescription(msgUtil.getMessage("REMOTE_RESTART_CAPABLE_DESCRIPTION"));	
					}
							
							
					// Set the remote restart auto select parm value to false.
					if(remoteRestartAutoParm != null)
					{
						remoteRestartAutoParm.setValue(false);
						// Also set the visibility of this parameter
						remoteRestartAutoParm.setVisibility(Parameter.Visible.CONSTANT);
					}
					
					// Set the recovery device size for CLI deploy
					ParameterLong maxMem = (ParameterLong) deployAction.getKnownParameter(2);
					long recoverySize = RemoteRestartHMCCommonUtilities.getReservedStorageDeviceSize(maxMem.getValue());
					if(logger.isLoggable(Level.FINEST))
						logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
							"*** RR **** Host with OID " + hostOID.toString()
							+ " setting the recovery device size to " + Long.toString(recoverySize) + ".\n");
								     
					remoteRestartDeviceSize.setValue(Long.toString(recoverySize));
								     
					// We need to set the devices table with candidates, but set the visibility 
					// according to whether any are returned (if none, do not show)
					IMEnvironment env = new IMEnvironment(locale, null);
					CapabilitiesBuilder.populateDeviceCandidateTable(deployAction, hostOID, env, MessageUtil.getInstance(locale), remoteRestartDeviceSize, remoteRestartDeviceTable);
								     
					// If we have device candidates, show the table. If no device candidates, do not show table.
					if(remoteRestartDeviceTable != null)
					{
						RSDDeviceTable table = new RSDDeviceTable(remoteRestartDeviceTable);
						if(!table.isEmpty())
						{
							remoteRestartDeviceSize.setVisibility(Parameter.Visible.CONSTANT);
							remoteRestartParm.setVisibility(Parameter.Visible.CONSTANT);
							remoteRestartDeviceTable.setVisibility(Parameter.Visible.ACTIVE);
						}
					}
				}
				else if(Utils.isCLIdeploy(deployAction) && !Utils.isRRDeploy(deployAction))
				{
					if(logger.isLoggable(Level.FINEST))
						logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
							"*** RR **** Running CLI deploy with 'remoterestartcapable'=false \n");
							
					remoteRestartParm.setValue(false);
					remoteRestartParm.setVisibility(Parameter.Visible.CONSTANT);
					remoteRestartParm.setDescription(msgUtil.getMessage("REMOTE_RESTART_CAPABLE_DESCRIPTION"));	
				}
				else if(!Utils.isCLIdeploy(deployAction))
				{
					if(isSystemPoolDeploy)
					{
						if(logger.isLoggable(Level.FINEST))
							logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
								"*** RR **** Running System Pool Deploy on GUI\n");
	
						// This is a system pool deploy
						remoteRestartAutoParm.setVisibility(Parameter.Visible.CONSTANT);
						remoteRestartParm.setVisibility(Parameter.Visible.CONSTANT);
						remoteRestartParm.setPropertyName("RemoteRestartCandidate");
						remoteRestartParm.setResourceInstanceType("remoteRestart");
					}
					else
						if(logger.isLoggable(Level.FINEST))
							logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
								"*** RR **** Running Host Deploy on GUI. This is not supported.\n");
				}
				else
					if(logger.isLoggable(Level.FINEST))
						logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
							"*** RR **** Host OID not set OR some unknown error case occurred.\n");
	
			}
			else
			{
				// Unsupported host: the supported flag shows false, and a CLI deploy has its
				// remote restart flag set to false.
				if(!hostSupportsRemoteRestart)
				{
					if(logger.isLoggable(Level.FINEST))
						logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
							"*** RR **** Target host " + hostOID
							+ " does not support remote restart, or this is not a remote restart deploy.");
					
					if (null != remoteRestartSupported)
					{
						remoteRestartSupported.setVisibility(Parameter.Visible.CONSTANT);
						
						remoteRestartSupported.setDescription(msgUtil.getMessage("REMOTE_RESTART_SUPPORTED_DESCRIPTION"));
						remoteRestartSupported.setValue(hostSupportsRemoteRestart);
					}
	
					// set not remote restart for CLI deploy
					if(Utils.isCLIdeploy(deployAction) && remoteRestartParm != null)
					{
						remoteRestartParm.setValue(false);
						remoteRestartParm.setVisibility(Parameter.Visible.ACTIVE);
						remoteRestartParm.setDescription(msgUtil.getMessage("REMOTE_RESTART_CAPABLE_DESCRIPTION"));
					}
				}
			}	
		}
		else
		{
			if(logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
						"*** RR **** hostOID was NULL or isIVMManaged is " + isIVMManaged + " or VIOSNG was used (VIOSNG="
						+ isVIOSNGdeploy + ").\n");
		}
		
		// Get the SR parm
			
			if(logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
					"*** SR **** Check if deploy target supports suspend resume.\n");
	
			// Unlike remote restart, the suspend/resume check also runs for VIOS NG deploys. It
			// needs only a host that is not IVM managed.
			ParameterBoolean suspendResumeParm = 
				(ParameterBoolean) deployAction
						.getKnownParameter(302);
		
			
			// Without a host, or on an IVM managed host, the suspend/resume parameter is left
			// exactly as the action had it.
			if(hostOID != null && !isIVMManaged )
			{
				if (logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
							"*** SR **** This is deploy to host OID " + hostOID.toString() + " and isSystemPoolDeploy is "
							+ isSystemPoolDeploy + ". Check if it supports suspend resume \n");
				boolean hostSupportsSuspendResume = false;
				 try 
				 {
					 if(SuspendResumeCommonUtils.doesTargetSupportSuspendResume(MEUtils.getTargetMEP(hostOID)))
					 	hostSupportsSuspendResume = true;
				 }
				 catch (VSMException ex){
					if (logger.isLoggable(Level.FINEST))
						logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
							"*** SR **** Unable to determine if host with OID " + hostOID.toString()
							+ " supports suspend resume.\n");
					
					String msg = MessageUtil.getInstance(locale).getMessage("UNABLE_TO_DETERMINE_SR_COMPATIBILITY", hostOID.toString());
					throw new DeployException(msg);
				 }
				  
				// Populate the suspend resume parm based on whether the target host supports suspend resume 
				 MessageUtil msgUtil = MessageUtil.getInstance(locale);
				 // When supported, the flag becomes editable and starts from what the action asked
				 // for.
				 if(hostSupportsSuspendResume)
				 {
					 if(suspendResumeParm != null)
					 {
						 suspendResumeParm.setVisibility(Parameter.Visible.ACTIVE);
						 suspendResumeParm.setValue(Utils.isSuspendResumeDeploy(deployAction));
						 suspendResumeParm.setDescription(msgUtil.getMessage("SUSPEND_RESUME_CAPABLE_DESCRIPTION"));
					 }
					 
					if(logger.isLoggable(Level.FINEST))
						logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
							"*** SR **** Target Supports suspend resume\n");
					
					if(Utils.isCLIdeploy(deployAction))
					{
						if(logger.isLoggable(Level.FINEST))
							logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
								"*** SR **** Running Host Deploy on CLI\n");
					}
					else if(!Utils.isCLIdeploy(deployAction))
					{
						if(logger.isLoggable(Level.FINEST))
							logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
								"*** SR **** Running System Pool Deploy or Host Deploy on GUI\n");
	
						 // GUI deploys also change the property name and resource type, so the
						 // flag is sent as a candidate property.
						 suspendResumeParm.setVisibility(Parameter.Visible.ACTIVE);
						 suspendResumeParm.setPropertyName("SuspendResumeCandidate");
						 suspendResumeParm.setResourceInstanceType("suspendResume");
						 suspendResumeParm.setDescription(msgUtil.getMessage("SUSPEND_RESUME_CAPABLE_DESCRIPTION"));
						 suspendResumeParm.setValue(Utils.isSuspendResumeDeploy(deployAction));
					}
					else
					{
						if(logger.isLoggable(Level.FINEST))
							logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
								"*** SR **** Host OID not set OR some unknown error case occurred.\n");
					}
				 }
				 else
				 {
					// On an unsupported host only CLI deploys change the flag, setting it to
					// false. GUI actions keep the parameter as it was.
					if(logger.isLoggable(Level.FINEST))
						logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
							"*** SR **** Target host " + hostOID
							+ " does not support suspend resume, or this is not a suspend resume deploy.");
					
					// set not suspend resume for CLI deploy
					if(Utils.isCLIdeploy(deployAction) && suspendResumeParm != null)
					{
						suspendResumeParm.setVisibility(Parameter.Visible.ACTIVE);
						suspendResumeParm.setValue(false);
						suspendResumeParm.setDescription(msgUtil.getMessage("SUSPEND_RESUME_CAPABLE_DESCRIPTION"));
	
					}
				 }
			}
			else 
			{
				if(logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINEST, CLASSNAME, "setDeployNewParameters",
						"*** SR **** hostOID was NULL or isIVMManaged is " + isIVMManaged + ".\n");
			}
		
		
		
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "setDeployNewParameters");
		
	}

    /**
     * Holds the host capability parameters for later retrieval.
     */
    private class HostParms {
        /**
         * Host capability parameters. Each query replaces them, and setDeployNewParameters hands
         * them to the action, so the action keeps the objects from the query that produced them.
         */
        public ParameterText lparName;
        public ParameterTable storagePoolTable;
        public ParameterTable existingDisksTable;
        public ParameterTable logicalVolumeTable;
        public ParameterTable physicalVolumeTable;
        public ParameterTable viosNgLuTable;
        public ParameterTable vdiskLocationAndSizeTable;
        public ParameterTable devicesTable;
        public ParameterSelectionList vnetSels;
        public ParameterTable ethNets;
        public ParameterText processorMode;	//6
        public ParameterSelectionList processorModesSL;
        public ParameterFloat processingUnitsPerProc; //14
        public ParameterLong sharedProcMin;
        public ParameterLong sharedProcAssigned;
        public ParameterLong sharedProcMax;
        public ParameterFloat sharedProcUnitsMin;
        public ParameterFloat sharedProcUnitsAssigned;
        public ParameterFloat sharedProcUnitsMax;
        public ParameterSelectionList sharedSharingMode;
        public ParameterLong sharedSharingPriority;
        public ParameterLong dedProcMin;
        public ParameterLong dedProcAssigned;
        public ParameterLong dedProcMax;
        public ParameterLong memMin;
        public ParameterLong memAssigned;
        public ParameterLong memMax;
        public ParameterSelectionList memMinUnits;
        public ParameterSelectionList memAssignedUnits;
        public ParameterSelectionList memMaxUnits;
        public ParameterLong ameFactor;
        
        private static final String METHOD_CHECKNULL        = "HostParms.checkNull";
        /**
         * The id given to the parameter list sent with every host query.
         */
        private static final String POWERICP_DEPLOY_NEW_ID = "POWERICP-deploy-new";
        
        /**
         * Get capabilities for NEW deployment on the target host.
         * 
         * @param hostOID               OID of the target host.
         * @param checkStgPool          If true, ensure that the Stg Pool Capability's values are not null.
         * @param checkEth              If true, ensure that the Eth Capability's values are not null.
         * @param imCapability          Capability as retrieved from IM.
         * @param locale                Locale for this request.
         * 
         * @return Populated capability for deployment.
         * 
         * @throws DeployException
         */
        private Capability getDeployNewCap(long hostOID, boolean checkStgPool, boolean checkEth, Capability imCapability, Locale locale) throws DeployException {
            // 13 is the deploy-new action
            return getCap(hostOID, checkStgPool, checkEth, 13, imCapability, locale);
        }

        /**
         * Retrieves the VSM capability of the host for the specified deploy action.
         * 
         * @param hostOID               OID of the target host.
         * @param checkStgPool          If true, ensure that the Stg Pool Capability's values are not null.
         * @param checkEth              If true, ensure that the Eth Capability's values are not null.
         * @param daction               Capability action ID.
         * @param imCapability          Capability as retrieved from IM.
         * @param locale                Locale for this request.
         * 
         * @return Populated capability for deployment.
         * 
         * @throws DeployException
         */
        private Capability getCap(long hostOID, boolean checkStgPool, boolean checkEth, int daction, Capability imCapability, Locale locale) throws DeployException 
        {
            // A missing service fails with a localized message before anything is reset.
            if (vsm == null) {
                String msg = MessageUtil.getInstance(locale).getMessage("VSM_NOT_FOUND");
                logger.severe(msg);
                throw new DeployException(msg);
            }

            // clear existing capability parameters
            reset();            
            
            // Create list of parameters.
            ArrayList<Parameter> parms = new ArrayList<Parameter>();
         
            // The request holds the freshly reset placeholder parameters. The service answers with
            // host values for each id that was requested.
            parms.add(lparName);
            
            parms.add(processorMode);
            parms.add(processorModesSL);
            parms.add(processingUnitsPerProc);
            parms.add(sharedProcMin);
            parms.add(sharedProcAssigned);
            parms.add(sharedProcMax);
            parms.add(sharedProcUnitsMin);
            parms.add(sharedProcUnitsAssigned);
            parms.add(sharedProcUnitsMax);
            parms.add(sharedSharingMode);
            parms.add(sharedSharingPriority);
            parms.add(dedProcMin);
            parms.add(dedProcAssigned);
            parms.add(dedProcMax);
            
            parms.add(memMin);
            parms.add(memAssigned);
            parms.add(memMax);
            parms.add(memMinUnits);
            parms.add(memAssignedUnits);
            parms.add(memMaxUnits);
            parms.add(ameFactor);
            
            // action 4 also sends the volume and device tables
            if (daction == 4) {
                // The volume and device tables are requested only for action 4. getDeployNewCap
                // passes 13, so they are not sent in that case.
                parms.add(logicalVolumeTable);
                parms.add(physicalVolumeTable);
                parms.add(viosNgLuTable);
                parms.add(vdiskLocationAndSizeTable);
                parms.add(devicesTable);
            }
            
            // The pool and existing-disk tables are requested only when disks need storage, and
            // the network parameters only when the OVF has adapters.
            if (checkStgPool) {
              parms.add(storagePoolTable);
              parms.add(existingDisksTable);
            }
            
            if (checkEth) {
              parms.add(vnetSels);
              parms.add(ethNets);
            }
            
            // Retrieve a Constant parameter from IM's CAP
            ParameterConstant cliRest = (ParameterConstant)imCapability.getKnownParameter(289);
            // The CLI/REST constant, the system-pool flag and the system-pool storage pool are
            // copied from the caller's action so the host query takes them into account.
            if (cliRest != null) {
                parms.add(cliRest);
            }

            // dparm - deploy into system pool
            ParameterBoolean deployIntoSystemPool = (ParameterBoolean)imCapability.getKnownParameter(204);
            if (deployIntoSystemPool != null) {
                parms.add(deployIntoSystemPool);
            }
            
            // dparm - storage pool for system pool image
            ParameterText storagePoolForSystemPool = (ParameterText)imCapability.getKnownParameter(310);
            if (storagePoolForSystemPool != null) {
                parms.add(storagePoolForSystemPool);
            }                        

            // Create Parameter List from the ParameterList above
            ParameterList parmList = new ParameterList(POWERICP_DEPLOY_NEW_ID, parms.toArray(new Parameter[parms.size()]));
            
            // The action id tells the service which capability set to return for the host.
            Capability action = new Capability(daction,parmList);
            
            // Retrieve host's CAP.
            Capability hostCap = null;
            try {
					// A capability failure becomes a DeployException with the localized text only,
					// without the cause.
					hostCap = vsm.getCapabilities(hostOID, action, locale, -1);
            } catch (VSMCapabilityException e) { 
                logger.severe(e.getLocalizedMessage());
                throw new DeployException(e.getLocalizedMessage());               
            }
            
            // Save the capabilities returned by powericp
            lparName = (ParameterText)hostCap.getKnownParameter(15);
            // For action 13 the pool and disk tables are read. The volume table fields keep their
            // reset placeholders, which lets checkNull's unconditional checks of them pass.
            if (daction == 13) {                      
                storagePoolTable = (ParameterTable)hostCap.getKnownParameter(135);
                existingDisksTable = (ParameterTable)hostCap.getKnownParameter(243);
            } else {
                logicalVolumeTable = (ParameterTable)hostCap.getKnownParameter(23);
                physicalVolumeTable = (ParameterTable)hostCap.getKnownParameter(24);
                viosNgLuTable = (ParameterTable)hostCap.getKnownParameter(279);
                vdiskLocationAndSizeTable = (ParameterTable)hostCap.getKnownParameter(27);
                devicesTable = (ParameterTable)hostCap.getKnownParameter(39);
            }            
            // Every field is overwritten by the host's answer, so any id the host leaves out
            // becomes null and checkNull reports it.
            vnetSels = (ParameterSelectionList)hostCap.getKnownParameter(136);
            ethNets = (ParameterTable)hostCap.getKnownParameter(30);
            processorMode = (ParameterText)hostCap.getKnownParameter(6);
            processorModesSL = (ParameterSelectionList)hostCap.getKnownParameter(75);
            processingUnitsPerProc = (ParameterFloat) hostCap.getKnownParameter(14);
            sharedProcMin = (ParameterLong) hostCap.getKnownParameter(126);
            sharedProcAssigned = (ParameterLong) hostCap.getKnownParameter(57);
            sharedProcMax = (ParameterLong) hostCap.getKnownParameter(129);
            sharedProcUnitsMin = (ParameterFloat) hostCap.getKnownParameter(127);
            sharedProcUnitsAssigned = (ParameterFloat) hostCap.getKnownParameter(128);
            sharedProcUnitsMax = (ParameterFloat) hostCap.getKnownParameter(130);
            sharedSharingMode = (ParameterSelectionList)hostCap.getKnownParameter(131);
            sharedSharingPriority = (ParameterLong) hostCap.getKnownParameter(132);
            dedProcMin = (ParameterLong) hostCap.getKnownParameter(133);
            dedProcAssigned = (ParameterLong) hostCap.getKnownParameter(58);
            dedProcMax = (ParameterLong) hostCap.getKnownParameter(134);
            memMin = (ParameterLong) hostCap.getKnownParameter(1);
            memAssigned = (ParameterLong) hostCap.getKnownParameter(3);
            memMax = (ParameterLong) hostCap.getKnownParameter(2);
            memMinUnits = (ParameterSelectionList)hostCap.getKnownParameter(48);
            memAssignedUnits = (ParameterSelectionList)hostCap.getKnownParameter(5);
            memMaxUnits = (ParameterSelectionList)hostCap.getKnownParameter(51);
            ameFactor = (ParameterLong) hostCap.getKnownParameter(353);
            
            // Ensure that we're not getting back null.
            checkNull(checkStgPool, checkEth, locale);
            
            // Return the capability.
            return hostCap;
        }

        /**
         * Fills the holder with fixed placeholders for listing customizations without a host:
         * shared mode, zero ranges, short labels, MB or GB units defaulting to MB, and uncapped
         * sharing. Every guard passes because reset has just created each field.
         */
        private void setListVACap(boolean checkStgPool, boolean checkEth, Locale locale) throws DeployException {
            // Clear existing capability parameters.
            reset();

            // One pair of unit choices is shared by the three memory unit parameters.
            Selection megBytes   = new Selection("MB", "MB");
            Selection gigBytes   = new Selection("GB", "GB");
            
            Selection[] unitOptions = { megBytes, gigBytes };
            Selection[] unitDefault = {unitOptions[0]};

            if (lparName != null) {
                lparName.setPropertyType(1);
            }
            
            if (processorMode != null) {
                processorMode.setValue("SHARED");
                processorMode.setPropertyType(1);
            }

            // Offers shared and dedicated and defaults to shared, to match the processorMode value
            // set above.
            if (processorModesSL != null) {
                Selection shareMode   = new Selection("SHARED", "Shared");
                Selection dedicateMode   = new Selection("DEDICATED", "Dedicated");

                Selection[] pmOptions = { shareMode, dedicateMode };
                Selection[] pmDefault = {pmOptions[0]};
                
                processorModesSL.setOptions(new SelectionList(pmOptions));
                processorModesSL.setValues(new SelectionList(pmDefault));
                processorModesSL.setPropertyType(20);
                processorModesSL.setVisibility(Parameter.Visible.CONSTANT);
            }
            
            if (processingUnitsPerProc != null) {
                // A units-per-processor value of 0 makes setDeployNewParameters fall back to the
                // host maximum for the virtual limit, and it gives zero default reservations and
                // quantities unless the OVF sets them.
                processingUnitsPerProc.setValue(0.0F);
                processorMode.setPropertyType(8);
            }

            if (sharedProcMin != null) {
                sharedProcMin.setMin(0L);
                sharedProcMin.setMax(0L);
                sharedProcMin.setValue(0L);
                sharedProcMin.setPropertyType(8);
                sharedProcMin.setVisibility(Parameter.Visible.ACTIVE);
                sharedProcMin.setLabel("cpushmin");
            }

            if (sharedProcAssigned != null) {
                sharedProcAssigned.setMin(0L);
                sharedProcAssigned.setMax(0L);
                sharedProcAssigned.setValue(0L);
                sharedProcAssigned.setPropertyType(8);
                sharedProcAssigned.setVisibility(Parameter.Visible.ACTIVE);
                sharedProcAssigned.setLabel("cpushared");
            }
            
            if (sharedProcMax != null) {
                sharedProcMax.setMin(0L);
                sharedProcMax.setMax(0L);
                sharedProcMax.setValue(0L);
                sharedProcMax.setPropertyType(8);
                sharedProcMax.setVisibility(Parameter.Visible.ACTIVE);
                sharedProcMax.setLabel("cpushmax");
            }
            
            if (sharedProcUnitsMin != null) {
                sharedProcUnitsMin.setMin(0.0F);
                sharedProcUnitsMin.setMax(0.0F);
                sharedProcUnitsMin.setValue(0.0F);
                sharedProcUnitsMin.setPropertyType(13);
                sharedProcUnitsMin.setVisibility(Parameter.Visible.ACTIVE);
                sharedProcUnitsMin.setLabel("cpushminu");
            }

            if (sharedProcUnitsAssigned != null) {
                sharedProcUnitsAssigned.setMin(0.0F);
                sharedProcUnitsAssigned.setMax(0.0F);
                sharedProcUnitsAssigned.setValue(0.0F);
                sharedProcUnitsAssigned.setPropertyType(13);
                sharedProcUnitsAssigned.setVisibility(Parameter.Visible.ACTIVE);
                sharedProcUnitsAssigned.setLabel("cpushu");
            }
            
            if (sharedProcUnitsMax != null) {
                sharedProcUnitsMax.setMin(0.0F);
                sharedProcUnitsMax.setMax(0.0F);
                sharedProcUnitsMax.setValue(0.0F);
                sharedProcUnitsMax.setPropertyType(13);
                sharedProcUnitsMax.setVisibility(Parameter.Visible.ACTIVE);
                sharedProcUnitsMax.setLabel("cpushmaxu");
            }
            
            if (sharedSharingMode != null) {
                // Sharing mode offers uncapped and capped, defaults to uncapped, and allows at
                // most one choice.
                sharedSharingMode.setMax(1L);
                Selection[] selections = new Selection[2];
                selections[0] = new Selection("UNCAP", "Uncapped");
                selections[1] = new Selection("CAP", "Capped");
                sharedSharingMode.setOptions(selections);
                sharedSharingMode.setValues(new Selection[] { selections[0] });
                sharedSharingMode.setPropertyType(20);
                sharedSharingMode.setLabel("cpushmode");
                sharedSharingMode.setVisibility(Parameter.Visible.ACTIVE);
            }

            if (sharedSharingPriority != null) {
                sharedSharingPriority.setValue(0L);
                sharedSharingPriority.setPropertyType(7);
                sharedSharingPriority.setVisibility(Parameter.Visible.ACTIVE);
                sharedSharingPriority.setLabel("cpushpri");
            }
            
            if (dedProcMin != null) {
                dedProcMin.setMin(0L);
                dedProcMin.setMax(0L);
                dedProcMin.setValue(0L);
                dedProcMin.setPropertyType(8);
                dedProcMin.setLabel("cpudedmin");
                dedProcMin.setVisibility(Parameter.Visible.ACTIVE);
            }

            if (dedProcAssigned != null) {
                dedProcAssigned.setMin(0L);
                dedProcAssigned.setMax(0L);
                dedProcAssigned.setValue(0L);
                dedProcAssigned.setPropertyType(8);
                dedProcAssigned.setLabel("cpudedicated");
                dedProcAssigned.setVisibility(Parameter.Visible.ACTIVE);
            }
            
            if (dedProcMax != null) {
                dedProcMax.setMin(0L);
                dedProcMax.setMax(0L);
                dedProcMax.setValue(0L);
                dedProcMax.setPropertyType(8);
                dedProcMax.setLabel("cpudedmax");
                dedProcMax.setVisibility(Parameter.Visible.ACTIVE);
            }

            if (memMin != null) {
                memMin.setMin(0L);
                memMin.setMax(0L);
                memMin.setValue(0L);
                memMin.setPropertyType(8);
                memMin.setVisibility(Parameter.Visible.ACTIVE);
                memMin.setLabel("memmin");
            }
            
            if (memAssigned != null) {
                memAssigned.setMin(0L);
                memAssigned.setMax(0L);
                memAssigned.setValue(0L);
                memAssigned.setPropertyType(8);
                memAssigned.setVisibility(Parameter.Visible.ACTIVE);
                memAssigned.setLabel("memsize");
            }
            
            if (memMax != null) {
                memMax.setMin(0L);
                memMax.setMax(0L);
                memMax.setValue(0L);
                memMax.setPropertyType(8);
                memMax.setVisibility(Parameter.Visible.ACTIVE);
                memMax.setLabel("memmax");
            }
            
            if (memMinUnits != null) {
                // Each memory unit list gets the same MB and GB options with MB chosen, and is
                // shown as constant.
                memMinUnits.setOptions(new SelectionList(unitOptions));
                memMinUnits.setValues(new SelectionList(unitDefault));
                memMinUnits.setPropertyType(20);
                memMinUnits.setVisibility(Parameter.Visible.CONSTANT);
                memMinUnits.setLabel("memunitmin");
            }
            
            if (memAssignedUnits != null) {
                memAssignedUnits.setOptions(new SelectionList(unitOptions));
                memAssignedUnits.setValues(new SelectionList(unitDefault));
                memAssignedUnits.setPropertyType(20);
                memAssignedUnits.setVisibility(Parameter.Visible.CONSTANT);
                memAssignedUnits.setLabel("memunits");
            }
            
            if (memMaxUnits != null) {
                memMaxUnits.setOptions(new SelectionList(unitOptions));
                memMaxUnits.setValues(new SelectionList(unitDefault));
                memMaxUnits.setPropertyType(20);
                memMaxUnits.setVisibility(Parameter.Visible.CONSTANT);
                memMaxUnits.setLabel("memunitmax");
            }

            // Ensure that we're not returning null.
            checkNull(checkStgPool, checkEth, locale);
        }

        /**
         * Swaps every field for a new, empty parameter with the matching id. Objects already
         * handed to an earlier action are left as they were.
         */
        private void reset() {
            lparName                = new ParameterText(15, "", "");
            storagePoolTable        = new ParameterTable(135, "", "", 0L, 0L);
            existingDisksTable      = new ParameterTable(243, "", "", 0L, 0L);
            logicalVolumeTable      = new ParameterTable(23, "", "", 0L, 0L);
            physicalVolumeTable     = new ParameterTable(24, "", "", 0L, 0L);
            viosNgLuTable           = new ParameterTable(279, "", "", 0L, 0L);
            vdiskLocationAndSizeTable = new ParameterTable(27, "", "", 0L, 0L);
            devicesTable            = new ParameterTable(39, "", "", 0L, 0L);
            vnetSels                = new ParameterSelectionList(136, "", "", 0L, 0L);
            ethNets                 = new ParameterTable(30, "", "", 0L, 0L);
            processorMode           = new ParameterText(6, "", "");
            processorModesSL        = new ParameterSelectionList(75, "", "", 0L, 0L);
            processingUnitsPerProc  = new ParameterFloat(14, "", "");
            sharedProcMin           = new ParameterLong(126, "", "");
            sharedProcAssigned      = new ParameterLong(57, "", "");
            sharedProcMax           = new ParameterLong(129, "", "");
            sharedProcUnitsMin      = new ParameterFloat(127, "", "");
            sharedProcUnitsAssigned = new ParameterFloat(128, "", "");
            sharedProcUnitsMax      = new ParameterFloat(130, "", "");
            sharedSharingMode       = new ParameterSelectionList(131, "", "", 0L, 0L);
            sharedSharingPriority   = new ParameterLong(132, "", "");
            dedProcMin              = new ParameterLong(133, "", "");
            dedProcAssigned         = new ParameterLong(58, "", "");
            dedProcMax              = new ParameterLong(134, "", "");
            memMin                  = new ParameterLong(1, "", "");
            memAssigned             = new ParameterLong(3, "", "");
            memMax                  = new ParameterLong(2, "", "");
            memMinUnits             = new ParameterSelectionList(48, "", "", 0L, 0L);
            memAssignedUnits        = new ParameterSelectionList(5, "", "", 0L, 0L);
            memMaxUnits             = new ParameterSelectionList(51, "", "", 0L, 0L);
            ameFactor               = new ParameterLong(353, "", "");
        }


        /**
         * Stops at the first null field and logs which one it was. The user sees only the generic
         * customization error. Pool, disk and network fields are checked only on request, while
         * the volume tables and the processor and memory fields are always checked.
         */
        private void checkNull(boolean checkStgPool, boolean checkEth, Locale locale) throws DeployException {
                        String METHODNAME = "HostParms.checkNull";
                        String dftMsg = null;
                        if (lparName == null) {
                                dftMsg = "Name is null";
                                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                throw new DeployException(msg);
                        }
                        
                        if (checkStgPool) {
                                if (storagePoolTable == null) {
                                        dftMsg = "Storage pools is null";
                                        logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                        String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                        throw new DeployException(msg);
                                }
                                if (existingDisksTable == null) {
                                        dftMsg = "Existing disks is null";
                                        logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                        String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                        throw new DeployException(msg);
                                }
                        }
                        
                        if (logicalVolumeTable == null) {
                                dftMsg = "Logical Volume Table is null";
                                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                throw new DeployException(msg);
                        }
                        if (physicalVolumeTable == null) {
                                dftMsg = "Physical Volume Table is null";
                                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                throw new DeployException(msg);
                        }
                        if (viosNgLuTable == null) {
                                dftMsg = "Shared Storage Pool Volume Table is null";
                                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                throw new DeployException(msg);
                        }

                        if (checkEth) {
                                if (vnetSels == null) {
                                        dftMsg = "Vnet Selections is null";
                                        logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                        String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                        throw new DeployException(msg);
                                }
                                if (ethNets == null) {
                                        dftMsg = "Ethernets is null";
                                        logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                        String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                        throw new DeployException(msg);
                                }
                        }
                        if (processorMode == null) {
                                dftMsg = "Processor mode is null";
                                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                throw new DeployException(msg);
                        }
                        if (processorModesSL == null) {
                                dftMsg = "Processor modes (selection list is null";
                                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                throw new DeployException(msg);
                        }
                        if (processingUnitsPerProc == null) {
                                dftMsg = "Processor units per Proc is null";
                                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                throw new DeployException(msg);
                        }
                        if (sharedProcMin == null) {
                                dftMsg = "Shared Proc Min is null";
                                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                throw new DeployException(msg);
                        }
                        if (sharedProcAssigned == null) {
                                dftMsg = "Shared Proc Assigned is null";
                                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                throw new DeployException(msg);
                        }
                        if (sharedProcMax == null) {
                                dftMsg = "Shared Proc Max is null";
                                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                throw new DeployException(msg);
                        }
                        if (sharedProcUnitsMin == null) {
                                dftMsg = "Shared Proc Units Min is null";
                                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                throw new DeployException(msg);
                        }
                        if (sharedProcUnitsAssigned == null) {
                                dftMsg = "Shared Proc Units Assigned is null";
                                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                throw new DeployException(msg);
                        }
                        if (sharedProcUnitsMax == null) {
                                dftMsg = "Shared Proc Units Max is null";
                                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                throw new DeployException(msg);
                        }
                        
                        if (sharedSharingMode == null) {
                                dftMsg = "Shared Sharing Mode is null";
                                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                throw new DeployException(msg);
                        }
                        
                        if (sharedSharingPriority == null) {
                                dftMsg = "Shared Sharing Priority is null";
                                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                throw new DeployException(msg);
                        }
                        
                        if (dedProcMin == null) {
                                dftMsg = "Dedicated Proc Min is null";
                                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                throw new DeployException(msg);
                        }
                        if (dedProcAssigned == null) {
                                dftMsg = "Dedicated Proc Assigned is null";
                                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                throw new DeployException(msg);
                        }
                        if (dedProcMax == null) {
                                dftMsg = "Dedicated Proc Max is null";
                                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                throw new DeployException(msg);
                        }
                        if (memMin == null) {
                                dftMsg = "Memory Min is null";
                                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                throw new DeployException(msg);
                        }
                        if (memAssigned == null) {
                                dftMsg = "Memory Assigned is null";
                                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                throw new DeployException(msg);
                        }
                        if (memMax == null) {
                                dftMsg = "Memory Max is null";
                                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                throw new DeployException(msg);
                        }
                        
                        if (memMinUnits == null) {
                                dftMsg = "Memory Min Units is null";
                                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                throw new DeployException(msg);
                        }
                        
                        if (memAssignedUnits == null) {
                                dftMsg = "Memory Assigned Units is null";
                                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                throw new DeployException(msg);
                        }
                        
                        if (memMaxUnits == null) {
                                dftMsg = "Memory Max Units is null";
                                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                String msg = MessageUtil.getInstance(locale).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS");
                                throw new DeployException(msg);
                        }
                }
}

  /**
   * Holds an existing server's parameters. Each of the three queries uses action 14, resets the
   * whole holder first and requests only its own parameters.
   */
  private class VSParms {

    // Processor
    ParameterText processorMode;
    ParameterLong processorMin;
    ParameterLong processorAssigned;
    ParameterLong processorMax;
    ParameterFloat processingUnitsMin;
    ParameterFloat processingUnitsAssigned;
    ParameterFloat processingUnitsMax;
    ParameterFloat processingUnitsPerProc;
    ParameterSelectionList processorSharedPriority;

    // Memory
    ParameterLong memoryMin;
    ParameterLong memoryAssigned;
    ParameterLong memoryMax;

    // Storage
    ParameterTable vdisksTable;
    ParameterTable physvolTable;
    ParameterTable viosNgLuTable;
    /**
     * Filled only by getCaptureDisks. The other queries leave it as the empty placeholder from
     * reset.
     */
    ParameterTable assignedDisksTable;

    ParameterTable devicesTable;

    // Virtual Networks
    ParameterSelectionList vnetSel;

    // Slots
    ParameterTable slotsTable;

    /**
     * Retrieves the disks assigned to the virtual server
     * 
     * @param vsOID
     * @param locale
     * @return Capability: the capability handler
     * @throws CaptureException
     */
    private Capability getCaptureDisks(long vsOID, Locale locale)
        throws CaptureException {

      // A missing service is reported as a generic capture error.
      if (vsm == null) {
        MessageUtil msgUtil = MessageUtil.getInstance(locale);
        logger.severe("VSM service not found");
        String msg = msgUtil.getMessage("UNEXPECTED_CAPTURE_ERROR");
        throw new CaptureException(msg);
      }
      // Reset first, so fields outside this query hold placeholders rather than another server's
      // values.
      reset();
      ArrayList<Parameter> parms = new ArrayList<Parameter>();
      // Only the assigned-disks table is requested, so capture does not need the processor or
      // memory data.
      parms.add(assignedDisksTable);
      ParameterList parmList = new ParameterList(
          POWERICP_DEPLOY_EXISTING_ID,
          parms.toArray(new Parameter[parms.size()]));
      Capability action = new Capability(
          14, parmList);
      Capability vsCap = null;
      try {
        vsCap = vsm.getCapabilities(vsOID, action, locale, -1);
      }
      catch (VSMCapabilityException e) {
        logger.logp(Level.SEVERE, CLASSNAME, "getCaptureDisks", "Failing on exception", e);
        // Keeps the cause and copies the service exception's stack trace onto the new exception.
        CaptureException ce = new CaptureException(e.getLocalizedMessage(), e);
        ce.setStackTrace(e.getStackTrace());
        throw ce;
      }
      // A service answer without id 272 means capture cannot list any disks, so it fails here.
      assignedDisksTable = (ParameterTable) vsCap.getKnownParameter(272);
      if (assignedDisksTable == null) {
        logger.logp(Level.SEVERE, CLASSNAME, METHOD_CHECKNULLCAPTURE,
            "Capture Disks Table is null");
        MessageUtil msgUtil = MessageUtil.getInstance(locale);
        String msg = msgUtil.getMessage("UNEXPECTED_CAPTURE_ERROR");
        throw new CaptureException(msg);
      }
      return vsCap;
    }

    /**
     * Retrieves the virtual network parameter
     * 
     * @param vsOID
     * @param locale
     * @return Capability: the capability handler
     * @throws CaptureException
     */
    private Capability getCaptureVnetParameter(long vsOID, Locale locale)
        throws CaptureException {

      if (vsm == null) {
        MessageUtil msgUtil = MessageUtil.getInstance(locale);
        logger.severe("VSM service not found");
        String msg = msgUtil.getMessage("UNEXPECTED_CAPTURE_ERROR");
        throw new CaptureException(msg);
      }
      reset();
      ArrayList<Parameter> parms = new ArrayList<Parameter>();
      // Only the vnet selection (id 136) is requested.
      parms.add(vnetSel);
      ParameterList parmList = new ParameterList(
          POWERICP_DEPLOY_EXISTING_ID,
          parms.toArray(new Parameter[parms.size()]));
      Capability action = new Capability(
          14, parmList);
      Capability vsCap = null;
      try {
        vsCap = vsm.getCapabilities(vsOID, action, locale, -1);
      }
      catch (VSMCapabilityException e) {
        logger.logp(Level.SEVERE, CLASSNAME, "getCaptureVnetParameter", "Failing on exception", e);
        // Unlike getCaptureDisks, the cause is not kept here.
        throw new CaptureException(e.getLocalizedMessage());
      }
      // A missing vnet selection fails the capture before getCaptureVnetParameter returns the
      // field.
      vnetSel = (ParameterSelectionList) vsCap.getKnownParameter(136);
      if (vnetSel == null) {
        logger.logp(Level.SEVERE, CLASSNAME, METHOD_CHECKNULLCAPTURE,
            "Vnet Selections is null");
        MessageUtil msgUtil = MessageUtil.getInstance(locale);
        String msg = msgUtil.getMessage("UNEXPECTED_CAPTURE_ERROR");
        throw new CaptureException(msg);
      }
      return vsCap;
    }

    /**
     * The parameter list id shared by all three server queries.
     */
    private static final String POWERICP_DEPLOY_EXISTING_ID     = "POWERICP-deploy-existing";

    private static final String METHOD_CHECKNULLDEPLOY = "VSParms.checkNullDeploy";

    private static final String METHOD_CHECKNULLCAPTURE = "VSParms.checkNullCapture";

    /**
     * get the capability of deploying existing virtual disks All capabilities are retrieved needed
     * for creating a new LPAR
     * 
     * @param vsOID
     * @param locale
     * @return Capability: the capability handler
     * @throws DeployException
     */
    private Capability getDeployExistingCap(long vsOID, Locale locale)
        throws DeployException {

      // A missing service is reported the same way as in the host queries.
      if (vsm == null) {
        String msg = MessageUtil.getInstance(locale).getMessage("VSM_NOT_FOUND");
        logger.severe(msg);
        throw new DeployException(msg);
      }
      reset();
      ArrayList<Parameter> parms = new ArrayList<Parameter>();
      // Requests every field except the assigned-disks table: processor, memory, storage tables,
      // the vnet selection and the slots table.
      parms.add(processorMode);
      parms.add(processingUnitsPerProc);
      parms.add(processorMin);
      parms.add(processorAssigned);
      parms.add(processorMax);
      parms.add(processingUnitsMin);
      parms.add(processingUnitsAssigned);
      parms.add(processingUnitsMax);
      parms.add(processorSharedPriority);
      parms.add(memoryMin);
      parms.add(memoryAssigned);
      parms.add(memoryMax);
      parms.add(vdisksTable);
      parms.add(physvolTable);
      parms.add(viosNgLuTable);
      parms.add(devicesTable);
      parms.add(vnetSel);
      parms.add(slotsTable);
      ParameterList parmList = new ParameterList(
          POWERICP_DEPLOY_EXISTING_ID,
          parms.toArray(new Parameter[parms.size()]));
      Capability action = new Capability(
          14, parmList);
      Capability vsCap = null;
      try {
        vsCap = vsm.getCapabilities(vsOID, action, locale, -1);
      }
      catch (VSMCapabilityException e) {
        logger.severe(e.getLocalizedMessage());
        // The service message is kept and the VSMCapabilityException becomes the cause.
        throw new DeployException(e.getLocalizedMessage(), e);
      }
      // Reads back every requested id. The processor ids here (6 to 14) differ from the host
      // holder's, apart from 6 and 14.
      processorMode = (ParameterText) vsCap.getKnownParameter(6);
      processorSharedPriority = (ParameterSelectionList) vsCap.getKnownParameter(7);
      processorMin = (ParameterLong) vsCap.getKnownParameter(8);
      processorMax = (ParameterLong) vsCap.getKnownParameter(10);
      processorAssigned = (ParameterLong) vsCap.getKnownParameter(9);
      processingUnitsMin = (ParameterFloat) vsCap.getKnownParameter(11);
      processingUnitsMax = (ParameterFloat) vsCap.getKnownParameter(13);
      processingUnitsAssigned = (ParameterFloat) vsCap.getKnownParameter(12);
      processingUnitsPerProc = (ParameterFloat) vsCap.getKnownParameter(14);

      memoryMin = (ParameterLong) vsCap.getKnownParameter(1);
      memoryMax = (ParameterLong) vsCap.getKnownParameter(2);
      memoryAssigned = (ParameterLong) vsCap.getKnownParameter(3);

      vdisksTable = (ParameterTable) vsCap.getKnownParameter(23);
      physvolTable = (ParameterTable) vsCap.getKnownParameter(24);
      viosNgLuTable = (ParameterTable) vsCap.getKnownParameter(279);
      devicesTable = (ParameterTable) vsCap.getKnownParameter(39);

      vnetSel = (ParameterSelectionList) vsCap.getKnownParameter(136);
      slotsTable = (ParameterTable) vsCap.getKnownParameter(40);
      // Any requested parameter missing from the answer stops the deploy before the capability is
      // returned.
      checkNullDeploy(locale);
      return vsCap;
    }

    /**
     * Reset all parameters
     */
    private void reset() {

      // Creates a new placeholder for every field, the assigned-disks table included, with the id
      // the service uses for it.
      processorMode = new ParameterText(6, "", "");
      processorSharedPriority = new ParameterSelectionList(
          7, "", "", 0L, 0L);
      processorMin = new ParameterLong(8, "", "");
      processorMax = new ParameterLong(10, "", "");
      processorAssigned = new ParameterLong(
          9, "", "");
      processingUnitsMin = new ParameterFloat(11,
          "", "");
      processingUnitsMax = new ParameterFloat(13,
          "", "");
      processingUnitsAssigned = new ParameterFloat(
          12, "", "");
      processingUnitsPerProc = new ParameterFloat(
          14, "", "");
      memoryMin = new ParameterLong(1, "", "");
      memoryMax = new ParameterLong(2, "", "");
      memoryAssigned = new ParameterLong(3, "", "");
      vdisksTable = new ParameterTable(23, "", "", 0L, 0L);
      physvolTable = new ParameterTable(24, "", "", 0L, 0L);
      viosNgLuTable = new ParameterTable(
          279, "", "", 0L, 0L);
      assignedDisksTable = new ParameterTable(
          272, "", "", 0L, 0L);
      devicesTable = new ParameterTable(
          39, "", "", 0L, 0L);
      vnetSel = new ParameterSelectionList(136, "", "", 0L, 0L);
      slotsTable = new ParameterTable(40, "", "", 0L, 0L);
    }

    /**
     * Check that no parameter is null when getting the required capabilities
     * 
     * @param locale
     * @throws DeployException
     */
    private void checkNullDeploy(Locale locale) throws DeployException {

      // Stops at the first null field. The assigned-disks table is not checked because deploy does
      // not request it.
      String dftMsg = null;
      if (viosNgLuTable == null) {
        dftMsg = "Shared Storage Pool Volumes is null";
        logger.logp(Level.SEVERE, CLASSNAME, METHOD_CHECKNULLDEPLOY, dftMsg);
        String msg = MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR");
        throw new DeployException(msg);
      }
      if (physvolTable == null) {
        dftMsg = "Physical Volumes is null";
        logger.logp(Level.SEVERE, CLASSNAME, METHOD_CHECKNULLDEPLOY, dftMsg);
        String msg = MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR");
        throw new DeployException(msg);
      }
      if (vdisksTable == null) {
        dftMsg = "Virtual Disks is null";
        logger.logp(Level.SEVERE, CLASSNAME, METHOD_CHECKNULLDEPLOY, dftMsg);
        String msg = MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR");
        throw new DeployException(msg);
      }
      if (devicesTable == null) {
        dftMsg = "Devices table is null";
        logger.logp(Level.SEVERE, CLASSNAME, METHOD_CHECKNULLDEPLOY, dftMsg);
        String msg = MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR");
        throw new DeployException(msg);
      }
      if (vnetSel == null) {
        dftMsg = "Vnet Selections is null";
        logger.logp(Level.SEVERE, CLASSNAME, METHOD_CHECKNULLDEPLOY, dftMsg);
        String msg = MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR");
        throw new DeployException(msg);
      }
      if (slotsTable == null) {
        dftMsg = "Slots table is null";
        logger.logp(Level.SEVERE, CLASSNAME, METHOD_CHECKNULLDEPLOY, dftMsg);
        String msg = MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR");
        throw new DeployException(msg);
      }

      /* Processor */
      if (processorMode == null) {
        dftMsg = "Processor mode is null";
        logger.logp(Level.SEVERE, CLASSNAME, METHOD_CHECKNULLDEPLOY, dftMsg);
        String msg = MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR");
        throw new DeployException(msg);
      }
      if (processingUnitsPerProc == null) {
        dftMsg = "Processor units per Proc is null";
        logger.logp(Level.SEVERE, CLASSNAME, METHOD_CHECKNULLDEPLOY, dftMsg);
        String msg = MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR");
        throw new DeployException(msg);
      }
      if (processorMin == null) {
        dftMsg = "Proc Min is null";
        logger.logp(Level.SEVERE, CLASSNAME, METHOD_CHECKNULLDEPLOY, dftMsg);
        String msg = MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR");
        throw new DeployException(msg);
      }
      if (processorAssigned == null) {
        dftMsg = "Proc Assigned is null";
        logger.logp(Level.SEVERE, CLASSNAME, METHOD_CHECKNULLDEPLOY, dftMsg);
        String msg = MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR");
        throw new DeployException(msg);
      }
      if (processorMax == null) {
        dftMsg = "Proc Max is null";
        logger.logp(Level.SEVERE, CLASSNAME, METHOD_CHECKNULLDEPLOY, dftMsg);
        String msg = MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR");
        throw new DeployException(msg);
      }
      if (processingUnitsMin == null) {
        dftMsg = "Proc Units Min is null";
        logger.logp(Level.SEVERE, CLASSNAME, METHOD_CHECKNULLDEPLOY, dftMsg);
        String msg = MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR");
        throw new DeployException(msg);
      }
      if (processingUnitsAssigned == null) {
        dftMsg = "Proc Units Assigned is null";
        logger.logp(Level.SEVERE, CLASSNAME, METHOD_CHECKNULLDEPLOY, dftMsg);
        String msg = MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR");
        throw new DeployException(msg);
      }
      if (processingUnitsMax == null) {
        dftMsg = "Proc Units Max is null";
        logger.logp(Level.SEVERE, CLASSNAME, METHOD_CHECKNULLDEPLOY, dftMsg);
        String msg = MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR");
        throw new DeployException(msg);
      }
      if (processorSharedPriority == null) {
        dftMsg = "Sharing Priority is null";
        logger.logp(Level.SEVERE, CLASSNAME, METHOD_CHECKNULLDEPLOY, dftMsg);
        String msg = MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR");
        throw new DeployException(msg);
      }

      /* Memory */
      if (memoryMin == null) {
        dftMsg = "Memory Min is null";
        logger.logp(Level.SEVERE, CLASSNAME, METHOD_CHECKNULLDEPLOY, dftMsg);
        String msg = MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR");
        throw new DeployException(msg);
      }
      if (memoryAssigned == null) {
        dftMsg = "Memory Assigned is null";
        logger.logp(Level.SEVERE, CLASSNAME, METHOD_CHECKNULLDEPLOY, dftMsg);
        String msg = MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR");
        throw new DeployException(msg);
      }
      if (memoryMax == null) {
        dftMsg = "Memory Max is null";
        logger.logp(Level.SEVERE, CLASSNAME, METHOD_CHECKNULLDEPLOY, dftMsg);
        String msg = MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR");
        throw new DeployException(msg);
      }
    }
  }

  /**
   * Run delete virtual server
   * 
   * @param oidOfServerToDelete
   * @param deleteStorage
   * @param env
   */
  public void deleteVS(long oidOfServerToDelete, boolean deleteStorage, IMEnvironment env) {

    // Deleting storage maps to 'DELETE_ALL', otherwise 'DELETE_NONE'. This single property is the
    // only option sent with the command.
    String storageOption = null;
    if (deleteStorage)
      storageOption = "DELETE_ALL";
    else
      storageOption = "DELETE_NONE";

    try {
      List<Property> propList = new ArrayList<Property>();
      Property prop = new Property("STORAGE_OPTION", storageOption, 1);
      propList.add(prop);
      // Service failures are only passed to Logger.throwing, so the method returns normally even
      // when the delete fails.
      vsm.runCommand(11, oidOfServerToDelete, propList, null,
          env.getLocale(), -1);
    }
    catch (ResourceCollectionException e) {
      Logger.throwing(e);
    }
    catch (VSMException e) {
      Logger.throwing(e);
    }

  }
	
	public void bootPartitionToNormal(ResourceInstance server, IMEnvironment env) throws DeployException {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "bootPartitionToNormal", new String[]{server.toString()});
		}
		
		// get the environment type for this lpar (ibmsc/os400)
		int lparType = 1;
		// Defaults to 1. A failed environment lookup is only traced, and the boot then goes ahead
		// with that default.
		ResourceCachingService rcs = ResCachingWrapper.getResCachingService();
		try {
			lparType = LPARUtils.getLparEnvironment(rcs, server.getResourceReference());  // returns 0 (OS400) or 1 (IBMSC)
		} 
		catch(RelationNotFoundException e) { 
			logger.throwing(CLASSNAME, "bootPartitionToNormal", e);
		} 
		catch(PropertyNotFoundException e) { 
			logger.throwing(CLASSNAME, "bootPartitionToNormal", e);
		} 
		catch(ResourceCachingException e) { 
			logger.throwing(CLASSNAME, "bootPartitionToNormal", e);
		}
		
		// The server's OID property is parsed as a Long. A server using a restart device gets a
		// status message naming that device.
		boolean isRemoteRestartable = RemoteRestartMap.isLparUsingRsd(Long.valueOf(server.getProperty("OID").getValue()));
		
		if (isRemoteRestartable) {
			MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
			String rrDeviceName = RemoteRestartMap.getRsdForLpar(Long.valueOf(server.getProperty("OID").getValue()));
			if (logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, CLASSNAME, "bootPartitionToNormal", "** RR ** -------- Remote restart dev is: " + rrDeviceName);
			env.postStatusMessage (msgUtil.getMessage("RR_DEVICE_CONFIGURED", server.getResourceName(), rrDeviceName));
		} 
		else {
			if (logger.isLoggable(Level.FINEST)) 
				logger.logp(Level.FINEST, CLASSNAME, "bootPartitionToNormal", "** RR ** ------ server IS NOT remote restartable ------ ");
		}
		
		try {
			// Each property is created with a type code, and the first one carries no name.
			long serverOID = ResourceManager.getOid(server);
			Vector<Property> props = new Vector<Property>();
			props.add(new Property("", Integer.valueOf(2), 7)); 
			// Only 1 and 0 add a power operation. Type 0 also sends the IPL type and keylock
			// position.
			if (lparType == 1) { 
				// ibmsc managed lpar
				props.add(new Property("PowerOperation", "bootnormal", 1));
			}
			else if (lparType == 0) {
				// os400 managed lpar
				props.add(new Property("PowerOperation", "bootnormalwithkeylockandipltype", 1));
				props.add(new Property("IPLType", "b", 1));
				props.add(new Property("KeylockPosition", "norm", 1));
			}
			// Tells the service to ignore device update failures only when the server uses a
			// remote restart device.
			props.add(new Property("ignorerrdevupdatefailure", Boolean.valueOf(isRemoteRestartable), 15));
			props.add(new Property("TimeOut", CommonOverrideParameters.getBootTimeoutSeconds(), 8)); 
			String displayName = ResourceManager.getDisplayableName(server);
			MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
			env.postStatusMessage(msgUtil.getMessage("STARTING_SERVER", displayName));
			// A null result skips every check and counts as success.
			List<Property> retProps = vsm.runCommand(101, serverOID, props, null, env.getLocale(), 0);
			if (retProps != null) {
				boolean expectedReturnValueFound = false;
				for (Property prop: retProps) {
					// The first ReachedState property decides the outcome. False or null is
					// reported as a timeout, and true ends the check.
					if (prop.getName().equals("ReachedState")) {
						Boolean success = (Boolean)prop.getValueObject();
						if (success == null || !success) {
							String msg = msgUtil.getMessage("TIMEOUT_ERROR_STARTING_LPAR", displayName);
							env.postStatusMessage(msg);
							DeployException de = new DeployException(msg);
							Utils.ffdcLog(de, this, getClass().getName(), "bootPartitionToNormal", 10, 1, server, serverOID, displayName, env, env.getLocale(), props, retProps, prop, CommonOverrideParameters.getBootTimeoutSeconds());
							throw de;
						} else {
							expectedReturnValueFound = true;
							break;
						}
					}
				}
				// Results without any ReachedState property are reported as an internal error and
				// logged at warning.
				if (!expectedReturnValueFound) { // If you can't find the return value, this is a programming error
					String msg = msgUtil.getMessage("INTERNAL_ERROR");
					logger.warning("The boot to normal call did not have a return value as expected.");
					DeployException de = new DeployException(msg);
					Utils.ffdcLog(de, this, getClass().getName(), "bootPartitionToNormal", 20, 1, server, serverOID, displayName, env, env.getLocale(), props, retProps);
					throw de;
				}
			}
		} catch (VSMException e) {
			logger.logp(Level.SEVERE, CLASSNAME, "bootPartitionToNormal", "Failing on exception", e);
			DeployException de = new DeployException(e.getLocalizedMessage());
			de.setStackTrace(e.getStackTrace());
			Utils.ffdcLog(e, this, getClass().getName(), "bootPartitionToNormal", 30, 1, server, env, env.getLocale());
			throw de;
		} catch (ResourceCollectionException e) {
			logger.logp(Level.SEVERE, CLASSNAME, "bootPartitionToNormal", "Failing on exception", e);
			MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
			DeployException de = new DeployException(msgUtil.getMessage("INTERNAL_ERROR"), e);
			Utils.ffdcLog(e, this, getClass().getName(), "bootPartitionToNormal", 40, 1, server, env, env.getLocale());
			throw de;
		}
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "bootPartitionToNormal");
		}
	}

	public void shutdownPartitionImmediately(ResourceInstance server, IMEnvironment env) throws DeployException {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "shutdownPartitionImmediately", server.toString());
		}

		// Uses the same command, result checks and boot timeout as bootPartitionToNormal, but
		// sends the immediate shutdown operation.
		try {
			long serverOID = ResourceManager.getOid(server);
			Vector<Property> props = new Vector<Property>();
			props.add(new Property("", Integer.valueOf(2), 7));
			props.add(new Property("PowerOperation", "shutdown_immediate", 1));
			props.add(new Property("TimeOut", CommonOverrideParameters.getBootTimeoutSeconds(), 8)); 
			String displayName = ResourceManager.getDisplayableName(server);
			MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
			env.postStatusMessage(msgUtil.getMessage("STOPPING_SERVER", displayName));
			List<Property> retProps = vsm.runCommand(101, serverOID, props, null, env.getLocale(), 0);
			if (retProps != null) {
				boolean expectedReturnValueFound = false;
				for (Property prop: retProps) {
					if (prop.getName().equals("ReachedState")) {
						Boolean success = (Boolean)prop.getValueObject();
						// False or null is reported as a shutdown timeout, with a status message.
						if (success == null || !success) {
							msgUtil = MessageUtil.getInstance(env.getLocale());
							String msg = msgUtil.getMessage("TIMEOUT_ERROR_SHUTTINGDOWN_LPAR", displayName);
							env.postStatusMessage(msg);
							DeployException de = new DeployException(msg);
							Utils.ffdcLog(de, this, getClass().getName(), "shutdownPartitionImmediately", 50, 1, server, serverOID, displayName, env, env.getLocale(), props, retProps, prop, CommonOverrideParameters.getBootTimeoutSeconds());
							throw de;
						} else {
							expectedReturnValueFound = true;
							break;
						}
					}
				}
				if (!expectedReturnValueFound) { // If you can't find the return value, this is a programming error
					msgUtil = MessageUtil.getInstance(env.getLocale());
					String msg = msgUtil.getMessage("INTERNAL_ERROR");
					env.postStatusMessage(msg);
					logger.warning("The shutdown_immediate call did not have a return value as expected.");
					DeployException de = new DeployException(msg);
					Utils.ffdcLog(de, this, getClass().getName(), "shutdownPartitionImmediately", 60, 1, server, serverOID, displayName, env, env.getLocale(), props, retProps);
					throw de;
				}
			}
		} catch (VSMException e) {
			logger.logp(Level.SEVERE, CLASSNAME, "shutdownPartitionImmediately", "Failing on exception", e);
			// Unlike the boot method, this keeps the cause and also posts the message as status.
			DeployException de = new DeployException(e.getLocalizedMessage(), e);
			de.setStackTrace(e.getStackTrace());
			env.postStatusMessage(de.getMessage());
			Utils.ffdcLog(e, this, getClass().getName(), "shutdownPartitionImmediately", 70, 1, server, env, env.getLocale());
			throw de;
		} catch (ResourceCollectionException e) {
			logger.logp(Level.SEVERE, CLASSNAME, "shutdownPartitionImmediately", "Failing on exception", e);
			MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
			DeployException de = new DeployException(msgUtil.getMessage("INTERNAL_ERROR"), e);
			env.postStatusMessage(de.getMessage());
			Utils.ffdcLog(e, this, getClass().getName(), "shutdownPartitionImmediately", 80, 1, server, env, env.getLocale());
			throw de;
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "shutdownPartitionImmediately");
		}
	}
	
	public void bootPartitionToOpenFirmware(ResourceInstance server, IMEnvironment env) throws DeployException {
		
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "bootPartitionToOpenFirmware", server.toString());
		}
		
		try {
			long serverOID = ResourceManager.getOid(server);
			String displayName = ResourceManager.getDisplayableName(server);
			// Asks for the current state first. An exact, case-sensitive match of either state
			// returns early without sending a command.
			String lparState = getCurrentPartitionState(serverOID, env);
			if (lparState.equals("Open Firmware") || lparState.equals("Running")) {
				logger.info("The partition " + displayName + " is already in " + lparState + " state.  No need to boot to open firmware.");
				if (logger.isLoggable(Level.FINER)) {
					logger.exiting(CLASSNAME, "bootPartitionToOpenFirmware");
				}
				return;
			}
			Vector<Property> props = new Vector<Property>();
			props.add(new Property("", Integer.valueOf(2), 7));
			props.add(new Property("PowerOperation", "bootopenfirmware", 1));
			props.add(new Property("TimeOut", CommonOverrideParameters.getBootTimeoutSeconds(), 8)); 
			MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
			env.postStatusMessage(msgUtil.getMessage("BOOTING_TO_OPEN_FIRMWARE", displayName));
			// A null result skips the checks, the same way it does in the other power methods.
			List<Property> retProps = vsm.runCommand(101, serverOID, props, null, env.getLocale(), 0);
			if (retProps != null) {
				boolean expectedReturnValueFound = false;
				for (Property prop: retProps) {
					if (prop.getName().equals("ReachedState")) {
						Boolean success = (Boolean)prop.getValueObject();
						if (success == null || !success) {
							String msg = msgUtil.getMessage("TIMEOUT_ERROR_BOOTING_LPAR", displayName);
							env.postStatusMessage(msg);
							DeployException de = new DeployException(msg);
							Utils.ffdcLog(de, this, getClass().getName(), "bootPartitionToOpenFirmware", 90, 1, server, serverOID, displayName, env, env.getLocale(), props, retProps, prop, CommonOverrideParameters.getBootTimeoutSeconds());
							throw de;
						} else {
							expectedReturnValueFound = true;
							break;
						}
					}
				}
				if (!expectedReturnValueFound) { // If you can't find the return value, this is a programming error
					String msg = msgUtil.getMessage("INTERNAL_ERROR");
					env.postStatusMessage(msg);
					logger.warning("The bootopenfirmware call did not have a return value as expected.");
					DeployException de = new DeployException(msg);
					Utils.ffdcLog(de, this, getClass().getName(), "bootPartitionToOpenFirmware", 100, 1, server, serverOID, displayName, env, env.getLocale(), props, retProps);
					throw de;
				}
			} 
		} catch (VSMException e) {
			logger.logp(Level.SEVERE, CLASSNAME, "bootPartitionToOpenFirmware", "Caught exception", e);
			// With this flag false, every service failure is turned into a DeployException and
			// posted as status.
			boolean SDMCDEBUG = false;
			if (!SDMCDEBUG) {
				DeployException de = new DeployException(e.getLocalizedMessage());
				env.postStatusMessage(de.getMessage());
				de.setStackTrace(e.getStackTrace());
				Utils.ffdcLog(e, this, getClass().getName(), "bootPartitionToOpenFirmware", 110, 1, server, env, env.getLocale());
				throw de;
			}
			else {
				logger.warning("SDMC DEBUG:  Ignoring VSMException: " + e.toString());

			}
			
		} catch (ResourceCollectionException e) {
			logger.logp(Level.SEVERE, CLASSNAME, "bootPartitionToOpenFirmware", "Failing on exception", e);
			MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
			DeployException de = new DeployException(msgUtil.getMessage("INTERNAL_ERROR"), e);
			Utils.ffdcLog(e, this, getClass().getName(), "bootPartitionToOpenFirmware", 120, 1, server, env, env.getLocale());
			throw de;
		} catch (IMException e) {
			logger.logp(Level.SEVERE, CLASSNAME, "bootPartitionToOpenFirmware", "Failing on exception", e);
			logger.warning("Could not obtain the current state of the partition");
			throw new DeployException(e);
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "bootPartitionToOpenFirmware");
		}
	}
/*
 * This method is used to write the customization spec file into virtual optical media
 * */	
	public void createVirtualOptical(ResourceInstance server, String customizationContent, String fileName, boolean isVIOSNG, IMEnvironment env, long timerValue) throws DeployException {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "createVirtualOptical");
		}
		
		try {
			String displayName = ResourceManager.getDisplayableName(server);
			MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
			env.postStatusMessage(msgUtil.getMessage("DELIVERING_CUSTOMIZATION", displayName));
			
			// get remote restart state for lpar
			boolean isRemoteRestartable = RemoteRestartCommonUtils.isLparRemoteRestartable(Long.valueOf(server.getProperty("OID").getValue()));
			if (logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, CLASSNAME, "createVirtualOptical", "** RR ** Remote restart state is: " + isRemoteRestartable);
			
			long serverOID = ResourceManager.getOid(server);
			Vector<Property> props = new Vector<Property>();
			// The optical command carries the file contents, file name, root path, the VIOS NG
			// flag, the timeout and the remote restart flag.
			props.add(new Property("", Integer.valueOf(1), 7));
			props.add(new Property("OpticalFileContents", customizationContent, 1));
			props.add(new Property("OpticalFileName", fileName, 1));
			props.add(new Property("OpticalPath", "/", 1));
			props.add(new Property("IsVIOSNextgen", Boolean.valueOf(isVIOSNG), 15));
			props.add(new Property("OpticalTimeOut", java.lang.Long.valueOf(timerValue), 8));
			props.add(new Property("IsRemoteRestart", Boolean.valueOf(isRemoteRestartable), 15));
			
			// remote restart checks
			if (isRemoteRestartable) {// mark the remote restart status as invalid
				// Marks the restart status invalid before the command runs, so it stays invalid
				// whether the command succeeds or not.
				RemoteRestartMap.setRemoteRestartStatus(serverOID,  RemoteRestartMap.STATUS_REMOTE_RESTART_INVALID);
			} 
			// The command's result is not read, so any failure has to show up as an exception.
			vsm.runCommand(101, serverOID, props, null, env.getLocale(), 0);
		} catch (VSMException e) {
			logger.logp(Level.SEVERE, CLASSNAME, "createVirtualOptical", "Failing on exception", e);
			String msg = e.getLocalizedMessage();
			DeployException de = new DeployException(msg);
			env.postStatusMessage(msg);
			de.setStackTrace(e.getStackTrace());
			Utils.ffdcLog(e, this, getClass().getName(), "createVirtualOptical", 130, 1, server, env, env.getLocale());
			throw de;
		} catch (ResourceCollectionException e) {
			logger.logp(Level.SEVERE, CLASSNAME, "createVirtualOptical", "Failing on exception", e);
			MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
			DeployException de = new DeployException(msgUtil.getMessage("INTERNAL_ERROR"), e);
			Utils.ffdcLog(e, this, getClass().getName(), "createVirtualOptical", 140, 1, server, env, env.getLocale());
			throw de;
		}
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "createVirtualOptical");
		}
	}
	
/*
 * This method is used to delete the customization spec file from the virtual optical media
 * */	
	public void deleteVirtualOptical(ResourceInstance server, IMEnvironment env) throws IMException {
	// The command sends only the operation code property, with no file name.
	String methodName = "deleteVirtualOptical";
	if (logger.isLoggable(Level.FINER)) {
		logger.entering(CLASSNAME,methodName);
	}
	
    try {
    	long serverOID = ResourceManager.getOid(server);
      	Vector<Property> props = new Vector<Property>();
      	props.add(new Property("", Integer.valueOf(3), 7)); 
		vsm.runCommand(101, serverOID, props, null, env.getLocale(), 0);
	} catch (VSMException e) {
		logger.logp(Level.SEVERE, CLASSNAME, methodName, "Failing on exception", e);
		String msg = e.getLocalizedMessage();
		IMException de = new DeployException(msg, e);
		env.postStatusMessage(msg);
		de.setStackTrace(e.getStackTrace());
		Utils.ffdcLog(e, this, getClass().getName(), methodName, 130, 1, server, env, env.getLocale());
		throw de;
	} catch (ResourceCollectionException e) {
		logger.logp(Level.SEVERE, CLASSNAME, methodName, "Failing on exception", e);
		MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
		IMException de = new DeployException(msgUtil.getMessage("INTERNAL_ERROR"), e);
		Utils.ffdcLog(e, this, getClass().getName(), methodName, 140, 1, server, env, env.getLocale());
		throw de;
	}
    if (logger.isLoggable(Level.FINER)) {
		logger.exiting(CLASSNAME, "deleteVirtualOptical");
	}
}

	public void ensurePartitionIsStopped(Long serverOID, IMEnvironment env) throws IMException {
		// Succeeds when the partition reports the 'Not Activated' state. Otherwise it fails with a
		// message saying the server is started.
		checkPartitionState(serverOID, "Not Activated", env);
	}
	
	public void ensurePartitionIsStarted(Long serverOID, IMEnvironment env) throws IMException {
		// Succeeds when the partition reports 'Running'. Otherwise it fails with a message saying
		// the server is not started.
		checkPartitionState(serverOID, "Running", env);
	}
    
    private void checkPartitionState(Long serverOID, String desiredState, IMEnvironment env)
    throws IMException 
    {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "checkPartitionState", new String[] {Long.toString(serverOID.longValue()),"Desired state="+desiredState});
        }
        // A configured override skips the whole check. It returns right away and logs the skip at
        // SEVERE.
        if(CommonOverrideParameters.shouldSkipRealTimeLPARStatusCheck())
        {
            logger.severe("Skipping real-time partition status check because the skip property is enabled.");
            if (logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASSNAME, "checkPartitionState");
            }
            return;
        }
        String errorMessageKey;
        // Only two states are accepted. The message key chosen describes the opposite state, which
        // is what a failed check means.
        if( "Not Activated".equals(desiredState) )
        {
            errorMessageKey = "SERVER_IS_STARTED";
        }
        else if ("Running".equals(desiredState) )
        {
            errorMessageKey = "SERVER_IS_NOT_STARTED";
        }
        else
        {
            logger.severe("Desired state of "+desiredState+" was passed and is not supported by this method");
            MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
            throw new IMException(msgUtil.getMessage("INTERNAL_ERROR"));
        }
        
        try {
            // ask the virtualization service to wait until the partition reaches the desired state
            Vector<Property> props = new Vector<Property>();
            // Asks the service to wait for the desired state and report whether it got there.
            props.add(new Property("", Integer.valueOf(4),
                    7));
            props.add(new Property("PowerOperation", "waitforstate",
                    1));
            props.add(new Property("DesiredState", desiredState,
                    1));
            props.add(new Property("TimeOut", new Long(0), 8));
            // A null result counts as success, and so does a true ReachedState.
            List<Property> retProps = vsm.runCommand(100, serverOID, props, null, env.getLocale(), 0);
            if (retProps != null) {
                boolean expectedReturnValueFound = false;
                for (Property prop : retProps) {
                    if (prop.getName().equals("ReachedState"))
                    {
                        Boolean success = (Boolean) prop.getValueObject();
                        if (success == null || !success) {
                            String displayName;
                            try {
                                // The display name comes from the server resource. If the server
                                // cannot be found, the OID digits are used instead.
                                ResourceInstance server = ServerResource.getServerSpecial(serverOID);
                                displayName = ResourceManager.getDisplayableName(server);
                            } catch (ResourceNotFoundException e) {
                                displayName = Long.toString(serverOID.longValue());
                            }
                            MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
                            String msg = msgUtil.getMessage(errorMessageKey, displayName);
                            env.postStatusMessage(msg);
                            throw new IMException(msg);
                        }
                        expectedReturnValueFound = true;
                        break;
                    }
                }
                // No ReachedState property in the result is reported as an internal error.
                if(!expectedReturnValueFound)
                {
                    MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
                    String msg = msgUtil.getMessage("INTERNAL_ERROR");
                    env.postStatusMessage(msg);
                    logger.warning("The check LPAR state call did not have a return value as expected.");
                    throw new IMException(msg);
                }
            }
        } catch (VSMException e) {
            logger.logp(Level.SEVERE, CLASSNAME, "checkPartitionState", "Failing on exception", e);
            IMException de = new IMException(e.getLocalizedMessage(), e);
            de.setStackTrace(e.getStackTrace());
            env.postStatusMessage(de.getMessage());
            throw de;
        } catch (ResourceCollectionException e) {
            logger.logp(Level.SEVERE, CLASSNAME, "checkPartitionState", "Failing on exception", e);
            MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
            IMException de = new IMException(msgUtil.getMessage("INTERNAL_ERROR"), e);
            env.postStatusMessage(de.getMessage());
            throw de;
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "checkPartitionState");
        }        
    }
    
    private String getCurrentPartitionState(Long serverOID, IMEnvironment env)
    throws IMException 
    {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "getCurrentPartitionState", new String[] {Long.toString(serverOID.longValue())});
        }
        // Stays empty when the result is null or has no CurrentState property.
        // bootPartitionToOpenFirmware then goes on with the boot.
        String lparState = "";
        
        try {
            Vector<Property> props = new Vector<Property>();
            props.add(new Property("", Integer.valueOf(4),
                    7));
            props.add(new Property("PowerOperation", "getcurrentstate",
                    1));
            List<Property> retProps = vsm.runCommand(100, serverOID, props, null, env.getLocale(), 0);
            if (retProps != null) {
                // The loop does not break, so the last CurrentState property in the list wins.
                for (Property prop : retProps) {
                    if (prop.getName().equals("CurrentState"))
                    {
                        lparState = (String) prop.getValueObject();
                    }
                }
                // Null only when a CurrentState property has a null value. That case is reported
                // as an internal error.
                if(lparState == null)
                {
                    MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
                    String msg = msgUtil.getMessage("INTERNAL_ERROR");
                    env.postStatusMessage(msg);
                    logger.warning("The get current LPAR state call did not have a return value as expected.");
                    throw new IMException(msg);
                }
            }
        } catch (VSMException e) {
            logger.logp(Level.SEVERE, CLASSNAME, "getCurrentPartitionState", "Failing on exception", e);
            IMException de = new IMException(e.getLocalizedMessage(), e);
            de.setStackTrace(e.getStackTrace());
            env.postStatusMessage(de.getMessage());
            throw de;
        } catch (ResourceCollectionException e) {
            logger.logp(Level.SEVERE, CLASSNAME, "getCurrentPartitionState", "Failing on exception", e);
            MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
            IMException de = new IMException(msgUtil.getMessage("INTERNAL_ERROR"), e);
            env.postStatusMessage(de.getMessage());
            throw de;
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "getCurrentPartitionState", lparState);
        }        
        return lparState;
    }
}
