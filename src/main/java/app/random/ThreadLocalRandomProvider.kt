/*
 * Supplies the calling thread's ThreadLocalRandom as the java.util.Random instance.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : StatStacktrace() {
    override fun javaRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
