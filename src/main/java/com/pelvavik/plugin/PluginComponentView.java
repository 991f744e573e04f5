/*
 * A view type that adds nothing to PluginBaseView and only forwards the context to its
 * constructor.
 */
package com.pelvavik.plugin;

import android.content.Context;

/**
 * 组件视图
 */
public class PluginComponentView extends PluginBaseView {

    /**
     * 视图构造方法
     *
     * @param context 上下文环境
     */
    public PluginComponentView(Context context) {
        super(context);
    }

}
