/*
 * Supplies a fixed list of 20 common English phrases as LearningItem objects. In each item the
 * first and third strings are the same English phrase and the second is its Chinese translation.
 * Each call builds a new ArrayList, so changes a caller makes do not carry over to later calls.
 */
package com.telrivo.lan.tgf.core;

import com.telrivo.lan.tgf.entity.LearningItem;

import java.util.ArrayList;
import java.util.List;

public class PhraseData {
    /**
     * The order is fixed: position 0 is "How are you?" and position 19 is "Better late than
     * never.", so callers that identify phrases by index depend on this order.
     */
    public static List<LearningItem> getPhraseItems() {
        List<LearningItem> items = new ArrayList<>();
        items.add(new LearningItem("How are you?", "你好吗？", "How are you?"));
        items.add(new LearningItem("Nice to meet you.", "很高兴见到你。", "Nice to meet you."));
        items.add(new LearningItem("What's up?", "最近怎么样？", "What's up?"));
        items.add(new LearningItem("Long time no see.", "好久不见。", "Long time no see."));
        items.add(new LearningItem("Take it easy.", "放轻松。", "Take it easy."));
        // Idioms such as this one carry their figurative meaning in the Chinese text, not a
        // word-for-word translation.
        items.add(new LearningItem("Break a leg.", "祝你好运。", "Break a leg."));
        items.add(new LearningItem("Piece of cake.", "小菜一碟。", "Piece of cake."));
        items.add(new LearningItem("Hang in there.", "坚持下去。", "Hang in there."));
        items.add(new LearningItem("By the way.", "顺便说一下。", "By the way."));
        items.add(new LearningItem("As soon as possible.", "尽快。", "As soon as possible."));
        items.add(new LearningItem("Look forward to.", "期待。", "Look forward to."));
        items.add(new LearningItem("On the other hand.", "另一方面。", "On the other hand."));
        items.add(new LearningItem("In my opinion.", "在我看来。", "In my opinion."));
        items.add(new LearningItem("Keep in touch.", "保持联系。", "Keep in touch."));
        items.add(new LearningItem("Make a decision.", "做决定。", "Make a decision."));
        items.add(new LearningItem("Out of order.", "出故障了。", "Out of order."));
        items.add(new LearningItem("Once in a while.", "偶尔。", "Once in a while."));
        items.add(new LearningItem("All of a sudden.", "突然。", "All of a sudden."));
        items.add(new LearningItem("In the long run.", "从长远来看。", "In the long run."));
        items.add(new LearningItem("Better late than never.", "迟做总比不做好。", "Better late than never."));
        // The list always holds the 20 entries added above.
        return items;
    }
}
