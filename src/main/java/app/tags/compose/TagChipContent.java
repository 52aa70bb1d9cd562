package app.tags.compose;

import a0.X_2;
import app.ui.compose.MutableStateSetter;
import app.model.Tag;
import app.util.ItemMenus;
import t0.O_2;
import t0.U_2;

/**
 * Row content for a tag chip: an animated delete area plus a context menu bound to select and
 * remove.
 */
public final class TagChipContent implements p9.e_2 {
    public final X_2 modifier;
    public final boolean expanded;
    public final Tag tag;
    public final p9.c_2 onSelect;
    public final p9.c_2 onRemove;
    public final boolean isSelected;
    public final U_2 selectedState;

    public TagChipContent(X_2 rowScope, boolean expanded, Tag tag, p9.c_2 onSelect, p9.c_2 onRemove, boolean isSelected, U_2 mutableState) {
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
        t0.o_2 composer = (t0.o_2) p0;
        int intValue = ((Number) p1).intValue();
        if ((intValue & 11) != 2 || !composer.x()) {
            Tag t = tag;
            // Locked tags never show the delete area, even while expanded.
            boolean visible = this.expanded && !t.locked;
            // Fade and expand on enter, fade and shrink on exit, with default animation specs.
            U.D_2 enter = U.y_2.a(null, null, 15).a(U.y_2.d(null, 3));
            U.E_2 exit = U.y_2.f(null, null, 15).a(U.y_2.e(null, 3));
            B0.c_2 content = B0.d_2.b(-1785191825, new DeleteIconVisibility(isSelected, selectedState), composer);
            androidx.compose.animation.a_2.c(modifier, visible, null, enter, exit, null, content, composer, 1600512, 18);
            // The current menu state is read here so that this content recomposes when the state
            // toggles.
            boolean isPressed = ((Boolean) selectedState.getValue()).booleanValue();
            composer.Q(-1347881915);
            Object cached = composer.G();
            O_2 empty = t0.l_2.a;
            if (cached == empty) {
                // The toggle only captures the stable state holder, so it is remembered once
                // without change keys.
                cached = new MutableStateSetter(selectedState, 10);
                composer.a0(cached);
            }
            p9.a_2 onMenuToggle = (p9.a_2) cached;
            composer.p(false);
            composer.Q(-1347879965);
            p9.c_2 selectHandler = this.onSelect;
            // Both handlers are rebuilt when either the callback or the tag changes; otherwise a
            // stale tag would reach the callback.
            boolean selectChanged = composer.f(selectHandler) | composer.f(t);
            Object selectAction = composer.G();
            if (selectChanged || selectAction == empty) {
                // Action kind 1 is select and kind 2 is remove; the same handler class tells them
                // apart by this argument.
                selectAction = new TagActionHandler(selectHandler, t, 1);
                composer.a0(selectAction);
            }
            p9.a_2 onSelectClick = (p9.a_2) selectAction;
            composer.p(false);
            composer.Q(-1347878146);
            p9.c_2 removeHandler = this.onRemove;
            boolean removeChanged = composer.f(removeHandler) | composer.f(t);
            Object removeAction = composer.G();
            if (removeChanged || removeAction == empty) {
                removeAction = new TagActionHandler(removeHandler, t, 2);
                composer.a0(removeAction);
            }
            p9.a_2 onRemoveClick = (p9.a_2) removeAction;
            composer.p(false);
            ItemMenus.ItemContextMenu(isPressed, onMenuToggle, onSelectClick, onRemoveClick, composer, 48);
        } else {
            composer.L();
        }
        return c9.A_2.a;
    }
}
