package com.ibm.director.im.rf.phyp.plugin;

import com.ibm.director.adt.ovf.constants.OVFConstants;
import com.ibm.director.adt.ovf.data.DiskInfo;
import com.ibm.director.adt.ovf.data.NetworkConfiguration;
import com.ibm.director.adt.ovf.exceptions.OVFException;
import com.ibm.director.adt.ovf.utils.OVFUtils;
import com.ibm.director.adt.ovf.utils.ProductSectionUtil;
import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.exceptions.CaptureException;
import com.ibm.director.im.common.exceptions.DeployException;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.importdata.ImportFileReference;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.rf.phyp.PhypUtils;
import com.ibm.director.im.rf.phyp.StorageResourceUtils;
import com.ibm.director.services.storage.virtualization.SVSException;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.vmcontrol.rf.powericp.CommonCodeExtender;
import com.ibm.vmcontrol.rf.powericp.IResourceAllocation;
import com.ibm.vmcontrol.rf.powericp.MessageUtil;
import com.ibm.vmcontrol.rf.powericp.PowerOVFUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.dmtf.schemas.ovf.envelope.DiskSectionType;
import org.dmtf.schemas.ovf.envelope.EnvelopeType;
import org.dmtf.schemas.ovf.envelope.ProductSectionType;
import org.dmtf.schemas.ovf.envelope.PropertyType;
import org.dmtf.schemas.ovf.envelope.RASDType;
import org.dmtf.schemas.ovf.envelope.VirtualDiskDescType;
import org.dmtf.schemas.ovf.envelope.VirtualHardwareSectionType;
import org.dmtf.schemas.ovf.envelope.VirtualSystemType;
import org.dmtf.schemas.wscim.cim.common.CimString;
import org.dmtf.schemas.wscim.cim.common.CommonFactory;
import org.eclipse.emf.common.util.EList;

public class PhypOVFUtils extends PowerOVFUtils
{
    static String copyright() { return "\n\nLicensed Materials - Property of Example Corp\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Corp. 2009,2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; }

    /**
     * The single shared instance; the private constructor below prevents any others.
     */
    private static PhypOVFUtils INSTANCE = new PhypOVFUtils();

    private PhypOVFUtils() {}

    public static PhypOVFUtils getInstance() {
        return INSTANCE;
    } 

    /** Supported OVF disk format */
    private final static String FORMAT_POWER_RAW = "http://www.ibm.com/xmlns/ovf/diskformat/power.raw";
    /** Supported OVF disk format for Linux */
    private final static String FORMAT_POWER_LINUX_RAW = "http://www.ibm.com/xmlns/ovf/diskformat/power.linux.raw";

    /** System type supported by this extender */
    private static final Set<String> SUPPORTED_SYSTEM_TYPES = new HashSet<String>();
    /** An OVF's disk format must be in here or else this
     *  extender will refuse to deploy it
     */
    private static final Set<String> SUPPORTED_DISK_FORMATS = new HashSet<String>();
    private static final Set<ImportFileReference.COMPRESSION_TYPE> SUPPORTED_COMPRESSION_TYPES 
    	= new HashSet<ImportFileReference.COMPRESSION_TYPE>();

    /** RASD disk types supported by this extender */
    private static final Set<Integer> SUPPORTED_RASD_DISK_TYPES = new HashSet<Integer>();

	/** MAC product property name suffix. */
	private static final String MAC = ".mac";

    static {
        // The sets are filled once at class load and only read afterwards; every getter hands out
        // copies.
        SUPPORTED_DISK_FORMATS.add(FORMAT_POWER_RAW);
        SUPPORTED_DISK_FORMATS.add(FORMAT_POWER_LINUX_RAW);
        SUPPORTED_SYSTEM_TYPES.addAll(OVFConstants.getAIXLinuxSystemTypes());
        SUPPORTED_SYSTEM_TYPES.addAll(OVFConstants.getIBMiSystemTypes());
        
        SUPPORTED_COMPRESSION_TYPES.add(ImportFileReference.COMPRESSION_TYPE.GZIP);
        SUPPORTED_COMPRESSION_TYPES.add(ImportFileReference.COMPRESSION_TYPE.IDENTITY);
        SUPPORTED_COMPRESSION_TYPES.add(ImportFileReference.COMPRESSION_TYPE.NONE);

        SUPPORTED_RASD_DISK_TYPES.add(OVFConstants.RASDResourceType.DISK_DRIVE.getType());
        SUPPORTED_RASD_DISK_TYPES.add(OVFConstants.RASDResourceType.STORAGE_VOLUME.getType());
        SUPPORTED_RASD_DISK_TYPES.add(OVFConstants.RASDResourceType.LOGICAL_DISK.getType());
    }

    @Override
    public CommonCodeExtender.ImplementationType getImplementationType()
    {
        return CommonCodeExtender.ImplementationType.PSBP;
    }

    public Set<String> getSupportedDiskFormats() {
        // Each call returns a new copy, so callers cannot change the shared static sets.
        return new HashSet<String>(SUPPORTED_DISK_FORMATS);
    }
    
    public static Set<ImportFileReference.COMPRESSION_TYPE> getSupportedCompressionTypes() {
    	return new HashSet<ImportFileReference.COMPRESSION_TYPE>(SUPPORTED_COMPRESSION_TYPES);
    }

    /**
     * A wrapper around the validation of {@link PSBPOvfHandler}.
     * 
     * @param envelope
     * @param fileName
     * @param env The Locale from this environment will be used to return messages in the correct language.
     * @throws com.ibm.director.adt.ovf.exceptions.OVFException
     */
    public static void validateOVF(EnvelopeType envelope, String fileName,
    		IMEnvironment env) throws OVFException {
    	
    	// No source type is passed to the handler.
    	new PSBPOvfHandler().validateOVF(envelope, fileName, null, env);
    }

    /**
     * Is the input OVF EnvelopeType handled by this extender?
     */
    @Override
	public boolean isHandled(EnvelopeType envelope)
    {
        Logger.entering();

		// Skip OVFs with unsupported system (machine) types
        {
            final String virtualSystemType = 
            	OVFUtils.getVirtualHardwareSectionVirtualSystemType(envelope, null);
            Logger.info("OVF virtual system type = " + virtualSystemType);
            // Checks run in order: system type, then operating systems, then disk formats, and the
            // first failure returns false.
            if (!SUPPORTED_SYSTEM_TYPES.contains(virtualSystemType)) {
                if (Logger.isEnterExitLoggable()) {
                    Logger.exiting(false);
                }
            	return false;
            }
        }

		// This class only supports AIX, Linux and IBM i OSes
        boolean osesOK = areAllOSesAIX(envelope) 
        	|| areAllOSesLinux(envelope)
        	|| areAllOSesIBMi(envelope);
        if ( !osesOK ){
            if (Logger.isEnterExitLoggable()) {
                Logger.exiting(osesOK);
            }
            return osesOK;
        }

		// Verify the OVF only uses disk formats that this extender can accept
        boolean rc = areAllDiskFormatsSupported(envelope);
        if (Logger.isEnterExitLoggable()) {
            Logger.exiting(rc);
        }
        return rc;
    }
    
    /**
     * @param envelope
     * @return true if every disk format given in the OVF is supported
     */
    private boolean areAllDiskFormatsSupported(EnvelopeType envelope) {
        Logger.entering();
        DiskSectionType diskSection = envelope.getDiskSection();
        @SuppressWarnings("unchecked")
        EList<VirtualDiskDescType> disks = diskSection.getDisk();
        boolean valid = true;
        for (VirtualDiskDescType disk : disks) {
            String diskFormat = disk.getFormat();
            // Disks that declare no format are accepted; the loop stops at the first unsupported
            // format, and an empty disk list yields true.
            if (diskFormat != null) {
                if (!isValidImageFormat(diskFormat)) {
                    valid = false;
                    break;
                }
            }
        }
        Logger.exiting(valid);
        return valid;
    }
    

	/**
	 * Create an OVF in DMTF standard format.
	 * 
	 * @param applianceId
	 * @param applianceName
	 * @param applianceDescription
	 * @param diskList
	 * @param resAlloc
	 * @param env Its Locale is used in all status and error reporting so that these 
	 * messages appear in the user's selected language.
	 * @return the OVF envelope as bytes
	 * @throws OVFException 
	 * @throws IOException 
	 */
	public byte[] createOVF(String applianceId, 
			String applianceName, String applianceDescription, 
			List<DiskInfo> diskList, IResourceAllocation resAlloc,
			IMEnvironment env
			) throws OVFException, IOException
	{
		if (Logger.isEnterExitLoggable()) {
			Logger.entering();
		}
		
		// OVF filename starts with the appliance id
		final String ovfFileName = applianceId + ".ovf";

		// The OVF is built for the "iso" transport, which validateTransport accepts without
		// further checks.
		EnvelopeType envelope = createOVF(
				applianceId, applianceName, applianceDescription, 
				diskList, resAlloc, "iso", env.getLocale());
		
		MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
		
		try {
			OVFUtils.validatePackageRestrictons(envelope, ovfFileName);
			
			validateOVF(envelope, ovfFileName, env);
		} catch (Exception e) {
			Logger.throwing(e);
			Logger.severe("Failed to build valid OVF with " + resAlloc.toString());
			// Also dump the OVF that failed validation
			try{
				final String ovf = PhypUtils.getOVFAsString(envelope);
				Logger.severe("The following OVF failed to validate: " + ovf);
			} catch (Exception e2) {
				Logger.throwing(e2);
			}
			// OVF and runtime exceptions are rethrown unchanged; any other checked exception is
			// wrapped in a localized OVFException so the method only throws what it declares.
			if (e instanceof OVFException) {
				throw (OVFException)e;
			} else if (e instanceof RuntimeException) {
				throw (RuntimeException)e;
			} else {
				final String msg = msgUtil.getMessage("ERROR_CREATION_OVF");
				throw new OVFException(msg, e);
			}
		}
		
        byte[] envelopeBytes = OVFUtils.saveToBytes(envelope);

        return envelopeBytes;
	}


	/**
	 * 2.3-created OVFs have instance ID 6 for eth0 instead of 0 (to match the
	 * direction in
	 * http://www.dmtf.org/sites/default/files/standards/documents/DSP2017.pdf ).
	 * 
	 * So here eth0 gets instance ID 0 when there is no network RASD with ID 0
	 * but one with ID 6.
	 * 
	 * @param envelope
	 */
	public static void fix23EthernetRASDInstanceID(EnvelopeType envelope) 
	{
		if (Logger.isEnterExitLoggable()) {
			Logger.entering();
		}
		if (isVersion23Created(envelope)) {
			HashMap<String, RASDType> instanceIDToRASD = getRASDNetworkObjects(envelope);
			Set<String> rasdNetworkInstanceIDs = instanceIDToRASD.keySet();

			// Fix the Ethernet instance ID
			if (!rasdNetworkInstanceIDs.contains("0") 
					&& rasdNetworkInstanceIDs.contains("6")) {
				RASDType rasd = instanceIDToRASD.get("6");
				
				final CimString newInstanceID = 
					CommonFactory.eINSTANCE.createCimStringFromString("0");

				// The RASD is changed in place inside the envelope, so callers must run this
				// before anything reads the network instance IDs.
				rasd.setInstanceID(newInstanceID);
			}
		}
		if (Logger.isEnterExitLoggable()) {
			Logger.exiting();
		}
	}


	/**
	 * 2.3-created OVFs contain a single prompt IP address in
	 * com.ibm.ovf.vim.2
	 * and a com.ibm.ovf.vim.2.nim.6 product section.
	 * 
	 * @param envelope
	 * @return true if this is a 2.3-created OVF
	 */
	public static boolean isVersion23Created(EnvelopeType envelope) {
		if (Logger.isEnterExitLoggable()) {
			Logger.entering();
		}
	    // Both markers are required; an OVF with the NIM section but several IP prompts is not
	    // treated as 2.3-created.
	    if (contains23IPAddressPrompt(envelope) && containsNIMProductSection(envelope)) {
			if (Logger.isEnterExitLoggable()) {
				Logger.exiting(true);
			}
	        return true;
	    }
		if (Logger.isEnterExitLoggable()) {
			Logger.exiting(false);
		}
        return false;
    }

	/**
	 * A band-aid method for 2.3 'compatibility'.
	 * 
	 * @param envelope
	 * @return true iff the NIM Version 2 product section is in the input 
	 * OVF--regardless of whether or not it has network entries.
	 */
	private static boolean containsNIMProductSection(EnvelopeType envelope) {
		if (Logger.isEnterExitLoggable()) {
			Logger.entering();
		}
		boolean ret = false;
        ProductSectionType productSection = 
        	OVFUtils.getProductSection(envelope, "com.ibm.ovf.vim.2.nim.6");
        if (productSection != null) {
    		ret = true;
        }
		if (Logger.isEnterExitLoggable()) {
			Logger.exiting(ret);
		}
		return ret;
	}

	/**
	 * Looks for com.ibm.ovf.vim.2 properties networkport.0.ip and a single IP
	 * address.
	 * 
	 * @param envelope
	 * @return true iff both networkport.0.ip prompt and a single IP address prompt
	 * in the input OVF
	 */
	private static boolean contains23IPAddressPrompt(EnvelopeType envelope) {
		if (Logger.isEnterExitLoggable()) {
			Logger.entering();
		}
        
		HashMap<String, PropertyType> properties = new HashMap<String, PropertyType>();
		OVFUtils.getProductProperties(envelope, "com.ibm.ovf.vim.2", properties);
		
	    // Property looks like "networkport.0.ip"
	    StringBuilder sb = new StringBuilder(17);
	    sb.append("networkport.");
	    sb.append('0');
	    sb.append(".ip");
	    final String ip0Property = sb.toString();
	    
		int ipPropertyCount = 0;
		boolean ip0Found = false;
		Set<String> propertyNames = properties.keySet();
    	// Count the IP address properties and check for "networkport.0.ip"
    	for (String name : propertyNames) {
    		// Make sure the ".dnsX.ip" don't get counted because they're
    		// not IP addresses.
    		if (name.endsWith(".ip") && !name.endsWith(".dns1.ip") && !name.endsWith(".dns2.ip")) {
    			++ipPropertyCount;
    		}
    	
    		if (!ip0Found) {
    			if (name.equals(ip0Property)) {
    				ip0Found = true;
    			}
    		}
		}
		// True only when exactly one address property exists and it is networkport.0.ip; for
		// example, networkport.0.ip plus networkport.0.dns1.ip counts 1 and passes, but adding
		// networkport.1.ip makes 2 and fails.
		if (ip0Found && ipPropertyCount == 1) {
			if (Logger.isEnterExitLoggable()) {
				Logger.exiting(true);
			}
			return true;
		}
		if (Logger.isEnterExitLoggable()) {
			Logger.exiting(false);
		}
		return false;
    }

    /**
     * Formats the individual property names for the MAC addresses of the ethernet
     * devices and writes them to the given product section, if there is one.
     * 
     * @param productSection
     *            The product section that the MAC address
     *            properties will be written to.
     * @param instanceIDToMAC
     *            A filled HashMap that contains instance ID Strings to MAC Strings.
     * @param msgUtil A valid MessageUtil for this input environment/locale.
     * @throws DeployException 
     */
    public static void writeMACAddressesTo231ProductSection(
        ProductSectionType productSection,
        HashMap<String, String> instanceIDToMAC, MessageUtil msgUtil)
        throws DeployException
    {
        if (Logger.isEnterExitLoggable()) {
            Logger.entering();
        }

        // A null section writes nothing and only logs at debug level; entries with a null MAC are
        // skipped, and an ID "0" produces the property "networkport.0.mac".
        if (productSection != null) {
            for (String instanceID : instanceIDToMAC.keySet()) {
                String mac = instanceIDToMAC.get(instanceID);
                // Skip missing MAC addresses
                if (mac != null) {
                        OVFUtils.addProductSectionProperty(
                            productSection,
                            "networkport." + instanceID + MAC,
                            "string", // property type
                            false, // not a password/pincode field
                            mac, // stores the actual MAC address
                            null, // no label
                            null); // no description
                }
            }
        } else {
            if (Logger.isDebugLoggable()) {
                Logger.debug("Product section com.ibm.ovf.vim.2 does not exist in the OVF.");
            }
        }
        if (Logger.isEnterExitLoggable()) {
            Logger.exiting();
        }
    }

    /**
     * Add the default prefix lengths to any IPv6 addresses in the input OVF
     * that do not already have one.
     * 
     * @param envelope
     * @param env
     */
    public static void addDefaultPrefixLengths(EnvelopeType envelope, 
            IMEnvironment env) {
        if (Logger.isEnterExitLoggable()) {
            Logger.entering();
        }

        // Bail out if the product section is missing.
        ProductSectionType productSection = OVFUtils.getProductSection(
                envelope, 
                "com.ibm.ovf.vim.2");
        // Without the com.ibm.ovf.vim.2 product section nothing is changed and no error is raised.
        if (productSection != null)
        {
            Set<String> instanceIDs = getRASDNetworkInstanceIDs(envelope);
            HashMap<String, PropertyType> properties = 
                OVFUtils.getProperties(productSection);
            // Only ports that have a network RASD are examined; properties for other port numbers
            // are not touched.
            for (String instanceID : instanceIDs) {
                final StringBuilder sb = new StringBuilder(17);
                sb.append("networkport.");
                sb.append(instanceID);
                sb.append(".ip");
                String ipPropertyKey = sb.toString();
                PropertyType prop = properties.get(ipPropertyKey);
                if (prop != null) {
                    String ip = prop.getValue1();
                    if (ip != null && ip.length() != 0) {
                        if (PhypUtils.isValidIpv6Address(ip)) {
                            if (!PhypUtils.ipv6AddressHasPrefixLength(ip)) {
                                if (Logger.isDebugLoggable()) {
                                    Logger.debug("Adding the default prefix length to IP address " 
                                            + ip + " on key " + ipPropertyKey + '.');
                                }
                                // Only a valid IPv6 address without a prefix gets the default, for
                                // example "2001:db8::5" becomes "2001:db8::5/64"; IPv4 addresses,
                                // empty values and addresses that already have a prefix are left
                                // as they are.
                                ip += "/64";
                                prop.setValue1(ip);
                            }
                        }
                    }
                }
            }
        }
        if (Logger.isEnterExitLoggable()) {
            Logger.exiting();
        }
    }

    /**
     * Gets disk info for all disks that are being captured. Disks that have an image
     * get the image format, size and the href of their image.
     * 
     * @param captureDisksTable
     * @param masterDiskGroup
     * @param server
     * @param env
     * @return List<DiskInfo>
     * @throws CaptureException if the image hrefs cannot be read
     */
    public static List<DiskInfo> createDiskList(ParameterTable captureDisksTable,
										        ResourceInstance masterDiskGroup,
										        ResourceInstance server,
										        IMEnvironment env)
	    throws CaptureException
    {
        if (Logger.isEnterExitLoggable()) {
            Logger.entering();
        }

        List<DiskInfo> diskList = new ArrayList<DiskInfo>();

        final ParameterList rows = 
            captureDisksTable.getOptions(); 

        ParameterText memParm = null;
        ParameterText parmDiskLabel = null; 
        ParameterBoolean imageParm = null;
        // These initial values are overwritten for every row before they are read.
        Boolean image = true;
        ParameterBoolean captureParm = null;
        Boolean capture = true;
        List<String> diskVolumeHREFs = null;
        try {
            diskVolumeHREFs = StorageResourceUtils.getImageHRefs(
		    masterDiskGroup,
    		env);
        } catch (SVSException e) {
        	MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
            String msg = msgUtil.getMessage("UNEXPECTED_CAPTURE_ERROR", 
                new String[] { server.getResourceName() });
        	env.postStatusMessage(msg);
    		Logger.throwing(e);
        	throw new CaptureException(msg);
        } catch (IMException e) {
        	MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
            String msg = msgUtil.getMessage("UNEXPECTED_CAPTURE_ERROR", 
                new String[] { server.getResourceName() });
        	env.postStatusMessage(msg);
    		Logger.throwing(e);
        	throw new CaptureException(msg);
        }

        // Find out which disks are being captured in the Capture Disk table by OID
        final List<Long> captureDiskOIDs = getCaptureDiskOIDs(captureDisksTable, env);

        ParameterText imageNameParm = null; // for debugging only
        String capDiskName = "";
        ParameterLong oidParm = null;
        Long oid = 0L;

        // index into diskVolumeHREFs; only advanced for captured disks that have an image
        int i = 0;
        int r = 0;
        // Iterate through the entire captureDisksTable. Only disks whose OID is
        // in captureDiskOIDs are added to diskList.
        for(ParameterList row : rows.getNestedParameterLists()) {
            imageNameParm = (ParameterText)row.getParameter(25); /*DISKNAME*/
            capDiskName = imageNameParm.getValue();
            if (Logger.isDebugLoggable()) {
                // The row counter only advances when debug logging is on, so it is meaningful only
                // inside the log message.
                r += 1;
                Logger.debug("--------> Process row " + r + " for disk " + capDiskName + " in capturediskstable");
            }

            // Get disk OID to see if it is really selected by the user
            oidParm = (ParameterLong)row.getParameter(1); /*OID*/ 
            oid = oidParm.getValue();
            
            // check capture flag in disktable form
            captureParm = (ParameterBoolean)row.getParameter(8); /*CAPTURE*/
            capture = (Boolean) captureParm.getValue();

            // NOT SELECTED - skip to next disk in captureDisksTable. 
            if (!captureDiskOIDs.contains(oid)) {
                if (Logger.isDebugLoggable()) {
                	Logger.debug(" - - - - > NOT capturing disk " + capDiskName + " oid " + oid 
                			+ " because row parm values table says not to. capture flag is " + capture.toString());
                }
            } else { // CAPTURING - add disk data to the OVF's Disk Section
                // Create a new DiskInfo object for each captured disk
                DiskInfo diskInfo = new DiskInfo();
                diskInfo.setCapacityAllocationUnits("byte");
                diskInfo.setRasdType(OVFConstants.RASDResourceType.STORAGE_VOLUME);

                parmDiskLabel = (ParameterText)row.getParameter(9); 
                if (parmDiskLabel != null) {
                   String diskLabel = parmDiskLabel.getValue();
                   diskInfo.setDescription(diskLabel);
                }

                // Set disk capacity dynamically  
                // get Disk size in bytes - the table values are in MB
                memParm = (ParameterText)row.getParameter(26); /*MEMORY*/ 
                String size = memParm.getValue();
                long sizeDisk = Long.parseLong(size.trim());
                // The table holds megabytes, so "20480" becomes 20480 * 1024 * 1024 = 21474836480
                // bytes; the value is trimmed first, and non-numeric text throws
                // NumberFormatException.
                final long sizeInBytes = (sizeDisk) * 1024L * 1024L;
                final String rawFileSize = Long.toString(sizeInBytes);
                final String diskCapacity = rawFileSize;
                diskInfo.setCapacity(diskCapacity);

                // For any disk image actually in the library 
                imageParm = (ParameterBoolean)row.getParameter(264); /*IMAGE*/ 
                image = (Boolean) imageParm.getValue();
               if (image) {
                    // create disk with image - requires a valid fileHref to image
                    diskInfo.setFormat(FORMAT_POWER_RAW);
                    // A raw image is stored at full size, so populated size, file size and
                    // capacity all carry the same byte count.
                    diskInfo.setPopulatedSize(sizeInBytes );
                    diskInfo.setFileSize(rawFileSize);
                    // HREFs are taken in table order, one for each captured row whose image flag
                    // is set, so the list from getImageHRefs must follow that row order and hold
                    // at least that many entries; rows without an image do not move the index.
                    String diskVolumeHRef = diskVolumeHREFs.get(i);
                    i++;
                    diskInfo.setFileHref(diskVolumeHRef);
                }
                // save required disk data. if there was a disk image in library, we store the image href
                diskList.add(diskInfo);
                if (Logger.isDebugLoggable()) {
                    Logger.debug(" + + + + > Adding disk group info for disk " + capDiskName + " oid "  + oid + 
                    		". Has disk image " + image.booleanValue() + " " + diskInfo.toString());
                }
            }
        } // end for all disks in capture disks table
        
        if (Logger.isEnterExitLoggable()) {
            Logger.exiting("OVF Disk list size is " + diskList.size());
        }
        return diskList;
    }


	/**
	 * Finds all capture disk OIDs that are marked for capture in the
	 * capture disks table. The OVF should only contain the 
	 * disks with these OIDs.
	 * 
	 * @param captureDisksTable the capture disks table
	 * @return the OIDs of the disks being captured. 
	 * If the table is null, this function returns an empty list. 
	 */
	public static List<Long> getCaptureDiskOIDs(
		final ParameterTable captureDisksTable,
		final IMEnvironment env)
	{
		// A null table yields an empty list rather than an exception.
		List<Long> OIDs = new ArrayList<Long>();
		if (captureDisksTable != null) {
	        final ParameterList rows = 
	            captureDisksTable.getValues(); 
	        ParameterBoolean captureParm = null;
	        Boolean capture = false;
	        ParameterLong oidParm = null;
	    	ParameterText imageNameParm = null; // for logging only
	        String capDiskName = "";
	
	        int r = 1; // 1-based row number for logging
	        for(ParameterList diskRow : rows.getNestedParameterLists()){
	            imageNameParm = (ParameterText)diskRow.getParameter(25); /*DISKNAME*/
	            capDiskName = imageNameParm.getValue();
	
	            captureParm = (ParameterBoolean)diskRow.getParameter(8); /*CAPTURE*/
	            capture = (Boolean) captureParm.getValue();
	
	            oidParm = (ParameterLong)diskRow.getParameter(1); /*OID*/
	            if (capture) { // Check capture flag column in the table.
	                OIDs.add(oidParm.getValue());
	                if (Logger.isDebugLoggable()) {
	                    Logger.debug("+ + + + >> Capturing disk " + capDiskName + " for disk table row " + r + " for oid " +
	                    		oidParm.getValue() + " so save OID to include disk in OVF ");
	                }
	            }
	            else { // This disk is not selected.
	            	if (Logger.isDebugLoggable()) {
	                    Logger.debug("- - - -  >> NOT Capturing disk " + capDiskName + " - capture FALSE for disk table row "
	                    		+ r + ". THIS disk not selected and should NOT be in OVF so DON NOT SAVE oid " + oidParm.getValue());
	            	}
	            }
	            r++;
	        }
		}
        return OIDs;
	}
   
    /**
     * Validate that the given envelope and transports are mutually supported
     * by this Resource Factory.
     * 
     * @param envelope
     * @throws OVFException
     */
	public static void validateTransport(EnvelopeType envelope, IMEnvironment env) 
			throws OVFException {
		
		boolean containsISO = OVFUtils.transportContainsISO(envelope);
    	// An ISO transport is accepted regardless of any other transport listed.
    	if (containsISO) {
    		return;
    	}
    	
    	// Get transport type
    	final VirtualSystemType system = envelope.getVirtualSystem();
    	final VirtualHardwareSectionType vhw = system.getVirtualHardwareSection();
    	final String transport = vhw.getTransport();
    	// An empty or missing transport places no restriction, so it is accepted as well.
    	if (transport == null || transport.length() == 0) {
    		// No restriction on transport means that ISO is okay        	
            return;
    	}

        boolean is23Created = isVersion23Created(envelope);
        // The filesystem transport is allowed only for OVFs detected as 2.3-created; every other
        // transport throws TRANSPORT_NOT_SUPPORTED with the transport named in the message.
        if (is23Created && transport.equals(
            "http://www.ibm.com/xmlns/ovf/transport/filesystem/etc/ovf-transport")) {
            return;
        }
        
    	MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
        String msg = msgUtil.getMessage(
    			"TRANSPORT_NOT_SUPPORTED", 
    			new String[] { transport });
    	throw new OVFException(msg);
    }

	/**
	 * @return The subclass's internally-stored list of supported system types.
	 */
	@Override
	protected Set<String> getSupportedSystemTypes() {
		// Returns a copy for the same reason: the static set stays unchanged whatever the caller
		// does with the result.
		return new HashSet<String>(SUPPORTED_SYSTEM_TYPES);
	}
	
	@Override
    public Set<Integer> getSupportedRASDDiskTypes() {
		return new HashSet<Integer>(SUPPORTED_RASD_DISK_TYPES);
    }
    
	/**
	 * @param osType The OVF internal OS type ID.
	 * @return The options for writing product sections for this OS type.
	 */
	@Override
    protected Set<ProductSectionUtil.ProductSectionWriteOptions> 
    	getProductSectionWriteOptions(final int osType) {
    	
    	final Set<ProductSectionUtil.ProductSectionWriteOptions> writeOptions = 
    		new HashSet<ProductSectionUtil.ProductSectionWriteOptions>();
    	writeOptions.add(ProductSectionUtil.ProductSectionWriteOptions.ORDER);
    	writeOptions.add(ProductSectionUtil.ProductSectionWriteOptions.SLOTNUMBER);
    	
    	// Every OS type gets ORDER and SLOTNUMBER; these two OS type IDs additionally suppress
    	// some fields in the written product sections.
    	if (osType == 11) {
        	writeOptions.add(ProductSectionUtil.ProductSectionWriteOptions.NO_TIMEZONE);
        	writeOptions.add(ProductSectionUtil.ProductSectionWriteOptions.NO_IPV4DHCP);        			
    	}
    	if (osType == 9) {
        	writeOptions.add(ProductSectionUtil.ProductSectionWriteOptions.NO_IPV4DHCP);        		
    	}
    	return writeOptions;
    }
    
    /**
     * Validate this system name, if the system's OS is IBMi.
     * 
     * @param system
     * @param l
     * @return null if valid or an error message naming the bad IBMi system name, if invalid
     */
    public static String validateIBMiSystemName(
        VirtualSystemType system, final Locale l)
    {
        NetworkConfiguration config = 
            ProductSectionUtil.getNetworkConfiguration(system);

        String hostname = config.getHostname();
        if (hostname != null && hostname.length() > 0) {
            // The name must be 1 to 8 ASCII letters or digits, so "SYS01" passes and "my-host"
            // fails; a null or empty hostname counts as valid.
            boolean validName = hostname.matches("[A-Za-z0-9]{1,8}");
            if (!validName) {
        		// The problem is returned as a localized message rather than thrown, so the caller
        		// decides how to report it.
        		return MessageUtil.getInstance(l).getMessage("INVALID_IBMI_SYSTEM_NAME", 
            					new String[] { hostname });
            }
        }
        return null;
    }

    public static void validateOVF(final EnvelopeType envelope, 
    		final IMEnvironment env) 
    	throws OVFException
    {
    	// Checks run in this order and the first failure throws, so transport problems are
    	// reported before system, OS, processor, memory or disk problems.
    	validateTransport(envelope, env);
    	
	    validateSystemTypeAndOSTypeCombination(
	        envelope.getVirtualSystem(), env.getLocale());
	
	    OVFUtils.validateProcessorMemoryAndDisk(envelope, env.getLocale());
    }




}
