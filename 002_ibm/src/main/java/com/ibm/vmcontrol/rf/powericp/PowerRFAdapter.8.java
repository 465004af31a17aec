package com.ibm.vmcontrol.rf.powericp;
import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.exceptions.CaptureException;
import com.ibm.director.im.common.exceptions.DeployException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterFloat;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.services.IVirtualizationService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

public abstract class PowerRFAdapter implements CommonCodeExtender {

  protected IVirtualizationService vsm = null;
  /**
   * This is used as the source class in every logp call of this class and its inner class.
   */
  private static String CLASSNAME   = PowerRFAdapter.class.getName();
  private static java.util.logging.Logger logger = Logger.getLogger();

  /**
   * This holds one parameter per value asked of the service. All three getters overwrite the same
   * fields, so after any call the fields reflect only the most recent request.
   */
  private class VSParms {

    // Processor
    ParameterText processorMode;
    ParameterLong processorMin;
    ParameterLong processorAssigned;
    ParameterLong processorMax;
    ParameterFloat processingUnitsMin;
    ParameterFloat processingUnitsAssigned;
    ParameterFloat processingUnitsMax;
    ParameterFloat processingUnitsPerProc;
    ParameterSelectionList processorSharedPriority;

    // Memory
    ParameterLong memoryMin;
    ParameterLong memoryAssigned;
    ParameterLong memoryMax;

    // Storage
    ParameterTable vdisksTable;
    ParameterTable physvolTable;
    ParameterTable viosNgLuTable;
    ParameterTable assignedDisksTable;

    ParameterTable devicesTable;

    // Virtual Networks
    ParameterSelectionList vnetSel;

    // Slots
    ParameterTable slotsTable;

    /**
     * Retrieves the disks assigned to the virtual server
     * 
     * @param vsOID
     * @param locale
     * @return Capability: the capability handler
     * @throws CaptureException
     */
    private Capability getCaptureDisks(long vsOID, Locale locale)
        throws CaptureException {

      // The service check comes first, so no request is built without a service to send it to. The
      // log line is fixed English text, while the thrown message uses the caller's locale.
      if (vsm == null) {
        MessageUtil msgUtil = MessageUtil.getInstance(locale);
        logger.severe("VSM service not found");
        String msg = msgUtil.getMessage("UNEXPECTED_CAPTURE_ERROR");
        throw new CaptureException(msg);
      }
      // reset() runs only after the service check, so a missing service leaves the fields as they
      // were. From here on, every field is a fresh empty placeholder, and any table returned by an
      // earlier call on this object is discarded.
      reset();
      ArrayList<Parameter> parms = new ArrayList<Parameter>();
      parms.add(assignedDisksTable);
      ParameterList parmList = new ParameterList(
          POWERICP_DEPLOY_EXISTING_ID,
          parms.toArray(new Parameter[parms.size()]));
      Capability action = new Capability(
          14, parmList);
      Capability vsCap = null;
      try {
        vsCap = vsm.getCapabilities(vsOID, action, locale, -1);
      }
      catch (VSMCapabilityException e) {
        logger.logp(Level.SEVERE, CLASSNAME, "getCaptureDisks", "Failing on exception", e);
        CaptureException ce = new CaptureException(e.getLocalizedMessage(), e);
        // This keeps the service's stack trace on the new exception, so the logged trace points at
        // the failing call rather than at this rethrow.
        ce.setStackTrace(e.getStackTrace());
        throw ce;
      }
      // The id read back must be the one the placeholder was built with in reset(). A null result
      // means the service did not return this parameter, and it becomes a CaptureException here
      // rather than a NullPointerException later.
      assignedDisksTable = (ParameterTable) vsCap.getKnownParameter(272);
      if (assignedDisksTable == null) {
        logger.logp(Level.SEVERE, CLASSNAME, METHOD_CHECKNULLCAPTURE,
            "Capture Disks Table is null");
        MessageUtil msgUtil = MessageUtil.getInstance(locale);
        String msg = msgUtil.getMessage("UNEXPECTED_CAPTURE_ERROR");
        throw new CaptureException(msg);
      }
      return vsCap;
    }

    /**
     * Retrieves the virtual network parameter
     * 
     * @param vsOID
     * @param locale
     * @return Capability: the capability handler
     * @throws CaptureException
     */
    private Capability getCaptureVnetParameter(long vsOID, Locale locale)
        throws CaptureException {

      // The same service check and error message as in getCaptureDisks.
      if (vsm == null) {
        MessageUtil msgUtil = MessageUtil.getInstance(locale);
        logger.severe("VSM service not found");
        String msg = msgUtil.getMessage("UNEXPECTED_CAPTURE_ERROR");
        throw new CaptureException(msg);
      }
      reset();
      ArrayList<Parameter> parms = new ArrayList<Parameter>();
      parms.add(vnetSel);
      ParameterList parmList = new ParameterList(
          POWERICP_DEPLOY_EXISTING_ID,
          parms.toArray(new Parameter[parms.size()]));
      Capability action = new Capability(
          14, parmList);
      Capability vsCap = null;
      try {
        vsCap = vsm.getCapabilities(vsOID, action, locale, -1);
      }
      catch (VSMCapabilityException e) {
        // Logged with the method name as the source, so log entries can tell the disks lookup from
        // the network lookup.
        logger.logp(Level.SEVERE, CLASSNAME, "getCaptureVnetParameter", "Failing on exception", e);
        throw new CaptureException(e.getLocalizedMessage());
      }
      // Same read-back rule as for the disks table: id 136 must match the placeholder built in
      // reset(), and a missing selection list fails the capture.
      vnetSel = (ParameterSelectionList) vsCap.getKnownParameter(136);
      if (vnetSel == null) {
        logger.logp(Level.SEVERE, CLASSNAME, METHOD_CHECKNULLCAPTURE,
            "Vnet Selections is null");
        MessageUtil msgUtil = MessageUtil.getInstance(locale);
        String msg = msgUtil.getMessage("UNEXPECTED_CAPTURE_ERROR");
        throw new CaptureException(msg);
      }
      return vsCap;
    }

    private static final String POWERICP_DEPLOY_EXISTING_ID     = "POWERICP-deploy-existing";

    private static final String METHOD_CHECKNULLDEPLOY = "VSParms.checkNullDeploy";

    private static final String METHOD_CHECKNULLCAPTURE = "VSParms.checkNullCapture";

    /**
     * get the capability of deploying existing virtual disks All capabilities are retrieved needed
     * for creating a new LPAR
     * 
     * @param vsOID
     * @param locale
     * @return Capability: the capability handler
     * @throws DeployException
     */
    private Capability getDeployExistingCap(long vsOID, Locale locale)
        throws DeployException {

      // Unlike the capture getters, this reports the service as missing through its own
      // VSM_NOT_FOUND message. The same text is both logged and thrown.
      if (vsm == null) {
        String msg = MessageUtil.getInstance(locale).getMessage("VSM_NOT_FOUND");
        logger.severe(msg);
        throw new DeployException(msg);
      }
      // The same reset-then-request pattern as the capture getters. assignedDisksTable is reset
      // here but is not part of this request, so it stays an empty placeholder after a deploy
      // lookup.
      reset();
      ArrayList<Parameter> parms = new ArrayList<Parameter>();
      parms.add(processorMode);
      parms.add(processingUnitsPerProc);
      parms.add(processorMin);
      parms.add(processorAssigned);
      parms.add(processorMax);
      parms.add(processingUnitsMin);
      parms.add(processingUnitsAssigned);
      parms.add(processingUnitsMax);
      parms.add(processorSharedPriority);
      parms.add(memoryMin);
      parms.add(memoryAssigned);
      parms.add(memoryMax);
      parms.add(vdisksTable);
      parms.add(physvolTable);
      parms.add(viosNgLuTable);
      parms.add(devicesTable);
      parms.add(vnetSel);
      parms.add(slotsTable);
      ParameterList parmList = new ParameterList(
          POWERICP_DEPLOY_EXISTING_ID,
          parms.toArray(new Parameter[parms.size()]));
      Capability action = new Capability(
          14, parmList);
      Capability vsCap = null;
      try {
        vsCap = vsm.getCapabilities(vsOID, action, locale, -1);
      }
      catch (VSMCapabilityException e) {
        logger.severe(e.getLocalizedMessage());
        throw new DeployException(e.getLocalizedMessage(), e);
      }
      // Each cast assumes the service returns the same Parameter subclass that was sent for that
      // id. A different type throws ClassCastException before checkNullDeploy gets to report
      // anything.
      processorMode = (ParameterText) vsCap.getKnownParameter(6);
      processorSharedPriority = (ParameterSelectionList) vsCap.getKnownParameter(7);
      processorMin = (ParameterLong) vsCap.getKnownParameter(8);
      processorMax = (ParameterLong) vsCap.getKnownParameter(10);
      processorAssigned = (ParameterLong) vsCap.getKnownParameter(9);
      processingUnitsMin = (ParameterFloat) vsCap.getKnownParameter(11);
      processingUnitsMax = (ParameterFloat) vsCap.getKnownParameter(13);
      processingUnitsAssigned = (ParameterFloat) vsCap.getKnownParameter(12);
      processingUnitsPerProc = (ParameterFloat) vsCap.getKnownParameter(14);

      memoryMin = (ParameterLong) vsCap.getKnownParameter(1);
      memoryMax = (ParameterLong) vsCap.getKnownParameter(2);
      memoryAssigned = (ParameterLong) vsCap.getKnownParameter(3);

      vdisksTable = (ParameterTable) vsCap.getKnownParameter(23);
      physvolTable = (ParameterTable) vsCap.getKnownParameter(24);
      viosNgLuTable = (ParameterTable) vsCap.getKnownParameter(279);
      devicesTable = (ParameterTable) vsCap.getKnownParameter(39);

      vnetSel = (ParameterSelectionList) vsCap.getKnownParameter(136);
      slotsTable = (ParameterTable) vsCap.getKnownParameter(40);
      // This must run only after every field has been reassigned from vsCap. It stops at the first
      // null and logs only that one; the caller gets the generic deploy error.
      checkNullDeploy(locale);
      return vsCap;
    }

    /**
     * Reset all parameters
     */
    private void reset() {

      processorMode = new ParameterText(6, "", "");
      processorSharedPriority = new ParameterSelectionList(
          7, "", "", 0L, 0L);
      processorMin = new ParameterLong(8, "", "");
      processorMax = new ParameterLong(10, "", "");
      processorAssigned = new ParameterLong(
          9, "", "");
      processingUnitsMin = new ParameterFloat(11,
          "", "");
      processingUnitsMax = new ParameterFloat(13,
          "", "");
      processingUnitsAssigned = new ParameterFloat(
          12, "", "");
      processingUnitsPerProc = new ParameterFloat(
          14, "", "");
      memoryMin = new ParameterLong(1, "", "");
      memoryMax = new ParameterLong(2, "", "");
      memoryAssigned = new ParameterLong(3, "", "");
      vdisksTable = new ParameterTable(23, "", "", 0L, 0L);
      physvolTable = new ParameterTable(24, "", "", 0L, 0L);
      viosNgLuTable = new ParameterTable(
          279, "", "", 0L, 0L);
      assignedDisksTable = new ParameterTable(
          272, "", "", 0L, 0L);
      devicesTable = new ParameterTable(
          39, "", "", 0L, 0L);
      vnetSel = new ParameterSelectionList(136, "", "", 0L, 0L);
      slotsTable = new ParameterTable(40, "", "", 0L, 0L);
    }

    /**
     * Check that no parameter is null when getting the required capabilities
     * 
     * @param locale
     * @throws DeployException
     */
    private void checkNullDeploy(Locale locale) throws DeployException {

      String dftMsg = null;
      if (viosNgLuTable == null) {
        dftMsg = "Shared Storage Pool Volumes is null";
        logger.logp(Level.SEVERE, CLASSNAME, METHOD_CHECKNULLDEPLOY, dftMsg);
        String msg = MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR");
        throw new DeployException(msg);
      }
      if (physvolTable == null) {
        dftMsg = "Physical Volumes is null";
        logger.logp(Level.SEVERE, CLASSNAME, METHOD_CHECKNULLDEPLOY, dftMsg);
        String msg = MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR");
        throw new DeployException(msg);
      }
      if (vdisksTable == null) {
        dftMsg = "Virtual Disks is null";
        logger.logp(Level.SEVERE, CLASSNAME, METHOD_CHECKNULLDEPLOY, dftMsg);
        String msg = MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR");
        throw new DeployException(msg);
      }
      if (devicesTable == null) {
        dftMsg = "Devices table is null";
        logger.logp(Level.SEVERE, CLASSNAME, METHOD_CHECKNULLDEPLOY, dftMsg);
        String msg = MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR");
        throw new DeployException(msg);
      }
      if (vnetSel == null) {
        dftMsg = "Vnet Selections is null";
        logger.logp(Level.SEVERE, CLASSNAME, METHOD_CHECKNULLDEPLOY, dftMsg);
        String msg = MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR");
        throw new DeployException(msg);
      }
      if (slotsTable == null) {
        dftMsg = "Slots table is null";
        logger.logp(Level.SEVERE, CLASSNAME, METHOD_CHECKNULLDEPLOY, dftMsg);
        String msg = MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR");
        throw new DeployException(msg);
      }

      /* Processor */
      if (processorMode == null) {
        dftMsg = "Processor mode is null";
        logger.logp(Level.SEVERE, CLASSNAME, METHOD_CHECKNULLDEPLOY, dftMsg);
        String msg = MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR");
        throw new DeployException(msg);
      }
      if (processingUnitsPerProc == null) {
        dftMsg = "Processor units per Proc is null";
        logger.logp(Level.SEVERE, CLASSNAME, METHOD_CHECKNULLDEPLOY, dftMsg);
        String msg = MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR");
        throw new DeployException(msg);
      }
      if (processorMin == null) {
        dftMsg = "Proc Min is null";
        logger.logp(Level.SEVERE, CLASSNAME, METHOD_CHECKNULLDEPLOY, dftMsg);
        String msg = MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR");
        throw new DeployException(msg);
      }
      if (processorAssigned == null) {
        dftMsg = "Proc Assigned is null";
        logger.logp(Level.SEVERE, CLASSNAME, METHOD_CHECKNULLDEPLOY, dftMsg);
        String msg = MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR");
        throw new DeployException(msg);
      }
      if (processorMax == null) {
        dftMsg = "Proc Max is null";
        logger.logp(Level.SEVERE, CLASSNAME, METHOD_CHECKNULLDEPLOY, dftMsg);
        String msg = MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR");
        throw new DeployException(msg);
      }
      if (processingUnitsMin == null) {
        dftMsg = "Proc Units Min is null";
        logger.logp(Level.SEVERE, CLASSNAME, METHOD_CHECKNULLDEPLOY, dftMsg);
        String msg = MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR");
        throw new DeployException(msg);
      }
      if (processingUnitsAssigned == null) {
        dftMsg = "Proc Units Assigned is null";
        logger.logp(Level.SEVERE, CLASSNAME, METHOD_CHECKNULLDEPLOY, dftMsg);
        String msg = MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR");
        throw new DeployException(msg);
      }
      if (processingUnitsMax == null) {
        dftMsg = "Proc Units Max is null";
        logger.logp(Level.SEVERE, CLASSNAME, METHOD_CHECKNULLDEPLOY, dftMsg);
        String msg = MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR");
        throw new DeployException(msg);
      }
      if (processorSharedPriority == null) {
        dftMsg = "Sharing Priority is null";
        logger.logp(Level.SEVERE, CLASSNAME, METHOD_CHECKNULLDEPLOY, dftMsg);
        String msg = MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR");
        throw new DeployException(msg);
      }

      /* Memory */
      if (memoryMin == null) {
        dftMsg = "Memory Min is null";
        logger.logp(Level.SEVERE, CLASSNAME, METHOD_CHECKNULLDEPLOY, dftMsg);
        String msg = MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR");
        throw new DeployException(msg);
      }
      if (memoryAssigned == null) {
        dftMsg = "Memory Assigned is null";
        logger.logp(Level.SEVERE, CLASSNAME, METHOD_CHECKNULLDEPLOY, dftMsg);
        String msg = MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR");
        throw new DeployException(msg);
      }
      if (memoryMax == null) {
        dftMsg = "Memory Max is null";
        logger.logp(Level.SEVERE, CLASSNAME, METHOD_CHECKNULLDEPLOY, dftMsg);
        String msg = MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR");
        throw new DeployException(msg);
      }
    }
  }

  /**
   * Run delete virtual server
   * 
   * @param oidOfServerToDelete
   * @param deleteStorage
   * @param env
   */
  public void deleteVS(long oidOfServerToDelete, boolean deleteStorage, IMEnvironment env) {

    String storageOption = null;
    if (deleteStorage)
      storageOption = "DELETE_ALL";
    else
      storageOption = "DELETE_NONE";

    try {
      List<Property> propList = new ArrayList<Property>();
      // STORAGE_OPTION is the only property sent with the delete command.
      Property prop = new Property("STORAGE_OPTION", storageOption, 1);
      propList.add(prop);
      // The locale comes from env and is forwarded to the service for its messages.
      vsm.runCommand(11, oidOfServerToDelete, propList, null,
          env.getLocale(), -1);
    }
    catch (ResourceCollectionException e) {
      Logger.throwing(e);
    }
    catch (VSMException e) {
      Logger.throwing(e);
    }

  }
}
