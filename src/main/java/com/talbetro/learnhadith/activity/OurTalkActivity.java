/*
 * Shows the twelve talk pages in a swipeable pager, with the same layout and action-bar logo
 * set-up as the reader.
 */
package com.talbetro.learnhadith.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.talbetro.learnhadith.R;
import com.talbetro.learnhadith.adapters.OurTalkPageAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Swipes through the talk pages.
 */
public class OurTalkActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_pager);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        // ImageLoader is one process-wide instance; here it gets a default configuration before
        // the pager creates any page.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).build();
        ImageLoader.getInstance().init(config);

        ViewPager vpOurTalk = findViewById(R.id.pager);
        // The count fixes the pager at twelve positions, 0 to 11.
        vpOurTalk.setAdapter(new OurTalkPageAdapter(getSupportFragmentManager(), 12));
    }
}
