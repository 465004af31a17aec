/*
 * Stand-in for the host's relocation manager (virtual farms and relocation) API: the console tasks of a farm.
 */
package com.ibm.director.rm.services.farm.tasks;

public enum FarmUITask {
    ADD_MEMBER,
    EDIT_FARM,
    REMOVE_MEMBER
}
