package com.ibm.director.im.console.wizards.removeFromSystemPool;

import com.ibm.director.im.common.exceptions.SystemPoolException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.util.TaskUtility;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.UpdateSystemPoolConstants;
import com.ibm.director.im.console.wizards.CommonWizardPageBean;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.List;

import javax.faces.context.FacesContext;

/**
 * Bean for the Select Available Hosts Page of the Remove from System Pool Wizard.
 * 
 */
@Copyright("\n\nLicensed Materials - Property of Example Corp\n\n(C) Copyright Example Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class RemoveFromSystemPoolAvailableHostsBean extends CommonWizardPageBean {

    // Strings uniqly identifying this page.
    public static final String PAGE_NAME = 
        "com.ibm.director.im.console.wizards.removeFromSystemPool."
        + "RemoveFromSystemPoolAvailablelHostsBean";

    /**
     * Current hosts selected in the chooser.
     * This list is synchronized with m_targets.
     */
    private List<INavNode> m_selection = null;

    /**
     * A <code>List</code> of <code>IManageableElements</code> representing
     * the selection of available hosts.
     */
    private List<IManageableElement> m_targets = null;

    /**
     * Variable will be true by default if selection the the chooser needs to contain a selection.
     */
    private boolean m_selectionRequired = true;

    /**
     * Current choise 
     */
    public static final String CONTEXTCHOOSER = "CONTEXTCHOOSER";
    public static final String TEXTMESSAGE = "TEXTMESSAGE";
    /**
     * Static, so one value is shared by every instance of this bean. It starts as TEXTMESSAGE and
     * is used only when no faces context exists; otherwise the choice is kept in the user's session.
     */
    public static String m_currentChoice = TEXTMESSAGE;

    // Session attribute holding the current choice of each user.
    private static final String CHOICE_KEY = RemoveFromSystemPoolAvailableHostsBean.class.getName() + ".currentChoice";


    /**
     * Get an instance of this bean.
     * 
     * @return An instance of this bean.
     */
    public static RemoveFromSystemPoolAvailableHostsBean getInstance() {
        FacesContext fc = FacesContext.getCurrentInstance();

        // Resolved through the faces expression, so callers get the managed instance for its
        // configured scope rather than a new object.
        return (RemoveFromSystemPoolAvailableHostsBean)fc.getApplication().
        createValueBinding("#{removeFromSystemPoolAvailableHostsBean}").getValue(fc);
    }


    /**
     * Get the list of chooser values for this bean.
     * 
     * @return A <code>List</code> of chooser selections.
     */
    public List<INavNode> getSelection() {
        return m_selection;    
    }

    /**
     * Set the List of Chooser values for this page.
     * 
     * Currently, a single selection is supported and this List
     * should only contain a single element.
     * 
     * @param chooserSelections A <code>List</code> of selections for this object.
     */
    public void setSelection(List<INavNode> chooserSelections) {

        // Stored as given. m_targets is recomputed from this list the next time
        // getSelectedElements() is called.
        m_selection = chooserSelections;
    }


    /**
     * Get the <code>List</code> of <code>IManageableElements</code> representing
     * the selection of this bean.
     * 
     * In most cases the list will contain a single element but this allows for
     * from 0 to many.
     * 
     * @return A <code>List</code> of <code>IManageableElements</code> representing
     * the selection of this bean.
     */
    public List<IManageableElement> getSelectedElements() {
        // If a selection has been defined, extract the targets that represent
        // that selection.
        if (m_selection!= null)
            m_targets = extractTargets(m_selection);

        // When no selection has been set, the last computed targets are returned. These are null
        // until a selection exists.
        return m_targets;
    }


    /**
     * Set the selection required value for this page.
     * 
     * Validation of this page (<code>validate(browse)</code>) will fail, if
     * this value is <code>true</code> and the selection returned from the chooser
     * is empty (<code>size() == 0</code>).  The created wizard will behave
     * in a similar manner.
     * 
     * Note: This function will have no effect on selections that are <code>null</code>,
     * as these do not indicate the selection is empty.  <code>null</code> selections will
     * always fail validation.
     * 
     * @param selectionRequired Boolean indicating if a selection is required in the chooser.
     */
    public void setSelectionRequired(boolean selectionRequired) {
        m_selectionRequired = selectionRequired;
    }

    /**
     * Extract the targets from a <code>List</code> of <code>INavNodes</code> and
     * return a <code>List</code> of <code>IManageableElements</code>.
     * 
     * The returned list will contain <code>IManageableElements</code> and will
     * be synchronized with the supplied <code>List</code>.
     * 
     * @param chooserSelections <code>List</code> of <code>INavNodes</code>.
     * @return List of <code>IManageableElements</code>
     */
    private static List<IManageableElement> extractTargets(List<INavNode> chooserSelections) {
        // List of ObjectID's rep. above list of INavNodes.
        List<Long> oids = new ArrayList<Long>();

        // A null list is handled the same as an empty one.
        if(chooserSelections!=null){
            // Add each oid to the returned list.
            for(INavNode node: chooserSelections)
                oids.add(Long.valueOf(node.getNodeId().getUniqueId()));
        }

        // Return a manageable element list.
        if(!oids.isEmpty()){
            // One service call resolves all the ids together.
            return Activator.getManageableElementService().getByID(oids);
        }

        // Null or empty input gives an empty list without calling the service.
        return new ArrayList<IManageableElement>();
    }


    @Override
    public PageStatus validate(boolean displayMessages) {
        Logger.entering();
        // Starts VALID. Only the two error branches below change it.
        PageStatus status = PageStatus.VALID;
        if (m_selection == null) {
            // If selection is null, this can only mean the page has not yet
            // been displayed to the user. We don't want to allow the next
            // button to be pressed without seeing the chooser, so set the
            // page to invalid in this case.
            status = PageStatus.ERROR;
            ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), ImageConsoleStringFetcher.getString("SELECT_HOST_ERROR_MESSAGE", ImageLocale.current()));
        }
        else if (m_selectionRequired && m_selection.isEmpty()) {
            // If the selection array is not null, then the user has displayed the chooser.
            // m_selectionRequired will be true witihin the chooser if the chooser
            // requires the user to make a selection before returning.  So, if the
            // selection is empty, and we require it not to be empty, display an error.

            status = PageStatus.ERROR;

            // When isJUNIT() is true the message is not displayed, but the status is still ERROR.
            if(!UpdateSystemPoolConstants.isJUNIT()){
                displayTMSMessage("SELECT_HOST_ERROR_MESSAGE");
            }

        }

        Logger.exiting();
        return status;
    }


    // Inherited from CommonWizardPageBean

    /**
     * Get the name of this page.
     */
    @Override
    public String getPageName() {
        return PAGE_NAME;
    }

    /**
     * Indicate whether this page should be hidden.
     * This is used for the table of contents frame.
     */
    @Override
    public boolean isHidden() {
        return false;
    }

    /**
     * Reset this bean to defaults.
     * Is invoked when this bean is not reused.
     */
    @Override
    public void reset() {
    }


    // JSF Implementation - Getters & Setters
    /**
     * Get the Title for this page.
     */
    public String getWizardTitle() {
        return ImageConsoleStringFetcher.getString("REMOVE_FROM_SYSTEM_POOL_HOSTS_TITLE", ImageLocale.current());
    }

    /**
     * Get the name to be displayed in the table of contents frame. 
     */
    public String getWizardTOCTitle() {
        return ImageConsoleStringFetcher.getString("REMOVE_FROM_SYSTEM_POOL_HOSTS_TITLE", ImageLocale.current());
    }

    /**
     * Get the description for this page.
     */
    public String getWizardDescription() {
        return ImageConsoleStringFetcher.getString("REMOVE_FROM_SYSTEM_POOL_HOSTS_DESC", ImageLocale.current());
    }

    /**
     * Tells the select hosts jsf whether the context chooser
     * is the current choice.
     * @return true if the context chooser is used
     */
    public boolean isContextchooserEnabled() {
        // While the choice holds one of the two constants, exactly one of this method and
        // isTextEnabled() returns true.
        return getCurrentChoice().equals(CONTEXTCHOOSER);
    }

    /**
     * Tells the select hosts jsf whether the text version
     * of the ui is the current choice.
     * @return true if the text message is used
     */
    public boolean isTextEnabled() {
        return getCurrentChoice().equals(TEXTMESSAGE);
    }

    /**
     * @return Returns the m_currentChoice.
     */
    public static String getCurrentChoice() {    
        FacesContext fc = FacesContext.getCurrentInstance();
        if (fc != null) {
            Object choice = fc.getExternalContext().getSessionMap().get(CHOICE_KEY);
            return choice != null ? (String) choice : TEXTMESSAGE;
        }
        return m_currentChoice;
    }

    /**
     *  @param item The m_currentChoice to set.
     */
    public static void setCurrentChoice(String item) {
        FacesContext fc = FacesContext.getCurrentInstance();
        if (fc != null) {
            fc.getExternalContext().getSessionMap().put(CHOICE_KEY, item);
        } else {
            m_currentChoice = item;
        }
    }

    /*
     * set the choice based on whether 
     * there are any hosts on the system.
     */
    public static void getChoice(){
        // Queries the hosts each time it runs. The chooser is used only when at least one host is
        // found.
        if(isHost()){
            setCurrentChoice(CONTEXTCHOOSER);
        }else{
            setCurrentChoice(TEXTMESSAGE);
        }
    }

    /**
     * this method returns true if there are
     * hosts on the system
     * @return true if hosts were found
     */
    public static boolean isHost(){
        Logger.entering();
        boolean isHosts=false;
        ResourceListCriteria rlc= new ResourceListCriteria();

        try {

            // The first target of the activation context is the pool whose hosts are counted.
            IUserInterfaceActivationContext context = (IUserInterfaceActivationContext) UIFacesUtils.getSessionAttribute(FacesContext.getCurrentInstance(),
                    "ACTIVATION_CONTEXT_KEY"); 
            long ensembleId=((IManageableElement)context.getTargets().get(0)).getObjectID();

            rlc = Activator.getSystemPoolService().getAllHosts(ensembleId,null);

            // The filter is injected into rlc before rlc is added to rcc, so the query runs with
            // it applied.
            TaskUtility.injectHiddenMepFilter(rlc);
            ResourceCollectionCriteria rcc = new ResourceCollectionCriteria();
            rcc.addResourceListCriteria(rlc);

            List<IManageableElement> hosts = new ArrayList<IManageableElement>();

            hosts = Activator.getManageableElementService().getByCriteria(rcc);

            // A null result counts the same as no hosts.
            if (hosts == null || hosts.isEmpty()) {
                return false;
            }
            return true;
        }
        catch (SystemPoolException e) {
            Logger.throwing(e);
            return false;
        } catch (MessageException me) {
            // A MessageException falls through to the final return, which yields false.
            Logger.throwing(me);
        }
        return isHosts;
    }


    /**
     * Used to retrieve the dispaly name of the parent system pool to be used in the title of the wizard.
     */
    public String getSystemPoolName() {
        // Read from the state machine's ensemble on every call.
        return RemoveFromSystemPoolStateMachine.getInstance().getEnsemble().getName();
    }
    /**
     * Ignores its argument. The name always comes from the state machine.
     */
    public void setSystemPoolName(String systemPoolName) {
    }

    @Override
    public void performPostProcessing() {
    }

	public void performPreProcessing() {
		// Runs before the page is shown, so the choice reflects the hosts present at that moment.
		getChoice();
	}
}
