package com.ibm.vmcontrol.ws.im.core;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.im.common.customization.CustomizationUtil;
import com.ibm.director.im.common.exceptions.CaptureException;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.exceptions.IllegalParameter;
import com.ibm.director.im.common.exceptions.ImportException;
import com.ibm.director.im.common.importdata.ImportObject;
import com.ibm.director.im.common.interfaces.service.ImageService;
import com.ibm.director.im.common.interfaces.service.TpmfiMigrationService;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterFloat;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.vmcontrol.ws.common.exceptions.ValidationException;
import com.ibm.vmcontrol.ws.common.resources.CustomizableManageableElement;
import com.ibm.vmcontrol.ws.common.resources.CustomizableProperties;
import com.ibm.vmcontrol.ws.common.resources.utils.ParameterUtilities;
import com.ibm.vmcontrol.ws.common.validation.ValidationResult;
import com.ibm.vmcontrol.ws.im.Activator;
import com.ibm.vmcontrol.ws.im.exceptions.CustomizationNotFoundException;
import com.ibm.vmcontrol.ws.im.exceptions.DeploymentServicesException;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.resources.CaptureInfo;
import com.ibm.vmcontrol.ws.im.resources.SystemPool;
import com.ibm.vmcontrol.ws.im.resources.Target;
import com.ibm.vmcontrol.ws.im.resources.Targets;
import com.ibm.vmcontrol.ws.im.validation.DeploymentTargetsValidator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

/**
 * Manages all method calls to IM APIs to return customization information.
 */
class CustomizationManager extends Manager
{
    /**
     * Constructor takes a reference to the service which initiated this manager.
     * 
     * @param imageService
     * @param context
     */
    public CustomizationManager(ImageService imageService, IMEnvironment context)
    {
        super(imageService, context);
    }

    /**
     * Get deploy customizations for the virtual appliance oid and targets.
     * 
     * @param virtualApplianceOid
     * @param targets
     * @param resilient
     * @param desiredValues
     * @param planID
     * @return the deploy customizable properties, or null if IM returned none
     * @throws DeploymentServicesException
     * @throws ValidationException
     */
    public CustomizableProperties getDeployCustomization(Long virtualApplianceOid, Targets targets, boolean resilient,
        String[] desiredValues, String planID) throws DeploymentServicesException, ValidationException
    {

        // validate in args
        if (virtualApplianceOid == null)
        {
            throw new IllegalArgumentException("Virtual appliance OID is null.");
        }
        // An empty Targets is rejected here, before the validator runs.
        if (targets == null || targets.isEmpty())
        {
            throw new IllegalArgumentException("Targets is empty or null.");
        }

        CustomizationCollection customizationCollection = null;

        // validate input arguments
        DeploymentTargetsValidator validator = new DeploymentTargetsValidator(context.getLocale());
        // Messages from the validator use the context locale. A failed validation throws
        // ValidationException before any IM call is made.
        ValidationResult validation = validator.validate(targets);
        if (!validation.passed())
        {
            validation.throwValidationException();
        }

        // Get customization objects from image service
        // Create a list of target oids
        List<Long> serverList = new ArrayList<Long>(targets.size());

        // Get customization for existing deployment or new deployment
        // Since we validated input, all targets are either existing or new deployment; therefore the
        // flag of any target applies to all of them
        boolean existingDeployment = false;
        for (Target target : targets)
        {
            // Only the last target's flag survives the loop. This is sound only because the
            // validator above rejects a mix of existing and new deployments.
            existingDeployment = target.isExistingDeployment();
            serverList.add(target.getOid());
        }

        try
        {
            if (existingDeployment) // existing deployment customization
            {
                // customizationCollection is always null at this point, so IM gets no starting
                // collection for an existing deployment.
                customizationCollection =
                    imageService.getDeployExistingCustomization(virtualApplianceOid, serverList,
                        customizationCollection, context);
            }
            else // new deployment
            {
                customizationCollection =
                    CustomizationUtil.getDefaultCustomizationCollectionForDeployNew(virtualApplianceOid, context);

                // get target (only one based on validator)
                Target target = targets.get(serverList.get(0));
                Long targetOid = target.getOid();
                CustomizableManageableElement targetServer = target.getServer();

                if (targetServer instanceof SystemPool)
                {
                    // Plan modifiers and the plan ID must be written into the default collection
                    // before getDeployNewCustomization is called, so that IM receives them in the
                    // request. Only system pool targets get the modifiers.
                    setPlanModifiers(customizationCollection, resilient, desiredValues);
                }
                if (planID != null)
                {
                    // keep only the part before the first underscore
                    String[] planIDparts = planID.split("_");
                    String planIDPart = planIDparts[0];
                    if (planIDPart != null)
                        setPlanId(customizationCollection, planIDPart);
                }

                // need to create a new list with one element for the getDeployNewCustomization since the 2nd parameter is
                // a list
                List<CustomizationCollection> customizations = new ArrayList<CustomizationCollection>();
                customizations.add(customizationCollection);
                // The list IM returns replaces the one that was sent. Only its first element is
                // used.
                customizations =
                    imageService.getDeployNewCustomization(virtualApplianceOid, targetOid, customizations, context);
                // on a successful call, the customization list contains a single customization
                // on some errors we can get back a null for all customizations
                if (customizations != null && !customizations.isEmpty())
                {
                    customizationCollection = customizations.get(0);
                }
                else
                {
                    // IM may return null or an empty list on some errors. Both cases end as a null
                    // collection, which is reported below.
                    customizationCollection = null;
                }

                // If the planID was not provided and there is a system pool,
                // then we need to generate an ID and add a new plan ID property.
                if (planID == null && targetServer instanceof SystemPool)
                {

                    // get base plan id
                    String newPlanID = getPlanId(customizationCollection);

                    // add resilient or performance
                    newPlanID += (Boolean.valueOf(resilient)).booleanValue() ? "_01" : "_00";

                    // add the new plan ID property to list of update properties
                    setPlanId(customizationCollection, newPlanID);
                }

            }

        }
        catch (Exception e)
        {
            // Every exception inside the try, including runtime ones such as a failed cast or
            // number parse in setPlanModifiers, reaches the caller as a
            // DeploymentServicesException. Argument and validation failures are thrown before the
            // try and are not wrapped.
            e.printStackTrace();
            logger.severe(LocalizedStringFetcher.getString("ERR_BAD_DEPLOY_VA_CUSTOMIZATIONS", virtualApplianceOid,
                serverList.toString()));
            throw new DeploymentServicesException(e, context.getLocale());
        }

        // A missing collection is logged and returned as null instead of thrown, so callers must
        // check for null.
        if (customizationCollection == null) // SEVERE impact if IM does not return a customization list
        {
            logger.severe(LocalizedStringFetcher.getString("ERR_NO_DEPLOY_VA_CUSTOMIZATIONS", virtualApplianceOid,
                serverList.toString()));
            return null;
        }

        // the customizable properties will be set in case of both existing and new deployment
        CustomizableProperties customizableProps = new CustomizableProperties(customizationCollection);
        customizableProps.setName(LocalizedStringFetcher.getString("DEPLOY_PROP_NAME", context.getLocale()));
        customizableProps.setDescription(LocalizedStringFetcher.getString("DEPLOY_PROP_DESCRIPTION", context
            .getLocale(), new Object[]{virtualApplianceOid, serverList.toString()}));

        return customizableProps;

    }

    /**
     * Get deploy customizations for the virtual appliance oid and targets.
     * 
     * @param virtualApplianceOid
     * @param targets
     * @param resilient
     * @param planID
     * @return the deploy customizable properties
     * @throws DeploymentServicesException
     * @throws ValidationException
     */
    public CustomizableProperties getDeployCustomization(Long virtualApplianceOid, Targets targets, boolean resilient,
        String planID) throws DeploymentServicesException, ValidationException
    {
        // With desiredValues null, a system pool target gets only the resilient setting.
        return getDeployCustomization(virtualApplianceOid, targets, resilient, null, planID);
    }

    /**
     * Get deploy customizations for the virtual appliance oid and target, not targets. This is a shortcut for
     * getDeployCustomization(Long virtualApplianceOid, Targets targets, boolean resilient, String planID).
     * 
     * @param virtualApplianceOid
     * @param target
     * @param resilient
     * @param planID
     * @return the deploy customizable properties
     * @throws DeploymentServicesException
     * @throws ValidationException
     */
    public CustomizableProperties getDeployCustomization(Long virtualApplianceOid, Target target, boolean resilient,
        String planID) throws DeploymentServicesException, ValidationException
    {
        Targets targets = new Targets();
        // Wraps the single target so the same validation and lookup path applies.
        targets.add(target);

        return getDeployCustomization(virtualApplianceOid, targets, resilient, planID);
    }

    private void setPlanId(CustomizationCollection customizationCollection, String planID)
        throws DeploymentServicesException
    {
        Capability capability = customizationCollection.getCapabilities();
        ParameterList parmList = capability.getKnownParameterList();
        Parameter[] parms = parmList.getParameters();

        // Loop through the parms looking for the ID Parameter
        for (int i = 0; i < parms.length; i++)
        {
            // Every parameter with id 207 is overwritten, not just the first. The cast fails with
            // ClassCastException if that parameter is not a ParameterText.
            if (parms[i].getId() == 207)
            {
                ParameterText text = (ParameterText) parms[i];
                text.setValue(planID);
            }
        }
    }

    private String getPlanId(CustomizationCollection customizationCollection)
    {
        Capability capability = customizationCollection.getCapabilities();
        ParameterList parmList = capability.getKnownParameterList();
        Parameter[] parms = parmList.getParameters();
        String planID = null;

        // get the plan ID from the capability
        for (int i = 0; i < parms.length; i++)
        {
            // If several parameters match, the last one wins. The result is null when no parameter
            // has id 207.
            if (parms[i].getId() == 207)
            {
                ParameterText text = (ParameterText) parms[i];
                planID = text.getValue();
            }
        }

        return planID;
    }

    /**
     * @param capturableOID
     * @param repositoryOID
     * @return the capture customizable properties
     * @throws CustomizationNotFoundException
     * @throws DeploymentServicesException
     */
    public CustomizableProperties getCaptureCustomization(Long capturableOID, Long repositoryOID)
        throws CustomizationNotFoundException, DeploymentServicesException
    {

        CustomizationCollection customization = null;
        try
        {
            // No starting collection is passed, so IM builds the capture customization from
            // scratch.
            customization = imageService.getCaptureCustomization(capturableOID, repositoryOID, null, context);
        }
        catch (IllegalParameter e)
        {
            logger.severe(LocalizedStringFetcher.getString("ERR_GETTING_CAPTURE_CUST", capturableOID, repositoryOID, e));
            throw new DeploymentServicesException(e, context.getLocale());
        }
        catch (CaptureException e)
        {
            logger.severe(LocalizedStringFetcher.getString("ERR_GETTING_CAPTURE_CUST", capturableOID, repositoryOID, e));
            throw new DeploymentServicesException(e, context.getLocale());
        }
        catch (IMException e)
        {
            logger.severe(LocalizedStringFetcher.getString("ERR_GETTING_CAPTURE_CUST", capturableOID, repositoryOID, e));
            throw new DeploymentServicesException(e, context.getLocale());
        }

        Capability capabilities = customization.getCapabilities();

        // This uses the Capability-based constructor, unlike the other methods, which pass the
        // whole collection.
        CustomizableProperties customizableProperties = new CustomizableProperties(capabilities);
        customizableProperties.setName(LocalizedStringFetcher.getString("CAPTURE_PROP_NAME", context.getLocale()));
        customizableProperties.setDescription(LocalizedStringFetcher.getString("CAPTURE_PROP_DESCRIPTION", context
            .getLocale(), new Object[]{capturableOID, repositoryOID}));

        return customizableProperties;

    }

    /**
     * Get the import customization
     * 
     * @param ova
     * @param repositoryOID
     * @return CustomizationCollection
     * @throws DeploymentServicesException
     */
    public CustomizationCollection getImportCustomization(File ova, Long repositoryOID)
        throws DeploymentServicesException
    {
        ImportObject importObj = null;
        CustomizationCollection custCollection = null;

        try
        {
            // A relative path is resolved against the process working directory before it is
            // passed to IM.
            importObj = imageService.getImportObjectFromFile(ova.getAbsolutePath(), context);
            custCollection = imageService.getImportCustomization(importObj, repositoryOID, custCollection, context);
            // Only IllegalParameter and ImportException are wrapped. Any other exception from the
            // image service reaches the caller unchanged.
            return custCollection;
        }
        catch (IllegalParameter e)
        {
            logger.severe(LocalizedStringFetcher.getString("ERR_BAD_IMPORT_VA_CUSTOMIZATIONS"));
            throw new DeploymentServicesException(e, context.getLocale());
        }
        catch (ImportException e)
        {
            logger.severe(LocalizedStringFetcher.getString("ERR_BAD_IMPORT_VA_CUSTOMIZATIONS"));
            throw new DeploymentServicesException(e, context.getLocale());
        }
    }

    /**
     * Get VA customization
     * 
     * @param vaOid
     * @return CustomizableProperties
     * @throws DeploymentServicesException
     */

    public CustomizableProperties getVACustomization(Long vaOid) throws DeploymentServicesException
    {
        List<CustomizationCollection> vaCustomization;
        List<CustomizationCollection> defaultCustCollections = new ArrayList<CustomizationCollection>();

        try
        {
            CustomizationCollection custCollection =
                CustomizationUtil.getDefaultCustomizationCollectionForDeployNew(vaOid, context);
            // This exception is thrown inside the try, so the catch below wraps it again. The
            // caller then sees it as the cause of a second DeploymentServicesException.
            if (custCollection == null)
            {
                throw new DeploymentServicesException(LocalizedStringFetcher.getString("UNK_ERROR_GET_VA_CUST", context
                    .getLocale(), new Object[]{vaOid}), context.getLocale());
            }
            defaultCustCollections.add(custCollection);
            vaCustomization = imageService.listVACustomization(vaOid, defaultCustCollections, context);
        }
        catch (Exception e)
        {
            logger.log(Level.SEVERE, LocalizedStringFetcher.getString("ERR_GET_VA_CUST", context.getLocale(),
                new Object[]{vaOid}), e);
            throw new DeploymentServicesException(e, context.getLocale());

        }

        // Only the first collection returned by listVACustomization is exposed.
        CustomizableProperties customizableProps = new CustomizableProperties(vaCustomization.get(0));
        customizableProps.setName(LocalizedStringFetcher.getString("VA_CUST_PROP_NAME", context.getLocale()));
        customizableProps.setDescription(LocalizedStringFetcher.getString("VA_CUST_PROP_DESCRIPTION", context
            .getLocale(), new Object[]{vaOid}));
        return customizableProps;
    }

    /**
     * Get migrate to VMControl customization from IM
     * 
     * @param UUID
     * @param hostOid
     * @return CustomizableProperties
     * @throws DeploymentServicesException
     */

    public CustomizableProperties getMigratableCustomization(String UUID, String hostOid)
        throws DeploymentServicesException
    {

        CustomizationCollection customization;

        // The default collection is built outside the try, so a failure here reaches the caller
        // unwrapped.
        CustomizationCollection cust = CustomizationUtil.getDefaultCustomizationCollectionForMigrate(context);
        try
        {
            TpmfiMigrationService migService = Activator.getMigrationService();
            // A null or non-numeric hostOid makes parseLong throw NumberFormatException, which is
            // caught and wrapped below.
            customization = migService.getCustomization(UUID, Long.parseLong(hostOid), cust, context);
        }
        catch (Exception e)
        {
            logger.log(Level.SEVERE, LocalizedStringFetcher.getString("ERR_BAD_MIGRATE_CUSTOMIZATIONS", context
                .getLocale(), new Object[]{hostOid}), e);
            throw new DeploymentServicesException(e, context.getLocale());
        }

        CustomizableProperties customizableProps = new CustomizableProperties(customization);
        // These strings are fixed English and do not use the context locale, unlike the other
        // methods.
        customizableProps.setName("Migration Customization");
        customizableProps.setDescription("Migrate server in TPM for Images to VMControl customization");

        return customizableProps;
    }

    /**
     * Get the Capture Customization Validation ValidationResult
     * 
     * @param captureInfo
     * @param customizationCollection
     * @param locale
     * @return ValidationResult for Capture Customization
     */
    public static ValidationResult validate(CaptureInfo captureInfo,
        CustomizationCollection customizationCollection, Locale locale)
    {
        ParameterList referenceParameterList =
            customizationCollection.getCapabilities().getKnownParameterList();
        ParameterList parameterListToValidate = captureInfo.getCustomizationParameterList();

        // The known parameters of the collection serve as the reference that the capture
        // parameters are checked against.
        ValidationResult results =
            ParameterUtilities.validate(referenceParameterList, parameterListToValidate, locale);
        return results;
    }

    /**
     * Customizes the new parameters from the old parameters by delegating to ParameterUtilities.
     * 
     * @param newParameters a ParameterList newParameters
     * @param oldParameters a ParameterList holding the old parameters and values.
     * @param locale
     * @return ParameterList newParameters updated.
     */
    public static ParameterList customizeParameters(ParameterList newParameters,
        ParameterList oldParameters, java.util.Locale locale) throws ValidationException
    {
        return ParameterUtilities.customizeParameters(newParameters, oldParameters, locale);
    }

    private void setPlanModifiers(CustomizationCollection custCollection, boolean resilient, String[] desiredValues)
    {

        Capability capability = custCollection.getCapabilities();
        ParameterList RF_ParmList = capability.getKnownParameterList();
        ParameterLong desiredCPUParm = null;
        ParameterLong desiredMemParm = null;
        ParameterFloat desiredCPUUnitsParm = null;

        // Set "resilient" parameter
        ParameterSelectionList selection =
            (ParameterSelectionList) RF_ParmList.getParameter(205);
        // Exactly one id value is set, either "YES" or "NO", so any earlier selection is replaced.
        selection.setIdValues(new String[]{resilient ? "YES" : "NO"});

        // Set desired processors, processing units, memory
        if (desiredValues != null)
        {
            // A non-null desiredValues needs at least three entries, or indexing throws. Each null
            // entry leaves its parameter unchanged. A non-numeric entry throws
            // NumberFormatException.
            if (desiredValues[0] != null)
            {
                // Entry 0 is parsed as a Long and written to the ParameterLong with id 58.
                Long desiredCPU = Long.valueOf(desiredValues[0]);
                desiredCPUParm =
                    (ParameterLong) RF_ParmList
                        .getParameter(58);
                desiredCPUParm.setValue(desiredCPU);
            }

            if (desiredValues[1] != null)
            {
                // Entry 1 is parsed as a Float and written to the ParameterFloat with id 12.
                Float desiredCPUUnits = Float.valueOf(desiredValues[1]);
                desiredCPUUnitsParm =
                    (ParameterFloat) RF_ParmList.getParameter(12);
                desiredCPUUnitsParm.setValue(desiredCPUUnits.floatValue());
            }

            if (desiredValues[2] != null)
            {
                // Entry 2 is parsed as a Long and written to the ParameterLong with id 3.
                Long desiredMem = Long.valueOf(desiredValues[2]);
                desiredMemParm =
                    (ParameterLong) RF_ParmList.getParameter(3);
                desiredMemParm.setValue(desiredMem);
            }
        }

    }

    static String copyright()
    {
        return "\n\nLicensed Materials - Property of Sample Vendor\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Sample Vendor 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";
    }

}
