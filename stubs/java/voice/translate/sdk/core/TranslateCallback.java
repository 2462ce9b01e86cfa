package voice.translate.sdk.core;

import voice.translate.sdk.core.model.TranslateResult;

/**
 * Stands in for the speech translation SDK's result callback. The stand-in reports only final
 * results, with type 0; success or failure is in the result's error code.
 */
public interface TranslateCallback {

    void onResult(int type, TranslateResult result);
}
