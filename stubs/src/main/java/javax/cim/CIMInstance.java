/*
 * Stand-in for JSR 48 (javax.cim), the CIM client API, which no registry serves: the plain data classes (an instance of a CIM class with its properties).
 */
package javax.cim;

public class CIMInstance {

    private final CIMObjectPath objectPath;
    private final CIMProperty<?>[] properties;

    public CIMInstance(CIMObjectPath objectPath, CIMProperty<?>[] properties) {
        this.objectPath = objectPath;
        this.properties = properties;
    }

    public CIMObjectPath getObjectPath() {
        return objectPath;
    }

    public CIMProperty<?>[] getProperties() {
        return properties;
    }

    /** The value of the property of that name, null when there is none. */
    public Object getPropertyValue(String name) {
        for (CIMProperty<?> p : properties) {
            if (p.getName().equalsIgnoreCase(name)) {
                return p.getValue();
            }
        }
        return null;
    }
}
