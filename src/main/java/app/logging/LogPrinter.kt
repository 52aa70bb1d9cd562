/*
 * Passes each debug, error and tag call on to every tree in TreeRegistry.trees, never writing
 * output itself.
 */
package app.logging

class LogPrinter : LogTree() {
    override fun debug(message: String?, vararg args: Any?) {
        for (tree in TreeRegistry.trees) {
            tree.debug(message, *args)
        }
    }
    override fun error(t: Throwable?) {
        for (tree in TreeRegistry.trees) {
            tree.error(t)
        }
    }


    override fun writeLog(priority: Int, message: String, t: Throwable?) {
        throw AssertionError()
    }

    fun setTag(tag: String?) {
        for (tree in TreeRegistry.trees) {
            // The tag is set only for the calling thread, because pendingTag is a ThreadLocal.
            tree.pendingTag.set(tag)
        }
    }
}
