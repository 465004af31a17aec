/*
 * Implements a test command that, for one endpoint chosen by a numeric OID, either removes virtual
 * disk locks on named physical volumes or restores them for one adapter. move parses the options,
 * resolves the endpoint through MEUtils and hands off to runCommand. runCommand builds a context
 * and target, then picks its path only by whether a disk name list was given. printReport runs
 * after runCommand returns or after a bad OID is reported, but not when runCommand throws.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.cli;

import com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext;
import com.ibm.director.services.storage.virtualization.parameter.SVSVirtualizationTarget;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.cli.ReturnCodeException;
import com.ibm.vmcontrol.rf.power.cli.VsmCLI;
import com.ibm.vmcontrol.rf.power.hmcivm.storage.PowerStorageVirtualizerExtension;
import com.ibm.vmcontrol.rf.power.resources.StorageResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * PowerVM CLI/Test Command move virtual disk.
 *
 */
@Copyright(
		"\n\n"+
		"Licensed Materials - Property of Acme Inc.\n\n"+
		"(C) Copyright Acme Inc. 2012 All Rights Reserved.\n\n"+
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
public class PowerTestCLImoveVMD extends PowerTestCLI
{
	/*
	 * Logger
	 */
	private static String CLASSNAME = PowerTestCLImoveVMD.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
	public void move(VsmCLI.VsmCLI_data m, String[] args, String[] fileBuffers)
			throws IOException, ReturnCodeException, NumberFormatException,
			VSMException
	{
		  String METHODNAME = "move";
	      if (logger.isLoggable(Level.FINER)) {
	            logger.entering(CLASSNAME, METHODNAME);
	      }
		  // A trailing '=' marks an option that takes a value; the key later passed to getOpt and
		  // testOpt is the spec without it, so 'o|oid=' is read as 'o|oid'.
		  String [] usage = {"h|?", "help", "o|oid=", "d|disknamelist=", "a|adapter=", "v|verbose"};
		  m.m_Util.getOpt_n_Arguments(m, usage, args, METHODNAME);

		  // When commonOptions returns true, the whole body, including printReport, is skipped.
		  boolean done = m.m_Util.commonOptions(m,METHODNAME);

		  if (!done)
		  {
			  String oidString = m.m_Util.getOpt("o|oid", m, METHODNAME);
			  try {
				  // A non-numeric OID such as "12a" throws NumberFormatException, which is caught
				  // below; if getOpt yields null, Long.parseLong throws the same exception, so
				  // both cases end in one message.
				  long oid = Long.parseLong(oidString);
				  IManageableEndpoint viosMep = MEUtils.getTargetMEP(oid);

				  // Both optional values stay null when their option is absent; because runCommand
				  // branches on diskNameList alone, -a is used only when -d is missing.
				  String diskNameList = null;
				  if(m.m_Util.testOpt("d|disknamelist", m, METHODNAME)) {
					  diskNameList = m.m_Util.getOpt("d|disknamelist", m, METHODNAME);
				  }
				  String vhost = null;
				  if(m.m_Util.testOpt("a|adapter", m, METHODNAME)) {
					  vhost = m.m_Util.getOpt("a|adapter", m, METHODNAME);
				  }
				  runCommand(m,viosMep,diskNameList,vhost);
			  } catch (NumberFormatException e) {
				  // printReport still runs after this message because it sits outside the try.
				  m.m_stdout.println("OID cannot contain characters");
			  }
		      printReport(m);
		  }

		  if (logger.isLoggable(Level.FINER)) {
    			logger.exiting(CLASSNAME, METHODNAME);
		  }

	}
	private void runCommand(VsmCLI.VsmCLI_data m, IManageableEndpoint viosMEP,
			String diskNameList, String vhost) throws VSMException
	{
		String METHODNAME = "runCommand";
		if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, new Object[] {MEUtils.getMEName(viosMEP),diskNameList,vhost});
        }

		// The thread's locale wins; the JVM default is used only when the thread has none.
		Locale locale = ThreadContextService.getLocale();
	    if(locale == null) {
	        locale = Locale.getDefault();
	    }
	      //Prepare resources and data as input to execution context
	    SVSExecutionContext context = new SVSExecutionContext(null,locale);

	    SVSVirtualizationTarget targetData =
	    new SVSVirtualizationTarget(viosMEP, null, null);


		PowerStorageVirtualizerExtension ext =
			new PowerStorageVirtualizerExtension();

		if(diskNameList != null) {
			// Names are separated by '/', so "a/b" gives two names.
			String[] pvNames = diskNameList.split("/");
			ResourceInstance pvs[] =
				StorageResourceUtils.getPhysicalVolumesForVIOS(
					new ResourceReference(
						null,
						viosMEP.getGUID(),
						viosMEP.getResourceType()));
			// Matching ignores case and keeps the volume order, not the list order. Unknown names
			// are dropped without notice, a name repeated in the list adds the same volume twice,
			// and an empty array is still passed on when nothing matches.
			List<ResourceInstance> pvsToSouthbound = new ArrayList<ResourceInstance>();
			for (ResourceInstance pv : pvs)
			{
				for (String pvName : pvNames) {
					if (pvName.equalsIgnoreCase(pv.getResourceName())) {
						pvsToSouthbound.add(pv);
					}
				}
			}
			//run normal southbound flow
			try {
				// The result is cast without a check to a list of strings and printed in
				// List.toString form, such as "[x, y]".
				List<String> vhosts = (List<String>)ext.removeVirtualDiskLocks(
						targetData,
						null,
						null,
						pvsToSouthbound.toArray(
								new ResourceInstance[pvsToSouthbound.size()]),
						context);
				m.m_stdout.println(vhosts.toString());
			}
			catch (Exception e) {
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "", e);
				// Only the message of the cause, or of the exception itself when it has no cause,
				// is carried into the VSMException. The full exception is logged above.
				throw new VSMException((e.getCause() != null ? e.getCause() : e).getLocalizedMessage());
			}

		} else {
			//run reverse transformation
			try {
				// The single -a value is wrapped in a one-element list; if -a was absent, the list
				// holds one null.
				List<String> vhosts = new ArrayList<String>();
				vhosts.add(vhost);
				ext.restoreVirtualDiskLocks(
						targetData,
						null,
						vhosts,
						null,
						context);
			}
			catch (Exception e) {
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "", e);
				throw new VSMException((e.getCause() != null ? e.getCause() : e).getLocalizedMessage());
			}

		}
	}
}
