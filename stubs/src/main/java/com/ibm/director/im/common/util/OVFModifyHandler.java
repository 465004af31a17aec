/*
 * Stand-in for the image manager's OVF modify handler base (host program, not available here):
 * the checks a changed descriptor goes through, with the resource feature's own rules as hooks.
 */
package com.ibm.director.im.common.util;

import java.util.Set;

import org.dmtf.schemas.ovf.envelope.EnvelopeType;

import com.ibm.director.adt.ovf.exceptions.OVFException;
import com.ibm.director.im.common.IMEnvironment;

public abstract class OVFModifyHandler {

    protected abstract Set<Integer> getSupportedRASDDiskTypes();

    public abstract boolean isModifySupportedByRF(EnvelopeType envelope);

    protected abstract void validateModifyChangesbyRF(EnvelopeType originalOVF, EnvelopeType modifiedOVF,
            IMEnvironment env) throws OVFException;

    /** Checks a change of a descriptor: the feature must handle the new one and accept the change. */
    public void validateModify(EnvelopeType originalOVF, EnvelopeType modifiedOVF, IMEnvironment env)
            throws OVFException {
        if (!isModifySupportedByRF(modifiedOVF)) {
            throw new OVFException("The changed virtual appliance is not supported by this resource feature.");
        }
        validateModifyChangesbyRF(originalOVF, modifiedOVF, env);
    }
}
