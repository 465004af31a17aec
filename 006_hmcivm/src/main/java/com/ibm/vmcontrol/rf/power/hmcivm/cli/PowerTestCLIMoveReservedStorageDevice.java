/*
 * Implements a command-line test that moves a reserved storage device from a source system to a
 * target system. moversdevice reads the source id, target id, device uuid and zero flag, converts
 * them, and passes them to runCommand. runCommand packs the device, target and flag into three
 * named properties and sends them to PowerVirtualUtilitiesExtension as command 55 against the
 * source id. The returned list is only counted in a FINEST log, so the console shows output only
 * for parse or command errors.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.cli;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.vmcontrol.rf.power.cli.ReturnCodeException;
import com.ibm.vmcontrol.rf.power.cli.VsmCLI;
import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.extension.PowerVirtualUtilitiesExtension;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class PowerTestCLIMoveReservedStorageDevice extends PowerTestCLI
    {
  private static String CLASSNAME = PowerTestCLIMoveReservedStorageDevice.class.getName();

  private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

  public void moversdevice(VsmCLI.VsmCLI_data vsmData,
                           String[] args,
                           String[] fileBuffers) throws IOException, ReturnCodeException, VSMException
  {
    final String METHODNAME = "moversdevice";

    if (logger.isLoggable(Level.FINER))
      logger.entering(CLASSNAME, METHODNAME);

    String[] usage = { "h|?", "help", "s|source=", "t|target=", "u|uuid=", "z|zero=", "v|verbose" };
    vsmData.m_Util.getOpt_n_Arguments(vsmData, usage, args, METHODNAME);
    boolean done = vsmData.m_Util.commonOptions(vsmData, METHODNAME);
    if (!done)
    {
      String sourceString = vsmData.m_Util.getOpt("s|source", vsmData, METHODNAME);
      String targetString = vsmData.m_Util.getOpt("t|target", vsmData, METHODNAME);
      String deviceString = vsmData.m_Util.getOpt("u|uuid", vsmData, METHODNAME);
      String zeroString = vsmData.m_Util.getOpt("z|zero", vsmData, METHODNAME);
      try
      {
        // A missing or non-numeric -s or -t raises NumberFormatException, which prints the usage
        // line instead of running the command.
        long source = Long.parseLong(sourceString);
        long target = Long.parseLong(targetString);
        // Boolean.valueOf never throws; it gives true only for "true" in any letter case, so a
        // missing -z, or any other text, means false.
        boolean zero = Boolean.valueOf(zeroString);
        runCommand(vsmData, source, target, deviceString, zero );
      } catch (NumberFormatException e)
      {
        vsmData.m_stdout.println("OID cannot contain characters");
        vsmData.m_stdout.println("Format of command is moversdevice -s <sourceoid> -t <targetoid> -u <device> -z <true/false>");
      }

      printReport(vsmData);
    }

    if (logger.isLoggable(Level.FINER))
      logger.exiting(CLASSNAME, METHODNAME);
  }

  private void runCommand(VsmCLI.VsmCLI_data vsmData, long sourceOID, long destOID, String deviceString, boolean zero )
  {
    final String METHODNAME = "runCommand";

    if (logger.isLoggable(Level.FINEST))
    {
      logger.entering(CLASSNAME, METHODNAME);
    }
    
    PowerVirtualUtilitiesExtension ext = new PowerVirtualUtilitiesExtension();
    
    // These property names are the keys passed to the extension; the device uuid is sent as given,
    // without any check.
    Property deviceName = new Property("RSD_DEVICE_UUID"); 
    Property targetHost = new Property("TARGET_HOST"); 
    Property ddHeader = new Property("DD_HEADER"); 
    
    try
    {
      deviceName.setType(1); 
      deviceName.setValue(deviceString);
      targetHost.setType(8); 
      targetHost.setValueObject(destOID); 
      ddHeader.setType(1);
      // The flag goes across as the string "true" or "false", not as a boolean.
      ddHeader.setValueObject(String.valueOf(zero)); 
    } catch (ResourceCollectionException e1)
    {
      if (logger.isLoggable(Level.WARNING)) 
      {
        logger.warning("Couldnt assign property value in move reserved storage device."); 
      }
    }
    
    ArrayList<Property> params = new ArrayList<Property>(); 
    params.add(deviceName);
    params.add(targetHost);
    params.add(ddHeader);
    
    try
    {
      //call extension to move the rs device (command 55)
      List<Property> result = ext.runCommand(55,
                                             sourceOID,
                                             params,
                                             null,
                                             null);
      // A null result is tolerated, and a non-null one is only counted in the log, never printed.
      if (result != null)
      {
        if (logger.isLoggable(Level.FINEST))
        {
          logger.finest("result returned " + result.size() + " entries");
        }
      }
	  } catch (VSMException e)
    {
      // printf with "%s" writes the exception message without a trailing newline.
      vsmData.m_stdout.printf("%s", e.getMessage());
    }
    
    if (logger.isLoggable(Level.FINER))
    {
      logger.exiting(CLASSNAME, METHODNAME);
    }

  }

  @Override
  public String getSummary()
  {
    return "Lists the reserved storage devices attached to a specific system.";
  }

}
