/*
 * Groups a partition's storage volumes under one disk group. Volumes are keyed by resource ID, and
 * each records the VIOS GUIDs that reach it. Every volume passed to addStorageVolume goes into the
 * full map, and a volume flagged as shared is also recorded in a second map. The two maps can then
 * be compared to find the VIOSs through which a volume is not shared. Call setDiskGroup before
 * addStorageVolume, because each entry receives the disk group only when it is first created.
 */
package com.ibm.vmcontrol.rf.power.utilities;

import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.vmcontrol.rf.power.relocation.utilities.PartitionDiskGroups;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

@Copyright("\n\nLicensed Materials - Property of ExampleSoft\n\n(C) Copyright ExampleSoft 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExampleSoft.\n\n\n")
public class PartitionStorageVolumeSet {

    /**
     * Prints the disk group, then all volumes, then the shared volumes; entries follow HashMap
     * iteration order, which is not stable between runs.
     */
    @Override
    public String toString () {
        String returnValue = " diskGroup ";
        if (null == this.diskGroup){
        	 returnValue += " is null";
        } else {
        	 returnValue += " = " + this.diskGroup;
        }
        returnValue += " volumes";
        returnValue += PartitionStorageVolumeSet.toStringHashMapPartitionStorageVolume((this.volumes));
        returnValue += "\n shared_volumes";
        returnValue += PartitionStorageVolumeSet.toStringHashMapPartitionStorageVolume((this.shared_volumes));
        return returnValue;
    }

    /**
     * Gives " is empty " for a null or empty map; otherwise gives each volume's text followed by a
     * newline.
     */
    private static String toStringHashMapPartitionStorageVolume(HashMap<String, PartitionStorageVolume> volumes ) {
    	String returnValue = "";
    	if (null == volumes || volumes.isEmpty()){
    		returnValue += " is empty ";
    	} else {
    		returnValue += " = ";
    		for (String key : volumes.keySet()){
    			PartitionStorageVolume psv = volumes.get(key);
    			returnValue += psv.toString() + "\n";
    		}
    	}
		return returnValue;
    }
	private ResourceReference diskGroup;
	/**
	 * Holds every added volume, shared or not, keyed by the resource ID of its reference.
	 */
	private HashMap<String, PartitionStorageVolume> volumes = new HashMap<String, PartitionStorageVolume>();
	/**
	 * Holds only the keys and VIOS GUIDs that were added with shared set to true, so its keys are
	 * always a subset of those in volumes.
	 */
	private HashMap<String, PartitionStorageVolume> shared_volumes = new HashMap<String, PartitionStorageVolume>();
	
	public void setDiskGroup(ResourceReference dg) {
		this.diskGroup = PartitionDiskGroups.cloneRef(dg);
	}
	 
	public ResourceReference getDiskGroup() {
		return diskGroup;
	}
	
	/**
	 * A second call with the same ID but another VIOS merges into the existing entry rather than
	 * replacing it. With shared true, the same VIOS is recorded in both maps.
	 */
	public void addStorageVolume(ResourceReference sv, String viosGUID, boolean shared )
	{
		String svID = sv.getResourceId();
		PartitionStorageVolume volume = volumes.get(svID);
		if ( volume == null ) {
			volume = new PartitionStorageVolume();
			volumes.put(svID,volume);
			// The disk group is copied in only here, at creation, so a later setDiskGroup call
			// does not reach entries that already exist.
			volume.setDiskGroup(this.diskGroup);
		}
		volume.addStorageVolume(sv,viosGUID);
		if ( shared ) {
			volume = shared_volumes.get(svID);
			if ( volume == null ) {
				volume = new PartitionStorageVolume();
				shared_volumes.put(svID,volume);
				volume.setDiskGroup(this.diskGroup);
			}
			volume.addStorageVolume(sv, viosGUID);
		}
	}
	
	/**
	 * Returns the live field, so any change the caller makes to the map alters this set.
	 */
	public HashMap<String,PartitionStorageVolume> getStorageVolumes()
	{
		return this.volumes;
	}
	
	/**
	 * Builds a new map. Its values are the volume objects held in volumes, except for a volume
	 * shared through only some VIOSs, which gets a new entry for the VIOSs it is not shared through.
	 */
	public HashMap<String,PartitionStorageVolume> getNotSharedStorageVolumes() {
		HashMap<String,PartitionStorageVolume> map = new HashMap<String,PartitionStorageVolume>();
		for ( String key : volumes.keySet() ) {
			if ( !shared_volumes.containsKey(key) ) {
				// not in the shared set
				map.put(key, volumes.get(key));
			} else {
				// it's in both so check not fully shared
				ResourceReference svRef = volumes.get(key).getStorageVolume();
				HashSet<String> v1 = volumes.get(key).getVIOSSet();
				HashSet<String> v2 = shared_volumes.get(key).getVIOSSet();
				// Collects the VIOSs that reach the volume but were never added as shared; for
				// example, volumes {A, B} and shared {A} give {B}.
				HashSet<String> consolidated = new HashSet<String>();
				for ( String vkey : v1 ) {
					if ( !(v2.contains(vkey) ) ) { consolidated.add(vkey);}
				}
				// The set is empty when every VIOS is shared, so a fully shared volume is left out
				// of the result.
				if ( consolidated.size() >= 1 ) {
					PartitionStorageVolume v = new PartitionStorageVolume();
					v.addStorageVolume(svRef, consolidated);
					v.setDiskGroup(volumes.get(key).getDiskGroup());
					map.put(key, v);
				}
			}
		}
		return map;
	}
	
	/**
	 * Builds the union of VIOS GUIDs across all volumes, each listed once in first-seen order.
	 * Because contains scans the list, the cost grows with the square of the GUID count. No
	 * volumes gives an empty list.
	 */
	public ArrayList<String> getViosGuids()  {
		 ArrayList<String>returnList = new ArrayList<String>();
		 if ( null == volumes || volumes.isEmpty() ) {
			 //nothing
		 } else {
			 for (String key : volumes.keySet() ){
				 ArrayList<String> temp = null;
				 PartitionStorageVolume psv = volumes.get(key);
				 temp = psv.getViosGuids();
				 for (int i = 0; i < temp.size(); i++){
					 if ( !(returnList.contains(temp.get(i))) ){
						 returnList.add(temp.get(i));
					 }
				 }
			 }
		 }
		 return returnList;
	}
	
}
