/*
 * Creates and removes virtual optical media on Virtual I/O Servers (VIOS) for a client partition,
 * with subclasses supplying VIOS selection, repository work, drive assignment and deletion.
 * createOpticalDisk first runs getCandidateVIOS, which keeps only the VIOS that have a discovered
 * OS and an SPI port linked to the client (and, in nextgen mode, a storage cluster). The classic
 * path then writes the file to a VIOS over CAS, or over SSH as a fallback, builds a CD image with
 * mkcd and passes it to createDiskInRepository. The nextgen path sends the Base64 image to the
 * logical unit service instead. The state field records progress from NO_DISK through
 * DEVICE_LOADED, and rollback walks it back. All instances share a static map of media names per
 * client LPAR, guarded by synchronizing on the map.
 */
package com.ibm.vmcontrol.rf.power.storage;

import com.ibm.director.hw.power.vioscluster.services.ILogicalUnitService;
import com.ibm.director.hw.power.vioscluster.services.result.LUResult;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.tivoli.tpm.osgi.service.ExecuteLocalCommandService;
import com.ibm.usmi.client.remotesession.ISSHRemoteSession;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.VSMProperty;
import com.ibm.vmcontrol.rf.power.endpoint.VIOSSynchronizer;
import com.ibm.vmcontrol.rf.power.endpoint.command.RemoteSessionHandler;
import com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand;
import com.ibm.vmcontrol.rf.power.filetransfer.CASFileTransfer;
import com.ibm.vmcontrol.rf.power.filetransfer.SSHFileTransfer;
import com.ibm.vmcontrol.rf.power.resources.NGResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.MessageUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;
import com.ibm.vmcontrol.rf.power.utilities.SessionUtils;

import java.io.ByteArrayInputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.codec.binary.Base64;

/**
 * Root class for classic and nextgen handlers.
 *
 */
@Copyright("Copyright Example Corp.")
abstract public class VirtualOpticalCommon
{
    /**
     * Class name passed to every entering/exiting/logp call as the source class.
     */
    private static String CLASSNAME = VirtualOpticalCommon.class.getName();
    private static final CommonLogger logger =
    		new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    /**
     * Formatted with the client LPAR ID by generateName, so LPAR 12 gives the prefix "V12-";
     * isDirectorCreated recognises names of this shape.
     */
    protected static final String NAME_PREFIX = "V{0}-";
    /**
     * Divisor used to turn the image byte count into whole megabytes, rounding up.
     */
    protected static final long ONE_MEG = 1024 * 1024;
    protected static final String utf8 = "UTF-8";
    protected static final String rootvg = "rootvg";
    protected static final String tmpDir = "/tmp";
    /**
     * The single placeholder receives the image directory after quoteArg has quoted it.
     */
    protected static final String mkdir = "mkdir -p {0}";
    /**
     * Both placeholders are filled with the same quoted work path in execCreateOpticalDisk.
     */
    protected static final String mkcd = "mkcd -S -I {0} -r {1}";
    /**
     * Wraps a command for SSH sessions so it runs through ioscli oem_setup_env; execCmd applies it
     * whenever useOEM is true.
     */
    protected static final String echo = "echo \"{0}\" | ioscli oem_setup_env";
    protected static final String echo_home = "echo $HOME";
    /**
     * The ls -l output is parsed by field position in waitForFileXfer and searched for cdimage in
     * execCreateOpticalDisk.
     */
    protected static final String ls = "ls -l {0}";
    /**
     * Prefixes LANG=C so ls -l prints its default column layout, which the size-field parsing
     * depends on.
     */
    protected static final String langc_cmd = "export LANG=C;{0}";
    /**
     * Substring searched for in the ls output to find the image that mkcd produced.
     */
    protected static final String cdimage = "cd_image";
    /**
     * Run in the finally block of execCreateOpticalDisk to remove the whole work directory.
     */
    protected String rm = "rm -r {0}";

    /**
     * Set only by the remove constructor, from the supplied command object.
     */
    protected String userName = null;
    protected Locale userLocale = null;
    
    /**
     * Keyed by the VIOS endpoint's object ID; only the remove constructor fills it, and only when
     * it is given a command object.
     */
    protected HashMap <Long, IViosCommand>viosCmds = 
        new HashMap <Long, IViosCommand> ();
    /**
     * All VIOS endpoints to consider; getCandidateVIOS filters them, and the 701E message lists
     * every one of them.
     */
    protected List<IManageableEndpoint> viosMEPs = null;
    /**
     * May be null; the create constructor then leaves clientId empty and generateName returns
     * null.
     */
    protected IManageableEndpoint clientMEP = null;
    /**
     * Key under which createOpticalDisk records the media name in lparMediaFileNames; when it is
     * empty, nothing is recorded.
     */
    protected String clientId = "";
    
    /**
     * Chooses the classic path (false) or the nextgen logical-unit-service path (true) in create,
     * delete and rollback.
     */
    protected boolean isNG = false;
    /**
     * rollback does nothing and returns true unless this is set.
     */
    protected boolean autoRollback = false;

    // Optical SMT support.
    protected static boolean loadedVSMProps = false;
    /**
     * Default of one hour: 1000 * 60 * 60 = 3,600,000 ms. setRemoveWaitTime overwrites it from a
     * value in seconds.
     */
    protected static long removeWaitTimeMS = 1000 * 60 * 60;

    // The following items are saved away in case we need to remove the virtual disk later.

    // The candidate VIOS and the settings selected by it.
    protected List<IManageableEndpoint> candidateVIOSMEPs = null;
    /**
     * Keyed by VIOS LPAR ID string; each value is the non-empty list that findSPIPorts returned
     * for that VIOS.
     */
    protected HashMap <String, List<ResourceInstance>>candidateSPIPorts = null;
    
    // The selected VIOS and settings required when removing the device.
    protected IManageableEndpoint selectedViosMEP = null;
    /**
     * Once set, findSPIPorts skips its discovery walk and returns an empty list.
     */
    protected ResourceInstance spiPort = null;
    /**
     * The work directory "/tmp/<name>/" used when files go over CAS; both constructors build it
     * from the same generated name.
     */
    protected String tmpPath = null;
    /**
     * Starts as the generated name; the nextgen path replaces it with the name the logical unit
     * service returns.
     */
    protected String mediaFileName = null;
    /**
     * Holds the same generated name as mediaFileName when the create constructor is used.
     */
    protected String optDeviceVTD = null;
    protected boolean optDeviceVTDExists = false;
	/**
	 * Filled only on the SSH path, from the output of "echo $HOME".
	 */
	protected String homeDir = null;
	/**
	 * The per-media work directory under homeDir, used instead of tmpPath on the SSH path.
	 */
	protected String homePath = null;
	
	/**
	 * When true, getCandidateVIOS stops scanning after the first VIOS it accepts.
	 */
	protected boolean triedCreateVSCSIforNPIV = false;

    /**
     * Static and shared by every instance: maps an LPAR ID to the set of media names created for
     * it. Every read and write below synchronizes on this map object.
     */
    private static Map <String, Set <String>> lparMediaFileNames =
    	new HashMap <String, Set <String>> (); 

    // The state - move to the next state.
    public enum State {
        /**
         * Initial state after construction for create.
         */
        NO_DISK,
        /**
         * Set once the image is in the repository; deleteOpticalDisk accepts only this state.
         */
        DISK_CREATED,
        DEVICE_ASSIGNED,
        DEVICE_LOADED,
    }

    /**
     * Message number used for internal-error messages throughout the class.
     */
    protected static final String ERROR_016 = "016";
    protected static final String SELECTED_VIOS_MEP = "Selected VIOS MEP: ";
    protected static final String UNKNOWN = "Unknown";

    /**
     * Placeholder {0} is the cluster name and {1} is the received error; the nextgen catch block
     * formats it.
     */
    protected static final String GENERAL_DEFAULT_ERROR_MESSAGE = 
    	"The operation prompted an error from the VIOS Cluster {0}." + Constants.NEWLINE +
    	"The error \"{1}\" was received.";
    

    // Synchronizes access to repository
    private static Map<Long,Long> repositoryLockMap = Collections.synchronizedMap(new HashMap<Long,Long>());

    /**
     * Both constructors set this; subclasses move it forward, and deleteOpticalDisk and rollback
     * read it.
     */
    protected State state = null;

    // Invoked to create.
    protected VirtualOpticalCommon(List<IManageableEndpoint> viosMEPs,
            IManageableEndpoint clientMEP, boolean isNG, String userName,
            Locale userLocale)
    throws VSMException
    {
        this.viosMEPs = viosMEPs;
        this.clientMEP = clientMEP;
        if (clientMEP != null) {
            this.clientId = ResourceUtils.getLparIDForLpar(clientMEP);
        }
        this.isNG = isNG;
        this.state = State.NO_DISK;
        this.userName = userName;
        this.userLocale = userLocale;
        // generateName reads clientMEP, so clientMEP must be assigned before this call.
        String name = generateName();
        optDeviceVTD = name;
        mediaFileName = name;
        tmpPath = tmpDir + "/" + name + "/";
    }

    // Invoked to remove.
    protected VirtualOpticalCommon(IViosCommand viosCmd, IManageableEndpoint viosMEP,
        State state, String opticalDeviceVTD, String mediaFileName, boolean isNG)
    {
        selectedViosMEP = viosMEP;
        // When viosCmd is non-null, viosMEP must be non-null as well, because its object ID is the
        // map key.
        if (viosCmd != null) {
            viosCmds.put(viosMEP.getObjectID(), viosCmd);
        }
        this.isNG = isNG;
        this.state = state;
        if (viosCmd != null) {
            userName = viosCmd.getUserName();
            userLocale = viosCmd.getUserLocale();
        }
        optDeviceVTD = opticalDeviceVTD;
        this.mediaFileName = mediaFileName;
        // Built from the device name, which matches the create-time tmpPath because both came from
        // the same generated name.
        tmpPath = tmpDir + "/" + opticalDeviceVTD + "/";
    }

    /**
     * Candidates must be gathered first, because both the classic VIOS selection and the nextgen
     * path read candidateVIOSMEPs and candidateSPIPorts.
     */
    public String createOpticalDisk(String opticalDir, String opticalFile,
            String diskImage)
    throws VSMException
    {
    	final String METHODNAME = "createOpticalDisk";
    	if (logger.isLoggable(Level.FINEST)) {
    		logger.entering(CLASSNAME, METHODNAME);
    	}
        try {
            getCandidateVIOS();
            if (isNG == false) {
                createOpticalDiskClassic(opticalDir, opticalFile, diskImage);
            }
            else {
                createOpticalDiskNextgen(opticalDir, opticalFile, diskImage);
            }
        }
        catch (VSMException vmexc) {
        	logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception", vmexc);
            throw vmexc;
        }
        // Reached only on success. The name returned by the nextgen service, if any, is the one
        // recorded.
        addMediaFileNameForLpar(mediaFileName, clientId);
    	if (logger.isLoggable(Level.FINEST)) {
    		logger.exiting(CLASSNAME, METHODNAME, mediaFileName);
    	}
        return mediaFileName;
    }

    /**
     * Accepts only DISK_CREATED and throws 016 in any other state. On success it resets to NO_DISK
     * and drops the name from every LPAR's set.
     */
    public void deleteOpticalDisk()
    throws VSMException
    {
    	final String METHODNAME = "deleteOpticalDisk";
    	if (logger.isLoggable(Level.FINEST)) {
    		logger.entering(CLASSNAME, METHODNAME, mediaFileName);
    	}
        if (state != State.DISK_CREATED) {
        	throw new VSMException(LogUtils.pMsgE(ERROR_016, null,
            		"Invalid state for operation", CLASSNAME, METHODNAME));
        }

        if (isNG == false) {
            deleteOpticalDiskClassic();
        }
        else {
            deleteOpticalDiskNextgen();
        }

        // State is reset only after the subclass delete returns, so a failed delete leaves
        // DISK_CREATED in place and the call can be retried.
        state = State.NO_DISK;
        removeMediaFileNameForLpars(mediaFileName);
    	if (logger.isLoggable(Level.FINEST)) {
    		logger.exiting(CLASSNAME, METHODNAME);
    	}
    }

    abstract protected void assignOpticalDriveToClient()
    throws VSMException;

    abstract protected void unassignOpticalDriveFromClient(boolean inRollback)
    throws VSMException;

    abstract protected void loadOpticalDiskInDrive()
    throws VSMException;

    abstract protected void unloadOpticalDiskFromDrive(boolean b)
    throws VSMException;

    abstract protected void createCleanupTask(IManageableEndpoint vios,
        boolean validateScript, long startTime)
    throws VSMException;

    public boolean isAutoRollback()
    {
        return autoRollback;
    }

    public void setAutoRollback(boolean autoRollback)
    {
        this.autoRollback = autoRollback;
    }

    /**
     * Checks for the shape "V<id>-<digits>". With a null lparID, "V12-345" passes and "V1A-3"
     * fails. With lparID "12", "V12-345" passes and "V13-345" fails. "V-12" fails because the dash
     * is at index 1, and "V12-" passes because nothing after the dash needs checking.
     */
    public static boolean isDirectorCreated(String name, String lparID)
    {
    	final String METHODNAME = "isDirectorCreated";
    	if (logger.isLoggable(Level.FINEST)) {
    		logger.entering(CLASSNAME, METHODNAME, name);
    	}
        if (name == null) { return false; }
        
        boolean result = true;
        int dash = name.indexOf("-");
        // Rejects names shorter than three characters, names not starting with 'V', names with no
        // dash, and names where the dash comes right after the 'V'.
        if ((name.length() < 3) || (name.charAt(0) != 'V') ||
            (dash == -1) || (dash <= 1)) {
            result = false;
        }
        else {
            // If a lparID is not given, check that chars up to the dash are digits.
            // If a lparID is given, check that the chars up to the dash
        	// are the same as the lparID.
            if (lparID == null) {
                for (int i = 1; i < dash; i++) {
                    if (!Character.isDigit(name.charAt(i))) {
                        result = false;
                        break;
                    }
                }
            }
            else if (lparID.equalsIgnoreCase(name.substring(1, dash)) == false) {
                result = false;
            }

            // Check that chars after dash are digits.
            if (result == true) {
                for (int i = dash + 1; i < name.length(); i++) {
                    if (!Character.isDigit(name.charAt(i))) {
                        result = false;
                        break;
                    }
                }
            }
        }
    	if (logger.isLoggable(Level.FINEST)) {
    		logger.exiting(CLASSNAME, METHODNAME, result);
    	}
        return result;
    }

    /**
     * True only when NGResourceUtils recognises the name as a logical-unit media name and the name
     * is recorded for lparId; a null lparId matches any LPAR.
     */
    public static boolean isVIOSNextgenCreated(String mediaFileName, String lparId)
    {
    	final String METHODNAME = "isVIOSNextgenCreated";
    	if (logger.isLoggable(Level.FINEST)) {
    		logger.entering(CLASSNAME, METHODNAME, mediaFileName);
    	}
    	boolean result = false;
        if (NGResourceUtils.isMediaFileNameForLU(mediaFileName)) {
            result = isMediaFileNameForLpar(mediaFileName, lparId);
        }
    	if (logger.isLoggable(Level.FINEST)) {
    		logger.exiting(CLASSNAME, METHODNAME, result);
    	}
        return result;
    }

    /**
     * Converts seconds to milliseconds for all instances: 30 gives 30,000.
     */
    public static void setRemoveWaitTime(long waitTimeSeconds)
    {
    	final String METHODNAME = "setRemoveWaitTime";
    	if (logger.isLoggable(Level.FINEST)) {
    		logger.entering(CLASSNAME, METHODNAME, waitTimeSeconds);
    	}
        // The method writes an entering log record here where an exiting record would be expected;
        // the behaviour of the setter itself is unaffected.
        removeWaitTimeMS = waitTimeSeconds * 1000;
    	if (logger.isLoggable(Level.FINEST)) {
    		logger.entering(CLASSNAME, METHODNAME);
    	}
    }

    abstract protected void createDiskInRepository(String imageFilePath)
    throws VSMException;

    abstract protected void deleteOpticalDiskClassic()
    throws VSMException;

    abstract protected void deleteOpticalDiskNextgen()
    throws VSMException;

    abstract protected void selectVIOSClassicByNewVopt(long requiredSpaceMB)
    throws VSMException;

	abstract protected void selectVIOSClassicByExistingVopt() throws VSMException;

	abstract protected List<ResourceInstance> createVSCSIforNPIV(IManageableEndpoint vios)
    throws VSMException;

    /**
     * Sizes the image, asks the subclass to pick a VIOS (one with an existing optical device
     * first, then one with enough space), and then writes and builds the image over CAS, or over
     * SSH if CAS fails.
     */
    protected void createOpticalDiskClassic(String opticalDir, String opticalFileName,
            String fileContents)
    throws VSMException
    {
    	final String METHODNAME = "createOpticalDiskClassic";
    	if (logger.isLoggable(Level.FINEST)) {
    		logger.entering(CLASSNAME, METHODNAME, new Object[] { mediaFileName, opticalDir, opticalFileName });
    	}
        byte[] bytes = null;
        try {
            // A null fileContents throws NullPointerException, which this catch also turns into a
            // 016 VSMException.
            bytes = fileContents.getBytes(utf8);
        }
        catch (Exception exc) {
        	throw new VSMException(LogUtils.pMsgE(ERROR_016, null,
            		exc.getMessage(), CLASSNAME, METHODNAME));
        }
        // Rounds up to whole megabytes: 1,048,577 bytes gives quotient 1 and remainder 1, so 2 MB;
        // exactly 1,048,576 gives 1 MB; an empty string gives 0.
        long rem = bytes.length % ONE_MEG;
        long requiredSpaceMB = bytes.length / ONE_MEG;
        if (rem > 0) {
            requiredSpaceMB++;
        }
        if (logger.isLoggable(Level.FINEST)) {
        	logger.finest(Long.toString(requiredSpaceMB));
        }

        // Selected VIOS abstract call.
        selectVIOSClassicByExistingVopt();
        // The space-based selection runs only when no VIOS with an existing optical device was
        // chosen.
        if (selectedViosMEP == null) { selectVIOSClassicByNewVopt(requiredSpaceMB); }

        if (selectedViosMEP == null) {
			// Builds a list such as "a, b, c" from every VIOS in viosMEPs, not just the
			// candidates.
			StringBuffer viosList = new StringBuffer();
			boolean first = true;
			for (IManageableEndpoint viosMEP : viosMEPs) {
				if (!first) {
					viosList.append(",").append(" ").append(MEUtils.getMEName(viosMEP));
				} else {
					viosList.append(MEUtils.getMEName(viosMEP));
				}
				first = false;
			}
			String dftMsg = "Could not find a storage pool with free space of {0} in any of the following VIOS systems: {1}";
			dftMsg = MessageFormat.format(dftMsg, new Object[] { requiredSpaceMB, viosList.toString() });
			throw new VSMException(MessageUtils.loadMessageByNum("701E",
					new Object[] { requiredSpaceMB, viosList.toString() }, dftMsg));
        }

        // First, try to connect to VIOSCAS.
        String casError = "";
        boolean casOK = true;
        boolean sessAvailable = true;
        try {
            // A false return means no CAS access point exists; a command failure arrives as an
            // exception. Both cases fall through to SSH.
            sessAvailable = execCreateOpticalDisk(opticalDir, opticalFileName, bytes, true);
            
            if (sessAvailable == false) {
    	    	String dftMsg = "No CAS Access point";
    	    	casError =
    	    		MessageUtils.loadMessage("CAS_RSAP_NOT_AVAILABLE",
			    		new Object[] { LogUtils.getProductName(true) },
			    		dftMsg);
                casOK = false;
            }
        }
        catch (VSMException casExc) {
            // Remember the CAS error and fall back to SSH below.
        	casError = casExc.getLocalizedMessage();
            casOK = false;
        }

        if (casOK == false) {
            // CAS failed, use SSH on VIOS instead.
            try {
                // The SSH attempt repeats the whole sequence, including its own mkdir, transfer
                // and cleanup.
                sessAvailable = execCreateOpticalDisk(opticalDir, opticalFileName, bytes, false);
            }
            catch (VSMException sshExc) {
                // The 710E message carries both the CAS error and the SSH error, so the user sees
                // why each route failed.
                String sysName = MEUtils.getMEName(getOSMep(selectedViosMEP, true));
    	    	String dftMsg = "Received CAS error {0} and SSH error {1} running a command to system {2}.  Try restarting SSH and/or CAS.";
    	    	dftMsg = MessageFormat.format(dftMsg, new Object[] { casError, sshExc.getLocalizedMessage(), sysName });
    	    	throw new VSMException(MessageUtils.loadMessageByNum("710E",
			    		new Object[] { sysName, LogUtils.getProductName(true), casError, sshExc.getLocalizedMessage() },
			    		dftMsg));
            }

            // A false result here means the VIOS has no SSH access point either.
            if (sessAvailable == false) {
                String sshError = MessageUtils.loadMessage("SSH_RSAP_NOT_AVAILABLE",
                    new Object[] { LogUtils.getProductName(true) }, "No SSH Access point");
                String sysName = MEUtils.getMEName(getOSMep(selectedViosMEP, true));
    	    	String dftMsg = "Received CAS error {0} and SSH error {1} running a command to system {2}.  Try restarting SSH and/or CAS.";
    	    	dftMsg = MessageFormat.format(dftMsg, new Object[] { casError, sshError, sysName });
    	    	throw new VSMException(MessageUtils.loadMessageByNum("710E",
			    		new Object[] { sysName, LogUtils.getProductName(true), casError, sshError },
			    		dftMsg));
            }
        }

        if (logger.isLoggable(Level.FINEST)) {
        	logger.exiting(CLASSNAME, METHODNAME, mediaFileName);
        }
        return;
    }

    /**
     * Uses the first candidate VIOS and its first SPI port. It Base64-encodes the image, locates
     * the VIOS storage cluster and asks the logical unit service to build the image there.
     */
    protected void createOpticalDiskNextgen(String opticalDir, String opticalFileName,
            String diskImage)
    throws VSMException
    {
    	final String METHODNAME = "createOpticalDiskNextgen";
    	if (logger.isLoggable(Level.FINEST)) {
    		logger.entering(CLASSNAME, METHODNAME);
    	}
    	if (logger.isLoggable(Level.FINEST)) {
    		logger.finest(MEUtils.getMEName(selectedViosMEP)); 
    	}

        String encodedStr = null;
        try {
            // Base64 output uses only ASCII characters, so the default-charset String conversion
            // keeps them unchanged.
            encodedStr = new String(Base64.encodeBase64(diskImage.getBytes(utf8)));
        }
        catch (Exception exc) {
        	logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
            		"Received error converting to Base64: "+exc.getMessage(), exc);
        	throw new VSMException(exc.getLocalizedMessage());
        }

        // Use the first candidate VIOS and its first SPI port.
        selectedViosMEP = candidateVIOSMEPs.get(0);
        String viosLparID = ResourceUtils.getLparIDForLpar(selectedViosMEP);
        // Looks up the ports under the same LPAR ID key that getCandidateVIOS used when it stored
        // them.
        spiPort = candidateSPIPorts.get(viosLparID).get(0);
        // The port's PhysicalLocation property is what is passed to the service as drcName.
        String drcName = 
        	RscUtils.getPropertyString(MEUtils.getMEName(selectedViosMEP),
        		spiPort, "PhysicalLocation");

        // Get the logical unit service.
        ILogicalUnitService luSvc = Services.getLogicalUnitService();
        if (luSvc == null) {
        	throw new VSMException(LogUtils.pMsgE(ERROR_016, null,
            		"Internal error.  ILogicalUnitService not available", CLASSNAME, METHODNAME));
        }

        // Get the VSS Cluster.
        ResourceInstance cluster = getClusterForVIOS(selectedViosMEP);
        if (cluster != null) {
        	String clusterName = "";
            Property prop = cluster.getProperty("DisplayName");
            if (prop != null) {
            	clusterName = prop.getValue();
            }
        	
            String filePath = opticalDir + "/" + opticalFileName;
            String partitionID = ResourceUtils.getHostCapabilityValue(
                    getOSMep(selectedViosMEP, true), "PartitionID");
            if (partitionID.length() == 0) {
            	throw new VSMException(LogUtils.pMsgE(ERROR_016, null,
                		"Internal error.  Partition ID not set for " + selectedViosMEP,
                		CLASSNAME, METHODNAME)
                );
            }

            // Call the service, transfer the virtual optical image.
            try {
            	String clusterID = NGResourceUtils.getClusterIDForStorageSubsystem(cluster);
            	if (logger.isLoggable(Level.FINEST)) {
            		logger.finest("partitionID=" + partitionID + " drcName=" + drcName + " filePath=" + filePath);
            	}

                LUResult result = luSvc.createImageFromVirtualOpticalDevice(
                        clusterID, partitionID, drcName, filePath, encodedStr, null,
                        encodedStr.getBytes(utf8).length * 4, getOSMep(selectedViosMEP, true), null);

                // A non-zero status is turned into a message by processViosNgResults. That
                // exception is itself caught below and rewrapped as message 633.
                if (result.getStatusCode() != 0) {    	
                	throw new VSMException(NGResourceUtils.processViosNgResults(result, 
                			NGResourceUtils.CalledMethod.createVoptImage, null, 
                			logger, (new NGResourceUtils()).new CreateVoptImageParms(
                					clusterName, drcName, filePath,
                					MEUtils.getMEName(selectedViosMEP))));
                }

                // Later deletion and the per-LPAR map use this service-assigned name instead of
                // the generated one.
                mediaFileName = NGResourceUtils.getMediaFileName(result);
            	if (logger.isLoggable(Level.FINEST)) {
            		logger.finest("mediaFileName=" + mediaFileName);
            	}
                state = State.DISK_CREATED;
            }
            catch (Exception nge) {
            	logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                		"Received error from the VIOSNG service: " + nge.getMessage(), nge);
                String defaultMessage = MessageFormat.format(
                	GENERAL_DEFAULT_ERROR_MESSAGE, 
                	new Object [] {clusterName, nge.getLocalizedMessage()}
                );
                String [] subs = {clusterName, MEUtils.getMEName(selectedViosMEP)};
                String nlsMessage = LogUtils.pMsgE("633", 
                		subs, defaultMessage, CLASSNAME, METHODNAME);
                throw new VSMException(nlsMessage);
            }
        }
        else {
        	// With no cluster the method returns without error, and state stays NO_DISK.
        	if (logger.isLoggable(Level.WARNING)) {
        		logger.warning("No VSS ClusterID was found for VIOS: " + selectedViosMEP);
        	}
        }

    	if (logger.isLoggable(Level.FINEST)) {
    		logger.exiting(CLASSNAME, METHODNAME);
    	}

        return;
    }

    /**
     * Returns false only when the requested session type is unavailable, so the caller can try the
     * other route. It throws on any command failure and returns true once the image is in the
     * repository and state is DISK_CREATED.
     */
    protected boolean execCreateOpticalDisk(String opticalDir,
            String opticalFileName, byte[] bytes, boolean useCAS)
    throws VSMException
    {
    	final String METHODNAME = "execCreateOpticalDisk";
    	if (logger.isLoggable(Level.FINEST)) {
    		logger.entering(CLASSNAME, METHODNAME, 
    				new Object[] { mediaFileName, opticalDir, opticalFileName, useCAS });
    	}

        String imageFile = null;
        // The stream is read only on the CAS path; SSH sends the byte array directly.
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);

        RemoteSessionHandler sess = null;
        ISSHRemoteSession sshSess = null;
        SSHFileTransfer sshXfer = null;
        if (useCAS) {
            ExecuteLocalCommandService casSess =
                SessionUtils.getCASExecuteLocalCommandService(selectedViosMEP);
            if (casSess == null) {
            	if (logger.isLoggable(Level.FINEST)) {
            		logger.finest("No CAS RSAP");
            	}
                return false;
            }
            sess = new RemoteSessionHandler(casSess);
        }
        else {
            sshSess = SessionUtils.getSSHRemoteSession(selectedViosMEP);
            if (sshSess == null) {
            	if (logger.isLoggable(Level.FINEST)) {
            		logger.finest("No SSH RSAP");
            	}
                return false;
            }
            sess = new RemoteSessionHandler(sshSess);
            sshXfer = new SSHFileTransfer(sshSess);
        }
        String cmd = null;

        // Path is under the home directory for SSH and under /tmp for CAS.
        String path = null;

        // Commands over SSH are run through ioscli oem_setup_env.
        boolean useOEM = !useCAS;

    	// The whole VIOS is locked before any remote work. The finally block unlocks only when
    	// this returned true, so a failed lock is never released.
    	boolean gotVIOSLock = 
    		VIOSSynchronizer.lockWholeVIOSIgnoreError(selectedViosMEP, true,
    			VSMProperty.getLongCmdLockingWait()); 
        
        try {
	        if (useCAS == false) {
	
	            // Runs without the OEM wrapper; its trimmed stdout becomes the home directory.
	            execCmd(sess, echo_home, false);
	            homeDir = sess.getStdout().trim();
	            // Adds the media name and a trailing slash to the home directory, for example
	            // "<home>/V12-…/".
	            homePath = homeDir + "/" + mediaFileName + "/";
	            if (logger.isLoggable(Level.FINEST)) {
	            	logger.finest(homePath);
	            }
	
	            // Used for remove.
	            path = homePath;
	        }
	        else {
	            path = tmpPath;
	        }
	                
	        // Create temp directory.
	        String imageDir = path + opticalDir;
	        // mkdir always runs with useOEM false, even over SSH, so its argument is single-quoted
	        // only.
	        cmd = MessageFormat.format(mkdir, new Object[] { quoteArg(imageDir, false) });
	        execCmd(sess, cmd, false);
	
	        // Write the file to the directory.
	        if (useCAS) {
	            CASFileTransfer xfer = new CASFileTransfer(selectedViosMEP);
	            xfer.copyStreamToFile(bais, imageDir, opticalFileName, bytes.length);
	        }
	        else {
	            sshXfer.copyBytesToRemote(bytes, imageDir, opticalFileName);
	        }
	        
	        // Wait for the file transfer to complete before running mkcd.
	        waitForFileXfer(imageDir, opticalFileName, sess, useOEM);
	
	        // Create a CD image from the directory.
	        cmd = MessageFormat.format(mkcd, new Object[] { quoteArg(path, useOEM), quoteArg(path, useOEM) });
	        execCmd(sess, cmd, useOEM);
	
	        cmd = MessageFormat.format(ls, new Object[] { quoteArg(path, useOEM) });
	        cmd = MessageFormat.format(langc_cmd, new Object[] { cmd } );
	        execCmd(sess, cmd, useOEM);

	        if (logger.isLoggable(Level.FINEST)) {
	        	logger.finest("ls -l output is: " + sess.getStdout());
	        }
	        // ls -l prints the file name last, so the text from "cd_image" to the next newline
	        // (character 10), or to the end of the output, is the image file name.
	        int ndex = sess.getStdout().indexOf(cdimage);
	        if (ndex == -1) {
	        	logger.warning(sess.getStdout());
	        	logger.warning(sess.getErrout());
	        	throw new VSMException(LogUtils.pMsgE(ERROR_016, null,
	            		"Could not find the cd image: " + cmd, CLASSNAME, METHODNAME));
	        }
	        int end = sess.getStdout().indexOf((char) 10, ndex);
	        if (end == -1) {
	            end = sess.getStdout().length();
	        }
	        imageFile = sess.getStdout().substring(ndex, end);
	        if (logger.isLoggable(Level.FINEST)) {
	        	logger.finest("image file is: " + imageFile);
	        }
	
	        // The full path is the work directory plus the file name found above. State advances
	        // only if the subclass call returns normally.
	        createDiskInRepository(path + imageFile);
	        state = State.DISK_CREATED;
        }
        finally {
            // Remove the temp directory, ignoring removal errors.
            if (path != null) {
            	// Boolean.getBoolean reads a JVM system property. Setting it to "true" keeps the
            	// work directory.
            	if (Boolean.getBoolean("com.ibm.vmcontrol.rf.power.storage.VirtualOpticalCommon.SkipDeleteDir")!=true) {
            		//if property SkipDeleteDir is not set, delete the directory (default behaviour)
                    cmd = MessageFormat.format(rm, new Object[] { quoteArg(path, useOEM) });
                    // Removal errors are only logged, so an exception already in flight from the
                    // try block is the one the caller receives.
                    try{ execCmd(sess, cmd, useOEM); }
                    catch (VSMException vmexc) {
                    	logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                        		"Error removing temp optical dir " + path + " :" + vmexc.getLocalizedMessage(), vmexc);
                    }	
            	}
            }
    
            if (sshSess != null) {
                // Only SSH sessions are ended here; the CAS handler has nothing to close.
                sshSess.endSession();
            }
            if (gotVIOSLock) {
            	VIOSSynchronizer.unlockWholeVIOS(selectedViosMEP);
            }
        }

    	if (logger.isLoggable(Level.FINEST)) {
    		logger.exiting(CLASSNAME, METHODNAME, imageFile);
    	}
        return true;
    }

	/**
	 * Polls "ls -l" on the image directory up to 20 times, sleeping 2 seconds before each try, so
	 * it waits about 40 seconds at most. It stops once the file's line shows a size greater than
	 * 0, and it never throws just because the limit ran out.
	 */
	private void waitForFileXfer(String imageDir, String opticalFileName, RemoteSessionHandler sess, boolean useOEM) throws VSMException {
		   
    	final String METHODNAME = "waitForFileXfer";
    	if (logger.isLoggable(Level.FINEST)) {
    		logger.entering(CLASSNAME, METHODNAME, opticalFileName);
    	}
		
    	int maxTries = 20;
		int count = 0;
		boolean opticalFileXfered = false;
		String cmd;
		String stdout = null;

		while( !opticalFileXfered && 
				++count <= maxTries ){

			// An interrupt is logged, and the loop goes on to the listing without waiting the full
			// 2 seconds.
			try { Thread.sleep((long)2000); }
			catch(InterruptedException ignore){
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, ignore.getMessage(), ignore);
			}

			cmd = MessageFormat.format(ls, quoteArg(imageDir, useOEM));
			cmd = MessageFormat.format(langc_cmd, cmd);
			execCmd(sess, cmd, useOEM);
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("ls -l output before mkcd is: " + sess.getStdout());
			}
			
			stdout = sess.getStdout();
			if (stdout != null) {
				String[] lines = stdout.split("\\n");
				if (lines != null) {
					for (String line : lines) {
						if (line != null && line.indexOf(opticalFileName) != -1) {
							// In ls -l output, index 4 after splitting on whitespace is the size,
							// following permissions, link count, owner and group.
							String[] fields = line.split("\\s+");
							if (fields.length >= 5) {
								try {
									long fsize = Long.parseLong(fields[4]);
									if (fsize > 0) {
										opticalFileXfered = true;
									}
								} catch (NumberFormatException nfe) {
									// this shouldn't occur since we already compare 
									// the output with the filename and it's part of the
									// standard format
									logger.log(new VSMException(
											"Wait for vopt file xfer : invalid line"), this,
											769, new Object[] { selectedViosMEP, imageDir,
													opticalFileName, line, stdout });
									// A line that cannot be parsed ends the wait as if the
									// transfer had finished, so mkcd still runs.
									opticalFileXfered = true;
								}
							} else {
								// this shouldn't occur since we already compare 
								// the output with the filename and it's part of the
								// standard format
								logger.log(new VSMException(
										"Wait for vopt file xfer : line length < 5"), this, 774,
										new Object[] { selectedViosMEP, imageDir,
												opticalFileName, line, stdout });
								// A short line is also treated as finished rather than polled
								// again.
								opticalFileXfered = true;
							}
						}
					}
				} else {
					// this shouldn't occur unless ls command didn't return anything
					logger.log(new VSMException(
							"Wait for vopt file xfer : lines is null"), this, 781,
							new Object[] { selectedViosMEP, imageDir,
									opticalFileName, stdout });
					opticalFileXfered = true;
				}
			} else {
				// this shouldn't occur, ls command should return stdout with info
				logger.log(new VSMException(
						"Wait for vopt file xfer : stdout is null"), this, 787,
						new Object[] { selectedViosMEP, imageDir,
								opticalFileName });
				// A null stdout stops the wait in the same way as a completed transfer.
				opticalFileXfered = true;
			}

		}
		// count reaches 21 only when all 20 checks failed. A file found on the 20th check leaves
		// count at 20, so nothing is logged.
		if (count > maxTries) {
			// we still continue here
			logger.log(new VSMException(
					"Wait for vopt file xfer : exhausted the tries"), this, 794,
					new Object[] { selectedViosMEP, imageDir,
							opticalFileName, stdout });
		}
    	if (logger.isLoggable(Level.FINEST)) {
    		logger.exiting(CLASSNAME, METHODNAME, opticalFileName);
    	}
		
	}

	// Quotes a single shell argument; when the command is wrapped in the
	// double-quoted echo for oem_setup_env, the quoted text is escaped for that too.
	private static String quoteArg(String arg, boolean useOEM) {
		// Closes the quote, adds an escaped quote and reopens it: a'b becomes 'a'\''b'.
		String quoted = "'" + arg.replace("'", "'\\''") + "'";
		if (useOEM) {
			// Backslashes are doubled before the other escapes are added, so those new backslashes
			// are not doubled again. Example: $HOME becomes '\$HOME', and the outer double-quoted
			// echo turns that back into the literal '$HOME'.
			quoted = quoted.replace("\\", "\\\\").replace("\"", "\\\"")
					.replace("$", "\\$").replace("`", "\\`");
		}
		return quoted;
	}

	/**
	 * Returns "V<lparID>-" followed by the trailing digits of the current millisecond time, cut so
	 * the whole name is 15 characters. It returns null when clientMEP is null.
	 */
	protected String generateName()
    throws VSMException
    {
    	final String METHODNAME = "generateName";
    	if (logger.isLoggable(Level.FINEST)) {
    		logger.entering(CLASSNAME, METHODNAME, clientMEP);
    	}

        String result = null;
        if (clientMEP != null) {
            String prefix = MessageFormat.format(NAME_PREFIX,
                    new Object[] { ResourceUtils.getLparIDForLpar(clientMEP) });
            String time = Long.toString(System.currentTimeMillis());
            if (logger.isLoggable(Level.FINEST)) {
            	logger.finest(time);
            }

            // If the time is too large, use the least significant digits.
            int start = time.length() + prefix.length() - 15;  // 15 is to make the name length 15
            // If start is negative (a short time value) or at least the time's length (a prefix of
            // 15 or more characters), only the prefix is returned.
            if ((start >= 0) && (start < time.length())) {
                result = prefix + time.substring(start);
            }
            else {
                result = prefix;
            }
        }

    	if (logger.isLoggable(Level.FINEST)) {
    		logger.exiting(CLASSNAME, METHODNAME, result);
    	}
        return result;
    }

    /**
     * Returns the last path segment: "a/b/name" gives "name" and "a/b/" gives "b", because split
     * drops trailing empty strings. "/" splits to an empty array, and that case throws 016.
     */
    protected String parseBackingDev(String backingDev)
    throws VSMException
    {
    	final String METHODNAME = "parseBackingDev";
    	if (logger.isLoggable(Level.FINEST)) {
    		logger.entering(CLASSNAME, METHODNAME, backingDev);
    	}

        String[] toks = backingDev.split("/");
        if (toks.length == 0) {
        	throw new VSMException(LogUtils.pMsgE(ERROR_016, null,
            		"Invalid file backed optical name: " + backingDev, CLASSNAME, METHODNAME));
        }
    	if (logger.isLoggable(Level.FINEST)) {
    		logger.exiting(CLASSNAME, METHODNAME);
    	}
        return toks[toks.length - 1];
    }

    /**
     * An endpoint that is already an OperatingSystem is returned unchanged. Otherwise it follows
     * "runsOn" to an OperatingSystem component: two or more throw, none throws 702E or returns
     * null depending on throwExc, and a result that is not an endpoint throws.
     */
    protected IManageableEndpoint getOSMep(IManageableEndpoint viosMEP, boolean throwExc)
    throws VSMException
    {
    	final String METHODNAME = "getOSMep";
    	if (logger.isLoggable(Level.FINEST)) {
    		logger.entering(CLASSNAME, METHODNAME, viosMEP);
    	}

        IManageableEndpoint result = null;
        String rscType = viosMEP.getResourceType();
        if (rscType.equalsIgnoreCase("OperatingSystem") == false) {
            // Get the OS MEP related to the MEP.
            List<String> relType = new ArrayList<String>();
            relType.add("runsOn");
            List<String> resType = new ArrayList<String>();
            resType.add("OperatingSystem");
            List<IManageableComponent> comps = viosMEP.getRelatedComponents(relType, resType);
            if (comps.size() > 1) {
            	throw new VSMException(LogUtils.pMsgE(ERROR_016, null,
                		"More than 1 OS for Server: " + viosMEP, CLASSNAME, METHODNAME));
            }
            if (comps.size() == 0) {
            	if (throwExc) {
	            	String dftMsg = "The operating system for VIOS server {0} has not been discovered.";
	    	    	dftMsg = MessageFormat.format(dftMsg, new Object[] { MEUtils.getMEName(viosMEP) });
	    	    	throw new VSMException(MessageUtils.loadMessageByNum("702E",
				    		new Object[] { MEUtils.getMEName(viosMEP), LogUtils.getProductName(true) },
				    		dftMsg));
            	}
            	else {
    		    	if (logger.isLoggable(Level.FINEST)) {
    		    		logger.exiting(CLASSNAME, METHODNAME, "No OS MEP");
    		    	}
            		return null;
            	}
            }
            if (comps.get(0) instanceof IManageableEndpoint == false) {
            	throw new VSMException(LogUtils.pMsgE(ERROR_016, null,
                		"OS is not a MEP: " + comps.get(0), CLASSNAME, METHODNAME));
            }
            result = (IManageableEndpoint) comps.get(0);
        }
        else {
            result = viosMEP;
        }

    	if (logger.isLoggable(Level.FINEST)) {
    		logger.exiting(CLASSNAME, METHODNAME, result);
    	}
        return result;
    }

    /**
     * Looks for StorageSubsystem resources that "employ" the VIOS's OS. No reference gives null
     * and exactly one gives that resource; a null list or two or more references throw 016.
     */
    protected ResourceInstance getClusterForVIOS(IManageableEndpoint viosMEP)
        throws VSMException
    {
    	final String METHODNAME = "getClusterIDForVIOS";
    	if (logger.isLoggable(Level.FINEST)) {
    		logger.entering(CLASSNAME, METHODNAME, viosMEP);
    	}

        ResourceInstance result = null;
        // Passing true means a VIOS with no discovered OS throws 702E here instead of returning
        // null.
        IManageableEndpoint osMEP = getOSMep(viosMEP, true);
        ResourceReference osRef = new ResourceReference(null, osMEP.getGUID(), "OperatingSystem"); 
        final String REL_TYPE_EMPLOYS = "employs";
        List<ResourceReference> subSysRefs = ResourceUtils.getRelatedSourceResources(
        	Services.getRCS(), osRef, "StorageSubsystem", REL_TYPE_EMPLOYS);
		if ((subSysRefs != null) && (subSysRefs.size() <= 1)) {
            if (subSysRefs.isEmpty() == false) {
                result = ResourceUtils.getResource(Services.getRCS(), subSysRefs.get(0));
            }
    	}
		else {
        	throw new VSMException(LogUtils.pMsgE(ERROR_016, null,
            		"More than 1 StorageSubsystem related to VIOS OS: " + osMEP,
            		CLASSNAME, METHODNAME));
		}
		
        if (logger.isLoggable(Level.FINEST)) {
    		logger.exiting(CLASSNAME, METHODNAME, result);
        }
        return result;
    }

    /**
     * Fills candidateVIOSMEPs and candidateSPIPorts. A VIOS is skipped if it has no OS, no SPI
     * port to the client, or, in nextgen mode, no cluster. When nothing is accepted it throws a
     * message matching the furthest check any VIOS passed.
     */
    protected void getCandidateVIOS()
    throws VSMException
    {
    	final String METHODNAME = "getCandidateVIOS";
    	if (logger.isLoggable(Level.FINEST)) {
    		logger.entering(CLASSNAME, METHODNAME);
    	}

        // Collects the OS endpoints of every VIOS that has one, so the error messages below can
        // tell "no OS anywhere" apart from later failures.
        Vector <IManageableEndpoint>opsysVIOSMEPs = new Vector <IManageableEndpoint>(viosMEPs.size()); 
        candidateVIOSMEPs = new Vector <IManageableEndpoint>(viosMEPs.size());
        candidateSPIPorts =
        	new HashMap <String, List <ResourceInstance>> (viosMEPs.size());
        for (IManageableEndpoint viosMEP : viosMEPs) {
	    	if (logger.isLoggable(Level.FINEST)) {
	        	logger.finest(MEUtils.getMEName(viosMEP));
	        }
        	String viosLparId = ResourceUtils.getLparIDForLpar(viosMEP);
            // Ensure VIOS has an OS associated with it.  
            IManageableEndpoint osMEP = getOSMep(viosMEP, false);
            if (osMEP == null) { continue;  }
	    	if (logger.isLoggable(Level.FINEST)) {
	        	logger.finest("has OS");
	        }
            opsysVIOSMEPs.add(osMEP);

            // Find SPI port for the client MEP and the VIOS MEP.
            List<ResourceInstance> spiRIs = findSPIPorts(viosMEP);
            if ((spiRIs == null) || spiRIs.isEmpty()) { continue; }
	    	if (logger.isLoggable(Level.FINEST)) {
	        	logger.finest("connected");
	        }

	    	if ((isNG == true) && (getClusterForVIOS(viosMEP) == null)) {
                continue;
            }
	    	if (logger.isLoggable(Level.FINEST)) {
	        	logger.finest("candidate");
	        }
            candidateVIOSMEPs.add(viosMEP);
            // Keyed by LPAR ID so the nextgen path can look the ports up from the chosen VIOS.
            candidateSPIPorts.put(viosLparId, spiRIs);
            
            if (this.triedCreateVSCSIforNPIV) {
            	// a vSCSI device has already been tried for NPIV,
            	// so stop with the candidates found so far
            	break;
            }
            
        }

        // Ensure at least one VIOS is a candidate.
        if (viosMEPs.isEmpty()) {
        	throw new VSMException(LogUtils.pMsgE(ERROR_016, null,
            		"Client is not connected to a VIOS.  Client is " + clientMEP,
            		CLASSNAME, METHODNAME));
        }

        if (candidateVIOSMEPs.isEmpty()) {
            // No VIOS had an OS, so message 708E lists every VIOS.
            if (opsysVIOSMEPs.isEmpty()) {
            	// No OS discovered for any VIOS.
				StringBuffer viosList = new StringBuffer();
				boolean first = true;
				for (IManageableEndpoint viosMEP : viosMEPs) {
					if (!first) {
						viosList.append(",").append(" ").append(MEUtils.getMEName(viosMEP));
					} else {
						viosList.append(MEUtils.getMEName(viosMEP));
					}
					first = false;
				}
				String dftMsg = "Could not find VIOS connected to the client VS, and Operating System discovered.  VIOS list: {0}";
				dftMsg = MessageFormat.format(dftMsg, new Object[] { viosList.toString() });
				throw new VSMException(MessageUtils.loadMessageByNum("708E",
						new Object[] { viosList.toString() }, dftMsg));
            }
            
            // Detached or attached scenarios.  Cluster MEs not discovered.  
            StringBuffer viosList = new StringBuffer();
            boolean first = true;
            for (IManageableEndpoint opsysVIOSMEP : opsysVIOSMEPs) {
                if (!first) {
                    viosList.append(",").append(" ").append(MEUtils.getMEName(opsysVIOSMEP));
                }
                else {
                    viosList.append(MEUtils.getMEName(opsysVIOSMEP));
                }
                first = false;
            }
	    	String dftMsg = "Could not find VIOS cluster for any of the following VS: {0}";
	    	dftMsg = MessageFormat.format(dftMsg, new Object[] { viosList.toString() });
	    	throw new VSMException(MessageUtils.loadMessageByNum("709E",
				new Object[] { viosList.toString() }, dftMsg));
        }

    	if (logger.isLoggable(Level.FINEST)) {
        	logger.finest(candidateVIOSMEPs.toString());
        }
    	if (logger.isLoggable(Level.FINEST)) {
    		logger.exiting(CLASSNAME, METHODNAME);
    	}
        return;
    }

    /**
     * Walks the resource graph: client and VIOS each "host" SCSI protocol endpoints, and a client
     * endpoint "connectedTo" a VIOS endpoint. SPI ports are "accessedVia" that endpoint and
     * "controlledBy" a controller. Ports under a ParallelController are returned; if only
     * PortController ports exist, createVSCSIforNPIV supplies the result.
     */
    protected List<ResourceInstance> findSPIPorts(IManageableEndpoint viosMEP)
    throws VSMException
    {
    	final String METHODNAME = "findSPIPorts";
    	if (logger.isLoggable(Level.FINEST)) {
    		logger.entering(CLASSNAME, METHODNAME, new Object[] { clientMEP, viosMEP });
    	}

        List<ResourceInstance> result = new Vector<ResourceInstance>();
        
        boolean foundVSCSI = false;
        boolean foundNPIV = false;
        
        // When spiPort is already set, the walk is skipped and the list stays empty.
        if (spiPort == null) {
            // Find connectivity from client LPAR RP to the VIOS RP, then to the SPI port.
            // First, get SCSI protocol endpoints between client and VIOS.
            ResourceReference clientRef = new ResourceReference(null, clientMEP.getGUID(), "Server"); 
            ResourceReference viosRef = new ResourceReference(null, viosMEP.getGUID(), "Server"); 
            if (logger.isLoggable(Level.INFO)) {
                logger.info(clientRef.toString());
            }
            if (logger.isLoggable(Level.INFO)) {
                logger.info(viosRef.toString());
            }
            final String SCSI_PROTOCOL_ENDPOINT = "SCSIProtocolEndpoint";
            final String HOSTS_REL = "hosts";
            List<ResourceReference> viosSCSIPERefs = ResourceUtils.getRelatedTargetResources(
                Services.getRCS(), viosRef, SCSI_PROTOCOL_ENDPOINT, HOSTS_REL);
            if (logger.isLoggable(Level.INFO)) {
                logger.info(viosSCSIPERefs.toString());
            }

            // Check each client SCSI protocol endpoint for a connection to the VIOS.
            List<ResourceReference> clientSCSIPERefs = ResourceUtils.getRelatedTargetResources(
                Services.getRCS(), clientRef, SCSI_PROTOCOL_ENDPOINT, HOSTS_REL);
            for (ResourceReference clientSCSIPERef: clientSCSIPERefs) {
                if (logger.isLoggable(Level.INFO)) {
                    logger.info(clientSCSIPERef.toString());
                }
            	
                final String CONNECTED_TO_REL = "connectedTo";
                List<ResourceReference> connectedRefs = ResourceUtils.getRelatedTargetResources(
                    Services.getRCS(), clientSCSIPERef, SCSI_PROTOCOL_ENDPOINT, CONNECTED_TO_REL);
                for (ResourceReference connectedRef: connectedRefs) {
                    if (logger.isLoggable(Level.INFO)) {
                        logger.info(connectedRef.toString());
                    }
                    // Keeps only connections whose far end is one of this VIOS's own endpoints,
                    // which drops links to other VIOS.
                    if (viosSCSIPERefs.contains(connectedRef) == true) {
                        // Find the SPI port connected to the SCSI protocol endpoint.
                        final String SPI_PORT = "SPIPort";
                        final String ACCESSED_VIA_REL = "accessedVia";
                        List<ResourceReference> spiRefs = ResourceUtils.getRelatedSourceResources(
                            Services.getRCS(), connectedRef, SPI_PORT, ACCESSED_VIA_REL);
                        for (ResourceReference spiRef: spiRefs) {
                            if (logger.isLoggable(Level.INFO)) {
                                logger.info(spiRef.toString());
                            }
                            
                            // Get the SCSI controller.
                            final String CONTROLLER = "Controller";
                            final String CONTROLLED_BY_REL = "controlledBy";
                            List<ResourceReference> controllerRefs =
                                ResourceUtils.getRelatedTargetResources(Services.getRCS(), spiRef,
                                    CONTROLLER, CONTROLLED_BY_REL);
                            if (logger.isLoggable(Level.INFO)) {
                                logger.info(controllerRefs.toString());
                            }
                            // If the controller is a virtual SCSI controller, then use it.
                            // If it is NPIV, remember it in case a virtual SCSI controller is not found.
                            if (controllerRefs.isEmpty() == false) {
                            	// Only the first controller of each port is examined.
                            	if( controllerRefs.get(0).getResourceType().equalsIgnoreCase("ParallelController")){
	                                foundVSCSI = true;
	                                result.add(ResourceUtils.getResource(Services.getRCS(), spiRef));
                            	}
                            	
                            	// NPIV is noted only while no virtual SCSI port has been found, so
                            	// a single ParallelController match means the returned list is
                            	// used as is.
                            	if((foundVSCSI == false) && 
                            			controllerRefs.get(0).getResourceType().equalsIgnoreCase("PortController")){
                            		foundNPIV = true; 
                            	}
                            	
                            }
                            if (logger.isLoggable(Level.FINEST)) {
                                logger.finest(spiRef.toString());
                            }
                        }
                    }
                }
            }
            
            // The subclass's list replaces the empty result only in this NPIV-only case.
            if((foundVSCSI == false) && foundNPIV){
            	//vSCSI not found.
            	//npiv found. try creating vSCSI. if successful, return newly found spiRIs
            	result = createVSCSIforNPIV(viosMEP);
            }
            
        }

    	if (logger.isLoggable(Level.FINEST)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
        return result;
    }

    /**
     * Wraps the command for oem_setup_env when useOEM is set, runs it and treats a non-zero return
     * code as failure. Error messages show the wrapped form of the command.
     */
    protected void execCmd(RemoteSessionHandler sess, String cmd,
        boolean useOEM)
    throws VSMException
    {
    	final String METHODNAME = "execCmd";
    	if (logger.isLoggable(Level.FINEST)) {
    		logger.entering(CLASSNAME, METHODNAME, cmd);
    	}

        try {
            if (useOEM) {
                cmd = MessageFormat.format(echo, new Object[] { cmd });
            }
            
            sess.execCmd(cmd);

            if (sess.getReturnCode() != 0){
            	logger.warning(sess.getStdout());
            	logger.warning(sess.getErrout());
            	String dftMsg = "Command {0} failed with error {1}";
    	    	dftMsg = MessageFormat.format(dftMsg, new Object[] { cmd, sess.getErrout() });
    	    	logger.logp(Level.WARNING, CLASSNAME, METHODNAME, dftMsg);
                String msg = MessageUtils.loadMessage("COMMAND_FAILED",
                    new Object[] { cmd, sess.getErrout() }, dftMsg);
                throw new VSMException(msg);
            }
        }
        catch (VSMException e) {
        	logger.logp(Level.WARNING, CLASSNAME, METHODNAME, e.getLocalizedMessage(), e);
        	String dftMsg = "Command {0} failed with error {1}";
	    	dftMsg = MessageFormat.format(dftMsg, new Object[] { cmd, e.getLocalizedMessage() });
            String msg = MessageUtils.loadMessage("COMMAND_FAILED",
                new Object[] { cmd, e.getLocalizedMessage() }, dftMsg);
            throw new VSMException(msg);
        }

    	if (logger.isLoggable(Level.FINEST)) {
    		logger.exiting(CLASSNAME, METHODNAME);
    	}
        return;
    }

    /**
     * Returns true without doing anything unless autoRollback is set. Each step's failure is
     * logged and turns the result false, and the remaining steps still run.
     */
    protected boolean rollback()
    throws VSMException
    {
    	final String METHODNAME = "rollback";
    	if (logger.isLoggable(Level.FINEST)) {
    		logger.entering(CLASSNAME, METHODNAME, autoRollback);
    	}
        boolean result = true;
        if (autoRollback) {
            // Drive unload and unassign happen only on the classic path; both paths can delete the
            // disk.
            if (!isNG) {
                // Already reported error.
                try {
                    // Each check reads state again, so a step that moves state back lets the
                    // following step run in the same pass.
                    if (state == State.DEVICE_LOADED) {
                        unloadOpticalDiskFromDrive(true);
                    }
                }
                catch (VSMException exc) {
                	logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
                    		"ROLLBACK FAILED: failed to unload the optical disk in file backed virtual optical drive " +
                    		optDeviceVTD + ".  The virtual optical drive and virtual optical disk need " +
                    		"to be manually removed on VIOS " + MEUtils.getMEName(selectedViosMEP), exc);
                    result = false;
                }
                // Already reported error.
                try {
                    if (state == State.DEVICE_ASSIGNED) {
                        unassignOpticalDriveFromClient(false);
                    }
                }
                catch (VSMException exc) {
                	logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
                    		"ROLLBACK FAILED: failed to remove file backed virtual optical drive " + optDeviceVTD +
                    		".  The virtual optical drive needs " +
                    		"to be manually removed on VIOS " + MEUtils.getMEName(selectedViosMEP), exc);
                    result = false;
                }
            }
            try {
                // deleteOpticalDisk itself requires DISK_CREATED, which this check guarantees.
                if (state == State.DISK_CREATED) {
                    deleteOpticalDisk();
                }
            }
            catch (VSMException exc) {
            	logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
                		"ROLLBACK FAILED: failed to remove virtual optical disk " + mediaFileName +
                		"from the Virtual Media Repository on VIOS " + MEUtils.getMEName(selectedViosMEP) +
                		".  This needs to be manually removed.", exc);
                result = false;
            }
        }
    	if (logger.isLoggable(Level.FINEST)) {
    		logger.exiting(CLASSNAME, METHODNAME, result);
    	}
        return result;
    }

    // Common support classes.
    protected static void throwCmdException(String cmd,
        IManageableEndpoint selectedViosMEP, String optDeviceVTD, String mediaFileName,
        String results, boolean rollbackOK, boolean removing)
    throws VSMException
    {
    	final String METHODNAME = "throwCmdException";
    	if (logger.isLoggable(Level.FINEST)) {
    		logger.entering(CLASSNAME, METHODNAME);
    	}

        String[] subs = null;
        if (rollbackOK) {
            // Only three substitutions are needed for 704E; the six-slot array holds the product
            // name and the two names as well.
            subs = new String[3];
        }
        else {
            subs = new String[6];
        }

        subs[0]=UNKNOWN;
        subs[1]=UNKNOWN;
        if (results != null && !results.isEmpty()){
            String err = results;

            if ((err != null) && (err.length() > 0)) {
                subs[0] = err;
            }
        }
        if ((cmd != null) && (cmd.length() > 0)) {
            subs[1] = cmd;
        }

        subs[2] = MEUtils.getMEName(selectedViosMEP);
        String dft = "Error received on VIOS during virtual optical processing. Error message: {0} on command {1} to VIOS {2}";
        dft = MessageFormat.format(dft, new Object[] { subs[0], subs[1], subs[2]});

        if (rollbackOK) {
            throw new VSMException(MessageUtils.loadMessageByNum("704E", subs, dft));
        }
        else if ((optDeviceVTD != null) && (mediaFileName != null)) {
            subs[3] = LogUtils.getProductName(true);
            subs[4] = optDeviceVTD;
            subs[5] = mediaFileName;
            if (removing == false) {
                throw new VSMException(MessageUtils.loadMessageByNum("705E", subs, dft));
            }
            else {
                throw new VSMException(MessageUtils.loadMessageByNum("706E", subs, dft));
            }
        }
        else {
            // Generic - Could not complete the request
        	String msg = LogUtils.pMsgE("050", subs, dft, CLASSNAME, METHODNAME);
        	throw new VSMException(msg);
        }
    }

    //
    // Cache virtual optical media file names associated with a client lpar so they
    // can be removed when an initialized virtual disk is reinitialized.
    //
    protected static void addMediaFileNameForLpar(String mediaFileName, String lparId)
    {
    	final String METHODNAME = "addMediaFileNameForLpar";
    	if (logger.isLoggable(Level.FINEST)) {
    		logger.entering(CLASSNAME, METHODNAME);
    	}
    	synchronized (lparMediaFileNames) {
	    	if ((mediaFileName != null) && (lparId != null) &&
	    			(lparId.length() > 0)) {
	    		Set <String> mediaFileNames = lparMediaFileNames.get(lparId);
	    		if (mediaFileNames == null) {
	    			mediaFileNames = new HashSet <String> ();
	    		}
	    		mediaFileNames.add(mediaFileName);
	    		lparMediaFileNames.put(lparId, mediaFileNames);
		    	if (logger.isLoggable(Level.FINEST)) {
		    		logger.finest("Add: lparId=" + lparId + " mediaFileName=" + mediaFileName);
		    	}
	    	}
    	}
    	if (logger.isLoggable(Level.FINEST)) {
    		logger.exiting(CLASSNAME, METHODNAME);
    	}
    }

    /**
     * Removes the name from every LPAR's set, not just one, and drops LPAR keys whose set ends up
     * empty.
     */
    protected static void removeMediaFileNameForLpars(String mediaFileName)
    {
    	final String METHODNAME = "removeMediaFileNameForLpars";
    	if (logger.isLoggable(Level.FINEST)) {
    		logger.entering(CLASSNAME, METHODNAME);
    	}

    	synchronized (lparMediaFileNames) {
	    	if (mediaFileName != null) {
	    		
	    		Set <String> lparIdsToRemove = new HashSet <String> (); 
	    		
	    		Iterator <Map.Entry <String, Set <String>>> iter = lparMediaFileNames.entrySet().iterator();
	    		while (iter.hasNext()) {
	    			Map.Entry <String, Set <String>> entry = iter.next();
	    			Set <String> mediaFileNames = entry.getValue();
	    			if (mediaFileNames.contains(mediaFileName)) {
	    				String lparId = entry.getKey();
	    				
	    				mediaFileNames.remove(mediaFileName);
	    				if (mediaFileNames.size()==0) {
	    					// mark this lparId to be removed from the lparMediaFileNames Map
	    					lparIdsToRemove.add(lparId);
	    				}
	    				
	    		    	if (logger.isLoggable(Level.FINEST)) {
	    		    		logger.finest("Remove: lparId=" + lparId + " mediaFileName=" + mediaFileName);
	    		    	}
	    			}
	    		}
	    		
	    		// Keys are removed after the entry iteration has finished, because removing them
	    		// from the map during that loop would break the iterator.
	    		for (String lparId : lparIdsToRemove) {
	    			// clean up if any lparID marked for removal
	    			lparMediaFileNames.remove(lparId);
	    		}	    		
		    }
    	}
    	if (logger.isLoggable(Level.FINEST)) {
    		logger.exiting(CLASSNAME, METHODNAME);
    	}
    }

    /**
     * With a null lparId, the name matches if any LPAR's set holds it; otherwise only that LPAR's
     * set is checked. A null name always gives false.
     */
    protected static boolean isMediaFileNameForLpar(String mediaFileName, String lparId)
    {
    	final String METHODNAME = "isMediaFileNameForLpar";
    	if (logger.isLoggable(Level.FINEST)) {
    		logger.entering(CLASSNAME, METHODNAME);
    	}
    	boolean result = false;

    	synchronized (lparMediaFileNames) {
	    	search: {
	    		if (mediaFileName != null) {
	    			if (lparId == null) {
	    	    		Iterator <Map.Entry <String, Set <String>>> iter = lparMediaFileNames.entrySet().iterator();
	    	    		while (iter.hasNext()) {
	    	    			Map.Entry <String, Set <String>> entry = iter.next();
	    	    			Set <String> mediaFileNames = entry.getValue();
	    	    			if (mediaFileNames.contains(mediaFileName)) {
	    	    				result = true;
	    	    		    	if (logger.isLoggable(Level.FINEST)) {
	    	    		    		logger.finest("Found: lparId=" + entry.getKey() + " mediaFileName=" +
	    	    		    			mediaFileName);
	    	    		    	}
	    				    	// Leaves the while loop only; the labelled break below leaves the
	    				    	// whole block.
	    				    	break;
	    			    	}
	    				}
	    			}
	    			else {
			    		Set <String> mediaFileNames = lparMediaFileNames.get(lparId);
			    		if ((mediaFileNames != null) && mediaFileNames.contains(mediaFileName)) {
			    			result = true;
					    	if (logger.isLoggable(Level.FINEST)) {
					    		logger.finest("Found: lparId=" + lparId + " mediaFileName=" + mediaFileName);
					    	}
					    	break search;
				    	}
	    			}
	    		}
    		}
    	}
    	
    	if (result == false) {
	    	if (logger.isLoggable(Level.FINEST)) {
	    		logger.finest("Not Found: mediaFileName=" + mediaFileName);
	    	}
    	}
    	
    	if (logger.isLoggable(Level.FINEST)) {
    		logger.exiting(CLASSNAME, METHODNAME);
    	}
    	return result;
    }

    // Support functions for testing - classic only.
    public void setMediaFileName(String name)
    {
        mediaFileName = name;
    }

    public String getMediaFileName()
    {
        return mediaFileName;
    }

    /**
     * Lets tests fix the VIOS without running selection.
     */
    public void setVIOS(IManageableEndpoint viosMEP)
    {
        selectedViosMEP = viosMEP;
    }
    
    /**
     * Requires a selected VIOS; before one is chosen, selectedViosMEP is null.
     */
    public long getSelectedVIOS(){
    	return selectedViosMEP.getObjectID();
    }
    
    /**
     * The static synchronized method makes the check-then-insert atomic. The first call for an
     * object ID stores that boxed Long and returns it; later calls return the stored instance, so
     * callers synchronizing on the result share one monitor per host.
     */
    protected synchronized static Long getHostLock(IManageableEndpoint hostMEP) { 
    	String  METHODNAME = "getHostLock";
    	if (logger.isLoggable(Level.FINEST)) {
    		logger.entering(CLASSNAME, METHODNAME, hostMEP);
    	}
        
        Long hostOID=hostMEP.getObjectID();
        Long returnLock = null;
        //if exists in map, get the lock associated with the OID

        if(repositoryLockMap.get(hostOID)!=null) {
            returnLock = repositoryLockMap.get(hostOID);
        }

        //if doesn't exist in map,add it to the map with the OID
        //set it as the return lock
        else {
            repositoryLockMap.put(hostOID, hostOID);
            returnLock=hostOID;
        }

    	if (logger.isLoggable(Level.FINEST)) {
    		logger.exiting(CLASSNAME, METHODNAME, returnLock);
    	}
 
        return returnLock;
    }
}
