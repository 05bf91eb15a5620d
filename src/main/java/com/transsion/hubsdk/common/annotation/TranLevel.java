package com.transsion.hubsdk.common.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The access level a hub call needs; 1 marks calls meant for system apps.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface TranLevel {
    int level();
}
