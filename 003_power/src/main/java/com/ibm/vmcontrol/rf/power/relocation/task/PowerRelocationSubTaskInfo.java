/*
 * Carries the identifiers for one relocation step. The service, source host, source LPAR, target
 * host and destination are fixed when the object is built. The callback, migration job key and CIM
 * object path are set afterwards. isAvailable() reports whether enough of these are filled in, and
 * print() writes them to the log at FINEST.
 */
package com.ibm.vmcontrol.rf.power.relocation.task;

import com.ibm.director.vsm.cim.client.ICallbackAtIndication;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.cim.CIMObjectPath;

public class PowerRelocationSubTaskInfo {
    private long cimServiceOid;
    private long sourceHostOid;
    private long sourceLparOid;
    private long targetHostOid;
    private String destination;
    private ICallbackAtIndication callback;
    private String migrationJobInstanceId;
    private CIMObjectPath migrationObjectPath;
    
    public PowerRelocationSubTaskInfo(long service, long sourceHost, long sourceLpar,
                                      long targetHost, String dest)
    {
        cimServiceOid = service;
        sourceHostOid = sourceHost;
        sourceLparOid = sourceLpar;
        targetHostOid = targetHost;
        destination = dest;
    }

    public long getCimServiceOid() {
        return cimServiceOid;
    }

    public long getSourceHostOid() {
        return sourceHostOid;
    }

    public long getSourceLparOid() {
        return sourceLparOid;
    }

    public long getTargetHostOid() {
        return targetHostOid;
    }

    public ICallbackAtIndication getCallbackObject() {
        return callback;
    }

    public void setCallbackObject(ICallbackAtIndication object) {
        this.callback = object;
    }
    
    /**
     * Returns the value stored in migrationJobInstanceId.
     */
    public String getMigrationJobKey() {
        return migrationJobInstanceId;
    }

    public void setMigrationJobKey(String key) {
        migrationJobInstanceId = key;
    }

    public CIMObjectPath getMigrationObjectPath() {
        return migrationObjectPath;
    }

    public void setMigrationObjectPath(CIMObjectPath objectPath) {
        migrationObjectPath = objectPath;
    }
    
    /**
     * Returns the destination given to the constructor.
     */
    public String getDeistination()
    {
        return destination;
    }

    /**
     * The FINEST check keeps the messages from being built when that level is off; sourceHostOid
     * and the callback are not logged.
     */
    public void print() {
        Logger logger = Logger.getLogger(PowerRelocationSubTaskInfo.class.getName());
        if (logger != null && logger.isLoggable(Level.FINEST)) {
            logger.finest("cimServiceOid: " + cimServiceOid);
            logger.finest("sourceLparOid: " + sourceLparOid);
            logger.finest("targetHostOid: " + targetHostOid);
            logger.finest("destination: " + destination);
            logger.finest("migrationJobInstanceId: " + migrationJobInstanceId);
            logger.finest("migrationObjectPath: " + migrationObjectPath);
        }
    }

    /**
     * sourceHostOid and the callback are not checked. A new object with a non-null destination
     * still returns false until setMigrationJobKey() and setMigrationObjectPath() have both been
     * given non-null values.
     */
    public boolean isAvailable() {
        if ((cimServiceOid != 0) && (sourceLparOid != 0) && (targetHostOid != 0) 
            && (destination != null) && (migrationJobInstanceId!= null) && (migrationObjectPath != null) ) {
            return true;
        }
        else
            return false;
    }
}
