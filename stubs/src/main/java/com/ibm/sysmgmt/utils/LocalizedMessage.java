/*
 * Stand-in for the host program's com.ibm.sysmgmt.utils.LocalizedMessage (not available here): a
 * message shown to the user, with its severity, whether it is shown and what to do about it.
 */
package com.ibm.sysmgmt.utils;

public class LocalizedMessage extends TranslatedMessage {

    public boolean m_isDisplayable;
    public Object m_prescription;
    public String m_id;

    public LocalizedMessage(String text) {
        super(text);
    }

    public LocalizedMessage(String id, int severity, String text) {
        super(text);
        m_id = id;
        m_severity = severity;
    }
}
