/*
 * Shows message-detail entries in a RecyclerView, one inflated card per entry with its title,
 * content and time. The caller hands over a mutable list with setItems, may append with addItems,
 * and registers a listener that receives the entity last bound to the tapped card's holder. Every
 * holder is built with the content type, so binding fills only rows inside the list and no footer
 * row ever appears.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sysavex.huangshi.R
import com.sysavex.huangshi.bean.MessageDetialsListResponse

/**
 * 消息详情的Adapter
 */

class MessageDetailAdapter(mContext: Context) : RecyclerView.Adapter<MessageDetailAdapter.DetailViewHolder>() {


    /**
     * Starts empty, so getItemCount is 0 until setItems or addItems runs; after setItems this is
     * the caller's own list object, not a copy.
     */
    private var items = mutableListOf<MessageDetialsListResponse.DataEntity.DataListEntity>()
    private var listener: MessagedetailAdapterListener? = null

    interface MessagedetailAdapterListener {
        fun onItemClick(entity: MessageDetialsListResponse.DataEntity.DataListEntity?)
    }

    /**
     * Empties the previous list, then keeps the caller's list itself. Later addItems calls append
     * to that same list.
     */
    fun setItems(cardModels: MutableList<MessageDetialsListResponse.DataEntity.DataListEntity>) {
        // The identity check matters: clearing when the same list is passed in again would empty
        // the very list about to be shown, leaving zero rows.
        if (items !== cardModels) {
            clearItems()
        }
        items = cardModels
        notifyDataSetChanged()
    }

    fun clearItems() {
        // Clears in place and does not notify the RecyclerView; because the held list may be the
        // caller's, the caller's list empties too.
        items.clear()
    }

    /**
     * Appends to the current list and redraws every row. An empty argument changes nothing except
     * the redraw.
     */
    fun addItems(cardModels: List<MessageDetialsListResponse.DataEntity.DataListEntity>) {
        items.addAll(cardModels)
        notifyDataSetChanged()
    }

    fun setListener(listener: MessagedetailAdapterListener) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
        if (position == items.size) {
            if (holder.viewType == TYPE_FOOTER) {
            } else if (holder.viewType == TYPE_CONTENT) {

            }
        }
        // Every holder is created as TYPE_CONTENT and positions stay below items.size, so this
        // branch binds every row.
        if (position != items.size) {
            if (holder.viewType == TYPE_CONTENT) {
                val entity = items[position]
                // Storing the entity on the holder lets its click handler report this row, and a
                // rebind after recycling replaces it.
                holder.entity = entity
                holder.titleView.text = entity.title
                holder.contentView.text = entity.msgContent
                holder.dateView.text = entity.msgTime
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.messagedetail_item, parent, false)
        // There is only one layout here. The viewType passed in is ignored.
        return DetailViewHolder(view, TYPE_CONTENT)
    }

    override fun getItemCount(): Int {
        // No extra slot is counted, so onBindViewHolder never receives a position equal to
        // items.size.
        return items.size
    }

    /**
     * viewType is fixed when the holder is built and read in onBindViewHolder; the views are
     * looked up once per holder, not on every bind.
     */
    inner class DetailViewHolder(itemView: View, val viewType: Int) : RecyclerView.ViewHolder(itemView) {
        val titleView = itemView.findViewById(R.id.tv_msg_title) as TextView
        val contentView = itemView.findViewById(R.id.tv_msg_content) as TextView
        val dateView = itemView.findViewById(R.id.tv_msg_date) as TextView
        private val cardLayout = itemView.findViewById(R.id.rl_card_info) as RelativeLayout
        var entity: MessageDetialsListResponse.DataEntity.DataListEntity? = null

        init {
            // A click reports the entity last bound to this holder. The listener is asserted
            // non-null, so it must be set first.
            cardLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    listener!!.onItemClick(entity)
                }
            })

        }
    }

    /**
     * TYPE_FOOTER is only compared against, never given to a holder.
     */
    companion object {
        val TYPE_CONTENT = 1
        val TYPE_FOOTER = 2
    }
}
