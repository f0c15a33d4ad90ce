package core

import app.desktop.Profile
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Makes the profile for one stored key; ProfileRegistry calls it for each key it reads, handing
 * it the registry's stream of profile changes.
 */
interface ProfileFactory {
    fun create(key: String, profileChanges: PublishSubject<Any>): Profile
}
