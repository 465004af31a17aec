package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli;

import com.ibm.net.ssh.SecureSession;

import java.net.InetAddress;

/**
 * Stores information about ssh connection info.
 */
public class SSHConnectionInfo {

    public static String copyright() {
        return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }
    
    private InetAddress host;
    /**
     * toString leaves the password out; only getPassword returns it.
     */
    private String pw;
    private String user;
    /**
     * 0 means the connection has not been checked in yet.
     */
    private long lastUsedTime = 0;
    /**
     * Never goes below zero, because decrementUseCount stops at 0. incrementUseCount has no upper
     * bound.
     */
    private int useCount = 0;
    
    // set to true when the SSHConnectionInfo is actually placed in the pool
    private boolean inPool = false;
    
    private SecureSession session;

    /**
     * Creates a new SSHConnectionInfo.
     * @param host the ip address of the server to connect to.
     * @param user the user id.
     * @param pw the password.
     * @param session the SecureSession.
     */
    public SSHConnectionInfo(InetAddress host, String user, String pw, SecureSession session){
        this.host = host;
        this.pw = pw;
        this.user = user;
        this.session = session;
    }

    /**
     * Returns the ip address of the server in which this SSHConnectionInfo was created for (for connecting to).
     * @return the ip address.
     */
    public InetAddress getHost(){
        return host;
    }

    /**
     * Returns the password that was used to create the SSHConnectionInfo.
     * @return the password.
     */
    public String getPassword(){
        return pw;
    }

    /**
     * Returns the user id that was used to create the SSHConnectionInfo.
     * @return the user id.
     */
    public String getUser(){
        return user;
    }

    /**
     * Sets the SecureSession for this SSHConnectionInfo.
     * @param sess the SecureSession.
     */
    public void setSession(SecureSession sess){
        this.session = sess;
    }

    /**
     * Returns the SecureSession for this SSHConnectionInfo.
     * @return the SecureSession.
     */
    public SecureSession getSession(){
        return session;
    }

    /**
     * Sets the lastUsedTime for this SSHConnectionInfo.
     * @param lastUsedTime the time in milliseconds at which the SSHConnectionInfo was last checked in.
     */
    public void setLastUsedTime(long lastUsedTime){
        this.lastUsedTime = lastUsedTime;
    }

    /**
     * Retrieves the lastUsedTime value.
     * @return the lastUsedTime which is the time in milliseconds at which the SSHConnectionInfo was last checked in.
     */
    public long getLastUsedTime(){
        return this.lastUsedTime;
    }

    /**
     * Increments the use count.
     */
    public void incrementUseCount() {
        useCount++;
    }
    
    /**
     * Decrements the use count.  If use count is already at zero, this method
     * does nothing.
     */
    public void decrementUseCount() {
        // Extra decrements at zero are ignored, so unbalanced check-ins cannot make the count
        // negative.
        if (useCount > 0) {
            useCount--;
        }
    }
    
    /**
     * Returns the current use count
     * @return use count
     */
    public int getUseCount() {
        return useCount;
    }
    
    /**
     * Resets the use count to zero.
     */
    public void resetUseCount() {
        useCount = 0;
    }
    
    /**
     * Returns true if the SSHConnection is actually in the pool.
     * @return true, if in pool.
     */
    public boolean isInPool() {
        return inPool;
    }
    
    /**
     * Sets whether the SSHConnection is in the pool or not.
     * @param inPool true, if the SSHConnection is actually placed in the pool.
     */
    public void setInPool(boolean inPool) {
        this.inPool = inPool;
    }
    
    @Override
    public String toString(){
        // 100 is only the starting capacity; the buffer grows as needed.
        StringBuffer res = new StringBuffer(100);
        res.append("SSHConnectionInfo(this=");
        // This class does not override hashCode, so the value comes from Object and tells apart
        // instances that share a host and user.
        res.append(this.hashCode());
        res.append(",host=");
        // A null field prints as nothing after its label, for example "host=,user=".
        if (host != null){  
            res.append(host);
        }
        res.append(",user=");
        if (user != null){
            res.append(user);
        }
        res.append(",connectstatus=");
        if (session != null){
            // Without a session the status is left empty.
            res.append(String.valueOf(session.getConnectionStatus()));
        }
        res.append(",lastusedtime=");
        res.append(String.valueOf(lastUsedTime));
        res.append(",usecount=");
        res.append(String.valueOf(useCount));
        res.append(",inpool=");
        res.append(inPool? "true" : "false");
        res.append(')');
        // A fresh object with null fields gives
        // "SSHConnectionInfo(this=123,host=,user=,connectstatus=,lastusedtime=0,usecount=0,inpool=false)".
        return new String(res);
    }
}
