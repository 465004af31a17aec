/*
 * Orders parameter lists for sorting by the text of each list's fourth parameter, split on
 * VMCPowerVirtualHostExtension.ESCAPE_SPLAT, so that values with more pieces come first.
 */
package com.ibm.vmcontrol.rf.power.lifecycle.extension;

import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterText;

import java.util.Comparator;

class VMCPowerVirtualHostParameterComparator implements Comparator<ParameterList> {
    
    final VMCPowerVirtualHostExtension extension;
    
    VMCPowerVirtualHostParameterComparator(VMCPowerVirtualHostExtension extension) {
        this.extension = extension;
    }

    public int compare(ParameterList list1, ParameterList list2) {
        // Each list must hold at least four parameters, and the fourth must be a ParameterText, or
        // this cast throws.
        ParameterText first = (ParameterText)list1.getParameters()[3];
        ParameterText second = (ParameterText)list2.getParameters()[3];

        if (first.getValue() == null || second.getValue() == null) {
            return 0;
        }
        
        // A value with 3 pieces against one with 2 returns -1, so the 3-piece list sorts earlier.
        if (first.getValue().split(VMCPowerVirtualHostExtension.ESCAPE_SPLAT).length < second.getValue().split(VMCPowerVirtualHostExtension.ESCAPE_SPLAT).length) {
            return 1;
        } else if (first.getValue().split(VMCPowerVirtualHostExtension.ESCAPE_SPLAT).length > second.getValue().split(VMCPowerVirtualHostExtension.ESCAPE_SPLAT).length) {
           return -1;
        } else
           return 0;
    }
}
