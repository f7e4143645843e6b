/*
 * Native code sends typed replies to the game script through this interface.
 */
package com.meltevia.layagame.modulebase;

import org.json.JSONObject;

/**
 * Reply channel from the native side back to the game script.
 */
public interface JsCall {
    void CallBackToJS(int type, int mess, JSONObject data);
}
