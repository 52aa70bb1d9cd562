/*
 * Acts as a FlagSupplier, FontResolver and ValueSource chosen by an integer kind. get returns one
 * measurement value picked by kind, as a Boolean, Long, Int or String. The two font methods both
 * go through the companion createTypeface: createTypefaceByStyle passes a null family and
 * createTypefaceByFamily passes sans-serif. The only state is the immutable kind.
 */
package app.font

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Typeface

import app.camera.CameraUseCase

import app.font2.FontFamily
import app.font2.FontResolver
import app.font2.FontStyleFlags
import app.font2.FontWeight

import app.reflect.ValueSource

import com.google.android.gms.internal.measurement.L3_2
import com.google.android.gms.internal.measurement.N3_2
import com.google.android.gms.internal.measurement.W2_2
import com.google.android.gms.internal.measurement.X3_2
import com.google.android.gms.internal.measurement.Y2_2
import com.google.android.gms.internal.measurement.Z3
import com.google.android.gms.internal.measurement.c3
import com.google.android.gms.internal.measurement.d4
import com.google.android.gms.internal.measurement.e3_2
import com.google.android.gms.internal.measurement.f4_2
import com.google.android.gms.internal.measurement.h3_2
import com.google.android.gms.internal.measurement.j3_2
import com.google.android.gms.internal.measurement.k4_2
import com.google.android.gms.internal.measurement.m4_2

import java.util.concurrent.ConcurrentSkipListMap

@Suppress("unused")
open class LegacyFontResolver : FlagSupplier, FontResolver, ValueSource {

    /**
     * Fixed at construction. Kinds 0 to 15 each have their own branch in get, and any other value,
     * negatives included, takes the else branch.
     */
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * The config argument is not read. Kind 21 has no branch of its own, so get returns the else
     * branch's Int.
     */
    constructor(config: CameraUseCase) {
        kind = 21
    }

    // Reads the measurement flag selected by kind.
    override fun get(): Any? = when (kind) {
        // In every branch the first call's result is discarded, and only the second call's value
        // is returned after a cast; a value of another type makes the cast throw. Kinds 3 and 14
        // and the else branch narrow a Long with toInt, which keeps only its low 32 bits.
        0 -> {
            L3_2.X.get()
            N3_2.b.a() as Boolean
        }
        1 -> {
            h3_2.X.get()
            j3_2.b.a() as Boolean
        }
        2 -> {
            c3.X.get()
            e3_2.a.a() as Boolean
        }
        3 -> {
            W2_2.X.get()
            (Y2_2.p.a() as Long).toInt()
        }
        4 -> {
            W2_2.X.get()
            Y2_2.b.a() as Long
        }
        5 -> {
            W2_2.X.get()
            Y2_2.F.a() as Long
        }
        6 -> {
            W2_2.X.get()
            Y2_2.y.a() as Long
        }
        7 -> {
            X3_2.X.get()
            Z3.a.a() as Boolean
        }
        8 -> {
            W2_2.X.get()
            Y2_2.e.a() as Long
        }
        9 -> {
            W2_2.X.get()
            Y2_2.L.a() as Long
        }
        10 -> {
            W2_2.X.get()
            Y2_2.g.a() as String?
        }
        11 -> {
            W2_2.X.get()
            Y2_2.j.a() as String?
        }
        12 -> {
            W2_2.X.get()
            Y2_2.f.a() as String?
        }
        13 -> {
            d4.X.get()
            f4_2.b.a() as Boolean
        }
        14 -> {
            W2_2.X.get()
            (Y2_2.R.a() as Long).toInt()
        }
        15 -> {
            k4_2.X.get()
            m4_2.b.a() as Boolean
        }
        else -> {
            W2_2.X.get()
            (Y2_2.Z.a() as Long).toInt()
        }
    }

    /**
     * Throws NameNotFoundException when no package of that name is installed. The array can be
     * null when the fetched package info has no signatures set.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(
        manager: PackageManager,
        packageName: String
    ): Array<Signature>? = manager.getPackageInfo(packageName, 64).signatures

    /**
     * Keys stay sorted, so they must be mutually comparable, and the map rejects null keys and
     * values.
     */
    override fun createMap(): Any = ConcurrentSkipListMap<Any, Any>()

    override fun createTypefaceByStyle(style: Int, weight: FontWeight): Typeface =
        createTypeface(null, weight, style)

    /**
     * The family argument does not affect the result: every family is built as sans-serif.
     */
    override fun createTypefaceByFamily(family: FontFamily, weight: FontWeight, style: Int): Typeface =
        createTypeface("sans-serif", weight, style)

    companion object {
        @JvmStatic
        fun createTypeface(
            familyName: String?,
            weight: FontWeight,
            styleFlags: Int
        ): Typeface {
            // Only the plain case short-circuits to Typeface.DEFAULT: style flag 0 set, Regular
            // weight and a null or empty name. Otherwise the named family, or DEFAULT for a null
            // name, is rebuilt at weight.weight. It is italic when flag 1 is set.
            if (FontStyleFlags.hasFlag(styleFlags, 0) &&
                weight == FontWeight.Regular &&
                familyName.isNullOrEmpty()
            ) {
                return Typeface.DEFAULT
            }
            return Typeface.create(
                if (familyName != null) Typeface.create(familyName, Typeface.NORMAL) else Typeface.DEFAULT,
                weight.weight,
                FontStyleFlags.hasFlag(styleFlags, 1)
            )
        }
    }
}
