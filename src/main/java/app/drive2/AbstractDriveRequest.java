/*
 * Builder base for Drive clients. It narrows the object parser to ObjectParser and exposes that
 * parser's JSON factory. Each inherited setter is re-declared to return this type, forwarding to
 * the superclass and returning the same instance. A chain such as
 * setRootUrl(...).setApplicationName(...) therefore stays typed as this builder.
 */
package app.drive2;

import com.google.api.client.googleapis.services.AbstractGoogleClient;
import com.google.api.client.googleapis.services.GoogleClientRequestInitializer;

import http.HttpRequestInitializer;
import http.HttpTransport;

import jsoncore.JsonFactory;
import jsoncore.ObjectParser;

public abstract class AbstractDriveRequest extends AbstractGoogleClient.Builder{

  public AbstractDriveRequest(HttpTransport transport, String rootUrl, ObjectParser objectParser, HttpRequestInitializer httpRequestInitializer){
    super(transport, rootUrl, objectParser, httpRequestInitializer);
  }

  /**
   * The constructor hands the superclass an ObjectParser, so the cast matches what this builder
   * was given.
   */
  @Override public final ObjectParser getObjectParser(){ return (ObjectParser) super.getObjectParser(); }

  /**
   * Reads the factory field from whatever parser the builder currently holds.
   */
  public final JsonFactory getJsonFactory(){ return getObjectParser().jsonFactory; }

  /**
   * The only change from the superclass is the narrower return type, which keeps fluent chains on
   * this builder.
   */
  @Override public AbstractDriveRequest setApplicationName(String applicationName){
    super.setApplicationName(applicationName);
    return this;
  }

  @Override public AbstractDriveRequest setGoogleClientRequestInitializer(GoogleClientRequestInitializer gClientRequestInitializer){
    super.setGoogleClientRequestInitializer(gClientRequestInitializer);
    return this;
  }

  @Override public AbstractDriveRequest setHttpRequestInitializer(HttpRequestInitializer httpRequestInitializer){
    super.setHttpRequestInitializer(httpRequestInitializer);
    return this;
  }

  @Override public AbstractDriveRequest setRootUrl(String rootUrl){ super.setRootUrl(rootUrl); return this; }

  @Override public AbstractDriveRequest setServicePath(String servicePath){ super.setServicePath(servicePath); return this; }

  @Override public AbstractDriveRequest setSuppressPatternChecks(boolean suppressPatternChecks){
    super.setSuppressPatternChecks(suppressPatternChecks);
    return this;
  }

  @Override public AbstractDriveRequest setSuppressRequiredParameterChecks(boolean suppressRequiredParameterChecks){
    super.setSuppressRequiredParameterChecks(suppressRequiredParameterChecks);
    return this;
  }
}
