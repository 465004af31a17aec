/*
 * Stand-in for the image manager's RecoveryService (host program, not available here): snapshots
 * of virtual servers.
 */
package com.ibm.director.im.common.interfaces.service;

public interface RecoveryService {
}
