/*
 * Shows each stored alarm as a list row with its hour and minute, and gives each row a delete
 * button. Pressing delete removes the alarm from the database manager, then from the adapter's
 * list, then from the view, and finally cancels its scheduled alarm through ClockScheduler.
 */
package app.clock.adapter;

import android.content.Context;
import android.view.View;

import com.meltavex.tata.R;

import app.alarm.model.AlarmClockTable;
import app.db.AlarmClockManager;
import app.util.ClockScheduler;
import base.adapter.BaseListAdapter;
import base.adapter.ViewHolder;

import java.util.List;

public class ClockAdapter extends BaseListAdapter<AlarmClockTable> {


    public ClockAdapter(Context context, List<AlarmClockTable> list) {
        // Every row is inflated from the same clock item layout.
        super(context, list, R.layout.activity_clock_item);
    }

    @Override
    public void convert(final ViewHolder holder, final AlarmClockTable item) {
        // Hour and minute are joined without zero padding, so 7 and 5 show as "7:5".
        holder.setText(R.id.vTime, item.getHour()+":"+item.getMinute())
                .setOnClickListener(R.id.vDelete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read once before notify runs, so both calls see the same
                        // index.
                        int position = holder.getAdapterPosition();
                        // A negative position means the holder no longer maps to a row, so nothing
                        // is deleted or removed.
                        if (position < 0) {
                            return;
                        }
                        // The delete uses the item captured when the row was bound, while the list
                        // removal uses the position read at click time.
                        AlarmClockManager.getInstance().deleteById(item.getId());
                        getData().remove(position);
                        notifyItemRemoved(position);
                        ClockScheduler.cancel(item,context);
                    }
                });
    }
}
