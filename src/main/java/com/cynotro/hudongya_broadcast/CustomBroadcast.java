/*
 * Bridges Android broadcasts and uni-app JavaScript both ways. sendCustomBroadcast turns a JSON
 * object into Intent extras and broadcasts it through the host context. registerBroadcast installs
 * one CustomBroadcastReceiver for the given actions and reports each matching broadcast to the
 * stored callback. Registering again unregisters the old receiver first.
 */
package com.cynotro.hudongya_broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.util.List;

public class CustomBroadcast extends UniModule {
    String TAG="CustomBroadcast";

    @UniJSMethod(uiThread = false)
    public void sendCustomBroadcast(String action,JSONObject data) {
        Intent intent = new Intent(action);
        if (data!=null){
            Bundle bundle =new Bundle();
            // Type checks run in order and the first match wins; a null value matches no branch,
            // so its key is left out of the Bundle.
            for (String key:data.keySet()){
                if(data.get(key) instanceof String){
                    Log.i("String:"+key, data.get(key).toString());
                    bundle.putString(key,(String)data.get(key));
                } else if (data.get(key) instanceof Boolean) {
                    Log.i("Boolean:"+key, data.get(key).toString());
                    bundle.putBoolean(key,(boolean) data.get(key));
                }else if (data.get(key) instanceof int[]) {
                    Log.i("int[]:"+key, data.get(key).toString());
                    bundle.putIntArray(key,(int[]) data.get(key));
                }else if (data.get(key) instanceof Integer[]) {
                    Log.i("Integer[]:"+key, data.get(key).toString());
                    Integer[] boxed=(Integer[]) data.get(key);
                    int[] values=new int[boxed.length];
                    for (int i=0;i<boxed.length;i++){
                        values[i]=boxed[i];
                    }
                    bundle.putIntArray(key,values);
                }else if (data.get(key) instanceof List) {
                    Log.i("List:"+key, data.get(key).toString());
                    List<?> list=(List<?>) data.get(key);
                    int[] values=new int[list.size()];
                    String[] texts=new String[list.size()];
                    // A list becomes int[] only if every element is a Number, each truncated by
                    // intValue: [1, 2.7] gives {1, 2}, [1, "a"] gives the String[] {"1", "a"}, and
                    // an empty list gives an empty int[].
                    boolean numbers=true;
                    for (int i=0;i<list.size();i++){
                        if (list.get(i) instanceof Number) values[i]=((Number) list.get(i)).intValue();
                        else numbers=false;
                        texts[i]=String.valueOf(list.get(i));
                    }
                    if (numbers) bundle.putIntArray(key,values);
                    else bundle.putStringArray(key,texts);
                }else if (data.get(key) instanceof Integer) {
                    Log.i("Integer:"+key, data.get(key).toString());
                    bundle.putInt(key,(int) data.get(key));
                }else if (data.get(key)!=null) {
                    Log.i("不知道类型:"+key, data.get(key).toString());
                    bundle.putString(key,data.get(key).toString());
                }
            }
            intent.putExtras(bundle);
        }
        // Extras are attached only when data was non-null; otherwise the Intent carries just the
        // action.
        mUniSDKInstance.getContext().sendBroadcast(intent);
    }



    /**
     * One receiver per module instance; it and callback are replaced on each registerBroadcast
     * call.
     */
    private CustomBroadcastReceiver mBroadcastReceiver;
    public UniJSCallback callback;
    @UniJSMethod(uiThread = true)
    public void registerBroadcast(JSONObject actions,UniJSCallback callback) {
        Log.i("registerBroadcast:",actions.keySet().toString());
        // Dropping the old receiver first keeps repeated calls from leaving several receivers
        // registered.
        if (mBroadcastReceiver!=null){
            mUniSDKInstance.getContext().unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver=null;
            this.callback=null;
        }
        // A null callback leaves this.callback null after the reset above, so the new receiver
        // registers but reports nothing.
        if(callback!=null){
            this.callback=callback;
        }
        // With no actions, the callback gets code "404" once through invoke and no receiver is
        // registered.
        if (actions.keySet().size()<1){
            Log.i("registerBroadcast:为空",actions.keySet().toString());
            JSONObject res =new JSONObject();
            res.put("code","404");
            res.put("action","没有需要监听的广播");
            if (this.callback!=null) this.callback.invoke(res);
            return;
        }
        mBroadcastReceiver=new CustomBroadcastReceiver();
        IntentFilter filter=new IntentFilter();
        // The map's values, not its keys, are the action strings: {"a": "x.ACTION"} listens for
        // x.ACTION.
        for (String key:actions.keySet()){
            Log.i("str value:",actions.get(key).toString());
            filter.addAction(actions.get(key).toString());
        }
        mUniSDKInstance.getContext().registerReceiver(mBroadcastReceiver,filter);
    }
    @Override
    public void onActivityDestroy() {
        if (mBroadcastReceiver!=null){
            mUniSDKInstance.getContext().unregisterReceiver(mBroadcastReceiver);
        }
    }
    /**
     * Non-static inner class, so it reads the module's current callback field at delivery time
     * rather than one captured at creation.
     */
    public class CustomBroadcastReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            if(callback!=null){
                JSONObject res =new JSONObject();
                res.put("code","200");
                res.put("action",intent.getAction());
                Bundle bundle=intent.getExtras();
                if (bundle!=null){
                    for (String key:bundle.keySet()){
                        // Extras go in with their raw Bundle values into the same object as code
                        // and action, so an extra named code or action overwrites them.
                        res.put(key,bundle.get(key));
                    }
                }
                // invokeAndKeepAlive keeps the callback usable, so each later broadcast can report
                // again.
                callback.invokeAndKeepAlive(res);
            }
        }
    }
}
