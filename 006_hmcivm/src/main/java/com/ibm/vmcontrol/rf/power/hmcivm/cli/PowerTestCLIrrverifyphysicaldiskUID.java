/*
 * Marks one physical volume of a VIOS as a reserved storage device in the resource cache, driven
 * by command-line options. verifyphysicaldiskUID parses the oid, vios_name and device_name options
 * and hands them to runCommand. runCommand resolves the host endpoint from the numeric oid and
 * picks the VIOS endpoint by name. It then walks that VIOS's contained physical volumes in the
 * cache and updates the one whose name matches.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.cli;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.cli.ReturnCodeException;
import com.ibm.vmcontrol.rf.power.cli.VsmCLI;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.io.IOException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

@SuppressWarnings("unused")
public class PowerTestCLIrrverifyphysicaldiskUID extends PowerTestCLI {

	public static String copyright() {

		return "\n\nLicensed Materials - Property of Exampleco\n"

			+ "Package: com.ibm.library.graphics\n"

			+ "(C) Copyright Exampleco Corp. 2007, 2012. All Rights Reserved.\n"

			+ "US Government Users Restricted Rights - Use, duplication or\n"

			+ "disclosure restricted by GSA ADP Schedule Contract with Exampleco Corp.\n\n";

	}

	private static String CLASSNAME = PowerTestCLIrrverifyphysicaldiskUID.class
			.getName();

	/** Standard Logger Initialization */
	private static final CommonLogger logger = new CommonLogger(Logger
			.getLogger(CLASSNAME), "Power");

	public void verifyphysicaldiskUID(VsmCLI.VsmCLI_data data, String args[],
			String fileData[]) throws IOException, ReturnCodeException,
			NumberFormatException, VSMException {

		String METHODNAME = "verifyphysicaldiskUID";

		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		// Entries ending in "=" are the options whose values are read back below through getOpt,
		// under the same name without the "=".
		String options[] = { "h|?", "help", "v|verbose", "o|oid=",
				 "v|vios_name=", "d|device_name=" };

		/* Parse Arguments */

		data.m_Util.getOpt_n_Arguments(data, options, args, METHODNAME);

		// If -h/-v was specified, process it and exit
		boolean done = data.m_Util.commonOptions(data, METHODNAME);
		// When commonOptions reports the help or verbose option as handled, no option is read and
		// runCommand is not called.
		if (done == false) {

			// Extract out options
			String oid = data.m_Util.getOpt("o|oid", data, METHODNAME);
			String viosName = data.m_Util.getOpt("v|vios_name", data, METHODNAME);
			String deviceName = data.m_Util.getOpt("d|device_name", data, METHODNAME);

			
			runCommand(data, oid, viosName, deviceName);
			
			
		}
		
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);

			
	}
	
	/**
	 * Marks the physical volume named deviceName on the named VIOS as a reserved storage device in
	 * the resource cache. Every failure, including an unmatched VIOS name, is caught: its message
	 * is printed and the return code becomes -1.
	 */
	private void runCommand(VsmCLI.VsmCLI_data data, String oid, String viosName, String deviceName) {
		String METHODNAME = "runCommand";
		
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
		
		IManageableEndpoint viosMEP = null;
		
		
		// get the mep for the passed in oid
		
		try {
			// A missing or non-numeric oid makes Long.parseLong throw NumberFormatException here,
			// and the catch below turns it into a printed message and a return code of -1.
			IManageableEndpoint hostMep = MEUtils.getTargetMEP (Long.parseLong(oid));
			 	
			// An empty VIOS name skips the lookup and the cache update entirely, so the command
			// ends with no output and the return code left as it was.
			if(viosName.length() > 0) {
					
				//Get the list of VIOS meps for this hostMep
				List<IManageableEndpoint> viosMEPs = MEUtils.getVIOSServers(hostMep);
				//search for a VIOS MEP with the name viosName
				
					for (IManageableEndpoint viosMep : viosMEPs) {
						 
						// Names are compared ignoring case, and the first VIOS that matches is
						// used.
						if (MEUtils.getMEName(viosMep).equalsIgnoreCase(viosName)) {
							viosMEP = viosMep;
							break;
						}
						
					}
					if(viosMEP == null) {
						
						logger.warning("VIOS MEP not found");
						throw new Exception("VIOS MEP not found");
					}

			
				ResourceCachingService rcs = Services.getRCS();
				ResourceReference rf = null;
				// The lookup key is built from the VIOS GUID and resource type; if the cache holds
				// no such reference, nothing is updated and no error is reported.
				rf = rcs.getResourceReference(new ResourceReference(null, viosMEP.getGUID(), viosMEP.getResourceType()));
			
				if(rf != null) {
			      
				      ResourceInstance[] riList = rcs.getRelatedResources(rf, "contains", "physicalvolume");
			      
				      // mark the matching physical volume as a reserved storage device
				      for(ResourceInstance ri : riList) {
				    	  String rName = ri.getResourceName();
				    	  // Unlike the VIOS match, the device name must equal the resource name
				    	  // exactly, case included. Only the first matching volume is changed, and
				    	  // nothing is printed when none matches.
				    	  if(deviceName.equals(rName)) {
				    		  ResourceInstance physicalVolume = ri;
				    		  ResourceCollection rc = new ResourceCollection();
				    		  // The flag is set on the instance returned by the cache, and it
				    		  // reaches the cache only through the single-instance collection
				    		  // passed to updateResourceCollection below.
				    		  physicalVolume.setProperty(new Property("IsReservedStorageDevice",Boolean.valueOf(true), 15 ));
				    		  rc.addResourceInstance(physicalVolume.getResourceType(), physicalVolume);
				    		  rcs.updateResourceCollection(rc);
				    		  break;
				    	  }
			    	  
				      }
				    }
			}
			
		} catch(Exception e) {
			// The message is printed with no trailing newline.
			data.m_stdout.printf("%s", e.getMessage());
			data.m_rv = -1;
		}
		
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}
	
}
