/*
 * Shows a MaterialViewPager whose inner ViewPager holds four pages. Each page is a new
 * IndexFragment and gets a fixed title by position.
 */
package com.welvitix.handan.module.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.app.AppCompatActivity;

import com.welvitix.handan.R;
import com.welvitix.handan.module.fragment.IndexFragment;
import com.github.florent37.materialviewpager.MaterialViewPager;

public class StartActivity extends AppCompatActivity {

    MaterialViewPager materialViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        materialViewPager = (MaterialViewPager) findViewById(R.id.materialViewPager);
        // The state pager adapter may destroy pages that scroll away and ask getItem again later,
        // so getItem returns a fresh fragment on each call.
        materialViewPager.getViewPager().setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return new IndexFragment();
            }

            @Override
            public int getCount() {
                return 4;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // With getCount fixed at 4, positions 0 to 3 map straight to these titles. Any
                // other value, including a negative one, falls through to the empty title.
                switch (position % 4) {
                    case 0:
                        return "Selection";
                    case 1:
                        return "Actualités";
                    case 2:
                        return "Professionnel";
                    case 3:
                        return "Divertissement";
                }
                return "";
            }
        });
    }
}
