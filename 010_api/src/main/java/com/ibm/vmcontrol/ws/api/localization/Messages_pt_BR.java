/*
 * Supplies Brazilian Portuguese texts for the Messages bundle. getBundle builds candidate class
 * names from language and country, so this class matches locales with language pt and country BR.
 * A pt locale with another country does not name it. Keys absent here fall back to Messages.
 */
package com.ibm.vmcontrol.ws.api.localization;

import java.util.ListResourceBundle;

// Brazilian Portuguese messages
public class Messages_pt_BR extends ListResourceBundle {
    public final static String COPYRIGHT = "Materiais Licenciados - Propriedade da IBM (C) COPYRIGHT 2007, 2008 "
        + "Todos os Direitos Reservados. Direitos Restritos para Usu\u00e1rios do Governo dos Estados Unidos "
        + "- Uso, duplica\u00e7\u00e3o ou divulga\u00e7\u00e3o restritos pelo documento GSA ADP Schedule Contract com "
        + "a IBM Corp.";

    /**
     * hasLocale compares only languages, so for a pt_BR request it returns true, because the
     * loaded bundle's locale is pt_BR and both languages are pt.
     */
    public final static String CLASS_NAME = "com.ibm.vmcontrol.ws.api.localization.Messages_pt_BR";

    @Override
    public Object[][] getContents() {
        return CONTENTS;
    }

    public final static String LOGGER_INIT_FAILED = Messages.LOGGER_INIT_FAILED;

    public final static String API_POSTED = Messages.API_POSTED;

    // BEGIN - communcation
    private static final Object[][] CONTENTS = {
        { LOGGER_INIT_FAILED, "DNZEMW269E "
            + "Falha na inicializa\u00e7\u00e3o do criador de logs {0}." },
        // END

        // BEGIN - api
        { API_POSTED, "DNZEMW281I "
            + "Pacote configur\u00e1vel [{0}] postou a API do WS [{1}]." },
        // END

    };
}
