/*
 * Finds the ringtone button of Example7 under a root view and forwards its clicks to the
 * activity's onClick. unbind removes the listener and drops the stored view.
 */
package com.meltavex.tata.activity.example;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.meltavex.tata.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Example7_ViewBinding implements Unbinder {
	public Example7 target;
	
	public View selectRingView;
	
	@UiThread
	public Example7_ViewBinding(Example7 target) {
		// Without an explicit root, the lookup starts at the window's decor view.
		this(target, target.getWindow().getDecorView());
	}
	
	@UiThread
	public Example7_ViewBinding(final Example7 target, View source) {
		this.target = target;
		
		View view;
		view = Utils.findRequiredView(source, R.id.btn_select_ring, "method 'onClick'");
		selectRingView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
	}
	
	@Override
	@CallSuper
	public void unbind() {
		// A second unbind throws, because the first sets target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;
		
		// Clearing the listener stops the button from keeping the activity reachable after unbind.
		selectRingView.setOnClickListener(null);
		selectRingView = null;
	}
}
