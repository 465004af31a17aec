package com.ibm.vmcontrol.rf.power.network;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sdnm.nvm.common.exceptions.NvmException;
import com.ibm.sdnm.nvm.resources.LogicalNetwork;
import com.ibm.sdnm.nvm.services.NetworkVirtualizationService;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.math.BigInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n" + "(C) Copyright Example Vendor 2011, 2013 All Rights Reserved.\n\n" + "US Government Users Restricted Rights - Use, duplication or\n" + "disclosure restricted by GSA ADP Schedule Contract with\n" + "Example Vendor.\n\n\n")
public class NVMUtils
{
    private static final String CLASSNAME = NVMUtils.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
    
    
    /**
     * Returns network name for the LAN endpoint provided.  Throws exception if name cannot be determined.
     * 
     * @param lanEndpointOid LanEndpoint OID for which to find network name
     * @param lparMEP endpoint whose host name is used in error messages
     * @return the logical network name
     * @throws VSMException
     */
    public static String getNetworkNameForLanEndpoint(long lanEndpointOid, IManageableEndpoint lparMEP) throws VSMException {
        final String methodName = "getNetworkNameForLanEndpoint";
        NetworkVirtualizationService nvmService = NVMUtils.getNetworkVirtualizationService();
        String networkName = null;
        try {
            networkName = nvmService.getLogicalNetworkName(lanEndpointOid);
            if(null==networkName) {
                logger.logp(Level.SEVERE, CLASSNAME, methodName, "Problem obtaining network name.  networkName=null");
                // Message 019 takes the host name, the reason and a hint to check that the network
                // service is working.
                String subs[] = {MEUtils.getMEName(MEUtils.getHostMEP(lparMEP)), "network name is null", LogUtils.pMsg("SDNM_SDNC_FUNCTIONAL", null, "")};
                String trans = LogUtils.pMsgE("019", subs, "");
                
                if (logger.isLoggable(Level.FINER)) {
                    logger.exiting(CLASSNAME, methodName);
                }
                
                throw new VSMException(trans);
            }
        } catch(NvmException ne) {
            logger.logp(Level.SEVERE, CLASSNAME, methodName, "Problem obtaining network name.  Exception: " + ne.getLocalizedMessage(), ne);
            String subs[] = {MEUtils.getMEName(MEUtils.getHostMEP(lparMEP)), ne.getLocalizedMessage(), LogUtils.pMsg("SDNM_SDNC_FUNCTIONAL", null, "")};
            String trans = LogUtils.pMsgE("019", subs, "");
            
            if (logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASSNAME, methodName);
            }
            
            throw new VSMException(trans);
        }
        
        return networkName;
    }
    
    
    /**
     * Joins the addresses with "," and each byte as two lowercase hex digits with ":"; null input
     * gives null and an empty array gives "".
     */
    public static String convertBigIntsToMACs(BigInteger[] macAddrs) {
        String ret = null;
        if(macAddrs!=null) {
            StringBuffer sb = new StringBuffer();
            boolean firstAddr = true;
            boolean firstByte;
            for(BigInteger addr : macAddrs) {
                // toByteArray is minimal two's complement, so leading zero bytes are dropped and a
                // positive value whose top byte is 80 or above gains an extra 00 byte.
                byte[] bytes = addr.toByteArray();
                firstByte = true;
                if(!firstAddr) {
                    sb.append(",");
                }
                for(byte b : bytes) {
                    if(firstByte) {
                        // we may need to pad the front
                        if(bytes.length<6) {
                            int numFillNeeded = 6 - bytes.length;
                            while(numFillNeeded>0) {
                                sb.append("00:");
                                numFillNeeded--;
                            }
                        }
                    } else {
                        sb.append(":");
                    }
                    // Formatter adds 256 to a negative byte here, so -1 prints as "ff", not a
                    // sign.
                    sb.append(String.format("%02x", b));
                    firstByte = false;
                }
                firstAddr = false;
            }
            ret = sb.toString();
        }
        return ret;
    }
    
    
    public static BigInteger[] convertMACsToBigInts(String macAddrs) {
        BigInteger[] retMACs = null;
        // Null or blank input gives null rather than an empty array.
        if(macAddrs!=null && macAddrs.trim().length()>0) {
            String[] addrs = macAddrs.split(",");
            retMACs = new BigInteger[addrs.length];
            
            int j = 0;
            for(String addr : addrs) {
                String[] byteData = addr.split(":");
                byte[] bytes = new byte[byteData.length];
                int i = 0;
                for(String b : byteData) {
                    // Parsed as a short so "80" to "ff" fit before narrowing to a byte; a group
                    // that is not hex, including one with spaces, throws NumberFormatException.
                    bytes[i++] = (byte) Short.parseShort(b, 16);
                }
                // The bytes are read as signed two's complement, so a first group of 80 or above
                // gives a negative value.
                retMACs[j++] = new BigInteger(bytes);
            }
            
        }
        
        return retMACs;
    }
    
    
    public static String getVSwitchName(String logicalNetworkName) throws VSMException {
        NetworkVirtualizationService nvmService = NVMUtils.getNetworkVirtualizationService();
        String lnetname = null;
        try {
            LogicalNetwork lnet = nvmService.getLogicalNetwork(logicalNetworkName);
            if(lnet==null) {
                // An unknown network gives "" rather than null or an exception.
                return "";
            }
            lnetname = lnet.getVirtualSwitchName();
        } catch(NvmException e) {
            logger.severe("Exception: " + e.getLocalizedMessage());
            // No endpoint is known here, so the host name slot is left empty.
            String subs[] = {"", e.getLocalizedMessage(), LogUtils.pMsg("SDNM_SDNC_FUNCTIONAL", null, "")};
            String trans = LogUtils.pMsgE("019", subs, "");
            
            throw new VSMException(trans);
        }
        
        return lnetname;
    }
}
