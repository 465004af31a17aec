/*
 * Stand-in for the host's CIM client of the virtualization manager (old generation): the result of a started migration: the path of its job.
 */
package com.ibm.director.vsm.cim.client;

import javax.cim.CIMObjectPath;

public interface IMigrationResult {

    CIMObjectPath getJobPath() throws VMCimClientException;
}
