/*
 * Shows a list of ten Quran chapters and opens the reader at the page of whichever chapter is
 * tapped. Each entry pairs a page number with a row image. A tap reads the entry's number with
 * getIndexNo, saves it through PageIndexPreferences, and starts MainActivity with it as the
 * "PAGE_NO" extra.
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

public class QuranIndexActivity extends AppCompatActivity {

    private ListView mLvQuranIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quran_index);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        init();
    }

    private void init(){

        // Entries appear in ascending page order, and list position is what a click maps back to.
        ArrayList<Index> quranIndexArrayList = new ArrayList<Index>();

        // The first six numbers match the Quran pages in the bookmarks list, where they are shown
        // plus one, so they are zero-based page indexes.
        quranIndexArrayList.add(new Index(48,R.drawable.quran_index_01));
        quranIndexArrayList.add(new Index(94,R.drawable.quran_index_02));
        quranIndexArrayList.add(new Index(124,R.drawable.quran_index_03));
        quranIndexArrayList.add(new Index(156,R.drawable.quran_index_04));
        quranIndexArrayList.add(new Index(188,R.drawable.quran_index_05));
        quranIndexArrayList.add(new Index(220,R.drawable.quran_index_06));
        quranIndexArrayList.add(new Index(259,R.drawable.quran_index_07));
        quranIndexArrayList.add(new Index(276,R.drawable.quran_index_08));
        quranIndexArrayList.add(new Index(289,R.drawable.quran_index_09));
        quranIndexArrayList.add(new Index(294,R.drawable.quran_index_10));

        // This shares the list id with the hadith index screen, as each screen inflates its own
        // layout.
        mLvQuranIndex = findViewById(R.id.lv_index);

        IndexAdapter indexAdapter = new IndexAdapter(this, quranIndexArrayList, 0);

        mLvQuranIndex.setAdapter(indexAdapter);

        mLvQuranIndex.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position given by the list indexes straight into the array, so the adapter
                // must show exactly these entries in this order.
                int quranSelectedIndexNo = quranIndexArrayList.get(position).getIndexNo();
                // Saved before the launch so the stored page and the "PAGE_NO" extra hold the same
                // value.
                PageIndexPreferences.getInstance(getApplicationContext()).savePageIndex(quranSelectedIndexNo);
                Bundle b = new Bundle();
                b.putInt("PAGE_NO",quranSelectedIndexNo);
                Intent newIntent = new Intent(getApplicationContext(), MainActivity.class);
                newIntent.putExtras(b);
                startActivity(newIntent);

            }
        });
    }

}
