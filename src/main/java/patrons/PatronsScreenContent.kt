package patrons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import app.patrons.DispatchAction
import patronsmodel.PatronsUiState
import patronsui.PatronsList
import patronsui.RefreshableList
import patronsui.StatusSummary

// Screen content: a full-size Column with the status summary on top and a
// full-size Box holding both lists below it.
class PatronsScreenContent(
    private val modifier: Modifier,
    private val uiState: PatronsUiState,
    private val onToggle: PatronsViewModelCallback,
    private val onSaveReply: PatronsViewModelCallback,
    private val action: DispatchAction,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, unused: Int) {
        // Skips only when the changed bits say nothing changed (masked value 2) and the composer
        // allows skipping.
        if (unused and 11 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Column(modifier.fillMaxSize())
            val columnModifier = modifier.fillMaxSize()
            // Column policy: children stacked from the top, aligned to the start edge.
            val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val columnKeyHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val materializedColumn = composer.materializeModifier(columnModifier)
            val factory = ComposeUiNode.Constructor
            // A node is created on first composition and reused on later ones.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is applied only on insert or when it differs from the remembered value,
            // so unchanged recompositions skip the node update.
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                composer.updateRememberedValue(columnKeyHash)
                composer.apply(columnKeyHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(materializedColumn, setModifier)

            // StatusSummary is emitted inside the Column, before the Box, so it is shown above the
            // lists.
            StatusSummary(uiState, composer, 8)

            // Box(modifier.fillMaxSize())
            val boxModifier = modifier.fillMaxSize()
            // Box children are aligned top-start and, with `false`, the minimum constraints are
            // not passed on to them.
            val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val boxKeyHash = composer.compoundKeyHash
            val boxLocals = composer.currentCompositionLocalMap
            val materializedBox = composer.materializeModifier(boxModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                composer.updateRememberedValue(boxKeyHash)
                composer.apply(boxKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materializedBox, setModifier)

            // Both lists are placed in the same Box, so they overlap; PatronsList is drawn over
            // RefreshableList.
            RefreshableList(modifier, uiState, onToggle, composer, 64)
            PatronsList(uiState, onSaveReply, action, composer, 70)
            // The first endNode closes the Box and the second closes the Column; the order must
            // match the start calls.
            composer.endNode()
            composer.endNode()
        }
    }
}
