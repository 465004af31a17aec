/*
 * Stand-in for the image manager's ImportObject (host program, not available here): a package
 * (OVF descriptor or OVA archive) read for import, with the name and description it is imported
 * under; a package that names itself keeps its name.
 */
package com.ibm.director.im.common.importdata;

public class ImportObject {

    private final String fileName;
    private String packageName;
    private String packageDescription;

    public ImportObject(String fileName, String packageName, String packageDescription) {
        this.fileName = fileName;
        this.packageName = packageName;
        this.packageDescription = packageDescription;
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
