// Stand-in for citypickerview (com.lljjcoder), only the members this app calls.
package com.lljjcoder.citywheel;

public class CityConfig {

    private String confirmTextColorStr = "#0000FF";
    private String cancelTextColorStr = "#000000";

    private CityConfig() {
    }

    public String getConfirmTextColorStr() {
        return confirmTextColorStr;
    }

    public void setConfirmTextColorStr(String confirmTextColorStr) {
        this.confirmTextColorStr = confirmTextColorStr;
    }

    public String getCancelTextColorStr() {
        return cancelTextColorStr;
    }

    public void setCancelTextColorStr(String cancelTextColorStr) {
        this.cancelTextColorStr = cancelTextColorStr;
    }

    public static class Builder {

        public CityConfig build() {
            return new CityConfig();
        }
    }
}
