/*
 * Fills the parameter set of a capability request with fixed values for the name, memory,
 * processor, disk and network panels of a virtual server, and keeps the assigned disks table up to
 * date as disks are added, edited and removed. getCapabilities first runs the inherited handling,
 * then branches on the inherited action code m_iAction to either a panel builder or a disk-table
 * handler. The methods share state only through m_knownParms, where parameters are looked up by
 * numeric id. The main ids are 272 for the assigned disks table, 27 and 340 for the pool tables,
 * 25 for the volume label, 26 for disk size and 248 for the selected pool. Every disk row built
 * here must keep the twelve-column order that processDiskPanel declares, because the later
 * handlers read rows both by id and by position.
 */
package com.ibm.director.im.console.utils.vsmMock;

import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;

import java.util.ArrayList;
import java.util.Vector;

/**
 * The class adds nothing of its own; it relies on the inherited m_iAction, m_knownParms and the
 * getParameter, createParameter and setTableColumnHeaders helpers of GenericVsmMockCapabilities.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class VmwareVsmMockCapabilities extends GenericVsmMockCapabilities
{

  /**
   * Works by changing the parameters reachable from m_knownParms in place, so the Capability
   * handed in is returned unchanged as an object; callers read the results from its parameters,
   * not from a new value.
   */
  @Override
  public Capability getCapabilities(Capability capability) throws Exception
  {
    // The inherited handling runs before any branch, so the panel code below starts from whatever
    // state the superclass leaves in m_knownParms.
    super.getCapabilities(capability);
    // Action codes map as follows: 3 builds the name panel, 4 and 1 build the memory, processor,
    // disk and network panels, 12 fills dependent data, 10 adds disks, 11 edits a disk and 20
    // removes one. Any other code gets only the inherited handling.
    if (m_iAction == 3)
    {
      processNamePanel();
    }
    else if (m_iAction == 4
        || m_iAction == 1)
    {
      // The four panel builders are independent of each other except for processDiskPanel, whose
      // sub-steps must run in their own order; here they simply run one after another.
      processMemoryPanel();
      processProcessorPanel();
      processDiskPanel();
      processNetworkPanel();
    }
    else if (m_iAction == 12)
    {
      /* The storage pool table or the disk table tells which dependent data is asked for. */
      
      // Create New button clicked
      ParameterTable storagePoolTable = 
          (ParameterTable) m_knownParms.getParameter(27);
      // For action 12 the pool table wins: when 27 is present the edit path is never tried, even
      // if 272 is also present.
      if (null != storagePoolTable)
      {
        processCreateNewDependentData();
      }
      else
      {
        // Edit button clicked
        ParameterTable assignedDisksTable = 
            (ParameterTable) m_knownParms.getParameter(272);
        if (null != assignedDisksTable)
        {
          processEditPropertiesDependentData();
        }
      }
    }
    else if (m_iAction == 10)
    {
      // Actions 10, 11 and 20 all need the assigned disks table 272, because each handler reads or
      // rewrites its rows; without it the action is silently ignored.
      ParameterTable disksParm = 
          (ParameterTable) m_knownParms.getParameter(272);
      if( disksParm != null )
      {
        // addToDisksTable itself decides which source table the new rows come from.
        addToDisksTable();
      }    
    }
    else if (m_iAction == 11)
    {
      ParameterTable disksParm = 
          (ParameterTable) m_knownParms.getParameter(272);
      if( disksParm != null )
      {
        // editDisksTable assumes 272 carries a selection; the guard here only checks that the
        // table exists.
        editDisksTable();
      }    
    }
    else if (m_iAction == 20)
    {
      ParameterTable disksParm = 
          (ParameterTable) m_knownParms.getParameter(272);
      if( disksParm != null )
      {
        // removeDisksTable can throw, and that exception passes straight out of getCapabilities,
        // which declares throws Exception.
        removeDisksTable();
      }    
    }


    // The same instance that came in goes back out; only the parameters inside it have been
    // changed.
    return capability;
  }

  private void processNamePanel()
  {
    // The helper's null result is possible, which is why validation is switched on only when a
    // parameter came back.
    ParameterText vsNameParm = 
        getParameterText(15, 3, 10, "", Parameter.Visible.ACTIVE);
    if (vsNameParm!=null)
    {
      // Marking the name as needing validation makes the value go through a validation round
      // instead of being accepted as typed.
      vsNameParm.setValidationRequired(true);
    }
  }  

  /*
   * max memory is 64Gb
   */
  private void processMemoryPanel()
  {
    // The returned parameter is not kept, so the helper call alone is what puts the memory
    // parameter into its state.
    getParameterLong(3, 8, 65536, 1024, Parameter.Visible.ACTIVE);
  }

  private void processProcessorPanel()
  {
    // The processor count is bounded by the numbers 1 and 2 given here, with 1 as the starting
    // value.
    ParameterLong processorParm = getParameterLong(9, 1, 2, 1, Parameter.Visible.ACTIVE);
    if( processorParm!=null )
    {
      // An increment of 1 makes the processor count step one whole processor at a time between its
      // bounds.
      processorParm.setIncrement(1);
    }
  }  
  
  /**
   * Order matters here: the table headings are set first, then the constants, then
   * processCreateNew, processAddExisting and processEditProperties. processEditProperties resets
   * the volume label to empty and the disk size to zero after processCreateNew has set them up.
   */
  private void processDiskPanel()
  {
    ParameterTable diskTable = 
        getParameterTable(272, 0, 0, Parameter.Visible.ACTIVE);
    
    if (diskTable != null)
    {
      // Saving all rows keeps every row of the assigned disks table in the exchange, not only the
      // selected ones; the edit and remove handlers rely on this because they scan the full
      // options list.
      diskTable.setSaveAllRows(true);
      // The table starts with no rows; rows are added only by addCreateNewDiskToDisksTable and
      // addDiskToDisksTable.
      ParameterList[] rows = new ParameterList[0];
      
      diskTable.setOptions(new ParameterList(rows));
      
      // These twelve headings define the column order that both disk-adding methods fill positions
      // 0 to 11 in. Adding, removing or reordering a heading means changing both newRow layouts to
      // match.
      Vector<GenericColumnHeading> columnHeadings = new Vector<GenericColumnHeading>();
      columnHeadings.add(new GenericColumnHeading("Disk Name", ParameterTable.ColumnType.TEXT));
      columnHeadings.add(new GenericColumnHeading("Identifier", ParameterTable.ColumnType.TEXT));
      columnHeadings.add(new GenericColumnHeading("Original Priority", 
          ParameterTable.ColumnType.LONG));
      columnHeadings.add(new GenericColumnHeading("Priority", ParameterTable.ColumnType.LONG));
      columnHeadings.add(new GenericColumnHeading("Just Added", ParameterTable.ColumnType.BOOLEAN));
      columnHeadings.add(new GenericColumnHeading("Should Remove", 
          ParameterTable.ColumnType.BOOLEAN));
      columnHeadings.add(new GenericColumnHeading("Editable", ParameterTable.ColumnType.BOOLEAN));
      columnHeadings.add(new GenericColumnHeading("Storage Pool", ParameterTable.ColumnType.TEXT));
      columnHeadings.add(new GenericColumnHeading("Subsystem", ParameterTable.ColumnType.TEXT));
      columnHeadings.add(new GenericColumnHeading("Pool Type", ParameterTable.ColumnType.TEXT));
      columnHeadings.add(new GenericColumnHeading("Disk Size", ParameterTable.ColumnType.LONG));
      columnHeadings.add(new GenericColumnHeading("Virtual Disk Type", 
          ParameterTable.ColumnType.TEXT));
      
      // The inherited helper applies the heading list to the table; the headings are not used
      // after this.
      setTableColumnHeaders(diskTable, columnHeadings);

    }
    
    // The four constants are fetched only for their effect of being set up as CONSTANT; nothing
    // here reads their values.
    getParameterConstant(91, Parameter.Visible.CONSTANT);
    getParameterConstant(247, Parameter.Visible.CONSTANT);
    getParameterConstant(93, Parameter.Visible.CONSTANT);
    getParameterConstant(92, Parameter.Visible.CONSTANT);
    // processCreateNew runs first so that ids 25, 26, 356 and 249 have been fetched through the
    // helpers before processEditProperties reads them. processEditProperties reads them from
    // m_knownParms with no null checks.
    processCreateNew();
    processAddExisting();
    processEditProperties();

  }
  
  /**
   * Builds two pool tables that differ only in size and pool numbers: 27 with pools 1 to 3 and 340
   * with pools 4 to 5 named with an NPIV prefix. It then sets up the fields that describe the new
   * disk: pool 248, label 25, size 26, constant 356 and format list 249.
   */
  public void processCreateNew()
  {
    // display several storage pools, VSCSI and NPIV pools
    ParameterTable vscsiStoragePoolsTable = 
        getParameterTable(27, 1, 1, Parameter.Visible.CONSTANT);
    
    if (vscsiStoragePoolsTable != null)
    {
      Vector<GenericColumnHeading> columnHeadings = new Vector<GenericColumnHeading>();
      columnHeadings.add(new GenericColumnHeading("Pool Name", ParameterTable.ColumnType.TEXT));
      columnHeadings.add(new GenericColumnHeading("Pool Location", ParameterTable.ColumnType.TEXT));
      columnHeadings.add(new GenericColumnHeading("Size (GB)", ParameterTable.ColumnType.LONG));
      columnHeadings.add(new GenericColumnHeading("Available (GB)", ParameterTable.ColumnType.LONG));
      columnHeadings.add(new GenericColumnHeading("Description", ParameterTable.ColumnType.TEXT));
      
      // The five headings line up with the five visible columns that buildStoragePoolRow places in
      // each row.
      setTableColumnHeaders(vscsiStoragePoolsTable, columnHeadings);
  
      Parameter[] vscsiRow1;
      Parameter[] vscsiRow2;
      Parameter[] vscsiRow3;
      // set to false to test the no disks case
      boolean showRows = true;
      // showRows is a fixed switch; setting it to false sends the table through the empty-table
      // branch instead.
      if(showRows)
      {
        // Pool ids 1, 2 and 3 give the names Pool Name 1 to 3, which processCreateNewDependentData
        // later matches by exact text to pick its size index.
        vscsiRow1 = buildStoragePoolRow(1,"");
        vscsiRow2 = buildStoragePoolRow(2,"");
        vscsiRow3 = buildStoragePoolRow(3,"");

        ParameterList[] rows = 
          { new ParameterList(vscsiRow1), new ParameterList(vscsiRow2), new ParameterList(vscsiRow3) };
        vscsiStoragePoolsTable.setOptions(new ParameterList(rows));
        
        // initially no storage pool is selected for vscsi, until one selects it on the panel
        ParameterList[] selectedRows = { };
        // An empty selection list means no pool is picked yet; processCreateNewDependentData reads
        // the first selected row and handles the empty case by keeping index 1 and setting no pool
        // name.
        vscsiStoragePoolsTable.setValues(new ParameterList(selectedRows));
        
      }
      else
      {
        // no disks test
        ParameterList[] rows =  { };
        // In the empty case both options and values are set to empty lists, so the table shows no
        // rows and no selection.
        vscsiStoragePoolsTable.setOptions(new ParameterList(rows));
        ParameterList[] selectedRows =  { };
        vscsiStoragePoolsTable.setValues(new ParameterList(selectedRows));
      }
    }
    
    // second storage pools table, for NPIV
    ParameterTable npivStoragePoolsParm = 
        getParameterTable(340, 1, 1, Parameter.Visible.CONSTANT);
    // The NPIV table is handled on its own; a missing 27 does not stop 340 from being built, and
    // the reverse is also true.
    if( npivStoragePoolsParm!=null )
    {
      Vector<GenericColumnHeading> columnHeadings = new Vector<GenericColumnHeading>();
      columnHeadings.add(new GenericColumnHeading("Pool Name", ParameterTable.ColumnType.TEXT));
      columnHeadings.add(new GenericColumnHeading("Pool Location", ParameterTable.ColumnType.TEXT));
      columnHeadings.add(new GenericColumnHeading("Size (GB)", ParameterTable.ColumnType.LONG));
      columnHeadings.add(new GenericColumnHeading("Available (GB)", ParameterTable.ColumnType.LONG));
      columnHeadings.add(new GenericColumnHeading("Pool Type", ParameterTable.ColumnType.TEXT));
      
      setTableColumnHeaders(npivStoragePoolsParm, columnHeadings);
      
      // similar with vscsi, so use a boolean for testing
      Parameter[] npivRow1;
      Parameter[] npivRow2;
      boolean showRows = true; 
      if( showRows )
      {
        // With the "NPIV " prefix of length 5, delta is 10, so pool 4 shows size 4106 and
        // available 2074, and pool 5 shows 5130 and 2590.
        npivRow1 = buildStoragePoolRow(4,"NPIV ");
        npivRow2 = buildStoragePoolRow(5,"NPIV ");
        
        ParameterList[] rows = 
          { new ParameterList(npivRow1), new ParameterList(npivRow2) };
        npivStoragePoolsParm.setOptions(new ParameterList(rows));
        
        // initially no storage pool is selected, until one selects it on the panel
        ParameterList[] selectedRows = { };
        npivStoragePoolsParm.setValues(new ParameterList(selectedRows));
      }
      else
      {
        // no disks test
        ParameterList[] rows =  { };
        npivStoragePoolsParm.setOptions(new ParameterList(rows));
        ParameterList[] selectedRows =  { };
        npivStoragePoolsParm.setValues(new ParameterList(selectedRows));
      }
    }
    
    // Parameter 248 later receives the name of the pool picked in table 27, and
    // addCreateNewDiskToDisksTable copies it into the new row's Storage Pool column.
    getParameterText(248, 0, 0, "", Parameter.Visible.CONSTANT);
    ParameterText volumeLabel = 
        getParameterText(25, 0, 0, "", Parameter.Visible.ACTIVE);
    if (volumeLabel!=null)
    {
      // As with the name panel, the volume label is checked only when the helper returned a
      // parameter.
      volumeLabel.setValidationRequired(true);
    }
    // Disk size starts with value, minimum and maximum all zero; processCreateNewDependentData
    // sets real bounds once a pool is picked.
    getParameterLong(26, 0, 0, 0, Parameter.Visible.ACTIVE);
    getParameterConstant(356, Parameter.Visible.CONSTANT);
    String[] ids = new String[0];
    String[] displayVals = new String[0];
    int[] selectedValue = new int[0];
    // The format list starts with no options and no selection; processCreateNewDependentData later
    // fills in the three formats and preselects the first.
    getParameterSelectionList(249, 0, 0, ids, displayVals, selectedValue, Parameter.Visible.ACTIVE);

  }

  /**
   * Unlike the other builders, this one does nothing unless m_knownParms already holds table 243;
   * it does not create that table.
   */
  public void processAddExisting()
  {
    // show table of existing disks
    ParameterTable existingDisksParm = (ParameterTable) m_knownParms.getParameter(243);   
    if( existingDisksParm != null )
    {
      // The bounds 1 and 10 are set directly on the table parameter before its headings and rows.
      existingDisksParm.setMin(1);
      existingDisksParm.setMax(10);
      // The column order here (label, path, size, available, pool) is what addDiskToDisksTable
      // relies on for ids 243 and 287. It reads the label from index 0, the subsystem from 1, the
      // size from 2 and the pool from 4.
      ArrayList<ParameterTable.ColumnHeading> headings = new ArrayList<ParameterTable.ColumnHeading>();
      // ColumnHeading is an inner class of ParameterTable, so each heading must be created through
      // an existing table instance with the qualified new form.
      headings.add( existingDisksParm.new ColumnHeading("Volume Label", "cli", ParameterTable.ColumnType.TEXT));
      headings.add( existingDisksParm.new ColumnHeading("Volume Path", "cli", ParameterTable.ColumnType.TEXT));
      headings.add( existingDisksParm.new ColumnHeading("Size (GB)", "cli", ParameterTable.ColumnType.LONG));
      headings.add( existingDisksParm.new ColumnHeading("Available (GB)", "cli", ParameterTable.ColumnType.LONG));
      headings.add( existingDisksParm.new ColumnHeading("Storage Pool", "cli", ParameterTable.ColumnType.TEXT));
      existingDisksParm.setColumnHeadingList( headings );

      // Each of the three rows repeats one pattern: five CONSTANT cells with ids 1 to 5, holding
      // label, path, size, available and pool name.
      Parameter[] row1 = new Parameter[5];
      ParameterText row1Label = new ParameterText(1, "Volume Label", "Volume Label", 0, 0);
      row1Label.setValue( "Disk1.dsk" );
      row1Label.setVisibility(Parameter.Visible.CONSTANT);
      ParameterText row1Path = new ParameterText(2, "Volume Path", "Volume Path", 0, 0);
      row1Path.setValue( "/var/lib/path/" );
      row1Path.setVisibility(Parameter.Visible.CONSTANT);
      ParameterLong row1Size = new ParameterLong(3, "Size", "Size", 0, 0);
      // 4096 becomes the disk size when this row is added, and the added row's maximum is then
      // twice that, 8192.
      row1Size.setValue( 4096 );
      row1Size.setVisibility(Parameter.Visible.CONSTANT);
      ParameterLong row1Avail= new ParameterLong(4, "Available", "Available", 0, 0);
      row1Avail.setValue( 1024 );
      row1Avail.setVisibility(Parameter.Visible.CONSTANT);
      ParameterText row1Pool = new ParameterText(5, "StoragePool", "StoragePool", 0, 0);
      row1Pool.setValue( "Stor1" );
      row1Pool.setVisibility(Parameter.Visible.CONSTANT);

      row1[0] = row1Label;
      row1[1] = row1Path;
      row1[2] = row1Size;
      row1[3] = row1Avail;
      row1[4] = row1Pool;
        
      Parameter[] row2 = new Parameter[5];
      ParameterText row2Label = new ParameterText(1, "Volume Label", "Volume Label", 0, 0);
      row2Label.setValue( "Iso1.iso" );
      row2Label.setVisibility(Parameter.Visible.CONSTANT);
      ParameterText row2Path = new ParameterText(2, "Volume Path", "Volume Path", 0, 0);
      row2Path.setValue( "/var/lib/iso/" );
      row2Path.setVisibility(Parameter.Visible.CONSTANT);
      ParameterLong row2Size = new ParameterLong(3, "Size", "Size", 0, 0);
      row2Size.setValue( 2048 );
      row2Size.setVisibility(Parameter.Visible.CONSTANT);
      ParameterLong row2Avail= new ParameterLong(4, "Available", "Available", 0, 0);
      row2Avail.setValue( 2048 );
      row2Avail.setVisibility(Parameter.Visible.CONSTANT);
      ParameterText row2Pool = new ParameterText(5, "StoragePool", "StoragePool", 0, 0);
      row2Pool.setValue( "" );
      row2Pool.setVisibility(Parameter.Visible.CONSTANT);
      
      row2[0] = row2Label;
      row2[1] = row2Path;
      row2[2] = row2Size;
      row2[3] = row2Avail;
      row2[4] = row2Pool;

      Parameter[] row3 = new Parameter[5];
      ParameterText row3Label = new ParameterText(1, "Volume Label", "Volume Label", 0, 0);
      row3Label.setValue( "Iso2.iso" );
      row3Label.setVisibility(Parameter.Visible.CONSTANT);
      ParameterText row3Path = new ParameterText(2, "Volume Path", "Volume Path", 0, 0);
      row3Path.setValue( "/var/lib/iso/" );
      row3Path.setVisibility(Parameter.Visible.CONSTANT);
      ParameterLong row3Size = new ParameterLong(3, "Size", "Size", 0, 0);
      row3Size.setValue( 512 );
      row3Size.setVisibility(Parameter.Visible.CONSTANT);
      ParameterLong row3Avail= new ParameterLong(4, "Available", "Available", 0, 0);
      row3Avail.setValue( 256 );
      row3Avail.setVisibility(Parameter.Visible.CONSTANT);
      ParameterText row3Pool = new ParameterText(5, "StoragePool", "StoragePool", 0, 0);
      row3Pool.setValue( "" );
      row3Pool.setVisibility(Parameter.Visible.CONSTANT);
      
      row3[0] = row3Label;
      row3[1] = row3Path;
      row3[2] = row3Size;
      row3[3] = row3Avail;
      row3[4] = row3Pool;

      boolean showRows = true; 
      // When showRows is true the rows are set as options only; the selection is left as it
      // already was in table 243.
      if( showRows )
      {
        ParameterList[] rows = new ParameterList[3];  
        rows[0] = new ParameterList( row1 );
        rows[1] = new ParameterList( row2 );
        rows[2] = new ParameterList( row3 );
        existingDisksParm.setOptions( new ParameterList( rows ) );
      }
      else
      {
        ParameterList[] rows = new ParameterList[0];  
        existingDisksParm.setOptions( new ParameterList( rows ) );
        ParameterList[] selectedRows = new ParameterList[0];  
        existingDisksParm.setValues( new ParameterList( selectedRows ) );
      }
      
      // The table is set to CONSTANT at the end, whichever branch ran.
      existingDisksParm.setVisibility(Parameter.Visible.CONSTANT);
    } 
    
  }

  /**
   * Reads ids 25, 26, 356, 249, 21, 290, 281 and 280 from m_knownParms and uses each without a
   * null check. A NullPointerException follows if any of them is missing, and a ClassCastException
   * if the stored type differs from the cast.
   */
  public void processEditProperties()
  {
    // the volume label of the edited disk may be changed
    ParameterText volumeLabel = (ParameterText) m_knownParms.getParameter(25);  
    volumeLabel.setVisibility(Parameter.Visible.ACTIVE);
    // The label and size are cleared here, after processCreateNew has set them up, so the panel
    // opens blank. processEditPropertiesDependentData later loads them from the disk being edited.
    volumeLabel.setValue("");
    
    // the disk size may be changed too
    ParameterLong diskSize = (ParameterLong) m_knownParms.getParameter(26);  
    diskSize.setVisibility(Parameter.Visible.ACTIVE);
    diskSize.setValue(0);
    diskSize.setMin(0);
    // Min and max of zero leave the size with no usable range until
    // processEditPropertiesDependentData copies the bounds from the selected row.
    diskSize.setMax(0);
    ParameterConstant diskNameLabel  = (ParameterConstant) m_knownParms.getParameter(356);
    
    // file format, emulation, bus type and logical device are not editable here
    ParameterSelectionList fileFormat = (ParameterSelectionList) m_knownParms.getParameter(249);  
    ParameterSelectionList virtualDiskType = (ParameterSelectionList) m_knownParms.getParameter(21);    
    ParameterSelectionList emulation = (ParameterSelectionList) m_knownParms.getParameter(290);
    ParameterSelectionList virtualBusType = (ParameterSelectionList) m_knownParms.getParameter(281);  
    ParameterSelectionList logicalDevice = (ParameterSelectionList) m_knownParms.getParameter(280);
    fileFormat.setVisibility(Parameter.Visible.NOT_SUPPORTED);
    emulation.setVisibility(Parameter.Visible.NOT_SUPPORTED);
    virtualBusType.setVisibility(Parameter.Visible.NOT_SUPPORTED);
    logicalDevice.setVisibility(Parameter.Visible.NOT_SUPPORTED);

    fileFormat.setVisibility(Parameter.Visible.CONSTANT);
    // The virtual disk type is the only selection list left ACTIVE here;
    // processEditPropertiesDependentData gives it three options and preselects one to match the
    // row.
    virtualDiskType.setVisibility(Parameter.Visible.ACTIVE);
    diskNameLabel.setVisibility(Parameter.Visible.CONSTANT);

  }
  
  
  /**
   * Mock up name, vlan id, deployment type, vsis, description
   */
  public void processNetworkPanel()
  {
    // Builds table 30 with two network rows of five CONSTANT cells each and preselects the first
    // row.
    ParameterTable networkTable = 
        getParameterTable(30, 0, 1, Parameter.Visible.CONSTANT);

    if (networkTable != null)
    {
      Vector<GenericColumnHeading> columnHeadings = new Vector<GenericColumnHeading>();
      columnHeadings.add(new GenericColumnHeading("Logical Network", ParameterTable.ColumnType.TEXT));
      columnHeadings.add(new GenericColumnHeading("VLAN ID", ParameterTable.ColumnType.TEXT));
      columnHeadings.add(new GenericColumnHeading("Deployment", ParameterTable.ColumnType.TEXT));
      columnHeadings.add(new GenericColumnHeading("Virtual Servers", ParameterTable.ColumnType.TEXT));
      columnHeadings.add(new GenericColumnHeading("Description", ParameterTable.ColumnType.TEXT));

      setTableColumnHeaders(networkTable, columnHeadings);
          
      Parameter[] row1 = new Parameter[5];
      row1[0] = createParameterText(1, "Logical Network", 0, 0, "Discovered-Service Console", Parameter.Visible.CONSTANT);
      // The VLAN cell is a long parameter although its heading declares a TEXT column.
      row1[1] = createParameterLong(2, "VLAN Id", 0, 0, 0, Parameter.Visible.CONSTANT);
      row1[2] = createParameterText(3, "Deployment", 0, 0, "Existing on host", Parameter.Visible.CONSTANT);
      row1[3] = createParameterText(4, "Virtual Servers", 0, 0, "testVS1", Parameter.Visible.CONSTANT);
      row1[4] = createParameterText(5, "Description", 0, 0, "Service Console", Parameter.Visible.CONSTANT);

      Parameter[] row2 = new Parameter[5];
      row2[0] = createParameterText(1, "Logical Network", 0, 0, "Discovered-VM Network", Parameter.Visible.CONSTANT);
      row2[1] = createParameterLong(2, "VLAN Id", 0, 0, 515, Parameter.Visible.CONSTANT);
      row2[2] = createParameterText(3, "Deployment", 0, 0, "Existing on host", Parameter.Visible.CONSTANT);
      row2[3] = createParameterText(4, "Virtual Servers", 0, 0, "", Parameter.Visible.CONSTANT);
      row2[4] = createParameterText(5, "Description", 0, 0, "VM Network", Parameter.Visible.CONSTANT);

      ParameterList[] rows = new ParameterList[2];  
      rows[0] = new ParameterList( row1 );
      rows[1] = new ParameterList( row2 );
      
      // The preselected row wraps the same row1 array used for option 0, so the selection names
      // the first network.
      ParameterList[] selectedRow = new ParameterList[1];
      selectedRow[0] = new ParameterList( row1 );
      networkTable.setOptions( new ParameterList( rows ) );
      networkTable.setValues( new ParameterList( selectedRow ) );
    }
  }

  /**
   * Build and return a storage pool row for the given index for
   * the VSCSI or NPIV storage pools table.
   * Each row has Pool Name, Location, Size, Available and Pool Type.
   * @param i
   * @param namePrefix
   * @return
   */
  private Parameter[] buildStoragePoolRow(int i, String namePrefix)
  {
    // gain some difference between vscsi and npiv pools
    long delta = namePrefix.length()*2;
    int arraySize = 5;
    Parameter[] row = new Parameter[arraySize];
    int column = 0;
    // hidden key value field, not put into the row
    ParameterLong poolId = 
        new ParameterLong(column++, "Pool id", "PoolId", 0, 0);
    poolId.setValue(i);
    poolId.setVisibility(Parameter.Visible.HIDDEN);
    
    ParameterText pool =
        new ParameterText(column++, "Pool name", 
            "PoolName", 0, 0);
    pool.setValue(namePrefix + "Pool Name " + i);
    pool.setVisibility(Parameter.Visible.CONSTANT);
    ParameterText location = 
        new ParameterText(column++, "Location", 
            "Location", 0, 0);
    location.setValue("Location " + i);
    location.setVisibility(Parameter.Visible.CONSTANT);
    
    ParameterLong size = new ParameterLong(column++, "Size", "Size",
        0, 0);    
    // Size is 1024 per pool number plus delta; for pool 5 with the NPIV prefix that is 5120 + 10 =
    // 5130.
    size.setValue(1024 * i + delta);
    size.setVisibility(Parameter.Visible.CONSTANT);
    ParameterLong available = new ParameterLong(column++, "Available", "Available",
        0, 0);
    // Available is 516 per pool number plus delta, so it stays below size for every pool number
    // built here.
    available.setValue(516 * i + delta);
    available.setVisibility(Parameter.Visible.CONSTANT);

    ParameterText poolType = 
        new ParameterText(column++, "PoolType", "PoolType", 0, 0);
    poolType.setValue("NFS");
    poolType.setVisibility(Parameter.Visible.CONSTANT);
    
    int iColumn=0;
    // The array positions give name at 0, location at 1, size at 2, available at 3 and type at 4;
    // removeDisksTable adds freed space at position 3.
    row[iColumn++] = pool;
    row[iColumn++] = location;
    row[iColumn++] = size;
    row[iColumn++] = available;
    row[iColumn++] = poolType;
    
    return row;
    
  }

  /*
   * Add the selected disks to the disk table: a new disk, ISO files only, all storage pool
   * files, or the selections of the existing disks tables.
   */
  private void addToDisksTable()
  {
    ParameterTable storagePoolTableParm = 
        (ParameterTable)m_knownParms.getParameter(27 );
    ParameterBoolean showIsoOnlyParm = 
        (ParameterBoolean)m_knownParms.getParameter(288);
    if( storagePoolTableParm != null )
    {
      // "Add Disk -> Create New"
      addCreateNewDiskToDisksTable();
    }
    else if( showIsoOnlyParm != null )
    {
      // True picks the ISO table 287 and false picks table 243; addDiskToDisksTable maps the
      // columns of both tables the same way.
      if( showIsoOnlyParm.getValue() )
      {
        // ISO files only
        ParameterTable kvmIsoTableParm = 
            (ParameterTable)m_knownParms.getParameter(287 );
        if( kvmIsoTableParm!=null )
          addDiskToDisksTable( kvmIsoTableParm );
      }
      else
      {
        // all storage pool files
        ParameterTable kvmOverallTableParm = 
            (ParameterTable)m_knownParms.getParameter(243 );
        if( kvmOverallTableParm!=null )
          addDiskToDisksTable( kvmOverallTableParm );
      }

    }
    else
    {
      /* add from main panel ADD button... all of the following possibly have a selection,
       * and the selected rows of each table are added.
       */
      
      /* Virtual disks come from the NPIV or the VSCSI existing disks table,
       * depending on the storage connection type */
      
      ParameterTable virtTableParm = 
          (ParameterTable)m_knownParms.getParameter(23 );
      
      // The storage connection list 339 switches virtual disks from table 23 to table 341 only
      // when its first selected id is exactly "NPIV".
      ParameterSelectionList storageConnectionParm = 
              (ParameterSelectionList) m_knownParms.getParameter(339);
      if( storageConnectionParm != null )
      {
        // This reads index 0 of the selections without a length check, so list 339, when present,
        // must carry at least one selection; an empty array throws ArrayIndexOutOfBoundsException.
        String selectionId = storageConnectionParm.getValues().getSelections()[0].getId();
        if( "NPIV".equals(selectionId))
        {
          virtTableParm = 
              (ParameterTable)m_knownParms.getParameter(341 );
        }
      }
      // Table 341 replaces 23 instead of adding to it, so at most one of the two tables
      // contributes virtual disks.
      if( virtTableParm != null )
      {
        addDiskToDisksTable( virtTableParm );
      }
      
      ParameterTable physicalTableParm = 
          (ParameterTable)m_knownParms.getParameter(24 );
      if( physicalTableParm != null )
      {
        addDiskToDisksTable( physicalTableParm );
      }
      
      ParameterTable storageTableParm = 
          (ParameterTable)m_knownParms.getParameter(279 );
      if( storageTableParm != null )
      {
        addDiskToDisksTable( storageTableParm );
      }
     
    }

  }
  
  /**
   * Appends one row describing the disk from the Create New panel to table 272. Ids 272, 25, 248
   * and 26 must all be present, since none is null-checked.
   */
  private void addCreateNewDiskToDisksTable()
  {
    // get description of the disk being created
    ParameterTable diskTableParm = 
        (ParameterTable) m_knownParms.getParameter(272);
    ParameterList rowList = diskTableParm.getOptions();
    ParameterList[] rows = null;
    // A table with no options yet counts as zero rows, so the first disk added gets priority 1.
    if (rowList == null)
    {
      rows = new ParameterList[0];
    }
    else
    {
      rows = rowList.getNestedParameterLists();
    }
    // add new disk to showed disk list
    ParameterList[] newRows = new ParameterList[rows.length + 1];
    for (int i = 0; i < rows.length; i++)
    {
      newRows[i] = rows[i];
    }
    
    ParameterText diskNameParm = 
        (ParameterText) m_knownParms.getParameter(25);
    ParameterText newRowDiskName = 
            new ParameterText(25, "Disk Name", "Disk Name", 0, 0);
    // The disk name is taken from the volume label field 25 as typed on the panel; editDisksTable
    // and processEditPropertiesDependentData later find rows by this id.
    newRowDiskName.setValue(diskNameParm.getValue());
    newRowDiskName.setVisibility(Parameter.Visible.CONSTANT);
    newRowDiskName.setPropertyType(1);
    newRowDiskName.setMin(1);
    newRowDiskName.setMax(64);

    ParameterText identifier = 
        new ParameterText(273, "Identifier", 
             "Identifier", 0, 0);
    identifier.setValue("Identifier" + rows.length + 1);
    identifier.setVisibility(Parameter.Visible.HIDDEN);
    identifier.setPropertyType(1);
    identifier.setMin(1);
    identifier.setMax(64);

    ParameterLong originalPriority = 
        new ParameterLong(274, "Original Priority", 
            "Original Priority", 0, 0);
    // Priority is the row's 1-based position when added: with two rows already in the table the
    // new disk gets original priority and priority 3.
    originalPriority.setValue(rows.length + 1);
    originalPriority.setVisibility(Parameter.Visible.HIDDEN);
    /*
     * priority that will change if user edits row of table containing it.
     * 
     */
    ParameterLong priority = 
        new ParameterLong(275, 
            "Priority", "Priority", 0, 0);
    priority.setValue(rows.length + 1);
    priority.setVisibility(Parameter.Visible.HIDDEN);

    ParameterBoolean justAdded =
        new ParameterBoolean(276, 
            "Just Added", 
            "Just Added");
    justAdded.setValue(true);
    justAdded.setVisibility(Parameter.Visible.HIDDEN);
    
    ParameterBoolean shouldRemove = new ParameterBoolean(277, "Should Remove", "Should Remove");
    shouldRemove.setValue(false);
    shouldRemove.setVisibility(Parameter.Visible.HIDDEN);
    
    ParameterBoolean editable = 
        new ParameterBoolean(278, "Editable", "Editable");
    editable.setValue(true);
    editable.setVisibility(Parameter.Visible.HIDDEN);

    ParameterText storagePool = 
        (ParameterText) m_knownParms.getParameter(248);
    ParameterText newRowStoragePool = 
        new ParameterText(248, "Storage Pool", "Storage Pool", 0, 0);
    // The pool name comes from 248, which processCreateNewDependentData filled with the name from
    // the first selected row of table 27.
    newRowStoragePool.setValue(storagePool.getValue());
    newRowStoragePool.setVisibility(Parameter.Visible.CONSTANT);
    
    ParameterText subsystem = 
        new ParameterText(8, "Subsystem", 
            "Subsystem", 0, 0);
    // The parentheses make this an arithmetic sum, so with two existing rows the subsystem reads
    // Subsystem3.
    subsystem.setValue("Subsystem" + (rows.length + 1));
    subsystem.setVisibility(Parameter.Visible.CONSTANT);

    ParameterText poolType = 
        new ParameterText(9, "Pool type", "Pool type", 0, 0);
    poolType.setValue("SAN");
    poolType.setVisibility(Parameter.Visible.CONSTANT);

    ParameterLong diskSize = (ParameterLong) m_knownParms.getParameter(26);
    ParameterLong newRowDiskSize = 
        new ParameterLong(26, "Disk Size", 
            "Disk Size", 0, 0);
    newRowDiskSize.setValue(diskSize.getValue());
    // The row keeps the size bounds set when the pool was picked, for example 1 to 64 for Pool
    // Name 2. processEditPropertiesDependentData copies these bounds back when the disk is edited.
    newRowDiskSize.setMin(diskSize.getMin());
    newRowDiskSize.setMax(diskSize.getMax());
    newRowDiskSize.setVisibility(Parameter.Visible.CONSTANT);

    ParameterText newRowVirtualDiskType = 
        new ParameterText(21, "Virtual disk type", 
            "Virtual disk type", 0, 0);
    // Every row built here gets the text Persistent, which processEditPropertiesDependentData maps
    // to the PERSISTENT selection.
    newRowVirtualDiskType.setValue("Persistent");
    newRowVirtualDiskType.setVisibility(Parameter.Visible.CONSTANT);
    
    // The twelve positions follow the heading order of processDiskPanel exactly.
    Parameter[] newRow = new Parameter[12];
    newRow[0] = newRowDiskName;
    newRow[1] = identifier;
    newRow[2] = originalPriority;
    newRow[3] = priority;
    newRow[4] = justAdded;
    newRow[5] = shouldRemove;
    newRow[6] = editable;
    newRow[7] = newRowStoragePool;
    newRow[8] = subsystem;
    newRow[9] = poolType;
    newRow[10] = newRowDiskSize;
    newRow[11] = newRowVirtualDiskType;

    newRows[rows.length] = new ParameterList(newRow);

    // The whole options list of 272 is replaced rather than appended to, so the new array must
    // carry every earlier row.
    diskTableParm.setOptions(new ParameterList(newRows));
  }

  /**
   * Append the selected rows of the given table to the disk table.
   * @param existingDisksTable
   */
  private void addDiskToDisksTable( ParameterTable existingDisksTable)
  {
    ParameterList addedOptions = existingDisksTable.getValues(); // only want selected rows
    if( addedOptions == null)
    {
      return;
    }
    ParameterList[] addedRows = addedOptions.getNestedParameterLists();
    
    if( addedRows!=null && addedRows.length != 0 )
    {
      // get master copy of table
      ParameterTable disksParm = 
          (ParameterTable) m_knownParms.getParameter(272);
      ParameterList rowList = disksParm.getOptions();
      ParameterList[] rows = null;
      if (rowList == null)
      {
        rows = new ParameterList[0];
      }
      else
      {
        rows = rowList.getNestedParameterLists();
      }
      // add the added disks to bottom of table
      ParameterList[] newRows = new ParameterList[rows.length + addedRows.length];
      for (int i = 0; i < rows.length; i++)
      {
        newRows[i] = rows[i];
      }
      for( int i = 0; i < addedRows.length; i++ )
      {
        Parameter[] existingDisksColumns = addedRows[i].getParameterArray();
        ParameterText newRowDiskName = new ParameterText(25, 
            "Disk Name", "Disk Name", 0, 0);
        // Column 0 of every source table is read as the disk name, so every source table must have
        // a text cell first.
        newRowDiskName.setValue(((ParameterText)existingDisksColumns[0]).getValue());
        newRowDiskName.setVisibility(Parameter.Visible.CONSTANT);
        newRowDiskName.setPropertyType(1);
        newRowDiskName.setMin(1);
        newRowDiskName.setMax(64);

        ParameterText identifier = new ParameterText(273, "Identifier", 
             "Identifier", 0, 0);
        identifier.setValue("Identifier" + rows.length + i + 1);
        identifier.setVisibility(Parameter.Visible.HIDDEN);
        identifier.setPropertyType(1);
        identifier.setMin(1);
        identifier.setMax(64);

        ParameterLong originalPriority = new ParameterLong(274, "Original Priority", "Original Priority", 0, 0);
        originalPriority.setValue(rows.length + i +  1);
        originalPriority.setVisibility(Parameter.Visible.HIDDEN);
        /*
         * priority that will change if user edits row of table containing it.
         * 
         */
        ParameterLong priority = new ParameterLong(275, "Priority", "Priority", 0, 0);
        priority.setValue(rows.length + i + 1);
        priority.setVisibility(Parameter.Visible.HIDDEN);

        ParameterBoolean justAdded =
            new ParameterBoolean(276, 
                "Just Added", 
                "Just Added");
        justAdded.setValue(true);
        justAdded.setVisibility(Parameter.Visible.HIDDEN);
        
        ParameterBoolean shouldRemove = new ParameterBoolean(277, "Should Remove", "Should Remove");
        shouldRemove.setValue(false);
        shouldRemove.setVisibility(Parameter.Visible.HIDDEN);
        
        ParameterBoolean editable = new ParameterBoolean(278, "Editable", "Editable");
        editable.setValue(true);
        editable.setVisibility(Parameter.Visible.HIDDEN);

        ParameterText newRowStoragePool = new ParameterText(248, 
                "Storage Pool", "Storage Pool", 0, 0);
        // Tables 243 and 287 use the layout label, path, size, available and pool, so the pool
        // comes from column 4. For any other source it is read from column 2.
        if( existingDisksTable.getId() == 243 || 
            existingDisksTable.getId() == 287 )
        {
          newRowStoragePool.setValue(((ParameterText)existingDisksColumns[4]).getValue());          
        }
        else
        {
          newRowStoragePool.setValue(((ParameterText)existingDisksColumns[2]).getValue());
        }
        newRowStoragePool.setVisibility(Parameter.Visible.CONSTANT);

        ParameterText newRowSubsystem = new ParameterText(8, 
                "Subsystem", "Subsystem", 0, 0);
        // The subsystem comes from column 1 (the path) for 243 and 287, is generated for 279 and
        // comes from column 3 for the other tables. For the Disk1.dsk row that gives
        // /var/lib/path/.
        if( existingDisksTable.getId() == 243 || 
            existingDisksTable.getId() == 287 )
        {
          newRowSubsystem.setValue(((ParameterText)existingDisksColumns[1]).getValue());          
        }
        else if( existingDisksTable.getId() == 279 )
        {
          newRowSubsystem.setValue("Subsystem" + i + 1);          
        }
        else
        {
          newRowSubsystem.setValue(((ParameterText)existingDisksColumns[3]).getValue());
        }
        newRowSubsystem.setVisibility(Parameter.Visible.CONSTANT);

        ParameterText poolType = new ParameterText(9, "Pool type", 
                "Pool type", 0, 0);
        poolType.setValue("SAN");
        poolType.setVisibility(Parameter.Visible.CONSTANT);

        ParameterLong newRowDiskSize = new ParameterLong(26, "Disk Size", 
                "Disk Size", 0, 0);
        // For 243 and 287 the size is column 2 with bounds 1 to twice the size; the Disk1.dsk row
        // gets 4096 with bounds 1 to 8192. Tables 279 and the rest read columns 4 and 1 and leave
        // the bounds as constructed.
        if( existingDisksTable.getId() == 243 || 
            existingDisksTable.getId() == 287 )
        {
          newRowDiskSize.setValue(((ParameterLong)existingDisksColumns[2]).getValue());  
          newRowDiskSize.setMin(1);
          newRowDiskSize.setMax( newRowDiskSize.getValue()* 2);
        }
        else if( existingDisksTable.getId() == 279 )
        {
          newRowDiskSize.setValue(((ParameterLong)existingDisksColumns[4]).getValue());  
        }
        else
        {
          newRowDiskSize.setValue(((ParameterLong)existingDisksColumns[1]).getValue());  
        }
        newRowDiskSize.setVisibility(Parameter.Visible.CONSTANT);

        ParameterText newRowVirtualDiskType = new ParameterText(21, "Virtual disk type", 
                "Virtual disk type", 0, 0);
        newRowVirtualDiskType.setValue("Persistent");
        newRowVirtualDiskType.setVisibility(Parameter.Visible.CONSTANT);
        
        Parameter[] newRow = new Parameter[12];
        newRow[0] = newRowDiskName;
        newRow[1] = identifier;
        newRow[2] = originalPriority;
        newRow[3] = priority;
        newRow[4] = justAdded;
        newRow[5] = shouldRemove;
        newRow[6] = editable;
        newRow[7] = newRowStoragePool;
        newRow[8] = newRowSubsystem;
        newRow[9] = poolType;
        newRow[10] = newRowDiskSize;
        newRow[11] = newRowVirtualDiskType;

        // rows.length + i places each added disk after all old rows, in the order it was selected.
        newRows[rows.length+i] = new ParameterList(newRow);

      }

      // As in the create-new path, the full list is replaced, so earlier rows survive only because
      // they were copied above.
      disksParm.setOptions(new ParameterList(newRows));

    
    }
  }    


  /**
   * Runs when a pool is picked in table 27. It copies the pool name into 248, derives a size index
   * from it and fills the label, size, format, bus type and emulation fields. Apart from table
   * 27's values list, each target parameter is null-checked on its own.
   */
  private void processCreateNewDependentData()
  {
    // set the size limits and selection lists that depend on the selected storage pool
    ParameterTable storagePoolTableParm = 
        (ParameterTable)m_knownParms.getParameter( 27);
    ParameterText selectedPoolParm = 
        (ParameterText)m_knownParms.getParameter(248);
    ParameterText volumeLabelParm = 
        (ParameterText)m_knownParms.getParameter(25);
    ParameterLong diskSizeParm = 
        (ParameterLong)m_knownParms.getParameter(26);
    ParameterSelectionList fileFormatParm = 
        (ParameterSelectionList)m_knownParms.getParameter(249);
    ParameterSelectionList virtualBusTypeParm = 
        (ParameterSelectionList)m_knownParms.getParameter(281);
    ParameterSelectionList emulationParm = 
        (ParameterSelectionList)m_knownParms.getParameter(290);

    if( storagePoolTableParm != null )
    {
      // the selected rows of the table come via getValues
      ParameterList rowOptions = storagePoolTableParm.getValues();
      // getValues is not null-checked here, so table 27 must carry a values list, even an empty
      // one.
      ParameterList[] storagePoolRows = rowOptions.getNestedParameterLists();
      Parameter[] storagePoolColumns = null;
      String selectedPoolName = null;
      int index = 1;
      
      // only the first selected row is used
      if( storagePoolRows.length > 0 )
      {
        // Position 0 of a row is the pool name because buildStoragePoolRow leaves the hidden id
        // cell out of the array.
        storagePoolColumns = storagePoolRows[0].getParameterArray();
        selectedPoolName = storagePoolColumns[0].getProperty().getValue();
      }
      if( selectedPoolName != null )
      {
        if( selectedPoolParm != null )
        {
          selectedPoolParm.setValue(selectedPoolName);
          selectedPoolParm.setVisibility(Parameter.Visible.CONSTANT);
        }
        
        // The mapping goes Pool Name 1 to 1, Pool Name 2 to 2 and any other name, including the
        // NPIV pools, to 3. With no selection, index stays 1.
        if( selectedPoolName.equals("Pool Name 1"))
        {
          index = 1;
        }
        else if( selectedPoolName.equals("Pool Name 2"))
        {
          index = 2;
        }
        else
        {
          index = 3;
        }
      }
      
      if( volumeLabelParm != null )
      {
        // The label bounds 3 and 30 are set on each pool pick, and the label is cleared each time.
        volumeLabelParm.setMin(3);
        volumeLabelParm.setMax(30);
        volumeLabelParm.setValue("");
        volumeLabelParm.setValidationRequired(true);
      }
      if( diskSizeParm != null )
      {
        // The size starts at the index and its maximum is 32 times the index: Pool Name 2 gives
        // value 2 with range 1 to 64, and any other name gives 3 with range 1 to 96.
        diskSizeParm.setValue(index); // use pool index as size
        diskSizeParm.setMin(1);
        diskSizeParm.setMax(32 * index);
      }
      if( fileFormatParm != null )
      {
        // Min and max of 1 make each list single-choice, and the first option is preselected so a
        // value is always present.
        fileFormatParm.setMin(1);
        fileFormatParm.setMax(1);
        Selection [] selArray = new Selection[3];
        selArray[0] = new Selection("RAW", "RAW");
        selArray[1] = new Selection("OTHER", "Other format");
        selArray[2] = new Selection("ANOTHER", "Yet another format");
        fileFormatParm.setOptions(selArray);
        Selection [] valArray = new Selection [1];
        valArray[0] = selArray[0];
        fileFormatParm.setValues(valArray);
      }
      if( virtualBusTypeParm != null )
      {
        virtualBusTypeParm.setMin(1);
        virtualBusTypeParm.setMax(1);
        Selection [] selArray = new Selection[2];
        selArray[0] = new Selection("IDE", "ide");
        selArray[1] = new Selection("VIRTIO", "virtio");
        virtualBusTypeParm.setOptions(selArray);
        Selection [] valArray = new Selection [1];
        valArray[0] = selArray[0];
        virtualBusTypeParm.setValues(valArray);
      }
      if( emulationParm != null )
      {
        emulationParm.setMin(1);
        emulationParm.setMax(1);
        Selection [] selArray = new Selection[2];
        selArray[0] = new Selection("Hard Disk", "Hard disk");
        selArray[1] = new Selection("CD Drive", "CD drive");
        emulationParm.setOptions(selArray);
        Selection [] valArray = new Selection [1];
        valArray[0] = selArray[0];
        emulationParm.setValues(valArray);
      }
    }

  }
  
  /**
   * Runs when a row of table 272 is picked for editing. It loads that row's label, size bounds and
   * value into the edit fields and sets each selection list to match the row's text. Each field is
   * skipped when missing.
   */
  private void processEditPropertiesDependentData()
  {
    ParameterTable assignedDisksParm = 
        (ParameterTable)m_knownParms.getParameter( 272);
    
    ParameterText volumeLabelParm = 
        (ParameterText)m_knownParms.getParameter(25);
    ParameterLong diskSizeParm = 
        (ParameterLong)m_knownParms.getParameter(26);
    ParameterSelectionList fileFormatParm = 
        (ParameterSelectionList)m_knownParms.getParameter(249);
    ParameterSelectionList virtualDiskTypeParm = 
            (ParameterSelectionList) m_knownParms.getParameter(21);
    ParameterSelectionList logicalDeviceParm = 
            (ParameterSelectionList) m_knownParms.getParameter(280);
    ParameterSelectionList virtualBusTypeParm = 
            (ParameterSelectionList) m_knownParms.getParameter(281);
    ParameterSelectionList emulationParm = 
            (ParameterSelectionList) m_knownParms.getParameter(290);

    if( assignedDisksParm != null )
    {
      // the selected row of the table comes via getValues
      ParameterList selectedDiskList = assignedDisksParm.getValues();

      if( volumeLabelParm != null )
      {
        ParameterText volumeLabelFromRow = 
            (ParameterText) selectedDiskList.getParameter(25);
        
        volumeLabelParm.setMin(3);
        volumeLabelParm.setMax(30);
        // The label keeps the bounds 3 to 30 of the create path but takes its value from the row.
        volumeLabelParm.setValue(volumeLabelFromRow.getValue());
      }
      
      // take the size limits and value from the selected disk
      if( diskSizeParm != null )
      {
        ParameterLong diskSizeFromRow = 
            (ParameterLong) selectedDiskList.getParameter(26);
        // Bounds are copied from the row, so a disk added from table 243 with size 4096 can be
        // edited within 1 to 8192.
        diskSizeParm.setMin(diskSizeFromRow.getMin());
        diskSizeParm.setMax(diskSizeFromRow.getMax());
        diskSizeParm.setValue(diskSizeFromRow.getValue());
      }
      if( fileFormatParm != null )
      {
        Selection [] selArray = new Selection[3];
        selArray[0] = new Selection("RAW", "RAW");
        selArray[1] = new Selection("OTHER", "Other format");
        selArray[2] = new Selection("ANOTHER", "Yet another format");
        // Only the options are replaced here; the existing selection of the format list is left as
        // it was.
        fileFormatParm.setOptions(selArray);
      }

      // Next, params associated with disk types...
      if( virtualDiskTypeParm != null )
      {
        ParameterText virtualDiskFromRow = 
            (ParameterText) selectedDiskList.getParameter(21);

        virtualDiskTypeParm.setMin(1);
        virtualDiskTypeParm.setMax(1);
        Selection [] selArray = new Selection[3];
        selArray[0] = new Selection("PERSISTENT", "Persistent");
        selArray[1] = new Selection("INDPERSISTENT", "Independent persistent");
        selArray[2] = new Selection("INDNONPERSISTENT", "Independent nonpersistent");
        virtualDiskTypeParm.setOptions(selArray);
        Selection [] valArray = new Selection [1];
        // Only the exact text Persistent selects PERSISTENT; any other text or a missing cell
        // falls back to INDPERSISTENT, and INDNONPERSISTENT is never preselected.
        if( virtualDiskFromRow != null && virtualDiskFromRow.getValue().equals("Persistent"))
        {
          valArray[0] = selArray[0];
        }
        else
        {
          valArray[0] = selArray[1];
        }
        virtualDiskTypeParm.setValues(valArray);

      }
      if( logicalDeviceParm != null )
      {
        ParameterText logicalDeviceFromRow = 
            (ParameterText) selectedDiskList.getParameter(280);

        logicalDeviceParm.setMin(1);
        logicalDeviceParm.setMax(1);
        Selection [] selArray = new Selection[3];
        selArray[0] = new Selection("hda", "hda");
        selArray[1] = new Selection("hdb", "hdb");
        selArray[2] = new Selection("hde", "hde");
        logicalDeviceParm.setOptions(selArray);
        Selection [] valArray = new Selection [1];
        // hda and hdb map to themselves and anything else, including a missing cell, selects hde.
        if( logicalDeviceFromRow != null && "hda".equals(logicalDeviceFromRow.getValue()))
        {
          valArray[0] = selArray[0];
        }
        else if( logicalDeviceFromRow != null && "hdb".equals(logicalDeviceFromRow.getValue()))
        {
          valArray[0] = selArray[1];
        }
        else
        {
          valArray[0] = selArray[2];
        }

        logicalDeviceParm.setValues(valArray);
      }
      if( virtualBusTypeParm != null )
      {
        ParameterText virtualBusFromRow = 
            (ParameterText) selectedDiskList.getParameter(281);
        virtualBusTypeParm.setMin(1);
        virtualBusTypeParm.setMax(1);
        Selection [] selArray = new Selection[2];
        selArray[0] = new Selection("IDE", "ide");
        selArray[1] = new Selection("VIRTIO", "virtio");
        virtualBusTypeParm.setOptions(selArray);
        Selection [] valArray = new Selection [1];
        // The match is on the lowercase display text ide; any other value, or a missing cell,
        // selects VIRTIO.
        if( virtualBusFromRow != null && virtualBusFromRow.getValue().equals("ide"))
        {
          valArray[0] = selArray[0];
        }
        else
        {
          valArray[0] = selArray[1];
        }
        virtualBusTypeParm.setValues(valArray);
      }
      if( emulationParm != null )
      {
        ParameterText emulationFromRow = 
            (ParameterText) selectedDiskList.getParameter(290);
        emulationParm.setMin(1);
        emulationParm.setMax(1);
        Selection [] selArray = new Selection[2];
        selArray[0] = new Selection("Hard Disk", "Hard disk");
        selArray[1] = new Selection("CD Drive", "CD drive");
        emulationParm.setOptions(selArray);
        Selection [] valArray = new Selection [1];
        // Only the display text Hard disk selects the first option; everything else selects CD
        // Drive.
        if( emulationFromRow != null && emulationFromRow.getValue().equals("Hard disk"))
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
  }

  /**
   * Client has selected a disk to edit. Take user input from properties fields and 
   * put the values into the selected row of the disk assignment table.
   */
  private void editDisksTable()
  {
    // the table that contains the disk and it's selection
    ParameterTable diskTableParm = 
        (ParameterTable) m_knownParms.getParameter(272);
    // the selected row of the table sent from the client
    ParameterList selectedList = diskTableParm.getValues();
    // Only the first selected row is used, and the list must hold one, or index 0 throws.
    ParameterList[] selectedRows = selectedList.getNestedParameterLists();
    String diskToEdit = 
        ((ParameterText) selectedRows[0].getParameter(25)).getValue();

    // the real data in the table view, all rows
    ParameterList rowList = diskTableParm.getOptions();
    ParameterList[] rows = rowList.getNestedParameterLists();
    // navigate down list of rows in the table until the matching disk name is found
    for ( int i = 0; i < rows.length; i++)
    {
      ParameterText diskNameParm = (ParameterText) rows[i].getParameter(25);
      if( diskNameParm.getValue().equals(diskToEdit))
      {
        // replace disk size from whatever user input into this panel's field
        ParameterLong diskSizeParm = 
            (ParameterLong) m_knownParms.getParameter(26);
        ParameterLong sizeInRow = (ParameterLong) rows[i].getParameter(26);
        // The new size is written into the row's existing cell, so the row keeps the bounds it had
        // when added.
        sizeInRow.setValue(diskSizeParm.getValue());
        // and do similar for the virtual disk type
        ParameterSelectionList virtualDiskType = (ParameterSelectionList) m_knownParms.getParameter(21);
        ParameterText virtualTypeInRow = (ParameterText) rows[i].getParameter(21);
        // Column 21 of rows built here is a text cell, so the chosen selection is stored back as
        // text; processEditPropertiesDependentData maps that text back to a selection.
        virtualTypeInRow.setValue(getValueFromSelectionList(virtualDiskType));
        

      }
    }
    // clear the selection
    diskTableParm.setValues(null);

  }

  /**
   * Give the size of the removed disk back to its storage pool;
   * throws an exception instead when requested.
   * @throws Exception
   */
  private void removeDisksTable() throws Exception
  {
    // set to true to test the remove error
    boolean throwException = false;
    // throwException is a fixed switch; when true the request fails with a VSMCapabilityException
    // before any pool is touched.
    if( throwException )
    {
      VSMCapabilityException ex = new VSMCapabilityException("Error on remove disk request!"); 
      throw ex;
    }

    // get table of storage pools
    ParameterTable poolTableParm = 
        (ParameterTable) m_knownParms.getParameter(27);

    // the selected row of the disk table sent from the client
    ParameterTable diskTableParm = 
        (ParameterTable) m_knownParms.getParameter(272);
    ParameterList selectedList = diskTableParm.getValues();
    ParameterList[] selectedRows = selectedList.getNestedParameterLists();
    // The pool name and size come from the first selected row of 272 by id; a missing cell skips
    // the update without an error.
    ParameterText diskPoolParm = (ParameterText) selectedRows[0].getParameter(248);
    ParameterLong diskSizeParm = (ParameterLong) selectedRows[0].getParameter(26);
    
    // The update also needs pool table 27 to be in m_knownParms for this request.
    if( diskPoolParm != null && diskSizeParm != null && poolTableParm != null )
    {
      String diskPool = diskPoolParm.getValue();
      long diskSize = diskSizeParm.getValue();

      ParameterList rowList = poolTableParm.getOptions();
      ParameterList[] rows = rowList.getNestedParameterLists();
      // navigate down list of rows in the table until the matching pool name is found
      for ( int i = 0; i < rows.length; i++)
      {
        // Pool rows from buildStoragePoolRow carry no id 248 cell, so the lookup falls back to
        // position 0, which holds the pool name there.
        ParameterText poolNameParm = (ParameterText) rows[i].getParameter(248);
        if( poolNameParm == null )
          poolNameParm = (ParameterText) rows[i].getParameterArray()[0];
        if( poolNameParm.getValue().equals(diskPool))
        {
          // add the disk size to the pool's available size
          ParameterLong poolSizeParm = 
              (ParameterLong) rows[i].getParameterArray()[3];
          long poolSize = poolSizeParm.getValue();
          poolSizeParm.setValue(poolSize + diskSize);
          // Only the first pool with that name is credited, and the method returns at once.
          return;
        }
      }
      
    }

  }
  
}
