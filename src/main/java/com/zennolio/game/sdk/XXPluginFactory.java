package com.zennolio.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 插件工厂:读取assets下的xinxin_plugin_config.xml,
 * 格式 &lt;plugins&gt;&lt;plugin name="类名" type="1"/&gt;&lt;/plugins&gt;,type 1为用户插件,2为支付插件
 */
public class XXPluginFactory {

    public static final int PLUGIN_TYPE_USER = 1;
    public static final int PLUGIN_TYPE_PAY = 2;

    private static final String PLUGIN_CONFIG = "xinxin_plugin_config.xml";

    private static XXPluginFactory instance;

    private Map<Integer, String> supportedPlugins = new HashMap<Integer, String>();

    private XXPluginFactory() {
    }

    public static XXPluginFactory getInstance() {
        if (instance == null) {
            instance = new XXPluginFactory();
        }
        return instance;
    }

    /**
     * 读取插件配置,记录各类型插件的类名
     */
    public void loadPluginInfo(Context context) throws FileNotFoundException {
        supportedPlugins.clear();
        InputStream in = null;
        try {
            in = context.getAssets().open(PLUGIN_CONFIG);
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && "plugin".equals(parser.getName())) {
                    String name = parser.getAttributeValue(null, "name");
                    int type = Integer.parseInt(parser.getAttributeValue(null, "type"));
                    supportedPlugins.put(type, name);
                    Log.i("xinxin", "plugin type " + type + " : " + name);
                }
                event = parser.next();
            }
        } catch (FileNotFoundException e) {
            throw e;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 用初始化时保存的Activity实例化配置的插件,未配置或失败返回null
     */
    public Object initPlugin(int type) {
        String name = supportedPlugins.get(type);
        if (name == null) {
            Log.e("xinxin", "plugin type " + type + " not configured");
            return null;
        }
        try {
            return Class.forName(name).getDeclaredConstructor(Activity.class)
                    .newInstance(XXSDK.getInstance().getContext());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 由应用的meta-data构建SDK参数
     */
    public XXSDKParams getSDKParams(Context context) {
        Bundle metaData = getMetaData(context);
        Map<String, String> configs = new HashMap<String, String>();
        for (String key : metaData.keySet()) {
            configs.put(key, String.valueOf(metaData.get(key)));
        }
        return new XXSDKParams(configs);
    }

    /**
     * 应用的meta-data,没有时返回空Bundle
     */
    public Bundle getMetaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                return info.metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return new Bundle();
    }
}
