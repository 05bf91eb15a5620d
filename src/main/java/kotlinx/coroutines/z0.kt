/*
 * Declares z0, an abstract CoroutineDispatcher that callers can also close.
 */
package kotlinx.coroutines

import java.io.Closeable

abstract class z0 : CoroutineDispatcher(), Closeable
