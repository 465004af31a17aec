package com.ibm.vmcontrol.rf.power.lifecycle.extension;

import com.ibm.director.rf.power.common.ResourceUtils;
import com.ibm.director.rf.power.common.Utils;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.services.extensions.IVirtualHostI;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Builds the capability parameter rows for a host's virtual-disk tables: existing logical volumes,
 * free storage-pool locations, and new disks added from the UI.
 */
public class VMCPowerVirtualHostExtension implements IVirtualHostI
{
    private static String CLASSNAME = VMCPowerVirtualHostExtension.class.getName();
    
    private static Logger logger = Logger.getLogger(CLASSNAME);
    
    
    /**
     * Fills the row parameters with virtual disk details of a logical volume
     * @param rcs
     * @param viosMEP
     * @param viosName
     * @param logVolRef
     * @return the row parameters, or null if the storage pool of the volume is not found
     * @throws Exception
     */
    private Parameter[] fillVDiskParmsForVIOS(ResourceCachingService rcs, IManageableEndpoint viosMEP,
                                                                                  String        viosName,
                                                                                  ResourceReference logVolRef
                                                                                  ) throws Exception
    {
        final String MethodName = "fillVDiskParmsForVIOS";
        if (logger.isLoggable(Level.FINER)){
            logger.entering(CLASSNAME, "fillVDiskParmsForVIOS");
        }

        // each row for vdisk table has - storage server, select, status, name, disk pool, size.
        ParameterBoolean diskSelect = new ParameterBoolean(2, "select","");
        ParameterText diskStatus   = new ParameterText(3, "diskstatus","",0L,0L);
        ParameterText diskName   = new ParameterText(4, "diskname","");
        ParameterText diskSize   = new ParameterText(6, "disksize","");
        ParameterText diskPool   = new ParameterText(5, "diskpool","");
        ParameterText stgSvr    = new ParameterText(1, "stgSvr","");

        // set all the parameters.
        ResourceInstance logVol = rcs.getResource(logVolRef);
        

        // set property name, type, resource info to select.
        diskSelect.setPropertyName     (    "Select");
        diskSelect.setPropertyType     (15);
        diskSelect.setResourceInstanceType("StorageVolume");
        diskSelect.setResourceInstanceName(logVol.getResourceName());
        diskSelect.setResourceId(logVol.getResourceId());
        diskSelect.setValue(false);
    
        // set property name, type, resource info of disk status.
        diskStatus.setPropertyName     (    "DiskStatus");
        diskStatus.setPropertyType  (    1);
        diskStatus.setResourceInstanceType("StorageVolume");
        diskStatus.setResourceInstanceName(logVol.getResourceName());
        diskStatus.setResourceId(logVol.getResourceId());
        diskStatus.setVisibility(Parameter.Visible.CONSTANT);
        List<ResourceReference> clientRefs = ResourceUtils.getClientsForVolume(rcs, logVolRef);
        //if clientRef is != null, then it indicates that LUN is mapped and is not available to edit.
        if((clientRefs != null) && clientRefs.size() > 0){
            diskStatus.setValue(Utils.pMsg("EDITHOST_STATUS_ASSN_LABEL", null,"Assigned"));
            diskSelect.setVisibility(Parameter.Visible.INACTIVE);
        } else {
            diskStatus.setValue(Utils.pMsg("EDITHOST_STATUS_NOT_ASSN_LABEL", null,"Not Assigned"));
            diskSelect.setVisibility(Parameter.Visible.ACTIVE);
        }
        
    
        // set property name, resource info of disk display name.
        diskName.setValue(Utils.getPropertyString(viosName, logVol, "DisplayName"));

        diskName.setPropertyName     (    "DisplayName");
        diskName.setPropertyType  (    1);
        diskName.setResourceInstanceType("StorageVolume");
        diskName.setResourceInstanceName(logVol.getResourceName());
        diskName.setResourceId(logVol.getResourceId());
        diskName.setVisibility(Parameter.Visible.CONSTANT);
        
        
        // get the block count and block size so we can determine the size of the logical volume.
        long consBlks        = ((Long)Utils.getPropertyObject(viosName, logVol, "ConsumableBlocks")).longValue();
        // This value and ConsumableBlocks above are cast to Long. A missing value fails on
        // unboxing, and a value of another type fails the cast.
        long blkSize         = ((Long)Utils.getPropertyObject(viosName, logVol, "BlockSize")).longValue();
    
        // compute the size in MB from the disk block count and size.
        long szMB = (consBlks * blkSize) / (1024 * 1024);
        // szMB truncates to whole megabytes. For example, 2097152 blocks of 512 bytes is
        // 1073741824 bytes, which is 1024 MB. A volume under 1 MB shows as 0.
        diskSize.setValue(Long.toString(szMB));
    
        // set property name, type, resource info of disk size.
      
        diskSize.setPropertyName     (    "Size");
        diskSize.setPropertyType  (    1);
        diskSize.setResourceInstanceType("StorageVolume");
        diskSize.setResourceInstanceName(logVol.getResourceName());
        diskSize.setResourceId(logVol.getResourceId());
        diskSize.setVisibility(Parameter.Visible.CONSTANT);
    
        // get the vdisk pool name to which this vdisk belongs to.

        ResourceReference pool = ResourceUtils.getStoragePoolRefForStorageVolume(viosMEP, logVolRef, rcs);
       
            // Without a pool the volume gets no row at all, so the caller must handle null.
            if(pool==null){
                return null;
            }
        
        diskPool.setValue(Utils.getPropertyString(viosName, rcs.getResource(pool), "DisplayName"));
        

        // set property name, type, resource info of vdisk pool name.
        diskPool.setPropertyName     (    "DiskPool");
        diskPool.setPropertyType  (    1);
        diskPool.setResourceInstanceType("StorageVolume");
        diskPool.setResourceInstanceName(logVol.getResourceName());
        diskPool.setResourceId(logVol.getResourceId());
        diskPool.setVisibility(Parameter.Visible.CONSTANT);
    
        // set property name, type, resource info of storage server.
        stgSvr.setValue(Utils.getMEPName(viosMEP));
        
        stgSvr.setPropertyName     (    "StorageServer");
        stgSvr.setPropertyType  (    1);
        stgSvr.setResourceInstanceType("StorageVolume");
        stgSvr.setResourceInstanceName(logVol.getResourceName());
        stgSvr.setResourceId(logVol.getResourceId());
        stgSvr.setVisibility(Parameter.Visible.HIDDEN);
    
        // fill the vdisk row with above parameters.
        Parameter[] vDiskRow = new Parameter[6];
        // The array index is the parameter's column id minus one. So the hidden storage server
        // comes first and size comes last, whatever order they were built in.
        vDiskRow[0] = stgSvr;
        vDiskRow[1] = diskSelect;
        vDiskRow[2] = diskStatus;
        vDiskRow[3] = diskName;
        vDiskRow[4] = diskPool;
        vDiskRow[5] = diskSize;

        if (logger.isLoggable(Level.FINER)){
            logger.exiting(CLASSNAME, "fillVDiskParmsForVIOS");
        }
        return vDiskRow;
    }

    
    
    /**
     * Creates the row parameters containing new Location and size for a virtual disk.
     * @param rcs
     * @param viosMEP
     * @param viosName
     * @param stgPool
     * @param physVols
     * @return the row parameters, or null if the pool is a physical volume or has no free space
     */
    private Parameter[] fillDiskLocAndSizeForVIOS(ResourceCachingService        rcs,
                                                  IManageableEndpoint           viosMEP, 
                                                  String                        viosName, 
                                                  ResourceReference             stgPool, 
                                                  ArrayList<ResourceReference>  physVols) throws Exception {

        final String MethodName = "fillDiskLocAndSizeForVIOS";
        if (logger.isLoggable(Level.FINER)){
            logger.entering(CLASSNAME, "fillDiskLocAndSizeForVIOS", new Object[]{viosMEP, viosName, stgPool, physVols});
        }

        // generate a ID to assign to this disk
        // this ID is used to track list of disks created on the UI.
        // this same id is used as resource id in the capabilities.
        String createDiskResourceID = ResourceUtils.getNewRowResourceID();

        // each new disk row will have following parameters:
        // - pool location id, pool location, disk size, diskpool, stgSvr
        ParameterText poolLocationID    = new ParameterText(1, "poolLocationID","");
        ParameterText poolLocation    = new ParameterText(2, "poolLocation","");
        ParameterLong diskSize      = new ParameterLong(3, "diskSize","");
        ParameterText diskPool       = new ParameterText(4, "diskpool","");
        ParameterText storageServer = new ParameterText(5, "storageserver","");

        // get info from the storage pool instance
        ResourceInstance stgPoolInst = rcs.getResource(stgPool);
        String stgPoolName = Utils.getPropertyString(viosName, stgPoolInst, "CollectionID");
        String stgPoolID = stgPool.getResourceId();

        // Poolname and StoragePoolName is the same.
        //we need this info for comparing with physvols(if physvol exist, it is invalid stg pool).
        // physvol resource ref has pool name and its ID
        for (ResourceReference physVol: physVols) {
            // A pool whose CollectionID equals a physical volume's name is taken to be a physical
            // volume, and null tells the caller to leave it out. If physVols is empty, no pool is
            // skipped here.
            if (stgPoolName.equals(physVol.getResourceName())){
                return null;//Here physical volume, we skip.
            }   
        }
        
        // get disk space details for this storage pool.
        Float capacity   = ((Long)Utils.getPropertyObject(viosName, stgPoolInst, "Capacity")).longValue() / 1024f;
        
        // if there is no free disk space, we do not allow creating new disk.        
        if(capacity.longValue() <= 0L){
            // Capacity is divided by 1024 and truncated to whole GB here, in the labels and in the
            // size maximum below. For example, 51200 gives 50 GB, while anything under 1024 gives
            // 0, so the pool gets no row.
            if (logger.isLoggable(Level.FINE)){
                logger.logp(Level.FINE, CLASSNAME, "fillDiskLocAndSizeForVIOS", "0 GB free space on Vios:Pool "+viosName+":"+stgPoolName + ". Will not allow to create new disk on this storage pool.");
            }
            return null;
        }

        // set poolLocationID param.
        poolLocationID.setValue(stgPoolID);// we save poolID like this.
        poolLocationID.setVisibility(Parameter.Visible.CONSTANT);
        
        // format is for display purpose only.
        String locationName = viosName + ":" + stgPoolName;
        String freeSize = capacity.longValue() + " " +Utils.pMsg("CREATEVS_MEM_UNIT_GB_LABEL", null, "GB");
        String[] subs = new String[]{locationName, freeSize};
        String defaultLocName = locationName+" ("+freeSize+" free)";
        // set poolLocation param.
        poolLocation.setValue(Utils.pMsg("CREATEVS_DISKPOOL_FREE_SIZE_LABEL", subs, defaultLocName));
        poolLocation.setVisibility(Parameter.Visible.CONSTANT);
        

        // set min, max, value, resource info, visibility for diskSize param.
        diskSize.setMin(1L);
        // The maximum is the truncated whole-GB capacity, so no larger size can be requested.
        diskSize.setMax(capacity.longValue());
        diskSize.setValue(diskSize.getMin());

        diskSize.setPropertyName     (    "Size");
        diskSize.setPropertyType  (    8);
        // The same generated ID on size, pool and server ties all three to one new-disk row.
        diskSize.setResourceId(createDiskResourceID);
        diskSize.setResourceInstanceType("StorageVolume");
        diskSize.setResourceInstanceName(stgPoolName);
        diskSize.setVisibility(Parameter.Visible.ACTIVE);
        
 
        // set value, resource info for diskPool
        diskPool.setValue(stgPoolName);
        
        // set property name, type, resource id, resource type and name for diskPool param.
        diskPool.setPropertyName     (    "DiskPool");
        diskPool.setPropertyType  (    1);
        diskPool.setResourceId(createDiskResourceID);
        diskPool.setResourceInstanceType("StorageVolume");
        diskPool.setResourceInstanceName(stgPoolName);
        diskPool.setVisibility(Parameter.Visible.CONSTANT);

        
        // set storage server param details.
        storageServer.setValue(viosName);
        
        storageServer.setPropertyName     (    "StorageServer");
        storageServer.setPropertyType  (    1);
        storageServer.setResourceId(createDiskResourceID);
        storageServer.setResourceInstanceType("StorageVolume");
        storageServer.setResourceInstanceName(stgPoolName);
        storageServer.setVisibility(Parameter.Visible.CONSTANT);


        // fill the row parameter with above necessary parameters.
        Parameter[] diskLocAndSizeRow = new Parameter[5];
        // The index is the column id minus one, matching the constructor ids above.
        diskLocAndSizeRow[0] = poolLocationID;
        diskLocAndSizeRow[1] = poolLocation;
        diskLocAndSizeRow[2] = diskSize;
        diskLocAndSizeRow[3] = diskPool;
        diskLocAndSizeRow[4] = storageServer;

        if (logger.isLoggable(Level.FINER)){
            logger.exiting(CLASSNAME, "fillDiskLocAndSizeForVIOS");
        }
        return diskLocAndSizeRow;
    }
    
    /**
     * Adds New disk details in the UI Table parameter.
     * @param rcs
     * @param hostMEP
     * @param capabilities
     * @throws VSMException
     */
    private void addVirtualDiskRow(
            ResourceCachingService rcs,
            IManageableEndpoint hostMEP, Capability capabilities)
            throws VSMException {
        final String MethodName = "addVirtualDiskRow";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "addVirtualDiskRow", new Object[] { rcs,
                    hostMEP, capabilities });
        }

        ParameterList parmList = capabilities.getKnownParameterList();
        
        ParameterTable diskTableParams = (ParameterTable) parmList
                .getParameter(63);
        ParameterText newDiskName = (ParameterText) parmList
                .getParameter(66);
        ParameterTable diskLocAndSizeTableParams = (ParameterTable) parmList
                .getParameter(67);
        ParameterConstant deletevDiskButton = (ParameterConstant) parmList
                .getParameter(65);

        ParameterConstant createvDiskButton = (ParameterConstant) parmList
                .getParameter(64);

        // The create button is not part of this check, so it may still be null; it is null-checked
        // where it is used.
        if (diskTableParams == null || newDiskName == null
                || diskLocAndSizeTableParams == null
                || deletevDiskButton == null) {
            logger.logp(Level.WARNING, CLASSNAME, "addVirtualDiskRow",
                    "Not all required capabilities paramters were passed. Will skip adding new disk.");
            return;
        }

        // Min, Max value should be zero
        diskTableParams.setMin(0);
        diskTableParams.setMax(0);

        String resourceName = Utils.getMEPName(hostMEP);

        // initialize the parameters related to the new disk
        long selectedDiskSize = 0;
        String selectedDiskPool = "";
        String selectedStgSrvName = "";
        String selectedPoolLocationID = "";

        ParameterList selectedLocationSizeRow = diskLocAndSizeTableParams
                .getValues();

        ParameterList[] selectedRows = selectedLocationSizeRow
                .getNestedParameterLists();
        // Only the first selected location row is read, and an empty selection would throw here.
        Parameter[] selectedValues = selectedRows[0].getParameterArray();

        // Each cast assumes the ResourceUtils index points at a parameter of that type in the
        // location row. Otherwise it throws ClassCastException.
        ParameterLong sizeParm = (ParameterLong) selectedValues[ResourceUtils.VDISK_SIZE];
        selectedDiskSize = sizeParm.getValue();

        ParameterText poolParm = (ParameterText) selectedValues[ResourceUtils.VDISK_POOL_NAME];
        selectedDiskPool = poolParm.getValue();

        ParameterText poolLocationIDParm = (ParameterText) selectedValues[ResourceUtils.VDISK_POOL_LOCATION_ID];
        selectedPoolLocationID = poolLocationIDParm.getValue();

        ParameterText stgSrvParm = (ParameterText) selectedValues[ResourceUtils.VDISK_STORAGE_SERVER_NAME];
        selectedStgSrvName = stgSrvParm.getValue();

        String newDiskNameValue = "";
        if (newDiskName != null) {
            newDiskNameValue = newDiskName.getValue();// can be null or empty.
        }

        if (logger.isLoggable(Level.FINEST)) {
            logger.logp(Level.FINEST, CLASSNAME, "addVirtualDiskRow",
                    "New disk paramters - DiskName=" + newDiskNameValue
                            + ", DiskSize=" + selectedDiskSize
                            + ", PoolName=" + selectedDiskPool + ", VIOSName="
                            + selectedStgSrvName);
        }// end if loggable
        
        // ALL Disks.
        ArrayList<ParameterList> allDiskRowsArray = new ArrayList<ParameterList>();
        // With no existing options the new disk becomes the only row.
        ParameterList allDiskRows = diskTableParams.getOptions();
        if (allDiskRows != null) {
            // All Disk parameters passed.
            for (ParameterList diskRow : allDiskRows.getNestedParameterLists()) { // loop around available disks. 
                allDiskRowsArray.add(diskRow);
            }
        }
        else if (logger.isLoggable(Level.FINEST)) {
            logger.finest("allDiskRowsArray is null");
        }

        // Now we add new disk to the list.

        // Build the parameter list for this row and add it to the ALL_DISK-row.
        ParameterList newDiskRow = createNewDiskRow(resourceName,
                newDiskNameValue, selectedDiskSize, selectedDiskPool,
                selectedStgSrvName);
        // The new row is appended after the existing ones, which keep their order.
        allDiskRowsArray.add(newDiskRow);

        // Set the options for the disk table
        diskTableParams
                .setOptions(new ParameterList(
                        allDiskRowsArray
                                .toArray(new ParameterList[allDiskRowsArray
                                        .size()])));
        
        deletevDiskButton.setVisibility(Parameter.Visible.ACTIVE);
        // clear new disk name parameter now.
        newDiskName.setValue("");

        // Now update DISK_LOCATION_AND_SIZE_ROW.

        //all locAndSize rows
        ArrayList<ParameterList> allDiskLocationAndSizeRowsArray = new ArrayList<ParameterList>();
        ParameterList allDiskLocationAndSizeRows = diskLocAndSizeTableParams
                .getOptions();

       
        // free space left in the selected pool after the new disk
        long freePoolSize = sizeParm.getMax() - selectedDiskSize;
        
        // freePoolSize is in the same whole-GB units as the size maximum. For example, a maximum
        // of 50 with 20 chosen leaves 30, while choosing all 50 leaves 0 and drops the pool row
        // below.
        if (logger.isLoggable(Level.FINEST)) {
            logger.logp(Level.FINEST, CLASSNAME, "addVirtualDiskRow",
                    "Adjusted FreePool size is " + freePoolSize);
        }
        
        ParameterList selectedRow = null;
        boolean isSelectedRowRemoved = false;
        for (ParameterList diskLocationandSizeRow : allDiskLocationAndSizeRows
                .getNestedParameterLists()) { // loop through all the list of entries.
                                              // get paramarray for this nested parameter list
            Parameter[] selValues = diskLocationandSizeRow
                    .getParameterArray();
            

            // get pool location ID of this row
            ParameterText selPoolLocationID = (ParameterText) selValues[ResourceUtils.VDISK_POOL_LOCATION_ID];

            // Rows are matched on the pool location ID, which holds the storage pool's resource ID
            // as set by fillDiskLocAndSizeForVIOS.
            if (selectedPoolLocationID.equals(selPoolLocationID
                    .getValue())) {// selected PoolLocationID given in the selectionRow's PL.
                // we found selectedRow. 
                if (freePoolSize < 1) {
                    // only then we hide this row since its min is 1.
                    isSelectedRowRemoved = true;
                    // A pool with less than 1 GB left cannot meet the size minimum of 1. Its row
                    // is left out of the new options, and selectedRow stays null for it.
                    continue;
                }
                selectedRow = diskLocationandSizeRow; // set the parameter list
                                                      // which represents
                                                      // selected disk pool
            }

            allDiskLocationAndSizeRowsArray.add(diskLocationandSizeRow);
        }// end for loop : each location and size row

        // selectedRow is null when the pool row was removed or no row matched, and then no label
        // or size is updated.
        if (selectedRow != null) {
            // here we make sure poolLocation text and size ParameterLong is updated accordingly.
            Parameter[] selValues = selectedRow.getParameterArray();

            ParameterLong paramSize = (ParameterLong) selValues[ResourceUtils.VDISK_SIZE];
            
            ParameterText paramPoolLocation = (ParameterText) selValues[ResourceUtils.VDISK_POOL_LOCATION];

            // update the parameters.
            paramSize.setMin(1);
            paramSize.setMax(freePoolSize);
            // The value is reset to the minimum so it never exceeds the reduced maximum.
            paramSize.setValue(paramSize.getMin());
            
            String locationName = selectedStgSrvName + ":" + selectedDiskPool;
            String freeSize = freePoolSize + " " +Utils.pMsg("CREATEVS_MEM_UNIT_GB_LABEL", null, "GB");
            String[] subs = new String[]{locationName, freeSize};
            String defaultLocName = locationName+" ("+freeSize+" free)";
            paramPoolLocation.setValue(Utils.pMsg("CREATEVS_DISKPOOL_FREE_SIZE_LABEL", subs, defaultLocName));
           
        }

        // set the new options values.
        diskLocAndSizeTableParams.setMin(0);
        // The table may select up to as many rows as remain after the removal.
        diskLocAndSizeTableParams
                .setMax(allDiskLocationAndSizeRowsArray.size());

        if (allDiskLocationAndSizeRowsArray.size() > 0) {
            // set the new option with options without removed row.
            diskLocAndSizeTableParams
                    .setOptions(new ParameterList(
                            allDiskLocationAndSizeRowsArray
                                    .toArray(new ParameterList[allDiskLocationAndSizeRowsArray
                                            .size()])));
            // select none.
            if(isSelectedRowRemoved){
                // The previous selection named the row just removed, so it is cleared.
                diskLocAndSizeTableParams.setValues(null);
            }
        } else { 
            // No pool has space left for another disk.
            if(createvDiskButton != null){
                createvDiskButton.setVisibility(Parameter.Visible.INACTIVE);//if no disks to create, button does not make sense
                                                 //and thus disable.
            }
            // clear the selection too.
            diskLocAndSizeTableParams.setValues(null);
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "addVirtualDiskRow");
        }// end if loggable

        return;
    }

    
}
