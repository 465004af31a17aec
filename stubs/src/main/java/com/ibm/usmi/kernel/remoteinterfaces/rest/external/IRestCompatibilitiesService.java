/*
 * Stand-in for the host's REST kernel service interface of the same name: a component that serves
 * a REST API tells the host which API versions it is compatible with.
 */
package com.ibm.usmi.kernel.remoteinterfaces.rest.external;

import org.osgi.framework.Version;

public interface IRestCompatibilitiesService {

    /** The component's id, e.g. "VMControl". */
    String getComponentID();

    /** The version of the component's own API. */
    Version getInstalledVersion();

    /** The version of the host's API the component was built for. */
    Version getCompatibleISDAPIVersion();

    /** Whether a client of the given host API version can use the component's API. */
    boolean isCompatible(Version isdApiVersion);
}
