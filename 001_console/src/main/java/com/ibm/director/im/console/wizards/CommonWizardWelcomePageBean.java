package com.ibm.director.im.console.wizards;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.services.persistence.IPersistenceService;
import com.ibm.usmi.services.persistence.IPersistentStorage;
import com.ibm.usmi.services.persistence.PersistentStorageException;
import com.ibm.usmi.services.persistence.PersistentStorageKeyNotFoundException;

import java.io.UnsupportedEncodingException;

/**
 * Common bean to use for the wizard welcome page.
 * It will allow to check and/or update user preferences on whether to display the welcome page.
 * Each wizard should extend this bean. 
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" +
        "US Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\n" +
        "IBM Corp.\n\n\n")
public abstract class CommonWizardWelcomePageBean extends CommonWizardPageBean
{
    /** 
     * Symbolic name for the storage holding the wizard welcome page flags.
     */
    public final static String PERSISTENCE_WELCOME = "IM_WELCOME";
    /**
     * Flag used to control display of the welcome page.
     */
    private boolean showWelcome = true;
    /**
     * Key name for the storage holding the welcome page flag.
     */
    private String persistenceID = null;
    
    /**
     * Constructor
     * @param persistenceID key for the storage that holds the welcome page flag
     */
    public CommonWizardWelcomePageBean(String persistenceID)
    {
        this.persistenceID = persistenceID;
        // read() is final, so calling it from the constructor cannot dispatch into a subclass
        // override that runs before the subclass's own fields are set.
        read();
    }
    
    
    /*
     *          Accessors
     */
    public boolean isShowWelcome() {
        return showWelcome;
    }
    public void setShowWelcome(boolean showWelcome) {
        this.showWelcome = showWelcome;
    }
    
    
    /*
     *          Persistence methods
     */
    /**
     * Initialize the show welcome flag.
     */
    public final void read()
    {
        IPersistenceService persistence = UsmiService.Persistence;
        if ( persistence == null )
        {
            // Without a persistence service the flag keeps its default of true and nothing is
            // read.
            return;
        }
        
        IPersistentStorage storage = null;
        try
        {
            storage = persistence.getPersistentStorage( PERSISTENCE_WELCOME );
            storage.open();
            try {
                byte[] value = storage.readData(persistenceID);
                // A null or zero-length stored value leaves the flag at its current value, which
                // is true for a fresh bean.
                if ( (value != null) && (value.length != 0) )
                {
                    // Only "yes" in any letter case turns the flag on. Any other non-empty value
                    // turns it off, so both "YES" and "Yes" give true, while "no" or "maybe" give
                    // false.
                    if("yes".equals(new String(value, "utf8").toLowerCase()))
                    {
                    	showWelcome = true;    	
                    }
                	else
                    {
                    	showWelcome = false;    	
                    }
                }
            } catch (PersistentStorageKeyNotFoundException psx) {
                // key not found, keep displaying the welcome page
                Logger.info("No persistence key found");
            }
        }
        catch(UnsupportedEncodingException ueex)
        {
            Logger.throwing(ueex);
        }
        catch(Throwable x)
        {
            Logger.throwing(x);
        }
        finally
        {
            // The storage is null only if getPersistentStorage threw. Once it is obtained, close
            // runs even when open or readData failed, and a close failure is just logged so read()
            // never throws.
            if ( storage != null )
            {
                try
                {
                    storage.close();
                }
                catch(PersistentStorageException psx1)
                {
                    Logger.throwing(psx1);
                }
            }
        }
    }
    
    /**
     * Update the show welcome flag.
     */
    public boolean write()
    {
        IPersistenceService persistence = UsmiService.Persistence;
        if ( persistence == null )
        {
            // Without a persistence service nothing is stored, and the caller learns this only
            // from the false result.
            return false;
        }

        boolean bRet = true;
         
        IPersistentStorage storage = null;
        try
        {
            storage = persistence.getPersistentStorage( PERSISTENCE_WELCOME );
            storage.open();
            if(showWelcome)
            {
                // The stored values are "yes" and "no" in UTF-8, the two forms read() tells apart.
                storage.writeData(persistenceID, "yes".getBytes("utf8"));
            }
            else
            {
                storage.writeData(persistenceID, "no".getBytes("utf8"));
            }
        }
        catch(UnsupportedEncodingException ueex)
        {
            bRet = false;
        }
        catch(Throwable x)
        {
            // Any failure while opening or writing is reported only through the false return
            // value.
            bRet = false;
        }
        finally
        {
            if ( storage != null )
            {
                try
                {
                    storage.close();
                }
                catch(PersistentStorageException psx1)
                {
                    Logger.throwing(psx1);
                }
            }
        }
        return bRet;
    }
    
    
    /*
     *          Abstract methods
     */
    public abstract String getWizardTOCTitle();
    public abstract String getWizardTitle();
    public abstract String getWizardDescription();
    public abstract String getPageName();
    
    
    /*
     *          Hooks
     */
    public void performPostProcessing()
    {
        // save the flag whatever the page navigation button clicked
        write();
    }

    /**
     * The welcome page has no inputs, so it never blocks navigation.
     */
    public PageStatus validate(boolean displayMessages)
    {
        return PageStatus.VALID;
    }
    
    /**
     * Clears the persistence key and destroys the bean.
     */
    public void destroy() {
        if(!isDestroyed()) {
            // The key is cleared only on the first destroy; later calls go straight to the
            // superclass.
            this.persistenceID = null;
        }
        super.destroy();
    }
}
