/*
 * Lets the user pick the weekdays an alarm repeats on and returns them to the caller.
 * initializationData builds one WeekInfo per array entry, with report set to the array index, and
 * gives the list to WeekRepeatAdapter, which tracks the selection. On confirm, clickConfirm turns
 * the selected items into day numbers plus a display title. returnResult then puts these into the
 * result intent as "title" and "report" and closes the screen.
 */
package com.meltavex.tata.activity.alarmclock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.meltavex.tata.R;
import com.meltavex.tata.base.BaseActivity;
import com.meltavex.tata.bean.WeekInfo;

import app.adapter.WeekRepeatAdapter;
import base.ui.BasePresenter;
import app.util.ActivityStack;
import app.util2.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChoiceRepeatActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindArray(R.array.week_tags)
    public String[] tags;
    @BindArray(R.array.week_titles)
    public String[] titles;

    public WeekRepeatAdapter adapter;
    public List<WeekInfo> weekInfos = new ArrayList<>();
    public String repeatTitle;
    /**
     * Day numbers sent back to the caller: report r maps to (r + 1) mod 7, so report 6 becomes 0
     * and report 0 becomes 1.
     */
    public List<Integer> selectedDays = new ArrayList<>();

    @Override
    public int getContentViewResId() {
        return R.layout.activity_choice_repeat;
    }

    @Override
    public void initializationData() {
        // The loop follows titles, so tags needs at least as many entries.
        for (int i = 0; i < titles.length; i++) {
            weekInfos.add(new WeekInfo(tags[i], titles[i], i));
        }
        adapter = new WeekRepeatAdapter(this, weekInfos);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initializationLayout(Bundle savedInstanceState) {
        recyclerView.setNestedScrollingEnabled(false);
        // Only the layout manager is set here; initializationData attaches the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    public void finish() {
        super.finish();
        // Exits with a slide-out-to-bottom animation.
        overridePendingTransition(0, R.anim.push_bottom_out);
    }

    @OnClick(R.id.vConfirm)
    public void clickConfirm(View v) {
        // No selection returns an empty day list and a fixed single-ring title.
        if (adapter.getSelectedItems().size() == 0) {
            selectedDays.clear();
            repeatTitle = "只响一次";
        } else {
            // The selected items are sorted in place by WeekInfo's own ordering, and the position
            // checks below rely on that order.
            Collections.sort(adapter.getSelectedItems());
            for (WeekInfo info : adapter.getSelectedItems()) {
                LogUtils.logError("week:" + info.getTitle());
            }
            // Selecting all seven days gives days 0 to 6.
            if (adapter.getSelectedItems().size() == 7) {
                selectedDays.clear();
                for (int i = 0; i < 7; i++) {
                    selectedDays.add(i);
                }
                repeatTitle = "每天";
            } else if (adapter.getSelectedItems().size() == 5
                    && adapter.getSelectedItems().get(0).getReport() == 0
                    && adapter.getSelectedItems().get(4).getReport() == 4) {
                // Five items that start at report 0 and end at report 4 give days 1 to 5.
                selectedDays.clear();
                for (int i = 1; i < 6; i++) {
                    selectedDays.add(i);
                }
                repeatTitle = "周一到周五";
            } else {
                selectedDays.clear();
                // Otherwise each item adds its mapped day plus a character and a comma, and the
                // last comma is deleted, e.g. reports 0 and 2 give days [1, 3] and the title 周一,三.
                StringBuffer sb = new StringBuffer("周");
                for (WeekInfo info : adapter.getSelectedItems()) {
                    switch (info.getReport()) {
                        case 6:
                            selectedDays.add(0);
                            sb.append("日,");
                            break;
                        case 0:
                            selectedDays.add(1);
                            sb.append("一,");
                            break;
                        case 1:
                            selectedDays.add(2);
                            sb.append("二,");
                            break;
                        case 2:
                            selectedDays.add(3);
                            sb.append("三,");
                            break;
                        case 3:
                            selectedDays.add(4);
                            sb.append("四,");
                            break;
                        case 4:
                            selectedDays.add(5);
                            sb.append("五,");
                            break;
                        case 5:
                            selectedDays.add(6);
                            sb.append("六,");
                            break;
                    }
                }
                repeatTitle = sb.deleteCharAt(sb.length() - 1).toString();
            }
        }
        returnResult();
    }

    private void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("title", repeatTitle);
        // The cast holds because selectedDays is created as an ArrayList.
        intent.putIntegerArrayListExtra("report", (ArrayList<Integer>) selectedDays);
        setResult(RESULT_OK, intent);
        ActivityStack.getInstance().finishActivity(mActivity);
    }

    @Override
    public BasePresenter loadPresenter() {
        // This screen uses no presenter.
        return null;
    }
}
