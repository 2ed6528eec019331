/*
 * Renders the reply thread of one suggestion as chat-style rows. A user type of 1 uses the
 * right-hand bubble, and any other value uses the left-hand one. The chosen side gets the answer
 * text and the formatted creation time. setReplies swaps in the given list and redraws.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.CCustSuggestDetail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SuggestReplyAdapter extends RecyclerView.Adapter<SuggestReplyAdapter.ReplyViewHolder> {


    public List<CCustSuggestDetail.DataBean> replies=new ArrayList<>();

    public SuggestReplyAdapter(Context context){

    }

    /**
     * The caller's list is kept by reference and must not be null, because getItemCount reads its
     * size.
     */
    public void setReplies(ArrayList<CCustSuggestDetail.DataBean> replies){
        this.replies.clear();
        this.replies=replies;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SuggestReplyAdapter.ReplyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.suggest_adapter_item_response,parent,false);
        return new ReplyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SuggestReplyAdapter.ReplyViewHolder replyViewHolder, int i) {
        CCustSuggestDetail.DataBean replie = replies.get(i);
        // Only the exact value 1 takes the right side; 0, 2 or any other value goes left.
        if(1==replie.getUserType()){
            replyViewHolder.leftLayout.setVisibility(View.GONE);
            // Each branch blanks the text of the side it hides, because a recycled holder may
            // still carry text from a reply drawn on the other side.
            replyViewHolder.leftReplyText.setText("");
            replyViewHolder.rightLayout.setVisibility(View.VISIBLE);
            replyViewHolder.rightReplyText.setText(replie.getSuggestAnswer());
            replyViewHolder.leftTimeText.setText("");
            SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The creation date is read as milliseconds since the epoch and printed in the
            // device's default time zone. The format is a four-digit year, two-digit month and
            // day, then hours 00 to 23, minutes and seconds.
            replyViewHolder.rightTimeText.setText(format.format(new Date(replie.getCreateDate())));
        }else{
            replyViewHolder.leftLayout.setVisibility(View.VISIBLE);
            replyViewHolder.leftReplyText.setText(replie.getSuggestAnswer());
            replyViewHolder.rightLayout.setVisibility(View.GONE);
            replyViewHolder.rightReplyText.setText("");
            SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Same formatting as the right side; only the target TextView differs.
            replyViewHolder.leftTimeText.setText(format.format(new Date(replie.getCreateDate())));
            replyViewHolder.rightTimeText.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return replies.size();
    }

    public class ReplyViewHolder extends RecyclerView.ViewHolder{

        public TextView leftReplyText;
        public TextView rightReplyText;
        public LinearLayout leftLayout;
        public LinearLayout rightLayout;
        public TextView leftTimeText;
        public TextView rightTimeText;

        public ReplyViewHolder(@NonNull View itemView) {
            super(itemView);
            // The left text lives in tv_question and the right in tv_right; tv_time1 and tv_time2
            // hold the left and right times, matching the pairs shown and hidden together in
            // onBindViewHolder.
            leftReplyText=itemView.findViewById(R.id.tv_question);
            rightReplyText=itemView.findViewById(R.id.tv_right);
            leftLayout=itemView.findViewById(R.id.ll_left);
            rightLayout=itemView.findViewById(R.id.ll_right);
            leftTimeText=itemView.findViewById(R.id.tv_time1);
            rightTimeText=itemView.findViewById(R.id.tv_time2);
        }
    }
}
