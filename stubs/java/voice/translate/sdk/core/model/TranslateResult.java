package voice.translate.sdk.core.model;

/**
 * Stands in for the speech translation SDK's result: error code (0 = success) and message, the
 * recognised language, the recognised text and its translation.
 */
public class TranslateResult {

    private final int errorCode;
    private final String errorMsg;
    private final String language;
    private final String content;
    private final String translation;

    public TranslateResult(int errorCode, String errorMsg, String language, String content, String translation) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.language = language;
        this.content = content;
        this.translation = translation;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getLanguage() {
        return language;
    }

    public String getContent() {
        return content;
    }

    public String getTranslation() {
        return translation;
    }
}
