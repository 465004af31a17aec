package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The texts of the HMC command beans, from the bundle messages.properties beside this class, in
 * the default locale. A key without a text gives the key itself.
 */
public class Messages {

    private static final String BUNDLE_NAME = "com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.messages";

    private final ResourceBundle m_Bundle = ResourceBundle.getBundle(BUNDLE_NAME);

    public String getString(String key) {
        try {
            return m_Bundle.getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }
}
