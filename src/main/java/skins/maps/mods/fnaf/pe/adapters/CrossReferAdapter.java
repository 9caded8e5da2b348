package skins.maps.mods.fnaf.pe.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import skins.maps.mods.fnaf.pe.R;
import skins.maps.mods.fnaf.pe.model.CrossreferModel;

/**
 * Cards of the cross-promotion grid. A tap opens the app's store page.
 */
public class CrossReferAdapter extends RecyclerView.Adapter<CrossReferAdapter.ViewHolder> {

    private Context mContext;
    private List<CrossreferModel> mItems;

    public CrossReferAdapter(Context context, List<CrossreferModel> items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, because RecyclerView
        // attaches the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_crosspromo, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CrossreferModel item = mItems.get(position);
        holder.title.setText(item.getTitle());
        holder.description.setText(item.getDescription());
        // getIcon must not be null; an empty string skips Picasso, which throws on an empty path.
        if (!item.getIcon().isEmpty()) {
            Picasso.get().load(item.getIcon()).placeholder(R.color.color_load_image).into(holder.icon);
        }
        // A fresh listener is set on each bind, so a recycled card opens the entry it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + item.getPackageName())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView title;
        TextView description;

        ViewHolder(View itemView) {
            super(itemView);
            // All three ids must exist in item_crosspromo; otherwise findViewById returns null and
            // binding throws.
            icon = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
        }
    }
}
