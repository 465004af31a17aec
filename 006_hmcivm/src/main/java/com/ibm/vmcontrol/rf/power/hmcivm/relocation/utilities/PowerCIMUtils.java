/*
 * Power-specific subclass of CIMUtils. The constructor gives the base Power schema class names and
 * Power constants, getHost delegates to the base host lookup, and the memory and processor
 * factories return the Power setting-data subclasses. The remaining overrides return a fixed false
 * or null whatever their input, so callers get no match and must handle null.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.relocation.utilities;

import com.ibm.director.vmc.cim.client.C3Client;
import com.ibm.director.vmc.cim.client.CIMUtils;
import com.ibm.director.vmc.cim.client.CimResourceAllocationSettingData;
import com.ibm.director.vmc.cim.client.VMCimClientException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.usmi.services.manageableelement.IManageableElement;

import java.util.Locale;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger64;

public class PowerCIMUtils extends CIMUtils {

    public static String copyright() {
        return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }

    /**
     * Each instance gets its own new PowerSchemaClassNames and PowerConstants, which the base
     * class then uses for class names and constants.
     */
    public PowerCIMUtils(C3Client clientCIMProviderUtilWrapper) {
         super(
                 clientCIMProviderUtilWrapper,
                 new PowerSchemaClassNames(),
                 new PowerConstants());
         }

    public CIMObjectPath getHost() throws VMCimClientException {
         // Delegates to the base lookup that finds the host by the CIM host class name.
         return super.getHostUsingCIMHostClassName();
         
         }
    public boolean hasHypervisorPlatformType(IManageableElement element, Locale[] locales) throws VMCimClientException {
        // Returns false for any element and locales.
        return false;
    }

    @Override
    public CIMInstance getVSSDInstanceByName(String vsName)
            throws VMCimClientException {
        // Returns null for any name, so callers must check the result before use.
        return null;
    }

    @Override
    public UnsignedInteger64 getAllocationSettingValue(CIMInstance inst) {
        return null;
    }

    /**
     * This check and the next four return false for every input.
     */
    @Override
    public boolean isCDROMDefaultAlocationSettingInstance(CIMInstance instance) {
        return false;
    }

    @Override
    public boolean isCDROMResourceInstance(ResourceInstance resourceInstance) {
        return false;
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
		// Both factories return empty Power subclasses built with the no-argument constructor, so
		// their generated instances carry the Power CIM class names.
		return new PowerMemResourceAllocationSettingData();
	}

	@Override
	public CimResourceAllocationSettingData createProcResourceAllocationSettingData() {
		return new PowerProcResourceAllocationSettingData();
	}
}
