/*
 * Stand-in for the host program's com.ibm.director.vsm.services.extensions.IVirtualUtilities (not
 * available here): the extension that answers commands, properties, children and metrics for the
 * systems of one platform.
 */
package com.ibm.director.vsm.services.extensions;

import java.util.List;
import java.util.Locale;

import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.task.IActivationContext;

public interface IVirtualUtilities {

    String getId();

    boolean isCompatibleTarget(long oid, int commandID);

    List<Property> runCommand(int commandID, long oid, List<Property> params, IActivationContext context, Locale locale)
            throws VSMException;

    ParameterList getExtendedProperties(long oid, ParameterList commonProperties, Locale locale) throws VSMException;

    long[] getChildren(long oid, String role, boolean deepSearch, Locale locale) throws VSMException;

    Property getMetricData(long oid, String metricName, int sampleType, boolean forceRefresh, Locale locale)
            throws VSMException;

    List<String> getSupportedMetrics(long oid, List<String> metrics, Locale locale) throws VSMException;
}
