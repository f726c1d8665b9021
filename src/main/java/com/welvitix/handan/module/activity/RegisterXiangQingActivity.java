/*
 * Collects extra registration details: height, work address, profession, income, marital status,
 * children and years to marry. Each row opens a picker, shows the chosen value in its label, and
 * sends it to the server at once as a one-key update through onUpdateInfo. onUpdateInfo blanks the
 * label if the request fails, so the labels double as the record of which fields are set. The join
 * button checks only the height, work address, income and profession labels before moving to the
 * home screen and closing this one.
 */
package com.welvitix.handan.module.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvitix.handan.R;
import com.welvitix.handan.api.api.Api;
import com.welvitix.handan.api.api.HttpUtils;
import com.welvitix.handan.api.api.SimpleSubscriber;
import com.welvitix.handan.api.model.HttpResult;
import com.welvitix.handan.model.UserModel;
import com.welvitix.handan.module.adapter.AddressAdapter;
import com.welvitix.handan.module.base.BaseActivity;
import com.welvitix.handan.utils.ToastUtils;
import com.welvitix.handan.widget.DropdownPickerDialog;
import com.lljjcoder.style.citypickerview.CityPickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterXiangQingActivity extends BaseActivity {
    @BindView(R.id.rl_son)
    RelativeLayout rlSon;
    @BindView(R.id.parent_layout)
    LinearLayout parentLayout;
    @BindView(R.id.txt_info_son)
    TextView txtInfoSon;
    @BindView(R.id.txt_marryInfo)
    TextView txtMarryInfo;
    @BindView(R.id.rl_mearyinfo)
    RelativeLayout rlMearyinfo;
    @BindView(R.id.txt_join)
    Button txtJoin;
    @BindView(R.id.txt_info_workaddress)
    TextView txtInfoWorkaddress;
    @BindView(R.id.rl_workaddress)
    RelativeLayout rlWorkaddress;
    @BindView(R.id.txt_info_work)
    TextView txtInfoWork;
    @BindView(R.id.rl_work)
    RelativeLayout rlWork;
    @BindView(R.id.txt_info_money)
    TextView txtInfoMoney;
    @BindView(R.id.rl_money)
    RelativeLayout rlMoney;
    @BindView(R.id.txt_info_merryyear)
    TextView txtInfoMerryyear;
    @BindView(R.id.rl_mearyyear)
    RelativeLayout rlMearyyear;
    @BindView(R.id.txt_info_shengao)
    TextView txtInfoShengao;
    @BindView(R.id.rl_shengao)
    RelativeLayout rlShengao;
    CityPickerView mPicker = new CityPickerView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_xiang_qing);
        // Binding must follow setContentView, because the bound views are found in the layout just
        // inflated.
        ButterKnife.bind(this);
        mPicker.init(this);

    }

    /**
     * Handles every detail row except height, which uses the no-argument overload below; each case
     * is picked by the clicked view's id.
     */
    @OnClick({R.id.rl_workaddress, R.id.rl_work, R.id.rl_money, R.id.rl_mearyinfo, R.id.rl_son, R.id.rl_mearyyear, R.id.txt_join})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_workaddress:
                onCity();
                break;
            case R.id.rl_work:
                DropdownPickerDialog dropdownPickerDialog = new DropdownPickerDialog(this);
                // Choices come from a string array resource, and the callback's pos indexes into
                // that same array.
                String[] professions = getResources().getStringArray(R.array.zhiye_text);
                dropdownPickerDialog.setData(professions);
                dropdownPickerDialog.setVal(1);
                dropdownPickerDialog.show();
                dropdownPickerDialog.setListener(new DropdownPickerDialog.OnListener() {
                    @Override
                    public void onCallBack(int pos, String val) {
                        Map<String, Object> param = new HashMap<>();
                        // The index pos is sent, not the text, so the stored value depends on the
                        // order of R.array.zhiye_text.
                        param.put("profession", pos);
                        onUpdateInfo(param, txtInfoWork);
                        // The label is shown at once; onUpdateInfo clears it again if the update
                        // request fails.
                        txtInfoWork.setText(val);
                    }
                });
                break;
            case R.id.rl_money:
                DropdownPickerDialog dropdowPicker = new DropdownPickerDialog(this);
                String[] strings = getResources().getStringArray(R.array.shouru_text);
                dropdowPicker.setData(strings);
                dropdowPicker.setVal(1);
                dropdowPicker.show();
                dropdowPicker.setListener(new DropdownPickerDialog.OnListener() {
                    @Override
                    public void onCallBack(int pos, String val) {
                        Map<String, Object> param = new HashMap<>();
                        // As with profession, the income is sent as its position in
                        // R.array.shouru_text.
                        param.put("income", pos);
                        onUpdateInfo(param, txtInfoMoney);
                        txtInfoMoney.setText(val);
                    }
                });
                break;
            case R.id.rl_mearyinfo:
                DropdownPickerDialog dropdown = new DropdownPickerDialog(this);
                String[] marrys = getResources().getStringArray(R.array.marry_info_text);
                dropdown.setData(marrys);
                dropdown.setVal(1);
                dropdown.show();
                dropdown.setListener(new DropdownPickerDialog.OnListener() {
                    @Override
                    public void onCallBack(int pos, String val) {
                        Map<String, Object> param = new HashMap<>();
                        // Marital status is also sent as an index, here into
                        // R.array.marry_info_text.
                        param.put("marital_status", pos);
                        onUpdateInfo(param, txtMarryInfo);
                        txtMarryInfo.setText(val);
                    }
                });
                break;
            case R.id.rl_son:
                DropdownPickerDialog dropdown1 = new DropdownPickerDialog(this);
                String[] sons = getResources().getStringArray(R.array.son_info_text);
                dropdown1.setData(sons);
                // Unlike the other dropdown rows, this dialog gets no setVal call before it is
                // shown.
                dropdown1.show();
                dropdown1.setListener(new DropdownPickerDialog.OnListener() {
                    @Override
                    public void onCallBack(int pos, String val) {
                        Map<String, Object> param = new HashMap<>();
                        param.put("child_status", pos);
                        onUpdateInfo(param, txtInfoSon);
                        txtInfoSon.setText(val);
                    }
                });
                break;
            case R.id.rl_mearyyear:
                DropdownPickerDialog dropdown2 = new DropdownPickerDialog(this);
                String[] marryYears = getResources().getStringArray(R.array.time_marry_text);
                dropdown2.setData(marryYears);
                dropdown2.setVal(1);
                dropdown2.show();
                dropdown2.setListener(new DropdownPickerDialog.OnListener() {
                    @Override
                    public void onCallBack(int pos, String val) {
                        Map<String, Object> param = new HashMap<>();
                        // Years to marry is sent as an index into R.array.time_marry_text.
                        param.put("years_to_marry", pos);
                        onUpdateInfo(param, txtInfoMerryyear);
                        txtInfoMerryyear.setText(val);
                    }
                });
                break;
            case R.id.txt_join:
                // Checks run in a fixed order (height, work address, income, profession), and the
                // first empty label shows its toast and stops. For example, with height set but
                // work address blank, the work address toast appears and nothing else is checked.
                // Marital status, children and years to marry are never checked.
                if (TextUtils.isEmpty(txtInfoShengao.getText().toString())) {
                    ToastUtils.show("请设置身高");
                    return;
                }
                if (TextUtils.isEmpty(txtInfoWorkaddress.getText().toString())) {
                    ToastUtils.show("请设置工作地址");
                    return;
                }
                if (TextUtils.isEmpty(txtInfoMoney.getText().toString())) {
                    ToastUtils.show("请设置收入");
                    return;
                }
                if (TextUtils.isEmpty(txtInfoWork.getText().toString())) {
                    ToastUtils.show("请设置职业");
                    return;
                }
                // Only reached when all four labels are non-empty; finish() then removes this
                // screen from the back stack.
                goActivity(null, HomeActivity.class);
                finish();
                break;
        }
    }

    private void onCity() {
        // The popup layout is inflated with no parent and shown by showPopWindow against the
        // parent_layout view.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_pop_address, null);
        PopupWindow popupWindow = showPopWindow(view, findViewById(R.id.parent_layout));
        initPopList(popupWindow, view);
    }

    private void initPopList(final PopupWindow popupWindow, View view) {
        // A tap on the popup's root view closes it without picking an address.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        RecyclerView listAddress = (RecyclerView) view.findViewById(R.id.list_address);
        // A fixed list of 19 place names. It is final so the item click listener can read the
        // tapped entry.
        final List<String> list = new ArrayList<>();
        list.add("邯郸市");
        list.add("邯山区");
        list.add("丛台区");
        list.add("复兴区");
        list.add("峰峰矿区");
        list.add("肥乡区");
        list.add("永年区");
        list.add("临漳县");
        list.add("成安县");
        list.add("大名县");
        list.add("涉县");
        list.add("磁县");
        list.add("邱县");
        list.add("鸡泽县");
        list.add("广平县");
        list.add("馆陶县");
        list.add("魏县");
        list.add("曲周县");
        list.add("武安市");
        AddressAdapter addressAdapter = new AddressAdapter(R.layout.item_address, list);
        listAddress.setLayoutManager(new LinearLayoutManager(this));
        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // i is the adapter position, which matches the list index because the adapter was
                // built from this same list.
                String cur = list.get(i);
                // Unlike the dropdown rows, the address is sent as its text rather than an index.
                // The label is set before the request, so a failure still clears it afterwards.
                txtInfoWorkaddress.setText(cur);
                Map<String, Object> param = new HashMap<>();
                param.put("address_company", cur);
                onUpdateInfo(param, txtInfoWorkaddress);
                // The popup closes after each pick whether or not the update later succeeds.
                popupWindow.dismiss();
            }
        });
        listAddress.setAdapter(addressAdapter);
    }

    /**
     * Sends one partial profile update per call. On failure the field's label is cleared, so the
     * field counts as not set.
     */
    private void onUpdateInfo(Map<String, Object> param, final TextView label) {
        Api api = Api.getInstance();
        // Success does nothing (_onNext is empty), so the value already written to the label stays
        // as it is.
        HttpUtils.getInstance().toSubscribe(api.UpdataInfoUseInfos(param), new SimpleSubscriber<HttpResult<UserModel>>() {
            @Override
            protected void _onError(String message) {
                // A blank label makes the join check treat the field as unset, which forces the
                // user to pick it again.
                label.setText("");
            }

            @Override
            protected void _onNext(HttpResult<UserModel> httpResult) {

            }
        });
    }

    @OnClick(R.id.rl_shengao)
    public void onViewClicked() {
        List<String> strings = new ArrayList<>();
        // Builds 80 height entries from 140 to 219: i = 0 gives "140" and i = 79 gives "219".
        for (int i = 0; i < 80; i++) {
            int cur = 140 + i;
            strings.add("" + cur);
        }
        DropdownPickerDialog dropdown1 = new DropdownPickerDialog(this);
        dropdown1.setData(strings);
        // setVal receives 20; entry 20 of this list is "160".
        dropdown1.setVal(20);
        dropdown1.show();
        dropdown1.setListener(new DropdownPickerDialog.OnListener() {
            @Override
            public void onCallBack(int pos, String val) {
                Map<String, Object> param = new HashMap<>();
                // Height is sent as its text value, not its position, unlike the dropdown rows in
                // onViewClicked(View).
                param.put("height", val);
                onUpdateInfo(param, txtInfoShengao);
                txtInfoShengao.setText(val);
            }
        });
    }
}
