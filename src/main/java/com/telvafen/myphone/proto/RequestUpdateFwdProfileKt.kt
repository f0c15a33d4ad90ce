@file:JvmName("FwdProfileDsl")

package com.telvafen.myphone.proto

/** DSL wrapper for RequestUpdateFwdProfile; setters copy on write before mutating. */
object RequestUpdateFwdProfileKt {

    class Dsl(private val _builder: RequestUpdateFwdProfile.Builder) {

        fun _build(): RequestUpdateFwdProfile = _builder.build() as RequestUpdateFwdProfile

        /** The forwarding profiles the update carries. */
        var profile: ForwardingProfiles
            get() = _builder.profiles
            set(value) {
                _builder.setProfiles(value)
            }
    }
}

/** Builds a RequestUpdateFwdProfile from the fields block sets. */
inline fun requestUpdateFwdProfile(block: RequestUpdateFwdProfileKt.Dsl.() -> Unit): RequestUpdateFwdProfile =
    RequestUpdateFwdProfileKt.Dsl(RequestUpdateFwdProfile.newBuilder()).apply { block() }._build()

/** Builds a ForwardingProfiles from the fields block sets. */
inline fun forwardingProfiles(block: ForwardingProfilesKt.Dsl.() -> Unit): ForwardingProfiles =
    ForwardingProfilesKt.Dsl(ForwardingProfiles.newBuilder()).apply { block() }._build()

/** Builds a BossSecretaryRule from the fields block sets. */
inline fun bossSecretaryRule(block: BossSecretaryRuleKt.Dsl.() -> Unit): BossSecretaryRule =
    BossSecretaryRuleKt.Dsl(BossSecretaryRule.newBuilder()).apply { block() }._build()

/** The boss/secretary rule of the profiles being built. */
var ForwardingProfilesKt.Dsl.bossSecretaryRule: BossSecretaryRule
    get() = _build().bossSecretary
    set(value) {
        setBossSecretary(value)
    }

/** Whether the boss/secretary rule being built is on. */
var BossSecretaryRuleKt.Dsl.enabled: Boolean
    get() = _build().isEnabled
    set(value) {
        setEnabled(value)
    }
