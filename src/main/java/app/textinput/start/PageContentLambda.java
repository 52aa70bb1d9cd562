/*
 * Lays out the start part of a TextInputLayout as a horizontal row holding a checkable start icon
 * and a prefix text view. The constructor reads its settings by index from the TypedArray held in
 * styledAttributes, builds both children, and adds them after a first visibility pass.
 * setStartIconDrawable, setStartIconVisible, updatePrefixPadding and updateVisibility call one
 * another so that the row and each child are shown only when they have something to show, and
 * updateVisibility always ends by calling the layout's p(). onMeasure reapplies the prefix padding
 * on every measure.
 */
package app.textinput.start;

import a2.S_2;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.R;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.WeakHashMap;

import m.Z_2;

import app.util.b5_2;
import app.util.f6_2;

public final class PageContentLambda extends LinearLayout {
    /**
     * Read from the attributes; setStartIconDrawable applies this tint and iconTintMode whenever a
     * non-null drawable is set.
     */
    public ColorStateList iconTint;
    public PorterDuff.Mode iconTintMode;
    public ImageView.ScaleType iconScaleType;
    public final Z_2 prefixTextView;
    public CharSequence prefixText;
    public final CheckableImageButton startIconView;
    public final TextInputLayout textInputLayout;
    /**
     * The last minimum width and height applied to the icon, starting at 0.
     */
    public int minIconSize;
    public View.OnLongClickListener longClickListener;
    /**
     * When true, updateVisibility hides the prefix even if it has text; this class only reads it.
     */
    public boolean hintHidden;

    public PageContentLambda(TextInputLayout textInputLayout, b4.a_2 styledAttributes) {
        super(textInputLayout.getContext());

        boolean defaultCheckable = true;

        this.textInputLayout = textInputLayout;
        // Starts hidden; updateVisibility at the end of the constructor decides the final state.
        setVisibility(GONE);
        setOrientation(HORIZONTAL);

        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));

        // Inflated with attachToRoot false and added to the row only at the end of the
        // constructor, ahead of the prefix view.
        startIconView = (CheckableImageButton) LayoutInflater.from(getContext()).inflate(R.layout.design_text_input_start_icon, this, false);

        prefixTextView = new Z_2(getContext(), null);
        if (b5_2.g(getContext())) {
            MarginLayoutParams params = (MarginLayoutParams) startIconView.getLayoutParams();
            params.setMarginEnd(0);
        }

        // longClickListener is still null here, so both f6_2.f calls in this block receive null.
        View.OnLongClickListener listener = longClickListener;
        startIconView.setOnClickListener(null);
        f6_2.f(startIconView, listener);

        longClickListener = null;
        startIconView.setOnLongClickListener(null);
        f6_2.f(startIconView, null);
        // Every read below goes by numeric index into this TypedArray.
        TypedArray attributes = (TypedArray) styledAttributes.Y;
        // Set up the start icon view.
        if (attributes.hasValue(67)) {
            // Tint (index 67) and tint mode (index 68) are read before the drawable at index 64
            // because setStartIconDrawable applies iconTint and iconTintMode when the drawable is
            // non-null.
            iconTint = b5_2.c(getContext(), styledAttributes, 67);
        }
        if (attributes.hasValue(68)) {
            iconTintMode = K5.k_2.g(attributes.getInt(68, -1), null);
        }
        if (attributes.hasValue(64)) {
            Drawable icon = styledAttributes.l(64);
            setStartIconDrawable(icon);
            if (attributes.hasValue(63)) {
                CharSequence contentDescription = attributes.getText(63);
                // Compares references, so the description is set only when it is a different
                // object.
                if (startIconView.getContentDescription() != contentDescription) {
                    startIconView.setContentDescription(contentDescription);
                }
            }
            // Defaults to checkable when index 62 is absent, and is applied only when a drawable
            // attribute exists.
            startIconView.setCheckable(attributes.getBoolean(62, defaultCheckable));
        }

        // Defaults to the material minimum touch target size when index 65 is absent; a negative
        // value throws.
        int startIconSize = attributes.getDimensionPixelSize(65, getResources().getDimensionPixelSize(R.dimen.mtrl_min_touch_target_size));
        if (startIconSize < 0) {
            throw new IllegalArgumentException("startIconSize cannot be less than 0");
        }
        // minIconSize starts at 0, so a size of 0 leaves the icon's minimum width and height
        // untouched, while any other size is applied to both.
        if (startIconSize != minIconSize) {
            minIconSize = startIconSize;
            startIconView.setMinimumWidth(startIconSize);
            startIconView.setMinimumHeight(startIconSize);
        }
        if (attributes.hasValue(66)) {
            iconScaleType = f6_2.b(attributes.getInt(66, -1));
            startIconView.setScaleType(iconScaleType);
        }

        // Set up the prefix text view.
        prefixTextView.setVisibility(GONE);
        prefixTextView.setId(R.id.textinput_prefix_text);
        prefixTextView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        WeakHashMap viewMap = S_2.a;
        // Live region 1 is View.ACCESSIBILITY_LIVE_REGION_POLITE, so accessibility services
        // announce prefix changes without interrupting.
        prefixTextView.setAccessibilityLiveRegion(1);
        // Falls back to resource id 0 when the attribute is absent.
        prefixTextView.setTextAppearance(attributes.getResourceId(58, 0));
        if (attributes.hasValue(59)) {
            prefixTextView.setTextColor(styledAttributes.j(59));
        }
        CharSequence prefixText = attributes.getText(57);
        // An empty or missing prefix is stored as null, which updateVisibility treats as no
        // prefix. For example, "" leaves prefixText null and the prefix view gone, though the view
        // still receives the text.
        this.prefixText = !TextUtils.isEmpty(prefixText) ? prefixText : null;
        prefixTextView.setText(prefixText);

        // Runs before the children are added, so it sets visibility on views not yet in the row.
        updateVisibility();

        // The icon is added first and the prefix second, so the icon sits at the start edge.
        addView(startIconView);
        addView(prefixTextView);
    }

    public final void setStartIconDrawable(Drawable startIconDrawable) {
        final CheckableImageButton startIconView = this.startIconView;
        startIconView.setImageDrawable(startIconDrawable);
        if (startIconDrawable != null) {
            ColorStateList tint = iconTint;
            PorterDuff.Mode tintMode = iconTintMode;
            final TextInputLayout textInputLayout = this.textInputLayout;

            // The tint is applied before the icon is shown, and f6_2.e then runs with the same
            // iconTint.
            f6_2.a(textInputLayout, startIconView, tint, tintMode);
            setStartIconVisible(true);
            f6_2.e(textInputLayout, startIconView, iconTint);
        } else {
            // Without a drawable the icon is hidden and its click listeners and content
            // description are cleared.
            setStartIconVisible(false);
            View.OnLongClickListener listener = longClickListener;
            startIconView.setOnClickListener(null);
            f6_2.f(startIconView, listener);
            longClickListener = null;
            startIconView.setOnLongClickListener(null);
            f6_2.f(startIconView, null);
            if (startIconView.getContentDescription() != null) {
                startIconView.setContentDescription(null);
            }
        }
    }

    public final void setStartIconVisible(boolean visible) {
        int requiredVisibility = (visible) ? VISIBLE : GONE;
        // Returns early when the icon is already in the requested state, so padding and p() run
        // only on a real change. INVISIBLE counts as not visible, so a call with false on an
        // INVISIBLE icon returns without switching it to GONE.
        if ((startIconView.getVisibility() == VISIBLE) == visible) {
            return;
        }
        startIconView.setVisibility(requiredVisibility);
        updatePrefixPadding();
        updateVisibility();
    }

    public final void updatePrefixPadding() {
        final EditText editText = this.textInputLayout.L3;
        // With no EditText in L3 the prefix padding is left as it is.
        if (editText == null) {
            return;
        }
        int paddingStart;
        // When the icon is shown the prefix gets no start padding; otherwise it copies the edit
        // text's start padding.
        if (startIconView.getVisibility() == VISIBLE) {
            paddingStart = 0;
        } else {
            WeakHashMap viewMap = S_2.a;
            paddingStart = editText.getPaddingStart();
        }
        WeakHashMap viewMap = S_2.a;
        // Top and bottom follow the edit text's compound padding, and the end padding is a fixed
        // dimension.
        prefixTextView.setPaddingRelative(
                paddingStart,
                editText.getCompoundPaddingTop(),
                getContext().getResources().getDimensionPixelSize(R.dimen.material_input_text_to_prefix_suffix_padding),
                editText.getCompoundPaddingBottom());
    }

    public final void updateVisibility() {
        final int visibility;
        visibility = (prefixText == null || hintHidden) ? GONE : VISIBLE;

        // The row is shown when either child is, so an icon with no prefix still shows the row.
        setVisibility((startIconView.getVisibility() == VISIBLE || visibility == VISIBLE) ? VISIBLE : GONE);

        prefixTextView.setVisibility(visibility);
        // Called after every visibility pass, including the one in the constructor.
        this.textInputLayout.p();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after super.onMeasure on every measure, so the prefix padding tracks the edit
        // text's current padding.
        updatePrefixPadding();
    }

}
