/*
 * Reads the options of a test command and uses them to drive a MockResourcesCreator built from an
 * LPAR endpoint, a VIOS endpoint, or both. Options are first parsed into vsmData; if commonOptions
 * reports the command as handled, nothing else runs. Otherwise each numeric object ID is turned
 * into an endpoint through MEUtils.getTargetMEP. A reset request removes the LPAR's network and
 * storage and returns at once. Otherwise the memory-and-processor, disk and network steps run in
 * that order, each only when its option is given and each checking the endpoint it needs.
 */
package com.ibm.vmcontrol.rf.power.cli;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.resources.mock.MockResourcesCreator;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of Example Corp\n\n(C) Copyright Example Corp. 2011, 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class PowerTestCLIcreatemockresources extends PowerTestCLICommon {

	/**
	 * Used both to create the logger and to name this class in the entering and exiting trace
	 * records.
	 */
	private static String CLASSNAME = PowerTestCLIcreatemockresources.class.getName();
	private final static CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
	
	public void create(VsmCLI.VsmCLI_data vsmData, String[] args, String[] fileBuffers)
			                throws IOException, 
			                	ReturnCodeException, 
			                	NumberFormatException, VSMException {
		final String METHODNAME = "create";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		
		// Entries ending in "=" take a value and are read below with getOpt; "r|resetnetandstg"
		// has no "=" and is read with testOpt as a plain flag.
		String usage[] = new String[] {
        		"h|?",
        		"help",
        		"l|lpar=",
        		"m|memory=",
        		"c|cpu=",
        		"d|diskname=",
        		"z|disksizeMB=",
        		"s|diskvios=",
        		"u|diskuniqueid=",
        		"p|networkpvid=",
        		"n|networkslot=",
        		"r|resetnetandstg",
    			"v|verbose"};
        vsmData.m_Util.getOpt_n_Arguments(vsmData, usage, args, METHODNAME);
        
        // When done is true, every mock step is skipped and only the exit trace runs.
        boolean done = vsmData.m_Util.commonOptions(vsmData, METHODNAME);
        if (done == false) {
        	String lparoid = vsmData.m_Util.getOpt("l|lpar", vsmData, METHODNAME);
        	boolean reset = vsmData.m_Util.testOpt("r|resetnetandstg", vsmData, METHODNAME);
        	String mem = vsmData.m_Util.getOpt("m|memory", vsmData, METHODNAME);
        	String cpu = vsmData.m_Util.getOpt("c|cpu", vsmData, METHODNAME);
        	String viosoid = vsmData.m_Util.getOpt("s|diskvios", vsmData, METHODNAME);
         	String diskname = vsmData.m_Util.getOpt("d|diskname", vsmData, METHODNAME);
         	String disksizeMB = vsmData.m_Util.getOpt("z|disksizeMB", vsmData, METHODNAME);
         	String diskuniqueid = vsmData.m_Util.getOpt("u|diskuniqueid", vsmData, METHODNAME);
         	String pvid = vsmData.m_Util.getOpt("p|networkpvid", vsmData, METHODNAME);
         	String vethslot = vsmData.m_Util.getOpt("n|networkslot", vsmData, METHODNAME);
        	
        	IManageableEndpoint lparMEP = null;
        	if (lparoid != null) {
        		// A non-numeric OID makes Long.parseLong throw NumberFormatException, which this
        		// method declares rather than catches.
        		lparMEP = MEUtils.getTargetMEP(Long.parseLong(lparoid));
        	}
        	
        	// Memory and cpu must be given together or not at all; for example "-m 2048" without
        	// "-c" fails here, before any endpoint work is done.
        	if ((mem == null && cpu != null) || (mem != null && cpu == null)) {
        		throw new VSMException("Must set both mem and proc at the same time");
        	}
        	
        	IManageableEndpoint viosMEP = null;
        	if (viosoid != null) {
        		viosMEP = MEUtils.getTargetMEP(Long.parseLong(viosoid));
        	}
        	
        	// Either endpoint may still be null here, so each step below checks the one it needs
        	// before calling the creator.
        	MockResourcesCreator mock = new MockResourcesCreator(lparMEP, viosMEP);
        	
        	// Reset wins over every create option and returns before the exiting trace is logged.
        	if (reset) {
	        	if (lparMEP == null) throw new VSMException("LPAR OID was not passed in");
        		mock.removeLPARVethAndStorage();
        		return;
        	}
        	
        	if (mem != null) {
	        	if (lparMEP == null) throw new VSMException("LPAR OID was not passed in");
	        	// The pool is created before the LPAR values are set; cpu cannot be null here
	        	// because of the pairing check above.
	        	mock.createMemandProcPool();
	        	mock.setLPARProcMemory(Long.parseLong(mem), Long.parseLong(cpu));
        	}
        	
        	if (diskname != null) {
        		if (viosMEP == null) throw new VSMException("VIOS OID was not passed in");
        		if (disksizeMB == null) throw new VSMException("Disk size was not passed in");
         		// A disk with no unique ID given gets the fixed ID "mock".
         		if (diskuniqueid == null) diskuniqueid = "mock";
        		// With no LPAR the volume exists only on the VIOS; with an LPAR it is also mapped
        		// from the client to the VIOS.
        		if (lparMEP == null) {
        			mock.createVIOSPhysicalVolume(diskname, diskuniqueid, Long.parseLong(disksizeMB));
        		}else{
        			mock.createClient2VIOSPhysicalVolume(diskname, diskuniqueid, Long.parseLong(disksizeMB));
        		}
        	}
        	
        	if (pvid != null) {
        		if (lparMEP == null) throw new VSMException("LPAR OID was not passed in");
        		// The slot is passed on as the raw option string and is not parsed as a number
        		// here.
        		if (vethslot == null) throw new VSMException("Vnic virtual slot number was not passed in");
        		mock.createLPARVethAdapter(vethslot, pvid);
        	}
        }
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}
}
