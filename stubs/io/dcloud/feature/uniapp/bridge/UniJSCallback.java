// Stand-in for the uni-app runtime's callback: the host hands one in for a JavaScript function argument.
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {

    /** Answers the JavaScript function once; the host then drops it. */
    void invoke(Object data);

    /** Answers the JavaScript function and keeps it for further answers. */
    void invokeAndKeepAlive(Object data);
}
