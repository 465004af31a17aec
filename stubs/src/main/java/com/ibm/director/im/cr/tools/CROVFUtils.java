/*
 * Stand-in for the image manager's CROVFUtils (host program, not available here): the common
 * repository's checks of a descriptor.
 */
package com.ibm.director.im.cr.tools;

import org.dmtf.schemas.ovf.envelope.EnvelopeType;
import org.dmtf.schemas.ovf.envelope.VirtualSystemType;

import com.ibm.director.adt.ovf.exceptions.OVFException;
import com.ibm.director.adt.ovf.utils.OVFUtils;
import com.ibm.director.im.cr.MessageUtil;

public class CROVFUtils {

    /** A transport that the system's hardware asks for must be the ISO image, the only one deployed. */
    public static void validateTransport(VirtualSystemType system, EnvelopeType envelope, MessageUtil messages)
            throws OVFException {
        String transport = system == null || system.getVirtualHardwareSection() == null ? null
                : system.getVirtualHardwareSection().getTransport();
        if (transport != null && !transport.trim().isEmpty() && !OVFUtils.transportContainsISO(envelope)) {
            throw new OVFException("The transport " + transport + " of the virtual appliance is not supported; use iso.");
        }
    }
}
