package com.ibm.vmcontrol.ws.em;

import com.ibm.director.im.common.interfaces.service.SystemPoolService;
import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
import com.ibm.usmi.services.manageableelement.IManageableElementService;
import com.ibm.usmi.services.task.ITaskService;
import com.ibm.vmcontrol.ws.em.localization.LocalizedStringFetcher;

import java.util.logging.Logger;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.util.tracker.ServiceTracker;
import org.osgi.util.tracker.ServiceTrackerCustomizer;

/**
 * This is the OSGi bundle activator class.
 */
public class Activator implements BundleActivator,
		ServiceTrackerCustomizer
{

	/**
	 *  Plugin Id
	 */
	public static final String PLUGIN_ID = "com.ibm.vmcontrol.ws.em"; //$NON-NLS-1$

	/**
	 *  Service trackers
	 */
	private ServiceTracker emServiceTracker;
	private ServiceTracker taskServiceTracker;
	private ServiceTracker manageableElementServiceTracker;
	private ServiceTracker imSystemPoolServiceTracker;
	private ServiceTracker storageVirtualizerTracker = null;

	/**
	 * These are set and cleared only by the tracker callbacks. They are null until the matching
	 * service is registered and again after it goes away, so callers of the getters must handle
	 * null.
	 */
	private static ServerEnsembleManager ensembleService;
	private static ITaskService taskService;
	private static IManageableElementService manageableElementService;
	private static SystemPoolService imSystemPoolService;
	private static StorageVirtualizerServices storageServiceFact;

	private BundleContext context = null;

	/**
	  * Class name
	  */
	private static final String CLASS_NAME = Activator.class.getName();

	/**
	 * API version
	 */
	public static final String API_VERSION = "2.2"; //$NON-NLS-1$
	
	/**
	 *  Static logger
	 */
	private static Logger logger = Logger.getLogger(PLUGIN_ID);

	static{
		// The message goes to standard output because no logger is available to write it to.
		if (logger == null){
			System.out.println(LocalizedStringFetcher.getString("ERROR_CREATING_LOGGER", CLASS_NAME)); //$NON-NLS-1$
		}
	}

	/**
	 * Bundle activator start method. It opens the service trackers.
	 * 
	 * @param context the content of bundle activation
	 * @throws Exception if an exception occurs
	 */
	@Override
	public void start(BundleContext context) throws Exception
	{
		logger.entering("Activator", "start()", new Object[] { context }); //$NON-NLS-1$ //$NON-NLS-2$
        // The context must be stored before any tracker opens, because open() calls addingService
        // at once for services already registered, and addingService uses the context.
        this.context = context;
        // Passing this as the customizer sends every tracker's callbacks to the same addingService
        // and removedService, which tell services apart by type.
        emServiceTracker = new ServiceTracker(context, ServerEnsembleManager.class.getName(), this);
        emServiceTracker.open();

        taskServiceTracker = new ServiceTracker(context, ITaskService.class.getName(), this);
        taskServiceTracker.open();

        manageableElementServiceTracker = new ServiceTracker(context, IManageableElementService.class.getName(), this);
        manageableElementServiceTracker.open();

        imSystemPoolServiceTracker = new ServiceTracker(context, SystemPoolService.class.getName(), this);
        imSystemPoolServiceTracker.open();

        storageVirtualizerTracker = new ServiceTracker(context, StorageVirtualizerServices.class.getName(), this);
        storageVirtualizerTracker.open();

		logger.exiting("Activator", "start()"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Bundle activator stop method. This closes the service trackers.
	 * 
	 * @param context the content of bundle activation
	 * @throws Exception if an exception occurs
	 */
	@Override
	public void stop(BundleContext context) throws Exception
	{
		logger.entering("Activator", "stop()", new Object[] { context }); //$NON-NLS-1$ //$NON-NLS-2$
        // Closing a tracker calls removedService for each service it still tracks, which clears
        // the static field and releases the reference.
        emServiceTracker.close();
        taskServiceTracker.close();
        manageableElementServiceTracker.close();
        imSystemPoolServiceTracker.close();
        storageVirtualizerTracker.close();
        logger.exiting("Activator", "stop()"); //$NON-NLS-1$ //$NON-NLS-2$
    }
        
	/**
	 * When the service is added, set the global variable to the correct value.
	 * 
	 * @param servRef the service reference
	 * @return the service added
	 */
	@Override
	public Object addingService(ServiceReference servRef)
	{
		logger.entering("Activator", "addingService()", new Object[] { servRef }); //$NON-NLS-1$ //$NON-NLS-2$
		// The reference taken here is released by ungetService in removedService. Whatever is
		// returned is what the tracker later passes back to removedService.
		Object service = context.getService( servRef );
        // The first matching type wins. An object implementing several of these interfaces fills
        // only one field.
        if (service instanceof ServerEnsembleManager) {
        	ensembleService = (ServerEnsembleManager)service;
        }
        else if (service instanceof ITaskService) {
        	taskService = (ITaskService)service;
        }
        else if (service instanceof IManageableElementService) {
        	manageableElementService = (IManageableElementService)service;
        }
        else if (service instanceof SystemPoolService) {
        	imSystemPoolService = (SystemPoolService)service;
        }
        else if (service instanceof StorageVirtualizerServices) {
        	storageServiceFact = (StorageVirtualizerServices)service;
        }

        logger.exiting("Activator", "addingService()"); //$NON-NLS-1$ //$NON-NLS-2$
        return service;
	}

	/**
	 * This method isn't used for the project.
	 * 
	 * @param servRef  unused parameter
	 * @param obj  unused parameter
	 */
	@Override
	public void modifiedService(ServiceReference servRef, Object obj)
	{
		return;
	}

	/**
	 * When the service is removed clear the global variable.
	 * 
	 * @param servRef the service reference
	 * @param service the service removed
	 */
	@Override
	public void removedService(ServiceReference servRef, Object service)
	{
		logger.entering("Activator", "removedService()", new Object[] { servRef, service }); //$NON-NLS-1$ //$NON-NLS-2$
        // This dispatch must match addingService in order, so the same field is cleared that was
        // set.
        if (service instanceof ServerEnsembleManager) {
        	ensembleService = null;
        }
        else if (service instanceof ITaskService) {
        	taskService = null;
        }
        else if (service instanceof IManageableElementService) {
        	manageableElementService = null;
        }
        else if (service instanceof SystemPoolService) {
        	imSystemPoolService = null;
        }
        else if (service instanceof StorageVirtualizerServices) {
        	storageServiceFact = null;
        }

        // Releases the reference obtained by getService in addingService.
        context.ungetService(servRef);
		logger.exiting("Activator", "removedService()"); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	/**
	 * Get the static variable
	 * 
	 * @return the static logger
	 */
	public static Logger getLogger()
	{
		return logger;
	}

	/**
	 * Get the static variable
	 * 
	 * @return the static serverEnsembleManager
	 */
	public static ServerEnsembleManager getServerEnsembleManager()
	{
		// Returns null while no ServerEnsembleManager is registered.
		return ensembleService;
	}
	
	/**
	 * Get the static variable
	 * 
	 * @return the static ITaskService
	 */
	public static ITaskService getTaskService()
	{
		return taskService;
	}

	/**
	 * Get the static SystemPoolService variable
	 * 
	 * @return the SystemPoolService
	 */
	public static SystemPoolService getImSystemPoolService()
	{
		return imSystemPoolService;
	}

	/**
	 * Get the static storageVirtualizerServices variable
	 * 
	 * @return the StorageVirtualizerServices
	 */
	public static StorageVirtualizerServices getstorageVirtualizerServices()
	{
		return storageServiceFact;
	}

	/**
	 * Get the static IManageableElementService variable
	 * 
	 * @return the IManageableElementService
	 */
	public static IManageableElementService getManageableElementService()
	{
		return manageableElementService;
	}

	static String copyright() {
		return "\n\nLicensed Materials - Property of Example Vendor\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Vendor 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	}
}
