/*
 * Gathers the storage containers reachable from a set of hosts through the system pool service and
 * turns each one into a Storage entry named "controller/resource", carrying its OID and its total
 * and remaining managed space. The constructor looks up the pool service once and throws if it is
 * missing, so getStoragesByHost can use it without a check. getStoragesByHost walks the
 * controller-to-containers map and calls addMetrics once for each container it keeps. addMetrics
 * asks the storage virtualizer for the space figures.
 */
package com.ibm.vmcontrol.ws.em.core;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.exceptions.SystemPoolException;
import com.ibm.director.im.common.interfaces.service.SystemPoolService;
import com.ibm.director.services.storage.virtualization.SVSException;
import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;
import com.ibm.director.services.storage.virtualization.parameter.StorageResourceMetric;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.vmcontrol.ws.common.exceptions.ServiceNotAvailableException;
import com.ibm.vmcontrol.ws.em.Activator;
import com.ibm.vmcontrol.ws.em.resources.Storage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class StoragesServices {
    /**
     * Set only in the constructor and never null once construction succeeds.
     */
    private SystemPoolService sysPoolService;
    /**
     * Goes into the IMEnvironment built on each query and into the exception thrown when the
     * service is missing.
     */
    private Locale locale;

    public StoragesServices() {
        this(Locale.getDefault());
    }

    public StoragesServices(Locale locale) {
        this.locale = locale;
        this.sysPoolService = Activator.getImSystemPoolService();
        // Failing here means no instance can exist without the pool service.
        if (this.sysPoolService == null)
            throw new ServiceNotAvailableException(SystemPoolService.class, locale);
    }

    /**
     * Always returns a list, possibly empty, never null. A SystemPoolException from the lookup or
     * an SVSException from any single addMetrics call ends the whole call, and entries already
     * built are lost.
     */
    public List<Storage> getStoragesByHost(List<Long> hostOids) throws SystemPoolException, SVSException {
        HashMap<String, ArrayList<ResourceInstance>> allStorageList = null;
        allStorageList = sysPoolService.getStorageContainers(hostOids, new IMEnvironment(locale, null));

        // Turn the storage container resources of all pools into a simpler list that
        // carries only the needed data and adds the storage metrics
        List<Storage> storageList = new ArrayList<Storage>();
        // A null map means there is no storage. A controller whose container list is null is
        // skipped.
        if (allStorageList != null) {
            Iterator<String> controllers = allStorageList.keySet().iterator();
            while (controllers.hasNext()) {
                String curController = controllers.next();
                ArrayList<ResourceInstance> pools = allStorageList.get(curController);
                if (pools != null) {
                    for (ResourceInstance storage : pools) {
                        Property[] propList = storage.getProperties();
                        // Only the first non-null property named "OID" counts. A container without
                        // one produces no entry.
                        for (Property prop : propList) {
                            // entries of the property list may be null
                            if (prop != null && prop.getName().equals("OID")) {
                                // For example, controller "c1", resource "poolA" and OID value
                                // "42" give the name "c1/poolA" and id 42. A non-numeric value
                                // makes the Long constructor throw NumberFormatException.
                                Storage newStorage = new Storage(curController + "/" + storage.getResourceName(), new Long(prop.getValue()));
                                addMetrics(storage, newStorage);
                                storageList.add(newStorage);
                                // Stops at the first match, so each container yields at most one
                                // Storage.
                                break;
                            }
                        }
                    }
                }
            }
        }
        return storageList;
    }

    /**
     * Looks up the virtualizer services on every call and copies only the two managed-space
     * figures onto the entry.
     */
    private void addMetrics(ResourceInstance storageRI, Storage newStorage) throws SVSException {
        StorageVirtualizerServices svs = Activator.getstorageVirtualizerServices();
        StorageResourceMetric metricsResource = svs.getMetrics(storageRI);
        newStorage.setTotalStorage(metricsResource.getTotalMngdSpace());
        newStorage.setRemainingStorage(metricsResource.getRemainingMngdSpace());
    }

    static String copyright() {
        return "\n\nLicensed Materials - Property of Example Corp\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Corp. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }
}
