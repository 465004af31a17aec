/*
 * Stand-in for the host program's com.ibm.director.services.storage.virtualization.parameter.SVSVolumeDescriptor (not
 * available here): the volume a lookup found; pvname is null when none matched.
 */
package com.ibm.director.services.storage.virtualization.parameter;

public class SVSVolumeDescriptor {

    public String pvname;
}
