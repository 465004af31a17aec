/*
 * Supplies Japanese texts for the Messages bundle, which getBundle chooses for locales whose
 * language is ja. The escapes hold the translated wording, while the message ID prefix and the
 * {0}/{1} placeholders stay as in the default bundle.
 */
package com.ibm.vmcontrol.ws.api.localization;

import java.util.ListResourceBundle;

// Japanese messages
public class Messages_ja extends ListResourceBundle {
    public final static String COPYRIGHT = "Licensed Materials - Property of IBM (C) COPYRIGHT 2007, 2008 All Rights Reserved.";

    public final static String CLASS_NAME = "com.ibm.vmcontrol.ws.api.localization.Messages_ja";

    @Override
    public Object[][] getContents() {
        return CONTENTS;
    }

    /**
     * This is the same key string as the default bundle, so this entry overrides the default text.
     */
    public final static String LOGGER_INIT_FAILED = Messages.LOGGER_INIT_FAILED;

    public final static String API_POSTED = Messages.API_POSTED;

    // BEGIN - communcation
    private static final Object[][] CONTENTS = {
        { LOGGER_INIT_FAILED, "DNZEMW269E "
            + "{0} \u30ed\u30ac\u30fc\u3092\u521d\u671f\u5316\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
        // END

        // BEGIN - api
        { API_POSTED, "DNZEMW281I "
            + "\u30d0\u30f3\u30c9\u30eb [{0}] \u304c WS API [{1}] \u3092 POST \u3057\u307e\u3057\u305f\u3002" },
        // END
    };
}
