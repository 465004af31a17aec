package com.ibm.vmcontrol.rf.power.lifecycle.extension;

import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.services.extensions.IVirtualHostI;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.powermgt.powerinterface.PowerMgmtServiceInterface;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.endpoint.Host;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.tivoli.twg.engine.TWGManagedObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Implements common Power IVirtualHostI methods.
 */

@Copyright("\n\nLicensed Materials - Property of IBM\n\n" +
		   "(C) Copyright IBM Corp. 2011, 2013 All Rights Reserved.\n\n" +
		   "US Government Users Restricted Rights - Use, duplication or\n" +
		   "disclosure restricted by GSA ADP Schedule Contract with\n" +
		   "IBM Corp.\n\n\n")
	
public abstract class PowerVirtualHostExtensionCommon implements IVirtualHostI {

	private static String CLASSNAME = PowerVirtualHostExtensionCommon.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
	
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
		// The create button is not part of this check, yet it is used further down when a matching
		// location row is found.
		if( diskTableParams == null || newDiskName == null || diskLocAndSizeTableParams == null ||
	            deletevDiskButton == null) 
		{	  
	        logger.logp(Level.WARNING, CLASSNAME, MethodName, "Not all required capabilities paramters were passed. Will skip adding new disk.");
	        return;
		}
		
		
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
        ParameterList[] selectedRows = selectedLocationSizeRow.getNestedParameterLists();
        // Only the first selected row is read, so at least one location row must be selected; an
        // empty selection throws here.
        Parameter[] selectedValues = selectedRows[0].getParameterArray();
        // Location and size rows use a fixed column order: 0 pool location ID, 1 display label, 2
        // size (its max is the free size), 3 pool name, 4 storage server name.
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
		ParameterList allDiskRows = diskTableParams.getOptions();
		if (allDiskRows != null) {
			for( ParameterList diskRow : allDiskRows.getNestedParameterLists() ) {
				allDiskRowsArray.add(diskRow);
			}
		} else if(logger.isLoggable(Level.FINEST)) {
			logger.finest("allDiskRowsArray is null");
		}
		// The new row is appended after all existing rows, so earlier disks keep their order.
		ParameterList newDiskRow = createNewDiskRow(resourceName, newDiskNameValue, selectedDiskSize, selectedDiskPool, selectedStgSrvName);
		allDiskRowsArray.add(newDiskRow);
		
		diskTableParams.setOptions(new ParameterList(allDiskRowsArray.toArray(new ParameterList[allDiskRowsArray.size()])));
		deletevDiskButton.setVisibility(Parameter.Visible.ACTIVE);
		// The name field is cleared only after the row holding the name has been added to the disk
		// table.
		newDiskName.setValue("");	//Set disk name to blank once it is saved to diskTable.
		
        // Update Disk Location and Free Size section
		ArrayList<ParameterList> allDiskLocationAndSizeRowsArray = new ArrayList<ParameterList>();
		ParameterList allDiskLocationAndSizeRows = diskLocAndSizeTableParams.getOptions();
		// New free space is the row's previous max less the size just used, e.g. 100 - 30 = 70. A
		// result of 0 hides that location's label and can leave the create button inactive.
		long freePoolSize = sizeParm.getMax() - selectedDiskSize; //Calculate the adjusted disk size
		
		if (logger.isLoggable(Level.FINEST))
     	   logger.logp(Level.FINEST, CLASSNAME, "addVirtualDiskRow", "Adjusted FreePool size is "+freePoolSize);
		
		// Find the selected row.
		ParameterList selectedRow = null;
        // Every row is scanned, so if several rows share the location ID the last one is the one
        // updated.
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
     	   paramSize.setMin(1);
     	   paramSize.setMax(freePoolSize);
     	   // The size range is reset to start at 1 and the value put back to that minimum, so the
     	   // next disk starts from the smallest size.
     	   paramSize.setValue(paramSize.getMin());
     	   updateSizeLabelFromMaxForLocationAndSize(selValues);
     	   setLocationDropDownAndCreateButtonVisibility(diskLocAndSizeTableParams, createvDiskButton);
        }
     	          
		if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "addVirtualDiskRow");
         }
		
	}
	
	protected void removeVirtualDiskRow(ResourceCachingService rcs, IManageableEndpoint hostMEP, Capability capabilities) throws VSMException {
		
		String MethodName = "removeVirtualDiskRow";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "addVirtualDiskRow", new Object [] {rcs, hostMEP, capabilities});
		}
		
		ParameterList parmList = capabilities.getKnownParameterList();
		ParameterTable diskTableParams = (ParameterTable) parmList.getParameter(63);
		ParameterTable diskLocAndSizeTableParams = (ParameterTable) parmList.getParameter(67);
		ParameterConstant createvDiskButton = (ParameterConstant) parmList.getParameter(64);
		if( diskTableParams == null || diskLocAndSizeTableParams == null || createvDiskButton == null) 
		{		    
	        logger.logp(Level.WARNING, CLASSNAME, MethodName, "Not all required capabilities paramters were passed. Will skip adding new disk.");
	        return;
		}
		
		// The rows selected for removal are marked by hiding their size parameter, and the second
		// pass keeps only rows still visible. This works only if the selected rows are the same
		// objects held in the options, so that exactly newTableSize rows stay visible to fill
		// newRows.
		ParameterList[] selectedRowsToRemove = diskTableParams.getValues().getNestedParameterLists();
		
		ParameterList rowList = diskTableParams.getOptions();
		ParameterList[] allRowsArray = rowList.getNestedParameterLists();
		int newTableSize = allRowsArray.length - selectedRowsToRemove.length;
		ParameterList[] newRows = new ParameterList[newTableSize];
		if( rowList != null) {
			//Update the disk size free in Location/Size Table with the size of disk removed.
			for (int i = 0; i < selectedRowsToRemove.length; i++) {
				ParameterList currentSelectedRow = selectedRowsToRemove[i];
				ParameterText poolNameParm = (ParameterText) currentSelectedRow.getParameter(389);
				ParameterText stgServerParm = (ParameterText) currentSelectedRow.getParameter(390);
				ParameterText diskSizeParm = (ParameterText) currentSelectedRow.getParameter(388);
				if (poolNameParm == null || stgServerParm == null || diskSizeParm == null) {
					// A return here or below leaves the rows handled earlier in this loop already
					// hidden and their free sizes already credited.
					logger.logp(Level.WARNING, CLASSNAME, MethodName, "Not all required capabilities paramters were passed during remove disk action. Will skip removing the disk(s).");
			        return;
				}
				Parameter[] locAndSizeRow = getLocationAndSizeRow(diskLocAndSizeTableParams, poolNameParm, stgServerParm);
				if (locAndSizeRow == null) {
					logger.logp(Level.WARNING, CLASSNAME, MethodName, "Could not find matching table row for updating storage size");
					return;
				}
				ParameterLong sizeParmToUpdate = (ParameterLong) locAndSizeRow[2];
				// The disk row's size is divided by 1024 to match the free-size column, whose
				// label is GB. For example 20480 / 1024 = 20, added to a max of 50 gives 70;
				// integer division drops remainders, so 1500 gives 1.
				long diskSize = Long.valueOf(diskSizeParm.getValue());
				long newSize = sizeParmToUpdate.getMax() + (diskSize/1024);
				// no free space left at this location: clear the selection first
				if (newSize < 1) {
					diskLocAndSizeTableParams.setValues(null);
				}
				sizeParmToUpdate.setMin(1);
				sizeParmToUpdate.setMax(newSize);
				sizeParmToUpdate.setValue(sizeParmToUpdate.getMin());
				updateSizeLabelFromMaxForLocationAndSize(locAndSizeRow);

				// mark the row as removed
				diskSizeParm.setVisibility(Parameter.Visible.HIDDEN);
			}
			
			int indexForNewRows = 0;
			for (ParameterList diskTableRow : allRowsArray) {
				ParameterText sizeParm = (ParameterText) diskTableRow.getParameter(388);
				if (sizeParm.getVisibility() != Parameter.Visible.HIDDEN) {
					newRows[indexForNewRows] = diskTableRow;
					indexForNewRows++;
				}
			}
			
			if(newTableSize <= 0) {
			   diskTableParams.setOptions(null);
			   diskTableParams.setValues(null);
			} else {
			   diskTableParams.setOptions(new ParameterList(newRows));
			   diskTableParams.setOptions(new ParameterList(newRows));
			}
			
			setLocationDropDownAndCreateButtonVisibility(diskLocAndSizeTableParams, createvDiskButton);
		}
	}
	
	/**
	 * Rebuilds the dropdown label from the row's current max, e.g. "srv:poolA (70 GB free)" when
	 * the message lookup falls back to the default text.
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
	 * The create button starts inactive and turns active if any location has at least 1 free;
	 * locations with less than 1 free have their label hidden from the dropdown.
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
	 * Rows are matched on storage server and pool name (columns 4 and 3), not on location ID, and
	 * the first match wins. Returns null when no row matches.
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
		
	protected void powerAllVS (long hostID, IActivationContext context, String type)
	{

		String METHODNAME = "powerAllVS";

		// Only these two type strings select LPARs: power-off takes active ones, power-on inactive
		// ones. Any other type selects none, so the host gets status 2 and no task starts.
		boolean isPowerOn = type.equals("com.ibm.sysmgt.powermgt.powerservice.PowerOn");
		boolean isPowerOff = type.equals("com.ibm.sysmgt.powermgt.powerservice.PowerOffNow");


		// get power manage service
		PowerMgmtServiceInterface pwrMgmtService = Services.getPwrMgmtService();
		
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
			HashMap<Long,Integer> resultMap = new HashMap<Long, Integer>();

			ArrayList<TWGManagedObject> validLpars = new ArrayList<TWGManagedObject>();

			// find valid lpar for this power action;
			for (IManageableComponent lpar: lpars) {
				Long oid = lpar.getObjectID();
				IManageableEndpoint lparMEP = MEUtils.getTargetMEP(oid.longValue());
				TWGManagedObject managedObject = (TWGManagedObject) lparMEP;

				boolean isActive = MEUtils.isLparActive(lparMEP);
				if (logger.isLoggable(Level.FINER)) {
					log(managedObject.getName()+" isActive= " + isActive);
				}

				if ((isPowerOff && isActive) || (isPowerOn && !isActive))
					validLpars.add(managedObject);
			}
			
			if (validLpars.isEmpty()) {
				
				context.setStatusForTarget(hostMEP, 2);
			}
			
			//start task for each Virtual Server
			for (TWGManagedObject managedObject : validLpars) {
				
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
				// msgId stays null only for types other than the two above, and those never reach
				// this loop because no LPAR qualifies.
				if (isPowerOn) msgId = "522";
				else if (isPowerOff) msgId = "525";
				String msg = LogUtils.pMsgI(msgId, subs,type+" task has started for " +serverName);
				
				if (logger.isLoggable(Level.FINER)) {
					log(msg);
				}
				context.logMessage(msg, 50, hostMEP);
			}
			
			// The loop exits only once resultMap holds at least as many entries as tasks started;
			// each pass blocks in wait() on this object's monitor, so it moves on only when
			// something calls notify on this same instance. With no valid LPARs both sizes are 0
			// and it breaks at once.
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
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Exception", e);
			
		}
	}
	
	/**
	 * Builds the four column headings for the memory table and sets its label and description;
	 * returns null when parameter 60 is absent.
	 */
	private ParameterTable getMemoryTableForEditHost(Capability capabilities) throws Exception{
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
}
