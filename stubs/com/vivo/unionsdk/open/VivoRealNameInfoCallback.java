/*
 * Stand-in for the vivo union SDK (login, real-name query, exit), a sign-in service that is not part
 * of this project (not vivo's code).
 */
package com.vivo.unionsdk.open;

public interface VivoRealNameInfoCallback {
    void onGetRealNameInfoSucc(boolean isRealName, int age);

    void onGetRealNameInfoFailed();
}
