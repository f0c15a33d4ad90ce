package http

import okhttp3.OkHttpClient
import okhttp3.Request

/** The same request resource as [FactoryRequestResource], made from an OkHttpClient. */
class ClientRequestResource(client: OkHttpClient, request: Request) : FactoryRequestResource(client, request)
