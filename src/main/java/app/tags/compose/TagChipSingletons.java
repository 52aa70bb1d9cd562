/*
 * Builds four shared c_2 objects once, when the class is initialized, each pairing a fixed integer
 * key with a ButtonLabelContent or TagScreenLambda instance and false, so every caller gets the
 * same objects.
 */
package app.tags.compose;

import B0.c_2;

public abstract class TagChipSingletons {
    public static final c_2 SINGLETON_0;
    public static final c_2 SINGLETON_1;
    public static final c_2 SINGLETON_2;
    public static final c_2 SINGLETON_3;

    static {
        ButtonLabelContent t1 = ButtonLabelContent.textButtonLabel;
        SINGLETON_0 = new c_2(1526704752, t1, false);
        ButtonLabelContent t2 = ButtonLabelContent.textButtonAltLabel;
        SINGLETON_1 = new c_2(1972242063, t2, false);
        TagScreenLambda t3 = TagScreenLambda.VARIANT_3;
        SINGLETON_2 = new c_2(-1612767123, t3, false);
        TagScreenLambda t4 = TagScreenLambda.VARIANT_4;
        SINGLETON_3 = new c_2(-1936775506, t4, false);
        TagScreenLambda t5 = TagScreenLambda.VARIANT_5;
        new c_2(-767264669, t5, false);
    }

}
