package translate.recognize.lib.model;

/**
 * Stands in for the maker's voice-translation list item: the item's layout, the recognised text and
 * its translation.
 */
public class TranslateVoiceModel {

    private final int layoutRes;
    private String content;
    private String translation;

    public TranslateVoiceModel(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }
}
