/*
 * Stand-in for the console framework's NLSMessageTextParser (the host web console is not available here): splits a message text "<id> <text>" into its id, type and text
 */
package com.ibm.usmi.console.widgets.messagebox;

public class NLSMessageTextParser {

    private String msgId = "";
    private int msgType = ActionMessage.INFORMATION;
    private String stripText = "";

    /**
     * Reads the message: with hasId, a first word of capitals and digits ending in E, W or I is
     * the message id, and its last letter the type (error, warning, information).
     */
    public void setupEventMsgText(boolean hasId, String text) {
        String t = text == null ? "" : text.trim();
        int blank = t.indexOf(' ');
        String first = blank < 0 ? t : t.substring(0, blank);
        if (hasId && first.matches("[A-Z]{3,}[0-9]+[EWI]")) {
            msgId = first;
            char kind = first.charAt(first.length() - 1);
            msgType = kind == 'E' ? ActionMessage.ERROR : kind == 'W' ? ActionMessage.WARNING : ActionMessage.INFORMATION;
            stripText = blank < 0 ? "" : t.substring(blank + 1).trim();
        } else {
            msgId = "";
            msgType = ActionMessage.INFORMATION;
            stripText = t;
        }
    }

    public String getMsgId() {
        return msgId;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getStripText() {
        return stripText;
    }
}
