/*
 * Gives static helpers for TextView layout and selection callbacks. One helper builds
 * PrecomputedParams, either from TextApi28 on API 28 and later or from a copied paint, break and
 * hyphenation settings, and a direction heuristic. Three helpers set padding or line spacing so
 * that distances measured from the font metrics match a requested pixel value. The callback pair
 * wraps ActionMode callbacks on API 27 and below and unwraps them again, while leaving existing
 * wrappers as they are.
 */
package app.support2;

import android.graphics.Paint;
import android.os.Build;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.method.PasswordTransformationMethod;
import android.view.ActionMode;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.text.PrecomputedParams;
import app.textcompat.LocaleCompat;
import app.textcompat.TextApi28;
import app.textcompat.TextMetricsCompat;
import app.textcompat.WrappedCallback;
import app.util.ArgumentChecks;
import app.widget.CompatTextView;

public abstract class TextViewHelper {

	public static PrecomputedParams createTextLayoutParams(CompatTextView tv) {
		// On API 28 and later the whole parameter set comes from TextApi28, and the direction
		// logic below is skipped.
		if (Build.VERSION.SDK_INT >= 28) {
			return new PrecomputedParams(TextApi28.createParams(tv));
		} else {
			// Copying the paint keeps the returned params separate from later changes to the
			// view's own paint.
			TextPaint paint = new TextPaint(tv.getPaint());
			// FIRSTSTRONG_LTR is the result whenever none of the branches below replaces it.
			TextDirectionHeuristic dirHeu = TextDirectionHeuristics.FIRSTSTRONG_LTR;
			int breakStrategy = TextMetricsCompat.getBreakStrategy(tv);
			int hyphFreq = TextMetricsCompat.getHyphenationFrequency(tv);
			
			// Password fields are always laid out left to right, whatever the view's text
			// direction is.
			if (tv.getTransformationMethod() instanceof PasswordTransformationMethod) {
				dirHeu = TextDirectionHeuristics.LTR;
			} else if (Build.VERSION.SDK_INT >= 28 && ((tv.getInputType() & EditorInfo.TYPE_MASK_CLASS) == EditorInfo.TYPE_CLASS_PHONE)) {
				String[] localeStrings = TextApi28.getLocaleStrings(LocaleCompat.getPrimaryLocale(tv.getTextLocale()));
				switch (Character.getDirectionality(localeStrings[0].codePointAt(0))) {
					case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
					case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC: {
						dirHeu = TextDirectionHeuristics.RTL;
						break;
					}
					default: {
						dirHeu = TextDirectionHeuristics.LTR;
					}
				}
			} else {
				boolean isRtl = tv.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
				switch (tv.getTextDirection()) {
					case View.TEXT_DIRECTION_RTL: {
						dirHeu = TextDirectionHeuristics.RTL;
						break;
					}
					case View.TEXT_DIRECTION_FIRST_STRONG_LTR: {
						dirHeu = TextDirectionHeuristics.FIRSTSTRONG_LTR;
						break;
					}
					case View.TEXT_DIRECTION_FIRST_STRONG_RTL: {
						dirHeu = TextDirectionHeuristics.FIRSTSTRONG_RTL;
						break;
					}
					case View.TEXT_DIRECTION_LTR: {
						dirHeu = TextDirectionHeuristics.LTR;
						break;
					}
					case View.TEXT_DIRECTION_LOCALE: {
						dirHeu = TextDirectionHeuristics.LOCALE;
						break;
					}
					case View.TEXT_DIRECTION_ANY_RTL: {
						dirHeu = TextDirectionHeuristics.ANYRTL_LTR;
						break;
					}
					// Direction values not listed above give FIRSTSTRONG_RTL for a right-to-left
					// layout and otherwise keep FIRSTSTRONG_LTR.
					default: {
						if (isRtl) {
							dirHeu = TextDirectionHeuristics.FIRSTSTRONG_RTL;
						}
						break;
					}
				}
			}
			return new PrecomputedParams(paint, dirHeu, breakStrategy, hyphFreq);
		}
	}

	public static void setFontTopPadding(TextView tv, int topPadding) {
		ArgumentChecks.checkNonNegative(topPadding);
		// API 28 and later let the platform set the first baseline distance directly.
		if (Build.VERSION.SDK_INT >= 28) {
			tv.setFirstBaselineToTopHeight(topPadding);
		} else {
			Paint.FontMetricsInt fm = tv.getPaint().getFontMetricsInt();
			int ascent;
			// With font padding included, the distance above the baseline is fm.top, otherwise
			// fm.ascent, and both are negative in Android font metrics.
			if (tv.getIncludeFontPadding()) {
				ascent = fm.top;
			} else {
				ascent = fm.ascent;
			}
			// Example: topPadding 20 with ascent -15 sets the top padding to 5, and a request no
			// larger than 15 leaves the padding unchanged.
			if (topPadding > Math.abs(ascent)) {
				tv.setPadding(tv.getPaddingLeft(), topPadding + ascent, tv.getPaddingRight(), tv.getPaddingBottom());
			}
		}
	}

	public static void setFontBottomPadding(TextView tv, int bottomPadding) {
		ArgumentChecks.checkNonNegative(bottomPadding);
		Paint.FontMetricsInt fm = tv.getPaint().getFontMetricsInt();
		int descent;
		// With font padding included, the distance below the baseline is fm.bottom, otherwise
		// fm.descent, and both are positive.
		if (tv.getIncludeFontPadding()) {
			descent = fm.bottom;
		} else {
			descent = fm.descent;
		}
		// Example: bottomPadding 20 with descent 6 sets the bottom padding to 14, and a request of
		// 6 or less changes nothing.
		if (bottomPadding > Math.abs(descent)) {
			tv.setPadding(tv.getPaddingLeft(), tv.getPaddingTop(), tv.getPaddingRight(), bottomPadding - descent);
		}
	}

	public static void setFontLineSpacing(TextView tv, int lineSpacing) {
		ArgumentChecks.checkNonNegative(lineSpacing);
		// The returned value is the font's line spacing, and the difference is added as extra
		// spacing with multiplier 1: a request of 24 with font spacing 19 adds 5.
		int fontLineSpacing = tv.getPaint().getFontMetricsInt(null);
		if (lineSpacing != fontLineSpacing) {
			tv.setLineSpacing(lineSpacing - fontLineSpacing, 1);
		}
	}

	public static ActionMode.Callback unwrapCallback(ActionMode.Callback callback) {
		// Only a WrappedCallback is unwrapped to its delegate, and any other callback, including
		// null, comes back unchanged.
		if (callback instanceof WrappedCallback) {
			return ((WrappedCallback) callback).delegate;
		}
		return callback;
	}

	public static ActionMode.Callback wrapCallback(ActionMode.Callback callback, TextView textView) {
		// Wrapping happens only on API 27 and below, skips null, and never wraps a callback twice,
		// so unwrapCallback gets back the original callback.
		if (Build.VERSION.SDK_INT <= 27 && !(callback instanceof WrappedCallback) && callback != null) {
			return new WrappedCallback(callback, textView);
		}
		return callback;
	}
}
