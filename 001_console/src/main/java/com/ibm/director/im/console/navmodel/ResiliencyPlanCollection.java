package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.tasks.PlacementPlanApproveTask;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.ensemble.local.base.dumpservices.DumpProperties;
import com.ibm.ensemble.local.data.DataObject;
import com.ibm.ensemble.local.data.PlanResult;
import com.ibm.ensemble.local.members.EnsembleMemberController;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.INavCollectionSelection;
import com.ibm.usmi.console.navigator.model.INavTableColumnConstructor;
import com.ibm.usmi.console.navigator.model.INavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.INavTask;
import com.ibm.usmi.console.navigator.model.NavCollectionAdapter;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.navigator.model.NavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.ext.UsmiNonMETask;
import com.ibm.usmi.console.navigator.model.ext.UsmiTableColumnPersistence;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.faces.context.FacesContext;

/**
 * This is the top level collection for resiliency plans
 * It contains UI Objects of ResiliencyActionNode
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class ResiliencyPlanCollection extends NavCollectionAdapter implements INavTableColumnConstructor
{
    // Command for initializing resiliency plan collection
    public static final String COLLECTION_ID = "VMC_RESILIENCY_PLAN";
    
    // Resiliency plan collection column key
    private static final String COLUMNS_KEY = ResiliencyPlanCollection.class.getName();
    
    // Available columns
    private transient List<INavTableColumnDescriptor> m_availableColumns = null;
    
    // Displayed columns
    private transient List<INavTableColumnDescriptor> m_columns = null;
    
    // The set of default columns that are shown and can be removed and re-added.
    private transient List<INavTableColumnDescriptor> m_defaultColumns = null;
    
    // Resource class loader
    private ClassLoader m_resourceClassLoader = null;
    
    // List of global tasks
    private List<INavTask> m_globalTasks = null;
    
    // Accept dialog task
    private PlacementPlanApproveTask m_acceptDialogTask = null;
    
    // Reject dialog task
    private PlacementPlanApproveTask m_rejectDialogTask = null;
    
    // Column persistence
    protected UsmiTableColumnPersistence m_persistence = null;
    
    // "plan ID" which stores the result information
    private String m_planID = null;
    
    // Status ID passed to the approve and reject tasks
    private String m_statusID = null;
        
    //  Property list for the approve and reject tasks
    private List<Property> m_properties = null;
    
    // The deployment plan result
    private PlanResult m_result = null;
    
    /**
     * Constructs a <code>ResiliencyPlanCollection</code>.
     * 
     * @param array the plan ID followed by the status ID parts
     */
    public ResiliencyPlanCollection(String[] array)
    {      
        // The array must hold at least two elements, since array[1] is always read. Element 0 is
        // the plan ID, and only elements 1 and 2 form the status ID; any further elements are
        // ignored.
        final String METHOD = "<init>";
        Logger.entering(getClass().getName(), METHOD);
        m_planID = array[0];
        // With three or more parts the status ID is rejoined with a comma, so {"p1", "s1", "s2"}
        // gives "s1,s2". With exactly two parts it is array[1] alone.
        if (array.length > 2)
        	m_statusID = array[1]+","+array[2];
        else
        	m_statusID = array[1];
        // Must run before populate(), which reads m_result. If the plan lookup fails, m_result
        // stays null, and the exception populate() then throws is handled by the catch below.
        initPlanData();
        // The same loader and bundle resolve the task column label here and in
        // newTableColumnDescriptor.
        m_resourceClassLoader = getClass().getClassLoader();
        try
        {
            // The only available column is the task column.
            m_availableColumns = new ArrayList<INavTableColumnDescriptor>();
            // Setting the available columns here means the lazy branch of
            // getAvailableTableColumnDescriptors is skipped. This list is a separate instance from
            // m_defaultColumns.
            m_availableColumns.add(new NavTableColumnDescriptor("ACTIVITIES_COLUMN_TASK", 
                                                0, 
                                                m_resourceClassLoader, 
                                                "com.ibm.director.im.console.nl.ImageConsoleResources"));
            populate();
        }catch (Exception e)
        {
            // Log the exception
            String msg = ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog", ImageLocale.current());
            Logger.severe("Displaying message to screen '" + msg + "' because of following exception:");
            Logger.throwing(e);

            // Display user-presentable message
            ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), msg);
            // Error reporting swallows its own failures, so a problem while diagnosing never
            // replaces the original exception or escapes the constructor.
            try
            {
                ServerEnsembleManager em = Activator.getEMServerService();
                DataObject dataObject = Activator.getDataObject();
                
                // Without the server ensemble manager nothing is reported, and the data object is
                // left unused.
                if (em != null)
                {
                	try
                	{
                		// Any failure while collecting data still allows diagnose() below to run
                		// with whatever was gathered.
                		dataObject.setProperty(" Resiliency plan collection data.",
                				               "\n m_planID:   " + m_planID +"\n" +  // NON-NLS-1$
                				               " m_statusID: " + m_statusID
                				               );
                		// m_properties is assigned only in getGlobalTasks, so it is included only
                		// when that method has already run.
                		if (m_properties != null)
                		{
                			try
                			{
                				// Each optional item is guarded on its own, so a failed dump does
                				// not drop the plan result.
                				String str = DumpProperties.dumpProperties(m_properties);
                				if (str != null)
                					dataObject.setProperty("Properties. ", str); //$NON-NLS-1$
                			}catch (Exception ee)
                			{
                				
                			}
                		}
                		// m_result is null when the plan lookup in initPlanData failed.
                		if (m_result != null)
                		{
                			try
                			{
                				dataObject.setProperty("Plan Result. ", m_result);// NON-NLS-1$
                			}catch (Exception ee)
                			{
                				
                			}
                		}
                	}catch (Exception ex)
                	{
                		
                	}
                	// Report the failure with the collected diagnostic data.
                	em.diagnose(e, Level.SEVERE, null, null, null, dataObject, Logger.getLogger()); //$NON-NLS-1$
                }
            }catch (Exception ex)
            {
                
            }
        }finally
        {
            // Runs on both the normal and the error path, so entry and exit traces stay paired.
            Logger.exiting(getClass().getName(), METHOD);
        }
    }
    
    /**
     * Get the label for this navigation node
     * 
     * @return label for this navigation node
     */
    public String getLabel()
    {
        // This lookup passes no explicit locale, unlike the error message in the constructor.
        return ImageConsoleStringFetcher.getString("PLACEMENT_PLAN_TITLE");
    }
    
    /**
     * Create a new table column descriptor from byte array.
     * 
     * @param byteArray the byte array to create the column descriptor from.
     * 
     * @return a new table column descriptor.
     */
    public INavTableColumnDescriptor newTableColumnDescriptor(byte[] byteArray)
    {
        // Rebuilds a column from its serialized bytes with the same loader and bundle as the
        // constructed columns, so restored columns resolve their labels the same way.
        return new NavTableColumnDescriptor(byteArray, m_resourceClassLoader, "com.ibm.director.im.console.nl.ImageConsoleResources");
    }
    
    /**
     * Get the default table column descriptors
     * 
     * @return the default table column descriptors
     */
    public List<INavTableColumnDescriptor> getDefaultTableColumnDescriptors()
    {
        final String METHOD = "getDefaultTableColumnDescriptors";
        Logger.entering(getClass().getName(), METHOD);
        // Built once and cached. Callers receive the same list instance on every call, so changes
        // to it alter the defaults. The transient fields are null again after deserialization, and
        // these lazy paths rebuild them.
        if (m_defaultColumns == null)
        {
            m_defaultColumns = new ArrayList<INavTableColumnDescriptor>();
            m_defaultColumns.add(new NavTableColumnDescriptor("ACTIVITIES_COLUMN_TASK",
                                                0,
                                                m_resourceClassLoader,
                                                "com.ibm.director.im.console.nl.ImageConsoleResources"));
        }
        Logger.exiting(getClass().getName(), METHOD, m_defaultColumns);
        return m_defaultColumns;
    }
    /**
     * Get the available table column descriptors
     * 
     * @return the available table column descriptors
     */
    public List<INavTableColumnDescriptor> getAvailableTableColumnDescriptors()
    {
        // Normally already filled by the constructor. This branch covers a null field, such as
        // after deserialization.
        if (m_availableColumns == null)
        {
            m_availableColumns = new ArrayList<INavTableColumnDescriptor>();
            m_availableColumns.addAll(getDefaultTableColumnDescriptors());
        }
        return m_availableColumns;
    }
    
    /**
     * Get the table column descriptors
     * 
     * @return the table column descriptors
     */
    public List<INavTableColumnDescriptor> getTableColumnDescriptors()
    {
        // Columns saved under COLUMNS_KEY take precedence. A null or empty saved list falls back
        // to the shared default list. The result is cached, so later changes to the saved columns
        // are not picked up.
        if (m_columns == null)
        {
            if (m_persistence == null)
            {
                m_persistence = UsmiTableColumnPersistence.getInstance();
            }
            
            m_columns = m_persistence.getTableColumnDescriptors(COLUMNS_KEY, this);
            if (m_columns == null || m_columns.isEmpty())
            {
                // default
                m_columns = getDefaultTableColumnDescriptors();
            }
        }
        return m_columns;
    }
	
    /**
     * Set the table column descriptors for this collection.
     * 
     * @param columns the column descriptors
     * @param notifyListeners indication of whether listeners should be notified
     */
	@Override
    public void setTableColumnDescriptors(List<INavTableColumnDescriptor> columns, boolean notifyListeners)
    {
        // The caller's list is kept by reference. Listeners are notified before the columns are
        // saved.
        m_columns = columns;
        
		if (notifyListeners)
		{
            fireCollectionColumnsChanged(columns);
        }
		
		if (m_persistence == null)
		{
			m_persistence = UsmiTableColumnPersistence.getInstance();
		}
        
		m_persistence.setTableColumnDescriptors(COLUMNS_KEY, columns);
    }
    
    /**
     * Populate table.
     */
    private void populate()
    {
        // If the plan lookup failed, m_result is null and this line throws. Only the constructor
        // calls this method, inside its try.
        List<PlanResult.PlanEntry> ls = m_result.getPlanEntries();
        String opName = null;
        for (PlanResult.PlanEntry entry : ls)
        {
        	opName = entry.getOpname();
        	
        	// Entries with a null or empty operation name get no row.
        	if (opName != null && opName.length() > 0)
        	{
        		addNode(new ResiliencyActionNode(entry));
        	}
            
        }
        
    }
    /**
     * Initialize the plan data.
     */
    private void initPlanData()
    {
        // A null controller makes the call below throw inside the try, so it is reported like any
        // other lookup failure.
        EnsembleMemberController memberController = Activator.getEnsembleMemberControllerService();
        
        try
        {
        	// m_result is assigned only on success and otherwise keeps its earlier value.
        	m_result = memberController.getPlanResult(m_planID);
        }catch (Exception e)
        {
        	Logger.throwing(e);
        	
        	// Report the failure with the collected diagnostic data.
        	try
        	{
        		ServerEnsembleManager em = Activator.getEMServerService();
        		DataObject dataObject = Activator.getDataObject();
        		
        		if (em != null)
        		{
        			try
        			{
        				dataObject.setProperty(" Resiliency plan collection data.",
        						               "\n m_planID:   " + m_planID +"\n" +  // NON-NLS-1$
        						               " m_statusID: " + m_statusID
        						               );
        				if (m_properties != null)
        				{
        					try
        					{
        						String str = DumpProperties.dumpProperties(m_properties);
        						if (str != null)
        							dataObject.setProperty("Properties. ", str); //$NON-NLS-1$
        					}catch (Exception ee)
        					{
        						
        					}
        				}
        				if (m_result != null)
        				{
        					try
        					{
        						dataObject.setProperty("Plan Result. ", m_result);// NON-NLS-1$
        					}catch (Exception ee)
        					{
        						
        					}
        				}
        			}catch (Exception ex)
        			{
        				
        			}
        			em.diagnose(e, Level.SEVERE, null, null, null, dataObject, Logger.getLogger()); //$NON-NLS-1$
        		}
        	}catch (Exception ex)
        	{
        		
        	}
        }
        
    }
    /**
     * Get the global tasks for this collection.
     * 
     * @param selection The INavCollectionSelection implementation class for which the tasks are desired. 
     *                  Typically, this is an ITableSelection, but it could be another INavCollectionSelection implementation 
     *                  that provides the full table selection.
     * 
     * @return list of available global tasks.
     * 
     * @throws NavException declared by the navigation model
     */
	public List<INavTask> getGlobalTasks(INavCollectionSelection selection) throws NavException
	{
        // The task list is built once and rebuilt only if the list or either dialog task is
        // missing. The selection argument is not used.
        if (m_globalTasks == null || m_acceptDialogTask == null || m_rejectDialogTask == null)
        {
        	m_globalTasks = new ArrayList<INavTask>();
        	
        	// Accept dialog task
        	m_acceptDialogTask = new PlacementPlanApproveTask("ACTIVITIES_APPROVE", 0, m_planID);
        	
        	// Reject dialog task
        	m_rejectDialogTask = new PlacementPlanApproveTask("ACTIVITIES_REJECT", 1, m_planID);
        	
        	// Wrap the accept dialog task in a UsmiNonMETask
        	UsmiNonMETask acceptTask = new UsmiNonMETask(m_acceptDialogTask, 2, false);
        	
        	// Wrap the reject dialog task in a UsmiNonMETask
        	UsmiNonMETask rejectTask = new UsmiNonMETask(m_rejectDialogTask, 2, false);
        	try
        	{
        		// Both tasks receive the same list instance, so both carry the one status ID
        		// property.
        		m_properties = new ArrayList<Property>();
				// The value is the possibly comma-joined status ID built in the constructor.
				m_properties.add(new Property("STATUSID", m_statusID));
			
				acceptTask.setDataParameters(m_properties);
				rejectTask.setDataParameters(m_properties);
			} catch (ResourceCollectionException e)
			{
				// On failure the tasks are still added and enabled below, possibly without the
				// status parameter.
				Logger.getLogger().logp(Level.SEVERE, getClass().getName(), "getGlobalTasks", "Unable to create Property for STATUSID");
				
				Logger.throwing(e);
				
				// Report the failure with the collected diagnostic data.
				try
				{
					ServerEnsembleManager em = Activator.getEMServerService();
					DataObject dataObject = Activator.getDataObject();
					
					if (em != null)
					{
						try
						{
							dataObject.setProperty(" Resiliency plan collection data.",
									               "\n m_planID:   " + m_planID +"\n" +  // NON-NLS-1$
									               " m_statusID: " + m_statusID
									               );
							if (m_properties != null)
							{
								try
								{
									String str = DumpProperties.dumpProperties(m_properties);
									if (str != null)
										dataObject.setProperty("Properties. ", str); //$NON-NLS-1$
								}catch (Exception ee)
								{
									
								}
							}
							if (m_result != null)
							{
								try
								{
									dataObject.setProperty("Plan Result. ", m_result);// NON-NLS-1$
								}catch (Exception ee)
								{
									
								}
							}
						}catch (Exception ex)
						{
							
						}
						em.diagnose(e, Level.SEVERE, null, null, null, dataObject, Logger.getLogger()); //$NON-NLS-1$
					}
				}catch (Exception ex)
				{
					
				}
			}
        	
            // Add the tasks to the list
            m_globalTasks.add(acceptTask);
            m_globalTasks.add(rejectTask);
            
            // Both tasks are enabled whatever the selection.
            acceptTask.setEnabled(true);
            rejectTask.setEnabled(true);
        }
        return m_globalTasks;
	}
}
