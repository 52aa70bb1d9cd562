/*
 * Calls b(Y0.i.Main) repeatedly until c has a 0x42 bit set and every entry of a qualifies, then
 * returns the first entry.
 */
package app.util

suspend fun Y0.C_2.awaitFirstItem(): Any? {
    while (true) {
        val any = b(Y0.i.Main) as Y0.h_2
        if (any.c and 0x42 != 0) {
            val changes = any.a as List<*>
            if (changes.all { val change = it as Y0.r_2; !change.b() && !change.h && change.d }) {
                return changes[0]
            }
        }
    }
}
