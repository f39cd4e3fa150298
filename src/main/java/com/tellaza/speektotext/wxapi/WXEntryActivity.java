package com.tellaza.speektotext.wxapi;

import com.tellaza.speektotext.third.wx.BaseWXEntryActivity;

/**
 * 微信回调Activity
 */
public class WXEntryActivity extends BaseWXEntryActivity {
}
