/*
 * Holds resumption state for PageCardFactory.loadPage; j records the resumed value, sets the top
 * bit of label and calls loadPage again with this object. The public path, key, prefix, suffix,
 * paths and outcome fields travel to loadPage inside that object.
 */
package app.drive;

import c9.n_2;
import h9.a_2;
import coroutine.support.c_2;

import java.util.ArrayList;

public final class CacheRefreshContinuation extends c_2 {
    public Object outcome;

    public String path;

    public String key;

    public Object result;

    public String prefix;

    public String suffix;

    public ArrayList paths;
    public int label;
    public final PageCardFactory pagedLoader;
    public CacheRefreshContinuation(PageCardFactory pagedLoader, c_2 continuation) {
        super(continuation);
        this.pagedLoader = pagedLoader;
    }

    @Override
    public final Object j(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        Object loadPage = this.pagedLoader.loadPage(this);
        // The a_2.COROUTINE_SUSPENDED marker is returned as is; other results are wrapped in n_2.
        return loadPage == a_2.COROUTINE_SUSPENDED ? loadPage : new n_2(loadPage);
    }
}
