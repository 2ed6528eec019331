package menu;

import com.yanzhenjie.recyclerview.OnItemMenuClickListener;

/**
 * Receives taps on swipe menu items: onItemClick(menuBridge, adapterPosition), where the bridge
 * tells the menu side and item index and can close the menu. Set on a SwipeRecyclerView with
 * setOnItemMenuClickListener.
 */
public interface MenuItemClickListener extends OnItemMenuClickListener {
}
