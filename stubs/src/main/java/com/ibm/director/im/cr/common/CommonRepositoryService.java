/*
 * Stand-in for the image manager's CommonRepositoryService (host program, not available here).
 */
package com.ibm.director.im.cr.common;

public interface CommonRepositoryService {
}
