/*
 * On class load, passes to A2_2.s a two-level singletonMap keyed by Element.class, with Tag(1)
 * wrapped by copiedWrapper level 2. Every encode call throws what ComposeNodeHelper.unexpectedType
 * returns for the value.
 */
package app.support2;

import static app.support2.DescriptorMaps.copiedWrapper;
import static app.support2.DescriptorMaps.singletonMap;

import app.compose.ComposeNodeHelper;
import app.encoding.Codec;
import com.google.android.gms.internal.measurement.A2_2;

public final class ThrowingCodecD1 implements Codec {
	public static final ThrowingCodecD1 INSTANCE = new ThrowingCodecD1();

	static {
		A2_2.s(singletonMap(Element.class, copiedWrapper(singletonMap(Element.class, new Tag(1)), 2)));
	}

	@Override
	public final void encode(Object value, Object context) {
		throw ComposeNodeHelper.unexpectedType(value);
	}
}
