/*
 * Singleton helper that answers storage and repository questions for capture and deploy on this
 * platform: which image repositories may hold a capture of a given server, whether a virtual
 * appliance can be deployed, whether a server's VIOS partitions can reach a repository's storage
 * pool, and which single disk group a server offers. Most checks follow one chain: a repository is
 * resolved to its storage pool with getReposStgPool, the pool to its storage subsystem with
 * getStoragePoolSS, and the subsystem is then tested for the NG type. Access checks pass VIOS
 * partitions to StorageResourceUtils.virtualizersHaveAccessToStorage, either one at a time or as a
 * whole list. Low-level ResourceNotFoundException failures are wrapped into IMException with the
 * INTERNAL_ERROR message, and the outer capture and deploy methods turn failures into
 * CaptureException or DeployException. Apart from the single eagerly created instance, the class
 * keeps no state, so its static methods can be called in any order.
 */
package com.ibm.director.im.rf.phyp;

import com.ibm.director.adt.ovf.exceptions.OVFException;
import com.ibm.director.adt.ovf.utils.OVFUtils;
import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.dcm.ServerResource;
import com.ibm.director.im.common.dcm.VirtualApplianceResource;
import com.ibm.director.im.common.exceptions.CaptureException;
import com.ibm.director.im.common.exceptions.DeployException;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.exceptions.PropertyNotFoundException;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.rf.phyp.plugin.PhypOVFUtils;
import com.ibm.director.services.storage.virtualization.SVSException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.localsystem.ILocalSystemService;
import com.ibm.vmcontrol.rf.power.Filters;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.powericp.CommonCodeExtender;
import com.ibm.vmcontrol.rf.powericp.MessageUtil;
import com.ibm.vmcontrol.rf.powericp.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.dmtf.schemas.ovf.envelope.EnvelopeType;

/**
 * Only getImplementationType and getLocalSystemService work through the instance, both feeding the
 * inherited Utils behaviour; every other member is static and is reached through the class name.
 */
public class PhypUtils extends Utils {

    /**
     * Returns the copyright.
     *
     * @return The copyright.
     */
    static String copyright() {
        // The notice is assembled from fixed literals, with two leading newlines and a blank line
        // at the end, so repeated calls always return an equal string.
        return "\n" +
               "\n" +
               "Licensed Materials - Property of Acme Works\n" +
               "Program License Number: L-LHIH-7RRKU8\n" +
               "(C) Copyright Acme Works 2009,2012 All Rights Reserved.\n" +
               "US Government Users Restricted Rights - Use, duplication or\n" +
               "disclosure restricted by GSA ADP Schedule Contract with Acme Works.\n\n";
    }

    /**
     * Instance of this class.
     */
    private static PhypUtils INSTANCE = new PhypUtils();

    /**
     * Constructor. Private so it cannot be instantiated directly.
     */
    private PhypUtils() {
    }

    /**
     * Gets the instance of this class.
     *
     * @return The instance of this class.
     */
    public static PhypUtils getInstance() {
        // INSTANCE is built once, while the class is being initialised, so every caller receives
        // the same object and no locking is needed here.
        return (INSTANCE);
    } //end getInstance

    /**
     * Returns what implementation uses these utilities.
     *
     * @return The implementation type.
     */
    public CommonCodeExtender.ImplementationType getImplementationType() {
        // The value is a constant, so the same implementation type is reported no matter which
        // caller asks or when.
        return (CommonCodeExtender.ImplementationType.PSBP);
    }

    /**
     * Returns a warning message if the given server is active.
     *
     * @param serverInstance The server.
     * @param locale The locale of the message.
     * @return A warning message with the name of the active server, or null if it is not active.
     */
    public static String warnServerIsActive(final ResourceInstance serverInstance,
                                            final Locale locale) {
        // Entry and exit tracing is done only when the logger allows it, which keeps the check
        // cheap on the normal path.
        if (Logger.isEnterExitLoggable()) {
            Logger.entering();
        }
        MessageUtil msgUtil = MessageUtil.getInstance(locale);

        // The flag starts as false so that a server whose active state cannot be read is treated
        // as inactive and produces no warning.
        boolean active = false;
        try {
            // When the property that holds the LPAR state is missing, the exception is only logged
            // and then dropped, so the caller never sees it.
            active = LPARUtils.isLparActive(serverInstance);
        }
        catch (PropertyNotFoundException e) {
            Logger.throwing(e);
        }

        String msg = null;
        if (active) {
            // The display name becomes the single insert of the warning message.
            String name = ResourceManager.getProperty(serverInstance,
                                                      "DisplayName");
            // A missing name is replaced by the literal text "null", so the message always
            // receives a non-null insert.
            if (name == null) {
                name = "null";
            }
            // The warning text is looked up in the caller's locale under
            // SERVER_IS_STARTED_WARNING. The variable stays null when the server is not active,
            // and that null is the "no warning" result.
            msg = msgUtil.getMessage("SERVER_IS_STARTED_WARNING",
                                     new String[] { name });
        }
        if (Logger.isEnterExitLoggable()) {
            Logger.exiting(msg);
        }
        return (msg);
    } //end warnServerIsActive

    /**
     * Returns the filter for the image repositories on servers that are either dedicated
     * (Dedicated contains 11) or Virtual I/O Servers.
     *
     * @return The filter.
     */
    public static ResourceFilter getPowerCommonImageRepositoriesFilter() {
        // Servers are matched when their Dedicated array contains 11 or when their
        // VirtualSystemType equals the Virtual I/O Server string. The value 11 is used exactly as
        // written.
        ResourceFilter serversFilter =
            new ResourceFilter(
                               "Server",
                               null,
                               "(Dedicated array-contains 11) || VirtualSystemType = 'Virtual I/O Server'");
               // Server.Dedicated array-contains 11 OR Server.VirtualSystemType equals 'Virtual I/O Server'

        ResourceFilter imageRepositoryFilter =
            com.ibm.director.im.cr.Utils.getImageRepositoryResourceFilter(
                                                                          serversFilter);
        // The server filter is only an input here. The returned filter is the repository filter
        // built around it by getImageRepositoryResourceFilter, and isPowerCRRepository,
        // isVAInPowerCRRepository and the per-server overload all build on it.
        return (imageRepositoryFilter);
    } //end getPowerCommonImageRepositoriesFilter

    /**
     * Returns a filter for the image repositories that can be used to capture the given server.
     * A repository whose storage pool is one of the server's storage pools is accepted. Otherwise
     * a repository on a VIOS NG pool is rejected, every repository is rejected if all the server
     * pools are VIOS NG pools, and the remaining repositories are accepted if one of the VIOS
     * providing storage for the server can access the repository storage pool.
     *
     * @param serverOID the server to capture
     * @param env the capture environment
     * @return the filter for the usable repositories, or null if the server has no pools,
     *  no repositories were found or none of them can be used
     * @throws CaptureException if the server, its pools or the repositories cannot be retrieved
     */
    public static ResourceFilter getPowerCommonImageRepositoriesFilter(final Long serverOID, 
                                                                       IMEnvironment env) throws CaptureException { 
                                    
        // entry
        ResourceFilter reposFilter = new ResourceFilter("ImageRepository",null,null);                                          
        // serverOID is dereferenced here and in many later log lines, so a null OID fails with a
        // NullPointerException instead of a CaptureException.
        if (Logger.isEnterExitLoggable()){
            Logger.entering(">>>> 132191 Entry: Get repos for server with ID "+serverOID.toString());
        }
        
        // get the server
        ResourceInstance server = null;
        // The name starts empty so that the debug lines further down have a value even before the
        // server lookup has filled it in.
        String serverName = "";
        ResourceInstance[] serverPools = null;
        try {
            // When the server cannot be found, the method wraps the lookup error as the cause of a
            // CaptureException with the generic UNEXPECTED_CAPTURE_ERROR text. This happens before
            // any pool or repository work is done.
            server = ServerResource.getServerSpecial(serverOID);
            serverName = ResourceManager.getProperty(server, "DisplayName");
        }
        catch (ResourceNotFoundException e) {
            if (Logger.isSevereLoggable()){
                Logger.severe("## FIX ## 132191 : Getting server Exception getting server with ID "+serverOID.toString()+
                        " message was "+e.getMessage());
                Logger.severe("<<<< 132191 :No resource instance found for server with ID so cannot get filter to check repositories ");
            }
            MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
            throw new CaptureException(msgUtil.getMessage("UNEXPECTED_CAPTURE_ERROR"),e);
        }
        
        //get the storage pools
        try {
            // Both failure types from the pool lookup are turned into the same CaptureException,
            // so a caller cannot tell a missing resource from any other storage error.
            serverPools = StorageResourceUtils.getStoragePoolsForServer(server, env.getLocale());
        }
        catch (IMException e) {
            if (Logger.isSevereLoggable()){
                Logger.severe("## FIX ## 132191 : Getting server IMException for server with ID "+
                        serverOID.toString()+" when getting server pools"+
                        ". Message was "+e.getMessage());
                Logger.severe("<<<< 132191 :No pools found for server with ID so cannot get filter to check repositories ");
            }
            MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
            throw new CaptureException(msgUtil.getMessage("UNEXPECTED_CAPTURE_ERROR"),e);
        }
        catch (ResourceNotFoundException e) {
            if (Logger.isSevereLoggable()){
                Logger.severe("## FIX ## 132191 : Getting server resource not found exception for server with ID "+
                        serverOID.toString()+ " when getting server pools"+
                        ". Message was "+e.getMessage());
                Logger.severe("<<<< 132191 :No pools found for server with ID so cannot get filter to check repositories ");
            }
            MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
            throw new CaptureException(msgUtil.getMessage("UNEXPECTED_CAPTURE_ERROR"),e);
        }
                
        // A null pool array ends the method with a null filter. An empty array passes this check
        // and leads to the all-NG case traced below.
        if (serverPools == null) {
            if (Logger.isEnterExitLoggable()) {
                Logger.exiting("## FIX ## 132191 : Tried to get list of pools from server with ID "+
                               serverOID.toString()+
                               " but did not get any pools returned");
                Logger.exiting("<<<< 132191 :No pools found for server with ID so cannot get filter to check repositories ");
            }
            return null;
        }
        
        if (Logger.isDebugLoggable()) {
            Logger.debug("Found "+serverPools.length+" pools for server "+serverName);
        }
        
        // count the number of NG pools from host 
        List<ResourceInstance> serverPoolsList = Arrays.asList(serverPools);
        int countNGpools = 0; //count of pools for server that are VIOS NG type pools
        // Each server pool is tested on its own. A pool whose test throws IMException is logged
        // and counted as not NG, which can only lower the count.
        for (ResourceInstance pool: serverPoolsList) {
            try {
                // A new MessageUtil is fetched for every pool. It only supplies error text if the
                // subsystem lookup fails.
                if (PhypUtils.isStgPoolSSVIOSNG(pool,MessageUtil.getInstance(env.getLocale()))) {
                    if (Logger.isDebugLoggable()) {
                        Logger.debug("Server pool "+pool.getResourceName()+" IS VIOS NG/SSP type pool");
                    }
                    countNGpools ++;
                }
                else {
                    if (Logger.isDebugLoggable()) {
                        Logger.debug("Server pool "+pool.getResourceName()+" is NOT VIOS NG/SSP type pool");
                    }
                }
            }
            catch (IMException e) {
                if (Logger.isDebugLoggable()){               
                    Logger.debug("## FIX ## 132191 : Getting server IMException for server with ID "+
                                  serverOID.toString()+" when checking pool "+pool.getResourceName()+
                                  ". Message was "+e.getMessage());
                    Logger.severe("## FIX ## 132191: treating that pool as NOT VIOS NG/SSP");
                }
            }
        }
        boolean allPoolsNG = false; // true if all the server's pools are NG type pools
        // All pools count as NG only when the count matches the list size. For example, with three
        // pools of which two are NG and the third test fails, 2 is not 3, so allPoolsNG stays
        // false. With zero pools, 0 equals 0, so allPoolsNG becomes true and every repository
        // outside the server's pools is later rejected.
        if (countNGpools == serverPoolsList.size()) {
            if (Logger.isDebugLoggable()){               
                Logger.debug("## FIX ## 132191 : ALL pools for server with ID "+
                          serverOID.toString() + " are NG/SSP type pools when checking pool ");            
            }
            allPoolsNG = true;
        }
        else {
            if (Logger.isDebugLoggable()){               
                Logger.debug("## FIX ## 132191 : At least one pool for server with ID "+
                        serverOID.toString() + " is NOT NG/SSP type pool ");            
            }
        }

        // got the pools of the server successfully
        
        
        // get all the candidate repositories
        if (Logger.isDebugLoggable()) {
            Logger.debug("Getting repos capturing server "+serverName);   
        }
        
        List<ResourceInstance> reposList = null;
        // Candidates are first narrowed to repositories on dedicated or VIOS servers by the shared
        // filter. Each remaining candidate is then vetted one by one against this server's pools
        // below.
        ResourceFilter getReposFilter = getPowerCommonImageRepositoriesFilter();
        ResourceInstance[] reposListArray = null;
        try {
            // A caching failure while listing candidates aborts the whole method with a
            // CaptureException, instead of returning a partial answer.
            reposListArray = getResources(new ResourceFilter[] { getReposFilter });
        }
        catch (ResourceCachingException e) {
            if (Logger.isSevereLoggable()){               
                Logger.severe("## FIX ## 132191 : Getting server resource not found exception for server with ID "+
                        serverOID.toString() + " when getting list of all repos. Message was "+e.getMessage());
                Logger.severe("<<<< 132191 : Cannot get list of repos to check so cannot get filter to check repositories ");
            }
            MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
            throw new CaptureException(msgUtil.getMessage("UNEXPECTED_CAPTURE_ERROR"),e);
        }
        
        // A null candidate array returns null at once. An empty array continues, the loop does
        // nothing, reposOIDs stays empty, and the method returns null at the end.
        if (reposListArray == null) {
            if (Logger.isEnterExitLoggable()){               
                Logger.exiting("## FIX ## 132191 : could not get any repositories from filter when trying to figure out which "+
                "ones can be used to capture server with oid "+serverOID.toString());
                Logger.exiting("<<<< 132191 : Cannot get list of repos to check so cannot filter to check repositories ");
            }
            return null;
        }
        else {
            if (Logger.isDebugLoggable()) {
                Logger.debug("## FIX ## 132191 : Found "+reposListArray.length+
                             " possible repos so now have to check each one to see if can capture there ");
            }
            // The candidates are copied into a growable list, so the loop does not rely on the
            // array the caching service returned.
            reposList = new ArrayList<ResourceInstance>(Arrays.asList(reposListArray));
        }
        
        List<Long> reposOIDs = new ArrayList<Long>();
        // One MessageUtil serves every repository in the loop, because all of them share the
        // caller's locale.
        MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
        // These holders are reused and overwritten on each pass. A value is only meaningful within
        // the iteration that set it.
        ResourceInstance reposStgPool = null;
        String reposName = "";
        String poolName = "";
        for(ResourceInstance repos: reposList) {
            // The display name is read only for log text, so a null name affects nothing but the
            // logging.
            reposName = ResourceManager.getProperty(repos, "DisplayName");
            
            if (Logger.isDebugLoggable()){
                Logger.debug("## FIX ## 132191 : check repos "+reposName);
            }
            
            try {
                // A repository whose storage pool cannot be resolved is skipped with continue. One
                // bad repository therefore never fails the whole filter.
                reposStgPool = PhypUtils.getReposStgPool(repos, msgUtil);
            }
            catch (IMException e) {
                if (Logger.isDebugLoggable()){            
                    Logger.debug("## FIX ## 132191 : could not get pool for repos "+reposName+
                                  " message was "+e.getMessage());
                }
                continue;
            }
        
            // The OID is what ends up in the result filter. The repository's ResourceInstance
            // itself is not kept.
            Long reposOID = ResourceManager.getOid(repos);        
            
            boolean reposVIOSNG = false;
            try {
                // isReposVIOSNG resolves the repository's pool a second time and checks its
                // subsystem. If that fails, the repository is skipped, just as when the pool
                // lookup fails.
                reposVIOSNG = isReposVIOSNG(repos,env);
            }
            catch (IMException e) {
                if (Logger.isDebugLoggable()){             
                    Logger.debug("## FIX ## 132191 : could not figure out if pool for repos "+
                                   reposName + " id VIOS NG OR NOT. Message was "+e.getMessage());
                }
                continue;            
            }
            
            poolName = ResourceManager.getProperty(reposStgPool, "DisplayName");

            // Membership uses List.contains and therefore equals on ResourceInstance. A repository
            // whose pool is one of the server's pools is accepted whether or not the pool is NG.
            // The NG branch just below only writes a log line.
            if (serverPoolsList.contains(reposStgPool)) {
                if (reposVIOSNG) {
                    if (Logger.isDebugLoggable()){
                        Logger.debug("## FIX ## 132191 : Repos "+reposName+" pool "+poolName+
                                     " IS VIOS NG. Only way can capture is if at lease one server stg vol pool is exact same NG pool.");
                    }
                }              
                if (Logger.isDebugLoggable()){             
                    Logger.debug("## FIX ## 132191 : Pool "+poolName+" repos "+reposName+" oid "+
                                 reposOID.toString()+" is in list of server pools so is valid repos for capture of server.");
                }
                    // Acceptance here does not need the VIOS access check, because the server
                    // already uses this very pool.
                    reposOIDs.add(reposOID);
                } 
            else {
                if (Logger.isDebugLoggable()){            
                    Logger.debug("## FIX ## 132191 : Repos "+reposName+" pool "+poolName+" is not in list of server repos");
                }
                // For a pool outside the server's list, the checks run in a fixed order. An NG
                // repository is rejected first. Any other repository is then rejected if all
                // server pools are NG. Only after that is VIOS access tested. For example, with
                // server pools {P1 NG, P2}: a repository on P1 is accepted, one on an NG pool P3
                // is rejected, and one on a non-NG pool P4 is decided by isReposVSAccess.
                if (reposVIOSNG) {
                    if (Logger.isDebugLoggable()){
                        Logger.debug("## FIX ## 132191 : Repos "+reposName+" pool "+poolName+
                                     " IS VIOS NG AND did not appear in list of server pools so this repos "+
                                     "cannot be used for capture. Only way can capture is if at lease one server stg vol pool is exact same NG pool.");
                    }
                } // if VIOS NG repository did not appear in server stg vol pool so cannot use
                else if (allPoolsNG) {
                    if (Logger.isDebugLoggable()){
                        Logger.debug("## FIX ## 132191 : ALL the server pools are VIOS NG/SPP type pools. Repos "+reposName+
                                     " pool "+poolName+" is NOT a VIOS NG/SSP type pools so there is no"+
                                     " way the repos can work for this capture. ");
                    } 
                }
                else {
                    if (Logger.isDebugLoggable()){
                        Logger.debug("## FIX ## 132191 : Repos "+reposName+". Check access to repos pool "+poolName+" from server ");
                    }
                    try {
                        // isReposVSAccess looks the server up again, lists the VIOS partitions
                        // that supply its storage, and returns true as soon as any one of them can
                        // reach the repository's pool.
                        if (PhypUtils.isReposVSAccess(serverOID,repos,env)) {
                            if (Logger.isDebugLoggable()){                    
                                Logger.debug("## FIX ## 132191 : Pool "+poolName+" repos "+reposName+" oid "+
                                              reposOID.toString()+" is NOT in list of server pools but can be access "+
                                              "from server VIOS so is valid repos for capture of server.");
                            }
                            // This is the second and last way a repository gets into the result.
                            // The first is the pool-membership branch above.
                            reposOIDs.add(reposOID);
                        }
                        else {
                            if (Logger.isDebugLoggable()){                    
                                Logger.debug("## FIX ## 132191 : Pool "+poolName+" for repos "+reposName+" oid "+
                                             reposOID.toString()+" is NOT in list of server pools and cannot be accessed "+
                                             "from server VIOS so is NOT valid repos for capture of server.");
                            }    //not a VIOS NG repository and cannot access from server so this is not valid repository for capture 
                        }                   
                    }
                    catch (IMException e) {
                        // If the access check itself fails, the repository is left out and the
                        // loop moves on to the next candidate.
                        if (Logger.isDebugLoggable()){             
                            Logger.debug("## FIX ## 132191 : could not if can access pool "+
                                         poolName+" for "+reposName+" using server virtualizers. Message was "+
                                         e.getMessage());
                        }
                    }     
                }              
            } 
        }

        // With at least one accepted repository, the result is an ImageRepository filter limited
        // to exactly those OIDs. Despite its name, serverOIDsArray holds repository OIDs.
        if (reposOIDs.size() > 0) {
            if (Logger.isDebugLoggable()){
                Logger.debug("Host "+server.getResourceName()+" has "+reposOIDs.size()+" repositories that" +
                                  " can be used to capture ");
            }
            Long [] serverOIDsArray = reposOIDs.toArray(new Long[reposOIDs.size()]);
            // The filter created at entry is replaced here, so only the OIDs set on this new
            // filter take effect.
            reposFilter = new ResourceFilter("ImageRepository",null,null);
            // The accepted OIDs are set on the filter in the order the repositories were checked,
            // and each accepted repository appears once.
            reposFilter.setInternalIds(serverOIDsArray);
            if (Logger.isDebugLoggable()){
                // The filter's matches are shown only at debug level, because resolving them costs
                // an extra query.
                Filters.showFilterResults(reposFilter);
            }
        }
        else {
            if (Logger.isDebugLoggable()){
                Logger.debug("## FIX ## 132191: Host "+server.getResourceName()+" has NO repositories " +
                             "that can support capture of this server. Returning null criteria ");
            }
            // Null, not an empty filter, tells the caller that no repository can take a capture of
            // this server.
            reposFilter = null;
        }
        
        if (Logger.isEnterExitLoggable()){
            Logger.exiting("<<<< 132191 Entry: have filter for repos for server with ID "+serverOID.toString());
        }

        return reposFilter;                                     
    } //getPowerCommonImageRepositoriesFilter(serverOID)
        
    
    /**
     * Returns true if this resource matches the power common image repositories filter.
     *
     * @param ri The resource instance.
     * @return true if this resource is a power common image repository.
     */
    public static boolean isPowerCRRepository(ResourceInstance ri) {
        // The criteria hold just the shared repository filter, so a resource matches only if it is
        // an image repository on a dedicated or VIOS server.
        ResourceListCriteria rlc = new ResourceListCriteria();
        rlc.addResourceFilter(getPowerCommonImageRepositoriesFilter());
        return (ResourceManager.isFoundInCriteria(ri,rlc));
    } //end isPowerCRRepository

    /**
     * Returns the resources specified by this filter list.
     *
     * @param filterList The filter list.
     * @return The resources.
     * @throws ResourceCachingException If a resource caching error occurs.
     */
    private static ResourceInstance[] getResources(final ResourceFilter[] filterList) 
        throws ResourceCachingException {
        // The filters are placed into one criteria object and resolved through the resource
        // caching service from Services.getRCS(). Any ResourceCachingException is passed on to the
        // caller.
        ResourceListCriteria criteria = new ResourceListCriteria();
        criteria.setResourceFilters(filterList);
        return (Services.getRCS().getResources(criteria));
    } //end getResources

    /**
     * Returns true if this virtual appliance is in a power capable repository
     *
     * @param oid The oid of the virtual appliance.
     * @return true if this virtual appliance is in a power capable repository
     */
    public static boolean isVAInPowerCRRepository(Long oid) {
        // The appliance filter is derived from the shared repository filter, so an appliance
        // matches only if it sits in one of those repositories.
        ResourceListCriteria rlc = new ResourceListCriteria();
        rlc.addResourceFilter(com.ibm.director.im.cr.Utils.getAllVirtualApplianceFilter(getPowerCommonImageRepositoriesFilter()));
        return (ResourceManager.isFoundInCriteria(oid,rlc));
    } //end isVAInPowerCRRepository

    /**
     * Returns true if a virtual appliance is deployable on this platform
     *
     * @param oid The oid of the virtual appliance.
     * @return true if a virtual appliance is deployable on this platform
     */
    public static boolean isVADeployable(Long oid) {
        
        // The result starts as false, so any failure before the checks below leaves the appliance
        // reported as not deployable.
        boolean deployable = false;
        ResourceInstance va = null;
        try {
            // An appliance OID that does not resolve makes the method return false at once, and
            // the repository and OVF checks are never run.
            va = VirtualApplianceResource.getVirtualAppliance(oid);
        } catch (ResourceNotFoundException rnfe) {
            if (Logger.isEnterExitLoggable()) {
                Logger.exiting(new Object[] { "unexpected exception:", rnfe });
            }
            return false;
        }

        // The repository check comes first and costs less than the next step. The OVF is loaded
        // and parsed only for appliances that pass it.
        deployable = isVAInPowerCRRepository(oid);
        if (deployable) {
            try {
                // The OVF bytes stored with the appliance are parsed under a name made from the
                // OID. For example, OID 42 gives "42.ovf".
                EnvelopeType envelope = OVFUtils.loadEnvelopeFromByteArray(VirtualApplianceResource.getOVFData(va),
                                                                      Long.toString(oid) + ".ovf");
                // Make sure the OVF is one this platform handles.
                deployable = PhypOVFUtils.getInstance().isHandled(envelope);

                if (Logger.isDebugLoggable()) {
                    Logger.debug("deployable = " + deployable + " after checking OVF");
                }
            }

            catch (OVFException ovfe) {
                // A parse failure is only logged at the exit level, and the method still returns
                // normally with the current value of deployable.
                if (Logger.isEnterExitLoggable()) {
                    Logger.exiting(new Object[] { "unexpected exception:", ovfe });
                }
            }
            catch (IMException ime) {
                // The same handling applies when reading the OVF data raises an IMException.
                if (Logger.isEnterExitLoggable()) {
                    Logger.exiting(new Object[] { "unexpected exception:", ime });
                }
            }
        }
        // The result is true only if the appliance is in a matching repository and, when the OVF
        // step completes, PhypOVFUtils reports that it handles the envelope.
        return deployable;
    } //end isVADeployable

    //------------------------------------------------------------------------------------------------------------------        
    //------------------------------------------------------------------------------------------------------------------
    // 	METHOD: isReposAnyHostAccess
    //			Determine if any VIOS partition on the host can access the storage pool
    //			of the repository.
    //		INPUT:	host OID of host on which capture is performed (not the VIOS serve partition)
    //				repos resource instance 
    //		OUTPUT: true if an on-host VIOS can access repository
    //				false otherwise
    //------------------------------------------------------------------------------------------------------------------
    //------------------------------------------------------------------------------------------------------------------
    public static boolean isReposAnyHostAccess(Long hostOID,
                                               ResourceInstance reposRsc,
                                               IMEnvironment env) throws IMException {
        
        // exit as soon as answer known i.e. it can access via any host
        MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
        // These hold the host and its VIOS partitions, which are found through the cr Utils helper
        // and not through supporting-partition relations.
        List<ResourceInstance> viosHosts = null;
        ResourceInstance host = null;
        if (Logger.isEnterExitLoggable()){
            Logger.entering(hostOID.toString());
        }
        
        try {
            // When the host OID does not resolve, the lookup error becomes an IMException with
            // INTERNAL_ERROR, before the repository is looked at.
            host = ServerResource.getServerSpecial(hostOID);
            viosHosts = com.ibm.director.im.cr.Utils.getVIOSonHost(host,env);
        }
        catch (ResourceNotFoundException e) {
            Logger.throwing(e);
            throw new IMException(msgUtil.getMessage("INTERNAL_ERROR"), e);
        }

        // The list is reused so that each VIOS is offered to the access check on its own, one
        // element at a time.
        List<ResourceInstance> hostList = new ArrayList<ResourceInstance>();//one node host list
       
        // The pool is resolved once, outside the loop. A repository without a resolvable pool
        // fails with an IMException even when the host has no VIOS.
        ResourceInstance reposStgPool = PhypUtils.getReposStgPool(reposRsc,msgUtil);
        for (ResourceInstance viosHost: viosHosts){
            hostList.add(viosHost);
            // Each call sees exactly one VIOS, so the question asked is whether this single
            // partition can reach the pool, not whether the partitions together can.
            boolean access = StorageResourceUtils.virtualizersHaveAccessToStorage(hostList,
                                                                                  reposStgPool,
                                                                                  env);
            if (access) {
                if (Logger.isEnterExitLoggable()){
                    Logger.exiting(hostOID.toString()+" host CAN access repos "+reposRsc.getResourceName());
                }
                return true;
            }
            // Clearing the list keeps the next call to a single element. Without it the list would
            // grow, and later calls would test several partitions together. For example, with VIOS
            // A and B, where only B has access, the calls are [A] and then [B], and the second
            // returns true.
            hostList.clear();
        }
        if (Logger.isEnterExitLoggable()){
            Logger.exiting(hostOID.toString()+" hosts cannot access repos "+reposRsc.getResourceName());
        }
        // An empty VIOS list also ends here with false, because the loop never runs.
        return false;
        
    } //end isReposAnyHostAccess
    
    //------------------------------------------------------------------------------------------------------------------        
    //------------------------------------------------------------------------------------------------------------------
    // 	METHOD: isReposAnyHostSameNG
    //			Determine if a VIOS node on the physical host is one of the NG VIOS nodes
    //			of the storage subsystem of the repository storage pool.
    //		INPUT:	host OID of host on which capture is performed (not the VIOS serve partition)
    //				repos resource instance 
    //		OUTPUT: true if an on-host VIOS is a node of the repository's NG storage subsystem
    //				false otherwise
    //------------------------------------------------------------------------------------------------------------------
    //------------------------------------------------------------------------------------------------------------------
    public static boolean isReposAnyHostSameNG(Long hostOID, 
                                               ResourceInstance reposRsc,
                                               IMEnvironment env) throws IMException { 
        
        // exit as soon as answer known i.e. it can access via any host
        MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
        List<ResourceInstance> viosHosts = null;
        ResourceInstance host = null;
        if (Logger.isEnterExitLoggable()){
            Logger.entering(hostOID.toString());
        }
        
        try {
            host = ServerResource.getServerSpecial(hostOID);
            // The host's VIOS partitions come from the same helper that isReposAnyHostAccess uses,
            // so both methods look at the same partitions.
            viosHosts = com.ibm.director.im.cr.Utils.getVIOSonHost(host,env);
        }
        catch (ResourceNotFoundException e) {
            Logger.throwing(e);
            throw new IMException(msgUtil.getMessage("INTERNAL_ERROR"), e);
        }
        
        // The chain runs from repository to pool, and then to the pool's storage subsystem. A
        // lookup failure at either step surfaces as an IMException.
        ResourceInstance reposStgPool = PhypUtils.getReposStgPool(reposRsc,msgUtil);        
        ResourceInstance ngVSS = getStoragePoolSS(reposStgPool,msgUtil);
        List<ResourceInstance> ngNodeList = null;
        try {
            // The NG node list names the servers that run the subsystem's operating systems, one
            // server per operating system, built by getNGVIOSlist.
            ngNodeList = getNGVIOSlist(ngVSS,env);
        }
        catch (ResourceNotFoundException e) {
            Logger.throwing(e);
            throw new IMException(msgUtil.getMessage("INTERNAL_ERROR"), e);
        }
               
        for (ResourceInstance viosHost: viosHosts){
            // Membership is decided by equals between ResourceInstance objects, so a host VIOS
            // counts only if it is the same resource as one of the NG nodes.
            if (isVIOSinNGlist(viosHost,ngNodeList)) {
                if (Logger.isEnterExitLoggable()){
                    Logger.exiting(hostOID.toString()+" target host has VIOS node that is same NG storage subsystem as NG repos "+reposRsc.getResourceName());
                }
                return true;
            }
        }
        if (Logger.isEnterExitLoggable()){
            Logger.exiting(hostOID.toString()+" NO VIOS node on target host is part of same NG storage subsystem as repos "+reposRsc.getResourceName());
        }
        // False covers both a host without VIOS partitions and a host whose partitions are all
        // outside the NG subsystem.
        return false;
        
    } //end isReposAnyHostSameNG
    
    //------------------------------------------------------------------------------------------------------------------        
    //------------------------------------------------------------------------------------------------------------------
    // 	METHOD: isReposAllVIOSHostsAccess
    //			Determine if the given VIOS partitions, taken together as the virtualizers,
    //			have access to the storage pool of the repository.
    //		INPUT:	hostOID
    //				viosHosts list of vios partitions associated with host on which desire capture 
    //				repos resource instance 
    //		OUTPUT: the result of the virtualizer access check for the repository storage pool
    //------------------------------------------------------------------------------------------------------------------
    //------------------------------------------------------------------------------------------------------------------
	
    public static boolean isReposAllVIOSHostsAccess(Long hostOID,
			                                 		List<ResourceInstance> viosHosts, 
			                                 		ResourceInstance reposRsc,
			                                 		IMEnvironment env) throws IMException {
		
		// Only the locale is taken from env to build the error text. env is also passed to the
		// access check.
		MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
		ResourceInstance reposStgPool = PhypUtils.getReposStgPool(reposRsc,msgUtil);                		
		// The whole list goes into one call. Unlike the per-VIOS loops in isReposAnyHostAccess and
		// isReposVSAccess, the result reflects the partitions taken together.
		boolean haveAccess = StorageResourceUtils.virtualizersHaveAccessToStorage(viosHosts,
										                                                  reposStgPool,
										                                                  env);
		// The method adds nothing to the access check's answer and returns it unchanged.
		return haveAccess;
		
	} //end isReposAllVIOSHostsAccess
    
    //------------------------------------------------------------------------------------------------------------------        
    //------------------------------------------------------------------------------------------------------------------
    // 	METHOD: isReposVSAccess
    //			Determine if any of the VIOS partitions providing storage for the given
    //			server can access the storage pool of the repository. A server without
    //			supporting VIOS partitions has no access.
    //		INPUT:	server on which capture is being performed
    //				repos resource instance 
    //		OUTPUT: true if a supporting VIOS can access repository
    //				false otherwise
    //------------------------------------------------------------------------------------------------------------------
    //------------------------------------------------------------------------------------------------------------------
    public static boolean isReposVSAccess(Long serverOID, 
                                          ResourceInstance reposRsc,
                                          IMEnvironment env) throws IMException {
        
        MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
        List<ResourceInstance> viosStgHosts = null;
        ResourceInstance server = null;
        if (Logger.isEnterExitLoggable()){
            Logger.entering();
        }
        
        // get VIOS servers for server
        try{
            // The server is resolved again from its OID, even though callers such as
            // validateReposAccess already hold its ResourceInstance.
            server = ServerResource.getServerSpecial(serverOID);
            viosStgHosts = PhypUtils.getVIOSSupportingPartition(server,env);
        }
        catch (IMException e) { //no supporting VIOS
            // An IMException here is taken to mean the server has no supporting VIOS. The empty
            // list then makes the loop below skip, and the method returns false instead of
            // failing.
            Logger.throwing(e);
            viosStgHosts=new ArrayList<ResourceInstance>();
        }
        catch (ResourceNotFoundException e) {
            Logger.throwing(e);
            // A server OID that does not resolve is still a hard error, wrapped as INTERNAL_ERROR.
            throw new IMException(msgUtil.getMessage("INTERNAL_ERROR"), e);
        }
       
        // find if any of server's VIOS can access storage pool of repos
        ResourceInstance reposStgPool = PhypUtils.getReposStgPool(reposRsc,msgUtil);
        List<ResourceInstance> viosList = new ArrayList<ResourceInstance>();
        for (ResourceInstance vios: viosStgHosts){
            viosList.add(vios);
            // As in isReposAnyHostAccess, each supporting VIOS is tested on its own, and the first
            // one with access ends the search with true.
            boolean hasAccess = StorageResourceUtils.virtualizersHaveAccessToStorage(viosList,
                                                                                     reposStgPool,
                                                                                     env);
            if (hasAccess) {
                if (Logger.isEnterExitLoggable()){
                    Logger.exiting("VIOS node "+vios.getResourceName()+
                                   " that provides storage for "+server.getResourceName()+
                                   " has access to repository pool "+reposStgPool.getResourceName());
                }
                return true;
            }
            // The list is cleared so that the next VIOS is again checked as a single-element list.
            viosList.clear();
        }
        if (Logger.isEnterExitLoggable()){
            Logger.exiting(" NO VIOS node that provides storage for "+server.getResourceName()+
                           " had access to respository storage pool "+reposRsc.getResourceName());
        }
        // False means that every supporting VIOS was tried alone and none of them could reach the
        // pool, or that there were none to try.
        return false;
        
    } //end isReposVSAccess
    
    /**
     * The list must not be null. Membership uses equals on ResourceInstance, and the caller always
     * receives a non-null list from getNGVIOSlist.
     */
    private static boolean isVIOSinNGlist(ResourceInstance viosSrv,
                                          List<ResourceInstance> ngNodeList) {
        if (ngNodeList.contains(viosSrv)){
            return true;
        }
        return false;
    } //end isVIOSinNGlist
    
    /**
     * This wrapper turns the pool lookup's ResourceNotFoundException into an IMException with
     * INTERNAL_ERROR and the original as its cause. Every repository-to-pool step in this class
     * goes through it.
     */
    public static ResourceInstance getReposStgPool(ResourceInstance reposRsc, 
                                                   MessageUtil msgUtil) throws IMException {
        
        ResourceInstance reposStgPool = null;
        try{
            reposStgPool = StorageResourceUtils.getReposStoragePool(reposRsc,msgUtil);
            return reposStgPool;
        }
        catch (ResourceNotFoundException e) {
            Logger.throwing(e);
            throw new IMException(msgUtil.getMessage("INTERNAL_ERROR"), e);
        }
        
    } //end getReposStgPool
    
    /**
     * The repository is resolved to its pool, and then the pool's subsystem is tested. A lookup
     * failure at either step propagates as an IMException.
     */
    public static boolean isReposVIOSNG(ResourceInstance reposRsc, IMEnvironment env) throws IMException {
        
        MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
        ResourceInstance reposStgPool = null;
        
        reposStgPool = PhypUtils.getReposStgPool(reposRsc,msgUtil);        
        return isStgPoolSSVIOSNG(reposStgPool,msgUtil);     

    } //end isReposVIOSNG


    /**
     * A pool with no subsystem is treated as not NG, because there is nothing to test. Otherwise
     * the answer comes from isStorageSubsystemNG on that subsystem.
     */
    public static boolean isStgPoolSSVIOSNG(ResourceInstance stgPool, MessageUtil msgUtil) throws IMException { 
        ResourceInstance stgPoolSS = PhypUtils.getStoragePoolSS(stgPool,msgUtil);  
        if (stgPoolSS == null) {
            if (Logger.isDebugLoggable()){
                Logger.debug("Storage pool "+stgPool.getResourceName()+
                             "  did not have subsystem so has to assume not NG pool since cannot test subsystem.");
            }
            return false;
        }
        return isStorageSubsystemNG(stgPoolSS);

    } //end isStgPoolSSVIOSNG
    
  // ------------------------
    public static boolean isVAInNGPoolRepository(Long virtualApplianceOID, IMEnvironment env) throws DeployException, IMException {
        // The chain runs from appliance to repository, then to pool, then to the NG test. Each
        // failed lookup in the chain becomes a DeployException with the generic
        // UNEXPECTED_DEPLOY_ERROR text.
        MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
        ResourceInstance va = null;
        try {
            va = VirtualApplianceResource.getVirtualAppliance(virtualApplianceOID);
        }
        catch (ResourceNotFoundException e){
            if (Logger.isDebugLoggable()){            	
            	Logger.severe("Did not find va for va OID "+virtualApplianceOID.toString()+" when setting up criteria");
            }
            msgUtil = MessageUtil.getInstance(env.getLocale());           
            throw new DeployException(msgUtil.getMessage("UNEXPECTED_DEPLOY_ERROR"),e);
        }
        
        ResourceInstance reposRsc = null;
        try {
            // The repository that holds the appliance is found through
            // StorageResourceUtils.getVARepos.
            reposRsc = StorageResourceUtils.getVARepos(va);
        }
        catch (ResourceNotFoundException e) {
            if (Logger.isDebugLoggable()){            	
            	Logger.severe("Did not find repos for va OID "+virtualApplianceOID.toString()+" when setting up criteria");
            }
            msgUtil = MessageUtil.getInstance(env.getLocale());           
            throw new DeployException(msgUtil.getMessage("UNEXPECTED_DEPLOY_ERROR"),e);
        }       

        ResourceInstance reposStgPool = null;
        try {
            // Here the pool is read directly, not through getReposStgPool, so a missing pool
            // becomes a DeployException instead of an INTERNAL_ERROR IMException.
            reposStgPool = StorageResourceUtils.getReposStoragePool(reposRsc,MessageUtil.getInstance(env.getLocale()));
        }
        catch (ResourceNotFoundException e) {
            if (Logger.isDebugLoggable()){            	
                Logger.severe("Did not find stg pool for repos"+reposRsc.getResourceName()+" for va OID "+virtualApplianceOID.toString()+" when setting up criteria");
            }
            msgUtil = MessageUtil.getInstance(env.getLocale());           
            throw new DeployException(msgUtil.getMessage("UNEXPECTED_DEPLOY_ERROR"),e);
        }

        // Subsystem lookup failures in this last step still propagate as IMException, which the
        // method's throws clause allows.
        return PhypUtils.isStgPoolSSVIOSNG(reposStgPool,msgUtil); 

    } //end isVAInNGPoolRepository
    
    /**
     * This wrapper maps a missing subsystem relation to an IMException with INTERNAL_ERROR. A null
     * result from the lookup is passed through for the caller to handle.
     */
    private static ResourceInstance getStoragePoolSS(ResourceInstance reposStgPool, 
                                                     MessageUtil msgUtil) throws IMException {
            
        ResourceInstance stgSubsys = null;
        try {
            stgSubsys = StorageResourceUtils.getStoragePoolSS(reposStgPool);
            return stgSubsys;
        }
        catch (ResourceNotFoundException e) {
            Logger.throwing(e);
            throw new IMException(msgUtil.getMessage("INTERNAL_ERROR"), e);
        }
                
    } //end getStoragePoolSS

   // ------------------------------------------
    public static void validateReposVSAccess(Long virtualApplianceOID, 
                                             IMEnvironment env, 
                                             Long serverOID, 
                                             ResourceInstance server) throws IMException{
        
        // The appliance is resolved to the repository that holds it. The access rule itself lives
        // in validateReposAccess.
        MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
        ResourceInstance va = null;
        try {
            // When the appliance or its repository cannot be found, the error surfaces as a
            // DeployException with UNEXPECTED_DEPLOY_ERROR.
            va = VirtualApplianceResource.getVirtualAppliance(virtualApplianceOID);
        }
        catch (ResourceNotFoundException e){
            if (Logger.isDebugLoggable()){            	
            	Logger.severe("Did not find va for va OID "+virtualApplianceOID.toString()+" when validating");
            }
            msgUtil = MessageUtil.getInstance(env.getLocale());           
            throw new DeployException(msgUtil.getMessage("UNEXPECTED_DEPLOY_ERROR"),e);
        }
        
        ResourceInstance reposRsc = null;
        try {
            reposRsc = StorageResourceUtils.getVARepos(va);
        }
        catch (ResourceNotFoundException e) {
            if (Logger.isDebugLoggable()){            	
            	Logger.severe("Did not find repos for va OID "+virtualApplianceOID.toString()+" when validating");
            }
            msgUtil = MessageUtil.getInstance(env.getLocale());           
            throw new DeployException(msgUtil.getMessage("UNEXPECTED_DEPLOY_ERROR"),e);
        }
       
        try {
            // Whatever validateReposAccess throws is logged and rethrown unchanged, so the caller
            // receives its message as it was.
            PhypUtils.validateReposAccess(reposRsc,env,serverOID,server);
        }
        catch (IMException e){
            if (Logger.isDebugLoggable()){
                Logger.severe("Got IM exception "+e.getMessage()+" validating repos access for server OID "+serverOID.toString());
            }
            Logger.throwing(e);
            throw e;
        }
                
    } //end validateReposVSAccess
    
    // if no VIOS of the server can access the repository storage pool, throw an exception
    public static void validateReposAccess(ResourceInstance reposRsc, 
                                           IMEnvironment env, 
                                           Long serverOID, 
                                           ResourceInstance server) throws IMException{

        try {
            // The rule is satisfied when at least one VIOS that supplies storage to serverOID can
            // reach the repository's pool. The server parameter is used only for its display name
            // in the message.
            if (!isReposVSAccess(serverOID,reposRsc,env)) {
                MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
                // Each missing display name becomes the literal "null", so the message always gets
                // three inserts.
                String reposName = ResourceManager.getProperty(reposRsc,"DisplayName");
                if (reposName == null) {
                    reposName="null";
                }
                // The pool is resolved again only to name it in the message. If that lookup fails,
                // the IMException replaces the access error.
                ResourceInstance stgpool = getReposStgPool(reposRsc, msgUtil);
                String poolName = ResourceManager.getProperty(stgpool,"DisplayName");
                if (poolName == null) {
                    poolName="null";
                }
                String serverName = ResourceManager.getProperty(server,"DisplayName");
                if (serverName == null) {
                    serverName="null";
                }
                // The inserts follow a fixed order of repository, pool and server. For example, R1
                // on pool P1 checked for server S1 gives the inserts R1, P1, S1.
                String msg = msgUtil.getMessage("VS_STORAGE_POOL_NOT_ACCESSABLE", 
                                                new String[] {reposName,poolName,serverName});
                throw new DeployException(msg);
            }
        }
        catch (IMException e){
            if (Logger.isDebugLoggable()){
                Logger.severe("Got IM exception "+e.getMessage()+" validating server OID "+serverOID.toString());
            }
            Logger.throwing(e);
            throw e;
        }
        // Returning normally means that access was confirmed.
        return;
        
    } //end validateReposAccess
    
    public static List<ResourceInstance> getNGVIOSlist(ResourceInstance viosSubsystem, 
                                                       IMEnvironment env) 
                                                       throws ResourceNotFoundException, 
                                                       IMException {
        
        if (Logger.isEnterExitLoggable()){
            Logger.entering(viosSubsystem);
        }

        // The subsystem is linked to its operating systems through the "employs" relation.
        ResourceInstance[] viosNGOSRes = ResourceManager.getRelatedResources(viosSubsystem,
                                                                             "employs",
                                                                             "OperatingSystem");
        List<ResourceInstance> viosNGList = new ArrayList<ResourceInstance>();

        ResourceInstance[] viosNGNodes = null;
        for (ResourceInstance viosNGOS: viosNGOSRes){
            // Each operating system is linked through "runsOn" to the servers it runs on. Only the
            // first of these is kept, so the list holds at most one server per operating system.
            viosNGNodes = ResourceManager.getRelatedResources(viosNGOS,"runsOn","Server"); 
            if (viosNGNodes!= null && viosNGNodes.length != 0) {
                // take the first server the OS runs on
                viosNGList.add(viosNGNodes[0]);
            }
            else {
                // If any operating system has no server, the whole call fails with
                // ERROR_NO_SERVER_FOR_OS and no partial list is returned.
                MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
                    String osName = ResourceManager.getDisplayableName(viosNGOS);
                    String msg = msgUtil.getMessage("ERROR_NO_SERVER_FOR_OS", 
                                                    new String[] {osName});
                    throw new IMException(msg);
            }
        }
        if (Logger.isEnterExitLoggable()){
            Logger.exiting(viosSubsystem+" has this many VIOS NG nodes ->"+viosNGList.size());
        }

        // The list follows the order of the related operating systems. It may contain the same
        // server twice if two operating systems point to it.
        return viosNGList;            

    } //end getNGVIOSlist
	
	/**
	 * Do the appropriate validations of the provided {@link IMEnvironment} and the server being
	 * captured or deployed to and then obtain and return the {@link ResourceInstance} of the
	 * provided server's disk group.
	 * @param server the {@link ResourceInstance} of the server to capture or to deploy to.
	 * @param env the environment of the capture or deployment operation.
	 * @param actionType discriminator to decide whether to throw a CaptureException or DeployException.
	 * @return the {@link ResourceInstance} of the server's disk group.
	 * @throws CaptureException if actionType is CAPTURE_SYSTEM and disk group is bad or absent.
	 * @throws DeployException if actionType is DEPLOY_EXISTING and disk group is bad or absent.
	 */
    public static ResourceInstance getTargetDiskGroup(ResourceInstance server,
                                                      IMEnvironment env,
                                                      ActionType actionType) throws CaptureException,
                                                                                    DeployException {
        if (Logger.isEnterExitLoggable()) {
            Logger.entering("Getting target disk group for " + server);
        }

        // Every failure message below is built in the caller's locale and also posted to env as a
        // status message before it is thrown.
        MessageUtil messageUtil = MessageUtil.getInstance(env.getLocale());
        ResourceInstance[] targetDiskGroups = null;
        // A server with any number of disk groups passes this call. The number is checked only
        // after it returns.
        try {
            targetDiskGroups =
                    StorageResourceUtils.getDiskGroupForServer(server,
                                                               env.getLocale());
        } catch (IMException e) {
            // The IMException's message and stack trace are copied onto a new exception of the
            // type that matches the action. The original is not attached as the cause.
            env.postStatusMessage(e.getMessage());
            Logger.throwing(e);
            if (actionType == ActionType.CAPTURE_SYSTEM) {
                CaptureException e2 = new CaptureException(e.getMessage());
                e2.setStackTrace(e.getStackTrace());
                throw e2;
            } else if (actionType == ActionType.DEPLOY_EXISTING) {
                DeployException e2 = new DeployException(e.getMessage());
                e2.setStackTrace(e.getStackTrace());
                throw e2;
            }
        } catch (ResourceNotFoundException e) {
            // A missing disk group relation yields the NO_DISKGROUP message with the server name.
            // Here the original exception is kept as the cause.
            String msg =
                messageUtil.getMessage("SERVER_CANNOT_BE_CAPTURED_OR_DEPLOYED_NO_DISKGROUP",
                                       new String[] {
                                           server.getResourceName() });
            env.postStatusMessage(msg);
            Logger.throwing(e);
            if (actionType == ActionType.CAPTURE_SYSTEM) {
                throw new CaptureException(msg, e);
            } else if (actionType == ActionType.DEPLOY_EXISTING) {
                throw new DeployException(msg, e);
            }
        }
        // A null or empty result gives the same NO_DISKGROUP message as a missing relation.
        if (targetDiskGroups == null || targetDiskGroups.length == 0) {
            Logger.severe("No disk group associated with server");
            String msg =
                messageUtil.getMessage("SERVER_CANNOT_BE_CAPTURED_OR_DEPLOYED_NO_DISKGROUP",
                                       new String[] {
                                           server.getResourceName() });
            env.postStatusMessage(msg);
            if (actionType == ActionType.CAPTURE_SYSTEM) {
                throw new CaptureException(msg);
            } else if (actionType == ActionType.DEPLOY_EXISTING) {
                throw new DeployException(msg);
            }
        }
        // Exactly one disk group is required. For example, two groups log "Too many disk groups:
        // 2" and are rejected with the BAD_DISKGROUP message.
        if (targetDiskGroups.length > 1) {
            Logger.severe("Too many disk groups: " +
                          targetDiskGroups.length);
            String msg =
                messageUtil.getMessage("SERVER_CANNOT_BE_CAPTURED_BAD_DISKGROUP",
                                       new String[] {
                                           server.getResourceName() });
            env.postStatusMessage(msg);
            if (actionType == ActionType.CAPTURE_SYSTEM) {
                throw new CaptureException(msg);
            } else if (actionType == ActionType.DEPLOY_EXISTING) {
                throw new DeployException(msg);
            }
        }
        // From this point on, the single disk group is the only candidate that is checked and
        // returned.
        ResourceInstance targetDiskGroup = targetDiskGroups[0];
        
        // Validate the disk group
        List<Long> imageSizes = null;
        List<String> volNames = null;
        try {
            // Disk sizes and volume display names are read only to check that the group is usable.
            // The values themselves are not returned.
            imageSizes =
                    StorageResourceUtils.getDiskSizes(targetDiskGroup, env);
            volNames = StorageResourceUtils.getVolumeDisplayNames(targetDiskGroup, env);
        } catch (IMException e) {
            if (actionType == ActionType.CAPTURE_SYSTEM) {
                // IMException failures are passed through the inherited conversion helpers for the
                // current action.
                throw convertToCaptureException(e);
            } else if (actionType == ActionType.DEPLOY_EXISTING) {
                throw convertToDeployException(e);
            }
        } catch (SVSException e) {
            Logger.throwing(e);
            if (actionType == ActionType.CAPTURE_SYSTEM) {
                // For an SVSException, the new exception takes its message and its cause, not the
                // SVSException itself, and its stack trace is copied over.
                CaptureException ce =
                    new CaptureException(e.getMessage(), e.getCause());
                ce.setStackTrace(e.getStackTrace());
                throw ce;
            } else if (actionType == ActionType.DEPLOY_EXISTING) {
                DeployException de =
                    new DeployException(e.getMessage(), e.getCause());
                de.setStackTrace(e.getStackTrace());
                throw de;
            }
        }
        
        // Determine if the disk group is acceptable for the given action
        if (actionType == ActionType.CAPTURE_SYSTEM) {
            // Only capture applies this check. A group that reports no sizes, or whose volume
            // names came back null, is rejected with BAD_DISKGROUP. Deploy skips it.
            if (imageSizes.size() == 0 || volNames == null) {
                Logger.severe("Only 1 volume can be captured.  There were " +
                              imageSizes.size() + " volumes");
                throw new CaptureException(messageUtil.getMessage("SERVER_CANNOT_BE_CAPTURED_BAD_DISKGROUP",
                                                                  new String[] {
                                                                      server.getResourceName() }));
            }   
        }
        
        if (Logger.isEnterExitLoggable()) {
            Logger.exiting("Have target disk group for " + server +
                           " that has " + imageSizes.size() + " images.");
        }
        // The returned group has passed the count check and, for capture, the content check as
        // well.
        return targetDiskGroup;
    }
	
    /* (non-Javadoc)
     * @see com.ibm.vmcontrol.rf.powericp.Utils#getLocalSystemService()
     */
    @Override
    protected ILocalSystemService getLocalSystemService() {
        // The local system service comes from the activator. The inherited Utils code reaches it
        // through this override.
        return PhypActivator.getLocalSystemService();
    }

    /**
     * Returns whether the volume has a 'copyBasedOn' relationship, as source or as target,
     * with another storage volume.
     * 
     * @param volume the storage volume to check
     * @return true if the volume is linked to another volume by a 'copyBasedOn' relationship
     * @throws VSMException if the related resources cannot be retrieved
     */
    public static boolean isVolumeLinkedLU(ResourceInstance volume) throws VSMException{
    	
    	// The result starts as false, so a volume with no relation of either kind reports false.
    	boolean result = false;
    	if (Logger.isEnterExitLoggable()){
    		Logger.entering(volume.getResourceName());	
    	}

    	// The volume is queried through its resource reference, which the caching-service
    	// utilities take as input.
    	ResourceReference viosNgLURef = volume.getResourceReference();
    	List<ResourceReference> sourceRefs = null;
    	List<ResourceReference> targetRefs = null;
    	// The "copyBasedOn" relation is searched in both directions through the resource caching
    	// service. A VSMException from either search propagates to the caller.
    	sourceRefs = ResourceUtils.getRelatedSourceResources(Services.getRCS(), viosNgLURef, "StorageVolume", "copyBasedOn");
    	targetRefs = ResourceUtils.getRelatedTargetResources(Services.getRCS(), viosNgLURef, "StorageVolume", "copyBasedOn");		    		
    	// Any single relation in either direction marks the volume as linked. For example, no
    	// source references and one target reference still return true.
    	if ((sourceRefs.size() > 0) || 
    			(targetRefs.size() > 0)) {
    		if (Logger.isDebugLoggable()){
    			Logger.debug("StorageVolume with name="+volume.getResourceName()+
    					" has a 'copyBasedOn' relationship so linked to another volume");
    		}
    		result = true;
    	}
    	else {
    		if (Logger.isDebugLoggable()){
    			Logger.debug("StorageVolume with name="+volume.getResourceName()+
    					" is NOT linked to another volume");
    		}
    	}
    	if (Logger.isEnterExitLoggable()){
    		Logger.exiting(Boolean.valueOf(result));	
    	}
    	// The volume is reported as linked exactly when at least one of the two searches found a
    	// related StorageVolume.
    	return result;    	    	

    } //end isVolumeLinkedLU

} //end class PhypUtils

// end of file
