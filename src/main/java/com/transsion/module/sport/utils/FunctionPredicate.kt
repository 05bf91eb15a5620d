/*
 * Wraps a Kotlin function so it can be used where a Java Predicate is expected.
 */
package com.transsion.module.sport.utils

import java.util.function.Predicate

class FunctionPredicate(val function: (t: Any?) -> Boolean) : Predicate<Any?> {
    override fun test(t: Any?): Boolean {
        return function(t)
    }
}
