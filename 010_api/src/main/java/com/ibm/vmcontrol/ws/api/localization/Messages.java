package com.ibm.vmcontrol.ws.api.localization;

import java.util.ListResourceBundle;

/**
 * Base bundle. Each language class gets this as its parent, so a key missing there falls back to
 * the English text here.
 */
public class Messages extends ListResourceBundle {

    public final static String COPYRIGHT = "Licensed Materials - Property of IBM (C) COPYRIGHT 2007, 2008 "
        + "All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure"
        + " restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Must equal this class's fully qualified name because it is the base name passed to
     * ResourceBundle.getBundle.
     */
    public final static String CLASS_NAME = "com.ibm.vmcontrol.ws.api.localization.Messages";

    /**
     * ListResourceBundle reads this array to build its key lookup table.
     */
    @Override
    public Object[][] getContents() {
        return CONTENTS;
    }

    /**
     * The constant's value is the lookup key. The language bundles reuse these constants so their
     * keys always match.
     */
    public final static String LOGGER_INIT_FAILED = "LOGGER_INIT_FAILED";

    public final static String API_POSTED = "API_POSTED";

    private static final Object[][] CONTENTS = {
        // Default and fallback language. Every key from the englishResources
        // must
        // have a translation in the language specific bundles, but the reverse
        // is not true.
        // BEGIN - communcation
        { LOGGER_INIT_FAILED, "DNZEMW269E "
            + "{0} "
            + "logger initialization failed." },
        // END

        // BEGIN - api
        { API_POSTED, "DNZEMW281I "
            + "Bundle [{0}] posted WS API [{1}]." },
        // END
    };
}
