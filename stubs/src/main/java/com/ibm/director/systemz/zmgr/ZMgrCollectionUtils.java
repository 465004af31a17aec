/*
 * Stand-in for the zManager client's collection lookup (outside code that cannot be had here):
 * hands out the connection to the ensemble that manages a host. The ensemble is the in-memory one
 * of zMgrCollection, loaded once from the data file zmgr/ensemble.json (the setting
 * zmgr.ensemble names another file).
 */
package com.ibm.director.systemz.zmgr;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Locale;

import org.json.JSONObject;
import org.json.JSONTokener;

import com.ibm.director.systemz.zmgr.zmodel.ZMgrFailedRequestException;
import com.ibm.director.systemz.zmgr.zmodel.ZMgrUnexpectedResultsException;
import com.ibm.director.systemz.zmgr.zmodel.ZMgrUnknownErrorException;
import com.ibm.director.systemz.zmgr.zmodel.ZMgrUnreachableException;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_VirtualizationHost;
import com.ibm.director.systemz.zmgr.zmodel.zMgrCollection;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.usmi.services.manageableelement.IManageableElement;

public class ZMgrCollectionUtils {

    private static zMgrCollection collection;

    /** The ensemble of the data file, loaded on first use. */
    public static synchronized zMgrCollection getCollection() throws ZMgrUnreachableException {
        if (collection == null) {
            String file = System.getProperty("zmgr.ensemble");
            try (InputStream in = file != null ? Files.newInputStream(Paths.get(file))
                    : ZMgrCollectionUtils.class.getClassLoader().getResourceAsStream("zmgr/ensemble.json")) {
                if (in == null) {
                    throw new ZMgrUnreachableException("no ensemble data");
                }
                collection = new zMgrCollection(new JSONObject(new JSONTokener(in)));
            } catch (java.io.IOException e) {
                throw new ZMgrUnreachableException(e.toString());
            }
        }
        return collection;
    }

    /** Forgets the ensemble, which the next use loads anew from the data file (a new start). */
    public static synchronized void forget() {
        collection = null;
    }

    /**
     * The connection to the ensemble that manages the host: the host's HypervisorPlatformVersion
     * names its virtualization host there, or the manager answers 404.
     */
    public static zMgrCollection GetValidatedZMgrCollection(IManageableElement host) throws ZMgrUnreachableException,
            ZMgrFailedRequestException, ZMgrUnexpectedResultsException, ZMgrUnknownErrorException {
        zMgrCollection zMgrC = getCollection();
        Property id = host.getProperty("HypervisorPlatformVersion", Locale.getDefault());
        try {
            if (id == null || !(zMgrC.getManagedObject(id.getValue(), ibmz_VirtualizationHost.class) != null)) {
                throw new ZMgrFailedRequestException(404, 1, "no virtualization host for " + host.getObjectID());
            }
        } catch (IllegalArgumentException | ClassCastException | ReflectiveOperationException e) {
            throw new ZMgrFailedRequestException(404, 1, e.getMessage());
        }
        return zMgrC;
    }
}
