/*
 * Groups three page beans (workload name, HA, and advanced relocation) into one tabbed page set
 * and validates them together before completion. The constructor gets each bean through its
 * getInstance, registers them in that order, then marks every registered page with container type
 * 1 and not hidden. validateBeansForCompletion checks the current page first and runs its
 * post-processing only if that page passes. It then checks the remaining pages in registration
 * order and returns the name of the first page that blocks completion, or null when all of them
 * allow it.
 */
package com.ibm.director.im.console.tabbedPanel.editWorkload;

import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.wizards.groupAsWorkload.WorkloadNameWizardPageBean;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.IPage;
import com.ibm.usmi.console.faces.model.PageSet;
import com.ibm.usmi.console.faces.model.PageStatus;

import java.util.Iterator;

/**
 * The Workload And HA settings using tabbed panel page bean.
 * 
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n"
    + "(C) Copyright IBM Corp. 2009, 2012 All Rights Reserved.\n"
    + "\nUS Government Users Restricted Rights - Use, duplication or\n"
    + "disclosure restricted by GSA ADP Schedule Contract with\n"
    + "IBM Corp.\n" + "\n\n")
public class EditWorkloadTabbedPanelPageSet extends PageSet
{
    private final WorkloadNameWizardPageBean namePageBean;
    private final EditWorkloadHAPageBean hAPageBean;
    private final EditWorkloadAdvancedRelocationPageBean advancedRelocationPageBean ;
    
    
    public EditWorkloadTabbedPanelPageSet()
    {
        super();
        namePageBean = WorkloadNameWizardPageBean.getInstance();
        hAPageBean = EditWorkloadHAPageBean.getInstance() ;
        advancedRelocationPageBean = EditWorkloadAdvancedRelocationPageBean.getInstance();
                                
        addBean(namePageBean);
        addBean(hAPageBean);
        addBean(advancedRelocationPageBean);
        // Must run after the addBean calls, because it walks only the pages already registered.
        setContainerTypeOnBeans();
    }
    
    // Set the container type on all beans 
    public final void setContainerTypeOnBeans() {
    	Iterator<IPage> pages = this.getPagesIter();
    	while (pages.hasNext()) {
    	 	// The cast requires every registered page to be a GenericUIBean; any other IPage type
    	 	// would throw ClassCastException here.
    	 	GenericUIBean page = (GenericUIBean) pages.next();
    	 	page.setContainerType(1);
    	 	page.setHidden(false);
    	 }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.usmi.console.faces.model.PageSet#validateBeansForCompletion
     * (java. lang.String)
     */
    @Override
    public String validateBeansForCompletion(String curPageName)
    {
        // When no page matches the name, curPage is null, so the current-page step is skipped and
        // the loop below validates every page.
        final IPage curPage = this.getBean(curPageName);
        PageStatus status = null;
        
        if (curPage != null) {
            status = curPage.validate(false);

            if (!status.isAllowCompletion()) {
                return curPageName;
            }

            // Post-processing runs only for the current page, and only after it has passed
            // validation, so a failing page is never post-processed.
            curPage.performPostProcessing();
        }
        
        for (Iterator<IPage> iter = this.getPagesIter(); iter.hasNext();) {
            IPage p = iter.next();
            // Pages are compared by identity so that the current page is not validated a second
            // time.
            if (p == curPage) {
                continue;
            }
            status = p.validate(false);

            if (!status.isAllowCompletion()) {
                return p.getPageName();
            }
        }

        return null;
    }

    public WorkloadNameWizardPageBean getNamePageBean() {
		return namePageBean;
	}

	public EditWorkloadHAPageBean getHAPageBean() {
		return hAPageBean;
	}

	public EditWorkloadAdvancedRelocationPageBean getAdvancedRelocationPageBean() {
		return advancedRelocationPageBean;
	}
}
