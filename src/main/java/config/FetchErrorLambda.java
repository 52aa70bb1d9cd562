/*
 * Error callback that takes a String message and writes it to the Android error log under a fixed
 * tag. invoke casts its first argument to String, builds a fresh instance holding it through b,
 * runs j on that instance, and returns the same value it passed to j.
 */
package config;

import android.util.Log;

// Logs a failed fetch of the remote configs
public final class FetchErrorLambda extends i9.i implements p9.e_2 {
    public Object message;

    @Override
    public final g9.d_2 b(g9.d_2 continuation , Object obj) {
        FetchErrorLambda lambda = new FetchErrorLambda(2, continuation);
        lambda.message = obj;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj , Object obj2) {
        String errorText = (String) obj;
        FetchErrorLambda lambda = (FetchErrorLambda) b((g9.d_2) obj2 , errorText);
        c9.A_2 unit = c9.A_2.a;
        lambda.j(unit);
        return unit;
    }

    @Override
    public final Object j(Object res) {
        h9.a_2 suspended = h9.a_2.COROUTINE_SUSPENDED;
        n5.m_2.b(res);
        // A null message is logged as the text null.
        Log.e("SessionConfigFetcher" , "Error failing to fetch the remote configs: " + (String) this.message);
        return c9.A_2.a;
    }

    public FetchErrorLambda(int arity , g9.d_2 continuation) {
        super(arity, continuation);
    }
}
