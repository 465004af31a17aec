/*
 * Stand-in for the image manager's DeployExceptionVSData (host program, not available here).
 */
package com.ibm.director.im.common.exceptions;

public class DeployExceptionVSData {
}
