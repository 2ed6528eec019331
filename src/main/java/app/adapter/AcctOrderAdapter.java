/*
 * Holds an ordered list of account entries for a RecyclerView and shows each row's account type as
 * a label. When a drag helper reports a move through onItemMove, it reorders the list to match.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.AcctNoSecretBean;

import app.util.SortCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AcctOrderAdapter extends RecyclerView.Adapter<AcctOrderAdapter.AcctViewHolder> implements SortCallback.ItemTouchHelperAdapter {

	/**
	 * Backing list. setData replaces this reference with the caller's list, so the adapter and the
	 * caller share that list afterwards.
	 */
	public List<AcctNoSecretBean.DataEntity> data = new ArrayList<>() ;
	public AcctOrderAdapter(Context mContext) {
	}
	/**
	 * Moves the item one adjacent swap at a time, so every row in between shifts one place. From 0
	 * to 2 on [A,B,C] gives [B,A,C], then [B,C,A]. A position equal to the list size is ignored.
	 */
	@Override public void onItemMove(int fromPosition, int toPosition) {
		if (fromPosition == data.size() || toPosition == data.size()) {
			return;
		}
		if (fromPosition < toPosition) {
			for (int i = fromPosition; i < toPosition; i++) {
				Collections.swap(data, i, i + 1);
			}
		} else {
			for (int i = fromPosition; i > toPosition; i--) {
				Collections.swap(data, i, i - 1);
			}
		}

		notifyItemMoved(fromPosition, toPosition);
	}

	/**
	 * Empties the current list object before taking the new one, then redraws every row.
	 */
	public void setData(List<AcctNoSecretBean.DataEntity> data) {
		this.clearData();
		this.data = data;
		notifyDataSetChanged();
	}

	public void clearData(){
		this.data.clear();;
	}


	@Override public AcctViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View itemView = LayoutInflater.from(viewGroup.getContext())
											.inflate(R.layout.acct_order_item, viewGroup, false);
		return new AcctViewHolder(itemView);
	}

	@Override public void onBindViewHolder(AcctViewHolder holder, int position) {
		AcctNoSecretBean.DataEntity item = this.data.get(position);
		// Type codes 1, 2, 3 and 5 each have a label. Any other code sets no text, so the reused
		// view keeps whatever it showed last.
		if (item.getAcctType() == 1) {
			holder.typeText.setText("支付宝");
		} else if (item.getAcctType() == 2) {
			holder.typeText.setText("微信");
		}else if(item.getAcctType() == 3){
			holder.typeText.setText("银联");
		}else if(item.getAcctType() == 5){
			holder.typeText.setText("账户余额");
		}


	}

	@Override public int getItemCount() {
		return data.size();
	}

	/**
	 * Swipe removal does nothing here.
	 */
	@Override public void onItemDismiss(int position) { }

	public class AcctViewHolder extends RecyclerView.ViewHolder {
		public TextView typeText;

		public AcctViewHolder(View itemView) {
			super(itemView);
			typeText = itemView.findViewById(R.id.type_text);

		}
	}
}
