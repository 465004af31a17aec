/*
 * Value binding that hands the context chooser the navigator task of one of the two
 * server-selection page beans, chosen by the string given at construction. The key "initial"
 * selects the initial page; any other string selects the additional page.
 */
package com.ibm.director.im.console.wizards.groupAsWorkload;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.binding.BaseValueBinding;
import com.ibm.usmi.console.navigator.model.INavTask;

import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.PropertyNotFoundException;

/**
 * Class:       WorkloadTaskValueBinding<br><br>
 * 
 * Description: Supplies the navigator task for the context chooser of the
 * initial or the additional virtual server page.<br><br>
 **/
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class WorkloadTaskValueBinding extends BaseValueBinding
   {
   private static final String INITIAL_HOST_ID="initial";

   private String m_callingBean = "";
   
   public WorkloadTaskValueBinding(String callingFromBean)
      {
      // The binding declares INavTask as the type it yields.
      super(true, INavTask.class);
      m_callingBean = callingFromBean;

      }
   
   
   /* (non-Javadoc)
    * @see javax.faces.el.ValueBinding#getValue(javax.faces.context.FacesContext)
    */
   @Override
   public Object getValue(FacesContext context) throws EvaluationException,
         PropertyNotFoundException
      {
      // Resolved on each call, so the binding always returns the page bean's current task rather
      // than one captured at construction.
      if ( m_callingBean.equals(INITIAL_HOST_ID))
         return WorkloadInitialVsPageBean.getInstance().getTask();
      else
         return  WorkloadAdditionalVsPageBean.getInstance().getTask() ;
      }
   
}
