/*
 * Keeps vocabulary progress in one preferences file: learned word indices per book as comma lists,
 * one shared review list of word keys, the current book, and the added books. Word objects come
 * from the shared BookRepository, while daily counters and the weak-word list are delegated to
 * StudyPlan. Selection methods such as getTodayWords and getDueReviewWords read these lists and
 * the StudyPlan goals. Marking methods update the lists and the daily counters together.
 */
package com.telrivo.lan.tgf.core;

import android.content.Context;
import android.text.TextUtils;

import com.telrivo.lan.tgf.entity.VocabWord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Vocabulary progress store backed by a preferences helper.
 */
public class VocabProgress {

    private static final String LEARNED_PREFIX = "learned_";
    private static final String REVIEW_WORDS = "review_words";
    private static final String CURRENT_BOOK = "current_book";
    private static final String ADD_BOOK = "added_books";

    private final PreferenceHelper prefs;
    private final StudyPlan dailyStore;
    private final BookRepository books;

    public VocabProgress(Context context) {
        prefs = new PreferenceHelper(context, "vocab_progress");
        dailyStore = new StudyPlan(context);
        // Runs on every construction, before any other method can use the plan.
        dailyStore.clearPlaceholderWeakWord();
        books = BookRepository.getInstance();
    }

    /**
     * With nothing stored, the default is cet4 alone. Otherwise ids are trimmed, normalized and
     * de-duplicated in order, so "gre,cet6, ielts" gives [cet6, ielts].
     */
    public List<String> getAddedBooks() {
        String raw = prefs.getString(ADD_BOOK, "");
        if (TextUtils.isEmpty(raw)) {
            List<String> defaultBooks = new ArrayList<>();
            defaultBooks.add("cet4");
            return defaultBooks;
        }
        List<String> result = new ArrayList<>();
        for (String id : raw.split(",")) {
            if (TextUtils.isEmpty(id)) continue;
            String normalized = BookRepository.normalizeBookId(id.trim());
            if (!result.contains(normalized)) {
                result.add(normalized);
            }
        }
        if (result.isEmpty()) {
            result.add("cet4");
        }
        return result;
    }

    public String getCurrentBook() {
        String saved = BookRepository.normalizeBookId(prefs.getString(CURRENT_BOOK, "cet4"));
        List<String> addedBooks = getAddedBooks();
        // A saved book that is no longer among the added books is replaced by the first added book
        // and written back, so this getter can change stored state.
        if (!addedBooks.contains(saved)) {
            saved = addedBooks.get(0);
            prefs.putString(CURRENT_BOOK, saved);
        }
        return saved;
    }

    public String getWeakWordSummary() {
        List<VocabWord> weakWords = getAllReviewWords();
        if (weakWords.isEmpty()) {
            return "暂无薄弱词汇，学习时标记不认识或记错即可加入";
        }
        VocabWord first = weakWords.get(0);
        return first.getWord() + "  " + first.getMeaning();
    }

    public List<VocabWord> getTodayWords() {
        List<VocabWord> todayWords = new ArrayList<>();
        String bookId = getCurrentBook();
        Set<Integer> learned = loadLearnedIds(bookId);

        List<VocabWord> bookWords = books.getWords(bookId);

        // remain counts down only for words actually added, so learned words skipped along the way
        // do not use up the limit.
        int remain = getDailyNewLimit();
        // Take words from the beginning of the book, skipping those already learned.
        for (VocabWord word : bookWords) {
            if (remain <= 0) {
                break;
            }
            if (learned.contains(word.getIndex())) {
                continue;
            }
            todayWords.add(word);
            remain--;
        }
        return todayWords;
    }

    public int getLearnedCount(String bookId) {
        return loadLearnedIds(bookId).size();
    }

    public int getDailyNewLimit() {
        // With 300 words remaining and a goal of 20, the limit is 20. With 5 remaining it is 5,
        // and a negative goal gives 0.
        int todayNew = getRemainingNew();

        //target > remaining   todayNew-----remaining
        //target < remaining   todayNew-----target
        return Math.max(0, Math.min(todayNew, dailyStore.getWordLearnGoal()));
    }

    public int getReviewLimit() {
        // The same clamp applies to reviews, so 12 saved review keys with a goal of 30 gives 12.
        int reviewCount = loadReviewWords().size();
        //target > reviewCount   reviewCount-----reviewCount
        //target < reviewCount   reviewCount-----target
        return Math.max(0, Math.min(reviewCount, dailyStore.getReviewGoal()));
    }

    public List<VocabWord> getDueReviewWords() {
        List<VocabWord> dueWords = new ArrayList<>();

        int todayReview = getReviewLimit();
        if (todayReview <= 0) {
            return dueWords;
        }

        //give from review
        for (String key : loadReviewWords()) {
            if (todayReview <= 0) {
                break;
            }

            // Keys are read in stored order, oldest first. A key that resolves to null is skipped
            // without using up the limit.
            VocabWord word = parseWord(key);
            if (word != null) {
                dueWords.add(word);
                todayReview--;
            }
        }
        return dueWords;
    }

    public List<VocabWord> getAllReviewWords() {
        List<VocabWord> result = new ArrayList<>();
        for (String key : loadReviewWords()) {
            VocabWord w = parseWord(key);
            if (w != null) {
                result.add(w);
            }
        }
        return result;
    }

    public int getBookWordCount(String bookId) {
        return books.findBook(bookId).getWordCount();
    }

    public int getRemainingNew() {
        // Calls getCurrentBook twice, and either call may rewrite the saved book. The result is
        // floored at 0 in case more indices are stored than the book now has.
        return Math.max(0, getBookWordCount(getCurrentBook()) - getLearnedCount(getCurrentBook()));
    }

    public int getReviewCount() {
        return loadReviewWords().size();
    }

    /**
     * recordNewWord and recordWordSeen behave the same: each queues the word for review, adds it
     * to the weak-word list and counts one learned word.
     */
    public void recordNewWord(VocabWord word) {
        addToReview(word);
        dailyStore.addWordLearned(1);
    }

    public void recordWordSeen(VocabWord word) {
        addToReview(word);
        dailyStore.addWordLearned(1);
    }

    public void markLearned(VocabWord word) {
        if (word == null) {
            return;
        }
        // Uses the word's own book rather than the current book, so a word from another book
        // updates that book's progress.
        Set<Integer> learned = loadLearnedIds(word.getBookId());
        learned.add(word.getIndex());
        saveLearnedIds(word.getBookId(), learned);
        // Marking a word learned also removes it from review and from the weak-word list, so it is
        // not both learned and due.
        removeFromReview(word);
        dailyStore.addWordLearned(1);
    }

    public void markForReview(VocabWord word) {
        if (word == null) {
            return;
        }
        addReviewWord(word.getKey());
        trackWordAdded(word);
        // Counts toward the reviewed total, not the learned one.
        dailyStore.addReviewedCount(1);
    }

    public void unmarkForReview(VocabWord word) {
        if (word == null) {
            return;
        }
        removeFromReview(word);
        // Unmarking also counts as one review.
        dailyStore.addReviewedCount(1);
    }

    private Set<Integer> loadLearnedIds(String bookId) {
        String raw = prefs.getString(LEARNED_PREFIX + bookId, "");
        Set<Integer> result = new HashSet<>();
        if (TextUtils.isEmpty(raw)) {
            return result;
        }
        for (String item : raw.split(",")) {
            if (TextUtils.isEmpty(item)) continue;
            try {
                // Trimming lets an entry such as " 12" parse.
                result.add(Integer.parseInt(item.trim()));
            } catch (NumberFormatException ignored) {
                // Skip malformed progress entries.
            }
        }
        return result;
    }

    private void saveLearnedIds(String bookId, Set<Integer> ids) {
        StringBuilder builder = new StringBuilder();
        // HashSet order is not defined, so the saved list is unordered. Readers only test
        // membership.
        for (Integer id : ids) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(id);
        }
        prefs.putString(LEARNED_PREFIX + bookId, builder.toString());
    }

    /**
     * Review keys are stored as "bookId:index", joined with "##" into a single
     * preference string.
     */
    private List<String> loadReviewWords() {
        String raw = prefs.getString(REVIEW_WORDS, "");
        if (TextUtils.isEmpty(raw)) {
            return new ArrayList<>();
        }
        // Copied into a new ArrayList because callers add to or remove from the returned list
        // before saving it.
        List<String> result = new ArrayList<>(Arrays.asList(raw.split("##")));
        return result;
    }

    private void saveReviewWords(List<String> keys) {
        StringBuilder builder = new StringBuilder();
        for (String key : keys) {
            // Empty keys are dropped on save, so an empty list writes an empty string, which
            // loadReviewWords reads back as no keys.
            if (TextUtils.isEmpty(key)) continue;
            if (builder.length() > 0) {
                builder.append("##");
            }
            builder.append(key);
        }
        prefs.putString(REVIEW_WORDS, builder.toString());
    }

    private void addReviewWord(String key) {
        List<String> keys = loadReviewWords();
        // A key that is already present leaves the stored preference untouched.
        if (!keys.contains(key)) {
            keys.add(key);
            saveReviewWords(keys);
        }
    }

    private void removeReviewWord(String key) {
        List<String> keys = loadReviewWords();
        keys.remove(key);
        saveReviewWords(keys);
    }

    private VocabWord parseWord(String key) {
        if (TextUtils.isEmpty(key) || !key.contains(":")) {
            return null;
        }
        // The key must split into exactly two parts, so a book id containing a colon is rejected.
        // An index outside the book makes getWord return null.
        String parts[] = key.split(":");
        if (parts.length != 2) {
            return null;
        }
        try {
            return books.getWord(parts[0], Integer.parseInt(parts[1]));
        } catch (NumberFormatException ignored) {
            return null;
        }
    }
    // ———————— weak word actions --------------------------
    private void trackWordAdded(VocabWord word) {
        dailyStore.addWeakWord(word.getDisplayText());
    }

    private void addToReview(VocabWord word) {
        if (word == null) {
            return;
        }
        addReviewWord(word.getKey());
        trackWordAdded(word);
    }

    private void removeFromReview(VocabWord word) {
        if (word == null) {
            return;
        }
        removeReviewWord(word.getKey());
        // The weak-word entry is matched by display text, not by key.
        dailyStore.removeWeakWord(word.getDisplayText());
    }
    public void addLearnedMinutes(int minutes) {
        dailyStore.addLearnedMinutes(minutes);
    }

}
