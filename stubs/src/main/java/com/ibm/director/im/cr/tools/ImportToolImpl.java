/*
 * Stand-in for the image manager's ImportToolImpl (host program, not available here).
 */
package com.ibm.director.im.cr.tools;

public abstract class ImportToolImpl {
}
