// Stand-in for Aurora IMUI (cn.jiguang.imui) MessageListStyle: the bubble text and date styles that
// message view holders apply.
package cn.jiguang.imui.messages;

import android.graphics.Color;

public class MessageListStyle {

    private float textSizeSp = 16;
    private int sendBubbleTextColor = Color.WHITE;
    private int receiveBubbleTextColor = Color.parseColor("#333333");
    private float dateTextSizeSp = 12;
    private int dateTextColor = Color.parseColor("#999999");

    public float getTextSizeSp() {
        return textSizeSp;
    }

    public int getSendBubbleTextColor() {
        return sendBubbleTextColor;
    }

    public int getReceiveBubbleTextColor() {
        return receiveBubbleTextColor;
    }

    public float getDateTextSizeSp() {
        return dateTextSizeSp;
    }

    public int getDateTextColor() {
        return dateTextColor;
    }
}
