/*
 * Stand-in for the host program's com.ibm.tivoli.uim.operations.UIMProviderOperations (not available here).
 */
package com.ibm.tivoli.uim.operations;

public class UIMProviderOperations {
}
