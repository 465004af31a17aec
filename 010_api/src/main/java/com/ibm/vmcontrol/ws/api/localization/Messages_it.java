/*
 * Supplies Italian texts for the Messages bundle, which getBundle picks for locales whose language
 * is it. Each entry keeps the message ID prefix and the placeholders of the default text, and
 * translates only the wording.
 */
package com.ibm.vmcontrol.ws.api.localization;

import java.util.ListResourceBundle;

// Italian messages
public class Messages_it extends ListResourceBundle {

    public final static String COPYRIGHT = "Materiale su licenza - Propriet\u00e0 di IBM (C) COPYRIGHT 2007, 2008 "
        + "Tutti i diritti riservati. Limitazioni dei diritti per gli Utenti del Governo degli Stati Uniti - L'uso,"
        + " la duplicazione o la divulgazione sono limitati dal GSA ADP Schedule Contract con IBM Corp.";

    public final static String CLASS_NAME = "com.ibm.vmcontrol.ws.api.localization.Messages_it";

    @Override
    public Object[][] getContents() {
        return CONTENTS;
    }

    /**
     * This uses the base key constant, so a lookup by Messages.LOGGER_INIT_FAILED finds this
     * entry.
     */
    public final static String LOGGER_INIT_FAILED = Messages.LOGGER_INIT_FAILED;

    public final static String API_POSTED = Messages.API_POSTED;

    // BEGIN - communcation
    static private final Object[][] CONTENTS = {
        { LOGGER_INIT_FAILED,
            "DNZEMW269E " + "Inizializzazione del logger {0} non riuscita." },
        // END

        // BEGIN - api
        { API_POSTED, "DNZEMW281I "
            + "Il bundle [{0}] ha inserito l''API WS [{1}]." },
        // END
    };
}
