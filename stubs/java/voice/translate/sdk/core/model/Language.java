package voice.translate.sdk.core.model;

/**
 * Stands in for the speech translation SDK's languages.
 */
public enum Language {
    Chinese("zh"),
    English("en");

    private final String code;

    Language(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
