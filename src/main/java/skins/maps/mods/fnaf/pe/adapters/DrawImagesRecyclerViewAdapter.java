/*
 * Lists drawing lessons, each with a preview, a name, a stage count and a pencil-cost badge that
 * shows until the lesson's image name is in CreateLinkUtils' unlocked list. Tapping the row or its
 * stages button leads to LessonsActivity, and the paint button leads to DrawActivity; both paths
 * check that list first. A locked lesson is bought when the saved coin count covers its price.
 * Coins are deducted through SharedPreferencesFile, MainActivity's counter is updated, the name is
 * added and saved, and all rows rebind. Otherwise the list, position and cost go into
 * NoCoinsDialog's static fields before its dialog is shown.
 */
package skins.maps.mods.fnaf.pe.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import skins.maps.mods.fnaf.pe.R;
import skins.maps.mods.fnaf.pe.activities.DrawActivity;
import skins.maps.mods.fnaf.pe.activities.LessonsActivity;
import skins.maps.mods.fnaf.pe.activities.MainActivity;
import skins.maps.mods.fnaf.pe.model.DrawingModel;
import skins.maps.mods.fnaf.pe.utils.AdvertisingUtils;
import skins.maps.mods.fnaf.pe.utils.Constants;
import skins.maps.mods.fnaf.pe.utils.CreateLinkUtils;
import skins.maps.mods.fnaf.pe.utils.NoCoinsDialog;
import skins.maps.mods.fnaf.pe.utils.SharedPreferencesFile;

public class DrawImagesRecyclerViewAdapter extends RecyclerView.Adapter<DrawImagesRecyclerViewAdapter.ImageItem>  {

    private List<DrawingModel> mDrawingModelsList;
    private Context mContext;

    @Override
    public ImageItem onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_themes, parent, false);
        return new ImageItem(rootView);
    }

    public DrawImagesRecyclerViewAdapter(Context context, List<DrawingModel> drawingList) {
        mDrawingModelsList = drawingList;
        mContext = context;
    }

    @Override
    public void onBindViewHolder(ImageItem holder, final int position) {
        LinearLayout layoutIcon = holder.itemView.findViewById(R.id.layout_icon_pencil_cost);
        TextView textPrice = holder.itemView.findViewById(R.id.text_pencil_cost);

        // Unlock state is keyed by image name, so drawings sharing a name share it. The price is
        // turned into text so setText does not take it as a resource id.
        if (!CreateLinkUtils.getArrayCreatedLink().contains(mDrawingModelsList.get(position).getImageName())) {
            layoutIcon.setVisibility(View.VISIBLE);
            textPrice.setText(mDrawingModelsList.get(position).getPrice() + "");
        } else {
            layoutIcon.setVisibility(View.GONE);
        }

        holder.itemView.findViewById(R.id.layout_card_text).setBackgroundColor(holder.itemView.getResources().getColor(R.color.colorImageCardText));
        holder.itemView.findViewById(R.id.layout_text).setBackgroundColor(holder.itemView.getResources().getColor(R.color.colorImageCardText));

        Picasso.get().load(mDrawingModelsList.get(position).getImagePreview()).into(holder.mImageCover);
        holder.mImageName.setText(mDrawingModelsList.get(position).getImageName());
        // R.string.stages is used as a format string and filled with the stage count.
        holder.mStages.setText(String.format(holder.itemView.getResources().getString(R.string.stages) , mDrawingModelsList.get(position).getStages()));

        // All three listeners capture the position from this bind, and the row and the stages
        // button share the lesson path.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDrawingLesson(position);
            }
        });

        holder.showStages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDrawingLesson(position);
            }
        });

        holder.showPaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDrawingPaint(position);
            }
        });
    }

    private void openDrawingLesson(int position) {
        // Opens the lesson if unlocked, otherwise tries to buy it with coins
        if (CreateLinkUtils.getArrayCreatedLink().contains(mDrawingModelsList.get(position).getImageName())) {

            Intent intent = new Intent(mContext, LessonsActivity.class);
            intent.putExtra(Constants.DRAWING_MODEL, mDrawingModelsList.get(position));
            mContext.startActivity(intent);

            // The full-screen ad is requested after the activity starts, each time an unlocked
            // lesson is opened.
            AdvertisingUtils.showFullScreenAd();

        } else {
            // A purchase does not open the lesson; the user taps again. With 50 coins and a price
            // of 30, the check passes and 20 is saved and shown. notifyDataSetChanged then rebinds
            // so the badge goes GONE. A price equal to the coins is allowed and leaves 0.
            int cost = mDrawingModelsList.get(position).getPrice();
            if (SharedPreferencesFile.getCoinsCount() >= cost) {
                // The name is added before the rebind so the badge check sees it, and the list is
                // saved last.
                CreateLinkUtils.addArrayCreatedLink(mDrawingModelsList.get(position).getImageName());
                int coins = SharedPreferencesFile.getCoinsCount() - cost;
                SharedPreferencesFile.setCoinsCount(coins);
                MainActivity.coinsCount.setText(String.valueOf(SharedPreferencesFile.getCoinsCount()));
                notifyDataSetChanged();
                CreateLinkUtils.saveCreatedLink();
            } else {
                // The dialog gets the row, the list and the cost through static fields, which are
                // set before showDialog is called.
                NoCoinsDialog.positionSkin = position;
                NoCoinsDialog.itemsList = mDrawingModelsList;
                NoCoinsDialog.needMoney = String.valueOf(cost);
                NoCoinsDialog.showDialog(mContext);
            }
        }
    }

    /**
     * Same unlock and purchase steps as openDrawingLesson, but it opens DrawActivity, so any
     * change to buying must be made in both.
     */
    private void openDrawingPaint(int position) {
        // Opens the paint screen if unlocked, otherwise tries to buy it with coins
        if (CreateLinkUtils.getArrayCreatedLink().contains(mDrawingModelsList.get(position).getImageName())) {

            Intent intent = new Intent(mContext, DrawActivity.class);
            intent.putExtra(Constants.DRAWING_MODEL, mDrawingModelsList.get(position));
            mContext.startActivity(intent);

            AdvertisingUtils.showFullScreenAd();

        } else {
            int cost = mDrawingModelsList.get(position).getPrice();
            if (SharedPreferencesFile.getCoinsCount() >= cost) {
                CreateLinkUtils.addArrayCreatedLink(mDrawingModelsList.get(position).getImageName());
                int coins = SharedPreferencesFile.getCoinsCount() - cost;
                SharedPreferencesFile.setCoinsCount(coins);
                MainActivity.coinsCount.setText(String.valueOf(SharedPreferencesFile.getCoinsCount()));
                notifyDataSetChanged();
                CreateLinkUtils.saveCreatedLink();
            } else {
                NoCoinsDialog.positionSkin = position;
                NoCoinsDialog.itemsList = mDrawingModelsList;
                NoCoinsDialog.needMoney = String.valueOf(cost);
                NoCoinsDialog.showDialog(mContext);
            }
        }

    }


    @Override
    public int getItemCount() {
        return mDrawingModelsList.size();
    }

    /**
     * dX from a swipe is capped at half the width only to the left. With width 400, dX -300 gives
     * -min(300, 200) = -200, while dX 100 gives 100.
     */
    public boolean onChildDraw(Canvas c, RecyclerView rv, RecyclerView.ViewHolder holder, float dX,
                               float dY, int actionState, boolean isCurrentlyActive) {

        // Swipe is limited to half the item width
        float transX = -Math.min(-dX, holder.itemView.getWidth() / 2);

        holder.itemView.setTranslationX(transX);

        return true;
    }

    public class ImageItem extends RecyclerView.ViewHolder {

        ImageView mImageCover;
        TextView mImageName;
        TextView mStages;
        LinearLayout showStages;
        LinearLayout showPaint;

        public ImageItem(View v) {
            super(v);
            // Replaces the inflated layout params with LinearLayout ones, full width and wrapping
            // height, on each created row.
            v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mImageCover = v.findViewById(R.id.theme_preview_image);
            mImageName = v.findViewById(R.id.theme_name);
            mStages = v.findViewById(R.id.stage_name);
            showStages = v.findViewById(R.id.show_stages);
            showPaint = v.findViewById(R.id.show_paint);
        }
    }

}
