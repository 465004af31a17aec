/*
 * Static helpers for the relocation code, each reaching platform services through Services.
 * Resource queries build ResourceListCriteria for Services.getRCS(). Element lookups go through
 * Services.getMEService() by OID or GUID and keep only the first result. runCommandInSshSession
 * opens an SSH session and runs one command, loadMessage reads localized text from the VMCPowerMRI
 * bundle, and isIVM walks an element's related services. Most failures are logged and reported as
 * null or false rather than thrown.
 */
package com.ibm.vmcontrol.rf.power.relocation.utilities;

import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipFilterClause;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.tivoli.remoteaccess.ProgramOutput;
import com.ibm.usmi.client.remotesession.IRemoteSession;
import com.ibm.usmi.client.remotesession.IRemoteSessionService;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Final with a protected constructor, so instances can only be made from within this package;
 * every method and field is static.
 */
@SuppressWarnings("unused")
public final class Toolkits {
	private static final String CLASS_NAME = Toolkits.class.getName();

	/**
	 * Base name of the resource bundle that the public loadMessage reads.
	 */
	private static final String MRI_CLASS_NAME = "com.ibm.vmcontrol.rf.power.VMCPowerMRI";

	/**
	 * Compared, ignoring case, with each related service's ServiceName in isIVM.
	 */
	protected static final String PROP_VALUE_SERVICE_NAME_IVM = "Integrated Virtualization Manager";

	protected static Logger logger = Logger.getLogger(Toolkits.class.getName());

	public final static int LOG_LEVEL_INFO = 50;
	public final static int LOG_LEVEL_WARNING = 150;
	public final static int LOG_LEVEL_SEVERE = 250;

	protected Toolkits() {
		return;
	}
	
	/**
	 * get source resources that are related to the target resource.
	 * 
	 * @param targetGuid
	 * @param sourceType
	 * @param relationshipType
	 * @param targetType
	 * @param filterString
	 * @return an array of source resources that point to the target resource, or null on failure.
	 */
	protected static ResourceInstance[] getSourceByRelationship(String targetGuid, String sourceType, String relationshipType, 
			String targetType, String filterString) {
		final String methodName = "getSourceByRelationship(String, String, String, String, String)";
		logger.entering(CLASS_NAME, methodName, 
				new Object[]{targetGuid, sourceType, relationshipType, targetType, filterString});
		
		// The outer filter selects resources of sourceType that match filterString. The
		// relationship filter below also requires a relationshipType relationship whose target is
		// the resource with targetGuid and targetType, and the UNION clause holds just that one
		// filter.
		ResourceFilter filter = new ResourceFilter(sourceType, null, filterString);

		RelationshipFilterClause clause = new RelationshipFilterClause(
				RelationshipFilterClause.UNION);
		RelationshipFilter installedOnFilter = new RelationshipFilter(relationshipType);
		installedOnFilter.setTargetResourceFilter(new ResourceFilter(targetGuid, targetType));
		clause.addRelationshipFilter(installedOnFilter);
		filter.addRelationshipFilterClause(clause);

		ResourceListCriteria criteria = new ResourceListCriteria();
		criteria.addResourceFilter(filter);
		
		ResourceInstance[] instances = null;
		try {
			// Only a ResourceCachingException turns into null here; other runtime exceptions
			// propagate.
			instances = Services.getRCS().getResources(criteria);
		}catch (ResourceCachingException e) {
			if (logger.isLoggable(Level.SEVERE)) {
	        	logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.toString());
			}
			logger.exiting(CLASS_NAME, methodName);
			return null;
		}
		logger.exiting(CLASS_NAME, methodName);
		return instances;
		
	}
	
	protected static ResourceInstance[] getTargetByRelationship(String sourceGuid,
			String sourceType, String relationshipType, 
			String targetType, String filterString) {
		final String methodName = "getSourceByRelationship(String, String, String, String, String)";
		logger.entering(CLASS_NAME, methodName, 
				new Object[]{sourceGuid, sourceType, relationshipType, targetType, filterString});
		
		// Mirror of getSourceByRelationship: the known resource is the relationship's source, and
		// results are of targetType. Unlike the source lookup, directionality is enforced on the
		// relationship filter.
		ResourceFilter filter = new ResourceFilter(targetType, null, filterString);

		RelationshipFilterClause clause = new RelationshipFilterClause(
				RelationshipFilterClause.UNION);
		RelationshipFilter installedOnFilter = new RelationshipFilter(relationshipType);
		installedOnFilter.setSourceResourceFilter(new ResourceFilter(sourceGuid, sourceType));
		installedOnFilter.setEnforceDirectionality(true);
		clause.addRelationshipFilter(installedOnFilter);
		filter.addRelationshipFilterClause(clause);

		ResourceListCriteria criteria = new ResourceListCriteria();
		criteria.addResourceFilter(filter);
		
		ResourceInstance[] instances = null;
		try {
			instances = Services.getRCS().getResources(criteria);
		}catch (ResourceCachingException e) {
			if (logger.isLoggable(Level.SEVERE)) {
	        	logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.toString());
			}
			logger.exiting(CLASS_NAME, methodName);
			return null;
		}
		logger.exiting(CLASS_NAME, methodName);
		return instances;
		
	}
	
	public static String getPropertyValue(ResourceInstance ri, String name) {
		// Returns null when ri has no property of that name; a null ri throws
		// NullPointerException.
		String value = null;
		Property property = ri.getProperty(name);
		if (property != null) {
			value = property.getValue();
		}
		return value;
	}

	public static long getOid(ResourceInstance ri) {
		// Long.parseLong throws NumberFormatException when OID is missing (null) or not numeric,
		// e.g. "12a".
		return Long.parseLong(getPropertyValue(ri, "OID"));
	}

	public static String getGuid(ResourceInstance ri) {
		return getPropertyValue(ri, "Guid");
	}
	
	/**
	 * 
	 * @param oid of the machine
	 * @return A ManageableEndpoint having the specified OID, null if not found
	 */
	public static IManageableEndpoint getManageableEndpointByOid(final long oid) {
		final String methodName = "getManageableEndpointByOid(long)";
        logger.entering(CLASS_NAME, methodName, new Long(oid));
        
		// The service takes a list, so the single OID is wrapped; if several elements come back,
		// only the first is examined.
		List<Long> oidContainer = new ArrayList<Long>();
		oidContainer.add(oid);
		List<IManageableElement> elementContainer;
		IManageableElement element = null;
		elementContainer = Services.getMEService().getByID(oidContainer);
		// An empty result is logged and falls through to the closing return null.
		if(elementContainer.isEmpty()){
			logger.logp(Level.FINEST, CLASS_NAME, methodName, "cannot get any IManageableElement from oid.");
	    	logger.exiting(CLASS_NAME, methodName);
		}
		else{
			element = elementContainer.get(0);
			// Null is returned both when nothing matches and when the first match is not an
			// endpoint, so callers cannot tell the two cases apart.
			if(element instanceof IManageableEndpoint){
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASS_NAME, methodName, "return right element" + element.getGUID());
				}
				logger.exiting(CLASS_NAME, methodName);
				return (IManageableEndpoint) element;
			}
			else{
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASS_NAME, methodName, "element is not a endpoint" + element.getGUID());
				}
				logger.exiting(CLASS_NAME, methodName);
				return null;
			}
		}
		return null;
	}
	/**
	 * This one is very similar to the getManageableEndpointByOid method. The main difference between these two methods is whether the object must 
	 * be a managed endpoint. This buddy method loosen the limits on returning objects.
	 * @param oid
	 * @return IManageableElement if a matches is found, else it returns null.
	 */
	public static IManageableElement getManageableElementByOid(final long oid) {
		final String methodName = "getManageableElementByOid(long)";
        logger.entering(CLASS_NAME, methodName, new Long(oid));
        
		List<Long> oidContainer = new ArrayList<Long>();
		oidContainer.add(oid);
		List<IManageableElement> elementContainer;
		IManageableElement element = null;
		elementContainer = Services.getMEService().getByID(oidContainer);
		if(elementContainer.isEmpty()){
			logger.logp(Level.FINEST, CLASS_NAME, methodName, "cannot get any IManageableElement from oid.");
	    	logger.exiting(CLASS_NAME, methodName);
		}
		else{
			// The first match is returned whatever its type, and this path skips the exiting log.
			element = elementContainer.get(0);
			return element;
		}
		return null;
	}
	
	public static IManageableEndpoint getManageableEndpointByGuid(final String guid) {
		final String methodName = "getManageableEndpointByGuid(String)";
        logger.entering(CLASS_NAME, methodName, guid);
        
		List<IManageableElement> elementContainer;
		IManageableElement element = null;
		// Same flow as getManageableEndpointByOid, but the lookup is by GUID and returns a list
		// directly.
		elementContainer = Services.getMEService().getByGUID(guid);
		if(elementContainer.isEmpty()){
			logger.logp(Level.FINEST, CLASS_NAME, methodName, "cannot get any IManageableElement from guid.");
	    	logger.exiting(CLASS_NAME, methodName);
		}
		else{
			element = elementContainer.get(0);
			if(element instanceof IManageableEndpoint){
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASS_NAME, methodName, "return right element" + element.getGUID());
				}
				logger.exiting(CLASS_NAME, methodName);
				return (IManageableEndpoint) element;
			}
			else{
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASS_NAME, methodName, "element is not a endpoint" + element.getGUID());
				}
				logger.exiting(CLASS_NAME, methodName);
				return null;
			}
		}
		return null;
	}
	
	public static ResourceInstance getResourceInstanceByOid(long oid, String resourceType) {
		final String methodName = "getResourceInstanceByOid(long, String)";
		logger.entering(CLASS_NAME, methodName, new Object[]{(Long) oid, resourceType});

        // For oid 42 the query is "OID == 42"; only the first instance returned is used.
        String queryString = "OID == " + oid;
        ResourceListCriteria criteria = new ResourceListCriteria(resourceType, "", queryString);
		
        try {
        	ResourceInstance[] instances = Services.getRCS().getResources(criteria);
            if(instances != null && instances.length > 0){
            	logger.exiting(CLASS_NAME, methodName);
            	return instances[0];
            }
        }
        catch(ResourceCachingException rce) {
            logger.logp(Level.SEVERE, CLASS_NAME, methodName, "catching exception");
        }
        // Reached when the query fails or finds nothing; after an exception both SEVERE messages
        // are logged.
        logger.logp(Level.SEVERE, CLASS_NAME, methodName, "cannot get instances");
		logger.exiting(CLASS_NAME, methodName);
        return null;	
	}
	
	public static ResourceInstance getResourceInstanceByGuid(String guid, String resourceType) {
		final String methodName = "getResourceInstanceByOid(long, String)";
		// new String(guid) throws NullPointerException for a null guid before any query runs.
		logger.entering(CLASS_NAME, methodName, new Object[]{new String(guid), resourceType});

        // The GUID is appended unquoted, e.g. "Guid == ABC123", and the first match is returned as
        // in the OID version.
        String queryString = "Guid == " + guid;
        ResourceListCriteria criteria = new ResourceListCriteria(resourceType, "", queryString);
		
        try {
        	ResourceInstance[] instances = Services.getRCS().getResources(criteria);
            if(instances != null && instances.length > 0){
            	logger.exiting(CLASS_NAME, methodName);
            	return instances[0];
            }
        }
        catch(ResourceCachingException rce) {
            logger.logp(Level.SEVERE, CLASS_NAME, methodName, "catching exception");
        }
        logger.logp(Level.SEVERE, CLASS_NAME, methodName, "cannot get instances");
		logger.exiting(CLASS_NAME, methodName);
        return null;	
	}
	/**
	 * Creates a session and runs a command in it.
	 * @param host the host to open the session on
	 * @param command the command to run
	 * @param user the user name for the session
	 * @param password the password for the user
	 * @return ProgramOutput object including the command output and the return code, or null if failed. 
	 */
	public static ProgramOutput runCommandInSshSession(String host, String command,
			String user, String password) {
		final String methodName = "runCommandInSshSession(String, String, String, String)";
		logger.entering(CLASS_NAME, methodName, new Object[] { host, command, user, "********" });

		IRemoteSessionService remoteSessionSvc = Services.getRemSessionService();
		IRemoteSession remoteSession = null;
		try{
			// With no remote session service, remoteSession also stays null.
			if(remoteSessionSvc != null){
				remoteSession = remoteSessionSvc.getSession("SSH", host, user, password);
			}
			else{
				logger.logp(Level.SEVERE, CLASS_NAME, methodName,"Can not get RemoteSessionService!");
			}
		}
		catch(Exception e){
			// a failed session leaves remoteSession null; running on it fails below
			logger.exiting(CLASS_NAME, methodName, "getSession");
		}
		
		ProgramOutput po = null;
		try {
			// A null session makes run throw NullPointerException, which this catch turns into a
			// null result like any other run failure.
			po = remoteSession.run(command);
		}catch (Exception e) {
			if (logger.isLoggable(Level.SEVERE)) {
	        	logger.logp(Level.SEVERE, CLASS_NAME, methodName, "can not run" + e.toString());
			}
			logger.exiting(CLASS_NAME, methodName);
			return null;
		}
		
		return po;
	}
	
	public static String loadMessage(String messageId, Object[] subs, String defaultMessage) {
		// Prefixes the catalog id, so loadMessage("656E", ...) looks up key DNZVMP656E in the
		// VMCPowerMRI bundle.
		return loadMessage(MRI_CLASS_NAME, "DNZVMP" + messageId, subs, defaultMessage);
	} 

	
	private static String loadMessage(String bundle, String messageId, Object[] subs, String defaultMessage) {
		// The fallback prefixes messageId again, so a call through the public method yields text
		// beginning "DNZVMPDNZVMP656E" followed by the default. Subs are never applied to the
		// fallback, so placeholders such as {0} stay as written.
		String returnString = "DNZVMP" + messageId + " " + defaultMessage;

		Locale locale = Locale.getDefault();
		if (locale != null) {
			try {
				ResourceBundle resourceBundle = ResourceBundle.getBundle(bundle, locale);
				if (resourceBundle != null) {
					// A missing bundle or key throws before this assignment, so the fallback
					// survives; if formatting then fails, the unformatted bundle text is returned.
					returnString = resourceBundle.getString(messageId);
					// Formatting happens only when there are substitutions, so text without them
					// is returned exactly as stored, quotes included.
					if (subs != null && subs.length != 0) {
						returnString = MessageFormat.format(returnString, subs);
					}
				}
			} catch(Exception mre) {
				logger.warning("Unable to load message: "+ messageId);
			}
		}
		return returnString;
	}
	
	public static String getManageableElementNameByOid(long oid) {
		String name = null;
		
		IManageableElement element = getManageableElementByOid(oid);
		if (element != null) {
			// Null when no element has this OID; otherwise the DisplayName in the default locale.
			name = element.getProperty("DisplayName", Locale.getDefault()).getValue();
		}
		
		return name;
	}
	
	public static boolean isIVM(long oid) {
		// The element is fetched before the entering log, so lookup logging appears first.
		IManageableElement element = getManageableElementByOid(oid);
		final String methodName = "isIVM(long)";
        logger.entering(CLASS_NAME, methodName, new Object[]{new Long(oid)});
		// An element that is not a manageable component, including null for an unknown OID, falls
		// through to false.
		if(element instanceof IManageableComponent){
			IManageableComponent mc = (IManageableComponent)element;
			// get the related Service(s) from the ManageableComponent
			List<String> relTypes = new ArrayList<String>(1);
			List<String> rscTypes = new ArrayList<String>(1);
			relTypes.clear();
			relTypes.add("Provides");
			rscTypes.clear();
			rscTypes.add("Service");

			// Related components are those linked by a Provides relationship with resource type
			// Service.
			List<IManageableComponent> serviceList = mc.getRelatedComponents(relTypes, rscTypes);
			if (serviceList != null && serviceList.size() > 0){
				for (IManageableComponent service: serviceList){
					Property name = service.getProperty("ServiceName", Locale.getDefault());
					// The first service whose ServiceName equals the IVM name, ignoring case,
					// decides true; a service with a missing property or value is skipped.
					if (name != null && name.getValue() != null
							&& name.getValue().equalsIgnoreCase(Toolkits.PROP_VALUE_SERVICE_NAME_IVM)){
						logger.exiting(CLASS_NAME, methodName, "true");
						return true;
					}
				}
			}
		}
		logger.exiting(CLASS_NAME, methodName, "false");
		return false;
	}
}
