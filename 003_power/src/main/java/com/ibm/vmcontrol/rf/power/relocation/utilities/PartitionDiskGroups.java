package com.ibm.vmcontrol.rf.power.relocation.utilities;

import com.ibm.sysmgmt.resource.collection.ResourceReference;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Groups storage volumes by the collID passed in and then by volume resource ID. It tracks the
 * VIOS GUIDs reporting each volume and whether that access was shared.
 */
public class PartitionDiskGroups {

	public class PartitionStorageVolume {
		private ResourceReference diskGroup;
		
		private HashMap<String, ResourceReference> volume;
		
		private HashSet<String> vioss;

		public PartitionStorageVolume() {
			volume  = new HashMap<String, ResourceReference>();
			vioss = new HashSet<String>();
		}
		
		public PartitionStorageVolume(ResourceReference sv, String vios) {
			volume  = new HashMap<String, ResourceReference>();
			vioss = new HashSet<String>();
			vioss.add(vios);
			// Stored through cloneRef, so the caller's reference object is never kept in several
			// maps.
			volume.put(sv.getResourceId(), cloneRef(sv));
		}

		public void addStorageVolume(ResourceReference sv, HashSet<String> vios) {
			volume.put(sv.getResourceId(), cloneRef(sv));
			vioss.addAll(vios);
		}
			
		public void addStorageVolume(ResourceReference sv, String vios) {
			
			// A null VIOS still records the volume but leaves the VIOS set unchanged, so the set
			// never gets a null entry this way.
			if (vios == null) {
				ResourceReference svRef = new ResourceReference(null, sv.getResourceId(), sv.getResourceType());
				volume.put(svRef.getResourceId(), svRef);
				return;
			}
			
			volume.put(sv.getResourceId(), cloneRef(sv));
			vioss.add(vios);
		}

		/**
		 * get the first storage volume reference
		 * 
		 * @return ResoureRefernce for the volume
		 */
		public ResourceReference getStorageVolume() {
			// HashMap order is unspecified, so "first" means any one entry. Returns null when no
			// volume was added.
			Iterator keys = volume.keySet().iterator();
			
			while(keys.hasNext()) {
				String key = (String)keys.next();
				return volume.get(key);
			}
			
			return null;
		}

		public HashMap<String, ResourceReference> getStorageVolumes() {
			return volume;
		}
		
		public HashSet<String> getVIOSSet() {
			return vioss;
		}
		
		public void setDiskGroup(ResourceReference dg) {
			diskGroup = cloneRef(dg);
		}
		
		public ResourceReference getDiskGroup() {
			return diskGroup;
		}
	};
	
	public class PartitionStorageVolumeSet {
		
		// the disk group this sv set belongs to
		private ResourceReference diskGroup; 
		
		// volume that belong to the partition
		private HashMap<String, PartitionStorageVolume> volumes;

		private HashMap<String, PartitionStorageVolume> shared_volumes;

		public PartitionStorageVolumeSet() {
			volumes = new HashMap<String, PartitionStorageVolume>();
			shared_volumes = new HashMap<String, PartitionStorageVolume>();
		}

		public void setDiskGroup(ResourceReference dg) {
			diskGroup = cloneRef(dg);
		}
		
		public ResourceReference getDiskGroup() {
			return diskGroup;
		}

		public void addStorageVolume(ResourceReference sv, String viosGUID, boolean shared) {
			String svID = sv.getResourceId();

			PartitionStorageVolume psv = volumes.get(svID);

			// The first sighting of a volume ID creates its entry and stamps it with this set's
			// disk group.
			if (psv == null) {
				psv = new PartitionStorageVolume();
				volumes.put(svID, psv);
				psv.setDiskGroup(diskGroup);
			}

			psv.addStorageVolume(sv, viosGUID);

			// Shared access is recorded in both maps. getNotSharedStorageVolumes later subtracts
			// the shared VIOSes.
			if (shared) {
				PartitionStorageVolume ssv = shared_volumes.get(svID);
				
				if (ssv == null) {
					ssv= new PartitionStorageVolume();
					shared_volumes.put(svID, ssv);
					ssv.setDiskGroup(diskGroup);
				}

				ssv.addStorageVolume(sv, viosGUID);
			}
		}
		
		public HashMap<String, PartitionStorageVolume> getStorageVolumes() {
			return volumes;
		}
		
		/**
		 * Returns a new map of volumes, each with only the VIOSes that reach it without sharing.
		 * Example: VIOSes {A,B} with shared {B} give an entry with {A}. Shared {A,B} drops the
		 * volume.
		 */
		public HashMap<String, PartitionStorageVolume> getNotSharedStorageVolumes() {
			HashMap<String, PartitionStorageVolume> map = new HashMap<String, PartitionStorageVolume>();

			for (String key : volumes.keySet()) {
				if (shared_volumes.containsKey(key) == false) {
					map.put(key, volumes.get(key));
				}
				else {
					// remove the volume from the vios logged into if that vios is
					// accessing it also without partition
					ResourceReference svRef = volumes.get(key).getStorageVolume();
					HashSet<String> v1 = volumes.get(key).getVIOSSet();
					HashSet<String> v2 = shared_volumes.get(key).getVIOSSet();
					
					HashSet<String> consolidated = new HashSet<String>();

				    for (String vkey : v1) {
				    	if (v2.contains(vkey) == false) {
				    		consolidated.add(vkey);
				    	}
				    }

					if (consolidated.size() >= 1) {
						PartitionStorageVolume v = new PartitionStorageVolume();
						v.addStorageVolume(svRef, consolidated);
						v.setDiskGroup(diskGroup);
						map.put(key, v);
					}
				}
			}

			return map;
		}		
	};

	private HashMap<String, PartitionStorageVolumeSet> volumesSet = new HashMap<String, PartitionStorageVolumeSet>();

	/**
	 * clone a reference so we do not keep the reference (the same) in multiple
	 * maps
	 * 
	 * @param ref:
	 *            the resource reference to record
	 * @return ResourceReference
	 */
	private ResourceReference cloneRef(ResourceReference ref) {
		ResourceReference newref = new ResourceReference(null, ref.getResourceId(), ref.getResourceType());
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
}
