/*
 * Stand-in for the console framework's page set: the ordered pages (page beans) of a wizard or
 * tabbed panel.
 */
package com.ibm.usmi.console.faces.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PageSet {

    private final List<IPage> pages = new ArrayList<IPage>();

    public void addBean(IPage page) {
        pages.add(page);
    }

    /** The page with that name, or null. */
    public IPage getBean(String pageName) {
        for (IPage page : pages) {
            if (page.getPageName() != null && page.getPageName().equals(pageName)) {
                return page;
            }
        }
        return null;
    }

    public List<IPage> getPages() {
        return pages;
    }

    public Iterator<IPage> getPagesIter() {
        return pages.iterator();
    }

    /**
     * Validates the pages for completion, the current one first; returns the name of the first
     * page that does not allow completion, or null when all do.
     */
    public String validateBeansForCompletion(String curPageName) {
        IPage current = getBean(curPageName);
        if (current != null && !current.validate(false).isAllowCompletion()) {
            return curPageName;
        }
        for (IPage page : pages) {
            if (page != current && !page.isHidden() && !page.validate(false).isAllowCompletion()) {
                return page.getPageName();
            }
        }
        return null;
    }
}
