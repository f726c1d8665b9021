/*
 * Lets the user edit partner preferences held in a ZeouModel. Age and height ranges are set
 * through two-column option pickers, and profession, income, marital status, children and
 * years-to-marry codes through DropdownPickerDialog lists. onCreate fetches the user record with
 * onRequestInfo, which fills mZeouModel, the four bound strings and the text views. Each picker
 * callback changes one model field or one pair of bounds, then calls onUpdateInfo. onUpdateInfo
 * rebuilds the range lists, posts the whole model as JSON and, on success, fetches again so the
 * screen shows the server's copy.
 */
package com.welvitix.handan.module.activity;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.welvitix.handan.api.api.Api;
import com.welvitix.handan.api.api.HttpUtils;
import com.welvitix.handan.api.api.SimpleSubscriber;
import com.welvitix.handan.api.model.HttpResult;
import com.welvitix.handan.model.UserModel;
import com.welvitix.handan.module.base.BaseActivity;
import com.welvitix.handan.module.model.ZeouModel;
import com.welvitix.handan.utils.LogUtils;
import com.welvitix.handan.widget.DropdownPickerDialog;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class XiangqingInfoActivity extends BaseActivity {

    @BindView(R.id.rl_xiangqing)
    RelativeLayout rlXiangqing;
    @BindView(R.id.txt_info_birthday)
    TextView txtInfoBirthday;
    @BindView(R.id.rl_birthday)
    RelativeLayout rlBirthday;
    @BindView(R.id.txt_info_shengao)
    TextView txtInfoShengao;
    @BindView(R.id.txt_next_shenggao)
    TextView txtInfoShengaoNext;
    @BindView(R.id.txt_next_birthday)
    TextView txtInfoBirthNext;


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
     * Both lists are handed to mZeouModel by reference, not copied, so clearing and refilling them
     * in onUpdateInfo also changes the lists the model holds. onUpdateInfo always leaves each with
     * exactly two strings, minimum then maximum.
     */
    List<String> ageRang = new ArrayList<>();
    List<String> hightRang = new ArrayList<>();

    /**
     * Current range bounds as strings, set from the server's lists in onRequestInfo or from the
     * pickers. These fields, not the text views, are what onUpdateInfo sends, and a null or empty
     * bound is sent as "0".
     */
    private String ageLast, ageNext;
    private String hightLast, hightNext;
    /**
     * Filter record from the last successful fetch. Each fetch replaces it, and the click handlers
     * change it in place before it is serialized.
     */
    ZeouModel mZeouModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiangqing_info);
        ButterKnife.bind(this);

        // Only starts the fetch; the views keep their layout defaults until the response arrives.
        onRequestInfo();
    }


    @OnClick({R.id.rl_xiangqing, R.id.rl_mearyinfo, R.id.rl_son,
            R.id.txt_info_birthday, R.id.txt_next_birthday,
            R.id.txt_info_shengao, R.id.txt_next_shenggao, R.id.rl_work, R.id.rl_money, R.id.rl_mearyyear})
    public void onViewClicked(View view) {
        if (mZeouModel == null) {
            return;
        }
        // These strings are appended to the shared lists on every click, but onUpdateInfo clears
        // and rebuilds both lists from the stored bound fields before anything is sent.
        String smin = txtInfoShengao.getText().toString();
        String smax = txtInfoShengaoNext.getText().toString();
        hightRang.add(TextUtils.isEmpty(smin) ? "0" : smin);
        hightRang.add(TextUtils.isEmpty(smax) ? "0" : smax);

        String amin = txtInfoBirthday.getText().toString();
        String amax = txtInfoBirthNext.getText().toString();
        ageRang.add(TextUtils.isEmpty(amin) ? "0" : amin);
        ageRang.add(TextUtils.isEmpty(amax) ? "0" : amax);

        mZeouModel.age_range = ageRang;
        mZeouModel.height_range = hightRang;

        // rl_xiangqing and the two txt_next_* ids reach this switch but have no case, so clicking
        // them only runs the list preparation above.
        switch (view.getId()) {


            case R.id.txt_info_birthday:

                onDate();
                break;

            case R.id.txt_info_shengao:
                onShengGao();
                break;

            // The callback index i is stored as the profession code. onRequestInfo later reads
            // that code back as an index into zhiye_text, so it must stay within that array.
            case R.id.rl_work:
                DropdownPickerDialog dialogWrok = new DropdownPickerDialog(this);
                dialogWrok.setData(getResources().getStringArray(R.array.zhiye_text));
                dialogWrok.setVal(1);
                dialogWrok.show();
                dialogWrok.setListener(new DropdownPickerDialog.OnListener() {
                    @Override
                    public void onCallBack(int i, String val) {
                        txtInfoWork.setText(val);
                        mZeouModel.profession = i;
                        onUpdateInfo();
                    }
                });
                break;

            // income follows the same rule as profession: on reload it is read back as an index
            // into shouru_text.
            case R.id.rl_money:
                DropdownPickerDialog dialogMoney = new DropdownPickerDialog(this);
                dialogMoney.setData(getResources().getStringArray(R.array.shouru_text));
                dialogMoney.setVal(1);
                dialogMoney.show();
                dialogMoney.setListener(new DropdownPickerDialog.OnListener() {
                    @Override
                    public void onCallBack(int i, String val) {
                        txtInfoMoney.setText(val);
                        mZeouModel.income = i;
                        onUpdateInfo();

                    }
                });

                break;

            // marital_status is read back as an index into marry_info_text on reload.
            case R.id.rl_mearyinfo:
                DropdownPickerDialog dialogMeary = new DropdownPickerDialog(this);
                dialogMeary.setData(getResources().getStringArray(R.array.marry_info_text));
                dialogMeary.setVal(1);
                dialogMeary.show();
                dialogMeary.setListener(new DropdownPickerDialog.OnListener() {
                    @Override
                    public void onCallBack(int i, String val) {
                        txtMarryInfo.setText(val);
                        mZeouModel.marital_status = i;
                        onUpdateInfo();

                    }
                });

                break;


            // child_status is read back as an index into son_info_text on reload.
            case R.id.rl_son:
                DropdownPickerDialog dialogSon = new DropdownPickerDialog(this);
                dialogSon.setData(getResources().getStringArray(R.array.son_info_text));
                dialogSon.setVal(1);
                dialogSon.show();
                dialogSon.setListener(new DropdownPickerDialog.OnListener() {
                    @Override
                    public void onCallBack(int i, String val) {
                        txtSonInfo.setText(val);
                        mZeouModel.child_status = i;
                        onUpdateInfo();

                    }
                });

                break;

            // years_to_marry indexes time_marry_text on reload. Like the other handlers, this one
            // sends the whole model, not just the changed field.
            case R.id.rl_mearyyear:
                DropdownPickerDialog dialogMearyYear = new DropdownPickerDialog(this);
                dialogMearyYear.setData(getResources().getStringArray(R.array.time_marry_text));
                dialogMearyYear.setVal(1);
                dialogMearyYear.show();
                dialogMearyYear.setListener(new DropdownPickerDialog.OnListener() {
                    @Override
                    public void onCallBack(int i, String val) {
                        txtInfoMerryyear.setText(val);
                        mZeouModel.years_to_marry = i;
                        onUpdateInfo();

                    }
                });

                break;


        }
    }

    /**
     * Opens the age-range picker by delegating to onSelectDate; onDate(boolean) below is a
     * separate single-column dialog.
     */
    public void onDate() {
        onSelectDate();

    }

    /**
     * Builds a linked two-column picker: the first column lists minimum heights, and the second,
     * keyed by the first column's index, lists the heights above that minimum. The listener
     * captures both lists, which are filled after build() but before setPicker().
     */
    private void onShengGao() {
        List<String> shengGaoItems = new ArrayList<>();
        List<List<String>> NextShengGao = new ArrayList<>();

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Example: options1 = 0 picks "150", and option2 = 0 picks the first entry of list
                // 0, "151", so the view shows "150 ~ 151". option2 is an index within the chosen
                // minimum's own list, not a height offset.
                txtInfoShengao.setText(shengGaoItems.get(options1) + " ~ " + NextShengGao.get(options1).get(option2));

                hightLast = shengGaoItems.get(options1);
                hightNext = NextShengGao.get(options1).get(option2);
                onUpdateInfo();

            }
        }).build();
        // second column only offers heights above the chosen minimum
        for (int i = 18; i < 99; i++) {
            List<String> mlist = new ArrayList<>();


            // i + 132 is evaluated as integer addition before the string concatenation, so i = 18
            // yields "150", not "18132".
            shengGaoItems.add(i + 132 + "");
            // Only values strictly above the minimum are offered, so the last minimum is 230 and
            // its list holds 231 alone.
            for (int j = i + 1; j < 100; j++) {
                mlist.add(j + 132 + "");
            }

            NextShengGao.add(mlist);
        }
        // Outer and inner lists are index-aligned: NextShengGao.get(k) holds the maxima offered
        // for shengGaoItems.get(k).
        pvOptions.setPicker(shengGaoItems, NextShengGao);
        pvOptions.setTitleText("选择身高范围");
        pvOptions.show();

    }

    /**
     * Same linked two-column picker as onShengGao, but for ages.
     */
    private void onSelectDate() {

        List<String> ageItems = new ArrayList<>();
        List<List<String>> NextAge = new ArrayList<>();

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Example: options1 = 2 picks "20", and option2 = 0 picks the first entry of its
                // list, "21". The view then shows "20 ~ 21", and ageLast/ageNext become "20"/"21".
                ageLast = ageItems.get(options1);
                ageNext = NextAge.get(options1).get(option2);
                txtInfoBirthday.setText(ageItems.get(options1) + " ~ " + NextAge.get(options1).get(option2));
                onUpdateInfo();

            }
        }).build();
        // Minimum ages run 18 to 68, and each upper list starts one above its minimum, so for 18
        // the list is 19..69.
        for (int i = 18; i < 69; i++) {
            List<String> mlist = new ArrayList<>();

            ageItems.add(i + "");
            for (int j = i + 1; j < 70; j++) {
                mlist.add(j + "");
            }

            NextAge.add(mlist);
        }
        pvOptions.setPicker(ageItems, NextAge);
        pvOptions.setTitleText("选择年龄范围");
        pvOptions.show();

    }


    /**
     * Single-value dialog of 70 strings, "150" through "219". The chosen string replaces the text
     * of one of the two age views, depending on isnext. onUpdateInfo then sends ageLast and
     * ageNext, which this method does not change.
     */
    public void onDate(final boolean isnext) {
        DropdownPickerDialog dialog = new DropdownPickerDialog(this);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 70; i++) {
            list.add(i + 150 + "");
        }
        dialog.setData(list);
        dialog.setVal(15);
        dialog.show();
        dialog.setListener(new DropdownPickerDialog.OnListener() {
            @Override
            public void onCallBack(int i, String val) {
                if (isnext) {
                    txtInfoBirthNext.setText(val);
                } else {
                    txtInfoBirthday.setText(val);
                }
                onUpdateInfo();
            }
        });
    }


    /**
     * Rebuilds both range lists from the four bound fields, using "0" for a null or empty bound so
     * each list always has two entries, then posts the full model. Example: hightLast = "160" and
     * hightNext = null give height_range ["160", "0"].
     */
    private void onUpdateInfo() {
        String slast = hightLast;
        String snext = hightNext;
        hightRang.clear();
        hightRang.add(TextUtils.isEmpty(slast) ? "0" : slast);
        hightRang.add(TextUtils.isEmpty(snext) ? "0" : snext);

        ageRang.clear();
        ageRang.add(TextUtils.isEmpty(ageLast) ? "0" : ageLast);
        ageRang.add(TextUtils.isEmpty(ageNext) ? "0" : ageNext);

        LogUtils.d("ageLast :" + ageLast + " , ageNext :" + ageNext);
        LogUtils.d("shengGaoLast :" + slast + " , shengGaoNext :" + snext);
        mZeouModel.age_range = ageRang;
        mZeouModel.height_range = hightRang;

        HashMap<String, Object> params = new HashMap<>();
        // The server receives a single "condition" parameter whose value is the whole model
        // serialized by Gson, so every field is written each time, not only the edited one.
        params.put("condition", new Gson().toJson(mZeouModel));
        HttpUtils.getInstance().toSubscribe(Api.getInstance().UpdataInfoUseInfos(params), new SimpleSubscriber<HttpResult<UserModel>>() {
            @Override
            protected void _onNext(HttpResult<UserModel> userModelHttpResult) {
                // Re-fetching after a successful save replaces mZeouModel with the returned
                // condition and redraws every view from the server's values.
                onRequestInfo();
            }

            // On a failed update nothing is reloaded, and the views keep the text the picker
            // already set.
            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * This fills mZeouModel, which every click and save dereferences. It is called from onCreate;
     * clicks made before a response has filled it do nothing.
     */
    private void onRequestInfo() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getUseInfo(), new SimpleSubscriber<HttpResult<UserModel>>() {
            @Override
            protected void _onNext(HttpResult<UserModel> userModelHttpResult) {
                // Runs on any response, with or without data, so the loading state is cleared
                // before the null checks.
                getLoadDialogAndDismiss();
                showContent();
                if (userModelHttpResult != null) {
                    if (userModelHttpResult.getData() != null) {
                        UserModel userModel = userModelHttpResult.getData();
                        // Hawk persists the whole user record under "userMode", replacing any
                        // previous copy.
                        Hawk.put("userMode", userModel);
                        mZeouModel = userModel.condition;
                        // A range is applied only when its list has at least two entries;
                        // otherwise the view text and the bound fields keep their previous values.
                        // Example: age_range ["25", "35"] shows "25 ~ 35" and sets ageLast = "25",
                        // ageNext = "35".
                        if (mZeouModel.age_range != null && mZeouModel.age_range.size() > 1) {
                            txtInfoBirthday.setText(mZeouModel.age_range.get(0) + " ~ " + mZeouModel.age_range.get(1));
                            ageLast = mZeouModel.age_range.get(0);
                            ageNext = mZeouModel.age_range.get(1);
                        }
                        if (mZeouModel.height_range != null && mZeouModel.height_range.size() > 1) {
                            txtInfoShengao.setText(mZeouModel.height_range.get(0) + " ~ " + mZeouModel.height_range.get(1));
                            hightLast = mZeouModel.height_range.get(0);
                            hightNext = mZeouModel.height_range.get(1);
                        }
                        // Each integer code is used directly as an index into its string array, so
                        // a code outside that array's bounds throws ArrayIndexOutOfBoundsException
                        // here.
                        txtInfoWork.setText(getResources().getStringArray(R.array.zhiye_text)[mZeouModel.profession]);
                        txtInfoMoney.setText(getResources().getStringArray(R.array.shouru_text)[mZeouModel.income]);
                        txtMarryInfo.setText(getResources().getStringArray(R.array.marry_info_text)[mZeouModel.marital_status]);
                        txtSonInfo.setText(getResources().getStringArray(R.array.son_info_text)[mZeouModel.child_status]);
                        txtInfoWork.setText(getResources().getStringArray(R.array.zhiye_text)[mZeouModel.profession]);
                        txtInfoMerryyear.setText(getResources().getStringArray(R.array.time_marry_text)[mZeouModel.years_to_marry]);
                    }
                }
            }

            // A failed fetch leaves mZeouModel as it was, which is still null if this was the
            // first load.
            @Override
            protected void _onError(String message) {

            }
        });
    }

}
