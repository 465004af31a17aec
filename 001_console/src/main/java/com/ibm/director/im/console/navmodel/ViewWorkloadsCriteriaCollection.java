/*
 * Shows workload instances in the navigator, with criteria obtained once from the workload service
 * in the constructor. Table columns are built fresh as a fixed list of five on each call. Global
 * tasks are created once from the task registry; on every getGlobalTasks call,
 * setGlobalTaskSelection re-enables them and retargets them at the current selection, disabling
 * the dashboard task unless exactly one row is chosen.
 */
package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.exceptions.WorkloadException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.navigator.model.INavCollectionSelection;
import com.ibm.usmi.console.navigator.model.INavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.INavTask;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.navigator.model.ext.UsmiCriteriaCollection;
import com.ibm.usmi.console.navigator.model.ext.UsmiMetaData;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.navigator.model.ext.UsmiStatusCategoryColumnDescriptor;
import com.ibm.usmi.console.navigator.model.ext.UsmiTask;
import com.ibm.usmi.services.task.ITask;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.List;

/**
 * Model for all Workloads in a collection
 */
@SuppressWarnings("restriction")
@Copyright    (
  text = 
  {
    "",
    "Licensed Materials - Property of IBM",
    "",
    "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.",
    "",
    "US Government Users Restricted Rights - Use, duplication or",
    "disclosure restricted by GSA ADP Schedule Contract with",
    "IBM Corp.",
    "",
    "",
  })  

public class ViewWorkloadsCriteriaCollection extends UsmiCriteriaCollection {


  // Built on the first getGlobalTasks call and reused afterwards; only the tasks' enabled state
  // and targets change with each selection.
  private List<INavTask>                          m_globalTasks                             = null;
 


  /**
   * This is the collection ID used for the view workloads collection.
   */
  public final static String                      VIEW_WORKLOADS_COLLECTION_ID            = "VIEW_WORKLOADS_COLLECTION";
  
  public ViewWorkloadsCriteriaCollection() {

	super(ImageConsoleStringFetcher.getString("VIEW_WORKLOADS_TASK_TITLE",
			ImageLocale.current()));
	Logger.entering();
	
	ResourceCollectionCriteria rcCollection = new ResourceCollectionCriteria();
	ResourceListCriteria rlc = null;
	
	try {
		// The environment carries the current locale, with null as its second argument.
		rlc = Activator.getWorkloadService().getWorkloadCriteria(
				new IMEnvironment(ImageLocale.current(), null));
	} catch (WorkloadException e) {
		// The failure is only logged; construction continues and rlc stays null, which is then
		// placed in the criteria array.
		Logger.throwing(e);
	}
	rcCollection.setResourceListCriteria(new ResourceListCriteria[] { rlc });
	setCriteria(rcCollection);
	Logger.exiting();
}

  /** 
   * getDefaultTableColumnDescriptors - get the default collection of column descriptors
   */
  @Override
  public List<INavTableColumnDescriptor> getDefaultTableColumnDescriptors() {
	  // A new list on each call, in display order: name, operating state, problems, compliance
	  // status, description.
	  List<INavTableColumnDescriptor> columnDescriptors = new ArrayList<INavTableColumnDescriptor>();
	  
	  columnDescriptors.add(UsmiMetaData.getInstance()
				.getTableColumnDescriptor("WorkloadInstance", "DisplayName",
						ThreadContextService.getCurrent().getLocale()));
	  
	  columnDescriptors.add(UsmiMetaData.getInstance()
				.getTableColumnDescriptor("WorkloadInstance", "OperatingState", 
						ThreadContextService.getCurrent().getLocale()));
	  
	
	  // Status-category columns are built directly rather than looked up from WorkloadInstance
	  // metadata.
	  columnDescriptors
				.add(new UsmiStatusCategoryColumnDescriptor("Problems"));
	  
	  columnDescriptors
				.add(new UsmiStatusCategoryColumnDescriptor("ComplianceStatusCategory"));
	  
	  columnDescriptors.add(UsmiMetaData.getInstance()
				.getTableColumnDescriptor("WorkloadInstance", "Description",
						ThreadContextService.getCurrent().getLocale()));
	  
	  return columnDescriptors;
  }
  // Returns the same five defaults, so no further columns are offered for selection.
  public List<INavTableColumnDescriptor> getAvailableTableColumnDescriptors() {
    List<INavTableColumnDescriptor> cols = getDefaultTableColumnDescriptors();
    return cols;
  }
  
  /**
   * Global Collection tasks
   */
  public List<INavTask> getGlobalTasks(INavCollectionSelection selection) throws NavException {
    
    if (m_globalTasks == null) {
      // constructTasks ignores its argument, so passing null has no effect on which tasks are
      // created.
      m_globalTasks = constructTasks(null);
    }
    setGlobalTaskSelection(selection);
    return m_globalTasks;
  }

  
  
  // The casts to UsmiTask hold because constructTasks only adds UsmiTask instances. Example: with
  // three rows selected, the dashboard task is disabled and keeps its earlier targets, while the
  // group-as-workload task is enabled and targeted at those three nodes.
  protected void setGlobalTaskSelection(INavCollectionSelection selection) {

	 // The dashboard task is only enabled when exactly one row is selected
	 boolean rowSelected = selection.getNodeCount() == 1;
	  
    for (INavTask task: m_globalTasks) {
    	if(!rowSelected && task.getId().equals("com.ibm.director.im.console.tasks.WorkloadDashboardTask")){
    		((UsmiTask) task).setEnabled(false);
    	}
    	else{
    		((UsmiTask) task).setEnabled(true);
    		((UsmiTask) task).setTargets(selection.getNodeContext(),
    				selection.getNodeContext());
    	}
    }
  }

  /**
   * Return a list of global tasks.
   * 
   * @return		All tasks
   */
  protected List<INavTask> constructTasks(INavCollectionSelection selection) {
    
    List<INavTask> tasks = new ArrayList<INavTask>();

    //WorkloadDashboard task
    ITask task = UsmiService.Task.getByTaskID("com.ibm.director.im.console.tasks.WorkloadDashboardTask");
    // A task ID not found in the registry is skipped, so the list holds zero, one or two tasks.
    if (task != null) {
      UsmiTask usmiTask = new UsmiTask(task);
      tasks.add(usmiTask);
    }

    //GroupAsWorkload Wizard
    ITask groupAsWorkloadTask = UsmiService.Task.getByTaskID("com.ibm.director.im.console.tasks.GroupAsWorkloadWizardTask");
    if (groupAsWorkloadTask != null) {
      UsmiTask usmiTask = new UsmiTask(groupAsWorkloadTask);
      tasks.add(usmiTask);
    }
    return tasks;    
  }
  

}
