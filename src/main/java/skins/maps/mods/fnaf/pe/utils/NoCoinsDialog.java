/*
 * Shows a dialog when the user lacks coins, with three buttons: an incentive app wall, a rewarded
 * video, and cancel. The static fields are read when the view is built and when a button is
 * clicked, not when the dialog is created. alert holds the most recent dialog, and every button
 * handler dismisses whatever alert holds at the moment of the click.
 */
package skins.maps.mods.fnaf.pe.utils;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.telveza.ads.SDKManager;

import java.util.List;

import skins.maps.mods.fnaf.pe.R;
import skins.maps.mods.fnaf.pe.model.DrawingModel;

/**
 * needMoney, and itemsList with positionSkin for a drawing or skinName for a skin (itemsList
 * null), must be set before showDialog. The text and the video button read them.
 */
public class NoCoinsDialog {

    public static List<DrawingModel> itemsList;
    public static String needMoney;
    public static int positionSkin;
    public static String skinName;

    private static AlertDialog alert;

    public static void showDialog(Context context) {
        // Each call replaces alert, so handlers on an older view that is still open would dismiss
        // the newest dialog.
        alert = new AlertDialog.Builder(context,
                R.style.Base_Theme_AppCompat_Dialog_Alert)
                .setView(NoCoinsDialog.getView(context))
                .create();

        alert.show();
    }

    private static View getView(final Context context) {
        View view = View.inflate(context, R.layout.dialog_no_coins, null);
        TextView text = view.findViewById(R.id.text_need);
        text.setText("Price: " + needMoney);
        view.findViewById(R.id.button_get_coins).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the app wall with the "COIN" currency, then closes this dialog straight
                // away.
                SDKManager.showIncentAppWall(context,
                        false,
                        "Get free coins",
                        false,
                        "COIN", 1);
                alert.dismiss();
            }
        });
        view.findViewById(R.id.button_get_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdvertisingUtils.showVideo(alert.getOwnerActivity());

                // Both flags are checked right after showVideo returns. Neither set leaves the
                // dialog open with nothing unlocked, and the item counts as unlocked only if
                // isVideoCreated is already true at that point.
                if (AdvertisingUtils.isVideoCreated) {
                    // Records the item's image name as unlocked and persists the list.
                    CreateLinkUtils.addArrayCreatedLink(itemsList != null ? itemsList.get(positionSkin).getImageName() : skinName); //add to createdLinkUtils link added
                    CreateLinkUtils.saveCreatedLink();

                    // Preloads the next video ad before the dialog closes, so a later request has
                    // an ad ready.
                    AdvertisingUtils.videoAd.preloadAd();
                    alert.dismiss();
                }
                if (AdvertisingUtils.isVideoFailed) {
                    alert.dismiss();
                }
            }
        });
        view.findViewById(R.id.button_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
        return view;
    }
}
