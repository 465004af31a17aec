/*
 * Stand-in for the host program's com.tivoli.twg.alertmgr.TWGEvent (not available here).
 */
package com.tivoli.twg.alertmgr;

public class TWGEvent {
}
