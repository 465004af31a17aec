/*
 * Stand-in for the DMTF OVF model type CommonFactory (factory) (EMF-generated in the host program, not available
 * here), over the element of the OVF document it wraps.
 */
package org.dmtf.schemas.wscim.cim.common;

public class CommonFactory {

    public static final CommonFactory eINSTANCE = new CommonFactory();

    public CimString createCimStringFromString(String value) {
        CimString s = new CimString();
        s.setValue(value);
        return s;
    }

    public CimUnsignedLong createCimUnsignedLong() {
        return new CimUnsignedLong();
    }

    public CimUnsignedInt createCimUnsignedInt() {
        return new CimUnsignedInt();
    }
}
