/*
 * Holds a provider schema and a metadata path, and offers a helper that waits about one second for
 * a process to exit before destroying it.
 */
package app.certs;

import app.common.ExtensionSchema;

import java.io.IOException;

public final class CertProviderConfig {
    public static final String METADATA_PATH = System.getProperty("user.home") + "/.secureConnect/context_aware_metadata.json";
    public ExtensionSchema provider;
    public String metadataPath;

    // Polls the process for its exit value and destroys it once the time budget is used up.
    public static int waitForWithTimeout(Process process) throws IOException, InterruptedException {
        long start = System.currentTimeMillis();
        long remainingTime = 1000;
        
        while (true) {
            try {
                // exitValue throws IllegalThreadStateException while the process still runs, which
                // drives the retry loop.
                return process.exitValue();
            } catch (IllegalThreadStateException e) {
                if (remainingTime > 0) {
                    // Sleeps at most 100 ms; with 40 ms left it sleeps 41, so the next check finds
                    // the budget spent.
                    Thread.sleep(Math.min(remainingTime + 1, 100));
                }
                remainingTime = 1000 - (System.currentTimeMillis() - start);
                if (remainingTime <= 0) {
                    process.destroy();
                    throw new IOException("cert provider command timed out");
                }
            }
        }
    }
}
