package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli;

import com.ibm.net.ssh.AuthMethod;
import com.ibm.net.ssh.SecureSession;
import com.ibm.vmcontrol.rf.power.endpoint.command.DPSMCommandCaller;

import java.net.InetAddress;
import java.util.Locale;

/**
 * A handle to an SSHSession
 */
public class SSHAuthHandle {
    
    public static String copyright() {
        return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }
    
    private String mtms;      // The mtms of the system
    private String vios_id;   // The lpar id of the VIOS to use
    /**
     * Defaults to true; only setVIOSPassThru turns it off.
     */
    private boolean useVIOSPassThru = true; // Whether to use the vios pass thru or not.
    /**
     * Defaults to false; the cache sets it from the endpoint right after creating the handle.
     */
    private boolean isHMC = false;      // Whether this is an HMC connection
    private SecureSession secureSession; // session via sshi package

    /**
     * Null until setLocale is called; no constructor sets it.
     */
    private Locale locale;  // locale used for NLS
    
    private AuthMethod authMethod;
    private InetAddress host;
    private String user;
    /**
     * Set only by the constructor that takes accessInfo, or by setAccessInfo.
     */
    private String accessInfo = null;


    private DPSMCommandCaller dpsmCommandCaller = null;

    /**
     * This constructor leaves host, user, session and authMethod null. isUsingDPSM tells such a
     * handle apart, and getSession returns null for it.
     */
    public SSHAuthHandle (DPSMCommandCaller dpsmCC)   {
        this.dpsmCommandCaller = dpsmCC;
    }


    /**
     * Constructs an SSHAuthHandle with the specified parameters.
     * @param host a host to connect to
     * @param user a user on the host
     * @param secureSession session created via sshi package
     * @param authMethod the ssh authentication method to use.
     */
    public SSHAuthHandle(InetAddress host, String user, SecureSession secureSession, AuthMethod authMethod) {
        // Only this constructor records an AuthMethod; the other ssh constructors leave it null.
        this.secureSession = secureSession;
        this.authMethod = authMethod;
        this.host = host;
        this.user = user;
        this.locale = null;
    }

    /**
     * New SSHAuthHandle with the specified parameters.
     * @param host a host to connect to
     * @param user a user on the host
     * @param secureSession session created via sshi package
     */
    public SSHAuthHandle(InetAddress host, String user, SecureSession secureSession) {
        this.secureSession = secureSession;
        this.authMethod = null;
        this.host = host;
        this.user = user;
        this.locale = null;
    }

    /**
     * New SSHAuthHandle with the specified parameters.
     * @param host a host to connect to
     * @param user a user on the host
     * @param secureSession session created via sshi package
     * @param accessInfo access info for the host
     */
   public SSHAuthHandle(InetAddress host, String user, SecureSession secureSession, String accessInfo) {
       this.secureSession = secureSession;
       this.authMethod = null;
       this.host = host;
       this.user = user;
       this.locale = null;
       this.accessInfo = accessInfo;
    }


    /**
     * Checks if this SSHAuthHandle is actually a DPSM connection
     * @return true if this is a DPSM connection.
     */
    public boolean isUsingDPSM(){
       // DPSM is recognised only by a non-null caller. Passing null to setDpsmCommandCaller makes
       // the handle report as a plain ssh handle again.
       return dpsmCommandCaller != null;
    }


    /**
     * Returns the DPSM Connection
     * @return the DPSM Connection
     */
    public DPSMCommandCaller getDpsmCommandCaller()
    {
        return dpsmCommandCaller;
    }


    /**
     * Sets a DPSM Connection
     * @param dpsmCommandCaller the DPSM Connection
     */
    public void setDpsmCommandCaller(DPSMCommandCaller dpsmCommandCaller)
    {
        this.dpsmCommandCaller = dpsmCommandCaller;
    }


    /**
     * Returns the host.
     * @return the host.
     */
    public InetAddress getHost() {
        return host;
    }

    /**
     * Returns the user.
     * @return the user.
     */
    public String getUser() {
        return user;
    }

    /**
     * Sets the mtms associated with this SSHAuthHandle.
     * @param mtms the mtms.
     */
    public void setMtms(String mtms) {
        // No constructor sets mtms or vios_id; both are null until their setters run.
        this.mtms = mtms;
    }

    /**
     * Returns the mtms associated with this SSHAuthHandle.
     * @return the mtms.
     */
    public String getMtms() {
        return mtms;
    }

    /*
    * Sets the AccessInfo associated with this connection.
    * @param accessInfo the accessInfo.
    */
    public void setAccessInfo(String accessInfo)
    {
        this.accessInfo = accessInfo;
    }

    /*
     * Returns the AccessInfo associated with this connection.
     * @return the accessInfo.
     */
     public String getAccessInfo()
     {
         return this.accessInfo;
     }



    /**
     * Sets the vios id associated with this SSHAuthHandle.
     * @param vios_id the vios id.
     */
    public void setViosID(String vios_id) {
        this.vios_id = vios_id;
    }
    
    /**
     * Sets whether to use the vios passthru.
     * @param useVIOSPassThru True to use the VIOS PassThru, false otherwise.
     */
    public void setVIOSPassThru(boolean useVIOSPassThru) {
        this.useVIOSPassThru = useVIOSPassThru;
    }

    /**
     * Returns whether to use the vios pass through.
     * @return whether to use the vios pass through.
     */
    public boolean useVIOSPassThru() {
        return useVIOSPassThru;
    }

    /**
     * Returns the vios id associated with this SSHAuthHandle.
     * @return the vio id.
     */
    public String getViosID() {
        return vios_id;
    }

    /**
     * Sets whether this is a HMC VMC Server connection.
     * @param isHMC True if it is a HMC VMC Server connection, false otherwise.
     */
    public void setHMC(boolean isHMC) {
        this.isHMC = isHMC;
    }

    /**
     * Returns true if this is an HMC VMC Server connection.
     * @return True if it is a HMC VMC Server connection, false otherwise.
     */
    public boolean isHMC() {
        return isHMC;
    }


    /**
     * Sets the session for this SSHAuthHandle.
     * @param secureSession the session to set.
     */
    public void setSession(SecureSession secureSession) {
        // Replaces the reference only; the previous session is neither closed nor returned.
        this.secureSession = secureSession;
    }

    /**
     * Returns the session for this SSHAuthHandle.
     * @return the session.
     */
    public SecureSession getSession() {
        return secureSession;
    }

    /**
     * Returns the authentication method for this SSHAuthHandle.
     * @return the AuthMethod.
     */
    public AuthMethod getAuthMethod() {
        return authMethod;
    }

    /**
     * Sets the locale associated with this SSHAuthHandle
     * @param loc the Locale to set.
     */
    public void setLocale(Locale loc) {
        locale = loc;
    }

    /**
     * Returns the locale associated with this SSHAuthHandle
     * @return the Locale.
     */
    public Locale getLocale() {
        return locale;
    }


}
