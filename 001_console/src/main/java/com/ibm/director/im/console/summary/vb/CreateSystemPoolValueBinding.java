/*
 * Supplies the systems selected in one of two chooser components, picked by the string given to
 * the constructor. On every evaluation getValue compares that string with "initial", looks the
 * matching chooser up in the view root by its fixed id, and returns that chooser's selected value.
 * The binding is declared to yield a List.
 */
package com.ibm.director.im.console.summary.vb;

import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.binding.BaseValueBinding;
import com.ibm.usmi.console.widgets.UIContextChooser;

import java.util.List;

import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.PropertyNotFoundException;

/**
 * 
 * ValueBinding for System Pool
 * 
 */
@Copyright (value = "\n\nLicensed Materials - Property of Example Vendor\n\n"
            + "(C) Copyright Example Vendor 2009, 2011 All Rights Reserved.\n\n"
            + "US Government Users Restricted Rights - Use, duplication or\n"
            + "disclosure restricted by GSA ADP Schedule Contract with\n" + "Example Vendor.\n\n\n")
public class CreateSystemPoolValueBinding extends BaseValueBinding
{
    // Set once by the constructor and never changed afterwards; it must not be null, because
    // getValue calls equals on it.
    private String m_callingBean = "";
    
    // Only this exact, case-sensitive value selects the initial-host chooser; any other value,
    // such as "additional" or the empty default, falls through to the additional-host chooser.
    private final static String INITIAL_HOST_ID = "initial";
    
    public CreateSystemPoolValueBinding(String callingFromBean)
    {
        super(true, List.class);
        m_callingBean = callingFromBean;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object getValue(FacesContext context) throws EvaluationException, PropertyNotFoundException
    {
        if(m_callingBean.equals(INITIAL_HOST_ID))
        {
            // The component with this id must be present in the current view and must be a
            // UIContextChooser, or the cast throws ClassCastException.
            UIContextChooser contextChooser = (UIContextChooser) JSFUtils.findComponentInRoot("initialhostensemble_systemChooser");
            return contextChooser.getSelectedValue();
        }
        else
        {
            // Reached for every value other than "initial".
            UIContextChooser contextChooser = (UIContextChooser) JSFUtils.findComponentInRoot("additionalhostensemble_systemChooser");
            return contextChooser.getSelectedValue();
        }
    }
}
