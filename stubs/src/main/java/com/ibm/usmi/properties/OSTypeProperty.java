/*
 * Stand-in for the host program's operating system type property (not available here): the
 * OSType codes of the DMTF CIM_OperatingSystem class, grouped into the families the parts ask for.
 */
package com.ibm.usmi.properties;

import java.util.Locale;
import java.util.Set;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;

public class OSTypeProperty extends Property {

    private static final Set<Integer> AIX = Set.of(9);
    private static final Set<Integer> LINUX = Set.of(36, 79, 80, 81, 82, 83, 97, 98, 99, 100, 101, 106, 107, 108, 109, 110);
    private static final Set<Integer> WINDOWS = Set.of(18, 58, 63, 67, 69, 70, 71, 72, 73, 74, 75, 76, 77, 103, 105, 113, 114, 115, 116);

    private final int osType;

    public OSTypeProperty(int osType, Locale locale) throws ResourceCollectionException {
        super("OSType", Integer.valueOf(osType));
        this.osType = osType;
    }

    public OSTypeProperty(int osType, Locale locale, String version) throws ResourceCollectionException {
        this(osType, locale);
    }

    @Override
    public String getDisplayValue() {
        return isAIX(osType) ? "AIX" : isLinux(osType) ? "Linux" : isWindows(osType) ? "Windows" : "Other (" + osType + ")";
    }

    public static boolean isAIX(int osType) {
        return AIX.contains(osType);
    }

    public static boolean isLinux(int osType) {
        return LINUX.contains(osType);
    }

    public static boolean isWindows(int osType) {
        return WINDOWS.contains(osType);
    }
}
