/*
 * A minimal IThreadContext that holds a path, user and password fixed at construction, plus a
 * locale that can be changed later. It keeps no session, session ID or attributes, and it always
 * reports that it is not on the origin thread.
 */
package com.ibm.vmcontrol.rf.power.dpsm.utilities;

import com.ibm.sysmgmt.utils.ISession;
import com.ibm.sysmgmt.utils.IThreadContext;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;

import java.util.Locale;

public class DPSMThreadContext implements IThreadContext {
    
    public static String copyright()
    {
        return "\n\nLicensed Materials - Property of IBM\n" +
                "Package: com.ibm.library.graphics\n" +
                "(C) Copyright IBM Corp. 2007, 2012. All Rights Reserved.\n" +
                "US Government Users Restricted Rights - Use, duplication or\n" +
                "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    }    

    public void cleanUp()
    {}

    public ClassLoader getApplicationLoader()
    {
        // Resolved on each call from whichever thread calls, not from the thread that built this
        // object.
        return Thread.currentThread().getContextClassLoader();
    }

    public String getApplicationPath()
    {
        return path;
    }
    
    /**
     * Attributes are never stored: setAttribute discards its value, so this always returns null.
     */
    public Object getAttribute( String name )
    {
        return null;
    }
    
    @Override
    public Locale getLocale()
    {
        return locale;
    }
    
    public ISession getSession()
    {
        return null;
    }
    
    public String getSessionId()
    {
        return null;
    }
    
    @Override
    public String getUser()
    {
        return user;
    }
    
    public boolean onOriginThread()
    {
        return false;
    }
    
    public void setAttribute( String name, Object value )
    {}
    
    @Override
    public void setLocale( Locale locale )
    {
        this.locale = locale;
    }
   
    public DPSMThreadContext( String path, String user, String password )
    {
        this.path = path;     
        this.user = user;
        this.password = password;
    }
    
    /**
     * Evaluated once for each new instance, and stays that value until setLocale replaces it.
     */
    private Locale locale = LogUtils.getLocale();
    private String path = null;
    private String user = null;
    private String password = null;
}
