package com.ibm.vmcontrol.rf.power.lifecycle.utils;

import com.ibm.director.services.storage.virtualization.SVSException;
import com.ibm.director.services.storage.virtualization.SVSVolumeLabelException;
import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.endpoint.Host;
import com.ibm.vmcontrol.rf.power.lifecycle.capabilities.AssignedDisksTable;
import com.ibm.vmcontrol.rf.power.lifecycle.capabilities.CapabilityUtils;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.StorageResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 
 * This class contains lifecycle resource function related utility calls.
 */

@Copyright
(
"\n\n"+
"Licensed Materials - Property of Example Corp\n\n"+
"(C) Copyright Example Corp. 2011, 2013 All Rights Reserved.\n\n"+
"US Government Users Restricted Rights - Use, duplication or\n"+
"disclosure restricted by GSA ADP Schedule Contract with\n"+
"Example Corp.\n\n\n"
)
public class LifecycleUtils 
{

	//Private variables
	private static String CLASSNAME = LifecycleUtils.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME),"Power");

	//Constants
	private static final String ERROR_152 = "152";
	// 564 covers a malformed or unmatched location, table name or oid. 565 covers a missing
	// required parameter. 152 above covers a disk size out of range.
	private static final String ERROR_564 = "564";
	private static final String ERROR_565 = "565";

	/**
	 * This method is a helper function to check LPAR names for conflicts
	 * 
	 */
	public static void validateLPARName(long deviceID, String userInput) throws VSMException
	{
		IManageableEndpoint hostMEP = null;
		List<IManageableComponent> lpars = null;
		
		//Get the lpars from the host.
		try 
		{
			hostMEP = MEUtils.getTargetMEP(deviceID);
			lpars = Host.getLpars(hostMEP);
		} 
		catch (Exception e) 
		{
			// Do not throw; the name conflict check is just skipped.
			if(logger.isLoggable(Level.SEVERE))
				logger.severe(e.getLocalizedMessage());
		}
		
		//Now, check for lpar name invalid conditions.
		if (lpars != null)
		{
			// The comparison ignores case, so "Lpar1" conflicts with an existing "LPAR1". This
			// check runs before the character check, so a conflict is reported first.
			for (IManageableComponent lpar : lpars) 
			{
				//Verify that the input name is not used.
				if(userInput.equalsIgnoreCase(MEUtils.getProgrammaticMEName(lpar)))
				{
					String dftMsg = "The virtual server name "+userInput+" is already used.";
					throw new VSMException(LogUtils.pMsgE("117", null, dftMsg, CLASSNAME, "validateLPARName"));
				}
			}
		}
		
		String illegalChars = "()\\<>*$&?|[]'\"`";
		for (int i=0;i< userInput.length();i++)
		{
			char letter = userInput.charAt(i);
			// If the character is outside of the right range or it is in the illegal character array throw an error
			if (letter < 32 || letter > 126 || illegalChars.indexOf(letter) >= 0)
			{
				// Only the first offending character is reported, along with the full name.
				String[] subs = {userInput, Character.valueOf(letter).toString()};
				String dftMsg = "The following characters are invalid for an lpar name: " + illegalChars;
				throw new VSMException (LogUtils.pMsgE("091", subs, dftMsg, CLASSNAME, "validateLPARName"));
			}
		}
	}
	
	
	// Validates a volume label against the storage subsystem that owns the given pool. Any storage
	// service failure is rethrown as a VSMException after a WARNING log entry.
	public static void validateVolumeLabelSVS(long poolOid, String volumeLabel) throws VSMException 
	{
		String METHODNAME = "validateVolumeLabelSVS";
    	if (logger.isLoggable(Level.FINER))
    	{
    		logger.entering(CLASSNAME, METHODNAME, "volumeLabel="+volumeLabel);
    	}
    	
    	//Find the storage subsystem resource id that the pool is in
		IManageableComponent poolMC = MEUtils.getTargetMC(poolOid);
		ResourceReference poolRef = ResourceUtils.getResourceInstance(poolMC).getResourceReference();
		
		// Find the storage subsystem for the pool
		ResourceInstance storageSubsystem = StorageResourceUtils.getSANStorageSubsystemForSANPool(poolRef);
    	if (logger.isLoggable(Level.FINEST))
    	{
    		logger.finest("storagePool="+poolRef.getResourceName() + " storageSubsystem=" + storageSubsystem.getResourceName());
    	}
		
		// Validate the volume label
		try
		{
			StorageVirtualizerServices svs = Services.getStgVirtualizerService();
			svs.validateVolumeLabel(volumeLabel, storageSubsystem);
		} 
		catch (SVSVolumeLabelException e)
		{
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception", e);
			// Only the first error message of the label exception is carried into the
			// VSMException.
			throw new VSMException(e.getErrorMsgs()[0]);
		} 
		catch (SVSException e) 
		{
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception", e);
			// Other storage service failures carry the localized message instead.
			throw new VSMException(e.getLocalizedMessage());
		}

		if(logger.isLoggable(Level.FINER))
    	{
        	logger.exiting(CLASSNAME, METHODNAME);
    	}
	}
	//------------------------------------------------------------------------------------
	
	/**
	 * This function handles the CLI/REST ADD_TABLE_ROW action for the assigned disks table.
	 */
	public static void addAssignedDiskRow(ResourceCachingService rcs, long targetOid, Capability action) throws VSMException
	{
		// The branches are tried in order and the first match wins. Parameter 289 must be absent
		// for the two GUI-style branches and present for the two CLI/REST branches.
		String METHODNAME = "addAssignedDiskRow";
		
		if(logger.isLoggable(Level.FINER))
    	{
        	logger.entering(CLASSNAME, METHODNAME);
    	}	
		
		//Log the parameters available for the capability that are set
		CapabilityUtils.logCapabilityParameters(action,"ACTION_ADD_TABLE_ROW");
				
		//Examine values for the available parameters
		if(action.getKnownParameter(272) != null &&
			action.getKnownParameter(27) != null &&
			action.getKnownParameter(248) != null &&
			action.getKnownParameter(25) != null &&
			action.getKnownParameter(26) != null &&
			action.getKnownParameter(289) == null)
		{	
			//This condition indicates a request to create a new disk rather than adding an existing disk.
			addCreateNewDiskRow(rcs, targetOid, action);
		}
		else if (action.getKnownParameter(272) != null &&
			action.getKnownParameter(23) != null &&
			action.getKnownParameter(24) != null &&
			action.getKnownParameter(279) != null &&
			action.getKnownParameter(289) == null)
		{
			//This condition indicates a request to add one or more existing disks to the assigned disks table.
			addExistingDiskRows(rcs, targetOid, action);
		}
		else if (action.getKnownParameter(272) != null &&
				action.getKnownParameter(307) != null &&
				action.getKnownParameter(289) != null)
		{
			//This condition indicates a request to create a new disk for CLI or REST API.
			addCreateNewDiskRowCLI(rcs, targetOid, action);
		}
		else if (action.getKnownParameter(272) != null &&
				action.getKnownParameter(308) != null &&
				action.getKnownParameter(289) != null)
		{
			//This condition indicates a request to add an existing disk for CLI or REST API.
			addExistingDiskRowsCLI(rcs, targetOid, action);
		}
		
		// If no parameter combination matches, nothing is added and no error is raised.
		if(logger.isLoggable(Level.FINER))
    	{
        	logger.exiting(CLASSNAME, METHODNAME);
    	}	

	}
	
	/**
	 * This function adds a row to the assigned disks table for a new disk.  
	 */
	private static void addCreateNewDiskRow(ResourceCachingService rcs, long targetOid, Capability capabilities) throws VSMException
	{
		String METHODNAME = "addCreateNewDiskRow";
		
    	if(logger.isLoggable(Level.FINEST))
    	{
        	logger.entering(CLASSNAME, METHODNAME);
    	}
	
    	ParameterList parmList = capabilities.getKnownParameterList();
    	ParameterTable storagePoolsTable = getStoragePoolsTable(parmList);
    	if (storagePoolsTable != null)
    	{
			//There should be at most one row selected.
			ParameterList selectedPool = storagePoolsTable.getValues();
			
			ParameterList[] selectedRow = (selectedPool != null) ? selectedPool
					.getNestedParameterLists() : new ParameterList[0];
			// A row is added only when exactly one pool row is selected. With zero or several
			// selected rows the request is ignored silently.
			if (selectedRow.length == 1)
			{
				//Create assigned disks table object
				AssignedDisksTable assignedDisksTable = new AssignedDisksTable(capabilities);

				String diskName = getTextParameter(parmList, 25, "diskName");
				long diskSizeMB = getLongParameter(parmList, 26, "diskSize");
				String poolName = getTextParameter(selectedRow[0], 4, "poolName");
				String stgServers = getTextParameter(selectedRow[0], 3, "storageServers");
				String resourceId = getTextParameter(selectedRow[0], 14, "resourceId");
				// Can be VOLUME_TYPE_UNKNOWN if the resource id matches none of the new-disk
				// forms. Priority is always 0 on this path.
				String diskType = getCreateNewDiskType(resourceId);
				
				if(logger.isLoggable(Level.FINEST))
				{
					logger.finest("Create new disk: volumeName="+diskName+" size (MB)="+diskSizeMB+
							" priority=0 diskType="+diskType+" poolName="+poolName+" storageServer="+stgServers+
							" resourceId="+resourceId);
				}

				// Add the new disk row to the assigned disks table.
				assignedDisksTable.addCreateNewDisk(diskName, resourceId, 0L, diskType, diskSizeMB, stgServers, poolName);
			}
    	}
    	
		if(logger.isLoggable(Level.FINER))
    	{
        	logger.exiting(CLASSNAME, METHODNAME);
    	}
	
	}
	
	/**
	 * This function adds a row to the assigned disks table for CLI/REST INPUT OF NEW DISKS  
	 */
	private static void addCreateNewDiskRowCLI(ResourceCachingService rcs, long targetOid, Capability capabilities) throws VSMException
	{
		String METHODNAME = "addCreateNewDiskRowCLI";
		
    	if(logger.isLoggable(Level.FINER))
    	{
        	logger.entering(CLASSNAME, METHODNAME);
    	}
    	
    	ParameterList parmList = capabilities.getKnownParameterList();
    	ParameterText addDiskLocationParm = (ParameterText)parmList.getParameter(307);
    	  	
    	if (addDiskLocationParm != null)
    	{
    		// Parse location parameter to extract disk location table and corresponding oid value.
    		String addDiskLocation = addDiskLocationParm.getValue();
    		if(logger.isLoggable(Level.FINEST))
    		{
    			logger.finest("Add new disk to assigned disks table, addDiskLocation="+addDiskLocation);
    		}
    		String diskLocation = "";
    		String oidValue = "";
    		// The value must have the form name[oid]. Anything that lacks a '[' or does not end in
    		// ']' is rejected with 564 before any table lookup.
    		if (addDiskLocation.contains("[") && addDiskLocation.endsWith("]"))
    		{
    			int startBracketIndex = addDiskLocation.indexOf("[");
    			diskLocation = addDiskLocation.substring(0, startBracketIndex);
    			// Splits at the first '[' and drops the trailing ']'. For example,
    			// "storagepools[1234]" gives diskLocation "storagepools" and oidValue "1234".
    			oidValue = addDiskLocation.substring(startBracketIndex+1,addDiskLocation.length()-1);
    			if(logger.isLoggable(Level.FINEST))
    			{
    				logger.finest("diskLocation="+diskLocation+" oidValue="+oidValue);
    			}	     			
    		}
    		else 
    		{
    			String[] subs = {addDiskLocation};
    			throw new VSMException(LogUtils.pMsgE(ERROR_564, subs, "Unrecognized format for 'adddisklocation' parameter: "+addDiskLocation, CLASSNAME, METHODNAME));		
    		}
    		
    		// Validate diskLocation parameter.
    		if (!diskLocation.equals("storagepools") && !diskLocation.equals("npivstoragepools"))
    		{
    			String[] subs = {addDiskLocation};
    			throw new VSMException(LogUtils.pMsgE(ERROR_564, subs, "Unrecognized disk location table specified on 'adddisklocation' parameter: "+addDiskLocation, CLASSNAME, METHODNAME));	
    		}
    		
   			//Create assigned disks table object
   			AssignedDisksTable assignedDisksTable = new AssignedDisksTable(capabilities);	
   			
			// Find the config row in the config table specified by the addDisk location parameter value.
			int tableId;
			// The location name picks the table, 27 for "storagepools" and 340 for
			// "npivstoragepools". Both tables keep the pool oid in column 310, which is also read
			// below as poolOid.
			if (diskLocation.equals("storagepools"))
   				tableId = 27;
			else
   				tableId = 340;
			int oidColumnId = 310;
			ParameterList row = findMatchingTableRow(oidValue, addDiskLocation, parmList, tableId, oidColumnId);	
					
			// Add volume parameter values from parmList.
			String diskName = getTextParameter(parmList, 25, "diskName"); 
			long diskSizeMB = getLongParameter(parmList, 26, "diskSize");
			long priority = getLongParameterOptional(parmList, 275, "diskPriority", 0L);
			
			// Add config values from row that correspond to location parameter.
			String poolName  = getTextParameter(row, 4, "poolName");
			// Name checks are skipped entirely when the pool type is STORAGE_SYSTEM_POOL.
			// Otherwise the storage label check runs only for the new PV, LU and NPIV types, never
			// for a new LV or an unknown type.
			String poolType = getTextParameter(row, 10, "poolType");
			long poolOid = getLongParameter(row, 310, "poolOid");
			String stgServers = getTextParameter(row, 3, "storageServers");
			long freeSpaceMB = getLongParameter(row, 2, "freeSpaceMB");
			String resourceId = getTextParameter(row, 14, "resourceId");
			String diskType = getCreateNewDiskType(resourceId);
   					
			// Perform some validation of parameter values.
			if (!poolType.equals("STORAGE_SYSTEM_POOL"))
			{
				// Validate disk name using Resource Function method.
	    		ResourceUtils.validateDiskName(rcs, targetOid, diskName, null, null); 
				
	    		// For new physical volume, LU or NPIV disks also validate the name using StorageVirtualizerServices.
				if (diskType.equals(Constants.VOLUME_TYPE_PV_NEW) || diskType.equals(Constants.VOLUME_TYPE_LU_NEW) || diskType.equals(Constants.VOLUME_TYPE_NPIV_NEW))
	    			validateVolumeLabelSVS(poolOid, diskName);
			}
			
			// The accepted range is 1 to freeSpaceMB inclusive. With 2048 MB free, sizes 0 and
			// 2049 are rejected and 2048 is accepted. The name checks above run first, so a bad
			// name is reported before a bad size.
			if (diskSizeMB < 1 || diskSizeMB > freeSpaceMB)
			{
				String[] subs = {"1", Long.toString(freeSpaceMB)};
    			throw new VSMException(LogUtils.pMsgE(ERROR_152, subs, "The 'disksize' parameter is outside the allowed range of 1 - "+freeSpaceMB, CLASSNAME, METHODNAME));			
			}
			
			if(logger.isLoggable(Level.FINEST))
			{
				logger.finest("Create new disk (CLI/REST): volumeName="+diskName + " size (MB)="
						+ diskSizeMB +" priority="+priority+"diskType="+diskType+" poolName="
						+ poolName+" stgServers="+stgServers+" resourceId="+resourceId);
			}
			
			//Add the disk information to the assigned disk table then log the contents
			assignedDisksTable.addCreateNewDisk(diskName, resourceId, priority, diskType, diskSizeMB, stgServers, poolName);
			assignedDisksTable.logContents();
    	}	
		if(logger.isLoggable(Level.FINEST))
    	{
        	logger.exiting(CLASSNAME, METHODNAME);
    	}
	}

	/**
	 * After the storage pool table row has been selected, the create new disk dependent data
	 * must be set.
	 */
	public static void getCreateNewDependentData(ResourceCachingService rcs, Capability capabilities) throws VSMException
	{
		String METHODNAME = "getCreateNewDependentData";
		
    	if(logger.isLoggable(Level.FINER))
    	{
        	logger.entering(CLASSNAME, METHODNAME);
    	}
	
    	ParameterList parmList = capabilities.getKnownParameterList();
       	ParameterTable storagePoolsTable = getStoragePoolsTable(parmList);
    	if (storagePoolsTable != null)
    	{
			//Retrieve the selected row
			//There should be at most one row selected
			ParameterList selectedPool = storagePoolsTable.getValues();
			
			ParameterList[] selectedRow = (selectedPool != null) ? selectedPool
					.getNestedParameterLists() : new ParameterList[0];
					
			if (selectedRow.length == 1)
			{
				//From the selected row retrieve the target pool specific data
				long freeSpaceMB = getLongParameter(selectedRow[0], 2, "freeSpaceMB");	
				String resourceId = getTextParameter(selectedRow[0], 14, "resourceId");	

				if(logger.isLoggable(Level.FINEST))
				{
					// These two lookups run only when FINEST logging is enabled. They throw 565 if
					// either column is missing from the selected row.
					String poolName = getTextParameter(selectedRow[0], 4, "poolName");	
					String poolNameForGUI = getTextParameter(selectedRow[0], 248, "poolNameGui");	
					logger.finest("Selected pool: name="+poolName+" poolNameForGUI="+poolNameForGUI+" freeSpaceMB="+freeSpaceMB+" resourceId="+resourceId);
				}
				
				//Use the pool specific data to seed the data related to the new disk.
				ParameterText diskName = (ParameterText) parmList.getParameter(25);
				diskName.setResourceId(resourceId);
				ParameterLong diskSizeMB = (ParameterLong) parmList.getParameter(26);
				diskSizeMB.setResourceId(resourceId);
				// Seeds the size field as 1 MB with bounds 1 to the pool's free space. With 10240
				// MB free the allowed range is 1 to 10240, the same bounds the CLI path enforces.
				diskSizeMB.setValue(1L);
				diskSizeMB.setMin(1L);
				diskSizeMB.setMax(freeSpaceMB);
			}
    	}
		if(logger.isLoggable(Level.FINER))
    	{
        	logger.exiting(CLASSNAME, METHODNAME);
    	}	
	}
	
	/**
	 * This function adds rows to the assigned disks table for one or more existing disks.  
	 */
	private static void addExistingDiskRows(ResourceCachingService rcs, long targetOid, Capability capabilities) throws VSMException
	{
		String METHODNAME = "addExistingDiskRows";
		
    	if(logger.isLoggable(Level.FINEST))
    	{
        	logger.entering(CLASSNAME, METHODNAME);
    	}

    	//Get a copy of the parameter list
    	ParameterList parmList = capabilities.getKnownParameterList();
		
    	//Create assigned disks table object
		AssignedDisksTable assignedDisksTable = new AssignedDisksTable(capabilities);
		
		//Retrieve rows from the virtual disks table and add them to the assigned disks table.
		ParameterTable virtualDisksTable = (ParameterTable)parmList.getParameter(23);
		// Each of the four source tables is optional. A missing table is skipped, and one with no
		// selected values yields an empty row array.
		if (virtualDisksTable != null)
		{
			ParameterList selectedDisks = virtualDisksTable.getValues();
			
			ParameterList[] selectedRows = (selectedDisks != null) ? selectedDisks
					.getNestedParameterLists() : new ParameterList[0];
					
			//Iterate through the selected rows and populate the assigned disk table
			for (ParameterList row : selectedRows)
			{
				addExistingVirtualDisk(row, assignedDisksTable, 0L);
			}
			
			// Clear selected values from the virtual disks table.
			virtualDisksTable.setValues(null);
		}
		
		//Retrieve rows from the physical volumes table and add them to the assigned disks table.
		ParameterTable physicalVolumesTable = (ParameterTable)parmList.getParameter(24);
		if (physicalVolumesTable != null)
		{
			ParameterList selectedVolumes = physicalVolumesTable.getValues();
			
			ParameterList[] selectedRows = (selectedVolumes != null) ? selectedVolumes
					.getNestedParameterLists() : new ParameterList[0];
					
			//Iterate through the selected rows
			for (ParameterList row : selectedRows)
			{
				addExistingPhysicalDisk(row, assignedDisksTable, 0L);
			}

			// Clear selected values from the physical volumes table.
			physicalVolumesTable.setValues(null);
		}
		
		//Retrieve rows from the VIOS-NG disks table and add them to the assigned disks table.
		ParameterTable viosNgDisksTable = (ParameterTable)parmList.getParameter(279);
		if (viosNgDisksTable != null)
		{
			ParameterList selectedNGDisks = viosNgDisksTable.getValues();
			
			ParameterList[] selectedRows = (selectedNGDisks != null) ? selectedNGDisks
					.getNestedParameterLists() : new ParameterList[0];

			//Iterate through the selected rows
			for (ParameterList row : selectedRows)
			{
				addExistingViosNgDisk(row, assignedDisksTable, 0L);
			}
			
			// Clear selected values from the VIOS-NG disks table.
			viosNgDisksTable.setValues(null);
		}
		
		//Retrieve rows from the NPIV disks table and add them to the assigned disks table.
		ParameterTable npivDisksTable = (ParameterTable)parmList.getParameter(341);
		if (npivDisksTable != null)
		{
			ParameterList selectedDisks = npivDisksTable.getValues();
			
			ParameterList[] selectedRows = (selectedDisks != null) ? selectedDisks
					.getNestedParameterLists() : new ParameterList[0];
					
			//Iterate through the selected rows and populate the assigned disk table
			for (ParameterList row : selectedRows)
			{
				addExistingNPIVDisk(row, assignedDisksTable, 0L);
			}
			
			// Clear selected values from the NPIV disks table.
			npivDisksTable.setValues(null);
		}
		
		if(logger.isLoggable(Level.FINEST))
    	{
        	logger.exiting(CLASSNAME, METHODNAME);
    	}
	}
	
	/**
	 * This function adds rows to the assigned disks table for one or more existing disks for CLI/REST input of existing disks  
	 */
	private static void addExistingDiskRowsCLI(ResourceCachingService rcs, long targetOid, Capability capabilities) throws VSMException
	{
		String METHODNAME = "addExistingDiskRowsCLI";
		
    	if(logger.isLoggable(Level.FINER))
    	{
        	logger.entering(CLASSNAME, METHODNAME);
    	}

    	//Get a copy of the parameter list
    	ParameterList parmList = capabilities.getKnownParameterList();
		
    	ParameterText addExistingDiskParm = (ParameterText)parmList.getParameter(308);
    	if (addExistingDiskParm != null)
    	{
    		// Parse location parameter to extract disk location table and corresponding oid value.
    		String addExistingDisk = addExistingDiskParm.getValue();

    		// Priority is optional and defaults to 0. The GUI path always passes 0.
    		long priority = getLongParameterOptional(parmList, 275, "diskPriority", 0L);
			if (logger.isLoggable(Level.FINEST))
				logger.finest("Add existing disk to assigned disks table : addExistingDisk=" + addExistingDisk + " diskPriority=" + priority);

    		String tableType = "";
    		String oidValue = "";
    		if (addExistingDisk.contains("[") && addExistingDisk.endsWith("]"))
    		{
    			int startBracketIndex = addExistingDisk.indexOf("[");
				tableType = addExistingDisk.substring(0, startBracketIndex);
				// For example, "disks[5678]" gives tableType "disks" and oidValue "5678".
				oidValue = addExistingDisk.substring(startBracketIndex+1,addExistingDisk.length()-1);
    			if(logger.isLoggable(Level.FINEST))
    			{
    				logger.finest("tableType="+tableType+" oidValue="+oidValue);
    			}	     			
    		}
    		else 
    		{
    			String[] subs = {addExistingDisk};
    			throw new VSMException(LogUtils.pMsgE(ERROR_564, subs, "Unrecognized format for 'addexistingdisk' parameter: "+addExistingDisk, CLASSNAME, METHODNAME));		
    		}
    		
   			//Create assigned disks table object
   			AssignedDisksTable assignedDisksTable = new AssignedDisksTable(capabilities);
   			
			// Find the disk in the table specified by the addExistingDisk parameter value.
			// Add it to the assigned disks table.
   			if (tableType.equals("disks"))
   			{
   				// Each CLI table name maps to one table: disks to 23, diskphysicalvolumes to 24,
   				// sharedstpooldisks to 279, npivdisks to 341. The oid is column 2 in all four, the
   				// same column the addExisting helpers read as diskOid.
   				int tableId = 23;
   				int oidColumnId = 2;
	   			ParameterList row = findMatchingTableRow(oidValue, addExistingDisk, parmList, tableId, oidColumnId);
	   			addExistingVirtualDisk(row, assignedDisksTable, priority);
   			}
   			else if (tableType.equals("diskphysicalvolumes"))
   			{
   				int tableId = 24;
   				int oidColumnId = 2;
	   			ParameterList row = findMatchingTableRow(oidValue, addExistingDisk, parmList, tableId, oidColumnId);
		   		addExistingPhysicalDisk(row, assignedDisksTable, priority);
   			}
   			else if (tableType.equals("sharedstpooldisks"))
   			{
   				int tableId = 279;
   				int oidColumnId = 2;
	   			ParameterList row = findMatchingTableRow(oidValue, addExistingDisk, parmList, tableId, oidColumnId);
	   			addExistingViosNgDisk(row, assignedDisksTable, priority);
   			}
   			else if (tableType.equals("npivdisks"))
   			{
   				int tableId = 341;
   				int oidColumnId = 2;
	   			ParameterList row = findMatchingTableRow(oidValue, addExistingDisk, parmList, tableId, oidColumnId);
	   			addExistingNPIVDisk(row, assignedDisksTable, priority);
   			}
    		else
    		{
    			String[] subs = {addExistingDisk};
    			throw new VSMException(LogUtils.pMsgE(ERROR_564, subs, "Unrecognized disk table name specified on 'addexistingdisk' parameter: "+addExistingDisk, CLASSNAME, METHODNAME));	
    		}
   			
   			// Reached only when a row was found and added. Every unrecognized or unmatched value
   			// throws before this.
   			assignedDisksTable.logContents();		
    	}
		if(logger.isLoggable(Level.FINER))
    	{
        	logger.exiting(CLASSNAME, METHODNAME);
    	}
}
	
	/**
	 * This function adds a row to the assigned disks table for a virtual disk
	 */
	private static void addExistingVirtualDisk(ParameterList row, AssignedDisksTable assignedDisksTable, long priority) throws VSMException
	{
		// Virtual disk rows use columns 0 name, 1 size, 2 oid, 3 id, 4 pool, 5 storage servers.
		// Every one is required and a missing one throws 565.
		String diskName = getTextParameter(row, 0, "diskName");
		long diskSizeMB = getLongParameter(row, 1, "diskSizeMB");
		long diskOid = getLongParameter(row, 2, "diskOid");
		String diskId = getTextParameter(row, 3, "diskId");
		String poolName = getTextParameter(row, 4, "poolName");
		String stgServers = getTextParameter(row, 5, "storageServers");
		
		if(logger.isLoggable(Level.FINEST))
		{
			logger.finest("Virtual disk row: volumeName="+diskName+" size (MB)="+diskSizeMB+
					" oid="+diskOid+" poolName="+poolName+" stgServers="+stgServers);
		}

		assignedDisksTable.addExistingDisk(diskName, diskId, diskOid, priority, Constants.VOLUME_TYPE_LV_EXISTING, diskSizeMB, stgServers, poolName, null, null);		
	}

	/**
	 * This function adds a row to the assigned disks table for a physical volume.
	 */
	private static void addExistingPhysicalDisk(ParameterList row, AssignedDisksTable assignedDisksTable, long priority) throws VSMException
	{
		// Physical volume rows keep location in column 4, not a pool name, so the pool is passed
		// as null. Relocate sits in column 6.
		String diskName = getTextParameter(row, 0, "diskName");
		long diskSizeMB = getLongParameter(row, 1, "diskSizeMB");
		long diskOid = getLongParameter(row, 2, "diskOid");
		String diskId = getTextParameter(row, 3, "diskId");
		String stgServers = getTextParameter(row, 5, "storageServers");
		String location = getTextParameter(row, 4, "location");
		String relocate = getTextParameter(row, 6, "relocate");
		// The SAN volume and SAN pool columns may be absent, which gives null instead of an error.
		String sanVolName = getTextParameterAllowNull(row, 7);
		String sanPoolName = getTextParameterAllowNull(row, 8);
		
		if(logger.isLoggable(Level.FINEST))
		{
			logger.finest("Physical volume row: volumeName="+diskName+" size (MB)="+diskSizeMB+
					" oid="+diskOid+" stgServers="+stgServers+" location="+location+" relocate="+relocate);
		}
		assignedDisksTable.addExistingDisk(diskName, diskId, diskOid, priority, Constants.VOLUME_TYPE_PV_EXISTING, diskSizeMB, stgServers, null, location, relocate, sanVolName, sanPoolName);		
	}
	
	/**
	 * This function adds a row to the assigned disks table for a VIOS-NG disk.
	 */
	private static void addExistingViosNgDisk(ParameterList row, AssignedDisksTable assignedDisksTable, long priority) throws VSMException
	{
		String diskName = getTextParameter(row, 0, "diskName");
		long diskSizeMB = getLongParameter(row, 1, "diskSizeMB");
		long diskOid = getLongParameter(row, 2, "diskOid");
		String diskId = getTextParameter(row, 3, "diskId");
		String poolName = getTextParameter(row, 4, "poolName");
		// VIOS-NG rows keep storage servers in column 6, unlike the other disk tables, which use
		// column 5.
		String stgServers = getTextParameter(row, 6, "storageServers");
		
		if(logger.isLoggable(Level.FINEST))
		{
			logger.finest("VIOS-NG disk row: luName="+diskName+" size (MB)="+diskSizeMB+
					" oid="+diskOid+" poolName="+poolName+" stgServers="+stgServers);
		}

		assignedDisksTable.addExistingDisk(diskName, diskId, diskOid, priority, Constants.VOLUME_TYPE_LU_EXISTING, diskSizeMB, stgServers, poolName, null, null);		
	}
	
	/**
	 * This function adds a row to the assigned disks table for a NPIV disk.
	 */
	private static void addExistingNPIVDisk(ParameterList row, AssignedDisksTable assignedDisksTable, long priority) throws VSMException
	{
		// NPIV rows use the same column layout as virtual disk rows.
		String diskName = getTextParameter(row, 0, "diskName");
		long diskSizeMB = getLongParameter(row, 1, "diskSizeMB");
		long diskOid = getLongParameter(row, 2, "diskOid");
		String diskId = getTextParameter(row, 3, "diskId");
		String poolName = getTextParameter(row, 4, "poolName");
		String stgServers = getTextParameter(row, 5, "storageServers");
		
		if(logger.isLoggable(Level.FINEST))
		{
			logger.finest("NPIV disk row: volumeName="+diskName+" size (MB)="+diskSizeMB+
					" oid="+diskOid+" poolName="+poolName+" stgServers="+stgServers);
		}

		assignedDisksTable.addExistingDisk(diskName, diskId, diskOid, priority, Constants.VOLUME_TYPE_NPIV_EXISTING, diskSizeMB, stgServers, poolName, null, null);		
	}
	
	/**
	 * This function gets data used for the i5 load source and alt load source capabiltiies.
	 */
	public static void getIBMiSettings(Capability action)
	{
		String METHODNAME = "getIBMiSettings";
		
    	if(logger.isLoggable(Level.FINER))
    	{
        	logger.entering(CLASSNAME, METHODNAME);
    	}

    	AssignedDisksTable assignedDisksTable = new AssignedDisksTable(action);

    	// Disks are added first and slots after. The alternate list below copies this order after
    	// its leading "None" entry.
    	List<Selection> allOptions = new ArrayList<Selection>();
    	
    	//Get the list of drives, added by a user request to addDisk.
		Map<String,String> selectedDisks = assignedDisksTable.getDiskIdTable();

		if(selectedDisks!=null && selectedDisks.size()>0)
		{
			for(Map.Entry<String, String> entry : selectedDisks.entrySet())
			{
				// The map key becomes the selection id. validateIBMiSettings looks that id up in
				// the same map to tell a disk choice from a slot choice.
				allOptions.add(new Selection(entry.getKey(), entry.getValue()));
			}
		}
	
		//Get parameters for load source.
		ParameterTable slotsTable = (ParameterTable)action.getKnownParameter(40);
		
		ParameterList assignedSlotsValuesList = slotsTable.getValues();
		
		//Get the assigned slot rows
		ParameterList[] assignedSlots = (assignedSlotsValuesList != null) ? assignedSlotsValuesList
				.getNestedParameterLists() : null;
		
		if (assignedSlots != null )
		{
			for (ParameterList assignedSlot : assignedSlots)
			{
				// A slot row without column 0 is left out of the options instead of failing the
				// whole call.
				try
				{
					String slotName = getTextParameter(assignedSlot, 0, "slotName");
					// A slot name serves as both id and label. Because it is not a key in the disk
					// id map, validation treats it as a non-disk choice.
					allOptions.add(new Selection(slotName, slotName));
				}
				catch(VSMException ignore)
				{
					//Ignore the errors here.
				}
			}
		}
		
		//Populate the list of selections for Load Source
		ParameterSelectionList i5LoadSource = (ParameterSelectionList)action.getKnownParameter(41);
		
		if (i5LoadSource != null)
		{
			Selection[] allOptionsArray = new Selection[allOptions.size()];
			allOptions.toArray(allOptionsArray);
			i5LoadSource.setOptions(allOptionsArray);
			// The load source must have exactly one choice.
			i5LoadSource.setMin(1L);
			i5LoadSource.setMax(1L);
			i5LoadSource.setPropertyName("LoadSource");
			i5LoadSource.setPropertyType(20);
			// The suffix keeps the two selection lists' resource ids distinct, since both are
			// built from a new row resource id.
			i5LoadSource.setResourceId(ResourceUtils.getNewRowResourceID()+"_LoadSource");
			i5LoadSource.setResourceInstanceName("LoadSource");
			i5LoadSource.setResourceInstanceType("Slot");
			i5LoadSource.setVisibility(Parameter.Visible.CONSTANT);
			i5LoadSource.setDescription(LogUtils.pMsg("CLI_I5LOADSOURCE_DESC", null, "Load Source"));
		}

		//Populate the list of selections for Alternate Restart
		ParameterSelectionList i5AltLoadSource = (ParameterSelectionList)action.getKnownParameter(42);

		if (i5AltLoadSource != null)
		{
			// "None" occupies index 0, so this array is one longer than allOptions. With min 0 the
			// alternate restart device may be left unset.
			Selection[] allOptionsArray = new Selection[allOptions.size()+1];
			allOptionsArray[0] = new Selection("None",LogUtils.pMsg("NONE_LABEL", null, "None"));
			for(int i=0; i<allOptions.size(); i++)
			{
				allOptionsArray[i+1]=allOptions.get(i);
			}
			i5AltLoadSource.setOptions(new SelectionList(allOptionsArray));
			i5AltLoadSource.setMin(0L);
			i5AltLoadSource.setMax(1L);
			i5AltLoadSource.setPropertyName("AltRestart");
			i5AltLoadSource.setPropertyType(20);
			i5AltLoadSource.setResourceId(ResourceUtils.getNewRowResourceID()+"_AltRestart");
			i5AltLoadSource.setResourceInstanceName("AltRestart");
			i5AltLoadSource.setResourceInstanceType("Slot");
			i5AltLoadSource.setVisibility(Parameter.Visible.CONSTANT);
			i5AltLoadSource.setDescription(LogUtils.pMsg("CLI_I5ALTRESTART_DESC", null, "Alternate Restart Device"));
		}
		
		if(logger.isLoggable(Level.FINER))
    	{
        	logger.exiting(CLASSNAME, METHODNAME);
    	}
	}
	
	/**
	 * This function validates the i5 load source and alternate load source capabiltiies.
	 */
	public static void validateIBMiSettings(Capability action)
	{
		String METHODNAME = "validateIBMiSettings";
		
    	if(logger.isLoggable(Level.FINER))
    	{
        	logger.entering(CLASSNAME, METHODNAME);
    	}
	
		//Get a handle to the assigned disks table.
		AssignedDisksTable assignedDisksTable = new AssignedDisksTable(action);

    	//Get the list of drives, added by a user request to addDisk.
		Map<String,String> selectedDisks = assignedDisksTable.getDiskIdTable();
		
		//Determine which, if any, disks were selected as a load source
		ParameterSelectionList i5LoadSource = (ParameterSelectionList)action.getKnownParameter(41);
		// Only the first selection is used, which matches the maximum of one set when the options
		// were built.
		Selection selectedLoadSource = i5LoadSource.getValues().getSelections()[0];

		// Only a disk id present in the assigned disks table counts as a disk choice. A slot or
		// "None" falls through to the else branch.
		if(selectedDisks.get(selectedLoadSource.getId())!=null)
		{
			//If a disk was selected as the load source, add it to the assigned
			//disks table as the primary load source.
			assignedDisksTable.resetLoadSourceAll();
			// All load source flags are reset first, so at most one disk carries the flag after
			// this call.
			assignedDisksTable.setLoadSourceDisk(selectedLoadSource.getId());
			// The instance type is set to "IgnoreMe" for a disk choice and back to "Slot"
			// otherwise. A later call therefore undoes an earlier disk choice.
			i5LoadSource.setResourceInstanceType("IgnoreMe");
		}
		else
		{
			//Clear any values in the assigned disks table for primary
			//load source if none of the assigned disks table entries were used.
			assignedDisksTable.resetLoadSourceAll();
			i5LoadSource.setResourceInstanceType("Slot");
		}
		
		//Determine which, if any, disks were selected as an alternate load source
		ParameterSelectionList i5AltLoadSource = (ParameterSelectionList)action.getKnownParameter(42);
		SelectionList altValues = i5AltLoadSource.getValues();
		Selection[] altSelections = (altValues != null) ? altValues.getSelections() : null;
		Selection selectedAltLoadSource = (altSelections != null && altSelections.length > 0) ? altSelections[0] : null;
		
		if(selectedAltLoadSource != null && selectedDisks.get(selectedAltLoadSource.getId())!=null)
		{
			//If a disk was selected as the alternate load source, add it to the assigned
			//disks table as the alternate load source.
			assignedDisksTable.resetAltLoadSourceAll();
			// The reset comes first here as well, so at most one disk is flagged as the alternate.
			assignedDisksTable.setAltLoadSourceDisk(selectedAltLoadSource.getId());
			i5AltLoadSource.setResourceInstanceType("IgnoreMe");
		}
		else
		{
			//Clear any values in the assigned disks table for alternate
			//load source if none of the assigned disks table entries were used.
			assignedDisksTable.resetAltLoadSourceAll();
			i5AltLoadSource.setResourceInstanceType("Slot");
		}
        
		if(logger.isLoggable(Level.FINER))
    	{
        	logger.exiting(CLASSNAME, METHODNAME);
    	}
	}

	/**
	 * Returns the storage pools table. If the 'Connection Type' parameter has NPIV selected,
	 * the NPIV storage pools table is returned, otherwise the storage pools table.
	 */
	public static ParameterTable getStoragePoolsTable(ParameterList parmList)
	{
		ParameterTable storagePoolsTable = null;
		
		// Get Connection Type from the parameter list
    	ParameterSelectionList stgConnectionParm = (ParameterSelectionList)parmList.getParameter(339);
    	if (stgConnectionParm != null) // Connection type is present
    	{
			// A selection with id "NPIV" picks table 340. Any other connection type picks 27, with
			// no fallback, so null is returned if 27 is absent.
			Selection npivSelected = stgConnectionParm.getValues().getSelection("NPIV");
			if (npivSelected != null)
			{
				// Return the corresponding NPIV Storage Pools
				storagePoolsTable = (ParameterTable)parmList.getParameter(340);
			}
			else
			{
				// Return the storage pools table
				storagePoolsTable = (ParameterTable)parmList.getParameter(27);
			}
    	}
    	else
    	{
    		// Connection Type is not present, return the storage pools table
    		storagePoolsTable = (ParameterTable)parmList.getParameter(27);
    		// The fallback to 340 applies only when there is no connection type parameter. The
    		// result can still be null, and callers check for it.
    		if (storagePoolsTable == null)
    		{
    			// Try NPIV Storage Pools table
    			storagePoolsTable = (ParameterTable)parmList.getParameter(340);
    		}
    	}

    	return storagePoolsTable;
	}

	/**
	 * Returns the type of the createNew disk based on the parameter's resourceId.
	 */
	public static String getCreateNewDiskType (String resourceId)
	{
		String diskType = Constants.VOLUME_TYPE_UNKNOWN;
		
		// The checks run in order and the first match wins. A resource id that matches none yields
		// VOLUME_TYPE_UNKNOWN.
		if (ResourceUtils.isNewPhysVolResourceID(resourceId))
			diskType = Constants.VOLUME_TYPE_PV_NEW;
		else if (ResourceUtils.isNewLogVolResourceID(resourceId))
			diskType = Constants.VOLUME_TYPE_LV_NEW;
		else if (ResourceUtils.isNewLUResourceID(resourceId))
			diskType = Constants.VOLUME_TYPE_LU_NEW;
		else if (ResourceUtils.isNewNPIVResourceID(resourceId))
			diskType = Constants.VOLUME_TYPE_NPIV_NEW;
		
		return diskType;
	}
	
	//Miscellaneous helper functions
	
	//Helper function to find a matching row in a table.
	private static ParameterList findMatchingTableRow(String oidToMatch, String parmValue, ParameterList parmList, int tableId, int oidColumnId) throws VSMException
	{
		String METHODNAME = "findMatchingTableRow";
		
		ParameterTable table = (ParameterTable)parmList.getParameter(tableId);
		if (table != null)
		{
			// Rows are searched in the table's options, meaning every row offered, not in its
			// selected values. A CLI or REST caller can therefore pick any row without a prior
			// selection.
			ParameterList allOptions = table.getOptions();

			ParameterList[] allRows = (allOptions !=null) ? allOptions.getNestedParameterLists() : new ParameterList [0];
			for (ParameterList row: allRows )
			{
				// The oid is compared as text after Long.toString, so the caller must give the
				// plain decimal form. "0123" or "+123" never matches a row whose oid is 123. A row
				// without the oid column throws 565 and ends the search, rather than being
				// skipped.
				String oidForRow = Long.toString(getLongParameter(row, oidColumnId, "tableOid"));
				if (oidForRow.equals(oidToMatch))
				{
					if(logger.isLoggable(Level.FINEST))
				    	logger.finest("Found matching table row: oid="+oidForRow);
					return row;
				}
			}	
		}
		
		// Not found, throw error
		String[] subs = {parmValue};
		// Reached when the table parameter is absent, it has no options, or no row's oid matches.
		// An empty oid, as in "storagepools[]", always ends here.
		throw new VSMException(LogUtils.pMsgE(ERROR_564, subs, "Unrecognized table row oid specified on parameter: "+parmValue, CLASSNAME, METHODNAME));
	}
	
	private static String getTextParameter(ParameterList parmList, int parmId, String parmName) throws VSMException
	{
		String METHODNAME = "getTextParameter";
		
		// The parameter must be a ParameterText when present. Any other type fails the cast.
		ParameterText textParm = (ParameterText)parmList.getParameter(parmId);
		if (textParm != null)
			return textParm.getValue();
		
		// Parameter not found, throw error
		String[] subs = {parmName};
		throw new VSMException(LogUtils.pMsgE(ERROR_565, subs, "The following command parameter is required: "+parmName, CLASSNAME, METHODNAME));
	}
	
	// Same lookup as getTextParameter, but an absent parameter gives null rather than throwing.
	private static String getTextParameterAllowNull(ParameterList parmList, int parmId) throws VSMException
	{
		ParameterText textParm = (ParameterText)parmList.getParameter(parmId);
		if (textParm != null)
			return textParm.getValue();
		
		return null;
	}
	
	private static long getLongParameter(ParameterList parmList, int parmId, String parmName) throws VSMException
	{
		String METHODNAME = "getLongParameter";
		
		ParameterLong longParm = (ParameterLong)parmList.getParameter(parmId);
		if (longParm != null)
			return longParm.getValue();
		
		// Parameter not found, throw error
		String[] subs = {parmName};
		throw new VSMException(LogUtils.pMsgE(ERROR_565, subs, "The following command parameter is required: "+parmName, CLASSNAME, METHODNAME));
	}

	// An absent parameter yields defaultValue instead of raising 565.
	private static long getLongParameterOptional(ParameterList parmList, int parmId, String parmName, long defaultValue) throws VSMException
	{
		ParameterLong longParm = (ParameterLong)parmList.getParameter(parmId);
		if (longParm != null)
			return longParm.getValue();
		
		// Parameter not found
			if(logger.isLoggable(Level.INFO))
				logger.finest("Parameter '"+parmName+"' not found, returning default value="+defaultValue);
			
		return defaultValue;
	}
}
