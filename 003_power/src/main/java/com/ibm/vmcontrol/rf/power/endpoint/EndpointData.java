/*
 * Abstract base for holders of property sets read for one managed target endpoint, which is either
 * a host or an LPAR, together with its host endpoint. initialize() reads targetMEP, so a subclass
 * must set that field before calling it; it then resolves hostMEP and the element IDs that the
 * LPAR-based getters depend on. Nearly every public getter without a reset flag delegates to an
 * abstract reset-aware version with reset set to false, and the subclass supplies fetching and
 * caching. The protected fields hold cached results. getLparPropertyFromCec and getDefaultProfile
 * build on the abstract array lookups and keep only the first entry returned for the target's own
 * LPAR.
 */
package com.ibm.vmcontrol.rf.power.endpoint;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.dpsm.api.data.ElementID;
import com.ibm.dpsm.api.data.ElementType;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.data.VirtualServerPartitionType;
import com.ibm.dpsm.api.keys.CECProperty;
import com.ibm.dpsm.api.keys.CodBillingInfoProperty;
import com.ibm.dpsm.api.keys.HEALogicalPortProperty;
import com.ibm.dpsm.api.keys.HEAPhysicalPortProperty;
import com.ibm.dpsm.api.keys.IOSlotProperty;
import com.ibm.dpsm.api.keys.LPARMigrationLparDataProperty;
import com.ibm.dpsm.api.keys.LPARMigrationSharedProcPoolProperty;
import com.ibm.dpsm.api.keys.LPARMigrationSystemProperty;
import com.ibm.dpsm.api.keys.LPARProfileProperty;
import com.ibm.dpsm.api.keys.LPARProperty;
import com.ibm.dpsm.api.keys.MemoryDeviceProperty;
import com.ibm.dpsm.api.keys.MemoryPoolProperty;
import com.ibm.dpsm.api.keys.ProcessorDataProperty;
import com.ibm.dpsm.api.keys.ProcessorPoolProperty;
import com.ibm.dpsm.api.keys.VIOSProperty;
import com.ibm.dpsm.api.keys.VirtualEthernetProperty;
import com.ibm.dpsm.api.keys.VirtualFCProperty;
import com.ibm.dpsm.api.keys.VirtualSCSIProperty;
import com.ibm.dpsm.api.keys.VirtualSerialProperty;
import com.ibm.dpsm.api.keys.VirtualVASIProperty;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class EndpointData {
	private static String CLASSNAME = EndpointData.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

	/**
	 * Set by initialize for both host and LPAR targets; for an LPAR target it comes from the host
	 * endpoint, not from the target itself.
	 */
	public ElementID cecElementID = null;
	/**
	 * Set only when initialize finds an LPAR target; for a host target it stays null, and
	 * getLparID then fails with a NullPointerException.
	 */
	public ElementID lparElementID = null;

	/**
	 * Must be assigned by the subclass before initialize runs, because hostMEP and both element
	 * IDs are derived from it.
	 */
	protected IManageableEndpoint targetMEP = null;
	protected IManageableEndpoint hostMEP = null;
	/**
	 * Cached results. resetData clears only cecProps, lparVethPropsArray, lparPropsArray,
	 * lparProfilePropsArray, procPoolProps, memPoolPropsArray, procDataProps,
	 * sharedProcPoolPropsArray and viosFreePhysicalVolumes; every other field here keeps its
	 * value.
	 */
	protected PropertySet<CECProperty> cecProps = null;
	protected PropertySet<CECProperty> cecPropsExt = null;
	/**
	 * Filled lazily by getLparPropertyFromCec and not cleared by resetData, so only a true reset
	 * flag replaces it.
	 */
	protected PropertySet<LPARProperty> lparProps = null;
	protected PropertySet<VirtualEthernetProperty>[] lparVethPropsArray = null;
	protected PropertySet<LPARProperty>[] lparPropsArray = null;
	protected PropertySet<LPARProfileProperty>[] lparProfilePropsArray = null;
	protected PropertySet<ProcessorPoolProperty> procPoolProps = null;
	protected PropertySet<MemoryPoolProperty>[] memPoolPropsArray = null;
	protected PropertySet<MemoryDeviceProperty>[] memDevicePropsArray = null;
	protected PropertySet<ProcessorDataProperty> procDataProps = null;
	protected PropertySet<IOSlotProperty>[] ioSlotProps = null;
	protected PropertySet<LPARMigrationSharedProcPoolProperty>[] sharedProcPoolPropsArray = null;
	protected PropertySet<VIOSProperty>[] viosFreePhysicalVolumes = null;
	protected PropertySet<VIOSProperty>[] viosPhysicalVolumes = null;
	protected PropertySet<VIOSProperty>[] viosDiskMappings = null;
	protected PropertySet<VIOSProperty>[] viosVSCSIMappings = null;
	protected PropertySet<VIOSProperty> viosVSCSIDeviceMapping = null;
	protected PropertySet<VIOSProperty>[] viosSVSAChildren = null;
	protected PropertySet<VIOSProperty>[] viosSVSAVTDs = null;
	protected PropertySet<VIOSProperty>[] viosFCAdapterData = null;
	protected PropertySet<VirtualSCSIProperty>[] viosVirtualSCSIProperties = null;
	protected PropertySet<VirtualSCSIProperty>[] virtualSCSIBackingDevices = null;
	protected PropertySet<VirtualEthernetProperty>[] virtualEthernetProperties = null;
	protected PropertySet<CodBillingInfoProperty> codBillingsInfoProps = null;
	protected Short utilizationFreq = null;
	protected PropertySet<HEAPhysicalPortProperty>[] heaPhyPortProps = null;
	protected PropertySet<HEALogicalPortProperty>[] heaLogPortProps = null;
	protected String[] profileNames = null;
	/**
	 * The boxed type can hold null, which is distinct from false.
	 */
	protected Boolean viosMgrPassThroughCapable = null;
	protected boolean[] viosMgrPassThroughCapableArray = null;
	protected PropertySet<LPARMigrationSystemProperty> cecMigProps = null;
	protected PropertySet<LPARMigrationLparDataProperty>[] vsMigProps = null;
	protected PropertySet<VirtualFCProperty>[] vsVirtualFCProperties = null;
	protected PropertySet<VirtualSerialProperty>[] vsVirtualSerialProperties = null;
	protected PropertySet<VirtualVASIProperty>[] vsVirtualVASIProperties = null;

	public IManageableEndpoint getTargetMEP() {
		return this.targetMEP;
	}

	public String getLparID() {
		return this.lparElementID.getLparID();
	}

	public ElementID getCecElementID() {
		return this.cecElementID;
	}

	public ElementID getLparElementID() {
		return this.lparElementID;
	}

	/**
	 * When a VSMException occurs it is logged at SEVERE under the method name "constructor" and
	 * not rethrown, so callers see no failure and the element IDs may stay null. A target that is
	 * neither host nor LPAR leaves both IDs untouched.
	 */
	protected void initialize() throws VSMException {
		try {
			this.hostMEP = MEUtils.getHostMEP(this.targetMEP);

			// The host test runs first, so a target that passes it never reaches the LPAR branch.
			if (MEUtils.isHost(this.targetMEP)) {
				this.cecElementID = EndpointUtils.generateElementID(this.targetMEP, ElementType.TYPE_PHYSICAL_SERVER);
			} else if (MEUtils.isLPAR(this.targetMEP)) {
				this.lparElementID = EndpointUtils.generateElementID(this.targetMEP, ElementType.TYPE_VIRTUAL_SERVER);
				this.cecElementID = EndpointUtils.generateElementID(this.hostMEP, ElementType.TYPE_PHYSICAL_SERVER);
			}

		} catch (VSMException e) {
			logger.logp(Level.SEVERE, CLASSNAME, "constructor", "Unable to initialize endpoint data. ", e);
		}
	}

	/**
	 * After this call the subclass getters for the cleared fields have nothing cached, but
	 * getLparPropertyFromCec keeps returning its cached set until it is called with reset true.
	 */
	public void resetData() {
		this.cecProps = null;
		this.lparVethPropsArray = null;
		this.lparPropsArray = null;
		this.lparProfilePropsArray = null;
		this.procPoolProps = null;
		this.memPoolPropsArray = null;
		this.procDataProps = null;
		this.sharedProcPoolPropsArray = null;
		this.viosFreePhysicalVolumes = null;
	}

	/**
	 * Every abstract getter taking a reset flag is paired with an overload that passes false; true
	 * asks the subclass to ignore anything it has cached.
	 */
	public abstract PropertySet<LPARMigrationSystemProperty> getSysMigrationProperties(boolean reset)
			throws VSMException;

	public PropertySet<LPARMigrationSystemProperty> getSysMigrationProperties() throws VSMException {
		return getSysMigrationProperties(false);
	}

	public abstract PropertySet<CECProperty> getCecProperties(boolean reset) throws VSMException;

	public PropertySet<CECProperty> getCecProperties() throws VSMException {
		return getCecProperties(false);
	}

	public abstract Long getRequiredMinMemForMax(VirtualServerPartitionType partitionType,
			long maxMem, boolean reset, short value) throws VSMException;

	public abstract String getProcCompatModeValues() throws VSMException;

	public abstract PropertySet<LPARProperty>[] getLparPropertiesFromCec(String[] lparIDs, boolean reset)
			throws VSMException;

	public PropertySet<LPARProperty>[] getLparPropertiesFromCec(String[] lparIDs) throws VSMException {
		return getLparPropertiesFromCec(lparIDs, false);
	}

	public abstract String getProcCompatModeValue(PropertySet<LPARProperty> lparProperties) throws VSMException;

	public abstract String getProfileProcCompatModeValue(PropertySet<LPARProfileProperty> profileProperties)
			throws VSMException;

	public PropertySet<LPARProperty> getLparPropertyFromCec() throws VSMException {
		return getLparPropertyFromCec(false);
	}

	/**
	 * The lookup runs only when nothing is cached yet or reset is true. For example, with lparID
	 * "5" and no cached set, it calls getLparPropertiesFromCec(new String[] {"5"}, false) and
	 * caches element 0. A null or empty result throws a VSMException naming the LPAR ID, and the
	 * old cache value is left as it was.
	 */
	public PropertySet<LPARProperty> getLparPropertyFromCec(boolean reset) throws VSMException {
		String METHODNAME = "getLparPropertyFromCec";

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		// The LPAR ID is read before the cache check, so this method needs an LPAR target even
		// when a cached set exists.
		String lparID = getLparID();

		if ((this.lparProps == null) || (reset)) {
			// The array lookup is passed this method's own reset flag.
			PropertySet<LPARProperty>[] currLparProps = getLparPropertiesFromCec(new String[] { lparID }, reset);

			if ((currLparProps == null) || (currLparProps.length <= 0)) {
				throw new VSMException("No lpar properties returned from CEC for lpar ID " + lparID);
			}

			// Only the first element is kept; any further entries returned by the subclass are
			// dropped.
			this.lparProps = currLparProps[0];
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
					"Current lpar properties are: " + this.lparProps.toString());

			logger.exiting(CLASSNAME, METHODNAME);
		}

		return this.lparProps;
	}

	public boolean isViosMgrPassThoughCapable() throws VSMException {
		return isViosMgrPassThroughCapable(false);
	}

	/**
	 * Delegates with reset false; the method name spelling differs from the abstract methods it
	 * calls.
	 */
	public boolean[] isViosMgrPassThoughCapable(String[] lparIDs) throws VSMException {
		return isViosMgrPassThroughCapable(lparIDs, false);
	}

	public abstract boolean isViosMgrPassThroughCapable(boolean reset) throws VSMException;

	public abstract boolean[] isViosMgrPassThroughCapable(String[] lparIDs, boolean reset)
			throws VSMException;

	/**
	 * Returns true only for a string that parses as a positive integer. For example, "2" gives
	 * true; "0", "-1", null, an empty string, and "unavailable" or "null" in any letter case give
	 * false. A non-numeric value such as "abc" or " 1" logs a warning and gives false.
	 */
	protected boolean decodeViosMgrPassThroughCapable(String val) {
		String METHODNAME = "decodeViosMgrPassThroughCapable";

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, val);
		}

		boolean result = false;

		// The literal markers are filtered out before parsing, so they are never logged as
		// warnings.
		if ((val != null) && (!val.isEmpty()) && (!val.equalsIgnoreCase("unavailable"))
				&& (!val.equalsIgnoreCase("null"))) {
			int intval = 0;
			try {
				intval = Integer.parseInt(val);
				if (intval > 0) {
					result = true;
				}
			} catch (NumberFormatException exp) {
				if (logger.isLoggable(Level.WARNING)) {
					logger.logp(Level.WARNING, CLASSNAME, METHODNAME, exp.getLocalizedMessage(), exp);
				}
			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, Boolean.valueOf(result));
		}
		return result;
	}

	public abstract PropertySet<VirtualEthernetProperty>[] getLparVethPropertiesFromCec(String[] lparIDs,
			boolean reset) throws VSMException;

	public PropertySet<VirtualEthernetProperty>[] getLparVethPropertiesFromCec(String[] lparIDs) throws VSMException {
		return getLparVethPropertiesFromCec(lparIDs, false);
	}

	public abstract PropertySet<IOSlotProperty>[] getIOSlotProperties(boolean reset) throws VSMException;

	public PropertySet<IOSlotProperty>[] getIOSlotProperties() throws VSMException {
		return getIOSlotProperties(false);
	}

	public abstract String[] getProfileNames(boolean reset) throws VSMException;

	public String[] getProfileNames() throws VSMException {
		return getProfileNames(false);
	}

	public abstract PropertySet<LPARProfileProperty>[] getLparProfileProperties(String[] lparIDs,
			String[] profFilter, boolean reset) throws VSMException;

	public PropertySet<LPARProfileProperty>[] getLparProfileProperties(String[] lparIDs, String[] profFilter)
			throws VSMException {
		return getLparProfileProperties(lparIDs, profFilter, false);
	}

	public abstract PropertySet<LPARProfileProperty>[] getProfileProperties(String[] keys,
			String[] profNames, boolean reset) throws VSMException;

	public PropertySet<LPARProfileProperty>[] getProfileProperties(String[] keys, String[] profNames)
			throws VSMException {
		return getProfileProperties(keys, profNames, false);
	}

	/**
	 * The default profile is the first entry returned for this LPAR across all names from
	 * getProfileNames, which uses cached data (reset false). Which profile comes first is decided
	 * by the subclass. When no entry is returned, a VSMException is thrown.
	 */
	public PropertySet<LPARProfileProperty> getDefaultProfile() throws VSMException {
		String METHODNAME = "getDefaultProfile";

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		PropertySet<LPARProfileProperty> defaultProfileProps = null;
		PropertySet<LPARProfileProperty>[] profileProps = null;
		String[] lparIDs = { getLparID() };
		// This local shadows the profileNames field, which this method leaves untouched.
		String[] profileNames = getProfileNames();

		profileProps = getLparProfileProperties(lparIDs, profileNames);
		if ((profileProps != null) && (profileProps.length > 0)) {
			defaultProfileProps = profileProps[0];

			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
						"Default lpar profile properties are: " + defaultProfileProps.toString());

				logger.exiting(CLASSNAME, METHODNAME);
			}

			return defaultProfileProps;
		}

		// The message is built by LogUtils.dMsgE from code "809", the ID array, the English text,
		// and the class and method names.
		throw new VSMException(LogUtils.dMsgE("809", lparIDs,
				"No default profile found for lpar ID " + Arrays.toString(lparIDs) + ".", CLASSNAME, METHODNAME));
	}

	public abstract PropertySet<ProcessorPoolProperty> getProcessorPoolProperties(boolean reset)
			throws VSMException;

	public PropertySet<ProcessorPoolProperty> getProcessorPoolProperties() throws VSMException {
		return getProcessorPoolProperties(false);
	}

	public abstract PropertySet<LPARMigrationSharedProcPoolProperty>[] getSharedProcPoolConfig(boolean reset)
			throws VSMException;

	public PropertySet<LPARMigrationSharedProcPoolProperty>[] getSharedProcPoolConfig() throws VSMException {
		return getSharedProcPoolConfig(false);
	}

	public abstract PropertySet<MemoryPoolProperty>[] getMemoryPoolProperties(boolean reset)
			throws VSMException;

	public PropertySet<MemoryPoolProperty>[] getMemoryPoolProperties() throws VSMException {
		return getMemoryPoolProperties(false);
	}

	public abstract PropertySet<ProcessorDataProperty> getProcessorDataProperties(boolean reset)
			throws VSMException;

	public PropertySet<ProcessorDataProperty> getProcessorDataProperties() throws VSMException {
		return getProcessorDataProperties(false);
	}

	public abstract PropertySet<VIOSProperty>[] getFreePhysicalVolumes(String vios_id, boolean reset)
			throws VSMException;

	public PropertySet<VIOSProperty>[] getFreePhysicalVolumes(String vios_id) throws VSMException {
		return getFreePhysicalVolumes(vios_id, false);
	}

	public abstract PropertySet<VIOSProperty>[] getDiskMappings(String vios_id, boolean reset)
			throws VSMException;

	public PropertySet<VIOSProperty>[] getDiskMappings(String vios_id) throws VSMException {
		return getDiskMappings(vios_id, false);
	}

	public PropertySet<VIOSProperty>[] getVSCSIMappings(String vios_id) throws VSMException {
		return getVSCSIMappings(vios_id, false);
	}

	/**
	 * Returns one property set for the given vios_id and ploc, not an array.
	 */
	public PropertySet<VIOSProperty> getVSCSIDeviceMapping(String vios_id, String ploc) throws VSMException {
		return getVSCSIDeviceMapping(vios_id, ploc, false);
	}

	public abstract PropertySet<VIOSProperty>[] getVSCSIMappings(String vios_id, boolean reset)
			throws VSMException;

	public abstract PropertySet<VIOSProperty> getVSCSIDeviceMapping(String vios_id, String ploc,
			boolean reset) throws VSMException;

	public PropertySet<VIOSProperty>[] getSVSAChildren(String vios_id, String svsaName) throws VSMException {
		return getSVSAChildren(vios_id, svsaName, false);
	}

	public PropertySet<VIOSProperty>[] getSVSAVTDs(String vios_id) throws VSMException {
		return getSVSAVTDs(vios_id, false);
	}

	public abstract PropertySet<VIOSProperty>[] getSVSAChildren(String vios_id, String svsaName,
			boolean reset) throws VSMException;

	public abstract PropertySet<VIOSProperty>[] getSVSAVTDs(String vios_id, boolean reset)
			throws VSMException;

	/**
	 * Takes no reset flag and has no convenience overload, unlike most getters here.
	 */
	public abstract PropertySet<MemoryDeviceProperty>[] getPagingDeviceProperties(String[] keys,
			String[] deviceFilter) throws VSMException;

	public PropertySet<VirtualSCSIProperty>[] getVirtualSCSIProperties(VirtualSCSIProperty[] keys, String[] slotFilter)
			throws VSMException {
		return getVirtualSCSIProperties(keys, slotFilter, false);
	}

	public PropertySet<VirtualSCSIProperty>[] getVirtualSCSIBackingDevices(String adapter) throws VSMException {
		return getVirtualSCSIBackingDevices(adapter, false);
	}

	public abstract PropertySet<VirtualSCSIProperty>[] getVirtualSCSIProperties(VirtualSCSIProperty[] keys,
																				String[] slotFilter, boolean reset)
			throws VSMException;

	public abstract PropertySet<VirtualSCSIProperty>[] getVirtualSCSIBackingDevices(String adapter,
																					boolean reset) throws VSMException;

	public PropertySet<CodBillingInfoProperty> getOnoffCodProcBillingInfoProperties() throws VSMException {
		return getOnoffCodProcBillingInfoProperties(false);
	}

	public abstract PropertySet<CodBillingInfoProperty> getOnoffCodProcBillingInfoProperties(boolean reset)
			throws VSMException;

	public Short getUtilizationFrequency() throws VSMException {
		return getUtilizationFrequency(false);
	}

	public abstract Short getUtilizationFrequency(boolean reset) throws VSMException;

	public PropertySet<HEAPhysicalPortProperty>[] getHEAPhysicalPortProperties() throws VSMException {
		return getHEAPhysicalPortProperties(false);
	}

	public abstract PropertySet<HEAPhysicalPortProperty>[] getHEAPhysicalPortProperties(boolean reset)
			throws VSMException;

	public PropertySet<HEALogicalPortProperty>[] getHEALogicalPortProperties() throws VSMException {
		return getHEALogicalPortProperties(false);
	}

	public abstract PropertySet<HEALogicalPortProperty>[] getHEALogicalPortProperties(boolean reset)
			throws VSMException;

	/**
	 * Three overloads share this name. The keys variant puts reset first, which keeps it apart
	 * from the (boolean) form.
	 */
	public PropertySet<VirtualEthernetProperty>[] getVirtualEthernetProperties() throws VSMException {
		return getVirtualEthernetProperties(false);
	}

	public abstract PropertySet<VirtualEthernetProperty>[] getVirtualEthernetProperties(boolean reset)
			throws VSMException;

	public PropertySet<VirtualEthernetProperty>[] getVirtualEthernetProperties(String[] keys) throws VSMException {
		// The argument order is (reset, keys), the reverse of the other keyed getters in this
		// class.
		return getVirtualEthernetProperties(false, keys);
	}

	public abstract PropertySet<VirtualEthernetProperty>[] getVirtualEthernetProperties(boolean reset,
																						String[] keys)
			throws VSMException;

	/**
	 * Like the serial and VASI getters below, it forwards slotFilter unchanged and lets the
	 * subclass decide how a null filter is handled.
	 */
	public PropertySet<VirtualFCProperty>[] getVirtualFCProperties(String[] slotFilter) throws VSMException {
		return getVirtualFCProperties(slotFilter, false);
	}

	public PropertySet<VIOSProperty>[] getFcAdapterData() throws VSMException {
		return getFcAdapterData(false);
	}

	public abstract PropertySet<VirtualFCProperty>[] getVirtualFCProperties(String[] slotFilter,
																			boolean reset) throws VSMException;

	public abstract PropertySet<VIOSProperty>[] getFcAdapterData(boolean reset) throws VSMException;

	public PropertySet<VIOSProperty>[] getPhysicalVolumes() throws VSMException {
		return getPhysicalVolumes(false);
	}

	public abstract PropertySet<VIOSProperty>[] getPhysicalVolumes(boolean reset) throws VSMException;

	public PropertySet<VirtualSerialProperty>[] getVirtualSerialProperties(String[] slotFilter) throws VSMException {
		return getVirtualSerialProperties(slotFilter, false);
	}

	public abstract PropertySet<VirtualSerialProperty>[] getVirtualSerialProperties(String[] slotFilter,
																					boolean reset)
			throws VSMException;

	/**
	 * Delegates with reset false, like every other no-reset convenience getter here.
	 */
	public PropertySet<VirtualVASIProperty>[] getVirtualVASIProperties(String[] slotFilter) throws VSMException {
		return getVirtualVASIProperties(slotFilter, false);
	}

	public abstract PropertySet<VirtualVASIProperty>[] getVirtualVASIProperties(String[] slotFilter,
																				boolean reset)
			throws VSMException;

	public static String copyright() {
		return "\n\nLicensed Materials - Property of Acme\nPackage: com.ibm.library.graphics\n(C) Copyright Acme Corp. 2007, 2013. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n\n";
	}
}
