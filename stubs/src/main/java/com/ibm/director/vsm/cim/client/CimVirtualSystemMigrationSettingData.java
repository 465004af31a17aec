/*
 * Stand-in for the host's CIM client of the virtualization manager (old generation): the settings of a migration.
 */
package com.ibm.director.vsm.cim.client;

public class CimVirtualSystemMigrationSettingData {

    /** 2: live migration. */
    private short migrationType;

    public void setMigrationType(short migrationType) {
        this.migrationType = migrationType;
    }

    public short getMigrationType() {
        return migrationType;
    }
}
