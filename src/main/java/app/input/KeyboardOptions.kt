/*
 * Holds a text input's keyboard settings: integer codes for capitalization, keyboard type and IME
 * action, plus nullable flags and hint locales. It also gives value equality and a readable string
 * form. The secondary constructors fill fields with -1 or null according to a mask.
 */
package app.input

import ime.Capitalization
import ime.ImeAction
import ime.KeyboardType
import locale.LocaleSet
import util.Support

class KeyboardOptions(
    val capitalization: Int,
    val autoCorrectEnabled: Boolean?,
    val keyboardType: Int,
    val imeAction: Int,
    val showKeyboardOnFocus: Boolean?,
    val hintLocales: LocaleSet?
) {
    companion object {
        /**
         * Mask 127 has both the 1 and the 8 bits set. Default therefore carries -1 for
         * capitalization and IME action, keyboard type 0, and null for the nullable fields.
         */
        @JvmField
        val Default: KeyboardOptions = KeyboardOptions(0, 0, 127)
    }

    // Bit 1 of the mask leaves capitalization unset, bit 8 leaves the IME action unset.
    constructor(capitalization: Int, imeAction: Int, mask: Int) : this(
        if (mask and 1 != 0) -1 else capitalization,
        null,
        0,
        if (mask and 8 != 0) -1 else imeAction,
        null,
        null
    )

    /**
     * This form applies only the capitalization bit of mask and passes imeAction through
     * unchanged, even when bit 8 is set. It also fixes autoCorrectEnabled to false.
     */
    constructor(capitalization: Int, imeAction: Int, mask: Int, flags: Int) : this(
        if (mask and 1 != 0) -1 else capitalization,
        false,
        0,
        imeAction,
        null,
        null
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyboardOptions) return false
        // The integer codes are compared through their own equal helpers. The nullable Booleans
        // and hintLocales use plain equality, so null and false count as different.
        if (!Capitalization.equal(capitalization, other.capitalization)) return false
        if (autoCorrectEnabled != other.autoCorrectEnabled) return false
        if (!KeyboardType.equal(keyboardType, other.keyboardType)) return false
        if (!ImeAction.equal(imeAction, other.imeAction)) return false
        if (showKeyboardOnFocus != other.showKeyboardOnFocus) return false
        if (hintLocales != other.hintLocales) return false
        return true
    }

    override fun hashCode(): Int {
        var result = capitalization.hashCode() * 31
        result = (result + (autoCorrectEnabled?.hashCode() ?: 0)) * 31
        result = Support.hashStep(keyboardType, result, 31)
        result = Support.hashStep(imeAction, result, 961)
        result = (result + (showKeyboardOnFocus?.hashCode() ?: 0)) * 31
        return result + (if (hintLocales != null) hintLocales.locales.hashCode() else 0)
    }

    /**
     * platformImeOptions is always printed as null, because the class holds no such field.
     */
    override fun toString(): String {
        return "KeyboardOptions(capitalization=" + Capitalization.describe(capitalization) +
            ", autoCorrectEnabled=" + autoCorrectEnabled +
            ", keyboardType=" + KeyboardType.describe(keyboardType) +
            ", imeAction=" + ImeAction.describe(imeAction) +
            ", platformImeOptions=null, showKeyboardOnFocus=" + showKeyboardOnFocus +
            ", hintLocales=" + hintLocales + ")"
    }
}
