/*
 * Holds a snapshot of resource references and relationship instances read from the resource
 * caching service that Services supplies, with one list per resource type and one per
 * relationship. The constructor fills every list by calling each refreshing getter with true. The
 * no-argument getters return the stored list without querying the service. A refreshing getter
 * clears its current list and then puts a new ArrayList in the field, so a list a caller got
 * earlier ends up empty rather than updated. toString prints six of the resource lists, and
 * private helpers search the cached capability, storage subsystem and storage pool lists by
 * case-insensitive name.
 */
package com.ibm.vmcontrol.rf.power.cli;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.vmcontrol.rf.power.Services;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DataModel
{
	public static String copyright()
	{
		return "\n\nLicensed Materials - Property of IBM\nPackage: com.ibm.library.graphics\n(C) Copyright IBM Corp. 2007, 2013. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	}

	// Logging boilerplate
	private static String CLASSNAME = DataModel.class.getName();
	/**
	 * Shared by all instances and tagged with the class name and the "Power" component. Every
	 * getter checks isLoggable before logging, so the entry and exit strings are only built when
	 * FINER is enabled.
	 */
	private final static CommonLogger logger                 = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

	/**
	 * Set once in the constructor, and every refresh reads through it. It is used without a null
	 * check, so the service must be available when the object is built.
	 */
	private ResourceCachingService      rcs;

	/**
	 * Each resource list holds the references returned for one resource type name passed to
	 * getResourceReferences. The lists start empty, so getters and toString still work for any
	 * list whose refresh never ran.
	 */
	private List<ResourceReference> diskGroup        = new ArrayList<ResourceReference>();
	private List<ResourceReference> capability       = new ArrayList<ResourceReference>();
	private List<ResourceReference> physicalVolume   = new ArrayList<ResourceReference>();
	private List<ResourceReference> server           = new ArrayList<ResourceReference>();
	private List<ResourceReference> storagePool      = new ArrayList<ResourceReference>();
	private List<ResourceReference> storageSubsystem = new ArrayList<ResourceReference>();
	private List<ResourceReference> storageVolume    = new ArrayList<ResourceReference>();

	/**
	 * Each relationship list holds the instances returned by getRelationships for one relationship
	 * name, source type and target type, as given in its refreshing getter.
	 */
	private List<RelationshipInstance> ddBasedOnPv   = new ArrayList<RelationshipInstance>();
	private List<RelationshipInstance> dgContainsSv  = new ArrayList<RelationshipInstance>();
	private List<RelationshipInstance> ssEmploysOs   = new ArrayList<RelationshipInstance>();
	private List<RelationshipInstance> ssHostsSp     = new ArrayList<RelationshipInstance>();
	private List<RelationshipInstance> svAllocatedFromSp = new ArrayList<RelationshipInstance>();

	
	
	public DataModel()
	{
		rcs = Services.getRCS();
		// The refreshes run in this order, and the first exception jumps to the catch. Every list
		// after the failing one stays empty. For example, if getServer throws, diskGroup,
		// capability and physicalVolume hold data, while server and every list after it is empty.
		try {
			getDiskGroup( true );
			getCapability( true );
			getPhysicalVolume( true );
			getServer( true );
			getStoragePool( true );
			getStorageSubsystem( true );
			getStorageVolume( true );
			
			getDDBasedOnPV( true );
			getDGContainsSV( true );
			getSSEmploysOS( true );
			getSSHostsSP( true );
			getSVAllocatedFromSP( true );
		}
		catch (ResourceCachingException rce) {
			// The failure is only logged, so construction still succeeds and the constructor never
			// passes the caching exception on to its caller.
			if (logger.isLoggable(Level.SEVERE)) {
				logger.log(Level.SEVERE, rce.getLocalizedMessage());
			}
		}
	}

	/**
	 * Returns the list from the last refresh with no service call. The caller gets the live field,
	 * so changes made through it change the cached data.
	 */
	public List<ResourceReference> getDiskGroup() throws ResourceCachingException
	{
		return getDiskGroup( false);
	}
	public List<ResourceReference> getDiskGroup( boolean refresh ) throws ResourceCachingException
	{
		String METHODNAME = "getDiskGroup";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering( CLASSNAME, METHODNAME, "refresh = " + refresh );
		}
		// When refresh is false, the field is returned as it stands. It is empty if no refresh has
		// filled it.
		if (refresh) { 
			// Clearing first empties the list object that earlier callers may still hold. If the
			// service call on the next line throws, the field keeps this emptied list, so the data
			// cached before is lost.
			this.diskGroup.clear();
			// Arrays.asList only wraps the returned array, so copying it into an ArrayList gives
			// callers a list that can change size.
			this.diskGroup = new ArrayList<ResourceReference>( Arrays.asList( rcs.getResourceReferences("DiskGroup" )));
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting( CLASSNAME, METHODNAME );
		}
		return this.diskGroup;
	}
	
	public List<ResourceReference> getCapability() throws ResourceCachingException
	{
		return getCapability( false );
	}
	public List<ResourceReference> getCapability( boolean refresh ) throws ResourceCachingException
	{
		String METHODNAME = "getCapability";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering( CLASSNAME, METHODNAME, "refresh = " + refresh );
		}
		if (refresh) { 
			this.capability.clear();
			this.capability = new ArrayList<ResourceReference>( Arrays.asList( rcs.getResourceReferences("Capability" )));
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting( CLASSNAME, METHODNAME );
		}
		return this.capability;
	}
	
	public List<ResourceReference> getPhysicalVolume() throws ResourceCachingException
	{
		return getPhysicalVolume( false );
	}
	public List<ResourceReference> getPhysicalVolume( boolean refresh ) throws ResourceCachingException
	{
		String METHODNAME = "getPhysicalVolume";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering( CLASSNAME, METHODNAME, "refresh = " + refresh );
		}
		if (refresh) { 
			this.physicalVolume.clear();
			this.physicalVolume = new ArrayList<ResourceReference>( Arrays.asList( rcs.getResourceReferences("PhysicalVolume" )));
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting( CLASSNAME, METHODNAME );
		}
		return this.physicalVolume;
	}

	public List<ResourceReference> getServer() throws ResourceCachingException
	{
		return getServer( false );
	}
	/**
	 * Nothing in this class prints or searches the server list once it is filled.
	 */
	public List<ResourceReference> getServer( boolean refresh ) throws ResourceCachingException
	{
		String METHODNAME = "getServer";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering( CLASSNAME, METHODNAME, "refresh = " + refresh );
		}
		if (refresh) { 
			this.server.clear();
			this.server = new ArrayList<ResourceReference>( Arrays.asList( rcs.getResourceReferences("Server" )));
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting( CLASSNAME, METHODNAME );
		}
		return this.server;
	}

	public List<ResourceReference> getStoragePool() throws ResourceCachingException
	{
		return getStoragePool( false );
	}
	public List<ResourceReference> getStoragePool( boolean refresh ) throws ResourceCachingException
	{
		String METHODNAME = "getStoragePool";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering( CLASSNAME, METHODNAME, "refresh = " + refresh );
		}
		if (refresh) { 
			this.storagePool.clear();
			this.storagePool = new ArrayList<ResourceReference>( Arrays.asList( rcs.getResourceReferences("StoragePool" )));
		}
		if (logger.isLoggable(Level.FINER)) {
			// Unlike most getters, the exit entry records how many pools are now cached.
			logger.exiting( CLASSNAME, METHODNAME, "storagePool.size()  = " + this.storagePool.size() );
		}
		return this.storagePool;
	}

	public List<ResourceReference> getStorageSubsystem() throws ResourceCachingException
	{
		return getStorageSubsystem( false );
	}
	public List<ResourceReference> getStorageSubsystem( boolean refresh ) throws ResourceCachingException
	{
		String METHODNAME = "getStorageSubsystem";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering( CLASSNAME, METHODNAME, "refresh = " + refresh );
		}
		if (refresh) {
			this.storageSubsystem.clear();
			this.storageSubsystem = new ArrayList<ResourceReference>( Arrays.asList( rcs.getResourceReferences("StorageSubsystem" )));
		}
		if (logger.isLoggable(Level.FINER)) {
			// The exit entry records the subsystem count. hasCluster searches these names.
			logger.exiting( CLASSNAME, METHODNAME, " storageSubsystem.size() = " + this.storageSubsystem.size() );
		}
		return this.storageSubsystem;
	}

	public List<ResourceReference> getStorageVolume() throws ResourceCachingException
	{
		return getStorageVolume( false );
	}
	public List<ResourceReference> getStorageVolume( boolean refresh ) throws ResourceCachingException
	{
		String METHODNAME = "getStorageVolume";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering( CLASSNAME, METHODNAME, "refresh = " + refresh );
		}
		if (refresh) { 
			this.storageVolume.clear();
			this.storageVolume = new ArrayList<ResourceReference>( Arrays.asList( rcs.getResourceReferences("StorageVolume" )));
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting( CLASSNAME, METHODNAME );
		}
		return this.storageVolume;
	}

	public List<RelationshipInstance> getDDBasedOnPV() throws ResourceCachingException
	{
		return getDDBasedOnPV( false );
	}
	public List<RelationshipInstance> getDDBasedOnPV( boolean refresh ) throws ResourceCachingException
	{
		String METHODNAME = "getDDBasedOnPV";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering( CLASSNAME, METHODNAME, "refresh = " + refresh );
		}
		if (refresh) {
			this.ddBasedOnPv.clear();
			// Asks the service for "basedOn" relationships from DiskDrive to PhysicalVolume. The
			// other relationship getters follow the same pattern with their own name and type
			// pair.
			this.ddBasedOnPv = new ArrayList<RelationshipInstance>( Arrays.asList( rcs.getRelationships("basedOn","DiskDrive","PhysicalVolume" )));
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting( CLASSNAME, METHODNAME );
		}
		return this.ddBasedOnPv;
	}

	public List<RelationshipInstance> getDGContainsSV() throws ResourceCachingException
	{
		return getDGContainsSV( false );
	}
	public List<RelationshipInstance> getDGContainsSV( boolean refresh ) throws ResourceCachingException
	{
		String METHODNAME = "getDGContainsSV";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering( CLASSNAME, METHODNAME, "refresh = " + refresh );
		}
		if (refresh) { 
			this.dgContainsSv.clear();
			this.dgContainsSv = new ArrayList<RelationshipInstance>( Arrays.asList( rcs.getRelationships("contains","DiskGroup","StorageVolume" )));
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting( CLASSNAME, METHODNAME );
		}
		return this.dgContainsSv;
	}

	public List<RelationshipInstance> getSSEmploysOS() throws ResourceCachingException
	{
		return getSSEmploysOS( false );
	}
	public List<RelationshipInstance> getSSEmploysOS( boolean refresh ) throws ResourceCachingException
	{
		String METHODNAME = "getSSEmploysOS";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering( CLASSNAME, METHODNAME, "refresh = " + refresh );
		}
		if (refresh) { 
			this.ssEmploysOs.clear();
			// Asks for "employs" relationships from StorageSubsystem to OperatingSystem.
			this.ssEmploysOs = new ArrayList<RelationshipInstance>( Arrays.asList( rcs.getRelationships("employs","StorageSubsystem","OperatingSystem" )));
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting( CLASSNAME, METHODNAME );
		}
		return this.ssEmploysOs;
	}

	public List<RelationshipInstance> getSSHostsSP() throws ResourceCachingException
	{
		return getSSHostsSP( false );
	}
	public List<RelationshipInstance> getSSHostsSP( boolean refresh ) throws ResourceCachingException
	{
		String METHODNAME = "getSSHostsSP";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering( CLASSNAME, METHODNAME, "refresh = " + refresh );
		}
		if (refresh) { 
			this.ssHostsSp.clear();
			this.ssHostsSp = new ArrayList<RelationshipInstance>( Arrays.asList( rcs.getRelationships("hosts","StorageSubsystem","StoragePool" )));
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting( CLASSNAME, METHODNAME );
		}
		return this.ssHostsSp;
	}

	public List<RelationshipInstance> getSVAllocatedFromSP() throws ResourceCachingException
	{
		return getSVAllocatedFromSP( false );
	}
	public List<RelationshipInstance> getSVAllocatedFromSP( boolean refresh ) throws ResourceCachingException
	{
		String METHODNAME = "getSVAllocatedFromSP";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering( CLASSNAME, METHODNAME, "refresh = " + refresh );
		}
		if (refresh) { 
			this.svAllocatedFromSp.clear();
			// Asks for "allocatedFrom" relationships from StorageVolume to StoragePool, meaning
			// from volume to pool.
			this.svAllocatedFromSp = new ArrayList<RelationshipInstance>( Arrays.asList( rcs.getRelationships("allocatedFrom","StorageVolume","StoragePool" )));
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting( CLASSNAME, METHODNAME );
		}
		return this.svAllocatedFromSp;
	}

	/**
	 * This function dumps the available data model to a string for printing.
	 * @return the cached resources, one section per resource type
	 */
	@Override
	public String toString()
	{
		// Built only from the cached lists, with no refresh. The capability section comes first,
		// and the server list and all relationship lists are left out.
		String returnValue = "";
		returnValue += "*** Capabilities *** \n"       + getCapabilities();
		returnValue += "\n*** PhysicalVolumes *** \n"  + getPhysicalVolumes();
		returnValue += "\n*** StorageSubsystems *** \n"+ getStorageSubsystems();
		returnValue += "\n*** StoragePools *** \n"     + getStoragePools();
		returnValue += "\n*** DiskGroups *** \n"       + getDiskGroups();
		returnValue += "\n*** StorageVolumes *** \n"   + getStorageVolumes();		
		return returnValue;
	}

	private String getDiskGroups()
	{
		String returnValue = "";
		// Each reference goes on its own line, led by a newline and a space and printed through
		// its own toString. An empty list yields an empty section body. The other list printers
		// use the same format.
		for (int i=0; i < this.diskGroup.size(); i++) {
			ResourceReference rr = this.diskGroup.get(i);
			returnValue += "\n " + rr;
		}
		return returnValue;
	}
	
	private String getStorageVolumes()
	{
		String returnValue = "";
		for (int i=0; i < this.storageVolume.size(); i++) {
			ResourceReference rr = this.storageVolume.get(i);
			returnValue += "\n " + rr;
		}
		return returnValue;
	}
	
	private String getStoragePools()
	{
		String returnValue = "";
		for (int i=0; i < this.storagePool.size(); i++) {
			ResourceReference rr = this.storagePool.get(i);
			returnValue += "\n " + rr;
		}
		return returnValue;
	}
	
	private String getStorageSubsystems()
	{
		String returnValue = "";
		for (int i=0; i < this.storageSubsystem.size(); i++) {
			ResourceReference rr = this.storageSubsystem.get(i);
			returnValue += "\n " + rr;
		}
		return returnValue;
	}
	
	private String getPhysicalVolumes()
	{
		String returnValue = "";
		for (int i=0; i < this.physicalVolume.size(); i++) {
			ResourceReference rr = this.physicalVolume.get(i);
			returnValue += "\n " + rr;
		}
		return returnValue;
	}
	
	private String getCapabilities()
	{
		String returnValue = "";
		String notMatches="";
		boolean found = false;
		// Matching capabilities are printed in full under a FOUND banner. The names of the rest
		// are collected separately and appended only when no entry matched. For example, names "X"
		// and "ng vios capability" print only the found entry, while "X" and "Y" print two "Not a
		// match" lines.
		for (int i=0; i < this.capability.size(); i++) {
			ResourceReference rr = this.capability.get(i);
			if (rr.getResourceName().equalsIgnoreCase("NG VIOS CAPABILITY")) {
				returnValue += "\n ** FOUND NG VIOS CAP: \n" + rr; 
				found = true;
			}
			else {
				notMatches += "\n Not a match CAP resourceName = ["+rr.getResourceName()+"]";
			}
		}
		// When one entry matches, the non-matching names are dropped from the output.
		if (!found) {
			returnValue += notMatches;
		}
		return returnValue;
	}
	/**
	 * Returns true at the first capability whose name equals "NG VIOS CAPABILITY", ignoring case.
	 * An empty capability list gives false.
	 */
	private boolean hasViosNextGenCapability()
	{
		boolean returnValue = false;
		for (int i=0; i < this.capability.size(); i++) {
			ResourceReference rr = this.capability.get(i);
			if (rr.getResourceName().equalsIgnoreCase("NG VIOS CAPABILITY")) {
				returnValue = true;
				break;
			}
		}
		
		return returnValue;
	}

	/**
	 * Searches the cached storage subsystem names for the given cluster name, ignoring case, and
	 * stops at the first match. A null clusterName matches nothing, because equalsIgnoreCase
	 * returns false for null.
	 */
	private boolean hasCluster(String clusterName)
	{
		boolean returnValue = false;
		for (int i=0; i < this.storageSubsystem.size(); i++) {
			ResourceReference rr = this.storageSubsystem.get(i);
			if (rr.getResourceName().equalsIgnoreCase(clusterName)) {
				returnValue = true;
				break;
			}
		}
		return returnValue;
	}

	/**
	 * Searches the cached storage pool names the same way. The result reflects the last refresh,
	 * not the service's current state.
	 */
	private boolean hasStoragePool(String storagePoolName)
	{
		boolean returnValue = false;
		for (int i=0; i < this.storagePool.size(); i++) {
			ResourceReference rr = this.storagePool.get(i);
			if (rr.getResourceName().equalsIgnoreCase(storagePoolName)) {
				returnValue = true;
				break;
			}
		}
		return returnValue;
	}

}
