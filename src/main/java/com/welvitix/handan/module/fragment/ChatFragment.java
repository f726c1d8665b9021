/*
 * Shows a paged, filterable list of user cards whose header holds a horizontal row of pinned
 * users, and offers a dialog that sends a greeting to each recommended user. onCreateView wires
 * the adapters, registers with EventBus and starts the network loads. requestData,
 * requestZhidingData and requestDataRecommend each fill their own shared list and then notify the
 * matching adapter. Filter events and pull-to-refresh set mCurPage before calling requestData. The
 * greeting flow runs in order: the recommendation response opens the dialog, the send button
 * starts the Timer, and each Timer tick makes the Handler send one message to the next recommended
 * user.
 */
package com.welvitix.handan.module.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvitix.handan.R;
import com.welvitix.handan.api.api.Api;
import com.welvitix.handan.api.api.HttpUtils;
import com.welvitix.handan.api.api.SimpleSubscriber;
import com.welvitix.handan.api.model.HttpResult;
import com.welvitix.handan.model.MessageMOdel;
import com.welvitix.handan.model.UserCoustomModel;
import com.welvitix.handan.model.UserModel;
import com.welvitix.handan.model.UserSelectModel;
import com.welvitix.handan.model.WenZhangListModel;
import com.welvitix.handan.model.WenZhangModel;
import com.welvitix.handan.module.activity.NearByFriendActivity;
import com.welvitix.handan.module.activity.PersonHomeActivity;
import com.welvitix.handan.module.activity.ShuiXuanActivity;
import com.welvitix.handan.module.activity.XiangQingDaTingActivity;
import com.welvitix.handan.module.activity.ZhidingActivity;
import com.welvitix.handan.module.adapter.HomeXiangqingAdapter;
import com.welvitix.handan.module.adapter.UserMsgSendAdapter;
import com.welvitix.handan.module.adapter.UserZhidingAdapter;
import com.welvitix.handan.module.base.BaseFragment;
import com.welvitix.handan.module.model.AppConfigModel;
import com.welvitix.handan.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.welvitix.handan.utils.ImageUtils;
import com.welvitix.handan.utils.LogUtils;
import com.welvitix.handan.utils.RongHelper;
import com.welvitix.handan.utils.UtilHelper;
import com.orhanobut.hawk.Hawk;
import com.wang.avi.AVLoadingIndicatorView;

import io.rong.imkit.RongIM;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatFragment extends BaseFragment {
    /**
     * The main pull-to-refresh list; initView finds it and onCreateView adds the pinned-users row
     * to it as a header view.
     */
    PulltoRefreshRecyclerView recyclerView;

    /**
     * Backs both xiangqingAdapter and MyAdapter; requestData replaces it on page 1 and appends to
     * it on later pages.
     */
    private List<UserModel> list = new ArrayList<>();
    /**
     * Pinned users shown in the header row; requestZhidingData replaces its contents and
     * homeAdapter displays it.
     */
    List<UserModel> listZhiding = new ArrayList<>();
    /**
     * Recommended users from requestDataRecommend; the greeting dialog's grid shows them and the
     * Handler walks through them by index.
     */
    List<UserModel> listRecommend = new ArrayList<>();
    /**
     * Greeting texts from getMessageText; stays null until that response arrives, so the Handler
     * falls back to the default text.
     */
    List<WenZhangModel> listMessage;
    TextView txt_zhiding;
    /**
     * Position of the next recommended user to greet; only the Handler reads it and advances it.
     */
    int index = 0;
    @BindView(R.id.loading_base)
    AVLoadingIndicatorView loadingBase;
    @BindView(R.id.iv_xiangqing)
    ImageView ivXiangqing;
    @BindView(R.id.ll_nearby)
    TextView llNearby;
    /**
     * Runs once per Timer tick and sends one greeting per call, so the Timer thread never calls
     * RongHelper itself.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // With 3 recommended users, ticks at 0, 500 and 1000 ms send to indexes 0, 1 and 2,
            // and the tick at 1500 ms finds index 3 > 2 and cancels the Timer.
            if (index > listRecommend.size() - 1) {
                timer.cancel();
                return;
            }
            String id = listRecommend.get(index).id;
            // 默认招呼语，有消息列表时随机取一条
            String msgText = "很开心认识你";
            // nextInt(size) returns 0..size-1, so each greeting is a random entry of the loaded
            // list.
            if (listMessage != null && listMessage.size() > 0) {
                Random random = new Random();
                int k = random.nextInt(listMessage.size());
                msgText = listMessage.get(k).text;
            }
            MessageMOdel model = new MessageMOdel();
            model.id = id;
            model.msg = msgText;
            // Only the id and text are used here; the MessageMOdel just carries them to the send
            // call.
            RongHelper.sendMessage(model.id, model.msg);
            index++;
        }
    };
    /**
     * Each tick posts a what=1 Message to the handler, so the sending and the index change happen
     * on the handler's thread and not on the Timer's thread.
     */
    public void startGreetingTimer() {
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        };
        // 每500ms执行一次
        timer.schedule(timerTask, 0, 500);
    }

    /**
     * A single Timer shared by every call to startGreetingTimer; the handler cancels it once the
     * list is exhausted.
     */
    Timer timer = new Timer();

    UserMsgSendAdapter msgSendAdapter;
    /**
     * Opens the greeting dialog that shows the recommended users in a 3-column grid;
     * requestDataRecommend calls it once the list has been refreshed.
     */
    private void onPiaoLiu() {
        View sendView;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setCancelable(true);
        Dialog mDialog = builder.create();
        // The dialog is shown first so that its window exists and can be sized and given content
        // below.
        mDialog.show();

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Widens the window to the full screen width and keeps its current height.
        mDialog.getWindow().setLayout(dm.widthPixels, mDialog.getWindow().getAttributes().height);
        // Clearing this flag lets the dialog window interact with the soft keyboard.
        mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        sendView = LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog_zhaohu, null);
        RecyclerView list = sendView.findViewById(R.id.list);
        list.setAdapter(msgSendAdapter);
        list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Sending starts the 500 ms greeting timer and closes the dialog straight away, so the
        // greetings keep going after the dialog is gone.
        sendView.findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startGreetingTimer();
                mDialog.dismiss();
            }
        });
        mDialog.getWindow().setContentView(sendView);
    }
    //标签选中
    UserSelectModel selectModel;

    Unbinder unbinder;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.frag_chat,null);
        initView(v);
        // Binding happens after initView because initView finds its views by id and doesn't use
        // the bound fields.
        unbinder=ButterKnife.bind(this,v);
        requestData();
        getAppConfig();
        View view= LayoutInflater.from(getContext()).inflate(R.layout.header_home_xiangqing,null);
        listGuanzhu=view.findViewById(R.id.list_guanzhu);
        txt_zhiding = view.findViewById(R.id.txt_zhiding);
        EventBus.getDefault().register(this);
        initDownPop();
        getMessageText();

       // The date goes into the preference key, so each calendar day gets its own counter.
       String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int limlit = Hawk.get("pop_senemess" + today,1);
        LogUtils.d("limlit:"+limlit);
        // For example, on the first open of a day the key is missing, Hawk returns the default 1,
        // 0 is stored and the recommendation loads; later opens that day read 0 and skip it.
        if (limlit > 0)
        {
            Hawk.put("pop_senemess" + today,limlit-1);
            requestDataRecommend();
        }

        listGuanzhu.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        homeAdapter = new UserZhidingAdapter(getActivity(), R.layout.item_zhiding,listZhiding);
        // Created after requestDataRecommend is called; this works because the response, which
        // opens the dialog and notifies this adapter, can only arrive later.
        msgSendAdapter= new UserMsgSendAdapter(getActivity(), R.layout.item_user_send,listRecommend);
        // The click position indexes listZhiding directly, so the adapter and this list must stay
        // the same instance.
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String userid = listZhiding.get(position).id;
                onGoHome(userid);
            }
        });
        listGuanzhu.setAdapter(homeAdapter);
        // The inflated header view holds the pinned row and its link, so it is added to the main
        // list as a header.
        recyclerView.addHeaderView(view);
        requestZhidingData();

        txt_zhiding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ZhidingActivity.class);
                // Request code 100 is what onActivityResult checks to reload the pinned users.
                startActivityForResult(intent, 100);

            }

        });
        return v;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            // Reloads on any result code, so coming back from the pinned page always refreshes the
            // header row.
            if(requestCode == 100)
            {
                requestZhidingData();
            }
    }


    /**
     * Runs on the main thread because requestData's callbacks touch views; a new filter restarts
     * paging from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventSelectUser(UserSelectModel model)
    {
        Log.d("AT","11");
        selectModel = model;
        mCurPage = 1;
        requestData();
    }

    /**
     * Loads recommendations for the current mCurPage, replaces listRecommend and opens the
     * greeting dialog; errors and null data leave the dialog closed.
     */
    public void requestDataRecommend() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getUserRecommend(mCurPage), new SimpleSubscriber<HttpResult<UserCoustomModel>>() {
            @Override
            protected void _onNext(HttpResult<UserCoustomModel> basePage) {
                UserCoustomModel result = basePage.getData();
                if (result!=null) {
                    List<UserModel> listTemp = result.results;
                    listRecommend.clear();
                    if (listTemp != null)
                    {
                        listRecommend.addAll(listTemp);
                    }
                    // The dialog opens before the notify; it uses the same adapter, so the grid
                    // shows the new list.
                    onPiaoLiu();
                    msgSendAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void _onError(String message) {
            }
        });
    }


    /**
     * Loads the pinned users into the horizontal header row, replacing the old contents. It always
     * asks for page 1, whatever page the main list is on.
     */
    public void requestZhidingData() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getUserZhiDingList(1), new SimpleSubscriber<HttpResult<UserCoustomModel>>() {
            @Override
            protected void _onNext(HttpResult<UserCoustomModel> basePage) {
                UserCoustomModel result = basePage.getData();
                if (result!=null) {
                    List<UserModel> listTemp = result.results;
                    listZhiding.clear();
                    if (listTemp != null)
                    {
                        listZhiding.addAll(listTemp);
                    }
                    homeAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }
    void startAnim() {
        loadingBase.show();
    }
    void stopAnim() {
        loadingBase.hide();
    }

    private void initData() {

    }

    /**
     * Builds the main list and its adapter and links pull-to-refresh and load-more to requestData
     * through mCurPage.
     */
    private void initView(View v) {
        recyclerView=v.findViewById(R.id.recyclerView);
        xiangqingAdapter= new HomeXiangqingAdapter(getContext(),R.layout.item_card,list);
        recyclerView.setAdapter(xiangqingAdapter);
        xiangqingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions from the click listener index list directly, so list must stay the
                // adapter's backing list.
                String userid = list.get(position).id;
                onGoHome(userid);
            }
        });
        recyclerView.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request; requestData's error handler lowers it
                // again if that page fails.
                mCurPage++;
                requestData();
            }


            @Override
            public void onRefresh() {
                mCurPage = 1;
                requestData();
            }
        });
    }
    HomeXiangqingAdapter xiangqingAdapter;
    UserZhidingAdapter homeAdapter;
    RecyclerView listGuanzhu;

    /**
     * Undoes the ButterKnife binding and the EventBus registration made in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A single handler for three views, chosen by view id; each case opens its own activity
     * without extras.
     */
    @OnClick({R.id.ll_nearby, R.id.iv_xiangqing, R.id.iv_shaixuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_xiangqing:
                startActivity(new Intent(getActivity(),XiangQingDaTingActivity.class));
                break;
            case R.id.iv_shaixuan:
                startActivity(new Intent(getActivity(),ShuiXuanActivity.class));
                break;
            case R.id.ll_nearby:
                startActivity(new Intent(getActivity(),NearByFriendActivity.class));
                break;
        }
    }

    /**
     * Current page of the main list; 1 means a fresh load that replaces the list.
     */
    int mCurPage = 1;
    /**
     * Builds query parameters from mCurPage and selectModel and loads one page into list.
     */
    public void requestData() {
        Map<String,Object> params = new HashMap<>();
        params.put("page",mCurPage);
        if (selectModel != null)
        {
            // The max bound is added whenever the min is set; for example agemin "25" and agemax
            // "30" give age__gte=25 and age__lte=30.
            if (!TextUtils.isEmpty(selectModel.agemin))
            {
                params.put("age__gte",selectModel.agemin);
                params.put("age__lte",selectModel.agemax);
            }
            if (!TextUtils.isEmpty(selectModel.shenggaomin))
            {
                params.put("height__gte",selectModel.shenggaomin);
                params.put("height__lte",selectModel.shenggaomax);
            }
            // For these coded fields 0 counts as "no filter", so the key is left out of the
            // request.
            if (selectModel.profession != 0)
            {
                params.put("profession",selectModel.profession);
            }
            if (selectModel.income != 0)
            {
                params.put("income",selectModel.income);
            }
            if (selectModel.marital_status != 0)
            {
                params.put("marital_status",selectModel.marital_status);
            }
            if (selectModel.child_status != 0)
            {
                params.put("child_status",selectModel.child_status);
            }
            if (selectModel.years_to_marry != 0)
            {
                params.put("years_to_marry",selectModel.years_to_marry);
            }
        }
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getUserSelect(params), new SimpleSubscriber<HttpResult<UserCoustomModel>>() {
            @Override
            protected void _onNext(HttpResult<UserCoustomModel> basePage) {
                UserCoustomModel result = basePage.getData();
                if (result!=null) {
                    List<UserModel> listTemp = result.results;
                    // Page 1 ends the refresh spinner and clears the old cards; any other page
                    // ends the load-more spinner and appends.
                    if (mCurPage == 1){
                        recyclerView.refreshComplete();
                        list.clear();
                    }else {
                        recyclerView.loadMoreComplete();
                    }
                    if (listTemp != null)
                    {
                        list.addAll(listTemp);
                    }

                    // A null next link, a null page or an empty page all mark the end, so no more
                    // load-more calls follow.
                    if (result.next == null || listTemp == null || listTemp.size() == 0)
                    {
                        recyclerView.loadMoreEnd();
                    }
                    xiangqingAdapter.notifyDataSetChanged();
                }
            }

            // A failure stops both spinners; a failed page is asked again at the next load-more.
            @Override
            protected void _onError(String message) {
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
                if (mCurPage > 1) {
                    mCurPage--;
                }
            }
        });
    }
    @BindView(R.id.ll_online)
    TextView llOnline;

    /**
     * Parses birthdays such as "1990-05-01T00:00:00" in MyAdapter; any text after the seconds is
     * ignored by parse.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    /**
     * Fetches the app config and shows its user_total in the llOnline view; errors leave the text
     * as it was.
     */
    private void getAppConfig() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getAppConfig(), new SimpleSubscriber<HttpResult<AppConfigModel>>() {
            @Override
            protected void _onNext(HttpResult<AppConfigModel> basePage) {
                AppConfigModel model = basePage.getData();
                llOnline.setText(model.user_total);
                }
            @Override
            protected void _onError(String message) {
            }
        });
    }


    /**
     * Stores the greeting texts for the Handler; if this hasn't returned before the timer starts,
     * the default text is sent.
     */
    private void getMessageText() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getMessageModel(), new SimpleSubscriber<HttpResult<WenZhangListModel>>() {
            @Override
            protected void _onNext(HttpResult<WenZhangListModel> basePage) {
                listMessage = basePage.getData().results;
            }
            @Override
            protected void _onError(String message) {
            }
        });
    }

    @BindView(R.id.txt1_kefu)
    ImageView txt1Kefu;
    /**
     * Uses the config that is already stored in Hawk under "config" and not the one from
     * getAppConfig; if none is stored, the click does nothing.
     */
    @OnClick(R.id.txt1_kefu)
    public void onViewClicked() {
        AppConfigModel configModel = Hawk.get("config");
        if (configModel != null)
        {
            RongIM.getInstance().startPrivateChat(getContext(), configModel.kefuid, "邯郸小红娘客服");
        }
    }


    /**
     * A hand-written card adapter over the same list as xiangqingAdapter, using item_card and
     * filling each view from a UserModel.
     */
    private class MyAdapter extends RecyclerView.Adapter {

        class MyViewHolder extends RecyclerView.ViewHolder {

            View itemView;

            ImageView avatarImageView;
            CardView cardView;
            TextView txtAge,txt_info_merryyear,txt_intro,txt_info,tv_constellation,txt_address,tv_name;
            ImageView ivsex,love;
            RelativeLayout rl_info;
            MyViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                avatarImageView = itemView.findViewById(R.id.iv_avatar);
                cardView = itemView.findViewById(R.id.card);
                txtAge = itemView.findViewById(R.id.tv_age);
                love = itemView.findViewById(R.id.iv_vip);
                rl_info = itemView.findViewById(R.id.rl_info);
                txt_intro = itemView.findViewById(R.id.txt_intro);
                txt_info_merryyear = itemView.findViewById(R.id.txt_info_merryyear);
                tv_name = itemView.findViewById(R.id.tv_name);
                tv_constellation = itemView.findViewById(R.id.tv_constellation);
                txt_address = itemView.findViewById(R.id.txt_address);
                ivsex = itemView.findViewById(R.id.iv_sex);
                txt_info = itemView.findViewById(R.id.txt_info);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            final ImageView image = viewHolder.avatarImageView;
            final UserModel model = list.get(position);
            ImageUtils.loadImage(getActivity(),model.avatar_url,image);
            viewHolder.tv_name.setText(model.name);
            viewHolder.txtAge.setText(model.age);

            StringBuilder content = new StringBuilder();

            // Used when height is null; otherwise the value is printed with "cm" and no space, for
            // example "170cm".
            String height = "165 cm";
            if (model.height != null) {
                height = model.height+"cm";
            }

            content.append(height);
            // income is an index into the shouru_text array; 0 adds nothing, and for example 2
            // appends " · " plus the third entry.
            if (model.income != 0) {
                String income = getResources().getStringArray(R.array.shouru_text)[model.income];
                content.append(" · ").append(income);
            }

            // A birthday that fails to parse is printed and skipped, so the info line then ends at
            // height or income.
            try {
                if (model.birthday != null) {
                    String xingozhuo = UtilHelper.constellation(sdf.parse(model.birthday));
                    content.append(" · ").append(xingozhuo);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            viewHolder.txt_info.setText(content.toString());
            viewHolder.txt_intro.setText(model.intro);
            viewHolder.tv_constellation.setText(model.address_home);
            // 0 hides the line, but the text is still looked up at index 0 of time_marry_text.
            viewHolder.txt_info_merryyear.setVisibility(model.years_to_marry == 0 ? View.GONE:View.VISIBLE);
            String year_marry = getResources().getStringArray(R.array.time_marry_text)[model.years_to_marry];
            viewHolder.txt_info_merryyear.setText(year_marry);

            // Shows the intro when it isn't empty, otherwise the company address.
            viewHolder.txt_address.setText(!TextUtils.isEmpty(model.intro) ? model.intro : model.address_company);
            viewHolder.love.setVisibility(model.is_rut ? View.VISIBLE:View.GONE);
            // Only gender 1 gets the male icon; every other value gets the women icon.
            viewHolder.ivsex.setImageResource(model.gender == 1 ? R.drawable.ic_male : R.drawable.ic_women);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    private void initDownPop()
    {
    }
    private void onGoHome(View view, String userid)
    {
        Intent intent = new Intent(getActivity(), PersonHomeActivity.class);
        intent.putExtra("userid",userid);
        startActivity(intent);
    }

    /**
     * Opens the person's home page and passes the id under the "userid" extra.
     */
    private void onGoHome(String userid)
    {
        Intent intent = new Intent(getActivity(), PersonHomeActivity.class);
        intent.putExtra("userid",userid);
        startActivity(intent);
    }
}
