/*
 * Stand-in for the host's ensemble (server system pool) manager service: the members that the
 * console and the web services call.
 */
package com.ibm.ensemble.server.core.api;

import com.ibm.ensemble.local.data.DataObject;
import com.ibm.ensemble.local.data.PlanResult;

import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public interface ServerEnsembleManager {

    /**
     * Records a failure with the data that the caller gathered, for the pool, host or server
     * given by oid (each may be null), in the logger.
     */
    void diagnose(Throwable error, Level level, String systemPoolOid, String hostOid, String serverOid,
            DataObject data, Logger logger);

    /** Marks the start of a timed command; the key goes to createEndPerformanceObject. */
    int createBeginPerformanceObject(String oid, String command, String phase, String data);

    void createEndPerformanceObject(int startKey, String oid, String command, String phase, String data);

    /** The ensembles (system pools) the manager knows. */
    List<ServerEnsemble> getEnsembles();

    /** The ensemble of the OID, or null. */
    ServerEnsemble getEnsemble(long oid);

    /** A plan that moves every virtual server off the host of the OID to other hosts of its pool. */
    PlanResult generateEvacuationPlan(long hostOid, String planType) throws EMException;

    /** Drops the evacuation plan of the host that generateEvacuationPlan made. */
    void cancelEvacuation(long hostOid, String planId);

    /** Drops the evacuation plan made for the virtual servers. */
    void cancelEvacuation(Set<Long> serverOids, String planId);

    /** Finds the hosts that can join a pool with a host. */
    HostFinder getHostFinder();

    /** Takes the host out of its system pool (the ensemble's own list is changed by ServerEnsemble.removeHost). */
    void removeHost(long hostOid, java.util.Locale locale);

    /** Returns a pooled host in maintenance mode to service. */
    void exitMaintenanceMode(long hostOid, java.util.Locale locale);

    /** Sets the properties of the system pool of the OID. */
    void updateEnsemble(String systemPoolOid, com.ibm.sysmgmt.resource.collection.Property[] properties);

    /** Makes the system pool rely on the network system pool. */
    void setServerSPReliesOnNetworkSP(Long systemPoolOid, Long networkSystemPoolOid,
            com.ibm.director.im.common.IMEnvironment env);

    void clearServerSPReliesOnNetworkSP(Long systemPoolOid, Long networkSystemPoolOid,
            com.ibm.director.im.common.IMEnvironment env);
}
