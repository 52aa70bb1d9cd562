/*
 * Holds one shared set of adapter objects, all built once when the class loads and read through
 * static fields. Each entry wraps a KindAdapter chosen by an integer code. Some go straight into a
 * ClassTypeFactory for one Java class. Others first pass through an AdapterWrapper with argument
 * 2. PrimitiveTypeFactory entries pair a primitive class with its boxed class, so one adapter
 * covers both. A few adapters stand alone with no factory, and the last entry is an
 * ObjectTypeFactory built from a code only.
 */
package app.codec;

import app.codec.core.AdapterWrapper;
import app.codec.core.TreeElement;

import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.util.BitSet;
import java.util.Currency;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerArray;

public abstract class TypeAdapters {

    /**
     * Each KindAdapter created in this class gets a code that no other KindAdapter here uses.
     */
    public static final ClassTypeFactory classAdapter = new ClassTypeFactory(Class.class,
            new AdapterWrapper(new KindAdapter(11), 2), 0);
    public static final ClassTypeFactory bitSetAdapter = new ClassTypeFactory(BitSet.class,
            new AdapterWrapper(new KindAdapter(21), 2), 0);

    /**
     * The boxed Boolean gets its own bare KindAdapter, with a code different from the one inside
     * booleanAdapter and no factory attached.
     */
    public static final KindAdapter booleanObjectAdapter = new KindAdapter(23);
    public static final PrimitiveTypeFactory booleanAdapter = new PrimitiveTypeFactory(
            boolean.class, Boolean.class, new KindAdapter(22));
    public static final PrimitiveTypeFactory byteAdapter = new PrimitiveTypeFactory(
            byte.class, Byte.class, new KindAdapter(24)
    );
    public static final PrimitiveTypeFactory shortAdapter = new PrimitiveTypeFactory(
            short.class, Short.class, new KindAdapter(25)
    );
    public static final PrimitiveTypeFactory intAdapter = new PrimitiveTypeFactory(
            int.class, Integer.class, new KindAdapter(26)
    );
    public static final ClassTypeFactory atomicIntegerAdapter = new ClassTypeFactory(
            AtomicInteger.class,
            new AdapterWrapper(new KindAdapter(27), 2), 0
    );
    public static final ClassTypeFactory atomicBooleanAdapter = new ClassTypeFactory(
            AtomicBoolean.class,
            new AdapterWrapper(new KindAdapter(28), 2), 0
    );
    public static final ClassTypeFactory atomicIntegerArrayAdapter =
            new ClassTypeFactory(
                    AtomicIntegerArray.class,
                    new AdapterWrapper(new KindAdapter(1), 2), 0
            );
    /**
     * Like floatAdapter, doubleAdapter and bigDecimalAdapter below, this is a bare KindAdapter, so
     * nothing here ties it to a class.
     */
    public static final KindAdapter longAdapter = new KindAdapter(2);
    public static final PrimitiveTypeFactory charAdapter = new PrimitiveTypeFactory(
            char.class,
            Character.class,
            new KindAdapter(5)
    );
    public static final KindAdapter floatAdapter = new KindAdapter(7);
    public static final KindAdapter doubleAdapter = new KindAdapter(8);
    public static final KindAdapter bigDecimalAdapter = new KindAdapter(9);
    public static final ClassTypeFactory stringAdapter = new ClassTypeFactory(String.class,
            new KindAdapter(6), 0);
    public static final ClassTypeFactory stringBuilderAdapter = new ClassTypeFactory(StringBuilder.class,
            new KindAdapter(10), 0);
    public static final ClassTypeFactory stringBufferAdapter = new ClassTypeFactory(StringBuffer.class,
            new KindAdapter(12), 0);
    public static final ClassTypeFactory urlAdapter = new ClassTypeFactory(URL.class,
            new KindAdapter(13), 0);
    public static final ClassTypeFactory uriAdapter = new ClassTypeFactory(URI.class,
            new KindAdapter(14), 0);
    /**
     * Passes 1 as the last argument where most class factories here pass 0; enumAdapter does the
     * same.
     */
    public static final ClassTypeFactory inetAddressAdapter = new ClassTypeFactory(InetAddress.class,
            new KindAdapter(15), 1
    );
    public static final ClassTypeFactory uuidAdapter = new ClassTypeFactory(UUID.class,
            new KindAdapter(16), 0);
    public static final ClassTypeFactory currencyAdapter = new ClassTypeFactory(Currency.class,
            new AdapterWrapper(new KindAdapter(17), 2), 0);
    /**
     * Uses a FlaggedAdapter with flag 1 rather than a class factory.
     */
    public static final FlaggedAdapter optionalAdapter =
            new FlaggedAdapter(new KindAdapter(18), 1);
    public static final ClassTypeFactory localeAdapter = new ClassTypeFactory(Locale.class,
            new KindAdapter(19), 0);

    /**
     * The class key for this entry is TreeElement.class.
     */
    public static final ClassTypeFactory enumAdapter = new ClassTypeFactory(TreeElement.class,
            new KindAdapter(20), 1
    );

    public static final ObjectTypeFactory adapterFactory = new ObjectTypeFactory(3);

}
