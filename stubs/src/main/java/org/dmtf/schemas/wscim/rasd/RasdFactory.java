/*
 * Stand-in for the DMTF OVF model type RasdFactory (factory) (EMF-generated in the host program, not available
 * here), over the element of the OVF document it wraps.
 */
package org.dmtf.schemas.wscim.rasd;

public class RasdFactory {

    public static final RasdFactory eINSTANCE = new RasdFactory();

    public CaptionType createCaptionType() {
        return new CaptionType();
    }
}
