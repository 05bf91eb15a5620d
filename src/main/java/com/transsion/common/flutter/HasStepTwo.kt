/*
 * Suspending function with an empty body; it has no effect when called.
 */
package com.transsion.common.flutter

suspend fun hasStepTwo(){
}
