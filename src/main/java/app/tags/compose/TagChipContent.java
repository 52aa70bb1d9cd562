/*
 * Composable content for one tag chip: it shows a DeleteIconVisibility block through
 * AnimatedVisibility and then an ItemContextMenu with toggle, select and remove callbacks. The
 * block is visible only while expanded is true and the tag is not locked, so an expanded but
 * locked tag keeps it hidden. The boolean read from selectedState goes to the menu, and its three
 * callbacks are remembered in fixed order inside replace groups: the toggle is built once, the
 * select and remove actions again whenever their handler or the tag changes.
 */
package app.tags.compose;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.ui.compose.UploadBackupAction;
import app.tags.Tag;
import app.util.ItemMenusKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TagChipContent implements Function2 {
    public final RowScope modifier;
    public final boolean expanded;
    public final Tag tag;
    public final Function1 onSelect;
    public final Function1 onRemove;
    public final boolean isSelected;
    public final MutableState selectedState;

    public TagChipContent(RowScope rowScope, boolean expanded, Tag tag, Function1 onSelect, Function1 onRemove, boolean isSelected, MutableState mutableState) {
        this.modifier = rowScope;
        this.expanded = expanded;
        this.tag = tag;
        this.onSelect = onSelect;
        this.onRemove = onRemove;
        this.isSelected = isSelected;
        this.selectedState = mutableState;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int intValue = ((Number) p1).intValue();
        // The body is skipped only when the change flags masked with 11 equal 2 and the composer
        // allows skipping; any other flag value recomposes.
        if ((intValue & 11) != 2 || !composer.getSkipping()) {
            Tag t = tag;
            boolean visible = this.expanded && !t.locked;
            androidx.compose.animation.EnterTransition enter = TagChipTransitions.enter;
            androidx.compose.animation.ExitTransition exit = TagChipTransitions.exit;
            ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(-1785191825, true, new DeleteIconVisibility(isSelected, selectedState), composer, 54);
            AnimatedVisibilityKt.AnimatedVisibility(modifier, visible, null, enter, exit, null, (Function3) content, composer, 1600512, 18);
            boolean isPressed = ((Boolean) selectedState.getValue()).booleanValue();
            composer.startReplaceGroup(-1347881915);
            Object cached = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // Comparing with the Composer empty marker means the first composition builds the
            // toggle and later passes reuse the stored one.
            if (cached == empty) {
                cached = new UploadBackupAction(selectedState, 10);
                composer.updateRememberedValue(cached);
            }
            Function0 onMenuToggle = (Function0) cached;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1347879965);
            Function1 selectHandler = this.onSelect;
            // The non-short-circuit | makes both changed calls run every time, so each records its
            // current value in the composition even when the first already reports a change.
            boolean selectChanged = composer.changed(selectHandler) | composer.changed(t);
            Object selectAction = composer.rememberedValue();
            if (selectChanged || selectAction == empty) {
                selectAction = new TagActionHandler(selectHandler, t, 1);
                composer.updateRememberedValue(selectAction);
            }
            Function0 onSelectClick = (Function0) selectAction;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1347878146);
            Function1 removeHandler = this.onRemove;
            boolean removeChanged = composer.changed(removeHandler) | composer.changed(t);
            Object removeAction = composer.rememberedValue();
            // TagActionHandler takes code 2 here and 1 for select; the stored action is reused
            // until removeHandler or the tag differs from the last composition.
            if (removeChanged || removeAction == empty) {
                removeAction = new TagActionHandler(removeHandler, t, 2);
                composer.updateRememberedValue(removeAction);
            }
            Function0 onRemoveClick = (Function0) removeAction;
            composer.endReplaceGroup();
            ItemMenusKt.ItemContextMenu(isPressed, onMenuToggle, onSelectClick, onRemoveClick, composer, 48);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
