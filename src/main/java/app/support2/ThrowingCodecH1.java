/*
 * On class load, passes to A2_2.s a three-level Element.class singletonMap, with Tag(1) innermost
 * and copiedWrapper levels 2 and 3 around it. encode never returns normally and throws
 * ComposeNodeHelper.unexpectedType for the value.
 */
package app.support2;

import static app.support2.DescriptorMaps.copiedWrapper;
import static app.support2.DescriptorMaps.singletonMap;

import app.compose.ComposeNodeHelper;
import app.encoding.Codec;
import com.google.android.gms.internal.measurement.A2_2;

public final class ThrowingCodecH1 implements Codec {
	public static final ThrowingCodecH1 INSTANCE = new ThrowingCodecH1();

	static {
		A2_2.s(singletonMap(Element.class, copiedWrapper(singletonMap(Element.class, copiedWrapper(singletonMap(Element.class, new Tag(1)), 2)), 3)));
	}

	@Override
	public final void encode(Object value, Object context) {
		throw ComposeNodeHelper.unexpectedType(value);
	}
}
