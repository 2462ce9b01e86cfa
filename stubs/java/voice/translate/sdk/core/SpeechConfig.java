package voice.translate.sdk.core;

/**
 * Stands in for the speech translation SDK's credentials (a device and cloud service; a plain
 * stand-in).
 */
public class SpeechConfig {

    final String appId;
    final String secret;

    public SpeechConfig(String appId, String secret) {
        this.appId = appId;
        this.secret = secret;
    }
}
