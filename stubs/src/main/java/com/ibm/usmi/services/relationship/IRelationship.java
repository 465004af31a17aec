/*
 * Stand-in for the host program's com.ibm.usmi.services.relationship.IRelationship (not available
 * here): a relationship between two elements, itself an element.
 */
package com.ibm.usmi.services.relationship;

import com.ibm.usmi.services.manageableelement.IManageableElement;

public interface IRelationship extends IManageableElement {

    String getRelationshipType();

    IManageableElement getSource();

    IManageableElement getTarget();

    /** The resource type of the target. */
    String getTargetType();
}
