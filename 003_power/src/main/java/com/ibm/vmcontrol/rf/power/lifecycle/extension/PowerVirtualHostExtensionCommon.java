/*
 * Fills capability parameters for the host-level create, deploy and edit-host panels from cached
 * host, pool, VIOS and storage resources, and runs power or suspend/resume tasks on all of a
 * host's virtual servers. The protected entry methods look up parameters in the passed Capability
 * by numeric id, then set limits, defaults, labels and visibility through private fill and build
 * helpers. addNetworkRow, addVirtualDiskRow and removeVirtualDiskRow rework tables that those
 * entry methods filled, so they rely on the same column layouts. powerAllVS and suspendResumeAllVS
 * start one task per eligible server and wait on this object's monitor until powerActionListener
 * callbacks have recorded every result.
 */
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
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.vmcontrol.rf.power.resources.StorageResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.MessageUtils;
import java.util.HashMap;
import com.ibm.director.vsm.common.capabilities.ParameterConstantIdList;
import java.util.Vector;
import com.ibm.sysmgt.powermgt.powerinterface.PowerMgmtServiceInterface;
import com.ibm.vmcontrol.rf.power.Services;
import com.tivoli.twg.engine.TWGManagedObject;
import com.ibm.icu.text.MessageFormat;
import com.ibm.director.vsm.common.capabilities.ParameterFloat;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.usmi.kernel.utils.perf.TimeDeltaLogger;
import com.ibm.vmcontrol.rf.power.resources.PhysicalVolume;
import java.util.Map;
import com.ibm.director.services.storage.virtualization.SVSException;
import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.vmcontrol.rf.power.resources.NGResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.NPIVStorageResourceUtils;
import com.ibm.sysmgt.powermgt.powerinterface.IPowerMgmtActionListener;
import com.ibm.vmcontrol.rf.power.suspendresume.SuspendResumeCommonUtils;


/**
 * Common support for the Power virtual host extension, including building the
 * capability parameters used when creating a virtual server on a host.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011, 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public abstract class PowerVirtualHostExtensionCommon implements IVirtualHostI
{
    // Needed to help setup the logging
    private static String CLASSNAME = PowerVirtualHostExtensionCommon.class.getName();
    /**
     * Shared by every instance and by the inner listener. Each call site tests isLoggable first,
     * so trace strings are only built when that level is enabled.
     */
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
    /**
     * Key passed to TimeDeltaLogger by buildPVMap and by both existing-volume row builders. Each
     * of them resets the key when it starts and cleans it when it ends.
     */
    public static final String TIME_DELTA_LOGGER = CLASSNAME;
    /**
     * Inclusive bounds on a new virtual LAN id. getCreateVSCapabilitiesAll uses them as the
     * spinner range and addNetworkRow rejects values outside them. For example, 0 or 65537 fail,
     * while 1 and 65536 pass.
     */
    private static long MIN_PVID_LENGTH = 1L;
    private static long MAX_PVID_LENGTH = 65536L;
    /**
     * Static, so every instance shares it. When true, getDeployNewCapabilities lists existing
     * disks only from VIOS physical volumes merged by buildPVMap. When false it uses the full scan
     * in buildDeployExistingVolumeRowsFull, which also covers logical volumes, LUs and SAN
     * volumes.
     */
    protected static boolean deployVAPVsOnly = false;
    /**
     * Read only by buildDeployExistingVolumeRowsFull. When true, a physical volume whose backing
     * SAN volume is unreserved is listed as that SAN volume, with the storage server and pool
     * taken from the SAN pool description.
     */
    protected static boolean deployVASANVolumeView = false;
    private static final String PROP_NAME_DISK_SELECT = "Select";
    private static final String PROP_NAME_DISK_STATUS = "DiskStatus";
    private static final String RSC_TYPE_VIRTUALSERVER = "VirtualServer";
    private static final String MGD_BY_HOST = ", managed by host, ";
    /**
     * "016" is the message logged by powerAllVS and suspendResumeAllVS when no power service is
     * available, and thrown by buildPVMap on a collection error. "134" is the warning built by
     * getModifyHostCapabilities for servers whose resources could not be read.
     */
    private static final String ERROR_016 = "016";
    private static final String ERROR_134 = "134";
    private static final String DUE_TO_EXCEPTION = " due to exception: ";
    private static final String PROP_VIOS_DISPLAYNAMES = "VIOSDisplayNames";
    private static final String PROP_VIOS_PROGRAMMATICNAMES = "VIOSProgrammaticNames";
    private static final String PROP_PV_DISPLAYNAMES = "PVDisplayNames";
    /**
     * Same literal that the deploy-new adapter table receives as its CLI label in
     * getDeployNewCapabilities.
     */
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
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, "getCreateVSCapabilitiesSource");
        }

        // The host name and GUID become the resource instance name and resource id on each
        // parameter filled here, which ties those parameters to the host resource.
        String hostName = MEUtils.getMEName(hostMEP);
        String hostID = hostMEP.getGUID();

        // A DPSM managed host is treated as HMC compatible
        boolean isDPSMManaged = MEUtils.isDPSMManaged(hostMEP);
        // A DPSM-managed host counts as HMC compatible outright; otherwise the answer comes from
        // the host's platform manager endpoint. Together with os400Capable, this flag decides
        // whether the "i5/OS" option is offered.
        boolean isHMCCompatible = false;
        if (isDPSMManaged) {
            isHMCCompatible = true;
        } else {
            IManageableEndpoint pmMEP = MEUtils.getPlatformManagerMEP(hostMEP);
            isHMCCompatible = MEUtils.isHMCMep(pmMEP);
        }

        // Cannot have a panel with unsolved disk and networks
        if (!ResourceUtils.checkResourcesDiscovered(rcs, null, hostMEP))
        {
            // Thrown with message 018 and code -20 before any parameter is touched. An incomplete
            // discovery therefore never yields a half-filled panel with unresolved disks and
            // networks.
            String[] subs = {MEUtils.getMEName(hostMEP)};
            throw new VSMException(LogUtils.pMsgE("018", subs, "Virtual Resources discovery has not completed."), -20);
        }

        /* Now build the Virtual Server Settings for name and gos
         */
        boolean os400Capable = false;
        // Scans every resource pool, but only pools whose ResourceType equals the memory constant
        // are checked, and any one of them marking OS400Capable is enough. The ResourceType value
        // must be present and must be an Integer, because the cast unboxes it.
        List<IManageableComponent> pools = Host.getResourcePools(hostMEP);
        for (IManageableComponent pool : pools)
        {
            int type = (Integer) MEUtils.getMEPropertyObject(pool, "ResourceType", true);
            if (type == Constants.PROP_VAL_RESOURCETYPE_MEMORY)
            {
                String os400Prop = MEUtils.getMEPropertyString(pool, "OS400Capable", true);
                // Accepts "1", or "true" in any case, since Boolean.valueOf ignores case. For
                // example "TRUE" counts, while "0", "yes" or "false" do not.
                if (os400Prop.equals("1") || Boolean.valueOf(os400Prop))
                {
                    os400Capable = true;
                }
            }
        }

        // Add the virtual name
        ParameterText lparName = (ParameterText) action.getKnownParameter(15);
        // Every block in this method has a null check, so a Capability that does not carry a given
        // parameter id is simply left without that parameter.
        if (lparName != null)
        {
            lparName.setValidationRequired(true);
            // The name length bounds are shared constants of CreateVSTaskCommon; validation is
            // switched on just above so the panel enforces them.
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
            // The selection ids carry meaning later, not the labels. getCreateVSCapabilitiesAll
            // treats any selected id containing "i5/OS" as the non-AIX case.
            Selection aixLinux = new Selection("IBM Power - AIXLINUX", 
                LogUtils.pMsg("AIX_LINUX_LABEL", null, "AIX or Linux"));
            // The i5/OS option needs both an HMC-compatible host and at least one OS400-capable
            // memory pool. Otherwise the list offers only AIX or Linux.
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
            // The first option is always AIX or Linux, so that is the default whichever list was
            // built.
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
        // Unlike getCreateVSCapabilitiesSource, this method does not check that discovery has
        // finished. It works from the pools, VIOS servers and slots as they are currently cached.
        final String METHODNAME = "getCreateVSCapabilitiesAll";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME);
        }

        // Reusable variables
        String hostName = MEUtils.getMEName(hostMEP);
        String hostID = hostMEP.getGUID();
        // The VIOS list is only passed on to CapabilityUtils.fillDiskAndDeviceParms. No empty-list
        // check is made here, unlike getDeployNewCapabilities.
        List<IManageableEndpoint> viosMEPs = MEUtils.getVIOSServers(hostMEP);
        boolean isDPSMManaged = MEUtils.isDPSMManaged(hostMEP);
        boolean isHMCCompatible = false;
        if (isDPSMManaged) {
            isHMCCompatible = true;
        } else {
            IManageableEndpoint pmMEP = MEUtils.getPlatformManagerMEP(hostMEP);
            isHMCCompatible = MEUtils.isHMCMep(pmMEP);
        }

        // Starts true and turns false only when the first selected operating system id contains
        // "i5/OS", the id set up by getCreateVSCapabilitiesSource. The selection list must hold at
        // least one entry, because element 0 is read without a check.
        boolean isAIX = true;
        ParameterSelectionList operatingSystem = 
            (ParameterSelectionList) action.getKnownParameter(17);
        if (operatingSystem != null)
        {
            String osValue = operatingSystem.getValues().getSelections()[0].getId();
            if (osValue.contains("i5/OS"))
            {
                isAIX = false;
            }
        }
        
        try
        {
            // The helper returns pools in a fixed order that both this method and
            // getDeployNewCapabilities rely on: shared processor pool, then dedicated processor
            // pool, then memory pool.
            ResourceInstance[] pools = Host.getMemProcPoolsOffHost(rcs, hostMEP);
            ResourceInstance sharedProcPool = pools[0];
            ResourceInstance dedicatedProcPool = pools[1];
            ResourceInstance memPool = pools[2];
            // deployNew is false here. fillProcessorParmsForHost therefore hides the minimum,
            // maximum and unit fields, gives them no CLI labels, and bounds the assigned counts by
            // upperHMC or upperIVM.
            this.fillProcessorParmsForHost(action, hostID, hostName, isHMCCompatible,
                    sharedProcPool, dedicatedProcPool, false);
            // The arguments are positional. isHMCCompatible becomes returnMemory. The literal true
            // becomes isAIX, so the memory minimum comes from MinimumAllocation. createVS is
            // false, so minimum and maximum memory stay hidden, and no AME factor is filled.
            this.fillMemoryParmsForHost(action, hostID, hostName, isHMCCompatible, 
                    true, memPool, false, false);
            CapabilityUtils.fillDiskAndDeviceParms(action, hostName, false, false, viosMEPs,
                    null, rcs);

            // Marks the request as targeting the POWER platform when the capability carries this
            // text parameter.
            ParameterText rfType = (ParameterText) action.getKnownParameter(313);
            if (rfType != null)
            {
                rfType.setValue("POWER");
            }

            ParameterTable networkTable = 
                (ParameterTable) action.getKnownParameter(38);
            // When the network table is present, NVMUtils builds its rows, and the separate
            // add-network button is then marked NOT_SUPPORTED.
            if (networkTable != null)
            {
                NVMUtils.buildAddNetworkPanel(hostMEP, networkTable);
                ParameterConstant addNetworkButton = 
                    (ParameterConstant) action.getKnownParameter(31);
                if (addNetworkButton != null)
                {
                    addNetworkButton.setVisibility(Parameter.Visible.NOT_SUPPORTED);
                }
            }

            ParameterLong addNetwork =
                (ParameterLong) action.getKnownParameter(34);
            // The new LAN id field runs from 1 to 65536 in steps of 1. addNetworkRow later reads
            // the entered value back from this same parameter id and checks it against the same
            // bounds.
            if (addNetwork != null)
            {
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
                // HMC-compatible hosts list every slot of the host; other hosts list only slots
                // that are currently unused.
                if (isHMCCompatible) {
                    hostSlots = ResourceUtils.getSlotsForHost(rcs, hostMEP);
                } else {
                    hostSlots = ResourceUtils.getUnusedSlots(rcs, hostMEP);
                }
                ArrayList<ParameterList> slotRows = new ArrayList<ParameterList>();
                for (ResourceInstance slot : hostSlots)
                {
                    // Each row has five columns with ids 0 to 4, in the same order as the five
                    // headings added after the loop. Only the name column is set before the try,
                    // so a failed read still leaves a named row.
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

                    // A VSMException from any property read is logged and the row is still added,
                    // holding the columns filled up to that point. For example, a missing
                    // BusNumber leaves bus, description, tag and OID unset. Other exception types
                    // leave the method through the outer catch.
                    try
                    {
                        // BusNumber is held as a Short and widened to long for the ParameterLong
                        // column.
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

                        // The OID is stored as a string and parsed to Long. A non-numeric value
                        // raises NumberFormatException, which this inner catch does not handle, so
                        // it ends in the outer VSMCapabilityException.
                        slotOid.setValue(Long.valueOf(
                            RscUtils.getPropertyString(hostName, slot, "OID")));
                        slotOid.setResourceId(slotResID);
                        slotOid.setVisibility(Parameter.Visible.HIDDEN);
                    }
                    catch (VSMException vE)
                    {
                        logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Exception", vE);
                    }

                    ParameterList slotRow = new ParameterList(new Parameter[] {slotName, slotBusID, slotDesc, slotID, slotOid});

                    // Keep the rows sorted by slot name
                    int index;
                    // Insertion keeps rows sorted by name, ignoring case: the new row goes before
                    // the first row whose name is greater than or equal to it. For example, with
                    // rows A and C, new slot b gets index 1, giving A, b, C. An equal name lands
                    // before the existing one.
                    for (index = 0; index < slotRows.size(); index++)
                    {
                        ParameterList currentRow = slotRows.get(index);
                        ParameterText currentParmName = (ParameterText) currentRow.getParameter(0);
                        String currentName = currentParmName.getValue();
                        if (slotResName.compareToIgnoreCase(currentName) <= 0)
                        {
                            break;
                        }
                    }

                    slotRows.add(index, slotRow);
                }

                List<ParameterTable.ColumnHeading> slotHeadings = new ArrayList<ParameterTable.ColumnHeading>();
                // Heading order must match column ids 0 to 4 in each row. The fourth constructor
                // argument, commented as keyColumn in getProcessorTableForEditHost, is true only
                // on the hidden OID column.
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
                // The user may pick anywhere from no slots up to every listed slot; with no slots
                // the maximum is 0.
                slotsTable.setMin(0L);
                slotsTable.setMax(slotRows.size());
                // The table itself maps to no property; the cells inside each row carry the slot
                // property names and resource ids.
                slotsTable.setPropertyName(""); //$NON-NLS-1$  // intentionally empty
                slotsTable.setOptions(new ParameterList(slotRows.toArray(new ParameterList[slotRows.size()])));
                slotsTable.setVisibility(Parameter.Visible.CONSTANT);
                slotsTable.setDescription(LogUtils.pMsg("CLI_PHYSICAL_SLOTS", null, "Physical Slots Table"));

                /*
                 * Fill in for specific OS type - like i5
                 */
                if (!isAIX) // i5 OS
                {
                    // These i5 fields are set up only for the i5/OS case, and only when the slots
                    // table exists, because this block sits inside the slots branch.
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
            // Any failure in the pool, disk, network or slot steps is logged at SEVERE and
            // rethrown as a VSMCapabilityException carrying only the localized message. This
            // includes VSMExceptions thrown by the fill helpers, such as message 128 or 127.
            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Exception", e);
            throw new VSMCapabilityException(e.getLocalizedMessage());
        }

        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }
	
	/**
	 * Method to populate the parameters for a deployNew action including:
	 *    name, processor, memory, storage disks and networks
	 * 
	 * @param rcs resource caching service used for retrieving managed resources collections
	 * @param hostMEP the host MEP to be used
	 * @param action the deployNew capability
	 * @throws VSMException in the case of unexpected error during execution,
	 *         or when no VIOS servers exist on the host
	 */

	protected void getDeployNewCapabilities(ResourceCachingService rcs, IManageableEndpoint hostMEP, Capability action)
			throws VSMException {

		// Unlike the create-VS methods, this one leaves processor and memory fields visible with
		// CLI labels unless deployNew is forced off. It also requires at least one VIOS and fails
		// with message 003 otherwise.
		String METHODNAME = "getDeployNewCapabilities";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, hostMEP);
		}
		
		final String hostName = MEUtils.getMEName(hostMEP);
		final String hostID = hostMEP.getGUID();
		
		boolean isDPSMManaged = MEUtils.isDPSMManaged(hostMEP);
		boolean isHMCCompatible = false;
		// Same DPSM or platform-manager rule as the create-VS methods. The result selects the HMC
		// or IVM bounds in both fill helpers.
		if(isDPSMManaged) {
			isHMCCompatible = true;
		}
		else {
		    final IManageableEndpoint pmMEP = MEUtils.getPlatformManagerMEP(hostMEP);
			isHMCCompatible = MEUtils.isHMCMep(pmMEP);
		}
			

		// Discovery must be complete before pools are read. Otherwise message 018 is thrown with
		// code -20 and nothing is filled.
		if (!ResourceUtils.checkResourcesDiscovered(rcs, null, hostMEP)) {
			
			String[] subs = new String[1];
			subs[0] = MEUtils.getMEName(hostMEP);
			throw new VSMException(
					LogUtils.pMsgE("018", subs, "Virtual Resources discovery has not completed."), -20);
		}

		// Get the definitive memory and processor pools from the host.
		ResourceInstance[] pools = Host.getMemProcPoolsOffHost(rcs, hostMEP);
		
		// Pools arrive in the fixed order shared processor, dedicated processor, memory, as in
		// getCreateVSCapabilitiesAll.
		ResourceInstance sharedProcPool = pools[0];
		ResourceInstance dedicatedProcPool = pools[1];
		ResourceInstance memPool = pools[2];

		// Fill in the parameters
		// first name
		final ParameterText lparName = (ParameterText) action.getKnownParameter(15);
		// The name is filled with the same bounds and property mapping as in
		// getCreateVSCapabilitiesSource.
		if (lparName != null) {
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

		// Now for the real work, each group is handled by a separate method
		
		// CPU
		long overallStartTime = LogUtils.pTrace(logger, CLASSNAME, METHODNAME, true, 0, "");
				
		// Boolean.getBoolean reads a JVM system property and returns true only when it is "true"
		// in any case. deployNew therefore stays true unless the ForceOffDeployNew property is set
		// that way; then processor and memory fields are hidden and unlabelled, as in create-VS.
		final boolean deployNew = !Boolean.getBoolean("com.ibm.vmcontrol.rf.power.lifecycle.extension.ForceOffDeployNew"); 
		fillProcessorParmsForHost(action, hostID, hostName, isHMCCompatible,  sharedProcPool, dedicatedProcPool, deployNew);
		// pTrace called with true returns a start time. The matching call with false and that
		// start time reports the elapsed time for the named phase. Each phase below repeats this
		// pairing.
		LogUtils.pTrace(logger, CLASSNAME, METHODNAME, false, overallStartTime, "processor");
				
		// Memory
		overallStartTime = LogUtils.pTrace(logger, CLASSNAME, METHODNAME, true, 0, "");
		
		// AME is enabled only when the Expression of the first host capability contains both
		// "amesupported=true" and "amecapable=true". The capability list must hold at least one
		// entry, because element 0 is read without a check.
		boolean isAMECapable = false;
		List<IManageableComponent> capabilities = Host.getCapabilities(hostMEP);
		String Expression = MEUtils.getMEPropertyString(capabilities.get(0), "Expression");
		if (Expression.contains("amesupported=true") && Expression.contains("amecapable=true")) {
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, MEUtils.getMEName(hostMEP) + " supports AME and is AME capable.");
			}
			
			isAMECapable = true;
		}		
		// createVS receives deployNew, so minimum and maximum memory become visible and labelled.
		// fillAmeFactor receives the AME result, so the factor field appears only on AME-capable
		// hosts.
		fillMemoryParmsForHost(action, hostID, hostName, isHMCCompatible, true, memPool, deployNew, isAMECapable);
		LogUtils.pTrace(logger, CLASSNAME, METHODNAME, false, overallStartTime, "memory");

		// Now handle the storage disks
		
		overallStartTime = LogUtils.pTrace(logger, CLASSNAME, METHODNAME, true, 0, "");
		
		// the deployment to create a storage disk fails when there are no VIOS's on the host
		// so check to see if there are any VIOSs on current host
		List<IManageableEndpoint> viosMEPs = MEUtils.getVIOSServers(hostMEP);
		// All storage and network filling, and the normal return, sit inside this branch. With no
		// VIOS the method skips to the end and throws message 003, leaving the disk and network
		// parameters untouched.
		if (viosMEPs != null && !viosMEPs.isEmpty()) {
			// fill in the Disk Pools Parameters
			HashMap<String, String[]> sanPoolDescriptionsMap = new HashMap<String, String[]>();
			// sanPoolDescriptionsMap is filled here and handed to
			// buildDeployExistingVolumeRowsFull. That method reads and extends it as a cache of
			// SAN pool descriptions keyed by pool resource id.
			CapabilityUtils.fillStoragePoolsTable(rcs, viosMEPs, sanPoolDescriptionsMap, action, hostName, true);
			// Fill in the existing disk table
			final ParameterTable existingVols = (ParameterTable) action.getKnownParameter(243);
			// deployToSysPool needs the encapsulated parameter to exist, be ACTIVE and hold true.
			// An inactive or absent parameter means false.
			final ParameterBoolean encapsulated = (ParameterBoolean) action.getKnownParameter(204);
			boolean deployToSysPool = false;
			if(encapsulated != null && encapsulated.getVisibility() == Parameter.Visible.ACTIVE) {
			    if (encapsulated.getValue()) {
			    	deployToSysPool = true;
			    }
			}
			// There are three outcomes for the existing-disk rows. Deploying to the system pool
			// gives an empty list. deployVAPVsOnly gives only merged VIOS physical volumes.
			// Otherwise the full scan covers physical, logical, LU and SAN volumes.
			if(existingVols != null) {
				List<ParameterList> allExistingVolumeRows = null;
				if(!deployToSysPool) {
					if (!deployVAPVsOnly) {
						allExistingVolumeRows = buildDeployExistingVolumeRowsFull(hostMEP, viosMEPs, sanPoolDescriptionsMap);
					} else {
						// One map serves every VIOS. A disk seen through two VIOS servers under
						// the same ExternalUniqueID therefore collapses into one entry that lists
						// both.
						HashMap<String, ResourceInstance> pvMap = new HashMap<String, ResourceInstance>(200);
					for(IManageableEndpoint viosMEP : viosMEPs) {
							ResourceReference vioRef = new ResourceReference(null, viosMEP.getGUID(),
									"Server");
							ResourceInstance[] pvRIs = StorageResourceUtils.getPhysicalVolumesForVIOS(vioRef);
							pvMap = buildPVMap(pvRIs, pvMap, viosMEP);
						}
					allExistingVolumeRows = buildDeployExistingVolumeRowsOptimized(MEUtils.getMEName(hostMEP), pvMap);
					}
				} else {
					// we do not add any rows - this means an empty existing disk table
					allExistingVolumeRows = new ArrayList<ParameterList>();
				}
					
				// Seven visible headings followed by eight hidden ones make fifteen columns,
				// matching parameter ids 0 to 14 in the rows from both row builders. Only the
				// hidden LONG column at index 13, the row index that holds the OID, is flagged as
				// key.
				final List<ParameterTable.ColumnHeading> existingVolHeadings = new ArrayList<ParameterTable.ColumnHeading>();
				existingVolHeadings.add(existingVols.new ColumnHeading(
						MessageUtils.loadMessage("CREATEVS_VOLUME_NAME_HDR", null, "-Volume Name"), null,
						ParameterTable.ColumnType.TEXT, false, false, false));
				existingVolHeadings.add(existingVols.new ColumnHeading(
						LogUtils.pMsg("DISK_STORAGE_SERVER_LABEL", null, "-Storage Server"), null,
						ParameterTable.ColumnType.TEXT, false, false, false));
				existingVolHeadings.add(existingVols.new ColumnHeading(
						MessageUtils.loadMessage("CREATEVS_STORAGE_POOL_HDR", null, "-Storage Pool"), null,
						ParameterTable.ColumnType.TEXT, false, false, false));
				existingVolHeadings.add(existingVols.new ColumnHeading(
						MessageUtils.loadMessage("TYPE_LABEL", null, "-Type"), null,
						ParameterTable.ColumnType.TEXT, false, false, false));
				existingVolHeadings.add(existingVols.new ColumnHeading(
						LogUtils.pMsg("DISK_STORAGE_SERVER_VIOS_COUNT_LABEL", null, "-VIOS Count"), null,
						ParameterTable.ColumnType.LONG, false, false, false));
				existingVolHeadings.add(existingVols.new ColumnHeading(
						MessageUtils.loadMessage("SIZE_GB_LABEL", null, "-Size (GB)"), null,
						ParameterTable.ColumnType.FLOAT, false, false, false));
				existingVolHeadings.add(existingVols.new ColumnHeading(
						LogUtils.pMsg("DESCRIPTION_LABEL", null, "-Description"), null,
						ParameterTable.ColumnType.TEXT, false, false, false));
				
				// add hidden columns for selection of virtual disks
				existingVolHeadings.add(existingVols.new ColumnHeading(
						"hidden", null,
						ParameterTable.ColumnType.TEXT, false, false, false));
				existingVolHeadings.add(existingVols.new ColumnHeading(
						"hidden", null,
						ParameterTable.ColumnType.LONG, false, false, false));
				existingVolHeadings.add(existingVols.new ColumnHeading(
						"hidden", null,
						ParameterTable.ColumnType.LONG, false, false, false));
				existingVolHeadings.add(existingVols.new ColumnHeading(
						"hidden", null,
					 	ParameterTable.ColumnType.TEXT, false, false, false));
			 	existingVolHeadings.add(existingVols.new ColumnHeading(
			 			"hidden", null,
				 		 	ParameterTable.ColumnType.LONG, false, false, false));
				existingVolHeadings.add(existingVols.new ColumnHeading(
						"hidden", null,
								ParameterTable.ColumnType.TEXT, false, false, false));
				existingVolHeadings.add(existingVols.new ColumnHeading(
						"hidden", null,
								ParameterTable.ColumnType.LONG, true, false, false));
				existingVolHeadings.add(existingVols.new ColumnHeading(
						"hidden", null,
								ParameterTable.ColumnType.BOOLEAN, false, false, false));

				// Zero-length array used only as the type token for toArray.
				ParameterList[] pArray = new ParameterList[0];
				existingVols.setColumnHeadingList(existingVolHeadings);
				
				// Exactly one existing disk must be chosen: minimum and maximum are both 1. Values
				// start empty, so nothing is preselected.
				existingVols.setMin(1);
				existingVols.setMax(1);
				existingVols.setResourceInstanceType("Group");
				// The table's resource id is a fresh row id with an "_ExistingVolume" suffix.
				existingVols.setResourceId(ResourceUtils.getNewRowResourceID() + "_ExistingVolume");
				existingVols.setResourceInstanceName("VirtualDiskTable");
                existingVols.setPropertyName("GroupID");
                existingVols.setPropertyType(1);
                existingVols.setValues(new ParameterList(pArray));
                existingVols.setOptions(new ParameterList(allExistingVolumeRows.toArray(pArray)));
                existingVols.setVisibility(Parameter.Visible.HIDDEN);
                // Label under which the table is exposed to the command line.
                existingVols.setLabel("existingdisks"); // for CLI
                existingVols.setDescription(LogUtils.pMsg("CLI_EXISTING_DISKS_DESC", null, "Existing Disks"));
			}
		
			// Network: fill in the virtual networks selection with the logical networks available on the host
			overallStartTime = LogUtils.pTrace(logger, CLASSNAME, METHODNAME, true, 0, "");
			
			final ParameterSelectionList vnetSel = (ParameterSelectionList)action.getKnownParameter(136);
			if (vnetSel != null) {
				// Whether the request comes through CLI or REST changes which logical networks
				// NVMUtils returns.
				final boolean cliRESTDeploy = CapabilityUtils.isCliRest(action);
				final Selection[] vnetOptions = NVMUtils.getDeployNewLogicalNetworks(hostMEP, cliRESTDeploy);
				// With exactly one network available, it is preselected. With zero or several
				// networks, no value is set and only the options are offered.
				if (vnetOptions.length == 1) {
					vnetSel.setValues(new SelectionList(new Selection[] { vnetOptions[0] }));
				}
				vnetSel.setOptions(new SelectionList(vnetOptions));
				vnetSel.setPropertyName("Name");
				vnetSel.setPropertyType(1);
				vnetSel.setResourceId(hostMEP.getGUID());
				vnetSel.setResourceInstanceName(MEUtils.getMEName(hostMEP));
				vnetSel.setResourceInstanceType("NetworkVLAN");
				vnetSel.setVisibility(Parameter.Visible.CONSTANT);
			}
			
			LogUtils.pTrace(logger, CLASSNAME, METHODNAME, false, overallStartTime, "network mapping 1");
			overallStartTime = LogUtils.pTrace(logger, CLASSNAME, METHODNAME, true, 0, "");
			
		    // fill in the virtual adapter networks (networks attached to the virtual adapters)
			final ParameterTable networkPanelAdapterTable = (ParameterTable) action.getKnownParameter(30);
			// The adapter table starts with a single hidden template row: no networks selected and
			// PVID 0. The table's minimum and maximum are both set to 0.
			if(networkPanelAdapterTable != null) {
				// the adapter row
				final ParameterText virtualNetworks = new ParameterText(1, "", "");
	            final ParameterLong pvid = new ParameterLong(2, "", "");
	            // a single adapter row with the virtual networks defaulting to none
	            virtualNetworks.setValue(""); // no selected networks
	            virtualNetworks.setPropertyName("AllVLANIds");
	            virtualNetworks.setPropertyType(1);
	            virtualNetworks.setResourceInstanceType("VLANEndpointSettings");
	            virtualNetworks.setResourceInstanceName("");
	            // Each getNewRowResourceID result gets a "_networkadapter" suffix, and the two
	            // cells request their ids separately.
	            virtualNetworks.setResourceId(ResourceUtils.getNewRowResourceID() + "_networkadapter"); // make the resource Id unique
	            virtualNetworks.setVisibility(Parameter.Visible.HIDDEN);
	            
	            // set the default pvid to 0
	            pvid.setValue(0);
	            pvid.setPropertyName("PVID");
	            // pvid attribute type
	            pvid.setPropertyType(8);
	            pvid.setResourceInstanceType("VLANEndpointSettings");
	            pvid.setResourceInstanceName("");
	            pvid.setResourceId(ResourceUtils.getNewRowResourceID() + "_networkadapter"); // unique resource ID
	            pvid.setVisibility(Parameter.Visible.HIDDEN);

	            final ArrayList<ParameterList> allAdapterRows = new ArrayList<ParameterList>();
				// actual row for the adapter
				final ParameterList adapterRow = new ParameterList(new Parameter[] {virtualNetworks, pvid });
	            allAdapterRows.add(adapterRow); // all
				// now hook the networks table; empty unless selected
				// Add column headings
				final List<ParameterTable.ColumnHeading>  adapterHeadings =
					new ArrayList<ParameterTable.ColumnHeading>();
				adapterHeadings.add(networkPanelAdapterTable.new ColumnHeading(LogUtils.pMsg("NET_VNET_LABEL", null, "Virtual Networks"), null,
						ParameterTable.ColumnType.TEXT, false, false, false));
				adapterHeadings.add(networkPanelAdapterTable.new ColumnHeading(LogUtils.pMsg("EDITVS_NET_PVID_LABEL", null, "PVID"), null,
						ParameterTable.ColumnType.LONG, false, false, false));
				ParameterList[] pArray = new ParameterList[0];
				networkPanelAdapterTable.setColumnHeadingList(adapterHeadings);
				networkPanelAdapterTable.setMin(0);
				networkPanelAdapterTable.setMax(0);
				networkPanelAdapterTable.setResourceInstanceType("Group");
	            networkPanelAdapterTable.setResourceId(ResourceUtils.getNewRowResourceID() + "_Network");
	            networkPanelAdapterTable.setResourceInstanceName("NetworkTable");
	            networkPanelAdapterTable.setPropertyName("GroupID");
	            networkPanelAdapterTable.setPropertyType(1);
	            networkPanelAdapterTable.setValues(new ParameterList(pArray));
	            networkPanelAdapterTable.setOptions(new ParameterList(allAdapterRows.toArray(pArray)));
	            networkPanelAdapterTable.setVisibility(Parameter.Visible.HIDDEN);
	            // The CLI label is the same literal as CLI_ATTR_NETWORK_ETHERNET_NETWORKS.
	            networkPanelAdapterTable.setLabel("ethernet");  // for CLI
	            networkPanelAdapterTable.setDescription(LogUtils.pMsg("CLI_NETWORK_ETHERNET_NETWORKS", null, "Ethernet Network Table"));
			}

			LogUtils.pTrace(logger, CLASSNAME, METHODNAME, false, overallStartTime, "network mapping 2");
			if (logger.isLoggable(Level.FINER)) {
				logger.exiting(CLASSNAME, METHODNAME);
			}
			// Normal exit, reached only when VIOS servers exist.
			return;
		}
		
		String[] subs = null;
		// With no VIOS servers a storage disk cannot be created, so message 003 is thrown with the
		// host name in the default text; subs stays null.
		String dftMsg = "No VIOS Servers exist on host:" + MEUtils.getMEName(hostMEP);
		throw new VSMException(LogUtils.pMsgE("003", subs, dftMsg, CLASSNAME, METHODNAME));
	}
	
	/**
	 * Appends one new virtual LAN row to the network table filled by getCreateVSCapabilitiesAll,
	 * taking its PVID from the add-network field, and selects that row.
	 */
	protected void addNetworkRow(ResourceCachingService rcs, IManageableEndpoint hostMEP, Capability action) throws VSMException {
		String METHODNAME="addNetworkRow";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
	
		// -1 lies outside the valid range. A capability without the add-network field therefore
		// fails the range check below with message 562.
		long newPVID = -1;
		// add a row to the virtual switch table with pvid (and defaults) 
		
		// set up basics
		final String resourceName = MEUtils.getMEName(hostMEP);
		// One row id is shared by all three cells of the new row.
		final String resourceID = ResourceUtils.getNewRowResourceID();

		final ParameterLong vlanID = (ParameterLong) action.getKnownParameter(34);
		if(vlanID != null) {
		    newPVID = vlanID.getValue();
		}
		// Inclusive check against 1 and 65536. For example, 4095 passes, while 0 and 70000 raise
		// message 562 with both bounds as substitutions.
		if (newPVID < MIN_PVID_LENGTH || newPVID > MAX_PVID_LENGTH) {
			String[] subs = new String[2];
			subs[0] = Long.valueOf(MIN_PVID_LENGTH).toString();
			subs[1] = Long.valueOf(MAX_PVID_LENGTH).toString();
			String dftMsg = "New virtual LAN ID must be within the range " + subs[0] + " to " + subs[1] + ".";
			throw new VSMException(LogUtils.pMsgE("562",subs,dftMsg,CLASSNAME,METHODNAME));
		}
		// The cast below requires column 0 of each existing row to carry a Long property value;
		// rows added by this method meet that requirement.
		final ParameterTable networkTable = (ParameterTable) action.getKnownParameter(38);
		// get existing rows
		if (networkTable != null) {
			// rows collected for the options and the values of the table
			ArrayList<ParameterList> allNetworkRowsArray = new ArrayList<ParameterList>();
			ArrayList<ParameterList> selectedNetworkRowsArray = new ArrayList<ParameterList>();
			// parameterList for all rows
			final ParameterList allNetworkRows = networkTable.getOptions();
			// parameterList for the selected rows
			final ParameterList selectedNetworkRows = networkTable.getValues();
			
			if(allNetworkRows != null) {
				ParameterList[] allNetworkRowsArr = allNetworkRows.getNestedParameterLists();
				// Rebuilds the options. A PVID equal to the new one raises message 563 and nothing
				// is changed. Rows whose first cell has no property are left out of the rebuilt
				// options.
				for (final ParameterList networkRow : allNetworkRowsArr) {
					final Parameter[] rowData = networkRow.getParameters();
					final Property currentPVID = rowData[0].getProperty();
					if (currentPVID != null) {
						if (((Long) currentPVID.getValueObject()).longValue() == newPVID) {
							String[] subs = new String[1];
							subs[0] = Long.valueOf(newPVID).toString();
							String dftMsg = "New virtual LAN ID " + subs[0] + " is already being used.";
							throw new VSMException(LogUtils.pMsgE("563",subs,dftMsg,CLASSNAME,METHODNAME));
						}
						allNetworkRowsArray.add(networkRow);
					}
				}
			}
			// Current selections are kept as they are, without any duplicate check.
			if(selectedNetworkRows != null) {
				ParameterList[] selectedNetworkRowsArr = selectedNetworkRows.getNestedParameterLists();
				for(final ParameterList selectedRow : selectedNetworkRowsArr) {
					selectedNetworkRowsArray.add(selectedRow);
				}
			}
			// add the switch row: PVID only; the rest can be default
			final ParameterLong virtNetworks = new ParameterLong(1, "netID", ""); //Long
			final ParameterText bridged = new ParameterText(2, "bridged", ""); 
			final ParameterText virtServers = new ParameterText(3, "partitions", ""); // servers

			// The new row has three cells with ids 1 to 3: PVID, bridged and servers. Bridged
			// starts as "No" and the server list starts empty.
			virtNetworks.setValue(newPVID);
			virtNetworks.setPropertyName("PVID");
			virtNetworks.setPropertyType(8);
			virtNetworks.setResourceInstanceType("VLANEndpointSettings");
			virtNetworks.setResourceInstanceName(resourceName);
			virtNetworks.setResourceId(resourceID);
			virtNetworks.setVisibility(Parameter.Visible.CONSTANT);
			bridged.setValue(LogUtils.pMsg("NO_LABEL", null, "No"));
			bridged.setPropertyName("Bridged");
			bridged.setPropertyType(1);
			bridged.setResourceInstanceType("VLANEndpointSettings");
			bridged.setResourceInstanceName(resourceName);
			bridged.setResourceId(resourceID);
			bridged.setVisibility(Parameter.Visible.CONSTANT);
			virtServers.setValue("");
			virtServers.setPropertyName("Servers");
			virtServers.setPropertyType(1);
			virtServers.setResourceInstanceType("VLANEndpointSettings");
			virtServers.setResourceInstanceName(resourceName);
			virtServers.setResourceId(resourceID);
			virtServers.setVisibility(Parameter.Visible.CONSTANT);
			ParameterList newNetworkRow = new ParameterList(new Parameter[] { virtNetworks, bridged, virtServers });
			
			// add new entry to both arrays in ParameterTable
			allNetworkRowsArray.add(newNetworkRow);
			// The row goes into both options and values, so it appears already selected. The
			// maximum then becomes the option count so that every row can stay selected; for
			// example, three existing rows plus this one give 4.
			selectedNetworkRowsArray.add(newNetworkRow);
			
			// set the max to the number of rows
			networkTable.setMax(allNetworkRowsArray.size());
			// now set options and values
			ParameterList allParmList = new ParameterList(allNetworkRowsArray.toArray(new ParameterList[allNetworkRowsArray.size()]));
			networkTable.setOptions(allParmList);
			// set the value
			final ParameterList selectedParmList = new ParameterList(selectedNetworkRowsArray.toArray(new ParameterList[selectedNetworkRowsArray.size()]));
			networkTable.setValues(selectedParmList);
		}
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
		return;
	}

    /**
	 * Populates the capabilities to be used in creating the Modify Host wizard.
	 *
	 * @param rcs
	 *            resource caching service
	 * @param hostMEP
	 *            Manageable Endpoint Host
	 * @param capabilities
	 *            Capability to modify
	 */
    protected void getModifyHostCapabilities(ResourceCachingService rcs, IManageableEndpoint hostMEP, Capability capabilities)
            throws Exception {
        // Builds the memory, processor and virtual disk tables for every virtual server and VIOS
        // of the host. Per-section problems are collected into message lists instead of failing,
        // and the method throws only when all three sections come up empty with errors.
        final String MethodName = "getModifyHostCapabilities"; //$NON-NLS-1$
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, MethodName, new Object[] {hostMEP, capabilities});

		// Space-separated name lists. The bad lists name servers whose data could not be read. The
		// good lists name servers that were read but are left out of editing or cannot be changed.
		// Bad names win when both lists are non-empty.
		StringBuffer badMemLPARNames = new StringBuffer();
		StringBuffer badProcLPARNames = new StringBuffer();
		StringBuffer goodMemLPARNames = new StringBuffer();
		StringBuffer goodProcLPARNames = new StringBuffer();

		StringBuffer badViosNames = new StringBuffer();

		// noVIOSFound ends true when the VIOS lookup fails, finds none, or finds none powered on.
		// isVIOSActive records whether any VIOS was processed.
		boolean noVIOSFound = false;
		boolean isVIOSActive = false;
		boolean isDPSMManaged = com.ibm.vmcontrol.rf.power.utilities.MEUtils.isDPSMManaged(hostMEP);
		boolean isHMCCompatible = false;

        if (isDPSMManaged) {
            isHMCCompatible = true;
        } else {
            IManageableEndpoint pmMEP = MEUtils.getPlatformManagerMEP(hostMEP);
            isHMCCompatible = com.ibm.vmcontrol.rf.power.utilities.MEUtils.isHMCMep(pmMEP);
        }

        String hostName = MEUtils.getMEName(hostMEP);

		// Check if memory and processor discovery have already been run for host.
		if (!ResourceUtils.checkResourcesDiscovered(rcs, null, hostMEP)) {
            // Discovery must be complete before any table is built; otherwise message 018 is
            // thrown with code -20.
            String[] subs = { hostName };
			throw new VSMException(LogUtils.pMsgE("018", subs, "Virtual Resources discovery has not completed for host " + subs[0]), -20); //$NON-NLS-1$
		}

        ParameterList parmList = capabilities.getKnownParameterList();

        // A host with no virtual servers cannot be edited, so message 130 is thrown at information
        // level.
        final List<IManageableComponent> allLparMEPs = Host.getLpars(hostMEP);
        if (allLparMEPs == null || allLparMEPs.isEmpty()) {
            String[] subs = { hostName };
			throw new VSMException(LogUtils.pMsgI("130", subs, "No virtual servers managed by the Host " + subs[0])); //$NON-NLS-1$
		}

        // A null or empty pool array is only logged. Null makes the memory and processor builders
        // skip every server, while an empty array is still passed to them.
        ResourceInstance[] pools = ResourceUtils.getResourcePoolsForHost(rcs, hostMEP);
        if (pools == null || pools.length < 1)
            logger.logp(Level.WARNING, CLASSNAME, MethodName, "No ResourcePools found for Host " + hostName);

        /*
         * Memory for existing LPARs
         */
        ParameterTable memoryTableParams = getMemoryTableForEditHost(capabilities);
		Parameter[] memRow = null;
        // Rows collected per server, with the vector sized to the server count as an upper bound.
        Vector<ParameterList> memRows = new Vector<ParameterList>(allLparMEPs.size());

        /*
         * Processor for existing LPARs
         */
        ParameterTable procTableParams = getProcessorTableForEditHost(capabilities);
		Parameter[] procRow = null;
        Vector<ParameterList> procRows = new Vector<ParameterList>(allLparMEPs.size());

        /*
         * Disk (virtual disk) for existing LPAR
         */
        ParameterTable vDiskTableParams = getVDiskTableForEditHost(capabilities);
        Vector<ParameterList> vDiskRows = new Vector<ParameterList>();

        // The disk location table is read directly from the parameter list; its rows come from
        // fillDiskLocAndSizeForVIOS.
        ParameterTable diskLocAndSizeTableParams = (ParameterTable) parmList.getParameter(67);
        Vector<ParameterList> diskLocAndSizeRows = new Vector<ParameterList>();

		// Per-server values declared outside the loop and overwritten at the start of each pass.
		String lparName = null;
		int lparEnvironment = -1;
		boolean isOS400 = false;
		boolean isActive = false;
        ResourceInstance[] rasds = null;

        for (int i = 0; i < allLparMEPs.size(); i++) {
            IManageableEndpoint lparMEP = null;
            // Components that are not endpoints are skipped with a warning and do not appear in
            // any name list.
            if (allLparMEPs.get(i) instanceof IManageableEndpoint) {
                lparMEP = (IManageableEndpoint) allLparMEPs.get(i);
            } else {
                logger.logp(Level.WARNING, CLASSNAME, MethodName, "ManageElement, " + allLparMEPs.get(i) + ", is not a instanceof IManageableEndpoint"); //$NON-NLS-1$
				continue;
			}

			// Get LPAR info common to memory and processor views.
			// If any error, then skip GUI text for both memory and processor
			try {
				// Name and environment are read first. Any exception here puts the name in both
				// bad lists and skips the server entirely.
				lparName = MEUtils.getMEName(lparMEP);
				lparEnvironment = ResourceUtils.getLparEnvironment(rcs, lparMEP);

				// environment 4: the virtual server uses all the host system resources
				if (lparEnvironment == ResourceUtils.LPAR_ENV_ALL_RESOURCES) {
                    // A server that uses all host resources gets no memory or processor row. It is
                    // added to both good lists so the later info messages name it.
                    logger.logp(Level.INFO, CLASSNAME, MethodName,
                            "The configuration of virtual server " + //$NON-NLS-1$
                                    lparName + " is configured to use all the host system resources. " + //$NON-NLS-1$
                                    " Edit host task will not show this virtual server for memory and processor configuration modification."); //$NON-NLS-1$
					// create a list of these so they can be displayed at the end
					goodMemLPARNames.append(lparName).append(' ');
					goodProcLPARNames.append(lparName).append(' ');
					continue;
				} else {
					// The OS400 flag and the active state steer how ResourceUtils fills and
					// enables the fields.
					isOS400 = lparEnvironment == ResourceUtils.LPAR_ENV_OS400 ? true : false;
					isActive = MEUtils.isLparActive(lparMEP);

                    // Resource allocations are read once and shared by the memory and processor
                    // builders.
                    rasds = ResourceUtils.getResourceAllocationsForLpar(rcs, lparMEP);

					if (logger.isLoggable(Level.FINEST)) {
                        logger.logp(Level.FINEST, CLASSNAME, MethodName, "LPAR env:" + //$NON-NLS-1$
								"HMC Compatible=" + Boolean.toString(isHMCCompatible) + //$NON-NLS-1$
								"i5OS=" + Boolean.toString(isOS400) + //$NON-NLS-1$
								"Active=" + Boolean.toString(isActive) + //$NON-NLS-1$
								"Host=" + MEUtils.getMEName(hostMEP)); //$NON-NLS-1$
					}
				}
			} catch (Exception ex) {
				badMemLPARNames.append(lparName).append(' ');
				badProcLPARNames.append(lparName).append(' ');
                // The stack trace is logged only when FINE is enabled; otherwise only the message
                // is logged. Both cases log at WARNING.
                if (logger.isLoggable(Level.FINE)) {
                    logger.logp(
                            Level.WARNING,
                            CLASSNAME,
                            MethodName,
                            "Unable to get memory and processor information for Virtual server " + lparName + " due to exception: " + ex.getLocalizedMessage(), ex); //$NON-NLS-1$ //$NON-NLS-2$
				} else {
					logger.logp(Level.WARNING, CLASSNAME, MethodName,
                            "Unable to get memory and processor information for Virtual server " + lparName + " due to exception: " + ex.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$
				}
				continue;
			}

			// Build memory table parameters
			try {
                // Memory row rules. A null row means the configuration is not supported, and the
                // name goes to the good list. For an active server whose assigned-memory column,
                // index 3 of the row, is INACTIVE, the name is listed too, but the row is still
                // shown.
                if (memoryTableParams != null && pools != null) {
                    memRow = fillMemoryParmsForLPAR(rcs, hostMEP, lparMEP, capabilities, pools, rasds, lparName, isActive,
                            isHMCCompatible, isOS400);
					if (memRow == null) {
						goodMemLPARNames.append(lparName).append(' ');
                    } else {
                        if (isActive && memRow[3].getVisibility() == Parameter.Visible.INACTIVE){
                            goodMemLPARNames.append(lparName).append(' ');
                        }
                        // add to the array of rows that will be displayed in the GUI
                        memRows.add(new ParameterList(memRow));
                    }
                }
            } catch (Exception ex) {
                // A memory failure affects only the memory section; the processor row is still
                // attempted.
                badMemLPARNames.append(lparName).append(' ');
                if (logger.isLoggable(Level.FINE)) {
                    logger.logp(Level.WARNING, CLASSNAME, MethodName,
                            "Unable to get memory information for Virtual server, " + lparName + ", due to exception: " + ex.getLocalizedMessage(), ex); //$NON-NLS-1$
				} else {
                    logger.logp(Level.WARNING, CLASSNAME, MethodName, "Unable to get memory information for Virtual server, " + lparName + ", due to exception: " + ex.getLocalizedMessage()); //$NON-NLS-1$
				}
            }

			// Build processor table parameters
			try {
				// Processor row, same rules: a null row lists the name, and an active server whose
				// assigned-processor column, index 4, is INACTIVE is listed but its row is kept.
				if (procTableParams != null && pools != null) {
                    procRow = fillProcessorParmsForLPAR(rcs, hostMEP, lparMEP, capabilities, pools, rasds, lparName, isActive,
                            isHMCCompatible, isOS400);

					if (procRow == null){	//i.e. not supported
						goodProcLPARNames.append(lparName).append(' ');
                    } else {
                        if (isActive && procRow[4].getVisibility() == Parameter.Visible.INACTIVE)
							goodProcLPARNames.append(lparName).append(' ');

						// Rows whose sharing-priority column, index 6, is CONSTANT go to the top.
						// Each one is inserted at position 0, so pinned rows end up in reverse
						// order: A then B gives B, A, followed by the others in host order.
						if(procRow[6].getVisibility() == Parameter.Visible.CONSTANT) {
								// show at the top of the table for pinned, non-editable view
								procRows.insertElementAt(new ParameterList(procRow), 0);
                        } else {
                            // add to the array of rows that will be displayed in the GUI
                            procRows.add(new ParameterList(procRow));
						}
					}
				}
			} catch (Exception ex) {
				badProcLPARNames.append(lparName).append(' ');
                if (logger.isLoggable(Level.FINE)) {
                    logger.logp(
                            Level.WARNING,
                            CLASSNAME,
                            MethodName,
                            "Unable to get processor information for Virtual server " + lparName + " due to exception: " + ex.getLocalizedMessage(), ex); //$NON-NLS-1$ //$NON-NLS-2$
				} else {
					logger.logp(Level.WARNING, CLASSNAME, MethodName,
                            "Unable to get processor information for Virtual server " + lparName + " due to exception: " + ex.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$
				}
            }
        }

		// Update capabilities with Memory section
		if (memoryTableParams != null) {
			// If validate button id 61 is absent, a detached ParameterConstant is created so the
			// visibility calls need no null checks. Its state is not stored in the capability.
			memoryTableParams.setOptions(new ParameterList(memRows.toArray(new ParameterList[memRows.size()])));

			ParameterConstant validateButtonParm = (ParameterConstant) parmList
					.getParameter(61);
			if (validateButtonParm == null) {
				validateButtonParm = new ParameterConstant(-1, "", ""); //$NON-NLS-1$ //$NON-NLS-2$
			}

			// With no rows, both the table and the validate button are disabled. Any row makes the
			// table ACTIVE and the button CONSTANT.
			if (memRows.size() == 0) {
				memoryTableParams.setVisibility(Parameter.Visible.INACTIVE);
				validateButtonParm.setVisibility(Parameter.Visible.INACTIVE);
			} else {
				memoryTableParams.setVisibility(Parameter.Visible.ACTIVE);
				validateButtonParm.setVisibility(Parameter.Visible.CONSTANT);
			}
		}

		//
		// Update capabilities with Memory error section
		//
		if (badMemLPARNames.length() > 0 || goodMemLPARNames.length() > 0) {
			// CONSTANT parm id's for error msgs start with ID 72
			ParameterConstantIdList memErrorParamList = (ParameterConstantIdList) (Object) parmList
					.getParameter(72);
			// If id 72 is absent, a detached list is created. The message is still built but is
			// not attached to the capability.
			if (memErrorParamList == null) {
				memErrorParamList = new ParameterConstantIdList(-1,
                        "PARAM_HOST_MEMORY_ERROR",
                        "PARAM_HOST_MEMORY_ERROR");
			}

			memErrorParamList.setVisibility(Parameter.Visible.CONSTANT);

			String subs[] = null;
			String dftMsg = null, transMsg = null;

			SelectionList memErrMsgList = new SelectionList();

			// Only one message per section. Bad names take priority and produce warning 134; good
			// names produce info 133 only when no name is bad. Message ids are prefixed with
			// POWER_MSG_PREFIX and suffixed with W or I.
			if (badMemLPARNames.length() > 0) {
                // there were a few LPARs that had a problem with the memory discovery
                // or profile
                subs = new String[]{hostName};
                // trim drops the trailing space left by each append, so "lpar1 lpar2 " becomes
                // "lpar1 lpar2".
                dftMsg = "The virtual servers, " + badMemLPARNames.toString().trim() + ", managed by host, " //$NON-NLS-1$ //$NON-NLS-2$
                        + subs[0]
                        + ", could not be displayed because the associated resources have not been discovered successfully," //$NON-NLS-1$
                        + " or have been discovered but subsequently removed."; //$NON-NLS-1$

                transMsg = LogUtils.pMsgW("134", subs, dftMsg, CLASSNAME, MethodName);
				memErrMsgList.setSelections(new Selection(LogUtils.POWER_MSG_PREFIX + "134" + "W", transMsg)); //$NON-NLS-1$
			} else if (goodMemLPARNames.length() > 0) {
				// The second substitution is the product name from LogUtils.
				subs = new String[] { hostName, LogUtils.getProductName(true) };

				// the LPARs are present but not compatible with the product
				dftMsg = "Memory allocations cannot be changed for the virtual servers, " //$NON-NLS-1$
                        + goodMemLPARNames.toString() + ", managed by host, " + subs[0] //$NON-NLS-1$
						+ ". The configurations of these virtual servers " //$NON-NLS-1$
						+ "are not supported by " + subs[1] + "."; //$NON-NLS-1$ //$NON-NLS-2$

                transMsg = LogUtils.pMsgI("133", subs, dftMsg, CLASSNAME, MethodName);
				memErrMsgList.setSelections(new Selection(LogUtils.POWER_MSG_PREFIX + "133" + "I", transMsg)); //$NON-NLS-1$
            }

			memErrorParamList.setIdList(memErrMsgList);
		}

		//
		// Update capabilities with Processor section
		//
		if (procTableParams != null) {
			// Same row and visibility handling as memory, without a validate button.
			procTableParams.setOptions(new ParameterList(procRows.toArray(new ParameterList[procRows.size()])));

			if (procRows.size() == 0) {
				procTableParams.setVisibility(Parameter.Visible.INACTIVE);
			} else {
				procTableParams.setVisibility(Parameter.Visible.ACTIVE);
			}
		}

		//
		// Update capabilities with Processor error section
		//
		if (goodProcLPARNames.length() > 0 || badProcLPARNames.length() > 0) {
			// CONSTANT parm id's for error msgs start with ID 72
			ParameterConstantIdList procErrorParamList = (ParameterConstantIdList) (Object) parmList
					.getParameter(73);
			// If id 73 is absent, a detached list is used, as for memory.
			if (procErrorParamList == null) {
				procErrorParamList = new ParameterConstantIdList(-1,
                        "PARAM_HOST_PROCESSOR_ERROR",
                        "PARAM_HOST_PROCESSOR_ERROR");
            }

			procErrorParamList.setVisibility(Parameter.Visible.CONSTANT);

			String subs[] = null;
			String dftMsg = null, transMsg = null;

			SelectionList procErrMsgList = new SelectionList();

			// Bad names win and give warning 134, as for memory; otherwise info 132 is used.
			if (badProcLPARNames.length() > 0) {
				subs = new String[] { hostName };
                dftMsg = "The virtual servers, " + badProcLPARNames.toString().trim() + ", managed by host, " //$NON-NLS-1$ //$NON-NLS-2$
                        + subs[0]
                        + ", could not be displayed because the associated resources have not been discovered successfully," //$NON-NLS-1$
                        + " or have been discovered but subsequently removed."; //$NON-NLS-1$

                transMsg = LogUtils.pMsgW("134", subs, dftMsg, CLASSNAME, MethodName);
				procErrMsgList.setSelections(new Selection(LogUtils.POWER_MSG_PREFIX + "134" + "W", transMsg)); //$NON-NLS-1$
			} else if (goodProcLPARNames.length() > 0) {
				subs = new String[] { hostName, LogUtils.getProductName(true) };

				// the LPARs are present but not compatible with the product
				dftMsg = "Processor allocations cannot be changed for the virtual servers, " //$NON-NLS-1$
                        + goodProcLPARNames.toString() + ", managed by host, " + subs[0] //$NON-NLS-1$
						+ ". The configurations of these virtual servers " //$NON-NLS-1$
						+ "are not supported by " + subs[1] + "."; //$NON-NLS-1$ //$NON-NLS-2$

                transMsg = LogUtils.pMsgI("132", subs, dftMsg, CLASSNAME, MethodName);
				procErrMsgList.setSelections(new Selection(LogUtils.POWER_MSG_PREFIX + "132" + "I", transMsg)); //$NON-NLS-1$
            }

			procErrorParamList.setIdList(procErrMsgList);
		}

        /*
         * Disk
         */

        // get the VIOServer names and info first of all
        List<IManageableEndpoint> viosMEPs = null;

				// VIOS servers are fetched only when both disk tables are present. Otherwise
				// viosMEPs stays null, noVIOSFound becomes true below, and the disk error message
				// is produced.
				try {
            if (vDiskTableParams != null && diskLocAndSizeTableParams != null) {
                viosMEPs = MEUtils.getVIOSServers(hostMEP);
				}
		} catch (Exception ex) {
			// continue; the capability exception is thrown at the end if nothing can be done
			noVIOSFound = true;
				if (logger.isLoggable(Level.FINE)) {
                    logger.logp(Level.WARNING, CLASSNAME, MethodName,
                            "Unable to get  VIOS Servers managed by host, " + hostName + " due to exception: " + ex.getLocalizedMessage(), ex); //$NON-NLS-1$ //$NON-NLS-2$
			} else {
                logger.logp(Level.WARNING, CLASSNAME, MethodName,
                        "Unable to get  VIOS Servers managed by host, " + hostName + " due to exception: " + ex.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$
			}
			}

		// With a null or empty VIOS list, virtual disks cannot be added, so the disk section
		// reports message 136.
		if (viosMEPs == null || viosMEPs.isEmpty()) {
            logger.logp(Level.INFO, CLASSNAME, MethodName, "No VIOS Servers found off Host " + hostName);
			// the VIOS managed by host are needed to add virtual disks
			noVIOSFound = true;
		}

        if (!noVIOSFound) {
            List<ResourceReference> stgVols = null;
            List<ResourceReference> stgPools = null;
            ArrayList<ResourceReference> logVols = null;
            ArrayList<ResourceReference> physVols = null;

            for (IManageableEndpoint viosMEP : viosMEPs) {
                String viosName = MEUtils.getMEName(viosMEP);
                Parameter[] vDiskRow = null;
                Parameter[] diskLocAndSizeRow = null;
                try {
                    // Powered-off VIOS servers are skipped without being named as bad.
                    if (!com.ibm.vmcontrol.rf.power.utilities.MEUtils.isLparActive(viosMEP)) {
                        logger.logp(Level.INFO, CLASSNAME, MethodName, //$NON-NLS-1$
                                "Will not add virtual disk configuration of powered off VIOS, " + viosName + ", to Disk panel"); //$NON-NLS-1$
						continue;
					}

                    isVIOSActive = true;

                    // get the stg vols once per VIOS
                    stgVols = ResourceUtils.getStorageVolumeRefsForVIOS(rcs, viosMEP);
                    // Volume and pool references are read once per VIOS. sortStorageVolumeRefs
                    // then splits the volumes into the fresh logical and physical lists.
                    stgPools = ResourceUtils.getStoragePoolRefsForVIOS(rcs, viosMEP);
                    logVols = new ArrayList<ResourceReference>();
                    physVols = new ArrayList<ResourceReference>();
                    ResourceUtils.sortStorageVolumeRefs(rcs, stgPools, stgVols, logVols, physVols);
                } catch (Exception ex) {
                    // A failure while reading this VIOS names it as bad and moves on to the next
                    // one.
                    badViosNames.append(viosName).append(' ');
                    if (logger.isLoggable(Level.FINE)) {
                        logger.logp(Level.WARNING, CLASSNAME, MethodName,
                                "Unable to process VIOS " + viosName + " due to exception: " + ex.getLocalizedMessage(), ex); //$NON-NLS-1$ //$NON-NLS-2$
                    } else {
                        logger.logp(Level.WARNING, CLASSNAME, MethodName,
                                "Unable to process VIOS " + viosName + " due to exception: " + ex.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                    continue;
                }

                try {
                    // One row per logical volume. A null row, from a volume with no storage pool,
                    // appends the VIOS name again, so a name can repeat; two such volumes give
                    // "vios1 vios1 ".
                    for (int i = 0; i < logVols.size(); i++) {
                        if ((vDiskRow = fillVDiskParmsForVIOS(rcs, viosMEP, viosName, logVols.get(i))) != null) {
                            // add to the array of rows that will be displayed in the GUI
                            vDiskRows.add(new ParameterList(vDiskRow));
                        } else {
                            badViosNames.append(viosName).append(' ');
                        }
                    }
                } catch (Exception ex) {
                    badViosNames.append(viosName).append(' ');
                    if (logger.isLoggable(Level.FINE)) {
                        logger.logp(Level.WARNING, CLASSNAME, MethodName,
                                "Unable to process virtual disk  due to exception: " + ex.getLocalizedMessage(), ex); //$NON-NLS-1$
                    } else {
                        logger.logp(Level.WARNING, CLASSNAME, MethodName,
                                "Unable to process virtual disk  due to exception: " + ex.getLocalizedMessage()); //$NON-NLS-1$
                    }
                }

                // One location row per storage pool. Pools whose name matches a physical volume,
                // or that have under 1 GB free, yield null and are silently left out. Failures
                // here are only logged and do not mark the VIOS as bad.
                try {
                    for (ResourceReference stgPool : stgPools) {
                        if ((diskLocAndSizeRow = fillDiskLocAndSizeForVIOS(rcs, viosMEP, viosName, stgPool, physVols)) != null) {
                            // add to the array of rows that will be displayed in the GUI
                            diskLocAndSizeRows.add(new ParameterList(diskLocAndSizeRow));
                        }
                    }
                } catch (Exception ex) {
                    if (logger.isLoggable(Level.FINE)) {
                        logger.logp(Level.WARNING, CLASSNAME, MethodName,
                                "Unable to process storage pool  due to exception: " + ex.getLocalizedMessage(), ex); //$NON-NLS-1$
                    } else {
                        logger.logp(Level.WARNING, CLASSNAME, MethodName,
                                "Unable to process storage pool  due to exception: " + ex.getLocalizedMessage()); //$NON-NLS-1$
                    }
                }

            }
			// If every VIOS was powered off, the disk section is treated as if no VIOS was found.
			if (!isVIOSActive)
				noVIOSFound = true;
		}
        if (vDiskTableParams != null) {
            vDiskTableParams.setOptions(new ParameterList(vDiskRows.toArray(new ParameterList[vDiskRows.size()])));
			// With no virtual disk rows, the table becomes INACTIVE.
			if (vDiskRows.size() == 0) {
                vDiskTableParams.setVisibility(Parameter.Visible.INACTIVE);
			} else {
                vDiskTableParams.setVisibility(Parameter.Visible.ACTIVE);
			}
		}

        // The new disk name field takes 1 to 15 characters, starts cleared, and has a fresh
        // resource id. addVirtualDiskRow reads it back from the same id 66.
        ParameterText diskName = (ParameterText) parmList.getParameter(66);
		if (diskName != null) {
			diskName.setValidationRequired(true);
			diskName.setMax(15);
			diskName.setMin(1);
			diskName.setValue("");
			diskName.setPropertyName("DisplayName");
			diskName.setPropertyType(1);
			diskName.setResourceId(ResourceUtils.getNewRowResourceID());
			diskName.setResourceInstanceName(hostName);
			diskName.setResourceInstanceType("StorageVolume");

            diskName.setVisibility(Parameter.Visible.ACTIVE);
        }

        // Any number of location rows, up to all of them, may be chosen. With no rows, the table
        // is NOT_SUPPORTED.
        if (diskLocAndSizeTableParams != null) {
            diskLocAndSizeTableParams.setMin(0);
            diskLocAndSizeTableParams.setMax(diskLocAndSizeRows.size());
            diskLocAndSizeTableParams.setPropertyName("");

            diskLocAndSizeTableParams.setOptions(new ParameterList(diskLocAndSizeRows
                    .toArray(new ParameterList[diskLocAndSizeRows.size()])));

            if (diskLocAndSizeRows.size() > 0)
                diskLocAndSizeTableParams.setVisibility(Parameter.Visible.CONSTANT);
            else
                diskLocAndSizeTableParams.setVisibility(Parameter.Visible.NOT_SUPPORTED);
        }

        //
        // Update capabilities with Create and Delete buttons
        //

        // set view of create virtual disk button

        ParameterConstant createvDiskButton = (ParameterConstant) parmList.getParameter(64);
        // Creating a disk needs an active VIOS and at least one pool with free space.
        if (createvDiskButton != null) {
            if (noVIOSFound || diskLocAndSizeRows.size() == 0)
                createvDiskButton.setVisibility(Parameter.Visible.INACTIVE);
            else
                createvDiskButton.setVisibility(Parameter.Visible.ACTIVE);
        }

        // set view of delete virtual disk button
        ParameterConstant deletevDiskButton = (ParameterConstant) parmList.getParameter(65);
        // Delete starts as CONSTANT; addVirtualDiskRow makes it ACTIVE once a new disk row is
        // added.
        if (deletevDiskButton != null)
            deletevDiskButton.setVisibility(Parameter.Visible.CONSTANT);

        // Disk messages: having no VIOS wins over bad VIOS names, giving info 136; otherwise bad
        // names give warning 135.
        if (noVIOSFound || badViosNames.length() > 0) {

            // CONSTANT parm id's for error msgs start with ID 72
            ParameterConstantIdList diskErrorParamList = (ParameterConstantIdList) (Object) parmList
                    .getParameter(74);
            // If id 74 is absent, a detached list is used, so the message is built but not
            // attached.
            if (diskErrorParamList == null) {
                diskErrorParamList = new ParameterConstantIdList(-1,
                        "PARAM_HOST_DISK_ERROR",
                        "PARAM_HOST_DISK_ERROR");
            }

            diskErrorParamList.setVisibility(Parameter.Visible.CONSTANT);

            String subs[] = null;
            String dftMsg = null, transMsg = null;

            SelectionList diskErrMsgList = new SelectionList();

            if (noVIOSFound) {
                subs = new String[] { hostName };
                dftMsg = "Virtual disk configuration cannot be performed, on host system, " + subs[0]; //$NON-NLS-1$

                transMsg = LogUtils.pMsgI("136", subs, dftMsg, CLASSNAME, MethodName);
                diskErrMsgList.setSelections(new Selection(LogUtils.POWER_MSG_PREFIX + "136" + "I", transMsg)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            } else if (badViosNames.length() > 0) {
                subs = new String[] { hostName };
                dftMsg = "The virtual disks, " + badViosNames.toString().trim() + ", could not be displayed because resources " + "associated with host, "
                        + subs[0] + ", have not been discovered successfully, or have " + "been discovered but subsequently removed.";
                transMsg = LogUtils.pMsgW("135", subs, dftMsg, CLASSNAME, MethodName);
                diskErrMsgList.setSelections(new Selection(LogUtils.POWER_MSG_PREFIX + "135" + "W", transMsg));
            }

            diskErrorParamList.setIdList(diskErrMsgList);
        }

        /*
         * throw final exception if nothing can be done
         */
		if (memRows.size() == 0 && (badMemLPARNames.length() > 0) && // no memory info
				procRows.size() == 0 && (badProcLPARNames.length() > 0) && // no processor info
                vDiskRows.size() == 0 && (badViosNames.length() > 0 || noVIOSFound)) { // no  virtual disk info
			// Thrown only when every section has no rows and at least one failure. For example,
			// memory with no rows but only good names does not count as a failure, so no exception
			// is thrown.
			String[] subs = { hostName };
			String dftMsg = "Edit host operation cannot be performed on system " + subs[0]; //$NON-NLS-1$
			throw new VSMCapabilityException(LogUtils.pMsgE("005", subs, dftMsg, CLASSNAME, MethodName)); //$NON-NLS-1$
		}

        // trace exit
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, MethodName);
        }
        return;
	}
	
	/**
	 * Takes the selected location row and the entered name, appends a new disk row to the disk
	 * table, and reduces that location's free size.
	 */
	protected void addVirtualDiskRow(ResourceCachingService rcs, IManageableEndpoint hostMEP, Capability capabilities) throws VSMException {
		
		String MethodName = "addVirtualDiskRow";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "addVirtualDiskRow", new Object[] {rcs, hostMEP, capabilities});
		}
		
		// Get all the parameters
		ParameterList parmList = capabilities.getKnownParameterList();
		ParameterTable diskTableParams = (ParameterTable) parmList.getParameter(63);
		ParameterText newDiskName = (ParameterText) parmList.getParameter(66);
		ParameterTable diskLocAndSizeTableParams = (ParameterTable) parmList.getParameter(67);
		ParameterConstant deletevDiskButton = (ParameterConstant) parmList.getParameter(65);
		ParameterConstant createvDiskButton = (ParameterConstant) parmList.getParameter(64);
		// The disk table, name field, location table and delete button are required. If any of
		// them is missing, the request is dropped with a warning.
		if( diskTableParams == null || newDiskName == null || diskLocAndSizeTableParams == null ||
	            deletevDiskButton == null) 
		{	  
	        logger.logp(Level.WARNING, CLASSNAME, MethodName, "Not all required capabilities paramters were passed. Will skip adding new disk.");
	        return;
		}
		
		
		// Disk table limits are reapplied, allowing up to 10 rows as in getVDiskTableForEditHost.
		diskTableParams.setMin(0);
		diskTableParams.setMax(10L);
		diskTableParams.setLabel("disks");
		diskTableParams.setDescription(LogUtils.pMsg("CLI_DISK_VIRTUAL_DISKS_TABLE", null, "Virtual Disks Table"));
		 
		String resourceName = MEUtils.getMEName(hostMEP);

		// Read the Disk Pool And Size Table
		long selectedDiskSize = 0;
		String selectedDiskPool = "";
		String selectedStgSrvName = ""; //VIOS Server
		String selectedPoolLocationID = "";
		
		// Read the selected row of the Disk Location and Free Size section
		ParameterList selectedLocationSizeRow = diskLocAndSizeTableParams.getValues();
        // Reads the first selected location row, so a selection must exist. The column layout
        // comes from fillDiskLocAndSizeForVIOS: 0 pool location id, 1 label, 2 size in GB, 3 pool
        // name, 4 VIOS name.
        ParameterList[] selectedRows = selectedLocationSizeRow.getNestedParameterLists();
        Parameter[] selectedValues = selectedRows[0].getParameterArray();
        ParameterLong sizeParm = (ParameterLong) selectedValues[2];
        selectedDiskSize = (sizeParm).getValue();
                
        ParameterText poolParm = (ParameterText) selectedValues[3];
      	selectedDiskPool = poolParm.getValue();

	    ParameterText poolLocationIDParm = (ParameterText) selectedValues[0];
      	selectedPoolLocationID = poolLocationIDParm.getValue();
      		
      	ParameterText stgSrvParm = (ParameterText) selectedValues[4];
      	selectedStgSrvName = stgSrvParm.getValue();
        	
        String newDiskNameValue = "";
		if (newDiskName != null) {
			newDiskNameValue = newDiskName.getValue();
		}
		
		if (logger.isLoggable(Level.FINEST)) {
			logger.logp(Level.FINEST, CLASSNAME, "addVirtualDiskRow", "New disk paramters - DiskName="
					+newDiskNameValue+", DiskSize="+selectedDiskSize+", PoolName="+selectedDiskPool+", VIOSName="+selectedStgSrvName);
	   }
		
		// Update Disk Table
		ArrayList<ParameterList> allDiskRowsArray = new ArrayList<ParameterList>();
		// Existing disk rows are copied so the new row can be appended; a null option list starts
		// empty.
		ParameterList allDiskRows = diskTableParams.getOptions();
		if (allDiskRows != null) {
			for( ParameterList diskRow : allDiskRows.getNestedParameterLists() ) {
				allDiskRowsArray.add(diskRow);
			}
		} else if(logger.isLoggable(Level.FINEST)) {
			logger.finest("allDiskRowsArray is null");
		}
		// createNewDiskRow records the size as megabytes text, so 20 GB becomes "20480".
		ParameterList newDiskRow = createNewDiskRow(resourceName, newDiskNameValue, selectedDiskSize, selectedDiskPool, selectedStgSrvName);
		allDiskRowsArray.add(newDiskRow);
		
		diskTableParams.setOptions(new ParameterList(allDiskRowsArray.toArray(new ParameterList[allDiskRowsArray.size()])));
		deletevDiskButton.setVisibility(Parameter.Visible.ACTIVE);
		// Clearing the name readies the field for the next disk.
		newDiskName.setValue("");	//Set disk name to blank once it is saved to diskTable.
		
        // Update Disk Location and Free Size section
		ArrayList<ParameterList> allDiskLocationAndSizeRowsArray = new ArrayList<ParameterList>();
		ParameterList allDiskLocationAndSizeRows = diskLocAndSizeTableParams.getOptions();
		// Free space left after this disk, in GB, based on the selected size field's maximum. For
		// example, a maximum of 50 with 20 chosen leaves 30.
		long freePoolSize = sizeParm.getMax() - selectedDiskSize; //Calculate the adjusted disk size
		
		if (logger.isLoggable(Level.FINEST))
     	   logger.logp(Level.FINEST, CLASSNAME, "addVirtualDiskRow", "Adjusted FreePool size is "+freePoolSize);
		
		// Find the selected row.
		ParameterList selectedRow = null;
        // Walks every location row and remembers the one whose pool location id equals the
        // selected id; with duplicates, the last match wins.
        for( ParameterList diskLocationandSizeRow : allDiskLocationAndSizeRows.getNestedParameterLists() ) {
        	Parameter[] selValues = diskLocationandSizeRow.getParameterArray();
        	ParameterText selPoolLocationID = (ParameterText)selValues[0];
        	//Check for the row whose PoolLocationID matches with selectedPoolLocationID, 
        	//if true, select that row to be updated.
        	if (selectedPoolLocationID.equals(selPoolLocationID.getValue()))
        	{
        		selectedRow = diskLocationandSizeRow;
        	}
        	
        	allDiskLocationAndSizeRowsArray.add(diskLocationandSizeRow);
        }
        
        // update selected row
        if(selectedRow != null) {
     	   Parameter[] selValues = selectedRow.getParameterArray();
     	   ParameterLong paramSize = (ParameterLong)selValues[2];
     	   ParameterText paramPoolLocation = (ParameterText)selValues[1];
     	   // The matched row's size spinner now runs from 1 to the remaining free GB and resets to
     	   // 1; its label and the create button are then refreshed. A pool left with 0 GB hides
     	   // its label and deactivates create if no other pool has space.
     	   paramSize.setMin(1);
     	   paramSize.setMax(freePoolSize);
     	   paramSize.setValue(paramSize.getMin());
     	   updateSizeLabelFromMaxForLocationAndSize(selValues);
     	   setLocationDropDownAndCreateButtonVisibility(diskLocAndSizeTableParams, createvDiskButton);
        }
     	          
		if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "addVirtualDiskRow");
         }
		
	}
	
	/**
	 * Removes the selected disk rows and gives their space back to the matching location rows.
	 */
	protected void removeVirtualDiskRow(ResourceCachingService rcs, IManageableEndpoint hostMEP, Capability capabilities) throws VSMException {
		
		String MethodName = "removeVirtualDiskRow";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "addVirtualDiskRow", new Object [] {rcs, hostMEP, capabilities});
		}
		
		ParameterList parmList = capabilities.getKnownParameterList();
		ParameterTable diskTableParams = (ParameterTable) parmList.getParameter(63);
		ParameterTable diskLocAndSizeTableParams = (ParameterTable) parmList.getParameter(67);
		ParameterConstant createvDiskButton = (ParameterConstant) parmList.getParameter(64);
		// Table 63, table 67 and create button 64 are required. If any is missing, a warning is
		// logged and nothing changes.
		if( diskTableParams == null || diskLocAndSizeTableParams == null || createvDiskButton == null) 
		{		    
	        logger.logp(Level.WARNING, CLASSNAME, MethodName, "Not all required capabilities paramters were passed. Will skip adding new disk.");
	        return;
		}
		
		ParameterList[] selectedRowsToRemove = diskTableParams.getValues().getNestedParameterLists();
		
		ParameterList rowList = diskTableParams.getOptions();
		ParameterList[] allRowsArray = rowList.getNestedParameterLists();
		// The new row count is all rows minus selected rows, so 5 rows with 2 selected leave 3.
		// The selected rows must be among the option rows for this count and the copy below to
		// agree.
		int newTableSize = allRowsArray.length - selectedRowsToRemove.length;
		ParameterList[] newRows = new ParameterList[newTableSize];
		if( rowList != null) {
			//Update the disk size free in Location/Size Table with the size of disk removed.
			for (int i = 0; i < selectedRowsToRemove.length; i++) {
				// Each selected row must carry pool, server and size cells with ids 389, 390 and
				// 388, as rows from fillVDiskParmsForVIOS and createNewDiskRow do. If one is
				// missing, or no location row matches, the method returns early, keeping the space
				// already returned for earlier rows.
				ParameterList currentSelectedRow = selectedRowsToRemove[i];
				ParameterText poolNameParm = (ParameterText) currentSelectedRow.getParameter(389);
				ParameterText stgServerParm = (ParameterText) currentSelectedRow.getParameter(390);
				ParameterText diskSizeParm = (ParameterText) currentSelectedRow.getParameter(388);
				if (poolNameParm == null || stgServerParm == null || diskSizeParm == null) {
					logger.logp(Level.WARNING, CLASSNAME, MethodName, "Not all required capabilities paramters were passed during remove disk action. Will skip removing the disk(s).");
			        return;
				}
				Parameter[] locAndSizeRow = getLocationAndSizeRow(diskLocAndSizeTableParams, poolNameParm, stgServerParm);
				if (locAndSizeRow == null) {
					logger.logp(Level.WARNING, CLASSNAME, MethodName, "Could not find matching table row for updating storage size");
					return;
				}
				ParameterLong sizeParmToUpdate = (ParameterLong) locAndSizeRow[2];
				// The size cell holds megabytes as text, and integer division by 1024 turns it
				// into whole GB. For example, 2048 MB returns 2 GB, while 1000 MB returns 0.
				long diskSize = Long.valueOf(diskSizeParm.getValue());
				long newSize = sizeParmToUpdate.getMax() + (diskSize/1024);
				// no free space left at this location: clear the selection first
				if (newSize < 1) {
					// A location still below 1 GB gets its selection cleared before its range is
					// reset.
					diskLocAndSizeTableParams.setValues(null);
				}
				sizeParmToUpdate.setMin(1);
				sizeParmToUpdate.setMax(newSize);
				sizeParmToUpdate.setValue(sizeParmToUpdate.getMin());
				updateSizeLabelFromMaxForLocationAndSize(locAndSizeRow);

				// mark the row as removed
				diskSizeParm.setVisibility(Parameter.Visible.HIDDEN);
			}
			
			// Selected rows were marked by hiding their size cell. This copy keeps only unmarked
			// option rows, in order, so the mark takes effect only when the selected rows are the
			// same objects as the option rows.
			int indexForNewRows = 0;
			for (ParameterList diskTableRow : allRowsArray) {
				ParameterText sizeParm = (ParameterText) diskTableRow.getParameter(388);
				if (sizeParm.getVisibility() != Parameter.Visible.HIDDEN) {
					newRows[indexForNewRows] = diskTableRow;
					indexForNewRows++;
				}
			}
			
			// Removing every row clears both options and values.
			if(newTableSize <= 0) {
			   diskTableParams.setOptions(null);
			   diskTableParams.setValues(null);
			} else {
			   diskTableParams.setOptions(new ParameterList(newRows));
			   diskTableParams.setOptions(new ParameterList(newRows));
			}
			
			// Recomputes which location labels are shown and whether create is active, now that
			// space has been returned.
			setLocationDropDownAndCreateButtonVisibility(diskLocAndSizeTableParams, createvDiskButton);
		}
	}
	
	/**
	 * Rebuilds the label in column 1 of a location row from columns 4 and 3 and the size maximum
	 * in column 2. For example, VIOS "vios1", pool "pool1" and a maximum of 30 give the default
	 * "vios1:pool1 (30 GB free)".
	 */
	private void updateSizeLabelFromMaxForLocationAndSize(Parameter[] locAndSizeRow) {
		String MethodName = "updateSizeLabelFromMaxForLocationAndSize";
		ParameterText storageServerParm = (ParameterText) locAndSizeRow[4];
		ParameterText poolNameParm = (ParameterText) locAndSizeRow[3];
		ParameterLong sizeParm = (ParameterLong) locAndSizeRow[2];
		ParameterText poolLabelParm = (ParameterText) locAndSizeRow[1];
		
		if (storageServerParm == null || poolNameParm == null || sizeParm == null) {
			logger.logp(Level.WARNING, CLASSNAME, MethodName, "Missing one or more parameters for updating label on the dropdown in Create Disk dialog.");
			return;
		}
		long freePoolSize = sizeParm.getMax();
		String locationName = storageServerParm.getValue() + ":" + poolNameParm.getValue();
		String freeSize =  freePoolSize + " " +  LogUtils.pMsg("CREATEVS_MEM_UNIT_GB_LABEL", null, "GB");
		String[] subs = {locationName, freeSize};
		String defaultLocName = locationName + " (" + freeSize + " free)";
		poolLabelParm.setValue( LogUtils.pMsg("CREATEVS_DISKPOOL_FREE_SIZE_LABEL", subs, defaultLocName));
	}
	
	/**
	 * Create starts INACTIVE and becomes ACTIVE if any row still has at least 1 GB. Such rows show
	 * their label; the others hide it. For example, maxima 0 and 5 hide the first label and
	 * activate create. A null option list leaves create inactive.
	 */
	private void setLocationDropDownAndCreateButtonVisibility(ParameterTable locAndSizeParam, ParameterConstant createButtonParam) {
		ParameterList rowOptions = locAndSizeParam.getOptions();
		createButtonParam.setVisibility(Parameter.Visible.INACTIVE); // by default this is inactive
		if (rowOptions != null) {
			ParameterList[] rows = rowOptions.getNestedParameterLists();
			for (int i = 0; i < rows.length; i++) {
				Parameter[] rowArray = rows[i].getParameterArray();
				ParameterLong paramSize = (ParameterLong)rowArray[2];
				ParameterText displayName = (ParameterText)rowArray[1];
				if(paramSize.getMax() >= 1) {
					createButtonParam.setVisibility(Parameter.Visible.ACTIVE);
					displayName.setVisibility(Parameter.Visible.CONSTANT);
				}
				else {
					displayName.setVisibility(Parameter.Visible.HIDDEN);
				}
			}
		}
	}
	
	/**
	 * Linear search of the location options for the first row whose pool name in column 3 and VIOS
	 * name in column 4 both match; returns null when none do. The option list must not be null.
	 */
	private Parameter[] getLocationAndSizeRow(ParameterTable locationAndSizeParm, ParameterText poolNameParm, ParameterText storageServerParm) {
		String poolName = poolNameParm.getValue();
		String storageServerName = storageServerParm.getValue();
		Parameter[] rowArray = null;
		for (ParameterList locAndSizeRow : locationAndSizeParm.getOptions().getNestedParameterLists()) {
			rowArray = locAndSizeRow.getParameterArray();
			String poolNameFromParm = ((ParameterText)rowArray[3]).getValue();
			String storageServerFromParm = ((ParameterText)rowArray[4]).getValue();
			if (poolName.equals(poolNameFromParm) && storageServerName.equals(storageServerFromParm)) {
				return rowArray;
			}
		}
		return null;
	}
		
	/**
	 * Starts one power task per eligible virtual server of the host and blocks until every task
	 * has reported back through powerActionListener. The listener sets the host's final status.
	 */
	protected void powerAllVS (long hostID, IActivationContext context, String type)
	{

		String METHODNAME = "powerAllVS";

		// Only these two exact type strings are handled. Any other type leaves both flags false,
		// so no server qualifies and the host is marked 2 at once.
		boolean isPowerOn = type.equals("com.ibm.sysmgt.powermgt.powerservice.PowerOn");
		boolean isPowerOff = type.equals("com.ibm.sysmgt.powermgt.powerservice.PowerOffNow");


		// get power manage service
		PowerMgmtServiceInterface pwrMgmtService = Services.getPwrMgmtService();
		
		// Without a power service, message 016 is logged and the method returns without setting
		// any status on the host.
		if (pwrMgmtService == null) {
			Object subs[] = new Object[1];
			subs[0] = LogUtils.getProductName(true);
			LogUtils.pMsgE("016", subs, "Power Management Service is NULL", this.getClass().getName(),"powerAllVS");
			return;
		}
		
		try {
			
			//get all LPARs
			IManageableEndpoint hostMEP = MEUtils.getTargetMEP(hostID);
			List<IManageableComponent> lpars = Host.getLpars(hostMEP);
			// Results per server object id. The map is shared with every listener of this batch
			// and guarded by this object's monitor.
			HashMap<Long,Integer> resultMap = new HashMap<Long, Integer>();

			ArrayList<TWGManagedObject> validLpars = new ArrayList<TWGManagedObject>();

			// find valid lpar for this power action;
			for (IManageableComponent lpar: lpars) {
				Long oid = lpar.getObjectID();
				IManageableEndpoint lparMEP = MEUtils.getTargetMEP(oid.longValue());
				// Each server endpoint is cast to TWGManagedObject, the type passed to initTask.
				TWGManagedObject managedObject = (TWGManagedObject) lparMEP;

				boolean isActive = MEUtils.isLparActive(lparMEP);
				if (logger.isLoggable(Level.FINER)) {
					log(managedObject.getName()+" isActive= " + isActive);
				}

				// Power off targets only active servers and power on only inactive ones, so a
				// server already in the wanted state is skipped.
				if ((isPowerOff && isActive) || (isPowerOn && !isActive))
					validLpars.add(managedObject);
			}
			
			// With nothing to do, the host gets status 2, which the listener logs as COMPLETE. The
			// wait below ends at once because 0 results reach the count of 0.
			if (validLpars.isEmpty()) {
				
				context.setStatusForTarget(hostMEP, 2);
			}
			
			//start task for each Virtual Server
			for (TWGManagedObject managedObject : validLpars) {
				
				// Each task gets its own listener. All listeners hold the same map and the full
				// count, so whichever callback brings the map to that count reports the overall
				// status.
				if (logger.isLoggable(Level.FINER)) {
     			   String msg = ">>> Initiating " +type+" task for "+managedObject.getName(); log(msg);
     		    }
				// create a listener for the task request
				powerActionListener callback = new powerActionListener(this,context, hostMEP,resultMap, validLpars.size(),type);

				// Call the Power Management Service to start the power task.
				pwrMgmtService.initTask (managedObject, type, callback, null);
				
				String serverName = managedObject.getName();			
				Object subs[] = new Object[1];
				subs[0] = serverName;
				String msgId = null;
				// 522 is the started message for power on and 525 for power off.
				if (isPowerOn) msgId = "522";
				else if (isPowerOff) msgId = "525";
				String msg = LogUtils.pMsgI(msgId, subs,type+" task has started for " +serverName);
				
				if (logger.isLoggable(Level.FINER)) {
					log(msg);
				}
				context.logMessage(msg, 50, hostMEP);
			}
			
			// The count is checked under this object's monitor, the same lock the listener holds
			// while recording a result, so no notifyAll can fall between the check and the wait.
			// Results are keyed by object id, so the target is reached only when that many
			// distinct servers have reported.
			for (;;) {
				synchronized (this) {
					// wait until every started task has reported a result
					if (resultMap.size() >= validLpars.size()) {
						break;
					} else {
						log("*** Waiting... ***");
						wait();
						log("*** After wait ***");
					}
				}
	
	
			}
		
		}catch(Exception e) {
			// Any exception, including an interrupted wait, is only logged, and the method returns
			// without setting the host status.
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Exception", e);
			
		}
	}
	
	private ParameterTable getMemoryTableForEditHost(Capability capabilities) throws Exception{
		// Sets the headings and CLI label of edit-host memory table 60, or returns null with a
		// warning when the capability lacks it. Rows are added later by getModifyHostCapabilities.
		String MethodName = "getMemoryTableForEditHost";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "getMemoryTableForEditHost");
		}
			
		ParameterList parmList = capabilities.getKnownParameterList();
		ParameterTable memoryTableParams = (ParameterTable) parmList.getParameter(60);
			
		if (memoryTableParams == null) {
			logger.logp(Level.WARNING, CLASSNAME, MethodName, "Capability ParameterTable60 not found.");
			return null;	
		}
	
		Vector<ParameterTable.ColumnHeading> headings = new Vector<ParameterTable.ColumnHeading>();
		// Four headings: the server as key column, then minimum, assigned and maximum memory.
		headings.add(memoryTableParams.new ColumnHeading(LogUtils.pMsg("EDITHOST_VS_LABEL", null, "Virtual Server"), "memserver", ParameterTable.ColumnType.TEXT, true, false, false));
		headings.add(memoryTableParams.new ColumnHeading(LogUtils.pMsg("EDITHOST_MEM_MIN_LABEL", null, "Minimum (MB)"), "memmin", ParameterTable.ColumnType.LONG, false, false, false));
		headings.add(memoryTableParams.new ColumnHeading(LogUtils.pMsg("EDITHOST_MEM_ASSN_LABEL", null, "Assigned (MB)"), "memassigned", ParameterTable.ColumnType.LONG, false, false, false));
		headings.add(memoryTableParams.new ColumnHeading(LogUtils.pMsg("EDITHOST_MEM_MAX_LABEL", null, "Maximum (MB)"), "memmax", ParameterTable.ColumnType.LONG, false, false, false));
		memoryTableParams.setMin(0);
		memoryTableParams.setMax(0);
		memoryTableParams.setColumnHeadingList(headings);
		memoryTableParams.setLabel("memallocation");
		memoryTableParams.setDescription(LogUtils.pMsg("CLI_HOST_MEMORY_ALLOCATION", null, "Host Memory Allocation"));
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "getMemoryTableForEditHost");
		}
		return memoryTableParams;
	}

    private ParameterTable getProcessorTableForEditHost(Capability capabilities) throws Exception {
        // Same pattern for processor table 62: headings and CLI label only, or null when the table
        // is absent.
        String MethodName = "getProcessorTableForEditHost";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, MethodName);
        }

        ParameterList parmList = capabilities.getKnownParameterList();
        final ParameterTable procTableParams = (ParameterTable) (parmList.getParameter(62));

        if (procTableParams == null) {
            // Return if parameter 62 is not in the list
            logger.logp(Level.WARNING, CLASSNAME, "getProcessorTableForEditHost", "Capability ParameterTable62 not found in ParameterList.");
            return null;
        }

        procTableParams.setMin(0L);
        procTableParams.setMax(0L);

        final Vector<ParameterTable.ColumnHeading> headings = new Vector<ParameterTable.ColumnHeading>();
        ParameterTable.ColumnHeading ch;
        // Nine headings: the server as key, the shared flag, processor minimum, assigned and
        // maximum, sharing priority as a selection list, and three processing-unit columns as
        // floats.
        ch = procTableParams. new ColumnHeading(
                LogUtils.pMsg("EDITHOST_VS_LABEL", null, "Virtual Server"),
                "procserver",
                ParameterTable.ColumnType.TEXT,/* columnType */
                true, /* keyColumn */
                false/* isColumnHidde */, false);
        headings.add((ch));
        ch = procTableParams. new ColumnHeading(
                LogUtils.pMsg("EDITHOST_SHARED_LABEL", null, "Shared"),
                null,
                ParameterTable.ColumnType.BOOLEAN,
                false, // isKey
                false, // isHidden
                false
        );
        headings.add(ch);
        ch = procTableParams. new ColumnHeading(
                LogUtils.pMsg("EDITHOST_PROC_MIN_LABEL", null, "Minimum Processors"),
                "procmin",
                ParameterTable.ColumnType.LONG,/* columnType */
                false,/* keyColumn */
                false, false);
        headings.add(ch);
        ch = procTableParams. new ColumnHeading(
                LogUtils.pMsg("EDITHOST_PROC_ASSN_LABEL", null, "Assigned Processors"),
                "procassigned",
                ParameterTable.ColumnType.LONG,/* columnType */
                false,/* keyColumn */
                false, false);
        headings.add(ch);
        ch = procTableParams. new ColumnHeading(
                LogUtils.pMsg("EDITHOST_PROC_MAX_LABEL", null, "Maximum Processors"),
                "procmax",
                ParameterTable.ColumnType.LONG,/* columnType */
                false,/* keyColumn */
                false, false);
        headings.add(ch);
        ch = procTableParams. new ColumnHeading(
                LogUtils.pMsg("EDITHOST_SHARING_PRIORITY_LABEL", null, "Sharing Priority"),
                "procsharingpriority",
                ParameterTable.ColumnType.SELECTION_LIST,/* columnType */
                false,/* keyColumn */
                false, false);
        headings.add(ch);
        ch = procTableParams. new ColumnHeading(
                LogUtils.pMsg("EDITHOST_PROCUNITS_MIN_LABEL", null, "Minimum Processing Units"),
                "procunitsmin",
                ParameterTable.ColumnType.FLOAT,/* columnType */
                false,/* keyColumn */
                false, false);
        headings.add(ch);
        ch = procTableParams. new ColumnHeading(
                LogUtils.pMsg("EDITHOST_PROCUNITS_ASSN_LABEL", null, "Assigned Processing Units"),
                "procunitsassigned",
                ParameterTable.ColumnType.FLOAT,/* columnType */
                false,/* keyColumn */
                false, false);
        headings.add(ch);
        ch = procTableParams. new ColumnHeading(
                LogUtils.pMsg("EDITHOST_PROCUNITS_MAX_LABEL", null, "Maximum Processing Units"),
                "procunitsmax",
                ParameterTable.ColumnType.FLOAT,/* columnType */
                false,/* keyColumn */
                false, false);
        headings.add(ch);

        procTableParams.setColumnHeadingList(headings);
        procTableParams.setLabel("cpuallocation");
        procTableParams.setDescription(LogUtils.pMsg("CLI_HOST_PROCESSOR_ALLOCATION", null, "Host Processor Allocation"));

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, MethodName);
        }
        return procTableParams;
    }

    /**
     * Appends one physical volume seen through one VIOS to the four buffers. With fmt "{0}({1})",
     * display name hdisk3 on vios1 adds "hdisk3(vios1)". When append is true, a "," follows the
     * name and server, and a "*" follows the resource name and id, ready for the next VIOS; subs
     * is reused scratch space.
     */
    private void buildDeployStrings(ResourceInstance pvRI, String hostName, String viosName,
            String fmt, StringBuffer nameBuf, StringBuffer rscNameBuf,
            StringBuffer rscIDBuf, StringBuffer svrBuf,
            Object[] subs, boolean append) throws VSMException {
        //  Add line to deployment - System, VIOS pair
        subs[0] = RscUtils.getPropertyString(hostName, pvRI, "DisplayName");
        subs[1] = viosName;
        nameBuf.append(MessageFormat.format(fmt, subs));

        rscNameBuf.append(pvRI.getResourceName());
        rscIDBuf.append(pvRI.getResourceId());
        svrBuf.append(viosName);

        if (append) {
            nameBuf.append(",");
            svrBuf.append(",");
            rscNameBuf.append("*");
            rscIDBuf.append("*");
        }
    }
    // Appends the VIO server name, followed by a "$" separator when more entries follow

    private void buildServerHiddenBuf(String viosPgmName, StringBuffer svrHiddenBuf, boolean append) throws VSMException {
        // For example, three VIOS written with append true, true, false give "p1$p2$p3".
        svrHiddenBuf.append(viosPgmName);
        if (append) {
            svrHiddenBuf.append("$");
        }
    }

    // Virtual Disk table
    private ParameterTable getVDiskTableForEditHost(Capability capabilities) throws Exception {

        // Prepares virtual disk table 63: five text headings for status, name, size in MB, pool
        // and server, up to 10 rows, all rows saved, mapped as a Group. Returns null when the
        // table is absent.
        String MethodName = "getVDiskTableForEditHost";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, MethodName);
        }

        ParameterList parmList = capabilities.getKnownParameterList();

        final ParameterTable diskTableParams = (ParameterTable) (parmList.getParameter(63));

        if (diskTableParams == null) {
            logger.logp(Level.WARNING, CLASSNAME, "getVDiskTableForEditHost", "Capability ParameterTable63 not found.");
            return null;
        }

        final Vector<ParameterTable.ColumnHeading> headings = new Vector<ParameterTable.ColumnHeading>();

        ParameterTable.ColumnHeading ch = null;
        ch = diskTableParams. new ColumnHeading(
                LogUtils.pMsg("DISK_VDISK_STATUS_LABEL", null, "Disk Status"),
                null,
                ParameterTable.ColumnType.TEXT,/* columnType */
                false,/* keyColumn */
                false, true);

        headings.add((ch));

        ch = diskTableParams. new ColumnHeading(
                LogUtils.pMsg("DISK_VDISK_LABEL", null, "Virtual Disk"),
                null,
                ParameterTable.ColumnType.TEXT,/* columnType */
                false,/* keyColumn */
                false, true);

        // Rows are sorted by the virtual disk name column.
        ch.sortBy = true;
        headings.add((ch));

        ch = diskTableParams. new ColumnHeading(
                LogUtils.pMsg("SIZE_MB_LABEL", null, "Size (MB)"),
                null,
                ParameterTable.ColumnType.TEXT,/* columnType */
                false,/* keyColumn */
                false, true);
        headings.add((ch));

        ch = diskTableParams. new ColumnHeading(
                LogUtils.pMsg("DISK_POOL_LABEL", null, "Disk Pool"),
                null,
                ParameterTable.ColumnType.TEXT,/* columnType */
                false,/* keyColumn */
                false, true);
        headings.add((ch));

        ch = diskTableParams. new ColumnHeading(
                LogUtils.pMsg("DISK_STORAGE_SERVER_LABEL", null, "Storage Server"),
                null,
                ParameterTable.ColumnType.TEXT,/* columnType */
                false,/* keyColumn */
                false, true);
        headings.add((ch));

        diskTableParams.setMin(0);

        // Allow up to 10 rows
        diskTableParams.setMax(10);

        diskTableParams.setSaveAllRows(true);

        diskTableParams.setColumnHeadingList(headings);
        diskTableParams.setResourceInstanceType("Group");
        diskTableParams.setResourceId(ResourceUtils.getNewRowResourceID());
        diskTableParams.setResourceInstanceName("VirtualDiskTable");
        diskTableParams.setPropertyName("GroupID");

        diskTableParams.setPropertyType(1);
        diskTableParams.setLabel("disks");
        diskTableParams.setDescription(LogUtils.pMsg("CLI_DISK_VIRTUAL_DISKS_TABLE", null, "Virtual Disks Table"));

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, MethodName);
        }
        return diskTableParams;
    }

	// Fills in the processor-related parameters of the capability from the shared and dedicated
	// processor pools, computing the allowed minimum, maximum and assigned values.
	private void fillProcessorParmsForHost(Capability action, String hostID, String hostName, boolean isHMCCompatible, ResourceInstance sharedProcPool,
	        ResourceInstance dedicatedProcPool, boolean deployNew)
	        throws VSMException
	{
		// Derives processor limits from the shared and dedicated pools and applies them to each
		// processor parameter present. HMC-compatible hosts use the HMC or deploy-new bounds, and
		// other hosts the IVM bounds. deployNew also decides whether optional fields are shown and
		// labelled for the CLI.
		final String METHODNAME = "fillProcessorParmsForHost";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		/********************** GET SYSTEM PROCESSOR INFO ********************************/

		Float capacity = ((Long) RscUtils.getPropertyObject(hostName, sharedProcPool, "Capacity")).longValue() / 100.0f;
		// Pool values are stored in hundredths of a processor, and dividing by 100 gives units:
		// Capacity 1600 becomes 16.0 and MinimumAllocation 10 becomes 0.1. Each value must be
		// present as a Long.
		Float increment = ((Long) RscUtils.getPropertyObject(hostName, sharedProcPool, "Increment")).longValue() / 100.0f;

		Float maxAlloc = ((Long) RscUtils.getPropertyObject(hostName, sharedProcPool, "MaximumAllocation")).longValue() / 100.0f;
		Float minAlloc = ((Long) RscUtils.getPropertyObject(hostName, sharedProcPool, "MinimumAllocation")).longValue() / 100.0f;

		// upperHMC caps the virtual processor count at the capacity, for example min(16 / 0.1 =
		// 160, 16) = 16. upperIVM uses the maximum allocation instead, so MaximumAllocation 8.0
		// gives min(80, 16) = 16.
		Long upperHMC = Math.min(Float.valueOf(capacity / minAlloc).longValue(), capacity.longValue());
		Long upperIVM = Math.min(Float.valueOf(maxAlloc / minAlloc).longValue(), capacity.longValue());

		// Dedicated pool values use the same hundredths scale. Limit is used later as the shared
		// maximum outside deploy-new.
		Float capacityDed = ((Long) RscUtils.getPropertyObject(hostName, dedicatedProcPool, "Capacity")).longValue() / 100.0f;
		Float maxAllocDed = ((Long) RscUtils.getPropertyObject(hostName, dedicatedProcPool, "MaximumAllocation")).longValue() / 100.0f;
		Float limitDed = ((Long) RscUtils.getPropertyObject(hostName, dedicatedProcPool, "Limit")).longValue() / 100.0f;

		// Defaults to 65535 when the shared pool has no MaxForMaxProcs; a present value must parse
		// as a long.
		long maxForMaxShared = 65535L;
		Property maxForMaxPropShared = RscUtils.getProperty(hostName, sharedProcPool, "MaxForMaxProcs", false);
		if (maxForMaxPropShared != null && maxForMaxPropShared.getValue() != null) {
			maxForMaxShared = Long.parseLong(maxForMaxPropShared.getValue());
		}

		long maxForMaxDed = 65535L;
		Property maxForMaxPropDed = RscUtils.getProperty(hostName, dedicatedProcPool, "MaxForMaxProcs", false);
		if (maxForMaxPropDed != null && maxForMaxPropDed.getValue() != null) {
			maxForMaxDed = Long.parseLong(maxForMaxPropDed.getValue());
		}

		// A missing property on either pool is logged as a warning suggesting host inventory, but
		// filling continues with the defaults.
		if ((maxForMaxPropShared == null || maxForMaxPropDed == null) && logger.isLoggable(Level.WARNING)) {
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
			        "Null Processor pool maxForMax property - need to do inventory on the host. Pools are " + sharedProcPool.toString() + Constants.NEWLINE + dedicatedProcPool.toString());
		}

		// Dedicated upper bounds in whole processors: capacity for HMC and maximum allocation for
		// IVM, so 4.5 becomes 4.
		Long upperHMCDed = capacityDed.longValue();
		Long upperIVMDed = maxAllocDed.longValue();

		// Deploy-new upper bounds start at 128. The dedicated bound takes MaxForMaxProcs when
		// present. The shared bound also takes MaxForMaxProcs when present; otherwise it grows to
		// upperDeployNewMaxProc if that is larger. For example, without the property, 160 > 128
		// gives 160.
		Long upperDeployNew = 128L; // default upper limit when the pool reports no maximum
		Long upperDeployNewDed = 128L;
		if (maxForMaxPropDed != null) {
			upperDeployNewDed = maxForMaxDed;
		}
		// The smaller of MaxForMaxProcs and upperHMC divided by the minimum. For example, 16 / 0.1
		// = 160 capped by a MaxForMaxProcs of 64 gives 64; with the 65535 default it stays 160.
		Long upperDeployNewMaxProc = Math.min(maxForMaxShared, Float.valueOf(upperHMC / minAlloc).longValue());
		if (maxForMaxPropShared != null) {
			upperDeployNew = maxForMaxShared;
		} else if (upperDeployNewMaxProc > upperDeployNew) {
			upperDeployNew = upperDeployNewMaxProc;
		}

		/******************* GET SYSTEM PROCESSOR INFO END **********************************/

		if (!isHMCCompatible && maxAlloc < minAlloc) {
			// the maximum allocation is below the minimum one, so no virtual server fits on the host
			final String dft = "There are not enough processing units on " + hostName + " to create the virtual server.";
			// Only non-HMC hosts are checked. When the maximum allocation is below the minimum,
			// for example 0.05 against 0.1, no server fits and message 128 is thrown.
			final String[] subs = { hostName };
			throw new VSMException(LogUtils.pMsgI("128", subs, dft, CLASSNAME, METHODNAME));
		}

		if (logger.isLoggable(Level.FINEST)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "{0} {1} {2} {3} {4} {5} {6} {7} {8} ", new Object[] { capacity, increment, maxAlloc, minAlloc, capacityDed,
			        maxAllocDed, limitDed, maxForMaxPropShared, maxForMaxPropDed, upperDeployNew, upperDeployNewMaxProc, upperDeployNewDed });
		}

		// The processing mode text is fixed to SHARED.
		ParameterText processorMode = (ParameterText) action.getKnownParameter(6);
		if (processorMode != null) {
			processorMode.setValue("SHARED");
			processorMode.setPropertyName("ConsumerVisibility");
			processorMode.setPropertyType(1);
			processorMode.setResourceId(hostID);
			processorMode.setResourceInstanceName(hostName);
			processorMode.setResourceInstanceType(sharedProcPool.getResourceType());
			processorMode.setVisibility(Parameter.Visible.ACTIVE);
			processorMode.setDescription(LogUtils.pMsg("CLI_PROC_MODE_DESC", null, "Processing Mode"));
		}

		// Shared or dedicated mode, defaulting to shared; labelled cpumode only for deploy-new.
		ParameterSelectionList processorModeSL = (ParameterSelectionList) action.getKnownParameter(75);
		if (processorModeSL != null) {
			Selection shareMode = new Selection("SHARED", LogUtils.pMsg("PROC_SHARED_LABEL", null, "Shared"));
			Selection dedicateMode = new Selection("DEDICATED", LogUtils.pMsg("PROC_DEDICATED_LABEL", null, "Dedicated"));
			Selection[] pmOptions = new Selection[] { shareMode, dedicateMode };
			Selection[] pmDefault = new Selection[] { pmOptions[0] };
			processorModeSL.setOptions(new SelectionList(pmOptions));
			processorModeSL.setValues(new SelectionList(pmDefault));

			processorModeSL.setPropertyName("ConsumerVisibility");
			processorModeSL.setPropertyType(20);
			processorModeSL.setResourceId(hostID);
			processorModeSL.setResourceInstanceName(hostName);
			processorModeSL.setResourceInstanceType(sharedProcPool.getResourceType());
			processorModeSL.setVisibility(Parameter.Visible.CONSTANT);
			processorModeSL.setDescription(LogUtils.pMsg("CLI_PROC_MODE_DESC", null, "Processing Mode"));
			if (deployNew) {
				processorModeSL.setLabel("cpumode");
			}
		}

		// Hidden field that carries the pool's minimum allocation, for example 0.1.
		ParameterFloat processingUnitsPerProc = (ParameterFloat) action.getKnownParameter(14);
		if (processingUnitsPerProc != null)
		{
			processingUnitsPerProc.setVisibility(Parameter.Visible.HIDDEN);
			processingUnitsPerProc.setValue(minAlloc);
		}

		ParameterLong sharedProcMin = (ParameterLong) action.getKnownParameter(126);
		if (sharedProcMin != null) {
			sharedProcMin.setMin(1L);
			// Upper limit for the minimum virtual processors. Deploy-new on HMC uses
			// upperDeployNewMaxProc, other HMC cases use upperHMC, and non-HMC hosts use upperIVM.
			// The value starts at 1, and the field is visible and labelled only for deploy-new.
			if (deployNew) {
				sharedProcMin.setMax(isHMCCompatible ? upperDeployNewMaxProc : upperIVM);
			} else {
				sharedProcMin.setMax(isHMCCompatible ? upperHMC : upperIVM);
			}
			sharedProcMin.setValue(sharedProcMin.getMin());
			sharedProcMin.setIncrement(1L);
			sharedProcMin.setPropertyName("VirtualMinimum");
			sharedProcMin.setPropertyType(8);
			sharedProcMin.setResourceId(sharedProcPool.getResourceId());
			sharedProcMin.setResourceInstanceName(sharedProcPool.getResourceName());
			sharedProcMin.setResourceInstanceType(sharedProcPool.getResourceType());
			if (!deployNew) {
				sharedProcMin.setVisibility(Parameter.Visible.HIDDEN);
				sharedProcMin.setLabel("");
			} else {
				sharedProcMin.setVisibility(Parameter.Visible.ACTIVE);
				sharedProcMin.setLabel("cpushmin");
			}
			sharedProcMin.setDescription(LogUtils.pMsg("CLI_PROC_MIN_SHARED_DESC", null, "Minimum Shared Processors"));
		}

		ParameterFloat sharedProcUnitsMin = (ParameterFloat) action.getKnownParameter(127);
		if (sharedProcUnitsMin != null) {
			// Minimum processing units start at the pool minimum and step by the pool increment.
			// Deploy-new on HMC caps them at upperDeployNewMaxProc times the minimum, e.g. 64 x
			// 0.1 = 6.4. Other HMC cases cap them at upperHMC, and non-HMC hosts at the maximum
			// allocation.
			sharedProcUnitsMin.setMin(minAlloc);
			if (deployNew) {
				sharedProcUnitsMin.setMax(isHMCCompatible ? (upperDeployNewMaxProc * minAlloc) : maxAlloc);
			} else {
				sharedProcUnitsMin.setMax(isHMCCompatible ? upperHMC : maxAlloc);
			}
			sharedProcUnitsMin.setValue(sharedProcUnitsMin.getMin());
			sharedProcUnitsMin.setIncrement(increment);
			sharedProcUnitsMin.setPropertyName("Minimum");
			sharedProcUnitsMin.setPropertyType(13);
			sharedProcUnitsMin.setResourceId(sharedProcPool.getResourceId());
			sharedProcUnitsMin.setResourceInstanceName(sharedProcPool.getResourceName());
			sharedProcUnitsMin.setResourceInstanceType(sharedProcPool.getResourceType());
			if (!deployNew) {
				sharedProcUnitsMin.setVisibility(Parameter.Visible.HIDDEN);
				sharedProcUnitsMin.setLabel("");
			} else {
				sharedProcUnitsMin.setVisibility(Parameter.Visible.ACTIVE);
				sharedProcUnitsMin.setLabel("cpushminu");
			}
			sharedProcUnitsMin.setDescription(LogUtils.pMsg("CLI_PROC_UNIT_MIN_DESC", null, "Minimum Processing Units"));
		}

		ParameterLong sharedProcAssigned = (ParameterLong) action.getKnownParameter(57);
		if (sharedProcAssigned != null) {
			// Assigned virtual processors are always visible. Deploy-new on HMC allows up to
			// upperDeployNew, for example 64.
			sharedProcAssigned.setMin(1L);
			if (deployNew) {
				sharedProcAssigned.setMax(isHMCCompatible ? upperDeployNew : upperIVM);
			} else {
				sharedProcAssigned.setMax(isHMCCompatible ? upperHMC : upperIVM);
			}
			sharedProcAssigned.setValue(sharedProcAssigned.getMin());
			sharedProcAssigned.setIncrement(1L);
			sharedProcAssigned.setPropertyName("VirtualQuantity");
			sharedProcAssigned.setPropertyType(8);
			sharedProcAssigned.setResourceId(sharedProcPool.getResourceId());
			sharedProcAssigned.setResourceInstanceName(sharedProcPool.getResourceName());
			sharedProcAssigned.setResourceInstanceType(sharedProcPool.getResourceType());
			sharedProcAssigned.setVisibility(Parameter.Visible.ACTIVE);
			if (deployNew) {
				sharedProcAssigned.setLabel("cpushared");
			}
			sharedProcAssigned.setDescription(LogUtils.pMsg("CLI_PROC_SHARED_ASSIGNED_DESC", null, "Shared Assigned Processors"));
		}

		ParameterFloat sharedProcUnitsAssigned = (ParameterFloat) action.getKnownParameter(128);
		if (sharedProcUnitsAssigned != null) {
			// Assigned units follow the same pattern, for example upperDeployNew 64 x 0.1 = 6.4
			// for deploy-new on HMC.
			sharedProcUnitsAssigned.setMin(minAlloc);
			if (deployNew) {
				sharedProcUnitsAssigned.setMax(isHMCCompatible ? (upperDeployNew * minAlloc) : maxAlloc);
			} else {
				sharedProcUnitsAssigned.setMax(isHMCCompatible ? upperHMC : maxAlloc);
			}
			sharedProcUnitsAssigned.setValue(sharedProcUnitsAssigned.getMin());
			sharedProcUnitsAssigned.setIncrement(increment);
			sharedProcUnitsAssigned.setPropertyName("Reservation");
			sharedProcUnitsAssigned.setPropertyType(13);
			sharedProcUnitsAssigned.setResourceId(sharedProcPool.getResourceId());
			sharedProcUnitsAssigned.setResourceInstanceName(sharedProcPool.getResourceName());
			sharedProcUnitsAssigned.setResourceInstanceType(sharedProcPool.getResourceType());
			if (!deployNew) {
				sharedProcUnitsAssigned.setVisibility(Parameter.Visible.HIDDEN);
				sharedProcUnitsAssigned.setLabel("");
			} else {
				sharedProcUnitsAssigned.setVisibility(Parameter.Visible.ACTIVE);
				sharedProcUnitsAssigned.setLabel("cpushu");
			}
			sharedProcUnitsAssigned.setDescription(LogUtils.pMsg("CLI_PROC_UNIT_INACTIVE_ASSIGNED_DESC", null, "Assigned Processing Units"));
		}

		ParameterLong sharedProcMax = (ParameterLong) action.getKnownParameter(129);
		if (sharedProcMax != null) {
			// The maximum defaults to its upper bound rather than to 1. That bound is
			// upperDeployNew for deploy-new, and otherwise the dedicated pool's Limit truncated to
			// whole processors.
			sharedProcMax.setMin(1L);
			if (deployNew) {
				sharedProcMax.setMax(upperDeployNew);
			} else {
				sharedProcMax.setMax(limitDed.longValue());
			}
			sharedProcMax.setValue(sharedProcMax.getMax());
			sharedProcMax.setIncrement(1L);
			sharedProcMax.setPropertyName("VirtualLimit");
			sharedProcMax.setPropertyType(8);
			sharedProcMax.setResourceId(sharedProcPool.getResourceId());
			sharedProcMax.setResourceInstanceName(sharedProcPool.getResourceName());
			sharedProcMax.setResourceInstanceType(sharedProcPool.getResourceType());
			if (!deployNew) {
				sharedProcMax.setVisibility(Parameter.Visible.HIDDEN);
				sharedProcMax.setLabel("");
			} else {
				sharedProcMax.setVisibility(Parameter.Visible.ACTIVE);
				sharedProcMax.setLabel("cpushmax");
			}
			sharedProcMax.setDescription(LogUtils.pMsg("CLI_PROC_MAX_SHARED_DESC", null, "Maximum Shared Processors"));
		}

		ParameterFloat sharedProcUnitsMax = (ParameterFloat) action.getKnownParameter(130);
		if (sharedProcUnitsMax != null) {
			// Maximum units likewise default to the top: upperDeployNew times the minimum for
			// deploy-new, and otherwise the dedicated Limit.
			sharedProcUnitsMax.setMin(minAlloc);
			if (deployNew) {
				sharedProcUnitsMax.setMax(upperDeployNew * minAlloc);
				sharedProcUnitsMax.setValue(sharedProcUnitsMax.getMax());
			} else {
				sharedProcUnitsMax.setMax(limitDed);
				sharedProcUnitsMax.setValue(limitDed);
			}
			sharedProcUnitsMax.setIncrement(increment);
			sharedProcUnitsMax.setPropertyName("Limit");
			sharedProcUnitsMax.setPropertyType(13);
			sharedProcUnitsMax.setResourceId(sharedProcPool.getResourceId());
			sharedProcUnitsMax.setResourceInstanceName(sharedProcPool.getResourceName());
			sharedProcUnitsMax.setResourceInstanceType(sharedProcPool.getResourceType());
			if (!deployNew) {
				sharedProcUnitsMax.setVisibility(Parameter.Visible.HIDDEN);
				sharedProcUnitsMax.setLabel("");
			} else {
				sharedProcUnitsMax.setVisibility(Parameter.Visible.ACTIVE);
				sharedProcUnitsMax.setLabel("cpushmaxu");
			}
			sharedProcUnitsMax.setDescription(LogUtils.pMsg("CLI_PROC_UNIT_MAX_DESC", null, "Maximum Processing Units"));
		}

		ParameterSelectionList sharedSharingMode = (ParameterSelectionList) action.getKnownParameter(131);
		if (sharedSharingMode != null) {
			// A single choice between uncapped and capped, with uncapped preselected.
			sharedSharingMode.setMax(1L);
			Selection[] selections = new Selection[2];
			selections[0] = new Selection("UNCAP", LogUtils.pMsg("CREATEVS_UNCAPPED_LABEL", null, "Uncapped"));
			selections[1] = new Selection("CAP", LogUtils.pMsg("CREATEVS_CAPPED_LABEL", null, "Capped"));
			sharedSharingMode.setOptions(selections);
			sharedSharingMode.setValues(new Selection[] { selections[0] });
			sharedSharingMode.setPropertyName("ShareMode");
			sharedSharingMode.setPropertyType(1);
			sharedSharingMode.setResourceId(sharedProcPool.getResourceId());
			sharedSharingMode.setResourceInstanceName(sharedProcPool.getResourceName());
			sharedSharingMode.setResourceInstanceType(sharedProcPool.getResourceType());
			sharedSharingMode.setDescription(LogUtils.pMsg("CLI_PROC_SHRMODE_DESC", null, "Processor Sharing Mode"));
			if (!deployNew) {
				sharedSharingMode.setLabel("");
				sharedSharingMode.setVisibility(Parameter.Visible.HIDDEN);
			} else {
				sharedSharingMode.setLabel("cpushmode");
				sharedSharingMode.setVisibility(Parameter.Visible.ACTIVE);
			}
		}

		ParameterLong sharedSharingPriority = (ParameterLong) action.getKnownParameter(132);
		if (sharedSharingPriority != null) {
			// Sharing priority runs from 0 to 255, starting at 128.
			sharedSharingPriority.setMin(0L);
			sharedSharingPriority.setMax(255L);
			sharedSharingPriority.setValue(128L);
			sharedSharingPriority.setIncrement(1L);
			sharedSharingPriority.setPropertyName("Weight");
			sharedSharingPriority.setPropertyType(7);
			sharedSharingPriority.setResourceId(sharedProcPool.getResourceId());
			sharedSharingPriority.setResourceInstanceName(sharedProcPool.getResourceName());
			sharedSharingPriority.setResourceInstanceType(sharedProcPool.getResourceType());
			if (!deployNew) {
				sharedSharingPriority.setVisibility(Parameter.Visible.HIDDEN);
				sharedSharingPriority.setLabel("");
			} else {
				sharedSharingPriority.setVisibility(Parameter.Visible.ACTIVE);
				sharedSharingPriority.setLabel("cpushpri");
			}
			sharedSharingPriority.setDescription(LogUtils.pMsg("CLI_PROC_SHRPRI_DESC", null, "Processor Share Priority"));
		}

		ParameterLong dedicatedProcMin = (ParameterLong) action.getKnownParameter(133);
		if (dedicatedProcMin != null) {
			dedicatedProcMin.setMin(1L);
			// The dedicated minimum runs from 1 to upperHMCDed or upperIVMDed. It is hidden when a
			// non-HMC host has under one dedicated processor (a maximum allocation of 0.5
			// truncates to 0), and also hidden outside deploy-new.
			dedicatedProcMin.setMax(isHMCCompatible ? upperHMCDed : upperIVMDed);
			dedicatedProcMin.setValue(dedicatedProcMin.getMin());
			dedicatedProcMin.setIncrement(1L);
			dedicatedProcMin.setPropertyName("VirtualMinimum");
			dedicatedProcMin.setPropertyType(8);
			dedicatedProcMin.setResourceId(dedicatedProcPool.getResourceId());
			dedicatedProcMin.setResourceInstanceName(dedicatedProcPool.getResourceName());
			dedicatedProcMin.setResourceInstanceType(dedicatedProcPool.getResourceType());
			dedicatedProcMin.setDescription(LogUtils.pMsg("CLI_PROC_MIN_DEDICATED_DESC", null, "Minimum Dedicated Processors"));
			if (!deployNew) {
				dedicatedProcMin.setLabel("");
			} else {
				dedicatedProcMin.setLabel("cpudedmin");
			}
			if (!isHMCCompatible && (upperIVMDed < 1L)) {
				dedicatedProcMin.setVisibility(Parameter.Visible.HIDDEN);
			} else {
				if (!deployNew) {
					dedicatedProcMin.setVisibility(Parameter.Visible.HIDDEN);
				} else {
					dedicatedProcMin.setVisibility(Parameter.Visible.ACTIVE);
				}
			}
		}

		ParameterLong dedicatedProcAssigned = (ParameterLong) action.getKnownParameter(58);
		if (dedicatedProcAssigned != null) {
			dedicatedProcAssigned.setMin(1L);
			if (deployNew) {
				// Deploy-new on HMC allows up to upperDeployNewDed; otherwise the HMC or IVM
				// dedicated bound applies.
				dedicatedProcAssigned.setMax(isHMCCompatible ? upperDeployNewDed : upperIVMDed);
			} else {
				dedicatedProcAssigned.setMax(isHMCCompatible ? upperHMCDed : upperIVMDed);
			}
			dedicatedProcAssigned.setValue(dedicatedProcAssigned.getMin());
			dedicatedProcAssigned.setIncrement(1L);
			dedicatedProcAssigned.setPropertyName("VirtualQuantity");
			dedicatedProcAssigned.setPropertyType(8);
			dedicatedProcAssigned.setResourceId(dedicatedProcPool.getResourceId());
			dedicatedProcAssigned.setResourceInstanceName(dedicatedProcPool.getResourceName());
			dedicatedProcAssigned.setResourceInstanceType(dedicatedProcPool.getResourceType());
			dedicatedProcAssigned.setDescription(LogUtils.pMsg("CLI_PROC_DEDICATED_ASSIGNED_DESC", null, "Dedicated Assigned Processors"));
			if (deployNew) {
				dedicatedProcAssigned.setLabel("cpudedicated");
			}
			// deactivate the dedicated field on non-HMC hosts without dedicated processors
			if (!isHMCCompatible && (upperIVMDed < 1L)) {
				dedicatedProcAssigned.setVisibility(Parameter.Visible.INACTIVE);
			} else {
				dedicatedProcAssigned.setVisibility(Parameter.Visible.ACTIVE);
			}
		}

		ParameterLong dedicatedProcMax = (ParameterLong) action.getKnownParameter(134);
		if (dedicatedProcMax != null) {
			// The dedicated maximum defaults to its top: upperDeployNewDed for deploy-new, and
			// otherwise whole processors of dedicated capacity. It is hidden under the same rule
			// as the dedicated minimum.
			dedicatedProcMax.setMin(1L);
			if (deployNew) {
				dedicatedProcMax.setMax(upperDeployNewDed);
			} else {
				dedicatedProcMax.setMax(capacityDed.longValue());
			}
			dedicatedProcMax.setValue(dedicatedProcMax.getMax());
			dedicatedProcMax.setIncrement(1L);
			dedicatedProcMax.setPropertyName("VirtualLimit");
			dedicatedProcMax.setPropertyType(8);
			dedicatedProcMax.setResourceId(dedicatedProcPool.getResourceId());
			dedicatedProcMax.setResourceInstanceName(dedicatedProcPool.getResourceName());
			dedicatedProcMax.setResourceInstanceType(dedicatedProcPool.getResourceType());
			dedicatedProcMax.setDescription(LogUtils.pMsg("CLI_PROC_MAX_DEDICATED_DESC", null, "Maximum Dedicated Processors"));
			if (!deployNew) {
				dedicatedProcMax.setLabel("");
			} else {
				dedicatedProcMax.setLabel("cpudedmax");
			}
			if (!isHMCCompatible && (upperIVMDed < 1L)) {
				dedicatedProcMax.setVisibility(Parameter.Visible.HIDDEN);
			} else {
				if (!deployNew) {
					dedicatedProcMax.setVisibility(Parameter.Visible.HIDDEN);
				} else {
					dedicatedProcMax.setVisibility(Parameter.Visible.ACTIVE);
				}
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

    /**
     * Fill out the memory parameters for the host
     *
     * @throws VSMException
     */
    private void fillMemoryParmsForHost(Capability vscaps, String hostMEPObjectID, String hostMEPName, boolean returnMemory, boolean isAIX, ResourceInstance pool, boolean createVS, boolean fillAmeFactor) throws VSMException {
        // returnMemory receives isHMCCompatible from both callers in this class. When true, it
        // widens the minimum and assigned ranges to the whole adjusted capacity and skips the
        // not-enough-memory check.
        final String METHODNAME = "fillMemoryParmsForHost";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        // get the pool (memory) properties
        // get the values from the ResourceInstance
        // make sure they are aligned with acceptable "delta" values
        long sPC = (Long)RscUtils.getPropertyObject(hostMEPName, pool, "Capacity");
        // Capacity, Increment and MaximumAllocation must be present as Long values, and Increment
        // must be non-zero for the rounding below.
        long sPInc = (Long)RscUtils.getPropertyObject(hostMEPName, pool, "Increment");
        long sPRHMax = (Long)RscUtils.getPropertyObject(hostMEPName, pool, "MaximumAllocation");

        // Adjust for Frame Capacity, based on allocation granularity
        long sPAdjC = (sPC / sPInc) * sPInc;
        // Capacity and maximum allocation are rounded down to the increment. For example, 32700
        // with increment 256 gives 127 x 256 = 32512, and 16000 gives 62 x 256 = 15872.
        long sPAdjRHMax = (sPRHMax / sPInc) * sPInc;

        // Get the server minimum for memory.
        long sMM;
        // The minimum comes from MinimumAllocation when isAIX is true, and otherwise from the
        // MinimumAllocationOS400 string parsed as a long. Both callers in this class pass true.
        if (isAIX) {
            sMM = (Long)RscUtils.getPropertyObject(hostMEPName, pool, "MinimumAllocation");
        } else {
            sMM = Long.parseLong(RscUtils.getPropertyString(hostMEPName, pool, "MinimumAllocationOS400"));
        }

        // The allocatable memory on the host is lower than the minimum required when creating a vserver - ERROR
        // out
        if (!returnMemory && (sPAdjRHMax < sMM)) {
            // Only for non-HMC hosts: when the rounded maximum allocation is below the minimum,
            // for example 15872 against 16384, message 127 is thrown.
            String[] c1 = new String[1];
            c1[0] = hostMEPName;
            String def = "There is not enough available memory on " + hostMEPName + " to create the virtual server.";
            throw new VSMException(LogUtils.pMsgI("127", c1, def, CLASSNAME, METHODNAME)); // There is not enough
                                                                                            // available memory on &1
                                                                                            // to create the virtual
                                                                                            // server.
        }

        long sRHMax = sPAdjRHMax;

        ParameterLong minimumMemory = (ParameterLong)vscaps.getKnownParameter(1);
        if (minimumMemory != null) {
            // Minimum memory runs from the server minimum to the rounded capacity on HMC hosts, or
            // to the rounded maximum allocation elsewhere. It steps by the increment and starts at
            // the minimum, and it is visible and labelled only when createVS is true.
            minimumMemory.setMin(sMM);
            minimumMemory.setMax(returnMemory ? sPAdjC : sRHMax); // HMC Compatible vs IVM Compatible
            minimumMemory.setValue(minimumMemory.getMin());
            minimumMemory.setIncrement(sPInc);
            minimumMemory.setPropertyName("VirtualMinimum");

            minimumMemory.setPropertyType(8);
            minimumMemory.setResourceId(pool.getResourceId());
            minimumMemory.setResourceInstanceName(pool.getResourceName());
            minimumMemory.setResourceInstanceType(pool.getResourceType());
            if (!createVS){
                minimumMemory.setVisibility(Parameter.Visible.HIDDEN);
                minimumMemory.setLabel("");
            }else{
                minimumMemory.setVisibility(Parameter.Visible.ACTIVE);
                minimumMemory.setLabel("memmin");
            }
            minimumMemory.setDescription(LogUtils.pMsg("CLI_MEM_MIN_DESC", null, "Minimum Memory"));
        }

        ParameterLong assignedMemory = (ParameterLong)vscaps.getKnownParameter(3);
        if (assignedMemory != null) {
            // Assigned memory uses the same range and is always visible.
            assignedMemory.setMin(sMM);
            assignedMemory.setMax(returnMemory ? sPAdjC : sRHMax); // HMC Compatible vs IVM Compatible
            assignedMemory.setValue(assignedMemory.getMin());
            assignedMemory.setIncrement(sPInc);
            assignedMemory.setPropertyName("VirtualQuantity");

            assignedMemory.setPropertyType(8);
            assignedMemory.setResourceId(pool.getResourceId());
            assignedMemory.setResourceInstanceName(pool.getResourceName());
            assignedMemory.setResourceInstanceType(pool.getResourceType());
            assignedMemory.setVisibility(Parameter.Visible.ACTIVE);
            if (createVS){
                assignedMemory.setLabel("memsize");
            }
            assignedMemory.setDescription(LogUtils.pMsg("CLI_MEM_INACTIVE_ASSIGNED_DESC", null, "Assigned Memory"));
        }

        ParameterLong maximumMemory = (ParameterLong)vscaps.getKnownParameter(2);
        if (maximumMemory != null) {
            // Maximum memory is bounded by the raw, unrounded capacity and starts at that bound.
            maximumMemory.setMin(sMM);
            maximumMemory.setMax(sPC);
            maximumMemory.setValue(maximumMemory.getMax());
            maximumMemory.setIncrement(sPInc);
            maximumMemory.setPropertyName("VirtualLimit");

            maximumMemory.setPropertyType(8);
            maximumMemory.setResourceId(pool.getResourceId());
            maximumMemory.setResourceInstanceName(pool.getResourceName());
            maximumMemory.setResourceInstanceType(pool.getResourceType());

            if (!createVS){
                maximumMemory.setVisibility(Parameter.Visible.HIDDEN);
                maximumMemory.setLabel("");
            }else{
                maximumMemory.setVisibility(Parameter.Visible.ACTIVE);
                maximumMemory.setLabel("memmax");
            }
            maximumMemory.setDescription(LogUtils.pMsg("CLI_MEM_MAX_DESC", null, "Maximum Memory"));
        }

        // Hard code the ParameterSelectionList Options.
        Selection selectionOption0 = new Selection("MB", LogUtils.pMsg("CREATEVS_MEM_UNIT_MB_LABEL", null, "MB"));
        Selection selectionOption1 = new Selection("GB", LogUtils.pMsg("CREATEVS_MEM_UNIT_GB_LABEL", null, "GB"));
        Selection[] selectionListOptions = {selectionOption0, selectionOption1};

        Selection selectionValue0 = selectionListOptions[0];

        Selection[] selectionListValues = {selectionValue0};

        // Minimum Memory Units
        ParameterSelectionList selectionListMem = (ParameterSelectionList)vscaps.getKnownParameter(48);
        if (selectionListMem != null) {
            selectionListMem.setOptions(new SelectionList(selectionListOptions));
            selectionListMem.setValues(new SelectionList(selectionListValues));
            selectionListMem.setPropertyName("MemoryMinUnits");

            selectionListMem.setPropertyType(20);
            selectionListMem.setResourceId(pool.getResourceId());
            selectionListMem.setResourceInstanceName(pool.getResourceName());
            selectionListMem.setResourceInstanceType(pool.getResourceType());
            selectionListMem.setVisibility(Parameter.Visible.CONSTANT);
            if (createVS)
                selectionListMem.setLabel("memunitmin");
            selectionListMem.setDescription(LogUtils.pMsg("CLI_MIN_MEM_UNITS", null, "Minimum Memory Units"));
        }

        // Assigned Memory Units
        ParameterSelectionList selectionListAssignedMemory = (ParameterSelectionList)vscaps.getKnownParameter(5);
        if (selectionListAssignedMemory != null) {
            selectionListAssignedMemory.setOptions(new SelectionList(selectionListOptions));
            selectionListAssignedMemory.setValues(new SelectionList(selectionListValues));
            selectionListAssignedMemory.setPropertyName("MemoryUnits");

            selectionListAssignedMemory.setPropertyType(20);
            selectionListAssignedMemory.setResourceId(pool.getResourceId());
            selectionListAssignedMemory.setResourceInstanceName(pool.getResourceName());
            selectionListAssignedMemory.setResourceInstanceType(pool.getResourceType());
            selectionListAssignedMemory.setVisibility(Parameter.Visible.CONSTANT);
            if (createVS)
                selectionListAssignedMemory.setLabel("memunits");
            selectionListAssignedMemory.setDescription(LogUtils.pMsg("CLI_MEM_UNITS", null, "Memory Units"));
        }

        // Maximum Memory Units
        ParameterSelectionList selectionListMaximumMemory = (ParameterSelectionList)vscaps.getKnownParameter(51);
        if (selectionListMaximumMemory != null) {
            selectionListMaximumMemory.setOptions(new SelectionList(selectionListOptions));
            selectionListMaximumMemory.setValues(new SelectionList(selectionListValues));
            selectionListMaximumMemory.setPropertyName("MemoryMaxUnits");

            selectionListMaximumMemory.setPropertyType(20);
            selectionListMaximumMemory.setResourceId(pool.getResourceId());
            selectionListMaximumMemory.setResourceInstanceName(pool.getResourceName());
            selectionListMaximumMemory.setResourceInstanceType(pool.getResourceType());
            selectionListMaximumMemory.setVisibility(Parameter.Visible.CONSTANT);
            if (createVS)
                selectionListMaximumMemory.setLabel("memunitmax");
            selectionListMaximumMemory.setDescription(LogUtils.pMsg("CLI_MAX_MEM_UNITS", null, "Maximum Memory Units"));
        }

        // AME factor from 0 to 1000, starting at 0, filled only when the caller found the host AME
        // capable.
        if (fillAmeFactor) {
            ParameterLong ameFactor = (ParameterLong)vscaps.getKnownParameter(353);
            if (ameFactor != null) {
                ameFactor.setMin(0L);
                ameFactor.setMax(1000L);
                ameFactor.setValue(0L);
                ameFactor.setIncrement(1L);
                ameFactor.setPropertyName("AMEFactor");

                ameFactor.setPropertyType(8);
                ameFactor.setResourceId(pool.getResourceId());
                ameFactor.setResourceInstanceName(pool.getResourceName());
                ameFactor.setResourceInstanceType(pool.getResourceType());
                ameFactor.setVisibility(Parameter.Visible.ACTIVE);
                ameFactor.setLabel("amefactor");

                ameFactor.setDescription(LogUtils.pMsg("CLI_AME_FACTOR", null, "AME Factor"));
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }

    /**
     * Fill out the Processor parameters for the VS, this includes all processor resource based parameters and the hosting Server.
     *
     * @return the processor row, or null when the processor configuration cannot be modified
     * @throws Exception
     */
    private Parameter[] fillProcessorParmsForLPAR(ResourceCachingService rcs, IManageableEndpoint hostMEP, IManageableEndpoint lparMEP, Capability vscaps, ResourceInstance[] ce, ResourceInstance[] vsRASDs, String lparName, boolean badData, boolean i4, boolean os400) throws Exception {
        // getModifyHostCapabilities passes isActive as badData and isHMCCompatible as i4; ce is
        // the host's pool array.
        final String MethodName = "fillProcessorParmsForLPAR";
        if (logger.isLoggable(Level.FINER)) {
            Object entryParms[] = new Object[9];
            entryParms[0] = hostMEP;
            entryParms[1] = lparMEP;
            entryParms[2] = vscaps;
            entryParms[3] = ce;
            entryParms[4] = vsRASDs;
            entryParms[5] = lparName;
            entryParms[6] = badData;
            entryParms[7] = i4;
            entryParms[8] = os400;

            logger.entering(CLASSNAME, MethodName, entryParms);
        }

        // CPU Row *************************************************************************************
        ParameterText vserver = new ParameterText(383, "VirtualServer", "", 0L, 0L);
        // The server cell's resource ids are set later from the processor allocation returned
        // below.
        vserver.setValue(MEUtils.getMEName(lparMEP));
        vserver.setVisibility(Parameter.Visible.CONSTANT);
        vserver.setPropertyName("VirtualServer");

        // procMode has id -1 and is not part of the row. It only carries back whether the
        // configuration is supported.
        ParameterText procMode = new ParameterText(-1, "", "");

        ParameterBoolean procShared = new ParameterBoolean(6, "ConsumerVisibility", "");

        ParameterLong procMin = new ParameterLong(8, "VirtualMinimum", "");
        ParameterLong procAss = new ParameterLong(9, "VirtualQuantity", "");
        ParameterLong procMax = new ParameterLong(10, "VirtualLimit", "");
        ParameterSelectionList procShrPri = new ParameterSelectionList(7, "Weight", "", 0L, 0L);

        ParameterFloat procUnitMin = new ParameterFloat(11, "Minimum", "");
        ParameterFloat procUnitMax = new ParameterFloat(13, "Reservation", "");
        ParameterFloat procUnitAss = new ParameterFloat(12, "Limit", "");
        ParameterFloat procUnitsPerProc = new ParameterFloat(14, "ProcessingUnitsPerProc", "");

        // ResourceUtils fills every processor parameter and returns the server's processor
        // allocation, which supplies the resource ids below.
        ResourceInstance vsProcRASD = ResourceUtils.fillProcessorParameters(rcs, procMode,
                procShrPri, procMin, procMax, procAss, procUnitMin, procUnitMax, procUnitAss, procUnitsPerProc, vsRASDs, ce, lparName, badData, i4, os400, false, true);

        // NOT_SUPPORTED on procMode makes the method return null, which the caller turns into a
        // good-list entry.
        boolean boolProcSupported = procMode.getVisibility() != Parameter.Visible.NOT_SUPPORTED;
        if (!boolProcSupported) {
            logger.logp(Level.INFO, CLASSNAME, MethodName, "Processor configuration for virtual server " + lparName + " cannot be modified as it is running in non-default shared proc mode.");
            return null;
        }

        // Only logged; the row is still built for an active server whose assigned processors
        // cannot be changed.
        if (badData && (procAss.getVisibility() == Parameter.Visible.INACTIVE)) {
            logger.logp(Level.INFO, CLASSNAME, MethodName, "Virtual Server, " + lparName + ", is not enabled for dynamic memory or processor changes.");
        }

        // get the shared processor mode: 1 = not shared, 2 = shared
        int shared_mode = (Integer)RscUtils.getPropertyObject(lparName, vsProcRASD, "ConsumerVisibility");
        // Any ConsumerVisibility value other than 1 or 2 leaves the flag unset. The flag is always
        // INACTIVE, so it is shown but cannot be edited.
        procShared.setResourceId(vsProcRASD.getResourceId());
        procShared.setResourceInstanceName(vsProcRASD.getResourceName());
        procShared.setResourceInstanceType(vsProcRASD.getResourceType());
        procShared.setPropertyName("ConsumerVisibility");
        procShared.setPropertyType(15);
        procShared.setVisibility(Parameter.Visible.INACTIVE);
        if (shared_mode == 1)
            procShared.setValue(false);
        else if (shared_mode == 2)
            procShared.setValue(true);

        vserver.setResourceId(vsProcRASD.getResourceId());
        vserver.setResourceInstanceName(vsProcRASD.getResourceName());
        vserver.setResourceInstanceType(vsProcRASD.getResourceType());

        // The caller reads fixed positions, index 4 for assigned processors and index 6 for
        // sharing priority, so this order must not change.
        Parameter[] cpuRow = new Parameter[10];
        int idx = 0;

        // copy the processor-related values into the resource array
        cpuRow[idx++] = procUnitsPerProc;
        cpuRow[idx++] = vserver;
        cpuRow[idx++] = procShared;

        cpuRow[idx++] = procMin;
        cpuRow[idx++] = procAss;
        cpuRow[idx++] = procMax;

        cpuRow[idx++] = procShrPri;

        cpuRow[idx++] = procUnitMin;
        cpuRow[idx++] = procUnitAss;
        cpuRow[idx++] = procUnitMax;

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, MethodName);
        }
        return cpuRow;
    }

    /**
     * Fill out the Memory parameters for the Virtual Server.
     *
     * @return the memory row, or null when the memory configuration cannot be modified
     * @throws Exception
     */
    private Parameter[] fillMemoryParmsForLPAR(ResourceCachingService rcs, IManageableEndpoint hostMEP, IManageableEndpoint lparMEP, Capability vscaps, ResourceInstance[] memoryArray, ResourceInstance[] vsRASDs, String lparName, boolean badData, boolean i4, boolean os400) throws Exception {
        // Same argument mapping as fillProcessorParmsForLPAR; memoryArray is the host's pool
        // array.
        final String MethodName = "fillMemoryParmsForLPAR";
        if (logger.isLoggable(Level.FINER)) {
            Object entryParms[] = new Object[9];
            entryParms[0] = hostMEP;
            entryParms[1] = lparMEP;
            entryParms[2] = vscaps;
            entryParms[3] = memoryArray;
            entryParms[4] = vsRASDs;
            entryParms[5] = lparName;
            entryParms[6] = badData;
            entryParms[7] = i4;
            entryParms[8] = os400;

            logger.entering(CLASSNAME, MethodName, entryParms);
        }

        // device id of the vs
        long deviceID = Long.valueOf(lparMEP.getObjectID());

        // make a hidden row that has the device id of the vs
        int attrID = 384;
        // Hidden cell that carries the server's object id, both as its value and later as its only
        // enum value.
        ParameterLong vsDeviceID = new ParameterLong(attrID, "DeviceID", "");
        vsDeviceID.setVisibility(Parameter.Visible.HIDDEN);
        vsDeviceID.setValue(Long.valueOf(lparMEP.getObjectID()));
        vsDeviceID.setPropertyName("DeviceID");

        // Virtual Server row*******************
        attrID = 383;
        ParameterText vserver = new ParameterText(attrID, "VirtualServer", "", 0L, 0L);

        vserver.setValue(MEUtils.getMEName(lparMEP));
        vserver.setVisibility(Parameter.Visible.CONSTANT);
        vserver.setPropertyName("VirtualServer");

        // Memory Row *******************
        ParameterLong memMin = new ParameterLong(1, "MinimumMemory", "");
        ParameterLong memAss = new ParameterLong(3, "AssignedMemory", "");
        ParameterLong memMax = new ParameterLong(2, "MaximumMemory", "");

        // Only minimum, maximum and assigned memory are needed here, so the other parameter slots
        // are passed as null.
        ResourceInstance vsMemRASD = ResourceUtils.fillMemoryParameters(rcs, memMin, memMax, memAss, null, null, null, null,
                lparName, vsRASDs, memoryArray, i4, badData, os400, true);

        // NOT_SUPPORTED on assigned memory means the server cannot be edited here, so the caller
        // lists it instead of adding a row.
        boolean boolMemory = memAss.getVisibility() != Parameter.Visible.NOT_SUPPORTED;
        if (!boolMemory) {
            logger.logp(Level.INFO, CLASSNAME, MethodName, "Memory configuration for virtual server " + lparName + " cannot be modified as it is running in shared memory mode.");
            return null;
        }

        if (badData && (memAss.getVisibility() == Parameter.Visible.INACTIVE)) {
            logger.logp(Level.INFO, CLASSNAME, MethodName, "Virtual Server, " + lparName + ", is not enabled for dynamic memory changes.");
        }

        vserver.setResourceId(vsMemRASD.getResourceId());
        vserver.setResourceInstanceName(vsMemRASD.getResourceName());
        vserver.setResourceInstanceType(vsMemRASD.getResourceType());

        vsDeviceID.setResourceId(vsMemRASD.getResourceId());
        vsDeviceID.setResourceInstanceName(vsMemRASD.getResourceName());
        vsDeviceID.setResourceInstanceType(vsMemRASD.getResourceType());

        // restrict every parameter of the row to this virtual server's device id
        String[] arrayForEnumValues = new String[1];
        // Restricts five cells to the server's object id as their single enum value; object id
        // 1234 gives the list {"1234"}.
        arrayForEnumValues[0] = Long.toString(deviceID);

        vsDeviceID.getProperty().setEnumValues(arrayForEnumValues);
        vserver.getProperty().setEnumValues(arrayForEnumValues);
        memMin.getProperty().setEnumValues(arrayForEnumValues);
        memAss.getProperty().setEnumValues(arrayForEnumValues);
        memMax.getProperty().setEnumValues(arrayForEnumValues);

        // Order read by the caller, where index 3 is assigned memory.
        Parameter[] toReturn = new Parameter[]{vsDeviceID, vserver, memMin, memAss, memMax};

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, MethodName);
        }
        return toReturn;
    }

	private Parameter[] fillVDiskParmsForVIOS(ResourceCachingService rcs,
			IManageableEndpoint viosMEP, String viosName,
			ResourceReference logVolRef) throws Exception {

		// Builds one virtual disk table row for a logical volume, or returns null when no storage
		// pool can be found for it.
		final String MethodName = "fillVDiskParmsForVIOS";

		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, MethodName);

		// Create standard text parameters for virtual disk property table.
		ParameterText diskStatus = new ParameterText(
				386, "diskStatus", "");
		// Cell ids run from 386 to 390, plus 234. removeVirtualDiskRow finds pool, server and size
		// through ids 389, 390 and 388.
		ParameterText diskName = new ParameterText(
				387, "diskName", "");
		ParameterText diskSize = new ParameterText(
				388, "diskSize", "");
		ParameterText diskPool = new ParameterText(
				389, "diskPool", "");
		ParameterText stgSvr = new ParameterText(
				390, "stgSvr", "");

		// Create the parameter for removable.
		ParameterBoolean diskRemovable = new ParameterBoolean(
				234, "removable", "");

		// Access the logVol instance through the caching service.
		ResourceInstance logVol = rcs.getResource(logVolRef);

		// The hidden removable cell maps to the volume's Select property.
		diskRemovable.setPropertyName("Select");

		diskRemovable.setPropertyType(15);
		diskRemovable.setResourceInstanceType("StorageVolume");
		diskRemovable.setResourceInstanceName(logVol
				.getResourceName());
		diskRemovable.setResourceId(logVol.getResourceId());
		diskRemovable.setVisibility(Parameter.Visible.HIDDEN);

		// Set label and provide a status parm for display only.
		diskStatus.setPropertyName("DiskStatus");
		diskStatus.setPropertyType(1);
		diskStatus.setResourceInstanceType("StorageVolume");
		diskStatus.setResourceInstanceName(logVol
				.getResourceName());
		diskStatus.setResourceId(logVol.getResourceId());
		diskStatus.setVisibility(Parameter.Visible.CONSTANT);

		// A volume with clients is assigned and cannot be removed.
		List<ResourceReference> clientRefs = ResourceUtils.getClientsForVolume(
				rcs, logVolRef);
		// A volume with clients is shown as Assigned and is not removable. A volume with none is
		// shown as Not Assigned and is removable.
		if (clientRefs != null && clientRefs.size() > 0) {
			
			diskStatus.setValue(LogUtils
					.pMsg("EDITHOST_STATUS_ASSN_LABEL",
							null, "Assigned"));
			
			diskRemovable.setValue(false);
		} else {
			
			diskStatus.setValue(LogUtils.pMsg(
					"EDITHOST_STATUS_NOT_ASSN_LABEL", null,
					"Not Assigned"));
			
			diskRemovable.setValue(true);
		}

		diskName.setValue(RscUtils.getPropertyString(viosName,
				logVol, "DisplayName"));
		diskName.setPropertyName("DisplayName");
		diskName.setPropertyType(1);
		diskName.setResourceInstanceType("StorageVolume");
		diskName.setResourceInstanceName(logVol
				.getResourceName());
		diskName.setResourceId(logVol.getResourceId());
		diskName.setVisibility(Parameter.Visible.CONSTANT);

		// Size in MB is blocks times block size divided by 1048576, so 2097152 blocks of 512 bytes
		// give 1024 MB. The value is stored as text, and removeVirtualDiskRow later divides it by
		// 1024 to get GB.
		long consBlks = ((Long) RscUtils.getPropertyObject(viosName,
				logVol, "ConsumableBlocks")).longValue();
		long blkSize = ((Long) RscUtils.getPropertyObject(viosName, logVol,
				"BlockSize")).longValue();

		// Convert the bytes to megabytes (MB).
		long szMB = (consBlks * blkSize) / (1024 * 1024);

		diskSize.setValue(Long.toString(szMB));
		diskSize.setPropertyName("Size");
		diskSize.setPropertyType(1);
		diskSize.setResourceInstanceType("StorageVolume");
		diskSize.setResourceInstanceName(logVol
				.getResourceName());
		diskSize.setResourceId(logVol.getResourceId());
		diskSize.setVisibility(Parameter.Visible.CONSTANT);

		// Get the disk pool and set property values for it.
		ResourceReference pool = ResourceUtils
				.getStoragePoolRefForStorageVolume(viosMEP,
						logVolRef, rcs);
		
		// A volume without a pool gives no row; getModifyHostCapabilities then adds the VIOS name
		// to its bad list.
		if (pool == null)
			return null;

		diskPool.setValue(RscUtils.getPropertyString(viosName,
				rcs.getResource(pool), "DisplayName"));
		diskPool.setPropertyName("DiskPool");
		diskPool.setPropertyType(1);
		diskPool.setResourceInstanceType("StorageVolume");
		diskPool.setResourceInstanceName(logVol
				.getResourceName());
		diskPool.setResourceId(logVol.getResourceId());
		diskPool.setVisibility(Parameter.Visible.CONSTANT);

		// Get the VIOS name and set property values for it.
		stgSvr.setValue(MEUtils.getMEName(viosMEP));
		stgSvr.setPropertyName("StorageServer");
		stgSvr.setPropertyType(1);
		stgSvr.setResourceInstanceType("StorageVolume");
		stgSvr.setResourceInstanceName(logVol
				.getResourceName());
		stgSvr.setResourceId(logVol.getResourceId());
		stgSvr.setVisibility(Parameter.Visible.CONSTANT);

		// The order matches the five headings of getVDiskTableForEditHost, followed by the hidden
		// removable cell.
		Parameter[] vDiskRow = { diskStatus, diskName, diskSize, diskPool,
				stgSvr, diskRemovable };
		
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, MethodName);

		return vDiskRow;
	}

	private Parameter[] fillDiskLocAndSizeForVIOS(ResourceCachingService rcs,
			IManageableEndpoint viosMEP, String viosName,
			ResourceReference stgPool, ArrayList<ResourceReference> physVols)
			throws Exception {

		// Builds one row of the disk location and size table for a VIOS storage pool. Returns null
		// when the pool's name matches a physical volume or when it has under 1 GB free.
		final String MethodName = "fillDiskLocAndSizeForVIOS";

		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, MethodName, new Object[] { viosMEP,
					viosName, stgPool, physVols });

		// New resource id for the row of the disk to be created.
		String createDiskResourceID = ResourceUtils.getNewRowResourceID();

		// Create parameters for text fields used in the table.
		ParameterText poolLocationID = new ParameterText(1, "poolLocationID",
				"");
		// Cell ids run from 1 to 5, while array positions run from 0 to 4. Other methods read the
		// row by position: 0 location id, 1 label, 2 size, 3 pool, 4 VIOS.
		ParameterText poolLocation = new ParameterText(2, "poolLocation", "");
		ParameterLong diskSize = new ParameterLong(3, "diskSize", "");
		ParameterText diskPool = new ParameterText(4, "DiskPool", "");
		ParameterText storageServer = new ParameterText(5, "StorageServer", "");

		// Access the storage pool instance through the caching service.
		ResourceInstance stgPoolInst = rcs.getResource(stgPool);

		// The pool's CollectionID serves as its name, both for display and for matching against
		// physical volume names.
		String stgPoolName = RscUtils.getPropertyString(viosName,
				stgPoolInst, "CollectionID");
		String stgPoolID = stgPool.getResourceId();

		// Skip a pool whose name matches one of the given physical volumes.
		 for (ResourceReference physVol : physVols) {
			 // A pool named like one of the VIOS physical volumes yields no row.
			 if (stgPoolName.equals(physVol.getResourceName()))
				 return null;
		 }

		// Get the free capacity on the storage pool in gigabytes.
		Float capacity = Float
				.valueOf(((Long) RscUtils.getPropertyObject(viosName,
						stgPoolInst, "Capacity")).longValue() / 1024.0F);

		// If the free space on the target disk pool is 0, return null.
		if (capacity.longValue() <= 0) {

			// Capacity is divided by 1024 and labelled GB, and longValue truncates. For example,
			// 51200 gives 50 GB, while 500 gives 0.49, which truncates to 0, so that pool is
			// skipped.
			if (logger.isLoggable(Level.FINE)) {
				logger.logp(Level.FINE, CLASSNAME, "fillDiskLocAndSizeForVIOS",
						"0 GB free space on Vios:Pool " + viosName + ":"
								+ stgPoolName
								+ ". Will not allow to create new disk on this storage pool.");
			}

			return null;
		}
		
		// Use the storage pool's resource ID as the location ID.
		poolLocationID.setValue(stgPoolID);
		// The pool resource id becomes the location id that addVirtualDiskRow uses to match rows.
		poolLocationID.setVisibility(Parameter.Visible.CONSTANT);

		// For example, VIOS vios1 and pool pool1 with 50 GB free give the default label
		// "vios1:pool1 (50 GB free)".
		String locationName = viosName + ":" + stgPoolName;
		String freeSize = capacity.longValue() + " "
				+ LogUtils.pMsg("CREATEVS_MEM_UNIT_GB_LABEL", null, "GB");
		String[] subs = new String[] { locationName, freeSize };
		String defaultLocName = locationName + " (" + freeSize + " free)";
		
		// Generate a formatted string to show pool location and free size.
        poolLocation.setValue(LogUtils.pMsg("CREATEVS_DISKPOOL_FREE_SIZE_LABEL", subs, defaultLocName));
		poolLocation.setVisibility(Parameter.Visible.CONSTANT);

		// Start the range with 1 but return null if capacity is 0.
		diskSize.setMin(1L);
		// The size spinner runs from 1 GB to the truncated free space and starts at 1. The three
		// cells below share a fresh row resource id.
		diskSize.setMax(capacity.longValue());
		diskSize.setValue(diskSize.getMin());
		diskSize.setPropertyName("Size");
		diskSize.setPropertyType(8);
		diskSize.setResourceId(createDiskResourceID);
		diskSize.setResourceInstanceType("StorageVolume");
		diskSize.setResourceInstanceName(stgPoolName);
		diskSize.setVisibility(Parameter.Visible.ACTIVE);

		diskPool.setValue(stgPoolName);
		diskPool.setPropertyName("DiskPool");
		diskPool.setPropertyType(1);
		diskPool.setResourceId(createDiskResourceID);
		diskPool.setResourceInstanceType("StorageVolume");
		diskPool.setResourceInstanceName(stgPoolName);
		diskPool.setVisibility(Parameter.Visible.CONSTANT);

		storageServer.setValue(viosName);
		storageServer.setPropertyName("StorageServer");
		storageServer.setPropertyType(1);
		storageServer.setResourceId(createDiskResourceID);
		storageServer.setResourceInstanceType("StorageVolume");
		storageServer.setResourceInstanceName(stgPoolName);
		storageServer.setVisibility(Parameter.Visible.CONSTANT);

		// Build the row.
		Parameter[] diskLocAndSizeRow = { poolLocationID, poolLocation,
				diskSize, diskPool, storageServer };
		
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, MethodName);

		return diskLocAndSizeRow;
	}

	/**
	 * Adds the given physical volume ResourceInstances to a Map keyed by the
	 * ExternalUniqueID attribute. If several entries have the same
	 * ExternalUniqueID, the map entry stays the first one seen; its Mapped
	 * attribute is set to 1 when a later duplicate is mapped. For each
	 * duplicate, VIOSDisplayNames and PVDisplayNames values are extended
	 * comma delimited, VIOSProgrammaticNames values '$' delimited, and the
	 * resource name and id are extended '*' delimited.
	 * 
	 * @param pvRIs physical volumes to add
	 * @param pvMap map to fill
	 * @param viosMEP VIOS the physical volumes belong to
	 * @return the filled map
	 */
	private HashMap<String, ResourceInstance> buildPVMap(
			ResourceInstance[] pvRIs,
			HashMap<String, ResourceInstance> pvMap,
			IManageableEndpoint viosMEP) throws VSMException {

		final String METHODNAME = "buildPVMap";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, viosMEP);
		}
		
		// Only physical volumes with a non-empty ExternalUniqueID enter the map. Others are
		// skipped, so they never get a row in the optimized table.
		String uniqIDPropName = "ExternalUniqueID";
		
		// Timing is reset and started only when it is enabled for this class's key.
		if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
			TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
		}

		if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
			TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
		}
		// One buffer, reused for every string built below.
		StringBuffer buf = new StringBuffer();
		ResourceInstance mappedPVRI;
		Property uniqIDProp;
		String viosDisplayName = MEUtils.getMEName(viosMEP);
		Property viosDisplayNamesProp = null;
		String viosDisplayNamesPropValue = null;
		String viosProgrammaticName = MEUtils.getProgrammaticMEName(viosMEP);
		Property viosProgrammaticNameProp = null;
		String pvNameFmt = "{0}({1})";
		Object[] subs = new Object[2];
		Property pvDisplayNameProp = null;
		String pvDisplayName = null;
		try {
			for (ResourceInstance pvRI : pvRIs) {
				
				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("PV: " + pvRI.getResourceReference());
				}
				// Volumes outside the PowerRF inventory are logged and skipped.
				if (!PhysicalVolume.isPhysicalVolumeFromPowerRF(pvRI)) {
					logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
							"Physical Volume : " + pvRI.getResourceName()
									+ "Does not Belong to Power RF Inventerory");
				} else {
					buf.setLength(0);
					uniqIDProp = pvRI.getProperty(uniqIDPropName);
					if (uniqIDProp == null || uniqIDProp.getValue() == null
							|| uniqIDProp.getValue().isEmpty()) {
						if (logger.isLoggable(Level.FINEST)) {
							logger.logp(Level.FINEST,CLASSNAME, METHODNAME,"Ignoring phys vol "
										+ "does not have " + uniqIDPropName
										+ " set: {0}",
										pvRI.getResourceReference());
						}
					} else {
						
						mappedPVRI = null;
						
						// A second sighting of the same id merges into the first entry, and the
						// later pvRI itself is not stored.
						if (pvMap.containsKey(uniqIDProp.getValue())) {
							
							mappedPVRI = pvMap.get(uniqIDProp.getValue());
							Property pvMappedProp = pvRI.getProperty("Mapped");
							Property mappedPVMappedProp = mappedPVRI.getProperty("Mapped");
							
							// The first entry becomes Mapped "1" only when it already has a Mapped
							// property that is not "1" and the later sighting's is "1". A first
							// entry without that property stays unchanged.
							if (pvMappedProp != null 
									&& "1".equalsIgnoreCase(pvMappedProp.getValue())
									&& mappedPVMappedProp != null 
									&& !("1".equalsIgnoreCase(mappedPVMappedProp.getValue()))) {
								
								if (logger.isLoggable(Level.FINEST)) {
									logger.finest("Redundant PV is mapped");
								}
								mappedPVRI.setProperty(new Property("Mapped", "1",
										1));
							}

							// Set up VIOSDisplayNames as comma-delimited value.
							viosDisplayNamesProp = mappedPVRI.getProperty("VIOSDisplayNames");
							// Appends this VIOS to the comma list, so "vios1" becomes
							// "vios1,vios2". The old value is kept for the display-name step.
							viosDisplayNamesPropValue = viosDisplayNamesProp.getValue();
							buf.append(viosDisplayNamesPropValue).append(",").append(viosDisplayName);
							viosDisplayNamesProp.setValue(buf.toString());
							
							// Set up VIOSProgrammaticNames as $-delimited value.
							buf.setLength(0);
							viosProgrammaticNameProp = mappedPVRI.getProperty("VIOSProgrammaticNames");
							// Programmatic names are joined with "$", as in "p1$p2"; the optimized
							// row builder counts paths by splitting on that character.
							buf.append(viosProgrammaticNameProp.getValue()).append("$").append(viosProgrammaticName);
							viosProgrammaticNameProp.setValue(buf.toString());

							// Set up PVDisplayNames as comma-delimited value.
							buf.setLength(0);
							pvDisplayNameProp = mappedPVRI.getProperty("PVDisplayNames");
							pvDisplayName = pvDisplayNameProp.getValue();
							// On the first merge the display name has no "(" yet, so it is
							// rewritten with its VIOS. For example, hdisk1 from vios1 and hdisk2
							// from vios2 give "hdisk1(vios1),hdisk2(vios2)". Later merges only
							// append an entry such as "hdisk5(vios3)".
							if (pvDisplayName.indexOf('(') == -1) {
								subs[0] = pvDisplayName;
								subs[1] = viosDisplayNamesPropValue;
								buf.append(MessageFormat.format(pvNameFmt, subs)).append(",");
								subs[0] = pvRI.getProperty("DisplayName").getValue();
								subs[1] = viosDisplayName;
								buf.append(MessageFormat.format(pvNameFmt, subs));
							} else {
								subs[0] = pvRI.getProperty("DisplayName").getValue();
								subs[1] = viosDisplayName;
								buf.append(pvDisplayName).append(",").append(MessageFormat.format(pvNameFmt,subs));
							}

							pvDisplayNameProp.setValue(buf.toString());

							// Append '*' + this PV's name and id to the mapped entry
							buf.setLength(0);
							// Resource name and id are joined with "*", as in "a*b", and these
							// joined values end up in the row's resource ids.
							buf.append(mappedPVRI.getResourceName()).append("*")
									.append(pvRI.getResourceName());
							mappedPVRI.setResourceName(buf.toString());

							buf.setLength(0);
							buf.append(mappedPVRI.getResourceId()).append("*")
									.append(pvRI.getResourceId());
							mappedPVRI.setResourceId(buf.toString());

						} else {
							
							// On first sighting, the three list properties are created on the
							// volume itself, seeded with this VIOS and its display name, and the
							// volume becomes the map entry.
							mappedPVRI = pvRI;
							
							// Set VIOSDisplayNames property in pvRI and set this
							// pvRI as mapped physicalVolume to given
							// ExternalUniqueID.
							mappedPVRI.setProperty(new Property("VIOSDisplayNames", viosDisplayName, 1));
							mappedPVRI.setProperty(new Property("VIOSProgrammaticNames",viosProgrammaticName, 1));
							mappedPVRI.setProperty(new Property("PVDisplayNames",mappedPVRI.getProperty("DisplayName").getValue(),1));								
							pvMap.put(uniqIDProp.getValue(), mappedPVRI);
						}
					}			
				}
			}
		} catch (ResourceCollectionException e) {
			// A collection error ends the whole build as message 016.
			throw new VSMException(LogUtils.pMsgE("016", null, e
					.getLocalizedMessage(), CLASSNAME, METHODNAME, e));
		}
		
		if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
			TimeDeltaLogger.log(TIME_DELTA_LOGGER, "Done");
		}
		if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
			TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
		}
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
		return pvMap;
	}
    
	/**
	 * Builds one parameter row per unmapped physical volume in the given map.
	 */
	private List<ParameterList> buildDeployExistingVolumeRowsOptimized(String host, HashMap<String, ResourceInstance> pvMap)
			throws VSMException
	{
		// Turns each unmapped map entry into a 15-cell row matching the existing-disk headings.
		// Every row is typed as an existing VIOS physical volume with no pool.
		final String METHODNAME = "buildDeployExistingVolumeRowsOptimized";
		if (logger.isLoggable(Level.FINER))
		{
			logger.entering(CLASSNAME, METHODNAME);
		}
		
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
        {
            TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
            TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
        }
		
		ArrayList<ParameterList> allExistingVolumeRows = new ArrayList<ParameterList>();
		
		// These strings are the same for all rows, so just build them once.
		String pvDesc = MessageUtils.loadMessage("CREATEVS_VIOS_PV_DESC", null,
				"-VIOS physical volume.");
		// Shared strings, loaded once for all rows.
		String pvType = MessageUtils.loadMessage("CREATEVS_VIOS_PV_TYPE", null,
				"-VIOS physical volume");
		String naLabel = MessageUtils.loadMessage("NA_LABEL", null,
				"-Not Applicable");


		// Common data. 1048576 is 1024^2, used for calculating volume size in GB.
		final long mb = (1024 * 1024);
		// gb is 1073741824 bytes.
		final long gb = mb * 1024; 
		ParameterText volName;
		ParameterText stgSvr;
		ParameterText pool;
		ParameterText volType;
		ParameterLong pathCount;
		ParameterFloat volSizeGB;
		ParameterText desc;
		ParameterText storageServersHidden;
		ParameterLong volSizeBytesHidden;
		ParameterLong volOIDHidden; // "actual" OID
		ParameterLong rowIndex; // hidden row index to maintain display at OID order
		ParameterText volTypeHidden;
		ParameterLong poolOIDHidden;
		ParameterText poolTypeHidden;
		ParameterBoolean npiv;
		
		String name = null;
		String svr = null;
		String svrHidden = null;
		String rscName = null;
		String volumeTypeLabel = null;
        String volumeTypeHidden = null;
		// Values common to every row: the pool is shown as not applicable, the pool type is
		// STORAGE_POOL, and all rows share one description.
		String stgPool = naLabel;
        ResourceInstance volRI;
        String poolType = "STORAGE_POOL";
        volumeTypeHidden = Constants.VOLUME_TYPE_PV_EXISTING;
        volumeTypeLabel = pvType; // "VIOS physical volume"
        long sizeBytes = 0;
        Float sizeGB = null;
        String descr;
        descr = pvDesc; 
        int pcount = 1;
        Long volOID;

		// Walk the entire map at once since they're all possible PVs
        for(Map.Entry<String, ResourceInstance> entry : pvMap.entrySet())
        {
            // HashMap iteration order is unspecified, so rows come out in no particular order.
            volRI = entry.getValue();
    		if (logger.isLoggable(Level.FINEST))
    		{
    			logger.finest(volRI.getResourceReference().toString());
    		}

            // Entries marked Mapped "1", including those that buildPVMap marked from a mapped
            // duplicate, get no row.
            Property mappedProp = volRI.getProperty("Mapped");
    		if (mappedProp != null && "1".equalsIgnoreCase(mappedProp.getValue()))
    		{
    			if (logger.isLoggable(Level.FINEST))
    			{
    				logger.finest("Is mapped, ignore");
    			}
    			continue; // no row
    		}

    		// Continue building a row for this volume (one we know is not mapped)
    		name = volRI.getProperty("PVDisplayNames").getValue();
    		// The merged strings from buildPVMap supply the name, servers and hidden server list.
    		// Each property must exist, which holds for every map entry.
    		svr = volRI.getProperty("VIOSDisplayNames").getValue();
    		svrHidden = volRI.getProperty("VIOSProgrammaticNames").getValue();

            rscName = volRI.getResourceName();
            
            // PV size in bytes from the raw block count and block size properties.
            long consBlks = (Long)RscUtils.getPropertyObject(host, volRI, "ConsumableBlocks");
            long blkSize = (Long)RscUtils.getPropertyObject(host, volRI, "BlockSize");
            // Size in bytes, then converted to GB rounded to four places; 1500000000 bytes is
            // 1.39698 GB, which rounds to 1.397.
            sizeBytes = consBlks * blkSize;
            // Convert to GB and round to 4 decimal places
            sizeGB = Math.round((float) sizeBytes / (float) gb * 10000) / (float) 10000;
        	
        	// The path count is the number of "$"-separated VIOS names, so "p1$p2" gives 2.
        	pcount = svrHidden.split("\\$").length;
            volOID = (Long)RscUtils.getPropertyObject(host, volRI, "OID");

            // Cell ids 0 to 14 match the fifteen headings set by getDeployNewCapabilities.
            volName = new ParameterText(0, "", "");
            stgSvr = new ParameterText(1, "", "");
            pool = new ParameterText(2, "", "");
            volType = new ParameterText(3, "", "");
            pathCount = new ParameterLong(4, "", "");
            volSizeGB = new ParameterFloat(5, "", "");
            desc = new ParameterText(6, "", "");
            // 7 is the column number of storageServersHidden
            storageServersHidden = new ParameterText(7, "", "");
            volSizeBytesHidden = new ParameterLong(8, "", "");
            volOIDHidden = new ParameterLong(9, "", "");
            volTypeHidden = new ParameterText(10, "", "");
            poolOIDHidden = new ParameterLong(11, "", "");
            poolTypeHidden = new ParameterText(12, "", "");
            rowIndex = new ParameterLong(13, "", "");
            npiv = new ParameterBoolean(14, "", "");
            
            // Set displayed values for columns
            volName.setValue(name);
            volName.setVisibility(Parameter.Visible.CONSTANT);
            stgSvr.setValue(svr);
            stgSvr.setVisibility(Parameter.Visible.CONSTANT);
            pool.setValue(stgPool);
            pool.setVisibility(Parameter.Visible.CONSTANT);
            volType.setValue(volumeTypeLabel);
            volType.setVisibility(Parameter.Visible.CONSTANT);
            pathCount.setValue(pcount);
            pathCount.setVisibility(Parameter.Visible.CONSTANT);
            volSizeGB.setValue(sizeGB);
            volSizeGB.setVisibility(Parameter.Visible.CONSTANT);
            desc.setValue(descr);
            desc.setVisibility(Parameter.Visible.CONSTANT);
            
            // Save hidden columns from stored data
            storageServersHidden.setValue(svrHidden);
            storageServersHidden.setPropertyName("StorageServer");
            storageServersHidden.setPropertyType(1);
            storageServersHidden.setResourceId(volRI.getResourceId());
            storageServersHidden.setResourceInstanceType("StorageVolume");
            storageServersHidden.setResourceInstanceName(rscName);
            storageServersHidden.setVisibility(Parameter.Visible.HIDDEN);
            
            volSizeBytesHidden.setValue(sizeBytes);
            volSizeBytesHidden.setVisibility(Parameter.Visible.HIDDEN);
            
            volOIDHidden.setValue(volOID);
            volOIDHidden.setPropertyName("OID");
            volOIDHidden.setPropertyType(8);
            volOIDHidden.setResourceId(volRI.getResourceId());
            volOIDHidden.setResourceInstanceType("StorageVolume");
            volOIDHidden.setResourceInstanceName(rscName);
            volOIDHidden.setVisibility(Parameter.Visible.HIDDEN);
            
            volTypeHidden.setValue(volumeTypeHidden);
            volTypeHidden.setPropertyName("VolumeType");
            volTypeHidden.setPropertyType(1);
            volTypeHidden.setResourceId(volRI.getResourceId());
            volTypeHidden.setResourceInstanceType("StorageVolume");
            volTypeHidden.setResourceInstanceName(rscName);
            volTypeHidden.setVisibility(Parameter.Visible.HIDDEN); 
            
            // There is no pool, so the pool OID is 0.
            poolOIDHidden.setValue(0L);
            poolOIDHidden.setVisibility(Parameter.Visible.HIDDEN);
            
            poolTypeHidden.setValue(poolType);
            poolTypeHidden.setVisibility(Parameter.Visible.HIDDEN); 
            
            // Physical volumes are never marked NPIV capable here.
            npiv.setValue(false);
            npiv.setPropertyName("NPIVCapable");
            npiv.setPropertyType(15);
            npiv.setResourceId(volRI.getResourceId());
            npiv.setResourceInstanceType("StorageVolume");
            npiv.setResourceInstanceName(rscName);
            npiv.setVisibility(Parameter.Visible.HIDDEN);
            
            // Put volOID into rowIndex in order to preserve real OID sorting order
            // in an independent column.
            rowIndex.setValue(volOID);
            rowIndex.setVisibility(Parameter.Visible.HIDDEN);

            // Finalize the row
            ParameterList volumeRow = new ParameterList(new Parameter[] {
                    volName, 
                    stgSvr, 
                    pool, 
            		volType, 
            		pathCount,
            		volSizeGB,
            		desc,
            		storageServersHidden,
            		volSizeBytesHidden,
            		volOIDHidden,
            		volTypeHidden,
            		poolOIDHidden,
            		poolTypeHidden,
            		rowIndex,
            		npiv });
            allExistingVolumeRows.add(volumeRow);
        } // for map

		
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
        {
            TimeDeltaLogger.log(TIME_DELTA_LOGGER, "Done");
            TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
        }
        
		if (logger.isLoggable(Level.FINER))
		{
			logger.exiting(CLASSNAME, METHODNAME);
		} 
		return allExistingVolumeRows;
	}

	// Builds the rows that list existing volumes for a deployment, from the
	// VIOS and SAN resources found on a host.
	private List<ParameterList> buildDeployExistingVolumeRowsFull( IManageableEndpoint hostMEP,
			List<IManageableEndpoint> viosMEPs,
			HashMap<String, String[]> sanPoolDescriptionsMap) throws VSMException
	{
		// Gathers every candidate volume across all VIOS servers into VolumeDescriptors, keyed so
		// that one disk seen through several VIOS merges into one. Ineligible ones are marked
		// ignored, and the rest are turned into 15-cell rows.
		String METHODNAME = "buildDeployExistingVolumeRowsFull";
		if (logger.isLoggable(Level.FINER))
		{
			logger.entering(CLASSNAME, "buildDeployExistingVolumeRowsFull");
		}
		String hostName = MEUtils.getMEName(hostMEP);

		// The caching and storage virtualizer services are fetched from Services rather than
		// passed in.
		ResourceCachingService rcs = Services.getRCS();
		StorageVirtualizerServices svs = Services.getStgVirtualizerService();
		// gather together all the volume descriptors 
		HashMap<String, VolumeDescriptor> volDescMap = new HashMap<String, VolumeDescriptor>(
			200);
		/** Unreserved SAN volumes of the host, by resource id */
		HashMap<String, ResourceInstance> unreservedSANVolumeMap = new HashMap<String, ResourceInstance>(
			200);
		if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
		{
			TimeDeltaLogger.reset( TIME_DELTA_LOGGER ) ;
			TimeDeltaLogger.log( TIME_DELTA_LOGGER , "1" ) ;
		}
		/** Getting Server SANVolumes */
		ResourceInstance[] unreservedSANVolRIs = StorageResourceUtils
				.getAllUnreservedSANVolumeForHost( hostMEP );

		if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
		{
			TimeDeltaLogger.log( TIME_DELTA_LOGGER , "1" ) ;
			TimeDeltaLogger.reset( TIME_DELTA_LOGGER ) ;
		}
		/** Storing Server SANVolumes in Hashmap */
		for (ResourceInstance unreservedSANVolRI : unreservedSANVolRIs)
		{
			if (logger.isLoggable(Level.FINEST))
			{
				logger.finest("Putting unreserved SAN volume: "
						+ unreservedSANVolRI.getResourceReference());
			}
			// Unreserved SAN volumes by resource id; a backing SAN volume missing from this map is
			// treated as reserved.
			unreservedSANVolumeMap.put(
				unreservedSANVolRI.getResourceId(), unreservedSANVolRI);
		}
		if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
		{
			TimeDeltaLogger.log( TIME_DELTA_LOGGER , "2" ) ;
			TimeDeltaLogger.reset( TIME_DELTA_LOGGER ) ;
		}
		/** Creating Hashmap for PV */
		HashMap<String, List<ResourceInstance>> pvsByUniqID = new HashMap<String, List<ResourceInstance>>();
		// Indexes of all physical volumes by unique id and by IEEE name, used to find the same
		// disk on other VIOS servers.
		HashMap<String, List<ResourceInstance>> pvsByIEEEVolName = new HashMap<String, List<ResourceInstance>>();
		StorageResourceUtils.getPhysicalVolumesByUniqueIDs( pvsByUniqID,
				pvsByIEEEVolName);
		if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
		{
			TimeDeltaLogger.log( TIME_DELTA_LOGGER , "After getPhysicalVolumesByUniqueIDs" ) ;
			TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
		}

		// matchingPVs and clientsForPV are reused across every VIOS and volume, so client lists
		// are fetched only once per storage volume id.
		Vector<ResourceInstance> matchingPVs = new Vector<ResourceInstance>();

		// clients of each storage volume, cached so they are fetched only once
		// for physical volumes that are potential matches.
		HashMap<String, List<ResourceReference>> clientsForPV = 
			new HashMap<String, List<ResourceReference>>();

		for (IManageableEndpoint viosMEP : viosMEPs)
		{
			if (logger.isLoggable(Level.FINEST))
			{
				logger.finest("Existing vols VIOS MEP: " + viosMEP);
			}
			// key prefix for physical volumes that have no ID properties
			String viosKey = viosMEP.getGUID() + "-";

			// get unused storage volumes for the VIOS, and add the unused physical volumes to the map
			HashMap<String, ResourceReference> unusedVIOSStgVolMap = new HashMap<String, ResourceReference>(200);

			/** Getting unused storage volumes of the VIOS */
			ResourceReference unusedStgVolRefs[] = StorageResourceUtils
					.getUnusedStorageVolumeRefsForVIOS(viosMEP);

			if( TimeDeltaLogger.isEnabled( TIME_DELTA_LOGGER))
			{
				TimeDeltaLogger.log(TIME_DELTA_LOGGER, "3");
				TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
			}
			/** Storing unused storage volumes by name */
			for (ResourceReference unusedStgVolRef : unusedStgVolRefs)
			{
				if (logger.isLoggable(Level.FINEST))
				{
					logger.finest("Existing unused stg vol is PV: " + unusedStgVolRef);
				}
				// Unused storage volumes keyed by name. A physical volume found here is removed
				// from the map; one not found is taken to back a VIOS storage pool and is ignored.
				// The entries left after the physical volume loop are the logical volumes.
				unusedVIOSStgVolMap.put(unusedStgVolRef.getResourceName(), 
					unusedStgVolRef);
			}
			if( TimeDeltaLogger.isEnabled( TIME_DELTA_LOGGER))
			{
				TimeDeltaLogger.log(TIME_DELTA_LOGGER, "4");
				TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
			}
			/**
			 * Get the physical volumes for the VIOS and put each one into a
			 * volume descriptor, marking it ignored when it is mapped, when a
			 * matching physical volume is in use, when its backing SAN volume
			 * is reserved or when it backs a VIOS storage pool.
			 */
			ResourceReference viosRef = new ResourceReference(null,
				viosMEP.getGUID(), "Server");
			ResourceInstance physVolRIs[] = StorageResourceUtils
					.getPhysicalVolumesForVIOS(viosRef);
			if( TimeDeltaLogger.isEnabled( TIME_DELTA_LOGGER))
			{
				TimeDeltaLogger.log(TIME_DELTA_LOGGER, "5");
				TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
			}
			for (ResourceInstance physVolRI : physVolRIs)
			{
				if (logger.isLoggable(Level.FINEST))
				{
					logger.finest("Existing phys vol: "
							+ physVolRI.getResourceReference());
				}

				/** Skipping physical volumes that are not from the Power RF inventory */
				if (!PhysicalVolume
						.isPhysicalVolumeFromPowerRF(physVolRI)) {
					// Volumes outside the PowerRF inventory are skipped before any descriptor is
					// made.
					logger.logp(Level.WARNING, CLASSNAME,
							"buildDeployExistingVolumeRowsFull",
							"Physical Volume : "
									+ physVolRI.getResourceName()
									+ "Does not Belong to Power RF Inventerory");
					continue;
				}

				/****************************
				 * Ignore physical volumes that are mapped.
				 */
				boolean isMapped = false;

				// A volume marked Mapped "1" is ineligible but still gets a descriptor, so every
				// merged sighting of the same disk is ignored.
				Property mappedProp = physVolRI.getProperty( "Mapped" ) ;
				if (mappedProp != null && "1".equalsIgnoreCase(mappedProp.getValue()))
				{
					if (logger.isLoggable(Level.FINEST))
					{
						logger.finest("Is mapped");
					}
					isMapped = true;
				}

				// For an unmapped volume, every other sighting of the same disk is checked. Mapped
				// "1" makes it ineligible, while "0" or "?" is fine. Otherwise the match is
				// ineligible when it has no storage volume, meaning it sits in a VIOS storage
				// pool, or when its storage volume has client servers. A lookup failure skips only
				// that match.
				if (!isMapped)
				{
					// list of PV with same UID and/or same IEEE name
					StorageResourceUtils.getMatchingPhysicalVolumes(
						matchingPVs, physVolRI, pvsByUniqID, pvsByIEEEVolName);
					if (matchingPVs != null)
					{
						for (ResourceInstance matchingPV : matchingPVs)
						{
							if (logger.isLoggable(Level.FINEST))
							{
								logger.finest("matching PV to existing phys vol:"
										+ matchingPV.getResourceReference());
							}
							// make sure not to compare PV to itself
							if (!matchingPV.getResourceId().equals(physVolRI
									.getResourceId()))
							{
								mappedProp = matchingPV.getProperty( "Mapped" ) ;
								if (logger.isLoggable(Level.FINEST))
								{
									logger.finest("Matching PV Mapped property = "
											+ mappedProp);
								}

								// if a matching PV is mapped, indicate it as ineligible. 
								if (mappedProp != null
										&& "1".equalsIgnoreCase(mappedProp
												.getValue()))
								{
									if (logger.isLoggable(Level.FINEST))
									{
										logger.finest("Matching PV is mapped:"
												+ matchingPV);
									}
									isMapped = true;
									break;
								}
								// a mapped value of 0 or undefined does not make it ineligible
								if (mappedProp != null
										&& ("0".equalsIgnoreCase(mappedProp
												.getValue()) || "?"
												.equalsIgnoreCase(mappedProp
														.getValue())))
								{
									continue;
								}
								// the matching PV is ineligible when it is in a VIOS
								// storage pool or its storage volume has any client
								ResourceReference svref = null;
								try
								{
									svref = StorageResourceUtils
										.getStorageVolumeForPhysicalVolume( 
											matchingPV.getResourceReference());
								} catch (VSMException e)
								{
									logger.logp(Level.WARNING, CLASSNAME,
											"buildDeployExistingVolumeRowsFull",
											"PhysicalVolume : "
													+ matchingPV.getResourceName()
													+ " not associated with StoragePool, ignore volume");
									continue;
								}

								if (svref == null)
								{
									// The matching PV is in a VIOS storage pool
									// on another server.
									if (logger.isLoggable(Level.FINEST))
									{
										logger.finest("Matching PV is in VIOS storage pool on another CEC"
												+ matchingPV);
									}
									isMapped = true;
									break;
								}
								List<ResourceReference> clients = clientsForPV
										.get( svref.getResourceId());
								if (clients == null)
								{
									// get the client LPARs off the SV
									clients = ResourceUtils
											.getClientsForVolume(rcs, svref);
									clientsForPV.put( svref.getResourceId(),
										clients);
								}
								if (!clients.isEmpty())
								{
									// The matching PV has a client LPAR
									if (logger.isLoggable(Level.FINEST))
									{
										logger.finest("Matching PV has client LPAR:"
												+ matchingPV);
									}
									isMapped = true;
									break;
								}

							}

						}
					}

				}

				ResourceReference backingSANVolRef = null;
				try
				{
					// A volume tied to more than one SAN volume is dropped with a warning and gets
					// no descriptor.
					backingSANVolRef = StorageResourceUtils.getSANVolumeForPhysicalVolume( rcs, physVolRI.getResourceReference()) ;
				} catch (VSMException e)
				{
					logger.logp(Level.WARNING, CLASSNAME,
							"buildDeployExistingVolumeRowsFull",
							"PhysicalVolume : " + physVolRI.getResourceName()
									+ " associated with more than 1 SAN Volume, ignore volume");
					continue;
				}
				boolean backingSANVolumeReserved = false;
				ResourceInstance unreservedSANVolRI = null;

				if (logger.isLoggable(Level.FINEST))
				{
					logger.finest("Backing san vol: " + backingSANVolRef);
				}
				if (backingSANVolRef != null)
				{
					// A backing SAN volume absent from the unreserved map is reserved, which makes
					// the descriptor ignored.
					unreservedSANVolRI = unreservedSANVolumeMap.get(backingSANVolRef.getResourceId() ) ;
					if (unreservedSANVolRI == null)
					{
						// if the SV is not in the unreserved collection, it is reserved
						if (logger.isLoggable(Level.FINEST))
						{
							logger.finest("Is reserved");
						}
						backingSANVolumeReserved = true;
					}
				}
				Property uniqIDProp = physVolRI.getProperty( "ExternalUniqueID" ) ;
				Property ieeeProp = physVolRI.getProperty( "IEEEVolumeName" ) ;
				StringBuffer pvKeyBuf = new StringBuffer();
				// Merge key precedence is ExternalUniqueID, then IEEEVolumeName, then VIOS GUID
				// plus volume name. A disk with unique id X seen on two VIOS gives the key
				// "ExternalUniqueIDX" both times, and so one descriptor. A disk without ids stays
				// separate per VIOS.
				if (uniqIDProp != null
						&& uniqIDProp.getValueObject() instanceof String
						&& uniqIDProp.getValue().length() > 0)
				{
					pvKeyBuf.append("ExternalUniqueID").append(
						uniqIDProp.getValue());
				} else if (ieeeProp != null
						&& ieeeProp.getValueObject() instanceof String
						&& ieeeProp.getValue().length() > 0)
				{
					pvKeyBuf.append("IEEEVolumeName")
						.append(ieeeProp.getValue());
				}
				else {
					// the physical disk has no ID properties, so is not
					// potentially the same as any other VIOS, assume that
					// VIOS name/PV name combination is unique
					pvKeyBuf.append(viosKey).append(
						physVolRI.getResourceName());
				}

				String pvKey = pvKeyBuf.toString();

				// The first sighting creates the descriptor; later sightings add their volume to
				// it.
				VolumeDescriptor pvVolDesc = volDescMap.get( pvKey ) ;
				if (pvVolDesc == null)
				{
					pvVolDesc = new VolumeDescriptor(physVolRI,
						ResourceUtils.VolumeType.VIOS_PV_EXISTING);
					volDescMap.put( pvKey, pvVolDesc ) ;
				} else
				{
					// it is a multi-VIOS PV
					pvVolDesc.addVIOSVol(physVolRI);
				}
				// Every sighting that gets this far counts one VIOS, so the VIOS count equals the
				// number of paths.
				pvVolDesc.addVIOS(viosMEP);
				if (unreservedSANVolRI != null)
				{
					// The latest unreserved backing SAN volume is kept on the descriptor.
					pvVolDesc.setSANVol(unreservedSANVolRI);
				}
				if (backingSANVolumeReserved || isMapped)
				{
					// Ignored is only ever set to true, so one ineligible sighting excludes the
					// whole disk.
					pvVolDesc.setIgnored(true);
				}

				ResourceReference unusedVIOSStgVolRef = unusedVIOSStgVolMap
						.get( physVolRI.getResourceName()) ;
				if (unusedVIOSStgVolRef != null)
				{
					if (logger.isLoggable(Level.FINEST))
					{
						logger.finest("Existing unused stg vol ref: "
								+ unusedVIOSStgVolRef);
					}
					// PV is not backing a VIOS storage pool VD
					unusedVIOSStgVolMap.remove( physVolRI.getResourceName()) ;
				}
				else {
					if (logger.isLoggable(Level.FINEST))
					{
						logger.finest("PV is backing a VIOS storage pool");
					}
					pvVolDesc.setIgnored( true ) ;
				}
			}

			if( TimeDeltaLogger.isEnabled( TIME_DELTA_LOGGER))
			{
				TimeDeltaLogger.log(TIME_DELTA_LOGGER, "6");
				TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
			}
			// Process the Logical Volume.
			// for the remaining unused storage volumes, put them in volume descriptors
			for (Map.Entry<String, ResourceReference> entry : unusedVIOSStgVolMap
					.entrySet())
			{
				// The remaining unused storage volumes become logical volume descriptors keyed by
				// resource id; one that no longer resolves is skipped.
				ResourceInstance unusedLV = ResourceUtils.getResource(rcs,
					entry.getValue());
				if (unusedLV == null)
				{
					logger.logp(Level.WARNING, CLASSNAME,
							"buildDeployExistingVolumeRowsFull",
							"StorageVolume : " + entry.getValue()
									+ " no longer exits, ignore volume");
					continue;
				}
				VolumeDescriptor lvVolDesc = new VolumeDescriptor(unusedLV,
					ResourceUtils.VolumeType.VIOS_LV_EXISTING);
				lvVolDesc.addVIOS(viosMEP);
				volDescMap.put( unusedLV.getResourceId(), lvVolDesc);
			}

			if( TimeDeltaLogger.isEnabled( TIME_DELTA_LOGGER))
			{
				TimeDeltaLogger.log(TIME_DELTA_LOGGER, "7");
				TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
			}


			// Process unused LU
			ResourceInstance[] unusedLUVolRIs = StorageResourceUtils
					.getUnusedLUsForVIOS(viosMEP);
			if( TimeDeltaLogger.isEnabled( TIME_DELTA_LOGGER))
			{
				TimeDeltaLogger.log(TIME_DELTA_LOGGER, "8");
				TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
			}
			// Only disk-type, non-linked LUs are kept. An LU reached from several VIOS shares one
			// descriptor by resource id, so its VIOS count grows with each.
			for (ResourceInstance unusedLUVolRI : unusedLUVolRIs)
			{
				// ignore non-Disk LU's 
				if (NGResourceUtils.getLUType(unusedLUVolRI) != NGResourceUtils.LUType.DISK)
				{
					if (logger.isLoggable(Level.FINEST))
					{
						logger.finest("Ignore non-disk LU, name="
								+ unusedLUVolRI.getResourceName());
					}
					continue;
				}
				// ignore LinkedLU
				else if (NGResourceUtils.isVolumeLinkedLU(unusedLUVolRI
						.getResourceReference()))
				{
					if (logger.isLoggable(Level.FINEST))
					{
						logger.finest("Ignore linked LU, name="
								+ unusedLUVolRI.getResourceName());
					}
					continue;
				}
				VolumeDescriptor luVolDesc = volDescMap.get( unusedLUVolRI.getResourceId()) ;
				if (luVolDesc == null)
				{
					luVolDesc = new VolumeDescriptor(unusedLUVolRI,
						ResourceUtils.VolumeType.VIOS_LU_EXISTING);
					volDescMap.put( unusedLUVolRI.getResourceId(), luVolDesc) ;
				}
				luVolDesc.addVIOS( viosMEP ) ;
				if (logger.isLoggable(Level.FINEST))
				{
					logger.finest("Existing LU desc: " + luVolDesc.toString());
				}

			}

			if( TimeDeltaLogger.isEnabled( TIME_DELTA_LOGGER))
			{
				TimeDeltaLogger.log(TIME_DELTA_LOGGER, "9");
				TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
			}

			// process unused SAN volume(s)
			ResourceInstance viosRI = RscUtils.getResource( viosMEP );
			// SAN volumes are examined only for a VIOS with NPIV-enabled ports. Reserved ones are
			// skipped, and the rest merge by resource id, like LUs.
			ResourceInstance[] ports = NPIVStorageResourceUtils
					.getNPIVEnabledPorts( viosMEP.getObjectID());

			// no ports mean no NPIV-visible SAN volume
			if (ports != null && ports.length > 0)
			{
				// process unused SAN volume(s)
				List<ResourceInstance> unusedSANVolRIs = NPIVStorageResourceUtils
						.getAvailableNpivVolumesByHost(viosRI);
				if( TimeDeltaLogger.isEnabled( TIME_DELTA_LOGGER))
				{
					TimeDeltaLogger.log(TIME_DELTA_LOGGER, "10");
					TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
				}
				for (ResourceInstance unusedSANVolRI : unusedSANVolRIs)
				{
					// ignore reserved volumes
					if (StorageResourceUtils.isSANVolumeReserved(unusedSANVolRI
							.getResourceReference()))
					{
						continue;
					}
					VolumeDescriptor sanVolDesc = volDescMap.get( unusedSANVolRI
							.getResourceId()) ;
					if (sanVolDesc == null)
					{
						sanVolDesc = new VolumeDescriptor(
								unusedSANVolRI,
								ResourceUtils.VolumeType.SAN_VOLUME_EXISTING);
						volDescMap.put( unusedSANVolRI.getResourceId(),
							sanVolDesc);
					}
					sanVolDesc.addVIOS(viosMEP);
					if (logger.isLoggable(Level.FINEST))
					{
						logger.finest("Existing SAN desc: "
								+ sanVolDesc.toString());
					}

				}
				if( TimeDeltaLogger.isEnabled( TIME_DELTA_LOGGER))
				{
					TimeDeltaLogger.log(TIME_DELTA_LOGGER, "11");
					TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
				}
			}
		}

		if( TimeDeltaLogger.isEnabled( TIME_DELTA_LOGGER))
		{
			TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
		}

		// Process Volume Descriptors into table rows
		ArrayList<ParameterList> allExistingVolumeRows = new ArrayList<ParameterList>();

		// get resource strings
		// if LV
		String lvDesc = MessageUtils.loadMessage("CREATEVS_VIOS_LV_DESC", null,
			"-VIOS logical volume.  VS cannot be relocated.");
		// Type and description strings for each volume kind, loaded once.
		String lvType = MessageUtils.loadMessage("CREATEVS_VIOS_LV_TYPE", null,
			"-VIOS logical volume");
		// if PV
		String pvDesc = MessageUtils.loadMessage("CREATEVS_VIOS_PV_DESC", null,
			"-VIOS physical volume.");
		String pvType = MessageUtils.loadMessage("CREATEVS_VIOS_PV_TYPE", null,
			"-VIOS physical volume");
		// if SAN
		String sanVolDesc = MessageUtils.loadMessage(
			"CREATEVS_SAN_CLASSIC_VOL_DESC", null, "-SAN volume.");
		String sanVolType = MessageUtils.loadMessage(
			"CREATEVS_SAN_CLASSIC_VOL_TYPE", null, "-SAN volume.");
		// if LU
		String luDesc = MessageUtils.loadMessage("CREATEVS_NG_LU_VOL_DESC",
			null, "-Cluster VIOS logical volume.");
		String luType = MessageUtils.loadMessage("CREATEVS_NG_LU_VOL_TYPE",
			null, "-Cluster VIOS LU.");

		// get common strings
		String naLabel = MessageUtils.loadMessage("NA_LABEL", null, "-Not Applicable");

		String pvNameFmt = "{0}({1})";

		// buffers for reuse - gets long, first time. After that, setlength to 0.
		StringBuffer nameBuf = new StringBuffer();
		// Reused buffers, cleared for each descriptor.
		StringBuffer rscNameBuf = new StringBuffer();
		StringBuffer rscIDBuf = new StringBuffer();
		StringBuffer svrBuf = new StringBuffer();
		StringBuffer svrHiddenBuf = new StringBuffer();

		Object[] subs = new Object[2];

		// row data
		ResourceInstance volRI, sanVolRI;
		String name, svr, pool, type, typeHidden, descr, poolType;
		ResourceReference poolRef;

		int pcount;
		long sizeBytes;
		Float sizeGB;
		Long volOid;

		// values
		long mb = 1048576;
		// gb is 1073741824 bytes, as in the optimized builder.
		long gb = mb * 1024;

		long consBlks, blkSize;
		// HashMap iteration order is unspecified, so rows come out in no particular order; the
		// hidden row index carries the OID.
		for (Map.Entry<String, VolumeDescriptor> entry : volDescMap.entrySet())
		{
			VolumeDescriptor volDesc = entry.getValue();
			if (logger.isLoggable(Level.FINEST))
			{
				logger.finest("Final vol desc: " + volDesc.toString());
			}
			// Ignored descriptors produce no row.
			if (volDesc.isIgnored())
				continue;

			//-------------------------------//
			// reset values for each instance
			//-------------------------------//
			volRI = sanVolRI = null;
			// Every row value is reset, defaulting to the logical volume strings and pool type
			// VIOS_POOL, so nothing carries over from the previous descriptor.
			name = svr = pool = type = descr = poolType = null;
			poolRef = null;
			pool = null;
			typeHidden = null;
			descr = lvDesc;
			type = lvType;
			poolType = "VIOS_POOL";
			pcount = 1;
			sizeBytes = 0;
			sizeGB = null;

			nameBuf.setLength(0);
			rscNameBuf.setLength(0);
			rscIDBuf.setLength(0);
			svrBuf.setLength(0);
			svrHiddenBuf.setLength(0);

			// Volume Descriptor for VIOS Logical Volume 
			if (volDesc.getVolType() == ResourceUtils.VolumeType.VIOS_LV_EXISTING)
			{
				volRI = volDesc.getVIOSVol1();
				// Logical volume: one VIOS, its name, and the pool name parsed from the storage
				// pool reference, which must resolve.
				name = RscUtils.getPropertyString( MEUtils.getMEName( hostMEP ), volRI, "DisplayName" ) ;
				IManageableEndpoint vios = volDesc.getViosMEP1();
				svr = MEUtils.getMEName(vios);
				svrHiddenBuf.append(MEUtils.getProgrammaticMEName(vios));

				// volume pool
				 poolRef = ResourceUtils.getStoragePoolRefForStorageVolume( vios, 
							volRI.getResourceReference(), rcs);
				 pool = poolRef.getResourceName() ;
				pool = ResourceUtils.parseDeviceName( pool) ;
				if (logger.isLoggable(Level.FINEST))
				{
					logger.finest("VIOS stg pool: " + pool);
				}
				type = lvType;
				poolType = "VIOS_POOL";
				typeHidden = Constants.VOLUME_TYPE_LV_EXISTING;
				consBlks = (Long) RscUtils.getPropertyObject( hostName, volRI, "ConsumableBlocks" ) ;
				blkSize = (Long) RscUtils.getPropertyObject( hostName, volRI, "BlockSize" ) ;
				sizeBytes = consBlks * blkSize;
			}
			else if (volDesc.getVolType() == ResourceUtils.VolumeType.VIOS_PV_EXISTING
					|| volDesc.getVolType() == ResourceUtils.VolumeType.VIOS_LU_EXISTING
					|| volDesc.getVolType() == ResourceUtils.VolumeType.SAN_VOLUME_EXISTING)
			{
				// Physical volumes use the descriptor's backing SAN volume, which may be null; LUs
				// and SAN volumes use the volume itself.
				if (volDesc.getVolType() == ResourceUtils.VolumeType.VIOS_PV_EXISTING)
				{
					sanVolRI = volDesc.getSANVol();
				} else
				{
					sanVolRI = volDesc.getVIOSVol1();
				}

				// one or two VIOS
				if (volDesc.getVIOSCount() <= 2)
				{
					// The hidden server list is joined with "$". LU and SAN descriptors never
					// receive addVIOSVol, so their second volume is null and only the first VIOS
					// is written here; the SAN branch below rebuilds the list from every VIOS.
					// More than two VIOS use the full list kept once a third was added.
					if (volDesc.getVIOSVol2() == null)
					{
						buildServerHiddenBuf( MEUtils.getProgrammaticMEName( volDesc.getViosMEP1() ), svrHiddenBuf, false );
					}
					else // valid VIOS2 available
					{
						buildServerHiddenBuf( MEUtils.getProgrammaticMEName( volDesc.getViosMEP1() ), svrHiddenBuf, true );
						buildServerHiddenBuf( MEUtils.getProgrammaticMEName( volDesc.getViosMEP2() ), svrHiddenBuf, false );
					}
				}
				else // more than two VIOS
				{
					for (int i = 0; i < volDesc.getVIOSCount(); i++)
					{
						if (i < volDesc.getVIOSCount() - 1)
						{
							buildServerHiddenBuf( MEUtils.getProgrammaticMEName( (IManageableElement) (volDesc.getViosMEPs().get(i))), svrHiddenBuf, true) ;
						} else
						{
							buildServerHiddenBuf( MEUtils.getProgrammaticMEName( (IManageableElement) (volDesc.getViosMEPs().get(i))), svrHiddenBuf, false) ;
						}
					}
				}
				/** Getting StorageServer and StoragePool for SANVolume */
				String[] stgDesc = null;
				// When a SAN volume exists, its pool is looked up, and a failure drops only this
				// row. Pool descriptions are cached in sanPoolDescriptionsMap; element 0 is shown
				// as the server and element 1 as the pool.
				if (sanVolRI != null)
				{
					try
					{
						poolRef = StorageResourceUtils.getSANPoolForSANVolume( sanVolRI.getResourceReference());
					} catch (VSMException e)
					{
						logger.logp(Level.WARNING, CLASSNAME,
								"buildDeployExistingVolumeRowsFull",
								"SAN StorageVolume : "
										+ sanVolRI.getResourceName()
										+ " not associated with SAN StoragePool, ignore volume");
						continue;
					}
					//Cache the Descriptions for once per description queries
					try
					{
						stgDesc = sanPoolDescriptionsMap.get( poolRef
								.getResourceId());
						if (stgDesc == null)
						{
							stgDesc = svs
									.getStorageDescription( ResourceUtils
											.getResource( rcs, poolRef));
							sanPoolDescriptionsMap.put( poolRef
									.getResourceId(), stgDesc);
						}
					} catch (SVSException svse)
					{
						logger.logp(Level.SEVERE, CLASSNAME,
								"buildDeployExistingVolumeRowsFull", svse
										.getMessage(), svse);
						// A storage description failure ends the whole build with message 146.
						throw new VSMException(LogUtils.pMsgE("146",
								new String[] { svse.getLocalizedMessage() },
								svse.getLocalizedMessage(), CLASSNAME,
								"buildDeployExistingVolumeRowsFull"));

					}
				}

				// Go process the Physical Volumes
				if (volDesc.getVolType() == ResourceUtils.VolumeType.VIOS_PV_EXISTING)
				{
					/// code for SAN Volume View instead of PV view
					if (deployVASANVolumeView && sanVolRI != null)
					{
						// SAN view: the row shows the SAN volume with its pool description, its
						// capacity as the size, and all VIOS as paths.
						volRI = sanVolRI;
						type = sanVolType;
						typeHidden = Constants.VOLUME_TYPE_SAN_EXISTING;
						poolType = "STORAGE_POOL";
						descr = sanVolDesc;
						name = RscUtils.getPropertyString( MEUtils.getMEName( hostMEP ), volRI, "DisplayName" ) ;
						svr = stgDesc[0];
						pool = stgDesc[1];
						pcount = volDesc.getVIOSCount();
						sizeBytes = (Long) RscUtils.getPropertyObject( MEUtils.getMEName( hostMEP ), volRI, "Capacity" ) ;
					} else
					{
						// PV view: a single VIOS shows the plain display name, while two or more
						// give "hdisk1(vios1),hdisk2(vios2)", with resource names and ids joined
						// by "*".
						if (volDesc.getVIOSCount() == 1)
						{
							nameBuf.append( RscUtils.getPropertyString( hostName, volDesc.getVIOSVol1(), "DisplayName" )) ;
							rscNameBuf.append(volDesc.getVIOSVol1().getResourceName());
							rscIDBuf.append(volDesc.getVIOSVol1().getResourceId());
							svrBuf.append(MEUtils.getMEName( volDesc.getViosMEP1()));
						} else if (volDesc.getVIOSCount() == 2)
						{
							buildDeployStrings( volDesc.getVIOSVol1(),
								hostName, MEUtils.getMEName( volDesc.getViosMEP1()),
								pvNameFmt, nameBuf, rscNameBuf, rscIDBuf, svrBuf,
								subs, true);
							buildDeployStrings( volDesc.getVIOSVol2(),
								hostName, MEUtils.getMEName( volDesc.getViosMEP2()),
								pvNameFmt, nameBuf, rscNameBuf, rscIDBuf, svrBuf,
								subs, false);

						} else // more than two VIOS
						{
							for (int i = 0; i < volDesc.getVIOSCount(); i++)
							{
								if (i < volDesc.getVIOSCount() - 1)
								{
									buildDeployStrings( 
										volDesc.getVIOSVolumes().get(i), hostName,
										MEUtils.getMEName( (IManageableElement) volDesc.getViosMEPs().get(i)),
										pvNameFmt, nameBuf, rscNameBuf,
										rscIDBuf, svrBuf, subs, true);

								} else
								{
									buildDeployStrings( 
										volDesc.getVIOSVolumes().get(i), hostName,
										MEUtils.getMEName( (IManageableElement) volDesc.getViosMEPs().get(i)),
										pvNameFmt, nameBuf, rscNameBuf,
										rscIDBuf, svrBuf, subs, false);
								}
							}

						}
						name = nameBuf.toString();
						svr = svrBuf.toString();
						type = pvType;
						// convert blocks to bytes
						consBlks = (Long) RscUtils.getPropertyObject( hostName, volDesc.getVIOSVol1(), "ConsumableBlocks" ) ;
						blkSize = (Long) RscUtils.getPropertyObject( hostName, volDesc.getVIOSVol1(), "BlockSize" ) ;
						sizeBytes = consBlks * blkSize;
						poolType = "STORAGE_POOL";
						descr = pvDesc;
						pcount = volDesc.getVIOSCount();

						// Without a SAN volume, the row refers to the first physical volume, whose
						// resource name and id are overwritten with the "*"-joined values so the
						// hidden cells cover every path. With a SAN volume, the row refers to that
						// volume and is typed as SAN.
						if (sanVolRI == null)
						{
							volRI = volDesc.getVIOSVol1();
							typeHidden = Constants.VOLUME_TYPE_PV_EXISTING;
							pool = naLabel;
							volRI.setResourceName(rscNameBuf.toString());
							volRI.setResourceId(rscIDBuf.toString());
						} else
						{
							volRI = sanVolRI;
							typeHidden = Constants.VOLUME_TYPE_SAN_EXISTING;
							pool = naLabel;
						}
					}
				}

				// Go process the Logical Unit
				else if (volDesc.getVolType() == ResourceUtils.VolumeType.VIOS_LU_EXISTING)
				{
					// An LU is shown like a SAN volume, with pool type NG_POOL and its capacity as
					// the size; stgDesc must have been filled above.
					volRI = sanVolRI;
					// Set up data the same as for similar SAN Volume
					type = luType;
					typeHidden = Constants.VOLUME_TYPE_LU_EXISTING;
					poolType = "NG_POOL";
					descr = luDesc;
					name = RscUtils.getPropertyString( MEUtils.getMEName( hostMEP ), volRI, "DisplayName" ) ;
					svr = stgDesc[0];
					pool = stgDesc[1];
					pcount = volDesc.getVIOSCount();
					sizeBytes = (Long) RscUtils.getPropertyObject( MEUtils.getMEName( hostMEP ), volRI, "Capacity" ) ;
				}

				//code for SAN Volume
				else if (volDesc.getVolType() == ResourceUtils.VolumeType.SAN_VOLUME_EXISTING)
				{
					// The hidden server list is rebuilt from the VIOS endpoints, discarding what
					// the shared step wrote.
					svrHiddenBuf.setLength(0);
					if (volDesc.getVIOSCount() == 1)
					{
						buildServerHiddenBuf( MEUtils.getProgrammaticMEName( volDesc.getViosMEP1() ), svrHiddenBuf, false) ;
					}
					else if (volDesc.getVIOSCount() == 2)
					{
						buildServerHiddenBuf( MEUtils.getProgrammaticMEName( volDesc.getViosMEP1() ), svrHiddenBuf, true) ;
						buildServerHiddenBuf( MEUtils.getProgrammaticMEName( volDesc.getViosMEP2() ), svrHiddenBuf, false) ;
					}
					else // more than two VIOS
					{
						for (int i = 0; i < volDesc.getVIOSCount(); i++)
						{
							if (i < volDesc.getVIOSCount() - 1)
							{
								buildServerHiddenBuf( MEUtils.getProgrammaticMEName( (IManageableElement) ( volDesc.getViosMEPs().get(i) ) ), svrHiddenBuf, true) ;
							}
							else
							{
								buildServerHiddenBuf( MEUtils.getProgrammaticMEName( (IManageableElement) ( volDesc.getViosMEPs().get(i) ) ), svrHiddenBuf, false) ;
							}
						}
					}

					volRI = sanVolRI;
					//Set up data the same as for similar SAN Volume
					type = sanVolType;
					typeHidden = Constants.VOLUME_TYPE_SAN_EXISTING;
					poolType = "STORAGE_POOL";
					descr = sanVolDesc;
					name = RscUtils.getPropertyString( MEUtils.getMEName( hostMEP ), volRI, "DisplayName" ) ;
					svr = stgDesc[0];
					pool = stgDesc[1];
					pcount = volDesc.getVIOSCount();
					sizeBytes = (Long) RscUtils.getPropertyObject( MEUtils.getMEName( hostMEP ), volRI, "Capacity" );				}

			}

			// Rounded to four decimal places, so 1073741824 bytes is 1.0 GB.
			sizeGB = (float) Math.round((float) sizeBytes / gb * 10000) / 10000;
			volOid = (Long) RscUtils.getPropertyObject( MEUtils.getMEName( hostMEP ), volRI, "OID" );

			//-------------------------------//
			// set up row
			//-------------------------------//
			ParameterText volName = new ParameterText(0, "", "");
			ParameterText stgSvr = new ParameterText(1, "", "");
			ParameterText poolName = new ParameterText(2, "", "");
			ParameterText volType = new ParameterText(3, "", "");
			ParameterLong pathCount = new ParameterLong(4, "", "");
			ParameterFloat volSizeGB = new ParameterFloat(5, "", "");
			ParameterText desc = new ParameterText(6, "", "");
			// hidden params
			ParameterText storageServersHidden = new ParameterText(7, "", "");
			ParameterLong volSizeBytesHidden = new ParameterLong(8, "", "");
			ParameterLong volOIDHidden = new ParameterLong(9, "", "");
			ParameterText volTypeHidden = new ParameterText(10, "", "");
			ParameterLong poolOIDHidden = new ParameterLong(11, "", "");
			ParameterText poolTypeHidden = new ParameterText(12, "", "");
			ParameterLong rowIndex = new ParameterLong(13, "", "");
			ParameterBoolean nPIV = new ParameterBoolean(14, "", "");

			//set parameter values
			volName.setValue( name);
			volName.setVisibility(Parameter.Visible.CONSTANT);

			stgSvr.setValue( svr);
			stgSvr.setVisibility(Parameter.Visible.CONSTANT);

			poolName.setValue( pool);
			poolName.setVisibility(Parameter.Visible.CONSTANT);

			volType.setValue( type);
			volType.setVisibility(Parameter.Visible.CONSTANT);

			pathCount.setValue( pcount);
			pathCount.setVisibility(Parameter.Visible.CONSTANT);

			volSizeGB.setValue( sizeGB);
			volSizeGB.setVisibility(Parameter.Visible.CONSTANT);

			desc.setValue( descr);
			desc.setVisibility(Parameter.Visible.CONSTANT);

			// hidden params 
			storageServersHidden.setValue( svrHiddenBuf.toString());
			storageServersHidden.setPropertyName( "StorageServer");
			storageServersHidden.setPropertyType(1);
			storageServersHidden.setResourceId( volRI.getResourceId());
			storageServersHidden.setResourceInstanceType( "StorageVolume");
			storageServersHidden.setResourceInstanceName( volRI.getResourceName());
			storageServersHidden.setVisibility(Parameter.Visible.HIDDEN);

			volSizeBytesHidden.setValue( sizeBytes);
			volSizeBytesHidden.setVisibility(Parameter.Visible.HIDDEN);

			volOIDHidden.setValue( volOid);
			volOIDHidden.setPropertyName( "OID");
			volOIDHidden.setPropertyType(8);
			volOIDHidden.setResourceId( volRI.getResourceId());
			volOIDHidden.setResourceInstanceType( "StorageVolume");
			volOIDHidden.setResourceInstanceName( volRI.getResourceName());
			volOIDHidden.setVisibility(Parameter.Visible.HIDDEN);

			volTypeHidden.setValue( typeHidden);
			volTypeHidden.setPropertyName( "VolumeType");
			volTypeHidden.setPropertyType(1);
			volTypeHidden.setResourceId( volRI.getResourceId());
			volTypeHidden.setResourceInstanceType( "StorageVolume");
			volTypeHidden.setResourceInstanceName( volRI.getResourceName());
			volTypeHidden.setVisibility(Parameter.Visible.HIDDEN);

			// The pool OID comes from the pool reference when one was found; otherwise it is 0, as
			// for a physical volume without SAN backing.
			poolOIDHidden.setValue((poolRef != null ? poolRef.getInternalId().longValue() : 0));
			poolOIDHidden.setVisibility(Parameter.Visible.HIDDEN);

			poolTypeHidden.setValue( poolType);
			poolTypeHidden.setVisibility(Parameter.Visible.HIDDEN);

			if (volDesc.getVolType() == ResourceUtils.VolumeType.SAN_VOLUME_EXISTING )
			{
				// Only SAN volumes found through NPIV ports are flagged NPIV capable.
				nPIV.setValue( true);
			}else
			{
				nPIV.setValue( false);
			}

			nPIV.setPropertyName( "NPIVCapable") ;
			nPIV.setPropertyType( 15) ;

			nPIV.setResourceId( volRI.getResourceId()) ;
			nPIV.setResourceInstanceType( "StorageVolume");
			nPIV.setResourceInstanceName (volRI.getResourceName());
			nPIV.setVisibility( Parameter.Visible.HIDDEN);

			rowIndex.setValue( volOid);
			rowIndex.setVisibility(Parameter.Visible.HIDDEN);
			ParameterList row = new ParameterList(new Parameter[] { volName,
					stgSvr, poolName, volType, pathCount, volSizeGB, desc,
					storageServersHidden, volSizeBytesHidden, volOIDHidden,
					volTypeHidden, poolOIDHidden,
					poolTypeHidden, rowIndex, nPIV });
			allExistingVolumeRows.add( row);

		}

		if( TimeDeltaLogger.isEnabled( TIME_DELTA_LOGGER))
		{
			TimeDeltaLogger.log(TIME_DELTA_LOGGER, "Done");
			TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
		}
		if (logger.isLoggable(Level.FINER))
		{
			logger.exiting(CLASSNAME, "buildDeployExistingVolumeRowsFull");
		}
		return allExistingVolumeRows;
	}

	// ------------------------------------------------------------------------------------------
	private ParameterList createNewDiskRow(String diskResourceName, String newDiskNameValue, long selectedDiskSize, String selectedDiskPool, String selectedStgSrvName)
	{
		// Builds a disk row laid out like those from fillVDiskParmsForVIOS, for a disk not yet
		// created. Its status is Not Assigned, it is removable, and all its cells share a fresh
		// resource id.
		String METHODNAME = "createNewDiskRow";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, new Object[] { diskResourceName, newDiskNameValue, Long.valueOf(selectedDiskSize), selectedDiskPool, selectedStgSrvName });

		String resourceID = ResourceUtils.getNewRowResourceID();
		ParameterText diskStatus = new ParameterText(386, "diskStatus", "");
		ParameterText diskName = new ParameterText(387, "diskName", "");
		ParameterText diskSize = new ParameterText(388, "diskSize", "");
		ParameterText diskPool = new ParameterText(389, "diskPool", "");
		ParameterText stgSvr = new ParameterText(390, "stgSvr", "");
		ParameterBoolean diskRemovable = new ParameterBoolean(234, "removable", "");

		diskRemovable.setPropertyName("Select");
		diskRemovable.setPropertyType(15);
		diskRemovable.setResourceInstanceType("StorageVolume");
		diskRemovable.setResourceInstanceName(diskResourceName);
		diskRemovable.setResourceId(resourceID);
		diskRemovable.setValue(true);
		diskRemovable.setVisibility(Parameter.Visible.HIDDEN);

		diskStatus.setPropertyName("DiskStatus");
		diskStatus.setPropertyType(1);
		diskStatus.setResourceInstanceType("StorageVolume");
		diskStatus.setResourceInstanceName(diskResourceName);
		diskStatus.setResourceId(resourceID);
		diskStatus.setVisibility(Parameter.Visible.CONSTANT);
		// new disks start out as not assigned
		diskStatus.setValue(LogUtils.pMsg("EDITHOST_STATUS_NOT_ASSN_LABEL", null, "Not Assigned"));

		diskName.setValue(newDiskNameValue);
		diskName.setPropertyName("DisplayName");
		diskName.setPropertyType(1);
		diskName.setResourceInstanceType("StorageVolume");
		diskName.setResourceInstanceName(diskResourceName);
		diskName.setResourceId(resourceID);
		diskName.setVisibility(Parameter.Visible.CONSTANT);

		// The GB size becomes megabytes as text, so 20 gives "20480"; removeVirtualDiskRow divides
		// it back.
		diskSize.setValue(Long.toString(selectedDiskSize * 1024));
		diskSize.setPropertyName("Size");
		diskSize.setPropertyType(1);
		diskSize.setResourceInstanceType("StorageVolume");
		diskSize.setResourceInstanceName(diskResourceName);
		diskSize.setResourceId(resourceID);
		diskSize.setVisibility(Parameter.Visible.CONSTANT);

		diskPool.setValue(selectedDiskPool);
		diskPool.setPropertyName("DiskPool");
		diskPool.setPropertyType(1);
		diskPool.setResourceInstanceType("StorageVolume");
		diskPool.setResourceInstanceName(diskResourceName);
		diskPool.setResourceId(resourceID);
		diskPool.setVisibility(Parameter.Visible.CONSTANT);

		stgSvr.setValue(selectedStgSrvName);
		stgSvr.setPropertyName("StorageServer");
		stgSvr.setPropertyType(1);
		stgSvr.setResourceInstanceType("StorageVolume");
		stgSvr.setResourceInstanceName(diskResourceName);
		stgSvr.setResourceId(resourceID);
		stgSvr.setVisibility(Parameter.Visible.CONSTANT);

		ParameterList newDiskRow = new ParameterList(new Parameter[] { diskStatus, diskName, diskSize, diskPool, stgSvr, diskRemovable });

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);

		return newDiskRow;
	}

	// ===============================================================================
	private class powerActionListener implements IPowerMgmtActionListener
	{
		/**
		 * caller is the object whose monitor the starter waits on. resultMap and lparCount are
		 * shared by all listeners of one batch.
		 */
		PowerVirtualHostExtensionCommon caller = null;
		IActivationContext context = null;
		IManageableEndpoint hostMEP = null;
		HashMap<Long, Integer> resultMap = null;
		int lparCount = 0;
		String taskType = null;

		public powerActionListener(PowerVirtualHostExtensionCommon caller, IActivationContext context, IManageableEndpoint hostMEP, HashMap<Long, Integer> resultMap, int lparCount,
				String taskType)
		{
			this.caller = caller;
			this.context = context;
			this.hostMEP = hostMEP;
			this.resultMap = resultMap;
			this.lparCount = lparCount;
			this.taskType = taskType;
		}

		/*==============================================================================*
		 |Method: actionResultNofication
		 |Purpose: Call-back method for the power management service
		 *==============================================================================*/
		public void actionResultNofication(IManageableEndpoint managedObject, Object taskID, int result)
		{
			String msgId = null;
			String serverName = MEUtils.getMEName(managedObject);

			// These type strings match the ones used by powerAllVS and suspendResumeAllVS; an
			// unknown type leaves the label and message id null.
			boolean isPowerOn = taskType.equals("com.ibm.sysmgt.powermgt.powerservice.PowerOn");
			boolean isPowerOff = taskType.equals("com.ibm.sysmgt.powermgt.powerservice.PowerOffNow");
			boolean isSuspend = taskType.equals("com.ibm.sysmgt.powermgt.powerservice.Suspend");
			boolean isResume = taskType.equals("com.ibm.sysmgt.powermgt.powerservice.Resume");

			String taskTypeStr = null;
			if (isPowerOn)
			{
				taskTypeStr = "Power On";
			}
			else if (isPowerOff)
			{
				taskTypeStr = "Power Off";
			}
			else if (isSuspend)
			{
				taskTypeStr = "Suspend";
			}
			else if (isResume)
			{
				taskTypeStr = "Resume";
			}

			if (logger.isLoggable(Level.FINER))
			{
				String msg = "<<< Received Power Notification for  " + serverName + ", taskID = " + taskID + ", Result = " + result + ", " + (resultMap.size() + 1) + " of " + lparCount
						+ " LPARs,  Type = " + taskType;
				log(msg);
			}

			// Result 0 counts as success; any other value is logged as an error with that code.
			if (result == 0)
			{
				log(" Result = Success");
				// Message ids by type: 523 or 526 on success and 524 or 527 on failure for power
				// on and off; 771 to 774 for suspend and resume.
				if (isPowerOff)
				{
					msgId = "526";
				}
				else if (isPowerOn)
				{
					msgId = "523";
				}
				else if (isSuspend)
				{
					msgId = "771";
				}
				else if (isResume)
				{
					msgId = "773";
				}
				Object[] subs = new Object[1];
				subs[0] = serverName;
				String msg = LogUtils.pMsgI(msgId, subs, taskTypeStr + " task has completed for " + serverName);

				if (logger.isLoggable(Level.FINER))
				{
					logger.info(msg);
				}

				context.logMessage(msg, 50, hostMEP);
			}
			else
			{
				log(" Result = Error");
				if (isPowerOff)
				{
					msgId = "527";
				}
				else if (isPowerOn)
				{
					msgId = "524";
				}
				else if (isSuspend)
				{
					msgId = "772";
				}
				else if (isResume)
				{
					msgId = "774";
				}

				Object[] subs = new Object[1];
				subs[0] = serverName;
				String msg = LogUtils.pMsgE(msgId, subs, taskTypeStr + " task has failed for " + serverName + " with a error code of: " + result, this.getClass().getName(),
						"actionResultNotification");

				context.logMessage(msg, 50, hostMEP);
			}

			// Add the result for this LPAR to the results map
			synchronized (caller)
			{
			// Recorded under caller's monitor, the same lock the starter checks the count under.
			// Only the callback that brings the map to exactly the expected count goes on to
			// report.
			resultMap.put(managedObject.getObjectID(), result);

			// See if we have all the callbacks...
			if (resultMap.size() == lparCount)
			{
				// We have all callbacks. Determine if there were any failures.
				int overallStatus = 2;
				// The overall status is 2, logged as COMPLETE, when every result is 0, and 3,
				// logged as FAILED, otherwise; results 0, 0, 5 give 3. notifyAll then wakes the
				// waiting starter.
				for (Integer rc : resultMap.values())
				{
					if (rc != 0)
					{
						overallStatus = 3;
						break;
					}
				}

				log("<<< Final overall status: " + overallStatus + (overallStatus == 2 ? ": COMPLETE" : ": FAILED"));

				// Tell the world
				context.setStatusForTarget(hostMEP, overallStatus);

				// Release the lock...
				synchronized (caller)
				{
					caller.notifyAll();
				}

			}
			}

		}
	}

	// =================================================================
	public class VolumeDescriptor
	{
		/**
		 * One volume as seen through one or more VIOS: its type, up to two volumes and two VIOS in
		 * fields, plus full lists once a third arrives, an optional backing SAN volume, and an
		 * ignored flag.
		 */
		private boolean ignored = false;
		private ResourceUtils.VolumeType volType = null;
		private ResourceInstance viosVol1 = null;
		private ResourceInstance viosVol2 = null;
		private Vector<ResourceInstance> viosVols = null;

		private IManageableEndpoint viosMEP1 = null;
		private IManageableEndpoint viosMEP2 = null;
		private Vector<IManageableEndpoint> viosMEPs = null;
		/**
		 * Counts addVIOS calls, not volumes.
		 */
		short viosCount = 0;

		private ResourceInstance sanVol = null;

		// ---------------------------------------------------------------
		public VolumeDescriptor(ResourceInstance vol, ResourceUtils.VolumeType volType)
		{
			// The constructor's volume becomes the first volume, and no VIOS is counted until
			// addVIOS is called.
			this.viosVol1 = vol;
			this.volType = volType;
		}

		// ---------------------------------------------------------------
		// the first two vols are kept in their own fields; once a third
		// arrives, all of them are also kept in the list.
		// ---------------------------------------------------------------
		public void addVIOSVol(ResourceInstance viosVol)
		{
			// For example, the constructor stores A, then B goes to the second field, then C
			// creates the list A, B, C; later volumes are added only to the list.
			if (viosVol2 != null)
			{
				if (viosVols == null)
				{
					viosVols = new Vector<ResourceInstance>();
					viosVols.add(viosVol1);
					viosVols.add(viosVol2);
				}
				viosVols.add(viosVol);
			}
			else
			{
				viosVol2 = viosVol;
			}
		}

		// ---------------------------------------------------------------
		public ResourceInstance getVIOSVol1()
		{
			return viosVol1;
		}

		// ---------------------------------------------------------------
		public ResourceInstance getVIOSVol2()
		{
			return viosVol2;
		}

		// ---------------------------------------------------------------
		public List<ResourceInstance> getVIOSVolumes()
		{
			// Null until a third volume is added.
			return viosVols;
		}

		// ---------------------------------------------------------------
		public boolean isIgnored()
		{
			return ignored;
		}

		// ---------------------------------------------------------------
		public void setIgnored(boolean ignored)
		{
			this.ignored = ignored;
		}

		// ---------------------------------------------------------------
		public ResourceUtils.VolumeType getVolType()
		{
			return volType;
		}

		// ---------------------------------------------------------------
		// the first two VIOS are kept in their own fields; once a third
		// arrives, all of them are also kept in the list.
		// ---------------------------------------------------------------
		public void addVIOS(IManageableEndpoint viosMEP)
		{
			// Same scheme as addVIOSVol: three calls leave the first two fields set and the list
			// holding all three.
			if (viosMEP1 == null)
			{
				viosMEP1 = viosMEP;
			}
			else if (viosMEP2 == null)
			{
				viosMEP2 = viosMEP;
			}
			else
			{
				if (viosMEPs == null)
				{
					viosMEPs = new Vector<IManageableEndpoint>();
					viosMEPs.add(viosMEP1);
					viosMEPs.add(viosMEP2);
				}
				viosMEPs.add(viosMEP);
			}
			viosCount++;
		}

		// ---------------------------------------------------------------
		public short getVIOSCount()
		{
			return viosCount;
		}

		// ---------------------------------------------------------------
		public IManageableEndpoint getViosMEP1()
		{
			return viosMEP1;
		}

		// ---------------------------------------------------------------
		public IManageableEndpoint getViosMEP2()
		{
			return viosMEP2;
		}

		// ---------------------------------------------------------------
		public Vector<IManageableEndpoint> getViosMEPs()
		{
			// Null until a third VIOS is added; the row builders index it only when the count
			// exceeds 2.
			return viosMEPs;
		}

		// ---------------------------------------------------------------
		public void setSANVol(ResourceInstance sanVol)
		{
			this.sanVol = sanVol;
		}

		// ---------------------------------------------------------------
		public ResourceInstance getSANVol()
		{
			return sanVol;
		}

		// ---------------------------------------------------------------
		@Override
		public String toString()
		{
			// Diagnostic text used by FINEST logging.
			StringBuffer result = new StringBuffer();

			result.append(ignored).append(" ").append(volType);
			result.append(Constants.NEWLINE);
			result.append(viosMEP1).append(" ").append(viosMEP2).append(" ").append(viosMEPs);
			result.append(Constants.NEWLINE);

			if (viosVol1 != null)
			{
				result.append(viosVol1.getResourceReference()).append(" ");
			}
			if (viosVol2 != null)
			{
				result.append(viosVol2.getResourceReference()).append(" ");
			}
			if (viosVols != null)
			{
				for (ResourceInstance viosVol : viosVols)
				{
					result.append(viosVol.getResourceReference());
				}
			}
			result.append(Constants.NEWLINE);

			if (sanVol != null)
			{
				result.append(sanVol.getResourceReference());
			}
			return result.toString();
		}
	}

	// ===============================================================================
	private void log(String msg)
	{
		// Writes at INFO level, but only when FINER is enabled, so these traces follow the finer
		// trace setting.
		if (logger.isLoggable(Level.FINER))
		{
			logger.info(msg);
		}

	}

	// ===============================================================================
	/*==============================================================================*
	|Method: suspendResumeAllVS
	|Purpose: SuspendAll / ResumeAll VS given host
	*==============================================================================*/
	protected void suspendResumeAllVS(long hostID, IActivationContext context, String type)
	{
		// Same flow as powerAllVS, for suspend and resume: picks the eligible servers, starts one
		// task each with a shared result map, then waits for every callback.
		String METHODNAME = "suspendResumeAllVS";
		boolean isSuspend = type.equals("com.ibm.sysmgt.powermgt.powerservice.Suspend");
		boolean isResume = type.equals("com.ibm.sysmgt.powermgt.powerservice.Resume");

		PowerMgmtServiceInterface powerMgmtService = Services.getPwrMgmtService();
		if (powerMgmtService == null)
		{
			Object[] subs = new Object[1];
			subs[0] = LogUtils.getProductName(true);
			LogUtils.pMsgE("016", subs, "Power Management Service is NULL", this.getClass().getName(), "powerAllVS");
			return;
		}

		IManageableEndpoint hostMEP;
		try
		{
			hostMEP = MEUtils.getTargetMEP(hostID);

			List<IManageableComponent> lpars = Host.getLpars(hostMEP);
			HashMap<Long, Integer> resultMap = new HashMap<Long, Integer>();

			// Make a list of the partitions that can be suspended or resumed
			ArrayList<TWGManagedObject> validLpars = new ArrayList<TWGManagedObject>();
			for (IManageableComponent lpar : lpars)
			{
				Long oid = lpar.getObjectID();
				IManageableEndpoint lparMEP = MEUtils.getTargetMEP(oid.longValue());
				TWGManagedObject managedObject = (TWGManagedObject) lparMEP;

				boolean isActive = MEUtils.isLparActive(lparMEP);
				boolean isSuspended = MEUtils.isMEPSuspended(lparMEP);
				// Only servers that support suspend and resume qualify. Resume needs a suspended
				// server, and suspend needs an active one.
				boolean isSuspendResumeCapable = SuspendResumeCommonUtils.doesTargetSupportSuspendResume(lparMEP);

				if (logger.isLoggable(Level.FINER))
				{
					log(managedObject.getName() + " isActive= " + isActive + " isSuspended= " + isSuspended + " isSuspendResumeCapable " + isSuspendResumeCapable);
				}

				if (isSuspendResumeCapable)
				{
					if (isResume && isSuspended)
					{
						validLpars.add(managedObject);
					}
					else if (isSuspend && isActive)
					{
						validLpars.add(managedObject);
					}
				}

			}

			// With nothing eligible, the host gets status 2 at once and the wait loop does not
			// run.
			if (validLpars.isEmpty())
			{
				// Complete the task for this obj
				context.setStatusForTarget(hostMEP, 2);
			}

			// Now, instruct the power service to
			// perform the requested operation against each valid partition
			for (TWGManagedObject managedObject : validLpars)
			{
				if (logger.isLoggable(Level.FINER))
				{
					String msg = ">>> Initiating " + type + " task for " + managedObject.getName();
					log(msg);
				}

				// As in powerAllVS, every listener receives the full count.
				powerActionListener callback = new powerActionListener(this, context, hostMEP, resultMap, validLpars.size(), type);
				powerMgmtService.initTask(managedObject, type, callback, null);

				String serverName = managedObject.getName();

				Object[] subs = new Object[1];
				subs[0] = serverName;
				// 769 is the started message for suspend and 770 for resume.
				String msgId = null;
				if (isSuspend)
				{
					msgId = "769";
				}
				else if (isResume)
				{
					msgId = "770";
				}

				String msg = LogUtils.pMsgI(msgId, subs, type + " task has started for " + serverName);

				if (logger.isLoggable(Level.FINER))
				{
					log(msg);
				}

				// Tell the world that we have started the task against the VS
				context.logMessage(msg, 50, hostMEP);
			}

			// The loop re-checks the count after each wake-up, under the same monitor the listener
			// holds while recording results.
			synchronized (this)
			{
				// Here we wait till we capture all the callbacks
				while (resultMap.size() < validLpars.size())
				{
					log("*** Waiting... ***");
					this.wait();
					log("*** After wait ***");
				}

			}
		}
		catch (Exception e)
		{
			// Any exception, including an interrupted wait, is only logged.
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Exception", e);
		}
	}
}
