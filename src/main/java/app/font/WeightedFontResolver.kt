/*
 * Acts as a FlagSupplier, FontResolver and ValueSource chosen by an integer kind, and get returns
 * one measurement value picked by kind. The font methods build Typefaces through the companion
 * createTypeface, which folds style flags and weight into a single Typeface style.
 * createTypefaceByFamily first tries a system family matched to the weight. It falls back to
 * sans-serif when that attempt equals the default typeface or the family-less typeface for the
 * same inputs.
 */
package app.font

import android.graphics.Typeface

import app.cameracore.TypeRegistry

import app.feature.FeatureKey

import app.font2.FontFamily
import app.font2.FontResolver
import app.font2.FontStyleFlags
import app.font2.FontWeight

import app.reflect.ValueSource

import app.typeface.TypefaceStyles

import com.google.android.gms.internal.measurement.L3_2
import com.google.android.gms.internal.measurement.M3_2
import com.google.android.gms.internal.measurement.N3_2
import com.google.android.gms.internal.measurement.O3_2
import com.google.android.gms.internal.measurement.W2_2
import com.google.android.gms.internal.measurement.X3_2
import com.google.android.gms.internal.measurement.Y2_2
import com.google.android.gms.internal.measurement.Z3
import com.google.android.gms.internal.measurement.b3_2
import com.google.android.gms.internal.measurement.c3
import com.google.android.gms.internal.measurement.d3_2
import com.google.android.gms.internal.measurement.d4
import com.google.android.gms.internal.measurement.e3_2
import com.google.android.gms.internal.measurement.f4_2
import com.google.android.gms.internal.measurement.h3_2
import com.google.android.gms.internal.measurement.i3_2
import com.google.android.gms.internal.measurement.j3_2
import com.google.android.gms.internal.measurement.k3_2
import com.google.android.gms.internal.measurement.u3_2
import com.google.android.gms.internal.measurement.w3_2

import java.util.concurrent.ConcurrentHashMap

@Suppress("unused")
class WeightedFontResolver : FlagSupplier, FontResolver, ValueSource {

    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Kind 20 has no branch of its own, so get on such an instance returns the else branch's
     * Boolean.
     */
    constructor(config: TypeRegistry) {
        kind = 20
        config.lookup(FeatureKey::class.java)
    }

    // Reads the measurement flag selected by kind.
    override fun get(): Any? = when (kind) {
        // Each branch discards the first call's result and returns the second call's value after a
        // cast, which throws if the type differs. Kinds 3, 6, 8, 9, 12 and 14 narrow a Long to Int
        // with toInt, keeping only its low 32 bits.
        0 -> {
            L3_2.X.get()
            N3_2.a.a() as Boolean
        }
        1 -> {
            h3_2.X.get()
            j3_2.a.a() as Boolean
        }
        2 -> {
            d4.X.get()
            f4_2.f.a() as Boolean
        }
        3 -> {
            W2_2.X.get()
            (Y2_2.Y.a() as Long).toInt()
        }
        4 -> {
            c3.X.get()
            e3_2.b.a() as Boolean
        }
        5 -> {
            W2_2.X.get()
            Y2_2.w.a() as Long
        }
        6 -> {
            W2_2.X.get()
            (Y2_2.a0.a() as Long).toInt()
        }
        7 -> {
            W2_2.X.get()
            Y2_2.D.a() as Long
        }
        8 -> {
            X3_2.X.get()
            (Z3.d.a() as Long).toInt()
        }
        9 -> {
            W2_2.X.get()
            (Y2_2.d.a() as Long).toInt()
        }
        10 -> {
            W2_2.X.get()
            Y2_2.K.a() as String?
        }
        11 -> {
            W2_2.X.get()
            Y2_2.e0.a() as String?
        }
        12 -> {
            W2_2.X.get()
            (Y2_2.t.a() as Long).toInt()
        }
        13 -> {
            u3_2.X.get()
            w3_2.a.a() as Boolean
        }
        14 -> {
            b3_2.X.get()
            (d3_2.a.a() as Long).toInt()
        }
        15 -> {
            i3_2.X.get()
            k3_2.b.a() as Boolean
        }
        else -> {
            M3_2.X.get()
            O3_2.a.a() as Boolean
        }
    }

    /**
     * The returned map is unordered and rejects null keys and values.
     */
    override fun createMap(): Any = ConcurrentHashMap<Any, Any>()

    override fun createTypefaceByStyle(style: Int, weight: FontWeight): Typeface =
        createTypeface(null, weight, style)

    override fun createTypefaceByFamily(family: FontFamily, weight: FontWeight, style: Int): Typeface {
        // Picks the system family that matches the weight bucket.
        val normalizedWeight = weight.weight / 100
        // Integer division groups weights by hundreds. For example, 350 gives 3 and
        // sans-serif-light, 500 gives sans-serif-medium, 700 gives 7 and plain sans-serif, and 950
        // gives sans-serif-black. Anything from 1100 up takes the else branch.
        val familyName = when (normalizedWeight) {
            0, 1 -> "sans-serif-thin"
            2, 3 -> "sans-serif-light"
            4 -> "sans-serif"
            5 -> "sans-serif-medium"
            6, 7 -> "sans-serif"
            8, 9, 10 -> "sans-serif-black"
            else -> "sans-serif"
        }
        // Every branch above yields a non-empty name, so base is always built from the chosen
        // family with the requested weight and style flags.
        val base = if (familyName.isNotEmpty()) createTypeface(familyName, weight, style) else null
        // The candidate is kept only if it is unequal both to DEFAULT at the derived style and to
        // the family-less typeface for the same inputs. If it equals either one, sans-serif is
        // built instead.
        return if (base != null &&
            base != Typeface.create(Typeface.DEFAULT, TypefaceStyles.styleFor(style, weight)) &&
            base != createTypeface(null, weight, style)
        ) {
            base
        } else {
            createTypeface("sans-serif", weight, style)
        }
    }

    companion object {
        @JvmStatic
        fun createTypeface(
            familyName: String?,
            weight: FontWeight,
            styleFlags: Int
        ): Typeface {
            // Only style flag 0 with Regular weight and a null or empty name short-circuits to
            // Typeface.DEFAULT.
            if (FontStyleFlags.hasFlag(styleFlags, 0) &&
                weight == FontWeight.Regular &&
                familyName.isNullOrEmpty()
            ) {
                return Typeface.DEFAULT
            }
            // A non-empty name creates that family at the folded style; otherwise the default
            // typeface for that style is returned.
            val style = TypefaceStyles.styleFor(styleFlags, weight)
            return if (!familyName.isNullOrEmpty()) {
                Typeface.create(familyName, style)
            } else {
                Typeface.defaultFromStyle(style)
            }
        }
    }
}
