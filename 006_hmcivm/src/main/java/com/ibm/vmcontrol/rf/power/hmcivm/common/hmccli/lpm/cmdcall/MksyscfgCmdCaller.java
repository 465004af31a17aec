package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;

import java.util.List;
import java.util.Vector;

/**
 * Both commands target the managed system whose MTMS comes from the SSH handle, not from a caller
 * argument.
 */
public class MksyscfgCmdCaller extends  BaseCommandCaller{
    
    public static String copyright () {
        return  "\n\nLicensed Materials - Property of Examplecorp\nPackage: com.ibm.library.graphics\n(C) Copyright Examplecorp Inc. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Examplecorp Inc.\n\n";
    }
    
    /** 
     * Contructs the caller
     */
    
    public MksyscfgCmdCaller(SSHAuthHandle auth){
        super(auth);
    }
    
    /**
     * Creates an mksyscfg command for an lpar and runs it
     * @param dashIRecord --  a comma separated list of attributes for the lpar
     * @return
     */
    public List createLpar(final CSVRecord dashIRecord) {
        Vector<String> mksyscfgParms = new Vector<String>(); 
        mksyscfgParms.add("mksyscfg");
        mksyscfgParms.add("-m");
        mksyscfgParms.add(m_auth.getMtms());
        mksyscfgParms.add("-r");
        mksyscfgParms.add("lpar");
        mksyscfgParms.add("-i");
        mksyscfgParms.add(dashIRecord.toString(true, true));   
        String[] parmsArray = new String[mksyscfgParms.size()];
        mksyscfgParms.copyInto(parmsArray);
        List retList = execute(parmsArray);
        return retList;
    }    
    
    
    /**
     * Creates an mksyscfg command  that will save the current lpar config to a profile
     * @param lparId -- Lpar's ID
     * @param profName   -- Name of profile to be saved to
     * @param update     -- Whether to update an existing profile or to create a new one
     * @return
     */
    public List saveCurLparConfigToProf(String lparId, String profName, boolean update) {
        Vector<String> mksyscfgParms = new Vector<String>(); 
        mksyscfgParms.add("mksyscfg");
        mksyscfgParms.add("-m");
        mksyscfgParms.add(m_auth.getMtms());
        mksyscfgParms.add("-r");
        mksyscfgParms.add("prof");
        mksyscfgParms.add("-o");
        mksyscfgParms.add("save");
        mksyscfgParms.add("--id");
        mksyscfgParms.add(lparId);
        mksyscfgParms.add("-n");
        mksyscfgParms.add(profName);
        if(update){
        	mksyscfgParms.add("--force");
        }
        String[] parmsArray = new String[mksyscfgParms.size()];
        mksyscfgParms.copyInto(parmsArray);
        List retList = execute(parmsArray);
        return retList;
    }    
}
