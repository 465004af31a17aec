/*
 * Stand-in for the common repository's delete tool (host program, not available here): removes
 * an appliance and its images from its repository.
 */
package com.ibm.director.im.cr.tools;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.dcm.VirtualApplianceResource;
import com.ibm.director.im.common.exceptions.DeleteException;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.im.common.interfaces.rf.DeleteTool;
import com.ibm.director.im.cr.CRResourceLocks;
import com.ibm.director.im.cr.RepositoryActivator;
import com.ibm.director.im.cr.common.CRSException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;

public class DeleteToolImpl implements DeleteTool {

    @Override
    public void delete(Long virtualApplianceOID, IMEnvironment env) throws DeleteException {
        try {
            ResourceInstance appliance = VirtualApplianceResource.getVirtualAppliance(virtualApplianceOID);
            String uuid = VirtualApplianceResource.getApplianceId(appliance);
            if (!CRResourceLocks.lockApplianceForCapture(uuid)) {
                throw new DeleteException("The virtual appliance " + ResourceManager.getDisplayableName(appliance)
                        + " is in use; try again later.");
            }
            try {
                Long repositoryOID = ResourceManager.getOid(VirtualApplianceResource.getRepository(appliance));
                RepositoryActivator.getCommonRepositoryService().removeVirtualAppliance(repositoryOID, uuid, true, env);
            } finally {
                CRResourceLocks.unlockAppliance(uuid);
            }
        } catch (CRSException e) {
            throw new DeleteException(e.getMessage(), e);
        } catch (DeleteException e) {
            throw e;
        } catch (IMException | ResourceNotFoundException e) {
            throw new DeleteException(e.getMessage(), e);
        }
    }
}
