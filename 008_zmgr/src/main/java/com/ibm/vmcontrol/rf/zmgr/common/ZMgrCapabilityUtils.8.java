package com.ibm.vmcontrol.rf.zmgr.common;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.customization.CustomizationUtil;
import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.im.common.nls.LabelMRI;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterByteArray;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

@Copyright("\n\n" +

			"Licensed Materials - Property of IBM\n\n" +

			"(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n" +

			"US Government Users Restricted Rights - Use, duplication or\n" +

			"disclosure restricted by GSA ADP Schedule Contract with\n" +

			"IBM Corp.\n\n\n")
public class ZMgrCapabilityUtils {
	
    /** The class name. */
    private final static String CLASSNAME = ZMgrCapabilityUtils.class.getName();

	/**
	 * Checks whether the capability has at least one data disk that is not marked for removal.
	 * 
	 * @param capability
	 *            The request capability.
	 * @return true if a disk remains.
	 */
	public static boolean hasDisks(Capability capability) {

		String methodName = "hasDisks";
		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.entering(CLASSNAME, methodName);
		}

		boolean hasDisks = false;
		ParameterTable availableDataDisks = (ParameterTable) capability.getKnownParameter(272);

		// No disk table, or a table with no rows, gives false.
		if (availableDataDisks != null) {
			ParameterList allDiskRows = availableDataDisks.getOptions();
			if (allDiskRows != null) {
				for (ParameterList diskRow : allDiskRows.getNestedParameterLists()) {
					// the remove flag of the row
					ParameterBoolean remove = (ParameterBoolean) diskRow.getParameter(277);
					// A row without a remove flag counts as a remaining disk. The first such row
					// ends the search.
					if (remove == null || !remove.getValue()) {
						hasDisks = true;
						break;
					}
				}
			}
		}

		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.exiting(CLASSNAME, methodName);
		}
		return hasDisks;
	}

	/**
	 * Checks whether the capability, or else the virtual server, has networks.
	 * 
	 * @param capability
	 *            The request capability.
	 * @param vsRI
	 *            The virtual server resource, may be null.
	 * @return true if networks are present.
	 */
	public static boolean hasNetworks(Capability capability, ResourceInstance vsRI) {

		String methodName = "hasNetworks";
		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.entering(CLASSNAME, methodName);
		}

		boolean hasNetworks = false;
		ParameterTable networkTable = (ParameterTable) capability.getKnownParameter(30);

		if (networkTable != null) {
			ParameterList allNetworkRows = networkTable.getOptions();
			if (allNetworkRows != null) {
				hasNetworks = allNetworkRows.getSize() > 0;
			}
		} else if (vsRI != null) {
			List<ResourceReference> ethernetPorts = null;
			try {
				ethernetPorts = ZMgrRCSUtils.getRelatedTargetResources(ZMgrServices.getRCS(),
						vsRI.getResourceReference(), "EthernetPort", "contains");
			} catch (ResourceCachingException e) {
				Log.logger.logp(Level.WARNING, CLASSNAME, methodName,
						"Unable to retreive network information for endpoint " + vsRI.getResourceName(), e);
			}
			// If the cache lookup fails, the warning is logged and the server is reported as
			// having no networks instead of the error being passed on.
			hasNetworks = ethernetPorts != null && !ethernetPorts.isEmpty();
		}

		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.exiting(CLASSNAME, methodName);
		}
		return hasNetworks;
	}

	/**
	 * Initializes miscellaneous parameters for a new deployment request.
	 * 
	 * @param capability
	 *            The request capability.
	 * @param vsAttrs
	 *            The virtual server attributes.
	 */
	public static void initMiscParmsForDeployNew(Capability capability, IzMgrVSAttrs vsAttrs) {

		String methodName = "initMiscParmsForDeployNew";
		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.entering(CLASSNAME, "initMiscParmsForDeployNew");
		}

		ParameterText nameParam = (ParameterText) capability
				.getKnownParameter(15);

		// When present, the server name is required and must be 1 to 64 characters long.
		if (nameParam != null) {
			nameParam.setVisibility(Parameter.Visible.ACTIVE);
			nameParam.setValidationRequired(true);

			nameParam.setMin(1);
			nameParam.setMax(64);
			nameParam.setDescription(ZMgrStringFetcher.getString("ZMGR_VIRTUAL_SERVER_NAME_DESC_LABEL",ZMgrUtils.getLocale()));
		}

		ParameterByteArray ovfParm = (ParameterByteArray) capability
				.getKnownParameter(171);

		if (ovfParm != null) {
			ovfParm.setVisibility(Parameter.Visible.ACTIVE);
		}
		
		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.exiting(CLASSNAME, "initMiscParmsForDeployNew");
		}
	}

	/**
	 * Initializes network parameters for a new deployment request.
	 * 
	 * @param capability
	 *            The request capability.
	 * @param vsAttrs
	 *            The virtual server attributes.
	 * @param env
	 *            The IMEnvironment.
	 * @throws VSMCapabilityException
	 */
	public static void initNetworkParmsForDeployNew(Capability capability, IzMgrVSAttrs vsAttrs,
			IMEnvironment env) throws VSMCapabilityException {

		String methodName = "initNetworkParmsForDeployNew";
		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.entering(CLASSNAME, "initNetworkParmsForDeployNew");
		}

		ParameterByteArray ovf = (ParameterByteArray) capability
				.getKnownParameter(171);
		ParameterTable networkMappingTable = (ParameterTable) capability
				.getKnownParameter(161);

		// Network mapping is only built when both the OVF and the mapping table are present;
		// otherwise this method does nothing.
		if (ovf != null && networkMappingTable != null) {

			List<String> availNets = new ArrayList<String>();
			List<String> availNetLabels = new ArrayList<String>();

			// Without a host, both lists stay empty, but the mapping table is still populated from
			// the OVF.
			if (vsAttrs.hasHost()) {
				List<ResourceInstance> logicalNetworks = null;
				try {
					// The host is looked up by the object ID of its managed endpoint, converted to
					// a Long.
					ResourceInstance hostRI = ResourceManager.getResource(Long
							.valueOf(vsAttrs.getHostMEP().getObjectID()));
					logicalNetworks = ZMgrRCSUtils.getEnsembleLogicalNetworks(hostRI);
				} catch (ResourceNotFoundException e) {
					throw ZMgrExceptionUtils.convertToVSMCapabilityException(e);
				} catch (ResourceCachingException e) {
					throw ZMgrExceptionUtils.convertToVSMCapabilityException(e);
				}

				Comparator<ResourceInstance> cmp = new Comparator<ResourceInstance>() {

					@Override
					public int compare(ResourceInstance n1, ResourceInstance n2) {
						String name1 = ZMgrUtils.getDisplayName(n1);
						String name2 = ZMgrUtils.getDisplayName(n2);
						
						// Networks are ordered by display name first. Equal names are then ordered
						// by VLANid, and a missing VLANid counts as 0.
						int cmp = name1.compareTo(name2);
						if (cmp == 0)
						{
							Property vlan1Prop = n1.getProperty("VLANid");
							Property vlan2Prop = n2.getProperty("VLANid");
							
							// The VLANid value must be an Integer; any other type throws a
							// ClassCastException during the sort.
							int vlan1 = vlan1Prop == null ? 0 : ((Integer)vlan1Prop.getValueObject()).intValue();
							int vlan2 = vlan2Prop == null ? 0 : ((Integer)vlan2Prop.getValueObject()).intValue();
							
							if (vlan1 < vlan2)
							{
								cmp = -1;
							}
							else if (vlan1 > vlan2)
							{
								cmp = 1;
							}
						}
						
						// Zero is returned only when both the name and the VLAN id match, and the
						// sort keeps such networks in their input order.
						return cmp;
					}
				};

				// sort networks by display name, then by VLAN id
				Collections.sort(logicalNetworks, cmp);

				for (ResourceInstance logicalNetwork : logicalNetworks) {
					String name = ZMgrZModelUtils.getNetworkId(logicalNetwork);

					// availNets and availNetLabels are parallel lists. The id and label at the
					// same index belong to the same network, in sorted order.
					availNets.add(name);
					availNetLabels.add(ZMgrUtils.getDisplayName(logicalNetwork));

				}
			}

			try {
				Locale locale = env.getLocale();
				CustomizationUtil.populateDeployNetworkMappingTable(networkMappingTable, ZMgrStringFetcher
						.getString("ZMGR_NETWORK_HEADER", locale), ZMgrStringFetcher
						.getString("ZMGR_DESCRIPTION_HEADER", locale), ZMgrStringFetcher.getString(
						"ZMGR_VIRTUAL_NETWORKS_ON_HOST", locale), ovf.getValue(),
						availNets, availNetLabels);
			} catch (Exception e) {
				// FFDC log the exception
				ZMgrUtils.ffdcLog(e, ZMgrCapabilityUtils.class.getClass(),
						CLASSNAME, "initNetworkParmsForDeployNew", 0, 1, capability, env);
				
				// Any failure while populating the table is reported as a VSMCapabilityException
				// that carries only the localized message.
				throw new VSMCapabilityException(e.getLocalizedMessage());
			}
		}
		
		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.exiting(CLASSNAME, "initNetworkParmsForDeployNew");
		}
	}

	/**
	 * Initializes disk parameters for a new deployment request.
	 * 
	 * @param capability
	 *            The request capability.
	 * @param vsAttrs
	 *            The virtual server attributes.
	 * @param virtualAppliance
	 *            The virtual appliance to deploy.
	 * @param env
	 *            The IMEnvironment.
	 * @throws VSMCapabilityException
	 */
	public static void initDiskParmsForDeployNew(Capability capability, IzMgrVSAttrs vsAttrs,
			ResourceInstance virtualAppliance, IMEnvironment env)
			throws VSMCapabilityException {

		String methodName = "initDiskParmsForDeployNew";
		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.entering(CLASSNAME, "initDiskParmsForDeployNew");
		}

		long totalMegabytes = 0;
		// Long.MAX_VALUE is the start value for the minimum search, and it is returned unchanged
		// when no disk is seen.
		long smallestDiskInMB = Long.MAX_VALUE;
		
		
		boolean isCLIRestDeploy = ZMgrUtils.isCLIorREST(capability);


		ParameterTable storageMappingTable = (ParameterTable) capability
		.getKnownParameter(250);
	
		if (storageMappingTable != null) {

			ArrayList<ParameterList> allRows = new ArrayList<ParameterList>();

			List<ZMgrStorageAttributes> attrs = vsAttrs.getVSDisks();
			int i = 1;
			for (ZMgrStorageAttributes attr : attrs) {

				String diskName = attr.getVirtualDiskName();

				// row number (hidden)
				ParameterText rowIndex = new ParameterText(
						0, "", "");
				// Row numbers start at 1 and follow the order of the disks returned by getVSDisks.
				rowIndex.setValue(Integer.toString(i++));
				rowIndex.setVisibility(Parameter.Visible.HIDDEN);
				rowIndex.setSecure(true);
				ParameterText disk = new ParameterText(
					25,
					"",
					"");
				disk.setValue(diskName);
				disk.setPropertyType(1);
				disk.setVisibility(Parameter.Visible.CONSTANT);

				// hidden flag for whether the disk is mapped
				ParameterBoolean diskIsMapped = new ParameterBoolean(
						253,
						"", "");
				diskIsMapped.setValue(false);
				diskIsMapped.setPropertyType(15);
				diskIsMapped.setVisibility(Parameter.Visible.HIDDEN);
				// text showing whether the disk is assigned to storage
				ParameterText assignedStorage = new ParameterText(
						263,
						"", "");
				// is not assigned to anything yet.
				assignedStorage.setValue(LabelMRI.getString("LABEL_NOT_ASSIGNED",env.getLocale()));
				assignedStorage.setPropertyType(1);
				assignedStorage.setVisibility(Parameter.Visible.CONSTANT);

				long size = attr.getSize();
				
				// Sizes in "GB" are converted to MB, so 2 GB becomes 2048. Any other unit string,
				// including "gb", is taken as MB as it is. The unit must not be null, or equals
				// throws a NullPointerException.
				if (attr.getSizeUnit().equals("GB")) {
					size *= 1024;
				}
				
				totalMegabytes += size;
				
				if (size < smallestDiskInMB) {
					smallestDiskInMB = size;
				}

				ParameterLong diskSize = new ParameterLong(
					26,
					"",
					"");
				diskSize.setValue(size);
				
				// disk size is editable for CLI/REST deploys
				if(isCLIRestDeploy){
					diskSize.setVisibility(Parameter.Visible.ACTIVE);
					
				} else {
					diskSize.setVisibility(Parameter.Visible.CONSTANT);
					
				}


				// A disk that carries an image cannot be set smaller than its current size. An
				// empty disk may go down to 1 MB.
				if (attr.isHasImage()) {
					diskSize.setMin(size);
				} else {
					diskSize.setMin(1);
				}

				// hidden hasImage flag
				ParameterBoolean hasImage = new ParameterBoolean(
						264,
						"", "");
				hasImage.setValue(attr.isHasImage());
				hasImage.setPropertyType(15);
				hasImage.setVisibility(Parameter.Visible.HIDDEN);
				
				// display-only text of the hasImage flag; the boolean above is not displayed
				ParameterText hasImageText = new ParameterText(
					327,
					"", "");
				
				if (attr.isHasImage()) {
					hasImageText.setValue(ImageConsoleStringFetcher
							.getString("TRUE", env.getLocale()));
				} else {
						hasImageText.setValue(ImageConsoleStringFetcher
								.getString("FALSE", env.getLocale()));
				}
				hasImageText.setPropertyType(1);
				hasImageText.setVisibility(Parameter.Visible.CONSTANT);
			
				ParameterText description = new ParameterText(
					292,
					"",
					"");	
				description.setValue(attr.getVirtualDiskDescription());
 				description.setPropertyType(1);
				description.setVisibility(Parameter.Visible.CONSTANT);

				// hidden OID of the mapped storage
				ParameterLong mappedOID = new ParameterLong(
						7,
						"",
						"");
				mappedOID.setVisibility(Parameter.Visible.HIDDEN);
				mappedOID.setPropertyType(8);
				mappedOID.setValue(0L);


				// whether the disk is mapped to a volume
				ParameterBoolean isVolumeMapping = new ParameterBoolean(
						8,
						"",
						"");
				
				isVolumeMapping.setValue(false);
				isVolumeMapping.setPropertyType(15);
				isVolumeMapping.setVisibility(Parameter.Visible.HIDDEN);

				// hidden emulation mode of the disk
				ParameterText emulationMode = new ParameterText(
					9,
					"",
					"" );
				emulationMode.setValue(attr.getEmulationMode());
				emulationMode.setPropertyType(1);
				emulationMode.setVisibility(Parameter.Visible.HIDDEN);

				
				// The eleven row parameters must stay in the same order as the eleven column
				// headings built below. Each heading describes the parameter at the same position,
				// so moving one side without the other shifts values under the wrong columns.
				ParameterList row = new ParameterList(
					new Parameter[]{rowIndex, disk, diskIsMapped, assignedStorage, diskSize, hasImageText, description, mappedOID, isVolumeMapping, emulationMode, hasImage});
				
				
				allRows.add(row);

			}
			
			ArrayList<ParameterTable.ColumnHeading> tableHeadings = new ArrayList<ParameterTable.ColumnHeading>();
			tableHeadings.add(storageMappingTable.new ColumnHeading(
					"hidden", null, ParameterTable.ColumnType.TEXT, true, false, false));
	
			tableHeadings
					.add(storageMappingTable.new ColumnHeading(
						ZMgrStringFetcher
							.getString("ZMGR_DISK_NAME_HEADER", ZMgrUtils
									.getLocale()), null, ParameterTable.ColumnType.TEXT, false, false, false));
	
			//hidden column for tracking of if a table row is mapped or not
			tableHeadings
					.add(storageMappingTable.new ColumnHeading(
						"hidden",
						null, ParameterTable.ColumnType.BOOLEAN, false, false, false));	
	
			tableHeadings
			.add(storageMappingTable.new ColumnHeading(
					ZMgrStringFetcher
							.getString("ZMGR_ASSIGNED_STORAGE_HEADER",
									ZMgrUtils.getLocale()), 
									"assignedStorage", 
									ParameterTable.ColumnType.TEXT, false, false, false));

	
			tableHeadings
					.add(storageMappingTable.new ColumnHeading(
						ZMgrStringFetcher.getString("ZMGR_SIZE_MB_HEADER",
								ZMgrUtils.getLocale()),
						"disksize",
						ParameterTable.ColumnType.LONG, false, false, false));
	
			tableHeadings
					.add(storageMappingTable.new ColumnHeading(
						ZMgrStringFetcher
							.getString("ZMGR_IMAGE_HEADER", ZMgrUtils
									.getLocale()), null, ParameterTable.ColumnType.TEXT, false, false, false));
			
			tableHeadings
					.add(storageMappingTable.new ColumnHeading(
						ZMgrStringFetcher
							.getString("ZMGR_DESCRIPTION_HEADER", ZMgrUtils
									.getLocale()), null, ParameterTable.ColumnType.TEXT, false, false, false));				

			// hidden mapped OID
			tableHeadings
				.add(storageMappingTable.new ColumnHeading(
					"hidden",
					null, ParameterTable.ColumnType.LONG, false, false, false));
			// hidden volume mapping flag
			tableHeadings
				.add(storageMappingTable.new ColumnHeading(
					"hidden",
					null, ParameterTable.ColumnType.BOOLEAN, false, false, false));
			// hidden emulation mode
			tableHeadings
				.add(storageMappingTable.new ColumnHeading(
					"hidden",
					null, ParameterTable.ColumnType.TEXT, false, false, false));
			// hidden hasImage flag
			tableHeadings
				.add(storageMappingTable.new ColumnHeading(
					"hidden",
					null, ParameterTable.ColumnType.BOOLEAN, false, false, false));


			// finally, set the column headings list
			storageMappingTable.setColumnHeadingList(tableHeadings);
			// The table accepts from none up to every disk of the server.
			storageMappingTable.setMin(0);
			storageMappingTable.setMax(attrs.size());
			storageMappingTable.setSaveAllRows(true);
			
			storageMappingTable.setOptions(new ParameterList(allRows
					.toArray(new ParameterList[] {})));


			
			storageMappingTable.setVisibility(Parameter.Visible.ACTIVE);
			storageMappingTable.setLabel("storagemapping");			
			
			storageMappingTable.setDescription(LabelMRI.getString("MAPPING_TABLE_DESCRIPTION",env.getLocale()));
			
			ParameterList[] pArray =  new ParameterList[]{};
			
			// The table starts with no selected rows, so the user's choices begin empty.
			storageMappingTable.setValues(new ParameterList(pArray));
		}

		// Both assignment buttons are hidden whenever they are present, whether or not the mapping
		// table exists.
		ParameterConstant assignToVolumeButton = (ParameterConstant) capability
				.getKnownParameter(252);

		if (assignToVolumeButton != null) {
			assignToVolumeButton.setVisibility(Parameter.Visible.HIDDEN);
		}

		// This call must come after the disk loop because it is given the smallest disk size in
		// MB. If there is no mapping table or no disks, it receives Long.MAX_VALUE.
		initStorageResourceTableForDeployNew(capability, vsAttrs, smallestDiskInMB, env);
		

		ParameterConstant assignToPoolButton = (ParameterConstant) capability
				.getKnownParameter(251);

		if (assignToPoolButton != null) {
			assignToPoolButton.setVisibility(Parameter.Visible.HIDDEN);
		}
		
		initStoragePoolTableForDeployNew(capability, vsAttrs, virtualAppliance, env);

		
		
		
		
		if (Log.logger.isLoggable(Level.FINER))
		{
			Log.logger.exiting(CLASSNAME, "initDiskParmsForDeployNew");
		}
	}
}
