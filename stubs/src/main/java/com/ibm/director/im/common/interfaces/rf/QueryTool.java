/*
 * Stand-in for the image manager's QueryTool (host program, not available here).
 */
package com.ibm.director.im.common.interfaces.rf;

public interface QueryTool {
}
