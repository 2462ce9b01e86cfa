package lib.voice.record.data;

import java.util.ArrayList;
import java.util.List;

import translate.recognize.lib.model.TranslateVoiceModel;

/**
 * Stands in for the maker's voice-translation records: one list, kept in memory for the process.
 */
public class VoiceRecords {

    private static final List<TranslateVoiceModel> records = new ArrayList<>();

    public static List<TranslateVoiceModel> getRecords() {
        return records;
    }
}
