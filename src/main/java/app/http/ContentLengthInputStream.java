/*
 * Wraps a response body stream and counts the bytes consumed through read and skip. When the
 * wrapped stream reports end of stream, the count is compared with the Content-Length header of
 * the response's connection, and a short body raises an IOException.
 */
package app.http;

import httpclient.HttpResponse;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class ContentLengthInputStream extends FilterInputStream {
  public final HttpResponse response;
  public long bytesRead = 0;

  public ContentLengthInputStream(HttpResponse response, InputStream in) {
    super(in);
    this.response = response;
  }

  // Fails when the stream ended before the advertised Content-Length was read.
  public final void checkContentLength() throws IOException {
    String headerField;
    long contentLength;
    headerField = ((HttpURLConnection) response.connection).getHeaderField("Content-Length");
    // A missing header becomes -1 and ends the check. A non-numeric header makes parseLong throw
    // NumberFormatException.
    contentLength = headerField == null ? -1 : Long.parseLong(headerField);
    if (contentLength == -1) {
      return;
    }
    // A count of zero is never reported. With Content-Length 100, ending after 40 bytes throws,
    // and ending after 0 bytes passes.
    if (bytesRead != 0 && bytesRead < contentLength) {
      throw new IOException(
          "Connection closed prematurely: bytesRead = "
              + bytesRead
              + ", Content-Length = "
              + contentLength);
    }
  }

  @Override
  public final int read() throws IOException {
    int read = in.read();
    if (read == -1) {
      checkContentLength();
    } else {
      bytesRead++;
    }
    return read;
  }

  @Override
  public final int read(byte[] b, int off, int len) throws IOException {
    int read = in.read(b, off, len);
    if (read == -1) {
      checkContentLength();
    } else {
      bytesRead += read;
    }
    return read;
  }

  @Override
  public final long skip(long n) throws IOException {
    long skipped = in.skip(n);
    // Skipped bytes count toward the total so that a partly skipped body is not taken for a short
    // one. skip itself never runs the check.
    bytesRead += skipped;
    return skipped;
  }
}
