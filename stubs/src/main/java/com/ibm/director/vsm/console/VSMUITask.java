/*
 * Stand-in for the host program's com.ibm.director.vsm.console.VSMUITask (not available here): the
 * built-in virtualization console tasks.
 */
package com.ibm.director.vsm.console;

public enum VSMUITask {
    CREATEVS, EDITVS, EDITHOST, DELETE_WITH_OPTIONS, POWER_ON_ALL_VS, FORCE_POWER_OFF_ALL_VS, SUSPEND_ALL_VS, RESUME_ALL_VS
}
