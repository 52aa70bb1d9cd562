/*
 * Request content that writes one value as JSON to an output stream, with a fixed JSON
 * content-type string passed to its parent. c picks a charset and stacks writers over the stream.
 * When wrapperKey is set, c opens an object and writes the key before the value, then closes the
 * object after it.
 */
package json;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

import m6.k_2;

import p6.b_2;

/**
 * HTTP content that writes a value as JSON, optionally wrapped
 * in an object under a key.
 */
public final class JsonRequestBody extends m6.a_2 {

    public final b_2 serializer;

    public final Object value;

    /**
     * Optional and mutable; set it before c runs, because c reads it twice and both reads must
     * agree for the wrapper to balance.
     */
    public String wrapperKey;

    public JsonRequestBody(b_2 serializer, Object value){
        super("application/json; charset=UTF-8");
        Objects.requireNonNull(serializer);
        this.serializer = serializer;
        Objects.requireNonNull(value);
        this.value = value;
    }

    @Override
    public final void c(OutputStream outputStream) throws IOException {
        k_2 localMediaType = this.q;
        Charset  charSet = (localMediaType != null && localMediaType.b() != null) ? localMediaType.b() : StandardCharsets.ISO_8859_1 ;

        ((q6.a_2) this.serializer).getClass();

        OutputStreamWriter outputStreamWriter = new OutputStreamWriter( outputStream , charSet );

        y7.b_2 innerWriter = new y7.b_2(outputStreamWriter);

        q6.b_2 jsonWriter = new q6.b_2(innerWriter);

        if( wrapperKey != null ) {
            innerWriter.f(); //{
            innerWriter.n(wrapperKey); //wrapperKey
        }
        jsonWriter.a(this.value , false);
        if( wrapperKey != null ) {
            innerWriter.l(); //}
        }

        jsonWriter.flush();
    }


}
