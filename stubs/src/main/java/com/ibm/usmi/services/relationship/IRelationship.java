/*
 * Stand-in for the host program's com.ibm.usmi.services.relationship.IRelationship (not available here).
 */
package com.ibm.usmi.services.relationship;

public interface IRelationship {
}
