/*
 * An immutable record of a messaging provider, built from an available-providers response.
 */
package app.chat2

data class Provider(val type: ProviderType,
                    val name: String,
                    val number: String,
                    val bridge: String,
                    val iconURL: String,
                    val logoURL: String)
