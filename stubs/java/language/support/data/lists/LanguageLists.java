package language.support.data.lists;

import com.telrivo.lan.tgf.entity.LanguageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the maker's language lists: the languages of the translation service, by its codes,
 * with Chinese titles. The source list starts with automatic detection ("auto").
 */
public class LanguageLists {

    private static final String[][] LANGUAGES = {
            {"中文", "zh"}, {"英语", "en"}, {"粤语", "yue"}, {"文言文", "wyw"}, {"日语", "jp"},
            {"韩语", "kor"}, {"法语", "fra"}, {"西班牙语", "spa"}, {"泰语", "th"}, {"阿拉伯语", "ara"},
            {"俄语", "ru"}, {"葡萄牙语", "pt"}, {"德语", "de"}, {"意大利语", "it"}, {"希腊语", "el"},
            {"荷兰语", "nl"}, {"波兰语", "pl"}, {"保加利亚语", "bul"}, {"爱沙尼亚语", "est"},
            {"丹麦语", "dan"}, {"芬兰语", "fin"}, {"捷克语", "cs"}, {"罗马尼亚语", "rom"},
            {"斯洛文尼亚语", "slo"}, {"瑞典语", "swe"}, {"匈牙利语", "hu"}, {"繁体中文", "cht"},
            {"越南语", "vie"}
    };

    public static List<LanguageModel> getSourceLanguages() {
        List<LanguageModel> list = new ArrayList<>();
        list.add(new LanguageModel("自动检测", "auto"));
        list.addAll(getTargetLanguages());
        return list;
    }

    public static List<LanguageModel> getTargetLanguages() {
        List<LanguageModel> list = new ArrayList<>();
        for (String[] language : LANGUAGES) {
            list.add(new LanguageModel(language[0], language[1]));
        }
        return list;
    }
}
