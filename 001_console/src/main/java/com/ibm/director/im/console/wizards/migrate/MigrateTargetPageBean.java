/*
 * Backs the target step of the migrate wizard, where the user picks a host in the
 * "migrate_hostsTable" navigator. Pre-processing copies the systems flag from the shared
 * IMConsoleMigrateBean into hasSystems and shows an error when it is false. Validation requires at
 * least one selected row. Post-processing then writes the first selected node's label and numeric
 * id back into IMConsoleMigrateBean. Separately, a node list passed to setSelection can be turned
 * into managed elements by looking up each node's unique id.
 */
package com.ibm.director.im.console.wizards.migrate;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.beans.IMConsoleMigrateBean;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.INavNodeId;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.widgets.UINavigator;
import com.ibm.usmi.console.widgets.navigator.INavController;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.List;

import javax.faces.context.FacesContext;

/**
 *  Bean used by the migrate task, "Target Page".
 */
@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n(C) Copyright Example Vendor 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Vendor.\n\n\n")
public class MigrateTargetPageBean extends GenericUIBean {

    /**
     * Page identifier returned by getPageName.
     */
    public static final String PAGE_NAME = "com.ibm.director.im.console.wizards.migrate.MigrateTargetPageBean";

    private List<INavNode> m_selection = null; // what the user selects in table
    /**
     * Recomputed from m_selection on each getSelectedElements call; it keeps its last value, or
     * null, while m_selection is null.
     */
    private List<IManageableElement> m_targets = null; // what the implementation wants given selection
    /**
     * Set only by checkForHostsAndSystems, so it stays false until pre-processing has run.
     */
    public boolean hasSystems = false;

    /**
     * Resolves the managed bean named migrateTargetBean through a JSF value binding, so callers
     * get the instance the faces framework holds for that name.
     */
    public static MigrateTargetPageBean getInstance() {
        FacesContext fc = FacesContext.getCurrentInstance();
        return (MigrateTargetPageBean) fc.getApplication().createValueBinding("#{migrateTargetBean}").getValue(fc);
    }

    @Override
    public String getPageName() {
        return PAGE_NAME;
    }

    @Override
    public String getWizardDescription() {
        return ImageConsoleStringFetcher.getString("MigrateTargetPanelDescription", ImageLocale.current());
    }

    @Override
    public String getWizardTOCTitle() {
        return getNLSString("LABEL_TOC_TITLE_IMAGE_DEPLOY_PAGE_TARGETS");
    }

    @Override
    public String getWizardTitle() {
        return getNLSString("LABEL_TOC_TITLE_IMAGE_DEPLOY_PAGE_TARGETS");
    }

    public List<INavNode> getSelection() {
        return m_selection;
    }

    public void setSelection(List<INavNode> chooserSelections) {
        m_selection = chooserSelections;
    }

    /**
     * With a null selection this returns whatever the previous call computed, which is null if no
     * selection was ever set.
     */
    public List<IManageableElement> getSelectedElements() {
        if (null != m_selection) {
            m_targets = extractTargets( m_selection );
        }
        return m_targets;
    }

    /**
     * Each node's unique id must be a decimal long, for example ids "101" and "205" give oids
     * [101, 205] and one getByID call; a non-numeric id throws NumberFormatException out of this
     * method.
     */
    private static List<IManageableElement> extractTargets(List<INavNode> chooserSelections) {
        List<Long> oids = new ArrayList<Long>();
        if (null != chooserSelections) {
            for (INavNode node : chooserSelections) {
                // Long.valueOf does not trim, so an id with surrounding spaces fails here though
                // performPostProcessing would accept it.
                oids.add(Long.valueOf(node.getNodeId().getUniqueId()) );
            }
        }

        // Build a list of managable elements which matches the search criteria.
        // Note that if the 'oids' list is empty then no search is done
        // and an empty list is returned.
        List<IManageableElement> matches = null;
        if (!oids.isEmpty()) {
            matches = Activator.getManageableElementService().getByID(oids);
        }
        else {
            matches = new ArrayList<IManageableElement>();
        }

        return matches;
    }

    public boolean isHidden() {
        return false;
    }

    /**
     * Only the first selected node is used even when several rows are selected; the navigator
     * lookups run outside the try, so only failures in reading and storing the node are turned
     * into the on-screen message.
     */
    public void performPostProcessing() {
        //get target mgd element 
        long oid = 0;
        UINavigator targetsNav = JSFUtils.getNavWidget("migrate_hostsTable");
        INavController targetsNavController = targetsNav.getNavController();
        List<INavNode> targetsLstNodes = targetsNavController.getSelectedNodes();
        try {
            if ((targetsLstNodes != null) && (!targetsLstNodes.isEmpty())) {
                INavNode temp = targetsLstNodes.get(0);
                String name = temp.getLabel();
                INavNodeId prop = temp.getNodeId();
                String sOid = prop.getUniqueId();

                // Trimming first lets an id such as " 42 " parse to 42; if parsing fails, neither
                // the target OID nor the name is stored.
                oid = Long.parseLong(sOid.trim());

                IMConsoleMigrateBean.getInstance().setTargetOID(oid);
                IMConsoleMigrateBean.getInstance().setTargetName(name);
            }
        } catch (Exception e) {
            String msg = ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog", ImageLocale.current());
            Logger.severe("Displaying message to screen '" + msg + "' because of following exception:");
            Logger.throwing(e);
            displayMessage(msg);
        }
    }

    /**
     * Clearing first keeps messages from an earlier pass off the page; the missing-systems error
     * is only displayed and does not block the page by itself.
     */
    public void performPreProcessing() {
        // first clear any error messages
        clearAllErrorMessages();
        // Checks whether there are systems to migrate to. If not, displays an error message.
        checkForHostsAndSystems();
        if (!hasSystems) {
            String msg = ImageConsoleStringFetcher.getString("NO_MIGRATE_TARGETS_ERROR", ImageLocale.current());
            ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), msg);
        }
    }

    /**
     * Copies the answer of the shared migrate bean into the public hasSystems field that
     * performPreProcessing reads.
     */
    private void checkForHostsAndSystems() {

        IMConsoleMigrateBean bean = IMConsoleMigrateBean.getInstance();
        hasSystems = bean.hasSystems();

    }


    public void reset() {
    }

    /**
     * An empty or null selection shows the must-be-selected message whatever displayMessages holds
     * and returns ERROR; any non-empty selection is VALID.
     */
    public PageStatus validate(boolean displayMessages) {
        String key = null;
        PageStatus validStatus = PageStatus.ERROR;
        UINavigator targetsNav = JSFUtils.getNavWidget("migrate_hostsTable");
        INavController targetsNavController = targetsNav.getNavController();
        List<INavNode> targetsLstNodes = targetsNavController.getSelectedNodes();
        if ((targetsLstNodes != null) && (!targetsLstNodes.isEmpty())) {
            validStatus = PageStatus.VALID;
        } else { // no target selected
            key = "MIGRATION_TARGET_MUST_BE_SELECTED";
            displayTMSMessage(key);
            Logger.exiting(PageStatus.WARNING_PROHIBIT_PAGE_CHANGE);
            return PageStatus.ERROR;
        }
        return validStatus;
    }

}
