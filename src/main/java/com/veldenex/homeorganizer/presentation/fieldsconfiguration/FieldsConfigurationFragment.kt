package com.veldenex.homeorganizer.presentation.fieldsconfiguration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.pages.HiltFragment
import app.support2.FieldsConfigScreen
import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.presentation.composables.fieldsconfiguration.FieldsConfigurationViewModel
import com.veldenex.homeorganizer.presentation.theme.MyTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * The fields configuration screen, opened from the list menu's "Customize fields" entry: which
 * optional fields the add/edit form and the list show. Opening it marks the new fields as seen.
 */
@AndroidEntryPoint
class FieldsConfigurationFragment : HiltFragment() {

    /**
     * The view model is scoped to this fragment, so its state lasts as long as this back stack
     * entry.
     */
    private val viewModel: FieldsConfigurationViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            // The composition is disposed with the view, not with the fragment, so a view
            // recreated on return composes afresh.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MyTheme {
                    // onNavigateBack only pops this screen; leaving saves nothing here.
                    FieldsConfigScreen(
                        modifier = Modifier,
                        viewModel = viewModel,
                        onNavigateBack = { findNavController().popBackStack() },
                        // The premium fields come with the supporter tiers of the support screen.
                        onClickPremium = { findNavController().navigate(R.id.action_to_patronsFragment) },
                    )
                }
            }
        }
}
