package com.ibm.vmcontrol.rf.power.hmcivm.discovery;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.net.ssh.SecureSession;
import com.ibm.tivoli.uim.model.UIMClassPath;
import com.ibm.tivoli.uim.model.UIMContext;
import com.ibm.tivoli.uim.model.UIMPath;
import com.ibm.usmi.client.remotesession.IRemoteSessionService;
import com.ibm.usmi.client.remotesession.ISSHRemoteSession;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;

import java.net.InetAddress;
import java.util.logging.Logger;

public class Utilities {
    
	/**
	 * Every piece is a literal, so the string is joined at compile time. Every call returns the
	 * same interned string.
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
	 * CLASSNAME is assigned at run time by getName, so it must stay above this line for the logger
	 * to receive a non-null name.
	 */
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
	
	/**
	 * This field is not final, so it is not a compile-time constant and is set in textual order.
	 * It must stay above the class paths that use it. Declared below them, they would be built
	 * with a null namespace.
	 */
	private static String ROOT_USMI_STR = "root/usmi";
	/**
	 * SUPPORTED_CLASSES is built from these class paths, and static fields are set in textual
	 * order. The array must stay below all of them, or it would call getClassName on a null field
	 * and fail class initialization.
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
     * These codes are boxed Integers, so compare them with equals or after unboxing. The values
     * run 0 to 33 with 8 unused, and each is distinct. A new code should take a value not already
     * listed.
     */
    public static final Integer EXACT = 0;
    public static final Integer SYSTEM = 1;
    public static final Integer MEM_CURRENT = 2;
    public static final Integer PROC_CURRENT = 3;
    public static final Integer PROC_CONCRETE = 4;
    public static final Integer PROC_DEDICATED = 5;
    public static final Integer HOST = 6;
    public static final Integer SERVER = 7;
    public static final Integer DEVICE_ON_SERVER = 9;
    public static final Integer SEA = 10;
    public static final Integer PHYSVOL = 11;
    public static final Integer STGVOL = 12;
    public static final Integer VETH = 13;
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
    public static final Integer SCSIPORTCONTROLLER = 24;
    public static final Integer PORTCONTROL = 25;
    public static final Integer HEAPORTCONTROL = 26;
    public static final Integer REALIZES = 27;
    public static final Integer MEM_DEDICATED = 28;
    public static final Integer MEM_CONCRETE = 29;
    public static final Integer RELIES_ON = 30;
    public static final Integer BASED_ON = 31;
    public static final Integer LPAR_NAME = 32;
    public static final Integer CAP = 33;
    
    
    /* CIM attribute names */
    private static final String SRC_TOK = "SourceTokens";
    
    /**
     * CIM property names are case-sensitive text and must match the model's spelling exactly.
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
    /**
     * This differs from PRIMORDIAL only in case. The two spellings are separate constants, and
     * neither can stand in for the other in a case-sensitive comparison.
     */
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
    
    /**
     * These are single-character separators and a "0" literal, kept as constants so the same text
     * is used everywhere in this class.
     */
    private static final String COMMA = ",";
    private static final String SLASH = "/";
    private static final String ZERO = "0";
    
    /**
     * Each token has an "=" twin, for example NAME_TOK "NAME" and NAME_EQ_TOK "NAME=". When a
     * token is renamed, its twin must change with it so both forms stay in step.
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
    /**
     * VSWITCH0 begins with VSWITCH. The same longer-first rule applies to any prefix match.
     */
    private static final String VSWITCH0_TOK = "VSWITCH0";
    private static final String SP_EQ_TOK = "STORAGEPOOL=";
    
    /**
     * The REMOTE tokens follow the same pairing rule as the rest: each plain token has a twin that
     * ends in "=".
     */
    private static final String REMOTE_LPAR_TOK = "REMOTELPARS";
    private static final String REMOTE_LPAR_EQ_TOK = "REMOTELPARS=";
    private static final String REMOTE_SLOT_TOK = "REMOTESLOT";
    private static final String REMOTE_SLOT_EQ_TOK = "REMOTESLOT=";
    /**
     * REMOTELPARSDEVICE begins with REMOTELPARS. A prefix match must test the longer token first,
     * or it will be read as REMOTELPARS.
     */
    private static final String REMOTE_LPAR_DEVICE_TOK = "REMOTELPARSDEVICE";
    private static final String REMOTE_LPAR_DEVICE_EQ_TOK = "REMOTELPARSDEVICE=";
    private static final String VSCSI_ADAP_TYPE_TOK = "ADAPTYPE";
    private static final String VSCSI_ADAP_TYPE_EQ_TOK = "ADAPTYPE=";
    private static final String BACKING_DEV_NAME_TOK = "BACKINGDEV";
    private static final String BACKING_DEV_NAME_EQ_TOK = "BACKINGDEV=";
    /**
     * BACKINGDEVLIST begins with BACKINGDEV. A prefix match must test the longer token first to
     * avoid taking one for the other.
     */
    private static final String BACKING_DEV_LIST_TOK = "BACKINGDEVLIST";
    private static final String BACKING_DEV_LIST_EQ_TOK = "BACKINGDEVLIST=";
    /**
     * PORTCONTROL and HEAPORTCONTROL share a suffix. Code that matches by substring or prefix must
     * check the longer token first, or "HEAPORTCONTROL" will be taken as "PORTCONTROL".
     */
    private static final String PORT_CONTROL_TOK = "PORTCONTROL";
    private static final String PORT_CONTROL_EQ_TOK = "PORTCONTROL=";
    private static final String HEA_PORT_CONTROL_TOK = "HEAPORTCONTROL";
    private static final String HEA_PORT_CONTROL_EQ_TOK = "HEAPORTCONTROL=";
    private static final String CONTROL_TYPE_TOK = "CONTROLLERTYPE";
    private static final String LOG_PORTS_TOK = "LOGPORTS";
    private static final String LOG_PORTS_EQ_TOK = "LOGPORTS=";
    private static final String PORT_NUMBER_TOK = "PORTNUMBER";
    private static final String PORT_NUMBER_EQ_TOK = "PORTNUMBER=";
    
    /**
     * Unit string for megabytes: 2^20 bytes, so 1 MB here is 1,048,576 bytes. A value of 512 in
     * these units is 536,870,912 bytes.
     */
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
    public static final String STANDALONE_VIOS_LPAR_ID = "99999";
    public static final String REMOVE_PROPERTY_VALUE = "com.ibm.vmcontrol.rf.power.hmcivm.discovery.REMOVEPROPERTY";
    
    /* Strings used to model bridge and VLAN information. */
    private static final String ACCESS_EXTERNAL_NETWORK = "AccessExternalNetwork";
    /**
     * These name and suffix fragments are fixed text. Suffixes that start with a dot are meant to
     * be appended to another name, so the leading dot must stay.
     */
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
    /**
     * These are fixed literal values. Anything matching against them depends on the exact spelling
     * and case.
     */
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
    	// The whole context object is passed to the entry trace, not just the access info.
    	logger.entering(CLASSNAME, "getAuthHandle", context);
    	// only the session access info is read from the context; the rest comes from the session
    	String accessInfo = (String)context.getValue("AccessInfo.SSH");
    	// The remote-session service is fetched on every call, not cached in this class.
    	IRemoteSessionService rss = Services.getRemSessionService();
    	
    	SecureSession secureSession = null;
    	InetAddress inet = null;
    	String user = null;
    	
    	try {
    		// Any exception from getSession other than ClassCastException reaches the caller
    		// unchanged. A null result is turned into the "no remote session" failure.
    		ISSHRemoteSession remSession = (ISSHRemoteSession)rss.getSession(accessInfo);
    		if (remSession == null) {
        		throw new Exception("no remote session");
        	}
	    	secureSession = remSession.getSecureSession();
	    	// Hostname lookup can block on name resolution. An UnknownHostException from it is not
	    	// caught here and reaches the caller unchanged.
	    	inet = InetAddress.getByName(remSession.getHostname());
	    	user = remSession.getUsername();
	    	// This is reached only after the session lookup and host resolution succeeded. The
	    	// secure session is disconnected only when it exists but the host or user is missing.
	    	if (secureSession == null || inet == null || user == null) {
	    		// Disconnect the incomplete session before failing.
	    		if (secureSession != null) 
	    			secureSession.disconnect();
	    		throw new Exception("secure session or host or user is null");
	    	}
    	}
    	catch (ClassCastException cce) {
    		// Only the ISSHRemoteSession cast in the try block can raise ClassCastException here,
    		// so a non-SSH session comes out as a plain Exception. The String cast of
    		// AccessInfo.SSH sits outside the try, so a wrong type there escapes as
    		// ClassCastException.
    		throw new Exception("remote session is not SSH");
    		
    	}
    	// Exit is logged only on success. Every failure path leaves by throwing without an exiting
    	// record.
    	logger.exiting(CLASSNAME, "getAuthHandle");
    	// The same accessInfo string used for the session lookup is stored in the handle, so the
    	// handle refers to that exact session.
    	return new SSHAuthHandle(inet, user, secureSession, accessInfo);
    }
}
