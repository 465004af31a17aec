/*
 * Stand-in for the host program's com.ibm.director.vsm.common.capabilities.ParameterConstant (not
 * available here): a fixed text shown on a page (a label, a button).
 */
package com.ibm.director.vsm.common.capabilities;

public class ParameterConstant extends Parameter {

    private String value;

    public ParameterConstant(int id, String label, String description) {
        super(id, label, description);
        setVisibility(Visible.CONSTANT);
    }

    public ParameterConstant(int id, String label, String description, Visible visibility) {
        super(id, label, description);
        setVisibility(visibility);
    }

    public String getValue() {
        return value != null ? value : getLabel();
    }

    public void setValue(String value) {
        this.value = value;
    }
}
