package app.di;

/**
 * Module of the coroutine dispatchers that the view models receive (Dispatchers.IO, .Default and
 * .Main). It holds no state; ComponentProvider reads the dispatchers directly.
 */
public final class DispatchersModule {
}
