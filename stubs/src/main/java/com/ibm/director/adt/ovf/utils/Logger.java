/*
 * Stand-in for the appliance toolkit's trace logger (host program, not available here): the same
 * static trace calls as the image manager's logger.
 */
package com.ibm.director.adt.ovf.utils;

public final class Logger extends com.ibm.director.im.common.logging.Logger {
}
