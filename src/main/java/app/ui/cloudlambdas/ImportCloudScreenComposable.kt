package app.ui.cloudlambdas

import app.util.o5_2
import t0.K0_2

/**
 * The screen body inside the scaffold: a box holding the overlays and then a padded column with
 * the list.
 */
class ImportCloudScreenComposable(
    val modifier: F0.q_2,
    val uiState: ImportCloudUiState,
    val onInputChange: p9.c_2,
    val onInputConfirm: p9.c_2,
    val inputState: t0.U_2,
    val folderAction: filelist.FolderClickAction,
    val fileAction: filelist.FileClickAction,
    val onNavigateBack: p9.a_2,
    val onReload: p9.a_2,
    val overlayState: t0.U_2,
    val spacerHeight: K0_2,
) : p9.f_2 {
    override fun e(o: Any?, o1: Any?, o2: Any?): Any? {
        val paddingValues = o as a0.k0_2
        val composer = o1 as t0.o_2
        val changed = (o2 as Number).toInt()
        // Mask 0x5b equal to 18 means the padding is unchanged, so recomposition can be skipped.
        if (((if ((changed and 0xe) == 0) changed or (if (composer.f(paddingValues)) 4 else 2) else changed) and 0x5b) == 18 && composer.x()) {
            composer.L()
        } else {
            val fillMaxSize = androidx.compose.foundation.layout.c_2.c
            // The scaffold padding is applied after the caller's modifier fills the size, so
            // content stays clear of the bars.
            val boxModifier = androidx.compose.foundation.layout.a_2.i(modifier.e(fillMaxSize), paddingValues)
            val boxPolicy = a0.q_2.e(F0.b_2.q, false)
            val boxKeyHash = composer.P
            val boxLocals = composer.m()
            val boxMaterialized = F0.a_2.d(boxModifier, composer)
            val factory = e1.j_2.b
            composer.U()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.d0()
            }
            val setMeasurePolicy = e1.j_2.f
            t0.d_2.Q(boxPolicy, setMeasurePolicy, composer)
            val setLocals = e1.j_2.e
            t0.d_2.Q(boxLocals, setLocals, composer)
            val setKeyHash = e1.j_2.g
            if (composer.O || composer.G() != boxKeyHash) {
                U.d_2.t(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            val setModifier = e1.j_2.d
            t0.d_2.Q(boxMaterialized, setModifier, composer)
            val state = uiState
            // The progress, input, notice and error overlays each show only while their state flag
            // is set.
            o5_2.a(state.showProgress, null, ImportCloudSingletons.progressContent, composer, 384, 2)
            val inputDialog = B0.d_2.b(
                1408912851,
                InputDialogContent(state, onInputChange, onInputConfirm, inputState, 0),
                composer
            )
            o5_2.a(state.showInputDialog, null, inputDialog, composer, 384, 2)
            val noticeContent = ImportCloudSingletons.noticeContent
            o5_2.a(state.showNotice, null, noticeContent, composer, 384, 2)
            val errorContent = ImportCloudSingletons.errorContent
            o5_2.a(state.showError, null, errorContent, composer, 384, 2)
            val base = F0.n_2.q
            val horizontal = 12f
            // 12 of padding on the left, right and bottom and none at the top.
            val columnModifier = androidx.compose.foundation.layout.a_2.n(fillMaxSize, horizontal, 0.0f, horizontal, horizontal, 2)
            val columnPolicy = a0.x.a(a0.l_2.d, F0.b_2.S3, composer, 54)
            val columnKeyHash = composer.P
            val columnLocals = composer.m()
            val columnMaterialized = F0.a_2.d(columnModifier, composer)
            composer.U()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.d0()
            }
            t0.d_2.Q(columnPolicy, setMeasurePolicy, composer)
            t0.d_2.Q(columnLocals, setLocals, composer)
            if (composer.O || composer.G() != columnKeyHash) {
                U.d_2.t(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            t0.d_2.Q(columnMaterialized, setModifier, composer)
            val overlay = overlayState
            val overlayContent = B0.d_2.b(-932705582, shared.ContentLambda(2, overlay), composer)
            // Shown under the same progress flag as the full overlay above.
            o5_2.a(state.showProgress, null, overlayContent, composer, 384, 2)
            filelist.FileListView.fileList(
                androidx.compose.foundation.layout.c_2.d(base, 1.0f), state.files, folderAction, fileAction,
                onNavigateBack, onReload, composer, 6, 0
            )
            // Bottom spacer whose height follows the given state
            a0.e_2.b(
                androidx.compose.foundation.layout.c_2.c(
                    androidx.compose.foundation.layout.c_2.d(base, 1.0f),
                    (spacerHeight.value as Number).toFloat()
                ),
                composer
            )
            // Two nodes were opened, the column inside the box, so both are closed.
            composer.p(true)
            composer.p(true)
        }
        return c9.A_2.a
    }
}
