/*
 * Stand-in for the host's CIM client of the virtualization manager (old generation), which talks to the CIM server of an HMC or IVM: the CIM class names of a hypervisor's provider.
 */
package com.ibm.director.vsm.cim.client;

import java.util.Set;

import javax.cim.CIMInstance;
import javax.cim.UnsignedInteger64;

public abstract class CIMSchemaClassNames {

    public abstract String getComputerSystemClassName();

    public abstract String getSystemClassName();

    public abstract String getMemoryPoolClassName();

    public abstract String getNetworkPoolClassName();

    public abstract String getProcessorPoolClassName();

    public abstract String getDiskPoolClassName();

    public abstract String getMemoryClassName();

    public abstract String getProcessorClassName();

    public abstract String getNetworkPortClassName();

    public abstract String getLogicalDiskClassName();

    public abstract String getMemoryRASDClassName();

    public abstract String getNetworkRASDClassName();

    public abstract String getProcessorRASDClassName();

    public abstract String getDiskRASDClassName();

    public abstract String getVirtualSystemMigrationServiceClassName();

    public abstract Set<String> getProviderRASDClassNames();

    public abstract boolean isMaximumAlocationSettingInstance(String instanceId);

    public abstract boolean isMinimumAlocationSettingInstance(String instanceId);

    public abstract boolean isIncrementAlocationSettingInstance(String instanceId);

    public abstract boolean isDefaultAlocationSettingInstance(String instanceId);

    public abstract UnsignedInteger64 getAllocationSettingValue(CIMInstance inst);
}
