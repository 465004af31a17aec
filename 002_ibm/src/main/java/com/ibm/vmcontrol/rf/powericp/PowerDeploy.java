package com.ibm.vmcontrol.rf.powericp;

import com.ibm.director.adt.ovf.data.NetworkAdapterConfiguration;
import com.ibm.director.adt.ovf.data.NetworkConfiguration;
import com.ibm.director.adt.ovf.exceptions.OVFException;
import com.ibm.director.adt.ovf.utils.OVFUtils;
import com.ibm.director.adt.ovf.utils.ProductSectionUtil;
import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.im.common.customization.storage.TableUtil;
import com.ibm.director.im.common.dcm.ImageResource;
import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.dcm.ServerResource;
import com.ibm.director.im.common.dcm.VirtualApplianceResource;
import com.ibm.director.im.common.exceptions.CaptureException;
import com.ibm.director.im.common.exceptions.DeployException;
import com.ibm.director.im.common.exceptions.DeployWarningException;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.exceptions.IllegalParameter;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipFilterClause;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.IpAddrUtil;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.hmcivm.remoterestart.utilities.RemoteRestartHMCCommonUtilities;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartCommonUtils;
import com.ibm.vmcontrol.rf.power.remoterestart.gui.RSDDeviceTable;
import com.ibm.vmcontrol.rf.power.utilities.ExistingDisksTable;
import com.ibm.vmcontrol.rf.power.utilities.ExistingDisksTableRow;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.PoolStoragesTable;
import com.ibm.vmcontrol.rf.power.utilities.PoolStoragesTableRow;
import com.ibm.vmcontrol.rf.power.utilities.StorageMappingTable;
import com.ibm.vmcontrol.rf.power.utilities.StorageMappingTableRow;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.management.relation.RelationNotFoundException;

import org.dmtf.schemas.ovf.envelope.EnvelopeType;
import org.dmtf.schemas.ovf.envelope.PropertyType;

/**
 * Shared deploy validation for Power targets. Subclasses supply willDeliverCustomizationWithISO,
 * and getImplementationType selects the factory implementations used for utilities, capabilities
 * and the RF adapter.
 */
public abstract class PowerDeploy implements CommonCodeExtender {
	static String copyright() {
		return "\n\nLicensed Materials - Property of Example Corp\n" + "Program License Number: L-LHIH-7RRKU8\n"
				+ "(C) Copyright Example Corp. 2010, 2012. All Rights Reserved.\n"
				+ "US Government Users Restricted Rights - Use, duplication or\n"
				+ "disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}

	/**
	 * LPAR name used when the OVF gives no system hostname.
	 */
	private static final String DEFAULT_LPAR_BASE_VALUE = "vmcontroldeploy";

	/**
	 * Validate some of the common product section (PowerVM) customizations.
	 * 
	 * @param cust
	 *            CustomizationCollection from deploy.
	 * @param numberOfTargets
	 *            The number of targets selected for deploy.
	 * @param env
	 *            IMEnvironment with locale.
	 * @throws DeployException
	 *             if we are multi-deploying and a static IP address has been specified and there is not a large
	 *             enough range of IP addresses in the subnet to facilitate unique IP addresses for each generated LPAR.
	 */
	protected static final void validateCommonCustomizationForMultiDeploy(final CustomizationCollection cust,
			final int numberOfTargets, final IMEnvironment env) throws DeployException {
		if (Logger.isEnterExitLoggable()) {
			Logger.entering();
		}

		Capability cap = cust.getCapabilities();
		EnvelopeType envelope = Utils.getEnvelopeFromCapability(cap, env.getLocale());

		// The product section format depends on the OVF level. Both paths reject hostnames and
		// check that each static address range has room for every target.
		if (PowerOVFUtils.is24OrLaterOVF(envelope) == false) {
			// Pre-2.4 OVF uses the legacy product section.
			validateCommonCustomizationForMultiDeployLegacyProductSection(envelope, numberOfTargets, env);
		} else {
			// 2.4 and later OVF
			validateCommonCustomizationForMultiDeploy(envelope, numberOfTargets, env);
		}

		if (Logger.isEnterExitLoggable()) {
			Logger.exiting();
		}
	}

	/**
	 * Validate some of the common product section (PowerVM) customizations. Uses the 'legacy' USMI product
	 * section.
	 * 
	 * @param envelope
	 *            OVF envelope from the deploy capability.
	 * @param numberOfTargets
	 *            The number of targets selected for deploy.
	 * @param env
	 *            IMEnvironment with locale.
	 * @throws DeployException
	 *             if we are multi-deploying and a static IP address has been specified and there is not a large
	 *             enough range of IP addresses in the subnet to facilitate unique IP addresses for each generated LPAR.
	 */
	private static void validateCommonCustomizationForMultiDeployLegacyProductSection(EnvelopeType envelope,
			final int numberOfTargets, final IMEnvironment env) throws DeployException {
		if (Logger.isEnterExitLoggable()) {
			Logger.entering();
		}

		/* Extract OVF capabilities for use in retrieving stanza rows */
		HashMap<String, PropertyType> propertyKeyToProperty = new HashMap<String, PropertyType>();
		OVFUtils.getProductProperties(envelope, "com.ibm.ovf.vim.2", propertyKeyToProperty);

		/* Assert that system.hostname is empty */
		PropertyType prop = propertyKeyToProperty.get("system.hostname");
		// Every target becomes its own LPAR, so a single system hostname would be shared by all of
		// them. Any non-empty value is rejected; a missing or empty property passes.
		if (prop != null) {
			String value = prop.getValue1();
			if ((value != null) && (value.length() > 0)) {
				MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());

				String msg = msgUtil.getMessage("SYSTEM_HOSTNAME_SET");
				throw new DeployException(msg);
			}
		}

		/***************************** Network Settings ***************************/
		/* Retrieve the instance IDs of Network RASD entries */
		Set<String> netRASDInstanceIDs = PowerOVFUtils.getRASDNetworkInstanceIDs(envelope);

		/* Process each network adapter found */
		for (String id : netRASDInstanceIDs) {
			/* Assert that hostnames are empty */
			StringBuilder builder = new StringBuilder(Utils.getCombinedLength(".hostname", "networkport.", id));
			// Builds a key of the form "networkport.<id>.hostname", for example
			// "networkport.3.hostname" for id "3". The builder is presized to the combined length
			// of the three parts.
			builder.append("networkport.");
			builder.append(id);
			builder.append(".hostname");
			prop = propertyKeyToProperty.get(builder.toString());
			if (prop != null) {
				String value = prop.getValue1();
				if ((value != null) && (value.length() > 0)) {
					String displayName = Utils.getNetRASDDisplayName(envelope, id, env);

					MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());

					String msg = msgUtil.getMessage("ADAPTER_HOSTNAME_SET", displayName);
					throw new DeployException(msg);
				}
			}

			/*
			 * Check if IP address and netmask both set. If both are set, it means the LPAR is supposed to have a static
			 * IP address. Check if user has specified enough IPs within this subnet.
			 */
			builder = new StringBuilder(Utils.getCombinedLength(".ip", "networkport.", id));
			builder.append("networkport.");
			builder.append(id);
			builder.append(".ip");
			PropertyType ipProperty = propertyKeyToProperty.get(builder.toString());
			if (ipProperty != null) {
				String ipValue = ipProperty.getValue1();
				if ((ipValue != null) && (ipValue.length() > 0)) {
					// ip value might be ipv6
					if (Utils.isValidIpv6Address(ipValue)) {
						// ipv6Address and prefix length, if set
						String address = ipValue;
						Integer prefLen = 64;
						if (Utils.ipv6AddressHasPrefixLength(ipValue)) {
							address = ipValue.replaceAll("/[0-9]+$", "");
							String prefix = ipValue.replaceAll(".*/", "");
							// Worked example: "2001:db8::10/48" splits into address "2001:db8::10"
							// and prefix "48". Integer.decode reads a prefix with a leading zero
							// as octal, so "/010" gives 8. A prefix outside 0..128 quietly falls
							// back to 64, the same value used when no prefix is given.
							prefLen = Integer.decode(prefix).intValue();
							if (prefLen.intValue() < 0 || prefLen.intValue() > 128)
								prefLen = 64;
						}

						// check addresses
						try {
							InetAddress ipAddress = InetAddress.getByName(address);
							// subnet
							InetAddress subNet = IPv6AddressMath.getIPv6SubnetPrefixAddress(ipAddress, prefLen);

							// maxIpAddress
							InetAddress lastIPAddress = IPv6AddressMath.getMaximumIPAddressInIPv6Subnet(subNet,
									prefLen);

							// The number of addresses left in an IPv6 subnet can go beyond the
							// long range (a /64 alone holds 2^64), so it is returned as a double
							// and the target count is widened to match. The +1 counts the starting
							// address itself: with 3 addresses after it, 4 targets fit and a 5th
							// is rejected.
							double numberOfAddressesAfterStartingIP = IPv6AddressMath.getNumberOfAddressesLeftInIPv6Subnet(
									ipAddress, prefLen);

							// check if numberofTargets to deploy is less than the number of valid ip addresses starting
							// from the ip specified
							if (new Double(numberOfTargets) > numberOfAddressesAfterStartingIP + 1) {

								String maxIPStr = lastIPAddress.getHostAddress();
								MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());

								String msg = msgUtil.getMessage("INSUFFICIENT_IP_ADDRESSES", ipValue, maxIPStr);
								throw new DeployException(msg);
							}

						} catch (UnknownHostException e) {
							// An address that cannot be resolved is only logged. This adapter then
							// passes without its range being checked.
							Logger.throwing(e);
						}

						// move to the next adapter
						continue;
					}

					// Only non-IPv6 values reach this point. The same ".ip" key holds either
					// address family, and an IPv6 value has no netmask, so the IPv6 branch above
					// ends with continue.
					builder = new StringBuilder(Utils.getCombinedLength(".netmask", "networkport.", id));
					builder.append("networkport.");
					builder.append(id);
					builder.append(".netmask");
					PropertyType netmaskProperty = propertyKeyToProperty.get(builder.toString());
					if (netmaskProperty != null) {
						String netmaskValue = netmaskProperty.getValue1();
						if ((netmaskValue != null) && (netmaskValue.length() > 0)) {
							/* Check if user has specified enough IPs within this subnet. */
							try {
								int startingIP = IpAddrUtil.getIpAddr(ipValue);
								int netmask = IpAddrUtil.getSubnetMask(netmaskValue);

								int subnet = Utils.getSubnetAddress(startingIP, netmask);
								int maxIP = Utils.getMaximumIPAddress(subnet, netmask);
								// If maxIP lies four addresses above startingIP, the difference is
								// 4. Five targets then fit (the start plus four more), and a sixth
								// is rejected with the last usable address in the message.
								int numberOfAddressesAfterStartingIP = maxIP - startingIP;

								/*
								 * Compare this quantity with the number of target LPARs that need to be spawned by the
								 * multi-deploy operation.
								 */
								if (numberOfTargets > numberOfAddressesAfterStartingIP + 1) {
									String maxIPStr = IpAddrUtil.ipAddrToString(maxIP);
									MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());

									String msg = msgUtil.getMessage("INSUFFICIENT_IP_ADDRESSES", ipValue, maxIPStr);
									throw new DeployException(msg);
								}
							} catch (NumberFormatException e) {
								// If we can neither get the IP address nor the netmask, we cannot perform sensible
								// validation.
								// Just skip.
								Logger.throwing(e);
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
	 * Validate some of the common product section (PowerVM) customizations. Uses the actual base OVF product
	 * section.
	 */
	private static void validateCommonCustomizationForMultiDeploy(EnvelopeType envelope, final int numberOfTargets,
			final IMEnvironment env) throws DeployException {
		if (Logger.isEnterExitLoggable()) {
			Logger.entering();
		}

		// Extract the (system) networkconfiguration section for use in validations
		NetworkConfiguration config = ProductSectionUtil.getNetworkConfiguration(envelope.getVirtualSystem());

		// We want to be careful and enforce that at most one set of values has been
		// specified for network settings.
		List<String> msgs = ProductSectionUtil.enforceSingleValuesSpecified(config.getNetworkAdapters(), env.getLocale());
		// Later checks read only the first entry of each address and netmask list, so an adapter
		// with more than one value is refused up front. All messages are joined, one per line,
		// into a single exception.
		if (msgs.size() > 0) {
			StringBuilder sb = new StringBuilder(100 * msgs.size());
			for (String msg : msgs) {
				sb.append(msg);
				sb.append('\n');
			}
			throw new DeployException(sb.toString());
		}

		// Assert that hostname is empty
		if (config.getHostname() != null) {
			MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());

			String msg = msgUtil.getMessage("SYSTEM_HOSTNAME_SET");
			throw new DeployException(msg);
		}

		List<NetworkAdapterConfiguration> adapters = config.getNetworkAdapters();
		// Both the IPv6 and the IPv4 address of an adapter are checked. Unlike the legacy format,
		// there is no skip after the IPv6 check.
		for (NetworkAdapterConfiguration adapter : adapters) {

			List<String> ipv6Addresses = adapter.getIpv6Address();

			// An empty address list counts as an unset address, so that adapter has no IPv6 range
			// to check.
			String ipv6Address = (ipv6Addresses.size() > 0) ? ipv6Addresses.get(0) : ""; // TODO ipv6 getIpv6Address could
																							// return multiple addresses
			if ((ipv6Address.length() > 0) && Utils.isValidIpv6Address(ipv6Address)) {
				// have a valid ipv6Address

				// ipv6Address and prefix length, if set
				String address = ipv6Address;
				Integer prefLen = 64;
				if (Utils.ipv6AddressHasPrefixLength(ipv6Address)) {
					address = ipv6Address.replaceAll("/[0-9]+$", "");
					String prefix = ipv6Address.replaceAll(".*/", "");
					prefLen = Integer.decode(prefix).intValue();
					if (prefLen.intValue() < 0 || prefLen.intValue() > 128)
						prefLen = 64;
				}

				// check addresses
				try {
					InetAddress ipAddress = InetAddress.getByName(address);
					// subnet
					InetAddress subNet = IPv6AddressMath.getIPv6SubnetPrefixAddress(ipAddress, prefLen);

					// maxIpAddress
					InetAddress lastIPAddress = IPv6AddressMath.getMaximumIPAddressInIPv6Subnet(subNet, prefLen);

					double numberOfAddressesAfterStartingIP = IPv6AddressMath.getNumberOfAddressesLeftInIPv6Subnet(
							ipAddress, prefLen);

					// check if numberofTargets to deploy is less than the number of valid ip addresses starting from the
					// ip specified
					if (new Double(numberOfTargets) > numberOfAddressesAfterStartingIP + 1) {
						String maxIPStr = lastIPAddress.getHostAddress();
						MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());

						String msg = msgUtil.getMessage("INSUFFICIENT_IP_ADDRESSES", ipv6Address, maxIPStr);
						throw new DeployException(msg);
					}

				} catch (UnknownHostException e) {
					Logger.throwing(e);
				}
			} // have ipv6Address

			/*
			 * Check if IP address and netmask both set. If both are set, it means the LPAR is supposed to have a static
			 * IP address. Check if user has specified enough IPs within this subnet.
			 */

			List<String> ipv4Addresses = adapter.getIpv4Address();
			String ipv4Address = (ipv4Addresses.size() > 0) ? ipv4Addresses.get(0) : ""; // TODO getIpv4Address could
																							// return multiple addresses
			if (ipv4Address.length() > 0) {
				// A static IPv4 address is checked only when a netmask is also set. Without one
				// there is no subnet to measure, and the adapter passes.
				List<String> netmasks = adapter.getIpv4SubnetMask();
				String netmaskValue = (netmasks.size() > 0) ? netmasks.get(0) : ""; // TODO: getIpv4SubnetMask could return
																					// multiple netmask strings

				if (netmaskValue.length() > 0) {
					/* Check if user has specified enough IPs within this subnet. */
					try {
						int startingIP = IpAddrUtil.getIpAddr(ipv4Address);
						int netmask = IpAddrUtil.getSubnetMask(netmaskValue);

						int subnet = Utils.getSubnetAddress(startingIP, netmask);
						int maxIP = Utils.getMaximumIPAddress(subnet, netmask);
						int numberOfAddressesAfterStartingIP = maxIP - startingIP;

						/*
						 * Compare this quantity with the number of target LPARs that need to be spawned by the
						 * multi-deploy operation.
						 */
						if (numberOfTargets > numberOfAddressesAfterStartingIP + 1) {
							String maxIPStr = IpAddrUtil.ipAddrToString(maxIP);
							MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());

							String msg = msgUtil.getMessage("INSUFFICIENT_IP_ADDRESSES", ipv4Address, maxIPStr);
							throw new DeployException(msg);
						}
					} catch (NumberFormatException e) {
						// If we can neither get the IP address nor the netmask, we cannot perform sensible validation.
						// Just skip.
						Logger.throwing(e);
					}
				}

			} // have ipv4Address

		} // for (NetworkAdapterConfiguration adapter : adapters)

		if (Logger.isEnterExitLoggable()) {
			Logger.exiting();
		}
	}

	/**
	 * Update properties for multi-deploy scenario. This method is typically called after the
	 * 'validateCommonCustomizationForMultiDeploy' method if the user has selected multiple targets for deploy.
	 */
	protected static final void iterateCustomization(final CustomizationCollection cust, final int iterationNumber,
			final IMEnvironment env) throws DeployException {
		if (Logger.isEnterExitLoggable()) {
			Logger.entering(iterationNumber);
		}

		/* Sanity-check for iteration number */
		if (iterationNumber < 1) {
			/*
			 * The first iteration keeps the original addresses, so skip.
			 */
			if (Logger.isEnterExitLoggable()) {
				Logger.exiting();
			}
			// Negative indexes also return here, so an address is never shifted downwards.
			return;
		}

		// Index n shifts every static address by n. The envelope is parsed from the capability,
		// changed in place by the helpers, and written back below. The change reaches the caller
		// only through cap.
		Capability cap = cust.getCapabilities();
		EnvelopeType envelope = Utils.getEnvelopeFromCapability(cap, env.getLocale());

		if (PowerOVFUtils.is24OrLaterOVF(envelope) == false) {
			// Pre-2.4 OVF uses the legacy product section.
			iterateCustomizationForLegacyProductSection(envelope, iterationNumber, env);
		} else {
			// 2.4 and later OVF
			iterateCustomization(envelope, iterationNumber, env);
		}

		try {
			// Without this write the shifted addresses would exist only in the local envelope
			// object. An OVFException from serialising is passed on as a DeployException that
			// keeps the cause.
			Utils.setEnvelopeContentsIntoCapability(cap, OVFUtils.saveToBytes(envelope), env.getLocale());
		} catch (OVFException e) {
			throw new DeployException(e.getMessage(), e);
		}

		if (Logger.isEnterExitLoggable()) {
			Logger.exiting();
		}
	}

	/**
	 * Update properties for multi-deploy scenario. Uses the actual base OVF product section.
	 * <p>
	 * This method deals with iterating ip and ipv6 addresses for the network adapter settings in an OVF Products
	 * section.
	 */
	@SuppressWarnings("unused")
	private static void iterateCustomization(EnvelopeType envelope, final int iterationNumber, final IMEnvironment env)
			throws DeployException {

		if (Logger.isEnterExitLoggable()) {
			Logger.entering(iterationNumber);
		}

		/* Need to increment both the IPv4 and IPv6 addresses */
		HashMap<String, HashMap<String, PropertyType>> networkSettings = OVFUtils.getProductSectionProperties(
				envelope.getVirtualSystem(), "com.ibm.ovf.vmcontrol.adapter.networking");
		// Each key is one adapter of the networking product section, mapped to that adapter's own
		// properties.
		for (String id : networkSettings.keySet()) {
			HashMap<String, PropertyType> propertyKeyToProperty = networkSettings.get(id);

			/* Increment ipv4addresses */
			PropertyType prop = propertyKeyToProperty.get("ipv4addresses");
			if (prop != null) {
				String value = prop.getValue1();
				if ((value != null) && (value.length() > 0) && Utils.isValidIP(value)) {
					int ip = IpAddrUtil.getIpAddr(value);
					ip += iterationNumber;
					prop.setValue1(IpAddrUtil.ipAddrToString(ip));

					if (Logger.isDebugLoggable()) {
						Logger.debug("Iterating IPv4 address : " + IpAddrUtil.ipAddrToString(ip) + "\n");
					}
				}
			} // if (prop != null)

			/* Increment ipv6addresses */
			prop = propertyKeyToProperty.get("ipv6addresses");
			if (prop != null) {
				String value = prop.getValue1();
				try {
					if ((value != null) && (value.length() > 0)) {

						if (Utils.isValidIpv6Address(value)) {

							// ipv6Address and prefix length, if set
							String address = value;
							Integer prefLen = 64;
							if (Utils.ipv6AddressHasPrefixLength(value)) {
								address = value.replaceAll("/[0-9]+$", "");
								String prefix = value.replaceAll(".*/", "");
								prefLen = Integer.decode(prefix).intValue();
								if (prefLen.intValue() < 0 || prefLen.intValue() > 128)
									prefLen = 64;
							}

							// increment IP
							try {
								InetAddress ipAddress = InetAddress.getByName(address);
								InetAddress ipAddressIncr = IPv6AddressMath.incrementIPAddress(ipAddress, iterationNumber);
								// The prefix is always written back, so a value without one gains
								// "/64", and an out-of-range prefix is stored as "/64".
								// getHostAddress writes the full uncompressed form. For example,
								// "2001:db8::1" at index 1 is stored as "2001:db8:0:0:0:0:0:2/64".
								prop.setValue1(ipAddressIncr.getHostAddress() + "/" + prefLen.toString());

								if (Logger.isDebugLoggable()) {
									Logger.debug("Iterating IPv6 address : " + ipAddressIncr.getHostAddress() + "/"
											+ prefLen.toString() + "\n");
								}
							} catch (UnknownHostException e) {
								Logger.throwing(e);
							}

						} // isValidIpv6Address

					} // if ((value != null) && (value.length() > 0))
				} catch (NumberFormatException e) {
					// A prefix that Integer.decode cannot read leaves this adapter's IPv6 value
					// unchanged.
					Logger.throwing(e);
				}
			} // if (prop != null)

		} // for (String id : networkSettings.keySet())

		if (Logger.isEnterExitLoggable()) {
			Logger.exiting();
		}
	} // iterateCustomization

	/**
	 * Update properties for multi-deploy scenario. This method is typically called after the
	 * 'validateCommonCustomizationForMultiDeploy' method if the user has selected multiple targets for deploy.<br>
	 * Uses the 'legacy' USMI product section.
	 */
	private static void iterateCustomizationForLegacyProductSection(EnvelopeType envelope, final int iterationNumber,
			final IMEnvironment env) throws DeployException {
		if (Logger.isEnterExitLoggable()) {
			Logger.entering(iterationNumber);
		}

		/* Need to increment both the IPv4 and IPv6 addresses. */

		/* Retrieve the instance IDs of Network RASD entries */
		Set<String> netRASDInstanceIDs = PowerOVFUtils.getRASDNetworkInstanceIDs(envelope);
		HashMap<String, PropertyType> propertyKeyToProperty = new HashMap<String, PropertyType>();
		OVFUtils.getProductProperties(envelope, "com.ibm.ovf.vim.2", propertyKeyToProperty);
		for (String id : netRASDInstanceIDs) {
			// Builds the key "networkport.<id>.ip", for example "networkport.3.ip" for id "3". In
			// the legacy section this one key holds either an IPv6 or an IPv4 address.
			StringBuilder builder = new StringBuilder(Utils.getCombinedLength(".ip", "networkport.", id));
			builder.append("networkport.");
			builder.append(id);
			builder.append(".ip");
			PropertyType prop = propertyKeyToProperty.get(builder.toString());
			if (prop != null) {
				String value = prop.getValue1();
				try {
					if ((value != null) && (value.length() > 0)) {

						// ip value might be ipv6
						if (Utils.isValidIpv6Address(value)) {

							// ipv6Address and prefix length, if set
							String address = value;
							Integer prefLen = 64;
							if (Utils.ipv6AddressHasPrefixLength(value)) {
								address = value.replaceAll("/[0-9]+$", "");
								String prefix = value.replaceAll(".*/", "");
								prefLen = Integer.decode(prefix).intValue();
								if (prefLen.intValue() < 0 || prefLen.intValue() > 128)
									prefLen = 64;
							}

							// increment IP
							try {
								InetAddress ipAddress = InetAddress.getByName(address);
								InetAddress ipAddressIncr = IPv6AddressMath.incrementIPAddress(ipAddress, iterationNumber);
								// As in the newer section, the prefix is always appended,
								// defaulting to 64, and the address is stored in uncompressed
								// form.
								prop.setValue1(ipAddressIncr.getHostAddress() + "/" + prefLen.toString());

								if (Logger.isDebugLoggable()) {
									Logger.debug("Iterating IPv6 address : " + ipAddressIncr.getHostAddress() + "/"
											+ prefLen.toString() + "\n");
								}
							} catch (UnknownHostException e) {
								Logger.throwing(e);
							}

						} else {

							// Assume Ipv4
							int ip = IpAddrUtil.getIpAddr(value);
							// Any value not recognised as IPv6 is treated as IPv4. If parsing
							// raises NumberFormatException, it is caught below and the value stays
							// unchanged.
							ip += iterationNumber;
							prop.setValue1(IpAddrUtil.ipAddrToString(ip));

							if (Logger.isDebugLoggable()) {
								Logger.debug("Iterating IPv4 address : " + IpAddrUtil.ipAddrToString(ip) + "\n");
							}

						} // not ipv6 address

					} // if ((value != null) && (value.length() > 0))
				} catch (NumberFormatException e) {
					Logger.throwing(e);
				}
			} // if prop != null
		} // for (String id : netRASDInstanceIDs)

	} // iterateCustomizationForLegacyProductSection

	/**
	 * Checks whether the given OID is a Power host that can be deployed to.
	 */
	public final static boolean canDeployToHost(final Long hostOID, final IMEnvironment env) {
		if (Logger.isEnterExitLoggable()) {
			Logger.entering(hostOID);
		}

		boolean canDeployTo = false;

		try {
			// does the testing of whether the hostOID is valid
			ResourceInstance ris = ResourceManager.getResource(hostOID);

			// An OID with no resource cannot be deployed to; this is reported as false, not as an
			// exception.
			if (null == ris) {
				if (Logger.isInfoLoggable()) {
					Logger.info("OID does not appear to be valid.");
				}
				return canDeployTo;
			}

			// Only resources of type "Server" are considered as hosts.
			if (!ris.getResourceType().equals("Server")) {
				if (Logger.isInfoLoggable()) {
					Logger.info("OID is not a Server OID.");
				}
				return canDeployTo;
			}

			// The host must be one of the Power hosts.
			ResourceListCriteria rlc = new ResourceListCriteria();

			ResourceFilter powerHostsFilter = Utils.getPowerHosts();
			rlc.addResourceFilter(powerHostsFilter);

			boolean found = ResourceManager.isFoundInCriteria(ris, rlc);
			if (!found) {
				canDeployTo = false;
				if (Logger.isEnterExitLoggable()) {
					Logger.exiting(canDeployTo);
				}
				return canDeployTo;
			}

			// The host must also be managed by a supported platform manager.
			Utils.validatePlatformManager(hostOID, env);
			canDeployTo = true;

		} catch (Throwable t) {
			Logger.throwing(t);
			canDeployTo = false;
		}

		if (Logger.isEnterExitLoggable()) {
			Logger.exiting(canDeployTo);
		}

		return canDeployTo;
	} // canDeployToHost(..)

	/**
	 * Checks whether the given server matches the criteria and can be deployed to.
	 */
	public boolean canDeployToVS(final Long serverOID, final ResourceListCriteria rlc, final IMEnvironment env) {
		if (Logger.isEnterExitLoggable()) {
			Logger.entering(serverOID);
		}

		// Starts as true; only the failed lookups and checks below turn it to false.
		boolean canDeployTo = true;

		ResourceInstance server = null;
		try {
			server = ServerResource.getServerSpecial(serverOID);
		} catch (ResourceNotFoundException e) {
			// We received an OID that does not correspond to a server
			canDeployTo = false;
			Logger.exiting(canDeployTo);
			return canDeployTo;
		}

		if (null == server) {
			canDeployTo = false;
			Logger.exiting(canDeployTo);
			return canDeployTo;
		}

		try {
			boolean found = ResourceManager.isFoundInCriteria(server, rlc);

			if (!found) {
				canDeployTo = false;
				if (Logger.isEnterExitLoggable()) {
					Logger.exiting(canDeployTo);
				}
				return canDeployTo;
			}

			Utils.validatePlatformManager(serverOID, env);
		} catch (IMException e) {
			Logger.throwing(e);
			canDeployTo = false;
		}

		Logger.exiting(canDeployTo);
		return canDeployTo;
	}

	/**
	 * Validates the target servers and builds the capabilities for deploy to existing servers.
	 */
	public CustomizationCollection getDeployExistingCustomization(final Long virtualApplianceOID,
			final List<Long> serverOIDs, final CustomizationCollection cust, final IMEnvironment env)
			throws IllegalParameter, DeployException {
		if (Logger.isEnterExitLoggable()) {
			Logger.entering(new Object[] { virtualApplianceOID, serverOIDs });
		}

		// Validate each target server
		for (Long serverOID : serverOIDs) {
			IManageableEndpoint serverMEP = null;
			boolean isLPAR = false;

			try {

				// use getResource and getManageableEndpoint for server
				serverMEP = ResourceManager.getManageableEndpoint(ResourceManager.getResource(serverOID));
				// Anything that is not an LPAR, including an OID with no resource or relation, is
				// refused. The first failing server aborts the whole request.
				isLPAR = LPARUtils.isLPAR(serverMEP);

			} catch (ResourceNotFoundException e1) {
				// not a server
				isLPAR = false;
			} catch (RelationNotFoundException e1) {
				isLPAR = false;
			}

			// don't allow deploy to existing systems that are not LPARs
			if (!isLPAR) {
				MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
				throw new DeployException(msgUtil.getMessage("ERROR_SERVER_MUST_BE_VIRTUAL", serverOID.toString()));
			}

			// Validate the platform manager of this server
			ResourceInstance server = null;

			try {
				Utils.validatePlatformManager(serverOID, env);
			} catch (IMException e) {
				throw Utils.convertToDeployException(e);
			}

			// Get the server resource instance from the server OID
			try {
				server = ServerResource.getServer(serverOID);
			} catch (ResourceNotFoundException e) {
				MessageUtil messageUtil = MessageUtil.getInstance(env.getLocale());

				String msg = messageUtil.getMessage("ERR_SERVER_WITH_OID_NOT_FOUND", serverOID.toString());
				throw new DeployException(msg, e);
			}

			try {
				// Checks if server is all resources, and if it is, throws an exception.
				Utils.validateServerIsNotAllResources(server, env.getLocale(), Utils.ActionType.DEPLOY_EXISTING);

				// Validate the VLANs of the server
				Utils.validateVLANs(server, env);

				// Retrieve the OVF product section (properties)
				Capability cap = cust.getCapabilities();
				EnvelopeType envelope = Utils.getEnvelopeFromCapability(cap, env.getLocale());

				// Make sure the server and the appliance are compatible
				CommonCodeFactory.getUtils(getImplementationType()).validateCompatibleServerAndAppliance(serverMEP,
						envelope, env);

				additionalDeployExistingCustomizationValidation(virtualApplianceOID, server, cust, env);
			}
			// A CaptureException is logged and the flow continues.
			catch (CaptureException e) {
				if (Logger.isSevereLoggable()) {
					Logger.severe("DeployExistingVSToolImpl.getCustomization: caught CaptureException: " + e.getMessage());
				}
			} catch (IMException e) {
				throw Utils.convertToDeployException(e);
			}
		}

		// The deploy-to-existing capability is built only after every server has passed. It uses
		// the incoming capabilities and all server OIDs.
		CapabilitiesBuilder capabilitiesBuilder = CommonCodeFactory.getCapabilitiesBuilder(getImplementationType());
		Capability capability = capabilitiesBuilder.getCapabilitiesForDeployToExisting(cust.getCapabilities(), serverOIDs,
				env);

		if (Logger.isDebugLoggable())
			Logger.debug("Capability = " + capability.toString());

		// The collection passed in is updated in place and also returned.
		cust.setCapabilities(capability);

		if (Logger.isEnterExitLoggable()) {
			Logger.exiting();
		}

		return cust;
	} // getDeployExistingCustomization(..)

	/**
	 * Hook into existing deploy customization validation for subclasses.
	 * 
	 * @param virtualApplianceOID
	 *            the virtual appliance OID.
	 * @param server
	 *            the server resource instance.
	 * @param cust
	 *            the CustomizationCollection.
	 * @param env
	 *            IMEnvironment which wraps the locale for this request.
	 * @throws IMException
	 *             on problem.
	 */
	protected void additionalDeployExistingCustomizationValidation(final Long virtualApplianceOID,
			ResourceInstance server, CustomizationCollection cust, IMEnvironment env) throws IMException {
		// do nothing; to be overriden;
	}

	/**
	 * Provides a hook for child classes to validate the repository of the virtual appliance.
	 */
	protected void validateRepositoryForVA(final Long virtualApplianceOID, final CustomizationCollection cust,
			final IMEnvironment env) throws IllegalParameter, DeployException {
	}

	/**
	 * Hook for subclasses to validate the customization of a deploy. Does nothing by default.
	 */
	protected void validateCustomization(final Long virtualApplianceOID, final Long serverOID, final CustomizationCollection cust, final Utils.ActionType deployType,
			final IMEnvironment env) throws DeployException {
		return;
	}

	/**
	 * Runs only the checks that belong to the page being validated; validateAll or a final
	 * validation runs all of them. The first failing target aborts the request.
	 */
	protected void deployExistingValidateInternal(final Long virtualApplianceOID, final List<Long> serverOIDs,
			final CustomizationCollection cust, final IMEnvironment env) throws IllegalParameter, VSMCapabilityException,
			DeployException {
		if (Logger.isEnterExitLoggable()) {
			Logger.entering(new Object[] { virtualApplianceOID, serverOIDs });
		}

		Locale locale = env.getLocale();
		MessageUtil msgUtil = MessageUtil.getInstance(locale);

		boolean validateAll = ValidateUtils.validateAll(cust, locale);

		final int numberOfTargets = serverOIDs.size();
		// Address iteration and range checks apply only when more than one existing server is
		// targeted.
		boolean multiDeployCommonCustomization = numberOfTargets > 1;

		// The untouched envelope is saved only when there are several targets, because only then
		// does iterateCustomization rewrite the addresses stored in the capability. With a single
		// target the only index is 0, which changes nothing. The finally block below writes these
		// bytes back, so the caller never sees the addresses left by the last validated target.
		byte[] originalOVF = null;

		if (multiDeployCommonCustomization) {
			originalOVF = Utils.getEnvelopeContentsFromCapability(cust.getCapabilities(), env.getLocale());
		}

		if (multiDeployCommonCustomization) {
			// This runs once, before any iteration, on the envelope as the user entered it. The
			// starting addresses checked here are the ones the later iterations shift from.
			validateCommonCustomizationForMultiDeploy(cust, numberOfTargets, env);
		}

		if (validateAll || ValidateUtils.isSourcePageValidationRequest(cust, locale) || ValidateUtils.isFinalValidationRequest(cust, locale)) {
			validateRepositoryForVA(virtualApplianceOID, cust, env);
		}

		try {
		for (int i = 0; i < numberOfTargets; i++) {
			Long serverOID = serverOIDs.get(i);
			ResourceInstance server = null;

			// Get the server resource instance from the server OID
			try {
				server = ServerResource.getServer(serverOID);
			} catch (ResourceNotFoundException e) {
				MessageUtil messageUtil = MessageUtil.getInstance(env.getLocale());

				String msg = messageUtil.getMessage("ERR_SERVER_WITH_OID_NOT_FOUND", serverOID.toString());
				throw new DeployException(msg, e);
			}

			// Target checks run per server, in list order, and stop at the first server that
			// fails.
			if (validateAll || ValidateUtils.isTargetValidationRequest(cust, locale)) {
				boolean isLPAR = false;
				try {
					// use getResource and getManageableEndpoint for server
					IManageableEndpoint serverMEP = ResourceManager.getManageableEndpoint(ResourceManager.getResource(serverOID));
					isLPAR = LPARUtils.isLPAR(serverMEP);

				} catch (ResourceNotFoundException e1) {
					isLPAR = false;
				} catch (RelationNotFoundException e1) {
					isLPAR = false;
				}

				if (!isLPAR) {
					throw new DeployException(msgUtil.getMessage("ERROR_SERVER_MUST_BE_VIRTUAL", serverOID.toString()));
				}

				try {
					Utils.validatePlatformManager(serverOID, env);
				} catch (IMException e) {
					throw Utils.convertToDeployException(e);
				}

				try {
					Utils.validateServerIsNotAllResources(server, env.getLocale(), Utils.ActionType.DEPLOY_EXISTING);
					Utils.validateVLANs(server, env);

					// This is for the case where user tries to deploy on existing
					// system that doesn't have an operating system installed
					Utils.validateNoOperatingSystem(server, env);
				} catch (IMException e) {
					throw Utils.convertToDeployException(e);
				}

				// The local Director server is not a valid target.
				CommonCodeFactory.getUtils(getImplementationType()).validateServerIsNotLocalDirectorServer(server,
						env.getLocale());

				// call any implementation-specific validations
				if (Logger.isDebugLoggable()) {
					Logger.debug("** Do any specific deploy existing validate internals");
				}
				additionalDeployExistingValidateInternalValidation(virtualApplianceOID, server, cust.getCapabilities(),
						env);

			} // validateAll || ValidateUtils.isTargetValidationRequest

			// ************************* Product section only customization stuff
			// (validation) ********************
			if (validateAll || ValidateUtils.isProductSectionPageValidationRequest(cust, locale) || ValidateUtils.isFinalValidationRequest(cust, locale)) {
				// to properly validate the product section on this page request, we may have to 'iterate' the product
				// section for each multi-target.
				iterateCustomization(cust, i, env);

				// validateCustomization and the adapter check below read the envelope as
				// iterateCustomization has just left it for index i. Index 0 sees the original
				// addresses.
				validateCustomization(virtualApplianceOID, serverOID, cust, Utils.ActionType.DEPLOY_EXISTING, env);
				Capability cap = cust.getCapabilities();

				// now we must start validation based on the capabilities....

				EnvelopeType envelope = Utils.getEnvelopeFromCapability(cap, locale);

				try {
					CommonCodeFactory.getPowerRFAdapter(getImplementationType()).canDeployToVS(envelope, serverOID, cap, env);
				} catch (OVFException e) {
					// OVF exception is unexpected
					String msg = msgUtil.getMessage("ERROR_DEPLOY_VALIDATE");
					Logger.throwing(e);
					throw new DeployException(msg, e);
				}

				// WE WILL VALIDATE THAT THERE IS AT LEAST ONE VIOS WITH AN OS:
				if (willDeliverCustomizationWithISO(envelope)) {
					// VIOS operating system checks matter only when the customization is delivered
					// with an ISO.
					deployExistingValidateVIOSForCustomization(server, env);
				}
			} // end of validateAll || ValidateUtils.isProductSectionPageValidationRequest
		} // end of for loop for each server
		} finally {
			// Restore the OVF changed by iterating the customization
			if (multiDeployCommonCustomization) {
				// This also runs when a target fails validation and an exception leaves the loop,
				// so the capability always ends up holding the envelope as it was before the loop.
				Utils.setEnvelopeContentsIntoCapability(cust.getCapabilities(), originalOVF, env.getLocale());
			}
		}
	} // deployExistingValidateInternal(..)

	/**
	 * To be overridden by subclasses, typically called from deployExistingValidateInternal method.
	 */
	protected void additionalDeployExistingValidateInternalValidation(Long virtualApplianceOID,
			ResourceInstance server, Capability cap, IMEnvironment env) throws DeployException {
		// do nothing; to be overriden;
	}

	/**
	 * Validation steps for deploying a new virtual server.
	 * 
	 * @param virtualApplianceOID
	 *            The appliance to deploy.
	 * @param hostOID
	 *            OID of the target.
	 * @param numberToDeploy
	 *            The number to deploy.
	 * @param cust
	 *            CustomizationCollection from deploy.
	 * @param env
	 *            IMEnvironment with locale.
	 * @throws DeployException
	 *             on failed validation.
	 */
	protected void deployNewValidateInternal(final Long virtualApplianceOID, final Long hostOID, final int numberToDeploy,
			final CustomizationCollection cust, final IMEnvironment env) throws IllegalParameter, VSMCapabilityException,
			DeployException {
		if (Logger.isEnterExitLoggable()) {
			Logger.entering(new Object[] { virtualApplianceOID, hostOID });
		}

		MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
		Locale locale = env.getLocale();

		boolean validateAll = ValidateUtils.validateAll(cust, locale);

		Capability cap;

		// Deploy new creates exactly one LPAR per request. Any other count, zero included, is
		// refused before anything else is checked.
		if (1 != numberToDeploy) {
			// Throw DeployException(ERROR_CANNOT_DEPLOY_MULTIPLE)
			throw new DeployException(msgUtil.getMessage("ERROR_CANNOT_DEPLOY_MULTIPLE"));
		}

		if (validateAll || ValidateUtils.isTargetValidationRequest(cust, locale)) {
			try {
				Utils.validatePlatformManager(hostOID, env);
			} catch (IMException e) {
				throw Utils.convertToDeployException(e);
			}
		}

		// Source page validation
		if (validateAll || ValidateUtils.isSourcePageValidationRequest(cust, locale) || ValidateUtils.isFinalValidationRequest(cust, locale)) {
			validateRepositoryForVA(virtualApplianceOID, cust, env);
		}

		cap = cust.getCapabilities();

		// Both flags are read once from the capability and decide which storage mapping and host
		// checks apply below.
		boolean isSystemPoolDeploy = CapabilitiesBuilder.isDeployToSystemPool(cap);
		boolean isCLIRESTDeploy = Utils.isCLIdeploy(cap);

		// ************** Section that tests for validation conditions of the storage mapping page ************
		if (validateAll || ValidateUtils.isStorageMappingPageValidationRequest(cust, locale) || ValidateUtils.isFinalValidationRequest(cust, locale)) {
			// For the storage mapping table, we must update the options and value settings for the
			// storage mapping table before we go run any table validations.

			// Get parameters for storage mapping, existing disks and storage pools
			ParameterTable storageMappingParameterTable = (ParameterTable) cap.getKnownParameter(250);
			ParameterTable existingDisksParameterTable = (ParameterTable) cap.getKnownParameter(243);
			ParameterTable storagePoolsParameterTable = (ParameterTable) cap.getKnownParameter(135);

			// Now load into internal representation of three tables
			StorageMappingTable storageMappingTable = new StorageMappingTable(storageMappingParameterTable);
			ExistingDisksTable existingDisksTable = new ExistingDisksTable(existingDisksParameterTable);
			PoolStoragesTable poolStoragesTable = new PoolStoragesTable(storagePoolsParameterTable);

			// Get TableUtil singleton instance
			TableUtil tableUtil = TableUtil.getInstance();

			// CLI/REST requests arrive with partly filled mapping rows. These are checked for
			// allowed combinations and completed before any table validation. The completed
			// options and selection are then written back into the capability parameter, so the
			// validations below and the later deploy read the same rows.
			if (isCLIRESTDeploy) { // do CLI/REST completion of rows now

				// Validate the CLI/REST combinations, then 'complete' the mappings
				tableUtil.validateCLIRestAllowedCombinations(storageMappingTable, poolStoragesTable, existingDisksTable, env); // VALIDATIONS
				tableUtil.completeCLIRESTMappings(storageMappingTable, poolStoragesTable, existingDisksTable, env);

				if (Logger.isDebugLoggable()) {
					Logger.debug("START: Dumping table rows after completing mappings");
					storageMappingTable.dumpTableRows();
					Logger.debug("END: Dumping table rows after completing mappings");
				}

				// Now at this point reset parameter table options and values in the parms to this validation
				storageMappingParameterTable.setOptions(new ParameterList(storageMappingTable
						.getStorageMappingOptionsTable()));
				storageMappingParameterTable.setValues(new ParameterList(storageMappingTable
						.getStorageMappingSelectedTable()));
			} // if (isCLIRESTDeploy)

			// Pool rows are filled in automatically only when the request is not CLI/REST.
			// Mappings given through CLI/REST are therefore never overwritten here.
			if (isSystemPoolDeploy && (!isCLIRESTDeploy)) {
				// For system pool deploy, we will automatically set the storage mapping selected table row.
				// But make sure we're not doing this in context of CLI/REST deploy parameters
				completeSysPoolMappings(storageMappingTable, poolStoragesTable, env);

				// Now at this point reset parameter table options and values in the parms to this validation
				storageMappingParameterTable.setOptions(new ParameterList(storageMappingTable
						.getStorageMappingOptionsTable()));
				storageMappingParameterTable.setValues(new ParameterList(storageMappingTable
						.getStorageMappingSelectedTable()));
			}

			Utils.dumpDeployTables(cap);

			ResourceInstance va = null;
			ResourceInstance image = null;

			// The appliance, its image and the image repository must all resolve. A
			// ResourceNotFoundException from any of these lookups is reported as no repository for
			// the appliance.
			try {
				va = VirtualApplianceResource.getVirtualAppliance(virtualApplianceOID);
				image = VirtualApplianceResource.getAssimilatedImage(va);
				ImageResource.getRepository(image);
			} catch (ResourceNotFoundException e) {
				// throw ILLEGAL PARAMETER
				// No repo?
				String msg = msgUtil.getMessage("ERROR_NO_REPOSITORY_FOUND_FOR_VIRTUAL_APPLIANCE", String
						.valueOf(virtualApplianceOID));
				throw new IllegalParameter(msg, e);
			}

			// The general table checks run first, then the NPIV checks, then the subclass hook.
			// The hook sees only tables that have already passed the common rules.
			tableUtil.validateStorageMappingTable(storageMappingTable, poolStoragesTable, existingDisksTable, true, env);

			// NPIV validation of the storage mapping table
			Utils.validateStorageMappingTableForNPIV(cap, storageMappingTable, poolStoragesTable, existingDisksTable, env);

			// RF specific validation next.
			additionalRFSpecificStorageMappingTableValidation(virtualApplianceOID, cap, storageMappingTable,
					poolStoragesTable, existingDisksTable, env);
		} // end of storage mapping page validation condition

		if (validateAll || ValidateUtils.isProductSectionPageValidationRequest(cust, locale) || ValidateUtils.isFinalValidationRequest(cust, locale)) {
			validateCustomization(virtualApplianceOID, hostOID, cust, Utils.ActionType.DEPLOY_NEW, env);
		}

		if (validateAll || ValidateUtils.isProductSectionPageValidationRequest(cust, locale) || ValidateUtils.isFinalValidationRequest(cust, locale)) {
			EnvelopeType envelope = Utils.getEnvelopeFromCapability(cap, locale);

			// For a system pool deploy the host-level adapter check is skipped. Only a non-pool
			// deploy is tested against the single host.
			if (isSystemPoolDeploy) {
				if (Logger.isDebugLoggable()) {
					Logger
							.debug("Skipping VSMAdapter.canDeployToHost validation because the deploy is encapsulated in a system pool.");
				}
			} else {
				try {
					if (Logger.isDebugLoggable()) {
						Logger
								.debug("Doing VSMAdapter.canDeployToHost validation because the deploy is NOT encapsulated in a system pool. "
										+ cap);
					}
					CommonCodeFactory.getPowerRFAdapter(getImplementationType()).canDeployToHost(envelope, hostOID, cap, env);
				} catch (OVFException e) {
					// OVF exception is unexpected
					String msg = msgUtil.getMessage("ERROR_DEPLOY_VALIDATE");
					Logger.throwing(e);
					throw new DeployException(msg, e);
				}
			}
		} // end of RF specific ValidateUtils.isProductSectionPageValidationRequest

		// Remote restart page validation
		if (validateAll || ValidateUtils.isRemoteRestartPageValidationRequest(cust, locale) || ValidateUtils.isFinalValidationRequest(cust, locale)) {
			Logger.debug("** RR ** Validating Remote restart page");
			if (Utils.isRRDeploy(cap) || Utils.isAutoRRDeploy(cap)) {
				// Remote restart is not supported with VIOS NG pools.
				// Get storage pools table parameter. We just need pools (not mapping and not existing disks)
				ParameterTable storagePoolsParameterTable = (ParameterTable) cap
						.getKnownParameter(135);
				// load into object representation
				PoolStoragesTable poolStoragesTable = new PoolStoragesTable(storagePoolsParameterTable);
				// Every row of the pools table is checked, not only the selected ones. One NG pool
				// row is enough to refuse remote restart.
				for (PoolStoragesTableRow row : poolStoragesTable.getPoolStoragesTableRows()) {

					if (row.isNGPool())
					{
						Logger.severe("*** RR *** Remote restart validation: VIOS NG detected - RR not supported.");
						throw new DeployException(MessageUtil.getInstance(locale).getMessage("RR_VIOS_NG_SELECTED"));
					}
				}// for loop
			}
		}

		if (validateAll || ValidateUtils.isReservedStorageDeviceRequest(cust, locale) || ValidateUtils.isFinalValidationRequest(cust, locale)) {
			if (!(Utils.isRRDeploy(cap) || Utils.isAutoRRDeploy(cap))) // remote restart options not selected or not
			// available
			{
				if (Logger.isDebugLoggable()) {
					Logger
							.debug("*** RR *** No remote restart validation was done because the remote restart options not selected or not available.");
				}
			} else {
				if (Logger.isDebugLoggable()) {
					Logger.debug("*** RR *** Remote restart validation.");
				}

				// The remote restart device candidate table is required
				ParameterTable remoteRestartDeviceTable = (ParameterTable) cap
						.getKnownParameter(336);
				// Remote restart has been requested at this point, so a missing candidate table is
				// an error rather than a reason to skip.
				if (remoteRestartDeviceTable == null) {
					if (Logger.isDebugLoggable()) {
						Logger.debug("*** RR *** No remote restart validation was done because candidate table null.");
					}

					// RR: No remote restart device was found/selected
					String msg = MessageUtil.getInstance(locale).getMessage("NO_RR_DEVICE_SELECTED");
					throw new DeployException(msg);
				}

				// FOR REST, we auto select the best remote restart device.
				if (Utils.isCLIdeploy(cap) && Utils.isAutoRRDeploy(cap)) // REST and auto
				{
					// The reserved device size is derived from this parameter's value. It is
					// passed as text to the automatic selection, and it is also named in the error
					// when no device could be chosen.
					ParameterLong maxMem = (ParameterLong) cap.getKnownParameter(2);
					long recoverySize = RemoteRestartHMCCommonUtilities
							.getReservedStorageDeviceSize(maxMem.getValue());

					boolean result = false;
					try {
						// VSAP API for auto selection
						result = RemoteRestartCommonUtils.createRemoteRestartDeviceTable(hostOID, cap,
								remoteRestartDeviceTable, true, String.valueOf(recoverySize), env);

						if (result == false) // no device could be selected
						{
							String targetName = MEUtils.getMEName(MEUtils.getTargetMEP(hostOID));
							String[] params = { targetName, String.valueOf(recoverySize) };
							throw new DeployException(MessageUtil.getInstance(locale).getMessage("NO_RR_DEVICES", params));
						}
					} catch (VSMException e) {
						Logger
								.severe("*** RR *** Remote restart validation: Unable to automatically select RSD for CLI deploy!");

						// RR: No remote restart device was found
						String msg = MessageUtil.getInstance(locale).getMessage("NO_RR_DEVICE_SELECTED");
						throw new DeployException(msg);
					}
				}

				// make sure at least one row of the device table is selected.
				RSDDeviceTable tableBean = new RSDDeviceTable(remoteRestartDeviceTable);
				if (Logger.isDebugLoggable()) {
					Logger
							.debug("*** RR *** Remote restart validation: make sure at least one row in device list selected.");
				}
				ParameterList[] tableRow = tableBean.getRSDDeviceSelectedTable();
				// After any automatic selection, at least one device row must be selected. A null
				// or empty selection fails.
				if ((tableRow == null) || (tableRow.length == 0))
				{
					Logger.severe("*** RR *** Remote restart validation: no selected table row.");

					String msg = MessageUtil.getInstance(locale).getMessage("NO_RR_DEVICE_SELECTED");
					throw new DeployException(msg);
				}
			}
		} // END of auto remote-restart test

		// && binds tighter than ||, so this reads: validateAll, or the storage mapping page, or a
		// final validation of a system pool deploy. A final validation of a non-pool deploy does
		// not reach the VIOS check.
		if (validateAll || ValidateUtils.isStorageMappingPageValidationRequest(cust, locale) || isSystemPoolDeploy && ValidateUtils.isFinalValidationRequest(cust, locale)) {
			// WE WILL VALIDATE THAT THERE IS AT LEAST ONE VIOS WITH AN OS:
			EnvelopeType envelope = Utils.getEnvelopeFromCapability(cap, locale);
			if (willDeliverCustomizationWithISO(envelope)) {
				deployNewValidateVIOSOSForCustomization(hostOID, cust, env);
			}
		}

		if (Logger.isEnterExitLoggable()) {
			Logger.exiting(new Object[] { virtualApplianceOID, hostOID });
		}
	}

	/**
	 * Implementation specific validation for storage mapping table parameter.
	 * 
	 * @param vaOID
	 *            The appliance to deploy.
	 * @param cap
	 *            Capability from deploy.
	 * @param mappingTable
	 *            <code>PowerICP</code> built storage mapping table.
	 * @param poolsTable
	 *            <code>PowerICP</code> built storage pools table.
	 * @param disksTable
	 *            <code>PowerICP</code> built existing disks table.
	 * @param env
	 *            IMEnvironment with locale.
	 * @throws DeployException
	 *             on failed validation.
	 */
	protected void additionalRFSpecificStorageMappingTableValidation(final Long vaOID, final Capability cap,
			final StorageMappingTable mappingTable, final PoolStoragesTable poolsTable, final ExistingDisksTable disksTable,
			final IMEnvironment env) throws DeployException {
		return;
	}

	/**
	 * Make a grid row selection in the storage mapping table. This is called for system pool deploy, and we only need
	 * to worry about mapping to the first selected row in the pool table. Every mapping table row that is not mapped
	 * yet gets mapped to that pool row.
	 */
	protected void completeSysPoolMappings(final StorageMappingTable mapTable, final PoolStoragesTable poolTable, final IMEnvironment env)
			throws DeployException {
		// 1) get the selected pool row; without one there is nothing to map to.
		List<PoolStoragesTableRow> selectedRows = poolTable.getPoolStoragesTableSelectedRows();
		// Without a selected pool row there is nothing to map the disks to, so the system pool
		// deploy cannot go ahead.
		if (selectedRows == null || selectedRows.size() < 1) {
			Logger
					.severe("#####>>> Deploy to system pool and there was no pool table row found to map to.");
			String msg = MessageUtil.getInstance(env.getLocale()).getMessage("ERROR_CAN_DEPLOY_NEW_STGPOOL");
			throw new DeployException(msg);
		}

		// Only the first selected pool row is used. Rows that are already mapped keep their
		// mapping, and i counts only the rows mapped here, for the debug log.
		PoolStoragesTableRow poolRow = selectedRows.get(0);

		// 2) Map the mapping rows not mapped yet to the pool row.
		List<StorageMappingTableRow> rows = mapTable.getStorageMappingTableRows();
		int i = 1;
		for (StorageMappingTableRow mapRow : rows) {
			if (!mapRow.isMapped()) {
				if (Logger.isDebugLoggable()) {
					Logger.debug("For system pool deploy set mapping table row " + i + " for "
							+ mapRow.getDiskName());
				}
				mapRow.mapToTableRow(poolRow, false, env);
				i++;
			}
		}
	}

	/**
	 * When true, deploy validation also requires a VIOS with an operating system.
	 */
	protected abstract boolean willDeliverCustomizationWithISO(EnvelopeType envelope);

	protected abstract boolean isDeployable(Long virtualApplianceOID, IMEnvironment env);

	protected abstract ResourceListCriteria getSourceCriteria();

	/**
	 * Throw any necessary warning validation exceptions for the end-state pre-deploy of a deploy to existing
	 * operation.
	 * 
	 * @param virtualApplianceOID
	 *            the appliance OID.
	 * @param serverOIDs
	 *            OIDs for all the systems to deploy.
	 * @param cust
	 *            CustomizationCollection passed for the deploy.
	 * @param env
	 *            IMEnvironment wrapping locale.
	 * @throws DeployWarningException
	 *             chaining all detected warnings.
	 * @throws DeployException
	 *             on fatal detected condition.
	 */
	protected void throwDeployExistingValidateWarningExceptions(final Long virtualApplianceOID,
			final List<Long> serverOIDs, final CustomizationCollection cust, final IMEnvironment env) throws DeployException,
			DeployWarningException {
		if (Logger.isEnterExitLoggable()) {
			Logger.entering(new Object[] { virtualApplianceOID, serverOIDs });
		}

		List<String> messages = new ArrayList<String>();

		// Only servers that were found are collected here. A server OID that cannot be resolved is
		// logged and left out of the list passed to the subclass hook.
		List<ResourceInstance> serverRIs = new ArrayList<ResourceInstance>(); // need to save actual server RIs
		for (Long serverOID : serverOIDs) {
			try {
				ResourceInstance server = ServerResource.getServerSpecial(serverOID);
				serverRIs.add(server);

				// Only perform these checks on a target validation request
				if (ValidateUtils.isTargetValidationRequest(cust, env.getLocale())) {

					EnvelopeType envelope = Utils.getEnvelopeFromCapability(cust.getCapabilities(), env.getLocale());
					String msg = PowerOVFUtils.get8021qInOVFWarning(envelope, env.getLocale());
					if (msg != null) {
						messages.add(msg);
					}

					// Warn about deploying to a server that uses fiber channel (NPIV).
					boolean isFC = Utils.serverUsesFiberChannel(server);
					if (isFC) {
						String displayName = ResourceManager.getDisplayableName(server);
						String warningMsg = MessageUtil.getInstance(env.getLocale()).getMessage(
								"DEPLOY_WITH_NPIV_WARNING", displayName);

						messages.add(warningMsg);
					}
				} // if (ValidateUtils.isTargetValidationRequest(cust, env.getLocale()))

			} catch (ResourceNotFoundException e) {
				// nothing to do if server specified wasn't found.
				Logger.throwing(e);
			}
		}

		List<String> additionalMsgs = getAdditionalDeployExistingValidateWarningMessages(virtualApplianceOID,
				serverRIs, cust, env);
		messages.addAll(additionalMsgs);

		DeployWarningException warning = buildDeployWarningExceptionChain(messages);
		if (warning != null) {
			throw warning;
		}

		if (Logger.isEnterExitLoggable()) {
			Logger.exiting();
		}
	} // throwDeployExistingValidateWarningExceptions(..)

	/**
	 * Builds a chain of warning exceptions, one per message; the last message is the outermost exception.
	 * 
	 * @param messages
	 *            the warning messages.
	 * @return the outermost warning, or null if there are no messages.
	 */
	protected static DeployWarningException buildDeployWarningExceptionChain(List<String> messages) {
		// A null or empty list yields null, and the callers then throw nothing.
		if (messages == null || messages.size() == 0) {
			return null;
		}

		DeployWarningException outerWarning = null;
		// Each new exception wraps the previous one. Messages [A, B, C] give C caused by B caused
		// by A, so the last message is the one thrown.
		for (String msg : messages) {
			if (outerWarning == null) {
				outerWarning = new DeployWarningException(msg);
			} else {
				outerWarning = new DeployWarningException(msg, outerWarning);
			}
		}
		return outerWarning;
	}

	/**
	 * Returns a list of warning messages generated from an end-state pre-deploy request. These messages may be
	 * generated by calling methods in a chain.
	 * 
	 * @param virtualApplianceOID
	 *            the appliance OID.
	 * @param servers
	 *            all the systems to deploy.
	 * @param cust
	 *            CustomizationCollection passed for the deploy.
	 * @param env
	 *            IMEnvironment wrapping locale.
	 * @return list of messages generated.
	 * @throws DeployException
	 *             on fatal detected condition.
	 */
	protected List<String> getAdditionalDeployExistingValidateWarningMessages(final Long virtualApplianceOID,
			final List<ResourceInstance> servers, final CustomizationCollection cust, final IMEnvironment env) throws DeployException {
		List<String> messages = new ArrayList<String>();
		return messages;
	}

	/**
	 * Throw any necessary warning validation exceptions for the end-state pre-deploy of a deploy operation.
	 * 
	 * @param virtualApplianceOID
	 *            the appliance OID.
	 * @param serverOID
	 *            OID for the target resource.
	 * @param cust
	 *            CustomizationCollection passed for the deploy.
	 * @param env
	 *            IMEnvironment wrapping locale.
	 * @throws DeployWarningException
	 *             chaining all detected warnings.
	 * @throws DeployException
	 *             on fatal detected condition.
	 */
	protected void throwDeployNewValidateWarningExceptions(final Long virtualApplianceOID, final Long serverOID,
			final CustomizationCollection cust, final IMEnvironment env) throws DeployException, DeployWarningException {
		if (Logger.isEnterExitLoggable()) {
			Logger.entering(new Object[] { virtualApplianceOID, serverOID });
		}

		List<String> messages = new ArrayList<String>();

		ResourceInstance server = null;
		try {
			server = ServerResource.getServerSpecial(serverOID);
		} catch (ResourceNotFoundException e) {
			Logger.throwing(e);
		}

		// Only perform this check on a target validation request
		if (ValidateUtils.isTargetValidationRequest(cust, env.getLocale())) {

			EnvelopeType envelope = Utils.getEnvelopeFromCapability(cust.getCapabilities(), env.getLocale());

			String msg = PowerOVFUtils.get8021qInOVFWarning(envelope, env.getLocale());
			if (msg != null) {
				messages.add(msg);
			}
		} // if (user has asked for validation request

		// Subclass warnings are gathered only when the target server was found. The 802.1Q warning
		// above does not depend on the server.
		if (server != null) {
			List<String> additionalMsgs = getAdditionalDeployNewValidateWarningMessages(virtualApplianceOID, server,
					cust, env);
			messages.addAll(additionalMsgs);
		}

		DeployWarningException warning = buildDeployWarningExceptionChain(messages);
		if (warning != null) {
			throw warning;
		}

		if (Logger.isEnterExitLoggable()) {
			Logger.exiting();
		}
	} // throwDeployNewValidateWarningExceptions(..)

	/**
	 * Returns a list of warning messages generated from an end-state pre-deploy of a deploy operation. These messages
	 * may be generated by calling methods in a chain.
	 * 
	 * @param virtualApplianceOID
	 *            the appliance OID.
	 * @param server
	 *            the target server resource.
	 * @param cust
	 *            CustomizationCollection passed for the deploy.
	 * @param env
	 *            IMEnvironment wrapping locale.
	 * @return list of messages generated.
	 * @throws DeployException
	 *             on fatal detected condition.
	 */
	protected List<String> getAdditionalDeployNewValidateWarningMessages(final Long virtualApplianceOID,
			final ResourceInstance server, final CustomizationCollection cust, final IMEnvironment env) throws DeployException {
		List<String> messages = new ArrayList<String>();
		return messages;
	}

	/**
	 * Checks that at least one of the VIOS hosts has an operating system. If none does, a DeployException is thrown.
	 */
	protected void validateVIOSOS(final Long hostOID, final List<ResourceInstance> viosHostList, final IMEnvironment env)
			throws DeployException, ResourceNotFoundException {
		if (Logger.isEnterExitLoggable()) {
			Logger.entering();
		}

		ResourceInstance os = null;

		// Returns at the first VIOS that has an operating system. An empty list goes straight to
		// the error below, and a failed OS lookup only logs a warning.
		for (ResourceInstance viosHost : viosHostList) {
			try {
				os = ServerResource.getOperatingSystem(viosHost);
			} catch (ResourceNotFoundException e) {
				Logger.warning("Could not find a VIOS OS resource for VIOS " + viosHost.getResourceName());
				// do nothing more; it's OK.
			}

			if (os != null) {
				if (Logger.isEnterExitLoggable()) {
					Logger.exiting("OS found for resource for VIOS " + viosHost.getResourceName());
				}
				return; // all good
			} else {
				Logger.warning("OS was NOT found for VIOS " + viosHost.getResourceName());
			}
		}

		// At this point we didn't find an OS for any VIOS host.

		// Get the host display name for the error message
		IManageableEndpoint hostMep = LPARUtils.getTargetMEP(hostOID.longValue());
		ResourceInstance host = LPARUtils.getResourceInstance(hostMep);
		String hostName = ResourceManager.getProperty(host, "DisplayName");
		// With no display name, the literal text "null" keeps the message readable.
		if (hostName == null) {
			hostName = "null";
		}
		String msg = MessageUtil.getInstance(env.getLocale()).getMessage("ERROR_NO_OS_FOR_VIOS_HOSTS", hostName);
		if (Logger.isEnterExitLoggable()) {
			Logger.exiting("Could not find a VIOS OS for deploy host " + hostName);
		}

		throw new DeployException(msg);
	} // validateVIOSOS(..)

	/**
	 * Gets the VIOS resource instances of the deploy target hostOID. Uses table mapping parm.
	 */
	protected List<ResourceInstance> getVIOSHosts(final Long hostOID, final CustomizationCollection cust,
			final IMEnvironment env) throws DeployException {
		// get list of VIOS ResourceInstances for disks/pools mapped in the table.

		if (Logger.isEnterExitLoggable()) {
			Logger.entering();
		}

		List<ResourceInstance> viosHosts = new ArrayList<ResourceInstance>();
		Locale locale = env.getLocale();
		Capability capability = cust.getCapabilities();
		// Get storage mapping table parameter
		ParameterTable parmMapTable = (ParameterTable) capability.getKnownParameter(250);
		// load into object representation
		StorageMappingTable mapTable = new StorageMappingTable(parmMapTable);

		// Storage pools table
		ParameterTable parmStoragePoolsTable = (ParameterTable) capability.getKnownParameter(135);
		PoolStoragesTable poolTable = new PoolStoragesTable(parmStoragePoolsTable);

		// Existing disks table
		ParameterTable parmExistingDisksTable = (ParameterTable) capability
				.getKnownParameter(243);
		ExistingDisksTable disksTable = new ExistingDisksTable(parmExistingDisksTable);

		String diskName = "";
		Long oid = Long.valueOf(0);

		List<StorageMappingTableRow> mapRows = mapTable.getStorageMappingTableRows();
		// Unmapped rows add nothing. A VIOS is appended once for every mapped row that uses it, so
		// the list can hold the same VIOS more than once.
		for (StorageMappingTableRow row : mapRows) {
			if (row.isMapped()) {
				diskName = row.getDiskName();
				if (Logger.isDebugLoggable()) {
					Logger.debug("Mapping for table row for " + diskName);
				}
				oid = row.getAssignedOID();
				if (Logger.isDebugLoggable()) {
					Logger.debug("MULTI mapping table row  " + diskName + " is mapped to OID " + oid + " pool or disk.");
				}

				if (row.isVolumeMapping()) {
					ExistingDisksTableRow disksRow = disksTable.getExistingDisksTableRowByOid(oid);
					// Volume rows take their VIOS names from the existing disks table's hidden
					// storage servers column. Pool rows take them from the pool table's storage
					// servers.
					getRIListFromMEPNames(viosHosts, locale, disksRow.getStorageServersHidden(), hostOID);// add to list

					if (Logger.isDebugLoggable()) {
						Logger.debug("MULTI mapping table row  " + diskName + " is mapped to VOLUME OID " + oid
								+ " in hash table of all pools or disks." + " there where " + viosHosts.size()
								+ " vioshosts found and added to list. ");
					}
				} else { // else pool row mapping
					PoolStoragesTableRow poolRow = poolTable.getPoolStoragesTableRowByOid(oid);
					getRIListFromMEPNames(viosHosts, locale, poolRow.getStorageServers(), hostOID);
					if (Logger.isDebugLoggable()) {
						Logger.debug("MULTI mapping table row  " + diskName + " is mapped to POOL OID " + oid
								+ " in hash table of all pools or disks." + " there where " + viosHosts.size()
								+ " vioshosts found and added to list. ");
					}
				}
			}// end of if (row.isMapped())
		} // end of for

		if (Logger.isDebugLoggable())
			Logger.debug("------> There where " + viosHosts.size() + " total vioshosts found and added to list. ");

		if (Logger.isEnterExitLoggable()) {
			Logger.exiting("Found " + viosHosts.size() + " hosts.");
		}
		return viosHosts;
	} // end of getViosHosts by calling helper methods.

	/**
	 * Adds the resource instances of the given VIOS server names, hosted by the given host, to the list.
	 */
	@SuppressWarnings("null")
	private void getRIListFromMEPNames(List<ResourceInstance> viosHosts, Locale locale, String VIOSMepNames, Long hostOID)
			throws DeployException {

		if (Logger.isEnterExitLoggable()) {
			Logger.entering();
		}

		if (Logger.isDebugLoggable()) {
			Logger.debug("Storage server from table row: " + VIOSMepNames);
		}

		String[] names = null;
		// "$" is a regular expression anchor, so it is escaped to split literally. For example,
		// "viosA$viosB" gives ["viosA", "viosB"].
		names = VIOSMepNames.split("\\$"); // for special regular expression character escape
		List<String> VIOSHostMepNamesFromTableRow = Arrays.asList(names);

		if (Logger.isDebugLoggable()) {
			if (!VIOSHostMepNamesFromTableRow.isEmpty()) {
				Logger.debug("----- Host mep Names from table row parm: ");
				for (String mepName : VIOSHostMepNamesFromTableRow) {
					Logger.debug("----- " + mepName);
				}

			} else {
				Logger
						.debug(">>>>>>> NO VIOS host mep name from table row parm. Row not correct or $ not right: "
								+ VIOSMepNames);
			}
		}

		ResourceInstance[] ris = null;
		IManageableEndpoint hostMep = null;
		List<String> viosNames = null;
		String hostMepName = "";

		// get host mep
		try {
			hostMep = LPARUtils.getTargetMEP(hostOID.longValue());
		} catch (ResourceNotFoundException e) {
			Logger.debug(">>>>>>> Failed getting host mep for host oid " + hostOID.toString());
			throw new DeployException(MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR"), e);
		}

		// get actual VIOS names for host mep
		try {
			viosNames = Utils.getVIOSServerNames(hostMep);
			hostMepName = Utils.getProgrammaticMEPName(hostMep);
		} catch (IMException e) {
			Logger.debug(">>>>>>> Failed getting vios names for host mep " + hostMepName);
			throw Utils.convertToDeployException(e);
		}

		if (Logger.isDebugLoggable()) {
			Logger.debug("---- VIOS programmatic names for host mep " + hostMepName + ": ");
			for (String vName : viosNames) {
				Logger.debug("---- VIOS: " + vName);
			}
		}

		for (String VIOSMepNameFromTableRow : VIOSHostMepNamesFromTableRow) {
			// A name from the table row that is not one of this host's VIOS servers is skipped
			// without a query.
			if (viosNames.contains(VIOSMepNameFromTableRow)) // only run a query if name matches
			{
				ResourceFilter resourceFilter = new ResourceFilter("Server"); // Where ResourceType == server
				resourceFilter.setFilterString("Name='" + VIOSMepNameFromTableRow + "'"); // and Name=VIOS row parm.

				// To add one filter to another, you add a RelationshipFilterClause to the filter.

				// Add relationship, first hosts relationship to server filter of row host oid
				ResourceFilter hostFilter = new ResourceFilter("Server");
				hostFilter.setFilterString("OID=" + hostOID);

				RelationshipFilter relFilter = new RelationshipFilter("hosts"); // relationship name
				relFilter.setSourceResourceFilter(hostFilter);

				// INTERSECTION keeps only servers that match both the name filter and the "hosts"
				// relationship from the host with this OID.
				RelationshipFilterClause clause = new RelationshipFilterClause(RelationshipFilterClause.INTERSECTION);
				clause.addRelationshipFilter(relFilter);

				// Then add the relationship to the resource filter
				resourceFilter.addRelationshipFilterClause(clause);

				ResourceListCriteria criteria = new ResourceListCriteria();
				criteria.addResourceFilter(resourceFilter);
				if (Logger.isDebugLoggable()) {
					Logger.debug("Getting new resource instance for vios mep name " + VIOSMepNameFromTableRow
							+ " for host mep " + hostMepName);
				}

				ris = ResourceManager.getResources(criteria);
				if (ris == null) {
					Logger.severe("Not able to get resource instance for " + VIOSMepNameFromTableRow);
					String msg = MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR");
					throw new DeployException(msg);
				}
				// Only the first resource returned is kept for each name.
				viosHosts.add(ris[0]); // should be only 1
			}
		}

		// An empty result is only logged here. validateVIOSOS then reports that no VIOS has an
		// operating system.
		if (viosHosts.isEmpty()) {
			Logger
					.severe(">>>> did not find any of the VIOS hosts in table row using the VIOS mep names for host "
							+ hostMepName);
		}

		if (Logger.isEnterExitLoggable()) {
			Logger.exiting("Found hosts #:" + viosHosts.size());
		}

		return;
	}

	/**
	 * Validates that at least one VIOS host of the mapped storage of the deploy target has an operating system.
	 */
	private void deployNewValidateVIOSOSForCustomization(Long hostOID, CustomizationCollection cust, IMEnvironment env)
			throws DeployException {

		List<ResourceInstance> viosHosts = null;
		MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());

		try {
			viosHosts = getVIOSHosts(hostOID, cust, env);
			validateVIOSOS(hostOID, viosHosts, env);
		} catch (ResourceNotFoundException e) {
			if (Logger.isDebugLoggable()) {
				Logger.debug("Resource problem checking for VIOS OS " + hostOID.toString());
			}
			throw new DeployException(msgUtil.getMessage("UNEXPECTED_DEPLOY_ERROR"), e);
		}
	} // end of deployNewValidateVIOSOSForCustomization

	/**
	 * Validate that a VIOS supporting the existing server has an operating system.
	 */
	private void deployExistingValidateVIOSForCustomization(ResourceInstance server, IMEnvironment env)
			throws DeployException {
		if (Logger.isEnterExitLoggable()) {
			Logger.entering(server);
		}

		Long serverOID = ResourceManager.getOid(server);

		// get the viosServer candidate list
		List<ResourceInstance> viosHosts = null;
		// If the VIOS list cannot be read, the list stays empty, and the OS check below is skipped
		// for this server.
		try {
			viosHosts = Utils.getVIOSSupportingPartition(server, env);
		} catch (IMException e) {
			// Continue with an empty list; nothing will be checked.
			if (Logger.isDebugLoggable()) {
				Logger.debug(" Failed getting viosHosts lists to check OS for " + serverOID.toString());
			}

			Logger.throwing(e);
			viosHosts = new ArrayList<ResourceInstance>();
		}

		if (!viosHosts.isEmpty()) // One or more viosHosts
		{
			MessageUtil msgUtil = null;
			try {
				IManageableEndpoint serverMEP = ResourceManager.getManageableEndpoint(ResourceManager.getResource(
						serverOID));
				// The host OID is derived from the server's host endpoint. validateVIOSOS uses it
				// only to name the host in its error message.
				IManageableEndpoint hostMEP = LPARUtils.getHostMEP(serverMEP);
				Long hostOID = hostMEP.getObjectID();
				validateVIOSOS(hostOID, viosHosts, env);
			} catch (ResourceNotFoundException e) {
				msgUtil = MessageUtil.getInstance(env.getLocale());
				if (Logger.isDebugLoggable()) {
					Logger.debug("Resource not found problem checking for VIOS OS " + serverOID.toString());
				}

				throw new DeployException(msgUtil.getMessage("UNEXPECTED_DEPLOY_ERROR"), e);
			} catch (RelationNotFoundException e) {
				msgUtil = MessageUtil.getInstance(env.getLocale());
				if (Logger.isDebugLoggable()) {
					Logger.debug("Relation not found problem checking for VIOS OS " + serverOID.toString());
				}

				throw new DeployException(msgUtil.getMessage("UNEXPECTED_DEPLOY_ERROR"), e);
			}
		} // End of 'we have VIOS

		if (Logger.isEnterExitLoggable()) {
			Logger.exiting();
		}

	} // end of deployExistingValidateVIOSForCustomization

	/**
	 * Updates the given <code>Capability</code> object to set the name of an LPAR when deploying. Uses the OVF system
	 * hostname, or a default LPAR name if that entry is empty.
	 */
	protected void setDefaultLPARName(final Long hostOID, final Capability capability, final Locale locale) throws DeployException {
		if (Logger.isEnterExitLoggable()) {
			Logger.entering(hostOID);
		}

		// The LPAR name parameter is overwritten on every call, whatever value it held before.
		ParameterText parmLparName = (ParameterText) capability.getKnownParameter(15);
		String baseValue = null;

		// Retrieve the base name
		EnvelopeType envelope = Utils.getEnvelopeFromCapability(capability, locale);

		if (PowerOVFUtils.is24OrLaterOVF(envelope) == false) {
			// Pre-2.4 OVF uses the legacy product section.
			HashMap<String, PropertyType> properties = new HashMap<String, PropertyType>();
			OVFUtils.getProductProperties(envelope, "com.ibm.ovf.vim.2", properties);
			PropertyType prop = properties.get("system.hostname");

			if (prop != null) {
				baseValue = prop.getValue1();
			}
		} else {
			NetworkConfiguration config = ProductSectionUtil.getNetworkConfiguration(envelope.getVirtualSystem());
			baseValue = config.getHostname();
		}

		// If baseValue was not acquired, then attempt to use the default base name
		if ((baseValue == null) || (baseValue.length() == 0)) {
			baseValue = DEFAULT_LPAR_BASE_VALUE;
		}

		if (Logger.isDebugLoggable()) {
			Logger.debug("Base value=" + baseValue + " derived LPAR name=" + baseValue);
		}

		parmLparName.setValue(baseValue);

		if (Logger.isEnterExitLoggable()) {
			Logger.exiting();
		}
	}

} // end of PowerDeploy
