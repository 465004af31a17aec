/*
 * Read-only view of one metric reading: type, value and unit are read from the wrapped metric data
 * on every call, so a stat reports whatever that object holds when it is read.
 */
package com.ibm.vmcontrol.ws.em.resources;

import com.ibm.ensemble.server.core.api.EMConstants;
import com.ibm.ensemble.server.core.api.MetricData;
import com.ibm.vmcontrol.ws.common.rest.Resource;

/**
 * This class represents a pool stat.
 */
public class Stat extends Resource
{
    /**
     * Set only in the constructor; a null value makes every getter throw.
     */
    private MetricData metrics;
    
    /**
     * No resource id or URI is set here, only the wrapped metric data.
     */
    public Stat(final MetricData metrics)
    {
        this.metrics = metrics;
    }

    public EMConstants.MetricDataType getType()
    {
        return metrics.getType();
    }
    
    public long getValue()
    {
        return metrics.getValue();
    }
    
    public EMConstants.MetricDataUnit getUnit()
    {
        return metrics.getUnit();
    }
    
    /**
     * @return the copyright
     */
    static String copyright() {
        return "\n\nLicensed Materials - Property of Example\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Corp. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }  

}
