/*
 * Builds the plain-text summary for the wizard that groups virtual servers as a workload, listing
 * initial and additional server names. getSummary takes the initial names from the initial-server
 * page bean unless setTargets has supplied them from the targets' DisplayName properties. It then
 * appends the additional-server page's names. Once setTargets runs, those names stick; before
 * that, the initial list is re-read on every summary call.
 */
package com.ibm.director.im.console.beans;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.wizards.groupAsWorkload.WorkloadAdditionalVsPageBean;
import com.ibm.director.im.console.wizards.groupAsWorkload.WorkloadCriteriaPageBean;
import com.ibm.director.im.console.wizards.groupAsWorkload.WorkloadInitialVsPageBean;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.services.manageableelement.IManageableElement;

import java.util.ArrayList;
import java.util.List;

import javax.faces.context.FacesContext;

@Copyright("\n\nLicensed Materials - Property of Northwind Systems\n\n(C) Copyright Northwind Systems 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nNorthwind Systems\n\n\n")
public class IMConsoleGroupAsWorkloadBean extends IMConsoleBaseBean
{   
    /**
     * Cached initial server names, null until setTargets or the first getSummary call fills them.
     */
    private List<String> initialVsNames = null;
    
    // true while the names come from the initial virtual server page rather than setTargets
    private boolean initialVsNamesSetInternally = true;  


    /**
     * Resolves the bean through the JSF expression, so it needs an active FacesContext on the
     * current thread.
     */
    public static IMConsoleGroupAsWorkloadBean getInstance()
    {
        FacesContext fc = FacesContext.getCurrentInstance();
        return (IMConsoleGroupAsWorkloadBean) fc.getApplication().createValueBinding(
                "#{imConsoleGroupAsWorkloadBean}").getValue(fc);
    }

    public void init(FacesContext facesContext)
    {
        Logger.entering(facesContext);
        Logger.exiting();
    }

    public String getSummary()
    {
        StringBuffer sb = new StringBuffer();
        // Re-reading while the flag is true lets edits on the initial page show up in later
        // summaries; names from setTargets are never replaced here.
        if (initialVsNames == null || initialVsNamesSetInternally)
        {
            WorkloadInitialVsPageBean initialVsBean = WorkloadInitialVsPageBean.getInstance();
            initialVsNames = initialVsBean.getInitialVsNames();
        }
        if (initialVsNames != null)
        {
            WorkloadCriteriaPageBean bean = WorkloadCriteriaPageBean.getInstance();
            // The heading depends on the criteria page's first checkbox; a missing criteria bean
            // falls back to the plain title.
            if (bean != null && bean.isCheckBox1Checked())
                sb.append(ImageConsoleStringFetcher.getString("GroupAsWorkloadSummaryInitialVsText"));
            else
                sb.append(ImageConsoleStringFetcher.getString("GroupAsWorkloadInitialVsTitle"));
            sb.append('\n');
            // Each name sits on its own line after one space, so ["vs1","vs2"] gives "heading\n
            // vs1\n vs2\n".
            for (int i = 0; i < initialVsNames.size(); i++)
            {
                sb.append(' ');
                sb.append(initialVsNames.get(i));
                sb.append('\n');
            }
        }
        WorkloadAdditionalVsPageBean additionalVsBean = WorkloadAdditionalVsPageBean.getInstance();
        List<String> additionalVsNames = additionalVsBean.getAdditionalVsNames();
        if (additionalVsNames != null)
        {
            // This blank line separates the sections and is written even when the initial section
            // was skipped.
            sb.append('\n');
            sb.append(ImageConsoleStringFetcher.getString("GroupAsWorkloadAdditionalVsTitle"));
            sb.append('\n');
            for (int i = 0; i < additionalVsNames.size(); i++)
            {
                sb.append(' ');
                sb.append(additionalVsNames.get(i));
                sb.append('\n');
            }
        }
        String result = sb.toString();
        Logger.exiting(result);
        return result;
    }

    public String getId()
    {
        return "groupAsWorkload";
    }


   public void setTargets(List<IManageableElement> targets)
   {
      initialVsNames = new ArrayList<String>();
      // The names keep the order of targets, one per element.
      for(int i = 0;i < (targets.size()); i++)
      {         
          Property nProp = targets.get(i).getProperty("DisplayName", ImageLocale.current());
          String name = nProp.getValue();
          initialVsNames.add(i, name);
      }
      // Clearing the flag stops getSummary from overwriting these names with the page bean's list.
      initialVsNamesSetInternally = false;
   }     
 }
