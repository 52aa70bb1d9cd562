package com.veldenex.homeorganizer.presentation.patrons

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.patrons.ui.PatronsScreen
import com.veldenex.homeorganizer.R

/**
 * The support screen: the questions and answers with the supporter tiers (see [PatronsScreen]),
 * and below them the entry to the open-source licences. [onNavigateToPatronsClicked] runs from
 * the card shown when no tier can be bought.
 */
@Composable
fun PatronsContent(
    viewModel: PatronsViewModel,
    onNavigateToPatronsClicked: () -> Unit,
    onLicenseClick: () -> Unit,
) {
    Column(Modifier.fillMaxSize()) {
        // weight(1f) gives the screen all the height the licence button leaves, so the button
        // stays at the bottom.
        PatronsScreen(Modifier.weight(1f), viewModel, onNavigateToPatronsClicked)
        // This centres only the button; the Column's other children keep their start alignment.
        TextButton(onClick = onLicenseClick, modifier = Modifier.align(Alignment.CenterHorizontally)) {
            Text(stringResource(R.string.patrons_licenses))
        }
    }
}

// The libraries built into the app, each with its licence.
private val licenses = listOf(
    "AndroidX, Jetpack Compose, Material Components" to "Apache License 2.0",
    "Kotlin, kotlinx.coroutines, kotlinx.serialization" to "Apache License 2.0",
    "Dagger and Hilt" to "Apache License 2.0",
    "OkHttp, Retrofit, Okio" to "Apache License 2.0",
    "Gson" to "Apache License 2.0",
    "Glide" to "BSD, part MIT and Apache License 2.0",
    "Coil" to "Apache License 2.0",
    "Apache POI, XMLBeans" to "Apache License 2.0",
    "ZXing" to "Apache License 2.0",
    "Timber" to "Apache License 2.0",
    "Google API Client, Google Drive API" to "Apache License 2.0",
    "Google Play services, Play Billing, ML Kit, Firebase" to "Android Software Development Kit License",
)

/**
 * The open-source licences, as a dialog shown while [showLicensesActivity] is true; [onDismiss]
 * runs when it is closed.
 */
@Composable
fun LicensesContent(showLicensesActivity: Boolean, onDismiss: () -> Unit) {
    // While this is false nothing is composed, so the dialog leaves composition and closes.
    if (!showLicensesActivity) return
    // Both the button and a tap outside call onDismiss. The caller must then set
    // showLicensesActivity to false, or the dialog stays.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.patrons_licenses_close)) }
        },
        title = { Text(stringResource(R.string.patrons_licenses)) },
        text = {
            Column(Modifier.verticalScroll(rememberScrollState())) {
                // Each pair shows the library name in bold above its licence.
                for ((library, license) in licenses) {
                    Text(library, fontWeight = FontWeight.Bold)
                    Text(license, Modifier.padding(bottom = 8.dp), style = MaterialTheme.typography.bodySmall)
                }
            }
        },
    )
}
