package com.ibm.vmcontrol.rf.power.dpsm.endpoint.command;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.dpsm.api.data.PropertyPair;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.data.VIOSlscmdFields;
import com.ibm.dpsm.api.keys.VIOSProperty;
import com.ibm.dpsm.api.keys.VirtualSCSIProperty;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.kernel.utils.perf.TimeDeltaLogger;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand;
import com.ibm.vmcontrol.rf.power.endpoint.data.EndpointDataUtils;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBean;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ViosWestBoundApiCommandImplementation
        implements IViosCommand {

    private static String CLASSNAME = ViosWestBoundApiCommandImplementation.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
    public static final String TIME_DELTA_LOGGER = CLASSNAME;
    private IManageableEndpoint viosMEP = null;

    public List<MapBean> getVhostDeviceLunIds(String vhostName) throws VSMException {
        final String METHODNAME = "getVhostDeviceLunIds";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, new Object[]{vhostName});
        List<MapBean> result = new ArrayList<MapBean>();
        String cmd = null;
        try {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
            cmd = MessageFormat.format("ioscli lsmap -vadapter {0} -field backing lun -fmt :", vhostName);
            String out = executeIOServerCommand(cmd);
            if (logger.isLoggable(Level.FINEST))
                logger.log(Level.FINEST, "cmd=" + cmd + " output=" + out);
            // Output alternates backing device and LUN id, separated by ':'
            String[] fields = out.split(":");
            if (fields != null) {
                String device = "";
                for (int i = 0; i < fields.length; i++) {
                    if (i % 2 == 0) {
                        device = fields[i].trim();
                    } else {
                        String lunId = fields[i].trim();
                        if (lunId.length() > 0 && device.length() > 0) {
                            if (logger.isLoggable(Level.FINEST))
                                logger.log(Level.FINEST, "Creating MapBean with deviceName=" + device
                                        + " lunId=" + lunId);
                            MapBean bean = new MapBean(vhostName, null, device, null, lunId);
                            result.add(bean);
                        }
                    }
                }
            }
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
        } catch (Exception e) {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
            logger.log(e, this, 14, new Object[]{METHODNAME});
            throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), cmd,
                    CLASSNAME, METHODNAME, e));
        } finally {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, Arrays.toString(result.toArray()));
        return result;
    }

    @Override
    public List<MapBean> getVhostDeviceClientByType(String vhostName, String deviceType) throws VSMException {
        final String METHODNAME = "getVhostDeviceClientyType";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, new Object[]{vhostName, deviceType});
        List<MapBean> result = new ArrayList<MapBean>();
        String cmd = null;
        try {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
            cmd = MessageFormat.format("ioscli lsmap -vadapter {0} -type {1} -field clientid backing -fmt :",
                    vhostName, deviceType);
            String out = executeIOServerCommand(cmd);
            if (logger.isLoggable(Level.FINEST))
                logger.log(Level.FINEST, "cmd=" + cmd + " output=" + out);
            // First field is the client id, the remaining fields are backing devices
            String[] fields = out.split(":");
            if (fields != null && fields.length >= 2) {
                String clientid = fields[0];
                String device = "";
                for (int i = 1; i < fields.length; i++) {
                    device = fields[i].trim();
                    MapBean bean = new MapBean(vhostName, null, device, null, null);
                    bean.setClientId(clientid);
                    result.add(bean);
                }
            }
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
        } catch (Exception e) {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
            logger.log(e, this, 15, new Object[]{METHODNAME});
            throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), cmd,
                    CLASSNAME, METHODNAME, e));
        } finally {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, result);
        return result;
    }

    @Override
    public List<MapBean> getVhostDeviceVTDByType(String vhostName, String deviceType) throws VSMException {
        final String METHODNAME = "getVhostDeviceVTDByType";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, new Object[]{vhostName, deviceType});
        List<MapBean> result = new ArrayList<MapBean>();
        String cmd = null;
        try {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
            cmd = MessageFormat.format("ioscli lsmap -vadapter {0} -type {1} -field vtd backing -fmt :",
                    vhostName, deviceType);
            String out = executeIOServerCommand(cmd);
            if (logger.isLoggable(Level.FINEST))
                logger.log(Level.FINEST, "cmd=" + cmd + " output=" + out);
            // Output is pairs of virtual target device and backing device
            String[] fields = out.split(":");
            if (fields != null && fields.length >= 2) {
                if (fields.length % 2 != 0)
                    throw new VSMException(new StringBuilder().append("Invalid output from VIOS Command ")
                            .append(cmd).append(" ").append(":").append(out).toString());
                for (int i = 0; i < fields.length; i += 2) {
                    String vtd = fields[i].trim();
                    String device = fields[i + 1].trim();
                    MapBean bean = new MapBean(vhostName, vtd, device, null, null);
                    result.add(bean);
                }
            }
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
        } catch (Exception e) {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
            logger.log(e, this, 16, new Object[]{METHODNAME});
            throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), cmd,
                    CLASSNAME, METHODNAME, e));
        } finally {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, result);
        return result;
    }

    public String getLunIdForStorageVolume(String vhostName, String deviceName) throws VSMException {
        final String METHODNAME = "getLunIdForStorageVolume";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "getLunIdForStorageVolume", new Object[]{vhostName, deviceName});
        String lunId = null;
        List<MapBean> beans = getVhostDeviceLunIds(vhostName);
        for (MapBean bean : beans) {
            if (bean.getDeviceName().equals(deviceName)) {
                lunId = bean.getLunID();
                if (logger.isLoggable(Level.FINEST))
                    logger.log(Level.FINEST, "Found MapBean for device name=" + deviceName + " lunId=" + lunId);
                return lunId;
            }
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "getLunIdForStorageVolume", new String("lunId=" + lunId));
        return lunId;
    }

    private ArrayList<String> convertVIOSPropertySetArrayToStringArray(
            PropertySet<VIOSProperty>[] inSet) {
        final String METHODNAME = "convertVIOSPropertySetArrayToStringArray(PropertySet<VIOSProperty> [] inSet)";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);
        ArrayList<String> stringValues = new ArrayList<String>();
        PropertySet<VIOSProperty> pSet = null;
        PropertyPair[] pPairArray = null;
        for (int i = 0; i < inSet.length; i++) {
            pSet = inSet[i];
            pPairArray = pSet.getProperties();
            String info = convertPropertySetToStringFields(pPairArray);
            info += "\n";
            stringValues.add(info);
        }
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, " stringValues = "
                    + stringValues.toString());
        return stringValues;
    }

    public ArrayList<MapBean> getVirtualSCSIProperties()
            throws VSMException {
        final String METHODNAME = "getVirtualSCSIProperties";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);
        ArrayList<MapBean> returnValues = new ArrayList<MapBean>();
        PropertySet<VirtualSCSIProperty>[] apiReturnValues = null;
        if (logger.isLoggable(Level.FINER))
            logger.log(Level.FINER, "About to call getVirtualSCSIProperties for vios name "
                    + getViosName() + " vios oid = " + viosMEP.getObjectID());
        apiReturnValues = getAPIData().getVirtualSCSIProperties(null, null, true);
        // If APIData returns virtual target devices, convert them to a List<MapBeans>
        if (null != apiReturnValues) {
            returnValues = convertVirtualSCSIPropertySetArrayToMapBeanArray(apiReturnValues, false, false);
            ArrayList<String> stringValues = convertVirtualSCSIPropertySetArrayToStringArray(apiReturnValues);

            // Debugging info
            if (logger.isLoggable(Level.FINER))
                logger.log(Level.FINER, "vios OID" + viosMEP.getObjectID() + " vios name "
                        + getViosName() + " has the following Virtual SCSI properties \n"
                        + stringValues.toString() + "\n returnValues = " + returnValues.toString());
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
        return returnValues;
    }

    @Override
    public ArrayList<MapBean> getVirtualSCSIProperties(boolean allowUnconfiguredVhost)
            throws VSMException {
        final String METHODNAME = "getVirtualSCSIProperties";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);
        ArrayList<MapBean> returnValues = new ArrayList<MapBean>();
        PropertySet<VirtualSCSIProperty>[] apiReturnValues = null;
        if (logger.isLoggable(Level.FINER))
            logger.log(Level.FINER, "About to call getVirtualSCSIProperties for vios name "
                    + getViosName() + " vios oid = " + viosMEP.getObjectID());
        apiReturnValues = getAPIData().getVirtualSCSIProperties(null, null, true);
        // If APIData returns virtual target devices, convert them to a List<MapBeans>
        if (null != apiReturnValues) {
            returnValues = convertVirtualSCSIPropertySetArrayToMapBeanArray(apiReturnValues, false, allowUnconfiguredVhost);
            ArrayList<String> stringValues = convertVirtualSCSIPropertySetArrayToStringArray(apiReturnValues);

            // Debugging info
            if (logger.isLoggable(Level.FINER))
                logger.log(Level.FINER, "vios OID" + viosMEP.getObjectID() + " vios name "
                        + getViosName() + " has the following Virtual SCSI properties \n"
                        + stringValues.toString() + "\n returnValues = " + returnValues.toString());
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
        return returnValues;
    }
    private ArrayList<String> convertVirtualSCSIPropertySetArrayToStringArray(PropertySet<VirtualSCSIProperty>[] inSet) {
        final String METHODNAME = "convertVirtualSCSIPropertySetArrayToStringArray(PropertySet<VirtualSCSIProperty> [] inSet)";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);
        ArrayList<String> stringValues = new ArrayList<String>();
        PropertySet<VirtualSCSIProperty> pSet = null;
        PropertyPair[] pPairArray = null;
        for (int i = 0; i < inSet.length; i++) {
            pSet = inSet[i];
            pPairArray = pSet.getProperties();

            String info = convertVirtualSCSIPropertySetToStringFields(pPairArray);
            info += "\n";
            stringValues.add(info);
        }
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, " stringValues = "
                    + stringValues.toString());
        return stringValues;
    }

    /*
     * Returns a string containing all key value pairs for this PropertyPairOfVirtualSCSIProperty
     */
    private String convertVirtualSCSIPropertySetToStringFields(
            PropertyPair[] pairs) {
        final String METHODNAME = "convertVirtualSCSIPropertySetToStringFields (PropertyPair [] pairs)";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);
        String whatIfound = "PropertyPairOfVirtualSCSIProperty: ";
        String name = null;
        Serializable value = null;
        for (int i = 0; i < pairs.length; i++) {
            name = pairs[i].getName();
            value = pairs[i].getValue();
            if (null == value) {
                whatIfound = whatIfound + name + "= null : ";
            } else if (value instanceof String) {
                whatIfound = whatIfound + name + "=" + (String) value
                        + " : ";
            } else if (value instanceof Integer) {
                whatIfound = whatIfound + name + "="
                        + ((Integer) value).toString() + " : ";
            } else {
                whatIfound = whatIfound + name + "=" + value.toString()
                        + " : ";
            }
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, " whatIfound = " + whatIfound);
        return whatIfound;
    }

    private ArrayList<MapBean> convertVSCSIMappingsToMapBeanArray(PropertySet<VIOSProperty>[] vhosts,
            PropertySet<VirtualSCSIProperty>[] vscsiServerAdaps) throws VSMException {
        final String METHODNAME = "convertMappingsToMapBeanArray";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, Arrays.toString(vscsiServerAdaps));
        ArrayList<MapBean> returnValues = new ArrayList<MapBean>();
        if (vhosts == null)
            throw new VSMException(LogUtils.pMsgE("016", null, "vhosts is null", CLASSNAME, METHODNAME));


        // Create a hash table of server adapters, so we can look up server LPAR info later
        HashMap<String, PropertySet<VirtualSCSIProperty>> vscsiServerAdapHash = new HashMap<String, PropertySet<VirtualSCSIProperty>>();
        if (vscsiServerAdaps != null) {
            for (PropertySet<VirtualSCSIProperty> vscsiServerAdap : vscsiServerAdaps) {
                String serverAdapDRCName = (String) vscsiServerAdap
                        .getValue(VirtualSCSIProperty.DRC_NAME);
                if (serverAdapDRCName != null)
                    vscsiServerAdapHash.put(serverAdapDRCName, vscsiServerAdap);
                else
                    logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Server adapter DRC name is null for " + vscsiServerAdap.toString());
            }
        }


        // loop over vhost properties returned from APIData call, populating map bean properties
        String vhostDRCName = null;
        String serverSlotNum = null;
        String svsa = null, vtd = null, backingDev = null, backingPhysLoc = null, remoteLparName = null;
        for (PropertySet<VIOSProperty> vhost : vhosts) {
            PropertySet<VIOSProperty> vhostProps = (PropertySet<VIOSProperty>) vhost.getValue(VIOSProperty.VIOSSLSFieldsProperty);
            svsa = (String) vhostProps.getValueStr(VIOSlscmdFields.FIELD_LSMAP.SVSA.toString());
            vtd = (String) vhostProps.getValueStr(VIOSlscmdFields.FIELD_LSMAP.VTD.toString());
            if (vtd == null)
                throw new VSMException(LogUtils.pMsgE("016", null, "DPSM error. VTD is null for "
                        + vhostProps.toString(), CLASSNAME, METHODNAME));
            vhostDRCName = (String) vhostProps.getValueStr(VIOSlscmdFields.FIELD_LSMAP.SVSA_PHYSLOC.toString());
            if (vhostDRCName == null)
                throw new VSMException(LogUtils.pMsgE("016", null, "DPSM error. SVSA_PHYSLOC is null for "
                        + vhostProps.toString(), CLASSNAME, METHODNAME));
            serverSlotNum = EndpointDataUtils.getSlotNumFromDrcName(vhostDRCName);
            backingDev = (String) vhostProps.getValueStr(VIOSlscmdFields.FIELD_LSMAP.BACKING.toString());
            backingPhysLoc = (String) vhostProps.getValueStr(VIOSlscmdFields.FIELD_LSMAP.BDPHYSLOC.toString());


            MapBean mapBean = new MapBean(svsa, vtd, backingDev, null);
            mapBean.setDrcName(vhostDRCName);
            mapBean.setServerSlot(serverSlotNum);
            mapBean.setBackingDrcName(backingPhysLoc);

            // Populate remote LPAR info, if this maps to a server adapter
            if (vscsiServerAdapHash.containsKey(vhostDRCName)) {
                PropertySet<VirtualSCSIProperty> vscsiServerAdap = vscsiServerAdapHash.get(vhostDRCName);
                long remoteLparID = ((Integer) vscsiServerAdap.getValue(VirtualSCSIProperty.SERVER_PARTITION_ID)).intValue();
                remoteLparName = (String) vscsiServerAdap.getValue(VirtualSCSIProperty.SERVER_PARTITION_NAME);
                mapBean.setRemoteLparId(remoteLparID);
                mapBean.setRemoteLparName(remoteLparName);

                // Remote LPAR ID of 65535 indicates IsAny is true ("Any client" mapping)
                mapBean.setIsAny(remoteLparID == 65535l);
            }
            returnValues.add(mapBean);
        }

        if (logger.isLoggable(Level.FINEST))
            for (MapBean b : returnValues) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, b.toString());
            }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
        return returnValues;
    }

}
