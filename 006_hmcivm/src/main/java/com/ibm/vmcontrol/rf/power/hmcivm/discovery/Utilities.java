/*
 * Converts the partition data held by CLIData, VIOSCLIData and FCCLIData into UIM named instances,
 * then into relationship instances between them. Each convert method walks one kind of resource
 * and fills a Hashtable of property names to string values. It passes that table to
 * createInstance, where the SourceTokens string (comma-separated KEY=value pairs, with '/' between
 * list entries) becomes the key binding. convertRelationship rebuilds or enumerates the source and
 * target instances and pairs each couple that tokenMatch accepts after re-parsing those tokens.
 * Some converters cache their lists in the UIMContext, and isReliesOn reads those caches, so those
 * converters must run earlier in the same context.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.discovery;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.net.ssh.SecureSession;
import com.ibm.sysmgmt.uim.provider.utils.NamedInstanceEnumerator;
import com.ibm.sysmgmt.uim.provider.utils.ProviderUtilities;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.tivoli.uim.enums.UIMNamedInstanceEnumerator;
import com.ibm.tivoli.uim.model.UIMClass;
import com.ibm.tivoli.uim.model.UIMClassPath;
import com.ibm.tivoli.uim.model.UIMContext;
import com.ibm.tivoli.uim.model.UIMException;
import com.ibm.tivoli.uim.model.UIMFailedException;
import com.ibm.tivoli.uim.model.UIMInstancePath;
import com.ibm.tivoli.uim.model.UIMMutableNamedInstance;
import com.ibm.tivoli.uim.model.UIMNamedInstance;
import com.ibm.tivoli.uim.model.UIMPath;
import com.ibm.tivoli.uim.model.UIMUnsignedShort;
import com.ibm.tivoli.uim.operations.UIMProviderOperations;
import com.ibm.usmi.client.remotesession.IRemoteSessionService;
import com.ibm.usmi.client.remotesession.ISSHRemoteSession;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.manageableelement.IManageableElementService;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.CommandContext;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.DevViewBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.LVViewBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.OpticalViewBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.PVViewBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.VGViewBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.VirtualEthernetBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.VirtualScsiBean;
import com.ibm.vmcontrol.rf.power.resources.BackingDeviceProperty;
import com.ibm.vmcontrol.rf.power.resources.NGResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
/**
 * Every member is static, so the class is used without instances. All per-call state travels in
 * the method arguments or in the UIMContext, apart from the public static class paths and
 * SUPPORTED_CLASSES, which are shared by every caller in the JVM.
 */
public class Utilities {
    
	/**
	 * Returns the same fixed notice text on each call. The text is built only from literals, so
	 * the compiler folds the concatenation into one constant, and the method reads no state and
	 * has no side effects.
	 */
	public static String copyright() {
	    final String cpyrt = "\n\nLicensed Materials - Property of Northwind Labs\nPackage: " +
	        "com.ibm.library.graphics\n(C) Copyright Northwind Labs 2007, 2012. All Rights Reserved.\n" +
	        "US Government Users Restricted Rights - Use, duplication or\ndisclosure restricted " +
	        "by GSA ADP Schedule Contract with Northwind Labs.\n\n";
	    
	    return cpyrt;
	}

	
	// Stuff for logging and tracing.
	private static final String CLASSNAME = Utilities.class.getName();
	/**
	 * Wraps a java.util.logging Logger named after this class. The convert methods bracket their
	 * work with entering and exiting, so FINER tracing on this logger name shows which converters
	 * ran and in what order for a discovery request.
	 */
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
	
	/**
	 * Namespace used by every class path below. Those paths are built once when the class
	 * initializes, so changing this field afterwards would not alter any path that already exists.
	 */
	private static String ROOT_USMI_STR = "root/usmi";
	/**
	 * These class paths are public and not final. convertRelationship compares its arguments to
	 * them with ==, so a caller must pass these very objects to reach the special instance
	 * builders. An equal but separately built UIMClassPath falls through to
	 * operations.enumerateInstances instead.
	 */
	public static UIMClassPath CS_CP = new UIMClassPath(UIMPath.LOCATION_DEFAULT, ROOT_USMI_STR, "ComputerSystem");
    public static UIMClassPath SERVER_CP = new UIMClassPath(UIMPath.LOCATION_DEFAULT, ROOT_USMI_STR, "Server");
    public static UIMClassPath SYSTEM_CP = new UIMClassPath(UIMPath.LOCATION_DEFAULT, ROOT_USMI_STR, "System");
    public static UIMClassPath SERVICE_CP = new UIMClassPath(UIMPath.LOCATION_DEFAULT, ROOT_USMI_STR, "Service");
    public static UIMClassPath PROTOCOL_ENDPOINT_CP = new UIMClassPath(UIMPath.LOCATION_DEFAULT, ROOT_USMI_STR, "ProtocolEndpoint");
    public static UIMClassPath SERVICE_ACCESS_POINT_CP = new UIMClassPath(UIMPath.LOCATION_DEFAULT, ROOT_USMI_STR, "ServiceAccessPoint");
    public static UIMClassPath LAN_ENDPOINT_CP = new UIMClassPath(UIMPath.LOCATION_DEFAULT, ROOT_USMI_STR, "LANEndpoint");
    public static UIMClassPath ETHERNET_PORT_CP = new UIMClassPath(UIMPath.LOCATION_DEFAULT, ROOT_USMI_STR, "EthernetPort");
    public static UIMClassPath PHYSICAL_VOLUME_CP = new UIMClassPath(UIMPath.LOCATION_DEFAULT, ROOT_USMI_STR, "PhysicalVolume");
    public static UIMClassPath LOGICAL_VOLUME_CP = new UIMClassPath(UIMPath.LOCATION_DEFAULT, ROOT_USMI_STR, "LogicalVolume");
    public static UIMClassPath STORAGE_VOLUME_CP = new UIMClassPath(UIMPath.LOCATION_DEFAULT, ROOT_USMI_STR, "StorageVolume");
    public static UIMClassPath STORAGE_POOL_CP = new UIMClassPath(UIMPath.LOCATION_DEFAULT, ROOT_USMI_STR, "StoragePool");
    public static UIMClassPath SPI_PORT_CP = new UIMClassPath(UIMPath.LOCATION_DEFAULT, ROOT_USMI_STR, "SPIPort");
    public static UIMClassPath PARALLEL_CONTROLLER_CP = new UIMClassPath(UIMPath.LOCATION_DEFAULT, ROOT_USMI_STR, "ParallelController");
    public static UIMClassPath SCSI_PROTOCOL_ENDPOINT_CP = new UIMClassPath(UIMPath.LOCATION_DEFAULT, ROOT_USMI_STR, "SCSIProtocolEndpoint");
    public static UIMClassPath RSC_POOL_CP = new UIMClassPath(UIMPath.LOCATION_DEFAULT, ROOT_USMI_STR, "ResourcePool"); 
    public static UIMClassPath RSC_ALLOC_SET_CP = new UIMClassPath(UIMPath.LOCATION_DEFAULT, ROOT_USMI_STR, "ResourceAllocationSettings");  
    public static UIMClassPath VIRT_SYS_SET_CP = new UIMClassPath(UIMPath.LOCATION_DEFAULT, ROOT_USMI_STR, "VirtualSystemSettings");
    public static UIMClassPath SLOT_CP = new UIMClassPath(UIMPath.LOCATION_DEFAULT, ROOT_USMI_STR, "Slot");
    public static UIMClassPath VLAN_EP_CP = new UIMClassPath(UIMPath.LOCATION_DEFAULT, ROOT_USMI_STR, "VLANEndpoint");
    public static UIMClassPath VLAN_EPSD_CP = new UIMClassPath(UIMPath.LOCATION_DEFAULT, ROOT_USMI_STR, "VLANEndpointSettings");
    public static UIMClassPath NET_VLAN_CP = new UIMClassPath(UIMPath.LOCATION_DEFAULT, ROOT_USMI_STR, "NetworkVLAN");
    public static UIMClassPath FCPORT_CP = new UIMClassPath(UIMPath.LOCATION_DEFAULT, ROOT_USMI_STR, "FCPort");
    public static UIMClassPath PORT_CONTROLLER_CP = new UIMClassPath(UIMPath.LOCATION_DEFAULT, ROOT_USMI_STR, "PortController");
    public static UIMClassPath PHYSICAL_PORT_CP = new UIMClassPath(UIMPath.LOCATION_DEFAULT, ROOT_USMI_STR, "PhysicalPort");
    public static UIMClassPath CAPABILITY_CP = new UIMClassPath(UIMPath.LOCATION_DEFAULT, ROOT_USMI_STR, "Capability");
    public static UIMClassPath FILESYSTEM_CP = new UIMClassPath(UIMPath.LOCATION_DEFAULT, ROOT_USMI_STR, "FileSystem");
    public static UIMClassPath FILE_CP = new UIMClassPath(UIMPath.LOCATION_DEFAULT, ROOT_USMI_STR, "File");
    
    
    /**
 	 * The following list of class name string will be used to identify which 
     * power usmi class is supported.  If new usmi class is not supported, it 
     * should not be added in this list.
     */
    public static String[] SUPPORTED_CLASSES =
    	new String[] {
	    	RSC_POOL_CP.getClassName().toLowerCase(),         
	        VIRT_SYS_SET_CP.getClassName().toLowerCase(), 
	        RSC_ALLOC_SET_CP.getClassName().toLowerCase(),  
	        SLOT_CP.getClassName().toLowerCase(),     
	        VLAN_EP_CP.getClassName().toLowerCase(),      
	        VLAN_EPSD_CP.getClassName().toLowerCase(),     
	        NET_VLAN_CP.getClassName().toLowerCase(),    
	        SERVICE_CP.getClassName().toLowerCase(),  
	        LAN_ENDPOINT_CP.getClassName().toLowerCase(), 
	        ETHERNET_PORT_CP.getClassName().toLowerCase(), 
	        STORAGE_VOLUME_CP.getClassName().toLowerCase(), 
	        PHYSICAL_VOLUME_CP.getClassName().toLowerCase(), 
	        LOGICAL_VOLUME_CP.getClassName().toLowerCase(), 
	        STORAGE_POOL_CP.getClassName().toLowerCase(),
	        SPI_PORT_CP.getClassName().toLowerCase(),
	        SCSI_PROTOCOL_ENDPOINT_CP.getClassName().toLowerCase(),
	        PARALLEL_CONTROLLER_CP.getClassName().toLowerCase(),
	        PORT_CONTROLLER_CP.getClassName().toLowerCase(),
	        FCPORT_CP.getClassName().toLowerCase(),
	        PHYSICAL_PORT_CP.getClassName().toLowerCase(),
	        CAPABILITY_CP.getClassName().toLowerCase(),
	        FILESYSTEM_CP.getClassName().toLowerCase(),
	        FILE_CP.getClassName().toLowerCase()
    	};
    
    /**
     * Compare-type codes passed to convertRelationship and handed on to tokenMatch, where each
     * value selects one matching rule. tokenMatch takes an int, so these boxed Integers are
     * unboxed and compared by value. A code with no branch there, such as ALL or LPAR, always
     * yields false.
     */
    public static final Integer EXACT = 0;
    public static final Integer SYSTEM = 1;
    public static final Integer MEM_CURRENT = 2;
    public static final Integer PROC_CURRENT = 3;
    public static final Integer PROC_CONCRETE = 4;
    public static final Integer PROC_DEDICATED = 5;
    public static final Integer HOST = 6;
    public static final Integer SERVER = 7;
    /**
     * Selects isDeviceOnServer, which pairs a server token with a device token by LPARID and
     * treats a device with LPARID 99999 as belonging to a server token that has no LPARID at all.
     */
    public static final Integer DEVICE_ON_SERVER = 9;
    public static final Integer SEA = 10;
    public static final Integer PHYSVOL = 11;
    public static final Integer STGVOL = 12;
    public static final Integer VETH = 13;
    /**
     * VSCSI, VETH and LPAR_SLOT all select isSlotMatch, so for these three codes a relationship
     * exists exactly when both tokens share a non-empty LPARID and a non-empty SLOT value.
     */
    public static final Integer VSCSI = 14;
    public static final Integer SCSIPORT = 15;
    public static final Integer VIOSCLIENT = 16;
    public static final Integer LPAR = 17;
    public static final Integer ALL = 18;
    public static final Integer SERVER_SLOT = 19;
    public static final Integer VLAN = 20;
    public static final Integer LPAR_SLOT = 21;
    public static final Integer DEVICE_CLIENT = 22;
    public static final Integer HOST_POOL = 23;
    /**
     * SCSIPORTCONTROLLER calls the same isBackingDevice test as SCSIPORT but with the token
     * arguments swapped, so the backing-device list is read from the target token rather than from
     * the source token.
     */
    public static final Integer SCSIPORTCONTROLLER = 24;
    public static final Integer PORTCONTROL = 25;
    public static final Integer HEAPORTCONTROL = 26;
    public static final Integer REALIZES = 27;
    public static final Integer MEM_DEDICATED = 28;
    public static final Integer MEM_CONCRETE = 29;
    /**
     * RELIES_ON is the only code whose rule reads cached instance lists from the context. The
     * other codes decide from the two tokens alone, plus the target instance for BASED_ON and the
     * PoolID and CollectionID properties for PROC_CURRENT.
     */
    public static final Integer RELIES_ON = 30;
    public static final Integer BASED_ON = 31;
    public static final Integer LPAR_NAME = 32;
    public static final Integer CAP = 33;
    
    
    /* CIM attribute names */
    private static final String SRC_TOK = "SourceTokens";
    
    /**
     * Property names as they appear in the UIM class definitions. setPropertyValue and
     * removePropertyValue look properties up by these exact strings, so a misspelled key would not
     * reach the intended property.
     */
    private static final String NAME = "Name";
    private static final String DISPLAYNAME = "DisplayName";
    private static final String DESCRIPTION = "Description";
    private static final String DEVICEID = "DeviceID";
    private static final String OBJECTTYPE = "ObjectType";
    private static final String OPERATINGSTATE = "OperatingState";
    private static final String HEALTHSTATE = "HealthState";
    private static final String BLOCKSIZE = "BlockSize";
    private static final String CONSUMEABLEBLOCKS = "ConsumableBlocks";
    private static final String DATAREDUNDANCY = "DataRedundancy";
    private static final String NUMBEROFBLOCKS = "NumberOfBlocks";
    private static final String PACKAGEREDUNDANCY = "PackageRedundancy";
    private static final String PHYSICALLOCATION = "PhysicalLocation";
    private static final String LUN_IDENTIFIER = "LUNIdentifier";
    private static final String SCSI_IDENTIFIER = "SCSIIdentifier";
    private static final String SUBSYSTEM_WWN = "SubsystemWWN";
    private static final String EXTERNAL_UNIQUE_ID = "ExternalUniqueID";
    private static final String CAPACITY = "Capacity";
    private static final String LIMIT = "Limit";
    private static final String ALLOCATIONUNITS = "AllocationUnits";
    private static final String MAXIMUMALLOCATION = "MaximumAllocation";
    private static final String MINIMUMALLOCATION = "MinimumAllocation";
    private static final String INCREMENT = "Increment";
    private static final String PRIMORDIAL = "Primordial";
    private static final String primordial = "primordial";
    private static final String POOLTYPE = "PoolType";
    private static final String COLLECTIONID = "CollectionID";
    private static final String PORTTYPE = "PortType";
    private static final String PROTOCOLSUPPORTED = "ProtocolSupported";
    private static final String DMASUPPORT = "DMASupport";
    private static final String CONNECTIONTYPE = "ConnectionType";
    private static final String ROLE = "Role";
    private static final String SERVICENAME = "ServiceName";
    private static final String SERVICETYPE = "ServiceType";
    private static final String RESOURCETYPE = "ResourceType";
    private static final String PERMANENTADDRESS = "PermanentAddress";
    private static final String NETWORKADDRESSES = "NetworkAddresses";
    private static final String CAP_ID = "CapabilityID";
    private static final String CAP_NAME = "CapabilityName";
    private static final String CAP_TYPE = "CapabilityType";
    private static final String EXPRESSION = "Expression";
    private static final String TAG = "Tag";
    private static final String BUSNUMBER = "BusNumber";
    private static final String PORTNUMBER = "PortNumber";
    private static final String FILESYSTEM_SIZE = "FileSystemSize";
    private static final String FILESYSTEM_TYPE = "FileSystemType";
    private static final String LABEL = "Label";
    private static final String ROOT = "Root";
    private static final String AVAILABLE_SPACE = "AvailableSpace";
    private static final String SIZE = "Size";
    private static final String PATH = "Path";
    private static final String SWITCH_IDENTIFIER = "SwitchIdentifier";
    	    
    
    /* Non-CIM attribute names */
    private static final String STORAGEVOLUME = "Storage Volume";  
    private static final String PHYSICALVOLUME = "Physical Volume";  
    private static final String LOGICALVOLUME = "Logical Volume";  
    private static final String STORAGEPOOL = "Storage Pool";  
    private static final String SPIPORT = "SPI Port";  
    private static final String SCSIPROTOCOLENDPOINT = "SCSI Protocol Endpoint"; 
    private static final String PARALLELCONTROLLER = "ParallelController";
    private static final String SERVICE = "Service";
    private static final String LANENDPOINT = "LANEndpoint";
    private static final String ETHERNETPORT = "EthernetPort";
    private static final String FCPORT = "FC Port";
    private static final String PORTCONTROLLER = "Port Controller";
    private static final String CAPABILITY = "Capability";
    private static final String FILESYSTEM = "FileSystem";
    private static final String FILE = "File";
    private static final String PHYSICALPORT = "PhysicalPort";
    /* Operational status constants */
    private static final String OPSTATUS_UNKNOWN = "0";  
    private static final String OPSTATUS_NOT_AVAILABLE = "1";
    private static final String OPSTATUS_STOPPED = "5";
    private static final String OPSTATUS_STARTED = "8";
    private static final String OPSTATUS_DORMANT = "7";
    /* Health status constants */
    private static final String HEALTH_DEGRADED = "2";
    
    private static final String COMMA = ",";
    private static final String SLASH = "/";
    private static final String ZERO = "0";
    
    /**
     * Keys as written into SourceTokens strings. getValueForToken and getValueForTokenCHUCK
     * compare key names with case-sensitive equals, so a token written as "LparId=" would not be
     * found under "LPARID".
     */
    private static final String NAME_TOK = "NAME";
    private static final String NAME_EQ_TOK = "NAME=";
    private static final String LPARID_TOK = "LPARID";
    private static final String LPARID_EQ_TOK = "LPARID=";
    private static final String DRC_TOK = "DRC";
    private static final String DRC_EQ_TOK = "DRC=";
    private static final String SLOT_TOK = "SLOT";
    private static final String SLOT_EQ_TOK = "SLOT=";
    private static final String SEA_TOK = "SEA";
    private static final String SEA_EQ_TOK = "SEA=";
    private static final String SP_TOK = "STORAGEPOOL";
    private static final String VLAN_EQ_TOK = "VLAN=";
    private static final String VLAN_TOK = "VLAN";
    private static final String VSWITCH_EQ_TOK = "VSWITCH=";
    private static final String VSWITCH_TOK = "VSWITCH";
    private static final String VSWITCH0_TOK = "VSWITCH0";
    private static final String SP_EQ_TOK = "STORAGEPOOL=";
    
    private static final String REMOTE_LPAR_TOK = "REMOTELPARS";
    private static final String REMOTE_LPAR_EQ_TOK = "REMOTELPARS=";
    private static final String REMOTE_SLOT_TOK = "REMOTESLOT";
    private static final String REMOTE_SLOT_EQ_TOK = "REMOTESLOT=";
    private static final String REMOTE_LPAR_DEVICE_TOK = "REMOTELPARSDEVICE";
    private static final String REMOTE_LPAR_DEVICE_EQ_TOK = "REMOTELPARSDEVICE=";
    private static final String VSCSI_ADAP_TYPE_TOK = "ADAPTYPE";
    private static final String VSCSI_ADAP_TYPE_EQ_TOK = "ADAPTYPE=";
    private static final String BACKING_DEV_NAME_TOK = "BACKINGDEV";
    private static final String BACKING_DEV_NAME_EQ_TOK = "BACKINGDEV=";
    private static final String BACKING_DEV_LIST_TOK = "BACKINGDEVLIST";
    private static final String BACKING_DEV_LIST_EQ_TOK = "BACKINGDEVLIST=";
    private static final String PORT_CONTROL_TOK = "PORTCONTROL";
    private static final String PORT_CONTROL_EQ_TOK = "PORTCONTROL=";
    private static final String HEA_PORT_CONTROL_TOK = "HEAPORTCONTROL";
    private static final String HEA_PORT_CONTROL_EQ_TOK = "HEAPORTCONTROL=";
    private static final String CONTROL_TYPE_TOK = "CONTROLLERTYPE";
    private static final String LOG_PORTS_TOK = "LOGPORTS";
    private static final String LOG_PORTS_EQ_TOK = "LOGPORTS=";
    private static final String PORT_NUMBER_TOK = "PORTNUMBER";
    private static final String PORT_NUMBER_EQ_TOK = "PORTNUMBER=";
    
    private static final String MB = "byte * 2^20";
    private static final String IBM = "IBM:";
    
    private static final String CLIENT = "client";
    private static final String CLIPOWER = "cliPower";
    private static final String FALSE = "false";
    private static final String TRUE = "true";
    private static final String NULL = "null";
    private static final String NONE = "none";
    private static final String SHARED = "shared";
    private static final String RESERVED = "Reserved";
    /**
     * isDeviceOnServer treats a device token carrying LPARID equal to this value as belonging to a
     * server token that has no LPARID at all.
     */
    public static final String STANDALONE_VIOS_LPAR_ID = "99999";
    /**
     * Sentinel property value. When createInstance meets this exact string it removes the property
     * from the instance instead of setting it, which lets a converter clear a value left by
     * earlier discovery. The converters write the same text as a literal.
     */
    public static final String REMOVE_PROPERTY_VALUE = "com.ibm.vmcontrol.rf.power.hmcivm.discovery.REMOVEPROPERTY";
    
    /* Strings used to model bridge and VLAN information. */
    private static final String ACCESS_EXTERNAL_NETWORK = "AccessExternalNetwork";
    private static final String TOPOL_VIRTUAL_ETH = "TOPOL_VIRTUAL_ETH";
    private static final String VIRT_ETH_SLOT = "Virtual Ethernet: Slot ";
    private static final String SWITCH_VLAN_EPS_DATA = ".switchport.vlanendpointsettingdata";
    private static final String ACCESS_VLAN = "AccessVLAN";
    private static final String DEFAULT_VLAN = "DefaultVLAN";
    private static final String TRUNKED_VLAN_LIST = "TrunkedVLANList";
    private static final String SHARED_MEM_CURRENT = ".shared.memory.current";
    private static final String DED_MEM_CURRENT = ".dedicated.memory.current";
    private static final String SHARED_PROC_CURRENT = ".shared.processor.current";
    private static final String DED_PROC_CURRENT = ".dedicated.processor.current";
    private static final String RESOURCE_SUB_TYPE = "ResourceSubType";
    private static final String IBM_HMC_IVM = "IBM-HMCIVM";
    private static final String POWER_CEC_CAPABILITY = "Power CEC Capability";
    private static final String POWER_LPAR_CAPABILITY = "Power LPAR Capability";
    
    
    /**
     * This method returns an authentication handle, using data from the 
     * incoming discovery context.
     * 
     * @param context   Discovery Context.
     * @return Auth handle.
     */
    public static SSHAuthHandle getAuthHandle(UIMContext context) throws Exception {
    	logger.entering(CLASSNAME, "getAuthHandle", context);
    	// only the session access info is read from the context; the rest comes from the session
    	String accessInfo = (String)context.getValue("AccessInfo.SSH");
    	// The "AccessInfo.SSH" value serves both as the lookup key for the remote session and as
    	// the access string stored in the returned handle. A missing context entry reaches
    	// getSession as null.
    	IRemoteSessionService rss = Services.getRemSessionService();
    	
    	SecureSession secureSession = null;
    	InetAddress inet = null;
    	String user = null;
    	
    	// Only ClassCastException is caught here. The two Exceptions thrown inside the block, and
    	// any UnknownHostException from the name lookup, leave the method unchanged, and none of
    	// these paths logs exiting.
    	try {
    		// The cast runs before the null check. A non-SSH session fails the cast and is
    		// reported as "remote session is not SSH", while a null return passes the cast,
    		// because casting null succeeds, and is reported as "no remote session".
    		ISSHRemoteSession remSession = (ISSHRemoteSession)rss.getSession(accessInfo);
    		if (remSession == null) {
        		throw new Exception("no remote session");
        	}
	    	secureSession = remSession.getSecureSession();
	    	// InetAddress.getByName may perform a name lookup. It throws UnknownHostException
	    	// rather than returning null when the host cannot be resolved.
	    	inet = InetAddress.getByName(remSession.getHostname());
	    	user = remSession.getUsername();
	    	// SSHAuthHandle needs all three values. If the session exists but the host or user is
	    	// missing, the session is disconnected before the method fails, so the caller never
	    	// receives a half-built handle.
	    	if (secureSession == null || inet == null || user == null) {
	    		// Disconnect the incomplete session before failing.
	    		if (secureSession != null) 
	    			secureSession.disconnect();
	    		throw new Exception("secure session or host or user is null");
	    	}
    	}
    	catch (ClassCastException cce) {
    		throw new Exception("remote session is not SSH");
    		
    	}
    	logger.exiting(CLASSNAME, "getAuthHandle");
    	// The handle carries the live secure session, so the caller that receives it becomes
    	// responsible for disconnecting it.
    	return new SSHAuthHandle(inet, user, secureSession, accessInfo);
    }

	/**
	 * Sets two fields on an existing handle: whether the platform manager is an HMC-type endpoint,
	 * and the MTMS taken from the command context. auth must be non-null, and its other fields are
	 * left unchanged.
	 */
	public static void fillAuthHandle(SSHAuthHandle auth, UIMContext context) throws Exception {
		logger.entering(CLASSNAME,"fillAuthHandle", context);
		
		try {
			// getTargetMEP throws unless the context's TargetId resolves to exactly one manageable
			// endpoint, so a missing or ambiguous target stops the method before anything is
			// written to auth.
			IManageableEndpoint tgtMEP = getTargetMEP(context);
			IManageableEndpoint pmMEP = MEUtils.getPlatformManagerMEP(tgtMEP);
			
			// The HMC flag is decided from the platform manager endpoint found for the target, not
			// from the target endpoint itself.
			auth.setHMC(MEUtils.isHMCMep(pmMEP));
			
			// The command context is built from both the target and the platform manager
			// endpoints, and it is the only source of the MTMS written to the handle.
			CommandContext cmdContext = Utils.getCommandContext(tgtMEP, pmMEP);
			
			auth.setMtms(cmdContext.getMtms());
		} catch (VSMException ve) {
			throw new Exception(ve.getLocalizedMessage());
		}
		logger.exiting(CLASSNAME,"fillAuthHandle");
	}
	
	/**
	 * Resolves the context's TargetId GUID through the manageable element service. It requires
	 * exactly one matching element, and that element must be an IManageableEndpoint.
	 */
	public static IManageableEndpoint getTargetMEP(UIMContext context) throws Exception {
		logger.entering(CLASSNAME,"getTargetMEP", context);
		
		IManageableElementService mes = Services.getMEService();
		String targetGUID = (String)context.getValue("TargetId"); //$NON-NLS-1$
		List<IManageableElement> tgt = mes.getByGUID(targetGUID);
		
		// The size must be exactly 1. An empty result also fails here, with the same "More than 1"
		// message, so that text does not tell zero matches apart from several.
		if (tgt.size() != 1) throw new Exception("More than 1 target Server for ext. discovery"); //$NON-NLS-1$
		
		// The type is checked before the cast, so a non-endpoint element produces a descriptive
		// Exception instead of a ClassCastException.
		if (!(tgt.get(0) instanceof IManageableEndpoint)) throw new Exception("Target Server for ext. discovery is not a MEP"); //$NON-NLS-1$
		IManageableEndpoint tgtMEP = (IManageableEndpoint)tgt.get(0);
		
		logger.exiting(CLASSNAME,"getTargetMEP");
		return tgtMEP;
	}
	
	/**
	 * This method iterates through the physical volumes of every active VIOS in <i>cliInfo</i>,
	 * extracts various properties from the model and 
	 * returns a <b>ArrayList&lt;UIMNamedInstance&gt;</b> instance of these property.
	 * 
	 * @param cliInfo VIOSCLIData object that represents the system.
	 * @param fcCliInfo FCCLIData object that supplies the port controllers of each physical volume.
	 * @param uimClass <i>UIMClass</i> instance of this class.
	 * @param context UIMContext instance of this class.
	 * @return ArrayList&lt;UIMNamedInstance&gt; instance that represents the physical volumes from <i>cliInfo</i>
	 */
	public static ArrayList<UIMNamedInstance> convertPhysicalVolumesForPV(VIOSCLIData cliInfo, FCCLIData fcCliInfo, UIMClass uimClass, UIMContext context) {
		logger.entering(CLASSNAME, "convertPhysicalVolumesForPV", context);
		ArrayList<UIMNamedInstance> instArray = new ArrayList<UIMNamedInstance>();
		// Each element of the active list is cast to String and used as the LPAR id for every
		// lookup below. An empty list yields an empty result.
		ArrayList<?> lparList = cliInfo.getActiveVIOSIDs();
		Iterator<?> lparLi = lparList.iterator();
		
		while(lparLi.hasNext()) {
			String lparID = (String)lparLi.next();
			// Each PV gets a fresh property table, so values set for one PV, such as
			// LUNIdentifier, can never leak into the next PV's instance.
			List<PVViewBean> pvs = cliInfo.getPVs(lparID);
			Iterator<?> li = pvs.iterator();
			
			while (li.hasNext()) {
				PVViewBean pv = (PVViewBean)li.next();
				Hashtable<String, String> pTable = new Hashtable<String, String>();
				
				pTable.put("Name", pv.getPvName()); //$NON-NLS-1$
				pTable.put("DisplayName", pv.getPvName()); //$NON-NLS-1$
			
			//	See if this PV is mapped to a remote LPAR
				String remoteLparId = cliInfo.getRSPoolRemoteLparId(lparID, pv.getPvName());
				// When getRSPoolRemoteLparId returns null the REMOTELPARS key is left out of the
				// tokens entirely; otherwise it is appended as the last pair. Example:
				// LPARID=2,NAME=disk3,STORAGEPOOL=vg1,PORTCONTROL=fc0/fc1,REMOTELPARS=5.
				// isRelatedToStoragePool later matches STORAGEPOOL against a pool's NAME in the
				// same LPAR, and isPortController splits PORTCONTROL on '/'.
				String srcTok;

				if (remoteLparId == null) {
					srcTok = "LPARID="+lparID+","+ //$NON-NLS-1$ //$NON-NLS-2$
							"NAME="+pv.getPvName()+","+ //$NON-NLS-1$ //$NON-NLS-2$
							"STORAGEPOOL="+pv.getVgName()+","+ //$NON-NLS-1$ //$NON-NLS-2$
							"PORTCONTROL="+fcCliInfo.getPvControllers(lparID, pv.getPvName()); //$NON-NLS-1$
				} else {
					srcTok = "LPARID="+lparID+","+ //$NON-NLS-1$ //$NON-NLS-2$
					"NAME="+pv.getPvName()+","+ //$NON-NLS-1$ //$NON-NLS-2$
					"STORAGEPOOL="+pv.getVgName()+","+ //$NON-NLS-1$ //$NON-NLS-2$
					"PORTCONTROL="+fcCliInfo.getPvControllers(lparID, pv.getPvName())+","+ //$NON-NLS-1$ //$NON-NLS-2$
					"REMOTELPARS="+remoteLparId;
				}

				// createInstance also makes SourceTokens the key binding, so two PVs with
				// identical tokens would produce the same instance path.
				pTable.put("SourceTokens", srcTok); //$NON-NLS-1$
				pTable.put("DeviceID", pv.getPvName()); //$NON-NLS-1$
				pTable.put("ObjectType", "Physical Volume"); //$NON-NLS-1$ //$NON-NLS-2$
				//PVStates: active missing removed varied off
				String pvState = pv.getPvState();
				if(pvState.equalsIgnoreCase("active")) //$NON-NLS-1$
					pTable.put("OperatingState","8"); //$NON-NLS-1$ //$NON-NLS-2$
				else if (pvState.equalsIgnoreCase("missing")) //$NON-NLS-1$
					pTable.put("OperatingState", "1"); // pv missing => resource unavailable  //$NON-NLS-1$ //$NON-NLS-2$
				else if (pvState.equalsIgnoreCase("removed")) //$NON-NLS-1$
					pTable.put("OperatingState", "1"); // pv removed => resource unavailable  //$NON-NLS-1$ //$NON-NLS-2$
				else if (pvState.equalsIgnoreCase("varied off")) //$NON-NLS-1$
					pTable.put("OperatingState", "5"); // varied off => resource off line  //$NON-NLS-1$ //$NON-NLS-2$
				else
					pTable.put("OperatingState", "0"); // unknown  //$NON-NLS-1$ //$NON-NLS-2$
				// Block size is fixed at 512. getPvSize is taken as MiB, and the 1024L factors
				// force long arithmetic. Example: 1024 MiB gives 1,073,741,824 bytes, which is
				// 2,097,152 blocks.
				pTable.put("BlockSize", "512"); //$NON-NLS-1$ //$NON-NLS-2$
				long consBytes = pv.getPvSize()*1024L*1024L;
				long consBlks = consBytes / 512;
				
				pTable.put("ConsumableBlocks", Long.toString(consBlks)); //$NON-NLS-1$
				// ConsumableBlocks and NumberOfBlocks receive the same figure, so no part of the
				// volume is reported as unusable.
				pTable.put("DataRedundancy", "1"); //$NON-NLS-1$ //$NON-NLS-2$
				pTable.put("NumberOfBlocks", Long.toString(consBlks)); //$NON-NLS-1$
				pTable.put("PackageRedundancy", "0"); //$NON-NLS-1$ //$NON-NLS-2$
				pTable.put("PhysicalLocation", pv.getPloc()); //$NON-NLS-1$
				pTable.put("LUNIdentifier", pv.getLunID()); //$NON-NLS-1$
				pTable.put("SCSIIdentifier", pv.getScsiID()); //$NON-NLS-1$
				pTable.put("ExternalUniqueID", pv.getUniqueID()); //$NON-NLS-1$
				pTable.put("IEEEVolumeName", pv.getIEEEVolname()); //$NON-NLS-1$
				
				// An empty world-wide name falls back to the world-wide id, so SubsystemWWN
				// carries whichever of the two the PV actually reports.
				String name = pv.getWwName();		
				if (name.length() == 0) name = pv.getWwID();
				pTable.put("SubsystemWWN", name); //$NON-NLS-1$
				
				// Policies are matched case-insensitively: no_reserve maps to 1, single_path to 2,
				// PR_exclusive to 3 and PR_shared to 4. A null, empty or unrecognized policy maps
				// to 0 and is logged at FINEST.
				String reservePolicy = pv.getReservePolicy();		
				if (reservePolicy != null && reservePolicy.length() != 0) {
					if(reservePolicy.equalsIgnoreCase("no_reserve")) {
						pTable.put("ReservePolicy", "1"); // no_reserve //$NON-NLS-1$ //$NON-NLS-2$					
					}  else if (reservePolicy.equalsIgnoreCase("single_path")) {
						pTable.put("ReservePolicy", "2"); // single_path //$NON-NLS-1$ //$NON-NLS-2$								
					} else if (reservePolicy.equalsIgnoreCase("PR_exclusive")) {
						pTable.put("ReservePolicy", "3"); // PR_exclusive //$NON-NLS-1$ //$NON-NLS-2$											
					} else if (reservePolicy.equalsIgnoreCase("PR_shared")) {
						pTable.put("ReservePolicy", "4"); // PR_shared //$NON-NLS-1$ //$NON-NLS-2$													
					} else {
						logger.finest("Reserve Policy of "+reservePolicy+"is not supported for "+pv.getPvName()); //$NON-NLS-1$ //$NON-NLS-2$
						pTable.put("ReservePolicy", "0"); // unknown //$NON-NLS-1$ //$NON-NLS-2$							
					}
				} else {
					logger.finest("Reserve Policy is not set for "+pv.getPvName()); //$NON-NLS-1$
					pTable.put("ReservePolicy", "0"); // unknown //$NON-NLS-1$ //$NON-NLS-2$						
				}
				
				// The returned array is read as two flags: [0] for whether the PV is a reserved
				// storage device and [1] for automatic selection mode. [0] is unboxed by the if,
				// so it must not be null. A reserved device is always reported as Mapped "1",
				// whatever the PV itself says.
				Boolean[] rsDeviceParam = cliInfo.isReservedStorageDevice(lparID, pv.getPvName()); 
				if (rsDeviceParam[0]) {
					pTable.put("Mapped", "1");	//$NON-NLS-1$ //$NON-NLS-2$
					pTable.put("IsReservedStorageDevice", "true");
					pTable.put("ReservedStorageDeviceSelectionModeAuto", String.valueOf(rsDeviceParam[1])); //set True or False
				} else {
					pTable.put("Mapped", pv.getMapped());
					pTable.put("IsReservedStorageDevice", "false");
					pTable.put("ReservedStorageDeviceSelectionModeAuto", "false");					
				}
				// getNamedInstanceArray returns either one instance or none, so a table that fails
				// to build is dropped without stopping the loop.
				instArray.addAll(getNamedInstanceArray(uimClass, pTable));
			}
		}
		logger.exiting(CLASSNAME, "convertPhysicalVolumesForPV");
		return instArray;
	}
	
	/**
	 * Builds PhysicalVolume instances for the optical devices of each active partition in cliInfo.
	 * Each instance records the client LPARs found through that partition's SCSI maps.
	 */
	public static ArrayList<UIMNamedInstance> convertPhysicalVolumesForOptical(VIOSCLIData cliInfo, CLIData phypInfo, UIMClass uimClass, UIMContext context) {
		logger.entering(CLASSNAME, "convertPhysicalVolumesForOptical", context);
		ArrayList<UIMNamedInstance> instArray = new ArrayList<UIMNamedInstance>();
		ArrayList<?> lparList = cliInfo.getActiveVIOSIDs();
		Iterator<?> lparLi = lparList.iterator();
		
		while(lparLi.hasNext()) {
			String lparID = (String)lparLi.next();
			// true selects the SCSI maps. The table groups map beans by host name and is used only
			// to find which client LPARs map each optical device.
			Hashtable<String, ArrayList<MapBean>> vhostHash = consolidateHostBeans(cliInfo, lparID, true);
			OpticalViewBean[] opts = cliInfo.getOpticals(lparID);
			
			for (int i=0; i<opts.length; i++) {
				OpticalViewBean opt = opts[i];
				// Besides returning the '/'-separated client list, buildRemoteLparsForDev passes
				// every matching map bean to opt.updateMap, so the optical bean is modified by
				// this call.
				String clientLpars = buildRemoteLparsForDev(phypInfo, vhostHash, opt, opt.getName(), lparID);

				Hashtable<String, String> pTable = new Hashtable<String, String>();
				pTable.put("Name", opt.getName());	 //$NON-NLS-1$
				pTable.put("DisplayName", opt.getName()); //$NON-NLS-1$
				pTable.put("Description", opt.getDescription()); //$NON-NLS-1$
				// Example: BACKINGDEV=cd0,LPARID=1,NAME=cd0,REMOTELPARS=3/5. With no clients the
				// value after REMOTELPARS= is empty. BACKINGDEV is what isBackingDevice looks for
				// inside a parallel controller's BACKINGDEVLIST.
				String srcTok = "BACKINGDEV="+opt.getName()+","+ //$NON-NLS-1$ //$NON-NLS-2$
						"LPARID="+lparID+","+		 //$NON-NLS-1$ //$NON-NLS-2$
						"NAME="+opt.getName()+","+ //$NON-NLS-1$ //$NON-NLS-2$
						"REMOTELPARS="+clientLpars; //$NON-NLS-1$
				pTable.put("SourceTokens", srcTok); //$NON-NLS-1$
				// DeviceID joins the fixed prefix, the device name, '*' and the partition's
				// virtual system identifier, which keeps same-named devices on different
				// partitions distinct.
				pTable.put("DeviceID", "IBM:"+opt.getName()+"*"+cliInfo.getVirtualSystemIdentifier(lparID)); //$NON-NLS-1$ //$NON-NLS-2$
				pTable.put("ObjectType", "Physical Volume"); //$NON-NLS-1$ //$NON-NLS-2$
				//OptState: available, defined, stopped
				String optState = opt.getStatus();
				if(optState.equalsIgnoreCase("available")) //$NON-NLS-1$
					pTable.put("OperatingState", "8"); // available => resource enable //$NON-NLS-1$ //$NON-NLS-2$
				else if (optState.equalsIgnoreCase("defined")) //$NON-NLS-1$
					pTable.put("OperatingState", "7"); // defined => resource disable  //$NON-NLS-1$ //$NON-NLS-2$
				else if (optState.equalsIgnoreCase("stopped")) //$NON-NLS-1$
					pTable.put("OperatingState", "5"); // stopped => resource off line  //$NON-NLS-1$ //$NON-NLS-2$
				else
					pTable.put("OperatingState", "0"); // unknown  //$NON-NLS-1$ //$NON-NLS-2$

				pTable.put("PhysicalLocation", opt.getPloc()); //$NON-NLS-1$
				instArray.addAll(getNamedInstanceArray(uimClass, pTable));
			}
		}
		logger.exiting(CLASSNAME, "convertPhysicalVolumesForOptical");
		return instArray;
	}
	
	/**
	 * Builds StorageVolume instances for the logical volumes of each active partition, with the
	 * client LPARs of every LV gathered from the SCSI maps.
	 */
	public static ArrayList<UIMNamedInstance> convertStorageVolumesForLV(VIOSCLIData cliInfo, CLIData phypInfo, UIMClass uimClass, UIMContext context) {
		logger.entering(CLASSNAME, "convertStorageVolumesForLV", context);
		ArrayList<UIMNamedInstance> instArray = new ArrayList<UIMNamedInstance>();
		ArrayList<?> lparList = cliInfo.getActiveVIOSIDs();
		Iterator<?> lparLi = lparList.iterator();
		
		while(lparLi.hasNext()) {
			String lparID = (String)lparLi.next();
			Hashtable<String, ArrayList<MapBean>> vhostHash = consolidateHostBeans(cliInfo, lparID, true);
			List<LVViewBean> lvs = cliInfo.getLVs(lparID);
			Iterator<?> li = lvs.iterator();
			
			while (li.hasNext()) {
				LVViewBean lv = (LVViewBean)li.next();
				// This call also passes each matching map bean to lv.updateMap, and it runs before
				// getMappedLunID is read further down.
				String clientLpars = buildRemoteLparsForDev(phypInfo, vhostHash, lv, lv.getLvName(), lparID);

				Hashtable<String, String> pTable = new Hashtable<String, String>();
							
				pTable.put("Name", lv.getLvName()); //$NON-NLS-1$
				pTable.put("DisplayName", lv.getLvName()); //$NON-NLS-1$
				// Example: BACKINGDEV=lv01,LPARID=1,NAME=lv01,STORAGEPOOL=vg1,REMOTELPARS=4.
				// STORAGEPOOL ties the LV to its volume-group pool through isRelatedToStoragePool.
				String srcTok = "BACKINGDEV="+lv.getLvName()+","+ //$NON-NLS-1$ //$NON-NLS-2$
						"LPARID="+lparID+","+ //$NON-NLS-1$ //$NON-NLS-2$
						"NAME="+lv.getLvName()+","+ //$NON-NLS-1$ //$NON-NLS-2$
						"STORAGEPOOL="+lv.getVgName()+","+ //$NON-NLS-1$ //$NON-NLS-2$
						"REMOTELPARS="+clientLpars; //$NON-NLS-1$
				pTable.put("SourceTokens", srcTok); //$NON-NLS-1$
				pTable.put("DeviceID", "IBM:"+lv.getLvName()+"*"+cliInfo.getVirtualSystemIdentifier(lparID)); //$NON-NLS-1$ //$NON-NLS-2$
				pTable.put("ObjectType", "Storage Volume"); //$NON-NLS-1$ //$NON-NLS-2$
				//LVStates: open/syncd, open/stale, closed/syncd
				String lvState = lv.getLvState();
				// open/syncd and open/stale both map to 8, and open/stale also sets HealthState 2.
				// closed/syncd maps to 7 and any other text to 0.
				if(lvState.equalsIgnoreCase("open/syncd")) //$NON-NLS-1$
					pTable.put("OperatingState", "8"); // open => enable //$NON-NLS-1$ //$NON-NLS-2$
				else if (lvState.equalsIgnoreCase("open/stale")) { //$NON-NLS-1$
					pTable.put("OperatingState", "8"); // open-stale => enable //$NON-NLS-1$ //$NON-NLS-2$
					pTable.put("HealthState", "2"); //$NON-NLS-1$ //$NON-NLS-2$
				}
				else if (lvState.equalsIgnoreCase("closed/syncd")) //$NON-NLS-1$
					pTable.put("OperatingState", "7"); // closed => resource enable after activation //$NON-NLS-1$ //$NON-NLS-2$
				else
					pTable.put("OperatingState", "0"); // unknown //$NON-NLS-1$ //$NON-NLS-2$
				pTable.put("BlockSize", "512"); //$NON-NLS-1$ //$NON-NLS-2$
				// Size is the physical-partition count times the partition size in MiB. Example:
				// 10 partitions of 128 MiB give 1280 MiB, which is 1,342,177,280 bytes, or
				// 2,621,440 blocks of 512 bytes.
				long consBytes = lv.getPPs()*lv.getPPSize()*1024L*1024L;
				long consBlks = consBytes / 512;
				pTable.put("ConsumableBlocks", Long.toString(consBlks)); //$NON-NLS-1$
				pTable.put("NumberOfBlocks", Long.toString(consBlks)); //$NON-NLS-1$
				pTable.put("PackageRedundancy", "0"); //$NON-NLS-1$ //$NON-NLS-2$
				// LUNIdentifier is written only for a non-empty id, so an unmapped LV's instance
				// has no such property at all.
				String lunID = lv.getMappedLunID();
				if (lunID.length() > 0)
					pTable.put("LUNIdentifier", lunID); //$NON-NLS-1$
				instArray.addAll(getNamedInstanceArray(uimClass, pTable));
			}
		}
		logger.exiting(CLASSNAME, "convertStorageVolumesForLV");
		return instArray;
	}
	
	/**
	 * Builds StorageVolume instances for the PVs that form a pool of their own, each with its
	 * client LPAR list.
	 */
	public static ArrayList<UIMNamedInstance> convertStorageVolumesForPV(VIOSCLIData cliInfo, CLIData phypInfo, UIMClass uimClass, UIMContext context) {
		logger.entering(CLASSNAME, "convertStorageVolumesForPV", context);
		ArrayList<UIMNamedInstance> instArray = new ArrayList<UIMNamedInstance>();
		ArrayList<?> lparList = cliInfo.getActiveVIOSIDs();
		Iterator<?> lparLi = lparList.iterator();
		
		while(lparLi.hasNext()) {
			String lparID = (String)lparLi.next();
			Hashtable<String, ArrayList<MapBean>> vhostHash = consolidateHostBeans(cliInfo, lparID, true);
			List<PVViewBean> pvs = cliInfo.getPVs(lparID);
			Iterator<?> li = pvs.iterator();
			while (li.hasNext()) {
				PVViewBean pv = (PVViewBean)li.next();
				// Only PVs whose name equals their volume-group name, ignoring case, are kept.
				// These are the PVs that convertStoragePoolForPV also turns into pools.
				if (!pv.getPvName().equalsIgnoreCase(pv.getVgName())) continue;
				
				String clientLpars = buildRemoteLparsForDev(phypInfo, vhostHash, pv, pv.getPvName(), lparID);
				Hashtable<String, String> pTable = new Hashtable<String, String>();
				
				pTable.put("Name", pv.getPvName()); //$NON-NLS-1$
				pTable.put("DisplayName", pv.getPvName()); //$NON-NLS-1$
				// STORAGEPOOL is set to the PV's own name. That matches the NAME=<pv> token of the
				// pool built from the same PV, so isRelatedToStoragePool links the two.
				String srcTok = "BACKINGDEV="+pv.getPvName()+","+ //$NON-NLS-1$ //$NON-NLS-2$
						"LPARID="+lparID+","+		 //$NON-NLS-1$ //$NON-NLS-2$
						"NAME="+pv.getPvName()+","+ //$NON-NLS-1$ //$NON-NLS-2$
						"STORAGEPOOL="+pv.getPvName()+","+ //$NON-NLS-1$ //$NON-NLS-2$
						"REMOTELPARS="+clientLpars; //$NON-NLS-1$
				pTable.put("SourceTokens", srcTok); //$NON-NLS-1$
				
				pTable.put("DeviceID", "IBM:"+pv.getPvName()+"*"+cliInfo.getVirtualSystemIdentifier(lparID)); //$NON-NLS-1$ //$NON-NLS-2$
				pTable.put("ObjectType", "Storage Volume"); //$NON-NLS-1$ //$NON-NLS-2$
				//PVStates: active missing removed varied off
				String pvState = pv.getPvState();
				if(pvState.equalsIgnoreCase("active")) //$NON-NLS-1$
					pTable.put("OperatingState", "8"); // active => operational //$NON-NLS-1$ //$NON-NLS-2$
				else if (pvState.equalsIgnoreCase("missing")) //$NON-NLS-1$
					pTable.put("OperatingState", "1");  // missing => resource unavailable //$NON-NLS-1$ //$NON-NLS-2$
				else if (pvState.equalsIgnoreCase("removed")) //$NON-NLS-1$
					pTable.put("OperatingState", "1");  // removed => resource unavailable //$NON-NLS-1$ //$NON-NLS-2$
				else if (pvState.equalsIgnoreCase("varied off")) //$NON-NLS-1$
					pTable.put("OperatingState", "5");  // varied off => resource off line //$NON-NLS-1$ //$NON-NLS-2$
				else
					pTable.put("OperatingState", "0"); // unknown  //$NON-NLS-1$ //$NON-NLS-2$
				
				// Same arithmetic as for physical volumes: 2048 MiB becomes 4,194,304 blocks of
				// 512 bytes.
				long consBytes = pv.getPvSize()*1024L*1024L;
				long consBlks = consBytes / 512;
				pTable.put("ConsumableBlocks", Long.toString(consBlks)); //$NON-NLS-1$
				pTable.put("BlockSize", "512"); //$NON-NLS-1$ //$NON-NLS-2$
				pTable.put("NumberOfBlocks", Long.toString(consBlks)); //$NON-NLS-1$
				pTable.put("PackageRedundancy", "0"); //$NON-NLS-1$ //$NON-NLS-2$
				pTable.put("PhysicalLocation", pv.getPloc()); //$NON-NLS-1$
				// The mapped LUN id, as updated by buildRemoteLparsForDev above, is written only
				// when it is non-empty.
				String lunID = pv.getMappedLunID();
				if (lunID.length() > 0)
					pTable.put("LUNIdentifier", lunID);	//$NON-NLS-1$
				
				// Same mapping as in convertPhysicalVolumesForPV: 1 to 4 for the four known
				// policies, case-insensitive, and 0 for null, empty or unknown.
				String reservePolicy = pv.getReservePolicy();		
				if (reservePolicy != null && reservePolicy.length() != 0) {
					if(reservePolicy.equalsIgnoreCase("no_reserve")) {
						pTable.put("ReservePolicy", "1"); // no_reserve //$NON-NLS-1$ //$NON-NLS-2$					
					}  else if (reservePolicy.equalsIgnoreCase("single_path")) {
						pTable.put("ReservePolicy", "2"); // single_path //$NON-NLS-1$ //$NON-NLS-2$								
					} else if (reservePolicy.equalsIgnoreCase("PR_exclusive")) {
						pTable.put("ReservePolicy", "3"); // PR_exclusive //$NON-NLS-1$ //$NON-NLS-2$											
					} else if (reservePolicy.equalsIgnoreCase("PR_shared")) {
						pTable.put("ReservePolicy", "4"); // PR_shared //$NON-NLS-1$ //$NON-NLS-2$													
					} else {
						logger.finest("Reserve Policy of "+reservePolicy+"is not supported for "+pv.getPvName()); //$NON-NLS-1$ //$NON-NLS-2$
						pTable.put("ReservePolicy", "0"); // unknown //$NON-NLS-1$ //$NON-NLS-2$							
					}
				} else {
					logger.finest("Reserve Policy is not set for "+pv.getPvName()); //$NON-NLS-1$
					pTable.put("ReservePolicy", "0"); // unknown //$NON-NLS-1$ //$NON-NLS-2$						
				}
				
				instArray.addAll(getNamedInstanceArray(uimClass, pTable));
			}
		}
		logger.exiting(CLASSNAME, "convertStorageVolumesForPV");
		return instArray;
	}

	
	
	/************************************************ Storage Pool ***********************************/
	public static ArrayList<UIMNamedInstance> convertStoragePoolForLV(VIOSCLIData cliInfo, UIMClass uimClass, UIMContext context) {
		logger.entering(CLASSNAME, "convertStoragePoolForLV", context);
		ArrayList<UIMNamedInstance> instArray = new ArrayList<UIMNamedInstance>();
		ArrayList<?> lparList = cliInfo.getActiveVIOSIDs();
		Iterator<?> lparLi = lparList.iterator();
		
		while(lparLi.hasNext()) {
			String lparID = (String)lparLi.next();
			VGViewBean[] vgs = cliInfo.getVGs(lparID);
			
			for (int i=0; i<vgs.length; i++) {
				VGViewBean vg = vgs[i];
				Hashtable<String, String> pTable = new Hashtable<String, String>();
			
				// Name is the fixed prefix, the VG name, '*' and the virtual system identifier,
				// while DisplayName keeps the bare VG name.
				pTable.put("Name", "IBM:"+vg.getName()+"*"+cliInfo.getVirtualSystemIdentifier(lparID)); //$NON-NLS-1$ //$NON-NLS-2$
				pTable.put("DisplayName", vg.getName()); //$NON-NLS-1$
				// Example: LPARID=1,NAME=vg1. isRelatedToStoragePool matches devices whose
				// STORAGEPOOL equals this NAME within the same LPAR.
				String srcTok = "LPARID="+lparID+","+ //$NON-NLS-1$ //$NON-NLS-2$
						"NAME="+vg.getName(); //$NON-NLS-1$
				pTable.put("SourceTokens", srcTok); //$NON-NLS-1$
				pTable.put("ObjectType", "Storage Pool"); //$NON-NLS-1$ //$NON-NLS-2$
				// With units of 2^20 bytes, Limit holds the VG's total size, Capacity its free
				// size and MinimumAllocation one physical partition. Example: total 10240 and free
				// 4096 mean a 10 GiB pool with 4 GiB free.
				pTable.put("AllocationUnits", "byte * 2^20"); //$NON-NLS-1$ //$NON-NLS-2$
				pTable.put("Limit", Long.toString(vg.getTotalSize())); //$NON-NLS-1$
				pTable.put("Capacity", Long.toString(vg.getFreeSize())); //$NON-NLS-1$
				pTable.put("MinimumAllocation", Long.toString(vg.getPPSize())); //$NON-NLS-1$
				pTable.put("Primordial", "false"); //$NON-NLS-1$ //$NON-NLS-2$
				pTable.put("PoolType", "0"); //$NON-NLS-1$ //$NON-NLS-2$
				pTable.put("CollectionID", vg.getName()); //$NON-NLS-1$
				pTable.put("ResourceType", "19"); //$NON-NLS-1$ //$NON-NLS-2$
				
				instArray.addAll(getNamedInstanceArray(uimClass, pTable));
			}
		}
			
		logger.exiting(CLASSNAME, "convertStoragePoolForLV");
		return instArray;
	}

    /**
     * Builds primordial StoragePool instances from PVs that form a pool of their own, using the PV
     * size as both Limit and Capacity.
     */
    public static ArrayList<UIMNamedInstance> convertStoragePoolForPV
    (VIOSCLIData cliInfo, UIMClass uimClass, UIMContext context)
    {
	logger.entering(CLASSNAME, "convertStoragePoolForPV", context);
        ArrayList<UIMNamedInstance> instArray =
	    new ArrayList<UIMNamedInstance>();
        ArrayList<?> lparList = cliInfo.getActiveVIOSIDs();
        Iterator<?> lparLi = lparList.iterator();
        while (lparLi.hasNext()) {
            String lparID = (String) lparLi.next();
            List<PVViewBean> pvs = cliInfo.getPVs(lparID);
            Iterator<?> pvIt  = pvs.iterator();
            while (pvIt.hasNext()) {
            	PVViewBean aTable = (PVViewBean) pvIt.next();
                // Same filter as convertStorageVolumesForPV, so every pool built here has a
                // matching storage volume built there.
                if (!aTable.getPvName().equalsIgnoreCase(aTable.getVgName()))
                    continue;
                Hashtable<String, String> pTable = new Hashtable<String, String>();
                pTable.put("Name", "IBM:" +
                    aTable.getPvName() + "*"  +
		    cliInfo.getVirtualSystemIdentifier(lparID));
                pTable.put("DisplayName", aTable.getPvName());
                // Example: LPARID=1,NAME=disk5. This matches the STORAGEPOOL=disk5 written for the
                // same PV's storage volume.
                String srcTok = "LPARID=" +
                    lparID + "," +
                    "NAME=" +aTable.getPvName();
                pTable.put("SourceTokens", srcTok);
                pTable.put("DeviceID", aTable.getPvName());
                pTable.put("ObjectType", "Storage Pool");
                pTable.put("AllocationUnits", "byte * 2^20");
                pTable.put("Limit",
		    Long.toString(aTable.getPvSize()));
                pTable.put("Capacity",
		    Long.toString(aTable.getPvSize()));
                // Primordial "true" separates these single-PV pools from the volume-group pools,
                // which are written with "false".
                pTable.put("Primordial", "true");
                pTable.put("PoolType", "0");
                pTable.put("CollectionID", aTable.getPvName());
                pTable.put("ResourceType", "19");
		instArray.addAll(getNamedInstanceArray(uimClass, pTable));
            }
        }
	logger.exiting(CLASSNAME, "convertStoragePoolForPV");
        return instArray;
    }

    /**
     * Builds SPI Port instances from three sources in turn: host adapters in the SCSI maps of
     * active partitions, NPIV FC controllers, and client adapters among the SPI logical volumes.
     * The list is returned as an enumerator.
     */
    public static UIMNamedInstanceEnumerator convertSPIPort
	(CLIData cliInfo, VIOSCLIData viosCliInfo, UIMClass uimClass,
	    UIMContext context)
    {
	logger.entering(CLASSNAME, "convertSPIPort", context);
        ArrayList<UIMNamedInstance> instArray =
	   new ArrayList<UIMNamedInstance>();
        ArrayList<?> viosLparList = viosCliInfo.getActiveVIOSIDs();
	// A null active-partition list skips only the host adapters. The NPIV and logical-volume parts
	// still run.
	if (viosLparList != null) {
            Iterator<?> lparLi = viosLparList.iterator();
            while (lparLi.hasNext()) {
                String lparID = (String) lparLi.next();
                Hashtable<String, ArrayList<MapBean>> vhostHash =
		     Utilities.consolidateHostBeans(viosCliInfo, lparID, true);
                // Hashtable key order is unspecified, so the order of instances across hosts can
                // differ between runs even for identical data.
                Enumeration<String> e = vhostHash.keys();
                while (e.hasMoreElements()) {
                     ArrayList<MapBean> vhostBeans =
			 vhostHash.get(e.nextElement());
                     // The first bean stands for its host adapter. Name, slot and DRC location all
                     // come from it, and the other beans of the same host add nothing here.
                     if (vhostBeans.size() > 0) {
                         MapBean bean = vhostBeans.get(0);
                         Hashtable<String, String> pTable =
			     new Hashtable<String, String>();
			 String hostName = bean.getHostName();
                         pTable.put("Name", hostName);
                         pTable.put("DisplayName", hostName);
			 // Example: LPARID=1,NAME=host0,SLOT=12. isSlotMatch pairs this with any token
			 // carrying the same LPARID and SLOT.
			 String srcTok = "LPARID=" +
                             lparID + "," +
                             "NAME=" +
			     hostName + "," +
                             "SLOT=" + bean.getServerSlot();
                         pTable.put("DeviceID", "IBM:" +
			     bean.getHostName() + "*" +
			      viosCliInfo.getVirtualSystemIdentifier(lparID));
                         pTable.put("ObjectType", "SPI Port");
                         pTable.put("PortType", "2");
                         pTable.put("PhysicalLocation",
			     bean.getDrcName());
                         pTable.put("SourceTokens", srcTok);
			 instArray.addAll(getNamedInstanceArray(uimClass, pTable));
                     }
                }
            }
        }
        // Each element is a Hashtable of CLI columns. "FC port controller", "lpar_id" and
        // "slot_num" are read, and because Hashtable rejects null values, a missing "FC port
        // controller" makes the put throw NullPointerException.
        ArrayList<?> npivController = cliInfo.getNPIVControllers();
        Iterator<?> npivIt  = npivController.iterator();
        while (npivIt.hasNext()) {
            Hashtable<?, ?> aTable = (Hashtable<?, ?>) npivIt.next();
            Hashtable<String, String> pTable = new Hashtable<String, String>();
            pTable.put("Name", (String)
		aTable.get("FC port controller"));
            pTable.put("DisplayName", (String)
		aTable.get("FC port controller"));
            pTable.put("DeviceID", "IBM:" +
                (String) aTable.get("FC port controller") + "*" +
		viosCliInfo.getVirtualSystemIdentifier
		      ((String)aTable.get("lpar_id")));
            pTable.put("ObjectType", "SPI Port");
            pTable.put("PortType", "2");

	    String srcTok = "LPARID=" +
                (String) aTable.get("lpar_id") + "," +
                "NAME=" +
		(String) aTable.get("FC port controller") + "," +
                "SLOT=" + (String) aTable.get("slot_num");
            pTable.put("SourceTokens", srcTok);
	    instArray.addAll(getNamedInstanceArray(uimClass, pTable));
        }

	// Only entries whose topology is non-null, non-empty and not "unavailable" and whose
	// adapter_type is "client" are kept. adapter_type is read with equalsIgnoreCase, so it must be
	// present whenever the topology passes.
	ArrayList<?> aLogicalVols = cliInfo.getSPILogicalVolumes();
        Iterator<?> logicalVolIt  = aLogicalVols.iterator();
        while (logicalVolIt.hasNext()) {
            Hashtable<?, ?> aTable = (Hashtable<?, ?>) logicalVolIt.next();
            Hashtable<String, String> pTable = new Hashtable<String, String>();

	    String topology = (String) aTable.get("topology");
            String adapter = (String) aTable.get("adapter_type");
	    String lparID = (String) aTable.get("lpar_id");
            if (topology != null &&
		!topology.equalsIgnoreCase("") &&
		!topology.equalsIgnoreCase("unavailable") &&
		adapter.equalsIgnoreCase("client"))
            {
                // The controller is the field at position 3 of the '/'-separated topology, as
                // numbered by CLIData.getToken.
                String controller =
		    CLIData.getToken(topology, 3, "/");
                pTable.clear();
                pTable.put("Name", controller);
                pTable.put("DisplayName", controller);
                pTable.put("DeviceID", "IBM:" +
                    controller + "*" +
		    viosCliInfo.getVirtualSystemIdentifier
			(((String) aTable.get("lpar_id"))));
                pTable.put("ObjectType", "SPI Port");
                pTable.put("PortType", "2");

		String srcTok = "LPARID=" +
                    (String) aTable.get("lpar_id") + "," +
                    "NAME=" +
                    controller + "," +
                    "SLOT=" + (String) aTable.get("slot_num");
                pTable.put("SourceTokens", srcTok);
		instArray.addAll(getNamedInstanceArray(uimClass, pTable));
            }
        }

	logger.exiting(CLASSNAME, "convertSPIPort");
	return new NamedInstanceEnumerator(instArray.toArray
	    (new UIMNamedInstance[instArray.size()]));
    }

    /**
     * Builds FC Port instances for the physical FC ports of each active partition, then for every
     * NPIV client adapter, whether or not its LPAR is running.
     */
    public static UIMNamedInstanceEnumerator convertFCPort
	(CLIData cliInfo, VIOSCLIData viosCliInfo, FCCLIData fcCliInfo,
	    UIMClass uimClass, UIMContext context)
    {
	logger.entering(CLASSNAME, "convertFCPort", context);
        ArrayList<UIMNamedInstance> instArray =
	    new ArrayList<UIMNamedInstance>();

        ArrayList<?> viosLparList = viosCliInfo.getActiveVIOSIDs();
        if(viosLparList != null ) {
            Iterator<?> lparLi = viosLparList.iterator();
            while (lparLi.hasNext()) {
                String lparID = (String) lparLi.next();
                ArrayList<?> aParent = fcCliInfo.getFCparents(lparID);
                Iterator<?> parentIt  = aParent.iterator();
                while (parentIt.hasNext()) {
                    String parent = (String) parentIt.next();
                    // A port with no network address, null or empty, is skipped, so only addressed
                    // ports become instances.
                    String netAddr =
			fcCliInfo.getNetworkAddress(parent, lparID);
                    if (netAddr != null && netAddr.length() > 0) {
                        Hashtable<String, String> pTable =
			    new Hashtable<String, String>();
                        pTable.put("Name", parent);
                        pTable.put("DisplayName", parent);
                        pTable.put("DeviceID", netAddr);
                        pTable.put("ObjectType", "FC Port");
                        pTable.put("PermanentAddress", netAddr);
			// Example: LPARID=1,PORTCONTROL=fc0. There is no NAME key, so isPortController reaches
			// the controller only through PORTCONTROL.
			String srcTok = "LPARID=" +
                            lparID + "," +
                            "PORTCONTROL=" +
			    fcCliInfo.getFCControllers(lparID, parent);
                        pTable.put("SourceTokens", srcTok);
			instArray.addAll(getNamedInstanceArray(uimClass, pTable));
                    }
                }
            }
        }
        ArrayList<?> npivClients = cliInfo.getNPIVclients();
        Iterator<?> npivClientIt  = npivClients.iterator();
        while (npivClientIt.hasNext())
        {
    	    Hashtable<?,?> aTable = (Hashtable<?, ?>) npivClientIt.next();
	    String lpar_id = (String) aTable.get("lpar_id");
	    String slot = (String) aTable.get("slot_num");
            Hashtable<String, String> pTable =
		new Hashtable<String, String>();
            pTable.put("DeviceID", "IBM:" +
                    slot + "*" +
		    viosCliInfo.getVirtualSystemIdentifier(lpar_id));
            pTable.put("ObjectType", "FC Port");
            pTable.put("PortType", "2");
	    pTable.put("PortNumber", "1");
            String [] vFCadapters = null;
            // Integer.parseInt throws NumberFormatException for a non-numeric lpar_id. A running
            // LPAR supplies its live adapter string, split on commas; an inactive one supplies its
            // profile string, whose field at position 6 holds the comma-separated addresses.
            if (cliInfo.isRunning(Integer.parseInt(lpar_id))) {
	        String adapters = 
		    cliInfo.getVirtualFCAdapters(lpar_id,slot);
		if ((adapters != null) && !adapters.equals(""))
	            vFCadapters = adapters.split(","); 
	    } else {
	        String adapters =
		    cliInfo.getProfVirtualFCAdapters(Integer.parseInt(lpar_id),slot);
		if ((adapters != null) && !adapters.equals(""))
		{
	            String address = CLIData.getToken(adapters, 6, "/");
	            if ((address != null) && !address.equals("")) {	
	                vFCadapters = address.split(","); 
		    }
	        }
	    }
            // Exactly two addresses are needed: the first becomes PermanentAddress and the second
            // NetworkAddresses. Locale.US keeps the upper-casing independent of the JVM's default
            // locale. Any other count leaves both properties unset.
            if ((vFCadapters != null) && (vFCadapters.length == 2)) {
                pTable.put("PermanentAddress",
		    vFCadapters[0].toUpperCase(Locale.US));
                pTable.put("NetworkAddresses",
		    vFCadapters[1].toUpperCase(Locale.US));
            }
	    // Without two addresses the name falls back to "". Hashtable rejects null values, so this
	    // default keeps the Name and DisplayName puts from throwing.
	    String vfcName = 
	        pTable.get("PermanentAddress");
	    if (vfcName == null)
		vfcName = "";
            pTable.put("Name", vfcName);
            pTable.put("DisplayName", vfcName);
	    // Example: LPARID=5,NAME=C05076000AAA0010,SLOT=3,PORTCONTROL=C05076000AAA0010. The port
	    // names itself as its own controller.
	    String srcTok = "LPARID=" +
                (String) aTable.get("lpar_id") + "," +
                "NAME=" +
                vfcName + "," +
                "SLOT=" + (String) aTable.get("slot_num") + "," +
		"PORTCONTROL=" + vfcName;
            pTable.put("SourceTokens", srcTok);
	    instArray.addAll(getNamedInstanceArray(uimClass, pTable));
        }

	logger.exiting(CLASSNAME, "convertFCPort");
	return new NamedInstanceEnumerator(instArray.toArray
	    (new UIMNamedInstance[instArray.size()]));
    }

    /**
     * Returns the field at position 3 of the entry's '/'-separated topology. It returns "" when
     * the topology is null, empty or "unavailable", so callers can test only the length.
     */
    private static String getVFC(Hashtable<?, ?> table) {
        String top = (String) table.get("topology");
        String vfcStr = "";
        if ( (top != null) &&
	     !top.equalsIgnoreCase("unavailable") &&
	     (top.length() > 0))
        {
            vfcStr = CLIData.getToken(top, 3, "/");
        }
        return vfcStr;
    }

    /**
     * Builds Port Controller instances from four sources: FC controllers of active partitions, HEA
     * controllers, NPIV server controllers and NPIV client topologies. FC controllers are written
     * with CONTROLLERTYPE "4" and HEA controllers with "10".
     */
    public static UIMNamedInstanceEnumerator convertPortController
       (CLIData cliInfo, VIOSCLIData viosCliInfo, FCCLIData fcCliInfo,
	   UIMClass uimClass, UIMContext context)
    {
	logger.entering(CLASSNAME, "convertPortController", context);
        ArrayList<UIMNamedInstance> instArray =
	    new ArrayList<UIMNamedInstance>();

        ArrayList<?> viosLparList = viosCliInfo.getActiveVIOSIDs();
        if (viosLparList != null) {
            Iterator<?> lparLi = viosLparList.iterator();
            while (lparLi.hasNext()) {
                String lparID = (String) lparLi.next();
                ArrayList<?> aController = fcCliInfo.getControllers(lparID);
                Iterator<?> controllerIt  = aController.iterator();
                while (controllerIt.hasNext()) {
                    String controller = (String) controllerIt.next();
                    Hashtable<String, String> pTable =
			new Hashtable<String, String>();
                    pTable.put("Name", controller);
                    pTable.put("DisplayName", controller);
                    pTable.put("DeviceID", controller);
                    pTable.put("ObjectType", "Port Controller");
		    pTable.put("CONTROLLERTYPE", "4");
		    String srcTok = "LPARID=" +
                        lparID + "," +
                        "NAME=" + controller;
                    // Example: LPARID=1,NAME=fc0. isPortController finds this controller when a
                    // device's PORTCONTROL list in LPAR 1 contains fc0.
                    pTable.put("SourceTokens", srcTok);
		    instArray.addAll
		          (getNamedInstanceArray(uimClass, pTable));
                }
            }
        }

	ArrayList<?> aController = cliInfo.getHEAControllers();
        Iterator<?> heaIt  = aController.iterator();
        while (heaIt.hasNext()) {
	    String controller = (String) heaIt.next();
            Hashtable<String, String> pTable =
		new Hashtable<String, String>();
	    pTable.put("Name", controller);
	    pTable.put("DisplayName", controller);
            pTable.put("DeviceID", controller);
	    pTable.put("ObjectType", "Port Controller");
	    pTable.put("CONTROLLERTYPE", "10");
	    // HEA controller tokens carry only NAME, without LPARID. isHeaPortController does not
	    // compare LPARs, so a port on any partition can match them.
	    String srcTok = "NAME=" + controller;
	    pTable.put("SourceTokens", srcTok);
	    instArray.addAll(getNamedInstanceArray(uimClass, pTable));
	}       

        ArrayList<?> npivController = cliInfo.getNPIVControllers();
        Iterator<?> npivIt  = npivController.iterator();
        while (npivIt.hasNext()) {
            Hashtable<?, ?> aTable = (Hashtable<?, ?>) npivIt.next();
            Hashtable<String, String> pTable = new Hashtable<String, String>();
            pTable.put("Name", (String)
		aTable.get("FC port controller"));
            pTable.put("DisplayName", (String)
		aTable.get("FC port controller"));
            pTable.put("DeviceID", (String)
		aTable.get("FC port controller"));
            pTable.put("ObjectType", "Port Controller");
            pTable.put("CONTROLLERTYPE", "4");
	    // Example: LPARID=1,NAME=vfchost0,SLOT=20. The SLOT key lets isSlotMatch tie this
	    // controller to other tokens for the same adapter.
	    String srcTok = "LPARID=" +
                (String) aTable.get("lpar_id") + "," +
                "NAME=" +
                (String) aTable.get("FC port controller") + "," +
                "SLOT=" + (String) aTable.get("slot_num");
            pTable.put("SourceTokens", srcTok);
	    instArray.addAll(getNamedInstanceArray(uimClass, pTable));
        }

        ArrayList<?> npivClients = cliInfo.getNPIVclients();
        Iterator<?> npivClientIt  = npivClients.iterator();
        while (npivClientIt.hasNext())
        {   Hashtable<?,?> aTable = (Hashtable<?, ?>) npivClientIt.next();
            // getVFC already returns "" for a missing or "unavailable" topology, so the test below
            // keeps only entries that name a real controller.
            String vfcName = Utilities.getVFC(aTable);
	    String lpar_id = (String) aTable.get("lpar_id");
            if (vfcName != null &&
	    	vfcName.length() > 0 &&
	        !vfcName.equals("unavailable"))
            {
                Hashtable<String, String> pTable =
		    new Hashtable<String, String>();
                pTable.put("Name", vfcName);
                pTable.put("DisplayName", vfcName);
                pTable.put("DeviceID", vfcName);
                pTable.put("ObjectType", "Port Controller");
                pTable.put("CONTROLLERTYPE", "4");
                String srcTok = "LPARID=" +
                    (String) aTable.get("lpar_id") + "," +
                    "NAME=" +
                    vfcName + "," +
                    "SLOT=" + (String) aTable.get("slot_num");
                pTable.put("SourceTokens", srcTok);
                instArray.addAll(getNamedInstanceArray(uimClass, pTable));
            }
        }

	logger.exiting(CLASSNAME, "convertPortController");
	return new NamedInstanceEnumerator(instArray.toArray
	    (new UIMNamedInstance[instArray.size()]));
    }

    /**
     * Builds LogicalVolume instances for the volumes named in the topology of each SPI client
     * adapter. Each instance records which server-side devices back the volume.
     */
    public static UIMNamedInstanceEnumerator convertLogicalVolume
       (CLIData cliInfo, VIOSCLIData viosCliInfo, FCCLIData fcCliInfo,
	   UIMClass uimClass, UIMContext context)
    {
	logger.entering(CLASSNAME, "convertLogicalVolume", context);
        ArrayList<UIMNamedInstance> instArray =
	    new ArrayList<UIMNamedInstance>();
        ArrayList<?> aLogicalVols = cliInfo.getLogicalVolumes();
        Iterator<?> lvIt  = aLogicalVols.iterator();
        while (lvIt.hasNext()) {
            Hashtable<?, ?> lVol = (Hashtable<?, ?>) lvIt.next();
            Hashtable<String, String> pTable = new Hashtable<String, String>();

	    String topology = (String) lVol.get("topology");
            String adapter = (String) lVol.get("adapter_type");
	    String lparID = (String) lVol.get("lpar_id");
            if (topology != null &&
		 !topology.equalsIgnoreCase("") &&
		 !topology.equalsIgnoreCase("unavailable") &&
		 adapter.equalsIgnoreCase("client"))
            {
                // Position 1 of the topology holds the volume names, so one adapter can yield
                // several LogicalVolume instances that share the same controller.
                ArrayList<?> volnames =
		    (ArrayList<?>) CLIData.getTokenArray(topology, 1, "/");
                String controller =
		    CLIData.getToken(topology, 3, "/");
                Iterator<?> volIt = volnames.iterator();
                while (volIt.hasNext()) {
		    String volName = (String) volIt.next();
		    if ((volName != null) &&
			(volName.length() > 0) &&
			!volName.equals("unavailable"))
		    {
		        // Example result: /4:vg1:disk2/4::disk3. Each entry is remote LPAR, pool and
		        // device separated by ':'. isBasedOn parses this REMOTELPARSDEVICE value.
		        String deviceList =
	    		    Utilities.createLogicalVolumeRemoteDeviceList
	    			(volName, lparID, cliInfo);
		        // The table is reused for every volume of one adapter. Each pass overwrites the
		        // same five keys before building, so nothing stale carries over.
		        pTable.put("Name", volName);
		        pTable.put("DisplayName", volName);
		        pTable.put("DeviceID", volName);
		        pTable.put("ObjectType", "Logical Volume");
		        String srcTok = "LPARID=" +
                            lparID + "," +
                            "NAME=" +
			    volName + "," + 
			    "PORTCONTROL=" +
			    controller + "," +
			    "REMOTELPARSDEVICE=" +
			    deviceList;
		        pTable.put("SourceTokens", srcTok);
		        instArray.addAll(getNamedInstanceArray(uimClass, pTable));
	    	    }
                }
            }
        }

	logger.exiting(CLASSNAME, "convertLogicalVolume");
	return new NamedInstanceEnumerator(instArray.toArray
	    (new UIMNamedInstance[instArray.size()]));
    }

    /**
     * Scans every VSCSI slot for client adapters in lparID that name volName in their topology,
     * and appends "/remoteLpar:pool:device" for each hit. It returns "" when nothing matches.
     */
    private static String createLogicalVolumeRemoteDeviceList
       (String volName, String lparID, CLIData cliInfo)
    {
        String dList = "";
        List<?> aList = cliInfo.getVscsiSlots();
        Iterator<?> vscsiIt = aList.iterator();
        while (vscsiIt.hasNext()) {
            Hashtable<?, ?> aTable = (Hashtable<?, ?>) vscsiIt.next();
            String adapterType = (String) aTable.get("adapter_type");
	    String client_lparId = (String) aTable.get("lpar_id");
	    String remote_lparId = (String) aTable.get("remote_lpar_id");

	    String topology = (String) aTable.get("topology");
            // The slot must be a client adapter in the given LPAR with a known remote LPAR and a
            // usable topology. Server adapters and other partitions are ignored.
            if (topology != null &&
		!topology.equalsIgnoreCase("unavailable") &&
		remote_lparId != null && 
		("client".equalsIgnoreCase(adapterType)) &&
		lparID != null &&
		lparID.equalsIgnoreCase(client_lparId))
            {
                // One topology can hold several comma-separated entries. In each, position 1 is
                // the volume name, 5 the pool and 6 the backing device, as numbered by
                // CLIData.getToken.
                String [] top = topology.split(",");
                for (int i = 0; i < top.length; i++) {
                    String name = CLIData.getToken(top[i], 1, "/");
                    if ((name != null) && name.equalsIgnoreCase(volName)) {
                        String pool = CLIData.getToken(top[i], 5, "/");
                        if (pool == null)
                            pool = "";
                        String devName = CLIData.getToken(top[i], 6, "/");
                        // Entries without a device name are skipped, and a missing pool becomes
                        // "". Because every entry starts with '/', the finished list begins with
                        // '/', so splitting it on '/' yields an empty first field.
                        if (devName.length() > 0)
                            dList = dList + "/" +
                                   remote_lparId + ":" +
                                   pool + ":" +
                                   devName;
                    }
                }
            }
        }
        return dList;
    }
    
    /**
     * Builds one PhysicalPort instance per HEA physical port, recording the adapter and the
     * logical ports that run over it.
     */
    public static UIMNamedInstanceEnumerator convertPhysicalPort(CLIData cliInfo,  VIOSCLIData viosCliInfo, FCCLIData fcCliInfo, 
            UIMClass uimClass, UIMContext context){
        logger.entering(CLASSNAME, "convertPhysicalPort", context);
        
        ArrayList<UIMNamedInstance> instArray = new ArrayList<UIMNamedInstance>();
        ArrayList<?> aPhysicalPorts = cliInfo.getPhysicalPorts();
        Iterator<?> portIter = aPhysicalPorts.iterator();
        while ( portIter.hasNext() ) {
            Hashtable<?,?> physPort = (Hashtable<?,?>) portIter.next();
            
            Hashtable<String, String> pTable = new Hashtable<String,String>();
            String name = (String) physPort.get("phys_port_id");
            String loc = (String) physPort.get("phys_port_loc");
            String logports = null;
            // The logical-port column is named differently depending on cliInfo.isHMC(). Commas
            // become '/' so the list survives the comma-splitting of SourceTokens. Example:
            // "1,2,3" becomes "1/2/3".
            if( cliInfo.isHMC() ){
                logports = ((String) physPort.get("log_port_ids")).replace(',', '/');
            } else {
                logports = ((String) physPort.get("logical_port_ids")).replace(',', '/');
            }
            // Example: NAME=0,HEAPORTCONTROL=23000000,LOGPORTS=1/2. isHeaPhysicalPort matches an
            // EthernetPort whose PORTNUMBER is in LOGPORTS on the same adapter.
            String srcTok = "NAME=" + name + "," +
                    "HEAPORTCONTROL=" + physPort.get("adapter_id") + "," +
                    "LOGPORTS=" + logports;
            pTable.put("Name", name);
            pTable.put("DisplayName", "Port " + name);
            pTable.put("SourceTokens", srcTok);
            pTable.put("ObjectType", "PhysicalPort");
            pTable.put("PhysicalLocation", loc);
            // Tag joins the system MTMS and the port location with '-', which keeps ports at the
            // same location on different systems distinct.
            pTable.put("Tag", cliInfo.getMTMS() + "-" + loc);
            pTable.put("PortNumber", name);
            pTable.put("AdapterType", "10");
            
            instArray.addAll(getNamedInstanceArray(uimClass, pTable));
        }
        logger.exiting(CLASSNAME, "convertPhysicalPort");
        return new NamedInstanceEnumerator(instArray.toArray(new UIMNamedInstance[instArray.size()]));
    }
    
    /**
     * Builds ParallelController instances, one per host adapter of each active partition, listing
     * its backing devices. A second pass adds entries for SPI client adapters. createInstance
     * replaces every ObjectType with the class name.
     */
    public static UIMNamedInstanceEnumerator convertParallelController(CLIData cliInfo, 
            VIOSCLIData viosCliInfo, UIMClass uimClass, UIMContext context){
        
        logger.entering(CLASSNAME, "convertParallelController", context);

        ArrayList<UIMNamedInstance> instArray = new ArrayList<UIMNamedInstance>();

        /*************************************
         *  Parallel Controller
         *************************************/
        ArrayList<?> viosLparList = viosCliInfo.getActiveVIOSIDs();
        if( viosLparList != null ){
            Iterator<?> lparLi = viosLparList.iterator();
            while ( lparLi.hasNext() ) {
                String lparID = (String) lparLi.next();
                Hashtable<String, ArrayList<MapBean>> vhostHash = consolidateHostBeans(viosCliInfo, lparID, true );
                Enumeration<String> hostKeys = vhostHash.keys();
                while( hostKeys.hasMoreElements() ){
                    Hashtable<String,String> pTable = new Hashtable<String,String>();
                    String srcTok = "";
                    // The buffer starts with the key, and each device is followed by '/'. Example:
                    // ,BACKINGDEVLIST=disk1/lv01/. isBackingDevice splits this value on '/'.
                    StringBuffer bfr = new StringBuffer(",BACKINGDEVLIST=");
                    
                    ArrayList<MapBean> vhostBeans = vhostHash.get( hostKeys.nextElement() );
                    
                    /*
                     * A server connection was not found for this client.  Better
                     * to just skip it.
                     */
                    if( vhostBeans.size() > 0 ){
                        MapBean bean = vhostBeans.get(0);
                        
                        String hostName = bean.getHostName();
                        pTable.put("Name", hostName);
                        pTable.put("DisplayName", hostName);
                        srcTok = "LPARID=" + lparID + "," + "NAME=" + hostName + "," +
                                "SLOT=" + bean.getServerSlot();
    
                        BackingDeviceProperty backingDeviceProperty = new BackingDeviceProperty();
                        for( int i = 0; i < vhostBeans.size(); i++ ){
                            MapBean vbean = vhostBeans.get(i);
                            // trim runs before the null test, so getDeviceName must not return
                            // null. Names containing '/' are left out because '/' separates
                            // entries in the list.
                            String deviceName = vbean.getDeviceName().trim();
                            if (deviceName != null && deviceName.length() > 0 && !deviceName.contains("/")) {
                                bfr.append(deviceName);
                                bfr.append("/");

                                // Only names that parse as an LU are added to the backing-device
                                // property. Other devices still appear in BACKINGDEVLIST, just not
                                // in this property.
                                NGResourceUtils.ParsedDeviceName parsedDeviceName = NGResourceUtils.getParsedDeviceNameForLU(deviceName);
                                if (parsedDeviceName != null) {
                                    String deviceId = parsedDeviceName.deviceId;
                                    String displayName = parsedDeviceName.displayName;
                                    String lunId = vbean.getLunID().trim();

                                    List<String> remoteLparIds = new ArrayList<String>();
                                    // The remote LPAR ids arrive as Longs and are stored as
                                    // decimal strings, for example 5L becomes "5".
                                    Vector<Long> ids = vbean.getRemoteLparIds();
                                    for (Long id: ids) {
                                        remoteLparIds.add(String.valueOf(id));
                                    }
                                    backingDeviceProperty.addDevice(deviceId, displayName, lunId, remoteLparIds);
                                }
                            }
                        }
                        pTable.put("DeviceID", "IBM:" + bean.getHostName() + "*" +
                                viosCliInfo.getVirtualSystemIdentifier(lparID));
                        pTable.put("ObjectType", "ParallelController");
                        pTable.put("ProtocolSupported", "8");
                        pTable.put("DMASupport", "false");
                        pTable.put("PhysicalLocation", bean.getDrcName());
                        pTable.put("SourceTokens", srcTok + bfr.toString());
                        
                        // An empty property value becomes the removal sentinel, so createInstance
                        // clears any backing-device value an earlier discovery left, instead of
                        // setting an empty string.
                        String backingDeviceValue = backingDeviceProperty.getPropertyValue();
                        if (backingDeviceValue.length() > 0) {
                           pTable.put(BackingDeviceProperty.getPropertyName(), backingDeviceValue);

                        } else {
                           pTable.put(BackingDeviceProperty.getPropertyName(),
                                   "com.ibm.vmcontrol.rf.power.hmcivm.discovery.REMOVEPROPERTY");
                        }
                        
                        instArray.addAll(getNamedInstanceArray(uimClass, pTable));
                   }
                }
            }
        }

        /*************************************
         *  FC Port Controller
         *************************************/
        ArrayList<?> aLogicalVols = cliInfo.getLogicalVolumes();
        // Second pass. Each usable SPI client adapter becomes an instance named after the
        // controller at topology position 3, with tokens LPARID, NAME and SLOT.
        Iterator<?>  logVolIter = aLogicalVols.iterator();
        while(logVolIter.hasNext()) {
            Hashtable<?,?> aTable = (Hashtable<?,?>)logVolIter.next();
            Hashtable<String,String> pTable = new Hashtable<String,String>();
            
            String topology     = (String)aTable.get("topology");
            String adapter      = (String)aTable.get("adapter_type");
            String lparID       = (String)aTable.get("lpar_id");
            if (topology != null && !topology.equalsIgnoreCase("") && !topology.equalsIgnoreCase("unavailable") && adapter.equalsIgnoreCase("client")) {
                String controller = CLIData.getToken(topology, 3, "/");
                
                pTable.clear();
                pTable.put("Name", controller);
                pTable.put("DisplayName", controller);
                pTable.put("DeviceID", controller);
                pTable.put("ObjectType", "Port Controller");
                pTable.put("ProtocolSupported", "8");
                pTable.put("DMASupport", "false");
                pTable.put("SourceTokens", "LPARID=" + lparID + "," +
                        "NAME=" + controller + "," +
                        "SLOT=" + (String)aTable.get("slot_num"));
                
                instArray.addAll(getNamedInstanceArray(uimClass, pTable));
            }
        }

        logger.exiting(CLASSNAME, "convertParallelController");
        return new NamedInstanceEnumerator(instArray.toArray(new UIMNamedInstance[instArray.size()]));
    }

    /**
     * Builds the SCSI Protocol Endpoint instances, caching the result in the
     * context so later calls reuse it.
     */
    public static UIMNamedInstanceEnumerator convertScsiProtocolEndpoint(CLIData cliInfo, 
            VIOSCLIData viosCliInfo, UIMClass uimClass, UIMContext context)  {
        logger.entering(CLASSNAME, "convertScsiProtocolEndpoint", context);
        
        
        // The list is cached under this context key. Repeated calls in the same context return the
        // same list without rebuilding, and isReliesOn reads the same cache.
        ArrayList<UIMNamedInstance> instArray = 
                (ArrayList<UIMNamedInstance>)context.getValue("cliPowerSCSI Protocol Endpoint");
        if( instArray == null ){
            instArray = new ArrayList<UIMNamedInstance>();
            
            /*************************************
             *  VIOS SCSI 
             *************************************/
            ArrayList<?> viosLparList = viosCliInfo.getActiveVIOSIDs();
            if( viosLparList != null ){
                Iterator<?> lparLi = viosLparList.iterator();
                while ( lparLi.hasNext() ) {
                    String lparID = (String) lparLi.next();
                    
                    // Server-side entries: every host adapter of an active partition yields one
                    // endpoint per remote client LPAR listed on its first map bean.
                    Hashtable<String, ArrayList<MapBean>> vhostHash = consolidateHostBeans(viosCliInfo, lparID, true );
                    
                    Enumeration<String> hostKeys = vhostHash.keys();
                    while( hostKeys.hasMoreElements() ){
                        ArrayList<MapBean> vhostBeans = vhostHash.get( hostKeys.nextElement() );
                        if( vhostBeans.size() > 0 ){
                            
                            MapBean bean = vhostBeans.get(0);

                            Hashtable<String,String> pTable = new Hashtable<String,String>();
                            pTable.put("DisplayName", bean.getHostName());
                            pTable.put("ObjectType", "SCSI Protocol Endpoint");
                            pTable.put("ConnectionType", "2");
                            pTable.put("Role", "2");
                            pTable.put("PhysicalLocation", bean.getDrcName());
                            // Base tokens, for example LPARID=1,SLOT=12,ADAPTYPE=server. The
                            // REMOTELPARS pair and a trailing comma are appended per client;
                            // StringTokenizer skips the resulting empty pair.
                            String srcTok = "LPARID=" + lparID + "," +
                                    "SLOT=" + bean.getServerSlot() + "," +
                                    "ADAPTYPE=" + "server";
                            
                            // One endpoint per remote client partition, reusing the same property table
                            Vector<?> remoteIds = bean.getRemoteLparIds();
                            // The same table is reused for every client. Name and SourceTokens are
                            // overwritten before each build. Example Name: prefix, host0, '*', the
                            // partition identifier, then clientid5serverslot12.
                            for( int j = 0; j < remoteIds.size(); j++ ){
                                String clientLparId = String.valueOf( (Long) remoteIds.get(j) );
                                pTable.put("Name", "IBM:" + bean.getHostName() + "*" +
                                    viosCliInfo.getVirtualSystemIdentifier(lparID) + "clientid" + 
                                    clientLparId + "serverslot" + bean.getServerSlot());
                                pTable.put("SourceTokens", srcTok + "," + "REMOTELPARS=" + clientLparId + ",");
                                instArray.addAll(getNamedInstanceArray(uimClass, pTable));
                            }
                        
                        }                           
                    }       
                }
                
            }
            
            /***************************************
             *  Virtual Target Controller 
             **************************************/
            ArrayList<?> lparList = cliInfo.getLparIDs();
            // Client-side entries come from every LPAR in cliInfo. A null active-partition list
            // treats every LPAR as a non-server partition.
            if(lparList != null) {
                Iterator<?> lparLi = lparList.iterator();
                while(lparLi.hasNext()){

                String lparID = (String) lparLi.next();
                if(viosLparList == null || !viosLparList.contains(lparID))
                    {
                    // For a non-server LPAR, every VSCSI slot entry is scanned for ones in this
                    // LPAR, and each one becomes an endpoint only while the LPAR is running. The
                    // cost is LPARs times slot entries.
                    int total  = cliInfo.getVscsiSlotEntries();
                    for(int index = 0; index < total; index++) {
                        String vscsiLparID = cliInfo.getVscsiLparID(index);
                        if(vscsiLparID.equals(lparID)){
                            if(cliInfo.isRunning(Integer.parseInt(lparID))){
                                Hashtable<String,String> pTable = new Hashtable<String,String>();
                                String subs[] = {cliInfo.getVscsiSlot(index)};
                                String dispName = LogUtils.pMsg("TOPOL_VIRTUAL_SCSI",
                                        subs, "Virtual Scsi: Slot " + subs[0]);
                                pTable.put("DisplayName", dispName);
                                // Name includes the virtual system identifier
                                String name = "IBM:" + cliInfo.getVscsiSlot(index) + "*" +
                                        cliInfo.getVirtualSystemIdentifier(Integer.parseInt(cliInfo.getVscsiLparID(index)));
                                pTable.put("Name", name);
                                pTable.put("ObjectType", "SCSI Protocol Endpoint");
                                pTable.put("ConnectionType", "2");
                                pTable.put("Role", "2");
                                // The tokens include the adapter type, remote LPAR and remote
                                // slot, which isVIOSClient needs to pair this client with the
                                // server endpoint it connects to.
                                pTable.put("SourceTokens", "LPARID=" + cliInfo.getVscsiLparID(index)  + "," +
                                        "SLOT=" + cliInfo.getVscsiSlot(index) + "," +
                                        "ADAPTYPE=" + cliInfo.getVscsiAdapterType(index) + "," +
                                        "REMOTELPARS=" + cliInfo.getVscsiRemoteLpar(index)  + "," +
                                        "REMOTESLOT=" + cliInfo.getVscsiRemoteSlot(index));
                                
                                instArray.addAll(getNamedInstanceArray(uimClass, pTable));
                            }    
                        }
                    }
                }
                // This test sits outside the non-server branch, so an inactive server partition
                // also contributes endpoints here, taken from its profile slot definitions.
                if(!cliInfo.isRunning(Integer.parseInt(lparID))){ 
                    ArrayList<?> lparSlots = cliInfo.getSlots(lparID);
                    Iterator<?> slotIter = lparSlots.iterator();
                    while(slotIter.hasNext()){
                        // Each slot from getSlots is cast to VirtualScsiBean, and its int slot and
                        // remote values are turned into text in the Name and tokens.
                        VirtualScsiBean ioslotBean = (VirtualScsiBean)slotIter.next();
                        Hashtable<String,String> pTable = new Hashtable<String,String>();
                        String subs[] = {Integer.toString(ioslotBean.getSlotNum())};
                        String dispName = LogUtils.pMsg("TOPOL_VIRTUAL_SCSI",
                                subs, "Virtual Scsi: Slot " + subs[0]);
                        pTable.put("DisplayName", dispName);
                        // Name includes the virtual system identifier
                        String name = "IBM:" + ioslotBean.getSlotNum() + "*" +
                                cliInfo.getVirtualSystemIdentifier(Integer.parseInt(lparID));
                        pTable.put("Name", name);
                        pTable.put("ObjectType", "SCSI Protocol Endpoint");
                        pTable.put("ConnectionType", "2");
                        pTable.put("Role", "2");
                        pTable.put("SourceTokens", "LPARID=" + lparID  + "," +
                                "SLOT=" + ioslotBean.getSlotNum() + "," +
                                "ADAPTYPE=" + ioslotBean.getAdapterType() + "," +
                                "REMOTELPARS=" + ioslotBean.getRemoteLparId()  + "," +
                                "REMOTESLOT=" + ioslotBean.getRemoteSlotNum());

                        instArray.addAll(getNamedInstanceArray(uimClass, pTable));
                    }
                    
                }
            }
          }  
            /***********************************
             *  NPIV Controller 
             ***********************************/
            // Adds a server and a client Protocol Endpoint
            ArrayList<?> npivController = cliInfo.getNPIVControllers();
            // NPIV server entries. Each controller yields one endpoint per remote client returned
            // by getNPIVRemoteLpars for its LPAR and slot.
            Iterator<?> npivIter = npivController.iterator();
            while(npivIter.hasNext()){
                Hashtable<?,?> aTable = (Hashtable<?,?>) npivIter.next();
                String npivLpar = (String) aTable.get("lpar_id");
                String npivSlot = (String)  aTable.get("slot_num");
                
                Hashtable<String,String> pTable = new Hashtable<String,String>();
                pTable.put("DisplayName", (String) aTable.get("FC port controller"));
                pTable.put("ObjectType", "SCSI Protocol Endpoint");
                pTable.put("ConnectionType", "2");
                pTable.put("Role", "2");
                
                String srcTok = "LPARID=" + npivLpar + "," +
                        "SLOT=" + npivSlot +  "," + 
                        "ADAPTYPE=" + "server";
                
                ArrayList<?> aList = cliInfo.getNPIVRemoteLpars(npivLpar,npivSlot);
                Iterator<?> remoteIter = aList.iterator();
                while(remoteIter.hasNext()){
                    Hashtable<?,?> cTable = (Hashtable<?,?>) remoteIter.next();
                    String clientLparId = (String)cTable.get("lpar_id");
                    String clientSlot  = (String) cTable.get("slot_num");
                    // The virtual system identifier comes from the client table's remote_lpar_id,
                    // and the name also carries the client LPAR and remote slot, so each client
                    // pairing gets its own instance.
                    pTable.put("Name","IBM:" + (String) aTable.get("FC port controller") + "*" +
                            viosCliInfo.getVirtualSystemIdentifier( (String) cTable.get("remote_lpar_id") ) + "clientid" +
                            clientLparId + "serverslot" + (String) cTable.get("remote_slot_num"));
                    pTable.put("SourceTokens", srcTok + "," + "REMOTELPARS=" + clientLparId + "," +
                            "REMOTESLOT=" + clientSlot);
                    instArray.addAll(getNamedInstanceArray(uimClass, pTable));
                }
            }
            
            //-------------------------------------------
            // Set up the SCSI Protocol Endpoint for the host
            //-------------------------------------------
            npivController = cliInfo.getNPIVControllers();
            // Client-side NPIV entries. The same controllers are walked again, with roles
            // reversed: LPARID is the client and REMOTELPARS and REMOTESLOT point back to the
            // server controller.
            npivIter = npivController.iterator();
            while(npivIter.hasNext()){
                Hashtable<?,?> aTable = (Hashtable<?,?>) npivIter.next();
                String srcLparId = (String) aTable.get("lpar_id");
                String srcSlotNum = (String) aTable.get("slot_num");
                
                ArrayList<?> aList = cliInfo.getNPIVRemoteLpars(srcLparId,srcSlotNum);
                Iterator<?> remoteIter = aList.iterator();
                while(remoteIter.hasNext()){
                    Hashtable<String,String> pTable = new Hashtable<String,String>();
                    
                    Hashtable<?,?> cTable = (Hashtable<?,?>) remoteIter.next();
                    String targetLparId = (String) cTable.get("lpar_id");
                    String targetSlotNum = (String)cTable.get("slot_num");
                    String targetAdapterType = (String) cTable.get("adapter_type");

                    String [] subs = { targetSlotNum };
                    String dispName = LogUtils.pMsg("TOPOL_VIRTUAL_SCSI",
                            subs, "Virtual Scsi: Slot " + subs[0]);
                    pTable.put("DisplayName", dispName);
                    
                    pTable.put("Name","IBM:" + targetSlotNum + "*" + 
                            cliInfo.getVirtualSystemIdentifier( Integer.parseInt(targetLparId) ) );
                    pTable.put("ObjectType", "SCSI Protocol Endpoint");
                    pTable.put("ConnectionType", "2");
                    pTable.put("Role", "2");
                    
                    String srcTok = "LPARID=" + targetLparId + "," +
                            "SLOT=" + targetSlotNum +  "," + 
                            "ADAPTYPE=" + targetAdapterType + "," +
                            "REMOTELPARS=" + srcLparId + "," +
                            "REMOTESLOT=" + srcSlotNum;

                    pTable.put("SourceTokens", srcTok );
                    instArray.addAll(getNamedInstanceArray(uimClass, pTable));

                }
            }
            // The cache is stored only after every section has finished, so an exception part-way
            // through leaves the context without a cached list.
            context.putKeyValue("cliPowerSCSI Protocol Endpoint", instArray);
        }
        logger.exiting(CLASSNAME, "convertScsiProtocolEndpoint");
        return new NamedInstanceEnumerator(instArray.toArray(new UIMNamedInstance[instArray.size()]));
    }
	
	/*
	 *  Services (shared ethernet adapters)
	 */
	
	@SuppressWarnings("unchecked")
    public static UIMNamedInstanceEnumerator convertServiceForSEA(VIOSCLIData cliInfo, 
    		UIMClass uimClass, UIMContext context) 
	{
		logger.entering(CLASSNAME, "convertServiceForSEA", context);
		
        // first see if someone else made instances
        ArrayList<UIMNamedInstance> instArray = (ArrayList<UIMNamedInstance>)context.getValue("cliPowerService");
        // A list cached under this key by an earlier call in the same context is returned as it
        // stands, so data changed after that call is not re-read.
        if (instArray == null) {
        	instArray = new ArrayList<UIMNamedInstance>();
        	ArrayList <?> lparList = cliInfo.getActiveVIOSIDs();
        	Iterator<?> lparLi = lparList.iterator();
        	while (lparLi.hasNext())
        	{
        		String lparID = (String)(lparLi.next());
        		// Net maps of this LPAR grouped by shared-adapter name. Each group becomes one
        		// Service instance.
        		Hashtable <String, ArrayList<MapBean>> seaHash = consolidateSEABeans(cliInfo, lparID);
        		Enumeration<String> e = seaHash.keys();
        		while (e.hasMoreElements())
                {
                  ArrayList<MapBean> seaBeans = seaHash.get(e.nextElement());
                  if (seaBeans.size() > 0)
                  {
                	Hashtable<String, String> pTable1 = new Hashtable<String, String>();
      				
      				// all of the instances should be the same, just grab the first
      				MapBean bean = seaBeans.get(0);
                    
                    String name = bean.getVirtualDeviceName();
      				pTable1.put("Name", name);
      				pTable1.put("DisplayName", name);
      				
      				// key is "IBM:" + device name + "*" + virtual system identifier
      				String serviceName_nam = "IBM:" + name + "*" + cliInfo.getVirtualSystemIdentifier(lparID); 
      				pTable1.put("ServiceName", serviceName_nam);
      				pTable1.put("ServiceType", "Ethernet Bridge");
      				// Base tokens, for example LPARID=1,NAME=sea5. isRelatedToSEA compares this
      				// NAME against an endpoint's SEA list.
      				String srcTok = "LPARID=" + lparID + "," + "NAME=" + name;
      				pTable1.put("ObjectType", "Service");

      				 
      				// The list opens with '/' and each entry ends with '/', so searching for
      				// "/sw:id/" matches whole entries only. Example: PVID 1 and extra VLANs 100
      				// and 200 on sw1 give ,VLAN=/sw1:1/sw1:100/sw1:200/, and VLAN 10 never matches
      				// entry 100.
      				StringBuffer bfrVlan = new StringBuffer(",VLAN=/");
      				for (int i = 0; i < seaBeans.size(); i++)
      				{
      					MapBean sbean = seaBeans.get(i);
      					String pLan = Integer.toString(sbean.getPvId());
      					String vSwitch = sbean.getVswitch();
      					// An empty virtual-switch name becomes VSWITCH0, the same default
      					// isReliesOn applies to inactive partitions.
      					if (vSwitch.length() == 0) {
      						vSwitch = "VSWITCH0";
      					}
      					if (!bfrVlan.toString().contains("/" + vSwitch + ":" + pLan + "/")) {
      						bfrVlan.append(vSwitch + ":" + pLan + "/");
      					}
      					Vector<?> vVlans = sbean.getAddlVlans();
      					// Vector.toString produces text such as [100, 200]. The brackets are
      					// stripped and the rest split on commas and trimmed. An empty Vector
      					// leaves one empty piece, which the length test skips.
      					String vlans = vVlans.toString();
      					vlans = vlans.replace("[", "");
      					vlans = vlans.replace("]", "");
      					
      					String[] aStr = vlans.split(","); // there could possibly be more than one, in the vector.
      					for (int index = 0; index < aStr.length; index++)
      					{
      						String addlVlan = aStr[index].trim();
      						if (addlVlan.length() > 0 && !bfrVlan.toString().contains("/" + vSwitch + ":" + addlVlan + "/")) {
      							bfrVlan.append(vSwitch + ":" + addlVlan + "/");
      						}
      					}
      				}
      				 
      				
                	// there could be multiple DRCs, so add each DRC to SourceTokens
                    StringBuffer bfr = new StringBuffer(",DRC=");
                    // Every bean's DRC name is appended followed by '/', for example
                    // ,DRC=drcA/drcB/. isRelatedToSEA splits this list to find a virtual Ethernet
                    // endpoint's DRC.
                    for (int i = 0; i < seaBeans.size(); i++)
                    {
                    	MapBean sbean = (seaBeans.get(i));
                    	bfr.append(sbean.getDrcName());
                        bfr.append("/");
                        
                    }
  					
                    // Source Tokens
      				pTable1.put("SourceTokens", srcTok + bfr.toString() + bfrVlan.toString());
      				
      				// Final tokens, for example LPARID=1,NAME=sea5,DRC=drcA/,VLAN=/sw1:1/.
      				// isReliesOn reads this VLAN value from the cached list.
      				instArray.addAll(getNamedInstanceArray(uimClass, pTable1));
      			
                  } // if seabeans > 0 
                }
        	}
        	// store the array in the context
    		context.putKeyValue("cliPowerService", instArray);
        }
        logger.exiting(CLASSNAME, "convertServiceForSEA");
        return new NamedInstanceEnumerator(instArray.toArray(new UIMNamedInstance[instArray.size()]));
	}

	
	
    /*
     * PhysLANEndpoint
     */
    public static ArrayList<UIMNamedInstance> convertPhysLANEndpointForSEA(VIOSCLIData cliInfo, UIMClass uimClass, UIMContext context)
    {
    	// Builds one LANEndpoint per physical Ethernet device of each active partition and records
    	// which shared adapters use that device.
    	logger.entering(CLASSNAME, "convertPhysLANEndpointForSEA", context);

		String lparID = null;

		ArrayList<UIMNamedInstance> instArray = new ArrayList<UIMNamedInstance>();

		// physical ethernet devices of each active VIOS
		ArrayList <?>lparList = cliInfo.getActiveVIOSIDs();
		Iterator<?> lparLi = lparList.iterator();
		while (lparLi.hasNext())
		{
			lparID = (String)(lparLi.next());
			List<DevViewBean> beans = cliInfo.getPhysEthDevs(lparID);

			Iterator<?> li = beans.iterator();
			while (li.hasNext())
			{
				DevViewBean bean = (DevViewBean)(li.next());
				Hashtable<String, String> pTable = new Hashtable<String, String>();
				// Unlike the Service instances, the NAME token here holds the full prefixed name,
				// so it is not compared with a Service NAME anywhere.
				String name = "IBM:" + bean.getName() + "*" +
						cliInfo.getVirtualSystemIdentifier(lparID);
				pTable.put("Name", name);

				pTable.put("DisplayName", bean.getName());
				pTable.put("Description", bean.getDescription());

				// >>>>>>>>> Device Info
				pTable.put("ObjectType", "LANEndpoint");
				pTable.put("PhysicalLocation", bean.getRealPloc());

				// map the device status to an operating state
				String state = bean.getStatus();
				// Case-insensitive: available maps to 8, defined to 7, stopped to 5, and anything
				// else to 0.
				if (state.equalsIgnoreCase("available")) {
					pTable.put("OperatingState", "8");
				} else if (state.equalsIgnoreCase("defined")) {
					pTable.put("OperatingState", "7");
				} else if (state.equalsIgnoreCase("stopped")) {
					pTable.put("OperatingState", "5");
				} else {
					pTable.put("OperatingState", "0"); //unknown
				}

				// <<<<<<<<< Device Info ^^

				// >>>>>>>> get the associated SEA device, appended to sourcetokens as SEA=
				StringBuffer seaBfr = new StringBuffer("SEA=");
				// a physical adapter may back one or more SEAs
				MapBean[] maps = cliInfo.getNetMaps(lparID);
				// Every net map of the LPAR is scanned for each device, matching the physical
				// device name without regard to case. Example: SEA=sea5/sea6/. With no match the
				// value stays empty, and isRelatedToSEA then finds no SEA name.
				for (int j = 0; j < maps.length; j++) {
					if (bean.getName().equalsIgnoreCase(maps[j].getDeviceName())) {
						seaBfr.append(maps[j].getVirtualDeviceName());
						seaBfr.append("/");
					}
				}
				// <<<<<<<< get the associated SEA name(s)

				// Source Tokens
				pTable.put("SourceTokens", "LPARID=" +
						lparID + "," + "NAME=" + name + "," + new String(seaBfr));

				instArray.addAll(getNamedInstanceArray(uimClass, pTable));
			}
		}

		logger.exiting(CLASSNAME, "convertPhysLANEndpointForSEA");
		return instArray;
    }

    
    
    /**
     * Builds LANEndpoint instances for virtual Ethernet adapters: host adapters of active
     * partitions, then the slot data of running LPARs, then the profile adapters of inactive
     * LPARs.
     */
    public static ArrayList<UIMNamedInstance> convertVethLANEndpoint(CLIData cliInfo, VIOSCLIData viosCliInfo, 
    		UIMClass uimClass, UIMContext context)
    {
    	logger.entering(CLASSNAME, "convertVethLANEndpoint", context);
    	
    	ArrayList<UIMNamedInstance> instArray = new ArrayList<UIMNamedInstance>();
    	ArrayList <?> viosLparList = viosCliInfo.getActiveVIOSIDs();
    	
    	if (viosLparList != null) {
    	// active VIOS partitions
    	Iterator<?> lparLi = viosLparList.iterator();
    	while (lparLi.hasNext())
    	{
    		String lparID = (String)(lparLi.next());
    		
	        // false selects the network maps rather than the SCSI maps, so the table here groups
	        // virtual Ethernet host adapters.
	        Hashtable <String, ArrayList<MapBean>> hostHash = consolidateHostBeans(viosCliInfo, lparID, false);
	        Enumeration<String> e = hostHash.keys();
	        while (e.hasMoreElements())
	        {
	          ArrayList<MapBean> hostBeans = hostHash.get(e.nextElement());
	          
	          if (hostBeans.size() > 0) {
	        	// all of the instances should be the same, just grab the first
				MapBean bean = hostBeans.get(0);

				Hashtable<String, String> pTable = new Hashtable<String, String>();
    			// key is "IBM:" + host name + "*" + virtual system identifier
    			String name = "IBM:" + bean.getHostName() + "*" + 
    									viosCliInfo.getVirtualSystemIdentifier(lparID);
    			pTable.put("Name", name);
    			pTable.put("DisplayName", bean.getHostName());
    			pTable.put("ObjectType", "LANEndpoint");
    			pTable.put("PhysicalLocation", bean.getDrcName());

    			// source tokens
    			// ex: LPARID=4,NAME=IBM:<name>*<id>,SLOT=nn,DRC=nnnnn
    			String srcTok = "LPARID=" + lparID + "," + "NAME=" + name + "," + 
    							"SLOT=" + bean.getServerSlot() + "," + "DRC=" + bean.getDrcName();
    			pTable.put("SourceTokens", srcTok);

    			// add the veth details of this partition
    			int total = cliInfo.getVethSlotEntries();
    			// Every slot entry of this LPAR writes MACAddress, AccessExternalNetwork and
    			// possibly Priority into the same table, so the last matching entry decides the
    			// values used.
    			for (int index = 0; index < total; index++) {
    				String vethLparID = cliInfo.getVethLparID(index);
    				if (vethLparID.equals(lparID)) {
    					
    					pTable.put("MACAddress", cliInfo.getVethMacAddr(index));
    				    
    					//Present the 'access external network' property based on the trunk value.
    				    if ( cliInfo.getVethIsTrunk(index).equalsIgnoreCase("1") ) { 
    				           pTable.put("AccessExternalNetwork", "true"); 
    				    } else {
    				        pTable.put("AccessExternalNetwork", "false"); 
    				    }
    				    String trunkPri = cliInfo.getVethTrunkPriority(index);
    				    // Priority is written only when it is present, not "unavailable" and not
    				    // "0". Otherwise the key is absent.
    				    if (trunkPri != null && !trunkPri.equalsIgnoreCase("unavailable") && !trunkPri.equals("0")) {
    				    	pTable.put( "Priority", trunkPri); 	
    				    }

    				}
    			}

    			instArray.addAll(getNamedInstanceArray(uimClass, pTable));
	          } // if hostbeans > 0
	        } // while enumerator
    	}
    	}
		// >>>>>>>>>>>>>>>> partitions other than the active VIOS
    	ArrayList <?> lparList = cliInfo.getLparIDs();
    	if (lparList != null) {
    	Iterator<?> lparLi = lparList.iterator();
    	while (lparLi.hasNext())
    	{
    		String lparID = (String)(lparLi.next());
    		
    		String boolValue = "false";
    		
	       	// check IDs first
    		if (viosLparList == null || !viosLparList.contains(lparID)) {
    			for (int index = 0; index < cliInfo.getVethSlotEntries(); index++) {
    				String vethLparID = cliInfo.getVethLparID(index);
    				if (vethLparID.equals(lparID)) {
    					// and see that the partition is running
    					if (cliInfo.isRunning(Integer.parseInt(cliInfo.getVethLparID(index)))) {
    						Hashtable<String, String> pTable = new Hashtable<String, String>();
    						// key is "IBM:" + slot + "*" + virtual system identifier
    						String name = "IBM:" + cliInfo.getVethSlot(index) + "*" + 
    								cliInfo.getVirtualSystemIdentifier(Integer.parseInt(lparID));
    						pTable.put("Name", name);
    						String[] subs = {cliInfo.getVethSlot(index)};
    						String dispName = LogUtils.pMsg("TOPOL_VIRTUAL_ETH", subs, "Virtual Ethernet: Slot " + subs[0]);
    						pTable.put("DisplayName", dispName);
    	    				String srcTok = "LPARID=" + lparID + "," + "NAME=" + name + "," + 
												"SLOT=" + cliInfo.getVethSlot(index);
    						pTable.put("SourceTokens", srcTok);

    						pTable.put("MACAddress", cliInfo.getVethMacAddr(index));
    						//Present the 'access external network' property based on the trunk value.
    						if (cliInfo.getVethIsTrunk(index).equalsIgnoreCase("1")) { 
    							boolValue = "true";
    						} else {
    							boolValue = "false";
    						}
    						pTable.put("AccessExternalNetwork",boolValue); 
    						String trunkPri = cliInfo.getVethTrunkPriority(index);
    						if (trunkPri != null && !trunkPri.equalsIgnoreCase("unavailable") && !trunkPri.equals("0")) {
    							pTable.put( "Priority", trunkPri); 	
    						}


    						instArray.addAll(getNamedInstanceArray(uimClass, pTable));
    					}
    				}
    			}
    		}
    		// partitions that are not running: use the configured veth adapters
        	if (!cliInfo.isRunning(Integer.parseInt(lparID))) {
        		ArrayList<VirtualEthernetBean> beans = cliInfo.getVethInfo(Integer.parseInt(lparID));
        		Iterator<VirtualEthernetBean> li0 = beans.iterator();
        		while (li0.hasNext())
        		{
        			VirtualEthernetBean bean = li0.next();
        			Hashtable<String, String> pTable = new Hashtable<String, String>();

        			String name = "IBM:" + bean.getSlotNum() + "*" + 
        					cliInfo.getVirtualSystemIdentifier(Integer.parseInt(lparID));
        			pTable.put("Name", name);

        			String[] subs = {Integer.toString(bean.getSlotNum())};
        			String dispName = LogUtils.pMsg("TOPOL_VIRTUAL_ETH", subs, "Virtual Ethernet: Slot " + subs[0]);
        			pTable.put("DisplayName", dispName);
        			String srcTok = "LPARID=" + lparID + "," + "NAME=" + name + "," + 
        					"SLOT=" + bean.getSlotNum();
        			pTable.put("SourceTokens", srcTok);

        			pTable.put("MACAddress", bean.getMacAddr());
        			if ( bean.isTrunk()) { 
        				boolValue = "true";
        			} else {
        				boolValue = "false";
        			}
        			pTable.put("AccessExternalNetwork",boolValue); 
        			// For profile adapters Priority is always written, including a value of 0,
        			// unlike the running case above, which omits 0.
        			pTable.put( "Priority", Integer.toString(bean.getTrunkPriority()));

        			instArray.addAll(getNamedInstanceArray(uimClass, pTable));
        		}
        	}
    	}
    	}
		// <<<<<<<<<<<<<<<< partitions other than the active VIOS
    	
    	logger.exiting(CLASSNAME, "convertVethLANEndpoint");
 		return instArray;

    }
    

    /*
     * EthernetPort
     */
    public static UIMNamedInstanceEnumerator convertVethPort(CLIData cliInfo, VIOSCLIData viosCliInfo, 
    		UIMClass uimClass, UIMContext context)
    {
    	// Builds EthernetPort instances for virtual Ethernet host adapters, for LPAR slot data,
    	// for profile adapters of inactive LPARs, and for the assigned HEA logical ports.
    	logger.entering(CLASSNAME, "convertVethPort", context);
    	
    	ArrayList<UIMNamedInstance> instArray = new ArrayList<UIMNamedInstance>();
    	ArrayList <?> viosLparList = viosCliInfo.getActiveVIOSIDs();
    	
    	if (viosLparList != null) {
    	// active VIOS partitions
    	Iterator<?> lparLi = viosLparList.iterator();
    	while (lparLi.hasNext())
    	{
    		String lparID = (String)(lparLi.next());
    		
	        Hashtable <String, ArrayList<MapBean>> hostHash = consolidateHostBeans(viosCliInfo, lparID, false);
	        Enumeration<String> e = hostHash.keys();
	        while (e.hasMoreElements())
	        {
	          ArrayList<MapBean> hostBeans = hostHash.get(e.nextElement());
	          
	          if (hostBeans.size() > 0) {
	        	// all of the instances should be the same, just grab the first
				MapBean bean = hostBeans.get(0);

				Hashtable<String, String> pTable = new Hashtable<String, String>();
				// Name keeps the bare host name, while DeviceID adds the prefix and virtual system
				// identifier so that it is unique across partitions.
				String name = bean.getHostName();
    			pTable.put("Name", name);
    			pTable.put("DisplayName", name);

    			// key is "IBM:" + host name + "*" + virtual system identifier
    			String deviceID = "IBM:" + name + "*" + 
    					              viosCliInfo.getVirtualSystemIdentifier(lparID);
    			pTable.put("DeviceID", deviceID);
    			// source tokens
    			// ex: LPARID=4,NAME=<name>,SLOT=nn
    			String srcTok = "LPARID=" + lparID + "," + "NAME=" + name + "," + 
								"SLOT=" + bean.getServerSlot();
    			pTable.put("SourceTokens", srcTok);

    			pTable.put("ObjectType", "EthernetPort");
    			pTable.put("PhysicalLocation", bean.getDrcName());

    			// add the veth details of this partition
    			int total = cliInfo.getVethSlotEntries();
    			// As in convertVethLANEndpoint, every slot of this LPAR overwrites the address and
    			// state properties, so the last matching slot decides them.
    			for (int index = 0; index < total; index++) {
    				String vethLparID = cliInfo.getVethLparID(index);
    				if (vethLparID.equals(lparID)) {
    					
    					pTable.put("PermanentAddress", cliInfo.getVethMacAddr(index));
    					pTable.put("NetworkAddresses", cliInfo.getVethMacAddr(index));

    					// State "1" gives 8 and Enabled true; "0" gives 5 and Enabled false; any
    					// other value gives 0 and Enabled false.
    					String opStatus = "8"; // running
    					String enabled = "true";
    					String state = cliInfo.getVethState(index);
    					if (state.equals("0")) {
    						opStatus = "5"; // stopped
    						enabled = "false";
    					} else if (!state.equals("1")) {
    						opStatus = "0";
    						enabled = "false"; // unknown
    					}
    					
    					pTable.put("OperatingState", opStatus); 
    					pTable.put("Enabled", enabled);		    				    
    					pTable.put("LinkTechnology", "2"); // ethernet
    				}
    			}


    			instArray.addAll(getNamedInstanceArray(uimClass, pTable));
	          } // if hostbeans > 0
	        } // while enumerator
    	}
    	}
		// >>>>>>>>>>>>>>>> partitions other than the active VIOS
    	ArrayList <?> lparList = cliInfo.getLparIDs();
    	if (lparList != null) {
    	Iterator<?> lparLi = lparList.iterator();
    	while (lparLi.hasNext())
    	{
    		String lparID = (String)(lparLi.next());
    		
	       	// check IDs first
    		if (viosLparList == null || !viosLparList.contains(lparID)) {
    			int total = cliInfo.getVethSlotEntries();
    			for (int index = 0; index < total; index++) {
    				String vethLparID = cliInfo.getVethLparID(index);
    				if (vethLparID.equals(lparID)) {
    					// and see that the partition is running
    					if (cliInfo.isRunning(Integer.parseInt(cliInfo.getVethLparID(index)))) {
    						Hashtable<String, String> pTable = new Hashtable<String, String>();

    						String[] subs = {cliInfo.getVethSlot(index)};
    						String dispName = LogUtils.pMsg("TOPOL_VIRTUAL_ETH", subs, "Virtual Ethernet: Slot " + subs[0]);
    						pTable.put("DisplayName", dispName);
    						// DisplayName is the localized text from pMsg, while Name always uses
    						// the fixed English form, for example "Virtual Ethernet: Slot 4", so
    						// the name does not vary with locale.
    						pTable.put("Name", "Virtual Ethernet: Slot " + subs[0]);

    						// key is "IBM:" + slot + "*" + virtual system identifier
    						pTable.put("DeviceID", "IBM:" + cliInfo.getVethSlot(index) + "*" + 
                                    cliInfo.getVirtualSystemIdentifier(Integer.parseInt(cliInfo.getVethLparID(index))));

    						String opStatus = "8"; // running
    						String enabled = "true";
    						String state = cliInfo.getVethState(index);
    						if (state.equals("0")) {
    							opStatus = "5"; // stopped
    							enabled = "false";
    						} else if (!state.equals("1")) {
    							opStatus = "0";
    							enabled = "false"; // unknown
    						}

    						pTable.put("OperatingState", opStatus); 
    						pTable.put("Enabled", enabled);

    						pTable.put("LinkTechnology", "2"); // ethernet
    						pTable.put("PermanentAddress", cliInfo.getVethMacAddr(index));
    						pTable.put("NetworkAddresses", cliInfo.getVethMacAddr(index));


    						pTable.put("ObjectType", "EthernetPort");
    						// ex: LPARID=4,SLOT=nn
    						pTable.put("SourceTokens", "LPARID=" + cliInfo.getVethLparID(index) + 
    			    				"," + "SLOT=" + cliInfo.getVethSlot(index));

    						instArray.addAll(getNamedInstanceArray(uimClass, pTable));
    					}
    				}
    			}
    		}
    		// partitions that are not running: use the configured veth adapters
        	if (!cliInfo.isRunning(Integer.parseInt(lparID))) {
        		ArrayList<VirtualEthernetBean> beans = cliInfo.getVethInfo(Integer.parseInt(lparID));
        		Iterator<VirtualEthernetBean> li0 = beans.iterator();
        		while (li0.hasNext())
        		{
        			VirtualEthernetBean bean = li0.next();
        			Hashtable<String, String> pTable = new Hashtable<String, String>();

        			String[] subs = {Integer.toString(bean.getSlotNum())};
    				String dispName = LogUtils.pMsg("TOPOL_VIRTUAL_ETH", subs, "Virtual Ethernet: Slot " + subs[0]);
    				pTable.put("DisplayName", dispName);
    				pTable.put("Name", "Virtual Ethernet: Slot " + subs[0]);

    				// key is "IBM:" + slot + "*" + virtual system identifier
    				pTable.put("DeviceID", "IBM:" + bean.getSlotNum() + "*" + 
    	                    cliInfo.getVirtualSystemIdentifier(Integer.parseInt(lparID)));
			
    				pTable.put("LinkTechnology", "2"); // ethernet
    				pTable.put("PermanentAddress", bean.getMacAddr());
    				pTable.put("NetworkAddresses", bean.getMacAddr());

    				pTable.put("ObjectType", "EthernetPort");
    				pTable.put("SourceTokens", "LPARID=" + lparID +
    						"," + "SLOT=" + bean.getSlotNum());


        			instArray.addAll(getNamedInstanceArray(uimClass, pTable));
        		}
        	}
    	}
    	}
		// <<<<<<<<<<<<<<<< partitions other than the active VIOS

/* 
* >>>>>>>>>>>>>>>>>>>>>>>>>>>> now do EthernetPort(s)  
*/
		ArrayList <?> aEthernetPorts = cliInfo.getEthernetPorts();

		// HEA logical ports. Entries whose lpar_id is "none", compared without case, are
		// unassigned and skipped.
		Iterator<?> li0 = aEthernetPorts.iterator();
		while (li0.hasNext())
		{
			Hashtable <?, ?>ethPort = (Hashtable <?, ?>)(li0.next());
			Hashtable<String, String> pTable = new Hashtable<String, String>();

			String lparID = (String)ethPort.get("lpar_id");
			// skip the unassigned ports
			if (!lparID.equalsIgnoreCase("none")) {
				String name = (String)ethPort.get("drc_name"); // drc name
				// "IBM:" + drc name + "*" + virtual system identifier
				String deviceID = "IBM:" + name + "*" + viosCliInfo.getVirtualSystemIdentifier(lparID);
				String portNumber = (String)ethPort.get("logical_port_id");
				// Example: LPARID=3,NAME=drcX,HEAPORTCONTROL=23000000,PORTNUMBER=2.
				// isHeaPhysicalPort pairs this with a physical port whose LOGPORTS list contains 2
				// on the same adapter.
				String srcTok = "LPARID=" + lparID + "," + "NAME=" + name + "," + 
						"HEAPORTCONTROL=" + ethPort.get("adapter_id") + "," + "PORTNUMBER=" + portNumber;
				String macAddr = (String)ethPort.get("mac_addr");

				pTable.put("Name", name);
				pTable.put("DisplayName", name);
				pTable.put("DeviceID", deviceID);
				pTable.put("SourceTokens", srcTok);
				pTable.put("ObjectType", "EthernetPort");
				pTable.put("PhysicalLocation", name);
				pTable.put("AdapterType",  "10");
				pTable.put("PermanentAddress", macAddr);
				pTable.put("NetworkAddresses", macAddr);
				pTable.put("PortNumber", portNumber);

				instArray.addAll(getNamedInstanceArray(uimClass, pTable));
			}
		}
    	logger.exiting(CLASSNAME, "convertVethPort", context);
		// A zero-length array passed to toArray makes the list allocate one of the right size,
		// giving the same result as the presized form used elsewhere.
		return new NamedInstanceEnumerator(instArray.toArray(new UIMNamedInstance[0]));

    }

	//**********************************************************************************************
	// CONVERT METHODS - Take CLIData and return UIMNamedInstanceEnumarator
	//**********************************************************************************************
	/**
	 * Converts Virtual ethernet info to UIM model for VLAN Endpoints
	 */
	public static UIMNamedInstanceEnumerator convertVLANEndpoint(CLIData cliInfo, UIMClass uimClass, UIMContext context) {
		logger.entering(CLASSNAME, "convertVLANEndpoint", context);
		ArrayList<UIMNamedInstance> instArray = new ArrayList<UIMNamedInstance>();
		String mode = "";
		String trunk = "";
		//gather info for active partitions
		int total = cliInfo.getVethSlotEntries();
		for (int index = 0; index < total; index++) {
			// Slot entries are filtered by the running state of their own LPAR. Integer.parseInt
			// throws for a non-numeric LPAR id.
			if (cliInfo.isRunning(Integer.parseInt(cliInfo.getVethLparID(index)))) {
				Hashtable<String, String> pTable = new Hashtable<String, String>();
				String[] subs = {cliInfo.getVethSlot(index)};
				String dispName = LogUtils.pMsg("TOPOL_VIRTUAL_ETH", subs, "Virtual Ethernet: Slot " + subs[0]); //$NON-NLS-1$
				pTable.put("DisplayName", dispName);
				pTable.put("Name", "IBM:" + cliInfo.getVethSlot(index)
						+ "*" + cliInfo.getVirtualSystemIdentifier(Integer.parseInt(cliInfo.getVethLparID(index)))
						+ ".switchport.vlanendpoint");
				// IEEE-enabled adapters get mode "5" and encapsulation "3"; all others get "2" and
				// "2". The values are set on every pass, so the shared variables never carry over
				// from an earlier slot.
				if (cliInfo.getVethIEEEVirtualEth(index).equalsIgnoreCase("1")) { //$NON-NLS-1$
					mode = "5"; //$NON-NLS-1$
					trunk = "3"; //$NON-NLS-1$
				} else {
					mode = "2"; //$NON-NLS-1$
					trunk = "2"; //$NON-NLS-1$
				}
				pTable.put("OperationalEndpointMode", mode);
				pTable.put("OperationalVLANTrunkEncapsulation", trunk);
				// Commas in the extra VLAN list become '/'. Example: port VLAN 1 with extras
				// "100,200" gives VLAN=1/100/200. isConnectedToVLAN splits that value into 1, 100
				// and 200.
				String addlVlanIds = cliInfo.getVethAddlVlanIDs(index).replace(',', '/');
				String virt_switch = cliInfo.getVethSwitch(index);
				pTable.put("SourceTokens", "LPARID=" + cliInfo.getVethLparID(index) + "," + "SLOT=" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						+ cliInfo.getVethSlot(index) + "," + "VLAN=" + cliInfo.getVethPortVlanID(index) + "/" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
						+ addlVlanIds + "," + "VSWITCH=" + virt_switch); //$NON-NLS-1$ //$NON-NLS-2$
				instArray.addAll(getNamedInstanceArray(uimClass, pTable));
			}
		}
		//gather info for partitions that are not running
		ArrayList<?> lparIDs = cliInfo.getLparIDs();
		Iterator<?> li0 = lparIDs.iterator();
		while (li0.hasNext()) {
			String lparID = (String) li0.next();
			if (!cliInfo.isRunning(Integer.parseInt(lparID))) {
				ArrayList<VirtualEthernetBean> beans = cliInfo.getVethInfo(Integer.parseInt(lparID));
				Iterator<VirtualEthernetBean> li1 = beans.iterator();
				while (li1.hasNext()) {
					VirtualEthernetBean bean = li1.next();
					Hashtable<String, String> pTable = new Hashtable<String, String>();
					String[] subs = {Integer.toString(bean.getSlotNum())};
					String dispName = LogUtils.pMsg("TOPOL_VIRTUAL_ETH", subs, "Virtual Ethernet: Slot " + subs[0]); //$NON-NLS-1$
					pTable.put("DisplayName", dispName);
					pTable.put("Name", "IBM:" + bean.getSlotNum() + 
							"*" + cliInfo.getVirtualSystemIdentifier(Integer.parseInt(lparID)) + 
							".switchport.vlanendpoint");
					if (bean.isIEEE()) {
						mode = "5"; //$NON-NLS-1$
						trunk = "3"; //$NON-NLS-1$
					} else {
						mode = "2"; //$NON-NLS-1$
						trunk = "2"; //$NON-NLS-1$
					}
					pTable.put("OperationalEndpointMode", mode);
					pTable.put("OperationalVLANTrunkEncapsulation", trunk);
					//create addl vlan id's string
					Vector<String> addlVlans = bean.getAddlVlans();
					// Each extra VLAN is followed by '/', for example VLAN=1/100/200/. Splitting
					// drops the trailing empty field, so this matches the running-partition form.
					StringBuffer addlVlanIds = new StringBuffer(""); //$NON-NLS-1$
					for (int i = 0; i < addlVlans.size(); i++) {
						addlVlanIds.append(addlVlans.elementAt(i));
						addlVlanIds.append("/"); //$NON-NLS-1$
					}
					// The virtual switch of an inactive adapter is looked up by LPAR and slot,
					// because the profile bean's own switch is not used here.
					String virt_switch = cliInfo.getVswitch(Integer.parseInt(lparID), bean.getSlotNum());
					pTable.put("SourceTokens", "LPARID=" + lparID + "," + "SLOT=" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
							+ bean.getSlotNum() + "," + "VLAN=" + bean.getPortVlanId() //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
							+ "/" + addlVlanIds.toString() + "," + "VSWITCH=" + virt_switch); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					instArray.addAll(getNamedInstanceArray(uimClass, pTable));
				}
			}
		}
		logger.exiting(CLASSNAME, "convertVLANEndpoint"); //$NON-NLS-1$
		return new NamedInstanceEnumerator(instArray.toArray(new UIMNamedInstance[instArray.size()]));
	}

	/**
	 * Converts VirtualEthernet VLAN endpoint settings data to UIM model form
	 */
	public static UIMNamedInstanceEnumerator convertVLANEndpointSettingsData(
			CLIData cliInfo, UIMClass uimClass, UIMContext context) {
		logger.entering(CLASSNAME, "convertVLANEndpointSettingsData", context); //$NON-NLS-1$
		ArrayList<UIMNamedInstance> instArray = new ArrayList<UIMNamedInstance>();
		//get info for active partitions
		int total = cliInfo.getVethSlotEntries();
		for (int index = 0; index < total; index++) {
			if (cliInfo.isRunning(Integer.parseInt(cliInfo.getVethLparID(index)))) {
				Hashtable<String, String> pTable = new Hashtable<String, String>();
				String[] subs = {cliInfo.getVethSlot(index)};
				String dispName = LogUtils.pMsg("TOPOL_VIRTUAL_ETH", subs, "Virtual Ethernet: Slot " + subs[0]); //$NON-NLS-1$
				pTable.put("DisplayName", dispName);
				pTable.put("Name", "IBM:" 
						+ cliInfo.getVethSlot(index)
						+ "*" 
						+ cliInfo.getVirtualSystemIdentifier(Integer.parseInt(cliInfo.getVethLparID(index))) 
						+ ".switchport.vlanendpointsettingdata"
						);
				// SettingID repeats Name exactly, so the settings instance and its name stay in
				// step.
				pTable.put("SettingID", "IBM:" 
						+ cliInfo.getVethSlot(index)
						+ "*" 
						+ cliInfo.getVirtualSystemIdentifier(Integer.parseInt(cliInfo.getVethLparID(index))) 
						+ ".switchport.vlanendpointsettingdata"
						);
				// An IEEE adapter reports its port VLAN as DefaultVLAN plus an optional trunk
				// list, and AccessVLAN is removed. Any other adapter reports only AccessVLAN and
				// removes the other two.
				if (cliInfo.getVethIEEEVirtualEth(index).equalsIgnoreCase("1")) { //$NON-NLS-1$
					pTable.put("DefaultVLAN", cliInfo.getVethPortVlanID(index));
					String addlVlans = cliInfo.getVethAddlVlanIDs(index);
					// A null, empty or "none" extra list removes TrunkedVLANList. Otherwise
					// createInstance parses the comma-separated ids into unsigned shorts.
					if (addlVlans == null || addlVlans.length() <= 0 || "none".equalsIgnoreCase(addlVlans)) {
						pTable.put("TrunkedVLANList", "com.ibm.vmcontrol.rf.power.hmcivm.discovery.REMOVEPROPERTY");
					} else {
						pTable.put("TrunkedVLANList", addlVlans);
					}
					pTable.put("AccessVLAN", "com.ibm.vmcontrol.rf.power.hmcivm.discovery.REMOVEPROPERTY");
				} else {
					pTable.put("AccessVLAN", cliInfo.getVethPortVlanID(index));
					pTable.put("DefaultVLAN", "com.ibm.vmcontrol.rf.power.hmcivm.discovery.REMOVEPROPERTY");
					pTable.put("TrunkedVLANList", "com.ibm.vmcontrol.rf.power.hmcivm.discovery.REMOVEPROPERTY");
				}
				pTable.put("SwitchIdentifier", cliInfo.getVethSwitch(index));
				String allowedOsMACAddrs = cliInfo.getAllowedOSMACAddrs(index);
				// AllowedOSMACAddrList and QoSPriority are touched only when the allowed list is
				// non-empty. Otherwise neither key is present and createInstance leaves both
				// properties unchanged.
				if (allowedOsMACAddrs != null && allowedOsMACAddrs.length() > 0) {
					pTable.put("AllowedOSMACAddrList", allowedOsMACAddrs);
					String qosPriority = cliInfo.getQoSPriority(index);
					if (qosPriority == null || qosPriority.length() <= 0 || "none".equalsIgnoreCase(qosPriority)) { //$NON-NLS-1$
						pTable.put("QoSPriority", "com.ibm.vmcontrol.rf.power.hmcivm.discovery.REMOVEPROPERTY");
					} else {
						pTable.put("QoSPriority", qosPriority);
					}
				}
				pTable.put("SourceTokens", "LPARID=" + cliInfo.getVethLparID(index) + "," //$NON-NLS-1$ //$NON-NLS-2$
						+ "SLOT=" + cliInfo.getVethSlot(index)); //$NON-NLS-1$
				instArray.addAll(getNamedInstanceArray(uimClass, pTable));
			}
		}
		//get info for partitions that are not running
		ArrayList<?> lparIDs = cliInfo.getLparIDs();
		Iterator<?> li0 = lparIDs.iterator();
		while (li0.hasNext()) {
			String lparID = (String) li0.next();
			if (!cliInfo.isRunning(Integer.parseInt(lparID))) {
				ArrayList<VirtualEthernetBean> beans = cliInfo.getVethInfo(Integer.parseInt(lparID));
				Iterator<VirtualEthernetBean> li1 = beans.iterator();
				while (li1.hasNext()) {
					VirtualEthernetBean bean = li1.next();
					Hashtable<String, String> pTable = new Hashtable<String, String>();
					String[] subs = {Integer.toString(bean.getSlotNum())};
					String dispName = LogUtils.pMsg("TOPOL_VIRTUAL_ETH", subs, "Virtual Ethernet: Slot " + subs[0]); //$NON-NLS-1$
					pTable.put("DisplayName", dispName);
					pTable.put("Name", "IBM:" 
							+ bean.getSlotNum()
							+ "*" 
							+ cliInfo.getVirtualSystemIdentifier(Integer.parseInt(lparID)) 
							+ ".switchport.vlanendpointsettingdata"
							);
					pTable.put("SettingID", "IBM:" 
							+ bean.getSlotNum()
							+ "*" 
							+ cliInfo.getVirtualSystemIdentifier(Integer.parseInt(lparID)) 
							+ ".switchport.vlanendpointsettingdata"
							);
					if (bean.isIEEE()) {
						pTable.put("DefaultVLAN", Integer.toString(bean.getPortVlanId()));
						Vector<String> addlVlans = bean.getAddlVlans();
						// Only the first element is tested for "none". The list is rebuilt with a
						// comma after each id, for example "100,200,"; split drops the trailing
						// empty piece, so createInstance sees 100 and 200.
						if (addlVlans == null || addlVlans.size() <= 0 || "none".equalsIgnoreCase(addlVlans.elementAt(0))) {
							pTable.put("TrunkedVLANList", "com.ibm.vmcontrol.rf.power.hmcivm.discovery.REMOVEPROPERTY");
						} else {
							StringBuffer addlBfr = new StringBuffer(""); //$NON-NLS-1$
							for (int i = 0; i < addlVlans.size(); i++) {
								addlBfr.append(addlVlans.elementAt(i));
								addlBfr.append(","); //$NON-NLS-1$
							}
							pTable.put("TrunkedVLANList", addlBfr.toString());
						}
						pTable.put("AccessVLAN", "com.ibm.vmcontrol.rf.power.hmcivm.discovery.REMOVEPROPERTY");
					} else {
						pTable.put("AccessVLAN", Integer.toString(bean.getPortVlanId()));
						pTable.put("DefaultVLAN", "com.ibm.vmcontrol.rf.power.hmcivm.discovery.REMOVEPROPERTY");
						pTable.put("TrunkedVLANList", "com.ibm.vmcontrol.rf.power.hmcivm.discovery.REMOVEPROPERTY");
					}
					pTable.put("SwitchIdentifier", bean.getVSwitch());
					String allowedOsMACAddrs = bean.getAllowedOSMacAddrs();
					if (allowedOsMACAddrs != null && allowedOsMACAddrs.length() > 0) {
						pTable.put("AllowedOSMACAddrList", allowedOsMACAddrs);
						int qosPriority = bean.getQoSPriority();
						// A profile priority of -1 removes QoSPriority; any other value is written
						// as its decimal text.
						if (qosPriority == -1) {
							pTable.put("QoSPriority", "com.ibm.vmcontrol.rf.power.hmcivm.discovery.REMOVEPROPERTY");
						} else {
							pTable.put("QoSPriority", Integer.toString(qosPriority));
						}
					}
					pTable.put("SourceTokens", "LPARID=" + lparID + "," + "SLOT=" //$NON-NLS-1$ //$NON-NLS-2$
							+ bean.getSlotNum()); // $NON-NLS-1$ 
					instArray.addAll(getNamedInstanceArray(uimClass, pTable));
				}
			}
		}
		logger.exiting(CLASSNAME, "convertVLANEndpointSettingsData"); //$NON-NLS-1$
		return new NamedInstanceEnumerator(
				instArray.toArray(new UIMNamedInstance[instArray.size()]));
	}

	/**
	 * Builds one NetworkVLAN per VLAN and switch pair returned by getVethVLANs.
	 */
	public static UIMNamedInstanceEnumerator convertNetworkVLAN(
			CLIData cliInfo, UIMClass uimClass, UIMContext context) {
		logger.entering(CLASSNAME, "convertNetworkVLAN", context); //$NON-NLS-1$
		ArrayList<UIMNamedInstance> instArray = new ArrayList<UIMNamedInstance>(); //Instance
		ArrayList<?> vLanList = cliInfo.getVethVLANs();
		Iterator<?> li = vLanList.iterator();
		while (li.hasNext()) {
			// Each element is a string of key=value pairs read with getValueForToken. A missing
			// port_vlan_id or vswitch gives "".
			String vLanPairs = (String) li.next();
			String vLanID = getValueForToken(vLanPairs, "port_vlan_id"); //$NON-NLS-1$
			String vSwitchID = getValueForToken(vLanPairs, "vswitch"); //$NON-NLS-1$
			Hashtable<String, String> pTable = new Hashtable<String, String>(); //properties
			String[] subs = {vLanID};
			String dispName = LogUtils.pMsg("TOPOL_VLAN", subs, "Virtual LAN " + subs[0]); //$NON-NLS-1$
			pTable.put("DisplayName", dispName);
			pTable.put("Name", "VLAN " + vLanID); //$NON-NLS-1$
			// CollectionID uses the identifier for LPAR 0, so a VLAN's identity depends on the
			// system and switch, not on any single partition.
			pTable.put("CollectionID", "IBM:" + vLanID + "*"
					+ vSwitchID + "*" 
					+ cliInfo.getVirtualSystemIdentifier(0)
					);
			pTable.put("VLANId", vLanID);
			pTable.put("SWITCHId", vSwitchID);
			// Example: VLAN=100,VSWITCH=sw1. isConnectedToVLAN matches an endpoint on sw1 whose
			// VLAN list contains 100.
			pTable.put("SourceTokens", "VLAN=" + vLanID + "," //$NON-NLS-1$ //$NON-NLS-2$
					+ "VSWITCH=" + vSwitchID); //$NON-NLS-1$
			instArray.addAll(getNamedInstanceArray(uimClass, pTable));
		}
		logger.exiting(CLASSNAME, "convertNetworkVLAN"); //$NON-NLS-1$
		return new NamedInstanceEnumerator(instArray
				.toArray(new UIMNamedInstance[instArray.size()]));
	}

	/**
	 * Builds one Slot instance per DRC name, only when the system reports physical I/O assignment
	 * capability as "1". Any other value returns an empty enumerator.
	 */
	public static UIMNamedInstanceEnumerator convertSlot(CLIData cliInfo,
			UIMClass uimClass, UIMContext context) {
		logger.entering(CLASSNAME, "convertSlot", context); //$NON-NLS-1$
		ArrayList<UIMNamedInstance> instArray = new ArrayList<UIMNamedInstance>(); //Instance

		String assignPhysIOCapable = cliInfo.getAssignPhysIoCapable();
		if(assignPhysIOCapable.equals("1")) { //$NON-NLS-1$
			ArrayList<?> dNames = cliInfo.getDRCnames();
			Iterator<?> li = dNames.iterator();
			while (li.hasNext()) {
				String drcName = (String) li.next();
				Hashtable<String, String> pTable = new Hashtable<String, String>(); //properties
				pTable.put("Tag", cliInfo.getSlotDRCindex(drcName));
				pTable.put("Description", cliInfo
						.getSlotDescription(drcName));
				pTable.put("DisplayName", drcName);
				pTable.put("Name", drcName);
				int busNumber = 0;
				// An unparsable bus id is logged and leaves busNumber at 0, which passes the range
				// test below, so the original text is still written as BusNumber.
				try {
					busNumber = Integer.parseInt(cliInfo.getSlotBusID(drcName));
				} catch (NumberFormatException nfe) {
					logger.warning("Bus number for IO slot is invalid: " + cliInfo.getSlotBusID(drcName)); //$NON-NLS-1$
				}
				// 65535 is the largest unsigned 16-bit value. A larger number is written as "0"
				// instead.
				if (busNumber <= 65535) {
					pTable.put("BusNumber", cliInfo.getSlotBusID(drcName));
				} else {
					pTable.put("BusNumber", "0"); //$NON-NLS-1$
				}
				// The token starts with a comma; StringTokenizer skips the empty leading pair.
				// Example: ,DRCINDEX=21010003,DRCNAME=slotA,LPARID=4.
				pTable.put("SourceTokens", ",DRCINDEX=" //$NON-NLS-1$
						+ cliInfo.getSlotDRCindex(drcName) + ",DRCNAME=" //$NON-NLS-1$
						+ drcName + ",LPARID=" + cliInfo.getLparIDsFromIndex(cliInfo.getSlotDRCindex(drcName))); //$NON-NLS-1$
				instArray.addAll(getNamedInstanceArray(uimClass, pTable));
			}
		}
		logger.exiting(CLASSNAME, "convertSlot"); //$NON-NLS-1$
		return new NamedInstanceEnumerator(instArray
				.toArray(new UIMNamedInstance[instArray.size()]));
	}

	/**
	 * Builds one VirtualSystemSettings instance per LPAR, describing its environment, memory mode
	 * and the access details of the discovery.
	 */
	public static UIMNamedInstanceEnumerator convertVirtualSystemSettings(
			CLIData cliInfo, UIMClass uimClass, UIMContext context) {
		logger.entering(CLASSNAME, "convertVirtualSystemSettings", context); //$NON-NLS-1$
		ArrayList<UIMNamedInstance> instArray = new ArrayList<UIMNamedInstance>(); //Instance
		ArrayList<?> lparList = cliInfo.getLparIDs();
		Iterator<?> li = lparList.iterator();
		while (li.hasNext()) {
			String lparID = (String) li.next();
			Integer lpar_id = Integer.parseInt(lparID);
			Hashtable<String, String> pTable = new Hashtable<String, String>(); //properties
			// Name and SettingID share this prefix with spaces around the 4, a different shape
			// from the other instance names in this class.
			pTable.put("Name", "IBM: 4 * " //$NON-NLS-1$
					+ cliInfo.getVirtualSystemIdentifier(lpar_id));
			pTable.put("SettingID", "IBM: 4 * " //$NON-NLS-1$
					+ cliInfo.getVirtualSystemIdentifier(lpar_id));
			String env = cliInfo.getProfLparEnv(lpar_id);
			String dispName;
			// Three environments map to localized display names. Any other environment text is
			// used as is, both in VirtualSystemType and as the display name.
			if (env.equalsIgnoreCase("aixlinux")) { //$NON-NLS-1$
				pTable.put("VirtualSystemType", "IBM Power - AIXLINUX");
				dispName = LogUtils.pMsg("TOPOL_AIXLINUX", null, "Virtual Server Type: AIXLINUX"); //$NON-NLS-1$
			} else if (env.equalsIgnoreCase("os400")) { //$NON-NLS-1$
				pTable.put("VirtualSystemType", "IBM Power - i5/OS");
				dispName = LogUtils.pMsg("TOPOL_I5OS", null, "Virtual Server Type: i5/OS"); //$NON-NLS-1$
			} else if (env.equalsIgnoreCase("vioserver")) { //$NON-NLS-1$
				pTable.put("VirtualSystemType", "IBM Power - VIOS");
				dispName = LogUtils.pMsg("TOPOL_VIOS", null, "Virtual Server Type: VIOS"); //$NON-NLS-1$
			} else {
				pTable.put("VirtualSystemType", "IBM Power - " + env);
				dispName = env;
			}
			pTable.put("RemoteRestartCapable", Boolean.toString(cliInfo.getRemoteRestartCapable(lpar_id)));
			pTable.put("DisplayName", dispName);
			pTable.put("VirtualSystemIdentifier", cliInfo.getVirtualSystemIdentifier(lpar_id));
			String shared = "false"; //$NON-NLS-1$
			if (cliInfo.useVirtualMemory(lpar_id)) {
				shared = "true"; //$NON-NLS-1$
			}
			pTable.put("useSharedMemory", shared);
			// A running LPAR reports its current memory mode and an inactive one its profile mode.
			// A null mode is stored as "", since Hashtable rejects null.
			String memMode = null;
			if (cliInfo.isRunning(lpar_id)) {
				 memMode = cliInfo.getMemMode(lpar_id);
			} else {
				memMode = cliInfo.getProfMemMode(lpar_id);
			}
			if (memMode == null) memMode = ""; //$NON-NLS-1$
			pTable.put("memoryMode", memMode);
			pTable.put("allResources", cliInfo.getProfAllResources(lpar_id));
			pTable.put("SourceTokens",
					cliInfo.getVirtualSystemIdentifier(lpar_id));
			// The value is space-separated: access info, 1 or 0 from isHMC, MTMS and start time.
			// StringBuffer throws NullPointerException if "AccessInfo.SSH" is missing from the
			// context.
			StringBuffer buf = new StringBuffer((String) context.getValue("AccessInfo.SSH")); //$NON-NLS-1$
			buf.append(" "); //$NON-NLS-1$
			buf.append(cliInfo.isHMC()?"1":"0"); //$NON-NLS-1$ //$NON-NLS-2$
			buf.append(" "); //$NON-NLS-1$
			buf.append(cliInfo.getMTMS());
			buf.append(" "); //$NON-NLS-1$
			buf.append(cliInfo.getTimeStarted());
			pTable.put("POWERIntegratorInfo", buf.toString());
			instArray.addAll(getNamedInstanceArray(uimClass, pTable));
		}
		logger.exiting(CLASSNAME, "convertVirtualSystemSettings"); //$NON-NLS-1$
		return new NamedInstanceEnumerator(instArray
				.toArray(new UIMNamedInstance[instArray.size()]));
	}

  /**
   * ConvertResourceAllocationSettings method converts the in-memory HMC SSH Discovery CLIData class,
   * and populates the array named instances for the related UIMClass
   *
   * @param cliInfo CLIData class that holds the HMC CLI SSH Discovery data
   * @param uimClass UIMClass which has the property to store array of named instances
   * @param context discovery request's context object
   * @return Named instance enumerator for the resource allocation settings
   */
  public static UIMNamedInstanceEnumerator convertResourceAllocationSettings (CLIData cliInfo, UIMClass uimClass, UIMContext context) {
    logger.entering (CLASSNAME, "convertResourceAllocationSettings", context);
    ArrayList<UIMNamedInstance> instArray = new ArrayList<UIMNamedInstance>();
    // load the lparID list
    ArrayList<?> lparList = cliInfo.getLparIDs();
    Iterator<?> li = lparList.iterator();
    String dispName = null;
    while ( li.hasNext() ) {
      String lparID = (String)li.next();
      Integer lpar_id = Integer.parseInt( lparID );
      // Each LPAR has its own try block. A failure is logged at FINER and only the rest of that
      // LPAR is skipped; instances it already added stay in the result.
      try {
        Hashtable<String, String> mTable = new Hashtable<String, String>();
        // Shared-memory LPARs get a private setting with the I/O entitled memory as quantity and
        // the plain Reservation, Limit and Minimum removed. Dedicated LPARs get a public setting
        // carrying those three values.
        if ( cliInfo.useVirtualMemory( lpar_id ) ) {
          mTable.clear();
          mTable.put( "SettingID", "IBM:" + cliInfo.getVirtualSystemIdentifier( lpar_id.intValue() ) + ".shared.memory.defined" );
          mTable.put( "Name", "IBM:" + cliInfo.getVirtualSystemIdentifier( lpar_id.intValue() ) + ".shared.memory.defined" );
          // An entitlement of "auto" is reported as quantity 0; any other text is copied as given.
          if ( "auto".equals(cliInfo.getProfDesiredIoEntitledMem(lpar_id)) ) {
            mTable.put( "VirtualQuantity", "0" );
          } else {
            mTable.put( "VirtualQuantity", cliInfo.getProfDesiredIoEntitledMem(lpar_id) );
          }
          mTable.put( "VirtualReservation", cliInfo.getProfMinMem( lpar_id ) );
          mTable.put( "VirtualLimit", cliInfo.getProfMaxMem( lpar_id ) );
          mTable.put( "AllocationUnits", "byte * 2^20" );
          mTable.put( "VirtualMinimum", cliInfo.getProfMinMem( lpar_id ) );
          mTable.put( "AutomaticAllocation", "true" );
          mTable.put( "AutomaticDeallocation", "true" );
          mTable.put( "ConsumerVisibility", "2" );  //Private
          mTable.put( "MappingBehavior", "1" ); //Ignored
          mTable.put( "ResourceType", "3" ); //memory
          mTable.put( "ChangeableType", "2" ); // immediate
          mTable.put( "Reservation", "com.ibm.vmcontrol.rf.power.hmcivm.discovery.REMOVEPROPERTY" );
          mTable.put( "Limit", "com.ibm.vmcontrol.rf.power.hmcivm.discovery.REMOVEPROPERTY" );
          mTable.put( "Minimum", "com.ibm.vmcontrol.rf.power.hmcivm.discovery.REMOVEPROPERTY" );
          mTable.put( "SettingsPurpose", "defined-mem" );
          dispName = LogUtils.pMsg ( "TOPOL_MEMDEFINED", null, "Saved Shared Memory Allocation" );
          mTable.put( "DisplayName", dispName );
          mTable.put( "SourceTokens", cliInfo.getVirtualSystemIdentifier( lpar_id.intValue() ) + ".shared.memory.defined" );
          instArray.addAll( getNamedInstanceArray( uimClass, mTable ) );
        } else {
          mTable.clear();
          mTable.put( "SettingID", "IBM:" + cliInfo.getVirtualSystemIdentifier( lpar_id.intValue() ) + ".memory.defined" );
          mTable.put( "Name", "IBM:" + cliInfo.getVirtualSystemIdentifier( lpar_id.intValue() ) + ".memory.defined" );
          mTable.put( "VirtualQuantity", cliInfo.getProfDesiredMem( lpar_id ) );
          mTable.put( "VirtualReservation", cliInfo.getProfMinMem( lpar_id ) );
          mTable.put( "VirtualLimit", cliInfo.getProfMaxMem( lpar_id ) );
          mTable.put( "AllocationUnits", "byte * 2^20" );
          mTable.put( "VirtualMinimum", cliInfo.getProfMinMem( lpar_id ) );
          mTable.put( "AutomaticAllocation", "true" );
          mTable.put( "AutomaticDeallocation", "true" );
          mTable.put( "ConsumerVisibility", "1" );  //Public
          mTable.put( "MappingBehavior", "1" ); //Ignored
          mTable.put( "ResourceType", "3" ); //memory
          mTable.put( "ChangeableType", "2" ); // immediate
          if ( !cliInfo.useVirtualMemory( lpar_id ) ) {
            mTable.put( "Reservation", cliInfo.getProfDesiredMem( lpar_id ) );
            mTable.put( "Limit", cliInfo.getProfMaxMem( lpar_id ) );
            mTable.put( "Minimum", cliInfo.getProfMinMem( lpar_id ) );
          } else {
            mTable.put( "Reservation", "com.ibm.vmcontrol.rf.power.hmcivm.discovery.REMOVEPROPERTY" );
            mTable.put( "Limit", "com.ibm.vmcontrol.rf.power.hmcivm.discovery.REMOVEPROPERTY" );
            mTable.put( "Minimum", "com.ibm.vmcontrol.rf.power.hmcivm.discovery.REMOVEPROPERTY" );
          }
          mTable.put( "SettingsPurpose", "defined-mem" );
          dispName = LogUtils.pMsg ( "TOPOL_MEMDEFINED", null, "Saved Memory Allocation" );
          mTable.put( "DisplayName", dispName );
          mTable.put( "SourceTokens", cliInfo.getVirtualSystemIdentifier( lpar_id.intValue() ) + ".memory.defined" );
          instArray.addAll( getNamedInstanceArray( uimClass, mTable ) );
        }

        Hashtable<String, String> pTable = new Hashtable<String, String>();
        if ( "shared".equals(cliInfo.getProfProcMode( lpar_id )) ) {
          pTable.put( "SettingID", "IBM:" + cliInfo.getVirtualSystemIdentifier( lpar_id.intValue() ) + ".shared.processor.defined" );
          pTable.put( "Name", "IBM:" + cliInfo.getVirtualSystemIdentifier( lpar_id.intValue() ) + ".shared.processor.defined" );
          pTable.put( "AllocationUnits", "Percent" );
          // Processing units are scaled by 100 and truncated toward zero. Example: "0.5" gives 50
          // and "1.25" gives 125. Virtual processor counts use the same scale, so 2 processors
          // give 200.
          pTable.put( "Reservation", Integer.toString( (Double.valueOf( ( Double.parseDouble( cliInfo.getProfDesiredProcUnits(lpar_id.intValue()) ) * 100.0 ))).intValue() ) );
          pTable.put( "Limit", Integer.toString( (Double.valueOf( ( Double.parseDouble( cliInfo.getProfMaxProcUnits(lpar_id.intValue()) ) * 100.0 ))).intValue() ) );
          pTable.put( "VirtualMinimum", Integer.toString( (Double.valueOf( ( Double.parseDouble( cliInfo.getProfMinProcs(lpar_id.intValue()) ) * 100.0 ))).intValue() ) );
          pTable.put( "VirtualQuantity", Integer.toString( (Double.valueOf( ( Double.parseDouble( cliInfo.getProfDesiredProcs(lpar_id.intValue()) ) * 100.0 ))).intValue() ) );
          pTable.put( "VirtualLimit", Integer.toString( (Double.valueOf( ( Double.parseDouble( cliInfo.getProfMaxProcs(lpar_id.intValue()) ) * 100.0 ))).intValue() ) );
          pTable.put( "AutomaticAllocation", "true" );
          pTable.put( "AutomaticDeallocation", "true" );
          pTable.put( "ConsumerVisibility", "2" ); //private
          pTable.put( "MappingBehavior", "1" ); //ignored
          pTable.put( "ResourceType", "2" ); //Processor
          pTable.put( "ChangeableType", "2" ); //immediate
          pTable.put( "PoolID", cliInfo.getProfSharedProcPoolID(lpar_id) );
          pTable.put( "Minimum", Integer.toString( (Double.valueOf( ( Double.parseDouble( cliInfo.getProfMinProcUnits(lpar_id.intValue()) ) * 100.0 ))).intValue() ) );
          String compatMode = cliInfo.getProfProcCompatMode(lpar_id);
          if( compatMode != null ) {
            pTable.put( "CompatibilityMode", compatMode );
          }
          dispName = LogUtils.pMsg ( "TOPOL_PROCDEFINED", null, "Saved Processor Allocation" );
          pTable.put( "DisplayName", dispName );
          pTable.put( "SettingsPurpose", "defined-proc" );
          // Weight is written only for the "uncap" sharing mode. Otherwise it is removed, so a
          // capped partition shows no stale weight.
          if( cliInfo.getProfSharingMode(lpar_id).equals("uncap" ) ) {
            pTable.put( "Weight", cliInfo.getProfUncapWeight(lpar_id) );
          } else {
            pTable.put( "Weight", "com.ibm.vmcontrol.rf.power.hmcivm.discovery.REMOVEPROPERTY" );
          }
          pTable.put( "SourceTokens", cliInfo.getVirtualSystemIdentifier( lpar_id.intValue() ) + ".shared.processor.defined");
          instArray.addAll( getNamedInstanceArray( uimClass, pTable ) );
        } else {
          pTable.clear();
          pTable.put( "SettingID", "IBM:" + cliInfo.getVirtualSystemIdentifier( lpar_id.intValue() ) + ".dedicated.processor.defined" );
          pTable.put( "Name", "IBM:" + cliInfo.getVirtualSystemIdentifier( lpar_id.intValue() ) + ".dedicated.processor.defined" );
          pTable.put( "AllocationUnits", "Percent" );
          // The dedicated path uses doubleParse, which turns null, "null" or "" into "0" instead
          // of throwing as the shared path's direct Double.parseDouble would.
          pTable.put( "Minimum", doubleParse(cliInfo.getProfMinProcs( lpar_id ) ) );
          pTable.put( "Reservation", doubleParse(cliInfo.getProfDesiredProcs( lpar_id ) ) );
          pTable.put( "Limit", doubleParse(cliInfo.getProfMaxProcs( lpar_id ) ) );
          pTable.put( "VirtualMinimum", doubleParse(cliInfo.getProfMinProcs( lpar_id ) ) );
          pTable.put( "VirtualQuantity", doubleParse(cliInfo.getProfDesiredProcs( lpar_id ) ) );
          pTable.put( "VirtualLimit", doubleParse(cliInfo.getProfMaxProcs( lpar_id ) ) );
          pTable.put( "AutomaticAllocation", "true" );
          pTable.put( "AutomaticDeallocation", "true" );
          pTable.put( "ConsumerVisibility", "1" ); //public
          pTable.put( "MappingBehavior", "1" ); //ignored
          pTable.put( "ResourceType", "2" ); //Processor
          pTable.put( "ChangeableType", "2" ); //immediate
          String compatMode = cliInfo.getProfProcCompatMode(lpar_id);
          if( compatMode != null ) {
            pTable.put( "CompatibilityMode", compatMode );
          }
          dispName = LogUtils.pMsg ( "TOPOL_PROCDEFINED", null, "Saved Processor Allocation" );
          pTable.put( "DisplayName", dispName );
          pTable.put( "SettingsPurpose", "defined-proc" );
          pTable.put( "SourceTokens", cliInfo.getVirtualSystemIdentifier( lpar_id.intValue() ) + ".dedicated.processor.defined");
          instArray.addAll( getNamedInstanceArray( uimClass, pTable ) );

        }
        // Current allocations exist only for running LPARs. They report pending values, and their
        // ChangeableType depends on DLPAR capability.
        if( cliInfo.isRunning( lpar_id ) ) {
          if( cliInfo.useVirtualMemory( lpar_id ) ) {
            mTable.clear();
            mTable.put( "SettingID", "IBM:" + cliInfo.getVirtualSystemIdentifier( lpar_id.intValue() ) + ".shared.memory.current" );
            mTable.put( "Name", "IBM:" + cliInfo.getVirtualSystemIdentifier( lpar_id.intValue() ) + ".shared.memory.current" );
            // The literal text "null" for pending I/O entitled memory is reported as quantity 0.
            if ( "null".equals(cliInfo.getPendIoEntitiledMem(lpar_id)) ) {
              mTable.put( "VirtualQuantity", "0" );
            } else {
              mTable.put( "VirtualQuantity", cliInfo.getPendIoEntitiledMem( lpar_id ) );
            }
            mTable.put( "VirtualReservation", cliInfo.getMemRegionSize() );
            mTable.put( "VirtualLimit", cliInfo.getPendMaxMem( lpar_id ) );
            mTable.put( "AllocationUnits", "byte * 2^20" );
            mTable.put( "VirtualMinimum", cliInfo.getPendMinMem( lpar_id ) );
            mTable.put( "AutomaticAllocation", "true" );
            mTable.put( "AutomaticDeallocation", "true" );
            mTable.put( "ConsumerVisibility", "2" );  //Private
            mTable.put( "MappingBehavior", "1" ); //Ignored
            mTable.put( "ResourceType", "3" ); //memory
            // DLPAR-capable memory gets ChangeableType 1; otherwise 3. The saved settings above
            // always use 2.
            if( cliInfo.isMemDlparCapable( lpar_id ) ) {
              mTable.put( "ChangeableType", "1" ); // DLPAR
            } else {
              mTable.put( "ChangeableType", "3" ); // not changeable
            }
            mTable.put( "Reservation", "com.ibm.vmcontrol.rf.power.hmcivm.discovery.REMOVEPROPERTY" );
            mTable.put( "Limit", "com.ibm.vmcontrol.rf.power.hmcivm.discovery.REMOVEPROPERTY" );
            mTable.put( "Minimum", "com.ibm.vmcontrol.rf.power.hmcivm.discovery.REMOVEPROPERTY" );
            mTable.put( "SettingsPurpose", "current-mem" );
            dispName = LogUtils.pMsg ( "TOPOL_MEMCURRENT", null, "Active Shared Memory Allocation" );
            mTable.put( "DisplayName", dispName );
            mTable.put( "SourceTokens", cliInfo.getVirtualSystemIdentifier( lpar_id.intValue() ) + ".shared.memory.current" );
            instArray.addAll( getNamedInstanceArray( uimClass, mTable ) );
          } else {
            mTable.clear();
            mTable.put( "SettingID", "IBM:" + cliInfo.getVirtualSystemIdentifier( lpar_id.intValue() ) + ".dedicated.memory.current" );
            mTable.put( "Name", "IBM:" + cliInfo.getVirtualSystemIdentifier( lpar_id.intValue() ) + ".dedicated.memory.current" );
            mTable.put( "VirtualQuantity", cliInfo.getPendMem( lpar_id ) );
            mTable.put( "VirtualReservation", cliInfo.getMemRegionSize() );
            mTable.put( "VirtualLimit", cliInfo.getPendMaxMem( lpar_id ) );
            mTable.put( "AllocationUnits", "byte * 2^20" );
            mTable.put( "VirtualMinimum", cliInfo.getPendMinMem( lpar_id ) );
            mTable.put( "AutomaticAllocation", "true" );
            mTable.put( "AutomaticDeallocation", "true" );
            mTable.put( "ConsumerVisibility", "1" );  //Public
            mTable.put( "MappingBehavior", "1" ); //Ignored
            mTable.put( "ResourceType", "3" ); //memory
            if( cliInfo.isMemDlparCapable( lpar_id ) ) {
              mTable.put( "ChangeableType", "1" ); // DLPAR
            } else {
              mTable.put( "ChangeableType", "3" ); // not changeable
            }
            if ( !cliInfo.useVirtualMemory( lpar_id ) ) {
              mTable.put( "Reservation", cliInfo.getPendMem( lpar_id ) );
              mTable.put( "Limit", cliInfo.getPendMaxMem( lpar_id ) );
              mTable.put( "Minimum", cliInfo.getPendMinMem( lpar_id ) );
            } else {
              mTable.put( "Reservation", "com.ibm.vmcontrol.rf.power.hmcivm.discovery.REMOVEPROPERTY" );
              mTable.put( "Limit", "com.ibm.vmcontrol.rf.power.hmcivm.discovery.REMOVEPROPERTY" );
              mTable.put( "Minimum", "com.ibm.vmcontrol.rf.power.hmcivm.discovery.REMOVEPROPERTY" );
            }
            mTable.put( "SettingsPurpose", "current-mem" );
            dispName = LogUtils.pMsg ( "TOPOL_MEMCURRENT", null, "Active Memory Allocation" );
            mTable.put( "DisplayName", dispName );
            mTable.put( "SourceTokens", cliInfo.getVirtualSystemIdentifier( lpar_id.intValue() ) + ".dedicated.memory.current" );
            instArray.addAll( getNamedInstanceArray( uimClass, mTable ) );
          }

          // The current processor mode is read from live data, not from the profile, so it can
          // differ from the saved setting built above.
          if( "shared".equals(cliInfo.getProcMode( lpar_id )) ) {
            pTable.clear();
            pTable.put( "SettingID", "IBM:" + cliInfo.getVirtualSystemIdentifier( lpar_id.intValue() ) + ".shared.processor.current" );
            pTable.put( "Name", "IBM:" + cliInfo.getVirtualSystemIdentifier( lpar_id.intValue() ) + ".shared.processor.current" );
            pTable.put( "AllocationUnits", "Percent" );
            pTable.put( "Minimum", Integer.toString( (Double.valueOf( ( Double.parseDouble( cliInfo.getPendMinProcUnits(lpar_id.intValue()) ) * 100.0 ))).intValue() ) );
            pTable.put( "Reservation", Integer.toString( (Double.valueOf( ( Double.parseDouble( cliInfo.getPendProcUnits(lpar_id.intValue()) ) * 100.0 ))).intValue() ) );
            pTable.put( "Limit", Integer.toString( (Double.valueOf( ( Double.parseDouble( cliInfo.getPendMaxProcUnits(lpar_id.intValue()) ) * 100.0 ))).intValue() ) );
            pTable.put( "VirtualMinimum", Integer.toString( (Double.valueOf( ( Double.parseDouble( cliInfo.getPendMinProcs(lpar_id.intValue()) ) * 100.0 ))).intValue() ) );
            pTable.put( "VirtualQuantity", Integer.toString( (Double.valueOf( ( Double.parseDouble( cliInfo.getPendProcs(lpar_id.intValue()) ) * 100.0 ))).intValue() ) );
            pTable.put( "VirtualLimit", Integer.toString( (Double.valueOf( ( Double.parseDouble( cliInfo.getPendMaxProcs(lpar_id.intValue()) ) * 100.0 ))).intValue() ) );
            pTable.put( "AutomaticAllocation", "true" );
            pTable.put( "AutomaticDeallocation", "true" );
            pTable.put( "ConsumerVisibility", "2" ); //private
            pTable.put( "MappingBehavior", "1" ); //ignored
            pTable.put( "ResourceType", "2" ); //Processor
            if( cliInfo.isProcDlparCapable( lpar_id ) ) {
              pTable.put( "ChangeableType", "1" ); // DLPAR
            } else {
              pTable.put( "ChangeableType", "3" ); // not changeable
            }
            pTable.put( "PoolID", cliInfo.getPendSharedProcPoolID(lpar_id) );
            if( cliInfo.getPendSharingMode(lpar_id).equals("uncap" ) ) {
              pTable.put( "Weight", cliInfo.getPendUncapWeight(lpar_id) );
            } else {
              pTable.put( "Weight", "com.ibm.vmcontrol.rf.power.hmcivm.discovery.REMOVEPROPERTY" );
            }
            String compatMode = cliInfo.getCurrProcCompatMode(lpar_id);
            if( compatMode != null ) {
              pTable.put( "CompatibilityMode", compatMode );
            }
            pTable.put( "SettingsPurpose", "current-proc" );
            dispName = LogUtils.pMsg ( "TOPOL_PROCCURRENT", null, "Active Processor Allocation" );
            pTable.put( "DisplayName", dispName );
            pTable.put( "SourceTokens", cliInfo.getVirtualSystemIdentifier( lpar_id.intValue() ) + ".shared.processor.current");
            instArray.addAll( getNamedInstanceArray( uimClass, pTable ) );
          } else {
            pTable.clear();
            pTable.put( "SettingID", "IBM:" + cliInfo.getVirtualSystemIdentifier( lpar_id.intValue() ) + ".dedicated.processor.current" );
            pTable.put( "Name", "IBM:" + cliInfo.getVirtualSystemIdentifier( lpar_id.intValue() ) + ".dedicated.processor.current" );
            pTable.put( "AllocationUnits", "Percent" );
            pTable.put( "Minimum", Integer.toString( (Double.valueOf( ( Double.parseDouble( cliInfo.getPendMinProcs(lpar_id.intValue()) ) * 100.0 ))).intValue() ) );
            pTable.put( "Reservation", Integer.toString( (Double.valueOf( ( Double.parseDouble( cliInfo.getPendProcs(lpar_id.intValue()) ) * 100.0 ))).intValue() ) );
            pTable.put( "Limit", Integer.toString( (Double.valueOf( ( Double.parseDouble( cliInfo.getPendMaxProcs(lpar_id.intValue()) ) * 100.0 ))).intValue() ) );
            pTable.put( "VirtualMinimum", Integer.toString( (Double.valueOf( ( Double.parseDouble( cliInfo.getPendMinProcs(lpar_id.intValue()) ) * 100.0 ))).intValue() ) );
            pTable.put( "VirtualQuantity", Integer.toString( (Double.valueOf( ( Double.parseDouble( cliInfo.getPendProcs(lpar_id.intValue()) ) * 100.0 ))).intValue() ) );
            pTable.put( "VirtualLimit", Integer.toString( (Double.valueOf( ( Double.parseDouble( cliInfo.getPendMaxProcs(lpar_id.intValue()) ) * 100.0 ))).intValue() ) );
            pTable.put( "AutomaticAllocation", "true" );
            pTable.put( "AutomaticDeallocation", "true" );
            pTable.put( "ConsumerVisibility", "1" );  //Public
            pTable.put( "MappingBehavior", "1" ); //Ignored
            pTable.put( "ResourceType", "2" ); //Processor
            if( cliInfo.isProcDlparCapable( lpar_id ) ) {
              pTable.put( "ChangeableType", "1" ); // DLPAR
            } else {
              pTable.put( "ChangeableType", "3" ); // not changeable
            }
            String compatMode = cliInfo.getCurrProcCompatMode(lpar_id);
            if( compatMode != null ) {
              pTable.put( "CompatibilityMode", compatMode );
            }
            pTable.put( "SettingsPurpose", "current-proc" );
            dispName = LogUtils.pMsg ( "TOPOL_PROCCURRENT", null, "Active Processor Allocation" );
            pTable.put( "DisplayName", dispName );
            pTable.put( "SourceTokens", cliInfo.getVirtualSystemIdentifier( lpar_id.intValue() ) + ".dedicated.processor.current");
            instArray.addAll( getNamedInstanceArray( uimClass, pTable ) );
          }
        }

        // Tagged I/O is built only when cliInfo.isHMC() is true and the LPAR is OS400. Running
        // LPARs report live devices and inactive ones their profile devices.
        if (cliInfo.isHMC() && cliInfo.isOS400 ( lparID ) ) {
          String loadSource = null;
          String altRestartDevice = null;
          String none = "none";
          if ( cliInfo.isRunning(lpar_id)) {
            loadSource = cliInfo.getLoadSource(lpar_id);
            altRestartDevice = cliInfo.getAltRestartDevice(lpar_id);
          } else {
            loadSource = cliInfo.getProfLoadSource(lpar_id);
            altRestartDevice = cliInfo.getProfAltRestartDevice(lpar_id);
          }
          pTable.clear();
          pTable.put("SettingID", "IBM:" + cliInfo.getVirtualSystemIdentifier( lpar_id.intValue() ) + ".i5taggedio");
          pTable.put("Name", "IBM:" + cliInfo.getVirtualSystemIdentifier( lpar_id.intValue() ) + ".i5taggedio");
          pTable.put("ResourceType", "11" );     //Tagged IO Type
          dispName = LogUtils.pMsg ( "TOPOL_I5TAGGEDIO", null, "i5/OS Tagged I/O" );
          pTable.put("DisplayName", dispName );
          StringBuffer tagsBfr = new StringBuffer("");
          // Example: LOADSOURCE=slotA,ALTRESTARTDEVICE=slotB. The alternate device is added only
          // when a load source exists, and both absent leave SettingsPurpose empty.
          if ( ( loadSource != null ) && ( loadSource.length() > 0 ) && !( loadSource.equalsIgnoreCase(none) ) ) {
            tagsBfr.append("LOADSOURCE=").append(loadSource);
            if ( ( altRestartDevice != null ) && ( altRestartDevice.length() > 0 ) && !( altRestartDevice.equalsIgnoreCase(none) ) ) {
              tagsBfr.append(",").append("ALTRESTARTDEVICE=").append(altRestartDevice);
            }
          }
            pTable.put("SettingsPurpose", tagsBfr.toString());
            pTable.put("SourceTokens", cliInfo.getVirtualSystemIdentifier( lpar_id.intValue() ) + ".i5taggedio");
            instArray.addAll( getNamedInstanceArray( uimClass, pTable ) );
        }

      } catch (Throwable e) {
        // The LPAR id is logged first so that a failure can be traced to its partition. The
        // throwable itself is logged at FINER below.
        logger.finer( "Failed to create ResourceAllocationSettings for lpar: " + lparID);
        logger.finer( e.getStackTrace().toString() );
        logger.logp(Level.FINER, CLASSNAME, "ConvertResourceAllocationSettings", "Got a throwable", e);
      }
    }
    logger.exiting (CLASSNAME, "convertResourceAllocationSettings");
    return new NamedInstanceEnumerator( instArray.toArray( new UIMNamedInstance[ instArray.size() ] ) );
  }

	/**
	 * multiply string doubles by 100 and parse to an integer
	 */
	private static String doubleParse(String number) {
		String result = "0";
		if (number != null && !number.equals("null") && number.length() > 0) {
			Double d = Double.parseDouble(number) * 100;
			result = Integer.toString(d.intValue());
		}
		return result;
	}

	/** Methods used for the conversion routines **/

	/**
	 * Converts between CLIData and the model's memory pool definitions.
	 * 
	 * <pre>
	 * 
	 *        Mappings For Primordial System Memory Pool
	 *        ==========================================
	 *         UIM     CLIData
	 *        =====    ======= 
	 *  Name - IBM + sysID + .primordial.memory
	 *  Limit - cliInfo.getInstalledSysMem();
	 *  Capacity - (cliInfo.getConfigSysMem() - cliInfo.getSysFirmMem();)
	 *  AllocationUnits - byte * 2^20.
	 *        Pool of Available System Resources
	 *        ----------------------------------
	 *  ResourceType - 3 (memory)
	 *  ResourceSubType - IBM-HMCIVM
	 *  Reserved - cliInfo.getSysFirmMem();
	 *  MinimumAllocation - cliInfo.getReqMinMemAIX
	 *  MinimumAllocationOS400" - cliInfo.getReqMinMemOS400
	 *  Increment - cliInfo.getMemRegionSize();
	 *        Instantaneous pool available properties
	 *        ---------------------------------------
	 *  MaximumAllocation - cliInfo.getPendAvailSysMem() + pending memory of all
	 *                      inactive lpars (HMC only);
	 * 
	 * 
	 *        Mappings For Shared Memory Pool
	 *        ===============================
	 *         UIM     CLIData
	 *        =====    ======= 
	 *  Name - IBM* + sysID + .concrete.memory
	 *  Limit - cliInfo.getMemPoolLimit();
	 *  CurrentSize - cliInfo.getMemPoolCurrentSize();
	 *  Capacity - cliInfo.getMemPoolLimit() - cliInfo.getMemPoolSysFirm();
	 *  AllocationUnits - byte * 2^20.
	 *        Pool of Available System Resources
	 *        ----------------------------------
	 *  ResourceType - 3 (memory)
	 *  ResourceSubType - IBM-HMCIVM
	 *  Reserved - 0
	 *  MinimumAllocation - cliInfo.getReqMinMemAIX
	 *  MinimumAllocationOS400" - cliInfo.getReqMinMemOS400
	 *  Increment - cliInfo.getMemRegionSize();
	 *        Instantaneous pool available properties
	 *        ---------------------------------------
	 *  MaximumAllocation - cliInfo.getMemPoolPendAvail();
	 * 
	 * </pre>
	 * 
	 * 
	 * @param cliInfo
	 *            the CLIData encapsulating logic for extracting info the CLI
	 *            output
	 * @param uimClass
	 *            the class of the instances to create
	 * @param context
	 *            the UIM context
	 * @return the list of memory pool instances
	 * @see CLIData
	 * 
	 */
	public static ArrayList<UIMNamedInstance> convertMemoryPool(
			CLIData cliInfo, UIMClass uimClass, UIMContext context) {

		logger.entering(CLASSNAME, "convertMemoryPool", context);

		ArrayList<UIMNamedInstance> instArray = new ArrayList<UIMNamedInstance>();
		Hashtable<String, String> pTable = new Hashtable<String, String>();

		/*------------------------------------------------------------------------------*/
		/* Get lparID's for all LPARs */
		/*------------------------------------------------------------------------------*/
		String memAlloc;

		// The inactive-LPAR sum is built only when cliInfo.isHMC() is true. Otherwise it stays 0
		// and MaximumAllocation equals the pending available system memory.
		long sumInactiveMem = 0;

		if (cliInfo.isHMC()) {
			ArrayList<?> lparList = cliInfo.getLparIDs();

			for (Iterator<?> lparIter = lparList.iterator(); lparIter.hasNext();) {

				String lparID = (String) lparIter.next();
				Integer lpar_id = Integer.parseInt(lparID);

				// for the inactive lpars, sum the pending memory to calculate the max pool size
				if (!cliInfo.isRunning(lpar_id)) {
					// Values that are empty or the text "null" are skipped. Long.parseLong throws
					// for any other non-numeric text, which this method does not catch.
					memAlloc = cliInfo.getPendMem(lpar_id);
					if (memAlloc != null && memAlloc.length() > 0 && !"null".equalsIgnoreCase(memAlloc))
						sumInactiveMem = sumInactiveMem + Long.parseLong(memAlloc);
				}
			}
		}

		// Example: pending available 8192 MiB plus two inactive LPARs pending 2048 and 4096 gives
		// a system MaximumAllocation of 14336.
		long pendAvailSysMem = Long.parseLong(cliInfo.getPendAvailSysMem());

		/*------------------------------------------------------------------------------*/
		/* Convert System Memory Pool values */
		/*------------------------------------------------------------------------------*/
		pTable.put("Limit", cliInfo.getInstalledSysMem());
		pTable.put("MinimumAllocation", cliInfo.getReqMinMemAIX());
		pTable.put("MinimumAllocationOS400", cliInfo.getReqMinMemOS400());
		pTable.put("Reserved", cliInfo.getSysFirmMem());
		pTable.put("AllocationUnits", "byte * 2^20");

		// construct the name from the prefix and the system ID
		String name = "IBM" + cliInfo.getVirtualSystemIdentifier(0) + ".primordial.memory";

		pTable.put("Name", name);

		// Capacity is configured memory minus firmware memory. Example: 32768 minus 1024 gives
		// 31744 MiB. Integer.parseInt throws if either value is missing or non-numeric.
		int intVal = Integer.parseInt(cliInfo.getConfigSysMem()) - Integer.parseInt(cliInfo.getSysFirmMem());
		pTable.put("Capacity", Integer.toString(intVal));
		pTable.put("ResourceType", "3");
		pTable.put("ResourceSubType", "IBM-HMCIVM");

		pTable.put("Increment", cliInfo.getMemRegionSize());

		// maximum allocation for the system pool is going to be the sum of pending available
		// mem values of all inactive lpar configurations + the pending available system mem value

		pTable.put("MaximumAllocation", Long.toString(sumInactiveMem + pendAvailSysMem));

		pTable.put("Primordial", "true");
		pTable.put("OS400Capable", cliInfo.getOS400Capable());
		pTable.put("AssignIO", cliInfo.getAssignPhysIoCapable());

		// set the display name
		String dispName = LogUtils.pMsg("TOPOL_SYSMEMPOOL", null, "System Memory Pool");
		pTable.put("DisplayName", dispName);

		//set the source tokens ...
		pTable.put("SourceTokens", cliInfo.getVirtualSystemIdentifier(0) + ".primordial.memory");

		// add the system pool to the instance array
		instArray.addAll(getNamedInstanceArray(uimClass, pTable));

		//-----------------------------------------------------------------
		//check for capability for multiple shared memory pools
		//-----------------------------------------------------------------
		boolean sharedMemModeCapable = (cliInfo.getMaxMemPools().equals("1")) && cliInfo.getMemPoolLimit() != null;

		//-----------------------------------------------------------------
		//if system is configured for shared memory pool
		//then create the shared memory pool
		//-----------------------------------------------------------------
		if (sharedMemModeCapable) {
			// clear the table
			pTable.clear();

			/*------------------------------------------------------------------------------*/
			/* Convert Shared Memory Pool values */
			/*------------------------------------------------------------------------------*/
			pTable.put("Name", "IBM*" + cliInfo.getVirtualSystemIdentifier(0) + ".concrete.memory");

			// The shared pool is built only when getMaxMemPools is "1" and a pool limit exists.
			// Without it the result holds only the system pool.
			pTable.put("Limit", cliInfo.getMemPoolLimit());
			pTable.put("MinimumAllocation", cliInfo.getReqMinMemAIX());
			pTable.put("MinimumAllocationOS400", cliInfo.getReqMinMemOS400());
			pTable.put("Reserved", "0");
			pTable.put("AllocationUnits", "byte * 2^20");

			// Example: a pool limit of 16384 with 512 of pool firmware memory gives a Capacity of
			// 15872.
			intVal = Integer.parseInt(cliInfo.getMemPoolLimit()) - Integer.parseInt(cliInfo.getMemPoolSysFirm());
			pTable.put("Capacity", Integer.toString(intVal));
			pTable.put("ResourceType", "3");
			pTable.put("ResourceSubType", "IBM-HMCIVM");

			pTable.put("Increment", cliInfo.getMemRegionSize());

			// maximum allocation for the shared pool is its pending available memory
			pTable.put("MaximumAllocation", cliInfo.getMemPoolPendAvail());

			pTable.put("Primordial", "false");
			pTable.put("OS400Capable", cliInfo.getOS400Capable());
			pTable.put("AssignIO", cliInfo.getAssignPhysIoCapable());
			pTable.put("CurrentSize", cliInfo.getMemPoolCurrentSize());

			// set the display name
			dispName = LogUtils.pMsg("TOPOL_SHAREDMEMPOOL", null, "Shared Memory Pool");
			pTable.put("DisplayName", dispName);

			//set the source tokens ...
			pTable
					.put("SourceTokens", cliInfo.getVirtualSystemIdentifier(0)
							+ ".concrete.memory");

			// add to the instance array
			instArray.addAll(getNamedInstanceArray(uimClass, pTable));
		}

		logger.exiting(CLASSNAME, "convertMemoryPool");

		return instArray;

	}

	/**
	 * Converts between CLIData and the model's processor pool definitions.
	 * Processor values are given in percent (processing units * 100).
	 * 
	 * 
	 * <pre>
	 * 
	 *        Mappings For Primordial System Processor Pool
	 *        =============================================
	 *         UIM     CLIData
	 *        =====    ======= 
	 *  Name - IBM* + sysID + .primordial.processor
	 *  Limit - cliInfo.getInstalledSysProcUnits();
	 *  Capacity - cliInfo.getConfigSysProcUnits() 
	 *  AllocationUnits - Percent.
	 *        Pool of Available System Resources
	 *        ----------------------------------
	 *  ResourceType - 2 (processor)
	 *  ResourceSubType - IBM-HMCIVM
	 *  Reserved - pending processors of all active dedicated lpars + pending processing
	 *             units of all active shared lpars in the default pool 0
	 *  PoolReserved - sum of the pending reserved processing units of all shared pools
	 *                 except the default pool 0
	 *  Increment - 100
	 *        Instantaneous pool available properties
	 *        ---------------------------------------
	 *  MaximumAllocation - pending processing units of all inactive lpars (HMC only)
	 *                      + cliInfo.getPendAvailSysProcUnits();
	 *  MinimumAllocation - 100
	 * 
	 * 
	 *        Mappings For Shared Processor Pools
	 *        ===================================
	 *         UIM     CLIData
	 *        =====    ======= 
	 *  Name - IBM* + sysID + . + id + .concrete.processor
	 *  Capacity - pool 0: cliInfo.getConfigPoolProcUnits(), others: cliInfo.getMaxPoolProcUnits() 
	 *  AllocationUnits - Percent.
	 *        Pool of Available System Resources
	 *        ----------------------------------
	 *  ResourceType - 2 (processor)
	 *  ResourceSubType - IBM-HMCIVM
	 *  CollectionID - id of shared processor pool 
	 *  Reserved - pool 0: as the system pool, others: cliInfo.getSumActiveLpars()
	 *  PoolReserved - pool 0: as the system pool, others: cliInfo.getPendReservedPoolProcUnits()
	 *  Increment - cliInfo.getMinProcUnitsPerVirtProc()
	 *        Instantaneous pool available properties
	 *        ---------------------------------------
	 *  MaximumAllocation - pool 0: as the system pool, others: min(system pool MaximumAllocation,
	 *                      cliInfo.getMaxPoolProcUnits() - cliInfo.getSumActiveLpars() - PoolReserved)
	 *  MinimumAllocation - cliInfo.getMinProcUnitsPerVirtProc()
	 * 
	 * 
	 * </pre>
	 * 
	 * 
	 * @param cliInfo
	 *            the CLIData encapsulating logic for extracting info the CLI
	 *            output
	 * @param uimClass
	 *            the class of the instances to create
	 * @param context
	 *            the UIM context
	 * @return the list of processor pool instances
	 * @see CLIData
	 * 
	 */

	public static ArrayList<UIMNamedInstance> convertProcessorPool(
			CLIData cliInfo, UIMClass uimClass, UIMContext context) {

		logger.entering(CLASSNAME, "convertProcessorPool", context);

		ArrayList<UIMNamedInstance> instArray = new ArrayList<UIMNamedInstance>();
		Hashtable<String, String> pTable = new Hashtable<String, String>();
		String procAlloc;

		/*------------------------------------------------------------------------------*/
		/* Get lparID's for all the LPARs */
		/*------------------------------------------------------------------------------*/
		ArrayList<?> lparList = cliInfo.getLparIDs();

		/*------------------------------------------------------------------------------*/
		/* convert the totals for inactive lpars , to get the MaximumAvailable */
		/*------------------------------------------------------------------------------*/
		int sumInactiveProcUnits = 0;

		// Inactive processors are summed only when cliInfo.isHMC() is true. The unit source
		// follows the LPAR's mode: processing units for shared, processor counts for dedicated.
		if (cliInfo.isHMC()) {
			for (Iterator<?> lparIter = lparList.iterator(); lparIter.hasNext();) {
				String lparID = (String) lparIter.next();
				Integer lpar_id = Integer.parseInt(lparID);

				// get the totals for the inactive processors
				if (!cliInfo.isRunning(lpar_id)) {

					// if the lpar is not active its profile proc units are either dedicated or
					// shared
					if ("shared".equals(cliInfo.getProcMode(lpar_id)))
						procAlloc = cliInfo.getPendProcUnits(lpar_id);
					else
						// dedicated
						procAlloc = cliInfo.getPendProcs(lpar_id);

					// The running total is cast to int after each addition. Example: 0.5 then 1.2
					// give 50, then 170.
					if (procAlloc != null && procAlloc.length() > 0 && !"null".equalsIgnoreCase(procAlloc))
						sumInactiveProcUnits = (int) (sumInactiveProcUnits + (Double.parseDouble(procAlloc) * 100));
				}
			}
		}

		/*------------------------------------------------------------------------------*/
		/* convert the totals of active lpars */
		/*------------------------------------------------------------------------------*/

		/*------------------------------------------------------------------------------*/
		/* the default pool reservation is the sum of the pending values of all */
		/* active dedicated processors plus the pending processing units of all */
		/* lpars using shared processors in the default shared pool */
		/*------------------------------------------------------------------------------*/
		int defaultPoolReserved = 0;

		// parse the resources allocated by the LPARs
		for (Iterator<?> lparIter = lparList.iterator(); lparIter.hasNext();) {
			String lparID = (String) lparIter.next();
			Integer lpar_id = Integer.parseInt(lparID);

			// only actively running lpars contribute to the processor pools
			if (cliInfo.isRunning(lpar_id)) {

				// if not shared, add the dedicated processors to the default pool reservation
				if (!("shared".equals(cliInfo.getProcMode(lpar_id)))) {

					// dedicated
					procAlloc = cliInfo.getPendProcs(lpar_id);

					// Running dedicated LPARs add their pending processors scaled by 100 to the
					// default pool's reservation, for example 2 processors add 200.
					if (procAlloc != null && procAlloc.length() > 0 && !"null".equalsIgnoreCase(procAlloc))
						defaultPoolReserved = (int) (defaultPoolReserved + (Double.parseDouble(procAlloc) * 100));
				} else {
					// shared processor pool id
					String poolID = cliInfo.getPendSharedProcPoolID(lpar_id);
					if (poolID != null && poolID.length() > 0 && !"null".equalsIgnoreCase(poolID)) {

						// Shared LPARs count here only when they belong to pool 0. Other pools are
						// accounted through their own reserved and active sums.
						Integer procPool_id = Integer.parseInt(poolID);

						// if the pool id is 0
						if (procPool_id.intValue() == 0) {
							// the processor utilization = pending value
							procAlloc = cliInfo.getPendProcUnits(lpar_id);

							// add to the default pools reserved
							if (procAlloc != null && procAlloc.length() > 0 && !"null".equalsIgnoreCase(procAlloc))
								defaultPoolReserved = (int) (defaultPoolReserved + (Double.parseDouble(procAlloc) * 100));
						}
					}
				}
			}
		}

		/*------------------------------------------------------------------------------*/
		/* Convert System Processor Pool values */
		/*------------------------------------------------------------------------------*/
		Integer sumReserved = 0;
		// get the list of processor pool id's
		ArrayList<?> ProcPoolList = cliInfo.getProcPoolIDs();
		// A null pool list yields a null iterator, which skips both pool loops, so only the system
		// pool is built.
		Iterator<?> poolIter = ((ProcPoolList != null) ? ProcPoolList.iterator() : null);

		// parse the pending reserved processor units per shared pool
		while (poolIter != null && poolIter.hasNext()) {
			String ProcPoolID = (String) poolIter.next();
			Integer procPool_id = Integer.parseInt(ProcPoolID);

			// the sum reserved pending units is the sum of the pending reserved of each pool = except
			// the default pool 0
			if (procPool_id.intValue() != 0) {
				// Only pools other than 0 feed sumReserved. Example: pools 1 and 2 reserving 0.5
				// and 1.0 give 150.
				String reservedStr = cliInfo.getPendReservedPoolProcUnits(procPool_id);
				if (reservedStr != null && reservedStr.length() > 0 && !"null".equalsIgnoreCase(reservedStr))
					sumReserved = sumReserved.intValue() + Double.valueOf(Double.parseDouble(reservedStr) * 100).intValue();
			}
		}

		// now calculate the pendAvailProcs
		int pendAvailSysProcUnits = (int) (Double.parseDouble(cliInfo.getPendAvailSysProcUnits()) * 100);
		// System available is pending available units scaled by 100 plus the inactive sum.
		// Example: 2.5 and 170 give 420.
		Integer systemAvailableProcUnits = new Integer(pendAvailSysProcUnits + sumInactiveProcUnits);

		// CLIData -> UIM Property Mapping
		pTable.put("Name", "IBM*" + cliInfo.getVirtualSystemIdentifier(0) + ".primordial.processor");
		pTable.put("AllocationUnits", "Percent");
		pTable.put("Limit", Integer.toString(Double.valueOf(Double.parseDouble(cliInfo
				.getInstalledSysProcUnits())* 100).intValue()));
		pTable.put("Capacity", Integer.toString(Double.valueOf(Double.parseDouble(cliInfo
				.getConfigSysProcUnits())* 100).intValue()));
		pTable.put("ResourceType", "2");
		pTable.put("ResourceSubType", "IBM-HMCIVM");
		pTable.put("MaximumAllocation", systemAvailableProcUnits.toString());
		// At the ×100 scale, 100 is one whole processor, so the system pool is allocated in whole
		// processors.
		pTable.put("MinimumAllocation", "100");
		pTable.put("Increment", "100");
		pTable.put("Primordial", "true");
		pTable.put("Reserved", Integer.toString(defaultPoolReserved));// default pool
		pTable.put("PoolReserved", sumReserved.toString());

		// set the display name
		String dispName = LogUtils.pMsg("TOPOL_SYSPROCPOOL", null, "System Processor Pool");
		pTable.put("DisplayName", dispName);

		//set the source tokens ...
		pTable.put("SourceTokens", cliInfo.getVirtualSystemIdentifier(0) + ".primordial.processor");

		// add the instance to the array of instances
		instArray.addAll(getNamedInstanceArray(uimClass, pTable));

		/*------------------------------------------------------------------------------*/
		/* Create the shared processor pools */
		/*------------------------------------------------------------------------------*/

		// get the list of processor pool id's
		poolIter = ((ProcPoolList != null) ? ProcPoolList.iterator() : null);

		// The same pool list is walked again, now building one concrete pool per id, with pool 0
		// being the default pool.
		while (poolIter != null && poolIter.hasNext()) {
			String ProcPoolID = (String) poolIter.next();
			Integer procPool_id = Integer.parseInt(ProcPoolID);

			// clear the property table
			pTable.clear();

			// set the properties that are common, either default or shared pools
			pTable.put("Name", "IBM*" + cliInfo.getVirtualSystemIdentifier(0) + "."
					+ ProcPoolID + ".concrete.processor");
			pTable.put("AllocationUnits", "Percent");

			pTable.put("ResourceType", "2");
			pTable.put("ResourceSubType", "IBM-HMCIVM");

			// create the pool values
			Integer cap = 0;// pool capacity
			Integer mAlloc = 0; // pool maximum allocation
			Integer reserved = 0; // pool reserved
			Integer poolReserved = 0; // pools reserved

			// if id = 0, the pool is the systems default processor pool
			if (procPool_id.intValue() == 0) {
				// set the display name
				dispName = LogUtils.pMsg("TOPOL_DEFAULTPROCPOOL", null, "Default Processor Pool");
				pTable.put("DisplayName", dispName);

				// the capacity is the pool's configured processing units
				cap = Double.valueOf(Double.parseDouble(cliInfo.getConfigPoolProcUnits(procPool_id.intValue()))* 100).intValue();
				// get the available processors
				mAlloc = systemAvailableProcUnits;

				// the reserved is the sum of resources reserved by all active dedicated lpars
				// plus the pending processing units of all shared lpars using
				// the shared pool 0
				reserved = defaultPoolReserved;

				// the poolreserved value is the sum of the pending reserved units of the
				// other shared pools
				poolReserved = sumReserved;
			}
			// the other shared processor pools are pools of IDs <> 0
			else {
				// set the display name
				String subs[] = { procPool_id.toString() };
				dispName = LogUtils.pMsg("TOPOL_SHAREDPROCPOOL", subs, "Shared Processor Pool " + subs[0]);
				pTable.put("DisplayName", dispName);

				// the capacity is the max pool procs
				cap = Double.valueOf(Double.parseDouble(cliInfo.getMaxPoolProcUnits(procPool_id))* 100).intValue();
				// the reserved value is the sum of resources reserved by the active lpars
				reserved = Double.valueOf(cliInfo.getSumActiveLpars(procPool_id) * 100).intValue();
				// the poolreserved is the pool's pending reserved processing units
				String reservedStr = cliInfo.getPendReservedPoolProcUnits(procPool_id);
				if (reservedStr != null && reservedStr.length() > 0 && !"null".equalsIgnoreCase(reservedStr))
					poolReserved = Double.valueOf(Double.parseDouble(reservedStr) * 100).intValue();

				// the max available totals are the min of the resources available in the system and
				// the pool's unused capacity less its reserved units
				Double dd = Double.valueOf(Double.parseDouble(cliInfo.getMaxPoolProcUnits(procPool_id)) - cliInfo
						.getSumActiveLpars(procPool_id)) * 100;
				// Example: max 4.0 units, 1.5 active and 50 reserved give (4.0 − 1.5) × 100 − 50 =
				// 200. Against a system figure of 420 the minimum is 200.
				mAlloc = Math.min(systemAvailableProcUnits.intValue(), dd.intValue() - poolReserved.intValue());
			}

			// set the available, processors allocated and processors configured
			pTable.put("Capacity", cap.toString());
			pTable.put("MaximumAllocation", mAlloc.toString());

			// Both MinimumAllocation and Increment come from the minimum units per virtual
			// processor. Example: 0.1 gives 10.
			int alloc = Double.valueOf(Double.parseDouble(cliInfo.getMinProcUnitsPerVirtProc())* 100).intValue();

			pTable.put("MinimumAllocation", Integer.toString(alloc));
			pTable.put("Increment", Integer.toString(alloc));
			pTable.put("CollectionID", ProcPoolID);

			pTable.put("Primordial", "false");
			pTable.put("Reserved", reserved.toString());
			pTable.put("PoolReserved", poolReserved.toString());

			//set the source tokens ...
			pTable.put("SourceTokens", cliInfo.getVirtualSystemIdentifier(0) + "."
					+ ProcPoolID + ".concrete.processor");

			// add the current pool to the instance array
			instArray.addAll(getNamedInstanceArray(uimClass, pTable));

		} // End while

		logger.exiting(CLASSNAME, "convertProcessorPool");

		return instArray;

	} // convertProcessorPool

	/**
	 * returns the list of instances of capability objects
	 * 
	 * @param cliInfo
	 *            the CLIData encapsulating logic for extracting info the CLI
	 *            output
	 * @param uimClass
	 *            the class of the instances to create
	 * @param context
	 *            the UIM context
	 * @return the capability instances of the system and of its mover service partitions
	 */
	public static NamedInstanceEnumerator convertCapability(CLIData cliInfo, UIMClass uimClass, UIMContext context) {
		// Builds one system capability instance whose Expression lists key=value pairs, then one
		// LPAR capability instance for each mover service partition.
		logger.entering(CLASSNAME, "convertCapability", context);

		ArrayList<UIMNamedInstance> instArray = new ArrayList<UIMNamedInstance>();
		Hashtable<String, String> pTable = new Hashtable<String, String>();
		StringBuffer buf = new StringBuffer();

		pTable.put("DisplayName", "Power CEC Capability");
		pTable.put("Name", "Power CEC Capability");
		pTable.put("ObjectType", "Capability");
		pTable.put("CapabilityID", "Power CEC Capability");
		pTable.put("CapabilityName", "Power CEC Capability");
		pTable.put("CapabilityType", "KVP");

		// The Expression is a comma-joined list, for example
		// mobilityActive=1,mobilityInactive=1,numActiveMigration=4. The values are copied as
		// cliInfo returns them.
		String exp = "mobilityActive=" + cliInfo.getActiveLparMobilityCapable();

		exp = exp + (",mobilityInactive=" + cliInfo.getInactiveLparMobilityCapable());

		exp = exp + (",numActiveMigration=" + cliInfo.getNumActiveMigSup());

		exp = exp + (",numInactiveMigration=" + cliInfo.getNumInactiveMigSup());

		exp = exp + (",sysFirmwareActiveMigrations=" + cliInfo.getSysFirmwareActiveMig());

		//set attribute for os400 mobility capability
		exp = exp + (",os400MigrationCapable=" + (cliInfo.getCapability("os400_lpar_mobility_capable") ? "1" : "0"));

		String max = cliInfo.getMaxRecommendedSysVirtualProcs();
		if (max == null)
			max = "";

		exp = exp + (",maxRecommendedSysVirtualProcs=" + max);

		//check for capability for multiple shared memory pools
		boolean sharedMemModeCapable = (cliInfo.getMaxMemPools().equals("1"));

		//if capable then add the property
		if (sharedMemModeCapable)
			exp = exp + (",sharedMemModeCapable=true");
		else
			exp = exp + (",sharedMemModeCapable=false");

		//check for virtualFC capability
		boolean virtualFcCapable = (cliInfo.getVirtualFcCapable().equals("1"));

		//if capable then add the property
		if (virtualFcCapable)
			exp = exp + (",virtualFcCapable=true");
		else
			exp = exp + (",virtualFcCapable=false");

		//check for active memory expansion capability 
		boolean amecapable = false;
		// A null expansion flag counts as not capable. Both amecapable and amesupported then
		// report false.
		if (cliInfo.getActiveMemExpansionCapable() != null)
			amecapable = (cliInfo.getActiveMemExpansionCapable().equals("1"));

		//set the amecapable and amesupported values to true or false based on results 
		if (amecapable) {
			exp = exp + (",amecapable=true");
			exp = exp + (",amesupported=true");
		} else {
			exp = exp + (",amecapable=false");
			exp = exp + (",amesupported=false");
		}

		//check for compatibility modes
		// this is a comma-separated list.. replace each comma with a slash. 
		// The validation code will interpret this as a list
		String comp = cliInfo.getLparProcCompatModes().replaceAll(",", "/");
		//finally add the value to the expression
		if (comp != null && comp.length() > 0 && !comp.equalsIgnoreCase("null"))
			exp = exp + (",lparProcCompatModes=/" + comp + "/");

		//check for lpar power management capability
		String pwrMgmt = cliInfo.getLparPowerMgmtCapable();

		// "1" becomes "true" and any other non-empty text "false". An empty value is kept, giving
		// lparPowerMgmtCapable= with nothing after it.
		if (pwrMgmt.length() > 0) {
			if (!pwrMgmt.equalsIgnoreCase("1"))
				pwrMgmt = "false";
			else
				pwrMgmt = "true";
		}

		exp = exp + (",lparPowerMgmtCapable=" + pwrMgmt);

		String anchorCardCCIN = cliInfo.getAnchorCardCCIN();
		// The anchor card CCIN and the metrics sample rate are appended only when non-empty, so
		// absent values leave no key in the Expression.
		if (anchorCardCCIN.length() > 0) {
			buf.setLength(0);
			buf.append(",").append("anchorCardCCIN").append("=").append(anchorCardCCIN);
			exp = exp + buf;
		}

		//check for metrics sample rate
		String sampleRate = cliInfo.getMetricsSampleRate();
		if (sampleRate.length() > 0) {
			buf.setLength(0);
			buf.append(",").append("metricsSampleRate").append("=").append(sampleRate);
			exp = exp + buf;
		}

		//set capability for remote restart lpar capable
		buf.setLength(0);
		// The remote restart flag is always present. Only "1", ignoring case, reports true.
		if (cliInfo.getRemoteRestartLparCapable() != null
				&& cliInfo.getRemoteRestartLparCapable().equalsIgnoreCase("1")) {
			buf.append(",").append("RemoteRestartLparCapable").append("=").append("true");
			exp = exp + buf;
		} else {
			buf.append(",").append("RemoteRestartLparCapable").append("=").append("false");
			exp = exp + buf;
		}

		pTable.put("Expression", exp);

		//set the source tokens
		pTable.put("SourceTokens", cliInfo.getVirtualSystemIdentifier(0));

		// add the system capability instance
		instArray.addAll(getNamedInstanceArray(uimClass, pTable));

		//get list of mover service partitions 
		String msps = cliInfo.getMoverServicePartitions();

		//if not empty, then create capability for each mover service partition 
		//in the power system
		if (msps.length() > 0) {
			//split to get array of lpar ids
			String[] mspArr = msps.split("/");

			//if non null array 
			if (mspArr != null && mspArr.length > 0) {
				// The partitions come from a '/'-separated list, for example "2/4" gives two
				// instances. All share the same Name, told apart by SourceTokens, the key binding.
				// Integer.parseInt throws for a non-numeric entry.
				String mspLparID;

				for (int i = 0; i < mspArr.length; i++) {
					mspLparID = mspArr[i];

					//new properties table for this iteration
					pTable = new Hashtable<String, String>();

					pTable.put("DisplayName", "Power LPAR Capability");
					pTable.put("Name", "Power LPAR Capability");
					pTable.put("ObjectType", "Capability");
					pTable.put("CapabilityID", "Power LPAR Capability");
					pTable.put("CapabilityName", "Power LPAR Capability");
					pTable.put("CapabilityType", "KVP");
					//add expression tag with msp value
					buf.setLength(0);
					buf.append("msp").append("=").append(true);
					pTable.put("Expression", buf.toString());

					//set the source tokens to lpar for this instance
					pTable.put("SourceTokens", cliInfo.getVirtualSystemIdentifier(Integer
							.parseInt(mspLparID)));

					// add the lpar capability instance
					instArray.addAll(getNamedInstanceArray(uimClass, pTable));
				}// end for
			}//end if
		}//end if not empty

		logger.exiting(CLASSNAME, "convertCapability");
		return new NamedInstanceEnumerator(instArray.toArray(new UIMNamedInstance[instArray.size()]));

	}//end convertCapability

	/**
	 * Builds one FileSystem instance per file-backed storage pool of each active partition, with
	 * size, type, root and free space.
	 */
	public static ArrayList<UIMNamedInstance> convertFileSystemForFileBackedStorage(VIOSCLIData cliInfo,
			CLIData phypInfo, UIMClass uimClass, UIMContext context) {

		logger.entering(CLASSNAME, "convertFileSystemForFileBackedStorage", context);

		ArrayList<UIMNamedInstance> instArray = new ArrayList<UIMNamedInstance>();

		ArrayList<?> lparList = cliInfo.getActiveVIOSIDs();
		for (Iterator<?> vioLparIter = lparList.iterator(); vioLparIter.hasNext();) {

			String lparID = (String) vioLparIter.next();

			ArrayList<String> fbsps = cliInfo.getFB_Pools(lparID);

			for (Iterator<?> fbspIter = fbsps.iterator(); fbspIter.hasNext();) {

				String fbsp = (String) fbspIter.next();

				Hashtable<String, String> pTable = new Hashtable<String, String>();
				pTable.put("Name", fbsp);
				pTable.put("DisplayName", fbsp);

				// Example: LPARID=1,NAME=pool1. A File instance whose STORAGEPOOL is pool1 in the
				// same LPAR is related to it through isRelatedToStoragePool.
				String srcTok = "LPARID=" + lparID + "," + "NAME=" + fbsp;

				pTable.put("SourceTokens", srcTok);
				//set the object type to be "FileSystem"
				pTable.put("ObjectType", "FileSystem");

				// get the size of the file backed storage pool
				pTable.put("FileSystemSize", cliInfo.getFB_Pool_Value(lparID, "size", "pool", fbsp));

				// get the type of the file system
				String type = cliInfo.getLVBeanProp(lparID, "type", "lvname", fbsp);

				// change the type from "jfs2" to 3, anything else to 0 (integers as Strings)
				if ("jfs2".equals(type))
					type = "3";
				else
					type = "0";
				pTable.put("FileSystemType", type);

				pTable.put("Label", "File Backed Storage");

				// The root is the fixed storage-pool directory followed by the pool name, for
				// example /var/vio/storagepools/pool1.
				String root = "/var/vio/storagepools/" + fbsp;

				pTable.put("Root", root);

				pTable.put("AvailableSpace", cliInfo.getFB_Pool_Value(lparID, "free", "pool", fbsp));

				// BlockSize is taken from the pool's "alloc" column.
				pTable.put("BlockSize", cliInfo.getFB_Pool_Value(lparID, "alloc", "pool", fbsp));

				instArray.addAll(getNamedInstanceArray(uimClass, pTable));
			}

		}

		logger.exiting(CLASSNAME, "convertFileSystemForFileBackedStorage");

		return instArray;

	}
    
    /**
     * Convert File to UIM instances.
     *
     * @param cliInfo VIOSCLIData object containing resources to be converted to model instances
     * @param uimClass UIMClass for which instances are to be created.
     * @param context UIMContext 
     * @return list of instances formed from the cliInfo filebacked info
     */
    public static ArrayList<UIMNamedInstance> convertFileForFileBackedStorage(VIOSCLIData cliInfo, UIMClass uimClass, UIMContext context)
    {
        logger.entering(CLASSNAME,"convertFileForFileBackedStorage", context);
        ArrayList<UIMNamedInstance> instArray = new ArrayList<UIMNamedInstance>();
        
        ArrayList<?> lparList = cliInfo.getActiveVIOSIDs();
        Iterator<?> lparLi = lparList.iterator();
        while(lparLi.hasNext()){
        	String lparID = (String)lparLi.next(); 
        	ArrayList<String> fList = cliInfo.getFB_Files(lparID);
	        Iterator<?> li = fList.iterator();
	        while (li.hasNext()){
	        	String file = (String)li.next();
	            Hashtable<String, String> pTable = new Hashtable<String, String>();
	             
	            pTable.put("Name", file);
	            pTable.put("DisplayName", file);
	            // The pool is looked up per file. Example tokens:
	            // LPARID=1,NAME=pool1*f1,STORAGEPOOL=pool1. The path becomes
	            // /var/vio/storagepools/pool1/f1.
	            String pool = cliInfo.getFB_File_Value(lparID, "pool", "name", file);
	            String srcTok = "LPARID=" + lparID + "," + "NAME=" + pool + "*" + file + "," + "STORAGEPOOL=" + pool;
	            pTable.put("SourceTokens", srcTok);
	            pTable.put("ObjectType", "File");
	            pTable.put("Path", "/var/vio/storagepools/"+ pool +"/"+ file);
	            pTable.put("Size", cliInfo.getFB_File_Value(lparID, "size", "name", file));
	            
	            
	            instArray.addAll(getNamedInstanceArray(uimClass, pTable));
	        }
        	
        }
        

        logger.exiting(CLASSNAME, "convertFileForFileBackedStorage");
        return instArray;
    }
    
    /**
     * Wraps createInstance and returns a list with the one new instance, or an empty list when
     * creation failed.
     */
    private static ArrayList<UIMNamedInstance> getNamedInstanceArray(UIMClass uimClass, Hashtable<String, String> paTable)
    {
        // The map is new on each call, so it only ever holds this one instance. Separate calls
        // with equal tokens each still return their instance.
        Map<String,UIMNamedInstance> instances = new LinkedHashMap<String,UIMNamedInstance>();
        
        ArrayList<UIMNamedInstance> insts = new ArrayList<UIMNamedInstance>();
        //Create a new named instance and add it to the instances map
        UIMNamedInstance inst = createInstance(uimClass, paTable);

        if (inst != null)
        {
            if (!instances.containsKey(inst.getInstancePath().toString()))
            {
                instances.put(inst.getInstancePath().toString(), inst);
            }

            //Iterate through the map and add to the array
            for (Iterator iterator = instances.entrySet().iterator(); iterator.hasNext();)
            {
    			Map.Entry entry = (Map.Entry)iterator.next();
    			insts.add((UIMNamedInstance)entry.getValue());
    		}
        }
        return insts;
    }
    
    /**
     * Get the named instance enumerator for UIMNamedInstance array list
     */
    public static NamedInstanceEnumerator getNamedInstanceEnumerator(ArrayList<UIMNamedInstance> list) {
        UIMNamedInstance[] namedInstances = list.toArray(new UIMNamedInstance[list.size()]);
        return new NamedInstanceEnumerator(namedInstances);
    }
    
    /** 
     * Used to create UIMNamedInstance from class and Hashtable of properties.
     * 
     */
    private static UIMNamedInstance createInstance(UIMClass uimClass, Hashtable<String, String> pTable)
    {
        Enumeration<String> en = pTable.keys();
        UIMMutableNamedInstance minst = new UIMMutableNamedInstance(uimClass);
       
        while (en.hasMoreElements())
        {
            String key = en.nextElement();
            String value = pTable.get(key);
            // The sentinel removes the property rather than storing the sentinel text, which
            // clears a value set by earlier discovery.
            if(value != null && value.equals("com.ibm.vmcontrol.rf.power.hmcivm.discovery.REMOVEPROPERTY"))
            {
                ProviderUtilities.removePropertyValue(minst, uimClass, key);
            }
            else if(key.equals("TrunkedVLANList"))
            {
                // "none" sets nothing. Otherwise the comma-separated ids become unsigned shorts.
                // Example: "100, 200" gives 100 and 200 after trimming.
                if(value != null && !value.equalsIgnoreCase("none"))
                {
                    String[] addlVlans = value.split(",");
                    UIMUnsignedShort[] trunkList = new UIMUnsignedShort[addlVlans.length];
                    for(int i = 0; i < addlVlans.length; i++)
                    {
                        try
                        {
                            String addl = addlVlans[i].trim();
                            trunkList[i] = new UIMUnsignedShort(addl);
                        }
                        catch(NumberFormatException nfe)
                        {
                            // An id that cannot be parsed is stored as 0 and logged at SEVERE, so
                            // one bad entry does not drop the rest of the list.
                            trunkList[i] = new UIMUnsignedShort(0);
                            logger.severe("Addl vlan not parseable to short");
                        }
                    }
                    ProviderUtilities.setPropertyValue(minst, uimClass, key, trunkList);
                }
            }
            else
            {
                ProviderUtilities.setPropertyValue(minst, uimClass, key, value);
            }
            // SourceTokens is both a property and the key binding, so it decides the instance
            // path. Identical tokens give identical paths.
            if (key.equals("SourceTokens")) { ProviderUtilities.setKeyBinding(minst, uimClass, key, value); }
        }
        // ObjectType is overwritten with the class name after the loop, so any ObjectType a
        // converter put in the table never survives. isBasedOn relies on this class-name value.
        ProviderUtilities.setPropertyValue(minst, uimClass, "ObjectType", uimClass.getClassName() );
        UIMNamedInstance nNamedInst = null;
        try
        {
            // Any failure while freezing the instance is logged only at FINEST and yields null,
            // which the caller turns into an empty list.
            nNamedInst = minst.toUIMNamedInstance();
        }
        catch (Throwable e)
        {
            logger.finest("Unable to create Instance: " + minst.getInstancePath().getLocation());
        }
        return nNamedInst;
    }
    
    /**
     * Convert Relationship to UIM instances.
     * Creates a relationship instance for every source and target instance pair whose tokens match.
     * 
     * 
     * @param operations UIMProviderOperations used to enumerate the instances
     * @param uimClass UIMClass for which relationship instances are to be created.
     * @param srcPath UIMClassPath of the source instances
     * @param tgtPath UIMClassPath of the target instances
     * @param compareType how the source and target tokens are compared
     * @param context UIMContext
     * @return list of relationship instances formed from the matching source and target instances
     */
    public static ArrayList<UIMNamedInstance> convertRelationship(UIMProviderOperations operations, UIMClass uimClass, UIMClassPath srcPath, UIMClassPath tgtPath, Integer compareType, UIMContext context) throws UIMFailedException
    {
        
        // The entering call and its argument array are skipped unless FINER is loggable.
        if (logger.isLoggable(Level.FINER) )logger.entering(CLASSNAME, "convertRelationship", new Object[] {context, srcPath, tgtPath, compareType});
        ArrayList<UIMNamedInstance> list = new ArrayList<UIMNamedInstance>();
        UIMNamedInstance sourceInst;
        UIMNamedInstance targetInst;
        ArrayList<UIMNamedInstance> targetArray = new ArrayList<UIMNamedInstance>();
        ArrayList<UIMNamedInstance> sourceArray = new ArrayList<UIMNamedInstance>();
        UIMNamedInstanceEnumerator target=null;
        UIMNamedInstanceEnumerator source=null;
        

        try
        {
            // The target list is obtained first. Five class paths are rebuilt from context data by
            // the create helpers; any other path is enumerated through the provider operations.
            if (tgtPath == PHYSICAL_VOLUME_CP) target = createPhysicalVolumeInstances(operations, context);
            else if (tgtPath == LOGICAL_VOLUME_CP) target = createLogicalVolumeInstances(operations, context);
            else if (tgtPath == STORAGE_VOLUME_CP) target = createStorageVolumeInstances(operations, context);
            else if (tgtPath == STORAGE_POOL_CP) target = createStoragePoolInstances(operations, context);
            else if (tgtPath == RSC_POOL_CP) target = createResourcePoolInstances(operations, context);
            else target = operations.enumerateInstances(tgtPath, true, true, false, false, null, context);
            source=null;
            
            // ComputerSystem and Server sources are read from the context list
            // "ComputerSystemPowerInformation". A missing list throws here, and the catch below
            // reports it as UIMFailedException.
            if (srcPath == CS_CP || srcPath == SERVER_CP) //read from the context
            {
                ArrayList<UIMNamedInstance> sourceIntArray = (ArrayList<UIMNamedInstance>)context.getValue("ComputerSystemPowerInformation");
                source = new NamedInstanceEnumerator(sourceIntArray.toArray(new UIMNamedInstance[sourceIntArray.size()]));
            }
            else if (srcPath == PHYSICAL_VOLUME_CP) source = createPhysicalVolumeInstances(operations, context);
            else if (srcPath == LOGICAL_VOLUME_CP) source = createLogicalVolumeInstances(operations, context);
            else if (srcPath == STORAGE_VOLUME_CP) source = createStorageVolumeInstances(operations, context);
            else if (srcPath == STORAGE_POOL_CP) source = createStoragePoolInstances(operations, context);
            else if (srcPath == RSC_POOL_CP) source = createResourcePoolInstances(operations, context);
            else source = operations.enumerateInstances(srcPath, true, true, false, false, null, context);
            
               
            // Both enumerators are drained into lists so that every source can be revisited for
            // each target. A create helper returns null after a UIMException, and that null also
            // ends in the catch.
            while((targetInst = target.getNextUIMNamedInstance()) != null)
                targetArray.add(targetInst);
            
            while((sourceInst = source.getNextUIMNamedInstance()) != null)
                sourceArray.add(sourceInst);

            
            // Targets form the outer loop and sources the inner one, so results are grouped by
            // target. Example: 3 targets and 4 sources mean 12 tokenMatch calls.
            for (Iterator<UIMNamedInstance> tgtIt = targetArray.iterator(); tgtIt.hasNext();)
            {   
                
                targetInst = tgtIt.next();
                UIMInstancePath targetPath = targetInst.getInstancePath();
                //Main loop for all the source devices (resources)
                for (Iterator<UIMNamedInstance> srcIt = sourceArray.iterator(); srcIt.hasNext();)
                {
                    sourceInst = srcIt.next();
                    UIMInstancePath sourcePath = sourceInst.getInstancePath();
    
                    if(tokenMatch(sourceInst, targetInst, compareType, context))
                    {
                        // Every accepted pair adds one relationship, and nothing here removes
                        // duplicates.
                        list.add(createRelationshipInstance(sourcePath, targetPath, uimClass));
                    }
                }
            }
            
        }
        catch (Exception e)
        {
            // Both enumerators are closed before the failure is rethrown, so resources are
            // released on the error path too.
            UIMFailedException ex = new UIMFailedException("Conversion of relationship failed", e);
            logger.throwing(CLASSNAME, "Conversion of relationship failed", ex);
            if (target != null) target.close();
            if (source != null) source.close();
            throw ex;
        }
        if (logger.isLoggable(Level.FINER ))logger.exiting(CLASSNAME, "convertRelationship");
        target.close();
        source.close();
        return list;
    }

    private static boolean tokenMatch(UIMNamedInstance sourceInst, UIMNamedInstance targetInst, int compareType, UIMContext context)
    {
        String strTgt;
        
        //'*' ends the leading field of a token
        char sep = '*';
        if (logger.isLoggable(Level.FINER) )logger.logp(Level.FINER, CLASSNAME, "tokenMatch", "Inside tokenMatch: src = " + sourceInst.getObjectPath().toString() + " tgt = " + targetInst.getObjectPath().toString());
        
        // Both instances must have a SourceTokens property with a non-null string value, or this
        // method throws.
        String tgtTok = (String)targetInst.getProperty("SourceTokens").getValue();
        String srcTok = (String)sourceInst.getProperty("SourceTokens").getValue();
        
        if (compareType == EXACT)
        {   //exact match
            // EXACT requires the two token strings to be identical, including key order and case.
            return tgtTok.equals(srcTok);
        }
        else if (compareType == LPAR_NAME)
            return isLPARandName(srcTok, tgtTok);
        else if (compareType == RELIES_ON)
            return isReliesOn(srcTok, tgtTok, context);
        else if (compareType == BASED_ON)
            return isBasedOn(srcTok, tgtTok, targetInst);
        else if (compareType == DEVICE_ON_SERVER)
            return isDeviceOnServer(srcTok, tgtTok);
        else if (compareType == SEA)
            return isRelatedToSEA(srcTok, tgtTok);
        else if (compareType == PHYSVOL)
            return isRelatedToStoragePool(srcTok, tgtTok);
        else if (compareType == STGVOL)
            return isRelatedToStoragePool(tgtTok, srcTok);
        else if (compareType == VSCSI)
            return isSlotMatch(srcTok, tgtTok);
        else if (compareType == VETH)
            return isSlotMatch(srcTok, tgtTok);
        else if (compareType == VLAN)
            return isConnectedToVLAN(srcTok, tgtTok);
        else if (compareType == LPAR_SLOT)
            return isSlotMatch(srcTok, tgtTok);
        else if (compareType == SCSIPORT)
            return isBackingDevice(srcTok, tgtTok);
        else if (compareType == SCSIPORTCONTROLLER)
            return isBackingDevice(tgtTok, srcTok);
        else if (compareType == PORTCONTROL)
            return isPortController(srcTok, tgtTok);
        else if (compareType == HEAPORTCONTROL)
            return isHeaPortController(srcTok, tgtTok);
        else if (compareType == REALIZES)
            return isHeaPhysicalPort(srcTok, tgtTok);
        else if (compareType == VIOSCLIENT)
            return isVIOSClient(srcTok, tgtTok);
        else if (compareType == HOST) 
        {
            // HOST ignores the target token. Every target pairs with a source whose token contains
            // the CEC computer-system creation class name.
            if (srcTok.contains("CreationClassName=\"IBMP_CEC_CS\""))
                return true;
        }
        else if (compareType == HOST_POOL)
        {
            // HOST_POOL pairs the CEC source only with targets whose tokens mention a concrete or
            // primordial pool.
            if (srcTok.contains("CreationClassName=\"IBMP_CEC_CS\"") && (tgtTok.contains("concrete") || tgtTok.contains("primordial")))
                return true;
        }
        else if (compareType == SERVER) 
        {
            // Example: target "5*x" gives "5", which matches source LPARID=5.
            strTgt = tgtTok.substring(0, tgtTok.indexOf(sep));
            if (strTgt.equals(getValueForToken(srcTok, "LPARID")))
                return true;
        }
        else if (compareType == CAP) 
        {
            strTgt = tgtTok.substring(0, tgtTok.indexOf(sep));
            
            // A leading field of "0" marks the system itself, so the target pairs with the CEC
            // source instead of a partition.
            if (strTgt.equals("0"))
            {
                if (srcTok.contains("CreationClassName=\"IBMP_CEC_CS\""))
                    return true;
            }
            else
            {
                if (strTgt.equals(getValueForToken(srcTok, "LPARID")))
                    return true;
            }
        }
        else if (compareType == SERVER_SLOT)
        {
            // The source LPARID value is split on '/'. Example: LPARID=3/5 pairs with a target
            // LPARID of 5.
            String strSrc[] = getValueFields(getValueForToken(srcTok, "LPARID"));
            for (int i = 0; i < strSrc.length; i++)
            {
                strTgt = getValueForToken(tgtTok, "LPARID");
                if (strSrc[i].length() > 0 && strTgt.length() > 0 && strSrc[i].equals(strTgt))
                    return true;
            }
        }
        else if (compareType == DEVICE_CLIENT)
        {
            // The target REMOTELPARS value is split on '/'. Example: REMOTELPARS=3/5 pairs with
            // source LPARID=5.
            String strTgts[] = getValueFields(getValueForToken(tgtTok, "REMOTELPARS"));
            for (int i = 0; i < strTgts.length; i++)
            {
                String strSrc = getValueForToken(srcTok, "LPARID");
                if (strTgts[i].length() > 0 && strSrc.length() > 0 && strTgts[i].equals(strSrc))
                    return true;
            }
        }
        
        else if (compareType == SYSTEM) 
        {
            // The leading fields are cut at their first '.'. Example: "7.x*y" and "7*z" both
            // reduce to "7" and match.
            strTgt = tgtTok.substring(0, tgtTok.indexOf(sep));
            
            int last = strTgt.indexOf('.');
            if (last != -1)
            {
                strTgt = strTgt.substring(0, last);
            }
            
            String strSrc = srcTok.substring(0, srcTok.indexOf(sep));
            
            last = strSrc.indexOf('.');
            if (last != -1)
            {
                strSrc = strSrc.substring(0, last);
            }
            if (strTgt.equals(strSrc))
                return true;
        }
        else if (compareType == MEM_CURRENT)
        {
            // MEM_CURRENT pairs current shared memory settings with concrete memory pools, without
            // comparing pool ids.
            if ((srcTok.contains(".shared.memory.current")) && (tgtTok.contains("concrete.memory")))
                return true;
        }
        else if (compareType == PROC_CURRENT)
        {
            if (srcTok.contains(".shared.processor.current") && tgtTok.contains("concrete.processor"))
            {
                // PROC_CURRENT also compares the target pool's CollectionID with the source
                // setting's PoolID, ignoring case, so each setting pairs with its own pool only.
                String tgtPoolID = (String)targetInst.getProperty("CollectionID").getValue();
                String srcPoolID = (String)sourceInst.getProperty("PoolID").getValue();
                if (tgtPoolID.equalsIgnoreCase(srcPoolID))
                        return true;
            }
        }
        else if (compareType == PROC_CONCRETE)
        {
            if (tgtTok.contains("concrete.processor") && srcTok.contains("primordial.processor"))
                return true;
        }
        else if (compareType == PROC_DEDICATED)
        {
            if (srcTok.contains(".dedicated.processor.current") && tgtTok.contains("primordial.processor"))
                return true;
        }
        else if (compareType == MEM_DEDICATED)
        {
            if (srcTok.contains(".dedicated.memory.current") && tgtTok.contains("primordial.memory") )
                return true;
        }
        // Every compare type without a branch above, and every branch whose test fails, returns
        // false.
        return false;
    }

    /**
     * This method checks whether the source LPAR relies on a different target LPAR, either through a client SCSI adapter or through a shared VLAN.
     * 
     * @param srcTok
     *            The source string token.
     * @param tgtTok
     *            The target string token.
     * @param context
     *            The context.
     * 
     * @return true if the source LPAR relies on the target LPAR.
     * 
     */
    private static boolean isReliesOn(final String srcTok, final String tgtTok, final UIMContext context)
    {
        final String lparID = Utilities.getValueForToken(srcTok, "LPARID");
        final String remotelparID = Utilities.getValueForToken(tgtTok, "LPARID");

        // Both LPAR ids must be present, non-empty and different. A partition never relies on
        // itself.
        if ((lparID != null) && (remotelparID != null) && (lparID.length() != 0) && (remotelparID.length() != 0) && !lparID.equals(remotelparID))
        {
            // This list exists only after convertScsiProtocolEndpoint has run in this context.
            // When it is missing, the SCSI check is skipped and only VLANs are tried.
            final ArrayList instArray = (ArrayList) context.getValue("cliPowerSCSI Protocol Endpoint");

            if (instArray != null)
            {
                final Iterator tgtIt = instArray.iterator();
                UIMNamedInstance targetInst = null;

                while (tgtIt.hasNext())
                {
                    targetInst = (UIMNamedInstance) tgtIt.next();
                    final String prop = (String) targetInst.getProperty("SourceTokens").getValue();

                    if ((prop != null) && (prop.length() > 0))
                    {
                        final String aType = Utilities.getValueForToken(prop, "ADAPTYPE");

                        if ("client".equalsIgnoreCase(aType))
                        {
                            final String scsiLparID = Utilities.getValueForToken(prop, "LPARID");
                            final String scsiRemotelparID = Utilities.getValueForToken(prop, "REMOTELPARS");

                            // Example: a client endpoint with LPARID=5 and REMOTELPARS=1 means
                            // LPAR 5 relies on LPAR 1.
                            if (scsiLparID.equalsIgnoreCase(lparID) && scsiRemotelparID.equalsIgnoreCase(remotelparID))
                            {
                                return true;
                            }
                        }
                    }
                }
            }
            // The Service list exists only after convertServiceForSEA has run. The CLIData under
            // "cliPowerInformation" must be present whenever that list holds a Service on the
            // target LPAR.
            final ArrayList instNetArray = (ArrayList) context.getValue("cliPowerService");
            final CLIData cliInfo = (CLIData) context.getValue("cliPowerInformation");

            if (instNetArray != null)
            {
                final Iterator tgtIt = instNetArray.iterator();
                UIMNamedInstance targetInst = null;

                while (tgtIt.hasNext())
                {
                    targetInst = (UIMNamedInstance) tgtIt.next();
                    final String prop = (String) targetInst.getProperty("SourceTokens").getValue();

                    if ((prop != null) && (prop.length() > 0))
                    {
                        final String aID = Utilities.getValueForToken(prop, "LPARID");

                        if ((aID != null) && aID.equals(remotelparID))
                        {
                            // The value holds entries such as /sw1:1/sw1:100/. Each source VLAN is
                            // wrapped in slashes before the search, so whole entries match.
                            final String vlans = Utilities.getValueForToken(prop, "VLAN");
                            if (cliInfo.isRunning(Integer.parseInt(lparID)))
                            {
                                final int total = cliInfo.getVethSlotEntries();
                                for (int index = 0; index < total; index++)
                                {
                                    String vethLparID = cliInfo.getVethLparID(index);
                                    if (vethLparID.equals(lparID))
                                    {
                                        String vSwitch = cliInfo.getVethSwitch(index);
                                        if (vlans.contains("/" + vSwitch + ":" + cliInfo.getVethPortVlanID(index) + "/"))
                                        {
                                            return true;
                                        }
                                        // The running case uses the slot's switch name as given,
                                        // and tries each comma-separated extra VLAN after the port
                                        // VLAN.
                                        String[] addVlan = cliInfo.getVethAddlVlanIDs(index).split(",");
                                        for (int i = 0; i < addVlan.length; i++)
                                        {
                                            if (vlans.contains("/" + vSwitch + ":" + addVlan[i] + "/"))
                                            {
                                                return true;
                                            }
                                        }
                                    }
                                }
                            }
                            else
                            {
                                ArrayList<VirtualEthernetBean> beans = cliInfo.getVethInfo(Integer.parseInt(lparID));
                                Iterator<VirtualEthernetBean> vethIt = beans.iterator();
                                while (vethIt.hasNext())
                                {
                                    VirtualEthernetBean bean = vethIt.next();
                                    String vSwitch = bean.getVSwitch();
                                    // For inactive LPARs an empty switch name becomes VSWITCH0,
                                    // the same default convertServiceForSEA writes into the VLAN
                                    // list.
                                    if (vSwitch.length() == 0)
                                    {
                                        vSwitch = "VSWITCH0";
                                    }
                                    String portId = Integer.toString(bean.getPortVlanId());
                                    Vector<String> addVlan = bean.getAddlVlans();
                                    if (vlans.contains("/" + vSwitch + ":" + portId + "/"))
                                    {
                                        return true;
                                    }
                                    else
                                    {
                                        for (int i = 0; i < addVlan.size(); i++)
                                        {
                                            if (vlans.contains("/" + vSwitch + ":" + addVlan.get(i) + "/"))
                                            {
                                                return true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return false;
        }
        return false;
    }

    /**
     * This method checks whether the source's remote LPAR devices contain the target's LPAR id and name, for a target of physical volume, storage volume or file type.
     * 
     * @param srcTok
     *            The source string token.
     * @param tgtTok
     *            The target string token.
     * @param targetInst
     *            The target instance.
     * @return true or false for matching the target device.
     */
    private static boolean isBasedOn(final String srcTok, final String tgtTok, final UIMNamedInstance targetInst)
    {
        getValueForToken(srcTok, "NAME");
        // Example value: /4:vg1:disk2/4::disk3. A missing key gives "", which splits into one
        // empty entry that matches no LPAR id.
        final String rLpars = getValueForToken(srcTok, "REMOTELPARSDEVICE");
        final String backName = getValueForToken(tgtTok, "NAME");
        final String backLparId = getValueForToken(tgtTok, "LPARID");
        // A token value can hold several values delimited by forward slashes.
        final String[] arrayLparIDs = Utilities.getValueFields(rLpars);

        for (int i = 0; i < arrayLparIDs.length; i++)
        {
            // An LPAR id value is of form LparId:Disk_ID:Disk_Name.
            final String[] part = arrayLparIDs[i].split(":");

            if ((part[0] != null) && part[0].equalsIgnoreCase(backLparId))
            {
                if ((part[2] != null) && part[2].equalsIgnoreCase(backName))
                {
                    final String tgtType = (String) targetInst.getProperty("ObjectType").getValue();

                    // A PhysicalVolume target requires an empty pool field, for example 4::disk3.
                    // StorageVolume and File targets accept any pool field.
                    if ((tgtType != null) && tgtType.equalsIgnoreCase(PHYSICAL_VOLUME_CP.getClassName()) && (part[1] != null) && (part[1].length() == 0))
                    {
                        return true;
                    }
                    else if ((tgtType != null) && tgtType.equalsIgnoreCase(STORAGE_VOLUME_CP.getClassName()) && (part[1] != null) && (part[1].length() >= 0))
                    {
                        return true;
                    }
                    else if ((tgtType != null) && tgtType.equalsIgnoreCase(FILE_CP.getClassName()))
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * This method creates a relationship instance between the source and target instance.
     * 
     * @param sourcePath
     *            The source instance path.
     * @param targetPath
     *            The target instance path.
     * @param uimClass
     *            The UIM class.
     * 
     * @return A uim named instance.
     */
    private static UIMNamedInstance createRelationshipInstance(final UIMInstancePath sourcePath, final UIMInstancePath targetPath, final UIMClass uimClass)
    {
        final UIMMutableNamedInstance minst = new UIMMutableNamedInstance(uimClass);
        ProviderUtilities.setKeyBinding(minst, uimClass, "Source", sourcePath);
        ProviderUtilities.setPropertyValue(minst, uimClass, "Source", sourcePath);
        ProviderUtilities.setKeyBinding(minst, uimClass, "Target", targetPath);
        ProviderUtilities.setPropertyValue(minst, uimClass, "Target", targetPath);

        return minst.toUIMNamedInstance();
    }

    /**
     * This method compares whether the server and device are on same LPAR ID. A device with LPAR id 99999 belongs to a server without an LPAR id.
     * 
     * @param serverToken
     *            The Server string token.
     * @param devToken
     *            The device string token.
     * 
     * @return true or false for matching the same lpar id.
     */
    private static boolean isDeviceOnServer(final String serverToken, final String devToken)
    {
        final String devLparId = getValueForToken(devToken, "LPARID");
        // getValueForTokenCHUCK returns null when the server token has no LPARID at all, which is
        // the case the 99999 rule handles.
        final String serverLparId = getValueForTokenCHUCK(serverToken, "LPARID");

        if (devLparId != null)
        {
            if ((serverLparId == null) && devLparId.equals("99999"))
            {
                return true;
            }
            // Otherwise both ids must be non-empty and equal as strings, so "05" and "5" do not
            // match.
            if ((serverLparId != null) && (devLparId.length() > 0) && (serverLparId.length() > 0) && devLparId.equals(serverLparId))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * This method checks whether the token is SEA related.
     * 
     * @param seaToken
     *            The SEA string token.
     * @param devToken
     *            The device string token.
     * @return true or false whether the device id is SEA related.
     */
    private static boolean isRelatedToSEA(final String seaToken, final String devToken)
    {
        final String seaLparId = getValueForTokenCHUCK(seaToken, "LPARID");
        final String devLparId = getValueForTokenCHUCK(devToken, "LPARID");

        if ((seaLparId != null) && (devLparId != null) && (seaLparId.length() != 0) && (devLparId.length() != 0) && seaLparId.equals(devLparId))
        {
            // When the device token has no SEA key, the device is a virtual adapter matched by
            // DRC. When the key exists, even with an empty value, its shared-adapter list is used.
            final String seaList = getValueForTokenCHUCK(devToken, "SEA");
            if (seaList == null)
            {
                final String vethDrc = getValueForTokenCHUCK(devToken, "DRC");
                final String seaVethList = getValueForTokenCHUCK(seaToken, "DRC");

                if (seaVethList != null)
                {
                    final String[] seaVeths = Utilities.getValueFields(seaVethList);
                    // Example: an endpoint with DRC=drcB matches a Service whose DRC list is
                    // drcA/drcB/, ignoring case.
                    if ((vethDrc != null) && (vethDrc.length() > 0) && (seaVeths != null))
                    {
                        for (int i = 0; i < seaVeths.length; i++)
                        {
                            if (seaVeths[i].equalsIgnoreCase(vethDrc))
                            {
                                return true;
                            }
                        }
                    }
                }
            }
            else
            {
                // Example: SEA=sea5/sea6/ matches a Service with NAME=sea6, ignoring case.
                final String[] ethSeas = Utilities.getValueFields(seaList);
                final String seaName = getValueForTokenCHUCK(seaToken, "NAME");

                if ((seaName != null) && (seaName.length() > 0))
                {
                    for (int i = 0; i < ethSeas.length; i++)
                    {
                        if (ethSeas[i].equalsIgnoreCase(seaName))
                        {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * This method checks whether the token is storage pool related.
     * 
     * @param spToken
     *            The SP string token.
     * @param devToken
     *            The device string token.
     * @return true or false whether the device id is SP related.
     */
    private static boolean isRelatedToStoragePool(final String spToken, final String devToken)
    {
        // Example: a pool token LPARID=1,NAME=vg1 matches a device with LPARID=1 and
        // STORAGEPOOL=vg1. Pool names compare without case; LPAR ids compare exactly.
        final String spLparId = getValueForTokenCHUCK(spToken, "LPARID");
        final String devLparId = getValueForTokenCHUCK(devToken, "LPARID");

        if ((spLparId != null) && (devLparId != null) && (spLparId.length() != 0) && (devLparId.length() != 0) && spLparId.equals(devLparId))
        {
            final String spName = getValueForTokenCHUCK(spToken, "NAME");

            if ((spName != null) && (spName.length() > 0))
            {
                final String devSP = getValueForTokenCHUCK(devToken, "STORAGEPOOL");

                if ((devSP != null) && (devSP.length() > 0) && spName.equalsIgnoreCase(devSP))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * This method determines whether the endpoint is on the same virtual switch as the network VLAN and its VLAN list contains that VLAN.
     * 
     * @param vlanEPToken
     *            The end point string token.
     * @param netVLANToken
     *            The network VLAN string token.
     * @return true or false whether the endpoint is connected to the VLAN.
     */
    private static boolean isConnectedToVLAN(final String vlanEPToken, final String netVLANToken)
    {
        final String endpointVLANs = getValueForTokenCHUCK(vlanEPToken, "VLAN");
        final String endpointVswitch = getValueForTokenCHUCK(vlanEPToken, "VSWITCH");
        final String netVLAN = getValueForTokenCHUCK(netVLANToken, "VLAN");
        final String netVswitch = getValueForTokenCHUCK(netVLANToken, "VSWITCH");

        // All four values must be present and non-empty. The switches must then be equal, ignoring
        // case.
        if ((endpointVLANs != null) && (netVLAN != null) && (endpointVswitch != null) && (netVswitch != null) && (endpointVLANs.length() != 0) && (netVLAN.length() != 0)
                && (endpointVswitch.length() != 0) && (netVswitch.length() != 0))
        {
            if (!endpointVswitch.equalsIgnoreCase(netVswitch))
            {
                return false;
            }

            // Example: VLAN=1/100/200 on sw1 matches a network VLAN 100 on sw1.
            final String[] vlans = Utilities.getValueFields(endpointVLANs);
            for (int i = 0; i < vlans.length; i++)
            {
                if (vlans[i].equalsIgnoreCase(netVLAN))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * This method checks the two tokens for a DRC match on the same LPAR, mainly for Veth and DRC.
     * 
     * @param srcToken
     *            The Veth string Token.
     * @param destToken
     *            The DRC Token.
     * 
     * @return true or false if the token match.
     */
    private static boolean isDRCMatch(final String srcToken, final String destToken)
    {
        // Both tokens need non-empty LPARID and DRC values. The LPARs must be equal and the DRC
        // names equal ignoring case.
        final String srcLparId = getValueForTokenCHUCK(srcToken, "LPARID");
        final String destLparId = getValueForTokenCHUCK(destToken, "LPARID");

        final String srcDRC = getValueForTokenCHUCK(srcToken, "DRC");
        final String destDRC = getValueForTokenCHUCK(destToken, "DRC");

        if ((srcLparId != null) && (destLparId != null) && (srcDRC != null) && (destDRC != null) && (srcLparId.length() > 0) && (destLparId.length() > 0) && (srcDRC.length() > 0)
                && (destDRC.length() > 0))
        {
            if (srcLparId.equals(destLparId))
            {
                return srcDRC.equalsIgnoreCase(destDRC);
            }
            return false;
        }
        else
        {
            return false;
        }
    }

    /**
     * This method checks the two tokens for a slot match on the same LPAR, mainly for Veth and DRC.
     * 
     * @param srcToken
     *            The Veth string Token.
     * @param destToken
     *            The DRC Token.
     * 
     * @return true or false if the token match.
     */
    private static boolean isSlotMatch(final String srcToken, final String destToken)
    {
        // Example: LPARID=1,SLOT=12 matches another token with LPARID=1 and SLOT=12. Slots compare
        // without case, LPAR ids exactly.
        final String srcLparId = getValueForTokenCHUCK(srcToken, "LPARID");
        final String destLparId = getValueForTokenCHUCK(destToken, "LPARID");

        final String srcSlot = getValueForTokenCHUCK(srcToken, "SLOT");
        final String destSlot = getValueForTokenCHUCK(destToken, "SLOT");

        if ((srcLparId != null) && (destLparId != null) && (srcSlot != null) && (destSlot != null) && (srcLparId.length() > 0) && (destLparId.length() > 0) && (srcSlot.length() > 0)
                && (destSlot.length() > 0))
        {
            if (srcLparId.equals(destLparId))
            {
                return srcSlot.equalsIgnoreCase(destSlot);
            }
            return false;
        }
        else
        {
            return false;
        }
    }

    /**
     * This method checks the two tokens for the backing device match in vscsi instances.
     * 
     * @param spiToken
     *            The SPI Token.
     * 
     * @param devToken
     *            The physicalVolume Token.
     * 
     * @return true or false if the token matches.
     */
    private static boolean isBackingDevice(final String spiToken, final String devToken)
    {
        // Example: BACKINGDEVLIST=disk1/lv01/ on LPAR 1 matches BACKINGDEV=lv01 on LPAR 1. Device
        // names compare case-sensitively.
        final String spiLparId = getValueForTokenCHUCK(spiToken, "LPARID");
        final String devLparId = getValueForTokenCHUCK(devToken, "LPARID");

        final String spiBackingDevs = getValueForTokenCHUCK(spiToken, "BACKINGDEVLIST");
        final String devName = getValueForTokenCHUCK(devToken, "BACKINGDEV");

        if ((spiLparId != null) && (devLparId != null) && (spiBackingDevs != null) && (devName != null) && (spiLparId.length() > 0) && (devLparId.length() > 0)
                && (spiBackingDevs.length() > 0) && (devName.length() > 0))
        {
            if (spiLparId.equals(devLparId))
            {
                final String[] backing = Utilities.getValueFields(spiBackingDevs);
                for (int i = 0; i < backing.length; i++)
                {
                    if ((backing[i] != null) && backing[i].equals(devName))
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * This method returns if the two tokens have a port match for port on/off virtualPort instances.
     * 
     * @param devToken
     *            The network interface token.
     * 
     * @param conToken
     *            The Port token.
     * 
     * @return true or false if the tokens match.
     */
    private static boolean isPortController(final String devToken, final String conToken)
    {
        // Example: PORTCONTROL=fc0/fc1 on LPAR 1 matches a controller with NAME=fc1 on LPAR 1.
        final String devLparId = getValueForTokenCHUCK(devToken, "LPARID");
        final String conLparId = getValueForTokenCHUCK(conToken, "LPARID");

        final String devPortControl = getValueForTokenCHUCK(devToken, "PORTCONTROL");
        final String conName = getValueForTokenCHUCK(conToken, "NAME");

        if ((devLparId != null) && (conLparId != null) && (devPortControl != null) && (conName != null) && (devLparId.length() > 0) && (conLparId.length() > 0)
                && (devPortControl.length() > 0) && (conName.length() > 0))
        {
            if (devLparId.equals(conLparId))
            {
                final String[] pControl = Utilities.getValueFields(devPortControl);
                for (int i = 0; i < pControl.length; i++)
                {
                    if ((pControl[i] != null) && pControl[i].equals(conName))
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * This method returns if the two tokens have the same LPAR id and the same name.
     * 
     * @param devToken
     *            The device token.
     * 
     * @param conToken
     *            The other token.
     * 
     * @return true or false if the tokens match.
     */
    private static boolean isLPARandName(final String devToken, final String conToken)
    {
        // Only presence is checked, so two tokens with empty LPARID and NAME values match. The
        // comparison is case-sensitive.
        final String devLparId = getValueForTokenCHUCK(devToken, "LPARID");
        final String conLparId = getValueForTokenCHUCK(conToken, "LPARID");

        final String devName = getValueForTokenCHUCK(devToken, "NAME");
        final String conName = getValueForTokenCHUCK(conToken, "NAME");

        if ((devLparId != null) && (conLparId != null) && (devName != null) && (conName != null))
        {
            if (devLparId.equals(conLparId) && devName.equals(conName))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * This method returns if the two tokens have a HEA port match for port on/off virtualPort instances.
     * 
     * @param devToken
     *            The network interface token.
     * 
     * @param conToken
     *            The Port token.
     * 
     * @return true or false if the tokens match.
     */
    private static boolean isHeaPortController(final String devToken, final String conToken)
    {
        // No LPAR is compared, so a device on any partition can match an HEA controller by name.
        final String devPortControl = getValueForTokenCHUCK(devToken, "HEAPORTCONTROL");
        final String conName = getValueForTokenCHUCK(conToken, "NAME");

        if ((devPortControl != null) && (conName != null) && (devPortControl.length() > 0) && (conName.length() > 0))
        {
            final String[] pControl = Utilities.getValueFields(devPortControl);
            for (int i = 0; i < pControl.length; i++)
            {
                if ((pControl[i] != null) && pControl[i].equals(conName))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * This method returns true if the two tokens have the same HEA port control and the source's logical ports contain the target's port number.
     * 
     * @param srcToken
     *            The source token.
     * @param tgtToken
     *            The target token.
     * 
     * @return true or false if the tokens match for the physical HEA port.
     */
    private static boolean isHeaPhysicalPort(final String srcToken, final String tgtToken)
    {
        // Example: LOGPORTS=1/2/3 matches PORTNUMBER=2 when both tokens share the same
        // HEAPORTCONTROL value.
        final String srcPortControl = getValueForTokenCHUCK(srcToken, "HEAPORTCONTROL");
        final String tgtPortControl = getValueForTokenCHUCK(tgtToken, "HEAPORTCONTROL");

        final String srcPortNumber = getValueForTokenCHUCK(srcToken, "LOGPORTS");
        final String tgtPortNumber = getValueForTokenCHUCK(tgtToken, "PORTNUMBER");

        if ((srcPortControl != null) && (tgtPortControl != null) && (srcPortNumber != null) && (tgtPortNumber != null) && (srcPortControl.length() > 0) && (tgtPortControl.length() > 0)
                && (srcPortNumber.length() > 0) && (tgtPortNumber.length() > 0))
        {

            if (srcPortControl.equals(tgtPortControl))
            {
                final String[] pControl = Utilities.getValueFields(srcPortNumber);
                for (int i = 0; i < pControl.length; i++)
                {
                    if ((pControl[i] != null) && pControl[i].equals(tgtPortNumber))
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * This method returns if the client adapter token and the server adapter token refer to each other.
     * 
     * @param srcToken
     *            The client adapter Token.
     * 
     * @param destToken
     *            The server adapter Token.
     * 
     * @return true or false if the tokens match.
     */
    private static boolean isVIOSClient(final String srcToken, final String destToken)
    {
        // Example: client LPARID=5, REMOTELPARS=1, REMOTESLOT=12 matches server LPARID=1, SLOT=12,
        // REMOTELPARS=5. Adapter types must be exactly "client" and "server".
        final String srcAdapType = getValueForTokenCHUCK(srcToken, "ADAPTYPE");
        final String srcLparId = getValueForTokenCHUCK(srcToken, "LPARID");
        final String srcRemoteLpar = getValueForTokenCHUCK(srcToken, "REMOTELPARS");
        final String srcRemoteSlot = getValueForTokenCHUCK(srcToken, "REMOTESLOT");

        final String destAdapType = getValueForTokenCHUCK(destToken, "ADAPTYPE");
        final String destLparId = getValueForTokenCHUCK(destToken, "LPARID");
        final String destRemoteLpars = getValueForTokenCHUCK(destToken, "REMOTELPARS");
        final String destSlot = getValueForTokenCHUCK(destToken, "SLOT");

        if ((srcAdapType != null) && (destAdapType != null) && (srcLparId != null) && (destLparId != null) && (srcRemoteSlot != null) && (srcRemoteLpar != null)
                && (destRemoteLpars != null) && (destSlot != null) && (srcAdapType.length() > 0) && (destAdapType.length() > 0) && (srcLparId.length() > 0) && (destLparId.length() > 0)
                && (destRemoteLpars.length() > 0) && (srcRemoteLpar.length() > 0) && (srcRemoteSlot.length() > 0) && (destSlot.length() > 0))
        {
            if (srcAdapType.equals("client") && destAdapType.equals("server"))
            {
                final String[] destRemotes = Utilities.getValueFields(destRemoteLpars);
                for (int i = 0; i < destRemotes.length; i++)
                {
                    if ((destRemotes[i] != null) && destRemotes[i].equals(srcLparId))
                    {
                        if (srcRemoteSlot.equals(destSlot) && srcRemoteLpar.equals(destLparId))
                        {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * This method returns the value of a token.
     * 
     * @param token
     *            The string to be tokenized.
     * @param property
     *            The property to check.
     * 
     * @return the String token value, or an empty string if it is not found.
     */
    public static String getValueForToken(final String token, final String property)
    {
        // Returns the value of the first pair whose key equals property exactly. Example: NAME in
        // "LPARID=4,NAME=d1" gives "d1". A missing key or an empty value gives "".
        StringTokenizer pairTokens = new StringTokenizer(token, ",");
        String propValue = "";

        while (pairTokens.hasMoreTokens())
        {
            String pair = pairTokens.nextToken();
            // StringTokenizer drops empty pieces, so only the text between the first '=' and any
            // second '=' is kept. A,B=C=D gives "C" for B.
            StringTokenizer nameValue = new StringTokenizer(pair, "=");

            if (nameValue.hasMoreTokens())
            {
                String propName = nameValue.nextToken();

                if (propName.equals(property))
                {
                    if (nameValue.hasMoreTokens())
                    {
                        propValue = nameValue.nextToken();
                        // Quotes become spaces and are trimmed, so NAME="d1" gives d1.
                        propValue = propValue.replace('"', ' ');
                        propValue = propValue.trim();
                    }
                    break;
                }
            }
        }
        return propValue;
    }

    /**
     * This method returns the value of a token: null if the property is missing, and "" if the property has no value.
     * 
     * @param token
     *            The string to be tokenized.
     * @param property
     *            The property to check.
     * 
     * @return the String token value.
     */
    private static String getValueForTokenCHUCK(final String token, final String property)
    {
        // Same parsing as getValueForToken, but it returns null when the key is missing and ""
        // when the key has no value, so callers can tell those cases apart.
        StringTokenizer pairTokens = new StringTokenizer(token, ",");
        String propValue = null;

        while (pairTokens.hasMoreTokens())
        {
            String pair = pairTokens.nextToken();
            StringTokenizer nameValue = new StringTokenizer(pair, "=");

            if (nameValue.hasMoreTokens())
            {
                String propName = nameValue.nextToken();

                if (propName.equals(property))
                {
                    if (!nameValue.hasMoreTokens())
                    {
                        propValue = "";
                    }
                    else
                    {
                        propValue = nameValue.nextToken();
                        propValue = propValue.replace('"', ' ');
                        propValue = propValue.trim();
                    }
                    break;
                }
            }
        }
        return propValue;
    }

    /**
     * This method splits the string separated by a "/".
     * 
     * @param value
     *            The string to split.
     * @return array of string.
     */
    private static String[] getValueFields(final String value)
    {
        // Leading empty fields are kept and trailing ones dropped. "/a/b/" gives "", "a" and "b",
        // and "" gives one empty field. A null value throws.
        return value.split("/");
    }

    /**
     * Groups the SCSI or network maps of the given LPAR by host name.
     * 
     * @param viosCliInfo
     *            , the VIOSCLIData object for this VIOS server.
     * @param lparID
     *            , the LPAR id whose maps are read.
     * @param isVSCSI
     *            , are we parsing VSCSI (true) or VIRTUAL_NETWORK (false)
     * @return A Hashtable of the lists of map beans. The hashtable key is the host name.
     */
    private static Hashtable<String, ArrayList<MapBean>> consolidateHostBeans(final VIOSCLIData viosCliInfo, final String lparID, final boolean isVSCSI)
    {
        // Groups this LPAR's SCSI maps (true) or network maps (false) by host name. Beans with a
        // null or empty host name are dropped.
        Hashtable<String, ArrayList<MapBean>> hostHash = new Hashtable();
        MapBean[] beans = new MapBean[0];

        if (isVSCSI == true)
        {
            beans = viosCliInfo.getSCSIMaps(lparID);
        }
        else
        {
            beans = viosCliInfo.getNetMaps(lparID);
        }

        for (int i = 0; i < beans.length; i++)
        {
            MapBean bean = beans[i];
            String host = bean.getHostName();

            if ((host != null) && (host.length() > 0))
            {
                ArrayList<MapBean> beansForHost = hostHash.get(host);

                if (beansForHost == null)
                {
                    beansForHost = new ArrayList<MapBean>();
                }
                beansForHost.add(bean);
                // The put is needed for a newly created list. For a list already in the table it
                // stores the same reference again.
                hostHash.put(host, beansForHost);
            }
        }
        return hostHash;
    }

    /**
     * Groups the network maps of the given LPAR by SEA (virtual device) name.
     * 
     * @param viosCliInfo
     *            , the VIOSCLIData object for this VIOS server.
     * @param lparID
     *            , the LPAR id whose maps are read.
     * @return A Hashtable of the lists of SEA map beans. The hashtable key is the SEA name.
     */
    private static Hashtable<String, ArrayList<MapBean>> consolidateSEABeans(final VIOSCLIData viosCliInfo, final String lparID)
    {
        // Groups this LPAR's network maps by trimmed virtual device name. A name that is empty
        // after trimming is skipped.
        Hashtable<String, ArrayList<MapBean>> seaHash = new Hashtable();
        MapBean[] beans = viosCliInfo.getNetMaps(lparID);

        for (int i = 0; i < beans.length; i++)
        {
            MapBean bean = beans[i];
            String sea = bean.getVirtualDeviceName().trim();
            if ((sea != null) && (sea.length() > 0))
            {
                ArrayList<MapBean> beansForSEA = seaHash.get(sea);
                if (beansForSEA == null)
                {
                    beansForSEA = new ArrayList<MapBean>();
                }
                beansForSEA.add(bean);
                seaHash.put(sea, beansForSEA);
            }
        }
        return seaHash;
    }

	/*
	 * Helper method that returns a String containing a "/"-separated list of
	 * remote LPARs for the given virtual device.
	 */
	private static String buildRemoteLparsForDev(CLIData cliInfo, Hashtable<String, ArrayList<MapBean>> vhostHash, Object viewBean, String viewBeanDeviceName, String serverLparID) {
		/*
		 * obtain all MapBeans for the given viewBean's logical device name and
		 * process each one to obtain the associated client LPAR IDs
		 */
		Enumeration<String> e = vhostHash.keys();
		StringBuffer clientLpars = new StringBuffer("");
		ArrayList<?> lparList = cliInfo.getLparIDs();
		int total = cliInfo.getVscsiSlotEntries();
		// The server LPAR id is parsed once for comparing with profile slot data. A non-numeric id
		// throws NumberFormatException.
		int serverLparIDInt = Integer.parseInt(serverLparID);

		while (e.hasMoreElements()) {
			ArrayList<MapBean> vhostBeans = vhostHash.get(e.nextElement());

			for (int i = 0; i < vhostBeans.size(); i++) {
				MapBean bean = vhostBeans.get(i);

				// Device names compare case-sensitively, and every host of the server is searched.
				if (bean.getDeviceName().equals(viewBeanDeviceName)) {
					logger.finest("MapBean found for ViewBean with name="
							+ viewBeanDeviceName + " : " + bean.toString());

					if (viewBean instanceof LVViewBean)
						((LVViewBean) viewBean).updateMap(bean);
					else if (viewBean instanceof PVViewBean) //PV case
						((PVViewBean) viewBean).updateMap(bean);
					else if (viewBean instanceof OpticalViewBean) 
						((OpticalViewBean) viewBean).updateMap(bean);

					Vector<?> remotes = bean.getRemoteLparIds();

					for (int j = 0; j < remotes.size(); j++) {
						String remoteId = String.valueOf((Long) remotes.get(j));
						String clientLparId = "";

						// When the map allows any client, each remote id is accepted as is.
						// Otherwise the id must be an LPAR on this system with a client adapter
						// pointing back to the server.
						if ((!bean.isAny()) && (lparList != null)) {
							Iterator<?> lparLi = lparList.iterator();

							while (lparLi.hasNext()) {
								String lparID = (String)lparLi.next();

								/*
								 * Since Vector stores such values as Long
								 * objects, each remote LPAR ID is compared
								 * with those that exist on this managed
								 * system. If it does exist, that id is used
								 * to obtain additional info on the associated
								 * client LPAR.
								 */
								if (lparID.equals(remoteId)) {
									String serverSlot = bean.getServerSlot();
									int serverSlotInt = Integer.parseInt(serverSlot);
									
									//if current lpar id is running, retrieve data from the vscsi slot entries
									if (cliInfo.isRunning(Integer.parseInt(lparID))) {
										// A running client qualifies when one of its slot entries
										// is a client adapter whose remote LPAR and slot are this
										// server and server slot.
										for (int index = 0; index < total; index++) {
											if (("client".equals(cliInfo.getVscsiAdapterType(index))) &&
												(lparID.equals(cliInfo.getVscsiLparID(index))) &&
												(serverLparID.equals(cliInfo.getVscsiRemoteLpar(index))) &&
												(serverSlot.equals(cliInfo.getVscsiRemoteSlot(index)))) {
												clientLparId = remoteId;
												break;
											}
										 }
									} else {
											// For clients that are not running, parse the
											// io_slot information of the LPAR
											ArrayList<?> lparSlots = (ArrayList<?>) cliInfo.getSlots(lparID);			
											Iterator<?> li0 = lparSlots.iterator();
												

											while (li0.hasNext()) {
												VirtualScsiBean ioslotBean = (VirtualScsiBean)li0.next();
												// For an inactive client the profile slots are
												// checked the same way, comparing the int remote
												// LPAR and slot numbers.
												if (("client".equals(ioslotBean.getAdapterType())) &&																				
														(ioslotBean.getRemoteLparId() == serverLparIDInt) &&
														(ioslotBean.getRemoteSlotNum() == serverSlotInt)) {
													
													clientLparId = remoteId;
												
												}
											}
										
									}
									//end else for clients that are not running
								}
							}
						} else {
							if (bean.isAny()) {
								clientLparId = remoteId;
							}
						}

						if (clientLparId.length() > 0) {
							if (clientLpars.length() == 0) {
								clientLpars.append(clientLparId);
							} else {
								clientLpars.append("/" + clientLparId);
							}
						}
					}
				}
			}
		}

		return clientLpars.toString();
	}
	
	/**
	 * This methods examines a given UIMClass and determines whether or not it 
	 * is a relationship - based on the moniker for this class.
	 * 
	 * @param uimClass The UIMClass to be examined
	 * @return boolean The boolean value indicating whether or not the moniker
	 * for the class contains a reference to a supported relationship class
	 */	
	public static boolean isRelationship(UIMClass uimClass) { 
		// Lower-cased substring tests, so any class name containing one of these words, such as
		// XHostsY, counts as a relationship.
		String cName = uimClass.getClassName();

		// convert everything to lowercase so that we can check the String
		// using just those characters
		cName = cName.toLowerCase();

		if ((cName.contains("hosts")) || 
				(cName.contains("allocatedfrom")) ||
				(cName.contains("definedusing")) ||
				(cName.contains("contains")) ||
				(cName.contains("uses")) ||
				(cName.contains("accessedvia")) ||
				(cName.contains("bindsto")) ||
				(cName.contains("memberof")) ||
				(cName.contains("provides")) ||
				(cName.contains("connectedto")) ||
				(cName.contains("controlledby")) ||
				(cName.contains("assignedto")) ||
				(cName.contains("realizes")) ||
				(cName.contains("basedon")) ||
				(cName.contains("advertises")) ||
				(cName.contains("relieson")) ||
				(cName.contains("resideson"))) { 
			return true;
		} else {
			return false;
		}
	} 

	/**
	 * This methods examines a given UIMClass and determines whether or not it 
	 * is a class handled by this provider. 
	 * 
	 * Matches against Supported Classes, based on moniker from UIMClass.
	 * 
	 * @param uimClass The UIMClass to be examined
	 * @return boolean The boolean value indicating whether or not the class
	 * is handled by this provider
	 */
	public static boolean isSupportedClass(UIMClass uimClass) { 
		// Exact comparison of the lower-cased class name with SUPPORTED_CLASSES. Example:
		// "StoragePool" gives "storagepool", which is in the list.
		String cName = uimClass.getClassName();

		// convert everything to lowercase so that we can check the String
		// using just those characters
		cName = cName.toLowerCase();

		for (String suppClass : SUPPORTED_CLASSES) {
			if (suppClass.equals(cName)) {
				return true;
			}
		}
		return false;
	} 


	/**
	 * Creates the StorageVolume instances.
	 */
	public static UIMNamedInstanceEnumerator createStorageVolumeInstances(VIOSCLIData viosCliInfo, CLIData cliInfo,
			UIMClass uimClass, UIMContext context) {
		// Logical-volume storage volumes come first, then single-PV ones.
		ArrayList<UIMNamedInstance> list = new ArrayList<UIMNamedInstance>();
		list.addAll(convertStorageVolumesForLV(viosCliInfo, cliInfo, uimClass, context));
		list.addAll(convertStorageVolumesForPV(viosCliInfo, cliInfo, uimClass, context));
		return getNamedInstanceEnumerator(list);
	}

	/*
	 * This method gets the context values and calls the method
	 * above.
	 */
	private static UIMNamedInstanceEnumerator createStorageVolumeInstances(UIMProviderOperations operations, UIMContext context) {
		// Reads the partition data from the context. The storage volume class is fetched through
		// operations, and a UIMException is logged at SEVERE and results in a null return.
		VIOSCLIData viosCliInfo = (VIOSCLIData) context.getValue("viosCliPowerInformation");
		CLIData cliInfo = (CLIData) context.getValue("cliPowerInformation");
		UIMClass svClass = null;
		UIMNamedInstanceEnumerator enumerator = null;
		try {
			svClass = operations.getClass(Utilities.STORAGE_VOLUME_CP, false, false, false, null, context);
			enumerator = createStorageVolumeInstances(viosCliInfo, cliInfo, svClass, context);
		}
		catch (UIMException e) {
			logger.logp(Level.SEVERE, CLASSNAME,"createStorageVolumeInstances", "Exception occurred", e);
		}
		return enumerator;
	}
	
	/**
	 * Creates the PhysicalVolume instances
	 */
	public static UIMNamedInstanceEnumerator createPhysicalVolumeInstances(VIOSCLIData viosCliInfo, FCCLIData fcCliInfo,
			CLIData cliInfo, UIMClass uimClass, UIMContext context) {
		// PV-based physical volumes come first, then optical devices.
		ArrayList<UIMNamedInstance> list = new ArrayList<UIMNamedInstance>();
		list.addAll(convertPhysicalVolumesForPV(viosCliInfo, fcCliInfo, uimClass, context));
		list.addAll(convertPhysicalVolumesForOptical(viosCliInfo, cliInfo, uimClass, context));
		return getNamedInstanceEnumerator(list);
	}

	/*
	 * This internal method obtains the necessary context values and
	 * forwards them passing along the UIMClass for the PhysicalVolume.
	 */
	private static UIMNamedInstanceEnumerator createPhysicalVolumeInstances(UIMProviderOperations operations,
			UIMContext context) {
		// Needs all three data objects in the context. A class lookup failure is logged and
		// results in a null return.
		VIOSCLIData viosCliInfo = (VIOSCLIData) context.getValue("viosCliPowerInformation");
		CLIData cliInfo = (CLIData) context.getValue("cliPowerInformation");
		FCCLIData fcCliInfo = (FCCLIData) context.getValue("fcCliPowerInformation");
		UIMClass pvClass = null;
		UIMNamedInstanceEnumerator enumerator = null;
		try {
			pvClass = operations.getClass(Utilities.PHYSICAL_VOLUME_CP, false, false, false, null, context);
			enumerator = createPhysicalVolumeInstances(viosCliInfo, fcCliInfo, cliInfo, pvClass, context);
		}
		catch (UIMException e) {
			logger.logp(Level.SEVERE, CLASSNAME, "createPhysicalVolumeInstances", "Exception occurred", e);
		}
		return enumerator;
	}
	
	
	/**
	 * Creates the LogicalVolume instances.
	 */
	public static UIMNamedInstanceEnumerator createLogicalVolumeInstances(VIOSCLIData viosCliInfo, CLIData cliInfo, FCCLIData fcCliInfo, UIMClass uimClass, UIMContext context) {
		// Delegates directly to convertLogicalVolume with the arguments reordered.
		return convertLogicalVolume(cliInfo, viosCliInfo, fcCliInfo, uimClass, context);
	}

	private static UIMNamedInstanceEnumerator createLogicalVolumeInstances(UIMProviderOperations operations, UIMContext context) {
		// On a UIMException the method returns null, which makes convertRelationship fail with
		// UIMFailedException.
		VIOSCLIData viosCliInfo = (VIOSCLIData) context.getValue("viosCliPowerInformation");
		CLIData cliInfo = (CLIData) context.getValue("cliPowerInformation");
		FCCLIData fcCliInfo = (FCCLIData) context.getValue("fcCliPowerInformation");
		UIMClass lvClass = null;
		UIMNamedInstanceEnumerator enumerator = null;
		try {
			lvClass = operations.getClass(Utilities.LOGICAL_VOLUME_CP, false, false, false, null, context);
			enumerator = createLogicalVolumeInstances(viosCliInfo, cliInfo, fcCliInfo, lvClass, context);
		}

		catch (UIMException e) {
			logger.logp(Level.SEVERE, CLASSNAME, "createLogicalVolumeInstances", "Exception occurred", e);
		}

		return enumerator;
	}
	
	public static UIMNamedInstanceEnumerator createStoragePoolInstances(VIOSCLIData viosCliInfo,
			UIMClass uimClass, UIMContext context) {
		// Volume-group pools come first, then single-PV primordial pools, so both kinds share the
		// StoragePool class.
		ArrayList<UIMNamedInstance> list = new ArrayList<UIMNamedInstance>();
		list.addAll(convertStoragePoolForLV(viosCliInfo, uimClass, context));
		list.addAll(convertStoragePoolForPV(viosCliInfo, uimClass, context));
		return getNamedInstanceEnumerator(list);
	}

	private static UIMNamedInstanceEnumerator createStoragePoolInstances(UIMProviderOperations operations, 
			UIMContext context) {

        // Only the partition data object is needed here. A class lookup failure returns null.
        VIOSCLIData viosCliInfo = (VIOSCLIData) context.getValue("viosCliPowerInformation");
        UIMClass spClass = null;
        UIMNamedInstanceEnumerator enumerator = null;
        try {
        	spClass = operations.getClass(Utilities.STORAGE_POOL_CP, false, false, false, null, context);
        	enumerator = createStoragePoolInstances(viosCliInfo, spClass, context);
        }

        catch (UIMException e) {
            logger.logp(Level.SEVERE, CLASSNAME, "createStoragePoolInstances", "Exception occurred", e);
        }

        return enumerator;
	}

	public static UIMNamedInstanceEnumerator createResourcePoolInstances(CLIData cliInfo,
			UIMClass uimClass, UIMContext context) {
		// Memory pools come first, then processor pools, all as instances of the ResourcePool
		// class.
		ArrayList<UIMNamedInstance> list = new ArrayList<UIMNamedInstance>();
		list.addAll(convertMemoryPool(cliInfo, uimClass, context));
		list.addAll(convertProcessorPool(cliInfo, uimClass, context));
		return getNamedInstanceEnumerator(list);
	}

	private static UIMNamedInstanceEnumerator createResourcePoolInstances(UIMProviderOperations operations, 
			UIMContext context) {

        // The CLIData must be present under "cliPowerInformation", and a class lookup failure
        // returns null.
        CLIData cliInfo = (CLIData) context.getValue("cliPowerInformation");
        
        UIMClass rpClass = null;
        UIMNamedInstanceEnumerator enumerator = null;
        try {
        	rpClass = operations.getClass(Utilities.RSC_POOL_CP, false, false, false, null, context);
        	enumerator = createResourcePoolInstances(cliInfo, rpClass, context);
        }

        catch (UIMException e) {
            logger.logp(Level.SEVERE, CLASSNAME, "createResourcePoolInstances", "Exception occurred", e);
        }

        return enumerator;
	}

	/**
	 * This method marks the failure for the given resource type in the
	 * context's failed providers map.
	 * 
	 * @param context the context holding the failed providers map
	 * @param type the resource type to be marked on
	 */
	public static void setContextFailure(UIMContext context, String type) {
		// Records type once under this provider's id in the context's "FailedProviders" map. That
		// map must already exist, and repeated calls for the same type add nothing.
		final String METHODNAME = "setContextFailure";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, type);
		}
		String PROVIDERID = "com.ibm.vmcontrol.rf.power.PowerProvider";
		
		@SuppressWarnings("unchecked")
		Map<String, ArrayList<String>> map = (Map<String, ArrayList<String>>) context.getValue("FailedProviders");
		// A missing per-provider list is created and stored before the type is added, so the first
		// failure for this provider also creates its entry.
		ArrayList<String> failedres = map.get(PROVIDERID);
		if (failedres == null) {
			failedres = new ArrayList<String>();
			map.put(PROVIDERID, failedres);
		}
		if (!failedres.contains(type)) {
			failedres.add(type);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME,failedres );
		}
	}
}
