/*
 * Builds the property sheets for a virtualization host and for one of its virtual servers, and
 * returns them as a single ParameterList of six category groups: vendor info, processor, memory,
 * disk, network and additional. getHostProperties reads the loaded host object from the zModel
 * collection while that collection is locked. getVSProperties first resolves the server's host
 * through the resource service and the manageable-element service, then reads the server's
 * processor, memory, disk and network attributes. Both methods append localized label/value
 * ParameterText entries to per-category lists held by the instance, and both finish by calling
 * createParmListArray, which packs those lists into the result. Which entries appear depends on
 * whether the host is POWER or System x.
 */
package com.ibm.vmcontrol.rf.zmgr.lifecycle;

import com.ibm.director.systemz.zmgr.zmodel.ibmz_VirtualizationHost;
import com.ibm.director.systemz.zmgr.zmodel.zMgrCollection;
import com.ibm.director.vsm.common.VirtualizationProperties;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrConstants;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrExceptionUtils;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrMemoryAttributes;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrNetworkAttributes;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrProcessorAttributes;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrRCSUtils;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrServices;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrStorageAttributes;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrStringFetcher;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrUtils;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrZModelUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

/**
 * Each instance carries its own category lists, which nothing resets after construction, so a
 * second call on the same object returns the earlier call's entries as well as its own; use one
 * instance per query to keep the results separate.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class ZMgrVirtualizationProperties
{
    /**
     * Passed as the source class to every logger entering, exiting and logp call.
     */
    private static final String CLASSNAME = ZMgrVirtualizationProperties.class.getName();
    
    /**
     * One list per output category. The public methods append to these in display order, and
     * createParmListArray reads them in the fixed order vendor, processor, memory, disk, network,
     * additional.
     */
    private List<Parameter> vendorInfoParms;
    private List<Parameter> processorParms;
    private List<Parameter> memoryParms;
    private List<Parameter> diskParms;
    private List<Parameter> networkParms;
    private List<Parameter> additionalParms;

    
    /**
     * Creates the six category lists empty so that either public method can append to them
     * straight away. Entry and exit tracing is guarded by a FINER check so that no log record is
     * built when tracing is off.
     */
    public ZMgrVirtualizationProperties()
    {
        final String methodName = "ZMgrVirtualizationProperties constructor";
        
        // Log debug entry message
        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.entering(CLASSNAME, methodName);
        }
        
        vendorInfoParms     = new ArrayList<Parameter>();
        processorParms      = new ArrayList<Parameter>();
        memoryParms         = new ArrayList<Parameter>();
        diskParms           = new ArrayList<Parameter>();
        networkParms        = new ArrayList<Parameter>();
        additionalParms     = new ArrayList<Parameter>();
        
        //log debug exit message
        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.exiting(CLASSNAME, methodName);
        }
    }    
    
    /**
     * Collects the host-wide limits of a virtualization host into the vendor, processor and memory
     * categories and returns the packed list. The zModel collection lock is taken before the host
     * is loaded and released in the finally block whether or not the build succeeds. A
     * VSMException is converted with ZMgrExceptionUtils; any other exception is wrapped in a
     * VSMCapabilityException carrying only its localized message. Both are logged at WARNING
     * first.
     */
    public ParameterList getHostProperties(IManageableEndpoint hostMEP) throws VSMException
    {
        final String methodName = "getHostProperties";
        
        // Log debug entry message
        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.entering(CLASSNAME, methodName);
        }
        
        // Declared outside the try so the finally block can see them; the null check there skips
        // the unlock when getting the collection itself failed.
        zMgrCollection zMgrC = null;
        Object lock = null;
        try
        {
            zMgrC = ZMgrZModelUtils.getZMgrCollection(hostMEP, ZMgrUtils.getLocale());
            lock = zMgrC.lockCollection();
            // Read while the lock is held, so every host getter below sees one consistent state of
            // the collection.
            ibmz_VirtualizationHost virtHost = ZMgrZModelUtils.getLoadedVirtHost(zMgrC, hostMEP, ZMgrUtils.getLocale());
            
            // HostResource Information
            String hostLabel = null;
            String hostValue = null;
            Integer hostIntegerValue = null;
            Parameter hostParm = null;
            // The same locale is used for every label, so all entries of one result share a
            // language.
            Locale locale = ZMgrUtils.getLocale();
            
            //vendor
            hostLabel = ZMgrStringFetcher.getString("ZMGR_VENDOR_LABEL", locale);
            hostValue = ZMgrStringFetcher.getString("ZMGR_VENDOR_VALUE_LABEL", locale);
            // Each entry pairs a localized display label with a fixed, untranslated property name
            // set by setPropertyName, so a consumer can pick out an entry without depending on the
            // language.
            hostParm = new ParameterText(0, hostLabel, null, 0, 0, hostValue);
            hostParm.setPropertyName("Vendor");
            vendorInfoParms.add(hostParm);
            
            //host type
            hostLabel = ZMgrStringFetcher.getString("ZMGR_HOST_TYPE_LABEL", locale);
            // Only POWER and System x hosts are mapped to a host-type string here.
            if (virtHost.isPower()) 
            {
                 hostValue = ZMgrStringFetcher.getString("ZMGR_POWER_LABEL", locale);
            }
            else if (virtHost.isSystemX()) 
            {
                 hostValue = ZMgrStringFetcher.getString("ZMGR_X_HYP_LABEL", locale);
            }
            Parameter vsParm = new ParameterText(0, hostLabel, null, 0, 0, hostValue);
            vsParm.setPropertyName("Host Type");
            vendorInfoParms.add(vsParm);
            
            // Virtual Server Count
            hostLabel = ZMgrStringFetcher.getString("ZMGR_VS_COUNT_LABEL", locale);
            // The count is the size of the host's virtual server list, so a host with three
            // servers yields the value "3".
            hostValue = Integer.valueOf(virtHost.getVirtualServers().size()).toString();
            hostParm = new ParameterText(0, hostLabel, null, 0, 0, hostValue);
            hostParm.setPropertyName("VSCount");
            vendorInfoParms.add(hostParm);
            
            // Dedicated processors are reported only for POWER hosts. For a POWER host the
            // processor category therefore holds max dedicated, max virtual and max processing
            // units in that order, and for a System x host it holds only max virtual.
            if (virtHost.isPower()) {
                //Maximum Dedicated Processors
                hostLabel = ZMgrStringFetcher.getString("ZMGR_MAX_DEDICATED_PROCS_LABEL", locale);
                hostIntegerValue = virtHost.getVSMaxDedicatedProcs();
                // A missing limit is shown as "0" rather than omitted, so the entry is always
                // present.
                if (hostIntegerValue != null) 
                {
                    hostValue = Integer.toString(hostIntegerValue.intValue());
                } else 
                {
                    hostValue = "0";
                }
                hostParm = new ParameterText(0, hostLabel, null, 0, 0, hostValue);
                hostParm.setPropertyName("MaximumDedicatedProcessors");
                processorParms.add(hostParm);                
            }

            //Maximum Virtual Processors
            hostLabel = ZMgrStringFetcher.getString("ZMGR_MAX_VIRTUAL_PROCS_LABEL", locale);
            hostIntegerValue = virtHost.getVSMaxVirtualProcs();
            if (hostIntegerValue != null) 
            {
                hostValue = Integer.toString(hostIntegerValue.intValue());
            } else {
                hostValue = "0";
            }
            hostParm = new ParameterText(0, hostLabel, null, 0, 0, hostValue);
            hostParm.setPropertyName("MaximumVirtualProcessors");
            processorParms.add(hostParm);

            if (virtHost.isPower()) 
            {
                //Maximum Processing Units
                hostLabel = ZMgrStringFetcher.getString("ZMGR_MAX_PROCESSING_UNITS_LABEL", locale);
                // Processing units can be fractional, so they are read as a Number and formatted
                // as a float. For example, 2.5 becomes "2.5", and null falls back to "0.0" to
                // match that format.
                Number hostValueNum = virtHost.getVSMaxProcUnits();
                if (hostValueNum != null) 
                {
                    hostValue = Float.toString(hostValueNum.floatValue());
                } else 
                {
                    hostValue = "0.0";
                }
                hostParm = new ParameterText(0, hostLabel, null, 0, 0, hostValue);
                hostParm.setPropertyName("MaximumProcessorUnits");
                processorParms.add(hostParm);
            }

            //Memory Increment
            hostLabel = ZMgrStringFetcher.getString("ZMGR_MEMORY_INCREMENT_LABEL", locale);
            // The memory category always gets increment, minimum and maximum, in that order, on
            // both host types, each defaulting to "0" when unset.
            hostIntegerValue = virtHost.getVSMemoryIncrement();
            if (hostIntegerValue != null) 
            {
                hostValue = Integer.toString(hostIntegerValue.intValue());
            } else 
            {
                hostValue = "0";
            }
            hostParm = new ParameterText(0, hostLabel, null, 0, 0, hostValue);
            hostParm.setPropertyName("MemoryIncrement");
            memoryParms.add(hostParm);

            //Minimum Virtual Server Memory
            hostLabel = ZMgrStringFetcher.getString("ZMGR_MINIMUM_VIRTUAL_SERVER_MEMORY_LABEL", locale);
            hostIntegerValue = virtHost.getVSMinMemory();
            if (hostIntegerValue != null) 
            {
                hostValue = Integer.toString(hostIntegerValue.intValue());
            } else {
                hostValue = "0";
            }
            hostParm = new ParameterText(0, hostLabel, null, 0, 0, hostValue);
            hostParm.setPropertyName("MinimumVirtualServerMemory");
            memoryParms.add(hostParm);

            //Maximum Virtual Server Memory
            hostLabel = ZMgrStringFetcher.getString("ZMGR_MAXIMUM_VIRTUAL_SERVER_MEMORY_LABEL", locale);
            hostIntegerValue = virtHost.getVSMaxMemory();
            if (hostIntegerValue != null) 
            {
                hostValue = Integer.toString(hostIntegerValue.intValue());
            } else 
            {
                hostValue = "0";
            }
            hostParm = new ParameterText(0, hostLabel, null, 0, 0, hostValue);
            hostParm.setPropertyName("MaximumVirtualServerMemory");
            memoryParms.add(hostParm);
        }
        catch (VSMException e)
        {
            Log.logger.logp(Level.WARNING, CLASSNAME, methodName,
                    "Failed to get virtualization properties with error: " + e.getLocalizedMessage(), e);
            throw ZMgrExceptionUtils.convertToVSMCapabilityException(e);
        }
        catch (Exception e)
        {
            Log.logger.logp(Level.WARNING, CLASSNAME, methodName,
                    "Failed to get virtualization properties with error: " + e.getLocalizedMessage(), e);
            throw new VSMCapabilityException(e.getLocalizedMessage());
        }
        finally
        {
            // Runs on success and on failure, so the collection is never left locked by this
            // method.
            if (zMgrC != null)
                zMgrC.unlockCollection(lock);
        }
        
        // Log exit-method message at debug level
        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.exiting(CLASSNAME, methodName);
        }
            
        // Reached only when the build completed; on the failure paths the exception propagates and
        // this packing step is skipped.
        return createParmListArray();
    }  
    
    /**
    *
    * This routine queries the ZModel and provides an array of properties of the
    * virtual server, grouped by category.
    *
    * @param vsMEP           vsMEP
    * @return                ParameterList 
    * @throws VSMException   VSMException
    */
    public ParameterList getVSProperties(IManageableEndpoint vsMEP) throws VSMException
    {
        final String methodName = "getVSProperties";
        
        // Log debug entry message
        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.entering(CLASSNAME, methodName);
        }

        //get host meps from rcs
        IManageableEndpoint hostMEP = null;
        ResourceInstance hostRI = null;
        String hostName = null;
        try 
        {
            // The server's resource instance is fetched by GUID and resource type from the
            // resource service, because the host relationship is read from it.
            ResourceInstance vsRI = ZMgrServices.getRCS().getResource(
                    new ResourceReference(null, vsMEP.getGUID(), vsMEP.getResourceType()));
            
            //get the host resource
            hostRI = ZMgrRCSUtils.getHost(vsRI);
            
            // Starts at 0, so when the host has no OID property the manageable-element lookup is
            // made with id 0.
            long hostOid = 0;
            // get OID Property if it exists build MEP from OID
            Property oidProp = hostRI.getProperty("OID"); //$NON-NLS-1$            
            if (oidProp != null) 
            {
                // Assumes the OID value is a Long; if the cast fails, the exception is caught
                // below like any other lookup failure.
                hostOid = (Long) oidProp.getValueObject();
            }
            IManageableElement temp = ZMgrServices.getMEService().getByID(hostOid);
            // hostMEP stays null unless the element is an endpoint. In that case the getProperty
            // call below throws, and the catch turns it into the server-not-found error.
            if (temp instanceof IManageableEndpoint) 
            {
                hostMEP = (IManageableEndpoint) temp;
            }
            
            Property hostNameProp = hostMEP.getProperty("Name", ZMgrUtils.getLocale());
            
            // Without a Name property hostName stays null, and the Virtualization Parent entry
            // later carries a null value.
            if (hostNameProp != null) 
            {
                hostName = hostNameProp.getValue();
            } 
        } 
        catch (Exception e) 
        {
            Log.logger.logp(Level.WARNING, CLASSNAME, methodName,
                    "Target MEP not found, oid= " + vsMEP.getObjectID(), e);
            throw new VSMException(ZMgrStringFetcher.getString("ZMGR_SERVER_NOT_FOUND_ERR_MSG", //$NON-NLS-1$
                    ZMgrUtils.getLocale(), Long.valueOf(vsMEP.getObjectID())));
        }
        
        //get the host type
        ZMgrConstants.ServerType serverType = ZMgrRCSUtils.getZMgrHostType(hostRI);
        
        // Get Attributes of the VS from the ZModel
        zMgrCollection zMgrC = null;
        ZMgrVSAttrsForEdit attrs = null;
        Object lock = null;
        // The lock covers only the construction of attrs; the getters called further down run
        // after the lock has been released. Failures here are rethrown as VSMException without
        // being logged.
        try
        {
            zMgrC = ZMgrZModelUtils.getZMgrCollection(hostMEP, ZMgrUtils.getLocale());
            lock = zMgrC.lockCollection();
            attrs = new ZMgrVSAttrsForEdit(zMgrC, hostMEP, vsMEP);
        }
        catch (Exception e)
        {
            throw new VSMException(e.getLocalizedMessage());
        }
        finally
        {
            if (zMgrC != null)
                zMgrC.unlockCollection(lock);
        }
        
        //get attributes
        ZMgrProcessorAttributes procAttrs = attrs.getVSProcs();
        ZMgrMemoryAttributes memoryAttrs = attrs.getVSMemory();
        List<ZMgrStorageAttributes> diskAttrs = attrs.getVSDisks();
        List<ZMgrNetworkAttributes> networkAttrs = attrs.getVSNetworks();
        
        Locale locale = ZMgrUtils.getLocale();
        String vsLabel = null;
        // Starts as null, so a host that is neither POWER nor System x gets a Host Type entry with
        // a null value.
        String vsValue = null;
        Integer vsIntegerValue = null;

        //host type
        vsLabel = ZMgrStringFetcher.getString("ZMGR_HOST_TYPE_LABEL", locale);
        if (serverType == ZMgrConstants.ServerType.POWER)
        {
             vsValue = ZMgrStringFetcher.getString("ZMGR_POWER_LABEL", locale);
        }
        else if (serverType == ZMgrConstants.ServerType.SYSTEMX)
        {
             vsValue = ZMgrStringFetcher.getString("ZMGR_X_HYP_LABEL", locale);
        }
        Parameter vsParm = new ParameterText(0, vsLabel, null, 0, 0, vsValue);
        vsParm.setPropertyName("Host Type");
        // The vendor category for a server holds exactly two entries: host type, then
        // virtualization parent.
        vendorInfoParms.add(vsParm);
        
        // Virtualization parent
        vsLabel = ZMgrStringFetcher.getString("ZMGR_VIRT_PARENT_LABEL", locale);
        vsValue = hostName;
        vsParm = new ParameterText(0, vsLabel, null, 0, 0, vsValue);
        vsParm.setPropertyName("Virtualization Parent");
        vendorInfoParms.add(vsParm);
        
        // For a System x host only the assigned processor count and assigned memory are reported.
        // Neither minimums nor maximums are added, and the memory entry's property name carries
        // the MB unit.
        if (serverType == ZMgrConstants.ServerType.SYSTEMX)
        {
            //assigned processors
            vsLabel = ZMgrStringFetcher.getString("ZMGR_ASSIGNED_PROCESSORS_LABEL", locale);
            vsIntegerValue = procAttrs.getInitVirtualProcs();
            if (vsIntegerValue != null)
            {
                // Auto-unboxes the Integer, which is safe only because the null case is handled in
                // the else branch.
                vsValue = Integer.toString(vsIntegerValue);
            }
            else
            {
                vsValue = "0";
            }
            vsParm = new ParameterText(0, vsLabel, null, 0, 0, vsValue);
            vsParm.setPropertyName("Assigned Processors");
            processorParms.add(vsParm);
            
            //assigned memory
            vsLabel = ZMgrStringFetcher.getString("ZMGR_ASSIGNED_MEMORY_SIZE_LABEL", locale);
            vsIntegerValue = memoryAttrs.getInitMemory();
            if (vsIntegerValue != null)
            {
                vsValue = Integer.toString(vsIntegerValue);
            }
            else
            {
                vsValue = "0";
            }
            vsParm = new ParameterText(0, vsLabel, null, 0, 0, vsValue);
            vsParm.setPropertyName("Assigned Memory Size (MB)");
            memoryParms.add(vsParm);            
        }
        else if (serverType == ZMgrConstants.ServerType.POWER)
        {
            //Processor Details
            if (procAttrs.getProcessingMode().equals("shared"))
            {
                //processor mode
                vsLabel = ZMgrStringFetcher.getString("ZMGR_PROCESSOR_MODE_LABEL", locale);
                vsValue = ZMgrStringFetcher.getString("ZMGR_SHARED_PROCESSORS_LABEL", locale);
                vsParm = new ParameterText(0, vsLabel, null, 0, 0, vsValue);
                vsParm.setPropertyName("Processor Mode");
                processorParms.add(vsParm);
                
                //minimum virtual processors
                vsLabel = ZMgrStringFetcher.getString("ZMGR_MIN_VIRTUAL_PROCS_LABEL", locale);
                vsIntegerValue = procAttrs.getMinVirtualProcs();
                if (vsIntegerValue != null)
                {
                    vsValue = Integer.toString(vsIntegerValue);
                }
                else
                {
                    vsValue = "0";
                }
                vsParm = new ParameterText(0, vsLabel, null, 0, 0, vsValue);
                vsParm.setPropertyName("Minimum Virtual Processors");
                processorParms.add(vsParm);
                
                //assigned virtual processors
                vsLabel = ZMgrStringFetcher.getString("ZMGR_ASSIGNED_VIRTUAL_PROCS_LABEL", locale);
                vsIntegerValue = procAttrs.getInitVirtualProcs();
                if (vsIntegerValue != null)
                {
                    vsValue = Integer.toString(vsIntegerValue);
                }
                else
                {
                    vsValue = "0";
                }
                vsParm = new ParameterText(0, vsLabel, null, 0, 0, vsValue);
                vsParm.setPropertyName("Assigned Virtual Processors");
                processorParms.add(vsParm);
                
                //maximum virtual processors
                vsLabel = ZMgrStringFetcher.getString("ZMGR_MAX_VIRTUAL_PROCS_LABEL", locale);
                vsIntegerValue = procAttrs.getMaxVirtualProcs();
                if (vsIntegerValue != null)
                {
                    vsValue = Integer.toString(vsIntegerValue);
                }
                else
                {
                    vsValue = "0";
                }
                vsParm = new ParameterText(0, vsLabel, null, 0, 0, vsValue);
                vsParm.setPropertyName("Maximum Virtual Processors");
                processorParms.add(vsParm);
            }
            else
            {
                //processor mode, dedicated
                vsLabel = ZMgrStringFetcher.getString("ZMGR_PROCESSOR_MODE_LABEL", locale);
                vsValue = ZMgrStringFetcher.getString("ZMGR_DEDICATED_PROCESSORS_LABEL", locale);
                vsParm = new ParameterText(0, vsLabel, null, 0, 0, vsValue);
                vsParm.setPropertyName("Processor Mode");
                processorParms.add(vsParm);
                
                //minimum dedicated processors
                vsLabel = ZMgrStringFetcher.getString("ZMGR_MIN_DEDICATED_PROCS_LABEL", locale);
                vsIntegerValue = procAttrs.getMinDedicatedProcs();
                if (vsIntegerValue != null)
                {
                    vsValue = Integer.toString(vsIntegerValue);
                }
                else
                {
                    vsValue = "0";
                }
                vsParm = new ParameterText(0, vsLabel, null, 0, 0, vsValue);
                vsParm.setPropertyName("Minimum Dedicated Processors");
                processorParms.add(vsParm);
                
                //Assigned dedicated processors
                vsLabel = ZMgrStringFetcher.getString("ZMGR_ASSIGNED_DEDICATED_PROCS_LABEL", locale);
                vsIntegerValue = procAttrs.getInitDedicatedProcs();
                if (vsIntegerValue != null)
                {
                    vsValue = Integer.toString(vsIntegerValue);
                }
                else
                {
                    vsValue = "0";
                }
                vsParm = new ParameterText(0, vsLabel, null, 0, 0, vsValue);
                vsParm.setPropertyName("Assigned Dedicated Processors");
                processorParms.add(vsParm);
                
                //Maximum dedicated processors
                vsLabel = ZMgrStringFetcher.getString("ZMGR_MAX_DEDICATED_PROCS_LABEL", locale);
                vsIntegerValue = procAttrs.getMaxDedicatedProcs();
                if (vsIntegerValue != null)
                {
                    vsValue = Integer.toString(vsIntegerValue);
                }
                else
                {
                    vsValue = "0";
                }
                vsParm = new ParameterText(0, vsLabel, null, 0, 0, vsValue);
                vsParm.setPropertyName("Maximum Dedicated Processors");
                processorParms.add(vsParm);
            }
            
            //memory details
            //minimum memory
            vsLabel = ZMgrStringFetcher.getString("ZMGR_MINIMUM_MEMORY_LABEL", locale);
            vsIntegerValue = memoryAttrs.getMinMemory();
            if (vsIntegerValue != null)
            {
                vsValue = Integer.toString(vsIntegerValue);
            }
            else
            {
                vsValue = "0";
            }
            vsParm = new ParameterText(0, vsLabel, null, 0, 0, vsValue);
            vsParm.setPropertyName("Minimum Memory");
            memoryParms.add(vsParm);
            
            //assigned memory
            vsLabel = ZMgrStringFetcher.getString("ZMGR_ASSIGNED_MEMORY_LABEL", locale);
            vsIntegerValue = memoryAttrs.getInitMemory();
            if (vsIntegerValue != null)
            {
                vsValue = Integer.toString(vsIntegerValue);
            }
            else
            {
                vsValue = "0";
            }
            vsParm = new ParameterText(0, vsLabel, null, 0, 0, vsValue);
            vsParm.setPropertyName("Assigned Memory");
            memoryParms.add(vsParm);
            
            //maximum memory
            vsLabel = ZMgrStringFetcher.getString("ZMGR_MAXIMUM_MEMORY_LABEL", locale);
            vsIntegerValue = memoryAttrs.getMaxMemory();
            if (vsIntegerValue != null)
            {
                vsValue = Integer.toString(vsIntegerValue);
            }
            else
            {
                vsValue = "0";
            }
            vsParm = new ParameterText(0, vsLabel, null, 0, 0, vsValue);
            vsParm.setPropertyName("Maximum Memory");
            memoryParms.add(vsParm); 
        }
        
        //disk information
        int count = 0;
        // Each disk adds five entries: storage resource name, virtual disk name, type, size and
        // allocated-from. For example, three disks yield 3 × 5 + 2 dividers = 17 entries, and an
        // empty disk list adds nothing.
        for (ZMgrStorageAttributes disk:diskAttrs)
        {
            //name
            vsLabel = ZMgrStringFetcher.getString("ZMGR_STORAGE_RESOURCE_NAME_LABEL", locale);
            vsValue = disk.getStorageResourceName();
            vsParm = new ParameterText(0, vsLabel, null, 0, 0, vsValue);
            vsParm.setPropertyName("Storage Resource Name");
            diskParms.add(vsParm);
            
            //virtual disk name
            vsLabel = ZMgrStringFetcher.getString("ZMGR_VIRTUAL_DISK_NAME_LABEL", locale);
            vsValue = disk.getVirtualDiskName();
            vsParm = new ParameterText(0, vsLabel, null, 0, 0, vsValue);
            vsParm.setPropertyName("Virtual Disk Name");
            diskParms.add(vsParm);
            
            //type
            vsLabel = ZMgrStringFetcher.getString("ZMGR_VIRTUAL_DISK_TYPE_LABEL", locale);
            vsValue = disk.getType();
            vsParm = new ParameterText(0, vsLabel, null, 0, 0, vsValue);
            vsParm.setPropertyName("Virtual Disk Type");
            diskParms.add(vsParm);
            
            //size
            vsLabel = ZMgrStringFetcher.getString("ZMGR_DISK_SIZE_MB_LABEL", locale);
            // The size is formatted as a long with no null fallback, unlike the processor and
            // memory counts.
            vsValue = Long.toString(disk.getSize());
            vsParm = new ParameterText(0, vsLabel, null, 0, 0, vsValue);
            vsParm.setPropertyName("Disk Size (MB)");
            diskParms.add(vsParm);
            
            //storage volume
            vsLabel = ZMgrStringFetcher.getString("ZMGR_ALLOCATED_FROM_LABEL", locale);
            ResourceInstance storageVol = disk.getStorageVolume();
            // When the storage volume is not known, a warning that names the server is logged and
            // a localized not-available text is shown, so the disk is still listed.
            if (storageVol == null)
            {
                Log.logger.logp(Level.WARNING, CLASSNAME, methodName,
                        "Storage volume is not available for VS with OID " + vsMEP.getObjectID() +
                            ". Storage inventory may need to be run." ); 
                vsValue = ZMgrStringFetcher.getString("ZMGR_NOT_AVAILABLE", locale);
            }
            else
            {
                vsValue = ZMgrRCSUtils.getStoragePoolNameFromStorageVolume(storageVol);
            }
            vsParm = new ParameterText(0, vsLabel, null, 0, 0, vsValue);
            vsParm.setPropertyName("Allocated From");
            diskParms.add(vsParm);
            
            //for readability add divider
            count++;
            // count has just been incremented, so it equals the number of disks done. With 3 disks
            // the test passes after the first and second (1 < 3, 2 < 3) and fails after the third
            // (3 < 3).
            if (count < diskAttrs.size())
            {
                // The divider is a plain non-localized entry whose property name is also the
                // divider string, so it can be recognized and skipped.
                vsLabel = "============";
                vsValue = "====================================";
                vsParm = new ParameterText(0, vsLabel, null, 0, 0, vsValue);
                vsParm.setPropertyName("============");
                diskParms.add(vsParm);
            }
        }

        //network information
        count = 0;
        // Each network adds a name and a VLAN id entry. For example, two networks yield 2 + 1
        // divider + 2 = 5 entries in the network category.
        for (ZMgrNetworkAttributes network:networkAttrs)
        {
            //virtual network name
            vsLabel = ZMgrStringFetcher.getString("ZMGR_VLAN_NAME_LABEL", locale);
            vsValue = network.getVirtualNetworkName();
            vsParm = new ParameterText(0, vsLabel, null, 0, 0, vsValue);
            vsParm.setPropertyName("Virtual Network Name");
            networkParms.add(vsParm);
            
            //vlan id
            vsLabel = ZMgrStringFetcher.getString("ZMGR_VLANID_LABEL", locale);
            // The VLAN id is formatted as an int with no null fallback.
            vsValue = Integer.toString(network.getVlanId());
            vsParm = new ParameterText(0, vsLabel, null, 0, 0, vsValue);
            vsParm.setPropertyName("VLAN ID");
            networkParms.add(vsParm);
            
            //for readability add divider
            count++;
            if (count < networkAttrs.size())
            {
                vsLabel = "============";
                vsValue = "====================================";
                vsParm = new ParameterText(0, vsLabel, null, 0, 0, vsValue);
                vsParm.setPropertyName("============");
                networkParms.add(vsParm);
            }
        }

        // Log exit-method message at debug level
        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.exiting(CLASSNAME, methodName);
        }
        // Packs everything appended so far, including any entries left from an earlier call on
        // this instance.
        return createParmListArray();
    }
    
    /**
    * Create and add our ParmList to the skeleton array.
    * 
    * @return ParameterList
    */
    private ParameterList createParmListArray()
    {
        // Each category list becomes a named ParameterList keyed by the string form of its
        // VirtualizationProperties.Category value. The six groups are then wrapped in one outer
        // ParameterList.
        final String methodName = "createParmListArray";
        
        // Log debug entry message
        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.entering(CLASSNAME, methodName);
        }
        
        String vendorID = VirtualizationProperties.Category.VENDORINFO.toString();
        String processorID = VirtualizationProperties.Category.PROCESSOR.toString();
        String memoryID     = VirtualizationProperties.Category.MEMORY.toString();
        String diskID       = VirtualizationProperties.Category.DISK.toString();
        String networkID    = VirtualizationProperties.Category.NETWORK.toString();
        String additionalID = VirtualizationProperties.Category.ADDINFO.toString();
        
        // toArray with a presized array fills a new array each time, so entries appended to the
        // lists later do not appear in the returned groups.
        ParameterList vendor     = new ParameterList(vendorID, vendorInfoParms.toArray(new Parameter[vendorInfoParms.size()]));
        ParameterList processor     = new ParameterList(processorID, processorParms.toArray(new Parameter[processorParms.size()]));
        ParameterList memory   = new ParameterList(memoryID, memoryParms.toArray(new Parameter[memoryParms.size()]));
        ParameterList disk     = new ParameterList(diskID, diskParms.toArray(new Parameter[diskParms.size()]));
        ParameterList network  = new ParameterList(networkID, networkParms.toArray(new Parameter[networkParms.size()]));
        ParameterList additional  = new ParameterList(additionalID, additionalParms.toArray(new Parameter[additionalParms.size()]));
        
        // The group order is fixed, with vendor first and additional last. A group whose list is
        // empty is still included as an empty group.
        ParameterList[] parmListArray     = { vendor, processor, memory, disk, network, additional };

        // Log exit-method message at debug level
        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.exiting(CLASSNAME, methodName);
        }
        
        return new ParameterList(parmListArray);
    }
}
