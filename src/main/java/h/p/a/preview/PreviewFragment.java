/*
 * Shows a horizontal strip of photos through the photo library's preview adapter and forwards taps
 * on them to the host. The host context must implement OnPreviewFragmentClickListener, which
 * onAttach checks and keeps until onDetach. The host calls selectPhoto to mark and scroll to a
 * photo, and clearPhotos to redraw the strip. Both need onCreateView to have run, since the
 * adapter and list are created there.
 */
package h.p.a.preview;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavex.tata.R;

import com.huantansheng.easyphotos.ui.adapter.PreviewPhotosFragmentAdapter;

public class PreviewFragment extends Fragment implements PreviewPhotosFragmentAdapter.OnClickListener {
    public OnPreviewFragmentClickListener listener;
    public PreviewPhotosFragmentAdapter adapter;
    public RecyclerView photoList;

    @Override
    public void onPhotoClick(int position) {
        // Forwards the tapped position to the host kept from onAttach.
        listener.onPhotoSelected(position);
    }

    public void selectPhoto(int position) {
        adapter.setChecked(position);
        // -1 is still passed to setChecked but causes no scrolling; any other position scrolls the
        // strip to it.
        if (position != -1) {
            photoList.smoothScrollToPosition(position);
        }
    }

    public void clearPhotos() {
        // Only asks the adapter to redraw every row from the list it holds.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time when the host lacks the callback, not at the first tap.
        if (!(context instanceof OnPreviewFragmentClickListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement OnPreviewFragmentClickListener");
        }
        listener = (OnPreviewFragmentClickListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_preview_easy_photos, container, false);
        photoList = (RecyclerView) view.findViewById(R.id.rv_preview_selected_photos);

        // Passing this fragment as the click listener is what routes taps to onPhotoClick.
        adapter = new PreviewPhotosFragmentAdapter(getActivity(), this);
        photoList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        photoList.setAdapter(adapter);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the fragment no longer holds the host.
        listener = null;
    }

    public interface OnPreviewFragmentClickListener {
        void onPhotoSelected(int position);
    }
}
