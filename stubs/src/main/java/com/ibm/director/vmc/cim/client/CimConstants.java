/*
 * Stand-in for the host's CIM client, which talks to the CIM server of an HMC or IVM: the constants of a hypervisor's provider.
 */
package com.ibm.director.vmc.cim.client;

import java.util.Set;

public abstract class CimConstants {

    public abstract String getNameSpace();

    public abstract String getHypervisorType();

    public abstract String getProviderPrefix();

    public abstract String getClassNameWithoutProviderPrefix(String className);

    public abstract Set<Integer> getSupportedResourceTypes();

    public abstract int getSnapshotType();

    public abstract String getIndicationSubscriptionNameSpace();

    public abstract String getPlatformArchitecture();

    public abstract Set<Integer> getPlatformOSType();
}
