package com.ibm.vmcontrol.rf.power.dpsm.endpoint.command;

import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.kernel.utils.perf.TimeDeltaLogger;
import com.ibm.vmcontrol.rf.power.endpoint.EndpointUtils;
import com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand;
import com.ibm.vmcontrol.rf.power.endpoint.data.EndpointDataUtils;
import com.ibm.vmcontrol.rf.power.resources.Device;
import com.ibm.vmcontrol.rf.power.resources.PhysicalVolume;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;
import java.util.logging.Level;

  public class ViosWestBoundApiCommandImplementation implements IViosCommand {
    private static String CLASSNAME = ViosWestBoundApiCommandImplementation.class.getName();
    private static final com.ibm.director.vsm.services.logging.CommonLogger logger = new com.ibm.director.vsm.services.logging.CommonLogger(
        java.util.logging.Logger.getLogger(CLASSNAME), "Power");

    /** name of time delta logger */
    public static final String     TIME_DELTA_LOGGER = CLASSNAME;

    /** The VIOS endpoint */
    private com.ibm.usmi.services.manageableendpoint.IManageableEndpoint viosMEP = null;

    public Device getDeviceParent(final String device) throws com.ibm.sysmgt.vsm.common.core.VSMException {
      final String METHODNAME = "getDeviceParent";
      if (logger.isLoggable(Level.FINER)) {
        logger.entering(CLASSNAME, METHODNAME, device);
      }

      Device result = null;
      String cmd = null;
      try {
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
          TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
        }
        // Results:
        // <devicename>:<parent>

        // The -field flag lists parameters of a specific device
        cmd = java.text.MessageFormat.format("ioscli lsdev -dev {0} -field name parent -fmt :", device);
        String out = executeIOServerCommand(cmd);
        if (out != null) {
          String[] lines = out.split("\\n");
          // Exactly one line is expected
          if (lines != null && lines.length == 1) {
            String line = lines[0];
            // line contains :-separated lists of details about a device
            String[] fields = line.split(":");
            if (fields != null && fields.length == 2) {
              result = new Device();
              result.setName(fields[0]);
              result.setParent(fields[1]);
            }
          }
        }

        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
          TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
        }
      } catch (final Exception e) {
        logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
        logger.log(e, this, 28, new Object[] { METHODNAME });
        throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), cmd, CLASSNAME, METHODNAME, e));
      } finally {
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
          TimeDeltaLogger.clean(TIME_DELTA_LOGGER);

        }
      }
      if (logger.isLoggable(Level.FINER)) {
        logger.exiting(CLASSNAME, METHODNAME, result);
      }
      return result;
    }

    public Hashtable<String, String> getDeviceAttributes(final String device) throws com.ibm.sysmgt.vsm.common.core.VSMException {
      final String METHODNAME = "getDeviceAttribute";
      if (logger.isLoggable(Level.FINER)) {
        logger.entering(CLASSNAME, METHODNAME, device);
      }

      Hashtable<String, String> result = new Hashtable<String, String>();

      String cmd = null;
      try {
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
          TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
        }
        // The -attr flag lists the attributes of the device in columns
        cmd = java.text.MessageFormat.format("ioscli lsdev  -dev {0} -attr", device);
        String out = executeIOServerCommand(cmd);

        if (logger.isLoggable(Level.FINEST)) {
          logger.logp(Level.FINEST, CLASSNAME, METHODNAME, out);
        }

        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
          TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
        }

        String[] lines = out.split("\\n");
        if (lines.length < 3) {
          // no attribute data
          return null;
        } else {
          if (logger.isLoggable(Level.FINEST)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, lines[0]);
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, lines[1]);
          }
          String[] headers = lines[0].split("\\s+");
          if (headers.length < 3) {
            // data unable to be parsed
            return null;
          }
          // column positions of the value and description headers
          int valueIndex = lines[0].indexOf(headers[1]);
          int descIndex = lines[0].indexOf(headers[2]);

          for (int i = 2; i < lines.length; i++) {
            String line = lines[i];
            if (logger.isLoggable(Level.FINEST)) {
              logger.logp(Level.FINEST, CLASSNAME, METHODNAME, line);
            }

            String[] fields = line.split("\\s+");
            if (fields.length == 0) {
              continue;
            }

            String attrName = fields[0];

            String attrValue = line.substring(valueIndex, descIndex);

            attrValue = attrValue.trim();

            result.put(attrName, attrValue);
          }
        }
      } catch (final Exception e) {
        logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
        logger.log(e, this, 29, new Object[] { METHODNAME });
        throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), cmd, CLASSNAME, METHODNAME, e));
      } finally {
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
          TimeDeltaLogger.clean(TIME_DELTA_LOGGER);

        }
      }
      if (logger.isLoggable(Level.FINER)) {
        logger.exiting(CLASSNAME, METHODNAME, result);
      }
      return result;
    }

    public String getDeviceVPD(final String device) throws com.ibm.sysmgt.vsm.common.core.VSMException {
      final String METHODNAME = "getDeviceVPD";
      if (logger.isLoggable(Level.FINER)) {
        logger.entering(CLASSNAME, METHODNAME, device);
      }

      String results = null;

      String cmd = null;
      try {
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
          TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
        }
        // The -vpd flag lists the vpd data of device
        cmd = java.text.MessageFormat.format("ioscli lsdev  -dev {0} -vpd", device);
        results = executeIOServerCommand(cmd);

        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
          TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
        }
      } catch (final Exception e) {
        logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
        logger.log(e, this, 30, new Object[] { METHODNAME });
        throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), cmd, CLASSNAME, METHODNAME, e));
      } finally {
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
          TimeDeltaLogger.clean(TIME_DELTA_LOGGER);

        }
      }
      if (logger.isLoggable(Level.FINER)) {
        logger.exiting(CLASSNAME, METHODNAME, results);
      }
      return results;
    }

    /**
     * <p> Returns the available disk devices of the VIOS. If any of them are
     * PowerPath devices, only those are returned.
     *
     * @return Device[] the physical volume devices of the VIOS.
     * @throws VSMException
     */
    public Device[] getPhysicalVolumeDevices() throws com.ibm.sysmgt.vsm.common.core.VSMException {
      final String METHODNAME = "getPhysicalVolumeDevices";
      if (logger.isLoggable(Level.FINER)) {
        logger.entering(CLASSNAME, METHODNAME);
      }

      Device[] result = null;

      // list all available disks, preferring power path devices
      Device[] devs = getDevicesByTypeAndState("disk", "Available", false, false,false);

      long powerPathCount = 0;
      for (Device dev : devs) {
        if (PhysicalVolume.isPowerPath(dev.getName())) {
          powerPathCount++;
        }
      }

      if (logger.isLoggable(Level.FINEST)) {
        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, Long.toString(powerPathCount));
      }

      if (powerPathCount > 0) {
        result = new Device[(int) (powerPathCount)];
        int index = 0;
        for (Device dev : devs) {
          if (PhysicalVolume.isPowerPath(dev.getName())) {
            result[index++] = dev;
          }
        }
      } else {
        result = devs;
      }

      if (logger.isLoggable(Level.FINER)) {
        logger.exiting(CLASSNAME, METHODNAME);
      }

      return result;
    }

    public List<Hashtable<String, String>> getPhysicalVolumePaths() throws com.ibm.sysmgt.vsm.common.core.VSMException {
      final String METHODNAME = "getPhysicalVolumePaths";
      if (logger.isLoggable(Level.FINER)) {
        logger.entering(CLASSNAME, METHODNAME);
      }

      List<Hashtable<String, String>> result = new ArrayList<Hashtable<String, String>>();


      String cmd = "ioscli lspath";


      try {
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
          TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
        }
        String out = executeIOServerCommand(cmd);

        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
          TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
          TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
        }

        // strip out the header line
        // looks like this generally
        // "Status  Name      Parent Connection"
        final int newlineIndex = out.indexOf('\n');
        out = out.substring(newlineIndex);
        if (out != null && !out.equals(":")) {
          StringTokenizer linesTok = new StringTokenizer(out);

          // Results fields expected:
          // Status Name Parent Connection

          while (linesTok.hasMoreTokens()) {
            Hashtable<String, String> record = new Hashtable<String, String>();

            record.put("status", linesTok.nextToken());
            record.put("name", linesTok.nextToken());
            record.put("parent", linesTok.nextToken());
            record.put("conn", linesTok.nextToken());

            result.add(record);
          }
        }

        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
          TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME + "--parsed");
          TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
        }
      } catch (final Exception e) {
        logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
        logger.log(e, this, 31, new Object[] { METHODNAME });
        throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), cmd, CLASSNAME, METHODNAME, e));
      } finally {
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
          TimeDeltaLogger.clean(TIME_DELTA_LOGGER);

        }
      }
      if (logger.isLoggable(Level.FINER)) {
        logger.exiting(CLASSNAME, METHODNAME, result.size());
      }
      return result;
    }

    public long getPhysicalVolumeSizeMB(final String pvName) throws com.ibm.sysmgt.vsm.common.core.VSMException {
      final String METHODNAME = "getPhysicalVolumeSizeMB";
      if (logger.isLoggable(Level.FINER)) {
        logger.entering(CLASSNAME, METHODNAME, pvName);
      }

      long sizeMB = 0L;

      String cmd = null;
      try {
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
          TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
        }

        // Size in MB
        cmd = java.text.MessageFormat.format("ioscli lspv -size {0}", pvName);
        String out = executeIOServerCommand(cmd);

        if (out == null) {
          throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, "null", cmd, CLASSNAME, METHODNAME, null));
        } else {
          sizeMB = Long.parseLong(out.trim());
          if ((sizeMB == 0L) && logger.isLoggable(Level.WARNING)) {
            logger.logp(Level.WARNING,  CLASSNAME, METHODNAME, "Warning: VIOS Physical Volume has size of 0: " + pvName);
          }
        }

        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
          TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
        }
      } catch (final Exception e) {
        logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
        logger.log(e, this, 32, new Object[] { METHODNAME });
        throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), cmd, CLASSNAME, METHODNAME, e));
      } finally {
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
          TimeDeltaLogger.clean(TIME_DELTA_LOGGER);

        }
      }

      if (logger.isLoggable(Level.FINER)) {
        logger.exiting(CLASSNAME, METHODNAME, sizeMB);
      }

      return sizeMB;
    }

    public String makeVirtDev(final String vadapter, final String backingDevice) throws com.ibm.sysmgt.vsm.common.core.VSMException {
      final String METHODNAME = "makeVirtDev";
      if (logger.isLoggable(Level.FINER)) {
        logger.entering(CLASSNAME, METHODNAME,new Object[] {vadapter, backingDevice});
      }

      String vtd = null;
      String cmd = null;
      try {
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
          TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
        }
        // To be parsed output expected as:
        // vtscsi#1 Available
        cmd = java.text.MessageFormat.format("ioscli mkvdev -vadapter {0} -vdev {1}", vadapter,backingDevice);
        String result = executeIOServerCommand(cmd);


        int vtscsiIndex = result.indexOf("vtscsi");
        if (vtscsiIndex == -1) {
          // Unable to parse the result for vtd
          throw new VSMException(LogUtils.pMsgE("016", null, "Unexpected result from  " + cmd + " of " + result, CLASSNAME, METHODNAME));
        }

        int vtdEndIndex = result.indexOf(" ", vtscsiIndex);

        if (vtdEndIndex == -1) {
          // token is at the end of the line not followed by a space
          vtdEndIndex = result.length();
        }

        vtd = result.substring(vtscsiIndex, vtdEndIndex);

        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
          TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
        }

      } catch (final Exception e) {
        logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
        logger.log(e, this, 33, new Object[] { METHODNAME });
        throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), cmd, CLASSNAME, METHODNAME, e));
      } finally {
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
          TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
        }

      }

      if (logger.isLoggable(Level.FINER)) {
        logger.exiting(CLASSNAME, METHODNAME, vtd);
      }
      return vtd;
    }

    @Override
    public void removeVirtDev(final String vtd) throws com.ibm.sysmgt.vsm.common.core.VSMException {
      final String METHODNAME = "removeVirtDev";
      if (logger.isLoggable(Level.FINER)) {
        logger.entering(CLASSNAME, METHODNAME, vtd);
      }

      removeDevice(vtd);

      if (logger.isLoggable(Level.FINER)) {
        logger.exiting(CLASSNAME, METHODNAME);
      }

    }


    public PhysicalVolume[] getViosMgrPVInfo() throws com.ibm.sysmgt.vsm.common.core.VSMException {
      final String METHODNAME = "getViosMgrPVInfo";
      if (logger.isLoggable(Level.FINER)) {
        logger.entering(CLASSNAME, METHODNAME);
      }

      PhysicalVolume[] pfResult = null;

      String cmd = null;
      try {
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
          TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
        }
        cmd = java.text.MessageFormat.format("viosmgr -t vrm -f query_storage -s {0} -I -L -V 2", "pv");
        long start = EndpointUtils.startClock();
        String pvInfo = executeIOServerCommand(cmd);
        EndpointUtils.stopClock(getAPIData().getLparElementID().toString(), METHODNAME + ":" + cmd, start);
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
          TimeDeltaLogger.log(TIME_DELTA_LOGGER, "DPSM API");
          TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
        }
        if (logger.isLoggable(Level.FINEST)) {
          logger.finest("pvInfo: " + pvInfo);
        }
        // fix up the XML returned by viosmgr before parsing it
        try {
          pvInfo = EndpointDataUtils.fixQueryStorageDeviceXML(pvInfo);
        } catch (VSMException e) {
           String errorMsg =  "Error fixing the output from viosmgr command for getViosMgrPVInfo:" + e.toString();
           String msg = "Bad xml from VIOS:\n" + pvInfo;
           if (logger.isLoggable(Level.SEVERE)) {
             logger.logp(Level.SEVERE, CLASSNAME, "getAllPVInfo", errorMsg, e);
             logger.logp(Level.SEVERE, CLASSNAME, "getAllPVInfo", msg);
           }
           throw e;
         }


        pfResult = EndpointDataUtils.parseVioMgrQueryStorageOutput(pvInfo);

        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
          TimeDeltaLogger.log(TIME_DELTA_LOGGER, "Parse XML");
        }
      } catch (final Exception e) {
        logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
        logger.log(e, this, 34, new Object[] { METHODNAME });
        throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), cmd, CLASSNAME, METHODNAME, e));
      } finally {
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
          TimeDeltaLogger.clean(TIME_DELTA_LOGGER);

        }
      }
      if (logger.isLoggable(Level.FINER)) {
        logger.exiting(CLASSNAME, METHODNAME);
      }

      return pfResult;
    }


    public PhysicalVolume[] getViosMgrPVInfo(boolean looseCheck, String name) throws com.ibm.sysmgt.vsm.common.core.VSMException {
      final String METHODNAME = "getViosMgrPVInfo(boolean,String)";
      if (logger.isLoggable(Level.FINER)) {
        logger.entering(CLASSNAME, METHODNAME);
      }

      PhysicalVolume[] pfResult = null;

      String cmd = null;
      try {
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
          TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
        }
        if (looseCheck && name != null) {
	     cmd = java.text.MessageFormat.format("viosmgr -t vrm -f query_storage -L -n {0} -I -V 2 -d4", name);
        } else if (looseCheck) {
          cmd = java.text.MessageFormat.format("viosmgr -t vrm -f query_storage -s {0} -I -L -V 2", "pv");
        } else if (name != null) {
          cmd = java.text.MessageFormat.format("viosmgr -t vrm -f query_storage -n {0} -I -V 2 -d4", name);
        } else {
          cmd = java.text.MessageFormat.format("viosmgr -t vrm -f query_storage -s {0} -I -V 2", "pv");
        }
        String pvInfo = executeIOServerCommand(cmd);
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
          TimeDeltaLogger.log(TIME_DELTA_LOGGER, "DPSM API");
          TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
        }
        if (logger.isLoggable(Level.FINEST)) {
          logger.finest("pvInfo: " + pvInfo);
        }
        // fix up the XML returned by viosmgr before parsing it
        try {
          pvInfo = EndpointDataUtils.fixQueryStorageDeviceXML(pvInfo);
        } catch (VSMException e) {
           String errorMsg =  "Error fixing the output from viosmgr command for getViosMgrPVInfo:" + e.toString();
           String msg = "Bad xml from VIOS:\n" + pvInfo;
           if (logger.isLoggable(Level.SEVERE)) {
             logger.logp(Level.SEVERE, CLASSNAME, "getAllPVInfo", errorMsg, e);
             logger.logp(Level.SEVERE, CLASSNAME, "getAllPVInfo", msg);
           }
           throw e;
         }


        pfResult = EndpointDataUtils.parseVioMgrQueryStorageOutput(pvInfo);

        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
          TimeDeltaLogger.log(TIME_DELTA_LOGGER, "Parse XML");
        }
      } catch (final Exception e) {
        logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error", e);
        logger.log(e, this, 35, new Object[] { METHODNAME });
        throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(viosMEP, e.getLocalizedMessage(), cmd, CLASSNAME, METHODNAME, e));
      } finally {
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
          TimeDeltaLogger.clean(TIME_DELTA_LOGGER);

        }
      }
      if (logger.isLoggable(Level.FINER)) {
        logger.exiting(CLASSNAME, METHODNAME);
      }

      return pfResult;
    }
}
