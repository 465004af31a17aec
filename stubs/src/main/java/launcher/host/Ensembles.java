/*
 * Stand-in for the host program's ensemble (system pool) manager: the system pools are kept in
 * memory; an evacuation plan moves each virtual server of a host (its children, as the
 * virtualization service reports them) to the other hosts of the host's pool in turn, and breaks
 * a rule when the pool has no other host. Diagnostics and performance marks go to the log.
 */
package launcher.host;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.ibm.director.vsm.services.IVirtualizationService;
import com.ibm.ensemble.local.data.DataObject;
import com.ibm.ensemble.local.data.PlanResult;
import com.ibm.ensemble.local.data.ViolationEntry;
import com.ibm.ensemble.server.core.api.EMConstants;
import com.ibm.ensemble.server.core.api.EMException;
import com.ibm.ensemble.server.core.api.Host;
import com.ibm.ensemble.server.core.api.ServerEnsemble;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;

public class Ensembles implements ServerEnsembleManager {

    private static final Logger LOG = Logger.getLogger(Ensembles.class.getName());

    private final Map<Long, ServerEnsemble> ensembles = new ConcurrentHashMap<>();
    private final Map<String, PlanResult> plans = new ConcurrentHashMap<>();
    private final AtomicInteger planIds = new AtomicInteger();
    private final AtomicInteger performanceKeys = new AtomicInteger();
    private final IVirtualizationService virtualization;

    public Ensembles(IVirtualizationService virtualization) {
        this.virtualization = virtualization;
    }

    /** Makes a system pool known. */
    public void add(ServerEnsemble ensemble) {
        ensembles.put(ensemble.getId(), ensemble);
    }

    /** Forgets a system pool. */
    public void remove(long oid) {
        ensembles.remove(oid);
    }

    @Override
    public List<ServerEnsemble> getEnsembles() {
        return new ArrayList<>(ensembles.values());
    }

    /**
     * The ensemble of the OID; for an OID of no ensemble, a handle whose state cannot be read (as
     * the manager's handle of a removed ensemble).
     */
    @Override
    public ServerEnsemble getEnsemble(final long oid) {
        ServerEnsemble ensemble = ensembles.get(oid);
        return ensemble != null ? ensemble : new ServerEnsemble(oid, null, null, null) {
            @Override
            public EMConstants.EnsembleState getState() throws EMException {
                throw new EMException("No system pool " + oid);
            }
        };
    }

    /** The plan generated under the id, or null. */
    public PlanResult getPlan(String planId) {
        return plans.get(planId);
    }

    @Override
    public PlanResult generateEvacuationPlan(long hostOid, String planType) throws EMException {
        ServerEnsemble pool = null;
        for (ServerEnsemble e : ensembles.values()) {
            for (Host h : e.getHosts()) {
                if (h.getId() == hostOid) {
                    pool = e;
                }
            }
        }
        if (pool == null) {
            throw new EMException("Host " + hostOid + " is in no system pool");
        }
        long[] servers;
        try {
            servers = virtualization.getChildren(hostOid, "ALL", true, Locale.getDefault(), -1);
        } catch (Exception e) {
            throw new EMException("Cannot list the virtual servers of host " + hostOid + ": " + e.getMessage());
        }
        List<Long> others = new ArrayList<>();
        for (Host h : pool.getHosts()) {
            if (h.getId() != hostOid) {
                others.add(h.getId());
            }
        }
        List<PlanResult.PlanEntry> entries = new ArrayList<>();
        List<ViolationEntry> violations = new ArrayList<>();
        if (servers != null && servers.length > 0) {
            if (others.isEmpty()) {
                List<Long> stranded = new ArrayList<>();
                for (long s : servers) {
                    stranded.add(s);
                }
                violations.add(new ViolationEntry(planType, "No other host in system pool " + pool.getName(),
                        stranded, Arrays.asList(hostOid)));
            } else {
                for (int i = 0; i < servers.length; i++) {
                    entries.add(new PlanResult.PlanEntry("MOVE", servers[i], others.get(i % others.size())));
                }
            }
        }
        PlanResult plan = new PlanResult(String.valueOf(planIds.incrementAndGet()), entries, violations, false);
        plans.put(plan.getPlanId(), plan);
        return plan;
    }

    @Override
    public void cancelEvacuation(long hostOid, String planId) {
        plans.remove(planId);
    }

    @Override
    public void cancelEvacuation(Set<Long> serverOids, String planId) {
        plans.remove(planId);
    }

    @Override
    public void diagnose(Throwable error, Level level, String systemPoolOid, String hostOid, String serverOid,
            DataObject data, Logger logger) {
        (logger != null ? logger : LOG).log(level, "pool " + systemPoolOid + ", host " + hostOid + ", server "
                + serverOid + ": " + data, error);
    }

    @Override
    public int createBeginPerformanceObject(String oid, String command, String phase, String data) {
        int key = performanceKeys.incrementAndGet();
        LOG.fine(key + " " + command + " " + phase + " " + oid + " " + data);
        return key;
    }

    @Override
    public void createEndPerformanceObject(int startKey, String oid, String command, String phase, String data) {
        LOG.fine(startKey + " " + command + " " + phase + " " + oid + " " + data);
    }
}
