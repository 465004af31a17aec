package com.ibm.director.im.console.utils.vsmMock;

import com.ibm.director.im.console.tabbedPanel.editVS.MockCapabilitiesForEditVS;
import com.ibm.director.vsm.common.capabilities.Capability;

/**
 * Mock capabilities of a Power (HMC) host: the Power test data of MockCapabilitiesForEditVS.
 */
public class PowerVsmMockCapabilities extends GenericVsmMockCapabilities
{
    @Override
    public Capability getCapabilities(Capability capability) throws Exception {
        super.getCapabilities(capability);
        return new MockCapabilitiesForEditVS().getCapabilities(capability, MockCapabilitiesForEditVS.POWER_HMC);
    }
}
