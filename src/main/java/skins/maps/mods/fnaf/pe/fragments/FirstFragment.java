/*
 * Shows skins together with cross-promotion offers in a RecyclerView, redraws that list on a
 * timer, and downloads a skin's image on a click when a connection is available. onCreateView
 * builds the adapter from the two lists held in fields and starts the refresh loop; onDestroyView
 * cancels it, so each view gets exactly one running loop. onClick is the adapter listener
 * interface's callback: it checks connectivity, then hands the skin's link and image name to
 * ImageDownloader.
 */
package skins.maps.mods.fnaf.pe.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.Serializable;
import java.util.List;

import skins.maps.mods.fnaf.pe.R;
import skins.maps.mods.fnaf.pe.adapters.MainActivityFragmentAdapter;
import skins.maps.mods.fnaf.pe.model.CrossPromoOfferModel;
import skins.maps.mods.fnaf.pe.model.SkinModel;
import skins.maps.mods.fnaf.pe.utils.CheckInternetConnection;
import skins.maps.mods.fnaf.pe.utils.DividerItemDecoration;
import skins.maps.mods.fnaf.pe.utils.ImageDownloader;

/**
 * Data comes through the constructor and lives in fields, saved with the instance state;
 * setRetainInstance keeps this same instance across configuration changes so those lists persist.
 */
@SuppressLint("ValidFragment")
public class FirstFragment extends Fragment implements MainActivityFragmentAdapter.OnClickListener
{
    /**
     * Used both for the first delay and for every repost, so even the first redraw waits the full
     * interval after the view is created.
     */
    private final int mHandlerInterval = 30000;
    /**
     * Replaced with a new Handler on each createUpdater call; onDestroyView clears everything
     * queued on the current one.
     */
    private Handler mHandler;
    private RecyclerView recyclerView;
    private MainActivityFragmentAdapter mainActivityFragmentAdapter;
    private List<SkinModel> allSkinList;
    private List<CrossPromoOfferModel> mAppLinksList;

    public FirstFragment()
    {
    }

    /**
     * Keeps the caller's lists by reference without copying them.
     */
    public FirstFragment(List<SkinModel> files, List<CrossPromoOfferModel> appLinks)
    {
        allSkinList = files;
        mAppLinksList = appLinks;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Kept for the system to restore the page after the process is gone.
        outState.putSerializable("skins", (Serializable) allSkinList);
        // Both casts require the lists passed in to be Serializable implementations such as
        // ArrayList; any other list type makes the cast throw ClassCastException.
        outState.putSerializable("app_links", (Serializable) mAppLinksList);
    }

    /**
     * Same as the two-argument constructor: no arguments Bundle is set, so the lists survive only
     * through the fields and the saved state.
     */
    public static FirstFragment newInstance(List<SkinModel> files, List<CrossPromoOfferModel> appLinks)
    {
        return new FirstFragment(files, appLinks);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        // A Bundle arrives only when the system rebuilds the fragment, and the saved lists then
        // replace whatever the fields held.
        if (savedInstanceState != null)
        {
            // Unchecked casts; the keys must match the ones written in onSaveInstanceState.
            allSkinList = (List<SkinModel>) savedInstanceState.getSerializable("skins");
            mAppLinksList = (List<CrossPromoOfferModel>) savedInstanceState.getSerializable("app_links");
        }
    }

    @Override
    public void onDestroyView()
    {
        // createUpdater starts the loop again with the next view.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.list_project_layout, null);
        recyclerView = v.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        mainActivityFragmentAdapter = new MainActivityFragmentAdapter(getActivity(), true, mAppLinksList);
        recyclerView.setAdapter(mainActivityFragmentAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.HORIZONTAL));
        // The adapter receives the skins only after construction, so the notify that follows is
        // what makes it draw rows from them.
        mainActivityFragmentAdapter.setLists(allSkinList);
        mainActivityFragmentAdapter.notifyDataSetChanged();
        // Must run after the adapter field is assigned, because the repeating runnable reads
        // mainActivityFragmentAdapter.
        createUpdater();
        return v;
    }

    /**
     * The runnable reposts itself, so the adapter is redrawn every 30 seconds while the view lives.
     */
    private void createUpdater()
    {
        mHandler = new Handler();
        mHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                mainActivityFragmentAdapter.notifyDataSetChanged();
                mHandler.postDelayed(this, mHandlerInterval);
            }
        }, mHandlerInterval);

        getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
            }
        });
    }

    @Override
    public void onClick(SkinModel model)
    {
        // Without a connection, the only effect is a short toast showing the internet_error
        // string.
        if (CheckInternetConnection.internetEnabled(getActivity()))
        {
            // Relaxes the StrictMode thread policy for the calling thread before the download
            // starts.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            // The link URL goes to both the constructor, along with the image name, and execute.
            ImageDownloader imageDownloader = new ImageDownloader(getActivity(), model.getLinkUrl(), model.getImgName());
            imageDownloader.execute(model.getLinkUrl());
        } else
        {
            Toast.makeText(getActivity(), getActivity().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
        }
    }
}
