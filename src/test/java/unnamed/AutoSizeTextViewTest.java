/*
 * Checks that AutoSizeTextView fits its text again when a new size is set or the height limit
 * shrinks, at a fixed exact width of 1000 px.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.TypedValue;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AutoSizeTextViewTest {

    @Test
    public void aNewMaximumOrHeightLimitIsFittedAgain() {
        // Built in code on the application context, with no layout attributes.
        AutoSizeTextView view = new AutoSizeTextView(RuntimeEnvironment.getApplication());
        view.setText("Lotto");
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);
        int width = MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY);
        // A height limit of 1000 px leaves room, so the set 40 px size is kept within 0.1.
        view.measure(width, MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST));
        assertEquals(40, view.getTextSize(), 0.1);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20);
        // A smaller size set later must also be kept, not replaced by the earlier fit.
        view.measure(width, MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST));
        assertEquals(20, view.getTextSize(), 0.1);
        // Same width and text, less height: the text shrinks to fit it.
        view.measure(width, MeasureSpec.makeMeasureSpec(12, MeasureSpec.AT_MOST));
        assertTrue(String.valueOf(view.getTextSize()), view.getTextSize() < 20);
    }
}
