package com.ibm.vmcontrol.rf.power.dpsm.endpoint.command;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.VSMProperty;
import com.ibm.vmcontrol.rf.power.endpoint.command.ViosCasSshCommandImplementation;
import com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand;

import java.util.Locale;

/**
 * Picks the VIOS command implementation: SSH when the cached property is "TRUE", otherwise the
 * west-bound API implementation.
 */
@Copyright( 
		"\n\n" + //$NON-NLS-N$ 
		"Licensed Materials - Property of IBM\n\n" +
		"(C) Copyright IBM Corp. 2011 All Rights Reserved.\n\n" + 
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"IBM Corp.\n\n\n")
public class ViosCommandImplementationFactory {
	
	// Cached setting: when TRUE, VIOS commands are sent over SSH instead of RMC.
	static Boolean favorViosSshCasOverRMC = null;
	
	/**
	 * The property is read once and cached for the life of the class, so later property changes
	 * are not seen. Only the exact string "TRUE" selects SSH; "true", "yes" or an unset property
	 * (default "FALSE") select the west-bound API.
	 */
	public static boolean getFavorSshCasOverRMC() {
	    if ( null ==   favorViosSshCasOverRMC ) {
          String favorSSH = VSMProperty.getVSMProperty( "favorViosSshCasOverRMC", "FALSE" );
          favorViosSshCasOverRMC = favorSSH.equals( "TRUE");
	    }
        return favorViosSshCasOverRMC;
    }
	
	/***
	 * Gets an IViosCommand object without user name or locale. Prefers SSH commands over RMC if
	 * the property favorViosSshCasOverRMC is set to TRUE.
	 * @param viosMEP
	 * @return the VIOS command implementation
	 */
	public static IViosCommand getIViosCommand( IManageableEndpoint viosMEP ) {
		IViosCommand returnValue = null;
		Object o;

		// Both overloads consult the same cached flag, so they always produce the same
		// implementation type.
		if ( getFavorSshCasOverRMC()) { 
			// CAS, ssh command implementation
			 o = new ViosCasSshCommandImplementation( viosMEP );
		} else {
			// west-bound API command implementation
			 o = new ViosWestBoundApiCommandImplementation( viosMEP );
		}
		return (IViosCommand) o;
	}
	
	
	/***
	 * Gets an IViosCommand object. Prefers SSH commands over RMC if
	 * the property favorViosSshCasOverRMC is set to TRUE.
	 * @param viosMEP
	 * @param userName
	 * @param userLocale
	 * @return the VIOS command implementation
	 */
	public static IViosCommand getIViosCommand( IManageableEndpoint viosMEP, String userName, Locale userLocale ) {
		IViosCommand returnValue = null;
		Object o;

		if ( getFavorSshCasOverRMC()) { 
			// CAS, ssh command implementation
			 o = new ViosCasSshCommandImplementation( viosMEP, userName, userLocale, null );
		} else {
			// west-bound API command implementation
			 o = new ViosWestBoundApiCommandImplementation( viosMEP, userName, userLocale );
		}
		return (IViosCommand) o;
	}

	
}
