/*
 * Stand-in for the host program's com.ibm.sysmgmt.utils.TranslatedMessage (not available here): a
 * message text with its severity.
 */
package com.ibm.sysmgmt.utils;

public class TranslatedMessage implements java.io.Serializable {

    public int m_severity;
    public String m_text;

    public TranslatedMessage(String text) {
        m_text = text;
    }

    @Override
    public String toString() {
        return m_text;
    }
}
