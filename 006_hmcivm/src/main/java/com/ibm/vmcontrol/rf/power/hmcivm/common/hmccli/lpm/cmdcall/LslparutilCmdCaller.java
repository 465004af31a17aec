package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;

import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

/**
 * LslparutilCmdCaller Class provides a Command Line Interface to call the
 * lslparutil command on a HMC.
 */
public class LslparutilCmdCaller extends BaseCommandCaller
{
   /**
    * Returns the copyright for this class.
    * 
    * @return The copyright.
    */
   public static String copyright()
   {
      return "\n\nLicensed Materials - Property of IBM\nPackage: com.ibm.library.graphics\n(C) Copyright IBM Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
   }

   /** Sample rate */
   public static final String ATTR_SAMPLE_RATE = "sample_rate";
   /** Bin time that information is reported within */
   public static final String ATTR_BINTIME = "time_bin";
   /** Number of processor time cycles */
   public static final String ATTR_TIME_CYCLES = "time_cycles";
   /** Resource type that information is reported for */
   public static final String ATTR_RESOURCE_TYPE = "resource_type";
   /** ID of the shared processor pool */
   public static final String ATTR_SHARED_PROC_POOL_ID = "shared_proc_pool_id";
   /** Name of the shared processor pool */
   public static final String ATTR_SHARED_PROC_POOL_NAME = "name";
   /** Total number of processor cycles of the pool */
   public static final String ATTR_TOTAL_POOL_CYCLES = "total_pool_cycles";
   /** Number of utilized processor cycles of the pool */
   public static final String ATTR_UTILIZED_POOL_CYCLES = "utilized_pool_cycles";
   /** System time */
   public static final String ATTR_SYS_TIME = "sys_time";
   /** Physical memory assigned to the shared memory pool */
   public static final String ATTR_CURRENT_POOL_MEM = "curr_pool_mem";
   /** LPAR running memory */
   public static final String ATTR_LPAR_RUN_MEM = "lpar_run_mem";
   /** IO entitled memory currently assigned to the LPAR */
   public static final String ATTR_LPAR_CURRENT_IO_ENTITLED_MEM = "lpar_curr_io_entitled_mem";
   /** IO entitled memory currently mapped for the LPAR */
   public static final String ATTR_LPAR_MAPPED_IO_ENTITLED_MEM = "lpar_mapped_io_entitled_mem";
   /** The total number of page faults */
   public static final String ATTR_PAGE_FAULTS = "page_faults";
   /** Total page-in delay */
   public static final String ATTR_PAGE_IN_DELAY = "page_in_delay";
   /** LPAR ID */
   public static final String ATTR_LPAR_ID = "lpar_id";
   /** Number of processor cycles the LPAR is entitled to */
   public static final String ATTR_ENTITLED_CYCLES = "entitled_cycles";
   /** Processor capped cycles */
   public static final String ATTR_CAPPED_CYCLES = "capped_cycles";
   /** Processor uncapped cycles */
   public static final String ATTR_UNCAPPED_CYCLES = "uncapped_cycles";
   /** Processor idle cycles. */
   public static final String ATTR_IDLE_CYCLES = "idle_cycles";
   /** Current processors */
   public static final String ATTR_CURRENT_PROCS = "curr_procs";
   /** Current memory allocated to LPAR */
   public static final String ATTR_CURRENT_MEMORY = "curr_mem";
   /** Current processor mode, either shared or dedicated. See Mode value constants */
   public static final String ATTR_CURRENT_PROC_MODE = "curr_proc_mode";
   /** Physical memory currently mapped for the LPAR */
   public static final String ATTR_PHYS_RUN_MEM = "phys_run_mem";
   /** IO entitled memory currently assigned */
   public static final String ATTR_CURRENT_IO_ENTITLED_MEM = "curr_io_entitled_mem";
   /** IO entitled memory currently mapped */
   public static final String ATTR_MAPPED_IO_ENTITLED_MEM = "mapped_io_entitled_mem";
   /** Current Processor mode for an LPAR is dedicated */
   public static final String CURRENT_PROC_MODE_DEDICATED = "ded";
   /** Current Processor mode for an LPAR is shared */
   public static final String CURRENT_PROC_MODE_SHARED = "shared";
   /** Configurable system processors units */
   public static final String ATTR_CONFIGURABLE_PROC_UNITS = "configurable_sys_proc_units";
   /** Configurable system memory */
   public static final String ATTR_CONFIGURABLE_MEMORY = "configurable_sys_mem";
   /** Current available system processor units */
   public static final String ATTR_AVAILABLE_PROC_UNITS = "curr_avail_sys_proc_units";
   /** Current available system memory */
   public static final String ATTR_AVAILABLE_MEMORY = "curr_avail_sys_mem";

   
   /** The managed system is mtm*system-serial */
   private String mtms;
   /**
    * Default count sent as -n. The overloads that take numRecords overwrite it, and the new count
    * stays for later calls on this instance, including overloads without a count.
    */
   private int numOfRecords = 2;        // number of records requested with -n
   
   /** Default constructor for {@code LslparutilCmdCaller}.*/
   public LslparutilCmdCaller(SSHAuthHandle auth)
   {
      super(auth);
   }
   
   /** Alternate constructor for {@code LslparutilCmdCaller}.*/
   public LslparutilCmdCaller(SSHAuthHandle auth, String _mtms)
   {
      super(auth);
      setMtms(_mtms);
   }

   public String getMtms()
   {
      return mtms;
   }

   /**
    * Used for -m only when the auth handle reports no managed system of its own.
    */
   public void setMtms(String _mtms)
   {
      mtms = _mtms;
   }
   
   
   /** Hours of data to request; passed only on an HMC and when positive **/
   private int numHours = -1;
   /**
    * Zero or below leaves -h out. On a non-HMC connection -h is never sent, whatever the value.
    */
   public void setNumHours(int numHours)
   {
      this.numHours = numHours;
   }
   
   /** 
    * Minutes of data to request. When minutes is used the record count is not passed.
    */
   private int numMinutes = 0;
   /**
    * A positive value sends --minutes and drops -n. Zero brings -n back, and a negative value
    * leaves both out. The value persists across later calls on this instance.
    */
   public void setNumMinutes(int numMinutes)
   {
      this.numMinutes = numMinutes;
   }
   

   /**
    * This method obtains the configuration data for the managed system.
    * 
    * @param formatParms The fields to be included in the result.
    * @return The configuration data.
    */
   public List getConfigInfo(String[] formatParms)
   {
      // The config resource never gets -n or -h, but it still gets --minutes when numMinutes is
      // positive.
      return getInfo("config", formatParms, null, null);
   }

   /**
    * The method obtains the pool data for the managed system.
    * 
    * @param formatParms The fields to be included in the result.
    * @return Pool data.
    */
   public List getPoolInfo(String[] formatParms)
   {
      return getInfo("pool", formatParms, null, null);
   }

   /**
    * This method obtains the Processor(CPU) Pool Information from server.
    * 
    * @param formatParms
    *          The fields for which information has to be collected.
    * @param numRecords
    *          The number of records to be returned
    * @param    eventTypesFilter The event types used to filter the data
    *          ( "--filter event_types=value1,value2" ).
    * 
    * @return   A list of processor pool information
    */
   public List getProcPoolInfo(String[] formatParms, int numRecords, String[] eventTypesFilter)
   {
      // The count outlives this call, so later calls on this instance send it too.
      numOfRecords = numRecords;
      return getInfo("procpool", formatParms, null, eventTypesFilter);
   }

   /**
    * The method obtains the Processor (CPU) Pool Information from server without an event type filter.
    * 
    * @param formatParms The fields for which information has to be collected.
    * @return List of processor pool information
    */
   public List getProcPoolInfo(String[] formatParms)
   {
      // No count is set here, so -n carries whatever count the last counted call left, or 2 by
      // default.
      return getInfo("procpool", formatParms, null, null);
   }
   
   /**
    * This method obtains the Shared Memory Pool Information from server.
    * @param    formatParms The fields for which information has to be collected.
    * @param    numRecords  The number of records to be returned
    * @param    eventTypesFilter The event types used to filter the data
    *          ( "--filter event_types=value1,value2" ).
    * @return   A list of memory pool information
    */
   public List getMemPoolInfo(String[] formatParms, int numRecords, String[] eventTypesFilter)
   {
      numOfRecords = numRecords;
      return getInfo("mempool", formatParms, null, eventTypesFilter);
   }
   
   
   /**
    * This method obtains the Shared Memory Pool Information from server without an event type filter.
    * @param    formatParms List of fields to include on output.
    * @return   A list of memory pool information
    */
   public List getMemPoolInfo(String[] formatParms)
   {
      return getInfo("mempool", formatParms, null, null);
   }

   /**
    * The method obtains system level data.
    * 
    * @param formatParms The fields to be included in the result
    * @return system description
    */
   public List getSystemInfo(String[] formatParms)
   {
      return getInfo("sys", formatParms, null, null);
   }

   /**
    * This method provides a list containing an entry for each LPAR.
    * 
    * @param formatParms  : Indicates attribute list required in getting data.
    * @return Returns list of Hashtables
    */
   public List getLparInfo(String[] formatParms)
   {
      // Sends whatever record count and minutes earlier calls left on this instance.
      return getLparInfo(formatParms, null);
   }

   /** This method obtains the LPAR Information from server.
    * @param formatParms list of fields passed to the lslparutil -F parameter
    * @param    numRecords  The number of records to be returned
    * @param    eventTypesFilter The event types used to filter the data
    * @return   List of a hashtables holding the provided format parameter
    */
   public List getLparInfo(String[] formatParms, int numRecords, String[] eventTypesFilter)
   {
      numOfRecords = numRecords;
      return getInfo("lpar", formatParms, null, eventTypesFilter);
   }

   /**
    * The method obtains data of resource type "all" for the given number of minutes.
    * 
    * @param formatParms Indicates attribute list required in getting data
    * @param eventTypesFilter The event types used to filter the data
    * @param numMinutes Data collection window 
    * @return Returns list of Hashtables
    */
   public List getLparInfo(String[] formatParms, String[] eventTypesFilter, int numMinutes)
   {
      // Stored in the field, so every later call on this instance also sends --minutes and omits
      // -n until setNumMinutes resets it.
      this.numMinutes = numMinutes;
      return getInfo("all", formatParms, null, eventTypesFilter);
   }
   
   
   /**
    * The method provides a list containing an entry for each LPAR.
    * 
    * @param formatParms Indicates attribute list required in getting data
    * @param numRecords The number of records to be returned
    * @param lparFilter  The LPAR IDs used to filter the data
    * @param eventTypesFilter  The event types used to filter the data
    * @return Returns list of Hashtables
    */
   public List getLparInfo(String[] formatParms, int numRecords, int[] lparFilter, String[] eventTypesFilter)
   {
      numOfRecords = numRecords;
      return getInfo("lpar", formatParms, lparFilter, eventTypesFilter);
   }

   /**
    * This method provides a list containing an entry for each LPAR.
    * 
    * @param formatParms  : Indicates attribute list required in getting data
    * @param lparFilter  : The LPAR IDs used to filter the data
    * @return Returns list of Hashtables
    */
   public List getLparInfo(String[] formatParms, int[] lparFilter)
   {
      return getInfo("lpar", formatParms, lparFilter, null);
   }

   /**
    * This method obtains the utilization data for the specified resourceType, LPAR ID and EVENT TYPES. 
    * 
    * @param    resourceType  The Resource type, for example <tt>sys</tt>, <tt>pool</tt>,
    *           <tt>procpool</tt>, <tt>mempool</tt>, <tt>lpar</tt>, <tt>all</tt> or <tt>config</tt>
    * @param    formatParms  The fields for which information has to be collected.
    * @param    lparFilter  The LPAR IDs used to filter the data, or null
    * @param    eventTypesFilter The event types used to filter the data, or null
    * @return   A list of utilization data according to the system command: <tt>lslparutil</tt> 
    */
   private List getInfo(String resourceType, String[] formatParms,
			int[] lparFilter, String[] eventTypesFilter)
   {
      Vector lslparutilParms = new Vector();
      lslparutilParms.add("lslparutil");
      lslparutilParms.add( "-m");
      // The managed system from the auth handle takes precedence. The one set on this instance is
      // used only when the handle has none.
      if (this.m_auth.getMtms()!=null)
           lslparutilParms.add(this.m_auth.getMtms());
        else
            lslparutilParms.add(this.getMtms());
        lslparutilParms.add( "-r");
        lslparutilParms.add( resourceType);
        // Record count and hours are not sent for config data.
        if (!resourceType.equalsIgnoreCase("config")) {
           // Only exactly zero sends -n, so a negative numMinutes sends neither -n nor --minutes.
           if(numMinutes  == 0 ) {
              // The option and its value go in a single element, e.g. "-n 2".
              lslparutilParms.add( "-n " + numOfRecords);
           }
          if (m_auth.isHMC() && numHours > 0) {
            lslparutilParms.add( "-h " + numHours);
          }
        }
        // This check sits outside the config test, so config requests also carry --minutes.
        if (numMinutes > 0) {
           lslparutilParms.add( "--minutes " + numMinutes);
        }
        lslparutilParms.add( "-F");
  
        // Process the fields being queried.
        //
        CSVRecord fparms = new CSVRecord();
        // formatParms must be non-null. Its order sets the -F column order, and the same order
        // keys each output row below.
        for (int i=0; i<formatParms.length; i++) {
           fparms.add(formatParms[i]);
        }
        
        lslparutilParms.add( fparms.toString());
        
        // Now process the filters.
        //
        if (lparFilter != null || eventTypesFilter != null) {
           lslparutilParms.add( "--filter");
           
           // Create the outer filter record.
           //
           CSVRecord filter = new CSVRecord();
           
           if (lparFilter != null) {
              CSVRecord rec = new CSVRecord();
              for (int i=0; i<lparFilter.length; i++) {
                 rec.add(new Integer(lparFilter[i]).toString());
              }
              // e.g. lparFilter {1, 3} becomes an inner record of "1" and "3" stored under
              // lpar_ids. Both filters share one --filter argument, with lpar_ids before
              // event_types. An empty array still adds its entry, since only null is tested.
              CSVRecord.append(filter, "lpar_ids", rec.toString(), true);
           }
           
           
           if (eventTypesFilter != null) {
              CSVRecord rec = new CSVRecord();
              for (int i=0; i<eventTypesFilter.length; i++) {
                 rec.add(eventTypesFilter[i]);
              }
              CSVRecord.append(filter, "event_types", rec.toString(), true);      
           }
           
           lslparutilParms.add( filter.toString(true,true));
        }
        
        
        String[] parmsArray = new String[lslparutilParms.size()];
        lslparutilParms.copyInto(parmsArray);
        
        List retList = execute(parmsArray);
        if (getExitValue() != 0) {
           // The raw command output comes back unconverted, so callers must check the exit value
           // before treating entries as Hashtables.
           return retList;   // error case, return it to user to deal with
        }
        
        // Convert the results (if valid) into a more generic list.
        //
        Vector returnVector = new Vector(retList.size());
        ListIterator li = retList.listIterator();
        while (li.hasNext()) {
           // Every entry of successful output is expected to be a CSVRecord.
           CSVRecord record = (CSVRecord) li.next();
           Object[] values = record.toArray();         // get the fields
           if (values[0] instanceof String && ((String)values[0]).startsWith("No results")) {
              // A "No results" row discards any rows already converted.
              return new Vector();                     // no data, return an empty list
           }
           
           // If the sizes are not the same, something went wrong and we should
           // not continue processing the results.
           //
           if (values.length != formatParms.length) {
              // One bad row empties the whole result, including rows already converted.
              return new Vector();                     // size mismatch, return an empty list
           }
           
           // Values are keyed by position: formatParms[i] maps to the i-th output column. For
           // example, fields {lpar_id, curr_procs} with the row 3,2 give lpar_id 3 and curr_procs
           // 2.
           Hashtable theHash = new Hashtable(values.length);
           for (int i=0; i<formatParms.length; i++) {
              theHash.put(formatParms[i], values[i]);
           }
           returnVector.add(theHash);  // put the utilization line into return vector
        }
        
        return returnVector;
   }

    public static void main(String[] args) {
        
    }
}
