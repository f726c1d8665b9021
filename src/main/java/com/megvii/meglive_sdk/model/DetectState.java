package com.megvii.meglive_sdk.model;

/**
 * 检测状态：0 空闲，1 检测页面已启动
 */
public class DetectState {

    /**
     * Static and unsynchronized, so the whole process shares one value.
     */
    public static int state = 0;
}
