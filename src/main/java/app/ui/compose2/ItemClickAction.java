/*
 * Zero-argument callback that calls action with the stored FieldItem's type and returns Unit. Kind
 * 0 and every other kind take the same path, so kind never changes the result.
 */
package app.ui.compose2;

// Item click handlers: pass the item's field type to the action
public final class ItemClickAction implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;
    /**
     * Must accept a FieldType argument; whatever it returns is dropped.
     */
    public final kotlin.jvm.functions.Function1 action;
    public final FieldItem state;

    public ItemClickAction(kotlin.jvm.functions.Function1 action ,  FieldItem fieldItem , int kind) {
        this.kind = kind;
        this.action = action;
        this.state = fieldItem;
    }

    @Override
    public final Object invoke() {
        return switch (kind) {
            case 0 -> {
                FieldType fieldType = this.state.type;
                this.action.invoke(fieldType);
                yield kotlin.Unit.INSTANCE;
            }
            default -> {
                FieldType fieldType = this.state.type;
                this.action.invoke(fieldType);
                yield kotlin.Unit.INSTANCE;
            }
        };
    }
}
