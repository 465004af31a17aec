/*
 * Feeds one list of devices to buildRemoteRestartTable with and without auto select and checks the
 * table's options and values by device name.
 */
package com.ibm.vmcontrol.rf.power.remoterestart.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.sysmgmt.resource.collection.Property;

/**
 * The reserved storage device table that a remote restart capability offers: only free devices
 * large enough, the smallest one alone and chosen when auto select is on, and an error when none
 * fits.
 */
class RemoteRestartCapabilitiesBuilderTest {

    /**
     * Builds a device with name, two VIOS names, size, assigned partition (empty means free),
     * host, two further fields and a UUID.
     */
    private static Property device(String name, long size, String lpar) throws Exception {
        return new Property("rsd", new String[] {name, "vios1", "vios2", Long.toString(size), lpar, "host1", "1", "2", "uuid-" + name});
    }

    /**
     * Reads the device name from each nested row list.
     */
    private static List<String> names(ParameterList rows) {
        List<String> names = new ArrayList<String>();
        for (ParameterList row : rows.getNestedParameterLists()) {
            names.add(((ParameterText) row.getParameter(RSDDeviceTableRow.PARAM_RSD_NAME)).getValue());
        }
        return names;
    }

    @Test
    void freeDevicesLargeEnoughAreOfferedAndAutoSelectTakesTheSmallest() throws Exception {
        // The sizes are 40, 10, 20, 30 and 20; rsd4 is assigned to lparA.
        List<Property> devices = Arrays.asList(device("rsd1", 40, ""), device("rsd2", 10, ""),
                device("rsd3", 20, ""), device("rsd4", 30, "lparA"), device("rsd5", 20, ""));

        ParameterTable manual = new ParameterTable(0, null, null, 0L, 0L);
        // With a required size of 20, rsd2 at 10 is too small and rsd4 is in use, so rsd1, rsd3
        // and rsd5 are offered in input order.
        RemoteRestartCapabilitiesBuilder.buildRemoteRestartTable(manual, devices, false, 20, null, null, null);
        assertEquals(Arrays.asList("rsd1", "rsd3", "rsd5"), names(manual.getOptions()));
        // Without auto select no value is chosen.
        assertEquals(0, manual.getValues().getNestedParameterLists().length);

        ParameterTable auto = new ParameterTable(0, null, null, 0L, 0L);
        // rsd3 and rsd5 are both 20, the smallest fit, and rsd3 is the one offered and chosen.
        RemoteRestartCapabilitiesBuilder.buildRemoteRestartTable(auto, devices, true, 20, null, null, null);
        assertEquals(Arrays.asList("rsd3"), names(auto.getOptions()));
        assertEquals(Arrays.asList("rsd3"), names(auto.getValues()));

        // A required size of 50 is larger than every free device, the biggest being 40, so the
        // build throws.
        assertThrows(VSMException.class, () -> RemoteRestartCapabilitiesBuilder.buildRemoteRestartTable(
                new ParameterTable(0, null, null, 0L, 0L), devices, true, 50, null, null, null));
    }
}
