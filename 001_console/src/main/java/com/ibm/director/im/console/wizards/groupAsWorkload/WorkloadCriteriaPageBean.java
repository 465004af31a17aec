package com.ibm.director.im.console.wizards.groupAsWorkload;

import com.ibm.director.im.common.exceptions.WorkloadException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.wizards.CommonWizardPageBean;
import com.ibm.vmcontrol.rf.zmgr.utils.BaseUtils;
import com.ibm.ensemble.local.data.DataObject;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
import com.ibm.faces.component.html.HtmlPanelBox;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.navigator.model.INavHelpId;
import com.ibm.usmi.console.navigator.model.NavHelpIdService;
import com.ibm.usmi.console.widgets.UIContextChooser;
import com.ibm.usmi.console.widgets.UIUsmcForm;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.manageableelement.IManageableElementService;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ValueChangeEvent;
import javax.faces.model.SelectItem;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class WorkloadCriteriaPageBean extends CommonWizardPageBean
{
    
    /**
     * Public flag. The chooser is rebuilt on every post-processing call except the first, and the
     * flag is cleared at the end of every call.
     */
    public boolean firstCall_postProcessing = true;
    private static final String INITIAL_HOST_ID = "initial";
       
    /**
     * Starts as an empty string, so the lookups can call equals before any selection is made.
     */
    private String dropDownSelection = "";
    
    private java.util.List<SelectItem> availableSystemPools = new ArrayList<SelectItem>();
    private List<IManageableElement> systemPoolMEs = null;
    private boolean checkBox1Checked = false;
    private boolean checkBox2Checked = false;
    
    private static final String LEARN_MORE_HELP_ID = 
        "com.ibm.director.im.console.wizards.groupAsWorkload.WorkloadCriteriaPageBean";
    
    private boolean m_isHidden = false;
    /**
     * Starts true, so the resilience checkbox counts as changed until some other code clears it.
     */
    public boolean checkBox2Changed = true;
    private boolean m_systemPoolDropDownChanged = false;

    /**
     * These ids must match the components on the page, because the chooser and its container are
     * found by id.
     */
    private static final String GRID_ID_CONTEXTCHOOSER = "workload_initialVs_contextChooserLayout";
    private static final String ID_CONTEXTCHOOSER = "workload_initialVs_contextChooser";

    private ResourceListCriteria systemPoolsCriteria = null;
    
    /**
     * Compared against the id of the component that fired the change event in selectionChange.
     */
    private static final String RESILIENCE_CHECKBOX = "checkBox2";
    private static final String SYSTEM_POOL_DROPDOWN = "dropdown";

    /**
     * Look up the managed bean instance of this page.
     *
     * @return the page bean
     */
    public static WorkloadCriteriaPageBean getInstance()
    {
        FacesContext fc = FacesContext.getCurrentInstance();
        return (WorkloadCriteriaPageBean) fc.getApplication().createValueBinding("#{workloadCriteriaBean}").getValue(fc);
    }
    
    
    public String getWizardTOCTitle()
    {
        return ImageConsoleStringFetcher.getString("GroupAsWorkloadCriteriaTOCTitle");
    }
    
    public String getWizardTitle()
    {
        return ImageConsoleStringFetcher.getString("GroupAsWorkloadCriteriaTitle");
    }
    
    public String getWizardDescription()
    {
        return ImageConsoleStringFetcher.getString("GroupAsWorkloadCriteriaDescription");
    }
    
    @Override
    public PageStatus validate(boolean isValidate)
    {
        return PageStatus.VALID;
    }
    
    public static final String    PAGE_NAME = "criteriaPage";
    
    @Override
    public String getPageName()
    {
        return PAGE_NAME;
    }
    
    @Override
    public boolean isHidden()
    {
        return m_isHidden;
    }

    public void setHidden(boolean hidden)
    {
        m_isHidden = hidden;
    }
        
    @Override
    public void performPostProcessing()
    {        

        //Determine whether we should display the additional virtual servers page
        if( !(this.isCheckBox1Checked() ) )
        {
            // Checkbox 1 is not checked, so display the additional virtual servers page
            WorkloadAdditionalVsPageBean.getInstance().setHidden(false);
        }
        else
        {
            // Otherwise hide the additional virtual servers page
        	WorkloadAdditionalVsPageBean.getInstance().setHidden(true);  
        }

        // On every call after the first, replace the initial-host context chooser
        // with a newly created one.
        if( firstCall_postProcessing != true )
        {
 
            UIContextChooser contextChooser = (UIContextChooser)(Object)JSFUtils.findComponentInRoot(ID_CONTEXTCHOOSER);
 
              try
              {
                  // The old chooser is destroyed and removed before the new one is added, so only
                  // one component with this id exists in the view at a time.
                  contextChooser.destroy(FacesContext.getCurrentInstance());
                  HtmlPanelBox grid = (HtmlPanelBox)JSFUtils.findComponentInRoot(GRID_ID_CONTEXTCHOOSER);
                  grid.getChildren().remove(contextChooser);
     
                  UIContextChooser newContextChooser = new UIContextChooser();
                  // Reusing the same id lets later calls find the replacement through
                  // findComponentInRoot.
                  newContextChooser.setId(ID_CONTEXTCHOOSER);
                  newContextChooser.setModelID("USMI");
                  newContextChooser.setSelectionPolicy("single");
                  // Both bindings are keyed by INITIAL_HOST_ID, so the new chooser reads and
                  // writes the initial-host selection.
                  newContextChooser.setValueBinding("task", new WorkloadTaskValueBinding(INITIAL_HOST_ID));
                  newContextChooser.setValueBinding("value", new WorkloadValueBinding(INITIAL_HOST_ID));
                  grid.getChildren().add(newContextChooser);
              }
              catch(Exception e)
              {
                  Logger.throwing(e);
                  try {
                      //EM Server Collect Data capablities
                      if (e.toString().contains("java.lang.NullPointerException")){
                          String stackTrace = BaseUtils.getStackTrace(e, 0);
                          Logger.severe(" stackTrace:         ".trim()+stackTrace);
                      }
                  }  catch (Throwable t){}

                  diagnoseRequest( e, Level.SEVERE );
              }

        }
        // Cleared even when the rebuild failed, so the next call still attempts a replacement.
        firstCall_postProcessing = false;   
    }
    
    
    public void performPreProcessing()
    {
    	
    	String methodName = "performPreProcessing";

        //Handling System-Pool Drop Down Menu
    	//Make sure that you are not processing the system pools if already done previously
        if(availableSystemPools.isEmpty()) {


        	//
        	// Look up the resource collection criteria for system pools.  If the lookup
        	// fails, log it and continue on anyway
        	  if (systemPoolsCriteria == null){
                  try {
                      systemPoolsCriteria = Activator.getWorkloadService().getAllSystemPoolsCriteria();

                      if (systemPoolsCriteria!=null){
                          //setting resource collection criteria exclude non-displayable true
                          systemPoolsCriteria.setExcludeNonDisplayable(true);
                      }
                  } catch (WorkloadException e) { 
                      Logger.severe("Looking up workload criteria failed.");
                      Logger.throwing(e);
                      diagnoseRequest( e, Level.SEVERE );

                  }
              }
	       
	        
          //once resource collection criteria has been returned, connect to MEService and getMES
          ResourceCollectionCriteria collection = new ResourceCollectionCriteria();
          // systemPoolsCriteria may still be null here if its lookup failed.
          collection.addResourceListCriteria(systemPoolsCriteria);
          IManageableElementService meService = Activator.getManageableElementService();
          try
          {
              systemPoolMEs = meService.getByCriteria( collection );
          }
          catch(Exception e)
          {            	    
                Logger.getLogger().logp(Level.SEVERE, this.getClass().toString(), "performPreProcessing", "Exception thrown", e);
                try {
                    //EM Server Collect Data capablities
                    if (e.toString().contains("java.lang.NullPointerException")){
                        String stackTrace = BaseUtils.getStackTrace(e, 0);
                        Logger.severe(" stackTrace:         ".trim()+stackTrace);
                    }
                }  catch (Throwable t){}

                diagnoseRequest( e, Level.SEVERE );
          }//end catch
          
          java.util.List<String> systemPoolNames = new ArrayList<String>();        

          //Collecting the Names of all the SystemPools
          for (int i=0; systemPoolMEs != null && i<systemPoolMEs.size(); i++)
          {

              systemPoolNames.add(systemPoolMEs.get(i).getProperty("DisplayName", ImageLocale.current()).getDisplayValue());
          }//end for
          
         
          // The locale collator orders names by the user's language rules instead of by raw
          // character codes.
          Collections.sort(systemPoolNames, ImageLocale.getCollator());
          
          

          //Handing over the SystemPoolNames to the SelectItem object to be displayed in the Drop-Down
          
          for (int i=0; i<systemPoolNames.size(); i++) {
              
              String Name = systemPoolNames.get(i);

              SelectItem syspoolItem = new SelectItem();
              syspoolItem.setLabel(Name);
              // The index suffix keeps values distinct when labels repeat. For example, two pools
              // named "Pool" at indexes 0 and 1 get values "Pool0" and "Pool1".
              syspoolItem.setValue(Name+i); //in case names are the same
              availableSystemPools.add(syspoolItem);
              // Set the default selection.
              this.setDropDownSelection((String)availableSystemPools.get(0).getValue()); 
              

          }   
        }
    }    
    
    /** Utility function that returns the currently selected System Pool IManageableElement object
     * based on the label displayed in the dropdown menu.  For example, if the string displayed in the
     * dropdown menu is "No System Pool", this method will return a IManageableElement corresponding to 
     * System Pool "No System Pool".
     * 
     * @return
     * IManageableElement of the currently selected System Pool, or null if none selected.
     */
    public IManageableElement getSystemPoolME(){
        
        for (int i=0; i<availableSystemPools.size(); i++) {
            SelectItem syspoolItem = availableSystemPools.get(i);
            // If no item value equals the current selection, nothing matches and the method
            // returns null.
            if ( dropDownSelection.equals( syspoolItem.getValue() ) )
            {
                String selectedSystemPoolLabel = syspoolItem.getLabel();

                // Matching is by display name, so when several pools share a name, the first one
                // in systemPoolMEs is returned.
                for( int j = 0; j < systemPoolMEs.size(); j++ )
                {
                    String meName = systemPoolMEs.get(j).getProperty("DisplayName", ImageLocale.current()).getDisplayValue();
                    if( meName.equals(selectedSystemPoolLabel) ){
                        return systemPoolMEs.get(j);
                    }
                }
            }
        }    
        // There is no selected system pool
        return null;
    }
    
    /** Utility function that returns the human-readable name of the currently selected System Pool that is
     * displayed in the dropdown menu.  For example, if the string displayed in the dropdown menu is 
     * "No System Pool", this command will return the string "No System Pool".
     * 
     * @return
     * The currently selected System Pool, or null if none selected.
     */    
    public String getDropDownSelectionLabel() {
        for (int i=0; i<availableSystemPools.size(); i++) {
            SelectItem syspoolItem = availableSystemPools.get(i);
            if ( dropDownSelection.equals( syspoolItem.getValue() ) )
            {
                return syspoolItem.getLabel();
            }
        }
        // There is no selected system pool
        return null;
    }
             
    public String getDropDownSelection() {
        return dropDownSelection;
    }
    
    public void setDropDownSelection(String selection) {
        dropDownSelection = selection;          
    }
    
    public boolean isDropDownDisabled() {
        
       // The dropdown can be used only while checkbox 2 is checked.
       return !checkBox2Checked;
    }
    
    
    //////////////////////////////////////////////////////////////
    // Whether the SystemPool Dropdown Menu selection changed.  //
    //////////////////////////////////////////////////////////////
    public boolean isSystemPoolDropDownChanged() {
        return m_systemPoolDropDownChanged;
    }

    public void setSystemPoolDropDownChanged(boolean isChanged) {
        m_systemPoolDropDownChanged = isChanged;
    }
    //////////////////////////////////////////////////////////////
    
        
    public void setCheckBox1Checked(boolean checked) {
        checkBox1Checked = checked;
    }
    
    public boolean isCheckBox1Checked() {
        return checkBox1Checked;
    }
    
    public void setCheckBox2Checked(boolean checked) {
        checkBox2Checked = checked;
    }
    
    public boolean isCheckBox2Checked() {
        return checkBox2Checked;
    }
    public boolean isCheckBox2Disabled()
    {
        // Checkbox 2 is disabled when no system pools were loaded.
        return availableSystemPools.size() < 1;
    }
    /**
     * @return whether the checkbox is rendered; always true
     */
    public boolean isCheckBoxRendered()
    {
    	return true;
    }

	public void setAvailableSystemPools(List<SelectItem> availableSystemPoolsList) {
    	
		// This replaces the list itself. Setting an empty list makes the next performPreProcessing
		// reload the pools.
		this.availableSystemPools = availableSystemPoolsList;		
	}

	public List<SelectItem> getAvailableSystemPools() {
		
		return availableSystemPools;
	}
	
	/**
	 * When either checkBox2 or the dropdown is selected, set the flag
	 */
	public void selectionChange(ValueChangeEvent valueChangedEvent) {
		
		String eventId = valueChangedEvent.getComponent().getId(); 
		// Flags are only raised here. This method never clears them, and events from any other
		// component are ignored.
		if (eventId.equals(RESILIENCE_CHECKBOX) ) {
			
			checkBox2Changed = true; 
			}
		else if ( eventId.equals(SYSTEM_POOL_DROPDOWN) ) {
			
			m_systemPoolDropDownChanged = true;
			}
		}
	
	
    @Override
    public void reset()
    {
        // Nothing has to be done here.
    }
    
    
    /**
     * Returns <tt>targetAction</tt> for Help link.
     *
     * @return Help link target action
     */
    public String getHelpLinkTargetAction() 
    {
        return UIUsmcForm.getJavaScriptContainerClientId();
    }
        
    
    //=========================================================//  
    //  LEARN MORE LINK SUPPORT                               //
    //=========================================================//  
    

    /**
     * Launch the help for this page.
     */
    public void learnMoreLinkHandler(ActionEvent e) throws AbortProcessingException
    {
        INavHelpId helpId = NavHelpIdService.getInstance().getTaskHelpId(LEARN_MORE_HELP_ID);
        INavGuiService guiService = (INavGuiService)ThreadContextService.getCurrent().getAttribute(INavGuiService.class.getName());
        guiService.launchHelp(helpId);
    }
    
    
    public void diagnoseRequest( Exception e, Level level ) {
        // Every failure is swallowed, so collecting diagnostics never breaks the page flow that
        // called this method.
        try	{

            ServerEnsembleManager sem = Activator.getEMServerService();
            DataObject dataObject = Activator.getDataObject();

            // Without the server ensemble service, nothing is recorded and the exception is not
            // passed on for diagnosis.
            if ( sem != null ) {
                dataObject.setProperty( " Workload criteria page bean data." ,
                      "\n firstCall_postProcessing :   " + this.firstCall_postProcessing + "\n" +
                    " dropDownSelection:           " + this.dropDownSelection + "\n" +
                    " checkBox1Checked:            " + this.checkBox1Checked + "\n" +
                    " checkBox2Checked:            " + this.checkBox2Checked + "\n" +
                    " m_isHidden:                  " + this.m_isHidden + "\n" +
                    " checkBox2Changed:            " + this.checkBox2Changed + "\n" +
                    " m_systemPoolDropDownChanged: " + this.m_systemPoolDropDownChanged );

                try {
                    // Find the correct source method.
                    StackTraceElement ste = Thread.currentThread().getStackTrace()[3];
                    String fullSourceClass = ste.getClassName();
                    String sourceMethod = ste.getMethodName();
                    int lineNumber = ste.getLineNumber();
                    // StackTraceElement reports a negative line number when it is unknown, so any
                    // such value is shown as 0.
                    if (lineNumber <= 0) {
                        lineNumber = 0;
                    }
                    dataObject.setProperty( "Caller Information. " ,
                      "\n Class:  " + fullSourceClass + "\n" +
                      " Method: " + sourceMethod + "(" + lineNumber + ")" );
                } catch (Exception e2) {
                }



                sem.diagnose(e, level, null, null, null, dataObject, Logger.getLogger() );
            }
        } catch (Exception e2) {
        }
    }
 
}
