/*
 * Stand-in for the host's REST kernel type of the same name: the base class of the resource
 * classes that a bundle's REST API serves. The host's kernel adds nothing the parts call.
 */
package com.ibm.usmi.kernel.remoteinterfaces.rest.external;

public abstract class AbstractURIHandler {
}
