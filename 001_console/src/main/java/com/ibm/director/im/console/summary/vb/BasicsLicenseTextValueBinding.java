/*
 * Produces the license status sentence for one offering, selected by an int code fixed at
 * construction. getValue maps the code to a LicenseInfo offering and asks for its license status.
 * It then picks a localized message for the full, valid-trial or expired-trial case, in the
 * current navigation locale. saveState and restoreState keep the offering code across requests,
 * together with the base binding's state, in a fixed two-slot order.
 */
package com.ibm.director.im.console.summary.vb;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.LicenseInfo;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.utils.skm.OfferingInfo;
import com.ibm.usmi.console.faces.binding.BaseValueBinding;
import com.ibm.usmi.console.navigator.model.NavLocale;

import java.util.ArrayList;

import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.PropertyNotFoundException;

@Copyright("\n\nLicensed Materials - Property of Sample Vendor\n\n(C) Copyright Sample Vendor 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nSample Vendor.\n\n\n")
public class BasicsLicenseTextValueBinding extends BaseValueBinding
{
    
    /**
     * Offering codes for the int constructor, with the same values as in the expired-icon binding;
     * any other value selects no offering.
     */
    public final static int IMAGE_MANAGER = 0;
    public final static int SYSTEM_POOLS  = 1;   
    /**
     * Defaults to 0, the IMAGE_MANAGER code, when the no-argument constructor is used and state
     * has not yet been restored.
     */
    private int             m_offering;
    
    /**************************************************************************
     * Default constructor. required for saving/restoring the state.
     **************************************************************************
     */
    public BasicsLicenseTextValueBinding()
    {
    }
    
    
    /**************************************************************************
     * Constructor with data type info.
     **************************************************************************
     */
    public BasicsLicenseTextValueBinding( int offering )
    {
        super( true, String.class );
        m_offering = offering;
    }   
    
    
    
    /**************************************************************************
     * Get the license text.
     **************************************************************************
     */
    public Object getValue(FacesContext context)
            throws EvaluationException, PropertyNotFoundException
    {
        String licenseText = "";
        OfferingInfo details;
        
        switch( m_offering )
        {
            case IMAGE_MANAGER:
            {
                details = LicenseInfo.IMAGE_MANAGER;
                break;
            }
            case SYSTEM_POOLS:
            {
                details = LicenseInfo.SYSTEM_POOLS;
                break;
            }
            default:
            {
                // A null offering is passed straight to getLicenseStatus, and whatever status
                // comes back is handled by the switch below.
                details    = null;
                break;
            }
        }
        
        switch( LicenseInfo.getLicenseStatus( details ))
        {
            case LicenseInfo.HAS_FULL_LICENSE:
            {
                // The full and expired messages take no replacements; only the trial message is
                // formatted with values.
                licenseText = ImageConsoleStringFetcher.getString( "SummaryFullLicense", NavLocale.current());
                break;
            }
            case LicenseInfo.HAS_VALID_TRIAL_LICENSE:
            {
                // The trial message receives two replacements in this order: the expiration string
                // first, then the number of days left. The message pattern's placeholders must
                // follow that order.
                licenseText = ImageConsoleStringFetcher.getString( 
                    "SummaryValidTrialLicense",
                    NavLocale.current(), 
                    new Object[]{ LicenseInfo.getTrialModeExpirationString(details), 
                        LicenseInfo.getTrialModeDaysLeft( details )});
                break;
            }
            case LicenseInfo.HAS_EXPIRED_TRIAL_LICENSE:
            {
                licenseText = ImageConsoleStringFetcher.getString( "SummaryExpiredTrialLicense", NavLocale.current());
                break;
            }
            default:
            {
                // Any other status leaves the string empty, so the summary shows no license text.
                break;
            }
        }
        
        return licenseText;
    }
    
    
    /**************************************************************************
     * Return the array of data this utility needs to save.
     **************************************************************************
     */
    public Object saveState(FacesContext context)
    {   
        ArrayList<Object> values = new ArrayList<Object>();
        
        // Index 0 holds the base state and index 1 the boxed offering code; restoreState reads
        // them back by the same indexes.
        values.add( super.saveState( context ));
        values.add( m_offering );
        
        return values.toArray();
    }   
    
    
    /**************************************************************************
     * Restore the data this utility set in saveState.
     **************************************************************************
     */
    public void restoreState(FacesContext context, Object state)
    {   
        Object[] values = (Object[])state;
        int i = 0;
        
        super.restoreState( context, values[i++] );
        m_offering = (Integer)values[i++];
    }
}
