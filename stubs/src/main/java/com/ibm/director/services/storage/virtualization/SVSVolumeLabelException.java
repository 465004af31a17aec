/*
 * Stand-in for the host program's com.ibm.director.services.storage.virtualization.SVSVolumeLabelException (not available
 * here): a volume label breaks the naming rules; it carries one message a broken rule.
 */
package com.ibm.director.services.storage.virtualization;

public class SVSVolumeLabelException extends SVSException {

    private final String[] errorMsgs;

    public SVSVolumeLabelException(String[] errorMsgs) {
        super(String.join("; ", errorMsgs));
        this.errorMsgs = errorMsgs;
    }

    public String[] getErrorMsgs() {
        return errorMsgs;
    }
}
