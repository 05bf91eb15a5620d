package app.util

import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory

class ExecutorProvider : ComponentFactory<Any> {
    /**
     * The container is ignored; the value comes from ExecutorsRegistrar.LITE_EXECUTOR.get() on each call.
     */
    override fun create(container: ComponentContainer): Any {
        return ExecutorsRegistrar.LITE_EXECUTOR.get()
    }
}
