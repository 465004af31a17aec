/*
 * Stand-in for the image manager's CaptureImageTool (host program, not available here).
 */
package com.ibm.director.im.common.interfaces.rf;

public interface CaptureImageTool {
}
