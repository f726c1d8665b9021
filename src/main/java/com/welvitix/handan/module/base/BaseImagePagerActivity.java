package com.welvitix.handan.module.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welvitix.handan.model.ImageUploadModel;
import com.welvitix.handan.utils.DensityUtils;
import com.welvitix.handan.utils.ImageUtils;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Full-screen, read-only image pager. Extras: "url" (List<ImageUploadModel>, a url may also be a
 * local file path) and "position" (start page). A tap closes the pager.
 */
public class BaseImagePagerActivity extends BaseActivity {

    ViewPager viewPager;
    TextView txtPagePosition;

    List<ImageUploadModel> imgModels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        imgModels = (List<ImageUploadModel>) getIntent().getSerializableExtra("url");
        int position = getIntent().getIntExtra("position", 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        viewPager = new ViewPager(this);
        viewPager.setId(View.generateViewId());
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        txtPagePosition = new TextView(this);
        txtPagePosition.setTextColor(Color.WHITE);
        txtPagePosition.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = DensityUtils.dp2px(this, 30);
        root.addView(txtPagePosition, lp);

        setContentView(root);

        viewPager.setAdapter(new SamplePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                showPosition(i);
            }
        });
        viewPager.setCurrentItem(position);
        showPosition(viewPager.getCurrentItem());
    }

    private void showPosition(int i) {
        if (imgModels != null && imgModels.size() > 0) {
            txtPagePosition.setText((i + 1) + "/" + imgModels.size());
        }
    }

    class SamplePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imgModels != null ? imgModels.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public View instantiateItem(ViewGroup container, int i) {
            PhotoView photoView = new PhotoView(container.getContext());
            // A tap anywhere, on the photo or beside it, closes the pager.
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    finish();
                }
            });
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ImageUtils.loadImage(BaseImagePagerActivity.this, imgModels.get(i).url, photoView);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
