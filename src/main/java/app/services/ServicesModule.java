package app.services;

/**
 * Module of the remote-service bindings: OkHttp, Retrofit and its APIs, the Json instance,
 * credentials and billing. It holds no state; SwitchingProvider builds what its provide methods
 * return.
 */
public final class ServicesModule {
}
