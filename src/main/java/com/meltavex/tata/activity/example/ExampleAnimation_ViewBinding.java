/*
 * Binds ExampleAnimation's image and spectrum views into its fields and sends clicks on the
 * spectrum view to clickSVPlay. The spectrum view is looked up once and used as both field and
 * click target. unbind clears both fields and the listener.
 */
package com.meltavex.tata.activity.example;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.meltavex.tata.R;
import com.meltavex.tata.activity.example.view.SpectrumView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExampleAnimation_ViewBinding implements Unbinder {
	public ExampleAnimation target;
	
	public View svPlayView;
	
	@UiThread
	public ExampleAnimation_ViewBinding(ExampleAnimation target) {
		this(target, target.getWindow().getDecorView());
	}
	
	@UiThread
	public ExampleAnimation_ViewBinding(final ExampleAnimation target, View source) {
		this.target = target;
		
		View view;
		target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
		// One lookup serves both the field and the click handler, so a missing id is reported
		// against both.
		view = Utils.findRequiredView(source, R.id.sv_play, "field 'sv_play' and method 'clickSVPlay'");
		// castView throws if the view found for sv_play is not a SpectrumView.
		target.sv_play = Utils.castView(view, R.id.sv_play, "field 'sv_play'", SpectrumView.class);
		svPlayView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.clickSVPlay(clickedView);
			}
		});
	}
	
	@Override
	@CallSuper
	public void unbind() {
		ExampleAnimation target = this.target;
		// A second unbind throws, because the first one nulls target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.imageView = null;
		target.sv_play = null;
		
		// The listener is removed so the view no longer points back to the activity after unbind.
		svPlayView.setOnClickListener(null);
		svPlayView = null;
	}
}
