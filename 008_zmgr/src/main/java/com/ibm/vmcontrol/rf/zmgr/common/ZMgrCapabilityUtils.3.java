package com.ibm.vmcontrol.rf.zmgr.common;

import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.services.storage.virtualization.SVSException;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterTable.ColumnHeading;
import com.ibm.director.vsm.common.capabilities.ParameterTable.ColumnType;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

/**
 * Static helpers that fill in the parameters of a Capability for disk handling on a z host. The
 * class keeps no state.
 */
@Copyright("\n\nLicensed Materials - Property of Acme\n\n" + "(C) Copyright Acme 2012 All Rights Reserved.\n\n" + "US Government Users Restricted Rights - Use, duplication or\n" + "disclosure restricted by GSA ADP Schedule Contract with\n" + "Acme.\n\n\n")
public class ZMgrCapabilityUtils
{
    // Class name for logging purposes
    private static final String CLASSNAME = ZMgrCapabilityUtils.class.getName();

    /**
     * This method will set up the disk parameters for z using the data from
     * the specified IzMgrVSAttrs.
     *
     * @param    capability
     *                The capability
     * @param    vsAttrs
     *                to search for the disks
     * @throws   VSMCapabilityException
     *                If an error occurs while fetching the attributes.
     */
    public static void initDiskParms(Capability capability,
                                     IzMgrVSAttrs vsAttrs)
        throws VSMCapabilityException
    {
        // Steps run in order: assigned disks, then the remove, up, down and edit buttons, then the
        // pool and existing-disk tables. Parameters are changed in place, so an exception thrown
        // partway leaves the earlier parameters already changed.
        final String methodName = "initDiskParms";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, "initDiskParms");
        }

        // Get Type of MEP
        IManageableEndpoint hostMEP = vsAttrs.getHostMEP();
        // The host type is read once and drives three things below: whether the edit button is
        // shown, whether the emulation mode choice is offered, and the hidden xHyp flag in every
        // pool and volume row.
        ZMgrConstants.ServerType serverType = ZMgrRCSUtils.getZMgrHostType(hostMEP);

        // Update the table with currently assigned disks
        ParameterTable assignedDisks = (ParameterTable) (Object) capability.
                                        getKnownParameter(272);

        // Work on the assigned disks (the disks currently assigned to this VS)
        if (assignedDisks != null) {

            ParameterList availableDiskRows = null;
            List<ParameterList> allDiskRowsArray = new ArrayList<ParameterList>();
            List<ZMgrStorageAttributes> diskAttrs = vsAttrs.getVSDisks();

            // Iterate diskList to build a list of ParameterList objects to
            // represent each disk
            for (ZMgrStorageAttributes diskAttr : diskAttrs) {
                // Both branches below either assign these two values or leave the loop, so these
                // defaults never reach a row.
                long storageOID = 0;
                String storagePool = " ";
                if (diskAttr.isStoragePool()) {
                	ResourceInstance storagePoolRI = diskAttr.getStoragePool();
                    if(storagePoolRI == null) {
                    	Log.logger.logp(
                                Level.WARNING,
                                CLASSNAME,
                                "initDiskParms",
                                "Storage pool is not available for disk " +
                                diskAttr.getVirtualDiskName() +
                                ". Storage inventory may need to be run.");
                    	// A disk with no storage pool ends the loop. That disk and every disk
                    	// after it are left out of the table, while rows already built are kept.
                    	// This differs from the volume branch, which fails the whole call.
                    	break;
                    } 
                    storageOID = diskAttr.getStoragePool().getResourceReference()
                                                          .getInternalId();
                    storagePool = ZMgrUtils.getDisplayName(diskAttr.getStoragePool());
                } else {
                	ResourceInstance storageVol = diskAttr.getStorageVolume();
                	if(storageVol == null) {
                    	Log.logger.logp(
                                Level.WARNING,
                                CLASSNAME,
                                "initDiskParms",
                                "Storage volume is not available for disk " +
                                diskAttr.getVirtualDiskName() +
                                ". Storage inventory may need to be run.");
                        // Throwing here leaves the assigned-disk table, the buttons and the pool
                        // table untouched, because none of them have been set yet.
                        throw new VSMCapabilityException(ZMgrStringFetcher.getString(
                                "ZMGR_SAN_STORAGE_VOLUME_NOT_FOUND_ERR_MSG",
                                ZMgrUtils.getLocale(), 
                                new String[] {diskAttr.getVirtualDiskName()}));
                	}
                    storageOID = diskAttr.getStorageVolume().getResourceReference()
                                                            .getInternalId();
                    storagePool = ZMgrRCSUtils.getStoragePoolNameFromStorageVolume(
                                                    diskAttr.getStorageVolume());
                }

                ParameterList newDiskRow = buildDiskTableRow(
                                        diskAttr.getPriority(),
                                        diskAttr.getStorageResourceName(),
                                        diskAttr.getSizeInMB(),
                                        storageOID,
                                        storagePool,
                                        false,  // Not new storage resource
                                        diskAttr.getEmulationMode());

                allDiskRowsArray.add(newDiskRow);
            }
            
            
            // With no disks this is an empty list, and the table still gets its headings and
            // settings.
            availableDiskRows = new ParameterList(
                                allDiskRowsArray.toArray(new ParameterList[
                                                         allDiskRowsArray.size()]));

            // Zero or one assigned row may be selected, and none is required. Compare the pool
            // table, where min and max of 1 mean exactly one.
            assignedDisks.setMin(0);
            assignedDisks.setMax(1L);
            assignedDisks.setSaveAllRows(true);
            assignedDisks.setVisibility(Parameter.Visible.ACTIVE);
            assignedDisks.setOptions(availableDiskRows);

            // For CLI/REST we want to see all rows, not just the new rows
            if (ZMgrUtils.isCLIorREST(capability) &&
            		(capability.getId() == 1)) {
                // Only capability id 1 under CLI or REST has all current rows preset as values.
                // Other callers get them only as options.
                assignedDisks.setValues(availableDiskRows);
            }
            
            assignedDisks.setResourceInstanceType("AssignedDisks");
            assignedDisks.setResourceInstanceName("AssignedDisks");
            assignedDisks.setResourceId("AssignedDisks");

            // Set up the headings
            List<ColumnHeading> headings = new ArrayList<ColumnHeading>();

            // Headings are positional, one for each column of the rows built by buildDiskTableRow,
            // and in the same order. Reordering headings without reordering the row builder breaks
            // the table.
            headings.add(assignedDisks.new ColumnHeading(
                                            ZMgrStringFetcher.getString(
                                                "ZMGR_DISK_NAME_HEADER",
                                                ZMgrUtils.getLocale()),
                                            null,
                                            ColumnType.TEXT,
                                            false, false, false));
            // This is the only heading with its first flag set, so the identifier column is the
            // one that uniquely selects a row.
            headings.add(assignedDisks.new ColumnHeading(
                                            ZMgrStringFetcher.getString(
                                                "ZMGR_IDENTIFIER",
                                                ZMgrUtils.getLocale()),
                                            null,
                                            ColumnType.TEXT,
                                            true, false, false));
            headings.add(assignedDisks.new ColumnHeading(
                                            ZMgrStringFetcher.getString(
                    							"ZMGR_ORIGINAL_PRIORITY",
                    							ZMgrUtils.getLocale()),
                    						null,
                    						ColumnType.LONG,
                    						false, false, false));
            // Priority is the only assigned-disk column given a property name. The original
            // priority column before it keeps the starting value.
            headings.add(assignedDisks.new ColumnHeading(
            								ZMgrStringFetcher.getString(
            									"ZMGR_PRIORITY",
            									ZMgrUtils.getLocale()),
            								"diskpriority",
            								ColumnType.LONG,
            								false, false, false));
            headings.add(assignedDisks.new ColumnHeading(
                                            ZMgrStringFetcher.getString(
                                                "ZMGR_JUST_ADDED",
                                                ZMgrUtils.getLocale()),
                                           	null,
                                            ColumnType.BOOLEAN,
                                            false, false, false));
            headings.add(assignedDisks.new ColumnHeading(
                                            ZMgrStringFetcher.getString(
                                                "ZMGR_SHOULD_REMOVE",
                                                ZMgrUtils.getLocale()),
                                            null,
                                            ColumnType.BOOLEAN,
                                            false, false, false));
            headings.add(assignedDisks.new ColumnHeading(
                                            ZMgrStringFetcher.getString(
                                                "ZMGR_STORAGE_POOL",
                                                ZMgrUtils.getLocale()),
                                            null,
                                            ColumnType.TEXT,
                                            false, false, false));
            headings.add(assignedDisks.new ColumnHeading(
                                            ZMgrStringFetcher.getString(
                                                "ZMGR_DISK_SIZE",
                                                ZMgrUtils.getLocale()),
                                            null,
                                            ColumnType.LONG,
                                            false, false, false));
            // This is an unlabelled column that is not shown. It still needs a heading so that the
            // columns after it stay aligned.
            headings.add(assignedDisks.new ColumnHeading(
                                            "hidden",
                                            null,
                                            ColumnType.LONG,
                                            false, false, false));
            headings.add(assignedDisks.new ColumnHeading(
                                            ZMgrStringFetcher.getString(
                                                "ZMGR_EMULATION_MODE",
                                                ZMgrUtils.getLocale()),
                                            null,
                                            ColumnType.TEXT,
                                            false, false, false));
            headings.add(assignedDisks.new ColumnHeading(
                                            "hidden",
                                            null,
                                            ColumnType.BOOLEAN,
                                            false, false, false));
            assignedDisks.setColumnHeadingList(headings);
        }

        // Each button is optional on the capability. Missing ones are skipped, and present ones
        // are only made visible.
        ParameterConstant removeButton = (ParameterConstant) (Object) capability.
                                        getKnownParameter(93);
        if (removeButton != null)
            removeButton.setVisibility(Parameter.Visible.CONSTANT);

        ParameterConstant upButton = (ParameterConstant) (Object) capability.
        								getKnownParameter(
        										191);
        if (upButton != null)
        	upButton.setVisibility(Parameter.Visible.CONSTANT);
        
        ParameterConstant downButton = (ParameterConstant) (Object) capability.
        								getKnownParameter(
        										192);
        if (downButton != null)
        	downButton.setVisibility(Parameter.Visible.CONSTANT);

        // Show Edit button for System X hosts
        if (serverType == ZMgrConstants.ServerType.SYSTEMX) {
            // The edit button appears only on SYSTEMX hosts. On other hosts it keeps whatever
            // visibility it already had.
            ParameterConstant editButton = (ParameterConstant) (Object) capability.
                                            getKnownParameter(92);
            if (editButton != null)
                editButton.setVisibility(Parameter.Visible.CONSTANT);
        }

        // Set up the storage pool table and the existing disk table
        ParameterTable poolTable = (ParameterTable) (Object) capability.
                                    getKnownParameter(27);

        ParameterTable existingDiskTable = (ParameterTable) (Object) capability.
                                            getKnownParameter(243);

        // The pool and existing-disk tables, and every add-disk parameter set up below, depend on
        // both tables being present. If either is missing, none of them are touched.
        if ((poolTable != null) && (existingDiskTable != null)) {              

            // Pools are looked up for this one host only.
            ResourceInstance[] systems = {
                ZMgrRCSUtils.getResource(hostMEP.getObjectID())
            };

            // get list of disk pool resources
            List<ResourceInstance> storagePools = ZMgrRCSUtils.getStoragePools(
                                                    systems,
                                                    null,
                                                    ZMgrUtils.getLocale());

            // This is the largest single free slice over all pools. It becomes the upper bound of
            // the new disk size. For example, pools with slices 500, 2048 and 0 give 2048.
            long largestFreeSpace = 0;                  // largest free space of all pools

            ArrayList<ParameterList> storagePoolRows =
                    new ArrayList<ParameterList>();

            for (ResourceInstance storagePool : storagePools) {
                Long poolOID = ResourceManager.getOid(storagePool);                                     
                String poolName = ZMgrUtils.getDisplayName(storagePool);                
                String desc = ZMgrUtils.getPropertyString(storagePool,
                                                          "Description");
                long availableMB = 0;
                // If the metrics call fails, the pool is still listed, with 0 free space. A failed
                // pool therefore never raises largestFreeSpace.
                try {
                    availableMB = ZMgrServices.getStgVirtualizerService()
                                  .getMetrics(storagePool).getLargestSlice();                             
                }
                catch (SVSException svse) {
                    // The check avoids building the message when SEVERE logging is off.
                    if (Log.logger.isLoggable(Level.SEVERE)) {
                        Log.logger.logp(Level.SEVERE,
                                        CLASSNAME,
                                        "initDiskParms",
                                        "getLargestSlice failed for pool=" +
                                        poolName,
                                        svse);
                    }
                }

                if (availableMB > largestFreeSpace) {
                    largestFreeSpace = availableMB;
                }
                
                // Parameter ids 248 and 1 to 5 are the column ids of this row, in the order the
                // row is assembled.
                ParameterText name   = new ParameterText(248,
                                                         "", "");
                ParameterLong freeSpace  = new ParameterLong(
                                                   1, 
                                                   "", "");
                ParameterText description = new ParameterText(
                                                    2,
                                                    "", "");
                ParameterLong oid  = new ParameterLong(
                                         3, "", "");

                ParameterLong index  = new ParameterLong(
                                           4, "", "");

                ParameterBoolean xHyp  = new ParameterBoolean(
                                             5,
                                             "", "");
                
                // Add Disk Pool Name column
                name.setValue(poolName);
                name.setPropertyName("DiskPool");
                name.setPropertyType(1);
                name.setResourceInstanceType("StoragePool");
                name.setResourceInstanceName(poolName);
                name.setVisibility(Parameter.Visible.CONSTANT);

                // Add Free Space column
                freeSpace.setValue(availableMB);
                freeSpace.setPropertyName("freeSpace");
                freeSpace.setPropertyType(1);
                freeSpace.setResourceInstanceType("StoragePool");
                freeSpace.setResourceInstanceName(poolName);
                freeSpace.setVisibility(Parameter.Visible.CONSTANT);

                // Add Description column               
                description.setValue(desc);
                description.setPropertyName("description");
                description.setPropertyType(1);
                description.setResourceInstanceType("StoragePool");
                description.setResourceInstanceName(poolName);
                description.setVisibility(Parameter.Visible.CONSTANT);
                
                // Add OID of this resource
                oid.setValue(poolOID);
                oid.setPropertyName("OID");
                oid.setPropertyType(8);
                oid.setResourceInstanceType("StoragePool");
                oid.setVisibility(Parameter.Visible.HIDDEN);

                // We use index as the resource ID for setResource
                index.setValue(poolOID);
                index.setPropertyName("index");
                index.setPropertyType(8);
                index.setResourceInstanceType("StoragePool");
                index.setVisibility(Parameter.Visible.HIDDEN);

                // Is this an xHyp MF?
                if (serverType == ZMgrConstants.ServerType.SYSTEMX) {
                	xHyp.setValue(true);
                } else {
                	xHyp.setValue(false);
                }
                xHyp.setPropertyType(15);
                xHyp.setVisibility(Parameter.Visible.HIDDEN);
                
                // For each pool, add a row to the storage pool rows with
                // Name, Size, description, and pool oid
                ParameterList row = new ParameterList(new Parameter[] {
                                        name,
                                        freeSpace,
                                        description,
                                        oid,
                                        index,
                                        xHyp});
                storagePoolRows.add(row);
            }

            // Set up the storage pool table headings and options
            ArrayList<ColumnHeading> tableHeadings = new ArrayList<ColumnHeading>();
            tableHeadings.add(poolTable.new ColumnHeading(
                                                ZMgrStringFetcher.getString(
                                                  "ZMGR_NAME",
                                                  ZMgrUtils.getLocale()),
                                                null,
                                                ColumnType.TEXT,
                                                false, false, false));
            tableHeadings.add(poolTable.new ColumnHeading(
                                                ZMgrStringFetcher.getString(
                                                    "ZMGR_MAX_ALLOCATION_LABEL",
                                                    ZMgrUtils.getLocale()),
                                                null,
                                                ColumnType.LONG,
                                                false, false, false));
            tableHeadings.add(poolTable.new ColumnHeading(
                                                ZMgrStringFetcher.getString(
                                                    "ZMGR_DESCRIPTION_HEADER",
                                                    ZMgrUtils.getLocale()),
                                                null,
                                                ColumnType.TEXT, 
                                                false,
                                                false,
                                                false));
            // The OID column is the fourth cell of each pool row and is the key used to pick a
            // row.
            tableHeadings.add(poolTable.new ColumnHeading(
                                                "hidden",
                                                null,
                                                ColumnType.LONG,
                                                true,   // uniquely selects a row
                                                false, false));
            tableHeadings.add(poolTable.new ColumnHeading(
                                                "hidden",
                                                null,
                                                ColumnType.LONG,
                                                false, // does not uniquely select a row
                                                false, false));
            tableHeadings.add(poolTable.new ColumnHeading(
                                                "hidden",
                                                null,
                                                ColumnType.BOOLEAN,
                                                false, // does not uniquely select a row
                                                false, false));
            
            // Empty values mean no pool is preselected. With min 1, the user has to choose one.
            ParameterList pArray[] = new ParameterList[0];
            poolTable.setColumnHeadingList(tableHeadings);
            poolTable.setMin(1);   // exactly one pool must be selected
            poolTable.setMax(1);
            poolTable.setResourceInstanceType("StoragePool");
            poolTable.setResourceInstanceName("StoragePools");
            poolTable.setPropertyName("StoragePoolID");
            poolTable.setPropertyType(1);
            // Every pool of the host becomes an option, in the order getStoragePools returned
            // them.
            poolTable.setOptions(new ParameterList(storagePoolRows.toArray(new ParameterList[0])));
            poolTable.setValues(new ParameterList(pArray));
            poolTable.setVisibility(Parameter.Visible.CONSTANT);
            poolTable.setDescription(ZMgrStringFetcher.getString(
                                                  "ZMGR_CLI_STORAGE_POOLS_DESC",
                                                  ZMgrUtils.getLocale()));

            // This cast, and the similar ones below, assume the known parameter has this exact
            // type. A different type raises ClassCastException.
            ParameterText selectedPoolParm = (ParameterText) capability.
                                                getKnownParameter(
                                                    248);

            if (selectedPoolParm != null) {
                selectedPoolParm.setVisibility(Parameter.Visible.CONSTANT);
                // The pool name starts as a single space and is bounded by min 1 and max 64.
                selectedPoolParm.setValue(" ");
                selectedPoolParm.setMin(1);
                selectedPoolParm.setMax(64);
            }

            ParameterText storageResourceObjName = (ParameterText) capability.
                                                    getKnownParameter(
                                                        25);
            if (storageResourceObjName != null) {
                storageResourceObjName.setVisibility(Parameter.Visible.ACTIVE);
                storageResourceObjName.setValue("");
                storageResourceObjName.setMin(1);
                storageResourceObjName.setMax(64);
                storageResourceObjName.setDescription(ZMgrStringFetcher.getString(
                                                         "ZMGR_VIRTUAL_DISK_NAME_LABEL",
                                                         ZMgrUtils.getLocale()));
            }
            
		    ParameterLong virtDiskSize = (ParameterLong) capability.
		                                    getKnownParameter(26);
		    if (virtDiskSize != null) {
		        virtDiskSize.setVisibility(Parameter.Visible.ACTIVE);
		        // The size starts at 1 with a minimum of 1. The maximum is the largest pool slice,
		        // so when there are no pools, or every metrics call failed, the maximum is 0 while
		        // the value and minimum are 1.
		        virtDiskSize.setValue(1L);
		        virtDiskSize.setMin(1L);
		        virtDiskSize.setMax(largestFreeSpace);
		        virtDiskSize.setDescription(ZMgrStringFetcher.getString(
		        							"ZMGR_DISK_SIZE_MB_LABEL",
		        							ZMgrUtils.getLocale()));
		    }

            // Allow modifying disk emulation mode for system X
            if (serverType == ZMgrConstants.ServerType.SYSTEMX) {
                ParameterSelectionList diskEmulation = (ParameterSelectionList)
                                                        capability.getKnownParameterList().
                                                        getParameter(290);

                if (diskEmulation != null) {
                    Selection virtio = new Selection("virtio", ZMgrStringFetcher.
                                                     getString("ZMGR_DISK_VIRTIO_LABEL", ZMgrUtils.getLocale()));
                    Selection ide = new Selection("ide", ZMgrStringFetcher.
                                                     getString("ZMGR_DISK_IDE_LABEL", ZMgrUtils.getLocale()));
                    // The array order fixes the display order, and the first entry, virtio, is the
                    // default value.
                    Selection[] modeOptions = {virtio, ide};
                    Selection[] modeDefault = new Selection[1];
                    modeDefault[0] = modeOptions[0];
                    diskEmulation.setOptions(new SelectionList(modeOptions));
                    diskEmulation.setValues(new SelectionList(modeDefault));
                    diskEmulation.setPropertyName("DiskEmulationMode");
                    diskEmulation.setPropertyType(20);
                    diskEmulation.setVisibility(Parameter.Visible.ACTIVE);
                    diskEmulation.setDescription(ZMgrStringFetcher.
                                   getString("ZMGR_VIRTUAL_DISK_EMULATION_MODE_LABEL",
                                             ZMgrUtils.getLocale()));
                }
            }            

            // Show priority parameter for CLI/REST
            if (ZMgrUtils.isCLIorREST(capability)) {
	            // The priority parameter is shown only for CLI or REST. Other callers leave its
	            // visibility unchanged.
	            ParameterLong diskPriorityParm = (ParameterLong) capability.
	                                                getKnownParameter(
	                                                    275);
	            if (diskPriorityParm != null) {
	            	diskPriorityParm.setVisibility(Parameter.Visible.ACTIVE);
	            	diskPriorityParm.setDescription(ZMgrStringFetcher.getString(
                            "ZMGR_VIRTUAL_DISK_PRIORITY_LABEL",
                            ZMgrUtils.getLocale()));
	            }
            }

            // Set up the create disk row button.
            ParameterConstant createButton = (ParameterConstant) (Object) capability.
                                              getKnownParameter(
                                                  247);
            if (createButton != null) {
            	createButton.setVisibility(Parameter.Visible.CONSTANT);
            }

            // Set up the add disk location text box
            ParameterText addDiskLocation = (ParameterText)capability.
                                         	 	getKnownParameter(
                                                  307);
            // The parameter is set up only when it is not already ACTIVE, so a second call does
            // not redo it.
            if ((addDiskLocation != null) && 
                (addDiskLocation.getVisibility() != Parameter.Visible.ACTIVE)) {
                addDiskLocation.setDescription(ZMgrStringFetcher.getString(
                                                   "ZMGR_ADD_DISK_LOCATION",
                                                   ZMgrUtils.getLocale()));
                addDiskLocation.setVisibility(Parameter.Visible.ACTIVE);
            }
            		
		    // Now find free storage volumes and add them to the Existing Disk
		    // table so the user can choose which to add here.
		    ArrayList<ParameterList> allVirtDiskRows = new ArrayList<ParameterList>();
            ResourceInstance[] sansvArray = null;
            try {
                // Lookup failures are rethrown as VSMCapabilityException. By then the pool table
                // and the add-disk parameters have already been changed.
                ResourceInstance hostRI = ResourceManager.getResource(Long.valueOf(hostMEP.getObjectID()));
                sansvArray = ZMgrRCSUtils.getFreeSANStorageVolumes(hostRI);
            }
            catch (ResourceNotFoundException e) {
                throw ZMgrExceptionUtils.convertToVSMCapabilityException(e);
            }
            catch (ResourceCachingException e) {
                throw ZMgrExceptionUtils.convertToVSMCapabilityException(e);
            }

            // A null or empty result adds no rows. The existing-disk table is still set up, with
            // max 0 against min 1.
            if (sansvArray != null && sansvArray.length > 0) {
                for (ResourceInstance sansv : sansvArray) {
                    String name = ZMgrUtils.getDisplayName(sansv);
                    Property capacityProp = sansv.getProperty("Capacity");
                    // A missing Capacity property counts as 0 bytes. A present property's value is
                    // cast to Long, so any other type raises ClassCastException.
                    long capacity = (capacityProp == null) ? 0 : (Long)capacityProp.getValueObject();

                    ParameterText disk = new ParameterText(25, "", "");
                    disk.setValue(name);
                    disk.setPropertyName("diskName");
                    disk.setPropertyType(1);
                    disk.setResourceInstanceType("StorageVolume");
                    disk.setResourceInstanceName(name);
                    disk.setVisibility(Parameter.Visible.CONSTANT);

                    ParameterLong diskSize = new ParameterLong(26, "", "");
                    // Integer division rounds down. For example, 1610612736 bytes gives 1536 MB,
                    // and anything under 1048576 bytes shows as 0 MB.
                    diskSize.setValue(capacity/1024/1024);    // convert from bytes to MB
                    diskSize.setPropertyName("diskSize");
                    diskSize.setPropertyType(8);
                    diskSize.setResourceInstanceType("StorageVolume");
                    diskSize.setResourceInstanceName(name);
                    diskSize.setVisibility(Parameter.Visible.CONSTANT);

                    ParameterText description = new ParameterText(292, "", "");
                    description.setValue(ZMgrUtils.getPropertyString(sansv, "Description"));                            
                    description.setPropertyName("description");
                    description.setPropertyType(1);
                    description.setResourceInstanceType("StorageVolume");
                    description.setResourceInstanceName(name);
                    description.setVisibility(Parameter.Visible.CONSTANT);
                    
                    // The exact byte count is kept in a hidden cell, because the MB column above
                    // loses the remainder.
                    ParameterLong sizeInBytes = new ParameterLong(3, "", "");
                    sizeInBytes.setValue(capacity);
                    sizeInBytes.setPropertyType(8);
                    sizeInBytes.setVisibility(Parameter.Visible.HIDDEN);
                    
                    long storageVolumeOID = ResourceManager.getOid(sansv);
                    ParameterLong oid = new ParameterLong(4, "", "");
                    oid.setValue(storageVolumeOID);
                    oid.setPropertyType(8);
                    oid.setVisibility(Parameter.Visible.HIDDEN);
                    
                    ParameterLong rowIndex = new ParameterLong(5, "", "");
                    // The row index repeats the volume OID, as the index column does in the pool
                    // rows.
                    rowIndex.setValue(storageVolumeOID);
                    rowIndex.setPropertyType(8);
                    rowIndex.setVisibility(Parameter.Visible.HIDDEN);

                    // Is this an xHyp MF?
                    ParameterBoolean xHyp  = new ParameterBoolean(6, "", "");
                    if (serverType == ZMgrConstants.ServerType.SYSTEMX) {
                    	xHyp.setValue(true);
                    } else {
                    	xHyp.setValue(false);
                    }
                    xHyp.setPropertyType(15);
                    xHyp.setVisibility(Parameter.Visible.HIDDEN);
                    
			        // There are seven cells in this order: name, size in MB, description, bytes,
			        // oid, row index, xHyp. They must match the seven headings below.
			        ParameterList row = new ParameterList(new Parameter[] {
									        disk,
									        diskSize,
									        description,
									        sizeInBytes,
									        oid,
									        rowIndex,
									        xHyp});
			         allVirtDiskRows.add(row);
                }
            }

            // Now really add the disks to the existing disk table
            List<ColumnHeading> virtDiskHeadings = new ArrayList<ColumnHeading>();
            
            // Set up the column headings
            virtDiskHeadings.add(existingDiskTable.new ColumnHeading(
                                                   ZMgrStringFetcher.getString(
                                                       "ZMGR_STORAGE_RESOURCE_LABEL",
                                                       ZMgrUtils.getLocale()),
                                                   "storageResourceName",
                                                   ColumnType.TEXT,
                                                   false, false, false));
            virtDiskHeadings.add(existingDiskTable.new ColumnHeading(
                                                   ZMgrStringFetcher.getString(
                                                       "ZMGR_SIZE_MB_LABEL",
                                                       ZMgrUtils.getLocale()),
                                                   "size",
                                                   ColumnType.LONG,
                                                   false, true, false));                    
            virtDiskHeadings.add(existingDiskTable.new ColumnHeading(
                                                   ZMgrStringFetcher.getString(
                                                       "ZMGR_DESCRIPTION_HEADER",
                                                       ZMgrUtils.getLocale()),
                                                   null,
                                                   ColumnType.TEXT,
                                                   false, false, false));
            virtDiskHeadings.add(existingDiskTable.new ColumnHeading(
                                                   "hidden",
                                                   null,
                                                   ColumnType.LONG,
                                                   false, false, false));
            // The fifth column, the volume OID, is the only one flagged as uniquely selecting a
            // row.
            virtDiskHeadings.add(existingDiskTable.new ColumnHeading(
                                                   "hidden",
                                                   null,
                                                   ColumnType.LONG,
                                                   true, false, false));
            virtDiskHeadings.add(existingDiskTable.new ColumnHeading(
                                                   "hidden",
                                                   null,
                                                   ColumnType.LONG,
                                                   false, false, false));
            virtDiskHeadings.add(existingDiskTable.new ColumnHeading(
            									   "hidden",
            									   null,
            									   ColumnType.BOOLEAN,
            									   false, false, false));            									   
            existingDiskTable.setColumnHeadingList(virtDiskHeadings);
            // At least one volume must be chosen and at most all of them. With no free volumes,
            // the max of 0 is below the min of 1.
            existingDiskTable.setMin(1);
            existingDiskTable.setMax(allVirtDiskRows.size());
            // The existing-disk table is given an empty property name.
            existingDiskTable.setPropertyName("");
            existingDiskTable.setOptions(new ParameterList(
            						allVirtDiskRows.toArray(new ParameterList[allVirtDiskRows.size()])));
            existingDiskTable.setVisibility(Parameter.Visible.CONSTANT);
            
            // Create a button to add a new disk row to the Assigned Disks table
            ParameterConstant addButton = (ParameterConstant) (Object) capability.getKnownParameter(
											91);
            if (addButton != null) {
				addButton.setVisibility(Parameter.Visible.CONSTANT);            	
            }				
            
            // Set up the add existing disk location text box
            ParameterText addExistingDisk = (ParameterText)capability.
                                         	 	getKnownParameter(
                                                  308);
            // As with the add disk location box, this parameter is set up only once, while it is
            // not yet ACTIVE.
            if ((addExistingDisk != null) && 
                (addExistingDisk.getVisibility() != Parameter.Visible.ACTIVE)) {
            	addExistingDisk.setDescription(ZMgrStringFetcher.getString(
                                               "ZMGR_ADD_EXISTING_DISK",
                                               ZMgrUtils.getLocale()));
            	addExistingDisk.setVisibility(Parameter.Visible.ACTIVE);
            }

        } // end of if (poolTable != null)

        // The exit trace is reached only on normal return. Thrown exceptions skip it.
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, "initDiskParms");
        }
    }
}
