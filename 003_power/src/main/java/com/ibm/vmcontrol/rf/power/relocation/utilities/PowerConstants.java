/*
 * Supplies the Power CIM namespace, the IBMP provider prefix and hypervisor type, and the set of
 * resource types handled. The base-class getters return these values; the snapshot type and
 * platform type string getters return fixed 0 and null.
 */
package com.ibm.vmcontrol.rf.power.relocation.utilities;

import com.ibm.director.vsm.cim.client.CimConstants;
import com.ibm.director.vsm.cim.client.VMCommonCIMClientConstants;

import java.util.HashSet;
import java.util.Set;

public class PowerConstants extends CimConstants {

	public final String ProviderPrefix = "IBMP_";	

	public final String NameSpace = "root/ibmsd";

	public final String HypervisorType = "IBMP";

	public final int SnapshotType = 32769;

	public final String IndicationSubscriptionNameSpace = "root/ibmsd";
		
	@Override
	public String getNameSpace() {
		return NameSpace;
	}

	@Override
	public String getHypervisorType() {
		return HypervisorType;
	}

	@Override
	public String getProviderPrefix() {
		return ProviderPrefix;
	}

	@Override
	public String getClassNameWithoutProviderPrefix(String ClassName) {
		// Drops as many leading characters as the prefix has, without checking that they match it:
		// "IBMP_MemoryRASettingData" gives "MemoryRASettingData". A name shorter than five
		// characters makes substring throw.
		return ClassName.substring(ProviderPrefix.length());
	}

	@Override
	public Set<Integer> getSupportedResourceTypes() {
		// A new set is built on every call, so callers may change it without affecting later
		// calls.
		Set<Integer> SupportedResourceTypes = new HashSet<Integer>();
		SupportedResourceTypes.add(new Integer(VMCommonCIMClientConstants.ResourceType.Memory.value()));
		SupportedResourceTypes.add(new Integer(VMCommonCIMClientConstants.ResourceType.Processor.value()));
		SupportedResourceTypes.add(new Integer(VMCommonCIMClientConstants.ResourceType.Ethernet_Adapter
				.value()));
		SupportedResourceTypes.add(new Integer(VMCommonCIMClientConstants.ResourceType.Disk_Drive.value()));
		return SupportedResourceTypes;
	}

	@Override
	public int getSnapshotType() {
		return 0;
	}

	@Override
	public String getIndicationSubscriptionNameSpace() {
		return IndicationSubscriptionNameSpace;
	}

	@Override
	public String getHypervisorPlatformTypeString() {
		return null;
	}

}
