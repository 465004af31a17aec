/*
 * Stand-in for the image manager's RepositoryActivator (host program, not available here).
 */
package com.ibm.director.im.cr;

public class RepositoryActivator {
}
