/*
 * Declares a subclass with no members, so the ZENTERPRISE host type gets the generic behaviour,
 * which records the capability and returns it.
 */
package com.ibm.director.im.console.utils.vsmMock;

import com.ibm.sysmgmt.utils.Copyright;

@Copyright("\n\nLicensed Materials - Property of IBM\n"
		+ "\n(C) Copyright IBM Corp. 2012 All Rights Reserved.\n"
		+ "\nUS Government Users Restricted Rights - Use, duplication or"
		+ "\ndisclosure restricted by GSA ADP Schedule Contract with"
		+ "\nIBM Corp.\n\n\n")

public class ZEnterpriseVsmMockCapabilities extends GenericVsmMockCapabilities {

}
