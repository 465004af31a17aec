/*
 * Stand-in for the host program's com.tivoli.twg.libs.Copyright (not available here).
 */
package com.tivoli.twg.libs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Copyright {
    String value();
}
