package tokens

/** A token's value as the session code names it: the JWT text. */
typealias TokenValue = app.auth.JwtToken
