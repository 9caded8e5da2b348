/*
 * Shows a map's screenshots in a list, with its name and a download button, all read from the
 * arguments Bundle that newInstance fills. Tapping the button logs an analytics click, then queues
 * the file with the system DownloadManager into the public Downloads folder, named after the last
 * segment of its URL.
 */
package skins.maps.mods.fnaf.pe.fragments;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import skins.maps.mods.fnaf.pe.R;
import skins.maps.mods.fnaf.pe.adapters.AdapterGallery;
import skins.maps.mods.fnaf.pe.utils.UtilsAnalytics;

public class FragmentMapPreview extends FragmentBase implements View.OnClickListener
{
    private List<String> screenshots;

    /**
     * The screenshots list must be an ArrayList instance for the cast to succeed; a null list
     * passes the cast and is stored as null.
     */
    public static FragmentMapPreview newInstance(List<String> screenshots, String downloadFileUrl, String name, String id)
    {
        FragmentMapPreview fragment = new FragmentMapPreview();
        Bundle args = new Bundle();
        args.putStringArrayList(TAG_SCREENSHOTS, (ArrayList<String>) screenshots);
        args.putString(TAG_FILE_DOWNLOAD_URL, downloadFileUrl);
        args.putString(TAG_NAME, name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.fragment_map, container, false);
        Bundle arguments = getArguments();
        if (arguments != null)
        {
            // Without this key, screenshots stays null, and the gallery adapter receives null.
            if (arguments.containsKey(TAG_SCREENSHOTS))
            {
                screenshots = arguments.getStringArrayList(TAG_SCREENSHOTS);
            }
        }
        // Must come after the argument read, because initView passes screenshots to the adapter.
        initView();
        return view;
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == R.id.btn_download)
        {
            UtilsAnalytics.sendEventClickDownload(getContext(), ACTIVITY_MAPS);
            // Relies on getArguments being non-null, which holds when the fragment was made by
            // newInstance.
            String downloadUrl = getArguments().getString(TAG_FILE_DOWNLOAD_URL);
            DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
            Uri downloadUri = Uri.parse(downloadUrl);
            DownloadManager.Request request = new DownloadManager.Request(downloadUri);
            // Takes everything after the last slash: "a/b/map.zip" gives "map.zip"; with no slash,
            // lastIndexOf returns -1, so the whole string becomes the name.
            String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1, downloadUrl.length());
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            // The download then runs in the system service, outside this fragment's lifecycle.
            downloadManager.enqueue(request);
        }
    }

    private void initView()
    {
        RecyclerView imageList = view.findViewById(R.id.image_list);
        imageList.setLayoutManager(new LinearLayoutManager(getActivity()));
        imageList.setAdapter(new AdapterGallery(getActivity(), screenshots));

        // Lets the list scroll along with an enclosing scrolling parent instead of on its own.
        imageList.setNestedScrollingEnabled(false);
        ((TextView) view.findViewById(R.id.txt_name)).setText(getArguments().getString(TAG_NAME));
        view.findViewById(R.id.btn_download).setOnClickListener(this);
    }
}
