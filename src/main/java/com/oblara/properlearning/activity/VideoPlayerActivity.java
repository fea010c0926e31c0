/*
 * Reads a relative path from the launching intent, joins it to the base URL by plain string
 * concatenation, and starts playback at once, with a MediaController for pause and seek.
 */
package com.oblara.properlearning.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.oblara.properlearning.R;
import com.oblara.properlearning.utility.AppConstants;

/**
 * Plays the video whose path VideoDataActivity passes under the "video" extra, relative to
 * AppConstants.VIDEO_BASE_URL.
 */
public class VideoPlayerActivity extends AppCompatActivity {

    VideoView videoView;
    String video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            video = extras.getString("video");
        }

        videoView = findViewById(R.id.videoView);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        // Uri.parse applies no encoding, so the path must already be URL-safe. A base B and a path
        // "x.mp4" give "Bx.mp4", so B must end with its separator or the path must begin with one.
        videoView.setVideoURI(Uri.parse(AppConstants.VIDEO_BASE_URL + video));
        videoView.start();
    }
}
