/*
 * Stand-in for the host program's com.ibm.director.vsm.common.capabilities.ParameterText (not
 * available here): a text parameter with its length bounds.
 */
package com.ibm.director.vsm.common.capabilities;

public class ParameterText extends Parameter {

    private String value;
    private long min;
    private long max;
    private boolean secure;

    public ParameterText(int id, String label, String description) {
        super(id, label, description);
    }

    public ParameterText(int id, String label, String description, long min, long max) {
        super(id, label, description);
        this.min = min;
        this.max = max;
    }

    public ParameterText(int id, String label, String description, long min, long max, String value) {
        this(id, label, description, min, max);
        this.value = value;
    }

    public String getValue() {
        return setThroughProperty() != null ? setThroughProperty() : value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    protected Object value() {
        return value;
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

    public boolean isSecure() {
        return secure;
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
    }
}
