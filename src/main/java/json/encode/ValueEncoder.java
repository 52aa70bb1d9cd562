/*
 * Value encoder: type 0 casts the value to String and writes it with writeString, and any other
 * type casts it to Boolean and uses writeBoolean. A value of the wrong class throws
 * ClassCastException.
 */
package json.encode;

import encoding.ValueContext;
import encoding.ValueSerializer;

import java.io.IOException;

public final class ValueEncoder implements ValueSerializer {
    public final int type;

    public ValueEncoder(int i) {
        this.type = i;
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        switch (this.type) {
            case 0:
                ((ValueContext) obj2).writeString((String) obj);
                return;
            default:
                ((ValueContext) obj2).writeBoolean((Boolean) obj);
                return;
        }
    }
}
