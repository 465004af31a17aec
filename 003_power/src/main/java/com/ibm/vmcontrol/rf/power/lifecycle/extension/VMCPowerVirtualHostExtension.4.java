package com.ibm.vmcontrol.rf.power.lifecycle.extension;

import com.ibm.director.rf.power.common.ResourceUtils;
import com.ibm.director.rf.power.common.Utils;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.services.extensions.IVirtualHostI;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class VMCPowerVirtualHostExtension
implements IVirtualHostI
{
	private static String CLASSNAME = VMCPowerVirtualHostExtension.class.getName();
	private static Logger logger = Logger.getLogger(CLASSNAME);
	// Allowed range for a new PVID
	private static long MIN_PVID_LENGTH = 1;
	private static long MAX_PVID_LENGTH = 65536;

	private ResourceInstance[] getPoolsOffHost(ResourceCachingService rcs, IManageableEndpoint hostMEP) 
		throws VSMException
	{
		ResourceInstance[] pools = Utils.getPoolsOffHost(rcs, hostMEP);
		ResourceInstance memPool = null;
		ResourceInstance sharedProcPool = null;
		ResourceInstance dedicatedProcPool = null;
		int type;
		boolean primordial;
		String collectionID;
		String hostName = Utils.getMEPName(hostMEP); 
		for (ResourceInstance pool : pools)
		{
			type = ((Integer)Utils.getPropertyObject(hostName, pool,  
				"ResourceType")).intValue();
			primordial = ((Boolean)Utils.getPropertyObject(hostName, pool,  
					"Primordial")).booleanValue();
			// Type 2 is a processor pool, type 3 a memory pool
			if (type == 2)
			{
				// A primordial processor pool is taken as the dedicated pool. Among the other
				// processor pools, only the one with CollectionID "0" becomes the shared pool. If
				// several pools match, the last one wins.
				if (primordial)
					dedicatedProcPool = pool;
				else
				{
					collectionID = Utils.getPropertyString(hostName, pool,  
							"CollectionID");
					if (collectionID.equals("0"))
						sharedProcPool = pool;
				}
			}
			else if (type == 3 && primordial)
				memPool = pool;
		}
		// All three pools are required, so a host missing any of them fails here instead of
		// returning nulls.
		if (null == memPool || null == sharedProcPool || null == dedicatedProcPool)
		{
			String[] subs = new String[] {hostName};
			String dft = "Could not find hosts relationship to ResourcePool for host " + hostName;
			throw new VSMException(Utils.pMsgE("005", subs, dft, 
				CLASSNAME, "getPoolsOffHost"));
		}
		// Callers rely on this order: shared processor pool, dedicated processor pool, then memory
		// pool.
		return new ResourceInstance[] {sharedProcPool, dedicatedProcPool, memPool};
	}
	/** 
	 * Adds a row for the new virtual LAN ID to the Network table.
	 */
	private void addNetworkRow(ResourceCachingService rcs, IManageableEndpoint hostMEP,
		Capability action)
		throws VSMException
	{
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "addNetworkRow");

		// Starting at -1 means a missing VLAN ID parameter fails the range check below instead of
		// adding a row.
		long newPVID = -1;
		String resourceName = Utils.getMEPName(hostMEP);
		// One resource ID is shared by all three cells of the new row.
		String resourceID = ResourceUtils.getNewRowResourceID();
		// Get the new data that the user input.
		ParameterLong vlanID = (ParameterLong)action.getKnownParameter(34);
		if (null != vlanID)
			newPVID = vlanID.getValue();
		// Both bounds are inclusive: 1 and 65536 pass, while 0 and 65537 are rejected.
		if (newPVID < MIN_PVID_LENGTH || newPVID > MAX_PVID_LENGTH)
		{
			String[] subs = new String[] {Long.valueOf(MIN_PVID_LENGTH).toString(),
				Long.valueOf(MAX_PVID_LENGTH).toString()};
			String dftMsg = "New virtual LAN ID must be within the range " + subs[0] + " to " + subs[1] + ".";
			throw new VSMException(Utils.pMsgE("562", subs, dftMsg, CLASSNAME, 
				"addNetworkRow"));
		}
		// Get the table parameter that we are going to add a row to.
		ParameterTable networkTable = (ParameterTable)(Object)action.getKnownParameter(
			38);
		// Only update the table when the action has one.
		if (null != networkTable)
		{
			// Create new data ArrayList that we are going to create a new 
			// ParameterList.
			ArrayList<ParameterList> allNetworkRowsArray = new ArrayList<ParameterList>();
			ArrayList<ParameterList> selectedNetworkRowsArray = 
				new ArrayList<ParameterList>();
			// Get the ParameterList for networkTable
			ParameterList allNetworkRows = networkTable.getOptions();
			ParameterList selectedNetworkRows = networkTable.getValues();
			// Add current network rows if they exist.
			if (null != allNetworkRows)
			{
				for (ParameterList networkRow : allNetworkRows.getNestedParameterLists())
				{
					// Each row must have at least one parameter, since only the first one is read.
					Parameter[] rowData = networkRow.getParameters();
					// We only need to check the first Parameter in the row
					Property currentPVID = ((Parameter)rowData[0]).getProperty();
					if (null != currentPVID)
					{
						// Make sure new PVID doesn't match any existing one
						if (((Long)currentPVID.getValueObject()).longValue() == newPVID)
						{
							// Throwing here leaves the table unchanged, because the options and
							// values are only written back after every row has been checked.
							String[] subs = new String[] {Long.valueOf(newPVID).toString()};
							String dftMsg = "New virtual LAN ID " + subs[0] + " is already being used.";
							throw new VSMException(Utils.pMsgE("563", subs, 
								dftMsg, CLASSNAME, "addNetworkRow"));
						}
						// Rows whose first parameter has no property are left out of the rebuilt
						// options, though they can still stay in the selected values, which are
						// copied separately.
						allNetworkRowsArray.add(networkRow);
					}
				}
			}
			if (null != selectedNetworkRows)
			{
				for (ParameterList selectedRow : 
						selectedNetworkRows.getNestedParameterLists()) 
				{
					selectedNetworkRowsArray.add(selectedRow);
				}
			}
			// Create the new row data and assign the table columns
			ParameterLong virtNetworks = new ParameterLong(
				1, "netID", "");
			ParameterText bridged = new ParameterText(2,
					"bridged", "");
			ParameterText virtServers = new ParameterText(
					3, "partitions", "");
			virtNetworks.setValue(newPVID);
			virtNetworks.setPropertyName("PVID");
			virtNetworks.setPropertyType(8);
			virtNetworks.setResourceInstanceType("VLANEndpointSettings");
			virtNetworks.setResourceInstanceName(resourceName);
			virtNetworks.setResourceId(resourceID);
			virtNetworks.setVisibility(Parameter.Visible.CONSTANT);
			bridged.setValue(Utils.pMsg("NO_LABEL", null, "No"));
			bridged.setPropertyName("Bridged");
			bridged.setPropertyType(1);
			bridged.setResourceInstanceType("VLANEndpointSettings");
			bridged.setResourceInstanceName(resourceName);
			bridged.setResourceId(resourceID);
			bridged.setVisibility(Parameter.Visible.CONSTANT);
			virtServers.setValue("");
			virtServers.setPropertyName("Servers");
			virtServers.setPropertyType(1);
			virtServers.setResourceInstanceType("VLANEndpointSettings");
			virtServers.setResourceInstanceName(resourceName);
			virtServers.setResourceId(resourceID);
			virtServers.setVisibility(Parameter.Visible.CONSTANT);
			// Build the new row and add it to both the options and the
			// selected rows.
			ParameterList newNetworkRow = new ParameterList(
				new Parameter[] {virtNetworks, bridged, virtServers});
			allNetworkRowsArray.add(newNetworkRow);
			// Adding the same row object to the values marks the new network as selected.
			selectedNetworkRowsArray.add(newNetworkRow);
			// Write the updated rows back to the table.
			networkTable.setMax(allNetworkRowsArray.size());
			networkTable.setOptions(new ParameterList(allNetworkRowsArray.toArray(
				new ParameterList[allNetworkRowsArray.size()])));
			networkTable.setValues(new ParameterList(selectedNetworkRowsArray.toArray(
				new ParameterList[selectedNetworkRowsArray.size()])));
		}
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "addNetworkRow");
	}
}
