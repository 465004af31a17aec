package com.ibm.director.im.console.wizards.groupAsWorkload;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.beans.IMConsoleGroupAsWorkloadBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.ImageResourceBundle;
import com.ibm.director.im.console.wizards.CommonWizardPageBean;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.PageStatus;

import javax.faces.context.FacesContext;

/**
 * Class:       WorkloadSummaryWizardPageBean<br><br>
 * 
 * Description: Implements the summary page of the GroupAsWorkload wizard.<br><br>
 **/
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class WorkloadSummaryWizardPageBean extends CommonWizardPageBean
   {

   /** page name */
   protected static final String PAGE_NAME = "workloadSummaryPage";


   /**
    * This must equal the step literal checked by WorkloadStateMachine.isSummaryStepSelected().
    */
   @Override
   public String getPageName()
   {
      return PAGE_NAME;
   }


   @Override
   public boolean isHidden() {
       // This page is always shown, even when targets hide the selection pages.
       return false;
   }

   /* (non-Javadoc)
    * @see com.ibm.director.im.console.wizards.CommonWizardPageBean#performPostProcessing()
    */
   @Override
   public void performPostProcessing()
      {
      /* no post processing required */
      }

   public void performPreProcessing()
      {
      // nop
      }

   /* (non-Javadoc)
    * @see com.ibm.director.im.console.wizards.CommonWizardPageBean#reset()
    */
   @Override
   public void reset()
      {
      /* no reset required */
      }

   /* (non-Javadoc)
    * @see com.ibm.director.im.console.wizards.CommonWizardPageBean#validate(boolean)
    */
   @Override
   public PageStatus validate(boolean currentPage)
      {
      /* no validation is required for the Summary page */
      return PageStatus.VALID;
      }
   
   /** 
    * Obtain an instance of this backing bean.  Intended to be called via EL 
    * from the view.
    * 
    * @return summary page bean
    */
   public static WorkloadSummaryWizardPageBean getInstance()
      {
      FacesContext fc = FacesContext.getCurrentInstance();
      // Resolves the bean named workloadSummaryBean through the JSF application.
      return (WorkloadSummaryWizardPageBean) fc.getApplication().createValueBinding("#{workloadSummaryBean}").getValue(fc);
      }

   @Override
   protected String getNLSString(String name)
   {
   // NLS strings for this page come from ImageResourceBundle.
   return ImageResourceBundle.getString(name);
   }
   
   /**   
    *  Retrieves the wizard overview panel description text
    *  
    *  @return the wizard overview panel's description text
    */
   public String getWizardDescription()
      {
      return ImageConsoleStringFetcher.getString("GroupAsWorkloadSummaryDescription");
      }


   /**   
    *  Retrieves the TOC title
    *  
    *  @return the TOC title
    */
   public String getWizardTOCTitle()
      {
      return ImageConsoleStringFetcher.getString("GroupAsWorkloadSummaryTOCTitle");
      }


   /**   
    *  Retrieves the wizard title
    *  
    *  @return the wizard title
    */
   public String getWizardTitle()
      {
      return ImageConsoleStringFetcher.getString("GroupAsWorkloadSummaryTitle");
      }

   
   /*
    * Renders the entire summary
    */
   public String getSummary()
      {       
      Logger.entering();
      IMConsoleGroupAsWorkloadBean bean = IMConsoleGroupAsWorkloadBean.getInstance();            
      // The text comes from the shared group-as-workload bean, which the state machine also gives
      // the preselected targets.
      return bean.getSummary();
      }

  
   /*
    * Dummy setter.  Included to keep JSF container happy.
    */
   public void setSummary(String summary)
      {
      // nop
      }



/**
    * Returns the "Name" label text.
    * 
    * @return The "Name" label text
    */
   public String getNameLabel()
      {      
      return ImageConsoleStringFetcher.getString("GroupAsWorkloadSummaryNameText", ImageLocale.current());
      }


   /**
    * Returns the workload Name value
    * 
    * @return The workload Name value
    */
   public String getNameValue()
      {
      // Stays empty when the name page bean cannot be resolved.
      String value = "";
      WorkloadNameWizardPageBean nameBean = WorkloadNameWizardPageBean.getInstance();
      if (nameBean != null)
         value = nameBean.getName();
      
      return value;
      }



   /**
    * Returns the "description" label text.
    * 
    * @return The "description" label text
    */
   public String getDescriptionLabel()
      {      
      return ImageConsoleStringFetcher.getString("GroupAsWorkloadSummaryDescriptionText", ImageLocale.current());
      }


   /**
    * Returns the workload Description value
    * 
    * @return The workload Description value
    */
   public String getDescriptionValue()
      {
      // Stays empty when the name page bean cannot be resolved.
      String value = "";
      WorkloadNameWizardPageBean nameBean = WorkloadNameWizardPageBean.getInstance();
      if (nameBean != null)
         value = nameBean.getDescription();

      return value;
      }

   /**
    * Summary text for the first criteria check box, or empty if it is not checked
    */
   public String getMsgSummaryCanBeCapturedText()
      {
      String msgSummaryCanBeCaptured = "";
      WorkloadCriteriaPageBean criteriaBean = WorkloadCriteriaPageBean.getInstance();
      
      
      if (criteriaBean != null)
         {
         if (criteriaBean.isCheckBox1Checked())
            {
            String chk1Msg =  ImageConsoleStringFetcher.getString("GroupAsWorkloadCriteriaCheckBox1Text");
             // Two newlines follow the first check box text, while the check box 2 texts below end
             // with one.
             msgSummaryCanBeCaptured = chk1Msg + "\n\n";
            }
         }
      return msgSummaryCanBeCaptured;
      }
   
   /**
    * Summary text for the second criteria check box, or empty if it is not checked
    */
   public String getMsgSummaryCanActivateResilienceText()
      {
      String msgSummaryCanActivateResilience = "";
      WorkloadCriteriaPageBean criteriaBean = WorkloadCriteriaPageBean.getInstance();
      
      
      
      if (criteriaBean != null)
         {
         // This uses the same condition finish() uses to mark the workload highly available.
         if (criteriaBean.isCheckBox2Checked())
            {
            String chk2Msg =  ImageConsoleStringFetcher.getString("GroupAsWorkloadCriteriaCheckBox2Text");
            msgSummaryCanActivateResilience = chk2Msg + "\n";
            }
         }
      return msgSummaryCanActivateResilience;
      }
   
   /**
    * Summary text for the selected system pool, or empty if the second check box is not checked
    */
   public String getMsgSummarySelectedSystemPoolText()
      {
      String msgSummarySelectedSystemPool = "";
      WorkloadCriteriaPageBean criteriaBean = WorkloadCriteriaPageBean.getInstance();
      
      
      
      if (criteriaBean != null)
         {
         // The pool line appears only with the second check box, matching the pool passed to the
         // highly available property.
         if (criteriaBean.isCheckBox2Checked())
            {
            String chk2DropDown =  ImageConsoleStringFetcher.getString("GroupAsWorkloadCriteriaDropDownLabel");
            // The label and the selected pool label are joined directly, with no separator added
            // here.
            msgSummarySelectedSystemPool = chk2DropDown+criteriaBean.getDropDownSelectionLabel() + "\n";
            }
         }
      
      return msgSummarySelectedSystemPool;
      }
   /**
    * First general summary text
    */
   public String getMsgSummaryText1()
      {      
      return ImageConsoleStringFetcher.getString("GroupAsWorkloadSummaryText1");
      }
   
   /**
    * Second general summary text
    */
   public String getMsgSummaryText2()
      {      
      return ImageConsoleStringFetcher.getString("GroupAsWorkloadSummaryText2");
      }
   
   }
