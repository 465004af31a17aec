package com.ibm.vmcontrol.rf.zmgr.common;

import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.vmcontrol.rf.zmgr.utils.BaseUtils;

/**
 * This class describes the basic storage attributes for a storage resource
 * which is either a volume, a storage pool or just created.
 *
 */

@Copyright(
		"\n\n" +
		"Licensed Materials - Property of IBM\n\n" +
		"(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"IBM Corp.\n\n\n"
)
public class ZMgrStorageAttributes
{

    /**
     * getSizeInMB converts only GB. MB and any other unit text leave the size unchanged, and the
     * comparison is exact and case sensitive.
     */
    public static final String MB = "MB";
    public static final String GB = "GB";

    
    // CHECKSTYLE:OFF
    private String virtualDiskName;				// the name of the virtual disk
    private String virtualDiskDescription;		// the description of the virtual disk
    /**
     * A bare number whose meaning comes from sizeUnit.
     */
    private long size;							// the size of the virtual disk as defined by user input
    private String sizeUnit;					// the unit of the size
    private String emulationMode;				// the emulation mode as selected by the user
    /**
     * Stored as given; no range is enforced.
     */
    private long priority;						// relative priority of all virtual disks of a virtual system
    
    /**
     * justAdded and shouldRemove are independent flags; nothing stops both from being true.
     */
    private boolean justAdded;					// this virtual disk has to be created
    private boolean shouldRemove;				// this virtual disk should be removed
    /**
     * Starts false and changes only through setEmulationModeModified.
     */
    private boolean emulationModeModified;		// the emulation mode was modified by the user

    /**
     * A non-null storagePool alone makes isStoragePool() true, even when storageVolume is also
     * set.
     */
    private ResourceInstance storagePool;		// the storage pool resource instance if the virtual disk represents a storage pool
    private ResourceInstance storageVolume;		// the storage volume resource instance if the virtual disk represents a storage volume

    /**
     * Defaults to "fcp" until setType is called.
     */
    private String type = "fcp";				// the type of the storage volume if the virtual disk represents a storage volume
    private String storageResourceName;         // storage resource name
    private String storageResourceURI;          // storage resource URI
    private boolean hasImage;                   // whether the storage resource  represents an image to be deployed
    // CHECKSTYLE:ON

    
    /* (non Javadoc)
     * default constructor
     */
    public ZMgrStorageAttributes()
    {
        // Fields not set here keep Java defaults: null strings, zero size and priority, and false
        // flags.
        this.emulationModeModified = false;
    }

    /**
     * Returns whether the data holder stores attributes of a storage pool or not
     * 
     * @return true if the data holder stores attributes of a storage pool, false otherwise
     */
    public boolean isStoragePool()
    {
        // Decided by storagePool only; storageVolume is not consulted.
        return (this.storagePool != null);
    }


    /**
     * Gets the storage pool.
     * 
     * @return the storage pool.
     */
    public ResourceInstance getStoragePool()
    {
        return this.storagePool;
    }

    /**
     * Gets the storage volume.
     * 
     * @return the storage volume.
     */
    public ResourceInstance getStorageVolume()
    {
        return this.storageVolume;
    }

    /**
     * Gets the storage resource name.
     * 
     * @return the storage resource name.
     */
    public String getStorageResourceName()
    {
        return this.storageResourceName;
    }

    /**
     * Gets the storage resource URI
     * 
     * @return the storage resource URI
     */
    public String getStorageResourceURI()
    {
        return this.storageResourceURI;
    }
    

    /**
     * Get the name of the virtual disk
     * 
     * @return virtualDiskName The name of the virtual disk.
     */
    public String getVirtualDiskName()
    {
        return virtualDiskName;
    }

    /**
     * Get the description of the virtual disk
     * 
     * @return virtualDiskDescription The description of the virtual disk.
     */
    public String getVirtualDiskDescription()
    {
        return virtualDiskDescription;
    }

    /**
     * Gets the type of the storage volume.
     * 
     * @return the type of the storage volume.
     */
    public String getType()
    {
        return this.type;
    }

    /**
     * Gets the size of the virtual disk as configured by the user.
     * 
     * @return the size of the virtual disk in the unit configured
     */
    public long getSize()
    {
        return this.size;
    }

    /**
     * Gets the size of the virtual disk as configured by the user.
     * 
     * @return the size of the virtual disk in MB
     */    
    public long getSizeInMB() {
        long sizeInMB = this.size;
        
        // sizeUnit must be set first, or this throws NullPointerException. A size of 2 with unit
        // GB gives 2048; 2 with unit MB stays 2.
        if ( this.sizeUnit.equals(GB) ) {
            sizeInMB = sizeInMB * 1024;
        }
        
        return sizeInMB;
    }
    
    /**
     * Gets the unit of the size of the virtual disk as configured by the user.
     * 
     * @return the unit of the size of the virtual disk
     */
    public String getSizeUnit()
    {
        return this.sizeUnit;
    }

    /**
     * Gets the emulation mode as configured by the user
     * 
     * @return the emulation mode
     */
    public String getEmulationMode()
    {
        return this.emulationMode;
    }

    /**
     * Gets the priority of this virtual disk relative to the other virtual disks
     * 
     * @return the priority of this virtual disk
     */
    public long getPriority()
    {
        return this.priority;
    }

    /**
     * Returns whether this virtual disk is just created and the virtual disk image was not yet created in the
     * hypervisor or modified since the last initialization 
     * 
     * @return true if the virtual disk image has to be created in the hypervisor, false otherwise
     */
    public boolean isJustAdded()
    {
        return this.justAdded;
    }

    /**
     * Returns whether this virtual disk should be removed from the virtual system 
     * 
     * @return true if the virtual disk should be removed from the virtual system, false otherwise
     */
    public boolean shouldRemove()
    {
        return this.shouldRemove;
    }

    /**
     * Returns whether the emulation mode has been modified by the user
     * 
     * @return true if the emulation mode has been modified by the user, false otherwise
     */
    public boolean isEmulationModeModified()
    {
        return this.emulationModeModified;
    }

    /**
     * Sets the storage pool.
     * 
     * @param storagePool The storage pool to store.
     */
    public void setStoragePool(ResourceInstance storagePool)
    {
        this.storagePool = storagePool;
    }

    /**
     * Sets the storage volume.
     * 
     * @param volume The storage volume to store.
     */
    public void setStorageVolume(ResourceInstance volume)
    {
        this.storageVolume = volume;
    }

    /**
     * Sets the storage resource name.
     * 
     * @param name The name of the storage resource.
     */
    public void setStorageResourceName(String name)
    {
        this.storageResourceName = name;
    }

    /**
     * Sets the storage resource URI.
     * 
     * @param URI The URI of the storage resource.
     */
    public void setStorageResourceURI(String URI)
    {
        this.storageResourceURI = URI;
    }
    
    
    /**
     * Set the name of the virtual disk.
     * 
     * @param virtualDiskName
     *            The name of the virtual disk.
     */
    public void setVirtualDiskName(String virtualDiskName)
    {
        this.virtualDiskName = virtualDiskName;
    }

    /**
     * Set the description of the virtual disk.
     * 
     * @param virtualDiskDescription
     *            The description of the virtual disk.
     */
    public void setVirtualDiskDescription(String virtualDiskDescription)
    {
        this.virtualDiskDescription = virtualDiskDescription;
    }

    /**
     * Set the type of the storage volume
     * 
     * @param type
     */
    public void setType(String type)
    {
        this.type = type;
    }

    /**
     * Set the size of the virtual disk as configured by the user
     * 
     * @param size size of the virtual disk
     */
    public void setSize(long size)
    {
        this.size = size;
    }

    /**
     * Sets the unit of the size of the virtual disk as configured by the user.
     * 
     * @param sizeUnit the unit of the size of the virtual disk
     */
    public void setSizeUnit(String sizeUnit)
    {
        this.sizeUnit = sizeUnit;
    }

    /**
     * Sets the emulation mode as configured by the user
     * 
     * @param emulationMode the emulation mode
     */
    public void setEmulationMode(String emulationMode)
    {
        this.emulationMode = emulationMode;
    }

    /**
     * Sets the priority of this virtual disk relative to the other virtual disks
     * 
     * @param priority the priority of this virtual disk
     */
    public void setPriority(long priority)
    {
        this.priority = priority;
    }

    /**
     * Sets whether this virtual disk is just created and the virtual disk image was not yet created in the hypervisor
     * or modified since the last initialization 
     * 
     * @param createRequired true if the virtual disk image has to be created in the hypervisor, false otherwise
     */
    public void setJustAdded(boolean createRequired)
    {
        this.justAdded = createRequired;
    }

    /**
     * Sets whether this virtual disk should be removed from the virtual system 
     * 
     * @param shouldRemove true if the virtual disk should be removed from the virtual system, false otherwise
     */
    public void setShouldRemove(boolean shouldRemove)
    {
        this.shouldRemove = shouldRemove;
    }

    /**
     * Sets whether the emulation mode has been modified by the user
     * 
     * @param emulationModeModified true if the emulation mode has been modified by the user, false otherwise
     */
    public void setEmulationModeModified(boolean emulationModeModified)
    {
        this.emulationModeModified=emulationModeModified;
    }

    
    /**
     * Returns if the storage resource represents an image.
     * 
     * @return if the storage resource represents an image.
     */
    public boolean isHasImage() {
        return hasImage;
    }

    /**
     * Sets if the storage resource represents an image.
     * 
     * @param hasImage if the storage resource represents an image.
     */
    public void setHasImage(boolean hasImage) {
        this.hasImage = hasImage;
    }

    /**
     * Lists every field except emulationModeModified. Unset fields print as null.
     */
    @Override
    public String toString() {
        // 300 is only an initial capacity; longer output still grows the builder.
        StringBuilder builder = new StringBuilder(300);
        builder.append("ZMgrStorageAttributes [virtualDiskName=");
        builder.append(virtualDiskName);
        builder.append(", virtualDiskDescription=");
        builder.append(virtualDiskDescription);
        builder.append(", size=");
        builder.append(size);
        builder.append(", sizeUnit=");
        builder.append(sizeUnit);
        builder.append(", emulationMode=");
        builder.append(emulationMode);
        builder.append(", priority=");
        builder.append(priority);
        builder.append(", justAdded=");
        builder.append(justAdded);
        builder.append(", shouldRemove=");
        builder.append(shouldRemove);
        builder.append(", storagePool=");
        builder.append(storagePool);
        builder.append(", storageVolume=");
        builder.append(storageVolume);
        builder.append(", type=");
        builder.append(type);
        builder.append(", storageResourceName=");
        builder.append(storageResourceName);
        builder.append(", storageResourceURI=");
        builder.append(storageResourceURI);
        builder.append(", hasImage=");
        builder.append(hasImage);        
        builder.append("]");
        return builder.toString();
    }


    /* (non-Javadoc)
     * Dumps this instance into a human readable string for debugging
     * @return string  
     */
	public String convertToString() {
		
		// Multi-line debug form. Each label passes through BaseUtils.padRight with 50 before its
		// value.
		StringBuffer sb = new StringBuffer(1000);
		String rType = null;
		
		sb.append(" ZMgrStorageAttributes \n");
		// Values are joined by string concatenation, so null fields print as "null".
		sb.append(BaseUtils.padRight("  VirtualDiskName : ",50) + this.virtualDiskName	  + "\n");
		sb.append(BaseUtils.padRight("  VirtualDiskDescription : ",50) + this.virtualDiskDescription	  + "\n");
		sb.append(BaseUtils.padRight("  Size : ",50) + Long.toString(this.size) + "\n");
		sb.append(BaseUtils.padRight("  SizeUnit : ",50) + this.sizeUnit + "\n");
		sb.append(BaseUtils.padRight("  EmulatonMode : ",50) + this.emulationMode + "\n");
		sb.append(BaseUtils.padRight("  Priority : ",50) + this.priority + "\n");
		sb.append(BaseUtils.padRight("  JustAdded : ",50) + (new Boolean(this.justAdded)).toString()  	+ "\n");
		sb.append(BaseUtils.padRight("  ShouldRemove : ",50) + (new Boolean(this.shouldRemove)).toString()  	+ "\n");
		
		// The pool branch prints only the pool instance. Type, storage resource name and URI
		// appear only in the volume branch.
		if (isStoragePool()) {
			rType = "storage pool";
			sb.append(BaseUtils.padRight("  Resource type : ",50) + rType + "\n" );
			if (this.storagePool == null) {
	            sb.append(BaseUtils.padRight("  ResourceInstance : ",50)		+ "null" + "\n");
			} else {
				sb.append(BaseUtils.padRight("  ResourceInstance : ",50)		+ this.storagePool.toString() + "\n");
			}
		} else {
			rType = "storage resource";
			sb.append(BaseUtils.padRight("  Resource type : ",50) + rType + "\n" );
			// storageVolume may be null here, since only storagePool decides the branch.
			if (this.storageVolume == null) {
	            sb.append(BaseUtils.padRight("  ResourceInstance : ",50) + "null" + "\n");
			} else {
				sb.append(BaseUtils.padRight("  ResourceInstance : ",50) + this.storageVolume.toString() + "\n");
			}

			sb.append(BaseUtils.padRight("  type : ",50) + this.type + "\n");
			sb.append(BaseUtils.padRight("  StorageResourceName : ",50) + this.storageResourceName + "\n");
			sb.append(BaseUtils.padRight("  StorageResourceURI : ",50) + this.storageResourceURI	+ "\n");
		}	
		
		return sb.toString();
	}

}// end of ZMgrStorageAttributes
