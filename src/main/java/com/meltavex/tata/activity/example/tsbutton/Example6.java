/*
 * Sets up three TouchSwitchButton views: one reports a right selection, one a left selection and
 * one both. Two listener objects are shared between them, and each shows a toast naming the side
 * that was selected. The listeners are field initializers, so they exist before onCreate attaches
 * them.
 */
package com.meltavex.tata.activity.example.tsbutton;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.meltavex.tata.R;
import com.meltavex.tata.view.tsbutton.TouchSwitchButton;

public class Example6 extends AppCompatActivity {


    /**
     * Used by both the to-right and two-way buttons, so both show the same toast; the int it
     * returns goes back to the button that called it.
     */
    public TouchSwitchButton.OnSelectedListener toRightListener = new TouchSwitchButton.OnSelectedListener() {
        @Override
        public int onSelected() {
            Toast.makeText(Example6.this, "To Right has selected", Toast.LENGTH_LONG).show();
            return 500;
        }
    };

    /**
     * Used by both the to-left and two-way buttons.
     */
    public TouchSwitchButton.OnSelectedListener toLeftListener = new TouchSwitchButton.OnSelectedListener() {
        @Override
        public int onSelected() {
            Toast.makeText(Example6.this, "To Left has selected", Toast.LENGTH_LONG).show();
            return 500;
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.example_6);
        TouchSwitchButton toRight = (TouchSwitchButton) findViewById(R.id.to_right);
        toRight.setOnToRightSelectedListener(toRightListener);

        TouchSwitchButton toLeft = (TouchSwitchButton) findViewById(R.id.to_left);
        toLeft.setOnToLeftSelectedListener(toLeftListener);

        TouchSwitchButton twoWay = (TouchSwitchButton) findViewById(R.id.two_way);
        twoWay.setOnToLeftSelectedListener(toLeftListener);
        twoWay.setOnToRightSelectedListener(toRightListener);
    }
}
