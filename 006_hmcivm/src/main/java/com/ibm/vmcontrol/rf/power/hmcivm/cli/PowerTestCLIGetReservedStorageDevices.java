/*
 * Implements a command-line test that lists reserved storage devices for one system object id.
 * getrsdevices parses the options and lets commonOptions decide whether the run ends there.
 * Otherwise it parses the id and hands it to runCommand, which asks RemoteRestartVirtualUtilities
 * for command 54 and prints each returned property. printReport runs whether or not the id parsed.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.cli;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.vmcontrol.rf.power.cli.ReturnCodeException;
import com.ibm.vmcontrol.rf.power.cli.VsmCLI;
import com.ibm.vmcontrol.rf.power.hmcivm.remoterestart.RemoteRestartVirtualUtilities;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartCommonUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.io.IOException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class PowerTestCLIGetReservedStorageDevices extends PowerTestCLI
    {
  /**
   * Class name used as the source name in the entering and exiting trace records.
   */
  private static String CLASSNAME = PowerTestCLIGetReservedStorageDevices.class.getName();

  private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

  public void getrsdevices(VsmCLI.VsmCLI_data vsmData,
                           String[] args,
                           String[] fileBuffers) throws IOException, ReturnCodeException, NumberFormatException, VSMException
  {
    final String METHODNAME = "getrsdevices";

    if (logger.isLoggable(Level.FINER))
      logger.entering(CLASSNAME, METHODNAME);

    String[] usage = { "h|?", "help", "o|oid=", "v|verbose" };
    // Options are parsed into vsmData first, so that commonOptions and getOpt can read the parsed
    // results afterwards.
    vsmData.m_Util.getOpt_n_Arguments(vsmData, usage, args, METHODNAME);
    boolean done = vsmData.m_Util.commonOptions(vsmData, METHODNAME);
    if (!done)
    {
      String oidString = vsmData.m_Util.getOpt("o|oid", vsmData, METHODNAME);
      try
      {
        // Long.parseLong throws NumberFormatException for a null string as well, so a missing -o
        // option gets the same message as a non-numeric one.
        long oid = Long.parseLong(oidString);
        runCommand(vsmData, oid);
      } catch (NumberFormatException e)
      {
        vsmData.m_stdout.println("OID cannot contain characters");
      }

      // Runs even after a bad id, when runCommand was skipped.
      printReport(vsmData);
    }

    if (logger.isLoggable(Level.FINER))
      logger.exiting(CLASSNAME, METHODNAME);
  }

  private void runCommand(VsmCLI.VsmCLI_data vsmData, long targetOID)
  {
    final String METHODNAME = "runCommand";

    if (logger.isLoggable(Level.FINEST))
    {
      logger.entering(CLASSNAME, METHODNAME);
    }
    
    RemoteRestartVirtualUtilities rrVirtUtils = new RemoteRestartVirtualUtilities();
    
    try
    {
      //call extension to obtain rs devices (command 54)
      List<Property> result = rrVirtUtils.runCommand(54, targetOID, null, null, null); 
      
      //print result
      for (final Property property : result)
      {
        // Print out the result
        vsmData.m_stdout.println("Property Name: " + property.getName());
        String printValues = "Values: "; 
        // The value object is cast straight to String[]. Every value is followed by a comma, so
        // {"a","b"} prints "Values: a,b,".
        for (final String value : ((String[]) property.getValueObject()))
        {
          printValues = printValues + value + ","; 
        }
        vsmData.m_stdout.println(printValues); 
        
        //test utility RemoteRestartCommonUtils.doesTargetSupportRemoteRestart
        vsmData.m_stdout.println("Does Target Support Remote Restart?");
        // Sits inside the property loop, so the same target check runs and prints once for every
        // returned property.
        vsmData.m_stdout.println(RemoteRestartCommonUtils.doesTargetSupportRemoteRestart(MEUtils.getTargetMEP(targetOID)));
      }
    } catch (VSMException e)
    {
      // printf with "%s" writes the message without a trailing newline.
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
