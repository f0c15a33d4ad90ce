package player

import app.session.DownloadClient

/**
 * What the audio player's HTTP sources are made with (BranchingLambda kind 7): the client they
 * reach the server through ([clientProvider], whose client follows the current login) and the user
 * agent they send ([requestConfig]).
 */
class PlayerConfig(val clientProvider: DownloadClient, val requestConfig: String)
