/*
 * Builds a PlatformUrl from a JSON object in which platform and url are both required; getString
 * throws if either is missing.
 */
package dependency.metadata

import app.entity.PlatformUrl
import org.json.JSONObject

internal object PlatformUrlParser : (JSONObject) -> PlatformUrl {
  override fun invoke(jsonObject: JSONObject): PlatformUrl {
    val platform = jsonObject.getString("platform")
    val url = jsonObject.getString("url")
    return PlatformUrl(platform = platform, url = url)
  }
}
