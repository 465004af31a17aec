/*
 * Stand-in for the host program's com.ibm.director.vsm.common.capabilities.SelectionList (not
 * available here): an ordered list of selections.
 */
package com.ibm.director.vsm.common.capabilities;

public class SelectionList implements java.io.Serializable {

    private Selection[] selections;

    public SelectionList() {
        this(new Selection[0]);
    }

    public SelectionList(Selection[] selections) {
        this.selections = selections == null ? new Selection[0] : selections;
    }

    public Selection[] getSelections() {
        return selections;
    }

    public void setSelections(Selection... selections) {
        this.selections = selections == null ? new Selection[0] : selections;
    }

    public Selection getSelection(String id) {
        for (Selection s : selections) {
            if (s.getId() != null && s.getId().equals(id)) {
                return s;
            }
        }
        return null;
    }

    public int size() {
        return selections.length;
    }

    @Override
    public String toString() {
        return java.util.Arrays.toString(selections);
    }
}
