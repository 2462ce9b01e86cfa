/*
 * Supplies two fixed lists of LearningItem: one entry per letter A to Z and a set of English
 * phonetic symbols. Each call builds a new ArrayList, so a caller may change its list without
 * affecting later calls. Each item holds three strings. The first is the letter or symbol, and the
 * second is an example word with a Chinese gloss or label. The third repeats the letter and word,
 * as in "A, Apple", or for phonetics is just the bare example word.
 */
package com.telrivo.lan.tgf.core;

import com.telrivo.lan.tgf.entity.LearningItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习内容静态数据。
 */
public class LearningData {
    /**
     * Returns 26 items in alphabet order, so position equals letter index: 0 is A, 25 is Z.
     */
    public static List<LearningItem> getAlphabetItems() {
        List<LearningItem> items = new ArrayList<>();
        // The second string pairs the English word with its Chinese meaning, and the third joins
        // the letter and the word with a comma.
        items.add(new LearningItem("A", "Apple 苹果", "A, Apple"));
        items.add(new LearningItem("B", "Ball 球", "B, Ball"));
        items.add(new LearningItem("C", "Cat 猫", "C, Cat"));
        items.add(new LearningItem("D", "Dog 狗", "D, Dog"));
        items.add(new LearningItem("E", "Egg 鸡蛋", "E, Egg"));
        items.add(new LearningItem("F", "Fish 鱼", "F, Fish"));
        items.add(new LearningItem("G", "Girl 女孩", "G, Girl"));
        items.add(new LearningItem("H", "Hat 帽子", "H, Hat"));
        items.add(new LearningItem("I", "Ice 冰", "I, Ice"));
        items.add(new LearningItem("J", "Juice 果汁", "J, Juice"));
        items.add(new LearningItem("K", "Kite 风筝", "K, Kite"));
        items.add(new LearningItem("L", "Lion 狮子", "L, Lion"));
        items.add(new LearningItem("M", "Milk 牛奶", "M, Milk"));
        items.add(new LearningItem("N", "Nose 鼻子", "N, Nose"));
        items.add(new LearningItem("O", "Orange 橙子", "O, Orange"));
        items.add(new LearningItem("P", "Pen 钢笔", "P, Pen"));
        items.add(new LearningItem("Q", "Queen 女王", "Q, Queen"));
        items.add(new LearningItem("R", "Rain 雨", "R, Rain"));
        items.add(new LearningItem("S", "Sun 太阳", "S, Sun"));
        items.add(new LearningItem("T", "Tree 树", "T, Tree"));
        items.add(new LearningItem("U", "Umbrella 雨伞", "U, Umbrella"));
        items.add(new LearningItem("V", "Violin 小提琴", "V, Violin"));
        items.add(new LearningItem("W", "Water 水", "W, Water"));
        // X is the one letter whose example word does not start with it; the word is "Box".
        items.add(new LearningItem("X", "Box 盒子", "X, Box"));
        items.add(new LearningItem("Y", "Yellow 黄色", "Y, Yellow"));
        items.add(new LearningItem("Z", "Zoo 动物园", "Z, Zoo"));
        return items;
    }

    /**
     * Returns 41 items in a fixed order: 17 vowels at positions 0 to 16 and 17 plain consonants at
     * 17 to 33. Three nasals follow at 34 to 36, then the two entries at 37 and 38, then two
     * semivowels at 39 and 40.
     */
    public static List<LearningItem> getPhoneticItems() {
        // The vowel group runs from /i:/ to /əʊ/, with long and short monophthongs first, then the
        // weak /ə/, then diphthongs.
        List<LearningItem> items = new ArrayList<>();
        // 元音
        items.add(new LearningItem("/i:/", "bee 长元音", "bee"));
        items.add(new LearningItem("/ɪ/", "sit 短元音", "sit"));
        items.add(new LearningItem("/e/", "bed 短元音", "bed"));
        items.add(new LearningItem("/æ/", "cat 短元音", "cat"));
        items.add(new LearningItem("/ɑ:/", "car 长元音", "car"));
        items.add(new LearningItem("/ɒ/", "hot 短元音", "hot"));
        items.add(new LearningItem("/ɔ:/", "saw 长元音", "saw"));
        items.add(new LearningItem("/ʊ/", "book 短元音", "book"));
        items.add(new LearningItem("/u:/", "blue 长元音", "blue"));
        items.add(new LearningItem("/ʌ/", "cup 短元音", "cup"));
        items.add(new LearningItem("/ɜ:/", "bird 长元音", "bird"));
        items.add(new LearningItem("/ə/", "about 弱读", "about"));
        // Diphthongs start here and end the vowel group at /əʊ/, position 16.
        items.add(new LearningItem("/eɪ/", "day 双元音", "day"));
        items.add(new LearningItem("/aɪ/", "my 双元音", "my"));
        items.add(new LearningItem("/ɔɪ/", "boy 双元音", "boy"));
        items.add(new LearningItem("/aʊ/", "now 双元音", "now"));
        items.add(new LearningItem("/əʊ/", "go 双元音", "go"));
        // 辅音
        items.add(new LearningItem("/p/", "pen 清辅音", "pen"));
        // Plain consonants mostly come in voiceless then voiced pairs by their labels, e.g. /p/
        // then /b/, /t/ then /d/.
        items.add(new LearningItem("/b/", "bad 浊辅音", "bad"));
        items.add(new LearningItem("/t/", "tea 清辅音", "tea"));
        items.add(new LearningItem("/d/", "dog 浊辅音", "dog"));
        items.add(new LearningItem("/k/", "cat 清辅音", "cat"));
        items.add(new LearningItem("/g/", "go 浊辅音", "go"));
        items.add(new LearningItem("/f/", "fine 清辅音", "fine"));
        items.add(new LearningItem("/v/", "voice 浊辅音", "voice"));
        items.add(new LearningItem("/θ/", "think 清辅音", "think"));
        items.add(new LearningItem("/ð/", "this 浊辅音", "this"));
        items.add(new LearningItem("/s/", "see 清辅音", "see"));
        items.add(new LearningItem("/z/", "zoo 浊辅音", "zoo"));
        items.add(new LearningItem("/ʃ/", "she 清辅音", "she"));
        items.add(new LearningItem("/ʒ/", "vision 浊辅音", "vision"));
        // /h/ has no voiced partner, which shifts the pairing so /tʃ/ and /dʒ/ form the last pair.
        items.add(new LearningItem("/h/", "hat 清辅音", "hat"));
        items.add(new LearningItem("/tʃ/", "chair 清辅音", "chair"));
        items.add(new LearningItem("/dʒ/", "job 浊辅音", "job"));
        // 辅音 鼻辅音
        items.add(new LearningItem("/m/", "man 鼻辅音", "man"));
        // The nasal group begins with /m/ at position 34.
        items.add(new LearningItem("/n/", "no 鼻辅音", "no"));
        items.add(new LearningItem("/ŋ/", "sing 鼻辅音", "sing"));
        // 辅音 边辅音
        items.add(new LearningItem("/l/", "love 边辅音", "love"));
        items.add(new LearningItem("/r/", "red 边辅音", "red"));
        // 半元音
        items.add(new LearningItem("/w/", "we 半元音", "we"));
        items.add(new LearningItem("/j/", "yes 半元音", "yes"));
        // The list has 41 entries, counted from the adds above.
        return items;
    }
}
