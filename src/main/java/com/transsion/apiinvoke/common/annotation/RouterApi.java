package com.transsion.apiinvoke.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Registers a service class under apiName.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RouterApi {
    String apiName();

    String packageName() default "";

    // 0 makes a new instance per connection, 1 keeps one instance.
    int constructorType() default 0;

    // How long an idle connection lives, in ms; -1 keeps it.
    long livingTime() default -1;
}
