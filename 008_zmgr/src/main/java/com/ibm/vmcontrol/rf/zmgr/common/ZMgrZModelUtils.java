/*
 * Creates, updates and cleans up zManager virtual servers through z/Model, and turns each z/Model
 * failure into a VSMException or DeployException with a localized message. createVS is the main
 * path. It locks the zmgr collection, creates the server on the loaded virtualization host and may
 * bind it to a workload. It then inventories the server into the resource collection and adds
 * network adapters, disks and a boot sequence, calling rollbackCreateVS when a later step fails.
 * createNetworks, createDisks and updateVS run inside the lock createVS holds, while
 * buildNetworkToNetworkAdapterIDs takes and releases its own lock. The private load methods fetch
 * z/Model state and retry one failed load after a configurable sleep.
 */
package com.ibm.vmcontrol.rf.zmgr.common;

import com.ibm.director.im.common.dcm.ResCollectionWrapper;
import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.exceptions.AddResourceException;
import com.ibm.director.im.common.exceptions.DeployException;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.services.storage.virtualization.SVSException;
import com.ibm.director.systemz.zmgr.ZMgrCollectionUtils;
import com.ibm.director.systemz.zmgr.discovery.ZMgrDiscoveryBladeVirtServer;
import com.ibm.director.systemz.zmgr.zmodel.ZMgrException;
import com.ibm.director.systemz.zmgr.zmodel.ZMgrFailedRequestException;
import com.ibm.director.systemz.zmgr.zmodel.ZMgrUnexpectedResultsException;
import com.ibm.director.systemz.zmgr.zmodel.ZMgrUnknownErrorException;
import com.ibm.director.systemz.zmgr.zmodel.ZMgrUnreachableException;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_Ensemble;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_ManagedObject;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_NetworkAdapter;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_StorageResource;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_VHStorageResource;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_VirtualDisk;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_VirtualNetwork;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_VirtualServer;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_VirtualizationHost;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_Workload;
import com.ibm.director.systemz.zmgr.zmodel.zMgrCollection;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;

/**
 * zManager z/Model utility functions.
 */
@Copyright("" +
		"\n\nLicensed Materials - Property of IBM\n\n" +
		"(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"IBM Corp.\n\n\n")
public class ZMgrZModelUtils 
{
  
    /**
     * Used as the source class name in the logp, entering and exiting traces and in the ffdcLog
     * calls below.
     */
    private static final String CLASSNAME = ZMgrZModelUtils.class.getName();

    /**
	 * Gets a connected zmgr collection for the specified host.
	 * 
	 * @param hostME Virtualization host.
	 * @param locale Locale.
	 * @return zmgr collection
     * @throws VSMException
	 */
    public static zMgrCollection getZMgrCollection (
    		IManageableElement hostME,
            Locale locale) throws VSMException
    {
    	// Gets the collection from ZMgrCollectionUtils.GetValidatedZMgrCollection and turns each
    	// of its four z/Model exception types into a VSMException after a SEVERE log. Other
    	// exceptions are not caught here. Locking the returned collection is left to the caller,
    	// as createVS and buildNetworkToNetworkAdapterIDs do right after this call.
    	final String methodName = "getZMgrCollection";
    	zMgrCollection zMgrC = null;
        try
        {
            zMgrC = ZMgrCollectionUtils.GetValidatedZMgrCollection(hostME);
        }
        catch (ZMgrUnreachableException zue)
        {
            if (Log.logger.isLoggable(Level.SEVERE))
            {
                Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", zue);
            }
            // An unreachable server is converted with the default conversion message and, unlike
            // the other three cases, gets no ffdc record.
            throw ZMgrExceptionUtils.convertToVSMException(zue);
        }
        catch (ZMgrFailedRequestException zfre)
        {
            if (Log.logger.isLoggable(Level.SEVERE))
            {
                Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", zfre);
            }
            // A failed request is reported with the server-not-found message built from the host's
            // object ID rather than with the conversion's default text.
            String msg = ZMgrStringFetcher.getString("ZMGR_SERVER_NOT_FOUND_ERR_MSG", locale, hostME.getObjectID());
            VSMException vsme = ZMgrExceptionUtils.convertToVSMException(zfre, msg);
            // The ffdc record carries hostME so the failing host can be identified from the
            // captured data.
            ZMgrUtils.ffdcLog(vsme, ZMgrZModelUtils.class.getClass(), CLASSNAME, methodName, 90, 1, hostME);	            
            throw vsme;
        }
        catch (ZMgrUnexpectedResultsException zure)
        {
            if (Log.logger.isLoggable(Level.SEVERE))
            {
                Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", zure);
            }
            VSMException vsme = ZMgrExceptionUtils.convertToVSMException(zure);
            ZMgrUtils.ffdcLog(vsme, ZMgrZModelUtils.class.getClass(), CLASSNAME, methodName, 95, 1, hostME);	            
            throw vsme;
        }
        catch (ZMgrUnknownErrorException zuee)
        {
            if (Log.logger.isLoggable(Level.SEVERE))
            {
                Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", zuee);
            }
            VSMException vsme = ZMgrExceptionUtils.convertToVSMException(zuee);
            ZMgrUtils.ffdcLog(vsme, ZMgrZModelUtils.class.getClass(), CLASSNAME, methodName, 100, 1, hostME);	            
            throw vsme;
        }

        // No null check is made here, so the caller gets exactly what GetValidatedZMgrCollection
        // returned.
        return zMgrC;
    }

    /**
	 * Creates a virtual server.
     * This function also creates the disks, networks and inventory collection.
	 * 
	 * @param hostME Virtualization host.
	 * @param vs Virtual server
	 * @param disks Map of storage attributes for each disk.  Key is device number.
	 * @param networks a list of ZMgrNetworkAttributes
	 * @param urmWorkload name of the workload to add the virtual server to
	 * @param progress progress
	 * @param context context
	 * @param locale Locale
	 * @return VSOID
     * @throws VSMException
	 */
	public static long createVS (
			IManageableElement		hostME,
			ibmz_VirtualServer		vs,
			Map<Long, ZMgrStorageAttributes> disks,
			List<ZMgrNetworkAttributes> networks,
			String					urmWorkload,
			ZMgrProgress			progress,
			IActivationContext		context,
			Locale 					locale
        ) throws VSMException
    {
        // Each step runs in order under one collection lock: validate volumes, create and load the
        // server, bind it to a workload, inventory it, wait for it in the resource collection, add
        // networks then disks, and set the boot sequence. It returns the resource-collection OID
        // read from the endpoint found after inventory. If no endpoint turns up, the method throws
        // instead. Failures after the server exists go through rollbackCreateVS before the
        // exception is rethrown.
        final String methodName = "createVS";
        if (Log.logger.isLoggable(Level.FINER)) 
        {
            Log.logger.entering(CLASSNAME, "createVS");
        }        
        
        // before stays 0 when FINE is off; elapsed times are computed and logged only inside FINE
        // checks, so the 0 is never reported as a start time.
        long before = 0;
        if (Log.logger.isLoggable(Level.FINE))
        {
            Log.logger.logp(Level.FINE, CLASSNAME, methodName,
                    "***** creating vs=" + vs.getName());
            before = System.currentTimeMillis();
        }
        
        // The FINEST dump uses a running counter as the index, not the map key, so disk[0] is
        // simply the first entry the key set yields.
        if (Log.logger.isLoggable(Level.FINEST))
        {
            int index = 0;
            for (Long key : disks.keySet()) {
                ZMgrStorageAttributes disk = disks.get(key);
                Log.logger.logp(Level.FINEST, CLASSNAME, methodName, 
                        "***** disk[" + index + "]=" + disk.toString());
                index++;
            }

            index = 0;
            for (ZMgrNetworkAttributes network : networks) {
                Log.logger.logp(Level.FINEST, CLASSNAME, methodName, 
                        "***** network[" + index + "]=" + network.toString());
                index++;
            }
        }
        
        // Declared outside the try so the finally block can unlock the collection and the later
        // catch blocks can pass the new server to ffdc and rollback. newvsOID stays 0 until the
        // resource-collection endpoint is found, which tells rollbackCreateVS whether there is a
        // resource to remove.
        zMgrCollection zMgrC = null;
        Object lock = null;
        ibmz_VirtualServer newvs = null;
        long newvsOID = 0;
        try
        {
            // The lock taken next is held for all z/Model work below and released only in the
            // finally block, including on every exception path that follows.
            zMgrC = getZMgrCollection(hostME, ZMgrUtils.getLocale());	
            lock = zMgrC.lockCollection();
       	
            // Volume validation runs before the server is created, so a volume that is not hosted,
            // not FCP, in use or too small fails the request before anything changes on zManager.
            ibmz_VirtualizationHost virtHost = getLoadedVirtHost(zMgrC, hostME, locale);
            
            // verify all existing volumes are hosted by this host
            validateExistingVolumes(disks, virtHost, locale);
            
            // create virtual server
            try
            {
                // The request takes its VS type from the host so the created server matches the
                // hypervisor it is placed on.
                vs.setVSType(virtHost.getVHostType());
                
                // round up to memory increment if necessary
                roundUpToMemoryIncrement(vs, virtHost);
                
                // createVirtualServer returns a new object for the created server; loading it
                // makes getName and getObjectId reflect zManager's state for the traces and later
                // steps.
                newvs = virtHost.createVirtualServer(vs);
                load(newvs, locale);
                // First of three progress increments made directly by this method; the others
                // follow inventory and the boot-sequence step.
                if (progress != null) progress.increment();
                
                if (Log.logger.isLoggable(Level.FINE))
                {
                    long millis = System.currentTimeMillis() - before;
                    Log.logger.logp(Level.FINE, CLASSNAME, methodName,
                            "***** creation of vs=" + newvs.getName() +
                            " objId=" + newvs.getObjectId() +
                            " took sec=" + (millis / 1000f));
                    if (progress != null) progress.addTimingInfo(
                            "***** creation of vs=" + newvs.getName() +
                            " objId=" + newvs.getObjectId(), millis);
                }
            }
            catch (IllegalStateException e)
            {
                // IllegalStateException is wrapped as is; the ffdc record gets the request object
                // vs because newvs has not been assigned yet.
                VSMException vsme = new VSMException(e);
                ZMgrUtils.ffdcLog(vsme, ZMgrZModelUtils.class.getClass(),
                        CLASSNAME, methodName, 155, 1,
                        hostME, vs, disks, networks, context);
                throw vsme;
            }
            catch (ZMgrUnreachableException e)
            {
                // Unreachable server: converted without an ffdc record, matching the handling in
                // getZMgrCollection.
                throw ZMgrExceptionUtils.convertToVSMException(e);
            }
            catch (ZMgrFailedRequestException e)
            {
                // The HTTP status and then the z/Model reason code choose a localized message. A
                // recognized pair sets msg and skips ffdc, while any other pair leaves msg null
                // and records ffdc. For example, 400 with reason 101 gives the already-exists
                // message naming the server and host, but 400 with any other reason code only sets
                // ffdc.
                boolean ffdc = false;
                String msg = null;
                switch (e.getHTTPStatus())
                {
                    case 400:
                        switch (e.getReasonCode())
                        {
                            case 101:
                                msg = ZMgrStringFetcher.getString("ZMGR_SERVER_ALREADY_EXISTS_ERR_MSG",
                                    locale,
                                    new String [] { vs.getName(),
                                    ZMgrUtils.getDisplayName(hostME) });
                                break;
                            default:
                                ffdc = true;
                        }
                        break;
                    case 403:
                        switch (e.getReasonCode())
                        {
                            case 1:
                                msg = ZMgrStringFetcher.getString("ZMGR_NO_PERMISSION_ERR_MSG",
                                    locale, new String [] { vs.getName() });
                                break;
                            case 100:
                                msg = ZMgrStringFetcher.getString("ZMGR_MGMT_ENABLEMENT_LEVEL_NOT_SET_ERR_MSG",
                                    locale, new String [] { vs.getName() });
                                break;
                            default:
                                ffdc = true;
                        }
                        break;
                    case 404:
                        switch (e.getReasonCode())
                        {
                            case 1:
                            case 2:
                            case 3:
                                msg = ZMgrStringFetcher.getString("ZMGR_VIRT_HOST_DOES_NOT_EXIST_ERR_MSG",
                                    locale, new String [] { ZMgrUtils.getDisplayName(hostME) });
                                break;
                            default:
                                ffdc = true;
                        }
                        break;
                    case 503:
                        switch (e.getReasonCode())
                        {
                            case 1:
                                msg = ZMgrStringFetcher.getString("ZMGR_HMC_NOT_COMM_WITH_SERVICES_ERR_MSG",
                                    locale, new String [] { ZMgrUtils.getDisplayName(hostME) });
                                break;
                            default:
                                ffdc = true;
                        }
                        break;
                    default:
                        ffdc = true;
                }
                
                // msg may be null here, in which case the conversion supplies its own text.
                VSMException vsme = ZMgrExceptionUtils.convertToVSMException(e, msg);
                if (ffdc) 
                {
                    // newvs is still null at this point because createVirtualServer threw before
                    // returning, so the record holds the host, disks and networks but no created
                    // server.
                    ZMgrUtils.ffdcLog(vsme, ZMgrZModelUtils.class.getClass(),
                    		CLASSNAME, methodName, 205, 1, hostME, newvs,
                    		disks, networks, context);
                }
                throw vsme;
            }
            catch (ZMgrUnexpectedResultsException e)
            {
                VSMException vsme = ZMgrExceptionUtils.convertToVSMException(e);
                ZMgrUtils.ffdcLog(vsme, ZMgrZModelUtils.class.getClass(),
                								CLASSNAME, methodName, 215, 1, hostME,
								                newvs, disks, networks, context);
                throw vsme;
            }
            catch (ZMgrUnknownErrorException e)
            {
                VSMException vsme = ZMgrExceptionUtils.convertToVSMException(e);
                ZMgrUtils.ffdcLog(vsme, ZMgrZModelUtils.class.getClass(),
                		CLASSNAME, methodName, 220, 1, hostME, newvs,
                		disks, networks, context);
                throw vsme;
            }
            
            // do the urm binding if required.
            if (urmWorkload != null && ! urmWorkload.equalsIgnoreCase("null")) 
            {
                VSMException vsme = null;

                // find the workload
                ibmz_Ensemble ensemble = zMgrC.getEnsemble();
                // The ensemble must be loaded before its workloads can be looked up by name; an
                // unknown name yields the workload-not-found message with no ffdc and leads to
                // rollback below.
                load(ensemble, locale);
                ibmz_Workload workload = ensemble.getWorkloadByName(urmWorkload);            
                if (workload == null)
                {
                    vsme = new VSMException(ZMgrStringFetcher.getString("ZMGR_WORKLOAD_DOES_NOT_EXIST_ERR_MSG", locale, new String[] { urmWorkload }));
                }
                else
                {
                    // The workload is loaded before the add so the z/Model object holds current
                    // state for the request.
                    load(workload, locale);
                    
                    // add VM to the workload
                    try
                    {
                        // The created server, not the request template, is added so zManager gets
                        // the server's real identity.
                        workload.addVirtualServer(newvs);
                    }
                    catch (IllegalStateException e)
                    {
                        vsme = new VSMException(e);
                        ZMgrUtils.ffdcLog(vsme, ZMgrZModelUtils.class.getClass(),
                                CLASSNAME, methodName, 280, 1, hostME, vs, disks, networks, context);
                    }
                    catch (IllegalArgumentException e)
                    {
                        vsme = new VSMException(e);
                        ZMgrUtils.ffdcLog(vsme, ZMgrZModelUtils.class.getClass(),
                                CLASSNAME, methodName, 630, 1, vs, networks);
                    }
                    catch (ZMgrUnreachableException e)
                    {
                        // Unreachable server: stored for the rollback below without an ffdc
                        // record.
                        vsme = ZMgrExceptionUtils.convertToVSMException(e);
                    }
                    catch (ZMgrFailedRequestException e)
                    {
                        // Recognized pairs are 400/60 (default workload), 403/1 (no permission),
                        // 404/1 (workload missing), 404/2 (server missing), and 409/2 or 409/61
                        // (server busy). Any other status or reason records ffdc with a null
                        // message.
                        boolean ffdc = false;
                        String msg = null;
                        switch (e.getHTTPStatus())
                        {
                            case 400:
                                switch(e.getReasonCode())
                                {
                                    case 60:
                                        msg = ZMgrStringFetcher.getString("ZMGR_WORKLOAD_IS_DEFAULT_ERR_MSG",
                                            locale, new String [] { urmWorkload });
                                        break;
                                    default:
                                        ffdc = true;
                                }
                                break;
                            case 403:
                                switch (e.getReasonCode())
                                {
                                    case 1:
                                        msg = ZMgrStringFetcher.getString("ZMGR_NO_PERMISSION_ERR_MSG",
                                            locale, new String [] { vs.getName() });
                                        break;
                                    default:
                                        ffdc = true;
                                }
                                break;
                            case 404:
                                switch (e.getReasonCode())
                                {
                                    case 1:
                                        msg = ZMgrStringFetcher.getString("ZMGR_WORKLOAD_DOES_NOT_EXIST_ERR_MSG",
                                            locale, new String [] { urmWorkload });
                                        break;
                                    case 2:
                                        msg = ZMgrStringFetcher.getString("ZMGR_VIRTUAL_SERVER_DOES_NOT_EXIST_ERR_MSG",
                                                locale, new String [] { newvs.getName() });
                                        break;
                                    default:
                                        ffdc = true;
                                }
                                break;
                            case 409:
                                switch(e.getReasonCode())
                                {
                                	case 2:
                                	case 61:
                                        msg = ZMgrStringFetcher.getString("ZMGR_VIRTUAL_SERVER_BUSY_ERR_MSG",
                                            locale, new String [] { vs.getName() });
                                        break;
                                    default:
                                        ffdc = true;
                                }
                                break;
                            default:
                                ffdc = true;
                        }
                        vsme = ZMgrExceptionUtils.convertToVSMException(e, msg);
                        
                        if (ffdc) 
                        {
                            ZMgrUtils.ffdcLog(vsme, ZMgrZModelUtils.class.getClass(),
                            		CLASSNAME, methodName, 335, 1, hostME, newvs,
                            		disks, networks, context);
                        }
                    }
                    catch (ZMgrUnexpectedResultsException e)
                    {
                        vsme = ZMgrExceptionUtils.convertToVSMException(e);
                        ZMgrUtils.ffdcLog(vsme, ZMgrZModelUtils.class.getClass(),
                                CLASSNAME, methodName, 290, 1, hostME, newvs,
                                disks, networks, context);
                    }
                    catch (ZMgrUnknownErrorException e)
                    {
                        vsme = ZMgrExceptionUtils.convertToVSMException(e);
                        ZMgrUtils.ffdcLog(vsme, ZMgrZModelUtils.class.getClass(),
                                CLASSNAME, methodName, 295, 1, hostME, newvs,
                                disks, networks, context);
                    }
                }
                            
                // if vm can not be added to a workload then undo vm creation and
                // then rethrow the exception.                
                if (vsme != null)
                {
                    // newvsOID is still 0 here because inventory has not run, so rollbackCreateVS
                    // deletes only the zManager server and skips the resource-collection removal.
                    rollbackCreateVS(newvs, newvsOID, locale);
                    
                    throw vsme;
                }
            }
            
            // Separate start time so the inventory trace measures discovery and lookup, not server
            // creation.
            long beforeInventory = 0;
            if (Log.logger.isLoggable(Level.FINE))
            {
                Log.logger.logp(Level.FINE, CLASSNAME, methodName,
                        "***** collecting inventory for vs=" + newvs.getName());
                beforeInventory = System.currentTimeMillis();
            }
            
            // Inventory the VS so it will appear in the RCS
            inventoryVS(hostME, virtHost, newvs);
            
            // inventoryVS swallows its own failures, so success is judged only by whether the
            // host's hosted list now has an endpoint whose Name matches the new server's name in
            // any letter case.
            IManageableEndpoint vsMEP = getVirtualServerFromHost((IManageableEndpoint) hostME,
                                                         newvs.getName(), locale);
            
            // Check again for the virtual server being available in RCS,
            // retrying up to 10 times with 2 seconds between tries.
            int tries = 0;
            // The post-increment test lets tries reach 10 before the loop gives up, and the loop
            // ends as soon as a lookup returns non-null. A server that shows up on the third retry
            // therefore costs about 6 seconds of sleep.
            while ((tries++ < 10) && (vsMEP == null))
            {
              try
              {
                  Thread.sleep(2000);
              }
              catch (InterruptedException e)
              {
                  // The interrupted sleep is logged and the next lookup still runs, so an
                  // interrupt shortens one wait but does not end the retries.
                  Log.logger.logp(Level.WARNING, CLASSNAME, methodName, "Not able to wait for virtual server inventory to complete");
              }
              vsMEP = getVirtualServerFromHost((IManageableEndpoint) hostME,
                                                         newvs.getName(), locale);
            }

            // The server was created on zManager but never appeared in the resource collection;
            // with newvsOID still 0, rollback removes only the zManager server before the
            // server-not-found error is thrown for the host's OID.
            if (vsMEP == null)
            {
                Log.logger.logp(Level.WARNING, CLASSNAME, methodName, "Failed to retreive the virtual server from RCS post create");
                rollbackCreateVS(newvs, newvsOID, locale);
                throw new VSMException(ZMgrStringFetcher.getString("ZMGR_SERVER_NOT_FOUND_ERR_MSG",
                        locale, hostME.getObjectID()));
            }
            
            // From here on, newvsOID is positive, so later rollbacks also remove the resource and
            // its relationships from the resource collection.
            newvsOID = vsMEP.getObjectID();		
            if (progress != null) progress.increment();
            if (Log.logger.isLoggable(Level.FINE))
            {
                long millis = System.currentTimeMillis() - beforeInventory;
                Log.logger.logp(Level.FINE, CLASSNAME, methodName,
                        "***** inventory collection for vs=" + newvs.getName() +
                        " oid=" + newvsOID +
                        " took sec=" + (millis / 1000f));
                if (progress != null) progress.addTimingInfo(
                        "***** inventory collection for vs=" + newvs.getName() +
                        " oid=" + newvsOID, millis);
            }
            
            // Networks are created before disks. A VSMException from either one is sent to the
            // activation context, the whole server is rolled back using the now-known OID, and the
            // exception is rethrown. The unlock in finally still runs after that.
            try
            {
                // create the vlans
            	createNetworks(zMgrC, newvs, networks, progress, locale);
            	
                // create the allocations
                createDisks(zMgrC, disks, hostME, vsMEP, progress, context, locale);
            }
            catch (VSMException vsme)
            {
                if (context != null)
                    context.logMessage(vsme.getMessage(), 200);
                
                rollbackCreateVS(newvs, newvsOID, locale);
                
                throw vsme;
            }

            // Update Virtual Server with boot sequence
            ibmz_VirtualServer vsUpdates = (ibmz_VirtualServer) ibmz_VirtualServer.
                GetNewForCreateOrUpdate(ibmz_VirtualServer.class);
            // vsUpdates is a fresh create-or-update template; only the boot sequence and VS type
            // are set on it below, and sequences collects the boot entries in their boot order.
            List <String> sequences = new ArrayList <String> ();

            if (Log.logger.isLoggable(Level.FINE))
            {
                Log.logger.logp(Level.FINE, CLASSNAME, methodName, 
                                "***** zManager API version = " + zMgrC.getAPIVersion());
            }
            // The API version string is parsed as a decimal, so "1.2" gives 1.2 and "1.3" gives
            // 1.3; a string that is not a number throws NumberFormatException, which is not caught
            // here, though the finally block still unlocks.
            double apiVersion = Double.parseDouble(zMgrC.getAPIVersion());
            
            // On x86 hosts, the full boot sequence is set when the API version is
            // at least 1.3 or boot sequence enforcement is supported.
            boolean enforced = virtHost.featureListContains("boot-sequence-network-adapter-enforcement") ||
            	virtHost.featureListContains("boot-sequence-virtual-media-enforcement");
            // The full sequence applies only on System x hosts with API 1.3 or later or with
            // either enforcement feature listed. For example, an x86 host at API 1.3 with one disk
            // and two networks gets virtual-disk, virtual-media, network-adapter. The same host
            // with no disks gets virtual-media, network-adapter.
            boolean allBootSequencesRequired = (virtHost.isSystemX() && (apiVersion >= 1.3 || enforced));
            
            // x86: first disk must be added to the boot sequence if it exists.
            // x86: add network adapters to the boot sequence if they exist.
            if (allBootSequencesRequired) 
            {
                if (!disks.isEmpty()) 
                	sequences.add("virtual-disk");
                
                // Always add the boot sequence entry for virtual cd-rom
                sequences.add("virtual-media");
                
                if (!networks.isEmpty()) 
                	sequences.add("network-adapter");
            }
            else
            {
                // Every other host gets at most one entry, virtual-disk, and only when disks were
                // requested.
                if (!disks.isEmpty()) 
                	sequences.add("virtual-disk");
            }
            
            // An empty list skips the update entirely, as on a host that is not System x with no
            // disks requested, so no boot sequence is sent.
            if (!sequences.isEmpty()) 
            {
            	// Set the boot sequence values and update the virtual server
            	vsUpdates.setBootSequence(sequences);
            	// The VS type is copied from the created server so the update carries the same
            	// type the server was created with.
            	vsUpdates.setVSType(newvs.getVSType());
            	// updateVS forces a reload of newvs after the update, so its fields reflect the
            	// new boot sequence.
            	updateVS(newvs, vsUpdates, locale);
            }
            
            // Inventory the virtual server again when networks but no disks were added
            if (disks.isEmpty() && !networks.isEmpty())
            {
            	inventoryVS(hostME, virtHost, newvs);
            }
            
            // Final direct progress increment, reached only after every step above succeeded.
            if (progress != null) progress.increment();        
            
        }
        finally
        {
            try
            {
                // lock is whatever lockCollection returned; the unlock is skipped only when
                // getZMgrCollection itself failed and no collection exists.
                if (zMgrC != null) zMgrC.unlockCollection(lock);
            }
            catch (Exception e)
            {
                // Trap additional uncaught exception thrown as a result
                // of earlier error in order to allow the original exception
                // to be thrown.
                Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, " Exception occured when unlocking " + e, e);
                // The unlock failure is recorded with the server context but not thrown, so a
                // normal return still returns newvsOID.
                ZMgrUtils.ffdcLog(e, ZMgrZModelUtils.class.getClass(),
                        CLASSNAME, methodName, 280, 1, hostME, newvs,
                        disks, networks, context);
            }
        }
        
        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.exiting(CLASSNAME, "createVS", newvsOID);
        }

        return newvsOID;
    }

    /**
	 * Attempts to rollback a createVs.
	 * 
	 * @param newvs Virtual server to remove.
	 * @param vsOID OID of virtual server to remove.
	 * @param locale Locale.
     */
    private static void rollbackCreateVS (ibmz_VirtualServer newvs, long vsOID, Locale locale)
    {
        // Two independent steps undo a createVS. First the server is deleted through z/Model,
        // then, when vsOID is positive, its resource and relationships are removed from the
        // resource collection. The failures these steps catch are logged rather than thrown, so
        // the caller's own exception is the one that propagates after rollback.
        final String methodName = "rollbackCreateVS";
        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.entering(CLASSNAME, "rollbackCreateVS");
        }
        
        // before stays 0 unless FINE is on, in which case the closing trace reports the rollback
        // duration.
        long before = 0;
        try
        {
            if (Log.logger.isLoggable(Level.FINE))
            {
                Log.logger.logp(Level.FINE, CLASSNAME, methodName,
                        "***** rolling back createVS for vs=" + newvs.getName());
                before = System.currentTimeMillis();
            }
            
            try
            {
                // Any ZMgrException from the delete is only logged, and the resource-collection
                // step below still runs.
                newvs.deleteVirtualServer();
            }
            catch (ZMgrException e)
            {
                // This is a catch all exception for any exception from z/model
                Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "UnexpectedException:", e);
            }
        }
        catch (Exception e)
        {
            // Any other Exception from the delete or the FINE trace is logged and ffdc'd with the
            // server, and the resource-collection step still runs.
            if (Log.logger.isLoggable(Level.SEVERE))
            {
                Log.logger.logp(Level.SEVERE, CLASSNAME, methodName,
                        "***** unexpected exception:", e);
            }
            ZMgrUtils.ffdcLog(e, ZMgrZModelUtils.class.getClass(),
                    CLASSNAME, methodName, 420, 1, newvs);
        }
        
        // A vsOID of 0 means createVS never found the server's endpoint, so there is no known
        // resource to remove; the workload-binding and missing-endpoint paths pass 0.
        if (vsOID > 0)
        {
            try
            {
                // The resource is looked up by OID, its removal with all relationships is
                // requested on a new ResCollectionWrapper, and the request is then submitted.
                ResourceInstance vsRI = ResourceManager.getResource(vsOID);

                ResCollectionWrapper collection = new ResCollectionWrapper();
                collection.removeResourceAndRelationships(vsRI);
                collection.submit();
            }
            catch (ResourceNotFoundException e)
            {
                // Not expecting this to occur
                Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "UnexpectedException:", e);
            }
            catch (AddResourceException e)
            {
                // Not expecting this to occur
                Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "UnexpectedException:", e);
            }
        }
        
        if (Log.logger.isLoggable(Level.FINE))
        {
            long millis = System.currentTimeMillis() - before;
            Log.logger.logp(Level.FINE, CLASSNAME, methodName,
                    "***** rollback of createVs for vs=" + newvs.getName() +
                    " took sec=" + (millis / 1000f));
        }
        
        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.exiting(CLASSNAME, "rollbackCreateVS");
        }
    }

    /**
	 * Checks volumes mapped to existing storage to ensure that they are hosted
	 * by the virtualization host.  If not, we will thrown an exception.  Any
	 * new storage volumes to be created are acceptable.
	 * 
	 * @param attrs Map of device number to disk attributes.
	 * @param vh Virtualization host.
	 * @param locale Locale.
     * @throws VSMException
	 */
	private static void validateExistingVolumes (
			Map<Long, ZMgrStorageAttributes> attrs,
			ibmz_VirtualizationHost vh,
			Locale locale)
    throws VSMException
    {
        // Entries that are storage pools are new allocations and need no check. Every other entry
        // names an existing SAN volume, which must be found on this host and be FCP, free and at
        // least the requested size. The first failing volume throws a localized VSMException.
        final String methodName = "validateExistingVolumes";
        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.entering(CLASSNAME, "validateExistingVolumes");
        }

        // A first pass only detects whether any existing volume is present, so the host's storage
        // resources are fetched only when something must be checked.
        boolean hasExistingVolumes = false;
        for (Long priority : attrs.keySet()) {
            ZMgrStorageAttributes attr = attrs.get(priority);
            if (! attr.isStoragePool()) {
                hasExistingVolumes = true;
                break;
            }
        }

        if (hasExistingVolumes) {
            // Fetched once and reused for every existing-volume entry below.
            List<ibmz_VHStorageResource> vhsrList = vh.getStorageResources();
            
            for (Long priority : attrs.keySet()) {
                ZMgrStorageAttributes attr = attrs.get(priority);
                if (! attr.isStoragePool())
                {
                    boolean found = false;
                    
                    ResourceInstance sansv = attr.getStorageVolume();
                    
                    // The volume's DeviceID is upper-cased so the substring match below ignores
                    // letter case on both sides.
                    String deviceId = ZMgrUtils.getPropertyString(sansv, "DeviceID").toUpperCase();
                    
                    for (ibmz_VHStorageResource vhsr : vhsrList)
                    {
                        // Each host storage resource is loaded before its unique device ID is
                        // read; a failed load throws VSMException out of this method.
                        load(vhsr, locale);
                        
                        String uniqueId = vhsr.getUniqueDeviceID().toUpperCase();
                        // A substring match, not equality: the first host resource whose
                        // upper-cased unique ID contains the volume's DeviceID is taken, and the
                        // search stops there whether or not the volume passes.
                        if (uniqueId.contains(deviceId))
                        {
                            // now check if the volume is FCP, free and large enough
                            ibmz_StorageResource sr = vhsr.getStorageResource();
                            load(sr, locale);
                            // Two divisions by 1024 give MB with integer truncation, for example
                            // 10737418240 gives 10240; a request of 20480 MB for that volume fails
                            // the size test.
                            long sizeInMB = sr.getSize() / 1024 / 1024;
                            
                            // Any one of not FCP, not free, or smaller than requested rejects the
                            // volume with the compatibility message naming the volume and storage
                            // resource.
                            if (!sr.isFCP() || !sr.isFree() || sizeInMB < attr.getSizeInMB())
                            {
                                String msg = ZMgrStringFetcher.getString(
                                        "ZMGR_EXISTING_VOLUME_COMPATIBLE_ERR_MSG",
                                        locale, new String[] { ZMgrUtils.getDisplayName(sansv),
                                        attr.getStorageResourceName() });
                                throw new VSMException(msg);
                            }
                            
                            found = true;
                            break;
                        }
                    }
                    // No host storage resource contained the DeviceID, so the volume is reported
                    // as not hosted by this host.
                    if (! found)
                    {
                        String msg = ZMgrStringFetcher.getString(
                                "ZMGR_EXISTING_VOLUME_NOT_HOSTED_ERR_MSG",
                                locale, new String[] { ZMgrUtils.getDisplayName(sansv),
                                vh.getName(), attr.getStorageResourceName() });
                        throw new VSMException(msg);
                    }
                }
            }
        }

        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.exiting(CLASSNAME, "validateExistingVolumes", hasExistingVolumes);
        }

        return;
    }

    /**
	 * This function returns the endpoint of the virtual server object with
	 * the given name under the host.
	 * 
	 * @param hostMEP Host endpoint
	 * @param vsName Name of the virtual server
	 * @param locale Locale.
	 * 
	 * @return virtual server endpoint, or null if not found
	 */
	public static IManageableEndpoint getVirtualServerFromHost (
			IManageableEndpoint hostMEP,
			String vsName,
			Locale locale
        )
    {
        // Walks the hosted components from ZMgrRCSUtils.getHostedVSs and returns the first
        // endpoint whose Name property equals vsName ignoring case. Components that are not
        // endpoints and endpoints without a Name are skipped. A match returns before the exiting
        // trace, and only the no-match path logs it and returns null.
        final String methodName = "getVSOIDFromHost";
        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.entering(CLASSNAME, "getVSOIDFromHost");
        }

        List<IManageableComponent> VSs = ZMgrRCSUtils.getHostedVSs(hostMEP);
            
        for (IManageableComponent mc : VSs) {
            if (!(mc instanceof IManageableEndpoint)) continue;

            IManageableEndpoint mep = (IManageableEndpoint) mc;
            
            Property nameProp = mep.getProperty("Name", locale);        
            if (nameProp != null)
            {
                String name = nameProp.getValue();
                if (name != null && name.equalsIgnoreCase(vsName))
                    return mep;
            }
        }
        
        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.exiting(CLASSNAME, "getVSOIDFromHost");
        }
        return null;
    }

    /**
	 * Creates disks for a virtual server.  We follow the order in the
	 * <code>disks</code> map.  Storage Volumes control all storage allocations
	 * for a virtual server.
	 * 
	 * @param zMgrC Connected zmgr collection.
	 * @param disks Array of disks.  Key is device number.
	 * @param hostME Host.
	 * @param vsME VS.
	 * @param progress Progress.
	 * @param context Context.
	 * @param locale Locale.
     * @throws VSMException
	 */
	public static void createDisks (
			zMgrCollection zMgrC,
			Map<Long, ZMgrStorageAttributes> disks,
			IManageableElement hostME,
			IManageableElement vsME,
			ZMgrProgress progress,
			IActivationContext context,
			Locale locale)
    throws VSMException
    {
        // An empty disk map does nothing, not even a progress step. Otherwise the host and server
        // resources are resolved, and a ZMgrDiskGroup is built from the map and attached to the
        // host. It is then deployed to the server. An SVSException from these steps rolls the
        // group back on the host and is rethrown as VSMException.
        final String methodName = "createDisks";
        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.entering(CLASSNAME, "createDisks");
        }
        
        if (!disks.isEmpty())
        {
            ResourceInstance host = null;
            ResourceInstance vs = null;
            
            try {
                // Both lookups must succeed before any storage work starts; a missing resource is
                // converted to VSMException with nothing to roll back.
                host = ResourceManager.getResource(hostME.getObjectID());
                vs = ResourceManager.getResource(vsME.getObjectID());
            } catch (ResourceNotFoundException rnfe) {
                if (Log.logger.isLoggable(Level.SEVERE))
                {
                    Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", rnfe);
                }
                throw ZMgrExceptionUtils.convertToVSMException(rnfe);
            }
        
            String hostName = ZMgrUtils.getDisplayName(host);
            String vsName = ZMgrUtils.getDisplayName(vs);
            ZMgrDiskGroup diskGroup = null;
            try
            {
                // The context messages mark the three phases for the user; each is skipped when no
                // context is supplied.
                if (context != null) context.logMessage(ZMgrStringFetcher.getString("ZMGR_CREATING_STORAGE_INFO_MSG", locale,new String[] { vsName, hostName }), 150);
                    
                // build up resource collection
                diskGroup = new ZMgrDiskGroup(ZMgrUtils.getDisplayName(vsME), disks, progress, context, locale);
                
                // attach all storage volumes to host
                if (context != null) context.logMessage(ZMgrStringFetcher.getString("ZMGR_ATTACHING_STORAGE_INFO_MSG", locale,
                		new String[] { hostName }), 150);
                // Every storage volume in the group is attached to the host first, because deploy
                // below associates disks from that host to the server.
                diskGroup.attach(host, progress);
                
                // associate disks to vs
                if (context != null) context.logMessage(ZMgrStringFetcher.getString("ZMGR_DEPLOYING_STORAGE_INFO_MSG", locale,
                		new String[] { vsName, hostName }), 150);
                // Deploy runs only after attach succeeded; an SVSException from either lands in
                // the catch below.
                diskGroup.deploy(host, vs, progress);
            }
            catch (SVSException svse)
            {
                // if any exception occurs, roll back.
                // note this is the best emulation of a transactional system that we
                // can have under current framework.
                if (Log.logger.isLoggable(Level.SEVERE))
                {
                    Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", svse);
                }
                // diskGroup is still null when its constructor threw, and then there is nothing to
                // roll back.
                if (diskGroup != null) diskGroup.rollback(host);
                throw ZMgrExceptionUtils.convertToVSMException(svse);
            }
        }
        
        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.exiting(CLASSNAME, "createDisks");
        }
    }

    /**
	 * Creates networks for a virtual server.
	 * 
	 * @param zMgrC Connected zmgr collection.
	 * @param vs Virtual server.
	 * @param networks List of ZMgrNetworkAttributes for the virtual server.
	 * @param progress Progress.
	 * @param locale Locale.
     * @throws VSMException
	 */
	public static void createNetworks(
			zMgrCollection zMgrC,
			ibmz_VirtualServer vs,
			List<ZMgrNetworkAttributes> networks,
			ZMgrProgress progress,
			Locale locale) throws VSMException
    {
        // First it looks for a default adapter that already exists on the server. The adapter is
        // deleted when its emulation mode differs from the request for its VLAN or no request has
        // that VLAN. A matching one is kept, and the first default network in the request list is
        // then skipped. Each request then creates or finds a virtual network and adds an adapter
        // for it.
        final String methodName = "createNetworks";
        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.entering(CLASSNAME, "createNetworks");
        }
        
        // deleteDefaultAdapter holds the existing default adapter to remove, if any;
        // skipFirstDefaultCreate is set when that adapter is kept so the loop below does not
        // create a duplicate.
        ibmz_NetworkAdapter deleteDefaultAdapter = null;
        boolean skipFirstDefaultCreate = false;
        // First check for the case of using MAP to specify a different
        //  emulation mode on the default adapter, if the default adapter
        //  exists, then delete and re-create it to use the correct
        //  emulation mode.
        for (ibmz_NetworkAdapter zmodelNetworkAdapter : vs.getNetworkAdapters()) {
            // The adapter's network is read without a load here; its default flag and VLAN ID
            // decide whether the adapter is replaced.
            ibmz_VirtualNetwork zmodelVirtualNetwork = zmodelNetworkAdapter.getNetwork();
            
            // Check to see if the default adapter already exists
            if (zmodelVirtualNetwork.getIsDefault()) {
                deleteDefaultAdapter = zmodelNetworkAdapter;
                
                // If the default adapter exists, check to see if it is being
                //  configured in MAP and what emulation mode it should have.
                //  If the default adapter exists and the emulation mode
                //  is the same as specified in MAP, there is no need to
                //  to delete and re-create the default adapter.
                for (ZMgrNetworkAttributes network : networks) {
                    // The null check guards the unboxing of the existing VLAN ID. Only the first
                    // request with the same VLAN decides, because of the break below. For example,
                    // a default adapter on VLAN 100 in mode A with a request for VLAN 100 in mode
                    // A is kept. If that request asks for mode B, the adapter is deleted and
                    // recreated in the loop.
                    if (zmodelVirtualNetwork.getVlanId() != null && zmodelVirtualNetwork.getVlanId() == network.getVlanId()) {
                        String zmodelMode = zmodelNetworkAdapter.getEmulationMode();
                        String attrMode = network.getEmulationMode();
                        
                        // Don't delete the adapter because of the default adapter with the same vlan id exists
                        //  and has the same emulation mode.
                        if ((zmodelMode != null && zmodelMode.equals(attrMode)) || (zmodelMode == null && attrMode == null)) {
                            deleteDefaultAdapter = null;
                            
                            // If there is a default adapter with the same emulation mode as in MAP,
                            //  the first default adapter in the MAP network list being created
                            //  will have one that already exists, so skip that first default adapter
                            //  because it already exists.
                            skipFirstDefaultCreate = true;
                        }
                        
                        break;
                    }
                }
            }
        }
        
        // Deletion happens before any creation, so a recreated default adapter never coexists with
        // the old one on the server.
        if (deleteDefaultAdapter != null) {
            // Delete the default adapter because it exists and we need to change the emulation mode,
            //  changing the emulation mode of a network adapter is not allowed.
            deleteNetworkAdapter(deleteDefaultAdapter, vs, locale);
        }
        
        ibmz_VirtualNetwork virtualNetwork = null;
        
        // get the ensemble for processing the networks
        ibmz_Ensemble ensemble = zMgrC.getEnsemble();
        // The ensemble is loaded once and reused for every request in the loop below.
        load(ensemble, locale);
        
        // process each network that we need to create or use.
        for (ZMgrNetworkAttributes network : networks)
        {
            int vlanId = network.getVlanId();
            String vlanName = network.getVirtualNetworkName();
            String emulationMode = network.getEmulationMode();
            
            // A request with VLAN 0 or no name is skipped with a SEVERE log rather than failing
            // the call; a request for VLAN 0 named "lan1" creates nothing.
            if (vlanId == 0 || vlanName == null)
            { 
                Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, 
                                "Network attributes for creating the network resource object not specified");
                continue;
            }

            // check if we need to create a new virtual network
            if (network.isCreateNew())
            {  
                // create virtual network
                virtualNetwork = (ibmz_VirtualNetwork) ibmz_VirtualNetwork.GetNewForCreateOrUpdate(
                                    ibmz_VirtualNetwork.class );
                // A fresh create-or-update template carries only the name and VLAN ID for the new
                // virtual network.
                virtualNetwork.setName( vlanName );
                virtualNetwork.setVlanId( vlanId );
                
                try
                {
                    // virtualNetwork is replaced by the object zManager returns, so the adapter
                    // below refers to the created network.
                    virtualNetwork = ensemble.createVirtualNetwork(virtualNetwork);
                }
                catch (IllegalStateException e)
                {
                    VSMException vsme = new VSMException(e);
                    ZMgrUtils.ffdcLog(vsme, ZMgrZModelUtils.class.getClass(),
                    		CLASSNAME, methodName, 570, 1, vs, networks);
                    throw vsme;
                }
                catch (ZMgrUnreachableException e)
                {
                    throw ZMgrExceptionUtils.convertToVSMException(e);
                }
                catch (ZMgrFailedRequestException e)
                {
                    boolean ffdc = false;
                    String msg = null;
                    switch ( e.getHTTPStatus() )
                    {
                        case 400:
                            switch (e.getReasonCode())
                            {
                            	// 400/131 reports the VLAN as already existing, naming the server,
                            	// the requested network name and VLAN ID from the template.
                            	case 131:
                            	    msg = ZMgrStringFetcher.getString("ZMGR_VLAN_ALREADY_EXISTS_ERR_MSG",
                            	    								locale, vs.getName(), virtualNetwork.getName(),
                            	    								virtualNetwork.getVlanId());
                            		break;
                                default:
                                    ffdc = true;
                            }
                            break;
                        case 404:
                            switch (e.getReasonCode())
                            {
                                case 1:
                                case 2:
                                case 3:
                                    // 404 with reason 1, 2 or 3 reports the ensemble as missing by
                                    // name.
                                    msg = ZMgrStringFetcher.getString("ZMGR_ENSEMBLE_DOES_NOT_EXIST_ERR_MSG",
                                        locale, new String [] { ensemble.getName() });
                                        break;
                                default:
                                    ffdc = true;
                            }
                            break;
                        default:
                            ffdc = true;
                    }
                    
                    VSMException vsme = ZMgrExceptionUtils.convertToVSMException(e, msg);
                    if (ffdc) 
                    {
                        ZMgrUtils.ffdcLog(vsme, ZMgrZModelUtils.class.getClass(),
                        		CLASSNAME, methodName, 600, 1, vs, networks);
                    }
                    throw vsme;
                }
                catch (ZMgrUnexpectedResultsException e)
                {
                    VSMException vsme = ZMgrExceptionUtils.convertToVSMException(e);
                    ZMgrUtils.ffdcLog(vsme, ZMgrZModelUtils.class.getClass(),
		                    		CLASSNAME, methodName, 610, 1, vs, networks);
		            throw vsme;
                }
                catch (ZMgrUnknownErrorException e)
                {
                    VSMException vsme = ZMgrExceptionUtils.convertToVSMException(e);
                    ZMgrUtils.ffdcLog(vsme, ZMgrZModelUtils.class.getClass(),
		                    		CLASSNAME, methodName, 615, 1, vs, networks);
		            throw vsme;
                }
            }
            else
            {
                try
                {
                    // An existing network is looked up by VLAN ID only; when none is found the
                    // result is null and the request is skipped at the check below without an
                    // error.
                    virtualNetwork = ensemble.getVirtualNetworkByVLAN( vlanId );
                }
                catch (ClassCastException e)
                {
                    VSMException vsme = new VSMException(e);
                    ZMgrUtils.ffdcLog(vsme, ZMgrZModelUtils.class.getClass(),
                    		CLASSNAME, methodName, 625, 1, vs, networks);
                    throw vsme;
                }                
                catch (IllegalArgumentException e)
                {
                    VSMException vsme = new VSMException(e);
                    ZMgrUtils.ffdcLog(vsme, ZMgrZModelUtils.class.getClass(),
                    		CLASSNAME, methodName, 630, 1, vs, networks);
                    throw vsme;
                }
            }

            if (virtualNetwork != null)
            {
                // Need to load the virtual network in order to see whether
                //  it is a default virtual network and whether to skip creating
                //  the default adapter
                load(virtualNetwork, locale);
                
                // Only the first default network is skipped because the flag is cleared here; a
                // second default network in the request list still gets an adapter.
                if (virtualNetwork.getIsDefault() && skipFirstDefaultCreate) {
                    skipFirstDefaultCreate = false;
                    continue;
                }
                
                // create the network adapter
                ibmz_NetworkAdapter networkAdapter = (ibmz_NetworkAdapter) 
                    ibmz_NetworkAdapter.GetNewForCreateOrUpdate( ibmz_NetworkAdapter.class );
                // The adapter is named after the request's network name and takes the request's
                // emulation mode, which may be null.
                networkAdapter.setName( vlanName );
                networkAdapter.setNetwork( virtualNetwork );
                networkAdapter.setEmulationMode( emulationMode );
                
                try
                {
                    // The adapter is created on the server directly; any failure stops the loop,
                    // leaving adapters from earlier requests in place for the caller's rollback.
                    vs.createNetworkAdapter( networkAdapter );
                }
                catch (IllegalStateException e)
                {
                    VSMException vsme = new VSMException(e);
                    ZMgrUtils.ffdcLog(vsme, ZMgrZModelUtils.class.getClass(),
                    		CLASSNAME, methodName, 650, 1, vs, networks);
                    throw vsme;
                }
                catch (ZMgrUnreachableException e)
                {
                    throw ZMgrExceptionUtils.convertToVSMException(e);
                }
                catch (ZMgrFailedRequestException e)
                {
                    boolean ffdc = false;
                    String msg = null;
                    switch ( e.getHTTPStatus() )
                    {
                        // Recognized pairs are 403/1, 404/1 to 404/3 (network missing), 409/1
                        // (invalid status), 409/2 (busy) and 503/1; everything else records ffdc.
                        case 403:
                            switch (e.getReasonCode())
                            {
                                case 1:
                                    msg = ZMgrStringFetcher.getString("ZMGR_NO_PERMISSION_ERR_MSG",
                                        locale, new String [] { vs.getName() });
                                    break;
                                default:
                                    ffdc = true;
                            }
                            break;
                        case 404:
                            switch (e.getReasonCode())
                            {
                                case 1:
                                case 2:
                                case 3:
                                    msg = ZMgrStringFetcher.getString("ZMGR_VIRT_NETWORK_DOES_NOT_EXIST_ERR_MSG",
                                        locale, new String [] { virtualNetwork.getName() });
                                        break;
                                default:
                                    ffdc = true;
                            }
                            break;
                        case 409:
                            switch (e.getReasonCode())
                            {
                                case 1:
                                    msg = ZMgrStringFetcher.getString("ZMGR_STATUS_NOT_VALID_FOR_OPERATION_ERR_MSG",
                                        locale, new String [] { vs.getName() });
                                    break;
                                case 2:
                                    msg = ZMgrStringFetcher.getString("ZMGR_VIRTUAL_SERVER_BUSY_ERR_MSG",
                                        locale, new String [] { vs.getName() });
                                    break;
                                default:
                                    ffdc = true;
                            }
                            break;
                        case 503:
                            switch (e.getReasonCode())
                            {
                                case 1:
                                    msg = ZMgrStringFetcher.getString("ZMGR_HMC_NOT_COMM_WITH_SERVICES_ERR_MSG",
                                                                                                locale);
                                    break;
                                default:
                                    ffdc = true;
                            }
                            break;
                        default:
                            ffdc = true;
                    }
                    
                    VSMException vsme = ZMgrExceptionUtils.convertToVSMException(e, msg);
                    if (ffdc) 
                    {
                        ZMgrUtils.ffdcLog(vsme, ZMgrZModelUtils.class.getClass(),
                        		CLASSNAME, methodName, 705, 1, vs, networks);
                    }
                    throw vsme;
                }
                catch (ZMgrUnexpectedResultsException e)
                {
                    VSMException vsme = ZMgrExceptionUtils.convertToVSMException(e);
                    ZMgrUtils.ffdcLog(vsme, ZMgrZModelUtils.class.getClass(),
	                    		CLASSNAME, methodName, 710, 1, vs, networks);
		            throw vsme;
                }
                catch (ZMgrUnknownErrorException e)
                {
                    VSMException vsme = ZMgrExceptionUtils.convertToVSMException(e);
                    ZMgrUtils.ffdcLog(vsme, ZMgrZModelUtils.class.getClass(),
	                    		CLASSNAME, methodName, 715, 1, vs, networks);
		            throw vsme;
                }
            }
        }
        // One progress step per call whatever the number of requests, including an empty list.
        if (progress != null) progress.increment();
        
        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.exiting(CLASSNAME, "createNetworks");
        }
    }

    /**
     * Update the virtual server with the values specified in VSUpdates.
     * 
     * @param vs Virtual server to update.
     * @param VSUpdates Virtual server values to update.
     * @param locale Locale.
     * @throws VSMException
     */
    public static void updateVS(
            ibmz_VirtualServer vs,
            ibmz_VirtualServer VSUpdates,
            Locale locale) throws VSMException
    {
        // It sends VSUpdates through updateVirtualServer and then reloads vs with force set, so
        // the caller's object shows the updated values. An unreachable server becomes the
        // cannot-connect message instead of a converted exception. Failed requests are matched on
        // status and reason code the same way as in createVS.
        final String methodName = "updateVS";
        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.entering(CLASSNAME, "updateVS");
        }
        
        try
        {
            vs.updateVirtualServer(VSUpdates);
            
            // force the object to reload for the new changes.
            load(vs, true, locale);
        }
        catch (IllegalStateException e)
        {
            VSMException vsme = new VSMException(e);
            ZMgrUtils.ffdcLog(vsme, ZMgrZModelUtils.class.getClass(),
                    CLASSNAME, methodName, 750, 1, vs, VSUpdates);
            throw vsme;
        }
        catch (ZMgrUnreachableException e)
        {
            throw new VSMException(ZMgrStringFetcher.getString("ZMGR_CANNOT_CONNECT_TO_HMC_ERR_MSG", locale));
        }
        catch (ZMgrFailedRequestException e)
        {
            boolean ffdc = false;
            String msg = null;
            switch ( e.getHTTPStatus() )
            {
                case 400:
                    switch (e.getReasonCode())
                    {
                        case 7:
                            // 400/7 passes through the message text zManager itself returned.
                            msg = e.getZMgrMessage();
                            break;
                        case 101:
                            String host = " ";
                            // The host name comes from the server's parent, or a single space when
                            // the parent is null, so the message always has an argument.
                            ibmz_ManagedObject parent = vs.getParent();
                            if (parent != null) {
                                host = parent.getName();
                            }
                            msg = ZMgrStringFetcher.getString("ZMGR_SERVER_ALREADY_EXISTS_ERR_MSG",
                                locale,
                                new String [] { vs.getName(),
                                host });
                            break;
                        default:
                            ffdc = true;
                    }
                    break;
                case 403:
                    switch (e.getReasonCode())
                    {
                        case 1:
                            msg = ZMgrStringFetcher.getString("ZMGR_NO_PERMISSION_ERR_MSG",
                                locale, new String [] { vs.getName() });
                            break;
                        case 100:
                            msg = ZMgrStringFetcher.getString("ZMGR_MGMT_ENABLEMENT_LEVEL_NOT_SET_ERR_MSG",
                                    locale, new String [] { vs.getName() });
                            break;
                        default:
                            ffdc = true;
                    }
                    break;
                case 404:
                    switch (e.getReasonCode())
                    {
                        case 1:
                        case 2:
                        case 3:
                            String host = " ";
                            ibmz_ManagedObject parent = vs.getParent();
                            if (parent != null) {
                                host = parent.getName();
                            }
                            msg = ZMgrStringFetcher.getString("ZMGR_VIRT_HOST_DOES_NOT_EXIST_ERR_MSG",
                                locale,
                                new String[] { host });
                            break;
                        default:
                            ffdc = true;
                    }
                    break;
                case 409:
                    switch (e.getReasonCode())
                    {
                        case 1:
                            msg = ZMgrStringFetcher.getString("ZMGR_STATUS_NOT_VALID_FOR_OPERATION_ERR_MSG",
                                locale, new String [] { vs.getName() });
                            break;
                        case 2:
                            msg = ZMgrStringFetcher.getString("ZMGR_VIRTUAL_SERVER_BUSY_ERR_MSG",
                                locale, new String [] { vs.getName() });
                            break;
                        default:
                            ffdc = true;
                    }
                    break;
                case 503:
                    switch (e.getReasonCode())
                    {
                        case 1:
                        // 503 with reason 1 or 2 gives the message without arguments.
                        case 2:
                            msg = ZMgrStringFetcher.getString("ZMGR_HMC_NOT_COMM_WITH_SERVICES_ERR_MSG",
                                locale);
                            break;
                        default:
                            ffdc = true;
                    }
                    break;
                default:
                    ffdc = true;
            }
            
            VSMException vsme = ZMgrExceptionUtils.convertToVSMException(e, msg);
            if (ffdc) 
            {
                ZMgrUtils.ffdcLog(vsme, ZMgrZModelUtils.class.getClass(),
                		CLASSNAME, methodName, 830, 1, vs, VSUpdates);
            }
            throw vsme;
        }
        catch (ZMgrUnexpectedResultsException e)
        {
            VSMException vsme = ZMgrExceptionUtils.convertToVSMException(e);
            ZMgrUtils.ffdcLog(vsme, ZMgrZModelUtils.class.getClass(),
                            CLASSNAME, methodName, 835, 1, vs, VSUpdates);
            throw vsme;
        }
        catch (ZMgrUnknownErrorException e)
        {
            VSMException vsme = ZMgrExceptionUtils.convertToVSMException(e);
            ZMgrUtils.ffdcLog(vsme, ZMgrZModelUtils.class.getClass(),
                            CLASSNAME, methodName, 840, 1, vs, VSUpdates);
            throw vsme;
        }

        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.exiting(CLASSNAME, "updateVS");
        }
    }

    /**
     * Sends virtDiskUpdates through updateVirtualDisk with the same error mapping as updateVS, but
     * it does not reload virtDisk afterwards. vs is used only to name the server in messages. Any
     * 400 response is treated as unrecognized and recorded by ffdc. A 404 with reason 1 or 2
     * reports the disk as missing by name.
     */
    public static void updateVirtualDisk(ibmz_VirtualDisk virtDisk,
            ibmz_VirtualDisk virtDiskUpdates,
            ibmz_VirtualServer vs,
            Locale locale) throws VSMException
    {
        final String methodName = "updateVirtualDisk";
        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.entering(CLASSNAME, "updateVirtualDisk");
        }
        
        try
        {
            virtDisk.updateVirtualDisk(virtDiskUpdates);
        }
        catch (IllegalStateException e)
        {
            VSMException vsme = new VSMException(e);
            ZMgrUtils.ffdcLog(vsme, ZMgrZModelUtils.class.getClass(),
                    CLASSNAME, methodName, 750, 1, virtDisk, virtDiskUpdates);
            throw vsme;
        }
        catch (ZMgrUnreachableException e)
        {
            throw new VSMException(ZMgrStringFetcher.getString("ZMGR_CANNOT_CONNECT_TO_HMC_ERR_MSG", locale));
        }
        catch (ZMgrFailedRequestException e)
        {
            boolean ffdc = false;
            String msg = null;
            switch ( e.getHTTPStatus() )
            {
                case 400:
                    ffdc = true;
                    break;
                case 403:
                    switch (e.getReasonCode())
                    {
                        case 1:
                            // This no-permission message is built without arguments, unlike the
                            // other methods, which pass the server name.
                            msg = ZMgrStringFetcher.getString("ZMGR_NO_PERMISSION_ERR_MSG",
                                locale);
                            break;
                        default:
                            ffdc = true;
                    }
                    break;
                case 404:
                    switch (e.getReasonCode())
                    {
                        case 1:
                        case 2:
                            msg = ZMgrStringFetcher.getString("ZMGR_VIRT_DISK_DOES_NOT_EXIST_ERR_MSG",
                                locale, new String [] { virtDisk.getName() });
                            break;
                        default:
                            ffdc = true;
                    }
                    break;
                case 409:
                    switch (e.getReasonCode())
                    {
                        case 1:
                            msg = ZMgrStringFetcher.getString("ZMGR_STATUS_NOT_VALID_FOR_OPERATION_ERR_MSG",
                                locale, new String [] { vs.getName() });
                            break;
                        case 2:
                            msg = ZMgrStringFetcher.getString("ZMGR_VIRTUAL_SERVER_BUSY_ERR_MSG",
                                locale, new String [] { vs.getName() });
                            break;
                        default:
                            ffdc = true;
                    }
                    break;
                case 503:
                    switch (e.getReasonCode())
                    {
                        case 1:
                        case 2:
                            msg = ZMgrStringFetcher.getString("ZMGR_HMC_NOT_COMM_WITH_SERVICES_ERR_MSG",
                                locale);
                            break;
                        default:
                            ffdc = true;
                    }
                    break;
                default:
                    ffdc = true;
            }
            
            VSMException vsme = ZMgrExceptionUtils.convertToVSMException(e, msg);
            if (ffdc) 
            {
                ZMgrUtils.ffdcLog(vsme, ZMgrZModelUtils.class.getClass(),
                		CLASSNAME, methodName, 830, 1, virtDisk, virtDiskUpdates);
            }
            throw vsme;
        }
        catch (ZMgrUnexpectedResultsException e)
        {
            VSMException vsme = ZMgrExceptionUtils.convertToVSMException(e);
            ZMgrUtils.ffdcLog(vsme, ZMgrZModelUtils.class.getClass(),
                            CLASSNAME, methodName, 835, 1, virtDisk, virtDiskUpdates);
            throw vsme;
        }
        catch (ZMgrUnknownErrorException e)
        {
            VSMException vsme = ZMgrExceptionUtils.convertToVSMException(e);
            ZMgrUtils.ffdcLog(vsme, ZMgrZModelUtils.class.getClass(),
                            CLASSNAME, methodName, 840, 1, virtDisk, virtDiskUpdates);
            throw vsme;
        }

        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.exiting(CLASSNAME, "updateVirtualDisk");
        }
    }

	/**
	 * Inventory a virtual server that was just created
	 *
	 * @param hostME Virtualization host.
     * @param virtHost The virtual host the virtual server is located
	 * @param vs Virtual server.
	 */
    public static void inventoryVS(IManageableElement hostME,
                                   ibmz_VirtualizationHost virtHost,
                                   ibmz_VirtualServer vs)
    {
        // A new discovery helper is created for each call, and discovery runs for this one server;
        // any Exception is logged at WARNING and not rethrown.
        final String methodName = "inventoryVS";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, "inventoryVS");
        }
       
        ZMgrDiscoveryBladeVirtServer virtServerDiscover = 
            new ZMgrDiscoveryBladeVirtServer();

        try {
            // Inventory the newly created Virtual Server
            virtServerDiscover.singleServerDiscovery( hostME, virtHost, vs );
        }
        catch ( Exception e ) {
            Log.logger.logp(Level.WARNING, CLASSNAME, methodName, "Failed to discover the newly created virtual server.");
            // It's ok if this fails. We check to see if the VS was 
            // created in the resource collection or not. 
        }

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, "inventoryVS");
        }

        return;
    }

    /**
	 * Gets the virtualization host according to the HypervisorPlatformVersion
	 * property of <code>hostME</code>.
	 * 
	 * @param zMgrC Connected zmgr collection.
	 * @param hostME ME for virtualization host.
	 * @param locale Locale.
	 * @return ibmz_VirtHost
     * @throws VSMException
	 */
	public static ibmz_VirtualizationHost getLoadedVirtHost (
			zMgrCollection zMgrC,
			IManageableElement hostME,
			Locale locale)
    throws VSMException
    {
        // The host element's HypervisorPlatformVersion property value is used as the z/Model
        // object ID to fetch the virtualization host. Each of the four exception types from the
        // fetch is wrapped in VSMException and ffdc'd. The host is then loaded before it is
        // returned, so a second failed load throws.
        final String methodName = "getLoadedVirtHost";
        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.entering(CLASSNAME, "getLoadedVirtHost");
        }
        ibmz_VirtualizationHost virtHost = null;
        try
        {
            // The property's value is read directly, so this line needs the host element to have
            // the property.
            String hypervisorSystemId = hostME.getProperty("HypervisorPlatformVersion", locale).getValue();
            virtHost = (ibmz_VirtualizationHost) zMgrC.getManagedObject(hypervisorSystemId, ibmz_VirtualizationHost.class);
        }
        catch (ClassCastException e)
        {
            VSMException vsme = new VSMException(e);
            ZMgrUtils.ffdcLog(vsme, ZMgrZModelUtils.class.getClass(),
                    CLASSNAME, methodName, 890, 1, zMgrC, hostME);
            throw vsme;
        }
        catch (IllegalArgumentException e)
        {
            VSMException vsme = new VSMException(e);
            ZMgrUtils.ffdcLog(vsme, ZMgrZModelUtils.class.getClass(),
                    CLASSNAME, methodName, 895, 1, zMgrC, hostME);
            throw vsme;
        }
        catch (InstantiationException e)
        {
            VSMException vsme = new VSMException(e);
            ZMgrUtils.ffdcLog(vsme, ZMgrZModelUtils.class.getClass(),
                    CLASSNAME, methodName, 900, 1, zMgrC, hostME);
            throw vsme;
        }
        catch (IllegalAccessException e)
        {
            VSMException vsme = new VSMException(e);
            ZMgrUtils.ffdcLog(vsme, ZMgrZModelUtils.class.getClass(),
                    CLASSNAME, methodName, 905, 1, zMgrC, hostME);
            throw vsme;
        }
        
        load(virtHost, locale);
        
        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.exiting(CLASSNAME, "getLoadedVirtHost");
        }
        return virtHost;
    }

    /**
     * Get the virtual server for the Resource Instance.
     * @param zMgrC Connected zmgr collection.
     * @param virtualServer Resource instance of the virtual server to look for.
     * @param locale Locale
     * @return ibmz_VirtualServer
     * @throws VSMException
     */
    public static ibmz_VirtualServer getLoadedVirtServer(zMgrCollection zMgrC,
            ResourceInstance virtualServer,
            Locale locale) throws VSMException
    {
        // Works like getLoadedVirtHost but takes the z/Model ID from the resource's SystemId
        // property through ResourceManager.getProperty and fetches an ibmz_VirtualServer.
        final String methodName = "getLoadedVirtServer";
        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.entering(CLASSNAME, "getLoadedVirtServer");
        }
        ibmz_VirtualServer virtSvr = null;
        try
        {
            String systemID = ResourceManager.getProperty(
                    virtualServer, "SystemId");
            virtSvr = (ibmz_VirtualServer) zMgrC.getManagedObject(systemID,
                    ibmz_VirtualServer.class);
        }
        catch (ClassCastException e)
        {
            VSMException vsme = new VSMException(e);
            ZMgrUtils.ffdcLog(vsme, ZMgrZModelUtils.class.getClass(),
                    CLASSNAME, methodName, 940, 1, zMgrC, virtualServer);
            throw vsme;
        }
        catch (IllegalArgumentException e)
        {
            VSMException vsme = new VSMException(e);
            ZMgrUtils.ffdcLog(vsme, ZMgrZModelUtils.class.getClass(),
                    CLASSNAME, methodName, 945, 1, zMgrC, virtualServer);
            throw vsme;
        }
        catch (InstantiationException e)
        {
            VSMException vsme = new VSMException(e);
            ZMgrUtils.ffdcLog(vsme, ZMgrZModelUtils.class.getClass(),
                    CLASSNAME, methodName, 950, 1, zMgrC, virtualServer);
            throw vsme;
        }
        catch (IllegalAccessException e)
        {
            VSMException vsme = new VSMException(e);
            ZMgrUtils.ffdcLog(vsme, ZMgrZModelUtils.class.getClass(),
                    CLASSNAME, methodName, 955, 1, zMgrC, virtualServer);
            throw vsme;
        }

        // The server is loaded before it is returned, so callers can read its adapters and name at
        // once.
        load(virtSvr, locale);

        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.exiting(CLASSNAME, "getLoadedVirtServer");
        }
        return virtSvr;
    }

    /**
	 * Gets a network id for a zmodel network.
	 * 
	 * @param network Network.
	 * @return id
	 */
	public static String getNetworkId (ibmz_VirtualNetwork network)
	{
	    // Gives network name, a slash and the VLAN ID, so a network named prodnet on VLAN 100
	    // yields "prodnet/100". The other two overloads use the same form, so keys built from
	    // z/Model networks, logical networks and raw values can be compared.
	    final String methodName = "getNetworkId";
        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.entering(CLASSNAME, "getNetworkId");
        }
        // String concatenation turns a null VLAN ID into the text "null", for example
        // "prodnet/null".
        String id = network.getName() + '/' + network.getVlanId();
        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.exiting(CLASSNAME, "getNetworkId", id);
        }
        return id;
	}

    /**
	 * Gets a network id for a logical network.
	 * 
	 * @param logicalNetwork Logical network.
	 * @return id
	 */
	public static String getNetworkId(
			ResourceInstance logicalNetwork)
    {
        final String methodName = "getNetworkId";
        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.entering(CLASSNAME, "getNetworkId");
        }

        Property vlanIdProp = logicalNetwork.getProperty("VLANid");
        // A missing VLANid property counts as VLAN 0, so a logical network shown as lan1 without
        // it gives "lan1/0"; the value is cast to Integer.
        int vlanId = (vlanIdProp == null ? 0 : ((Integer) vlanIdProp.getValueObject()).intValue());
        String id = ZMgrUtils.getDisplayName(logicalNetwork) + '/' + vlanId;

        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.exiting(CLASSNAME, "getNetworkId", id);
        }
        return id;
    }

    /**
	 * Gets a network id from a network name and vlan id.
	 * 
	 * @param networkName Network name
	 * @param vlanId vlan id
	 * @return id
	 */
	public static String getNetworkId (String networkName, int vlanId)
	{
	    final String methodName = "getNetworkId";
        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.entering(CLASSNAME, "getNetworkId");
        }
        // For example, ("prodnet", 100) gives "prodnet/100".
        String id = networkName + '/' + vlanId;
        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.exiting(CLASSNAME, "getNetworkId", id);
        }
        return id;
	}

    /**
	 * Builds network to network adapter ID mapping for a virtual server.  The network
	 * is specified according to <code>getNetworkId</code>.  Network adapter ID
	 * is specified according to <code>type</code>.
	 * 
	 * @param virtualServer Virtual Server resource instance.
	 * @param type AdapterIDType.
	 * @param networkToAdapterIDs Map of network to an array of network adapter IDs.
	 * @param adapterIDToEmulationMode Map of MAC address to emulation mode.
	 * @param locale Locale.
     * @throws DeployException
	 */
	public static void buildNetworkToNetworkAdapterIDs (
			ResourceInstance virtualServer,
			ZMgrUtils.AdapterIDType type,
			Map<String, List<String>> networkToAdapterIDs,
			Map<String, String> adapterIDToEmulationMode,
			Locale locale)
    throws DeployException
    {
        // The two maps belong to the caller and are only added to. Existing lists for a network
        // are extended, and existing MAC entries are overwritten. It takes and releases its own
        // lock on the server's collection. Every failure listed below, including a VSMException
        // from the lookups or loads, comes out as a DeployException.
        final String methodName = "buildNetworkToNetworkAdapterIDs";
        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.entering(CLASSNAME, "buildNetworkToNetworkAdapterIDs");
        }

        zMgrCollection zMgrC = null;
		Object lock = null;
        try {
            // Host resource, then its manageable element, then the zmgr collection; the lock is
            // taken before any z/Model object is read.
            ResourceInstance hostResource = ZMgrRCSUtils.getHost(virtualServer);
    		IManageableElement hostME = ResourceManager.getManageableElement(hostResource);
            zMgrC = getZMgrCollection(hostME, locale);
    		lock = zMgrC.lockCollection();
    		
            ibmz_VirtualServer vs = getLoadedVirtServer(zMgrC, virtualServer, locale);

            // The slot counter runs across all adapters, not per network. For adapters A on net1,
            // B on net2 and C on net1, SLOT_ORDER gives net1 the IDs "0" and "2" and net2 the ID
            // "1".
            int order = 0;
            List<ibmz_NetworkAdapter> adapters = vs.getNetworkAdapters();
            for (ibmz_NetworkAdapter adapter : adapters) {
                ibmz_VirtualNetwork network = adapter.getNetwork();
                // The network is loaded so its name and VLAN ID are current when the key is built.
                load(network, locale);
                
                String networkName = getNetworkId(adapter.getNetwork());
                List<String> adapterIDs = networkToAdapterIDs.get(networkName);
                // The first adapter seen on a network creates that network's list in the caller's
                // map.
                if (adapterIDs == null) {
                    adapterIDs = new ArrayList<String>();
                    networkToAdapterIDs.put(networkName, adapterIDs);
                }
                if (type == ZMgrUtils.AdapterIDType.SLOT_ORDER) {
                    adapterIDs.add(Integer.toString(order++));
                }
                else if (type == ZMgrUtils.AdapterIDType.MAC_ADDRESS) {
                    String mac = adapter.getMACAddress();
                    if (mac == null || mac.length() == 0) {
                        // An adapter without a MAC address cannot be mapped.
                        throw new DeployException(ZMgrStringFetcher.getString("ZMGR_NO_MAC_ADDRESS_ERR_MSG",
                            locale, new String [] { adapter.getName(), networkName, vs.getName() }));
                    }
                    // The MAC is added and used as a key in the emulation-mode map.
                    adapterIDs.add(mac);
                    // The emulation-mode map is keyed by MAC, so two adapters reporting the same
                    // MAC keep only the later mode.
                    adapterIDToEmulationMode.put(mac, adapter.getEmulationMode());
                }
            }
        } catch (IllegalArgumentException e) {
            Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", e);
            throw ZMgrExceptionUtils.convertToDeployException(e);
        } catch (IllegalStateException e) {
            Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", e);
            throw ZMgrExceptionUtils.convertToDeployException(e);
        } catch (VSMException e) {
            Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", e);
            throw ZMgrExceptionUtils.convertToDeployException(e);
        } catch (ResourceNotFoundException e) {
            Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", e);
            throw ZMgrExceptionUtils.convertToDeployException(e);
        } catch (ResourceCachingException e) {
            Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", e);
            throw ZMgrExceptionUtils.convertToDeployException(e);
        } finally {
        	// Both checks are needed because a failure before or inside lockCollection leaves
        	// nothing to release.
        	if (zMgrC != null && lock != null) {
                zMgrC.unlockCollection(lock);
            }
        }
        
        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.exiting(CLASSNAME, "buildNetworkToNetworkAdapterIDs", networkToAdapterIDs);
        }
        return;
    }
    
    /**
     * Round the memory attributes on the virtual server being
     * created to be a multiple of the memory increment offered
     * by the host.
     * 
     * @param virtualServer Virtual Server being created
     * @param virtHost The virtual host
     */
    public static void roundUpToMemoryIncrement(ibmz_VirtualServer virtualServer,
                                                ibmz_VirtualizationHost virtHost)
    {
        // Each of minimum, initial and maximum memory is rounded up on its own to a multiple of
        // the host's increment, and a null value is left alone. When the host reports no
        // increment, nothing changes. createVS calls this on the request before creating the
        // server.
        final String methodName = "roundUpToMemoryIncrement";
        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.entering(CLASSNAME, "roundUpToMemoryIncrement");
        }
        
        if (virtHost.getVSMemoryIncrement() != null)
        {
            int memoryIncrement = virtHost.getVSMemoryIncrement();
            int roundDownMemory;
            
            if (virtualServer.getMinMemory() != null)
            {
                // Integer division rounds down first. With an increment of 256 and 1000 requested,
                // 1000/256 is 3, 3*256 is 768, and since 768 is below 1000 the value becomes 1024.
                // A value of exactly 1024 stays as it is.
                roundDownMemory = (virtualServer.getMinMemory() / memoryIncrement) * 
                                    memoryIncrement;
                if (roundDownMemory < virtualServer.getMinMemory())
                {
                    virtualServer.setMinMemory(roundDownMemory + memoryIncrement);
                }
            }
            
            if (virtualServer.getInitMemory() != null)
            {
                roundDownMemory = (virtualServer.getInitMemory() / memoryIncrement) * 
                    memoryIncrement;
                if (roundDownMemory < virtualServer.getInitMemory())
                {
                    virtualServer.setInitMemory(roundDownMemory + memoryIncrement);
                }
            }
            
            if (virtualServer.getMaxMemory() != null)
            {
                roundDownMemory = (virtualServer.getMaxMemory() / memoryIncrement) * 
                    memoryIncrement;
                if (roundDownMemory < virtualServer.getMaxMemory())
                {
                    virtualServer.setMaxMemory(roundDownMemory + memoryIncrement);
                }
            }
        }
        
        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.exiting(CLASSNAME, "roundUpToMemoryIncrement");
        }
        return;
    }
    
    /**
     * Delete the network adapter that is passed in.
     * 
     * @param adapter The network adapter to delete
     * @param vs The virtual server the network adapter is part of
     * @param locale Locale
     * @throws VSMException
     */
    public static void deleteNetworkAdapter(ibmz_NetworkAdapter adapter,
                                            ibmz_VirtualServer vs,
                                            Locale locale) throws VSMException
    {
        // The adapter is deleted through z/Model, and failures are mapped the same way as in
        // updateVS. 400/106 names the server and adapter. A 404 names the adapter's network, or a
        // single space when the network is null. An unreachable server becomes the cannot-connect
        // message.
        final String methodName = "deleteNetworkAdapter";
        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.entering(CLASSNAME, "deleteNetworkAdapter");
        }
        
        try
        {
            // Delete the Network Adapter
            adapter.deleteNetworkAdapter();
        }
        catch (IllegalStateException e)
        {
            VSMException vsme = new VSMException(e);
            ZMgrUtils.ffdcLog(vsme, ZMgrZModelUtils.class.getClass(),
                    CLASSNAME, methodName, 590, 1, vs, adapter);
            throw vsme;
        }
        catch (ZMgrUnreachableException e)
        {
            throw new VSMException(ZMgrStringFetcher.getString("ZMGR_CANNOT_CONNECT_TO_HMC_ERR_MSG", locale));
        }
        catch (ZMgrFailedRequestException e)
        {
            boolean ffdc = false;
            String msg = null;
            switch (e.getHTTPStatus())
            {
                case 400:
                    switch (e.getReasonCode())
                    {
                    case 106:
                        msg = ZMgrStringFetcher.getString("ZMGR_ADAPTER_IS_RSC_MONITORING_AND_CONTROL_ERR_MSG",
                            locale,
                            new String[] { vs.getName(), adapter.getName() });
                        break;
                    default:
                        ffdc = true;
                        break;
                    }
                    break;
                case 403:
                    switch (e.getReasonCode())
                    {
                        case 1:
                            msg = ZMgrStringFetcher.getString("ZMGR_NO_PERMISSION_ERR_MSG",
                                locale,
                                new String[] { vs.getName() });
                            break;
                        default:
                            ffdc = true;
                    }
                    break;
                case 404:
                    switch (e.getReasonCode())
                    {
                        case 1:
                        case 2:
                        case 3:
                            String networkName = " ";
                            ibmz_VirtualNetwork network = adapter.getNetwork();
                            if (network != null) {
                                networkName = network.getName();
                            }
                            msg = ZMgrStringFetcher.getString("ZMGR_VIRT_NETWORK_DOES_NOT_EXIST_ERR_MSG",
                                locale,
                                new String[] { networkName });
                            break;
                        default:
                            ffdc = true;
                    }
                    break;
                case 409:
                    switch (e.getReasonCode())
                    {
                        case 1:
                            msg = ZMgrStringFetcher.getString("ZMGR_STATUS_NOT_VALID_FOR_OPERATION_ERR_MSG",
                                locale,
                                new String[] { vs.getName() });
                            break;
                        case 2:
                            msg = ZMgrStringFetcher.getString("ZMGR_VIRTUAL_SERVER_BUSY_ERR_MSG",
                                locale,
                                new String[] { vs.getName() });
                            break;
                        default:
                            ffdc = true;
                    }
                    break;
                case 503:
                    switch (e.getReasonCode())
                    {
                        case 1:
                            msg = ZMgrStringFetcher.getString("ZMGR_HMC_NOT_COMM_WITH_SERVICES_ERR_MSG",
                                locale);
                            break;
                        default:
                            ffdc = true;
                    }
                    break;
                default:
                    ffdc = true;
            }
            
            VSMException vsme = ZMgrExceptionUtils.convertToVSMException(e, msg);
            if (ffdc) 
            {
                ZMgrUtils.ffdcLog(vsme, ZMgrZModelUtils.class.getClass(),
                        CLASSNAME, methodName, 655, 1, vs, adapter);
            }
            throw vsme;
        }
        catch (ZMgrUnexpectedResultsException e)
        {
            VSMException vsme = ZMgrExceptionUtils.convertToVSMException(e);
            ZMgrUtils.ffdcLog(vsme, ZMgrZModelUtils.class.getClass(),
                    CLASSNAME, methodName, 665, 1, vs, adapter);
            throw vsme;
        }
        catch (ZMgrUnknownErrorException e)
        {
            VSMException vsme = ZMgrExceptionUtils.convertToVSMException(e);
            ZMgrUtils.ffdcLog(vsme, ZMgrZModelUtils.class.getClass(),
                    CLASSNAME, methodName, 670, 1, vs, adapter);
            throw vsme;
        }
        
        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.exiting(CLASSNAME, "deleteNetworkAdapter");
        }
        return;
    }

    /**
	 * Loads a z/Model object.
	 * 
	 * @param mo Managed object to load.
	 * @param locale Locale
     * @throws VSMException
	 */
	private static void load (
			ibmz_ManagedObject mo,
			Locale locale)
    throws VSMException
    {
        // Plain load without force, so the z/Model object may keep state it already holds.
        load(mo, false, locale);
    }

    /**
	 * Loads a z/Model object.
	 * 
	 * @param mo Managed object to load.
	 * @param force Force boolean
	 * @param locale Locale
     * @throws VSMException
	 */
	private static void load (
			ibmz_ManagedObject mo,
			boolean force,
			Locale locale)
    throws VSMException
    {
        // The force flag goes straight to z/Model load. A failed first load gets one retry after a
        // sleep. A second failure throws VSMException naming the class and the object's name, or
        // its object ID when the name is empty.
        final String methodName = "load";
        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.entering(CLASSNAME, "load");
        }      

        // z/Model load() does not return an error value.  You simply query
        // hasSuccessfullyLoaded() to find out whether or not it
        // worked.

        mo.load(force);
        if (! mo.hasSuccessfullyLoaded())
        {
            try
            {
                // Sleep briefly and try the load() once more.
                long sec = Long.getLong("com.ibm.vmcontrol.rf.zmgr.loadSleepSec", 10L);
                if (Log.logger.isLoggable(Level.WARNING))
                {
                    Log.logger.logp(Level.WARNING, CLASSNAME, methodName,
                            "***** sleeping for " + sec + " seconds because zmodel" +
                            " load() failed for name=" + mo.getName() +
                            " id=" + mo.getObjectId() +
                            " type=" + mo.getClassName());
                }
                Thread.sleep(1000 * sec);
            }
            catch (Exception e)
            {
            }
            
            // The second load runs whether or not the sleep finished, since any exception from the
            // sleep or trace is ignored; no third attempt is made.
            mo.load(force);
            if (! mo.hasSuccessfullyLoaded())
            {
                // The message falls back to the object ID when the name is null or empty, so it
                // always identifies the object somehow.
                String id = mo.getName();
                if (id == null || id.length() == 0)
                {
                    id = mo.getObjectId();
                }
                if (Log.logger.isLoggable(Level.WARNING))
                {
                    Log.logger.logp(Level.WARNING, CLASSNAME, methodName,
                            "***** zmodel load() failed for name=" + mo.getName() +
                            " id=" + mo.getObjectId() +
                            " type=" + mo.getClassName());
                }
                
                throw new VSMException(ZMgrStringFetcher.getString("ZMGR_ZMODEL_OBJECT_LOAD_ERR_MSG", locale, new String [] { mo.getClassName(), id }));
            }
            else
            {
                // A load that worked on retry is still logged at WARNING so slow loads stay
                // visible.
                if (Log.logger.isLoggable(Level.WARNING))
                {
                    Log.logger.logp(Level.WARNING, CLASSNAME, methodName,
                            "***** zmodel load() worked on retry" +
                            " name=" + mo.getName() +
                            " id=" + mo.getObjectId() +
                            " type=" + mo.getClassName());
                }
            }
        }

        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.exiting(CLASSNAME, "load");
        }
    }
}
