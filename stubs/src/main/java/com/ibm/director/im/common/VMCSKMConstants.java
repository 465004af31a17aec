/*
 * Stand-in for the host image manager's VMCSKMConstants (not available here): the two offerings
 * whose entitlement the console checks, and the key management (licence) service.
 */
package com.ibm.director.im.common;

import com.ibm.sysmgt.utils.skm.OfferingInfo;
import com.ibm.sysmgt.utils.skm.SKMService;

public final class VMCSKMConstants {

    public static final OfferingInfo imageMgmtOffering = new OfferingInfo();
    public static final OfferingInfo ensembleMgmtOffering = new OfferingInfo();

    private static final SKMService SERVICE = new SKMService();

    private VMCSKMConstants() {
    }

    public static SKMService getService() {
        return SERVICE;
    }
}
