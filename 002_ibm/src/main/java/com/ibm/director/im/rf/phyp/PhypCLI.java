/*
 * Implements command-line operations that look up managed resources through ResourceManager and
 * related helpers, then print them or change them. The public commands share one signature:
 * locale, arguments, file buffers, out and err writers, and stdin, returning an int status.
 * Diagnostic commands walk a server's storage relationships, list resources matched by
 * virtual-server filters, force a partition into a started or stopped state, or add a placeholder
 * operating-system resource to the resource cache. The export command attaches a virtual
 * appliance's disk group to the repository's first controlling server and runs a dd-and-gzip copy
 * per volume through a remote command service. It then detaches in a finally block and saves a
 * rewritten OVF descriptor locally.
 */
package com.ibm.director.im.rf.phyp;

import com.ibm.director.adt.ovf.utils.OVFUtils;
import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.dcm.OperatingSystemResource;
import com.ibm.director.im.common.dcm.RepositoryResource;
import com.ibm.director.im.common.dcm.ResCachingWrapper;
import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.dcm.ServerResource;
import com.ibm.director.im.common.dcm.VirtualApplianceResource;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.im.common.importdata.ImportFileReference;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.tivoli.tpm.osgi.service.ExecuteLocalCommandService;
import com.ibm.tivoli.tpm.osgi.service.OutputHolder;
import com.ibm.usmi.services.cli.ICLI;
import com.ibm.vmcontrol.rf.powericp.MessageUtil;
import com.ibm.vmcontrol.rf.powericp.Utils;

import java.io.File;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

import org.dmtf.schemas.ovf.envelope.CompressionTypes;
import org.dmtf.schemas.ovf.envelope.EnvelopeType;
import org.dmtf.schemas.ovf.envelope.FileType;

/**
 * These are the implementation of the CLI operations in the resource function topic.
 *
 */
public class PhypCLI implements ICLI
{
	/**
	 * Resource type, relationship and property names used only by the lookups in
	 * scsDumpStorageChain.
	 */
	private static final String STORAGE_POOL = "StoragePool";

	private static final String PHYSICAL_VOLUME = "PhysicalVolume";

	private static final String CONTAINS = "contains";

	private static final String BASED_ON = "basedOn";

	private static final String NAME = "Name";

	static String copyright()
	{
		return "\n\nLicensed Materials - Property of Example Vendor\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Vendor 2009,2012 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	}

	/**
	 * Dump the storage chain (SAN volume, storage pool, physical volume, disk group) of a server.
	 */
	public int scsDumpStorageChain(Locale locale, String[] args,
	    String[] fileBuffers, Writer out, Writer err, Reader stdin)
	throws Exception
	{
		// With no arguments the command prints the expected argument and returns 0 instead of
		// failing.
		if (args.length == 0)
		{
			out.write("ServerOID\n");
			out.flush();
			return 0;
		}

		// There is no catch in this method, so a non-numeric argument throws NumberFormatException
		// out to the caller.
		Long serverOID = Long.parseLong(args[0]);
		ResourceInstance server = ResourceManager.getResource("Server", serverOID);
		ResourceInstance [] svs = ResourceManager.getRelatedResources(server, "uses",
		    "StorageVolume");

		// For each storage volume the server uses, allocatedFrom leads to its pool, and contains
		// leads to the pool's physical volumes.
		for (ResourceInstance sv : svs)
		{
			out.write("SAN Volume:\n");
			out.write(sv.toString());

			ResourceInstance [] sp = ResourceManager.getRelatedResources(sv, "allocatedFrom",
			    STORAGE_POOL);

			out.write("\n\nStorage Pool:\n");
			// Only the first storage pool returned is printed and followed further.
			out.write(sp[0].toString());

			ResourceInstance [] pvs = ResourceManager.getRelatedResources(sp[0], CONTAINS, PHYSICAL_VOLUME);

			if ((pvs == null) || (pvs.length == 0))
			{
				out.write("No PhysicalVolume found.\n");
			}
			else
			{
				String svName = sv.getResourceName();
				ResourceInstance svpv = null;
				// The physical volume is matched by comparing its Name property with the storage
				// volume's resource name, and the first match wins.
				for (ResourceInstance pv : pvs)
				{
					if (pv.getProperty(NAME).getValue().equals(svName))
					{
						svpv = pv;
						break;
					}
				}
				if (svpv == null)
				{
					out.write("No PhysicalVolume found for StorageVolume.\n");
				}
				else
				{
					out.write("\n\nPhysical Volume:\n");
					out.write(svpv.toString());

					// From the matched physical volume, basedOn leads to storage volumes, and each
					// one's containing disk group is then found as a source resource.
					ResourceInstance [] ssvs = StorageResourceUtils.getRelatedTargetResources(svpv,
					    "StorageVolume", BASED_ON);

					if ((ssvs == null) || (ssvs.length == 0))
					{
						out.write("No storage volume found based on physical volume.\n");
					}
					for (ResourceInstance ssv : ssvs)
					{
						out.write("\n\nSAN storage volume:\n");
						out.write(ssv.toString());

						ResourceInstance [] svdgs = StorageResourceUtils.getRelatedSourceResources(ssv,
						    "DiskGroup", CONTAINS);

						if ((svdgs == null) || (svdgs.length == 0))
						{
							out.write("No disk group found.\n");
						}
						else
						{
							out.write("\n\nDiskGroup:\n");
							// Only the first disk group found is printed.
							out.write(svdgs[0].toString());
						}
					}
					// The separator lines follow each server storage volume whose physical volume
					// was found.
					out.write("\n=============================================================================\n");
					out.write("\n=============================================================================\n\n");
				}
			}
		}
		out.flush();
		return 0;
	}

	/**
	 * This is for testing whether the IBMi specific code works or not.
	 */
	public int scsTestIBMiFilters(Locale locale, String[] args, String[] fileBuffers,
	    Writer out, Writer err, Reader stdin)
	throws Exception
	{
		// Two separate queries are run, one per filter, with banner lines between the two printed
		// lists, so the plain and with-OS results can be compared.
		ResourceFilter filter = Utils.getIBMiVirtualServerFilter();
		ResourceListCriteria crit = new ResourceListCriteria();
		crit.addResourceFilter(filter);
		ResourceInstance [] resources = ResourceManager.getResources(crit);

		for (ResourceInstance r : resources)
		{
			out.write(r.toString() + '\n');
		}

		out.write("///////////////////////////////////////////////////////////////////////\n");
		out.write("///////////////////////////////////////////////////////////////////////\n");
		out.write("///////////////////////////////////////////////////////////////////////\n");

		out.write("With OS:\n");
		filter = Utils.getIBMiVirtualServerWithOSFilter();
		crit = new ResourceListCriteria();
		crit.addResourceFilter(filter);
		resources = ResourceManager.getResources(crit);

		for (ResourceInstance r : resources)
		{
			out.write(r.toString() + '\n');
		}
		out.flush();
		return 0;
	}

	/**
	 * Show how filters can be combined.
	 */
	public int scsTestFilterCombos(Locale locale, String[] args, String[] fileBuffers,
	    Writer out, Writer err, Reader stdin)
	throws Exception
	{
		// Both filters go into one criteria object and a single query runs. How they combine is
		// decided by ResourceListCriteria and ResourceManager.
		ResourceListCriteria crit = new ResourceListCriteria();

		crit.addResourceFilter(Utils.getPowerAIXLinuxVirtualServerWithOSFilter());
		crit.addResourceFilter(Utils.getIBMiVirtualServerWithOSFilter());

		ResourceInstance [] resources = ResourceManager.getResources(crit);

		for (ResourceInstance r : resources)
		{
			out.write(r.toString() + '\n');
		}

		out.flush();
		return 0;
	}

	/**
	 * Drives a partition to the requested state through VSMAdapter. A second argument other than
	 * STARTED or STOPPED (compared case-insensitively) does nothing, and the command still returns
	 * 0.
	 */
	public int scsLPARStatusCheck(Locale locale, String[] args, String[] fileBuffers,
	    Writer out, Writer err, Reader stdin)
	throws Exception
	{
		if (args.length != 2)
		{
			out.write("serverOID STARTED|STOPPED\n");
			out.flush();
			return 0;
		}

		try
		{
			Long serverOID = Long.parseLong(args[0]);
			if (args[1].equalsIgnoreCase("STARTED"))
				new VSMAdapter().ensurePartitionIsStarted(serverOID, new IMEnvironment(locale, null));
			else if (args[1].equalsIgnoreCase("STOPPED"))
				new VSMAdapter().ensurePartitionIsStopped(serverOID, new IMEnvironment(locale, null));
		}
		catch (IMException e)
		{
			// An IMException is reported on out rather than err, and the status stays 0.
			out.write(e.getMessage() + '\n');
		}

		out.flush();
		return 0;
	}

	/**
	 * Creates a placeholder OperatingSystem resource for a server that has none, and links it to
	 * the server.
	 */
	public int scsAddOSToServer(Locale locale, String[] args, String[] fileBuffers,
	    Writer out, Writer err, Reader stdin)
	throws Exception
	{
		if (args.length != 2)
		{
			out.write("serverOID AIX|LINUX|IBMi\n");
			out.flush();
			return 0;
		}

		String serverOID = args[0];
		// OS type codes: 9 = AIX, 36 = Linux, 11 = IBM i
		int ostype = 0;
		// The type is matched case-insensitively, so "aix" gives 9. An unrecognised type leaves
		// ostype at 0, and the resource is still created without an OSVersion value.
		if (args[1].equalsIgnoreCase("AIX"))
		{
			ostype = 9;
		}
		else if (args[1].equalsIgnoreCase("LINUX"))
		{
			ostype = 36;
		}
		else if (args[1].equalsIgnoreCase("IBMi"))
		{
			ostype = 11;
		}

		try
		{
			ResourceInstance server = ServerResource.getServer(Long.parseLong(serverOID));
			ResourceInstance os = null;
			// A ResourceNotFoundException from this lookup is treated like a null result, meaning
			// the server has no OS yet.
			try
			{
				os = OperatingSystemResource.getOSSpecial(Long.parseLong(serverOID));
			}
			catch (ResourceNotFoundException e)
			{}
			if (os == null)
			{
				String serverName = ResourceManager.getDisplayableName(server);
				// For a server displayed as "lpar1" the name becomes "FakeOSFor-lpar1", used as
				// both resource name and DisplayName.
				String name = "FakeOSFor-" + serverName;
				ResourceInstance osRI = new ResourceInstance(name, null, "OperatingSystem");
				ResourceCachingService rcs = ResCachingWrapper.getResCachingService();
				Property displayName = new Property("DisplayName", 1);
				displayName.setValue(name);
				Property osType = new Property("OSType", 6);
				// The int code is converted to a Short through its decimal string, e.g. 36 becomes
				// "36" and then (short) 36.
				osType.setValueObject(Short.parseShort(ostype + ""));
				Property sysGUID = new Property("SystemGuid", 1);
				sysGUID.setValueObject(UUID.randomUUID().toString().substring(0, 15));
				Property osVersion = new Property("OSVersion", 1);
				// The version string is chosen from the same code that was derived from the
				// argument.
				if (ostype == 9)
				{
					osVersion.setValue("7.1");
				}
				else if (ostype == 36)
				{
					osVersion.setValue("11");
				}
				else if (ostype == 11)
				{
					osVersion.setValue("V7R1");
				}
				osRI.setProperty(displayName);
				osRI.setProperty(osType);
				osRI.setProperty(osVersion);
				// The new resource is added to the cache before the two relationships that
				// reference it.
				rcs.addResource(osRI);
				// Two relationships, runsOn and installedOn, are both created from the new OS to
				// the server and marked as existing.
				RelationshipInstance ri = new RelationshipInstance(null, "runsOn");
				ri.setExistence(true);
				ri.setSourceReference(osRI);
				ri.setTargetReference(server);
				rcs.addRelationship(ri);
				ri = new RelationshipInstance(null, "installedOn");
				ri.setExistence(true);
				ri.setSourceReference(osRI);
				ri.setTargetReference(server);
				rcs.addRelationship(ri);
				out.write("OS added to server " + serverName + ".");
			}
			else
			{
				out.write("The server already has an OS.\n");
				out.write(os.toString() + '\n');

			}
		}
		catch (Exception e)
		{
			// On any failure the message goes to err, the full stack trace goes to out, and the
			// command returns -1.
			err.write("Error: " + e.getMessage() + "\n");
			StringWriter writer = new StringWriter(400);
			PrintWriter pw = new PrintWriter(writer);
			e.printStackTrace(pw);
			pw.flush();
			out.write(writer.toString() + '\n');
			return -1;
		}
		out.flush();
		return 0;
	}

	/**
	 * This is for testing whether the AIX and Linux specific code works or not.
	 */
	public int scsTestAIXLinuxFilters(Locale locale, String[] args, String[] fileBuffers,
	    Writer out, Writer err, Reader stdin)
	throws Exception
	{
		// Same pattern as scsTestIBMiFilters, using the AIX/Linux filter and then its with-OS
		// variant.
		ResourceFilter filter = Utils.getPowerAIXLinuxVirtualServerFilter();
		ResourceListCriteria crit = new ResourceListCriteria();
		crit.addResourceFilter(filter);
		ResourceInstance [] resources = ResourceManager.getResources(crit);

		for (ResourceInstance r : resources)
		{
			out.write(r.toString() + '\n');
		}

		out.write("///////////////////////////////////////////////////////////////////////\n");
		out.write("///////////////////////////////////////////////////////////////////////\n");
		out.write("///////////////////////////////////////////////////////////////////////\n");

		out.write("With OS:\n");
		filter = Utils.getPowerAIXLinuxVirtualServerWithOSFilter();
		crit = new ResourceListCriteria();
		crit.addResourceFilter(filter);
		resources = ResourceManager.getResources(crit);

		for (ResourceInstance r : resources)
		{
			out.write(r.toString() + '\n');
		}
		out.flush();
		return 0;
	}

	/**
	 * Export a virtual appliance, given its OID and an OVF output directory.
	 * 
	 * This command does the export by attaching the VA's DiskGroup to the repository VIOS and
	 * running a dd command that gzips the disk to a file in /home/padmin. The overall steps are:
	 * 
	 * 1. Determine the DiskGroupResource for the VirtualAppliance 2. Determine the VIOS that will
	 * run the copy, the first controlling VIOS of the Repository 3. Attach the
	 * DiskGroupResource to the VIOS 4. For each SAN Volume in the DiskGroupResource determine the
	 * VIOS hdisk for the SAN Volume and run "dd if=/dev/r<VIOS HDISK> bs=1M | gzip -9 -c >
	 * /home/padmin/<SAN VOL DISPLAY NAME>.gz" 5. Detach the DiskGroupResource from the VIOS 6.
	 * Write an OVF descriptor whose FileType elements point to the gzipped files into the
	 * output directory
	 */
	public int scsExportVA(Locale locale, String[] args,
	    String[] fileBuffers, Writer out, Writer err,
	    Reader stdin)
	throws Exception
	{
		// A wrong argument count prints usage and the JVM properties that steer the export, and
		// returns -1.
		if (args.length != 2)
		{
			out.write("uasge: smcli scsExportVA <VA OID> <OVFOutputDirectory>\n");
			out.write("JVM properties that can be used to change the behavior of export:\n");
			out.write("\tscs.export.pause - while true, exportVA will pause the export before running the dd copy command\n");
			out.write("\tscs.export.skip - after the pause, if skip is true it will not run the dd copy command and continue to the next disk\n");
			out.write("\tscs.export.stop - after the pause, if stop is true it will stop exporting disks and detach the disk group from the VIOS\n");
			out.write("\tscs.export.pauseBeforeDetach - while true, it will pause before detaching the VA from the VIOS\n");
			out.flush();
			return -1;
		}

		// Disk images are written on the remote server under this directory. Only the OVF
		// descriptor is written to the local directory.
		String VIOS_PATH_FOR_EXPORT = "/home/padmin";

		IMEnvironment env = new IMEnvironment(locale, null);

		try
		{
			File directory = new File(args[1]);
			// A path that is not an existing directory returns 1 before any resource is touched.
			if (!directory.isDirectory())
			{
				out.write("The path " + args[1] + " is not a directory.\n");
				return 1;
			}

			Long vaOID = Long.parseLong(args[0]);

			ResourceInstance va = VirtualApplianceResource.getVirtualAppliance(vaOID);
			ResourceInstance repo = VirtualApplianceResource.getRepository(va);
			ResourceInstance[] viosServers = RepositoryResource.getControllingServers(repo);
			ResourceInstance[] viosOSes = RepositoryResource.getControllingOperatingSystem(repo);
			ResourceInstance vaDG = StorageResourceUtils.getDiskGroupForVA(vaOID, env);
			byte[] ovfdata = VirtualApplianceResource.getOVFData(va);

			// we are going to reuse this OVF for the export with just the FileType element updated
			EnvelopeType envelope = OVFUtils.loadEnvelopeFromByteArray(ovfdata, null);
			String vaName = ResourceManager.getDisplayableName(va);

			ClassicStorageManagerAdapter adapter = new ClassicStorageManagerAdapter();

			// attached records whether the attach succeeded, so the finally block detaches only in
			// that case.
			boolean attached = false;

			// map of SAN volume HREFs to output file names for later re-writing of the OVF descriptor
			HashMap<String, String> sanVolHrefToOutputFileName = new HashMap<String, String>();
			// The try/finally detaches after a successful attach even when the copy loop breaks or
			// throws.
			try
			{
				out.write("Attaching VA diskgroup to repository VIOS " + ResourceManager.getDisplayableName(viosServers[0]) + '\n');
				out.flush();

				adapter.attachVirtualApplianceDiskGroupToVIOS(vaDG, viosServers[0], env);
				attached = true;

				ResourceInstance[] sanVols = StorageResourceUtils.getStorageVolumesForSANDiskGroup(vaDG, env);

				for (ResourceInstance sanVol : sanVols)
				{
					// Get the hdiskname for this san volume
					ResourceInstance[] SVs = new ResourceInstance[1];
					SVs[0] = sanVol;
					// Only the first hdisk name returned for the volume is used.
					String[] hdiskNames = StorageResourceUtils.getPVNamesOnServerForStorageVolume(viosServers[0], SVs, env);

					String sanVolDisplayName = ResourceManager.getDisplayableName(sanVol);
					// A volume displayed as "vol1" maps to the short name "vol1.gz" and to the
					// remote path "/home/padmin/vol1.gz".
					String outputFileShortName = sanVolDisplayName + ".gz";
					String outputFileName = VIOS_PATH_FOR_EXPORT + '/' + outputFileShortName;

					// map the href for this san volume to the output file name
					// we are going to want to use this later to update the Envelope
					String ovfRef = ImportFileReference.createHref(sanVol);
					// The mapping is recorded before the skip and stop checks, so a skipped
					// volume, or the one at which stop is seen, still gets its href rewritten in
					// the descriptor.
					sanVolHrefToOutputFileName.put(ovfRef, outputFileShortName);

					out.write("SAN volume: " + sanVolDisplayName + " is VIOS ICP hdisk " + hdiskNames[0] + '\n');
					out.flush();

					// while the system property scs.export.pause is set, sleep before copying,
					// then check for the system properties to skip or stop
					boolean pauseMsgSent = false;
					// Boolean.getBoolean reads a JVM system property on each pass. Setting it to
					// "true" holds the loop in one-second sleeps until it is cleared, and the
					// message is printed only once.
					while (Boolean.getBoolean("scs.export.pause"))
					{
						if (!pauseMsgSent)
						{
							out.write("scs.export.pause is set pausing...\n");
							out.flush();
							pauseMsgSent = true;
						}
						Thread.sleep(1 * 1000);
					}

					// Skip is checked before stop, so with both set the volume is skipped and the
					// loop continues to the next one.
					if (Boolean.getBoolean("scs.export.skip"))
					{
						out.write("scs.export.skip set, skipping export\n");
						out.flush();
					}
					else if (Boolean.getBoolean("scs.export.stop"))
					{
						out.write("scs.export.stop set, stopping export\n");
						out.flush();
						break;
					}
					else
					{
						// For hdisk "hdisk3" this gives dd 'if=/dev/rhdisk3' bs=1M | gzip -9 -c >
						// '/home/padmin/vol1.gz'. Quoting keeps spaces or quotes in names inside
						// one shell word.
						String ddCommand =
						    "dd " + shellQuote("if=/dev/r" + hdiskNames[0]) + " bs=1M | gzip -9 -c > "
						        + shellQuote(outputFileName);

						out.write("Exporting SAN volume " + sanVolDisplayName + " to " + outputFileName + '\n');
						out.write("Running " + ddCommand + '\n');
						out.flush();

						// A nonzero result ends the loop, but the finally block still detaches and
						// the descriptor is still written.
						int rc = cas_execute_on_repos(viosOSes[0], ddCommand, out, locale);

						if (rc != 0)
						{
							out.write("An error occurred exporting the disk.  Will not attempt to export other disks.\n");
							out.flush();
							break;
						}
					}
				}
			}
			finally
			{
				if (attached)
				{
					try
					{
						// if there is a system property set then pause here before we detach
						boolean pauseMsgSent = false;
						// Same pause mechanism as above, controlled by a separate property and
						// checked only after a successful attach.
						while (Boolean.getBoolean("scs.export.pauseBeforeDetach"))
						{
							if (!pauseMsgSent)
							{
								out.write("scs.export.pauseBeforeDetach is set pausing...\n");
								out.flush();
								pauseMsgSent = true;
							}
							Thread.sleep(1 * 1000);
						}

						adapter.detachVirtualApplianceDiskGroupFromVIOS(vaDG, viosServers[0], env);
					}
					catch (IMException e)
					{
						PrintWriter pw = new PrintWriter(err);
						pw.println("An error occurred detaching the DG");
						e.printStackTrace(pw);
						pw.flush();
						// don't let exceptions from detach block the completion of the command
					}
				}
			}

			// Re-write the OVF Descriptor to contain the correct ref's to the output files

			// Get out the FileType elements and update the href of each san volume to point to the
			// output file
			ArrayList<FileType> fileRefs = new ArrayList<FileType>();

			// Runs after the detach. Every FileType in the loaded envelope is marked
			// gzip-compressed, and its href is replaced only when it matches an exported volume.
			OVFUtils.getFiles(envelope, fileRefs);

			for (FileType ref : fileRefs)
			{
				String href = ref.getHref();

				String replacementRef = sanVolHrefToOutputFileName.get(href);
				if (replacementRef != null)
				{
					ref.setHref(replacementRef);
				}
				ref.setCompression(CompressionTypes.GZIPTYPE);
			}

			// The descriptor is saved as the VA's display name plus ".ovf" inside the given
			// directory, e.g. "myva" gives "<dir>/myva.ovf".
			OVFUtils.saveToFileByFullPath(envelope, new File(directory, vaName + ".ovf").getAbsolutePath());

		}
		catch (Exception e)
		{
			// Any exception, including failures in the lookups before attaching, prints its stack
			// trace to err and returns -1.
			PrintWriter pw = new PrintWriter(err);
			e.printStackTrace(pw);
			pw.flush();
			return -1;
		}
		out.flush();
		return 0;
	}

	/**
	 * Wraps the value in single quotes so the shell reads it literally. Each embedded quote
	 * becomes '\'' (close, escaped quote, reopen), so a'b turns into 'a'\''b'.
	 */
	private static String shellQuote(String value)
	{
		return "'" + value.replace("'", "'\\''") + "'";
	}

	/**
	 * Runs a command through the ExecuteLocalCommandService obtained for the given OS resource and
	 * writes the combined output to out. Returns 1 when no service is found, the output holder is
	 * null, or an exception occurs, and 0 otherwise.
	 */
	private int cas_execute_on_repos(ResourceInstance repositoryOS, String cmd, Writer out, Locale locale) throws Exception
	{
		String startDir = "/";
		try {
			
			MessageUtil messageUtil = MessageUtil.getInstance(locale);
			
			ExecuteLocalCommandService cmdService =
			    Utils.getCASExecuteLocalCommandService(repositoryOS);
	
			if (cmdService == null)
			{
				String msg = messageUtil.getMessage("CONNECT_TO_ENDPOINT_FAILED", new String[]
				{ repositoryOS.getResourceName() });
				out.write(msg + '\n');
				return 1;
			}
	
			OutputHolder output = cmdService.executeLocalCommand(cmd, null, startDir, "10000", "error", "false");
	
			if (output == null)
			{
				out.write("executeLocalCommand " + cmd + " to repository OS " + repositoryOS.getResourceName()
				    + " returned null. " + '\n');
				out.flush();
				return 1;
			}
	
			// Combine the errors and normal returns into one output
			String outputResult = output.metaGetReturnResult();
			String errorResult = output.metaGetReturnErrorString();
	
			// Error text comes first and normal output is appended, so error "x" and result "y"
			// print as "xy".
			String outputData = "";
	
			if (errorResult.length() > 0)
			{
				outputData = errorResult;
			}
			if (outputResult.length() > 0)
			{
				outputData += outputResult;
			}
	
			out.write(outputData);
			out.flush();
		} catch (Exception e) {
			// The exception is printed to the process's standard error rather than to out, and the
			// return of 1 makes scsExportVA stop exporting further disks.
			e.printStackTrace();
			return 1;
		}
		out.flush();
		return 0;
	}
}
