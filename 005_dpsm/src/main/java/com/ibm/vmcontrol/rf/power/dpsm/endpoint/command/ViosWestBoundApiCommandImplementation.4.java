package com.ibm.vmcontrol.rf.power.dpsm.endpoint.command;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.keys.VIOSProperty;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.kernel.utils.perf.TimeDeltaLogger;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.endpoint.EndpointUtils;
import com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand;
import com.ibm.vmcontrol.rf.power.resources.Device;
import com.ibm.vmcontrol.rf.power.resources.FCPort;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Implements VIOS operations, among them configuring, removing and changing
 * devices and logical volumes, and querying device properties, devices and
 * FC port NPIV data by running I/O server commands.
 */
public class ViosWestBoundApiCommandImplementation implements IViosCommand
{
    private static String CLASSNAME = ViosWestBoundApiCommandImplementation.class.getName();

    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    public static final String TIME_DELTA_LOGGER = CLASSNAME;

    private IManageableEndpoint viosMEP = null;



    /**
     * This API configures the devices on the cec.
     *
     * @param parentDeviceName
     *            Parent Device Name (optional)
     * @throws VSMException
     */
    public void configureDevices(String parentDeviceName) throws VSMException
    {

        final String METHODNAME = "configureDevices";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, parentDeviceName);
        try
        {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
            getAPIData().getViosManager().configureDevice(getAPIData().getCecElementID(), getViosID(), parentDeviceName);
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
        }
        catch (Exception e)
        {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error on configureDevice", e);
            logger.log(e, this, 17, new Object[] {METHODNAME});
            throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), null, CLASSNAME,
                    METHODNAME, e));
        }
        finally
        {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }

    /**
     * This API removes the specified device from the cec.
     *
     * @param device
     *            Device Name
     * @throws VSMException
     */
    @Override
    public void removeDevice(String device) throws VSMException
    {
        final String METHODNAME = "removeDevice";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, device);
        try
        {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
            getAPIData().getViosManager().removeDevice(getAPIData().getCecElementID(), getViosID(), device);
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
        }
        catch (Exception e)
        {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
            logger.log(e, this, 18, new Object[] {METHODNAME});
            throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), null, CLASSNAME,
                    METHODNAME, e));
        }
        finally
        {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }

    /**
     *
     * Removes the path between the given device and connection on the I/O server.
     *
     * @param device
     *            Device Name
     * @param connection
     *            Connection
     * @throws VSMException
     */
    public void removeDevicePath(String device, String connection) throws VSMException
    {
        final String METHODNAME = "removeDevicePath";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, new Object[] {device, connection});
        try
        {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
            final String cmd = MessageFormat.format("ioscli rmpath -dev {0} -conn {1} -rm", device, connection);
            executeIOServerCommand(cmd);
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
        }
        catch (Exception e)
        {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
            logger.log(e, this, 19, new Object[] {METHODNAME});
            throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), null, CLASSNAME,
                    METHODNAME, e));
        }
        finally
        {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }

    /**
     *
     * This command removes a device from the system.
     *
     * @param device
     *            Device Name
     * @param recursive
     *            Adds the -recursive option to the removal
     * @param ucfg
     *            Adds the -ucfg option to the removal
     * @throws VSMException
     */
    @Override
    public void removeDeviceExtended(String device, boolean recursive, boolean ucfg) throws VSMException
    {
        final String METHODNAME = "removeDevicePath";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, new Object[] {device, recursive, ucfg});
        try
        {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
            String cmd = null;
            if (recursive && ucfg)
            {
                cmd = MessageFormat.format("ioscli rmdev -dev {0} -recursive -ucfg", device);
            }
            else if (recursive)
            {
                cmd = MessageFormat.format("ioscli rmdev -dev {0} -recursive", device);
            }
            else if (ucfg)
            {
                cmd = MessageFormat.format("ioscli rmdev -dev {0} -ucfg", device);
            }
            if (cmd != null)
                executeIOServerCommand(cmd);
            else
                removeDevice(device);

            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
        }
        catch (Exception e)
        {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
            logger.log(e, this, 20, new Object[] {METHODNAME});
            throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), null, CLASSNAME,
                    METHODNAME, e));
        }
        finally
        {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }

    @Override
    public void removeLogicalVolume(String lvToRemove) throws VSMException
    {
        final String METHODNAME = "removeLogicalVolume";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, lvToRemove);
        String cmd = null;
        try
        {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
            cmd = MessageFormat.format("ioscli rmlv -f {0}", lvToRemove);
            executeIOServerCommand(cmd);
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
        }
        catch (Exception e)
        {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
            logger.log(e, this, 21, new Object[] {METHODNAME});
            throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), cmd, CLASSNAME,
                    METHODNAME, e));
        }
        finally
        {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }

    @Override
    public void makeLogicalVolume(String name, long sizeMB, String storagePoolName) throws VSMException
    {
        final String METHODNAME = "makeLogicalVolume";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, new Object[] {name, sizeMB, storagePoolName});
        try
        {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.reset(TIME_DELTA_LOGGER);

            String sizeMBStr = Long.toString(sizeMB);
            getAPIData().getViosManager().makeVirtualDisk(getAPIData().getCecElementID(), getViosID(), name, sizeMBStr,
                    storagePoolName, "None", "");

            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
        }
        catch (Exception e)
        {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
            logger.log(e, this, 22, new Object[] {METHODNAME});
            throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), null, CLASSNAME,
                    METHODNAME, e));
        }
        finally
        {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }

    public void changeDeviceAttribute(String device, String attr) throws VSMException
    {
        final String METHODNAME = "changeDeviceAttribute";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, new Object[] {device, attr});
        String cmd = null;
        try
        {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
            cmd = MessageFormat.format("ioscli chdev  -dev {0} -attr {1}", device, attr);
            executeIOServerCommand(cmd);
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
        }
        catch (Exception e)
        {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
            logger.log(e, this, 23, new Object[] {METHODNAME});
            throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), cmd, CLASSNAME,
                    METHODNAME, e));
        }
        finally
        {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }

    /**
     * Returns VIOS devices and their backing devices
     *
     * @return - List of PropertySet<VIOSProperty>
     * @throws VSMException
     */
    public List<PropertySet<VIOSProperty>> getDeviceProperties() throws VSMException
    {
        final String METHODNAME = "getDeviceProperties";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);
        PropertySet<VIOSProperty>[] apiReturnValues = null;
        if (logger.isLoggable(Level.FINER))
            logger.log(Level.FINER, "About to call getDeviceProperties for vios " + getViosName() + " vios oid = "
                    + viosMEP.getObjectID());
        try
        {
            long start = EndpointUtils.startClock();
            apiReturnValues = getAPIData().getViosManager().getDeviceProperties(getAPIData().cecElementID, getViosID());
            EndpointUtils.stopClock(getAPIData().getLparElementID().toString(), METHODNAME, start);
        }
        catch (Exception e)
        {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
            logger.log(e, this, 24, new Object[] {METHODNAME});
            throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), null, CLASSNAME,
                    METHODNAME, e));
        }
        if (logger.isLoggable(Level.FINER))
        {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "VIOS device properties are: " + Arrays.toString(apiReturnValues));
            logger.exiting(CLASSNAME, METHODNAME);
        }
        return Arrays.asList(apiReturnValues);
    }

    /**
     * Returns list of Devices from the I/O server
     *
     * @param type
     *            The device type that will be queried on the I/O server
     * @param state
     *            The device state (available, defined) that will be queried on the I/O server
     * @param getVirtual
     *            If True will query the I/O server for virtual devices only.
     * @param getDescription
     *            If True will query the I/O server for the description of the devices returned.
     * @param getPhysloc
     *            If True will query the I/O server for the PLOCs of the devices returned.
     */
    @Override
    public Device[] getDevicesByTypeAndState(String type, String state, boolean getVirtual, boolean getDescription,
            boolean getPhysloc) throws VSMException
    {
        final String METHODNAME = "getDevicesByTypeAndState";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, new Object[] {type, state, getDescription});
        Device result[] = new Device[0];
        String cmd = null;
        try
        {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
            String descField;
            if (getDescription)
                descField = "description";
            else
                descField = "";
            String physLocField;
            if (getPhysloc)
                physLocField = "physloc";
            else
                physLocField = "";
            String virtualOption;
            if (getVirtual)
                virtualOption = "-virtual";
            else
                virtualOption = "";
            if (type != null && state != null)
                cmd = MessageFormat.format("ioscli lsdev -type {0} -state {1} {2} -field name status {3} {4} -fmt :", type,
                        state, virtualOption, descField, physLocField);
            else if (type != null)
                cmd = MessageFormat.format("ioscli lsdev -type {0} {1} -field name status {2} {3} -fmt :", type, virtualOption,
                        descField, physLocField);
            else if (state != null)
                cmd = MessageFormat.format("ioscli lsdev -state {0} {1} -field name status {2} {3} -fmt :", state,
                        virtualOption, descField, physLocField);
            else
                cmd = MessageFormat.format("ioscli lsdev {0} -field name status {1} {2} -fmt :", virtualOption, descField,
                        physLocField);
            String out = executeIOServerCommand(cmd);
            int expectedFieldLength = 2;
            int descFieldIndex = 2;
            int physlocFieldIndex = 2;
            if (getDescription && getPhysloc)
            {
                expectedFieldLength = 4;
                physlocFieldIndex = 3;
            }
            else if (getDescription || getPhysloc)
            {
                expectedFieldLength = 3;
            }
            if (out != null && !out.trim().equals(":"))
            {
                String[] lines = out.split("\\n");
                if (lines != null)
                {
                    result = new Device[lines.length];
                    for (int i = 0; i < lines.length; i++)
                    {
                        String line = lines[i];
                        String[] fields = line.split(":");
                        if (fields != null && fields.length == expectedFieldLength)
                        {
                            Device dev = new Device();
                            dev.setName(fields[0]);
                            dev.setState(fields[1]);
                            if (getDescription)
                                dev.setDesc(fields[descFieldIndex]);
                            if (getPhysloc)
                                dev.setPhysLoc(fields[physlocFieldIndex]);
                            result[i] = dev;
                        }
                    }
                }
            }
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
        }
        catch (Exception e)
        {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
            logger.log(e, this, 25, new Object[] {METHODNAME});
            throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), cmd, CLASSNAME,
                    METHODNAME, e));
        }
        finally
        {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
        return result;
    }

    @Override
    public List<FCPort> getFCPortNPIVData() throws VSMException
    {
        final String METHODNAME = "getFCPortNPIVData";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);
        ArrayList<FCPort> results = new ArrayList<FCPort>();
        String cmd = "ioscli lsnports -field name fabric tports aports swwpns awwpns -fmt :";
        try
        {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
            long start = EndpointUtils.startClock();
            String out = executeIOServerCommand(cmd);
            EndpointUtils.stopClock(getAPIData().getLparElementID().toString(), (METHODNAME + ":" + cmd), start);
            if (out != null && !out.trim().equals(":"))
            {
                String[] lines = out.split("\\n");
                if (lines != null)
                {
                    for (int i = 0; i < lines.length; i++)
                    {
                        String line = lines[i];
                        String[] fields = line.split(":");
                        if (fields != null && fields.length == 6)
                        {
                            FCPort fc = new FCPort();
                            fc.portname = fields[0];
                            String fabric = fields[1];
                            if (fabric.equals("1"))
                                fc.npivfabricsupport = "true";
                            else
                                fc.npivfabricsupport = "false";
                            fc.totalnpivports = fields[2];
                            fc.availablenpivports = fields[3];
                            fc.totalnpivtargetwwn = fields[4];
                            fc.availablenpivtargetwwn = fields[5];
                            results.add(fc);
                        }
                    }
                }
            }
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
        }
        catch (Exception e)
        {
            // errors with code HSCL400A are ignored and yield the ports found so far
            String message = e.getLocalizedMessage();
            if (message == null || !message.contains("HSCL400A"))
            {
                logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
                logger.log(e, this, 26, new Object[] {METHODNAME});
                throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), cmd, CLASSNAME,
                        METHODNAME, e));
            }
        }
        finally
        {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, results);
        return results;
    }

    public Device getDevice(String name, boolean nameIsPloc) throws VSMException
    {
        final String METHODNAME = "getDevice";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, new Object[] {name, nameIsPloc});
        Device result = null;
        String cmd = null;
        try
        {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
            if (!nameIsPloc)
            {
                cmd = MessageFormat.format(
                        "ioscli lsdev -dev {0} -field name status physloc parent description -fmt :", name);
            }
            else
            {
                cmd = MessageFormat.format("ioscli lsdev -plc {0} -field name status physloc parent description -fmt :", name);
            }
            String out = executeIOServerCommand(cmd);
            if (out == null || out.isEmpty() || out.trim().equals(":"))
            {
                // no devices
            }
            else
            {
                String[] lines = out.split("\\n");
                if (lines != null && lines.length == 1)
                {
                    String line = lines[0];
                    String[] fields = line.split(":");
                    if (fields != null && fields.length == 5)
                    {
                        result = new Device();
                        result.setName(fields[0]);
                        result.setState(fields[1]);
                        result.setPhysLoc(fields[2]);
                        result.setParent(fields[3]);
                        result.setDesc(fields[4]);
                    }
                }
            }
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
        }
        catch (Exception e)
        {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
            logger.log(e, this, 27, new Object[] {METHODNAME});
            throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), cmd, CLASSNAME,
                    METHODNAME, e));
        }
        finally
        {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, result);
        return result;
    }

}
