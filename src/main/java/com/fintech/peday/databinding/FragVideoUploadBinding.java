/*
 * Binds the frag_video_upload layout: a LinearLayout root holding an AppCompatButton, a second
 * LinearLayout stored as btnVideo, and a VideoView. inflate creates the tree and delegates to
 * bind. bind finds the three children in order and throws a NullPointerException that names the
 * first missing ID.
 */
package com.fintech.peday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.fintech.peday.R;

public final class FragVideoUploadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnCaptureVideo;

    /**
     * btnVideo is typed as LinearLayout, not as a button, so bind needs a LinearLayout or a
     * subclass of it under that ID.
     */
    @NonNull
    public final LinearLayout btnVideo;

    /**
     * The binding only references the VideoView; it sets no video source and starts no playback.
     */
    @NonNull
    public final VideoView video;

    private FragVideoUploadBinding(@NonNull LinearLayout rootView,
                                   @NonNull AppCompatButton btnCaptureVideo,
                                   @NonNull LinearLayout btnVideo, @NonNull VideoView video) {
        this.rootView = rootView;
        this.btnCaptureVideo = btnCaptureVideo;
        this.btnVideo = btnVideo;
        this.video = video;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragVideoUploadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragVideoUploadBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflate call never attaches, so it returns the layout root. The manual addView below
        // runs only on request, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.frag_video_upload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragVideoUploadBinding bind(@NonNull View rootView) {
        // Keeps the last ID looked up. For example, with btnCaptureVideo present but btnVideo
        // absent, id holds R.id.btnVideo when the block is left, and the message ends with
        // "<package>:id/btnVideo".
        int id;
        missingId: {
            id = R.id.btnCaptureVideo;
            AppCompatButton btnCaptureVideo = rootView.findViewById(id);
            if (btnCaptureVideo == null) {
                break missingId;
            }

            id = R.id.btnVideo;
            LinearLayout btnVideo = rootView.findViewById(id);
            if (btnVideo == null) {
                break missingId;
            }

            id = R.id.video;
            VideoView video = rootView.findViewById(id);
            if (video == null) {
                break missingId;
            }

            // Reached only after all three views were found; the cast expects a LinearLayout root.
            return new FragVideoUploadBinding((LinearLayout) rootView, btnCaptureVideo, btnVideo,
                    video);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
