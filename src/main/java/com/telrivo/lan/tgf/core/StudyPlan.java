/*
 * Tracks daily study counters, goals, study dates and weak words in the "plan_data" preferences.
 * The today_* counters are set to zero when the stored last_date differs from today. That check
 * runs at construction and before each counter read or increment. Each increment also adds today
 * to a comma-joined set of study dates. Phonetic and phrase completions are deduplicated per day
 * by sets of indices, and weak words are stored as a "##"-joined set.
 */
package com.telrivo.lan.tgf.core;

import android.content.Context;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class StudyPlan {
    private final PreferenceHelper prefs;

    public StudyPlan(Context context) {
        prefs = new PreferenceHelper(context, "plan_data");
        resetDailyStatsIfNeeded();
    }

    /**
     * Formats local time, so the day boundary follows the device's default time zone.
     */
    public static String getTodayDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    private Set<String> loadIdSet(String key) {
        String raw = prefs.getString(key, "");
        if (TextUtils.isEmpty(raw)) {
            return new HashSet<>();
        }
        // Splitting on commas into a set collapses duplicate ids.
        return new HashSet<>(Arrays.asList(raw.split(",")));
    }

    /**
     * The whole set is rewritten each time; adding today again changes nothing, and HashSet order
     * makes the stored order arbitrary.
     */
    private void recordStudyDate() {
        Set<String> dateSet = getStudyDates();
        dateSet.add(getTodayDate());
        StringBuilder builder = new StringBuilder();
        for (String dateStr : dateSet) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(dateStr);
        }
        prefs.putString("study_dates", builder.toString());
    }

    private int percent(int current, int target) {
        if (target <= 0) {
            return 0;
        }
        // Integer division floors and the result is capped at 100; e.g. 7 of 10 gives 70, 25 of 10
        // gives 100, and a target of 0 gives 0.
        return Math.min(100, current * 100 / target);
    }

    private void resetDailyStatsIfNeeded() {
        String today = getTodayDate();
        String savedDate = prefs.getString("last_date", "");
        // An empty saved date on first run also triggers the reset; goals, study dates and weak
        // words are never cleared here.
        if (!today.equals(savedDate)) {
            prefs.putInt("today_learned_minutes", 0);
            prefs.putInt("today_word_learned", 0);
            prefs.putInt("today_phonetic_done", 0);
            prefs.putInt("today_phrase_done", 0);
            prefs.putInt("today_reviewed_count", 0);
            prefs.putString("today_phonetic_ids", "");
            prefs.putString("today_phrase_ids", "");
            // last_date is written after the counters, so a new day resets everything once and
            // later calls skip this block.
            prefs.putString("last_date", today);
        }
    }

    private void saveIdSet(String key, Set<String> idSet) {
        StringBuilder builder = new StringBuilder();
        for (String id : idSet) {
            // Empty ids are skipped so the joined string never holds an empty entry.
            if (TextUtils.isEmpty(id)) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(id);
        }
        prefs.putString(key, builder.toString());
    }

    private void saveWeakWords(Set<String> weakWords) {
        StringBuilder builder = new StringBuilder();
        for (String word : weakWords) {
            if (TextUtils.isEmpty(word)) {
                continue;
            }
            if (builder.length() > 0) {
                // The "##" separator lets a weak word contain commas.
                builder.append("##");
            }
            builder.append(word);
        }
        prefs.putString("weak_words", builder.toString());
    }

    public void setGoalMinutes(int minutes) {
        // Values below 1 are stored as 1; e.g. 0 becomes 1.
        prefs.putInt("goal_minutes", Math.max(1, minutes));
    }

    public void setReviewGoal(int count) {
        prefs.putInt("review_goal", Math.max(1, count));
    }

    public void addLearnedMinutes(int delta) {
        // Zero or negative deltas are ignored, so counters only grow within a day.
        if (delta <= 0) {
            return;
        }
        resetDailyStatsIfNeeded();
        prefs.putInt("today_learned_minutes", getLearnedMinutes() + delta);
        recordStudyDate();
    }

    public void addReviewedCount(int delta) {
        if (delta <= 0) {
            return;
        }
        resetDailyStatsIfNeeded();
        prefs.putInt("today_reviewed_count", getReviewedCount() + delta);
        recordStudyDate();
    }

    public void addWeakWord(String word) {
        if (TextUtils.isEmpty(word)) {
            return;
        }
        // Copying into a set drops duplicates. The empty check runs before trim, so a
        // whitespace-only word trims to "" and saveWeakWords then drops it.
        Set<String> weakWords = new HashSet<>(getWeakWords());
        weakWords.add(word.trim());
        saveWeakWords(weakWords);
    }

    public void addWordLearned(int delta) {
        if (delta <= 0) {
            return;
        }
        resetDailyStatsIfNeeded();
        prefs.putInt("today_word_learned", getWordLearned() + delta);
        recordStudyDate();
    }

    /**
     * 清除占位弱点词。
     */
    public void clearPlaceholderWeakWord() {
        List<String> weakWords = getWeakWords();
        // The entry is cleared only when it is the sole weak word; alongside others it stays.
        if (weakWords.size() == 1 && "Children is Day".equals(weakWords.get(0))) {
            saveWeakWords(new HashSet<String>());
        }
    }

    public int getGoalMinutes() {
        // Defaults to 10, and a stored value of 0 or less also reads as 10.
        int value = prefs.getInt("goal_minutes", 10);
        return value > 0 ? value : 10;
    }

    public int getMinutesProgress() {
        return percent(getLearnedMinutes(), getGoalMinutes());
    }

    public int getReviewGoal() {
        int value = prefs.getInt("review_goal", 10);
        return value > 0 ? value : 10;
    }

    public int getReviewProgress() {
        return percent(getReviewedCount(), getReviewGoal());
    }

    public Set<String> getStudyDates() {
        String raw = prefs.getString("study_dates", "");
        if (TextUtils.isEmpty(raw)) {
            return new HashSet<>();
        }
        // The returned set of date strings is unsorted.
        return new HashSet<>(Arrays.asList(raw.split(",")));
    }

    public int getLearnedMinutes() {
        resetDailyStatsIfNeeded();
        return prefs.getInt("today_learned_minutes", 0);
    }

    public int getPhoneticDone() {
        resetDailyStatsIfNeeded();
        return prefs.getInt("today_phonetic_done", 0);
    }

    public int getPhraseDone() {
        resetDailyStatsIfNeeded();
        return prefs.getInt("today_phrase_done", 0);
    }

    public int getReviewedCount() {
        resetDailyStatsIfNeeded();
        return prefs.getInt("today_reviewed_count", 0);
    }

    public int getWordLearned() {
        resetDailyStatsIfNeeded();
        return prefs.getInt("today_word_learned", 0);
    }

    public List<String> getWeakWords() {
        String weakJoined = prefs.getString("weak_words", "");
        if (TextUtils.isEmpty(weakJoined)) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(weakJoined.split("##")));
    }

    public int getWordLearnGoal() {
        // Defaults to 10 when unset or not positive.
        int value = prefs.getInt("word_learn_goal", 10);
        return value > 0 ? value : 10;
    }

    public boolean markPhoneticDone(int idx) {
        resetDailyStatsIfNeeded();
        Set<String> ids = loadIdSet("today_phonetic_ids");
        String key = String.valueOf(idx);
        // An index already marked today returns false and leaves the count unchanged.
        if (ids.contains(key)) {
            return false;
        }
        ids.add(key);
        saveIdSet("today_phonetic_ids", ids);
        // The count rises only for a new index; e.g. marking 3, 3, then 5 gives a count of 2.
        prefs.putInt("today_phonetic_done", getPhoneticDone() + 1);
        recordStudyDate();
        return true;
    }

    public boolean markPhraseDone(int idx) {
        resetDailyStatsIfNeeded();
        Set<String> ids = loadIdSet("today_phrase_ids");
        String key = String.valueOf(idx);
        if (ids.contains(key)) {
            return false;
        }
        ids.add(key);
        saveIdSet("today_phrase_ids", ids);
        // The phrase count follows the same rule, rising once per distinct index per day.
        prefs.putInt("today_phrase_done", getPhraseDone() + 1);
        recordStudyDate();
        return true;
    }

    public void removeWeakWord(String word) {
        Set<String> weakWords = new HashSet<>(getWeakWords());
        // Matching is exact, and words were trimmed when added, so an untrimmed argument finds no
        // entry.
        weakWords.remove(word);
        saveWeakWords(weakWords);
    }
}
