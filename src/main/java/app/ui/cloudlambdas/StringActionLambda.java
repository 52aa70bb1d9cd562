/*
 * No-argument callback that passes the id of the held drive file model to a captured one-argument
 * function; every kind value ends in that same call.
 */
package app.ui.cloudlambdas;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class StringActionLambda implements Function0 {
    public final int kind;
    public final Function1 $onValue;
    public final GoogleDriveFileModelUi $holder;

    public StringActionLambda(Function1 onValue, GoogleDriveFileModelUi googleDriveFileModelUi, int i) {
        this.kind = i;
        this.$onValue = onValue;
        this.$holder = googleDriveFileModelUi;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The id is read at invoke time, so it is the holder's id at the moment the
                // callback fires.
                this.$onValue.invoke(this.$holder.getId());
                return Unit.INSTANCE;
            default:
                this.$onValue.invoke(this.$holder.getId());
                return Unit.INSTANCE;
        }
    }
}
