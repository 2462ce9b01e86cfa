package com.telrivo.lan.tgf.core;

import com.telrivo.lan.tgf.entity.VocabBook;
import com.telrivo.lan.tgf.entity.VocabWord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ucz.erkuhh.ozhaoz.R;

/**
 * Provides the six vocabulary books and their generated word lists.
 */
public class BookRepository {

    /**
     * A single instance for the whole process. Only getInstance is synchronized.
     */
    private static BookRepository instance;

    private final Map<String, List<VocabWord>> wordCache = new HashMap<>();

    public static synchronized BookRepository getInstance() {
        if (instance == null) {
            instance = new BookRepository();
        }
        return instance;
    }

    /** Treats the "gre" id as CET6. */
    public static String normalizeBookId(String bookId) {
        if ("gre".equals(bookId)) {
            return "cet6";
        }
        return bookId;
    }

    private final List<VocabBook> books;

    private BookRepository() {
        books = new ArrayList<>();
        books.add(new VocabBook("ielts",  "IELTS",  "雅思核心词汇", R.mipmap.yy_c1, 1200));
        books.add(new VocabBook("toefl",  "TOEFL",  "托福核心词汇",     R.mipmap.yy_c2, 1500));
        books.add(new VocabBook("cet4",   "CET4",   "四级核心词汇", R.mipmap.yy_c3, 2340));
        books.add(new VocabBook("kaoyan", "考研",   "核心词汇", R.mipmap.yy_c4, 5500));
        books.add(new VocabBook("cet6",   "CET6",   "六级核心词汇", R.mipmap.yy_c5, 4500));
        books.add(new VocabBook("tem4",   "TEM4",   "专四核心词汇", R.mipmap.yy_c6, 800));
    }

    public VocabBook findBook(String bookId) {
        String normalizedBookId = normalizeBookId(bookId);
        for (VocabBook book : books) {
            if (book.getId().equals(normalizedBookId)) {
                return book;
            }
        }
        // Fall back to CET4 instead of crashing if the caller passed a bad id.
        return books.get(2);
    }

    public List<VocabWord> getWords(String bookId) {
        // The cache key, and the bookId stored in each word, is the id as passed. So "gre" and
        // "cet6" are built and cached separately, both sized from CET6.
        if (wordCache.containsKey(bookId)) {
            return wordCache.get(bookId);
        }
        VocabBook book = findBook(bookId);
        List<VocabWord> list = buildWords(bookId, book.getWordCount());
        wordCache.put(bookId, list);
        return list;
    }

    /**
     * If a book has more entries in the book's definition than there are in the
     * word list, then add a sequential number to prevent repetition.
     */
    private List<VocabWord> buildWords(String bookId, int wordCount) {
        List<VocabWord> words = new ArrayList<>(wordCount);
        String[][] baseList = WordList.ENTRIES;
        int baseCount = baseList.length;
        for (int i = 0; i < wordCount; i++) {
            // Cycles through the base list. With 1000 entries, i=1500 reuses entry 500: the word
            // gets the suffix "2" and the meaning gets "（1501）". An empty base list makes % throw
            // ArithmeticException.
            String baseWord = baseList[i % baseCount][0];
            String basePhonetic = baseList[i % baseCount][1];
            String baseMeaning = baseList[i % baseCount][2];

            if (i >= baseCount) {
                baseWord = baseWord + (i / baseCount + 1);
                baseMeaning = baseMeaning + "（" + (i + 1) + "）";
            }
            words.add(new VocabWord(bookId, i, baseWord, basePhonetic, baseMeaning));
        }
        return words;
    }

    public VocabWord getWord(String bookId, int index) {
        List<VocabWord> words = getWords(bookId);
        // Out-of-range indices return null, which parseWord passes on to its callers.
        if (index < 0 || index >= words.size()) {
            return null;
        }
        return words.get(index);
    }
}
