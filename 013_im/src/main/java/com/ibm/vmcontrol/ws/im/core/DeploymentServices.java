package com.ibm.vmcontrol.ws.im.core;

import com.ibm.director.im.cli.util.CLICapabilities;
import com.ibm.director.im.cli.util.ReturnCodeException;
import com.ibm.director.im.common.IMConstants;
import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.exceptions.WorkloadException;
import com.ibm.director.im.common.interfaces.service.ImageService;
import com.ibm.director.im.common.interfaces.service.SystemPoolService;
import com.ibm.director.im.common.interfaces.service.TpmfiMigrationService;
import com.ibm.director.im.common.interfaces.service.WorkloadService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.usmi.services.manageableelement.IManageableElementService;
import com.ibm.usmi.services.scheduler.IJobActivation;
import com.ibm.usmi.services.scheduler.IJobService;
import com.ibm.usmi.services.task.ITaskService;
import com.ibm.vmcontrol.ws.common.exceptions.ServiceNotAvailableException;
import com.ibm.vmcontrol.ws.common.exceptions.ValidationException;
import com.ibm.vmcontrol.ws.common.filters.Criteria;
import com.ibm.vmcontrol.ws.common.filters.Filter;
import com.ibm.vmcontrol.ws.common.resources.CustomizableManageableElement;
import com.ibm.vmcontrol.ws.common.resources.CustomizableProperties;
import com.ibm.vmcontrol.ws.common.resources.utils.ParameterUtilities;
import com.ibm.vmcontrol.ws.common.validation.ValidationResult;
import com.ibm.vmcontrol.ws.common.validation.Validator;
import com.ibm.vmcontrol.ws.im.Activator;
import com.ibm.vmcontrol.ws.im.exceptions.CustomizationNotFoundException;
import com.ibm.vmcontrol.ws.im.exceptions.DeploymentServicesException;
import com.ibm.vmcontrol.ws.im.exceptions.WorkloadsNotSupportedException;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.resources.CaptureInfo;
import com.ibm.vmcontrol.ws.im.resources.Migsrv;
import com.ibm.vmcontrol.ws.im.resources.Migsrvs;
import com.ibm.vmcontrol.ws.im.resources.Repositories;
import com.ibm.vmcontrol.ws.im.resources.Repository;
import com.ibm.vmcontrol.ws.im.resources.SystemPool;
import com.ibm.vmcontrol.ws.im.resources.SystemPools;
import com.ibm.vmcontrol.ws.im.resources.Target;
import com.ibm.vmcontrol.ws.im.resources.Targets;
import com.ibm.vmcontrol.ws.im.resources.VirtualAppliance;
import com.ibm.vmcontrol.ws.im.resources.VirtualAppliances;
import com.ibm.vmcontrol.ws.im.resources.Workload;
import com.ibm.vmcontrol.ws.im.resources.Workloads;
import com.ibm.vmcontrol.ws.im.utils.ResourceUtils;
import com.ibm.vmcontrol.ws.im.validation.CreateWorkloadValidator;
import com.ibm.vmcontrol.ws.im.validation.DeployVirtualApplianceValidator;
import com.ibm.vmcontrol.ws.im.validation.GetSystemPoolCapabilitiesValidator;
import com.ibm.vmcontrol.ws.im.validation.ManualCreateWorkloadValidator;
import com.ibm.vmcontrol.ws.vsm.exceptions.VirtualizationServicesException;
import com.ibm.vmcontrol.ws.vsm.resources.Host;
import com.ibm.vmcontrol.ws.vsm.resources.Hosts;
import com.ibm.vmcontrol.ws.vsm.resources.VirtualServer;
import com.ibm.vmcontrol.ws.vsm.resources.VirtualServers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The Deployment Services class
 * creates, validates, customizes and modifies virtual appliances and workloads.
 * 
 */
public class DeploymentServices {

    private VirtualAppliancesManager virtualAppliancesManager;
    private CustomizationManager customizationManager;
    private WorkloadsManager workloadsManager;
    private ImageService imageService;
    private WorkloadService workloadService;
    private ITaskService taskService;
    private IJobService jobService;
    private IManageableElementService manageableElementService;
    private SystemPoolService systemPoolService;
    private TpmfiMigrationService migService;
    private IMEnvironment context;
    
    /**
     * Creates a deployment services object which uses the default locale.
     * 
     * @throws ServiceNotAvailableException if one of the requirements for Deployment
     * services are missing.
     */
    public DeploymentServices() {
        // Both constructors share the same service lookup and checks, so a missing service makes
        // this constructor fail too.
        this( Locale.getDefault());
    }
    
    /**
     * Creates a deployment services object which uses the specified locale. 
     * 
     * @param locale The locale to use during operations.
     * @throws ServiceNotAvailableException if one of the requirements for deployment
     * services are missing.
     */
    public DeploymentServices(Locale locale) {
        // The environment must exist before initServices runs, because every
        // ServiceNotAvailableException it throws reads the locale from context.
        context = new IMEnvironment( locale, null );
        // Services are resolved and checked before the managers are built, because initManagers
        // hands each manager the references held in these fields. Swapping the two calls would
        // give every manager null services.
        initServices();
        initManagers();
    }
    
    // initialize the manager classes
    protected void initManagers() {
        
        // Each manager receives the service references as they are at this moment. Reassigning a
        // service field afterwards does not reach managers that are already built.
        virtualAppliancesManager = new VirtualAppliancesManager( imageService, taskService, manageableElementService,
                migService, context );
        customizationManager = new CustomizationManager( imageService, context );
        workloadsManager = new WorkloadsManager( imageService, workloadService, taskService, manageableElementService,
                jobService, context );
    }
    
    // get the services that we'll need for deployment. throw an exception
    // if a required one is not found.
    protected void initServices() {
        // Get services
        imageService = Activator.getImageService();
        // Every reference is fetched before any is checked. The checks then run in a fixed order,
        // so if several services are missing, only the first one found is reported: image, then
        // workload, manageable element, system pool, migration.
        workloadService = Activator.getWorkloadService();
        taskService = Activator.getTaskService();
        jobService = Activator.getJobService();
        migService = Activator.getMigrationService();
        manageableElementService = Activator.getManageableElementService();
        systemPoolService = Activator.getSystemPoolService();
        // Check services. 
        if ( imageService == null ) {
            throw new ServiceNotAvailableException( ImageService.class, context.getLocale() );
        }
        if ( workloadService == null ) {
            throw new ServiceNotAvailableException( WorkloadService.class, context.getLocale() );
        }
        if ( manageableElementService == null ) {
            throw new ServiceNotAvailableException( IManageableElementService.class, context.getLocale() );
        }
        if (systemPoolService == null) {
            throw new ServiceNotAvailableException( SystemPoolService.class, context.getLocale() );
        }
        if ( migService == null ) {
        	throw new ServiceNotAvailableException ( TpmfiMigrationService.class, context.getLocale());
        }
    }
    
    // Virtual Appliances
    
    /**
     * Gets the list of Virtual Appliances in the system.
     *  
     * @param criteria A criteria to filter the virtual appliances by. 
     * @return The virtual appliances matching the criteria, or if 
     * null, all of the virtual appliances in the system.
     */
    public VirtualAppliances getVirtualAppliances( Criteria<VirtualAppliance> criteria ) {
        // A null criteria returns the manager's collection itself, not a copy. Otherwise a new
        // collection is built that holds the matching items in their original order. The other
        // list getters in this class follow the same rule.
        VirtualAppliances list = virtualAppliancesManager.getVirtualAppliances();
        if ( criteria == null ) {
            return list;
        }
        VirtualAppliances filtered = new VirtualAppliances();
        for (VirtualAppliance item : list) {
            if ( criteria.filters( item )) {
                filtered.add( item );
            }
        }
        return filtered;
    }
    
    /**
     * Gets the specified virtual appliance. 
     * 
     * @param oid The oid of the virtual appliance to get.
     * @return The virtual appliance, or null if it doesn't exist.
     */
    public VirtualAppliance getVirtualAppliance( Long oid ) {
        return virtualAppliancesManager.getVirtualAppliance( oid );
    }
    
    /**
     * Gets the OVF for the specified Virtual Appliance.
     * 
     * @param virtualApplianceOid The OID of the Virtual Appliance to get the OVF for.
     * @return The OVF document representing the virtual appliance, or null if no virtual appliance
     * exists for the OID.
     * @throws DeploymentServicesException If there are any errors while getting the OVF content.
     */
    public String getOvf( Long virtualApplianceOid ) throws DeploymentServicesException {
        return virtualAppliancesManager.getOvf( virtualApplianceOid );
    }

    /**
     * Gets an OVA representing the specified virtual appliance.
     * 
     * @param virtualApplianceOid The unique ID of the appliance to get the OVA for. 
     * @return A File pointing to the OVA file contents.
     * @throws IOException If a problem occurs reading the OVA contents.
     */
    public File getOva( Long virtualApplianceOid ) throws IOException {
        return virtualAppliancesManager.getOva( virtualApplianceOid );
    }
    
    /**
     * Gets the targets that the virtual appliance specified by the given 
     * oid can be deployed to.
     * 
     * @param oid The unique ID of the virtual appliance to query. 
     * @param criteria A criteria to filter the targets by.
     * @return A list of targets for the given virtual appliance. 
     */
    public Targets getDeployTargets( Long oid, Filter<Target> criteria ) {
        // With null criteria the manager's target list is returned unchanged. Otherwise only the
        // targets the filter accepts are kept, in their original order.
        Targets list = virtualAppliancesManager.getDeploymentTargets( oid );
        if ( criteria == null ) {
            return list;
        }
        Targets filtered = new Targets();
        for (Target item : list) {
            if ( criteria.filters( item )) {
                filtered.add( item );
            }
        }
        return filtered;
    }
    
    /**
     * Gets a specific target that the virtual appliance specified by the given
     * oid can be deployed to.
     * 
     * @param virtualApplianceOid The unique ID of the virtual appliance to query.
     * @param targetOid The ID of the target to get. 
     * @return The given target for the given virtual appliance, or 
     * null if the virtual appliance does not exist or if the target is not
     * a valid target for the virtual appliance. 
     */
    public Target getDeployTarget(Long virtualApplianceOid, Long targetOid) {
        return virtualAppliancesManager.getDeploymentTarget( virtualApplianceOid, targetOid );
    }
    
    /**
     * Gets the ovf customization for the specified virtual appliance and target.
     * 
     * @param virtualApplianceOid The OID of the virtual appliance to get the customization for.
     * @param targetOid The OID of the associated target to get customization for. 
     * @param resilient Indicates if the workload should be created as highly available;
     * this is only allowed if the target is a system pool that supports it.
     * @param planID This is the ID of the deployment plan to use for customizing
     * virtual appliances that are deployed.
     * @return The customization information for the virtual appliance.
     * @throws DeploymentServicesException If the target is not a valid target for the virtual
     * appliance. 
     * @throws ValidationException if any of the arguments being passed fails validation
     */
    public CustomizableProperties getDeployCustomization( Long virtualApplianceOid, Long targetOid, boolean resilient, String planID ) throws DeploymentServicesException, ValidationException {
        // A null target covers three cases: an unknown target, a target that is not valid for this
        // appliance, and a target with no server. Pool validation failures are not caught here and
        // reach the caller as ValidationException.
        Target target = getDeployTargetForCustomization( virtualApplianceOid, targetOid, resilient );
        if ( target == null ) {
            throw new DeploymentServicesException( "Target " + targetOid 
                    + " was not found or is not a valid target for VA " + virtualApplianceOid, context.getLocale()  );
        }
        return customizationManager.getDeployCustomization( virtualApplianceOid, target, resilient, planID );
    }

    /**
     * Gets the ovf customization for a list of targets for the specified virtual appliance.
     * 
     * @param virtualApplianceOid The OID of the virtual appliance to get the customization for.
     * @param targets A list of OID's of the associated targets to get customization for. 
     * @param resilient Indicates if the workload should be created as highly available;
     * this is only allowed if the targets are system pools that support it.
     * @param desiredValues contains an array of Strings (Name=Value) for the desired
     * customization parameters for the workload.
     * @param planID This is the ID of the deployment plan to use for customizing
     * virtual appliances that are deployed.
     * @return The customization information for the virtual appliance.
     * @throws DeploymentServicesException If a target is not a valid target for the virtual
     * appliance. 
     * @throws ValidationException if any of the arguments being passed fails validation
     */
    public CustomizableProperties getDeployCustomization( Long virtualApplianceOid, List<Long> targets, 
    		boolean resilient, String[] desiredValues, String planID) throws DeploymentServicesException, ValidationException {
        
    	Targets targetList = new Targets();
    	// Targets are checked one at a time, in the order given. The first invalid one aborts the
    	// whole call, so the manager never receives a partial list. An empty list passes an empty
    	// Targets through, and a null list throws NullPointerException.
    	for (Long targetOid:targets){
            Target target = getDeployTargetForCustomization( virtualApplianceOid, targetOid, resilient );
            if ( target == null ) {
                throw new DeploymentServicesException( "Target " + targetOid 
                        + " was not found or is not a valid target for VA " + virtualApplianceOid, context.getLocale()  );
            }
            else{
            	targetList.add(target);
            }
    	}
        return customizationManager.getDeployCustomization( virtualApplianceOid, targetList, resilient, desiredValues, planID );
    }

    public CustomizableProperties getDeployCustomization( Long virtualApplianceOid, List<Long> targets, 
    		boolean resilient, String planID) throws DeploymentServicesException, ValidationException {
        // No desired values are supplied on this path, so null is passed for desiredValues.
        return getDeployCustomization( virtualApplianceOid, targets, resilient, null, planID);
    }

    private Target getDeployTargetForCustomization( Long virtualApplianceOid, Long targetOid, boolean resilient ) throws ValidationException, DeploymentServicesException {
        // Returning null instead of throwing lets both public callers report the same not-found
        // message, including the target and appliance OIDs.
        Target target = getDeployTarget( virtualApplianceOid, targetOid );
        if ( target == null ) {
            return null;
        }
        // A target without a server cannot be checked for pool capability, so it is treated the
        // same as a missing target.
        CustomizableManageableElement targetServer = target.getServer();
        if ( targetServer == null ) {
            return null;
        }
   
        // If the target is a system pool, validate that it can host the workload
        // with the requested resilience.
        if (targetServer instanceof SystemPool) {
            // The resilient flag is passed to the validator, so the same pool can pass for a
            // non-resilient request and fail for a resilient one.
            Validator<SystemPool> validator = new GetSystemPoolCapabilitiesValidator( systemPoolService, context.getLocale(), resilient );
            SystemPool sPool = (SystemPool) targetServer;
            ValidationResult validationResults = validator.validate( sPool );
            if (! validationResults.passed()) {
                validationResults.throwValidationException();
            }
        } else if ( resilient ) {
            // If workload is requested to be highly available but the target is a server, not a
            // pool, then we can't support this. 
            throw new DeploymentServicesException( LocalizedStringFetcher.getString( "ERR_RESILIENT_SYSTEM_POOL" ), context.getLocale() );
        }
        // A plain server is accepted without any validation, but only when resilient is false.
        return target;
    }
    
    /**
     * Gets the workloads in the system. 
     *  
     * @param criteria A criteria to filter workloads by. 
     * @return Workloads which match the criteria, or if criteria is null, all workloads.
     * @throws DeploymentServicesException If any problems occur during retrieval of the items.  
     */
    public Workloads getWorkloads( Filter<Workload> criteria ) throws DeploymentServicesException {
        Workloads list = workloadsManager.getWorkloads();
        if ( criteria == null ) {
            return list;
        }
        Workloads filtered = new Workloads();
        for (Workload item : list) {
            if ( criteria.filters( item )) {
                filtered.add( item );
            }
        }
        return filtered;
        
    }
    
    /**
     * Gets a specific workload in the system.  
     * 
     * @param oid The unique id of the associated workload.
     * @return The workload with the given oid, or null if it doesn't exist. 
     */
    public Workload getWorkload( Long oid ) {
        return workloadsManager.getWorkload( oid );
    }

    /**
     * Gets a specific workload in the system without using a cached workload. 
     * 
     * @param oid The unique id of the associated workload.
     * @return The workload with the given oid, or null if it doesn't exist. 
     */
    public Workload getWorkloadNoCache( Long oid ) {
        return workloadsManager.getWorkloadNoCache( oid );
    }
    
    /**
     * Creates a workload, either by deploying a virtual appliance or manually.
     * 
     * @param workload a workload instance with all of the necessary data to deploy.
     * @return The IDs of the created workloads.
     * @throws DeploymentServicesException If the virtual appliance cannot be deployed.
     * @throws ValidationException if any of the arguments being passed fails validation
     * @throws WorkloadsNotSupportedException if workloads are not supported.
     * @throws IllegalArgumentException if workload is null.
     */
    public List<Long> createWorkload(Workload workload)
            throws DeploymentServicesException, ValidationException,
            WorkloadsNotSupportedException {
        // This is checked before any validator runs, so a null workload yields
        // IllegalArgumentException rather than a validation result.
        if (workload == null) {
            throw new IllegalArgumentException( 
                    LocalizedStringFetcher.getString( "ERR_WORKLOAD_NULL", context.getLocale() ));
        }
        // The workload must be valid and have all of the necessary info to deploy.
        // Check this before continuing.
        Validator<Workload> validator = new CreateWorkloadValidator( context.getLocale() );
        // This general check runs first for both paths. The deploy and manual validators below
        // only add their own rules on top of it.
        ValidationResult validationResults = validator.validate( workload );
        if (! validationResults.passed()) {
            validationResults.throwValidationException();
        }
        
        // Otherwise, this is deploy. check this as well.
        if (workload.getVirtualAppliance() != null ) {
            String planID = workload.getDeploymentPlanId();

            // Unlike the other validators, this one is given this services object instead of a
            // locale alone.
            validator = new DeployVirtualApplianceValidator( this, context.getLocale() );
            validationResults = validator.validate( workload );
            if (! validationResults.passed()) {
                validationResults.throwValidationException();
            }

            // Building the customization repeats the target lookup and resilience checks for every
            // target. A target that has stopped being valid since validation therefore still fails
            // here, with DeploymentServicesException.
            CustomizableProperties customizableParameters = 
                getDeployCustomization( workload.getVirtualAppliance(), workload.getTargets(), 
                        workload.isHighlyAvailable(), planID );
            // This unmodified collection is the reference the user's values are checked against.
            // It is also the collection createWorkloadByDeployment receives along with the
            // workload.
            CustomizationCollection originalCustomizationCollection = customizableParameters.getCustomizationCollection();

            Map<String, String> userCustomization = ParameterUtilities.toMap( workload.parameterList());
            // The deployment plan id is not defined in the originalCustomizationCollection,
            // so it is removed before the capabilities are checked.
            userCustomization.remove( "deploymentplanid" );
    
            // The returned capability is not used. The call matters only for the
            // ReturnCodeException it raises, which ends the deploy before any workload is created.
            try {
                // will throw an exception if this fails.
                new CLICapabilities().getCapability( 
                        userCustomization, originalCustomizationCollection.getCapabilities(), false ); 
            } catch ( ReturnCodeException e ) {
                // The ReturnCodeException is converted into the DeploymentServicesException this
                // method declares, so callers see no CLI exception type.
                throw new DeploymentServicesException( e, context.getLocale() );
            }
            return workloadsManager.createWorkloadByDeployment( 
                    workload, originalCustomizationCollection );
        }
        else{ 
            // Deploy was not requested. Regard this as a request to create a workload manually.
            // Validate that.
            validator = new ManualCreateWorkloadValidator( context.getLocale() );
            validationResults = validator.validate( workload );
            if (! validationResults.passed()) {
                validationResults.throwValidationException();
            }
            // The manual path yields a list of at most one OID. If the manager returns null, the
            // result is an empty list rather than null.
            List<Long> workloads = new ArrayList<Long>();
            Long manualWorkloadOid = workloadsManager.createWorkloadManually( workload );
            if (manualWorkloadOid != null ) {
                workloads.add( manualWorkloadOid );
            }
            return workloads;
        }
    }
    
    /**
     * Using the specified capture type, gets the set of capture candidates.
     * This information can be used to populate lists for a user to choose from.
     * 
     * @param captureType The type of capture information requested. 
     * @return A list of available capture candidates
     * @throws DeploymentServicesException If something goes wrong getting the items.
     */
    public Targets getCapturables( IMConstants.CaptureType captureType ) throws DeploymentServicesException {
        return virtualAppliancesManager.getCapturables( captureType );
    }
    
    /**
     * Gets a specific item from the list of capturable servers, or null if the given
     * ID does not represent a capturable server.
     * 
     * @param capturableOid The ID of the capturable server to get.
     * @return The capturable server with the given ID. 
     * @throws DeploymentServicesException If something happens while getting the item.
     */
    public Target getCapturable( Long capturableOid ) throws DeploymentServicesException {
        return virtualAppliancesManager.getCapturable( capturableOid );
    }
    
    /**
     * Gets the list of valid properties for the management server to customize for the 
     * capture of a server under the specified repository.
     * 
     * @param capturableOID The OID of the  server to capture (a manageable element but 
     * may be a capture candidate)
     * @param repositoryOID The OID of the repository to capture to
     * @return The customizable properties for capturable servers.
     * @throws CustomizationNotFoundException If the specified capturableOID doesn't support
     * capture, or it no longer exists.
     * @throws DeploymentServicesException If something unexpected happens.
     */
    public CustomizableProperties getCaptureCustomization( Long capturableOID, Long repositoryOID) 
    throws CustomizationNotFoundException, DeploymentServicesException {
        return customizationManager.getCaptureCustomization( capturableOID, repositoryOID);
    }
    
    /**
     * Captures a virtual appliance using the given capture information.
     * 
     * @param captureInfo The information describing the capture.
     * @return the ID returned for the capture.
     * @throws ValidationException There as a problem with the parameters passed to create.
     * @throws CustomizationNotFoundException If the capture information
     * does not represent a valid capturable resource.
     * @throws DeploymentServicesException If something unexpected happens.
     */
    
    public Long createVirtualAppliance( CaptureInfo captureInfo )
    throws ValidationException, CustomizationNotFoundException, DeploymentServicesException  {
    	return virtualAppliancesManager.createVirtualAppliance(captureInfo);
    }

    /**
     * Deletes the requested virtual appliance. This will trigger a job
     * to handle the actual deletion, which allows the caller to get a status during 
     * that time. 
     * 
     * @param vaOid The oID of the virtual appliance to delete.
     * @return The job which handles the deletion. 
     * @throws DeploymentServicesException If the deletion cannot be started.
     */    
    public IJobActivation deleteVirtualAppliance( String vaOid ) throws DeploymentServicesException {
    	return virtualAppliancesManager.deleteVirtualAppliance(vaOid);
    }    
      
    /**
     * Create a virtual appliance based on the OVA located at {vaFile}. 
     * 
     * @param vaFile identifies the ova resource to import
     * @param repositoryOID The repository's OID
     * @param validateSignature If true, the virtual appliance's signature will be validated. 
     * @param parentOID parent's oid if this new virtual appliance has a parent; 
     * otherwise, the value can be null
     * @param revisionComment a comment that describes this revision
     * @param commitType the commit type
     * @param description the description of the appliance
     * @return the OID returned for the imported virtual appliance.
     * @throws DeploymentServicesException If something unexpected happens.
     */
    public Long createVirtualAppliance(File vaFile, Long repositoryOID, boolean validateSignature, String parentOID, String revisionComment, String commitType, String description )
    throws DeploymentServicesException  {
        return virtualAppliancesManager.createVirtualAppliance(vaFile, repositoryOID, validateSignature, parentOID, revisionComment, commitType, description );
    }
    
    /**
     * Create a virtual appliance based on the OVA located at {vaFile}, without
     * a description.
     * @see #createVirtualAppliance(File, Long, boolean, String, String, String, String) 
     */
    public Long createVirtualAppliance(File vaFile, Long repositoryOID, boolean validateSignature, String parentOID, String revisionComment, String commitType )
    throws DeploymentServicesException  {
    	return createVirtualAppliance(vaFile, repositoryOID, validateSignature, parentOID, revisionComment, commitType, null );
    }
    
    /**
     * Gets the import customization for a specified OVA file.
     * 
     * @param ova The OVA to get the customization for.
     * @param repositoryOID The OID of the repository to import to.
     * @return The customization information for the virtual appliance, if the import
     * will allow customization, or null.
     * @throws DeploymentServicesException If the OVA is invalid or if the virtual
     * appliance cannot be imported.  
     */
    public CustomizationCollection getImportCustomization( File ova, Long repositoryOID ) throws DeploymentServicesException {
        return customizationManager.getImportCustomization( ova, repositoryOID );
    }
    
    /**
     * Updates a workload to match the customization properties
     * specified in the workload parameter.
     * 
     * @param desiredWL a top-level workload obtained using getWorkload. Changes to the
     * configuration of the workload should be made after the workload is obtained from
     * getWorkload, and the resulting workload provided to this method. 
     * @throws DeploymentServicesException if anything unexpected happens while updating tasks.
     * @return the Job instance for this workload update
     */
    public IJobActivation updateWorkload( Workload desiredWL ) throws DeploymentServicesException {
        return workloadsManager.updateWorkload( desiredWL );
    }

    /**
     * Gets the job assoiated with any ongoing workload update for the specified workload.
     * 
     * @param currentWL the workload that may have an in-progress update.
     * @return The job for the workload update, or null if there isn't one currently in-progress.
     */
    public IJobActivation getCurrentWorkloadUpdateJob(Workload currentWL) {
        return workloadsManager.getCurrentWorkloadUpdateJob( currentWL);
    }
    
    /**
     * Get the full set of Virtual Servers for the given workload. 
     * @param workloadOID The unique ID of the workload to get servers for. 
     * @param criteria A criteria that filters the list of virtual servers. 
     * @return The matching virtual servers that are part of the workload. 
     */
    public VirtualServers getVirtualServers(Long workloadOID, Filter<VirtualServer> criteria) throws DeploymentServicesException {
        // With null criteria the manager's collection is returned as is. Otherwise matching
        // servers are copied in order.
        VirtualServers list = workloadsManager.getVirtualServers( workloadOID );
        if ( criteria == null ) {
            return list;
        }
        VirtualServers filtered = new VirtualServers();
        for (VirtualServer item : list) {
            if ( criteria.filters( item )) {
                filtered.add( item );
            }
        }
        return filtered;
        
    }

    /**
     * Get the full set of Hosts for the given workload. 
     * @param workloadOID The unique ID of the workload to get servers for. 
     * @param criteria The criteria for which hosts to get
     * @return The matching hosts that are part of the workload. 
     * @throws DeploymentServicesException  
     */
    public Hosts getHosts(Long workloadOID, Filter<Host> criteria) throws DeploymentServicesException {
        // The same rule applies to hosts: null criteria returns the manager's collection, and a
        // filter builds a new one.
        Hosts list = workloadsManager.getHosts( workloadOID );
        if ( criteria == null ) {
            return list;
        }
        Hosts filtered = new Hosts();
        for (Host host : list) {
            if ( criteria.filters( host )) {
                filtered.add( host );
            }
        }
        return filtered;
    }    
    
    
    /** Get the full set of SystemPools for the given workload. 
     * @param workloadOID The unique ID of the workload to get servers for. 
     * @param criteria The criteria for which SystemPools to get
     * @return The matching systempool that are part of the workload. 
     * @throws DeploymentServicesException  
     */
       public SystemPools getSystemPools(Long workloadOID, Filter<SystemPool> criteria) throws DeploymentServicesException {
           // The same rule applies to system pools: null criteria returns the manager's
           // collection, and a filter builds a new one.
           SystemPools list = workloadsManager.getSystemPools( workloadOID );
           if ( criteria == null ) {
               return list;
           }
           SystemPools filtered = new SystemPools();
           for (SystemPool sp : list) {
               if ( criteria.filters( sp )) {
                   filtered.add( sp );
               }
           }
           return filtered;
       }

       /**
    * Does nothing.
    * 
    * @param oid of the VA to target
    * @param ovf is the replacement OVF
    * 
    */
    public void updateOVF( Long oid, File ovf ) {
        return;
    }
    
    /**
     * Gets the list of repositories in the system.
     *  
     * @param criteria A criteria that determines which repositories are returned. 
     * @return The matching repositories or all the repositories in the system if the 
     * criteria is null.
     */
    public Repositories getRepositories(Criteria<Repository> criteria ) {
        Repositories list = virtualAppliancesManager.getRepositories();
        return filterRepositories( list, criteria );
    }
    
    /**
     * Gets the list of repositories that a capture candidate can be captured into.
     *  
     * @param captureCandidateOID The OID of a capture candidate, or null for all repositories
     * @param criteria A criteria that determines which repositories are returned. 
     * @return The matching repositories or all the repositories if the 
     * criteria is null.
     * @throws DeploymentServicesException If there is a problem getting the information.
     */
    public Repositories getRepositories(Long captureCandidateOID, Criteria<Repository> criteria) throws DeploymentServicesException {
        // A null candidate falls back to the unrestricted repository list, and the criteria is
        // still applied to it.
        if ( captureCandidateOID == null ) {
            return getRepositories( criteria );
        }
        Repositories list = virtualAppliancesManager.getRepositories( captureCandidateOID );
        return filterRepositories( list, criteria );
    }

    /**
     * Gets the list of repositories into which an OVA file can be imported.
     *  
     * @param ova The OVA file to import.
     * @param criteria A criteria that determines which repositories are returned. 
     * @return The matching repositories or all the repositories if the 
     * criteria is null.
     * @throws DeploymentServicesException If there is a problem getting the information.
     * @throws IllegalArgumentException If the provided OVA file is null
     */
    public Repositories getRepositories(File ova, Criteria<Repository> criteria ) throws DeploymentServicesException {
        // A null OVA is rejected before the manager is asked, with a fixed message that is not
        // localized.
        if ( ova == null ) {
            throw new IllegalArgumentException( "Cannot get repositories for null OVA." );
        }
        
        Repositories list = virtualAppliancesManager.getRepositories( ova );
        return filterRepositories( list, criteria );
    }

    // Filter a set of repositories by the provided criteria.
    private Repositories filterRepositories( Repositories repositories, Criteria<Repository> criteria ) {
        // This is shared by the three getRepositories variants, so a null criteria behaves the
        // same in each: the input collection is returned as is.
        if ( criteria == null ) {
            return repositories;
        }
        Repositories filtered = new Repositories();
        for (Repository repo : repositories) {
            if ( criteria.filters( repo )) {
                filtered.add( repo );
            }
        }
        return filtered;
    }

    
    /**
     * Gets the specified repository.
     *  
     * @param oid The unique ID of the repository to get.
     * @return the Repository resource specified by the OID, or null if the
     * repository is not found.
     */
    public Repository getRepository(Long oid ) {
        return virtualAppliancesManager.getRepository( oid );
    }
    
    /**
     * Gets the list of valid properties for the management server to 
     * customize to deploy the provided virtual appliance.
     * @param oid for the virtual appliance
     * @return the default and customizable and read-only property settings
     * @throws DeploymentServicesException 
     */
    public CustomizableProperties getVACustomization(Long oid) throws DeploymentServicesException {
        return customizationManager.getVACustomization( oid );
    }

    /**
     * Run an advanced search of the available virtual appliances in the system.
     * 
     * @param searchStr contains the advanced search string.
     * @return the result list of virtual appliances
     */
    public VirtualAppliances search(String searchStr) {
        return virtualAppliancesManager.advancedSearch(searchStr);
    }
    
    /**
     * Gets the targets to deploy existing VAs to.
     * @return the deployment targets
     */
    public Targets getDeploymentExistingTargets() {
        return virtualAppliancesManager.getDeploymentExistingTargets();
    }
    
    /**
     * Gets a list of virtual servers to which the provided virtual appliance
     * can be deployed to replace their version. 
     * 
     * @param virtualApplianceOID The OID of the virtual appliance to replace the 
     * guest operating system version of a workload.
     * @return a list of virtual servers to which a virtual appliance can be deployed to 
     * replace one or more members within the workload.
     * @throws DeploymentServicesException If there is an error getting the information.
     */
    public VirtualServers getVirtualServersForReplaceVersion( Long virtualApplianceOID ) throws DeploymentServicesException {
        return virtualAppliancesManager.getVirtualServersForReplaceVersion( virtualApplianceOID );
    }
    
    /**
     * Gets a list of virtual appliances to which the workload identified by
     * the provided virtual server OID can be updated to.
     * 
     * @param virtualServerOID The OID of the virtual server in the workload to which
     * a virtual appliance will be deployed to replace its guest operating system version.
     * @return a list of virtual appliances to which the workload identified by the provided
     * virtual server OID can be updated to.
     */
    public VirtualAppliances getVirtualAppliancesForReplaceVersion( final Long virtualServerOID ) throws DeploymentServicesException {
        return virtualAppliancesManager.getVirtualAppliancesForReplaceVersion( virtualServerOID );
    }
    
    /**
     * Returns the Locale used by this object.
     * 
     * @return Locale for the operation.
    */
    public Locale getLocale() {
         return context.getLocale();
    }
    
    /**
     * Return a list of the candidate servers for a workload.
     * Criteria can be applied by providing the serverOID and ha="true|false". 
     * @param serverOID optional value for a target with which compatible members are searched
     * @param ha optional value: "true" or "false", the highly available setting to match.
     * @return List of candidate members
     * @throws WorkloadException
     * @throws DeploymentServicesException if the criteria cannot be evaluated.
     * @see WorkloadService#getMemberCandidateCriteria
     * @see WorkloadService#getMemberCompatibleCriteria
     */
    public List<Target> getCandidateServers(Long serverOID, String ha) throws WorkloadException, DeploymentServicesException { 
        List<Target> vsList = new ArrayList<Target>();
        try {
            // The four branches below cover every combination of null and non-null serverOID and
            // ha, so exactly one of them assigns criteria.
            ResourceListCriteria criteria = null;
            // A fresh environment with the same locale is built on each call and passed to
            // whichever criteria lookup runs.
            IMEnvironment env = new IMEnvironment( context.getLocale(), null );
        
            if (serverOID != null && ha != null) {
                // HA accepts "true" or "false" in any case and returns lowercase: "TRUE" becomes
                // "true", while "yes" is rejected. The IllegalArgumentException for a rejected
                // value is not caught by the handler below, so it reaches the caller unwrapped.
                Property PropHA = new Property("HighlyAvailable",HA(ha));                
                Property[] props = {PropHA};
                criteria = workloadService.getMemberCompatibleCriteria(props,serverOID,env);
            }
            
            // Without a server OID, candidates are selected by the HighlyAvailable property alone.
            if (serverOID == null && ha != null) {
                Property PropHA = new Property("HighlyAvailable",HA(ha));                
                Property[] props = {PropHA};
                criteria = workloadService.getMemberCandidateCriteria(props,env);
            }
            
            // With no ha value, the overload that takes no properties is used.
            if (serverOID != null && ha == null) {
                criteria = workloadService.getMemberCompatibleCriteria(serverOID,env);
            }
            
            // With neither value, the candidate overload that takes only the environment is used.
            if (serverOID == null && ha == null) {
                criteria = workloadService.getMemberCandidateCriteria(env);
            }
            
            ResourceInstance[] ris = null;
            // No criteria means no query is made, and ris stays null, which leaves vsList empty.
            if (criteria != null) {
                 ris = ResourceManager.getResources(criteria);
            }
            
            // A null result from ResourceManager gives an empty list, never null.
            if (ris != null) {
                for (ResourceInstance resource:ris){
                   // Every returned resource is marked as a candidate both in general and for a
                   // workload, because each one came from a candidate or compatibility query.
                   Target vsTarget = new Target(ResourceUtils.toTarget(resource, context.getLocale()));                  
                   vsTarget.setIsCandidate(true);
                   vsTarget.setIsCandidateForWorkload(true);
                   if(vsTarget != null) {
                     vsList.add(vsTarget);
                   }
                }
            }
            return vsList;
        }catch (ResourceCollectionException ex) {  
            // Only ResourceCollectionException is translated here. The exception itself is
            // supplied as an argument to the localized message.
            throw new DeploymentServicesException(LocalizedStringFetcher.getString("ERROR_VS_CRITERIA_FOR_WORKLOAD",context.getLocale(),new Object[]{ex}),context.getLocale());            
        }
    }
    
    /**
     * Generic HA translator
     * @param ha aka High Availability String option (True or False)
     * returns HA value as understood by the system: "true" or "false".
     */
    private String HA(String ha){
        // The result is always one of two lowercase strings; for example, "True" yields "true". A
        // null ha would throw NullPointerException, but getCandidateServers only calls this with a
        // non-null value.
        if (ha.equalsIgnoreCase("true")) {
            ha="true";
        }else if (ha.equalsIgnoreCase("false")) {
            ha = "false";
        } else {
            // Any other text, including an empty string, is rejected here.
            throw new IllegalArgumentException(LocalizedStringFetcher.getString("ERROR_NOT_VALID_RESILIENT_POLICY", context.getLocale() ));
        }
        return ha;
    }    

    /**
     * Removes a workload from the system.
     * 
     * @param workloadOid The workload to remove.
     * @exception WorkloadException if anything unexpected happens.
     * @throws DeploymentServicesException 
     */
    public void deleteWorkload(String workloadOid) throws DeploymentServicesException, WorkloadException {
        workloadsManager.deleteWorkload( workloadOid);
    }

    // Migration
    
    /**
    * Gets a Migsrv by UUID
    * @param UUID
    * @return Migsrv (or null if given UUID does not exist)
    */
   public Migsrv getMigsrv(String UUID) {
       return virtualAppliancesManager.getMigsrv(UUID);
   }

   /**
    * Gets the current Migsrvs
    * @return the Migsrvs
    */
    public Migsrvs getMigsrvs() {
        return virtualAppliancesManager.getMigsrvs();
    }

    /**
    * Gets a list of Hosts that are registered with the target migsrv
    * @param UUID
    * @return List of Hosts (or null if given UUID does not exist)
    * @throws DeploymentServicesException 
    */
   public Hosts getMigratableHosts(String UUID) throws DeploymentServicesException {
       return  virtualAppliancesManager.getMigratableHosts(UUID);
   }

   /**
    * Gets a Host that is registered with the target migsrv
    * @param UUID
    * @param hostOid
    * @return Host
    * @throws VirtualizationServicesException 
    * @throws DeploymentServicesException 
    */
   public Host getMigratableHost(String UUID, String hostOid) throws DeploymentServicesException, VirtualizationServicesException {
       return virtualAppliancesManager.getMigratableHost(UUID, hostOid);
   }
   
   public CustomizableProperties getMigratableCustomization(String UUID, String hostOid)
   throws DeploymentServicesException {
       return customizationManager.getMigratableCustomization( UUID, hostOid);
   }

   
   /*
   * Migrates a workload using the given capture information.
   * 
   * @param capInfo The information describing the migration.
   * @return the job executing the migration.
   * @throws CustomizationNotFoundException 
   * @throws ValidationException 
   * @throws DeploymentServicesException 
   * 
   */
    public IJobActivation migrate(CaptureInfo capInfo) 
    throws DeploymentServicesException, ValidationException, CustomizationNotFoundException  {
        VirtualAppliancesManager.class.getName();
        return virtualAppliancesManager.migrate(capInfo);
    }

    static String copyright() {
        return    "\n\nLicensed Materials - Property of Example Corp\n"
        + "Program License Number: L-LHIH-7RRKU8\n"
        + "(C) Copyright Example Corp. 2010. All Rights Reserved.\n"
        + "US Government Users Restricted Rights - Use, duplication or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }
}
