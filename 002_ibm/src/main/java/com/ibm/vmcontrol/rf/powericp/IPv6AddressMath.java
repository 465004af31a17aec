package com.ibm.vmcontrol.rf.powericp;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Does 128-bit arithmetic on IPv6 addresses by treating them as unsigned BigIntegers. Results go
 * back through a colon-separated hex string and InetAddress.getByName.
 */
public class IPv6AddressMath {
	
	static String copyright() {
	 return ("\n\nLicensed Materials - Property of Acme Systems\n"
			+"Program License Number: L-LHIH-7RRKU8\n"
		    +"(C) Copyright Acme Systems 2010, 2012. All Rights Reserved.\n"
		    +"US Government Users Restricted Rights - Use, duplication or\n"
		    +"disclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n");
	 }

	// IPv6 addresses = 8 group of 16 bits = 128 bits
	private static int IPV6_ADDRESS_LENGTH = 128;
	
	/**
	 * Returns the mask as an address. For example, prefix 64 gives ffff:ffff:ffff:ffff:0:0:0:0.
	 */
	public static InetAddress getIPv6SubnetMask(int prefixLength)
		throws UnknownHostException {
		BigInteger mask = getIPv6SubnetMaskInt(prefixLength);
		String address = getIPAddressString(mask);
		// The string is always a numeric literal, so getByName parses it and does no name lookup.
		return InetAddress.getByName(address);
	}
	
	public static InetAddress getIPv6SubnetPrefixAddress(InetAddress ipAddress,
			int prefixLength) throws UnknownHostException {
		// Signum 1 reads the bytes as unsigned, so an address whose first byte is 0x80 or more
		// does not turn negative.
		BigInteger inputAddress = new BigInteger(1, ipAddress.getAddress());
		BigInteger subnet = getIPv6SubnetPrefixAddressInt(inputAddress,
				prefixLength);
		String address = getIPAddressString(subnet);
		return InetAddress.getByName(address);
	}

	public static InetAddress getMaximumIPAddressInIPv6Subnet(
			InetAddress subnetPrefixAddress, int prefixLength)
			throws UnknownHostException {
		// The address is not masked here, so the caller must pass the subnet prefix address
		// itself. Any host bits set are carried into the maximum.
		BigInteger inputAddress = new BigInteger(1, subnetPrefixAddress.getAddress());
		return getMaximumIPAddressInIPv6Subnet(inputAddress,prefixLength);
	}

	public static double getNumberOfAddressesLeftInIPv6Subnet(InetAddress ipAddress,
			int prefixLength) throws UnknownHostException {
		BigInteger inputAddress = new BigInteger(1, ipAddress.getAddress());
		return getNumberOfAddressesLeftInIPv6Subnet(inputAddress,prefixLength);
	}
	
	/**
	 * Increments the input IP address by a <code>number</code>. As an example,
	 * <code>"9999:9999:9999:9999:9999:0000:ffff:0000"</code> incremented by 2
	 * is <code>"9999:9999:9999:9999:9999:0000:ffff:0002"</code>.
	 * 
	 * @param ipAddress
	 *            input IPv6 address to be incremented
	 * @param number
	 *            number used for incrementing
	 * @return The incremented address
	 * @throws UnknownHostException
	 */
	public static InetAddress incrementIPAddress(InetAddress ipAddress,
			int number) throws UnknownHostException {
		BigInteger inputAddress = new BigInteger(1, ipAddress.getAddress());
		// A negative number decrements. A sum past 128 bits yields more than 32 hex digits, which
		// getIPAddressString passes on without trimming.
		BigInteger nextAddress = inputAddress.add(new BigInteger(Integer
				.toString(number)));
		String address = getIPAddressString(nextAddress);
		return InetAddress.getByName(address);
	}

	/**
	 * Creates the IPv6 subnet mask for the given integer prefix length
	 * 
	 * @param prefixLength
	 *            An IPv6 address prefix length.  This should be in the
	 *            range 0 to 128.
	 * @return BigInteger The mask as an integer
	 */
	private static BigInteger getIPv6SubnetMaskInt(int prefixLength) {
		// Writes prefixLength ones followed by zeros and parses the result as binary. For example,
		// 120 gives 120 ones and 8 zeros, i.e. ...ff00. A prefix of 0 gives a mask of 0. A prefix
		// above 128 makes the second loop run zero times, so the mask is wider than 128 bits.
		StringBuilder builder = new StringBuilder(IPV6_ADDRESS_LENGTH);
		for (int i = 0; i < prefixLength; i++) {
			builder.append('1');
		}
		for (int i = 0; i < IPV6_ADDRESS_LENGTH - prefixLength; i++) {
			builder.append('0');
		}
		BigInteger mask = new BigInteger(builder.toString(), 2);
		return mask;
	}

	/**
	 * 
	 * @param ipAddress
	 *            An input IPv6 address.
	 * @param prefixLength
	 *            An IPv6 address prefix length.  This should be in the
	 *            range 0 to 128.
	 * @return The address prefix of the IPv6 address.
	 *         For example, if the input address is
	 *         "fdeb:446c:912d:08da:ffff:ffff:0000:0002" and the prefix length
	 *         is 96, then this returns "fdeb:446c:912d:08da:ffff:ffff::".
	 */
	private static BigInteger getIPv6SubnetPrefixAddressInt(
			BigInteger ipAddress, int prefixLength) {
		BigInteger mask = getIPv6SubnetMaskInt(prefixLength);
		return getIPv6SubnetPrefixAddressInt(ipAddress, mask);
	}

	/**
	 * 
	 * @param ipAddress
	 *            An input IPv6 address.
	 * @param subnetMask
	 *            An IPv6 address subnet mask.
	 * @return The address prefix of the IPv6 address.
	 *         For example, if the input address is
	 *         "fdeb:446c:912d:08da:ffff:ffff:0000:0002" and the subnet mask
	 *         is "ffff:ffff:ffff:ffff:ffff:ffff::", then this returns
	 *         "fdeb:446c:912d:08da:ffff:ffff::".
	 */
	private static BigInteger getIPv6SubnetPrefixAddressInt(BigInteger ipAddress,
			BigInteger subnetMask) {
		// The AND keeps the network bits and clears the host bits.
		BigInteger prefixAddr = ipAddress.and(subnetMask);
		return prefixAddr;
	}

	/**
	 * Gets the maximum IP address for the subnet.  Note that this will be
	 * a broadcast address.
	 * @param subnetPrefixAddress the subnet prefix address.
	 * @param prefixLength the IPv6 address prefix length.
	 * @return The largest IP address for this subnet.
	 * @throws UnknownHostException
	 */
	private static InetAddress getMaximumIPAddressInIPv6Subnet(BigInteger subnetPrefixAddress,
			int prefixLength) throws UnknownHostException {
		// A subnet holds 2^(128 - prefixLength) addresses, so the maximum is prefix + count - 1.
		// For example, a /120 holds 256, so the maximum is prefix + 255.
		BigInteger two = new BigInteger("2");
		// Compute number of IPv6 addresses in subnet
		BigInteger numberOfAddressesInSubnet = two.pow(IPV6_ADDRESS_LENGTH
				- prefixLength);
		// Compute the maximum IP address
		BigInteger maxAddress = subnetPrefixAddress.add(numberOfAddressesInSubnet)
				.subtract(BigInteger.ONE);
		String ipAddressString = getIPAddressString(maxAddress);
		return InetAddress.getByName(ipAddressString);
	}

	/**
	 * Gets the number of IPv6 addresses left in the IPv6 subnet, including a broadcast address.
	 * @param ipAddress an IPv6 address in the subnet
	 * @param prefixLength the IPv6 address prefix length.
	 * @return number of IPv6 addresses left in the IPv6 subnet, including a broadcast address.
	 * @throws UnknownHostException
	 */
	private static double getNumberOfAddressesLeftInIPv6Subnet(
	       BigInteger ipAddress, int prefixLength) throws UnknownHostException {
		// The address is masked first so the maximum is measured from the subnet start, not from
		// the address. For example, ::10 in a /120 gives max ::ff and a result of 0xff - 0x10 =
		// 239.
		BigInteger subnetAddress = getIPv6SubnetPrefixAddressInt(ipAddress,
				prefixLength);
		InetAddress maxAddress = getMaximumIPAddressInIPv6Subnet(subnetAddress,
				prefixLength);
		BigInteger maxAddressInt = new BigInteger(1, maxAddress.getAddress());
		BigInteger difference = maxAddressInt.subtract(ipAddress);
        // The difference can reach 2^128 - 1, which does not fit a long. A double holds it, but
        // values above 2^53 are only approximate.
        return difference.doubleValue();
	}

	/**
	 * Returns this 128-bit IPv6 address as a string in IPv6 format.
	 * @param address the address as an integer
	 * @return String representation of a hex number in IPv6 format.
	 */
	private static String getIPAddressString(BigInteger address) {
		// toString(16) drops leading zeros and writes lowercase. For example, ::1 becomes "1", and
		// the loop inserts 31 zeros in front.
		StringBuilder hex = new StringBuilder(address.toString(16));
		// pad to the full 32 hex digits of a 128-bit address
		while (hex.length() < IPV6_ADDRESS_LENGTH / 4) {
			hex.insert(0, '0');
		}
		return hexStringToIpAddressFormat(hex.toString());
	}

	/**
	 * Convert IPv6 IP address in hex to IPv6 format
	 * Input string: FDEB446C912D08DAFFFFFFFF00000002
	 * Output string: "FDEB:446C:912D:08DA:FFFF:FFFF:0000:0002"
	 * @param hexString the string to change
	 * @return String representation of a hex number in IPv6 format
	 */
	private static String hexStringToIpAddressFormat(String hexString){
	    // Adds a ':' after every 4th digit except the last. For 32 digits that gives 8 groups and
	    // 7 colons, 39 chars, within the 40 reserved.
	    char[] maskChars = hexString.toCharArray();
	    StringBuilder sb = new StringBuilder(40);
	    for (int i=0; i < maskChars.length; i++) {
	        sb.append(maskChars[i]);
	        if (i != maskChars.length -1) {  // if this is not the last char
	            if ( (i+1)%4 == 0 ) {  // if this is the 4th, 8th, 12th ... character
	               sb.append(':');   // then add in the ':'
	            }
	        }
	    }
	    return sb.toString();
	}

}
