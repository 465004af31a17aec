/*
 * Stand-in for the console framework's tabbed panel handler: the pages of getBeans() are the
 * tabs, and changeTab moves between them when the current tab's status allows it.
 */
package com.ibm.usmi.console.faces.model;

public abstract class AbstractTabbedPanelHandler {

    /** Name of the selected tab; null until a tab is chosen (the first visible one is shown). */
    protected String m_currentTab;

    private String m_tabbedPanelId;

    public abstract PageSet getBeans();

    public String getCurrentTab() {
        if (m_currentTab == null && getBeans() != null) {
            for (IPage page : getBeans().getPages()) {
                if (!page.isHidden()) {
                    m_currentTab = page.getPageName();
                    page.performPreProcessing();
                    break;
                }
            }
        }
        return m_currentTab;
    }

    /**
     * Leaves the current tab (when its validation allows a page change) and shows the named one.
     */
    public void changeTab(String newPageName) {
        IPage current = getBeans() == null || m_currentTab == null ? null : getBeans().getBean(m_currentTab);
        if (current != null) {
            PageStatus status = current.validate(true);
            if (status != null && !status.isAllowPageChange()) {
                return;
            }
            current.performPostProcessing();
        }
        m_currentTab = newPageName;
        IPage next = getBeans() == null ? null : getBeans().getBean(newPageName);
        if (next != null) {
            next.performPreProcessing();
        }
    }

    public void setTabbedPanelId(String id) {
        m_tabbedPanelId = id;
    }

    public String getTabbedPanelId() {
        return m_tabbedPanelId;
    }

    public String getPageName() {
        return getClass().getSimpleName();
    }

    public boolean isHidden() {
        return false;
    }

    public void performPreProcessing() {
    }

    public void performPostProcessing() {
    }

    public void reset() {
        m_currentTab = null;
    }

    public PageStatus validate(boolean displayMessages) {
        return PageStatus.VALID;
    }
}
