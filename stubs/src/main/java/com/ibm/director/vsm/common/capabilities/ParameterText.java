/*
 * Stand-in for the host program's com.ibm.director.vsm.common.capabilities.ParameterText (not
 * available here): a text parameter with its length bounds.
 */
package com.ibm.director.vsm.common.capabilities;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;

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
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /** The parameter's property, else its text as a property of the parameter's property name (or id). */
    @Override
    public Property getProperty() {
        Property p = super.getProperty();
        if (p == null && value != null) {
            try {
                p = new Property(getPropertyName() != null ? getPropertyName() : String.valueOf(getId()), value);
            } catch (ResourceCollectionException e) {
                return null;
            }
        }
        return p;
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
