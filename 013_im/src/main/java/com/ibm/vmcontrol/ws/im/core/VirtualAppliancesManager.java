package com.ibm.vmcontrol.ws.im.core;

import com.ibm.director.im.common.IMConstants;
import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.im.common.dcm.RepositoryResource;
import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.dcm.VirtualApplianceResource;
import com.ibm.director.im.common.exceptions.CaptureException;
import com.ibm.director.im.common.exceptions.CaptureWarningException;
import com.ibm.director.im.common.exceptions.DeployException;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.exceptions.IllegalParameter;
import com.ibm.director.im.common.exceptions.ImportException;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.im.common.importdata.ImportObject;
import com.ibm.director.im.common.interfaces.service.ImageService;
import com.ibm.director.im.common.interfaces.service.TpmfiMigrationService;
import com.ibm.director.im.common.search.SearchService;
import com.ibm.director.im.common.search.exceptions.SearchException;
import com.ibm.director.im.common.tasks.DeletePermanentlyNoninteractiveTask;
import com.ibm.director.im.common.tasks.TpmfiMigrationTask;
import com.ibm.director.im.common.tpmfi.ManagedServer;
import com.ibm.director.im.revisioning.ImageLibraryExtender;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.manageableelement.IManageableElementService;
import com.ibm.usmi.services.scheduler.IJobActivation;
import com.ibm.usmi.services.task.ITaskService;
import com.ibm.vmcontrol.ws.common.core.TemporaryPersistence;
import com.ibm.vmcontrol.ws.common.core.WSContext;
import com.ibm.vmcontrol.ws.common.exceptions.ServiceNotAvailableException;
import com.ibm.vmcontrol.ws.common.exceptions.ValidationException;
import com.ibm.vmcontrol.ws.common.resources.CustomizableManageableElement;
import com.ibm.vmcontrol.ws.common.resources.CustomizableProperties;
import com.ibm.vmcontrol.ws.common.validation.ValidationResult;
import com.ibm.vmcontrol.ws.im.Activator;
import com.ibm.vmcontrol.ws.im.exceptions.CustomizationNotFoundException;
import com.ibm.vmcontrol.ws.im.exceptions.DeploymentServicesException;
import com.ibm.vmcontrol.ws.im.exceptions.VANotExpressionQueryException;
import com.ibm.vmcontrol.ws.im.exceptions.VirtualApplianceNotFoundException;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.resources.CaptureInfo;
import com.ibm.vmcontrol.ws.im.resources.Migsrv;
import com.ibm.vmcontrol.ws.im.resources.Migsrvs;
import com.ibm.vmcontrol.ws.im.resources.Repositories;
import com.ibm.vmcontrol.ws.im.resources.Repository;
import com.ibm.vmcontrol.ws.im.resources.Target;
import com.ibm.vmcontrol.ws.im.resources.Targets;
import com.ibm.vmcontrol.ws.im.resources.VirtualAppliance;
import com.ibm.vmcontrol.ws.im.resources.VirtualAppliances;
import com.ibm.vmcontrol.ws.im.utils.ResourceUtils;
import com.ibm.vmcontrol.ws.vsm.core.VirtualizationServices;
import com.ibm.vmcontrol.ws.vsm.exceptions.VirtualizationServicesException;
import com.ibm.vmcontrol.ws.vsm.resources.Host;
import com.ibm.vmcontrol.ws.vsm.resources.Hosts;
import com.ibm.vmcontrol.ws.vsm.resources.VirtualServer;
import com.ibm.vmcontrol.ws.vsm.resources.VirtualServers;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.text.DateFormat;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.osgi.framework.Bundle;

class VirtualAppliancesManager extends Manager {

	/**
	 * Constructor
	 * 
	 * @param imageService
	 *            the service for capture/deploy/import/store
	 * @param taskService
	 *            the task service for Director noninteractive tasks
	 * @param meService
	 *            the manageable element service for Director noninteractive
	 *            tasks
	 * @param migrationService
	 *            the migration service
	 * @param context
	 *            the environment of WS
	 */
	public VirtualAppliancesManager(ImageService imageService,
			ITaskService taskService, IManageableElementService meService,
			TpmfiMigrationService migrationService, IMEnvironment context) {
		super(imageService, taskService, meService, migrationService, context);
	}

	/**
	 * Get a list of all the VirtualAppliances
	 * 
	 * @return VirtualAppliances The list of all VAs
	 */
	public VirtualAppliances getVirtualAppliances() {
		ResourceListCriteria criteria = imageService
				.getVirtualAppliancesCriteria();
		if (criteria == null) {
			logger.severe(LocalizedStringFetcher
					.getString("ERR_UNDETERMINED_VA_DATA_MODEL")); //$NON-NLS-1$
			return null;
		}
		ResourceInstance[] virtualApplianceResources = ResourceManager
				.getResources(criteria);
		return getFromVAResourceInstances(virtualApplianceResources);
	}
	
	private VirtualAppliances getFromVAResourceInstances(ResourceInstance[] virtualApplianceResources) {
		VirtualAppliances virtualAppliances = new VirtualAppliances();
		VirtualAppliance virtualAppliance = null;

		for (ResourceInstance resourceInstance : virtualApplianceResources) {
			virtualAppliance = new VirtualAppliance();
			virtualAppliance.setOid(ResourceManager.getOid(resourceInstance));
			virtualAppliance.setName(ResourceManager
					.getDisplayableName(resourceInstance));
			Property[] properties = resourceInstance.getProperties();
			virtualAppliance.addAllProperties(properties);
			virtualAppliances.add(virtualAppliance);
		}

		return virtualAppliances;
	}

	/**
	 * Given the OID for a virtual appliance. return the appliance if it was
	 * found
	 * 
	 * @param oid
	 *            the OID of the VA to be returned.
	 * @return VirtualAppliance the VA with the given OID.
	 */
	public VirtualAppliance getVirtualAppliance(Long oid) {
		TemporaryPersistence vaCache = TemporaryPersistence.getInstance();

		ResourceInstance vaResource = null;
		try {
			vaResource = VirtualApplianceResource.getVirtualAppliance(oid);
		} catch (ResourceNotFoundException e) {
			logger.warning(LocalizedStringFetcher.getString("ERR_VA_NOT_FOUND",
					oid));
		}

		VirtualAppliance actualVA = ResourceUtils.toVirtualAppliance(
				vaResource,
				this.context.getLocale());
		
		VirtualAppliance cachedVA = (VirtualAppliance) vaCache.get(oid.toString(), VirtualAppliance.class);
		
		if (actualVA == null && cachedVA == null) {
			//no info on VA at all
			return null;
		} else if (vaResource == null) {
			//VA is not yet in the DB. Report info from cache only
			return cachedVA;
		}
		
		//We have VA info in the DB
		
		if (cachedVA != null) {
			//We have an async op going on. 
			// Populate the actual VA with the operation context though.
			actualVA.setOperationContext(cachedVA
					.getOperationContext());
		}
		
		ResourceInstance repository = null;
		try {
			repository = VirtualApplianceResource.getRepository(vaResource);
		} catch (ResourceNotFoundException e) {
			logger.warning(LocalizedStringFetcher.getString("ERR_VA_NOT_FOUND",
					oid));
		}

		// TODO: Handle the case where repository is null a bit neater
		if (repository != null) {
			actualVA.setRepository(ResourceManager.getOid(repository));
		}

		return actualVA;
	}

	/**
	 * Performs an advanced search based on a query string passed in
	 * 
	 * @param query
	 *            the query string
	 * @return virtualAppliances a list of virtual appliances that meet the
	 *         criteria of the query
	 */
	public VirtualAppliances advancedSearch(String query) {
		ResourceListCriteria criteria = null;

		try {
			if (!SearchService.isExpressionQuery(query)) {
				throw new VANotExpressionQueryException(query, context
						.getLocale(), null);
			}

			criteria = SearchService.getResourceListCriteria(query);
		} catch (SearchException e) {
			throw new VANotExpressionQueryException(query, context.getLocale(),
					e);
		}

		ResourceInstance[] instances = ResourceManager.getResources(criteria);

		VirtualAppliances virtualAppliances = new VirtualAppliances();

		if (instances != null) {

			for (ResourceInstance vaInst : instances) {

				VirtualAppliance virtualAppliance = ResourceUtils
						.toVirtualAppliance(vaInst, this.context.getLocale());

				virtualAppliances.add(virtualAppliance);
			}
		}

		return virtualAppliances;
	}

	/**
	 * Returns the OVF of the virtual appliance with the OID
	 * 
	 * @param virtualApplianceOid
	 *            OID of the appliance
	 * @return the OVF of the appliance, or null if the appliance is not found
	 */
	public String getOvf(Long virtualApplianceOid)
			throws DeploymentServicesException {
		String ovf = null;

		VirtualAppliance va = getVirtualAppliance(virtualApplianceOid);
		if (va == null)
			return null;
		try {
			logger.finest(LocalizedStringFetcher.getString(
					"INFO_SEARCHING_OVF_VA", //$NON-NLS-1$
					virtualApplianceOid));

			ResourceInstance vaResource = VirtualApplianceResource
					.getVirtualAppliance(virtualApplianceOid);

			ovf = new String(VirtualApplianceResource.getOVFData(vaResource), StandardCharsets.UTF_8);

		} catch (IllegalParameter e) {
			logger.severe(LocalizedStringFetcher.getString(
					"ERR_RETRIEVING_OVF_VA", virtualApplianceOid)); //$NON-NLS-1$
			throw new DeploymentServicesException(e, this.context.getLocale());

		} catch (IMException e) {
			logger.severe(LocalizedStringFetcher.getString(
					"ERR_RETRIEVING_OVF_VA", virtualApplianceOid)); //$NON-NLS-1$
			throw new DeploymentServicesException(e, this.context.getLocale());

		} catch (ResourceNotFoundException e) {
			logger.severe(LocalizedStringFetcher.getString(
					"ERR_RETRIEVING_OVF_VA", virtualApplianceOid)); //$NON-NLS-1$
			throw new DeploymentServicesException(e, this.context.getLocale());
		}

		return ovf;
	}

	/*
	 * Return the OVA file associated with a virtual appliance identified by
	 * it's ID.
	 */
	public File getOva(Long virtualApplianceOid) throws IOException {

		File ova = null;

		VirtualAppliance va = getVirtualAppliance(virtualApplianceOid);
		if (va == null)
			return null;

		ExportedVirtualAppliance lastExportedOVA = ExportedVirtualAppliancesCache
				.getInstance().lastOVA(virtualApplianceOid);

		// Use the last exported OVA if it is still current, otherwise fall
		// back to the bundled demo OVA
		if ((lastExportedOVA != null && lastExportedOVA.isCurrent(va
				.getLastUpdated()))) {
			ova = lastExportedOVA.getOva();
		} else {
			Bundle bundle = Activator.getBundle();
			// return the demo ova
			URL ovaURL = FileLocator.find(bundle, new Path(
					"/ovas/demo-ova.tar"), null);

			URL ovaFileURL = FileLocator.toFileURL(ovaURL);

			ova = new File(ovaFileURL.getFile());
		}

		return ova;
	}

	public Targets getDeploymentTargets(Long oid) {
		ResourceListCriteria deployNewCriteria = null;
		ResourceListCriteria deployExistingCriteria = null;

		try {
			deployNewCriteria = imageService.getDeployNewTargetCriteria(
					IMConstants.DeployTargetType.ALL, null, oid, this.context);

		} catch (IllegalParameter e) {
			logger.severe(LocalizedStringFetcher.getString(
					"ERR_RETRIEVING_NEW_VA_TARGETS", oid)); //$NON-NLS-1$
		} catch (DeployException e) {
			logger.severe(LocalizedStringFetcher.getString(
					"ERR_RETRIEVING_NEW_VA_TARGETS", oid)); //$NON-NLS-1$
		} catch (NullPointerException e) {
			logger.severe(LocalizedStringFetcher.getString(
					"ERR_RETRIEVING_NEW_VA_TARGETS", oid)); //$NON-NLS-1$
			logger.severe(LocalizedStringFetcher.getString("ERR_REPOS_NOT_AVAILABLE")); //$NON-NLS-1$

		} catch (Exception e) {
			logger.severe(LocalizedStringFetcher.getString(
					"ERR_RETRIEVING_NEW_VA_TARGETS", oid)); //$NON-NLS-1$
		}

		try {
			deployExistingCriteria = imageService
					.getDeployExistingTargetCriteria(oid, this.context);
		} catch (IllegalParameter e) {
			logger.severe(LocalizedStringFetcher.getString(
					"ERR_RETRIEVING_EXISTING_VA_TARGETS", oid)); //$NON-NLS-1$
		} catch (DeployException e) {
			logger.severe(LocalizedStringFetcher.getString(
					"ERR_RETRIEVING_EXISTING_VA_TARGETS", oid)); //$NON-NLS-1$
		} catch (NullPointerException e) {
			logger.severe(LocalizedStringFetcher.getString(
					"ERR_RETRIEVING_EXISTING_VA_TARGETS", oid)); //$NON-NLS-1$
			logger.severe(LocalizedStringFetcher.getString("ERR_REPOS_NOT_AVAILABLE")); //$NON-NLS-1$
		} catch (Exception e) {
			logger.severe(LocalizedStringFetcher.getString(
					"ERR_RETRIEVING_EXISTING_VA_TARGETS", oid)); //$NON-NLS-1$
		}

		if ((deployNewCriteria == null) && (deployExistingCriteria == null)) {
			logger.severe(LocalizedStringFetcher.getString("ERR_CANNOT_DEPLOY_VA", //$NON-NLS-1$
					oid));
			return null;
		}

		Targets targets = new Targets();
		Target target = null;

		if (deployNewCriteria != null) {
			ResourceInstance[] targetsForDeployNew = ResourceManager
					.getResources(deployNewCriteria);
			if (targetsForDeployNew != null) {

				for (ResourceInstance resourceInstance : targetsForDeployNew) {

					target = new Target(ResourceUtils.toTarget(
							resourceInstance, this.context.getLocale()));
					target.setExistingDeployment(false);

					targets.add(target);
				}
			}
		}

		if (deployExistingCriteria != null) {

			ResourceInstance[] targetsForDeployExisting = ResourceManager
					.getResources(deployExistingCriteria);
			if (targetsForDeployExisting != null) {

				for (ResourceInstance resourceInstance : targetsForDeployExisting) {
					target = new Target(ResourceUtils.toTarget(
							resourceInstance, this.context.getLocale()));
					target.setExistingDeployment(true);

					targets.add(target);
				}
			}
		}

		return targets;
	}

	/**
	 * Get a deployment target resource that has an OID that matches the one
	 * specified.
	 * 
	 * @param virtualApplianceOid
	 *            OID of the virtual appliance to deploy.
	 * @param targetOid
	 *            target OID to return.
	 * @return Target resource referred to by targetOid.
	 */
	public Target getDeploymentTarget(Long virtualApplianceOid, Long targetOid) {
		Targets targets = getDeploymentTargets(virtualApplianceOid);

		return (targets == null) ? null : targets.get(targetOid);
	}

	/**
	 * Create a virtual appliance from a virtual machine.
	 * 
	 * @param captureInfo
	 *            capture info resource passed in.
	 * @return the ID of the newly created VirtualAppliance resource.
	 * 
	 * @throws ValidationException
	 * @throws CustomizationNotFoundException
	 * @throws DeploymentServicesException
	 */
	public Long createVirtualAppliance(CaptureInfo captureInfo)
			throws ValidationException, CustomizationNotFoundException,
			DeploymentServicesException {
		CustomizationCollection customizationCollection = null;

		if (captureInfo == null) {

			throw new IllegalArgumentException(
					LocalizedStringFetcher.getString(
							"ERR_NULL_CAPTURE_INFO", this.context.getLocale())); //$NON-NLS-1$
		}

		Long capturableOID = captureInfo.getCapturable();
		Long repositoryOID = captureInfo.getRepository();

		if (capturableOID == null) {

			throw new IllegalArgumentException(
					LocalizedStringFetcher.getString(
							"ERR_NULL_CAPTURABLE_OID", this.context.getLocale())); //$NON-NLS-1$
		}

		if (repositoryOID == null) {

			throw new IllegalArgumentException(
					LocalizedStringFetcher.getString(
							"ERR_NULL_REPOS_OID", this.context.getLocale())); //$NON-NLS-1$
		}

		// get the customization collection needed for capture
		try {
			customizationCollection = imageService.getCaptureCustomization(
					capturableOID, repositoryOID, null, this.context);
		} catch (Exception e) {
			logger.severe(LocalizedStringFetcher.getString(
					"ERR_GETTING_CAPTURE_CUST", capturableOID, //$NON-NLS-1$
					repositoryOID, e));

			// customization not found
			throw new CustomizationNotFoundException(capturableOID,
					repositoryOID, e.getLocalizedMessage(), context.getLocale());
		}

		// If customization parameters were given, validate the values in the
		// fillable fields.
		if (!captureInfo.getCustomizationParameters().isEmpty()) {

			ValidationResult validationResults = null;
			validationResults = CustomizationManager.validate(captureInfo,
					customizationCollection, this.context.getLocale());

			if (!validationResults.passed()) {

				validationResults.throwValidationException();
			}

			ParameterList customizedParameters = captureInfo
					.getCustomizationParameterList();

			ParameterList customizableParameters = customizationCollection
					.getCapabilities().getKnownParameterList();

			customizedParameters = CustomizationManager.customizeParameters(
					customizedParameters, customizableParameters, this.context
							.getLocale());
		}

		try {
			VirtualAppliance capturedVA = new VirtualAppliance();
			WSContext context = capturedVA.newOperationContext(this.context
					.getLocale());

			capturedVA.setRepository(repositoryOID);

			System.out.println("About to invoke async capture " + new Date());

			// Perform the capture operation asynchronously
			try
			{
				imageService.validateCapture(captureInfo.getName(),
					captureInfo.getDescription(), capturableOID,
					repositoryOID, customizationCollection, context);
			} catch (CaptureWarningException cwe) {
				if (logger.isLoggable(Level.WARNING))
					for (; cwe != null; cwe = (CaptureWarningException)cwe.getCause())
						logger.warning(cwe.getMessage());
			}
			Long vaOID = imageService.capture(captureInfo.getName(),
					captureInfo.getDescription(), capturableOID,
					repositoryOID, customizationCollection, true, context);

			System.out.println("Back from async capture " + new Date());
			System.out.println("Capture context:" + context);

			capturedVA.setOid(vaOID);

			TemporaryPersistence.getInstance().add(capturedVA);

			return vaOID;
		} catch (IllegalParameter e) {

			throw new DeploymentServicesException(e, this.context.getLocale());
		} catch (CaptureException e) {

			throw new DeploymentServicesException(e, this.context.getLocale());
		} catch (VSMCapabilityException e) {

			throw new DeploymentServicesException(e, this.context.getLocale());
		} catch (IMException e) {

			throw new DeploymentServicesException(e, this.context.getLocale());
		} catch (Exception e) {

			throw new DeploymentServicesException(e, this.context.getLocale());
		}
	}

	/**
	 * Imports a virtual appliance from a file
	 * 
	 * @param vaFile
	 *            the OVF or OVA file to import.
	 * @param repositoryOID
	 *            the OID of the destination repository.
	 * @param validateSignature
	 *            whether the OVA must carry a digital signature.
	 * @param parentOID Revision outstate parameter
	 * @param revisionComment Revision write parameter
	 * @param commitType Revision write parameter
	 * @param description Package description
	 * @return the ID of the newly created VirtualAppliance resource.
	 * 
	 * @throws DeploymentServicesException
	 */
	public Long createVirtualAppliance(File vaFile, Long repositoryOID, 
			boolean validateSignature, String parentOID, String revisionComment, String commitType, String description)
			throws DeploymentServicesException {

		if (vaFile == null) {

			throw new IllegalArgumentException(
					LocalizedStringFetcher.getString(
							"ERR_NULL_VA_FILE", this.context.getLocale())); //$NON-NLS-1$
		}

		if (repositoryOID == null) {
			throw new IllegalArgumentException(
					LocalizedStringFetcher.getString(
							"ERR_NULL_REPOS_OID", this.context.getLocale())); //$NON-NLS-1$
		}

		try {
			if (vaFile.getName().endsWith(".ovf") || vaFile.getName().endsWith(".xml")) {
				return importOVF(vaFile, repositoryOID, parentOID, revisionComment, commitType, description);
			} else {
				return importOVA(vaFile, repositoryOID, validateSignature,
						 parentOID, revisionComment, commitType, description);
			}
		} catch (IllegalParameter e) {
			throw new DeploymentServicesException(e, this.context.getLocale());
		} catch (ImportException e) {
			//use the cause of the ImportException, if there is one
			throw new DeploymentServicesException(e.getCause() == null ? e : e.getCause(), this.context.getLocale());
		} catch (IMException e) {
			throw new DeploymentServicesException(e, this.context.getLocale());
		} catch (Exception e) {
			throw new DeploymentServicesException(e, this.context.getLocale());
		}
	}

	/**
	 * Imports an OVF (a set of XML headers) to the image library,
	 * without importing any associated files (such as disks).
	 * 
	 * @param vaFile The OVF file object
	 * @param repositoryOID The OID for the repository that the OVF will go to
	 * @param parentOID Revision outstate parameter
	 * @param revisionComment Revision write parameter
	 * @param commitType Revision write parameter
	 * @param description Package description (replaces default virtual appliance description during import)
	 * @return the Long OID of the new virtual appliance
	 * @throws IllegalParameter
	 * @throws ImportException
	 * @throws IMException
	 * @throws DeploymentServicesException
	 */
	private Long importOVF(File vaFile, Long repositoryOID, 
			String parentOID, String revisionComment, String commitType, String description) 
			throws IllegalParameter, ImportException, IMException, DeploymentServicesException {
		String fileName = vaFile.getAbsolutePath();
		ImportObject importData = imageService.getImportObjectFromFile(fileName, context);

		if (importData.canSetName()) {
			// name the package after the import date
			DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.FULL, context
					.getLocale());
			importData.setPackageName(//$NON-NLS-1$
					"Imported on: " + dateFormat.format(new Date())); //$NON-NLS-1$
		}

		CustomizationCollection cust = imageService.getImportCustomization(importData, repositoryOID,
				null, context);
		
		//set the revision parameters
		setRevisionParameters(cust, parentOID, revisionComment, commitType);
		
		if (description != null) {
			importData.setPackageDescription(description);
		}

		VirtualAppliance importedVA = new VirtualAppliance();

		WSContext context = importedVA.newOperationContext(this.context.getLocale());

		try {
			imageService.validateImport(importData, repositoryOID, cust, context);
		} catch (IllegalParameter e) {
			throw new DeploymentServicesException(e, context.getLocale());
		} catch (ImportException e) {
			throw new DeploymentServicesException(e, context.getLocale());
		} catch (IMException e) {
			throw new DeploymentServicesException(e, context.getLocale());
		}

		Long vaOID = imageService.importOVF(importData, repositoryOID, cust,
				context);

		importedVA.setOid(vaOID);
		TemporaryPersistence.getInstance().add(importedVA);

		return vaOID;
	}

	/**
	 * Import an OVA file to be a VirtualAppliance.
	 * 
	 * @param vaFile
	 *            The OVA file.
	 * @param repositoryOID
	 *            The OID of the repository for which this will be imported to
	 * @param validateSignature
	 *            whether the OVA must carry a digital signature
	 * @param parentOID Revision outstate parameter
	 * @param revisionComment Revision write parameter
	 * @param commitType Revision write parameter
	 * @param description Package description (replaces default virtual appliance description during import)
	 * @return the VirtualAppliance OID if successful.
	 * @throws IllegalParameter
	 * @throws ImportException
	 * @throws IMException
	 * @throws DeploymentServicesException
	 */
	private Long importOVA(File vaFile, Long repositoryOID,
			boolean validateSignature, String parentOID, String revisionComment, String commitType, String description)
			throws IllegalParameter, ImportException, IMException,
			DeploymentServicesException {
		try {
			String fileName = vaFile.getAbsolutePath();
			ImportObject importData = imageService.getImportObjectFromFile(
					fileName, context);

			if (importData.canSetName()) {
				// name the package after the import date
				DateFormat dateFormat = DateFormat.getDateInstance(
						DateFormat.FULL, context.getLocale());
				importData.setPackageName("Imported on: "
						+ dateFormat.format(new Date()));
			}

			CustomizationCollection cust = imageService
					.getImportCustomization(importData, repositoryOID, null,
							context);

			//set the revision parameters
			setRevisionParameters(cust, parentOID, revisionComment, commitType);

			if (description != null) {
				importData.setPackageDescription(description);
			}
			// When signature validation is requested, only import OVAs that
			// carry a digital signature
			if (validateSignature) {
				logger.fine(LocalizedStringFetcher
						.getString("INFO_OVA_IS_SIGNED"));

				if (imageService.containDitigalSignature(importData, context)) {
					logger.fine(LocalizedStringFetcher
							.getString("INFO_OVA_SIGNATURE_VALIDATED"));
					imageService.validateImport(importData, repositoryOID, cust,
							context);

					return imageService.importOVF(importData, repositoryOID,
							cust, context);
				} else {
					logger.fine(LocalizedStringFetcher
							.getString("ERROR_INVALID_OVA_SIGNATURE"));
					throw new DeploymentServicesException(
							LocalizedStringFetcher.getString(
									"ERROR_INVALID_OVA_SIGNATURE", context
											.getLocale()), context.getLocale());
				}
			} else {
				logger.fine(LocalizedStringFetcher
						.getString("INFO_UNSIGNED_OVA_IMPORT"));
				imageService
						.validateImport(importData, repositoryOID, cust, context);
				return imageService.importOVF(importData, repositoryOID, cust,
						context);
			}

		} catch (IllegalParameter e) {
			throw new DeploymentServicesException(e, context.getLocale());
		} catch (ImportException e) {
			throw new DeploymentServicesException(e, context.getLocale());
		} catch (IMException e) {
			throw new DeploymentServicesException(e, context.getLocale());
		}
	}	

	/**
	 * Sets revision parameter values from CLI/REST outstate and write parameters
	 * The parameter collection comes with the values 
	 * remembered from last time, so we don't blank them out
	 * at the start.
	 * 
	 * @param cust The customization collection for import or capture
	 * @param parentOID The parent ID (IM Revisioning outstate)
	 * @param revisionComment The revision comment (IM Revisioning writes parameter)
	 * @param commitType The commit type, given as a long (Revisioning writes parameter)
	 */
	private void setRevisionParameters(CustomizationCollection cust, String parentOID, String revisionComment,
			String commitType) {

		//Grab the parameter collection
		ParameterList paramList = cust.getCapabilities().getKnownParameterList();
		
		//If we have a parent ID, overwrite any previous value
		if (parentOID != null && parentOID.length() > 0)
		{
			ParameterText parentIDParam = (ParameterText) paramList.getParameter(
					10000002);
			parentIDParam.setValue(parentOID);
		}
		
		//If we have a revision comment, overwrite any previous value
		if (revisionComment != null && revisionComment.length() > 0)
		{
			ParameterText revisionCommentParam = (ParameterText) paramList.getParameter(
					10000001);
			revisionCommentParam.setValue(revisionComment);
		}
		
		//If we have a commit type, overwrite any previous value
		if (commitType != null && commitType.length() > 0)
		{
			ParameterLong commitTypeParam = (ParameterLong) paramList.getParameter(
					10000000);
			long longCT;
			try
			{
				longCT = Long.parseLong(commitType);
			}
			catch (NumberFormatException nfe)
			{
				logger.severe(LocalizedStringFetcher.getString("ERR_BAD_COMMIT_TYPE"));
				throw new IllegalArgumentException(
						LocalizedStringFetcher.getString("ERR_BAD_COMMIT_TYPE",
								context.getLocale()
								));
			}
			commitTypeParam.setValue(longCT);
		}
	}

	/**
	 * Deletes a VirtualAppliance given it's OID.
	 * 
	 * @param vaOid
	 *            of VirtualAppliance to delete.
	 * @return IJobActivation the IManageableActivation from Director for
	 *         tracking the task.
	 * 
	 * @throws DeploymentServicesException
	 */
	public IJobActivation deleteVirtualAppliance(String vaOid)
			throws DeploymentServicesException {
		if (vaOid == null) {

			logger.severe(LocalizedStringFetcher
					.getString("ERR_NULL_VA_OID")); //$NON-NLS-1$
			throw new IllegalArgumentException(LocalizedStringFetcher
					.getString("ERR_NULL_VA_OID", this.context.getLocale())); //$NON-NLS-1$
		}

		// get and validate the VA OID
		Long oid = VirtualAppliance.toOid(vaOid);

		if (oid == null) {

			logger.severe(LocalizedStringFetcher
					.getString("ERR_BAD_VA_OID")); //$NON-NLS-1$
			throw new IllegalArgumentException(LocalizedStringFetcher
					.getString("ERR_BAD_VA_OID", this.context.getLocale())); //$NON-NLS-1$
		}

		// check that the VA exists
		VirtualAppliance virtualAppliance = getVirtualAppliance(oid);

		if (virtualAppliance == null) {

			throw new VirtualApplianceNotFoundException(vaOid, context
					.getLocale());
		}
		// make sure we have Director's task service
		if (taskService == null) {
			logger.severe(LocalizedStringFetcher
					.getString("ERR_TASK_SERVICE_UNAVAILABLE")); //$NON-NLS-1$
			throw new ServiceNotAvailableException(ITaskService.class, context
					.getLocale());
		}

		// get the delete task
		DeletePermanentlyNoninteractiveTask deleteVATask = (DeletePermanentlyNoninteractiveTask) taskService
				.getByTaskID("com.ibm.director.im.common.permanentlyDelete");

		if (deleteVATask == null) {
			logger.severe(LocalizedStringFetcher.getString(
					"ERR_TASK_NOT_FOUND", "DeleteVATask")); //$NON-NLS-1$ //$NON-NLS-2$
			return null;
		}

		// create the list of target OIDs and task parameters
		List<Long> targetOids = new ArrayList<Long>();
		targetOids.add(oid);

		List<Property> props = null;
		try {
			props = DeletePermanentlyNoninteractiveTask.packParms(oid, context
					.getLocale());
		} catch (Exception e) {
			logger.severe(LocalizedStringFetcher
					.getString("ERR_PACKING_VA_DELETE_PARMS", e)); //$NON-NLS-1$
			throw new DeploymentServicesException(e, context.getLocale());
		}

		// activate the delete task.
		List<IManageableElement> targets = manageableElementService
				.getByID(targetOids);
		IJobActivation resultingJob = null;
		try {
			resultingJob = taskService.activateNoninteractiveTask(deleteVATask,
					deleteVATask, targets, props);

		} catch (MessageException me) {
			logger.severe(LocalizedStringFetcher.getString("ERR_BAD_DELETE_VA", //$NON-NLS-1$
					vaOid, me));
			me.printStackTrace();
			return null;
		}
		// the copy that its import or capture kept for its progress goes with it
		TemporaryPersistence.getInstance().remove(oid.toString());

		return resultingJob;
	}

	/**
	 * Return the repositories
	 * 
	 * @return repositories the list of repositories
	 */
	public Repositories getRepositories() {

		ResourceListCriteria criteria = imageService.getRepositoriesCriteria();
		if (criteria == null) {
			logger.severe(LocalizedStringFetcher
					.getString("ERR_UNDETERMINED_REPOSITORIES_DATA_MODEL")); //$NON-NLS-1$
			return null;
		}
		return ResourceUtils.toRepositories(criteria, this.context.getLocale());
	}

	/**
	 * Return the repository
	 * 
	 * @param captureCandidateOID
	 *            OID of capture candidate, whose model is used for
	 *            destination variety, when retrieving the destination
	 *            repositories
	 * @return repositories
	 * @throws DeploymentServicesException
	 */
	public Repositories getRepositories(Long captureCandidateOID)
			throws DeploymentServicesException {
		ResourceListCriteria criteria = null;
		try {
			System.out
					.println("Retrieving criteria for capturable : " + captureCandidateOID); //$NON-NLS-1$
			criteria = imageService.getCaptureTargetCriteria(
					captureCandidateOID, this.context);
		} catch (IllegalParameter e) {
			throw new DeploymentServicesException(e, this.context.getLocale());
		} catch (CaptureException e) {
			throw new DeploymentServicesException(e, this.context.getLocale());
		}

		// was a valid capture candidate OID specified
		if (criteria == null) {
			logger
					.severe(LocalizedStringFetcher
							.getString("ERR_UNDETERMINED_REPOSITORIES_DATA_MODEL")); //$NON-NLS-1$
			throw new DeploymentServicesException(LocalizedStringFetcher
					.getString("ERR_UNDETERMINED_REPOSITORIES_DATA_MODEL", //$NON-NLS-1$
							this.context.getLocale()), this.context.getLocale());
		}

		return ResourceUtils.toRepositories(criteria, this.context.getLocale());
	}

	/**
	 * Return the repository for the virtual appliance
	 * 
	 * @param ova
	 *            OVA from which we retrieve the destination repositories
	 * @return repositories
	 * @throws DeploymentServicesException
	 */
	public Repositories getRepositories(File ova)
			throws DeploymentServicesException {
		ResourceListCriteria criteria = null;
		ImportObject importObj = null;
		try {

			importObj = imageService.getImportObjectFromFile(ova
					.getAbsolutePath(), this.context);

			criteria = imageService.getImportTargetCriteria(importObj,
					this.context);

		} catch (IllegalParameter e) {
			throw new DeploymentServicesException(e, this.context.getLocale());
		} catch (ImportException e) {
			throw new DeploymentServicesException(e.getCause(),
					this.context.getLocale());
		}

		// was a valid OVA specified
		if (criteria == null) {
			logger
					.severe(LocalizedStringFetcher
							.getString("ERR_UNDETERMINED_REPOSITORIES_DATA_MODEL")); //$NON-NLS-1$
			throw new DeploymentServicesException(LocalizedStringFetcher
					.getString("ERR_UNDETERMINED_REPOSITORIES_DATA_MODEL", //$NON-NLS-1$
							this.context.getLocale()), this.context.getLocale());
		}

		return ResourceUtils.toRepositories(criteria, this.context.getLocale());
	}

	/**
	 * Return a repository
	 * 
	 * @param oid
	 *            to to look for
	 * @return repository whose OID matches the oid passed in
	 */
	public Repository getRepository(Long oid) {

		ResourceInstance vaResource = null;

		try {
			vaResource = RepositoryResource.getRepository(oid);
		} catch (ResourceNotFoundException e) {
			logger.warning(LocalizedStringFetcher.getString(
					"ERR_REPOSITORY_NOT_FOUND", oid)); //$NON-NLS-1$
		}

		return ResourceUtils.toRepository(vaResource, this.context.getLocale());
	}

	/**
	 * Return the capturable targets
	 * 
	 * @return targets
	 * @throws DeploymentServicesException
	 */
	public Targets getCapturables(IMConstants.CaptureType captureType)
			throws DeploymentServicesException {
		ResourceListCriteria capturablesCriteria = null;

		// get the models from the capture criteria data model
		try {
			capturablesCriteria = imageService.getCaptureCriteria(captureType,
					this.context);

		} catch (IllegalParameter e) {
			logger
					.severe(LocalizedStringFetcher
							.getString("ERR_GETTING_CAPTURE_CRITERIA")); //$NON-NLS-1$
			throw new DeploymentServicesException(LocalizedStringFetcher
					.getString("ERR_GETTING_CAPTURE_CRITERIA", //$NON-NLS-1$
							this.context.getLocale()), this.context.getLocale());
		} catch (CaptureException e) {
			logger
					.severe(LocalizedStringFetcher
							.getString("ERR_GETTING_CAPTURE_CRITERIA")); //$NON-NLS-1$
			throw new DeploymentServicesException(LocalizedStringFetcher
					.getString("ERR_GETTING_CAPTURE_CRITERIA", //$NON-NLS-1$
							this.context.getLocale()), this.context.getLocale());
		}

		if (capturablesCriteria == null) {

			return new Targets();
		}

		Targets targets = new Targets();

		// get the managed elements
		ResourceInstance[] capturableResources = ResourceManager.getResources(capturablesCriteria);
		for (ResourceInstance resourceInstance : capturableResources) {

			CustomizableManageableElement server = ResourceUtils.toTarget(resourceInstance, this.context.getLocale());

			// add the target
			targets.add(new Target(server));
		}

		return targets;
	}

	/**
	 * @param capturableOid
	 *            OID of the resource to be returned.
	 * @return Target resource that matches the OID capturableOid.
	 */
	public Target getCapturable(Long capturableOid)
			throws DeploymentServicesException {
		if (capturableOid == null) {

			throw new IllegalArgumentException("Capturable OID is null."); //$NON-NLS-1$
		}

		Targets targets = getCapturables(IMConstants.CaptureType.ALL);
		return (targets == null) ? null : targets.get(capturableOid);
	}

	/**
	 * Get the list of existing deploy targets.
	 * 
	 * @return List of Target resources.
	 */
	public Targets getDeploymentExistingTargets() {
		ResourceListCriteria deployExistingCriteria = null;

		try {
			deployExistingCriteria = imageService
					.getDeployExistingTargetCriteria(this.context);
		} catch (IllegalParameter e) {
			logger
					.severe(LocalizedStringFetcher
							.getString("ERR_RETRIEVING_DEPLOY_EXISTING_TARGETS")); //$NON-NLS-1$
		} catch (DeployException e) {
			logger.severe(LocalizedStringFetcher.getString(
					"ERR_RETRIEVING_DEPLOY_EXISTING_TARGETS")); //$NON-NLS-1$
		} catch (NullPointerException e) {
			logger
					.severe(LocalizedStringFetcher
							.getString("ERR_RETRIEVING_DEPLOY_EXISTING_TARGETS")); //$NON-NLS-1$
		} catch (Exception e) {
			logger
					.severe(LocalizedStringFetcher
							.getString("ERR_RETRIEVING_DEPLOY_EXISTING_TARGETS")); //$NON-NLS-1$
		}

		Targets targets = new Targets();
		Target target = null;

		if (deployExistingCriteria != null) {
			ResourceInstance[] targetsForDeployExisting = ResourceManager
					.getResources(deployExistingCriteria);
			if (targetsForDeployExisting != null) {

				for (ResourceInstance resourceInstance : targetsForDeployExisting) {
					target = new Target(ResourceUtils.toTarget(
							resourceInstance, this.context.getLocale()));
					target.setExistingDeployment(true);

					targets.add(target);
				}
			}
		}

		return targets;
	}

	/**
	 * Get a list of suitable VirtualServers to which a target version of a
	 * given VirtualAppliance can be deployed.
	 * @param virtualApplianceOID The OID of the VirtualAppliance whose target version we want to deploy
	 * @return A list of compatible VirtualServers
	 */
	public VirtualServers getVirtualServersForReplaceVersion(
			Long virtualApplianceOID) {
		ResourceListCriteria criteria = ImageLibraryExtender.getCompatibleVirtualServersCriteriaForRebase(virtualApplianceOID);
		if (criteria == null) {
			logger.severe(LocalizedStringFetcher.getString("ERR_VA_GET_VS", virtualApplianceOID));
			return null;
		}
		ResourceInstance[] instances = ResourceManager.getResources(criteria);

		VirtualServers virtualServers = new VirtualServers();

		logger.finest(LocalizedStringFetcher.getString("CREATE_VS_FACADE", context, context.getLocale()));
		VirtualizationServices virtualizationServices = new VirtualizationServices(
				context.getLocale());

		VirtualServers virtualServersWithHost = virtualizationServices.getVirtualServers(null);

		VirtualServer vsWithHost = null;
		
		for (ResourceInstance resourceInstance : instances) {

			VirtualServer virtualServer = ResourceUtils.toVirtualServer(
					resourceInstance,
					context.getLocale());

			int index = virtualServersWithHost.indexOf(virtualServer);
			
			if (index > -1) {
				vsWithHost = virtualServersWithHost.get(index);
				virtualServer.setHost(vsWithHost.getHost());
			}

			virtualServers.add(virtualServer);

		}

		return virtualServers;
	}

	/**
	 * Gets a list of VirtualAppliances that are compatible with an existing VirtualServer
	 * for the purpose of replacing the VirtualAppliance with a target version.
	 * @param virtualServerOID The OID of the VirtualServer on which we intend to replace a VirtualAppliance
	 * @return A list of compatible VirtualAppliances
	 */
	public VirtualAppliances getVirtualAppliancesForReplaceVersion(
			Long virtualServerOID) {
		ResourceListCriteria criteria = ImageLibraryExtender.getCompatibleVirtualApplianceCriteriaForRebase(virtualServerOID);
		if (criteria == null) {
			logger
					.severe(LocalizedStringFetcher
							.getString("ERR_UNDETERMINED_VA_DATA_MODEL")); //$NON-NLS-1$
			return null;
		}
		ResourceInstance[] virtualApplianceResources = ResourceManager.getResources(criteria);
		return getFromVAResourceInstances(virtualApplianceResources);
	}
	

	public Migsrv getMigsrv(String UUID) {

		ManagedServer srv = null;
		try {
			srv = migService.getSourceServer(null, UUID, context);
		} catch (Exception e) {
			e.printStackTrace();
		}

		Migsrv migsrv = null;

		if (srv == null) {
			return null;
		}

		migsrv = new Migsrv(UUID);
		List<Property> properties = srv.getProperties();
		migsrv.addAllProperties(properties);

		return migsrv;
	}

	public Migsrvs getMigsrvs() {

		ManagedServer[] srvs = null;
		try {
			srvs = migService.getSourceServers(null, context);
		} catch (Exception e) {
			e.printStackTrace();
		}

		Migsrvs migsrvs = new Migsrvs();
		Migsrv migsrv = null;

		if (srvs == null) {
			return null;
		}

		for (int i = 0; i < srvs.length; i++) {
			migsrv = new Migsrv(srvs[i].getUUID());
			List<Property> properties = srvs[i].getProperties();
			migsrv.addAllProperties(properties);
			migsrvs.add(migsrv);
		}

		return migsrvs;
	}

	/**
	 * Retrieve the migratable hosts for the specified workload
	 * 
	 * @param UUID
	 *            the workload
	 * @return migratable hosts for the specified workload
	 * @throws DeploymentServicesException
	 */
	public Hosts getMigratableHosts(String UUID)
			throws DeploymentServicesException {
		if (UUID == null) {

			throw new IllegalArgumentException(LocalizedStringFetcher.getString(
					"NULL_WORKLOAD_OID", this.context.getLocale())); // //$NON-NLS-1$
		}

		ResourceListCriteria criteria = null;
		try {
			criteria = migService.getTargetResourceListCriteria(this.context);
		} catch (Exception e) {
			e.printStackTrace();
			throw new DeploymentServicesException(e, this.context.getLocale());
		}

		Hosts hosts = new Hosts();

		ResourceInstance[] hostResources = ResourceManager
				.getResources(criteria);
		System.out.println("hostResources " + hostResources + " "
				+ hostResources.length);
		Host host = null;

		for (ResourceInstance resourceInstance : hostResources) {
			host = ResourceUtils.toHost(resourceInstance);
			hosts.add(host);
		}

		return hosts;
	}

	/**
	 * Retrieve a migratable host for the specified workload
	 * 
	 * @param UUID
	 *            the workload
	 * @param hostOid
	 *            the host to return
	 * @return migratable host for the specified workload
	 * @throws VirtualizationServicesException
	 * @throws DeploymentServicesException
	 */
	public Host getMigratableHost(String UUID, String hostOid)
			throws DeploymentServicesException, VirtualizationServicesException {
		if (UUID == null) {

			throw new IllegalArgumentException(LocalizedStringFetcher.getString(
					"NULL_WORKLOAD_OID", this.context.getLocale())); // //$NON-NLS-1$
		}

		VirtualizationServices virtualizationServices = new VirtualizationServices(
				this.context.getLocale());
		return virtualizationServices.getHost(hostOid);
	}

	public IJobActivation migrate(CaptureInfo captureInfo)
			throws DeploymentServicesException, ValidationException,
			CustomizationNotFoundException {

		String className = VirtualAppliancesManager.class.getName();
		String methodName = "migrate";
		logger.entering(className, methodName, captureInfo);

		// capture info must have something
		if (captureInfo == null) {

			throw new IllegalArgumentException(LocalizedStringFetcher.getString(
					"ERR_NULL_CAPTURE_INFO", this.context.getLocale())); //$NON-NLS-1$
		}

		String uuid = captureInfo.getUUID();
		Long hostOID = captureInfo.getHostOID();

		if (uuid == null) {
			logger.exiting(VirtualAppliancesManager.class.getName(), "migrate");
			throw new IllegalArgumentException(LocalizedStringFetcher
					.getString("VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MIGRATE",
							this.context.getLocale(), new Object[] { "migsrv" })); //$NON-NLS-1$
		}

		if (hostOID == null) {
			logger.exiting(VirtualAppliancesManager.class.getName(), "migrate");
			throw new IllegalArgumentException(LocalizedStringFetcher
					.getString("VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MIGRATE",
							this.context.getLocale(), new Object[] { "host" })); //$NON-NLS-1$
		}

		// get the customization collection
		CustomizationCollection customizationCollection = null;
		CustomizableProperties custProps = null;
		try {
			CustomizationManager customizationManager = new CustomizationManager(
					imageService, this.context);
			// get the customizable properties from the customization manager
			custProps = customizationManager.getMigratableCustomization(uuid,
					hostOID.toString());

			customizationCollection = custProps.getCustomizationCollection();

		} catch (Exception e) {
			customizationCollection = null;
			logger.severe(LocalizedStringFetcher.getString(
					"ERR_BAD_MIGRATE_CUSTOMIZATIONS", uuid, hostOID, e));
			throw new CustomizationNotFoundException(uuid, hostOID, context
					.getLocale());
		}

		// If customization parameters were given, validate the values in the
		// fillable fields.
		if (!captureInfo.getCustomizationParameters().isEmpty()) {

			ValidationResult validationResults = null;
			validationResults = CustomizationManager.validate(captureInfo,
					customizationCollection, this.context.getLocale());

			if (!validationResults.passed()) {

				validationResults.throwValidationException();
			}

			ParameterList customizedParameters = captureInfo
					.getCustomizationParameterList();

			ParameterList customizableParameters = customizationCollection
					.getCapabilities().getKnownParameterList();

			customizedParameters = CustomizationManager.customizeParameters(
					customizedParameters, customizableParameters, this.context
							.getLocale());
		}

		TpmfiMigrationTask task = (TpmfiMigrationTask) taskService
				.getByTaskID("com.ibm.director.im.common.tasks.TpmfiMigrationTask");

		if (task == null) {
			logger
					.severe(LocalizedStringFetcher.getString("ERR_TASK_NOT_FOUND",
							"MigrationTask")); //$NON-NLS-1$ //$NON-NLS-2$
			logger.exiting(VirtualAppliancesManager.class.getName(), "migrate");

			return null;
		}

		List<IManageableElement> targets = new ArrayList<IManageableElement>();
		List<Property> props = null;
		IJobActivation resultingJob = null;

		try {
			Long uuidLong = ManagedServer.uuidConvertToID(uuid);
			props = TpmfiMigrationTask.packParms(uuidLong, hostOID,
					customizationCollection, this.context.getLocale());
		} catch (Exception e) {
			logger.severe(e.getLocalizedMessage());
			logger.exiting(VirtualAppliancesManager.class.getName(), "migrate");

			throw new DeploymentServicesException(e, this.context.getLocale());
		}

		try {
			resultingJob = taskService.activateNoninteractiveTask(task, task,
					null, props);
		} catch (MessageException e) {
			logger.severe(e.getMessage());
			logger.exiting(VirtualAppliancesManager.class.getName(), "migrate");

			throw new DeploymentServicesException(e, this.context.getLocale());
		}

		logger.exiting(VirtualAppliancesManager.class.getName(), "migrate");

		return resultingJob;
	}

}
