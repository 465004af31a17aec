/*
 * Stand-in for the console framework's UsmiStatusCategoryColumnDescriptor (host web console, not available here).
 */
package com.ibm.usmi.console.navigator.model.ext;

public class UsmiStatusCategoryColumnDescriptor {
}
