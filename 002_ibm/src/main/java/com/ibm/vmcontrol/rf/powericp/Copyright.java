package com.ibm.vmcontrol.rf.powericp;

public class Copyright 
{
	public static final String IBM_COPYRIGHT =
		"\n\nLicensed Materials - Property of Acme Systems\n" +
	    "Program License Number: L-LHIH-7RRKU8\n" +
	    "(C) Copyright Acme Systems 2010, 2012. All Rights Reserved.\n" +
	    "US Government Users Restricted Rights - Use, duplication or\n" +
	    "disclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n";

	public static final String IBM_COPYRIGHT_SHORT =
		"\n\n(C) Copyright Acme Systems 2010,2012.\n\n";
}
