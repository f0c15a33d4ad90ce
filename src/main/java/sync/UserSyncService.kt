package sync

import javax.inject.Inject

/**
 * The user data sync, as the root routing screen has it injected so that it exists once the app
 * is routed past the wizard. No member of it is called by the screens yet.
 */
class UserSyncService @Inject constructor()
