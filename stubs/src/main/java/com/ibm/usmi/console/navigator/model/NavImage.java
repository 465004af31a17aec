/*
 * Stand-in for the console framework's NavImage (the host web console is not available here): the paths of the console images
 */
package com.ibm.usmi.console.navigator.model;

public final class NavImage {

    public static final String CONSOLE_IMAGES = "/ibm/console/images/";

    private NavImage() {
    }

    public static String getConsoleImagePath(String image) {
        return CONSOLE_IMAGES + image;
    }

    public static String getImagePath(String iconId) {
        return getConsoleImagePath(iconId + ".gif");
    }
}
