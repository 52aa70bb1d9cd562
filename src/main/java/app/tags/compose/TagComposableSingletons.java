/*
 * Holds five c_2 objects made once during class initialization, each from its own integer key, a
 * TagScreenLambda variant or ButtonLabelContent label, and false; because the fields are static
 * and final, all readers share these instances.
 */
package app.tags.compose;

import B0.c_2;

public abstract class TagComposableSingletons {
    public static final c_2 SINGLETON_0;
    public static final c_2 SINGLETON_1;
    public static final c_2 SINGLETON_2;
    public static final c_2 SINGLETON_3;
    public static final c_2 SINGLETON_4;

    static {
        TagScreenLambda t1 = TagScreenLambda.VARIANT_0;
        SINGLETON_0 = new c_2(-811913065, t1, false);
        TagScreenLambda t2 = TagScreenLambda.VARIANT_1;
        SINGLETON_1 = new c_2(1332819034, t2, false);
        ButtonLabelContent t3 = ButtonLabelContent.animatedShowLabel;
        SINGLETON_2 = new c_2(692982502, t3, false);
        ButtonLabelContent t4 = ButtonLabelContent.animatedHideLabel;
        SINGLETON_3 = new c_2(-1279863075, t4, false);
        TagScreenLambda t5 = TagScreenLambda.VARIANT_2;
        SINGLETON_4 = new c_2(440906513, t5, false);
    }

}
