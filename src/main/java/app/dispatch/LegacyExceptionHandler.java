/*
 * Passes an exception to the thread pre-handler exposed by Thread.getUncaughtExceptionPreHandler,
 * doing nothing on API 28 and later. The method is looked up once and cached in _preHandler; a
 * failed lookup is cached as null. A failure while invoking is rethrown unchanged.
 */
package app.dispatch;

import android.os.Build;

import execution.ContextElement;
import execution.ExecutionContext;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import jobs.PageSizeLabelFactory;
import jobs.SignOutAction;

public final class LegacyExceptionHandler extends ContextElement implements SignOutAction {

    /**
     * Holds this as a not-yet-looked-up marker, then the found Method or null. It is volatile so a
     * lookup done on one thread is seen by others, though two threads may each run the lookup
     * once.
     */
    private volatile Object _preHandler = this;

    public LegacyExceptionHandler() {
        super(PageSizeLabelFactory.INSTANCE);
    }

    // Below API 28 the platform pre-handler is looked up reflectively and called directly.
    @Override // jobs.SignOutAction
    public void handleException(ExecutionContext context, Throwable exception) {
        try {
            Method method;
            if (Build.VERSION.SDK_INT >= 28) {
                return;
            }
            Object obj = this._preHandler;
            if (obj != this) {
                method = (Method) obj;
            } else {
                try {
                    method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                    // A non-public or instance method is rejected, since the call below passes a
                    // null receiver.
                    if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                        method = null;
                    }
                } catch (Throwable th) {
                    method = null;
                }
                // Caching null too means a missing method is searched for only once.
                this._preHandler = method;
            }
            Object invoke = method != null ? method.invoke(null, new Object[0]) : null;
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = invoke instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) invoke : null;
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), exception);
            }
        } catch (Throwable thrown) {
            // Exceptions thrown by the pre-handler arrive wrapped in InvocationTargetException and
            // are rethrown as they are, without a checked declaration.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * T is erased, so the cast is unchecked and the original throwable propagates. The
     * RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
