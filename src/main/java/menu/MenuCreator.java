package menu;

import com.yanzhenjie.recyclerview.SwipeMenuCreator;

/**
 * Creates the swipe menus of a list row: onCreateMenu(leftMenu, rightMenu, viewType) adds items
 * (see {@link MenuItemBuilder}) to either side. Set on a SwipeRecyclerView with
 * setSwipeMenuCreator.
 */
public interface MenuCreator extends SwipeMenuCreator {
}
