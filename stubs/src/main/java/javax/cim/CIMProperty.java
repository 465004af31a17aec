/*
 * Stand-in for JSR 48 (javax.cim), the CIM client API, which no registry serves: the plain data classes (a named, typed value of an instance or a key of an object path).
 */
package javax.cim;

public class CIMProperty<E> {

    private final String name;
    private final CIMDataType dataType;
    private final E value;
    private final boolean key;

    public CIMProperty(String name, CIMDataType dataType, E value, boolean key, boolean propagated, String originClass) {
        this.name = name;
        this.dataType = dataType;
        this.value = value;
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public CIMDataType getDataType() {
        return dataType;
    }

    public E getValue() {
        return value;
    }

    public boolean isKey() {
        return key;
    }
}
