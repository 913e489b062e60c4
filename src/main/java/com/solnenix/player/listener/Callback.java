/*
 * Result listener for start-up steps; SDKLogin calls one of the two methods with the step's code.
 */
package com.solnenix.player.listener;

public interface Callback {
    interface onInitFinishListener {
        void onSuccess(IParameter param);

        void onFailed(IParameter param);
    }
}
