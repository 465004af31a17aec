/*
 * Virtual-server-level lifecycle extension for DPSM-managed Power partitions: it decides whether a
 * device resolves to a DPSM-managed LPAR, fills capability descriptions for server actions, and
 * passes modify and delete requests to DPSM task objects. Both isCompatibleTarget and
 * getCapabilities first map the target device to its LPAR endpoint and work on that endpoint.
 * getCapabilities dispatches on the numeric action id and then on which known parameters the
 * capability carries, rejecting combinations it does not handle; every failure leaves the method
 * as a VSMCapabilityException. The generic-context modifyVS wraps the context and forwards to the
 * overload that takes a VSMActivationContext.
 */
package com.ibm.vmcontrol.rf.power.dpsm.lifecycle.extension;

import com.ibm.director.vsm.common.VSMActivationContext;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.dpsm.lifecycle.task.DeleteVSTaskDPSM;
import com.ibm.vmcontrol.rf.power.dpsm.lifecycle.task.ModifyVSTaskDPSM;
import com.ibm.vmcontrol.rf.power.lifecycle.extension.PowerVirtualServerExtensionCommon;
import com.ibm.vmcontrol.rf.power.lifecycle.utils.LifecycleUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class PowerDPSMVirtualServerExtension
    extends PowerVirtualServerExtensionCommon {

    /**
     * Class name.
     */
    private static String CLASSNAME = PowerDPSMVirtualServerExtension.class.getName();

    /**
     * Trace
     */
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    /**
     * The extension id is the fully qualified class name, so it changes if the class is moved or
     * renamed.
     */
    @Override
    public String getId() {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "getId");
        }

        return CLASSNAME;
    }


    /**
     * True only when the target maps to an LPAR endpoint that is both DPSM managed and an LPAR;
     * any exception on the way is logged at SEVERE and the answer stays false.
     */
    @Override
    public boolean isCompatibleTarget (long targetDeviceID) {
        String METHODNAME = "isCompatibleTarget";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, Long.valueOf(targetDeviceID));
        }

        boolean result = false;

        try {
            IManageableEndpoint targetMEP = MEUtils.getTargetMEP(targetDeviceID, false);

            IManageableEndpoint lparMEP = MEUtils.getLparMEPForTarget(targetMEP, false);

            // check for power DPSM managed host and lpar.
            result = MEUtils.isDPSMManaged(lparMEP) && MEUtils.isLPAR(lparMEP, false);

        } catch (Exception e) {
            logger.logp(Level.SEVERE, CLASSNAME, "isCompatibleTarget", METHODNAME, e);
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, Boolean.valueOf(result));
        }
        return result;
    }

    /**
     * Unlike the host extension, one try covers both the endpoint lookup and the whole dispatch,
     * and parameter combinations that are not recognised raise an error instead of returning the
     * action unchanged.
     */
    @Override
    public Capability getCapabilities(long oid, Capability action, Locale locale)
    throws VSMCapabilityException {

        final String METHODNAME = "getCapabilities";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        // Set locale
        LogUtils.setLocale(locale);

        try {

            // The target is resolved to its LPAR endpoint here, and every helper below works on
            // that LPAR endpoint rather than on the original target.
            ResourceCachingService rcs = Services.getRCS();
            IManageableEndpoint targetMEP = MEUtils.getTargetMEP(oid);
            IManageableEndpoint lparMEP = MEUtils.getLparMEPForTarget(targetMEP, true);

            // Cases 5 and 20 deliberately leave the action as it is; every other listed id either
            // calls a helper or rejects the parameter combination with message "013".
            switch (action.getId()) {
            case (5): {
            	// nothing to do
            }
            break;
            case (1): {
                    getModifyVSCapabilities(rcs, lparMEP, action, false);
                }
                break;
            // The checks run in order and the first match wins, which makes the order matter: an
            // action with 34, 30 and 38 takes the adapter branch, 34 with 38 but no 30 takes the
            // VLAN branch, 36 with 30 gives adapter settings, 38 alone again adds a VLAN, and 272
            // alone adds an assigned disk row.
            case (10): {
                    // add storage
                    if (action.getKnownParameter(34) != null && action.getKnownParameter(30) != null) {
                        processAddAdapter(rcs, lparMEP, action);
                    }
                    // add net
                    else if ((action.getKnownParameter(34) != null) && (action.getKnownParameter(38) != null)) {
                        processAddVlan(rcs, lparMEP, action);

                    } else if (action.getKnownParameter(36) != null && action.getKnownParameter(30) != null) {
                        processAdapterSettings (rcs, lparMEP, action);
                    } else if ((action.getKnownParameter(38) != null)){
                    	processAddVlan(rcs, lparMEP, action);
                    }
                    else if(action.getKnownParameter(272) != null) {
                    	// The assigned disk row is built from the raw oid, not from the LPAR
                    	// endpoint the other branches use.
                    	LifecycleUtils.addAssignedDiskRow(rcs, oid, action);
                    }
                    
                    else {
                        String[] subs = {MEUtils.getMEName(lparMEP)};
                        String dft = "Unsupported action for lpar mep " + subs[0] + ".";
                        throw new VSMException(LogUtils.pMsgE("013", subs, dft, CLASSNAME, METHODNAME));
                    }
                }
                break;
            // Adapter settings can be filled only when both 38 and 30 are present; any other
            // combination is rejected.
            case (11): {
                    // fill adapter settings
                    if (action.getKnownParameter(38) != null && action.getKnownParameter(30) != null) {
                        fillAdapterSettings (rcs, lparMEP, action);
                    } else {
                        String[] subs = {MEUtils.getMEName(lparMEP)};
                        String dft = "Unsupported action for lpar mep " + subs[0] + ".";
                        throw new VSMException(LogUtils.pMsgE("013", subs, dft, CLASSNAME, METHODNAME));
                    }
                }
                break;
            // The adapter branch is tested first, so an action that also carries the storage
            // parameters still gets adapter settings; the parameter 41 branch runs only when that
            // parameter is present and not marked NOT_SUPPORTED.
            case (12): {
                    // fill adapter settings
                    if (action.getKnownParameter(38) != null && action.getKnownParameter(30) != null) {
                        fillAdapterSettings (rcs, lparMEP, action);
                    }

                    //addstorage
                    else if (action.getKnownParameter(272) != null &&
                            action.getKnownParameter(27) != null &&
                            action.getKnownParameter(248) != null &&
                            action.getKnownParameter(25) != null &&
                            action.getKnownParameter(26) != null) {
                        // add storage capabilities
                        LifecycleUtils.getCreateNewDependentData(rcs, action);
                        //check for iSeries dependent resource, based on availability of personality parameter
                    } else if ((action.getKnownParameter(41) != null) &&  (action.getKnownParameter(41).getVisibility() != Parameter.Visible.NOT_SUPPORTED)) {
                        LifecycleUtils.getIBMiSettings(action);
                    } else {
                        String[] subs = {MEUtils.getMEName(lparMEP)};
                        String dft = "Unsupported action for lpar mep " + subs[0] + ".";
                        throw new VSMException(LogUtils.pMsgE("013", subs, dft, CLASSNAME, METHODNAME));
                    }
                }
                break;
            // Both sides of this test leave the action unchanged, so id 20 is accepted and returns
            // without any work for any parameter set.
            case (20): {
                    // remove storage
                    if (action.getKnownParameter(272) != null && action.getKnownParameter(27) != null) {
                    // nothing to do
                    }
                }
                break;
            case (27): {
                    // validate iSeries attributes
                    LifecycleUtils.validateIBMiSettings(action);
                }
                break;
            case (14): {
                    getDeployExistingCapabilities(rcs, lparMEP, action);
                }
                break;
            default: {
                    String[] subs = {MEUtils.getMEName(lparMEP)};
                    String dft = "Unsupported action for lpar mep " + subs[0] + ".";
                    throw new VSMException(LogUtils.pMsgE("013", subs, dft, CLASSNAME, METHODNAME));
                }
            }
        } catch (VSMException ve) {
            // VSMException from any branch above, including the "013" rejections, is rewrapped
            // carrying only its localized message.
            throw new VSMCapabilityException(ve.getLocalizedMessage());
        } catch (Exception e) {
            // Any other exception becomes message "016" with no substitutions, and the exception's
            // own localized message serves as the default text.
            throw new VSMCapabilityException(LogUtils.pMsgE("016", null, e.getLocalizedMessage(), CLASSNAME, METHODNAME));
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
        return action;
    }

    @Override
    public void modifyVS(long virtualServerID,
                         ResourceInstance systemSettings,
                         ResourceList resourceAllocations,
                         IActivationContext context,
                         Locale locale)
    throws VSMException {

        // Create internal version of context.
        VSMActivationContext vsmContext =  new VSMActivationContext(context);
        // The wrapper turns off status processing and the progress indicator and turns on log
        // writing before the shared modify path runs.
        vsmContext.setProcessStatus(false);
        vsmContext.setProgressIndicator(false);
        vsmContext.setWriteLogs(true);

        // call internal modify with vsmContext
        this.modifyVS(virtualServerID, systemSettings, resourceAllocations, vsmContext, locale);
    }

    /**
     * The task receives only the server id, the resource allocations and the context;
     * systemSettings and locale are not passed to it.
     */
    public void modifyVS(long virtualServerID,
                         ResourceInstance systemSettings,
                         ResourceList resourceAllocations,
                         VSMActivationContext vsmContext,
                         Locale locale)
    throws VSMException {

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "modifyVS");
        }

        // Set locale
        LogUtils.setLocale(locale);

        // get target MEP
        IManageableEndpoint targetMEP = MEUtils.getTargetMEP(virtualServerID);

        // The LPAR endpoint lookup runs before the task is created, so a target that cannot be
        // resolved fails here with the exception from MEUtils.
        targetMEP = MEUtils.getLparMEPForTarget(targetMEP, true);

        // call task.
        ModifyVSTaskDPSM mTask = new ModifyVSTaskDPSM();

        mTask.modifyVS(virtualServerID, resourceAllocations, vsmContext);

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "modifyVS");
        }
    }

    /**
     * Deletion is done entirely by the DPSM delete task, which gets the server id, the caller's
     * unwrapped context and the locale.
     */
    @Override
    public void removeVS(long virtualServerID, long hostDeviceID, IActivationContext context, Locale locale) throws VSMException {

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "removeVS");
        }

        // Set locale
        LogUtils.setLocale(locale);

        // call task
        DeleteVSTaskDPSM dTask = new DeleteVSTaskDPSM();

        dTask.deleteVS(virtualServerID, context, locale);

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "removeVS");
        }
    }
}
