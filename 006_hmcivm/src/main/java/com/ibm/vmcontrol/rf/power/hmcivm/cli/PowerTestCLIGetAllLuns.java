/*
 * Implements a test CLI command that lists the disk groups found for one partition's LUNs.
 * GetAllLuns parses the -l option as a numeric partition OID and hands it to runCommand.
 * runCommand resolves the endpoint, asks RemoteRestartRelocationUtils for the partition's disk
 * groups and prints each map key with its disk group name. Parse and lookup errors are printed to
 * m.m_stdout rather than thrown.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.cli;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.cli.ReturnCodeException;
import com.ibm.vmcontrol.rf.power.cli.VsmCLI;
import com.ibm.vmcontrol.rf.power.relocation.utilities.PartitionDiskGroups;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartRelocationUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.PartitionStorageVolumeSet;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class PowerTestCLIGetAllLuns {

    private static String CLASSNAME = PowerTestCLIGetAllLuns.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
    
    /**
     * PowerTestCLIGetAllLuns method: GetAllLuns
     */
    public void GetAllLuns(VsmCLI.VsmCLI_data m, String[] args, String[] fileBuffers) throws IOException,
            ReturnCodeException, NumberFormatException, VSMException {
        String METHODNAME = "GetAllLuns";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        
        if (logger.isLoggable(Level.FINER)) {
            logger.finer("Running Get All LUNs");
        }
        
        String[] usage = {
                "h|?",
                "help",
                "l|lpar=",
                "v|verbose"
        };

        m.m_Util.getOpt_n_Arguments(m, usage, args, METHODNAME);
        boolean done = m.m_Util.commonOptions(m, METHODNAME);
        // When commonOptions returns true the command stops here and nothing is looked up.
        if (!done) {
        
            String lparString = m.m_Util.getOpt("l|lpar", m, METHODNAME);
            
            try {
                
                // parseLong throws NumberFormatException for a missing or non-numeric value such
                // as "12a", and the catch below turns it into the format hint. runCommand catches
                // its own exceptions, so only parsing errors reach that catch.
                long lparOid = Long.parseLong(lparString);
                
                m.m_stdout.println("Running command...");
                    
                runCommand(m, lparOid);
                    
            } catch (NumberFormatException e) {
                m.m_stdout.println("OID's cannot contain characters -- format is -l <lparOid>");
            }
        }
        
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }
    
    private void runCommand(VsmCLI.VsmCLI_data m, long lparOID) {
        String METHODNAME = "runCommand";
        if (logger.isLoggable(Level.FINEST)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        
        Locale locale = ThreadContextService.getLocale();
        if (locale == null) {
            locale = Locale.getDefault();
        }
        
        try {

            IManageableEndpoint lparMEP = MEUtils.getTargetMEP(lparOID);
            
            PartitionDiskGroups dgs = RemoteRestartRelocationUtils.getAllLUNsForPartition(lparMEP);
            
            // Each map entry is one disk group, printed as its key and the disk group's resource
            // name followed by a blank line. An empty map prints nothing after "Running
            // command...".
            for (Map.Entry<String, PartitionStorageVolumeSet> entrySet : dgs.getStorageVolumes().entrySet()) {
                String key = entrySet.getKey();
                PartitionStorageVolumeSet set = entrySet.getValue();
                String dgName = set.getDiskGroup().getResourceName();
                
                m.m_stdout.println("Found Diskgroup:");
                m.m_stdout.println("Key: " + key);
                m.m_stdout.println("Diskgroup Name: " + dgName);
                m.m_stdout.println("");
            }
            
        } catch (Exception e) {
            m.m_stdout.printf("%s", e.getMessage());
        }
        
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }
}
