/*
 * Shows one page of the index as a zoomable image. The position passed to newInstance is kept in
 * the arguments so it survives the framework recreating the fragment. onCreate reads it, and
 * onCreateView uses it to pick an Index_NN.png asset, which the shared ImageLoader decodes
 * asynchronously and hands back as a bitmap for the index_container background.
 */
package com.talbetro.learnhadith.fragments;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.Locale;

import androidx.fragment.app.Fragment;

import com.talbetro.learnhadith.R;
import com.talbetro.learnhadith.utils.ZoomLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class MainIndexFragment extends Fragment {
    private View mainView;
    private int position;
    private int pageNo;
    private static final String ARG_POSITION = "position";
    private static final String ARG_PAGE_NO = "Index";

    public static MainIndexFragment newInstance(int position, int pageNo) {
        MainIndexFragment f = new MainIndexFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        b.putInt(ARG_PAGE_NO, pageNo);

        f.setArguments(b);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt(ARG_POSITION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        System.out.println("Page setting : " + position);
        mainView = inflater.inflate(R.layout.layout_index_page, null);

        final ZoomLayout zoomlayout = mainView.findViewById(R.id.zoomLayout_index);

        // Touches are only observed here: init runs with the hosting activity on each event, and
        // false is returned so the zoom layout processes the gesture itself.
        zoomlayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                zoomlayout.init(getActivity());
                return false;
            }
        });

        final RelativeLayout relativeLayout = mainView.findViewById(R.id.index_container);
        // The one-based number is zero-padded to two digits: position 0 gives Index_01.png and
        // position 9 gives Index_10.png. From position 99 the name grows to three digits, giving
        // Index_100.png.
        String pageImage = String.format(Locale.US, "Index_%02d.png",position + 1);
        String fullAssetURI = "assets://"+ pageImage;

        ImageLoader.getInstance().loadImage(fullAssetURI, new SimpleImageLoadingListener() {

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                relativeLayout.setBackground(new BitmapDrawable(relativeLayout.getResources(), loadedImage));
            }
        });

        return mainView;
    }
}
