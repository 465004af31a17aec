/*
 * Groups storage volumes, keyed by resource id, with a set of vioss strings and an optional disk
 * group. Volumes and the disk group are stored as the references returned by
 * PartitionDiskGroups.cloneRef. The exception is a volume added with a null vios, which is stored
 * as a new reference built from only its id and type. Getters hand out the live map and set, so
 * changes callers make to them alter this object.
 */
package com.ibm.vmcontrol.rf.power.utilities;

import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.vmcontrol.rf.power.relocation.utilities.PartitionDiskGroups;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

@Copyright(
        value = "\n\nLicensed Materials - Property of IBM\n\n" +
        "(C) Copyright IBM Corp. 2011 All Rights Reserved.\n\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\n" +
        "IBM Corp.\n\n\n"
)
public class PartitionStorageVolume
{
    private ResourceReference diskGroup;
    /**
     * Keyed by resource id, so adding a volume whose id is already present replaces the earlier
     * entry.
     */
    private HashMap<String,ResourceReference> volume;
    private HashSet<String> vioss;

    public PartitionStorageVolume()
    {
        volume = new HashMap<String,ResourceReference>();
        vioss = new HashSet<String>();
    }

    /**
     * Unlike addStorageVolume, a null vios here is added to the set as a null element.
     */
    public PartitionStorageVolume(ResourceReference sv,String vios)
    {
        volume = new HashMap<String,ResourceReference>();
        vioss = new HashSet<String>();
        vioss.add(vios);
        volume.put(sv.getResourceId(),PartitionDiskGroups.cloneRef(sv));
    }

    public void addStorageVolume(ResourceReference sv, HashSet<String> vios)
    {
        volume.put(sv.getResourceId(), PartitionDiskGroups.cloneRef(sv));
        vioss.addAll(vios);
    }
    
    public void addStorageVolume(ResourceReference sv,String vios)
    {
        if (null == vios)
        {
            // With no vios the set is left unchanged, and the volume is stored as a reference
            // carrying only its id and type, with null as the first argument.
            ResourceReference svRef = new ResourceReference(null, sv.getResourceId(), sv.getResourceType());
            volume.put(svRef.getResourceId(), svRef);
        }
        else 
        {
       
            volume.put(sv.getResourceId(), PartitionDiskGroups.cloneRef(sv));
            vioss.add(vios);
        }
    }

    /**
     * @return the first storage volume, or null if there is none
     */
    public ResourceReference getStorageVolume()
    {
       // HashMap iteration order is unspecified, so when there are several volumes the one
       // returned isn't tied to insertion order.
       Set<String> keys = volume.keySet();
       Iterator iterator = keys.iterator();
       if (iterator.hasNext())
       {
           String key = (String) iterator.next();
           return volume.get(key);
       }
       else
    	   return null;
    }

    public HashMap<String,ResourceReference> getStorageVolumes()
    {
        return volume;
    }
    
    public HashSet<String> getVIOSSet()
    {
        return vioss;    
    }

    public void setDiskGroup(ResourceReference dg)
    {
        diskGroup = PartitionDiskGroups.cloneRef(dg);
    }

    public ResourceReference getDiskGroup()
    {
        return diskGroup;
    }
    
    @Override
    public String toString()
    {
        String returnValue = "";
        returnValue += "diskGroup = ";
        if (null == diskGroup)
        {
            returnValue += "null";
        }
        else
        {
            returnValue += diskGroup;
        }
        
        returnValue += "volume ";
        // Each volume entry is followed by a newline, and no separator precedes "volume" after the
        // disk group text.
        if (null == volume || volume.isEmpty())
        {
            returnValue += " is empty";
        }
        else 
        {
            Set<String> keySet = volume.keySet();
            for( String key : keySet)
            {
                returnValue += volume.get(key).toString() + "\n";
            }
        }
        
        returnValue += " vioss ";
        if (vioss.isEmpty())
        {
            returnValue += " is empty";
        }
        else 
        {
            returnValue += " = " + vioss.toString();
        }
        
        return returnValue; 
    }
    
    /**
     * Returns a new list, so changes to it don't affect the vioss set; its order follows the
     * HashSet's iteration order.
     */
    public ArrayList<String> getViosGuids()
    {
    	ArrayList<String> returnList = new ArrayList<String>();
    	Iterator<String> it = vioss.iterator();
    	while ( it.hasNext() )
    	{
    		String guid =  it.next();
    		returnList.add(guid);
    	}
    	
    	return returnList;
    }
}
