/*
 * Paints an image that an ImageLoader loads asynchronously, swapping its painter as load states
 * arrive. onRemembered creates a supervisor coroutine scope on the immediate UI dispatcher. In
 * that scope it launches an ImageLoadBlock, or, when usePlaceholder is set, shows the request's
 * placeholder instead. onForgotten and onAbandoned cancel that scope. Every state change goes
 * through updateState, which applies stateTransform, publishes the painter and moves remember and
 * forget calls from the old painter to the new one. onDraw pushes the canvas size into sizeFlow
 * and draws with the current alpha and color filter.
 */
package app.compose.painter;

import app.thinglist.flow.FlowCollectKt;
import app.thinglist.flow.MutableStateFlow;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.ui.drawable.DrawablePainter;

import ui.modifier.DrawScope;
import ui.drawing.DrawArea;
import ui.geometry.PackedSize;
import ui.graphics.BitmapImage;
import ui.graphics.ColorFilter;
import ui.layout.ContentScale;
import ui.layout.ContentScales;
import ui.paint.BitmapPainter;
import ui.paint.Painter;

import helpers.IntSizes;

import contexts.ContextMath;

import functions.ItemAction;

import image.loader.ImageLoader;
import image.request.ImageRequest;
import image.request.RequestBuilder;
import image.request.RequestConfig;
import image.util.Requests;

import ui.runtime.EmptyKey;
import ui.runtime.Updater;
import ui.runtime.FloatState;
import ui.runtime.MutableValue;
import ui.runtime.Rememberable;

import coroutine.dispatch.Scheduler;
import coroutine.launch.DispatcherSet;
import coroutine.launch.SupervisorHandle;
import coroutine.launch.CoroutineLaunchers;

import coroutine.scope.CoroutineContextHolder;
import coroutine.scope.UiDispatcher;

public final class AsyncImagePainter extends Painter implements Rememberable {
    /**
     * Starts at a packed size of 0 and is replaced with the canvas size on every onDraw call.
     */
    public final MutableStateFlow sizeFlow = FlowCollectKt.stateFlowOf(new PackedSize(0L));
    /**
     * The painter that getIntrinsicSize and onDraw read; while it is null nothing is drawn and the
     * intrinsic size is reported as unspecified.
     */
    public final MutableValue painterState = Updater.stateOf(null, EmptyKey.DEFAULT);
    public final FloatState alphaState = Updater.floatStateOf(1.0f);
    public final MutableValue colorFilterState = Updater.stateOf(null, EmptyKey.DEFAULT);
    public CoroutineContextHolder scope;
    public Painter painter;
    public boolean usePlaceholder;
    /**
     * The last state after stateTransform; updateState compares its painter with the next state's
     * painter to decide whether lifecycle calls must be forwarded.
     */
    public PainterState state = EmptyPainterState.instance;
    /**
     * Applied to every incoming state before it is stored, so the transformed state is what gets
     * published and drawn.
     */
    public ItemAction stateTransform = ConnectionFailureListener.defaultTransform;
    /**
     * Optional; when set, it is called with each transformed state as the last step of
     * updateState.
     */
    public ItemAction onPainterChanged;
    public ContentScale contentScale = ContentScales.DEFAULT;
    public int filterQuality = 1;
    public final MutableValue stateHolder = Updater.stateOf(EmptyPainterState.instance, EmptyKey.DEFAULT);
    /**
     * Holds the ImageRequest given to the constructor; onRemembered reads it to build the
     * placeholder request.
     */
    public final MutableValue requestedSize;
    /**
     * Holds the ImageLoader; its defaults are copied into the placeholder request.
     */
    public final MutableValue paramsState;

    public AsyncImagePainter(ImageRequest request, ImageLoader imageLoader) {
        this.requestedSize = Updater.stateOf(request, EmptyKey.DEFAULT);
        this.paramsState = Updater.stateOf(imageLoader, EmptyKey.DEFAULT);
    }

    /**
     * Cancels the loading scope and clears it so a later onRemembered can create a new one, then
     * forwards the abandon call to the painter if it is Rememberable.
     */
    @Override
    public final void onAbandoned() {
        CoroutineContextHolder coroutineContextHolder = this.scope;
        if (coroutineContextHolder != null) {
            CoroutineLaunchers.cancel(coroutineContextHolder, null);
        }
        this.scope = null;
        Painter currentPainter = this.painter;
        Rememberable observer = currentPainter instanceof Rememberable ? (Rememberable) currentPainter : null;
        if (observer != null) {
            observer.onAbandoned();
        }
    }

    /**
     * Same teardown as onAbandoned, but the painter receives onForgotten instead.
     */
    @Override
    public final void onForgotten() {
        CoroutineContextHolder coroutineContextHolder = this.scope;
        if (coroutineContextHolder != null) {
            CoroutineLaunchers.cancel(coroutineContextHolder, null);
        }
        this.scope = null;
        Painter currentPainter = this.painter;
        Rememberable observer = currentPainter instanceof Rememberable ? (Rememberable) currentPainter : null;
        if (observer != null) {
            observer.onForgotten();
        }
    }

    /**
     * Stores the alpha for the next onDraw to pass to the painter and reports it as handled.
     */
    @Override
    public final boolean applyAlpha(float alpha) {
        this.alphaState.setFloat(alpha);
        return true;
    }

    @Override
    public final boolean applyColorFilter(ColorFilter colorFilter) {
        this.colorFilterState.setValue(colorFilter);
        return true;
    }

    /**
     * Does nothing while a scope already exists, so at most one load is started per remembered
     * period. The current painter is told it is remembered before any load or placeholder work
     * begins.
     */
    @Override
    public final void onRemembered() {
        SupervisorHandle job;
        if (this.scope != null) {
            return;
        }
        job = CoroutineLaunchers.newSupervisor();
        Scheduler scheduler = DispatcherSet.DEFAULT;
        CoroutineContextHolder newScope = CoroutineLaunchers.scopeOf(ContextMath.plus(job, UiDispatcher.instance.immediate));
        this.scope = newScope;
        Painter currentPainter = this.painter;
        Rememberable observer = currentPainter instanceof Rememberable ? (Rememberable) currentPainter : null;
        if (observer != null) {
            observer.onRemembered();
        }
        // Without placeholder mode the load runs in a coroutine on the new scope; with it, no load
        // starts here and only the placeholder state is set.
        if (!this.usePlaceholder) {
            CoroutineLaunchers.launch(newScope, null, 0, new ImageLoadBlock(this, null), 3);
            return;
        }
        // The placeholder is read from a request rebuilt with the loader's defaults, so a
        // placeholder given only in those defaults is still found. A null placeholder yields a
        // PlaceholderState with no painter.
        RequestBuilder builder = ImageRequest.newBuilder((ImageRequest) this.requestedSize.getValue());
        builder.defaults = ((ImageLoader) this.paramsState.getValue()).defaults;
        builder.placeholderKey = null;
        Drawable drawable = builder.build().options.placeholder;
        RequestConfig requestConfig = Requests.DEFAULT_CONFIG;
        updateState(new PlaceholderState(drawable != null ? toPainter(drawable) : null));
    }

    @Override
    public final long getIntrinsicSize() {
        Painter currentPainter = (Painter) this.painterState.getValue();
        // 9205357640488583168L marks an unspecified size.
        return currentPainter != null ? currentPainter.getIntrinsicSize() : 9205357640488583168L;
    }

    /**
     * The canvas size is published before drawing, even when no painter exists yet, so anything
     * waiting on sizeFlow sees the area before an image arrives.
     */
    @Override
    public final void onDraw(DrawScope drawScope) {
        DrawArea drawArea = drawScope.canvasScope;
        long size = drawArea.getSize();
        PackedSize packedSize = new PackedSize(size);
        MutableStateFlow mutableStateFlow = this.sizeFlow;
        mutableStateFlow.replace(null, packedSize);
        Painter currentPainter = (Painter) this.painterState.getValue();
        if (currentPainter != null) {
            currentPainter.draw(drawScope, drawArea.getSize(), this.alphaState.getFloat(), (ColorFilter) this.colorFilterState.getValue());
        }
    }

    /**
     * A BitmapDrawable becomes a BitmapPainter covering the whole bitmap with this painter's
     * filterQuality; a 640x480 bitmap is drawn from offset 0 with size packed from 640 and 480.
     * Any other drawable is mutated first, so state changes made by DrawablePainter do not spread
     * to other users of the same drawable.
     */
    public final Painter toPainter(Drawable drawable) {
        Painter drawablePainter;
        int quality;
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            BitmapImage bitmapImage = new BitmapImage(bitmap);
            quality = this.filterQuality;
            long bitmapSize = IntSizes.pack(bitmap.getWidth(), bitmap.getHeight());
            BitmapPainter bitmapPainter = new BitmapPainter(bitmapImage, 0L, bitmapSize);
            drawablePainter = bitmapPainter;
            bitmapPainter.filterQuality = quality;
        } else {
            drawablePainter = new DrawablePainter(drawable.mutate());
        }
        return drawablePainter;
    }

    /**
     * The new painter is published before any lifecycle calls. Forwarding happens only while a
     * scope exists and the painter object actually changed, so a repeated painter is not forgotten
     * and remembered again. The old painter is always forgotten before the new one is remembered.
     */
    public final void updateState(PainterState state) {
        PainterState previousState = this.state;
        PainterState newState = (PainterState) this.stateTransform.invoke(state);
        this.state = newState;
        this.stateHolder.setValue(newState);
        LoadedState loadedState = newState instanceof LoadedState ? (LoadedState) newState : null;
        if (loadedState != null) {
            loadedState.result.getRequest().listener.getClass();
        } else {
            FailedState failedState = newState instanceof FailedState ? (FailedState) newState : null;
            if (failedState != null) {
                failedState.result.getRequest().listener.getClass();
            }
        }
        this.painter = newState.getPainter();
        this.painterState.setValue(this.painter);
        if (this.scope != null && previousState.getPainter() != newState.getPainter()) {
            Painter oldPainter = previousState.getPainter();
            Rememberable oldObserver = oldPainter instanceof Rememberable ? (Rememberable) oldPainter : null;
            if (oldObserver != null) {
                oldObserver.onForgotten();
            }
            Painter nextPainter = newState.getPainter();
            Rememberable nextObserver = nextPainter instanceof Rememberable ? (Rememberable) nextPainter : null;
            if (nextObserver != null) {
                nextObserver.onRemembered();
            }
        }
        ItemAction itemAction = this.onPainterChanged;
        if (itemAction != null) {
            itemAction.invoke(newState);
        }
    }
}
