/*
 * Shows map entries in a RecyclerView, with a native ad row at every tenth position (adapter
 * positions 9, 19, 29 and so on). getItemViewType and onBindViewHolder apply the same test to
 * choose the ad layout or the map layout. Ad rows are filled from the JSON the static Native
 * helper currently holds, and clicks on them go through this adapter's onClick to Native.click().
 * Map rows convert the adapter position back to a list index and size their block from a screen
 * height read once in the constructor. They open the map preview only for free items.
 */
package skins.maps.mods.fnaf.pe.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import skins.maps.mods.fnaf.pe.R;
import skins.maps.mods.fnaf.pe.activities.ActivityMapPreview;
import skins.maps.mods.fnaf.pe.interfaces.Constants;
import skins.maps.mods.fnaf.pe.model.ModelMapCategory;
import skins.maps.mods.fnaf.pe.utils.Native;

public class AdapterMapCategory extends RecyclerView.Adapter<AdapterMapCategory.ViewHolder> implements Constants, View.OnClickListener {
    /**
     * Period of the ad rows: a position p is an ad when p + 1 is a multiple of this, so it also
     * sets the index shift and the row count.
     */
    private final int NATIVE_NUMBER = 10;
    private Context context;
    private List<ModelMapCategory> mapCategoryModelList;
    /**
     * Screen height in pixels from the default display, read once when the adapter is built;
     * nothing here updates it after rotation or resizing.
     */
    private int displayHeight;

    public AdapterMapCategory(Context context, List<ModelMapCategory> mapCategoryModelList) {
        this.context = context;
        this.mapCategoryModelList = mapCategoryModelList;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        displayHeight = display.getHeight();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView;
        switch (viewType) {
            case VIEW_TYPE_NATIVE:
                // Native ad row
                rootView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_native, parent, false);
                break;
            default:
                rootView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_map, parent, false);
                break;
        }

        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every NATIVE_NUMBER-th row shows a native ad
        if ((position + 1) % NATIVE_NUMBER == 0) {
            final JSONObject current = Native.get();
            View parent = holder.parentView;
            // A missing ad hides the whole outer view instead of leaving an empty row, and asks
            // Native to refresh so a later bind may find one. The ad counts as missing when the
            // JSON prints as nothing or as {}, or when Native reports it is not initialized.
            if (current.toString().isEmpty() || !Native.isInitialized() || current.toString().equals("{}")) {
                parent.findViewById(R.id.native_outer_view).setVisibility(View.GONE);
                Native.refresh();
            } else {
                parent.findViewById(R.id.native_outer_view).setVisibility(View.VISIBLE);

                TextView nativeTitle = parent.findViewById(R.id.native_title),
                        nativeText = parent.findViewById(R.id.native_text);
                ImageView nativeMainImage = parent.findViewById(R.id.native_main_image);
                Button nativeCta = parent.findViewById(R.id.native_cta);
                // Native.itVisible is called with Native.current() on each bind that shows the ad,
                // so scrolling the row back into view calls it again.
                Native.itVisible(Native.current());

                try {
                    // A missing key throws JSONException at that line, so the fields after it are
                    // skipped; the click listeners below are still attached.
                    nativeTitle.setText(current.get("title").toString());
                    nativeText.setText(current.get("description").toString());
                    Picasso.get().load(current.get("image").toString()).into(nativeMainImage);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Both views route to this adapter's onClick, which forwards to
                // Native.click().
                nativeMainImage.setOnClickListener(this);
                nativeCta.setOnClickListener(this);
            }
        } else {
            // Worked example: adapter position 12 gives adRowsBefore = 1, so list index 11.
            // Position 10 gives adRowsBefore = 1, so index 9, because the ad at position 9 is
            // skipped.
            int adRowsBefore = ((holder.getAdapterPosition()) / NATIVE_NUMBER);
            // Correct the position for the ad rows inserted before it
            final int mapIndex = holder.getAdapterPosition() - adRowsBefore;
            final ModelMapCategory item = mapCategoryModelList.get(mapIndex);
            if (holder.linearLayoutBlock != null) {
                // Sets the block height to a fifth of displayHeight on every bind; for example,
                // 1920 px gives 384 px.
                holder.linearLayoutBlock.getLayoutParams().height = displayHeight / 5;
            }

            if (item != null) {

                // Each view is null-checked because the holder class also serves ad rows, and any
                // id missing from the inflated layout gives null from findViewById.
                if (holder.title != null) {
                    holder.title.setText(item.getTitle());
                }

                if (holder.description != null) {
                    holder.description.setText(item.getDescr());
                }

                if (holder.version != null) {
                    holder.version.setText(item.getVersions());
                }

                if (holder.downloads != null) {
                    // String.valueOf turns the count into text; TextView.setText(int) would
                    // instead look the number up as a string resource.
                    holder.downloads.setText(String.valueOf(item.getDownloads()));
                }

                if (holder.image != null) {
                    // The placeholder color fills the image while Picasso loads it, and RGB_565
                    // halves bitmap memory by dropping alpha.
                    Picasso.get().load(item.getImageUrl())
                            .config(Bitmap.Config.RGB_565)
                            .placeholder(R.color.color_load_image)
                            .into(holder.image);
                }

                // Only items with cost 0 get a click handler in this method. Others drop the one a
                // recycled row may still hold.
                if (holder.itemView != null && item.getCost() == 0 && holder.btnDetail != null) {
                    // A new listener is made on each bind and captures this bind's item, so a
                    // recycled row opens the map it currently shows.
                    holder.btnDetail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, ActivityMapPreview.class);
                            intent.putExtra(TAG_NAME, item.getTitle());
                            intent.putExtra(TAG_TMP_JSON, item.getTmpJsonUrl());
                            intent.putExtra("path", "Maps");
                            context.startActivity(intent);
                        }
                    });

                } else if (holder.btnDetail != null) {
                    holder.btnDetail.setOnClickListener(null);
                }
            }

        }
    }

    @Override
    public int getItemCount() {
        // Each ad follows NATIVE_NUMBER - 1 maps. Example: 25 maps plus 25 / 9 = 2 ads gives 27
        // rows. The ads sit at positions 9 and 19, and position 26 maps to index 24.
        return mapCategoryModelList.size() + (mapCategoryModelList.size()/(NATIVE_NUMBER - 1));
    }

    @Override
    public int getItemViewType(int position) {
        // VIEW_TYPE_NATIVE inflates item_native and VIEW_TYPE_NORMAL inflates item_map. This must
        // agree with the ad test in onBindViewHolder.
        if ((position + 1) % NATIVE_NUMBER == 0) {
            return VIEW_TYPE_NATIVE;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    @Override
    public void onClick(View view) {
        // All ad rows share this adapter as their listener, so the click carries no row.
        // Native.click() is called without arguments, and any other view id is ignored.
        switch (view.getId()) {
            case R.id.native_main_image:
            case R.id.native_cta:
                Native.click();
                break;
        }
    }

    /**
     * One holder type serves both layouts. parentView is kept so ad views can be found at bind
     * time, and fields whose ids are absent from the inflated layout stay null.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        View parentView;

        TextView title;
        LinearLayout linearLayoutBlock;
        ImageView image;
        TextView version;
        Button btnDetail;
        TextView description;
        TextView downloads;

        TextView size;
        TextView txtOpenCoin;

        ViewHolder(View itemView) {
            super(itemView);
            parentView = itemView;
            title = itemView.findViewById(R.id.title);
            linearLayoutBlock = itemView.findViewById(R.id.linear_layout_block);
            image = itemView.findViewById(R.id.image);
            version = itemView.findViewById(R.id.version);
            btnDetail = itemView.findViewById(R.id.btn_detail);
            description = itemView.findViewById(R.id.description);
            downloads = itemView.findViewById(R.id.download);

            size = itemView.findViewById(R.id.size);
        }
    }
}
