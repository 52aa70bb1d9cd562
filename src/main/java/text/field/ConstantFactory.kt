/*
 * A zero-argument function with two shared instances: NULL_FACTORY returns null, and
 * DEFAULT_FACTORY returns FieldDefaults.DEFAULT, as any nonzero kind does.
 */
package text.field

class ConstantFactory private constructor(private val kind: Int) : Function0<Any?> {
    companion object {
        val NULL_FACTORY: ConstantFactory = ConstantFactory(0)
        val DEFAULT_FACTORY: ConstantFactory = ConstantFactory(1)
    }

    override fun invoke(): Any? {
        return when (kind) {
            0 -> null
            else -> FieldDefaults.DEFAULT
        }
    }
}
