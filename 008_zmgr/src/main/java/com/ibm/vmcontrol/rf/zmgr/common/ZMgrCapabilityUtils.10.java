package com.ibm.vmcontrol.rf.zmgr.common;

import com.ibm.director.adt.ovf.data.DiskInfo;
import com.ibm.director.adt.ovf.exceptions.OVFException;
import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.customization.CustomizationUtil;
import com.ibm.director.im.common.customization.storage.Table;
import com.ibm.director.im.common.customization.storage.TableRow;
import com.ibm.director.im.common.exceptions.DeployException;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.im.common.nls.CommonMRI;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterByteArray;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.vmcontrol.rf.zmgr.common.capabilitybeans.ExistingDisksTable;
import com.ibm.vmcontrol.rf.zmgr.common.capabilitybeans.ExistingDisksTableRow;
import com.ibm.vmcontrol.rf.zmgr.common.capabilitybeans.PoolStoragesTable;
import com.ibm.vmcontrol.rf.zmgr.common.capabilitybeans.PoolStoragesTableRow;
import com.ibm.vmcontrol.rf.zmgr.common.capabilitybeans.StorageMappingTable;
import com.ibm.vmcontrol.rf.zmgr.common.capabilitybeans.StorageMappingTableRow;
import com.ibm.vmcontrol.rf.zmgr.im.ZMgrOVF;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

/**
 * Helpers for deploy capabilities, among them mapping storage and network entries into
 * capability tables and initialising disk and network parameters for deploying to an existing server.
 */
@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n(C) Copyright Example Vendor 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Vendor.\n\n\n")
public class ZMgrCapabilityUtils {

  private static final String CLASSNAME = ZMgrCapabilityUtils.class.getName();

  /**
   * Set the selected mapping to be mapped to the disk in the preceding option table (cDisksToMap/ Volume list)
   * 
   * @param storageMappingTable
   *          - parameter that holds the mapping
   * @param mappingTable
   *          - bean wrapping the mapping table
   * @param tableContainingSelection
   *          - option list that contains the row that was selected
   * @param isVolumeMapping
   *          - set to true if selection was made in the table of volumes
   * @param env
   *          - deploy customization env
   * 
   */
  private static void setMappingInMappingTable(ParameterTable storageMappingTable, StorageMappingTable mappingTable,
      Table tableContainingSelection, boolean isVolumeMapping, IMEnvironment env) {

    final String methodName = "setMappingInMappingTable";

    if (Log.logger.isLoggable(Level.FINER))
      Log.logger.entering(CLASSNAME, methodName);

    // Get list of rows that were marked as selected
    List<StorageMappingTableRow> mappingTableSelectedRows = mappingTable.getStorageMappingTableSelectedRows();

    // Each selected mapping row is mapped to the same first selected row of
    // tableContainingSelection.
    for (StorageMappingTableRow row : mappingTableSelectedRows) {

      // there can be max one row chosen
      List<TableRow> dependentDataRows = tableContainingSelection.getSelectedRows();

      // With no selection in the pool or volume table the mapping row is left as it is, but the
      // tables below are still pushed back.
      if (dependentDataRows.size() >= 1) {

        TableRow dependentDataRow = (TableRow) dependentDataRows.get(0);

        // set the row corresponding to the selection in the pool/volume tables correspond to
        row.mapToTableRow(dependentDataRow, isVolumeMapping, env);
      }

      // Push our nested data back to the capability parameters
      ParameterList tableOptions = storageMappingTable.getOptions();

      // Both options and values are written back on every pass; with no selected mapping rows
      // nothing is written back at all.
      tableOptions.setNestedParameterLists(mappingTable.getStorageMappingOptionsTable());

      ParameterList tableValues = storageMappingTable.getValues();

      tableValues.setNestedParameterLists(mappingTable.getStorageMappingSelectedTable());
    }

    if (Log.logger.isLoggable(Level.FINEST)) {
      Log.logger.logp(Level.FINEST, CLASSNAME, methodName,
          "<<<<<< ACTION_EDIT_TABLE_ROW start dump tables at END of edit ---------------");
      tableContainingSelection.dumpTableRows();
      mappingTable.dumpTableRows();
      Log.logger.logp(Level.FINEST, CLASSNAME, methodName,
          "<<<<<< ACTION_EDIT_TABLE_ROW end dump tables at END of edit -----------------");
    }

    if (Log.logger.isLoggable(Level.FINER))
      Log.logger.exiting(CLASSNAME, methodName);

    return;

  }

  /**
   * Populate the POOL and VOLUME tables from the storage mapping being entered.
   * 
   * ASSUMPTION: Initialized pool and volume option table rows.
   * 
   * @param capability
   *          - capability holding the mapping, pool and volume tables
   * @param env
   */
  public static void deployNewGetDependentData(Capability capability, IMEnvironment env) {

    final String methodName = "deployNewGetDependentData";

    if (Log.logger.isLoggable(Level.FINER))
      Log.logger.entering(CLASSNAME, methodName);

    /*
     * Use boolean expressions to determine if moving data around is enabled, DO NOT call
     * the individual getters and check for null because state may not be consistent otherwise
     * the low level mapping code will not work
     */

    ParameterTable table = (ParameterTable) (Object) capability.getKnownParameter(250);

    // A missing mapping table leaves every other parameter untouched, so the pool and volume
    // option lists stay as they were.
    if (table == null) {
      if (Log.logger.isLoggable(Level.FINER))
        Log.logger.exiting(CLASSNAME, methodName, "storage mapping table is null");
      return;
    }
    StorageMappingTable mappingTable = new StorageMappingTable(table);

    if (Log.logger.isLoggable(Level.FINEST)) {
      Log.logger.logp(Level.FINEST, CLASSNAME, methodName, "------ DUMP storagemapping table bean ");
      mappingTable.dumpTableRows();
    }

    Long diskReqSize = 0L;

    Long totalSizeToBeMapped = 0L;

    /*
     * Allocate rows in the pool table and vol table, first get the use data
     */

    List<StorageMappingTableRow> selectedTableRows = mappingTable.getStorageMappingTableSelectedRows();

    // Sums the required size of every selected mapping, mapped or not; rows needing 100 and 250
    // give a total of 350.
    for (StorageMappingTableRow row : selectedTableRows) {
      String diskName = row.getDiskName();

      Long imageSize = row.getDisksRequiredSize();

      totalSizeToBeMapped = totalSizeToBeMapped + imageSize;

      if (Log.logger.isLoggable(Level.FINEST))
        Log.logger.logp(Level.FINEST, CLASSNAME, methodName, "--------- SELECTED MAPPING DISK " + diskName + " TARGET SIZE "
            + Long.toString(imageSize));

    }

    if (Log.logger.isLoggable(Level.FINEST))
      Log.logger.logp(Level.FINEST, CLASSNAME, methodName, "--------- TOTAL MAPPING TARGET DISK TARGET SIZE "
          + Long.toString(totalSizeToBeMapped));

    // Get the table of volumes, though the table may have no options
    // if we can build and set back a valid options table using remain volumes after
    // mapping then we will set the options otherwise we will set to null for optional
    // filtering of table options.
    boolean volumesTableFiltering = false;

    ExistingDisksTable disksTable = null;

    ParameterTable virtualDisksTable = (ParameterTable) (Object) capability
        .getKnownParameter(243);

    // Volume filtering runs only when the volumes parameter exists and already has options;
    // otherwise disksTable stays null and is never read.
    if (virtualDisksTable != null && virtualDisksTable.getOptions() != null) {
      volumesTableFiltering = true;

      disksTable = new ExistingDisksTable(virtualDisksTable, totalSizeToBeMapped);
    }

    // Get the table of pools, though the table may have no options
    // if we can build and set back a valid options table using remaining pools after
    // mapping then we will set the options otherwise we will set to null for optional
    // filtering display of table options, default is ON
    PoolStoragesTable poolTable = null;

    boolean poolsTableFiltering = false;
    
    ParameterTable storagePoolsTable = (ParameterTable) (Object) capability
        .getKnownParameter(135);

    // Pool filtering likewise needs the pools parameter with options; poolTable is only read when
    // this flag is set.
    if (storagePoolsTable != null && storagePoolsTable.getOptions() != null) {

      poolsTableFiltering = true;

      poolTable = new PoolStoragesTable(storagePoolsTable);

    }

    // capacity update

    ParameterText totalDiskParm = (ParameterText) capability.getKnownParameter(266);

    // Shows the summed required size of the selected mappings; the visibility below makes it
    // display-only.
    totalDiskParm.setValue(ZMgrStringFetcher.getString("ZMGR_TOTAL_DISK_SPACE_MB", ZMgrUtils.getLocale(),
        totalSizeToBeMapped));

    totalDiskParm.setVisibility(Parameter.Visible.CONSTANT);

    // Get the list of mapping, and apply them to the UI
    List<StorageMappingTableRow> tableRows = mappingTable.getStorageMappingTableRows();

    // All rows are walked here, but only rows already mapped change the pool or volume tables.
    for (StorageMappingTableRow row : tableRows) {

      if (row.isMapped()) {
        String oidStr = Long.toString(row.getAssignedOID());

        if (Log.logger.isLoggable(Level.FINEST))
          Log.logger.logp(Level.FINEST, CLASSNAME, methodName, "------ ROW " + row.getDiskName() + " IS MAPPED TO OID: "
              + oidStr);

        // Code for volume list filtering
        if (volumesTableFiltering && row.isVolumeMapping()) {

          if (Log.logger.isLoggable(Level.FINEST))
            Log.logger.logp(Level.FINEST, CLASSNAME, methodName, "------ ROW" + row.getDiskName()
                + " IS MAPPED TO VOLUME OID: " + oidStr);

          // we have determined a volume has been selected to be mapped to disk,
          // There is logic error if previously removed
          if (disksTable.isExistingDisksTableMapOid(row.getAssignedOID())) {

            if (Log.logger.isLoggable(Level.FINEST)) {
              ExistingDisksTableRow disksTableRow = disksTable.getExistingDisksTableRowByOid(row.getAssignedOID());

              Log.logger.logp(Level.FINEST, CLASSNAME, methodName, "------ Taking out mapped to volume "
                  + disksTableRow.getVolumeName() + " OID: " + oidStr);
            }

            // filter out the volume
            disksTable.removeExistingDisksTableRowByOid(row.getAssignedOID());

          } else {
            if (Log.logger.isLoggable(Level.FINEST)) {
              Log.logger.logp(Level.FINEST, CLASSNAME, methodName,
                  "------ Mapped to volume not in disks table with OID: " + oidStr);
            }
          }
        } // End volume filtering
        else if (poolsTableFiltering && poolTable.isPoolStoragesTableMapByOid(row.getAssignedOID())) {

          // we have determined a pool has been selected to be mapped to hold a disk,
          PoolStoragesTableRow poolTableRow = poolTable.getPoolStoragesTableRowByOid(row.getAssignedOID());

          diskReqSize = row.getDisksRequiredSize();

          long poolSize = poolTableRow.getFreeSpaceMBForGUI();

          // Only the display free space is reduced; a pool of 1000 holding a disk of 300 shows
          // 700. Several mappings to one pool each subtract in turn, and nothing stops the result
          // going below zero.
          poolSize = poolSize - diskReqSize;

          poolTableRow.setFreeSpaceMBForGUI(poolSize);
          // Subtract out the disk size from the update mapping pools size

          if (Log.logger.isLoggable(Level.FINEST))
            Log.logger
                .logp(Level.FINEST, CLASSNAME, methodName, "--------- DECREMENTED POOL " + poolTableRow.getName()
                    + " SPACE REMAINING DISPLAY " + poolTableRow.getFreeSpaceMBForGUI() + " OID "
                    + Long.toString(poolTableRow.getPoolOID()) + " ROW INDEX "
                    + Long.toString(poolTableRow.getRowIndex()));

        }

      } // IF row is mapped

    }

    if (poolsTableFiltering) {

      // fix the total table options now that row removed after mapping are incremented to
      // resulting size data.
      for (PoolStoragesTableRow row : poolTable.getOptionRows()) {
        // This test uses getFreeSpaceMB, not the display value decremented above, and compares it
        // with the total of all selected mappings rather than one disk. With a total of 350, a
        // pool with 350 free is dropped and one with 351 stays.
        long poolSize = row.getFreeSpaceMB();

        // Equal counts as full: a pool whose free space exactly matches the total is removed.
        if (poolSize <= totalSizeToBeMapped) {

          if (Log.logger.isLoggable(Level.FINEST)) {
            Log.logger.logp(Level.FINEST, CLASSNAME, methodName, "------ Taking out mapped to pool " + row.getName()
                + ", OID, " + row.getPoolOID() + " sizeToMap=" + totalSizeToBeMapped + " pool free space=" + poolSize);
          }

          // no storage left after mapping fill the request
          poolTable.removePoolStoragesTableRowByOid(row.getPoolOID());

        }

      }

      if (Log.logger.isLoggable(Level.FINEST)) {
        Log.logger.logp(Level.FINEST, CLASSNAME, methodName, "---- poolTable object before rebuilding table ");

        poolTable.dumpTableRows();

      }

      ParameterList[] poolTableRows = poolTable.getOptionRowsParameterList();

      // An empty result is set as null options rather than an empty list.
      if (poolTableRows.length > 0)
        storagePoolsTable.setOptions(new ParameterList(poolTableRows));
      else {
        if (Log.logger.isLoggable(Level.FINEST))
          Log.logger.logp(Level.FINEST, CLASSNAME, methodName, "------ OPTIONS TABLE OF POOLS EMPTY ");

        storagePoolsTable.setOptions(null);
      }
    }

    // fix the total table options now that row removed after mapping are incremented to
    // resulting size data.
    if (volumesTableFiltering) {
      if (Log.logger.isLoggable(Level.FINEST)) {
        Log.logger.logp(Level.FINEST, CLASSNAME, methodName, "---- disksTable object before rebuilding table ");
        disksTable.dumpTableRows();
      }

      ParameterList[] existingDisksTableRows = disksTable.getOptionRowsParameterList();

      // As with pools, no remaining volumes means the options are set to null.
      if (existingDisksTableRows.length > 0) {
        if (Log.logger.isLoggable(Level.FINEST))
          Log.logger.logp(Level.FINEST, CLASSNAME, methodName, "------ adding " + existingDisksTableRows.length
              + " rows to existing disks options table ");

        virtualDisksTable.setOptions(new ParameterList(existingDisksTableRows));

      } else {

        if (Log.logger.isLoggable(Level.FINEST))
          Log.logger.logp(Level.FINEST, CLASSNAME, methodName, "------ OPTIONS TABLE OF VOLUMES EMPTY ");

        virtualDisksTable.setOptions(null);
      }
    }

    if (Log.logger.isLoggable(Level.FINER))
      Log.logger.exiting(CLASSNAME, methodName);

    return;
  }

  @SuppressWarnings("unused")
  public static void initDiskParmsForDeployExisting(Capability capability, long virtualApplianceOID, ResourceInstance server,
      ZMgrOVF ovf, IMEnvironment env) throws DeployException {

    final String methodName = "initDiskParmsForDeployExisting";

    if (Log.logger.isLoggable(Level.FINER))
      Log.logger.entering(CLASSNAME, methodName);

    // Get the capability parameters... just in case these are null for some reason, use defensive checks.
    ParameterTable table = (ParameterTable) (Object) capability.getKnownParameterList().getParameter(
        250);

    // This should pretty much always be valid assuming this capability is called from the UI.
    ParameterText errorParam = (ParameterText) capability.getKnownParameterList().getParameter(
        291);

    // If the capability doesn't have required parameters for some reason, JUST RETURN AND DO NOTHING!
    if (table == null || errorParam == null) {
      if (Log.logger.isLoggable(Level.FINER))
        Log.logger.exiting(CLASSNAME, methodName);
      return;
    }

    // Get the list of disks in this VA
    ResourceInstance virtualAppliance = null;

    List<DiskInfo> vaDisks = null;

    // Both lookup failures surface to the caller only as DeployException.
    try {
      virtualAppliance = ZMgrRCSUtils.getVirtualAppliance(virtualApplianceOID);

      // Get the list of disks for this VA from the OVF
      vaDisks = ovf.getDiskInfos();
    } catch (ResourceNotFoundException rnfe) {
      throw ZMgrExceptionUtils.convertToDeployException(rnfe);
    } catch (OVFException ovfe) {
      throw ZMgrExceptionUtils.convertToDeployException(ovfe);
    }

    // Get the list of disks on the server
    ResourceInstance[] logicalVolumes = ZMgrRCSUtils.getLogicalVolumes(server);

    // The server needs at least one logical volume per appliance disk; a null volume array counts
    // as zero. Three disks and two volumes fail with the counts "3" and "2" in the message.
    if (logicalVolumes == null || logicalVolumes.length < vaDisks.size()) {
      if (Log.logger.isLoggable(Level.SEVERE))
        Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "logicalVolume count="
            + ((logicalVolumes == null) ? 0 : logicalVolumes.length) + " diskInfo count=" + vaDisks.size());

      String msg = CommonMRI.getString("ERROR_VS_DOES_NOT_HAVE_ENOUGH_DISKS", env.getLocale(), new String[] {
          Integer.toString(vaDisks.size()), Integer.toString((logicalVolumes == null) ? 0 : logicalVolumes.length) });

      throw new DeployException(msg);
    }

    String vaName = ZMgrUtils.getDisplayName(virtualAppliance);

    String vsName = ZMgrUtils.getDisplayName(server);

    List<String> vsDiskList = new ArrayList<String>();

    List<Long> vsSizeList = new ArrayList<Long>();

    List<String> vsDeviceList = new ArrayList<String>();

    // The three lists are filled in the same order, so index i in each describes the same logical
    // volume.
    for (ResourceInstance lv : logicalVolumes) {
      Property sizeProp = lv.getProperty("RealSize");

      // A volume without a RealSize property is reported as 0 bytes rather than skipped, so the
      // list lengths stay equal.
      long sizeInBytes = (sizeProp == null) ? 0 : ((Long) sizeProp.getValueObject()).longValue();

      vsDiskList.add(ZMgrUtils.getDisplayName(lv));

      vsSizeList.add(sizeInBytes);

      vsDeviceList.add(ZMgrRCSUtils.getLogicalVolumeEmulationMode(lv));

    }

    // now tell customization to finish initializing the table
    CustomizationUtil.populateDeployExistingStorageMapping(table, errorParam, vaName, vsName, vaDisks, vsDiskList,
        vsSizeList, null, // logicalStorages - ignored, vsDiskList is used instead
        vsDeviceList, env, false);

    if (Log.logger.isLoggable(Level.FINER))
      Log.logger.exiting(CLASSNAME, methodName);

    return;
  }

  @SuppressWarnings("unused")
  public static void initNetworkParmsForDeployExisting(Capability capability, ResourceInstance server, IMEnvironment env)
      throws DeployException {

    final String methodName = "initNetworkParmsForDeployExisting";

    if (Log.logger.isLoggable(Level.FINER))
      Log.logger.entering(CLASSNAME, methodName);

    // Get the capability parameters... just in case these are null for some reason, use defensive checks.
    ParameterByteArray ovf = (ParameterByteArray) (Object) capability.getKnownParameter(171);

    ParameterTable networkMappingTable = (ParameterTable) (Object) capability.getKnownParameter(161);

    // If the capability doesn't have required parameters for some reason, JUST RETURN AND DO NOTHING!
    if (ovf == null || networkMappingTable == null) {
      if (Log.logger.isLoggable(Level.FINER))
        Log.logger.exiting(CLASSNAME, methodName);
      return;
    }
    // Unhide the OVF byte array parameter
    ovf.setVisibility(Parameter.Visible.ACTIVE);

    // Get the list of NICs on the VS
    ResourceInstance[] logicalNetworks = ZMgrRCSUtils.getLogicalNetworks(server);

    // A null network array is treated as no rows, and the mapping table is then left unpopulated.
    int rowCount = ((logicalNetworks == null) ? 0 : logicalNetworks.length);

    if (rowCount > 0) {
      List<String> keysList = new ArrayList<String>(rowCount);

      List<String> networksList = new ArrayList<String>(rowCount);

      for (int index = 0; index < rowCount; index++) {
        Property vlanIdProp = logicalNetworks[index].getProperty("VLANid");

        // The VLANid property is read without a null check, so every logical network must carry it
        // as an Integer.
        int vlan = ((Integer) vlanIdProp.getValueObject()).intValue();

        String networkName = ZMgrUtils.getDisplayName(logicalNetworks[index]);

        String networkDisplayName = ZMgrZModelUtils.getNetworkId(networkName, vlan);

        // The key and the displayed network name are the same string, built from the network name
        // and VLAN.
        keysList.add(networkDisplayName);
        networksList.add(networkDisplayName);
      }

      // Now populate the table with values... the customization APIs take care of most of the work for us
      try {
        Locale locale = env.getLocale();
        // Now we can ask customization to populate the network table for us!

        CustomizationUtil.populateDeployNetworkMappingTable(networkMappingTable, ZMgrStringFetcher.getString(
            "ZMGR_NETWORK_HEADER", locale), ZMgrStringFetcher.getString("ZMGR_DESCRIPTION_HEADER", locale),
            ZMgrStringFetcher.getString("ZMGR_VIRTUAL_NETWORKS_ON_HOST", locale), ovf.getValue(), keysList,
            networksList);
      } catch (OVFException e) {
        // The failure is logged for first-failure data capture before being rethrown as a
        // DeployException.
        ZMgrUtils.ffdcLog(e, ZMgrCapabilityUtils.class.getClass(), CLASSNAME, "initNetworkParmsForDeployExisting", 0,
            1, capability, server, env);

        throw ZMgrExceptionUtils.convertToDeployException(e);

      }
    }

    if (Log.logger.isLoggable(Level.FINER))
      Log.logger.exiting(CLASSNAME, methodName);

    return;
  }

}
