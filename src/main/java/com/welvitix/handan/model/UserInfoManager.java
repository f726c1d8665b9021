/*
 * Login state lives in static fields backed by Hawk. onLogin writes the model, the token and the
 * login flag. onUserExit deletes those and the session, CSRF token and header keys, then
 * disconnects RongIMClient. isUserLogin rereads the flag from Hawk. getInstance reloads the model
 * and token from Hawk on every call. Separately, the class counts calendar days from today to the
 * stored VIP time.
 */
package com.welvitix.handan.model;

import android.text.TextUtils;

import com.welvitix.handan.api.model.UserMode;
import com.welvitix.handan.config.MyConfig;
import com.welvitix.handan.utils.LogUtils;
import com.welvitix.handan.utils.UtilHelper;
import com.orhanobut.hawk.Hawk;

import io.rong.imlib.RongIMClient;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class UserInfoManager {

    /**
     * A cache only: isUserLogin overwrites it from Hawk before every check.
     */
    private static boolean isUserLogin = false;
    public static String uid;
    public static boolean is_rut;
    private static UserInfoManager INSTANCE = new UserInfoManager();
    public static String USER_CACHE = "userModel";
    private static String USER_TOKEN = "userToken";
    /**
     * Static, so every caller sees the same model. Callers outside this class reach it through
     * getInstance, which refreshes it from Hawk first.
     */
    private static UserMode model;
    private static String userToken;
    private static String IS_USER_LOGIN = "isUserLogin";


    private UserInfoManager() {
    }

    /**
     * Static but set through an instance method, so getBetweenDay reads whatever
     * getInstance().setmVipTime last stored.
     */
    private static String mVipTime;

    public void setmVipTime(String time) {
        mVipTime = time;
    }

    /**
     * Returns -1 when no VIP time is set. Otherwise it returns the calendar days from now to the
     * parsed date, which is negative once that date has passed.
     */
    public static int getBetweenDay() {
        if (TextUtils.isEmpty(mVipTime)) return -1;
        Date parse = UtilHelper.parseDate(mVipTime);
        return getBetweenDay(new Date(), parse);
    }


    /**
     * Counts calendar days from d1 to d2 and ignores the time of day. It starts from the
     * difference in day-of-year, then adds or subtracts whole year lengths until the years match.
     * It moves c1 only, and the result is negative when d2 is earlier.
     */
    public static int getBetweenDay(Date d1, Date d2) {

        int result = 0;

        Calendar c1 = new GregorianCalendar();
        c1.setTime(d1);
        Calendar c2 = new GregorianCalendar();
        c2.setTime(d2);

        result = c2.get(Calendar.DAY_OF_YEAR) - c1.get(Calendar.DAY_OF_YEAR);
        System.out.println("days=" + result);

        int y2 = c2.get(Calendar.YEAR);
        // Forward example in a non-leap year: d1 is day 364 and d2 is day 2 of the next year. 2 -
        // 364 = -362, then adding 365 gives 3.
        if (c1.get(Calendar.YEAR) < y2) {
            do {
                //获取某年最大天数
                int maxDays = c1.getActualMaximum(Calendar.DAY_OF_YEAR);
                result += maxDays;
                c1.add(Calendar.YEAR, 1);
            } while (c1.get(Calendar.YEAR) != y2);
        } else if (c1.get(Calendar.YEAR) > y2) {
            // Backward example: d1 is day 2 and d2 is day 364 of the previous non-leap year. 364 -
            // 2 = 362, then stepping back and subtracting 365 gives -3.
            do {
                c1.add(Calendar.YEAR, -1);
                result -= c1.getActualMaximum(Calendar.DAY_OF_YEAR);
            } while (c1.get(Calendar.YEAR) != y2);
        }

        return result;
    }


    /**
     * Reloads model and userToken from Hawk on every call, replacing any values held in memory.
     */
    public static UserInfoManager getInstance() {
        model = (UserMode) Hawk.get(USER_CACHE);
        userToken = Hawk.get(USER_TOKEN);
        return INSTANCE;
    }

    public UserMode getUserModel() {
        return model;
    }

    /**
     * Compares against the static uid. A null or empty account always gives false.
     */
    public boolean isOneSelf(String account) {
        return !TextUtils.isEmpty(account) && account.equals(uid);
    }

    /**
     * Loads from Hawk only while the cached value is null.
     */
    public String getUserToken() {

        if (userToken == null) {
            userToken = Hawk.get(USER_TOKEN);
        }

        return userToken;
    }

    /**
     * A null userMode is ignored. Otherwise it sets the memory fields and persists the model, the
     * login flag and the token together.
     */
    public void onLogin(UserMode userMode) {
        if (userMode == null) return;
        model = userMode;
        userToken = userMode.token;
        isUserLogin = true;
        Hawk.put(USER_CACHE, model);
        Hawk.put(IS_USER_LOGIN, true);
        Hawk.put(USER_TOKEN, userToken);
        LogUtils.d("isUserLogin :" + isUserLogin + "\n model :" + userMode + "\n" + Hawk.get(USER_CACHE));


    }

    /**
     * userToken is not reset here. getUserToken keeps returning the old value until getInstance
     * reloads it from the deleted key.
     */
    public void onUserExit() {
        isUserLogin = false;
        model = null;

        Hawk.put(IS_USER_LOGIN, false);

        Hawk.delete(USER_CACHE);
        Hawk.delete(USER_TOKEN);
        Hawk.delete(MyConfig.SP_CACHE_SESSION);
        Hawk.delete(MyConfig.SP_CACHE_TOKEN);
        Hawk.delete(MyConfig.SP_CACHE_HEADER);
        Hawk.delete(MyConfig.SP_CACHE_USERMODEL);
        RongIMClient.getInstance().disconnect();
        LogUtils.d("isUserLogin :" + isUserLogin + "\n model :" + model + "\n" + Hawk.get(USER_CACHE));

    }

    /**
     * True only when the stored flag is set and a model is in memory, loaded by onLogin or
     * getInstance.
     */
    public boolean isUserLogin() {
        isUserLogin = Hawk.get(IS_USER_LOGIN, false);
        return isUserLogin && model != null;
    }

}
