/*
 * Builds a VideoView as the whole content view, attaches media controls to it, and starts the
 * trailer from the intent's URL. The activity closes itself when playback completes.
 */
package com.ba.mobile.ife.ui;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays a film's trailer, the URL given under "TRAILER_URL", full screen with the media controls.
 */
public class IFEPlayTrailerActivity extends AppCompatActivity {

    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoView = new VideoView(this);
        setContentView(videoView);
        MediaController controls = new MediaController(this);
        controls.setAnchorView(videoView);
        videoView.setMediaController(controls);
        // Finishing on completion returns the user to the previous screen once the trailer ends.
        videoView.setOnCompletionListener(player -> finish());
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("TRAILER_URL")));
        videoView.start();
    }
}
