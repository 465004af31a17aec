package com.ibm.director.im.rf.phyp;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.customization.CustomizationUtil;
import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.exceptions.CaptureException;
import com.ibm.director.im.common.exceptions.DeployException;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.rf.phyp.plugin.PhypOVFUtils;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.usmi.properties.OSTypeProperty;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.utilities.PoolStoragesTable;
import com.ibm.vmcontrol.rf.power.utilities.PoolStoragesTableRow;
import com.ibm.vmcontrol.rf.power.utilities.StorageMappingTable;
import com.ibm.vmcontrol.rf.power.utilities.StorageMappingTableRow;
import com.ibm.vmcontrol.rf.powericp.CapabilitiesBuilder;
import com.ibm.vmcontrol.rf.powericp.CommonCodeExtender;
import com.ibm.vmcontrol.rf.powericp.MessageUtil;
import com.ibm.vmcontrol.rf.powericp.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.management.relation.RelationNotFoundException;

import org.dmtf.schemas.ovf.envelope.EnvelopeType;

/**
 * 
 * Singleton capabilities builder for the PHYP RF, extending
 * com.ibm.vmcontrol.rf.powericp.CapabilitiesBuilder with PHYP-specific
 * handling of the linked clone deploy defaults, the storage mapping to the
 * repository pool, the disk capture table and the capture operating system
 * table.
 * 
 */

public class PhypCapabilities extends CapabilitiesBuilder
{
	static String copyright()
	{
		return "\n\nLicensed Materials - Property of Example Vendor\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Vendor Ltd. 2009,2012 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.\n\n";
	}

	/**
	 * Returns the implementation type of this builder.
	 * 
	 * @return ImplementationType
	 */
	@Override
	public CommonCodeExtender.ImplementationType getImplementationType()
	{
		return CommonCodeExtender.ImplementationType.PSBP;
	}

	/**
	 * Created eagerly when the class initializes, so getInstance never returns null and needs no
	 * locking.
	 */
	private static final PhypCapabilities INSTANCE = new PhypCapabilities();

	/**
	 * Singleton interface.
	 * 
	 * @return an instance of CapabilitiesBuilder.
	 */
	public static PhypCapabilities getInstance()
	{
		return INSTANCE;
	}

	/**
	 * Sets the "use linked clone" defaults (not supported; on for VIOS NG
	 * deploys, off otherwise). For VIOS NG deploys that are not CLI deploys,
	 * the unmapped disks are also mapped to the repository pool.
	 * 
	 * @param capability
	 * @param envelope
	 * @param isVIOSNGDeploy
	 * @param reposStgPool
	 * @param env
	 * @throws DeployException
	 */
	@Override
	protected void additionalProcessingForDeployNewDefaultAction(Capability capability, EnvelopeType envelope, boolean isVIOSNGDeploy, ResourceInstance reposStgPool, IMEnvironment env) throws DeployException
	{
		// Set defaults for DeployNewDefaultAction "Use linked clone"
		Parameter deployLinkedClone = capability.getKnownParameter(241);
		// Any ResourceCollectionException from the property calls below is rethrown as a
		// DeployException with a localized message and the original as its cause.
		try
		{
			if (deployLinkedClone != null)
			{
				Property clone = deployLinkedClone.getProperty();
				// Both branches mark the parameter NOT_SUPPORTED so the user cannot change it;
				// only the default and current value differ (false for classic, true for VIOS NG).
				if (!isVIOSNGDeploy)
				{
					deployLinkedClone.setVisibility(Parameter.Visible.NOT_SUPPORTED);
					clone.setDefaultValue(false);
					clone.setValueObject(Boolean.FALSE);
				}
				else
				{
					deployLinkedClone.setVisibility(Parameter.Visible.NOT_SUPPORTED);
					clone.setDefaultValue(true);
					clone.setValueObject(Boolean.TRUE);

					/*
					 * For ssp/NG deploy, do special mapping table processing
					 * and set LPAR/disks to match repository pool, if not a CLI
					 * deploy
					 */
					if (!PhypUtils.isCLIdeploy(capability))
					{
						if (Logger.isDebugLoggable())
							Logger.debug("-------- For SSP/VIOS NG type deploy set default in mapping table to map to repos pool ");

						// Only GUI deploys get the repository pool mapping; CLI deploys keep the
						// mapping table as supplied.
						setDefaultMappingToRepositoryPool(capability, envelope, reposStgPool, env);
					}
				}

				// The property is written back after its default and value change.
				deployLinkedClone.setProperty(clone);
			}
		}
		catch (ResourceCollectionException e)
		{
			MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
			Logger.throwing(e);
			throw new DeployException(msgUtil.getMessage("ERROR_GETTING_DEPLOY_CUSTOMIZATIONS"), e);
		}
	}

	/**
	 * Maps every row of the storage mapping table that is not mapped yet to
	 * the repository storage pool.
	 * 
	 * @param capability
	 * @param envelope
	 * @param reposStgPool
	 * @param env
	 * @throws DeployException
	 */
	private void setDefaultMappingToRepositoryPool(Capability capability, EnvelopeType envelope, ResourceInstance reposStgPool, IMEnvironment env) throws DeployException
	{
		// Get the default mapping for the disks
		ParameterTable parmMapTable = (ParameterTable) capability.getKnownParameter(250);
		StorageMappingTable mapTable = new StorageMappingTable(parmMapTable);

		ParameterTable storagePoolsTable = (ParameterTable) capability.getKnownParameter(135);
		PoolStoragesTable poolsTable = new PoolStoragesTable(storagePoolsTable);

		// Find the corresponding row for the repository pool
		Long oid = new Long(ResourceManager.getProperty(reposStgPool, "OID"));

		// If the pool table has no row for the repository OID, both table parameters are left
		// exactly as they were.
		PoolStoragesTableRow repositoryStoragePool = poolsTable.getPoolStoragesTableRowByOid(oid);

		if (repositoryStoragePool == null)
		{
			// Unexpected
			if (Logger.isDebugLoggable())
				Logger.debug("Not setting default mapping because the storage pool table row was not found for repository storage pool OID " + oid);

			return;
		}

		// Get the rows
		List<StorageMappingTableRow> rows = mapTable.getStorageMappingTableRows();
		if (!rows.isEmpty())
		{
			// One-based row number, used only in the debug messages.
			int i=1;
			for (StorageMappingTableRow row : rows)
			{
				// Rows that are already mapped are kept, so earlier or user selections are never
				// overwritten.
				if (!row.isMapped())
				{
					row.mapToTableRow(repositoryStoragePool, false, env);
					if(Logger.isDebugLoggable())Logger.debug("For VIOS NG type deploy set mapping table row " + i + " for " + row.getDiskName() + " to map to repos pool " +
							repositoryStoragePool.getName());
				}
				else
				{
					if(Logger.isDebugLoggable())Logger.debug("For VIOS NG type deploy mapping table row " + i + " for " + row.getDiskName() + " was already mapped");
				}
				i++;
			}
		}

		// Options and selected values are rebuilt from the mapping table so the parameter reflects
		// the rows mapped above; this also runs when there are no rows.
		parmMapTable.setOptions(new ParameterList(mapTable.getStorageMappingOptionsTable()));
		parmMapTable.setValues(new ParameterList(mapTable.getStorageMappingSelectedTable()));
	}

	/**
	 * Determines whether we should compare an existing disk in the lpar to the
	 * disk size of the VS disk and warn about a mismatch.
	 * @return always true
	 */
	protected boolean shouldWarnAboutExistingDiskSizeMismatch()
	{
		return true;
	}

	/**
	 * Fixes the ethernet RASD instance IDs in the envelope before
	 * customization.
	 */
	protected void additionalUpdatesForPrecustomizationEnvelope(EnvelopeType envelope, IMEnvironment env)
	{
		PhypOVFUtils.fix23EthernetRASDInstanceID(envelope);
	}

	/**
	 * Builds the capture operating system table when the OS type/version of
	 * the server is not known, offering AIX and IBM i, makes the table active
	 * and hides the sysprep parameter.
	 * 
	 * @throws CaptureException
	 *             if the host of the server cannot be found
	 */
	@Override
	protected void processOSTableForCapture(ResourceInstance server, Capability capability, IMEnvironment env) throws CaptureException
	{
		if (Logger.isEnterExitLoggable())
			Logger.entering();

		MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());

		// If the OS type is known by this RF,
		// then don't try to populate the os table
		String[] osTypeVersion = Utils.getOSTypeAndVersion(server, msgUtil);
		// The table is built only when the OS type is unknown; for a known type the capability is
		// left unchanged.
		if (osTypeVersion[0] == null)
		{
			// Need to populate the OS table
			if (Logger.isDebugLoggable())
				Logger.debug("OSType/version not found, building OS table.");

			// These five lists are parallel and each gets exactly one entry, for this one server,
			// so index 0 of every list describes the same table row.
			List<String> hosts = new ArrayList<String>(1);
			List<String> vses = new ArrayList<String>(1);
			List<String> keys = new ArrayList<String>(1);
			List<Map<String, String>> osOptionsList = new ArrayList<Map<String, String>>(1);
			List<String> defaultSelection = new ArrayList<String>(1);

			// Find the Host.
			String vsName = ResourceManager.getDisplayableName(server);
			vses.add(vsName);

			IManageableEndpoint hostMEP = null;
			// Both lookup failures end capture with the same UNEXPECTED_CAPTURE_ERROR message,
			// keeping the original exception as the cause.
			try
			{
				IManageableEndpoint serverMEP = ResourceManager.getManageableEndpoint(server);
				hostMEP = LPARUtils.getHostMEP(serverMEP);
			}
			catch (ResourceNotFoundException e)
			{
				Logger.throwing(e);
				CaptureException ce = 
					new CaptureException(msgUtil.getMessage("UNEXPECTED_CAPTURE_ERROR"), 
										 e);
				throw ce;
			} catch (RelationNotFoundException e) {
				Logger.throwing(e);
				CaptureException ce = 
					new CaptureException(msgUtil.getMessage("UNEXPECTED_CAPTURE_ERROR"), 
										 e);
				throw ce;
			}
			String hostName = ResourceManager.getDisplayableName(hostMEP, env.getLocale());
			hosts.add(hostName);

			// The row key is the server OID as a decimal string.
			Long oid = ResourceManager.getOid(server);
			keys.add(oid.toString());

			// OS choices: AIX (9) and IBM i (36)
			Map<String, String> osOptions = new HashMap<String, String>();

			// Option keys are OS numbers as strings; labels are localized and fall back to the
			// bare number.
			osOptions.put(Integer.toString(9),
						  this.getOSLabel(9, 
								  		 env.getLocale()));
			osOptions.put(Integer.toString(36),
						  this.getOSLabel(36, 
								  		  env.getLocale()));
			osOptionsList.add(osOptions);

			/*
			 * Default is AIX (9), but no default for a CLI/REST deploy.
			 */
			boolean isCLIREST = Utils.isCLIdeploy(capability);
			// A null default makes a CLI/REST caller choose the OS explicitly.
			if (isCLIREST)
			{
				defaultSelection.add(null);
			}
			else
			{
				defaultSelection.add(Integer.toString(9));
			}

			CustomizationUtil.populateCaptureOperatingSystemTable(capability, keys, hosts, vses, osOptionsList, defaultSelection, env);

			// Make the OS table active.
			ParameterTable opSysTable = (ParameterTable) capability.getKnownParameter(215);
			// Parameter 215 is looked up only after the table is populated; if it is absent, its
			// visibility is not set.
			if (opSysTable != null)
			{
				opSysTable.setVisibility(Parameter.Visible.ACTIVE);
			}

			// Forced to true and hidden so the user cannot change it while the OS table is active.
			ParameterBoolean parm = (ParameterBoolean) capability.getKnownParameter(377);
			if (parm != null)
			{
				parm.setVisibility(Parameter.Visible.HIDDEN);
				parm.setValue(true);
			}
		}
		else
		{
			if (Logger.isDebugLoggable())
				Logger.debug("OSType/version found, not building OS table.");
		}

		if (Logger.isEnterExitLoggable())
			Logger.exiting();
	}

	/**
	 * Transforms the OS int into a localized String for display.
	 * 
	 * @param os
	 *            OS type
	 * @param locale
	 *            data locale
	 * 
	 * @return localized display string, or the OS number if it has none
	 */
	private String getOSLabel(int os, Locale locale)
	{
		try
		{
			OSTypeProperty inferredProp = new OSTypeProperty(os, locale, null);
			return inferredProp.getDisplayValue();
		}
		catch (ResourceCollectionException e)
		{
			Logger.throwing(e);
			Logger.fine("Ignoring exception.");
			// Falls back to the number itself, e.g. 36 becomes "36".
			return String.valueOf(os);
		}
	}

	/**
	 * Returns the OIDs of the disks in the capture disks table that are marked
	 * both for capture and for including their image.
	 * 
	 * @param captureDisksTable
	 *            disk capture parameter table
	 * @param env
	 * @return list.
	 */
	public static List<Long> getDiskOIDs(ParameterTable captureDisksTable, IMEnvironment env)
	{
		List<Long> OIDs = new ArrayList<Long>();

		// A null table gives an empty list; the result is never null.
		if (captureDisksTable != null)
		{
			ParameterList rows = captureDisksTable.getValues();

			ParameterBoolean includeDiskParam = null;
			ParameterBoolean captureParm = null;
			Boolean capture = false;
			Boolean includeDisk = false;
			ParameterLong memParm = null;
			boolean image = false;
			int i = 0;
			int r = 1;

			for (ParameterList diskRow : rows.getNestedParameterLists())
			{
				// Each row must carry parameters 8 and 264 as ParameterBoolean with non-null
				// values, since the values are unboxed in the test below.
				captureParm = (ParameterBoolean) diskRow.getParameter(8);
				capture = captureParm.getValue();

				includeDiskParam = (ParameterBoolean) diskRow.getParameter(264);
				includeDisk = includeDiskParam.getValue();

				// A disk contributes its OID only when both capture and include-image are true.
				if (capture 
					&& includeDisk)
				{
					// Need to capture an image
					if (Logger.isDebugLoggable())
						Logger.debug("+ + + + >> Capturing TRUE disk AND image TRUE for disk table row " + r + " so set up copy ");
					image = true;
				}
				else
				{
					if (Logger.isDebugLoggable())
						Logger.debug("- - - -  >> NOT Capturing disk image - capture FALSE or image FALSE for disk table row " + r + " so NO copy for this row");
					image = false;
				}

				if (image)
				{

					// Parameter 1 of the row holds the disk OID that is returned.
					memParm = (ParameterLong) diskRow.getParameter(1);

					OIDs.add(memParm.getValue());
					if (Logger.isDebugLoggable())
						Logger.debug("+ + + + Capture image for disk table row " + r + " for oid " + memParm.getValue());
					i++;
				}

				r++;
			}
		}

		return OIDs;
	}
}
