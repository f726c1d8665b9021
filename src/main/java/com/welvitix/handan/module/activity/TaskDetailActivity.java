/*
 * Shows a vertical RecyclerView with a header view above three placeholder rows, using
 * HomeTaskTypeAdapter with the item_task_detail row layout.
 */
package com.welvitix.handan.module.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvitix.handan.R;
import com.welvitix.handan.module.adapter.HomeTaskTypeAdapter;
import com.welvitix.handan.module.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TaskDetailActivity extends BaseActivity {

    @BindView(R.id.list_task)
    RecyclerView listTask;
    HomeTaskTypeAdapter taskTypeAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail);
        // Binding follows setContentView so list_task can be found.
        ButterKnife.bind(this);
        listTask.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        List<String> list = new ArrayList<>();
        list.add("1");
        list.add("1");
        list.add("1");
        taskTypeAdapter = new HomeTaskTypeAdapter(R.layout.item_task_detail, list);
        // With a null parent, the header's root layout_ attributes are not applied when it is
        // inflated.
        View view = LayoutInflater.from(this).inflate(R.layout.header_task_detail, null);
        // The header is added before the adapter is attached to the list.
        taskTypeAdapter.addHeaderView(view);
        listTask.setAdapter(taskTypeAdapter);
    }
}
