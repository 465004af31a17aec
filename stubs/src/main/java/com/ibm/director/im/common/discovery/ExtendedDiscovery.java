/*
 * Stand-in for the host image manager's extended discovery module (not available here): the
 * console names it (by its class name) when it asks the discovery service to discover the image
 * manager's resources on systems.
 */
package com.ibm.director.im.common.discovery;

public class ExtendedDiscovery {
}
