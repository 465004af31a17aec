package com.ibm.vmcontrol.rf.power.resources;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipFilterClause;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.synchronization.PowerDatabaseSynchronization;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Description ResourceUtils is a collection of utility methods to perform
 * common tasks required by the resource RFs.
 */
public class ResourceUtils
{
  // trace facility
  private static final String CLASSNAME = ResourceUtils.class.getName();
  private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

  /**
   * Enumeration of the volume types.
   * 
   */
  public enum VolumeType
  {
    VIOS_LV_NEW, VIOS_LV_EXISTING, VIOS_PV_NEW, VIOS_PV_EXISTING, SAN_VOLUME_EXISTING, VIOS_LU_NEW, VIOS_LU_EXISTING, VIOS_LU_EXISTING_CLONED, NPIV_VOL_NEW, NPIV_VOL_EXISTING, UNKNOWN
  }

  /**
   * Enumeration of storage connection types.
   * 
   */
  public enum StorageConnectionType
  {
    VSCSI, NPIV
  }

  /**
   * Create a VIOS virtual target for a storage volume target device referenced by the specified ResourceReference.
   * First, get the virtual device's SCSI controller (this is the vhost). Build a relationship from the target device
   * to the controller and:
   * if (isLU) add the relationship, store the collection in the DB, exit
   * else map the AIX PV to this LPAR for VIOS-based
   * 
   * @param rcs - the Resource Caching Service
   * @param viosMEP - the VIOS MEP
   * @param remoteLparId - the remote LPAR id ('0', '1', etc)
   * @param deviceRef - the resource reference to the virtual disk
   * @param devType - the device type
   * @param vhostName - the vhost name
   * @param lunId - the lun ID
   * @param isLU - true if volume is a LU (does not require AIX PV adjustments)
   * @throws VSMException if database calls fail
   * @see #makeVIOSVirtualTarget(ResourceCachingService, IManageableEndpoint, String, String, String, String,
   *      String, boolean)
   */
  private static void makeVIOSVirtualTarget(ResourceCachingService rcs, IManageableEndpoint viosMEP, String remoteLparId,
                                            ResourceReference deviceRef, String devType, String vhostName,
                                            String lunId, boolean isLU) throws VSMException
  {
    final String METHODNAME = "makeVIOSVirtualTarget";
    if (logger.isLoggable(Level.FINER))
    {
      logger.entering(CLASSNAME, METHODNAME, new Object[]{viosMEP, deviceRef, vhostName});
    }
    // retrieve the resource collection of the VIOS MEP
    ResourceCollection coll = getResourceCollection(viosMEP);

    // find the directly named controller
    ResourceReference cntlerRef = findVIOSParallelController(rcs, viosMEP, coll, vhostName);
    // A missing controller is only logged. The method carries on and builds the relationship with
    // whatever findVIOSParallelController returned.
    if (cntlerRef == null)
    {
      logger.severe("Could not find parallel controller in the database: " + vhostName);
    }

    // connect the target device to the controller
    RelationshipInstance dev2cntler = new RelationshipInstance(null, "controlledBy");
    dev2cntler.setSourceReference(deviceRef);
    dev2cntler.setTargetReference(cntlerRef);
    coll.addRelationshipInstance("controlledBy", dev2cntler);

    // get the LUN ID for this device for the requested LPAR
    addLunIdForDevice(rcs, coll, deviceRef, cntlerRef, remoteLparId, isLU, lunId);

    // Logical units skip the physical volume mapping and only get the controller relationship and
    // LUN ID.
    if (!isLU)
    { // Map AIX PV to LPAR for vios-based volumes
      // Any failure while mapping the physical volume is logged as a warning and swallowed, so the
      // controller relationship and LUN ID are still committed below.
      try
      {
        // get the physical volume for the deviceRef
        ResourceReference physVolRef = StorageResourceUtils.getPhysicalVolumeForStorageVolume(rcs, deviceRef);
        if (physVolRef != null)
        {
          // The VIOS reference is built from the endpoint's GUID and resource type only.
          ResourceReference viosRef = new ResourceReference(null, viosMEP.getGUID(), viosMEP.getResourceType());
          // make sure the vios instance exists on the collection
          coll.addResourceInstance("Server", getResource(rcs, viosRef));
          // set the physical volume mapped value to 1
          ResourceInstance physVolRI = getResource(rcs, physVolRef);
          setPhysicalVolumeMappedValue(physVolRI, rcs, "1", false);
          // The physical volume is marked as existing before it is put back into the collection.
          physVolRI.setExistence(true);
          coll.addResourceInstance("PhysicalVolume", physVolRI);

          RelationshipInstance vios2physvol = new RelationshipInstance(null, "contains");
          vios2physvol.setSourceReference(viosRef);
          vios2physvol.setTargetReference(physVolRI.getResourceReference());
          coll.addRelationshipInstance("contains", vios2physvol);
        }
      }
      catch (Exception ex)
      {
        if (logger.isLoggable(Level.WARNING))
          logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Unable to load PV for " + deviceRef, ex);
      }
    }

    // store back in the database
    PowerDatabaseSynchronization.MEPLock mepLock = null;
    // The lock is taken only around the commit. The collection is read and modified above without
    // it, and it uses the NonInventory task type. If lock() throws, mepLock stays null and the
    // finally block has nothing to release.
    try
    {
      mepLock = Services.getDBSync().lock(viosMEP, PowerDatabaseSynchronization.taskType.NonInventory);
      // store the updated collection for this VIOS
      commitResourceCollection(rcs, coll);
    }
    finally
    {
      // release the lock
      if (mepLock != null)
      {
        Services.getDBSync().unlock(mepLock);
        mepLock = null;
      }
    }

    if (logger.isLoggable(Level.FINER))
    {
      logger.exiting(CLASSNAME, METHODNAME);
    }
  }

  /**
   * Create a VIOS virtual target for the storage device with the specified name on the VIOS.
   * The device is looked up first; if it is not found, nothing is done.
   * 
   * @param rcs - the Resource Caching Service
   * @param viosMEP - the VIOS MEP
   * @param remoteLparId - the remote LPAR id ('0', '1', etc)
   * @param devName - the name of the virtual disk
   * @param devType - the device type
   * @param vhostName - the vhost name
   * @param lunId - the lun ID
   * @param isLU - true if volume is a LU
   * @throws VSMException
   */
  public static void makeVIOSVirtualTarget(ResourceCachingService rcs, IManageableEndpoint viosMEP,
                                           String remoteLparId, String devName, String devType, String vhostName,
                                           String lunId, boolean isLU) throws VSMException
  {
    final String METHODNAME = "makeVIOSVirtualTarget(2)";
    if (logger.isLoggable(Level.FINER))
    {
      logger.entering(CLASSNAME, METHODNAME, new Object[]{viosMEP, devName, vhostName});
    }
    ResourceReference deviceRef = findVIOSStorageDevice(rcs, viosMEP, devName, devType, isLU);
    // If the device is not in the database, nothing is stored and no exception is raised.
    if (deviceRef == null)
    {
      logger.warning("Could not find target device in the database: " + devName);
      return;
    }

    makeVIOSVirtualTarget(rcs, viosMEP, remoteLparId, deviceRef, devType, vhostName, lunId, isLU);

    if (logger.isLoggable(Level.FINER))
    {
      logger.exiting(CLASSNAME, METHODNAME);
    }
  }

  /**
   * Query the resource database to get all of the virtual LAN access information referenced on
   * an LPAR
   * 
   * @param rcs - resource caching service
   * @param lparMEP - manageable endpoint of the LPAR
   * @return a list of ResourceReferences to VLANEndpoints
   * @throws VSMException
   */
  public static List<ResourceReference> getVLANEndpointRefsForLpar(ResourceCachingService rcs,
                                                                   IManageableEndpoint lparMEP) throws VSMException
  {
    if (logger.isLoggable(Level.FINER))
    {
      logger.entering(CLASSNAME, "getVLANEndpointRefsForLpar", lparMEP);
    }

    // The LPAR is the source of "hosts" and the VLANEndpoints are the targets. An empty list is
    // returned when the LPAR hosts none.
    ArrayList<ResourceReference> result = getRelatedTargetResources(rcs, getResourceReference(lparMEP),
                                                                    "VLANEndpoint", "hosts");

    if (logger.isLoggable(Level.FINER))
    {
      logger.exiting(CLASSNAME, "getVLANEndpointRefsForLpar");
    }
    return result;
  }

  /**
   * Query the resource database to get the VLANEndpointSettings instance for a
   * specified VLANEndpoint instance
   * 
   * @param rcs - resource caching service
   * @param lparMEP - manageable endpoint of the LPAR
   * @param vlanEndpointRef - reference to the VLANEndpoint
   * @return a ResourceReference to the VLANEndpointSettings
   * @throws VSMException
   */
  public static ResourceReference getVLANEndpointSettingRef(ResourceCachingService rcs,
                                                            IManageableEndpoint lparMEP,
                                                            ResourceReference vlanEndpointRef)
    throws VSMException
  {
    if (logger.isLoggable(Level.FINER))
    {
      logger.entering(CLASSNAME, "getVLANEndpointSettingRef", vlanEndpointRef.toString());
    }

    // Throws VSMException unless exactly one VLANEndpointSettings is linked through
    // "definedUsing".
    ResourceReference ref = getRelatedTargetResource(rcs, lparMEP, vlanEndpointRef,
                                                     "VLANEndpointSettings", "definedUsing");

    if (logger.isLoggable(Level.FINER))
    {
      logger.exiting(CLASSNAME, "getVLANEndpointSettingRef");
    }
    return ref;
  }

  /**
   * Query the resource database to get the SEAs associated with a VLANEndpoint and add them
   * to the specified list
   * 
   * @param rcs - resource caching service
   * @param viosMEP - manageable endpoint of the VIOS
   * @param seas - list of already found SEAs
   * @param vlanEndpointRef - VLANEndpointRef for which an associated SEA is looked for
   * @return a list of ResourceReferences to SEAs
   * @throws VSMException
   */
  public static ArrayList<ResourceReference> getSEAsForVLANEndpoint(ResourceCachingService rcs,
                                                                    IManageableEndpoint viosMEP,
                                                                    ArrayList<ResourceReference> seas,
                                                                    ResourceReference vlanEndpointRef)
    throws VSMException
  {
    final String METHODNAME = "getSEAsForVLANEndpoint";
    if (logger.isLoggable(Level.FINER))
    {
      logger.entering(CLASSNAME, METHODNAME, vlanEndpointRef.toString());
    }

    // The caller's list is appended to and then returned, not copied. It must be non-null whenever
    // at least one LANEndpoint is found. Entries are not checked for duplicates, so calling this
    // for several VLANEndpoints can add the same SEA more than once.
    ArrayList<ResourceReference> result = seas;
    ArrayList<ResourceReference> lanEPRefs = getRelatedSourceResources(rcs, vlanEndpointRef,
                                                                       "LANEndpoint", "bindsTo");

    // no LAN endpoints available
    if ((lanEPRefs == null) || lanEPRefs.isEmpty())
    {
      return result;
    }

    // more than 1 LANEndpoint bindsTo on the VLANEndpoint
    if ((lanEPRefs.size() > 1))
    {
      if (logger.isLoggable(Level.WARNING))
      {
        logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Found more than 1 LANEndpoint bindsTo VLANEndpoint for "
                                                          + MEUtils.getMEName(viosMEP) + ": " + lanEPRefs);
      }
    }

    // find the SEA endpoint
    for (ResourceReference ref : lanEPRefs)
    {
      if (logger.isLoggable(Level.FINEST))
      {
        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "found LANEndpoint " + ref.toString());
      }
      ArrayList<ResourceReference> refs = getRelatedSourceResources(rcs, ref, "Service", "accessedVia");
      // A LANEndpoint with no Service accessed through it contributes nothing.
      if (refs == null || refs.isEmpty())
      {
        continue;
      }
      if (logger.isLoggable(Level.FINEST))
      {
        logger.finest("adding " + refs.get(0).toString());
      }
      // Only the first Service reached through "accessedVia" is taken for each LANEndpoint. Any
      // further ones are ignored.
      result.add(refs.get(0));
    }

    if (logger.isLoggable(Level.FINER))
    {
      logger.exiting(CLASSNAME, METHODNAME, result);
    }
    return result;
  }

  /**
   * Return a list of VLANids available on the specified VLAN endpoint settings. This is done by querying the
   * database for the VLANEndpoint settings.
   * 
   * @param rcs - resource caching service
   * @param sysName - the system name used in messages
   * @param vlanEPSettingsRef - reference to the VLANEndpointSettings
   * @return a list of VLANids
   * @exception VSMException - if a required VLAN property is not set
   */
  public static List<Integer> getVLANIds(ResourceCachingService rcs,
                                         String sysName,
                                         ResourceReference vlanEPSettingsRef)
    throws VSMException
  {
    final String METHODNAME = "getVLANIds";
    if (logger.isLoggable(Level.FINER))
    {
      logger.entering(CLASSNAME, METHODNAME, vlanEPSettingsRef.toString());
    }

    ArrayList<Integer> vlansForEP = new ArrayList<Integer>();

    // an AccessVLAN gives a single VLAN; otherwise the DefaultVLAN plus any
    // tagged VLANs in TrunkedVLANList are collected
    ResourceInstance vlanEPSettings = getResource(rcs, vlanEPSettingsRef);
    if (logger.isLoggable(Level.FINEST))
    {
      logger.finest("VLANEPSettings: " + vlanEPSettings.toString());
    }

    // AccessVLAN and the DefaultVLAN/TrunkedVLANList pair are exclusive. When the AccessVLAN
    // property exists, only its value is returned and trunk settings are never read. A property
    // that exists but has a null value raises error -20.
    Property prop = vlanEPSettings.getProperty("AccessVLAN");
    if (prop != null)
    {
      // The value must be an Integer. Any other type fails here with a ClassCastException.
      Integer accessVLAN = (Integer) prop.getValueObject();
      if (accessVLAN == null)
      {
        String[] subs = new String[1];
        subs[0] = sysName;
        String dft = "The " + "AccessVLAN" + " property is not set for " + sysName;
        throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, METHODNAME),
                               -20);
      }
      if (!vlansForEP.contains(accessVLAN))
      {
        if (logger.isLoggable(Level.FINEST))
        {
          logger.finest("adding access VLANID: " + accessVLAN.toString());
        }
        vlansForEP.add(accessVLAN);
      }
    }
    else
    {
      // DefaultVLAN is always the first entry of the result when there is no AccessVLAN.
      Integer defaultVLAN = (Integer) RscUtils.getPropertyObject(sysName, vlanEPSettings, "DefaultVLAN");
      if (defaultVLAN == null)
      {
        String[] subs = new String[1];
        subs[0] = sysName;
        String dft = "The " + "DefaultVLAN" + " property is not set for " + sysName;
        throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, METHODNAME),
                               -20);
      }
      if (logger.isLoggable(Level.FINEST))
      {
        logger.finest("adding default VLANID: " + defaultVLAN.toString());
      }
      vlansForEP.add(defaultVLAN);

      // get the list of tagged VLANs
      prop = vlanEPSettings.getProperty("TrunkedVLANList");
      if (prop != null)
      {
        // The value must be an int[]. A list that is present but null raises error -20, while a
        // missing property just means no tagged VLANs.
        int[] trunkedVLAN = (int[]) prop.getValueObject();
        if (trunkedVLAN == null)
        {
          String[] subs = new String[1];
          subs[0] = sysName;
          String dft = "The " + "TrunkedVLANList" + " property is not set for " + sysName;
          throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, METHODNAME),
                                 -20);
        }
        for (int t = 0; t < trunkedVLAN.length; t++)
        {
          // Each int is boxed for contains, so duplicates are dropped by value. For example,
          // default 1 with trunks [1, 20, 20] returns [1, 20], in that order.
          if (!vlansForEP.contains(trunkedVLAN[t]))
          {
            if (logger.isLoggable(Level.FINEST))
            {
              logger.finest("adding trunked VLANID: " + Integer.toString(trunkedVLAN[t]));
            }
            vlansForEP.add(trunkedVLAN[t]);
          }
        }
      }
    }

    if (logger.isLoggable(Level.FINER))
    {
      logger.exiting(CLASSNAME, METHODNAME);
    }
    return vlansForEP;
  }

  /**
   * using an input source resource, query the target resources.
   * Note: throws an exception if none are found or if more than one.
   * 
   * @param rcs - the resource cache
   * @param lparMEP - the LPAR
   * @param sourceRef - a ref to a source node
   * @param targetType - the target type to follow
   * @param relationshipType - the type of relationship
   * @throws VSMException
   * @return the single related target resource
   */
  public static ResourceReference getRelatedTargetResource(ResourceCachingService rcs, IManageableEndpoint lparMEP,
                                                           ResourceReference sourceRef, String targetType,
                                                           String relationshipType) throws VSMException
  {
    if (logger.isLoggable(Level.FINER))
    {
      logger.entering(CLASSNAME, "getRelatedTargetResource", new Object[]{sourceRef.toString(),
                                                                          targetType, relationshipType});
    }

    // The given resource is the source of the relationship, and the results are resources of
    // targetType at its target end. The resource is matched by both its id and its type.
    ResourceListCriteria crit = new ResourceListCriteria(targetType);
    RelationshipFilterClause relClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
    RelationshipFilter relFilter = new RelationshipFilter(relationshipType);
    relFilter.setSourceResourceFilter(new ResourceFilter(sourceRef.getResourceId(), sourceRef.getResourceType()));
    relClause.addRelationshipFilter(relFilter);
    ResourceFilter filter = new ResourceFilter(targetType);
    filter.addRelationshipFilterClause(relClause);
    crit.addResourceFilter(filter);

    ResourceReference[] refs = getResourceReferences(rcs, crit);
    // Both zero matches and several matches raise the same error -20. The message does not tell
    // the two apart.
    if (refs == null || refs.length != 1)
    {
      String[] subs = new String[1];
      subs[0] = MEUtils.getMEName(lparMEP);
      String dft = "Could not find " + targetType + " related to resource id " + sourceRef.getResourceId();
      throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, "getRelatedTargetResource"),
                             -20);
    }

    if (logger.isLoggable(Level.FINER))
    {
      logger.exiting(CLASSNAME, "getRelatedTargetResource");
    }
    return refs[0];
  }

  // find the source nodes pointed to by the targetRef
  public static ArrayList<ResourceReference> getRelatedSourceResources(ResourceCachingService rcs,
                                                                       ResourceReference targetRef, String sourceType,
                                                                       String relationshipType) throws VSMException
  {
    if (logger.isLoggable(Level.FINER))
    {
      logger.entering(CLASSNAME, "getRelatedSourceResources", new Object[]{targetRef.toString(),
                                                                           sourceType, relationshipType});
    }

    ArrayList<ResourceReference> result = new ArrayList<ResourceReference>();
    ResourceListCriteria crit = new ResourceListCriteria(sourceType);
    RelationshipFilterClause relClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
    RelationshipFilter relFilter = new RelationshipFilter(relationshipType);
    // This is the reverse direction of getRelatedTargetResources. The given resource is the
    // relationship target, and the results are resources of sourceType pointing to it.
    relFilter.setTargetResourceFilter(new ResourceFilter(targetRef.getResourceId(), targetRef.getResourceType()));
    relClause.addRelationshipFilter(relFilter);
    ResourceFilter filter = new ResourceFilter(sourceType);
    filter.addRelationshipFilterClause(relClause);
    crit.addResourceFilter(filter);

    ResourceReference[] refs = getResourceReferences(rcs, crit);
    // The query may return null. In that case an empty list is returned, so callers never receive
    // null from this method.
    if (refs == null)
    {
      if (logger.isLoggable(Level.FINER))
      {
        logger.exiting(CLASSNAME, "getRelatedSourceResources");
      }
      return result;
    }

    for (int i = 0; i < refs.length; i++)
    {
      if (logger.isLoggable(Level.FINEST))
      {
        logger.finest("adding " + refs[i].toString());
      }
      result.add(refs[i]);
    }
    if (logger.isLoggable(Level.FINER))
    {
      logger.exiting(CLASSNAME, "getRelatedSourceResources");
    }
    return result;
  }

  public static ResourceReference getRelatedSourceResource(ResourceCachingService rcs,
                                                           IManageableEndpoint lparMEP,
                                                           ResourceReference targetRef,
                                                           String sourceType,
                                                           String relationshipType) throws VSMException
  {
    final String METHODNAME = "getRelatedSourceResource";
    if (logger.isLoggable(Level.FINER))
    {
      logger.entering(CLASSNAME, METHODNAME, new Object[]{targetRef.toString(), sourceType, relationshipType});
    }

    ResourceListCriteria crit = new ResourceListCriteria(sourceType);
    RelationshipFilterClause relClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
    RelationshipFilter relFilter = new RelationshipFilter(relationshipType);
    relFilter.setTargetResourceFilter(new ResourceFilter(targetRef.getResourceId(), targetRef.getResourceType()));
    relClause.addRelationshipFilter(relFilter);
    ResourceFilter filter = new ResourceFilter(sourceType);
    filter.addRelationshipFilterClause(relClause);
    crit.addResourceFilter(filter);

    ResourceReference[] refs = getResourceReferences(rcs, crit);
    // Exactly one match is required. When the query returned some results, their names and GUIDs
    // are added to the error text and traced at FINEST before the exception is thrown.
    if (refs == null || refs.length != 1)
    {
      String[] subs = new String[1];
      subs[0] = MEUtils.getMEName(lparMEP);
      String dft = "Could not find " + sourceType + " related to resource id " + targetRef.getResourceId();
      if (refs != null)
      {
        dft += "Found " + refs.length + " reference(s).";
        for (ResourceReference ref : refs)
        {
          dft += Constants.NEWLINE + "Resource: " + ref.getResourceName() + " with GUID " + ref.getResourceId();
        }
        if (logger.isLoggable(Level.FINEST))
          logger.logp(Level.FINEST, CLASSNAME, METHODNAME, dft);
      }
      throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, METHODNAME),
                             -20);
    }

    if (logger.isLoggable(Level.FINER))
    {
      logger.exiting(CLASSNAME, METHODNAME, refs[0]);
    }
    return refs[0];
  }

  // get the list of target resources of the specified type related to the sourceRef
  public static ArrayList<ResourceReference> getRelatedTargetResources(ResourceCachingService rcs,
                                                                       ResourceReference sourceRef, String targetType,
                                                                       String relationshipType) throws VSMException
  {
    if (logger.isLoggable(Level.FINER))
    {
      logger.entering(CLASSNAME, "getRelatedTargetResources", new Object[]{sourceRef.toString(),
                                                                           targetType, relationshipType});
    }

    ArrayList<ResourceReference> result = new ArrayList<ResourceReference>();
    ResourceListCriteria crit = new ResourceListCriteria(targetType);
    RelationshipFilterClause relClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
    RelationshipFilter relFilter = new RelationshipFilter(relationshipType);
    relFilter.setSourceResourceFilter(new ResourceFilter(sourceRef.getResourceId(), sourceRef.getResourceType()));
    relClause.addRelationshipFilter(relFilter);
    ResourceFilter filter = new ResourceFilter(targetType);
    filter.addRelationshipFilterClause(relClause);
    crit.addResourceFilter(filter);

    ResourceReference[] refs = getResourceReferences(rcs, crit);
    // An empty list, never null, is returned when no targets match.
    if (refs == null)
    {
      if (logger.isLoggable(Level.FINER))
      {
        logger.exiting(CLASSNAME, "getRelatedTargetResources");
      }
      return result;
    }

    for (int i = 0; i < refs.length; i++)
    {
      if (logger.isLoggable(Level.FINEST))
      {
        logger.finest("adding " + refs[i].toString());
      }

      result.add(refs[i]);
    }

    if (logger.isLoggable(Level.FINER))
    {
      logger.exiting(CLASSNAME, "getRelatedTargetResources");
    }
    return result;
  }

  // get the target resources related to the sourceRef that match the query string
  public static ArrayList<ResourceReference> getRelatedTargetResourcesWithQuery(ResourceCachingService rcs,
                                                                                ResourceReference sourceRef,
                                                                                String targetType,
                                                                                String relationshipType,
                                                                                String queryString) throws
                                                                                                   VSMException
  {
    final String METHODNAME = "getRelatedTargetResourcesWithQuery";
    if (logger.isLoggable(Level.FINER))
    {
      logger.entering(CLASSNAME, METHODNAME, new Object[]{sourceRef
                                                              .toString(), targetType,
                                                          relationshipType});
    }

    ArrayList<ResourceReference> result = new ArrayList<ResourceReference>();
    ResourceListCriteria crit = new ResourceListCriteria(targetType);
    RelationshipFilterClause relClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
    RelationshipFilter relFilter = new RelationshipFilter(relationshipType);
    relFilter.setSourceResourceFilter(new ResourceFilter(sourceRef.getResourceId(), sourceRef.getResourceType()));
    relClause.addRelationshipFilter(relFilter);
    ResourceFilter filter = new ResourceFilter(targetType);
    // The query string narrows the targets in addition to the relationship filter. Both must hold
    // for a resource to be returned.
    filter.setFilterString(queryString);
    filter.addRelationshipFilterClause(relClause);
    crit.addResourceFilter(filter);
    if (logger.isLoggable(Level.FINEST))
    {
      logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "ResourceListCriteria=" + crit.toString());
    }

    ResourceReference[] refs = getResourceReferences(rcs, crit);
    // An empty list, never null, is returned when nothing matches.
    if (refs == null)
    {
      if (logger.isLoggable(Level.FINER))
      {
        logger.exiting(CLASSNAME, METHODNAME);
      }
      return result;
    }

    for (int i = 0; i < refs.length; i++)
    {
      if (logger.isLoggable(Level.FINEST))
      {
        logger.finest("adding " + refs[i].toString());
      }

      result.add(refs[i]);
    }

    if (logger.isLoggable(Level.FINER))
    {
      logger.exiting(CLASSNAME, METHODNAME);
    }
    return result;
  }

  // strips the first four characters and anything from the first '*' on
  public static String parseDeviceName(String devName)
  {
    String rtn = "";

    // Names shorter than 5 characters return an empty string. For example "abcdhdisk3*7" gives
    // "hdisk3" and "abcde" gives "e". If a '*' directly follows the four-character prefix, the
    // result is also empty. devName must not be null.
    if (devName.length() >= 5)
    {
      String tmp = devName.substring(4);
      // cut off anything appended after a '*'
      int n = tmp.indexOf('*');
      if (n != -1)
      {
        tmp = tmp.substring(0, n);
      }
      rtn = tmp;
    }

    return rtn;
  }

  /**
   * Return the storage servers of a volume, taken from its StorageServer property
   * ('$'-separated string or string array).
   * 
   * @param sysName - the system name
   * @param volume - the volume instance
   * @return the storage server names
   * @throws VSMException if the list is empty
   */
  public static String[] getStorageServersList(String sysName, ResourceInstance volume) throws VSMException
  {
    final String METHODNAME = "getStorageServersList";
    if (logger.isLoggable(Level.FINER))
    {
      logger.entering(CLASSNAME, METHODNAME);
    }

    String[] stgServers = new String[0];
    Object stgServersProp = RscUtils.getPropertyObject(sysName, volume, "StorageServer");
    if (stgServersProp instanceof String)
    {
      // The '$' is escaped because split takes a regular expression and a bare '$' matches end of
      // input. For example "srvA$srvB" gives ["srvA", "srvB"], and "srvA$" gives ["srvA"] because
      // split drops trailing empty strings. An empty string gives one empty name, so it does not
      // reach the empty-list exception below.
      stgServers = ((String) stgServersProp).split("\\$");
    }
    else if (stgServersProp instanceof String[])
    {
      stgServers = (String[]) stgServersProp;
    }

    // Only a null property or a value that is neither a String nor a String[] leaves the array at
    // length 0 and raises this exception.
    if (stgServers.length == 0)
    {
      throw new VSMException(LogUtils.pMsgE("016", (String[])null, "StorageServers property was empty", CLASSNAME, METHODNAME));
    }
    if (logger.isLoggable(Level.FINEST))
    {
      logger.finest("stgServers=" + Arrays.toString(stgServers));
    }

    if (logger.isLoggable(Level.FINER))
    {
      logger.exiting(CLASSNAME, METHODNAME);
    }
    return stgServers;
  }

  /**
   * @param volType
   * @param volume
   * @return the storage connection type for the volume
   */
  public static StorageConnectionType getStorageConnectionType(VolumeType volType, ResourceInstance volume)
    throws VSMException
  {
    StorageConnectionType connectionType = StorageConnectionType.VSCSI;
    // default
    if (volType == VolumeType.NPIV_VOL_NEW || volType == VolumeType.NPIV_VOL_EXISTING)
    {
      connectionType = StorageConnectionType.NPIV;
    }
    else
    {
      Property npivConnection = volume.getProperty("NPIVCapable");
      // For any other volume type, NPIV is chosen only when the NPIVCapable property holds
      // Boolean.TRUE. A missing property, a null value or any other value keeps VSCSI.
      if (npivConnection != null && npivConnection.getValue() != null &&
          npivConnection.getValueObject().equals(Boolean.TRUE))
      {
        if (logger.isLoggable(Level.FINEST))
        {
          logger.finest("NPIVCapable" + "=true");
        }
        connectionType = StorageConnectionType.NPIV;
      }
    }

    return connectionType;
  }
}
