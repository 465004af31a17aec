/*
 * Stand-in for JSR 48 (javax.cim), the CIM client API, which no registry serves: the plain data classes (data types of CIM values).
 */
package javax.cim;

public class CIMDataType {

    public static final CIMDataType STRING_T = new CIMDataType("string");
    public static final CIMDataType BOOLEAN_T = new CIMDataType("boolean");
    public static final CIMDataType UINT8_T = new CIMDataType("uint8");
    public static final CIMDataType UINT16_T = new CIMDataType("uint16");
    public static final CIMDataType UINT32_T = new CIMDataType("uint32");
    public static final CIMDataType UINT64_T = new CIMDataType("uint64");
    public static final CIMDataType SINT32_T = new CIMDataType("sint32");
    public static final CIMDataType SINT64_T = new CIMDataType("sint64");
    public static final CIMDataType REAL32_T = new CIMDataType("real32");
    public static final CIMDataType REAL64_T = new CIMDataType("real64");

    private final String name;

    private CIMDataType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
