package com.ibm.vmcontrol.rf.power.hmcivm.metrics;
import com.ibm.director.vsm.common.metrics.VSMMetricsEnum;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LshwresCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;
import com.tivoli.twg.libs.Copyright;
import java.util.Hashtable;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class MetricValueFetcher {


	/**
	 * Fetches physical port statistics for the managed system mtms. Each port's counters are
	 * diffed against the sample cached from the previous call, and one per-second rate per network
	 * metric is stored in MetricValueCache. devID must be decimal text, because the FINER trace
	 * parses it with Long.valueOf.
	 */
	private static void getLsHwres4PhyPort(String devID, SSHAuthHandle sah, String mtms, Object[] otherArgs) throws VSMException
  {
      final String METHODNAME = "getLsHwres4PhyPort";
      boolean isHMC = sah.isHMC();
      // BEGIN Trace
      if(LOGGER.isLoggable(Level.FINER))
          LOGGER.entering(CLASSNAME, METHODNAME, new Object[] {Long.valueOf(devID), mtms});
      // END Trace
      checkAndSetPending(devID, "getLsHwres4PhyPort");
      try {
          LshwresCmdCaller cmdCaller = new LshwresCmdCaller(sah, mtms);
          boolean isHMC7710 = false;
          // otherArgs may be null or empty, and then the host is treated as not isHMC7710. When
          // present, otherArgs[0] must be a Boolean.
          if(null != otherArgs && otherArgs.length > 0){
          	isHMC7710 = ((Boolean)otherArgs[0]).booleanValue();
          }
          String[] parms = null;
          // This test must match the isHMC && !isHMC7710 test in every rate helper. A plain HMC
          // returns one port_counters CSV field. Other hosts return one named attribute per
          // statistic, and the helpers read those by key.
          if(isHMC && !(isHMC7710)){
          	parms = new String[] {"phys_port_id", "port_counters" };
          }else{
          	String[] addParms = new String[] { "phys_port_id" };
          	parms = new String[addParms.length + LshwresCmdCaller.ATTR_ALL_HEA_STATS.length];
          	System.arraycopy(addParms, 0, parms, 0, addParms.length);
          	System.arraycopy(LshwresCmdCaller.ATTR_ALL_HEA_STATS, 0, parms, addParms.length, LshwresCmdCaller.ATTR_ALL_HEA_STATS.length);
          }
          List cmdResult = cmdCaller.getPhysPortStats(parms);
          // A non-zero exit or an empty result goes to handleCLIErrorRC. If that returns without
          // throwing, an empty result skips the loop and nothing is updated.
          if(cmdCaller.getExitValue() != 0 || cmdResult.isEmpty())
          {
              try
              {
                  Utils.handleCLIErrorRC(cmdCaller.toString(), cmdResult, 221L, getLoggingBoolean());
              }
              catch(VSMException ex)
              {
                  if(LOGGER.isLoggable(Level.FINE))
                      LOGGER.logMessage(ex.getMessage(), Level.FINE, ex);
                  // The RC is forced to 1 before rethrowing, whatever code handleCLIErrorRC set,
                  // and the FINE log above keeps the original message.
                  ex.setRC(1);
                  throw ex;
              }
          }
          for(int recordCtr = 0; recordCtr < cmdResult.size(); recordCtr++)
          {
              Hashtable curPhysPortStatsRecord = (Hashtable)cmdResult.get(recordCtr);
              Hashtable prevPhysPortStatsRecord = null;
              String physPortID = (String)curPhysPortStatsRecord.get("phys_port_id");
              // The cache key is per device and per port. For example, devID 42 and port 3 give
              // "42:3:HEAPhysPortStats", so ports on one device never share a baseline.
              String prevRecordDataKey = (new StringBuilder()).append(devID).append(":").append(physPortID).append(":").append("HEAPhysPortStats").toString();
              long prevTimeStamp = -1L;
              long curTimeStamp = -1L;
              long recordInterval = -1L;
              
              com.ibm.vmcontrol.rf.power.hmcivm.metrics.MetricValueCache.MetricDataValue prevRecordData = MetricValueCache.get(prevRecordDataKey);
              if(prevRecordData != null)
              {
                  prevTimeStamp = prevRecordData.getTimeStamp();
                  // The interval is wall-clock milliseconds since the cached sample was stored.
                  // The helpers multiply by 1000 to get a per-second rate.
                  curTimeStamp = System.currentTimeMillis();
                  recordInterval = curTimeStamp - prevTimeStamp;
                  Object prevRecordValue = prevRecordData.getMetricValue();
                  if(prevRecordValue != null && (prevRecordValue instanceof Hashtable))
                      prevPhysPortStatsRecord = (Hashtable)prevRecordValue;
              }
              // Rates are computed only when the cached value is a Hashtable record. A missing or
              // non-Hashtable entry is treated like a first sample.
              if(prevPhysPortStatsRecord != null)
              {
                  Double newValue = getNetworkBytesReceived(curPhysPortStatsRecord, prevPhysPortStatsRecord, recordInterval, isHMC, isHMC7710);
                  MetricValueCache.update(physPortID, mtms, 6, VSMMetricsEnum.NETWORK_BYTES_RECEIVED.getName(), newValue);
                  newValue = getNetworkBytesTransmitted(curPhysPortStatsRecord, prevPhysPortStatsRecord, recordInterval, isHMC, isHMC7710);
                  MetricValueCache.update(physPortID, mtms, 6, VSMMetricsEnum.NETWORK_BYTES_TRANSMITTED.getName(), newValue);
                  newValue = getNetworkPacketsReceived(curPhysPortStatsRecord, prevPhysPortStatsRecord, recordInterval, isHMC, isHMC7710);
                  MetricValueCache.update(physPortID, mtms, 6, VSMMetricsEnum.NETWORK_PACKETS_RECEIVED.getName(), newValue);
                  newValue = getNetworkPacketsTransmitted(curPhysPortStatsRecord, prevPhysPortStatsRecord, recordInterval, isHMC, isHMC7710);
                  MetricValueCache.update(physPortID, mtms, 6, VSMMetricsEnum.NETWORK_PACKETS_TRANSMITTED.getName(), newValue);              
                  newValue = getNetworkBroadcastPacketsReceived(curPhysPortStatsRecord, prevPhysPortStatsRecord, recordInterval, isHMC, isHMC7710);
                  MetricValueCache.update(physPortID, mtms, 6, VSMMetricsEnum.NETWORK_BROADCAST_PACKETS_RECEIVED.getName(), newValue);
                  newValue = getNetworkBroadcastPacketsTransmitted(curPhysPortStatsRecord, prevPhysPortStatsRecord, recordInterval, isHMC, isHMC7710);
                  MetricValueCache.update(physPortID, mtms, 6, VSMMetricsEnum.NETWORK_BROADCAST_PACKETS_TRANSMITTED.getName(), newValue);
                  newValue = getNetworkMulticastPacketsReceived(curPhysPortStatsRecord, prevPhysPortStatsRecord, recordInterval, isHMC, isHMC7710);
                  MetricValueCache.update(physPortID, mtms, 6, VSMMetricsEnum.NETWORK_MULTICAST_PACKETS_RECEIVED.getName(), newValue);
                  newValue = getNetworkMulticastPacketsTransmitted(curPhysPortStatsRecord, prevPhysPortStatsRecord, recordInterval, isHMC, isHMC7710);
                  MetricValueCache.update(physPortID, mtms, 6, VSMMetricsEnum.NETWORK_MULTICAST_PACKETS_TRANSMITTED.getName(), newValue);
                  newValue = getNetworkPauseFramesReceived(curPhysPortStatsRecord, prevPhysPortStatsRecord, recordInterval, isHMC, isHMC7710);
                  MetricValueCache.update(physPortID, mtms, 6, VSMMetricsEnum.NETWORK_PAUSE_FRAMES_RECEIVED.getName(), newValue);
                  newValue = getNetworkPauseFramesTransmitted(curPhysPortStatsRecord, prevPhysPortStatsRecord, recordInterval, isHMC, isHMC7710);
                  MetricValueCache.update(physPortID, mtms, 6, VSMMetricsEnum.NETWORK_PAUSE_FRAMES_TRANSMITTED.getName(), newValue);
                  newValue = getNetworkErrorRate(curPhysPortStatsRecord, prevPhysPortStatsRecord, recordInterval, isHMC, isHMC7710);
                  MetricValueCache.update(physPortID, mtms, 6, VSMMetricsEnum.NETWORK_ERROR_RATE.getName(), newValue);
              } else
              {
                  // A port seen for the first time has no baseline to diff against. Every metric
                  // is set to -1.0 rather than left unset, so readers get the same value that
                  // marks a failed parse.
                  Double newValue = new Double(-1.0D);
                  MetricValueCache.update(physPortID, mtms, 6, VSMMetricsEnum.NETWORK_BYTES_RECEIVED.getName(), newValue);
                  MetricValueCache.update(physPortID, mtms, 6, VSMMetricsEnum.NETWORK_BYTES_TRANSMITTED.getName(), newValue);
                  MetricValueCache.update(physPortID, mtms, 6, VSMMetricsEnum.NETWORK_PACKETS_RECEIVED.getName(), newValue);
                  MetricValueCache.update(physPortID, mtms, 6, VSMMetricsEnum.NETWORK_PACKETS_TRANSMITTED.getName(), newValue);
                  MetricValueCache.update(physPortID, mtms, 6, VSMMetricsEnum.NETWORK_BROADCAST_PACKETS_RECEIVED.getName(), newValue);
                  MetricValueCache.update(physPortID, mtms, 6, VSMMetricsEnum.NETWORK_BROADCAST_PACKETS_TRANSMITTED.getName(), newValue);
                  MetricValueCache.update(physPortID, mtms, 6, VSMMetricsEnum.NETWORK_MULTICAST_PACKETS_RECEIVED.getName(), newValue);
                  MetricValueCache.update(physPortID, mtms, 6, VSMMetricsEnum.NETWORK_MULTICAST_PACKETS_TRANSMITTED.getName(), newValue);
                  MetricValueCache.update(physPortID, mtms, 6, VSMMetricsEnum.NETWORK_PAUSE_FRAMES_RECEIVED.getName(), newValue);
                  MetricValueCache.update(physPortID, mtms, 6, VSMMetricsEnum.NETWORK_PAUSE_FRAMES_TRANSMITTED.getName(), newValue);
                  MetricValueCache.update(physPortID, mtms, 6, VSMMetricsEnum.NETWORK_ERROR_RATE.getName(), newValue);
              }
              // The current record is cached only after the rates are computed, so the lookup
              // above still returns the previous sample. Each call's record becomes the baseline
              // for the next call, including the first call for a port, which only seeds the
              // cache.
              MetricValueCache.update(prevRecordDataKey, curPhysPortStatsRecord);
          }

      }
      finally
      {
          // The pending mark set before the try is cleared on every exit path, including the
          // rethrown VSMException.
          clearPending(devID, "getLsHwres4PhyPort");
          if(LOGGER.isLoggable(Level.FINER))
              LOGGER.exiting(CLASSNAME, METHODNAME);
      }
  }
   
   
   /**
    * Received packets are the sum of six counters, taken from indices 1 to 6 of the 47-field CSV
    * or from the six recv_packets_* size-range keys. 0.0 is passed as the default for each read.
    * The result is rounded packets per second, or -1 when either CSV has the wrong field count.
    */
   private static Double getNetworkPacketsReceived(Hashtable curRecord, Hashtable prevRecord, long interval, boolean isHMC, boolean isHMC7710)
  {
      double curPackets = 0.0D;
      double prevPackets = 0.0D;
      double value = -1D;
      boolean valueError = false;
      if(isHMC && !(isHMC7710)){
      	String curStatsString = (String)curRecord.get("port_counters");
      	CSVRecord curStatsRecord = new CSVRecord(curStatsString, true);
      	Object curStats[] = curStatsRecord.toArray();
      	// The port_counters CSV must split into exactly 47 fields, or the fixed indices below do
      	// not apply. A count mismatch on either sample makes the result -1.
      	if(curStats.length != 47){
      		curStats = null;
      		valueError = true;
      	}
      	String prevStatsString = (String)prevRecord.get("port_counters");
      	CSVRecord prevStatsRecord = new CSVRecord(prevStatsString, true);
      	Object prevStats[] = prevStatsRecord.toArray();
      	if(prevStats.length != 47){
      		prevStats = null;
      		valueError = true;
      	}

      	// Indices 1 to 6 hold the same six size ranges that the recv_packets_* keys name in the
      	// other branch.
      	if(!valueError){
		curPackets += getDoubleValue((String)curStats[1], 0.0D);
		curPackets += getDoubleValue((String)curStats[2], 0.0D);
		curPackets += getDoubleValue((String)curStats[3], 0.0D);
		curPackets += getDoubleValue((String)curStats[4], 0.0D);
		curPackets += getDoubleValue((String)curStats[5], 0.0D);
		curPackets += getDoubleValue((String)curStats[6], 0.0D);
		prevPackets += getDoubleValue((String)prevStats[1], 0.0D);
		prevPackets += getDoubleValue((String)prevStats[2], 0.0D);
		prevPackets += getDoubleValue((String)prevStats[3], 0.0D);
		prevPackets += getDoubleValue((String)prevStats[4], 0.0D);
		prevPackets += getDoubleValue((String)prevStats[5], 0.0D);
		prevPackets += getDoubleValue((String)prevStats[6], 0.0D);
      	}
      }else{
      	curPackets += getDoubleValue((String)curRecord.get("recv_packets_0_64"), 0.0D);
      	curPackets += getDoubleValue((String)curRecord.get("recv_packets_65_127"), 0.0D);
      	curPackets += getDoubleValue((String)curRecord.get("recv_packets_128_255"), 0.0D);
      	curPackets += getDoubleValue((String)curRecord.get("recv_packets_256_511"), 0.0D);
      	curPackets += getDoubleValue((String)curRecord.get("recv_packets_512_1023"), 0.0D);
      	curPackets += getDoubleValue((String)curRecord.get("recv_packets_1024_max"), 0.0D);
      	prevPackets += getDoubleValue((String)prevRecord.get("recv_packets_0_64"), 0.0D);
      	prevPackets += getDoubleValue((String)prevRecord.get("recv_packets_65_127"), 0.0D);
      	prevPackets += getDoubleValue((String)prevRecord.get("recv_packets_128_255"), 0.0D);
      	prevPackets += getDoubleValue((String)prevRecord.get("recv_packets_256_511"), 0.0D);
      	prevPackets += getDoubleValue((String)prevRecord.get("recv_packets_512_1023"), 0.0D);
      	prevPackets += getDoubleValue((String)prevRecord.get("recv_packets_1024_max"), 0.0D);
      }
      // Counters are cumulative, so the rate is the delta divided by the elapsed milliseconds,
      // times 1000 for per second. For example, 150000 minus 100000 over 10000 ms gives 5000 per
      // second.
      if(!valueError)
          value = (curPackets - prevPackets) / (double)interval * 1000D;
      // Adding 0.5 before the floor rounds half up: 2.5 becomes 3 and 2.4 becomes 2. The -1 error
      // value is kept, because floor(-0.5) is -1.
      return new Double(Math.floor(value + 0.5D));
  }
   

   /**
    * Transmitted packets are the sum of indices 28 to 33 of the 47-field CSV, or of the six
    * trans_packets_length_* keys exactly as spelled here. The same delta, rate and rounding rules
    * apply as for received packets.
    */
   private static Double getNetworkPacketsTransmitted(Hashtable curRecord, Hashtable prevRecord, long interval, boolean isHMC, boolean isHMC7710)
  {
      double curPackets = 0.0D;
      double prevPackets = 0.0D;
      double value = -1D;
      boolean valueError = false;
      if(isHMC && !(isHMC7710)){
      	String curStatsString = (String)curRecord.get("port_counters");
      	CSVRecord curStatsRecord = new CSVRecord(curStatsString, true);
      	Object curStats[] = curStatsRecord.toArray();
      	if(curStats.length != 47){
      		curStats = null;
      		valueError = true;
      	}
      	String prevStatsString = (String)prevRecord.get("port_counters");
      	CSVRecord prevStatsRecord = new CSVRecord(prevStatsString, true);
      	Object prevStats[] = prevStatsRecord.toArray();
      	if(prevStats.length != 47){
      		prevStats = null;
      		valueError = true;
      	}
      	
      	if(!valueError){
		curPackets += getDoubleValue((String)curStats[28], 0.0D);
		curPackets += getDoubleValue((String)curStats[29], 0.0D);
		curPackets += getDoubleValue((String)curStats[30], 0.0D);
		curPackets += getDoubleValue((String)curStats[31], 0.0D);
		curPackets += getDoubleValue((String)curStats[32], 0.0D);
		curPackets += getDoubleValue((String)curStats[33], 0.0D);
		prevPackets += getDoubleValue((String)prevStats[28], 0.0D);
		prevPackets += getDoubleValue((String)prevStats[29], 0.0D);
		prevPackets += getDoubleValue((String)prevStats[30], 0.0D);
		prevPackets += getDoubleValue((String)prevStats[31], 0.0D);
		prevPackets += getDoubleValue((String)prevStats[32], 0.0D);
		prevPackets += getDoubleValue((String)prevStats[33], 0.0D);
      	}
      }else{
      	curPackets += getDoubleValue((String)curRecord.get("trans_packets_length_0_64"), 0.0D);
      	curPackets += getDoubleValue((String)curRecord.get("trans_packets_length_65_127"), 0.0D);
      	curPackets += getDoubleValue((String)curRecord.get("trans_packets_length_128_255"), 0.0D);
      	curPackets += getDoubleValue((String)curRecord.get("trans_packets_length_255_511"), 0.0D);
      	curPackets += getDoubleValue((String)curRecord.get("trans_packets_length_512_1023"), 0.0D);
      	curPackets += getDoubleValue((String)curRecord.get("trans_packets_length_1024_max"), 0.0D);
      	prevPackets += getDoubleValue((String)prevRecord.get("trans_packets_length_0_64"), 0.0D);
      	prevPackets += getDoubleValue((String)prevRecord.get("trans_packets_length_65_127"), 0.0D);
      	prevPackets += getDoubleValue((String)prevRecord.get("trans_packets_length_128_255"), 0.0D);
      	prevPackets += getDoubleValue((String)prevRecord.get("trans_packets_length_255_511"), 0.0D);
      	prevPackets += getDoubleValue((String)prevRecord.get("trans_packets_length_512_1023"), 0.0D);
      	prevPackets += getDoubleValue((String)prevRecord.get("trans_packets_length_1024_max"), 0.0D);
      	
      }
      if(!valueError)
          value = (curPackets - prevPackets) / (double)interval * 1000D;
      return new Double(Math.floor(value + 0.5D));
  }
   
  /**
   * Received bytes come from CSV index 0 or from the recv_octets key. The result is rounded bytes
   * per second, or -1 on a field-count mismatch.
   */
  private static Double getNetworkBytesReceived(Hashtable curRecord, Hashtable prevRecord, long interval, boolean isHMC, boolean isHMC7710)
  {
      double curBytes = 0.0D;
      double prevBytes = 0.0D;
      double value = -1D;
      boolean valueError = false;
      if(isHMC && !(isHMC7710)){
      	String curStatsString = (String)curRecord.get("port_counters");
      	CSVRecord curStatsRecord = new CSVRecord(curStatsString, true);
      	Object curStats[] = curStatsRecord.toArray();
      	if(curStats.length != 47){
      		curStats = null;
      		valueError = true;
      	}
      	String prevStatsString = (String)prevRecord.get("port_counters");
      	CSVRecord prevStatsRecord = new CSVRecord(prevStatsString, true);
      	Object prevStats[] = prevStatsRecord.toArray();
      	if(prevStats.length != 47){
      		prevStats = null;
      		valueError = true;
      	}
      	if(!valueError){
      	curBytes += getDoubleValue((String)curStats[0], 0.0D);
      	prevBytes += getDoubleValue((String)prevStats[0], 0.0D);
      	}
      }else{
      	curBytes += getDoubleValue((String)curRecord.get("recv_octets"), 0.0D);
      	prevBytes += getDoubleValue((String)prevRecord.get("recv_octets"), 0.0D);
      }
      if(!valueError)
          value = (curBytes - prevBytes) / (double)interval * 1000D;
      return new Double(Math.floor(value + 0.5D));
  }
   
/**
 * Transmitted bytes come from CSV index 27 or from the trans_octets key, with the same rate and -1
 * rules.
 */
private static Double getNetworkBytesTransmitted(Hashtable curRecord, Hashtable prevRecord, long interval, boolean isHMC, boolean isHMC7710)
  {
      double curBytes = 0.0D;
      double prevBytes = 0.0D;
      double value = -1D;
      boolean valueError = false;
      if(isHMC && !(isHMC7710)){
      	String curStatsString = (String)curRecord.get("port_counters");
      	CSVRecord curStatsRecord = new CSVRecord(curStatsString, true);
      	Object curStats[] = curStatsRecord.toArray();
      	if(curStats.length != 47){
      		curStats = null;
      		valueError = true;
      	}
      	String prevStatsString = (String)prevRecord.get("port_counters");
      	CSVRecord prevStatsRecord = new CSVRecord(prevStatsString, true);
      	Object prevStats[] = prevStatsRecord.toArray();
      	if(prevStats.length != 47){
      		prevStats = null;
      		valueError = true;
      	}
      	if(!valueError){
      	curBytes += getDoubleValue((String)curStats[27], 0.0D);
      	prevBytes += getDoubleValue((String)prevStats[27], 0.0D);
      	}
      }else{
      	curBytes += getDoubleValue((String)curRecord.get("trans_octets"), 0.0D);
      	prevBytes += getDoubleValue((String)prevRecord.get("trans_octets"), 0.0D);
      }
      if(!valueError)
          value = (curBytes - prevBytes) / (double)interval * 1000D;
      return new Double(Math.floor(value + 0.5D));
  }
   
  /**
   * Received broadcast packets come from CSV index 24 or from the recv_BC_packets key.
   */
  private static Double getNetworkBroadcastPacketsReceived(Hashtable curRecord, Hashtable prevRecord, long interval, boolean isHMC, boolean isHMC7710)
  {
      double curPackets = 0.0D;
      double prevPackets = 0.0D;
      double value = -1D;
      boolean valueError = false;
      if(isHMC && !(isHMC7710)){
      	String curStatsString = (String)curRecord.get("port_counters");
      	CSVRecord curStatsRecord = new CSVRecord(curStatsString, true);
      	Object curStats[] = curStatsRecord.toArray();
      	if(curStats.length != 47){
      		curStats = null;
      		valueError = true;
      	}
      	String prevStatsString = (String)prevRecord.get("port_counters");
      	CSVRecord prevStatsRecord = new CSVRecord(prevStatsString, true);
      	Object prevStats[] = prevStatsRecord.toArray();
      	if(prevStats.length != 47){
      		prevStats = null;
      		valueError = true;
      	}
      	if(!valueError){
      	curPackets += getDoubleValue((String)curStats[24], 0.0D);
      	prevPackets += getDoubleValue((String)prevStats[24], 0.0D);
      	}
      }else{
      	curPackets += getDoubleValue((String)curRecord.get("recv_BC_packets"), 0.0D);
      	prevPackets += getDoubleValue((String)prevRecord.get("recv_BC_packets"), 0.0D);
      }
      if(!valueError)
          value = (curPackets - prevPackets) / (double)interval * 1000D;
      return new Double(Math.floor(value + 0.5D));
  }
   
  /**
   * Transmitted broadcast packets come from CSV index 26 or from the trans_BC_packets key.
   */
  private static Double getNetworkBroadcastPacketsTransmitted(Hashtable curRecord, Hashtable prevRecord, long interval, boolean isHMC, boolean isHMC7710)
  {
      double curPackets = 0.0D;
      double prevPackets = 0.0D;
      double value = -1D;
      boolean valueError = false;
      if(isHMC && !(isHMC7710)){
      	String curStatsString = (String)curRecord.get("port_counters");
      	CSVRecord curStatsRecord = new CSVRecord(curStatsString, true);
      	Object curStats[] = curStatsRecord.toArray();
      	if(curStats.length != 47){
      		curStats = null;
      		valueError = true;
      	}
      	String prevStatsString = (String)prevRecord.get("port_counters");
      	CSVRecord prevStatsRecord = new CSVRecord(prevStatsString, true);
      	Object prevStats[] = prevStatsRecord.toArray();
      	if(prevStats.length != 47){
      		prevStats = null;
      		valueError = true;
      	}
      	if(!valueError){
      	curPackets += getDoubleValue((String)curStats[26], 0.0D);
      	prevPackets += getDoubleValue((String)prevStats[26], 0.0D);
      	}
      }else{
      	curPackets += getDoubleValue((String)curRecord.get("trans_BC_packets"), 0.0D);
      	prevPackets += getDoubleValue((String)prevRecord.get("trans_BC_packets"), 0.0D);
      }
      if(!valueError)
          value = (curPackets - prevPackets) / (double)interval * 1000D;
      return new Double(Math.floor(value + 0.5D));
  }
  
  private static final String CLASSNAME = MetricValueFetcher.class.getName();
  /**
   * Entry and exit tracing happen only at FINER, so the argument arrays are not built otherwise.
   */
  private static final CommonLogger LOGGER = new CommonLogger(Logger.getLogger("com.ibm.vmcontrol.rf.metrics.power.hmcivm"), "PowerMetrics");

}
