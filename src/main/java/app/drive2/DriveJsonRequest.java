/*
 * Base for Drive requests whose body is a JSON object. The constructor turns the request object
 * into a JSON body and also keeps the original. Error responses become an HttpException carrying
 * the most useful detail text available. For a JSON error response, that detail is the body's
 * "error" member, taken as a plain string or as a parsed error object printed in pretty form.
 * Other responses have their raw body read as text. Setters are re-declared to return this type
 * for chaining.
 */
package app.drive2;

import com.google.api.client.googleapis.json.GoogleJsonError;
import com.google.api.client.googleapis.json.GoogleJsonErrorContainer;
import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.google.api.client.util.StringUtils;
import com.google.api.services.drive.Drive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import apierrors.HttpException;

import app.support2.StatusCodes;
import app.support2.StreamUtils;

import batch.BatchRequest;

import callbacks.BatchCallback;

import http.HttpErrors;
import http.HttpHeaders;
import http.HttpMediaType;
import http.HttpResponse;

import json.JsonRequestBody;

import jsoncore.JsonFactory;
import jsoncore.JsonToken;

import jsonimpl.StreamJsonFactory;
import jsonimpl.StreamJsonParser;

import jsonstream.JsonReader;

import responseerrors.HttpExceptionBuilder;

public abstract class DriveJsonRequest extends AbstractGoogleClientRequest{

  /**
   * The request object as passed in, returned by getJsonContent; it is null when the request has
   * no body.
   */
  private final Object jsonContent;

  /** @param client Drive client
   * @param requestMethod HTTP Method
   * @param uriTemplate URI template of the request
   * @param jsonContent Drive request POJO or {@code null} for none
   * @param responseClass response class to parse into */
  public DriveJsonRequest(Drive client, String requestMethod, String uriTemplate, final Object jsonContent, Class responseClass){
    // createBody must run inside the super call because super comes first. A null jsonContent
    // yields a null body, so the request is sent without content.
    super(client, requestMethod, uriTemplate, createBody(client, jsonContent), responseClass);
    this.jsonContent = jsonContent;
  }

  @Override public HttpException newExceptionOnError(HttpResponse response){
    // Status code, status message and request headers seed the exception; the message and content
    // are filled in further down.
    var builder = new HttpExceptionBuilder(response.statusCode, response.statusMessage, response.request.headers);
    String detailString = null;
    JsonFactory jsonFactory = getAbstractGoogleClient().getJsonFactory();
    try{
      // The raw-text path runs for a success status or a non-JSON body. For example, a 500
      // response with a text/html body is copied as text in the response charset.
      if (StatusCodes.isSuccess(response.statusCode) || !isJsonContent(response)){
        InputStream content = response.getContent();
        // A missing body gives an empty detail, which the check near the end treats as no detail
        // at all.
        if (content == null) detailString = "";
        else{
          ByteArrayOutputStream out = new ByteArrayOutputStream();
          StreamUtils.copy(content, out, true);
          detailString = out.toString(response.getContentCharset().name());
        }
      }else{
        // Read the details from the "error" member of the JSON body
        GoogleJsonError details = null;
        StreamJsonParser parser = null;
        try{
          parser = new StreamJsonParser((StreamJsonFactory) jsonFactory,
            new JsonReader(new InputStreamReader(response.getContent(), StandardCharsets.UTF_8)));
          // Uses the token the parser already sits on, or else advances once. A null token means
          // an empty body and leaves detailString null.
          var token = parser.currentToken;
          if (token == null) token = parser.nextToken();
          if (token != null){
            // After moving to the "error" value, only a string or an object produces detail; any
            // other token leaves detailString null.
            parser.skipToKey(Collections.singleton("error"));
            token = parser.currentToken;
            if (token == JsonToken.VALUE_STRING){
              detailString = parser.currentText;
            }else if (token == JsonToken.START_OBJECT){
              details = (GoogleJsonError) parser.parse(GoogleJsonError.class);
              detailString = details.toPrettyString();
            }
          }
        }catch (IOException innerE){
          // Read failures are printed and swallowed, so an exception is still returned with
          // whatever detail was gathered.
          innerE.printStackTrace();
        }finally{
          // A null parser means its construction failed, so the connection is released directly
          // rather than through the parser.
          if (parser == null) response.disconnect();
          // The parser is left open once the error object has been parsed
          else if (details == null) parser.close();
        }
      }
    }catch (IOException innerE){ innerE.printStackTrace(); }
    // The detail goes on a new line after the base message only when it is non-empty, and it is
    // also stored as the exception content.
    StringBuilder message = HttpErrors.buildMessage(response);
    if (detailString != null && !detailString.isEmpty()){
      message.append(StringUtils.LINE_SEPARATOR).append(detailString);
      builder.content = detailString;
    }
    builder.message = message.toString();
    return new HttpException(builder);
  }

  /** Whether the response has content of type application/json. */
  private static boolean isJsonContent(HttpResponse response) throws IOException{
    // Only type and subtype are compared, case-insensitively, so parameters are ignored:
    // "Application/JSON; charset=ISO-8859-1" still counts as JSON. The content must also be
    // non-null.
    String contentType = response.contentType;
    if (contentType == null) return false;
    HttpMediaType jsonType = new HttpMediaType("application/json; charset=UTF-8");
    HttpMediaType responseType = new HttpMediaType(contentType);
    return jsonType.type.equalsIgnoreCase(responseType.type) && jsonType.subType.equalsIgnoreCase(responseType.subType)
      && response.getContent() != null;
  }

  private static JsonRequestBody createBody(Drive client, Object jsonContent){
    // No request object means no body.
    if (jsonContent == null) return null;
    JsonRequestBody body = new JsonRequestBody(client.getJsonFactory(), jsonContent);
    // The body is wrapped under "data" when the client's parser has any wrapper keys configured;
    // with no wrapper keys, it is sent unwrapped.
    body.wrapperKey = !Collections.unmodifiableSet(client.getObjectParser().wrapperKeys).isEmpty()? "data" : null;
    return body;
  }

  @Override public AbstractDriveClient getAbstractGoogleClient(){ return (AbstractDriveClient) super.getAbstractGoogleClient(); }

  public Object getJsonContent(){ return jsonContent; }

  /**
   * Batch failures are parsed as GoogleJsonErrorContainer before reaching the callback.
   */
  public final void queue(BatchRequest batchRequest, BatchCallback callback){ queue(batchRequest, GoogleJsonErrorContainer.class, callback); }

  @Override public DriveJsonRequest set(String parameterName, Object value){
    super.set(parameterName, value);
    return this;
  }

  @Override public DriveJsonRequest setDisableGZipContent(boolean disableGZipContent){
    super.setDisableGZipContent(disableGZipContent);
    return this;
  }

  @Override public DriveJsonRequest setRequestHeaders(HttpHeaders headers){
    super.setRequestHeaders(headers);
    return this;
  }
}
