/*
 * Resume state for DomainTextExporter.appendDomain. When resumed, invokeSuspend records the
 * result, sets the label's high bit and calls appendDomain again with null, null, zero and this
 * object.
 */
package app.backup;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the loop index, builder and iterator for DomainTextExporter.appendDomain.
 */
public final class ZipEntryContinuation extends ContinuationImpl {
    public int index;
    public StringBuilder builder;
    public Object result;
    public final DomainTextExporter owner;
    public int label;
    public Iterator iterator;
    public DomainTextExporter exporter;

    public ZipEntryContinuation(DomainTextExporter owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        // appendDomain's return value, whether the suspension marker or a result, goes back
        // unwrapped.
        return this.owner.appendDomain(null, null, 0, this);
    }
}
