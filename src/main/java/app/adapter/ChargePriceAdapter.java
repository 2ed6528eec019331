/*
 * Lists charge price options as tappable text chips whose look follows each model's checked flag:
 * checked chips get the full theme background with white text, and the others get the alternate
 * background with red-orange text. A tap reports that chip's model to the ChargeSelectListener.
 * Nothing here changes a checked flag, so moving the highlight needs the listener's side to update
 * the models and refresh the list.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.ChargePriceModel;

import java.util.ArrayList;
import java.util.List;

public class ChargePriceAdapter extends RecyclerView.Adapter<ChargePriceAdapter.ChargePriceViewHolder> {
    public List<ChargePriceModel> prices = new ArrayList<>();

    public Context context;
    /**
     * Must be set through setListener before any chip is tapped, because onItemClick calls it
     * without a null check.
     */
    public ChargeSelectListener listener;

    public ChargePriceAdapter(Context context) {
        this.context = context;
    }

    public void setListener(ChargeSelectListener chargeSelectListener) {
        listener = chargeSelectListener;
    }

    /**
     * A different list object causes the old one to be emptied in place before the reference
     * moves; passing the same list again skips the clear, so its contents survive.
     */
    public void setPrices(List<ChargePriceModel> prices) {
        if (this.prices != prices) {
            clearPrices();
        }
        this.prices = prices;
        notifyDataSetChanged();

    }

    public final void clearPrices() {
        prices.clear();
    }

    @Override
    public ChargePriceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_number, parent, false);
        return new ChargePriceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChargePriceViewHolder holder, int position) {
        final ChargePriceModel priceModel = prices.get(position);
        // The model is stored on the holder because the click listener is registered once in the
        // constructor and reports whatever model was last bound to it.
        holder.price = priceModel;
        holder.getTitleView().setText(priceModel.getName());
        // Both branches set the background and the text color, so a recycled chip never keeps the
        // other state's look.
        if (priceModel.isChecked()) {
            holder.getTitleView().setBackgroundResource(R.drawable.btn_rect_theme_full_suggest);
            holder.getTitleView().setTextColor(androidx.core.content.ContextCompat.getColor(context, com.chinaums.pppay.R.color.white));
        } else {
            holder.getTitleView().setBackgroundResource(R.drawable.btn_rect_theme_full_suggest2);
            holder.getTitleView().setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.red_orange));
        }
    }

    @Override
    public int getItemCount() {
        return prices.size();
    }

    public class ChargePriceViewHolder extends RecyclerView.ViewHolder {
        public ChargePriceModel price;
        public TextView titleView;

        public TextView getTitleView() {
            return titleView;
        }

        public ChargePriceViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_choose_title);
            titleView.setOnClickListener(this::onItemClick);

        }

        private void onItemClick(View v) {
            listener.onChargeSelected(price);
        }
    }

    public interface ChargeSelectListener {
        void onChargeSelected(ChargePriceModel price);
    }
}
