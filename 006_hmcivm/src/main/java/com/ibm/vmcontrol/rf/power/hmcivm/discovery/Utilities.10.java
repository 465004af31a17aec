package com.ibm.vmcontrol.rf.power.hmcivm.discovery;

import com.ibm.sysmgmt.uim.provider.utils.ProviderUtilities;
import com.ibm.tivoli.uim.model.UIMClass;
import com.ibm.tivoli.uim.model.UIMClassPath;
import com.ibm.tivoli.uim.model.UIMContext;
import com.ibm.tivoli.uim.model.UIMInstancePath;
import com.ibm.tivoli.uim.model.UIMMutableNamedInstance;
import com.ibm.tivoli.uim.model.UIMNamedInstance;
import com.ibm.tivoli.uim.model.UIMPath;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.VirtualEthernetBean;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Static helpers for discovery. Each matcher reads comma-separated NAME=value tokens from two
 * instances and decides whether a relationship between them applies. Multi-valued fields are
 * separated by slashes.
 */
public class Utilities
{
    /**
     * The physical volume classpath constant
     */
    public static UIMClassPath PHYSICAL_VOLUME_CP = new UIMClassPath(UIMPath.LOCATION_DEFAULT, Utilities.ROOT_USMI_STR, "PhysicalVolume");
    /**
     * The storage volume classpath constant
     */
    public static UIMClassPath STORAGE_VOLUME_CP = new UIMClassPath(UIMPath.LOCATION_DEFAULT, Utilities.ROOT_USMI_STR, "StorageVolume");
    /**
     * The FILE classpath constant
     */
    public static UIMClassPath FILE_CP = new UIMClassPath(UIMPath.LOCATION_DEFAULT, Utilities.ROOT_USMI_STR, "File");

    /**
     * This method checks whether the source LPAR relies on a different target LPAR, either through a client SCSI adapter or through a shared VLAN.
     * 
     * @param srcTok
     *            The source string token.
     * @param tgtTok
     *            The target string token.
     * @param context
     *            The context.
     * 
     * @return true if the source LPAR relies on the target LPAR.
     * 
     */
    private static boolean isReliesOn(final String srcTok, final String tgtTok, final UIMContext context)
    {
        final String lparID = Utilities.getValueForToken(srcTok, "LPARID");
        final String remotelparID = Utilities.getValueForToken(tgtTok, "LPARID");

        // Only pairs on two different LPARs are checked, so an LPAR never relies on itself. The
        // SCSI adapters are searched first, and the shared VLANs only when no SCSI adapter
        // matched.
        if ((lparID != null) && (remotelparID != null) && (lparID.length() != 0) && (remotelparID.length() != 0) && !lparID.equals(remotelparID))
        {
            final ArrayList instArray = (ArrayList) context.getValue("cliPowerSCSI Protocol Endpoint");

            if (instArray != null)
            {
                final Iterator tgtIt = instArray.iterator();
                UIMNamedInstance targetInst = null;

                while (tgtIt.hasNext())
                {
                    targetInst = (UIMNamedInstance) tgtIt.next();
                    final String prop = (String) targetInst.getProperty("SourceTokens").getValue();

                    if ((prop != null) && (prop.length() > 0))
                    {
                        final String aType = Utilities.getValueForToken(prop, "ADAPTYPE");

                        if ("client".equalsIgnoreCase(aType))
                        {
                            final String scsiLparID = Utilities.getValueForToken(prop, "LPARID");
                            final String scsiRemotelparID = Utilities.getValueForToken(prop, "REMOTELPARS");

                            // The client adapter's REMOTELPARS is compared as one whole value, not
                            // split on slashes. getValueForToken returns "" rather than null, so
                            // these calls cannot fail on a missing property.
                            if (scsiLparID.equalsIgnoreCase(lparID) && scsiRemotelparID.equalsIgnoreCase(remotelparID))
                            {
                                return true;
                            }
                        }
                    }
                }
            }
            final ArrayList instNetArray = (ArrayList) context.getValue("cliPowerService");
            final CLIData cliInfo = (CLIData) context.getValue("cliPowerInformation");

            if (instNetArray != null)
            {
                final Iterator tgtIt = instNetArray.iterator();
                UIMNamedInstance targetInst = null;

                while (tgtIt.hasNext())
                {
                    targetInst = (UIMNamedInstance) tgtIt.next();
                    final String prop = (String) targetInst.getProperty("SourceTokens").getValue();

                    if ((prop != null) && (prop.length() > 0))
                    {
                        final String aID = Utilities.getValueForToken(prop, "LPARID");

                        // Only service instances that belong to the target LPAR are checked for
                        // VLANs shared with the source.
                        if ((aID != null) && aID.equals(remotelparID))
                        {
                            final String vlans = Utilities.getValueForToken(prop, "VLAN");
                            // The two branches read the same data from different sources. A
                            // running LPAR is matched against the veth slot table in cliInfo, any
                            // other LPAR against its VirtualEthernetBean list. The line 53 check
                            // ensures lparID is non-empty here; a non-numeric id throws
                            // NumberFormatException.
                            if (cliInfo.isRunning(Integer.parseInt(lparID)))
                            {
                                final int total = cliInfo.getVethSlotEntries();
                                for (int index = 0; index < total; index++)
                                {
                                    String vethLparID = cliInfo.getVethLparID(index);
                                    if (vethLparID.equals(lparID))
                                    {
                                        String vSwitch = cliInfo.getVethSwitch(index);
                                        // The slashes on both sides make this a whole-field match,
                                        // so VLAN 1 never matches an entry for VLAN 10. The first
                                        // and last entries of the VLAN value only match if the
                                        // value itself starts and ends with a slash, as in
                                        // "/ETHERNET0:1/ETHERNET0:5/".
                                        if (vlans.contains("/" + vSwitch + ":" + cliInfo.getVethPortVlanID(index) + "/"))
                                        {
                                            return true;
                                        }
                                        // An empty additional VLAN list splits into one empty
                                        // element. That builds "/vswitch:/", which matches only if
                                        // the VLAN value holds such an entry.
                                        String[] addVlan = cliInfo.getVethAddlVlanIDs(index).split(",");
                                        for (int i = 0; i < addVlan.length; i++)
                                        {
                                            if (vlans.contains("/" + vSwitch + ":" + addVlan[i] + "/"))
                                            {
                                                return true;
                                            }
                                        }
                                    }
                                }
                            }
                            else
                            {
                                ArrayList<VirtualEthernetBean> beans = cliInfo.getVethInfo(Integer.parseInt(lparID));
                                Iterator<VirtualEthernetBean> vethIt = beans.iterator();
                                while (vethIt.hasNext())
                                {
                                    VirtualEthernetBean bean = (VirtualEthernetBean) vethIt.next();
                                    String vSwitch = bean.getVSwitch();
                                    // An empty switch name is treated as VSWITCH0, so it can match
                                    // VLAN entries written with that switch name.
                                    if (vSwitch.length() == 0)
                                    {
                                        vSwitch = "VSWITCH0";
                                    }
                                    String portId = Integer.toString(bean.getPortVlanId());
                                    Vector<String> addVlan = bean.getAddlVlans();
                                    if (vlans.contains("/" + vSwitch + ":" + portId + "/"))
                                    {
                                        return true;
                                    }
                                    else
                                    {
                                        for (int i = 0; i < addVlan.size(); i++)
                                        {
                                            if (vlans.contains("/" + vSwitch + ":" + addVlan.get(i) + "/"))
                                            {
                                                return true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return false;
        }
        return false;
    }

    /**
     * This method checks whether the source's remote LPAR devices contain the target's LPAR id and name, for a target of physical volume, storage volume or file type.
     * 
     * @param srcTok
     *            The source string token.
     * @param tgtTok
     *            The target string token.
     * @param targetInst
     *            The target instance.
     * @return true or false for matching the target device.
     */
    private static boolean isBasedOn(final String srcTok, final String tgtTok, final UIMNamedInstance targetInst)
    {
        // The NAME of the source is looked up but not used. The match below depends on
        // REMOTELPARSDEVICE.
        getValueForToken(srcTok, "NAME");
        final String rLpars = getValueForToken(srcTok, "REMOTELPARSDEVICE");
        final String backName = getValueForToken(tgtTok, "NAME");
        final String backLparId = getValueForToken(tgtTok, "LPARID");
        // A token value can hold several values delimited by forward slashes.
        final String[] arrayLparIDs = Utilities.getValueFields(rLpars);

        for (int i = 0; i < arrayLparIDs.length; i++)
        {
            // An LPAR id value is of form LparId:Disk_ID:Disk_Name.
            final String[] part = arrayLparIDs[i].split(":");

            if ((part[0] != null) && part[0].equalsIgnoreCase(backLparId))
            {
                if ((part[2] != null) && part[2].equalsIgnoreCase(backName))
                {
                    final String tgtType = (String) targetInst.getProperty("ObjectType").getValue();

                    // A physical volume matches only when Disk_ID is empty, a storage volume with
                    // any Disk_ID, and a file whatever its Disk_ID. The types are compared
                    // case-insensitively against the class names of the classpath constants.
                    if ((tgtType != null) && tgtType.equalsIgnoreCase(PHYSICAL_VOLUME_CP.getClassName()) && (part[1] != null) && (part[1].length() == 0))
                    {
                        return true;
                    }
                    else if ((tgtType != null) && tgtType.equalsIgnoreCase(STORAGE_VOLUME_CP.getClassName()) && (part[1] != null) && (part[1].length() >= 0))
                    {
                        return true;
                    }
                    else if ((tgtType != null) && tgtType.equalsIgnoreCase(FILE_CP.getClassName()))
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * This method creates a relationship instance between the source and target instance.
     * 
     * @param sourcePath
     *            The source instance path.
     * @param targetPath
     *            The target instance path.
     * @param uimClass
     *            The UIM class.
     * 
     * @return A uim named instance.
     */
    private static UIMNamedInstance createRelationshipInstance(final UIMInstancePath sourcePath, final UIMInstancePath targetPath, final UIMClass uimClass)
    {
        final UIMMutableNamedInstance minst = new UIMMutableNamedInstance(uimClass);
        // Source and Target are set both as key bindings, which identify the instance, and as
        // ordinary property values.
        ProviderUtilities.setKeyBinding(minst, uimClass, "Source", sourcePath);
        ProviderUtilities.setPropertyValue(minst, uimClass, "Source", sourcePath);
        ProviderUtilities.setKeyBinding(minst, uimClass, "Target", targetPath);
        ProviderUtilities.setPropertyValue(minst, uimClass, "Target", targetPath);

        return minst.toUIMNamedInstance();
    }

    /**
     * This method compares whether the server and device are on same LPAR ID. A device with LPAR id 99999 belongs to a server without an LPAR id.
     * 
     * @param serverToken
     *            The Server string token.
     * @param devToken
     *            The device string token.
     * 
     * @return true or false for matching the same lpar id.
     */
    private static boolean isDeviceOnServer(final String serverToken, final String devToken)
    {
        final String devLparId = getValueForToken(devToken, "LPARID");
        final String serverLparId = getValueForToken(serverToken, "LPARID");

        if (devLparId != null)
        {
            if ((serverLparId == null) && devLparId.equals("99999"))
            {
                return true;
            }
            // An empty id on either side never counts as a match, even when both are empty.
            if ((serverLparId != null) && (devLparId.length() > 0) && (serverLparId.length() > 0) && devLparId.equals(serverLparId))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * This method checks whether the token is SEA related.
     * 
     * @param seaToken
     *            The SEA string token.
     * @param devToken
     *            The device string token.
     * @return true or false whether the device id is SEA related.
     */
    private static boolean isRelatedToSEA(final String seaToken, final String devToken)
    {
        final String seaLparId = getValueForTokenCHUCK(seaToken, "LPARID");
        final String devLparId = getValueForTokenCHUCK(devToken, "LPARID");

        if ((seaLparId != null) && (devLparId != null) && (seaLparId.length() != 0) && (devLparId.length() != 0) && seaLparId.equals(devLparId))
        {
            final String seaList = getValueForTokenCHUCK(devToken, "SEA");
            // With no SEA property on the device, the match falls back to finding the device's DRC
            // in the SEA's slash-separated DRC list. An SEA property that is present, even empty,
            // selects the name match below instead.
            if (seaList == null)
            {
                final String vethDrc = getValueForTokenCHUCK(devToken, "DRC");
                final String seaVethList = getValueForTokenCHUCK(seaToken, "DRC");

                if (seaVethList != null)
                {
                    final String[] seaVeths = Utilities.getValueFields(seaVethList);
                    if ((vethDrc != null) && (vethDrc.length() > 0) && (seaVeths != null))
                    {
                        for (int i = 0; i < seaVeths.length; i++)
                        {
                            if (seaVeths[i].equalsIgnoreCase(vethDrc))
                            {
                                return true;
                            }
                        }
                    }
                }
            }
            else
            {
                final String[] ethSeas = Utilities.getValueFields(seaList);
                // The device's SEA list must hold the SEA's name as one whole field, compared
                // case-insensitively.
                final String seaName = getValueForTokenCHUCK(seaToken, "NAME");

                if ((seaName != null) && (seaName.length() > 0))
                {
                    for (int i = 0; i < ethSeas.length; i++)
                    {
                        if (ethSeas[i].equalsIgnoreCase(seaName))
                        {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * This method checks whether the token is storage pool related.
     * 
     * @param spToken
     *            The SP string token.
     * @param devToken
     *            The device string token.
     * @return true or false whether the device id is SP related.
     */
    private static boolean isRelatedToStoragePool(final String spToken, final String devToken)
    {
        final String spLparId = getValueForTokenCHUCK(spToken, "LPARID");
        final String devLparId = getValueForTokenCHUCK(devToken, "LPARID");

        if ((spLparId != null) && (devLparId != null) && (spLparId.length() != 0) && (devLparId.length() != 0) && spLparId.equals(devLparId))
        {
            final String spName = getValueForTokenCHUCK(spToken, "NAME");

            if ((spName != null) && (spName.length() > 0))
            {
                // The device's storage pool must equal the pool's name case-insensitively, and
                // both must be on the same LPAR.
                final String devSP = getValueForTokenCHUCK(devToken, "STORAGEPOOL");

                if ((devSP != null) && (devSP.length() > 0) && spName.equalsIgnoreCase(devSP))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * This method determines whether the endpoint is on the same virtual switch as the network VLAN and its VLAN list contains that VLAN.
     * 
     * @param vlanEPToken
     *            The end point string token.
     * @param netVLANToken
     *            The network VLAN string token.
     * @return true or false whether the endpoint is connected to the VLAN.
     */
    private static boolean isConnectedToVLAN(final String vlanEPToken, final String netVLANToken)
    {
        final String endpointVLANs = getValueForTokenCHUCK(vlanEPToken, "VLAN");
        final String endpointVswitch = getValueForTokenCHUCK(vlanEPToken, "VSWITCH");
        final String netVLAN = getValueForTokenCHUCK(netVLANToken, "VLAN");
        final String netVswitch = getValueForTokenCHUCK(netVLANToken, "VSWITCH");

        if ((endpointVLANs != null) && (netVLAN != null) && (endpointVswitch != null) && (netVswitch != null) && (endpointVLANs.length() != 0) && (netVLAN.length() != 0)
                && (endpointVswitch.length() != 0) && (netVswitch.length() != 0))
        {
            // A VLAN id only counts on the same virtual switch, compared case-insensitively.
            // Example: endpoint VLAN "/1/20/" with network VLAN "20" on the same switch matches,
            // while "2" does not.
            if (!endpointVswitch.equalsIgnoreCase(netVswitch))
            {
                return false;
            }

            final String[] vlans = Utilities.getValueFields(endpointVLANs);
            for (int i = 0; i < vlans.length; i++)
            {
                if (vlans[i].equalsIgnoreCase(netVLAN))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * This method checks the two tokens for a DRC match on the same LPAR, mainly for Veth and DRC.
     * 
     * @param srcToken
     *            The Veth string Token.
     * @param destToken
     *            The DRC Token.
     * 
     * @return true or false if the token match.
     */
    private static boolean isDRCMatch(final String srcToken, final String destToken)
    {
        final String srcLparId = getValueForTokenCHUCK(srcToken, "LPARID");
        final String destLparId = getValueForTokenCHUCK(destToken, "LPARID");

        final String srcDRC = getValueForTokenCHUCK(srcToken, "DRC");
        final String destDRC = getValueForTokenCHUCK(destToken, "DRC");

        if ((srcLparId != null) && (destLparId != null) && (srcDRC != null) && (destDRC != null) && (srcLparId.length() > 0) && (destLparId.length() > 0) && (srcDRC.length() > 0)
                && (destDRC.length() > 0))
        {
            // The LPAR ids are compared case-sensitively, the DRC values case-insensitively. All
            // four values must be present and non-empty.
            if (srcLparId.equals(destLparId))
            {
                return srcDRC.equalsIgnoreCase(destDRC);
            }
            return false;
        }
        else
        {
            return false;
        }
    }

    /**
     * This method checks the two tokens for a slot match on the same LPAR, mainly for Veth and DRC.
     * 
     * @param srcToken
     *            The Veth string Token.
     * @param destToken
     *            The DRC Token.
     * 
     * @return true or false if the token match.
     */
    private static boolean isSlotMatch(final String srcToken, final String destToken)
    {
        final String srcLparId = getValueForTokenCHUCK(srcToken, "LPARID");
        final String destLparId = getValueForTokenCHUCK(destToken, "LPARID");

        final String srcSlot = getValueForTokenCHUCK(srcToken, "SLOT");
        final String destSlot = getValueForTokenCHUCK(destToken, "SLOT");

        if ((srcLparId != null) && (destLparId != null) && (srcSlot != null) && (destSlot != null) && (srcLparId.length() > 0) && (destLparId.length() > 0) && (srcSlot.length() > 0)
                && (destSlot.length() > 0))
        {
            // The LPAR ids are compared case-sensitively, the slots case-insensitively. All four
            // values must be present and non-empty.
            if (srcLparId.equals(destLparId))
            {
                return srcSlot.equalsIgnoreCase(destSlot);
            }
            return false;
        }
        else
        {
            return false;
        }
    }

    /**
     * This method checks the two tokens for the backing device match in vscsi instances.
     * 
     * @param spiToken
     *            The SPI Token.
     * 
     * @param devToken
     *            The physicalVolume Token.
     * 
     * @return true or false if the token matches.
     */
    private static boolean isBackingDevice(final String spiToken, final String devToken)
    {
        final String spiLparId = getValueForTokenCHUCK(spiToken, "LPARID");
        final String devLparId = getValueForTokenCHUCK(devToken, "LPARID");

        final String spiBackingDevs = getValueForTokenCHUCK(spiToken, "BACKINGDEVLIST");
        final String devName = getValueForTokenCHUCK(devToken, "BACKINGDEV");

        if ((spiLparId != null) && (devLparId != null) && (spiBackingDevs != null) && (devName != null) && (spiLparId.length() > 0) && (devLparId.length() > 0)
                && (spiBackingDevs.length() > 0) && (devName.length() > 0))
        {
            if (spiLparId.equals(devLparId))
            {
                final String[] backing = Utilities.getValueFields(spiBackingDevs);
                for (int i = 0; i < backing.length; i++)
                {
                    // The backing device names are compared case-sensitively, and only within the
                    // same LPAR.
                    if ((backing[i] != null) && backing[i].equals(devName))
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * This method returns if the two tokens have a port match for port on/off virtualPort instances.
     * 
     * @param devToken
     *            The network interface token.
     * 
     * @param conToken
     *            The Port token.
     * 
     * @return true or false if the tokens match.
     */
    private static boolean isPortController(final String devToken, final String conToken)
    {
        final String devLparId = getValueForTokenCHUCK(devToken, "LPARID");
        final String conLparId = getValueForTokenCHUCK(conToken, "LPARID");

        final String devPortControl = getValueForTokenCHUCK(devToken, "PORTCONTROL");
        final String conName = getValueForTokenCHUCK(conToken, "NAME");

        if ((devLparId != null) && (conLparId != null) && (devPortControl != null) && (conName != null) && (devLparId.length() > 0) && (conLparId.length() > 0)
                && (devPortControl.length() > 0) && (conName.length() > 0))
        {
            if (devLparId.equals(conLparId))
            {
                final String[] pControl = Utilities.getValueFields(devPortControl);
                for (int i = 0; i < pControl.length; i++)
                {
                    if ((pControl[i] != null) && pControl[i].equals(conName))
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * This method returns if the two tokens have the same LPAR id and the same name.
     * 
     * @param devToken
     *            The device token.
     * 
     * @param conToken
     *            The other token.
     * 
     * @return true or false if the tokens match.
     */
    private static boolean isLPARandName(final String devToken, final String conToken)
    {
        final String devLparId = getValueForTokenCHUCK(devToken, "LPARID");
        final String conLparId = getValueForTokenCHUCK(conToken, "LPARID");

        final String devName = getValueForTokenCHUCK(devToken, "NAME");
        final String conName = getValueForTokenCHUCK(conToken, "NAME");

        // Unlike the other matchers, empty values are not rejected here. Two tokens that both have
        // LPARID= and NAME= with no values therefore match.
        if ((devLparId != null) && (conLparId != null) && (devName != null) && (conName != null))
        {
            if (devLparId.equals(conLparId) && devName.equals(conName))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * This method returns if the two tokens have a HEA port match for port on/off virtualPort instances.
     * 
     * @param devToken
     *            The network interface token.
     * 
     * @param conToken
     *            The Port token.
     * 
     * @return true or false if the tokens match.
     */
    private static boolean isHeaPortController(final String devToken, final String conToken)
    {
        final String devPortControl = getValueForTokenCHUCK(devToken, "HEAPORTCONTROL");
        final String conName = getValueForTokenCHUCK(conToken, "NAME");

        // No LPAR id is compared. A match depends only on the port control list holding the other
        // token's name.
        if ((devPortControl != null) && (conName != null) && (devPortControl.length() > 0) && (conName.length() > 0))
        {
            final String[] pControl = Utilities.getValueFields(devPortControl);
            for (int i = 0; i < pControl.length; i++)
            {
                if ((pControl[i] != null) && pControl[i].equals(conName))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * This method returns true if the two tokens have the same HEA port control and the source's logical ports contain the target's port number.
     * 
     * @param srcToken
     *            The source token.
     * @param tgtToken
     *            The target token.
     * 
     * @return true or false if the tokens match for the physical HEA port.
     */
    private static boolean isHeaPhysicalPort(final String srcToken, final String tgtToken)
    {
        final String srcPortControl = getValueForTokenCHUCK(srcToken, "HEAPORTCONTROL");
        final String tgtPortControl = getValueForTokenCHUCK(tgtToken, "HEAPORTCONTROL");

        final String srcPortNumber = getValueForTokenCHUCK(srcToken, "LOGPORTS");
        final String tgtPortNumber = getValueForTokenCHUCK(tgtToken, "PORTNUMBER");

        if ((srcPortControl != null) && (tgtPortControl != null) && (srcPortNumber != null) && (tgtPortNumber != null) && (srcPortControl.length() > 0) && (tgtPortControl.length() > 0)
                && (srcPortNumber.length() > 0) && (tgtPortNumber.length() > 0))
        {

            // The port control values must be equal. The target's port number must then appear as
            // one whole field of the source's LOGPORTS list.
            if (srcPortControl.equals(tgtPortControl))
            {
                final String[] pControl = Utilities.getValueFields(srcPortNumber);
                for (int i = 0; i < pControl.length; i++)
                {
                    if ((pControl[i] != null) && pControl[i].equals(tgtPortNumber))
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * This method returns if the client adapter token and the server adapter token refer to each other.
     * 
     * @param srcToken
     *            The client adapter Token.
     * 
     * @param destToken
     *            The server adapter Token.
     * 
     * @return true or false if the tokens match.
     */
    private static boolean isVIOSClient(final String srcToken, final String destToken)
    {
        final String srcAdapType = getValueForTokenCHUCK(srcToken, "ADAPTYPE");
        final String srcLparId = getValueForTokenCHUCK(srcToken, "LPARID");
        final String srcRemoteLpar = getValueForTokenCHUCK(srcToken, "REMOTELPARS");
        final String srcRemoteSlot = getValueForTokenCHUCK(srcToken, "REMOTESLOT");

        final String destAdapType = getValueForTokenCHUCK(destToken, "ADAPTYPE");
        final String destLparId = getValueForTokenCHUCK(destToken, "LPARID");
        final String destRemoteLpars = getValueForTokenCHUCK(destToken, "REMOTELPARS");
        final String destSlot = getValueForTokenCHUCK(destToken, "SLOT");

        if ((srcAdapType != null) && (destAdapType != null) && (srcLparId != null) && (destLparId != null) && (srcRemoteSlot != null) && (srcRemoteLpar != null)
                && (destRemoteLpars != null) && (destSlot != null) && (srcAdapType.length() > 0) && (destAdapType.length() > 0) && (srcLparId.length() > 0) && (destLparId.length() > 0)
                && (destRemoteLpars.length() > 0) && (srcRemoteLpar.length() > 0) && (srcRemoteSlot.length() > 0) && (destSlot.length() > 0))
        {
            // The adapter types are compared case-sensitively, here "client" and "server" exactly.
            // The server's REMOTELPARS list must hold the client's LPAR id, the client's single
            // REMOTELPARS value must equal the server's LPAR id, and the client's REMOTESLOT must
            // equal the server's SLOT.
            if (srcAdapType.equals("client") && destAdapType.equals("server"))
            {
                final String[] destRemotes = Utilities.getValueFields(destRemoteLpars);
                for (int i = 0; i < destRemotes.length; i++)
                {
                    if ((destRemotes[i] != null) && destRemotes[i].equals(srcLparId))
                    {
                        if (srcRemoteSlot.equals(destSlot) && srcRemoteLpar.equals(destLparId))
                        {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * This method returns the value of a token.
     * 
     * @param token
     *            The string to be tokenized.
     * @param property
     *            The property to check.
     * 
     * @return the String token value, or an empty string if it is not found.
     */
    public static String getValueForToken(final String token, final String property)
    {
        // Pairs are split on commas and name from value on "=", so a value can hold neither a
        // comma nor more than one "=". For "A=b=c" only "b" is returned. Example: for the token
        // LPARID=3,NAME="vhost0" and the property NAME, the result is vhost0.
        StringTokenizer pairTokens = new StringTokenizer(token, ",");
        String propValue = "";

        while (pairTokens.hasMoreTokens())
        {
            String pair = pairTokens.nextToken();
            StringTokenizer nameValue = new StringTokenizer(pair, "=");

            if (nameValue.hasMoreTokens())
            {
                String propName = nameValue.nextToken();

                if (propName.equals(property))
                {
                    if (nameValue.hasMoreTokens())
                    {
                        propValue = nameValue.nextToken();
                        // Quotes become spaces and are then trimmed, so "vhost0" in quotes gives
                        // vhost0, while an inner quote turns into a space.
                        propValue = propValue.replace('"', ' ');
                        propValue = propValue.trim();
                    }
                    break;
                }
            }
        }
        return propValue;
    }

    /**
     * This method returns the value of a token: null if the property is missing, and "" if the property has no value.
     * 
     * @param token
     *            The string to be tokenized.
     * @param property
     *            The property to check.
     * 
     * @return the String token value.
     */
    private static String getValueForTokenCHUCK(final String token, final String property)
    {
        // Unlike getValueForToken, this tells a missing property (null) apart from one with no
        // value (""). StringTokenizer skips empty tokens, so "NAME=" yields only "NAME" and the
        // result is "". Callers rely on this difference, as isRelatedToSEA does with its SEA
        // check.
        StringTokenizer pairTokens = new StringTokenizer(token, ",");
        String propValue = null;

        while (pairTokens.hasMoreTokens())
        {
            String pair = pairTokens.nextToken();
            StringTokenizer nameValue = new StringTokenizer(pair, "=");

            if (nameValue.hasMoreTokens())
            {
                String propName = nameValue.nextToken();

                if (propName.equals(property))
                {
                    if (!nameValue.hasMoreTokens())
                    {
                        propValue = "";
                    }
                    else
                    {
                        propValue = nameValue.nextToken();
                        propValue = propValue.replace('"', ' ');
                        propValue = propValue.trim();
                    }
                    break;
                }
            }
        }
        return propValue;
    }

    /**
     * This method splits the string separated by a "/".
     * 
     * @param value
     *            The string to split.
     * @return array of string.
     */
    private static String[] getValueFields(final String value)
    {
        // String.split drops trailing empty fields but keeps a leading one. "/1/20/" gives ["",
        // "1", "20"]. The argument must not be null, so callers check for null first.
        return value.split("/");
    }

    /**
     * Groups the SCSI or network maps of the given LPAR by host name.
     * 
     * @param viosCliInfo
     *            , the VIOSCLIData object for this VIOS server.
     * @param lparID
     *            , the LPAR id whose maps are read.
     * @param isVSCSI
     *            , are we parsing VSCSI (true) or VIRTUAL_NETWORK (false)
     * @return A Hashtable of the lists of map beans. The hashtable key is the host name.
     */
    private static Hashtable<String, ArrayList<MapBean>> consolidateHostBeans(final VIOSCLIData viosCliInfo, final String lparID, final boolean isVSCSI)
    {
        Hashtable<String, ArrayList<MapBean>> hostHash = new Hashtable();
        MapBean[] beans = new MapBean[0];

        if (isVSCSI == true)
        {
            beans = viosCliInfo.getSCSIMaps(lparID);
        }
        else
        {
            beans = viosCliInfo.getNetMaps(lparID);
        }

        for (int i = 0; i < beans.length; i++)
        {
            MapBean bean = beans[i];
            String host = bean.getHostName();

            // Beans with a null or empty host name are left out. Within each host, beans keep the
            // order returned by the CLI data, but Hashtable gives no order for the keys.
            if ((host != null) && (host.length() > 0))
            {
                ArrayList<MapBean> beansForHost = hostHash.get(host);

                if (beansForHost == null)
                {
                    beansForHost = new ArrayList<MapBean>();
                }
                beansForHost.add(bean);
                // The put is needed for a list created just above. For an existing list it only
                // stores the same list again.
                hostHash.put(host, beansForHost);
            }
        }
        return hostHash;
    }

    /**
     * Groups the network maps of the given LPAR by SEA (virtual device) name.
     * 
     * @param viosCliInfo
     *            , the VIOSCLIData object for this VIOS server.
     * @param lparID
     *            , the LPAR id whose maps are read.
     * @return A Hashtable of the lists of SEA map beans. The hashtable key is the SEA name.
     */
    private static Hashtable<String, ArrayList<MapBean>> consolidateSEABeans(final VIOSCLIData viosCliInfo, final String lparID)
    {
        Hashtable<String, ArrayList<MapBean>> seaHash = new Hashtable();
        MapBean[] beans = viosCliInfo.getNetMaps(lparID);

        for (int i = 0; i < beans.length; i++)
        {
            MapBean bean = beans[i];
            // Names are trimmed, so names that differ only in surrounding spaces fall into the
            // same group.
            String sea = bean.getVirtualDeviceName().trim();
            if ((sea != null) && (sea.length() > 0))
            {
                ArrayList<MapBean> beansForSEA = seaHash.get(sea);
                if (beansForSEA == null)
                {
                    beansForSEA = new ArrayList<MapBean>();
                }
                beansForSEA.add(bean);
                seaHash.put(sea, beansForSEA);
            }
        }
        return seaHash;
    }
}
