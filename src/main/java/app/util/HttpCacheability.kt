/*
 * Accepts only the listed Z values, and returns false whenever a().b or request.k().b is set.
 */
package app.util

fun R9.H_2.isCacheable(request: E6.w_2): Boolean {
    when (this.Z) {
        200, 203, 204, 300, 301, 404, 405, 410, 414, 501 -> {
        }
        
        // 302 and 307 also need an Expires value, a c other than -1, f or e before they reach the
        // final check.
        302, 307 -> {
            if (R9.H_2.b(this, "Expires") == null &&
                a().c == -1 &&
                !a().f &&
                !a().e
            ) {
                return false
            }
        }
        
        308 -> {
        }
        
        else -> return false
    }
    return !a().b && !request.k().b
}
