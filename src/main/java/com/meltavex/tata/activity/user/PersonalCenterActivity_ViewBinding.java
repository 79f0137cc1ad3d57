/*
 * Connects the personal-center layout to its activity. Each required view is looked up under the
 * source view and stored in the activity's fields, and five clickable views get listeners that
 * forward to the matching activity methods. The menu titles are also read from resources. unbind
 * reverses all of this and may run only once per binding.
 */
package com.meltavex.tata.activity.user;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavex.tata.R;
import com.meltavex.tata.base.ToolbarBaseActivity_ViewBinding;
import com.meltavex.tata.jmessage.view.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PersonalCenterActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {

  public PersonalCenterActivity target;
  /**
   * Each clickable view is held separately so unbind can detach its listener after the activity's
   * fields are cleared.
   */
  public View imageHeadView;
  public View editProfileView;
  public View walletView;
  public View rewardView;
  public View fansView;

  @UiThread
  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The findRequired helpers throw when an id is missing from the layout, naming the field or
    // method from the description string.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // image_head is both a bound field and a click source, so it is cast into the field and also
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.image_head, "field 'image_head' and method 'clickPersonalHome'");
    target.image_head = Utils.castView(view, R.id.image_head, "field 'image_head'", CircleImageView.class);
    imageHeadView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickPersonalHome(view);
      }
    });
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_profile = Utils.findRequiredViewAsType(source, R.id.tv_profile, "field 'tv_profile'", TextView.class);
    target.tv_brick = Utils.findRequiredViewAsType(source, R.id.tv_brick, "field 'tv_brick'", TextView.class);
    target.tv_reward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tv_reward'", TextView.class);
    target.tv_fans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tv_fans'", TextView.class);
    // This view and the three layouts below carry only click handlers and are not stored in
    // activity fields.
    view = Utils.findRequiredView(source, R.id.image_edit_profile, "method 'clickEditProfile'");
    editProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickEditProfile(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wallet, "method 'clickWallet'");
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickWallet(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_reward, "method 'clickReward'");
    rewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickReward(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_fans, "method 'clickFans'");
    fansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickFans(view);
      }
    });
    Context context = source.getContext();
    // Fills titles from the same string array that the activity names in its BindArray annotation.
    target.titles = context.getResources().getStringArray(R.array.personal_center_menu_titles);
  }

  @Override
  public void unbind() {
    PersonalCenterActivity target = this.target;
    // Clearing target first means a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.image_head = null;
    target.tv_nickname = null;
    target.tv_profile = null;
    target.tv_brick = null;
    target.tv_reward = null;
    target.tv_fans = null;

    // Removing the listeners stops these views from holding references to the activity.
    imageHeadView.setOnClickListener(null);
    imageHeadView = null;
    editProfileView.setOnClickListener(null);
    editProfileView = null;
    walletView.setOnClickListener(null);
    walletView = null;
    rewardView.setOnClickListener(null);
    rewardView = null;
    fansView.setOnClickListener(null);
    fansView = null;

    // The parent binding is released last, after this class's own views.
    super.unbind();
  }
}
