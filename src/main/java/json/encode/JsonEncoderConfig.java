/*
 * Registry of encoders for the JSON writer, kept in two maps. Object encoders have their output
 * wrapped in a JSON object by JsonValueWriter, while value encoders write a bare value. String,
 * Boolean and Date start as value encoders. Each registration removes the class from the other
 * map, so a class resolves to at most one encoder. fallbackEncoder always throws, and
 * ignoreNullValues starts false.
 */
package json.encode;

import encoding.ObjectSerializer;
import encoding.config.SerializerRegistry;

import java.util.Date;
import java.util.HashMap;

public final class JsonEncoderConfig implements SerializerRegistry {
    public static final EntryEncoder defaultEncoder = new EntryEncoder(0);
    public static final ValueEncoder stringEncoder = new ValueEncoder(0);
    public static final ValueEncoder booleanEncoder = new ValueEncoder(1);
    public static final DateEncoder dateEncoder = new DateEncoder();
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    public final EntryEncoder fallbackEncoder = defaultEncoder;
    public boolean ignoreNullValues = false;

    public JsonEncoderConfig() {
        HashMap hashMap = new HashMap();
        this.objectEncoders = hashMap;
        HashMap hashMap2 = new HashMap();
        this.valueEncoders = hashMap2;
        hashMap2.put(String.class, stringEncoder);
        hashMap.remove(String.class);
        hashMap2.put(Boolean.class, booleanEncoder);
        hashMap.remove(Boolean.class);
        hashMap2.put(Date.class, dateEncoder);
        hashMap.remove(Date.class);
    }

    @Override
    public final SerializerRegistry registerEncoder(Class cls, ObjectSerializer encoder) {
        // Replaces any earlier encoder for cls, including a default value encoder such as the one
        // for String, which is removed from valueEncoders.
        this.objectEncoders.put(cls, encoder);
        this.valueEncoders.remove(cls);
        return this;
    }
}
