package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli;

import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.hmcivm.Activator;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.osgi.framework.BundleContext;

/**
 * This class provides a getSSHAuthHandle method that returns a cached SSHAuthHandle.
 * An authHandle is created the first time it is requested for a platform and then cached.
 * This class also provides a validate SSHAuthHandle and a finalize method. The finalize
 * method closes all open connections.
 */

public class CachedSSHAuthHandle {
    public static String copyright() {
        return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }
    
    //Cache of the SSHAuthHandles. The key is the platform mtms
    private static Map<String, SSHAuthHandle> authMap = Collections.synchronizedMap(new HashMap<String, SSHAuthHandle>());

    /**
     * Gets the SSHAuthHandle from the cache for the passed in platform,
     * creating and caching it if it does not exist yet.
     * @param platformMgr platform to get the authHandle for
     * @return the cached SSHAuthHandle for the ManageableEndpoint
     * @throws VSMException 
     */
    public static SSHAuthHandle getSSHAuthHandle(IManageableEndpoint platformMgr) throws VSMException {
        // The cache is keyed by MTMS, so every endpoint that reports the same MTMS gets the same
        // handle.
        String mtms = MEUtils.getMTMS(platformMgr);
        SSHAuthHandle auth = authMap.get(mtms);
        if(null == auth) {
            BundleContext context = Activator.getBundleContext();
            boolean isHMC = MEUtils.isHMCMep(platformMgr);
            // The HMC flag is set before the handle is cached, so every later caller sees it.
            // Nothing here removes an entry, and dispose does not remove one either.
            auth = Utils.getAuthHandle(platformMgr, context, null);
            auth.setHMC(isHMC);
            authMap.put(mtms, auth);
        }
        return auth;
    }

    /**
     * Checks to see if the SSHSession is open and valid.
     * @param sshAuthHandle
     * @return true if the ssh session is valid and false if it is
     * invalid or sshAuthHandle is null
     */
    public boolean isValidSSHAuthHandle(SSHAuthHandle sshAuthHandle) {
        if (sshAuthHandle == null)
            return false;
        // Only connection status 1 counts as valid; any other value gives false.
        return sshAuthHandle.getSession() != null && sshAuthHandle.getSession().getConnectionStatus() == 1;
    }

    /**
     * Closes all open connections for the SSHAuthHandle
     * @param sshAuthHandle handle to be closed
     * @throws Throwable
     */
    public void dispose(SSHAuthHandle sshAuthHandle) throws Throwable {
        if (sshAuthHandle != null) {
            Utils.releaseConnection(sshAuthHandle);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // The map is static, so this releases the handles cached for every caller, not only
            // this instance. Each entry is removed from the map as it is released.
            for (String mtms : new ArrayList<String>(authMap.keySet())) {
                SSHAuthHandle authHandler = authMap.remove(mtms);
                if (authHandler != null)
                    dispose(authHandler);
            }
        } finally {
            // Runs even if releasing a handle throws.
            super.finalize();
        }
    }


}
