/*
 * Stand-in for the host's CIM client of the virtualization manager (old generation), which talks to the CIM server of an HMC or IVM: a resource allocation setting, written as a CIM instance of the class that the subclass names.
 */
package com.ibm.director.vsm.cim.client;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;

public abstract class CimResourceAllocationSettingData {

    protected static final Log logger = new Log();

    /** Logs with a format, as the client's logger does. */
    protected static final class Log {
        private final Logger delegate = Logger.getLogger(CimResourceAllocationSettingData.class.getName());

        public void logv(Level level, String format, Object... args) {
            if (delegate.isLoggable(level)) {
                delegate.log(level, String.format(format, args));
            }
        }

        public void severe(String message) {
            delegate.severe(message);
        }
    }

    protected CimResourceAllocationSettingData() {
    }

    protected CimResourceAllocationSettingData(CIMInstance inst) {
    }

    public abstract String getCimSchemaClassName();

    /** The setting as a CIM instance in the namespace; the subclasses add their properties. */
    public CIMInstance generateCIMInstance(String nameSpace) {
        return new CIMInstance(new CIMObjectPath(getCimSchemaClassName(), nameSpace), new CIMProperty<?>[0]);
    }
}
