package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.ldw.beans;

/**
 * The properties of one deployment step of a system plan, as SysPDeployBean holds them. The
 * callers only keep and hand on the array.
 */
public class SysPDeployBeanProperties {
}
