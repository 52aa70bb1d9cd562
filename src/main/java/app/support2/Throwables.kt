package app.support2

/**
 * Skips adding the throwable to itself.
 */
fun Throwable.addSuppressedSafe(exception:Throwable) {
	if(this!==exception) {
		val sdkVersion = l9.a_2.a
		// below API 19 addSuppressed is reached through reflection
		if(sdkVersion!=null && sdkVersion<19) k9.a_2.a?.invoke(this, exception)
		else addSuppressed(exception)
	}
}
