/*
 * Supplies the IBMP_ CIM class names used by relocation for each role: systems, resource pools,
 * devices and their allocation setting data. It also classifies an allocation setting by markers
 * in its InstanceID and reads its Reservation value. The four RASD names appear both in their own
 * getters and in getProviderRASDClassNames, so a change must be made in both places.
 */
package com.ibm.vmcontrol.rf.power.relocation.utilities;

import com.ibm.director.vsm.cim.client.CIMSchemaClassNames;

import java.util.HashSet;
import java.util.Set;

import javax.cim.CIMInstance;
import javax.cim.UnsignedInteger64;

/**
 * This class specifies CIM schema class names that are used by relocation CIMOMs. 
 */
public class PowerSchemaClassNames extends CIMSchemaClassNames {

	public String getComputerSystemClassName() {
		return "IBMP_LPAR_CS";
	}

	public String getSystemClassName() {
		return "IBMP_CEC_CS";
	}

	public String getMemoryPoolClassName() {
		return "IBMP_MemoryPool";
	}

	public String getNetworkPoolClassName() {
		return "IBMP_EthernetAdapterPool";
	}

	public String getProcessorPoolClassName() {
		return "IBMP_ProcessorPool";
	}

	public String getDiskPoolClassName() {
		return "IBMP_IOSlotPool";
	}

	public String getMemoryClassName() {
		return "IBMP_Memory";
	}

	public String getProcessorClassName() {
		return "IBMP_Processor";
	}

	public String getNetworkPortClassName() {
		return "IBMP_EthernetPort";
	}

	public String getLogicalDiskClassName() {
		return "IBMP_IOSlot";
	}

	public String getMemoryRASDClassName() {
		return "IBMP_MemoryRASettingData";
	}

	public String getNetworkRASDClassName() {
		return "IBMP_EthernetAdapterRASettingData";
	}

	/**
	 * Matches the class name that PowerProcResourceAllocationSettingData puts on the instances it
	 * generates.
	 */
	public String getProcessorRASDClassName() {
		return "IBMP_ProcessorRASettingData";
	}

	public String getDiskRASDClassName() {
		return "IBMP_IOSlotAdapterRASettingData";
	}
	
	public Set<String> getProviderRASDClassNames() {
		// A fresh set is built on every call, so callers may change it without affecting later
		// calls.
		Set<String> names = new HashSet<String>();
		names.add("IBMP_MemoryRASettingData");
		names.add("IBMP_EthernetAdapterRASettingData");
		names.add("IBMP_ProcessorRASettingData");
		names.add("IBMP_IOSlotAdapterRASettingData");
		return names;
	}

	/**
	 * Matches the marker anywhere in the ID, ignoring case, so "Ibm:dMax:Proc" and "x/IBM:DMAX:1"
	 * both return true, and a null ID throws NullPointerException. The three methods below work
	 * the same way.
	 */
	public boolean isMaximumAlocationSettingInstance(String InstanceID) {
		String max = "IBM:DMAX:";
		if (InstanceID.toLowerCase().indexOf(max.toLowerCase()) > -1) {
			return true;
		}
		return false;
	}

	public boolean isMinimumAlocationSettingInstance(String InstanceID) {
		String min = "IBM:DMIN:";
		if (InstanceID.toLowerCase().indexOf(min.toLowerCase()) > -1) {
			return true;
		}
		return false;
	}

	public boolean isIncrementAlocationSettingInstance(String InstanceID) {
		String inc = "IBM:DINC:";
		if (InstanceID.toLowerCase().indexOf(inc.toLowerCase()) > -1) {
			return true;
		}
		return false;
	}
	
	public boolean isDefaultAlocationSettingInstance(String InstanceID) {
		String def = "IBM:DDEF:";
		if (InstanceID.toLowerCase().indexOf(def.toLowerCase()) > -1) {
			return true;
		}
		return false;
	}

	public UnsignedInteger64 getAllocationSettingValue(CIMInstance inst) {
		// The cast throws ClassCastException if Reservation holds another type.
		return (UnsignedInteger64) inst.getPropertyValue("Reservation");
	}

	public String getVirtualSystemMigrationServiceClassName() {
		return "IBMP_VirtualSystemMigrationService";
	}
}
