/*
 * Stand-in for the console framework's page status: the outcome of a page's validation, telling
 * the wizard or tabbed panel whether the user may leave the page and whether the task may finish.
 */
package com.ibm.usmi.console.faces.model;

public final class PageStatus {

    public static final PageStatus VALID = new PageStatus("VALID", true, true);
    public static final PageStatus WARNING = new PageStatus("WARNING", true, true);
    public static final PageStatus WARNING_PROHIBIT_PAGE_CHANGE = new PageStatus("WARNING_PROHIBIT_PAGE_CHANGE", false, false);
    public static final PageStatus ERROR = new PageStatus("ERROR", false, false);
    public static final PageStatus ERROR_ALLOW_PAGE_CHANGE = new PageStatus("ERROR_ALLOW_PAGE_CHANGE", true, false);
    public static final PageStatus INVALID = new PageStatus("INVALID", false, false);

    private final String name;
    private final boolean allowPageChange;
    private final boolean allowCompletion;

    private PageStatus(String name, boolean allowPageChange, boolean allowCompletion) {
        this.name = name;
        this.allowPageChange = allowPageChange;
        this.allowCompletion = allowCompletion;
    }

    public boolean isAllowPageChange() {
        return allowPageChange;
    }

    public boolean isAllowCompletion() {
        return allowCompletion;
    }

    @Override
    public String toString() {
        return name;
    }
}
