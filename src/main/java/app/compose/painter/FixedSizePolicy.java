/*
 * Measure policy that sizes the layout to the minimum width and height of its constraints,
 * whatever the children are. The two shared instances differ only in the placement block passed to
 * layout. Kind 0 uses ConnectionFailureListener.startPlacement, and any other kind uses
 * endPlacement. Example: constraints with minimums 0 by 48 give a 0 by 48 layout for either
 * instance.
 */
package app.compose.painter;

import ui.layout.MeasurePolicy;
import ui.layout.MeasureResult;
import ui.layout.MeasureScope;
import ui.unit.Constraints;

import collections.common.EmptyMap;

import java.util.List;

public final class FixedSizePolicy implements MeasurePolicy {
    public static final FixedSizePolicy startAligned = new FixedSizePolicy(0);
    public static final FixedSizePolicy endAligned = new FixedSizePolicy(1);
    public final int kind;

    public FixedSizePolicy(int kind) {
        this.kind = kind;
    }

    @Override
    public final MeasureResult measure(MeasureScope scope, List list, long constraints) {
        switch (this.kind) {
            case 0:
                int startWidth = Constraints.minWidth(constraints);
                int startHeight = Constraints.minHeight(constraints);
                ConnectionFailureListener startPlacement = ConnectionFailureListener.startPlacement;
                return scope.layout(startWidth, startHeight, EmptyMap.INSTANCE, startPlacement);
            default:
                int endWidth = Constraints.minWidth(constraints);
                int endHeight = Constraints.minHeight(constraints);
                ConnectionFailureListener endPlacement = ConnectionFailureListener.endPlacement;
                return scope.layout(endWidth, endHeight, EmptyMap.INSTANCE, endPlacement);
        }
    }
}
