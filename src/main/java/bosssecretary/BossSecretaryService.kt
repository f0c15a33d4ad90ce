package bosssecretary

/** The boss/secretary forwarding rule of the signed-in extension, as the launcher shows and toggles it. */
interface BossSecretaryService
