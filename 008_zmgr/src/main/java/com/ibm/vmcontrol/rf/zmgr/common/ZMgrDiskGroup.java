/*
 * Wraps one disk-group resource of the storage virtualizer service and drives its lifecycle:
 * building it from requested storage attributes, then attaching, deploying, reordering,
 * undeploying, detaching and deleting the multi-disk it represents. The first constructor either
 * asks the service to create new volumes in storage or system pools, or groups volumes that
 * already exist, and records which path it took in three attribute lists. Those lists later decide
 * whether attach, detach and delete act on the pool volumes or do nothing. The second constructor
 * and the two static lookups wrap a group found in the resource cache; such a wrapper has no
 * attributes and counts as not created here. Each long-running service call returns a Future that
 * is awaited for up to an hour, and a non-null result replaces the held group resource. rollback
 * undoes a created group by detaching it, if attach marked it as attached, and then deleting it.
 */
package com.ibm.vmcontrol.rf.zmgr.common;

import com.ibm.director.services.storage.virtualization.SVSException;
import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;
import com.ibm.director.services.storage.virtualization.parameter.SVSAttachVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSDeleteVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSDeployVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSDetachVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext;
import com.ibm.director.services.storage.virtualization.parameter.SVSGetVMDOrderSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSSetVMDOrderSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSStoragePolicy;
import com.ibm.director.services.storage.virtualization.parameter.SVSStoragePolicyCriteria;
import com.ibm.director.services.storage.virtualization.parameter.SVSUndeployVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSVirtualMultidiskReq;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.services.task.IActivationContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n"
        + "(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n"
        + "US Government Users Restricted Rights - Use, duplication or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\n"
        + "IBM Corp.\n\n\n")
public class ZMgrDiskGroup {
    
    /**
     * Class name passed to every entering, exiting and logp call, so trace records from all
     * methods share one source class.
     */
    private static final String CLASSNAME = ZMgrDiskGroup.class.getName();
    
    /**
     * Every non-null attribute handed to the first constructor, in the map's iteration order; null
     * when built by the wrapping constructor, which makes isCreate false. Its order fixes the
     * order of the volume array in the existing-volume path and of the emulation modes sent by
     * deploy.
     */
    private List<ZMgrStorageAttributes> m_attrs;
    /**
     * Attributes that ask for a new volume from a pool. The index of each entry must match the
     * member index returned by members(), because the constructor assigns created volumes back by
     * position.
     */
    private List<ZMgrStorageAttributes> m_pools;
    /**
     * Attributes that name an existing storage volume. When this list is non-empty, the
     * constructor builds the group from all volumes rather than keeping the pool-created group.
     */
    private List<ZMgrStorageAttributes> m_volumes;
    /**
     * Set only by the pool-path attach of a group created by this instance, and cleared only by a
     * successful detach during rollback, so rollback knows whether a detach is needed first.
     */
    private boolean m_attached;
    /**
     * The disk-group resource being managed. A null value means there is no group: every method
     * except add then skips its service call, and delete sets it back to null after removing the
     * group.
     */
    private ResourceInstance m_diskGroup;
    /**
     * Activation context and locale handed to each SVSExecutionContext and to the static lookups
     * that add uses to find a volume's current group.
     */
    private IActivationContext m_context;
    private Locale m_locale;
    
    /**
     * Sorts the attributes into pool requests and existing volumes, then creates the group. With
     * only pool attributes the group comes from createVirtualMultiDisk. With only volumes it comes
     * from add. With both, the pool group is created first, released again without deleting its
     * volumes, and everything is regrouped through add. An empty map yields an instance with no
     * group that still bumps the progress count. Each failure in the pool path is logged, reported
     * through ffdcLog and thrown as SVSException.
     */
    public ZMgrDiskGroup(String vsName,
                         Map<Long, ZMgrStorageAttributes> attrs,
                         ZMgrProgress progress,
                         IActivationContext context,
                         Locale locale)
                         throws SVSException {
        // Used as the method name in logp and ffdcLog calls; entering and exiting use the literal
        // instead.
        String methodName = "ZMgrDiskGroup";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, "ZMgrDiskGroup");
        }

        m_context = context;
        m_locale = locale;
        // Sized to the map because every non-null value lands in this list; null values make it
        // shorter than the map.
        m_attrs = new ArrayList<ZMgrStorageAttributes>(attrs.size());
        m_pools = new ArrayList<ZMgrStorageAttributes>();
        m_volumes = new ArrayList<ZMgrStorageAttributes>();
        
        // Fetched before knowing whether it is needed, because both branches below use the
        // service, through createVirtualMultiDisk and through delete and add.
        StorageVirtualizerServices svs = ZMgrServices.getStgVirtualizerService();

        // Only the map's values are used; the priority keys affect nothing except the order in
        // which values are visited.
        for (Long priority : attrs.keySet()) {
            ZMgrStorageAttributes attr = attrs.get(priority);
            // Null values are dropped, so they reach none of the three lists and never produce a
            // request or a group member.
            if (attr != null) {
                m_attrs.add(attr);
                // Each attribute goes into exactly one of the two lists, so m_pools.size() plus
                // m_volumes.size() always equals m_attrs.size().
                if (attr.isStoragePool()) {
                    m_pools.add(attr);
                } else {
                    m_volumes.add(attr);
                }
            }
        }
        
        // Check if we need to create new storage volumes from a pool
        // or we just need to group the selected existing storage volumes
        if (!m_pools.isEmpty()) {
            // Both catch blocks below turn any failure in this block into an SVSException, so
            // callers see one exception type from the constructor.
            try {
                // Requests are appended in m_pools order, which later lets members() be paired
                // with m_pools by index.
                List<SVSVirtualMultidiskReq> requests =
                    new ArrayList<SVSVirtualMultidiskReq>(m_pools.size());

                for (ZMgrStorageAttributes attr : m_pools) {
                    ResourceInstance storagePool = attr.getStoragePool();
                    // A Volume name request will be either in the form of
                    // <vsName>_ OR exactly as entered by user
                    // If isJustAdded is true, then volume name was completely specified by
                    // user in the request. So we ask SVS to create volume with exact name.
                    // Otherwise, we let SVS make the volume name.
                    String stgVolName = null;
                    // Tells the service whether to keep the name exactly as given or to treat it
                    // as a prefix to complete.
                    boolean setNameAsIs = false;
                    if (attr.isJustAdded()) {
                        stgVolName = attr.getVirtualDiskName();
                        setNameAsIs = true;
                    } else {
                        // For a server named db7 the request carries db7_ and the service builds
                        // the final volume name from that prefix.
                        stgVolName = vsName + "_";
                    }
                    // Create our SVSVirtualMultidiskReq
                    SVSVirtualMultidiskReq diskReq = null;

                    // The pool type is compared without regard to case. A storage pool is passed
                    // inside a policy holding one affinity criterion for that pool; the remaining
                    // criterion arguments are passed as they stand.
                    if (storagePool.getResourceType().equalsIgnoreCase("StoragePool")) {
                        SVSStoragePolicy policy = new SVSStoragePolicy();
                        SVSStoragePolicyCriteria criteria = new SVSStoragePolicyCriteria(
                            SVSStoragePolicyCriteria.PolicyCriteriaType.AFFINITY, storagePool, false, 10);
                        policy.setPolicyCriteria(criteria);
                        // The size is narrowed to int for the request, so 2048 MB is sent as 2048;
                        // a value above Integer.MAX_VALUE megabytes would not keep its value
                        // through the cast.
                        diskReq = new SVSVirtualMultidiskReq((int)attr.getSizeInMB(), stgVolName, policy);
                    } else if (storagePool.getResourceType().equalsIgnoreCase("SystemPool")) {
                        // A system pool is passed straight to the request constructor, with no
                        // policy.
                        diskReq = new SVSVirtualMultidiskReq((int)attr.getSizeInMB(), stgVolName, null, storagePool);
                    }
                    // Any other resource type leaves diskReq null, so that attribute gets no
                    // request and is left out of the array sent to the service.
                    if (diskReq != null) {
                        diskReq.setUseVolNameAsIs(setNameAsIs);
                        // Name rules are enforced for every request, whether the name is used as
                        // given or completed by the service.
                        diskReq.setForceVolNameRules(true);
                        
                        requests.add(diskReq);
                    }
                }

                // Stays 0 unless FINE logging is on, and is only read when FINE logging is on
                // again after the call.
                long before = 0;
                if (Log.logger.isLoggable(Level.FINE)) {
                    Log.logger.logp(Level.FINE, CLASSNAME, methodName,
                                    	"***** calling svs.createVirtualMultiDisk" + " for vs=" + vsName + " diskCount=" + requests.size());
                    before = System.currentTimeMillis();
                }

                // The service takes an array, so the list is copied in order into one of exactly
                // the list's size.
                SVSVirtualMultidiskReq[] requestArray =
                    requests.toArray(new SVSVirtualMultidiskReq[requests.size()]);

                // This creation call passes null as its first argument and builds its execution
                // context with a null activation context, unlike the later calls, which pass
                // m_context.
                Future<ResourceInstance> createDiskTask =
                    svs.createVirtualMultiDisk(null, requestArray,
                                               new SVSExecutionContext(null, m_locale));
                // Blocks for up to 3600 seconds, one hour. A timeout, interrupt or task failure
                // raises a checked exception that the generic catch below rethrows as
                // SVSException.
                m_diskGroup = createDiskTask.get(3600L, TimeUnit.SECONDS);

                // Reads back the members of the new group in the service's order and gives each
                // pool attribute its created volume. With pools A and B and members v1 and v2, A
                // gets v1 and B gets v2; those volumes are what getVolumesFromPools returns later.
                ResourceInstance[] svArray = members();
                for (int index = 0; index < svArray.length; index++) {
                    // We added storage volumes to this disk group in same
                    // order as we added requests so corresponding index
                    // should be the same
                    m_pools.get(index).setStorageVolume(svArray[index]);
                }
                
                // Elapsed time is measured only when FINE logging is on; millis over 1000 as a
                // float gives seconds, so 2500 ms is logged as 2.5.
                if (Log.logger.isLoggable(Level.FINE)) {
                    long millis = (System.currentTimeMillis() - before);
                    Log
                        .logger
                        .logp(
                                Level.FINE,
                                CLASSNAME,
                                methodName,
                                	"***** svs.createVirtualMultiDisk" + " for vs=" + vsName + " took sec=" + ((float)millis / 1000));
                    // Timing is reported to the progress tracker only under FINE logging, while
                    // the progress increment at the end of the constructor happens in every case.
                    if (progress != null) {
                        progress.addTimingInfo("***** svs.createVirtualMultiDisk" + " for vs=" + vsName,
                                               millis);
                    }
                }
            } catch (SVSException svse) {
                // Service failures are logged, recorded through ffdcLog with the server name and
                // attributes, and rethrown unchanged.
                if (Log.logger.isLoggable(Level.SEVERE)) {
                    Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:",
                                    svse);
                }
                
                ZMgrUtils.ffdcLog(svse, ZMgrDiskGroup.class.getClass(), CLASSNAME, methodName, 0, 1, vsName, attrs, context, locale);
                
                throw svse;
            } catch (Exception e) {
                // Any other failure, such as a timeout, is logged and recorded the same way, then
                // rethrown as an SVSException carrying only its message.
                if (Log.logger.isLoggable(Level.SEVERE)) {
                    Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:",
                                    e);
                }
                
                ZMgrUtils.ffdcLog(e, ZMgrDiskGroup.class.getClass(), CLASSNAME, methodName, 0, 1, vsName, attrs, context, locale);
                
                throw new SVSException(e.getMessage());
            }
        }
        
        // Runs whenever an existing volume was selected, whether or not pool volumes were also
        // requested.
        if (!m_volumes.isEmpty()) {
            // Cleanup if we had created a diskgroup from the pool volumes
            if (m_diskGroup != null) {
                // Passing false releases only the grouping made above: the pool-created volumes
                // are kept, because they are regrouped with the existing ones below. delete also
                // resets m_diskGroup to null, so add then creates a fresh group.
                this.delete(false);
            }
            
            // Allocate array for all storage attributes
            ResourceInstance[] svArray = new ResourceInstance[m_attrs.size()];
            // The array holds every attribute's volume in m_attrs order: existing volumes as
            // selected, and pool volumes as assigned from members() above.
            int index = 0;
            for (ZMgrStorageAttributes attr : m_attrs) {
                svArray[index++] = attr.getStorageVolume();
            }
            
            // Add selected storage volumes to new disk group that we will create
            this.add(svArray);
        }

        // Counts one step per constructor call, whichever branch ran, including when no group was
        // built.
        if (progress != null) {
            progress.increment();
        }

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, "ZMgrDiskGroup");
        }
    }

    /**
     * Wraps a disk group that already exists, such as one found in the resource cache. The
     * attribute lists stay null, so isCreate is false and the instance is treated as not created
     * here: rollback ignores it, and deploy sends no emulation modes.
     */
    public ZMgrDiskGroup(ResourceInstance diskGroup,
                         IActivationContext context,
                         Locale locale)
                         throws SVSException {
        String methodName = "ZMgrDiskGroup";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, "ZMgrDiskGroup");
        }

        m_context = context;
        m_locale = locale;
        // The type must equal DiskGroup exactly, case included; any other resource is rejected
        // with a localized generic error before any field refers to it.
        String type = diskGroup.getResourceType();
        if (!type.equals("DiskGroup")) {
            throw new SVSException(ZMgrStringFetcher.getString("ZMGR_UNEXPECTED_ERR_MSG",
                                                               ZMgrUtils.getLocale()));
        }

        // Only the group is stored; m_attached stays false because nothing was attached through
        // this instance.
        m_diskGroup = diskGroup;

        if (Log.logger.isLoggable(Level.FINER)) {
            Log
                .logger.exiting(
                                                                               CLASSNAME,
                                                                               "ZMgrDiskGroup");// $NON-NLS-1$
        }
    }

    /**
     * True only for an instance from the first constructor that received at least one non-null
     * attribute.
     */
    public boolean isCreate() {
        return (m_attrs != null) && !m_attrs.isEmpty();
    }

    /**
     * True when every attribute asked for a pool volume. The isCreate check comes first, so
     * m_volumes is never read while null for a wrapped group.
     */
    public boolean isCreateFromPools() {
        return isCreate() && m_volumes.isEmpty();
    }

    /**
     * True when every attribute named an existing volume, the case in which attach, detach and
     * delete leave the volumes alone.
     */
    public boolean isCreateFromExistingVolumes() {
        return isCreate() && m_pools.isEmpty();
    }

    /**
     * Asks the service for the group's volumes in their multi-disk order; the constructor relies
     * on this order to map created volumes back to pool attributes.
     */
    public ResourceInstance[] members()
                                       throws SVSException {
        String methodName = "members";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, "members");
        }

        // An empty array, never null, is returned when there is no group, so callers can loop
        // without a null check.
        ResourceInstance[] svArray = new ResourceInstance[0];

        if (m_diskGroup != null) {
            StorageVirtualizerServices svs = ZMgrServices.getStgVirtualizerService();
            // The query carries only the group resource; no host or server narrows the order.
            SVSGetVMDOrderSemanticsObject semantics = new SVSGetVMDOrderSemanticsObject(m_diskGroup);
            svArray = svs.getVirtualMultiDiskOrder(semantics);
        }

        if (Log.logger.isLoggable(Level.FINER)) {
            Log
                .logger.exiting(
                                                                               CLASSNAME,
                                                                               "members");// $NON-NLS-1$
        }

        return svArray;
    }

    /**
     * Moves the given volumes into this group. Each volume is first removed from any group it
     * already belongs to, found through the resource cache, and then the service creates or
     * updates the group. Its result becomes m_diskGroup, even when m_diskGroup was null.
     */
    public void add(ResourceInstance[] svArray)
                                               throws SVSException {
        String methodName = "add";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, "add");
        }

        // A volume with no current group is skipped; if the lookup fails, it logs the failure and
        // returns null, so that volume is also skipped rather than stopping the loop.
        for (ResourceInstance sv : svArray) {
            ZMgrDiskGroup currentDiskGroup =
                getDiskGroupForSANStorageVolume(sv, m_context, m_locale);
            if (currentDiskGroup != null) {
                currentDiskGroup.remove(new ResourceInstance[] { sv });
            }
        }

        StorageVirtualizerServices svs = ZMgrServices.getStgVirtualizerService();
        // m_diskGroup is passed in as the base; the constructor always reaches this with null, so
        // a new group is made there.
        m_diskGroup = svs.createDiskGroup(m_diskGroup, svArray);

        if (Log.logger.isLoggable(Level.FINER)) {
            Log
                .logger.exiting(
                                                                               CLASSNAME,
                                                                               "add");// $NON-NLS-1$
        }
    }

    /**
     * Takes the given volumes out of the group through the service; when there is no group,
     * nothing happens.
     */
    public void remove(ResourceInstance[] svArray)
                                                  throws SVSException {
        String methodName = "remove";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, "remove");
        }

        if (m_diskGroup != null) {
            StorageVirtualizerServices svs = ZMgrServices.getStgVirtualizerService();
            // Here the caller's volumes are passed, whereas delete passes null to drop the whole
            // group.
            svs.deleteDiskGroup(m_diskGroup, svArray);
        }

        if (Log.logger.isLoggable(Level.FINER)) {
            Log
                .logger.exiting(
                                                                               CLASSNAME,
                                                                               "remove");// $NON-NLS-1$
        }
    }

    /**
     * Same as the two-argument attach with no progress tracking, so no timing is reported and no
     * step is counted.
     */
    public void attach(ResourceInstance host)
                                             throws SVSException {
        // Interface to attach the resources without progress
        attach(host, (ZMgrProgress)null);
    }

    /**
     * Attaches the multi-disk, with its pool-created volumes, to one host. Groups made only from
     * existing volumes are skipped. Wrapped groups are attached with a null volume list, since
     * they have no pools. On success the returned group replaces m_diskGroup, a created group is
     * marked attached for rollback, and one progress step is counted.
     */
    public void attach(ResourceInstance host, ZMgrProgress progress)
                                             throws SVSException {
        String methodName = "attach";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName, host);
        }

        if (m_diskGroup != null) {
            // Only this creation mode is skipped; mixed groups and wrapped groups still reach the
            // service call below.
            if (isCreateFromExistingVolumes()) {
                // Nothing to do
                if (Log.logger.isLoggable(Level.FINE)) {
                    Log.logger.logp(Level.FINE, CLASSNAME, methodName,
                                        		"***** Disk group is made of existing volumes; nothing to attach");
                }
            } else {
                try {
                    StorageVirtualizerServices svs =
                        ZMgrServices.getStgVirtualizerService();
                    ResourceInstance[] hosts = { host };
                    // Null for a wrapped group or one without pool attributes; otherwise the
                    // volumes created from pools, in m_pools order.
                    ResourceInstance[] volumesFromPools = getVolumesFromPools();

                    String hostName = ZMgrUtils.getDisplayName(host);
                    String dgName = ZMgrUtils.getDisplayName(m_diskGroup);

                    long before = 0;
                    if (Log.logger.isLoggable(Level.FINE)) {
                        Log
                            .logger.logp(
                                            	Level.FINE, CLASSNAME,
                                            methodName, "***** calling svs.attachVirtualMultiDisk" + " for diskGroup=" + dgName + " host=" + hostName);

                        before = System.currentTimeMillis();
                    }

                    // The host is sent as a one-element array because the request takes a list of
                    // hosts.
                    SVSAttachVMDSemanticsObject semantics =
                        new SVSAttachVMDSemanticsObject(hosts, m_diskGroup, volumesFromPools);

                    Future<ResourceInstance> attachTask =
                        svs.attachVirtualMultiDisk(semantics, new SVSExecutionContext(
                                                                                      m_context,
                                                                                      m_locale));
                    // Waits up to one hour; a null result keeps the previous group resource.
                    ResourceInstance diskGroup =
                        attachTask.get(3600L, TimeUnit.SECONDS);
                    if (diskGroup != null) {
                        // Only update m_diskGroup with a valid resource
                        m_diskGroup = diskGroup;
                    }
                    // Wrapped groups never set the flag, so rollback, which only acts on created
                    // groups anyway, does not detach them.
                    if (this.isCreate()) {
                        // Mark disk group as being attached only if this
                        // disk group was newly created by us
                        m_attached = true;
                    }
                    if (Log.logger.isLoggable(Level.FINE)) {
                        long millis = (System.currentTimeMillis() - before);
                        Log
                            .logger
                            .logp(
                                      Level.FINE,
                                      CLASSNAME,
                                      methodName,
                                      	"***** svs.attachVirtualMultiDisk" + " for diskGroup=" + dgName + " host=" + hostName + " took sec=" + ((float)millis / 1000));
                        if (progress != null) {
                            progress.addTimingInfo("***** svs.attachVirtualMultiDisk" + " for diskGroup=" + dgName,
                                                   millis);
                        }
                    }

                    // Reached only when the attach succeeded, so a failed attach counts no step.
                    if (progress != null) {
                        progress.increment();
                    }
                } catch (SVSException svse) {
                    // Logged and rethrown without an ffdcLog record, unlike the deploy, undeploy
                    // and reorder variants.
                    if (Log.logger.isLoggable(Level.SEVERE)) {
                        Log.logger.logp(Level.SEVERE, CLASSNAME, methodName,
                                        "Unexpected exception:", svse);
                    }
                    throw svse;
                } catch (Exception e) {
                    // Non-service failures, including a timeout of the wait, are rethrown as
                    // SVSException carrying only their message.
                    if (Log.logger.isLoggable(Level.SEVERE)) {
                        Log.logger.logp(Level.SEVERE, CLASSNAME, methodName,
                                        "Unexpected exception:", e);
                    }
                    throw new SVSException(e.getMessage());
                }
            }
        }

        if (Log.logger.isLoggable(Level.FINER)) {
            Log
                .logger.exiting(
                                                                               CLASSNAME,
                                                                               "attach");// $NON-NLS-1$
        }
    }

    /**
     * Attaches exactly the volumes the caller names to one host, with no creation-mode check, no
     * progress and no change to m_attached; only a missing group skips the call.
     */
    public void attach(ResourceInstance host, ResourceInstance[] svArray)
        throws SVSException {
        String methodName = "attach";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName, host);
        }

        if (m_diskGroup != null) {
            try {
                StorageVirtualizerServices svs =
                    ZMgrServices.getStgVirtualizerService();
                ResourceInstance[] hosts = { host };

                String hostName = ZMgrUtils.getDisplayName(host);
                String dgName = ZMgrUtils.getDisplayName(m_diskGroup);

                long before = 0;
                if (Log.logger.isLoggable(Level.FINE)) {
                    Log
                        .logger.logp(
                                        	Level.FINE, CLASSNAME,
                                        methodName, "***** calling svs.attachVirtualMultiDisk" + " for diskGroup=" + dgName + " host=" + hostName);

                    before = System.currentTimeMillis();
                }

                // The caller's array replaces the pool-volume list that the other attach computes.
                SVSAttachVMDSemanticsObject semantics =
                    new SVSAttachVMDSemanticsObject(hosts, m_diskGroup, svArray);

                Future<ResourceInstance> attachTask =
                    svs.attachVirtualMultiDisk(semantics, new SVSExecutionContext(
                                                                                  m_context,
                                                                                  m_locale));
                ResourceInstance diskGroup =
                    attachTask.get(3600L, TimeUnit.SECONDS);
                if (diskGroup != null) {
                    // Only update m_diskGroup with a valid resource
                    m_diskGroup = diskGroup;
                }
                if (Log.logger.isLoggable(Level.FINE)) {
                    long millis = (System.currentTimeMillis() - before);
                    Log
                        .logger
                        .logp(
                                  Level.FINE,
                                  CLASSNAME,
                                  methodName,
                                  	"***** svs.attachVirtualMultiDisk" + " for diskGroup=" + dgName + " host=" + hostName + " took sec=" + ((float)millis / 1000));
                }
            } catch (SVSException svse) {
                if (Log.logger.isLoggable(Level.SEVERE)) {
                    Log.logger.logp(Level.SEVERE, CLASSNAME, methodName,
                                    "Unexpected exception:", svse);
                }
                throw svse;
            } catch (Exception e) {
                if (Log.logger.isLoggable(Level.SEVERE)) {
                    Log.logger.logp(Level.SEVERE, CLASSNAME, methodName,
                                    "Unexpected exception:", e);
                }
                throw new SVSException(e.getMessage());
            }
        }

        if (Log.logger.isLoggable(Level.FINER)) {
            Log
                .logger.exiting(
                                                                               CLASSNAME,
                                                                               "attach");// $NON-NLS-1$
        }
    }

    /**
     * Same as the two-argument detach with no progress tracking; rollback uses this form.
     */
    public void detach(ResourceInstance host) throws SVSException {
        // Interface to detach the resources without progress
        detach(host, (ZMgrProgress)null);
    }

    /**
     * Reverse of the pool-path attach: detaches the pool-created volumes of the group from one
     * host, skipping groups made only from existing volumes. The returned group replaces
     * m_diskGroup when non-null, and one progress step is counted on success. m_attached is left
     * unchanged; only rollback clears it.
     */
    public void detach(ResourceInstance host, ZMgrProgress progress) throws SVSException {
        String methodName = "detach";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName, host);
        }

        if (m_diskGroup != null) {
            // Same test as attach, so the two always skip the same groups.
            if (isCreateFromExistingVolumes()) {
                // Nothing to do
                if (Log.logger.isLoggable(Level.FINE)) {
                    Log.logger.logp(Level.FINE, CLASSNAME, methodName,
                                        		"***** Disk group is made of existing volumes; nothing to detach");
                }
            } else {
                try {
                    StorageVirtualizerServices svs = ZMgrServices.getStgVirtualizerService();
                    ResourceInstance[] hosts = { host };
                    // Null for wrapped groups or when no pool was requested, matching what attach
                    // sent.
                    ResourceInstance[] volumesFromPools = getVolumesFromPools();
                    
                    String hostName = ZMgrUtils.getDisplayName(host);
                    String dgName = ZMgrUtils.getDisplayName(m_diskGroup);
                    
                    long before = 0;
                    if (Log.logger.isLoggable(Level.FINE)) {
                        Log.logger.logp(Level.FINE, CLASSNAME, methodName, "***** calling svs.detachVirtualMultiDisk" + " for diskGroup=" + dgName + " host=" + hostName);
                        
                        before = System.currentTimeMillis();
                    }
                    
                    SVSDetachVMDSemanticsObject semantics = new SVSDetachVMDSemanticsObject(hosts, m_diskGroup, volumesFromPools);
                    
                    // Waits up to one hour; a TimeoutException reaches the generic catch and
                    // becomes an SVSException.
                    Future<ResourceInstance> detachTask = svs.detachVirtualMultiDisk(semantics, new SVSExecutionContext(m_context, m_locale));
                    ResourceInstance diskGroup = detachTask.get(3600L, TimeUnit.SECONDS);
                    if (diskGroup != null) {
                        // Only update m_diskGroup with a valid resource
                        m_diskGroup = diskGroup;
                    }
                    
                    if (Log.logger.isLoggable(Level.FINE)) {
                        long millis = (System.currentTimeMillis() - before);
                        Log.logger.logp(Level.FINE, CLASSNAME, methodName, "***** svs.detachVirtualMultiDisk" + " for diskGroup=" + dgName + " host=" + hostName + " took sec=" + ((float)millis / 1000));
                        if (progress != null) {
                            progress.addTimingInfo("***** svs.detachVirtualMultiDisk" + " for diskGroup=" + dgName, millis);
                        }
                    }
                    
                    // Counted only after a successful detach.
                    if (progress != null) {
                        progress.increment();
                    }
                } catch (SVSException svse) {
                    if (Log.logger.isLoggable(Level.SEVERE)) {
                        Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", svse);
                    }
                    throw svse;
                } catch (Exception e) {
                    if (Log.logger.isLoggable(Level.SEVERE)) {
                        Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", e);
                    }
                    throw new SVSException(e.getMessage());
                }
            }
        }
        
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
    }

    /**
     * Detaches exactly the caller's volumes from one host, without the creation-mode check or
     * progress that the other detach applies.
     */
    public void detach(ResourceInstance host, ResourceInstance[] svArray) throws SVSException {
        String methodName = "detach";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName, host);
        }

        if (m_diskGroup != null) {
            try {
                StorageVirtualizerServices svs = ZMgrServices.getStgVirtualizerService();
                ResourceInstance[] hosts = { host };
                
                String hostName = ZMgrUtils.getDisplayName(host);
                String dgName = ZMgrUtils.getDisplayName(m_diskGroup);
                
                long before = 0;
                if (Log.logger.isLoggable(Level.FINE)) {
                    Log.logger.logp(Level.FINE, CLASSNAME, methodName, "***** calling svs.detachVirtualMultiDisk" + " for diskGroup=" + dgName + " host=" + hostName);
                    
                    before = System.currentTimeMillis();
                }
                
                SVSDetachVMDSemanticsObject semantics = new SVSDetachVMDSemanticsObject(hosts, m_diskGroup, svArray);
                
                Future<ResourceInstance> detachTask = svs.detachVirtualMultiDisk(semantics, new SVSExecutionContext(m_context, m_locale));
                ResourceInstance diskGroup = detachTask.get(3600L, TimeUnit.SECONDS);
                if (diskGroup != null) {
                    // Only update m_diskGroup with a valid resource
                    m_diskGroup = diskGroup;
                }
                
                if (Log.logger.isLoggable(Level.FINE)) {
                    long millis = (System.currentTimeMillis() - before);
                    Log.logger.logp(Level.FINE, CLASSNAME, methodName, "***** svs.detachVirtualMultiDisk" + " for diskGroup=" + dgName + " host=" + hostName + " took sec=" + ((float)millis / 1000));
                }
            } catch (SVSException svse) {
                if (Log.logger.isLoggable(Level.SEVERE)) {
                    Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", svse);
                }
                throw svse;
            } catch (Exception e) {
                if (Log.logger.isLoggable(Level.SEVERE)) {
                    Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", e);
                }
                throw new SVSException(e.getMessage());
            }
        }
        
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
    }

    /**
     * Same as the three-argument deploy with no progress tracking.
     */
    public void deploy(ResourceInstance host, ResourceInstance vs) throws SVSException {
        // Interface to deploy the resources without progress
        deploy(host, vs, (ZMgrProgress)null);
    }

    /**
     * Deploys the whole group to a virtual server on one host, identifying both by resource id.
     * Emulation modes come from the creation attributes, so a wrapped group sends null modes. The
     * returned group replaces m_diskGroup when non-null, and one progress step is counted on
     * success.
     */
    public void deploy(ResourceInstance host, ResourceInstance vs, ZMgrProgress progress)
        throws SVSException {
        String methodName = "deploy";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName, host);
        }

        if (m_diskGroup != null) {
            try {
                StorageVirtualizerServices svs = ZMgrServices.getStgVirtualizerService();
                // The request is keyed by resource ids rather than by resource objects, with the
                // host inside a one-element array.
                String[] hostsGUID = { host.getResourceId() };
                String vsGUID = vs.getResourceId();

                String hostName = ZMgrUtils.getDisplayName(host);
                String vsName = ZMgrUtils.getDisplayName(vs);
                String dgName = ZMgrUtils.getDisplayName(m_diskGroup);

                // One mode per attribute in m_attrs order, lining up with the member order built
                // by the constructor; null when the instance did not create the group.
                String[] emulationModes = getEmulationModes();
                
                long before = 0;
                if (Log.logger.isLoggable(Level.FINE)) {
                    Log.logger.logp(Level.FINE, CLASSNAME, methodName, "***** calling svs.deployVirtualMultiDisk" + " for diskGroup=" + dgName + " host=" + hostName + " vs=" + vsName);
                    
                    before = System.currentTimeMillis();
                }

                // The volume list and the two other optional parameters are null, so the service
                // deploys the group as a whole.
                SVSDeployVMDSemanticsObject semantics = new SVSDeployVMDSemanticsObject(m_diskGroup, hostsGUID, vsGUID, null, null, emulationModes, null);
                
                Future<ResourceInstance> deployTask = svs.deployVirtualMultiDisk(semantics, new SVSExecutionContext(m_context, m_locale));
                ResourceInstance diskGroup = deployTask.get(3600L, TimeUnit.SECONDS);
                if (diskGroup != null) {
                    // Only update m_diskGroup with a valid resource
                    m_diskGroup = diskGroup;
                }

                if (Log.logger.isLoggable(Level.FINE)) {
                    long millis = (System.currentTimeMillis() - before);
                    Log.logger.logp(Level.FINE, CLASSNAME, methodName, "***** svs.deployVirtualMultiDisk" + " for diskGroup=" + dgName + " host=" + hostName + " vs=" + vsName + " took sec=" + ((float)millis / 1000));
                    if (progress != null) {
                        progress.addTimingInfo("***** svs.deployVirtualMultiDisk" + " for diskGroup=" + dgName + " vs=" + vsName, millis);
                    }
                }
                
                // Counted only when the deploy succeeded.
                if (progress != null) {
                    progress.increment();
                }
            } catch (SVSException svse) {
                if (Log.logger.isLoggable(Level.SEVERE)) {
                    Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", svse);
                }
                throw svse;
            } catch (Exception e) {
                if (Log.logger.isLoggable(Level.SEVERE)) {
                    Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", e);
                }
                throw new SVSException(e.getMessage());
            }
        }

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
    }

    /**
     * Deploys only the given volumes with caller-supplied emulation modes, which should line up
     * with svArray by index. Unlike the other deploy, failures are also recorded through ffdcLog
     * with the host and server.
     */
    public void deploy(ResourceInstance host, ResourceInstance vs, 
                       ResourceInstance[] svArray, String[] emulationModes)
        throws SVSException {
        String methodName = "deploy";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName, host);
        }

        if (m_diskGroup != null) {
            try {
                StorageVirtualizerServices svs = ZMgrServices.getStgVirtualizerService();
                String[] hostsGUID = { host.getResourceId() };
                String vsGUID = vs.getResourceId();
                
                String hostName = ZMgrUtils.getDisplayName(host);
                String vsName = ZMgrUtils.getDisplayName(vs);
                String dgName = ZMgrUtils.getDisplayName(m_diskGroup);
                
                long before = 0;
                if (Log.logger.isLoggable(Level.FINE)) {
                    Log
                        .logger.logp(
                                        	Level.FINE, CLASSNAME,
                                        methodName, "***** calling svs.deployVirtualMultiDisk" + " for diskGroup=" + dgName + " host=" + hostName + " vs=" + vsName);//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
                    
                    before = System.currentTimeMillis();
                }
                
                // The caller's volumes take the place that the other deploy leaves null.
                SVSDeployVMDSemanticsObject semantics = new SVSDeployVMDSemanticsObject(m_diskGroup, hostsGUID, vsGUID,
                                                                                        svArray, null, emulationModes, null);
                
                Future<ResourceInstance> deployTask = svs.deployVirtualMultiDisk(semantics, new SVSExecutionContext(m_context, m_locale));
                ResourceInstance diskGroup = deployTask.get(3600L, TimeUnit.SECONDS);
                if (diskGroup != null) {
                    m_diskGroup = diskGroup;// Only update m_diskGroup with a valid resource
                }
                
                if (Log.logger.isLoggable(Level.FINE)) {
                    long millis = (System.currentTimeMillis() - before);
                    Log.logger.logp(Level.FINE, CLASSNAME, methodName, "***** svs.deployVirtualMultiDisk" + " for diskGroup=" + dgName + " host=" + hostName + " vs=" + vsName + " took sec=" + ((float)millis / 1000));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
                }
            } catch (SVSException svse) {
                if (Log.logger.isLoggable(Level.SEVERE)) {
                    Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:",
                                    svse);
                }
                // The host and server are recorded with the failure before it is rethrown
                // unchanged.
                ZMgrUtils.ffdcLog(svse, ZMgrDiskGroup.class.getClass(), CLASSNAME,
                                  methodName, 0, 1, host, vs);
                throw svse;
            } catch (Exception e) {
                if (Log.logger.isLoggable(Level.SEVERE)) {
                    Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", e);
                }
                
                ZMgrUtils.ffdcLog(e, ZMgrDiskGroup.class.getClass(), CLASSNAME, methodName, 0, 1,
                                  host, vs);
                
                throw new SVSException(e.getMessage());
            }
        }
        
        if (Log.logger.isLoggable(Level.FINER)) {
            Log
                .logger.exiting(
                                                                               CLASSNAME,
                                                                               methodName);
        }
    }

    /**
     * Undeploys the whole group from a virtual server. The returned group replaces m_diskGroup
     * when non-null, and failures are logged, recorded through ffdcLog and rethrown as
     * SVSException.
     */
    public void undeploy(ResourceInstance vs)
                                             throws SVSException {
        String methodName = "undeploy";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName, vs);
        }

        if (m_diskGroup != null) {
            try {
                StorageVirtualizerServices svs = ZMgrServices.getStgVirtualizerService();

                String vsName = ZMgrUtils.getDisplayName(vs);
                String dgName = ZMgrUtils.getDisplayName(m_diskGroup);

                long before = 0;
                if (Log.logger.isLoggable(Level.FINE)) {
                    Log
                        .logger.logp(
                                        	Level.FINE, CLASSNAME,
                                        methodName, "***** calling svs.unDeployVirtualMultiDisk" + " for diskGroup=" + dgName + " vs=" + vsName);//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

                    before = System.currentTimeMillis();
                }

                // Only the server and the group are given, so the request covers every volume of
                // the group.
                SVSUndeployVMDSemanticsObject semantics =
                    new SVSUndeployVMDSemanticsObject(vs, m_diskGroup);

                Future<ResourceInstance> undeployTask =
                    svs.unDeployVirtualMultiDisk(semantics, new SVSExecutionContext(
                                                                                    m_context,
                                                                                    m_locale));
                ResourceInstance diskGroup =
                    undeployTask.get(3600L, TimeUnit.SECONDS);
                if (diskGroup != null) {
                    // Only update m_diskGroup with a valid resource
                    m_diskGroup = diskGroup;
                }

                if (Log.logger.isLoggable(Level.FINE)) {
                    long millis = (System.currentTimeMillis() - before);
                    Log
                        .logger
                        .logp(
                                  Level.FINE,
                                  CLASSNAME,
                                  methodName,
                                  	"***** svs.unDeployVirtualMultiDisk" + " for diskGroup=" + dgName + " vs=" + vsName + " took sec=" + ((float)millis / 1000));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                }
            } catch (SVSException svse) {
                if (Log.logger.isLoggable(Level.SEVERE)) {
                    Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:",
                                    svse);
                }
                // The server is recorded with the failure before it is rethrown unchanged.
                ZMgrUtils
                    .ffdcLog(svse, ZMgrDiskGroup.class.getClass(),
                             CLASSNAME, methodName, 0, 1, vs);
                throw svse;
            } catch (Exception e) {
                if (Log.logger.isLoggable(Level.SEVERE)) {
                    Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", e);
                }
                
                ZMgrUtils
                    .ffdcLog(e, ZMgrDiskGroup.class.getClass(),
                             CLASSNAME, methodName, 0, 1, vs);
                
                throw new SVSException(e.getMessage());
            }
        }

        if (Log.logger.isLoggable(Level.FINER)) {
            Log
                .logger.exiting(
                                                                               CLASSNAME,
                                                                               methodName);
        }
    }

    /**
     * Undeploys only the listed volumes from the server, with the same result and error handling
     * as the single-argument undeploy.
     */
    public void undeploy(ResourceInstance vs, ResourceInstance[] svArray) throws SVSException {
        String methodName = "undeploy";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName, vs);
        }

        if (m_diskGroup != null) {
            try {
                StorageVirtualizerServices svs = ZMgrServices.getStgVirtualizerService();
                
                String vsName = ZMgrUtils.getDisplayName(vs);
                String dgName = ZMgrUtils.getDisplayName(m_diskGroup);
                
                long before = 0;
                if (Log.logger.isLoggable(Level.FINE)) {
                    Log.logger.logp(Level.FINE, CLASSNAME, methodName, "***** calling svs.unDeployVirtualMultiDisk" + " for diskGroup=" + dgName + " vs=" + vsName);//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    
                    before = System.currentTimeMillis();
                }
                
                SVSUndeployVMDSemanticsObject semantics = new SVSUndeployVMDSemanticsObject(vs, m_diskGroup, svArray);
                
                Future<ResourceInstance> undeployTask = svs.unDeployVirtualMultiDisk(semantics, new SVSExecutionContext(m_context, m_locale));
                ResourceInstance diskGroup = undeployTask.get(3600L, TimeUnit.SECONDS);
                if (diskGroup != null) {
                    // Only update m_diskGroup with a valid resource
                    m_diskGroup = diskGroup;
                }

                if (Log.logger.isLoggable(Level.FINE)) {
                    long millis = (System.currentTimeMillis() - before);
                    Log.logger.logp(Level.FINE, CLASSNAME, methodName, "***** svs.unDeployVirtualMultiDisk" + " for diskGroup=" + dgName + " vs=" + vsName + " took sec=" + ((float)millis / 1000));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                }
            } catch (SVSException svse) {
                if (Log.logger.isLoggable(Level.SEVERE)) {
                    Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", svse);
                }
                ZMgrUtils.ffdcLog(svse, ZMgrDiskGroup.class.getClass(), CLASSNAME, methodName, 0, 1, vs);
                throw svse;
            } catch (Exception e) {
                if (Log.logger.isLoggable(Level.SEVERE)) {
                    Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", e);
                }
                
                ZMgrUtils.ffdcLog(e, ZMgrDiskGroup.class.getClass(), CLASSNAME, methodName, 0, 1, vs);
                
                throw new SVSException(e.getMessage());
            }
        }

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
    }

    /**
     * Sets the order of the given volumes within the group for one host and one server, each sent
     * as a one-element array. The returned group replaces m_diskGroup when non-null, and failures
     * are logged, recorded with all three arguments and rethrown as SVSException.
     */
    public void reorder(ResourceInstance host, ResourceInstance vs,
                        ResourceInstance[] svArray)
                                                   throws SVSException {
        String methodName = "reorder";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName, new Object[] { host, vs });
        }

        if (m_diskGroup != null) {
            try {
                StorageVirtualizerServices svs = ZMgrServices.getStgVirtualizerService();

                String hostName = ZMgrUtils.getDisplayName(host);
                String vsName = ZMgrUtils.getDisplayName(vs);
                String dgName = ZMgrUtils.getDisplayName(m_diskGroup);

                long before = 0;
                if (Log.logger.isLoggable(Level.FINE)) {
                    Log.logger.logp(Level.FINE, CLASSNAME, methodName, "***** calling svs.setVirtualMultiDiskOrder" + " for diskGroup=" + dgName + " host=" + hostName + " vs=" + vsName);//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

                    before = System.currentTimeMillis();
                }

                // svArray gives the new order; the service result decides the stored group, not
                // this array.
                SVSSetVMDOrderSemanticsObject semantics =
                    new SVSSetVMDOrderSemanticsObject(m_diskGroup, svArray,
                                                      new ResourceInstance[] { host },
                                                      new ResourceInstance[] { vs });

                Future<ResourceInstance> reorderTask =
                    svs.setVirtualMultiDiskOrder(semantics, new SVSExecutionContext(
                                                                                    m_context,
                                                                                    m_locale));
                ResourceInstance diskGroup =
                    reorderTask.get(3600L, TimeUnit.SECONDS);
                if (diskGroup != null) {
                    // Only update m_diskGroup with a valid resource
                    m_diskGroup = diskGroup;
                }

                if (Log.logger.isLoggable(Level.FINE)) {
                    long millis = (System.currentTimeMillis() - before);
                    Log
                        .logger
                        .logp(
                                  Level.FINE,
                                  CLASSNAME,
                                  methodName,
                                  	"***** svs.sestVirtualMultiDiskOrder" + " for diskGroup=" + dgName + " host=" + hostName + " vs=" + vsName + " took sec=" + ((float)millis / 1000));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
                }
            } catch (SVSException svse) {
                if (Log.logger.isLoggable(Level.SEVERE)) {
                    Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:",
                                    svse);
                }
                ZMgrUtils
                    .ffdcLog(svse, ZMgrDiskGroup.class.getClass(),
                             CLASSNAME, methodName, 0, 1, host, vs, svArray);
                throw svse;
            } catch (Exception e) {
                if (Log.logger.isLoggable(Level.SEVERE)) {
                    Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", e);
                }
                
                ZMgrUtils
                    .ffdcLog(e, ZMgrDiskGroup.class.getClass(),
                             CLASSNAME, methodName, 0, 1, host, vs, svArray);
                
                throw new SVSException(e.getMessage());
            }
        }

        if (Log.logger.isLoggable(Level.FINER)) {
            Log
                .logger.exiting(
                                                                               CLASSNAME,
                                                                               methodName);
        }
    }

    /**
     * Removes the group. With deleteVMD true it first asks the service to delete the pool-created
     * volumes, unless the group holds only existing volumes. A failure of that step is logged and
     * recorded but not thrown, so the group itself is still removed. The group removal always runs
     * when a group exists, and then m_diskGroup is cleared.
     */
    public void delete(boolean deleteVMD)
                                         throws SVSException {
        String methodName = "delete";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log
                .logger.entering(
                                                                                CLASSNAME,
                                                                                methodName);// $NON-NLS-1$
        }

        if (m_diskGroup != null) {
            StorageVirtualizerServices svs = ZMgrServices.getStgVirtualizerService();
            
            String dgName = ZMgrUtils.getDisplayName(m_diskGroup);

            // False is used by the constructor to drop a temporary grouping while keeping its
            // volumes.
            if (deleteVMD) {
                if (isCreateFromExistingVolumes()) {
                    // Nothing to do
                    if (Log.logger.isLoggable(Level.FINE)) {
                        Log
                            .logger.logp(
                                            	Level.FINE, CLASSNAME,
                                            methodName, "***** Disk group is made of existing volumes; nothing to delete");
                    }
                } else {
                    // Delete any virtual multi-disks that were created by us
                    boolean deleteRc = false;
    
                    // Failures in this block are caught below and not rethrown, so deleteRc then
                    // stays false and only the warning further down signals them.
                    try {
                        long before = 0;
                        if (Log.logger.isLoggable(Level.FINE)) {
                            Log
                                .logger.logp(
                                                	Level.FINE, CLASSNAME,
                                                methodName, "***** calling svs.deleteVirtualMultiDisk" + " for diskGroup=" + dgName);//$NON-NLS-1$ //$NON-NLS-2$
    
                            before = System.currentTimeMillis();
                        }
                        
                        // For a wrapped group this is null, which the request receives as it
                        // stands.
                        ResourceInstance[] volumesFromPools =
                            getVolumesFromPools();
    
                        SVSDeleteVMDSemanticsObject semantics =
                            new SVSDeleteVMDSemanticsObject(m_diskGroup, volumesFromPools);
    
                        Future<Boolean> deleteTask =
                            svs.deleteVirtualMultiDisk(semantics, new SVSExecutionContext(
                                                                                          m_context,
                                                                                          m_locale));
                        // The task's Boolean is unboxed: false or a failure both lead to the
                        // severe log below.
                        deleteRc =
                            deleteTask.get(3600L, TimeUnit.SECONDS).booleanValue();
    
                        if (Log.logger.isLoggable(Level.FINE)) {
                            long millis = (System.currentTimeMillis() - before);
                            Log
                                .logger
                                .logp(
                                          Level.FINE,
                                          CLASSNAME,
                                          methodName,
                                          	"***** svs.deleteVirtualMultiDisk" + " for diskGroup=" + dgName + " took sec=" + ((float)millis / 1000));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                        }
                    } catch (SVSException svse) {
                            // Logged and recorded with the deleteVMD flag, then dropped, so
                            // execution continues to the group removal.
                            if (Log.logger.isLoggable(Level.SEVERE)) {
                                Log
                                    .logger
                                    .logp(
                                                  Level.SEVERE,
                                                  CLASSNAME,
                                                  methodName,
                                                  "Unexpected exception:",
                                                  svse);
                                      }
                            ZMgrUtils.ffdcLog(svse, ZMgrDiskGroup.class.getClass(), CLASSNAME, methodName, 0, 1, deleteVMD);
                    } catch (Exception e) {
                        if (Log.logger.isLoggable(Level.SEVERE)) {
                            Log.logger.logp(Level.SEVERE, CLASSNAME,
                                            methodName, "Unexpected exception:", e);
                        }
                        
                        ZMgrUtils.ffdcLog(e, ZMgrDiskGroup.class.getClass(), CLASSNAME, methodName, 0, 1, deleteVMD);
                    }
    
                    // A false result, whether reported by the service or left by an exception,
                    // only produces a log record; the method does not fail.
                    if (!deleteRc) {
                        if (Log.logger.isLoggable(Level.SEVERE)) {
                            Log.logger
                                .logp(
                                          Level.SEVERE,
                                          CLASSNAME,
                                          methodName,
                                          "Storage volumes were not removed from the remote storage device.");//$NON-NLS-1$
                        }
                    }
                }
            }

            // A null volume list drops the whole group. If this call throws, m_diskGroup keeps its
            // value because the next line is not reached.
            svs.deleteDiskGroup(m_diskGroup, null);

            // Cleared so that later calls see no group and skip their service calls, and so that
            // add in the constructor creates a fresh group.
            m_diskGroup = null;
        }

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
    }

    /**
     * Best-effort undo for a group this instance created: detach from the host if attach marked it
     * attached, then delete it together with its pool volumes. Every SVSException is logged and
     * dropped, so rollback never throws one. Wrapped groups and instances without a group are left
     * alone.
     */
    public void rollback(ResourceInstance host) {
        String methodName = "rollback";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log
                .logger.entering(
                                                                                CLASSNAME,
                                                                                methodName);// $NON-NLS-1$
        }

        // isCreate excludes wrapped groups, so a group found through a lookup is never deleted
        // here.
        if ((m_diskGroup != null) && this.isCreate()) {
            String dgName = ZMgrUtils.getDisplayName(m_diskGroup);
            long before = 0;
            if (Log.logger.isLoggable(Level.FINE)) {
                Log
                    .logger.logp(
                                        	Level.FINE, CLASSNAME,
                                    methodName, "***** rolling back diskGroup=" + dgName);// $NON-NLS-1$

                before = System.currentTimeMillis();
            }

            // The flag is only true after a pool-path attach, so groups made only from existing
            // volumes skip this detach.
            if (m_attached) {
                try {
                    detach(host);

                    // Cleared only when the detach succeeded; after a failure the flag stays true,
                    // yet the delete below still runs.
                    m_attached = false;
                } catch (SVSException e) {
                    if (Log.logger.isLoggable(Level.SEVERE)) {
                        Log.logger
                            .logp(
                                      Level.SEVERE,
                                      CLASSNAME,
                                      methodName,
                                      "Unexpected exception:",// $NON-NLS-1$
                                      e);
                    }
                }
            }

            // true deletes the pool-created volumes as well; groups made only from existing
            // volumes skip that part inside delete and lose just the grouping.
            try {
                delete(true);
            } catch (SVSException e) {
                if (Log.logger.isLoggable(Level.SEVERE)) {
                    Log.logger
                        .logp(Level.SEVERE, CLASSNAME,
                                                  methodName,
                                                  "Unexpected exception:",// $NON-NLS-1$
                                                  e);
                }
            }

            if (Log.logger.isLoggable(Level.FINE)) {
                long millis = (System.currentTimeMillis() - before);
                Log
                    .logger.logp(
                                        	Level.FINE, CLASSNAME,
                                    methodName, "***** diskgroup rollback for diskGroup=" + dgName + " took sec=" + ((float)millis / 1000));// $NON-NLS-1$ //$NON-NLS-2$
            }
        }

        if (Log.logger.isLoggable(Level.FINER)) {
            Log
                .logger.exiting(
                                                                               CLASSNAME,
                                                                               methodName);// $NON-NLS-1$
        }
    }

    /**
     * Finds the group that a storage volume belongs to by asking the resource cache for DiskGroup
     * resources related to it through contains, and wraps the first one. Returns null when there
     * is none or when a lookup or wrap fails; failures are logged and recorded, never thrown.
     */
    public static ZMgrDiskGroup getDiskGroupForSANStorageVolume(ResourceInstance sv,
                                                                IActivationContext context,
                                                                Locale locale) {
        String methodName = "getDiskGroupForSANStorageVolume";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log
                .logger.entering(
                                                                                CLASSNAME,
                                                                                methodName,
                                                                                sv);// $NON-NLS-1$
        }

        ZMgrDiskGroup diskGroup = null;

        try {
            ResourceCachingService rcs = ZMgrServices.getRCS();

            // The group is the source and the volume the target of the contains relation, so
            // related source instances are the groups holding the volume.
            List<ResourceInstance> dg =
                ZMgrRCSUtils.getRelatedSourceInstances(rcs, "DiskGroup", sv, "contains");
            if ((dg != null) && !dg.isEmpty()) {
                // One storage volume can only belong to one disk group
                ResourceInstance diskGroupRI = dg.get(0);

                // The wrapping constructor can throw SVSException if the resource is not of type
                // DiskGroup, which the catch below turns into a null result.
                diskGroup = new ZMgrDiskGroup(diskGroupRI, context, locale);
            }
        } catch (SVSException svse) {
            // A failure leaves diskGroup null, so callers such as add treat the volume as
            // belonging to no group.
            if (Log.logger.isLoggable(Level.SEVERE)) {
                Log.logger.logp(Level.SEVERE, CLASSNAME, methodName,
                                "unexpected exception:", //$NON-NLS-1$
                                svse);
            }
            ZMgrUtils.ffdcLog(svse, ZMgrDiskGroup.class.getClass(), CLASSNAME, methodName, 0, 1, sv, context, locale);
        } catch (ResourceCachingException rce) {
            if (Log.logger.isLoggable(Level.SEVERE)) {
                Log.logger.logp(Level.SEVERE, CLASSNAME, methodName,
                                "unexpected exception:", //$NON-NLS-1$
                                rce);
            }
            
            ZMgrUtils.ffdcLog(rce, ZMgrDiskGroup.class.getClass(), CLASSNAME, methodName, 0, 1, sv, context, locale);
        }

        if (Log.logger.isLoggable(Level.FINER)) {
            Log
                .logger.exiting(
                                                                               CLASSNAME,
                                                                               methodName,
                                                                               diskGroup);// $NON-NLS-1$
        }

        return diskGroup;
    }

    /**
     * Finds a server's disk group by walking its logical volumes, mapping each to its SAN storage
     * volume and looking up that volume's group. It returns the first group found, or null when
     * none of them belongs to one or the server has no logical volumes.
     */
    public static ZMgrDiskGroup getDiskGroupForVirtualServer(ResourceInstance vs,
                                                             IActivationContext context,
                                                             Locale locale) {
        String methodName = "getDiskGroupForVirtualServer";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log
                .logger.entering(
                                                                                CLASSNAME,
                                                                                methodName, vs);// $NON-NLS-1$
        }

        ZMgrDiskGroup diskGroup = null;

        // A null or empty result skips the loop and leaves the result null.
        ResourceInstance[] logicalVolumes = ZMgrRCSUtils.getLogicalVolumes(vs);
        if ((logicalVolumes != null) && (logicalVolumes.length > 0)) {
            for (ResourceInstance lv : logicalVolumes) {
                ResourceInstance sansv = ZMgrRCSUtils.getSANStorageVolume(lv);
                if (sansv != null) {
                    // Logical volumes with no SAN storage volume are skipped, and the loop stops
                    // at the first group found.
                    diskGroup = getDiskGroupForSANStorageVolume(sansv, context, locale);
                    if (diskGroup != null) {
                        break;// Found a disk group
                    }
                }
            }
        }

        if (Log.logger.isLoggable(Level.FINER)) {
            Log
                .logger.exiting(
                                                                               CLASSNAME,
                                                                               methodName,
                                                                               diskGroup);// $NON-NLS-1$
        }

        return diskGroup;
    }

    /**
     * Collects the volume assigned to each pool attribute, in m_pools order, for the attach,
     * detach and delete requests. Returns null, not an empty array, when there are no pool
     * attributes or the instance wraps an existing group.
     */
    private ResourceInstance[] getVolumesFromPools() {
        String methodName = "getVolumesFromPools";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log
                .logger.entering(
                                                                                CLASSNAME,
                                                                                methodName);// $NON-NLS-1$
        }

        // Null is the value the service requests receive when no pool attribute exists.
        ResourceInstance[] volumes = null;

        if ((m_pools != null) && !m_pools.isEmpty()) {
            volumes = new ResourceInstance[m_pools.size()];
            int index = 0;
            for (ZMgrStorageAttributes attr : m_pools) {
                volumes[index++] = attr.getStorageVolume();
            }
        }

        if (Log.logger.isLoggable(Level.FINER)) {
            Log
                .logger.exiting(
                                                                               CLASSNAME,
                                                                               methodName);// $NON-NLS-1$
        }

        return volumes;
    }

    /**
     * Builds one emulation mode per creation attribute in m_attrs order, index-aligned with the
     * group members the constructor built. For a wrapped group it logs a severe message and
     * returns null, which deploy passes on.
     */
    private String[] getEmulationModes() {
        String methodName = "getEmulationModes";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);// $NON-NLS-1$
        }

        String[] emulationModes = null;

        // Only instances built from attributes have modes; the else branch covers the wrapping
        // constructor and an empty attribute map.
        if (isCreate()) {
            emulationModes = new String[m_attrs.size()];
            int index = 0;
            for (ZMgrStorageAttributes attr : m_attrs) {
                emulationModes[index++] = attr.getEmulationMode();
            }
        } else {
        	// The missing attributes are reported at severe level, but the method still returns
        	// null rather than throwing.
        	if (Log.logger.isLoggable(Level.SEVERE)) {
                Log.logger.logp(Level.SEVERE, CLASSNAME, methodName,
                                "Do not have ZMgrStorageAttributes");// $NON-NLS-1$
            }
        }
        
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);// $NON-NLS-1$
        }

        return emulationModes;
    }
}
