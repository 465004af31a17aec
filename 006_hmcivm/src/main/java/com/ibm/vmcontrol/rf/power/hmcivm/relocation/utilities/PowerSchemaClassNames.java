/*
 * Supplies the Power-specific CIM class names used by the inherited CIMSchemaClassNames lookup:
 * each getter returns one fixed class name for a role such as partition, server, pool, device,
 * resource allocation setting data or migration service. Disk roles resolve to I/O slot classes.
 * The file also sorts allocation setting instances into maximum, minimum, increment and default by
 * a marker in their InstanceID, and reads their value from the Reservation property.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.relocation.utilities;

import com.ibm.director.vmc.cim.client.CIMSchemaClassNames;

import java.util.HashSet;
import java.util.Set;

import javax.cim.CIMInstance;
import javax.cim.UnsignedInteger64;

public class PowerSchemaClassNames extends CIMSchemaClassNames
	{
	
	 public static String copyright() {

	    	return "\n\nLicensed Materials - Property of Examplo\n"
	    				+ "Package: com.ibm.library.graphics\n"
	    				+ "(C) Copyright Examplo Corp. 2007, 2012. All Rights Reserved.\n"
	    				+ "US Government Users Restricted Rights - Use, duplication or\n"
	    				+ "disclosure restricted by GSA ADP Schedule Contract with Examplo Corp.\n\n"
	    			;
	    }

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

    public String getProcessorRASDClassName() {
    	return "IBMP_ProcessorRASettingData";
    }

    public String getDiskRASDClassName() {
    	return "IBMP_IOSlotAdapterRASettingData";
    }
    
    
    /**
     * A new set is built on each call, so a caller can change it without affecting later calls; it
     * holds the same four names returned by the four RASD getters.
     */
    public Set<String> getProviderRASDClassNames() {
        Set<String> names = new HashSet<String>();
        names.add("IBMP_MemoryRASettingData");
        names.add("IBMP_EthernetAdapterRASettingData");
        names.add("IBMP_ProcessorRASettingData");
        names.add("IBMP_IOSlotAdapterRASettingData");
        return names;
    }
    
    public boolean isMaximumAlocationSettingInstance(String InstanceID) {
    	String max = "IBM:DMAX:";
		// The match is case-insensitive and may occur anywhere in the ID, not only at the start:
		// "xx:ibm:dmax:mem" lower-cases to contain "ibm:dmax:" and returns true. A null InstanceID
		// throws NullPointerException.
		if (InstanceID.toLowerCase().indexOf(max.toLowerCase()) > -1) {
    		return true;
    	}
    	return false;
    }
  
    public boolean isMinimumAlocationSettingInstance(String InstanceID) {
    	String min = "IBM:DMIN:";
		// Same case-insensitive substring test as the maximum check, using the minimum marker.
		if (InstanceID.toLowerCase().indexOf(min.toLowerCase()) > -1) {
    		return true;
    	}
    	return false;
    }
	   	   
    public boolean isIncrementAlocationSettingInstance(String InstanceID) {
    	String inc = "IBM:DINC:";
		// Same case-insensitive substring test, using the increment marker.
		if (InstanceID.toLowerCase().indexOf(inc.toLowerCase()) > -1) {
    		return true;
    	}
    	return false;
    }

    public boolean isDefaultAlocationSettingInstance(String InstanceID) {
    	String def = "IBM:DDEF:";
		// Same case-insensitive substring test, using the default marker.
		if (InstanceID.toLowerCase().indexOf(def.toLowerCase()) > -1) {
    		return true;
    	}
    	return false;
    }

    public UnsignedInteger64 getAllocationSettingValue(CIMInstance inst) {
        // The cast throws ClassCastException if the Reservation property holds a value of any
        // other type.
        return (UnsignedInteger64)inst.getPropertyValue("Reservation");
    } 
    
    public String getVirtualSystemMigrationServiceClassName() {
    	return "IBMP_VirtualSystemMigrationService";
    } 
    
}
