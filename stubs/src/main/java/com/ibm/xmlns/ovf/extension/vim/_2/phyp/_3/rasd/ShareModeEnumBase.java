/*
 * Stand-in for the Power OVF extension's processor sharing modes (EMF-generated in the host
 * program, not available here).
 */
package com.ibm.xmlns.ovf.extension.vim._2.phyp._3.rasd;

public enum ShareModeEnumBase {
    CAP("cap"), UNCAP("uncap");

    private final String literal;

    ShareModeEnumBase(String literal) {
        this.literal = literal;
    }

    public String getLiteral() {
        return literal;
    }
}
