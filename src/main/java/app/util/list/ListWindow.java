/*
 * Read-only view of a contiguous range of an ImmutableItems that does not copy the items: index i
 * maps to source index offset + i. The constructor checks the range against the source size.
 * subList builds a new window over the same source with the offset added, so nested windows never
 * stack. Example: a window from 2 to 5 has size 3, and its subList(1, 3) covers source indices 3
 * and 4.
 */
package app.util.list;

import home.cloud.ui.CloudSyncScreenKt;

import collections.ImmutableItems;
import collections.common.BaseList;

import java.util.List;

public final class ListWindow extends BaseList {
    public final int offset;
    public final ImmutableItems source;
    public final int size;

    public ListWindow(ImmutableItems items, int start, int end) {
        this.source = items;
        this.offset = start;
        CloudSyncScreenKt.checkRangeBounds(start, end, items.getSize());
        this.size = end - start;
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final Object get(int index) {
        CloudSyncScreenKt.checkIndex(index, this.size);
        return this.source.get(this.offset + index);
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        CloudSyncScreenKt.checkRangeBounds(fromIndex, toIndex, this.size);
        ImmutableItems items = this.source;
        int start = this.offset;
        return new ListWindow(items, fromIndex + start, toIndex + start);
    }
}
