package com.ibm.vmcontrol.rf.zmgr.im;

import com.ibm.director.adt.ovf.constants.OVFConstants;
import com.ibm.director.adt.ovf.data.DiskInfo;
import com.ibm.director.adt.ovf.data.NetworkAdapterConfiguration;
import com.ibm.director.adt.ovf.data.NetworkConfiguration;
import com.ibm.director.adt.ovf.data.OVFVirtualHWItem;
import com.ibm.director.adt.ovf.exceptions.OVFException;
import com.ibm.director.adt.ovf.utils.OVFUtils;
import com.ibm.director.adt.ovf.utils.ProductSectionUtil;
import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.customization.CustomizationUtil;
import com.ibm.director.im.common.dcm.ServerResource;
import com.ibm.director.im.common.dcm.VirtualApplianceResource;
import com.ibm.director.im.common.exceptions.CaptureException;
import com.ibm.director.im.common.exceptions.DeployException;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.im.common.importdata.ImportFileReference;
import com.ibm.director.im.common.nls.CommonMRI;
import com.ibm.director.im.cr.MessageUtil;
import com.ibm.director.im.cr.tools.CROVFUtils;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.properties.OSTypeProperty;
import com.ibm.vmcontrol.rf.zmgr.activator.ZMgrActivator;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrExceptionUtils;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrMemoryAttributes;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrMiscAttributes;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrNetworkAttributes;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrProcessorAttributes;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrRCSUtils;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrStorageAttributes;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrStringFetcher;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrUtils;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrZModelUtils;
import com.ibm.xmlns.ovf.extension.vim._2.phyp._3.rasd.ShareModeEnumBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import org.dmtf.schemas.ovf.envelope.DeploymentOptionSectionType;
import org.dmtf.schemas.ovf.envelope.DiskSectionType;
import org.dmtf.schemas.ovf.envelope.EnvelopeFactory;
import org.dmtf.schemas.ovf.envelope.EnvelopeType;
import org.dmtf.schemas.ovf.envelope.MsgType;
import org.dmtf.schemas.ovf.envelope.NetworkSectionType;
import org.dmtf.schemas.ovf.envelope.NetworkType;
import org.dmtf.schemas.ovf.envelope.OperatingSystemSectionType;
import org.dmtf.schemas.ovf.envelope.ProductSectionType;
import org.dmtf.schemas.ovf.envelope.PropertyType;
import org.dmtf.schemas.ovf.envelope.RASDType;
import org.dmtf.schemas.ovf.envelope.VSSDType;
import org.dmtf.schemas.ovf.envelope.VirtualHardwareSectionType;
import org.dmtf.schemas.ovf.envelope.VirtualSystemType;
import org.dmtf.schemas.wscim.cim.common.CimString;
import org.dmtf.schemas.wscim.cim.common.CimUnsignedLong;
import org.dmtf.schemas.wscim.cim.common.CommonFactory;
import org.dmtf.schemas.wscim.rasd.CaptionType;
import org.dmtf.schemas.wscim.rasd.ConsumerVisibilityType;
import org.dmtf.schemas.wscim.rasd.RasdFactory;
import org.eclipse.emf.common.util.EList;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * ZMgrOVF
 *
 * Helper class for zManager OVFs.
 */
@Copyright("\n\n" +
		"Licensed Materials - Property of Example Corp\n\n" +
		"(C) Copyright Example Corp. 2012 All Rights Reserved.\n\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"Example Corp.\n\n\n")
public class ZMgrOVF {

    // Basics
    private static final String CLASSNAME = ZMgrOVF.class.getName();
    /**
     * Classpath resource that getEnvISO copies and patches with the ovf-env.xml contents.
     */
    private static final String TEMPLATE_ISO = "com/ibm/vmcontrol/rf/zmgr/im/template.iso";
    /**
     * Limits only the display-name part of the environment file names; the suffix is added
     * afterwards.
     */
    private static final int MAX_OVF_ENV_FILENAME_LENGTH = 20;

    // For dumping OVF to FS for debugging when -Dcom.ibm.vmcontrol.rf.zmgr.im.ZMgrOVF.ovfCaptureDumpDir or
    // -Dcom.ibm.vmcontrol.rf.zmgr.im.ZMgrOVF.ovfDeployDumpDir is provided
    public static final String OVF_CAPTURE_DIR_PROP = "com.ibm.vmcontrol.rf.zmgr.im.ZMgrOVF.ovfCaptureDumpDir";
    public static final String OVF_DEPLOY_DIR_PROP = "com.ibm.vmcontrol.rf.zmgr.im.ZMgrOVF.ovfDeployDumpDir";

    // Product Sections definitions
    public static final String SYSTEM_PRODUCT_SECTION = "com.ibm.ovf.vmcontrol.system";
    /**
     * Non-Windows OVFs read the hostname from this section. Windows OVFs use the ConfigNET
     * sections instead.
     */
    public static final String NETWORK_PRODUCT_SECTION = "com.ibm.ovf.vmcontrol.system.networking";
    /**
     * Sections of this class are keyed by RASD instance ID, one per network adapter.
     */
    public static final String NETWORK_ADAPTER_PRODUCT_SECTION = "com.ibm.ovf.vmcontrol.adapter.networking";

    // Network product section property IDs
    public static final String PROPID_DOMAINNAME = "domainname";
    public static final String PROPID_DNS_IPS = "dnsIPaddresses";
    public static final String PROPID_IPV4DEFAULT_GATEWAY = "ipv4defaultgateway";
    public static final String PROPID_IPV4ADDRESS = "ipv4addresses";
    public static final String PROPID_IPV4NETMASK = "ipv4netmasks";
    public static final String PROPID_IPV4DHCP = "usedhcpv4";
    public static final String PROPID_IPV6ADDRESS = "ipv6addresses";
    public static final String PROPID_IPV6GATEWAY = "ipv6gateways";
    public static final String PROPID_IPV6AUTOCONF = "useipv6autoconf";

    //
    // DATA MEMBERS
    // The OVF envelope.
    private EnvelopeType m_envelope;

    /**
     * The locale that the OVF descriptor should be exported in.
     * @see com.ibm.vmcontrol.rf.zmgr.common.ZMgrStringFetcher
     */
    private Locale m_locale;

    // Instance ID of the first network adapter RASD added on capture. The network adapters
    // have contiguous instance IDs, so the IDs of the following adapters are derived
    // by incrementing this value.
    private int m_firstNetworkInstanceId;

    /**
     * The envelope is kept as given, without validation. A null envelope is accepted; getBytes
     * then returns null, while most other methods dereference the envelope.
     */
    public ZMgrOVF(
            EnvelopeType envelope,
            Locale locale) {

        final String methodName = "ZMgrOVF(EnvelopeType, Locale)";

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }
        m_envelope = envelope;
        m_locale = locale;

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
    }

    /**
     * ZMgrOVF constructor.
     *
     * @param virtualApplianceOID
     * @param locale
     * @throws IMException
     */
    public ZMgrOVF(
            final Long virtualApplianceOID,
            final Locale locale)
            throws IMException {

        final String methodName = "ZMgrOVF(Long, Locale)";

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }
        try {
            // A missing appliance becomes an IMException with a localized message naming the OID.
            // The ResourceNotFoundException is not chained.
            m_envelope = VirtualApplianceResource.getEnvelope(virtualApplianceOID);
        } catch (ResourceNotFoundException e) {
            String msg = ZMgrStringFetcher.getString("ZMGR_RESOURCE_NOT_FOUND_ERR_MSG", locale, "VirtualAppliance",
                    virtualApplianceOID);
            throw new IMException(msg);
        }
        m_locale = locale;

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
    }

    /**
     * ZMgrOVF constructor.
     *
     * @param info
     * @param env
     * @throws CaptureException
     * @throws OVFException
     * @throws IOException 
     */
    public ZMgrOVF(
            IZMgrCaptureInfo info,
            IMEnvironment env)
            throws CaptureException, OVFException, IOException {

        final String methodName = "ZMgrOVF(IZMgrCaptureInfo, IMEnvironment)";

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }
        // The build order below matters. setVirtualHardwareInfo expects the default envelope to
        // already hold the processor and memory RASDs it fills in. It also writes the virtual
        // system type that later isKVM() and isPower() calls read, and it records
        // m_firstNetworkInstanceId, which setProductInfo needs to link each adapter product
        // section to its RASD. setOperatingSystemInfo must come before setProductInfo because
        // isWindowsOS() reads the section it adds. The product name is set before the dump and the
        // validation, since both build the file name from it. The dump comes before validate(), so
        // an OVF that fails validation is still written out.
        m_envelope = OVFUtils.generateDefaultOVFEnvelope(null);
        m_locale = env.getLocale();

        //Set up the virtual system
        VirtualSystemType system = m_envelope.getVirtualSystem();
        system.setId("vs0");

        //Use the ISO transport.
        OVFUtils.setTransport(m_envelope, "iso");

        //Write the disk info
        OVFUtils.writeDisksToVirtualSystem(system, info.getDiskInfo(), m_locale);

        //Add networks.
        //Must be done before populating network product section.
        setNetworkInfo(info);

        //Add virtual hardware
        setVirtualHardwareInfo(info);

        //Update OS information
        setOperatingSystemInfo(info);

        // Write the product sections
        setProductInfo(info);

        // Set misc attributes
        setMiscAttributes(info.getMiscAttributes());

        // Set the appliance name
        OVFUtils.setProductName(m_envelope, info.getApplianceName());

        // Set the description of the appliance
        OVFUtils.setVimDescription(m_envelope, info.getApplianceDescription());

        // Set VMControl version
        OVFUtils.setVimVersion(m_envelope, getCurrentVMControlVersion());

        // Dump OVF to FS for debugging if requested
        dumpOVFFile(OVF_CAPTURE_DIR_PROP);

        // Validate the resulting OVF.
        validate();

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
    }

    /**
     * Indicates whether or not this OVF contains zManager content.
     *
     * @return a boolean indicating if the OVF contains zManager content.
     *   Simple checks are performed, exceptions are not thrown.
     */
    public boolean isZMgr() {
        final String methodName = "ZMgrOVF";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }
        boolean zmgr = isSupportedVSType() && isSupportedOSType();
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName, zmgr);
        }
        return zmgr;
    }

    /**
     * Get the bytes associated with this OVF.
     *
     * @return byte array containing the contents of this OVF.
     * @throws OVFException
     */
    public byte[] getBytes()
            throws OVFException {

        final String methodName = "getBytes";

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }
        byte[] bytes = null;

        // A null envelope, which the EnvelopeType constructor accepts, gives null here instead of
        // an exception.
        if (m_envelope != null) {
            bytes = OVFUtils.saveToBytes(m_envelope);
        }

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
        return bytes;
    }

    /**
     * Gets the name that should be used for the ovf-env.xml document.
     *
     * @return the name to use for ovf-env.xml
     */
    public static String getEnvXmlName(ResourceInstance vs) {
        String vsName = ZMgrUtils.getDisplayName(vs);
        // Only the display name is cut to 20 characters, and the suffix is added afterwards.
        // "abcdefghijklmnopqrstuvwxyz" gives "abcdefghijklmnopqrst_ovf-env.xml", so the name is at
        // most 32 characters.
        if (vsName.length() > MAX_OVF_ENV_FILENAME_LENGTH) {
            vsName = vsName.substring(0, MAX_OVF_ENV_FILENAME_LENGTH);
        }
        return vsName + "_ovf-env.xml";
    }


    /**
     * Get the ovf-env contents
     *
     * @return a String containing the contents of ovf-env.xml
     * @throws OVFException
     */
    public String getEnvXml()
    throws OVFException {
        final String methodName = "getEnvXml";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }

        String xml = OVFUtils.buildEnvironmentXMLStr(m_envelope);

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName, xml);
        }
        return xml;
    }

    /**
     * Gets the name that should be used for the ISO file.
     *
     * @return the name to use for the ISO file
     */
    public static String getEnvISOName(ResourceInstance vs) {
        String vsName = ZMgrUtils.getDisplayName(vs);
        // Same cut as getEnvXmlName, so the XML and ISO names for one server share the same
        // 20-character prefix.
        if (vsName.length() > MAX_OVF_ENV_FILENAME_LENGTH) {
            vsName = vsName.substring(0, MAX_OVF_ENV_FILENAME_LENGTH);
        }
        return vsName + "_ovf-env.iso";
    }

    /**
     * Creates and gets an ISO that contains the ovf-env contents
     *
     * @return a byte array containing the contents of the ISO file
     * @throws OVFException
     */
    public byte[] getEnvISO()
    throws OVFException {
        final String methodName = "getEnvISO";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }

        ClassLoader cl = ZMgrOVF.class.getClassLoader();
        // The template is loaded through this class's class loader, so TEMPLATE_ISO must be
        // packaged where that loader can find it. A missing resource is logged at SEVERE and
        // reported with the generic deploy error.
        InputStream is = cl.getResourceAsStream(TEMPLATE_ISO);
        if (is == null) {
            if (Log.logger.isLoggable(Level.SEVERE)) {
                Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, TEMPLATE_ISO + " not found.");
            }
            throw new OVFException(ZMgrStringFetcher.getString("ZMGR_DEPLOY_UNEXPECTED_ERR_MSG", m_locale));
        }
        // The XML is built from the current envelope, so product section changes must be made
        // before the ISO is created.
        String ovfenvContents = getEnvXml();
        if(ovfenvContents == null) {
            if (Log.logger.isLoggable(Level.SEVERE)) {
                Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "ovf file string not properly initialized");
            }
            throw new OVFException(ZMgrStringFetcher.getString("ZMGR_DEPLOY_UNEXPECTED_ERR_MSG", m_locale));
        }

        byte[] ovfenvRawFile = null;
        byte[] rawISOTemplate = null;

        try {
            // The UTF-8 byte count, not the character count, is what goes into the length fields
            // below.
            ovfenvRawFile = ovfenvContents.getBytes("UTF-8");
        } catch ( Exception ee ) {
            if (Log.logger.isLoggable(Level.SEVERE)) {
                Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Could not read ovf file bytes with proper encoding: " + ee.getMessage() );
            }
            throw new OVFException(ZMgrStringFetcher.getString("ZMGR_DEPLOY_UNEXPECTED_ERR_MSG", m_locale));
        }

        try {
            // The template is read to its end. Any failure becomes an OVFException naming
            // TEMPLATE_ISO, instead of the localized message used for the earlier failures.
            rawISOTemplate = is.readAllBytes();

            is.close();
        } catch (Exception e) {
            throw new OVFException("Could not read " +  TEMPLATE_ISO);
        }

        // The ovf-env.xml bytes overwrite the template starting at offset 0xC000. Template bytes
        // past the copied length keep their old values. The template must be at least 0xC000 plus
        // the UTF-8 byte length of the XML long, or System.arraycopy throws
        // IndexOutOfBoundsException, which this method does not catch.
        System.arraycopy(ovfenvRawFile, 0, rawISOTemplate, 0xC000, ovfenvRawFile.length);

        // Replace the filesize bytes in the ISO with the proper filesize.
        byte[] lengthBytes = new byte[8];
        // The eight length bytes hold the same value twice. Bytes 4 to 7 are the length with the
        // most significant byte first, and bytes 0 to 3, filled below from the byte-reversed int,
        // are the same length with the least significant byte first. For a 4660-byte (0x1234) XML
        // the array becomes 34 12 00 00 00 00 12 34, and all eight bytes then overwrite the
        // template at offset 0xB84E.
        lengthBytes[7] = Integer.valueOf(ovfenvRawFile.length % 0x100).byteValue();
        int ovfLengthShifted = ovfenvRawFile.length >> 8;
        lengthBytes[6] = Integer.valueOf(ovfLengthShifted % 0x100).byteValue();
        ovfLengthShifted = ovfLengthShifted >> 8;
        lengthBytes[5] = Integer.valueOf(ovfLengthShifted % 0x100).byteValue();
        ovfLengthShifted = ovfLengthShifted >> 8;
        lengthBytes[4] = Integer.valueOf(ovfLengthShifted % 0x100).byteValue();

        // Integer.reverseBytes moves the low byte of the length into the high byte, so taking
        // bytes off the bottom of the reversed value fills bytes 3 down to 0 in little-endian
        // order. The reversed int can be negative, but % 0x100 followed by byteValue() still keeps
        // the correct low eight bits, and the sign extension from >> 8 only touches bits that are
        // never read.
        int reversedLength = Integer.reverseBytes(ovfenvRawFile.length);
        lengthBytes[3] = Integer.valueOf(reversedLength % 0x100).byteValue();
        int ovfLittleShifted = reversedLength >> 8;
        lengthBytes[2] = Integer.valueOf(ovfLittleShifted % 0x100).byteValue();
        ovfLittleShifted = ovfLittleShifted >> 8;
        lengthBytes[1] = Integer.valueOf(ovfLittleShifted % 0x100).byteValue();
        ovfLittleShifted = ovfLittleShifted >> 8;
        lengthBytes[0] = Integer.valueOf(ovfLittleShifted % 0x100).byteValue();

        //Put the length bytes in the ISO header
        System.arraycopy(lengthBytes, 0, rawISOTemplate, 0xB84E, 8);

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
        return rawISOTemplate;
    }

    /**
     * Indicates whether the OVF transport includes ISO.
     *
     * @return true if the transport includes ISO, false otherwise.
     */
    public boolean shouldDeliverISO() {
        final String methodName = "shouldDeliverISO";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }
        boolean ret = OVFUtils.transportContainsISO(m_envelope);
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName, ret);
        }
        return ret;
    }

    /**
     * Gets the virtual system from the OVF
     *
     * @return the virtual system
     * @see VirtualSystemType
     */
    public VirtualSystemType getVirtualSystem() {
        final String methodName = "getVirtualSystem";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }
        VirtualSystemType type = m_envelope.getVirtualSystem();
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
        return type;
    }

    /**
     * Gets the virtual hardware section from the OVF
     *
     * @return the virtual hardware section
     * @see VirtualHardwareSectionType
     */
    public VirtualHardwareSectionType getVirtualHardwareSection() {
        final String methodName = "getVirtualHardwareSection";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }
        VirtualHardwareSectionType type = m_envelope.getVirtualSystem().getVirtualHardwareSection();
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
        return type;
    }

    /**
     * Gets a list of virtual hardware section items from the OVF
     *
     * @return the list of virtual hardware section items
     *
     * @see OVFVirtualHWItem
     */
    public List<OVFVirtualHWItem> getVirtualHardwareSectionItems() {
        final String methodName = "getVirtualHardwareSectionItems";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }
        List<OVFVirtualHWItem> items = new ArrayList<OVFVirtualHWItem>();

        OVFUtils.getVirtualHardwareSectionItemsValues(m_envelope, items);

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
        return items;
    }

    /**
     * Gets the RASD of specified type from the virtual hardware section.
     * This method should only be used when only a single RASD is allowed for the specified type.
     *
     * @param type the RASD type to retrieve
     * @return the RASD item or
     *         null if RASD of that type could not be found
     */
    public RASDType getVirtualHardwareRasd(int type) {
        final String methodName = "getVirtualHardwareRasd";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName, type);
        }
        RASDType rasdType = null;
        List<OVFVirtualHWItem> items = getVirtualHardwareSectionItems();
        for (OVFVirtualHWItem item : items) {
            RASDType rasdItem = item.getItem();
            // Every item's resource type must be present and hold an Integer, or this cast fails.
            // The first match found is returned, and any further RASDs of the type are ignored.
            int typeValue = ((Integer)rasdItem.getResourceType().getValue()).intValue();
            if (type == typeValue) {
                rasdType = rasdItem;
                break;
            }
        }
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
        return rasdType;
    }

    /**
     * Gets all RASDs of specified type from the virtual hardware section.
     *
     * @param type the RASD type to retrieve
     * @return the list of RASD items of that type,
     *         empty if none could be found
     */
    public List<RASDType> getVirtualHardwareRasdList(int type) {
        final String methodName = "getVirtualHardwareRasdList";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName, type);
        }
        List<RASDType> rasdTypeList = new ArrayList<RASDType>();
        List<OVFVirtualHWItem> items = getVirtualHardwareSectionItems();
        for (OVFVirtualHWItem item : items) {
            RASDType rasdItem = item.getItem();
            // Same rule as getVirtualHardwareRasd: every item must carry an Integer resource type.
            int typeValue = ((Integer)rasdItem.getResourceType().getValue()).intValue();
            if (type == typeValue) {
                rasdTypeList.add(rasdItem);
            }
        }
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
        return rasdTypeList;
    }

    /**
     * Gets the operating system section from the OVF
     *
     * @return the operating system section
     * @see OperatingSystemSectionType
     */
    public OperatingSystemSectionType getOperatingSystemSection() {
        final String methodName = "getOperatingSystemSection";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }
        OperatingSystemSectionType type = m_envelope.getVirtualSystem().getOperatingSystemSection();
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
        return type;
    }

    /**
     * Gets the disk section from the OVF envelope
     *
     * @return the disk section
     * @see DiskSectionType
     */
    public DiskSectionType getDiskSection() {
        final String methodName = "getDiskSection";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }
        DiskSectionType type = m_envelope.getDiskSection();
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
        return type;
    }

    /**
     * Gets the network section from the OVF
     *
     * @return the network section
     * @see NetworkSectionType
     */
    public NetworkSectionType getNetworkSection() {
        final String methodName = "getNetworkSection";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }
        NetworkSectionType type = m_envelope.getNetworkSection();
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
        return type;
    }

    /**
     * Gets all product sections from the OVF
     *
     * @return a list of product sections
     */
    public List<ProductSectionType> getProductSections() {
        final String methodName = "getProductSections";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }
        List<ProductSectionType> list = OVFUtils.getProductSections(m_envelope);
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
        return list;
    }

    /**
     * Gets the specified product section from the OVF
     *
     * @param sectionType -- String specifying section type to get.
     * @return the product section
     * @see ProductSectionType
     */
    public ProductSectionType getProductSection(String sectionType) {
        final String methodName = "getProductSection";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName, sectionType);
        }
        ProductSectionType type = OVFUtils.getProductSection(m_envelope, sectionType);
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
        return type;
    }

    /**
     * Returns a Map of instanceId-to-ProductSectionType
     *
     * @param sectionType The ProductSection className to locate
     * @return A Map of ProductSectionType objects for the classname
     */
    public Map<String, ProductSectionType> getProductSections(String sectionType) {
        final String methodName = "getProductSections";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName, sectionType);
        }
        Map<String, ProductSectionType> typeMap = OVFUtils.getProductSections(getVirtualSystem(), sectionType);
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
        return typeMap;
    }

    /**
     * Returns all available key-value pairs (PropertyType) for a given classname
     *
     * @param sectionType The className to locate properties for
     * @return Map of {propId --&gt; PropertyType (containing key, type, and value)}
     */
    public Map<String, PropertyType> getProductSectionProperties(String sectionType) {
        final String methodName = "getProductSectionProperties";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName, sectionType);
        }
        Map<String, PropertyType> propMap = new HashMap<String, PropertyType>();
        ProductSectionType productSection = getProductSection(sectionType);
        if (productSection != null) {
            propMap = OVFUtils.getProperties(productSection);
        }
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
        return propMap;
    }

    /**
     * Returns all available key-value pairs (PropertyType) of a given classname:instanceId
     *
     * @param sectionType The ProductSection className
     * @param instanceId The ProductSection instance identifier to retrieve properties for
     * @return Map of {propId --&gt; PropertyType}
     */
    public Map<String, PropertyType> getProductSectionProperties(String sectionType, String instanceId) {
        final String methodName = "getProductSectionProperties";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName, new Object[]{sectionType, instanceId});
        }
        Map<String, PropertyType> propMap = new HashMap<String, PropertyType>();
        Map<String, ProductSectionType> productSections = getProductSections(sectionType);
        ProductSectionType productSection = productSections.get(instanceId);
        if (productSection != null) {
            propMap = OVFUtils.getProperties(productSection);
        }
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
        return propMap;
    }

    /**
     * Returns the corresponding key-value pair (PropertyType) of a given classname
     *
     * @param sectionType The ProductSection className to locate properties
     * @param propId The property identifier to locate
     * @return the PropertyType for the propId in the specified classname, or null
     */
    public PropertyType getProductSectionProperty(String sectionType, String propId) {
        final String methodName = "getProductSectionProperty";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName, new Object[]{sectionType, propId});
        }

        PropertyType prop = null;

        Map<String, PropertyType> props = getProductSectionProperties(sectionType);
        if (props != null) {
            prop = props.get(propId);
        }

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName, prop);
        }

        return prop;
    }

    /**
     * Returns the corresponding key-value pair (PropertyType) of a given classname
     *
     * @param sectionType The ProductSection className to locate properties
     * @param instanceId The instance identifier of classname to search for properties from
     * @param propId The property identifier to locate
     * @return the PropertyType for the propId in the specified classname instance, or null
     */
    public PropertyType getProductSectionProperty(String sectionType, String propId, String instanceId) {
        // Arguments are taken as section type, property ID, then instance ID. An unknown instance
        // ID gives null.
        final String methodName = "getProductSectionProperty";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName, new Object[]{sectionType, propId, instanceId});
        }

        PropertyType prop = null;
        Map<String, ProductSectionType> productSections = getProductSections(sectionType);
        ProductSectionType productSection = productSections.get(instanceId);
        if (productSection != null) {
            Map<String, PropertyType> propMap = OVFUtils.getProperties(productSection);
            if (propMap != null) {
                prop = propMap.get(propId);
            }
        }

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName, prop);
        }

        return prop;
    }

    /**
     * Returns the hostname property of the OVF.
     * For a Windows OS the hostname is taken from the ConfigNET product sections; the first
     * one found, in sorted instance ID order, is returned.
     * For other operating systems it is taken from the system networking product section.
     * 
     * @return The product section hostname property, or null if it does not exist
     */
    public PropertyType getProductSectionHostname() {
        PropertyType prop = null;
        if (isWindowsOS()) {
	        HashMap<String, HashMap<String, PropertyType>> netProps = OVFUtils.getProductSectionProperties(
	                m_envelope.getVirtualSystem(),
	                "ConfigNET");
	
	        // Instance IDs are sorted as strings, so "10" comes before "2". The first section in
	        // that order that has a "hostname" key wins, even if later sections also have one.
	        List<String> instanceIDs = new ArrayList<String>(netProps.keySet());
	        Collections.sort(instanceIDs);
	        for (String instance : instanceIDs) {
	            HashMap<String, PropertyType> adapterProps = netProps.get(instance);
	            for(String key : adapterProps.keySet()) {
	                if (key.equals("hostname")) {
	                    prop = adapterProps.get(key);
	                    break;
	                }
	            }
	            if (prop != null) {
	                break;
	            }
	        }
        } else {
        	prop = getProductSectionProperty(NETWORK_PRODUCT_SECTION, "hostname");
        }
        return prop;
    }

    /**
     * Gets the deployment options from the OVF
     *
     * @return the deployment options section
     * @see DeploymentOptionSectionType
     */
    public DeploymentOptionSectionType getDeploymentOptions() {
        final String methodName = "getDeploymentOptions";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }
        DeploymentOptionSectionType type = m_envelope.getDeploymentOptions();
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
        return type;
    }

    /**
     * Returns whether the provided hostName should be a valid string for the product section
     * @param hostName host or computer name to check
     * @return true if valid, or false if not
     */
    public static boolean isValidProductSectionHostName(String hostName) {
        final String methodName = "isValidProductSectionHostName()";

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }

        boolean valid = ProductSectionUtil.isValidHostname(hostName);

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName, valid);
        }

        return valid;
    }

    /**
     * Utility method for extracting the single virtual system id from an OVF.
     *
     * @return the single virtual system id
     */
    public String getVirtualSystemId() {
        final String methodName = "getVirtualSystemId";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }
        VirtualSystemType system = m_envelope.getVirtualSystem();
        String systemId = system.getId();
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName, systemId);
        }
        return systemId;
    }

    /**
     * Gets the name of the appliance
     *
     * @return the name of the appliance
     */
    public String getApplianceName() {
        final String methodName = "getApplianceName";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }
        String applianceName = OVFUtils.getProductName(m_envelope);
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName, applianceName);
        }
        return applianceName;
    }

    /**
     * Gets the description of the appliance.
     *
     * @return the description of the appliance
     */
    public String getApplianceDescription() {
        final String methodName = "getApplianceDescription";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }
        String description = OVFUtils.getVimDescription(m_envelope);
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName, description);
        }
        return description;
    }

    /**
     * Gets the virtual system type from the OVF.
     *
     * @return the virtual system type
     */
    public String getVSType() {
        final String methodName = "getVSType";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }
        String vsType = OVFUtils.getVirtualHardwareSectionVirtualSystemType(m_envelope, "unknown");
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName, vsType);
        }
        return vsType;
    }

    /**
     * Indicates whether or not the this OVF represents a KVM appliance.
     *
     * @return a boolean indicating whether or not the this OVF represents a KVM appliance.
     */
    public boolean isKVM() {
        final String methodName = "isKVM";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }
        // getVSType falls back to "unknown", so an OVF without a virtual system type is neither
        // KVM nor Power and fails isSupportedVSType. The comparison is exact and case-sensitive.
        boolean kvm = getVSType().equals("IBM:zENTERPRISE:KVM");
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName, kvm);
        }
        return kvm;
    }

    /**
     * Indicates whether or not this OVF represents a Power appliance.
     *
     * @return a boolean indicating whether or not this OVF represents a Power appliance.
     */
    public boolean isPower() {
        final String methodName = "isPower";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }
        boolean power = getVSType().equals("IBM:zENTERPRISE:POWER");
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName, power);
        }
        return power;
    }

    /**
     * Indicates whether or not the virtual system type of this OVF is supported by Image Manager.
     * Supported versions are:
     *   o   KVM
     *   o   Power
     *
     * @return a boolean indicating whether or not KVM and Power is supported.
     */
    public boolean isSupportedVSType() {
        final String methodName = "isSuportedVSType";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }
        boolean supported = isKVM() || isPower();
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName, supported);
        }
        return supported;
    }

    /**
     * Gets the value of the Operating System type from the OVF
     *
     * @return the operating system type of the OVF. Default value of -1 is defaulted to
     */
    public int getOSType() {
        final String methodName = "getOSType";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }
        // The OS type defaults to -1 when the OVF has none.
        int osType = OVFUtils.getOperatingSystemInt(m_envelope, -1);
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName, osType);
        }
        return osType;
    }

    /**
     * Gets the value of the Operating System type from the OVF
     *
     * @return a string containing an operating system name. Default value of unknown is defaulted to
     */
    public String getOSTypeName()
    {
        final String methodName = "getOSTypeName";

        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.entering(CLASSNAME, methodName);
        }

        String osTypeName = OVFUtils.getOperatingSystemValue(m_envelope, "unknown");

        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.exiting(CLASSNAME, methodName, osTypeName);
        }

        return osTypeName;
    }

    /**
     * Indicates whether or not this OVF represents a Windows OS.
     *
     * @return a boolean indicating whether or not this OVF represents a Windows OS.
     */
    public boolean isWindowsOS() {
        final String methodName = "isWindowsOS";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }
        boolean windows = OSTypeProperty.isWindows(getOSType());
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName, windows);
        }
        return windows;
    }

    /**
     * Indicates whether or not this OVF represents a Linux OS.
     *
     * @return a boolean indicating whether or not this OVF represents a Linux OS.
     */
    public boolean isLinuxOS() {
        final String methodName = "isLinuxOS";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }
        boolean linux = OSTypeProperty.isLinux(getOSType());
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName, linux);
        }
        return linux;
    }

    /**
     * Indicates whether or not this OVF represents an AIX OS.
     * 
     * @return a boolean indicating whether or not this OVF represents an AIX OS.
     */
    public boolean isAIXOS() {
        final String methodName = "isAIXOS";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }
        boolean aix = OSTypeProperty.isAIX(getOSType());
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName, aix);
        }
        return aix;
    }

    /**
     * Indicates whether or not the OS type in the OVF is supported by Image Manager
     * Supported OS types are:
     *   o   Linux on KVM
     *   o   Windows on KVM
     *   o   AIX on Power
     *
     * @return a boolean indicating whether or not the OS type is supported. 
     */
    public boolean isSupportedOSType() {
        final String methodName = "isSupportedOSType";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }
        boolean supported = false;
        // Only KVM with Linux or Windows, and Power with AIX, pass. Any other virtual system type
        // is unsupported whatever its OS.
        if (isKVM()) {
            supported = isLinuxOS() || isWindowsOS();
        } else if (isPower()) {
            supported = isAIXOS();
        }
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName, supported);
        }
        return supported;
    }

    /**
     * Gets the value of the Operating System version from the OVF
     *
     * @return a String containing the operating system version. Default value of "" is defaulted to.
     */
    public String getOSVersion() {
        final String methodName = "getOSVersion";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }
        String version = OVFUtils.getOperatingSystemVersion(m_envelope, "");
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName, version);
        }
        return version;
    }

    /**
     * Gets a listing of the <code>DiskInfo</code> instances represented by
     * this <code>ZMgrOVF</code>.
     * 
     * @return the listing of <code>DiskInfo</code> instances represented 
     * by this <code>ZMgrOVF</code>.
     * @throws OVFException
     * @see DiskInfo
     */
    public List<DiskInfo> getDiskInfos()
            throws OVFException {
        final String methodName = "getDiskInfos";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }
        List<DiskInfo> disks = OVFUtils.getDiskInfo(getVirtualSystem(), getSupportedDiskRasdTypes(), m_locale);
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
        return disks;
    }

    /**
     * Gets all the storage attributes for the disks configured in this OVF
     *
     * @return a list of all <code>ZMgrStorageAttributes</code>.
     * @see ZMgrStorageAttributes
     */
    public List<ZMgrStorageAttributes> getStorageAttributes() {
        final String methodName = "getStorageAttributes";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }
        List<ZMgrStorageAttributes> attributeList = new ArrayList<ZMgrStorageAttributes>();

        try {
            VirtualSystemType vst = m_envelope.getVirtualSystem();
            // An OVFException here is logged, not thrown. The caller gets the attributes collected
            // up to that point, possibly an empty list.
            List<DiskInfo> disks = OVFUtils.getDiskInfo(vst, getSupportedDiskRasdTypes(), m_locale);
            
            if (disks != null && !disks.isEmpty()) {
                for (DiskInfo disk : disks) {
                    ZMgrStorageAttributes attributes = new ZMgrStorageAttributes();
        
                    // set storage and virtual disk name to the OVF ID
                    attributes.setStorageResourceName(disk.getOvfDiskID());
                    attributes.setVirtualDiskName(disk.getOvfDiskID());
        
                    // set virtual disk description
                    attributes.setVirtualDiskDescription(disk.getDescription());
        
                    // set size in MB, round up
                    long capacityInBytes = disk.getCapacityInBytes();
                    // Capacity is converted to whole MB, and any remainder rounds up so the disk
                    // is never smaller than the OVF asks. 1048576 bytes is 1 MB, 1048577 bytes is
                    // 2 MB, and 0 bytes stays 0.
                    long capacityInMB = capacityInBytes / 1048576L;
                    if (capacityInBytes % 1048576L != 0) {
                        capacityInMB++;
        
                        if (Log.logger.isLoggable(Level.FINEST)) {
                            Log.logger.logp(Level.FINEST, CLASSNAME, methodName, "OVF disk '" + disk.getOvfDiskID() + "'" +
                                    " capacity " + capacityInBytes + " bytes is not on a MB boundary, and is rounded up to " + capacityInMB + "MB.");
                        }
                    }
                    attributes.setSize(capacityInMB);
                    attributes.setSizeUnit("MB");
        
                    // set emulation mode for KVM only
                    if (isKVM()) {
                        // The disk bus type is copied only for KVM. Power disk attributes carry no
                        // emulation mode.
                        String emulationMode = disk.getBusType();
                        attributes.setEmulationMode(emulationMode);
                    }
        
                    // set image availability
                    attributes.setHasImage(disk.getFileHref() != null);
        
                    if (Log.logger.isLoggable(Level.FINER)) {
                        Log.logger.logp(Level.FINER, CLASSNAME, methodName, attributes.toString());
                    }
        
                    attributeList.add(attributes);
                }
            }
        
        } catch (OVFException ovfe) {
            if (Log.logger.isLoggable(Level.SEVERE)) {
                Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", ovfe);
            }
        }

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
        return attributeList;
    }

    /**
     * Gets a list of network attributes configured in this OVF.
     *
     * @return a list of ZMgrNetworkAttributes.
     * @see ZMgrNetworkAttributes
     */
    public List<ZMgrNetworkAttributes> getNetworkAttributes() {
        final String methodName = "getNetworkAttributes";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }
        List<ZMgrNetworkAttributes> attributeList = new ArrayList<ZMgrNetworkAttributes>();

        List<RASDType> networks = getVirtualHardwareRasdList(OVFConstants.RASDResourceType.ETHERNET_ADAPTER.getType());
        for (RASDType network : networks) {
            ZMgrNetworkAttributes attributes = new ZMgrNetworkAttributes();

            // set virtual network
            String fullName = null;

            // only the first connection element is examined
            Iterator<CimString> iterator = network.getConnection().iterator();
            if (iterator != null && iterator.hasNext()) {
                fullName = iterator.next().getValue();
            }

            // fullName will be of form FOO/VLANID or just FOO
            // virtual network name
            String name = fullName;

            // name with no vlan tag defaults to vlan 0
            int vlanId = 0;

            // The connection is split at its last slash. "net1/12" gives network "net1" and VLAN
            // 12, "a/b/7" gives "a/b" and 7, and "net1" gives "net1" with VLAN 0. A slash at
            // position 0, as in "/5", is not treated as a separator, so the whole string becomes
            // the name. Text after the slash must be an integer, or NumberFormatException escapes
            // this method. An adapter with no connection leaves fullName null, and this line
            // throws NullPointerException.
            int slash = fullName.lastIndexOf('/');
            if (slash > 0) {
                // fullName of form "FOO/VLANID"
                vlanId = Integer.parseInt(fullName.substring(slash + 1));
                name = fullName.substring(0, slash);
            }

            attributes.setVirtualNetworkName(name);

            // set vlan
            attributes.setVlanId(vlanId);

            // set emulation mode for KVM only
            if (isKVM()) {
                try {
                    // An emulation mode that cannot be read is logged, and the attribute is left
                    // without one.
                    String emulationMode = OVFUtils.getKVMRasdVirtType(network);
                    attributes.setEmulationMode(emulationMode);
                } catch (OVFException e) {
                    if (Log.logger.isLoggable(Level.SEVERE)) {
                        Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", e);
                    }
                }
            }

            attributeList.add(attributes);

            if (Log.logger.isLoggable(Level.FINER)) {
                Log.logger.logp(Level.FINER, CLASSNAME, methodName, attributes.toString());
            }
        }

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
        return attributeList;
    }

    /**
     * Gets a list of network adapters and attributes configured in this OVF.
     *
     * @return a list of ZMgrNetworkAttributes.
     * @param capability - Capability used to look up the network mapping
     * @param locale - the locale used for the network mapping
     * @throws DeployException - if there was a problem getting the mapping
     * @see ZMgrNetworkAttributes
     */
    public List<ZMgrNetworkAttributes> getNetworkAdapterAttributesForDeployNew(
        final Capability capability, final Locale locale)
    throws DeployException
    {
        final String methodName = "getNetworkAttributesForDeployNew";

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }

        List<ZMgrNetworkAttributes> attributeList = new ArrayList<ZMgrNetworkAttributes>();

        // Map<ovf network name --> logical network resource name>
        HashMap<String, String> ovfNetworkToLogicalNetwork = CustomizationUtil.getOVFNetworkToLogicalNetworkMapping(capability, locale);

        HashMap<String, String> rasdIDToNetwork = OVFUtils.getOVFRASDInstanceIDToOVFNetwork(m_envelope);

        HashMap<String, RASDType> rasdIDToRASD = null;
        // The RASD map is fetched only for KVM, and only the KVM branch below reads it.
        boolean isKVM = isKVM();
        if (isKVM) {
            rasdIDToRASD = OVFUtils.getRASDNetworkObjects(m_envelope);
        }

        // Iteration follows HashMap key order, not the RASD order in the OVF, so the order of the
        // returned list says nothing about adapter order. Every OVF network must have an entry in
        // the logical network mapping; a missing entry leaves network null, and lastIndexOf then
        // throws NullPointerException.
        for (String rasdID : rasdIDToNetwork.keySet()) {
            String name = null;
            int vlanId = 0;
            String ovfNetwork = rasdIDToNetwork.get(rasdID);
            String network = ovfNetworkToLogicalNetwork.get(ovfNetwork);
            // Only values of the form "NAME/VLAN" set a name. A value with no slash after position
            // 0 leaves the name null and the VLAN 0.
            int slash = network.lastIndexOf('/');
            if (slash > 0) {
                name = network.substring(0, slash);
                vlanId = Integer.parseInt(network.substring(slash + 1));
            }
            ZMgrNetworkAttributes adapterAttributes = new ZMgrNetworkAttributes();
            adapterAttributes.setVirtualNetworkName(name);
            adapterAttributes.setVlanId(vlanId);

            if (isKVM) {
                RASDType rasd = rasdIDToRASD.get(rasdID);
                try {
                    String emulationMode = OVFUtils.getKVMRasdVirtType(rasd);
                    adapterAttributes.setEmulationMode(emulationMode);
                } catch ( OVFException e)
                {
                    // Here an emulation mode that cannot be read stops the whole deploy, whereas
                    // getNetworkAttributes only logs it.
                    throw ZMgrExceptionUtils.convertToDeployException(e);
                }
            }

            attributeList.add(adapterAttributes);
        }

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName, attributeList);
        }

        return attributeList;
    }

    /**
     * Gets the memory attributes configured in this OVF.
     *
     * @return the memory attributes.
     * @see ZMgrMemoryAttributes
     */
    public ZMgrMemoryAttributes getMemoryAttributes() {
        final String methodName = "getMemoryAttributes";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }
        ZMgrMemoryAttributes attributes = new ZMgrMemoryAttributes();

        // there should be a single memory rasd item
        RASDType memory = getVirtualHardwareRasd(OVFConstants.RASDResourceType.MEMORY.getType());

        boolean power = isPower();

        // memory specified in MB
        attributes.setUnits("MB");

        // initial memory
        int virtualQuantity = -1;
        // Stored values are MB times 1024 (see setMemoryInfo), so dividing by 1024 gives MB,
        // rounded down: 4194304 gives 4096 and 1500000 gives 1464. A missing quantity leaves -1. A
        // memory RASD must exist; without one, memory is null and this line throws
        // NullPointerException.
        BigInteger quantity = (BigInteger)memory.getVirtualQuantity().getValue();
        if (quantity != null) {
            // round down
            virtualQuantity = quantity.intValue() / 1024;
        }
        attributes.setInitMemory(virtualQuantity);

        if (power) {
            // max memory
            int virtualLimit = -1;
            try {
                // The Power limit and reservation are strings in the same scaled form. A value
                // that does not parse as an int is logged and leaves -1 rather than failing the
                // call.
                String limit = OVFUtils.getPhypRasdVirtualLimit(memory);
                if (limit != null) {
                    // round down
                    virtualLimit = Integer.parseInt(limit) / 1024;
                }
            } catch (OVFException e) {
                if (Log.logger.isLoggable(Level.SEVERE)) {
                    Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", e);
                }
            } catch (NumberFormatException nfe) {
                if (Log.logger.isLoggable(Level.SEVERE)) {
                    Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", nfe);
                }
            }
            attributes.setMaxMemory(virtualLimit);

            // min memory
            int virtualMin = -1;
            try {
                String min = OVFUtils.getPhypRasdVirtualReservation(memory);
                if (min != null) {
                    // round down
                    virtualMin = Integer.parseInt(min) / 1024;
                }
            } catch (OVFException e) {
                if (Log.logger.isLoggable(Level.SEVERE)) {
                    Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", e);
                }
            } catch (NumberFormatException nfe) {
                if (Log.logger.isLoggable(Level.SEVERE)) {
                    Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", nfe);
                }
            }
            attributes.setMinMemory(virtualMin);
        }

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName, attributes);
        }
        return attributes;
    }

    /**
     * Gets the processor attributes configured in this OVF.
     *
     * @return the processor attributes.
     * @see ZMgrProcessorAttributes
     */
    public ZMgrProcessorAttributes getProcessorAttributes() {
        final String methodName = "getProcessorAttributes";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }
        ZMgrProcessorAttributes attributes = new ZMgrProcessorAttributes();

        // there should be a single processor rasd item
        RASDType processor = getVirtualHardwareRasd(OVFConstants.RASDResourceType.PROCESSOR.getType());

        boolean power = isPower();

        // dedicated or shared
        boolean shared = false;
        // on power, if rasd:ConsumerVisibility is not present we assume a shared processor configuration
        ConsumerVisibilityType visibilityType = processor.getConsumerVisibility();
        // ConsumerVisibility 3 means shared, and any other value that is present means dedicated;
        // setProcessorInfo writes 3 or 2. When the element is absent, Power defaults to shared and
        // every other type to dedicated.
        if (visibilityType != null) {
            int visibility = ((Integer)processor.getConsumerVisibility().getValue()).intValue();
            // consumer visibility 3 is shared
            shared = visibility == 3;
        }
        else if (power) {
            shared = true;
        }

        // initial virtual processors
        int virtualQuantity = -1;
        // For a shared processor this value is the number of virtual processors. For a dedicated
        // one the same value is taken as the number of dedicated processors.
        BigInteger quantity = (BigInteger)processor.getVirtualQuantity().getValue();
        if (quantity != null) {
            virtualQuantity = quantity.intValue();
        }

        // max virtual processors (power only)
        int virtualLimit = -1;
        if (power) {
            try {
                String limit = OVFUtils.getPhypRasdVirtualLimit(processor);
                if (limit != null) {
                    virtualLimit = Integer.parseInt(limit);
                }
            } catch (OVFException e) {
                if (Log.logger.isLoggable(Level.SEVERE)) {
                    Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", e);
                }
            } catch (NumberFormatException nfe) {
                if (Log.logger.isLoggable(Level.SEVERE)) {
                    Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", nfe);
                }
            }
        }

        // min virtual processors (power only)
        int virtualMin = -1;
        if (power) {
            try {
                String min = OVFUtils.getPhypRasdVirtualReservation(processor);
                if (min != null) {
                    virtualMin = Integer.parseInt(min);
                }
            } catch (OVFException e) {
                if (Log.logger.isLoggable(Level.SEVERE)) {
                    Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", e);
                }
            } catch (NumberFormatException nfe) {
                if (Log.logger.isLoggable(Level.SEVERE)) {
                    Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", nfe);
                }
            }
        }

        if (shared) {
            // shared processor
            attributes.setProcessingMode("shared");

            // initial virtual procs
            attributes.setInitVirtualProcs(virtualQuantity);

            // max virtual procs
            attributes.setMaxVirtualProcs(virtualLimit);

            // min virtual procs
            attributes.setMinVirtualProcs(virtualMin);

            // initial processing units
            if (power) {
                float sharedQuantity = -1;
                try {
                    String quantityStr = OVFUtils.getPhypRasdQuantity(processor);
                    if (quantityStr != null) {
                        // Power quantity, limit and reservation are stored as processing units
                        // times 100, so 150 becomes 1.5 units. A value that is missing or does not
                        // parse leaves -1.
                        sharedQuantity = Float.parseFloat(quantityStr) / 100.0F;
                    }
                } catch (OVFException e) {
                    if (Log.logger.isLoggable(Level.SEVERE)) {
                        Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", e);
                    }
                } catch (NumberFormatException nfe) {
                    if (Log.logger.isLoggable(Level.SEVERE)) {
                        Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", nfe);
                    }
                }
                attributes.setInitProcUnits(sharedQuantity);
            }

            // max processing units (power only)
            if (power) {
                float sharedLimit = -1;
                // A shared Power processor RASD is expected to carry Limit and Reservation
                // elements. If getLimit() or getReservation() returned null, these lines would
                // throw NullPointerException.
                BigInteger limit = (BigInteger)processor.getLimit().getValue();
                if (limit != null) {
                    sharedLimit = limit.floatValue()/100.0F;
                }
                attributes.setMaxProcUnits(sharedLimit);
            }

            // min processing units (power only)
            if (power) {
                float sharedMin = -1;
                BigInteger min = (BigInteger)processor.getReservation().getValue();
                if (min != null) {
                    sharedMin = min.floatValue()/100.0F;
                }
                attributes.setMinProcUnits(sharedMin);
            }
        }
        else {
            // dedicated processor
            attributes.setProcessingMode("dedicated");

            // initial dedicated procs
            // RASD quantity is interpreted as dedicated processors
            attributes.setInitDedicatedProcs(virtualQuantity);

            // max dedicated procs (power only)
            if (power) {
                // Dedicated Power processors reuse the VirtualLimit and VirtualReservation counts
                // as their maximum and minimum. Dedicated processors on other platforms only get
                // the initial count.
                attributes.setMaxDedicatedProcs(virtualLimit);
            }

            // min dedicated procs (power only)
            if (power) {
                attributes.setMinDedicatedProcs(virtualMin);
            }
        }

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName, attributes);
        }
        return attributes;
    }

    /**
     * Gets the miscellaneous attributes from the OVF
     *
     * @return the miscellaneous attributes
     * @throws OVFException
     * @see ZMgrMiscAttributes
     */
    public ZMgrMiscAttributes getMiscAttributes() throws OVFException {
        final String methodName = "getMiscAttributes()";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }
        ZMgrMiscAttributes attributes = new ZMgrMiscAttributes();

        VirtualSystemType system = m_envelope.getVirtualSystem();
        VirtualHardwareSectionType vhwSection  = system.getVirtualHardwareSection();
        VSSDType vsType = vhwSection.getSystem();

        // boolean misc attributes

        Boolean autoStart = OVFUtils.getzEntAutoStart(vsType);
        // When the OVF has no value, the attribute is left at the ZMgrMiscAttributes default
        // instead of being set.
        if (autoStart != null) {
            attributes.setAutoStart((autoStart == null) ? false : autoStart);
        }

        Boolean gpmpEnabled = OVFUtils.getzEntGPMPEnabled(vsType);
        if (gpmpEnabled != null) {
            attributes.setGPMPEnabled((gpmpEnabled == null) ? false : gpmpEnabled);
        }
        
        Boolean inbandMonEnabled = OVFUtils.getzEntInBandMonEnabled(vsType);
        if (inbandMonEnabled != null) {
        	attributes.setInbandMonEnabled(inbandMonEnabled);
        }

        // Any type that is not Power takes the KVM branch and reads only the keyboard language.
        if (isPower()) {
            // power-only
            Boolean dLPAREnabled = OVFUtils.getzEntDLPAREnabled(vsType);
            if (dLPAREnabled != null) {
                attributes.setDLPAREnabled((dLPAREnabled == null) ? false : dLPAREnabled);
            }

            Boolean cpuPerfMgmtEnabled = OVFUtils.getzEntcpuPerfMgmtEnabled(vsType);
            if (cpuPerfMgmtEnabled != null) {
                attributes.setCPUPerfMgmtEnabled((cpuPerfMgmtEnabled == null) ? true : cpuPerfMgmtEnabled);
            }
        }
        else {
            // kvm only
            String keyboardLang = OVFUtils.getzEntKbdLang(vsType);
            if (keyboardLang != null) {
                attributes.setKeyboardLang(keyboardLang);
            }
        } 

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName, attributes);
        }
        return attributes;
    }

    /**
     * Sets the miscellaneous attributes
     *
     * @param attributes - the miscellaneous attributes
     * @throws OVFException
     * @see ZMgrMiscAttributes
     */
    public void setMiscAttributes(ZMgrMiscAttributes attributes) throws OVFException {
        final String methodName = "setMiscAttributes";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }

        VirtualSystemType system = m_envelope.getVirtualSystem();
        VirtualHardwareSectionType vhwSection  = system.getVirtualHardwareSection();
        VSSDType vsType = vhwSection.getSystem();

        // A null attributes object writes nothing. Otherwise every flag is written, including
        // false values, and for non-Power systems the keyboard language is passed on even when
        // null.
        if (attributes != null) {
            // common
            boolean autoStart = attributes.getAutoStart();
            OVFUtils.setzEntAutoStart(vsType, m_envelope, autoStart);

            boolean gpmpEnabled = attributes.getGPMPEnabled();
            OVFUtils.setzEntGPMPEnabled(vsType, m_envelope, gpmpEnabled);

            boolean inbandMonEnabled = attributes.getInbandMonEnabled();
            OVFUtils.setzEntInBandMonEnabled(vsType, m_envelope, inbandMonEnabled);

            if (isPower()) {
                // power only
                boolean dLPAREnabled = attributes.getDLPAREnabled();
                OVFUtils.setzEntDLPAREnabled(vsType, m_envelope, dLPAREnabled);

                boolean cpuPerfMgmtEnabled = attributes.getCPUPerfMgmtEnabled();
                OVFUtils.setzEntCpuPerfMgmtEnabled(vsType, m_envelope, cpuPerfMgmtEnabled);
            }
            else {
                // kvm only
                String keyboardLang = attributes.getKeyboardLang();
                OVFUtils.setzEntKbdLang(vsType, m_envelope, keyboardLang);
            }
        }

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
    }

    /**
     * Validates this OVF for zManager and for the package restrictions.
     *
     * @throws OVFException Encapsulates information about the unsupported components.
     */
    public void validate() throws OVFException {
        final String methodName = "validate";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }

        // The package restriction check gets the appliance name plus ".ovf" as the file name. The
        // zManager checks run first, so their errors are reported ahead of package errors.
        String ovfFileName = getApplianceName() + ".ovf";

        // validate the OVF for usage in zManager.
        validateForZMgr();

        // forward to OVFUtils for package restrictions
        OVFUtils.validatePackageRestrictons(m_envelope, ovfFileName);

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
    }

    /**
     * Validates whether this OVF is valid for zManager: processor, memory
     * and disk, transport, networking and, for KVM, the emulation modes.
     *
     * @throws OVFException
     */
    public void validateForZMgr() throws OVFException {
        final String methodName = "validateForZMgr";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }

        // validate general requirements using the existing OVF validation methods
        OVFUtils.validateProcessorMemoryAndDisk(m_envelope, m_locale);
        CROVFUtils.validateTransport(m_envelope.getVirtualSystem(), m_envelope, MessageUtil.getInstance(m_locale));
        OVFUtils.validateNetworking(m_envelope, m_locale);

        if (isKVM()) {
        	// invoke KVM specific validation: network and disk emulation mode
        	validateKVMEmulationMode();
        }

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
    }

    /**
     * Validates that the KVM network and disk emulation mode only have
     * acceptable values.
     *
     * @throws OVFException if emulation mode for network or disk is not valid.
     */
    public void validateKVMEmulationMode() throws OVFException {
    	// validate network emulation mode
        List<RASDType> networks = getVirtualHardwareRasdList(OVFConstants.RASDResourceType.ETHERNET_ADAPTER.getType());
        for (RASDType network : networks) {
            String emulationMode = OVFUtils.getKVMRasdVirtType(network);
            // Network adapters accept only e1000, rtl8139 and virtio, compared case-sensitively. A
            // missing mode counts as invalid. The first bad RASD ends validation, and its mode,
            // possibly null, goes into the message.
            if (emulationMode != null &&
                (emulationMode.equals("e1000") ||
                 emulationMode.equals("rtl8139") ||
                 emulationMode.equals("virtio")))
            {
                continue;
            }
            throw new OVFException(ZMgrStringFetcher.getString(
                "ZMGR_OVF_NETWORK_EMULATION_MODE_ERR_MSG", m_locale, new String[]{emulationMode}));
        }

        // validate disk emulation mode
        List<RASDType> disks = getVirtualHardwareRasdList(OVFConstants.RASDResourceType.DISK_DRIVE.getType());
        for (RASDType disk : disks) {
            // Disks accept only ide and virtio. A missing mode fails in the same way as for
            // network adapters.
            String emulationMode = OVFUtils.getKVMRasdVirtType(disk);
            if (emulationMode != null &&
                (emulationMode.equals("ide") ||
                 emulationMode.equals("virtio")))
            {
                continue;
            }
            throw new OVFException(ZMgrStringFetcher.getString(
                "ZMGR_OVF_DISK_EMULATION_MODE_ERR_MSG", m_locale, new String[]{emulationMode}));
        }
    }

    /**
     * Validates the product sections of the OVF for format
     * 
     * @throws OVFException if there was a validation error.
     */
    public void validateProductSection()
    throws OVFException {
        final String methodName = "validateProductSection";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }

        List<String> validationIssues = null;

        // KVM with Windows goes through windowsValidate only. validationIssues stays null on that
        // path, so the collecting code below never throws for it.
        if (isKVM() && isWindowsOS()) {
            ProductSectionUtil.windowsValidate(m_envelope);
        }
        else {
            // Validates PS format
            validationIssues = ProductSectionUtil.validateProductSections(m_envelope.getVirtualSystem(), m_locale);

            if (isPower())
            {
                // validate Power zManager specific format
                NetworkConfiguration config = ProductSectionUtil.getNetworkConfiguration(
                    m_envelope.getVirtualSystem());
                List<String> networkValidationIssues = ProductSectionUtil.validateConcurrentDHCPAndIPv6AutoConf(
                    config, m_envelope, m_locale);
                // Power adds the check against DHCP and IPv6 autoconfiguration being used together
                // to the issues from the general validation, so both sets are reported together.
                // The general list must therefore be modifiable.
                validationIssues.addAll(networkValidationIssues);
            }
        }

        // Validation checks did have issue(s)
        if (validationIssues != null && !validationIssues.isEmpty())
        {
            // All issues go into one exception, one per line. The 100 characters per issue only
            // sizes the buffer.
            StringBuilder sb = new StringBuilder( 100 * validationIssues.size() );

            for (String s : validationIssues)
            {
                sb.append( s );
                sb.append( '\n' );
            }
            throw new OVFException(sb.toString());
        }

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
    }

    /**
     * Generates NetworkAdapterIdentifier properties for this OVF, including product sections and rasd
     * instance ID -> adapter ID mapping
     * @param cap <code>Capability</code>
     * @param vs <code>ResourceInstance</code>
     * @throws DeployException if there was an problem creating the properties
     */
    public void populateAdapterIdentifierProperties( Capability cap, ResourceInstance vs )
    throws DeployException {

        String methodName = "populateAdapterIdentifierProperties";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }

        // Windows adapters get no slot order or MAC address written. For a type that is neither
        // Power nor KVM, the mappings are still gathered with a null type, but neither update
        // below runs.
        if ( isWindowsOS() ) {
            // Windows doesn't need to write adapter IDs
        }
        else {
            HashMap<String, String> ovfNetworkToLogicalNetwork = CustomizationUtil.getOVFNetworkToLogicalNetworkMapping( cap,
                    m_locale );

            // Adapter ID type: slot order for Power, MAC address for KVM
            ZMgrUtils.AdapterIDType type = null;

            if ( isPower() )
            {
                type = ZMgrUtils.AdapterIDType.SLOT_ORDER;
            }
            else if ( isKVM() )
            {
                type = ZMgrUtils.AdapterIDType.MAC_ADDRESS;
            }

            HashMap<String, List<String>> logicalNetworkToAdapterIDs = new HashMap<String, List<String>>();
            HashMap<String, String> adapterIDToEmulationMode = new HashMap<String, String>();

            // Collect the logical network -> adapter IDs and adapter ID -> emulation mode mappings
            ZMgrZModelUtils.buildNetworkToNetworkAdapterIDs(
                    vs,
                    type,
                    logicalNetworkToAdapterIDs,
                    adapterIDToEmulationMode,
                    m_locale );

            // Maps <rasd instance ID> -> adaptermapid
            HashMap<String, String> rasdInstanceIDToAdapterID =
                OVFUtils.getRASDInstanceIDToAdapterID(
                    m_envelope, ovfNetworkToLogicalNetwork, logicalNetworkToAdapterIDs,
                    adapterIDToEmulationMode );

            // Populate the product section values into envelope
            if ( type == ZMgrUtils.AdapterIDType.SLOT_ORDER )
            {
                ProductSectionUtil.updateSlotNumberOrders( rasdInstanceIDToAdapterID, m_envelope.getVirtualSystem() );
            }
            else if ( type == ZMgrUtils.AdapterIDType.MAC_ADDRESS )
            {
                ProductSectionUtil.updateMACAddresses( rasdInstanceIDToAdapterID, m_envelope.getVirtualSystem() );
            }
        }

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
    }

    /**
     * Validates that the network adapters of this OVF can be matched to the
     * existing network adapters of the server.
     *
     * @param server the <code>ResourceInstance</code> for the server the
     * OVF networks will be attached to.
     * @param capability - used to look up the network mapping
     * @throws DeployException if it fails validation
     */
    public void validateDeployExistingNetworks(ResourceInstance server, Capability capability) throws DeployException {
        final String methodName = "validateDeployExistingNetworks";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }

        // Get all the RASD network adapters
        // Map<RASD Instance ID --> RASD object
        HashMap<String, RASDType> rasdIDToRASD = OVFUtils.getRASDNetworkObjects(m_envelope);

        // Get a list of VS adapters
        ResourceInstance[] ethernetPorts = ZMgrRCSUtils.getEthernetPorts(server);

        // Make sure OVF adapter count is equal to, or less than, number of VS adapters
        if (ethernetPorts == null || ethernetPorts.length < rasdIDToRASD.keySet().size())
        {
            // we don't have enough VS adapters
            String msg = CommonMRI.getString("ERROR_CANNOT_DEPLOY_VS_NET_COUNT", m_locale);
            // This check compares counts only. Each OVF adapter is then matched below to a port on
            // its own logical network.
            throw new DeployException(msg);
        }

        boolean isKVM = isKVM();

        // Map<ovf RASD instance ID --> ovf network name>
        HashMap<String, String> rasdIDToNetwork = OVFUtils.getOVFRASDInstanceIDToOVFNetwork(m_envelope);

        // Store keys --> logical network, values --> list of resource instances (VS network adapter)
        Map<String, List<ResourceInstance>> logicalNetworkNameToEthernetPorts;
        try {
            logicalNetworkNameToEthernetPorts = ZMgrRCSUtils.getLogicalNetworkNameToEthernetPort(ethernetPorts);
        } catch (IMException e) {
            throw ZMgrExceptionUtils.convertToDeployException(e);
        }

        HashMap<String, String> ovfNetworkToLogicalNetwork = CustomizationUtil.getOVFNetworkToLogicalNetworkMapping(capability, m_locale);

        // Network names must match one-to-one. This grabs the first available matching network, and removes it from
        // our available pool (so we dont double match it up).
        for (String rasdID : rasdIDToRASD.keySet()) {

            String ovfNetwork = rasdIDToNetwork.get(rasdID); // ovf network description
            String logicalNetwork = ovfNetworkToLogicalNetwork.get(ovfNetwork);
            // vsAdapters is the list held in the map itself, so removing the matched port at the
            // end of each pass stops two RASDs from claiming the same port. A logical network with
            // no entry in the map gives null here, and isEmpty() then throws NullPointerException
            // instead of producing the message below. Matching is greedy in HashMap key order:
            // each RASD takes the first suitable port that is left.
            List<ResourceInstance> vsAdapters = logicalNetworkNameToEthernetPorts.get(logicalNetwork);

            // Check if the list of correlated VS adapters is empty
            if ( vsAdapters.isEmpty() )
            {
                // we don't have matching VS network for current OVF RASD
                String msg = CommonMRI.getString("ERROR_CANNOT_DEPLOY_VS_NET", m_locale, new String[]{ovfNetwork, logicalNetwork});
                throw new DeployException(msg);
            }

            // At this point, the resource instance have a correlated network name. We just need to check if we need to
            // remove it or not.
            ResourceInstance correlatedVSAdapter = null;

            if ( isKVM )
            {
                // We also need to match emulation mode
                RASDType rasd = rasdIDToRASD.get(rasdID);
                String virtType;

                // grab the virtualization type to compare to other candidate VS ones
                try {
                    virtType = OVFUtils.getKVMRasdVirtType(rasd);
                } catch (OVFException e) {
                    throw ZMgrExceptionUtils.convertToDeployException( e );
                }

                // For KVM the port must also have the same emulation mode. An OVF adapter with no
                // emulation mode takes the first remaining port, whatever that port's mode is.
                if ( virtType != null )
                {
                    for (ResourceInstance adapter : vsAdapters)
                    {
                        String vsAdapterVirtType = ZMgrRCSUtils.getEthernetPortEmulationMode( adapter );

                        // A port with no emulation mode is treated as a deploy error, not skipped.
                        if ( vsAdapterVirtType == null )
                        {
                            // not a valid state
                            throw new DeployException(ZMgrStringFetcher.getString("ZMGR_DEPLOY_UNEXPECTED_ERR_MSG", m_locale));
                        }

                        if ( vsAdapterVirtType.equals( virtType ) )
                        {
                            // match found
                            correlatedVSAdapter = adapter;
                            break;
                        } // else continue looking for a matching one
                    }

                    if ( correlatedVSAdapter == null )
                    {
                        // no VS network adapter with the right emulation was found
                        // throw an exception out
                        throw new DeployException(ZMgrStringFetcher.getString("ZMGR_ERROR_CANNOT_DEPLOY_VS_NET_EMULATION", m_locale, new String[]{ovfNetwork, logicalNetwork, virtType}));
                    }
                }
                else
                {
                    // an OVF rasd had a null emulation - set correlated vs adapter to first one on the list
                    correlatedVSAdapter = vsAdapters.get(0);
                }
            }
            else
            {
                // not KVM: use the first adapter on the list
                correlatedVSAdapter = vsAdapters.get(0);
            }

            // remove the adapter we correlated and continue on to the next one
            vsAdapters.remove( correlatedVSAdapter );
        }

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
    }

    /**
     * Adds a "primarynetwork" string property, holding the OVF network name, to the adapter
     * product section of every RASD attached to that network.
     */
    public void updateNetworkProductSectionForExploiters()
    {
        // Map<Network name (ovf-based) --> network description (ovf-based)
        HashMap<String, String> networkNameToDesciption = getOVFNetworkNameToDescription();

        // Map<Network name (ovf-based) -> corresponding list of rasd instance IDs >
        HashMap<String, List<String>> networkToInstanceID =
            OVFUtils.getOVFNetworkToRASDInstanceIDMap( m_envelope );
        
        // map of vNIC configuration ID -> ProductSectionType
        HashMap<String, ProductSectionType> sections =
            OVFUtils.getProductSections( m_envelope.getVirtualSystem() , NETWORK_ADAPTER_PRODUCT_SECTION );

        // For each network name, ...
        for ( String ovfNetwork : networkToInstanceID.keySet() )
        {
            List<String> instanceIDs = networkToInstanceID.get( ovfNetwork );
            // The description is used as both the label and the description of the new property,
            // which is inserted after the "mac" property. A network named by an adapter but
            // missing from the network section gets a null description.
            String description = networkNameToDesciption.get( ovfNetwork );

            // Update the corresponding product section for each rasd instance ID
            for ( String instanceID : instanceIDs )
            {
                // Adapter product sections are keyed by RASD instance ID, the same value
                // setProductInfo writes as the product section instance. A RASD without such a
                // section is skipped.
                ProductSectionType  networkSection = sections.get(instanceID);

                // there may be no product section for this instance
                if (networkSection != null) {
                    // add a "primarynetwork" string property holding the OVF network name
                    OVFUtils.insertProductSectionPropertyAfter( networkSection,
                            "primarynetwork",
                            "string",
                            false,
                            ovfNetwork,
                            description,
                            description,
                            "mac" );
                }

            }
        }
    }

    /**
     * Returns the supported KVM/Power disk rasd types
     *
     * @return a Set of supported disk rasd types
     */
    public static Set<Integer> getSupportedDiskRasdTypes() {
        final String methodName = "getSupportedDiskRasdTypes";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }
        // A new set is built on every call, so a caller can change it without affecting other
        // callers.
        Set<Integer> diskTypes = new HashSet<Integer>();
        diskTypes.add(OVFConstants.RASDResourceType.STORAGE_VOLUME.getType());
        diskTypes.add(OVFConstants.RASDResourceType.LOGICAL_DISK.getType());
        diskTypes.add(OVFConstants.RASDResourceType.DISK_DRIVE.getType());
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
        return diskTypes;
    }

    /**
     * Returns the supported compression types
     *
     * @return a Set ImportFileReference.COMPRESSION_TYPE of supported compression types
     * @see ImportFileReference.COMPRESSION_TYPE 
     */
    public static Set<ImportFileReference.COMPRESSION_TYPE> getSupportedCompressionTypes() {
        final String methodName = "getSupportedCompressionTypes";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }

        Set<ImportFileReference.COMPRESSION_TYPE> compressionTypes = new HashSet<ImportFileReference.COMPRESSION_TYPE>();
        compressionTypes.add(ImportFileReference.COMPRESSION_TYPE.GZIP);
        compressionTypes.add(ImportFileReference.COMPRESSION_TYPE.IDENTITY);
        compressionTypes.add(ImportFileReference.COMPRESSION_TYPE.NONE);

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
        return compressionTypes;
    }

    /**
     * Adds the appropriate network information to the OVF.
     *
     * @param info
     */
    private void setNetworkInfo(IZMgrCaptureInfo info) {
        List<String[]> networkInfos = info.getNetworkInfo();

        OVFUtils.addNetworks(m_envelope, networkInfos);

        // update the network section's "Info" field
        NetworkSectionType networkSection = OVFUtils.getNetworkSection(m_envelope);

        // The network section's Info text is replaced with the fixed, unlocalized text "Network
        // Section".
        MsgType networkMsg = EnvelopeFactory.eINSTANCE.createMsgTypeFromString("Network Section");
        networkSection.setInfo(networkMsg);
    }

    /**
     * Extracts network information from the OVF.
     *
     * @return a map where the keys are network names and
     * values are network descriptions.
     */
    private HashMap<String, String> getOVFNetworkNameToDescription() {

        HashMap<String, String> map = new HashMap<String, String>();

        NetworkSectionType networkSection = m_envelope.getNetworkSection();
        EList<NetworkType> networks = networkSection.getNetwork();

        for ( NetworkType network : networks )
        {
            String name = network.getName();
            // A network without a Description element makes getDescription() return null, and this
            // line throws NullPointerException. When networks share a name, the last description
            // wins.
            String description = network.getDescription().getValue();

            map.put( name, description );
        }

        return map;
    }

    /**
     * Adds the appropriate virtual hardware information to the OVF
     * based on settings of the virtual server.
     *
     * @param info
     * @throws CaptureException
     * @throws OVFException
     */
    private void setVirtualHardwareInfo(IZMgrCaptureInfo info) throws CaptureException, OVFException {
        final String methodName = "setVirtualHardwareInfo";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }
        ResourceInstance server = info.getVirtualServer();

        VirtualSystemType system = m_envelope.getVirtualSystem();
        VirtualHardwareSectionType vhwSection  = system.getVirtualHardwareSection();

        // Populate the virtual system type in the VSSD based on the hypervisor platform type
        // (11 is PowerVM, 10 is KVM).
        int platformType = getIntProp(server, "HypervisorPlatformType");
        // Any other platform type leaves the virtual system type as it is. The same platformType
        // is passed down, so the Power-only limits, reservations and processor mode are written
        // only for 11.
        if (platformType == 11) {
            vhwSection.getSystem().getVirtualSystemType().setValue("IBM:zENTERPRISE:POWER");
        } else if (platformType == 10) {
            vhwSection.getSystem().getVirtualSystemType().setValue("IBM:zENTERPRISE:KVM");
        }

        // get the virtual system settings
        ResourceInstance virtualSystemSettings = ZMgrRCSUtils.getVirtualSystemSettings(server);

        // processor
        RASDType processor = getVirtualHardwareRasd(OVFConstants.RASDResourceType.PROCESSOR.getType());
        setProcessorInfo(processor, virtualSystemSettings, platformType);

        // memory
        RASDType memory = getVirtualHardwareRasd(OVFConstants.RASDResourceType.MEMORY.getType());
        setMemoryInfo(memory, virtualSystemSettings, platformType);

        // networks
        List<ZMgrNetworkAttributes> network_attributes = info.getNetworkAttributes();
        if (network_attributes != null && !network_attributes.isEmpty()) {
            // order counts adapters from 1 and goes into the localized element name. It also marks
            // the first adapter, whose instance ID is remembered below.
            int order = 1;
            for (ZMgrNetworkAttributes attributes : network_attributes) {
                // network id built from the virtual network name and vlan id
                String name = ZMgrZModelUtils.getNetworkId(attributes.getVirtualNetworkName(), attributes.getVlanId());

                // network adapter device
                RASDType item = OVFUtils.addVirtualHardwareSectionItem(m_envelope,
                        OVFConstants.RASDResourceType.ETHERNET_ADAPTER.getType());

                // caption, set locale value
                String txt = OVFUtils.getOvfMsg("OVF_ALLOCATIONETHLABEL", m_locale, new String[0]);
                CaptionType caption = RasdFactory.eINSTANCE.createCaptionType();
                caption.setValue(txt);
                item.setCaption(caption);

                // set KVM emulation mode
                if (isKVM()) {
                    String emulationMode = attributes.getEmulationMode();
                    OVFUtils.setKVMRasdVirtualizationType(item, m_envelope, emulationMode);
                }

                //store off the network instance id of the first network
                if (order == 1) {
                    // Only the first adapter's instance ID is remembered. setProductInfo derives
                    // the others as this value plus the adapter index, so it relies on
                    // addVirtualHardwareSectionItem handing out consecutive numeric instance IDs
                    // with nothing else added between the adapters. For example, a first ID of 5
                    // gives 5, 6 and 7 for three adapters. The ID must parse as an int, or
                    // NumberFormatException ends the capture.
                    m_firstNetworkInstanceId = Integer.parseInt(item.getInstanceID().getValue());
                }

                // element name, set locale value
                String elementName = OVFUtils.getOvfMsg("OVF_VIRTUAL_NETWORK_ELEMENT_NAME", m_locale,
                        new String[] {Integer.toString(order), name});
                CimString eName = CommonFactory.eINSTANCE.createCimStringFromString(elementName);
                item.setElementName(eName);

                // description, set virtual network name
                CimString desc = CommonFactory.eINSTANCE.createCimStringFromString(name);
                item.setDescription(desc);

                // virtual quantity is 1
                CimUnsignedLong quantity = CommonFactory.eINSTANCE.createCimUnsignedLong();
                quantity.setValue(BigInteger.ONE);
                item.setVirtualQuantity(quantity);

                // set connection, which should be just the virtual network name
                EList<CimString> itemConnections = item.getConnection();

                CimString c = CommonFactory.eINSTANCE.createCimStringFromString(name);
                itemConnections.add(c);

                order++;
            }
        }

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
    }

    /**
     * Sets the processor info based on the processor
     * settings where the processor is the rasd item from the
     * vhwSection, and the settings are the processor settings
     * from the processor settings from the virtual system.
     *
     * @param processor the rasd item corresponding to processor
     * @param virtualSystemSettings the virtual system settings of the VS
     * @param platformType LPAR or KVM virtual machine
     * @throws CaptureException
     * @throws OVFException
     */
    private void setProcessorInfo(RASDType processor, ResourceInstance virtualSystemSettings, int platformType)
      throws CaptureException, OVFException {
        final String methodName = "setProcessorInfo";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }

        // Get the processor setting from virtualSystemSettings.
        ResourceInstance processorSettings = ZMgrRCSUtils.getProcessorSettings(virtualSystemSettings);
        // Missing processor settings stop the capture with the generic capture error.
        if (processorSettings == null) {
            throw new CaptureException(ZMgrStringFetcher.getString("ZMGR_CAPTURE_UNEXPECTED_ERR_MSG", m_locale));
        }
        // caption, description, element name, these should be <locale>: number of virtual procs
        String txt = OVFUtils.getOvfMsg("OVF_ALLOCATIONPROC", m_locale, new String[0]);
        processor.getCaption().setValue(txt);
        processor.getDescription().setValue(txt);

        // virtual quantity - number of virtual procs
        long virtualQuantity = getLongProp(processorSettings, "VirtualQuantity");
        // On every platform, VirtualQuantity holds the number of virtual processors as read. Only
        // platform type 11 adds limits, reservations and a shared or dedicated mode. getLongProp
        // throws CaptureException when a setting is missing.
        processor.getVirtualQuantity().setValue(new BigInteger(Long.toString(virtualQuantity)));

        if (platformType == 11) {
            long virtualLimit = getLongProp(processorSettings, "VirtualLimit");
            long virtualMin = getLongProp(processorSettings, "VirtualMinimum");
            OVFUtils.setPhypRasdVirtualLimit(processor, m_envelope, Long.toString(virtualLimit));
            OVFUtils.setPhypRasdVirtualReservation(processor, m_envelope, Long.toString(virtualMin));

            // type of processor dedicated / shared
            boolean shared = false;
            // The processor counts as shared only when ResourceSubType is exactly "shared"
            // (case-sensitive). A missing or different value gives dedicated.
            Property subTypeProp = processorSettings.getProperty("ResourceSubType");
            if (subTypeProp != null) {
                String resourceSubType = subTypeProp.getValue();
                shared = resourceSubType != null && resourceSubType.equals("shared");
            }

            // ConsumerVisibility 3 marks a shared processor and 2 a dedicated one.
            // getProcessorAttributes reads these same values back, so the two methods must agree.
            if (shared) {
                // shared
                float virtualQuantityPct = getFloatProp(processorSettings, "VirtualQuantityPct");
                float virtualLimitPct = getFloatProp(processorSettings, "VirtualLimitPct");
                float virtualMinPct = getFloatProp(processorSettings, "VirtualMinimumPct");

                // consumer visibility 3 (shared)
                processor.getConsumerVisibility().setValue(3);

                // element name is str [ vq VIRTAL PROCESSOR(S) @ vqp PROCESSOR UNIT(S) ]
                String procText = OVFUtils.getOvfMsg("OVF_ALLOCATIONVIRTPROC", m_locale, new String[] {Long.toString(virtualQuantity), Float.toString(virtualQuantityPct)});
                processor.getElementName().setValue(procText);

                // limit: vlp percentage expressed as integer (num% x 100)
                CimUnsignedLong limit = CommonFactory.eINSTANCE.createCimUnsignedLong();
                // Processing unit values are multiplied by 100 and rounded to whole numbers, so
                // 0.35 units becomes 35 and 1.257 becomes 126. getProcessorAttributes divides by
                // 100 again, so a captured value comes back with at most two decimal places (1.26
                // here).
                limit.setValue(new BigInteger(Long.toString(Math.round(virtualLimitPct * 100.0F))));
                processor.setLimit(limit);

                // reservation: vmp percentage expressed as integer (num% x 100)
                CimUnsignedLong res = CommonFactory.eINSTANCE.createCimUnsignedLong();
                res.setValue(new BigInteger(Long.toString(Math.round(virtualMinPct * 100.0F))));
                processor.setReservation(res);

                // Power quantity: vqp percentage expressed as integer (num% x 100)
                OVFUtils.setPhypRasdQuantity(processor, m_envelope, Long.toString(Math.round(virtualQuantityPct * 100.0F)));

                // Power share mode: uncap
                OVFUtils.setPhypRasdShareMode(processor, m_envelope, ShareModeEnumBase.UNCAP.getLiteral());
            }
            else {
                // consumer visibility 2 (dedicated)
                processor.getConsumerVisibility().setValue(2);

                // element name is str [ vq VIRTAL PROCESSOR(S) DEDICATED ]
                String procText = OVFUtils.getOvfMsg("OVF_ALLOCATIONPROCDEDICATED", m_locale, new String[] {Long.toString(virtualQuantity)});
                processor.getElementName().setValue(procText);
            }
        }

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
    }

    /**
     * Sets the memory info based on memory settings where the memory
     * is the rasd item from the vhwSection, and the settings are
     * the memory settings associated with the virtual system.
     *
     * @param memory the rasd item corresponding to memory
     * @param virtualSystemSettings the virtual system settings of the VS
     * @param platformType LPAR or KVM virtual machine
     * @throws CaptureException
     * @throws OVFException
     */
    private void setMemoryInfo(RASDType memory, ResourceInstance virtualSystemSettings, int platformType)
            throws CaptureException, OVFException {
        final String methodName = "setMemoryInfo";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }

        // Retrive the memory settings from VS.
        ResourceInstance memorySettings = ZMgrRCSUtils.getMemorySettings(virtualSystemSettings);
        if (memorySettings == null) {
            throw new CaptureException(ZMgrStringFetcher.getString("ZMGR_CAPTURE_UNEXPECTED_ERR_MSG", m_locale));
        }

        // caption, description, element name
        String memText = OVFUtils.getOvfMsg("OVF_ALLOCATIONMEM", m_locale, new String[0]);
        memory.getCaption().setValue(memText);
        memory.getDescription().setValue(memText);

        // virtual quantity - expectation is memory is specified in MB
        long virtualQuantity = getLongProp(memorySettings, "VirtualQuantity");
        // The settings' VirtualQuantity is taken as MB and appears unscaled in the element name,
        // but the RASD stores it multiplied by 1024, so 4096 MB is stored as 4194304.
        // getMemoryAttributes divides by 1024 to recover MB.
        String memText2 = OVFUtils.getOvfMsg("OVF_ALLOCATIONMEM2", m_locale, new String[] {Long.toString(virtualQuantity)});
        memory.getElementName().setValue(memText2);
        // stored as MB x 1024
        memory.getVirtualQuantity().setValue(new BigInteger(Long.toString(Math.round(virtualQuantity * 1024L))));

        if (platformType == 11) {
            // The Power limit and minimum use the same scaling as the quantity: MB times 1024. An
            // 8192 MB limit is written as 8388608.
            long virtualLimit = getLongProp(memorySettings, "VirtualLimit");
            long virtualMin = getLongProp(memorySettings, "VirtualMinimum");
            // stored as MB x 1024
            OVFUtils.setPhypRasdVirtualLimit(memory, m_envelope, Long.toString(Math.round(virtualLimit * 1024L)));
            // stored as MB x 1024
            OVFUtils.setPhypRasdVirtualReservation(memory, m_envelope, Long.toString(Math.round(virtualMin * 1024L)));
        }

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
    }

    /**
     * Sets product information for the OVF
     *
     * @param info
     * @throws OVFException
     */
    private void setProductInfo(IZMgrCaptureInfo info) throws OVFException {
        final String methodName = "setProductInfo";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }

        // KVM with Windows gets only the Windows product sections. Every other combination gets
        // the general, system and network sections built below. isWindowsOS() reads the section
        // written by setOperatingSystemInfo.
        if ( isKVM() && isWindowsOS() )
        {
            // For KVM + windows, invoke the windows product section util method
            ProductSectionUtil.windowsInsertProductSections(m_envelope);            
        }
        else
        {
            NetworkConfiguration config = new NetworkConfiguration();
            List<ZMgrNetworkAttributes> networkAttributes = info.getNetworkAttributes();
            if ( networkAttributes != null && !networkAttributes.isEmpty())
            {
                // index is 0-based for the instance ID offset, while the adapter order is 1-based.
                // The RASD instance and the product section instance get the same ID, and
                // updateNetworkProductSectionForExploiters relies on this when it looks up adapter
                // sections by RASD instance ID.
                int index = 0;
                for (ZMgrNetworkAttributes attributes: networkAttributes) {
                    String name = attributes.getVirtualNetworkName();
                    //the network adapters are contiguous so we can do this
                    String id = String.valueOf(m_firstNetworkInstanceId + index);

                    NetworkAdapterConfiguration adapter = new NetworkAdapterConfiguration();
                    adapter.setDisplayName(name);
                    adapter.setOrder(index + 1); // +1 because index in [0, N-1] whereas order is [1, N]
                    adapter.setRasdInstance(id);
                    adapter.setProductSectionInstance(id);
    
                    index++;
                    config.addNetworkAdapter(adapter);
                }
            }
    
            HashSet<ProductSectionUtil.ProductSectionWriteOptions> options = new HashSet<ProductSectionUtil.ProductSectionWriteOptions>();
            // On Power, adapters get no IPv4 DHCP option and are ordered by slot number. On KVM
            // they are identified by MAC address. Any other type gets an empty option set.
            if (isPower())
            {
                options.add(ProductSectionUtil.ProductSectionWriteOptions.NO_IPV4DHCP);
                options.add(ProductSectionUtil.ProductSectionWriteOptions.SLOTNUMBER_ORDER);
            }
            else if (isKVM())
            {
                options.add(ProductSectionUtil.ProductSectionWriteOptions.MAC);
            }
            ProductSectionUtil.writeGeneralTopLevelProductSection(m_envelope, m_locale);
    
            ProductSectionUtil.writeSystemGeneralProductSection( m_envelope.getVirtualSystem(), options, null, null, m_locale );
    
            ProductSectionUtil.writeNetworkProductSections(
                    config,
                    m_envelope.getVirtualSystem(),
                    options,
                    m_locale);
        }

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
    }

    /**
     * Sets the operating system section information for the OVF based on the specified virtual server.
     *
     * @param info
     * @throws CaptureException
     */
    private void setOperatingSystemInfo(IZMgrCaptureInfo info) throws CaptureException {
        final String methodName = "setOperatingSystemInfo";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }
        ResourceInstance server = info.getVirtualServer();
        String serverName = ZMgrUtils.getDisplayName(server);

        ResourceInstance os = null;

        // Get the OperatingSystem object from Server.
        try {
            os = ServerResource.getOperatingSystem(server);
        } catch (ResourceNotFoundException rnfe) {
            if (Log.logger.isLoggable(Level.SEVERE)) {
                Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", rnfe);
            }
        }
        if (os != null) {
            // if the operating system has been found populate OS ID and version.
            int osType = getIntProp(os, "OSType");
            String osMajorVersion = "";
            String osVersion = getStringProp(os, "OSVersion", false);
            if (osVersion != null) {
                osMajorVersion = osVersion;
                // store off only the 1st element in the version String
                int firstDot = osVersion.indexOf('.');
                // Only the text before the first dot is kept: "7.1.2" gives "7", and "7" stays
                // "7". A missing version leaves an empty string.
                if (firstDot != -1) {
                    osMajorVersion = osVersion.substring(0, firstDot);
                }
            }

            String osId = String.valueOf(osType);
            String osName = OVFUtils.convertOVFOSCode(osType);

            // set info and descriptions texts based on OS ID and version
            String osInfo = osName + " Guest operating system";
            String osDescription = osName;
            // Only OS type 9 has the major version added to the info and description texts. Every
            // other type uses the OS name alone.
            if (osType == 9) {
                osInfo = osName + " " + osMajorVersion + " Guest Operating System";
                osDescription = osName + " " + osMajorVersion;
            }

            OVFUtils.addOperatingSystemSection(m_envelope, osId, osMajorVersion, osInfo, osDescription);
        } else {
            // Check if we are dealing with a KVM server.
            if (isKVM()) {
                // A KVM server must have a discoverable OS, or the capture fails. Other platforms
                // fall back to OS type 9 with no version. A ResourceNotFoundException above is
                // logged and handled like a missing OS. isKVM() depends on the virtual system type
                // already written by setVirtualHardwareInfo.
                throw new CaptureException(ZMgrStringFetcher.getString("ZMGR_OS_NOT_FOUND_ERR_MSG", ZMgrUtils.getLocale(), new String[]{serverName}));
            } else {
                // No OS found on a non-KVM server: default the OS ID to OVF code 9.
                int osType = 9;

                String osId = String.valueOf(osType);
                String osName = OVFUtils.convertOVFOSCode(osType);

                // set info and descriptions texts based on OS ID and version
                String osInfo = osName + " Guest operating system";
                String osDescription = osName;
                String osMajorVersion = "";

                OVFUtils.addOperatingSystemSection(m_envelope, osId, osMajorVersion, osInfo, osDescription);
            }
        }

        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
    }

    /**
     * Get VMControl current version.
     * Returns a hardcoded version if the current version could not be
     * determined or if the bundle version starts with 9.
     */
    private String getCurrentVMControlVersion() {
        final String methodName = "getCurrentVMControlVersion";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }

        // default hardcoded version
        String version = "2.4.2.0";

        ZMgrActivator activator = ZMgrActivator.getDefault();
        if(activator != null) {
            BundleContext context = activator.getBundleContext();
            if(context != null) {
                Bundle bundle = context.getBundle();
                if(bundle != null) {
                    @SuppressWarnings("unchecked")
                    Dictionary<String, String> headers = bundle.getHeaders();
                    if (headers != null) {
                        String bundleVersion = headers.get("Bundle-Version");
                        // if the version obtained was version 9, then we will use the hardcoded version instead
                        if (bundleVersion != null && !bundleVersion.startsWith("9")) {
                            version = bundleVersion;
                        }
                    }
                }
            }
        }

        if (Log.logger.isLoggable(Level.FINE)) {
            Log.logger.logp(Level.FINE, CLASSNAME, methodName, "version=" + version);
        }

        return version;
    }

    /**
     * Utility method for extracting a String value from a ResourceInstance
     *
     * @param propId the propId to lookup
     * @param required is the propId required or not
     * @return the value of the propId as a String.
     * @throws CaptureException
     */
    private String getStringProp(ResourceInstance resource, String propId, boolean required) throws CaptureException {
        Property prop = resource.getProperty(propId);
        // && binds tighter than ||, so the test reads: present with a value, or not required. When
        // the property is not required, a missing property returns null and a property with a null
        // value object returns prop.getValue() as it is. Only a required property that is missing
        // or has no value throws.
        if (prop != null && prop.getValueObject() != null || !required) {
            return (prop == null) ? null : prop.getValue();
        }
        throw new CaptureException(ZMgrStringFetcher.getString("ZMGR_CAPTURE_UNEXPECTED_ERR_MSG", m_locale));
    }

    /**
     * Utility method for extracting an integer value from a ResourceInstance
     *
     * @param resource the ResourceInstance to lookup
     * @param propId the propId to lookup
     * @return the value of the propId as an integer.
     * @throws CaptureException
     */
    private int getIntProp(ResourceInstance resource, String propId) throws CaptureException {
        Property prop = resource.getProperty(propId);
        if (prop == null || prop.getValueObject() == null) {
            throw new CaptureException(ZMgrStringFetcher.getString("ZMGR_CAPTURE_UNEXPECTED_ERR_MSG", m_locale));
        }
        // The value object must be an Integer; any other Number type throws ClassCastException.
        return ((Integer)prop.getValueObject()).intValue();
    }
  
    /**
     * Utility method for extracting an long value from a ResourceInstance
     *
     * @param resource the ResourceInstance to lookup
     * @param propId the propId to lookup
     * @return the value of the propId as a long.
     * @throws CaptureException
     */
    private long getLongProp(ResourceInstance resource, String propId) throws CaptureException {
        Property prop = resource.getProperty(propId);
        if (prop == null || prop.getValueObject() == null) {
            throw new CaptureException(ZMgrStringFetcher.getString("ZMGR_CAPTURE_UNEXPECTED_ERR_MSG", m_locale));
        }
        // The value object must be a Long; an Integer value throws ClassCastException here.
        return ((Long)prop.getValueObject()).longValue();
    }

    /**
     * Utility method for extracting a float value from a ResourceInstance
     *
     * @param resource the ResourceInstance to lookup
     * @param propId the propId to lookup
     * @return the value of the propId as a float.
     * @throws CaptureException
     */
    private float getFloatProp(ResourceInstance resource, String propId) throws CaptureException {
        Property prop = resource.getProperty(propId);
        if (prop == null || prop.getValueObject() == null) {
            throw new CaptureException(ZMgrStringFetcher.getString("ZMGR_CAPTURE_UNEXPECTED_ERR_MSG", m_locale));
        }
        // Unlike getIntProp and getLongProp, any Number subtype is accepted and narrowed to float.
        Number value = (Number)prop.getValueObject();
        return value.floatValue();
    }
    
    /**
     * dump OVF to the filesystem for debugging
     * 
     * @param dirSystemProperty the name of the system property referring to the dump directory
     *  allowed values are OVF_CAPTURE_DIR_PROP and OVF_DEPLOY_DIR_PROP
     */
    public void dumpOVFFile(String dirSystemProperty) {
    	final String methodName = "dumpOVFFile";
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName, dirSystemProperty);
        }
    	
		// Dumping happens only when the named system property is set. The directory is created if
		// needed, and the file, named after the appliance, replaces any earlier dump of the same
		// name.
		String ovfDumpDir = System.getProperty(dirSystemProperty);

		if (ovfDumpDir != null) {
			try {
		        File dir = new File(ovfDumpDir);
		        if (!dir.exists()) {
		        	dir.mkdirs();
		        }

	            String ovfFileName = getApplianceName() + ".ovf";
	            byte[] ovfBytes = getBytes();
	        	
	        	try {
		        	// Write and serialization failures are logged at SEVERE and never reach the
		        	// caller, so a dump cannot fail a capture or a deploy.
		        	FileOutputStream out = new FileOutputStream(ovfDumpDir + File.separator + ovfFileName);
		        	out.write(ovfBytes);
		        	out.close();
	        	} catch (Exception e) {
	                if (Log.logger.isLoggable(Level.SEVERE)) {
	                    Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", e);
	                }
	        	}
			} catch (OVFException ovfe) {
                if (Log.logger.isLoggable(Level.SEVERE)) {
                    Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", ovfe);
                }
			}
		}
		
        if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
    	
    }
}
