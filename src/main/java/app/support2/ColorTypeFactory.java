/*
 * Creates an empty CTColor XML object through XmlObjectFactory from the CTColor schema type.
 */
package app.support2;

import app.xml.XmlObjectFactory;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTColor;

public abstract class ColorTypeFactory {
	public static CTColor createColorType() {
		return (CTColor) XmlObjectFactory.newInstance(CTColor.type);
	}
}
