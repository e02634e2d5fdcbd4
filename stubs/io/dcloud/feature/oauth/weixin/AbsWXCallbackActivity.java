// Stand-in for the uni-app runtime's WeChat sign-in callback (a sign-in service, not rebuilt here):
// an Activity that finishes once created.
package io.dcloud.feature.oauth.weixin;

import android.app.Activity;
import android.os.Bundle;

public class AbsWXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Ends at once; no sign-in result is read or reported, unlike the runtime's callback.
        finish();
    }
}
