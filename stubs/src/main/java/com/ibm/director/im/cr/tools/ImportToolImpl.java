/*
 * Stand-in for the common repository's import tool base (host program, not available here): an
 * imported descriptor is checked by the resource feature's OVF handler and stored in the
 * repository as a new virtual appliance.
 */
package com.ibm.director.im.cr.tools;

import java.util.UUID;

import org.dmtf.schemas.ovf.envelope.EnvelopeType;

import com.ibm.director.adt.ovf.exceptions.OVFException;
import com.ibm.director.adt.ovf.utils.OVFUtils;
import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.exceptions.ImportException;
import com.ibm.director.im.common.interfaces.rf.ImportTool;
import com.ibm.director.im.cr.RepositoryActivator;
import com.ibm.director.im.cr.common.CRSException;
import com.ibm.director.im.cr.common.CommonRepositoryService;

public abstract class ImportToolImpl implements ImportTool {

    protected abstract OVFHandler getOVFHandler();

    protected abstract CommonRepositoryService.IMAGE_TYPE getRepositoryImageType();

    @Override
    public Long importVirtualAppliance(Long repositoryOID, byte[] ovf, IMEnvironment env) throws ImportException {
        try {
            EnvelopeType envelope = OVFUtils.loadEnvelopeFromByteArray(ovf, "import.ovf");
            OVFHandler handler = getOVFHandler();
            if (!handler.isSupportedByResourceFeature(envelope)) {
                return null;
            }
            handler.validateOVF(envelope, "import.ovf", getRepositoryImageType().name(), env);
            String name = OVFUtils.getProductName(envelope);
            if (name == null) {
                name = envelope.getVirtualSystem().getId();
            }
            CommonRepositoryService repository = RepositoryActivator.getCommonRepositoryService();
            String uuid = UUID.randomUUID().toString();
            Long oid = repository.putVirtualAppliance(repositoryOID, uuid, OVFUtils.saveToBytes(envelope), name,
                    OVFUtils.getVimDescription(envelope), env.getLocale());
            repository.setVirtualApplianceReady(repositoryOID, uuid, 1, env.getLocale());
            env.setOverallProgress(100);
            return oid;
        } catch (OVFException | CRSException e) {
            throw new ImportException(e.getMessage(), e);
        }
    }
}
