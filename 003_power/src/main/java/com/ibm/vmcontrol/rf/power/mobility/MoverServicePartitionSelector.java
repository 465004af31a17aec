package com.ibm.vmcontrol.rf.power.mobility;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Selects a Mover Service Partition for a Server for a Live Partition Mobility operation.
 */
@Copyright("\n\nLicensed Materials - Property of Acme\n\n(C) Copyright Acme Ltd. 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Ltd.\n\n\n")
public class MoverServicePartitionSelector {

   /**
    * Logger name and method names passed to entering, exiting and logp all use this class name.
    */
   private static final String CLASSNAME = MoverServicePartitionSelector.class.getName();

   private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

   /** The MTMS of the managed system being worked on **/
   private final String m_mtms;
   /**
    * Cumulative size per MSP id of every relocation recorded and not yet removed.
    */
   private Map<String, Long> m_mspRelocationSizeMap = new HashMap<String, Long>();
   /**
    * Number of relocations per MSP id recorded and not yet removed; compared against the maximum
    * held in m_mspIds.
    */
   private Map<String, Integer> m_mspQueuedRelocationMap = new HashMap<String, Integer>();
   /**
    * Which MSP id each virtual server OID was assigned, so its load can be taken off that MSP
    * later.
    */
   private Map<Long, String> m_lparUsingMspMap = new HashMap<Long, String>();
   /**
    * Size recorded per virtual server OID, so removal subtracts exactly what selection added.
    */
   private Map<Long, Long> m_lparStorageSize = new HashMap<Long, Long>();

   /**
    * MSP id to its maximum concurrent relocations. This must be set before any selection, hasMsps
    * or selectNextMsp call, or those calls dereference null.
    */
   private Map<String, Integer> m_mspIds;
   private Map<String, IManageableEndpoint> m_mspMeps;

   public MoverServicePartitionSelector(String mtms) {
      final String METHODNAME = "MoverServicePartitionSelector";
      if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);
      m_mtms = mtms;

      if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
   }

   public synchronized void setKnownMoverServicePartitions(Map<String, Integer> viosIds, Map<String, IManageableEndpoint> viosMeps) {
      final String METHODNAME = "setKnownMoverServicePartitions";
      if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);

      // The caller's maps are kept as given, not copied.
      m_mspIds = viosIds;
      m_mspMeps = viosMeps;

      if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
   }

   /**
    * Records the size of the relocation, adds up how much space we are transferring via the MSPs and returns the
    * "best" MSP to use.
    */
   public synchronized String addRelocationAndSelectMsp(long vsOid, long vsSize) {
      final String METHODNAME = "addRelocationAndSelectMsp";
      if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);

      // find the ideal MSP
      String idealMspId = selectIdealMsp(vsOid, vsSize);

      if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, idealMspId);

      // The recorded id stays unformatted; only the returned value carries the MTMS suffix.
      return getFormattedMspId(idealMspId);
   }

   /**
    * Finds the ideal MSP without avoiding any MSP.
    */
   private synchronized String selectIdealMsp(long vsOid, long vsSize) {
      return selectIdealMsp(vsOid, vsSize, null);
   }

   /**
    * Find the ideal MSP with the current algorithm in place. - An idle MSP is used right away. - Otherwise pick the MSP
    * with the fewest concurrent relocations that is below its maximum of concurrent relocations. - Among MSPs with the
    * same amount of concurrent relocations, pick the MSP with the lowest cumulative size of queued relocations. - If no
    * MSP qualifies, pick the first known MSP.
    * 
    * @param avoidThisMsp MSP to avoid if possible (previous MSP used for operation that is failing so we try to find a
    *           different MSP for retry)
    */
   private synchronized String selectIdealMsp(long vsOid, long vsSize, String avoidThisMsp) {
      final String METHODNAME = "selectIdealMsp";
      if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);

      String idealMspId = null;
      // Sentinels so the first MSP that is below its maximum always replaces them.
      Integer lowestConcurrentRelocations = Integer.MAX_VALUE;
      Long lowestQueuedMemory = Long.MAX_VALUE;

      if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "$#### Found " + m_mspIds.size() + " MSPs on host " + m_mtms);
      for (Map.Entry<String, Integer> mspRecord : m_mspIds.entrySet()) {
         // Lets try to find an MSP that is not in the queue yet.
         Integer maximumConcurrentRelocations = mspRecord.getValue();
         Integer currentConcurrentRelocations = m_mspQueuedRelocationMap.get(mspRecord.getKey());
         Long mspQueuedMemoryMegabytes = m_mspRelocationSizeMap.get(mspRecord.getKey());

         if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "$#### \nMaximum concurrent relocations for " + mspRecord.getKey() + ": " + maximumConcurrentRelocations
               + "$#### \nCurrent concurrent relocations for " + mspRecord.getKey() + ": " + currentConcurrentRelocations + "$#### \nMSP queued relocation size for " + mspRecord.getKey() + ": " + mspQueuedMemoryMegabytes);

         // No entry means the MSP was never selected, so it counts as idle like a zero count. The
         // first idle MSP ends the search, so HashMap iteration order decides among idle MSPs.
         if (currentConcurrentRelocations == null || currentConcurrentRelocations == 0) {
            if (avoidThisMsp != null && (avoidThisMsp == null || avoidThisMsp.equalsIgnoreCase(mspRecord.getKey()))) {
               // skip the MSP we were told to avoid
               if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "$#### Skipping this MSP " + mspRecord.getKey() + " because we were told to avoid this MSP.");
            } else {// Found an MSP that is currently idle. Use this one.
               idealMspId = mspRecord.getKey();
               if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "$#### Returning MSP " + idealMspId + " because this MSP is idle.");
               break;
            }
         } else if (currentConcurrentRelocations < maximumConcurrentRelocations) {
            if (lowestConcurrentRelocations > currentConcurrentRelocations) {
               if ((avoidThisMsp != null && (avoidThisMsp == null || avoidThisMsp.equalsIgnoreCase(mspRecord.getKey())))) {
                  // avoid this MSP
                  continue;
               }

               // we found an MSP that currently has lower concurrent relocations then other MSPs. Use this one.
               idealMspId = mspRecord.getKey();
               lowestConcurrentRelocations = currentConcurrentRelocations;
               lowestQueuedMemory = mspQueuedMemoryMegabytes;
            } else if (lowestConcurrentRelocations == currentConcurrentRelocations) {
               // A tie on count goes to the smaller queued size. The avoided MSP never wins a tie.
               if (lowestQueuedMemory > mspQueuedMemoryMegabytes
                     && (avoidThisMsp == null || (avoidThisMsp != null && !avoidThisMsp.equalsIgnoreCase(mspRecord.getKey())))) {
                  // this MSP is better then the last one chosen
                  idealMspId = mspRecord.getKey();
                  lowestConcurrentRelocations = currentConcurrentRelocations;
                  lowestQueuedMemory = mspQueuedMemoryMegabytes;
               }
            } else if (lowestConcurrentRelocations < currentConcurrentRelocations) {
               if (logger.isLoggable(Level.FINEST)) logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "$#### MSP is full.");
            }
         }
      }

      // The fallback takes the first entry in iteration order, even if it is full or is the MSP to
      // avoid. With no known MSPs, idealMspId stays null and the counters below are kept under a
      // null key.
      if (idealMspId == null) {
         // we somehow did not find an MSP that is good. So we select the first MSP we can find here
         Iterator<Map.Entry<String, Integer>> itr = m_mspIds.entrySet().iterator();
         if (itr.hasNext()) {
            Map.Entry<String, Integer> mspRecord = itr.next();
            idealMspId = mspRecord.getKey(); // select the first MSP we can find for now

            if (logger.isLoggable(Level.FINEST)) logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "$#### MSP Selector was unable to find an eligible MSP. Selecting " + idealMspId + " so we dont fail.");
         }
      }

      // Counters start at zero so the additions below never unbox null.
      if (m_mspRelocationSizeMap.get(idealMspId) == null) {
         m_mspRelocationSizeMap.put(idealMspId, 0L);
      }
      if (m_mspQueuedRelocationMap.get(idealMspId) == null) {
         m_mspQueuedRelocationMap.put(idealMspId, 0);
      }
      // Example: an MSP with 2 relocations totalling 4096 gets a vsSize of 1024 and now holds 3
      // relocations totalling 5120.
      m_mspRelocationSizeMap.put(idealMspId, m_mspRelocationSizeMap.get(idealMspId) + vsSize);
      m_mspQueuedRelocationMap.put(idealMspId, m_mspQueuedRelocationMap.get(idealMspId) + 1);
      // Recording the same OID again overwrites its MSP and size, while the per-MSP counters keep
      // both additions.
      m_lparUsingMspMap.put(vsOid, idealMspId);
      m_lparStorageSize.put(vsOid, vsSize);

      if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "$#### \nMSP relocation size for " + idealMspId + ": " + m_mspRelocationSizeMap.get(idealMspId)
            + "$#### \nCurrent # of queued relocations for " + idealMspId + ": " + m_mspQueuedRelocationMap.get(idealMspId));
      if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, idealMspId);
      return idealMspId;
   }

   /**
    * Returns the mspId joined with the MTMS of this host by "*", so it is known which MTMS is managing which MSP.
    */
   private String getFormattedMspId(String mspId) {
      final String METHODNAME = "getFormattedMspId";
      if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);

      // Example: MSP id "2" on host MTMS "H" gives "2*H".
      StringBuilder buffer = new StringBuilder();
      buffer.append(mspId);
      buffer.append("*");
      buffer.append(m_mtms);

      if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, buffer.toString());
      return buffer.toString();
   }

   /**
    * When a relocation is complete, wind down the size and count of relocations running for its MSP and forget which
    * MSP the virtual server used.
    * 
    * @param vsOID the virtual server OID
    */
   public synchronized void removeRelocation(long vsOID) {
      final String METHODNAME = "removeRelocation";
      if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, vsOID);

      // The OID must have been recorded by a selection. Otherwise mspId and vsSize are null and
      // the arithmetic below throws NullPointerException.
      String mspId = m_lparUsingMspMap.remove(vsOID);
      Long vsSize = m_lparStorageSize.remove(vsOID);
      m_mspRelocationSizeMap.put(mspId, m_mspRelocationSizeMap.get(mspId) - vsSize);
      m_mspQueuedRelocationMap.put(mspId, m_mspQueuedRelocationMap.get(mspId) - 1);

      if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
   }

   /**
    * Lets find out if we still have Mover Service Partitions available to us.
    */
   public boolean hasMsps() {
      final String METHODNAME = "hasMsps";
      if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);

      // After removeInvalidMsps, this reflects only the MSPs that survived the filter.
      if (m_mspIds.isEmpty()) {
         if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, false);
         return false;
      }

      if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, true);
      return true;
   }

   /**
    * Tries to select the next MSP to use. If there is only one MSP, then we need to keep using that since there are no
    * other options. Otherwise we will choose the next best MSP using our selection algorithm.
    * 
    * @param vsOID the virtual server OID
    */
   public synchronized String selectNextMsp(long vsOID) {
      final String METHODNAME = "selectNextMsp";
      if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, vsOID);

      String nextMsp = null;

      // With one MSP there is nothing to switch to, so the existing assignment and counters are
      // left unchanged.
      if (m_mspIds.size() == 1) {
         // if we only have one MSP available to this host, we just have to continue with that one
         nextMsp = m_lparUsingMspMap.get(vsOID);
      } else {
         // select the next best MSP to retry the relocation with
         String mspId = m_lparUsingMspMap.get(vsOID);
         // The MSP and size must be read before removeRelocation deletes them.
         Long vsSize = m_lparStorageSize.get(vsOID);

         // The failing relocation is taken off its old MSP first, so its own load does not count
         // against that MSP during reselection.
         removeRelocation(vsOID);
         // If no other MSP qualifies, the fallback can return the same MSP that is being avoided.
         nextMsp = selectIdealMsp(vsOID, vsSize, mspId);
      }

      if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, nextMsp);
      return getFormattedMspId(nextMsp);
   }

   public Map<String, IManageableEndpoint> getKnownMoverServicePartitions() {
      final String METHODNAME = "getKnownMoverServicePartitions";
      if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);
      if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
      return m_mspMeps;
   }

   /**
    * Takes a list of MSPs to keep and removes those that are not in that list from our list of known MSPs.
    * 
    * @param filterInvalidMsps the MSPs to keep
    */
   public void removeInvalidMsps(Map<String, IManageableEndpoint> filterInvalidMsps) {
      final String METHODNAME = "removeInvalidMsps";
      if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);

      if (logger.isLoggable(Level.FINEST)) logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "$#### Keeping " + filterInvalidMsps.size() + " MSP's in the list.");

      HashMap<String, Integer> newMspIdMap = new HashMap<String, Integer>();
      Iterator<Map.Entry<String, IManageableEndpoint>> itr = filterInvalidMsps.entrySet().iterator();
      while (itr.hasNext()) {
         Map.Entry<String, IManageableEndpoint> entry = itr.next();
         // Ids in the filter that are not already known are dropped here but still stay in
         // m_mspMeps. Counters of removed MSPs are not cleared.
         Integer maxRelocations = m_mspIds.get(entry.getKey());
         if (maxRelocations != null) {
            newMspIdMap.put(entry.getKey(), maxRelocations);
            if (logger.isLoggable(Level.FINEST)) logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "$#### Keeping " + entry.getKey() + " in MSP list.");
         }
      }

      m_mspIds = newMspIdMap;
      m_mspMeps = filterInvalidMsps;

      if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
   }
}
