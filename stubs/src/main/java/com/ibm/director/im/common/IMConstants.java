/*
 * Stand-in for the image manager's IMConstants (host program, not available here): the kinds of
 * capture, deploy target, export and migration the image manager knows.
 */
package com.ibm.director.im.common;

public class IMConstants {

    /** The name of a deployment that creates no virtual appliance. */
    public static final String VA_LESS_DEPLOY = "VA_LESS_DEPLOY";

    public enum CaptureType { ALL, VS, WORKLOAD }

    public enum DeployTargetType { ALL, HOST, SYSTEMPOOL }

    public enum ExportType { OVA_TAR_FILE, OVF_FILE_SET }

    public enum MigratableType { ALL }
}
