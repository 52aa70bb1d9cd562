/*
 * Suspension state for ConfigRepository.save: j records the resumed result, sets the sign bit of
 * label while keeping its low bits, and calls save again with null arguments and itself.
 */
package config;

// Continuation for the suspending save of ConfigRepository
public final class ConfigSaveContinuation extends i9.c_2 {
    public int label;
    public Object result;
    public final ConfigRepository repository;

    public ConfigSaveContinuation(ConfigRepository repository, i9.c_2 d) {
        super(d);
        this.repository = repository;
    }

    @Override
    public final Object j(Object res) {
        this.result = res;
        this.label |= Integer.MIN_VALUE;
        ConfigRepository repository = this.repository;
        return repository.save(null, null, this);
    }
}
