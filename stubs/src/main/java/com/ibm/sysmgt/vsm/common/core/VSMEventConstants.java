/*
 * Stand-in for the host program's com.ibm.sysmgt.vsm.common.core.VSMEventConstants (not available
 * here): the qualifiers of the virtualization events.
 */
package com.ibm.sysmgt.vsm.common.core;

public interface VSMEventConstants {

    String FARM_CREATED_QUAL = "FarmCreated";
    String FARM_DELETED_QUAL = "FarmDeleted";
    String FARM_RENAMED_QUAL = "FarmRenamed";
    String HOST_ADDED_TO_FARM_QUAL = "HostAddedToFarm";
    String HOST_REMOVED_FROM_FARM_QUAL = "HostRemovedFromFarm";
    String VM_MIGRATION_START_QUAL = "VMMigrationStart";
    String VM_MIGRATION_COMPLETE_QUAL = "VMMigrationComplete";
    String VM_MIGRATION_FAILED_QUAL = "VMMigrationFailed";
}
