/*
 * Stand-in for the image manager's Table (host program, not available here).
 */
package com.ibm.director.im.common.customization.storage;

public class Table {
}
