package com.ibm.vmcontrol.rf.power.lifecycle.extension;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.services.extensions.IVirtualHostI;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.icu.text.MessageFormat;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of Example Corp\n\n" + "(C) Copyright Example Corp. 2011, 2013 All Rights Reserved.\n\n" + "US Government Users Restricted Rights - Use, duplication or\n" + "disclosure restricted by GSA ADP Schedule Contract with\n" + "Example Corp.\n\n\n")
public abstract class PowerVirtualHostExtensionCommon implements IVirtualHostI {

    private static String CLASSNAME = PowerVirtualHostExtensionCommon.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    private ParameterTable getProcessorTableForEditHost(Capability capabilities) throws Exception {
        String MethodName = "getProcessorTableForEditHost";

        // The level check skips the entering call when FINER logging is off.
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, MethodName);
        }

        ParameterList parmList = capabilities.getKnownParameterList();
        // Looked up by parameter number, so the cast fails with ClassCastException if entry 62 is
        // not a ParameterTable.
        final ParameterTable procTableParams = (ParameterTable) (parmList.getParameter(62));

        // A null return means the caller gets no processor table; nothing here throws for a
        // missing entry.
        if (procTableParams == null) {
            // Return if parameter 62 is not in the list
            logger.logp(Level.WARNING, CLASSNAME, "getProcessorTableForEditHost", "Capability ParameterTable62 not found in ParameterList.");
            return null;
        }

        // Both row limits are set to 0 for the processor table, unlike the disk table, which
        // allows 0 to 10 rows.
        procTableParams.setMin(0L);
        procTableParams.setMax(0L);

        final Vector<ParameterTable.ColumnHeading> headings = new Vector<ParameterTable.ColumnHeading>();
        ParameterTable.ColumnHeading ch;
        // "procserver" is the only key column, so rows are identified by virtual server.
        ch = procTableParams. new ColumnHeading(
                LogUtils.pMsg("EDITHOST_VS_LABEL", null, "Virtual Server"),
                "procserver",
                ParameterTable.ColumnType.TEXT,/* columnType */
                true, /* keyColumn */
                false/* isColumnHidde */, false);
        headings.add((ch));
        // This is the only processor column with a null property name, unlike the other columns.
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
        // The label "cpuallocation" is a fixed identifier and, unlike the description, is not
        // localized.
        procTableParams.setLabel("cpuallocation");
        procTableParams.setDescription(LogUtils.pMsg("CLI_HOST_PROCESSOR_ALLOCATION", null, "Host Processor Allocation"));

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, MethodName);
        }
        return procTableParams;
    }

    /**
     * Adds one system and VIOS pair to four parallel buffers, so the entries at the same position
     * in each buffer belong to the same pair. subs needs room for at least two elements; its first
     * two slots are overwritten on every call.
     */
    private void buildDeployStrings(ResourceInstance pvRI, String hostName, String viosName,
            String fmt, StringBuffer nameBuf, StringBuffer rscNameBuf,
            StringBuffer rscIDBuf, StringBuffer svrBuf,
            Object[] subs, boolean append) throws VSMException {
        //  Add line to deployment - System, VIOS pair
        subs[0] = RscUtils.getPropertyString(hostName, pvRI, "DisplayName");
        subs[1] = viosName;
        // fmt fills {0} with the host's DisplayName and {1} with the VIOS name.
        nameBuf.append(MessageFormat.format(fmt, subs));

        rscNameBuf.append(pvRI.getResourceName());
        rscIDBuf.append(pvRI.getResourceId());
        svrBuf.append(viosName);

        // A separator goes in only when append is true, so the caller passes false for the last
        // pair to avoid a trailing separator. For example, with fmt "{0} ({1})", DisplayName
        // "sys1", VIOS "v1" and append true, nameBuf gains "sys1 (v1)," and rscNameBuf gains the
        // resource name followed by "*". Name and server lists use ",", while resource names and
        // IDs use "*".
        if (append) {
            nameBuf.append(",");
            svrBuf.append(",");
            rscNameBuf.append("*");
            rscIDBuf.append("*");
        }
    }
    // Appends the VIO server name, followed by a "$" separator when more entries follow

    private void buildServerHiddenBuf(String viosPgmName, StringBuffer svrHiddenBuf, boolean append) throws VSMException {
        svrHiddenBuf.append(viosPgmName);
        if (append) {
            svrHiddenBuf.append("$");
        }
    }

    // Virtual Disk table
    private ParameterTable getVDiskTableForEditHost(Capability capabilities) throws Exception {

        String MethodName = "getVDiskTableForEditHost";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, MethodName);
        }

        ParameterList parmList = capabilities.getKnownParameterList();

        final ParameterTable diskTableParams = (ParameterTable) (parmList.getParameter(63));

        // As with the processor table, a missing entry 63 gives a null return after a warning.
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

        // Only the Virtual Disk column is marked for sorting.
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

        // Every row is saved, not only the changed ones.
        diskTableParams.setSaveAllRows(true);

        diskTableParams.setColumnHeadingList(headings);
        diskTableParams.setResourceInstanceType("Group");
        // Each call gets a resource ID from getNewRowResourceID rather than reusing a fixed one.
        diskTableParams.setResourceId(ResourceUtils.getNewRowResourceID());
        diskTableParams.setResourceInstanceName("VirtualDiskTable");
        diskTableParams.setPropertyName("GroupID");

        diskTableParams.setPropertyType(1);
        // The label "disks" is fixed, while the description is localized.
        diskTableParams.setLabel("disks");
        diskTableParams.setDescription(LogUtils.pMsg("CLI_DISK_VIRTUAL_DISKS_TABLE", null, "Virtual Disks Table"));

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, MethodName);
        }
        return diskTableParams;
    }
}
