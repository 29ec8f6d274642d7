/*
 * Shows a list of seven hadith chapters and opens the reader at the page of whichever chapter is
 * tapped. Each tap reads the entry's number with getIndexNo, saves it through
 * PageIndexPreferences, and starts MainActivity with the same number as the "PAGE_NO" extra.
 */
package com.talbetro.learnhadith.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.talbetro.learnhadith.R;
import com.talbetro.learnhadith.adapters.IndexAdapter;
import com.talbetro.learnhadith.model.Index;
import com.talbetro.learnhadith.sharedpreferences.PageIndexPreferences;

import java.util.ArrayList;

public class HadithIndexActivity extends AppCompatActivity {

    private ListView mLvHadithIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hadith_index);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        init();
    }

    private void init(){

        // List order sets the row position, so the last entry (34) is shown last even though its
        // number is lower than the others.
        ArrayList<Index> hadithIndexArrayList = new ArrayList<Index>();

        hadithIndexArrayList.add(new Index(68,R.drawable.hadith_index_01));
        hadithIndexArrayList.add(new Index(98,R.drawable.hadith_index_02));
        hadithIndexArrayList.add(new Index(129,R.drawable.hadith_index_03));
        hadithIndexArrayList.add(new Index(161,R.drawable.hadith_index_04));
        hadithIndexArrayList.add(new Index(191,R.drawable.hadith_index_05));
        hadithIndexArrayList.add(new Index(230,R.drawable.hadith_index_06));
        hadithIndexArrayList.add(new Index(34,R.drawable.hadith_index_07));

        mLvHadithIndex = findViewById(R.id.lv_index);

        // The adapter draws each row from this list; clicks map back to it by position.
        IndexAdapter indexAdapter = new IndexAdapter(this, hadithIndexArrayList, 0);

        mLvHadithIndex.setAdapter(indexAdapter);

        mLvHadithIndex.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Its first six numbers match the hadith pages in the bookmarks list, where they
                // are shown plus one, so they are zero-based page indexes.
                int hadithSelectedIndexNo = hadithIndexArrayList.get(position).getIndexNo();
                // Saved before the launch so the stored page and the extra hold the same value.
                PageIndexPreferences.getInstance(getApplicationContext()).savePageIndex(hadithSelectedIndexNo);
                Bundle b = new Bundle();
                b.putInt("PAGE_NO",hadithSelectedIndexNo);
                Intent newIntent = new Intent(getApplicationContext(), MainActivity.class);
                newIntent.putExtras(b);
                startActivity(newIntent);

            }
        });
    }

}
