package com.transsion.apiinvoke.common.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * One parameter of a router method: its name, a label, and the values it accepts.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface OptionItem {
    String label();

    String name();

    String[] value();
}
