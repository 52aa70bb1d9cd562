/*
 * XML stream exception that keeps its own copy of the message so getMessage can append the
 * location text. For example, message "bad tag" with a location printing as L gives "bad tag\n at
 * L"; with no location, or a location whose text is null, the parent's message is returned.
 */
package xml;

import java.io.IOException;

import javax.xml.stream.Location;
import javax.xml.stream.XMLStreamException;

/**
 * Extension of {@link XMLStreamException} whose message includes the
 * location, when one is known.
 */
public class LocatedXmlException
        extends XMLStreamException
{
    public final String message;

    public LocatedXmlException(String message)
    {
        super(message);
        this.message = message;
    }

    public LocatedXmlException(IOException ioe)
    {
        super(ioe.getMessage(), ioe);
        this.message = ioe.getMessage();
        // Make sure the cause is set
        if (getCause() == null) {
            // initCause throws if a cause is already set, so it runs only when the parent
            // constructor left none.
            initCause(ioe);
        }
    }

    public LocatedXmlException(final String message, final Location location) {
        super(message, location);
        this.message = message;
    }

    @Override
    public final String getMessage()
    {
        Location loc = getLocation();
        String def = (loc == null) ? null : loc.toString();
        return (def == null) ? super.getMessage() : "" +
                message + "\n at "+def;
    }

    @Override
    public final String toString() {
        return ""+ getClass().getName() +": "+getMessage();
    }
}
