/*
 * Wraps an HttpURLConnection with redirects turned off. The caller fills content, contentType,
 * contentEncoding and contentLength, then calls execute once. execute adds the headers, streams
 * the body for POST and PUT, and connects. It returns an HttpResponse over the same connection, or
 * disconnects and rethrows if connecting fails.
 */
package app.http;

import httpclient.HttpResponse;

import app.support2.Checks;

import com.google.api.client.util.z_2;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public final class HttpRequest {
  public final HttpURLConnection connection;
  public z_2 content;
  public String contentType;
  public String contentEncoding;
  /**
   * -1 means the length is unknown and no Content-Length header is set.
   */
  public long contentLength = -1;

  public HttpRequest(HttpURLConnection connection) {
    this.connection = connection;
    // Redirect responses are returned to the caller instead of being followed by the connection.
    connection.setInstanceFollowRedirects(false);
  }

  public final void addRequestHeader(String name, String value) {
    connection.addRequestProperty(name, value);
  }

  public final HttpResponse execute() throws IOException {
    z_2 body = content;
    HttpURLConnection httpURLConnection = connection;
    if (body != null) {
      String type = contentType;
      if (type != null) {
        addRequestHeader("Content-Type", type);
      }
      String str = contentEncoding;
      if (str != null) {
        addRequestHeader("Content-Encoding", str);
      }
      long length = contentLength;
      if (length >= 0) {
        httpURLConnection.setRequestProperty("Content-Length", Long.toString(length));
      }
      String requestMethod = httpURLConnection.getRequestMethod();
      if ("POST".equals(requestMethod) || "PUT".equals(requestMethod)) {
        httpURLConnection.setDoOutput(true);
        // An unknown length (-1) or one above Integer.MAX_VALUE uses chunked mode, where 0 selects
        // the default chunk size. A length of 5000 uses fixed-length mode with 5000.
        if (length < 0 || length > 2147483647L) {
          httpURLConnection.setChunkedStreamingMode(0);
        } else {
          httpURLConnection.setFixedLengthStreamingMode((int) length);
        }
        OutputStream outputStream = httpURLConnection.getOutputStream();
        // A failed write is tolerated when the server has already sent a response.
        boolean responded = false;
        try {
          try {
            content.c(outputStream);
          } catch (IOException e) {
            try {
              // A status code above zero means the server already answered, so the write failure
              // is swallowed. An error from this probe is ignored and the original exception is
              // rethrown.
              responded = httpURLConnection.getResponseCode() > 0;
            } catch (IOException ignored) {
            }
            if (!responded) {
              throw e;
            }
          }
        } catch (Throwable t) {
          try {
            outputStream.close();
          } catch (IOException ignored) {
          }
          throw t;
        }
        // After an early response, close errors are ignored. Otherwise a close failure propagates
        // to the caller.
        if (responded) {
          try {
            outputStream.close();
          } catch (IOException ignored) {
          }
        } else {
          outputStream.close();
        }
      } else {
        // Other methods with content must have length 0. An unknown length of -1 does not meet
        // this requirement either.
        Checks.require(length == 0, "%s with non-zero content length is not supported", requestMethod);
      }
    } else if ("DELETE".equals(httpURLConnection.getRequestMethod())) {
      // A DELETE without content still gets output enabled, with a fixed length of zero.
      httpURLConnection.setDoOutput(true);
      httpURLConnection.setFixedLengthStreamingMode(0L);
    }
    try {
      httpURLConnection.connect();
      return new HttpResponse(httpURLConnection);
    } catch (Throwable t) {
      httpURLConnection.disconnect();
      throw t;
    }
  }
}
