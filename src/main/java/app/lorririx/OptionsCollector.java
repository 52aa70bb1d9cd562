/*
 * Three-argument coroutine body that turns two Boolean flags into an ordered set of LorriRixField
 * values: BARCODE when the first flag is true and TAGS when the second is. invoke builds a fresh
 * collector per call, stores the flags in its fields and runs the body at once, so calls never
 * share flags.
 */
package app.lorririx;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import java.util.Collection;
import java.util.LinkedHashSet;
import kotlin.jvm.functions.Function3;

public final class OptionsCollector extends SuspendLambda implements Function3<Object, Object, Object, Object> {
        public boolean includeBarcode;
        public boolean includeTags;

        @Override
        public final Object invoke(Object barcode, Object tags, Object completion) {
            // A null argument fails here with NullPointerException during unboxing, and a
            // non-Boolean fails with ClassCastException.
            boolean barcodeValue = (Boolean) barcode;
            boolean tagsValue = (Boolean) tags;
            Continuation continuation = (Continuation) completion;
            OptionsCollector collector = new OptionsCollector(3, continuation);
            collector.includeBarcode = barcodeValue;
            collector.includeTags = tagsValue;
            return collector.invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            boolean barcode = includeBarcode;
            boolean tags = includeTags;
            // Example: (true, false) gives {BARCODE}, (false, false) gives an empty set, and
            // (true, true) gives {BARCODE, TAGS}, kept in that order by the LinkedHashSet.
            LorriRixField[] options = {barcode ? LorriRixField.BARCODE : null, tags ? LorriRixField.TAGS : null};
            Collection collection = new LinkedHashSet<>();
            for (int index = 0; index < 2; index++) {
                LorriRixField option = options[index];
                if (option != null) {
                    collection.add(option);
                }
            }
            return collection;
        }

        public OptionsCollector(int arity, Continuation continuation) {
            super(arity, continuation);
        }
    }
