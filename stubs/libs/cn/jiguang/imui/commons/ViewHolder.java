// Stand-in for Aurora IMUI (cn.jiguang.imui) ViewHolder, only the members the com.chat module uses.
package cn.jiguang.imui.commons;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class ViewHolder<DATA> extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void onBind(DATA data);
}
