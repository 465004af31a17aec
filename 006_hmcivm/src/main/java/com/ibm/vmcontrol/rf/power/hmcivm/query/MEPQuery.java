package com.ibm.vmcontrol.rf.power.hmcivm.query;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionStatus;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.IThreadContext;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.discovery.ExtendedDiscoveryModuleAttributes;
import com.ibm.usmi.services.discovery.IExtendedDiscoveryStatusListener;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpointQuery;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.VSMProperty;
import com.ibm.vmcontrol.rf.power.discovery.DiscoveryUtils;
import com.ibm.vmcontrol.rf.power.discovery.PowerExtendedDiscoveryModuleBase;
import com.ibm.vmcontrol.rf.power.discovery.PowerExtendedDiscoveryThreadBase;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.discovery.PowerHMCExtendedDiscoveryThread;
import com.ibm.vmcontrol.rf.power.mobility.MobilityManager;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.lang.ArrayUtils;

/**
 * 
 * The class will get involved with the event when the target of an ME is selected for discovery and an ME query needs
 * to be performed for that target. This query is responsible for performing an extended inventory and reporting the
 * outcome through the IExtendedDiscoveryStatusListener API.
 */
public class MEPQuery implements IManageableEndpointQuery
{
   /**
    * The logger name is the fully qualified class name, and CLASSNAME also prefixes every
    * discovery ID built below.
    */
   private static final String CLASSNAME = MEPQuery.class.getName();

   private static final CommonLogger logger =
      new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

   /**
    * 
    * Dispatches to the classic or the updated inventory flow.
    * 
    * @param target, listener
    */
   public void mepQuery(long target, IExtendedDiscoveryStatusListener listener)
   {
      final String METHODNAME = "mepQuery";
      if (logger.isLoggable(Level.FINER))
      {
         logger.entering(CLASSNAME, METHODNAME);
      }

      // Exactly one of the two flows runs per call, chosen by the classic-inventory setting at the
      // time of the call.
      if (DiscoveryUtils.isClassicInventory())
      {
         mepQueryClassic(target, listener);
      }
      else
      {
         mepQueryUpdate(target, listener);
      }
      if (logger.isLoggable(Level.FINER))
      {
         logger.exiting(CLASSNAME, METHODNAME);
      }
   }

   /**
    * Performs an extended inventory of a PHYP server and notifies the listener when it is complete.
    * 
    * @param target
    *          The OID of the MEP in question. This is typically used to retrieve the MEP object.
    * @param listener
    *          Object implementing the IExtendedDiscoveryStatusListener interface. This must be notified when the
    *          extended discovery is complete.
    */
   private void mepQueryClassic(long target,
                                IExtendedDiscoveryStatusListener listener)
   {
      final String METHODNAME = "mepQueryClassic";
      if (logger.isLoggable(Level.FINER))
      {
         logger.entering(CLASSNAME, METHODNAME);
      }

      //We need to check whether we should even continue here
      try
      {
         //Let's get the resource instance from the OID
         ResourceInstance ri =
            RscUtils.getResourceInstanceFromOID(Services.getRCS(),
                                                target);

         //We'll get the property object for HypervisorType
         Property pHype = ri.getProperty("HypervisorType");

         //This is what we're looking for
         if (!pHype.getValue().equalsIgnoreCase("PHYP"))
            throw new Exception();
      }
      catch (Throwable e)
      {
         // Any failure while reading HypervisorType ends the query here, including a missing
         // instance, a missing property or a value other than PHYP in any case. The listener is
         // not notified on this path.
         if (logger.isLoggable(Level.FINEST))
         {
            logger.finest("The server "
                                       + target
                                       + " does not meet the criteria for this discovery.");
         }
         return;
      }

      IManageableEndpoint targetMEP = null;

      //Let's get the MEP related to the target specified
      try
      {
         targetMEP = MEUtils.getTargetMEP(target, false);
      }
      catch (Exception e)
      {
         if (logger.isLoggable(Level.FINEST))
         {
            logger.severe("Target MEP could not be found by OID: "
                                       + target + "\n" + e);
         }
         //We need to notify the listener that we failed
         ResourceCollectionStatus status =
            new ResourceCollectionStatus(3,
                                         100, new Date());
         // The ID is the class name with the current milliseconds appended and no separator, for
         // example "com.ibm.vmcontrol.rf.power.hmcivm.query.MEPQuery12345". Two calls in the same
         // millisecond get the same ID.
         String discoveryID = CLASSNAME + System.currentTimeMillis();
         listener.discoveryComplete(discoveryID, status);
         return;
      }

      // The listener receives 5 when the extended discovery returns normally and 3 when it throws.
      int rc = 5;

      //We need a discovery ID for the listener
      String discoveryID = CLASSNAME + System.currentTimeMillis();

      logger.logp(Level.INFO, CLASSNAME, METHODNAME,
                  "Performing extended discovery for server: " + target);

      //We will do the extended discovery now
      try
      {
         // Exceptions from the discovery are logged and folded into rc rather than propagated, so
         // once the MEP is found the listener is always called.
         Utils.executeExtendedDiscovery(targetMEP,
                                        Utils.DISCOVERY_TYPE_LQ);
      }
      catch (Exception e)
      {
         logger.logp(Level.WARNING, CLASSNAME,
                     METHODNAME, e.getLocalizedMessage(),
                     e);
         rc = 3;
      }

      //We need to notify the listener now..
      ResourceCollectionStatus status =
         new ResourceCollectionStatus(rc, 100, new Date());
      listener.discoveryComplete(discoveryID, status);
      if (logger.isLoggable(Level.FINER))
      {
         logger.exiting(CLASSNAME, METHODNAME);
      }
      return;
   }

   /**
    * In this method, a list of IManageableEndpoint objects will be created and an inventory thread is started for
    * each of them.
    * 
    * @param target
    *          The OID of the MEP in question. This is typically used to retrieve the MEP object.
    * @param listener
    *          Object implementing the IExtendedDiscoveryStatusListener interface. This must be notified when the
    *          extended discovery is complete.
    */
   private void mepQueryUpdate(long target,
                               IExtendedDiscoveryStatusListener listener)
   {
      final String METHODNAME = "mepQueryUpdate";
      if (logger.isLoggable(Level.FINER))
      {
         logger.entering(CLASSNAME, METHODNAME, target);
      }

      try
      {
         // When the target itself passes the inventory check, every non-relocating endpoint on it
         // is taken without being checked on its own.
         boolean cascade = false;

         IManageableEndpoint targetMEP = MEUtils.getTargetMEP(target);
         if (checkEndpointForInventory(targetMEP))
         {
            cascade = true;
         }

         // The list is empty unless the target is an HMC or IVM managed host.
         ArrayList<IManageableEndpoint> serverList = getListOfEndpointsToInventory(targetMEP, cascade);

         if (serverList != null && serverList.size() > 0)
         {
            if (logger.isLoggable(Level.FINEST))
            {
               logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Inventories will be run on some servers for host " + MEUtils.getMEName(targetMEP));
            }

            for (IManageableEndpoint invMep : serverList)
            {
            // Unlike the classic flow, the ID embeds the endpoint OID between colons, for example
            // CLASSNAME + ":42:12345". Endpoints with different OIDs queued in the same
            // millisecond therefore still get distinct IDs.
            String discoveryID = CLASSNAME + ":" + MEUtils.getTargetOID(invMep) + ":" + System.currentTimeMillis();
               // Each inventory thread gets the caller's current thread context and the same
               // listener. This method itself never calls the listener.
               IThreadContext extDiscoveryContext = ThreadContextService.getCurrent();
               ExtendedDiscoveryModuleAttributes attributes = new ExtendedDiscoveryModuleAttributes(CLASSNAME);
               PowerExtendedDiscoveryThreadBase inventory = new PowerHMCExtendedDiscoveryThread(discoveryID, invMep, attributes, extDiscoveryContext, listener);
               PowerExtendedDiscoveryModuleBase.processInventoryThread(inventory);
            }
         }
         else
         {
            if (logger.isLoggable(Level.FINEST))
            {
               logger.finest("The server "
                                          + target
                                          + " does not meet the criteria for this discovery.");
            }
         }
      }
      catch (Exception e)
      {
         // Any exception is logged and swallowed here, whether from the target lookup, the list
         // building or queuing a thread. Endpoints later in the list are then not queued.
         if (logger.isLoggable(Level.WARNING))
         {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "The server " + target
                        + " does not meet the criteria for this discovery.", e);
         }
      }

      if (logger.isLoggable(Level.FINER))
      {
         logger.exiting(CLASSNAME, METHODNAME);
      }
   }

   /**
    * Collects the host and its LPARs that are not relocating and need an inventory.
    * 
    * @param targetMEP
    * @param cascade
    *          when true, every non-relocating endpoint is included without checking it individually
    * @return the endpoints to inventory
    * @throws Exception
    */
   private ArrayList<IManageableEndpoint> getListOfEndpointsToInventory(IManageableEndpoint targetMEP, boolean cascade) throws Exception
   {
      ArrayList<IManageableEndpoint> results = new ArrayList<IManageableEndpoint>();
      // Targets that are not an HMC or IVM managed host yield an empty list, never null.
      if (MEUtils.isHMCOrIVMManaged(targetMEP) && MEUtils.isHost(targetMEP))
      {
         ArrayList<ResourceReference> servers = new ArrayList<ResourceReference>();
         // The host is appended after its LPARs, so it is the last candidate considered.
         servers.addAll(Arrays.asList(Utils.getLparsOffHost(targetMEP, true)));
         servers.add(ResourceUtils.getResourceReference(targetMEP));
         for (ResourceReference rr: servers)
         {
            // The lookup runs before the relocation check, so a lookup failure throws out of this
            // method even for a relocating LPAR.
            IManageableEndpoint invMep = RscUtils.getMepByGuid(rr);
            // Relocating endpoints are skipped even when cascade is true.
            // checkEndpointForInventory is called only when cascade is false.
            if (!isRelocating(rr) &&
                ((cascade) || checkEndpointForInventory(invMep)))
            {
               results.add(invMep);
            }
         }
      }
      return results;
   }

   private boolean isRelocating(ResourceReference rr)
   {
      final String METHODNAME = "isRelocating";

      if (logger.isLoggable(Level.FINER))
      {
         logger.entering(CLASSNAME, METHODNAME, rr);
      }
      boolean result = false;
      // Any failure in the mobility check leaves the result false, so the endpoint stays a
      // candidate.
      try
      {
         result = MobilityManager.getInstance().checkRelocating(rr.getInternalId());
      }
      catch (Exception e)
      {
      }

      if (logger.isLoggable(Level.FINER))
      {
         logger.exiting(CLASSNAME, METHODNAME, result);
      }

      return result;
   }

   /**
    * @param targetMEP
    * @return true if the endpoint is HMC or IVM managed and the new inventory is enabled or not supported by its
    *         platform tags
    * @throws VSMException
    */
   private boolean checkEndpointForInventory(IManageableEndpoint targetMEP) throws VSMException
   {
      boolean result = false;
      if (MEUtils.isHMCOrIVMManaged(targetMEP))
      {
         // The property defaults to "false" when unset, and any value other than a
         // case-insensitive "true" counts as false.
         Boolean enabled = Boolean.parseBoolean(VSMProperty.getVSMProperty("HMC_newlqenabled", "false"));
         String[] hypervisorPlatformTags = (String[]) MEUtils.getMEPropertyObject(targetMEP, "HypervisorPlatformTags", false);
         // An HMC or IVM managed endpoint is excluded only when the property is false and its tags
         // are present and contain "Inventory_2.4.3". A null tag array counts as eligible.
         if (enabled || hypervisorPlatformTags == null || !ArrayUtils.contains(hypervisorPlatformTags, "Inventory_2.4.3"))
         {
            result = true;
         }
      }
      return result;
   }

   public static String copyright() {
      return "\n\nLicensed Materials - Property of IBM\nPackage: "
      + "com.ibm.library.graphics\n"
      + "(C) Copyright IBM Corp. 2007, 2012. All Rights Reserved.\n" + 
      "US Government Users Restricted Rights - Use, duplication or\n" + 
      "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
   }
}
