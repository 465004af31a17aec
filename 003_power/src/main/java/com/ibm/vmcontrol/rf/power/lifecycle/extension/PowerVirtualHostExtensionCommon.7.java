package com.ibm.vmcontrol.rf.power.lifecycle.extension;

import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterFloat;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.director.vsm.services.extensions.IVirtualHostI;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Shared host and virtual-server parameter filling for Power; concrete subclasses supply the rest
 * of IVirtualHostI.
 */
@Copyright("\n\nLicensed Materials - Property of Acme\n\n(C) Copyright Acme 2011, 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme.\n\n\n")
public abstract class PowerVirtualHostExtensionCommon implements IVirtualHostI {

    /**
     * The class name, for tracing purposes.
     */
    private static String CLASSNAME = PowerVirtualHostExtensionCommon.class.getName();

    /**
     * The logger.
     */
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    /**
     * Fill out the memory parameters for the host
     *
     * @throws VSMException
     */
    private void fillMemoryParmsForHost(Capability vscaps, String hostMEPObjectID, String hostMEPName, boolean returnMemory, boolean isAIX, ResourceInstance pool, boolean createVS, boolean fillAmeFactor) throws VSMException {
        // Fills the host memory bounds, the unit lists and, optionally, the AME factor on the
        // capability's known parameters. It throws VSMException when a new virtual server cannot
        // get the server minimum.
        final String METHODNAME = "fillMemoryParmsForHost";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        // get the pool (memory) properties
        // get the values from the ResourceInstance
        // make sure they are aligned with acceptable "delta" values
        long sPC = (Long)RscUtils.getPropertyObject(hostMEPName, pool, "Capacity");
        long sPInc = (Long)RscUtils.getPropertyObject(hostMEPName, pool, "Increment");
        long sPRHMax = (Long)RscUtils.getPropertyObject(hostMEPName, pool, "MaximumAllocation");

        // Adjust for Frame Capacity, based on allocation granularity
        long sPAdjC = (sPC / sPInc) * sPInc;
        // Round the maximum allocation down the same way. For example, 10000 with an increment of
        // 256 becomes 39 * 256 = 9984. This rounded value, not the raw one, is what the
        // minimum-memory check and the non-returnMemory upper bounds use.
        long sPAdjRHMax = (sPRHMax / sPInc) * sPInc;

        // Get the server minimum for memory.
        long sMM;
        if (isAIX) {
            sMM = (Long)RscUtils.getPropertyObject(hostMEPName, pool, "MinimumAllocation");
        } else {
            // parseLong throws NumberFormatException if the OS400 minimum is missing or not
            // numeric.
            sMM = Long.parseLong(RscUtils.getPropertyString(hostMEPName, pool, "MinimumAllocationOS400"));
        }

        // The allocatable memory on the host is lower than the minimum required when creating a vserver - ERROR
        // out
        if (!returnMemory && (sPAdjRHMax < sMM)) {
            String[] c1 = new String[1];
            c1[0] = hostMEPName;
            String def = "There is not enough available memory on " + hostMEPName + " to create the virtual server.";
            throw new VSMException(LogUtils.pMsgI("127", c1, def, CLASSNAME, METHODNAME)); // There is not enough
                                                                                            // available memory on &1
                                                                                            // to create the virtual
                                                                                            // server.
        }

        long sRHMax = sPAdjRHMax;

        // Known parameter IDs 1, 3 and 2 are the same IDs fillMemoryParmsForLPAR gives to minimum,
        // assigned and maximum memory. Any parameter not present in the capability is skipped.
        ParameterLong minimumMemory = (ParameterLong)vscaps.getKnownParameter(1);
        if (minimumMemory != null) {
            minimumMemory.setMin(sMM);
            // When returnMemory is true, the bound is the rounded frame capacity. Otherwise it is
            // the rounded maximum allocation, which is the same value as sRHMax.
            minimumMemory.setMax(returnMemory ? sPAdjC : sRHMax); // HMC Compatible vs IVM Compatible
            // Minimum and assigned memory default to their lower bound, while maximum memory
            // defaults to its upper bound.
            minimumMemory.setValue(minimumMemory.getMin());
            minimumMemory.setIncrement(sPInc);
            minimumMemory.setPropertyName("VirtualMinimum");

            minimumMemory.setPropertyType(8);
            minimumMemory.setResourceId(pool.getResourceId());
            minimumMemory.setResourceInstanceName(pool.getResourceName());
            minimumMemory.setResourceInstanceType(pool.getResourceType());
            // When no virtual server is being created, minimum and maximum memory are hidden with
            // an empty label. Assigned memory stays ACTIVE either way and only gets its label when
            // creating.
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
            maximumMemory.setMin(sMM);
            // The upper bound here is Capacity as read, without the rounding applied to sPAdjC.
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

        // MB is the only preselected unit. The same option and value arrays are passed to all
        // three unit lists below, each wrapped in its own SelectionList.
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

        // The AME factor is filled only on request. Its range is 0 to 1000 in steps of 1 and it
        // defaults to 0.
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
        // Builds the processor row for one virtual server from its processor RASD. Returns null
        // when the processor mode is not supported.
        final String MethodName = "fillProcessorParmsForLPAR";
        if (logger.isLoggable(Level.FINER)) {
            // Nine slots, one for each logged argument; rcs is not included in the entry trace.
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
        vserver.setValue(MEUtils.getMEName(lparMEP));
        vserver.setVisibility(Parameter.Visible.CONSTANT);
        vserver.setPropertyName("VirtualServer");

        // procMode is never put into the returned row. It only carries the support flag set by
        // fillProcessorParameters.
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

        ResourceInstance vsProcRASD = ResourceUtils.fillProcessorParameters(rcs, procMode,
                procShrPri, procMin, procMax, procAss, procUnitMin, procUnitMax, procUnitAss, procUnitsPerProc, vsRASDs, ce, lparName, badData, i4, os400, false, true);

        // fillProcessorParameters signals that the processor configuration cannot be changed by
        // marking procMode NOT_SUPPORTED. In that case the method returns null and no row is
        // built.
        boolean boolProcSupported = procMode.getVisibility() != Parameter.Visible.NOT_SUPPORTED;
        if (!boolProcSupported) {
            logger.logp(Level.INFO, CLASSNAME, MethodName, "Processor configuration for virtual server " + lparName + " cannot be modified as it is running in non-default shared proc mode.");
            return null;
        }

        // Inactive processor data is only logged here; the row is still built and returned.
        if (badData && (procAss.getVisibility() == Parameter.Visible.INACTIVE)) {
            logger.logp(Level.INFO, CLASSNAME, MethodName, "Virtual Server, " + lparName + ", is not enabled for dynamic memory or processor changes.");
        }

        // get the shared processor mode: 1 = not shared, 2 = shared
        int shared_mode = (Integer)RscUtils.getPropertyObject(lparName, vsProcRASD, "ConsumerVisibility");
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

        // The array is sized for exactly the ten entries added below. Adding an entry means
        // growing the size, and the order of the entries is the order of the row.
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
        // Builds the memory row for one virtual server and ties every entry to the server's device
        // ID. Returns null when memory is not supported.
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

        ResourceInstance vsMemRASD = ResourceUtils.fillMemoryParameters(rcs, memMin, memMax, memAss, null, null, null, null,
                lparName, vsRASDs, memoryArray, i4, badData, os400, true);

        // fillMemoryParameters signals that memory cannot be changed by marking the assigned
        // memory NOT_SUPPORTED. In that case the method returns null.
        boolean boolMemory = memAss.getVisibility() != Parameter.Visible.NOT_SUPPORTED;
        if (!boolMemory) {
            logger.logp(Level.INFO, CLASSNAME, MethodName, "Memory configuration for virtual server " + lparName + " cannot be modified as it is running in shared memory mode.");
            return null;
        }

        // Inactive memory data is only logged; the row is still returned.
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
        arrayForEnumValues[0] = Long.toString(deviceID);

        vsDeviceID.getProperty().setEnumValues(arrayForEnumValues);
        vserver.getProperty().setEnumValues(arrayForEnumValues);
        memMin.getProperty().setEnumValues(arrayForEnumValues);
        memAss.getProperty().setEnumValues(arrayForEnumValues);
        memMax.getProperty().setEnumValues(arrayForEnumValues);

        // The row order is device ID, server name, minimum, assigned, maximum.
        Parameter[] toReturn = new Parameter[]{vsDeviceID, vserver, memMin, memAss, memMax};

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, MethodName);
        }
        return toReturn;
    }

}
