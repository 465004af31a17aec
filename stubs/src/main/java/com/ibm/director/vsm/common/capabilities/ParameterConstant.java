/*
 * Stand-in for the host program's com.ibm.director.vsm.common.capabilities.ParameterConstant (not
 * available here): a fixed text shown on a page (a label, a button).
 */
package com.ibm.director.vsm.common.capabilities;

import org.w3c.dom.Element;

public class ParameterConstant extends Parameter {

    private Element value;

    public ParameterConstant(int id, String label, String description) {
        super(id, label, description);
        setVisibility(Visible.CONSTANT);
    }

    public ParameterConstant(int id, String label, String description, Visible visibility) {
        super(id, label, description);
        setVisibility(visibility);
    }

    /** The XML content shown, or null when only the label is. */
    public Element getValue() {
        return value;
    }

    public void setValue(Element value) {
        this.value = value;
    }
}
