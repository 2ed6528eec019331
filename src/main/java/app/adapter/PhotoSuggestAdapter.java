/*
 * Shows a row of photo thumbnails plus an add slot. The list holds strings that Glide loads as
 * images, and the special entry "plus" is drawn as the add icon instead. Taps go back to the owner
 * through PhotoActionListener: onAddPhoto comes from the add slot, and onDeletePhoto comes with
 * the row position from a photo's delete button. The owner keeps the list, including where "plus"
 * sits, and hands it over through setPhotos.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sysavex.huangshi.R;

import java.util.ArrayList;

public final class PhotoSuggestAdapter extends RecyclerView.Adapter<PhotoSuggestAdapter.PhotoViewHolder> {

    public final Context context;
    public PhotoActionListener callback;
    /**
     * Starts empty, so nothing is shown until setPhotos supplies a list.
     */
    public ArrayList<String> photos;

    public final class PhotoViewHolder extends RecyclerView.ViewHolder {
        public final ImageView deleteButton;
        public final ImageView photoImage;

        public final ImageView getDeleteButton() {
            return this.deleteButton;
        }

        public final ImageView getPhotoImage() {
            return this.photoImage;
        }

        public PhotoViewHolder(View view) {
            super(view);
            View child = view.findViewById(R.id.img_delete);
            this.deleteButton = (ImageView) child;
            child = view.findViewById(R.id.img_photo);
            this.photoImage = (ImageView) child;
        }
    }

    public final void setPhotos(ArrayList<String> objects) {
        // The list is stored by reference, not copied, so later changes the caller makes to it
        // change what this adapter reads.
        this.photos = objects;
        this.notifyDataSetChanged();
    }

    public final PhotoActionListener getCallback() {
        return this.callback;
    }

    public PhotoSuggestAdapter(Context context, PhotoActionListener callback) {
        super();
        this.context = context;
        this.callback = callback;
        this.photos = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(final PhotoSuggestAdapter.PhotoViewHolder holder, int position) {
        final String data = this.photos.get(position);
        // the "plus" entry is the slot for adding a new photo
        if ("plus".equals(data)) {
            holder.getDeleteButton().setVisibility(View.GONE);
            Glide.with(this.context).load(R.mipmap.icon_add_photo).into(holder.getPhotoImage());
            // Both branches set listeners on both views because holders are recycled. The no-op
            // listeners overwrite actions left from an earlier binding, so a former photo row now
            // showing the add slot cannot report a delete.
            holder.getDeleteButton().setOnClickListener(PhotoPlusNoopListener.instance);
            holder.getPhotoImage().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    PhotoSuggestAdapter.this.getCallback().onAddPhoto();
                }
            });
        } else {
            holder.getDeleteButton().setVisibility(View.VISIBLE);
            holder.getDeleteButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // This reports the position the holder was bound at; a tap on the third entry
                    // reports 2. The adapter does not remove the entry itself.
                    PhotoSuggestAdapter.this.getCallback().onDeletePhoto(position);
                }
            });
            Glide.with(this.context).load(data).into(holder.getPhotoImage());
            // Replaces the add-photo listener a recycled holder may still carry, so tapping a
            // photo does nothing.
            holder.getPhotoImage().setOnClickListener(PhotoPreviewNoopListener.instance);
        }
    }

    @Override
    public PhotoSuggestAdapter.PhotoViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_photo_suggest, parent, false);
        return new PhotoSuggestAdapter.PhotoViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.photos.size();
    }

    public interface PhotoActionListener {
        void onAddPhoto();

        void onDeletePhoto(int position);
    }
}
