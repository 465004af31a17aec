/*
 * Stand-in for the host's CIM client, which talks to the CIM server of an HMC or IVM: the queries of a hypervisor's CIM provider, which the subclass adapts. Every query is a request through the C3Client, and no CIM server can be reached here.
 */
package com.ibm.director.vmc.cim.client;

import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.usmi.services.manageableelement.IManageableElement;

import java.util.Locale;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger64;

public abstract class CIMUtils {

    protected final C3Client client;
    protected final CIMSchemaClassNames classNames;
    protected final CimConstants constants;

    protected CIMUtils(C3Client client, CIMSchemaClassNames classNames, CimConstants constants) {
        this.client = client;
        this.classNames = classNames;
        this.constants = constants;
    }

    /** The CIM data type of values of the Java type. */
    public static CIMDataType getCIMDataType(Class<?> type) {
        if (type == Boolean.class || type == boolean.class) {
            return CIMDataType.BOOLEAN_T;
        }
        if (type == Short.class || type == short.class) {
            return CIMDataType.UINT16_T;
        }
        if (type == Integer.class || type == int.class) {
            return CIMDataType.UINT32_T;
        }
        if (type == Long.class || type == long.class || type == UnsignedInteger64.class) {
            return CIMDataType.UINT64_T;
        }
        if (type == Float.class || type == float.class) {
            return CIMDataType.REAL32_T;
        }
        if (type == Double.class || type == double.class) {
            return CIMDataType.REAL64_T;
        }
        return CIMDataType.STRING_T;
    }

    /** The host system, looked up by the provider's host class name. */
    protected CIMObjectPath getHostUsingCIMHostClassName() throws VMCimClientException {
        return (CIMObjectPath) client.request("enumerate " + classNames.getSystemClassName() + " in "
                + constants.getNameSpace());
    }

    public abstract CIMInstance getVSSDInstanceByName(String vsName) throws VMCimClientException;

    public abstract UnsignedInteger64 getAllocationSettingValue(CIMInstance inst);

    public abstract boolean isDefaultAlocationSettingInstance(String instanceId);

    public abstract boolean isIncrementAlocationSettingInstance(String instanceId);

    public abstract boolean isMaximumAlocationSettingInstance(String instanceId);

    public abstract boolean isMinimumAlocationSettingInstance(String instanceId);

    public abstract CimResourceAllocationSettingData createMemResourceAllocationSettingData();

    public abstract CimResourceAllocationSettingData createProcResourceAllocationSettingData();

    public abstract boolean isCDROMDefaultAlocationSettingInstance(CIMInstance inst);

    public abstract boolean isCDROMResourceInstance(ResourceInstance resourceInstance);

    public abstract CIMObjectPath getHost() throws VMCimClientException;

    public abstract boolean hasHypervisorPlatformType(IManageableElement element, Locale[] locales)
            throws VMCimClientException;
}
