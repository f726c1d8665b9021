/*
 * Shows a swipeable full-screen gallery of the image URLs passed in the intent, with a
 * "current/total" label. The pager adapter reads the shared ImgModels list directly, so any change
 * to that list must be followed by notifyDataSetChanged. Two actions send profile updates through
 * onUpdateInfo. The avatar button posts the URL of the current image. The other button removes the
 * current image from the list and posts the remaining list as JSON.
 */
package com.welvitix.handan.module.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvitix.handan.R;
import com.welvitix.handan.api.api.Api;
import com.welvitix.handan.api.api.HttpUtils;
import com.welvitix.handan.api.api.SimpleSubscriber;
import com.welvitix.handan.api.model.HttpResult;
import com.welvitix.handan.model.UserModel;
import com.welvitix.handan.module.base.BaseActivity;
import com.welvitix.handan.utils.ImageUtils;
import com.welvitix.handan.utils.LogUtils;
import com.welvitix.handan.utils.ToastUtils;
import com.google.gson.Gson;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageActivity extends BaseActivity {

    @BindView(R.id.base_viewpager)
    ViewPager viewPager;
    @BindView(R.id.txt_page_position)
    TextView txtPagePosition;
    @BindView(R.id.txt_download)
    TextView txtDownload;
    @BindView(R.id.txt_setting_avator)
    TextView txt_setting_avator;

    SamplePagerAdapter pagerAdapter;

    /**
     * Shared by the adapter and both click handlers. It is null when the intent has no "url"
     * extra, and then the adapter reports zero pages.
     */
    List<String> ImgModels;
    int position;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);


        // Expected to be a serializable list of URL strings. A missing extra leaves it null.
        ImgModels= (List<String>) getIntent().getSerializableExtra("url");
        // Start page index, 0 by default. It is applied only after the page listener is attached.
        position=getIntent().getIntExtra("position",0);
        // The avatar-setting button is shown only when the caller passes oneself=true.
        boolean oneself=getIntent().getBooleanExtra("oneself",false);
        txt_setting_avator.setVisibility(oneself?View.VISIBLE:View.GONE);

        pagerAdapter = new SamplePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        if (ImgModels!=null)
        {
            // Starts the label at page one. If the start position is not 0, setCurrentItem below
            // fires onPageSelected and corrects the label: position 2 of 5 images gives "3/5".
            txtPagePosition.setText("1" + "/" + ImgModels.size());
        }
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                if (ImgModels!=null)
                {
                    // Converts the zero-based page index to the one-based number shown in the
                    // label.
                    int positiono=i + 1;
                    txtPagePosition.setText(positiono + "/" + ImgModels.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(position);

        txt_setting_avator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, Object> stringObjectMap = new HashMap<>();
                // Sends the URL of the page currently shown. Passing false makes onUpdateInfo show
                // a success toast.
                stringObjectMap.put("avatar_url",ImgModels.get(viewPager.getCurrentItem()));
                onUpdateInfo(false,stringObjectMap);
            }
        });
    }

    /**
     * Posts the given fields as a user-info update. isdelate only decides whether a success toast
     * appears, and _onError does nothing.
     */
    private void onUpdateInfo(final boolean isdelate, Map<String, Object> usermap) {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().UpdataInfoUseInfos(usermap), new SimpleSubscriber<HttpResult<UserModel>>() {
            @Override
            protected void _onNext(HttpResult<UserModel> result) {
                if (!isdelate){
                    ToastUtils.show("设置成功");
                }

            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    class SamplePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return ImgModels!=null?ImgModels.size():0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes every notifyDataSetChanged destroy and rebuild all
            // pages. Because of this, a page removed from ImgModels disappears instead of keeping
            // its old view.
            return POSITION_NONE;
        }

        @Override
        public View instantiateItem(ViewGroup container, final int i) {
            // Each page is a new zoomable view. The view itself is the page key returned to the
            // pager: isViewFromObject matches it by identity and destroyItem removes it.
            final PhotoView photoView = new PhotoView(container.getContext());
            String url = ImgModels.get(i);
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    // Tapping the image closes the gallery.
                    finish();
                }
            });
            LogUtils.d("i:"+i);
            container.addView(photoView);
            ImageUtils.loadImage(ImageActivity.this,url,photoView);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @SuppressLint("StaticFieldLeak")
    @OnClick(R.id.txt_download)
    public void onViewClicked() {
        if (ImgModels == null || ImgModels.isEmpty()) {
            return;
        }
        int itemPosition=viewPager.getCurrentItem();
        // The current image is removed locally first, so the JSON sent next reflects the list
        // without it.
        ImgModels.remove(itemPosition);
        pagerAdapter.notifyDataSetChanged();
        HashMap<String,Object> usermap=new HashMap<>();
        // The whole remaining list is sent as one JSON string under "images". Passing true
        // suppresses the toast.
        usermap.put("images",new Gson().toJson(ImgModels));
        onUpdateInfo(true,usermap);

        // Read after the data change because the pager may move its current item when pages are
        // rebuilt. Removing the last of 3 images leaves item 1, so the label reads "2/2".
        int i=viewPager.getCurrentItem();
        if (ImgModels!=null)
        {
            txtPagePosition.setText((i + 1) + "/" + ImgModels.size());
        }


    }
}
