/*
 * Supplies Traditional Chinese texts for the Messages bundle, which getBundle chooses for locales
 * with language zh and country TW. Missing keys resolve through the parent Messages bundle.
 */
package com.ibm.vmcontrol.ws.api.localization;

import java.util.ListResourceBundle;

// Traditional Chinese messages
public class Messages_zh_TW extends ListResourceBundle {
    public final static String COPYRIGHT = "Licensed Materials - Property of IBM \u00a9 COPYRIGHT 2007, 2008 "
        + "All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure "
        + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    public final static String CLASS_NAME = "com.ibm.vmcontrol.ws.api.localization.Messages_zh_TW";

    /**
     * ListResourceBundle treats each row's first element as the key and its second as the text.
     * The rows must keep the {0} and {1} indexes that callers pass as format arguments.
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
            + "{0} \u65e5\u8a8c\u7a0b\u5f0f\u8d77\u59cb\u8a2d\u5b9a\u5931\u6557\u3002" },
        // END
        // BEGIN - api
        { API_POSTED, "DNZEMW281I "
            + "\u8edf\u9ad4\u7d44 [{0}] \u5df2\u516c\u4f48 WS API [{1}]\u3002" },
        // END

    };
}
