/*
 * Stand-in for the host program's com.ibm.director.vsm.services.extensions.IVirtualHostI (not
 * available here): a virtual host extension that also creates servers under a VSM activation
 * context (which tells whether to log, show progress and set the status).
 */
package com.ibm.director.vsm.services.extensions;

import java.util.Locale;

import com.ibm.director.vsm.common.VSMActivationContext;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgt.vsm.common.core.VSMException;

public interface IVirtualHostI extends IVirtualHost {

    long createVS(long hostOID, ResourceInstance systemSettings, ResourceList resourceAllocations,
            VSMActivationContext context, Locale locale) throws VSMException;
}
