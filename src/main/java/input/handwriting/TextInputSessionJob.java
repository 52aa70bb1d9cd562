/*
 * Two-argument suspend lambda that runs in a coroutine scope. It takes any job out of the holder's
 * pending slot, launches a SessionBlock given that earlier job, then tries to store the new job in
 * the slot. It returns TRUE if the slot was empty and took the new job, and FALSE if another job
 * filled the slot first. create builds a fresh copy carrying the scope, and invoke runs its body
 * at once.
 */
package input.handwriting;

import java.util.concurrent.atomic.AtomicReference;

import core.Unit;

import coroutine.support.SuspendLambda;

import coroutines.Continuation;

import functions.ComposableFunction;

import intrinsics.CoroutineSingletons;

import jobs.ByteSizes;
import jobs.CoroutineLaunchers;
import jobs.CoroutineScope;
import jobs.PendingJob;

import app.support2.ResultsKt;

public final class TextInputSessionJob extends SuspendLambda implements ComposableFunction {
	/**
	 * Holds the CoroutineScope that create stores before invokeSuspend reads it.
	 */
	public Object value;
	public final TextInputSessionHolder session;

	public TextInputSessionJob(TextInputSessionHolder holder, Continuation continuation) {
		super(2, continuation);
		this.session = holder;
	}

	@Override
	public final Object invokeSuspend(Object suspendResult) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultsKt.throwIfFailure(suspendResult);
		CoroutineScope coroutineScope = (CoroutineScope) this.value;
		TextInputSessionHolder holder = this.session;
		// getAndSet empties the slot in one atomic step, so among concurrent runs only one
		// receives the earlier job to pass to SessionBlock.
		PendingJob pendingJob2 = (PendingJob) holder.pendingSession.getAndSet(null);
		AtomicReference atomicReference = holder.pendingSession;
		SessionBlock sessionBlock = new SessionBlock(pendingJob2, holder, null);
		ByteSizes launch$default = CoroutineLaunchers.launch(coroutineScope, null, 0, sessionBlock, 3);
		// Retries only while the slot stays null; once compareAndSet loses to a non-null value,
		// the new job is launched but not stored.
		while (true) {
			if (atomicReference.compareAndSet(null, launch$default)) {
				return Boolean.TRUE;
			}
			if (atomicReference.get() != null) {
				return Boolean.FALSE;
			}
		}
	}

	@Override
	public final Continuation create(Continuation continuation, Object obj) {
		TextInputSessionJob textInputSessionJob = new TextInputSessionJob(this.session, continuation);
		textInputSessionJob.value = obj;
		return textInputSessionJob;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		// Builds a fresh instance for the given scope and continuation and runs its body directly
		// with Unit as the resume value.
		return ((TextInputSessionJob) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
	}
}
