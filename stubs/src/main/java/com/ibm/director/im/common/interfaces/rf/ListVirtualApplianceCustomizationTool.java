/*
 * Stand-in for the image manager's ListVirtualApplianceCustomizationTool interface (host program, not available here): what the
 * image manager asks of a resource feature's tool.
 */
package com.ibm.director.im.common.interfaces.rf;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.im.common.exceptions.IllegalParameter;
import com.ibm.director.im.common.exceptions.ListCustomizationException;
import java.util.List;

public interface ListVirtualApplianceCustomizationTool {

    boolean canListVACustomization(Long virtualApplianceOID, IMEnvironment env) throws IllegalParameter, ListCustomizationException;

    List<CustomizationCollection> getCustomization(Long virtualApplianceOID, List<CustomizationCollection> custList, IMEnvironment env) throws IllegalParameter, ListCustomizationException;
}
