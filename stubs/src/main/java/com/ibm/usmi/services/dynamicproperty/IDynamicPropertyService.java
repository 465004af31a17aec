/*
 * Stand-in for the host program's IDynamicPropertyService (not available here): the host dynamic property service
 */
package com.ibm.usmi.services.dynamicproperty;

public interface IDynamicPropertyService {
}
