/*
 * Supplies French texts for the Messages bundle. ResourceBundle.getBundle, given base name
 * Messages.CLASS_NAME and a French locale, picks this class by its _fr suffix. Any key missing
 * here falls back to the parent Messages bundle.
 */
package com.ibm.vmcontrol.ws.api.localization;

import java.util.ListResourceBundle;

// French messages
public class Messages_fr extends ListResourceBundle {
    public final static String COPYRIGHT = "El\u00e9ments sous licence - Propri\u00e9t\u00e9 d'IBM (C) "
        + "COPYRIGHT 2007, 2008 All Rights Reserved. US Government Users restricted Rights - Use, Duplication"
        + " or Disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public final static String CLASS_NAME = "com.ibm.vmcontrol.ws.api.localization.Messages_fr";

    /**
     * LocalizedStringFetcher passes these texts through MessageFormat, so a doubled single quote
     * prints one apostrophe and {0} takes the first argument.
     */
    @Override
    public Object[][] getContents() {
        return CONTENTS;
    }

    public final static String LOGGER_INIT_FAILED = Messages.LOGGER_INIT_FAILED;

    public final static String API_POSTED = Messages.API_POSTED;

    // BEGIN - communcation
    static private final Object[][] CONTENTS = {
        { LOGGER_INIT_FAILED,
            "DNZEMW269E " + "L''initialisation du journal des \u00e9v\u00e9nements {0} a \u00e9chou\u00e9." },
        // END

        // BEGIN - api
        { API_POSTED, "DNZEMW281I "
            + "L''ensemble [{0}] a envoy\u00e9 WS API [{1}]." },
        // END
    };
}
