package com.ibm.vmcontrol.rf.power.lifecycle;

import com.ibm.director.rf.power.common.Constants;
import com.ibm.director.rf.power.common.ResourceUtils;
import com.ibm.director.rf.power.common.Utils;
import com.ibm.director.rf.power.common.hmccli.SSHAuthHandle;
import com.ibm.director.rf.power.common.hmccli.lpm.cmdcall.LsspCmdCaller;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipFilterClause;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Activator;
import com.ibm.vmcontrol.rf.power.common.VMCUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CreateVSTask
{


    private static String CLASSNAME = CreateVSTask.class.getName();
    private static Logger logger = Logger.getLogger(CLASSNAME);

    private ResourceCachingService rcs = null;

    /**
     * The user-selected volumes are read for every VIOS in updateVSCSIClientServerDCM. Storage
     * volumes and physical volumes are kept apart so each gets its own resource type.
     */
    ArrayList<ResourceInstance> userInputStgVolumes = new ArrayList<>();
    ArrayList<ResourceInstance> userInputPhysVolumes = new ArrayList<>();

    // slot and vhost data created per VIOS, keyed by VIOS LPAR id
    Hashtable<String, String> serverAdapsCreated = new Hashtable<>(1);
    Hashtable<String, String> clientAdapsCreated = new Hashtable<>(1);
    Hashtable<String, String> vhostsCreated = new Hashtable<>(1);




    /**********************************************************************************************
     * Hack for the power mgt
     **********************************************************************************************/
    public static void powerMgtHack(long lparOID, IManageableEndpoint hostMEP, ResourceCachingService rcs)
    {
       // --------------------------------------------------------
        // 1.  Get some MEPs and check that they are good.
        // --------------------------------------------------------
        String METHODNAME = "powerMgtHack";

        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME, lparOID);
        }

        try
        {
            IManageableEndpoint pmMEP = Utils.getPlatformManagerMEP(hostMEP);
            IManageableEndpoint lparMEP = Utils.getTargetMEP(lparOID);

            // Hack only the HMC
            if ( !Utils.isHMCMep(pmMEP))
            {
                // For a non-HMC platform manager the method returns before touching the LPAR.
                logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
                        "Forget it!  Not doing the PowerMgt workaround hack for IVM!");

                return;
            }

            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Starting the PowerMgt workaround hack for HMC");

            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "LPAR MEP = " + lparMEP);

        // --------------------------------------------------------
        // 2.  Adde a CIMObjectPath to the LPAR.
        // --------------------------------------------------------

        String ns = "root/ibmsd:";
        Property copProp = lparMEP.getProperty("CIMObjectPath", Locale.getDefault());

        // The whole workaround runs only when the LPAR has no CIMObjectPath value. An LPAR that
        // already has one passes through with no change.
        if ((copProp == null) || (copProp.getValue() == null))
        {

        // Get CIMObjectPath from SourceTokens
        Property srcTokensProp = lparMEP.getProperty("SourceTokens", Locale.getDefault());

        if ( (srcTokensProp != null) &&
             (srcTokensProp.getValueObject() != null) &&
             (srcTokensProp.getType() == 20) )
        {
            // The String[] cast is reached only when the type code checked just above matches. Any
            // other type, or a null value, is logged and the workaround is skipped.
            String[] srcTokens = (String[]) (String[]) srcTokensProp.getValueObject();
            // Exactly one non-null token is accepted. Zero tokens or several tokens abort the
            // workaround with a warning.
            if ( (srcTokens.length == 1) && (srcTokens[0] != null) )
            {
                logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "SourceTokens is: " + srcTokens[0]);
                int i = srcTokens[0].indexOf(ns);

                // Requires the marker plus at least one character after it, so an empty path is
                // never set. For example, "a/root/ibmsd:P" has the marker at index 2 with a length
                // of 11, and 13 < 14, so the path is "P". A token that ends right at the marker
                // fails this check.
                if (i >= 0 && i + ns.length() < srcTokens[0].length())
                {
                  String cop = srcTokens[0].substring(i + ns.length());

                  logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Setting CIMObjectPath: " + cop);

                  // The path is written to the MEP before any collection work starts. If a later
                  // step throws, this property stays set and the collection is not committed.
                  lparMEP.setProperty(new Property("CIMObjectPath", cop, 1));

                  // Get the server
                  ResourceInstance server = Utils.getResourceInstanceFromOID(rcs, lparMEP.getObjectID());
                  logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "LPAR SERVER = " + server);
                  ResourceListCriteria criteria = new ResourceListCriteria();
                  ResourceFilter hmcFilt = new ResourceFilter("HardwareManagementConsole");
                  // The HMC is located by matching its OID in the filter string. A lookup by the
                  // LPAR's relationships is not used.
                  hmcFilt.setFilterString("OID='" + pmMEP.getObjectID() +"'");
                  criteria.addResourceFilter(hmcFilt);
                  ResourceInstance[] ris = rcs.getResources(criteria);
                  // An empty result throws. The exception is caught at the end of the method, so
                  // nothing is committed and the caller sees no exception. When several HMCs
                  // match, only the first is used.
                  if (ris.length == 0)
                  {
                      throw new Exception("More than 1 HMC found for OID " + pmMEP.getObjectID());
                  }
                  ResourceInstance hmc = ris[0];

                  logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "HMC = " + hmc);

                  ResourceCollection collection = ResourceUtils.getResourceCollection(lparMEP);

                    //-----------------------------------------
                    // add the HMC and the server to the collection
                    //-----------------------------------------
                    collection.addResourceInstance("HardwareManagementConsole", hmc);
                    collection.addResourceInstance("Server", server);

                    //-----------------------------------------
                    // make the RSAP with a CIMObjectPath
                    //-----------------------------------------
                    ResourceInstance CIMRsa = new ResourceInstance("", null, "RemoteServiceAccessPoint");
                    CIMRsa.setProperty(new Property("AccessType", "CIMObjectPath", 1));
                    CIMRsa.setProperty(new Property("AccessInfo", cop, 1));
                    CIMRsa.setProperty(new Property("Description", "CIM Object Path", 1));
                    CIMRsa.setProperty(new Property("Port", new Integer("5988"), 7));
                    CIMRsa.setProperty(new Property("Context", cop, 1));
                    CIMRsa.setProperty(new Property("Name", ResourceUtils.getVirtualSystemIdentifier(lparMEP, false), 1));
                    // The RSAP carries the derived path as both its AccessInfo and its Context.
                    collection.addResourceInstance("RemoteServiceAccessPoint", CIMRsa);
                    logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Done adding CIMObjectPath RemoteServiceAccessPoint.");

                    // add relationship between server and RSAP
                    RelationshipInstance hostsRSA = new RelationshipInstance(null, Constants.REL_TYPE_HOSTS);
                    hostsRSA.setSourceReference(server);
                    hostsRSA.setTargetReference(CIMRsa);
                    // The relationship id comes from this object's identity hash, so each new
                    // RelationshipInstance gets its own id string.
                    hostsRSA.setRelationshipId(String.valueOf(System.identityHashCode(hostsRSA)));
                    logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Done creating  Server hosts RemoteServiceAccessPoint." + hostsRSA );

                    collection.addRelationshipInstance(Constants.REL_TYPE_HOSTS, hostsRSA);
                    logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
                            "relationship host between RemoteServiceAccessPoint and Server added successfully");

                    //--------------------------------------------------
                    // Add accessedVia relationship to CIM RSAP
                    //--------------------------------------------------
                    RelationshipInstance accessedViaCimRsapRel = null;
                    // The CIM RSAP is searched on the HMC, but the new relationship starts from
                    // the server.
                    accessedViaCimRsapRel = createAccessedViaToCimRsapRel(rcs, hmc, server);
                    logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "CIM RSAP accessedVia is" + accessedViaCimRsapRel);

                    if (accessedViaCimRsapRel != null)
                    {
                        collection.addRelationshipInstance(accessedViaCimRsapRel.getRelationshipType(), accessedViaCimRsapRel);
                        // Commit happens only when an accessedVia relationship could be built.
                        // Without a CIM RSAP on the HMC, the HMC, the server, the new RSAP and the
                        // hosts relationship are all dropped, and the OperatingState toggle below
                        // never runs.
                        ResourceUtils.commitResourceCollection(rcs, collection);

                     // force an operating state change AFTER the RSAP/rel is added
                    // Save off the operating state
                    Property opState = lparMEP.getProperty("OperatingState", Locale.getDefault());
                    logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Setting OperatingState = UNKNOWN, original state is" + opState);
                    // The overwrite and restore happen back to back. Only the change events
                    // matter, and the final value is the saved one.
                    lparMEP.setProperty(new Property("OperatingState", Integer.valueOf(0), 10));
                    // Set the real operating state back in
                    logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Restoring OperatingState");
                    lparMEP.setProperty(opState);
                 }
                }
                else
                {
                      logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "SourceTokens invalid string: " + srcTokens[0]);
                }
             }
            else
            {
                logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
                 "SourceTokens can't be processed, length != 1 , aborting the hack!: " + srcTokensProp);
            }
        }
        else
        {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
                    "SourceTokens can't be processed, aborting the hack!: " + srcTokensProp);
        }
        }

             }

        catch (Exception e)
        {
              // Every failure in the workaround, including the missing-HMC case, ends here as a
              // warning. The method never throws to its caller.
              logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
                    "Exception: ", e);
        }
    if (logger.isLoggable(Level.FINER))
    {
        logger.exiting(CLASSNAME, METHODNAME);
    }
    }

    /**********************************************************************************************
     * Create accessed to to CIM RSAP relationship if possible.
     *
     * @param rcs
     * @param hwcp
     * @param server
     *
     **********************************************************************************************/
    private static RelationshipInstance createAccessedViaToCimRsapRel(ResourceCachingService rcs, ResourceInstance hwcp, ResourceInstance server)
    {
        String METHODNAME = "createAccessedViaToCimRsapRel";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME, hwcp);
        }

        ResourceInstance cimRSAP = null;
        RelationshipInstance accessedViaCimRsapRel = null;

        // Get the CIM RSAP for the HMC accessedFrom
        cimRSAP = getCimRSAP(rcs, hwcp);
        logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "CIM RSAP is" + cimRSAP);

        // A null return from here means no CIM RSAP was found. The caller then skips the commit.
        if (cimRSAP != null )
        {
            // Build the accessedVia Relationship
            accessedViaCimRsapRel = new RelationshipInstance(null, "accessedVia");


            // Set up the accessedVia relationship from the server
            if (accessedViaCimRsapRel != null)
            {
                accessedViaCimRsapRel.setSourceReference(server);
                accessedViaCimRsapRel.setTargetReference(cimRSAP);
                accessedViaCimRsapRel.setRelationshipId(String.valueOf(System.identityHashCode(accessedViaCimRsapRel)));
                try
                {
                    // A failure to set Primary is only logged. The relationship is still returned
                    // and used without that property.
                    accessedViaCimRsapRel.setProperty(new Property("Primary",
                            Boolean.TRUE,
                            15));
                }
                catch (ResourceCollectionException e)
                {
                    logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Could not set primary property on CIM RSAP AccessedVia relationship");
                }

            }
            else
            {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Could not create accessedVia relationship to CIM RSAP");
            }
        }
        else
        {
            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Could not created accessedVia relationship to CIM RSAP: " +
                    "Did not find" +
                    "CIM RSAP");
        }
        return accessedViaCimRsapRel;
    }

    /**********************************************************************************************
     * Get the CIM RSAP for a specified resource
     *
     * @param rcs
     * @param ri
     * @return the CIM RSAP, or null if none is found
     *
     **********************************************************************************************/
    private static ResourceInstance getCimRSAP(ResourceCachingService rcs, ResourceInstance ri)
    {
        String METHODNAME = "getCIMRSAP";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME, ri);
        }

        ResourceReference ref = ri.getResourceReference();
        RelationshipFilter accessedVia_filter = new RelationshipFilter("accessedVia");
        // Directionality is enforced so that only accessedVia relationships whose source is the
        // given resource count, not ones pointing at it.
        accessedVia_filter.setSourceResourceFilter(new ResourceFilter(ref.getResourceId(), ref.getResourceType()));
        accessedVia_filter.setEnforceDirectionality(true);
        RelationshipFilterClause accessedVia_clause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
        accessedVia_clause.addRelationshipFilter(accessedVia_filter);

        // Only RSAPs of the CIM access class qualify. Others reached through accessedVia are
        // ignored.
        ResourceFilter rsapFilter = new ResourceFilter("RemoteServiceAccessPoint",
                null,
                "AccessClass='com.ibm.sysmgt.power.accesspoint.cim.cimsap'" );

        rsapFilter.addRelationshipFilterClause(accessedVia_clause);
        ResourceListCriteria listCrit = new ResourceListCriteria();
        listCrit.addResourceFilter(rsapFilter);
        try
        {
            // When several RSAPs match, the first one returned is used.
            ResourceInstance[] resources = rcs.getResources(listCrit);

            // A null result and an empty array are both treated as "not found".
            if (resources != null && resources.length > 0)
            {
                if (logger.isLoggable(Level.FINER))
                {
                    logger.exiting(CLASSNAME, METHODNAME, "returning " + resources[0]);
                }
                return resources[0];
            }
        }
        catch (ResourceCachingException e1)
        {
            // Could not get RSAP CIM; fall through and return null
        }

        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, METHODNAME, "returning null!");
        }
        return null;
    }



    /**********************************************************************************************
     * Update storage pool property using lssp
     *
     * @param hostMEP
     * @param auth
     *
     **********************************************************************************************/
    private void updateStoragePoolsDCM(IManageableEndpoint hostMEP, SSHAuthHandle auth) throws VSMException
    {
        String METHODNAME = "updateStoragePools";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME);
        }

        // The VIOS list is read through this instance's caching service, while the free-space
        // updates below go through the Activator's service.
        List<IManageableEndpoint> viosMEPs = Utils.getVIOSServers(this.rcs, hostMEP);

        ResourceCachingService rcs = Activator.getRCS();

        for (IManageableEndpoint viosMEP : viosMEPs)
        {
            String viosID = ResourceUtils.getLparIDForLpar(viosMEP);
            // The shared auth handle is retargeted for each VIOS before the lssp call. After the
            // loop it is left pointing at the last VIOS.
            auth.setViosID(viosID);
            LsspCmdCaller lssp = new LsspCmdCaller(auth);
            List listPools = lssp.getAllLVPools(new String[] { "pool", "free" });

            // A non-zero exit value or a null result skips that VIOS without a log entry, and the
            // loop moves on to the next VIOS.
            if (lssp.getExitValue() == 0 && listPools != null)
            {
                for (Iterator<Hashtable<String, String>> it = listPools.iterator(); it.hasNext();)
                {
                    Hashtable<String, String> record = it.next();
                    String poolName = record.get("pool");
                    String poolFree = record.get("free");

                    // Records with a missing or empty pool name or free value are skipped.
                    if (poolName != null && poolName.length() > 0 && poolFree != null
                        && poolFree.length() > 0)
                    {
                        if (logger.isLoggable(Level.FINEST))
                        {
                            logger.finest("LVPOOL =" + poolName);
                            logger.finest("Free =" + poolFree);
                        }

                        // parseLong throws NumberFormatException for a non-numeric free value.
                        // This unchecked exception leaves the method and stops the remaining
                        // VIOSes.
                        ResourceUtils.setStoragePoolFreeSpace(rcs, viosMEP, poolName, Long
                                .parseLong(poolFree));
                    }
                }

            }
        }
        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }



    /**********************************************************************************************
     * Add VSCSI client server DCM
     *
     * @param lparOID
     * @param hostMEP
     * @throws VSMException
     *
     **********************************************************************************************/
    private void updateVSCSIClientServerDCM(Long lparOID, IManageableEndpoint hostMEP) throws VSMException
    {
        String METHODNAME = "updateVSCSIClientServerDCM";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME);
        }

        ResourceCachingService rcs = Activator.getRCS();
        // A null lparOID throws NullPointerException here when it is unboxed.
        IManageableEndpoint lparMEP = Utils.getTargetMEP(lparOID.longValue());

        if (logger.isLoggable(Level.WARNING))
        {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, lparMEP.toString());
        }

        if (logger.isLoggable(Level.WARNING))
        {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, hostMEP.toString());
        }

        String sysName = Utils.getMEPName(hostMEP);

        // get the VIOS servers of the host
        List<IManageableEndpoint> viosMEPs = Utils.getVIOSServers(rcs, hostMEP);

        for (IManageableEndpoint viosMEP : viosMEPs)
        {
            if (logger.isLoggable(Level.FINEST))
            {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "VIOS:" + viosMEP);
            }
            String viosID = ResourceUtils.getLparIDForLpar(viosMEP);

            // for Storage volume
            for (ResourceInstance userInputStgVol : userInputStgVolumes)
            {
                List<String> storageServers = buildStorageServersList(sysName, userInputStgVol);

                // Check to see if the current VIOS is in the servers list
                for (String storageServer : storageServers)
                {
                    // VIOS names are compared case-insensitively. If the same VIOS appears twice
                    // in a server list, makeClientToVIOS is called twice for that volume.
                    if (storageServer.equalsIgnoreCase(VMCUtils.getProgrammaticMEPName(viosMEP)))
                    {
                        String volName = getVolumeNameForVIOS(sysName, viosMEP, userInputStgVol);

                        // Slot and vhost data are looked up by the VIOS LPAR id. They must already
                        // be recorded in the three tables for this VIOS, or no link is made.
                        String cSlot = clientAdapsCreated.get(viosID);
                        String sSlot = serverAdapsCreated.get(viosID);
                        String vhost = vhostsCreated.get(viosID);

                        if (logger.isLoggable(Level.FINEST))
                        {
                            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "volname, client slot, server slot, vhost: {0} {1} {2} {3}",
                                new Object[] { volName, cSlot, sSlot, vhost });
                        }

                        // A client slot of "-1" is skipped, as is any missing value. A volume
                        // without a name on this VIOS is also skipped.
                        if (volName != null && cSlot != null
                            && !cSlot.equals("-1") && sSlot != null
                            && vhost != null)
                        {
                            StorageResourceUtils.makeClientToVIOS(rcs,
                                viosMEP,
                                lparMEP,
                                volName,
                                Constants.RSC_TYPE_STORAGEVOLUME,
                                vhost,
                                cSlot,
                                sSlot);
                        }
                    }
                }
            }
            // Storage Area Network
            for (ResourceInstance userInputPhysVol : userInputPhysVolumes)
            {
                // Same matching as for storage volumes above, but the link is recorded with the
                // physical volume type.
                List<String> storageServers = buildStorageServersList(sysName, userInputPhysVol);

                // Check to see if the current VIOS is in the servers list
                for (String storageServer : storageServers)
                {
                    if (storageServer.equalsIgnoreCase(VMCUtils.getProgrammaticMEPName(viosMEP)))
                    {
                        String volName = getVolumeNameForVIOS(sysName, viosMEP, userInputPhysVol);

                        String cSlot = clientAdapsCreated.get(viosID);
                        String sSlot = serverAdapsCreated.get(viosID);
                        String vhost = vhostsCreated.get(viosID);

                        if (logger.isLoggable(Level.FINEST))
                        {
                            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "volname, client slot, server slot, vhost: {0} {1} {2} {3}",
                                new Object[] { volName, cSlot, sSlot, vhost });
                        }

                        // The same skip rules as for storage volumes apply: a missing value or a
                        // client slot of "-1" means no link.
                        if (volName != null && cSlot != null
                            && !cSlot.equals("-1") && sSlot != null
                            && vhost != null)
                        {
                            StorageResourceUtils.makeClientToVIOS(rcs,
                                viosMEP,
                                lparMEP,
                                volName,
                                Constants.RSC_TYPE_PHYSICALVOLUME,
                                vhost,
                                cSlot,
                                sSlot);
                        }
                    }
                }
            }
        }

        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }


}
