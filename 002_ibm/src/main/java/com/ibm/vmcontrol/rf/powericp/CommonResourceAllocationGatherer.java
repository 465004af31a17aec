/*
 * Collects a server's processor, memory and network settings on a background thread and exposes
 * them through an inner IResourceAllocation whose getters read this object's fields directly. The
 * constructor resolves the operating system and the network mapping table. setSystemValues fills
 * the OS type, OS major version, system type and platform manager type, and it must run before
 * gatherFromVSM, which dereferences pmType to choose between the DPSM and the hmcivm lookup
 * classes. Callers run startGathering, which runs the subclass's gather() on a new thread, then
 * waitFor, then isSuccess or getFailureCause before reading the allocation. Failures in the caught
 * paths are stored in failureCause or only logged, not rethrown.
 */
package com.ibm.vmcontrol.rf.powericp;

import com.ibm.director.im.common.dcm.ResCachingWrapper;
import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.dcm.ServerResource;
import com.ibm.director.im.common.exceptions.CaptureException;
import com.ibm.director.im.common.exceptions.PropertyNotFoundException;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.IThreadContext;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.dpsm.lifecycle.api.MemoryInfoDPSM;
import com.ibm.vmcontrol.rf.power.dpsm.lifecycle.api.NetworkAdapterInfoDPSM;
import com.ibm.vmcontrol.rf.power.dpsm.lifecycle.api.ProcessorInfoDPSM;
import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.api.MemoryInfo;
import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.api.NetworkAdapterInfo;
import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.api.ProcessorInfo;
import com.ibm.vmcontrol.rf.power.lifecycle.api.MemoryInfoCommon;
import com.ibm.vmcontrol.rf.power.lifecycle.api.NetworkAdapterInfoCommon;
import com.ibm.vmcontrol.rf.power.lifecycle.api.ProcessorInfoCommon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.management.relation.RelationNotFoundException;

/**
 * The common class which gathers the power capture information 
 * and stores it.
 */
public abstract class CommonResourceAllocationGatherer {
    
	/**
	 * Returns the copyright text
	 * 
	 * @return Copyright text
	 */
	static String copyright()
	{
		return Copyright.IBM_COPYRIGHT;
	}

	/**
	 * Filled by gatherFromVSM from the DPSM or the hmcivm class, depending on pmType. Together
	 * with processorInfo it stays null until then, and the inner allocation's processor and memory
	 * getters dereference both.
	 */
	protected MemoryInfoCommon memoryInfo = null;

    protected ProcessorInfoCommon processorInfo = null;

    /**
     * Each entry is read as element 0 and element 1 by dumpResultNetworks, so every array needs at
     * least two elements. gatherFromVSM replaces the list with a new empty one on each call.
     */
    protected List<String[]> resultNetworks = null;
    /**
     * Keyed by adapter MAC, holding the connection name; its keys are what getOrderedAdapterIDs
     * orders.
     */
    protected HashMap<String, String> macToNetworkConnection = null;
    /**
     * Parameter 160 of the capability's known parameter list, cast to ParameterTable and handed to
     * correlateCapturedVnets.
     */
    private ParameterTable netMappingTable = null;
    /**
     * Not assigned in this class; it must be non-null before addDefaultNetwork runs, because that
     * method puts into it.
     */
    protected HashMap<String, HashMap<String, String>> macToTCPIPSettings = null;
    
    /**
     * Null means success. It is written by the gathering thread and by waitFor, and a later
     * failure overwrites an earlier one.
     */
    private Exception failureCause = null;
    private Thread gathererThread = null;
	private String osMajorVersion;
	/**
	 * Stays -1 until setSystemValues parses the OS type.
	 */
	private int osType = -1;
	protected Locale locale = null;
	protected ResourceInstance operatingSystem = null;
    protected ResourceInstance server = null;
	protected String systemType = null;
	protected String pmType = null;
	private Capability capability = null;
	
    /**
     * Creates a CaptureResourceAllocationGatherer.
     * 
     * @param capability The capability necessary to contact the OS.
     * @param server the ResourceInstance for the server, used to look up its operating system
     * @param locale The overall locale to use.
     */
    public CommonResourceAllocationGatherer(Capability capability, ResourceInstance server, Locale locale) {
        this.server = server;
        this.capability = capability;
        try {
			// If this lookup throws ResourceNotFoundException the exception is only logged;
			// operatingSystem stays null and construction still succeeds.
			this.operatingSystem = ServerResource.getOperatingSystem(server);
		} catch (ResourceNotFoundException e) {
			Logger.throwing(e);
		}
        this.locale = locale;
        
        // The table is read once here and reused by every later gatherFromVSM call.
        ParameterList knownParms = capability.getKnownParameterList();
        // network mapping table parameter
        this.netMappingTable = (ParameterTable) knownParms.getParameter(160);
    }

	/**
	 * Fills osType, osMajorVersion, systemType and pmType in three independent try blocks, so a
	 * failure in one does not stop the others. Only the OS lookup records a failureCause; the
	 * other two blocks only log, which leaves systemType or pmType null.
	 */
	protected void setSystemValues() {
        String[] osTypeAndVersion;
		try {
			osTypeAndVersion = Utils.getOSTypeAndVersion(capability, server, MessageUtil.getInstance(locale));
			// A non-numeric type string throws NumberFormatException. The catch below does not
			// handle it, so it propagates to the caller.
			this.osType = Integer.parseInt(osTypeAndVersion[0]); 
			String version = osTypeAndVersion[1]; 
			if(version != null)
			{
				// Keeps the text before the first dot: "7.1.0" gives "7" and "6" gives "6". A null
				// version leaves osMajorVersion unchanged.
				int firstDot = version.indexOf('.');
				if(firstDot == -1) {
					this.osMajorVersion = version;
				} else {
					this.osMajorVersion = version.substring(0, firstDot);
				}
			}
		} catch (CaptureException e) {
			this.failureCause = e;
		}

		try {
			int systemEnv = LPARUtils.getLparEnvironment(ResCachingWrapper.getResCachingService(), server.getResourceReference());
			// Environment 1 maps to the AIX/Linux system type and 0 to the i5/OS type. Any other
			// value is logged, and systemType keeps its previous value, null at first.
			if(systemEnv == 1){
				this.systemType = "IBM:POWER:AIXLINUX";
			} else if(systemEnv == 0){
				this.systemType = "IBM:POWER:i5/OS";
			} else {
	            Logger.severe("LPAR env type " + systemEnv + " not supported");
			}
        } catch (RelationNotFoundException e) {
			Logger.throwing(e);
        } catch (PropertyNotFoundException e) {
            Logger.throwing(e);
		} catch (ResourceCachingException e) {
            Logger.throwing(e);
		}
        
		// If this lookup fails, pmType stays null. The pmType comparison in gatherFromVSM then
		// throws, and that method records the exception as the failure.
		try {
			IManageableEndpoint serverMep = ResourceManager.getManageableEndpoint(server);
			IManageableEndpoint pmMep = LPARUtils.getPlatformManagerMEP(serverMep);
			this.pmType = LPARUtils.getPlatformManagerType(pmMep);
        } catch (RelationNotFoundException e) {
            Logger.throwing(e);
		} catch (ResourceNotFoundException e) {
            Logger.throwing(e);
		}
	}
	
	/**
	 * Starts gathering the information from the server asynchronously.
	 */
	public void startGathering() {
	    // run() calls the subclass's gather() off the caller's thread. An exception escaping
	    // gather() is not seen by waitFor, which only catches what join itself throws, so gather()
	    // has to report problems through failureCause.
	    this.gathererThread = new Thread("PowerIM Allocation Gatherer - "+Math.random()) {
	    	@Override
	        public void run() {
	    		gather();
	        }
	    };
		
	    // Need to inject the thread context Object into the new thread.
	    IThreadContext context = ThreadContextService.getCurrent();
	    // The context has to be attached before start(). Without a context the thread still runs,
	    // only without the caller's context, and a severe message is logged.
	    if (context != null) {
	    	
	    	// logging what user was stored in the thread context
	    	if (Logger.isDebugLoggable()) {
	    		Logger.debug("Current thread context is not null.  Current user: " + context.getUser());
	    	}
	    	
	    	// setting the new thread to use our current context
	    	ThreadContextService.propagateToThread(gathererThread, context);
	    	
	    // if the context is null then log in severe level 
	    } else {
	    	Logger.severe("Current thread context is null, it was not propogated.");
	    }
	    
	    gathererThread.start();
	}
	
	/**
	 * Gathers the power information from the server.
	 * <p>
	 * This is called from the background thread, and stores any interesting
	 * information about the operation in the failureCause.
	 */
	protected abstract void gather();
	
	/**
	 * Waits for the gathering thread to finish.
	 */
	public void waitFor() {
	    // Blocks until gather() returns. If startGathering was never called, join on the null
	    // thread throws NullPointerException, which the RuntimeException catch stores as the
	    // failure cause. An interrupt while waiting is stored the same way.
	    Logger.entering();
	    try {
	        gathererThread.join();
	    }
	    catch (RuntimeException re){
	        Logger.severe("RuntimeException: " + re.getMessage());
	        this.failureCause = re;   
	    } catch (InterruptedException e) {
	        Logger.severe("InterruptedException: " + e.getMessage());
	        this.failureCause = e;
        }
	    Logger.exiting();
	}
	
	/**
	 * Whether the gather operation was a success.
	 * 
	 * @return true if there is no failure cause
	 */
    public boolean isSuccess() {
        // Reflects only what was recorded, so it is also true when gather() failed without setting
        // failureCause.
        return failureCause == null;
    }
    
    /**
     * Gets the failure cause, if an error occurred.
     * 
     * @return an Exception or null if no failure cause is set.
     */
    public Exception getFailureCause() {
        return failureCause;
    }
    
    /**
     * Gathers the information from the interface.
     */
    protected void gatherFromVSM() {
        // Fetches processor, memory and network info for the server's OID. It uses the DPSM
        // classes when pmType is "SDMC" or "FSM" and the hmcivm classes otherwise. Any exception
        // stops the remaining steps and is stored in failureCause; for example, a failed memory
        // lookup leaves memoryInfo at its previous value and no networks correlated.
        Logger.entering();
        
        // New collections on each call, so results from an earlier run are dropped.
        // correlateCapturedVnets below receives them as output arguments.
        this.resultNetworks = new ArrayList<String[]>();
        this.macToNetworkConnection = new HashMap<String, String>();
        
        try {
        	
        	ResourceInstance server = this.server;
        	
        	// get the OID of the resource
            long capturedServerOID = ResourceManager.getOid(server);
            // get processor settings
            if(pmType.equals("SDMC") || pmType.equals("FSM")){
            	processorInfo = ProcessorInfoDPSM.getProcessorInfo(capturedServerOID, locale);	
            } else {
            	processorInfo = ProcessorInfo.getProcessorInfo(capturedServerOID, locale);
            }
            // Debug text is built only when debug logging is on, which avoids the string work
            // otherwise.
            if (Logger.isDebugLoggable()) {
            	StringBuilder builder = new StringBuilder(200);
            	dumpProcessorInfo(builder);
                Logger.debug(builder.toString());
            }

            // get memory settings
            if(pmType.equals("SDMC") || pmType.equals("FSM")) {
            	memoryInfo = MemoryInfoDPSM.getMemoryInfo(capturedServerOID, locale);
            } else {
            	memoryInfo = MemoryInfo.getMemoryInfo(capturedServerOID, locale);
            }
            if (Logger.isDebugLoggable()) {
            	StringBuilder builder = new StringBuilder(200);
            	dumpMemoryInfo(builder);
                Logger.debug(builder.toString());
            }
            
            // get network settings
            List<NetworkAdapterInfoCommon> vsAdapters = null;
            if(pmType.equals("SDMC") || pmType.equals("FSM")) {
            	vsAdapters = NetworkAdapterInfoDPSM.getNetworkInfo(capturedServerOID, locale);
            } else {
            	vsAdapters = NetworkAdapterInfo.getNetworkInfo(capturedServerOID, locale);
            }
            IManageableEndpoint lparMEP = ResourceManager.getManageableEndpoint(server);
        	// Gives the adapters and the mapping table to correlateCapturedVnets, which fills
        	// resultNetworks and macToNetworkConnection. An empty resultNetworks afterwards is the
        	// case addDefaultNetwork handles.
        	PowerRFAdapter.correlateCapturedVnets(lparMEP, netMappingTable, vsAdapters, resultNetworks, macToNetworkConnection, locale);
            if (Logger.isDebugLoggable()) {
            	StringBuilder builder = new StringBuilder(400);
            	dumpResultNetworks(builder, resultNetworks);
            	dumpMACToNetworkConnections(builder, macToNetworkConnection);
                Logger.debug(builder.toString());
            }
        } catch (Exception e) {
            this.failureCause = e;
        }
        Logger.exiting();
    }

    /**
     * Prints a marker line when processorInfo is still null, so toString can call it at any point,
     * even before gathering.
     */
    private void dumpProcessorInfo(StringBuilder builder) {
        builder.append("\n\tPROCESSOR INFO:");
        if (processorInfo == null) {
        	builder.append("\n\tprocessorInfo is null");
        } else {
        	builder.append("\n\tmin: ");
        	builder.append(processorInfo.getMin());
        	builder.append("\n\tcur: ");
        	builder.append(processorInfo.getCurrent());
        	builder.append("\n\tdesired: ");
        	builder.append(processorInfo.getDesired());
        	builder.append("\n\tmax: ");
        	builder.append(processorInfo.getMax());
        	builder.append("\n\tminUnits: ");
        	builder.append(processorInfo.getMinProcUnits());
        	builder.append("\n\tcurUnits: ");
        	builder.append(processorInfo.getCurrProcUnits());
        	builder.append("\n\tdesiredUnits: ");
        	builder.append(processorInfo.getDesiredProcUnits());
        	builder.append("\n\tmaxUnits: ");
        	builder.append(processorInfo.getMaxProcUnits());
        	builder.append("\n\tweight: ");
        	builder.append(processorInfo.getWeight());
        	builder.append("\n\tsharedProcMode: ");
        	builder.append(processorInfo.isSharedMode());
        }
    }
    
    private void dumpMemoryInfo(StringBuilder builder) {
        builder.append("\n\tMEMORY INFO:");
        if (memoryInfo == null) {
        	builder.append("\n\tmemoryInfo is null");
        } else {
        	builder.append("\n\tmin: ");
        	builder.append(memoryInfo.getMin());
        	builder.append("\n\tcur: ");
        	builder.append(memoryInfo.getCurrent());
        	builder.append("\n\tdesired: ");
        	builder.append(memoryInfo.getDesired());
        	builder.append("\n\tmax: ");
        	builder.append(memoryInfo.getMax());
        }
    }
    
    /**
     * Order follows HashMap iteration, not insertion order. A null connection value prints as "No
     * Connections".
     */
    public static void dumpMACToNetworkConnections(StringBuilder builder, HashMap<String, String> macToConn) {
        builder.append("\n\tMAC TO NETWORK CONNECTIONS MAP:");
        if (macToConn == null) {
        	builder.append("\n\tmap is null");
        } else {
        	Set<String> macs = macToConn.keySet();
        	for (String mac : macs) {
        		String connection = macToConn.get(mac);
            	builder.append("\n\tConnection for MAC: ");
            	builder.append(mac);
        		if(connection == null){
        			builder.append(": No Connections");
        		} else {
        			builder.append(": ");
        			builder.append(connection);
        		}
        	}
        }
    }
    
    /**
     * Each array must hold at least two elements; a shorter one throws
     * ArrayIndexOutOfBoundsException.
     */
    public static void dumpResultNetworks(StringBuilder builder, List<String[]> networks) {
        builder.append("\n\tRESULT NETWORKS:");
        if (networks == null) {
        	builder.append("\n\tnetworks is null");
        } else {
        	for (String[] net : networks) {
            	builder.append("\n\t");
            	builder.append(net[0]);
            	builder.append(':');
            	builder.append(net[1]);
        	}
        }
    }

    /**
     * Prints every attribute under its MAC. An empty settings map prints the MAC header with no
     * lines below it, while a null map prints "No setting found.".
     */
    public static void dumpMACToTCPIPSettings(StringBuilder builder, HashMap<String, HashMap<String, String>> macToTCPIP) {
        builder.append("\n\tMAC TO TCP/IP SETTINGS MAP:");
        if (macToTCPIP == null) {
        	builder.append("\n\tmap is null");
        } else {
        	Set<String> macs = macToTCPIP.keySet();
        	for (String mac : macs) {
            	HashMap<String, String> settings = macToTCPIP.get(mac);
            	builder.append("\n\tTCP/IP settings for MAC: ");
            	builder.append(mac);
        		if(settings == null){
        			builder.append("\n\t\tNo setting found.");
        		} else {
        			Set<String> attrs = settings.keySet();
        			for(String attr:attrs)
        			{
        				builder.append("\n\t\t");
        				builder.append(attr);
        				builder.append('=');
        				builder.append(settings.get(attr));
        			}
        		}
        	}
        }
    }

    /**
     * Add a default network if no networks could be retrieved
     */
    protected void addDefaultNetwork() {
        // Needs resultNetworks and macToNetworkConnection from gatherFromVSM and a non-null
        // macToTCPIPSettings. When the list is empty, it adds one network named from LABEL_NETWORK
        // with argument "1", links the placeholder key DEFAULT_MAC to that network, and gives the
        // key an empty TCP/IP settings map. If any network exists, nothing changes.
        if (resultNetworks.size()==0) {
        	MessageUtil msgUtil = MessageUtil.getInstance(locale);
        	String defaultNetworkName = msgUtil.getMessage("LABEL_NETWORK", "1");
			String defaultNetDescription = msgUtil.getMessage("LABEL_DEFAULT_NETWORK_DESCRIPTION");
            resultNetworks.add(new String[]{defaultNetworkName, defaultNetDescription});
            String defaultMAC = "DEFAULT_MAC";
            macToNetworkConnection.put(defaultMAC, defaultNetworkName);
            macToTCPIPSettings.put(defaultMAC, new HashMap<String, String> ());
        }
    }
    
    /**
     * Gets the IResourceAllocation associated with this Gatherer.
     * 
     * @return The IResourceAllocation associated with this Gatherer.
     */
    public abstract IResourceAllocation getResourceAllocation();

    /**
     * Simple implementation of the interface, which reads directly from 
     * it's containing class.
     */
    public abstract class CommonCaptureResourceAllocation implements IResourceAllocation
    {
        /**
         * As an inner (non-static) class, each getter reads the enclosing gatherer's fields at
         * call time, so the values change if the gatherer runs again. The processor and memory
         * getters dereference processorInfo and memoryInfo, so they need a successful gather
         * first. Subclasses supply the desired processor, processing unit and memory values.
         */
        public abstract short getDesiredVirtualProcessors();
        
        /**
         * Is the processor shared mode true
         */
        public boolean isProcessorSharedMode() {
            return processorInfo.isSharedMode();
        }

        /**
         * The processor maximum from the LPAR
         */
        public short getMaxVirtualProcessors() {
            return processorInfo.getMax();
        }

        /**
         * The processor minimum from the LPAR
         */
        public short getMinVirtualProcessors() {
            return processorInfo.getMin();
        }

        /**
         * The minimum processing units from the LPAR
         */
        public double getMinProcUnits() {
            return processorInfo.getMinProcUnits();
        }

        /**
         * The maximum processing units from the LPAR
         */
        public double getMaxProcUnits() {
            return processorInfo.getMaxProcUnits();
        }

        public abstract double getDesiredProcUnits();

        /**
         * The processor weight is the one from the LPAR
         */
        public short getWeight() {
            return processorInfo.getWeight();
        }

        public abstract long getDesiredMemory();

        /**
         * The memory minimum from the LPAR
         */
        public long getMinMemory() {
            return memoryInfo.getMin();
        }

        /**
         * The memory maximum from the LPAR
         */
        public long getMaxMemory() {
            return memoryInfo.getMax();
        }

        public List<String> getOrderedAdapterIDs() {
            return PowerOVFUtils.getAdapterIdsInAddOrder(macToNetworkConnection);
        }

        /**
         * Returns the gatherer's own list object; together with the two map getters below, the
         * caller and the gatherer share the same collections.
         */
        public List<String[]> getNetworks() {
            return resultNetworks;
        }

        public HashMap<String, String> getConnections() {
            return macToNetworkConnection;
        }

        public HashMap<String, HashMap<String, String>> getNetworkInfo() {
            return macToTCPIPSettings;
        }

        public String getOSMajorVersion() {
            return osMajorVersion;
        }

        public int getOSType() {
            return osType;
        }

        /**
         * Always 0 in this implementation.
         */
        public long getDiskCapacity() {
            return 0;
        }

		public String getSystemType() {
			return systemType;
		}

        @Override
        public String toString() {
            // The TCP/IP settings map is not part of this text; dumpMACToTCPIPSettings prints it
            // separately.
            StringBuilder builder = new StringBuilder(1000);
            builder.append("CaptureResourceAllocation\n");
            builder.append("\n\tOSMajorVersion=");
            builder.append(getOSMajorVersion());
            builder.append("\n\tOSType=");
            builder.append(getOSType());
            builder.append("\n\tSystemType=");
            builder.append(getSystemType());
            builder.append("\n\tDiskCapacity=");
            builder.append(getDiskCapacity());
            dumpProcessorInfo(builder);
            dumpMemoryInfo(builder);
            dumpResultNetworks(builder, resultNetworks);
            dumpMACToNetworkConnections(builder, macToNetworkConnection);
            return builder.toString();
        }
    }
}
