/*
 * Parses the options of a test command that creates an NPIV virtual adapter through the DPSM
 * storage virtualizer extension, then runs it against one managed endpoint. powerCreateAdapterNPIV
 * loads the arguments into the shared CLI data and calls runCommand only when commonOptions
 * returns false. runCommand resolves the endpoint from the oid option and takes the VIOS list and
 * port groups from a PowerNPIVCreateAdapterCommon helper. It publishes the best-practice flag as a
 * JVM-wide system property before asking the extension to create the adapter. Any failure is
 * printed to the CLI error stream instead of being thrown.
 */
package com.ibm.vmcontrol.rf.power.dpsm.cli;

import com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext;
import com.ibm.director.services.storage.virtualization.parameter.SVSVirtualAdapterSemanticsObject;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.cli.PowerNPIVCreateAdapterCommon;
import com.ibm.vmcontrol.rf.power.cli.ReturnCodeException;
import com.ibm.vmcontrol.rf.power.cli.VsmCLI;
import com.ibm.vmcontrol.rf.power.dpsm.storage.PowerStorageVirtualizerExtensionDPSM;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.io.IOException;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class DPSMTestCLIcreateAdapterNPIV extends DPSMTestCLI
{
   private static String CLASSNAME = DPSMTestCLIcreateAdapterNPIV.class.getName();
   private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

   public void powerCreateAdapterNPIV(VsmCLI.VsmCLI_data data, String[] args, String[] command) throws IOException, ReturnCodeException, NumberFormatException, VSMException   {
      final String METHODNAME = "powerMultiInventoryDPSM";
      if ( logger.isLoggable(Level.FINER) )
         logger.entering(CLASSNAME, METHODNAME);

      // Option specs for the shared parser; runCommand later reads the oid option as a value and
      // tests bestpractice as a flag.
      String[] prefix = { "h|?", "help", "v|verbose", "o|oid=", "b|bestpractice" };
      data.m_Util.getOpt_n_Arguments(data, prefix, args, METHODNAME);
      // When commonOptions returns true, the adapter command is skipped and the method only logs
      // its exit.
      boolean noStandardCli = data.m_Util.commonOptions(data, METHODNAME);
      if ( !noStandardCli )
         runCommand(data);

      if ( logger.isLoggable(Level.FINER) )
         logger.exiting(CLASSNAME, METHODNAME);
   }
   
   private void runCommand(VsmCLI.VsmCLI_data data)   {
      final String METHODNAME = "runCommand";
      if ( logger.isLoggable(Level.FINER) )
         logger.entering(CLASSNAME, METHODNAME);
      
      try {
         String oid = data.m_Util.getOpt("o|oid", data, METHODNAME);
         // A missing or non-numeric oid makes Long.parseLong throw NumberFormatException, which
         // the catch below reports as an ERROR line.
         IManageableEndpoint targetMep = MEUtils.getTargetMEP(Long.parseLong(oid));
         IManageableEndpoint[] vses = null;
         // The endpoint is wrapped in a one-element array because the semantics object built below
         // takes arrays of endpoints.
         vses = new IManageableEndpoint[] {targetMep};

         // The thread's locale is used if one is set; otherwise the JVM default locale is used.
         Locale locale = ThreadContextService.getLocale();
         if ( locale == null )
            locale = Locale.getDefault();
         SVSExecutionContext context = new SVSExecutionContext(null, locale);
         
         // The helper is built with the bestpractice flag and later supplies the VIOS list and
         // port groups for the target.
         PowerNPIVCreateAdapterCommon tc = new PowerNPIVCreateAdapterCommon(data.m_Util.testOpt("b|bestpractice", data, METHODNAME));
         PowerStorageVirtualizerExtensionDPSM ext = new PowerStorageVirtualizerExtensionDPSM();

         // pass the best practice flag through a system property
         if ( tc.isBestPractice() )
            System.setProperty("com.ibm.vmcontrol.rf.power.storage.CreateVirtualAdapter.BestPractice", "true");
         else
            System.setProperty("com.ibm.vmcontrol.rf.power.storage.CreateVirtualAdapter.BestPractice", "false");
         
         // The system property is set before this call, so createVirtualAdapter runs with the
         // current flag; the property keeps its value in the JVM after the command ends.
         SVSVirtualAdapterSemanticsObject target = new SVSVirtualAdapterSemanticsObject(tc.getVioses(), vses, tc.getPortGroups());
         
         ext.createVirtualAdapter(target, context);

      }   catch ( Exception e )   {
         // Every exception ends here, so the method returns normally and callers see no error.
         data.m_stderr.println("ERROR: " + e.getMessage());
         e.printStackTrace(data.m_stderr);
      }

      if ( logger.isLoggable(Level.FINER) )
         logger.exiting(CLASSNAME, METHODNAME);
   }
}
