/*
 * Stand-in for the host program's com.ibm.director.vsm.common.capabilities.ParameterBoolean (not
 * available here): a yes/no parameter.
 */
package com.ibm.director.vsm.common.capabilities;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;

public class ParameterBoolean extends Parameter {

    private Boolean value;

    public ParameterBoolean(int id, String label, String description) {
        super(id, label, description);
    }

    public ParameterBoolean(int id, String label, String description, boolean value) {
        super(id, label, description);
        this.value = value;
    }

    /** No until it is set (its readers take it as a yes or no). */
    public Boolean getValue() {
        return value != null && value;
    }

    public void setValue(Boolean value) {
        this.value = value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    @Override
    protected Object value() {
        return value;
    }

    /**
     * The resource property that holds the value under the property name (made on first use, it
     * takes the value set here): setting its value, or its text, sets this parameter's.
     */
    @Override
    public Property getProperty() {
        if (!hasProperty()) {
            setProperty(new Property(getPropertyName() != null ? getPropertyName() : String.valueOf(getId()), 15) {
                @Override
                public void setValueObject(Object v) throws ResourceCollectionException {
                    super.setValueObject(v);
                    value = (Boolean) v;
                }

                @Override
                public void setValue(String v) throws ResourceCollectionException {
                    setValueObject(v == null ? null : Boolean.valueOf(v));
                }
            });
        }
        try {
            super.getProperty().setValueObject(value);
        } catch (ResourceCollectionException e) {
            // a boolean property takes any value
        }
        return super.getProperty();
    }
}
