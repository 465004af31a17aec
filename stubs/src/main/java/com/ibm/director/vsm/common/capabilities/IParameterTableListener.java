/*
 * Stand-in for the host program's com.ibm.director.vsm.common.capabilities.IParameterTableListener
 * (not available here).
 */
package com.ibm.director.vsm.common.capabilities;

public interface IParameterTableListener {

    /** Takes one event; false when the listener wants no more. */
    boolean handleParameterTableEvent(ParameterTableEvent event);
}
