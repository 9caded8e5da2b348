/*
 * Displays a list of screenshot image URLs in a RecyclerView, one per row. Each row is inflated
 * from item_gallery. Binding hands the URL at that position to Picasso, which loads it into the
 * row's image view. The list passed to the constructor is held by reference, and its size is the
 * row count.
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

import java.util.List;

import skins.maps.mods.fnaf.pe.R;
import skins.maps.mods.fnaf.pe.interfaces.Constants;

public class AdapterGallery extends RecyclerView.Adapter<AdapterGallery.ViewHolder> implements Constants {
    private Context context;
    private List<String> screenshots;

    public AdapterGallery(Context context, List<String> screenshots) {
        this.context = context;
        this.screenshots = screenshots;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_gallery, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Rows with a null URL, or whose layout has no image view, are left untouched. RGB_565
        // uses two bytes per pixel instead of four and drops alpha.
        if (position >= 0 && screenshots.get(position) != null && holder.image != null) {
            Picasso.get().load(screenshots.get(position))
                    .config(Bitmap.Config.RGB_565)
                    .into(holder.image);
        }
    }

    @Override
    public int getItemCount() {
        return screenshots.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;

        ViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.image);
        }
    }
}
