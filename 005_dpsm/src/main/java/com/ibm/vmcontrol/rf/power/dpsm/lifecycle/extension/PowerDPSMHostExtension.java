/*
 * Host-level lifecycle extension for DPSM-managed Power hosts: it answers whether a device is such
 * a host, fills capability descriptions for host actions, and passes create, modify, suspend and
 * resume requests to task objects or inherited helpers. The create, modify, suspend, resume and
 * capability paths set the LogUtils locale before doing any work. getCapabilities first resolves
 * the endpoint and requires it to be a host, then chooses a helper from the numeric action id and,
 * for some ids, from which known parameters the capability carries; the same capability object it
 * was given is returned. Power-on and power-off of all servers on a host are always refused with
 * an exception.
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
import com.ibm.usmi.kernel.utils.perf.TimeDeltaLogger;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.dpsm.lifecycle.task.CreateVSTaskDPSM;
import com.ibm.vmcontrol.rf.power.dpsm.lifecycle.task.ModifyHostTaskDPSM;
import com.ibm.vmcontrol.rf.power.lifecycle.extension.PowerVirtualHostExtensionCommon;
import com.ibm.vmcontrol.rf.power.lifecycle.utils.LifecycleUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class PowerDPSMHostExtension extends PowerVirtualHostExtensionCommon {

    /**
     * Package and Class name.
     */
    private static String PKG = PowerDPSMHostExtension.class.getPackage().getName();
    /**
     * Fully qualified class name; it names the class in trace calls and is also the value getId
     * returns, so moving or renaming the class changes the extension id.
     */
    private static String CLASSNAME = PowerDPSMHostExtension.class.getName();

    /**
     * Trace
     */
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(PKG), "Power");

    /**
     * Not Supported string
     */
    private static final String NOT_SUPPORTED = "Not Supported";

    /*
     * --------------------------------------------------------------------------------------------- PUBLIC INTERFACE
     * ---------------------------------------------------------------------------------------------
     */

    /**
     * Public createVS
     *
     * @param hostID host device id
     * @param systemSettings system settings
     * @param resourceAllocations resource allocations
     * @param context activation context
     * @param locale locale
     * @return oid of the created virtual server
     * @throws VSMException
     */
    @Override
    public long createVS(long hostID, ResourceInstance systemSettings, ResourceList resourceAllocations,
                         IActivationContext context, Locale locale) throws VSMException {

        // Adapter from the generic activation context to the internal one: the wrapper is set not
        // to process status and not to show a progress indicator but to write logs, and then the
        // VSMActivationContext overload does the work, so both entry points share one create path.
        String METHODNAME = "createVS(IActivationContext";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        // Create internal version of context.
        VSMActivationContext vsmContext = new VSMActivationContext(context);
        vsmContext.setProcessStatus(false);
        vsmContext.setProgressIndicator(false);
        vsmContext.setWriteLogs(true);

        // call internal create with vsmContext
        return createVS(hostID, systemSettings, resourceAllocations, vsmContext, locale);
    }

    /**
     * Public createVS with VSMActivationContext
     *
     * @param hostID host device id
     * @param systemSettings system settings
     * @param resourceAllocations resource allocations
     * @param vsmContext activation context
     * @param locale locale
     * @return oid of the created virtual server
     * @throws VSMException
     */
    @Override
    public long createVS(long hostID, ResourceInstance systemSettings, ResourceList resourceAllocations,
                         VSMActivationContext vsmContext, Locale locale) throws VSMException {

        // Callers that already hold a VSMActivationContext come straight here and keep their own
        // flag settings; only the IActivationContext overload forces the flags.
        String METHODNAME = "createVS(VSMActivationContext";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        // Set locale
        LogUtils.setLocale(locale);

        // call task
        CreateVSTaskDPSM cTask = new CreateVSTaskDPSM();
        // The new virtual server's oid comes entirely from the DPSM create task; exceptions from
        // the task propagate unchanged to the caller as VSMException.
        long oid = cTask.createVS(hostID, resourceAllocations, vsmContext, locale);

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
        return oid;
    }

    /**
     * Public methods
     */
    @Override
    public Capability getCapabilities (long oid, Capability action, Locale locale)
        throws VSMCapabilityException {
        // The returned capability is the same object passed in as action; callers read their
        // answer from that object after the helpers chosen below have worked on it.
        final String METHODNAME = "getCapabilities";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        LogUtils.setLocale (locale);
        ResourceCachingService rcs = Services.getRCS();
        // Declared outside the try so the resolved host endpoint stays visible to the switch that
        // follows.
        IManageableEndpoint hostMEP = null;

        try {
            // Any failure here, whether the lookup itself or the non-host check below, ends in the
            // catch, so the caller only ever sees a VSMCapabilityException from this stage.
            hostMEP = MEUtils.getTargetMEP(oid);

            if (!MEUtils.isHost(hostMEP)) {
                String[] subs = {MEUtils.getMEName(hostMEP)};
                String dft = "Unsupported action for mep " + subs[0] + ".";
                throw new VSMCapabilityException(LogUtils.pMsgE("013", subs, dft, CLASSNAME, METHODNAME));
            }
        } catch (Exception e) {
            throw new VSMCapabilityException(LogUtils.getValidErrorMsg(e.getLocalizedMessage(), CLASSNAME, METHODNAME, e));
        }

        // Ids not listed below reach the default branch and are rejected, so supporting a new host
        // action means adding a case here.
        switch (action.getId()) {

            case 3: {
                    try {
                        getCreateVSCapabilitiesSource (rcs, hostMEP, action);
                    } catch (Exception e) {
                        throw new VSMCapabilityException(LogUtils.getValidErrorMsg(e.getLocalizedMessage(), CLASSNAME, METHODNAME, e));
                    }
                }
                break;

            case 4: {
                    try {
                        getCreateVSCapabilitiesAll (rcs, hostMEP, action);

                    } catch (Exception e) {
                        throw new VSMCapabilityException(LogUtils.getValidErrorMsg(e.getLocalizedMessage(), CLASSNAME, METHODNAME, e));
                    }
                }
                break;

            case 6: {
                    try {
                        // modify vhost
                        getModifyHostCapabilities (rcs, hostMEP, action);

                    } catch (Exception e) {
                        throw new VSMCapabilityException(LogUtils.getValidErrorMsg(e.getLocalizedMessage(), CLASSNAME, METHODNAME, e));
                    }
                }
                break;

            case 10: {
                    // The three parameter tests are tried in order and the first match wins; for
                    // example, an action carrying 63, 66 and 67 alongside 34 and 38 gets a disk
                    // row, not a network row. If none match, nothing is added and the action is
                    // returned unchanged.
                    try {
                        // add vstorage row
                        if (action.getKnownParameter(63) != null &&
                            action.getKnownParameter(66) != null &&
                            action.getKnownParameter(67) != null) {
                            addVirtualDiskRow(rcs, hostMEP, action);
                        }

                        // add network row
                        else if (action.getKnownParameter(34) != null &&
                                 action.getKnownParameter(38) != null) {
                            addNetworkRow(rcs, hostMEP, action);
                        }

                        // add assigned disk row
                        else if(action.getKnownParameter(272) != null) {
                        	// This helper takes the raw oid rather than the resolved host
                        	// endpoint, unlike the two row helpers above.
                        	LifecycleUtils.addAssignedDiskRow(rcs, oid, action);
                        	
                        }

                    } catch (Exception e) {
                        throw new VSMCapabilityException(LogUtils.getValidErrorMsg(e.getLocalizedMessage(), CLASSNAME, METHODNAME, e));
                    }
                }
                break;

            case 12: {
                    try {

                        // All five parameters must be present for the storage branch; if any is
                        // missing, the code falls through to the parameter 41 test, which also
                        // demands that parameter 41 is not marked NOT_SUPPORTED. With neither
                        // match, the action is returned untouched.
                        if (action.getKnownParameter(272) != null &&
                                action.getKnownParameter(27) != null &&
                                action.getKnownParameter(248) != null &&
                                action.getKnownParameter(25) != null &&
                                action.getKnownParameter(26) != null) { // add storage
                            // Populate the modify action with parameters and constraints
                            LifecycleUtils.getCreateNewDependentData(rcs, action);
                        } else if ((action.getKnownParameter(41) != null) &&  (action.getKnownParameter(41).getVisibility() != Parameter.Visible.NOT_SUPPORTED)) {
                            LifecycleUtils.getIBMiSettings(action);
                        }
                    } catch (Exception e) {
                        throw new VSMCapabilityException(LogUtils.getValidErrorMsg(e.getLocalizedMessage(), CLASSNAME, METHODNAME, e));
                    }

                }
                break;

            case 20: {
                    // Removal runs only when both 63 and 67 are present; otherwise the action is
                    // returned unchanged without an error.
                    if (action.getKnownParameter(63) != null && action.getKnownParameter(67) != null) { // remove virtual disk row
                        try {
                            removeVirtualDiskRow(rcs, hostMEP, action);
                        } catch (VSMException e) {
                            throw new VSMCapabilityException(LogUtils.getValidErrorMsg(e.getLocalizedMessage(), CLASSNAME, METHODNAME, e));
                        }
                    }
                }
                break;

            case 27: {
                    // Unlike the other cases this call has no try block, so whatever it throws
                    // reaches the caller without being passed through getValidErrorMsg.
                    LifecycleUtils.validateIBMiSettings(action);
                }
                break;
            case 13: {
                    try {
                        getDeployNewCapabilities(rcs, hostMEP, action);
                    } catch (Exception e) {
                        // Only this case logs the failure at SEVERE before wrapping it.
                        logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, e.getMessage(), e);
                        throw new VSMCapabilityException(LogUtils.getValidErrorMsg(e.getLocalizedMessage(), CLASSNAME, METHODNAME, e));
                    } finally {
                        // In finally, so the inherited TIME_DELTA_LOGGER is passed to
                        // TimeDeltaLogger.clean whether the deploy capabilities succeed or fail.
                        TimeDeltaLogger.clean (TIME_DELTA_LOGGER);
                    }
                }
                break;
            default: {
                    // The host name goes into message "013" as its substitution and into the
                    // default text used when that message cannot be resolved.
                    String[] subs = {MEUtils.getMEName(hostMEP)};
                    String dft = "Unsupported action for host mep " + subs[0] + ".";
                    throw new VSMCapabilityException(LogUtils.pMsgE("013", subs, dft, CLASSNAME, METHODNAME));
                }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }

        return action;

    }

    /**
     * Reports a device as a target only when MEUtils says it is DPSM managed; a lookup failure is
     * logged at SEVERE and yields false, so this method never throws for a bad id.
     */
    @Override
    public boolean isCompatibleTarget (long targetDeviceID) {
        String METHODNAME = "isCompatibleTarget";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, Long.valueOf(targetDeviceID));
        }

        boolean result = false;

        try {
            // check for power DPSM managed host.
            result = MEUtils.isDPSMManaged(targetDeviceID);

        } catch (Exception e) {
            logger.logp(Level.SEVERE, CLASSNAME, "isCompatibleTarget", METHODNAME, e);
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, Boolean.valueOf(result));
        }
        return result;
    }

    /**
     * Unlike createVS, the caller's context is passed to the task as is, without wrapping, and
     * neither the locale nor systemSettings is handed to the task.
     */
    @Override
    public void modifyHost(long virtualHostID, ResourceInstance systemSettings, ResourceList resourceAllocations,
                           IActivationContext context, Locale locale) throws VSMException {

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "modifyHost");
        }

        // Set locale
        LogUtils.setLocale(locale);

        // call task.
        ModifyHostTaskDPSM mTask = new ModifyHostTaskDPSM();

        mTask.modifyHost(virtualHostID, resourceAllocations, context);

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "modifyHost");
        }
    }

    /**
     * Always ends in a VSMException with code -10; the host endpoint is resolved only to put its
     * name in message "804", and an exception from that lookup would propagate instead.
     */
    @Override
    public void powerOffAllVS(long hostID, IActivationContext context, Locale locale)
    throws VSMException {

        IManageableEndpoint hostMEP = null;

        hostMEP = MEUtils.getTargetMEP(hostID);
        String[] subs = {MEUtils.getMEName(hostMEP)};
        throw new VSMException(LogUtils.dMsgE("804", subs, NOT_SUPPORTED), -10);
    }

    /**
     * Same refusal as powerOffAllVS: message "804" with the host name, code -10, and no server is
     * powered on.
     */
    @Override
    public void powerOnAllVS(long hostID, IActivationContext context, Locale locale)
    throws VSMException {

        IManageableEndpoint hostMEP = null;

        hostMEP = MEUtils.getTargetMEP(hostID);
        String[] subs = {MEUtils.getMEName(hostMEP)};
        throw new VSMException(LogUtils.dMsgE("804", subs, NOT_SUPPORTED), -10);
    }

    @Override
    public void resumeAllVS(long hostID, IActivationContext context, Locale locale)
    throws VSMException {

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "resumeAllVS");
        }

        // Set locale
        LogUtils.setLocale(locale);

        // The inherited suspendResumeAllVS does the work; this method only picks the power service
        // action name that selects resume.
        suspendResumeAllVS(hostID, context, "com.ibm.sysmgt.powermgt.powerservice.Resume");

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "resumeAllVS");
        }

    }

    @Override
    public void suspendAllVS(long hostID, IActivationContext context, Locale locale)
    throws VSMException {

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "suspendAllVS");
        }

        // Set locale
        LogUtils.setLocale(locale);

        // Same shared helper as resumeAllVS, called with the action name that selects suspend.
        suspendResumeAllVS(hostID, context, "com.ibm.sysmgt.powermgt.powerservice.Suspend");

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "suspendAllVS");
        }
    }

    /**
     * getID method
     */
    @Override
    public String getId() {
        // Trace records entry only; the id is the constant class name.
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "getId");
        }

        return CLASSNAME;
    }

}
