/*
 * Stand-in for the image manager's DeleteToolImpl (host program, not available here).
 */
package com.ibm.director.im.cr.tools;

public class DeleteToolImpl {
}
