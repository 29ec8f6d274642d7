/*
 * Displays one our-talk page in a zoomable layout. Creation goes through newInstance, which stores
 * the page position in the arguments, and onCreate restores it. onCreateView turns the position
 * into an asset file name, inflates layout_our_talk_page and asks the shared ImageLoader to load
 * that file. When the bitmap arrives it is wrapped in a BitmapDrawable and set as the
 * our_talk_container background, which stretches it to the container's size.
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

public class OurTalkPageFragment extends Fragment {
    private View mainView;
    private int position;
    private int pageNo;
    private static final String ARG_POSITION = "position";
    private static final String ARG_PAGE_NO = "ourtalk_no";

    /**
     * onCreate depends on the arguments set here, so the fragment must be built through this
     * method.
     */
    public static OurTalkPageFragment newInstance(int position, int pageNo) {
        OurTalkPageFragment f = new OurTalkPageFragment();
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
        mainView = inflater.inflate(R.layout.layout_our_talk_page, null);

        final ZoomLayout zoomlayout = mainView.findViewById(R.id.zoomLayout_ourtalk);

        // Returning false after calling init keeps the touch event flowing to the zoom layout's
        // own handling.
        zoomlayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                zoomlayout.init(getActivity());
                return false;
            }
        });

        final RelativeLayout relativeLayout = mainView.findViewById(R.id.our_talk_container);
        // One is added to the zero-based position and the result is padded to two digits, so
        // position 4 yields ourTalk_05.png. Locale.US keeps the digits ASCII.
        String pageImage = String.format(Locale.US, "ourTalk_%02d.png",position + 1);
        String fullAssetURI = "assets://"+ pageImage;

        ImageLoader.getInstance().loadImage(fullAssetURI, new SimpleImageLoadingListener() {

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // The container's resources are passed so the drawable gets the display density.
                super.onLoadingComplete(imageUri, view, loadedImage);
                relativeLayout.setBackground(new BitmapDrawable(relativeLayout.getResources(), loadedImage));
            }
        });

        return mainView;
    }
}
