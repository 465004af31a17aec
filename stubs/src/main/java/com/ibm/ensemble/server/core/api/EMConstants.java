/*
 * Stand-in for the host's ensemble (system pool) manager EMConstants (host program, not available
 * here): the kinds, states and statuses of ensembles and the kinds of their metric data.
 */
package com.ibm.ensemble.server.core.api;

public class EMConstants {

    public enum EnsembleType { SERVER, STORAGE, NETWORK }

    public enum EnsembleStatus { OK, WARNING, CRITICAL }

    public enum EnsembleState {
        STARTED(2), STOPPED(3), MAINTENANCE(10);

        private final int id;

        EnsembleState(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

    public enum MetricDataType { PROCESSOR_UTILIZATION, MEMORY_UTILIZATION }

    public enum MetricDataUnit { PERCENT }
}
