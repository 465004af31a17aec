/*
 * Stand-in for the console framework's wizard steps model: the wizard's steps, the pages of the
 * page sets added to it, in order.
 */
package com.ibm.usmi.console.widgets.wizard;

import com.ibm.usmi.console.faces.model.IPage;
import com.ibm.usmi.console.faces.model.IWizardPage;
import com.ibm.usmi.console.faces.model.PageSet;

import java.util.ArrayList;
import java.util.List;

public class WizardStepsModel {

    private final List<IPage> steps = new ArrayList<IPage>();
    private IWizardPage substepsHome;

    /** Adds the pages of the set that are not steps yet, in the set's order. */
    public void addSteps(PageSet pageSet) {
        for (IPage page : pageSet.getPages()) {
            if (!steps.contains(page)) {
                steps.add(page);
            }
        }
    }

    public void reset() {
        steps.clear();
    }

    public List<IPage> getSteps() {
        return steps;
    }

    /** The step of that page name, or null. */
    public IWizardPage getStep(String pageName) {
        for (IPage page : steps) {
            if (page.getPageName() != null && page.getPageName().equals(pageName)) {
                return (IWizardPage) page;
            }
        }
        return null;
    }

    /** The step after which the dynamic substeps stand; null when the wizard has none. */
    public IWizardPage getSubstepsHome() {
        return substepsHome;
    }

    public void setSubstepsHome(IWizardPage page) {
        substepsHome = page;
    }

    /** The name of the next (direction 1) or previous (-1) step that is not hidden, or null. */
    public String getVisibleStep(String from, int direction) {
        int i = -1;
        for (int k = 0; k < steps.size(); k++) {
            if (steps.get(k).getPageName() != null && steps.get(k).getPageName().equals(from)) {
                i = k;
            }
        }
        for (int k = from == null ? 0 : i + direction; k >= 0 && k < steps.size(); k += direction) {
            if (!steps.get(k).isHidden()) {
                return steps.get(k).getPageName();
            }
        }
        return null;
    }
}
