/*
 * Stand-in for the host's relocation manager (virtual farms and relocation) API: the farm service, tracked by the adapters (the farms themselves are kept by FarmHelper).
 */
package com.ibm.director.rm.services.farm.client;

public interface IFarmService {
}
