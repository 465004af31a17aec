/*
 * Stand-in for JSR 48 (javax.cim), the CIM client API, which no registry serves: the plain data classes (the CIM uint64 value).
 */
package javax.cim;

import java.math.BigInteger;

public class UnsignedInteger64 extends Number {

    private static final long serialVersionUID = 1L;

    private final BigInteger value;

    public UnsignedInteger64(BigInteger value) {
        if (value.signum() < 0 || value.bitLength() > 64) {
            throw new NumberFormatException("not an unsigned 64-bit value: " + value);
        }
        this.value = value;
    }

    public BigInteger bigIntegerValue() {
        return value;
    }

    @Override
    public int intValue() {
        return value.intValue();
    }

    @Override
    public long longValue() {
        return value.longValue();
    }

    @Override
    public float floatValue() {
        return value.floatValue();
    }

    @Override
    public double doubleValue() {
        return value.doubleValue();
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
