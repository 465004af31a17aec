/*
 * Power-specific CimConstants: the namespace, hypervisor type, provider prefix and supported
 * resource types, returned through getters. Most getters return the public final fields.
 * getSnapshotType, getPlatformArchitecture and getPlatformOSType instead return fixed values.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.relocation.utilities;

import com.ibm.director.vmc.cim.client.CimConstants;
import com.ibm.director.vmc.cim.client.VMCommonCIMClientConstants;

import java.util.HashSet;
import java.util.Set;

public class PowerConstants extends CimConstants {
	
    public static String copyright() {
        return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }
    
    public final String ProviderPrefix = "IBMP_";
    public final String NameSpace = "root/ibmsd";
    public final String HypervisorType = "IBMP";
    public final int SnapshotType = 32769;
    public final String IndicationSubscriptionNameSpace = "root/ibmsd";
    
    public String getNameSpace(){
        return NameSpace;
    }
    
    public String getHypervisorType(){
        return HypervisorType;
    }
    public String getProviderPrefix(){
        return ProviderPrefix;
    }
    public String getClassNameWithoutProviderPrefix(String ClassName){
        // Drops as many leading characters as the prefix has, without checking that they match:
        // "IBMP_MemoryRASettingData" gives "MemoryRASettingData", and a name shorter than five
        // characters throws StringIndexOutOfBoundsException.
        return ClassName.substring(ProviderPrefix.length());
    }

    public Set<Integer> getSupportedResourceTypes() {
        // Builds a new set of four resource type codes on each call, so a caller may modify it
        // without affecting later calls.
        Set<Integer> SupportedResourceTypes;
        SupportedResourceTypes = new HashSet<Integer>();
        SupportedResourceTypes.add(new Integer (VMCommonCIMClientConstants.ResourceType.Memory.value()));
        SupportedResourceTypes.add(new Integer (VMCommonCIMClientConstants.ResourceType.Processor.value()));
        SupportedResourceTypes.add(new Integer (VMCommonCIMClientConstants.ResourceType.Ethernet_Adapter.value()));
        SupportedResourceTypes.add(new Integer (VMCommonCIMClientConstants.ResourceType.Disk_Drive.value()));
        return(SupportedResourceTypes);
    }

    public int getSnapshotType(){
        return 0;
    }
    
    public String getIndicationSubscriptionNameSpace() {
        return IndicationSubscriptionNameSpace;
    }

    @Override
    public String getPlatformArchitecture() {
        // Returns an empty string rather than an architecture name.
        return "";
    }
    
    public Set<Integer> getPlatformOSType() {
        // Returns null, so callers must handle the case where no OS type set exists.
        return null;
    }


}
