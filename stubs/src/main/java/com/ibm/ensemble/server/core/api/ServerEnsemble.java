/*
 * Stand-in for the host's ensemble manager ServerEnsemble (host program, not available here): a
 * system pool of hosts, with its kind, status, state and metric data.
 */
package com.ibm.ensemble.server.core.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class ServerEnsemble {

    private final long id;
    private String name;
    private String description;
    private final EMConstants.EnsembleType type;
    private EMConstants.EnsembleStatus status = EMConstants.EnsembleStatus.OK;
    private EMConstants.EnsembleState state = EMConstants.EnsembleState.STARTED;
    private final List<Host> hosts = new ArrayList<>();
    private final Map<EMConstants.MetricDataType, MetricData> metrics = new EnumMap<>(EMConstants.MetricDataType.class);

    public ServerEnsemble(long id, String name, String description, EMConstants.EnsembleType type) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.type = type;
    }

    public long getId() {
        return id;
    }

    /** The name shown to users. */
    public String getDisplayName() {
        return name;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public EMConstants.EnsembleType getType() {
        return type;
    }

    public EMConstants.EnsembleStatus getStatus() {
        return status;
    }

    public void setStatus(EMConstants.EnsembleStatus status) {
        this.status = status;
    }

    public EMConstants.EnsembleState getState() throws EMException {
        return state;
    }

    public void setState(EMConstants.EnsembleState state) {
        this.state = state;
    }

    public List<Host> getHosts() {
        return hosts;
    }

    /** Drops the host of the OID from the pool's hosts. */
    public void removeHost(long hostOid) {
        hosts.removeIf(h -> h.getId() == hostOid);
    }

    /** Renames the pool and gives it a new description. */
    public void rename(String name, String description) {
        this.name = name;
        this.description = description;
    }

    /** The latest measure of the kind; zero when none was taken. */
    public MetricData getMetricData(EMConstants.MetricDataType type) {
        MetricData data = metrics.get(type);
        return data != null ? data : new MetricData(type, 0, EMConstants.MetricDataUnit.PERCENT);
    }

    public void setMetricData(MetricData data) {
        metrics.put(data.getType(), data);
    }
}
