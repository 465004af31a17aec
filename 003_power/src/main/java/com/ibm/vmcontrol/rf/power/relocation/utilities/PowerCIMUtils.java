/*
 * Adapts the shared CIM utilities to the Power platform by passing Power schema class names and
 * Power constants to the base class. Most overrides return fixed answers (null or false), so
 * callers get no VSSD lookup, allocation value, CDROM or hypervisor-platform matching from this
 * class. Only the memory and processor setting-data factories and the host lookup produce real
 * objects.
 */
package com.ibm.vmcontrol.rf.power.relocation.utilities;

import com.ibm.director.vsm.cim.client.C3Client;
import com.ibm.director.vsm.cim.client.CIMUtils;
import com.ibm.director.vsm.cim.client.CimResourceAllocationSettingData;
import com.ibm.director.vsm.cim.client.VMCimClientException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.usmi.services.manageableelement.IManageableElement;

import java.util.Locale;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger64;

public class PowerCIMUtils extends CIMUtils {
	public PowerCIMUtils(C3Client client) {
		// The schema names and constants objects are created fresh for each instance and handed to
		// the base class.
		super(client, new PowerSchemaClassNames(), new PowerConstants());
	}

	@Override
	public CIMInstance getVSSDInstanceByName(String vsName)
			throws VMCimClientException {
		return null;
	}

	@Override
	public UnsignedInteger64 getAllocationSettingValue(CIMInstance inst) {
		return null;
	}

	@Override

	public boolean isDefaultAlocationSettingInstance(String InstanceID) {
		return false;
	}

	@Override

	public boolean isIncrementAlocationSettingInstance(String InstanceID) {
		return false;
	}

	@Override

	public boolean isMaximumAlocationSettingInstance(String InstanceID) {
		return false;
	}

	@Override

	public boolean isMinimumAlocationSettingInstance(String InstanceID) {
		return false;
	}

	@Override

	public CimResourceAllocationSettingData createMemResourceAllocationSettingData() {
		// Callers building memory settings receive the Power subclass, which writes an
		// IBMP_MemoryRASettingData instance.
		return new PowerMemResourceAllocationSettingData();
	}

	@Override

	public CimResourceAllocationSettingData createProcResourceAllocationSettingData() {
		return new PowerProcResourceAllocationSettingData();
	}

	@Override

	public boolean isCDROMDefaultAlocationSettingInstance(CIMInstance inst) {
		return false;
	}

	@Override

	public boolean isCDROMResourceInstance(ResourceInstance resourceInstance) {
		return false;
	}

	@Override

	public CIMObjectPath getHost() throws VMCimClientException {
		// Host resolution is left to the base class's lookup by CIM host class name.
		return super.getHostUsingCIMHostClassName();
	}

	@Override

	public boolean hasHypervisorPlatformType(IManageableElement element,
			Locale[] locales) throws VMCimClientException {
		return false;
	}
}
