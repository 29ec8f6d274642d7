/*
 * Shows a paged chapter index and a box where the user types a page number to open in the reader.
 * The image loader is set up with default settings before the pager adapter is attached. The go-to
 * button converts the typed one-based page number to a zero-based index, saves it through
 * PageIndexPreferences, and starts MainActivity with it as the "PAGE_NO" extra.
 */
package com.talbetro.learnhadith.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.talbetro.learnhadith.R;
import com.talbetro.learnhadith.adapters.MainIndexAdapter;
import com.talbetro.learnhadith.sharedpreferences.PageIndexPreferences;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class IndexActivity extends AppCompatActivity{

    private EditText mGotoPageTextIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.index_main);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        // This will create universal library image loading configuration based on defaults
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).build();

        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);

        // The count 19 is passed to the adapter as given.
        MainIndexAdapter indexPagerAdapter = new MainIndexAdapter (getSupportFragmentManager(), 19);

        ViewPager vpIndex = findViewById(R.id.index_pager);
        vpIndex.setAdapter(indexPagerAdapter);

        // Start the index pager at its first page.
        vpIndex.setCurrentItem(0);

        // Holds the one-based page number typed by the user, read only when the go-to button is
        // pressed.
        mGotoPageTextIndex = findViewById(R.id.id_txt_go_to_page_index);

        ImageView buttonGoToPageIndex = findViewById(R.id.id_button_goto_page_index);
        buttonGoToPageIndex.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                int pageNo;
                try {
                    // Subtracting one turns the typed page into the zero-based index used
                    // elsewhere: typing 49 gives 48, the same index the bookmarks list shows as
                    // page 49.
                    pageNo = Integer.parseInt(mGotoPageTextIndex.getText().toString())-1;
                } catch (NumberFormatException e) {
                    // Empty or non-numeric text throws NumberFormatException, so the tap does
                    // nothing and no page is saved.
                    return;
                }
                // The page is saved first, then the same value is sent as the "PAGE_NO" extra.
                PageIndexPreferences.getInstance(getApplicationContext()).savePageIndex(pageNo);
                Bundle b = new Bundle();
                b.putInt("PAGE_NO",pageNo);
                Intent newIntent = new Intent(getApplicationContext(), MainActivity.class);
                newIntent.putExtras(b);
                startActivity(newIntent);
            }
        });

    }

}
