package com.ibm.director.im.rf.phyp.plugin;

import com.ibm.director.im.cr.tools.DeleteToolImpl;

/**
 * Delete tool for power virtual appliances: the common repository's delete, unchanged.
 */
public class PhypDeleteToolImpl extends DeleteToolImpl {

	/**
	 * The IBM copyright statement.
	 */
	static String copyright() {
		return Copyright.IBM_COPYRIGHT;
	}
}
