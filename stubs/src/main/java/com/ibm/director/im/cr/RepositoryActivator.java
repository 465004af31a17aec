/*
 * Stand-in for the common repository bundle's activator (host program, not available here): the
 * launcher starts it with the framework's context; it hands out the services the repository uses.
 */
package com.ibm.director.im.cr;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

import com.ibm.director.im.cr.common.CommonRepositoryService;
import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;

public class RepositoryActivator implements BundleActivator {

    private static BundleContext context;

    @Override
    public void start(BundleContext bundleContext) {
        context = bundleContext;
    }

    @Override
    public void stop(BundleContext bundleContext) {
        context = null;
    }

    private static <T> T service(Class<T> type) {
        ServiceReference ref = context == null ? null : context.getServiceReference(type.getName());
        return ref == null ? null : type.cast(context.getService(ref));
    }

    public static CommonRepositoryService getCommonRepositoryService() {
        return service(CommonRepositoryService.class);
    }

    public static StorageVirtualizerServices getStorageVirtualizerServices() {
        return service(StorageVirtualizerServices.class);
    }
}
