/*
 * Stand-in for the host image manager's JobUtils (not available here): the jobs that the image
 * manager's console started (by id) and the tasks whose jobs its job scoreboard shows.
 */
package com.ibm.director.im.common.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class JobUtils {

    private static final List<Long> JOBS = new CopyOnWriteArrayList<Long>();

    private JobUtils() {
    }

    public static void addJobId(long jobId) {
        JOBS.add(Long.valueOf(jobId));
    }

    public static List<Long> getJobs() {
        return new ArrayList<Long>(JOBS);
    }

    /** The image manager's tasks: capture, deploy, import. */
    public static List<String> getTaskIds() {
        return Arrays.asList("com.ibm.director.im.console.activateImageCapture", "com.ibm.director.im.console.imageDeploy",
                "com.ibm.director.im.console.imageImport");
    }
}
