/*
 * Stand-in for the host program's com.ibm.sysmgmt.resource.collection.Property (not available here):
 * a named, typed value of a resource.
 */
package com.ibm.sysmgmt.resource.collection;

import java.lang.reflect.Array;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Property implements java.io.Serializable {

    private final String name;
    private Object value;
    private String[] enumValues;
    private int type;
    private boolean defaultValue;
    private Object defaultObject;
    private final Map<String, String> qualifiers = new HashMap<>();

    public Property(String name) {
        this.name = name;
    }

    public Property(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public Property(String name, Object value) throws ResourceCollectionException {
        this(name, value, 0);
    }

    /** A property needs a name (which may be empty, as in the command properties of runCommand). */
    public Property(String name, Object value, int type) throws ResourceCollectionException {
        if (name == null) {
            throw new ResourceCollectionException("A property needs a name");
        }
        this.name = name;
        this.value = value;
        this.type = type;
    }

    Property copy() {
        Property p = new Property(name, type);
        p.value = value;
        p.enumValues = enumValues;
        p.defaultValue = defaultValue;
        p.defaultObject = defaultObject;
        p.qualifiers.putAll(qualifiers);
        return p;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getValueObject() {
        return value;
    }

    public void setValueObject(Object value) throws ResourceCollectionException {
        this.value = value;
    }

    /** The value as text; the elements of an array value are joined by commas. */
    public String getValue() {
        if (value == null) {
            return null;
        }
        if (value.getClass().isArray()) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < Array.getLength(value); i++) {
                sb.append(i == 0 ? "" : ",").append(Array.get(value, i));
            }
            return sb.toString();
        }
        return String.valueOf(value);
    }

    /** Text takes the type of a number or Boolean that it replaces, where it reads as one. */
    public void setValue(String value) throws ResourceCollectionException {
        Object old = this.value;
        this.value = value;
        try {
            this.value = value == null ? null : old instanceof Long ? Long.valueOf(value) : old instanceof Integer
                    ? Integer.valueOf(value) : old instanceof Short ? Short.valueOf(value) : old instanceof Double
                    ? Double.valueOf(value) : old instanceof Float ? Float.valueOf(value) : old instanceof Boolean
                    ? (Object) Boolean.valueOf(value) : value;
        } catch (NumberFormatException e) {
            // kept as text
        }
    }

    public String getDisplayValue() {
        return value == null ? "" : getValue();
    }

    /** The values the property may take (its value stays). */
    public void setEnumValues(String[] values) {
        enumValues = values;
    }

    public String getDescription() {
        return qualifiers.get("Description");
    }

    /** The resource type the property describes, its "ResourceType" qualifier; null when unset. */
    public String getResourceType() {
        return qualifiers.get("ResourceType");
    }

    public String[] getEnumValues() {
        if (enumValues != null) {
            return enumValues;
        }
        if (value instanceof String[]) {
            return (String[]) value;
        }
        return value == null ? new String[0] : getValue().split(",");
    }

    public void setDefaultValue(boolean defaultValue) {
        this.defaultValue = defaultValue;
    }

    /** The value that the property takes by default. */
    public void setDefaultValue(Object defaultObject) {
        this.defaultObject = defaultObject;
    }

    public String getDefaultValueAsString() {
        return defaultValue ? getValue() : defaultObject == null ? null : String.valueOf(defaultObject);
    }

    public void setQualifier(String qualifier, String qualifierValue) {
        qualifiers.put(qualifier, qualifierValue);
    }

    public static Date parseDate(String text) throws ResourceCollectionException {
        for (DateFormat f : new DateFormat[] {new SimpleDateFormat("yyyyMMddHHmmss"), DateFormat.getDateTimeInstance()}) {
            try {
                return f.parse(text);
            } catch (ParseException | NullPointerException e) {
                // next format
            }
        }
        throw new ResourceCollectionException("Not a date: " + text);
    }

    @Override
    public String toString() {
        return name + "=" + getValue();
    }
}
