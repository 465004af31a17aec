/*
 * Keeps resource pool capacity in step with a partition's active processor and memory allocations
 * when its state code changes, and removes duplicates from a list of endpoints. updateMemProcData
 * is the entry point: it finds the partition's virtual system settings, gets or builds the active
 * processor and memory allocation instances, and finds the pool each one draws from. It then
 * adjusts the pool figures by state code and adds the changed objects to the caller's resource
 * collection. Every helper either throws VSMException or returns a value, and each call chains
 * into the next.
 */
package com.ibm.vmcontrol.rf.power.lifecycle.listener;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.endpoint.Host;
import com.ibm.vmcontrol.rf.power.endpoint.Lpar;
import com.ibm.vmcontrol.rf.power.resources.Relationship;
import com.ibm.vmcontrol.rf.power.resources.ResourceAllocationSettings;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ListenerUtils {

public static String copyright() { return "\n\nLicensed Materials - Property of Examplesoft\nPackage: com.ibm.library.graphics\n(C) Copyright Examplesoft 2007, 2013. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Examplesoft\n\n";}
   /**
    * Class name passed to every entering, exiting and logp call so trace records name this class.
    */
   private static String CLASSNAME = ListenerUtils.class.getName();
   /**
    * Shared logger for every static method here; each trace call is wrapped in an isLoggable check
    * so message strings are only built when that level is on.
    */
   private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME),   "Power");
   
   /**
    * Appends newMEP to list unless an entry with an equal GUID is already there, so repeated calls
    * with the same endpoint leave one copy. The list is changed in place and the scan is linear in
    * its size.
    */
   public static void addMepToList(IManageableEndpoint newMEP,ArrayList<IManageableEndpoint> list){

       
       String METHODNAME = "addMepToList";

       if(logger.isLoggable(Level.FINEST)){logger.entering(CLASSNAME, METHODNAME);}
       
       boolean found = false;
       String GUID = newMEP.getGUID();
       
       // Stops at the first GUID match; a single match is enough to skip the add.
       for(IManageableEndpoint mep:list){
           if(GUID.equals(mep.getGUID())){
               found = true;
               break;
           }
       }
       
       if(!found){
           if(logger.isLoggable(Level.FINEST)){logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Adding mep " +MEUtils.getMEName(newMEP) + " to the list of MEPs to inventory.");}   
           list.add(newMEP);
       } 
       if(logger.isLoggable(Level.FINEST)){logger.exiting(CLASSNAME, METHODNAME);}
   }
   
   /**
    * updates the memory/processor pool populated with RCS and then adds the RAS
    * instances to the resource collection to be update in the database.  The memory/processor pool is also added to the resource collection.
    * @param targetMEP
    * @param propertyValue (measured state code)
    * @param rc
    * @throws VSMException
    */
   public static void updateMemProcData(IManageableEndpoint targetMEP, String propertyValue,  ResourceCollection rc) throws VSMException{
       // Order matters: the settings object must exist before the allocation instances can be
       // found, and both allocation instances must exist before their pools can be found. Only
       // state codes "8" and "5" change the pools; any other value still runs the lookups but adds
       // nothing to rc.
       String METHODNAME = "updateMemProcData";
       if(logger.isLoggable(Level.FINEST)){logger.entering(CLASSNAME, METHODNAME);}
       
       IManageableComponent vss = Lpar.getVSS(targetMEP); 
       // With no settings object there is nothing to attach allocations to, so the method returns
       // and rc is left untouched.
       if(vss == null){
           if(logger.isLoggable(Level.FINER)){logger.exiting(CLASSNAME, METHODNAME, "There is no virtual system settings object associated " +
                                                                                     "with lpar " + MEUtils.getMEName(targetMEP) + ". There is nothing to update.");}
           return;
       }
       ResourceInstance vssInst = RscUtils.getResource(vss);
       
       //Using the mep, get the active mem and proc RAS instances out of RCS or create them from the defined RAS if they don't exist yet
       ResourceInstance activeProcRASInst = getActiveProcRAS(targetMEP, vss);
       ResourceInstance activeMemRASInst  = getActiveMemRAS(targetMEP, vss);
       
       //Retrieve memory and processor pool objects from the RCS cache or find them among the host's resource pools.
       ResourceInstance processorPool = getResourcePoolForRAS(targetMEP, activeProcRASInst);
       // Both pools are found before any update, so a lookup failure throws before any pool figure
       // has changed.
       ResourceInstance memoryPool = getResourcePoolForRAS(targetMEP, activeMemRASInst);
       
       //update memory and processor pool resource instances
       if(propertyValue.equals("8")){
           updateProcessorPool(activeProcRASInst, processorPool, "8");
           updateMemoryPool(activeMemRASInst, memoryPool, "8");
           
           rc.addResourceInstance("ResourcePool", processorPool);
           rc.addResourceInstance("ResourcePool", memoryPool);
           
           //if there is no relationship between the RASD objects and the vss then add the resource objects so that relationship instances can be
           //established later
           if(!activeProcRASInst.getOriginatedFromRCS()){
               RelationshipInstance containsActProcInst = Relationship.create(vssInst, "contains", activeProcRASInst);
               RelationshipInstance allocatedFromInst = Relationship.create(activeProcRASInst,"allocatedFrom",processorPool);
               rc.addResourceInstance("VirtualSystemSettings", vssInst);
               rc.addResourceInstance("ResourceAllocationSettings",activeProcRASInst);
               rc.addRelationshipInstance("contains",containsActProcInst);
               rc.addRelationshipInstance("allocatedFrom",allocatedFromInst);
           }
           if(!activeMemRASInst.getOriginatedFromRCS()){
               RelationshipInstance containsActMemInst = Relationship.create(vssInst, "contains", activeMemRASInst);
               RelationshipInstance allocatedFromInst = Relationship.create(activeMemRASInst,"allocatedFrom",memoryPool);
               rc.addResourceInstance("VirtualSystemSettings", vssInst);
               rc.addResourceInstance("ResourceAllocationSettings",activeMemRASInst);
               rc.addRelationshipInstance("contains",containsActMemInst);
               rc.addRelationshipInstance("allocatedFrom",allocatedFromInst);
           }
          
       }else if(propertyValue.equals("5")){
           updateProcessorPool(activeProcRASInst, processorPool, "5");
           updateMemoryPool(activeMemRASInst, memoryPool, "5");
           
           rc.addResourceInstance("ResourcePool", processorPool);
           rc.addResourceInstance("ResourcePool", memoryPool);
       } 
       if(logger.isLoggable(Level.FINEST)){logger.exiting(CLASSNAME, METHODNAME);}
   }
   
   /**
    * method finds and returns the active processor RAS RSC object based on the input lpar mep.
    * If the active processor RAS can't be found, then it is created based on the defined processor RAS.
    * @param lparMEP
    * @param vss
    * @return
    * @throws VSMException
    */
   private static ResourceInstance getActiveProcRAS(IManageableEndpoint lparMEP, IManageableComponent vss) throws VSMException{
       // Scans the partition's allocation settings and sorts them by name suffix into defined and
       // current processor entries. The current one is returned if found, and otherwise one is
       // built from the defined entry.
       String METHODNAME = "getActiveProcRAS";
       if(logger.isLoggable(Level.FINER)){logger.entering(CLASSNAME, METHODNAME);}
       
       IManageableComponent definedProcRAS = null;
       IManageableComponent activeProcRAS = null;
       ResourceInstance activeRasInst = null;

       String lparName = MEUtils.getMEName(lparMEP);   
       
       //search lpar's current RASDs for active processor data
       List<IManageableComponent> rasList = Lpar.getRAS(lparMEP,vss);
       // If more than one name matches the same pattern, the last one in the list wins.
       for(IManageableComponent ras:rasList){
           String rasName = MEUtils.getProgrammaticMEName(ras);
           if(rasName.contains(".shared.processor.defined") || rasName.contains(".dedicated.processor.defined")){
               definedProcRAS = ras;
           }else if(rasName.contains(".shared.processor.current") || rasName.contains(".dedicated.processor.current")){
               activeProcRAS = ras;
           }
       }
       
       //if active processor data was not found, create the RASD and associate it with the input lpar MEP
       if(activeProcRAS == null){
           if(logger.isLoggable(Level.FINEST)){logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Active processor RASD does not exist for lpar " + lparName +
                                        ". Creating it based on defined processor RASD.");}
           activeRasInst = createActiveProcRAS(definedProcRAS);
       }else{
           if(logger.isLoggable(Level.FINEST)){logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Existing active processor RASD found for lpar " + lparName + ".");}
           activeRasInst = RscUtils.getResource(activeProcRAS);
       }
       
       if(logger.isLoggable(Level.FINER)){logger.exiting(CLASSNAME, METHODNAME, activeRasInst.toString());}
       return activeRasInst;
   }
   
   /**
    * Same search as getActiveProcRAS, but matches memory suffixes and builds a missing entry with
    * createActiveMemRAS.
    */
   private static ResourceInstance getActiveMemRAS(IManageableEndpoint lparMEP, IManageableComponent vss) throws VSMException{
       String METHODNAME = "getActiveMemRAS";
       if(logger.isLoggable(Level.FINER)){logger.entering(CLASSNAME, METHODNAME);}
       
       IManageableComponent definedMemRAS = null;
       IManageableComponent activeMemRAS = null;
       ResourceInstance activeRasInst = null;
       String lparName = MEUtils.getMEName(lparMEP);
       
       //search for active memory data using the lparMEP
       List<IManageableComponent> rasList = Lpar.getRAS(lparMEP,vss);
       for(IManageableComponent ras:rasList){
           String rasName = MEUtils.getProgrammaticMEName(ras);
           if(rasName.contains(".shared.memory.defined") || rasName.contains(".dedicated.memory.defined")){
               definedMemRAS = ras;
           }else if(rasName.contains(".shared.memory.current") || rasName.contains(".dedicated.memory.current")){
               activeMemRAS = ras;
           }
       }
       // As with processors, a current memory entry that is absent is built from the defined entry
       // and later needs its relationships stored.
       if(activeMemRAS == null){
           if(logger.isLoggable(Level.FINEST)){logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Active memory RASD does not exist for lpar " + lparName + 
                                            ". Creating it based on defined memory RASD.");}
           activeRasInst = createActiveMemRAS(definedMemRAS);
       }else{
           if(logger.isLoggable(Level.FINEST)){logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Existing active memory RASD found for lpar " + lparName + ".");}
           activeRasInst = RscUtils.getResource(activeMemRAS);
       }
       
       if(logger.isLoggable(Level.FINER)){logger.exiting(CLASSNAME, METHODNAME, activeRasInst.toString());}
       return activeRasInst;
   }
   
   /**
    * Builds a current processor allocation by copying the sizing properties of the defined one and
    * naming it with the ".current" suffix in place of ".defined".
    */
   private static ResourceInstance createActiveProcRAS(IManageableComponent definedProcRAS) throws VSMException{
       String METHODNAME = "createActiveProcRAS";
       if(logger.isLoggable(Level.FINER)){logger.entering(CLASSNAME, METHODNAME);}
       
       ResourceAllocationSettings activeProcRAS = new ResourceAllocationSettings();
       ResourceInstance activeProcInst = null;
       
       // These properties are copied for both shared and dedicated processors; the pool ID and
       // weight are added below only for shared ones.
       activeProcRAS.allocationUnits = MEUtils.getMEPropertyString(definedProcRAS, "AllocationUnits");
       activeProcRAS.virtualMinimum = MEUtils.getMEPropertyString(definedProcRAS, "VirtualMinimum");
       activeProcRAS.virtualQuanity = MEUtils.getMEPropertyString(definedProcRAS, "VirtualQuantity");
       activeProcRAS.virtualLimit = MEUtils.getMEPropertyString(definedProcRAS, "VirtualLimit");
       activeProcRAS.resourceType = MEUtils.getMEPropertyString(definedProcRAS, "ResourceType");
       activeProcRAS.reservation = MEUtils.getMEPropertyString(definedProcRAS, "Reservation");
       activeProcRAS.limit = MEUtils.getMEPropertyString(definedProcRAS, "Limit");
       activeProcRAS.minimum = MEUtils.getMEPropertyString(definedProcRAS, "Minimum");
       activeProcRAS.consumerVisibility = MEUtils.getMEPropertyString(definedProcRAS, "ConsumerVisibility");
       
       // Fixed values mark this instance as the current processor setting, as opposed to the
       // defined one it was copied from.
       activeProcRAS.changeableType = "1";
       activeProcRAS.displayName = LogUtils.pMsg("TOPOL_PROCCURRENT", null, "Active Processor Allocation");
       activeProcRAS.settingsPurpose = "current-proc";
       
       //defined name stored in MEP ex. IBM:1.1.1.1.1.shared.processor.defined
       //need to create current setting name ex. IBM:1.1.1.1.1.shared.processor.current
       String rasName = MEUtils.getProgrammaticMEName(definedProcRAS);
       // A shared processor keeps its PoolID, which getResourcePoolForRAS later uses to pick the
       // matching pool.
       if(rasName.contains(".shared.processor.defined")){
           rasName = rasName.replaceFirst(".shared.processor.defined", ".shared.processor.current");
           activeProcRAS.poolId = MEUtils.getMEPropertyString(definedProcRAS, "PoolID");
           String weight = MEUtils.getMEPropertyString(definedProcRAS, "Weight", false);
           // Weight is set only when the defined entry has a non-empty value, so an empty value
           // never overwrites the field.
           if(!weight.equals("")){
               activeProcRAS.weight = weight;
           }
       }else if(rasName.contains(".dedicated.processor.defined")){
           rasName = rasName.replaceFirst(".dedicated.processor.defined", ".dedicated.processor.current");
       }
       activeProcRAS.name = rasName;
       activeProcRAS.settingsId = rasName;
       // Source token is the new name with its first "IBM:" prefix removed.
       activeProcRAS.sourceTokens = new String[]{rasName.replaceFirst("IBM:", "")};
       
      // Any failure while building the instance is logged at SEVERE and rethrown as VSMException,
      // so callers see one exception type.
      try{
           activeProcInst = activeProcRAS.createResourceAllocationSettings();
      }catch(Exception e){
           logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to create resource allocation settings.", e);
           throw new VSMException(e);
      }
       
       if(logger.isLoggable(Level.FINER)){logger.exiting(CLASSNAME, METHODNAME);}
       return activeProcInst;
   }
   
   /**
    * Memory counterpart of createActiveProcRAS. It differs in which properties it copies and in
    * setting the display name per branch.
    */
   private static ResourceInstance createActiveMemRAS(IManageableComponent definedMemRAS) throws VSMException{
       String METHODNAME = "createActiveMemRAS";
       if(logger.isLoggable(Level.FINER)){logger.entering(CLASSNAME, METHODNAME);}
       
       ResourceAllocationSettings activeMemRAS = new ResourceAllocationSettings();
       ResourceInstance activeMemInst = null;
       
       activeMemRAS.allocationUnits = MEUtils.getMEPropertyString(definedMemRAS, "AllocationUnits");
       activeMemRAS.virtualMinimum = MEUtils.getMEPropertyString(definedMemRAS, "VirtualMinimum");
       activeMemRAS.virtualQuanity = MEUtils.getMEPropertyString(definedMemRAS, "VirtualQuantity");
       // Memory also copies VirtualReservation, which the processor copy does not.
       activeMemRAS.virtualReservation = MEUtils.getMEPropertyString(definedMemRAS, "VirtualReservation");
       activeMemRAS.virtualLimit = MEUtils.getMEPropertyString(definedMemRAS, "VirtualLimit");
       activeMemRAS.resourceType = MEUtils.getMEPropertyString(definedMemRAS, "ResourceType");
       activeMemRAS.consumerVisibility = MEUtils.getMEPropertyString(definedMemRAS, "ConsumerVisibility");
       
       activeMemRAS.changeableType = "1";
       activeMemRAS.settingsPurpose = "current-mem";
       
       //defined name stored in MEP ex. IBM:1.1.1.1.1.shared.memory.defined
       //need to create current setting name ex. IBM:1.1.1.1.1.shared.memory.current
       String rasName = MEUtils.getProgrammaticMEName(definedMemRAS);
       // Shared memory gets its own display name and no limit, minimum or reservation. If the name
       // matches neither suffix, the display name is left unset.
       if(rasName.contains(".shared.memory.defined")){
           rasName = rasName.replaceFirst(".shared.memory.defined", ".shared.memory.current");
           activeMemRAS.displayName = LogUtils.pMsg("TOPOL_MEMCURRENT", null, "Active Shared Memory Allocation");
       }else if(rasName.contains(".dedicated.memory.defined")){
           // Only dedicated memory copies Limit, Minimum and Reservation from the defined entry.
           rasName = rasName.replaceFirst(".dedicated.memory.defined", ".dedicated.memory.current");
           activeMemRAS.displayName = LogUtils.pMsg("TOPOL_MEMCURRENT", null, "Active Memory Allocation");
           activeMemRAS.limit = MEUtils.getMEPropertyString(definedMemRAS, "Limit");
           activeMemRAS.minimum = MEUtils.getMEPropertyString(definedMemRAS, "Minimum");
           activeMemRAS.reservation = MEUtils.getMEPropertyString(definedMemRAS, "Reservation");
       }
       activeMemRAS.name = rasName;
       activeMemRAS.settingsId = rasName;
       // Naming follows the processor case: the id is the new current name, and the token drops
       // the prefix.
       activeMemRAS.sourceTokens = new String[]{rasName.replaceFirst("IBM:", "")};

      try{
       activeMemInst =  activeMemRAS.createResourceAllocationSettings();
      }catch(Exception e){
           logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to create resource allocation settings.", e);
           throw new VSMException(e);
      }

       
       if(logger.isLoggable(Level.FINER)){logger.exiting(CLASSNAME, METHODNAME);}
       return activeMemInst;
   }
   
   /**
    * Finds the pool an allocation draws from. A cached instance is resolved through its stored
    * "allocatedFrom" link, and a newly built one by matching name patterns against the host's
    * pools.
    */
   private static ResourceInstance getResourcePoolForRAS(IManageableEndpoint lparMEP,  ResourceInstance rasInst) throws VSMException{
       String METHODNAME = "getResourcePoolForRAS";
       if(logger.isLoggable(Level.FINER)){logger.entering(CLASSNAME, METHODNAME);}
       
       ResourceInstance poolInst = null;
       
       // A cache lookup failure is wrapped in VSMException with message "016".
       if(rasInst.getOriginatedFromRCS()){
           try{
           
               ResourceCachingService rcs = Services.getRCS();
               ResourceInstance[] rcsPools = rcs.getRelatedResources(rasInst.getResourceReference(), "allocatedFrom", "ResourcePool");
               // When several related pools come back, the first is used; with none, poolInst
               // stays null.
               if(rcsPools != null && rcsPools.length > 0){
                   if(logger.isLoggable(Level.FINEST)){logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Found resource pool related to RASD in database.");}
                   poolInst = rcsPools[0];
               }
           }catch(ResourceCachingException rce){
               throw new VSMException(LogUtils.pMsgE("016", null, rce.getLocalizedMessage(), CLASSNAME, METHODNAME, rce));
           }
           
       }else{
           if(logger.isLoggable(Level.FINEST)){logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "There is no existing relationship between the RASD and a resource pool.  " +
                                            "Searching for resource pool to use.");}
           // New instances have no stored link yet, so the pool is picked from the host's own
           // resource pool list.
           IManageableEndpoint hostMEP = MEUtils.getHostMEP(lparMEP);
           //Search  of all host resource pools for the right one
           List<IManageableComponent> resourcePools = Host.getResourcePools(hostMEP);
           String rasName = rasInst.getResourceName();
           String poolID = "";
           
           // Only shared processors are matched by pool ID. For example, PoolID "3" selects a pool
           // whose name holds ".concrete.processor" and ".3.".
           if(rasName.contains(".shared.processor.current")){
               poolID = RscUtils.getPropertyString(MEUtils.getMEName(lparMEP), rasInst, "PoolID");
           }
           
           // Each allocation kind matches one pool pattern, and the loop does not stop, so the
           // last matching pool in the list is kept.
           for(IManageableComponent pool:resourcePools){
               String poolName = MEUtils.getProgrammaticMEName(pool);

               if(rasName.contains(".dedicated.processor.current") &&
                  poolName.contains(".primordial.processor")){
                   poolInst = RscUtils.getResource(pool);
                   
               }else if(rasName.contains(".shared.processor.current") &&
                        poolName.contains(".concrete.processor") && poolName.contains("." + poolID + ".")){
                   poolInst = RscUtils.getResource(pool);
                   
               }else if(rasName.contains(".dedicated.memory.current") &&
                       poolName.contains(".primordial.memory")){
                   poolInst = RscUtils.getResource(pool);
                   
               }else if(rasName.contains(".shared.memory.current") &&
                       poolName.contains(".concrete.memory")){
                 poolInst = RscUtils.getResource(pool);
               }
           }
       }
       
       if(logger.isLoggable(Level.FINER)){logger.exiting(CLASSNAME, METHODNAME, poolInst.toString());}
       return poolInst;
   }
   
   /**
    * Moves the allocation's Reservation between the pool's MaximumAllocation and Reserved. For
    * example, with max 10, reserved 2 and reservation 3, "8" gives max 7 and reserved 5, and "5"
    * gives max 13 and reserved -1.
    */
   private static void updateProcessorPool(ResourceInstance rasInst, ResourceInstance poolInst, String opState) throws VSMException{
       String METHODNAME = "updateProcessorPool";
       if(logger.isLoggable(Level.FINER)){logger.entering(CLASSNAME, METHODNAME);}
       
       Property reservation = RscUtils.getProperty("", rasInst, "Reservation");
       Property maxAllocation = RscUtils.getProperty("", poolInst, "MaximumAllocation");
       Property reserved = RscUtils.getProperty("", poolInst, "Reserved");
       
       // All three values are parsed as long integers, so each property must hold a whole number
       // string.
       Long reservationValue = Long.valueOf(reservation.getValue());
       Long maxAllocValue = Long.valueOf(maxAllocation.getValue());
       Long reservedValue = Long.valueOf(reserved.getValue());
       Long newMaxAllocValue = 0L;
       Long newReservedValue = 0L;
       
       // The two state codes are exact inverses, so applying "8" and then "5" restores the
       // original pool figures.
       if(opState.equals("8")){
           newMaxAllocValue = maxAllocValue - reservationValue;
           newReservedValue = reservedValue + reservationValue;
       }else if(opState.equals("5")){
           newMaxAllocValue = maxAllocValue + reservationValue;
           newReservedValue = reservedValue - reservationValue;
       }
       
       try{
           if(logger.isLoggable(Level.FINEST)){logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Modifying maxAllocation property from " + maxAllocValue + " to " + 
                                            newMaxAllocValue + " and reserved property from " + reservedValue + " to " + newReservedValue + " for resource pool " + 
                                            poolInst.getResourceName());}
           maxAllocation.setValue(String.valueOf(newMaxAllocValue));
           reserved.setValue(String.valueOf(newReservedValue));
           // Both changed properties are written back to the pool instance in one call; a
           // collection error becomes VSMException "016".
           poolInst.setProperties(new Property[]{maxAllocation, reserved});
       }catch(ResourceCollectionException rce){
           throw new VSMException(LogUtils.pMsgE("016", null, rce.getLocalizedMessage(), CLASSNAME, METHODNAME, rce));
       }
       
       if(logger.isLoggable(Level.FINER)){logger.exiting(CLASSNAME, METHODNAME);}
   }
   
   /**
    * Moves the allocation's VirtualQuantity in or out of the memory pool's MaximumAllocation. For
    * example, max 16384 with quantity 4096 gives 12288 for "8" and 20480 for "5".
    */
   private static void updateMemoryPool(ResourceInstance rasInst, ResourceInstance poolInst, String opState) throws VSMException{
       String METHODNAME = "updateMemoryPool";
       if(logger.isLoggable(Level.FINER)){logger.entering(CLASSNAME, METHODNAME);}
       
       Property virtualQuantity = RscUtils.getProperty("", rasInst, "VirtualQuantity");
       Property maxAllocation = RscUtils.getProperty("", poolInst, "MaximumAllocation");
       
       Long virtualQtyValue = Long.valueOf(virtualQuantity.getValue());
       Long maxAllocValue = Long.valueOf(maxAllocation.getValue());
       Long newMaxAllocValue = 0L;
       
       // Unlike processors, memory has no Reserved figure, so only the maximum changes.
       if(opState.equals("8")){
           newMaxAllocValue = maxAllocValue - virtualQtyValue;
       }else if(opState.equals("5")){
           newMaxAllocValue = maxAllocValue + virtualQtyValue;
       }
       
       try{
           if(logger.isLoggable(Level.FINEST)){logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Modifying maxAllocation property from " + maxAllocValue + " to " + 
                                                            newMaxAllocValue + " for resource pool " + poolInst.getResourceName());}
           maxAllocation.setValue(String.valueOf(newMaxAllocValue));
           // Only MaximumAllocation is written back; a failure is wrapped as VSMException "016".
           poolInst.setProperty(maxAllocation);
       }catch(ResourceCollectionException rce){
           throw new VSMException(LogUtils.pMsgE("016", null, rce.getLocalizedMessage(), CLASSNAME, METHODNAME, rce));
       }
       
       if(logger.isLoggable(Level.FINER)){logger.exiting(CLASSNAME, METHODNAME);}
   }
}
