package app.connect;

/**
 * Interface for determining the connection state.
 */
public interface ConnectionStatus {

  boolean isConnected();

}
