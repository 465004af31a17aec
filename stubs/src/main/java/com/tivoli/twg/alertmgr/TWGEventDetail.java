/*
 * Stand-in for the host program's com.tivoli.twg.alertmgr.TWGEventDetail (not available here).
 */
package com.tivoli.twg.alertmgr;

public class TWGEventDetail {
}
