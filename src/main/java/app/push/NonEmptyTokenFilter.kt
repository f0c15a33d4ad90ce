package app.push

import io.reactivex.rxjava3.functions.Predicate

/**
 * Lets only non-empty tokens pass.
 */
internal object NonEmptyTokenFilter : Predicate<String> {
  /**
   * Empty tokens are dropped so subscribers never receive "".
   */
  override fun test(token: String): Boolean {
    return token.isNotEmpty()
  }
}
