/*
 * Stand-in for the image manager's ImportObject (host program, not available here): a package
 * (OVF descriptor or OVA archive, a tar named .ova) read for import, with its descriptor and the name
 * and description it is imported under; a package that names itself keeps its name.
 */
package com.ibm.director.im.common.importdata;

import com.ibm.director.adt.ovf.utils.OVFUtils;

import org.dmtf.schemas.ovf.envelope.EnvelopeType;

public class ImportObject {

    private final String fileName;
    private EnvelopeType envelope;
    private String packageName;
    private String packageDescription;

    public ImportObject(String fileName, String packageName, String packageDescription) {
        this.fileName = fileName;
        this.packageName = packageName;
        this.packageDescription = packageDescription;
    }

    /** The package read from the file, named and described as its descriptor's product section says. */
    public ImportObject(String fileName, EnvelopeType envelope) {
        this(fileName, OVFUtils.getProductName(envelope), OVFUtils.getVimDescription(envelope));
        this.envelope = envelope;
    }

    public EnvelopeType getEnvelope() {
        return envelope;
    }

    /** Whether the package is an OVA (a tar archive, by its name or its tar header) rather than a descriptor. */
    public boolean isTARFormat() {
        if (fileName == null) {
            return false;
        }
        if (fileName.toLowerCase(java.util.Locale.ROOT).endsWith(".ova")) {
            return true;
        }
        try (java.io.RandomAccessFile file = new java.io.RandomAccessFile(fileName, "r")) {
            byte[] magic = new byte[5];
            file.seek(257);
            return file.read(magic) == 5 && "ustar".equals(new String(magic, java.nio.charset.StandardCharsets.US_ASCII));
        } catch (java.io.IOException e) {
            return false;
        }
    }

    public String getFileName() {
        return fileName;
    }

    /** Whether the package has no name of its own, so that one can be given. */
    public boolean canSetName() {
        return packageName == null || packageName.isEmpty();
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageDescription() {
        return packageDescription;
    }

    public void setPackageDescription(String packageDescription) {
        this.packageDescription = packageDescription;
    }
}
