/*
 * Finds the three buttons of Example3 under a root view and forwards each click to the matching
 * method of the activity. It keeps the button views so that unbind can remove their listeners and
 * drop the references.
 */
package com.meltavex.tata.activity.example;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.meltavex.tata.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Example3_ViewBinding implements Unbinder {
	public Example3 target;
	
	public View btn1View;
	public View btn2View;
	public View btn3View;
	
	@UiThread
	public Example3_ViewBinding(Example3 target) {
		// The decor view of the activity's window is used as the root for the id lookups.
		this(target, target.getWindow().getDecorView());
	}
	
	@UiThread
	public Example3_ViewBinding(final Example3 target, View source) {
		this.target = target;
		
		View view;
		view = Utils.findRequiredView(source, R.id.btn1, "method 'clickBtn1'");
		btn1View = view;
		// The debouncing listener ignores a further click that comes in before the previous one
		// has been handled, so a double tap opens one screen.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.clickBtn1(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn2, "method 'clickBtn2'");
		btn2View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.clickBtn2(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn3, "method 'clickBtn3'");
		btn3View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.clickBtn3(clickedView);
			}
		});
	}
	
	@Override
	@CallSuper
	public void unbind() {
		// Calling unbind twice throws, because target is null after the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;
		
		// Removing the listeners stops the buttons from holding the activity after unbind.
		btn1View.setOnClickListener(null);
		btn1View = null;
		btn2View.setOnClickListener(null);
		btn2View = null;
		btn3View.setOnClickListener(null);
		btn3View = null;
	}
}
