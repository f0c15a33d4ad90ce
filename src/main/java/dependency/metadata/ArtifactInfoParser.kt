/*
 * Turns one artifact JSON object into an Artifact, resolving license ids through the given
 * licenseMap and parsing the developers, organization, scm and funding entries. At the top level
 * only uniqueId is required. A missing organization or scm object gives null, and a missing
 * licenses or developers array gives an empty collection.
 */
package dependency.metadata

import app.entity.Artifact
import app.entity.Developer
import app.entity.License
import app.entity.Organization
import app.entity.Scm
import app.util.toPersistentList
import app.util.toPersistentSet
import org.json.JSONObject
import app.shared.forEachObject

internal class ArtifactInfoParser(
  private val licenseMap: Map<String, License>,
) : (JSONObject) -> Artifact {
  override fun invoke(jsonObject: JSONObject): Artifact {
    val licenseIds = jsonObject.optJSONArray("licenses")
    // Unknown license ids are skipped
    val licenses =
      (licenseIds?.let { ids -> List(ids.length()) { index -> licenseMap[ids.getString(index)] } } ?: emptyList())
        .filterNotNull()
        .toHashSet()
    // Each developers entry must be an object, and only its name and organisationUrl keys are
    // read.
    val developers =
      jsonObject
        .optJSONArray("developers")
        ?.let { developersArray ->
          List(developersArray.length()) { index ->
            developersArray.getJSONObject(index).let { developerJson ->
              Developer(
                name = developerJson.optString("name"),
                organizationUrl = developerJson.optString("organisationUrl"),
              )
            }
          }
        }
        ?: emptyList()
    // Inside organization, name is read with getString and throws if it is absent, while url is
    // optional.
    val organization =
      jsonObject
        .optJSONObject("organization")
        ?.let { organizationJson ->
          val name = organizationJson.getString("name")
          val url = organizationJson.optString("url")
          Organization(name = name, url = url)
        }
    val scm =
      jsonObject
        .optJSONObject("scm")
        ?.let { scmJson ->
          val connection = scmJson.optString("connection")
          val developerConnection = scmJson.optString("developerConnection")
          val url = scmJson.optString("url")
          Scm(
            connection = connection,
            developerConnection = developerConnection,
            url = url,
          )
        }
    // Each funding object goes through PlatformUrlParser, so each one needs both platform and url.
    val funding = jsonObject.optJSONArray("funding").forEachObject(PlatformUrlParser).toSet()
    // uniqueId is required and also stands in as the name when name is absent, so
    // {"uniqueId":"a:b"} gives the name a:b.
    val uid = jsonObject.getString("uniqueId")
    return Artifact(
      name = jsonObject.optString("name", uid),
      about = jsonObject.optString("description"),
      url = jsonObject.optString("website"),
      developers = developers.toPersistentList(),
      organization = organization,
      licenses = licenses.toPersistentSet(),
      version = jsonObject.optString("artifactVersion"),
      funding = funding.toPersistentSet(),
      uid = uid,
      scm = scm,
      tag = jsonObject.optString("tag"),
    )
  }
}
