/*
 * Stand-in for the host program's com.ibm.tivoli.tpm.osgi.service.ExecuteLocalCommandService (not available here).
 */
package com.ibm.tivoli.tpm.osgi.service;

public class ExecuteLocalCommandService {
}
