/*
 * Inflates the snap-helper example layout, looks up its RecyclerView and fills a list of ten
 * drawable ids. The view and the list are kept in public fields, and onCreate is the only code
 * that sets them.
 */
package com.meltavex.tata.activity.example.snaphelper;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavex.tata.R;

import java.util.ArrayList;
import java.util.List;

public class ExampleSnapHelper extends AppCompatActivity {

    public RecyclerView recyclerView;
    public List<Integer> images;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.example_snaphelper);
        recyclerView = findViewById(R.id.rv);

        // The ten entries alternate between the two mipmaps, with aaa at even indexes and
        // ic_launcher at odd ones.
        images = new ArrayList<>();
        images.add(R.mipmap.aaa);
        images.add(R.mipmap.ic_launcher);
        images.add(R.mipmap.aaa);
        images.add(R.mipmap.ic_launcher);
        images.add(R.mipmap.aaa);
        images.add(R.mipmap.ic_launcher);
        images.add(R.mipmap.aaa);
        images.add(R.mipmap.ic_launcher);
        images.add(R.mipmap.aaa);
        images.add(R.mipmap.ic_launcher);
    }
}
