package com.meltavex.tata.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps for a one-column list: {@code space} px between consecutive rows (none above the
 * first) and {@code sideSpace} px on the left and right of every row. Callers pass dp already
 * converted to px.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int sideSpace;

    public SpaceItemDecoration(int space, int sideSpace) {
        this.space = space;
        this.sideSpace = sideSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.left = sideSpace;
        outRect.right = sideSpace;
        outRect.top = position > 0 ? space : 0;
        outRect.bottom = 0;
    }
}
