package com.ibm.vmcontrol.ws.em.core;

import com.ibm.ensemble.local.data.PlanResult;
import com.ibm.ensemble.server.core.api.EMException;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.usmi.properties.OperatingStateProperty;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.manageableelement.IManageableElementService;
import com.ibm.usmi.services.scheduler.IJobActivation;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.ITaskService;
import com.ibm.vmcontrol.ws.common.TaskActivationInfo;
import com.ibm.vmcontrol.ws.common.exceptions.ServiceNotAvailableException;
import com.ibm.vmcontrol.ws.common.exceptions.ValidationException;
import com.ibm.vmcontrol.ws.common.resources.State;
import com.ibm.vmcontrol.ws.common.validation.ValidationResult;
import com.ibm.vmcontrol.ws.em.Activator;
import com.ibm.vmcontrol.ws.em.exceptions.SystemPoolServicesException;
import com.ibm.vmcontrol.ws.em.exceptions.TargetNotFoundException;
import com.ibm.vmcontrol.ws.em.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.em.resources.RelocationPlan;
import com.ibm.vmcontrol.ws.em.resources.RelocationPlans;
import com.ibm.vmcontrol.ws.em.validation.RelocationPlanValidator;
import com.ibm.vmcontrol.ws.vsm.core.VirtualizationServices;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Logger;

/**
 * RelocationPlansServices contains the methods that handle relocation plan objects.
 */
public class RelocationPlansServices {
	private static final String RELOCATE_TASK_ID = "com.ibm.vmc.server.core.dependency.task.RelocateTask";
	
	/**
	 * These are the services registered when this object was built. Later registration or removal
	 * does not change them.
	 */
	private ITaskService taskService;
	private IManageableElementService manageableElementService;
	private Locale locale;
	
	/**
	 *  Static logger
	 */
	protected static Logger logger = Activator.getLogger(); 
	
	/**
	 * This is the instance of the Server Ensemble Manager.
	 */
	protected ServerEnsembleManager em;

	/**
	 * Constructor, does not need to be called from clients.
	 * 
	 * @param locale the Locale
	 */
	public RelocationPlansServices(Locale locale)
	{
		this.locale = locale;
		this.taskService = Activator.getTaskService();
		this.manageableElementService = Activator.getManageableElementService();
		em = Activator.getServerEnsembleManager();
	}

	/**
	 * Get a Relocation Plan object for the given relocation plan ID.
	 * 
	 * @param rpId the relocation plan's id on the System Ensmble. 
	 * @return RelocationPlan relocation plans.
	 */
	public RelocationPlan getRelocationPlan(Long rpId)
	{
    	// Returns null for an unknown id or a plan that has already expired.
    	RelocationPlansCache relocations = RelocationPlansCache.getInstance();
		RelocationPlan relocation = relocations.getRelocationPlan(rpId);
		return relocation;
	}
	
	/**
	 * Get a list of RelocationPlans for relocation plan information.
	 *  
	 * @return RelocationPlans RelocationPlans.
	 */
	public RelocationPlans getRelocationPlans()
	{
		checkServerEnsembleManagerService();
		
		RelocationPlans relocations = new RelocationPlans();
    	RelocationPlansCache cache = RelocationPlansCache.getInstance();
		List<RelocationPlan> relocList = cache.getRelocationPlans();
		relocations.addAll(relocList);
		return relocations;
	}
	

	/**
	 * Receives relocation plan information from the client and attempts to create
	 * the relocation plan object in the system pool.
	 * 
	 * @param relocationPlan the relocation plan  object from client.
	 * @throws SystemPoolServicesException if the plan cannot be generated
	 * @throws ValidationException if the plan fails validation
	 */
	public void createRelocationPlan(RelocationPlan relocationPlan) throws SystemPoolServicesException, ValidationException
	{		
		//check that ensemble manager is available
        checkServerEnsembleManagerService();
        
        // Validation runs before caching, so a rejected plan is never given an id.
        RelocationPlanValidator validator = new RelocationPlanValidator( 
        		new VirtualizationServices(locale), locale );
	    ValidationResult validation = validator.validate(relocationPlan);
		if (!validation.passed())
			validation.throwValidationException();

        
        RelocationPlansCache relocations = RelocationPlansCache.getInstance();
		// The plan gets its id and create date here, before a plan is generated. If
		// generateEvacuationPlan throws, the plan stays cached without a PlanResult until it
		// expires.
		relocations.addRelocation(relocationPlan);

        PlanResult planResult = null;
		try {
			// The plan's oid and the plan type "RELOCATION" are passed to the ensemble manager.
			planResult = em.generateEvacuationPlan(relocationPlan.getOid(), "RELOCATION");
		} catch (EMException e) {
			throw new SystemPoolServicesException(e, locale);
		}
		relocationPlan.setPlan(planResult);
		
		
		State state = null;
		// a plan that is neither OK nor a warning has failed (6), otherwise it succeeded (5)
		if (!relocationPlan.isPlanOK() && !relocationPlan.isPlanWarn())
			state = new State(6, getLocalState(6));
		else
			state = new State(5, getLocalState(5));
		// The state name is localized for this object's locale.
		relocationPlan.setState(state.getStateId(), state.getStateName());
	}
	
	/**
	 * Receives updated relocation Plan from the client and attempts to update
	 * information for the relocation plan object in the system pool.
	 * 
	 * @param desiredRP the relocation plan object with update info
	 * @param currentRP the current relocationPlan object
	 * @return IJobActivation using job activation
	 * @throws SystemPoolServicesException
	 */
	public IJobActivation updateRelocationPlan(RelocationPlan desiredRP, RelocationPlan currentRP)
			throws SystemPoolServicesException
	{
		IJobActivation newActivation = null;
		// This is false when desiredRP is null, but the explicit null check below throws before it
		// is used.
		boolean stateUpdate = (desiredRP != null && desiredRP.getState() != null);

		// Check that the Task Service is available before trying to execute
		// tasks
		if (taskService == null)
		{
			System.err.println("Task Service is not available");
			throw new ServiceNotAvailableException(ITaskService.class, getLocale());
		}
		// This runs after the task service check, so a missing service is reported before a
		// missing argument.
		if (desiredRP == null)
			throw new IllegalArgumentException(LocalizedStringFetcher.getString("NULL_RELOCATION_PLAN", getLocale())); //$NON-NLS-1$

		// only a state update is supported
		if (stateUpdate)
		{
			// find the target for executing the task
			List<Long> targetOids = new ArrayList<Long>();
			// The target comes from currentRP's oid. desiredRP supplies only the requested state,
			// and currentRP must not be null.
			targetOids.add(currentRP.getOid());
			List<IManageableElement> targets = manageableElementService.getByID(targetOids);
			
			// Only one oid was requested, so element 0 is the only candidate. Null means the
			// element was not found.
			IManageableElement target = targets.get(0);
			if (target == null)
			{
				System.err.println("RelocationPlan contains virtualserver or host which does not exist: " + currentRP.getOid());
				throw new TargetNotFoundException(LocalizedStringFetcher.getString("RELOCATION_PLAN_BAD_TARGET", getLocale(), new Object[] { currentRP.getOid() }), getLocale()); //$NON-NLS-1$
			}
			TaskActivationInfo taskExecutionInfo = null;
			// Throws UnsupportedOperationException for any requested state other than 8.
			taskExecutionInfo = prepareRelocationPlanStateUpdateTask(desiredRP, target);
			
			
			//now execute the approved evacuation (which is state 8)
			System.out.println("About to execute: "+taskExecutionInfo);
			try
			{
				newActivation = taskService.activateNoninteractiveTask(
						taskExecutionInfo.getTask(), 
						taskExecutionInfo.getManageableElementContext(), 
						taskExecutionInfo.getTargets(), 
						taskExecutionInfo.getProperties());
			} catch (MessageException e)
			{
				System.err.println("Problem occurred updating relocationPlan state for relocationPlan  " + desiredRP.getId() + ": " + e);
				throw new SystemPoolServicesException(e, locale);
			} 
			
			// currentRP is updated only after the task activates without error. The literal name
			// is replaced by the localized name on the next line.
			State state = new State(8, "Started");
			currentRP.setState(state.getStateId(), getLocalState(state.getStateId()));
			return newActivation;

		
		} else
		{
			throw new IllegalArgumentException(LocalizedStringFetcher.getString("RELOCATION_PLAN_UPDATE_STATE_ERROR", getLocale())); //$NON-NLS-1$
		}
	}
	
	/**
	 * Prepare the relocate task and fill in the properties needed
	 * for the requested state of this relocation plan.
	 * 
	 * @param relocationPlan
	 * @param target
	 *            the targeted environment
	 * @return TaskActivationInfo
	 */
	private TaskActivationInfo prepareRelocationPlanStateUpdateTask(
			RelocationPlan relocationPlan, IManageableElement target) throws SystemPoolServicesException
	{
		TaskActivationInfo taskInfo = new TaskActivationInfo();
		
		// State is non-null here because the caller checked stateUpdate. State 8 also needs the
		// PlanResult stored by createRelocationPlan.
		int stateId = relocationPlan.getState().getStateId();
		ITask task = null;
		switch (stateId)
		{
			case 8:
				task = taskService.getByTaskID(RELOCATE_TASK_ID);
				//the plan id is the content of the returned object.
				String planID = relocationPlan.getPlan().getPlanId();
				List<Property> props = new ArrayList<Property>();
				try {
					// The generated plan's id is passed to the relocate task as the PLAN_ID
					// property.
					props.add(new Property("PLAN_ID", planID, 1));
				} catch (ResourceCollectionException e) {
					logger.severe("Error setting PLAN_ID property during relocation." + e);
					throw new SystemPoolServicesException(e, locale); 
				}
				
				taskInfo.setTask(task);
				taskInfo.addTarget(target);
				taskInfo.setProperties(props);
				return taskInfo;
			default:
			{
				logger.severe("State ID " + stateId + " is not supported. Only state transitions allowed are to Started (8).");
				throw new UnsupportedOperationException(LocalizedStringFetcher.getString("RELOCATION_PLAN_BAD_STATE", getLocale(), new Object[] { Integer.valueOf(stateId) })); //$NON-NLS-1$
			} 
			
		}
	}


	/**
	 * Check if our static variable for Server Ensemble Manager is null.
	 */
	private void checkServerEnsembleManagerService()
	{
		// em holds the value captured in the constructor, so this reports the service as it was
		// when this object was created.
		if (em == null)
			throw new ServiceNotAvailableException(ServerEnsembleManager.class, getLocale());
	}
	
	
	
	private String getLocalState(int state)
	{
		OperatingStateProperty osp = null;
		String stateString;
		try {
			// If the lookup fails, the "UnknownState" text is used instead of throwing, so setting
			// a state never fails here.
			osp = new OperatingStateProperty(state, locale, null);
			stateString = osp.getDisplayValue();
		} catch (ResourceCollectionException e) {
			e.printStackTrace();
			stateString = LocalizedStringFetcher.getString("UnknownState"); //$NON-NLS-1$
		}
		return stateString;
	}

	
	public Locale getLocale() {
		return locale;
	}

	static String copyright() {
        return "\n\nLicensed Materials - Property of Example Vendor\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Vendor 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	}
}
