package com.qmuiteam.qmui.arch;

import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in for QMUI's QMUIActivity: the activity base, a FragmentActivity with nothing added.
 */
public class QMUIActivity extends FragmentActivity {
}
