/*
 * Stand-in for the image manager's EnvValidation (host program, not available here): whether the
 * migration plug-in is there, known by its migration task in the task service.
 */
package com.ibm.director.im.common.tpmfi;

import com.ibm.director.im.common.tasks.TpmfiMigrationTask;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;

public final class EnvValidation {

    private EnvValidation() {
    }

    public static boolean isTPMfIMigrationEnabled() {
        return UsmiService.Task != null && UsmiService.Task.getByTaskID(TpmfiMigrationTask.TASK_ID) != null;
    }
}
