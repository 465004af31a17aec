/*
 * Stand-in for the host program's com.tivoli.twg.alertmgr.TWGBaseEvent (not available here).
 */
package com.tivoli.twg.alertmgr;

public class TWGBaseEvent {
}
