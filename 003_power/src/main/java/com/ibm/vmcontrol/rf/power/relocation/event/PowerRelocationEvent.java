package com.ibm.vmcontrol.rf.power.relocation.event;

import com.ibm.sysmgt.vsm.common.core.VSMEventConstants;
import com.ibm.vmcontrol.rf.power.Activator;
import com.ibm.vmcontrol.rf.power.relocation.utilities.Toolkits;
import com.tivoli.twg.alertmgr.TWGBaseEvent;
import com.tivoli.twg.alertmgr.TWGEventDetail;

import java.util.Locale;

/**
 * Static senders that all follow one pattern. Each builds a TWGBaseEvent with component "VSM", a
 * qualifier from VSMEventConstants, the constant (short) 4 and the default locale. Each attaches
 * string details and queues the event on the router service from Activator. Keep the message id,
 * the params order and the detail IDs in step with one another.
 */
public class PowerRelocationEvent {


    /**
     * This event signifies the creation of a new virtualization farm.
     * 
     * @param farmId - The ID of farm
     */
    public static void sendFarmCreatedEvent(long farmId) {

        // Long.toString and new Long(x).toString() give the same text, e.g. 42 gives "42", so the
        // message parameter and the detail value match.
        String farmIDString = Long.toString(farmId);
        String[] params = new String[] { farmIDString };
        // The fourth argument is the id the event is raised against; here it is the farm.
        TWGBaseEvent flc = new TWGBaseEvent("VSM", VSMEventConstants.FARM_CREATED_QUAL,
                (short) 4, farmId, null, Toolkits.loadMessage("662I", params,
                        "got default message"), Locale.getDefault(), null, null,
                0);
//      event source eventdetail
        TWGEventDetail eventSource = new TWGEventDetail("farmIDeventdetail", new Long(farmId)
                .toString());
        // The detail ID is a literal key, so renaming it changes what receivers find in the event.
        flc.addEventDetail(eventSource);
        Activator.getDefault();
        // If getEventRouterService() returns null, this call throws NullPointerException and the
        // event is lost.
        Activator.getEventRouterService().queueEvent(flc);
    }

    /**
     * This event signifies the deletion of a virtualization farm.
     * 
     * @param farmId - The ID of farm
     */
    public static void sendFarmDeletedEvent(long farmId) {

        String farmIDString = Long.toString(farmId);
        String[] params = new String[] { farmIDString };
        TWGBaseEvent flc = new TWGBaseEvent("VSM", VSMEventConstants.FARM_DELETED_QUAL,
                (short) 4, farmId, null, Toolkits.loadMessage("663I", params,
                        "got default message"), Locale.getDefault(), null, null,
                0);
//      event source eventdetail
        TWGEventDetail eventSource = new TWGEventDetail("farmIDeventdetail", new Long(farmId)
                .toString());
        flc.addEventDetail(eventSource);
        Activator.getDefault();
        Activator.getEventRouterService().queueEvent(flc);
    }

    /**
     * This event signifies that a host has been added to a particular farm.
     * 
     * @param hostId - The ID of the host
     * @param farmId - The ID of the farm
     */
    public static void sendHostAddedEvent(long hostId, long farmId) {
        String hostIDString = Long.toString(hostId);
        String farmIDString = Long.toString(farmId);
        String[] params = new String[] { hostIDString, farmIDString };

        // Raised against the farm, not the host; the host id travels only in the message
        // parameters and the "hostIDeventdetail" detail.
        TWGBaseEvent flc = new TWGBaseEvent("VSM", VSMEventConstants.HOST_ADDED_TO_FARM_QUAL,
                (short) 4, farmId, null, Toolkits.loadMessage("664I", params,
                        "got default message"), Locale.getDefault(), null, null, 0);
        //add event source eventdetail
        TWGEventDetail hostIdeventdetail =
                new TWGEventDetail("hostIDeventdetail", new Long(hostId)
                        .toString());
        flc.addEventDetail(hostIdeventdetail);
        TWGEventDetail eventSource = new TWGEventDetail("farmIDeventdetail", new Long(farmId)
                .toString());
        flc.addEventDetail(eventSource);
        Activator.getDefault();
        Activator.getEventRouterService().queueEvent(flc);
    }

    /*
     * This event signifies that a particular host has been removed from a particular farm.
     * 
     * @param hostId - The ID of the host
     * 
     * @param farmId - The ID of the farm
     */
    public static void sendHostRemovedEvent(long hostId, long farmId) {

        String hostIDString = Long.toString(hostId);
        String farmIDString = Long.toString(farmId);
        String[] params = new String[] { hostIDString, farmIDString };
        // Mirrors sendHostAddedEvent: keyed on farmId, with the params in the same order, host
        // then farm.
        TWGBaseEvent flc = new TWGBaseEvent("VSM",
                VSMEventConstants.HOST_REMOVED_FROM_FARM_QUAL, (short) 4,
                farmId, null, Toolkits.loadMessage("665I", params, "got default message"),
                Locale.getDefault(), null, null, 0);
        //add event source eventdetail
        TWGEventDetail hostIdeventdetail =
                new TWGEventDetail("hostIDeventdetail", new Long(hostId)
                        .toString());
        flc.addEventDetail(hostIdeventdetail);
        TWGEventDetail eventSource = new TWGEventDetail("farmIDeventdetail", new Long(farmId)
                .toString());
        flc.addEventDetail(eventSource);
        Activator.getDefault();
        Activator.getEventRouterService().queueEvent(flc);
    }

    /**
     * This event signifies that a virtualization farm has been renamed.
     * 
     * @param newFarmId - The ID of the farm after the rename operation has completed.
     * @param oldFarmId - The ID of the farm prior to the rename operation.
     */

    public static void sendFarmRenamedEvent(long newFarmId, long oldFarmId) {

        String newFarmIDString = Long.toString(newFarmId);
        String oldFarmIDString = Long.toString(oldFarmId);
        String[] params = new String[] { newFarmIDString, oldFarmIDString };
        // Raised against the old farm id. The message params are ordered new id, then old id,
        // while both ids are also sent as separate details.
        TWGBaseEvent flc = new TWGBaseEvent("VSM", VSMEventConstants.FARM_RENAMED_QUAL,
                (short) 4, oldFarmId, null, Toolkits.loadMessage("666I", params,
                        "got default message"), Locale.getDefault(), null, null,
                0);
        //  new farm id event detail
        TWGEventDetail newFarmIDeventdetail =
                new TWGEventDetail("newFarmIDeventdetail", new Long(newFarmId)
                        .toString());
        flc.addEventDetail(newFarmIDeventdetail);
        // old farm id event detail 
        TWGEventDetail oldFarmIDeventdetail =
                new TWGEventDetail("oldFarmIDeventdetail", new Long(oldFarmId)
                        .toString());
        flc.addEventDetail(oldFarmIDeventdetail);
        Activator.getDefault();
        Activator.getEventRouterService().queueEvent(flc);
    }

    /**
     * This event signifies that a power saver driven relocation has completed.
     * 
     * @param hostId - The oid of the host.
     * @param newVirtualServerId - The new oid of the virtual server.
     * @param oldVirtualServerId - The old oid of the virtual server.
     */

    public static void sendMigrationCompltedEvent(long hostId, long newVirtualServerId, long oldVirtualServerId) {
        String hostIDString = Long.toString(hostId);
        String newVmIDString = Long.toString(newVirtualServerId);
        String oldVmIDString = Long.toString(oldVirtualServerId);
        String[] params = new String[] { hostIDString, newVmIDString, oldVmIDString };
        // Raised against the host, not the virtual server. The detail IDs differ in style from the
        // other events ("newvmIDeventdetail", "oldValueeventdetail"), so match them exactly.
        TWGBaseEvent flc = new TWGBaseEvent("VSM", VSMEventConstants.VM_MIGRATION_COMPLETE_QUAL,
                (short) 4, hostId, null, Toolkits.loadMessage("667I", params,
                        "got default message"), Locale.getDefault(), null, null,
                0);

        //  host id
        TWGEventDetail hostIDeventdetail =
                new TWGEventDetail("hostIDeventdetail", new Long(hostId)
                        .toString());
        flc.addEventDetail(hostIDeventdetail);
        //  new vm id
        TWGEventDetail newVmIDeventdetail =
                new TWGEventDetail("newvmIDeventdetail", new Long(newVirtualServerId)
                        .toString());
        flc.addEventDetail(newVmIDeventdetail);
        //  old  value
        TWGEventDetail oldValueeventdetail =
                new TWGEventDetail("oldValueeventdetail", new Long(oldVirtualServerId)
                        .toString());
        flc.addEventDetail(oldValueeventdetail);
        Activator.getDefault();
        Activator.getEventRouterService().queueEvent(flc);
    }

    /**
     * This event signifies that a power saver driven relocation has started.
     * 
     * @param virtualServerId - The oid of the virtual server that is being relocated
     */
    public static void sendMigrationStartedEvent(long virtualServerId) {
        String vmIDString = Long.toString(virtualServerId);
        String[] params = new String[] { vmIDString };
        // Keyed on the virtual server id; the failed event below uses the same shape with message
        // 669I.
        TWGBaseEvent flc = new TWGBaseEvent("VSM", VSMEventConstants.VM_MIGRATION_START_QUAL,
                (short) 4, virtualServerId, null, Toolkits.loadMessage("668I", params,
                        "got default message"), Locale.getDefault(), null, null,
                0);
        //  event source eventdetail
        TWGEventDetail eventSource = new TWGEventDetail("vmIDeventdetail", new Long(virtualServerId)
                .toString());
        flc.addEventDetail(eventSource);
        Activator.getDefault();
        Activator.getEventRouterService().queueEvent(flc);
    }

    /**
     * This event signifies that a migration operation has failed.
     * 
     * @param virtualServerId - The oid of the virtual server that was being migrated
     */

    public static void sendMigrationFailedEvent(long virtualServerId) {
        String vmIDString = Long.toString(virtualServerId);
        String[] params = new String[] { vmIDString };
        TWGBaseEvent flc = new TWGBaseEvent("VSM", VSMEventConstants.VM_MIGRATION_FAILED_QUAL,
                (short) 4, virtualServerId, null, Toolkits.loadMessage("669I", params,
                        "got default message"), Locale.getDefault(), null, null,
                0);
        //      event source eventdetail
        TWGEventDetail eventSource = new TWGEventDetail("vmIDeventdetail", new Long(virtualServerId)
                .toString());
        flc.addEventDetail(eventSource);
        Activator.getDefault();
        Activator.getEventRouterService().queueEvent(flc);

    }

}
