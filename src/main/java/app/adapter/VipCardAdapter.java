/*
 * Shows the user's member parking cards in a RecyclerView, one item_card_mine row per card, styled
 * by card status and card type. setCards swaps the held list, resets per-position flags and
 * redraws the list; onBindViewHolder then picks icons, backgrounds, colours and status text from
 * the card's fields. Taps are forwarded through two callbacks: the card body goes to
 * CardClickListener, and the pay button and the park-more link go to CardActionListener. Both
 * listeners must be set before the matching views are tapped, since the handlers call them
 * directly.
 */
package app.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.QueryUserVipCardsResponse;
import com.sysavex.huangshi.ui.view.ChenllTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipCardAdapter extends RecyclerView.Adapter<VipCardAdapter.CardViewHolder> {

    public List<QueryUserVipCardsResponse.DataBean> cards = new ArrayList<>();
    public ArrayList<String> labels = new ArrayList<>();
    /**
     * Keyed by position; setCards fills it with false for each card index.
     */
    public Map<Integer, Boolean> selectionMap = new HashMap<>();
    public CardClickListener cardClickListener;
    public CardActionListener cardActionListener;

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_mine, parent, false);
        return new CardViewHolder(view);
    }

    /**
     * clearCards empties the list kept from the previous call, which belongs to its earlier
     * caller, before the new list is stored.
     */
    public void setCards(List<QueryUserVipCardsResponse.DataBean> cards) {
        this.clearCards();
        this.cards = cards;
        // Both collections are rebuilt from scratch on each call, so stale positions from a longer
        // earlier list do not remain.
        selectionMap.clear();
        labels.clear();
        for (int i = 0; i < this.cards.size(); i++) {
            selectionMap.put(i, false);
        }
        // labels always ends with eight entries whose suffixes run from 0 to 7, whatever the
        // number of cards.
        for (int i = 0; i < 8; i++) {
            labels.add("zhonggou" + i);
        }
        notifyDataSetChanged();
    }

    public void clearCards() {
        this.cards.clear();
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    /**
     * All positions report the card count as their type, so every row shares one layout.
     */
    @Override
    public int getItemViewType(int position) {
        return cards.size();
    }

    @Override
    public void onBindViewHolder(final CardViewHolder holder, final int position) {
        final QueryUserVipCardsResponse.DataBean dataBean = cards.get(position);
        // Stored so the pay and card click handlers in the holder pass the card currently bound to
        // this row.
        holder.card = dataBean;
        holder.cardNumberText.setText(dataBean.getCarNumber());
        // Each card needs at least one park in its list, since the first park's name is read
        // without a size check.
        holder.parkNameText.setText(dataBean.getParkList().get(0).getParkName());
        holder.dateText.setText(dataBean.getEffDate() + "至" + dataBean.getExpDate());
        // A null status leaves the status text, icon, colours and pay button as they were, so only
        // a non-null status restyles the row.
        if (dataBean.getCardStatus() != null) {
            // Status "1" means the active styling; any other non-null status takes the grey branch
            // below.
            if ("1".equals(dataBean.getCardStatus())) {
                // Card types "4", "1", "2" and "3" have their own styles, and any other value,
                // including null, falls through to the last branch.
                if ("4".equals(dataBean.getCardType())) {
                    holder.typeIcon.setImageResource(R.mipmap.icon_back_more_park_right_yue);
                    holder.cardLayout.setBackgroundResource(R.drawable.back_vip_my_yueka);
                    holder.payButton.setBackgroundResource(R.drawable.back_vip_my_yueka_btn);
                    holder.statusText.setText("月卡生效中");
                    holder.parkMoreText.setTextColor(Color.rgb(217, 104, 33));
                    holder.statusText.setBeltColor(Color.rgb(241, 152, 87));
                } else if ("1".equals(dataBean.getCardType())) {
                    holder.typeIcon.setImageResource(R.mipmap.icon_back_more_park_right_nian);
                    holder.cardLayout.setBackgroundResource(R.drawable.back_vip_my_nianka);
                    holder.payButton.setBackgroundResource(R.drawable.back_vip_my_nianka_btn);
                    holder.statusText.setText("年卡生效中");
                    holder.parkMoreText.setTextColor(Color.rgb(97, 202, 254));
                    holder.statusText.setBeltColor(Color.rgb(97, 202, 254));
                } else if ("2".equals(dataBean.getCardType())) {
                    holder.typeIcon.setImageResource(R.mipmap.icon_back_more_park_right_ban);
                    holder.cardLayout.setBackgroundResource(R.drawable.back_vip_my_bannianka);
                    holder.payButton.setBackgroundResource(R.drawable.back_vip_my_bannianka_btn);
                    holder.statusText.setText("半年卡生效中");
                    holder.parkMoreText.setTextColor(Color.rgb(242, 19, 45));
                    holder.statusText.setBeltColor(Color.rgb(234, 53, 65));
                } else if ("3".equals(dataBean.getCardType())) {
                    holder.typeIcon.setImageResource(R.mipmap.icon_back_more_park_right_ji);
                    holder.cardLayout.setBackgroundResource(R.drawable.back_vip_my_jika);
                    holder.payButton.setBackgroundResource(R.drawable.back_vip_my_jika_btn);
                    holder.statusText.setText("季卡生效中");
                    holder.parkMoreText.setTextColor(Color.rgb(65, 0, 210));
                    holder.statusText.setBeltColor(Color.rgb(65, 0, 209));
                } else {
                    holder.typeIcon.setImageResource(R.mipmap.icon_back_more_park_right_ri);
                    holder.cardLayout.setBackgroundResource(R.drawable.back_vip_my_rika);
                    holder.payButton.setBackgroundResource(R.drawable.back_vip_my_rika_btn);
                    holder.statusText.setText("日卡生效中");
                    holder.parkMoreText.setTextColor(Color.rgb(74, 230, 43));
                    holder.statusText.setBeltColor(Color.rgb(101, 228, 90));
                }
                // Sale channel "3", compared ignoring case, hides the pay button even on an active
                // card; any other value shows it.
                if ("3".equalsIgnoreCase(dataBean.getSaleChannel())) {
                    holder.payButton.setVisibility(View.GONE);
                } else {
                    holder.payButton.setVisibility(View.VISIBLE);
                }
            } else {
                // Every non-"1" status uses the same grey icon, background and colours regardless
                // of card type; only the text differs.
                holder.typeIcon.setImageResource(R.mipmap.icon_back_more_park_right_shixiao);
                holder.cardLayout.setBackgroundResource(R.drawable.back_vip_my_rika_shixiao);
                holder.parkMoreText.setTextColor(Color.rgb(211, 211, 211));
                holder.statusText.setBeltColor(Color.rgb(123, 123, 123));
                //  卡片状态变了 不显示续费按钮
                holder.payButton.setVisibility(View.GONE);
                if ("4".equals(dataBean.getCardType())) {
                    holder.statusText.setText("月卡已失效");
                } else if ("1".equals(dataBean.getCardType())) {
                    holder.statusText.setText("年卡已失效");
                } else if ("2".equals(dataBean.getCardType())) {
                    holder.statusText.setText("半年卡已失效");
                } else if ("3".equals(dataBean.getCardType())) {
                    holder.statusText.setText("季卡已失效");
                } else {
                    holder.statusText.setText("日卡已失效");
                }
            }
        }

        // The type label is set whatever the status, with the same fallback as above: an unknown
        // card type reads as the last label.
        if ("4".equals(dataBean.getCardType())) {
            holder.typeText.setText("会员卡-月卡");
        } else if ("1".equals(dataBean.getCardType())) {
            holder.typeText.setText("会员卡-年卡");
        } else if ("2".equals(dataBean.getCardType())) {
            holder.typeText.setText("会员卡-半年卡");
        } else if ("3".equals(dataBean.getCardType())) {
            holder.typeText.setText("会员卡-季卡");
        } else {
            holder.typeText.setText("会员卡-日卡");
        }


        // Reset on each bind so a recycled row opens the park list of the card it now shows.
        holder.parkMoreLayout.setOnClickListener(v -> onParkMoreClick(dataBean, v));
        // The link shows only when a card covers more than one park: 3 parks show it, 1 park hides
        // it.
        if (dataBean.getParkList().size() > 1) {
            holder.parkMoreLayout.setVisibility(View.VISIBLE);
        } else {
            holder.parkMoreLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Hands the whole park list of the tapped card to the listener.
     */
    private void onParkMoreClick(QueryUserVipCardsResponse.DataBean dataBean, View v) {
        cardActionListener.showParkList(dataBean.getParkList());
    }

    public class CardViewHolder extends RecyclerView.ViewHolder {
        public QueryUserVipCardsResponse.DataBean card;
        public TextView cardNumberText;
        public TextView parkNameText;
        public TextView typeText;
        public TextView dateText;
        public Button payButton;
        public ChenllTextView statusText;
        public RelativeLayout cardLayout;
        public ImageView typeIcon;
        public TextView parkMoreText;
        public LinearLayout parkMoreLayout;

        public CardViewHolder(View itemView) {
            super(itemView);
            typeText = itemView.findViewById(R.id.tv_card_type);
            cardNumberText = itemView.findViewById(R.id.tv_card_num);
            parkNameText = itemView.findViewById(R.id.tv_park_name);
            dateText = itemView.findViewById(R.id.tv_park_time);
            payButton = itemView.findViewById(R.id.btn_quick_pay);
            statusText = itemView.findViewById(R.id.tv_card_status);
            cardLayout = itemView.findViewById(R.id.activity_card_mine);
            typeIcon = itemView.findViewById(R.id.img_park_more);
            parkMoreText = itemView.findViewById(R.id.tv_park_more);
            parkMoreLayout = itemView.findViewById(R.id.tv_ll_park_more);
            // Listeners are attached once per holder, not per bind; they read card, which each
            // bind updates.
            payButton.setOnClickListener(this::onPayClick);
            cardLayout.setOnClickListener(this::onCardClick);
        }

        private void onPayClick(View v) {
            cardActionListener.onPayClick(card);
        }

        private void onCardClick(View v) {
            cardClickListener.onCardClick(card);
        }
    }

    public void setCardClickListener(CardClickListener cardClickListener) {
        this.cardClickListener = cardClickListener;
    }

    public void setCardActionListener(CardActionListener cardActionListener) {
        this.cardActionListener = cardActionListener;
    }

    public interface CardClickListener {
        public void onCardClick(QueryUserVipCardsResponse.DataBean dataBean);
    }

    public interface CardActionListener {
        public void onPayClick(QueryUserVipCardsResponse.DataBean dataBean);

        /**
         * Receives the park list of the card whose park-more link was tapped.
         */
        public void showParkList(ArrayList<QueryUserVipCardsResponse.DataBean.ParkListBean> parkIds);
    }

}
