package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.HmclUtils;

import java.util.List;
import java.util.Vector;

public class MklvCmdCaller extends  BaseCommandCaller{
	public static String copyright () {
		return  "\n\nLicensed Materials - Property of Examplecorp\nPackage: com.ibm.library.graphics\n(C) Copyright Examplecorp Inc. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Examplecorp Inc.\n\n";
	}	
	
	/** 
	 * Contructs the caller
	 */
	
	public MklvCmdCaller(SSHAuthHandle auth){
		super(auth);
	}
	
	/**
	 * Creates an mklv command and runs it and returns the output or errors
	 * @param lvName   - optional logical volume name
     * @param vgName   
     * @param lvSize   
     * @param lvSizeUnits  -  unit suffix appended to the size
	 * @return
	 */
	public List createLV(final String lvName, final String vgName, long lvSize, final String lvSizeUnits) {
	  Vector<String> mklvParms = new Vector<String>(); 
	  mklvParms.add("mklv");
	  
	  if (lvName != null && lvName.length() > 0){
		  mklvParms.add("-lv");
		  mklvParms.add(HmclUtils.convertStringForInput(lvName));
		  
	  }
	  mklvParms.add(HmclUtils.convertStringForInput(vgName));		  
	  mklvParms.add(lvSize+lvSizeUnits);
	  
	  String[] parmsArray = new String[mklvParms.size()];
      mklvParms.copyInto(parmsArray);
      
      List retList = execute(true, parmsArray);      
      return retList;
	}
}
