package app.thinglist.ui3

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.veldenex.homeorganizer.R

/** Composable contents of the thing list that never change, built once and shared. */
object ThingListSingletons {
    /** The hint card's button: a close icon, as the button dismisses the card. */
    val cardButtonIcon: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_close), contentDescription = stringResource(R.string.close))
    }
}
