package com.ibm.vmcontrol.rf.power.lifecycle.extension;
import com.ibm.director.vsm.common.VSMActivationContext;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.director.vsm.services.extensions.IVirtualHostI;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.endpoint.Host;
import com.ibm.vmcontrol.rf.power.lifecycle.capabilities.CapabilityUtils;
import com.ibm.vmcontrol.rf.power.lifecycle.task.CreateVSTaskCommon;
import com.ibm.vmcontrol.rf.power.network.NVMUtils;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Common support for the Power virtual host extension, including building the
 * capability parameters used when creating a virtual server on a host.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011, 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public abstract class PowerVirtualHostExtensionCommon implements IVirtualHostI
{
    // Needed to help setup the logging
    private static String CLASSNAME = PowerVirtualHostExtensionCommon.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
    public static final String TIME_DELTA_LOGGER = CLASSNAME;
    /**
     * Bounds applied to the PVID field of the add-network parameter.
     */
    private static long MIN_PVID_LENGTH = 1L;
    private static long MAX_PVID_LENGTH = 65536L;
    protected static boolean deployVAPVsOnly = false;
    protected static boolean deployVASANVolumeView = false;
    private static final String PROP_NAME_DISK_SELECT = "Select";
    private static final String PROP_NAME_DISK_STATUS = "DiskStatus";
    private static final String RSC_TYPE_VIRTUALSERVER = "VirtualServer";
    private static final String MGD_BY_HOST = ", managed by host, ";
    private static final String ERROR_016 = "016";
    private static final String ERROR_134 = "134";
    private static final String DUE_TO_EXCEPTION = " due to exception: ";
    private static final String PROP_VIOS_DISPLAYNAMES = "VIOSDisplayNames";
    private static final String PROP_VIOS_PROGRAMMATICNAMES = "VIOSProgrammaticNames";
    private static final String PROP_PV_DISPLAYNAMES = "PVDisplayNames";
    public static final String CLI_ATTR_NETWORK_ETHERNET_NETWORKS = "ethernet";

    public abstract String getId();

    /**
     * Creates a new VS in the host.
     */
    public abstract long createVS(long hostID, ResourceInstance actionProps, 
            ResourceList createRequired, IActivationContext context, Locale locale) throws VSMException ;

    /**
     * Creates a new VS in the host.
     */
    public abstract long createVS(long hostID, ResourceInstance actionProps, ResourceList createRequired,
            VSMActivationContext context, Locale locale) throws VSMException;

    /**
     * Modifies the host.
     */
    public abstract void modifyHost(long hostID, ResourceInstance actionProps,
            ResourceList createRequired, IActivationContext context, Locale locale) throws VSMException;
    
    /**
     * power on all the VS in the host
     */
    public abstract void powerOnAllVS(long hostID, IActivationContext context, Locale locale) throws VSMException;

    /**
     * power off all the VS in the host 
     */
    public abstract void powerOffAllVS(long hostID, IActivationContext context, Locale locale) throws VSMException;
   
    /**
     * suspend all the VS in the host 
     */
    public abstract void suspendAllVS(long hostID, IActivationContext context, Locale locale) throws VSMException;
    
    /**
     * resume all the VS in the host 
     */
    public abstract void resumeAllVS(long hostID, IActivationContext context, Locale locale) throws VSMException;

    /**
     * Determines whether the target is compatible with this host type.
     */
    public abstract boolean isCompatibleTarget(long targetID);
    
    /**
     * Returns the capabilities of the actions for this extension
     */
    public abstract Capability getCapabilities(long hostID, Capability capability, Locale locale) throws VSMCapabilityException;

    /**
     * Builds the name and operating system capabilities for the Create VS action from what is
     * now known in the cached system.
     *
     * @param rcs - pointer to cached resources
     * @param hostMEP - the host that the VS will reside on
     * @param action - the capabilities that are being filled in and returned.
     */
    protected void getCreateVSCapabilitiesSource(ResourceCachingService rcs,
            IManageableEndpoint hostMEP,
            Capability action) throws Exception {
        // The guard avoids the entering call when FINER logging is off.
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, "getCreateVSCapabilitiesSource");
        }

        String hostName = MEUtils.getMEName(hostMEP);
        String hostID = hostMEP.getGUID();

        // A DPSM managed host is treated as HMC compatible
        boolean isDPSMManaged = MEUtils.isDPSMManaged(hostMEP);
        boolean isHMCCompatible = false;
        // A DPSM managed host counts as HMC compatible without looking up its platform manager.
        if (isDPSMManaged) {
            isHMCCompatible = true;
        } else {
            IManageableEndpoint pmMEP = MEUtils.getPlatformManagerMEP(hostMEP);
            isHMCCompatible = MEUtils.isHMCMep(pmMEP);
        }

        // Cannot have a panel with unsolved disk and networks
        if (!ResourceUtils.checkResourcesDiscovered(rcs, null, hostMEP))
        {
            String[] subs = {MEUtils.getMEName(hostMEP)};
            throw new VSMException(LogUtils.pMsgE("018", subs, "Virtual Resources discovery has not completed."), -20);
        }

        /* Now build the Virtual Server Settings for name and gos
         */
        boolean os400Capable = false;
        List<IManageableComponent> pools = Host.getResourcePools(hostMEP);
        for (IManageableComponent pool : pools)
        {
            // The unboxing cast requires the ResourceType property to be an Integer. Only pools of
            // type 3 are checked for OS400 capability.
            int type = (Integer) MEUtils.getMEPropertyObject(pool, "ResourceType", true);
            if (type == 3)
            {
                String os400Prop = MEUtils.getMEPropertyString(pool, "OS400Capable", true);
                // Accepts "1" or any casing of "true". One qualifying pool is enough.
                if (os400Prop.equals("1") || Boolean.valueOf(os400Prop))
                {
                    os400Capable = true;
                }
            }
        }

        // Add the virtual name
        ParameterText lparName = (ParameterText) action.getKnownParameter(15);
        // Every known parameter is optional. A null means the action does not carry it, and that
        // step is skipped.
        if (lparName != null)
        {
            lparName.setValidationRequired(true);
            lparName.setMax(CreateVSTaskCommon.MAX_LPAR_LENGTH);
            lparName.setMin(CreateVSTaskCommon.MIN_LPAR_LENGTH);
            lparName.setPropertyName("Name");
            lparName.setPropertyType(1);
            lparName.setResourceId(hostID);
            lparName.setResourceInstanceName(hostName);
            lparName.setResourceInstanceType("Server");
            lparName.setVisibility(Parameter.Visible.ACTIVE);
            lparName.setDescription(LogUtils.pMsg("CLI_NEW_VS_NAME_DESC", null, "Virtual Server Name"));
        }

        // Add the guest OS type
        ParameterSelectionList operatingSystem = 
            (ParameterSelectionList) action.getKnownParameter(17);
        if (operatingSystem != null)
        {
            Selection[] osOptions = null;
            Selection aixLinux = new Selection("IBM Power - AIXLINUX", 
                LogUtils.pMsg("AIX_LINUX_LABEL", null, "AIX or Linux"));
            // i5/OS is offered only when the host is HMC compatible and some type-3 pool is OS400
            // capable. Otherwise AIX or Linux is the only option.
            if (isHMCCompatible && os400Capable)
            {
                Selection i5OS = new Selection("IBM Power - i5/OS",
                    LogUtils.pMsg("I5OS_LABEL", null, "i5/OS"));
                osOptions = new Selection[] {aixLinux, i5OS};
            }
            else
            {
                osOptions = new Selection[] {aixLinux};
            }
            // The default is always the first option, AIX or Linux.
            Selection[] osDefault = new Selection[] {osOptions[0]};
            operatingSystem.setOptions(new SelectionList (osOptions));
            operatingSystem.setValues(new SelectionList (osDefault));
            operatingSystem.setPropertyName("VirtualSystemType");
            operatingSystem.setPropertyType(20);
            operatingSystem.setResourceId(hostID);
            operatingSystem.setResourceInstanceName(hostName);
            operatingSystem.setResourceInstanceType("VirtualSystemSettings");
            operatingSystem.setVisibility(Parameter.Visible.CONSTANT);
            operatingSystem.setDescription(LogUtils.pMsg("CLI_GOS_DESC", null, "Operating System"));
        }

        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, "getCreateVSCapabilitiesSource");
        }
    }
    
    /**
     * Builds the capabilities for the Create VS action from what is now known in the cached
     * system.
     *
     * @param rcs - pointer to cached resources
     * @param hostMEP - the host that the VS will reside on
     * @param action - the capabilities that are being filled in and returned.
     */
    protected void getCreateVSCapabilitiesAll(ResourceCachingService rcs,
            IManageableEndpoint hostMEP,
            Capability action) throws Exception {
        final String METHODNAME = "getCreateVSCapabilitiesAll";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME);
        }

        // Reusable variables
        String hostName = MEUtils.getMEName(hostMEP);
        String hostID = hostMEP.getGUID();
        // The VIO server list is only used for the disk and device parameters.
        List<IManageableEndpoint> viosMEPs = MEUtils.getVIOSServers(hostMEP);
        boolean isDPSMManaged = MEUtils.isDPSMManaged(hostMEP);
        boolean isHMCCompatible = false;
        if (isDPSMManaged) {
            isHMCCompatible = true;
        } else {
            IManageableEndpoint pmMEP = MEUtils.getPlatformManagerMEP(hostMEP);
            isHMCCompatible = MEUtils.isHMCMep(pmMEP);
        }

        boolean isAIX = true;
        ParameterSelectionList operatingSystem = 
            (ParameterSelectionList) action.getKnownParameter(17);
        if (operatingSystem != null)
        {
            // This assumes the OS parameter holds at least one selection, normally the default set
            // by getCreateVSCapabilitiesSource. It runs outside the try, so a failure here is not
            // wrapped in VSMCapabilityException.
            String osValue = operatingSystem.getValues().getSelections()[0].getId();
            // This matches the id "IBM Power - i5/OS" from getCreateVSCapabilitiesSource. Any
            // other selection, including AIX or Linux, leaves isAIX true.
            if (osValue.contains("i5/OS"))
            {
                isAIX = false;
            }
        }
        
        try
        {
            // This relies on the array order: shared processor pool, then dedicated processor
            // pool, then memory pool.
            ResourceInstance[] pools = Host.getMemProcPoolsOffHost(rcs, hostMEP);
            ResourceInstance sharedProcPool = pools[0];
            ResourceInstance dedicatedProcPool = pools[1];
            ResourceInstance memPool = pools[2];
            this.fillProcessorParmsForHost(action, hostID, hostName, isHMCCompatible,
                    sharedProcPool, dedicatedProcPool, false);
            this.fillMemoryParmsForHost(action, hostID, hostName, isHMCCompatible, 
                    true, memPool, false, false);
            CapabilityUtils.fillDiskAndDeviceParms(action, hostName, false, false, viosMEPs,
                    null, rcs);

            ParameterText rfType = (ParameterText) action.getKnownParameter(313);
            if (rfType != null)
            {
                rfType.setValue("POWER");
            }

            ParameterTable networkTable = 
                (ParameterTable) action.getKnownParameter(38);
            if (networkTable != null)
            {
                NVMUtils.buildAddNetworkPanel(hostMEP, networkTable);
                // When the network table is built, the separate add-network button is marked
                // NOT_SUPPORTED.
                ParameterConstant addNetworkButton = 
                    (ParameterConstant) action.getKnownParameter(31);
                if (addNetworkButton != null)
                {
                    addNetworkButton.setVisibility(Parameter.Visible.NOT_SUPPORTED);
                }
            }

            ParameterLong addNetwork =
                (ParameterLong) action.getKnownParameter(34);
            if (addNetwork != null)
            {
                // PVID is limited to 1 through 65536 in steps of 1.
                addNetwork.setMin(MIN_PVID_LENGTH);
                addNetwork.setMax(MAX_PVID_LENGTH);
                addNetwork.setIncrement(1L);
                addNetwork.setPropertyName("PVID");
                addNetwork.setPropertyType(8);
                addNetwork.setResourceId(hostID);
                addNetwork.setResourceInstanceName(hostName);
                addNetwork.setResourceInstanceType("VLANEndpointSettings");
                addNetwork.setVisibility(Parameter.Visible.ACTIVE);
            }

            /*
             * Fill in slots
             */
            ParameterTable slotsTable =
                (ParameterTable) action.getKnownParameter(40);
            if (slotsTable != null)
            {
                List<ResourceInstance> hostSlots = null;
                // HMC-compatible hosts list every slot on the host. Other hosts list only the
                // unused slots.
                if (isHMCCompatible) {
                    hostSlots = ResourceUtils.getSlotsForHost(rcs, hostMEP);
                } else {
                    hostSlots = ResourceUtils.getUnusedSlots(rcs, hostMEP);
                }
                ArrayList<ParameterList> slotRows = new ArrayList<ParameterList>();
                for (ResourceInstance slot : hostSlots)
                {
                    ParameterText slotName = new ParameterText(0, "", "");
                    ParameterLong slotBusID = new ParameterLong(1, "", "");
                    ParameterText slotDesc = new ParameterText(2, "", "");
                    ParameterText slotID = new ParameterText(3, "", "");
                    ParameterLong slotOid = new ParameterLong(4, "", "");

                    // Create the column values
                    String slotResName = slot.getResourceName();
                    String slotResID = slot.getResourceId();

                    slotName.setValue(slotResName);
                    slotName.setPropertyName("DisplayName");
                    slotName.setPropertyType(1);
                    slotName.setResourceInstanceType("Slot");
                    slotName.setResourceInstanceName(slotResName);
                    slotName.setResourceId(slotResID);
                    slotName.setVisibility(Parameter.Visible.CONSTANT);

                    // A VSMException while reading slot properties is only logged. The row is
                    // still added, with bus, description, tag and OID left as constructed.
                    try
                    {
                        // The BusNumber property must be a Short. Any other type throws
                        // ClassCastException, which also bypasses the inner catch.
                        slotBusID.setValue(((Short) RscUtils.getPropertyObject(hostName, slot,
                            "BusNumber")).shortValue());
                        slotBusID.setPropertyName("BusNumber");
                        slotBusID.setPropertyType(8);
                        slotBusID.setResourceInstanceType("Slot");
                        slotBusID.setResourceInstanceName(slotResName);
                        slotBusID.setResourceId(slotResID);
                        slotBusID.setVisibility(Parameter.Visible.CONSTANT);

                        slotDesc.setValue(RscUtils.getPropertyString(hostName, slot, 
                            "Description"));
                        slotDesc.setPropertyName("Description");
                        slotDesc.setPropertyType(1);
                        slotDesc.setResourceInstanceType("Slot");
                        slotDesc.setResourceInstanceName(slotResName);
                        slotDesc.setResourceId(slotResID);
                        slotDesc.setVisibility(Parameter.Visible.CONSTANT);

                        slotID.setValue(RscUtils.getPropertyString(hostName, slot, 
                            "Tag"));
                        slotID.setPropertyName("Tag");
                        slotID.setPropertyType(1);
                        slotID.setResourceInstanceType("Slot");
                        slotID.setResourceInstanceName(slotResName);
                        slotID.setResourceId(slotResID);
                        slotID.setVisibility(Parameter.Visible.HIDDEN);

                        // OID is stored as a string and parsed to a Long. A non-numeric value
                        // throws NumberFormatException, which the inner catch does not take, so it
                        // reaches the outer catch and fails the whole build.
                        slotOid.setValue(Long.valueOf(
                            RscUtils.getPropertyString(hostName, slot, "OID")));
                        slotOid.setResourceId(slotResID);
                        slotOid.setVisibility(Parameter.Visible.HIDDEN);
                    }
                    catch (VSMException vE)
                    {
                        logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Exception", vE);
                    }

                    // Column order here must match the heading order added below: name, bus,
                    // description, tag, OID.
                    ParameterList slotRow = new ParameterList(new Parameter[] {slotName, slotBusID, slotDesc, slotID, slotOid});

                    // Keep the rows sorted by slot name
                    int index;
                    for (index = 0; index < slotRows.size(); index++)
                    {
                        ParameterList currentRow = slotRows.get(index);
                        // The sort reads column 0 as text, so column 0 of every row must stay the
                        // slot name parameter.
                        ParameterText currentParmName = (ParameterText) currentRow.getParameter(0);
                        String currentName = currentParmName.getValue();
                        // Insertion keeps rows ordered by slot name, ignoring case. Because the
                        // test is "<= 0", a slot whose name equals an existing one goes in front
                        // of it, so duplicate names appear in reverse discovery order.
                        if (slotResName.compareToIgnoreCase(currentName) <= 0)
                        {
                            break;
                        }
                    }

                    // When no existing row sorts at or after this name, index equals the list size
                    // and the row is appended.
                    slotRows.add(index, slotRow);
                }

                List<ParameterTable.ColumnHeading> slotHeadings = new ArrayList<ParameterTable.ColumnHeading>();
                slotHeadings.add(slotsTable.new ColumnHeading(
                        LogUtils.pMsg("SLOT_PHYSICAL_SLOTS_LABEL", null, "Physical Slots"), //$NON-NLS-1$
                        null,
                        ParameterTable.ColumnType.TEXT,
                        false,
                        false,
                        false));

                slotHeadings.add(slotsTable.new ColumnHeading(
                        LogUtils.pMsg("SLOT_BUS_LABEL", null, "Bus ID"), //$NON-NLS-1$
                        null,
                        ParameterTable.ColumnType.LONG,
                        false,
                        false,
                        false));

                slotHeadings.add(slotsTable.new ColumnHeading(
                        LogUtils.pMsg("DESCRIPTION_LABEL", null, "Description"), //$NON-NLS-1$
                        null,
                        ParameterTable.ColumnType.TEXT,
                        false,
                        false,
                        false));

                // The two trailing headings use a literal label that is not localized. Their row
                // parameters are HIDDEN.
                slotHeadings.add(slotsTable.new ColumnHeading(
                        "hidden", //$NON-NLS-1$
                        null,
                        ParameterTable.ColumnType.TEXT,
                        false,
                        false,
                        false));

                slotHeadings.add(slotsTable.new ColumnHeading(
                        "hidden", //$NON-NLS-1$
                        null,
                        ParameterTable.ColumnType.LONG,
                        true,
                        false,
                        false));

                slotsTable.setColumnHeadingList(slotHeadings);
                slotsTable.setMin(0L);
                // Zero rows up to every row may be chosen. With no slots on the host, both bounds
                // are 0.
                slotsTable.setMax(slotRows.size());
                slotsTable.setPropertyName(""); //$NON-NLS-1$  // intentionally empty
                slotsTable.setOptions(new ParameterList(slotRows.toArray(new ParameterList[slotRows.size()])));
                slotsTable.setVisibility(Parameter.Visible.CONSTANT);
                slotsTable.setDescription(LogUtils.pMsg("CLI_PHYSICAL_SLOTS", null, "Physical Slots Table"));

                /*
                 * Fill in for specific OS type - like i5
                 */
                if (!isAIX) // i5 OS
                {
                    ParameterSelectionList i5OSLoadSource = 
                        (ParameterSelectionList) action.getKnownParameter(41);
                    if (i5OSLoadSource != null)
                    {
                        i5OSLoadSource.setVisibility(Parameter.Visible.CONSTANT);
                        i5OSLoadSource.setDescription(LogUtils.pMsg("CLI_I5LOADSOURCE_DESC", null, "Load Source"));
                    }

                    ParameterSelectionList i5OSAltRestart = 
                        (ParameterSelectionList) action.getKnownParameter(42);
                    if (i5OSAltRestart != null)
                    {
                        i5OSAltRestart.setVisibility(Parameter.Visible.CONSTANT);
                        i5OSAltRestart.setDescription(LogUtils.pMsg("CLI_I5ALTRESTART_DESC", null, "Alternate Restart Device"));
                    }
                }
            }
        }
        catch (Exception e)
        {
            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Exception", e);
            // Every failure in the block is rethrown as VSMCapabilityException carrying only the
            // localized message. The stack trace goes only to the log line above.
            throw new VSMCapabilityException(e.getLocalizedMessage());
        }

        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }

}
