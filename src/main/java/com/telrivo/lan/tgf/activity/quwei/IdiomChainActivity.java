package com.telrivo.lan.tgf.activity.quwei;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.telrivo.lan.tgf.base.BaseAdActivity;
import com.telrivo.lan.tgf.core.LocalDataDao;
import com.telrivo.lan.tgf.entity.DataModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import ucz.erkuhh.ozhaoz.R;

/**
 * Idiom chain on the idommodel table: the entered idiom must be in the table and start with the
 * last character of the shown one; the screen then answers with an idiom, starting with the
 * entered one's last character, that the user can continue. The user wins when no idiom starts
 * with that character; the screen wins when each one that does is a dead end.
 */
public class IdiomChainActivity extends BaseAdActivity {

    private TextView tvIdiom;
    private TextView tvMeaning;
    private EditText etIdiom;
    private List<DataModel> idioms;
    private DataModel current;
    private final Random random = new Random();

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, IdiomChainActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_idiom_chain;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("成语接龙");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        tvIdiom = findViewById(R.id.tv_idiom);
        tvMeaning = findViewById(R.id.tv_meaning);
        etIdiom = findViewById(R.id.et_idiom);
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
        idioms = LocalDataDao.loadDataModels();
        newRound();
    }

    /**
     * Shows a first idiom that the user can answer.
     */
    private void newRound() {
        List<DataModel> starts = answerable(idioms);
        show(starts.get(random.nextInt(starts.size())));
    }

    /**
     * The given idioms that some other idiom of the table can follow.
     */
    private List<DataModel> answerable(List<DataModel> candidates) {
        List<DataModel> result = new ArrayList<>();
        for (DataModel m : candidates) {
            if (!followers(m.getTitle()).isEmpty()) {
                result.add(m);
            }
        }
        return result;
    }

    /**
     * The table's idioms, other than the given one, that start with its last character.
     */
    private List<DataModel> followers(String idiom) {
        List<DataModel> result = new ArrayList<>();
        for (DataModel m : idioms) {
            if (m.getTitle().charAt(0) == idiom.charAt(idiom.length() - 1) && !m.getTitle().equals(idiom)) {
                result.add(m);
            }
        }
        return result;
    }

    private void show(DataModel idiom) {
        current = idiom;
        tvIdiom.setText(idiom.getTitle());
        tvMeaning.setText(idiom.getContent());
    }

    private void submit() {
        String text = etIdiom.getText().toString().trim();
        DataModel entered = null;
        for (DataModel m : idioms) {
            if (m.getTitle().equals(text)) {
                entered = m;
            }
        }
        String title = current.getTitle();
        if (text.isEmpty()) {
            toast("请输入成语");
        } else if (entered == null) {
            toast("词库中没有这个成语");
        } else if (text.charAt(0) != title.charAt(title.length() - 1)) {
            toast("要以「" + title.charAt(title.length() - 1) + "」字开头");
        } else {
            etIdiom.setText("");
            List<DataModel> answers = followers(text);
            // When every answer is a dead end, the screen wins and a new round starts.
            List<DataModel> open = answerable(answers);
            if (answers.isEmpty()) {
                show(entered);
                toast("我接不上了，你赢了！");
            } else if (open.isEmpty()) {
                toast("你接不上了，我赢了！");
                newRound();
            } else {
                show(open.get(random.nextInt(open.size())));
            }
        }
    }

    private void toast(String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }
}
