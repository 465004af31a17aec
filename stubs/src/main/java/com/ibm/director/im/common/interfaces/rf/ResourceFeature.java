/*
 * Stand-in for the image manager's resource feature base (host program, not available here): a
 * feature registers itself with the image manager (as a service in the framework) when it is made,
 * and hands out the tools it has; a tool it lacks is null.
 */
package com.ibm.director.im.common.interfaces.rf;

import org.osgi.framework.BundleContext;

public abstract class ResourceFeature {

    public ResourceFeature(BundleContext context) {
        if (context != null) {
            context.registerService(ResourceFeature.class.getName(), this, null);
        }
    }

    public abstract String getId();

    public CaptureImageTool getCaptureImageTool() {
        return null;
    }

    public DeployNewVSTool getDeployNewVSTool() {
        return null;
    }

    public DeployExistingVSTool getDeployExistingVSTool() {
        return null;
    }

    public ImportTool getImportTool() {
        return null;
    }

    public DeleteTool getDeleteTool() {
        return null;
    }

    public QueryTool getQueryTool() {
        return null;
    }

    public ModifyTool getModifyTool() {
        return null;
    }

    public ListVirtualApplianceCustomizationTool getListVirtualApplianceCustomizationTool() {
        return null;
    }

    public SystemPoolTool getSystemPoolTool() {
        return null;
    }

    public WorkloadTool getWorkloadTool() {
        return null;
    }

    public boolean supportsWorkloads() {
        return false;
    }
}
