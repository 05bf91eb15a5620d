package app.util

import com.google.firebase.concurrent.ExecutorsRegistrar
import components.ComponentContainer
import components.ComponentFactory

class ExecutorProvider : ComponentFactory {
    /**
     * The container is ignored; the value comes from ExecutorsRegistrar.b.get() on each call.
     */
    override fun create(container: ComponentContainer): Any {
        return ExecutorsRegistrar.b.get()
    }
}
