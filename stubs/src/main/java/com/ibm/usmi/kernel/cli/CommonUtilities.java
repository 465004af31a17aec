/*
 * Stand-in for the host program's com.ibm.usmi.kernel.cli.CommonUtilities (not available here).
 */
package com.ibm.usmi.kernel.cli;

import com.ibm.usmi.kernel.group.GroupService;
import com.ibm.usmi.services.group.IGroup;

import java.util.Locale;

public class CommonUtilities {

    /** The group of the (display) name, or null. */
    public static IGroup getGroupByName(String name, Locale locale) {
        return GroupService.getInstance().getByName(name);
    }
}
