package com.ibm.vmcontrol.rf.power;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.jupiter.api.Test;

/** The merged locale bundles answer their own text for the keys their constants name. */
class PowerMRIBundlesTest {

    @Test
    void mergedBundlesServeTheirOwnText() {
        String base = ResourceBundle.getBundle(PowerMRI.class.getName(), Locale.ROOT).getString(PowerMRI.DNZVMP001E);
        for (String lang : new String[] {"de", "es", "fr", "it"}) {
            ResourceBundle bundle = ResourceBundle.getBundle(PowerMRI.class.getName(), new Locale(lang));
            assertEquals(lang, bundle.getLocale().getLanguage());
            assertNotEquals(base, bundle.getString(PowerMRI_de.DNZVMP001E), lang);
        }
    }
}
