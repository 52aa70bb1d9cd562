package app.thinglist.ui

import F0.n_2
import M0.t_2
import U.y_2
import V.G_2
import a0.X_2
import a0.l_2
import a0.p0_2
import a0.x
import android.content.Context
import app.actions.ActionContent
import app.common.ButtonStyle
import app.common.ButtonStyleContent
import app.common.ToggleStateLambda
import app.content.LabelContent
import app.dialogs.DialogComposables
import app.labels.LabelState
import app.list.ListComposables
import app.list.ListScreenState
import app.search.InputActionContent
import app.search.InputState
import app.settings.SwitchActionContent
import app.settings.SwitchRowComposables
import app.text.InputTextLambda
import app.thinglist.modes.ContextActionLambda
import app.thinglist.modes.SearchViewMode
import app.ui.SwitchRow
import app.util.ActionIconButton
import app.util.EmptyStateMessage
import app.util.ShowWhen
import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.core.presentation.UiState
import com.veldenex.homeorganizer.presentation.thinglist.ThingListData
import com.veldenex.homeorganizer.presentation.thinglist.ThingsFilteredInfo
import app.util.j6_2
import app.util.s0_2
import app.support2.W2_2
import app.support2.X2_2
import app.support2.Y2_2
import q0.C1_2
import q0.G0_2
import q0.I0_2
import q0.Q0_2
import q0.Q_2
import q0.T_2
import q0.y2_2
import t0.U_2
import t0.o_2

// Composable content bodies, selected by kind.
class ThingListLambda(val value: Any?, val kind : Int, val lambda: Any?) : (o_2, Int) -> Unit {
  /**
   * Renders one of several composable bodies; value and lambda are cast according to kind, so a
   * caller must pass the types that kind expects or a ClassCastException follows.
   */
  override fun invoke(composer: o_2, changed: Int) {
    // When no inputs changed and the composer allows skipping, the previous output is kept and
    // nothing is emitted.
    if ((changed and 0xb) == 2 && composer.x()) {
      composer.L()
      return
    }
    when(kind) {
      0 -> I0_2.a(value as Q_2, null, AppTypography, lambda as B0.c_2, composer, 390)
      // A null value falls back to the zap drawable; the icon is tinted with the style's content
      // color.
      1 -> G0_2.a(
        W2_2.a((value as Int? ?: R.drawable.zap_white_24dp), composer, 0), null, null,
        ((lambda as ButtonStyle).contentColor.invoke(composer, 0) as t_2).a, composer, 56, 4
      )
      2 -> {
        val style = lambda as ButtonStyle
        val containerColor = (style.containerColor.invoke(composer, 0) as t_2).a
        val colors = Q0_2.r(containerColor, (style.contentColor.invoke(composer, 0) as t_2).a, composer)
        val content = B0.d_2.b(-101462323, ButtonStyleContent(0, style), composer)
        Q0_2.g(value as () -> Unit, null, false, colors, null, content, composer, 196608, 22)
      }
      3 -> {
        val content = B0.d_2.b(-986475385, LabelContent(0, lambda as String), composer)
        Q0_2.m(value as () -> Unit, null, false, null, null, null, null, null, null, content, composer, 805306368, 510)
      }
      // The input action appears only while the input text is non-empty.
      4 -> ShowWhen(
        (value as InputState).text.length > 0, null,
        B0.d_2.b(1230142130, InputActionContent(0, lambda as Function1<*, *>), composer), composer, 384, 2
      )
      5 -> {
        val modifier = n_2.q
        val rowModifier = androidx.compose.foundation.layout.a_2.n(
          androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 0.0f, 0.0f, 16f, 0.0f, 11
        )
        val verticalAlignment = F0.b_2.P3
        val measurePolicy = p0_2.b(l_2.a, verticalAlignment, composer, 48)
        // Row layout node
        val compositeKeyHash = composer.P
        val localMap = composer.m()
        val materialized = F0.a_2.d(rowModifier, composer)
        val factory = e1.j_2.b
        composer.U()
        if (composer.O) {
          composer.l(factory)
        } else {
          composer.d0()
        }
        t0.d_2.Q(measurePolicy, e1.j_2.f, composer)
        t0.d_2.Q(localMap, e1.j_2.e, composer)
        val setCompositeKeyHash = e1.j_2.g
        // The key hash is written on insertion, or when the stored one differs, so that saved
        // state keeps its key.
        if (composer.O || composer.G() != compositeKeyHash) {
          U.d_2.t(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        t0.d_2.Q(materialized, e1.j_2.d, composer)
        val iconModifier = s0_2.a(
          androidx.compose.foundation.layout.a_2.j(modifier, 12f),
          ((value as G_2).Z.value as Number).toFloat()
        )
        G0_2.a(W2_2.a(2131165374, composer, 0), null, iconModifier, (composer.k(T_2.a) as Q_2).q, composer, 56, 0)
        a0.e_2.b(androidx.compose.foundation.layout.c_2.n(modifier, 8f), composer)
        val textModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
        C1_2.b(InputTextLambda(8, lambda as InputState), textModifier, 0L, 0L, 0, 0.0f, null, composer, 48, 124)
        // Closes the node opened by the U call above; it must pair with it.
        composer.p(true)
      }
      6 -> {
        val modifier = n_2.q
        val measurePolicy = x.a(l_2.c, F0.b_2.R3, composer, 0)
        // Column layout node
        val compositeKeyHash = composer.P
        val localMap = composer.m()
        val materialized = F0.a_2.d(modifier, composer)
        val factory = e1.j_2.b
        composer.U()
        if (composer.O) {
          composer.l(factory)
        } else {
          composer.d0()
        }
        t0.d_2.Q(measurePolicy, e1.j_2.f, composer)
        t0.d_2.Q(localMap, e1.j_2.e, composer)
        val setCompositeKeyHash = e1.j_2.g
        if (composer.O || composer.G() != compositeKeyHash) {
          U.d_2.t(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        t0.d_2.Q(materialized, e1.j_2.d, composer)
        val switchModifier = androidx.compose.foundation.layout.a_2.l(
          androidx.compose.foundation.layout.c_2.p(androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)),
          6f, 0.0f, 2
        )
        val checkedState = value as U_2
        val checked = checkedState.value as Boolean
        // Remembered toggle action
        composer.Q(-735896721)
        var remembered = composer.G()
        // The sentinel marks an empty slot, meaning nothing has been remembered there yet.
        if (remembered == t0.l_2.a) {
          remembered = ToggleStateLambda(checkedState, 5)
          composer.a0(remembered)
        }
        val onToggle = remembered as () -> Unit
        // Closes the group opened for the remembered action, keeping the group structure balanced.
        composer.p(false)
        SwitchRow(
          checked, onToggle, switchModifier, SwitchRowComposables.label,
          B0.d_2.b(2026474057, SwitchActionContent(lambda as () -> Unit, 0), composer), composer, 224640
        )
        val padding = 16f
        Q0_2.f(androidx.compose.foundation.layout.a_2.m(modifier, padding, 2f, padding, 12f), 0.0f, 0L, composer, 0, 6)
        composer.p(true)
      }
      7 -> {
        val content = B0.d_2.b(-2000153838, ActionContent(lambda as () -> Unit, 1), composer)
        Q0_2.k(value as y2_2, null, content, composer, 384)
      }
      8 -> {
        val visibleState = lambda as U_2
        val visible = visibleState.value as Boolean
        // Two animated regions are driven by one flag with opposite visibility, so exactly one is
        // shown at any time and the change cross-fades.
        val enter = y_2.d(null, 3).a(y_2.a(null, F0.b_2.R3, 13))
        val exit = y_2.f(null, null, 15)
        androidx.compose.animation.a_2.b(
          value as a0.A_2, visible, null, enter, exit, null, ListComposables.trueContent, composer, 1600512, 18
        )
        val hidden = !(visibleState.value as Boolean)
        val otherEnter = y_2.d(null, 3)
        val otherExit = y_2.e(null, 3)
        androidx.compose.animation.a_2.b(
          value as a0.A_2, hidden, null, otherEnter, otherExit, null, ListComposables.falseContent, composer, 1600512, 18
        )
      }
      9 -> {
        val state = lambda as LabelState
        val enter = y_2.a(null, null, 15).a(y_2.d(null, 3))
        val exit = y_2.f(null, null, 15).a(y_2.e(null, 3))
        val content = B0.d_2.b(26375376, LabelContent(1, state), composer)
        androidx.compose.animation.a_2.c(value as X_2, state.isVisible, null, enter, exit, null, content, composer, 1600512, 18)
      }
      10 -> {
        val icon = if ((value as ListScreenState).isActive) R.drawable.arrow_right_24dp else R.drawable.dice_24dp
        val colorScheme = T_2.a
        val fromColor = (composer.k(colorScheme) as Q_2).q
        val toColor = (composer.k(colorScheme) as Q_2).w
        // Color pulsing between the two scheme colors
        composer.Q(224870838)
        // The color runs back and forth between the two scheme colors in a repeating 1000 ms
        // animation; the group keeps its slots apart from the surrounding content.
        val color = (j6_2.a(
          V.e_2.m("", composer, 0), fromColor, toColor,
          V.e_2.l(V.e_2.o(1000, 0, null, 6), 2, 0L, 4), composer, 28680
        ).Z.value as t_2).a
        composer.p(false)
        ActionIconButton(icon, lambda as () -> Unit, null, null, color, composer, 0, 12)
      }
      11 -> Q0_2.m(
        ContextActionLambda(value as Context, 7, lambda as () -> Unit), null, false, null, null, null, null, null, null,
        DialogComposables.buttonLabel, composer, 805306368, 510
      )
      else -> {
        val state = value as UiState<*>
        val isSearch = (state.data as ThingListData).viewMode is SearchViewMode
        val info = lambda as ThingsFilteredInfo
        val message: String
        // Priority order: search mode, then a selected thing whose name is put into the message,
        // then the generic message.
        if (isSearch) {
          // Each branch opens a group with its own key, so switching branches does not reuse
          // another branch's slots.
          composer.Q(910615968)
          message = Y2_2.a(2131952056, composer)
          composer.p(false)
        } else if (info.selectedThing != null) {
          composer.Q(910620002)
          message = X2_2.a(composer).getString(2131952054, info.selectedThing!!.name)
          composer.p(false)
        } else {
          composer.Q(910623904)
          message = Y2_2.a(2131952055, composer)
          composer.p(false)
        }
        val noSelection = info.selectedThing == null
        val alignment = F0.b_2.S3
        EmptyStateMessage(
          message, a0.A_2.a.a(androidx.compose.foundation.layout.c_2.c, alignment), null,
          if ((state.data as ThingListData).viewMode is SearchViewMode) 2131165446
          else if (noSelection) 2131165425 else 2131165377,
          composer, 0
        )
      }
    }
  }
}
