/*
 * Supplies Korean texts for the Messages bundle, which getBundle selects through the _ko suffix of
 * the class name for locales whose language is ko.
 */
package com.ibm.vmcontrol.ws.api.localization;

import java.util.ListResourceBundle;

// Korean messages
public class Messages_ko extends ListResourceBundle {
    public final static String COPYRIGHT = "Licensed Materials - Property of IBM (C) COPYRIGHT 2007, 2008 "
        + "All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure "
        + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * This matches the class's fully qualified name, which getBundle derives from the base name
     * plus _ko.
     */
    public final static String CLASS_NAME = "com.ibm.vmcontrol.ws.api.localization.Messages_ko";

    /**
     * Each row pairs a key with its text, and keys left out here resolve through the parent
     * Messages bundle.
     */
    @Override
    public Object[][] getContents() {
        return CONTENTS;
    }

    public final static String LOGGER_INIT_FAILED = Messages.LOGGER_INIT_FAILED;

    public final static String API_POSTED = Messages.API_POSTED;

    // BEGIN - communcation
    private static final Object[][] CONTENTS = {
        { LOGGER_INIT_FAILED, "DNZEMW269E "
            + "{0} \ub85c\uac70 \ucd08\uae30\ud654\uac00 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4." },
        // END

        // BEGIN - api
        { API_POSTED, "DNZEMW281I " + "[{0}] \ubc88\ub4e4\uc774 [{1}] WS API\ub97c \uac8c\uc2dc\ud588\uc2b5\ub2c8\ub2e4." },
        // END
    };
}
