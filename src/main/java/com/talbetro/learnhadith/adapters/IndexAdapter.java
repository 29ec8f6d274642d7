/*
 * Supplies list rows whose only visible content is an image. Each row inflates index_row_layout
 * and shows the drawable whose resource id the Index at that position holds. A list-type number is
 * kept on the adapter and can be read and changed through its getter and setter, but the row
 * rendering does not use it.
 */
package com.talbetro.learnhadith.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.talbetro.learnhadith.R;
import com.talbetro.learnhadith.model.Index;

import java.util.ArrayList;

public class IndexAdapter extends ArrayAdapter<Index>{

    private int mListType;

    public IndexAdapter(Activity context, ArrayList<Index> indexes, int listType){
        // Resource 0 is passed because getView inflates its own row layout instead of letting
        // ArrayAdapter do it.
        super(context, 0, indexes);
        mListType = listType;
    }

    public IndexAdapter(Activity context, ArrayList<Index> indexes, int listType, int hListType){
        super(context, 0, indexes);
        // The four-argument form stores hListType as the list type.
        mListType = hListType;
    }

    public int getListType() {
        return mListType;
    }

    public void setListType(int mListType) {
        this.mListType = mListType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View listItemView = convertView;
        //Check if the existing view is being reused, otherwise inflate a new view.
        if (listItemView == null){
            listItemView = LayoutInflater.from(getContext()).inflate(R.layout.index_row_layout, parent, false);
        }

        Index currentObject = getItem(position);

        ImageView imageView = listItemView.findViewById(R.id.id_image_index);

        imageView.setImageResource(currentObject.getIndexImageId());

        return listItemView;
    }
}
