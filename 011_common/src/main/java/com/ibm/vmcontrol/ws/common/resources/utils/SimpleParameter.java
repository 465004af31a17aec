package com.ibm.vmcontrol.ws.common.resources.utils;

import com.ibm.director.vsm.common.capabilities.Parameter;

/**
 * This is a simple Parameter class.
 * Refer to the static methods newSimpleParameter of ParameterFactory for more details.
 *
 */
class SimpleParameter extends Parameter {

	private static final long serialVersionUID = -5072750564771534083L;

	/**
	 * This method will give a string representation of the SimpleParameter
	 * object
	 * 
	 * @return	simpleParameter		A string representation of SimpleParameter
	 *                              	object is returned
	 */
	@Override
	public String toString() {

		// Formats as "[ name, value ]". ParameterFactory sets a property on every SimpleParameter
		// it returns, so getProperty is non-null for those.
		return "[ " + this.getProperty().getName() + ", "
				+ this.getProperty().getValue() + " ]";
	}
}
