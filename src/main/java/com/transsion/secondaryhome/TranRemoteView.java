/*
 * Extends RemoteViews with calls into a named class on the receiving side. setViewStubClass
 * records the class name, and the invoke methods pack a method name and arguments into a Bundle
 * through TranParam, then send it with setBundle under the method name invokeStubMethod.
 */
package com.transsion.secondaryhome;

import image.decode.RemoteViewsConverter;


import android.os.Bundle;
import android.widget.RemoteViews;

import com.transsion.secondaryhome.common.KolunKeep;
import com.transsion.secondaryhome.view.DefaultStubView;

@KolunKeep
public class TranRemoteView extends RemoteViews {
    public static final String SET_VIEW_STUB_CLASS = "setViewStubClass";
    public static final String INVOKE_STUB_METHOD = "invokeStubMethod";
    public static final String NAME = "name";
    public static final String PARAM = "param";
    public static final String TARGET_ID = "target_id";
    /**
     * Stays empty until setViewStubClass runs; invokeDefaultStubView throws
     * IllegalArgumentException unless this equals DefaultStubView's class name.
     */
    public String mStubClassName = "";


    public TranRemoteView(String packageName, int layoutId) {
        super(packageName, layoutId);
    }


    /**
     * 设置RemoteView绑定的具体类
     *
     * @param viewId        容器的Id
     * @param stubClassName RemoteView绑定的具体类的名字，写全包名。
     */
    public void setViewStubClass(int viewId, String stubClassName) {
        setString(viewId, SET_VIEW_STUB_CLASS, stubClassName);
        this.mStubClassName = stubClassName;
    }

    /**
     * 放到远端调用
     *
     * @param target_id 具体view的Id
     * @param name      远端方法名
     * @param params    参数. 在对端可以通过TranParam.create(Bundle).getParams取出
     */
    public void invokeStubView(int target_id, String name, Object... params) {
        TranParam param = new TranParam();


        // Arguments that addParam rejects (null, or neither Serializable nor Parcelable) are
        // dropped without notice, so later arguments move to lower positions.
        if (params != null && params.length > 0) {
            for (Object obj : params) {
                param.addParam(obj);
            }
        }

        Bundle bundle = new Bundle();
        bundle.putString(NAME, name);
        // addInBundle puts the marshalled TranParam under "param" into this same Bundle, along
        // with any Intent, PendingIntent or binder arguments under random keys.
        param.addInBundle(PARAM, bundle);
        setBundle(target_id, INVOKE_STUB_METHOD, bundle);
    }

    /**
     * 设置成DefaultStubView后，才能调用这个方法
     *
     * @param defaultviewId 默认系统提供的容器的Id
     * @param target_id     目标容器的Id
     * @param name          远端方法名
     * @param params        参数. 在对端可以通过TranParam.create(Bundle).getParams取出
     */
    public void invokeDefaultStubView(int defaultviewId, int target_id, String name, Object... params) {

        if ((!DefaultStubView.class.getName().equals(mStubClassName))) {
            throw new IllegalArgumentException("invokeDefaultStubView method must set DefaultStubView");
        }

        TranParam param = new TranParam();

        if (params != null && params.length > 0) {
            for (Object obj : params) {
                param.addParam(obj);
            }
        }

        Bundle bundle = new Bundle();
        bundle.putString(NAME, name);
        bundle.putInt(TARGET_ID, target_id);
        param.addInBundle(PARAM, bundle);

        // The call is addressed to the default container's id, not to target_id, which travels
        // inside the Bundle instead.
        setBundle(defaultviewId, INVOKE_STUB_METHOD, bundle);

    }

    /**
     * 添加view到DefaultStubView
     *
     * @param defaultviewId 默认系统提供的DefaultStubView容器的Id
     * @param target_id     目标容器的Id
     */
    public void addContentLayoutInDefaultStubView(int defaultviewId, int target_id) {
        //放到远端调用
        invokeDefaultStubView(defaultviewId, -100, "addContextView", target_id);
    }


    /**
     * The conversion is left entirely to RemoteViewsConverter.
     */
    public RemoteViews toRemoteViews() {
        return RemoteViewsConverter.convert(this);
    }
}
