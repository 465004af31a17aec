/*
 * Stand-in for the common repository's modify tool base (host program, not available here): a
 * changed descriptor of an appliance is checked by the resource feature's modify handler and
 * stored in place of the old one.
 */
package com.ibm.director.im.cr.tools;

import org.dmtf.schemas.ovf.envelope.EnvelopeType;

import com.ibm.director.adt.ovf.exceptions.OVFException;
import com.ibm.director.adt.ovf.utils.OVFUtils;
import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.dcm.VirtualApplianceResource;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.exceptions.ModifyException;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.im.common.interfaces.rf.ModifyTool;
import com.ibm.director.im.common.util.OVFModifyHandler;
import com.ibm.director.im.cr.RepositoryActivator;
import com.ibm.director.im.cr.common.CRSException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;

public abstract class ModifyToolImpl implements ModifyTool {

    protected abstract OVFModifyHandler getOVFModifyHandler();

    @Override
    public void modify(Long virtualApplianceOID, byte[] ovf, IMEnvironment env) throws ModifyException {
        try {
            ResourceInstance appliance = VirtualApplianceResource.getVirtualAppliance(virtualApplianceOID);
            EnvelopeType original = VirtualApplianceResource.getEnvelope(appliance);
            EnvelopeType modified = OVFUtils.loadEnvelopeFromByteArray(ovf, "modify.ovf");
            getOVFModifyHandler().validateModify(original, modified, env);
            Long repositoryOID = ResourceManager.getOid(VirtualApplianceResource.getRepository(appliance));
            String name = OVFUtils.getProductName(modified);
            RepositoryActivator.getCommonRepositoryService().putVirtualAppliance(repositoryOID,
                    VirtualApplianceResource.getApplianceId(appliance), OVFUtils.saveToBytes(modified),
                    name != null ? name : ResourceManager.getDisplayableName(appliance),
                    OVFUtils.getVimDescription(modified), env.getLocale());
        } catch (OVFException | CRSException e) {
            throw new ModifyException(e.getMessage(), e);
        } catch (IMException | ResourceNotFoundException e) {
            throw new ModifyException(e.getMessage(), e);
        }
    }
}
