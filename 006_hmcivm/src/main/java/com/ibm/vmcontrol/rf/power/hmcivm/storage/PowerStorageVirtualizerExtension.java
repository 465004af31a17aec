/*
 * Adapts the storage-virtualization interface to Power servers reached through a platform manager.
 * Most operations are stubs that reject the call, and the rest delegate to helper classes.
 * createVirtualDisks turns each SAN volume's properties into a filter and passes all filters to
 * VolumeMatcher; it then either registers every matched volume or explains why one had no physical
 * volume name. Deploy, undeploy and delete calls go to StorageUtils, NPIV adapter calls walk each
 * VIOS endpoint's NPIV-enabled ports, and the disk-lock calls build an SSH handle for a
 * MoveVMDSouthboundHMC. Only the static logger and constants are shared; no instance state is
 * kept.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.storage;

import com.ibm.director.services.storage.virtualization.IStorageVirtualizer;
import com.ibm.director.services.storage.virtualization.SVSException;
import com.ibm.director.services.storage.virtualization.SVSUnsupportedException;
import com.ibm.director.services.storage.virtualization.parameter.SVSDeviceDetails;
import com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext;
import com.ibm.director.services.storage.virtualization.parameter.SVSSetVMDOrderSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSVirtualAdapterSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSVirtualDiskSemantics;
import com.ibm.director.services.storage.virtualization.parameter.SVSVirtualMultidiskReq;
import com.ibm.director.services.storage.virtualization.parameter.SVSVirtualizationTarget;
import com.ibm.director.services.storage.virtualization.parameter.SVSVolumeFilter;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallException;
import com.ibm.vmcontrol.rf.power.resources.NPIVStorageResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.storage.DeployHypervisorParmsCommon;
import com.ibm.vmcontrol.rf.power.storage.StorageUtilsCommon;
import com.ibm.vmcontrol.rf.power.utilities.JobLogUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Each stub builds its message through LogUtils.pMsgE with NUM_016 and INTERNAL_ERROR_API_MSG. All
 * of them throw SVSUnsupportedException except deleteFile, which throws SVSException.
 */
public class PowerStorageVirtualizerExtension implements IStorageVirtualizer { 

    /**
     * constant
     */
    public final static String NUM_016 = "016"; //$NON-NLS-1$
    /**
     * Default text paired with NUM_016 when a stub rejects a call.
     */
    public static final String INTERNAL_ERROR_API_MSG =
        "Internal error.  API is not supported"; //$NON-NLS-1$
    /**
     * Method name recorded in the entry, exit, warning and finest log records of
     * createVirtualDisks. Some of its other records pass the literal "createVirtualDisks" instead.
     */
    public static final String CREATE_VIRTUAL_DISK = "createVirtualDisk"; //$NON-NLS-1$


    public static String copyright() {
        return "\n\nLicensed Materials - Property of Acme Systems\nPackage: com.ibm.library.graphics\n(C) Copyright Acme Systems 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n";
    }
    
    /**
     * Fully qualified class name, passed as the source class in every log record and in every
     * pMsgE message built here.
     */
    private static String CLASSNAME = PowerStorageVirtualizerExtension.class.getName();
    private static final CommonLogger logger =
        new CommonLogger( Logger.getLogger( CLASSNAME ), "Power" );

    /**
     * Second choice for the lun_id criterion in createVirtualDisks, after "Lunids" and before
     * "LUNIdentifier".
     */
    public static String LUNID = "LUN_ID"; //$NON-NLS-1$
    /**
     * First choice for the scsi_id criterion in createVirtualDisks; "SCSIIdentifier" is read only
     * when this property is missing or has a null value.
     */
    public static String SCSIID = "SCSIID"; //$NON-NLS-1$
    /**
     * First choice for the unique_id criterion in createVirtualDisks, ahead of "ExternalUniqueID"
     * and then "DeviceID".
     */
    public static String UNIQUEID = "UniqueID"; //$NON-NLS-1$

    /**
     * Same text as the first property that createVirtualDisks reads for the lun_id criterion.
     */
    public static final String PROP_NAME_LUNIDS = "Lunids"; //$NON-NLS-1$

    public void
        copyBitsFileToDisk( SVSExecutionContext context )
            throws SVSException, SVSUnsupportedException {
            // Rejects the call outright; beyond building the message, nothing is read or changed.
            throw new SVSUnsupportedException(
                LogUtils.pMsgE(
                    NUM_016,
                    null,
                    INTERNAL_ERROR_API_MSG,
                    CLASSNAME,
                    "copyBitsFileToDisk" ) ); //$NON-NLS-1$
    }

    public void
        copyBitsFileToFile( SVSExecutionContext context )
            throws SVSException, SVSUnsupportedException {
        throw new SVSUnsupportedException(
            LogUtils.pMsgE(
                NUM_016,
                null,
                INTERNAL_ERROR_API_MSG,
                CLASSNAME,
                "copyBitsFileToFile" ) ); //$NON-NLS-1$
    }

    public List<IManageableElement>
        copyFileToFile( 
            SVSVirtualizationTarget host,
            IManageableElement src, 
            IManageableElement dest,
            SVSExecutionContext context )
                throws SVSException, SVSUnsupportedException {
        throw new SVSUnsupportedException(
            LogUtils.pMsgE(
                NUM_016,
                null,
                INTERNAL_ERROR_API_MSG,
                CLASSNAME,
                "copyFileToFile" ) ); //$NON-NLS-1$
    }

    public ResourceInstance
        createFile( 
            SVSVirtualizationTarget target,
            SVSVirtualMultidiskReq diskReq, 
            ResourceInstance fileSysRI,
            SVSExecutionContext context ) 
                throws SVSException, SVSUnsupportedException {
        throw new SVSUnsupportedException(
            LogUtils.pMsgE(
                NUM_016,
                null,
                INTERNAL_ERROR_API_MSG,
                CLASSNAME,
                "createFile" ) ); //$NON-NLS-1$
    }

    public void
        copyVirtualDisk( 
            SVSVirtualizationTarget targetData, 
            ResourceInstance sourceDisk, 
            ResourceInstance destinationDisk,
            SVSExecutionContext context ) 
                throws SVSException, SVSUnsupportedException {
        throw new SVSUnsupportedException(
            LogUtils.pMsgE(
                NUM_016,
                null,
                INTERNAL_ERROR_API_MSG,
                CLASSNAME,
                "copyVirtualDisk" ) ); //$NON-NLS-1$
    }

    /**
     * Runs two phases. First, each image becomes an SVSVolumeFilter that holds a list of
     * {criterion, value} pairs plus the same values in fields. Second, VolumeMatcher resolves all
     * filters at once. Any descriptor without a pvname makes the whole call fail, and no volume is
     * registered. When every descriptor has one, each is added through
     * StorageUtils.addPhysicalVolumeToDCM. The images and Labels arrays must be non-null for the
     * loops; Labels is not read.
     */
    public ResourceInstance[] 
        createVirtualDisks( 
            SVSVirtualizationTarget targetData,
            SVSVirtualDiskSemantics semantics, 
            ResourceInstance[] images,
            String[] Labels, 
            SVSExecutionContext context ) 
                throws SVSException, SVSUnsupportedException {
        if ( logger.isLoggable( Level.FINER ) )
            logger.entering( CLASSNAME, CREATE_VIRTUAL_DISK );

        try {
            ArrayList<SVSVolumeFilter> volFilters = 
                new ArrayList<SVSVolumeFilter>();


            // One filter per image, in image order. A criterion is added only when its property
            // exists and has a non-null value, so a volume may end up with no criteria at all.
            for ( ResourceInstance volume : images ) {
                if ( logger.isLoggable( Level.FINEST ) )
                    logger.logp( Level.FINEST, CLASSNAME, CREATE_VIRTUAL_DISK,
                        "The StorageVolume=" + volume ); // NON-NLS-1 //$NON-NLS-1$

                ArrayList<String[]> volumeSearchCrit = new ArrayList<String[]>();
                SVSVolumeFilter volFilter = new SVSVolumeFilter();
                volFilter.volRI = volume;

                // unique_id falls back from UniqueID to ExternalUniqueID to DeviceID. A volume
                // whose only identifier is DeviceID "D" gets both unique_id "D" and, from the next
                // block, ieee_volname "D".
                Property prop = volume.getProperty(UNIQUEID);
                if (prop == null || prop.getValue() == null)
                    prop = volume.getProperty("ExternalUniqueID");
                if (prop == null || prop.getValue() == null)
                    prop = volume.getProperty("DeviceID");
                if (prop != null && prop.getValue() != null) {
                    String[] attr = { "unique_id", prop.getValue() };
                    volumeSearchCrit.add(attr);
                    volFilter.unique_id = prop.getValue();
                }

                // Read independently of the unique_id fallback, so DeviceID feeds ieee_volname
                // even when UniqueID was present.
                prop = volume.getProperty("DeviceID");
                if (prop != null && prop.getValue() != null) {
                    String[] attr = { "ieee_volname", prop.getValue() };
                    volumeSearchCrit.add(attr);
                    volFilter.ieee_volname = prop.getValue();
                }

                // scsi_id falls back from the SCSIID property to SCSIIdentifier.
                prop = volume.getProperty(SCSIID); 
                if (prop == null || prop.getValue() == null)
                    prop = volume.getProperty("SCSIIdentifier");
                if (prop != null && prop.getValue() != null) {
                    String[] attr = { "scsi_id", prop.getValue() };
                    volumeSearchCrit.add(attr);
                    volFilter.scsi_id = prop.getValue();
                }

                // use the volume's SubsystemWWN property;
                // if no value found, look up the subsystem WWNs in the database
                prop = volume.getProperty("SubsystemWWN");
                // The stored WWN is used only when it is non-empty and is not the word "null" in
                // any letter case after trimming. For example, " NULL " sends the lookup to the
                // database instead.
                if ((prop != null)
                		&& (prop.getValue() != null)
                        && (prop.getValue().length() > 0)
                        && (!prop.getValue().trim().equalsIgnoreCase("null"))) {
                    String[] attr = { "ww_name", prop.getValue()};
                    volumeSearchCrit.add(attr);
                    volFilter.ww_name = prop.getValue();
                } else {
                	// If the database lookup fails, the ww_name criterion is left out and only a
                	// warning is logged. The volume still goes to the matcher with its other
                	// criteria.
                	try {
                	    String wwpns = StorageUtils.getSubsystemWWNsFromDatabase(volume);
                        String[] attr = { "ww_name", wwpns};
                        volumeSearchCrit.add(attr);
                        volFilter.ww_name = wwpns;
                    } catch (VSMException e) {
                        logger.logp( Level.WARNING, CLASSNAME, CREATE_VIRTUAL_DISK,
                        "Exception getting FCPorts for the StorageVolume {0}. Error is {1}: ",
                        new Object[] { volume, e.getLocalizedMessage() }  );                       
                    }
                }
 
                // lun_id falls back from "Lunids" to LUN_ID to LUNIdentifier. The inner fallbacks
                // run only when the earlier property is missing or has a null value.
                prop = volume.getProperty("Lunids");
                if (prop == null || prop.getValue() == null){
                    prop = volume.getProperty(LUNID);
                    if (prop == null || prop.getValue() == null)
                        prop = volume.getProperty("LUNIdentifier");
                }
                if (prop != null && prop.getValue() != null) {
                    String[] attr = { "lun_id", prop.getValue() };
                    volumeSearchCrit.add(attr);
                    volFilter.lun_id = prop.getValue();
                }

                // vol_name defaults to "unknown" when the resource has no name. It is later
                // compared with image names to find the image behind an unmatched descriptor.
                volFilter.vol_name = "unknown";
                String name = volume.getResourceName();
                if (name != null)
                    volFilter.vol_name = name;

                volFilter.searchCrits = volumeSearchCrit;
               volFilters.add(volFilter);
           }

           // The matcher gets the disk semantics, the host endpoint and the caller's locale. A
           // returned descriptor with a null pvname means no physical volume matched that filter.
           VolumeMatcher volumeMatcher =
                  new VolumeMatcher( semantics, 
                             targetData.getHost(), context.getLocale());
           List<StorageUtilsCommon.VolumeDescriptor> volDescs =
                volumeMatcher.lookupVolumes( 
                        volFilters );

           // The result is sized to the descriptor count, not the image count. It is returned only
           // when no descriptor lacks a pvname, because the second loop always throws on the first
           // such descriptor. A returned array therefore has one entry per descriptor, in
           // descriptor order.
           ResourceInstance[] result = new ResourceInstance[volDescs.size()];
           int ndex = 0;
           boolean volNotFound=false;
           StringBuffer stalePVs = new StringBuffer();
           List<String> rc80Messages = new ArrayList<String>();
           // The first pass gathers diagnostics from every unmatched descriptor before anything is
           // thrown. Stale PV names from LUA recovery are joined, and status-80 results with both
           // SAN LUN ids and WWPNs become translated rc=80 messages. For one descriptor, a
           // non-empty stale PV name wins over status 80.
           for ( StorageUtilsCommon.VolumeDescriptor volDesc : volDescs ) {
               if ( volDesc.pvname == null ) {
                   volNotFound = true;
                   if(volDesc.luaRecoveryErrorResult != null){
                	   String stalePV = volDesc.luaRecoveryErrorResult.getPvName();
                	   if(stalePV != null && !stalePV.isEmpty()){
                           // A comma goes only between names, so stale PVs "a" then "b" give
                           // "a,b".
                           if(stalePVs.length() != 0)
                               stalePVs.append(",");
                           stalePVs.append(stalePV);
                	   }
                	   else if (volDesc.luaRecoveryErrorResult.getStatus() == 80
                			    && volDesc.sanLUNIds != null && !volDesc.sanLUNIds.isEmpty()
                			    && volDesc.sanWWPNs != null && !volDesc.sanWWPNs.isEmpty()) {
                		   // The LUA recovery reported status 80, a likely rc=80 condition.
                		   String[] subs = {
                				   MEUtils.getMEName(targetData.getHost()),
                				   buildViosLUNIds(volDesc), 
                				   volDesc.sanWWPNs };
                		   // The default text is built from the host name and the VIOS-form LUN
                		   // ids and passed with message number 483. The WWPNs appear only in the
                		   // substitutions.
                		   String dft = "Possible rc=80 disk at " + subs[0] + " " + subs[1];
                		   String trns = LogUtils.pMsgE("483", subs, dft, CLASSNAME,
                				"createVirtualDisks");
                		   rc80Messages.add(trns);
                	   }
                   }
               }
           }

           // The first descriptor with a null pvname decides the exception, checked in this order:
           // stale PVs (481), rc=80 messages, then this descriptor's own LUN ids and WWPNs (482),
           // then plain not-found (480). The first two reflect all descriptors, not only this one.
           // Matched descriptors are registered only while volNotFound is false.
           for ( StorageUtilsCommon.VolumeDescriptor volDesc : volDescs ) {
               if ( volDesc.pvname == null ) {
                   ResourceInstance r = null;
                   // Finds the image whose resource name equals the descriptor's vol_name, so its
                   // DisplayName can be shown in message 480. A SEVERE record is logged only when
                   // such an image is found.
                   for (ResourceInstance v : images) {
                       if (v.getResourceName().equals(volDesc.vol_name)) {
                           r = v;
                           logger.logp( Level.SEVERE, CLASSNAME, "createVirtualDisks", "Unable to find hdisk for SAN volume" + v ); // NON-NLS-1 //$NON-NLS-1$
                           break;
                       }
                   }

					if (stalePVs.length() > 0) {
                       // Stale physical volumes were reported.
                       // Report this problem to the user and throw an exception to abort the assignment.
						String[] subs = { 
								MEUtils.getMEName(targetData.getHost()), 
								stalePVs.toString() };
						String dft = "Stale physical volumes: " + subs[0];
						String trns = LogUtils.pMsgE("481", subs, dft, CLASSNAME,
								"createVirtualDisks");
						throw new SVSException(trns);
					}
					
					if (!rc80Messages.isEmpty()){
						// In the presence of rc=80 conditions, log them to the job log and throw an exception
						if (context.getActivationContext() == null) {
							StringBuffer msg = new StringBuffer();
							for (String trns : rc80Messages)
								msg.append(trns).append(
										com.ibm.vmcontrol.rf.power.Constants.NEWLINE);
							throw new SVSException(msg.toString());
						} else {
							for (int i = 0; i < rc80Messages.size(); i++)
								if (i + 1 == rc80Messages.size()) {
									throw new VSMException(rc80Messages.get(i));
								} else {
									JobLogUtils.jobLog(
											context.getActivationContext(), rc80Messages
													.get(i),
											50, null);
								}
						}
					}

                   // Reached only when there are no stale PVs and no rc=80 messages. Both LUN ids
                   // and WWPNs must be non-empty to report a possible stale disk instead of the
                   // plain not-found message.
                   if (volDesc.sanLUNIds != null && !volDesc.sanLUNIds.isEmpty()
                		   && volDesc.sanWWPNs != null && !volDesc.sanWWPNs.isEmpty()) {
                       // Check for possible stale disk conditions: LUN ids and WWPNs
                       // are filled in but no PV was found.
                	   String[] subs = { 
                			   MEUtils.getMEName(targetData.getHost()),
                			   buildViosLUNIds(volDesc), 
                			   volDesc.sanWWPNs };
                	   String dft = "Possible stale disk at " + subs[0] + " " + subs[1];
                	   String trns = LogUtils.pMsgE("482", subs, dft, CLASSNAME,
                			   "createVirtualDisks");
                	   throw new SVSException(trns);
                   } 
                   
					// No specific recovery to perform, report this problem to the user 
					// and throw an exception to abort the assignment.
					String[] subs = null;
					// Message 480 prefers the matching image's DisplayName and otherwise uses the
					// descriptor's vol_name, which may be "unknown".
					if (r != null && r.getProperty("DisplayName") != null
							&& r.getProperty("DisplayName").getValue() != null) {
						subs = new String[] { r.getProperty("DisplayName").getValue(),
								LogUtils.getProductName(true) };
					} else {
						subs = new String[] { volDesc.vol_name,
								LogUtils.getProductName(true) };
					}
					String dft = "SAN volume " + subs[0] + " was not found after running cfgdev";
					String trns = LogUtils.pMsgE("480", subs, dft, CLASSNAME,
							"createVirtualDisks");
					throw new SVSException(trns);

               }
               else
                   if ( !volNotFound )
                       result[ndex++] =
                           StorageUtils.addPhysicalVolumeToDCM( 
                           targetData.getHost(), volDesc, context.getLocale() );
           }

           if (logger.isLoggable(Level.FINER))
               logger.exiting(CLASSNAME, CREATE_VIRTUAL_DISK);

           return result;
          } 
          catch ( VSMException e ) {
              // VSMException can come from the matcher, from DCM registration, from
              // buildViosLUNIds or from the rc=80 branch. It is written to the job log and
              // rethrown carrying only its localized message.
              JobLogUtils.jobLog( context.getActivationContext(),
                      e.getLocalizedMessage(), 50, null);
              logger.logp( Level.WARNING, CLASSNAME, CREATE_VIRTUAL_DISK,
                  "Exception from createVirtualDisk", e ); // NON-NLS-1 //$NON-NLS-1$
              throw new SVSException( e.getLocalizedMessage() );
          }
      }

      /**
       * Convert comma separate list of SAN LUNIds to comma separated list of VIOS LUNIds
       */
      private String buildViosLUNIds(
    		  StorageUtilsCommon.VolumeDescriptor volDesc) throws VSMException {
    	  // Expects sanLUNIds to be non-null; both callers check that it is non-empty first.
    	  final String METHODNAME = "buildViosLUNIds";
    	  if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME );
    	  StringBuffer viosLUNIds = new StringBuffer();
    	  // Splits on commas without trimming and converts each entry on its own, keeping the
    	  // order. For example, "a,b" becomes convert("a") + "," + convert("b").
    	  String[] sanLuns = volDesc.sanLUNIds.split(",");
    	  for (int i=0;i<sanLuns.length; i++) {
    		  if (i>0) viosLUNIds.append(",");
    		  viosLUNIds.append(StorageUtilsCommon.convertSANLunToVIOSLUN(sanLuns[i]));
    	  }
    	  String result = viosLUNIds.toString();  
    	  if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, result );
    	  return result;
      }
      
      /**
       * Passes null details and null hypervisor parameters, so no client adapter is requested.
       */
      public ResourceInstance[] 
            deployVirtualDisks(
                    SVSVirtualizationTarget targetData, 
                    ResourceInstance[] vmDisks, 
                    SVSExecutionContext context)
                throws SVSException, SVSUnsupportedException {
          return deployVirtualDisks(targetData, null, vmDisks, null, context);
      }

    public ResourceInstance[] 
        deployVirtualDisks(
                SVSVirtualizationTarget targetData, 
                SVSDeviceDetails details,
                ResourceInstance[] vmDisks, 
                Object hypervisorSpecificParams, 
                SVSExecutionContext context )
            throws SVSException, SVSUnsupportedException {
        if (logger.isLoggable(Level.FINER) )
            logger.entering( CLASSNAME, "deployVirtualDisks"); // NON-NLS-1 //$NON-NLS-1$

        try {

            boolean createClientAdapter = false;

            // With no details, createClientAdapter stays false.
            if ( details != null )
                createClientAdapter = details.getCreateClientAdapter();
            
            // hypervisorSpecificParams must be null or a DeployHypervisorParmsCommon. Any other
            // type fails the cast with a ClassCastException, which the VSMException handler below
            // does not catch.
            ResourceInstance[]  result = StorageUtils.updateVIOSForClientAttach(
                                                            targetData.getTarget(), 
                                                            targetData.getHost(),
                                                            vmDisks, 
                                                            true, 
                                                            createClientAdapter,
                                                            (DeployHypervisorParmsCommon)hypervisorSpecificParams,
                                                            context );
            if (logger.isLoggable(Level.FINER) )
                logger.exiting( CLASSNAME, "deployVirtualDisks");   //$NON-NLS-1$
            
            return result;
        }
        catch ( VSMException e ) {
            JobLogUtils.jobLog( context.getActivationContext(),
                e.getLocalizedMessage(), 50, null);
            throw new SVSException( e.getLocalizedMessage() );
        }
    }

    public ResourceInstance[] 
        undeployVirtualDisks( 
            SVSVirtualizationTarget targetData,
            ResourceInstance[] vmDisks, 
            SVSExecutionContext context) 
                throws SVSException, SVSUnsupportedException {
        if (logger.isLoggable(Level.FINER) )
            logger.entering( CLASSNAME, "undeployVirtualDisks"); // NON-NLS-1 //$NON-NLS-1$

        try {
             // Each disk gets its own detach call, and result[i] corresponds to vmDisks[i]. The
             // first VSMException stops the loop, and disks already detached stay detached.
             ResourceInstance[] result = new ResourceInstance[vmDisks.length];
             for ( int i = 0; i < vmDisks.length; i++ ) {
                 result[i] = 
                     StorageUtils.updateVIOSForClientDetach(
                             targetData.getTarget(), 
                             targetData.getHost(),
                             vmDisks[i], 
                             true, context );
             }

             if (logger.isLoggable(Level.FINER) )
                 logger.exiting( CLASSNAME, "undeployVirtualDisks");   //$NON-NLS-1$
             
             return result;
         }
         catch ( VSMException e ) {
             JobLogUtils.jobLog(context.getActivationContext(),
                 e.getLocalizedMessage(), 50, null);
             throw new SVSException( e.getLocalizedMessage() );
         }
    }

    public void 
        createVirtualVolume( SVSExecutionContext context ) 
            throws SVSException, SVSUnsupportedException {
        throw new SVSUnsupportedException(
            LogUtils.pMsgE(
                NUM_016,
                null,
                INTERNAL_ERROR_API_MSG,
                CLASSNAME,
                "createVirtualVolume" ) ); //$NON-NLS-1$
    }
    public void 
        createVirtualVolumeGroup( SVSExecutionContext context ) 
            throws SVSException, SVSUnsupportedException {
        throw new SVSUnsupportedException(
            LogUtils.pMsgE(
                NUM_016,
                null,
                INTERNAL_ERROR_API_MSG,
                CLASSNAME,
                "createVirtualVolume" ) ); //$NON-NLS-1$
    }

    public boolean 
        deleteVirtualDisk( 
                IManageableEndpoint host, 
                ResourceInstance[] disks,
                SVSExecutionContext context )
                    throws SVSException, SVSUnsupportedException {
        if (logger.isLoggable(Level.FINER) )
               logger.entering( CLASSNAME, "deleteVirtualDisk"); // NON-NLS-1 //$NON-NLS-1$
        try {
            // All physical volumes are removed in one call before any DCM record is touched. If
            // that call fails, no DCM record is removed. The method returns true only on success;
            // every failure exits through SVSException.
            StorageUtils.removePhysicalVolumes( 
                host, disks, context.getLocale() );

            for ( ResourceInstance disk : disks ) {
                StorageUtils.
                    removePhysicalVolumeFromDCM( host, disk, context.getLocale() );
            }
        } catch ( VSMException e ) {
            JobLogUtils.jobLog(context.getActivationContext(),
                 e.getLocalizedMessage(), 50, null);
            throw new SVSException( e.getLocalizedMessage() );
        }


        if (logger.isLoggable(Level.FINER) )
            logger.exiting( CLASSNAME, "deleteVirtualDisk"); // NON-NLS-1 //$NON-NLS-1$

        return true;
    }
    public void deleteVirtualVolume( SVSExecutionContext context ) 
        throws SVSException, SVSUnsupportedException {
        throw new SVSUnsupportedException(
            LogUtils.pMsgE(
                NUM_016,
                null,
                INTERNAL_ERROR_API_MSG,
                CLASSNAME,
                "deleteVirtualVolume" ) ); //$NON-NLS-1$
    }
    public void 
        deleteVirtualVolumeGroup( SVSExecutionContext context ) 
            throws SVSException, SVSUnsupportedException {
        throw new SVSUnsupportedException(
            LogUtils.pMsgE(
                NUM_016,
                null,
                INTERNAL_ERROR_API_MSG,
                CLASSNAME,
                "deleteVirtualVolumeGroup" ) ); //$NON-NLS-1$
    }
    public List<IManageableElement>
        getFoldersByHost(
                SVSVirtualizationTarget host )
                    throws SVSException, SVSUnsupportedException {
        throw new SVSUnsupportedException(
            LogUtils.pMsgE(
                NUM_016,
                null,
                INTERNAL_ERROR_API_MSG,
                CLASSNAME,
                "getFoldersByHost" ) ); //$NON-NLS-1$
    }
    public ResourceInstance[] 
        replaceVirtualDisk(
                SVSVirtualizationTarget targetData,
                SVSVirtualDiskSemantics semantics, 
                ResourceInstance[] images,
                String[] Labels, 
                SVSExecutionContext context) 
                    throws SVSException, SVSUnsupportedException {
        throw new SVSUnsupportedException(
            LogUtils.pMsgE(
                NUM_016,
                null,
                INTERNAL_ERROR_API_MSG,
                CLASSNAME,
                "replaceVirtualDisk" ) ); //$NON-NLS-1$
    }

    public IManageableElement
        transformPlatformCustomToRawDisk(
                SVSExecutionContext context )
            throws SVSException, SVSUnsupportedException {
        throw new SVSUnsupportedException(
            LogUtils.pMsgE(
                NUM_016,
                null,
                INTERNAL_ERROR_API_MSG,
                CLASSNAME,
                "transformPlatformCustomToRawDisk" ) ); //$NON-NLS-1$
    }

    public IManageableElement
        transformRawDiskToPlatformCustom(
            SVSExecutionContext context )
        throws SVSException, SVSUnsupportedException {
        throw new SVSUnsupportedException(
            LogUtils.pMsgE(
                NUM_016,
                null,
                INTERNAL_ERROR_API_MSG,
                CLASSNAME,
                "transformRawDiskToPlatformCustom" ) ); //$NON-NLS-1$
    }

    public boolean setVirtualMultiDiskOrder(
            SVSSetVMDOrderSemanticsObject setVMDOrderSemObj, 
            SVSExecutionContext context )
    throws SVSException, SVSUnsupportedException {
        throw new SVSUnsupportedException(
                LogUtils.pMsgE(
                    NUM_016,
                    null,
                    INTERNAL_ERROR_API_MSG,
                    CLASSNAME,
                    "setVirtualMultiDiskOrder" ) ); //$NON-NLS-1$
    }

    /* (non-Javadoc)
     * @see com.ibm.director.services.storage.virtualization.IStorageVirtualizer#resizeVirtualDisk(com.ibm.director.services.storage.virtualization.parameter.SVSVirtualizationTarget, com.ibm.usmi.services.manageableelement.IManageableElement, long, com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext)
     */
    public IManageableElement resizeVirtualDisk(
            SVSVirtualizationTarget target,
            IManageableElement disk, 
            long size, 
            SVSExecutionContext context)
                throws SVSException, SVSUnsupportedException {
        throw new SVSUnsupportedException(
                LogUtils.pMsgE(
                    NUM_016,
                    null,
                    INTERNAL_ERROR_API_MSG,
                    CLASSNAME,
                    "resizeVirtualDisk" ) ); //$NON-NLS-1$
    }

    public ResourceInstance[] getVSDiskOrder(ResourceInstance serverRI, ResourceInstance[] storageVolumeRIs)
    throws SVSException, SVSUnsupportedException {
    	final String METHODNAME = "getVSDiskOrder" ; //$NON-NLS-1$
    	if ( logger.isLoggable( Level.FINER ) )
    		logger.entering( CLASSNAME, METHODNAME, serverRI );
    	ResourceInstance[] result = null;
    	try {
    		// Resolves the LPAR endpoint from the server resource's id and lets StorageUtilsCommon
    		// order the volumes. Any exception from either step becomes an SVSException carrying
    		// its localized message.
    		IManageableEndpoint lparMEP = RscUtils.getMepByGuid(serverRI.getResourceId());
    		result = StorageUtilsCommon.sortVirtualServerVolumes(lparMEP, storageVolumeRIs);
    	} catch (Exception e) {
    		logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception in getVSDiskOrder", e );
    		throw new SVSException(e.getLocalizedMessage());
    	}
    	if ( logger.isLoggable( Level.FINER ) )
    		logger.exiting( CLASSNAME, METHODNAME );        
    	return result;
    }

    public boolean isCompatibleTarget( IManageableEndpoint target )
    //===============================================================
    //== Parameters:
    //==   target: endpoint of which compatibility is being determined
    //==
    //== Return value:
    //==   true: target is an LPAR not managed by DPSM and has a PlatformManager
    //==   false: otherwise, or if an error occurs
    //===============================================================
    {
        // Checks run in order, and the first failure returns false: DPSM-managed, not an LPAR, no
        // platform manager. Any exception also yields false, so callers cannot tell an error from
        // an incompatible target. The exit record is logged only on the true path.
        final String METHODNAME = "isCompatibleTarget"; //$NON-NLS-1$

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);

        // is this target managed by dpsm?
        try {
            if (MEUtils.isDPSMManaged(target)) {
                if (logger.isLoggable(Level.FINER))
                    logger.logp(Level.FINER, CLASSNAME, METHODNAME, "is dpsm managed");
                return false;
            }

            // only lpars are valid
            if (!MEUtils.isLPAR(target, false)) {
                if (logger.isLoggable(Level.FINER))
                    logger.logp(Level.FINER, CLASSNAME, METHODNAME, "is not an lpar");
                return false;
            }
            
            // See if a PM can be associated with target
            IManageableEndpoint pm =
                MEUtils.getPlatformManagerMEP(target,false);
 
            if (pm == null) {
                return false;
            }
                        
        } catch (Exception e) {
            if (logger.isLoggable(Level.FINER))
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, e.getLocalizedMessage(), e);
            return false;
        }

        // passed all compatibility tests
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "isCompatibleTarget");
        return true;
    }
    
    public void deleteFile(IManageableEndpoint host, ResourceInstance fileRI, SVSExecutionContext context) throws SVSException, SVSUnsupportedException {
        // Unlike the other stubs, this one throws SVSException rather than
        // SVSUnsupportedException.
        throw new SVSException(
                LogUtils.pMsgE(
                    NUM_016,
                    null,
                    INTERNAL_ERROR_API_MSG,
                    CLASSNAME,
                    "deleteFile" ) ); //$NON-NLS-1$
    }
 
    
    public void createVirtualAdapter(SVSVirtualAdapterSemanticsObject target, SVSExecutionContext context)
    throws SVSException, SVSUnsupportedException {
	final String METHODNAME = "createVirtualAdapter"; //$NON-NLS-1$
	if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME );
	// Only the first virtual server is used; an empty array fails here, before the try block.
	IManageableEndpoint lparMEP = target.getVirtualServers()[0];
	IManageableEndpoint[] viosMEPs = target.getHypervisors();        
	boolean successfulConn = false;

	try {
		// If the LPAR is not virtual-FC capable, no VIOS is tried and the call falls through to
		// the failure below.
		if (ResourceUtils.isVirtualFCCapable(lparMEP)) {
	    for (IManageableEndpoint viosMEP : viosMEPs) {
    		// A VIOS with no NPIV-enabled ports aborts the whole call, even when an earlier VIOS
    		// already succeeded.
    		ResourceInstance[] fcPorts = NPIVStorageResourceUtils.getNPIVEnabledPorts(viosMEP.getObjectID());
			logger.finer("FCPorts found " + fcPorts.length);
    		if(fcPorts.length == 0){
    		    String errorStr = "No NPIV capable FCPorts with available ports on "+ viosMEP.getProperty("DisplayName", context.getLocale()); 
    		    logger.severe(errorStr);
    		    throw new VSMException(LogUtils.pMsgE(NUM_016, null, errorStr ,
    		            CLASSNAME, METHODNAME));
    		}
    		for (ResourceInstance fcPortRI : fcPorts) {
    			String fcPortName = RscUtils.getPropertyString(null,fcPortRI, "PortName");
    			// On the first port that attaches, the break leaves only the port loop, so the
    			// next VIOS still gets its own attempt. One success on any VIOS is enough to pass
    			// the check below.
    			boolean success = NPIVStorageUtils.updateVIOSForClientAttach(lparMEP, viosMEP, fcPortName, true, context);
    			if(success){
    				successfulConn = true; 
    				break;
    			}
    		}
	    }
		}
		if(!successfulConn){
            logger.severe("No NPIV Adapters successfully created");
            throw new VSMException(LogUtils.pMsgE(NUM_016, null, "No NPIV Adapters successfully created" ,
		            CLASSNAME, METHODNAME));
		}
	    return;
	} catch (VSMException vsm) {
	    // Both handlers pass the caught exception itself to SVSException, whereas most methods
	    // here pass only its localized message.
	    throw new SVSException(vsm);
	} catch(CommandCallException cce) {
	    throw new SVSException(cce);
	}
    }

    public void deleteVirtualAdapter(SVSVirtualAdapterSemanticsObject target, SVSExecutionContext context)
	    throws SVSException, SVSUnsupportedException {
	// Uses the first virtual server only, as createVirtualAdapter does.
	IManageableEndpoint lparMEP = target.getVirtualServers()[0];
	IManageableEndpoint[] viosMEPs = target.getHypervisors();     
    
	for(IManageableEndpoint viosMEP: viosMEPs) {
		// Runs a detach for every NPIV-enabled port of every VIOS, not only ports where an attach
		// succeeded. The first VSMException stops all remaining detaches.
		ResourceInstance[] fcPorts = NPIVStorageResourceUtils.getNPIVEnabledPorts(viosMEP.getObjectID());
		try {
			for (ResourceInstance fcPortRI : fcPorts) {
				String fcPortName = RscUtils.getPropertyString(null,fcPortRI, "PortName");       
				// update the VIO server
				NPIVStorageUtils.updateVIOSForClientDetach(lparMEP, viosMEP, fcPortName, true, context);
			}
		} catch (VSMException vsm) {
		    throw new SVSException(vsm);
		}
	}
    }

    @Override
    public Object removeVirtualDiskLocks(
            SVSVirtualizationTarget targetData,
            SVSDeviceDetails details, Object hypervisorParams, ResourceInstance[] vmDisks,
            SVSExecutionContext context) throws SVSException,
            SVSUnsupportedException {
        final String METHODNAME = "removeVirtualDiskLocks";
        if (logger.isLoggable(Level.FINER))
            logger.entering( CLASSNAME, "removeVirtualDiskLocks"); //$NON-NLS-1$
        
        final Object rtn;
        try {
            // Sets the LogUtils locale from the context before any endpoint or SSH work.
            LogUtils.setLocale(context.getLocale());
            IManageableEndpoint pmMEP = MEUtils.getPlatformManagerMEP(targetData.getHost());
            // The SSH handle targets the host's platform manager. It is flagged as HMC or not, and
            // it carries the host's MTMS value before MoveVMDSouthboundHMC receives it.
            SSHAuthHandle auth =
                 Utils.getAuthHandle(pmMEP, null, context.getActivationContext());
            auth.setHMC(MEUtils.isHMCMep(pmMEP));
            auth.setMtms(MEUtils.getMTMS(targetData.getHost()));
            // The returned Object comes straight from removeLocks. restoreVirtualDiskLocks hands
            // its own hypervisorParms argument to restoreLocks.
            MoveVMDSouthboundHMC moveVMD = new MoveVMDSouthboundHMC(targetData.getHost(), vmDisks, auth, context.getActivationContext());
            
            // Attempt to remove the disk locks and return the result
            rtn = moveVMD.removeLocks();
        }
        catch (Exception e) {
            // Every exception, checked or not, becomes an SVSException carrying only its localized
            // message.
            logger.logp(Level.WARNING, CLASSNAME, "removeVirtualDiskLocks", "Exception in removeVirtualDiskLocks", e );
            throw new SVSException(e.getLocalizedMessage());
        }
        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, "removeVirtualDiskLocks");            
        return rtn;
    }

    @Override
    public Object restoreVirtualDiskLocks(
            SVSVirtualizationTarget targetData,
            SVSDeviceDetails details,
            Object hypervisorParms, ResourceInstance[] vmDisks,
            SVSExecutionContext context) throws SVSException,
            SVSUnsupportedException {
        final String METHODNAME = "restoreVirtualDiskLocks";
        if (logger.isLoggable(Level.FINER))
            logger.entering( CLASSNAME, "restoreVirtualDiskLocks"); //$NON-NLS-1$
        
        try {
            // Builds the same locale, platform-manager and SSH setup as removeVirtualDiskLocks.
            LogUtils.setLocale(context.getLocale());
            IManageableEndpoint pmMEP = MEUtils.getPlatformManagerMEP(targetData.getHost());
            SSHAuthHandle auth =
                 Utils.getAuthHandle(pmMEP, null, context.getActivationContext());
            auth.setHMC(MEUtils.isHMCMep(pmMEP));
            auth.setMtms(MEUtils.getMTMS(targetData.getHost()));
            // Restores the locks from hypervisorParms and always returns null on success; failures
            // surface only as SVSException.
            MoveVMDSouthboundHMC moveVMD = new MoveVMDSouthboundHMC(targetData.getHost(), vmDisks, auth, context.getActivationContext());
            
            // Attempt to restore the locks using the passed in hypervisorParms
           moveVMD.restoreLocks(hypervisorParms);
        }
        catch (Exception e) {
            logger.logp(Level.WARNING, CLASSNAME, "restoreVirtualDiskLocks", "Exception in restoreVirtualDiskLocks", e );
            throw new SVSException(e.getLocalizedMessage());
        }
        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, "restoreVirtualDiskLocks");            
        return null;
    }

}
