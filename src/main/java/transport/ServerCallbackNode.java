/*
 * Chains an Uploader's server-error callback into an HttpRequest's handler slots. Construction
 * puts this node in front of the request's existing IO-exception and unsuccessful-response
 * handlers and keeps them as prev and next. Each handle method asks that earlier handler first.
 * Only when it reports the failure handled does this node fire onServerError, and it returns the
 * earlier handler's answer unchanged.
 */
package transport;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import http.HttpRequest;
import http.HttpResponse;

public final class ServerCallbackNode {
    public static final Logger LOGGER = Logger.getLogger(ServerCallbackNode.class.getName());
    public final Uploader handler;
    public final ServerCallbackNode prev;
    public final ServerCallbackNode next;

    public ServerCallbackNode(Uploader uploader, HttpRequest request) {
        // Fails fast with NullPointerException on a null uploader, before the request is touched.
        uploader.getClass();
        this.handler = uploader;
        this.prev = request.ioExceptionHandler;
        this.next = request.unsuccessfulResponseHandler;
        request.ioExceptionHandler = this;
        request.unsuccessfulResponseHandler = this;
    }

    public final boolean handleIOException(HttpRequest request, boolean retrySupported) {
        ServerCallbackNode serverCallbackNode = this.prev;
        // With no earlier handler the result is false and no callback fires.
        boolean handled = serverCallbackNode != null && serverCallbackNode.handleIOException(request, retrySupported);
        if (handled) {
            try {
                this.handler.onServerError();
            } catch (IOException e) {
                // A failing callback is only logged and does not change the returned result.
                LOGGER.log(Level.WARNING, "exception thrown while calling server callback", e);
            }
        }
        return handled;
    }

    public final boolean handleResponse(HttpRequest request, HttpResponse response, boolean retrySupported) {
        ServerCallbackNode serverCallbackNode = this.next;
        boolean handled = serverCallbackNode != null && serverCallbackNode.handleResponse(request, response, retrySupported);
        // Only 5xx server errors trigger the callback.
        if (handled && retrySupported && response.statusCode / 100 == 5) {
            try {
                this.handler.onServerError();
            } catch (IOException e) {
                LOGGER.log(Level.WARNING, "exception thrown while calling server callback", e);
            }
        }
        return handled;
    }
}
