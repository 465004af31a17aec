/*
 * Stand-in for the host program's com.ibm.director.vsm.common.capabilities.ParameterByteArray (not
 * available here): a parameter that carries bytes (a file's content).
 */
package com.ibm.director.vsm.common.capabilities;

public class ParameterByteArray extends Parameter {

    private byte[] value;

    public ParameterByteArray(int id, String label, String description) {
        super(id, label, description);
    }

    public byte[] getValue() {
        return value;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }
}
