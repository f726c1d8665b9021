/*
 * Drives a two-step task publishing screen: the user types a title, then onPublish switches to a
 * list of steps headed by that title. Views are looked up by hand in onCreate, and a text watcher
 * shades the confirm label by whether the title is empty. onPublish rejects an empty title with a
 * toast. On the first accepted call it hides the title block, shows the list, copies the title
 * into the header, relabels the button and closes the keyboard. Later calls pass the empty check
 * and change nothing more.
 */
package com.welvitix.handan.module.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welvitix.handan.R;
import com.welvitix.handan.module.adapter.HomeTaskTypeAdapter;
import com.welvitix.handan.module.base.BaseActivity;
import com.welvitix.handan.utils.KeyBoradUtils;
import com.welvitix.handan.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TaskPulishActivity extends BaseActivity {
    RecyclerView listTask;
    HomeTaskTypeAdapter taskTypeAdapter;
    EditText editTextTitle;
    TextView headerTitle;
    TextView txtSure;
    /**
     * True until the first accepted onPublish. It makes the title-to-list switch happen exactly
     * once.
     */
    boolean isFirstTitle = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_pulish);
        listTask = (RecyclerView) findViewById(R.id.list_task);
        editTextTitle = (EditText) findViewById(R.id.ed_title);
        txtSure = (TextView) findViewById(R.id.txt_sure);
        listTask.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        List<String> list = new ArrayList<>();
        list.add("1");
        list.add("1");
        list.add("1");
        taskTypeAdapter = new HomeTaskTypeAdapter(R.layout.item_task_step, list);
        View view = LayoutInflater.from(this).inflate(R.layout.header_task_publish, null);
        taskTypeAdapter.addHeaderView(view);
        // Searched within the header view because the same id ed_title also names the activity's
        // own title EditText found above.
        headerTitle = (TextView) view.findViewById(R.id.ed_title);
        listTask.setAdapter(taskTypeAdapter);
        editTextTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputed on every edit. Typing one character selects color666, and deleting
                // the last one returns to color999.
                if(s.length()>0){
                    txtSure.setTextColor(ContextCompat.getColor(TaskPulishActivity.this,R.color.color666));
                }else{
                    txtSure.setTextColor(ContextCompat.getColor(TaskPulishActivity.this,R.color.color999));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void onPublish(View view) {
        // TextUtils.isEmpty only rejects a zero-length title, so a title of spaces passes.
        if(TextUtils.isEmpty(editTextTitle.getText().toString())){
            ToastUtils.show("请输入任务标题");
            return;
        }
        if(isFirstTitle){
            txtSure.setText("发布");
            listTask.setVisibility(View.VISIBLE);
            findViewById(R.id.ll_title).setVisibility(View.GONE);
            isFirstTitle = false;
            // The title is copied at this moment only; later edits to the EditText do not reach
            // the header.
            headerTitle.setText(editTextTitle.getText().toString());
            KeyBoradUtils.closeKeyborad(editTextTitle,this);
        }
    }
}
