/*
 * Value binding that returns the selected value of one of the two context choosers, found by
 * component ID in the current view root. The key "initial" reads the initial-server chooser; any
 * other string reads the additional-server chooser layout.
 */
package com.ibm.director.im.console.wizards.groupAsWorkload;

import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.binding.BaseValueBinding;
import com.ibm.usmi.console.widgets.UIContextChooser;

import java.util.List;

import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.PropertyNotFoundException;

/**
 * Class:       WorkloadValueBinding<br><br>
 * 
 * Description: Resolves the selected values of the context chooser.<br><br>
 **/
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class WorkloadValueBinding extends BaseValueBinding
   {
   private static final String INITIAL_HOST_ID="initial";
   /**
    * Component IDs looked up in the view root; they must match the IDs used in the page views.
    */
   private final static String HOST_ID_INITIAL = "workload_initialVs_contextChooser";
   private final static String HOST_ID_ADDITIONAL = "workload_additionalVs_chooserLayout";

   private String m_callingBean = "";
   
   /**
    * Creates the binding for the given calling bean ("initial" or another)
    */
   public WorkloadValueBinding(String callingFromBean)
      {
      // The binding declares List as the type of the selected value it yields.
      super(true, List.class);
      m_callingBean = callingFromBean;

      }
   
   
   /* (non-Javadoc)
    * @see javax.faces.el.ValueBinding#getValue(javax.faces.context.FacesContext)
    */
   @Override
   public Object getValue(FacesContext context) throws EvaluationException,
         PropertyNotFoundException
      {
      // The choice is made on every call, so each binding instance always reads the same one of
      // the two components.
      if ( m_callingBean.equals(INITIAL_HOST_ID))
         {
         // The component is looked up afresh on each call, so the selection returned is the one in
         // the current view.
         UIContextChooser contextChooser = (UIContextChooser)JSFUtils.findComponentInRoot(HOST_ID_INITIAL);
         return contextChooser.getSelectedValue();
         }
      else
         {
         UIContextChooser contextChooser = (UIContextChooser)JSFUtils.findComponentInRoot(HOST_ID_ADDITIONAL);
         return contextChooser.getSelectedValue();
         }
      }
   
}
