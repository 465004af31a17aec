/* Stand-in for the DPSM API enum UtilizationReportType (a value of the DPSM API); only the constants the project uses. */
package com.ibm.dpsm.api.data;

public enum UtilizationReportType {
	SAMPLES;
}
