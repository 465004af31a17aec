/*
 * Stand-in for the DMTF OVF model type EnvelopeFactory (factory) (EMF-generated in the host program, not available
 * here), over the element of the OVF document it wraps.
 */
package org.dmtf.schemas.ovf.envelope;

public class EnvelopeFactory {

    public static final EnvelopeFactory eINSTANCE = new EnvelopeFactory();

    public MsgType createMsgTypeFromString(String value) {
        MsgType m = new MsgType();
        m.setValue(value);
        return m;
    }
}
