/*
 * Stand-in for the host program's com.ibm.director.vsm.common.capabilities.ParameterTable (not
 * available here): a table parameter; its column headings, the row templates it offers (options)
 * and the rows chosen (values), each row a nested parameter list.
 */
package com.ibm.director.vsm.common.capabilities;

import java.util.ArrayList;
import java.util.List;

public class ParameterTable extends Parameter {

    /** The kind of parameter a column holds. */
    public enum ColumnType { TEXT, LONG, FLOAT, BOOLEAN, SELECTION_LIST }

    /** One column of the table. */
    public class ColumnHeading implements java.io.Serializable {

        public String label;
        public ColumnType type;
        public boolean required;
        /** The name of the column in command-line output and input (the id its makers give it). */
        public String cliAttribute;
        /** Whether the column's values must differ between rows: the key column that names a row. */
        public boolean unique;
        /** Whether the column is asked for when a row is added. */
        public boolean promptOnAdd;
        /** Whether the table is sorted by this column. */
        public boolean sortBy;

        public ColumnHeading(String label, String id, ColumnType type) {
            this.label = label;
            this.cliAttribute = id;
            this.type = type;
        }

        /** A hidden column is one labelled "hidden", as its readers tell it. */
        public ColumnHeading(String label, String id, ColumnType type, boolean keyColumn, boolean hidden,
                boolean required) {
            this(label, id, type);
            this.unique = keyColumn;
            this.required = required;
        }
    }

    private ParameterList options;
    private ParameterList values;
    private long min;
    private long max;
    private List<ColumnHeading> columnHeadings = new ArrayList<>();
    private boolean saveAllRows;
    private boolean allowEmptyTable;

    public ParameterTable(int id, String label, String description, long min, long max) {
        super(id, label, description);
        this.min = min;
        this.max = max;
    }

    public ParameterTable(int id, String label, String description, long min, long max, ParameterList options) {
        this(id, label, description, min, max);
        this.options = options;
    }

    public ParameterList getOptions() {
        return options;
    }

    public void setOptions(ParameterList options) {
        this.options = options;
    }

    /** A table with chosen rows names its resource (the group its rows make): its property's value is that resource's id. */
    @Override
    protected Object value() {
        return values == null ? null : getResourceId();
    }

    public ParameterList getValues() {
        return values;
    }

    public void setValues(ParameterList values) {
        this.values = values;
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

    public List<ColumnHeading> getColumnHeadingList() {
        return columnHeadings;
    }

    public void setColumnHeadingList(List<ColumnHeading> headings) {
        columnHeadings = headings == null ? new ArrayList<>() : headings;
    }

    public boolean getSaveAllRows() {
        return saveAllRows;
    }

    public void setSaveAllRows(boolean saveAllRows) {
        this.saveAllRows = saveAllRows;
    }

    public boolean getAllowEmptyTable() {
        return allowEmptyTable;
    }

    public void setAllowEmptyTable(boolean allow) {
        allowEmptyTable = allow;
    }
}
