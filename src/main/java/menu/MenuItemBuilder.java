package menu;

import android.content.Context;

import com.yanzhenjie.recyclerview.SwipeMenuItem;

/**
 * A swipe menu item whose setters can be chained into a MenuItemBuilder variable.
 */
public class MenuItemBuilder extends SwipeMenuItem {

    public MenuItemBuilder(Context context) {
        super(context);
    }

    /** Background drawable resource. */
    @Override
    public MenuItemBuilder setBackground(int resId) {
        // Calls the base setter and then returns this typed as MenuItemBuilder, so a chain keeps
        // the subtype. Every setter below does the same.
        super.setBackground(resId);
        return this;
    }

    @Override
    public MenuItemBuilder setText(String title) {
        super.setText(title);
        return this;
    }

    @Override
    public MenuItemBuilder setTextColor(int color) {
        super.setTextColor(color);
        return this;
    }

    /** Text size in sp. */
    @Override
    public MenuItemBuilder setTextSize(int textSize) {
        super.setTextSize(textSize);
        return this;
    }

    /** Width in pixels. */
    @Override
    public MenuItemBuilder setWidth(int width) {
        // Pixels, not dp; scale by the display density first.
        super.setWidth(width);
        return this;
    }

    /** Height in pixels, or a ViewGroup.LayoutParams constant such as MATCH_PARENT. */
    @Override
    public MenuItemBuilder setHeight(int height) {
        super.setHeight(height);
        return this;
    }
}
