/*
 * Stand-in for the image manager's IMEnvironment (host program, not available here).
 */
package com.ibm.director.im.common;

public class IMEnvironment {
}
