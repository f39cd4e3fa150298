/*
 * Stores and reads app settings and login details as key–value pairs in one SharedPreferences
 * instance held in a static field. The string constants are the key names. The typed
 * putPreferences overloads write one value and commit it at once, and the matching getPreferences
 * overloads read with a fallback default. clear removes the account keys, and removeCookie wipes
 * WebView cookies. The static field must be assigned before any write: writes use it directly,
 * while reads swallow the failure and return the default.
 */
package com.tellaza.speektotext.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.util.HashSet;
import java.util.Set;

public class SaveUtils {

    /**
     * Nothing in this class assigns it, so it must be set from a Context first. Until then put and
     * remove calls throw NullPointerException, and get calls return their default.
     */
    public static SharedPreferences sharedPreferences ;

    public final static String ISLOGIN="ISLOGIN";
    public final static String PHONE="phone";
    /**
     * Holds the same text as HASBANDCARD, so both constants address one stored entry.
     */
    public static final String LAN="hasbandcard";
    public static final String WXID="wxID";

    public static final String MEMBERTIME="expireTime";
    public static final String STATUS="status";
    public static final String STATUSSTR = "statusStr";
    public static final String MEMBERSTATUS = "memberStatus";
    public static final String NICKNAME = "NICKNAME";
    public static final String HEADIMGURL = "headimgurl";
    public static final String ALISWITCH = "alipaySwitch";
    public static final String WEIXINSWITCH = "wxpaySwitch";
    public static final String EMERGENCYUSER = "emergencyUser";
    public static final String EMERGENCYUPHONE = "emergencyPhone";
    public static final String WORKSTATUS = "workStatus";
    public static final String HASBANDCARD = "hasbandcard";
    public static final String SURPLUSNUM = "surplusnum";
    /**
     * Not final, so it can be reassigned at run time. MIUID below holds the same text "uid", so
     * both address one entry.
     */
    public static String UID = "uid";
    public static String IS_TRY = "isTry";
    /**
     * Keys are case-sensitive, so "isLogin" here and "ISLOGIN" above are separate entries. clear
     * removes only this one.
     */
    public static String IS_LOGIN = "isLogin";
    public static String IS_OPEN_VIP = "IS_OPEN_VIP";
    public static String VERSION = "version";

    public static final String ID = "id";
    public static final String MIUID = "uid";
    public static final String OPENID = "openid";
    public static final String MISESSIONID = "sessionid";
    public static final String MIACCOUTN = "miaccount";
    public static final String WXS = "WXS";
    public static final String QQS = "QQS";
    public static final String GMAIL = "GMAIL";
    public static final String LOGINSTATE = "loginstate";
    public static final String SOLEMARK = "soleMark";
    public static final String AGREEMENT = "AGREEMENT";
    public static final String AVDSWITCH = "avdSwitch";

    public static final String AVDCOUNT_P = "AVDCOUNT_P";
    public static final String AVDCOUNT_Q = "AVDCOUNT_Q";

    public static final String HISTORY_SEARCH = "HISTORY_SEARCH";

    public static final String ISFIRST = "ISFIRST";
    public static final String LASTTIME = "LASTTIME";

    public static final String CLIENT_PHONE = "CLIENT_PHONE";

    public static final String SESSION_ID = "SESSION_ID";
    public static final String SYNTH_ID = "SYNTH_ID";
    public static final String SEX = "sex";
    public static final String HEADPORTRAIT = "headPortrait";
    public static final String IS_Q = "IS_Q";

    /**
     * Writes only when the value is a String. For any other type the editor commits with no
     * change, and the stored entry stays as it was.
     */
    public synchronized static void putPreferences(String key, Object value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } 
        // Unlike apply, commit blocks until the file is written. Its boolean result is not
        // checked, and synchronized keeps writers in this process from interleaving.
        editor.commit();
    }

    public synchronized static void putPreferences(String key, boolean value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public synchronized static void putPreferences(String key, int value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public synchronized static void putPreferences(String key, long value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public synchronized static void putPreferences(String key, float value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    /**
     * Replaces the whole stored set under key rather than merging. See putPreferencesSet for
     * adding one element.
     */
    public synchronized static void putPreferences(String key, Set<String> value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putStringSet(key, value);
        editor.commit();
        editor.clear();
    }

    /**
     * Adds opId to the set stored under the fixed key "set", starting from an empty set when
     * absent. With {a} stored, adding "b" commits {a, b}, while adding "a" writes nothing.
     */
    public static void putPreferencesSet(String opId){
        Set<String> opSet =sharedPreferences.getStringSet("set",new HashSet<String>());
        // The set returned by getStringSet must not be modified, so it is copied before adding.
        Set<String> preSets= new HashSet(opSet);
        if(!preSets.contains(opId)){
            preSets.add(opId);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putStringSet("set", preSets);
            editor.commit();
        }
    }

    /**
     * Returns defValue when the key is missing, when the stored value has another type
     * (ClassCastException), or when sharedPreferences is still null. Every getPreferences overload
     * below follows the same pattern.
     */
    public static boolean getPreferences(String key, boolean defValue) {
        try {
            return sharedPreferences.getBoolean(key, defValue);
        } catch (Exception e) {
        }
        return defValue;
    }

    public static int getPreferences(String key, int defValue) {
        try {
            return sharedPreferences.getInt(key, defValue);
        } catch (Exception e) {
        }
        return defValue;
    }

    public static String getPreferences(String key, String defValue) {
        try {
            return sharedPreferences.getString(key, defValue);
        } catch (Exception e) {
        }
        return defValue;
    }

    public static long getPreferences(String key, long defValue) {
        try {
            return sharedPreferences.getLong(key, defValue);
        } catch (Exception e) {
        }
        return defValue;
    }

    public static float getPreferences(String key, float defValue) {
        try {
            return sharedPreferences.getFloat(key, defValue);
        } catch (Exception e) {
        }
        return defValue;
    }

    /**
     * The returned set may be the store's own instance, so copy it before changing it, as
     * putPreferencesSet does.
     */
    public static Set<String> getPreferences(String key, Set<String> defValue) {
        try {
            return sharedPreferences.getStringSet(key, defValue);
        } catch (Exception e) {
        }
        return defValue;
    }

    /**
     * A null key returns at once without opening an editor. A missing key still commits an empty
     * change.
     */
    public static void removePreferences(String key) {
        if (key == null)
            return;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * createInstance must run before CookieSyncManager.getInstance, which otherwise throws
     * IllegalStateException. All cookies, session ones included, are dropped, and sync then pushes
     * the change to storage.
     */
    public static void removeCookie(Context context){
        CookieSyncManager.createInstance(context);
        CookieManager.getInstance().removeAllCookie();
        CookieManager.getInstance().removeSessionCookie();
        CookieSyncManager.getInstance().sync();
        CookieSyncManager.getInstance().startSync();
    }

    /**
     * Removes the account and search-history keys, committing once per key. Keys such as
     * AGREEMENT, ISFIRST, VERSION and ISLOGIN are kept. Because MIUID equals UID's "uid", the uid
     * entry is removed too.
     */
    public static void clear(){
        removePreferences(ID);
        removePreferences(PHONE);
        removePreferences(IS_LOGIN);
        removePreferences(GMAIL);
        removePreferences(NICKNAME);
        removePreferences(SESSION_ID);
        removePreferences(HISTORY_SEARCH);
        removePreferences(NICKNAME);
        removePreferences(SEX);
        removePreferences(HEADIMGURL);
        removePreferences(HEADIMGURL);
        removePreferences(MIUID);
        removePreferences(OPENID);
        removePreferences(WXID);
        removePreferences(MEMBERSTATUS);

    }
}
