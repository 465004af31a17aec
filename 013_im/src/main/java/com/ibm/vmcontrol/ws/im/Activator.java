package com.ibm.vmcontrol.ws.im;

import com.ibm.director.im.common.interfaces.service.ImageService;
import com.ibm.director.im.common.interfaces.service.SystemPoolService;
import com.ibm.director.im.common.interfaces.service.TpmfiMigrationService;
import com.ibm.director.im.common.interfaces.service.WorkloadService;
import com.ibm.usmi.services.manageableelement.IManageableElementService;
import com.ibm.usmi.services.scheduler.IJobService;
import com.ibm.usmi.services.task.ITaskService;
import com.ibm.vmcontrol.ws.common.rest.URIFactory;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.resources.OperatingSystemURIFactory;
import com.ibm.vmcontrol.ws.im.resources.SystemPoolURIFactory;
import com.ibm.vmcontrol.ws.im.resources.VirtualApplianceURIFactory;
import com.ibm.vmcontrol.ws.im.resources.WorkloadURIFactory;

import java.net.URL;
import java.util.Properties;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;
import org.osgi.util.tracker.ServiceTracker;

/**
 * Activator that starts/stops services for this bundle
 */
public class Activator implements BundleActivator {
	private static final String CLASS_NAME = Activator.class.getName();
	
	public static final String PLUGIN_ID = "com.ibm.vmcontrol.ws.im";

	/**
	 * Set only in start(). The static getters build their trackers from this context, so they
	 * expect start() to have run first.
	 */
	private static BundleContext bundleContext;
	
	/**
	 * Each tracker is created lazily by its getter and is closed and set to null in stop(), so
	 * after a restart the getter opens a new tracker on the new context.
	 */
	private static ServiceTracker imageServiceTracker;
	private static ServiceTracker workloadServiceTracker;
	private static ServiceTracker taskServiceTracker;
	private static ServiceTracker manageableEndpointServiceTracker;
	private static ServiceTracker jobServiceTracker;
	private static ServiceTracker systemPoolServiceTracker;
	private static ServiceTracker migServiceTracker;
	
	private static Logger logger = Logger.getLogger(PLUGIN_ID); //$NON-NLS-1$

	// This block lets a custom logging properties file, given by the "logger"
	// system property, set the level of this logger and its parent's handlers
	static {
		if (logger == null)
			System.out.println(LocalizedStringFetcher.getString("LOGGER_INIT_FAILED", CLASS_NAME));
		else {
			// The property is taken as a path inside this bundle, searched through FileLocator,
			// not as a file-system path.
			String overrideLogProps = System.getProperty("logger");
			if (overrideLogProps != null) {
				// User has set a custom logging properties file.
				// Find out if such a file exists in the plugin's install
				// directory.
				URL loggingPropsURL = FileLocator.find(
						Platform.getBundle(PLUGIN_ID), new Path(overrideLogProps), //$NON-NLS-1$
						null);
				Properties loggingProps = new Properties();

				// A failure on any step lands in the warning below. That covers find() returning
				// null, an unreadable stream, or a missing or unrecognised level value
				// (Level.parse(null) throws).
				try {
					loggingProps.load(loggingPropsURL.openStream());
					String level = loggingProps.getProperty("com.ibm.vmcontrol.ws.im.level");
					// Level.parse accepts a name such as "FINE" or a number such as "500".
					logger.setLevel(Level.parse(level));
					// Set the levels on all the listeners so that they also 
					// reflect the level change
					Handler[] handlers = logger.getParent().getHandlers();
					// Records from this logger go on to the parent's handlers, which filter by
					// their own level. Lowering only the logger's level would still let those
					// handlers drop the finer records.
					for (Handler handler : handlers ) {
						handler.setLevel(Level.parse(level));
					}
					logger.fine(LocalizedStringFetcher.getString("NORTHBOUND_ACTIVATOR_LOGGER_INFO", overrideLogProps));
				} catch (Exception e) {
					logger.warning(LocalizedStringFetcher.getString("NORTHBOUND_ACTIVATOR_BAD_LOGGER_LOAD", overrideLogProps));
				}
			}
		}
	}

	private ServiceRegistration workloadsURIFactoryRegistration;
	private ServiceRegistration spURIFactoryRegistration;
	private ServiceRegistration osURIFactoryRegistration;
	private ServiceRegistration vaURIFactoryRegistration;

	/*
	 * (non-Javadoc)
	 * @see org.osgi.framework.BundleActivator#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) {
		logger.entering("Activator", "start()", new Object[] { context });
		// Stored before registering anything so that code run from the factories can already reach
		// the static getters.
		bundleContext = context;
		// Register URI Factories
		workloadsURIFactoryRegistration = bundleContext.registerService(URIFactory.class.getName(),
				new WorkloadURIFactory(), null);
		spURIFactoryRegistration = bundleContext.registerService(URIFactory.class.getName(),
				new SystemPoolURIFactory(), null);
		osURIFactoryRegistration = bundleContext.registerService(URIFactory.class.getName(),
				new OperatingSystemURIFactory(), null);
		vaURIFactoryRegistration = bundleContext.registerService(URIFactory.class.getName(),
				new VirtualApplianceURIFactory(), null);
		logger.exiting("Activator", "start()");
	}

	/*
	 * (non-Javadoc)
	 * @see org.osgi.framework.BundleActivator#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		// close the Image Service tracker, if it was opened
		if (imageServiceTracker != null) {
			// Setting the field to null lets getImageService() create and open a fresh tracker if
			// it is called again later.
			imageServiceTracker.close();
			imageServiceTracker = null;
		}
		
		// Close the Workload service tracker if it was opened
		if (workloadServiceTracker != null) {
			workloadServiceTracker.close();
			workloadServiceTracker = null;
		}
		
		//close task service
		if (taskServiceTracker != null) {
			taskServiceTracker.close();
			taskServiceTracker = null;
		}
		
		// close job service tracker
		if (jobServiceTracker != null) {
			jobServiceTracker.close();
			jobServiceTracker = null;
		}
		
		// close manageable element service tracker
		if (manageableEndpointServiceTracker != null) {
			manageableEndpointServiceTracker.close();
			manageableEndpointServiceTracker = null;
		}
		
		// close System Pool service tracker
		if (systemPoolServiceTracker != null) {
			systemPoolServiceTracker.close();
			systemPoolServiceTracker = null;
		}

		// close SP-TPMFI migration service tracker
		if (migServiceTracker != null) {
			migServiceTracker.close();
			migServiceTracker = null;
		}
		// Un-Register URI Factories
		workloadsURIFactoryRegistration.unregister();
		spURIFactoryRegistration.unregister();
		osURIFactoryRegistration.unregister();
		vaURIFactoryRegistration.unregister();
	}
	
	/**
	 * Gets a Image Service Reference
	 * 
	 * @return an operational <code>ImageService</code>, null if one is could
	 *         not be found
	 */
	public static ImageService getImageService() {
		// The tracker is made on the first call and reused after that. open() is needed, or
		// getService() never returns a service.
		if (imageServiceTracker == null) {
			// Create a Tracker to provide us the registered Image Service
			imageServiceTracker = new ServiceTracker(bundleContext, ImageService.class.getName(), null);
			imageServiceTracker.open();
		}
		// Returns null while no ImageService is registered, so callers must check the result.
		return (ImageService) imageServiceTracker.getService();
	}

	/**
	 * Gets a Workload Service Reference
	 * 
	 * @return an operational <code>WorkloadService</code>, null if one is
	 *         could not be found
	 */
	public static WorkloadService getWorkloadService() {
		if (workloadServiceTracker == null) {
			// Create a Tracker to provide us the registered Workload Service
			workloadServiceTracker = new ServiceTracker(bundleContext, WorkloadService.class.getName(), null);
			workloadServiceTracker.open();
		}
		return (WorkloadService) workloadServiceTracker.getService();
	}
	
	/**
	 * Gets a Task Service Reference
	 * 
	 * @return an operational <code>TaskService</code>, null if one is
	 *         could not be found
	 */
	public static ITaskService getTaskService() {
		if (taskServiceTracker == null) {
			// Create a Tracker to provide us the registered Task Service
			taskServiceTracker = new ServiceTracker(bundleContext, ITaskService.class.getName(), null);
			taskServiceTracker.open();
		}
		return (ITaskService) taskServiceTracker.getService();
	}
	 
	/**
	 * Gets a Job Service Reference
	 * 
	 * @return an operational <code>JobService</code>, null if one is
	 *         could not be found
	 */
	public static IJobService getJobService() {
		if (jobServiceTracker == null) {
			// Create a Tracker to provide us the registered Job Service
			jobServiceTracker = new ServiceTracker(bundleContext, IJobService.class.getName(), null);
			jobServiceTracker.open();
		}
		return (IJobService) jobServiceTracker.getService();
	}
	
	/**
	 * Gets a System Pool to TPMFI migration tool service.
	 * 
	 * @return an operational <code>TpmfiMigrationService</code>, null if one is not found
	 */
	public static TpmfiMigrationService getMigrationService() {
		if (migServiceTracker == null) {
			migServiceTracker = new ServiceTracker(bundleContext, TpmfiMigrationService.class.getName(), null);
			migServiceTracker.open();
		}
		return (TpmfiMigrationService) migServiceTracker.getService();
	}
	
	/**
	 * @return the Bundle for this Plug-in
	 */
	public static Bundle getBundle() {
		// Looked up by symbolic name through Platform rather than bundleContext, so this works
		// even before start().
		return Platform.getBundle(PLUGIN_ID);
	}

	/**
	 * @return the ManageableElementService for this Plug-in
	 */
	public static IManageableElementService getManageableElementService() {
		if (manageableEndpointServiceTracker == null) {
			manageableEndpointServiceTracker = new ServiceTracker(bundleContext, IManageableElementService.class.getName(), null);
			manageableEndpointServiceTracker.open();
		}
		return (IManageableElementService) manageableEndpointServiceTracker.getService();
	}
	
	/**
	 * @return the SystemPoolService for this Plug-in
	 */
	public static SystemPoolService getSystemPoolService() {
		if (systemPoolServiceTracker == null) {
			systemPoolServiceTracker = new ServiceTracker(bundleContext, SystemPoolService.class.getName(), null);
			systemPoolServiceTracker.open();
		}
		return (SystemPoolService) systemPoolServiceTracker.getService();
	}

	/**
	 * Shared plug-in logger. Its level may have been changed by the static block from the "logger"
	 * properties file.
	 */
	public static Logger getLogger() {
		return logger;
	}
	
	static String copyright() {
    	return "\n\nLicensed Materials - Property of ExampleSoft\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright ExampleSoft Inc. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with ExampleSoft Inc.\n\n";
    }
}
