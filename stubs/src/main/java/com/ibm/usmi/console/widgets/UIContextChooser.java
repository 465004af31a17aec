/*
 * Stand-in for the console framework's UIContextChooser (the host web console is not available here): a chooser of one resource of a collection
 */
package com.ibm.usmi.console.widgets;

public class UIContextChooser extends UINavigator {

    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** The chosen nodes. */
    public java.util.List<com.ibm.usmi.console.navigator.model.INavNode> getSelectedValue() {
        return getNavController().getSelectedNodes();
    }
}
