/*
 * Parses the power test command's options, maps the short power code to an operation name, and
 * packs that operation and its arguments into a vector of Property entries. It then runs them
 * through PowerDPSMVirtualUtilitiesExtension.runCommand against the object with the given oid.
 * getOpt_n_Arguments must run first, because commonOptions, getOpt and checkParm all read what it
 * stores in data. The returned property list becomes the command's output string, and any
 * exception in the main block is logged and rethrown as a VSMException.
 */
package com.ibm.vmcontrol.rf.power.dpsm.cli;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.vmcontrol.rf.power.cli.ReturnCodeException;
import com.ibm.vmcontrol.rf.power.cli.VsmCLI;
import com.ibm.vmcontrol.rf.power.dpsm.lifecycle.extension.PowerDPSMVirtualUtilitiesExtension;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The test case for the RF test command power operation.
 */
@Copyright("\n\nLicensed Materials - Property of Sample Vendor\n\n(C) Copyright Sample Vendor 2011, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nSample Vendor.\n\n\n")
public class DPSMTestCLIpowerop extends DPSMTestCLI{
    private static String CLASSNAME = DPSMTestCLIpowerop.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    /**
     * Returns the placeholder text unchanged when commonOptions reports the request as done;
     * otherwise it returns the string form of the property list that runCommand gives back.
     */
    public String poweropdpsm(VsmCLI.VsmCLI_data data,  String[] args, String[] fileBuffers) throws IOException, ReturnCodeException, NumberFormatException, VSMException {
        String METHODNAME = "poweropdpsm";

//      options
        final String[] usage = { "h|?", "help", "o|oid=", "p|power=", "t|timeout=","i|immed","d|desired=","k|keylockPosition=","l|iplType=","v|verbose"};
        data.m_Util.getOpt_n_Arguments(data, usage, args, METHODNAME);
        String rtn = "NO OUTPUT FROM THE POWER COMMAND";
        boolean done = data.m_Util.commonOptions(data, METHODNAME);
        
// now do my thing
        if (!done) {
            try {
                // oid and timeout go through Long.parseLong, so a non-numeric value throws
                // NumberFormatException, which the catch below logs and rethrows as a
                // VSMException.
                long oid = Long.parseLong(data.m_Util.getOpt("o|oid", data, METHODNAME));
                String power         = data.m_Util.getOpt("p|power", data, METHODNAME);
                long timeout      = Long.parseLong(data.m_Util.getOpt("t|timeout", data, METHODNAME));
                boolean immed        = data.m_Util.checkParm(data, "i|immed");
                String desiredState = data.m_Util.getOpt("d|desired", data, METHODNAME);
                String keylockPosition = data.m_Util.getOpt("k|keylockPosition", data, METHODNAME);
                // Keylock position and IPL type are only sent for the norm_keylock_ipl_type code,
                // and these defaults keep that case from building a Property with a null value.
                if ( keylockPosition == null) {
                    keylockPosition = "norm"; // default keylock position
                }
                String iplType = data.m_Util.getOpt("l|iplType", data, METHODNAME);
                if ( iplType == null) {
                    iplType = "b"; // default IPL type
                }
//   Form the op code
                String op = null;
                // Each power code is tested separately, and "sd" picks between two names by the -i
                // flag: for example, -p sd -i gives shutdown_immediate, while -p sd alone gives
                // shutdown.
                if ("of".equals(power)) {
                    op = "bootopenfirmware";
                }
                if ("norm".equals(power)) {
                    op = "bootnormal";
                }
                if ("sd".equals(power)) {
                    if (!immed) {
                        op = "shutdown";
                    } else {
                        op = "shutdown_immediate";
                    }
                }
                if ("ossd".equals(power)) {
                    op = "osshutdown";
                }
                if ("wait".equals(power)) {
                    op = "waitforstate";
                }
                if ("norm_keylock_ipl_type".equals(power)) {
                    op = "bootnormalwithkeylockandipltype";
                }
                if ("getcurrstate".equals(power)) {
                    op = "getcurrentstate";
                }

                Vector<Property> props = new Vector<Property>();
                // The leading property gets 4 for the two query operations, waitforstate and
                // getcurrentstate, and 2 for every other operation; the same split chooses command
                // 100 or 101 below.
                if (op.equals("waitforstate")  ) {
                    props.add(new Property("", Integer.valueOf(4), 7));
                }
                else if (op.equals("getcurrentstate"))  {
                    props.add(new Property("", Integer.valueOf(4), 7));
                }
                else   {
                    props.add(new Property("", Integer.valueOf(2), 7));           
                }
                // The list always holds the leading entry, then PowerOperation, then TimeOut.
                // DesiredState is added only for waitforstate, and IPLType plus KeylockPosition
                // only for the keylock boot.
                props.add(new Property("PowerOperation", op, 1)); 
                props.add( new Property("TimeOut", Long.valueOf(timeout), 8));
                if (op.equals("waitforstate")  ) {
                      props.add(new Property("DesiredState", desiredState, 1));
                }
                if (op.equals("bootnormalwithkeylockandipltype")  ) {
                    props.add(new Property("IPLType", iplType, 1));
                    props.add(new Property("KeylockPosition", keylockPosition, 1));
              }
                // The query operations run as command 100 and all others as command 101; both
                // calls pass a null fourth argument and the default locale.
                if (op.equals("waitforstate") || op.equals("getcurrentstate") ) {
                    List<Property> rtnProps = 
                        (new PowerDPSMVirtualUtilitiesExtension()).
                          runCommand(100, oid, props,
                                  null, Locale.getDefault());
                    rtn = rtnProps.toString();
               }
                else   {
                    List<Property>  rtnProps = 
                      (new PowerDPSMVirtualUtilitiesExtension()).
                      runCommand(101, oid, props,
                             null, Locale.getDefault()); 
                    rtn = rtnProps.toString();
                }
            } catch (Exception e) {
                // The original exception and its stack trace are logged at SEVERE, while the
                // VSMException thrown in its place carries only the localized message.
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, e.getLocalizedMessage(), e);
                throw new VSMException(e.getLocalizedMessage());
            }
        } // if (!done)
        // Only called when FINER is enabled, and it records the result string being returned.
        if(logger.isLoggable(Level.FINER)){
            logger.exiting(CLASSNAME, "testpowerop", rtn);
        }
        return rtn;
    } // public String poweropdpsm
} // end of public class DPSMTestCLIpowerop
