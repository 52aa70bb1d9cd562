package app.ui.compose2;

// Item click handlers: pass the item's field type to the action
public final class ItemClickAction implements p9.a_2 {
    public final int kind;
    public final p9.c_2 action;
    public final FieldItem state;

    public ItemClickAction(p9.c_2 action ,  FieldItem fieldItem , int kind) {
        this.kind = kind;
        this.action = action;
        this.state = fieldItem;
    }

    /**
     * Both branches act alike, so kind does not change behaviour; each passes the item's field
     * type to the action.
     */
    @Override
    public final Object invoke() {
        return switch (kind) {
            case 0 -> {
                FieldType fieldType = this.state.type;
                this.action.invoke(fieldType);
                yield c9.A_2.a;
            }
            default -> {
                FieldType fieldType = this.state.type;
                this.action.invoke(fieldType);
                yield c9.A_2.a;
            }
        };
    }
}
