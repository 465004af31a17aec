package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.HmclUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;

import java.util.List;
import java.util.Vector;

/**
 * Each method builds one mkvdev call and runs it with execute(true, ...). Disk, volume and file
 * names go through convertStringForInput, but adapter names do not.
 */
public class MkvdevCmdCaller extends BaseCommandCaller {
	public static String copyright() {
		return "\n\nLicensed Materials - Property of Examplecorp\nPackage: com.ibm.library.graphics\n(C) Copyright Examplecorp Inc. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Examplecorp Inc.\n\n";
	}	
	
	private static String CLASSNAME = MkvdevCmdCaller.class.getName();
	
	private static final String  VTSCSI  = "vtscsi";
	
	/** 
	 * Contructs the caller
	 */
	
	public MkvdevCmdCaller(SSHAuthHandle auth){
		super(auth);
	}
	
	/**
	 * Maps a scsi disk or a LV on the VIOS to the host
	 * @param targetName   name of scsi disk, volume group or LV
	 * @param hostName     name of host  vhost
	 */
	public List  mapScsi(final String targetName, final String hostName) {
		Vector<String> mkvdevParms = new Vector<String>(); 
		mkvdevParms.add("mkvdev");
		mkvdevParms.add("-vdev");
		mkvdevParms.add(HmclUtils.convertStringForInput(targetName));
		mkvdevParms.add("-vadapter");
		mkvdevParms.add(hostName);
		String[] parmsArray = new String[mkvdevParms.size()];
		mkvdevParms.copyInto(parmsArray);
		
		List retList = execute(true, parmsArray);		
		return retList;
	}
	
	/**
	 * Parses output from mkvdev map of scsi disk and returns device id .
	 * @param output   - list returned from the mapping command
	 * @return
	 * @throws VSMException 
	 */
	public String parseMapScsiOutput(List<?> output) throws VSMException{
		final String METHODNAME = "parseMapScsiOutput";
		String result = null;
		if (output != null && !output.isEmpty() && output.get(0) != null )
			result =  output.get(0).toString() ;	
		int start = (result == null) ? -1 : result.indexOf(VTSCSI);
		int end = -1;
		if (start == -1){
			throw new VSMException(LogUtils.pMsgE("016", null, "Unexpected result from  "+this.toString()+" of "+result, CLASSNAME, METHODNAME)); 
		}		
		// A name at the very end of the text has no trailing space, so end falls back to the full
		// length.
		end = result.indexOf(" ", start);
		if(end == -1){
			end = result.length();
		}		
		return result.substring(start, end);	
	}
	
	/**
	 * Create a file backed optical device
	 * @param targetName   name of vopt file
	 * @param hostName     name of host  vhost
	 * @return
	 */
	public List  mapFileBackedOptical(final String targetName, final String hostName) {
		Vector<String> mkvdevParms = new Vector<String>(); 
		mkvdevParms.add("mkvdev");
		mkvdevParms.add("-fbo");
		// if target is null allow VIOS to name the file
		if(targetName != null){
			mkvdevParms.add("-dev");
			mkvdevParms.add(HmclUtils.convertStringForInput(targetName));
		}

		mkvdevParms.add("-vadapter");
		mkvdevParms.add(hostName);
		String[] parmsArray = new String[mkvdevParms.size()];
		mkvdevParms.copyInto(parmsArray);
		
		List retList = execute(true, parmsArray);
		return retList;
	}
	
	/**
	 * Maps a sea adapter on the VIOS to the host
	 * @param targetName   name of ent adapter on sea
	 * @param hostName     name of host  vent
	 * @param pvID         default id         
	 */
	public List  mapEthernet(final String targetName, final String hostName, int pvID) {
		Vector<String> mkvdevParms = new Vector<String>(); 
		mkvdevParms.add("mkvdev");
		mkvdevParms.add("-sea");
		mkvdevParms.add(targetName);
		mkvdevParms.add("-vadapter");
		mkvdevParms.add(hostName);
		mkvdevParms.add("-default");
		mkvdevParms.add(hostName);
		mkvdevParms.add("-defaultid");
		mkvdevParms.add(String.valueOf(pvID));
		mkvdevParms.add("-migrate");		
		String[] parmsArray = new String[mkvdevParms.size()];
		mkvdevParms.copyInto(parmsArray);
		
		List retList = execute(true, parmsArray);
		return retList;
	}	
}
