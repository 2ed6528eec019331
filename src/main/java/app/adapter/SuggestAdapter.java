/*
 * Lists suggestion entries as question cards. setData swaps in the given list and redraws. Each
 * card shows the entry's description after "Q： ", and a tap on the card passes that entry to
 * OnSuggestClickListener. Rows are inflated with the parent's context.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.CustSuggestForAPP;

import java.util.ArrayList;
import java.util.List;

public class SuggestAdapter extends RecyclerView.Adapter<SuggestAdapter.SuggestViewHolder> {

    public interface OnSuggestClickListener{
        void onSuggestClick(CustSuggestForAPP.DataBean bean);
    }

    public List<CustSuggestForAPP.DataBean> items=new ArrayList<>();

    public OnSuggestClickListener callback;

    public SuggestAdapter(Context context, OnSuggestClickListener listener){
        callback=listener;
    }

    public void setData(ArrayList<CustSuggestForAPP.DataBean> data){
        items.clear();
        // The caller's list is kept by reference, so the adapter reads whatever the caller later
        // holds in it. The argument must not be null, since getItemCount reads its size.
        items=data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SuggestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.suggest_adapter_item_my,parent,false);
        return  new SuggestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SuggestViewHolder suggestViewHolder, int i) {
        final CustSuggestForAPP.DataBean bean=items.get(i);
        // A null description is printed as the text "null" after the prefix, because string
        // concatenation converts null that way.
        suggestViewHolder.questionText.setText("Q： "+bean.getSuggestDesc());
        // The lambda captures the bound entry itself, not its position, so a tap always hands back
        // the object shown on that card.
        suggestViewHolder.cardRoot.setOnClickListener(view -> onSuggestClick(bean,view));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class SuggestViewHolder extends RecyclerView.ViewHolder{
        public TextView questionText;
        public CardView cardRoot;
        public SuggestViewHolder(@NonNull View itemView) {
            super(itemView);
            questionText=itemView.findViewById(R.id.tv_question);
            cardRoot=itemView.findViewById(R.id.root);
        }
    }

    private void onSuggestClick(final CustSuggestForAPP.DataBean bean,final View view){
        // Only the entry reaches the listener.
        callback.onSuggestClick(bean);
    }

}
