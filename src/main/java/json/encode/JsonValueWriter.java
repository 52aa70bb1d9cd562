/*
 * Streams values as JSON through an android.util.JsonWriter. It acts both as the ObjectContext
 * that object encoders fill with named fields and as the ValueContext that value encoders write
 * bare values into. writeValue picks the JSON form by runtime type, recursing for arrays,
 * collections and maps. writeField writes a name and then a value, following ignoreNullValues.
 * Classes the built-in checks do not cover go to the registered encoder maps, then to enum
 * handling, then to the fallback encoder.
 */
package json.encode;

import encoding.FieldKey;
import encoding.ObjectContext;
import encoding.ObjectSerializer;
import encoding.SerializationException;
import encoding.ValueContext;
import encoding.ValueSerializer;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class JsonValueWriter implements ObjectContext, ValueContext {
    /**
     * ensureOpen reads this flag; it is final and set to true in the constructor.
     */
    public final boolean active;
    public final JsonWriter writer;
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    public final EntryEncoder fallbackEncoder;
    public final boolean ignoreNullValues;

    /**
     * The Writer is wrapped in a new JsonWriter. The encoder maps are stored as given, not copied,
     * so later changes to them reach this writer.
     */
    public JsonValueWriter(Writer writer, HashMap objectEncoders, HashMap valueEncoders, EntryEncoder fallbackEncoder, boolean ignoreNullValues) {
        this.active = true;
        this.writer = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    /**
     * The primitive adders always write both name and value, whatever ignoreNullValues says, since
     * a primitive cannot be null.
     */
    @Override
    public final ObjectContext addInt(FieldKey field, int i) throws IOException {
        String str = field.name;
        ensureOpen();
        this.writer.name(str);
        ensureOpen();
        this.writer.value(i);
        return this;
    }

    @Override
    public final ObjectContext addLong(FieldKey field, long j) throws IOException {
        String str = field.name;
        ensureOpen();
        this.writer.name(str);
        ensureOpen();
        this.writer.value(j);
        return this;
    }

    @Override
    public final ObjectContext addDouble(FieldKey field, double d) throws IOException {
        String str = field.name;
        ensureOpen();
        this.writer.name(str);
        ensureOpen();
        this.writer.value(d);
        return this;
    }

    @Override
    public final ObjectContext addBoolean(FieldKey field, boolean z) throws IOException {
        String str = field.name;
        ensureOpen();
        this.writer.name(str);
        ensureOpen();
        this.writer.value(z);
        return this;
    }

    /**
     * Goes through writeField, so a null obj is written as null or omitted according to
     * ignoreNullValues.
     */
    @Override
    public final ObjectContext addObject(FieldKey field, Object obj) throws IOException {
        String str = field.name;
        writeField(obj, str);
        return this;
    }

    @Override
    public final ValueContext writeString(String str) throws IOException {
        ensureOpen();
        this.writer.value(str);
        return this;
    }

    @Override
    public final ValueContext writeBoolean(boolean z) throws IOException {
        ensureOpen();
        this.writer.value(z);
        return this;
    }

    /**
     * Checks run top to bottom, so numbers, arrays, collections and maps are handled before the
     * encoder maps are consulted. An encoder registered for Integer or ArrayList is therefore
     * never reached.
     */
    public final JsonValueWriter writeValue(Object obj) throws IOException {
        JsonWriter jsonWriter = this.writer;
        if (obj == null) {
            jsonWriter.nullValue();
        } else if (obj instanceof Number) {
            // Integer 3 writes 3, and Double 2.5 writes 2.5.
            jsonWriter.value((Number) obj);
        } else if (obj.getClass().isArray()) {
            // A byte array becomes one Base64 string, and flag 2 (NO_WRAP) leaves out line breaks,
            // so {1, 2, 3} writes "AQID". Other arrays become JSON arrays.
            if (obj instanceof byte[]) {
                byte[] bArr2 = (byte[]) obj;
                ensureOpen();
                jsonWriter.value(Base64.encodeToString(bArr2, 2));
            } else {
                // Boxed and object elements recurse through writeValue, so nested arrays,
                // collections and null elements are written by the same rules.
                this.writer.beginArray();
                if (obj instanceof int[]) {
                    for (int i : (int[]) obj) {
                        this.writer.value(i);
                    }
                } else if (obj instanceof long[]) {
                    for (long j : (long[]) obj) {
                        ensureOpen();
                        this.writer.value(j);
                    }
                } else if (obj instanceof double[]) {
                    for (double d : (double[]) obj) {
                        this.writer.value(d);
                    }
                } else if (obj instanceof boolean[]) {
                    for (boolean z : (boolean[]) obj) {
                        this.writer.value(z);
                    }
                } else if (obj instanceof Number[]) {
                    for (Number number : (Number[]) obj) {
                        writeValue(number);
                    }
                } else {
                    for (Object obj2 : (Object[]) obj) {
                        writeValue(obj2);
                    }
                }
                this.writer.endArray();
            }
        } else if (obj instanceof Collection) {
            this.writer.beginArray();
            for (Object obj3 : (Collection) obj) {
                writeValue(obj3);
            }
            this.writer.endArray();
        } else if (obj instanceof Map) {
            // Map entries become object members through writeField, so ignoreNullValues also drops
            // null map values. Keys must be Strings: a key such as Integer 1 fails the cast and is
            // reported as a SerializationException naming the key and its class.
            this.writer.beginObject();
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                Object key = entry.getKey();
                try {
                    writeField(entry.getValue(), (String) key);
                } catch (ClassCastException e) {
                    throw new SerializationException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
                }
            }
            this.writer.endObject();
        } else {
            // The lookup uses the exact class, so a subclass of a registered class does not match.
            ObjectSerializer objectEncoder = (ObjectSerializer) this.objectEncoders.get(obj.getClass());
            if (objectEncoder != null) {
                // The object encoder writes its named fields into this same context between
                // beginObject and endObject.
                this.writer.beginObject();
                objectEncoder.encode(obj, this);
                this.writer.endObject();
            } else {
                ValueSerializer valueEncoder = (ValueSerializer) this.valueEncoders.get(obj.getClass());
                if (valueEncoder != null) {
                    valueEncoder.encode(obj, this);
                } else if (obj instanceof Enum) {
                    // An enum without a registered encoder writes its number() when it implements
                    // NumberedEnum, and its constant name otherwise.
                    if (obj instanceof NumberedEnum) {
                        int number = ((NumberedEnum) obj).number();
                        ensureOpen();
                        jsonWriter.value(number);
                    } else {
                        String str = ((Enum) obj).name();
                        ensureOpen();
                        jsonWriter.value(str);
                    }
                } else {
                    this.writer.beginObject();
                    // the fallback encoder always throws for unknown types
                    this.fallbackEncoder.encode(obj, this);
                    throw null;
                }
            }
        }
        return this;
    }

    /**
     * With ignoreNullValues false, a null value under "a" writes "a":null. With it true, nothing
     * is written at all, not even the name.
     */
    public final JsonValueWriter writeField(Object obj, String str) throws IOException {
        if (!this.ignoreNullValues) {
            ensureOpen();
            this.writer.name(str);
            if (obj == null) {
                this.writer.nullValue();
            } else {
                writeValue(obj);
            }
        } else if (obj != null) {
            ensureOpen();
            this.writer.name(str);
            writeValue(obj);
        }
        return this;
    }

    /**
     * Throws IllegalStateException when active is false, which stops writes through a context that
     * a newer one has replaced.
     */
    public final void ensureOpen() {
        if (!this.active) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}
