/*
 * Supplies Simplified Chinese texts for the Messages bundle. getBundle selects it for locales with
 * language zh and country CN. The country part is what separates it from Messages_zh_TW.
 */
package com.ibm.vmcontrol.ws.api.localization;

import java.util.ListResourceBundle;

// Simplified Chinese messages
public class Messages_zh_CN extends ListResourceBundle {
    public final static String COPYRIGHT = "Licensed Materials - Property of IBM \u00a9 COPYRIGHT 2007, 2008 "
        + "All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure "
        + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    public final static String CLASS_NAME = "com.ibm.vmcontrol.ws.api.localization.Messages_zh_CN";

    /**
     * Keys reuse the base constants, and the texts keep the default entries' prefixes and
     * placeholder indexes, so LocalizedStringFetcher formats them with the same arguments.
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
            + "{0} \u8bb0\u5f55\u5668\u521d\u59cb\u5316\u5931\u8d25\u3002" },
        // END

        // BEGIN - api
        { API_POSTED, "DNZEMW281I "
            + "\u6587\u4ef6\u675f [{0}] \u516c\u5e03\u4e86 WS API [{1}]\u3002" },
        // END
    };
}
