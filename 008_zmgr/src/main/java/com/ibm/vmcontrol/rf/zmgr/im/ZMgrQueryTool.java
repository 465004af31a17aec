/*
 * Adds nothing to QueryToolImpl; every query behavior is inherited unchanged.
 */
package com.ibm.vmcontrol.rf.zmgr.im;

import com.ibm.director.im.cr.tools.QueryToolImpl;

public class ZMgrQueryTool extends QueryToolImpl {

}
