/*
 * Fits the view's text by measuring normally, then searching for the largest size at which a
 * StaticLayout stays within the measured width, height and line limit. It measures a second time
 * only when that size differs from the current one. The setter overrides record the requested
 * maximum and the line count and reset lastWidth, so the next onMeasure recomputes instead of
 * using the cache. The size found by the search is applied through super.setTextSize, which leaves
 * the stored maximum in textSize unchanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Shrinks text to fit the available width, height and maxLines. textSize holds the requested
 * maximum in px. cachedTextSize is reused while width, height spec and text are unchanged; a new
 * maximum or line limit drops it.
 */
public final class AutoSizeTextView extends TextView {
    public float cachedTextSize;
    public int maxLines;
    public float textSize;
    /**
     * A value of -1 means nothing is cached; the constructor and every setter write it to force a
     * fresh search.
     */
    public int lastWidth;
    public String lastText;
    public int lastHeightSpec;

    /**
     * setMaxLines goes through the override, so maxLines becomes 1 and the cache is invalidated
     * before textSize captures the default size in px.
     */
    public AutoSizeTextView(Context context) {
        super(context);
        this.lastWidth = -1;
        this.cachedTextSize = -1f;
        this.lastText = "";
        this.setMaxLines(1);
        this.setEllipsize(TextUtils.TruncateAt.END);
        this.textSize = super.getTextSize();
    }

    // Returns true when the text at this size needs more lines or height than allowed.
    public static boolean overflows(float textSize, TextPaint textPaint, String text, int width, int height, int maxLines) {
        // This changes the paint's own size, so onMeasure passes a copy rather than the paint the
        // view draws with.
        textPaint.setTextSize(textSize);
        StaticLayout layout = new StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        return layout.getLineCount() > maxLines || layout.getHeight() > height;
    }

    @Override
    public final void onMeasure(int wSpec, int hSpec) {
        super.onMeasure(wSpec, hSpec);
        // Starts from the requested maximum, which is applied unchanged when the width spec is
        // zero.
        float newSize = this.textSize;
        int width = MeasureSpec.getSize(wSpec);
        if (width > 0) {
            String text = this.getText().toString();
            // The same width, height spec and text reuse cachedTextSize without building any
            // layouts.
            if (width == this.lastWidth && hSpec == this.lastHeightSpec && text.equals(this.lastText)) {
                newSize = this.cachedTextSize;
            } else {
                this.lastWidth = width;
                this.lastHeightSpec = hSpec;
                this.lastText = text;
                int mode = MeasureSpec.getMode(hSpec);
                // An UNSPECIFIED height sets no limit, so Integer.MAX_VALUE leaves only the width
                // and maxLines to constrain the size.
                int newheight = mode == MeasureSpec.EXACTLY ||
                        mode == MeasureSpec.AT_MOST ?
                        MeasureSpec.getSize(hSpec) :
                        Integer.MAX_VALUE;
                float maxTextSize = this.textSize;
                // Each dimension loses its compound padding plus one pixel. For example, width 300
                // with 10 px padding on each side leaves 279.
                int realwidth = width - (1 + this.getCompoundPaddingLeft() + this.getCompoundPaddingRight());
                int realheight = newheight -
                        (1 + this.getCompoundPaddingTop() + this.getCompoundPaddingBottom());
                // Without a positive width the size stays at the maximum, and that size is still
                // cached.
                if (realwidth > 0) {
                    String text2 = this.getText().toString();
                    TextPaint paint = this.getPaint();
                    Typeface ftype = this.getTypeface();
                    float floorSize = DensityUtils.dpToPx(8f);
                    // The copy keeps overflows from resizing the paint the view draws with; the
                    // typeface is set on it again explicitly.
                    Paint paintCopy = new Paint();
                    paintCopy.set(paint);
                    TextPaint measurePaint = new TextPaint(paintCopy);
                    measurePaint.setTypeface(ftype);
                    // When text at the maximum size already fits, no search runs.
                    if (overflows(maxTextSize, measurePaint, text2, realwidth, realheight, this.maxLines)) {
                        // Binary search for the largest size that still fits.
                        float upperTextSize = maxTextSize;
                        float minTextSize = floorSize;
                        // In the loop, upper is a size known to overflow and minTextSize the best
                        // fitting candidate; the search stops once they are within 0.5 px. The
                        // floor itself is never tested, so it is returned when nothing larger
                        // fits. Example with 40 and 16: a fitting 28 raises the lower bound to 28,
                        // then an overflowing 34 lowers upper to 34.
                        while (upperTextSize - minTextSize > 0.5f) {
                            float middleTextSize = (upperTextSize + minTextSize) / 2f;
                            if (overflows(middleTextSize, measurePaint, text2, realwidth, realheight, this.maxLines)) {
                                upperTextSize = middleTextSize;
                            } else {
                                minTextSize = middleTextSize;
                            }
                        }
                        maxTextSize = minTextSize;
                    }
                    newSize = maxTextSize;
                    // Sizes of 10 px and above are rounded down to whole pixels, e.g. 27.6 becomes
                    // 27; smaller sizes keep their fraction.
                    if (maxTextSize >= 10) {
                        newSize = (float) Math.floor(maxTextSize);
                    }
                }
                this.cachedTextSize = newSize;
            }
        }
        // Re-measures only when the applied size differs by more than 0.1 px, which avoids a
        // second pass when nothing changed. super.setTextSize bypasses the override, so textSize
        // and the cache survive.
        if (Math.abs(this.getTextSize() - newSize) > 0.1f) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
            super.onMeasure(wSpec, hSpec);
        }
    }

    @Override
    public final void setMaxLines(int maxLines) {
        // lastWidth is reset after the new limit is stored, so the next onMeasure searches again
        // with it.
        super.setMaxLines(maxLines);
        this.maxLines = maxLines;
        this.lastWidth = -1;
    }

    @Override
    public final void setTextSize(float size) {
        super.setTextSize(size);
        // super.getTextSize returns px, so textSize is in px whatever unit the caller passed.
        this.textSize = super.getTextSize();
        this.lastWidth = -1;
    }

    @Override
    public final void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        this.textSize = super.getTextSize();
        this.lastWidth = -1;
    }
}
