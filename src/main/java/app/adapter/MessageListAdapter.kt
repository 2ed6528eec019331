/*
 * Lists message summaries in a RecyclerView, each row showing title, content, time and an icon
 * picked from the message type code. The caller passes its mutable list to setItems and registers
 * a listener; a tap on a card reports the DataBean that row's holder was last bound with. There is
 * no append method, so new data arrives only through another setItems call followed by a full
 * redraw.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sysavex.huangshi.R
import com.sysavex.huangshi.bean.MessageListResponse.DataBean

/**
 * 消息列表的Adapter
 */

class MessageListAdapter(mContext: Context) : RecyclerView.Adapter<MessageListAdapter.MessageViewHolder>() {


    /**
     * Holds the caller's list itself. setItems stores the passed list, not a copy, so later
     * changes to that list show up here.
     */
    private var items = mutableListOf<DataBean>()
    private var listener: MessageAdapterListener? = null

    interface MessageAdapterListener {
        fun onItemClick(bean: DataBean?)
    }

    /**
     * Empties the list held so far, unless it is the one passed, before taking the new one,
     * then redraws every row.
     */
    fun setItems(cardModels: MutableList<DataBean>) {
        if (items !== cardModels) clearItems()
        items = cardModels
        notifyDataSetChanged()
    }

    fun clearItems() {
        // Empties in place and does not notify the RecyclerView; since the held list is the
        // caller's object, the caller's list empties as well.
        items.clear()
    }

    fun setListener(listener: MessageAdapterListener) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        // Positions come from the RecyclerView within 0 to getItemCount() - 1, so the lookup stays
        // in range as long as the list only changes through setItems, which notifies.
        val bean = items[position]
        // The holder keeps the item it is bound to, so a click reports the row it currently shows.
        holder.bean = bean
        // The three text fields are written on every bind, so a recycled row shows no stale text,
        // unlike the icon for an unknown type code.
        holder.titleView.text = bean.title
        holder.contentView.text = bean.msgContent
        holder.dateView.text = bean.msgTime
        // The type code picks the icon: "1" pay, "2" park in, "3" park out, "4" system. "5" and
        // "6" share one icon. Any other code sets no background, so a reused view keeps its
        // earlier icon.
        if ("1" == bean.msgType) {
            holder.imageView.setBackgroundResource(R.mipmap.item_message_pay)
        } else if ("2" == bean.msgType) {
            holder.imageView.setBackgroundResource(R.mipmap.item_message_park_in)
        } else if ("3" == bean.msgType) {
            holder.imageView.setBackgroundResource(R.mipmap.item_message_park_out)
        } else if ("4" == bean.msgType) {
            holder.imageView.setBackgroundResource(R.mipmap.item_message_sys)
        } else if ("5" == bean.msgType) {
            holder.imageView.setBackgroundResource(R.mipmap.item_message_spec)
        } else if ("6" == bean.msgType) {
            holder.imageView.setBackgroundResource(R.mipmap.item_message_spec)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
        // only so the row's layout parameters resolve against it.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.message_item, parent, false)
        return MessageViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are found once per holder and reused for every bind; each cast throws when the
         * holder is built if the layout lacks that id or has a different view type.
         */
        val imageView = itemView.findViewById(R.id.message_img) as ImageView
        val titleView = itemView.findViewById(R.id.tv_msg_title) as TextView
        val contentView = itemView.findViewById(R.id.tv_msg_content) as TextView
        val dateView = itemView.findViewById(R.id.tv_msg_date) as TextView
        private val cardLayout = itemView.findViewById(R.id.rl_card_info) as RelativeLayout
        /**
         * Written in onBindViewHolder and read by the click handler below.
         */
        var bean: DataBean? = null

        init {
            // The whole card is the click target. The listener is asserted non-null, so
            // setListener must be called before any click. bean is null if this holder was never
            // bound.
            cardLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    listener!!.onItemClick(bean)
                }
            })
        }
    }

    override fun getItemViewType(position: Int): Int {
        return items.size
    }
}
