/*
 * Cancellation callback whose action depends on kind. Kind 0 treats target as an InputSession and
 * moves its input target to the CANCELLED gesture result. Any other kind treats target as
 * ByteSizes and cancels it with a null cause.
 */
package input.handwriting;

import android.os.CancellationSignal;

import inputsession.InputSession;

import jobs.ByteSizes;

import textfield.InputTarget;

import textlayout.GestureResult;

public final class CancelListener implements CancellationSignal.OnCancelListener {

    /**
     * Selects the branch in onCancel: 0 means target is an InputSession, and any other value means
     * target is a ByteSizes.
     */
    public final int kind;
    public final Object target;

    public CancelListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel() {
        switch (kind) {
            case 0: {
                InputSession session = (InputSession) target;
                if (session != null) {
                	InputTarget inputTarget = session.inputTarget;
                    if (inputTarget != null) {
                        inputTarget.setState(GestureResult.CANCELLED);
                    }
                    // Reads session.inputTarget again after setState instead of reusing the first
                    // read, then resets it with the same CANCELLED result.
                    inputTarget = session.inputTarget;
                    if (inputTarget != null) {
                        inputTarget.resetState(GestureResult.CANCELLED);
                    }
                }
                break;
            }
            default: {
                // This branch has no null check, so a null target throws NullPointerException,
                // whereas case 0 skips a null session.
                ByteSizes byteSizes = (ByteSizes) target;
                byteSizes.cancel(null);
                break;
            }
        }
    }
}
