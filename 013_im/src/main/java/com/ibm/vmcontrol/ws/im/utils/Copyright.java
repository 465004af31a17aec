package com.ibm.vmcontrol.ws.im.utils;

/**
 * This class only contains copyright information.
 */
public class Copyright {

    /**
     * The string is built only from literals, so it is a compile-time constant, and referencing
     * classes inline its value.
     */
    public static final String copyright =
        "\n\n" +
        "Licensed Materials - Property of IBM" + "\n" +
        "Program License Number: L-LHIH-7RRKU8" + "\n" +
        "(C) Copyright IBM Corp. 2009, 2012. All Rights Reserved." + "\n" +
        "US Government Users Restricted Rights - Use, duplication or" + "\n" +
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp." + "\n" +
        "\n";
}
