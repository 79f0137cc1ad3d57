/*
 * Menu screen with three buttons, each opening one example activity through IntentUtils.
 */
package com.meltavex.tata.activity.example;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltavex.tata.R;
import com.meltavex.tata.activity.example.focusresize.ExampleFocusResize;
import com.meltavex.tata.activity.example.snaphelper.ExampleSnapHelper;
import com.meltavex.tata.activity.example.snaphelper1.Example4;

import app.util2.IntentUtils;

/**
 * @Describe SnapHelper 控件
 */
public class Example3 extends AppCompatActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.example_3);
		// ButterKnife.bind attaches the click handlers below through Example3_ViewBinding, so the
		// buttons do nothing without this call.
		ButterKnife.bind(this);
	
	}
	
	@OnClick(R.id.btn1)
	public void clickBtn1(View view) {
		IntentUtils.startActivity(this, ExampleFocusResize.class);
	}
	
	@OnClick(R.id.btn2)
	public void clickBtn2(View view) {
		IntentUtils.startActivity(this, ExampleSnapHelper.class);
	}
	
	@OnClick(R.id.btn3)
	public void clickBtn3(View view) {
		IntentUtils.startActivity(this, Example4.class);
	}
}
