package com.ibm.vmcontrol.ws.em.resources;

import com.ibm.ensemble.server.core.api.EMConstants;
import com.ibm.ensemble.server.core.api.ServerEnsemble;
import com.ibm.vmcontrol.ws.common.rest.ListResource;

import java.net.URI;

/**
 * This class represents all of the stats for host.
 */
public class Stats extends ListResource<Stat>
{
	private static final long serialVersionUID = 5832718587355454429L;
    private ServerEnsemble ensemble;

	/**
	 * Leaves the list empty with no ensemble attached.
	 */
	public Stats()
	{
		
	}

	/**
	 * Create and populate the list of stats
	 * @param ensemble the ensemble to read the stats from.
	 * @param uri the callers URI
	 */
	public Stats(final ServerEnsemble ensemble, final URI uri)
	{
		super(uri);
		// The ensemble must be stored before collectMetrics runs, since that method reads it.
		this.ensemble = ensemble;
		collectMetrics();
	}
	
	/**
	 * Add one stat for every metric data type of the ensemble.
	 */
    private void collectMetrics()
	{
        // One stat per enum constant, added in declaration order; a new metric type is picked up
        // here with no change.
        final EMConstants.MetricDataType[] metricTypes = EMConstants.MetricDataType.values();
        for (EMConstants.MetricDataType metricType : metricTypes) {
            final Stat metric = new Stat(ensemble.getMetricData(metricType));
            add(metric);
        }
	}
    
    /**
     * @return the copyright
     */
    static String copyright() {
        return "\n\nLicensed Materials - Property of Example\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Corp. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }

}
