/*
 * Stand-in for the host program's com.ibm.director.services.storage.virtualization.parameter.SVSVirtualMultidiskReq (not
 * available here): a request for a disk: its size, name, storage policy and the volume to use.
 */
package com.ibm.director.services.storage.virtualization.parameter;

import com.ibm.sysmgmt.resource.collection.ResourceInstance;

public class SVSVirtualMultidiskReq {

    private final long size;
    private final String name;
    private final SVSStoragePolicy policy;
    private final ResourceInstance storageVolume;
    private boolean forceVolNameRules;
    private boolean useVolNameAsIs;
    private String repositoryPath;

    public SVSVirtualMultidiskReq(long size, String name, SVSStoragePolicy policy) {
        this(size, name, policy, null);
    }

    public SVSVirtualMultidiskReq(long size, String name, SVSStoragePolicy policy, ResourceInstance storageVolume) {
        this.size = size;
        this.name = name;
        this.policy = policy;
        this.storageVolume = storageVolume;
    }

    public long getSize() {
        return size;
    }

    public String getName() {
        return name;
    }

    public SVSStoragePolicy getPolicy() {
        return policy;
    }

    public ResourceInstance getStorageVolume() {
        return storageVolume;
    }

    public void setForceVolNameRules(boolean force) {
        forceVolNameRules = force;
    }

    public void setUseVolNameAsIs(boolean asIs) {
        useVolNameAsIs = asIs;
    }

    public void setRespositoryPath(String path) {
        repositoryPath = path;
    }
}
