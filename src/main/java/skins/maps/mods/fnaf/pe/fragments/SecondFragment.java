package skins.maps.mods.fnaf.pe.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;
import java.util.List;

import skins.maps.mods.fnaf.pe.R;
import skins.maps.mods.fnaf.pe.adapters.DrawImagesRecyclerViewAdapter;
import skins.maps.mods.fnaf.pe.adapters.MainActivityFragmentAdapter;
import skins.maps.mods.fnaf.pe.model.DrawingModel;
import skins.maps.mods.fnaf.pe.model.SkinModel;

/**
 * The drawings list comes through the constructor and is kept in a field, saved with the instance
 * state; setRetainInstance preserves this instance across configuration changes.
 */
@SuppressLint("ValidFragment")
public class SecondFragment extends Fragment implements MainActivityFragmentAdapter.OnClickListener
{
    /**
     * 30000 ms gives a refresh every 30 seconds.
     */
    private final int mHandlerInterval = 30000;
    private Handler mHandler;
    private RecyclerView recyclerView;
    private List<DrawingModel> mDrawingModelsList;
    private DrawImagesRecyclerViewAdapter mDrawAdapter;

    public SecondFragment()
    {
    }

    public SecondFragment(List<DrawingModel> drawingModel)
    {
        mDrawingModelsList = drawingModel;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Kept for the system to restore the page after the process is gone.
        outState.putSerializable("drawings", (Serializable) mDrawingModelsList);
    }

    public static SecondFragment newInstance(List<DrawingModel> drawingModels)
    {
        return new SecondFragment(drawingModels);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Null parent means the root's XML layout parameters are not applied.
        View v = inflater.inflate(R.layout.list_project_layout, null);
        recyclerView = v.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        mDrawAdapter = new DrawImagesRecyclerViewAdapter(getActivity(), mDrawingModelsList);
        recyclerView.setAdapter(mDrawAdapter);
        createUpdater();
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        if (savedInstanceState != null)
        {
            mDrawingModelsList = (List<DrawingModel>) savedInstanceState.getSerializable("drawings");
        }
    }

    @Override
    public void onDestroyView()
    {
        // createUpdater starts the loop again with the next view.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * The runnable reposts itself on a main-thread Handler, so the draw adapter is refreshed every
     * 30 seconds while the view lives.
     */
    private void createUpdater()
    {
        mHandler = new Handler();
        mHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                mDrawAdapter.notifyDataSetChanged();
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

    /**
     * Clicks are accepted but have no effect here.
     */
    @Override
    public void onClick(SkinModel model)
    {
    }
}
