/*
 * Stand-in for the host program's com.ibm.director.vsm.common.capabilities.ParameterLong (not
 * available here): a whole-number parameter with its bounds and increment.
 */
package com.ibm.director.vsm.common.capabilities;

public class ParameterLong extends Parameter {

    /** How the value steps between min and max. */
    public enum IncrementType { LINEAR, EXPONENTIAL }

    private Long value;
    private long min;
    private long max;
    private long increment = 1;
    private IncrementType incrementType = IncrementType.LINEAR;

    public ParameterLong(int id, String label, String description) {
        super(id, label, description);
    }

    public ParameterLong(int id, String label, String description, long min, long max) {
        super(id, label, description);
        this.min = min;
        this.max = max;
    }

    /** The value; 0 when none is set. */
    public long getValue() {
        return value == null ? 0 : value;
    }

    public void setValue(Long value) {
        this.value = value;
    }

    public void setValue(long value) {
        this.value = value;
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

    public long getIncrement() {
        return increment;
    }

    public void setIncrement(long increment) {
        this.increment = increment;
    }

    public IncrementType getIncrementType() {
        return incrementType;
    }

    public void setIncrementType(IncrementType incrementType) {
        this.incrementType = incrementType;
    }

    @Override
    protected Object value() {
        return getValue();
    }
}
