package state

/** Holds the state that [listener.StateListener]s are told of. */
interface StateHolder {
    val currentState: Int
}
