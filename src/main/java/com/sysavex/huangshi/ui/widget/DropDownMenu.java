package com.sysavex.huangshi.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter bar over a content view: one tab per title; a tap on a tab drops its panel down over
 * the content (with a dim mask below it), a tap on the same tab or the mask folds it up again.
 * setDropDownMenu fills it once; the screen folds it with closeMenu after a choice.
 */
public class DropDownMenu extends LinearLayout {

    private static final int TAB_SELECTED_COLOR = Color.rgb(38, 128, 235);
    private static final int TAB_UNSELECTED_COLOR = Color.rgb(51, 51, 51);

    private final LinearLayout tabMenuView;
    private final FrameLayout containerView;
    /**
     * Null until setDropDownMenu. Before that closeMenu returns early (currentTabPosition is -1),
     * and there are no tabs to tap.
     */
    private FrameLayout popupMenuViews;
    private View maskView;
    private final List<TextView> tabs = new ArrayList<>();
    /** Index of the open tab, -1 when the menu is folded. */
    private int currentTabPosition = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(Color.WHITE);
        addView(tabMenuView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View underline = new View(context);
        underline.setBackgroundColor(Color.rgb(229, 229, 229));
        addView(underline, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(1)));
        containerView = new FrameLayout(context);
        // Height 0 with weight 1 gives the content all the height left under the tab row and the 1
        // dp line.
        addView(containerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /**
     * @param tabTexts   one title per tab
     * @param popupViews the panel of each tab, in the order of tabTexts
     * @param contentView the view shown under the bar
     */
    public void setDropDownMenu(String[] tabTexts, List<View> popupViews, View contentView) {
        // switchMenu pairs tab i with child i of the panel frame, so the two counts must match.
        if (tabTexts.length != popupViews.size()) {
            throw new IllegalArgumentException("tabTexts.length should be equal popupViews.size()");
        }
        // Clearing first lets a second call replace every tab, panel and content view instead of
        // appending.
        tabMenuView.removeAllViews();
        tabs.clear();
        for (int i = 0; i < tabTexts.length; i++) {
            addTab(tabTexts[i], i);
        }
        // FrameLayout draws children in order: content, then the mask over it, then the panel on
        // top of the mask.
        containerView.removeAllViews();
        containerView.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        maskView = new View(getContext());
        // ARGB with alpha 0x88: a half-transparent grey, so the content stays visible under it.
        maskView.setBackgroundColor(0x88888888);
        maskView.setOnClickListener(v -> closeMenu());
        maskView.setVisibility(GONE);
        containerView.addView(maskView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        popupMenuViews = new FrameLayout(getContext());
        popupMenuViews.setBackgroundColor(Color.WHITE);
        popupMenuViews.setVisibility(GONE);
        // WRAP_CONTENT keeps the panel only as tall as its contents, so the mask shows below it
        // and a tap there folds the menu.
        containerView.addView(popupMenuViews, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        for (View popupView : popupViews) {
            popupView.setVisibility(GONE);
            popupMenuViews.addView(popupView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // A freshly filled menu starts folded, whatever tab was open before.
        currentTabPosition = -1;
    }

    private void addTab(String text, int index) {
        TextView tab = new TextView(getContext());
        tab.setText(text);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setTextColor(TAB_UNSELECTED_COLOR);
        tab.setPadding(dp(5), dp(12), dp(5), dp(12));
        // Each tab's listener captures its own index.
        tab.setOnClickListener(v -> switchMenu(index));
        tabMenuView.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        tabs.add(tab);
    }

    /**
     * Opens the panel of the tapped tab, or folds the menu when that panel is already open.
     */
    private void switchMenu(int index) {
        if (index == currentTabPosition) {
            closeMenu();
            return;
        }
        // Recolours every tab and hides every other panel, so going straight from one open tab to
        // another needs no closeMenu first.
        for (int i = 0; i < tabs.size(); i++) {
            boolean open = i == index;
            tabs.get(i).setTextColor(open ? TAB_SELECTED_COLOR : TAB_UNSELECTED_COLOR);
            // Child i is the panel of tab i, by the order they were added above.
            popupMenuViews.getChildAt(i).setVisibility(open ? VISIBLE : GONE);
        }
        popupMenuViews.setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);
        currentTabPosition = index;
    }

    /**
     * Folds the open panel, if any.
     */
    public void closeMenu() {
        if (currentTabPosition == -1) {
            return;
        }
        tabs.get(currentTabPosition).setTextColor(TAB_UNSELECTED_COLOR);
        popupMenuViews.getChildAt(currentTabPosition).setVisibility(GONE);
        popupMenuViews.setVisibility(GONE);
        maskView.setVisibility(GONE);
        currentTabPosition = -1;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 5 dp at density 2.75 is 13.75 + 0.5, which gives 14 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
