package com.ibm.vmcontrol.ws.common.resources;

import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.vsm.common.capabilities.Capability;

/**
 * The properties that can be customized for an operation (deploy, capture, create, edit ...), as the
 * known parameters of a capability, and the customization collection they came from, if any.
 */
public class CustomizableProperties extends CustomizableManageableElement {

	private CustomizationCollection customizationCollection;

	public CustomizableProperties(Capability capability) {
		if (capability != null && capability.getKnownParameterList() != null) {
			addAllParameters(capability.getKnownParameterList());
		}
	}

	public CustomizableProperties(CustomizationCollection customization) {
		this(customization == null ? null : customization.getCapabilities());
		this.customizationCollection = customization;
	}

	public CustomizationCollection getCustomizationCollection() {
		return customizationCollection;
	}
}
