/*
 * Shows each lesson image of one DrawingModel as a cell of a RecyclerView and reports taps to an
 * OnCardClickListener. Cells are inflated from item_gallery and filled by Picasso from
 * getLessonImages() in onBindViewHolder, and the row count is that list's size.
 */
package skins.maps.mods.fnaf.pe.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import skins.maps.mods.fnaf.pe.R;
import skins.maps.mods.fnaf.pe.model.DrawingModel;

public class PaintViewPager extends RecyclerView.Adapter<PaintViewPager.ViewHolder> {

    private DrawingModel drawing;
    private Context context;

    /**
     * It must be set before any image is tapped.
     */
    private OnCardClickListener mListener;


    public PaintViewPager(Context context, DrawingModel drawing) {
        this.context = context;
        this.drawing = drawing;
    }

    public void setOnCardClickListener(OnCardClickListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {


        View view = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.item_gallery, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // A negative position leaves the cell as it was.
        if (position >= 0) {

            // A null entry clears what the recycled ImageView last held.
            if (drawing.getLessonImages().get(position) != null) {
                if (holder.image != null) {
                    // RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4 and drops
                    // transparency, halving the decoded memory of each image.
                    Picasso.get()
                            .load(drawing.getLessonImages().get(position))
                            .config(Bitmap.Config.RGB_565)
                            .into(holder.image);
                }
            } else if (holder.image != null) {
                Picasso.get().cancelRequest(holder.image);
                holder.image.setImageDrawable(null);
            }
        }

    }

    @Override
    public int getItemCount() {
        return drawing.getLessonImages().size();
    }

    public interface OnCardClickListener {
        void onCardClick(View view, int position, boolean check);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView image;


        ViewHolder(View v) {
            super(v);

            image = v.findViewById(R.id.image);

            // The holder handles clicks on its own image, so every cell forwards taps to
            // mListener.
            image.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while an update is pending,
            // and that value is passed on unchanged; check is always true.
            final int position = getAdapterPosition();

            mListener.onCardClick(v, position, true);

        }
    }
}
