/*
 * Stand-in for the host program's com.ibm.tivoli.uim.provider.UIMInstanceProviderAdapter (not available here): the base
 * of an instance provider: the host initializes it with its operations, asks it for the instances
 * of its classes, and terminates it.
 */
package com.ibm.tivoli.uim.provider;

import com.ibm.tivoli.uim.enums.UIMNamedInstanceEnumerator;
import com.ibm.tivoli.uim.model.UIMAccessDeniedException;
import com.ibm.tivoli.uim.model.UIMClass;
import com.ibm.tivoli.uim.model.UIMContext;
import com.ibm.tivoli.uim.model.UIMFailedException;
import com.ibm.tivoli.uim.model.UIMInvalidParameterException;
import com.ibm.tivoli.uim.model.UIMNamedInstance;
import com.ibm.tivoli.uim.model.UIMNotSupportedException;
import com.ibm.tivoli.uim.model.UIMTimedOutException;
import com.ibm.tivoli.uim.operations.UIMProviderOperations;

public abstract class UIMInstanceProviderAdapter {

    public abstract void initialize(UIMProviderOperations providerOperations, UIMNamedInstance providerInstance)
            throws UIMAccessDeniedException, UIMFailedException;

    public abstract void terminate() throws UIMFailedException;

    public abstract UIMNamedInstanceEnumerator enumerateInstances(UIMClass uimClass, boolean deepProperties,
            boolean includeQualifiers, boolean includeClassOrigin, String[] propertyList, UIMContext context)
            throws UIMAccessDeniedException, UIMNotSupportedException, UIMInvalidParameterException,
            UIMTimedOutException, UIMFailedException;
}
