package com.ibm.vmcontrol.rf.power.hmcivm.relocation.implement;

import com.ibm.director.rm.services.farm.client.FarmDataException;
import com.ibm.director.rm.services.farm.extension.IFarmServiceExtension;
import com.ibm.director.rm.services.farm.utilities.FarmHelper;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.vmcontrol.rf.power.hmcivm.relocation.utilities.PowerUtilities;
import com.ibm.vmcontrol.rf.power.relocation.utilities.Toolkits;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FarmServiceExtensionImplement implements IFarmServiceExtension {
    /**
     * Returns the copyright notice.
     * 
     * @return String of copyright notice.
     */
    public static String copyright() {
        return "\n\nLicensed Materials - Property of Acme Systems\n"
               + "Package: com.ibm.library.graphics\n"
               + "(C) Copyright Acme Systems 2007, 2012. All Rights Reserved.\n"
               + "US Government Users Restricted Rights - Use, duplication or\n"
               + "disclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n";
    }

    private static String CLASS_NAME = FarmServiceExtensionImplement.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASS_NAME),
                                                                "Power");
    private PowerUtilities utilities;
    private FarmHelper farmHelper;

    protected static final String RESOURCE_TYPE_FARM = "Farm";

    /**
     * Creates an instance of FarmServiceExtensionImplement.
     * 
     * @param util -PowerUtilities
     */
    public FarmServiceExtensionImplement(PowerUtilities util) {
        utilities = util;
        // Each instance gets its own FarmHelper, and every farm read, write and event in this
        // class goes through it.
        farmHelper = new FarmHelper();
    }

    /**
     * Adds the hosts to the farm.
     * 
     * @param farm_oid
     *            -oid of the farm to be added to
     * @param member_oid
     *            -oid of the hosts to add to the farm
     * @throws
     *             ResourceCachingException
     *  
     *             FarmDataException
     */
    private void add(long farm_oid, long member_oid) throws ResourceCachingException, FarmDataException {
        String methodName = "add(long, long)";
        logger.entering(CLASS_NAME, methodName, new Object[] { new Long(farm_oid), new Long(member_oid) });
        // The member count decides the rule. A farm that already has members judges the new host
        // against its controlling host. An empty farm judges the host on its own and makes it the
        // controlling member.
        int membersCount = farmHelper.getMembersCount(farm_oid);
        if (membersCount > 0) {
            long controllingHostID = farmHelper.getControllingHost(farm_oid);

            // A host that fails validation is skipped with only a FINEST log entry and no
            // exception. A batch add can therefore succeed for some hosts and not others.
            if (utilities.isHostValid(controllingHostID, member_oid)) {
                farmHelper.addMember(farm_oid, member_oid);

                farmHelper.sendEventFarmMemberAdded(member_oid, farm_oid, null);
                logger.logp(Level.FINEST, CLASS_NAME, methodName, "Member host successfully added as a member of this farm");
            }
            else {
                logger.logp(Level.FINEST, CLASS_NAME, methodName,
                            "Member host cannot be added as a member of this farm.");
            }
        }
        //set as controlling member
        else {
            if (utilities.isHostValid(member_oid)) {
                // The host is registered as controlling before it is added as a member. The
                // member-added event is sent only after both steps.
                farmHelper.addControllingMember(farm_oid, member_oid);
                farmHelper.addMember(farm_oid, member_oid);
                farmHelper.sendEventFarmMemberAdded(member_oid, farm_oid, null);
                logger.logp(Level.FINEST, CLASS_NAME, methodName,
                            "Member host successfully added as Controlling member");
            }
            else {
                logger.logp(Level.FINEST, CLASS_NAME, methodName,
                            "Member host cannot be added as a controlling member of this farm.");
            }
        }
        logger.exiting(CLASS_NAME, methodName);
    }

    /**
     * Adds the hosts to the farm
     * 
     * @see com.ibm.director.rm.services.farm.extension.IFarmServiceExtension#add(long, long[])
     * @param farm_oid
     *            -oid of the farm to be added to
     * @param member_oids
     *            -oid of the hosts to add to the farm
     * @throws
     *             ResourceCachingException
     *  
     *             FarmDataException
     */
    public void add(long farm_oid, long[] member_oids) throws ResourceCachingException, FarmDataException {
        String methodName = "add(long, long[]";
        logger.entering(CLASS_NAME, methodName, new Object[] { new Long(farm_oid),
                                                              ((member_oids == null) ? null
                                                                                    : member_oids.clone()) });
        // member_oids must not be null, because the for-each throws NullPointerException even
        // though the entry log accepts null. An empty array adds nothing but still refreshes
        // IsDeleteable.
        for (long member_oid : member_oids) {
            add(farm_oid, member_oid);
        }
        // IsDeleteable is refreshed once, after the whole batch, so it reflects the final member
        // count.
        updateDeteleableProperty(farm_oid);
        logger.exiting(CLASS_NAME, methodName);
    }

    /**
     * Adds the hosts to the farm
     * 
     * @see com.ibm.director.rm.services.farm.extension.IFarmServiceExtension#add(long, java.util.Properties)
     * @param farm_oid
     *            -oid of the farm to be added to
     * @param props
     *            -additional properties
     * @throws
     *             ResourceCachingException
     *  
     *             FarmDataException
     */
    public void add(long farm_oid, Properties props) throws ResourceCachingException, FarmDataException {
        String methodName = "add(long, Properties)";
        logger.entering(CLASS_NAME, methodName, new Object[] { new Long(farm_oid), new Properties(props) });

        // Property-based adds do nothing for this farm type. The call only logs at INFO and
        // changes no membership.
        logger.logp(Level.INFO, CLASS_NAME, methodName,
                    "This method should not be called for this type");

        logger.exiting(CLASS_NAME, methodName);
    }

    /**
     * Returns true if this extension accepts the specified farm type.
     * 
     * @param farmType
     *            -farm type
     *@return true if can accept.
     */
    public boolean canAccept(String farmType) {
        String methodName = "canAccept(String)";
        logger.entering(CLASS_NAME, methodName, farmType);

        boolean canAccept = false;

        // The comparison ignores case, and a null farm type is never accepted.
        if (farmType != null && farmType.equalsIgnoreCase(getFarmType())) {
            logger.logp(Level.FINEST, CLASS_NAME, methodName, "can accept");
            canAccept = true;
        }
        else {
            logger.logp(Level.FINEST, CLASS_NAME, methodName, "can not accept");
            canAccept = false;
        }
        logger.exiting(CLASS_NAME, methodName);
        return canAccept;
    }

    /**
     * Creates a farm of the specified type.
     * 
     * @see com.ibm.director.rm.services.farm.extension.IFarmServiceExtension#create(String, String, long[],
     *      Properties)
     * @param farmName
     *            -name of the farm
     * @param farmType
     *            -type of the farm
     * @param member_oids
     *            -hosts in the farm
     * @param props
     *            -additional properties
     * @return farm_oid; the oid of the farm created
     * @throws
     *             ResourceCachingException
     *  
     *             FarmDataException
     */
    public long create(String farmName, String farmType, long[] member_oids,
                       Properties props) throws ResourceCachingException,
                                        ResourceCollectionException,
                                        FarmDataException {
        String methodName = "create(String, String, long[], Properties)";
        logger.entering(CLASS_NAME, methodName, new Object[] { new String(farmName), new String(farmType),
                                                              ((member_oids == null) ? null
                                                                                    : member_oids.clone()),
                                                              new Properties(props) });

        long farm_oid = 0;

        // With no hosts, an empty farm is created. Passing -1 sends the private create down its
        // empty-farm branch, since only oids above 0 are treated as hosts.
        if (member_oids == null || member_oids.length == 0) {
            logger.logp(Level.FINEST, CLASS_NAME, methodName, "no hosts in the list");
            farm_oid = create(farmName, farmType, -1L, props);
        }
        else {
            // The first host founds the farm. If it fails validation, farm_oid stays -1, no farm
            // is created, and the remaining hosts are not considered.
            farm_oid = create(farmName, farmType, member_oids[0], props);
            if (farm_oid > 0) {
                for (int i = 1; i < member_oids.length; i++) {
                    // Later hosts are checked against member_oids[0], the founding host, not
                    // against each other. Hosts that fail are skipped with only a FINEST log
                    // entry.
                    if (utilities.isHostValid(member_oids[0], member_oids[i])) {
                        farmHelper.addMember(farm_oid, member_oids[i]);
                        farmHelper.sendEventFarmMemberAdded(member_oids[i], farm_oid, null);

                        if (logger.isLoggable(Level.FINEST))
                            logger.logp(Level.FINEST, CLASS_NAME, methodName, "adding memeber " + member_oids[i]);
                    }
                    else {
                        if (logger.isLoggable(Level.FINEST))
                            logger.logp(Level.FINEST, CLASS_NAME, methodName,
                                        "member is not valid for this farm type " + member_oids[i]);
                    }
                }
            }
            else {
                logger.logp(Level.FINEST, CLASS_NAME, methodName, "Farm oid is not valid.");
            }
        }
        updateDeteleableProperty(farm_oid);
        logger.exiting(CLASS_NAME, methodName);
        return farm_oid;
    }

    /**
     *  
     * Creates a farm of the specified type.
     * 
     * @see com.ibm.director.rm.services.farm.extension.IFarmServiceExtension#create(String, String, long, long[],
     *      Properties)
     * @param farmName
     *            -name of the farm
     * @param farmType
     *            -type of the farm
     * @param controlling_host
     *            -controlling host oid
     * @param member_oids
     *            -hosts in the farm
     * @param prop
     *            -additional properties
     * @return farm_oid; the oid of the farm created
     * @throws
     *             ResourceCachingException
     *  
     *             FarmDataException
     */
    public long create(String farmName, String farmType, long controlling_host,
                       long[] member_oids, Properties prop) throws ResourceCachingException, ResourceCollectionException,
                                                           FarmDataException {
        String methodName = "create(String, String, long, long[], Properties)";
        logger.entering(CLASS_NAME, methodName, new Object[] { new String(farmName), new String(farmType),
                                                              new Long(controlling_host),
                                                              ((member_oids == null) ? null : member_oids.clone()),
                                                              new Properties(prop) });

        logger.logp(Level.INFO, CLASS_NAME, methodName,
                    "This method should not be called for this type");

        // controlling_host is only logged. The farm is built from member_oids alone, so
        // member_oids[0] decides the founding host. A null or empty member_oids gives an empty
        // farm.
        long farm_oid = create(farmName, farmType, member_oids, prop);

        // The delegated create has already refreshed IsDeleteable, and this second refresh reads
        // the same member count again.
        updateDeteleableProperty(farm_oid);

        logger.exiting(CLASS_NAME, methodName);
        return farm_oid;
    }

    /**
     * 
     * Creates a farm of the specified type
     * 
     * @param farmName
     *            -name of the farm
     * @param farmType
     *            -type of the farm
     * @param member_oid
     *            -hosts in the farm
     * @param props
     *            -additional properties
     * @return farm_id; the id of the farm created
     * @throws
     *             ResourceCachingException
     *  
     *             FarmDataException
     */
    private long create(String farmName, String farmType, long member_oid,
                        Properties props) throws ResourceCachingException, ResourceCollectionException,
                                         FarmDataException {

        String methodName = "create(String, String, long, Properties, boolean)";
        logger.entering(
                        CLASS_NAME,
                        methodName,
                        new Object[] { new String(farmName), new String(farmType), new Long(member_oid),
                                      new Properties(props) });

        // -1 is returned when the host fails validation, which is why the public create tests
        // farm_oid > 0 before adding further hosts.
        long farm_oid = -1;
        if (member_oid > 0) {
            if (utilities.isHostValid(member_oid)) {
                // The farm-created event is sent before the host is added and its member-added
                // event is sent, so listeners see the farm before its first member.
                farm_oid = farmHelper.createFarm(farmName, farmType, member_oid, props);
                farmHelper.sendEventFarmCreated(farm_oid, null);
                farmHelper.addMember(farm_oid, member_oid);
                farmHelper.sendEventFarmMemberAdded(member_oid, farm_oid, null);
            }
            else {
                logger.logp(Level.FINEST, CLASS_NAME, methodName, "member_oid is not valid for this farm type");
            }
        }
        // no member given: create an empty farm
        else {
            // Any member_oid of 0 or below, including the -1 passed by the public create, produces
            // a farm with no members.
            farm_oid = farmHelper.createFarm(farmName, farmType, props);
            farmHelper.sendEventFarmCreated(farm_oid, null);

            logger.logp(Level.FINEST, CLASS_NAME, methodName, "member_oid is not valid");
        }

        logger.exiting(CLASS_NAME, methodName);
        return farm_oid;
    }

    /**
     * Deletes the farm
     * 
     * @see com.ibm.director.rm.services.farm.extension.IFarmServiceExtension#delete(long)
     * @param farm_oid
     *            -farm oid
     * @throws
     *             ResourceCachingException
     *  
     *             FarmDataException
     */
    public void delete(long farm_oid) throws ResourceCachingException, FarmDataException {
        String methodName = "delete(long)";
        logger.entering(CLASS_NAME, methodName, farm_oid);
        // Only a farm with no members can be deleted, so callers must remove every host first.
        // When this check fails, nothing is deleted and no event is sent.
        if (farmHelper.getMembersCount(farm_oid) > 0) {
            throw (new FarmDataException(
                                         Toolkits.loadMessage(
                                                              "651E",
                                                              null,
                                                              "Cannot remove virtual farm because it currently contains one or more host."),
                                         utilities.getFarmType(), (short) 3));
        }
        else {
            farmHelper.delete(farm_oid);
            farmHelper.sendEventFarmDeleted(farm_oid, null);
        }
        logger.exiting(CLASS_NAME, methodName);
    }

    /**
     * Gets the farm type
     * 
     * @see com.ibm.director.rm.services.farm.extension.IFarmServiceExtension#getFarmType()
     * @return farm type
     */
    public String getFarmType() {
        String methodName = "getFarmType()";
        logger.entering(CLASS_NAME, methodName);
        logger.exiting(CLASS_NAME, methodName);
        return utilities.getFarmType();
    }

    /**
     * Gets the id of the extension.
     * 
     * @see com.ibm.director.rm.services.farm.extension.IFarmServiceExtension#getId()
     * @return null
     */
    public String getId() {
        return null;
    }

    /**
     * Removes the host from the farm
     * 
     * @see com.ibm.director.rm.services.farm.extension.IFarmServiceExtension #remove(long, long)
     * @param farm_oid
     *            -oid of the farm to be removed from
     * @param member_oid
     *            -oid of the hosts to remove from the farm
     * @throws
     *             ResourceCachingException
     *  
     *             FarmDataException
     */
    public void remove(long farm_oid, long member_oid) throws ResourceCachingException, FarmDataException {

        String methodName = "remove(long, long)";
        logger.entering(CLASS_NAME, methodName, new Object[] { new Long(farm_oid), new Long(member_oid) });

        // The member is removed before the controlling-host check. As a result, getMembers below
        // no longer returns it, and it cannot be picked again as controlling host.
        farmHelper.removeMember(farm_oid, member_oid);

        farmHelper.sendEventFarmMemberRemoved(member_oid, farm_oid, null);

        // If the controlling host leaves, the first oid that getMembers returns takes over. For
        // example, with members A (controlling), B and C, removing A makes B controlling when
        // getMembers returns [B, C]. Removing the last member leaves the farm with no controlling
        // host, and the next add then treats the farm as empty.
        if (member_oid == farmHelper.getControllingHost(farm_oid)) {
            farmHelper.removeControllingMember(farm_oid, member_oid);

            if (farmHelper.getMembersCount(farm_oid) > 0) {
                long[] members_oid = farmHelper.getMembers(farm_oid);
                // reset controlling host
                farmHelper.addControllingMember(farm_oid, members_oid[0]);
            }
        }

        updateDeteleableProperty(farm_oid);

        logger.exiting(CLASS_NAME, methodName);

    }

    /**
     * Updates the farm
     * 
     * @see com.ibm.director.rm.services.farm.extension.IFarmServiceExtension
     *      #update(long, Properties)
     * @param farm_oid
     *            -farm oid
     * @param props
     *            -additional properties
     * @throws
     *             ResourceCachingException
     *  
     *             ResourceCollectionException
     *  
     *             FarmDataException
     */
    public void update(long farm_oid, Properties props) throws ResourceCachingException,
                                                       ResourceCollectionException, FarmDataException {

        // Attributes are passed straight to FarmHelper, with no validation, logging or
        // IsDeleteable refresh here.
        farmHelper.updateAttributes(farm_oid, props);
    }

    /**
     * Gets the oids of relocatable members in this farm.
     * 
     * @param farm_oid  oid of the farm
     * @return oids of the relocatable LPARs; null if there is none
     * @throws
     *             ResourceCachingException
     *             ResourceCollectionException 
     *             FarmDataException
     */
    public long[] getRelocatableMembers(long farm_oid) throws ResourceCachingException, ResourceCollectionException, FarmDataException {
        String methodName = "getRelocatableMembers(farm_oid)";
        logger.entering(CLASS_NAME, methodName, new Object[] { new Long(farm_oid) });
        logger.exiting(CLASS_NAME, methodName);
        List<Long> lpars = new ArrayList<Long>(0);
        
        // Relocatable oids are collected host by host in the order getMembers returns them, and
        // duplicates are kept.
        long[] hosts = farmHelper.getMembers(farm_oid);
        if (hosts != null) {
            for (long host : hosts) {
                List<Long> list = PowerUtilities.getRelocatableMembers(host);
                if (list.size() > 0) {
                    lpars.addAll(list);
                }
            }
        }
        else
        {
            logger.logp(Level.FINEST, CLASS_NAME, methodName, "Cannot get any valid hosts from this farm");
        }
        
        // Returns null rather than an empty array when no member has relocatable LPARs or
        // getMembers returns null, so callers must check for null.
        if (lpars.size() > 0) {
            long[] lparsArray = new long[lpars.size()];
            for (int i = 0; i < lpars.size(); i++) {
                lparsArray[i] = lpars.get(i);
            }

            logger.exiting(CLASS_NAME, methodName);
            return lparsArray;
        }
        

        logger.exiting(CLASS_NAME, methodName);
        return null;
    }
    
    /**
     * Set the IsDeleteable property; true when farm doesn't contain any member
     * 
     * @param farmOid -OID of the farm
     * 
     */
    private void updateDeteleableProperty(long farmOid) {
        String methodName = "updateDeteleableProperty(long)";
        logger.entering(CLASS_NAME, methodName, farmOid);
        
        // When no manageable element exists for the oid, the farm's property is left as it is and
        // only a FINEST entry is logged.
        IManageableElement farmElement = Toolkits.getManageableElementByOid(farmOid);
        if (farmElement != null)
        {
            // Any failure while reading the count or setting the property is logged at SEVERE and
            // swallowed. This means add, create and remove never fail because of this refresh.
            try{
                int memeberCount = farmHelper.getMembersCount(farmOid);

                // True exactly when the farm has no members. A count of 0 or below counts as
                // empty.
                boolean isDeleteable = memeberCount <= 0 ? true : false;

                farmElement.setProperty(new Property("IsDeleteable", isDeleteable, 15));
                if (logger.isLoggable(Level.FINEST))
                {
                    logger.logp(Level.FINEST, CLASS_NAME, methodName, "PROPID_IS_DELETEABLE is set to " + isDeleteable);
                }
            }
            catch(Exception e)
            {
                if (logger.isLoggable(Level.SEVERE))
                {
                    logger.logp(Level.SEVERE, CLASS_NAME, methodName, "catch exception: " +  e.toString());
                }
            }
        }
        else
        {
            logger.logp(Level.FINEST, CLASS_NAME, methodName, "cannot find end point for farm");
        }
        
        logger.exiting(CLASS_NAME, methodName);
    }
    
}
