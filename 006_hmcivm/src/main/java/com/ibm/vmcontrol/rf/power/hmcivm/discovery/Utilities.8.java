package com.ibm.vmcontrol.rf.power.hmcivm.discovery;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.uim.provider.utils.NamedInstanceEnumerator;
import com.ibm.tivoli.uim.model.UIMClass;
import com.ibm.tivoli.uim.model.UIMContext;
import com.ibm.tivoli.uim.model.UIMNamedInstance;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.logging.Logger;

/** 
  * Provides utility functions used for conversions of CLI data to UIM named
  * instances.
 **/
public class Utilities {

	private static final String CLASSNAME = Utilities.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger
			.getLogger(CLASSNAME), "Power");

	/**
	 * multiply string doubles by 100 and parse to an integer
	 */
	private static String doubleParse(String number) {
		// Returns "0" for null, empty or the literal "null". Otherwise the value is scaled by 100
		// and truncated, so "1.5" gives "150" and "0.333" gives "33". Non-numeric text throws
		// NumberFormatException.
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
		// One table serves both pools. It is cleared before the shared pool is filled, so no
		// system-pool key such as Reserved or Primordial carries over.
		Hashtable<String, String> pTable = new Hashtable<String, String>();

		/*------------------------------------------------------------------------------*/
		/* Get lparID's for all LPARs */
		/*------------------------------------------------------------------------------*/
		String memAlloc;

		long sumInactiveMem = 0;

		// Only on an HMC do inactive LPARs add their pending memory to MaximumAllocation;
		// elsewhere MaximumAllocation is just the pending available system memory.
		if (cliInfo.isHMC()) {
			ArrayList<?> lparList = cliInfo.getLparIDs();

			for (Iterator<?> lparIter = lparList.iterator(); lparIter.hasNext();) {

				String lparID = (String) lparIter.next();
				// LPAR ids arrive as strings and must parse as int, or NumberFormatException
				// aborts the conversion.
				Integer lpar_id = Integer.parseInt(lparID);

				// for the inactive lpars, sum the pending memory to calculate the max pool size
				if (!cliInfo.isRunning(lpar_id)) {
					memAlloc = cliInfo.getPendMem(lpar_id);
					// Null, empty and the literal text "null" (any case) add nothing, so a missing
					// pending value never fails the sum. The total is kept as a long.
					if (memAlloc != null && memAlloc.length() > 0 && !"null".equalsIgnoreCase(memAlloc))
						sumInactiveMem = sumInactiveMem + Long.parseLong(memAlloc);
				}
			}
		}

		// No null, empty or "null" check is done here, so this value must be a plain integer;
		// anything else throws NumberFormatException and no pool is returned.
		long pendAvailSysMem = (long) Long.parseLong(cliInfo.getPendAvailSysMem());

		/*------------------------------------------------------------------------------*/
		/* Convert System Memory Pool values */
		/*------------------------------------------------------------------------------*/
		pTable.put("Limit", cliInfo.getInstalledSysMem());
		pTable.put("MinimumAllocation", cliInfo.getReqMinMemAIX());
		pTable.put("MinimumAllocationOS400", cliInfo.getReqMinMemOS400());
		// Firmware memory is reported as reserved and is also subtracted from the configured
		// memory to give Capacity.
		pTable.put("Reserved", cliInfo.getSysFirmMem());
		pTable.put("AllocationUnits", "byte * 2^20");

		// construct the name from the prefix and the system ID
		String name = "IBM" + cliInfo.getVirtualSystemIdentifier(0) + ".primordial.memory";

		pTable.put("Name", name);

		// Both values must parse as int. For example, 32768 configured minus 1024 firmware gives a
		// Capacity of 31744, in units of 2^20 bytes.
		int intVal = Integer.parseInt(cliInfo.getConfigSysMem()) - Integer.parseInt(cliInfo.getSysFirmMem());
		pTable.put("Capacity", Integer.toString(intVal));
		pTable.put("ResourceType", "3");
		pTable.put("ResourceSubType", "IBM-HMCIVM");

		pTable.put("Increment", cliInfo.getMemRegionSize());

		// maximum allocation for the system pool is going to be the sum of pending available
		// mem values of all inactive lpar configurations + the pending available system mem value

		pTable.put("MaximumAllocation", Long.toString(sumInactiveMem + pendAvailSysMem));

		// Primordial marks the system-wide pool; the shared pool below sets it to "false".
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

			// This is non-null here, because the shared pool is built only when getMemPoolLimit
			// returned a value.
			pTable.put("Limit", cliInfo.getMemPoolLimit());
			pTable.put("MinimumAllocation", cliInfo.getReqMinMemAIX());
			pTable.put("MinimumAllocationOS400", cliInfo.getReqMinMemOS400());
			// The shared pool reports no reserved memory of its own; its firmware share is taken
			// out of Capacity instead.
			pTable.put("Reserved", "0");
			pTable.put("AllocationUnits", "byte * 2^20");

			// The shared pool's Capacity is its limit less the firmware memory held in it, for
			// example 8192 - 256 = 7936.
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

		// Holds the system pool first, then the shared pool when one exists, so the list has one
		// or two entries.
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

					// Shared LPARs report processing units and dedicated LPARs report whole
					// processors; both are scaled by 100, so 0.5 units gives 50 and 2 processors
					// give 200. The running total is truncated to int after each addition, not
					// rounded.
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
			// Unlike the inactive pass, this pass runs on every platform, not only on an HMC.
			String lparID = (String) lparIter.next();
			Integer lpar_id = Integer.parseInt(lparID);

			// only actively running lpars contribute to the processor pools
			if (cliInfo.isRunning(lpar_id)) {

				// if not shared, add the dedicated processors to the default pool reservation
				if (!("shared".equals(cliInfo.getProcMode(lpar_id)))) {

					// dedicated
					procAlloc = cliInfo.getPendProcs(lpar_id);

					if (procAlloc != null && procAlloc.length() > 0 && !"null".equalsIgnoreCase(procAlloc))
						defaultPoolReserved = (int) (defaultPoolReserved + (Double.parseDouble(procAlloc) * 100));
				} else {
					// shared processor pool id
					String poolID = cliInfo.getPendSharedProcPoolID(lpar_id);
					// A running shared LPAR with no usable pool id adds nothing to any
					// reservation. Only pool 0 members are counted here, because other pools
					// report their own sums through getSumActiveLpars.
					if (poolID != null && poolID.length() > 0 && !"null".equalsIgnoreCase(poolID)) {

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
		// A null pool list leaves the iterator null, so both pool loops are skipped. The system
		// pool is still built, with PoolReserved 0, and no concrete processor pool is made.
		Iterator<?> poolIter = ((ProcPoolList != null) ? ProcPoolList.iterator() : null);

		// parse the pending reserved processor units per shared pool
		while (poolIter != null && poolIter.hasNext()) {
			String ProcPoolID = (String) poolIter.next();
			Integer procPool_id = Integer.parseInt(ProcPoolID);

			// the sum reserved pending units is the sum of the pending reserved of each pool = except
			// the default pool 0
			if (procPool_id.intValue() != 0) {
				String reservedStr = cliInfo.getPendReservedPoolProcUnits(procPool_id);
				if (reservedStr != null && reservedStr.length() > 0 && !"null".equalsIgnoreCase(reservedStr))
					sumReserved = sumReserved.intValue() + Double.valueOf(Double.parseDouble(reservedStr) * 100).intValue();
			}
		}

		// now calculate the pendAvailProcs
		int pendAvailSysProcUnits = (int) (Double.parseDouble(cliInfo.getPendAvailSysProcUnits()) * 100);
		// This is the system pool's MaximumAllocation and also the default pool's, and it caps
		// every other pool. For example, 3.5 pending available units (350) plus 200 from inactive
		// LPARs gives 550.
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
		// The system pool is handed out in whole processors, so both the minimum and the step are
		// 100 (one processor).
		pTable.put("MinimumAllocation", "100");
		pTable.put("Increment", "100");
		pTable.put("Primordial", "true");
		// This holds the dedicated processors of running LPARs plus the pending units of running
		// pool 0 members, while other pools' reservations go to PoolReserved.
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

		// A new iterator is needed here because the first pass used up the old one. Pools come out
		// in the order of getProcPoolIDs.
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
				// The pool id is passed as the message substitution and is also used in the
				// fallback text, so every non-default pool gets a distinct name.
				dispName = LogUtils.pMsg("TOPOL_SHAREDPROCPOOL", subs, "Shared Processor Pool " + subs[0]);
				pTable.put("DisplayName", dispName);

				// the capacity is the max pool procs
				cap = Double.valueOf(Double.parseDouble(cliInfo.getMaxPoolProcUnits(procPool_id))* 100).intValue();
				// the reserved value is the sum of resources reserved by the active lpars
				reserved = Double.valueOf(cliInfo.getSumActiveLpars(procPool_id) * 100).intValue();
				// the poolreserved is the pool's pending reserved processing units
				poolReserved = Double.valueOf(Double.parseDouble(cliInfo.getPendReservedPoolProcUnits(procPool_id)) * 100).intValue();

				// the max available totals are the min of the resources available in the system and
				// the pool's unused capacity less its reserved units
				Double dd = Double.valueOf(Double.parseDouble(cliInfo.getMaxPoolProcUnits(procPool_id)) - cliInfo
						.getSumActiveLpars(procPool_id)) * 100;
				// The pool's own headroom is (max pool units minus units of its active LPARs) *
				// 100, less its pending reserved units, and it is capped by what the whole system
				// has free. For example, max 4.0 and active 1.5 give 250; reserved 50 leaves 200;
				// with 550 free system-wide the result is 200. Nothing clamps it, so it goes
				// negative when the reserved units exceed the remaining capacity.
				mAlloc = Math.min(systemAvailableProcUnits.intValue(), dd.intValue() - poolReserved.intValue());
			}

			// set the available, processors allocated and processors configured
			pTable.put("Capacity", cap.toString());
			pTable.put("MaximumAllocation", mAlloc.toString());

			// Minimum processing units per virtual processor, scaled by 100, with 0.1 giving 10.
			// The same number serves as both MinimumAllocation and Increment of every concrete
			// pool.
			int alloc = Double.valueOf(Double.parseDouble(cliInfo.getMinProcUnitsPerVirtProc())* 100).intValue();

			pTable.put("MinimumAllocation", Integer.toString(alloc));
			pTable.put("Increment", Integer.toString(alloc));
			// The pool id text is used as it was listed, so CollectionID matches the id in the
			// Name and in SourceTokens.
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

		// The expression is a comma-separated key=value list, for example
		// "mobilityActive=1,mobilityInactive=1,...". No key or value may contain a comma.
		String exp = "mobilityActive=" + cliInfo.getActiveLparMobilityCapable();

		exp = exp + (",mobilityInactive=" + cliInfo.getInactiveLparMobilityCapable());

		exp = exp + (",numActiveMigration=" + cliInfo.getNumActiveMigSup());

		exp = exp + (",numInactiveMigration=" + cliInfo.getNumInactiveMigSup());

		exp = exp + (",sysFirmwareActiveMigrations=" + cliInfo.getSysFirmwareActiveMig());

		//set attribute for os400 mobility capability
		exp = exp + (",os400MigrationCapable=" + (cliInfo.getCapability("os400_lpar_mobility_capable") ? "1" : "0"));

		// A null maximum still writes the key, with an empty value, so consumers always find it.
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
		// A null answer counts as not capable. The same result sets both amecapable and
		// amesupported.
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

		// "1" maps to true and any other non-empty value to false. An empty value stays empty, so
		// the key is still written with no value. The getter must not return null.
		if (pwrMgmt.length() > 0) {
			if (!pwrMgmt.equalsIgnoreCase("1"))
				pwrMgmt = "false";
			else
				pwrMgmt = "true";
		}

		exp = exp + (",lparPowerMgmtCapable=" + pwrMgmt);

		String anchorCardCCIN = cliInfo.getAnchorCardCCIN();
		// The key is left out of the expression entirely when the value is empty. The value must
		// not be null, since length() is called on it.
		if (anchorCardCCIN.length() > 0) {
			// One buffer is reused for several keys, so it is reset before each use or earlier
			// text would be appended again.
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
		// A null or any value other than "1" (compared case-insensitively) yields false, so this
		// key is always present.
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
				String mspLparID;

				// Each "/"-separated entry must parse as an int LPAR id, or NumberFormatException
				// ends the conversion. For example, "3/7" yields two LPAR capability instances.
				for (int i = 0; i < mspArr.length; i++) {
					mspLparID = mspArr[i];

					//new properties table for this iteration
					pTable = new Hashtable<String, String>();

					// Every mover service partition instance shares this Name; only SourceTokens,
					// the LPAR's identifier, tells them apart.
					pTable.put("DisplayName", "Power LPAR Capability");
					pTable.put("Name", "Power LPAR Capability");
					pTable.put("ObjectType", "Capability");
					pTable.put("CapabilityID", "Power LPAR Capability");
					pTable.put("CapabilityName", "Power LPAR Capability");
					pTable.put("CapabilityType", "KVP");
					//add expression tag with msp value
					buf.setLength(0);
					// Appending the boolean gives the text "msp=true".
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
		// The system capability comes first, followed by one entry per mover service partition in
		// split order.
		return new NamedInstanceEnumerator(instArray.toArray(new UIMNamedInstance[instArray.size()]));

	}//end convertCapability

	/**
	 * Builds one FileSystem instance for each file-backed storage pool on each active VIOS LPAR.
	 * An LPAR with no pools adds nothing, and the pool name serves as both Name and DisplayName.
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

				// Each pool gets a fresh table, so no key from a previous pool carries over.
				Hashtable<String, String> pTable = new Hashtable<String, String>();
				pTable.put("Name", fbsp);
				pTable.put("DisplayName", fbsp);

				// The token ties the instance to its VIOS LPAR and pool, for example
				// "LPARID=2,NAME=pool1". Pools with the same name on different LPARs therefore
				// stay distinct.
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
				// Only "jfs2" maps to "3", and anything else maps to "0", including a null type,
				// because equals is called on the literal.
				pTable.put("FileSystemType", type);

				pTable.put("Label", "File Backed Storage");

				// The root path is built from the pool name, for example
				// "/var/vio/storagepools/pool1".
				String root = "/var/vio/storagepools/" + fbsp;

				pTable.put("Root", root);

				pTable.put("AvailableSpace", cliInfo.getFB_Pool_Value(lparID, "free", "pool", fbsp));

				pTable.put("BlockSize", cliInfo.getFB_Pool_Value(lparID, "alloc", "pool", fbsp));

				instArray.addAll(getNamedInstanceArray(uimClass, pTable));
			}

		}

		logger.exiting(CLASSNAME, "convertFileSystemForFileBackedStorage");

		return instArray;

	}

} // Utilities
