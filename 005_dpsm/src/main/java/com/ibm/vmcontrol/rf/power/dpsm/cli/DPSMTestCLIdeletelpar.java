/*
 * Deletes the virtual server named by -o/--oid and returns a one-word or short status string with
 * no line end. The target's host object ID is resolved first. The -s/--storage flag then picks one
 * of two paths: a utilities-extension command that also deletes all storage, or a plain removeVS
 * on the virtual server extension. Each path first checks target compatibility and reports an
 * incompatible target as "Failed isCompatibleTarget" rather than throwing. Other failures are
 * logged at SEVERE and rethrown as a VSMException that carries only the message.
 */
package com.ibm.vmcontrol.rf.power.dpsm.cli;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.cli.ReturnCodeException;
import com.ibm.vmcontrol.rf.power.cli.VsmCLI;
import com.ibm.vmcontrol.rf.power.dpsm.lifecycle.extension.PowerDPSMVirtualServerExtension;
import com.ibm.vmcontrol.rf.power.dpsm.lifecycle.extension.PowerDPSMVirtualUtilitiesExtension;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of Example Corp\n\n(C) Copyright Example Corp. 2011, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class DPSMTestCLIdeletelpar extends DPSMTestCLI
{
    private static String CLASSNAME = DPSMTestCLIdeletelpar.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
    

    public String deletelpardpsm(VsmCLI_data data, String[] args, String[] fileBuffers)
              throws IOException, ReturnCodeException, NumberFormatException, VSMException
    {
        final String METHODNAME = "captureapi";
        
        if (logger.isLoggable(Level.FINER)) 
            logger.entering(CLASSNAME, METHODNAME);
        
        // Required before using getopt functions.
        String usage[] = {
            "h|?",
            "help",
            "o|oid=",
            "v|verbose",
            "s|storage"
        };

        // handle unknown parameters.
        data.m_Util.getOpt_n_Arguments(data, usage, args, METHODNAME);
        
        // Create a place for the result to be returned as a String.
        StringBuffer result = new StringBuffer();
        
        boolean done = data.m_Util.commonOptions(data, METHODNAME);
        if (!done) {   
            try{
                
               long oid =Long.parseLong(data.m_Util.getOpt("o|oid", data, METHODNAME));
               // Host resolution runs before the branch, so a target without a resolvable host
               // fails both paths. hostOID is computed even on the storage path, which does not
               // pass it on.
               IManageableEndpoint hostMEP = MEUtils.getHostMEP(MEUtils.getTargetMEP(oid));

               long hostOID = hostMEP.getObjectID();  

               // checkParm reports whether -s/--storage was given. With it, the delete goes
               // through the utilities extension and removes storage too; without it, only the
               // virtual server is removed.
               boolean removeStg = data.m_Util.checkParm(data, "s|storage");
               
               Locale locale = Locale.getDefault();
               if(removeStg) {
                   // Delete the virtual server together with all of its storage
                   PowerDPSMVirtualUtilitiesExtension ext = new PowerDPSMVirtualUtilitiesExtension();
                   // The same command number 11 is passed to isCompatibleTarget and to runCommand,
                   // so the check covers exactly the command that runs; changing one requires
                   // changing the other.
                   if(ext.isCompatibleTarget(oid, 11)) {
                       List<Property> params = new ArrayList<Property>();
                       params.add(new Property("STORAGE_OPTION", "DELETE_ALL", 1));
                       ext.runCommand(11, oid, params, null, locale);
                       // "SUCCESS" is appended only after runCommand returns normally; a thrown
                       // exception skips it and reaches the catch.
                       result.append("SUCCESS");
                   }
                   else {
                     // An incompatible target is reported as a result string, not an exception, so
                     // the calling CLI method does not force exit code -1 for it.
                     result.append("Failed isCompatibleTarget");   
                   }
               }
               else {//Virtual Server
                   PowerDPSMVirtualServerExtension ext = new PowerDPSMVirtualServerExtension();
                   if(ext.isCompatibleTarget(oid)) {
                       // removeVS receives both the target OID and the host OID resolved above;
                       // "SUCCESS" follows only if it returns normally.
                       ext.removeVS(oid, hostOID,null, locale);
                       result.append("SUCCESS"); 
                   }
                   else {
                       result.append("Failed isCompatibleTarget");  
                   }
               }
               
            }
            catch(Exception e) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, e.getLocalizedMessage(), e);
                // As in the capture command, the rethrown VSMException keeps only the message, and
                // the stack trace is preserved only in the log.
                throw new VSMException(e.getLocalizedMessage());
            }    
        }
        
        if (logger.isLoggable(Level.FINER)) 
            logger.exiting(CLASSNAME, METHODNAME, result.toString());
        
        return result.toString();
    }
    
}
