/*
 * Decides whether an expired-license icon is shown for one offering, chosen by an int code set at
 * construction. getValue maps the code to the matching LicenseInfo offering and returns true only
 * when that offering's status is an expired trial. Because the code is instance state, saveState
 * and restoreState carry it across requests alongside the base binding's state. restoreState must
 * read the array in the order saveState wrote it.
 */
package com.ibm.director.im.console.summary.vb;

import com.ibm.director.im.console.utils.LicenseInfo;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.utils.skm.OfferingInfo;
import com.ibm.usmi.console.faces.binding.BaseValueBinding;

import java.util.ArrayList;

import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.PropertyNotFoundException;

@Copyright("\n\nLicensed Materials - Property of Sample Vendor\n\n(C) Copyright Sample Vendor 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nSample Vendor.\n\n\n")
public class BasicsExpiredIconRenderedValueBinding extends BaseValueBinding
{
    /**
     * Offering codes accepted by the int constructor; any other value maps to a null offering in
     * getValue.
     */
    public final static int IMAGE_MANAGER = 0;
    public final static int SYSTEM_POOLS  = 1;   
    /**
     * Holds the offering code. It stays 0, the IMAGE_MANAGER code, when the no-argument
     * constructor is used and restoreState has not yet run.
     */
    private int             m_offering;
    
    /**************************************************************************
     * Default constructor. required for saving/restoring the state.
     **************************************************************************
     */
    public BasicsExpiredIconRenderedValueBinding()
    {
    }
    
    
    /**************************************************************************
     * Constructor with data type info.
     **************************************************************************
     */
    public BasicsExpiredIconRenderedValueBinding( int offering )
    {
        // Declares Boolean as the bound value type before the offering is recorded.
        super( true, Boolean.class );
        m_offering = offering;
    }   
    
    
    
    /**************************************************************************
     * Return whether the expired icon should be rendered. See ValueBinding.
     **************************************************************************
     */
    public Object getValue(FacesContext context)
            throws EvaluationException, PropertyNotFoundException
    {
        boolean isRendered = false;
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
                // Unknown codes pass null to getLicenseStatus. The icon then shows only if that
                // call reports an expired trial for null.
                details    = null;
                break;
            }
        }
        
        // return true if the license expired
        isRendered = LicenseInfo.getLicenseStatus( details ) 
            == LicenseInfo.HAS_EXPIRED_TRIAL_LICENSE;
        
        return isRendered;
    }
    
    
    /**************************************************************************
     * Return the array of data this utility needs to save.
     **************************************************************************
     */
    public Object saveState(FacesContext context)
    {   
        ArrayList<Object> values = new ArrayList<Object>();
        
        // The base state goes first, at index 0, and the offering code second, boxed to Integer;
        // restoreState reads them in this order.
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
        // Unboxes the Integer written by saveState. A state array of a different shape would throw
        // a cast or index exception here.
        m_offering = (Integer)values[i++];
    }
}
