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
}
