/*
 * Builds a discover screen: a ViewPager of three child pages under a MagicIndicator tab strip,
 * plus two image buttons, one for publishing and one that opens JiNengActivity. onCreateView
 * builds the pager adapter and the navigator from the same tab array, links the indicator to the
 * pager, and then binds both buttons through ButterKnife. A short tap on the publish button checks
 * photo permission through the host BaseActivity and then opens a multi-image picker. A long press
 * on it opens FindAddWeiboActivity directly. onDestroyView releases the bindings made in
 * onCreateView.
 */
package com.welvitix.handan.module.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welvitix.handan.R;
import com.welvitix.handan.module.activity.FindAddWeiboActivity;
import com.welvitix.handan.module.activity.JiNengActivity;
import com.welvitix.handan.module.base.BaseActivity;
import com.welvitix.handan.module.listener.PermissionListener;
import com.welvitix.handan.utils.DensityUtils;
import com.welvitix.handan.widget.FindTextSizeChangTitleView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

//发现界面
public class MessageFragment extends Fragment {


    @BindView(R.id.txt_find_publish)
    ImageView txtFindPublish;
    @BindView(R.id.iv_jineng)
    ImageView ivJineng;
    Unbinder unbinder;
    /**
     * Both the pager adapter and the navigator adapter take their count from this array, so it
     * sets the number of pages and titles, and positions run from 0 to 2.
     */
    String[] tab = {"朋友圈","话题","活动"};
    MagicIndicator tabLayoutTask;
    ViewPager viewPager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_message, null);
        tabLayoutTask = rootView.findViewById(R.id.tab_task);
        viewPager = rootView.findViewById(R.id.vp_task);

        // A limit of 4 pages on each side of the current one is more than three tabs need, so
        // every page stays attached once it has been created instead of being destroyed when
        // scrolled away.
        viewPager.setOffscreenPageLimit(4);

        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            // The pager calls this only when the child fragment manager does not already hold a
            // page for this position. Position 0 gets a TaskFragment whose arguments carry isHot
            // true, which gives that page a banner header and makes it load through requestNew.
            // Position 1 is a TopicFragment and position 2 is an ActivityFragment.
            @Override
            public Fragment getItem(int position) {
                TaskFragment fragment = new TaskFragment();

                if (position == 1) {
                    return new TopicFragment();
                }

                if (position == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isHot", true);
                    fragment.setArguments(bundle);
                }

                if (position == 2) {
                    return new ActivityFragment();
                }

                if (position == 3) {
                    return new ZhiYeFragment();
                }

                return fragment;
            }

            @Override
            public int getCount() {
                return tab.length;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return tab[position];
            }
        };
        viewPager.setAdapter(fragmentPagerAdapter);



        // The navigator builds one title view per tab and a single line indicator; using the same
        // count as the pager keeps titles and pages aligned.
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tab.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                FindTextSizeChangTitleView simplePagerTitleView = new FindTextSizeChangTitleView(context);
                simplePagerTitleView.setTextSize(17);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(getContext(), R.color.white));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(getContext(), R.color.white));
                simplePagerTitleView.setText(tab[index]);

                // Tapping a title moves the pager to that index; ViewPagerHelper.bind below
                // carries pager scrolls back to the indicator.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator indicator = new LinePagerIndicator(context);
                float size = UIUtil.dip2px(context,3);
                // MODE_EXACTLY draws the line at the fixed width set below, 12dp long and 4dp tall
                // with 3dp rounded ends, rather than sizing it to the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DensityUtils.dp2px(getContext(),4));
                indicator.setLineWidth(DensityUtils.dp2px(getContext(),12));
                indicator.setRoundRadius(size);
                indicator.setColors(ContextCompat.getColor(getContext(), R.color.white));
                return indicator;
            }
        });
        tabLayoutTask.setNavigator(navigator);
        ViewPagerHelper.bind(tabLayoutTask, viewPager);


        // This must run before the long-click listener below, because txtFindPublish is only
        // assigned by this bind. It also attaches the click handler that sends both buttons to
        // onViewClicked.
        unbinder = ButterKnife.bind(this, rootView);

        txtFindPublish.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                getActivity().startActivity(new Intent(getActivity(), FindAddWeiboActivity.class));
                // Returning true consumes the long press, so the normal click, and with it the
                // picker, does not also fire.
                return true;
            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and their click listeners; calling unbind a second time throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @OnClick({R.id.txt_find_publish, R.id.iv_jineng})
    public void onViewClicked(View view) {
        // Both bound buttons arrive here, told apart by view id.
        switch (view.getId()) {
            case R.id.txt_find_publish:
                selectMultPic();
                break;
            case R.id.iv_jineng:
                getActivity().startActivity(new Intent(getActivity(), JiNengActivity.class));

                break;
        }
    }

    /**
     * 获取图片集合
     */
    public void selectMultPic() {
        ((BaseActivity) getActivity()).checkMyPermission(new PermissionListener(PermissionListener.PHOTO) {
            // Runs only after the PHOTO permission check in the host activity passes; the cast
            // above requires the host to be a BaseActivity.
            @Override
            public void onPermissionClick() {
                // The picker is created with the host activity, so the chosen images return to
                // that activity's onActivityResult under PictureConfig.CHOOSE_REQUEST, not to this
                // fragment. It allows up to 9 images, shows no camera button and does no cropping,
                // so the aspect ratio, rotate and scale settings have no effect. Picked images are
                // compressed against a 400 KB limit.
                PictureSelector.create(MessageFragment.this.getActivity())
                        .openGallery(PictureMimeType.ofImage())//全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .theme(R.style.picture_default_style)//主题样式设置
                        .selectionMode(PictureConfig.MULTIPLE)//多选
                        .previewImage(true)//是否可预览图片 true or false
                        .isCamera(false)//是否显示拍照按钮 true or false
                        .enableCrop(false)//是否裁剪 true or false
                        .compress(true)//是否压缩 true or false
                        .maxSelectNum(9)// 最大图片选择数量
                        .compressMaxKB(400)//压缩最大值kb
                        .compressMode(1)//压缩模式
                        .glideOverride(800,800)// 长宽
                        .withAspectRatio(1, 1)// 裁剪比例
                        .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                        .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调 onActivityResult requestCode
            }
        });
    }
}
