/*
 * Binds the appointment screen's views, click handlers and one string-array resource onto an
 * AppointmentActivity, adding these to what the toolbar base binding already sets up. The
 * constructor looks up each required view under the source root, stores it in the activity's
 * field, and wires debounced click listeners that forward to the activity's click methods. The
 * clicked views are also kept in this object so that unbind can detach their listeners later.
 * Unbind must run only once: it clears the activity's fields and listeners, then hands off to the
 * base class.
 */
package com.meltavex.tata.activity.voice;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.meltavex.tata.R;
import com.meltavex.tata.base.ToolbarBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AppointmentActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled first in unbind, so a null value marks the binding as
   * already cleared.
   */
  public AppointmentActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener; the same applies to the three
   * View fields below.
   */
  public View viewServiceValue;

  public View viewTime;

  public View viewEdit;

  public View viewAppointment;

  @UiThread
  public AppointmentActivity_ViewBinding(AppointmentActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentActivity_ViewBinding(final AppointmentActivity target, View source) {
    // The base binding runs first and binds the toolbar parts before this class binds its own
    // views.
    super(target, source);

    this.target = target;

    View view;
    target.image_head = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'image_head'", ImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_profile = Utils.findRequiredViewAsType(source, R.id.tv_profile, "field 'tv_profile'", TextView.class);
    target.tv_success = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tv_success'", TextView.class);
    target.tv_reward_fans = Utils.findRequiredViewAsType(source, R.id.tv_reward_fans, "field 'tv_reward_fans'", TextView.class);
    // The raw view is fetched once and used twice: it is cast into the typed field, and it
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.tv_service_value, "field 'tv_service_value' and method 'clickChoiceService'");
    target.tv_service_value = Utils.castView(view, R.id.tv_service_value, "field 'tv_service_value'", TextView.class);
    viewServiceValue = view;
    // The ButterKnife debouncing listener drops a second tap that comes right after the first, so
    // clickChoiceService is not started twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickChoiceService(v);
      }
    });
    target.tv_service_price = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'tv_service_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'clickChoiceTime'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    viewTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickChoiceTime(v);
      }
    });
    target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);
    target.et_demand = Utils.findRequiredViewAsType(source, R.id.et_demand, "field 'et_demand'", EditText.class);
    // tv_edit is bound for its click only; the activity gets no field for it. The same holds for
    // btn_appointment below.
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'clickEditCalledNumber'");
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEditCalledNumber(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_appointment, "method 'clickAppointment'");
    viewAppointment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAppointment(v);
      }
    });

    Context context = source.getContext();
    // titles comes from resources, not from a view, so unbind does not reset it.
    target.titles = context.getResources().getStringArray(R.array.service_titles);
  }

  @Override
  public void unbind() {
    AppointmentActivity target = this.target;
    // A second call to unbind fails here instead of running into the already-nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_head = null;
    target.tv_nickname = null;
    target.tv_profile = null;
    target.tv_success = null;
    target.tv_reward_fans = null;
    target.tv_service_value = null;
    target.tv_service_price = null;
    target.tv_time = null;
    target.tv_phone_number = null;
    target.et_demand = null;

    // Removing the listeners stops the views from holding the anonymous classes, and with them the
    // activity.
    viewServiceValue.setOnClickListener(null);
    viewServiceValue = null;
    viewTime.setOnClickListener(null);
    viewTime = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewAppointment.setOnClickListener(null);
    viewAppointment = null;

    // The base class is unbound last, after this class has cleared its own fields.
    super.unbind();
  }
}
