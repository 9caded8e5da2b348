/*
 * Lists skins in a RecyclerView and lets the user unlock each one with coins, or preview it once
 * it is unlocked. onBindViewHolder decides per row whether it is locked, using CreateLinkUtils'
 * list of unlocked image names and the isFirstFragment flag, and writes that state into the button
 * text. The click handler reads the text back to choose between buySkin and SkinPreviewActivity.
 * buySkin spends the SharedPreferencesFile balance and rebinds every row, or fills NoCoinsDialog's
 * static fields and shows the dialog when coins run short.
 */
package skins.maps.mods.fnaf.pe.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import skins.maps.mods.fnaf.pe.R;
import skins.maps.mods.fnaf.pe.activities.MainActivity;
import skins.maps.mods.fnaf.pe.activities.SkinPreviewActivity;
import skins.maps.mods.fnaf.pe.model.CrossPromoOfferModel;
import skins.maps.mods.fnaf.pe.model.SkinModel;
import skins.maps.mods.fnaf.pe.utils.Constants;
import skins.maps.mods.fnaf.pe.utils.CreateLinkUtils;
import skins.maps.mods.fnaf.pe.utils.NoCoinsDialog;
import skins.maps.mods.fnaf.pe.utils.SharedPreferencesFile;

public class MainActivityFragmentAdapter extends RecyclerView.Adapter<MainActivityFragmentAdapter.ViewHolder>
        implements Constants {

    /**
     * Rows are bound straight from this list, and setLists only ever appends to it.
     */
    private List<SkinModel> itemsList = new ArrayList<>();

    private Context context;
    private int countDownloads;
    /**
     * A row can show as unlocked only when this is true; when false, every row is drawn locked
     * with its price.
     */
    private boolean isFirstFragment;
    private List<CrossPromoOfferModel> mAppLinksList;

    /**
     * View-type numbers tested in onCreateViewHolder; getItemViewType below returns RecyclerView's
     * default type, which is none of them.
     */
    private static final int  ITEM_300_250 = 18;
    private static final int  ITEM_NATIVE = 14;
    private static final int  ITEM_CROSSPROMO = 20;
    private static final int EVERY_POSITIONS_NATIVE_SHOWS = 5;
    private static final int ITEM_BUTTON_GET_ALL_SKINS = 8;

    public MainActivityFragmentAdapter(Context context, boolean isFirstFragment, List<CrossPromoOfferModel> appLinksList) {
        this.context = context;
        this.isFirstFragment = isFirstFragment;
        this.mAppLinksList = appLinksList;


    }

    /**
     * Adds the given skins after those already held, so passing the same list twice shows each
     * skin twice; null is ignored. No notify call is made here, so new rows appear only once the
     * adapter is notified.
     */
    public void setLists(List<SkinModel> newList) {

        if(newList != null) {
            itemsList.addAll(newList);
        }
    }

    public interface OnClickListener{
        void onClick(SkinModel skinModel);
    }


    class ViewHolder extends RecyclerView.ViewHolder  {
        private final View view;

        ViewHolder(View v) {
            super(v);
            this.view = v;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view;
        // With the default view type, rows reach the last branch and use skin_item_list, which
        // holds the views onBindViewHolder looks up.
        if (viewType == ITEM_BUTTON_GET_ALL_SKINS)
            view = LayoutInflater.from(viewGroup.getContext()).
                    inflate(R.layout.button_get_all_skins, viewGroup, false);
        else if(viewType == ITEM_300_250)
            view = LayoutInflater.from(viewGroup.getContext()).
                    inflate(R.layout.item_300_250_ads, viewGroup, false);
        else if(viewType == ITEM_NATIVE )
            view = LayoutInflater.from(viewGroup.getContext()).
                    inflate(R.layout.item_native, viewGroup, false);
        else if(viewType == ITEM_CROSSPROMO)
            view = LayoutInflater.from(viewGroup.getContext()).
                    inflate(R.layout.item_crosspromo, viewGroup, false);
        else
            view = LayoutInflater.from(viewGroup.getContext()).
                    inflate(R.layout.skin_item_list, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MainActivityFragmentAdapter.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {

        final View v = viewHolder.view;

        ImageView imageViewPhoto = v.findViewById(R.id.icon_game_main);
        LinearLayout layout = v.findViewById(R.id.layout_main_image);
        TextView textButton = v.findViewById(R.id.text_button);

        // Unlocked means the skin's image name is in CreateLinkUtils' list and this is the first
        // fragment; the button text set in each branch is also the state the click handler tests.
        if (CreateLinkUtils.
                getArrayCreatedLink().
                contains(itemsList.get(checkRealPosition(position)).getImgName()) && isFirstFragment) {

            v.findViewById(R.id.layout_lock).setVisibility(View.GONE);
            imageViewPhoto.setAlpha(1f);
            textButton.setText(R.string.download);
        } else {
            v.findViewById(R.id.layout_lock).setVisibility(View.VISIBLE);
            imageViewPhoto.setAlpha(.5f);
            // A locked row reads as the unlock string, a space and the price, e.g. a price of 30
            // ends the label with " 30".
            textButton.setText(context.getResources().getString(R.string.text_unlock)
                    + " " + itemsList.get(checkRealPosition(position)).getPrice());
        }

        TextView itemText = v.findViewById(R.id.item_text);
        TextView itemSize = v.findViewById(R.id.size);

        String styleItemText = itemsList.get(checkRealPosition(position)).getItemText();
        String styleItemSize = itemsList.get(checkRealPosition(position)).getItemSize();

        // The size is placed into the size format string from resources; an empty text or size
        // hides its view, so a recycled row keeps nothing from its previous skin.
        String nSize = String.format(v.getResources().getString(R.string.size), styleItemSize);

        if (!styleItemText.isEmpty()) {
            itemText.setVisibility(View.VISIBLE);
            itemText.setText(styleItemText);
        } else {
            itemText.setVisibility(View.GONE);
        }
        if (!styleItemSize.isEmpty()) {
            itemSize.setVisibility(View.VISIBLE);
            itemSize.setText(nSize);
        } else {
            itemSize.setVisibility(View.GONE);
        }

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any text other than the download string starts a purchase; position is captured
                // at bind time and read from itemsList when the tap happens.
                if (!textButton.getText().toString().
                        equals(v.getResources().
                                getString(R.string.download))) {
                    buySkin(position, v);

                } else {
                    Intent intent = new Intent(context, SkinPreviewActivity.class);
                    intent.putExtra("imageUrl", itemsList.get(checkRealPosition(position)).getIconPath());
                    intent.putExtra("linkUrl", itemsList.get(checkRealPosition(position)).getLinkUrl());
                    intent.putExtra("imageName", itemsList.get(checkRealPosition(position)).getImgName());
                    intent.putExtra("contentPath", itemsList.get(checkRealPosition(position)).getContentPath());
                    context.startActivity(intent);

                    countDownloads++;
                }
            }
        });

        ImageLoader.getInstance().displayImage(itemsList.get(checkRealPosition(position)).
                getIconPath(), imageViewPhoto, optionsCustomProgress);
    }

    /**
     * Buys only if the stored balance covers the price, e.g. 100 coins and a price of 30 leave 70.
     * The name is added before notifyDataSetChanged, so the rebind draws the row unlocked, and the
     * list is then saved.
     */
    private void buySkin(int position, View v) {

        int currentCoinsCount = SharedPreferencesFile.getCoinsCount();
        int buyPrice = itemsList.get(checkRealPosition(position)).getPrice();

        if (currentCoinsCount >= buyPrice) {

            CreateLinkUtils.addArrayCreatedLink(itemsList.get(checkRealPosition(position)).getImgName());

            SharedPreferencesFile.setCoinsCount(currentCoinsCount - buyPrice);
            MainActivity.coinsCount.setText(String.valueOf(SharedPreferencesFile.getCoinsCount()));

            notifyDataSetChanged();
            CreateLinkUtils.saveCreatedLink();

        } else {

            // The dialog is configured through static fields, which must be set before showDialog;
            // needMoney holds the full price, not the shortfall.
            NoCoinsDialog.positionSkin = checkRealPosition(position);
            NoCoinsDialog.itemsList = null;
            NoCoinsDialog.skinName = itemsList.get(checkRealPosition(position)).getImgName();
            NoCoinsDialog.needMoney = String.valueOf(buyPrice);

            NoCoinsDialog.showDialog(v.getContext());
        }

    }

    private static void startActivity(Context context, Class<?> activityClass) {
        Intent i = new Intent(context, activityClass);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    @Override
    public int getItemCount() {

        return checkItemsCount();
    }

    /**
     * Counts itemsList one element at a time, so the result equals its size; an empty list gives 0
     * rows.
     */
    private int checkItemsCount(){

        int count = 0;

        for(int i = 0; i < itemsList.size(); i++){
            count = count + 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Maps an adapter position to an itemsList index; it is the identity, so position 3 reads
     * itemsList.get(3).
     */
    private int checkRealPosition(int position) {

        return position;
    }



    /**
     * The id is the position, so an item's id changes when rows are added or removed before it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
