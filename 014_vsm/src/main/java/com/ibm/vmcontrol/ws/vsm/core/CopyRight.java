package com.ibm.vmcontrol.ws.vsm.core;

/**
 * This class only contains copyright information, in two halves.
 */
public class CopyRight {

    /**
     * Opens with two newlines, so the notice starts on a fresh line after any preceding text.
     */
    public static final String begin =
        "\n\n" +
        "Licensed Materials - Property of IBM" + "\n" +
        "Program License Number: L-LHIH-7RRKU8" + "\n" +
        "(C) Copyright IBM Corp. 2009, 2012. All Rights Reserved." + "\n";

    public static final String end =
        "US Government Users Restricted Rights - Use, duplication or" + "\n" +
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp." + "\n" +
        "\n";
}
