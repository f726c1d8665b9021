/*
 * Collects a set of search criteria and hands them off through EventBus. Each row click opens a
 * picker: a linked two-column range picker for age or height, or a DropdownPickerDialog over a
 * string-array resource. The picker's callback writes the chosen text into the row's label and a
 * value into the shared selectModel. The confirm button posts that same model on the default
 * EventBus and finishes. Reset clears the labels, posts a fresh model instead, and also finishes.
 * selectModel is created in onCreate, so every click handler relies on onCreate having run first.
 */
package com.welvitix.handan.module.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.welvitix.handan.R;
import com.welvitix.handan.model.UserSelectModel;
import com.welvitix.handan.module.base.BasePictureActivity;
import com.welvitix.handan.widget.DropdownPickerDialog;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShuiXuanActivity extends BasePictureActivity {

    @BindView(R.id.rl_xiangqing)
    RelativeLayout rlXiangqing;
    @BindView(R.id.txt_info_birthday)
    TextView txtInfoBirthday;
    @BindView(R.id.rl_birthday)
    RelativeLayout rlBirthday;
    @BindView(R.id.txt_info_shengao)
    TextView txtInfoShengao;
    @BindView(R.id.rl_shengao)
    RelativeLayout rlShengao;
    @BindView(R.id.txt_info_work)
    TextView txtInfoWork;
    @BindView(R.id.rl_work)
    RelativeLayout rlWork;
    @BindView(R.id.txt_info_money)
    TextView txtInfoMoney;
    @BindView(R.id.txt_marryInfo)
    TextView txtMarryInfo;
    @BindView(R.id.txt_info_son)
    TextView txtSonInfo;
    @BindView(R.id.rl_money)
    RelativeLayout rlMoney;
    @BindView(R.id.txt_info_merryyear)
    TextView txtInfoMerryyear;
    @BindView(R.id.rl_mearyyear)
    RelativeLayout rlMearyyear;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    @BindView(R.id.parent_layout)
    LinearLayout parentLayout;
    Date mCurDate;
    /**
     * Shared by every picker callback and by both buttons. Reset replaces it with a new instance
     * rather than clearing its fields, so the posted object carries none of the earlier picks.
     */
    UserSelectModel selectModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shui_xuan);
        // Must follow setContentView so the annotated views exist to be found. Binding fills the
        // fields and routes the listed clicks to onViewClicked.
        ButterKnife.bind(this);
        // Created here so callbacks and the confirm button never see null. Pressing confirm before
        // any pick posts this untouched instance.
        selectModel = new UserSelectModel();
    }

    @OnClick({R.id.txt_select_reset, R.id.txt_select_sure, R.id.rl_xiangqing, R.id.rl_mearyinfo, R.id.rl_son, R.id.txt_info_birthday, R.id.txt_info_shengao, R.id.rl_work, R.id.rl_money, R.id.rl_mearyyear})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id. Only ids listed in the OnClick annotation reach
        // this method.
        switch (view.getId()) {
            case R.id.txt_info_birthday:
                // The birthday label opens an age-range picker, not a date picker. The chosen
                // range is written back to this same label.
                onDate();
                break;
            case R.id.txt_info_shengao:  //身高
                onShengGao();
                break;
            case R.id.rl_work:  //职业
                final DropdownPickerDialog dropdownPickerDialog = new DropdownPickerDialog(this);
                // A new dialog is built on every click. The callback's position is the index into
                // zhiye_text, so reordering that array changes what stored profession values mean.
                dropdownPickerDialog.setData(getResources().getStringArray(R.array.zhiye_text));
                dropdownPickerDialog.show();
                dropdownPickerDialog.setListener(new DropdownPickerDialog.OnListener() {
                    @Override
                    public void onCallBack(int position, String items) {
                        txtInfoWork.setText(items);
                        // The index is stored, not the text. The text only goes to the label.
                        selectModel.profession = position;
                    }
                });
                break;
            case R.id.rl_money: //收入
                final DropdownPickerDialog shouruDialog = new DropdownPickerDialog(this);
                shouruDialog.setData(getResources().getStringArray(R.array.shouru_text));
                shouruDialog.show();
                shouruDialog.setListener(new DropdownPickerDialog.OnListener() {
                    @Override
                    public void onCallBack(int position, String items) {
                        txtInfoMoney.setText(items);

                        // Same index-based storage as profession, against the order of
                        // shouru_text.
                        selectModel.income = position;
                    }
                });
                break;
            case R.id.rl_mearyinfo: //婚姻
                final DropdownPickerDialog marrydialog = new DropdownPickerDialog(this);
                marrydialog.setData(getResources().getStringArray(R.array.marry_info_text));
                marrydialog.show();
                marrydialog.setListener(new DropdownPickerDialog.OnListener() {
                    @Override
                    public void onCallBack(int position, String items) {
                        txtMarryInfo.setText(items);
                        // Index into marry_info_text; its meaning depends on that array's order.
                        selectModel.marital_status = position;
                    }
                });
                break;
            case R.id.rl_son:   //时候想要儿女
                final DropdownPickerDialog sondialog = new DropdownPickerDialog(this);
                sondialog.setData(getResources().getStringArray(R.array.son_info_text));
                sondialog.show();
                sondialog.setListener(new DropdownPickerDialog.OnListener() {
                    @Override
                    public void onCallBack(int position, String items) {
                        txtSonInfo.setText(items);
                        // Index into son_info_text; its meaning depends on that array's order.
                        selectModel.child_status = position;
                    }
                });
                break;
            case R.id.rl_mearyyear:  //多久时候想要结婚
                final DropdownPickerDialog timemarry = new DropdownPickerDialog(this);
                timemarry.setData(getResources().getStringArray(R.array.time_marry_text));
                timemarry.show();
                timemarry.setListener(new DropdownPickerDialog.OnListener() {
                    @Override
                    public void onCallBack(int position, String items) {
                        txtInfoMerryyear.setText(items);
                        // Index into time_marry_text; its meaning depends on that array's order.
                        selectModel.years_to_marry = position;
                    }
                });
                break;
            case R.id.txt_select_reset:
                // Every label the pickers write to is emptied before the new model replaces the
                // old one.
                txtInfoBirthday.setText("");
                txtInfoShengao.setText("");
                txtInfoWork.setText("");
                txtInfoMoney.setText("");
                txtMarryInfo.setText("");
                txtSonInfo.setText("");
                txtInfoMerryyear.setText("");
                selectModel = new UserSelectModel();
                // Posts the new empty instance, not the previous one. A subscriber that kept the
                // old object still sees its old values.
                EventBus.getDefault().post(selectModel);
                finish();
                break;
            case R.id.txt_select_sure:
                // Posts the same object the callbacks have been mutating. Because finish follows,
                // no later pick changes it.
                EventBus.getDefault().post(selectModel);
                finish();
                break;
        }
    }


    /**
     * The no-argument overload opens the age-range picker. onDate(boolean) below is a separate
     * dialog path.
     */
    public void onDate() {
        onSelectDate();
    }

    private void onShengGao() {
        final List<String> options1Items = new ArrayList<>();
        // Parallel to options1Items: entry k holds the maximums allowed for the minimum at index
        // k. That is why the callback indexes both lists with options1.
        final List<List<String>> options2Items = new ArrayList<>();
        OptionsPickerView pvOptions = new OptionsPickerBuilder(ShuiXuanActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                selectModel.shenggaomin = options1Items.get(options1);
                // Both bounds are stored as strings. Picking index 0 in each column gives
                // shenggaomin "150" and shenggaomax "151".
                selectModel.shenggaomax = options2Items.get(options1).get(option2);
                // The label shows the range as "min ~ max", for example "150 ~ 151".
                txtInfoShengao.setText(options1Items.get(options1) + " ~ " + options2Items.get(options1).get(option2));
            }
        }).build();
        // i runs from 18 to 98, plus 132, giving minimum heights 150 to 230. For i = 18 the second
        // column is 151 to 231; for i = 98 it is 231 alone.
        for (int i = 18; i < 99; i++) {
            final List<String> option2Items = new ArrayList<>();
            // Evaluated left to right, so i + 132 is integer addition before the string join. i =
            // 18 yields "150", not "18132".
            options1Items.add(i + 132 + "");
            // Starting j at i + 1 keeps the maximum strictly above the minimum. Since i stops at
            // 98, every inner list has at least one entry.
            for (int j = i + 1; j < 100; j++) {
                option2Items.add(j + 132 + "");
            }
            options2Items.add(option2Items);
        }
        // Passing the nested list links the columns: the second column shows options2Items.get(k)
        // for the selected minimum k.
        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.setTitleText("选择身高范围");
        pvOptions.show();
    }

    private void onSelectDate() {
        final List<String> options1Items = new ArrayList<>();
        final List<List<String>> options2Items = new ArrayList<>();
        OptionsPickerView pvOptions = new OptionsPickerBuilder(ShuiXuanActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                selectModel.agemin = options1Items.get(options1);
                // Index 0 in both columns gives agemin "18" and agemax "19"; the label then reads
                // "18 ~ 19".
                selectModel.agemax = options2Items.get(options1).get(option2);
                txtInfoBirthday.setText(options1Items.get(options1) + " ~ " + options2Items.get(options1).get(option2));
            }
        }).build();
        // Minimum ages are 18 to 68, and each second column holds i+1 to 69. For 18 that is 19 to
        // 69, and for 68 it is 69 alone.
        for (int i = 18; i < 69; i++) {
            final List<String> option2Items = new ArrayList<>();
            // The empty-string concatenation turns the int into its decimal text, for example 18
            // becomes "18".
            options1Items.add(i + "");
            for (int j = i + 1; j < 70; j++) {
                option2Items.add(j + "");
            }
            options2Items.add(option2Items);
        }
        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.setTitleText("选择年龄范围");
        pvOptions.show();
    }

    /**
     * Offers single ages in a DropdownPickerDialog, unlike the range pickers above.
     */
    public void onDate(final boolean isnext) {
        final DropdownPickerDialog dropdownPickerDialog = new DropdownPickerDialog(this);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            // i + 18 is added as ints first, so the 50 entries run from "18" at i = 0 to "67" at i
            // = 49.
            list.add(i + 18 + "");
        }
        dropdownPickerDialog.setData(list);
        dropdownPickerDialog.setVal(3);
        dropdownPickerDialog.show();
        dropdownPickerDialog.setListener(new DropdownPickerDialog.OnListener() {
            @Override
            public void onCallBack(int position, String items) {
                if (isnext) {

                } else {

                }
            }
        });
    }
}
