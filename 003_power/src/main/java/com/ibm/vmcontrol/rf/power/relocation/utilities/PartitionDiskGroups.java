package com.ibm.vmcontrol.rf.power.relocation.utilities;

import com.ibm.sysmgmt.resource.collection.ResourceReference;

import com.ibm.vmcontrol.rf.power.utilities.PartitionStorageVolume;
import com.ibm.vmcontrol.rf.power.utilities.PartitionStorageVolumeSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Groups storage volumes by the collID passed in and then by volume resource ID. It tracks the
 * VIOS GUIDs reporting each volume and whether that access was shared.
 */
public class PartitionDiskGroups {

	private HashMap<String, PartitionStorageVolumeSet> volumesSet = new HashMap<String, PartitionStorageVolumeSet>();

	/** Whether each volume, by resource id, is virtual (NPIV) rather than physical. */
	private HashMap<String, Boolean> diskTypes = new HashMap<String, Boolean>();

	/**
	 * clone a reference so we do not keep the reference (the same) in multiple
	 * maps
	 * 
	 * @param ref:
	 *            the resource reference to record
	 * @return ResourceReference
	 */
	public static ResourceReference cloneRef(ResourceReference ref) {
		ResourceReference newref = new ResourceReference(ref.getResourceName(), ref.getResourceId(), ref.getResourceType());
		return newref;
	}
	
	public void addStorageVolume(String viosGUID, String collID, ResourceReference dg, ResourceReference sv, boolean shared) {
		PartitionStorageVolumeSet volumes = volumesSet.get(collID);

		if (volumes == null) {
			volumes = new PartitionStorageVolumeSet();
			volumesSet.put(collID, volumes);
			volumes.setDiskGroup(dg);
		}
		
		volumes.addStorageVolume(sv, viosGUID, shared);
	}
		
	public HashMap<String, PartitionStorageVolumeSet> getStorageVolumes() {
		return volumesSet;
	}
	
	/**
	 * Sorting makes the key independent of HashSet iteration order. For example, {b,a} gives "[a,
	 * b]".
	 */
	private String createKey(HashSet<String> set) {
		String[] tmp = set.toArray(new String[0]);
		
		Arrays.sort(tmp);
		
		return Arrays.asList(tmp).toString();
	}
	
	public HashMap<String, PartitionStorageVolume> getConsolidatedStorageVolumes() {
		HashMap<String, PartitionStorageVolume> consolidated = new HashMap<String, PartitionStorageVolume>();
		
		for (String key : volumesSet.keySet()) {
			PartitionStorageVolumeSet svSet = volumesSet.get(key);
			
			HashMap<String, PartitionStorageVolume> svs = svSet.getNotSharedStorageVolumes();
			
			for (String collID : svs.keySet()) {
                PartitionStorageVolume sv = svs.get(collID);
                
                // group volumes by id and the sorted set of VIOSes accessing them
                String viosskey = collID + createKey(sv.getVIOSSet());
				
				PartitionStorageVolume csv = consolidated.get(viosskey);
				
				if (csv == null) {               				
                    consolidated.put(viosskey, new PartitionStorageVolume());
                    csv = consolidated.get(viosskey);
					csv.setDiskGroup(sv.getDiskGroup());
				}
                
                // Merged entries keep the disk group of the first entry seen for this key.
                csv.addStorageVolume(sv.getStorageVolume(), sv.getVIOSSet());
			}
		}

		return consolidated;
	}

	public void setDiskType(String volumeId, boolean virtual) {
		diskTypes.put(volumeId, virtual);
	}

	/** True when the volume is virtual (NPIV), false when it is physical or unknown. */
	public boolean getDiskType(String volumeId) {
		return Boolean.TRUE.equals(diskTypes.get(volumeId));
	}

	public boolean isEmpty() {
		return volumesSet.isEmpty();
	}

	/** The GUIDs of the VIO servers that see the volumes, each once. */
	public ArrayList<String> getViosGuids() {
		ArrayList<String> guids = new ArrayList<String>();
		for (PartitionStorageVolumeSet set : volumesSet.values()) {
			for (String guid : set.getViosGuids()) {
				if (!guids.contains(guid)) {
					guids.add(guid);
				}
			}
		}
		return guids;
	}
}
