package com.ibm.vmcontrol.ws.vsm.utils;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;

/**
 * Helpers over the capabilities that the virtualization service returns.
 */
public class CapabilityUtilities {

	/**
	 * @return a new, empty list of known parameters: the extension of the target fills in every
	 *         parameter that it knows for the action
	 */
	public static ParameterList getKnownParameterList() {
		return new ParameterList(new Parameter[0]);
	}

	/**
	 * @return the parameter of the list with the given id, or null when there is none
	 */
	public static Parameter getParameter(ParameterList list, int id) {
		return list == null ? null : list.getParameter(id);
	}
}
