/*
 * Class loading passes to A2_2.s an Element.class singletonMap nested five levels deep, with
 * Tag(1) innermost and copiedWrapper levels 2 through 5 around it. encode has no success path and
 * always throws ComposeNodeHelper.unexpectedType for its value.
 */
package app.support2;

import static app.support2.DescriptorMaps.copiedWrapper;
import static app.support2.DescriptorMaps.singletonMap;

import app.compose.ComposeNodeHelper;
import app.encoding.Codec;
import com.google.android.gms.internal.measurement.A2_2;

public final class ThrowingCodecG1 implements Codec {
	public static final ThrowingCodecG1 INSTANCE = new ThrowingCodecG1();

	static {
		A2_2.s(singletonMap(Element.class, copiedWrapper(singletonMap(Element.class, copiedWrapper(singletonMap(Element.class, copiedWrapper(singletonMap(Element.class, copiedWrapper(singletonMap(Element.class, new Tag(1)), 2)), 3)), 4)), 5)));
	}

	@Override
	public final void encode(Object value, Object context) {
		throw ComposeNodeHelper.unexpectedType(value);
	}
}
