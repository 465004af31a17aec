/*
 * Stand-in for the image manager's TaskRegistry (host program, not available here).
 */
package com.ibm.director.im.common.tasks;

public class TaskRegistry {
}
