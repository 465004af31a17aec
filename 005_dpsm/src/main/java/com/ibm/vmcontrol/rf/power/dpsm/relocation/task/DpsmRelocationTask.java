/*
 * Drives one relocation of a DPSM-managed partition as a RelocationTask subclass that the mobility
 * framework calls in stages. relocate removes virtual optical media, attaches the relocation RSD
 * and makes sure the disk groups reach the target host. It then validates and migrates in one
 * call, and on failure it tries to recover the partition and then throws. collectInventory
 * requests inventory of both hosts, the VIOSes and the partition, keeping each discovery id in a
 * field. discoveryComplete clears each id as its callback arrives; once none remain it starts a
 * thread that may wait for RMC and then ends the task, and it also refreshes the remote restart
 * status. Progress runs from 45 in relocate to 75 after the requests, plus 5 for each host or
 * partition completion.
 */
package com.ibm.vmcontrol.rf.power.dpsm.relocation.task;

import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.vmc.relocation.client.RelocationDataException;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.dpsm.api.data.PartitionState;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionStatus;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.discovery.IExtendedDiscoveryStatusListener;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.APIData;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.DPSMHost;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.DPSMLpar;
import com.ibm.vmcontrol.rf.power.dpsm.mobility.DpsmMobilityHost;
import com.ibm.vmcontrol.rf.power.dpsm.relocation.RelocationResults;
import com.ibm.vmcontrol.rf.power.dpsm.relocation.utilities.PowerUtilitiesDPSM;
import com.ibm.vmcontrol.rf.power.dpsm.remoterestart.utilities.RemoteRestartDPSMCommonUtilities;
import com.ibm.vmcontrol.rf.power.mobility.IMobilityTask;
import com.ibm.vmcontrol.rf.power.mobility.MobilityHost;
import com.ibm.vmcontrol.rf.power.mobility.MobilityManager;
import com.ibm.vmcontrol.rf.power.relocation.task.RelocationProgress;
import com.ibm.vmcontrol.rf.power.relocation.task.RelocationProperties;
import com.ibm.vmcontrol.rf.power.relocation.task.RelocationTask;
import com.ibm.vmcontrol.rf.power.relocation.utilities.PartitionDiskGroups;
import com.ibm.vmcontrol.rf.power.relocation.utilities.PowerUtilities;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartCommonUtils;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartMap;
import com.ibm.vmcontrol.rf.power.network.NVMUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;
import com.ibm.vmcontrol.rf.power.utilities.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright(
    "\n\nLicensed Materials - Property of Example Systems\n\n" +
    "(C) Copyright Example Systems 2012 All Rights Reserved.\n\n" +
    "US Government Users Restricted Rights - Use, duplication or\n" +
    "disclosure restricted by GSA ADP Schedule Contract with\n" +
    "Example Systems.\n\n\n")
public class DpsmRelocationTask extends RelocationTask  implements
                                                        IExtendedDiscoveryStatusListener {
    private static final String CLASSNAME = DpsmRelocationTask.class.getName();
    /**
     * Logger tagged with the Power component; almost every log call below is guarded by isLoggable
     * so message strings are only built when that level is on.
     */
    private static final CommonLogger logger =
        new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    // number of seconds to wait for the RMC network to appear
    private static final String WAIT_RMC_PROP =
        "com.ibm.vmcontrol.rf.power.relocation.waitForRMCTime";
    /**
     * Default for WAIT_RMC_PROP in seconds, so waitForRmc gives up after 20 minutes; a negative
     * property value also falls back to this default.
     */
    private static final int WAIT_RMC_SEC = 1200;

    // if this is set to false, we will not wait for RMC at the end of the
    // relocate
    private static final String SKIP_WAIT_RMC_PROP =
        "com.ibm.vmcontrol.rf.power.relocation.waitForRmcAfterRelocation";

    // ping interval for RMC network connection
    private static final String WAIT_RMC_PING_INTERVAL_PROP =
        "com.ibm.vmcontrol.rf.power.relocation.pingRMCTime";
    /**
     * Interval for the first sleep between RMC checks in waitForRmc; after that first sleep the
     * interval drops to the PING2 value if that one is smaller.
     */
    private static final int WAIT_RMC_PING_INTERVAL_SEC = 30;
    private static final String WAIT_RMC_PING2_INTERVAL_PROP =
        "com.ibm.vmcontrol.rf.power.relocation.pingRMCTime2";
    /**
     * With the defaults, waitForRmc checks once, sleeps 30 seconds, and then checks every 5
     * seconds until RMC is active or the overall limit runs out.
     */
    private static final int WAIT_RMC_PING2_INTERVAL_SEC = 5;
    // If the parent relocation fails and we attempt recovery, we need to wait for the source CEC to be
    // back in an operating state before we can issue commands to the recover the LPAR.
    private static final String WAIT_CEC_PROP =
        "com.ibm.vmcontrol.rf.power.dpsm.relocation.recovery.waitForCec";
    /**
     * Default limit in seconds for the source CEC wait in recoverRelocate; each round there sleeps
     * 30 plus 60 seconds, so 600 allows about seven checks.
     */
    private static final int WAIT_CEC_SEC = 600;

    // number of seconds to wait for the database update to complete
    private static final String WAIT_DATABASE_PROP =
        "com.ibm.vmcontrol.rf.power.relocation.waitForDatabaseTime";

    // thread
    private class WaitForRMCThread extends Thread {
        /**
         * The task whose flags decide whether to wait, and which is handed to
         * MobilityManager.taskEnding when the thread finishes.
         */
        private DpsmRelocationTask m_task;

        public WaitForRMCThread(DpsmRelocationTask task) {
            super("WaitForRMCThread");
            m_task = task;
        }

        /**
         * Started by discoveryComplete once every inventory request is done, so this is where the
         * task is reported as ending.
         */
        public void run() {
            final String methodName = "run";
            if(logger.isLoggable(Level.FINER)) {
                logger.entering(CLASSNAME, methodName);
            }

            // Waits only when init saw an operating state other than 5, the context did not turn
            // the wait off, and m_isIBMi is false; the boolean from waitForRmc is dropped, so a
            // timeout is only logged.
            if(m_task.m_waitForRMC
            && !m_task.m_skipWaitForRMC
            && !m_isIBMi) {
                m_task.waitForRmc();
            } else {
                if(logger.isLoggable(Level.FINE)) {
                    logger.logp(Level.FINE,
                                CLASSNAME,
                                methodName,
                                summary("##### Not waiting for RMC to come up." + toString()));
                }
            }

            // Reached on every path through run, after the optional wait, so the task ends only
            // once the post-relocation inventory and the RMC step are both over.
            MobilityManager.getInstance().taskEnding(m_task);

            if(logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASSNAME, methodName);
            }
        }
    }

    /**
     * Snapshot taken in init of whether the partition was in one of the active states; isVsActive,
     * processMsp and checkRMC read it rather than querying the partition again.
     */
    private boolean m_vsActive;
    /**
     * Set to true in init only for an operating state other than 5; while false, WaitForRMCThread
     * does not wait.
     */
    private boolean m_waitForRMC;
    /**
     * True when the context carried SKIP_WAIT_RMC_PROP with any value other than true, ignoring
     * case.
     */
    private boolean m_skipWaitForRMC;
    /**
     * This id and the target CEC and partition ids below start as empty strings rather than null,
     * so discoveryComplete cannot count them done before collectInventory stores the real ids;
     * each is set to null once its completion arrives.
     */
    private String m_sourceCecDiscoveryId = "";
    private String m_targetCecDiscoveryId = "";
    /**
     * Synchronized because completions may arrive on other threads while collectInventory is still
     * adding ids.
     */
    private List<String> m_viosDiscoveryId;
    private String m_vsDiscoveryId = "";
    /**
     * Time the inventory requests were sent; the discovery callbacks log their elapsed times from
     * it.
     */
    private long m_discoveryStart;


    public DpsmRelocationTask(long vsOID,
            long targetHostOID,
            RelocationProperties properties,
            IActivationContext context,
            RelocationProgress statusUpdate) throws RelocationDataException {
        super(true, vsOID, targetHostOID, properties, context, statusUpdate);

        // The placeholder keeps the VIOS list non-empty until collectInventory has issued every
        // VIOS request and removes it, so early completions cannot make discoveryComplete treat
        // the VIOS set as finished.
        m_viosDiscoveryId = Collections.synchronizedList(new ArrayList<String>());
        m_viosDiscoveryId.add("<placeholder>");

        // check if we should wait for RMC after relocation completes
        if(context != null) {
            // Only the context's data properties are scanned; a null context or data list leaves
            // m_skipWaitForRMC false, so the wait stays on.
            List<Property> dataProperties = context.getData();
            String name;
            if(dataProperties != null) {
                for(Property property : dataProperties) {
                    // A null entry gets an empty name, which never matches the property name.
                    name = (property == null) ? "" : property.getName();
                    // For example, a value of "false" or "no" sets m_skipWaitForRMC to true and
                    // "TRUE" sets it to false; if the property appears twice, the last one wins.
                    if(SKIP_WAIT_RMC_PROP.equals(name)) {
                        // because we interpret false as skipping wait,
                        // and Boolean.parseBoolean() returns false for invalid input
                        // the sense of our member variables is inverted with respect
                        // to the property
                        m_skipWaitForRMC = !Boolean.parseBoolean( property.getValue());
                    }
                }
            }
        }
    }

    // type of task identifier, this needs to match the MobilityTaskType
    // instance used
    public IMobilityTask.MobilityTaskType getTaskType() {
        return IMobilityTask.MobilityTaskType.Relocate;
    }

    public void init() throws VSMException {
        // The base init runs first; the two flags set afterwards are read later by
        // WaitForRMCThread, processMsp and checkRMC.
        super.init();

        // RMC is only awaited when the operating state is not 5
        if(getOperatingState() != 5) {
            m_waitForRMC = true;
        }
        // Stored once here, so later state changes of the partition are not seen by isVsActive.
        m_vsActive = isVsActiveState();
    }

    /**
     * Returns the value cached by init and logs entry and exit at FINER.
     */
    public boolean isVsActive()
    {
        final String methodName = "isVsActive";
        if ( logger.isLoggable( Level.FINER ) ) {
            logger.entering( CLASSNAME, "isVsActive" );
        }
        
        boolean active_tmp = m_vsActive;

        if ( logger.isLoggable( Level.FINER ) ) {
            logger.exiting( CLASSNAME, "isVsActive", active_tmp );
        }

        return active_tmp;
    }

    /**
     * Gives the framework DPSM-specific host objects, whose endSource, endTarget and MSP methods
     * are used by relocate and processMsp.
     */
    public MobilityHost newMobilityHost(long hostOID) throws VSMException {
        return new DpsmMobilityHost(hostOID);
    }

    /**
     * There is no separate validation pass, because tryValidateAndMigrate in relocate validates
     * and migrates in a single call.
     */
    protected boolean isValidationRequired() {
        return false;
    }

    protected void validateRelocate() throws RelocationDataException {
        // validation is done during the relocate instead
    }


    /**
     * Runs fixed steps in order, each followed by a higher progress value: optical removal (45),
     * RSD attach (50), disk groups (55), validate and migrate (60) and network (65). Any step that
     * throws ends the relocation with a RelocationDataException.
     */
    protected void relocate() throws RelocationDataException {
        final String methodName = "relocate";
        if(logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, methodName);
        }

        if(logger.isLoggable(Level.FINE)) {
            logger.logp(Level.FINE,
                        CLASSNAME,
                        methodName,
                        "##### starting relocation:" + toString());
        }

        // Virtual optical is removed first, and a failure here propagates before the RSD is
        // touched.
        removeVirtualOptical();
        setProgress(45);

        // enable the RSD
        try {
            // startTime stays 0 unless FINE is on, and the elapsed time is only logged under that
            // same check.
            long startTime = 0;

            if(logger.isLoggable(Level.FINE)) {
                startTime = System.currentTimeMillis();
                logger.logp(Level.FINE,
                            CLASSNAME,
                            methodName,
                            "##### attachRelocateRSD:" + toString());
            }

            // Attaches the relocation RSD for this partition against the target host's OID.
            PowerUtilitiesDPSM.attachRelocateRSD(getTargetHost().getOID(),
                                                 getVsOID(), true,
                                                 getContext(), getLocale());

            if(logger.isLoggable(Level.FINE)) {
                logger.logp(Level.FINE,
                            CLASSNAME,
                            methodName,
                            summary("##### attachRelocateRSD took" + timeTaken(startTime) + toString()));
            }
        } catch ( VSMException t ) {
            if(logger.isLoggable(Level.SEVERE)) {
                logger.logp(Level.SEVERE,
                            CLASSNAME,
                            methodName,
                            "##### attachRelocateRSD failed: vs=" + getVsDisplayName() +
                             " Unexpected exception:", t );
                summary("##### attachRelocateRSD failed: msg=" + t.getLocalizedMessage());                
            }

            // The VSMException is rethrown as a RelocationDataException with code 3, the code this
            // class uses for most of its failures.
            throw new RelocationDataException(t.getLocalizedMessage(),
                                              this.getClass().getName(),
                                              (short) 3);
        }
        setProgress(50);

        // attach the disk groups if we don't have them yet
        PartitionDiskGroups paths = getDiskGroups();
        // Disk groups are attached only when none are set yet; attachDiskGroups throws rather than
        // returning null, so they are always set past this point.
        if(paths == null) {
            setDiskGroups(attachDiskGroups());
        }
        setProgress(55);

        // validate and get results
        RelocationResults results = null;
        long startTime = 0;

        if(logger.isLoggable(Level.FINE)) {
            startTime = System.currentTimeMillis();
            logger.logp(Level.FINE,
                        CLASSNAME,
                        methodName,
                        "##### validateAndMigrate:" + toString());
        }

        // m_sourceMspId and m_destinationMspId come from the base class and are passed through
        // unchanged, as they are in attachDiskGroups.
        results =
            PowerUtilitiesDPSM.tryValidateAndMigrate(getVsOID(),
                                                     getTargetHost().getOID(),
                                                     getContext(),
                                                     getLocale(),
                                                     m_sourceMspId,
                                                     m_destinationMspId);
        setProgress(60);

        if(logger.isLoggable(Level.FINE)) {
            logger.logp(Level.FINE,
                        CLASSNAME,
                        methodName,
                        summary("##### validateAndMigrate took" + timeTaken(startTime) + toString()));
        }

        // Success needs both a non-null result and successful validation properties; anything else
        // falls through to the failure path below.
        if((results != null)
        && RelocationResults.isValidationSuccessful(results.getLparMigrationProperties())) {
            // migration succeeded, relocate the network and end the host tasks
            relocateNetwork();
            setProgress(65);

            // The source host is ended before the target, and the wait queue is processed only
            // after both hosts have been told this task is done.
            getSourceHost().endSource(this);
            getTargetHost().endTarget(this);

            MobilityManager.getInstance().processWaitQueue();

            if(logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASSNAME, methodName);
            }
            return;
        }

        // need to fail - get an error from the platform
        String msg = null;

        // A null result carries no platform messages, so message DNZVMP669E is built from the
        // partition and target host names instead.
        msg = (results != null) ? results.getErrorMessages(getLocale())
              : MobilityManager.loadMessage("DNZVMP669E",
                                            getLocale(),
                                            new Object[] {getVsDisplayName(),
                                                          getTargetHost().getDisplayName()});

        if(logger.isLoggable(Level.FINE)) {
            logger.logp(Level.FINE,
                        CLASSNAME,
                        methodName,
                        "##### validateAndMigrate failed:" + toString() + " error=" + msg);
            // The summary line is written only when FINE logging is on.
            summary("##### validateAndMigrate failed: msg=" + msg);
        }
        // Recovery runs before the throw and catches its own errors, so the caller always gets the
        // migration error message.
        recoverRelocate();
        throw new RelocationDataException(msg,
                                          this.getClass().getName(),
                                          (short) 3);
    }


    /**
     * Shares its recovery with a failed migration; recoverRelocate can block for several minutes
     * while it waits for the source CEC.
     */
    protected void relocationTimedOut() {
        final String methodName = "relocationTimedOut";
        if(logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, methodName);
        }

        // need to attempt to recover the VS
        recoverRelocate();
        if(logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, methodName);
        }
    }


    // collect inventory on the hosts, the VIOSes and the virtual server after the relocation
    protected void collectInventory() {
        final String methodName = "collectInventory";
        if(logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, methodName);
        }

        // Stays 0 unless the relocation succeeded, and only in that case does the database wait
        // below run.
        int waitTimeSec = 0;


        if(getStatus() == IMobilityTask.MobilityStatus.Success) {
            // Defaults to 15 * 60 = 900 seconds; the loop below compares elapsed milliseconds with
            // waitTimeSec*1000, which is 900000.
            waitTimeSec = Integer.getInteger(WAIT_DATABASE_PROP, 15 * 60);


            // Follows the partition's hosts relationship to Server resources; the first entry
            // returned is taken as the current host.
            List<String> relTypes = new ArrayList<String>(1);
            relTypes.add("hosts");
            List<String> rscTypes = new ArrayList<String>(1);
            rscTypes.add("Server");

            try {
                IManageableEndpoint lparMep = MEUtils.getTargetMEP(getVsOID());
                List<IManageableComponent> hosts = lparMep.getRelatedComponents(
                                       relTypes,
                                       rscTypes);

                if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.FINEST, CLASSNAME, methodName,
                            "#### At start of collect inventory. Lpar: " +
                                lparMep.getObjectID());
                    if(hosts == null) {
                        logger.logp(Level.FINEST, CLASSNAME, methodName,
                                "#### server > hosts > server is null.");
                    }
                    if(hosts != null && hosts.size() == 0) {
                        logger.logp(Level.FINEST, CLASSNAME, methodName,
                                "#### server > hosts > server size is 0.");
                    }
                    if(hosts != null && hosts.size() > 0 ) {
                        logger.logp(Level.FINEST, CLASSNAME, methodName,
                                "#### server > hosts > server relationship exists, connected to host: " +
                                hosts.get(0).getObjectID() +
                                ". Expected host is "+getTargetHost().getOID());
                    }
                }

                // Waits when the relationship is missing or its first host's GUID differs from the
                // target host's, which means the database still shows the old placement.
                if(hosts == null || hosts.size() == 0 || !hosts.get(0).getGUID().equals(getTargetHost().getGUID())) {
                    if(logger.isLoggable(Level.WARNING)) {
                        logger.logp(Level.WARNING,
                                    CLASSNAME,
                                    methodName,
                                    "#### No hosts relationship found for MEP with OID: "
                                    + lparMep.getObjectID() + ","
                                    + "or the LPAR is not connected to the destination host. waiting up to " + waitTimeSec +
                                    " seconds.");
                    }
                    long startWait = System.currentTimeMillis();
                    // Polls every 250 ms, which with the 900 second default is about 3600 lookups;
                    // a failing lookup throws a VSMException that ends the wait through the catch
                    // below.
                    while((hosts == null || hosts.size() == 0 || !hosts.get(0).getGUID().equals(getTargetHost().getGUID())) && (System.currentTimeMillis() - startWait < waitTimeSec*1000)) {
                        hosts =
                                lparMep.getRelatedComponents(relTypes, rscTypes);
                        try {
                            Thread.sleep(250);
                        } catch (InterruptedException e) {
                            // The interruption is wrapped in a VSMException, so the outer catch
                            // logs it and inventory collection carries on.
                            throw new VSMException(e);
                        }
                    }
                    if(logger.isLoggable(Level.WARNING)) {
                        logger.logp(Level.WARNING,
                                    CLASSNAME,
                                    methodName,
                                    "#### Waited " +
                                    (System.currentTimeMillis() - startWait) + " milliseconds for the proper database relationships to appear.");
                    }
                }
                // After the wait, a missing relationship and a wrong host are both only logged;
                // inventory is requested either way.
                if(hosts == null || hosts.size() == 0) {
                    logger.logp(Level.SEVERE, CLASSNAME, methodName,
                            "#### Still no hosts relationship found after waiting "+waitTimeSec+" seconds.");
                }
                if(hosts != null && !hosts.isEmpty() && !hosts.get(0).getGUID().equals(getTargetHost().getGUID()) ) {
                    logger.logp(Level.SEVERE, CLASSNAME, methodName,
                            "#### The Server > hosts > server relationship is still incorrect after waiting "+waitTimeSec+" seconds.");

                }

            } catch (VSMException e) {
                // Failures while waiting only log and leave the task status as it was.
                logger.logp(Level.SEVERE, CLASSNAME, methodName,
                            "#### Unable to wait for Server > hosts > LPAR relationship.",
                            e);
            }
        }



        try {
            // Stale reserved storage is cleaned up only after a successful relocation, and a
            // failure is logged without stopping the inventory.
            if(getStatus() == IMobilityTask.MobilityStatus.Success) {
                if(logger.isLoggable(Level.FINER)) {
                    logger.logp(Level.FINER, CLASSNAME, methodName, "##### Cleaning up the VS" +
                            " of any now-stale reserved storage devices for VS="+getVsGUID());
                }
                RemoteRestartDPSMCommonUtilities.cleanupLparUsesPV(getVsGUID());
            }
        } catch(VSMException e) {
            if(logger.isLoggable(Level.SEVERE)) {
                logger.logp(Level.SEVERE, CLASSNAME, methodName, "##### Unexpected exception:", e);
            }
        }

        // Every inventory request shares this id; for a partition OID of 1234 it reads
        // SOURCE_LPAR_OID:1234.
        String relocationId = "SOURCE_LPAR_OID:" + getVsOID();

        // Host and VIOS requests carry the relocationInventory property, while the partition
        // request below uses forceInventory.
        Property[] properties = new Property[1];
        properties[0] = (new Property("relocationInventory"));

        // Set before the first request, so every callback logs its elapsed time from this point.
        m_discoveryStart = System.currentTimeMillis();

        // This task is passed as the listener, so completions come back to discoveryComplete; a
        // null id is treated there as already done.
        m_sourceCecDiscoveryId =
            PowerUtilitiesDPSM.inventoryServer(relocationId,
                                               getSourceHost().getOID(),
                                               this, properties);
        if(logger.isLoggable(Level.FINE)) {
            logger.logp(Level.FINE,
                        CLASSNAME,
                        methodName,
                        "###### discoveryId for source CEC =" +
                         m_sourceCecDiscoveryId + toString());
        }
        m_targetCecDiscoveryId =
            PowerUtilitiesDPSM.inventoryServer(relocationId,
                                               getTargetHost().getOID(),
                                               this,
                                               properties);
        if(logger.isLoggable(Level.FINE)) {
            logger.logp(Level.FINE,
                        CLASSNAME,
                        methodName,
                        "###### discoveryId for target CEC =" +
                        m_targetCecDiscoveryId + toString());
        }
        // inventory the VIOSes serving the disks
        PartitionDiskGroups diskGroups = getDiskGroups();
        // Without disk groups no source VIOS is inventoried; a failure on one VIOS is logged and
        // skipped so the rest are still requested.
        if(diskGroups != null) {
            String discoveryId;
            IManageableEndpoint viosMEP;

            // get the source VIOSes from the disk groups if we have them
            for(String mepGuid : diskGroups.getViosGuids()) {
                try {
                    viosMEP = RscUtils.getMepByGuid(mepGuid);
                    discoveryId = PowerUtilitiesDPSM.inventoryLpar(relocationId,
                                                                  "VIOS_OID",
                                                                  viosMEP,
                                                                  this,
                                                                  properties);
                    if(discoveryId != null) {
                        if(logger.isLoggable(Level.FINE)) {
                            logger.logp(Level.FINE,
                                        CLASSNAME,
                                        methodName,
                                        "###### discoveryId for source VIOS =" +
                                         discoveryId + toString());
                        }
                        // Only non-null ids are tracked, because a callback could never match a
                        // null one.
                        m_viosDiscoveryId.add(discoveryId);
                    }
                } catch ( Throwable t ) {
                    if( logger.isLoggable( Level.SEVERE ) ) {
                        logger.logp( Level.SEVERE, CLASSNAME, methodName,
                                     "##### Unexpected exception:", t );
                    }
                }
            }
        }

        // also inventory the VIOSes on the target host
        try {
            // Target host VIOSes are requested too; an exception stops the remaining target VIOS
            // requests but not the partition request.
            IManageableEndpoint targetMEP =
                MEUtils.getTargetMEP(getTargetHost().getOID());
            String discoveryId;
            for(IManageableEndpoint viosMEP
                    : MEUtils.getVIOSServers(targetMEP)) {

                discoveryId = PowerUtilitiesDPSM.inventoryLpar(relocationId,
                                                              "VIOS_OID",
                                                              viosMEP,
                                                              this,
                                                              properties);
                if(discoveryId != null) {
                    if(logger.isLoggable(Level.FINE)) {
                        logger.logp(Level.FINE,
                                    CLASSNAME,
                                    methodName,
                                    "###### discoveryId for target VIOS =" +
                                     discoveryId + toString());
                    }
                    m_viosDiscoveryId.add(discoveryId);
                }
            }
        } catch ( Throwable t ) {
            if( logger.isLoggable( Level.SEVERE ) ) {
                logger.logp( Level.SEVERE, CLASSNAME, methodName,
                             "##### Unexpected exception:", t );
            }
        }
        // The placeholder is removed only after every VIOS id is in the list; if all of those
        // completions have already arrived, the list becomes empty here.
        m_viosDiscoveryId.remove("<placeholder>");

        Property[] vsProperties = new Property[1];
        vsProperties[0] = (new Property("forceInventory"));

        // The partition request is sent last; until its completion clears m_vsDiscoveryId,
        // discoveryComplete cannot treat the whole set as done.
        m_vsDiscoveryId = PowerUtilitiesDPSM.inventoryLpar(relocationId,
                                                           "SOURCE_LPAR_OID",
                                                           getVsOID(),
                                                           this,
                                                           vsProperties);
        if(logger.isLoggable(Level.FINE) && (m_vsDiscoveryId != null)) {
            logger.logp(Level.FINE,
                    CLASSNAME,
                    methodName,
                    "###### virtual server discoveryId=" + m_vsDiscoveryId +
                     toString());
        } else if(m_vsDiscoveryId == null) {
            // With no partition request outstanding, no callback can fail the task, so it is
            // marked a non-retryable error here.
            logger.logp(Level.SEVERE, CLASSNAME, methodName, "##### Unable to collect inventory on LPAR " + getVsOID());
            this.setIsRetryable(false);
            this.setStatus(IMobilityTask.MobilityStatus.Error);
        }

        // Set once all requests are sent; if the completions arrive after this, the two hosts and
        // the partition add 5 each and progress reaches 90.
        setProgress(75);

        if(logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, methodName);
        }
    }


    /**
     * Finds the host of the given partition through its managed endpoint and returns that host's
     * object id; lookup failures become a RelocationDataException with code 3. recoverRelocate
     * uses it to reach the source CEC.
     */
    protected long getSourceOID(ResourceInstance vs)
                                throws RelocationDataException {
        final String methodName = "getSourceOID";
        if(logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, methodName);
        }

        // -1 is only a starting value; on failure the method throws instead of returning it.
        long sourceOID = -1;
        try {
            IManageableEndpoint vsMEP =
                MEUtils.getTargetMEP(ResourceManager.getOid(vs).longValue());
            IManageableEndpoint hostMEP = MEUtils.getHostMEP(vsMEP);
            sourceOID = hostMEP.getObjectID();
        } catch ( VSMException vsme ) {
            if( logger.isLoggable( Level.SEVERE ) ) {
                logger.logp( Level.SEVERE, CLASSNAME, methodName,
                             "##### Unexpected exception:", vsme );
            }
            throw new RelocationDataException(vsme.getLocalizedMessage(),
                                              this.getClass().getName(),
                                              (short) 3);
        }
        if(logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, methodName, sourceOID);
        }
        return sourceOID;
    }



    /**
     * Treats the partition as active in the open firmware, running, starting, suspended and
     * suspending states; any other state, or a lookup failure, gives false.
     */
    private boolean isVsActiveState() {
        final String methodName = "isVsActiveState";
        if(logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, methodName);
        }

        boolean active = false;;
        try {
            IManageableEndpoint vsMEP = MEUtils.getTargetMEP(getVsOID());
            DPSMLpar lpar = new DPSMLpar(vsMEP);
            PartitionState state = lpar.getPartitionState();
            active = (state.equals(PartitionState.STATE_OPEN_FIRMWARE)
                    || state.equals(PartitionState.STATE_RUNNING)
                    || state.equals(PartitionState.STATE_STARTING)
                    || state.equals(PartitionState.STATE_SUSPENDED)
                    || state.equals(PartitionState.STATE_SUSPENDING));
        } catch ( VSMException vsme ) {
            if( logger.isLoggable( Level.SEVERE ) ) {
                logger.logp( Level.SEVERE, CLASSNAME, methodName,
                             "##### Unexpected exception:", vsme );
            }
        }

        if(logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, methodName, active);
        }
        return active;
    }

    /**
     * Timing is logged only at FINE, and errors from the removal propagate unchanged to relocate.
     */
    private void removeVirtualOptical() throws RelocationDataException {
        final String methodName = "removeVirtualOptical";
        if(logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, methodName);
        }

        long startTime = 0;

        if(logger.isLoggable(Level.FINE)) {
            startTime = System.currentTimeMillis();
            logger.logp(Level.FINE,
                        CLASSNAME,
                        methodName,
                        "##### removing virtual optical:" + toString());
        }

        PowerUtilitiesDPSM.removeVirtualOpticalFromLpar(getVsOID(),
                                                        getContext());
        if(logger.isLoggable(Level.FINE)) {
            logger.logp(Level.FINE,
                        CLASSNAME,
                        methodName,
                        summary("##### remove virtual optical took" + timeTaken(startTime) + toString()));
        }

        if(logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, methodName);
        }
    }

    /**
     * Checks that the partition's LUNs reach the target host, using the same MSP ids as the
     * migration, and returns the resulting groups; it never returns null.
     */
    private PartitionDiskGroups attachDiskGroups()
                               throws RelocationDataException {
        final String methodName = "attachDiskGroups";
        if(logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, methodName);
        }

        PartitionDiskGroups diskGroups = null;
        long startTime = 0;

        if(logger.isLoggable(Level.FINE)) {
            startTime = System.currentTimeMillis();
            logger.logp(Level.FINE,
                        CLASSNAME,
                        methodName,
                        "##### attaching disks for validation:" + toString());
        }

        // Every Throwable, not only VSMException, becomes a RelocationDataException with code 3.
        try {
            diskGroups =
                PowerUtilitiesDPSM.verifyLunsAttachedToTargetHost(getVsOID(),
                                                                  getTargetHost().getOID(),
                                                                  getContext(),
                                                                  getLocale(),
                                                                  m_sourceMspId,
                                                                  m_destinationMspId);
        } catch ( Throwable t ) {
            if(logger.isLoggable(Level.SEVERE)) {
                logger.logp(Level.SEVERE,
                            CLASSNAME,
                            methodName,
                            "##### Unexpected exception:", t );
                summary("##### attach disk groups failed: msg=" + t.getLocalizedMessage());                
            }

            throw new RelocationDataException(t.getLocalizedMessage(),
                                              this.getClass().getName(),
                                              (short) 3);
        }

        if(logger.isLoggable(Level.FINE)) {
            logger.logp(Level.FINE,
                        CLASSNAME,
                        methodName,
                        summary("##### attach disk groups took" + timeTaken(startTime) + toString()));
        }

        // A null result is reported with message DNZVMP681I, which names the target host.
        if(diskGroups == null) {
            String msg = MobilityManager.loadMessage("DNZVMP681I",
                                                     getLocale(),
                                                     new Object[] {getTargetHost().getDisplayName()});
            summary("##### attach disk groups failed: msg=" + msg);
            throw new RelocationDataException(msg,
                                              this.getClass().getName(),
                                              (short) 3);
        }

        if(logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, methodName);
        }

        return diskGroups;
    }


    /**
     * Runs only after a successful migration; the static skipNetworkControlRelocate flag in
     * PowerUtilitiesDPSM turns it off for every task.
     */
    private void relocateNetwork() {
        final String methodName = "relocateNetwork";
        if(logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, methodName);
        }

        if(!PowerUtilitiesDPSM.skipNetworkControlRelocate) {
            long startTime = 0;
            if(logger.isLoggable(Level.FINE)) {
                startTime = System.currentTimeMillis();
                logger.logp(Level.FINE,
                            CLASSNAME,
                            methodName,
                            "##### Network Control relocation:" + toString());
            }

            // The partition keeps its endpoint through a DPSM migration, so it is the relocated one
            // too. A failure is logged; the relocation itself has completed.
            try {
                IManageableEndpoint vsMEP = MEUtils.getTargetMEP(getVsOID());
                NVMUtils.completeRelocate(vsMEP, vsMEP);
            } catch (VSMException e) {
                logger.logp(Level.WARNING, CLASSNAME, methodName, e.getLocalizedMessage(), e);
            }
            if(logger.isLoggable(Level.FINE)) {
                logger.logp(Level.FINE,
                        CLASSNAME,
                        methodName,
                        summary("##### Network Control relocation took" + timeTaken(startTime) + toString()));
            }
        } else if(logger.isLoggable(Level.FINE)) {
            logger.log(Level.FINE,
                       "##### skipping Network Control relocation" + toString());
        }

        if(logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, methodName);
        }
    }

    /**
     * Polls APIData.isRMCActive for the partition until it reports true or waitTime seconds have
     * passed, and returns whether RMC came up. Failed checks and interrupted sleeps are logged and
     * the loop goes on.
     */
    private boolean waitForRmc() {
        final String methodName = "waitForRmc";
        if(logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, methodName);
        }

        boolean rmcActive = false;
        // All three limits are read from system properties on each call, and a negative value
        // falls back to its default; a waitTime of 0 skips checking altogether.
        Integer waitTime = Integer.getInteger(WAIT_RMC_PROP, WAIT_RMC_SEC);
        if(waitTime.intValue() < 0) {
            waitTime = WAIT_RMC_SEC;
        }
        Integer pingTime = Integer.getInteger(WAIT_RMC_PING_INTERVAL_PROP,
                                              WAIT_RMC_PING_INTERVAL_SEC);
        if(pingTime.intValue() < 0) {
            pingTime = WAIT_RMC_PING_INTERVAL_SEC;
        }
        Integer pingTime2 = Integer.getInteger(WAIT_RMC_PING2_INTERVAL_PROP,
                                               WAIT_RMC_PING2_INTERVAL_SEC);
        if(pingTime2.intValue() < 0) {
            pingTime2 = WAIT_RMC_PING2_INTERVAL_SEC;
        }

        if(logger.isLoggable(Level.FINE)) {
            logger.logp(Level.FINE,
                        CLASSNAME,
                        methodName,
                        "##### waitTime=" + waitTime + " sec, inital pingTime=" + pingTime + " sec, subsequent pingTime=" + pingTime2 + " sec" + toString());
        }

        // poll the VS until it responds to RMC requests

        // we need the vs MEP for this
        IManageableEndpoint vsMep = null;
        try {
            vsMep = MEUtils.getTargetMEP(getVsOID());
            // A null endpoint or a lookup exception ends the wait with false; the exception case
            // reaches the null check below.
            if(vsMep == null) {
                if(logger.isLoggable(Level.SEVERE)) {
                    logger.logp(Level.SEVERE,
                                CLASSNAME,
                                methodName,
                                "##### could not retrieve vs MEP:" +
                                 toString());
                }
                return false;
            }
        } catch ( VSMException vsme ) {
            if(logger.isLoggable(Level.SEVERE)) {
                logger.logp(Level.SEVERE,
                            CLASSNAME,
                            methodName,
                            "##### Unexpected exception locating vs MEP:" +
                             toString() + " exception:", vsme);
            }
        }

        if(vsMep == null) {
            if(logger.isLoggable(Level.SEVERE)) {
                logger.logp(Level.SEVERE,
                            CLASSNAME,
                            methodName,
                            "##### Unexpectedly got a null VS MEP, skipping wait for RMC" +
                             toString() + " exception:");
                
            }
            return false;
        }

        // wait for RMC to come up or we run out of time
        int elapsedTime = 0;
        long startTime = System.currentTimeMillis();
        // elapsedTime is recomputed after the check and again after the sleep; with 1200 s, then
        // 30 s and 5 s intervals, a partition that never gets RMC is checked at most about 235
        // times.
        while(!rmcActive && (elapsedTime < waitTime.intValue())) {
            // first, see if RMC is active
            try {
                APIData apiData = new APIData(vsMep);
                rmcActive = apiData.isRMCActive();
            } catch(VSMException vsme) {
                if(logger.isLoggable(Level.SEVERE)) {
                    logger.logp(Level.SEVERE,
                                CLASSNAME,
                                methodName,
                                "##### Received exception checking RMC:" +
                                 toString() + " exception:", vsme);
                }
            }

            elapsedTime = (int) ((System.currentTimeMillis() - startTime) / 1000);

            if(logger.isLoggable(Level.FINER)) {
                logger.logp(Level.FINER,
                            CLASSNAME,
                            methodName,
                            "##### rmcActive=" + rmcActive +
                             " elapsed time=" + elapsedTime + " sec" +
                             toString());
            }

            if(!rmcActive) {
                // take a nap and then try some more
                try {
                    Thread.sleep(((pingTime.intValue()) * 1000));
                    // after the first ping, we can be less patient
                    if(pingTime.intValue() > pingTime2.intValue()) {
                        pingTime = pingTime2;
                    }
                } catch (InterruptedException ie) {
                    if(logger.isLoggable(Level.WARNING)) {
                        logger.logp(Level.WARNING,
                                    CLASSNAME,
                                    methodName,
                                    "##### Unexpected exception:", ie);
                    }
                }
            }

            elapsedTime = (int) ((System.currentTimeMillis() - startTime) / 1000);
        }

        // Both outcomes go through summary; the logged limit is waitTime even when the loop
        // stopped a little past it.
        if(rmcActive) {
            if(logger.isLoggable(Level.FINE)) {
                logger.logp(Level.FINE,
                            CLASSNAME,
                            methodName,
                            summary("##### RMC is active after elapsed time=" +
                                     elapsedTime + " seconds:" + toString()));
            }
        } else if(logger.isLoggable(Level.SEVERE)) {
            logger.logp(Level.SEVERE,
                        CLASSNAME,
                        methodName,
                        summary("##### RMC was not available after " +
                                 waitTime + " seconds:" + toString()));
        }

        if(logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, methodName, rmcActive);
        }
        return rmcActive;
    }

    /**
     * Tries to put the partition back in order after a failed or timed-out migration. It waits
     * until the source CEC reports operating, then, if the partition still shows as migrating,
     * stops that migration and recovers it. Any error, including an interrupted first sleep, ends
     * the attempt with a WARNING and is not rethrown.
     */
    private void recoverRelocate() {
        final String methodName = "recoverRelocate";
        if(logger.isLoggable(Level.FINER)) {
            logger
                .entering(CLASSNAME,
                          methodName,
                          "Attempt recovery for migration of sourceLparOid= " +
                           getVsOID() + " to sourceHostOid= " +
                           getSourceHost().getOID());
        }

        try {
            IManageableEndpoint vsMEP = MEUtils.getTargetMEP(getVsOID());
            // The host endpoint comes from the partition's current host relationship, found
            // through getSourceOID.
            IManageableEndpoint hostMEP = MEUtils.getTargetMEP(getSourceOID(getVs()));

            APIData vsAPIData = new APIData(vsMEP);
            APIData hostAPIData = new APIData(hostMEP);

            // get the max wait time or set to default
            int maxWaitTimeInSeconds = Integer.getInteger(WAIT_CEC_PROP, WAIT_CEC_SEC);
            if(maxWaitTimeInSeconds < 0) {
                maxWaitTimeInSeconds = WAIT_CEC_SEC;
            }


            // by default wait up to a maximum of 10 minutes
            long startTime = System.currentTimeMillis();
            int elapsedTime = 0;

            if(logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST,
                        CLASSNAME,
                        methodName,
                        "##### Begin checking state of source cec for migration:" + toString());
            }
            // Each round sleeps 30 s, checks the CEC and then sleeps 60 s; elapsedTime is updated
            // only after the second sleep, so the limit is tested about every 90 s.
            while(elapsedTime < maxWaitTimeInSeconds) {
                // give the CEC some time to get back to a stable
                // state after the failed relocation first time around
                Thread.sleep(30000);
                boolean vsOperating =
                    DPSMHost.isOperating(hostAPIData.getCecProperties(true));


                if(logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.FINEST,
                            CLASSNAME,
                            methodName,
                            "##### vs is operating=" + vsOperating +
                             " elapsed time=" + elapsedTime + toString());
                }

                // Leaving on an operating CEC skips the 60 s sleep.
                if(vsOperating) {
                    break;
                }

                try {
                    Thread.sleep(60000);
                } catch (InterruptedException e) {
                    // do nothing
                }
                elapsedTime = (int) ((System.currentTimeMillis() - startTime) / 1000);

            }

            // Runs whether the loop ended on an operating CEC or on the time limit.
            boolean migrating =
                DPSMLpar.isMigrating(vsAPIData.getLparPropertyFromCec(true));

            if(logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST,
                        CLASSNAME,
                        methodName,
                        "##### vs isMigrating" + migrating +
                        " elapsed time=" + elapsedTime + toString());
            }

            // Stop comes before recover, and neither runs when the partition no longer shows as
            // migrating.
            if(migrating) {
                // do a two step clean up
                vsAPIData.stopMigration();
                vsAPIData.recoverMigration();
            }
        } catch ( Throwable t ) {
            if(logger.isLoggable(Level.WARNING)) {
                logger.log(Level.WARNING,
                           "##### Error running recovery from migration:", t);
            }
        }
        if(logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, methodName);
        }
    }

    /**
     * Called for any completion whose overall status is not 5 or 10. Only a failure of the
     * partition's own request changes the task here: it becomes a non-retryable error and
     * DNZVMP234E is written to the job log.
     */
    private void inventoryFailed(String discoveryId,
                                 ResourceCollectionStatus status) {
        final String methodName = "inventoryFailed";
        if(logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME,
                            methodName,
                            new Object[] {discoveryId,
                                        status.getOverallStatusString()});
        }

        if(logger.isLoggable(Level.FINE)) {
            logger.logp(Level.FINE,
                        CLASSNAME,
                        methodName,
                        summary("##### inventory failed with status of: " + status.getOverallStatusString() +
                                  ", discoveryId: " + discoveryId +
                                  ", for relocation task: " + toString()));
        }

        // if the VS inventory fails, we won't retry this one
        if((m_vsDiscoveryId != null)
           && discoveryId.equals(m_vsDiscoveryId)) {
            this.setIsRetryable(false);
            this.setStatus(IMobilityTask.MobilityStatus.Error);

            jobLog("DNZVMP234E",
                   new Object[] {getTargetHost().getDisplayName(),
                                 getVsDisplayName()});
        }
        if(logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, methodName);
        }
    }

    /**
     * Listener callback for each inventory request sent by collectInventory. It matches the id
     * against the outstanding ones, logs statuses 3 and 6 as errors and clears the matched id.
     * Once none remain, it starts WaitForRMCThread and refreshes the remote restart status.
     */
    public void discoveryComplete(String discoveryId,
                                  ResourceCollectionStatus status) {
        final String methodName = "discoveryComplete";
        if(logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, methodName);
        }

        // This failure check runs outside the synchronized block, before the matching id is
        // cleared below.
        if((status.getOverallStatus() != 5)
           && (status.getOverallStatus() != 10)) {
            inventoryFailed(discoveryId, status);
        }

        // use a synchronized block since we are using a couple of threads on this
        synchronized(this) {
            if((m_sourceCecDiscoveryId != null)
               && discoveryId.equals(m_sourceCecDiscoveryId)) {
                // For the source CEC, statuses 3 and 6 are only logged; the target CEC, partition
                // and VIOS branches also mark the task failed.
                if(status.getOverallStatus() == 3
                   || status.getOverallStatus() == 6) {
                    if(logger.isLoggable(Level.SEVERE)) {
                        logger.logp(Level.SEVERE,
                                    CLASSNAME,
                                    methodName,
                                    summary("##### source CEC inventory complete with errors: time=" + timeTaken(m_discoveryStart) + " discoveryId=" + discoveryId + toString()));
                    }
                } else if(logger.isLoggable(Level.FINE)) {
                    logger.logp(Level.FINE,
                                CLASSNAME,
                                methodName,
                                summary("##### source CEC inventory complete: time=" + timeTaken(m_discoveryStart) + " discoveryId=" + discoveryId + toString()));
                }
                // Clearing the id marks this request done for the completion check; a repeated
                // callback with the same id no longer matches any branch.
                m_sourceCecDiscoveryId = null;
                // Each host or partition completion adds 5 to whatever progress is current at that
                // moment.
                setProgress(getProgress() + 5);
            } else if((m_targetCecDiscoveryId != null)
                      && discoveryId.equals(m_targetCecDiscoveryId)) {
                if(status.getOverallStatus() == 3
                   || status.getOverallStatus() == 6) {
                    if(logger.isLoggable(Level.SEVERE)) {
                        logger.logp(Level.SEVERE,
                                    CLASSNAME,
                                    methodName,
                                    summary("##### target CEC inventory complete with errors: time=" + timeTaken(m_discoveryStart) + " discoveryId=" + discoveryId + toString()));
                    }

                    // if updating the database object for the target CEC fails,
                    // we can not make a successful relocation
                    this.setIsRetryable(false);
                    this.setStatus(IMobilityTask.MobilityStatus.Error);
                } else if(logger.isLoggable(Level.FINE)) {
                    logger.logp(Level.FINE,
                                CLASSNAME,
                                methodName,
                                summary("##### target CEC inventory complete: time=" + timeTaken(m_discoveryStart) + " discoveryId=" + discoveryId + toString()));
                }
                m_targetCecDiscoveryId = null;
                setProgress(getProgress() + 5);
            } else if((m_vsDiscoveryId != null)
                      && discoveryId.equals(m_vsDiscoveryId)) {
                if(status.getOverallStatus() == 3
                   || status.getOverallStatus() == 6) {
                    if(logger.isLoggable(Level.SEVERE)) {
                        logger.logp(Level.SEVERE,
                                    CLASSNAME,
                                    methodName,
                                    summary("##### virtual server inventory complete with errors: time=" + timeTaken(m_discoveryStart) + " discoveryId=" + discoveryId + toString()));
                    }

                    // if updating the database object for the VS fails,
                    // we can not make a successful relocation
                    this.setIsRetryable(false);
                    this.setStatus(IMobilityTask.MobilityStatus.Error);
                } else if(logger.isLoggable(Level.FINE)) {
                    logger.logp(Level.FINE,
                                CLASSNAME,
                                methodName,
                                summary("##### virtual server inventory complete: time=" + timeTaken(m_discoveryStart) + " discoveryId=" + discoveryId + toString()));
                }
                m_vsDiscoveryId = null;
                setProgress(getProgress() + 5);
            } else if(m_viosDiscoveryId.contains(discoveryId)) {
              if(status.getOverallStatus() == 3
                 || status.getOverallStatus() == 6) {
                if(logger.isLoggable(Level.SEVERE)) {
                    logger.logp(Level.SEVERE,
                                CLASSNAME,
                                methodName,
                                summary("##### VIOS inventory complete with errors: time=" + timeTaken(m_discoveryStart) + " discoveryId=" + discoveryId + toString()));
                }
                // if updating the database object for the VIOS fails,
                // we can not make a successful relocation
                this.setIsRetryable(false);
                this.setStatus(IMobilityTask.MobilityStatus.Error);
            } else if(logger.isLoggable(Level.FINE)) {
                logger.logp(Level.FINE,
                            CLASSNAME,
                            methodName,
                            summary("##### VIOS inventory complete: time=" + timeTaken(m_discoveryStart) + " discoveryId=" + discoveryId + toString()));
            }
              // Removes one occurrence of the id, matched by equals.
              m_viosDiscoveryId.remove(discoveryId);
            }

            // check if all four inventory collection requests have completed
            boolean complete = (m_sourceCecDiscoveryId == null)
                               && (m_targetCecDiscoveryId == null)
                               && (m_vsDiscoveryId == null)
                               && m_viosDiscoveryId.isEmpty();

            // if we can start the final step
            if(complete) {
                // The RMC wait runs on its own thread so this callback returns at once; that
                // thread also ends the task.
                WaitForRMCThread waitForRMC = new WaitForRMCThread(this);
                waitForRMC.start();

                // refresh the remote restart status now that the inventory is done
                try{
                    // Only partitions whose target supports remote restart get
                    // STATUS_REMOTE_RESTARTABLE; any exception is logged at WARNING and does not
                    // affect the relocation.
                    if(RemoteRestartCommonUtils.doesTargetSupportRemoteRestart(MEUtils.getTargetMEP(getVsOID()))){
                        RemoteRestartMap.setRemoteRestartStatus(getVsOID(), RemoteRestartMap.STATUS_REMOTE_RESTARTABLE);
                    }
                }catch(Exception e){
                    logger.logp(Level.WARNING, CLASSNAME, methodName,
                            "Unable to set the remote restart status on lpar "+getVsOID()+".", e);
                }
            }
        }

        if(logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, methodName);
        }
    }

    /**
     * Progress reports only produce a FINEST log line; task progress is moved only by
     * discoveryComplete.
     */
    public void discoveryProgressUpdate(String discoveryId,
                                        ResourceCollectionStatus status) {
        final String methodName = "discoveryProgressUpdate";

        if(logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, methodName);
        }

        if(logger.isLoggable(Level.FINEST)) {
            logger.logp(Level.FINEST,
                        CLASSNAME,
                        methodName,
                        summary("##### inventory progress for discoverId=" + discoveryId +
                                " progress=" +
                                status.getOverallPercentComplete() +
                                " elapsed time=" + timeTaken(m_discoveryStart) +
                                toString()));
        }

        if(logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, methodName);
        }
    }

    /**
     * Adds the skip flag to the base description; most log lines in this class end with this
     * string.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append(" skipWaitForRmc=");
        sb.append(m_skipWaitForRMC);

        return sb.toString();
    }

    /**
     * Rebuilds and filters the MSP lists only for an active partition with the MSP selector on;
     * otherwise the host MSP lists are left as they were. A VSMException from an RMC check
     * propagates to the caller.
     */
    protected void processMsp() throws VSMException {
        final String methodName = "processMsp";
        if ( logger.isLoggable( Level.FINER ) ) {
            logger.entering( CLASSNAME, methodName );
        }
        if (isVsActive() && isMspSelectorEnabled()) {
            m_sourceHost.buildMoverServicePartitions();
            m_targetHost.buildMoverServicePartitions();
            // Filter out MSPs whose RMC is not active
            m_sourceHost.removeInvalidMsps(filterInvalidMsps(m_sourceHost.getMoverServicePartitions()));
            m_targetHost.removeInvalidMsps(filterInvalidMsps(m_targetHost.getMoverServicePartitions()));
        }
        if ( logger.isLoggable( Level.FINER ) ) {
            logger.exiting( CLASSNAME, methodName );
        }
    }

    // Filter out MSPs whose RMC is not active
    private Map<String,IManageableEndpoint> filterInvalidMsps(Map<String,IManageableEndpoint> moverServicePartitions) throws VSMException {
        final String methodName = "filterInvalidMsps";
        if ( logger.isLoggable( Level.FINER ) ) {
            logger.entering( CLASSNAME, methodName );
        }
        // Removes entries in place through the iterator, so the returned map is the one passed in,
        // now holding only MSPs whose RMC check reported active; an exception from a check
        // propagates and leaves the map partly filtered.
        for (Iterator<Map.Entry<String, IManageableEndpoint>> iterator = moverServicePartitions.entrySet().iterator(); iterator.hasNext();) {
            Map.Entry<String, IManageableEndpoint>  entry = iterator.next();
            APIData apiData = new APIData(entry.getValue());
            boolean validMsp = apiData.isRMCActive();
            if (!validMsp) {
                if ( logger.isLoggable( Level.FINEST ) ) {
                    logger.logp(Level.FINEST, CLASSNAME, methodName, "##### RMC is not active on MSP "+entry.getKey()+ " removing from the list of MSPs.");
                }

                iterator.remove();
            }

        }
        if ( logger.isLoggable( Level.FINER ) ) {
            logger.exiting( CLASSNAME, methodName );
        }
        return moverServicePartitions;
    }

    /**
     * Cached result of isMspSelectorEnabled; it is null until the first call, and after that the
     * property and DPSM version are not checked again.
     */
    private Boolean m_mspSelectorEnabled;

    protected boolean isMspSelectorEnabled() {
        final String methodName = "isMspSelectorEnabled";
        if ( logger.isLoggable( Level.FINER ) ) {
            logger.entering( CLASSNAME, methodName );
        }
        if (m_mspSelectorEnabled == null) {
            // The property defaults to false, and Boolean.valueOf gives true only for "true" in
            // any case.
            boolean isMspSelectorEnabled = Boolean.valueOf(System.getProperty("com.ibm.vmcontrol.rf.power.relocation.MspQueue", "false"));
            if (isMspSelectorEnabled) {
                try {
                    APIData apiData = new APIData(MEUtils.getTargetMEP(getVsOID()));
                    // With the property on, the selector stays enabled only when
                    // Utils.isSupportedDPSMVersion reports false for the partition's DPSM version
                    // against the version given; a failure to read the version disables it.
                    isMspSelectorEnabled = !Utils.isSupportedDPSMVersion(apiData.getDPSMVersion(), "1.780.0.0");
                } catch (VSMException e) {
                    logger.logp(Level.SEVERE, CLASSNAME, methodName, "##### Unable to detect if this is a supported DPSM version", e);
                    isMspSelectorEnabled = false;
                }
            }
            m_mspSelectorEnabled = isMspSelectorEnabled;
        }

        if ( logger.isLoggable( Level.FINER ) ) {
            logger.exiting( CLASSNAME, methodName, m_mspSelectorEnabled );
        }
        return m_mspSelectorEnabled;
    }

    /**
     * The DPSM server reports the bytes a migration has transmitted with the migration state,
     * which the task already follows; this only traces the request.
     */
    @Override
    public void sendBytesTransmittedMsg() {
        // Always logged at FINEST; no message is sent from here.
        logger.logp(Level.FINEST, CLASSNAME, "sendBytesTransmittedMsg", "bytes transmitted: see the migration state");
    }

    /**
     * An active partition needs an RMC connection to migrate; the DPSM server tells whether it has
     * one.
     */
    @Override
    protected void checkRMC() throws RelocationDataException {
        try {
            // An inactive partition passes without any query; for an active one, a missing RMC
            // connection throws with code 2, and a failed lookup or query throws with code 3.
            if (isVsActive() && !new APIData(MEUtils.getTargetMEP(getVsOID())).isRMCActive()) {
                throw new RelocationDataException("Virtual server " + getVsDisplayName() + " has no RMC connection.", CLASSNAME, (short) 2);
            }
        } catch (VSMException e) {
            throw new RelocationDataException(e.getLocalizedMessage(), CLASSNAME, (short) 3);
        }
    }
}
