/*
 * Reads service processor connection data from a single getFspInfo command run through
 * LssysconnCmdCaller. The command runs lazily from whichever getter is called first. Only the
 * first returned record is used, and its four attributes fill the address and location-code
 * fields. Two flags control retries: a successful parse caches the data, and a
 * CommandCallException stops any further attempts. An empty result marks the processor as absent
 * without caching, so later getters run the command again.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LssysconnCmdCaller;

import java.util.Hashtable;
import java.util.List;

public class FspBean {

    public static String copyright() {
        return "\n\nLicensed Materials - Property of Acme\n" +
          "Package: com.ibm.library.graphics\n" +
          "(C) Copyright Acme Inc. 2007, 2012. All Rights Reserved.\n" +
          "US Government Users Restricted Rights - Use, duplication or\n" +
          "disclosure restricted by GSA ADP Schedule Contract with Acme Inc.\n\n";
    }
    
    // LSSYSCONN attributes
    private static final String [] RECOMMENDED_FSP_ATTRIBUTES = new String[] {
        "ipaddr",
        "alt_ipaddr",
        "eth_loc_code",
        "alt_eth_loc_code",
    };
    
    /**
     * Once m_GetterException is true, every getter returns the current field values without
     * calling the command again; m_LssysconnCached is set only after a record is fully read.
     */
    boolean m_GetterException = false;
    boolean m_LssysconnCached = false;
    boolean m_FspExists = false;
    
    String m_IpAddr;
    String m_IpAddrAlt;
    String m_EthLocCode;
    String m_EthLocCodeAlt;
    private SSHAuthHandle m_auth = null;
    
    public FspBean(SSHAuthHandle auth) {
    	System.out.println("Creating new FSP Bean");
    	m_auth = auth;
    }


    /**
     * get the FSP connection info out of lssysconn
     */
    private void updateLssyscfg() {

        // Only CommandCallException is caught here; any other exception from the call or the casts
        // reaches the getter's caller.
        try {
            LssysconnCmdCaller cmdCaller = new LssysconnCmdCaller(m_auth);
            List results = cmdCaller.getFspInfo(RECOMMENDED_FSP_ATTRIBUTES);
            if (cmdCaller.getExitValue() != 0) {
            	throw new CommandCallException("getFspInfo failed with " + cmdCaller.getExitValue(), cmdCaller, results);
            }
            // m_LssysconnCached stays false in this case, so each later getter call issues the
            // command again.
            if (results.size() <= 0) {  // none discovered
                m_FspExists = false;
                return;
            }
                
            m_FspExists = true;
            
            // get the 1st os the list, hopefully the only one
        	Hashtable record = (Hashtable) results.get(0);
                    
            String key = null;
            String val = null;

            // go thru the attribs and set what we need
                      
            key="ipaddr";
            val = (String) record.get(key);
            // A missing attribute leaves the field unchanged, which is null until a record
            // supplies it.
            if (val != null) {
                m_IpAddr = val; 
            }
           
            key="alt_ipaddr";
            val = (String) record.get(key);
            if (val != null) {
                m_IpAddrAlt = val; 
            }
           
            key="eth_loc_code";
            val = (String) record.get(key);
            if (val != null) {
                m_EthLocCode = val;
            }

            key="alt_eth_loc_code";
            val = (String) record.get(key);
            if (val != null) {
                m_EthLocCodeAlt = val;
            }
            m_LssysconnCached = true;            
        }  catch (CommandCallException e) { 
		      e.printStackTrace();
		      // Setting this flag makes the getter guards skip every later refresh, so values
		      // after a failure stay null or as previously read.
		      m_GetterException = true;
		    }

    }

    public String getEthLocCode() {
        // Every getter in this class repeats this guard, so any one of them may be the call that
        // first runs the command.
        if (!m_LssysconnCached && !m_GetterException) {
            updateLssyscfg();
        }
        return m_EthLocCode;
    }

    public String getEthLocCodeAlt() {
        if (!m_LssysconnCached && !m_GetterException) {
            updateLssyscfg();
        }
        return m_EthLocCodeAlt;
    }

    public boolean isFspExists() {
        if (!m_LssysconnCached && !m_GetterException) {
            updateLssyscfg();
        }
        return m_FspExists;
    }

    public String getIpAddr() {
        if (!m_LssysconnCached && !m_GetterException) {
            updateLssyscfg();
        }
        return m_IpAddr;
    }

    public String getIpAddrAlt() {
        if (!m_LssysconnCached && !m_GetterException) {
            updateLssyscfg();
        }
        return m_IpAddrAlt;
    }
    
    public String getIpAddrURL() {
        return "https://" + getIpAddr();
    }
    
    public String getIpAddrAltURL() {
        return "https://" + getIpAddrAlt();
    }
    
    public boolean isGetterException() {
        return m_GetterException;
    }
}
