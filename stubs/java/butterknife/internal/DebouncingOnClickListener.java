package butterknife.internal;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for ButterKnife's DebouncingOnClickListener: after one click every later click (on any
 * such listener) is dropped until the main loop's next pass. A marker message posted on the main
 * loop stands for "not yet passed"; the loop removes it when it runs.
 */
public abstract class DebouncingOnClickListener implements View.OnClickListener {

    private static final int PASS = 1;
    private static Handler main;

    @Override
    public final void onClick(View v) {
        if (main == null || main.getLooper() != Looper.getMainLooper()) {
            main = new Handler(Looper.getMainLooper());
        }
        if (!main.hasMessages(PASS)) {
            main.sendEmptyMessage(PASS);
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
