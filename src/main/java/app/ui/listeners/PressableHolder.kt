package app.ui.listeners

/**
 * A view holder that handles its own click.
 */
interface PressableHolder {
    fun handlerClick()
}
