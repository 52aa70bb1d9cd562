/*
 * Records the constraints of each measure pass so a size resolver can wait for them. As a layout
 * modifier, measure pushes the incoming constraints into constraintsFlow, then measures the child
 * and places it at its own size. As a size resolver, size suspends until a FlowCollectorAdapter of
 * kind 1 over that flow yields its first value.
 */
package app.compose.painter;

import app.thinglist.flow.FlowCollectKt;
import app.thinglist.flow.MutableStateFlow;

import app.size.SizeResolver;

import collections.common.EmptyMap;

import image.loader.ResolveContinuation;

import ui.layout.LayoutModifier;
import ui.layout.Measurable;
import ui.layout.MeasureResult;
import ui.layout.MeasureScope;
import ui.layout.Placeable;
import ui.place.PlaceAction;
import ui.unit.Constraints;

public final class ConstrainedLayoutNode implements SizeResolver, LayoutModifier {
    /**
     * Starts at SizeDefaults.INITIAL_CONSTRAINTS until the first measure pass replaces it.
     */
    public final MutableStateFlow constraintsFlow = FlowCollectKt.stateFlowOf(new Constraints(SizeDefaults.INITIAL_CONSTRAINTS));

    @Override
    public final MeasureResult measure(MeasureScope scope, Measurable measurable, long constraints) {
        MutableStateFlow mutableStateFlow = this.constraintsFlow;
        Constraints boxedConstraints = new Constraints(constraints);
        mutableStateFlow.replace(null, boxedConstraints);
        Placeable placeable = measurable.measure(constraints);
        return scope.layout(placeable.width, placeable.height, EmptyMap.INSTANCE, new PlaceAction(placeable, 15));
    }

    @Override
    public final Object size(ResolveContinuation continuation) {
        return FlowCollectKt.awaitFirst(new FlowCollectorAdapter(this.constraintsFlow, 1), continuation);
    }
}
