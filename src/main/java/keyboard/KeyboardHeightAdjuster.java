/*
 * Resizes a root view so its height matches the bottom edge of the window's visible display frame,
 * re-checking on every global layout pass; attach creates an instance that stays reachable through
 * the registered listener.
 */
package keyboard;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

// Keeps the view's height equal to the bottom of the visible window frame.
public class KeyboardHeightAdjuster {

    public View rootView;
    public int previousBottom;
    public ViewGroup.LayoutParams layoutParams;

    public KeyboardHeightAdjuster(View rootView) {
        // A null view leaves the instance without a listener, so adjustHeight is never triggered.
        if (rootView == null) return;
        this.rootView = rootView;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                KeyboardHeightAdjuster.this.adjustHeight();
            }
        });
        layoutParams = rootView.getLayoutParams();
    }

    public static void attach(View rootView) {
        new KeyboardHeightAdjuster(rootView);
    }

    public final void adjustHeight() {
        int visibleBottom = findBottom();
        // previousBottom starts at 0, so the first nonzero bottom is applied; the comparison keeps
        // requestLayout from repeating on unchanged passes.
        if (visibleBottom != previousBottom) {
            layoutParams.height = visibleBottom;
            rootView.requestLayout();
            previousBottom = visibleBottom;
        }
    }

    public final int findBottom() {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        return rect.bottom;
    }
}
