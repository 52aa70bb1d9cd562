/*
 * Holds resumption state for StorageRepository.loadItems, with an items list slot passed along
 * inside this object. j records the resumed value, sets the top bit of label and re-enters
 * loadItems.
 */
package app.drive;

import c9.n_2;
import h9.a_2;
import coroutine.support.c_2;

import java.util.ArrayList;

public final class PagedItemsContinuation extends c_2 {
    public int label;
    public Object result;
    public ArrayList items;
    public final StorageRepository repository;

    public PagedItemsContinuation(StorageRepository repository, c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object j(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        Object searchItems = this.repository.loadItems(this);
        // The local is named searchItems but holds the loadItems result. The suspension marker
        // passes through, and anything else is wrapped in n_2.
        return searchItems == a_2.COROUTINE_SUSPENDED ? searchItems : new n_2(searchItems);
    }
}
