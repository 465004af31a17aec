/*
 * Stand-in for the host program's com.ibm.usmi.services.manageablecomponent.IManageableComponent (not
 * available here): an element that relates to other elements.
 */
package com.ibm.usmi.services.manageablecomponent;

import java.util.List;

import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.relationship.IRelationship;

public interface IManageableComponent extends IManageableElement {

    /** The components at the other end of relationships of those types (any when null) and target types. */
    List<IManageableComponent> getRelatedComponents(List<String> relationshipTypes, List<String> targetTypes);

    List<IRelationship> getRelationships(List<String> relationshipTypes);
}
