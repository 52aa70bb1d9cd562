/*
 * Holds resumption state for PageCardFactory.createCard; j keeps the resumed value in result, sets
 * the top bit of label and calls createCard again with a null argument and this object.
 */
package app.drive;

import c9.n_2;
import h9.a_2;
import coroutine.support.c_2;

public final class LoaderCallContinuation extends c_2 {
    public int label;
    public Object result;
    public final PageCardFactory loader;

    public LoaderCallContinuation(PageCardFactory pageCardFactory, c_2 continuation) {
        super(continuation);
        this.loader = pageCardFactory;
    }

    @Override
    public final Object j(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        Object createCard = this.loader.createCard(null, this);
        // The suspension marker passes through; other results are wrapped in n_2.
        return createCard == a_2.COROUTINE_SUSPENDED ? createCard : new n_2(createCard);
    }
}
