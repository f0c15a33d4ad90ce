package tokens

/**
 * The service that asks the phone-system server for access tokens; TokenServiceImpl is the
 * implementation the session holds.
 */
interface TokenService
