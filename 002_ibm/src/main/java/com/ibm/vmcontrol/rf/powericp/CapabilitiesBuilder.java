/*
 * Fills in capture, deploy and virtual appliance customization capabilities for the Power platform
 * by editing the known parameters of a Capability in place and returning it. Deploy to a new
 * server dispatches on the capability ID: ID 12 recomputes the pool and existing-disk tables from
 * the storage mapping table, ID 11 applies the user's pool or disk selection to the selected
 * mapping rows, and any other ID builds the full parameter set through a PowerRFAdapter. The
 * storage mapping table built here is later read back through StorageMappingTable,
 * PoolStoragesTable and ExistingDisksTable beans, which filter rows by NPIV, free space and SSP/NG
 * pool type. Subclasses supply the OS table, size-warning and envelope hooks.
 */
package com.ibm.vmcontrol.rf.powericp;

import com.ibm.director.adt.ovf.data.DiskInfo;
import com.ibm.director.adt.ovf.exceptions.OVFException;
import com.ibm.director.adt.ovf.utils.Logger;
import com.ibm.director.adt.ovf.utils.OVFUtils;
import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.customization.CustomizationUtil;
import com.ibm.director.im.common.customization.storage.TableRow;
import com.ibm.director.im.common.dcm.ImageResource;
import com.ibm.director.im.common.dcm.ResCachingWrapper;
import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.dcm.ServerResource;
import com.ibm.director.im.common.dcm.VirtualApplianceResource;
import com.ibm.director.im.common.exceptions.CaptureException;
import com.ibm.director.im.common.exceptions.DeployException;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.exceptions.ListCustomizationException;
import com.ibm.director.im.common.exceptions.PropertyNotFoundException;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.im.common.nls.CommonMRI;
import com.ibm.director.im.common.nls.LabelMRI;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterByteArray;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.lifecycle.capabilities.CapabilityUtils;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartCommonUtils;
import com.ibm.vmcontrol.rf.power.remoterestart.gui.RSDDeviceTable;
import com.ibm.vmcontrol.rf.power.resources.NPIVStorageResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.ExistingDisksTable;
import com.ibm.vmcontrol.rf.power.utilities.ExistingDisksTableRow;
import com.ibm.vmcontrol.rf.power.utilities.PoolStoragesTable;
import com.ibm.vmcontrol.rf.power.utilities.PoolStoragesTableRow;
import com.ibm.vmcontrol.rf.power.utilities.StorageMappingTable;
import com.ibm.vmcontrol.rf.power.utilities.StorageMappingTableRow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import javax.management.relation.RelationNotFoundException;

import org.dmtf.schemas.ovf.envelope.EnvelopeType;
import org.dmtf.schemas.ovf.envelope.VirtualSystemType;

/**
 * Builds the capabilities for capture, deploy and virtual appliance customization.
 */
public abstract class CapabilitiesBuilder implements CommonCodeExtender
{
	static String copyright() { return "\n\nLicensed Materials - Property of Example Vendor\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Vendor 2010, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n"; }
		
		/**
		 * Bytes per megabyte (1024 × 1024); editTableRow divides a volume size in bytes by it, so
		 * 10737418240 bytes becomes 10240 MB.
		 */
		public static final long MEGA_BYTE = 1048576;
		
		public static final int PARAM_CAPTURE_DISKS_OID = 1;
		public static final int compatCol = 5;
		public static final int compatFlagCol = 10;
		public static final int bootCol = 6;
		public static final int serverCol = 3;
		public static final int capDescriptionCol = 9;
		public static final int captureCol = 8;
		
		
		/**
		 * @param capability
		 * @param server the server to capture.
		 * @param vnetParams the vnet parameters.
		 * @param vnetDescriptions the descriptions for the vnet parameters.
		 * @param diskList list of disks for the server to be captured.
		 * @param env the environment to use when setting the capability.
		 * @return
		 */
		public Capability getCapabilitiesForCapture(Capability capability, ResourceInstance server, ParameterSelectionList vnetParams, 
				List<String> vnetDescriptions,  List<CaptureDiskInfo> diskList, IMEnvironment env) throws CaptureException
		{
			// Fills the capture capability in three steps on its known parameter list: the network
			// mapping table from the vnet selections, the disk table only when diskList is
			// non-null, and then the OS table through the subclass hook. The same capability
			// object is returned after being changed in place.
			ParameterList knownParms = capability.getKnownParameterList();
			
			//Process the network mapping. 
			processNetworkMappingForCapture(knownParms, vnetParams, vnetDescriptions, env);
			
			// process the disk table only when a disk list is given
			if (diskList != null)
			{
				if (Logger.isDebugLoggable())
				{
					Logger.debug("------ This RF supporting capture disk table so process table for capture.");
				}
				// A null diskList skips this step and leaves the capture disks table as the
				// capability supplied it.
				processDiskTableForCapture(server, knownParms, diskList, env);					
			}
			
			// Runs after the network and disk steps, and receives the whole capability rather than
			// only its known parameter list.
			processOSTableForCapture(server, capability, env);
			
			return capability;
		}
		
		/**
		 * Subclass hook that fills the OS-related parameters of a capture capability; a
		 * CaptureException it throws reaches the caller of getCapabilitiesForCapture unchanged.
		 */
		protected abstract void processOSTableForCapture(ResourceInstance server,  Capability cap, IMEnvironment env) throws CaptureException;
		

		/**
		 * Entry point for deploy to a new server. The OVF XML parameter is refreshed first for
		 * every action, then the capability ID picks the branch. An OVFException raised by any
		 * branch is logged and rethrown as a DeployException with a generic customization message,
		 * while a DeployException passes through as it is.
		 */
		public Capability getCapabilitiesForDeployToNew(Capability capability, Long hostOID, boolean isVIOSNGDeploy, ResourceInstance reposStgPool, 
				IMEnvironment env) throws DeployException
		{
			MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
			ParameterList knownParms = capability.getKnownParameterList();
			
			
			processOvfXmlParm(knownParms, env);
			
			// Adapter chosen by the subclass's implementation type; only the default branch uses
			// it.
			PowerRFAdapter vsmAdapter = CommonCodeFactory.getPowerRFAdapter(getImplementationType());
			
			try
			{
				// 12: get dependent data, 11: edit table row, otherwise the default action
				if (capability.getId() == 12)
				{
					// Dependent-data action: recomputes the pool and existing-disk tables from the
					// current storage mapping table, or handles the volumes update button when no
					// mapping table is present.
					getDependentData(capability, hostOID, env, msgUtil, knownParms, isVIOSNGDeploy, reposStgPool);
				}
				else if (capability.getId() == 11)
				{
					// Edit-row action: parameter 250 is the storage mapping table, and
					// editTableRow throws when it is null.
					ParameterTable table = (ParameterTable) knownParms.getParameter(250);
					editTableRow(capability, env, msgUtil, knownParms, table);
				}
				else
				{
					// Default action. The adapter may return a different Capability object, so the
					// reassigned value is the one returned below.
					capability = processDeployNewCapabilities(capability, hostOID, isVIOSNGDeploy, reposStgPool, env,
							msgUtil, vsmAdapter);
				}
			
				return capability;
			}
			catch (OVFException e)
			{
				// The original OVFException is kept as the cause so the underlying failure stays
				// visible to callers and logs.
				Logger.throwing(e);
				throw new DeployException(msgUtil.getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS"), e);
			}

		}

		/**
		 * Default deploy-to-new action. The order matters: the OVF envelope is read from the
		 * capability before the adapter fills it, networks are resolved before storage, and the
		 * subclass hook runs last so it sees every table built here. Returns the capability object
		 * produced by the adapter.
		 */
		private Capability processDeployNewCapabilities(Capability capability,
				Long hostOID, boolean isVIOSNGDeploy, ResourceInstance reposStgPool, IMEnvironment env,
				MessageUtil msgUtil, PowerRFAdapter vsmAdapter)
				throws DeployException, OVFException
		{
			// Parses the envelope once; the same object feeds the adapter, the storage mapping
			// table, the hide check and the subclass hook.
			EnvelopeType envelope = Utils.getEnvelopeFromCapability(capability, env.getLocale());
			
			capability = vsmAdapter.getDeployNewCapabilities(capability, envelope, hostOID, isVIOSNGDeploy, reposStgPool, env.getLocale());
			
			ArrayList<String> availNets = new ArrayList<String>();
			ArrayList<String> availNetLabels = new ArrayList<String>();
			
			// Fills the two lists in parallel, so availNets.get(i) is labelled by
			// availNetLabels.get(i).
			vsmAdapter.buildDeployNetworksList(capability, hostOID, availNets, availNetLabels, env.getLocale());
			processNetworkMappingForDeploy(capability, availNets, availNetLabels, env);
			// The network mapping table is populated before this check, but a host with no
			// networks still fails the deploy with a message naming the server, or an empty name
			// when it has no display name.
			if (availNets.size() == 0)
			{
				String msg = msgUtil.getMessage("ERROR_DEPLOY_MISSING_NETWORK_CONFIGURATION", getServerDisplayName(hostOID, env));
				throw new DeployException(msg);
			}

			// Builds the storage mapping table and hides the storage and pool update buttons; it
			// throws if either button parameter is missing.
			buildStorageMappingParametersforDeploy(envelope, capability, isVIOSNGDeploy, env);

			// SSP/NG filtering of pools and disks happens here only for a CLI deploy whose every
			// VA disk carries an image, and only when the adapter supports SSP pool copies; the
			// dependent-data action applies its own SSP/NG filtering.
			if (Utils.isCLIdeploy(capability) && Utils.everyDiskInVAHasImage(capability, env.getLocale()))
			{
				if (vsmAdapter.rfSupportsSSPPoolCopys())
				{
					filterPoolsAndDisks(capability, isVIOSNGDeploy, reposStgPool, env);
				}
			}
			
			// If the storage selection should be hidden, make the storage tables not applicable.
			if (shouldHideStorageSelectionOnDeployNew(capability, envelope, env))
			{
				// Parameters 135, 243 and 250 are the storage pools, existing disks and storage
				// mapping tables; each is hidden only if the capability carries it. By default
				// this branch runs only for a CLI deploy into the system pool.
				Parameter storagePoolsTable = (Parameter) capability.getKnownParameter(135);
				if (storagePoolsTable != null)
				{
					storagePoolsTable.setVisibility(Parameter.Visible.NOT_SUPPORTED);
				}
				
				Parameter parmVirtualDisksTable = (Parameter) capability.getKnownParameter(243);
				if (parmVirtualDisksTable != null)
				{
					parmVirtualDisksTable.setVisibility(Parameter.Visible.NOT_SUPPORTED);
				}
			
				Parameter parmMappingTable = (Parameter) capability.getKnownParameter(250);
				if (parmMappingTable != null)
				{
					parmMappingTable.setVisibility(Parameter.Visible.NOT_SUPPORTED);
				}
				
		
			}
			

			if (Logger.isDebugLoggable()) Logger.debug("*** RR *** processDeployNewCapabilities Checking if RR deploy: " + Utils.isRRDeploy(capability) + " and if RR auto deploy: " + Utils.isAutoRRDeploy(capability));
			// Parameters 335 and 336 hold the remote restart device size text and the remote
			// restart device table.
			ParameterText remoteRestartDeviceSize = (ParameterText)capability.getKnownParameter(335);
			ParameterTable remoteRestartDeviceTable = (ParameterTable)capability.getKnownParameter(336);
			
			
			//We dont want use this capability for cli deploys.
			if ((remoteRestartDeviceSize  == null) || (remoteRestartDeviceTable == null) || (Utils.isCLIdeploy(capability)))
			{
				if (Logger.isDebugLoggable()) Logger.debug("*** RR *** processDeployNewCapabilities IS NOT RR deploy or isnt supported! Don't pop table or make size visible.");
			}
			else
			{
				// The device table is populated only when both remote restart parameters exist,
				// the deploy is not from the CLI, and the capability asks for a remote restart
				// deploy; otherwise both parameters are left as supplied.
				if (Utils.isRRDeploy(capability))
				{
					if (Logger.isDebugLoggable()) Logger.debug("*** RR *** processDeployNewCapabilities is on GUI. Populate remote restart size and make table visible.");
					populateDeviceCandidateTable(capability, hostOID, env, msgUtil, remoteRestartDeviceSize,
							remoteRestartDeviceTable);
				}
			}
							
			// Subclass hook; runs after storage, network and remote restart processing on the same
			// capability.
			additionalProcessingForDeployNewDefaultAction(capability, envelope, isVIOSNGDeploy, reposStgPool, env);
			return capability;
		}

		/**
		 * Fills the remote restart device table and then sets visibility. When the table is
		 * present the size text becomes a constant message built around the size value; the table
		 * is shown for a manual selection and marked not supported for an auto deploy that ended
		 * with at least one selected row.
		 */
		public static void populateDeviceCandidateTable(Capability capability,
				Long hostOID, IMEnvironment env, MessageUtil msgUtil,
				ParameterText remoteRestartDeviceSize,
				ParameterTable remoteRestartDeviceTable)
				throws DeployException
		{
			if (Logger.isDebugLoggable()) Logger.debug("*** RR *** Populating Device Candidate Table");
						
			try
			{
				// The raw size value is read here, before the code below replaces it with a
				// formatted message, so the utility receives the unformatted size.
				RemoteRestartCommonUtils.createRemoteRestartDeviceTable(hostOID, capability, remoteRestartDeviceTable, 
						Utils.isAutoRRDeploy(capability), remoteRestartDeviceSize.getValue(), env);
						
			}
			catch (VSMException e)
			{
				if (Logger.isSevereLoggable()) Logger.severe("*** RR *** No compatible reserved storage devices found");											
				//Let RF proceed to populate the table in order to continue with GUI actions and display messages
				if (!Utils.isCLIdeploy(capability))
				{
					// A GUI deploy fails on the VSMException; a CLI deploy swallows it and
					// continues to the visibility settings below.
					throw new DeployException(e);
				}
			}
						
			if(remoteRestartDeviceTable != null)
			{							
				// Manual selection path: the user must pick devices, so the table is made active.
				if (!Utils.isAutoRRDeploy(capability))
				{
					if (Logger.isDebugLoggable()) Logger.debug("*** RR *** processDeployNewCapabilities is NOT RR auto deploy! required size and table of storage devices is visible");
					if (remoteRestartDeviceSize != null)
					{
						// The size value is replaced by the localized RESTART_DEVICE_SIZE_REQ
						// message built around the raw size, and shown as constant text.
						remoteRestartDeviceSize.setVisibility(Parameter.Visible.CONSTANT);						
						remoteRestartDeviceSize.setValue(msgUtil.getMessage("RESTART_DEVICE_SIZE_REQ" ,remoteRestartDeviceSize.getValue()));
					}
					if(remoteRestartDeviceTable != null)
					{
						remoteRestartDeviceTable.setVisibility(Parameter.Visible.ACTIVE);
					}
				}
				else //is RR auto deploy
				{
					if(remoteRestartDeviceSize != null)
					{
						remoteRestartDeviceSize.setValue(msgUtil.getMessage("RESTART_DEVICE_SIZE_REQ" ,remoteRestartDeviceSize.getValue()));
						remoteRestartDeviceSize.setVisibility(Parameter.Visible.CONSTANT);
					}											
					RSDDeviceTable tableBean = new RSDDeviceTable(remoteRestartDeviceTable);
					// Counts the rows the auto deploy preselected; with none, only a severe log
					// entry is written and the table keeps its existing visibility.
					if (tableBean.getRSDDeviceTableSelectedRows().size() == 0)
					{
						if (Logger.isSevereLoggable()) Logger.severe("*** RR *** Remote Restart Reserve Storage Device table empty and auto select was specified.");
					}
					else
					{
						if(remoteRestartDeviceTable != null)
						{							
							// With at least one auto-selected row the table is marked not
							// supported, so it is not offered for selection.
							remoteRestartDeviceTable.setVisibility(Parameter.Visible.NOT_SUPPORTED);
						}						
					}
				}
			}
		}

		/**
		 * CLI-only SSP/NG filtering: both the pools table and the existing disks table are rebuilt
		 * against the repository storage pool OID and their options copied back into the
		 * capability's own parameters. reposStgPool must be non-null, since its OID property is
		 * read directly.
		 */
		private void filterPoolsAndDisks(Capability capability,
				boolean isVIOSNGDeploy, ResourceInstance reposStgPool, IMEnvironment env) throws DeployException
		{
			//Step 1: filter the storage pools for SSP
			if (Logger.isDebugLoggable()) Logger.debug("-------> FILTERING STORAGE POOLS  this is is SSP/NG deploy: " + isVIOSNGDeploy + " and storage mapping has disk without an image.");
			ParameterTable parmStoragePoolsTable = (ParameterTable)capability.getKnownParameter(135);
			// The OID property value is cast to Long; this OID decides which pool survives for a
			// VIOS NG deploy.
			Long repositoryPoolOID = (Long) reposStgPool.getProperty("OID").getValueObject();
				
			if (Logger.isDebugLoggable()) Logger.debug("-------> FILTERING STORAGE POOLS  repos pool ID is " + repositoryPoolOID.toString());
			// Builds a new table rather than editing the original; only its options are copied
			// back, so the original parameter keeps its id, label and other settings.
			ParameterTable filteredStoragePoolsTable = filterStoragePoolsForSSP(parmStoragePoolsTable, isVIOSNGDeploy, repositoryPoolOID);
			parmStoragePoolsTable.setOptions(filteredStoragePoolsTable.getOptions());
			
			//Step 2: filter the existing disks for SSP
			ParameterTable parmExistingDisksTable = (ParameterTable)capability.getKnownParameter(243);
			if (Logger.isDebugLoggable()) Logger.debug("-------> FILTERING existing disks repos pool ID is " + repositoryPoolOID.toString());
			MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
			ParameterTable filteredExistingDisksTable = filterExistingDisksForSSP(parmExistingDisksTable, isVIOSNGDeploy, repositoryPoolOID, msgUtil);
			// Same copy-back pattern as for the pools table, with each disk's pool OID compared
			// against the repository pool.
			parmExistingDisksTable.setOptions(filteredExistingDisksTable.getOptions());

		}

		/**
		 * Applies the user's current pool or existing-disk selection to every selected mapping
		 * row, records the connection type on each, and writes the updated rows back into the
		 * mapping table. The mapping table must be present; a null table raises
		 * UNEXPECTED_DEPLOY_ERROR.
		 */
		private void editTableRow(Capability capability, IMEnvironment env,
				MessageUtil msgUtil, ParameterList knownParms,
				ParameterTable table) throws DeployException, OVFException
		{
			if (Logger.isDebugLoggable())
			{
				Logger.debug(">>>>>> ACTION_EDIT_TABLE_ROW start dump tables at start of edit ---------------");
				Utils.dumpDeployTables(capability);
				Logger.debug(">>>>>> ACTION_EDIT_TABLE_ROW end dump tables at start of edit -----------------");
			}

			
			
			// Parameter 282 is the storage connection selection. NPIV is used only when its first
			// selected id equals "NPIV" exactly, so a missing list, no selection or any other id
			// means vSCSI.
			ParameterSelectionList npivSelect = (ParameterSelectionList)knownParms.getParameter(282);
			boolean useNPIV = false;
			if (npivSelect != null)
			{
				SelectionList selected = npivSelect.getValues();
				if (selected != null)
				{
					Selection[] connSelected =  selected.getSelections();
					if ((connSelected != null) && (connSelected.length > 0) && (connSelected[0].getId().equals("NPIV")))
					{
						useNPIV = true;
					}
					
				}
			}
			
			
			if (table != null)
			{
				if (Logger.isDebugLoggable())
				{
					Logger.debug("------ Create storagemapping table bean ");
				}
				
				
				// Wraps the parameter table in a bean whose row edits are written back explicitly
				// at the end with setOptions and setValues.
				StorageMappingTable mappingTable = new StorageMappingTable(table);
				if (Logger.isDebugLoggable())
				{
					Logger.debug("------ DUMP storagemapping table bean ");
					mappingTable.dumpTableRows();
				}

				// Update each row of the table.
				boolean isVolumeMapping = false;
				// The first selected pool row becomes the default mapping target.
				ParameterTable parmStoragePoolsTable = (ParameterTable)capability.getKnownParameter(135);
				Object selectedTableRow = null;
				if (parmStoragePoolsTable != null)
				{
					PoolStoragesTable poolsTable = new PoolStoragesTable(parmStoragePoolsTable);
					List<PoolStoragesTableRow> selected = poolsTable.getPoolStoragesTableSelectedRows();
					
					if (selected.size() > 0)
					{
						selectedTableRow = selected.get(0);
					}
				}
								
				// An existing-disk selection, when present, replaces the pool target and switches
				// the mapping to volume mode; if both tables have a selection, the disk wins.
				ParameterTable parmVirtualDisksTable = (ParameterTable)capability.getKnownParameter(243);
				ExistingDisksTable existingDisksTable = null;
				ExistingDisksTableRow selectedDisksRow = null;
				if (parmVirtualDisksTable != null)
				{
					existingDisksTable = new ExistingDisksTable(parmVirtualDisksTable);
					
					List<ExistingDisksTableRow> selected = existingDisksTable.getExistingDisksTableSelectedRows();
					
					if (selected.size() > 0)
					{
						isVolumeMapping = true;
						selectedDisksRow = selected.get(0);
						selectedTableRow = selectedDisksRow;
					}
				}
				
				if (selectedTableRow != null)
				{
					// With no target at all the rows are left untouched, but the tables are still
					// written back below.
					List<StorageMappingTableRow> mappingTableSelectedRows = mappingTable.getStorageMappingTableSelectedRows();
					for (StorageMappingTableRow row : mappingTableSelectedRows)
					{
						// Every selected mapping row is mapped to the same target: the first
						// selected existing disk if there is one, otherwise the first selected
						// pool. isVolumeMapping is true only when an existing disk is selected.
						row.mapToTableRow( (TableRow) selectedTableRow, isVolumeMapping, env);
						// Parameter 261 is the volume size warning text. It is reset for every
						// selected row, so after the loop it reflects only the last row checked.
						ParameterText warningVolMsgParm = (ParameterText) knownParms.getParameter(261);
						if (isVolumeMapping)
						{
							if (warningVolMsgParm != null)
							{
								//Warn when the selected volume is larger than the disk's required size
								long volSizeMB = (selectedDisksRow.getVolumeSizeInBytes() / MEGA_BYTE);
								// Warns when the chosen volume is larger than what the disk needs,
								// and only if the subclass allows it. Example: a 10737418240-byte
								// volume is 10240 MB; against a row requiring 8192 MB the warning
								// shows, against a row requiring 10240 MB it is hidden.
								if (row.getDisksRequiredSize() < volSizeMB)
								{
									if (shouldWarnAboutExistingDiskSizeMismatch())
									{
										String volumeWarning = CommonMRI.getString("DEPLOY_NEW_VOLUMES_WARNING_MESSAGE", env.getLocale(), new String[] 
									                                        {selectedDisksRow.getName(), Long.toString(volSizeMB), 
										                                       row.getDiskName(), Long.toString(row.getDisksRequiredSize())});
										warningVolMsgParm.setVisibility(Parameter.Visible.CONSTANT);
										warningVolMsgParm.setValue(volumeWarning);
									}
									else 
									{
										warningVolMsgParm.setVisibility(Parameter.Visible.NOT_SUPPORTED);
									}
								}
								else
								{
									warningVolMsgParm.setVisibility(Parameter.Visible.NOT_SUPPORTED);
								}
							}
							
						}
							
						// For each selected row the NPIV flag and its localized connection label
						// are set together, so the hidden flag and the shown text agree.
						row.setIsNPIV(useNPIV);
						if (useNPIV)
						{
							row.setStorageConnect(msgUtil.getMessage("NPIV_STORAGE_CONNECTION_LABEL"));
						}
						else
						{
							row.setStorageConnect(msgUtil.getMessage("VSCSI_STORAGE_CONNECTION_LABEL"));
						}
						
					}
				}
				
				// Both the full option rows and the selected rows are replaced from the bean, so
				// the edits made to the rows become part of the parameter table.
				table.setOptions(new ParameterList(mappingTable.getStorageMappingOptionsTable()));
				table.setValues(new ParameterList(mappingTable.getStorageMappingSelectedTable()));
				
				if (Logger.isDebugLoggable())
				{
					Logger.debug("<<<<<< ACTION_EDIT_TABLE_ROW start dump tables at END of edit ---------------");
					Utils.dumpDeployTables(capability);
					Logger.debug("<<<<<< ACTION_EDIT_TABLE_ROW end dump tables at END of edit -----------------");
				}
				
				
			}
			else
			{
				// Reached only when the capability has no storage mapping table.
				throw new DeployException(msgUtil.getMessage("UNEXPECTED_DEPLOY_ERROR"));
			}
		
		}

		/**
		 * Dependent-data action. Decides NPIV versus vSCSI from Utils.isVDiskNPIVDeploy, then
		 * either refilters pools and disks against the mapping table or, when the mapping table is
		 * absent, handles the volumes update button.
		 */
		private void getDependentData(Capability capability, Long hostOID,
				IMEnvironment env, MessageUtil msgUtil,
				ParameterList knownParms, boolean isVIOSNGDeploy, ResourceInstance reposStgPool) throws DeployException
		{
			
			// The goal in this block is to get some dependent data based on possible changes in the tables.
			// Notice that this is only called on capability.getID() == ACTION_GET_DEPENDENT_DATA as opposed to the common
			// getCapabilities()
			
			if (Logger.isDebugLoggable())
			{
				Logger.debug(">>>>>> ACTION_GET_DEPENDENT_DATA start dump tables ---------------");
				Utils.dumpDeployTables(capability);
				Logger.debug(">>>>>> ACTION_GET_DEPENDENT_DATA end dump tables -----------------");
			}
			
			boolean isNPIV = false;
			
			// isNPIV only changes which pools and disks survive filtering later; apart from that
			// both branches just log.
			if (Utils.isVDiskNPIVDeploy(capability))
			{
				if (Logger.isDebugLoggable())
				{
					Logger.debug("------ This is NPIV deploy so going to filter remaining pools or volumes  to only show those that will work with NPIV ");
				}
				isNPIV = true;
			}
			else
			{
				if (Logger.isDebugLoggable())
				{
					Logger.debug("------ This is vSCSI deploy so going to filter remaining pools or volumes  to only show those that will work with both or vSCSI ");
				}
				
			}
			
			// if users selects which image or radio button selections, we filter the storage pools.
			ParameterTable table = (ParameterTable) knownParms.getParameter(250);
			// A present mapping table takes priority; the button handling below runs only when it
			// is absent.
			if (table != null)
			{
				if (Logger.isDebugLoggable())
				{
					Logger.debug("------ ACTION_GET_DEPENDENT_DATA FOR MAPPING FOR POOL OR DISKS TABLE ");
				}
				getDependentDataForPoolOrDisksTables(capability, hostOID, env, msgUtil,
						knownParms, isNPIV, table, isVIOSNGDeploy, reposStgPool);
			}
			else
			{
				// We have hit the button to get new set of disks.
				
				if (Logger.isDebugLoggable())
				{
					Logger.debug("------ ACTION_GET_DEPENDENT_DATA MAPPING TABLE is NULL - check button push ");
				}

				ParameterTable virtualDisksTable = (ParameterTable) capability.getKnownParameter(243);
				if ((virtualDisksTable != null) && (virtualDisksTable.getOptions() != null))
				{
					// The button path needs an existing disks table that already has options and a
					// volumes update button whose visibility is HIDDEN.
					if (isVolumeUpdateButtonPush(capability))
					{
						checkButtonPush(capability, hostOID, env, virtualDisksTable);
					}
				}
								
			}
		}

		/**
		 * Recomputes the pools and existing disks tables after a mapping change. In order: total
		 * the required size of the selected mapping rows, wrap the pool and disk tables in beans,
		 * remove disks already mapped and reduce pool free space, drop pools too small for the
		 * total, filter by NPIV and by SSP/NG pool type, and write the surviving rows back as
		 * options, or null when none remain.
		 */
		private void getDependentDataForPoolOrDisksTables(
				Capability capability, Long hostOID, IMEnvironment env,
				MessageUtil msgUtil, ParameterList knownParms,
				boolean isNPIV, ParameterTable table, boolean isVIOSNGDeploy, ResourceInstance reposStgPool) throws DeployException
		{
			if (Logger.isDebugLoggable())
			{
				Logger.debug("------ Create storagemapping table bean ");
			}

			// OK, we found the storage mapping table so we update that table
			// based on filtering permutations of the pool or disks table being in place.
			StorageMappingTable mappingTable = new StorageMappingTable(table);
			
			if (Logger.isDebugLoggable())
			{
				Logger.debug("------ DUMP storagemapping table bean ");
				mappingTable.dumpTableRows();
			}

			
			// check selected rows in mapping table for images and the total required size. 
			boolean selectedMapTableRowHasImage = false;
			// diskReqSize holds the size of the mapping row currently charged against a pool;
			// unmappedDiskSize is the running total over all selected rows.
			Long diskReqSize = new Long(0);
			Long unmappedDiskSize = new Long(0);
			List<StorageMappingTableRow> selectedTableRows = mappingTable.getStorageMappingTableSelectedRows();
	    	
	    	for (StorageMappingTableRow row: selectedTableRows)
	    	{
	    		String diskName = row.getDiskName();

	    		// If any selected row carries an image, the SSP/NG narrowing further down applies.
	    		if (row.isImage())
	    		{
	    			selectedMapTableRowHasImage = true;
	    		}
	    		
	    		Long imageSize = row.getDisksRequiredSize();
	    		// Sums the required sizes of the selected rows, mapped or not. Example: selected
	    		// rows of 200 MB and 300 MB give 500 MB, the amount every pool must exceed to stay
	    		// listed.
	    		unmappedDiskSize += imageSize;
	    		if (Logger.isDebugLoggable())
	    		{
	    			Logger.debug("--------- SELECTED MAPPING DISK " + diskName + " HAS IMAGE: "+ row.isImage() + " AND TARGET SIZE " + Long.toString(imageSize));
	    		}
	    	}
	    	
	    	if (Logger.isDebugLoggable())
			{
				Logger.debug("--------- TOTAL MAPPING TARGET DISK TARGET SIZE " + Long.toString(unmappedDiskSize));
			}

	    	
			
			// create a modifiable backing bean for disks table
			ExistingDisksTable disksTable = null; 
			ParameterTable virtualDisksTable = (ParameterTable)capability.getKnownParameter(243);
			
			boolean volumesTableFiltering = false;
			// The disks bean is built with the required total; disk filtering is enabled only when
			// the table exists and has options.
			if ((virtualDisksTable != null) && (virtualDisksTable.getOptions() != null))
			{
				volumesTableFiltering = true;
				disksTable = new ExistingDisksTable(virtualDisksTable, unmappedDiskSize);
			}
			
			// create a modifiable backing bean for pool table
			PoolStoragesTable poolTable = null;
			ParameterTable storagePoolsTable = (ParameterTable)capability.getKnownParameter(135);
			
			boolean poolsTableFiltering = false;
			// Pool filtering also needs the table and its options; for NPIV the table is refilled
			// first from NPIV capable VIOS.
			if ((storagePoolsTable != null) && (storagePoolsTable.getOptions() != null))
			{
				
				// For NPIV, refill the pool table from the NPIV capable VIOS and read it again.
				if (isNPIV)
				{
					try
					{
						// Replaces the pool rows in the capability; an IMException from the refill
						// is converted into a DeployException.
						setPoolStoragesNPIVCounts(capability, hostOID, storagePoolsTable, env);
					}
					catch (IMException e)
					{
						if (Logger.isDebugLoggable())
						{
							Logger.debug("------ Exception setting vios count when NPIV filtering " + e.getMessage());
						}
						Logger.throwing(e);
						throw Utils.convertToDeployException(e);
					}
					
					// Read again from the capability because the refill may have replaced the
					// parameter; only a refilled table with options enables pool filtering.
					storagePoolsTable = (ParameterTable)capability.getKnownParameter(135);
					if ((storagePoolsTable != null) && (storagePoolsTable.getOptions() != null))
					{
						poolsTableFiltering = true;
						// The NPIV bean gets the required total and the NPIV flag; the vSCSI bean
						// below is built from the table alone.
						poolTable = new PoolStoragesTable(storagePoolsTable, unmappedDiskSize, isNPIV);
					}
				}
				else
				{
					poolsTableFiltering = true;
					poolTable = new PoolStoragesTable(storagePoolsTable);
				}
				
			}
			
			
			// Notify UI what the customer has earlier requested.
	    	ParameterText totalDiskParm = (ParameterText) knownParms.getParameter(266);
	    	// Parameter 266 shows the total required size of the selected rows as constant text;
	    	// the parameter must exist.
	    	totalDiskParm.setValue(msgUtil.getMessage("TOTAL_SPACE_REQ", Long.toString(unmappedDiskSize)));
	    	totalDiskParm.setVisibility(Parameter.Visible.CONSTANT);
	    	
	    	// now take mapped entries out of backing bean tables.
	    	List<StorageMappingTableRow> tableRows = mappingTable.getStorageMappingTableRows();
	    	
	    	// Without a repository pool the OID stays -1, the value the VIOS NG pool comparisons
	    	// below are made against.
	    	Long repositoryPoolOID = new Long(-1); 
	    	if (reposStgPool != null) {
	    		repositoryPoolOID = (Long) reposStgPool.getProperty("OID").getValueObject();
	    	}
	         		    	
	    	Long poolRowOID = new Long(0);
	    	// Walks every mapping row, not only the selected ones; only mapped rows change the
	    	// tables.
	    	for (StorageMappingTableRow row: tableRows)
	    	{
	    		
	    		Long poolSize = null;
	    		
	    		String oid = "";
	    		if (row.isMapped())
	    		{
	    			oid = Long.toString(row.getAssignedOID());
	    			
	    			if (Logger.isDebugLoggable())
	    			{
	    				Logger.debug("------ ROW " + row.getDiskName() + " IS MAPPED TO OID: " + oid);
	    			}
	    			
	    			// Volume-mapped rows remove their disk from the available disks, while
	    			// pool-mapped rows reduce their pool's free space and the pool stays listed. A
	    			// volume-mapped row falls to the pool branch when disk filtering is off.
	    			if ((volumesTableFiltering) && (row.isVolumeMapping()))
	    			{
	    				if (Logger.isDebugLoggable())
	    	    		{
	    	    			Logger.debug("------ ROW" + row.getDiskName() + " IS MAPPED TO VOLUME OID: " + oid);
	    	    		}
	    	    				    				
	    				// Only a disk still in the bean can be removed; an unknown OID is just
	    				// logged.
	    				if (disksTable.isExistingDisksTableMapOid(row.getAssignedOID()))
	    				{
	    	    				
	    					if (Logger.isDebugLoggable())
	    	    			{
	    						ExistingDisksTableRow disksTableRow = disksTable.getExistingDisksTableRowByOid(row.getAssignedOID());
	    	    				Logger.debug("------ Taking out mapped to volume " + disksTableRow.getVolumeName() + " OID: " + oid);
	    	    			}
	    					disksTable.removeExistingDisksTableRowByOid(row.getAssignedOID());	    	    					    				
	    				}
	    				else
	    				{
	    					if (Logger.isDebugLoggable())
	    	    			{
	    	    				Logger.debug("------ Mapped to volume not in disks table with OID: " + oid);
	    	    			}
	    				}
	    				
	    			}
	    			else if (poolsTableFiltering)
	    			{
	    				if (poolTable.isPoolStoragesTableMapByOid(row.getAssignedOID()))
	    				{
	    					PoolStoragesTableRow poolTableRow = poolTable.getPoolStoragesTableRowByOid(row.getAssignedOID());
	    					
	    					// make sure we get the target size of the disk row rather than its OVF size.	    					
	    					diskReqSize = row.getDisksRequiredSize();
	    					// Charges the row's required size against the pool. Example: a pool
	    					// with 1000 MB free and a mapped row needing 300 MB is left with 700
	    					// MB.
	    					poolSize = poolTableRow.getFreeSpaceMB();
	    				
	    					poolRowOID = poolTableRow.getPoolOID();
	    					
	    					// For a VIOS NG deploy into the pool of the VA repository the disk space
	    					// is already counted in that pool, so the free space is not reduced.
	    					if ((isVIOSNGDeploy) && (poolRowOID.compareTo(repositoryPoolOID) == 0))
	    					{
	    						
	    						if (Logger.isDebugLoggable())
				    			{
				    				Logger.debug("------ This is SSP VIOS NG deploy AND pool is same as VA repos pool so NOT decrementing size " + poolTableRow.getName()  + ", OID, " + poolRowOID);
				    			}
	    						
	    					}
	    					else
	    					{
	    						poolSize -= diskReqSize;
	    						
				    			if (Logger.isDebugLoggable())
				    			{
				    				Logger.debug("--------- DECREMENTED POOL " + poolTableRow.getDiskPool() + " SPACE REMAINING " + Long.toString(poolTableRow.getFreeSpaceMB())  +
				    						" SPACE REMAINING DISPLAY " + poolTableRow.getFreeSpaceMBForGUI() + " STORAGE SERVERS " + poolTableRow.getStorageServers() + " OID " + Long.toString(poolTableRow.getPoolOID())
				    						+ " ROW INDEX " + Long.toString(poolTableRow.getRowIndex()));
				    			}
				    					    							
	    					}
	    					
	    					// Both the numeric free space and its display value are updated, so
	    					// the size check below and the shown table agree. For the repository
	    					// pool in a VIOS NG deploy the original value is written back
	    					// unchanged.
	    					poolTableRow.setFreeSpaceMB(poolSize);
	    					poolTableRow.setFreeSpaceMBForGUI(poolSize);
	    				}
	    			}
	    		}
	    	}
	    	
	    	
	    	// at this point, mapped items are no longer in the set of available disks or pools.
	    	// Now we do some automatic filtering based on sizes.
	    	
	    	// Remove the pools that no longer have enough free space for the requested disks.
	    	if (poolsTableFiltering)
	    	{
	    		Long rowOID = new Long(0);
		    	long poolSize = 0;	    	
		    	
		    	
			    for (PoolStoragesTableRow row: poolTable.getPoolStoragesTableRows())
			    {
			    	poolSize = row.getFreeSpaceMB();

			    	// A pool whose free space is at most the selected total is removed. Example:
			    	// with 500 MB required, a pool with 500 MB free is dropped and one with 501 MB
			    	// stays; the VIOS NG repository pool is kept regardless of space.
			    	if (poolSize <= unmappedDiskSize)
			    	{
			    		rowOID = row.getPoolOID();

			    		// For a VIOS NG deploy the pool of the VA repository is kept.
			    		if ((isVIOSNGDeploy) && (rowOID.compareTo(repositoryPoolOID) == 0))
			    		{
			    			if (Logger.isDebugLoggable())
			    			{
			    				Logger.debug("------ This is SSP VIOS NG deploy AND pool is same as VA repos pool so NOT taking out mapped to pool " + row.getName()  + ", OID, " + row.getPoolOID() + " sizeToMap=" + unmappedDiskSize + " pool free space=" + poolSize);
			    			}
			    		}
			    		else
			    		{
			    			if (Logger.isDebugLoggable())
			    			{
			    				Logger.debug("------ Taking out mapped to pool " + row.getName()  + ", OID, " + row.getPoolOID() + " sizeToMap=" + unmappedDiskSize + " pool free space=" + poolSize);
			    			}
			        		poolTable.removePoolStoragesTableRowByOid(row.getPoolOID());
			    			
			    		}
			    		
			    	}
			    }	
			    
			    	
			    
			    // If this is not an SSP deploy, filter the pools on NPIV.
			    if (isVIOSNGDeploy == false)
			    {
			    	// VIOS NG deploys skip the NPIV pool filter; for other deploys it removes
			    	// pools that are not NPIV capable, but only when the deploy uses NPIV.
			    	poolTable = getPoolsTableNPIV(poolTable, isNPIV, msgUtil);
			    }
			    
			    PowerRFAdapter vsmAdapter = CommonCodeFactory.getPowerRFAdapter(getImplementationType());
			    
			    
			    // Image-based narrowing happens only when the adapter supports SSP pool copies;
			    // otherwise the pool table keeps the rows left by the size and NPIV filters.
			    if (vsmAdapter.rfSupportsSSPPoolCopys())
			    {	
				    // if this is a VIOS NG deploy and a selected mapping row has an image,
				    // only the pool of the VA repository is kept.
				    if (isVIOSNGDeploy)
				    {
				    	if (selectedMapTableRowHasImage)
				    	{
				    		if (Logger.isDebugLoggable())
				    		{
				    			Logger.debug("------ VIOS NG deploy and at least one selected mapping row has an image");
				    		}
				    		
				    		storagePoolsTable = (ParameterTable)capability.getKnownParameter(135);
				    		if ((storagePoolsTable != null) && (storagePoolsTable.getOptions() != null))
							{
				    			// The repository pool's OID. If that pool was removed above, the
				    			// revised table is empty and the pools options become null below.
				    			Long poolOid = new Long(ResourceManager.getOid(reposStgPool));
				    			
				    			// Keep only the entry whose OID matches the pool the repository is on.
				    			PoolStoragesTable revisedTable  = new PoolStoragesTable();
				    			
				    			if (poolTable.isPoolStoragesTableMapByOid(poolOid))
				    			{
				    				revisedTable.addPoolStoragesTableRow(poolTable.getPoolStoragesTableRowByOid(poolOid));
				    				if (Logger.isDebugLoggable())
						    		{
				    					Logger.debug("------ VIOS NG deploy pool table has the one entry for the pool used by the VA repository. ");
						    		}
				    			}
				    			else
				    			{
				    				if (Logger.isDebugLoggable())
						    		{
				    					Logger.debug("------ VIOS NG deploy pool table is empty");
						    		}				    				
				    			}
				    			
				    			poolTable = revisedTable;
				    			
				    			if (Logger.isDebugLoggable())
					    		{
					    			Logger.debug("------ VIOS NG deploy removed all pools except pool with OID " + poolOid);
					    		}				    			
				    		}
				    		
				    	}
				    	
				    }
				    // If this is not a VIOS NG deploy and a selected mapping row has an image,
				    // the SSP/NG pools are filtered out of the pool table.
				    else
				    {
				    	
			    		if (selectedMapTableRowHasImage)
			    		{
			    			if (Logger.isDebugLoggable())
				    		{
				    			Logger.debug("------Not VIOS NG deploy and at least one selected mapping row has an image");
				    		}
			    			
				    		storagePoolsTable = (ParameterTable)capability.getKnownParameter(135);
				    		if ((storagePoolsTable != null) && (storagePoolsTable.getOptions() != null))
							{				    						    		
					    		// Replaces the bean with a new one holding only non-NG pools; the
					    		// earlier bean is not used again.
					    		PoolStoragesTable revisedTable  = getPoolTableNoSSPPools(poolTable, msgUtil);
						    	
					    		if (Logger.isDebugLoggable())
					    		{
					    			Logger.debug("------ VIOS NG deploy removed all SSP (NG) type pools.");
					    		}
					    		
					    		poolTable = revisedTable;
					    		
							}
				    		
			    		}
			    		
				    }
			    }
			    
			    if (Logger.isDebugLoggable())
			    {
					Logger.debug("---- poolTable object before rebuilding table ");
				    poolTable.dumpTableRows();
			    }
			
			    // Writes the surviving rows back to the storage pools parameter; an empty result
			    // sets the options to null rather than to an empty list.
			    ParameterList[] poolTableRows = poolTable.getPoolStoragesOptionsTable();
			    if (poolTableRows.length > 0)
			    {
			    	storagePoolsTable.setOptions(new ParameterList(poolTableRows));
			    }
			    else
			    {
					if (Logger.isDebugLoggable())
				    {
						Logger.debug("------ OPTIONS TABLE OF POOLS EMPTY ");
				    }
					storagePoolsTable.setOptions(null);
			    }
		    	    	
	
	    	}
	    	
	    	if (volumesTableFiltering)
			{

	    		ExistingDisksTable revisedTable = null; 
	    		ParameterList[] existingDisksTableRows = null;
	    			       		
				    // Drops disks whose NPIV flag differs from the deploy's. The method edits and
				    // returns the same bean, so disksTable and revisedTable refer to one object.
				    revisedTable = getExistingDisksTableNPIV(disksTable, isNPIV, msgUtil);
				    
					// No disks left after NPIV filtering means the options are cleared and the
					// image checks below are skipped.
					if (revisedTable.getExistingDisksTableRows().size() == 0)
					{
						if (Logger.isDebugLoggable())
					    {
							Logger.debug("------ OPTIONS TABLE OF VOLUMES EMPTY ");
					    }
						virtualDisksTable.setOptions(null);
						
					}
					else
					{
						
						if (Logger.isDebugLoggable())
					    {
					    	Logger.debug("---- disksTable object before rebuilding table ");
						    disksTable.dumpTableRows();
					    }
						
						
						// When a selected row has an image, VIOS NG deploys keep only disks in the
						// repository pool and other deploys drop disks in SSP/NG pools.
						if (selectedMapTableRowHasImage)
						{
							
							if (isVIOSNGDeploy)
							{
								// filter out any disks that are not in the same SSP NG pool
								if (Logger.isDebugLoggable())
					    		{
					    			Logger.debug("------ VIOS SSP/NG deploy and selected mapping row has an image");
					    		}
					    		
								// Uses ResourceManager.getOid on the repository pool as the value
								// every disk's pool OID must match.
								Long poolOid = new Long(ResourceManager.getOid(reposStgPool));  		
								
								revisedTable = getExistingDisksTableSameOID(revisedTable, poolOid, msgUtil);
								
								
							}
							else
							{
								if (Logger.isDebugLoggable())
					    		{
					    			Logger.debug("------ NOT VIOS SSP/NG deploy and selected mapping row has an image");
					    		}				    				    					    		
					    		
								revisedTable = getExistingDisksTableNoSSPPools(revisedTable, msgUtil);
							}
							
							// An image filter that removes every disk leaves the options null.
							existingDisksTableRows = revisedTable.getExistingDisksOptionsTable();
						    if (existingDisksTableRows.length > 0)
						    {
						    	if (Logger.isDebugLoggable())
								{
									Logger.debug("------ adding " + existingDisksTableRows.length + " rows to existing disks options table after filtering");
								}								
						    	virtualDisksTable.setOptions(new ParameterList(existingDisksTableRows));
						    }
						    else
						    {
						    	if (Logger.isDebugLoggable())
							    {
									Logger.debug("------ OPTIONS TABLE OF VOLUMES EMPTY ");
							    }
								virtualDisksTable.setOptions(null);
							}
						    
						}
						else
						{
							
							// Without an image no pool-type filter applies; running the NPIV
							// filter again on the already filtered bean leaves the same rows,
							// which are written back as options.
							revisedTable = getExistingDisksTableNPIV(disksTable, isNPIV, msgUtil);
							existingDisksTableRows = revisedTable.getExistingDisksOptionsTable();						    	
							
							if (Logger.isDebugLoggable())
							{
								Logger.debug("------ adding " + existingDisksTableRows.length + " rows to existing disks options table NO filtering since mapped disk has no image");
							}
							virtualDisksTable.setOptions(new ParameterList(existingDisksTableRows));
						}
						
					
					}
			}
	    
	    
	    	if (Logger.isDebugLoggable())
			{
				Logger.debug("<<<<<< ******* AFTER ACTION_GET_DEPENDENT_DATA start dump tables ---------------");
				Utils.dumpDeployTables(capability);
				Logger.debug("<<<<<< ******* AFTER ACTION_GET_DEPENDENT_DATA end dump tables -----------------");
			}
		}
		
		
		/**
		 * Returns a new bean holding the input rows whose isNGPool is false, in their original
		 * order; the input bean's rows are not removed.
		 */
		public PoolStoragesTable getPoolTableNoSSPPools(PoolStoragesTable poolStoragesTable, MessageUtil msgUtil)
		{
			PoolStoragesTable revisedTable  = new PoolStoragesTable(); 
			
			List<PoolStoragesTableRow> tableRows = poolStoragesTable.getPoolStoragesTableRows();
			
         	int i = 0;
         	
         	for (PoolStoragesTableRow row: tableRows)  
         	{

      			// NG pool rows are skipped, and i counts only the kept rows for the summary log.
      			if ((row.isNGPool()))
    			{
      				if (Logger.isDebugLoggable())
    	    		{
    					Logger.debug("--------- poolstorages table row pool OID  " + row.getPoolOID().toString() + " was a VIOS NG type pool so filtered out: " + row.toString());
    	    		}
    				continue;
    			}
      			
      			revisedTable.addPoolStoragesTableRow(row);      			
    			
	    		if (Logger.isDebugLoggable())
	    		{
	    			Logger.debug("--------- poolstorages table row " + i  + " : " + row.toString());
	    		}
	    				
	    		++i;
				
         	}
         	
         	if (Logger.isDebugLoggable())
    		{
    			Logger.debug("--------- added " + i + " rows for revised poolstorages table after filtering out SSP pools"  );
    		}

         	return revisedTable;			
		}
		
		/**
		 * Removes from diskTable every row whose pool OID differs from poolOid and returns the
		 * same bean. Example: with poolOid 7, rows in pools 7, 7 and 9 leave the two rows in pool
		 * 7.
		 */
		public ExistingDisksTable getExistingDisksTableSameOID(ExistingDisksTable diskTable,
			Long poolOid, MessageUtil msgUtil)
		{
			List<ExistingDisksTableRow> tableRows = diskTable.getExistingDisksTableRows();
         	
         	int i = 0;
         	
         	for (ExistingDisksTableRow row: tableRows)  
         	{

      			// Compared as primitive longs, so poolOid must be non-null.
      			if ((poolOid.longValue() != row.getPoolOID()))
    			{
      				if (Logger.isDebugLoggable())
    	    		{
    					Logger.debug("--------- existing disk table row with disk oid " + row.getVolumeOID() + " volume " + row.getVolumeName() + " was in a pool that did not match pool OID " + poolOid.longValue() +  " so filtered out row: " + row.toString());
    	    		}
    				
      				diskTable.removeExistingDisksTableRowByOid(row.getVolumeOID());
    							
    				continue;

    			}
      			
        		if (Logger.isDebugLoggable())
	    		{
	    			Logger.debug("--------- Existing disks table row with disk oid " + row.getVolumeOID()+ " volume " + row.getVolumeName() + " row " + i + " matched pool OID : " + row.toString());
	    		}
	    				
	    		++i;
				
         	}
         	
         	if (Logger.isDebugLoggable())
    		{
    			Logger.debug("--------- Have " + i + " rows for revised existing disk table after filtering disks not in pool."  );
    		}

         	return diskTable ;
         	
		}
		
		/**
		 * Filters the pool bean in place on NPIV and returns it. Only an NPIV deploy removes
		 * anything: rows that are not NPIV capable go, while a vSCSI deploy keeps every row.
		 */
		public PoolStoragesTable getPoolsTableNPIV(PoolStoragesTable diskTable, boolean isNPIV, 
				MessageUtil msgUtil )
		{
			List<PoolStoragesTableRow> tableRows = diskTable.getPoolStoragesTableRows();
         	
         	int i = 0;
         	
         	for (PoolStoragesTableRow row: tableRows)  
         	{

      			if ((isNPIV && !row.isNPIV()))
    			{
      				if (Logger.isDebugLoggable())
    	    		{
    					Logger.debug("--------- pool storage table row pool with oid " + row.getPoolOID() + " was so filtered out because of NPIV is " + isNPIV + " row: " + row.toString());
    	    		}
    				
      				
      				diskTable.removePoolStoragesTableRowByOid(row.getPoolOID());
    							
    				continue;

    			}
      			
        		if (Logger.isDebugLoggable())
	    		{
	    			Logger.debug("--------- pools storage table row " + i + " row pool with oid " + row.getPoolOID() + " NPIV is " + isNPIV +  " so not filtered out of existing disk table.");
	    		}
	    				
	    		++i;
				
         	}
         	
         	if (Logger.isDebugLoggable())
    		{
    			Logger.debug("--------- Have " + i + " rows for revised pool storage table after filtering on NPIV."  );
    		}

         	return diskTable ;
		}
		
		/**
		 * Filters in place and returns the same bean. Unlike the pool filter this works both ways:
		 * an NPIV deploy keeps only NPIV disks and a vSCSI deploy keeps only non-NPIV disks.
		 */
		public ExistingDisksTable getExistingDisksTableNPIV(ExistingDisksTable diskTable, boolean isNPIV, 
				MessageUtil msgUtil )
		{
			List<ExistingDisksTableRow> tableRows = diskTable.getExistingDisksTableRows();
         	
         	int i = 0;
         	
         	for (ExistingDisksTableRow row: tableRows)  
         	{

      			// Example: with isNPIV false, a disk whose row reports NPIV is removed.
      			if ((isNPIV != row.isNPIV()))
    			{
      				if (Logger.isDebugLoggable())
    	    		{
    					Logger.debug("--------- existing disk table row pool with oid " + row.getVolumeOID() + " volume " + row.getVolumeName() + " was so filtered out because of NPIV is " + isNPIV + " row: " + row.toString());
    	    		}
    				
      				diskTable.removeExistingDisksTableRowByOid(row.getVolumeOID());
    							
    				continue;

    			}
      			
        		if (Logger.isDebugLoggable())
	    		{
	    			Logger.debug("--------- Existing disks table row " + i + " row pool with oid " + row.getVolumeOID() + " volume " + row.getVolumeName() + " NPIV is " + isNPIV +  " so not filtered out of existing disk table.");
	    		}
	    				
	    		++i;
				
         	}
         	
         	if (Logger.isDebugLoggable())
    		{
    			Logger.debug("--------- Have " + i + " rows for revised existing disk table after filtering on NPIV."  );
    		}

         	return diskTable ;
         	
		}
		
		
		
		
		/**
		 * Removes in place every disk whose storage pool resource Utils.isStgPoolSSVIOSNG
		 * identifies as SSP/NG, looking each pool up by the row's pool OID, and returns the same
		 * bean.
		 */
		public ExistingDisksTable getExistingDisksTableNoSSPPools(ExistingDisksTable diskTable, MessageUtil msgUtil)
		{
			List<ExistingDisksTableRow> tableRows = diskTable.getExistingDisksTableRows();
         	
         	int i = 0;
         	ResourceInstance poolRI = null;
         	for (ExistingDisksTableRow row: tableRows)  
         	{
      			
      			try
				{
      				// The pool is looked up under the StoragePool resource type by the row's pool
      				// OID.
      				poolRI = ResourceManager.getResource("StoragePool", new Long(row.getPoolOID()));
					if (Utils.isStgPoolSSVIOSNG(poolRI, msgUtil))
	    			{
	    				if (Logger.isDebugLoggable())
	    	    		{
	    					Logger.debug("--------- existing disk table row pool with oid " + row.getVolumeOID() + " volume " + row.getVolumeName() + " was in a VIOS NG type pool so filtered out row: " + row.toString());
	    	    		}
	    				
	    				diskTable.removeExistingDisksTableRowByOid(row.getVolumeOID());
	    							
	    				
	    				continue;
	    			} 
				}
				catch (IMException e)
				{
					// we could not find a pool instance or do the test for the type, so can't tell what it is.
					// we assume it is not VIOS NG and keep the row.
					if (Logger.isDebugLoggable())
					{
						Logger.debug("------ IMexception trying to test if disk is in VIOS SSP/NG pool. Ignoring and assuming not SSP");
					}
					
				}
				catch (ResourceNotFoundException e)
				{
					// we could not find a pool instance, we assume it is not VIOS NG and keep the row.
					if (Logger.isDebugLoggable())
					{
						Logger.debug("------ ResourceNotFoundException trying to test if disk is in VIOS SSP/NG pool. Ignoring and assuming not SSP");
					}
				}
      			
      			if (Logger.isDebugLoggable())
	    		{
	    			Logger.debug("--------- Existing disks table row " + i + " row pool with oid " + row.getVolumeOID() + " volume " + row.getVolumeName() +   " not in SSP pool so not filtered out of existing disk table.");
	    		}
	    				
	    		++i;
				
         	}
         	
         	if (Logger.isDebugLoggable())
    		{
    			Logger.debug("--------- Have " + i + " rows for revised existing disk table after filtering out SSP pool disks."  );
    		}

         	return diskTable ;			
		}
		
		/**
		 * Handles the volumes update button: lists the volumes behind the existing disks table,
		 * asks Utils which of them are already mapped for the host, and removes those from the
		 * table. An IMException from the lookup becomes a DeployException.
		 */
		private void checkButtonPush(Capability capability, Long hostOID,
				IMEnvironment env, ParameterTable virtualDisksTable)
				throws DeployException
		{
			
			if (Logger.isDebugLoggable())
			{
				Logger.debug("------ ******* AFTER ACTION_GET_DEPENDENT_DATA start dump tables  but BEFORE power mapped filtering ---------------");
				Utils.dumpDeployTables(capability);
				Logger.debug("------ ******* AFTER ACTION_GET_DEPENDENT_DATA end dump tables  but BEFORE power mapped filtering -----------------");
			}

			
			
			// Get a list of all of the existing volumes for the selected row
			List<ResourceInstance> existingVolumeRIs = Utils.getExistingVolumeRIs(virtualDisksTable);
			
			// Filter out the volumes that are already mapped to existing disks.
			List<ResourceInstance> filteredMappedExistingVolumeRIs = null;
			try
			{
				filteredMappedExistingVolumeRIs = Utils.getMappedExistingVolumeRIs(existingVolumeRIs, hostOID, capability, env);
			}
			catch (IMException e)
			{
				if (Logger.isDebugLoggable())
				{
					Logger.debug("------ IMexception trying to get filtered mapping of existing volumes table. ");
				}
				Logger.throwing(e);
				throw Utils.convertToDeployException(e);
			}
			
			
			// An empty mapped list leaves the table unchanged; removal is attempted only when
			// something must go.
			if (!filteredMappedExistingVolumeRIs.isEmpty())
			{
				virtualDisksTable = Utils.removeMappedExistingVolumes(virtualDisksTable, filteredMappedExistingVolumeRIs);
			}
			else
			{
				
				if (Logger.isDebugLoggable())
				{
					Logger.debug("------ list of mapped volumes to filter out was empty" );
				}
				
			}

			
			if (Logger.isDebugLoggable())
			{
				Logger.debug("------ ******* AFTER ACTION_GET_DEPENDENT_DATA AFTER BUTTON push start dump tables ---------------");
				Utils.dumpDeployTables(capability);
				Logger.debug("------ ******* AFTER ACTION_GET_DEPENDENT_DATA AFTER BUTTON push end dump tables -----------------");
			}
			
			
		}		
		
		
		/**
		 * Refills the storage pools parameter of the capability using only the VIOS on the host
		 * that report NPIV enabled ports. Each lookup failure is logged at debug level and
		 * rethrown as an IMException carrying INTERNAL_ERROR; the refill writes into the
		 * capability, which is why callers read the pools parameter again afterwards.
		 */
		private void setPoolStoragesNPIVCounts(Capability capability, Long hostOID,
				ParameterTable storagePoolsTable, IMEnvironment env) throws IMException
		{
			// Refill the pool storages table from the NPIV capable VIOS only.

			// MEPs of the VIOS hosts that have at least one NPIV enabled port
      		List<IManageableEndpoint> viosMEPs = new ArrayList<IManageableEndpoint>();
      		
      		// Get the vios host instance MEP 
      		IManageableEndpoint viosMEP = null;
      		
      		List<ResourceInstance> viosHosts = null;
      		ResourceInstance host = null;
      		Locale locale =  env.getLocale();
      		HashMap<String, String[]> sanPoolDescriptionsMap = new HashMap<String, String[]>();
      		
      		// Get the host, its VIOS hosts and its display name
      		String hostName = "";
			try
			{
				host = ServerResource.getServerSpecial(hostOID);
				// Host, VIOS list and display name come from one try block, so a missing resource
				// for any of them produces the same INTERNAL_ERROR with the lookup failure as
				// cause.
				viosHosts = com.ibm.director.im.cr.Utils.getVIOSonHost(host, env);
				hostName = (String) ResourceManager.getProperty(host, "DisplayName");
			}
			catch (ResourceNotFoundException e)
			{
				Logger.debug("---- Internal failure - could not get host instance, name, or list of VIOS hosts from host instance." );
				MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
				throw new IMException(msgUtil.getMessage("INTERNAL_ERROR"), e);
			}
			
			Long oid = null;
      		
      		// Each VIOS OID property is read as a String and parsed with Long.valueOf, which
      		// throws NumberFormatException on a non-numeric value.
      		for (ResourceInstance viosHost : viosHosts)
      		{
      			String oidStr = (String) ResourceManager.getProperty(viosHost, "OID");
				oid = Long.valueOf(oidStr);
				ResourceInstance[] ris = NPIVStorageResourceUtils.getNPIVEnabledPorts(oid);
      			// Only VIOS with at least one NPIV enabled port contribute their MEP; with none,
      			// the pool table is filled from an empty MEP list.
      			if (ris.length != 0)
    			{
    				try
    				{
						viosMEP = ResourceManager.getManageableEndpoint(viosHost);
					}
    				catch (ResourceNotFoundException viosNotFound)
    				{
    					Logger.debug("---- Internal failure - could not find viosHost resource MEP from vios instance with OID " + oidStr);
    					MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
    					throw new IMException(msgUtil.getMessage("INTERNAL_ERROR"), viosNotFound);
    				}

    				viosMEPs.add(viosMEP);
    			}
      		}
      		
      		
      		ResourceCachingService rcs = ResCachingWrapper.getResCachingService();
      		try
			{
				// Fills the pools table from the collected MEPs with a fresh, empty descriptions
				// map and the host name; a VSMException becomes INTERNAL_ERROR.
				CapabilityUtils.fillStoragePoolsTable(rcs, viosMEPs, sanPoolDescriptionsMap, 
						capability, hostName, true);
			}
      		catch (VSMException e)
			{
      			Logger.debug("---- Internal failure VSM exception getting new pool table based on NPIV capable VIOS: " + e.getMessage());
				MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
				throw new IMException(msgUtil.getMessage("INTERNAL_ERROR"), e);
				
			}
    	

			
		}

		/**
		 *@return boolean saying if warning message should be posted if there is a mismatch of existing disk size vs. vol size.
		 */
		protected abstract boolean shouldWarnAboutExistingDiskSizeMismatch();

		/**
		 * Subclass hook run at the end of the default deploy-to-new action, after storage, network
		 * and remote restart processing.
		 */
		protected abstract void additionalProcessingForDeployNewDefaultAction(
				Capability capability, EnvelopeType envelope, boolean isVIOSNGDeploy, ResourceInstance reposStgPool,
				IMEnvironment env) throws DeployException;

	

		/**
		 * Prepares storage mapping for deploy. For a GUI system pool deploy it first reads the
		 * size and connection the user entered per OVF disk ID, then builds the mapping table
		 * unless this is a CLI system pool deploy, and finally sets the visibility of the storage,
		 * pool, volumes and edit-size buttons. Missing storage or pool buttons raise
		 * UNEXPECTED_DEPLOY_ERROR; missing volumes or edit-size buttons are only logged.
		 */
		private void buildStorageMappingParametersforDeploy(EnvelopeType envelope, Capability capability, 
				boolean isVIOSNGDeploy, IMEnvironment env) throws DeployException
		{
			if (Logger.isEnterExitLoggable())  Logger.entering(); 
			

			Locale locale = env.getLocale();
			
			ParameterList parmList = capability.getKnownParameterList();
			// Without known parameters nothing is built and the buttons are left alone.
			if (parmList == null ) return;
			
			
			MessageUtil msgUtil = MessageUtil.getInstance(locale);
			
			// For an isIBMiVA envelope the mapping table's size is not treated as editable and the
			// edit disk size button is hidden.
			boolean isIBMiVA = PowerOVFUtils.isIBMiSystemType(envelope.getVirtualSystem());
			
			boolean isCLIRESTDeploy = Utils.isCLIdeploy(capability);
			
			
			/**
			 * In order to populate the size and npiv parameters for a GUI system pool deploy,
			 * read the user entered table values and save them for further use.
			 */
			boolean isSystemPoolDeploy =  isDeployToSystemPool(capability);
					
			// Both maps are keyed by OVF disk ID and stay empty unless this is a GUI system pool
			// deploy; buildStorageMappingTable falls back to the OVF size and VSCSI for missing
			// keys.
			HashMap<String, Long> systemPoolGUIEnteredUserSize = new HashMap<String, Long>();
			HashMap<String, Boolean> systemPoolGUIEnteredNPIV = new HashMap<String, Boolean>();
			
			if (isSystemPoolDeploy && !isCLIRESTDeploy)
			{
				ParameterTable table = (ParameterTable)parmList.getParameter(378);
				if (table != null)
				{
					if (Logger.isDebugLoggable()) Utils.printParameterTable(table);
					
					ParameterList tableOptions = table.getOptions();
					if (tableOptions != null)
					{
						// Each option row of the system pool disks table (378) must carry a disk
						// ID (273); rows without one are skipped. The size (26) and connection
						// (282) are read from the same row.
						ParameterList[] rows = tableOptions.getNestedParameterLists();
						for (ParameterList row : rows)
						{
							ParameterText diskIDParm = (ParameterText)row.getParameter(273);
							if (diskIDParm != null)
							{
								String diskID = diskIDParm.getValue();
								
								ParameterLong size = (ParameterLong)  row.getParameter(26);
								if (size != null)
								{
									systemPoolGUIEnteredUserSize.put(diskID, (Long) size.getValue());
								}
								else
								{
									if (Logger.isDebugLoggable()) Logger.debug("System pool deploy and there was no PARAM_DISK_VIRTUAL_DISK_SIZE paramter found in the option row.");
								}
								ParameterSelectionList  storageConnectionParm= (ParameterSelectionList) row.getParameter(282);
								if (storageConnectionParm != null)
								{
									SelectionList connValues = storageConnectionParm.getValues();
									// A connection parameter with no values counts as vSCSI;
									// otherwise only the first selection is checked,
									// case-insensitively, against NPIV. Example: a first selection
									// id of npiv records true.
									if (connValues == null)
									{
										systemPoolGUIEnteredNPIV.put(diskID, false);										
									}
									else
									{
										String procMode = (connValues.getSelections()[0].getId());
										boolean isNPIV = procMode.equalsIgnoreCase("NPIV");
										if (Logger.isDebugLoggable()) Logger.debug("Deploy has NPIV selection parm and is set to using NPIV attachment:" + isNPIV);                            			
										
										systemPoolGUIEnteredNPIV.put(diskID, isNPIV);
										
									}
								}
							}
							else
							{
								if (Logger.isDebugLoggable()) Logger.debug("System pool deploy and there was no PARAM_DISK_VIRTUAL_DISK_ID paramter found in the option row.");
							}
						}
					}
					else
					{
						if (Logger.isDebugLoggable()) Logger.debug("GUI System pool deploy and the PARAM_DEPLOY_SYSTEM_POOL_DISKS_TABLE table options are null");
					}
				}
				else
				{
					if (Logger.isDebugLoggable()) Logger.debug("GUI System pool deploy and the PARAM_DEPLOY_SYSTEM_POOL_DISKS_TABLE table is null");
				}
				
				if (Logger.isDebugLoggable()) 
				{
					Logger.debug("System pool deploy PARAM_DEPLOY_SYSTEM_POOL_DISKS_TABLE size values: "+ systemPoolGUIEnteredUserSize);
					Logger.debug("System pool deploy PARAM_DEPLOY_SYSTEM_POOL_DISKS_TABLE vSCSI/NPIV values: "+ systemPoolGUIEnteredNPIV);
				}
				
			}
						
			// True unless this is both a system pool deploy and a CLI/REST deploy, so only that
			// combination skips the mapping table. isSizeEditable is passed as the opposite of
			// isIBMiVA.
			if (!isSystemPoolDeploy || !isCLIRESTDeploy)
			{
				// Build the storage mapping table in the DEFAULT action.
				buildStorageMappingTable(envelope, capability,systemPoolGUIEnteredUserSize, systemPoolGUIEnteredNPIV, !isIBMiVA, isVIOSNGDeploy, msgUtil, env);
			}
			
			
		
			// Hide the storage and pool update buttons.
			ParameterConstant stgButton = (ParameterConstant)parmList.getParameter(252);
			// The storage and pool update buttons are hidden whenever this point is reached; their
			// absence stops the deploy.
			if (stgButton != null)
			{
				stgButton.setVisibility(Parameter.Visible.HIDDEN);
			}
			else
			{
				Logger.debug("Internal failure - no mapping table storage button found deploying to new." );
				throw new DeployException(msgUtil.getMessage("UNEXPECTED_DEPLOY_ERROR"));
			}
			
			ParameterConstant poolButton = (ParameterConstant)parmList.getParameter(251);
			if (poolButton != null)
			{
				poolButton.setVisibility(Parameter.Visible.HIDDEN);
			}
			else
			{
				Logger.debug("Internal failure - no mapping table pool button found deploying to new." );
				throw new DeployException(msgUtil.getMessage("UNEXPECTED_DEPLOY_ERROR"));
			}
			
			
			ParameterConstant volButton = (ParameterConstant)parmList.getParameter(315);
			if (volButton != null)
			{
				
				// enable the button only if there is a vios storage connection parm
				
				ParameterSelectionList storageConnectionParm = (ParameterSelectionList)capability.getKnownParameter(282);
				if (storageConnectionParm != null)
				{
					// The volumes update button is made active only when the storage connection
					// selection (282) has two or more options; one option, none, or no selection
					// parameter marks it not supported.
					SelectionList connOptions = storageConnectionParm.getOptions();
					
					// if we have more than one selection connection method, make button active for VIOS deploys.
					if ((connOptions != null) && (connOptions.size() > 1))
					{
						volButton.setVisibility(Parameter.Visible.ACTIVE);
					}
					else
					{
						volButton.setVisibility(Parameter.Visible.NOT_SUPPORTED);
					}
										
				}
				else
				{
					volButton.setVisibility(Parameter.Visible.NOT_SUPPORTED);
				}
				
			}
			else
			{
				Logger.severe("Internal failure - Should have activated button but no PARAM_STORAGE_VOLUMES_UPDATE_BUTTON found deploying to new." );
			}
			
			// isIBMiVA envelopes hide the edit disk size button; a missing button is only logged.
			if (isIBMiVA)
			{
				ParameterConstant editDiskSizeButton = (ParameterConstant) parmList.getParameter(368);
				if (editDiskSizeButton != null)
				{
					editDiskSizeButton.setVisibility(Parameter.Visible.HIDDEN);
				}
				else
				{
					Logger.severe("Internal failure - ShouldI have disabled button but no PARAM_EDIT_DISK_SIZE_BUTTON found deploying to new." );
					
				}
				
			}
			
			if (Logger.isEnterExitLoggable())  Logger.exiting(); 
		
		}
			
		/***
		 * Should only be called when deploying to create to guarantee a valid envelope
		 */
		private void buildStorageMappingTable(EnvelopeType envelope, Capability capability, HashMap<String, Long> systemPoolGUIEnteredUserSize,
				HashMap<String, Boolean> systemPoolGUIEnteredNPIV, boolean isSizeEditable,	boolean isVIOSNGDeploy, 
				MessageUtil msgUtil, IMEnvironment env) throws DeployException
		{
			// Builds the column headings and one row per OVF disk for the storage mapping table.
			// An OVFException while reading disks posts its message, sets status 2 on the
			// environment, records an entry through Utils.ffdcLog with the OVF text and throws. A
			// missing mapping table raises UNEXPECTED_DEPLOY_ERROR.
			if (Logger.isEnterExitLoggable())  Logger.entering(); 
			
			String methodName = "buildStorageMappingTable";
			Locale locale = env.getLocale();
	    	// Counts the disks that have an image file, giving each such disk its position among
	    	// them.
	    	int indexInDG = 0;
	    	boolean isSystemPoolDeploy = isDeployToSystemPool(capability);
	    	boolean isCLIRESTDeploy = Utils.isCLIdeploy(capability);
	    	
	    	PowerRFAdapter vsmAdapter = CommonCodeFactory.getPowerRFAdapter(getImplementationType());
	    	
			List<DiskInfo> diskInfos = new ArrayList <DiskInfo>() ;
			
			try
	    	{
				
				VirtualSystemType virtualSystem = envelope.getVirtualSystem();
				PowerOVFUtils powerUtils =  CommonCodeFactory.getPowerOVFUtils(getImplementationType());
				
				
		    	// Only disks whose RASD types the Power OVF utilities support are returned; the
		    	// list length sets the row count and the table maximum.
		    	diskInfos = OVFUtils.getDiskInfo(virtualSystem, powerUtils.getSupportedRASDDiskTypes(), locale);
	    	}
	    	catch (OVFException e)
	    	{
	    		Logger.throwing(e);
	    		env.postStatusMessage(e.getMessage());
	        	env.setStatus(2);
	        	
	        	DeployException deployError = new DeployException(e.getMessage());
	        	String ovfAsString = Utils.getOVFAsString(capability, env.getLocale());
				Utils.ffdcLog(deployError, this, getClass().getName(), methodName, 299, 1, locale, ovfAsString);
	        	throw deployError;
	    	}    	
	    	
	    	// build storage mapping param.
			ParameterTable table = (ParameterTable)capability.getKnownParameter(250);
			if (table != null)
			{	
				// Minimum 0 and maximum equal to the number of OVF disks found.
				table.setMin(0L);
				table.setMax(diskInfos.size());
				table.setSaveAllRows(true);
				
		    	// create the backing columns and first row.
		    	String diskLabel = msgUtil.getMessage("LABEL_DISK_COL");
		    	String sizeLabel = msgUtil.getMessage("DEPLOY_DISK_SIZE");
		    	String imageLabel = msgUtil.getMessage("DEPLOY_DISK_IMAGE");
		    	String assignedLabel = msgUtil.getMessage("LABEL_ASSIGNED_STORAGE_COL");
		    	String descLabel = msgUtil.getMessage("DEPLOY_DISK_DESCRIPTION_LABEL");
		    	String tableDesc = msgUtil.getMessage("MAPPING_TABLE_DESCRIPTION");
		    	String storageConnLabel = msgUtil.getMessage("LABEL_STORAGE_CONNECTION_COL");
		    	
		    	String trueLabel = ImageConsoleStringFetcher.getString("TRUE", env.getLocale());
		    	String falseLabel =  ImageConsoleStringFetcher.getString("FALSE", env.getLocale());
		    	
		    	
		    	ArrayList<ParameterTable.ColumnHeading> tableHeadings = new ArrayList<ParameterTable.ColumnHeading>();
		    	
		    	// Headings follow the same order as the parameters of each row built below: index,
		    	// disk, mapped, size, OID, image flag, image text, assignment, volume flag,
		    	// description, image index, connection, NPIV flag and resize flag, fourteen
		    	// columns in all.
		    	tableHeadings.add(table.new ColumnHeading("hidden", null, ParameterTable.ColumnType.TEXT, true, false, false));
		    	tableHeadings.add(table.new ColumnHeading(diskLabel, null, ParameterTable.ColumnType.TEXT, false, false, false));	 
		    	tableHeadings.add(table.new ColumnHeading("hidden", null, ParameterTable.ColumnType.BOOLEAN, false, false, false));
		    	if (isSizeEditable)
		    	{
		    		// Only the editable size heading carries the disksize name; the read-only
		    		// variant has none.
		    		tableHeadings.add(table.new ColumnHeading(sizeLabel, "disksize", ParameterTable.ColumnType.LONG, false, false, false));
		    	}
		    	else
		    	{
		    		tableHeadings.add(table.new ColumnHeading(sizeLabel, null, ParameterTable.ColumnType.LONG, false, false, false));
		    	}
		    	tableHeadings.add(table.new ColumnHeading("hidden", null,  ParameterTable.ColumnType.LONG, false, false, false));//oid asset
		    	tableHeadings.add(table.new ColumnHeading("hidden", null, ParameterTable.ColumnType.BOOLEAN, false, false, false));//image
		    	tableHeadings.add(table.new ColumnHeading(imageLabel, null, ParameterTable.ColumnType.TEXT, false, false, false));
		    	tableHeadings.add(table.new ColumnHeading(assignedLabel, "assignedStorage", ParameterTable.ColumnType.TEXT, false, false, false));
		    	tableHeadings.add(table.new ColumnHeading("hidden", null, ParameterTable.ColumnType.BOOLEAN, false, false, false));//boolean "if storage is volume"
		    	tableHeadings.add(table.new ColumnHeading(descLabel, null, ParameterTable.ColumnType.TEXT, false, false, false));
		    	tableHeadings.add(table.new ColumnHeading("hidden", null, ParameterTable.ColumnType.TEXT, false, false, false)); // index of the VA image
		    	
		    	
		    	// A system pool deploy shows the connection as a selection list; other deploys
		    	// show it as text.
		    	if (!isSystemPoolDeploy) 
		    	{ 
		    		tableHeadings.add(table.new ColumnHeading(storageConnLabel, "storageconnection", ParameterTable.ColumnType.TEXT, false, false, false));
		    	}
		    	else
		    	{
		    		tableHeadings.add(table.new ColumnHeading(storageConnLabel, "storageconnection", ParameterTable.ColumnType.SELECTION_LIST, false, false, false));
		    	}
		    	tableHeadings.add(table.new ColumnHeading("hidden", null, ParameterTable.ColumnType.BOOLEAN, false, false, false)); // npiv hide
		    	tableHeadings.add(table.new ColumnHeading("hidden", null, ParameterTable.ColumnType.BOOLEAN, false, false, false)); // disk resize allowed
		    	
			    table.setColumnHeadingList(tableHeadings);
			    
			    ParameterList[] pArray = new ParameterList[0];
			    // Starts with an empty values list, so no row is selected initially.
			    table.setValues(new ParameterList(pArray));
			    table.setVisibility(Parameter.Visible.ACTIVE);
			    table.setDescription(tableDesc);
			    table.setLabel("storagemapping");
		    
			    
				// One row per DiskInfo, in the order OVFUtils returned them.
				ParameterList[] allRows = new ParameterList[diskInfos.size()];
		    	int i = 0;
		    	
		    	// create the constant list of data for each row.
		    	for(DiskInfo disk : diskInfos)
		    	{
		    		ParameterText rowIndex = new ParameterText(0, "", "");
		    		ParameterText diskName = new ParameterText(25, "disk", null , 0L, 0L);
		    		ParameterText diskAssignment = new ParameterText(4, "" ,"");	    		
		    		ParameterBoolean mapped = new ParameterBoolean(253, "", "");
		    		
		    		ParameterLong diskReqSize = new ParameterLong(26, "diskSize", null, 0L, 0L);
		    		ParameterLong assignedOID = new ParameterLong(1, "", "");
		    		ParameterBoolean image = new ParameterBoolean(264, "image", null);
		    		ParameterText imageDisplay = new ParameterText(327, "imageDisplay", null );
		    		ParameterBoolean volumeMapping = new ParameterBoolean(2, "", "");
		    		
		    		ParameterText description = new ParameterText(292, "description", null, 0L, 0L);
		    		ParameterText dgVAImageIndex = new ParameterText(9, "", "");
		     		
		    		ParameterText storageConn = new ParameterText(282, "vsStorageType", null);
		    		ParameterSelectionList storageConnSelect = new ParameterSelectionList(282, "vsStorageType", null, 1L, 1L);
		    		ParameterBoolean npiv = new ParameterBoolean(10, "", "");
		    		   		    		
		    		// Example: the third disk (i = 2) gets index "3"; the index is hidden and
		    		// marked secure.
		    		rowIndex.setValue(Integer.toString(i + 1));  // 1-based index of the row
		    		rowIndex.setVisibility(Parameter.Visible.HIDDEN);
		    		rowIndex.setSecure(true);
		    		
		    		
		    		diskName.setValue(disk.getOvfDiskID());
		    		diskName.setVisibility(Parameter.Visible.CONSTANT);
		    		
		    		diskAssignment.setValue( LabelMRI.getString("LABEL_NOT_ASSIGNED", env.getLocale()));
		    		diskAssignment.setVisibility(Parameter.Visible.CONSTANT);
		    		
		    		mapped.setValue(false);
		    		mapped.setVisibility(Parameter.Visible.HIDDEN);
		    		
		    		// OVF size in MB; the fallback size for every disk and the minimum for disks
		    		// with an image.
		    		long OVFdiskInfoSize = PowerOVFUtils.getDiskInfoSizeInMB(disk);
		    				    		
		    		if (isSystemPoolDeploy)
		    		{
		    			// Uses the size the user entered for this disk ID; when absent, the OVF
		    			// size is used and a severe message is logged.
		    			Long userInputSize = systemPoolGUIEnteredUserSize.get(disk.getOvfDiskID());
		    			if(userInputSize == null)
		    			{
		    				Logger.severe("User input size for OVF diskID " + disk.getOvfDiskID() + " was null, using OVF disk size.");
		    				diskReqSize.setValue(OVFdiskInfoSize);
		    			}
		    			else
		    			{
		    				diskReqSize.setValue(userInputSize);
		    			}
		    		}
		    		else
		    		{		    		
		    			diskReqSize.setValue(OVFdiskInfoSize);
		    		}
		    		
		    		// The size is active in the row only for a CLI/REST deploy with an editable
		    		// size; in every other case it is constant.
		    		if (isCLIRESTDeploy && isSizeEditable)
		    		{
		    			diskReqSize.setVisibility(Parameter.Visible.ACTIVE);
		    		}
		    		else
		    		{
		    			diskReqSize.setVisibility(Parameter.Visible.CONSTANT);		    			
		    		}
		    		
		    		// The assigned OID starts at 0 alongside a mapped flag of false, with property
		    		// type 8.
		    		assignedOID.setValue((long)0);
		    		assignedOID.setPropertyType(8);
		    		assignedOID.setVisibility(Parameter.Visible.HIDDEN);
	    		
		    		// A disk with a file reference has an image: its size cannot go below the OVF
		    		// size and it gets the next image index. Example: disks [image, none, image]
		    		// get indexes 0, 9999999 and 1.
		    		if ( disk.getFileHref() != null)
		    		{
		    			image.setValue(true);
		    			
		    			imageDisplay.setValue(trueLabel);
		    			
		    			// We enforce the image size is min size
		    			diskReqSize.setMin(OVFdiskInfoSize);
		    			
		    			// index of this image among the disks that have images
			    		dgVAImageIndex.setValue((Integer.toString(indexInDG)));
			    		
			    		indexInDG++;
		    		}
		    		else
		    		{
		    			image.setValue(false);		    			
		    			
		    			imageDisplay.setValue(falseLabel);
		    			// Disks without an image must still be at least 1 MB.
		    			diskReqSize.setMin(1L);
		    			
		    			// disks without an image get a very large index
		    			dgVAImageIndex.setValue("9999999");
		    			
		    			
		    		}
		    		
		    		image.setVisibility(Parameter.Visible.HIDDEN);
		    		imageDisplay.setVisibility(Parameter.Visible.CONSTANT);
		    		dgVAImageIndex.setVisibility(Parameter.Visible.HIDDEN);
		    		
		    		volumeMapping.setValue(false);
		    		volumeMapping.setVisibility(Parameter.Visible.HIDDEN);
		    		
		    		description.setValue(disk.getDescription());
		    		description.setVisibility(Parameter.Visible.CONSTANT);
		    		
		    		// Outside a system pool the connection starts as the not-assigned label with
		    		// NPIV false; editTableRow sets the actual connection label when a target is
		    		// chosen.
		    		if (!isSystemPoolDeploy)
		    		{
		    			storageConn.setValue(LabelMRI.getString("LABEL_NOT_ASSIGNED", env.getLocale()));
		    			storageConn.setVisibility(Parameter.Visible.CONSTANT);
		    			
		    			npiv.setValue(false);
		    		}
		    		else
		    		{
		    			
		    			// System pool rows offer NPIV and VSCSI, preselecting the user's entered
		    			// choice and defaulting to VSCSI when none was entered; the hidden npiv
		    			// flag mirrors the choice.
		    			Selection npivSelect = new Selection("NPIV", msgUtil.getMessage("NPIV_STORAGE_CONNECTION_LABEL"));
		    			Selection vscsiSelect = new Selection("VSCSI", msgUtil.getMessage("VSCSI_STORAGE_CONNECTION_LABEL"));
		    			SelectionList npivSelectList = new SelectionList(new Selection[] { npivSelect, vscsiSelect } );
		    			storageConnSelect.setOptions(npivSelectList);
		    			
		    			Selection npivChoice = null;
		    			Boolean userInputNPIV = systemPoolGUIEnteredNPIV.get(disk.getOvfDiskID());
		    			if (userInputNPIV == null)
		    			{
		    				Logger.severe("User input NPIV choice for OVF diskID " + disk.getOvfDiskID() + " was null, using VSCSI.");
		    				npivChoice = vscsiSelect;
		    				npiv.setValue(false);
		    			}
		    			else
		    			{
		    				if (userInputNPIV)
		    				{
		    					npivChoice = npivSelect;
		    					npiv.setValue(true);
		    				}
		    				else
		    				{
		    					npivChoice = vscsiSelect;		    							
		    					npiv.setValue(false);
		    				}
		    			}
		    			
		    			storageConnSelect.setVisibility(Parameter.Visible.ACTIVE);
		    			storageConnSelect.setValues(new SelectionList(new Selection[] {npivChoice}));
		    		}
		    		npiv.setVisibility(Parameter.Visible.HIDDEN);
		    		
		    		
		    		ParameterBoolean diskResize = new ParameterBoolean(375, "diskResize", null);
		    		// Resize is refused only when the adapter supports SSP pool copies and this is
		    		// a VIOS NG deploy of a disk with an image; every other case allows it.
		    		if (vsmAdapter.rfSupportsSSPPoolCopys())
		    		{
		    			if (isVIOSNGDeploy && image.getValue())
			    		{		    			
		    				// NG pool images can not be resized.
			    			if (Logger.isDebugLoggable())
			    			{
			    				Logger.debug("SSP VIOS NG deploy and table row for disk " + diskName.getValue() + " had an image and does not support disk resize." );
			    			}
			    			diskResize.setValue(false);
			    		}
			    		else
			    		{
			    			if (Logger.isDebugLoggable())
			    			{
			    				Logger.debug("NGDeploy="+ isVIOSNGDeploy +" and hasImage="+image.getValue() + " so disk " + diskName.getValue() + " should support disk resize." );
			    			}
			    			diskResize.setValue(true);
			    		}
		    			
		    			
		    		}
		    		else
		    		{
		    			if (Logger.isDebugLoggable())
		    			{
		    				Logger.debug("Deploying disk " + diskName.getValue() + " and deploy adapter does not even support copy to can always resize." );
		    			}
		    			diskResize.setValue(true);
		    		}
		    		diskResize.setVisibility(Parameter.Visible.HIDDEN);
		    		
		    		ParameterList row = null;
		    		
		    		// The two row layouts differ only in the connection column, text or selection
		    		// list, matching the heading chosen above.
		    		if (!isSystemPoolDeploy)
		    		{
		    			row = new ParameterList(new Parameter[]{  rowIndex, diskName, mapped, diskReqSize, assignedOID,  image, imageDisplay, diskAssignment, volumeMapping, description, dgVAImageIndex, storageConn, npiv, diskResize});	
		    		}
		    		else
		    		{
		    			row = new ParameterList(new Parameter[]{  rowIndex, diskName, mapped, diskReqSize, assignedOID,  image, imageDisplay, diskAssignment, volumeMapping, description, dgVAImageIndex, storageConnSelect, npiv, diskResize});
		    		}
		    		allRows[i] = row;		    		
		    		++i;
		    		
		    	}
		    	
			    // All rows become the table's options at once, replacing whatever options the
			    // table held.
			    table.setOptions(new ParameterList(allRows));
			    	
			}
			else
			{
				Logger.severe("Internal failure - no mapping table found deploying to new.");
				throw new DeployException(msgUtil.getMessage("UNEXPECTED_DEPLOY_ERROR"));
			}
			
			if (Logger.isEnterExitLoggable())  Logger.exiting(); 
		}
		
		
		/**
		 * Deploy to existing servers. One server takes its networks directly; several servers get
		 * only the networks common to all of them with consistent labels. The OVF XML parameter is
		 * refreshed last, after network mapping has read the envelope from the capability, and
		 * OVFExceptions are converted to DeployException.
		 */
		public Capability getCapabilitiesForDeployToExisting(Capability capability, List<Long> serverOIDs, IMEnvironment env) throws DeployException
		{
			MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
			ParameterList knownParms = capability.getKnownParameterList();
			
			PowerRFAdapter vsmAdapter = CommonCodeFactory.getPowerRFAdapter(getImplementationType());
			
			try
			{
				if (serverOIDs.size() == 1)
				{
					// The adapter may return a new Capability object, so the result replaces the
					// local reference.
					capability = vsmAdapter.getDeployExistingCapabilities(capability, serverOIDs.get(0), env.getLocale());
					ArrayList<String> availNets = new ArrayList<String>();
					ArrayList<String> availNetLabels = new ArrayList<String>();
					
					vsmAdapter.buildDeployNetworksList(capability, serverOIDs.get(0), availNets, availNetLabels, env.getLocale());
					processNetworkMappingForDeploy(capability, availNets, availNetLabels, env);
					// Fails with a message naming the server when it offers no networks.
					if (availNets.size() == 0)
					{
						String msg = msgUtil.getMessage("ERROR_DEPLOY_MISSING_NETWORK_CONFIGURATION", getServerDisplayName(serverOIDs.get(0), env));
						throw new DeployException(msg);
					}
				}
				else
				{
					
					// For a deploy to multiple existing servers, we have to create the intersection of available networks.
					
					// Generate a lists of networks available on each server.
					List< List<String> > networks = new ArrayList< List<String> >();
					
					// Generate a map of network to network label for all of the general networks between servers.
					HashMap< String, String> networkToLabel = new HashMap< String, String>();
					
					// Generate a set of networks that do not agree with the networkToLabel mapping.
					HashSet< String> networksWithConflictingLabels = new HashSet< String>();
					
					for (Long serverOID : serverOIDs)
					{
						// Capabilities are fetched per server here to build each server's network
						// list; the returned set is rebuilt for the first server after the loop.
						capability = vsmAdapter.getDeployExistingCapabilities(capability, serverOID, env.getLocale());
						List<String> availNets = new ArrayList<String>();
						List<String> availNetLabels = new ArrayList<String>();
						
						vsmAdapter.buildDeployNetworksList(capability, serverOID, availNets, availNetLabels, env.getLocale());
						networks.add(availNets);
						
						for (int i = 0; i < availNets.size(); ++i)
						{
							String net = availNets.get(i);
							
							// A network seen with two different labels is removed from the label
							// map and never added back. Example: v3 labelled c on one server and x
							// on another ends up in the conflict set.
							if (!networksWithConflictingLabels.contains(net))
							{
								String label = availNetLabels.get(i);
								String mappedLabel = networkToLabel.get(net);
								if (mappedLabel == null)
								{
									networkToLabel.put(net, label);
								}
								else if (!mappedLabel.equals(label))
								{
									networksWithConflictingLabels.add(net);
									networkToLabel.remove(net);
								}
							}
						}
					}
					
					// Generate the intersection list.
					List<String> intersectedNetworks = new ArrayList<String>(networks.get(0));
					// Keeps only networks present on every server. Example: server A has v1, v2,
					// v3 and server B has v2, v3; the intersection is v2, v3, and with v3
					// conflicting the result is v2 with its label.
					for (int i = 1; i < networks.size(); ++i)
					{
						intersectedNetworks.retainAll(networks.get(i));
					}
					intersectedNetworks.removeAll(networksWithConflictingLabels);
										
					// Get a list of labels.
					List<String> intersectedLabels = new ArrayList<String>();
					for (String net : intersectedNetworks)
					{
						String label = networkToLabel.get(net);
						intersectedLabels.add(label);						
					}
					
					// Get capabilities for the first server.
					if (intersectedNetworks.size() == 0)
					{
						throw new DeployException(msgUtil.getMessage("NO_VLANS_IN_COMMON"));
					}
					else
					{
						// The returned capabilities come from the first server, with only the
						// intersected networks offered in the mapping table.
						capability = vsmAdapter.getDeployExistingCapabilities(capability, serverOIDs.get(0), env.getLocale());
						
						// put the selection list in place - this should be an intersection of networks.
						processNetworkMappingForDeploy(capability, intersectedNetworks, intersectedLabels, env);
					}
					
					
					if (intersectedNetworks.size() == 0)
					{
						String msg = msgUtil.getMessage("ERROR_DEPLOY_MISSING_NETWORK_CONFIGURATION", getServerDisplayName(serverOIDs.get(0), env));
						throw new DeployException(msg);
					}
				}
				
			}
			catch (OVFException e)
			{
				Logger.severe("Unexpected OVFException: " + e.getLocalizedMessage());
				Logger.throwing(e);
				throw Utils.convertToDeployException(e);
			}
			
			
			// Runs after the network mapping, which has already read the envelope contents from
			// the capability.
			processOvfXmlParm(knownParms, env);
			
			return capability;
			
		}
		
		/**
		 * Lists VA customization: refreshes the OVF XML, lets the adapter list customization, maps
		 * networks with empty host lists, determines whether the VA's repository is VIOS NG,
		 * builds storage mapping, and for a system pool deploy hides the storage tables. OVF and
		 * deploy errors are rethrown as ListCustomizationException.
		 */
		public Capability getVirtualApplianceCustomization(Capability capability, Long vaOID, IMEnvironment env)  throws ListCustomizationException
		{
			MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());	
			ParameterList knownParms = capability.getKnownParameterList();
			
			try
			{
				
				processOvfXmlParm(knownParms, env);	
				
				PowerRFAdapter vsmAdapter = CommonCodeFactory.getPowerRFAdapter(getImplementationType());			
				EnvelopeType envelope = Utils.getEnvelopeFromCapability(capability, env.getLocale());
				
				capability = vsmAdapter.listVACustomization(capability, envelope,  false, env.getLocale());
				
				ArrayList<String> availNets = new ArrayList<String>();
				ArrayList<String> availNetLabels = new ArrayList<String>();
				
				// No host is involved, so the network table is built with empty available network
				// lists.
				processNetworkMappingForDeploy(capability, availNets, availNetLabels, env);
				
				ResourceInstance va = null;
				ResourceInstance image = null;
				ResourceInstance repository  = null;
				boolean reposVIOSNG = false;
				
				// The repository is checked for VIOS NG only when the adapter supports SSP pool
				// copies; otherwise the storage mapping is built as non-NG.
				if (vsmAdapter.rfSupportsSSPPoolCopys())
				{
					try
					{
						// Walks from the VA to its assimilated image to the image's repository;
						// failure at any step reports the VA OID as having no repository.
						va = VirtualApplianceResource.getVirtualAppliance(vaOID);
						image = VirtualApplianceResource.getAssimilatedImage(va);
						repository = ImageResource.getRepository(image);
						reposVIOSNG = Utils.isReposVIOSNG(repository, env);
					}
					catch (ResourceNotFoundException e)
					{
						if (Logger.isSevereLoggable())
						{
							Logger.severe("*** Failed with resource problem getting VA customization trying to get to repository for VA OID" + vaOID);																			
						}
						
						String msg = msgUtil.getMessage("ERROR_NO_REPOSITORY_FOUND_FOR_VIRTUAL_APPLIANCE", String.valueOf(vaOID));
						throw new ListCustomizationException(msg, e);
					} 
					catch (IMException e)
					{
						if (Logger.isSevereLoggable())
						{
							Logger.severe("*** Failed with IM exception getting VA customization trying to get to repository for VA OID" + vaOID);																			
						}
						
						String msg = msgUtil.getMessage("ERROR_NO_REPOSITORY_FOUND_FOR_VIRTUAL_APPLIANCE", String.valueOf(vaOID));
						throw new ListCustomizationException(msg, e);
					}
				}
				else
				{
					reposVIOSNG = false;
				}
				
				if (Logger.isDebugLoggable())
				{
					Logger.debug("Getting VA customization and this is SSP VIOS/NG VA " + reposVIOSNG);				
				}
				
				buildStorageMappingParametersforDeploy(envelope, capability, reposVIOSNG, env);
				
				// Same CLI-only condition as for deploy to new, except the repository pool is
				// taken from the VA.
				if (vsmAdapter.rfSupportsSSPPoolCopys() && Utils.isCLIdeploy(capability) && Utils.everyDiskInVAHasImage(capability, env.getLocale()))
				{
					filterPoolsAndDisksForVACustomization(capability, vaOID, env, msgUtil);
				}
				
				
				// When deploying into the system pool, make the storage tables not applicable.
				if (isDeployToSystemPool(capability))
				{
					// Unlike deploy to new, the storage tables are hidden here for any system pool
					// deploy, CLI or GUI.
					Parameter storagePoolsTable = (Parameter) capability.getKnownParameter(135);
					if (storagePoolsTable != null)
					{
						storagePoolsTable.setVisibility(Parameter.Visible.NOT_SUPPORTED);
					}
					
					Parameter parmVirtualDisksTable = (Parameter) capability.getKnownParameter(243);
					if (parmVirtualDisksTable != null)
					{
						parmVirtualDisksTable.setVisibility(Parameter.Visible.NOT_SUPPORTED);
					}
				
					Parameter parmMappingTable = (Parameter) capability.getKnownParameter(250);
					if (parmMappingTable != null)
					{
						parmMappingTable.setVisibility(Parameter.Visible.NOT_SUPPORTED );
					}
				}
				
				
				return capability;
				
			}
			catch (OVFException e)
			{
				Logger.severe("Unexpected OVFException: " + e.getLocalizedMessage());
				throw new ListCustomizationException(msgUtil.getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS"), e);
			} 
			catch (DeployException e)
			{
				Logger.throwing(e);
				// A DeployException from storage mapping keeps its message and cause inside a
				// ListCustomizationException.
				throw new ListCustomizationException(e.getMessage(), e);
			} 
			
		}
			
			
			
		/**
		 * Same two filtering steps as filterPoolsAndDisks, but the repository storage pool and its
		 * VIOS NG flag come from the VA's repository rather than from the caller. Lookup failures
		 * become ListCustomizationException.
		 */
		private void filterPoolsAndDisksForVACustomization(Capability capability, Long vaOID, IMEnvironment env, MessageUtil msgUtil) throws DeployException, ListCustomizationException
		{
			
			boolean isVIOSNGdeploy = false;
			
			ResourceInstance reposStgPool;
			ResourceInstance reposRsc;
			try
			{
				ResourceInstance va = VirtualApplianceResource.getVirtualAppliance(vaOID);
				reposRsc = Utils.getVARepos(va);
				reposStgPool = Utils.getReposStgPool(reposRsc, msgUtil);
				isVIOSNGdeploy = Utils.isReposVIOSNG(reposRsc, env);
			}
			catch (ResourceNotFoundException e)
			{
				Logger.severe("Unexpected IMException getting repos reasource for VA: " + e.getLocalizedMessage());
				throw new ListCustomizationException(msgUtil.getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS"), e);
			}
			catch (IMException e)
			{
				Logger.severe("Unexpected IMException getting repos for VA : " + e.getLocalizedMessage());
				throw new ListCustomizationException(msgUtil.getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS"), e);
			}			
			
				
			//Step 1: filter the storage pools for SSP
			ParameterTable parmStoragePoolsTable = (ParameterTable)capability.getKnownParameter(135);
			// reposStgPool must be non-null here, as its OID property is read directly.
			Long repositoryPoolOID = (Long) reposStgPool.getProperty("OID").getValueObject();
			
			if (Logger.isDebugLoggable()) Logger.debug("-------> FILTERING STORAGE POOLS  this is is SSP/NG deploy: " + isVIOSNGdeploy + " and storage mapping has disk without an image. Filtering pool id is: " + repositoryPoolOID.toString());
			ParameterTable filteredStoragePoolsTable = filterStoragePoolsForSSP(parmStoragePoolsTable, isVIOSNGdeploy, repositoryPoolOID);
			parmStoragePoolsTable.setOptions(filteredStoragePoolsTable.getOptions());
			
			//Step 2: filter the existing disks for SSP
			ParameterTable parmExistingDisksTable = (ParameterTable)capability.getKnownParameter(243);
			if (Logger.isDebugLoggable()) Logger.debug("-------> FILTERING existing disks repos pool ID is " + repositoryPoolOID.toString());
			ParameterTable filteredExistingDisksTable = filterExistingDisksForSSP(parmExistingDisksTable, isVIOSNGdeploy, repositoryPoolOID, msgUtil);
			parmExistingDisksTable.setOptions(filteredExistingDisksTable.getOptions());
		
		}
		

			
		/**
		 * Subclass hook applied to the parsed envelope in updateOVFXml before it is saved back
		 * into the OVF XML parameter.
		 */
		protected abstract void additionalUpdatesForPrecustomizationEnvelope(EnvelopeType envelope, IMEnvironment env);		
		
		 /**
		  * Builds the capture network mapping table (160) when present. Both the key list and the
		  * network list get each vnet selection's id, so every network is mapped to itself;
		  * vnetParams must carry options when the table exists.
		  */
		 private void processNetworkMappingForCapture(ParameterList knownParams, ParameterSelectionList vnetParams,
				 List<String> vnetDescriptions, IMEnvironment env)
		 {
		        // get the table and set the network keys & values
		        ParameterTable table = (ParameterTable) knownParams.getParameter(160);
		        
		        
		        if (table != null)
		        {
		            SelectionList vnetOptions = vnetParams.getOptions();
		            Selection[] vnetSelections = vnetOptions.getSelections();
		            
		            ArrayList<String> keysList = new ArrayList<String>(vnetSelections.length);
		            ArrayList<String> networksList = new ArrayList<String>(vnetSelections.length);
		            
		           	for (int i=0; i<vnetSelections.length; i++)
		        	{
		        		Selection vnetSelection = vnetSelections[i];
		        		String id = vnetSelection.getId();
		        		keysList.add(id);
		        		networksList.add(id);		        		
		        	}
		            MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
		            String networkLabel = msgUtil.getMessage("NETWORK_MAPPING_TABLE_NETWORK_LABEL");
		    		String descriptionLabel = msgUtil.getMessage("NETWORK_MAPPING_TABLE_DESCRIPTION_LABEL"); 
		    		// vnetDescriptions is passed along with the two id lists and the localized
		    		// column labels.
		    		CustomizationUtil.populateCaptureNetworkMappingTable(table, networkLabel, descriptionLabel, keysList,  networksList, vnetDescriptions);
		        }		
		   
		        
		 }
		 
		 
		 
		   /**
		    * Fills the deploy network mapping table (161) from the OVF XML in the capability and
		    * the given available networks and labels; with no known parameters or no table it does
		    * nothing.
		    */
		   private void processNetworkMappingForDeploy(Capability cap, List<String> availNets, List<String> availNetLabels, IMEnvironment env) throws DeployException, OVFException
		   {
			   
			   ParameterList parmList = cap.getKnownParameterList();
			   if (parmList == null ) return;
			   
			   ParameterTable table = (ParameterTable) parmList.getParameter(161);
		   
			   if (table != null)
			   {			
				   // Reads the envelope bytes currently in the capability, so the result depends
				   // on whether processOvfXmlParm has already rewritten them.
				   byte[] ovfXml = Utils.getEnvelopeContentsFromCapability(cap, env.getLocale());
				   
				   MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
		          		            
				   CustomizationUtil.populateDeployNetworkMappingTable(table, 
						   msgUtil.getMessage("LABEL_NETWORK_NAME"), 
						   msgUtil.getMessage("LABEL_DESCRIPTION"), 
						   msgUtil.getMessage("LABEL_VIRTUAL_NETWORKS_ON_HOST"),
						   ovfXml, availNets, availNetLabels);
		           
			   }
		  }
		  
		   /**
		    * Rewrites the OVF XML parameter (171) when present and marks it active with a fixed
		    * description; its absence is not an error.
		    */
		   private void processOvfXmlParm( ParameterList parmList, IMEnvironment env )  throws DeployException
		   {
			   ParameterByteArray xmlParm = (ParameterByteArray)parmList.getParameter(171);
			   if (xmlParm != null)
			   {
				   updateOVFXml(xmlParm, env);
		           			  
		           xmlParm.setDescription("OVF Xml for ProductSection customization");
		           xmlParm.setVisibility(Parameter.Visible.ACTIVE);
			   }
		   }
		   
		   
		   /**
		    * Parses the OVF bytes, adds ProductSection properties for mapping ethernet instance
		    * IDs to OVF networks, applies the subclass hook, serializes, and stores the bytes back
		    * into the same parameter. Null contents, parse failures and save failures each become
		    * a DeployException.
		    */
		   private void updateOVFXml(ParameterByteArray xmlParam, IMEnvironment env) throws DeployException
		   {
			   byte[] ovfContents = (byte[])xmlParam.getValue();
		        
		       // Without XML content there is nothing to update, and the deploy cannot continue.
		       if (ovfContents == null)
		       {
		            String msg = MessageUtil.getInstance(env.getLocale()).getMessage("ERROR_GETTING_ENVELOPE");
		            throw new DeployException(msg);
		       }
		       else
		       {
		            EnvelopeType envelope = null;			      
		            try
		            {
						envelope = OVFUtils.loadEnvelopeFromByteArray(ovfContents, "file");
			        }
		            catch (OVFException e)
					{
						String msg = MessageUtil.getInstance(env.getLocale()).getMessage("ERROR_GETTING_ENVELOPE");
			       	  	Logger.throwing(e);
						throw new DeployException(msg, e);
					}
			              
				   MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());	
				   PowerOVFUtils.addProductSectionPropertiesForEthernetInstanceIDToOVFNetworkMapping(envelope, msgUtil);
				   
				   additionalUpdatesForPrecustomizationEnvelope(envelope, env);
				   
				   byte[] ovfBytes = null;
				   try {
					ovfBytes = OVFUtils.saveToBytes(envelope);
		           } 
				   catch (OVFException e)
				   {
					   Logger.throwing(e);
					   throw new DeployException(MessageUtil.getInstance(env.getLocale()).getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS"), e);
				   }
				   // The parameter keeps its original bytes unless every step succeeds, since the
				   // value is replaced only at the end.
				   xmlParam.setValue(ovfBytes);
				   
		       }
			  
		    }
		   
		   /**
		    * Looks the server up by OID for error messages; an unknown OID throws
		    * ERR_SERVER_WITH_OID_NOT_FOUND and a null display name becomes an empty string.
		    */
		   private String getServerDisplayName(Long serverOID, IMEnvironment env) throws DeployException
		   {
		   
		      ResourceInstance server = null;
				 try{
					 server = ServerResource.getServer(serverOID);
				 } catch(ResourceNotFoundException e){
					 MessageUtil messageUtil = MessageUtil.getInstance(env.getLocale());
					 String msg = messageUtil.getMessage("ERR_SERVER_WITH_OID_NOT_FOUND", serverOID.toString());
					 throw new DeployException(msg, e);
				 }
		         String displayName = (String)ResourceManager.getDisplayableName(server);
		         if (displayName == null) displayName = "";
		         return displayName;
		   }
		   
		/**
		 * Returns whether the storage selection tables should be hidden on deploy to a new server.
		 * By default this is the case for a CLI/REST deploy into the system pool.
		 * @param capability
		 * @param envelope
		 * @param env
		 * @return
		 * @throws DeployException 
		 */
		protected boolean shouldHideStorageSelectionOnDeployNew(
				Capability capability, EnvelopeType envelope, IMEnvironment env) throws DeployException
		{
			// Subclasses may override this default. Example: a system pool deploy from the GUI
			// returns false, a CLI one returns true, and any deploy not into the system pool
			// returns false.
			if (isDeployToSystemPool(capability))
			{
				if (Utils.isCLIdeploy(capability))
				{
					return true;
				}
			}
			
		
			return false;
		}
		
		
		/**
		 * static utility to check if deploying to system pool is TRUE.
		 * @param capability
		 * @return
		 */
		public static boolean isDeployToSystemPool(Capability capability)
		{
			Parameter deployIntoSystemPool = (Parameter) capability.getKnownParameter(204);
						
			// True only when parameter 204 exists, is ACTIVE and its boolean value is true; a true
			// value that is not ACTIVE still gives false. The cast assumes the parameter is a
			// ParameterBoolean.
			if ((deployIntoSystemPool != null)  && (deployIntoSystemPool.getVisibility() == Parameter.Visible.ACTIVE) && (((ParameterBoolean)deployIntoSystemPool).getValue()) )					
			{				
				if (Logger.isDebugLoggable())
				{
					Logger.debug("------ ** Deploy into System Pool is TRUE");
				}
				return true;				
			}
			else
			{
				if (Logger.isDebugLoggable())
				{
					Logger.debug("------ NOT deploying into system pool");
				}
				return false;
			}
		}
		
		/**
		 * static utility to check if the volumes update button was pushed, which is shown by the button being HIDDEN.
		 * @param capability
		 * @return
		 */
		public static boolean isVolumeUpdateButtonPush(Capability capability)
		{
			Parameter filterButton = capability.getKnownParameter(315);
			
			// Only a present button whose visibility is HIDDEN counts; a missing or visible button
			// returns false.
			if ((filterButton != null) && (filterButton.getVisibility() == Parameter.Visible.HIDDEN))
			{
				if (Logger.isDebugLoggable())
				{
					Logger.debug("------ PARAM_STORAGE_VOLUMES_UPDATE_BUTTON was pushed so do added filtering");
				}
				return true;
			}
			else
			{
				if (Logger.isDebugLoggable())
				{
					Logger.debug("------ PARAM_STORAGE_VOLUMES_UPDATE_BUTTON was not active or NOT  pushed so no added filtering");
				}
				return false;
			}
		}
		
		

	   /**
	    * Fills the capture disks table (271) from diskList as parallel columns of OID, name, size,
	    * compatibility, bootable flag and storage servers. Capturing a subset is allowed only when
	    * the LPAR environment value is not 0; each lookup failure becomes
	    * UNEXPECTED_CAPTURE_ERROR, with the cause logged but not attached.
	    */
	   private void processDiskTableForCapture(ResourceInstance server, ParameterList knownParams, List<CaptureDiskInfo> diskList, IMEnvironment env) throws CaptureException
	   {			
		 	ParameterTable table = (ParameterTable)knownParams.getParameter(271);
			if (table != null)
			{

				int lparType = -1;
				boolean allowCaptureSubset;
					
				try
				{
					lparType = LPARUtils.getLparEnvironment(ResCachingWrapper.getResCachingService(), server.getResourceReference());
					// Example: an environment value of 0 forbids a subset; any other value, such
					// as 1, allows it.
					allowCaptureSubset = (lparType != 0);
				} 
				catch (RelationNotFoundException e)
				{
					Logger.throwing(e);
			   		MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());	
			   		throw new CaptureException(msgUtil.getMessage("UNEXPECTED_CAPTURE_ERROR"));
				} 
				catch (PropertyNotFoundException e)
				{
					Logger.throwing(e);
			   		MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
			   		throw new CaptureException(msgUtil.getMessage("UNEXPECTED_CAPTURE_ERROR"));
				} 
				catch (ResourceCachingException e)
				{
					Logger.throwing(e);
			   		MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
			   		throw new CaptureException(msgUtil.getMessage("UNEXPECTED_CAPTURE_ERROR"));
				}
					
				// collect the column values of the disks, then populate the table
				boolean compat = true;

				// The lists are index-aligned: entry i of each describes diskList.get(i).
				List<Long> OIDList = new ArrayList<Long>(); 
				List<String>  nameList = new ArrayList<String>(); 
				List<Long> sizeList = new ArrayList<Long>() ;
				List<Boolean> compatableList = new ArrayList<Boolean>();
				List<Boolean>  bootableList =  new ArrayList<Boolean>();
				List<String> storageServersList =  new ArrayList<String>();
						 		
				

				for (int i=0; i<diskList.size(); i++)
				{
					// One incompatible disk makes the whole-table compat flag false, while each
					// disk still reports its own flag.
					if (!diskList.get(i).isStorageCompatible())
					{
						compat = false;
					}
					
					OIDList.add(i, new Long(diskList.get(i).getOid()));
					nameList.add(i, diskList.get(i).getName()); 
					sizeList.add(i, new Long(diskList.get(i).getSize()));
					compatableList.add(i, new Boolean(diskList.get(i).isStorageCompatible()));
					bootableList.add(i, new Boolean(diskList.get(i).isBootable()));	
			    	storageServersList.add(i, diskList.get(i).getStorageServers());

				}
        		
				// An empty diskList still populates the table, with empty lists and compat true.
				CustomizationUtil.populateCaptureDisksTable(table, OIDList,  
						nameList, sizeList, compatableList,  bootableList, storageServersList,
						compat, allowCaptureSubset, env);

			}			 

	   
	   }

	   
	   /**
	    * 
	    * @param storagePoolTable
	    * @return a parameter table with the filtered options.
	    */
	   private ParameterTable filterStoragePoolsForSSP(ParameterTable storagePoolTable, boolean isVIOSNG, Long repositoryPoolOID)
	   {
		   	// Returns a new table carrying only the id, label and description of the input plus
		   	// the filtered rows as options; the input table is not changed.
		   	PoolStoragesTable poolTable = new PoolStoragesTable(storagePoolTable);
	    	List<PoolStoragesTableRow> poolRows = poolTable.getPoolStoragesTableRows();
	    	
	    	// just copy over the non display data.
	    	ParameterTable result = new ParameterTable(storagePoolTable.getId(), 
			       											   storagePoolTable.getLabel(), 
			       											   storagePoolTable.getDescription(),
			       											   0L,
			       											   0L);	    		
	    	
	  
	    	ArrayList<ParameterList> filteredRows = new ArrayList<ParameterList>();
	    		

        	if (Logger.isDebugLoggable())
        	{
        		Logger.debug("------ Filter SSP/NG rows ");
        	}
		    // Now step over the rows and filter on the pool type or OID
		    for (PoolStoragesTableRow poolRow : poolRows)		    		
		    {
		    	// For VIOS/NG keep only the repository pool.
	    		if (isVIOSNG)
	    		{
	    			
	    			Long rowOID = poolRow.getPoolOID();
	    			// For VIOS NG, rows with another OID are skipped and the first row matching
	    			// the repository pool is returned at once as the only option. If none matches,
	    			// the result has no options set.
	    			if (rowOID.compareTo(repositoryPoolOID) != 0)
	    			{
	    				if (Logger.isDebugLoggable()) Logger.debug("Is SSP/NG deploy so skipping the storage pool: filtering out all non repos pool in this case.  Pool filtered out is OID: " +  rowOID + ", as does not match filter SSP/NG pool OID" + repositoryPoolOID );
	    				continue;
	    			}
	    			
	    			
	    			filteredRows.add(poolRow.getPoolStoragesTableRow());
	    			
	    			if (Logger.isDebugLoggable()) Logger.debug("Is SSP/NG deploy and found the one SSP/NG storage pool: filtering out all other pools in this case.  The SPP/NG pool is OID: " +  rowOID );
		    		
	    			
	    			result.setOptions(new ParameterList(filteredRows.toArray(new ParameterList[filteredRows.size()])));
	    			
	    			return result;
	    		
	    		}
	    		else
	    		{
	    			String type = poolRow.getPoolType();
	    			Long rowOID = poolRow.getPoolOID();
	    			
	    			// For other deploys, rows typed NG_POOL are dropped and all other rows kept in
	    			// their order.
	    			if (type.equals("NG_POOL"))
	    			{
		    			if (Logger.isDebugLoggable()) Logger.debug("Is NOT SSP/NG deploy and found a SSP/NG storage pool so filtering out the SPP/NG pool OID: " +  rowOID );
		    			continue;
	    			}
	    			
	    			filteredRows.add(poolRow.getPoolStoragesTableRow());
	    			if (Logger.isDebugLoggable()) Logger.debug("Is NOT SSP/NG deploy and found the reguler storage pool so not filtering out. The non SSP/NG pool is OID: " +  rowOID );
		    		
	    			
	    		}
	    		
	    		
		    }
		    
		    // Options are set only when at least one row survived.
		    if (!filteredRows.isEmpty())
		    {
			     result.setOptions(new ParameterList(filteredRows.toArray(new ParameterList[filteredRows.size()])));
		    }
		    
		    //return the filtered result.
		    return result;

	   }
	   /**
	    * 
	    * @param existingDisksTable
	    * @return a parameter table with the filtered options.
	    */
	   private ParameterTable filterExistingDisksForSSP(ParameterTable existingDisksTable, boolean isVIOSNG, Long repositoryPoolOID,  MessageUtil msgUtil)
	   {
	    	// Same shape as the pools filter, applied to existing disks, but a VIOS NG deploy
	    	// keeps every disk in the repository pool instead of stopping at the first.
	    	ExistingDisksTable diskTable = new ExistingDisksTable(existingDisksTable);
	    	List<ExistingDisksTableRow> diskRows = diskTable.getExistingDisksTableRows();
	    	
	    	// just copy over the non display data.
	    	ParameterTable result = new ParameterTable(existingDisksTable.getId(), 
	    			existingDisksTable.getLabel(), 
	    			existingDisksTable.getDescription(),
		0L,
		0L);	    		
	  
	    	ArrayList<ParameterList> filteredRows = new ArrayList<ParameterList>();
	    		

        	if (Logger.isDebugLoggable())
        	{
        		Logger.debug("------ Filter SSP/NG rows from existingdisks table ");
        	}
        	
        	long rowOID = 0;
        	ResourceInstance poolRI = null;
		    // Now step over the rows and filter on the pool of each disk
		    for (ExistingDisksTableRow diskRow : diskRows)		    		
		    {
		    	// For VIOS/NG keep only the disks in the repository pool.
	    		if (isVIOSNG)
	    		{
	    			
	    			 rowOID = diskRow.getPoolOID();
	    			// Example: with repository pool 7, disks in pools 7 and 9 leave only the disk
	    			// in pool 7.
	    			if (rowOID != repositoryPoolOID.longValue())
	    			{
	    				if (Logger.isDebugLoggable()) Logger.debug("Is SSP/NG deploy so skipping the existing disk since filtering out all disks in a non repos pool. In this case filtered out  disk " + diskRow.getVolumeName() + " in pool OID: " +  rowOID + ", as disk pool does not match filter SSP/NG repod pool OID" + repositoryPoolOID );
	    				continue;
	    			}
	    			
	    			filteredRows.add(diskRow.getExistingDiskTableRow());
	    			
	    			if (Logger.isDebugLoggable()) Logger.debug("Is SSP/NG deploy and found existing disk " + diskRow.getVolumeName() + " in the same SSP/NG storage pool: filtering out disks in all other pools in this case. "+
	    					" The SPP/NG pool is OID: " +  rowOID );
		    				    			
	    		}
	    		else
	    		{
	    			rowOID = diskRow.getPoolOID();
	    			try
	    			{
						// Each disk's pool resource is looked up by its pool OID and tested with
						// Utils.isStgPoolSSVIOSNG; a disk in an SSP/NG pool is dropped.
						poolRI = ResourceManager.getResource(Long.valueOf(rowOID));
						if (Utils.isStgPoolSSVIOSNG(poolRI, msgUtil))
						{
							if (Logger.isDebugLoggable()) Logger.debug("Is NOT SSP/NG deploy disk is in some SSP/NG storage pool so filtering out the SPP/NG pool OID: " +  rowOID );
			    			continue;
						}
						filteredRows.add(diskRow.getExistingDiskTableRow());
		    			if (Logger.isDebugLoggable()) Logger.debug("Is NOT SSP/NG deploy and found disk in a regular storage pool so not filtering out disk " + diskRow.getVolumeName() + ". The non SSP/NG pool for disk is OID: " +  rowOID );    			
	    			}
	    			catch (ResourceNotFoundException e)
					{
	    				if (Logger.isDebugLoggable()) Logger.debug("------ ResourceNotFoundException trying to test if existing disks pool is SSP/NG . Ignoring and assuming not SSP");
	    				
					} 
					catch (IMException e)
					{
						if (Logger.isDebugLoggable()) Logger.debug("------ IMException trying to test if existing disks pool is SSP/NG . Ignoring and assuming not SSP");
					}
	    		}

		    }
		    
		    if (!filteredRows.isEmpty())
		    {
			     result.setOptions(new ParameterList(filteredRows.toArray(new ParameterList[filteredRows.size()])));
		    }
		    
		    //return the filtered result.
		    return result;

	   }
	   
	
}
