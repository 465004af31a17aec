/*
 * Stand-in for the host program's com.ibm.director.vsm.common.capabilities.ParameterFloat (not
 * available here): a decimal parameter with its bounds and increment.
 */
package com.ibm.director.vsm.common.capabilities;

public class ParameterFloat extends Parameter {

    private Float value;
    private float min;
    private float max;
    private float increment;

    public ParameterFloat(int id, String label, String description) {
        super(id, label, description);
    }

    public ParameterFloat(int id, String label, String description, float min, float max) {
        super(id, label, description);
        this.min = min;
        this.max = max;
    }

    public Float getValue() {
        return value;
    }

    public void setValue(Float value) {
        this.value = value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public float getMin() {
        return min;
    }

    public void setMin(float min) {
        this.min = min;
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max;
    }

    public float getIncrement() {
        return increment;
    }

    public void setIncrement(float increment) {
        this.increment = increment;
    }

    @Override
    protected Object value() {
        return value;
    }
}
