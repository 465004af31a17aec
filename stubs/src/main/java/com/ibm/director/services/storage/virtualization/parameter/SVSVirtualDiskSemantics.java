/*
 * Stand-in for the host program's com.ibm.director.services.storage.virtualization.parameter.SVSVirtualDiskSemantics (not
 * available here): what disks to create and the paths to them.
 */
package com.ibm.director.services.storage.virtualization.parameter;

import java.util.ArrayList;
import java.util.List;

public class SVSVirtualDiskSemantics {

    private final List<SVSITLNexusInfo> itlNexusInfo = new ArrayList<>();

    public List<SVSITLNexusInfo> getItlNexusInfo() {
        return itlNexusInfo;
    }
}
