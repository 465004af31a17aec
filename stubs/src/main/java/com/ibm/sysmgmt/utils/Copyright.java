/*
 * Stand-in for the host program's com.ibm.sysmgmt.utils.Copyright (not available here): the
 * annotation that carries a class's copyright text.
 */
package com.ibm.sysmgmt.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Copyright {

    String IBM_COPYRIGHT_SHORT = "(C) Copyright IBM Corp.";

    String[] value() default IBM_COPYRIGHT_SHORT;

    String[] text() default {};
}
