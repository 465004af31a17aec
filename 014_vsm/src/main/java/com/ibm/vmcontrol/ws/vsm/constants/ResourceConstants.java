/*
 * Declares an empty constants class with no members.
 */
package com.ibm.vmcontrol.ws.vsm.constants;

public class ResourceConstants {
}
