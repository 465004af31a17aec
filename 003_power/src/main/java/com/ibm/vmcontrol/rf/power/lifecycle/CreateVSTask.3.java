package com.ibm.vmcontrol.rf.power.lifecycle;

import com.ibm.director.rf.power.common.CommandContext;
import com.ibm.director.rf.power.common.Constants;
import com.ibm.director.rf.power.common.ResourceUtils;
import com.ibm.director.rf.power.common.Utils;
import com.ibm.director.rf.power.common.hmccli.SSHAuthHandle;
import com.ibm.director.rf.power.common.hmccli.lpm.cmdcall.LshwresCmdCaller;
import com.ibm.director.rf.power.common.hmccli.lpm.cmdcall.MksyscfgCmdCaller;
import com.ibm.director.rf.power.common.hmccli.lpm.util.CSVRecord;
import com.ibm.director.rf.power.common.hmccli.lpm.util.HmclUtils;
import com.ibm.director.vsm.common.VSMActivationContext;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.power.accesspoint.cim.CIMEventProcessor;
import com.ibm.sysmgt.vsm.common.core.DeviceLabels;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.Activator;
import com.ibm.vmcontrol.rf.power.common.VMCUtils;
import com.ibm.vmcontrol.rf.power.lifecycle.listener.VMCMEPListener;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.logging.Level;
import java.util.logging.Logger;

// Creates a virtual server (LPAR) on a Power host: validates the processor and memory
// settings, builds the LPAR definition, creates the LPAR, rolls back on failure and
// runs discovery afterwards.
public class CreateVSTask
{
	private static String CLASSNAME = CreateVSTask.class.getName();
	private static Logger logger = Logger.getLogger(CLASSNAME);
	/**
	 * This is the value written for auto_start.
	 */
	private static String ONE = "1";
	
	/**
	 * The processor attributes requested from lshwres for the host.
	 */
	private static String[] HOSTINFO_SYS_PROC_PARMS = new String[]
	    	                 {"configurable_sys_proc_units",
							  "installed_sys_proc_units",
							  "pend_avail_sys_proc_units",
							  "min_proc_units_per_virtual_proc"}; 

	private ResourceCachingService rcs = null;
    boolean isHMC;
    boolean isAIX = true;
    boolean isShared = true;

    String mtms = Constants.EMPTY;
   
    // The user's inputs from the CreateVS page are placed into these fields.
	private String userInputName = "";
	long userInputMinProc = 0;
	float userInputMinProcUnits = 0;
	long userInputProc = 0;
	float userInputProcUnits = 0;
	long userInputMaxProc = 0;
	float userInputMaxProcUnits = 0;
	private String userInputShareMode = Constants.EMPTY;
	int userInputWeight = -1;
	long userInputMinMem = 0;
	long userInputMem = 0;
	long userInputMaxMem = 0;
	ArrayList<ResourceInstance> userInputStgVolumes = new ArrayList<ResourceInstance>();
	ArrayList<ResourceInstance> userInputPhysVolumes = new ArrayList<ResourceInstance>();
	ArrayList<ResourceInstance> userInputVethAdapters = new ArrayList<ResourceInstance>();
	ArrayList<ResourceInstance> userInputSlots = new ArrayList<ResourceInstance>();
	/**
	 * The i5/OS load source and alternate restart devices passed to addSlotDeviceLabels.
	 */
	ResourceInstance userInputLoadSource = null;
	ResourceInstance userInputAltRestart = null;

	// TODO - tune this max time value
	private long CREATEVS_MAX_TIME = 300000l;
	
	// flag until mksyscfg command is run
	private boolean lparCreated = false;
    
    // Accumulated i command
    CSVRecord dashI = new CSVRecord();
    
    /**
     * This stays "-1" until findUnusedLparId assigns an id. The catch block releases whatever
     * value it holds.
     */
    String newLparId = "-1";
    String newLparOID = null;
    
    /**
     * This is set from LparContext before the veth adapters are numbered.
     */
    int nextClientSlot = -1;
    
	
	/**
	 * Creates a virtual server on the given host from the requested resource allocations.
	 * @param hostDeviceID OID of the host system
	 * @param resourceAllocations the requested resources
	 * @param vsmContext the activation context
	 * @return the OID of the new virtual server, or 0 if none was found
	 * @throws VSMException if the virtual server could not be created
	 */
	public long createVS(long hostDeviceID, ResourceList resourceAllocations, VSMActivationContext vsmContext) throws VSMException
	{		
		// The context can be null. Every later use of it is guarded.
		IActivationContext context = vsmContext.getContext();
		String METHODNAME = "createVS";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
		
		boolean error = false;
		SSHAuthHandle auth = null;
		IManageableEndpoint hostMEP = null;
		String uniqueLparID = "";
		StringBuffer CLIFailureMsg = new StringBuffer("");

        
		// This instance field carries over between calls, so it is cleared before a new wait can
		// read a stale OID.
		newLparOID = null;
        try {
			    
			// Status and progress calls are made only when a context is present. A null context
			// means the messages are collected in CLIFailureMsg instead.
			if (context != null)
				if (vsmContext.getProcessStatus())
					context.setStatusForExecution(1);
			
			hostMEP = Utils.getTargetMEP(hostDeviceID);
			String hostName = Utils.getMEPName(hostMEP);
			
			// Validate PM MEP version
			IManageableEndpoint pmMEP = Utils.getPlatformManagerMEP(hostMEP);
    		isHMC = Utils.isHMCMep(pmMEP);
        	// Creation stops before any host change when the platform manager version is
        	// unsupported.
        	if (!Utils.isSupportedVersion(Utils.getPlatformManagerVersion(rcs, pmMEP), isHMC)) 
            	throw new VSMException(Utils.pMsgE("004", null, "Unsupported HMC or IVM version"));
			
			if (context != null) {
				if (vsmContext.getWriteLogs()) {
					String[] subsStart = {hostName};
					String dftMsgStart = "Create VS started for system " + subsStart[0];
					String trnsMsgStart = Utils.pMsgI("508", subsStart,
                                            dftMsgStart, CLASSNAME, METHODNAME);
					context.logMessage(trnsMsgStart, 50, hostMEP);
				}
			}
			
			// Do the parsing of nested resources
			processCreateVSResources(hostDeviceID, resourceAllocations);
			
			// build high level representations of all slot/slotUnit resource references. these are used to maintain resource relationships (e.g. system to slot), and add device labels to the vitual LPARs - i.e. I/O adapters, VSCSI adapters, VETH adapters.
			 ArrayList<ResourceReference> currentSlotRefs = new ArrayList<ResourceReference>();
			 List<ResourceReference> hostSlots = ResourceUtils.getSlotRefsForHost(rcs, hostMEP);
			 DeviceLabels deviceLabels = new DeviceLabels();			
			 deviceLabels = ResourceUtils.addNetworkDeviceLabels(deviceLabels, userInputVethAdapters, hostMEP);
			 deviceLabels = ResourceUtils.addSlotDeviceLabels(rcs, deviceLabels, currentSlotRefs, userInputSlots, hostSlots, userInputLoadSource, userInputAltRestart, hostMEP);
			 
			CommandContext cmdContext = Utils.getCommandContext(hostMEP, Utils.getPlatformManagerMEP(hostMEP));
			auth = Utils.getAuthHandle(Utils.getPlatformManagerMEP(hostMEP), Activator.getBundleContext());
			auth.setMtms(cmdContext.getMtms());
			mtms = cmdContext.getMtms();
            auth.setHMC(isHMC);
            
			if (logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, "About to call findUnusedLparId", CLASSNAME, METHODNAME);
			
			// The id found here is given back through removeReservedLPARID, both after mksyscfg
			// succeeds and in the catch block.
			newLparId = findUnusedLparId(auth);

			if (logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, "After findUnusedLparId", CLASSNAME, METHODNAME);
			
			// Convert the user's name for CLI input
			String newLparName = HmclUtils.convertStringForInput(userInputName);
			
			
			// Make sure this MEP doesn't exist
			removeStaleMEP(hostMEP);
				
	        // Send -i to HMCL
	        CSVRecord.append(dashI, "lpar_id", newLparId, true);
	        CSVRecord.append(dashI, "name", newLparName, true);
                
			// Set the environment for AIX/Linux or i5/OS
	        if (isAIX)
	        	CSVRecord.append(dashI, "lpar_env", "aixlinux", true);
	        else
	        	CSVRecord.append(dashI, "lpar_env", "os400", true);
	        
	        CSVRecord.append(dashI, "auto_start", ONE, true);
	        
	        // The profile takes the same converted name as the partition.
	        String profileName = newLparName;
	        CSVRecord.append(dashI, "profile_name", profileName, true);
	        
            // max_virtual_slots is set only when the platform manager is an HMC.
            if (auth.isHMC()) {
            	// Up the max_virtual_slots to 20
            	CSVRecord.append(dashI, "max_virtual_slots", "20", true);
            }
	        
			if (isShared) {
				// Desired PU is desired processors times the minimum units per virtual processor
				LshwresCmdCaller lshwres = new LshwresCmdCaller(auth);
				
				// get processor system information
				List procSysData = lshwres.getProcSysInfo(HOSTINFO_SYS_PROC_PARMS);
				// This check comes before the exit value check, so a failing command with no
				// output is reported as message 090.
				if (procSysData == null || procSysData.size() == 0) {
					String dft = "No system processor data available.";
					throw new VSMException(Utils.pMsgE("090", null, dft, CLASSNAME, METHODNAME));
				}

				// Trap any errors
				if (lshwres.getExitValue() != 0) {
					Utils.handleCLIErrorRC(lshwres.toString(), procSysData, 221L);
				}

				// Get min_proc_units_per_virtual_proc							
				Hashtable record = (Hashtable) procSysData.get(0);
				String minPer = (String) record.get("min_proc_units_per_virtual_proc");
				// If the value is missing, this throws, and the catch block rolls back.
				float minPerFloat = Float.parseFloat(minPer);				
				// For example, 4 desired processors with a minimum of 0.1 units per virtual
				// processor gives 0.4 desired units. This is used only when the caller left the
				// units at zero.
				float desiredPU = userInputProc * minPerFloat;
				
				// get available processors
				String instPU = (String) record.get("installed_sys_proc_units");
				float maxProcs = Float.parseFloat(instPU);
				
				// Follow default processor units, shared processors rules
				if (userInputMinProc == 0)			// Setup min if it was zeroed
					userInputMinProc = 1;
				// The float is truncated, so 7.5 installed units gives a default maximum of 7
				// processors.
				if (userInputMaxProc == 0)			// Setup max if it was zeroed
					userInputMaxProc = (int)maxProcs;

				// Check if units were set. Set defaults if not
				if (userInputMinProcUnits == 0)		// Setup min units if zeroed
					userInputMinProcUnits = minPerFloat;
				if (userInputProcUnits == 0)		// Setup desired units if zeroed
					userInputProcUnits = desiredPU;
				if (userInputMaxProcUnits == 0)		// Setup max units if zeroed
					userInputMaxProcUnits = maxProcs;
				
				// Set mode and uncap weight
				if (userInputShareMode.length() == 0)
					userInputShareMode = "uncap";
				// -1 means the weight was not given. A weight the caller set is kept, and a capped
				// mode never gets the default.
				if (userInputWeight == -1 && userInputShareMode.equalsIgnoreCase("uncap"))
					userInputWeight = 128;		// Set the default of 128, only if uncapped
				
				// validate relationships
				if (userInputMinProc > userInputProc) {
		            String dft = "Minimum Processors is greater than Assigned";
		            String[] subs = {Long.toString(userInputMinProc),
		                    Long.toString(userInputProc)};
		            throw new VSMException(Utils.pMsgE("106", subs, dft, CLASSNAME, METHODNAME));
				}
				if (userInputProc > userInputMaxProc) {
		            String dft = "Assigned Processors is greater than Maximum";
		            String[] subs = {Long.toString(userInputProc),
		                    Long.toString(userInputMaxProc)};
		            throw new VSMException(Utils.pMsgE("107", subs, dft, CLASSNAME, METHODNAME));
				}
				if (userInputMinProcUnits > userInputProcUnits) {
		            String dft = "Minimum Processing Units is greater than Assigned";
		            String[] subs = {Float.toString(userInputMinProcUnits),
		                    Float.toString(userInputProcUnits)};
		            throw new VSMException(Utils.pMsgE("124", subs, dft, CLASSNAME, METHODNAME));
				}
				if (userInputProcUnits > userInputMaxProcUnits) {
		            String dft = "AssignedProcessing Units is greater than Maximum";
		            String[] subs = {Float.toString(userInputProcUnits),
		                    Float.toString(userInputMaxProcUnits)};
		            throw new VSMException(Utils.pMsgE("125", subs, dft, CLASSNAME, METHODNAME));
				}

				// Together with the next check, this enforces processors times the minimum per
				// virtual processor <= units <= processors. For example, 2 processors at 0.1 allow
				// between 0.2 and 2.0 units. The same pair of rules is applied to desired and
				// maximum values.
				if (userInputMinProc*minPerFloat > userInputMinProcUnits) {
					String[] subs = {Long.toString(userInputMinProc), minPer, Float.toString(userInputMinProcUnits)};
					String dft = "Minimum Processors times " + subs[1] + " cannot be greater than Minimum Processing Units.";
					throw new VSMException(Utils.pMsgE("108", subs, dft, CLASSNAME, METHODNAME));
				}
				if (userInputMinProc < userInputMinProcUnits) {
					String[] subs = {Long.toString(userInputMinProc), Float.toString(userInputMinProcUnits)};
					String dft = "Minimum Processors cannot be less than Minimum Processing Units.";
					throw new VSMException(Utils.pMsgE("111", subs, dft, CLASSNAME, METHODNAME));
				}
				if (userInputProc*minPerFloat > userInputProcUnits) {
					String[] subs = {Long.toString(userInputProc), minPer, Float.toString(userInputProcUnits)};
					String dft = "Assigned Processors times " + subs[1] + " cannot be greater than Assigned Processing Units.";
					throw new VSMException(Utils.pMsgE("109", subs, dft, CLASSNAME, METHODNAME));
				}
				if (userInputProc < userInputProcUnits) {
					String[] subs = {Long.toString(userInputProc), Float.toString(userInputProcUnits)};
					String dft = "Assigned Processors cannot be less than Assigned Processing Units.";
					throw new VSMException(Utils.pMsgE("112", subs, dft, CLASSNAME, METHODNAME));
				}
				if (userInputMaxProc*minPerFloat > userInputMaxProcUnits) {
					String[] subs = {Long.toString(userInputMaxProc), minPer, Float.toString(userInputMaxProcUnits)};
					String dft = "Maximum Processors times " + subs[1] + " cannot be greater than Maximium Processing Units.";
					throw new VSMException(Utils.pMsgE("110", subs, dft, CLASSNAME, METHODNAME));
				}
				if (userInputMaxProc < userInputMaxProcUnits) {
					String[] subs = {Long.toString(userInputMaxProc), Float.toString(userInputMaxProcUnits)};
					String dft = "Maximum Processors cannot be less than Maximum Processing Units.";
					throw new VSMException(Utils.pMsgE("113", subs, dft, CLASSNAME, METHODNAME));
				}

				CSVRecord.append(dashI, "proc_mode", "shared", true);
				CSVRecord.append(dashI, "min_procs", Long.toString(userInputMinProc), true);
				CSVRecord.append(dashI, "min_proc_units", Float.toString(userInputMinProcUnits), true);
				CSVRecord.append(dashI, "desired_procs", Long.toString(userInputProc), true);
				CSVRecord.append(dashI, "desired_proc_units", Float.toString(userInputProcUnits), true);
				// The maximum is written as an int, while min and desired are written as longs.
				CSVRecord.append(dashI, "max_procs", Integer.toString((int)userInputMaxProc), true);
				CSVRecord.append(dashI, "max_proc_units", Float.toString(userInputMaxProcUnits), true);
				CSVRecord.append(dashI, "sharing_mode", userInputShareMode, true);
				// The weight is sent only for uncapped mode, matching the default rule above.
				if (userInputShareMode.equalsIgnoreCase("uncap"))
					CSVRecord.append(dashI, "uncap_weight", Integer.toString(userInputWeight), true);	
			} else {
				// Set the defaults for missing proc inputs
				if (userInputMinProc == 0)
					userInputMinProc = userInputProc;
				if (userInputMaxProc == 0)
					userInputMaxProc = userInputProc;
				
				// validate relationships
				if (userInputMinProc > userInputProc) {
		            String dft = "Minimum Processors is greater than Assigned";
		            String[] subs = {Long.toString(userInputMinProc),
		                    Long.toString(userInputProc)};
		            throw new VSMException(Utils.pMsgE("106", subs, dft, CLASSNAME, METHODNAME));
				}
				if (userInputProc > userInputMaxProc) {
		            String dft = "Assigned Processors is greater than Maximum";
		            String[] subs = {Long.toString(userInputProc),
		                    Long.toString(userInputMaxProc)};
		            throw new VSMException(Utils.pMsgE("107", subs, dft, CLASSNAME, METHODNAME));
				}
				
				CSVRecord.append(dashI, "proc_mode", "ded", true);
				CSVRecord.append(dashI, "sharing_mode", "share_idle_procs", true);
				CSVRecord.append(dashI, "min_procs", Long.toString(userInputMinProc), true);
				CSVRecord.append(dashI, "desired_procs", Long.toString(userInputProc), true);
				CSVRecord.append(dashI, "max_procs", Long.toString(userInputMaxProc), true);
			}
			
			// Failures here are swallowed and logged only at FINEST, so a compatibility problem
			// never stops the create.
			try
			{
				setProcCompatibility(dashI, hostMEP);
			}
			catch (Exception exc)
			{
				if (logger.isLoggable(Level.FINEST))
					logger.finest("ERROR in setProcCompatibility.  " + exc);
			}
			
			// Validate memory values for minimums
			long minmem = 0;
			// The required minimum depends on the desired memory. When a maximum is given, it is
			// recomputed from the maximum instead.
			if (!isAIX) {
				minmem = HmclUtils.getRequiredMinMemForMax(userInputMem, false, auth);
			} else {
				minmem = HmclUtils.getRequiredMinMemForMax(userInputMem, true, auth);
			}
			
			if (userInputMaxMem == 0) {
				userInputMaxMem = userInputMem;
			} else {
				if (!isAIX) {
					minmem = HmclUtils.getRequiredMinMemForMax(userInputMaxMem, false, auth);
				} else {
					minmem = HmclUtils.getRequiredMinMemForMax(userInputMaxMem, true, auth);
				}
			}
			
			// Verify min memory for this max configuration if not specified
			if (userInputMinMem < minmem)
				userInputMinMem = minmem;
			
			// validate relationships
			if (userInputMinMem > userInputMem) {
            	String dft = "Minimum Memory is greater than Assigned";
            	String[] subs = {Long.toString(userInputMinMem),
                    Long.toString(userInputMem)};
            	throw new VSMException(Utils.pMsgE("104", subs, dft, CLASSNAME, METHODNAME));
			}
			if (userInputMem > userInputMaxMem) {
	            String dft = "Assigned Memory is greater than Maximum";
	            String[] subs = {Long.toString(userInputMem),
	                    Long.toString(userInputMaxMem)};
	            throw new VSMException(Utils.pMsgE("105", subs, dft, CLASSNAME, METHODNAME));
			}
			
			// send finalized memory ints to HMCL
			CSVRecord.append(dashI, "min_mem", Long.toString(userInputMinMem), true);
			CSVRecord.append(dashI, "desired_mem", Long.toString(userInputMem), true);
			CSVRecord.append(dashI, "max_mem", Long.toString(userInputMaxMem), true);
			
			// Now send the slot configs to HMCL
			// first thing to do is to get the first available slot ID
	        nextClientSlot = LparContext.getFirstUnreservedVSlot(auth.isHMC());
	        
	        // Make sure everything is processed before we output records to HMCL 
	        CSVRecord vethAdaps = new CSVRecord();
	        CSVRecord physSlots = new CSVRecord();
	        
	        if (deviceLabels != null) {
		        // Run through the full records one more time 
	        	List devices = deviceLabels.getList();
	        	
	        	// Itterate through the list a few times
	        	// 1. Deal with the VSCSI adapters and create virtual volumes
	        	// 2. Deal with the physical slots
	        	// 3. Then network adapters
	        	// 4. Save off the slot numbers for load source, alt restart
				Hashtable record = null;

				// Segregate options for AIX and i5/OS and check virtual storage
				if (!isAIX && (userInputStgVolumes.size() > 0 || userInputPhysVolumes.size() > 0)) {
					String dft = "Not allowed to assign virtual disk or optical on i5/OS.";
					throw new VSMException(Utils.pMsgE("051", null, dft, CLASSNAME, METHODNAME));
				}

				
				// Create volumes
				makeVolumes(auth, hostMEP, context, vsmContext);

				// Server adapter volumes have to be created
				if (auth.isHMC()) {
					// Adapter writes should be synchronized
					synchronized (hostMEP) {
						// Create the client to server volume adapter mappings based on the volumes we just created
						CSVRecord clientAdaps = new CSVRecord();
						
						// Itterate through the virtual volumes
						for (ResourceInstance userInputStgVol : userInputStgVolumes) {
							makeVSCSIClient2Server(auth, userInputStgVol, clientAdaps, hostMEP, pmMEP);
						}
						
						// Itterate through the physical optical volumes
						for (ResourceInstance userInputPhysVol : userInputPhysVolumes) {
							makeVSCSIClient2Server(auth, userInputPhysVol, clientAdaps, hostMEP, pmMEP);
						}
						
						// Append the VSCSI2Server mappings
						if (clientAdaps.size() != 0)
							CSVRecord.append(dashI, "virtual_scsi_adapters", clientAdaps.toString(), true);
					}
				}

				String i5LoadSource = "";
				String i5AltRestartDevice = "";
				ListIterator li = devices.listIterator();
				while(li.hasNext()) {
					record = (Hashtable) li.next();
					String type = getRequiredField(record, "type");

					if (type.equalsIgnoreCase("physicalslot")) 
					{
						boolean slotRequired = false;
						getRequiredField(record, "action");
						String drcIndex =
						    (String) record.get("physicalslot_drc_index");
						String drcName =
						    (String) record.get("phys_location");
						// When the label carries no DRC index, it is looked up from the location
						// code.
						if (drcIndex == null || drcIndex.length() == 0) {
							// Query drc index by location code
							drcIndex = lookupDRCIndex(drcName, auth);
						}
						
						if (!isAIX) {
							String tag = (String) record.get("i5os_load_source");
							// Save the slot number off for load source if marked
							if (tag != null && tag.equalsIgnoreCase("true")) {
								i5LoadSource = drcIndex;
								// Only the load source slot is marked required. The alternate
								// restart slot is added as not required.
								slotRequired = true;
							}
							tag = (String) record.get("i5os_alt_restart_device");
							// Save the slot number off for alt restart if marked
							if (tag != null && tag.equalsIgnoreCase("true")) {
								i5AltRestartDevice = drcIndex;
							}
						}
						
						CSVRecord.append(physSlots, drcIndex, createPhysSlotString(drcIndex, null, slotRequired), false);						
					}
				}
					
				// Append the slots using the filtered records
				if (physSlots.size() != 0)
					CSVRecord.append(dashI, "io_slots", physSlots.toString(), true);

				// An i5/OS partition must have a load source slot, and its console is set to the
				// HMC at the same time. AIX/Linux partitions skip this requirement.
				if (i5LoadSource.length() > 0) {
					CSVRecord.append(dashI, "load_source_slot", i5LoadSource, true);
					CSVRecord.append(dashI, "console_slot", "hmc", true);
				} else
					if (!isAIX) {
						String dftMsg = "A load source is required to create an i5/OS virtual server.";
						throw new VSMException(Utils.pMsgE("053", null, dftMsg, CLASSNAME, METHODNAME));
					}
				if (i5AltRestartDevice.length() > 0)
					CSVRecord.append(dashI, "alt_restart_device_slot", i5AltRestartDevice, true);

				// Second pass. Create the virtual ethernet adapters
				li = devices.listIterator();
				while(li.hasNext()) {
					record = (Hashtable) li.next();
					String type = getRequiredField(record, "type");
					
					if (type.equalsIgnoreCase("network_adapter")) {
						// make this work for AIX and i5/OS
						String slot = Integer.toString(nextClientSlot++);
						String pvid = getRequiredField(record, "network_adapter_port_vlan_id");
						CSVRecord.append(vethAdaps, slot,
							createVethAdapterString(slot, pvid,
									(String) record.get("network_adapter_additional_vlans"), false, 0, true), false);					
					}
				}
				
				// Add the veth data to -i
				if (vethAdaps.size() != 0) {
					CSVRecord.append(dashI, "virtual_eth_adapters",
							vethAdaps.toString(true, false), true);
					
					// If VEth adapters were created I need to use "," on input as the delimiter
					dashI.setChuckHack();
				} 					
	        }
			
	        // The key joins the new partition id and the system's MTMS with "*", for example id 7
	        // gives "7*<mtms>". The listener, the discovery block and the OID map all use this
	        // same key, so all of them must be set up before mksyscfg runs, so that an event
	        // arriving as soon as the partition exists finds its entry.
	        uniqueLparID = newLparId + "*" + auth.getMtms();
	        this.addNewLPAROID(uniqueLparID,null);
	        this.blockExtendedDiscoveryForLPARID(uniqueLparID);
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("Just blocked extended discovery in MEP Listener for uniqueLparID = " + uniqueLparID + ".");
			}
	        
	        VMCMEPListener mepListener = Activator.getMEPListener(); 
	        // The listener must be registered before createLpar below, because the listener
	        // supplies the OID that waitForLparOID waits for.
	        mepListener.registerCreateVSTaskForSynchronization(uniqueLparID, this);
			MksyscfgCmdCaller mksyscfg = new MksyscfgCmdCaller(auth);
			List mk = mksyscfg.createLpar(dashI);
			if (mksyscfg.getExitValue() != 0)
				Utils.handleCLIErrorRC(mksyscfg.toString(), mk, 225L);

			removeReservedLPARID(newLparId);
			lparCreated = true;
			if (logger.isLoggable(Level.FINEST))
				logger.finest("Just before call to CIMEventProcessor.createLPAR()");
            
			// A MEP can already exist for this name and id. When it does, the wait below is
			// skipped and the power management tasks are bound directly.
			newLparOID = searchLparMEPs(hostMEP, false, userInputName, newLparId);

			CIMEventProcessor.createLPAR(pmMEP, ResourceUtils.getResource(rcs, new ResourceReference(null, hostMEP.getGUID(), hostMEP.getResourceType())), newLparId);
            
			if (logger.isLoggable(Level.FINEST))
				logger.finest("Just after call to CIMEventProcessor.createLPAR()");

			if (newLparOID == null)
			{
				// The wait is bounded by CREATEVS_MAX_TIME, which is 300000 ms (5 minutes). On
				// timeout the OID is read from the map and may still be null, which is handled by
				// the search further down.
				this.waitForLparOID(CREATEVS_MAX_TIME);
				// Get the new LPAR OID so we can proceed
				newLparOID = this.getNewLPAROID(uniqueLparID);
			}
			else
			{
				// The power management tasks are bound here because the listener wait was skipped.
				logger.warning("MEP already existed, binding power mgmt tasks");
				this.bindPowerMgtTasks(Long.parseLong(newLparOID));
			}
			
			this.removeNewLPAROID(uniqueLparID);
			
			// Check if OID was not returned via MEP Listener
			if (newLparOID == null)
			{
				// This fallback searches by the user's name and the new id, the same way as before
				// the wait.
				logger.warning("Didn't get the OID from the MEP Listener");
				logger.warning("Searching MEPs for user name and user vmid: " + userInputName + Constants.SPACE + newLparId);
				newLparOID = searchLparMEPs(hostMEP, false, userInputName, newLparId);
				if (newLparOID != null) {	
					this.bindPowerMgtTasks(Long.parseLong(newLparOID));
				}
			}
			
			if (logger.isLoggable(Level.FINEST))
				logger.finest("MEPListener woke up createVS thread at: " 
						+ System.currentTimeMillis());

			logger.warning("New LPAR OID is: " + newLparOID);

			// well, did we still fail to get the mep.
			if (newLparOID == null) {
				String dft = "Unable to find a virtual server with name " + userInputName +
									" and VMID " + newLparId;
				logger.severe(dft);
				
				String[] subs = {userInputName, Utils.getProductName(true), newLparId};
				throw new VSMException(VMCUtils.loadMessage("700E",
						subs, dft));
			}
			
			// Wait for the SystemRole relationship before creating the virtual targets
			IManageableEndpoint lparMEP = Utils.getTargetMEP(Long.parseLong(newLparOID));
			// The wait is capped at 60000 ms. If the relationship is not found, the exception
			// below sends the task into the rollback path even though the partition already
			// exists.
			boolean foundRel = waitForPerformsSystemRole(60000l, lparMEP);
			
			if (foundRel) 
			{
				makeVSCSIVirtualTarget(auth, hostMEP);
			}
			else
			{
				String dft = "The performs relationship to the SystemRole was not created at the ME layer in 60 seconds.  Remove the LPAR MEP and retry.";
				throw new VSMException(Utils.pMsgE("016", null, dft, CLASSNAME, METHODNAME));
			}
			
			// Update the storage pools dcm
			try {
				// Failures to update the storage pools are logged and ignored.
				updateStoragePoolsDCM(hostMEP, auth);
			}
			catch (Exception ex) {
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception on updateStoragePoolsDCM - ignored", ex);
			}
			
			if (context != null)
				if (vsmContext.getProgressIndicator())
					context.updateProgress(
							"PROGRESSCATEGORYOVERALL",
							100L);
			
			boolean wantToUnitTestRollback = false;
			if (logger.isLoggable(Level.FINEST))
			{
				String msg = "this.newLparOID = [" + newLparOID + "] wantToUnitTestRollback = [" + wantToUnitTestRollback + "] ";
				if (wantToUnitTestRollback)
					msg += "We are throwing an exception to test the rollback scenario.";
				else
					msg += "We are choosing not to test the rollback scenario.";
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, msg);
			}

			if (wantToUnitTestRollback)
			{
				Exception ex = new Exception("Throwing an exception in CreateVSTask.createVS() to test the rollback code.  this.newLparOID = [" + newLparOID + "]");
                throw ex;
			}
				
        } catch(Exception e) {
			if (logger.isLoggable(Level.SEVERE)) {
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
						e.getLocalizedMessage(), e);
			}
			
			// Remove the lpar id for use by other apps
			removeReservedLPARID(newLparId);
			
			if (context != null) {
				if (vsmContext.getWriteLogs()) {
					Utils.jobLogTaskError(context, null,
			            e.getLocalizedMessage(),  hostMEP, 3);
				}
			} else {
				// Failure in CLI. Acummulate all messages and write when failure message is written
				CLIFailureMsg.append(e.getLocalizedMessage());
			}
			
			// Initiate rollback if it may be required
			if (hostMEP != null && auth != null) {
				StringBuffer CLIRollbackMsgs = new StringBuffer(Constants.EMPTY);
				
				String trnsMsg = Utils.pMsgI("547", new String[] {Utils.getProductName(true)},
						"Director is attempting to roll back changes to the host.");
				logger.warning(trnsMsg);
				if (vsmContext.getWriteLogs() && context != null) {
					context.logMessage(trnsMsg, 50, hostMEP);
				}
				CLIRollbackMsgs.append(Constants.NEWLINE).append(trnsMsg);
				
				try {
					// For CLI Rollback. Make sure the Rollback msg are also returned to the user
						rollback(hostMEP, newLparId, auth, vsmContext, context);
						trnsMsg = Utils.pMsgI("548", null, "Roll back succeeded");
						logger.warning(trnsMsg);
						if (vsmContext.getWriteLogs() && context != null) {
							context.logMessage(trnsMsg, 50, hostMEP);
							
						}
						CLIRollbackMsgs.append(Constants.NEWLINE).append(trnsMsg);
				} catch (Exception re) {
					logger.severe("ROLLBACK ERROR SUMMARY: Received the followoing error(s): " + re.getMessage());
					CLIRollbackMsgs.append(re.getLocalizedMessage());
				}
				
				// For CLI Rollback. Make sure the Rollback msg are also returned to the user
				if (context == null)
					CLIFailureMsg.append(CLIRollbackMsgs.toString());
			}

            error = true;
        }
		
		// This runs on both the success path and the failure path, because it sits after the catch
		// rather than inside the try.
		if (auth != null)
			Utils.releaseConnection(auth);
		
		if (!error && context != null) {
			if (vsmContext.getWriteLogs()){
				String[] subsEnd = {Utils.getMEPName(hostMEP), Utils.getProductName(true)};
				String dftMsgEnd = "Create VS ended for system " + subsEnd[0];
				String trnsMsgEnd = Utils.pMsgI("509", subsEnd, dftMsgEnd,
					CLASSNAME, METHODNAME);
				context.logMessage(trnsMsgEnd, 50, hostMEP);
			}
			if (vsmContext.getProcessStatus())
				context.setStatusForTarget(hostMEP, 2);
		} else if (error) {
				// With a context and log writing on, only the translated end message is thrown.
				// Otherwise the accumulated text is thrown. It holds the cause and rollback
				// messages only when there is no context.
				String[] subsEnd = {Utils.getMEPName(hostMEP)};
				String dftMsgEnd = "Create VS failed for system " + subsEnd[0];
				String trnsMsgEnd = Utils.pMsgE("510", subsEnd, dftMsgEnd,
					CLASSNAME, METHODNAME);
			if (context != null) {
				if (vsmContext.getWriteLogs()) {
					if (hostMEP != null)
						context.logMessage(trnsMsgEnd, 50, hostMEP);
					else
						context.logMessage(trnsMsgEnd, 50);
					
					throw new VSMException(trnsMsgEnd, VSMException.RC_COMPLETED_WITH_FAILURES);
				}
			}
				// For CLI Rollback. Add the failure message to all previous messages
				CLIFailureMsg.append(Constants.NEWLINE).append(trnsMsgEnd);
				throw new VSMException(CLIFailureMsg.toString(), VSMException.RC_COMPLETED_WITH_FAILURES);
		}
		
		// update the DCM for the new LPAR, and add VSCSI client/server mappings that were created for server adapters
		long OID = 0;
		if (newLparOID != null)
		{
			OID = Long.parseLong(newLparOID);
			// Failures to update the DCM after a successful create are logged and ignored. They do
			// not fail the task.
			try
			{
				updateMemProcDCM(OID);
				updateVSCSIClientServerDCM(OID, hostMEP);
			}
			catch (Exception ex)
			{
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception on updateDCM - ignored", ex);
			}
		}
		// Extended discovery runs here only if the listener did not already run it for this
		// partition. The block is released afterwards in either case.
		if (!this.isExtDiscoveryCompletedForLPARID(uniqueLparID))
		{
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("Extended discovery was not done by VMCMEPListener, so do extended discovery for MEP: "+Utils.getMEPName(hostMEP));
			}
			Utils.executeExtendedDiscovery(hostMEP);
		}
		if (logger.isLoggable(Level.FINEST)) {
			logger.finest("Before unblock listBlockExtDiscoveryForCreatedLPARIDMap(): "+listBlockExtDiscoveryForCreatedLPARIDMap());
		}
		this.unblockExtendedDiscoveryForLPARID(uniqueLparID);
		if (logger.isLoggable(Level.FINEST)) {
			logger.finest("After unblock listBlockExtDiscoveryForCreatedLPARIDMap(): "+listBlockExtDiscoveryForCreatedLPARIDMap());
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME, newLparOID);
		
		return OID;
	}
    
    

}
