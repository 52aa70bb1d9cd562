package app.tags.compose

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.veldenex.homeorganizer.R

/** The tag field's fixed slots: its placeholder and its leading label icon. */
object TagSelectorContents {
    /**
     * Being object properties, these slots are the same lambda instances on every recomposition.
     */
    val placeholder: @Composable () -> Unit = {
        Text(stringResource(R.string.tag_selector_add))
    }

    val leadingIcon: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_label), contentDescription = null)
    }
}
