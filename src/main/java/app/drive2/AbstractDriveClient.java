/*
 * Narrows the inherited object parser to the local ObjectParser type and exposes that parser's
 * JSON factory, so subclasses can reach both without casting.
 */
package app.drive2;

import com.google.api.client.googleapis.services.AbstractGoogleClient;
import com.google.api.services.drive.Drive;

import jsoncore.JsonFactory;
import jsoncore.ObjectParser;

public abstract class AbstractDriveClient extends AbstractGoogleClient{

  public AbstractDriveClient(Drive.Builder builder){ super(builder); }

  @Override public ObjectParser getObjectParser(){ return (ObjectParser) super.getObjectParser(); }

  public final JsonFactory getJsonFactory(){ return getObjectParser().jsonFactory; }
}
