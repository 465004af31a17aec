/*
 * Tracks Fibre Channel ports and in-flight deploys per VIOS, and uses that data to choose where
 * the next NPIV deploy should go. updateFCPorts stores each VIOS's port list in a shared map keyed
 * by VIOS OID. getPreferredFCPortGroup or getPreferredFCPort reads those lists and subtracts the
 * in-flight count for each (VIOS, port) key to get spare capacity. Each selection that succeeds
 * raises the count for the ports it chose, and decrementInFlightDeploys lowers it again. The
 * selection and count-changing methods are static synchronized on the class, so parallel deploys
 * see each other's reservations. PortGroupResult and UseablePortsDesc carry the per-group outcome
 * back to callers.
 */
package com.ibm.vmcontrol.rf.power.storage;

import com.ibm.director.services.storage.virtualization.parameter.SVSVirtualAdapterSemanticsObject;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.resources.FCPort;
import com.ibm.vmcontrol.rf.power.resources.NPIVStorageResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.StorageResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.ViosToFCPortBean;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Supports balancing deployments across VIOS FC ports. 
 * Allows for multiple deploys to be performed in parallel and keeps track of
 * available FC ports and in-flight deploys on those ports.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n"
           + "(C) Copyright IBM Corp. 2013 All Rights Reserved.\n\n"
           + "US Government Users Restricted Rights - Use, duplication or\n"
           + "disclosure restricted by GSA ADP Schedule Contract with\n"
           + "IBM Corp.\n\n\n")
public class FCPortBalancer {

   /**
    * Passed as the source class name in every entering, exiting and logp call of this class and
    * its nested types.
    */
   private static final String CLASSNAME = FCPortBalancer.class.getName();
   private static final CommonLogger logger =
                 new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

   // Map< viosOID, ArrayList<FCPort> >
   private static Map<Long, List<FCPort>> viosFcPorts =
      Collections.synchronizedMap(new HashMap<Long, List<FCPort>>());
   // Map< <viosOID,FCPort>, inFlight deploys>
   private static Map<ViosToFCPortBean, Integer> inflightDeploys =
      Collections.synchronizedMap(new HashMap<ViosToFCPortBean, Integer>());

   /**
    * Publishes FC port info from the VIOS to this class
    * @param viosMEP the VIOS the ports belong to
    * @param fcPorts the FC ports of the VIOS
    */
   public static void updateFCPorts(IManageableEndpoint viosMEP, List<FCPort> fcPorts){
      final String methodName = "updateFCPorts";
      if (logger.isLoggable(Level.FINER)) {
         logger.entering(CLASSNAME, "updateFCPorts", new String[]{viosMEP.toString(), fcPorts.toString()});
      }

      if (logger.isLoggable(Level.FINEST)) {
         logger.logp(Level.FINEST, CLASSNAME, "updateFCPorts", "Setting VIOS " + viosMEP + " FCPorts. Found "
               + fcPorts.size() + " FCPorts.");
      }

      // The given list is stored as it is and replaces any earlier list for that VIOS OID. Later
      // selections write viosOID and physicallocation into the FCPort objects of this list, so
      // those fields persist between calls until the next update replaces the list.
      viosFcPorts.put(viosMEP.getObjectID(), fcPorts);

      if (logger.isLoggable(Level.FINER)) {
         logger.exiting(CLASSNAME, "updateFCPorts");
      }
   }

   /**
    * Takes the recommended FCPort groups and returns the one with the most available connections. 
    * @param semObj the recommended port groups
    * @return the selected port group result
    * @throws VSMException if no port group is selectable.
    */
   public static synchronized PortGroupResult getPreferredFCPortGroup( SVSVirtualAdapterSemanticsObject semObj ) throws VSMException {
      final String methodName = "getPreferredFCPortGroup";
      if (logger.isLoggable(Level.FINER)) {
         logger.entering(CLASSNAME, methodName, semObj);
      }
      // Best-effort mode is on unless this system property is set to "true". In that mode a failed
      // port is skipped and the rest of its group is still checked. With the property set, the
      // first failed port stops checking of that group.
      final boolean useBestEffort = !Boolean.getBoolean("com.ibm.vmcontrol.rf.power.storage.FCPortBalancer.DisableBestEffort");

      // selectedPortGroupResult stays null until some group's available total is strictly above
      // the highest total seen so far. Because that total starts at 0, a group whose ports add up
      // to zero or less can never be chosen.
      PortGroupResult selectedPortGroupResult = null;
      long highestPortGroupAvailableCount = 0;
      List<List<ResourceInstance>> portGroups = semObj.getRecommendedPortGroups();

      if (portGroups != null && !portGroups .isEmpty()) 
      {

         // Every group's result is kept, not just the winner, so the error path can log why each
         // group was rejected.
         List<PortGroupResult> portGroupResults = new ArrayList<PortGroupResult>();
         for (List<ResourceInstance> portGroup : portGroups){

            //Port group info and the ports in this group that are usable
            PortGroupResult portGroupResult = new PortGroupResult();
            // The result is added before any check runs, so a group that fails on its first port
            // still appears in the diagnostics.
            portGroupResults.add( portGroupResult );

            if (logger.isLoggable(Level.FINEST)) {
               logger.finest("Port group: " + toStringPortGroup( portGroup ));
            }

            // Sum of the per-port available values over the usable ports of this group; this sum
            // is what groups are ranked by.
            long portGroupAvailableCount = 0; // How many ports we can support in this group

            // Check port group usability
            for( ResourceInstance port : portGroup ) {

               ResourceInstance viosRI = StorageResourceUtils.getVIOSForFCPort(port);
               // The VIOS OID read here is the key for both the port-list lookup and the in-flight
               // counts of this port.
               final Long viosOID = (Long)RscUtils.getPropertyObject(viosRI.getResourceName(), viosRI, "OID");

               // The unusable-port records here and on the following checks store 0 for in-flight
               // deploys and mappings, because the counts have not been worked out at this point.
               if (!NPIVStorageResourceUtils.isFCPortNPIVEnabled(port)) {
                  portGroupResult.addUnuseablePort(port, PortGroupResult.Status.NOT_NPIV_ENABLED, 0,  //Port info, its useability status, and how many in-flight deploys it has
                        0);
                  if (useBestEffort) {
                     // In best-effort mode, continue moves on to the next port of the group. In
                     // the other mode, break abandons the rest of the group, but the total
                     // gathered from earlier ports in that group is still compared below.
                     continue;
                  } else {
                     break;
                  }
               }

               // The zoning check depends only on the VIOS, so every port of a VIOS without
               // accessible zoning switches fails here.
               if (!NPIVStorageResourceUtils.areZoningSwitchesAccessibleToVios(viosOID)) {
                  portGroupResult.addUnuseablePort(port, PortGroupResult.Status.NOT_ZONING_ACCESSIBLE, 0,  //Port info, its useability status, and how many in-flight deploys it has + # of available mappings
                        0);
                  if (useBestEffort) {
                     continue;
                  } else {
                     break;
                  }
               }

               List<FCPort> viosFcPortsList = viosFcPorts.get(viosOID);
               // A VIOS with no published port list aborts the whole selection with message 714,
               // even in best-effort mode. updateFCPorts must therefore have run for every VIOS
               // that appears in the recommended groups.
               if (viosFcPortsList == null) {
                  String dft = "Unable to find FCPort with available ports on VIOS " + viosRI.getResourceReference();
                  if (logger.isLoggable(Level.SEVERE)) {
                     logger.logp(Level.SEVERE, CLASSNAME, methodName, dft);
                  }
                  throw new VSMException(LogUtils.pMsgE("714",
                        new Object[] { RscUtils.getDisplayName(viosRI) }, dft, CLASSNAME, methodName));
               }

               FCPort matchingViosFCPort = null;
               // Ports are matched by PortName, ignoring case, and the first match in the VIOS
               // list wins.
               String portName = port.getProperty("PortName").getValue();
               for (FCPort viosFCPort : viosFcPortsList) {
                  if (portName.equalsIgnoreCase(viosFCPort.portname)) {
                     matchingViosFCPort = viosFCPort;
                     break;
                  }

               }
               // A database port with no matching VIOS port aborts the selection with message 016,
               // whatever the best-effort setting.
               if (matchingViosFCPort == null) {
                  String msg = "Could not find matching VIOS port to database port: " + port + " " + viosFcPortsList;
                  VSMException e = new VSMException(LogUtils.pMsgE("016", null, msg, CLASSNAME,
                        methodName));
                  logger.log(e, StorageResourceUtils.class, 130, new Object[] { portName, viosRI, viosFcPortsList });
                  throw e;

               } else {
                  if (logger.isLoggable(Level.FINEST)) {
                     logger.finest(matchingViosFCPort.portname);
                  }
               }
               // These writes change the shared FCPort object held in viosFcPorts. The viosOID set
               // here is what the increment step after selection uses to key the in-flight count.
               matchingViosFCPort.viosOID = viosOID;
               String fc_physid = port.getProperty("PhysicalLocation").getValue();
               matchingViosFCPort.physicallocation = fc_physid;
               // This is overwritten for each port that gets this far, so the result ends up
               // holding the full port list of the last such VIOS checked.
               portGroupResult.setViosPorts(viosFcPortsList);

               // A port needs at least two target WWPNs
               if (Integer.parseInt( matchingViosFCPort.availablenpivtargetwwn ) < 2) {
                  // This check runs before any capacity is computed, so a port with fewer than two
                  // target WWPNs counts 0 in-flight deploys in its unusable record.
                  portGroupResult.addUnuseablePort(port, PortGroupResult.Status.NO_TARGET_WWPN, 0, 0);
                  if (useBestEffort) {
                     continue;
                  } else {
                     break;
                  }
               }

               // available is the smaller of free NPIV ports and free mappings, or free NPIV ports
               // alone when mapping counting is switched off.
               final int available;
               {
                  // Worked example: availablenpivports "10" with 2 in-flight deploys gives 8
                  // connections. Integer.parseInt throws NumberFormatException if the field is not
                  // a decimal string.
                  int availableConnections = Integer.parseInt( matchingViosFCPort.availablenpivports ) - FCPortBalancer.getDeploysInFlight( viosOID, matchingViosFCPort );
                  // Mapping counting is on unless this system property is set to "true".
                  final boolean useAvailableMappings = !Boolean.getBoolean("com.ibm.vmcontrol.rf.power.storage.FCPortBalancer.DisableMappingsCount");
                  int availableMappings = 0;
                  if( useAvailableMappings ) {
                     String fcOID = RscUtils.getPropertyString("unknown",port, "OID");
                     int mappedLparsCount = 0;
                     // A null array of connected LPARs counts as zero LPARs.
                     ResourceReference[] mappedLpars = NPIVStorageResourceUtils.getLPARsConnectedToFCPort( Long.parseLong(fcOID), viosOID );
                     if (mappedLpars != null) {
                        mappedLparsCount = mappedLpars.length;
                     }
                     // Worked example: totalnpivports "64", 60 mapped LPARs and 2 in flight give 2
                     // mappings. With 8 connections, available is min(2, 8) = 2. The in-flight
                     // count is subtracted from both values, because those deploys hold a port and
                     // will also add a mapping.
                     availableMappings = Integer.parseInt( matchingViosFCPort.totalnpivports ) - mappedLparsCount - FCPortBalancer.getDeploysInFlight( viosOID, matchingViosFCPort );
                     available = Math.min( availableMappings, availableConnections );
                  } else {
                     available = availableConnections;
                  }

                  if (logger.isLoggable(Level.FINEST)) {
                     logger.finest(
                        Integer.toString(availableConnections) +
                        " "+
                        Integer.toString(availableMappings) +
                        " "+
                        Long.toString(portGroupAvailableCount) +
                        " "+
                        Long.toString(highestPortGroupAvailableCount)
                     );
                  }

                  // A port with zero or negative capacity is unusable.
                  if( available > 0){

                     // The usable record stores availableConnections and availableMappings
                     // separately rather than their minimum, but the group total below adds the
                     // minimum.
                     portGroupResult.addUseablePort(port, matchingViosFCPort, availableConnections, availableMappings);
                     portGroupAvailableCount += available;
                  }
                  else {
                     //Port info, its useability status, and how many in-flight deploys it has
                     portGroupResult.addUnuseablePort( 
                        port, 
                        PortGroupResult.Status.NO_AVAILABLE_CONNECTION, 
                        FCPortBalancer.getDeploysInFlight( viosOID, matchingViosFCPort ), 
                        availableMappings);
                     // The in-flight count recorded for this unusable port is read again here, so
                     // the diagnostics show what the port had when it was rejected.
                     if (useBestEffort) {
                        continue;
                     }
                     break;
                  }
               }
            }

            // Strictly greater, so on equal totals the earlier group in the recommended list is
            // kept.
            if (portGroupAvailableCount > highestPortGroupAvailableCount) {

               highestPortGroupAvailableCount = portGroupAvailableCount;
               selectedPortGroupResult = portGroupResult;
            }
         }//All port groups have been considered...

         // Reaching here with nothing selected means every group totalled zero or less. The full
         // results of every group are logged as diagnostics before message NO_SELECTED_PORT_GROUP
         // is thrown.
         if (selectedPortGroupResult == null) {
            String diag = PortGroupResult.toStringPortGroupResults( portGroupResults );
            if (logger.isLoggable(Level.SEVERE)) {
               logger.logp(Level.SEVERE, CLASSNAME, methodName,  "++++ Could not select a port group, diag = "+diag);
            }
            final String msg = LogUtils.pMsg("NO_SELECTED_PORT_GROUP", null, "No port group is selectable");
            final VSMException e = new VSMException(msg);
            logger.log(e, FCPortBalancer.class, 200, new String[]{diag});
            throw e;

         } else if (logger.isLoggable(Level.FINEST)) {
            logger.finest("Selected PortGroup:" + selectedPortGroupResult.toStringShortFormat() );
            logger.finest("Port Group Results: " + PortGroupResult.toStringPortGroupResultsShortFormat( portGroupResults ) );
            logger.finest("Port Stats: " + toStringPortStats());
         }

         // One in-flight deploy is reserved on each usable port of the chosen group, keyed by the
         // viosOID written onto the FCPort above. Nothing in this class lowers these counts except
         // decrementInFlightDeploys.
         for( FCPort selectedVIOSPort : selectedPortGroupResult.getUseableVIOSPorts()){
            incrementInFlightDeploys( selectedVIOSPort.viosOID, selectedVIOSPort );
         }


         if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, methodName, selectedPortGroupResult);
         }

      } else {
         // A null or empty recommendation list is rejected with message 016 before any state is
         // changed.
         String msg = "Null or empty port groups from SVS: " + portGroups;
         VSMException e = new VSMException(LogUtils.pMsgE("016", null, msg, CLASSNAME, methodName));
         logger.log(e, StorageResourceUtils.class, 87, new Object[]{msg});
         throw e;
      }
      return selectedPortGroupResult;
   }

   /**
    * Given a MEP for the VIOS, and a list of FCPortResources on that VIOS, return the "best" FCPort from the list
    * @param viosMEP
    * @param fcPortRscInsts
    * @return the best "usable" FCPort to use
    * @throws VSMException if no "usable" FCPort can be found
    */
   public static synchronized FCPort getPreferredFCPort(IManageableEndpoint viosMEP,
         ResourceInstance[] fcPortRscInsts) throws VSMException {

      final String methodName = "getPreferredFCPort";
      if (logger.isLoggable(Level.FINER)) {
         logger.entering(CLASSNAME, "getPreferredFCPort", new String[] { viosMEP.toString() });
      }

      // As in the group path, a VIOS with no published port list fails at once with message 714.
      List<FCPort> viosFcPortsList = viosFcPorts.get(viosMEP.getObjectID());
      if (viosFcPortsList == null) {

         String dft = "Unable to find FCPort with available ports on VIOS " + viosMEP;
         if (logger.isLoggable(Level.SEVERE)) {
            logger.logp(Level.SEVERE, CLASSNAME, methodName, dft);
         }
         throw new VSMException(LogUtils.pMsgE("714",
               new Object[] { MEUtils.getMEName(viosMEP) }, dft, CLASSNAME, methodName));

      }

      // selectedFcPortAvailPorts stays null until the first port found in fcPortRscInsts is
      // reached; null also means that no such port exists.
      FCPort selectedFcPort = null;
      Integer selectedFcPortAvailPorts = null;
      // Ports are visited in the order of the published VIOS list, which decides ties, because a
      // later port replaces the kept one only if it is strictly better.
      for (FCPort fcPort : viosFcPortsList) {

         boolean isSelectable = false;
         ResourceInstance matchingFCPortRI = null;
         // A VIOS port is a candidate only if some given resource instance has the same PortName,
         // ignoring case. matchingFCPortRI then supplies the OID used for the mapping count.
         for (ResourceInstance selectableFCPortRI : fcPortRscInsts) {
            final String selectableFcPortName = selectableFCPortRI.getProperty("PortName").getValue();
            if (fcPort.portname.equalsIgnoreCase(selectableFcPortName)) {
               isSelectable = true;
               matchingFCPortRI = selectableFCPortRI;
               break;
            }
         }

         if (isSelectable) {
            // Find the FCPort with the most available ports

            int available = 0;
            // Same capacity rule as the group path: free NPIV ports minus in-flight deploys,
            // capped below by free mappings unless DisableMappingsCount is set.
            int availablePorts = Integer.parseInt( fcPort.availablenpivports ) - getDeploysInFlight( viosMEP, fcPort );
            final boolean useAvailableMappings = !Boolean.getBoolean("com.ibm.vmcontrol.rf.power.storage.FCPortBalancer.DisableMappingsCount");
            int availableMappings = 0;
            if( useAvailableMappings ) {
               String fcOID = RscUtils.getPropertyString("unknown",matchingFCPortRI, "OID");
               int mappedLparsCount = 0;
               ResourceReference[] mappedLpars = NPIVStorageResourceUtils.getLPARsConnectedToFCPort( Long.parseLong(fcOID), viosMEP.getObjectID() );
               if (mappedLpars != null) {
                  mappedLparsCount = mappedLpars.length;
               }
               // Worked example: totalnpivports "32", 28 mapped LPARs and 1 in flight give 3
               // mappings. With availablenpivports "6" there are 5 free ports, so available is
               // min(3, 5) = 3.
               availableMappings = Integer.parseInt( fcPort.totalnpivports ) - mappedLparsCount - getDeploysInFlight( viosMEP, fcPort );
               available = Math.min( availableMappings, availablePorts );
            } else {
               available = availablePorts;
            }

            if (logger.isLoggable(Level.INFO)) {
               logger.logp(Level.INFO, CLASSNAME, methodName,  
                     "++++ Port stats {0} {1} {2} {3} {4} {5} {6} {7}"
                     , new String[]{
                     MEUtils.getMEName(viosMEP),
                     matchingFCPortRI.getResourceReference().toString(),
                     fcPort.availablenpivports,
                     Integer.toString( availablePorts ),
                     fcPort.totalnpivports,
                     Integer.toString( availableMappings ),
                     fcPort.availablenpivtargetwwn,
                     Integer.toString( FCPortBalancer.getDeploysInFlight( viosMEP, fcPort ) )
               } 
                  );
            }

            // Worked example: A (available 0, 5 target WWPNs) is kept as the first candidate. B
            // (available 3, 1 WWPN) passes this test because 0 < 3, but fails the inner WWPN test
            // and is only logged. C (available 3, 4 WWPNs) passes both and replaces A.
            if (selectedFcPortAvailPorts == null || selectedFcPortAvailPorts < available || Integer.parseInt( selectedFcPort.availablenpivtargetwwn ) < 2) {

               // The first selectable port is always taken, even with nothing available, so there
               // is something to compare against. A later port replaces it only if it offers more
               // than zero and at least two target WWPNs, and either strictly more or the kept port
               // has fewer than two target WWPNs. On equal values the earlier port stays.
               if (selectedFcPortAvailPorts == null || ( available > 0 && Integer.parseInt( fcPort.availablenpivtargetwwn ) >=2 )) {

                  selectedFcPort = fcPort;
                  selectedFcPortAvailPorts = available;
                  if (logger.isLoggable(Level.FINEST)) {
                     logger.logp(Level.FINEST, CLASSNAME, methodName, "++++ Found FCPort " + selectedFcPort.toString()
                           + ", " + selectedFcPortAvailPorts + " ports available. Exists on VIOS " + viosMEP);
                  }

               } else {
                  if (logger.isLoggable(Level.WARNING)) {
                     logger.logp(Level.WARNING, CLASSNAME, methodName, "++++ No available ports or WWPNs on " + fcPort );
                  }
               }

            }


         } else {
            if (logger.isLoggable(Level.INFO)){
               logger.logp(Level.INFO, CLASSNAME, methodName, "++++ Is not selectable: " + fcPort);
            }
         }
      }

      // The kept port can still be unusable, for example when it was only the first candidate.
      // This check rejects it with message 714 if its capacity is zero or less or it has fewer
      // than two target WWPNs.
      if (selectedFcPortAvailPorts == null || selectedFcPortAvailPorts <= 0  || selectedFcPortAvailPorts == null || Integer.parseInt( selectedFcPort.availablenpivtargetwwn ) < 2 ) {

         if (logger.isLoggable(Level.SEVERE)) {
            logger.logp(Level.SEVERE, CLASSNAME, methodName, "++++ Could not find FCPort with available ports on VIOS "
                  + viosMEP);
         }

         String dft = "Unable to find FCPort with available ports on VIOS " + viosMEP;
         if (logger.isLoggable(Level.SEVERE)) {
            logger.logp(Level.SEVERE, CLASSNAME, methodName, dft);
         }
         throw new VSMException(LogUtils.pMsgE("714",
               new Object[] { MEUtils.getMEName(viosMEP) }, dft, CLASSNAME, methodName));

      } else {

         if (logger.isLoggable(Level.INFO)) {
            logger.logp(Level.INFO, CLASSNAME, methodName, "++++ Found FCPort " + selectedFcPort.toString()
                  + " on VIOS " + viosMEP);
         }
         // The physical location is copied from the resource instance whose PortName matches the
         // chosen port. This writes into the shared FCPort in viosFcPorts.
         for (ResourceInstance fcPortInst : fcPortRscInsts) {
            final String fcPortName = fcPortInst.getProperty("PortName").getValue();

            if (selectedFcPort.portname.equalsIgnoreCase(fcPortName)) {

               String fc_physid = fcPortInst.getProperty("PhysicalLocation").getValue();
               selectedFcPort.physicallocation = fc_physid;
               if (logger.isLoggable(Level.INFO)) {
                  logger.logp(Level.INFO, CLASSNAME, methodName,
                        "++++ Found FCPort resource instance. Setting physical location to " + fc_physid);
               }
               break;
            }
         }

         // A null PhysicalLocation value fails with message 715, and no in-flight deploy is
         // reserved in that case.
         if (selectedFcPort.physicallocation != null) {

            // The reservation is made only on this success path, so callers that get an exception
            // have nothing to release.
            incrementInFlightDeploys(viosMEP, selectedFcPort);
            if (logger.isLoggable(Level.FINER)) {
               logger.exiting(CLASSNAME, methodName);
            }
            return selectedFcPort;

         } else {
            String dft = "Unable to determine the fibre channel port's physical location on the Virtual IO Server "
                  + viosMEP;
            if (logger.isLoggable(Level.SEVERE)) {
               logger.logp(Level.SEVERE, CLASSNAME, methodName, dft);
            }
            throw new VSMException(LogUtils.pMsgE("715",
                  new Object[] { MEUtils.getMEName(viosMEP) }, dft, CLASSNAME, methodName));
         }
      } // else found available FCPort
   }

   /**
    * For publishing diag info.
    * Outputs a string showing the current FC ports available ports and in-flight ports.
    * @return the diag text
    */
   private static synchronized String toStringPortStats() {

      // Builds one block of lines per VIOS, listing each port's name and its available and total
      // NPIV ports and target WWPNs, followed by one line per in-flight entry.
      StringBuffer diag = new StringBuffer();
      diag.append(Constants.NEWLINE);
      diag.append("++++ NPIV port selection diag info" );
      diag.append(Constants.NEWLINE);

      for(Map.Entry<Long, List<FCPort>> entry : viosFcPorts.entrySet() ){
         try {
            // If the VIOS name cannot be resolved, the error is logged and the entry is still
            // written, just without the name before "=".
            final IManageableEndpoint viosMep = MEUtils.getTargetMEP( entry.getKey());
            diag.append(MEUtils.getMEName(viosMep));
         }
         catch( Exception e ){
            logger.logp(Level.SEVERE, CLASSNAME, "toStringPortStats", e.getLocalizedMessage(), e);
         }
         diag.append("=");
         for(FCPort port : entry.getValue()){
            diag.append( port.portname ).append(",");
            diag.append( port.availablenpivports ).append(",");
            diag.append( port.totalnpivports ).append(",");
            diag.append( port.availablenpivtargetwwn ).append(",");
            diag.append( port.totalnpivtargetwwn ).append(",");
            diag.append(Constants.NEWLINE);
         }
         diag.append(Constants.NEWLINE);
      }

      // In-flight lines show only the VIOS name and the count, so two ports on the same VIOS print
      // identical prefixes.
      for(Map.Entry<ViosToFCPortBean, Integer> entry : inflightDeploys.entrySet() ){

         try {
            final IManageableEndpoint viosMep = MEUtils.getTargetMEP( entry.getKey().getViosOID());
            diag.append(MEUtils.getMEName(viosMep));
         }
         catch( Exception e ){
            logger.logp(Level.SEVERE, CLASSNAME, "toStringPortStats", e.getLocalizedMessage(), e);
         }
         diag.append("=" );          
         diag.append( entry.getValue()  );
         diag.append(Constants.NEWLINE);
      }
      return diag.toString();
   }

   /**
    * Updates the number of in-flight deploys for the specified VIOS and FCPort
    * @param viosMEP
    * @param selectedFcPort
    */
   private static void incrementInFlightDeploys(IManageableEndpoint viosMEP, FCPort selectedFcPort) {

      final String methodName = "incrementInflightDeploys";
      if (logger.isLoggable(Level.FINER)) {
         logger.entering(CLASSNAME, methodName, new String[] { viosMEP.toString(), selectedFcPort.toString() });
      }

      // A new key is built on every call, so the lookup finds an earlier entry only through
      // ViosToFCPortBean's equals and hashCode.
      ViosToFCPortBean viosFcPortBean = new ViosToFCPortBean(viosMEP.getObjectID(), selectedFcPort);
      Integer inflightDeployCount = inflightDeploys.get(viosFcPortBean);

      if (logger.isLoggable(Level.INFO))
         logger.logp(Level.INFO, CLASSNAME, methodName, "++++ Found " + inflightDeployCount + " in flight deploys.");

      // The first deploy on a port creates the entry with 1; later deploys add 1. This method is
      // not synchronized itself, and both shown callers hold the class lock, which keeps the
      // get-then-put step from interleaving.
      if (inflightDeployCount == null) {

         inflightDeploys.put(viosFcPortBean, 1);

      } else {

         inflightDeploys.put(viosFcPortBean, inflightDeployCount + 1);
      }

      if (logger.isLoggable(Level.FINER)) {
         logger.exiting(CLASSNAME, methodName);
      }
   }
   /**
    * Same as the endpoint overload but keyed by a raw VIOS OID. The group path uses it with the
    * OID stored on the FCPort.
    */
   private static void incrementInFlightDeploys(long viosOID, FCPort selectedFcPort) {

      final String methodName = "incrementInflightDeploys";
      if (logger.isLoggable(Level.FINER)) {
         logger.entering(CLASSNAME, methodName, new String[] { Long.toString(viosOID), selectedFcPort.toString() });
      }

      ViosToFCPortBean viosFcPortBean = new ViosToFCPortBean(viosOID, selectedFcPort);
      Integer inflightDeployCount = inflightDeploys.get(viosFcPortBean);

      if (logger.isLoggable(Level.INFO))
         logger.logp(Level.INFO, CLASSNAME, methodName, "++++ Found " + inflightDeployCount + " in flight deploys.");

      if (inflightDeployCount == null) {

         inflightDeploys.put(viosFcPortBean, 1);

      } else {

         inflightDeploys.put(viosFcPortBean, inflightDeployCount + 1);
      }

      if (logger.isLoggable(Level.FINER)) {
         logger.exiting(CLASSNAME, methodName);
      }
   }

   /**
    * Decrements the number of in-flight deploys for the specified VIOS and FCPort
    * @param viosMEP
    * @param fcPort
    */
   public static synchronized void decrementInFlightDeploys(IManageableEndpoint viosMEP, FCPort fcPort) {

      final String methodName = "decrementInFlightDeploys";
      if (logger.isLoggable(Level.FINER)) {
         logger.entering(CLASSNAME, methodName, new String[] { viosMEP.toString(), fcPort.toString() });
      }

      ViosToFCPortBean viosFcPortBean = new ViosToFCPortBean(viosMEP.getObjectID(), fcPort);
      Integer inflightDeployCount = inflightDeploys.get(viosFcPortBean);

      // Counts never go below zero: decrementing a missing or zero entry stores 0, so a release
      // with no matching reservation still leaves an entry in the map.
      if (inflightDeployCount != null && inflightDeployCount > 0) {

         inflightDeploys.put(viosFcPortBean, inflightDeployCount - 1);

      } else {

         inflightDeploys.put(viosFcPortBean, 0);
      }

      if (logger.isLoggable(Level.FINER)) {
         logger.exiting(CLASSNAME, methodName);
      }
   }


   /**
    * Joins the PermanentAddress values of the group's ports, each followed by a comma, skipping
    * ports that have no such property or value. It is used only for FINEST logging.
    */
   private static String toStringPortGroup( List<ResourceInstance> portGroup ){
      StringBuffer buf = new StringBuffer();
      if( portGroup!= null ){
         for( ResourceInstance port : portGroup){
            Property wwpn =  port.getProperty("PermanentAddress");
            if( wwpn != null && wwpn.getValue() != null){
               buf.append( wwpn.getValue()).append(",");
            }
         }
      }
      return buf.toString();
   }
   /**
    * Collects the usability results of the ports in a port group, together with the counts the selection was based on.
    */
   public static class PortGroupResult {


      /**
       * OK never appears in the unusable-status list. toStringShortFormat prints it beside each
       * usable port.
       */
      public enum Status {
         OK,
         NOT_NPIV_ENABLED,
         NOT_ZONING_ACCESSIBLE,
         NO_TARGET_WWPN,
         NO_AVAILABLE_CONNECTION,
      };

      /**
       * The unuseable lists run in parallel: entry i of each describes the same rejected port. The
       * useable lists below are parallel in the same way.
       */
      private List<ResourceInstance> unuseablePorts = new ArrayList<ResourceInstance>();       //Ports excluded because failed usability checks
      private List<Status> unuseableStatuses =  new ArrayList<Status>();                       //Status for excluded ports in the group
      private List<Integer> unuseableInFlightDeploys =  new ArrayList<Integer>();                       //In-flight deploys for excluded ports in the group
      private List<Integer> unuseableAvailableMappings =  new ArrayList<Integer>();                       //Available mappings for excluded ports in the group

      private List<ResourceInstance> useablePorts = new ArrayList<ResourceInstance>();         //Ports in this group that passed usability checks    
      private List<FCPort> useableVIOSPorts = new ArrayList<FCPort>();                        //VIOS ports matching the useable ports
      private List<Integer> useableAvailableCounts =  new ArrayList<Integer>();                             //For each useable port, how many were available?
      private List<Integer> useableAvailableMappings =  new ArrayList<Integer>();                             //For each useable port, how many mappings were available?
      /**
       * Full port list of a VIOS, kept only for toString output.
       */
      private List<FCPort> viosPorts;

      public PortGroupResult(){};

      /**
       * All four lists are appended together so their indexes stay aligned. Note that the
       * parameter order here puts in-flight deploys before available mappings.
       */
      public void addUnuseablePort( ResourceInstance badPort, Status status, int inFlightDeploys, int availableMappings ){

         unuseablePorts.add( badPort );
         unuseableStatuses.add( status );
         unuseableAvailableMappings.add( availableMappings );
         unuseableInFlightDeploys.add( inFlightDeploys );
      }


      /**
       * Keeps the database port, the matching VIOS port and its two capacity figures at the same
       * index.
       */
      public void addUseablePort( ResourceInstance goodPort, FCPort viosPort, int availableCount, int availableMappings ){

         useablePorts.add( goodPort );
         useableVIOSPorts.add( viosPort);
         useableAvailableCounts.add( availableCount );
         useableAvailableMappings.add( availableMappings );

      }

      /**
       * Returns the internal list itself, so changes a caller makes to it change this result.
       * getPreferredFCPortGroup walks it to reserve in-flight deploys.
       */
      public List<FCPort> getUseableVIOSPorts() {

         return useableVIOSPorts;
      }
      /**
       * True when no port was rejected, which includes a group with no ports at all.
       */
      public boolean allPortsUseable() {
         return unuseablePorts.isEmpty();
      }

      public void setViosPorts( List<FCPort> viosPorts ) {
         this.viosPorts = viosPorts;
      }

      @Override
      public String toString() {
         return "PortGroupResult [unuseablePorts=" + unuseablePorts
               + ", unuseableStatuses=" + unuseableStatuses
               + ", unuseableInFlightDeploys=" + unuseableInFlightDeploys
               + ", unuseableAvailableMappings=" + unuseableAvailableMappings
               + ", useablePorts=" + useablePorts + ", useableVIOSPorts="
               + useableVIOSPorts + ", useableAvailableCounts="
               + useableAvailableCounts + ", useableAvailableMappings="
               + useableAvailableMappings + ", viosPorts=" + viosPorts + "]";
      }
      /**
       * Builds one localized message per rejected port, with the port's display name and its VIOS
       * name as substitutions.
       */
      public List<String> getUnuseableStatusMessages(){
         List<String> result = new ArrayList<String>();
         String vios;
         // If the parallel lists ever differ in size, an empty list is returned rather than risk
         // pairing the wrong status with a port.
         if( unuseablePorts.size() == unuseableStatuses.size() ){

            for( int i = 0; i< unuseablePorts.size();i++){

               vios = null;
               try {
                  // A VIOS that cannot be resolved is shown as "unknown" rather than failing the
                  // whole message list.
                  vios =  RscUtils.getDisplayName(StorageResourceUtils.getVIOSForFCPort(unuseablePorts.get(i)));
               } catch (VSMException e) {
                  vios = "unknown";
               }

               String[] subs = {RscUtils.getDisplayName(unuseablePorts.get(i)), vios};

               Status status = unuseableStatuses.get(i);
               String msg = null;
               // Only the four failure statuses have a case, and each case supplies a default
               // English text for when the message key cannot be resolved.
               switch( status  ){

               case NOT_NPIV_ENABLED:
                  msg = LogUtils.pMsg("FCPORTBALANCER_FC_PORT_NOT_CAPABLE", subs, "Port is not NPIV capable");
                  break;
               case NOT_ZONING_ACCESSIBLE:
                  msg = LogUtils.pMsg("FCPORTBALANCER_FC_PORT_NOT_ZONED", subs, "Port is not zoned");
                  break;
               case NO_TARGET_WWPN:
                  msg = LogUtils.pMsg("FCPORTBALANCER_FC_PORT_NOT_ENOUGH_WWPN", subs, "Port not enough target wwpn");
                  break;
               case NO_AVAILABLE_CONNECTION:
                  msg = LogUtils.pMsg("FCPORTBALANCER_FC_PORT_NOT_ENOUGH_NPIV", subs, "Port not enough available ports");
                  break;
               }
               result.add( msg );

            }
         }
         return result;

      }

      /**
       * Groups the usable VIOS ports of this result by VIOS into one description per VIOS.
       * Resolving a VIOS endpoint can throw VSMException, which is passed to the caller.
       */
      public List<UseablePortsDesc> getUseablePortDescriptions() throws VSMException{

         final String METHODNAME = "getUseablePortDescriptions";
         if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, useableVIOSPorts);
         }

         List<UseablePortsDesc> result = new ArrayList<UseablePortsDesc>();
         // LinkedHashMap keeps VIOSes in the order their first usable port appears.
         Map<Long,StringBuffer> map = new LinkedHashMap<Long,StringBuffer>();            

         for( FCPort useableVIOSPort : useableVIOSPorts){
            // Worked example: fcs0 on VIOS 5, fcs1 on VIOS 7 and fcs2 on VIOS 5 give 5 -> "fcs0,
            // fcs2" and 7 -> "fcs1". This grouping relies on viosOID having been set on each
            // FCPort during selection.
            if( map.containsKey( useableVIOSPort.viosOID ) ){ 
               map.get(useableVIOSPort.viosOID).append(",").append(" ").append(useableVIOSPort.portname);

            } else {
               map.put(useableVIOSPort.viosOID, new StringBuffer(useableVIOSPort.portname));

            }
         }
         if( logger.isLoggable(Level.FINEST)){
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, map.toString());
         }

         for (Map.Entry<Long, StringBuffer> entry : map.entrySet()) {         
            result.add( new UseablePortsDesc(MEUtils.getTargetMEP(entry.getKey()), entry.getValue().toString()));


         }

         if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
         }

         return result;

      }
      /**
       * Prints one line per usable port as address=OK=connections=mappings, then one line per
       * rejected port as address=status. Ports without a PermanentAddress are shown by resource
       * id.
       */
      public String toStringShortFormat(){
         StringBuffer buf = new StringBuffer();
         buf.append(Constants.NEWLINE);

         // Usable lines are skipped without any note if the parallel lists differ in size.
         // Unusable lines print a size-mismatch line instead.
         if( useablePorts.size() == useableAvailableCounts.size() && useableAvailableCounts.size() == useableAvailableMappings.size() ){

            for( int i = 0; i< useablePorts.size();i++){

               Property prop = useablePorts.get(i).getProperty("PermanentAddress");
               if( prop != null){
                  buf.append(prop.getValue())
                  .append("=")
                  .append(Status.OK)
                  .append("=")
                  .append(useableAvailableCounts.get(i));
                  buf.append("=").append(useableAvailableMappings.get(i));
               } else {
                  buf.append("Unknown: " + useablePorts.get(i).getResourceId());
               }
               buf.append(",").append(Constants.NEWLINE);
            }

         }

         if( unuseablePorts.size() == unuseableStatuses.size() ){
            for( int i = 0; i< unuseablePorts.size();i++){
               Property prop = unuseablePorts.get(i).getProperty("PermanentAddress");
               if( prop != null){
                  buf.append( prop.getValue())
                  .append("=")
                  .append(unuseableStatuses.get(i));
               } else {
                  buf.append("Unknown: " + unuseablePorts.get(i).getResourceId());
               }
               buf.append(",").append(Constants.NEWLINE);
            }
         } else {
            buf.append("Size mismatch: " + unuseablePorts.toString() + " " + unuseableStatuses.toString()).append(Constants.NEWLINE);
         }
         return buf.toString();
      }

      /**
       * Full toString of each group, separated by rule lines. Used for the SEVERE diagnostics when
       * no group is selectable.
       */
      public static String toStringPortGroupResults( List<PortGroupResult> portGroupResults ){

         StringBuffer buf = new StringBuffer();
         for( PortGroupResult portGroupResult : portGroupResults ){

            buf.append(Constants.NEWLINE);
            buf.append("===============");
            buf.append(Constants.NEWLINE);
            buf.append(portGroupResult.toString());
         }
         return buf.toString();
      }

      /**
       * Short format of each group, used for FINEST logging after a successful selection.
       */
      public static String toStringPortGroupResultsShortFormat( List<PortGroupResult> portGroupResults ){

         StringBuffer buf = new StringBuffer();
         for( PortGroupResult portGroupResult : portGroupResults ){
            buf.append(Constants.NEWLINE);
            buf.append(portGroupResult.toStringShortFormat());
         }
         return buf.toString();
      }
   }

   /**
    * Pairs a VIOS endpoint with a comma-and-space separated list of the names of its usable ports,
    * as built by getUseablePortDescriptions.
    */
   public static class UseablePortsDesc{

      IManageableEndpoint viosMEP = null;
      String useablePorts = null;

      public UseablePortsDesc(IManageableEndpoint viosMEP, String useablePorts) {

         super();
         this.viosMEP = viosMEP;
         this.useablePorts = useablePorts;

      }

      public IManageableEndpoint getViosMEP() {
         return viosMEP;
      }

      public String getUseablePorts() {
         return useablePorts;
      }

      @Override
      public String toString() {
         return "UseablePortsDesc [viosMEP=" + viosMEP + ", useablePorts=" + useablePorts + "]";
      } 
   }


   /**
    * Returns the reserved count for this VIOS endpoint and port, or 0 when no entry exists.
    * Synchronized on the class, so it can be called from the other synchronized methods without
    * blocking.
    */
   private static synchronized int getDeploysInFlight( IManageableEndpoint viosMEP, FCPort fcPort ){

      final String methodName = "getDeploysInFlight";
      if (logger.isLoggable(Level.FINER)) {
         logger.entering(CLASSNAME, methodName, new String[] { viosMEP.toString(), fcPort.toString() });
      }

      ViosToFCPortBean viosFcPortBean = new ViosToFCPortBean(viosMEP.getObjectID(), fcPort);
      Integer inflight = inflightDeploys.get(viosFcPortBean);

      if( inflight == null ){

         if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, methodName, 0);
         }
         return 0;
      } else {
         if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, methodName, inflight);
         }
         return inflight;
      }
   }
   /**
    * Same lookup keyed by a raw VIOS OID. The group path uses it so its reads match the keys its
    * increments create.
    */
   private static synchronized int getDeploysInFlight( long viosOID, FCPort fcPort ){

      final String methodName = "getDeploysInFlight";
      if (logger.isLoggable(Level.FINER)) {
         logger.entering(CLASSNAME, methodName, new String[] { Long.toString(viosOID), fcPort.toString() });
      }

      ViosToFCPortBean viosFcPortBean = new ViosToFCPortBean(viosOID, fcPort);
      Integer inflight = inflightDeploys.get(viosFcPortBean);

      if( inflight == null ){

         if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, methodName, 0);
         }
         return 0;
      } else {
         if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, methodName, inflight);
         }
         return inflight;
      }
   }

}
