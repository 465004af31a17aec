package com.ibm.vmcontrol.rf.power.hmcivm.metrics;

import com.ibm.director.vsm.common.metrics.VSMMetricsEnum;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LshwresCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LslparutilCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;
import com.tivoli.twg.libs.Copyright;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Static helpers that turn HMC/IVM command output into metric values. Rates come from the
 * difference between two samples of cumulative counters.
 */
@Copyright("""


Licensed Materials - Property of Example Vendor

(C) Copyright Example Vendor 2012 All Rights Reserved.

US Government Users Restricted Rights - Use, duplication or
disclosure restricted by GSA ADP Schedule Contract with
Example Vendor.


""")
public class MetricValueFetcher
{
    /**
    * VSM Logger instance.
    */
    private static final CommonLogger LOGGER =
       new CommonLogger(Logger.getLogger("com.ibm.vmcontrol.rf.metrics.power.hmcivm"), "PowerMetrics");  

    /**
    * Class name string to be used in debug and logging strings.
    */
    private static final String CLASSNAME = MetricValueFetcher.class.getName();


    /**
    * Gets the number of multicast packets received.
    *
    * @param curRecord - current LS_LPAR_UTIL output.
    * @param prevRecord - previous LS_LPAR_UTIL output.
    * @param interval - time interval in milliseconds.
    * @param isHMC - connected to a HMC.
    * @param isHMC7710 - connected to a HMC at level 7710.
    * @return packets per second, or -1 if the port counters could not be read
    */
   private static Double getNetworkMulticastPacketsReceived(Hashtable curRecord,Hashtable prevRecord,long interval, boolean isHMC, boolean isHMC7710)
   {
      // value starts at -1 and keeps it whenever either sample's port_counters does not split into
      // exactly 47 fields. That is where the -1 in the javadoc comes from.
      double curPackets = 0.0;
      double prevPackets = 0.0;
      double value = -1.0;
      boolean valueError = false;

      // Only when isHMC is true and isHMC7710 is false is the physical port read from the single
      // port_counters CSV field. Every other case reads named fields, and that branch never sets
      // valueError.
      if(isHMC && !isHMC7710) //  get phys port info from port_counters 
      {
         String temp = (String)curRecord.get("port_counters");
         CSVRecord tempRecord = new CSVRecord(temp,true);
         Object[] curStats = tempRecord.toArray();
         // The counter positions below assume exactly 47 fields. Any other count invalidates the
         // whole result rather than reading a shifted column.
         if(curStats.length != 47)
         {
            curStats = null;
            valueError = true;
         }


         temp = (String)prevRecord.get("port_counters");
         tempRecord = new CSVRecord(temp,true);
         Object[] prevStats = tempRecord.toArray();
         if(prevStats.length != 47)
         {
            prevStats = null;
            valueError = true;
         }

         // Both samples must parse; a bad current or a bad previous record alone is enough to
         // return -1.
         if(!valueError)
         {
            // Index 23 is zero-based, so this is port counter 24 in the 1-based numbering listed
            // in getNetworkErrorRate.
            curPackets += getDoubleValue((String)curStats[23],0);
            prevPackets += getDoubleValue((String)prevStats[23],0);
         }
      }
      else
      {
         curPackets += getDoubleValue((String)curRecord.get("recv_MC_packets"),0);
         prevPackets += getDoubleValue((String)prevRecord.get("recv_MC_packets"),0);

      }

      // Counters are cumulative, so the rate is their difference over the interval. For example,
      // 1500 now and 500 before over 10000 ms gives 1000 / 10000 * 1000 = 100 per second. interval
      // must be above zero; with zero, double division yields Infinity or NaN rather than -1.
      if(!valueError)
         value = (((curPackets - prevPackets) / (double)interval) * 1000);

      // Adding 0.5 then flooring rounds half up to a whole number, so 99.5 becomes 100 and 99.4
      // becomes 99. The -1 error value comes through unchanged because floor(-0.5) is -1.
      return new Double(Math.floor((value) + 0.5));
   }

   /**
    * Gets the number of multicast packets transmitted.
    *
    * @param curRecord - current LS_LPAR_UTIL output.
    * @param prevRecord - previous LS_LPAR_UTIL output.
    * @param interval - time interval in milliseconds.
    * @param isHMC - connected to a HMC.
    * @param isHMC7710 - connected to a HMC at level 7710.
    * @return packets per second, or -1 if the port counters could not be read
    */
   private static Double getNetworkMulticastPacketsTransmitted(Hashtable curRecord,Hashtable prevRecord,long interval, boolean isHMC, boolean isHMC7710)
   {
      // This follows the same structure and -1 rule as getNetworkMulticastPacketsReceived; only
      // the counter index and the named field differ.
      double curPackets = 0.0;
      double prevPackets = 0.0;
      double value = -1.0;
      boolean valueError = false;

      if(isHMC && !isHMC7710) //  get phys port info from port_counters 
      {
         String temp = (String)curRecord.get("port_counters");
         CSVRecord tempRecord = new CSVRecord(temp,true);
         Object[] curStats = tempRecord.toArray();
         if(curStats.length != 47)
         {
            curStats = null;
            valueError = true;
         }

         temp = (String)prevRecord.get("port_counters");
         tempRecord = new CSVRecord(temp,true);
         Object[] prevStats = tempRecord.toArray();
         if(prevStats.length != 47)
         {
            prevStats = null;
            valueError = true;
         }

         if(!valueError)
         {
            // Index 25 is port counter 26 in 1-based numbering.
            curPackets += getDoubleValue((String)curStats[25],0);
            prevPackets += getDoubleValue((String)prevStats[25],0);
         }

      }
      else
      {
         curPackets += getDoubleValue((String)curRecord.get("trans_MC_packets"),0);
         prevPackets += getDoubleValue((String)prevRecord.get("trans_MC_packets"),0);

      }

      if(!valueError)
         value = (((curPackets - prevPackets) / (double)interval) * 1000);

      return new Double(Math.floor((value) + 0.5));
   }

    /**
    * Gets the number of pause frames received.
    *
    * @param curRecord - current LS_LPAR_UTIL output.
    * @param prevRecord - previous LS_LPAR_UTIL output.
    * @param interval - time interval in milliseconds.
    * @param isHMC - connected to a HMC.
    * @param isHMC7710 - connected to a HMC at level 7710.
    * @return frames per second, or -1 if the port counters could not be read
    */
    private static Double getNetworkPauseFramesReceived(Hashtable curRecord,Hashtable prevRecord,long interval, boolean isHMC, boolean isHMC7710)
    {
       // This follows the same structure and -1 rule as the multicast methods, reading pause-frame
       // counters instead.
       double curFrames = 0.0;
       double prevFrames = 0.0;
       double value = -1.0;
       boolean valueError = false;

       if(isHMC && !isHMC7710) //  get phys port info from port_counters 
       {
          String temp = (String)curRecord.get("port_counters");
          CSVRecord tempRecord = new CSVRecord(temp,true);
          Object[] curStats = tempRecord.toArray();
          if(curStats.length != 47)
          {
             curStats = null;
             valueError = true;
          }


          temp = (String)prevRecord.get("port_counters");
          tempRecord = new CSVRecord(temp,true);
          Object[] prevStats = tempRecord.toArray();
          if(prevStats.length != 47)
          {
             prevStats = null;
             valueError = true;
          }

          if(!valueError)
          {
             // Index 18 is port counter 19 in 1-based numbering.
             curFrames += getDoubleValue((String)curStats[18],0);
             prevFrames += getDoubleValue((String)prevStats[18],0);
          }

       }
       else
       {
          curFrames += getDoubleValue((String)curRecord.get("recv_control_pause_frames"),0);
          prevFrames += getDoubleValue((String)prevRecord.get("recv_control_pause_frames"),0);
       }

       if(!valueError)
          value = (((curFrames - prevFrames) / (double)interval) * 1000);

       return new Double(Math.floor((value) + 0.5));
    }

     /**
    * Gets the number of pause frames transmitted.
    *
    * @param curRecord - current LS_LPAR_UTIL output.
    * @param prevRecord - previous LS_LPAR_UTIL output.
    * @param interval - time interval in milliseconds.
    * @param isHMC - connected to a HMC.
    * @param isHMC7710 - connected to a HMC at level 7710.
    * @return frames per second, or -1 if the port counters could not be read
    */
    private static Double getNetworkPauseFramesTransmitted(Hashtable curRecord,Hashtable prevRecord,long interval, boolean isHMC, boolean isHMC7710)
    {
       // This follows the same structure and -1 rule as getNetworkPauseFramesReceived, reading the
       // transmit counter.
       double curFrames = 0.0;
       double prevFrames = 0.0;
       double value = -1.0;
       boolean valueError = false;

       if(isHMC && !isHMC7710) //  get phys port info from port_counters 
       {
          String temp = (String)curRecord.get("port_counters");
          CSVRecord tempRecord = new CSVRecord(temp,true);
          Object[] curStats = tempRecord.toArray();
          if(curStats.length != 47)
          {
             curStats = null;
             valueError = true;
          }

          temp = (String)prevRecord.get("port_counters");
          tempRecord = new CSVRecord(temp,true);
          Object[] prevStats = tempRecord.toArray();
          if(prevStats.length != 47)
          {
             prevStats = null;
             valueError = true;
          }

          if(!valueError)
          {
             // Index 35 is port counter 36 in 1-based numbering.
             curFrames += getDoubleValue((String)curStats[35],0);
             prevFrames += getDoubleValue((String)prevStats[35],0);
          }

       }
       else
       {
          curFrames += getDoubleValue((String)curRecord.get("trans_control_pause_frames"),0);
          prevFrames += getDoubleValue((String)prevRecord.get("trans_control_pause_frames"),0);
       }

       if(!valueError)
          value = (((curFrames - prevFrames) / (double)interval) * 1000);

       return new Double(Math.floor((value) + 0.5));
    }

     /**
    * Gets the network error rate.
    *
    * @param curRecord - current LS_LPAR_UTIL output.
    * @param prevRecord - previous LS_LPAR_UTIL output.
    * @param interval - time interval in milliseconds.
    * @param isHMC - connected to a HMC.
    * @param isHMC7710 - connected to a HMC at level 7710.
    * @return errors per second, or -1 if the port counters could not be read
    */
     private static Double getNetworkErrorRate(Hashtable curRecord,Hashtable prevRecord,long interval, boolean isHMC, boolean isHMC7710)
    {
       double curErrors = 0.0;
       double prevErrors = 0.0;
       double value = -1.0;
       boolean valueError = false;

       /*
        *
        * Running Error Sum
        *
        * port_counters counter # (1-based)
        *     
        * 15 = recv_code_error
        * 17 = recv_fragments
        * 47 = recv_overrun_frames_dropped
        * 16 = recv_runt_frame
        * 14 = recv_symbol_error
        * 8 = recv_packets_dropped_bad_FCS
        * 12 = recv_packets_dropped_frame_too_long
        * 10 = recv_packets_dropped_in_range_length_error
        * 9 = recv_packets_dropped_internal_mac_error
        * 13 = recv_packets_dropped_jabber
        * 22 = recv_packets_dropped_other
        * 11 = recv_packets_dropped_out_of_range_length_error
        * 43 = trans_packets_deferred
        * 35 = trans_packets_dropped_bad_FCS
        * 37 = trans_tx_local_fault_packets
        * 38 = trans_tx_remote_fault_packets
        *
        */         
       if(isHMC && !isHMC7710) //  get phys port info from port_counters 
       {
          String temp = (String)curRecord.get("port_counters");
          CSVRecord tempRecord = new CSVRecord(temp,true);
          Object[] curStats = tempRecord.toArray();
          if(curStats.length != 47)
          {
             curStats = null;
             valueError = true;
          }

          temp = (String)prevRecord.get("port_counters");
          tempRecord = new CSVRecord(temp,true);
          Object[] prevStats = tempRecord.toArray();
          if(prevStats.length != 47)
          {
             prevStats = null;
             valueError = true;
          }

          if(!valueError)
          {
          // Each index is the 1-based counter number from the table above minus one. The current
          // and previous lists must name the same indexes, or the difference mixes unrelated
          // counters.
          curErrors += getDoubleValue((String)curStats[14],0);
          curErrors += getDoubleValue((String)curStats[16],0);
          curErrors += getDoubleValue((String)curStats[46],0);
          curErrors += getDoubleValue((String)curStats[15],0);
          curErrors += getDoubleValue((String)curStats[13],0);
          curErrors += getDoubleValue((String)curStats[7],0);
          curErrors += getDoubleValue((String)curStats[11],0);
          curErrors += getDoubleValue((String)curStats[9],0);
          curErrors += getDoubleValue((String)curStats[8],0);
          curErrors += getDoubleValue((String)curStats[12],0);
          curErrors += getDoubleValue((String)curStats[21],0);
          curErrors += getDoubleValue((String)curStats[10],0);
          curErrors += getDoubleValue((String)curStats[42],0);
          curErrors += getDoubleValue((String)curStats[34],0);
          curErrors += getDoubleValue((String)curStats[36],0);
          curErrors += getDoubleValue((String)curStats[37],0);

          prevErrors += getDoubleValue((String)prevStats[14],0);
          prevErrors += getDoubleValue((String)prevStats[16],0);
          prevErrors += getDoubleValue((String)prevStats[46],0);
          prevErrors += getDoubleValue((String)prevStats[15],0);
          prevErrors += getDoubleValue((String)prevStats[13],0);
          prevErrors += getDoubleValue((String)prevStats[7],0);
          prevErrors += getDoubleValue((String)prevStats[11],0);
          prevErrors += getDoubleValue((String)prevStats[9],0);
          prevErrors += getDoubleValue((String)prevStats[8],0);
          prevErrors += getDoubleValue((String)prevStats[12],0);
          prevErrors += getDoubleValue((String)prevStats[21],0);
          prevErrors += getDoubleValue((String)prevStats[10],0);
          prevErrors += getDoubleValue((String)prevStats[42],0);
          prevErrors += getDoubleValue((String)prevStats[34],0);
          prevErrors += getDoubleValue((String)prevStats[36],0);
          prevErrors += getDoubleValue((String)prevStats[37],0);
          }
       }
       else
       {
          // Running Error Sum from the named counters

          curErrors += getDoubleValue((String)curRecord.get("recv_code_error"),0);
          curErrors += getDoubleValue((String)curRecord.get("recv_fragments"),0);
          curErrors += getDoubleValue((String)curRecord.get("recv_overrun_frames_dropped"),0);
          curErrors += getDoubleValue((String)curRecord.get("recv_runt_frame"),0);
          curErrors += getDoubleValue((String)curRecord.get("recv_symbol_error"),0);
          curErrors += getDoubleValue((String)curRecord.get("recv_packets_dropped_bad_FCS"),0);
          curErrors += getDoubleValue((String)curRecord.get("recv_packets_dropped_frame_too_long"),0);
          curErrors += getDoubleValue((String)curRecord.get("recv_packets_dropped_in_range_length_error"),0);
          curErrors += getDoubleValue((String)curRecord.get("recv_packets_dropped_internal_mac_error"),0);
          curErrors += getDoubleValue((String)curRecord.get("recv_packets_dropped_jabber"),0);
          curErrors += getDoubleValue((String)curRecord.get("recv_packets_dropped_other"),0);
          curErrors += getDoubleValue((String)curRecord.get("recv_packets_dropped_out_of_range_length_error"),0);
          curErrors += getDoubleValue((String)curRecord.get("trans_packets_deferred"),0);
          curErrors += getDoubleValue((String)curRecord.get("trans_packets_dropped_bad_FCS"),0);
          curErrors += getDoubleValue((String)curRecord.get("trans_tx_local_fault_packets"),0);
          curErrors += getDoubleValue((String)curRecord.get("trans_tx_remote_fault_packets"),0);

          // This must read the same sixteen names as the current sum above, or the difference is
          // meaningless.
          prevErrors += getDoubleValue((String)prevRecord.get("recv_code_error"),0);
          prevErrors += getDoubleValue((String)prevRecord.get("recv_fragments"),0);
          prevErrors += getDoubleValue((String)prevRecord.get("recv_overrun_frames_dropped"),0);
          prevErrors += getDoubleValue((String)prevRecord.get("recv_runt_frame"),0);
          prevErrors += getDoubleValue((String)prevRecord.get("recv_symbol_error"),0);
          prevErrors += getDoubleValue((String)prevRecord.get("recv_packets_dropped_bad_FCS"),0);
          prevErrors += getDoubleValue((String)prevRecord.get("recv_packets_dropped_frame_too_long"),0);
          prevErrors += getDoubleValue((String)prevRecord.get("recv_packets_dropped_in_range_length_error"),0);
          prevErrors += getDoubleValue((String)prevRecord.get("recv_packets_dropped_internal_mac_error"),0);
          prevErrors += getDoubleValue((String)prevRecord.get("recv_packets_dropped_jabber"),0);
          prevErrors += getDoubleValue((String)prevRecord.get("recv_packets_dropped_other"),0);
          prevErrors += getDoubleValue((String)prevRecord.get("recv_packets_dropped_out_of_range_length_error"),0);
          prevErrors += getDoubleValue((String)prevRecord.get("trans_packets_deferred"),0);
          prevErrors += getDoubleValue((String)prevRecord.get("trans_packets_dropped_bad_FCS"),0);
          prevErrors += getDoubleValue((String)prevRecord.get("trans_tx_local_fault_packets"),0);
          prevErrors += getDoubleValue((String)prevRecord.get("trans_tx_remote_fault_packets"),0);

       }

       if(!valueError)
       {
          // For example, summed errors of 2040 now and 2000 before over 20000 ms give 2 errors per
          // second.
          value = (((curErrors - prevErrors) / (double)interval) * 1000);
       }

       return new Double(Math.floor((value) + 0.5));
    }

    /**
    * Gets the metrics data for Memory Pools: IO Entitled Memory, Mapped IO entitled, Page Faults, Page In Delay and Memory Overcommitment.
    *
    * @param deviceID   The device ID
    * @param sshHandle  The SSH handle to the HMC/IVM containing the data
    * @param mtms       The mtms of the device
    * @param needWorkAround - flag indicating the lslparutil queries are limited to one hour
    * @throws VSMException in case of exception
    */
    private static void getLsLparUtil4MemPool(String deviceID, SSHAuthHandle sshHandle, String mtms, boolean needWorkAround) throws VSMException
    {
        // Up to three commands run: lslparutil for pool samples, lshwres for each LPAR's memory
        // mode, and lslparutil again for curr_mem of the shared-memory LPARs. Results go to
        // MetricValueCache, and failures surface as a VSMException with RC 1. When FINER tracing
        // is on, deviceID must parse as a long or Long.valueOf throws NumberFormatException.
        final String METHODNAME = "getLsLparUtil4MemPool";
        // Trace entry:
        if (LOGGER.isLoggable(Level.FINER))
            LOGGER.entering(CLASSNAME, METHODNAME, new Object[] {Long.valueOf(deviceID), mtms});
            
        // Mark this collection as pending.
        checkAndSetPending(deviceID, METHODNAME);
        
        // The pending mark set just above is cleared in finally on every exit from this block,
        // including the VSMExceptions thrown below.
        try
        {
            // First call - get the current pool memory and page faults
            
            LslparutilCmdCaller cmdCaller = new LslparutilCmdCaller (sshHandle, mtms);
            if (getLsLparUtilTimeout() > -1)
                cmdCaller.setTimeoutMS(getLsLparUtilTimeout());
            // For this first query the one-hour limit applies whenever needWorkAround is set; the
            // third query applies it only on an HMC.
            if (needWorkAround)
                cmdCaller.setNumHours(1);
            
            String[] parms = new String [] { "sys_time", "curr_pool_mem", "lpar_run_mem", "lpar_curr_io_entitled_mem", "lpar_mapped_io_entitled_mem", "page_faults", "page_in_delay" };
            List cmdResult = cmdCaller.getMemPoolInfo(parms, 2, new String[] {"sample"});
        
            // check the result code from the lslparutil command
            if(cmdCaller.getExitValue() != 0)
            {
                try
                {
                    // Any VSMException from the check is rethrown with RC 1. If the check returns
                    // normally, processing continues with whatever cmdResult holds.
                    Utils.handleCLIErrorRC(cmdCaller.toString(), cmdResult, 221L, getLoggingBoolean());
                }
                catch(VSMException ex)
                {
                    if (LOGGER.isLoggable(Level.FINE))
                        LOGGER.logMessage(ex.getMessage(), Level.FINE, ex);
                    ex.setRC(1);
                    throw ex;
                }
            }
    
            // if fewer than two samples are returned, return fail rc
            if(cmdResult.size() > 1)
            {
                Double pageFaults = new Double(0);
                Double pageInDelay = new Double(0);
                
                // calculate the metrics
                Hashtable first = (Hashtable) cmdResult.get(0);
                // Samples are taken as newest first. Index 0 supplies the current values and the
                // last entry the oldest, so each delta below is new minus old.
                Hashtable last  = (Hashtable) cmdResult.get(cmdResult.size()-1);
    
                // Pool size and IO entitlement come from the newest sample only.
                double currentPoolMemory = getDoubleValue((String) first.get("curr_pool_mem"), 0);
                double lparIOEntitledMemory = getDoubleValue((String) first.get("lpar_curr_io_entitled_mem"), 0);
                double lparMappedIOEntitledMemory = getDoubleValue((String) first.get("lpar_mapped_io_entitled_mem"), 0);
                
                // The -1 default marks an unreadable sys_time and is checked before any rate is
                // cached.
                double oldTime = getTimeValue((String) last.get("sys_time"), -1);
                double newTime = getTimeValue((String) first.get("sys_time"), -1);
                
                double oldPageFaults = getLongValue((String) last.get("page_faults"), 0);
                double newPageFaults = getLongValue((String) first.get("page_faults"), 0);
                
                double oldPageInDelay = getLongValue((String) last.get("page_in_delay"), 0);
                double newPageInDelay = getLongValue((String) first.get("page_in_delay"), 0);
    
                // Cache returned values:
                // Update IO Entitled Memory
                MetricValueCache.update(deviceID, mtms, 5, VSMMetricsEnum.IOENTITLED_MEMORY.getName(),
                                round(Double.valueOf(lparIOEntitledMemory), 1));
                
                // Update Mapped IO Entitled Memory
                MetricValueCache.update(deviceID, mtms, 5, VSMMetricsEnum.MAPPED_IOENTITLED_MEMORY.getName(),
                                round(Double.valueOf(lparMappedIOEntitledMemory), 1));
                                    
                // rate is a change over time.
                double deltaTime = (newTime - oldTime) / 1000; // this is now in seconds
                double deltaPageFaults = newPageFaults - oldPageFaults;
                // Page-in delay is divided by 1000 like the time, then by the fault count below,
                // giving delay per fault.
                double deltaPageInDelay = (newPageInDelay - oldPageInDelay) / 1000;
    
                // When either timestamp is missing, neither page metric is cached, so the cache
                // keeps whatever it held before.
                if(newTime < 0 || oldTime < 0)
                {
                    if (LOGGER.isLoggable(Level.FINER))
                        LOGGER.logp(Level.FINER, CLASSNAME, METHODNAME, "could not obtain system time values from data samples for memory pool (device ID:"+
                                                            deviceID+").");
                }
                else
                {
                    // For example, 600 new faults over 60000 ms give a deltaTime of 60 and 10
                    // faults per second. A zero or negative deltaTime leaves pageFaults at 0.
                    if(deltaTime > 0)
                        pageFaults = new Double(Math.floor((deltaPageFaults/deltaTime) + 0.5));
                    // For example, delay rising by 50000 over 100 faults gives 50000 / 1000 / 100
                    // = 0.5, rounded up to 1. When no new faults occur, pageInDelay stays 0
                    // instead of dividing by zero.
                    if(deltaPageFaults > 0)
                        pageInDelay = new Double(Math.floor((deltaPageInDelay/deltaPageFaults) + 0.5));

                    // Update page faults and page in delay
                    MetricValueCache.update(deviceID, mtms, 5, VSMMetricsEnum.MEMORY_PAGE_FAULTS.getName(), pageFaults);
                    MetricValueCache.update(deviceID, mtms, 5, VSMMetricsEnum.MEMORY_PAGE_IN_DELAY.getName(), pageInDelay);
                }
                
                // Second call - get the memory mode of each lpar in the system
                LshwresCmdCaller sysCmdCaller = new LshwresCmdCaller(sshHandle, mtms);
                parms = new String [] {"lpar_id", "lpar_name", "mem_mode"};
                
                List sysCmdResult = sysCmdCaller.getMemLparInfo(parms, null);
                
                // check command result
                if(sysCmdCaller.getExitValue() != 0 || sysCmdResult.isEmpty())
                {
                    try
                    {
                        // Same rule as the first check: a VSMException is rethrown with RC 1,
                        // otherwise processing continues.
                        Utils.handleCLIErrorRC(sysCmdCaller.toString(), sysCmdResult, 221L, getLoggingBoolean());
                    }
                    catch(VSMException ex)
                    {
                        if(LOGGER.isLoggable(Level.FINE))
                            LOGGER.logMessage(ex.getMessage(), Level.FINE, ex);
                        ex.setRC(1);
                        throw ex;
                    }
                }
                
                // Filter the lpars that are of type shared
                int numOfLpars = sysCmdResult.size();
                Hashtable lparSysCmdRecord = null;
                ArrayList<Integer> sharedMemLparsList = new ArrayList<Integer>();
                
                // Only LPARs whose mem_mode is shared, in any letter case, are kept. An lpar_id
                // that does not parse as an integer is left out of the query list.
                for(int lparCtr = 0; lparCtr < sysCmdResult.size(); lparCtr++)
                {  
                    lparSysCmdRecord = (Hashtable) sysCmdResult.get(lparCtr);
                    String lparID = (String) lparSysCmdRecord.get("lpar_id");
                    String lparMemmode = (String) lparSysCmdRecord.get("mem_mode");
                    
                    if("shared".equalsIgnoreCase(lparMemmode))
                    {
                        try
                        {
                            Integer ID = Integer.parseInt(lparID);
                            sharedMemLparsList.add(ID);
                        }
                        catch(NumberFormatException ex)
                        {
                            //we just won't get data for any LPAR with an ID that doesn't parse to an integer.
                    
                        }
                    } 
                }
                
                int[] sharedMemLpars = new int[sharedMemLparsList.size()];
                Iterator lparIter = sharedMemLparsList.iterator();
                
                // Copies the list into the int array the command callers take; both bounds stop at
                // the same length.
                for(int index=0; lparIter.hasNext() && (index<sharedMemLpars.length); index++ )
                    sharedMemLpars[index] = ((Integer) lparIter.next()).intValue();
                            
                // Third call - via lslparutil, get the logical memory of each shared memory lpar
                double totalLparLogicalMem = 0;
                // With no shared-memory LPARs the third command is skipped and the total stays 0.
                if(sharedMemLpars.length > 0) 
                {
                                            
                    cmdCaller = new LslparutilCmdCaller (sshHandle, mtms);
                    if (getLsLparUtilTimeout() > -1)
                        cmdCaller.setTimeoutMS(getLsLparUtilTimeout());
                    
                    parms = new String [] { "lpar_id", "curr_mem"};
                    
                    // numOfLpars counts every LPAR returned by lshwres, not only the shared ones.
                    // The IVM branch passes neither that count nor the one-hour limit.
                    if (sshHandle.isHMC())
                    {
                        if (needWorkAround)
                            cmdCaller.setNumHours(1);
                        cmdResult = cmdCaller.getLparInfo(parms, numOfLpars, sharedMemLpars, new String[] {"sample"});
                    }
                    else
                    {
                        cmdResult = cmdCaller.getLparInfo(parms, sharedMemLpars);
                    }
            
                    // check the result code from the lslparutil command
                    if(cmdCaller.getExitValue() != 0)
                    {
                        try
                        {
                            // Same rule again: a VSMException is rethrown with RC 1, otherwise the
                            // emptiness test below still applies.
                            Utils.handleCLIErrorRC(cmdCaller.toString(), cmdResult, 221L, getLoggingBoolean());
                        }
                        catch(VSMException ex)
                        {
                            if (LOGGER.isLoggable(Level.FINE))
                                LOGGER.logMessage(ex.getMessage(), Level.FINE, ex);
                            ex.setRC(1);
                            throw ex;
                        }
                    }
            
                    // if nothing is returned, return fail rc
                    if(cmdResult.size() <= 0)
                    {
                        VSMException vsmEX = new VSMException("Utilization data collection is not enabled for CEC, "+mtms+", managed by HMC/IVM");
                        vsmEX.setRC(1);
                        throw vsmEX;
                    }
                    
                    // calculate the total lpar logical memory
                    lparSysCmdRecord = null;
                    Hashtable lparCmdRecord;
                    
                    // This walks the lshwres list again rather than sharedMemLpars, so each record
                    // is looked up by its lpar_id string.
                    for(int lparCtr = 0; lparCtr < sysCmdResult.size(); lparCtr++)
                    {  
                        lparSysCmdRecord = (Hashtable) sysCmdResult.get(lparCtr);
                        String lparID = (String) lparSysCmdRecord.get("lpar_id");
                        String lparMemmode = (String) lparSysCmdRecord.get("mem_mode");
                        
                        if("shared".equalsIgnoreCase(lparMemmode))
                        {
                            lparCmdRecord = getRecordForLparUtil(lparID, cmdResult);
                            double lparLogicalMem = getDoubleValue((String) lparCmdRecord.get("curr_mem"), 0);
                            totalLparLogicalMem = totalLparLogicalMem + lparLogicalMem;
                        }
                    }
                }
                // Overcommitment is the logical memory of the shared-memory LPARs minus the pool
                // size, rounded to one decimal. For example, 4096 + 6144 against a pool of 8192
                // gives 2048.0. A negative result means the pool is larger than that total.
                Double memoryOvercommitment = round(Double.valueOf(totalLparLogicalMem - currentPoolMemory),  1);
        
                // save the value in the cache
                MetricValueCache.update(deviceID, mtms, 5, VSMMetricsEnum.MEMORY_OVERCOMMITMENT.getName(), memoryOvercommitment);
                    
            }
            else
            {
                // Fewer than two samples cannot yield a rate. The collection fails with RC 1
                // before anything is cached.
                VSMException vsmEX = new VSMException("Utilization data collection is not enabled for deviceID "+deviceID+", "+mtms+", managed by HMC/IVM");
                vsmEX.setRC(1);
                throw vsmEX;
            }
        
        }
        finally
        {
            clearPending(deviceID, METHODNAME);            
            // Trace exit:
            if (LOGGER.isLoggable(Level.FINER))
                LOGGER.exiting(CLASSNAME, METHODNAME);
        }
    }   
}
