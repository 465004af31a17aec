/*
 * Stand-in for the host program's com.ibm.director.services.storage.virtualization.parameter.SVSCopyVMDSemanticObject (not
 * available here): copy source disks onto target disks.
 */
package com.ibm.director.services.storage.virtualization.parameter;

import com.ibm.sysmgmt.resource.collection.ResourceInstance;

public class SVSCopyVMDSemanticObject {

    private final ResourceInstance[] sources;
    private final ResourceInstance[] targets;
    private final SVSCopyVMDOptions options;

    public SVSCopyVMDSemanticObject(ResourceInstance[] sources, ResourceInstance[] targets, SVSCopyVMDOptions options) {
        this.sources = sources;
        this.targets = targets;
        this.options = options;
    }

    public ResourceInstance[] getSources() {
        return sources;
    }

    public ResourceInstance[] getTargets() {
        return targets;
    }
}
