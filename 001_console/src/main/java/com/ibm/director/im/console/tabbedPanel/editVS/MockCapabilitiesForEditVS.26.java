package com.ibm.director.im.console.tabbedPanel.editVS;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterTable.ColumnHeading;
import com.ibm.director.vsm.common.capabilities.ParameterTable.ColumnType;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.utils.Copyright;

import java.util.ArrayList;

@Copyright("\n\nLicensed Materials - Property of Sample Vendor\n\n(C) Copyright Sample Vendor 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nSample Vendor.\n\n\n")
public class MockCapabilitiesForEditVS
{
    //Mock host type that decides which parameters are built.
    private static int hostType = 5;

    /**
     * Sets up the ISO-only flag and the disks and ISO tables in knownParms. The disks table and
     * the ISO table are each built only when their parameter is present. The ISO parts are skipped
     * when hostType is 2.
     */
    private void processKvmAddExistingDisks(ParameterList knownParms)
    {
        if (hostType != 2)
        {
            // The lookup is cast to ParameterBoolean, so a parameter of another type under this id
            // throws ClassCastException.
            ParameterBoolean showIsoOnlyParm = ((ParameterBoolean) knownParms.getParameter(288));
            showIsoOnlyParm.setVisibility(Parameter.Visible.ACTIVE);
            showIsoOnlyParm.setValue(false);
        }

        //Disks Table:
        ParameterTable existingDisksParm = ((ParameterTable) knownParms.getParameter(243));
        if (existingDisksParm != null)
        {
            existingDisksParm.setMin(1L);
            existingDisksParm.setMax(10L);

            // Set up table headings:
            ArrayList<ColumnHeading> columnHeadingList = new ArrayList<ColumnHeading>();
            // Heading order must match the cell order in every row below: label, path, size,
            // available, pool. Cells are matched to columns by position.
            columnHeadingList.add(existingDisksParm.new ColumnHeading("Volume Label", "cli", ColumnType.TEXT));
            columnHeadingList.add(existingDisksParm.new ColumnHeading("Volume Path", "cli", ColumnType.TEXT));
            columnHeadingList.add(existingDisksParm.new ColumnHeading("Size (GB)", "cli", ColumnType.LONG));
            columnHeadingList.add(existingDisksParm.new ColumnHeading("Available (GB)", "cli", ColumnType.LONG));
            columnHeadingList.add(existingDisksParm.new ColumnHeading("Storage Pool", "cli", ColumnType.TEXT));

            existingDisksParm.setColumnHeadingList(columnHeadingList);

            //Rows:
            Parameter[] diskRow1 = new Parameter[5];
            // Cell ids 1 to 5 run in the same order as the headings.
            ParameterText diskRow1Label = new ParameterText(1, "Volume Label", "Volume Label", 0L, 0L);
            diskRow1Label.setValue("Disk1.dsk");
            diskRow1Label.setVisibility(Parameter.Visible.CONSTANT);

            ParameterText diskRow1Path = new ParameterText(2, "Volume Path", "Volume Path", 0L, 0L);
            diskRow1Path.setValue("/var/lib/path/");
            diskRow1Path.setVisibility(Parameter.Visible.CONSTANT);

            ParameterLong diskRow1Size = new ParameterLong(3, "Size", "Size", 0L, 0L);
            diskRow1Size.setValue(4096L);
            diskRow1Size.setVisibility(Parameter.Visible.CONSTANT);

            ParameterLong diskRow1Avail = new ParameterLong(4, "Available", "Available", 0L, 0L);
            diskRow1Avail.setValue(1024L);
            diskRow1Avail.setVisibility(Parameter.Visible.CONSTANT);

            ParameterText diskRow1Pool = new ParameterText(5, "StoragePool", "StoragePool", 0L, 0L);
            diskRow1Pool.setValue("Stor1");
            diskRow1Pool.setVisibility(Parameter.Visible.CONSTANT);

            diskRow1[0] = diskRow1Label;
            diskRow1[1] = diskRow1Path;
            diskRow1[2] = diskRow1Size;
            diskRow1[3] = diskRow1Avail;
            diskRow1[4] = diskRow1Pool;

            Parameter[] diskRow2 = new Parameter[5];
            ParameterText diskRow2Label = new ParameterText(1, "Volume Label", "Volume Label", 0L, 0L);
            diskRow2Label.setValue("Iso1.iso");
            diskRow2Label.setVisibility(Parameter.Visible.CONSTANT);

            ParameterText diskRow2Path = new ParameterText(2, "Volume Path", "Volume Path", 0L, 0L);
            diskRow2Path.setValue("/var/lib/iso/");
            diskRow2Path.setVisibility(Parameter.Visible.CONSTANT);

            ParameterLong diskRow2Size = new ParameterLong(3, "Size", "Size", 0L, 0L);
            diskRow2Size.setValue(2048L);
            diskRow2Size.setVisibility(Parameter.Visible.CONSTANT);

            ParameterLong diskRow2Avail = new ParameterLong(4, "Available", "Available", 0L, 0L);
            diskRow2Avail.setValue(2048L);
            diskRow2Avail.setVisibility(Parameter.Visible.CONSTANT);

            ParameterText diskRow2Pool = new ParameterText(5, "StoragePool", "StoragePool", 0L, 0L);
            diskRow2Pool.setValue("");
            diskRow2Pool.setVisibility(Parameter.Visible.CONSTANT);

            diskRow2[0] = diskRow2Label;
            diskRow2[1] = diskRow2Path;
            diskRow2[2] = diskRow2Size;
            diskRow2[3] = diskRow2Avail;
            diskRow2[4] = diskRow2Pool;

            Parameter[] diskRow3 = new Parameter[5];
            ParameterText diskRow3Label = new ParameterText(1, "Volume Label", "Volume Label", 0L, 0L);
            diskRow3Label.setValue("Iso2.iso");
            diskRow3Label.setVisibility(Parameter.Visible.CONSTANT);

            ParameterText diskRow3Path = new ParameterText(2, "Volume Path", "Volume Path", 0L, 0L);
            diskRow3Path.setValue("/var/lib/iso/");
            diskRow3Path.setVisibility(Parameter.Visible.CONSTANT);

            ParameterLong diskRow3Size = new ParameterLong(3, "Size", "Size", 0L, 0L);
            diskRow3Size.setValue(512L);
            diskRow3Size.setVisibility(Parameter.Visible.CONSTANT);

            ParameterLong diskRow3Avail = new ParameterLong(4, "Available", "Available", 0L, 0L);
            diskRow3Avail.setValue(256L);
            diskRow3Avail.setVisibility(Parameter.Visible.CONSTANT);

            ParameterText diskRow3Pool = new ParameterText(5, "StoragePool", "StoragePool", 0L, 0L);
            diskRow3Pool.setValue("");
            diskRow3Pool.setVisibility(Parameter.Visible.CONSTANT);

            diskRow3[0] = diskRow3Label;
            diskRow3[1] = diskRow3Path;
            diskRow3[2] = diskRow3Size;
            diskRow3[3] = diskRow3Avail;
            diskRow3[4] = diskRow3Pool;

            boolean hasSelections = true;
            if (hasSelections)
            {
                // Three rows are offered. This stays within the max of 10 set above.
                ParameterList[] allRows = new ParameterList[3];
                allRows[0] = new ParameterList(diskRow1);
                allRows[1] = new ParameterList(diskRow2);
                allRows[2] = new ParameterList(diskRow3);

                ParameterList options = new ParameterList(allRows);
                existingDisksParm.setOptions(options);
            }
            else
            {
                ParameterList[] allRows = new ParameterList[0];
                ParameterList options = new ParameterList(allRows);
                existingDisksParm.setOptions(options);

                allRows = new ParameterList[0];
                ParameterList values = new ParameterList(allRows);
                existingDisksParm.setValues(values);
            }

            existingDisksParm.setVisibility(Parameter.Visible.CONSTANT);

            //Iso Table:
            if (hostType != 2)
            {
                ParameterTable isoExistingDisksParm = ((ParameterTable) knownParms.getParameter(287));
                if (isoExistingDisksParm != null)
                {
                    isoExistingDisksParm.setMin(1L);
                    isoExistingDisksParm.setMax(2L);

                    //Set up table headings:
                    isoExistingDisksParm.setColumnHeadingList(columnHeadingList);
                    //Rows:
                    ParameterList[] isoRows = new ParameterList[2];
                    // The ISO table is offered the same two row arrays used for rows 2 and 3 of
                    // the disks table, so the same Parameter objects back both tables. Its max of
                    // 2 equals this row count.
                    isoRows[0] = new ParameterList(diskRow2);
                    isoRows[1] = new ParameterList(diskRow3);
                    ParameterList isoOptions = new ParameterList(isoRows);
                    isoExistingDisksParm.setOptions(isoOptions);

                    isoExistingDisksParm.setVisibility(Parameter.Visible.CONSTANT);
                }
            }
        }

    }

    /**
     * Sets up four tables. Each is built only if its parameter is found, so a missing one leaves
     * the others unaffected. Every row is built as a new set of cells per table.
     */
    private void processPowerAddExistingDisks(ParameterList knownParms)
    {
        //Table #1 of 4:
        ParameterTable vscsiVirtualDisksParm = ((ParameterTable) knownParms.getParameter(23));
        if (vscsiVirtualDisksParm != null)
        {
            vscsiVirtualDisksParm.setMin(1L);
            // The max of 3 equals the number of rows built below.
            vscsiVirtualDisksParm.setMax(3L);

            // Set up table headings:
            ArrayList<ColumnHeading> columnHeadingList = new ArrayList<ColumnHeading>();
            columnHeadingList.add(vscsiVirtualDisksParm.new ColumnHeading("Virtual Disk", "cli", ColumnType.TEXT));
            columnHeadingList.add(vscsiVirtualDisksParm.new ColumnHeading("Size (MB)", "cli", ColumnType.LONG));
            columnHeadingList.add(vscsiVirtualDisksParm.new ColumnHeading("Disk Pool", "cli", ColumnType.TEXT));
            columnHeadingList.add(vscsiVirtualDisksParm.new ColumnHeading("Storage Server", "cli", ColumnType.TEXT));

            vscsiVirtualDisksParm.setColumnHeadingList(columnHeadingList);

            ParameterList vscsiVirtualDiskRows[] = new ParameterList[3];
            // The loop counts from 1 so the text reads "Virtual Disk 1" to "3" and sizes are 2048,
            // 4096, 6144. The array slot is i - 1.
            for (int i = 1; i <= vscsiVirtualDiskRows.length; i++)
            {

                ParameterText virtualDisk = new ParameterText(1, "Virtual Disk", "Virtual Disk", 0L, 0L);
                virtualDisk.setVisibility(Parameter.Visible.CONSTANT);
                virtualDisk.setValue(("Virtual Disk " + i));

                ParameterLong size = new ParameterLong(2, "Size", "Size", 0L, 0L);
                size.setVisibility(Parameter.Visible.CONSTANT);
                size.setValue((2048 * i));

                ParameterText diskPool = new ParameterText(3, "Disk Pool", "Disk Pool", 0L, 0L);
                diskPool.setVisibility(Parameter.Visible.CONSTANT);
                diskPool.setValue(("Disk Pool " + i));

                ParameterText storageServer = new ParameterText(4, "Storage Server", "Storage Server", 0L, 0L);
                storageServer.setVisibility(Parameter.Visible.CONSTANT);
                storageServer.setValue(("Storage Server " + i));

                Parameter[] vscsiVirtualDiskRow = new Parameter[4];
                vscsiVirtualDiskRow[0] = virtualDisk;
                vscsiVirtualDiskRow[1] = size;
                vscsiVirtualDiskRow[2] = diskPool;
                vscsiVirtualDiskRow[3] = storageServer;

                vscsiVirtualDiskRows[i - 1] = new ParameterList(vscsiVirtualDiskRow);
            }

            ParameterList vscsiVirtualDiskParameterList = new ParameterList(vscsiVirtualDiskRows);
            vscsiVirtualDisksParm.setOptions(vscsiVirtualDiskParameterList);
            vscsiVirtualDisksParm.setVisibility(Parameter.Visible.CONSTANT);
        }

        //Table #2 of 4:
        ParameterTable npivVirtualDisksParm = ((ParameterTable) knownParms.getParameter(341));
        if (npivVirtualDisksParm != null)
        {
            npivVirtualDisksParm.setMin(1L);
            npivVirtualDisksParm.setMax(3L);

            // Set up table headings:
            ArrayList<ColumnHeading> columnHeadingList = new ArrayList<ColumnHeading>();
            columnHeadingList.add(npivVirtualDisksParm.new ColumnHeading("Virtual Disk", "cli", ColumnType.TEXT));
            columnHeadingList.add(npivVirtualDisksParm.new ColumnHeading("Size (MB)", "cli", ColumnType.LONG));
            columnHeadingList.add(npivVirtualDisksParm.new ColumnHeading("Disk Pool", "cli", ColumnType.TEXT));
            columnHeadingList.add(npivVirtualDisksParm.new ColumnHeading("Storage Server", "cli", ColumnType.TEXT));

            npivVirtualDisksParm.setColumnHeadingList(columnHeadingList);
            // Two rows, so the max of 3 set above is larger than the row count.
            ParameterList npivVirtualDiskRows[] = new ParameterList[2];
            for (int i = 1; i <= npivVirtualDiskRows.length; i++)
            {

                ParameterText virtualDisk = new ParameterText(1, "Virtual Disk", "Virtual Disk", 0L, 0L);
                virtualDisk.setVisibility(Parameter.Visible.CONSTANT);
                // Adding 3 numbers these rows 4 and 5, continuing after the three rows of table 1.
                virtualDisk.setValue(("NPIV Virtual Disk " + String.valueOf((i + 3))));

                ParameterLong size = new ParameterLong(2, "Size", "Size", 0L, 0L);
                size.setVisibility(Parameter.Visible.CONSTANT);
                // The doubled factor gives sizes 4096 and 8192, unlike the 2048 steps of the other
                // tables.
                size.setValue((2048 * i * 2));

                ParameterText diskPool = new ParameterText(3, "Disk Pool", "Disk Pool", 0L, 0L);
                diskPool.setVisibility(Parameter.Visible.CONSTANT);
                diskPool.setValue(("Disk Pool " + String.valueOf((i + 3))));

                ParameterText storageServer = new ParameterText(4, "Storage Server", "Storage Server", 0L, 0L);
                storageServer.setVisibility(Parameter.Visible.CONSTANT);
                storageServer.setValue(("Storage Server " + String.valueOf((i + 3))));

                Parameter[] npivVirtualDiskRow = new Parameter[4];
                npivVirtualDiskRow[0] = virtualDisk;
                npivVirtualDiskRow[1] = size;
                npivVirtualDiskRow[2] = diskPool;
                npivVirtualDiskRow[3] = storageServer;

                npivVirtualDiskRows[i - 1] = new ParameterList(npivVirtualDiskRow);
            }

            ParameterList npivVirtualDiskParameterList = new ParameterList(npivVirtualDiskRows);
            npivVirtualDisksParm.setOptions(npivVirtualDiskParameterList);
            npivVirtualDisksParm.setVisibility(Parameter.Visible.CONSTANT);
        }

        //Table #3 of 4:
        ParameterTable physicalVolumesParm = ((ParameterTable) knownParms.getParameter(24));
        if (physicalVolumesParm != null)
        {
            physicalVolumesParm.setMin(1L);
            // The max of 4 equals the number of rows built below.
            physicalVolumesParm.setMax(4L);

            // Set up table headings:
            ArrayList<ColumnHeading> columnHeadingList = new ArrayList<ColumnHeading>();
            columnHeadingList.add(physicalVolumesParm.new ColumnHeading("Physical Volume", "cli", ColumnType.TEXT));
            columnHeadingList.add(physicalVolumesParm.new ColumnHeading("Size (MB)", "cli", ColumnType.LONG));
            columnHeadingList.add(physicalVolumesParm.new ColumnHeading("Location", "cli", ColumnType.TEXT));
            columnHeadingList.add(physicalVolumesParm.new ColumnHeading("Storage Server", "cli", ColumnType.TEXT));

            physicalVolumesParm.setColumnHeadingList(columnHeadingList);

            //Rows:
            ParameterList physicalVolumeRows[] = new ParameterList[4];
            // Sizes are 2048, 4096, 6144, 8192 for rows 1 to 4.
            for (int i = 1; i <= physicalVolumeRows.length; i++)
            {

                ParameterText physicalVolume = new ParameterText(1, "Physical Volume", "Physical Volume", 0L, 0L);
                physicalVolume.setVisibility(Parameter.Visible.CONSTANT);
                physicalVolume.setValue(("Physical Volume " + i));

                ParameterLong size = new ParameterLong(2, "Size", "Size", 0L, 0L);
                size.setVisibility(Parameter.Visible.CONSTANT);
                size.setValue((2048 * i));

                ParameterText location = new ParameterText(3, "Location", "Location", 0L, 0L);
                location.setVisibility(Parameter.Visible.CONSTANT);
                location.setValue(("Location " + i));

                ParameterText storageServer = new ParameterText(4, "Storage Server", "Storage Server", 0L, 0L);
                storageServer.setVisibility(Parameter.Visible.CONSTANT);
                storageServer.setValue(("Storage Server " + i));

                Parameter[] physicalVolumeRow = new Parameter[4];
                physicalVolumeRow[0] = physicalVolume;
                physicalVolumeRow[1] = size;
                physicalVolumeRow[2] = location;
                physicalVolumeRow[3] = storageServer;

                physicalVolumeRows[i - 1] = new ParameterList(physicalVolumeRow);
            }

            ParameterList physicalVolumeParameterList = new ParameterList(physicalVolumeRows);
            physicalVolumesParm.setOptions(physicalVolumeParameterList);
            physicalVolumesParm.setVisibility(Parameter.Visible.CONSTANT);
        }

        //Table #4 of 4:
        ParameterTable storageVolumesParm = ((ParameterTable) knownParms.getParameter(279));
        if (storageVolumesParm != null)
        {
            storageVolumesParm.setMin(1L);
            // The max of 3 equals the number of rows built below.
            storageVolumesParm.setMax(3L);

            // Set up table headings:
            ArrayList<ColumnHeading> columnHeadingList = new ArrayList<ColumnHeading>();
            columnHeadingList.add(storageVolumesParm.new ColumnHeading("Storage Volume", "cli", ColumnType.TEXT));
            columnHeadingList.add(storageVolumesParm.new ColumnHeading("UDID", "cli", ColumnType.TEXT));
            columnHeadingList.add(storageVolumesParm.new ColumnHeading("Location", "cli", ColumnType.TEXT));
            columnHeadingList.add(storageVolumesParm.new ColumnHeading("VIOS Count", "cli", ColumnType.LONG));
            // Size is the last column here, and VIOS Count comes before it; the cell order below
            // follows this.
            columnHeadingList.add(storageVolumesParm.new ColumnHeading("Size (MB)", "cli", ColumnType.LONG));

            storageVolumesParm.setColumnHeadingList(columnHeadingList);

            //Rows:
            ParameterList storageVolumeRows[] = new ParameterList[3];
            for (int i = 1; i <= storageVolumeRows.length; i++)
            {

                ParameterText storageVolume = new ParameterText(1, "Storage Volume", "Storage Volume", 0L, 0L);
                storageVolume.setVisibility(Parameter.Visible.CONSTANT);
                storageVolume.setValue(("Storage Volume " + i));

                ParameterText udid = new ParameterText(2, "UDID", "UDID", 0L, 0L);
                udid.setVisibility(Parameter.Visible.CONSTANT);
                udid.setValue(("UDID " + i));

                ParameterText location = new ParameterText(3, "Location", "Location", 0L, 0L);
                location.setVisibility(Parameter.Visible.CONSTANT);
                location.setValue(("Location " + i));

                ParameterLong viosCount = new ParameterLong(4, "VIOS Count", "VIOS Count", 0L, 0L);
                viosCount.setVisibility(Parameter.Visible.CONSTANT);
                // Only the first storage volume gets a count of 1; rows 2 and 3 get 2.
                if (i == 1)
                {
                    viosCount.setValue((1L));
                }
                else
                {
                    viosCount.setValue((2L));
                }

                // Cell id 5 matches the fifth heading, Size.
                ParameterLong size = new ParameterLong(5, "Size", "Size", 0L, 0L);
                size.setVisibility(Parameter.Visible.CONSTANT);
                size.setValue((2048 * i));

                Parameter[] storageVolumeRow = new Parameter[5];
                storageVolumeRow[0] = storageVolume;
                storageVolumeRow[1] = udid;
                storageVolumeRow[2] = location;
                storageVolumeRow[3] = viosCount;
                storageVolumeRow[4] = size;

                storageVolumeRows[i - 1] = new ParameterList(storageVolumeRow);
            }

            ParameterList storageVolumeParameterList = new ParameterList(storageVolumeRows);
            storageVolumesParm.setOptions(storageVolumeParameterList);
            storageVolumesParm.setVisibility(Parameter.Visible.CONSTANT);
        }
    }

    /**
     * Builds one storage pool row. A null storageDevice throws at length(). Sizes grow with i and
     * with the device name's length; e.g. "SAN" (length 3) and i = 2 give delta 6, Size 1024*2+6 =
     * 2054 and Available 516*2+6 = 1038.
     */
    private Parameter[] buildStoragePoolRow(int i, String storageDevice)
    {
        long delta = storageDevice.length() * 2;

        int arraySize = 5;
        // The array must have six cells when hostType is 0, to hold the hidden pool id added in
        // front; any other value gives five.
        if (hostType == 0)
        {
            arraySize = 6;
        }
        
        Parameter[] row = new Parameter[arraySize];

        // The pool id only appears in the six-cell layout and is HIDDEN, so it is carried in the
        // row without being shown as a column.
        ParameterLong poolId = new ParameterLong(0, "Pool id", "PoolId", 0L, 0L);
        poolId.setValue((i));
        poolId.setVisibility(Parameter.Visible.HIDDEN);

        ParameterText pool;
        // The pool name cell gets id 248 in the six-cell layout and id 1 otherwise. The other
        // cells keep ids 2 to 5 in both layouts.
        if (hostType == 0)
        {
            pool = new ParameterText(248, "Pool name", "PoolName", 0L, 0L);
        }
        else
        {
            pool = new ParameterText(1, "Pool name", "PoolName", 0L, 0L);
        }
        // No separator is added after storageDevice, so "SAN" and i = 2 give "SANPool Name 2".
        pool.setValue((storageDevice  + "Pool Name " + i ));
        pool.setVisibility(Parameter.Visible.CONSTANT);

        ParameterText location = new ParameterText(2, "Location", "Location", 0L, 0L);
        location.setValue((  "Location " + i ));
        location.setVisibility(Parameter.Visible.CONSTANT);

        ParameterLong size = new ParameterLong(3, "Size", "Size", 0L, 0L);
        size.setValue(( 1024 * i + delta ));
        size.setVisibility(Parameter.Visible.CONSTANT);

        ParameterLong available = new ParameterLong(4, "Available", "Available", 0L, 0L);
        available.setValue(( 516 * i + delta ));
        available.setVisibility(Parameter.Visible.CONSTANT);

        ParameterText poolType = new ParameterText(5, "PoolType", "PoolType", 0L, 0L);
        poolType.setValue(( "NFS" ));
        poolType.setVisibility(Parameter.Visible.CONSTANT);

        // The two layouts differ by one leading cell. With hostType 0 every later column sits one
        // index further right than in the five-cell layout, so code reading cells by position must
        // use the same hostType test.
        if (hostType == 0)
        {
            row[0] = poolId;
            row[1] = pool;
            row[2] = location;
            row[3] = size;
            row[4] = available;
            row[5] = poolType;
        }
        else
        {
            row[0] = pool;
            row[1] = location;
            row[2] = size;
            row[3] = available;
            row[4] = poolType;
        }

        return row;
    }
}
