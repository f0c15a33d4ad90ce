package app.settings

import app.ringtone.RingerManager
import com.telvafen.myphone.IMyPhoneController

/**
 * The advanced settings screen's presenter (the component builds it, ProviderFactory case 163):
 * the server [controller] and the [ringerManager] whose ringtone the screen reads and stores
 * (RingtoneUriMapper reads it through the fragment's presenter).
 */
class SettingsPresenter(
    val controller: IMyPhoneController,
    val ringerManager: RingerManager
)
