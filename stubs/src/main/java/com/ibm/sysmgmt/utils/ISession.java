/*
 * Stand-in for the host program's com.ibm.sysmgmt.utils.ISession (not available here): a user's
 * session attributes.
 */
package com.ibm.sysmgmt.utils;

public interface ISession {

    Object getAttribute(String name);

    void setAttribute(String name, Object value);

    void removeAttribute(String name);
}
