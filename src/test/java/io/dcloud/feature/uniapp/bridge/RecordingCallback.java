package io.dcloud.feature.uniapp.bridge;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A JS callback as the host hands one in: it keeps every answer. */
public class RecordingCallback implements UniJSCallback {

    public final List<JSONObject> answers = new ArrayList<>();
    public boolean keptAlive;

    @Override
    public void invoke(Object data) {
        // Every answer must be a JSONObject; any other type throws ClassCastException.
        answers.add((JSONObject) data);
    }

    @Override
    public void invokeAndKeepAlive(Object data) {
        answers.add((JSONObject) data);
        // Stays true once any answer came through invokeAndKeepAlive.
        keptAlive = true;
    }

    public JSONObject last() {
        // Throws IndexOutOfBoundsException when nothing has been answered yet.
        return answers.get(answers.size() - 1);
    }
}
