/*
 * Wraps one ClientProvider so createComponent can look it up as a dependency by class.
 */
package mlkit.core;

import client.ClientProvider;

public final class ClientHolder {
    public final ClientProvider client;

    public ClientHolder(ClientProvider client) {
        this.client = client;
    }
}
