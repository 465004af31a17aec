/* Stand-in for the DPSM API UtilizationFilter: the attributes a utilization report is limited to. */
package com.ibm.dpsm.api.data;

import java.io.Serializable;

public class UtilizationFilter implements Serializable {
	private String[] filterAttributes;

	public void setFilterAttributes(String[] filterAttributes) {
		this.filterAttributes = filterAttributes;
	}
}
