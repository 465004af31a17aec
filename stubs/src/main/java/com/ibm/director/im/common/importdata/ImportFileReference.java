/*
 * Stand-in for the image manager's ImportFileReference (host program, not available here).
 */
package com.ibm.director.im.common.importdata;

public class ImportFileReference {
}
