// Stand-in for Aurora IMUI (cn.jiguang.imui) CustomMsgConfig, only the members the com.chat module uses.
package cn.jiguang.imui.messages;

import cn.jiguang.imui.commons.ViewHolder;

public class CustomMsgConfig {

    private final int viewType;
    private final int resourceId;
    private final boolean isSender;
    private final Class<? extends ViewHolder> clazz;

    public CustomMsgConfig(int viewType, int resourceId, boolean isSender, Class<? extends ViewHolder> clazz) {
        this.viewType = viewType;
        this.resourceId = resourceId;
        this.isSender = isSender;
        this.clazz = clazz;
    }

    public int getViewType() {
        return viewType;
    }

    public int getResourceId() {
        return resourceId;
    }

    public boolean getIsSender() {
        return isSender;
    }

    public Class<? extends ViewHolder> getClazz() {
        return clazz;
    }
}
