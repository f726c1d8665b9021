package com.welvitix.handan.ui.pulltorefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvitix.handan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A pull-to-refresh list: a SwipeRefreshLayout around a RecyclerView. Pulling calls onRefresh();
 * reaching the end of the list advances mCurPager and calls onLoadMore(). Callers reset mCurPager
 * to 1 when they refresh.
 */
public class PulltoRefreshRecyclerView extends SwipeRefreshLayout {

    /**
     * The page of the last requested load. It starts at 1, is raised before each onLoadMore, and
     * loadMoreFail never takes it below 1.
     */
    public int mCurPager = 1;

    private final RecyclerView mRecyclerView;
    private BaseQuickAdapter mAdapter;
    private RecyPtrHandler mHandler;
    private final List<View> mHeaderViews = new ArrayList<>();

    public PulltoRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public PulltoRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeResources(R.color.colorAccent);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(mRecyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no handler the spinner stops at once; otherwise nothing would ever call
                // refreshComplete().
                if (mHandler != null) {
                    mHandler.onRefresh();
                } else {
                    setRefreshing(false);
                }
            }
        });
    }

    public void setPullRefreshListener(RecyPtrHandler handler) {
        mHandler = handler;
    }

    /**
     * Headers queued by addHeaderView go to this adapter in the order they were added. The queue
     * is then emptied, so a later adapter does not get them again.
     */
    public void setAdapter(BaseQuickAdapter adapter) {
        mAdapter = adapter;
        for (View header : mHeaderViews) {
            adapter.addHeaderView(header);
        }
        mHeaderViews.clear();
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The pager is raised before the callback so onLoadMore can read the page it must
                // fetch. Without a handler it stays unchanged.
                if (mHandler != null) {
                    mCurPager++;
                    mHandler.onLoadMore();
                }
            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * A header added before setAdapter is handed to the adapter when it is set.
     */
    public void addHeaderView(View header) {
        if (mAdapter != null) {
            mAdapter.addHeaderView(header);
        } else {
            mHeaderViews.add(header);
        }
    }

    /**
     * Replaces the default vertical LinearLayoutManager.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Disabling stops the pull-to-refresh gesture.
     */
    public void setEnableRefresh(boolean enable) {
        setEnabled(enable);
    }

    public void refreshComplete() {
        setRefreshing(false);
    }

    /**
     * Does nothing until an adapter is set.
     */
    public void loadMoreComplete() {
        if (mAdapter != null) {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * A page that failed to load: the pager steps back, so the next load-more asks for that page again.
     */
    public void loadMoreFail() {
        // Example: page 3 fails, the pager goes back to 2, and the next load-more asks for 3
        // again.
        if (mCurPager > 1) {
            mCurPager--;
        }
        loadMoreComplete();
    }

    public void loadMoreEnd() {
        if (mAdapter != null) {
            mAdapter.loadMoreEnd();
        }
    }

    public interface RecyPtrHandler {
        void onRefresh();

        void onLoadMore();
    }
}
