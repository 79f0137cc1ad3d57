/*
 * Shows voice cards through FooterAdapter. Data rows come from the items list via getDataCount,
 * createDataHolder and bindDataHolder, and the other row hooks draw nothing apart from the
 * empty-item toast. Each card shows avatar, cover, nickname, age and city, praise and share counts
 * and a follow icon. Taps on appointment, report, share and avatar start screens directly, while
 * praise and collect taps go to the OnVoiceActionListener with the card's adapter position. Items
 * only grow, through addData, which redraws the whole list.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.frame.ReportActivity;
import com.meltavex.tata.activity.frame.ShareActivity;
import com.meltavex.tata.activity.user.personal.PersonalHomeActivity;
import com.meltavex.tata.activity.voice.AppointmentActivity;
import com.meltavex.tata.bean.response.GoodVoiceResponse;

import java.util.ArrayList;
import java.util.List;

import app.adapter2.FooterAdapter;
import app.image.ImageLoadUtils;
import app.util2.DrawableTextHelper;
import app.util2.IntentUtils;
import app.util2.LogUtils;
import app.util2.MiscHelper;

public class GoodVoiceAdapter extends FooterAdapter<RecyclerView.ViewHolder> {

  public static final float RATIO = 0.81f;
  public static final float MAX_SCALE = 100;
  public static final float MIN_SCALE = 0;

  /**
   * Used to size icons and to start activities; the navigation code casts it to Activity.
   */
  private Context context2;
  private OnVoiceActionListener listener;
  public static final int SPAN_COUNT = 4;
  /**
   * The backing list, owned by the adapter and handed out live by getData.
   */
  private List<GoodVoiceResponse.DataBean> items;

  public interface OnVoiceActionListener {
    void onPraise(int position, GoodVoiceResponse.DataBean dataBean);

    void onCollect(int position, GoodVoiceResponse.DataBean dataBean);
  }

  /**
   * itemHeight is passed on to FooterAdapter, and the list starts empty.
   */
  public GoodVoiceAdapter(Context context, int itemHeight) {
    super(context, itemHeight);
    this.context2 = context;
    items = new ArrayList<>();
  }

  @Override
  public RecyclerView.ViewHolder createDataHolder(ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_good_voice_list_item, parent, false);
    return new VoiceViewHolder(itemView);
  }

  @Override
  public int getDataCount() {
    return items.size();
  }

  /**
   * Returns the live list, not a copy, so changes made through it show only after a notify call.
   */
  public List<GoodVoiceResponse.DataBean> getData() {
    return items;
  }

  /**
   * Appends the batch after the existing items and refreshes every row.
   */
  public void addData(List<GoodVoiceResponse.DataBean> items) {
    this.items.addAll(items);
    notifyDataSetChanged();
  }

  /**
   * Toasts the sound name of the item at the holder's current adapter position. A position outside
   * items, such as -1 for a detached holder, does nothing.
   */
  @Override
  public void bindEmptyItem(RecyclerView.ViewHolder holder, int position, int realCount) {
    int index = holder.getAdapterPosition();
    if (index < 0 || index >= items.size()) {
      return;
    }
    String desc = items.get(index).getSound_name();
    ToastUtils.show(desc);
  }

  @Override
  public void bindDataHolder(RecyclerView.ViewHolder holder, int position) {
    LogUtils.logError("items size:" + items.size());
    LogUtils.logError("position:" + position);
    // position is used directly as the index into items, and both log lines run on every bind.
    GoodVoiceResponse.DataBean dataBean = items.get(position);
    // 对于添加数据，需要将View与数据绑定
    bindItem((VoiceViewHolder) holder, dataBean);
  }

  @Override
  public void onViewRecycledItem(RecyclerView.ViewHolder holder) {
  }

  /**
   * Every view and listener is set again on each bind because holders are recycled. Each listener
   * captures this bind's dataBean, so a recycled card never acts on its former item.
   */
  private void bindItem(final VoiceViewHolder holder, final GoodVoiceResponse.DataBean dataBean) {
    ImageLoadUtils.loadRoundedUrl(holder.headImage, dataBean.getAvatar_url(), 90);
    ImageLoadUtils.loadRoundedUrl(holder.coverImage, dataBean.getImage(), 10);
    DrawableTextHelper.setCompoundDrawableSized(context2, holder.profileText, MiscHelper.getWhiteSexIcon(dataBean.getSex()), "left", 35);
    // The praise icon depends on sound_favour, while the share and appointment icons on the next
    // lines are fixed.
    DrawableTextHelper.setCompoundDrawableSized(context2, holder.praiseText, MiscHelper.getWhitePraiseIcon(dataBean.getSound_favour()), "left", 54, 46);
    DrawableTextHelper.setCompoundDrawableSized(context2, holder.shareText, R.mipmap.icon_share, "left", 59, 46);
    DrawableTextHelper.setCompoundDrawableSized(context2, holder.appointmentText, R.mipmap.icon_appointment, "left", 54, 46);
    holder.nicknameText.setText(dataBean.getNickname());
    // Appending "" hands setText a String; an int passed straight to setText would be taken as a
    // string resource id.
    holder.praiseText.setText(dataBean.getZan_num() + "");
    holder.shareText.setText(dataBean.getShare_num() + "");
    holder.profileText.setText(MiscHelper.getAgeCity(dataBean));
    // The follow icon is chosen from sound_collect.
    holder.collectImage.setImageResource(MiscHelper.getFollowIcon(dataBean.getSound_collect()));
    holder.appointmentText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The whole bean goes to AppointmentActivity under the key "DataBean".
        bundle.putSerializable("DataBean", dataBean);
        IntentUtils.startActivity((Activity) context2, AppointmentActivity.class, bundle);
      }
    });
    holder.praiseText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // listener is called without a null check, so setListener must be called before any praise
        // or collect tap. The position is read at tap time, so it follows any shift since binding.
        listener.onPraise(holder.getAdapterPosition(), dataBean);
      }
    });
    holder.collectImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onCollect(holder.getAdapterPosition(), dataBean);
      }
    });
    holder.reportImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The report screen gets type 2 and the voice id as subId, and it opens with no transition
        // animation.
        bundle.putInt("type", 2);
        bundle.putLong("subId", dataBean.getId());
        IntentUtils.startActivity((Activity) context2, ReportActivity.class, bundle);
        ((Activity) context2).overridePendingTransition(0, 0);
      }
    });
    holder.shareText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        IntentUtils.startActivity((Activity) context2, ShareActivity.class);
        ((Activity) context2).overridePendingTransition(R.anim.push_bottom_in, 0);
      }
    });
    holder.headImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The avatar opens the owner's home page, keyed by user_id.
        bundle.putLong("userId", dataBean.getUser_id());
        IntentUtils.startActivity((Activity) context2, PersonalHomeActivity.class, bundle);
      }
    });
  }

  public void setListener(OnVoiceActionListener listener) {
    this.listener = listener;
  }

  @Override
  public void bindContentItem(RecyclerView.ViewHolder holder, int position, int realCount) {
  }

  @Override
  public void bindNormalItem(RecyclerView.ViewHolder holder, int position, int realCount) {
  }

  @Override
  public void bindLoadingItem(RecyclerView.ViewHolder holder, int position, int realCount) {
  }

  /**
   * Looks up each child view once, when the card is inflated, so binding never searches the view
   * tree.
   */
  public class VoiceViewHolder extends RecyclerView.ViewHolder {
    ImageView headImage, collectImage, coverImage, reportImage;
    TextView nicknameText, profileText, praiseText, shareText, appointmentText;

    public VoiceViewHolder(View root) {
      super(root);
      headImage = root.findViewById(R.id.image_head);
      collectImage = root.findViewById(R.id.image_collect);
      coverImage = root.findViewById(R.id.image_cover);
      reportImage = root.findViewById(R.id.image_report);
      nicknameText = root.findViewById(R.id.tv_nickname);
      profileText = root.findViewById(R.id.tv_profile);
      praiseText = root.findViewById(R.id.tv_praise_number);
      shareText = root.findViewById(R.id.tv_share_number);
      appointmentText=root.findViewById(R.id.tv_appointment);
    }
  }

}
