package com.ibm.director.im.console.tabbedPanel.editVS;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.utils.Copyright;

import java.util.ArrayList;
import java.util.Vector;

@Copyright("\n\nLicensed Materials - Property of Acme\n\n(C) Copyright Acme Corp. 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Corp.\n\n\n")
public class MockCapabilitiesForEditVS
{

	/**
	 * Only processGeneralParms reads this field. The other methods take a hostType argument that
	 * hides it.
	 */
	private static int hostType = 5;

	private static Selection[] storagePoolNFSServerList = {
        new Selection("1","NFSServer1 /export1"),
        new Selection("2","NFSServer1 /export2"),
        new Selection("3","NFSServer2 /export1"),
        new Selection("4","NFSServer2 /export2")
		};

	/**
	 * Process any data that is dependent on the selected storage pool.
	 * This includes all the new disk parameters-- volume label, file format, size,
	 * virtual bus type and emulation.
	 */
	private void processCreateNewDependentData(ParameterList parmList, int hostType)
	{
		ParameterTable storagePoolTableParm =
		    (ParameterTable) parmList.getParameter(27);
		ParameterText selectedPoolParm = (ParameterText) parmList.getParameter(248);
		ParameterText volumeLabelParm = (ParameterText) parmList.getParameter(25);
		ParameterLong diskSizeParm = (ParameterLong) parmList.getParameter(26);
		ParameterSelectionList fileFormatParm =
		    (ParameterSelectionList) parmList.getParameter(249);
		ParameterSelectionList virtualBusTypeParm =
		    (ParameterSelectionList) parmList.getParameter(281);
		ParameterSelectionList emulationParm =
		    (ParameterSelectionList) parmList.getParameter(290);

		// Without the pool table nothing below runs, so the label, size and selection lists keep
		// whatever they held.
		if (storagePoolTableParm != null)
		{
			// Read the selected storage pool
			ParameterList rowOptions = storagePoolTableParm.getValues();
			// These are the selected rows, not the options. Only row 0 is used.
			ParameterList[] storagePoolRows = rowOptions.getNestedParameterLists();
			Parameter storagePoolColumns[] = null;
			int index;
			String selectedPoolName = null;

			// Check to see if there is a storage pool value
			index = 1;

			if (storagePoolRows.length > 0)
			{
			    // Host type 0 finds the pool name by id 248 in the first selected row. Every other
			    // host type takes the property value of that row's first column.
			    if (hostType == 0)
			    {
			        selectedPoolName = ((ParameterText) storagePoolRows[0].getParameter(248)).getValue();
			    }
			    else
			    {
			        storagePoolColumns = storagePoolRows[0].getParameterArray();
                    // The first column in the table is the storage pool, so get the Parameter
                    selectedPoolName = storagePoolColumns[0].getProperty().getValue();
			    }
			}

			if (selectedPoolName != null)
			{
			    if (selectedPoolParm != null)
			    {
			        selectedPoolParm.setValue(selectedPoolName);
			        selectedPoolParm.setVisibility(Parameter.Visible.CONSTANT);
			    }

			    // Dummy up some dependent data
			    if (selectedPoolName.equals("Pool Name 1"))
			    {
					// A table with no selected rows leaves index at 1, the same as "Pool Name 1".
					// Any name other than the two listed maps to 3.
					index = 1;
				}
			    else if (selectedPoolName.equals("Pool Name 2"))
			    {
					index = 2;
				}
			    else
			    {
					index = 3;
				}
			}

			// Empty volume label of 3 to 30 characters
			if (volumeLabelParm != null)
			{
				volumeLabelParm.setMin(3);
				volumeLabelParm.setMax(30);
				// The empty value is below the minimum of 3, so a label has to be entered before
				// the value meets the range.
				volumeLabelParm.setValue("");
				volumeLabelParm.setValidationRequired(true);
			}

			// Set max and min volume size based on storage pool selection
			if (diskSizeParm != null)
			{
				// The value is the index and the maximum is 32 times it. For example, pool 2 gives
				// value 2 in the range 1 to 64, and an unknown pool gives value 3 in the range 1
				// to 96.
				diskSizeParm.setValue(index);
				diskSizeParm.setMin(1);
				diskSizeParm.setMax(32 * index);
			}

			// The file format options do not depend on the storage pool
			if (fileFormatParm != null)
			{
				fileFormatParm.setMin(1);
				// Min and max of 1 mean exactly one selection. The default below is the first
				// option.
				fileFormatParm.setMax(1);

				Selection[] selArray = new Selection[3];
				selArray[0] = new Selection("RAW", "RAW");
				selArray[1] = new Selection("OTHER", "Other format");
				selArray[2] = new Selection("ANOTHER", "Yet another format");
				fileFormatParm.setOptions(selArray);

				// Set some dummy value
				//
				Selection[] valArray = new Selection[1];
				// The value is the same Selection instance as option 0, not an equal copy.
				valArray[0] = selArray[0];
				fileFormatParm.setValues(valArray);
			}

			// The virtual bus type options do not depend on the storage pool
			if (virtualBusTypeParm != null)
			{
				virtualBusTypeParm.setMin(1);
				virtualBusTypeParm.setMax(1);

				Selection[] selArray = new Selection[2];
				selArray[0] = new Selection("IDE", "ide");
				selArray[1] = new Selection("VIRTIO", "virtio");
				virtualBusTypeParm.setOptions(selArray);

				// Set some dummy value
				//
				Selection[] valArray = new Selection[1];
				valArray[0] = selArray[0];
				virtualBusTypeParm.setValues(valArray);
			}

			// Emulation defaults to hard disk
			if (emulationParm != null)
			{
			    emulationParm.setMin(1);
			    emulationParm.setMax(1);

                Selection[] selArray = new Selection[2];
                selArray[0] = new Selection("Hard Disk", "Hard disk");
                selArray[1] = new Selection("CD Drive", "CD drive");
                emulationParm.setOptions(selArray);

                Selection[] valArray = new Selection[1];
                valArray[0] = selArray[0];
                emulationParm.setValues(valArray);			
			}
		}

		return;
	}

	//
	// For edit properties the volume label and disk size are made editable and reset.
	// The visibility of the other disk parameters depends on the host type.
	//
	private void processEditProperties(ParameterList knownParms, int hostType)
	{
		ParameterLong diskSize = (ParameterLong) knownParms.getParameter(26);
		ParameterText volumeLabel = (ParameterText) knownParms.getParameter(25);

		// Unlike the other methods, the looked-up parameters here are used without null checks.
		volumeLabel.setVisibility(Parameter.Visible.ACTIVE);
		volumeLabel.setValue("");
		
		diskSize.setVisibility(Parameter.Visible.ACTIVE);
		// The size is reset to 0 with a range of 0 to 0.
		diskSize.setValue(0);
		diskSize.setMin(0);
		diskSize.setMax(0);

		// Lookup some parameters we need to set properties for
		
		ParameterConstant diskNameLabel = (ParameterConstant) knownParms.getParameter(356);
		ParameterSelectionList fileFormat = (ParameterSelectionList) knownParms.getParameter(249);
		ParameterSelectionList virtualDiskType = (ParameterSelectionList) knownParms.getParameter(21);
		ParameterSelectionList emulation = (ParameterSelectionList) knownParms.getParameter(290);
		ParameterSelectionList virtualBusType = (ParameterSelectionList) knownParms.getParameter(281);
		ParameterSelectionList logicalDevice = (ParameterSelectionList) knownParms.getParameter(280);

		// Setup the default state for all the parameters and override based on host type
		//
		fileFormat.setVisibility(Parameter.Visible.NOT_SUPPORTED);
	    // These defaults stand for any host type not overridden below, for example 5.
	    emulation.setVisibility(Parameter.Visible.NOT_SUPPORTED);
	    virtualBusType.setVisibility(Parameter.Visible.NOT_SUPPORTED);
	    logicalDevice.setVisibility(Parameter.Visible.NOT_SUPPORTED);

		// Host 6 makes file format and bus type ACTIVE, and shows emulation and logical device as
		// CONSTANT.
		if (hostType == 6)
		{
		    fileFormat.setVisibility(Parameter.Visible.ACTIVE);
		    emulation.setVisibility(Parameter.Visible.CONSTANT);
		    virtualBusType.setVisibility(Parameter.Visible.ACTIVE);
		    logicalDevice.setVisibility(Parameter.Visible.CONSTANT);
		}
		else if (hostType == 2)
		{
			// Make sure that file format is CONSTANT
			fileFormat.setVisibility(Parameter.Visible.CONSTANT);
			// Virtual disk type and the disk name label change only for host 2. For other host
			// types their visibility is left as it was.
			virtualDiskType.setVisibility(Parameter.Visible.ACTIVE);
			
			// Show the disk name label as constant
			diskNameLabel.setVisibility(Parameter.Visible.CONSTANT);
		}
        else if (hostType == 0
                || hostType == 1)
		{
		    // This sets the same values as the defaults above, so hosts 0 and 1 end up like any
		    // host type not overridden.
		    fileFormat.setVisibility(Parameter.Visible.NOT_SUPPORTED);
		    emulation.setVisibility(Parameter.Visible.NOT_SUPPORTED);
		    virtualBusType.setVisibility(Parameter.Visible.NOT_SUPPORTED);
		    logicalDevice.setVisibility(Parameter.Visible.NOT_SUPPORTED);
		}
	}

	private void processEditPropertiesDependentData(ParameterList parmList, int hostType)
	{
		ParameterTable assignedDisksParm = (ParameterTable) parmList.getParameter(272);
		ParameterText volumeLabelParm = (ParameterText) parmList.getParameter(25);
		ParameterLong diskSizeParm = (ParameterLong) parmList.getParameter(26);
		ParameterSelectionList fileFormatParm =
		    (ParameterSelectionList) parmList.getParameter(249);
		ParameterSelectionList virtualDiskTypeParm =
		    (ParameterSelectionList) parmList.getParameter(21);
		ParameterSelectionList logicalDeviceParm =
		    (ParameterSelectionList) parmList.getParameter(280);
		ParameterSelectionList virtualBusTypeParm =
		    (ParameterSelectionList) parmList.getParameter(281);
		ParameterSelectionList emulationParm =
		    (ParameterSelectionList) parmList.getParameter(290);

		if (assignedDisksParm != null)
		{
			// Copy the values of the selected row (disk) into the dialog parameters

			ParameterList selectedDiskList = assignedDisksParm.getValues();

			if (volumeLabelParm != null)
			{
				ParameterText volumeLabelFromRow =
				    (ParameterText) selectedDiskList.getParameter(25);
				volumeLabelParm.setMin(3);
				volumeLabelParm.setMax(30);
				// The row's label is read without a null check, unlike the selection fields below.
				volumeLabelParm.setValue(volumeLabelFromRow.getValue());
			}

			// Set max and min volume size to be the same as those in the row
			if (diskSizeParm != null)
			{
				ParameterLong diskSizeFromRow =
				    (ParameterLong) selectedDiskList.getParameter(26);
				diskSizeParm.setMin(diskSizeFromRow.getMin());
				diskSizeParm.setMax(diskSizeFromRow.getMax());
				diskSizeParm.setValue(diskSizeFromRow.getValue());
			}

			// Only the file format options are set; the value is left as it is
			if (fileFormatParm != null)
			{
				Selection[] selArray = new Selection[3];
				selArray[0] = new Selection("RAW", "RAW");
				selArray[1] = new Selection("OTHER", "Other format");
				selArray[2] = new Selection("ANOTHER", "Yet another format");
				fileFormatParm.setOptions(selArray);

			}
			
			// Select Persistent if the row says so, otherwise Independent persistent
			if (virtualDiskTypeParm != null)
			{
			    ParameterText virtualDiskFromRow =
                    (ParameterText) selectedDiskList.getParameter(21);
			    virtualDiskTypeParm.setMin(1);
			    virtualDiskTypeParm.setMax(1);

                Selection[] selArray = new Selection[3];
                selArray[0] = new Selection("PERSISTENT", "Persistent");
                selArray[1] = new Selection("INDPERSISTENT", "Independent persistent");
                selArray[2] = new Selection("INDNONPERSISTENT", "Independent nonpersistent");
                virtualDiskTypeParm.setOptions(selArray);

                Selection[] valArray = new Selection[1];
                // The comparison is against the display text "Persistent", not the id
                // "PERSISTENT". Anything else, including a missing row value, selects Independent
                // persistent. Independent nonpersistent is never chosen here.
                if (virtualDiskFromRow != null && virtualDiskFromRow.getValue().equals("Persistent"))
                {
                    valArray[0] = selArray[0];
                }
                else
                {
                    valArray[0] = selArray[1];
                }
                virtualDiskTypeParm.setValues(valArray);
			}

			// Select the logical device named in the row, otherwise hde
			if (logicalDeviceParm != null)
			{
			    ParameterText logicalDeviceFromRow =
                    (ParameterText) selectedDiskList.getParameter(280);
			    logicalDeviceParm.setMin(1);
			    logicalDeviceParm.setMax(1);

                Selection[] selArray = new Selection[3];
                selArray[0] = new Selection("hda", "hda");
                selArray[1] = new Selection("hdb", "hdb");
                selArray[2] = new Selection("hde", "hde");
                logicalDeviceParm.setOptions(selArray);

                Selection[] valArray = new Selection[1];
                // The literal is on the left, so a null row value falls through to hde instead of
                // being dereferenced.
                if (logicalDeviceFromRow != null && "hda".equals(logicalDeviceFromRow.getValue()))
                {
                    valArray[0] = selArray[0];
                }
                else if (logicalDeviceFromRow != null && "hdb".equals(logicalDeviceFromRow.getValue()))
                {
                    valArray[0] = selArray[1];                    
                }
                else
                {
                    valArray[0] = selArray[2];
                }
                logicalDeviceParm.setValues(valArray);
			}

			// Select ide if the row says so, otherwise virtio
			if (virtualBusTypeParm != null)
			{
			    ParameterText virtualBusFromRow =
                    (ParameterText) selectedDiskList.getParameter(281);
			    virtualBusTypeParm.setMin(1);
			    virtualBusTypeParm.setMax(1);

                Selection[] selArray = new Selection[2];
                selArray[0] = new Selection("IDE", "ide");
                selArray[1] = new Selection("VIRTIO", "virtio");
                virtualBusTypeParm.setOptions(selArray);

                Selection[] valArray = new Selection[1];
                // This matches the display text "ide", not the id "IDE". Anything else selects
                // virtio.
                if (virtualBusFromRow != null && virtualBusFromRow.getValue().equals("ide"))
                {
                    valArray[0] = selArray[0];
                }
                else
                {
                    valArray[0] = selArray[1];                    
                }
                virtualBusTypeParm.setValues(valArray);
			}

			// Select hard disk if the row says so, otherwise CD drive
            if (emulationParm != null)
            {
                ParameterText emulationFromRow =
                    (ParameterText) selectedDiskList.getParameter(290);
                emulationParm.setMin(1);
                emulationParm.setMax(1);

                Selection[] selArray = new Selection[2];
                selArray[0] = new Selection("Hard Disk", "Hard disk");
                selArray[1] = new Selection("CD Drive", "CD drive");
                emulationParm.setOptions(selArray);

                Selection[] valArray = new Selection[1];
                // This matches the display text "Hard disk". Anything else selects CD drive.
                if (emulationFromRow != null && emulationFromRow.getValue().equals("Hard disk"))
                {
                    valArray[0] = selArray[0];
                }
                else
                {
                    valArray[0] = selArray[1];                    
                }
                emulationParm.setValues(valArray);
            }
		}

		return;
	}

	private void processNPIVDependentPoolsAndVolumes(ParameterList knownParms) throws Exception
	{
	    // Fill the storage pool and physical volume tables; NPIV gets fewer rows than VSCSI
	    
	    ParameterList[] rows = null;
	    // This stays VSCSI unless the first selected item's id is present. Only an id of exactly
	    // "NPIV" changes the row counts.
	    String storageConnection = "VSCSI";   // default
        ParameterSelectionList storageConnectionParm = (ParameterSelectionList) knownParms.getParameter(339);
        
        // Figure out the value of the storage connection so that we know how many pools and volumes to display
        if (storageConnectionParm != null)
        {
            SelectionList selItemsList = storageConnectionParm.getValues();
            Selection selItems[] = null;
            
            if (selItemsList != null)
            {
                selItems = selItemsList.getSelections();
            }
            
            if (selItems != null && selItems.length > 0 && selItems[0] != null)
            {
                // String.valueOf turns the id into text, so the comparisons below work on its
                // string form.
                storageConnection = String.valueOf(selItems[0].getId());
            }
        }
        
	    // Load the known storage pool parameter with data
	    ParameterTable storagePoolsParm = (ParameterTable) knownParms.getParameter(27);

	    if (storagePoolsParm != null)
	    {
	        storagePoolsParm.setMin(1);
            // Exactly one pool must be selected.
            storagePoolsParm.setMax(1);  // Only one pool can be selected

            // First create the table columns
            Vector<ParameterTable.ColumnHeading> headings = new Vector<ParameterTable.ColumnHeading>();

            headings.add(storagePoolsParm.new ColumnHeading("Pool id", "cli", ParameterTable.ColumnType.LONG));
            headings.add(storagePoolsParm.new ColumnHeading("Pool Name", "cli", ParameterTable.ColumnType.TEXT));
            headings.add(storagePoolsParm.new ColumnHeading("Pool Location", "cli", ParameterTable.ColumnType.TEXT));
            headings.add(storagePoolsParm.new ColumnHeading("Size (GB)", "cli", ParameterTable.ColumnType.LONG));
            headings.add(storagePoolsParm.new ColumnHeading("Available (GB)", "cli", ParameterTable.ColumnType.LONG));
            headings.add(storagePoolsParm.new ColumnHeading("Pool Type", "cli", ParameterTable.ColumnType.TEXT));

            storagePoolsParm.setColumnHeadingList(headings);

            // Fake up some storage pools
            if (storageConnection.equals("NPIV"))
            {
                // NPIV gets 1 pool and 2 physical volumes. Every other connection gets 2 pools and
                // 4 volumes.
                rows = new ParameterList[1];    // Only one pool required for NPIV
            }
            else
            {
                rows = new ParameterList[2];    // 2 choices for VSCSI
            }
            
            // The loop counts from 1, so ids, names and sizes are 1-based, and the array slot is
            // i-1.
            for (int i = 1; i <= rows.length; i++)
            {
                ParameterLong diskId = new ParameterLong(0, "Pool id", "PoolId", 0, 0);
                diskId.setValue(i);
                // The pool id column has a heading but its cell is HIDDEN.
                diskId.setVisibility(Parameter.Visible.HIDDEN);

                // The pool name carries id 248, the id processCreateNewDependentData reads when
                // hostType is 0. The names "Pool Name 1" and "Pool Name 2" are the ones that
                // method maps to size index 1 and 2.
                ParameterText disk = new ParameterText(248, "Pool name", "PoolName, 0, 0");
                disk.setValue("Pool Name " + i);
                disk.setVisibility(Parameter.Visible.CONSTANT);

                ParameterText loc = new ParameterText(2, "Location", "Location", 0, 0);
                loc.setValue("Location " + i);
                loc.setVisibility(Parameter.Visible.CONSTANT);

                ParameterLong size = new ParameterLong(3, "Size", "Size", 0, 0);
                // Size is 4096 times i and available is 1024 times i. For example, pool 2 shows
                // 8192 and 2048.
                size.setValue((1024*4)*i);
                size.setVisibility(Parameter.Visible.CONSTANT);

                ParameterLong avail = new ParameterLong(4, "Available", "Available", 0, 0);
                avail.setValue((1024*1)*i);
                avail.setVisibility(Parameter.Visible.CONSTANT);

                ParameterText poolType = new ParameterText(5, "PoolType", "PoolType", 0, 0);
                poolType.setValue("NFS");
                poolType.setVisibility(Parameter.Visible.CONSTANT);

                Parameter row[] =
                {
                    diskId,
                    disk,
                    loc,
                    size,
                    avail,
                    poolType
                };

                // The cell order must match the heading order: id, name, location, size,
                // available, type.
                rows[i-1] = new ParameterList(row);
            }

            // Now we have our new rows, set them into the parm
            storagePoolsParm.setOptions(new ParameterList(rows));

            // Set (default) selected rows
            ParameterList[] selectedRows = new ParameterList[0];
            // No pool is preselected, even though at least one must be chosen.
            storagePoolsParm.setValues(new ParameterList(selectedRows));

            // Set the display parameter so that it appears
            storagePoolsParm.setVisibility(Parameter.Visible.CONSTANT);

            //
            // Now set up the physical volume table
            //
            ParameterTable physicalVolumesParm = (ParameterTable) knownParms.getParameter(24);
            // The physical volume table is only filled when the pool table exists.
            if (physicalVolumesParm != null)
            {
                physicalVolumesParm.setMin(1);
                // Between 1 and 4 volumes may be selected. With NPIV only 2 rows exist.
                physicalVolumesParm.setMax(4);
                ArrayList<ParameterTable.ColumnHeading> pvHeadings = new ArrayList<ParameterTable.ColumnHeading>();
                pvHeadings.add(physicalVolumesParm.new ColumnHeading("Physical Volume", "cli", ParameterTable.ColumnType.TEXT));
                pvHeadings.add(physicalVolumesParm.new ColumnHeading("Size (MB)", "cli", ParameterTable.ColumnType.LONG));
                pvHeadings.add(physicalVolumesParm.new ColumnHeading("Location", "cli", ParameterTable.ColumnType.TEXT));
                pvHeadings.add(physicalVolumesParm.new ColumnHeading("Storage Server", "cli", ParameterTable.ColumnType.TEXT));

                physicalVolumesParm.setColumnHeadingList(pvHeadings);
                
                // Fake up some PVs
                if (storageConnection.equals("NPIV"))
                {
                    // Assigning a new array leaves the pool rows already passed to setOptions
                    // unchanged.
                    rows = new ParameterList[2];
                }
                else
                {
                    rows = new ParameterList[4];
                }

                for (int i = 1; i <= rows.length; i++)
                {
                    ParameterText physicalVolume = new ParameterText(1, "Physical Volume", "Physical Volume", 0, 0);
                    physicalVolume.setVisibility(Parameter.Visible.CONSTANT);
                    physicalVolume.setValue("Physical Volume " + i);
                    
                    ParameterLong size = new ParameterLong(2, "Size", "Size", 0, 0);
                    size.setVisibility(Parameter.Visible.CONSTANT);
                    // Size is 2048 times i in MB. For example, volume 3 shows 6144.
                    size.setValue((1024*2)*i);
                    
                    ParameterText location = new ParameterText(3, "Location", "Location", 0, 0);
                    location.setVisibility(Parameter.Visible.CONSTANT);
                    location.setValue("Location " + i);

                    ParameterText storageServer = new ParameterText(4, "Storage Server", "Storage Server", 0, 0);
                    storageServer.setVisibility(Parameter.Visible.CONSTANT);
                    storageServer.setValue("Storage Server " + i);

                    Parameter row[] =
                    {
                        physicalVolume,
                        size,
                        location,
                        storageServer
                    };

                    // The cell order must match pvHeadings: volume, size, location, server.
                    rows[i-1] = new ParameterList(row);
                }

                // Now we have our new rows, set them into the parm
                physicalVolumesParm.setOptions(new ParameterList(rows));

                physicalVolumesParm.setVisibility(Parameter.Visible.CONSTANT);
            }
	    }

	    return;
	}

	/**
	 * Update any general parms
	 */
	private void processGeneralParms(ParameterList parmList)
	{
		// This reads the static hostType field, not a parameter. With the field at 5, neither
		// branch runs, so no general parameter is changed.
		if (hostType == 0)
		{
			ParameterBoolean permanentParm = (ParameterBoolean) parmList.getParameter(43);

			if (permanentParm != null)
			{
				permanentParm.setVisibility(Parameter.Visible.ACTIVE);
				// Host 0 shows the permanent flag as ACTIVE and turns it on.
				permanentParm.setValue(true);
			}
		}
		else if (hostType == 2)
		{
			ParameterBoolean restrictVSParm = (ParameterBoolean) parmList.getParameter(44);

			if (restrictVSParm != null)
			{
				// Host 2 shows the restrict flag as ACTIVE and turns it off.
				restrictVSParm.setVisibility(Parameter.Visible.ACTIVE);
				restrictVSParm.setValue(false);
			}

			ParameterSelectionList restartPriorityParm = (ParameterSelectionList) parmList.getParameter(45);

			if (restartPriorityParm != null)
			{
				restartPriorityParm.setVisibility(Parameter.Visible.CONSTANT);

				Selection high = new Selection("HIGH", "High");
				Selection medium = new Selection("MEDIUM", "Medium");
				Selection low = new Selection("LOW", "Low");

				Selection options[] = { high, medium, low };
				// These options and values are wrapped in a SelectionList, while the other
				// selection lists in this class are given plain arrays.
				restartPriorityParm.setOptions(new SelectionList(options));

				Selection values[] = { medium };
				// Medium is the default, and the same instance is used as in the options.
				restartPriorityParm.setValues(new SelectionList(values));
			}
		}
	}
}
