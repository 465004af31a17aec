/* Stand-in for the DPSM API class UtilizationFilter. */
package com.ibm.dpsm.api.data;

public class UtilizationFilter implements java.io.Serializable {
}
