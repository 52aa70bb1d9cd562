package app.thinglist.ui3;

/**
 * Selection composable lambdas; the first and sixth are built but not stored in any field.
 */
public abstract class SelectionComposables {
    public static final B0.c_2 lambda1;
    public static final B0.c_2 lambda2;
    public static final B0.c_2 lambda3;
    public static final B0.c_2 lambda4;

    static {
        ContentLambda first = ContentLambda.selection1;
        new B0.c_2(1381552860, first, false);
        ContentLambda second = ContentLambda.selection2;
        lambda1 = new B0.c_2(-449396989, second, false);
        ItemAction third = ItemAction.selection3;
        lambda2 = new B0.c_2(1496114422, third, false);
        ContentLambda fourth = ContentLambda.selection4;
        lambda3 = new B0.c_2(-1156596163, fourth, false);
        ContentLambda fifth = ContentLambda.selection5;
        lambda4 = new B0.c_2(1960353716, fifth, false);
        ContentLambda sixth = ContentLambda.selection6;
        new B0.c_2(1657260251, sixth, false);
    }
}
