/*
 * Suspension state for ConfigSyncService.sync: j stores the resumed result, sets the top bit of
 * label without touching its low bits, and re-enters sync, passing itself.
 */
package config;

// Continuation for the suspending sync of ConfigSyncService
public final class ConfigSyncContinuation extends i9.c_2 {
    public int label;
    public ConfigSyncService owner;
    public Object result;
    public final ConfigSyncService service;

    public ConfigSyncContinuation(ConfigSyncService service, i9.c_2 d) {
        super(d);
        this.service = service;
    }

    @Override
    public final Object j(Object res) {
        this.result = res;
        this.label |= Integer.MIN_VALUE;
        return this.service.sync(this);
    }
}
