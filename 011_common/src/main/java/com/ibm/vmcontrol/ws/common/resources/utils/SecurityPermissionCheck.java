package com.ibm.vmcontrol.ws.common.resources.utils;

import com.ibm.usmi.services.security.IAuthorizationService;
import com.ibm.usmi.services.security.IPermission;
import com.ibm.vmcontrol.ui.activator.Activator;
import com.ibm.vmcontrol.ws.common.exceptions.UnauthorizedAccessException;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Wraps the authorization service to give yes/no permission checks, with FINER tracing.
 */
public class SecurityPermissionCheck
{
    private IAuthorizationService authorizationService ;
    private Logger logger = Activator.getLogger();
    private static SecurityPermissionCheck secPerm; 
    
    private SecurityPermissionCheck()
    {
        // The authorization service is captured once, when the instance is built.
        authorizationService = Activator.getAuthorizationService();
    }
    
    public static SecurityPermissionCheck getSecurityCheck(){
    	if(secPerm == null)
    		return getInstance();
		return secPerm;
    }
    
    private synchronized static SecurityPermissionCheck getInstance()
    {
    	if(secPerm == null) {
    		return new SecurityPermissionCheck();
		}
    	return secPerm;
    }
    
    /**
     * performs a security check to evaluate if the passed-in user has permission to execute the specified task
     * as indicated by taskPermission, and returns true if the user has sufficient privileges to do so.  If premission
     * to perform the task can't be established, returns false.
     * @param user
     * @param permissionId
     * @return boolean
     */
    public synchronized boolean checkPermission(String user, String permissionId)
    {   
        
        if (logger.isLoggable(Level.FINER)){
            logger.entering("SecurityPermissionCheck", "checkPermission", new Object[] {user, permissionId});
        }
        
        boolean permission = false;
        
        IPermission taskPermission;
        taskPermission = authorizationService.getPermission(permissionId);
        
        if(taskPermission != null && authorizationService.checkPermission(user, taskPermission))
            permission = true;
        
        // The permission object is logged only on denial, to help trace why the check failed.
        if(logger.isLoggable(Level.FINER)){
            if (!permission) 
                logger.finer("Task permission: " + taskPermission);
            logger.exiting("SecurityPermissionCheck", "checkPermission", permission);
        }
        
        return permission;
    }
    
    /**
     * Same as the two-argument check, but the service scopes the decision to the managed element
     * with this OID. The entry log omits the OID.
     */
    public synchronized boolean checkPermission(String user, String permissionId, long OID)
    {       	
        if (logger.isLoggable(Level.FINER)){
            logger.entering("SecurityPermissionCheck", "checkPermission", new Object[] {user, permissionId});
        }
        
        boolean permission = false;
        
        IPermission taskPermission;
        taskPermission = authorizationService.getPermission(permissionId);
       
        if(taskPermission != null && authorizationService.checkPermission(user, taskPermission, OID)) {
            permission = true;
       }
        
        if(logger.isLoggable(Level.FINER)){
            if (!permission) 
                logger.finer("Task permission: " + taskPermission);
            logger.exiting("SecurityPermissionCheck", "checkPermission", permission);
        }
        
        return permission;
    }
  
	/**
	 * This operation checks if the user passed is authorized to perform the
	 * task passed as parameter on the resource passed as parameter.
	 * 
	 * @param user
	 *            the user
	 * @param command
	 *            the task to be performed on the resource
	 * @param oid
	 *            unique managed element oid
	 * @param locale
	 *            Locale value
	 * 
	 * 
	 */
	public void checkUserAuthorizationForMEP(String user, String command,
			long oid, Locale locale) {

		// Denial is signalled by UnauthorizedAccessException rather than by a return value. The
		// log records user, command and oid.
		if (!checkPermission(user, command, oid)) {
			if (logger.isLoggable(Level.SEVERE)) {
				logger.severe(user
						+ " is not authorized to execute command '" + command
						+ "' on the requested resource oid:" + oid);
			}
			throw new UnauthorizedAccessException(locale, user);
		}
	}
  
}
