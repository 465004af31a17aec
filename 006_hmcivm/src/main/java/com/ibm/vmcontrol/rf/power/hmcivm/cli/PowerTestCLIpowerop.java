/*
 * Implements the powerop test command, which maps a short power keyword to an operation name. It
 * packs that name with its settings into a property list and runs the list through
 * PowerVirtualUtilitiesExtension.runCommand for the given OID. The two query-style operations,
 * waitforstate and getcurrentstate, use a different leading property and command code (100) from
 * all the others (101). The returned list is rendered with toString and returned, and any failure
 * inside is logged and rethrown as a VSMException that carries only its message.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.cli;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.vmcontrol.rf.power.cli.ReturnCodeException;
import com.ibm.vmcontrol.rf.power.cli.VsmCLI;
import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.extension.PowerVirtualUtilitiesExtension;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * PowerVM CLI/Test Command for power operations.
 *
 */
@Copyright(
		"\n\n"+
		"Licensed Materials - Property of Acme Inc.\n\n"+
		"(C) Copyright Acme Inc. 2011, 2012 All Rights Reserved.\n\n"+
		"US Government Users Restricted Rights - Use, duplication or\n"+
		"disclosure restricted by GSA ADP Schedule Contract with\n"+
		"Acme Inc.\n"+
		"\n\n"
		)
@SuppressWarnings(value =
		{
		"rawtypes",
		"unchecked"
		}
		)
public class PowerTestCLIpowerop extends PowerTestCLI {
   /*
    * Logger
    */
   private static String CLASSNAME = PowerTestCLIpowerop.class.getName();
   private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

   public String powerop(VsmCLI.VsmCLI_data m, String[] args, String[] fileBuffers)
   throws IOException, ReturnCodeException, NumberFormatException, VSMException
   {

	   String METHODNAME = "powerop";

	   String [] usage = {"h|?", "help", "o|oid=", "p|power=", "t|timeout=",
			   "i|immed", "d|desired=","k|keylockPosition=","l|iplType=", "v|verbose"};
	   m.m_Util.getOpt_n_Arguments(m, usage, args, METHODNAME);

	   // This text is returned unchanged when commonOptions handles the call.
	   String rtn = "NO OUTPUT FROM THE POWER COMMAND";

		// Get parameters from command line
	   // and convert to operation string
	   boolean done = m.m_Util.commonOptions(m,METHODNAME);

	   if(!done)
	   {
	   	  try {
	   		  // The OID and the timeout must both parse as longs; any parse failure is caught
	   		  // below and becomes a VSMException.
	   		  long oid =
	   			  Long.parseLong(m.m_Util.getOpt("o|oid", m, METHODNAME));
	   		  String power = m.m_Util.getOpt("p|power", m, METHODNAME);
	   		  long timeout =
	   			  Long.parseLong(m.m_Util.getOpt("t|timeout", m, METHODNAME));
	   		  // -i is a flag, and it only changes what the sd keyword maps to.
	   		  boolean immed = m.m_Util.checkParm(m, "i|immed");
	   		  String desiredState = m.m_Util.getOpt("d|desired", m, METHODNAME);
	   		  String keylockPosition = m.m_Util.getOpt("k|keylockPosition", m, METHODNAME);
	   		  		// The defaults "norm" and "b" apply only when getOpt yields null, and these
	   		  		// values reach the properties only for norm_keylock_ipl_type.
	   		  		if(keylockPosition == null)
	   		  			keylockPosition = "norm";
	   		  String iplType = m.m_Util.getOpt("l|iplType", m, METHODNAME);
	   		  		if(iplType == null)
	   		  			iplType = "b";

	   		  // Each test is independent and matches exactly, with case counting: "sd" with -i
	   		  // gives shutdown_immediate, while "SD" matches none of the keywords.
	   		  String op = null;
	   		  if(power.equals("of"))
	   			  op = "bootopenfirmware";
	   		  if(power.equals("norm"))
	   			  op = "bootnormal";
	   		  if(power.equals("sd"))
	   			  if(!immed)
	   				  op = "shutdown";
	   			  else
	   				  op = "shutdown_immediate";
	   		  if(power.equals("ossd"))
	   			  op = "osshutdown";
               if(power.equals("wait"))
	   			  op = "waitforstate";
               if(power.equals("norm_keylock_ipl_type"))
	   			  op = "bootnormalwithkeylockandipltype";
               if(power.equals("getcurrstate"))
	   			  op = "getcurrentstate";

	   		  // The first property depends on the kind of operation. PowerOperation and TimeOut
	   		  // always follow, then the extras for that operation.
	   		  Vector<Property> props = new Vector<Property>();

	   		  if(op.equals("waitforstate") ||
	   		     op.equals("getcurrentstate")) {
	   			  props.add(new Property("",4,7)); //input wait or get property
	   		  } else {
	   			 props.add(new Property("",2,7)); //input power operation
	   		  }

	   		  props.add(new Property("PowerOperation",op,1));
	   		  props.add(new Property("TimeOut",timeout,8));

	   		  // -d is read on every call but is sent only with waitforstate.
	   		  if(op.equals("waitforstate")) {
	   			  props.add(new Property("DesiredState",desiredState,1));
	   		  }
	   		  if(op.equals("bootnormalwithkeylockandipltype")) {
	   			  props.add(new Property("IPLType",iplType,1));
	   			  props.add(new Property("KeylockPosition",keylockPosition,1));
	   		  }

	   		  // State-changing operations go through command code 101, and the wait and get
	   		  // queries go through 100; both branches return the list rendered with toString.
	   		  if(!(op.equals("waitforstate")) && !(op.equals("getcurrentstate"))) {
	   		  	// runCommand
	   			List<Property> rtnProps =
	   				new PowerVirtualUtilitiesExtension().
	   				runCommand(101,
	   						oid,
	   						props, //List<Property>,
						    null, //SVSExecutionContext,
						    Locale.getDefault());
	   			rtn = rtnProps.toString();
	   		  }
	   		  else {
				  List<Property> rtnProps =
					  new PowerVirtualUtilitiesExtension().
					  runCommand(100,
							  oid,
							  props, //List<Property>,
							  null, //SVSExecutionContext,
							  Locale.getDefault());
				  rtn = rtnProps.toString();
	   		  }

	   	  }catch (Exception e) {
	   		logger.logp(Level.SEVERE, CLASSNAME, "powerop",
	   				e.getLocalizedMessage(), e);
	   		  throw new VSMException(e.getLocalizedMessage());
	   	  }

	   }
       // The exit log entry records the returned text.
       if (logger.isLoggable(Level.FINER)) {
          logger.exiting(CLASSNAME, "testpowerop", rtn);
       }
	   return rtn;
   }
}
