package app.fragment;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.AdapterView;

import com.school.eduschool.R;

class SwitchClickListener implements android.widget.AdapterView.OnItemClickListener {

    final IotFragment fragment;

    SwitchClickListener(final IotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

        // A new player is created and started on every tap, before the publish, and released
        // when the sound has played.
        MediaPlayer ring= MediaPlayer.create(fragment.k(),R.raw.saklar);
        ring.setAudioStreamType(AudioManager.STREAM_MUSIC);
        ring.setOnCompletionListener(MediaPlayer::release);
        ring.start();
        // position is passed unchanged and must match the index toggleSensor expects.
        fragment.toggleSensor(position);
    }
}
