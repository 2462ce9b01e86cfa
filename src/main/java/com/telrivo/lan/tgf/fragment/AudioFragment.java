/*
 * Shows four horizontal lists of vowel sounds and speaks an example word for each one through
 * TtsEngine. A tap on an item's play button goes to that row's handler and then to playWordAt,
 * which finds the row's list, selection and adapter by row number, maps the phonetic symbol to a
 * word, and then either stops the speech or starts a new utterance. The four selectedIndex fields
 * hold the highlight state. TTS callbacks are posted onto the UI thread through flFeed: on start
 * the stored indices are pushed to the adapters, and on done or error they are all reset.
 * initViews creates the engine and the adapters before any tap can reach them.
 */
package com.telrivo.lan.tgf.fragment;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrivo.lan.tgf.adapter.AudioAdapter;
import com.telrivo.lan.tgf.base.BaseAdFragment;
import com.telrivo.lan.tgf.core.TtsEngine;
import com.telrivo.lan.tgf.entity.AudioModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ucz.erkuhh.ozhaoz.R;

public class AudioFragment extends BaseAdFragment implements TtsEngine.TtsCallback {

    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.rv2)
    RecyclerView rv2;
    @BindView(R.id.rv3)
    RecyclerView rv3;
    @BindView(R.id.rv4)
    RecyclerView rv4;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;

    /**
     * A value of -1 means no item in that row is marked. refreshSelections reads these back when
     * speech starts, and clearSelections resets them when speech ends or fails.
     */
    private int selectedIndex1 = -1;
    private int selectedIndex2 = -1;
    private int selectedIndex3 = -1;
    private int selectedIndex4 = -1;

    private List<AudioModel> wordsRow1;
    private List<AudioModel> wordsRow2;
    private List<AudioModel> wordsRow3;
    private List<AudioModel> wordsRow4;

    private AudioAdapter adapterRow1;
    private AudioAdapter adapterRow2;
    private AudioAdapter adapterRow3;
    private AudioAdapter adapterRow4;

    private TtsEngine ttsPlayer;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_audio;
    }

    @Override
    protected void initViews() {
        attachAdContainer(flFeed);
        // The fragment passes itself as the callback, so onInitResult, onStart, onDone and onError
        // below arrive here. The engine is created before the rows so that the click handlers
        // always find ttsPlayer non-null.
        ttsPlayer = new TtsEngine(context, this);
        initRow1();
        initRow2();
        initRow3();
        initRow4();
    }

    // ========== 工具方法：根据行号获取对应数据源 ==========
    private List<AudioModel> getWordsForRow(int row) {
        // The click handlers pass rows 1 to 4. Any other number returns null, and playWordAt
        // treats that as nothing to play.
        switch (row) {
            case 1:
                return wordsRow1;
            case 2:
                return wordsRow2;
            case 3:
                return wordsRow3;
            case 4:
                return wordsRow4;
            default:
                return null;
        }
    }

    // 获取选中索引
    private int getSelectedIndexForRow(int row) {
        // An unknown row reads as -1, the same as "nothing selected".
        switch (row) {
            case 1:
                return selectedIndex1;
            case 2:
                return selectedIndex2;
            case 3:
                return selectedIndex3;
            case 4:
                return selectedIndex4;
            default:
                return -1;
        }
    }

    // 设置选中索引
    private void setSelectedIndexForRow(int row, int index) {
        // Row numbers outside 1 to 4 are ignored and no field changes.
        switch (row) {
            case 1:
                selectedIndex1 = index;
                break;
            case 2:
                selectedIndex2 = index;
                break;
            case 3:
                selectedIndex3 = index;
                break;
            case 4:
                selectedIndex4 = index;
                break;
        }
    }

    // 获取对应的 adapter
    private AudioAdapter getAdapterForRow(int row) {
        // Null for unknown rows. Callers check for null before calling setSelectedPosition.
        switch (row) {
            case 1:
                return adapterRow1;
            case 2:
                return adapterRow2;
            case 3:
                return adapterRow3;
            case 4:
                return adapterRow4;
            default:
                return null;
        }
    }

    // ========== 音标到真实单词的映射 ==========
    private static final Map<String, String> PHONETIC_WORDS = new HashMap<>();

    static {
        // 单元音
        PHONETIC_WORDS.put("iː", "see");      // /iː/ -> see (长音)
        // The lookup in playWordAt is an exact HashMap match, so a key has to equal the model's
        // phonetic string character for character, including the length mark ː. A symbol with no
        // key here is spoken as its raw text.
        PHONETIC_WORDS.put("ɪ", "sit");       // /ɪ/ -> sit (短音)
        PHONETIC_WORDS.put("e", "bed");       // /e/ -> bed
        PHONETIC_WORDS.put("æ", "cat");       // /æ/ -> cat
        PHONETIC_WORDS.put("ɜː", "bird");     // /ɜː/ -> bird (长音)
        PHONETIC_WORDS.put("ə", "sofa");      // /ə/ -> sofa
        PHONETIC_WORDS.put("ʌ", "cup");       // /ʌ/ -> cup
        PHONETIC_WORDS.put("uː", "food");     // /uː/ -> food (长音)
        PHONETIC_WORDS.put("ʊ", "book");      // /ʊ/ -> book (短音)
        PHONETIC_WORDS.put("ɔː", "talk");     // /ɔː/ -> talk (长音)
        PHONETIC_WORDS.put("ɒ", "hot");       // /ɒ/ -> hot
        PHONETIC_WORDS.put("ɑː", "car");      // /ɑː/ -> car (长音)

        // 双元音
        PHONETIC_WORDS.put("eɪ", "say");      // /eɪ/ -> say
        PHONETIC_WORDS.put("aɪ", "my");       // /aɪ/ -> my
        PHONETIC_WORDS.put("ɔɪ", "boy");      // /ɔɪ/ -> boy
        PHONETIC_WORDS.put("əʊ", "go");       // /əʊ/ -> go
        PHONETIC_WORDS.put("aʊ", "now");      // /aʊ/ -> now
        PHONETIC_WORDS.put("ɪə", "ear");      // /ɪə/ -> ear
        PHONETIC_WORDS.put("eə", "air");      // /eə/ -> air
        PHONETIC_WORDS.put("ʊə", "tour");     // /ʊə/ -> tour
    }

    // ========== 播放音频的核心方法 ==========
    private void playWordAt(int row, int position) {
        // The previous selection is read before anything changes, so selected still holds the item
        // that was marked before this tap.
        List<AudioModel> words = getWordsForRow(row);
        int selected = getSelectedIndexForRow(row);
        AudioAdapter adapter = getAdapterForRow(row);

        // A null list (unknown row) or a position past the end of the list does nothing at all.
        if (words != null && position < words.size()) {
            // 获取音标（phonetic 字段），如 iː
            String phonetic = words.get(position).phonetic;
            // 映射为真实单词读音
            String realWord = PHONETIC_WORDS.get(phonetic);
            // For example, "ɪ" gives "sit" and "eɪ" gives "say"; a symbol with no key falls
            // through to the next line.
            if (realWord == null) {
                realWord = phonetic; // 映射失败则用原字符串
            }
            Log.d(TTS_TAG, "列表" + row + " 位置: " + position + ", 音标: " + phonetic + " -> 朗读: " + realWord);

            // A second tap on the item that is currently speaking acts as a toggle: it stops the
            // speech and removes the mark instead of playing the word again.
            if (position == selected && ttsPlayer.isSpeaking()) {
                ttsPlayer.stop();
                setSelectedIndexForRow(row, -1);
                if (adapter != null) adapter.setSelectedPosition(-1);
            } else {
                // Any utterance from another item or row is stopped before the new one starts, and
                // its mark goes with it.
                if (ttsPlayer.isSpeaking()) {
                    ttsPlayer.stop();
                    clearSelections();
                }
                // Even when nothing is speaking, this row's old mark is dropped before the new one
                // is set. For example, with 2 marked and a tap on 5, position 2 is unmarked and 5
                // is marked.
                if (adapter != null && selected != -1) {
                    adapter.setSelectedPosition(-1);
                }
                setSelectedIndexForRow(row, position);
                if (adapter != null) {
                    adapter.setSelectedPosition(position);
                }
                // The mark is set before speaking. onPlaybackStart applies it again, and
                // onPlaybackDone or onPlaybackError clears it.
                speak(realWord);   // 播放映射后的单词
            }
        }
    }

    // ========== 初始化各行 ==========
    private void initRow1() {
        // Each row is set up in the same steps: load its fixed list, set a horizontal layout,
        // create an adapter over that list, then register qib_play as a child click target so that
        // the child click listener fires for it.
        wordsRow1 = AudioModel.getFrontVowels();
        rv1.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapterRow1 = new AudioAdapter(wordsRow1);
        rv1.setAdapter(adapterRow1);
        adapterRow1.addChildClickViewIds(R.id.qib_play);
        // The adapter and view passed in are ignored here; only the hard-coded row number and the
        // position reach playWordAt. initRow2 to initRow4 repeat this with their own row number.
        adapterRow1.setOnItemChildClickListener((adapter, view, position) -> onRow1Click(adapter, view, position));
    }

    private void initRow2() {
        wordsRow2 = AudioModel.getCentralVowels();
        rv2.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapterRow2 = new AudioAdapter(wordsRow2);
        rv2.setAdapter(adapterRow2);
        adapterRow2.addChildClickViewIds(R.id.qib_play);
        adapterRow2.setOnItemChildClickListener((adapter, view, position) -> onRow2Click(adapter, view, position));
    }

    private void initRow3() {
        wordsRow3 = AudioModel.getBackVowels();
        rv3.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapterRow3 = new AudioAdapter(wordsRow3);
        rv3.setAdapter(adapterRow3);
        adapterRow3.addChildClickViewIds(R.id.qib_play);
        adapterRow3.setOnItemChildClickListener((adapter, view, position) -> onRow3Click(adapter, view, position));
    }

    private void initRow4() {
        wordsRow4 = AudioModel.getDiphthongs();
        rv4.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapterRow4 = new AudioAdapter(wordsRow4);
        rv4.setAdapter(adapterRow4);
        adapterRow4.addChildClickViewIds(R.id.qib_play);
        adapterRow4.setOnItemChildClickListener((adapter, view, position) -> onRow4Click(adapter, view, position));
    }

    // ========== 点击事件 ==========
    private void onRow1Click(BaseQuickAdapter adapter, View view, int position) {
        // The id is checked again here even though qib_play is the only child view registered.
        if (view.getId() == R.id.qib_play) {
            playWordAt(1, position);
        }
    }

    private void onRow2Click(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.qib_play) {
            playWordAt(2, position);
        }
    }

    private void onRow3Click(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.qib_play) {
            playWordAt(3, position);
        }
    }

    private void onRow4Click(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.qib_play) {
            playWordAt(4, position);
        }
    }

    // ========== TTS 回调实现 ==========
    private static final String TTS_TAG = "TTS_RYU";

    @Override
    public void onInitResult(boolean success) {
        // Posting through flFeed runs the logging on the UI thread, whatever thread the engine
        // calls in on.
        flFeed.post(() -> {
            if (success) {
                Log.d(TTS_TAG, "TTS初始化成功");
            } else {
                Log.e(TTS_TAG, "TTS初始化失败");
            }
        });
    }

    @Override
    public void onDone(String utteranceId) {
        // The utteranceId is ignored, so any finished utterance clears the marks in every row.
        flFeed.post(() -> onPlaybackDone());
    }

    @Override
    public void onStart(String utteranceId) {
        flFeed.post(() -> onPlaybackStart());
    }

    @Override
    public void onError(String utteranceId, String errorMsg) {
        flFeed.post(() -> onPlaybackError(errorMsg));
    }

    private void onPlaybackStart() {
        Log.d(TTS_TAG, "语音开始播放");
        // Pushes the stored indices to the adapters once the audio actually begins.
        refreshSelections();
    }

    private void onPlaybackDone() {
        Log.d(TTS_TAG, "语音播放完成");
        clearSelections();
    }

    private void onPlaybackError(String errorMsg) {
        Log.e(TTS_TAG, "语音播放错误: " + errorMsg);
        clearSelections();
    }

    private void refreshSelections() {
        if (adapterRow1 != null) adapterRow1.setSelectedPosition(selectedIndex1);
        if (adapterRow2 != null) adapterRow2.setSelectedPosition(selectedIndex2);
        if (adapterRow3 != null) adapterRow3.setSelectedPosition(selectedIndex3);
        if (adapterRow4 != null) adapterRow4.setSelectedPosition(selectedIndex4);
    }

    private void clearSelections() {
        // Both the fields and the adapters are reset, so a later refreshSelections cannot bring
        // back an old mark.
        selectedIndex1 = -1;
        selectedIndex2 = -1;
        selectedIndex3 = -1;
        selectedIndex4 = -1;
        if (adapterRow1 != null) adapterRow1.setSelectedPosition(-1);
        if (adapterRow2 != null) adapterRow2.setSelectedPosition(-1);
        if (adapterRow3 != null) adapterRow3.setSelectedPosition(-1);
        if (adapterRow4 != null) adapterRow4.setSelectedPosition(-1);
    }

    // ========== 语音合成 ==========
    private void speak(String text) {
        // Null or empty text returns before the language or rate is touched.
        if (text == null || text.isEmpty()) {
            return;
        }
        // Language and rate are applied again before every utterance; 0.85f is below the 1.0 rate.
        ttsPlayer.applyLanguage("en");
        ttsPlayer.setSpeechRate(0.85f);
        ttsPlayer.speak(text);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initViews created the engine.
        if (ttsPlayer != null) {
            ttsPlayer.release();
        }
    }
}
