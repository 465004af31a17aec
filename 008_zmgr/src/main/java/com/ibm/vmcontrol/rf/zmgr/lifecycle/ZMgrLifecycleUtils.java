/*
 * Turns a list of requested resource allocations into settings on a virtual server model object,
 * plus side collections of disk and network changes. processVSResources walks each allocation once
 * and dispatches on its resource id or type: the host entry sets a validated name, and the
 * processor, memory, guest and boot entries set fields on updateVS. LogicalVolume and
 * LogicalNetwork entries go to the two private helpers, which fill the caller's disks map and
 * networks list. Processor and memory bounds apply only when updateVS reports isPower, and extra
 * boot devices only when it reports isSystemX. Results come back only through the changed
 * arguments.
 */
package com.ibm.vmcontrol.rf.zmgr.lifecycle;

import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_NetworkAdapter;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_VirtualNetwork;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_VirtualServer;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrNetworkAttributes;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrRCSUtils;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrStorageAttributes;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrStringFetcher;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrURMWorkloadBean;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrUtils;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrValidateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

/**
 * Utility class for helper methods
 */
@Copyright(
        "\n\nLicensed Materials - Property of IBM\n"+
        "\n(C) Copyright IBM Corp. 2012 All Rights Reserved."+
        "\n\nUS Government Users Restricted Rights - Use, duplication or"+
        "\ndisclosure restricted by GSA ADP Schedule Contract with"+
        "\nIBM Corp.\n\n\n")
public class ZMgrLifecycleUtils 
{
    /**
     * Class name passed to the logger's entering, exiting and logp calls so that entries identify
     * this class.
     */
    private static final String CLASSNAME = ZMgrLifecycleUtils.class.getName();
    
    /**
     * Fills updateVS, disks, networks and urmWorkloadBean from the allocations and returns
     * nothing. Entries are handled in list order, and each matches at most one branch, tested by
     * resource id first and then by resource type. editVS makes the processor branch reuse the
     * mode already on updateVS, and currentVS is read only for a CLI REST edit that carries no
     * LogicalNetwork entries. A VSMException stops processing part-way and leaves changes already
     * made to the arguments in place.
     */
    public static void processVSResources(IManageableElement hostME,
                                          ResourceList resourceAllocations,
                                          ibmz_VirtualServer updateVS,
                                          boolean editVS, 
                                          List<ZMgrNetworkAttributes> networks,
                                          Map<Long, ZMgrStorageAttributes> disks,
                                          ZMgrURMWorkloadBean urmWorkloadBean,
                                          ibmz_VirtualServer currentVS)
         throws VSMException 
    {
        final String methodName = "processVSResources";
        // The level check skips the entering call when FINER is off; the same guard wraps the exit
        // call.
        if (Log.logger.isLoggable (Level.FINER))
            Log.logger.entering(CLASSNAME, methodName);
        
        // The Host 
        String hostGUID = hostME.getGUID();
        // These flags keep their values across loop iterations; isShared is changed only by the
        // processor entry, where its default of true means shared mode.
        boolean isShared = true;
        boolean isRestCLI = false;
        boolean isNetworks = false;
        for (ResourceInstance rscAlloc : resourceAllocations.getResources ()) 
        {
            String resourceId =  rscAlloc.getResourceId ();
            String resourceType = rscAlloc.getResourceType ();
            // The marker entry carries no settings; it only flags the request as coming from a CLI
            // REST client, which the step after the loop uses.
            if (resourceId.equals ("resourceIdForCliRestParameter"))
            {
                // Request comes from a CLI REST client
                isRestCLI = true;
            }
            else if (resourceId.equals (hostGUID)) 
            {
                // Virtual Server Name
                String vsName = ZMgrValidateUtils.validateVSName (rscAlloc.getProperty ("Name"));
                // The host is fetched again by object id so its existing servers can be checked
                // for the requested name; if the lookup returns null, the error message carries
                // the oid.
                ResourceInstance host = ZMgrRCSUtils.getResource(hostME.getObjectID());
                if(host == null)
                {
                    String oid = Long.valueOf(hostME.getObjectID()).toString();
                    Log.logger.logp(Level.WARNING, CLASSNAME, methodName, "Host resource not found, oid = " + oid);
                    throw new VSMException(ZMgrStringFetcher.getString("ZMGR_SERVER_NOT_FOUND_ERR_MSG", ZMgrUtils.getLocale(), new String[]{oid}));    
                }                 
                // A name already used on this host is rejected before it is set, with both the
                // server name and the host's display name in the message.
                if (ZMgrRCSUtils.virtualServerExists(host, vsName))
                {
                    String hostName = ResourceManager.getDisplayableName(host);
                    throw new VSMException (ZMgrStringFetcher.getString("ZMGR_SERVER_ALREADY_EXISTS_ERR_MSG", 
                                                                         ZMgrUtils.getLocale (),
                                                                         new String[] {vsName, hostName}));
                }
                updateVS.setName (vsName);
            }
            
            else if (resourceId.equals ("ProcessorResourceAllocationSettings")) 
            {
                // Mode selection: a non-Power server is marked not shared, an edit reuses the
                // processing mode already on updateVS (shared in any case means shared), and only
                // a create reads the mode from ConsumerVisibility.
                if (!updateVS.isPower())
                    isShared = false;
                else if (editVS)    // Edit VS operation - either shared or dedicated
                {
                    if (updateVS.getProcessingMode().equalsIgnoreCase("shared"))
                        isShared = true;
                    else
                        isShared = false;
                }
                else
                {
                    String userInputProcMode = null;
                    Property procModeProp = 
                        rscAlloc.getProperty ("ConsumerVisibility");
                    if (procModeProp == null)
                        throw new VSMException (ZMgrStringFetcher.getString
                                ("ZMGR_PROCESSOR_MODE_REQUIRED_ERR_MSG", ZMgrUtils.getLocale ()));             
    
                    // Mode is given either as a string or as a string array
                    int propertyType = procModeProp.getType ();
                    // The string form is read with getValue; the array form takes its first
                    // element.
                    if (propertyType == 1)
                        userInputProcMode = procModeProp.getValue ();
                    else if (propertyType == 20)
                        userInputProcMode = ((String[])procModeProp.getValueObject())[0];
                    
                    // Matching ignores case: DEDICATED clears isShared, SHARED keeps it true, and
                    // any other text such as capped throws before a mode is stored; the mode is
                    // then saved in lowercase.
                    if (userInputProcMode.equalsIgnoreCase ("DEDICATED"))
                        isShared = false;
                    
                    if ( !userInputProcMode.equalsIgnoreCase ("DEDICATED") &&
                         !userInputProcMode.equalsIgnoreCase ("SHARED"))
                        throw new VSMException (ZMgrStringFetcher.getString
                             ("ZMGR_PROCESSOR_MODE_INVALID_ERR_MSG", ZMgrUtils.getLocale ()));
                    
                    if (isShared)
                        updateVS.setProcessingMode ("shared");
                    else        
                        updateVS.setProcessingMode ("dedicated");
                }
                
                Property prop = null;
                // Reservation (VirtualProcessorCount)
                prop = rscAlloc.getProperty ("VirtualQuantity");
                if (prop != null)
                {
                    Long virtQuantity = (Long)prop.getValueObject ();
                    // VirtualQuantity goes to the virtual processor count for non-Power servers
                    // and in shared mode, and to the dedicated count otherwise; a non-Power server
                    // has isShared false, but the first test still selects virtual processors.
                    if (!updateVS.isPower() || isShared)
                        updateVS.setInitVirtualProcs (virtQuantity.intValue()); 
                    else        
                        updateVS.setInitDedicatedProcs(virtQuantity.intValue());
                }
                
                // Power-only bounds: the Virtual* and *Pct properties apply only in shared mode,
                // while Minimum, Reservation and Limit apply only in dedicated mode, so properties
                // for the other mode are ignored rather than rejected.
                if (updateVS.isPower())
                { 
                	// Minimum 
                    prop = null;
                    prop = rscAlloc.getProperty ("VirtualMinimum");
                    if (prop != null && isShared)
                    {
                        Long minimum = (Long)prop.getValueObject ();
                        updateVS.setMinVirtualProcs (minimum.intValue());
                    }
                
                    // Maximum (Shared mode)
                    prop = null;
                    prop = rscAlloc.getProperty ("VirtualLimit");
                    if (prop != null && isShared)
                    {
                        Long sharedMaxProcs = (Long)prop.getValueObject ();
                        updateVS.setMaxVirtualProcs (sharedMaxProcs.intValue());
                    }
                    
                    // MinimumPct
                    prop = null;
                    prop = rscAlloc.getProperty ("VirtualMinimumPct");
                    if (prop != null && isShared)
                    {
                        // The percentage properties are read as Float and passed to the
                        // processing-unit setters, unlike the processor counts, which are read as
                        // Long.
                        Float minimumUnits = (Float)prop.getValueObject ();
                        updateVS.setMinProcUnits (minimumUnits);
                    }
          
                    // QuantityPct
                    prop = null;
                    prop = rscAlloc.getProperty ("VirtualQuantityPct");
                    if (prop != null && isShared)
                    {
                        Float initProcUnits = (Float)prop.getValueObject ();
                        updateVS.setInitProcUnits (initProcUnits);
                    }
    
                    // LimitPct
                    prop = null;
                    prop = rscAlloc.getProperty ("VirtualLimitPct");
                    if (prop != null && isShared)
                    {
                        Float maxProcUnits = (Float)prop.getValueObject ();
                        updateVS.setMaxProcUnits (maxProcUnits);
                    }
    
                    // Minimum (Dedicated mode)
                    prop = null;
                    prop = rscAlloc.getProperty ("Minimum");
                    if (prop != null && !isShared)
                    {
                        Long dedicatedMin = (Long)prop.getValueObject ();
                        updateVS.setMinDedicatedProcs (dedicatedMin.intValue());
                    }          
    
                    // Reservation (Dedicated mode)
                    prop = null;
                    // Reservation is read after VirtualQuantity, so in dedicated mode with both
                    // present its value replaces the initial dedicated count set earlier.
                    prop = rscAlloc.getProperty ("Reservation");
                    if (prop != null && !isShared)
                    {
                        Long dedicated = (Long)prop.getValueObject ();
                        updateVS.setInitDedicatedProcs (dedicated.intValue());
                    }          
    
                    // Maximum (Dedicated mode)
                    prop = null;  
                    prop = rscAlloc.getProperty ("Limit");
                    if (prop != null && !isShared)
                    {
                        Long dedicatedMax = (Long)prop.getValueObject ();
                        updateVS.setMaxDedicatedProcs (dedicatedMax.intValue());
                    }
                }
            } 
            
            else if (resourceId.equals ("MemoryResourceAllocationSettings")) 
            {
                // Reservation
                Property prop = rscAlloc.getProperty ("VirtualQuantity");
                // Memory is stored in MB: a quantity whose MemoryUnits first element is GB in any
                // case is multiplied by 1024, so 4 GB becomes 4096; any other unit, an empty array
                // or a missing units property leaves the number as given.
                if (prop != null)
                {
                    int virtQuantity = ((Long)prop.getValueObject ()).intValue();
                    Property units = rscAlloc.getProperty ("MemoryUnits");
                    if (units != null)
                    {
                        String[] value = (String[])units.getValueObject ();
                        
                        if (value != null && (value.length > 0 && 
                            value[0].equalsIgnoreCase("GB")) )
                        {
                            virtQuantity = virtQuantity * 1024;    //Save units in MB
                        }  
                    }
                    updateVS.setInitMemory (virtQuantity);
                }
                
                // The Power-only memory bounds use the same conversion, but each reads its own
                // unit property, MemoryMinUnits or MemoryMaxUnits, so minimum, initial and maximum
                // can arrive in different units.
                if (updateVS.isPower())
                { 
                    // Minimum
                    prop = null;
                    prop = rscAlloc.getProperty ("VirtualMinimum");
                    if (prop != null)
                    {
                        int minimum = ((Long)prop.getValueObject ()).intValue();
                        Property units = rscAlloc.getProperty ("MemoryMinUnits");
                        if (units != null)
                        {
                            String[] value = (String[])units.getValueObject ();
                            
                            if (value != null && (value.length > 0 && 
                                value[0].equalsIgnoreCase("GB")) )
                            {
                                minimum = minimum * 1024;    //Save units in MB
                            }  
                        }
                        updateVS.setMinMemory (minimum);
                    }
                                   
                    // Maximum
                    prop = null;
                    prop = rscAlloc.getProperty ("VirtualLimit");
                    if (prop != null)
                    {
                        int maximum = ((Long)prop.getValueObject ()).intValue(); 
                        Property units = rscAlloc.getProperty ("MemoryMaxUnits");
                        if (units != null)
                        {
                            String[] value = (String[])units.getValueObject ();
                            
                            if (value != null && (value.length > 0 && 
                                value[0].equalsIgnoreCase("GB")) )
                            {
                                maximum = maximum * 1024;    //Save units in MB
                            }  
                        }
                        updateVS.setMaxMemory (maximum);
                    }
                }
            } 
            
            else if (resourceId.equals ("GuestParms")) 
            {
                // Start on boot
                Property prop = rscAlloc.getProperty ("AutoStart");
                // Each guest setting is optional and is set only when present; the Boolean casts
                // expect the property to hold a Boolean value object.
                if (prop != null)
                {
                    updateVS.setAutoStart ((Boolean)prop.getValueObject ());
                }
                
                // Enable Graceful Shutdown
                prop = null;
                prop = rscAlloc.getProperty ("GPMPEnabled");
                if (prop != null)
                {
                    updateVS.setGPMPEnabled ((Boolean)prop.getValueObject ());
                }
                
                // Keyboard layout
                prop = null;
                prop = rscAlloc.getProperty ("keyboardLang");
                if (prop != null)
                {
                    updateVS.setKeyboardLanguage (prop.getValue ());
                }
                
                // The workload value is recorded only when the caller supplies a bean; otherwise
                // the urmWorkload property is ignored.
                if (urmWorkloadBean != null)
                {
                    // urm workload
                    prop = null;
                    prop = rscAlloc.getProperty ("urmWorkload");
                    if (prop != null)
                    {
                        urmWorkloadBean.setUrmWorkload (prop.getValue ());
                    }
                }
                // DLPAREnabled is used only for Power servers and ignored otherwise.
                if (updateVS.isPower())
                { 
                    // Dynamic Logical Partitioning
                    prop = null;
                    prop = rscAlloc.getProperty ("DLPAREnabled");
                    if (prop != null)
                    {
                        updateVS.setDLPAREnabled ((Boolean)prop.getValueObject ());
                    }
                }
            } 
            
            else if (resourceId.equals ("BootParms")) 
            {
                // First Boot Sequence
                Property prop = rscAlloc.getProperty ("BootSequence1");
                if (prop != null)
                {
                    // The first boot device replaces any existing sequence with a new one-element
                    // list; a null or empty array leaves the current sequence as it is.
                    String[] value = (String[])prop.getValueObject ();
                    if (value != null && value.length > 0)
                    {
                        List<String> sequences = new ArrayList<String>();
                        sequences.add (value [0]);
                        updateVS.setBootSequence (sequences);
                    }                   
                }
                
                // Second and third boot devices are considered only when updateVS reports
                // isSystemX.
                if (updateVS.isSystemX())
                {                
                    // Second Boot Sequence
                    prop = rscAlloc.getProperty ("BootSequence2");
                    if (prop != null)
                    {
                        String[] value = (String[])prop.getValueObject ();
                        if (value != null && value.length > 0)
                        {
                            // A later device is appended to the existing list in place only when
                            // the list holds exactly one entry (for the second) or two (for the
                            // third), and the value is not the literal empty.
                            List<String> sequences = updateVS.getBootSequence();
                            if (sequences != null && sequences.size () == 1 &&
                                !value [0].equals ("empty")) 
                            {
                                sequences.add (value [0]);
                                updateVS.setBootSequence (sequences);
                            }
                        }                   
                    }
                    
                    // Third Boot Sequence
                    prop = rscAlloc.getProperty ("BootSequence3");
                    if (prop != null)
                    {
                        String[] value = (String[])prop.getValueObject ();
                        if (value != null && value.length > 0)
                        {
                            List<String> sequences = updateVS.getBootSequence();
                            // Example: devices disk, empty and network give just [disk], because
                            // the second is skipped and the list still has one entry when the
                            // third is checked.
                            if (sequences != null && sequences.size() == 2 &&
                                !value [0].equals ("empty")) 
                            {
                                sequences.add (value [0]);
                                updateVS.setBootSequence (sequences);
                            }
                        }                   
                    }
                }
                
                // Network boot addresses for Power servers are copied as plain strings; no format
                // check happens here.
                if (updateVS.isPower())
                {                
                    // Client IP
                    prop = rscAlloc.getProperty ("BootNetClientIP");
                    if (prop != null)
                    {
                        updateVS.setBootNetClientIP (prop.getValue ());
                    }
                   
                    // Gateway IP
                    prop = null;
                    prop = rscAlloc.getProperty ("BootNetGatewayIP");
                    if (prop != null)
                    {
                        updateVS.setBootNetGatewayIP (prop.getValue ());
                    }
                    
                    // Server IP
                    prop = null;
                    prop = rscAlloc.getProperty ("BootNetServerIP");
                    if (prop != null)
                    {
                        updateVS.setBootNetServerIP (prop.getValue ());
                    }
                    
                    // Subnet IP
                    prop = null;
                    prop = rscAlloc.getProperty ("BootNetSubnetIP");
                    if (prop != null)
                    {
                        updateVS.setBootNetSubnetIP (prop.getValue ());
                    }
                }
            } 

            // Storage
            else if (resourceType.equals ("LogicalVolume"))
            {
                // Add to disk list (may need to add or delete)
                addDiskResourceAttributes (disks, rscAlloc);
            }

            // Ethernet networks
            else if (resourceType.equals ("LogicalNetwork"))
            {
                // Noting that at least one network entry arrived stops the step after the loop
                // from copying the current adapters.
                isNetworks = true;
                // for ethernet adapters
                addNetworkResourceAttributes (networks, rscAlloc);
            }
        }
        
        // For a CLI REST edit with no LogicalNetwork entries and a known current server, each
        // adapter of currentVS is added to networks as an existing connection (createNew false)
        // with its network's VLAN id and name, its emulation mode and its URI; otherwise the list
        // would hold no adapters for such an edit.
        if (isRestCLI && editVS && !isNetworks && currentVS != null) {
        	
        	List<ibmz_NetworkAdapter> adapters = currentVS.getNetworkAdapters();
        	for (ibmz_NetworkAdapter adapter:adapters) {
                ZMgrNetworkAttributes attrs = new ZMgrNetworkAttributes();
                // Both the adapter and its network are loaded before their fields are read.
                adapter.load();
                ibmz_VirtualNetwork network = adapter.getNetwork();
                network.load();
                attrs.setCreateNew(false);
                attrs.setVlanId(network.getVlanId());
                attrs.setVirtualNetworkName(network.getName());
                attrs.setEmulationMode(adapter.getEmulationMode());
                attrs.setNetworkAdapterURI(adapter.getURI());
                networks.add (attrs);
        	}
        }
        if (Log.logger.isLoggable (Level.FINER))
            Log.logger.exiting(CLASSNAME, methodName);
    }
    
    // executed for every priority disk
    private static void addDiskResourceAttributes (Map<Long, ZMgrStorageAttributes> disks, 
                                                   ResourceInstance rscAlloc)
                    throws VSMException
    {
        // Merges one storage allocation into disks, keyed by its Priority; an allocation without
        // Priority is ignored. JustAdded, ShouldRemove and DiskEmulationModeModified default to
        // false and overwrite the flags on an existing entry with the same key. Throws
        // VSMException when StorageResourceOID names no resource.
        final String methodName = "addDiskResourceAttributes";
        if (Log.logger.isLoggable (Level.FINER))
            Log.logger.entering(CLASSNAME, "addDiskResourceAttributes");
      
        Property prop = rscAlloc.getProperty ("Priority");
        long index = 0;
        if (prop == null )
            return; // always need a priority!

        index = ((Long)prop.getValueObject ()).longValue ();
        Boolean justAdded = false;
        Boolean shouldRemove = false;
        Boolean modeModified = false;       
        Boolean priorityModified = false;
        
        // Priority is the key of the hashtable passed in
        prop = rscAlloc.getProperty ("OriginalPriority");
        if (prop != null){
            long origPriority = ((Long)prop.getValueObject ()).longValue ();
        }
        
        prop = rscAlloc.getProperty ("JustAdded");
        if (prop != null){
            justAdded = (Boolean)prop.getValueObject ();
        }
    
        // A disk marked for removal is re-keyed away from its priority to 1000000 minus the map
        // size: with two entries the key is 999998, and because a recorded removal grows the map,
        // the next one gets 999997.
        prop = rscAlloc.getProperty ("ShouldRemove");
        if (prop != null){
            shouldRemove = (Boolean)prop.getValueObject ();
            if(shouldRemove){
                // Value used for Priority to be changed in case of delete
                index = 1000000 - disks.size();
            }
        }

        prop = rscAlloc.getProperty ("DiskEmulationModeModified");
        if (prop != null){
            modeModified = (Boolean)prop.getValueObject ();
        }
        
        ZMgrStorageAttributes attrs = null;
        attrs = disks.get(Long.valueOf(index));        
        // A new entry is created only when something changed: with no existing entry, an
        // unmodified mode and JustAdded equal to ShouldRemove (both false or both true), the
        // allocation is dropped. For example, JustAdded true on its own creates an entry at its
        // priority.
        if(attrs == null){
            if(!priorityModified){
                if(!modeModified && justAdded.booleanValue() == shouldRemove.booleanValue()){
                    // nothing interesting here - bail
                    return;
                }
            }
            attrs = new ZMgrStorageAttributes();
            attrs.setPriority(index);
            disks.put(Long.valueOf(index), attrs);
        } 
        // Flags are written even onto an existing entry, so the last allocation with a given key
        // decides them.
        attrs.setJustAdded(justAdded);
        attrs.setShouldRemove(shouldRemove);
        attrs.setEmulationModeModified(modeModified);
        
        // Volume Name
        prop = rscAlloc.getProperty ("Name");
        // The volume name is used for both the storage resource name and the virtual disk name.
        if (prop != null)
        {
            attrs.setStorageResourceName (prop.getValue ());
            attrs.setVirtualDiskName (prop.getValue ());
        }
        
        // Storage Pool or Existing Volume
        prop = rscAlloc.getProperty ("StorageResourceOID");
        // The OID is resolved through the resource lookup; a type equal to StorageVolume in any
        // case marks an existing volume, and any other type is stored as the pool to allocate
        // from.
        if (prop != null)
        {
            long oid = ((Long)prop.getValueObject ()).longValue ();
            
            // Verify that the pool or volume exists
            ResourceInstance storageRsc = ZMgrRCSUtils.getResource (oid);
            
            if(storageRsc == null)
            {
            	Log.logger.logp(Level.WARNING, CLASSNAME, "addDiskResourceAttributes", "Storage resource not found, oid = " + oid);
                throw new VSMException(ZMgrStringFetcher.getString("ZMGR_RESOURCE_NOT_FOUND_ERR_MSG", ZMgrUtils.getLocale(), null, Long.valueOf(oid)));
            }  
              
            if (storageRsc.getResourceType ().equalsIgnoreCase ("StorageVolume"))
            {
                attrs.setStorageVolume(storageRsc);
            }
            else
            {
                attrs.setStoragePool(storageRsc);
            }   
        }
        
        // Size (in MB)
        prop = rscAlloc.getProperty ("Size");
        // Size is recorded with unit MB; no conversion is done here.
        if (prop != null)
        {
            attrs.setSize (((Long)prop.getValueObject ()).longValue ());
            attrs.setSizeUnit("MB");
        }
     
        // Emulation Mode
        prop = rscAlloc.getProperty ("DiskEmulationMode");
        if (prop != null)
        {
            String mode = prop.getValue();
            // The literal text null, in any case, becomes a real null before it is stored.
            if(mode.equalsIgnoreCase("null")) {
                // If the string is "null".
                mode = null;
            }
            attrs.setEmulationMode (mode);
        }
        
        if (Log.logger.isLoggable (Level.FINER))
            Log.logger.exiting(CLASSNAME, "addDiskResourceAttributes", attrs);
    }
    
    /**
     * Adds one network allocation to networks, but only when its resource name starts with
     * NEW_RESOURCEID_; other network resources are skipped without error. Every field gets a
     * value: a missing property gives createNew false, VLAN id 0, or null for the name, emulation
     * mode and adapter URI.
     */
    private static void addNetworkResourceAttributes (List<ZMgrNetworkAttributes> networks, 
                                                      ResourceInstance networkRsc)
    { 
        final String methodName = "addNetworkResourceAttributes";        
        if (Log.logger.isLoggable (Level.FINER))
            Log.logger.entering(CLASSNAME, "addNetworkResourceAttributes");
        
        if (networkRsc.getResourceName ().startsWith ("NEW_RESOURCEID_")) 
        {
            ZMgrNetworkAttributes attrs = new ZMgrNetworkAttributes ();
            // indicates whether we should created or make connection for this adapter
            Property prop = networkRsc.getProperty ("CreateNew");
            // CreateNew counts only when its value object equals Boolean TRUE; a missing property
            // or any other value, including a String, leaves createNew false.
            if (prop != null && Boolean.valueOf( prop.getValueObject().equals(Boolean.valueOf(true)))){
                attrs.setCreateNew(true);
            }
            else{
                attrs.setCreateNew(false);
            }

            // vlanId for this network
            prop = networkRsc.getProperty ("VLANid");
            if (prop != null)
                attrs.setVlanId(((Long)prop.getValueObject ()).intValue());
            else 
                attrs.setVlanId (0);
            
            // Virtual Network Name
            prop = networkRsc.getProperty ("VLANName");
            if (prop != null)
                attrs.setVirtualNetworkName (prop.getValue ());
            else
                attrs.setVirtualNetworkName (null);
           
            // Network Adapter Emulation mode
            prop = networkRsc.getProperty ("VLANEmulationMode");
            if (prop != null) { 
                String mode = prop.getValue();
                // The text null in any case becomes a real null, both for the emulation mode here
                // and for the adapter URI below.
                if (mode != null && mode.equalsIgnoreCase("null")) {
                    // If the string is "null".
                    mode = null;
                }
                attrs.setEmulationMode (mode);
            }
            else
                attrs.setEmulationMode (null);
            
            // Network Adapter URI
            prop = networkRsc.getProperty ("VLANAdapterURI");
            if (prop != null){
              String uri = prop.getValue();
              if(uri != null && uri.equalsIgnoreCase("null"))
                  uri = null;
              attrs.setNetworkAdapterURI (uri);
            }
            else{
                attrs.setNetworkAdapterURI (null);
            }
            
            // The filled attributes are logged at FINER before being appended, so the list order
            // follows the allocation order.
            if (Log.logger.isLoggable (Level.FINER)) {
                Log.logger.logp(Level.FINER, CLASSNAME, "addNetworkResourceAttributes", attrs.toString());
            }
            networks.add (attrs);
        }

        if (Log.logger.isLoggable (Level.FINER))
            Log.logger.exiting(CLASSNAME, "addNetworkResourceAttributes");
    }
}
