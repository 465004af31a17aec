/*
 * Stand-in for the host program's com.ibm.director.vsm.common.capabilities.ParameterConstantIdList
 * (not available here): a fixed list of ids and labels.
 */
package com.ibm.director.vsm.common.capabilities;

public class ParameterConstantIdList extends ParameterConstant {

    private SelectionList idList = new SelectionList(new Selection[0]);

    public ParameterConstantIdList(int id, String label, String description) {
        super(id, label, description);
    }

    public SelectionList getIdList() {
        return idList;
    }

    public void setIdList(SelectionList idList) {
        this.idList = idList;
    }
}
