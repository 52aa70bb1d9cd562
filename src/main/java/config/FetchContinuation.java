/*
 * Suspension state for ConfigFetcher.fetch: j stores the resumed value in obj, sets the sign bit
 * of label and calls fetch again with itself.
 */
package config;

// Continuation for the suspending fetch of ConfigFetcher
public final class FetchContinuation extends i9.c_2 {
    public H9.a_2 target;
    public Object obj;
    public int label;
    public Object value;
    public final ConfigFetcher parent;

    public FetchContinuation(ConfigFetcher parent , i9.c_2 d) {
        super(d);
        this.parent = parent;
    }

    @Override
    public final Object j(Object res) {
        this.obj = res;
        this.label |= Integer.MIN_VALUE;
        return parent.fetch(this);
    }
}
