package app.desktop2

import android.content.Context
import app.dispatch4.BrandRetriever

/** The component's avatar loader (provider 159), holding the context and the HTTP clients contact pictures are loaded with. */
class AvatarLoader(val context: Context, val httpClientFactory: BrandRetriever)
