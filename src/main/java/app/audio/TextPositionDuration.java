/*
 * Writes the player's position text into one TextView; the constructor that takes a LinearLayout
 * keeps only the text view.
 */
package app.audio;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvafen.audio.AudioPlayerView;

public final class TextPositionDuration implements AudioPlayerView.PositionDuration {
	public final TextView textView;

	public TextPositionDuration(LinearLayout linearLayout, TextView textView) {
		this.textView = textView;
	}

	public TextPositionDuration(TextView textView) {
		this.textView = textView;
	}

	@Override
	public void setPositionText(String str) {
		textView.setText(str);
	}
}
