/*
 * Stand-in for the host image manager's EditVSMockEnablement (not available here): whether the
 * console's edit and create virtual server panels take their capabilities from the mock resource
 * feature (setting vmcontrol.editvs.mock, off by default), for which host type
 * (vmcontrol.editvs.mock.hosttype, 5 = z/VM by default), and whether the trunk release panels are
 * used (vmcontrol.editvs.trunk).
 */
package com.ibm.director.im.common.interfaces.service;

public final class EditVSMockEnablement {

    private EditVSMockEnablement() {
    }

    public static boolean isEnabled() {
        return Boolean.getBoolean("vmcontrol.editvs.mock");
    }

    public static int getHostType() {
        return Integer.getInteger("vmcontrol.editvs.mock.hosttype", 5);
    }

    public static Boolean isVMCTrunkRelease() {
        return Boolean.getBoolean("vmcontrol.editvs.trunk");
    }
}
