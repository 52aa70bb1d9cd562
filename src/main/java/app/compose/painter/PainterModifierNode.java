/*
 * Sizes and draws a painter inside its layout, scaling the painter's intrinsic size with
 * contentScale and placing the result with alignment. measure and the four intrinsic queries all
 * go through constrainSize, which derives tighter constraints from the painter's intrinsic size.
 * scaleToIntrinsic does the scaling that measuring and drawing share. When the painter reports an
 * unspecified intrinsic size, the node uses the child's own measurements instead. draw shifts the
 * canvas to the aligned offset, paints, shifts back and then draws the child content.
 */
package app.compose.painter;

import app.size.SizeSpec;
import app.support.CompatWrapper;

import collections.common.EmptyMap;

import ui.layout.ContentScale;
import ui.layout.Measurable;
import ui.layout.MeasureResult;
import ui.layout.MeasureScope;
import ui.layout.Placeable;
import ui.layout.ScaleFactors;
import ui.layout.ScaleMath;

import ui.modifier.DrawScope;
import ui.modifier.DrawingNode;
import ui.modifier.IntrinsicScope;
import ui.modifier.MeasuringNode;

import ui.node.Alignment;
import ui.node.ModifierNode;

import ui.drawing.CanvasScope;
import ui.geometry.PackedSize;
import ui.graphics.ColorFilter;
import ui.paint.Painter;
import ui.place.PlaceAction;
import ui.unit.Constraints;

import app.util.ActionButtons;
import helpers.ConstraintMath;
import helpers.Failures;
import helpers.IntSizes;
import helpers.Ranges;

import numbers.Rounding;

public final class PainterModifierNode extends ModifierNode implements DrawingNode, MeasuringNode {
    public Alignment alignment;
    public ColorFilter colorFilter;
    public ContentScale contentScale;
    public Painter painter;
    public float alpha;

    /**
     * Maps an available size to the size the painter should take. An empty size gives 0, and an
     * unspecified intrinsic size returns the input unchanged. An infinite or NaN intrinsic
     * dimension is replaced by the matching input dimension before contentScale's factor is
     * applied. If either factor component is infinite or NaN, the input is returned. Example:
     * intrinsic 100x50 with a factor of 2 on both axes gives 200x100.
     */
    public final long scaleToIntrinsic(long size) {
        if (PackedSize.isEmpty(size)) {
            return 0L;
        }
        long intrinsicSize = this.painter.getIntrinsicSize();
        // 9205357640488583168L marks an unspecified size.
        if (intrinsicSize == 9205357640488583168L) {
            return size;
        }
        float intrinsicWidth = PackedSize.width(intrinsicSize);
        float width = (Float.isInfinite(intrinsicWidth) || Float.isNaN(intrinsicWidth)) ? PackedSize.width(size) : intrinsicWidth;
        float intrinsicHeight = PackedSize.height(intrinsicSize);
        long packSize = ActionButtons.packSize(width, (Float.isInfinite(intrinsicHeight) || Float.isNaN(intrinsicHeight)) ? PackedSize.height(size) : intrinsicHeight);
        long scaleFactor = this.contentScale.computeScaleFactor(packSize, size);
        long unspecified = ScaleFactors.UNSPECIFIED;
        if (scaleFactor != unspecified) {
            // The factor holds the x scale as float bits in the high 32 bits and the y scale in
            // the low 32 bits.
            float scaleX = Float.intBitsToFloat((int) (scaleFactor >> 32));
            if (Float.isInfinite(scaleX) || Float.isNaN(scaleX)) {
                return size;
            }
            if (scaleFactor != unspecified) {
                float scaleY = Float.intBitsToFloat((int) (scaleFactor & 4294967295L));
                return (Float.isInfinite(scaleY) || Float.isNaN(scaleY)) ? size : ScaleMath.times(packSize, scaleFactor);
            }
            Failures.raise("ScaleFactor is unspecified");
            throw null;
        }
        Failures.raise("ScaleFactor is unspecified");
        throw null;
    }

    /**
     * Queries the child for its height under the width limit that constrainSize allows for the
     * given width. It then returns the larger of that height and the height the painter scales to
     * at this width and that child height.
     */
    @Override
    public final int minIntrinsicHeight(IntrinsicScope scope, Measurable measurable, int width) {
        if (this.painter.getIntrinsicSize() == 9205357640488583168L) {
            return measurable.minIntrinsicHeight(width);
        }
        int height = measurable.minIntrinsicHeight(Constraints.maxWidth(constrainSize(ConstraintMath.create(width, 0, 13))));
        return Math.max(Rounding.roundToInt(PackedSize.height(scaleToIntrinsic(ActionButtons.packSize(width, height)))), height);
    }

    /**
     * Fully fixed constraints come back unchanged. With an unspecified intrinsic size, bounded
     * constraints are copied using their maximum width and height, and unbounded ones pass
     * through. Otherwise a starting size is chosen: the maxima when both axes are bounded and one
     * is fixed, or else the intrinsic size clamped into the min-max range, with the minimum used
     * for an infinite or NaN dimension. That size is scaled, rounded and constrained back into
     * range. Example: intrinsic 400x300 within 0..200 on both axes starts from 200x200.
     */
    public final long constrainSize(long constraints) {
        float width;
        float height;
        boolean fixedWidth = Constraints.hasFixedWidth(constraints);
        boolean fixedHeight = Constraints.hasFixedHeight(constraints);
        if (fixedWidth && fixedHeight) {
            return constraints;
        }
        // Requires both axes to be bounded; one unbounded axis sends the code to the branch that
        // clamps the intrinsic size.
        boolean bounded = Constraints.hasBoundedWidth(constraints) && Constraints.hasBoundedHeight(constraints);
        long intrinsicSize = this.painter.getIntrinsicSize();
        if (intrinsicSize == 9205357640488583168L) {
            return bounded ? Constraints.copy(constraints, Constraints.maxWidth(constraints), 0, Constraints.maxHeight(constraints), 0, 10) : constraints;
        }
        if (bounded && (fixedWidth || fixedHeight)) {
            width = Constraints.maxWidth(constraints);
            height = Constraints.maxHeight(constraints);
        } else {
            float intrinsicWidth = PackedSize.width(intrinsicSize);
            float intrinsicHeight = PackedSize.height(intrinsicSize);
            if (Float.isInfinite(intrinsicWidth) || Float.isNaN(intrinsicWidth)) {
                width = Constraints.minWidth(constraints);
            } else {
                SizeSpec originalSize = SizeDefaults.ORIGINAL;
                width = Ranges.coerceIn(intrinsicWidth, Constraints.minWidth(constraints), Constraints.maxWidth(constraints));
            }
            if (Float.isInfinite(intrinsicHeight) || Float.isNaN(intrinsicHeight)) {
                height = Constraints.minHeight(constraints);
            } else {
                SizeSpec originalSize = SizeDefaults.ORIGINAL;
                height = Ranges.coerceIn(intrinsicHeight, Constraints.minHeight(constraints), Constraints.maxHeight(constraints));
            }
        }
        long scaledSize = scaleToIntrinsic(ActionButtons.packSize(width, height));
        float scaledWidth = PackedSize.width(scaledSize);
        float scaledHeight = PackedSize.height(scaledSize);
        return Constraints.copy(constraints, ConstraintMath.constrainWidth(constraints, Rounding.roundToInt(scaledWidth)), 0, ConstraintMath.constrainHeight(constraints, Rounding.roundToInt(scaledHeight)), 0, 10);
    }

    /**
     * Mirrors minIntrinsicHeight with the axes swapped, querying the child under the height limit
     * that constrainSize gives for the given height.
     */
    @Override
    public final int minIntrinsicWidth(IntrinsicScope scope, Measurable measurable, int height) {
        if (this.painter.getIntrinsicSize() == 9205357640488583168L) {
            return measurable.minIntrinsicWidth(height);
        }
        int width = measurable.minIntrinsicWidth(Constraints.maxHeight(constrainSize(ConstraintMath.create(0, height, 7))));
        return Math.max(Rounding.roundToInt(PackedSize.width(scaleToIntrinsic(ActionButtons.packSize(width, height)))), width);
    }

    /**
     * The child is measured with the painter-derived constraints and placed at its measured size,
     * so the node takes the child's size.
     */
    @Override
    public final MeasureResult measure(MeasureScope scope, Measurable measurable, long constraints) {
        Placeable placeable = measurable.measure(constrainSize(constraints));
        return scope.layout(placeable.width, placeable.height, EmptyMap.INSTANCE, new PlaceAction(placeable, 16));
    }

    /**
     * Same scheme as minIntrinsicWidth, using the child's maximum intrinsic width.
     */
    @Override
    public final int maxIntrinsicWidth(IntrinsicScope scope, Measurable measurable, int height) {
        if (this.painter.getIntrinsicSize() == 9205357640488583168L) {
            return measurable.maxIntrinsicWidth(height);
        }
        int width = measurable.maxIntrinsicWidth(Constraints.maxHeight(constrainSize(ConstraintMath.create(0, height, 7))));
        return Math.max(Rounding.roundToInt(PackedSize.width(scaleToIntrinsic(ActionButtons.packSize(width, height)))), width);
    }

    /**
     * Same scheme as minIntrinsicHeight, using the child's maximum intrinsic height.
     */
    @Override
    public final int maxIntrinsicHeight(IntrinsicScope scope, Measurable measurable, int width) {
        if (this.painter.getIntrinsicSize() == 9205357640488583168L) {
            return measurable.maxIntrinsicHeight(width);
        }
        int height = measurable.maxIntrinsicHeight(Constraints.maxWidth(constrainSize(ConstraintMath.create(width, 0, 13))));
        return Math.max(Rounding.roundToInt(PackedSize.height(scaleToIntrinsic(ActionButtons.packSize(width, height)))), height);
    }

    @Override
    public final boolean shouldAutoInvalidate() {
        return false;
    }

    /**
     * The painter is drawn at its scaled size rather than the full canvas, and alignment places
     * that size inside the canvas with both sizes rounded to whole pixels. Example: a 100x50
     * painter centered in a 200x200 canvas is offset by 50 and 75. The translation is undone
     * before drawContent, so the child content keeps the original origin.
     */
    @Override
    public final void draw(DrawScope drawScope) {
        CanvasScope canvasScope = drawScope.canvasScope;
        long size = scaleToIntrinsic(canvasScope.getSize());
        Alignment currentAlignment = this.alignment;
        SizeSpec originalSize = SizeDefaults.ORIGINAL;
        long painterSize = IntSizes.pack(Rounding.roundToInt(PackedSize.width(size)), Rounding.roundToInt(PackedSize.height(size)));
        long areaSize = canvasScope.getSize();
        long offset = currentAlignment.align(painterSize, IntSizes.pack(Rounding.roundToInt(PackedSize.width(areaSize)), Rounding.roundToInt(PackedSize.height(areaSize))), drawScope.getLayoutDirection());
        // The offset packs x in the high 32 bits and y in the low 32 bits.
        float dx = (int) (offset >> 32);
        float dy = (int) (offset & 4294967295L);
        ((CompatWrapper) canvasScope.drawParams.canvas).translate(dx, dy);
        this.painter.draw(drawScope, size, this.alpha, this.colorFilter);
        ((CompatWrapper) canvasScope.drawParams.canvas).translate(-dx, -dy);
        drawScope.drawContent();
    }
}
