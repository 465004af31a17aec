package com.ibm.vmcontrol.ws.api.localization;

/**
 *
 * This class is used to hold the IBM copyright info.
 */
public class Copyright {

    /**
     * A static final String built only from literals is a compile-time constant, so other classes
     * in this package get the text inlined and must be recompiled after it changes.
     */
    final static String IBM_COPYRIGHT = "\n\n" +
                                        "Licensed Materials - Property of IBM\n" +
                                        "Program License Number: L-LHIH-7RRKU8\n" +
                                        "(C) Copyright IBM Corp. 2009, 2010. All Rights Reserved.\n" +
                                        "US Government Users Restricted Rights - Use, duplication or\n" +
                                        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

    final static String IBM_COPYRIGHT_SHORT = "\n\n" +
                                              "(C) Copyright IBM Corp. 2009, 2010.\n\n";
}
