/*
 * Parses a JSON array of objects holding an integer "i" and a string "pn" into a list of
 * IntStringPair entries. Entries with a negative index or an empty name are skipped. items stays
 * null when no entry survives, so callers must check it, while any JSON error makes parse return
 * null altogether.
 */
package com.pelvavik.plugin;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 序号与包名映射信息类
 */
public class PackageInfoList {

    /**
     * 序号与包名的映射列表
     */
    public List items;

    /**
     * 默认构造函数
     */
    public PackageInfoList() {
    }

    /**
     * 根据JSON数组解析出序号与包名的映射列表
     *
     * @param json JSON数组
     * @return PackageInfoList实例对象，解析失败时为null
     */
    public static PackageInfoList parse(String json) {
        PackageInfoList result = null;
        // A missing "i" or "pn" key or a non-object element throws inside this block, so one bad
        // entry discards the whole result instead of being skipped.
        try {
            // 将JSON数组字符串转换为JSONArray对象
            JSONArray array = new JSONArray(json);
            // Created before the loop, so an empty array still yields a non-null result whose
            // items is null.
            result = new PackageInfoList();
            // 判断JSONArray是否有数据
            if (array.length() > 0) {
                // 创建一个ArrayList对象用于保存解析出来的映射关系
                ArrayList list = new ArrayList();
                // 遍历JSONArray中的所有元素
                for(int i = 0; i < array.length(); ++i) {
                    // 获取每个元素对应的JSONObject对象
                    JSONObject item = array.getJSONObject(i);
                    // 判断JSONObject是否有效
                    if (item != null) {
                        // 获取JSONObject中"i"对应的整数值
                        int index = item.getInt("i");
                        // 获取JSONObject中"pn"对应的字符串值
                        String packageName = item.getString("pn");
                        // 判断序号与包名是否有效
                        if (index >= 0 && !TextUtils.isEmpty(packageName)) {
                            // 将序号与包名打包成一个IntStringPair对象，并添加至列表中
                            list.add(new IntStringPair(index, packageName));
                        }
                    }
                }
                // 判断是否有映射关系被解析出来
                if (!list.isEmpty()) {
                    // 将解析出来的映射关系列表保存至对象中
                    result.items = list;
                }
            }
        } catch (Exception e) {
            // 解析失败
            result = null;
        }
        // 返回包含解析出来的映射关系的对象
        return result;
    }

}
