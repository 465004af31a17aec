/*
 * Stand-in for the host's CIM client of the virtualization manager (old generation), which talks to the CIM server of an HMC or IVM: the virtualization operations over a CIM server (migration and its indications). Every operation is a request through the C3Client, and no CIM server can be reached here.
 */
package com.ibm.director.vsm.cim.client;

import java.util.Locale;

public class VMCommonCIMClient {

    private final CIMUtils utils;

    public VMCommonCIMClient(CIMUtils utils) {
        this.utils = utils;
    }

    public boolean isVSMigratableToHost(String vsName, String targetHost, CimVirtualSystemMigrationSettingData data,
            Object migrationService, Object targetSystem, Locale[] locales) throws VMCimClientException {
        return (Boolean) utils.client.request("CheckVirtualSystemIsMigratableToHost " + vsName + " " + targetHost);
    }

    public IMigrationResult migrateVSToHost(long sourceOid, String vsName, String targetHost,
            CimVirtualSystemMigrationSettingData data, Object migrationService, Object targetSystem, Locale[] locales)
            throws VMCimClientException {
        return (IMigrationResult) utils.client.request("MigrateVirtualSystemToHost " + vsName + " " + targetHost);
    }

    public void subscribeIndication(long oid, ICallbackAtIndication callback, String namespace, String filterName,
            String query, String handlerName, String[] eventTypes, String destination) throws VMCimClientException {
        utils.client.request("subscribe " + filterName + " " + query);
    }

    public void unsubscribeIndication(long oid, ICallbackAtIndication callback, String namespace, String filterName,
            String handlerName, boolean removeFilter, boolean removeHandler) throws VMCimClientException {
        utils.client.request("unsubscribe " + filterName);
    }
}
