/*
 * Stand-in for the host program's com.ibm.usmi.services.localsystem.IComponentActivationService (not
 * available here): the installed components.
 */
package com.ibm.usmi.services.localsystem;

import java.util.List;

public interface IComponentActivationService {

    List<IDirectorComponent> getAll();
}
