package app.recording

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemCardRecordingBinding

/**
 * One recording card: its play and upload buttons, the participant picture and the three text
 * lines (the title, the date under it and the summary).
 */
class RecordingViewHolder(val binding: ItemCardRecordingBinding) : RecyclerView.ViewHolder(binding.root) {
    val playButton get() = binding.firstButton
    val uploadButton get() = binding.secondButton
    val userImage get() = binding.userImage
    val subtitleView get() = binding.firstText
    val summaryView get() = binding.secondText
    val titleView get() = binding.thirdText
}
