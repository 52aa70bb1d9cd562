/*
 * Runs one of two no-argument actions for the TelteTiaFragment, chosen by caseIndex. Index 0
 * navigates from this fragment to the backup settings destination. Any other index opens an app
 * chooser to compose a feedback email.
 */
package app.teltetia.lambdas

import android.content.Intent
import android.net.Uri
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import android.app.Activity
import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.presentation.teltetia.TelteTiaFragment

class CloudActionLambda(val fragment: TelteTiaFragment, val caseIndex: Int) : () -> Any
{
    override fun invoke(): Any = when (caseIndex)
    {
        0 ->
        {
            fragment.findNavController()
                .navigate(ActionOnlyNavDirections(R.id.action_telteTiaFragment_to_backupSettingsFragment))
        }
        else ->
        {
            (fragment.activity as? Activity)?.let { ctx ->
                val recipient = "feedback@mail.example"
                // This SENDTO intent with a bare mailto URI is never started itself. It becomes
                // the selector of the SEND intent, so the chooser offers only apps that handle
                // mailto, while the SEND intent carries the recipient, the subject and an empty
                // body.
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.data = Uri.parse("mailto:")
                Intent(Intent.ACTION_SEND).also {
                    it.putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
                    it.putExtra(Intent.EXTRA_SUBJECT, "Google Drive Backup Beta")
                    it.putExtra(Intent.EXTRA_TEXT, "")
                    it.selector = intent
                    // Does nothing when the fragment has no hosting activity.
                    ctx.startActivity(Intent.createChooser(it, ""))
                }
            }
            // This branch returns Unit whether or not an activity was found.
            Unit
        }
    }
}
