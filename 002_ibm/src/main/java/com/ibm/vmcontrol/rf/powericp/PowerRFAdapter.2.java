package com.ibm.vmcontrol.rf.powericp;

import com.ibm.director.adt.ovf.constants.OVFConstants;
import com.ibm.director.adt.ovf.data.DiskInfo;
import com.ibm.director.adt.ovf.data.OVFVirtualHWItem;
import com.ibm.director.adt.ovf.exceptions.OVFException;
import com.ibm.director.adt.ovf.utils.OVFUtils;
import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.dcm.ResCachingWrapper;
import com.ibm.director.im.common.exceptions.DeployException;
import com.ibm.director.im.common.exceptions.PropertyNotFoundException;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.nls.CommonMRI;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterFloat;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.network.NVMUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import org.dmtf.schemas.ovf.envelope.EnvelopeType;
import org.dmtf.schemas.ovf.envelope.RASDType;
import org.dmtf.schemas.ovf.envelope.VirtualSystemType;
import org.dmtf.schemas.wscim.cim.common.CimString;
import org.dmtf.schemas.wscim.cim.common.CimUnsignedLong;
import org.dmtf.schemas.wscim.rasd.ConsumerVisibilityType;
import org.eclipse.emf.common.util.EList;

/**
 * Checks whether an OVF envelope can be deployed, either as a new server on a host or onto an
 * existing virtual server (LPAR). Subclasses validate storage for envelopes that do not have
 * exactly one disk.
 */
public abstract class PowerRFAdapter implements CommonCodeExtender {

    private static String CLASSNAME = PowerRFAdapter.class.getName();
    private static java.util.logging.Logger logger = Logger.getLogger();

    private HostParms hostParms = null;
    private VSParms vsParms = null;

    //----------------------------------------------------//
    //             Java Host Context Methods              //
    //----------------------------------------------------//
    public void canDeployToHost(EnvelopeType envelope, Long hostOID, Capability action,
            IMEnvironment env) throws DeployException, OVFException
    {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "canDeployToHost", new String[] { hostOID.toString() });
        }

        Locale locale = env.getLocale();

        // Each known parameter is cast to a fixed type. A parameter of another type throws
        // ClassCastException rather than DeployException.
        final ParameterSelectionList parmProcModesSL = (ParameterSelectionList) action
                .getKnownParameter(75);
        final ParameterLong parmProcShared = (ParameterLong) action
                .getKnownParameter(57);
        // Unlike the other four parameters, processing units are optional. This one is not
        // null-checked with them and is only compared when present.
        final ParameterFloat parmProcSharedUnits = (ParameterFloat) (Object) action
                .getKnownParameter(128);
        final ParameterLong parmProcDed = (ParameterLong) action
                .getKnownParameter(58);
        final ParameterLong parmMemAssigned = (ParameterLong) action
                .getKnownParameter(3);

        // Make sure we have the required parameters
        if (parmProcModesSL == null) {
            logger.severe("Missing processor mode selection parameter");
            String msg = com.ibm.vmcontrol.rf.powericp.MessageUtil.getInstance(locale).getMessage(
                    "UNEXPECTED_DEPLOY_ERROR");
            throw new DeployException(msg);
        }
        if (parmProcShared == null) {
            logger.severe("Missing processor shared parameter");
            String msg = com.ibm.vmcontrol.rf.powericp.MessageUtil.getInstance(locale).getMessage(
                    "UNEXPECTED_DEPLOY_ERROR");
            throw new DeployException(msg);
        }
        if (parmProcDed == null) {
            logger.severe("Missing processor dedicated parameter");
            String msg = com.ibm.vmcontrol.rf.powericp.MessageUtil.getInstance(locale).getMessage(
                    "UNEXPECTED_DEPLOY_ERROR");
            throw new DeployException(msg);
        }
        if (parmMemAssigned == null) {
            logger.severe("Missing memory assigned parameter");
            String msg = com.ibm.vmcontrol.rf.powericp.MessageUtil.getInstance(locale).getMessage(
                    "UNEXPECTED_DEPLOY_ERROR");
            throw new DeployException(msg);
        }

        // Retrieve the parameters specific to the Host
        hostParms.getDeployNewCap(hostOID, true, true, action, locale);

        // Determine the processor mode to be used
        final String procMode = parmProcModesSL.getValues().getSelections()[0].getId();
        // Only the first selection is read. Any mode other than SHARED, in any letter case, is
        // treated as dedicated.
        final boolean isSharedProcMode = procMode.equalsIgnoreCase("SHARED");

        if (isSharedProcMode) {

            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, "canDeployToHost", "Comparing shared assigned procs: {0} {1}",
                        new Object[] { parmProcShared.getValue(), hostParms.sharedProcAssigned.getMax() });
            }

            // The check is strictly greater than, so a request equal to the host maximum passes.
            // The same holds for every limit check below.
            if (parmProcShared.getValue() > hostParms.sharedProcAssigned.getMax()) {

                final String msg = CommonMRI.getString(
                        "ERROR_CAN_DEPLOY_NEW_VIRT_PROC", env.getLocale(), new String[] {
                                Long.toString(parmProcShared.getValue()),
                                NumberFormat.getInstance(locale).format(hostParms.sharedProcAssigned.getMax()) });

                if (logger.isLoggable(Level.FINER)) {
                    logger.exiting(CLASSNAME, "canDeployToHost",
                            "VirtualQuantity(" + parmProcShared.getValue() + ") > " + "shared host max("
                                    + hostParms.sharedProcAssigned.getMax() + ")");
                }
                throw new DeployException(msg);
            }

            // With no processing-units parameter, shared mode is checked on virtual processor
            // count alone.
            if (parmProcSharedUnits != null) {

                if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.FINEST, CLASSNAME, "canDeployToHost",
                            "Comparing shared assigned procs units: {0} {1}", new Object[] {
                                    parmProcSharedUnits.getValue(), hostParms.sharedProcUnitsAssigned.getMax() });
                }

                if (parmProcSharedUnits.getValue() > hostParms.sharedProcUnitsAssigned.getMax()) {

                    final String msg = CommonMRI.getString(
                            "ERROR_CAN_DEPLOY_NEW_PROCUNITS", env.getLocale(), new String[] {
                                    Float.toString(parmProcSharedUnits.getValue()),
                                    NumberFormat.getInstance(locale).format(hostParms.sharedProcUnitsAssigned.getMax()) });

                    if (logger.isLoggable(Level.FINEST)) {
                        logger.exiting(
                                CLASSNAME,
                                "canDeployToHost",
                                "Quantity(" + parmProcSharedUnits.getValue() + ") > " + " shared host max("
                                        + hostParms.sharedProcUnitsAssigned.getMax() * 100.0f + ")");
                    }
                    throw new DeployException(msg);
                }
            }

        }
        else {

            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, "canDeployToHost",
                        "Comparing dedicated assigned procs: {0} {1}",
                        new Object[] { parmProcDed.getValue(), hostParms.dedProcAssigned.getMax() });
            }

            // Dedicated mode checks only the dedicated processor count; the shared limits are
            // ignored.
            if (parmProcDed.getValue() > hostParms.dedProcAssigned.getMax()) {

                final String msg = CommonMRI.getString(
                        "ERROR_CAN_DEPLOY_NEW_DED_PROC", env.getLocale(), new String[] {
                                Long.toString(parmProcDed.getValue()),
                                NumberFormat.getInstance(locale).format(hostParms.dedProcAssigned.getMax()) });

                if (logger.isLoggable(Level.FINER)) {
                    logger.exiting(CLASSNAME, "canDeployToHost",
                            "VirtualQuantity(" + parmProcDed.getValue() + ") > " + " dedicated host max("
                                    + hostParms.dedProcAssigned.getMax() * 100L + ")");
                }
                throw new DeployException(msg);
            }
        }

        if (logger.isLoggable(Level.FINEST)) {
            logger.logp(Level.FINEST, CLASSNAME, "canDeployToHost", "Comparing assigned mem: {0} {1}", new Object[] {
                    parmMemAssigned.getValue(), hostParms.memAssigned.getMax() });
        }

        // Memory is checked in both processor modes, after the processor checks, so a processor
        // failure is reported first.
        if (parmMemAssigned.getValue() > hostParms.memAssigned.getMax()) {

            final String msg = CommonMRI.getString("ERROR_CAN_DEPLOY_NEW_MEM",
                    env.getLocale(), new String[] { Long.toString(parmMemAssigned.getValue()),
                            NumberFormat.getInstance(locale).format(hostParms.memAssigned.getMax()) });

            if (logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASSNAME, "canDeployToHost",
                        "VirtualQuantity(" + parmMemAssigned.getValue() + ") > " + " memory max("
                                + hostParms.memAssigned.getMax() + ")");
            }
            throw new DeployException(msg);
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "canDeployToHost", "SUCCESS");
        }

    }

    //----------------------------------------------------//
    //             Java VS Context Methods                //
    //----------------------------------------------------//

    public void canDeployToVS(EnvelopeType envelope, Long vsOID, Capability action, IMEnvironment env)
            throws DeployException, OVFException
    {

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "canDeployToVS", new String[] { vsOID.toString() });
        }

        Locale locale = env.getLocale();
        // Created before the try block so the catch handlers can build their messages.
        MessageUtil msgUtil = MessageUtil.getInstance(locale);

        try {
            final ResourceCachingService rcs = ResCachingWrapper.getResCachingService();
            final IManageableEndpoint lparMEP = LPARUtils.getTargetMEP(vsOID.longValue());
            final ParameterTable parmNetworkMappingTable = (ParameterTable) action
                    .getKnownParameter(161);
            vsParms.getDeployExistingCap(vsOID, locale);

            // Make sure the disks and processor/memory are in a format we can handle
            OVFUtils.validateProcessorMemoryAndDisk(envelope, env.getLocale());

            final ArrayList<OVFVirtualHWItem> hdwItems = new ArrayList<OVFVirtualHWItem>();
            OVFUtils.getVirtualHardwareSectionItemsValues(envelope, hdwItems);

            // Since this envelope contains a proc and memory, we know that there should be only
            // be a single value in the returned lists.
            final List<OVFVirtualHWItem> procItems = OVFUtils.findVirtualHWItemsByType(
                    OVFConstants.RASDResourceType.PROCESSOR, hdwItems);
            final List<OVFVirtualHWItem> memItems = OVFUtils.findVirtualHWItemsByType(
                    OVFConstants.RASDResourceType.MEMORY, hdwItems);
            final List<OVFVirtualHWItem> ethItems = OVFUtils.findVirtualHWItemsByType(
                    OVFConstants.RASDResourceType.ETHERNET_ADAPTER, hdwItems);

            // Only the first processor and first memory item are used. An empty list here throws
            // IndexOutOfBoundsException, not DeployException.
            final RASDType ovfProcRASD = procItems.get(0).getItem();
            final RASDType ovfMemRASD = memItems.get(0).getItem();

            final ConsumerVisibilityType consVis = ovfProcRASD.getConsumerVisibility();
            // A processor item with no consumer visibility is treated as shared. When a value is
            // present, only 3 means shared and any other value means dedicated.
            boolean ovfSharedMode = true;

            if (consVis != null && consVis.getValue() != null) {
                ovfSharedMode = ((Integer) consVis.getValue()).intValue() == 3;
            }

            // The LPAR counts as dedicated only when its processor mode is constant and processing
            // units are not supported. Any other combination counts as shared.
            final boolean lparDedMode = vsParms.processorMode.getVisibility() == Parameter.Visible.CONSTANT
                    && vsParms.processingUnitsAssigned.getVisibility() == Parameter.Visible.NOT_SUPPORTED;

            // The OVF mode and the LPAR mode must agree. Both mismatches give the same message and
            // differ only in the trace text.
            if (ovfSharedMode && lparDedMode) {

                final String msg = CommonMRI
                        .getString("ERROR_CANNOT_DEPLOY_VS_PROCMODE", env.getLocale());

                if (logger.isLoggable(Level.FINEST)) {
                    logger.exiting(CLASSNAME, "canDeployToVS",
                            "OVF requires shared proc mode, but LPAR is in dedicated proc mode");
                }
                throw new DeployException(msg);
            }

            if (!ovfSharedMode && !lparDedMode) {

                final String msg = CommonMRI
                        .getString("ERROR_CANNOT_DEPLOY_VS_PROCMODE", env.getLocale());

                if (logger.isLoggable(Level.FINEST)) {
                    logger.exiting(CLASSNAME, "canDeployToVS",
                            "OVF requires dedicated proc mode, but LPAR is in shared proc mode");
                }
                throw new DeployException(msg);
            }

            CimUnsignedLong virtQuanAttr = ovfProcRASD.getVirtualQuantity();
            long ovfVirtQuan = virtQuanAttr.getValue().longValue();

            // The OVF virtual processor count must not exceed the processors already assigned to
            // the LPAR, in either mode.
            if (ovfVirtQuan > vsParms.processorAssigned.getValue()) {

                final String msg = CommonMRI.getString(
                        "ERROR_CANNOT_DEPLOY_VS_PROC", locale, new String[] { Long.toString(ovfVirtQuan),
                                NumberFormat.getInstance(locale).format(vsParms.processorAssigned.getValue()) });

                if (logger.isLoggable(Level.FINEST)) {
                    logger.exiting(CLASSNAME, "canDeployToVS", "VirtualQuantity(" + ovfVirtQuan + ") > "
                            + "assigned processors (" + vsParms.processorAssigned.getValue() + ")");
                }
                throw new DeployException(msg);
            }

            // Check processing units if OVF requires shared proc mode
            if (ovfSharedMode) {
                final float procUnitsPerProc = vsParms.processingUnitsPerProc.getValue();
                // Units are kept in hundredths. Example: 2 virtual processors at 0.5 units each
                // gives round(2 * 0.5 * 100) = 100, which is 1.00 processing unit.
                long ovfQuan = Math.round(ovfVirtQuan * procUnitsPerProc * 100.0f);
                final String prop = OVFUtils.getPhypRasdQuantity(ovfProcRASD);
                // An override is parsed on the same hundredths scale. A non-numeric value throws
                // NumberFormatException, which is not caught here.
                if (null != prop) {
                    // A quantity given in the RASD takes precedence over the computed one
                    ovfQuan = Long.parseLong(prop);
                }

                // Assigned units are scaled to hundredths for the comparison. Example: 1.5
                // assigned gives 150, so a request of 100 passes and 160 fails.
                if (ovfQuan > vsParms.processingUnitsAssigned.getValue() * 100.0f) {

                    final String msg = CommonMRI.getString(
                            "ERROR_CANNOT_DEPLOY_VS_PROCUNITS", locale,
                            new String[] { Float.toString(ovfQuan / 100.0f),
                                    NumberFormat.getInstance(locale).format(vsParms.processingUnitsAssigned.getValue()) });

                    if (logger.isLoggable(Level.FINEST)) {
                        logger.exiting(
                                CLASSNAME,
                                "canDeployToVS",
                                "Quantity(" + ovfQuan + ") > " + " assigned processing units ("
                                        + vsParms.processingUnitsAssigned.getValue() * 100.0f + ")");
                    }
                    throw new DeployException(msg);
                }
            }

            virtQuanAttr = ovfMemRASD.getVirtualQuantity();
            ovfVirtQuan = virtQuanAttr.getValue().longValue();

            // The OVF quantity is divided by 1024 before comparing with the LPAR's assigned
            // memory. Integer division truncates: 4096 and 4097 both give 4.
            if (ovfVirtQuan / 1024 > vsParms.memoryAssigned.getValue()) {

                final String msg = CommonMRI.getString("ERROR_CANNOT_DEPLOY_VS_MEM",
                        locale, new String[] { Long.toString(ovfVirtQuan / 1024),
                                NumberFormat.getInstance(locale).format(vsParms.memoryAssigned.getValue()) });

                if (logger.isLoggable(Level.FINEST)) {
                    logger.exiting(CLASSNAME, "canDeployToVS", "VirtualQuantity(" + ovfVirtQuan + ") > "
                            + "assigned memory (" + vsParms.memoryAssigned.getValue() + ")");
                }
                throw new DeployException(msg);
            }

            List<DiskInfo> diskInfos = new ArrayList<DiskInfo>();

            // An OVFException is logged and rethrown unchanged, so it leaves the method as
            // OVFException and not DeployException.
            try {
                VirtualSystemType virtualSystem = envelope.getVirtualSystem();
                PowerOVFUtils powerUtils = CommonCodeFactory.getPowerOVFUtils(getImplementationType());
                diskInfos = OVFUtils.getDiskInfo(virtualSystem, powerUtils.getSupportedRASDDiskTypes(), locale);
            }
            catch (OVFException e) {
                logger.logp(Level.SEVERE, CLASSNAME, "canDeployToVS", "Failing on exception", e);
                throw e;
            }

            long requiredMB = 0;
            long largestDisk = 0;
            // 1024 * 1024 = 1,048,576. The LPAR sizes are divided by this to get MB. Example:
            // 21,474,836,480 gives 20,480 MB, truncated toward zero.
            final long oneMeg = 1024 * 1024;

            boolean foundDisk = false;

            // Only the single-disk case is checked here. Zero disks or several disks go to the
            // subclass through validateExistingServerStorageSizes.
            if (diskInfos.size() == 1) {

                final long[] diskSizes = LPARUtils.getLparStorageSizes(rcs, lparMEP);
                requiredMB = PowerOVFUtils.getDiskInfoSizeInMB(diskInfos.get(0));

                // A required size of zero skips the disk size check
                if (requiredMB > 0) {
                    foundDisk = false;

                    // The loop stops at the first disk that is large enough, so largestDisk may
                    // not be the true largest. It is only reported when no disk fits, and then
                    // every disk was scanned.
                    for (long diskSize : diskSizes) {

                        if (logger.isLoggable(Level.FINEST)) {
                            logger.logp(Level.FINEST, CLASSNAME, "canDeployToVS", "LPAR disk size: " + diskSize);
                        }

                        final long diskSizeInMB = diskSize / oneMeg;

                        if (diskSizeInMB > largestDisk) {
                            largestDisk = diskSizeInMB;
                        }

                        if (diskSizeInMB >= requiredMB) {
                            foundDisk = true;
                            break;
                        }
                    }
                    // An LPAR that reports no disks at all fails here, with a largest size of 0.
                    if (!foundDisk) {

                        final String msg = msgUtil.getMessage("ERROR_CAN_DEPLOY_VS_DISK",
                                NumberFormat.getInstance(locale).format(requiredMB), NumberFormat.getInstance(locale)
                                        .format(largestDisk));

                        if (logger.isLoggable(Level.FINEST)) {
                            logger.exiting(CLASSNAME, "canDeployToVS", "The LPAR does not have a disk of size "
                                    + requiredMB + "MB.  The LPAR's largest disk is " + largestDisk + "MB.");
                        }
                        throw new DeployException(msg);
                    }
                }
            }
            else {
                validateExistingServerStorageSizes(vsOID, diskInfos, env);
            }

            // Validate that we have enough adapters on each logical network
            if (parmNetworkMappingTable != null) {
                final HashMap<String, String> mappedOVFNets = Utils.getOVFNetworkToLogicalNetworkMapping(action,
                        vsOID, locale);

                HashMap<String, Integer> networkToAdapterCount = new HashMap<String, Integer>();

                try {
                    networkToAdapterCount = NVMUtils.getLogicalNetworkProfileToAdapterCounts(lparMEP, rcs);
                }
                catch (VSMException e) {
                    logger.logp(Level.SEVERE, CLASSNAME, "createVS", "Failing on exception", e);
                    throw new DeployException(e.getMessage(), e);
                }

                // Count all the adapters on the LPAR
                int lparAdapterCount = 0;
                // The first check compares totals across all logical networks. The per-network
                // check follows.
                for (Integer count : networkToAdapterCount.values()) {
                    lparAdapterCount += count.intValue();
                }

                // Make sure the LPAR has at least enough adapters for the OVF
                if (ethItems.size() > lparAdapterCount) {

                    final String msg = CommonMRI.getString(
                            "ERROR_CANNOT_DEPLOY_VS_NET_COUNT", locale);

                    if (logger.isLoggable(Level.FINEST)) {
                        logger.exiting(CLASSNAME, "canDeployToVS", "More adapters in OVF than veth adapters on LPAR");
                    }

                    throw new DeployException(msg);
                }

                String mappedVnet = null;
                Integer count = null;

                // Each mapped OVF adapter uses up one LPAR adapter on its logical network.
                // Example: two OVF adapters on a network with one LPAR adapter pass the first,
                // then fail on the second when the count reaches 0.
                for (OVFVirtualHWItem ethItem : ethItems) {
                    // determine if this adapter is mapped to a logical network
                    EList<CimString> connections = ethItem.getItem().getConnection();
                    // Only the first connection of an adapter is used to find its network.
                    if (connections.size() > 0) {

                        // grab the logical network ID attached to the OVF network ID via mapping
                        mappedVnet = mappedOVFNets.get(connections.get(0).getValue());
                        // An unknown OVF network ID is logged and skipped, not treated as a
                        // failure.
                        if (mappedVnet == null) {
                            logger.warning("Connection property for a OVF network adapter does not contain a valid OVF network ID");
                            continue;
                        }

                        count = networkToAdapterCount.get(mappedVnet);

                        if (count.intValue() == 0) {
                            final String msg = CommonMRI.getString(
                                    "ERROR_CANNOT_DEPLOY_VS_NET", locale, new String[] {
                                            connections.get(0).getValue(), mappedVnet });
                            if (logger.isLoggable(Level.FINEST)) {
                                logger.exiting(CLASSNAME, "canDeployToVS",
                                        "The LPAR does not have enough adapters on network: " + mappedVnet);
                            }
                            throw new DeployException(msg);
                        }

                        // Decrement the count and put it back in the HashMap
                        count = count - 1;
                        // The map is updated in place so later adapters on the same network see
                        // the reduced count.
                        networkToAdapterCount.put(mappedVnet, count);
                    }
                }
            }

        } catch (ResourceNotFoundException e) {
            final String msg = msgUtil.getMessage("UNEXPECTED_DEPLOY_ERROR");
            throw new DeployException(msg, e);
        } catch (PropertyNotFoundException e) {
            final String msg = msgUtil.getMessage("UNEXPECTED_DEPLOY_ERROR");
            throw new DeployException(msg, e);
        } catch (ResourceCachingException e) {
            final String msg = msgUtil.getMessage("UNEXPECTED_DEPLOY_ERROR");
            throw new DeployException(msg, e);
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "canDeployToVS");
        }
    }

    /**
     * Called from canDeployToVS whenever the envelope does not have exactly one disk, including
     * none. Any DeployException it throws propagates out of canDeployToVS unchanged.
     */
    protected abstract void validateExistingServerStorageSizes(Long targetEndpointOID, List<DiskInfo> diskInfos,
            IMEnvironment env) throws DeployException;

}
