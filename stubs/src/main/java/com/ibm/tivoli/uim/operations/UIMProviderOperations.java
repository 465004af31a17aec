/*
 * Stand-in for the host program's com.ibm.tivoli.uim.operations.UIMProviderOperations (not available here): what the
 * host's discovery model offers a provider: its classes and the instances of a class.
 */
package com.ibm.tivoli.uim.operations;

import com.ibm.tivoli.uim.enums.UIMNamedInstanceEnumerator;
import com.ibm.tivoli.uim.model.UIMClass;
import com.ibm.tivoli.uim.model.UIMClassPath;
import com.ibm.tivoli.uim.model.UIMContext;
import com.ibm.tivoli.uim.model.UIMException;

public interface UIMProviderOperations {

    UIMClass getClass(UIMClassPath path, boolean localOnly, boolean includeQualifiers, boolean includeClassOrigin,
            String[] propertyList, UIMContext context) throws UIMException;

    UIMNamedInstanceEnumerator enumerateInstances(UIMClassPath path, boolean localOnly, boolean deepProperties,
            boolean includeQualifiers, boolean includeClassOrigin, String[] propertyList, UIMContext context)
            throws UIMException;
}
