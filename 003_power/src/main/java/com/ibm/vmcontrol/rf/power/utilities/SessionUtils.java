package com.ibm.vmcontrol.rf.power.utilities;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.tivoli.tpm.osgi.service.ExecuteLocalCommandService;
import com.ibm.usmi.client.cas.ICasClient;
import com.ibm.usmi.client.remotesession.IRemoteSessionService;
import com.ibm.usmi.client.remotesession.ISSHRemoteSession;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Various utilites for getting sessions to a server.
 * 
 */
@Copyright ()
public class SessionUtils {

	static String CLASSNAME = SessionUtils.class.getName();
	
	/** The logger. */
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

	/**
	 * Gets CAS ExecuteLocalCommandService session for the given MEP.
	 * If the MEP is an OS use it as is.  Otherwise, get the RSAP for the OS that runs on it.
	 *
	 * @param targetMEP the target mep
	 * 
	 * @return the CAS ExecuteLocalCommandService session, or null if there is no CAS RSAP
	 * 
	 * @throws VSMException the vSM exception
	 */
	public static ExecuteLocalCommandService getCASExecuteLocalCommandService(IManageableEndpoint targetMEP) throws VSMException
	{
		String METHODNAME = "getCASExecuteLocalCommandService";

		if( logger.isLoggable(Level.FINEST) ) {
			logger.entering(CLASSNAME, METHODNAME, targetMEP);
		}
		
		IManageableEndpoint osMEP = targetMEP;
		
		String rscType = targetMEP.getResourceType();
		// The type match ignores case. Any other endpoint must have exactly one "runsOn"
		// OperatingSystem component, and it must be an IManageableEndpoint. Zero, several or a
		// non-endpoint throws VSMException.
		if( !rscType.equalsIgnoreCase("OperatingSystem")) 
		{
			List<String> relType = new ArrayList<String>();
			relType.add("runsOn");
			List<String> resType = new ArrayList<String>();
			resType.add("OperatingSystem");
			List<IManageableComponent> comps = targetMEP.getRelatedComponents(relType, resType);
			
			if( comps.size() > 1) {
				throw new VSMException(LogUtils.pMsgE("016", null, "More than 1 OS for Server: " + targetMEP, CLASSNAME, METHODNAME));
			}
			if( comps.isEmpty()) {
				throw new VSMException(LogUtils.pMsgE("016", null, "No OS for Server: " + targetMEP, CLASSNAME, METHODNAME));
			}

			if ( !(comps.get(0) instanceof IManageableEndpoint)) {
				throw new VSMException(LogUtils.pMsgE("016", null, "OS is not a MEP: " + comps.get(0), CLASSNAME, METHODNAME));
			}
			osMEP = (IManageableEndpoint)(comps.get(0));
		}
		
		
		// A missing CAS RSAP returns null instead of throwing, so callers must check for null. An
		// RSAP that exists but has no AccessInfo value does throw.
		ResourceInstance casRsap = RscUtils.getCASRsap(osMEP);
		if(casRsap == null)
		{
			if( logger.isLoggable(Level.FINEST) ) {
				logger.finest("no CAS RSAP");
			}
			return null;
		}

		Property accessInfoProp = casRsap.getProperty("AccessInfo");
		if(null == accessInfoProp || null == accessInfoProp.getValue() )
		{
			throw new VSMException(LogUtils.pMsgE("016", null, "CAS RSAP AccessInfo is null", CLASSNAME, METHODNAME));			
		}
		String accessInfo = accessInfoProp.getValue();
		ExecuteLocalCommandService service = null;
		try 
		{
			ICasClient casClient = Services.getCASClient();
			service = (ExecuteLocalCommandService) casClient.getWebService(accessInfo, ExecuteLocalCommandService.class);
		} 
		catch(Exception e) 
		{
			// Any CAS client failure is logged with its stack at WARNING. It is rethrown as a
			// VSMException that carries only the localized message, without the cause.
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception", e );
			throw new VSMException(e.getLocalizedMessage());
		}
		if( logger.isLoggable(Level.FINEST) ) {
				logger.exiting(CLASSNAME, METHODNAME, service);
		}
		
		return service;

	}

	/**
	 * Gets the SSH remote session for the given MEP.  
	 * If the MEP is a server, try its own RSAP first and then the RSAP of the OS on it.
	 * Otherwise the MEP is used as the OS.
	 *
	 * @param targetMEP the target MEP
	 * 
	 * @return the SSH remote session, or null if no SSH RSAP was found
	 * 
	 * @throws VSMException the VSM exception
	 */
	public static ISSHRemoteSession getSSHRemoteSession(IManageableEndpoint targetMEP) throws VSMException
	{
		String METHODNAME = "getSSHRemoteSession";
		if( logger.isLoggable(Level.FINER) ) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		IManageableEndpoint osMEP = null;
		String rscType = targetMEP.getResourceType();
		
		// First try...see if the MEP already has the RSAP.
		ResourceInstance sshRsap = null;
		
		// Only a "Server" endpoint (case ignored) tries its own RSAP first. Lookup exceptions
		// there are logged at FINEST and swallowed, so a failure falls through to the OS lookup.
		if(rscType.equalsIgnoreCase("Server")) 
		{
			try
			{
				sshRsap = RscUtils.getSSHRsap(targetMEP, null);
				if(sshRsap == null)
				{
					if( logger.isLoggable(Level.FINEST) ) {
						logger.finest("no SSH RSAP on the server");
					}
				} 
			}
			catch( Exception e )
			{
				if( logger.isLoggable(Level.FINEST) ) {
					logger.finest("no RSAPs on the server" + e.getLocalizedMessage());
				}
			}
			// Couldn't find an RSAP on the Server so get the RSAP for its OS.
			if (sshRsap == null)
			{
				osMEP = MEUtils.getOSForServer( targetMEP );
			}
		}
		else
		{
			// Not a server, so assume its an OS and we use it. 
			osMEP = targetMEP;
		}
		
		// Second try...Its still null, maybe it got passed the OS. 
		if( sshRsap == null && osMEP != null)
		{
			try
			{
				sshRsap = RscUtils.getSSHRsap(osMEP, null);
				if(sshRsap == null)
				{
					if( logger.isLoggable(Level.FINEST) ) {
						logger.finest("no SSH RSAP on the OS");
					}
				} 
			}
			catch( Exception e )
			{
				if( logger.isLoggable(Level.FINEST) ) {
					logger.finest("no RSAPs on the OS" + e.getLocalizedMessage());
				}
			}
		}

		// So now try to setup the session and pass it back. 
		String accessInfo = null;
		ISSHRemoteSession remSession = null;
		
		// With no SSH RSAP the method returns null rather than throwing.
		if(sshRsap != null)
		{
			Property accessInfoProp = sshRsap.getProperty("AccessInfo");

			if(accessInfoProp == null || accessInfoProp.getValue() == null )
			{
				throw new VSMException(LogUtils.pMsgE("016", null, "SSH RSAP AccessInfo is null", CLASSNAME, METHODNAME));			
			}
			accessInfo = accessInfoProp.getValue();
			IRemoteSessionService remService = Services.getRemSessionService();
			// The VSMException for a null session is thrown inside the try, so the catch below
			// logs it and rethrows one with the same message. A session that is not an
			// ISSHRemoteSession fails the cast and is reported the same way.
			try {
				remSession = (ISSHRemoteSession) remService.getSession(accessInfo);
				if(remSession ==  null )
		        {
					throw new VSMException(LogUtils.pMsgE("016", null, "Cannot get a remote session", CLASSNAME, METHODNAME));
		        }
			} catch (Exception e) {
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception", e );
				throw new VSMException(LogUtils.pMsgE("016", null, "Cannot get a remote session", CLASSNAME, METHODNAME));
			}
		}

		// The exit log records the access info, not the session.
		if( logger.isLoggable(Level.FINER) ) {
			logger.exiting(CLASSNAME, METHODNAME, accessInfo);
		}
		return remSession;
	}


}
