package com.meltavex.sdk.talk.eventhandler;

/**
 * A DBInUiRequest without argument or result: dbOperation() runs on the event thread, then
 * onDbOperationFinishInUI() on the main thread.
 */
public abstract class SampleDBUIRequest extends DBInUiRequest {

    public SampleDBUIRequest() {
        super(null);
    }

    @Override
    public final Object dbOperation(Object arg) {
        dbOperation();
        return null;
    }

    @Override
    public final void onDbOperationFinishInUI(Object arg, Object result) {
        onDbOperationFinishInUI();
    }

    public abstract void dbOperation();

    public abstract void onDbOperationFinishInUI();
}
