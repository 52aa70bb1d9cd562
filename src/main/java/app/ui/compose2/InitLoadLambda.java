package app.ui.compose2;

import androidx.lifecycle.Y_2;

import com.veldenex.homeorganizer.presentation.composables.fieldsconfiguration.FieldsConfigurationViewModel;

// Launches the fields refresh in the view model's scope
public final class InitLoadLambda extends i9.i implements p9.e_2 {
    public final FieldsConfigurationViewModel model;

    public InitLoadLambda(FieldsConfigurationViewModel model, g9.d_2 d) {
        super(2, d);
        this.model = model;
    }

    @Override
    public final g9.d_2 b(g9.d_2 continuation ,  Object obj) {
        return new InitLoadLambda(model, continuation);
    }

    @Override
    public final Object invoke(Object obj ,  Object obj2) {
        z9.x scope = (z9.x) obj;
        InitLoadLambda lambda = (InitLoadLambda) b(((g9.d_2) obj2) , scope);
        c9.A_2 unit = c9.A_2.a;
        lambda.j(unit);
        return unit;
    }

    @Override
    public final Object j(Object res) {
        h9.a_2 suspended = h9.a_2.COROUTINE_SUSPENDED;
        n5.m_2.b(res);
        FieldsConfigurationViewModel viewModel = this.model;
        G2.a_2 viewModelScope = Y_2.j(viewModel);
        FieldsConfigRefresher refresher = new FieldsConfigRefresher(viewModel , null);
        // Passes 0 as the start argument; the final 2 is a default mask for the call.
        z9.y_2.t(viewModelScope , viewModel.dispatcher , 0, refresher, 2);
        return c9.A_2.a;
    }
}
