package com.ibm.vmcontrol.rf.zmgr.im;

import com.ibm.director.adt.ovf.exceptions.OVFException;
import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.exceptions.DeployException;
import com.ibm.director.im.common.exceptions.DeployWarningException;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.exceptions.IllegalParameter;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.im.cr.Utils;
import com.ibm.director.im.cr.common.CRSException;
import com.ibm.director.im.cr.common.CommonRepositoryService;
import com.ibm.director.im.cr.storage.StorageResourceUtils;
import com.ibm.director.services.storage.virtualization.SVSException;
import com.ibm.director.systemz.zmgr.lifecycle.ZMgrPowerProvider;
import com.ibm.director.systemz.zmgr.zmodel.ZMgrFailedRequestException;
import com.ibm.director.systemz.zmgr.zmodel.ZMgrUnexpectedResultsException;
import com.ibm.director.systemz.zmgr.zmodel.ZMgrUnknownErrorException;
import com.ibm.director.systemz.zmgr.zmodel.ZMgrUnreachableException;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_VirtualServer;
import com.ibm.director.systemz.zmgr.zmodel.zMgrCollection;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrConstants;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrExceptionUtils;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrProgress;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrRCSUtils;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrServices;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrStorageAttributes;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrStringFetcher;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrUtils;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrZModelUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.dmtf.schemas.ovf.envelope.EnvelopeType;

/**
 * Base class for deploying appliances to both System z/POWER and X platforms.
 * Certain common checks are made before the subclass continues processing the specific deploy implementation for X and P/z. 
 *
 */

@Copyright("\n\nLicensed Materials - Property of ExampleCo\n\n" +
"(C) Copyright ExampleCo 2012 All Rights Reserved.\n\n" +
"US Government Users Restricted Rights - Use, duplication or\n" +
"disclosure restricted by GSA ADP Schedule Contract with\n" +
"ExampleCo\n\n\n")
public abstract class ZMgrDeployCommon
	{
	private static final String CLASSNAME = ZMgrDeployCommon.class.getName();

	/*
	 * This is a debug feature - if set it will write the ovf.env into the directory provided.
	 */
	private static final String OVF_ENV_DUMP_DIR_PROP = "com.ibm.vmcontrol.rf.zmgr.im.ZMgrDeployCommon.ovfEnvDumpDir";	
	/*
	 * This is a debug feature - Allows disabling the starting of the virtual server after the deploy.
	 */
	private static final String START_VS_PROP = "com.ibm.vmcontrol.rf.zmgr.im.ZMgrDeployCommon.startVS";
	

	public ZMgrDeployCommon()
		{
		}
	
	
	/**
	 * Test whether a virtual appliance is deployable.  Make this decision based on the template location.
	 * Is it in CR or traditional VM.
	 * @param oid of a Virtual Appliance.
	 * @return true if the Virtual Appliance is managed by CR, false if its traditional VM.
	 */
	public boolean isDeployable(Long virtualApplianceOID, IMEnvironment env)
		{
		final String methodName = "isDeployable";
		if (Log.logger.isLoggable(Level.FINER))
			Log.logger.entering(CLASSNAME, "isDeployable");
				
		boolean deployable = false;
		try
			{
			ResourceInstance virtualAppliance = ZMgrRCSUtils.getVirtualAppliance(virtualApplianceOID);
			ResourceInstance repository = ZMgrRCSUtils.getImageRepository(virtualAppliance);
		
			// A missing appliance or repository makes this return false after a SEVERE log, rather
			// than throwing.
			deployable = Utils.isCRRepository(repository);
			if(!deployable && Log.logger.isLoggable(Level.FINEST))
				// log that this VA was filtered out because its repository is not a CR
				Log.logger.logp(Level.FINEST, CLASSNAME, methodName, 
				"Virtual appliance " + ZMgrUtils.getDisplayName(virtualAppliance) +
				" is contained in image repository " + ZMgrUtils.getDisplayName(repository) +
				" but it is not a repository is not a CR.");
			}
		catch(ResourceNotFoundException rnfe)
			{
			/*
			 * Should never happen, just log it in case we find its happening in real world.
			 */
			if (Log.logger.isLoggable(Level.SEVERE))
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected Exception:", rnfe);
			}

		if (Log.logger.isLoggable(Level.FINER))
			Log.logger.exiting(CLASSNAME, "isDeployable", Boolean.valueOf(deployable));
		return (deployable);
		}
	
	
	/**
	 * Get the resource criteria for the source.
	 * @param hostOID
	 * @param env
	 * @return list of selectable source objects.
	 * @throws IllegalParameter
	 * @throws DeployException
	 */
	public ResourceListCriteria getSourceCriteria(Long hostOID, IMEnvironment env) throws IllegalParameter, DeployException
		{
		final String methodName = "getSourceCriteria";
		if (Log.logger.isLoggable(Level.FINER))
			Log.logger.entering(CLASSNAME, "getSourceCriteria");
		
		ResourceListCriteria source = new ResourceListCriteria();

		// add the virtual appliance / repository filter to the list criteria
		ResourceFilter serverFilter = new ResourceFilter("Server");
		// The filters nest: the appliance filter wraps the image repository filter, which wraps
		// the "Server" filter.
		ResourceFilter irFilter = Utils.getImageRepositoryResourceFilter(serverFilter);
		ResourceFilter vaFilter = Utils.getAllVirtualApplianceFilter(irFilter);
		source.addResourceFilter(vaFilter);
	
		if (Log.logger.isLoggable(Level.FINER))
			Log.logger.exiting(CLASSNAME, "getSourceCriteria");
		return source;
		}
	
	
	/**
	 * Get the ovfType from the virtual appliance capability.
	 * You can use this OVF to query for specific ovf information.
	 * @param capability
	 * @return ZMgrOVF to query against
	 * @throws DeployException
	 */
	protected ZMgrOVF getOVF(Capability capability) throws DeployException
		{
		// The envelope is parsed with the ZMgrUtils locale, not the environment locale.
		EnvelopeType envelope = Utils.getEnvelopeFromCapability(capability, ZMgrUtils.getLocale());
		ZMgrOVF ovf = new ZMgrOVF(envelope, ZMgrUtils.getLocale());
		return ovf;
		}

	
	/**
	 * Takes the modified OVF and puts it back into the capability
	 * @param capability - the capability of the virtual appliance
	 * @param ovf - the modified OVF to be set into the capability
	 * @throws DeployException
	 */
	protected void setOVF(Capability capability, ZMgrOVF ovf) throws DeployException
		{
		try
			{
			Utils.setEnvelopeContentsIntoCapability(capability, ovf.getBytes(), ZMgrUtils.getLocale());
			}
		catch(OVFException ovfe)
			{
			// Only the message is carried over; the OVFException is not attached as the cause.
			throw new DeployException(ovfe.getMessage());
			}
		}

	
	/**
	 * Common deploy steps between System z/POWER and X platforms.
	 * -Call common repository to deploy the disks.
	 * -Deliver the customized information ISO to the virtual server.
	 * -Increment the progress once deploy storage is done.
	 * -Increment the progress once the customize iso is delivered to the guest. 
	 * 
	 * Afterwards the virtual server is started unless disabled by a system property.
	 * @param vs
	 * @param virtualAppliance
	 * @param ovf
	 * @param capability
	 * @param hostMEP
	 * @param progress
	 * @param env
	 * @throws DeployException
	 */
	protected void deployApplianceToVirtualServer(ResourceInstance vs, ResourceInstance virtualAppliance,
			ZMgrOVF ovf, Capability capability, IManageableEndpoint hostMEP, 
			ZMgrProgress progress, IMEnvironment env) throws DeployException
		{
		final String methodName = "deployApplianceToVirtualServer";
		if (Log.logger.isLoggable(Level.FINER))
			Log.logger.entering(CLASSNAME, "deployApplianceToVirtualServer");
					
		String vsName = ZMgrUtils.getDisplayName(vs);
		String vaName = ZMgrUtils.getDisplayName(virtualAppliance);		
		
		try
			{
			// The two null arguments are passed through unchanged; the resulting disk group is
			// both the volume source and the deployVA target.
			ResourceInstance vsDiskGroup = ZMgrRCSUtils.validateDiskGroup(vs, null, null, env);
			
			// The volume order returned here is what the positional pairing with OVF disks relies
			// on; changing its source changes which volume receives which image.
			ResourceInstance[] serverSANVolumes = StorageResourceUtils.getVirtualMultiDiskOrder(vsDiskGroup, env);
			
			List<ResourceInstance> serverSANVolumesToReceiveImages = new ArrayList<ResourceInstance>();
		
			List<ZMgrStorageAttributes> ovfDisks = ovf.getStorageAttributes();
		
			// The loop below indexes the volume array by OVF disk position, so there must be at
			// least as many volumes as OVF disks; otherwise the index would run past the array
			// end. The caller gets only a generic localized message, and the counts appear only in
			// the SEVERE log.
			if (serverSANVolumes.length < ovfDisks.size())
				{
			    if (Log.logger.isLoggable(Level.SEVERE))
			    	/*
			    	 * This represents an internal error
			    	 */
			    	Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "ovfDisk size=" + ovfDisks.size() + " is larger than actual " +
			    		"sanVolume size=" + serverSANVolumes.length);    	
		    	// The thrown message is generic and localized with the environment locale.
		    	throw new DeployException(ZMgrStringFetcher.getString("ZMGR_DEPLOY_UNEXPECTED_ERR_MSG", env.getLocale()));
				}
			
			// The index advances for every OVF disk, not only for disks with an image, so OVF disk
			// i always pairs with volume i in multi-disk order. For example, disks [image, none,
			// image] on four volumes send images to volumes 0 and 2 only.
			int serverSVIndex = 0;
			for (ZMgrStorageAttributes ovfDisk : ovfDisks)
				{
				if(ovfDisk.isHasImage())
					serverSANVolumesToReceiveImages.add(serverSANVolumes[serverSVIndex]);
				serverSVIndex++;
				}
		
			// Start times are taken only when FINE is enabled, and the elapsed time is computed
			// under the same check.
			long before = 0;
		    if (Log.logger.isLoggable(Level.FINE))
		    	{		
				Log.logger.logp(Level.FINE, CLASSNAME, methodName, "***** calling common repository service deployVA for vs=" + vsName + " va=" + vaName);		
				before = System.currentTimeMillis();
				}
			/*
			 * Call common repository service to deploy VA and to copy images to all applicable local disks.
			 */
			CommonRepositoryService repositoryService = ZMgrServices.getCommonRepositoryService();
			// Images go only to the volumes chosen above, while the whole disk group is also
			// passed.
			repositoryService.deployVA(virtualAppliance, vsDiskGroup, env, serverSANVolumesToReceiveImages);
			
			// Progress may be null; this step counts once, after the disks are deployed.
			if (progress != null)
				progress.increment();		
		    if (Log.logger.isLoggable(Level.FINE))
		    	{		
		    	long millis = System.currentTimeMillis() - before;
		    	Log.logger.logp(Level.FINE, CLASSNAME, methodName, "***** common repository service deployVA " +
		    		"for vs=" + vsName + " va=" + vaName + " took sec=" + ((float) millis) / 1000);
		    	if (progress != null)
		    		progress.addTimingInfo("***** common repository service deployVA for vs=" + vsName, millis);
	 			}
			}
		catch (CRSException e)
			{
			throw ZMgrExceptionUtils.convertToDeployException(e);
			}
		catch (IMException e)
			{
			throw ZMgrExceptionUtils.convertToDeployException(e);
			}
		catch (SVSException e)
			{
			throw ZMgrExceptionUtils.convertToDeployException(e);
			}

		// This runs only after deployVA has succeeded and outside the try above, so its
		// DeployException propagates unchanged. The virtual server is started only after
		// customization delivery has completed.
		deliverCustomization(capability, hostMEP, vs, ovf, progress, env);

		/*
		 * Allow disabling of starting the VS - for debug purposes only.
		 */
		String startVSProp = System.getProperty(START_VS_PROP);
		// Starting stays on when the property is unset or equals "true" in any case. Any other
		// value, including "yes" or an empty string, disables the start.
		boolean startVS = (startVSProp == null || startVSProp.equalsIgnoreCase("true")); 
		if (startVS)
			{
			env.postStatusMessage(ZMgrStringFetcher.getString("ZMGR_STARTING_SERVER_INFO_MSG", env.getLocale(), 
					new String[] { vsName }));
			// The power-on runs on its own thread, so this method returns without waiting for it.
			// A failed activation is never reported to the deploy caller.
			StartServerThread thread = new StartServerThread(vs);
			thread.start();
			}
		else
			{
			String msg = "Virtual server '" + vsName + "' is NOT being started.";
			env.postStatusMessage(msg);
			if (Log.logger.isLoggable(Level.WARNING))
				Log.logger.logp(Level.WARNING, CLASSNAME, methodName, msg);							
			}

		if (Log.logger.isLoggable(Level.FINER))
			Log.logger.exiting(CLASSNAME, "deployApplianceToVirtualServer", progress);		
		}
	
	private void deliverCustomization(Capability capability, IManageableEndpoint hostMEP,
			ResourceInstance vs, ZMgrOVF ovf, ZMgrProgress progress, IMEnvironment env) throws DeployException
		{
		final String methodName = "deliverCustomization";
		if (Log.logger.isLoggable(Level.FINER))
			Log.logger.entering(CLASSNAME, "deliverCustomization");
		
		// When no ISO is delivered, there is no mount, no timer and no progress step, so progress
		// advances once less than on the delivery path.
		if (ovf.shouldDeliverISO())
			{			
			byte[] ovfISO = null;
			String vsName = ZMgrUtils.getDisplayName(vs);
			long before = 0;
		    if (Log.logger.isLoggable(Level.FINE))
		    	{		
				Log.logger.logp(Level.FINE, CLASSNAME, methodName, "***** delivering customization iso to vs=" + vsName);
				before = System.currentTimeMillis();
				}
			try
				{
				// The adapter identifier properties must be filled in before getEnvISO, or the
				// generated ISO would lack them.
				ovf.populateAdapterIdentifierProperties(capability, vs);
				ovfISO = ovf.getEnvISO();
				}
			catch (OVFException ovfe)
				{
			    if (Log.logger.isLoggable(Level.SEVERE))
			    	Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", ovfe);    	
		    	throw ZMgrExceptionUtils.convertToDeployException(ovfe);
				}
			
			// This runs before the mount and swallows its own errors, so a dump failure never
			// stops delivery.
			dumpOVFEnv(ovf, ovfISO, vs);

			env.postStatusMessage(ZMgrStringFetcher.getString("ZMGR_DEPLOY_DELIVERING_CUSTOMIZATION_INFO_MSG", env.getLocale(),
					new String[] {vsName}));
		
			zMgrCollection zMgrC = null;
			Object lock = null;
			try
				{
				zMgrC = ZMgrZModelUtils.getZMgrCollection(hostMEP, env.getLocale());
				
				// The zModel collection stays locked from here until the finally block, covering
				// the server lookup and the ISO mount. If getZMgrCollection throws, zMgrC stays
				// null and no unlock is attempted.
				lock = zMgrC.lockCollection();
				
				ibmz_VirtualServer zmodelVs = ZMgrZModelUtils.getLoadedVirtServer(zMgrC, vs, env.getLocale());
				
				// The mount happens under the collection lock, with the ISO name derived from the
				// virtual server.
				zmodelVs.mountVirtualMediaImage(ovfISO, ZMgrOVF.getEnvISOName(vs));
				
				// This second progress step counts only after the ISO is mounted.
				if (progress != null)
					progress.increment();
		    	if (Log.logger.isLoggable(Level.FINE))
		    		{
		    		long millis = System.currentTimeMillis() - before;
		    		Log.logger.logp(Level.FINE, CLASSNAME, methodName, "***** delivery of customization iso to vs=" + vsName
		    			+ " took sec=" + ((float) millis) / 1000);
		    		if (progress != null)
		    			progress.addTimingInfo("***** delivery of customization iso to vs=" + vsName, millis);
		    		}
				}
			catch (VSMException vsme)
				{
				throw ZMgrExceptionUtils.convertToDeployException(vsme);
				}
			catch (ZMgrUnreachableException zue)
				{
			    if (Log.logger.isLoggable(Level.SEVERE))
			    	Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", zue);    	
				throw ZMgrExceptionUtils.convertToDeployException(zue);
				}
			catch (ZMgrFailedRequestException zfre)
				{
			    if (Log.logger.isLoggable(Level.SEVERE))
			    	Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", zfre);    	
				// Failed-request, unexpected-result and unknown errors also get an ffdc log with
				// the converted exception. Unreachable and VSM errors are only converted.
				DeployException de = ZMgrExceptionUtils.convertToDeployException(zfre, null);
				ZMgrUtils.ffdcLog(de, this, CLASSNAME, methodName, 20, 1, hostMEP, vs, ovf, env);
				throw de;
				}
			catch (ZMgrUnexpectedResultsException zure)
				{
			    if (Log.logger.isLoggable(Level.SEVERE))
			    	Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", zure);    	
				DeployException de = ZMgrExceptionUtils.convertToDeployException(zure);
				ZMgrUtils.ffdcLog(de, this, CLASSNAME, methodName, 20, 1, hostMEP, vs, ovf, env);
				throw de;
				}
			catch (ZMgrUnknownErrorException zune)
				{
			    if (Log.logger.isLoggable(Level.SEVERE))
			    	Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", zune);    	
				DeployException de = ZMgrExceptionUtils.convertToDeployException(zune);
				ZMgrUtils.ffdcLog(de, this, CLASSNAME, methodName, 20, 1, hostMEP, vs, ovf, env);
				throw de;
				}
			finally
				{
				if (zMgrC != null)
					zMgrC.unlockCollection(lock);
				}

			// schedule the ISO timer for this virtual server
			ZMgrOVFIsoTimer.schedule(ResourceManager.getOid(vs).longValue());
			}	
		else
			{
			if (Log.logger.isLoggable(Level.FINEST))
				Log.logger.logp(Level.FINEST, CLASSNAME, methodName, "The OVF did not specify customization deliver," +
					" no customization delivered.");	
			}

		if (Log.logger.isLoggable(Level.FINER))
			Log.logger.exiting(CLASSNAME, "deliverCustomization");		
		}
	
	
	/**
	 * Validate the existence of the server and return the ResourceInstance for the server.
	 * @param serverOID
	 * @param env
	 * @return
	 * @throws DeployException
	 */
	protected ResourceInstance validateServer(long serverOID, IMEnvironment env) throws DeployException
		{
		final String methodName = "validateServer";
		if (Log.logger.isLoggable(Level.FINER))
			Log.logger.entering(CLASSNAME, "validateServer");
					
		ResourceInstance server = null;
	
		try
			{	
			server = ZMgrRCSUtils.getServer(serverOID);
			}
		catch(ResourceNotFoundException e)
			{
			// The message carries the requested OID, and the ResourceNotFoundException is kept as
			// the cause.
			throw new DeployException(ZMgrStringFetcher.getString("ZMGR_SERVER_NOT_FOUND_ERR_MSG", env.getLocale(), Long.valueOf(serverOID)), e);
			}
	
		if (Log.logger.isLoggable(Level.FINER))
			Log.logger.exiting(CLASSNAME, "validateServer");
		return server;
		}
	
	
	/**
	 * Validate and return the IManageableEndpoint for the host server.
	 * @param host
	 * @param env
	 * @return
	 * @throws DeployException
	 */
	protected IManageableEndpoint validateHostMEP(ResourceInstance host, IMEnvironment env) throws DeployException
		{
		final String methodName = "validateHostMEP";
		if (Log.logger.isLoggable(Level.FINER))
			Log.logger.entering(CLASSNAME, "validateHostMEP");
					
		IManageableEndpoint hostMEP = null;
	
		try
			{
			hostMEP = ResourceManager.getManageableEndpoint(host);
			}
		catch(ResourceNotFoundException e)
			{
			// The host OID is included in the message, and the lookup failure is kept as the
			// cause.
			throw new DeployException(ZMgrStringFetcher.getString("ZMGR_SERVER_NOT_FOUND_ERR_MSG", env.getLocale(),
				ResourceManager.getOid(host)), e);
			}
	
		if (Log.logger.isLoggable(Level.FINER))
			Log.logger.exiting(CLASSNAME, "validateHostMEP");
		return hostMEP;
		}
	
	
	/**
	 * Validate virtualApplianceOID exist and is compatible with the server 
	 * @param virtualApplianceOID
	 * @param server
	 * @param env
	 * @return the appliance from the oid
	 * @throws DeployException if the appliance does not exist or is not compatible with the server
	 */
	protected ResourceInstance validateVirtualAppliance(long virtualApplianceOID, ResourceInstance server , IMEnvironment env) throws DeployException
		{
		final String methodName = "validateVirtualAppliance";
		if (Log.logger.isLoggable(Level.FINER))
			Log.logger.entering(CLASSNAME, "validateVirtualAppliance", Long.valueOf(virtualApplianceOID));
		
		ResourceInstance virtualAppliance = null;
		
		try
			{
			virtualAppliance = ZMgrRCSUtils.getVirtualAppliance(virtualApplianceOID);
			}
		catch(ResourceNotFoundException rnfe)
			{
			// The lookup failure is not chained here; only the type name and OID reach the
			// message.
			throw new DeployException(ZMgrStringFetcher.getString("ZMGR_RESOURCE_NOT_FOUND_ERR_MSG", env.getLocale(),	
					"VirtualAppliance", Long.valueOf(virtualApplianceOID)));
			}
		
		try
			{
			// The OVF is read by appliance OID, not from a capability. Its IMException and those
			// of the type lookups below all become DeployException.
			ZMgrOVF ovf = new ZMgrOVF(Long.valueOf(virtualApplianceOID), env.getLocale());
	
			// Check that the appliance is a ZMgr appliance
			if(! ovf.isZMgr())
			    throw new DeployException(ZMgrStringFetcher.getString("ZMGR_APPLIANCE_AND_SERVER_NOT_COMPATIBLE_ERR_MSG",
	        		    env.getLocale(), new String [] {ZMgrUtils.getDisplayName(virtualAppliance),
	        		    ZMgrUtils.getDisplayName(server)}));
			
			// Only two pairings are rejected: a Power appliance on a SYSTEMX server and a KVM
			// appliance on a POWER server. A server that is neither a host platform nor a virtual
			// container passes once isZMgr holds.
			if(ZMgrRCSUtils.isZMgrHostPlatform(server))
	    	    {
	        	ZMgrConstants.ServerType type = ZMgrRCSUtils.getZMgrHostType(server);
		        if( (ovf.isPower() && type == ZMgrConstants.ServerType.SYSTEMX) ||
					(ovf.isKVM() && type == ZMgrConstants.ServerType.POWER))
				    throw new DeployException(ZMgrStringFetcher.getString("ZMGR_APPLIANCE_AND_SERVER_NOT_COMPATIBLE_ERR_MSG",
				        		env.getLocale(), new String [] {ZMgrUtils.getDisplayName(virtualAppliance),
				        		ZMgrUtils.getDisplayName(server)}));
	    	    }
	    	else if(ZMgrRCSUtils.isZMgrVirtualContainer(server))
	    	    {
	        	ZMgrConstants.ServerType type = ZMgrRCSUtils.getZMgrVSType(server);
		        if( (ovf.isPower() && type == ZMgrConstants.ServerType.SYSTEMX) ||
	        		(ovf.isKVM() && type == ZMgrConstants.ServerType.POWER))
			        throw new DeployException(ZMgrStringFetcher.getString("ZMGR_APPLIANCE_AND_SERVER_NOT_COMPATIBLE_ERR_MSG",
				        		env.getLocale(), new String [] {ZMgrUtils.getDisplayName(virtualAppliance),
				        		ZMgrUtils.getDisplayName(server)}));
		        }
			}
		catch(IMException ime)
			{
			throw ZMgrExceptionUtils.convertToDeployException(ime);
			}

		if (Log.logger.isLoggable(Level.FINER))
			Log.logger.exiting(CLASSNAME, "validateVirtualAppliance");
		return virtualAppliance;
		}
	
	
	/**
	 * Validate the associated repository is a Common Repository
	 * @param virtualAppliance
	 * @param env
	 * @return the repository 
	 * @throws DeployException
	 */
	protected ResourceInstance validateRepository(ResourceInstance virtualAppliance, IMEnvironment env) throws DeployException
		{
		final String methodName = "validateRepository";
		if (Log.logger.isLoggable(Level.FINER))
			Log.logger.entering(CLASSNAME, "validateRepository");
			
		ResourceInstance repository = null;

		// Validate that the virtual appliance is contained in a repository
		try
			{			
			repository = ZMgrRCSUtils.getImageRepository(virtualAppliance);
			}
		catch(ResourceNotFoundException rnfe)
			{
			// With no repository found there is no OID to report, so -1 fills the id argument of
			// the message.
			throw new DeployException(ZMgrStringFetcher.getString("ZMGR_RESOURCE_NOT_FOUND_ERR_MSG", env.getLocale(),	
					"ImageRepository", Integer.valueOf(-1)));
			}
		
		// Validate the repository's storage pool
		try
			{
			// The returned pool is discarded; the call serves only to fail when the repository has
			// no storage pool.
			ZMgrRCSUtils.getStoragePoolFromRepository(repository);
			}
		catch(ResourceNotFoundException rnfe)
			{
			throw ZMgrExceptionUtils.convertToDeployException(rnfe);			
			}

		// The OID is read before the CR check because the incompatibility message includes it.
		long repositoryOID = ResourceManager.getOid(repository);
		// Only a common repository can be deployed from.
		if(!Utils.isCRRepository(repository))
			{
			throw new DeployException(ZMgrStringFetcher.getString("ZMGR_INCOMPATIBLE_REPOSITORY_ERR_MSG",
					env.getLocale(), ZMgrUtils.getDisplayName(repository), Long.valueOf(repositoryOID)));        		
			}

		// Validate the connection between the repository and its subagent.
		try
			{
			final CommonRepositoryService crs = ZMgrServices.getCommonRepositoryService();  			
			// The subagent connection is checked only after the repository has proven to be a CR.
			crs.validateRepositorySubagentConnection(repositoryOID, env);
			}
		catch(CRSException crse)
			{
		    if (Log.logger.isLoggable(Level.SEVERE))
		    	Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", crse);
		    throw ZMgrExceptionUtils.convertToDeployException(crse);    	
			}			

		if (Log.logger.isLoggable(Level.FINER))
			Log.logger.exiting(CLASSNAME, "validateRepository");
		return repository;
		}
	
	/**
	 * Validate the connectivity between the Common Repository backend storage and the host server.
	 * @param hostServer
	 * @param virtualAppliance
	 * @param env
	 * @throws DeployException 
	 */
	protected void validateStorageConnectivity(ResourceInstance hostServer, ResourceInstance virtualAppliance, IMEnvironment env) throws DeployException
		{
		final String methodName = "validateStorageConnectivity";
		if (Log.logger.isLoggable(Level.FINER))
			Log.logger.entering(CLASSNAME, "validateStorageConnectivity", new Object[] {hostServer, virtualAppliance});
			
		try
			{
			// Get the Common Repository associated with this virtual appliance
			ResourceInstance repository = ZMgrRCSUtils.getImageRepository(virtualAppliance);

			ZMgrRCSUtils.validateStorageConnectivityHost(hostServer, repository, env);
			}
		catch(ResourceNotFoundException rnfe)
			{
			throw ZMgrExceptionUtils.convertToDeployException(rnfe);
			}
		catch(IMException ime)
			{
			throw ZMgrExceptionUtils.convertToDeployException(ime);
			}

		if (Log.logger.isLoggable(Level.FINER))
			Log.logger.exiting(CLASSNAME, "validateStorageConnectivity");
		}	
		
	/**
	 * Validate the "Product" section of the OVF taken from the capability of the customization collection.
	 * @param cust
	 * @param env
	 * @throws DeployException
	 */
	protected void validateProductSection(CustomizationCollection cust, IMEnvironment env) throws DeployException
		{
		final String methodName = "validateProductSection";
		if (Log.logger.isLoggable(Level.FINER))
			Log.logger.entering(CLASSNAME, "validateProductSection");
		
		// The OVF is read from the customization capability, so this checks the customized product
		// section, not the stored template.
		Capability capability = cust.getCapabilities();
			
		ZMgrOVF ovf = getOVF(capability);

		try
			{
			// Validate the "Product" section
			ovf.validateProductSection();
			}
		catch (OVFException ovfe)
			{
			if (Log.logger.isLoggable(Level.SEVERE))
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", ovfe);    	
			throw ZMgrExceptionUtils.convertToDeployException(ovfe);
			}
		
		if (Log.logger.isLoggable(Level.FINER))
			Log.logger.exiting(CLASSNAME, "validateProductSection");		
		}
		
	
	/**
	 * Build a chain of DeployWarning exceptions using the warning messages passed in.
	 * If no warning messages are passed in, then a null is returned.
	 * @param warningMsgs strings representing individual warnings
	 * @return a single chained DeployWarningException, if any, otherwise null
	 */
	protected DeployWarningException buildDeployWarningExceptionChain(List<String> warningMsgs)
        {
        final String methodName = "buildDeployWarningExceptionChain";
		if (Log.logger.isLoggable(Level.FINER))
		    Log.logger.entering(CLASSNAME, "buildDeployWarningExceptionChain");

        // A null or empty list returns null before the exit trace, so callers must treat null as
        // "no warnings".
        if (warningMsgs == null  ||  warningMsgs.isEmpty())
            return null;
        
        DeployWarningException outerWarning = null;
        // Each new warning wraps the previous one, so the last message becomes the outermost
        // exception and the first message the innermost cause. For example, ["a","b","c"] yields c
        // caused by b caused by a.
        for (String msg : warningMsgs)
            {
            if(outerWarning == null)
                outerWarning = new DeployWarningException(msg);
            else
                outerWarning = new DeployWarningException(msg, outerWarning);
            }
        
        if (Log.logger.isLoggable(Level.FINER))
            Log.logger.exiting(CLASSNAME, "buildDeployWarningExceptionChain");
        return outerWarning;
        }

	
	/**
	 * Dump the ovf.env contents if the dump prop is set.
	 * @param ovf
	 * @param ovfISO
	 * @param vs
	 */
	protected void dumpOVFEnv(ZMgrOVF ovf, byte[] ovfISO, ResourceInstance vs)
		{
		final String methodName = "dumpOVFEnv";
		if (Log.logger.isLoggable(Level.FINER))
			Log.logger.entering(CLASSNAME, "dumpOVFEnv");

		
		/*
		 * Debug ONLY - if the dump prop is not set this does nothing.
		 */
		String ovfDumpDir = System.getProperty(OVF_ENV_DUMP_DIR_PROP);
		// The dump runs only when the property is set. The mkdirs result is not checked; a missing
		// directory surfaces as a logged write failure.
		if (ovfDumpDir != null)
			{
			File dir = new File(ovfDumpDir);
			if (!dir.exists())
				dir.mkdirs();

			// Each file has its own try, so a failed XML write does not prevent the ISO write, and
			// neither failure reaches the caller.
			try
				{
				// The file names come from ZMgrOVF for this virtual server, so the XML and ISO
				// dumps sit side by side in one directory.
				String xmlFileName = ovfDumpDir + File.separator + ZMgrOVF.getEnvXmlName(vs);
				FileOutputStream out = new FileOutputStream(xmlFileName);
				String ovfEnvXml = ovf.getEnvXml();
				// getBytes with no argument encodes with the platform default charset.
				out.write(ovfEnvXml.getBytes());	
	            out.close();
				}
			catch(Exception e)
				{
		        if (Log.logger.isLoggable(Level.SEVERE))
		        	Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected Exception:", e);
				}


			try
				{
				String isoFileName = ovfDumpDir + File.separator + ZMgrOVF.getEnvISOName(vs);
				FileOutputStream out = new FileOutputStream(isoFileName);
				out.write(ovfISO);	
	            out.close();
				}
			catch(Exception e)
				{
		        if (Log.logger.isLoggable(Level.SEVERE))
		        	Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected Exception:", e);
				}
			}
		    		
		if (Log.logger.isLoggable(Level.FINER))
			Log.logger.exiting(CLASSNAME, "dumpOVFEnv");
		}

	
	/*
	 * Activate the virtual server as a separate thread. 
	 */
	private class StartServerThread extends Thread
		{
		/**
		 * This inner class is not static, so each thread holds a reference to the ZMgrDeployCommon
		 * instance that created it.
		 */
		private ResourceInstance m_vs;
			
		public StartServerThread(ResourceInstance vs)
			{
			// Every start thread carries the same name, so concurrent deploys cannot be told apart
			// by thread name.
			super("DeployCommonStartServer");
			m_vs = vs;
			}

		@Override
		public void run()
			{
	        final String methodName = "run";
			if (Log.logger.isLoggable(Level.FINER))
				Log.logger.entering(CLASSNAME, "run");
				
			long before = 0;
			String vsName = ZMgrUtils.getDisplayName(m_vs);
		    if (Log.logger.isLoggable(Level.FINE))
		    	{		
				Log.logger.logp(Level.FINE, CLASSNAME, methodName, "***** activating virtual server=" + vsName);
				before = System.currentTimeMillis();
				}
			// A false result is only logged as a warning; nothing reaches the deploy that launched
			// this thread.
			boolean success = ZMgrPowerProvider.PerformPowerOnOff(m_vs, true);
			if (!success)
				{
		        if (Log.logger.isLoggable(Level.WARNING))
		        	Log.logger.logp(Level.WARNING, CLASSNAME, methodName, "***** activation failed for virtual server=" + vsName);	        	
		    	}
	    	if (Log.logger.isLoggable(Level.FINE))
	    		{
	    		long millis = System.currentTimeMillis() - before;
	    		Log.logger.logp(Level.FINE, CLASSNAME, methodName, "***** activation of virtual server=" + vsName 
	    			+ " took sec=" + ((float) millis) / 1000);	    		
	    		}
		
			if (Log.logger.isLoggable(Level.FINER))
				Log.logger.exiting(CLASSNAME, "run");		
			}
		}
	}
