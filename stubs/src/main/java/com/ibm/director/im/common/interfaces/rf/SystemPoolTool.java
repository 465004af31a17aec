/*
 * Stand-in for the image manager's SystemPoolTool interface (host program, not available here):
 * what the image manager asks of a resource feature's system pool tool.
 */
package com.ibm.director.im.common.interfaces.rf;

public interface SystemPoolTool {
}
