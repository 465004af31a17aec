/*
 * Builds the navigator collection that lists workloads. The constructor asks the image service for
 * the workload capture criteria, wraps them in a ResourceCollectionCriteria and installs that as
 * the collection's criteria. If the service is missing or any step fails, it shows a localized
 * message in the current Faces context. For exceptions it also logs the failure and hands it to
 * the ensemble server's diagnose call. The other methods give the default table columns and a
 * lazily created, empty list of global tasks.
 */
package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.common.IMConstants;
import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.exceptions.CaptureException;
import com.ibm.director.im.common.interfaces.service.ImageService;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.ensemble.local.data.DataObject;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.navigator.model.INavCollectionSelection;
import com.ibm.usmi.console.navigator.model.INavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.INavTask;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.navigator.model.NavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.ext.UsmiCriteriaCollection;
import com.ibm.usmi.console.navigator.model.ext.UsmiMetaData;
import com.ibm.usmi.console.navigator.model.ext.UsmiStatusCategoryColumnDescriptor;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.faces.context.FacesContext;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n" +
		"(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"IBM Corp.\n\n\n")
public class WorkloadListCollection extends UsmiCriteriaCollection 
{
	public static final String WORKLOAD_COLLECTION_ID = "WORKLOAD_LIST_COLLECTION";
	public static final String WORKLOAD_LIST_KEY = "WORKLOAD_LIST_KEY";

	/**
	 * Created empty on the first getGlobalTasks call and returned as the same instance afterwards,
	 * so anything a caller adds stays visible to later calls.
	 */
	private List<INavTask> globalTasks = null;

	/**
	 * Constructor for the class.
	 */
  public WorkloadListCollection()
  {
	  // The collection name is resolved with ImageLocale.current() here, while getLabel resolves a
	  // different key with the one-argument getString.
	  super(ImageConsoleStringFetcher.getString("WorkloadCriteriaCollectionName",
              ImageLocale.current())); // $NON-NLS-1$
    Logger.entering();
	  try
	  {
		  // A null service skips criteria setup entirely, so the collection is left with whatever
		  // criteria the superclass starts with.
		  ImageService imService = Activator.getIMService();
		  if(imService != null)
		  {
			  // The environment carries the current console locale, and its second argument is
			  // null.
			  IMEnvironment env = new IMEnvironment (ImageLocale.current(), null);
			  // Each capture call returns one ResourceListCriteria for the WORKLOAD type, and the
			  // next lines wrap it as the single entry of a new collection criteria.
			  com.ibm.sysmgmt.resource.collection.ResourceListCriteria rlc = Activator.getIMService().getCaptureCriteria(IMConstants.CaptureType.WORKLOAD, env);
		      ResourceCollectionCriteria rcCollection = new ResourceCollectionCriteria();
		      rcCollection.addResourceListCriteria(rlc);
		      this.setCriteria(rcCollection);
		  }
		  else
		  {
	      if (Logger.isSevereLoggable())
	      {
	        Logger.severe("Image Service was not found from the bundle activator."); //$NON-NLS-1$
	      }
        
	  	  // The generic error text is used for the missing-service case, because no exception
	  	  // message exists to show.
	  	  String msg = ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog",
                ImageLocale.current());
        
		  	ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), msg);
		  }
	  }
    catch (CaptureException e)
    {
      // The CaptureException branch puts the exception's own message on screen, unlike the generic
      // branch below, which shows the localized fallback text.
      Logger.severe("Displaying message to screen '" + e.getMessage() + //$NON-NLS-1$ 
                    "' because of following exception:"); //$NON-NLS-1$
      Logger.throwing(e);
         
      ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), e.getMessage());
      // Diagnosis is best effort, and any exception it raises is swallowed so that the constructor
      // always returns. In that case the collection is left without the workload criteria.
      try
      {
        ServerEnsembleManager sem = Activator.getEMServerService();
        DataObject dataObject = Activator.getDataObject();
        if(sem != null)
        {
          sem.diagnose(e, Level.SEVERE, null, null, null, dataObject, Logger.getLogger());
        }
      }
      catch (Exception exception)
      {
        // ignore
      }
    }
	  catch(Exception e)
	  {
	    // Any other exception gets the same logging and diagnosis as a capture failure, but the
	    // user sees only the generic localized message.
	    String msg = ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog",
	                                                     ImageLocale.current()); 
      Logger.severe("Displaying message to screen '" + msg + //$NON-NLS-1$ 
                    "' because of following exception:"); //$NON-NLS-1$
      Logger.throwing(e);
        
	    ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), msg);
      try
      {
        ServerEnsembleManager sem = Activator.getEMServerService();
        DataObject dataObject = Activator.getDataObject();
        if(sem != null)
        {
          sem.diagnose(e, Level.SEVERE, null, null, null, dataObject, Logger.getLogger());
        }
      }
      catch (Exception exception)
      {
        // ignore
      }
	  } 
	  Logger.exiting();
  }

	@Override
	public List<INavTableColumnDescriptor> getDefaultTableColumnDescriptors()
	{
	  Logger.entering();
		// The context class loader and this bundle base name let NavTableColumnDescriptor resolve
		// the Description column header.
		ClassLoader resourceClassLoader = Thread.currentThread().getContextClassLoader();
		String resourceName = "com.ibm.director.im.console.nl.ImageConsoleResources";
		List<INavTableColumnDescriptor> defaultColumns = new ArrayList<INavTableColumnDescriptor>();
		// The display-name column comes from the metadata registered for WorkloadInstance,
		// localized with the thread context's locale rather than ImageLocale.
		defaultColumns.add(UsmiMetaData.getInstance().getTableColumnDescriptor("WorkloadInstance", "DisplayName", ThreadContextService.getCurrent().getLocale()));
		// Problems and ComplianceStatusCategory are rendered as status-category columns, not plain
		// text.
		defaultColumns.add(new UsmiStatusCategoryColumnDescriptor("Problems")); //$NON-NLS-1$
		defaultColumns.add(new UsmiStatusCategoryColumnDescriptor("ComplianceStatusCategory")); //$NON-NLS-1$		
		defaultColumns.add(new NavTableColumnDescriptor("Description", 0, resourceClassLoader, resourceName)); //$NON-NLS-1$
    Logger.exiting();
		return defaultColumns;
	}
	
  public String getLabel()
  {
		return ImageConsoleStringFetcher.getString("WorkloadSources");
  }

  public List<INavTask> getGlobalTasks(INavCollectionSelection selection) throws NavException {
    if(globalTasks == null)
		{
			globalTasks = new ArrayList<INavTask>();
		}
		return globalTasks;
  }

}
