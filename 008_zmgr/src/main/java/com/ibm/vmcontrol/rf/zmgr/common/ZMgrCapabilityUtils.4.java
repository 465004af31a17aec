package com.ibm.vmcontrol.rf.zmgr.common;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

@Copyright( "\n\nLicensed Materials - Property of Examplesoft\n\n"
        + "(C) Copyright Examplesoft 2012 All Rights Reserved.\n\n"
        + "US Government Users Restricted Rights - Use, duplication or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\n"
        + "Examplesoft\n\n\n" )
public class ZMgrCapabilityUtils
{
	private static final String CLASSNAME = ZMgrCapabilityUtils.class.getName();
	/**
	 * Updates the capability to set up the parameters related to the
	 * Networks panel of a virtual server.  The resulting capability
	 * will be used to set up the user interface elements (and default values)
	 * for that panel.
	 * <p>
	 * @param capability - The capability to update.
	 * @param vsAttrs - A {@link IzMgrVSAttrs} object representing the IVM
	 *                  VS being discovered or retrieved.
	 * @param addExisting - A second {@link IzMgrVSAttrs} object, used
	 *                      in cases where Add Existing Network is being requested,
	 *                      that the default value is populated from.
	 * <p>
	 * @throws VSMCapabilityException
	 */
	public static void initNetworkParms(Capability capability,
										IzMgrVSAttrs vsAttrs, IzMgrVSAttrs addExisting)
			throws VSMCapabilityException
	{
		String methodName = "initNetworkParms";
		if(Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.entering(CLASSNAME,"initNetworkParms");
		}

		ParameterText rfType = null;
		ParameterTable networkTable = null;
		ParameterTable addExistingNetworkTable = null;
		ParameterText networkNameParm = null;
		ParameterLong vlanIDParm = null;
		ParameterSelectionList emulationModeParm = null;
		ParameterConstant addExistingNetworkButton = null;
		ParameterConstant createNetworkButton = null;
		ParameterConstant removeNetworkButton = null;
		ParameterConstant networkPanelEditButton = null;
		ParameterConstant networkPanelSettingsButton = null;

		final ArrayList<ParameterList> networkRows = new ArrayList<ParameterList>();
		final ArrayList<ParameterList> addExistingRows = new ArrayList<ParameterList>();

		boolean modifyVS = false;
		if(capability.getId() == 1)
		{
			// some parms are different if we are modifying the VS
			modifyVS = true;
		}

		rfType = (ParameterText) 
				 capability.getKnownParameter(313);
		if(rfType != null)
		{	
			// there is no GUI control return it as a constant parm
			rfType.setValue("ZENTERPRISE");
		}

		IManageableEndpoint hostMEP = vsAttrs.getHostMEP();
		ZMgrConstants.ServerType serverType = ZMgrRCSUtils.getZMgrHostType(hostMEP);
		
		List<ZMgrNetworkAttributes> vlanAttrs = null;

		networkTable = (ParameterTable)
					   capability.getKnownParameter(30);
		if(networkTable != null)
		{
			vlanAttrs = vsAttrs.getVSNetworks();
			// Rows are numbered from 1 in the order getVSNetworks returns them.
			int row = 1;
			for (ZMgrNetworkAttributes vlanAttr : vlanAttrs) {
				ParameterList networkRow =
							   buildNetworkTableRow(vlanAttr.getVirtualNetworkName(),
										     vlanAttr.getVlanId(),
										     vlanAttr.getServers(),vlanAttr.getNetworkAdapterURI(),false, 
										     vlanAttr.getEmulationMode(),row++);

				networkRows.add(networkRow);
			}

			List<ParameterTable.ColumnHeading> networkHeadings = new ArrayList<ParameterTable.ColumnHeading>();
			networkHeadings.add(networkTable.new ColumnHeading(
					ZMgrStringFetcher.getString("ZMGR_VLAN_NAME_LABEL",
					ZMgrUtils.getLocale()),null, ParameterTable.ColumnType.TEXT,false,false,false));
			networkHeadings.add(networkTable.new ColumnHeading(
					ZMgrStringFetcher.getString("ZMGR_VLANID_LABEL",
					ZMgrUtils.getLocale()),null,ParameterTable.ColumnType.LONG,true,false,false));
			// The emulation column exists only for SYSTEMX hosts. It sits between the VLAN ID and
			// virtual servers columns, so the heading count is 3 or 4.
			if (serverType == ZMgrConstants.ServerType.SYSTEMX)
			{
				networkHeadings.add(networkTable.new ColumnHeading(
					  ZMgrStringFetcher.getString("ZMGR_EMULATION_MODE",
					  ZMgrUtils.getLocale()),null,ParameterTable.ColumnType.TEXT,false,false,false));
			}
			networkHeadings.add(networkTable.new ColumnHeading(
		    		ZMgrStringFetcher.getString("ZMGR_VIRTUAL_SERVERS_LABEL",
					ZMgrUtils.getLocale()),null,ParameterTable.ColumnType.TEXT,false,false,false));

			networkTable.setColumnHeadingList(networkHeadings);

			networkTable.setMin(0L);
			// The max is never below 1, even with no rows. For example, 0 networks gives a max of
			// 1 and 3 networks gives a max of 3.
			networkTable.setMax(Math.max(1, networkRows.size()));

			networkTable.setPropertyName("");
			networkTable.setOptions(new ParameterList(
									networkRows.toArray(new ParameterList[networkRows.size()]))); 
			networkTable.setVisibility(Parameter.Visible.CONSTANT);
			networkTable.setResourceInstanceType("LogicalNetwork");
			networkTable.setResourceInstanceName("AvailableNetworks");
			networkTable.setResourceId("AvailableNetworks");
			
			// When modifying, every row is saved, not only selected ones. For CLI or REST callers,
			// the values are also preset to all current rows so existing networks are kept.
			if(modifyVS)
			{
				networkTable.setSaveAllRows(true);
				
				if (ZMgrUtils.isCLIorREST(capability)) 
					networkTable.setValues(new ParameterList(networkRows.toArray(new ParameterList[networkRows.size()])));
			}
			else 
				networkTable.setSaveAllRows(false);
		} 
		
		// The add-existing table and the add and remove buttons are set up only when modifying and
		// a second attrs object is given. Otherwise those buttons keep whatever visibility they
		// already had.
		if(modifyVS && addExisting != null)
		{
			addExistingNetworkTable =
			  (ParameterTable)capability.getKnownParameter(38);
			if(addExistingNetworkTable!=null)
			{
				List<ZMgrNetworkAttributes> vlanExistingAttrs = 
										  addExisting.getVSNetworks();	
				
				int row = 1;
				for (ZMgrNetworkAttributes vlanExistingAttr : vlanExistingAttrs) {
					// Unlike the main table rows, these rows carry no network adapter URI.
					ParameterList addExistingRow =
								buildNetworkTableRow(vlanExistingAttr.getVirtualNetworkName(),
											  vlanExistingAttr.getVlanId(),
							  				  vlanExistingAttr.getServers(),null, false, 
							  				  vlanExistingAttr.getEmulationMode(),row++);

					addExistingRows.add(addExistingRow);
				}

				List<ParameterTable.ColumnHeading> addExistingHeadings = new ArrayList<ParameterTable.ColumnHeading>();
				// These headings carry property names ("networkName", "vlanid", "servers"), while
				// the main table headings pass null.
				addExistingHeadings.add(addExistingNetworkTable.new ColumnHeading(
					 ZMgrStringFetcher.getString("ZMGR_VLAN_NAME_LABEL",
					 ZMgrUtils.getLocale()),"networkName",ParameterTable.ColumnType.TEXT,false,false,false));
				addExistingHeadings.add(addExistingNetworkTable.new ColumnHeading(
					 ZMgrStringFetcher.getString("ZMGR_VLANID_LABEL",
					 ZMgrUtils.getLocale()),"vlanid",ParameterTable.ColumnType.LONG,true,false,false));
				if (serverType == ZMgrConstants.ServerType.SYSTEMX)
				{
					addExistingHeadings.add(addExistingNetworkTable.new ColumnHeading(
						 ZMgrStringFetcher.getString("ZMGR_EMULATION_MODE",
						 ZMgrUtils.getLocale()),null,ParameterTable.ColumnType.TEXT,false,false,false));
				}
				addExistingHeadings.add(addExistingNetworkTable.new ColumnHeading(
		    		ZMgrStringFetcher.getString("ZMGR_VIRTUAL_SERVERS_LABEL", 
		    		ZMgrUtils.getLocale()),"servers",ParameterTable.ColumnType.TEXT,false,false,false));

				addExistingNetworkTable.setColumnHeadingList(addExistingHeadings);

				addExistingNetworkTable.setMin(0L);
				// Unlike the network table, this max is exactly the row count and can be 0.
				addExistingNetworkTable.setMax(addExistingRows.size());
				
				addExistingNetworkTable.setPropertyName("");
				addExistingNetworkTable.setOptions(new ParameterList(
										addExistingRows.toArray(new ParameterList[addExistingRows.size()])));
				addExistingNetworkTable.setVisibility(Parameter.Visible.CONSTANT);
				addExistingNetworkTable.setResourceInstanceType("LogicalNetwork");
				addExistingNetworkTable.setResourceInstanceName("AvailableNetworks");
				addExistingNetworkTable.setResourceId(
						"AvailableNetworks");

				addExistingNetworkButton = 
					  (ParameterConstant)capability.getKnownParameter(332);
				if(addExistingNetworkButton != null)
				{
					addExistingNetworkButton.setVisibility(Parameter.Visible.ACTIVE);
				}

				removeNetworkButton = (ParameterConstant)
									  capability.getKnownParameter(123);
				if(removeNetworkButton != null)
				{
					removeNetworkButton.setVisibility(Parameter.Visible.ACTIVE);
				}
			}
		}
		createNetworkButton = (ParameterConstant)
						      capability.getKnownParameter(334);
	    // The network table's max was set to the row count, with a floor of 1, so this button
	    // stays active while fewer than 1020 networks are listed.
	    if(createNetworkButton != null)
		{
	        // If Maximum number of networks have been defined for the virtual server disable
	    	// the button 
			createNetworkButton.setVisibility(networkTable.getMax() < 
					1020L ? Parameter.Visible.ACTIVE : 
						  Parameter.Visible.INACTIVE);
		}
		networkNameParm = (ParameterText)
						  capability.getKnownParameter(331);
		if(networkNameParm != null)
		{
			// The name starts empty and must be 1 to 32 characters.
			networkNameParm.setValue("");
			networkNameParm.setMin(1L);
			networkNameParm.setMax(32L);
			networkNameParm.setPropertyName("VLANName");
			networkNameParm.setPropertyType(1);
			networkNameParm.setResourceId("NetworkName");
			networkNameParm.setVisibility(Parameter.Visible.ACTIVE);
		}
		vlanIDParm = (ParameterLong)
					 capability.getKnownParameter(329);
		if(vlanIDParm != null)
		{
			// In modify mode the search looks only at the add-existing rows. Those rows are empty
			// when addExisting is null or parameter 38 is absent, and then the proposed default is
			// 11.
			ArrayList<ParameterList> searchRows = null;
			if(modifyVS)
			{
				searchRows = addExistingRows;
			}
			else
			{
				searchRows = networkRows;
			}
			
			// unless all 1020 available VLAN IDs are in use, there will be
			// a vlanId available between 11 and 1030.
			long firstFreeId = 11L;
			boolean freeVlanId = false;
			// Each outer step tries one candidate ID against every row, so the work grows as 1020
			// times the row count. If every ID from 11 to 1030 is taken, the loop ends with
			// firstFreeId at 1031.
			for(firstFreeId = 11L;
			    firstFreeId <= 1030L; firstFreeId++)
			{
				freeVlanId = true;
				for(ParameterList networkRow : searchRows)
				{
					// This assumes each row holds its VLAN ID as a ParameterLong at index 1,
					// matching the second column heading. Any other type there fails the cast.
					ParameterLong vlanId = (ParameterLong)networkRow.getParameter(1); 
					if(vlanId.getValue() == firstFreeId)
					{
						//This VLAN ID is in use, so try the next one 
						//up until we find one not in use.
						freeVlanId = false;
						break;
					}
				}
				//This VLAN ID is not in use
				if(freeVlanId)
				{
					break;
				}
			}

			vlanIDParm.setValue(firstFreeId);
			// The accepted range starts at 10, but the default search starts at 11, so 10 is never
			// proposed.
			vlanIDParm.setMin(10L);
			vlanIDParm.setMax(1030L);
			vlanIDParm.setPropertyName("VLANid");
			vlanIDParm.setPropertyType(8);
			vlanIDParm.setResourceId("NetworkId");
			vlanIDParm.setVisibility(Parameter.Visible.ACTIVE);
		}
		
		if (serverType == ZMgrConstants.ServerType.SYSTEMX)
		{
			Selection e1000 = new Selection("e1000", ZMgrStringFetcher.getString("ZMGR_E1000_LABEL",ZMgrUtils.getLocale()));
			Selection rtl8139 = new Selection("rtl8139", ZMgrStringFetcher.getString("ZMGR_RTL8139_LABEL",ZMgrUtils.getLocale()));
			Selection virtio = new Selection("virtio", ZMgrStringFetcher.getString("ZMGR_VIRTIO_LABEL",ZMgrUtils.getLocale()));

			Selection modeOptions[] = { e1000, rtl8139, virtio };
			// The first option, e1000, is the preselected default.
			Selection modeDefault[] = { modeOptions[0] };
			
			emulationModeParm =  (ParameterSelectionList)capability.getKnownParameter(333);
			if(emulationModeParm != null)
			{
				emulationModeParm.setOptions(new SelectionList(modeOptions));
				emulationModeParm.setValues(new SelectionList(modeDefault));
				emulationModeParm.setPropertyName("VLANEmulationMode");
				emulationModeParm.setPropertyType(20);
				emulationModeParm.setResourceId("NetworkEmulationMode");
				emulationModeParm.setResourceInstanceName("NetworkEmulationMode");
				emulationModeParm.setResourceInstanceType("LogicalNetwork");
				emulationModeParm.setVisibility(Parameter.Visible.ACTIVE);
			}
			
			networkPanelEditButton = (ParameterConstant)
									capability.getKnownParameter(122);
			// The settings button is made active only when the edit button exists. Both are
			// handled only for SYSTEMX hosts.
			if(networkPanelEditButton != null)
				{
					networkPanelEditButton.setVisibility(Parameter.Visible.ACTIVE);
				
					networkPanelSettingsButton = (ParameterConstant)
										capability.getKnownParameter(32);
					
					if(networkPanelSettingsButton != null)
					{
						networkPanelSettingsButton.setVisibility(Parameter.Visible.ACTIVE);
					}
				
				}
			
		}
		if(Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.exiting(CLASSNAME,"initNetworkParms");
		}
	}

	/**
	 * Updates the capability to set up the parameters related to the Miscellaneous
	 * panel of a virtual server.  The resulting capability will be used to set up
	 * the user interface elements (and default values) for that panel.
	 * <p>
	 * @param capability - The capability to update.
	 * @param vsAttrs - A {@link IzMgrVSAttrs} object representing the IVM
	 *                  VS being discovered or retrieved.
	 * <p>
	 * @throws VSMCapabilityException
	 */
	public static void initMiscParms(Capability capability, IzMgrVSAttrs vsAttrs) throws
	 																  VSMCapabilityException
	{
		String methodName = "initMiscParms";
		if(Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.entering(CLASSNAME,"initMiscParms");
		}
		ZMgrMiscAttributes miscAttrs = vsAttrs.getVSMiscAttrs();
		if(miscAttrs != null)
		{
			// With no host, ALL is passed so the misc attributes are populated without a
			// host-specific type.
			ZMgrConstants.ServerType serverType = ZMgrConstants.ServerType.ALL;
			if(vsAttrs.hasHost())
			{
				// Host values are fetched before getHostMEP is read, so the host type is taken
				// from fetched data.
				vsAttrs.fetchHostValues();
				serverType = ZMgrRCSUtils.getZMgrHostType(vsAttrs.getHostMEP());
			}
			// This step is skipped when there are no misc attributes, leaving the capability
			// unchanged.
			miscAttrs.populateCapabilties(capability,serverType,vsAttrs.getKeyboardLanguages());
		}

		if(Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.exiting(CLASSNAME,"initMiscParms");
		}
	}

}
