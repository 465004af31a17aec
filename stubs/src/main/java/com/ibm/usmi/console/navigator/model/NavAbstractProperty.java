/*
 * Stand-in for the console framework's NavAbstractProperty (the host web console is not available here): a property with an id, a value and a value type
 */
package com.ibm.usmi.console.navigator.model;

public abstract class NavAbstractProperty implements INavProperty {

    private final String id;
    private Object value;
    private final int valueType;
    private String[] enumValues;
    private String label;
    private String displayValue;
    private int valueState;
    private boolean editable;
    private int valueMax;

    protected NavAbstractProperty(String id, Object value, int valueType) {
        this.id = id;
        this.value = value;
        this.valueType = valueType;
    }

    protected NavAbstractProperty(String id, Integer value, String[] enumValues) {
        this(id, value, 0);
        this.enumValues = enumValues;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label == null ? id : label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public int getValueType() {
        return valueType;
    }

    public String getDisplayValue() {
        if (displayValue != null) {
            return displayValue;
        }
        if (enumValues != null && value instanceof Integer && (Integer) value >= 0 && (Integer) value < enumValues.length) {
            return enumValues[(Integer) value];
        }
        return value == null ? "" : String.valueOf(value);
    }

    public void setDisplayValue(String displayValue) {
        this.displayValue = displayValue;
    }

    public boolean hasDisplayValue() {
        return displayValue != null;
    }

    public String[] getEnumValues() {
        return enumValues;
    }

    public int getValueState() {
        return valueState;
    }

    public void setValueState(int state) {
        valueState = state;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public int getValueMax() {
        return valueMax;
    }

    public void setValueMax(int valueMax) {
        this.valueMax = valueMax;
    }
}
