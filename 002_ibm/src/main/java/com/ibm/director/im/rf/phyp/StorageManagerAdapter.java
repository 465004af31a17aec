package com.ibm.director.im.rf.phyp;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.services.storage.virtualization.SVSException;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;

/**
 * Interface for dealing with resources in classic mode with vios or next gen
 * ssp.
 * 
 */
public interface StorageManagerAdapter
{
	/**
	 * Deploy the appliance, storage, etc. returns target LPAR.
	 * 
	 * @throws IMException
	 */
	public abstract ResourceInstance deployAppliance(Long deployContextOID, Long viosOID, Capability capability, IMEnvironment env) throws IMException;

	/**
	 * Captures a diskgroup (disk + disk image in the appliance case), returns
	 * ResourceInstance StorageVolume.
	 * 
	 * @throws IMException
	 */
	public abstract ResourceInstance captureDiskGroup(Long deployCtxtOID, ResourceInstance sourceLpar, ResourceInstance viosResource, ParameterTable captureDisksTable, String userAdditions, IMEnvironment env) throws IMException;

	/**
	 * Creates a clone base volume. Returns the StorageVolume representing the
	 * cloneBase clone.
	 * 
	 * @throws IMException
	 */
	public abstract ResourceInstance createCloneBaseVolume(ResourceInstance sourceRI, ResourceInstance viosRI, IMEnvironment env) throws IMException, SVSException;

	/**
	 * Frees a storage volume.
	 * 
	 * @throws IMException
	 */
	public abstract void free(ResourceInstance stgVolume, IMEnvironment env) throws IMException;
	
	/**
	 * Cleans up a clone base volume.
	 * 
	 * @throws IMException
	 */
	public abstract void cleanUpCloneBaseVolume(Long deployCtxtOID, Long cloneBaseOID, Long reposOID, ResourceInstance viosResource, IMEnvironment env) throws IMException, SVSException;

}
