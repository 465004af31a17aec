/*
 * Stand-in for the common repository's OVF handler base (host program, not available here): the
 * checks an imported descriptor goes through, with the resource feature's own rules as hooks.
 */
package com.ibm.director.im.cr.tools;

import java.util.Set;

import org.dmtf.schemas.ovf.envelope.CompressionTypes;
import org.dmtf.schemas.ovf.envelope.DiskSectionType;
import org.dmtf.schemas.ovf.envelope.EnvelopeType;
import org.dmtf.schemas.ovf.envelope.FileType;
import org.dmtf.schemas.ovf.envelope.VirtualDiskDescType;

import com.ibm.director.adt.ovf.exceptions.OVFException;
import com.ibm.director.adt.ovf.utils.OVFUtils;
import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.importdata.ImportFileReference;

public abstract class OVFHandler {

    protected abstract boolean isSupportedByResourceFeature(EnvelopeType envelope);

    protected abstract Set<ImportFileReference.COMPRESSION_TYPE> getSupportedCompressionTypes();

    protected abstract Set<Integer> getSupportedRASDDiskTypes();

    protected abstract Set<String> getValidDiskFormats();

    protected abstract boolean shouldValidateDisksAndImages();

    protected abstract boolean requiresFileSizeSet();

    protected abstract void validateFileReference(FileType ref) throws OVFException;

    protected abstract void validateTargetFileNameFromHRef(FileType ref) throws OVFException;

    protected abstract void validate(EnvelopeType envelope, IMEnvironment env) throws OVFException;

    protected abstract void fix(EnvelopeType envelope, IMEnvironment env) throws OVFException;

    /**
     * Checks an imported descriptor and repairs it where the resource feature can: the feature
     * handles it, its files are compressed as the feature allows and sized, its disks have valid
     * formats, then the feature's own checks and repairs.
     */
    public void validateOVF(EnvelopeType envelope, String fileName, String sourceType, IMEnvironment env)
            throws OVFException {
        if (!isSupportedByResourceFeature(envelope)) {
            throw new OVFException("The virtual appliance is not supported by this resource feature.");
        }
        java.util.ArrayList<FileType> files = new java.util.ArrayList<FileType>();
        OVFUtils.getFiles(envelope, files);
        for (FileType file : files) {
            CompressionTypes compression = file.getCompression();
            ImportFileReference.COMPRESSION_TYPE type = compression == null ? ImportFileReference.COMPRESSION_TYPE.NONE
                    : compression == CompressionTypes.GZIPTYPE ? ImportFileReference.COMPRESSION_TYPE.GZIP
                    : ImportFileReference.COMPRESSION_TYPE.IDENTITY;
            if (!getSupportedCompressionTypes().contains(type)) {
                throw new OVFException("The compression " + compression + " of file " + file.getHref() + " is not supported.");
            }
            if (requiresFileSizeSet() && file.getSize() == null) {
                throw new OVFException("The size of file " + file.getHref() + " is not set.");
            }
            validateFileReference(file);
            validateTargetFileNameFromHRef(file);
        }
        DiskSectionType disks = envelope.getDiskSection();
        if (shouldValidateDisksAndImages() && disks != null) {
            for (VirtualDiskDescType disk : disks.getDisk()) {
                if (disk.getFormat() == null || !getValidDiskFormats().contains(disk.getFormat())) {
                    throw new OVFException("The format " + disk.getFormat() + " of disk " + disk.getDiskId() + " is not supported.");
                }
            }
        }
        OVFUtils.validatePackageRestrictons(envelope, fileName);
        validate(envelope, env);
        fix(envelope, env);
    }
}
