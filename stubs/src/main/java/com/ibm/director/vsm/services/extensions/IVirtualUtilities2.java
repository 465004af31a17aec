/*
 * Stand-in for the host program's com.ibm.director.vsm.services.extensions.IVirtualUtilities2 (not
 * available here): virtual utilities that also validate a capability and page large tables.
 */
package com.ibm.director.vsm.services.extensions;

import java.util.Locale;
import java.util.Map;

import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.IParameterTableListener;
import com.ibm.director.vsm.common.capabilities.ParameterTableEvent;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgt.vsm.common.core.VSMException;

public interface IVirtualUtilities2 extends IVirtualUtilities {

    void validate(long oid, Capability capability, Locale locale) throws VSMException;

    ParameterTableEvent getPagedParameterTable(Map<String, Property> parameters, Locale locale,
            IParameterTableListener listener) throws VSMException;
}
