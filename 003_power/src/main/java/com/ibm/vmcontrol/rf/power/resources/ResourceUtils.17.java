package com.ibm.vmcontrol.rf.power.resources;

import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ResourceUtils {

	private static final String CLASSNAME = com.ibm.vmcontrol.rf.power.resources.ResourceUtils.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    /**
     * False when there is no LPAR, no host, or the host has no HypervisorPlatformRole.
     * Boolean.valueOf gives true only for "true" in any case, and false for null.
     */
    public static boolean isVirtualFCCapable(IManageableEndpoint lparMEP)
    throws VSMException
	{
        if (lparMEP == null)
            return false;
        IManageableEndpoint hostMEP = MEUtils.getHostMEP(lparMEP,false);
        if (hostMEP == null)
            return false;
        String platformRoleValue = MEUtils.getMEPropertyString(hostMEP,"HypervisorPlatformRole",false);
        if (platformRoleValue == null || platformRoleValue.equals(""))
            return false;
        String value = getHostCapabilityValue(hostMEP,"virtualFcCapable");
        // is virtualfc capable
        return Boolean.valueOf(value);
	}

    
    
	/**
	 * Rejects a disk name that matches, ignoring case, a name in currentDiskNames or any storage
	 * volume, storage pool or optical device on the host's VIOS servers. Characters must be
	 * printable ASCII, with a space allowed. The name must not start with '.' or contain any of
	 * illegalChars. Each failure is logged to context when one is given, then thrown.
	 */
	public static void validateDiskName(ResourceCachingService rcs,long deviceID, String userInput, List<String> currentDiskNames,IActivationContext context)
	    throws VSMException
	{
		IManageableEndpoint hostMEP = null;
        // The host is resolved first so every failure message can be attached to it.
        hostMEP = MEUtils.getTargetMEP(deviceID); 
        
		if (currentDiskNames != null) {
			for (String diskName : currentDiskNames) {
				if (diskName.equalsIgnoreCase(userInput)) {
					String dft = "Duplicate disk name:"+userInput;
					String trnsMsg = LogUtils.pMsgE("118", null, dft);
					if (context != null) {
                          context.logMessage(trnsMsg,50,hostMEP);
                    }
					throw new VSMException(trnsMsg);
				}
			}
		}
		List<IManageableEndpoint> viosMEPs = MEUtils.getVIOSServers(hostMEP);
		for (IManageableEndpoint viosMEP : viosMEPs) {
	    	List<ResourceReference> diskObjects = getStorageVolumeRefsForVIOS(rcs,viosMEP);
	    	diskObjects.addAll(getStoragePoolRefsForVIOS(rcs,viosMEP));
        	diskObjects.addAll(getOpticalRefsForVIOS(rcs,viosMEP));
        	for (ResourceReference disk : diskObjects) {
        		if (userInput.equalsIgnoreCase(disk.getResourceName())) {
					String dft = "Duplicate disk name:"+userInput;
					String trnsMsg = LogUtils.pMsgE("118", null, dft);
					if (context != null) {
                           context.logMessage(trnsMsg,50,hostMEP);
                    }
					throw new VSMException(trnsMsg);
				}
        	}
		}
		// Name validation:
		// letter can not be '.' if in 1st position
		// can't contain non-printables, \ & * $ ; ' | ? < > ^ ( ) [ ] { }
		String illegalChars = "\\&*$;'|?<>^()[]{}";
		for (int i = 0; i < userInput.length(); i++) {
			char letter = userInput.charAt(i);
			if (letter < ' ' || letter > '~' ||
			    illegalChars.indexOf(letter) >= 0 ||
			    i == 0 && letter == '.') {
				String dft = "Invalid character in disk name:"+userInput;
				String[] subs = new String[] {userInput, Character.toString(letter)};
				String trnsMsg = LogUtils.pMsgE("092", subs, dft);
				if (context != null) {
                      context.logMessage(trnsMsg,50,hostMEP);
                }
				throw new VSMException(trnsMsg);
			}
		}
	}

	/**
	 * Renders the message in the JVM default locale, then puts back the locale that LogUtils held
	 * before.
	 */
	private static String getMessageInServerLocale(String msgId, String[] subs, String dft)
		throws VSMException
	{
		Locale savedLocale = LogUtils.getLocale();
		LogUtils.setLocale(Locale.getDefault());
		String trns = LogUtils.pMsg(msgId, subs, dft);
		LogUtils.setLocale(savedLocale);
		return trns;
	}

	/**
	 * A caching failure is logged at SEVERE and rethrown as a VSMException that carries the cause.
	 */
	public static ResourceInstance getResource(ResourceCachingService rcs, ResourceReference ref)
		throws VSMException
	{
		try {
			return rcs.getResource(ref);
		}
		catch (ResourceCachingException rce) {
			logger.logp(Level.SEVERE, CLASSNAME, "getResource", "Internal Error", rce);
			throw new VSMException(LogUtils.pMsgE("016",
				null,
				rce.getLocalizedMessage(),
				CLASSNAME,
				"getResource",
				rce)
			);
        }
    }

		
	private static ResourceReference[] getResourceReferences(ResourceCachingService rcs, ResourceListCriteria crit)
		throws VSMException
	{
		try {
			return rcs.getResourceReferences(crit);
		} catch (ResourceCachingException rce) {
			logger.logp(Level.SEVERE, CLASSNAME, "getResourceReferences", "Internal Error", rce);
			throw new VSMException(LogUtils.pMsgE("016",
				null,
				rce.getLocalizedMessage(),
				CLASSNAME,
				"getResourceReferences",
				rce)
			);
		}
	}

	private static ResourceInstance[] getRelatedResources(ResourceCachingService rcs, ResourceReference ref, String relType,
                                                          String rscType)
		throws VSMException
	{
		try {
			return rcs.getRelatedResources(ref, relType, rscType);
		} catch (ResourceCachingException rce) {
			logger.logp(Level.SEVERE, CLASSNAME, "getRelatedResources", "Internal Error", rce);
			throw new VSMException(LogUtils.pMsgE("016",
				null,
				rce.getLocalizedMessage(),
				CLASSNAME,
				"getRelatedResources",
				rce)
			);
		}
	}

	public static ResourceReference getResourceReference(IManageableComponent mc)
	{
		return new ResourceReference(null,mc.getGUID(),mc.getResourceType());
	}

	/**
	 * A missing resource is logged and rethrown as a VSMException that carries the cause.
	 */
	public static ResourceInstance getResourceInstance(IManageableComponent mc)
		throws VSMException
	{
		try {
			return ResourceManager.getResource(mc.getResourceType(),mc.getObjectID());
		}
		catch (ResourceNotFoundException e) {
			logger.logp(Level.SEVERE, CLASSNAME, "getResourceInstance", "ResourceNotFoundException occurred");
			throw new VSMException(LogUtils.pMsgE("016",
				null,
				e.getLocalizedMessage(),
				CLASSNAME,
				"getResourceInstance",
				e)
			);
		}
	}


    /**
     * Rewrites a '$'-separated asset tag so svr and ctler become the exclusive owners. Their
     * "svr," and "ctler," entries are taken out of the removedsvr and removedpc lists, and
     * exclusivesvr and exclusivepc take the new values. Tokens with any other prefix, including
     * the empty token before a leading '$', are dropped. Example: "$removedsvrA,B,$exclusivesvrC"
     * with svr "A" and ctler "P" gives "$removedsvrB,$exclusivesvrA$exclusivepcP".
     */
    private static String setExclusiveToAssetTag(String assetTag,String svr,String ctler){
		//Entrance log
		final String METHODNAME = "setExclusiveToAssetTag";	
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, "setExclusiveToAssetTag");

		
		StringBuffer resultBuf = new StringBuffer();
		boolean foundExclusiveSvr = false;
		boolean foundExclusivePC = false;
		
		if(assetTag != null && !assetTag.isEmpty()){
		String[] tokens = assetTag.split("\\$");		
		if(tokens != null){
		for(String token : tokens){
			if(token != null) {
				if(token.startsWith("removedsvr")){
					String vals = token.substring("removedsvr".length());
					StringBuffer buf = new StringBuffer(vals);

					
					int ndex = buf.indexOf(svr  + ",");
					String newval = "";
					if(ndex != -1)
						newval = buf.delete(ndex,ndex+svr.length()+1).toString();
					else
						newval = vals;	
					// A removed list that is left empty is dropped rather than written as a bare
					// prefix.
					if(!newval.isEmpty()){					
						resultBuf.append("$removedsvr").append(newval);
					}
				}
				if(token.startsWith("removedpc")){
					String vals = token.substring("removedpc".length());
					StringBuffer buf = new StringBuffer(vals);

					
					int ndex = buf.indexOf(ctler  + ",");
					String newval = "";
					if(ndex != -1)
						newval = buf.delete(ndex,ndex+ctler.length()+1).toString();
					else
						newval = vals;	

					if(!newval.isEmpty()){						
						resultBuf.append("$removedpc").append(newval);
					 }
				}
				if(token.startsWith("exclusivesvr")){
					resultBuf.append("$exclusivesvr").append(svr);
					foundExclusiveSvr = true;
				}
				if(token.startsWith("exclusivepc")){
					resultBuf.append("$exclusivepc").append(ctler);
					foundExclusivePC = true;
				}
			}
		}
		}
		}
		else{
			// A null or empty tag yields only the two exclusive tokens.
			resultBuf.append("$exclusivesvr").append(svr).append("$exclusivepc").append(ctler);
			foundExclusiveSvr = true;
			foundExclusivePC = true;		   
		}
		
		//if Exclusive token was not found
		if(!foundExclusiveSvr)
			resultBuf.append("$exclusivesvr").append(svr);
		if(!foundExclusivePC)
			resultBuf.append("$exclusivepc").append(ctler);
		

		// Over 256 characters the original tag is returned unchanged, so no partial update is ever
		// stored.
		if(resultBuf.length() > 256)
		{
			if(logger.isLoggable(Level.WARNING)) logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "AssetTag would exceed 256 chars");
				resultBuf.setLength(0);
				resultBuf.append(assetTag);			
		}


		//Exiting Log
		if(logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, "setExclusiveToAssetTag");

		return resultBuf.toString();
	}
    
	
	/**
	 * Marks svr and the comma-separated ctlers as removed. New entries are appended to the
	 * existing removedsvr and removedpc lists, each followed by a comma. An exclusivesvr equal to
	 * svr, or an exclusivepc matching any ctler, is dropped (case-insensitive). Example:
	 * "$exclusivesvrA$exclusivepcP" with svr "A" and ctlers "P,Q" gives
	 * "$removedsvrA,$removedpcP,Q".
	 */
	private static String addRemovedToAssetTag(String assetTag,String svr,String ctlers){
		//Entrance log
		final String METHODNAME = "addRemovedToAssetTag";	
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, "addRemovedToAssetTag");

		String[] ctlersArr = null;
		if(ctlers != null && !ctlers.isEmpty()){
			ctlersArr = ctlers.split(",");
		}
		
		StringBuffer resultBuf = new StringBuffer();
		boolean foundRemovedSvrToken = false;
		boolean foundRemovedPCToken = false;
		
		if(assetTag != null && !assetTag.isEmpty()){
		String[] tokens = assetTag.split("\\$");		
		if(tokens != null){
		for(String token : tokens){
			if(token != null) {
				if(token.startsWith("removedsvr")){
					// The existing token is re-emitted first so the new entries extend its list,
					// which relies on the list already ending in a comma.
					resultBuf.append("$").append(token);
					String vals = token.substring("removedsvr".length());
					if(vals.indexOf(svr) == -1) 
						resultBuf.append(svr).append(",");
					foundRemovedSvrToken = true;
				}
				if(token.startsWith("removedpc")){
					resultBuf.append("$").append(token);
					String vals = token.substring("removedpc".length());
					if(ctlersArr != null){
						for(String ctler : ctlersArr){
							if(vals.indexOf(ctler) == -1)
								resultBuf.append(ctler).append(","); //has comma
						}
					}
					foundRemovedPCToken = true;
				}
				if(token.startsWith("exclusivesvr")){
					String val = token.substring("exclusivesvr".length());
					if(!svr.equalsIgnoreCase(val))
					       resultBuf.append("$exclusivesvr").append(val);
				}
				if(token.startsWith("exclusivepc")){
					String val = token.substring("exclusivepc".length());

					if(ctlersArr != null){
						boolean found = false;
						for(String ctler : ctlersArr){
							if(ctler.equalsIgnoreCase(val))
								found = true;
						}
						if(!found)
						    resultBuf.append("$exclusivepc").append(val);
				    }
				}
			}
		}
		}
		}
		
		//if REMOVED_SVR token was not found
		if(!foundRemovedSvrToken)
			resultBuf.append("$removedsvr").append(svr).append(",");
		// A new removedpc token takes ctlers exactly as given, with no trailing comma added.
		if(!foundRemovedPCToken && (ctlers != null && !ctlers.isEmpty()))   
			resultBuf.append("$removedpc").append(ctlers);
		

		// Same 256-character limit as above: an oversized result falls back to the unchanged input
		// tag.
		if(resultBuf.length() > 256)
		{
			if(logger.isLoggable(Level.WARNING)) logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "AssetTag would exceed 256 chars");
				resultBuf.setLength(0);
				resultBuf.append(assetTag);			
		}


		//Exiting Log
		if(logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, "addRemovedToAssetTag");

		return resultBuf.toString();
	}

	/**
	 * Returns the text after tag in the last '$'-separated token that starts with tag, or null
	 * when there is none or assetTag is null.
	 */
	public static String getAssetTag(String assetTag,String tag){
		//Entrance log
		final String METHODNAME = "getAssetTag";	
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, "getAssetTag");
		
		String result = null;

		if(assetTag != null){
		String[] tokens = assetTag.split("\\$");
		if(tokens != null){
		for(String token : tokens){
			if(token.startsWith(tag)){
				result = token.substring(tag.length());								
			}
		}
		}
		}

		//Exiting Log
		if(logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, "getAssetTag");

		return result;
	}

	/**
	 * String.split drops trailing empty strings, so "A,B," gives [A, B], while an empty value
	 * gives a single empty entry. The list from Arrays.asList is fixed-size, whereas the not-found
	 * case returns a growable ArrayList.
	 */
	public static List<String> getAssetTagRemoved(String assetTag,String tag){
	//Entrance log
	final String METHODNAME = "getAssetTagRemoved";	
	if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, "getAssetTagRemoved");
	
	List<String> result = null;
	String[] arr = null;
	String val = getAssetTag(assetTag,tag);	
	if(val != null){
	    arr = val.split(",");
	    result = Arrays.asList(arr);
	}
	else{
		result = new ArrayList<String>();
	}

	//Exiting Log
	if(logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, "getAssetTagRemoved");

	return result;
}


    /**
     * Keeps the given lists by reference; callers and the getters share the same list objects.
     */
    public static class VIOSCleanupResources{
    	private ArrayList<ResourceReference> refsToRemove;
    	private ArrayList<ResourceReference> backingStgVols;

    	public VIOSCleanupResources(ArrayList<ResourceReference> refsToRemove,ArrayList<ResourceReference> backingStgVols){
    		this.refsToRemove = refsToRemove;
    		this.backingStgVols = backingStgVols;
    	}
    	/**
		 * @return the refsToRemove
		 */
		public ArrayList<ResourceReference> getRefsToRemove() {
			return refsToRemove;
		}
		/**
		 * @param refsToRemove the refsToRemove to set
		 */
		public void setRefsToRemove(ArrayList<ResourceReference> refsToRemove) {
			this.refsToRemove = refsToRemove;
		}
		/**
		 * @return the backingStgVols
		 */
		public ArrayList<ResourceReference> getBackingStgVols() {
			return backingStgVols;
		}
		/**
		 * @param backingStgVols the backingStgVols to set
		 */
		public void setBackingStgVols(ArrayList<ResourceReference> backingStgVols) {
			this.backingStgVols = backingStgVols;
		}

		@Override
		public String toString() {
			return "VIOSCleanupResources [refsToRemove=" + this.refsToRemove + ", backingStgVols="
					+ this.backingStgVols + "]";
		}

}

	/**
	 * True only when the resource ID equals this exact literal.
	 */
	public static boolean isCliRest(ResourceInstance resource) {
		boolean cliRest = false;
		String resourceId = resource.getResourceId();
		
		if (resourceId.equals("resourceIdForCliRestParameter")){
			cliRest = true;
		}
			
		return cliRest;
	}
	
}
