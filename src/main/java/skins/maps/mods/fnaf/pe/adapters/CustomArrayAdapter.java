/*
 * Backs a spinner or list with an array of strings, showing each entry followed by a slash and the
 * total count.
 */
package skins.maps.mods.fnaf.pe.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import skins.maps.mods.fnaf.pe.R;

public class CustomArrayAdapter extends ArrayAdapter<String> {
    public CustomArrayAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull String[] objects) {
        super(context, resource, objects);
    }

    @SuppressLint("ViewHolder")
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A new spinner_list_item view is inflated on every call and convertView is ignored, hence
        // the suppressed lint. For the items 1, 2 and 3, the first row reads 1/3.
        String item = getItem(position);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.spinner_list_item, null);
        TextView textView = view.findViewById(R.id.text_spinner);
        textView.setText(item+"/"+getCount());

        return view;

    }
}
