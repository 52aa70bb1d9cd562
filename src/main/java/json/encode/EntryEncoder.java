/*
 * Object encoder whose behavior is chosen by type. Type 1 writes a Map.Entry as an object with key
 * and value fields. Every other type throws SerializationException naming the value's class, which
 * is why JsonEncoderConfig uses type 0 as the fallback for unregistered classes.
 */
package json.encode;

import encoding.ObjectContext;
import encoding.ObjectSerializer;
import encoding.SerializationException;
import encoding.schema.MapEntrySchema;

import java.io.IOException;
import java.util.Map;

public final class EntryEncoder implements ObjectSerializer {
    public final int type;

    public EntryEncoder(int i) {
        this.type = i;
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        switch (this.type) {
            case 0:
                throw new SerializationException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
            default:
                throw new SerializationException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
            case 1:
                // obj must be a Map.Entry and obj2 an ObjectContext. Both key and value go through
                // addObject, so the context decides how a null key or value is written.
                Map.Entry entry = (Map.Entry) obj;
                ObjectContext context = (ObjectContext) obj2;
                context.addObject(MapEntrySchema.keyField, entry.getKey());
                context.addObject(MapEntrySchema.valueField, entry.getValue());
                return;
        }
    }
}
