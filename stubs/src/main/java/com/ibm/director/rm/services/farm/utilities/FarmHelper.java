/*
 * Stand-in for the host's relocation manager (virtual farms and relocation) API: the farms (virtual farms of hosts) kept in memory, and the farm events (written to the log).
 */
package com.ibm.director.rm.services.farm.utilities;

import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Logger;

public class FarmHelper {

    private static final Logger LOG = Logger.getLogger(FarmHelper.class.getName());
    private static final AtomicLong NEXT_OID = new AtomicLong(900000);
    static final Map<Long, Farm> FARMS = new ConcurrentHashMap<Long, Farm>();

    static final class Farm {
        final String name;
        final String type;
        final Properties attributes = new Properties();
        final List<Long> members = new CopyOnWriteArrayList<Long>();
        long controllingHost = -1;

        Farm(String name, String type, Properties props) {
            this.name = name;
            this.type = type;
            if (props != null) {
                attributes.putAll(props);
            }
        }
    }

    public long createFarm(String name, String type, Properties props) {
        long oid = NEXT_OID.incrementAndGet();
        FARMS.put(oid, new Farm(name, type, props));
        return oid;
    }

    public long createFarm(String name, String type, long controllingHost, Properties props) {
        long oid = createFarm(name, type, props);
        FARMS.get(oid).controllingHost = controllingHost;
        return oid;
    }

    public void delete(long farmOid) {
        FARMS.remove(farmOid);
    }

    public void updateAttributes(long farmOid, Properties props) {
        farm(farmOid).attributes.putAll(props);
    }

    public void addMember(long farmOid, long hostOid) {
        Farm farm = farm(farmOid);
        if (!farm.members.contains(hostOid)) {
            farm.members.add(hostOid);
        }
    }

    public void removeMember(long farmOid, long hostOid) {
        farm(farmOid).members.remove(hostOid);
    }

    public void addControllingMember(long farmOid, long hostOid) {
        farm(farmOid).controllingHost = hostOid;
    }

    public void removeControllingMember(long farmOid, long hostOid) {
        Farm farm = farm(farmOid);
        if (farm.controllingHost == hostOid) {
            farm.controllingHost = -1;
        }
    }

    /** The controlling host, -1 when there is none. */
    public long getControllingHost(long farmOid) {
        return farm(farmOid).controllingHost;
    }

    public int getMembersCount(long farmOid) {
        return farm(farmOid).members.size();
    }

    public long[] getMembers(long farmOid) {
        return farm(farmOid).members.stream().mapToLong(Long::longValue).toArray();
    }

    public void sendEventFarmCreated(long farmOid, String details) {
        LOG.info("farm created: " + farmOid + (details == null ? "" : " " + details));
    }

    public void sendEventFarmDeleted(long farmOid, String details) {
        LOG.info("farm deleted: " + farmOid + (details == null ? "" : " " + details));
    }

    public void sendEventFarmMemberAdded(long hostOid, long farmOid, String details) {
        LOG.info("host " + hostOid + " added to farm " + farmOid + (details == null ? "" : " " + details));
    }

    public void sendEventFarmMemberRemoved(long hostOid, long farmOid, String details) {
        LOG.info("host " + hostOid + " removed from farm " + farmOid + (details == null ? "" : " " + details));
    }

    private static Farm farm(long farmOid) {
        Farm farm = FARMS.get(farmOid);
        if (farm == null) {
            throw new IllegalArgumentException("no farm " + farmOid);
        }
        return farm;
    }
}
