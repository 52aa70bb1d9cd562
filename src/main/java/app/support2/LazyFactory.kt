/*
 * Creates Lazy instances, choosing the implementation by thread-safety mode.
 */
package app.support2

fun <T> lazy(mode:LazyThreadSafetyMode, initializer:() -> T):Lazy<T> = when(mode) {
	LazyThreadSafetyMode.SYNCHRONIZED -> SynchronizedLazyImpl(initializer); LazyThreadSafetyMode.PUBLICATION -> SafePublicationLazyImpl(initializer)
	LazyThreadSafetyMode.NONE -> UnsafeLazyImpl(initializer)
}
/**
 * Without a mode it is synchronized, and it returns the concrete synchronized type.
 */
fun <T> lazy(initializer:() -> T):SynchronizedLazyImpl<T> = SynchronizedLazyImpl(initializer)
