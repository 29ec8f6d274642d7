/*
 * Lists six bookmarked chapters and lets the user jump from one to the reader screen at either its
 * Quran page or its hadith page. Tapping a row builds a single-choice dialog whose two options are
 * labelled with the chapter's two numbers shown plus one. Picking an option saves that number
 * through PageIndexPreferences and starts MainActivity with it as the "PAGE_NO" extra. The dialog
 * and its option labels live in fields that are replaced on every tap.
 */
package com.talbetro.learnhadith.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.talbetro.learnhadith.R;
import com.talbetro.learnhadith.adapters.IndexAdapter;
import com.talbetro.learnhadith.model.Index;
import com.talbetro.learnhadith.sharedpreferences.PageIndexPreferences;

import java.util.ArrayList;

public class BookmarksActivity extends AppCompatActivity {

    /**
     * List of the six chapter rows, filled once in init.
     */
    private ListView mLvShortIndex;

    /**
     * Kept in a field so the choice listener can dismiss the dialog it belongs to; it is
     * overwritten each time a row is tapped.
     */
    AlertDialog alertDialog;
    /**
     * Option labels for the dialog being built; rebuilt on every call to
     * CreateAlertDialogWithRadioButtonGroup.
     */
    CharSequence[] values;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bookmarks_layout);
        // Relies on the activity theme supplying an action bar, since getSupportActionBar returns
        // null otherwise.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        init();
    }

    private void init(){

        ArrayList<Index> shortIndexArrayList = new ArrayList<Index>();

        // Each entry holds the Quran page and the hadith page of one chapter
        shortIndexArrayList.add(new Index(48, 68, R.drawable.bookmarks_01));
        shortIndexArrayList.add(new Index(94, 98, R.drawable.bookmarks_02));
        shortIndexArrayList.add(new Index(124, 129, R.drawable.bookmarks_03));
        shortIndexArrayList.add(new Index(156, 161, R.drawable.bookmarks_04));
        shortIndexArrayList.add(new Index(188, 191, R.drawable.bookmarks_05));
        shortIndexArrayList.add(new Index(220, 230, R.drawable.bookmarks_06));

        mLvShortIndex = findViewById(R.id.lv_bookmarks);

        IndexAdapter indexAdapter = new IndexAdapter(this, shortIndexArrayList, 0);

        mLvShortIndex.setAdapter(indexAdapter);



        mLvShortIndex.setOnItemClickListener(new AdapterView.OnItemClickListener() {
             @Override
             public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                 // The titles are rebuilt on every click, and their order must match the six
                 // entries above, because the clicked position picks both the title and the page
                 // pair.
                 ArrayList<String> titleArrayList = new ArrayList<String>();

                 titleArrayList.add(" ০১.কালেমা !!!" + "\n");
                 titleArrayList.add(" ০২.নামাজ !!!"+ "\n");
                 titleArrayList.add(" ০৩.এলেম ও জিকির !!!" + "\n");
                 titleArrayList.add(" ০৪.একরামুল মুসলিমীন !!!"+ "\n");
                 titleArrayList.add(" ০৫.সহী নিয়ত !!!"+ "\n");
                 titleArrayList.add(" ০৬.দাওয়াত ও তাবলীগ !!!"+ "\n");

                 // The two page numbers come from the clicked entry through getIndexNo and
                 // getHIndexNo.
                 CreateAlertDialogWithRadioButtonGroup(titleArrayList, position, shortIndexArrayList.get(position).getIndexNo(),shortIndexArrayList.get(position).getHIndexNo());
             }
        });
    }

    public void CreateAlertDialogWithRadioButtonGroup(ArrayList<String> titleArrayList, final int position, final int quranIndexNo, final int hadithIndexNo){

            // Labels show each stored number plus one, so stored values are zero-based page
            // indexes: an entry holding 48 is shown as page 49.
            values = new CharSequence[]{
                "কুরআনের বানী পৃষ্টা নং " + (quranIndexNo + 1),
                "হাদীসের বানী পৃষ্টা নং  " + (hadithIndexNo + 1 )
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // A space is prepended; each title already ends with a newline.
        String title = " " + titleArrayList.get(position);

        // Sea-green colour is spanned over the whole title, and the bold span then covers the same
        // range.
        ForegroundColorSpan fgcsGreen = new ForegroundColorSpan(Color.rgb(46, 139, 87));
        Spannable spannable = new SpannableStringBuilder(title);
        spannable.setSpan(fgcsGreen,0,title.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, spannable.length(), 0);

        builder.setTitle(spannable);

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();

            }
        });

        // Passing -1 leaves no option preselected, so the listener fires only on a real choice.
        builder.setSingleChoiceItems(values, -1, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int item) {
                switch(item){
                    case 0:
                        // The page is saved to preferences before MainActivity starts, and the
                        // same zero-based value travels in the "PAGE_NO" extra.
                        PageIndexPreferences.getInstance(getApplicationContext()).savePageIndex(quranIndexNo);
                        Bundle b = new Bundle();
                        b.putInt("PAGE_NO",quranIndexNo);
                        Intent newIntent = new Intent(getApplicationContext(), MainActivity.class);
                        newIntent.putExtras(b);
                        startActivity(newIntent);
                        break;
                    case 1:
                        PageIndexPreferences.getInstance(getApplicationContext()).savePageIndex(hadithIndexNo);
                        Bundle b1 = new Bundle();
                        b1.putInt("PAGE_NO",hadithIndexNo);
                        Intent newIntent1 = new Intent(getApplicationContext(), MainActivity.class);
                        newIntent1.putExtras(b1);
                        startActivity(newIntent1);
                        break;
                }

                // alertDialog is assigned before show(), so it is already set when a choice is
                // tapped.
                alertDialog.dismiss();
            }

        });

        // The dialog is stored before show(), so the field is already set when the choice listener
        // runs.
        alertDialog = builder.create();
        alertDialog.show();
    }

}
