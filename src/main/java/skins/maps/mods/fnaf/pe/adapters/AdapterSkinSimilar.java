/*
 * Lists skins from one category as cards showing each skin's title and image. Every card shares
 * the category name and JSON URL given to the constructor. Tapping a card opens
 * ActivitySkinPreview with those two values plus that skin's id.
 */
package skins.maps.mods.fnaf.pe.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import skins.maps.mods.fnaf.pe.R;
import skins.maps.mods.fnaf.pe.activities.ActivitySkinPreview;
import skins.maps.mods.fnaf.pe.interfaces.Constants;
import skins.maps.mods.fnaf.pe.model.ModelSkinCurrentCategory;

public class AdapterSkinSimilar extends RecyclerView.Adapter<AdapterSkinSimilar.ViewHolder> implements Constants {

    private Context mContext;
    private List<ModelSkinCurrentCategory> mItems;
    private String mCategoryName;
    private String mCategoryJson;

    public AdapterSkinSimilar(Context context, List<ModelSkinCurrentCategory> items, String category, String url) {
        mContext = context;
        mItems = items;
        mCategoryName = category;
        // url is stored as the category JSON URL and is only passed on as the TAG_TMP_JSON extra.
        mCategoryJson = url;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(
                R.layout.item_skin_similar, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Nothing here is null-checked, so binding needs a non-null entry at every position and a
        // layout with root, image and title views.
        final ModelSkinCurrentCategory skin = mItems.get(position);

        holder.skinTitle.setText(skin.getTitle());

        // While loading, the placeholder color fills the card; RGB_565 keeps two bytes per pixel
        // and drops alpha.
        Picasso.get().load(skin.getImageUrl())
                .config(Bitmap.Config.RGB_565)
                .placeholder(R.color.color_load_image)
                .into(holder.skinImage);

        // The listener is replaced on each bind and captures this bind's skin, so a recycled card
        // opens the skin it now displays.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActivitySkinPreview.class);
                // These keys differ from the map adapter's NAME key; they are the ones the skin
                // preview screen reads. The "path" extra names where the preview was opened from.
                intent.putExtra(TAG_NAME_CATEGORY, mCategoryName);
                intent.putExtra(TAG_TMP_JSON, mCategoryJson);
                intent.putExtra(TAG_ID, skin.getId());
                intent.putExtra("path", "Skins Description");
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Holds the card root, which takes the click, and the image and title views, all looked up
     * once when the row is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        CardView root;
        ImageView skinImage;
        TextView skinTitle;

        ViewHolder(View itemView) {
            super(itemView);

            root = itemView.findViewById(R.id.root);
            skinImage = itemView.findViewById(R.id.image);
            skinTitle = itemView.findViewById(R.id.title);
        }
    }
}
