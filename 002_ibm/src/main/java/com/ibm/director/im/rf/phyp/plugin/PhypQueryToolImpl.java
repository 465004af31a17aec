package com.ibm.director.im.rf.phyp.plugin;

import com.ibm.director.im.cr.tools.QueryToolImpl;

/**
 * Query tool for power virtual appliances: the common repository's query, unchanged.
 */
public class PhypQueryToolImpl extends QueryToolImpl {

	/**
	 * The IBM copyright statement.
	 */
	static String copyright() {
		return Copyright.IBM_COPYRIGHT;
	}
}
