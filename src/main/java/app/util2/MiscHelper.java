/*
 * Gathers UI and data helpers for this app. Weekday selections are encoded as "w1".."w7" code
 * strings, and those strings are turned back into display text. A local calendar table of rest and
 * work days is kept in step with the server, age and city labels are formatted, and push
 * notification types are routed to screens. Logout clears session state, and drawable resources
 * are chosen for avatars and icons. needsCalendarSync and syncRestData apply the same
 * current-year/next-year test, and syncRestData rewrites the table through saveDates and
 * cacheDates. The preference keys client.token, client.user and client.config hold the session:
 * logout removes them, and the push handler rewrites the stored user.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.jpush.im.android.api.JMessageClient;

import com.alibaba.android.arouter.launcher.ARouter;
import com.meltavex.tata.MyApplication;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.MainV2Activity;
import com.meltavex.tata.activity.discover.DiscoverDetailActivity;
import com.meltavex.tata.activity.discover.DiscoverTopicActivity;
import com.meltavex.tata.activity.user.friend.MyFriendsActivity;
import com.meltavex.tata.activity.user.gift.MyGiftsActivity;
import com.meltavex.tata.activity.user.personal.PersonalHomeActivity;
import com.meltavex.tata.activity.user.voice.MyAppointmentActivity;
import com.meltavex.tata.activity.user.voice.MyVoicesActivity;
import com.meltavex.tata.activity.user.voice.OrderVoiceActivity;
import com.meltavex.tata.activity.user.wallet.BillRecordActivity;
import com.meltavex.tata.activity.voice.ApplySettledActivity;
import com.meltavex.tata.activity.voice.SoundRecordingActivity;
import com.meltavex.tata.bean.response.ClockResponse;
import com.meltavex.tata.bean.response.GoodVoiceResponse;
import com.meltavex.tata.bean.response.RestResponse;
import com.meltavex.tata.bean.response.UserResponse;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.alarm.model.IdNameEntry;
import app.alarm.model.UserEntry2;
import app.db.AlarmClockManager;
import app.db.CalendarManager;
import app.db.MessageManager;
import app.db.RegionManager;
import app.image.ImageLoadUtils;
import app.network.ApiClient;
import app.ui.ConfirmDialog;
import app.util.AlarmScheduler;

public class MiscHelper {

    /**
     * Passes a raw list on to cacheDates. Its elements must be strings, or the loop there throws a
     * ClassCastException.
     */
    public static void saveDates(List data) {

        cacheDates(data);
    }

    /**
     * Builds a comma-separated code string from weekday numbers, where 1–6 become w1–w6 and 0
     * (Sunday) becomes w7, written last. For example, [3, 0, 1] sorts to [0, 1, 3], the loop
     * writes "w1,w3,", and the 0 then adds "w7", giving "w1,w3,w7".
     */
    public static String joinWeekCodes(List<Integer> weeks) {

        // The sort happens in place, so the caller's list is reordered as well. Numbers outside
        // 0–6 produce no code.
        Collections.sort(weeks);

        LogUtils.logError(weeks.toString());

        StringBuffer buffer = new StringBuffer();
        for (Integer week : weeks) {

            switch (week) {
                case 1:
                    buffer.append("w1,");
                    break;
                case 2:
                    buffer.append("w2,");
                    break;
                case 3:
                    buffer.append("w3,");
                    break;
                case 4:
                    buffer.append("w4,");
                    break;
                case 5:
                    buffer.append("w5,");
                    break;
                case 6:
                    buffer.append("w6,");
                    break;
            }
        }

        // Sunday is appended after the loop, so it lands at the end even though 0 sorts first.
        if (weeks.contains(0)) {
            buffer.append("w7");
        }

        String ret = buffer.toString();

        // Drops the trailing comma left when no Sunday was added. For example, [2, 5] gives
        // "w2,w5," which becomes "w2,w5"; an empty list gives "".
        if (ret.endsWith(",")) {
            ret = ret.substring(0, ret.length() - 1);
        }

        return ret;
    }

    /**
     * Inserts one calendar entry per date string, with only its name set. Nothing is deduplicated
     * here, which is why syncRestData empties the table before calling it.
     */
    public static void cacheDates(List<String> dates) {

        for (String date : dates) {

            IdNameEntry entry = new IdNameEntry();
            entry.setName(date);

            CalendarManager.getInstance().insertEvent(entry);
        }
    }

    /**
     * For a positive id, returns "." followed by the first matching region's name. It returns ""
     * when the id is zero or negative, no region matches, or the lookup throws. The leading dot
     * separates the city from the age text that formatAgeCity and getAgeCity put before it.
     */
    public static String getCityName(int cityId) {
        StringBuffer buffer = new StringBuffer();

        if (cityId > 0) {

            try {
                List<UserEntry2> list = RegionManager.getInstance().loadById(cityId);

                if (!list.isEmpty()) {
                    buffer.append("." + list.get(0).getName());
                } else {
                    buffer.append("");
                }
            } catch (Exception ignored) {
                buffer.append("");
            }
        }

        return buffer.toString();
    }

    public static void logout(Context context, boolean deleteMessage) {

        // Pending and running requests on the shared client are cancelled first, before scheduled
        // alarms and stored data are removed.
        if (ApiClient.httpClient != null) {
            ApiClient.httpClient.dispatcher().cancelAll();
        }

        // 取消所有预约
        AlarmScheduler.cancelAll(context);

        // 删除所有闹钟
        AlarmClockManager.getInstance().deleteAll();

        // 删除所有消息
        if (deleteMessage) {
            MessageManager.getInstance().deleteAll();
        }

        // 移除用户本地数据
        PrefsUtils.remove("client.token");
        PrefsUtils.remove("client.user");
        PrefsUtils.remove("client.config");
        // The messaging client session is ended only after the local user data is gone.
        JMessageClient.logout();
        // Navigation happens last, after the token, user and config entries have been removed.
        // Green channel: ARouter's interceptor service comes from its dex-scanned tables, which
        // this host lacks (the app has no interceptors); the caller's context starts the screen.
        ARouter.getInstance().build("/activity/user/LoginQuickV2Activity").greenChannel().navigation(context);
    }

    /**
     * Routes a push by its type code. The context must be an Activity, because every navigating
     * case casts it. Types that read id or moreMsg parse them as numbers and throw
     * NumberFormatException on non-numeric text. Types "6" and "7" do nothing, and any unlisted
     * type opens the main screen.
     */
    public static void openPushTarget(Context context, String id, String type, String msg, String moreMsg) {

        Bundle bundle = new Bundle();

        switch (type) {

            case "2":
                // For this type, moreMsg carries the index passed to the voices screen.
                bundle.putInt("index", Integer.parseInt(moreMsg));
                IntentUtils.navigate((Activity) context, MyVoicesActivity.class, bundle);
                break;
            case "3":
                //动态
                bundle.putLong("targetId", Long.parseLong(id));
                IntentUtils.navigate((Activity) context, DiscoverDetailActivity.class, bundle);
                break;
            case "8":
                // 话题
                bundle.putLong("id", Long.parseLong(id));
                IntentUtils.navigate((Activity) context, DiscoverTopicActivity.class, bundle);
                break;
            case "9":
                //我的好友
                IntentUtils.navigate((Activity) context, MyFriendsActivity.class);
                break;
            case "6":
            case "7":
                break;
            case "5":
                IntentUtils.navigate((Activity) context, OrderVoiceActivity.class);
                break;
            case "4":
                //我的预约
                IntentUtils.navigate((Activity) context, MyAppointmentActivity.class);
                break;
            case "10":
                //礼物
                IntentUtils.navigate((Activity) context, MyGiftsActivity.class);
                break;
            case "11":
                IntentUtils.navigate((Activity) context, ApplySettledActivity.class);
                break;
            case "12":
                // The congratulatory phrase in the message text is the only signal of approval.
                // The stored user gets sound status 2 and is written back before the recording
                // screen opens; any other text of this type reopens the application screen.
                if (msg.contains("恭喜您！")) {
                    UserResponse user = PrefsUtils.getObject("client.user", UserResponse.class);
                    user.setSound_status(2);
                    PrefsUtils.putObject("client.user", user);
                    IntentUtils.navigate((Activity) context, SoundRecordingActivity.class);
                } else {
                    IntentUtils.navigate((Activity) context, ApplySettledActivity.class);
                }
                break;
            case "14":
                // Opens the personal home of the user whose id arrives in the id field, with index
                // 1.
                bundle.putInt("index", 1);
                bundle.putLong("userId", Long.parseLong(id));
                IntentUtils.navigate((Activity) context, PersonalHomeActivity.class, bundle);
                break;
            case "13":
               bundle.putInt("index", 2);
                IntentUtils.navigate((Activity) context, BillRecordActivity.class, bundle);
                break;
            default:
                IntentUtils.navigate((Activity) context, MainV2Activity.class);
                break;
        }
    }

    /**
     * Shows nothing unless the app runs in debug mode. Pressing either button only dismisses the
     * dialog.
     */
    public static void showTipDialog(Context context, String message) {
        if (MyApplication.isDebug()) {
            new ConfirmDialog(context, R.style.dialog, message, new ConfirmDialog.DialogClickListener() {
                @Override
                public void onClick(Dialog dialog, boolean isConfirm) {
                    dialog.dismiss();
                }
            }).setTitle("温馨提示").setPositiveButton("确定").show();
        }
    }

    /**
     * A null user is replaced by a placeholder with sex 1, so it gets the male background. A user
     * with an empty avatar URL gets the background that getAvatarBackground picks for their sex.
     */
    public static void showAvatar(UserResponse user, ImageView imageView) {
        if (user == null || TextUtils.isEmpty(user.getAvatar_url())) {
            if (user == null) {
                user = new UserResponse();
                user.setSex(1);
            }

            ImageLoadUtils.loadRoundedResource(imageView, getAvatarBackground(user.getSex()), 0);
        } else {
            ImageLoadUtils.loadUrl(imageView, user.getAvatar_url());
        }
    }

    /**
     * Makes the same choice as showAvatar, but from a raw URL and sex value.
     */
    public static void showAvatarOrDefault(String url, int sex, ImageView img) {
        if (!TextUtils.isEmpty(url)) {
            ImageLoadUtils.loadUrl(img, url);
        } else {
            ImageLoadUtils.loadRoundedResource(img, getAvatarBackground(sex), 0);
        }
    }

    /**
     * Concatenates the age label and the city label, for example "90后" followed by ".Name", or
     * just the age when the city id is not positive.
     */
    public static String getAgeCity(GoodVoiceResponse.DataBean bean) {
        StringBuffer buffer = new StringBuffer();
        Date date = TimeUtils.parseDate(bean.getBirthday(), TimeUtils.DATE_FORMAT);
        buffer.append(formatAge(date));
        buffer.append(getCityName(bean.getCity_id()));
        return buffer.toString();
    }

    public static String formatAgeCity(Date date, int cityId) {
        StringBuffer buffer = new StringBuffer();

        buffer.append(formatAge(date));
        buffer.append(getCityName(cityId));

        return buffer.toString();
    }

    @SuppressLint("DefaultLocale")
    public static String formatAge(Date date) {
        StringBuffer buffer = new StringBuffer();
        if (date != null) {
            // Pads the value from TimeUtils.getAge to at least two digits and adds the 后 suffix.
            // For example, 5 becomes "05后" and 90 becomes "90后".
            buffer.append(String.format("%02d后", TimeUtils.getAge(date)));
        } else {
            buffer.append("");
        }

        return buffer.toString();
    }

    /**
     * Returns false only when the table already holds entries for both the current and the next
     * year. An empty or null table, a missing current year or a missing next year all return true.
     * The year is passed to loadByDatePrefix as the date prefix.
     */
    public static boolean needsCalendarSync() {

        List list = CalendarManager.getInstance().loadAll();

        if (list != null && !list.isEmpty()) {

            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);

            List events = CalendarManager.getInstance().loadByDatePrefix(year);

            if (!events.isEmpty()) {

                events = CalendarManager.getInstance().loadByDatePrefix(year + 1);

                return events.isEmpty();
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Acts only when the response has at least one rest or work date, and repeats
     * needsCalendarSync's year test inline. When a sync is needed, a new thread clears the table
     * and inserts work days and then rest days, so this method returns before those writes finish.
     */
    public static void syncRestData(RestResponse response) {

        if (!response.getRest().isEmpty() || !response.getWork().isEmpty()) {

            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);

            List events = CalendarManager.getInstance().loadByDatePrefix(year);
            boolean needsSync = false;

            if (!events.isEmpty()) {

                events = CalendarManager.getInstance().loadByDatePrefix(year + 1);
                needsSync = events.isEmpty();
            } else {
                needsSync = true;
            }

            if (needsSync) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing first keeps a repeated sync from inserting the same dates
                        // twice, since cacheDates never checks for existing rows.
                        CalendarManager.getInstance().deleteAll(); // 清空数据库
                        saveDates(response.getWork()); // 保存工作日
                        saveDates(response.getRest()); // 保存休息日
                    }
                }).start();
            }
        }
    }

    /**
     * Turns a repeat code into display text. The fixed keywords are checked first, and the workday
     * test uses endsWith, so any value ending in "workday" matches. Other values are split on
     * commas: seven codes mean every day, and five codes starting with w1 and ending with w5 mean
     * Monday to Friday. For example, "w1,w2,w3,w4,w5" gives 周一到周五, while "w1,w3,w7" goes to
     * formatWeekdays.
     */
    public static String formatRepeatText(ClockResponse.DataBean clock) {

        if (clock.getRepeat_con().equals("onetime")) {
            return "只响一次";
        } else if (clock.getRepeat_con().endsWith("workday")) {
            return "法定工作日";
        } else if (clock.getRepeat_con().equals("onetofive")) {
            return "周一到周五";
        } else if (clock.getRepeat_con().equals("everyday")) {
            return "每天";
        } else {

            String[] wReps = clock.getRepeat_con().split(",");

            if (wReps.length == 7) {
                return "每天";
            } else if (wReps.length == 5) {
                if (wReps[0].endsWith("w1") && wReps[4].endsWith("w5")) {
                    return "周一到周五";
                } else {
                    return formatWeekdays(wReps);
                }
            } else {
                return formatWeekdays(wReps);
            }
        }
    }

    /**
     * Turns codes into one day list under a single 周 prefix. For example, ["w1","w3","w7"] gives
     * "周一,三,日" and ["w2"] gives "周二". Entries that are not exactly w1..w7, such as ones with
     * spaces, are skipped, and an empty array gives "周".
     */
    public static String formatWeekdays(String[] reps) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("周");

        for (String rep : reps) {

            switch (rep) {
                case "w1":
                    buffer.append("一,");
                    break;
                case "w2":
                    buffer.append("二,");
                    break;
                case "w3":
                    buffer.append("三,");
                    break;
                case "w4":
                    buffer.append("四,");
                    break;
                case "w5":
                    // 五
                    buffer.append("五,");
                    break;
                case "w6":
                    // 六
                    buffer.append("六,");
                    break;
                case "w7":
                    //　七
                    buffer.append("日");
                    break;
            }
        }

        String ret = buffer.toString();

        if (ret.endsWith(",")) {
            ret = ret.substring(0, ret.length() - 1);
        }

        return ret;
    }

    /**
     * Only sex 1 picks the male background; any other value, including 0, picks the female one.
     * The sex icon methods below split the values the same way.
     */
    public static int getAvatarBackground(int sex) {
        return (sex == 1 ? R.mipmap.bg_male : R.mipmap.bg_female);
    }

    /**
     * Zero means not followed; any nonzero value shows the followed icon.
     */
    public static int getFollowIcon(int isFollow) {
        return (isFollow == 0 ? R.mipmap.icon_unfollow : R.mipmap.icon_follow);
    }

    /**
     * Uses exactly the same mapping as getFollowIcon.
     */
    public static int getFollowStateIcon(int isFollow) {
        return (isFollow == 0 ? R.mipmap.icon_unfollow : R.mipmap.icon_follow);
    }

    public static int getWhiteSexIcon(int sex) {
        return (sex == 1 ? R.mipmap.icon_male_white : R.mipmap.icon_female_white_r);
    }

    public static int getColourSexIcon(int sex) {
        return (sex == 1 ? R.mipmap.icon_male_colour : R.mipmap.icon_female_colour_r);
    }

    public static int getSexIcon(int sex) {
        return (sex == 1 ? R.mipmap.icon_male : R.mipmap.icon_female_r);
    }

    /**
     * Zero picks the white praise icon, and any nonzero value picks the regular praised icon.
     */
    public static int getWhitePraiseIcon(int isPraise) {
        return (isPraise == 0 ? R.mipmap.icon_praise_white : R.mipmap.icon_praise);
    }

    /**
     * Zero picks the unpraised icon, and any nonzero value picks the praised one.
     */
    public static int getPraiseIcon(int isPraise) {
        return (isPraise == 0 ? R.mipmap.icon_unpraise : R.mipmap.icon_praise);
    }
}
