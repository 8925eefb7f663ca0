package com.dralatix.common;

import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

import com.dralatix.conference13.R;

/**
 * Plays one video full screen, from the address or raw resource id under VIDEOS_URI, with the
 * player's controls. It closes with RESULT_OK once the video has played to its end, and with
 * RESULT_CANCELED when the video can't be played or the user goes back.
 */
public class VideoPlayActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_play);
        // When the flag is absent or false, the screen is locked to portrait, either way up.
        if (!getIntent().getBooleanExtra("videoAllowRotation", false)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        VideoView video = (VideoView) findViewById(R.id.videoPlayView);
        video.setMediaController(new MediaController(this));
        video.setOnCompletionListener(this);
        video.setOnErrorListener(this);
        // Callers must put VIDEOS_URI in the intent. An intent with no extras makes getExtras()
        // return null.
        video.setVideoURI(getVideoUri());
        video.start();
    }

    /**
     * A raw resource id is given as an int, an address as a String.
     */
    private Uri getVideoUri() {
        Object video = getIntent().getExtras().get(QMBundleKeys.VIDEOS_URI);
        if (video instanceof Integer) {
            return Uri.parse("android.resource://" + getPackageName() + "/" + video);
        }
        // Any type other than Integer is parsed from its string form.
        return Uri.parse(String.valueOf(video));
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        setResult(RESULT_CANCELED);
        finish();
        // Returning true marks the error as handled. VideoView then shows no error dialog and does
        // not call onCompletion, so the result stays RESULT_CANCELED.
        return true;
    }
}
