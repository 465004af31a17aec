/*
 * Stand-in for the host program's com.ibm.tivoli.uim.provider.UIMInstanceProviderAdapter (not available here).
 */
package com.ibm.tivoli.uim.provider;

public class UIMInstanceProviderAdapter {
}
