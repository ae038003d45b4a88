// Stand-in for Unity's player: the engine is not here, so each message to a GameObject is logged
// under the tag "Unity" as "GameObject.Method: message".
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
      public static void UnitySendMessage(String gameObject, String method, String message) {
            Log.i("Unity", gameObject + "." + method + ": " + message);
      }
}
