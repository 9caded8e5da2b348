/*
 * Shows the instruction layout full screen, with a toolbar whose up arrow goes back and a banner
 * ad whose container appears only once an ad has loaded. onCreate finds both banner views and
 * starts loading the ad. onDestroy destroys the banner and hides its container.
 */
package skins.maps.mods.fnaf.pe.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.telveza.ads.views.BannerView;

import skins.maps.mods.fnaf.pe.R;
import skins.maps.mods.fnaf.pe.utils.BannerUtils;

public class InstructionActivity extends BaseActivity {
    private LinearLayout bannerLayout;
    private BannerView bannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_istruction);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        setTitle(this.getString(R.string.instruction_text_header));
        Toolbar mToolbar = findViewById(R.id.my_awesome_toolbar);
        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        bannerLayout = findViewById(R.id.banner_layout);
        bannerView = findViewById(R.id.banner_view);
        initBanner();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the home arrow, triggers back navigation before the normal
        // handling.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // bannerDestroy runs before the field is nulled, because it needs the reference to destroy
        // the banner.
        bannerDestroy();
        bannerView = null;
    }

    private void initBanner() {
        // If the layout lacks either view, no ad is requested and no listener is set.
        if (bannerView == null || bannerLayout == null) {
            return;
        }
        bannerView.loadAd(BannerUtils.getAdParams(this));

        bannerView.setListener(new BannerView.Listener() {
            @Override
            public void onAdLoaded() {
                bannerLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoadFailed() {
            }
        });
    }


    private void bannerDestroy() {
        if (bannerView != null)
            bannerView.destroy();
        if (bannerLayout != null)
            bannerLayout.setVisibility(View.GONE);
    }
}
