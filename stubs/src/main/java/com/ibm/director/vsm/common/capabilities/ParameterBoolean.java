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

    /** The resource property that holds the value (made on first use): setting its value sets this parameter's. */
    @Override
    public Property getProperty() {
        if (!hasProperty()) {
            // named by the parameter's property name, as the other parameters' properties are, holding its value
            Boolean held = value;
            setProperty(new Property(getPropertyName() != null ? getPropertyName() : String.valueOf(getId()), 15) {
                @Override
                public void setValueObject(Object v) throws ResourceCollectionException {
                    super.setValueObject(v);
                    value = (Boolean) v;
                }
            });
            try {
                super.getProperty().setValueObject(held);
            } catch (ResourceCollectionException e) {
                // a yes or no is always a valid value
            }
        }
        return super.getProperty();
    }
}
