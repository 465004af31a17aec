/*
 * Loads the message bundles through ResourceBundle and compares their text across locales.
 */
package com.ibm.vmcontrol.rf.power;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.jupiter.api.Test;

/** The merged locale bundles answer their own text for the keys their constants name. */
class PowerMRIBundlesTest {

    @Test
    void mergedBundlesServeTheirOwnText() {
        // The root-locale text serves as the baseline the other languages must differ from.
        String base = ResourceBundle.getBundle(PowerMRI.class.getName(), Locale.ROOT).getString(PowerMRI.DNZVMP001E);
        for (String lang : new String[] {"de", "es", "fr", "it"}) {
            ResourceBundle bundle = ResourceBundle.getBundle(PowerMRI.class.getName(), new Locale(lang));
            // Checks that the bundle really resolved to the language asked for and not to a
            // fallback.
            assertEquals(lang, bundle.getLocale().getLanguage());
            // The key constant of the German bundle is used for every language.
            assertNotEquals(base, bundle.getString(PowerMRI_de.DNZVMP001E), lang);
        }
    }

    @Test
    void theChineseMpioAlgorithmHelpNamesTheValuesTheCommandLineTakes() {
        // Looks the help text up in the simplified Chinese bundle.
        String help = ResourceBundle.getBundle(VMCPowerMRI.class.getName(), Locale.SIMPLIFIED_CHINESE).getString(VMCPowerMRI.CLI_MPIO_ALGORITHM_DESC);
        assertTrue(help.contains("failover") && help.contains("round_robin"), help);
    }
}
