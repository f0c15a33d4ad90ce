package app.users

/** A user's details, paired with the id they were asked for (IdPredicateFunction's last kind). */
open class UserInfo
