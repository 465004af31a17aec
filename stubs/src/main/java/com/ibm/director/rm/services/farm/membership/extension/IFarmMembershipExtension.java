/*
 * Stand-in for the host's relocation manager (virtual farms and relocation) API: the membership rules of a farm type.
 */
package com.ibm.director.rm.services.farm.membership.extension;

public interface IFarmMembershipExtension {

    String getId();

    String getFarmType();

    boolean canAddToUnknowFarmType(long hostOid);

    boolean isHostValid(long hostOid);

    boolean isHostValid(long sampleHostOid, long hostOid);
}
