/*
 * Draws a month calendar of study activity: a six-week grid starting on Monday, with studied days
 * as filled circles, today ringed, and a count of studied days below. currentMonth holds the shown
 * month. initViews sets it to now, onMonthNav shifts it, and refreshCalendar then rebuilds the
 * title, the 42 cells in days and the summary. StudyPlan's dates are matched as yyyy-MM-dd strings
 * by both the grid and the count.
 */
package com.telrivo.lan.tgf.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telrivo.lan.tgf.base.BaseAdActivity;
import com.telrivo.lan.tgf.core.StudyPlan;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import ucz.erkuhh.ozhaoz.R;

public class ReviewCalendarActivity extends BaseAdActivity {

    @BindView
    QMUITopBarLayout topBar;
    @BindView
    TextView tvMonth;
    @BindView
    RecyclerView rvCalendar;
    @BindView
    TextView tvSummary;

    private Calendar currentMonth;
    private StudyPlan recordManager;
    /**
     * Cell data rebuilt by fillDays; the adapter gets a copy on each refresh.
     */
    private final List<DayCell> days = new ArrayList<>();
    private BaseQuickAdapter<DayCell, BaseViewHolder> dayAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_review_calendar;
    }

    @Override
    protected void initViews() {
        recordManager = new StudyPlan(activity);
        initTopBar(topBar, "学习日历");
        currentMonth = Calendar.getInstance();

        // Seven columns, one per weekday, so each row of seven cells is one week.
        rvCalendar.setLayoutManager(new GridLayoutManager(activity, 7));
        dayAdapter = new BaseQuickAdapter<DayCell, BaseViewHolder>(R.layout.item_review_calendar_day, days) {
            @Override
            protected void convert(BaseViewHolder holder, DayCell dayCell) {
                TextView textView = holder.getView(R.id.tv_day);
                textView.setText(dayCell.text);

                // Every branch sets both colour and background because view holders are reused;
                // without that, a recycled cell would keep the ring or fill of an earlier day.
                if (!dayCell.inMonth) {
                    textView.setTextColor(Color.parseColor("#CCCCCC"));
                    textView.setBackground(null);
                    return;
                }

                // The ring for today wins over the studied fill, so a studied today shows only the
                // ring.
                if (dayCell.today) {
                    GradientDrawable ring = new GradientDrawable();
                    ring.setShape(GradientDrawable.OVAL);
                    ring.setStroke(2, ContextCompat.getColor(getContext(), R.color.plan_primary));
                    ring.setColor(Color.TRANSPARENT);
                    textView.setBackground(ring);
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.plan_primary));
                } else if (dayCell.studied) {
                    GradientDrawable fill = new GradientDrawable();
                    fill.setShape(GradientDrawable.OVAL);
                    fill.setColor(ContextCompat.getColor(getContext(), R.color.plan_primary));
                    textView.setBackground(fill);
                    textView.setTextColor(Color.WHITE);
                } else {
                    textView.setBackground(null);
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.plan_text_primary));
                }
            }
        };
        rvCalendar.setAdapter(dayAdapter);

        refreshCalendar();
    }

    @OnClick
    public void onMonthNav(TextView btn) {
        // The prev button's id steps back one month and any other clicked view steps forward.
        // Calendar.add carries over the year, so moving forward from December lands on January of
        // the next year.
        currentMonth.add(Calendar.MONTH, btn.getId() == R.id.btn_prev_month ? -1 : 1);
        refreshCalendar();
    }

    private void refreshCalendar() {
        tvMonth.setText(new SimpleDateFormat("yyyy年M月", Locale.getDefault()).format(currentMonth.getTime()));
        fillDays(currentMonth);
        dayAdapter.setList(new ArrayList<>(days));
        tvSummary.setText("本月已学习 " + countStudiedDays(currentMonth) + " 天");
    }

    private void fillDays(Calendar calendar) {
        days.clear();
        Calendar cursor = (Calendar) calendar.clone();
        cursor.set(Calendar.DAY_OF_MONTH, 1);
        // Weeks start on Monday: step back to the Monday on or before the 1st
        int leadingDays = (cursor.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY + 7) % 7;
        cursor.add(Calendar.DAY_OF_MONTH, -leadingDays);

        Set<String> studyDates = recordManager.getStudyDates();
        Calendar today = Calendar.getInstance();
        // 42 cells cover six weeks, enough for any month plus its leading days, which total at
        // most 6 + 31 = 37.
        for (int i = 0; i < 42; i++) {
            String dateKey = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(cursor.getTime());
            // Comparing the month alone is enough, since the 42-day span never reaches the same
            // month in another year.
            boolean inMonth = cursor.get(Calendar.MONTH) == calendar.get(Calendar.MONTH);
            boolean isToday = cursor.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                    && cursor.get(Calendar.MONTH) == today.get(Calendar.MONTH)
                    && cursor.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH);

            days.add(new DayCell(
                    inMonth ? String.valueOf(cursor.get(Calendar.DAY_OF_MONTH)) : "",
                    inMonth,
                    studyDates.contains(dateKey),
                    isToday));
            cursor.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    private int countStudiedDays(Calendar calendar) {
        Set<String> studyDates = recordManager.getStudyDates();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        // Calendar.MONTH is zero-based, so one is added: month index 2 gives a prefix ending in
        // -03-, which matches only that month's keys.
        String monthPrefix = String.format(Locale.getDefault(), "%04d-%02d-", year, month);
        int count = 0;
        for (String date : studyDates) {
            if (date.startsWith(monthPrefix)) count++;
        }
        return count;
    }

    /**
     * Immutable data for one grid cell; cells outside the month carry empty text.
     */
    private static class DayCell {
        final String text;
        final boolean inMonth;
        final boolean studied;
        final boolean today;

        DayCell(String text, boolean inMonth, boolean studied, boolean today) {
            this.text = text;
            this.inMonth = inMonth;
            this.studied = studied;
            this.today = today;
        }
    }
}
