/*
 * Shows the repeat types for an alarm and returns the chosen one to the caller. The current value
 * arrives as the "repeat" extra and goes to the adapter together with the names from the
 * repeat_type array. A tap on a row fills selectedDays with day indexes for that type and stores
 * its name. It then finishes with RESULT_OK, putting the name under "title" and the days under
 * "report".
 */
package com.meltavex.tata.activity.alarmclock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;

import com.meltavex.tata.R;
import com.meltavex.tata.base.BaseActivity;

import common.recycler.base.listener.OnItemClickListener;
import app.adapter.RepeatTypeAdapter;
import base.ui.BasePresenter;
import app.util.ActivityStack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择重复类型Activity
 */
public class ChoiceRepeatTypeActivity extends BaseActivity implements OnItemClickListener {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindArray(R.array.repeat_type)
    public String[] repeat_type;
    public RepeatTypeAdapter adapter;
    public String repeat;
    /**
     * Holds day indexes from 0 to 6; the Monday-to-Friday case stores 1 to 5, so 1 stands for
     * Monday in this numbering.
     */
    public List<Integer> selectedDays = new ArrayList<>();
    /**
     * Stays null until a row at position 0 to 4 is tapped; while it is null, a tap returns nothing
     * and the screen stays open.
     */
    public String selectedType;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_choice_repeat_type;
    }

    @Override
    public void initializationData() {
    }

    @Override
    public void initializationLayout(Bundle savedInstanceState) {
        repeat = getIntent().getExtras().getString("repeat");

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        adapter = new RepeatTypeAdapter(this, Arrays.asList(repeat_type), repeat);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public BasePresenter loadPresenter() {
        return null;
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, Object item, int position) {
        // Positions follow the order of the repeat_type array, so reordering that resource changes
        // which case each row reaches.
        switch (position) {
            // 不重复
            case 0:
                selectedDays.clear();
                selectedType = repeat_type[position];
                break;
            // 每天
            case 1:
                selectedDays.clear();
                for (int i = 0; i < 7; i ++){
                    selectedDays.add(i);
                }
                selectedType = repeat_type[position];
                break;
            // 法定工作日
            case 2:
                selectedDays.clear();
                for (int i = 0;i < 7; i ++){
                    selectedDays.add(i);
                }
                // This case returns a fixed label instead of the array entry, with all seven days
                // in the list.
                selectedType = "法定工作日";
                break;
            // 工作日(周一至周五)
            case 3:
                selectedDays.clear();
                for (int i = 1;i < 6; i ++){
                    selectedDays.add(i);
                }
                selectedType = repeat_type[position];
                break;
            // Position 4 only sets the name; selectedDays keeps whatever it already held, which is
            // empty on a first tap.
            case 4:
                selectedType = repeat_type[position];
                break;
        }
        if (!TextUtils.isEmpty(selectedType)) {
            Intent intent = new Intent();
            intent.putExtra("title", selectedType);
            // The cast works because the field is created as an ArrayList; giving it another List
            // type would throw ClassCastException here.
            intent.putIntegerArrayListExtra("report",(ArrayList<Integer>) selectedDays);

            setResult(Activity.RESULT_OK, intent);
            ActivityStack.getInstance().finishActivity(mActivity);
        }
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the push_bottom_out exit animation, with no enter animation, whenever the screen
        // closes through finish.
        overridePendingTransition(0, R.anim.push_bottom_out);
    }
}
