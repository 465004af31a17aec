/*
 * Stand-in for JSR 48 (javax.cim), the CIM client API, which no registry serves: the plain data classes (the path of a CIM object: class, namespace and keys).
 */
package javax.cim;

public class CIMObjectPath {

    private final String objectName;
    private final String namespace;
    private final CIMProperty<?>[] keys;

    public CIMObjectPath(String objectName, String namespace) {
        this(objectName, namespace, new CIMProperty<?>[0]);
    }

    public CIMObjectPath(String objectName, String namespace, CIMProperty<?>[] keys) {
        this.objectName = objectName;
        this.namespace = namespace;
        this.keys = keys;
    }

    public String getObjectName() {
        return objectName;
    }

    public String getNamespace() {
        return namespace;
    }

    /** The key of that name, null when the path has none. */
    public CIMProperty<?> getKey(String name) {
        for (CIMProperty<?> key : keys) {
            if (key.getName().equalsIgnoreCase(name)) {
                return key;
            }
        }
        return null;
    }
}
