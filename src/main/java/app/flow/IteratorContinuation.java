/*
 * Holds the state of a suspended body across resumptions. invokeSuspend stores the resumed value,
 * marks labelBits and passes itself back to body.resume, which reads and writes the public fields.
 */
package app.flow;

import coroutine.support.Continuation;

import java.util.Iterator;
import java.util.Map;

import sync.Lock;

public final class IteratorContinuation extends Continuation {
  public Lock lock;
  public Object inputValue;
  public Iterator iterator;
  public Object pendingValue;
  public Collector collector;
  public int labelBits;
  public Map cache;
  public Map results;
  public final Body body;

  public IteratorContinuation(Body body, Continuation continuation) {
    super(continuation);
    this.body = body;
  }

  @Override
  public final Object invokeSuspend(Object value) {
    this.inputValue = value;
    // OR-ing Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of labelBits as
    // they were.
    this.labelBits = labelBits | Integer.MIN_VALUE;
    return body.resume(this);
  }
}
