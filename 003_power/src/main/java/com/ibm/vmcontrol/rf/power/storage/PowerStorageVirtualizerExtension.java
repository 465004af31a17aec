package com.ibm.vmcontrol.rf.power.storage;

import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.JobLogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.director.services.storage.virtualization.IStorageVirtualizer;
import com.ibm.director.services.storage.virtualization.SVSException;
import com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext;
import com.ibm.director.services.storage.virtualization.parameter.SVSSetVMDOrderSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSVirtualDiskSemantics;
import com.ibm.director.services.storage.virtualization.parameter.SVSVirtualMultidiskReq;
import com.ibm.director.services.storage.virtualization.parameter.SVSVirtualizationTarget;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Package name: com.ibm.vmcontrol.rf.power.storage
 * File name:    PowerStorageVirtualizerExtension.java
 *
 * Power Storage Virtualizer Extension
 *
 * This class provides support for edit and deploy virtual machines.
 */

public class PowerStorageVirtualizerExtension implements IStorageVirtualizer {

    /**
     * Copyright.
     */
    public static final String COPYRIGHT =
            "Licensed Materials - Property of IBM, " +
                    "(C) COPYRIGHT 2009 All Rights Reserved. US Government Users "
                    +
                    "restricted Rights - Use, Duplication or Disclosure restricted "
                    +
                    "by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Class name
     */
    private static String CLASSNAME =
            PowerStorageVirtualizerExtension.class.getName();


    /**
     * Logging variable
     */
    private static Logger logger = Logger.getLogger(CLASSNAME);

    /**
     * LUN ID property
     */
    public static String LUNID = "LUN_ID";

    /**
     * SCSI ID property
     */
    public static String SCSIID = "SCSIID";

    /**
     * UniqueId property
     */
    public static String UNIQUEID = "UniqueID";


    /**
     * Constructor
     */
    public PowerStorageVirtualizerExtension() {
        // empty.
    }


    /**
     * Every unsupported operation in this class throws SVSException with message 016 and its own
     * operation name, and never returns normally.
     */
    public void copyBitsFileToDisk(SVSExecutionContext context)
            throws SVSException {
        throw new SVSException(LogUtils.pMsgE("016", null,
                "Internal error.  API is not supported", CLASSNAME,
                "copyBitsFileToDisk"));
    }


    public void copyBitsFileToFile(SVSExecutionContext context)
            throws SVSException {
        throw new SVSException(LogUtils.pMsgE("016", null,
                "Internal error.  API is not supported", CLASSNAME,
                "copyBitsFileToFile"));
    }


    public List<IManageableElement> copyFileToFile(
                                                   SVSVirtualizationTarget host,
                                                   IManageableElement src,
                                                   IManageableElement dest,
                                                   SVSExecutionContext context)
            throws SVSException {
        throw new SVSException(LogUtils.pMsgE("016", null,
                "Internal error.  API is not supported", CLASSNAME,
                "copyFileToFile"));
    }


    public ResourceInstance createFile(SVSVirtualizationTarget target,
                                       SVSVirtualMultidiskReq diskReq,
                                       ResourceInstance fileSysRI,
                                       SVSExecutionContext context)
            throws SVSException {
        throw new SVSException(LogUtils.pMsgE("016", null,
                "Internal error.  API is not supported", CLASSNAME,
                "createFile"));
    }


    public void copyVirtualDisk(SVSVirtualizationTarget targetData,
                                ResourceInstance sourceDisk,
                                ResourceInstance destinationDisk,
                                SVSExecutionContext context)
            throws SVSException {
        throw new SVSException(LogUtils.pMsgE("016", null,
                "Internal error.  API is not supported", CLASSNAME,
                "copyVirtualDisk"));
    }


    /**
     * Creates a virtual disk on the specified virtualization target.
     *
     * @param targetData - The SVSVirtualizationTarget object. Contains all values
     *            gathered from the wizard.
     * @param semantics - A container object for target specific parameters.
     *            This parameter corresponds to the textInputs field of the
     *            ManageablePlatformSVSWizardInfo. It is a generic container.
     *            Its type is unique to the specified VMRM for the target. For
     *            z/VM for example it is always java.lang.String (a
     *            comma-separated list of keywords, necessary for further
     *            processing of the target creation request). This parameter
     *            comes from the wizard "textInputs" field.
     * @param images - Images will be the array containing the ResourceInstances
     *            representing all existing volumes that the target
     *            platform/image requires as input. In case a target requires
     *            more than one existing volume, more than one
     *            ResourceInstances will be created and passed in images (any
     *            order of objects is accepted). In case the target platform
     *            does not accept existing images as input, the platform must
     *            specify in the status structure that no images are required.
     *            If images is empty, the platform must create the volumes.
     * @param Labels - Labels will be the array containing the labels passed in
     *            by the user in the wizard. For targets that do not accept
     *            volume labels on creation, the data will be ignored.
     * @param context - target specific parameters. This parameter corresponds
     *            to the combination of the textInputs and systemInputs fields
     *            of the ManageablePlatformSVSWizardInfo interface. This
     *            parameter is of type ListOfStringPairs.
     * @return A ResourceInstance array representing the volumes of the platform
     *         custom disks containing only the location of the newly created or
     *         copied volumes. The returned ResourceInstance must be initialized
     *         just like the ones gathered during discovery.
     * @throws SVSException if platform specific error occurs.
     */
    public ResourceInstance[] createVirtualDisks(
                                                 SVSVirtualizationTarget targetData,
                                                 SVSVirtualDiskSemantics semantics,
                                                 ResourceInstance[] images,
                                                 String[] Labels,
                                                 SVSExecutionContext context)
            throws SVSException {

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "createVirtualDisk"); //$NON-NLS-1$

        // Only VSMException is caught here. Its message goes to the job log and its stack trace to
        // the log at WARNING, but only its localized message is carried into the new SVSException.
        // The exiting trace is written only on the success path.
        try {

            // convert the volumes into VolumeFilters
            // each volume has many attributes to lookup so try
            // to use all the attributes
            ArrayList<StorageUtils.VolumeFilter> volFilters =
                    new ArrayList<StorageUtils.VolumeFilter>();
            // Each image yields exactly one filter, so the filters keep the order of images.
            // Within a filter, criteria are added in the fixed order unique_id, ieee_volname,
            // scsi_id, ww_name, lun_id. Each one is added only when its value is present, except a
            // database ww_name, which is added whenever the lookup returns. A volume with none of
            // these values gets an empty criteria list, and an empty images array gives no
            // filters.
            for (ResourceInstance volume : images) {

                if (logger.isLoggable(Level.FINEST))
                    logger.logp(Level.FINEST, CLASSNAME, "createVirtualDisk", //$NON-NLS-1$
                            "The StorageVolume=" + volume); //$NON-NLS-1$

                ArrayList<String[]> volumeSearchCrit =
                        new ArrayList<String[]>();
                StorageUtils.VolumeFilter volFilter =
                        new StorageUtils.VolumeFilter();
                volFilter.volRI = volume;
                // unique_id is taken from the first of UniqueID, the external unique id and the
                // device id that has a non-null value. When only the device id is set, the same
                // value goes into both unique_id and ieee_volname.
                Property prop = volume.getProperty(UNIQUEID);
                // fall back to the external unique id
                if (prop == null || prop.getValue() == null)
                    prop =
                            volume
                                    .getProperty(Constants.PROP_NAME_EXTERNAL_UNIQUE_ID);
                // then to the device id
                if (prop == null || prop.getValue() == null)
                    prop = volume.getProperty(Constants.PROP_NAME_DEVICEID);
                if (prop != null && prop.getValue() != null) {
                    String[] attr = {"unique_id", prop.getValue()}; //$NON-NLS-1$
                    volumeSearchCrit.add(attr);
                    volFilter.unique_id = prop.getValue();
                }
                prop = volume.getProperty(Constants.PROP_NAME_DEVICEID);
                if (prop != null && prop.getValue() != null) {
                    String[] attr = {"ieee_volname", prop.getValue()}; //$NON-NLS-1$
                    volumeSearchCrit.add(attr);
                    volFilter.ieee_volname = prop.getValue();
                }
                // test for the property 'SCSIID' first
                prop = volume.getProperty(SCSIID);
                // then for the SCSI identifier property if the above is null
                if (prop == null || prop.getValue() == null)
                    prop = volume.getProperty(Constants.PROP_NAME_SCSI_IDENTIFIER);
                if (prop != null && prop.getValue() != null) {
                    String[] attr = {"scsi_id", prop.getValue()}; //$NON-NLS-1$
                    volumeSearchCrit.add(attr);
                    volFilter.scsi_id = prop.getValue();
                }

                prop = volume.getProperty(Constants.PROP_NAME_SUBSYSTEMWWN);
                // A subsystem WWN counts as missing when it is null, empty, or the text "null" in
                // any letter case with surrounding blanks, for example " NULL ". A value made only
                // of blanks is not caught by this test and is used as ww_name as it stands.
                if (prop == null || prop.getValue() == null
                        || prop.getValue().length() <= 0 ||
                        prop.getValue().trim().equalsIgnoreCase("null")) { //$NON-NLS-1$
                    // When the property is missing, the WWNs are read from the database instead.
                    // If that lookup throws VSMException, the volume is only logged and is still
                    // searched without a ww_name criterion, so this failure alone does not abort
                    // the call.
                    try {
                        String wwpns =
                                StorageUtils.getSubsystemWWNsFromDatabase(volume);
                        String[] attr = {"ww_name", wwpns};
                        volumeSearchCrit.add(attr);
                        volFilter.ww_name = wwpns;
                    } catch (VSMException e) {
                        logger.logp(Level.WARNING, CLASSNAME, "createVirtualDisk", //$NON-NLS-1$
                                "Exception getting FCPorts for the StorageVolume {0}. Error is {1}: ", //$NON-NLS-1$
                                new Object[] {volume, e.getLocalizedMessage()});
                    }
                } else {
                    String[] attr =
                            {"ww_name", prop.getValue()}; //$NON-NLS-1$
                    volumeSearchCrit.add(attr);
                    volFilter.ww_name = prop.getValue();
                }

                // test for the property 'LUN_ID' first
                prop = volume.getProperty(LUNID);
                // then for the LUN identifier property
                if (prop == null || prop.getValue() == null)
                    prop = volume.getProperty(Constants.PROP_NAME_LUN_IDENTIFIER);
                if (prop != null && prop.getValue() != null) {
                    String[] attr = {"lun_id", prop.getValue()}; //$NON-NLS-1$
                    volumeSearchCrit.add(attr);
                    volFilter.lun_id = prop.getValue();
                }
                // vol_name falls back to "unknown" when the resource has no name. It is the key
                // used below to match a descriptor without a pvname back to its image.
                volFilter.vol_name = "unknown";
                String name = volume.getResourceName();
                if (name != null)
                    volFilter.vol_name = name;

                volFilter.searchCrits = volumeSearchCrit;
                volFilters.add(volFilter);
            }

            // look up the storage volumes on the host
            List<StorageUtils.VolumeDescriptor> volDescs =
                    StorageUtils.lookupVolumes(
                            targetData.getHost(), volFilters, context.getLocale());

            // create the return list of virtual disks
            ResourceInstance[] result =
                    new ResourceInstance[volDescs.size()];
            // The result is sized by the descriptors that lookupVolumes returns, not by the number
            // of images, and is filled in that order. Every descriptor must carry a pvname. The
            // first one without it aborts the whole call, and by then the descriptors before it
            // have already been passed to addPhysicalVolumeToDCM.
            int ndex = 0;
            for (StorageUtils.VolumeDescriptor volDesc : volDescs) {

                if (volDesc.pvname == null) {
                    // cannot find the volume on the attaching VIOs
                    // so error out here

                    // find the matching image for the error message
                    ResourceInstance r = null;
                    // The image is matched by resource name against vol_name only to build the
                    // error message. The warning is logged only when a match is found.
                    for (ResourceInstance v : images) {
                        if (v.getResourceName().equals(volDesc.vol_name)) {
                            r = v;
                            logger.logp(Level.WARNING, CLASSNAME, 
                                    "createVirtualDisks", 
                                    "Unable to find hdisk for SAN volume"
                                            + v);
                            break;
                        }
                    }
                    String subs[] = null;
                    // The first substitution is the matched image's display name when it has one,
                    // otherwise vol_name. The second is the product name. dft is the default text
                    // for message 480 and names the volume the same way.
                    if (r != null && r.getProperty(Constants.PROP_NAME_DISPLAYNAME) != null
                            && r.getProperty(Constants.PROP_NAME_DISPLAYNAME).getValue() != null) {
                        subs = new String[] {r.getProperty(Constants.PROP_NAME_DISPLAYNAME)
                                .getValue(), Utils.getProductName(true)};
                    } else {
                        subs = new String[] {volDesc.vol_name, Utils.getProductName(true)};
                    }
                    String dft =
                            "SAN volume " + subs[0] //$NON-NLS-1$
                                    + " was not found after running cfgdev"; //$NON-NLS-1$
                    String trns =
                            LogUtils.pMsgE("480", subs, dft, CLASSNAME, "createVirtualDisks");
                    throw new SVSException(trns);
                }
                ResourceInstance fcCtler = null;
                // Only descriptors with a pvname reach this point. Each one is added to DCM for
                // the host, and its ResourceInstance becomes the next entry of the result.
                result[ndex++] =
                        StorageUtils.addPhysicalVolumeToDCM(
                                targetData.getHost(), volDesc, context.getLocale());
            }

            if (logger.isLoggable(Level.FINER))
                logger.exiting(CLASSNAME, "createVirtualDisk"); //$NON-NLS-1$

            return result;
        } catch (VSMException e) {
            // create a job log message from the error
            JobLogUtils.jobLog(context.getActivationContext(), e
                    .getLocalizedMessage(), 50, null);
            // Dump the exception/stack trace in the log
            logger.logp(Level.WARNING, CLASSNAME,
                    "createVirtualDisk", "Exception from createVirtualDisk", e);

            // add the platform specific error
            throw new SVSException(e.getLocalizedMessage());
        }
    }


    /**
     * Deploys the list of virtual disks in the array onto the specified
     * virtualization target. The VMRM will inform the target that an already
     * existing volume that already contains a file system. The target, if
     * necessary, will discover information about the new volume such as its
     * size and will reconfigure its internal structure.
     *
     * @param targetData - A SVSVirtualizationTarget object, which canonically
     *            represent the object passed in by the
     *            ManageablePlatformTransform interface to the VMRM.
     * @param vmDisks - the virtual disks to deploy.
     * @param context provides the tie to the job context.
     * @return ResourceInstance[] - the disks attached to the client.
     *
     * @throws SVSException - pass SVSService exceptions as Java exceptions.
     */
    public ResourceInstance[] deployVirtualDisks(
                                                 SVSVirtualizationTarget targetData,
                                                 ResourceInstance[] vmDisks,
                                                 SVSExecutionContext context)
            throws SVSException {
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "deployVirtualDisks"); //$NON-NLS-1$

        // Unlike undeploy, all disks are handed over in one call with the flag set to true. The
        // returned array is passed back unchanged, so its length is whatever
        // updateVIOSForClientAttach returns. On VSMException the message goes only to the job log,
        // with no logger record, and only the localized message is carried into the SVSException.
        try {
            // update the VIOs to make it available to the client
            ResourceInstance[] result =
                    StorageUtils.updateVIOSForClientAttach(
                            targetData.getTarget(), 
                            targetData.getHost(), vmDisks, true, 
                            context.getLocale());

            if (logger.isLoggable(Level.FINER))
                logger.exiting(CLASSNAME, "deployVirtualDisks"); //$NON-NLS-1$

            return result;
        } catch (VSMException e) {
            // create a job log message from the error
            JobLogUtils.jobLog(context.getActivationContext(), e
                    .getLocalizedMessage(), 50, null);
            // add the platform specific error
            throw new SVSException(e.getLocalizedMessage());
        }
    }


    /**
     * Reverses the actions of the deployVirtualDisks. It will essentially modify
     * the virtualization target so that the specified disks will no longer be
     * available to it, without deleting any data.
     *
     * @param targetData
     * @param vmDisks - the virtual disks to detach.
     * @param context provides the tie to the job context.
     * @return ResourceInstance[] - one result per detached disk.
     * @throws SVSException
     */
    public ResourceInstance[] undeployVirtualDisks(
                                                   SVSVirtualizationTarget targetData,
                                                   ResourceInstance[] vmDisks,
                                                   SVSExecutionContext context)
            throws SVSException {
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "undeployVirtualDisks"); //$NON-NLS-1$

        try {
            // update the VIOs to remove it from the client
            ResourceInstance[] result =
                    new ResourceInstance[vmDisks.length];
            // There is one detach call per disk, and result[i] belongs to vmDisks[i]. A
            // VSMException on any disk ends the loop after the calls for the earlier disks have
            // already run, and their results are not returned. An empty vmDisks gives an empty
            // array.
            for (int i = 0; i < vmDisks.length; i++) {
                result[i] =
                        StorageUtils.updateVIOSForClientDetach(
                                targetData.getTarget(), 
                                targetData.getHost(), vmDisks[i], 
                                true, context.getLocale());
            }

            if (logger.isLoggable(Level.FINER))
                logger.exiting(CLASSNAME, "undeployVirtualDisks"); //$NON-NLS-1$

            return result;
        } catch (VSMException e) {
            // create a job log message from the error
            JobLogUtils.jobLog(context.getActivationContext(), e
                    .getLocalizedMessage(), 50, null);
            // add the platform specific error
            throw new SVSException(e.getLocalizedMessage());
        }
    }


    public void createVirtualVolume(SVSExecutionContext context)
            throws SVSException {
        throw new SVSException(LogUtils.pMsgE("016", null,
                "Internal error.  API is not supported", CLASSNAME,
                "createVirtualVolume"));
    }


    public void createVirtualVolumeGroup(SVSExecutionContext context)
            throws SVSException {
        throw new SVSException(LogUtils.pMsgE("016", null,
                "Internal error.  API is not supported", CLASSNAME,
                "createVirtualVolumeGroup"));
    }


    public boolean deleteVirtualDisk(
                                     IManageableEndpoint host,
                                     ResourceInstance[] disks,
                                     SVSExecutionContext context)
            throws SVSException {
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "deleteVirtualDisk"); //$NON-NLS-1$

        // Order matters here. All disks go through a single removePhysicalVolumes call before any
        // of them is removed from DCM. If that call fails, no DCM entry is removed. If a later DCM
        // removal fails, the physical removal has already run for every disk, and the DCM removals
        // after it are skipped.
        try {
            // for each disk, remove it from the VIOs and from the
            // pv volume. Then remove the disk from DCM
            StorageUtils.removePhysicalVolumes(host, disks, context.getLocale());
            for (ResourceInstance disk : disks) {
                StorageUtils.removePhysicalVolumeFromDCM(host, disk, context.getLocale());
            }

        }
        catch (VSMException e) {
            // create a job log message from the error
            JobLogUtils.jobLog(context.getActivationContext(), e
                    .getLocalizedMessage(), 50, null);
            // add the platform specific error
            throw new SVSException(e.getLocalizedMessage());
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "deleteVirtualDisk"); //$NON-NLS-1$

        // This always returns true. Every failure is reported by throwing SVSException instead of
        // returning false.
        return true;
    }


    public void deleteVirtualVolume(SVSExecutionContext context)
            throws SVSException {
        throw new SVSException(LogUtils.pMsgE("016", null,
                "Internal error.  API is not supported", CLASSNAME,
                "deleteVirtualVolume"));
    }


    public void deleteVirtualVolumeGroup(SVSExecutionContext context)
            throws SVSException {
        throw new SVSException(LogUtils.pMsgE("016", null,
                "Internal error.  API is not supported", CLASSNAME,
                "deleteVirtualVolumeGroup"));
    }


    public List<IManageableElement> getFoldersByHost(
                                                     SVSVirtualizationTarget host)
            throws SVSException {
        throw new SVSException(LogUtils.pMsgE("016", null,
                "Internal error.  API is not supported", CLASSNAME,
                "getFoldersByHost"));
    }


    /**
     * This takes the same arguments as createVirtualDisks but is not supported, and it always
     * throws.
     */
    public ResourceInstance[] replaceVirtualDisk(
                                                 SVSVirtualizationTarget targetData,
                                                 SVSVirtualDiskSemantics semantics,
                                                 ResourceInstance[] images,
                                                 String[] Labels,
                                                 SVSExecutionContext context)
            throws SVSException {
        throw new SVSException(LogUtils.pMsgE("016", null,
                "Internal error.  API is not supported", CLASSNAME,
                "replaceVirtualDisk"));
    }


    public IManageableElement transformPlatformCustomToRawDisk(
                                                               SVSExecutionContext context)
            throws SVSException {
        throw new SVSException(LogUtils.pMsgE("016", null,
                "Internal error.  API is not supported", CLASSNAME,
                "transformPlatformCustomToRawDisk"));
    }


    public IManageableElement transformRawDiskToPlatformCustom(
                                                               SVSExecutionContext context)
            throws SVSException {
        throw new SVSException(LogUtils.pMsgE("016", null,
                "Internal error.  API is not supported", CLASSNAME,
                "transformRawDiskToPlatformCustom"));
    }


    public boolean setVirtualMultiDiskOrder(
                                            SVSSetVMDOrderSemanticsObject setVMDOrderSemObj,
                                            SVSExecutionContext context)
            throws SVSException {
        throw new SVSException(LogUtils.pMsgE("016", null,
                "Internal error.  API is not supported", CLASSNAME,
                "setVirtualMultiDiskOrder"));
    }


    /**
     * Check if this is a compatible LPAR target.
     *
     * @param target - the LPAR to check for compatibility.
     * @return true if the target is an LPAR with a platform manager and false otherwise
     */
    public boolean isCompatibleTarget(IManageableEndpoint target) {
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "isCompatibleTarget"); //$NON-NLS-1$

        // Any exception, not only VSMException, makes the target count as incompatible, so this
        // method never throws. The SEVERE record is written only when FINER is loggable.
        try {
            // only LPARs that have a platform manager are compatible
            if (!MEUtils.isLPAR(target, false))
                return false;

            IManageableEndpoint pm =
                    MEUtils.getPlatformManagerMEP(target, false);
            // An LPAR without a platform manager falls through to the final false.
            if (pm != null)
                return true;

        } catch (Exception e) {
            if (logger.isLoggable(Level.FINER))
                logger.logp(Level.SEVERE, CLASSNAME, "isCompatibleTarget", //$NON-NLS-1$
                        e.getLocalizedMessage(), e);
            // nothing, just bail
        }

        return false;

    }

}
