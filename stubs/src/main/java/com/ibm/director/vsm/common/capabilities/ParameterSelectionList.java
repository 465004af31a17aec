/*
 * Stand-in for the host program's com.ibm.director.vsm.common.capabilities.ParameterSelectionList (not
 * available here): options to choose from, the chosen values and how many may be chosen.
 */
package com.ibm.director.vsm.common.capabilities;

import java.util.ArrayList;
import java.util.List;

public class ParameterSelectionList extends Parameter {

    private SelectionList options = new SelectionList(new Selection[0]);
    private SelectionList values; // null until a value is chosen
    private long min;
    private long max;

    public ParameterSelectionList(int id, String label, String description, long min, long max) {
        super(id, label, description);
        this.min = min;
        this.max = max;
    }

    public SelectionList getOptions() {
        return options;
    }

    public void setOptions(SelectionList options) {
        this.options = options;
    }

    public void setOptions(Selection[] options) {
        this.options = new SelectionList(options);
    }

    public SelectionList getValues() {
        return values;
    }

    public void setValues(SelectionList values) {
        this.values = values;
    }

    public void setValues(Selection[] values) {
        this.values = new SelectionList(values);
    }

    /** Chooses the options with these ids (an id with no option is taken as its own label). */
    public void setIdValues(String[] ids) {
        List<Selection> chosen = new ArrayList<>();
        for (String id : ids) {
            Selection s = options == null ? null : options.getSelection(id);
            chosen.add(s != null ? s : new Selection(id, id));
        }
        values = new SelectionList(chosen.toArray(new Selection[0]));
    }

    public long getMin() {
        return min;
    }

    public void setMin(long min) {
        this.min = min;
    }

    public long getMax() {
        return max;
    }

    public void setMax(long max) {
        this.max = max;
    }

    /** The ids of the chosen options (none chosen: no value). */
    @Override
    protected Object value() {
        Selection[] chosen = values == null ? null : values.getSelections();
        if (chosen == null || chosen.length == 0) {
            return null;
        }
        String[] ids = new String[chosen.length];
        for (int i = 0; i < chosen.length; i++) {
            ids[i] = chosen[i].getId();
        }
        return ids;
    }
}
