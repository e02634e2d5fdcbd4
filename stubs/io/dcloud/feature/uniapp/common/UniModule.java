// Stand-in for the uni-app runtime's module base class: the host creates the module, sets its
// instance and calls onActivityDestroy when its Activity goes.
package io.dcloud.feature.uniapp.common;

import io.dcloud.feature.uniapp.UniSDKInstance;

public abstract class UniModule {

    public UniSDKInstance mUniSDKInstance;

    public void onActivityDestroy() {
    }
}
